/*
 * Reads and controls the smart distribution board through a DevCtrCMD command channel. Refresh
 * dispatches on a device-type byte to private readers for the energy meters, the integrated power
 * controller and the DC power unit. Each reader sends one NOSINKCTRL Refresh and checks the reply
 * code. It then parses the fields in order into a fresh Sdb_DataClasses object and swaps it into
 * data only when parsing completes. Energy meters are addressed by index: 0x0F for the living room
 * and 0..count-1 for bedrooms, with the bedroom count read again on every energy meter refresh.
 * The Set... methods each send one SINKCTRL command and return its result.
 */
package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.commons.Sdb_DataClasses;
import com.braletor.commons.Sdb_DataClasses.EnergyMeterClass;
import com.braletor.wallpaddevservice.DevCtrCMD;

/**
 * Smart distribution board: the living-room and bedroom energy meters (lights and outlets), the
 * integrated power controller and the DC power unit. Results: 0 success, negative error.
 */
public class SdbAPI extends WallPadDevAPI {

    private final String TAG = "SdbAPI";

    /** Index of the living-room meter; bedroom meters are 0..BadRoom_Em_Count-1. */
    public static final byte EM_INDEX_LIVING = 0x0F;

    /** Circuits of the integrated power controller, by their index in Circuit[]. */
    public static class CIRCUIT_KIND {
        /**
         * Values passed as circuitKind to SetCircuitOnOff; they match positions in
         * IntPowerControllerClass.DataClass.Circuit.
         */
        public static final byte ELEC_HEAT = 0;
        public static final byte BATH_WASHER = 1;
        public static final byte AIRCON_IN = 2;
        public static final byte AIRCON_OUT = 3;
        public static final byte LED_LIGHT = 4;
    }

    /** "STATUS" of a change broadcast that is not about an energy meter. */
    public static class DEVICE_INDEX {
        /**
         * Same value as the private DC_APU device type, 0x30.
         */
        public static final byte DC_APU = 0x30;
    }

    // Device types of Refresh
    private static final byte ALL = -1;
    /**
     * Sent as the first Refresh argument. Refresh handles the energy controller type on its own,
     * but an ALL refresh skips it.
     */
    private static final byte ENERGY_METER = 0x00;
    private static final byte ENERGY_CONTROLLER = 0x10;
    private static final byte INTPOWER_CONT = 0x20;
    private static final byte DC_APU = 0x30;

    public static class Data {
        /**
         * Count from the last energy meter refresh; BadRoom_EnergyMeter has this many entries once
         * it is set.
         */
        public byte BadRoom_Em_Count = 0;
        public EnergyMeterClass LivingRoom_EnergyMeter = new EnergyMeterClass();
        public EnergyMeterClass[] BadRoom_EnergyMeter = new EnergyMeterClass[0];
        public Sdb_DataClasses.IntPowerControllerClass IntPowerController = new Sdb_DataClasses.IntPowerControllerClass();
        public Sdb_DataClasses.DcApuClass DcApu = new Sdb_DataClasses.DcApuClass();
        public Sdb_DataClasses.EnergyControllerClass EnergyController = new Sdb_DataClasses.EnergyControllerClass();
    }

    public Data data;

    public SdbAPI(DevCtrCMD devctrcmd) {
        Log.d(TAG, "SdbAPI create " + devctrcmd);
        DevctrCMD = devctrcmd;
        TitleStr = "SMARTDISTRIBUTION";
        data = new Data();
    }

    /**
     * deviceType: -1 all, 0x00 energy meters, 0x10 energy controller, 0x20 integrated power
     * controller, 0x30 DC power unit. index (energy meters): -1 all, EM_INDEX_LIVING or a bedroom.
     */
    public int Refresh(byte deviceType, byte index) {
        int ret;
        if (deviceType == ALL) {
            // ALL runs the readers in this order and stops at the first negative result, so a
            // meter failure leaves the controller and the DC unit unread. index is passed on to
            // the energy meter reader.
            if ((ret = RefreshEnergyMeter(index)) < 0) return ret;
            if ((ret = RefreshIntPowerController()) < 0) return ret;
            return RefreshDcApu();
        }
        if (deviceType == ENERGY_METER) return RefreshEnergyMeter(index);
        if (deviceType == INTPOWER_CONT) return RefreshIntPowerController();
        if (deviceType == DC_APU) return RefreshDcApu();
        if (deviceType == ENERGY_CONTROLLER) {
            // The energy controller reports nothing the screens read.
            ret = ReplyCode(SendNReadCMD_str("NOSINKCTRL", "Refresh", ENERGY_CONTROLLER, 0, 0, 0, 0));
            if (ret < 0) return ret;
            // Resets the holder to a new empty EnergyControllerClass, but only after a
            // non-negative reply code.
            data.EnergyController = new Sdb_DataClasses.EnergyControllerClass();
            return 0;
        }
        // Any other type, such as 0x40, is logged, recorded as -300 through ErrorCode and
        // returned.
        Log.w(TAG, "[Refresh] deviceType out of range (" + deviceType + ")");
        ErrorCode.Set_Error_Code(-300);
        return -300;
    }

    private int RefreshEnergyMeter(byte index) {
        // The bedroom count is asked for on every call, not cached. The array is rebuilt only when
        // the count changes, so a count of the same size keeps the existing meters until they are
        // read again.
        int cnt = ReadDeviceCount();
        if (cnt < 0) return cnt;
        if (cnt != data.BadRoom_EnergyMeter.length) {
            EnergyMeterClass[] rooms = new EnergyMeterClass[cnt];
            for (int i = 0; i < cnt; i++) rooms[i] = new EnergyMeterClass();
            data.BadRoom_EnergyMeter = rooms;
        }
        data.BadRoom_Em_Count = (byte) cnt;

        int ret;
        // -1 refreshes the living room first, then bedrooms 0..cnt-1, and stops at the first
        // failure; meters read before the failure stay stored.
        if (index == -1) {
            if ((ret = RefreshOneEnergyMeter(EM_INDEX_LIVING)) < 0) return ret;
            for (byte i = 0; i < cnt; i++)
                if ((ret = RefreshOneEnergyMeter(i)) < 0) return ret;
            return 0;
        }
        // Example with cnt 3: index 2 is read, and 0x0F reads the living room. Index 3 or -2
        // returns -300 without sending anything.
        if (index != EM_INDEX_LIVING && (index < 0 || index >= cnt)) {
            Log.w(TAG, "[Refresh] energy meter index out of range (" + index + ")");
            ErrorCode.Set_Error_Code(-300);
            return -300;
        }
        return RefreshOneEnergyMeter(index);
    }

    /**
     * Reply: SUCCESS;Install;LightCount;ConcentCount;LightElecNow;LightElecAcc;
     * (Install;OnOff) per light; (Install;Status;Mode;NowPw;AccPw;CutOffVal;AlwaysNowPw;AlwaysAccPw) per outlet.
     */
    private int RefreshOneEnergyMeter(byte index) {
        // Always NOSINKCTRL; the device type goes first and the meter index second.
        String ret = SendNReadCMD_str("NOSINKCTRL", "Refresh", ENERGY_METER, index, 0, 0, 0);
        int code = ReplyCode(ret);
        if (code < 0) return code;
        try {
            Reply r = new Reply(ret);
            EnergyMeterClass em = new EnergyMeterClass();
            em.Info.Install = r.b();
            em.Info.LightCount = r.h();
            em.Info.ConcentCount = r.h();
            em.Data.LightElecNow = r.d();
            em.Data.LightElecAcc = r.n();
            // Counts are read before allocation, and the loops walk the new arrays, so each light
            // takes 2 fields and each outlet takes 8. Example: 3 lights and 2 outlets need 5 + 6 +
            // 16 = 27 fields after SUCCESS.
            em.Data.setLedLight(em.Info.LightCount);
            for (Sdb_DataClasses.LedLightClass light : em.Data.LedLight) {
                light.Info.Install = r.b();
                light.Data.OnOff = r.b();
            }
            em.Data.setConcent(em.Info.ConcentCount);
            for (EnergyMeterClass.ConcentClass concent : em.Data.Concent) {
                concent.Info.Install = r.b();
                concent.Data.CutOffConcent.Status = r.h();
                concent.Data.CutOffConcent.Mode = r.h();
                concent.Data.CutOffConcent.NowPw = r.d();
                concent.Data.CutOffConcent.AccPw = r.n();
                concent.Data.CutOffConcent.CutOffVal = r.d();
                concent.Data.AlwaysConcent.NowPw = r.d();
                concent.Data.AlwaysConcent.AccPw = r.n();
            }
            // Stored only after the full parse. 0x0F goes to the living-room slot, and any other
            // index goes to its bedroom slot.
            if (index == EM_INDEX_LIVING) data.LivingRoom_EnergyMeter = em;
            else data.BadRoom_EnergyMeter[index] = em;
            return 0;
        } catch (Exception e) {
            return ParseError(e);
        }
    }

    /** Reply: SUCCESS;CircuitCount;(Status;NowPw;AccPw) per circuit. */
    private int RefreshIntPowerController() {
        String ret = SendNReadCMD_str("NOSINKCTRL", "Refresh", INTPOWER_CONT, 0, 0, 0, 0);
        int code = ReplyCode(ret);
        if (code < 0) return code;
        try {
            Reply r = new Reply(ret);
            Sdb_DataClasses.IntPowerControllerClass ipc = new Sdb_DataClasses.IntPowerControllerClass();
            ipc.Info.CircuitCount = r.h();
            // setCircuit sizes Circuit from the count just read, and the loop fills each circuit
            // with three fields in reply order.
            ipc.Data.setCircuit(ipc.Info.CircuitCount);
            for (Sdb_DataClasses.IntPowerControllerClass.DataClass.CircuitClass circuit : ipc.Data.Circuit) {
                circuit.Status = r.h();
                circuit.NowPw = r.d();
                circuit.AccPw = r.d();
            }
            data.IntPowerController = ipc;
            return 0;
        } catch (Exception e) {
            return ParseError(e);
        }
    }

    /** Reply: SUCCESS;Install;SMPSCnt;(OnOff;Overload_Fault;Volt_Fault) per SMPS. */
    private int RefreshDcApu() {
        String ret = SendNReadCMD_str("NOSINKCTRL", "Refresh", DC_APU, 0, 0, 0, 0);
        int code = ReplyCode(ret);
        if (code < 0) return code;
        try {
            Reply r = new Reply(ret);
            Sdb_DataClasses.DcApuClass dcapu = new Sdb_DataClasses.DcApuClass();
            dcapu.Info.Install = r.b();
            dcapu.Info.SMPSCnt = r.h();
            // The SMPS list is sized from SMPSCnt before the loop reads three fields for each
            // unit.
            dcapu.Data.setSMPS(dcapu.Info.SMPSCnt);
            for (Sdb_DataClasses.DcApuClass.SmpsClass smps : dcapu.Data.SMPS) {
                smps.OnOff = r.b();
                smps.Overload_Fault = r.b();
                smps.Volt_Fault = r.b();
            }
            data.DcApu = dcapu;
            return 0;
        } catch (Exception e) {
            return ParseError(e);
        }
    }

    /**
     * circuitKind is a CIRCUIT_KIND value, and onoff is sent as 1 or 0.
     */
    public int SetCircuitOnOff(byte circuitKind, boolean onoff) {
        return SendNReadCMD_int("SINKCTRL", "SetCircuitOnOff", circuitKind, onoff ? 1 : 0, 0, 0, 0);
    }

    /** lightIndex -1: all lights of that meter. */
    public int SetLightOnOff(byte emIndex, byte lightIndex, boolean onoff) {
        return SendNReadCMD_int("SINKCTRL", "SetLightOnOff", emIndex, lightIndex, onoff ? 1 : 0, 0, 0);
    }

    public int SetConcentOnOff(byte emIndex, byte concentIndex, boolean onoff) {
        return SendNReadCMD_int("SINKCTRL", "SetConcentOnOff", emIndex, concentIndex, onoff ? 1 : 0, 0, 0);
    }

    /** auto = true: standby-power cut-off mode; false: always on. */
    public int SetConcentMode(byte emIndex, byte concentIndex, boolean auto) {
        // true sends Auto (1) and false sends Always (0), the CONCENT_MODE byte values.
        byte mode = auto ? EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE.Auto : EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE.Always;
        return SendNReadCMD_int("SINKCTRL", "SetConcentMode", emIndex, concentIndex, mode, 0, 0);
    }

    /** Sets the outlet's cut-off value to its present draw. */
    public int SetConcentCutOff(byte emIndex, byte concentIndex) {
        return SendNReadCMD_int("SINKCTRL", "SetConcentCutOff", emIndex, concentIndex, 0, 0, 0);
    }
}
