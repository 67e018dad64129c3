/*
 * Tests the device APIs that WallPadAPI hands out. Each controller's Refresh returns 0 on success
 * and fills its data field, which the tests then read. Control calls return 0, change what the
 * next Refresh reports, and send a broadcast for each action registered with regChangedBR. Failed
 * calls return a negative code, and ErrorCode.ErrStr describes the failure. JUnit makes a new
 * instance for each test, so each test starts with its own WallPadAPI.
 */
package com.braletor.wallpadapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.braletor.commons.Sdb_DataClasses.EnergyMeterClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The device APIs on the device-service stand-in and its data file stubs/wallpad_devices.properties. */
@RunWith(RobolectricTestRunner.class)
public class WallPadAPITest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final WallPadAPI wpapi = new WallPadAPI(app);

    @Test
    public void refreshFillsDataFromDeviceState() {
        assertTrue(wpapi.Check_Connect());

        RealTimeMeterAPI rtm = wpapi.Get_RealTimeMeterController();
        assertEquals(0, rtm.Refresh(true));
        assertEquals(1320.5, rtm.data.Elec.Now, 0);
        assertEquals(12.73, rtm.data.Calorie.Acc, 0);
        assertTrue(rtm.data.GetAllSupport());

        SdbAPI sdb = wpapi.Get_SdbController();
        // With both arguments -1, the data holds the living room, bedroom, circuit and DC parts
        // checked below.
        assertEquals(0, sdb.Refresh((byte) -1, (byte) -1));
        assertEquals(3, sdb.data.BadRoom_Em_Count);
        EnergyMeterClass living = sdb.data.LivingRoom_EnergyMeter;
        assertEquals(3, living.Info.ConcentCount);
        assertEquals(EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS.CutOff, living.Data.Concent[2].Data.CutOffConcent.Status);
        assertEquals(62.3, living.Data.Concent[0].Data.AlwaysConcent.NowPw, 0);
        assertEquals(2, sdb.data.BadRoom_EnergyMeter[1].Info.LightCount);
        // Circuit is indexed by the CIRCUIT_KIND constant, not by a literal position.
        assertEquals(860.0, sdb.data.IntPowerController.Data.Circuit[SdbAPI.CIRCUIT_KIND.AIRCON_OUT].NowPw, 0);
        assertEquals(2, sdb.data.DcApu.Info.SMPSCnt);

        Sdb_LivingRoomLightAPI livingLight = wpapi.Get_Sdb_LivingRoomLightAPI();
        assertEquals(0, livingLight.Refresh());
        assertTrue(livingLight.data.Info.LightGroup.Exist_Hallway);
        assertEquals(15320, livingLight.data.Data.LightElecAcc);

        EnergyMeterAPI em = wpapi.Get_EnergyMeterController();
        assertEquals(0, em.Refresh((byte) -1, false));
        assertEquals(4, em.data.RoomCnt);
        // Compared within 1e-9 rather than exactly, unlike the readings read straight from data.
        assertEquals(160.5, em.data.Em.eachRoom[0].getAllConcentNowPw(), 1e-9);
        assertTrue(em.data.Em.eachRoom[1].ConCutOffStatus[1]);

        EnergyModuleAPI module = wpapi.Get_EnergyModuleController();
        assertEquals(0, module.Refresh((byte) -1, false));
        assertEquals(310500.0, module.data.Device[1].circuit.AccPw[0], 0);

        CutOffConcentAPI cutoff = wpapi.Get_CutOffConcentController();
        assertEquals(0, cutoff.Refresh((byte) -1, false));
        assertTrue(cutoff.data.Device[1].circuit.OverloadError[0]);
    }

    @Test
    public void controlChangesNextRefreshAndSendsRegisteredBroadcast() {
        // The same string is both the receiver's filter and the action given to regChangedBR.
        String action = "kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(54000)";
        List<Intent> received = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        SdbAPI sdb = wpapi.Get_SdbController();
        sdb.regChangedBR(action);
        // This Refresh records the state before the controls, so the later assertions show a
        // change: light 1 of room 0 is off here.
        assertEquals(0, sdb.Refresh((byte) 0x00, (byte) 0));
        assertFalse(sdb.data.BadRoom_EnergyMeter[0].Data.LedLight[1].Data.OnOff);

        assertEquals(0, sdb.SetLightOnOff((byte) 0, (byte) 1, true));
        assertEquals(0, sdb.SetConcentCutOff((byte) 0, (byte) 0));
        // Broadcasts are delivered on the main looper, so until it is idled the list stays empty.
        shadowOf(Looper.getMainLooper()).idle();

        // One broadcast per control call: the light switch and the cutoff.
        assertEquals(2, received.size());
        // A missing extra would give -16 and fail, so this shows the STATUS extra was sent as 0.
        assertEquals(0, received.get(0).getByteExtra("STATUS", (byte) -16));
        assertEquals(0, sdb.Refresh((byte) 0x00, (byte) 0));
        EnergyMeterClass room = sdb.data.BadRoom_EnergyMeter[0];
        assertTrue(room.Data.LedLight[1].Data.OnOff);
        // After the cutoff call, the outlet's CutOffVal equals its present power, 22.5.
        assertEquals(room.Data.Concent[0].Data.CutOffConcent.NowPw, room.Data.Concent[0].Data.CutOffConcent.CutOffVal, 0);
        assertEquals(22.5, room.Data.Concent[0].Data.CutOffConcent.CutOffVal, 0);
    }

    @Test
    public void failReplyGivesNegativeResultAndErrorText() {
        SdbAPI sdb = wpapi.Get_SdbController();

        // Circuit index 9 is rejected with -3 before anything is switched, and the reason is kept
        // in ErrorCode.
        assertEquals(-3, sdb.SetCircuitOnOff((byte) 9, false));
        assertTrue(sdb.ErrorCode.ErrStr().contains("index out of range"));

        // A first argument of 0x10 makes Refresh fail with a negative result, and the error text
        // then says "not installed".
        assertTrue(sdb.Refresh((byte) 0x10, (byte) 0) < 0);
        assertTrue(sdb.ErrorCode.ErrStr().contains("not installed"));
    }
}
