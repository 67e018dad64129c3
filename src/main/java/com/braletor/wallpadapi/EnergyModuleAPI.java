/*
 * Reads the circuit power of energy modules. Refresh learns the module count on first use, fills
 * Device[] with default modules and lets RefreshUnits call RefreshDevice for one index or for all.
 * RefreshDevice parses nine header fields, a unit error and three values per circuit into a new
 * EnergyModule. It replaces Device[index] only when the whole reply parses.
 */
package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.commons.DataClasses;
import com.braletor.wallpaddevservice.DevCtrCMD;

/**
 * Energy modules: power now and accumulated of each module's circuits.
 */
public class EnergyModuleAPI extends WallPadDevAPI {

    private final String TAG = "EnergyModuleAPI";

    public static class Data {
        public byte DeviceCnt = 0;
        public DataClasses.EnergyModule[] Device = new DataClasses.EnergyModule[0];
    }

    public Data data;

    public EnergyModuleAPI(DevCtrCMD devctrcmd) {
        Log.d(TAG, "EnergyModuleAPI create " + devctrcmd);
        DevctrCMD = devctrcmd;
        TitleStr = "ENERGYMODULE";
        data = new Data();
    }

    /** index -1: all modules. The module count is asked once, on the first Refresh. */
    public int Refresh(byte index, boolean real) {
        // DeviceCnt stays 0 after a count of 0 or a negative result, so the count is asked for
        // again on the next Refresh.
        if (data.DeviceCnt <= 0) {
            int cnt = ReadDeviceCount();
            if (cnt < 0) return cnt;
            data.Device = new DataClasses.EnergyModule[cnt];
            for (int i = 0; i < cnt; i++) data.Device[i] = new DataClasses.EnergyModule();
            data.DeviceCnt = (byte) cnt;
        }
        return RefreshUnits(index, data.DeviceCnt, i -> RefreshDevice((byte) i, real));
    }

    /**
     * Reply: SUCCESS;Install;CircuitCount;Vender;FwVer_Year;FwVer_Month;FwVer_Day;FwVer_Number;
     * ProtocolVer_Main;ProtocolVer_Sub;UnitError;(NowPw;AccPw;AccOverFlow) per circuit.
     */
    private int RefreshDevice(byte index, boolean real) {
        String ret = SendNReadCMD_str(real ? "SINKCTRL" : "NOSINKCTRL", "Refresh", index, 0, 0, 0, 0);
        int code = ReplyCode(ret);
        if (code < 0) return code;
        try {
            Reply r = new Reply(ret);
            DataClasses.EnergyModule module = new DataClasses.EnergyModule();
            module.info.Install = r.b();
            module.info.CircuitCount = r.h();
            module.info.Vender = r.h();
            module.info.FwVer_Year = r.h();
            module.info.FwVer_Month = r.h();
            module.info.FwVer_Day = r.h();
            module.info.FwVer_Number = r.h();
            module.info.ProtocolVer_Main = r.h();
            module.info.ProtocolVer_Sub = r.h();
            // Runs before UnitError and the circuit loop, whose bound is circuit.CircuitCount.
            // Example: 4 circuits mean 9 header fields, UnitError and 12 circuit fields, 22 after
            // SUCCESS.
            module.setCircuitCount(module.info.CircuitCount);
            module.circuit.UnitError = r.b();
            for (int i = 0; i < module.circuit.CircuitCount; i++) {
                module.circuit.NowPw[i] = r.d();
                module.circuit.AccPw[i] = r.d();
                module.circuit.AccOverFlow[i] = r.b();
            }
            // Replaces the slot only after the whole reply has parsed. A parse failure returns
            // ParseError's result and keeps the old module.
            data.Device[index] = module;
            return 0;
        } catch (Exception e) {
            return ParseError(e);
        }
    }
}
