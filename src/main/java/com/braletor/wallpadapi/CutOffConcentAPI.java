/*
 * Reads and controls standby-power cut-off outlets through a DevCtrCMD command channel. Refresh
 * learns the outlet count once, sizes Device[] to it, then has RefreshUnits run RefreshDevice for
 * one outlet or for all. Each RefreshDevice call parses one reply into a fresh CutOffConcent and
 * stores it only afterwards, so a failed parse keeps the previous entry. The Set... calls each
 * send one SINKCTRL command and return its integer result.
 */
package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.commons.DataClasses;
import com.braletor.wallpaddevservice.DevCtrCMD;

/**
 * Standby-power cut-off outlets.
 */
public class CutOffConcentAPI extends WallPadDevAPI {

    private final String TAG = "CutOffConcentAPI";

    public static class Data {
        public byte DeviceCnt = 0;
        public DataClasses.CutOffConcent[] Device = new DataClasses.CutOffConcent[0];
    }

    /**
     * Replaced slot by slot by RefreshDevice. A DeviceCnt of 0 means the count is still unknown.
     */
    public Data data;

    public CutOffConcentAPI(DevCtrCMD devctrcmd) {
        Log.d(TAG, "CutOffConcentAPI create " + devctrcmd);
        DevctrCMD = devctrcmd;
        TitleStr = "CUTOFFCONCENT";
        data = new Data();
    }

    /** index -1: all outlets. The outlet count is asked once, on the first Refresh. */
    public int Refresh(byte index, boolean real) {
        // A count of 0 leaves DeviceCnt at 0, so every later Refresh asks for the count again. A
        // negative result is passed back unchanged, and nothing is allocated.
        if (data.DeviceCnt <= 0) {
            int cnt = ReadDeviceCount();
            if (cnt < 0) return cnt;
            data.Device = new DataClasses.CutOffConcent[cnt];
            for (int i = 0; i < cnt; i++) data.Device[i] = new DataClasses.CutOffConcent();
            data.DeviceCnt = (byte) cnt;
        }
        return RefreshUnits(index, data.DeviceCnt, i -> RefreshDevice((byte) i, real));
    }

    /**
     * Reply: SUCCESS;Install;CircuitCount;Vender;FwVer_Year;FwVer_Month;FwVer_Day;FwVer_Number;
     * ProtocolVer_Main;ProtocolVer_Sub;(Mode;CutoffStatus;CutoffValStatus;OverloadError) per circuit.
     */
    private int RefreshDevice(byte index, boolean real) {
        // real picks SINKCTRL over NOSINKCTRL as the command mode; the outlet index travels as the
        // first argument.
        String ret = SendNReadCMD_str(real ? "SINKCTRL" : "NOSINKCTRL", "Refresh", index, 0, 0, 0, 0);
        int code = ReplyCode(ret);
        if (code < 0) return code;
        try {
            Reply r = new Reply(ret);
            DataClasses.CutOffConcent outlet = new DataClasses.CutOffConcent();
            outlet.info.Install = r.b();
            outlet.info.CircuitCount = r.h();
            outlet.info.Vender = r.h();
            outlet.info.FwVer_Year = r.h();
            outlet.info.FwVer_Month = r.h();
            outlet.info.FwVer_Day = r.h();
            outlet.info.FwVer_Number = r.h();
            outlet.info.ProtocolVer_Main = r.h();
            outlet.info.ProtocolVer_Sub = r.h();
            // Must run before the loop, which writes circuit entries up to circuit.CircuitCount as
            // fields are consumed in reply order. Example: 2 circuits mean 9 header fields plus 8
            // circuit fields, 17 after SUCCESS.
            outlet.setCircuitCount(outlet.info.CircuitCount);
            for (int i = 0; i < outlet.circuit.CircuitCount; i++) {
                outlet.circuit.Mode[i] = r.b();
                outlet.circuit.CutoffStatus[i] = r.b();
                outlet.circuit.CutoffValStatus[i] = r.b();
                outlet.circuit.OverloadError[i] = r.b();
            }
            data.Device[index] = outlet;
            return 0;
        } catch (Exception e) {
            return ParseError(e);
        }
    }

    /** deviceIdx -1: all outlets. mode = true: cut off standby power. */
    public int SetModeChange(byte deviceIdx, byte circuitIdx, boolean mode) {
        // deviceIdx and circuitIdx take the first two slots, and mode is sent as 1 or 0 in the
        // third.
        return SendNReadCMD_int("SINKCTRL", "SetModeChange", deviceIdx, circuitIdx, mode ? 1 : 0, 0, 0);
    }

    /** Clears the overload error. */
    public int SetReleaseOverlad(byte deviceIdx, byte circuitIdx) {
        return SendNReadCMD_int("SINKCTRL", "SetReleaseOverload", deviceIdx, circuitIdx, 0, 0, 0);
    }

    /** Switches an outlet that cut off standby power back on. */
    public int SetRestore(byte deviceIdx, byte circuitIdx) {
        return SendNReadCMD_int("SINKCTRL", "SetRestore", deviceIdx, circuitIdx, 0, 0, 0);
    }
}
