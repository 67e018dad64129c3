package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.commons.DataClasses;
import com.braletor.wallpaddevservice.DevCtrCMD;

/**
 * Real-time meter: electricity (W, kWh), water, gas, hot water and heating, now and accumulated.
 */
public class RealTimeMeterAPI extends WallPadDevAPI {

    private final String TAG = "RealTimeMeterAPI";

    public DataClasses.RealTimeMeter data;

    public RealTimeMeterAPI(DevCtrCMD devctrcmd) {
        Log.d(TAG, "RealTimeMeterAPI create " + devctrcmd);
        DevctrCMD = devctrcmd;
        TitleStr = "REALTIMEMETER";
        data = new DataClasses.RealTimeMeter();
    }

    /**
     * Reply: SUCCESS;(Support;Now;Acc) for elec, water, gas, hot water and heating. real = true
     * reads the meter now, false the service's last reading. Returns 0 on success.
     */
    public int Refresh(boolean real) {
        String ret = SendNReadCMD_str(real ? "SINKCTRL" : "NOSINKCTRL", "Refresh", 0, 0, 0, 0, 0);
        int code = ReplyCode(ret);
        if (code < 0) return code;
        try {
            Reply r = new Reply(ret);
            DataClasses.RealTimeMeter meter = new DataClasses.RealTimeMeter();
            for (DataClasses.RealTimeMeter.Item item : new DataClasses.RealTimeMeter.Item[]{meter.Elec, meter.Water, meter.Gas, meter.HotWater, meter.Calorie}) {
                item.Support = r.b();
                item.Now = r.d();
                item.Acc = r.d();
            }
            data = meter;
            return 0;
        } catch (Exception e) {
            return ParseError(e);
        }
    }
}
