/*
 * Wraps the living-room light commands of the smart distribution board. Refresh asks the device
 * service for the lights' state and parses the reply into a new object, while SetLightOnOff sends
 * a switch command whose result is only its reply code.
 */
package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.commons.Sdb_DataClasses;
import com.braletor.wallpaddevservice.DevCtrCMD;

/**
 * LED lights of the living room on the smart distribution board.
 */
public class Sdb_LivingRoomLightAPI extends WallPadDevAPI {

    private final String TAG = "Sdb_LivingRoomLightAPI";

    public Sdb_DataClasses.LivingEnergyMeterClass data;

    public Sdb_LivingRoomLightAPI(DevCtrCMD devctrcmd) {
        Log.d(TAG, "Sdb_LivingRoomLightAPI create " + devctrcmd);
        DevctrCMD = devctrcmd;
        TitleStr = "SDBLIVINGLIGHT";
        data = new Sdb_DataClasses.LivingEnergyMeterClass();
    }

    /**
     * Reply: SUCCESS;Install;LightCount;Exist_Hallway;Exist_Indirect;LightElecNow;LightElecAcc;
     * (Install;OnOff) per light.
     */
    public int Refresh() {
        String ret = SendNReadCMD_str("NOSINKCTRL", "Refresh", 0, 0, 0, 0, 0);
        int code = ReplyCode(ret);
        // A FAIL reply or no reply returns its negative code before any parsing, leaving data as
        // it was.
        if (code < 0) return code;
        try {
            Reply r = new Reply(ret);
            Sdb_DataClasses.LivingEnergyMeterClass em = new Sdb_DataClasses.LivingEnergyMeterClass();
            em.Info.Install = r.b();
            em.Info.LightCount = r.h();
            em.Info.LightGroup.Exist_Hallway = r.b();
            em.Info.LightGroup.Exist_Indirect = r.b();
            em.Data.LightElecNow = r.d();
            em.Data.LightElecAcc = r.n();
            // The pairs that follow are read once per LedLight entry, so the reply must carry one
            // Install;OnOff pair per entry; a short or malformed reply throws and gives -100.
            em.Data.setLedLight(em.Info.LightCount);
            for (Sdb_DataClasses.LedLightClass light : em.Data.LedLight) {
                light.Info.Install = r.b();
                light.Data.OnOff = r.b();
            }
            // data is replaced only after every field parsed, so a failed parse keeps the previous
            // state.
            data = em;
            return 0;
        } catch (Exception e) {
            return ParseError(e);
        }
    }

    /** lightIndex -1: all living-room lights. */
    public int SetLightOnOff(byte lightIndex, boolean onoff) {
        return SendNReadCMD_int("SINKCTRL", "SetLightOnOff", lightIndex, onoff ? 1 : 0, 0, 0, 0);
    }
}
