/*
 * Reads and switches the lights and outlets of per-room energy meters. Refresh asks once for the
 * room count, sizes data.Em with setRoomCnt, then has RefreshUnits call RefreshRoom for one room
 * or for all. RefreshRoom parses a variable-length reply, where the light and outlet counts decide
 * how many fields follow. Each room is parsed into a new EachRoom and stored only after the whole
 * reply parses. The Set... methods each send one SINKCTRL command and return its result.
 */
package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.commons.DataClasses;
import com.braletor.wallpaddevservice.DevCtrCMD;

/**
 * Per-room energy meters: each room's lights and outlets with their power.
 */
public class EnergyMeterAPI extends WallPadDevAPI {

    private final String TAG = "EnergyMeterAPI";

    public static class Data {
        public byte RoomCnt = 0;
        public DataClasses.EnergyMeter Em = new DataClasses.EnergyMeter();
    }

    public Data data;

    public EnergyMeterAPI(DevCtrCMD devctrcmd) {
        Log.d(TAG, "EnergyMeterAPI create " + devctrcmd);
        DevctrCMD = devctrcmd;
        TitleStr = "ENERGYMETER";
        data = new Data();
    }

    /** index -1: all rooms. The room count is asked once, on the first Refresh. */
    public int Refresh(byte index, boolean real) {
        // Follows the same lazy count rule as the other per-device readers: a count of 0 or a
        // failed count read leaves RoomCnt unset, so the next call retries.
        if (data.RoomCnt <= 0) {
            int cnt = ReadDeviceCount();
            if (cnt < 0) return cnt;
            data.Em.setRoomCnt((byte) cnt);
            data.RoomCnt = (byte) cnt;
        }
        return RefreshUnits(index, data.RoomCnt, i -> RefreshRoom((byte) i, real));
    }

    /**
     * Reply: SUCCESS;Install;CommStatus;UnitError;LightCnt;(OnOff) per light;LightNowPw;LightAccPw;
     * LightAccOverflow;LightOverLoad;ConCnt;ConMode;
     * (OnOff;CutOffVal;CutOffStatus;OverLoad;NowPw;AccPw;AccOverflow) per outlet.
     */
    private int RefreshRoom(byte index, boolean real) {
        String ret = SendNReadCMD_str(real ? "SINKCTRL" : "NOSINKCTRL", "Refresh", index, 0, 0, 0, 0);
        int code = ReplyCode(ret);
        if (code < 0) return code;
        try {
            Reply r = new Reply(ret);
            DataClasses.EnergyMeter.EachRoom room = new DataClasses.EnergyMeter.EachRoom();
            room.Install = r.b();
            room.CommStatus = r.b();
            room.UnitError = r.b();
            // setLightCnt must run before the loop, which uses room.LightCnt as its bound;
            // setConCnt plays the same part for the outlet loop. Example: 2 lights and 1 outlet
            // need 19 fields after SUCCESS. These are 3 status fields, the light count, 2 on/off
            // values, 4 light power fields, ConCnt, ConMode and 7 fields for the outlet.
            room.setLightCnt(r.h());
            for (int i = 0; i < room.LightCnt; i++) room.LightOnOff[i] = r.b();
            room.LightNowPw = r.d();
            room.LightAccPw = r.d();
            room.LightAccOverflow = r.b();
            room.LightOverLoad = r.b();
            room.setConCnt(r.h());
            room.ConMode = r.b();
            for (int i = 0; i < room.ConCnt; i++) {
                room.ConOnOff[i] = r.b();
                room.ConCutOffVal[i] = r.d();
                room.ConCutOffStatus[i] = r.b();
                room.ConOverLoad[i] = r.b();
                room.ConNowPw[i] = r.d();
                room.ConAccPw[i] = r.d();
                room.ConAccOverflow[i] = r.b();
            }
            // Stored only here, after every field has parsed. An exception goes to ParseError and
            // leaves the old entry in place.
            data.Em.eachRoom[index] = room;
            return 0;
        } catch (Exception e) {
            return ParseError(e);
        }
    }

    /** lightIndex -1: all lights of the room. */
    public int SetLightOnOff(byte roomIndex, byte lightIndex, boolean onoff) {
        return SendNReadCMD_int("SINKCTRL", "SetLightOnOff", roomIndex, lightIndex, onoff ? 1 : 0, 0, 0);
    }

    /** concentIndex -1: all outlets of the room. */
    public int SetConcentOnOff(byte roomIndex, byte concentIndex, boolean onoff) {
        return SendNReadCMD_int("SINKCTRL", "SetConcentOnOff", roomIndex, concentIndex, onoff ? 1 : 0, 0, 0);
    }

    /** roomIndex -1: all rooms. mode = true: the room's outlets cut off standby power. */
    public int SetConcentCutoffMode(byte roomIndex, boolean mode) {
        // roomIndex goes in the first slot and the mode flag as 1 or 0 in the second, unlike the
        // per-item setters, which use the third.
        return SendNReadCMD_int("SINKCTRL", "SetConcentCutoffMode", roomIndex, mode ? 1 : 0, 0, 0, 0);
    }
}
