package com.braletor.wallpadapi;

import android.content.Context;
import android.util.Log;

import com.braletor.wallpaddevservice.DevCtrCMD;

/**
 * Entry point of the device APIs: opens the connection to the device service and hands out one
 * instance of each device API.
 */
public class WallPadAPI {

    private static final String TAG = "WallPadAPI";

    private final DevCtrCMD devCtrCMD;
    private final RealTimeMeterAPI realTimeMeterAPI;
    private final SdbAPI sdbAPI;
    private final Sdb_LivingRoomLightAPI sdbLivingRoomLightAPI;
    private final EnergyMeterAPI energyMeterAPI;
    private final EnergyModuleAPI energyModuleAPI;
    private final CutOffConcentAPI cutOffConcentAPI;
    private final IGW200dAPI igw200dAPI;

    public WallPadAPI(Context context) {
        Log.d(TAG, "WallPadAPI create " + context);
        devCtrCMD = new DevCtrCMD(context);
        realTimeMeterAPI = new RealTimeMeterAPI(devCtrCMD);
        sdbAPI = new SdbAPI(devCtrCMD);
        sdbLivingRoomLightAPI = new Sdb_LivingRoomLightAPI(devCtrCMD);
        energyMeterAPI = new EnergyMeterAPI(devCtrCMD);
        energyModuleAPI = new EnergyModuleAPI(devCtrCMD);
        cutOffConcentAPI = new CutOffConcentAPI(devCtrCMD);
        igw200dAPI = new IGW200dAPI(devCtrCMD);
    }

    /** true once the device service answers. */
    public boolean Check_Connect() {
        return devCtrCMD.IsConnected();
    }

    // The connection to the device service stays open while the activity is paused, so that
    // screens still get their change broadcasts: nothing to do on resume or pause.
    public void Resume() {
        Log.d(TAG, "Resume");
    }

    public void Pause() {
        Log.d(TAG, "Pause");
    }

    public RealTimeMeterAPI Get_RealTimeMeterController() {
        return realTimeMeterAPI;
    }

    public SdbAPI Get_SdbController() {
        return sdbAPI;
    }

    public Sdb_LivingRoomLightAPI Get_Sdb_LivingRoomLightAPI() {
        return sdbLivingRoomLightAPI;
    }

    public EnergyMeterAPI Get_EnergyMeterController() {
        return energyMeterAPI;
    }

    public EnergyModuleAPI Get_EnergyModuleController() {
        return energyModuleAPI;
    }

    public CutOffConcentAPI Get_CutOffConcentController() {
        return cutOffConcentAPI;
    }

    public IGW200dAPI Get_IGW200dController() {
        return igw200dAPI;
    }
}
