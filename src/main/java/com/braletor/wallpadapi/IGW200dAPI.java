package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.wallpaddevservice.DevCtrCMD;

/**
 * IGW200d gateway of the per-room energy meters and modules.
 */
public class IGW200dAPI extends WallPadDevAPI {

    private final String TAG = "IGW200dAPI";

    public IGW200dAPI(DevCtrCMD devctrcmd) {
        Log.d(TAG, "IGW200dAPI create " + devctrcmd);
        DevctrCMD = devctrcmd;
        TitleStr = "IGW200D";
    }

    /** Clears the accumulated energy of the gateway's meters and modules. Returns 0 on success. */
    public int EnergyReset() {
        return SendNReadCMD_int("SINKCTRL", "EnergyReset", 0, 0, 0, 0, 0);
    }
}
