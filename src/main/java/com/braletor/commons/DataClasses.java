/*
 * Holds the wallpad's device readings as plain mutable objects with public fields, nested one
 * class per device. Every field starts at a default (false, 0, empty string or an empty array), so
 * a fresh object reads as "nothing installed". Per-unit arrays stay empty until the matching
 * set...Cnt method sizes them; callers must call it before indexing, and each such call replaces
 * the arrays with zeroed ones. ToDebugString methods build one-line log text, and the static range
 * checks report whether a byte lies in the accepted span for a command value.
 */
package com.braletor.commons;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Data of the wallpad devices, filled by the device APIs (com.braletor.wallpadapi) from the
 * device service's replies.
 */
public class DataClasses {

    // region RealTimeMeter
    public static class RealTimeMeter {
        /**
         * One meter: Support tells whether it is installed, Now is its current reading, Acc its
         * accumulated reading; all stay at false/0 until filled.
         */
        public static class Item {
            public boolean Support = false;
            public double Now = 0;
            public double Acc = 0;
        }

        public Item Elec = new Item();
        public Item Water = new Item();
        public Item Gas = new Item();
        public Item HotWater = new Item();
        public Item Calorie = new Item();

        /** true when all five meters are installed; otherwise screens show elec, water and gas only. */
        public boolean GetAllSupport() {
            // Uses && across all five meters, so one missing meter is enough: Elec, Water, Gas and
            // HotWater supported but Calorie not gives false.
            return Elec.Support && Water.Support && Gas.Support && HotWater.Support && Calorie.Support;
        }

        public String ToDebugString() {
            return "Elec(" + Elec.Support + ", " + Elec.Now + ", " + Elec.Acc + ") Water(" + Water.Support + ", " + Water.Now + ", " + Water.Acc
                    + ") Gas(" + Gas.Support + ", " + Gas.Now + ", " + Gas.Acc + ") HotWater(" + HotWater.Support + ", " + HotWater.Now + ", " + HotWater.Acc
                    + ") Calorie(" + Calorie.Support + ", " + Calorie.Now + ", " + Calorie.Acc + ")";
        }
    }
    // endregion

    // region EnergyModule / CutOffConcent
    /** Install flag, circuit count and version of an energy module or a cut-off outlet. */
    public static class DeviceInfo {
        public boolean Install = false;
        /**
         * Bytes are signed in Java, so a raw value above 127 holds and prints as negative: 0xC8
         * (200) shows as -56 in ToDebugString.
         */
        public byte CircuitCount = 0;
        public byte Vender = 0;
        public byte FwVer_Year = 0, FwVer_Month = 0, FwVer_Day = 0, FwVer_Number = 0;
        public byte ProtocolVer_Main = 0, ProtocolVer_Sub = 0;

        public String ToDebugString(int index) {
            return "[" + index + "] Install:" + Install + " CircuitCount:" + CircuitCount + " Vender:" + Vender
                    + " Fw:" + FwVer_Year + "." + FwVer_Month + "." + FwVer_Day + "-" + FwVer_Number
                    + " Protocol:" + ProtocolVer_Main + "." + ProtocolVer_Sub;
        }
    }

    public static class EnergyModule {
        public static class Circuit {
            public byte CircuitCount = 0;
            public boolean UnitError = false;
            public double[] NowPw = new double[0];
            public double[] AccPw = new double[0];
            public boolean[] AccOverFlow = new boolean[0];

            public String ToDebugString(int index) {
                return "[" + index + "] UnitError:" + UnitError + " NowPw:" + Arrays.toString(NowPw)
                        + " AccPw:" + Arrays.toString(AccPw) + " AccOverFlow:" + Arrays.toString(AccOverFlow);
            }
        }

        public DeviceInfo info = new DeviceInfo();
        public Circuit circuit = new Circuit();

        /**
         * Replaces all three per-circuit arrays with new zeroed arrays of length n, discarding
         * earlier readings; n = 4 gives four-entry NowPw, AccPw and AccOverFlow. A negative byte
         * (raw value above 127) makes the array creation throw NegativeArraySizeException.
         */
        public void setCircuitCount(byte n) {
            circuit.CircuitCount = n;
            circuit.NowPw = new double[n];
            circuit.AccPw = new double[n];
            circuit.AccOverFlow = new boolean[n];
        }
    }

    public static class CutOffConcent {
        public static class Circuit {
            public byte CircuitCount = 0;
            public boolean[] Mode = new boolean[0];
            public boolean[] CutoffStatus = new boolean[0];
            public boolean[] CutoffValStatus = new boolean[0];
            public boolean[] OverloadError = new boolean[0];

            public String ToDebugString(int index) {
                return "[" + index + "] Mode:" + Arrays.toString(Mode) + " CutoffStatus:" + Arrays.toString(CutoffStatus)
                        + " CutoffValStatus:" + Arrays.toString(CutoffValStatus) + " OverloadError:" + Arrays.toString(OverloadError);
            }
        }

        public DeviceInfo info = new DeviceInfo();
        public Circuit circuit = new Circuit();

        /**
         * Same sizing rule as the energy module: the four per-outlet arrays are rebuilt with n
         * zeroed entries each, so Mode, cut-off and overload flags all reset to false.
         */
        public void setCircuitCount(byte n) {
            circuit.CircuitCount = n;
            circuit.Mode = new boolean[n];
            circuit.CutoffStatus = new boolean[n];
            circuit.CutoffValStatus = new boolean[n];
            circuit.OverloadError = new boolean[n];
        }
    }
    // endregion

    // region EnergyMeter (per-room meters)
    public static class EnergyMeter {
        public static class Info {
            /**
             * Raw room count; setRoomCnt keeps it equal to eachRoom.length.
             */
            public byte RoomCnt = 0;
        }

        public static class EachRoom {
            public boolean Install = false;
            public boolean CommStatus = false;
            public boolean UnitError = false;

            public byte LightCnt = 0;
            public boolean[] LightOnOff = new boolean[0];
            public double LightNowPw = 0;
            public double LightAccPw = 0;
            public boolean LightAccOverflow = false;
            public boolean LightOverLoad = false;

            public byte ConCnt = 0;
            public boolean ConMode = false;
            // The screens read and write outlets [0] and [1] of any room that has outlets, so
            // these four hold at least two entries.
            public boolean[] ConOnOff = new boolean[2];
            public double[] ConCutOffVal = new double[2];
            public boolean[] ConCutOffStatus = new boolean[2];
            public boolean[] ConOverLoad = new boolean[2];
            public double[] ConNowPw = new double[0];
            public double[] ConAccPw = new double[0];
            public boolean[] ConAccOverflow = new boolean[0];

            /**
             * Rebuilds LightOnOff with n false entries so getAllLightOnOff can walk LightCnt
             * entries without running past the array.
             */
            public void setLightCnt(byte n) {
                LightCnt = n;
                LightOnOff = new boolean[n];
            }

            /**
             * The control arrays get max(n, 2) entries to keep the two-outlet rule above, while
             * the metering arrays get exactly n. For n = 1 the control arrays have 2 entries and
             * the metering arrays 1; for n = 0 the control arrays still have 2 and the metering
             * arrays 0.
             */
            public void setConCnt(byte n) {
                ConCnt = n;
                int m = Math.max(n, 2);
                ConOnOff = new boolean[m];
                ConCutOffVal = new double[m];
                ConCutOffStatus = new boolean[m];
                ConOverLoad = new boolean[m];
                ConNowPw = new double[n];
                ConAccPw = new double[n];
                ConAccOverflow = new boolean[n];
            }

            /** true when any light of the room is on. */
            public boolean getAllLightOnOff() {
                // Walks only the first LightCnt entries, so it relies on LightOnOff having at
                // least that many, which setLightCnt ensures; with LightCnt 0 it returns false.
                for (int i = 0; i < LightCnt; i++) if (LightOnOff[i]) return true;
                return false;
            }

            /** true when any outlet of the room is on. */
            public boolean getAllConcentOnOff() {
                // Bounded by ConCnt, not the array length, so the padding entries added by
                // setConCnt for a room with fewer than two outlets are never counted.
                for (int i = 0; i < ConCnt; i++) if (ConOnOff[i]) return true;
                return false;
            }

            /**
             * true when any of the first ConCnt outlets reports overload; false for a room with no
             * outlets.
             */
            public boolean getAllConcentOverLoad() {
                for (int i = 0; i < ConCnt; i++) if (ConOverLoad[i]) return true;
                return false;
            }

            /**
             * Sums the first ConCnt readings; a room with no outlets gives 0.
             */
            public double getAllConcentNowPw() {
                double sum = 0;
                for (int i = 0; i < ConCnt; i++) sum += ConNowPw[i];
                return sum;
            }

            /**
             * Lights plus outlets: LightNowPw 12.5 with ConNowPw {3.0, 4.5} gives 20.0.
             */
            public double getAllNowPw() {
                return LightNowPw + getAllConcentNowPw();
            }

            /**
             * Prints the whole arrays, so padded outlet entries show up here even though the
             * aggregate getters skip them.
             */
            public String ToDebugString(int index) {
                return "[" + index + "] Install:" + Install + " Comm:" + CommStatus + " UnitError:" + UnitError
                        + " Light(" + LightCnt + ") OnOff:" + Arrays.toString(LightOnOff) + " Now:" + LightNowPw + " Acc:" + LightAccPw
                        + " OverLoad:" + LightOverLoad + " Concent(" + ConCnt + ") Mode:" + ConMode + " OnOff:" + Arrays.toString(ConOnOff)
                        + " CutOffVal:" + Arrays.toString(ConCutOffVal) + " CutOff:" + Arrays.toString(ConCutOffStatus)
                        + " OverLoad:" + Arrays.toString(ConOverLoad) + " Now:" + Arrays.toString(ConNowPw) + " Acc:" + Arrays.toString(ConAccPw);
            }
        }

        public Info info = new Info();
        public EachRoom[] eachRoom = new EachRoom[0];

        /**
         * Creates a fresh EachRoom for each index, so every room restarts with all flags false and
         * counts 0; room data from before the call is dropped.
         */
        public void setRoomCnt(byte n) {
            info.RoomCnt = n;
            eachRoom = new EachRoom[n];
            for (int i = 0; i < n; i++) eachRoom[i] = new EachRoom();
        }
    }
    // endregion

    // region CarEventData
    public static class CarEventData {
        /**
         * Taken from the device's clock when the object is built, so it stays at construction time
         * until the filler overwrites it.
         */
        public Calendar time = Calendar.getInstance();
        /** 1 in, 2 out, 3 parked. */
        public int EventType = 0;
        public String CarNum = "";
        public String location = "";
        public String message = "";
    }
    // endregion

    // region CurtainCtrl
    public static class CurtainCtrl {
        public static class Info {
            public boolean bInstall = false;
        }

        public static class Curtain {
            public byte hCurtainGroupID = 0, hCurtainID = 0, hCurtainStatus = 0, hErrorStatus = 0;

            public void setCurtainGroupID(byte id) { hCurtainGroupID = id; }
            public void setCurtainID(byte id) { hCurtainID = id; }
            public void setCurtainStatus(byte status) { hCurtainStatus = status; }
            public void setErrorStatus(byte status) { hErrorStatus = status; }
        }

        public Info info = new Info();
        public Curtain curtain = new Curtain();
    }
    // endregion

    // region AirQualityData
    public static class AirQualityData {
        public static class Info {
            public static class Support {
                /**
                 * Unset booleans are false, so a sensor counts as unsupported until the filler
                 * sets its flag.
                 */
                public boolean bSensePM10, bSensePM2p5, bSensePM1p0, bSenseCO2, bCtrlableLEDBrightness, bCtrlableFanMode;
            }

            public Support Support = new Support();
        }

        public static class Device {
            public boolean bPMSensorStatus, bCo2SensorStatus, bAutoLEDCtrl, bAutoFanCtrl;
            public byte hLEDBrightness, hFanMode, hLevel_PM10, hLevel_PM2p5, hLevel_PM1p0, hLevel_CO2;
            public double dFigure_PM10, dFigure_PM2p5, dFigure_PM1p0, dFigure_CO2;

            /** LED brightness 0..3. */
            public static class LEDBrightness {
                /**
                 * Accepts 0 through 3 inclusive; because the byte is signed, any raw value above
                 * 127 reads as negative and is rejected.
                 */
                public static boolean checkRange(byte b) { return b >= 0 && b <= 3; }
            }

            /** Fan mode 0..3. */
            public static class FanMode {
                public static boolean checkRange(byte m) { return m >= 0 && m <= 3; }
            }

            public String ToDebugString() {
                return "PMSensor:" + bPMSensorStatus + " Co2Sensor:" + bCo2SensorStatus + " AutoLED:" + bAutoLEDCtrl + " AutoFan:" + bAutoFanCtrl
                        + " LED:" + hLEDBrightness + " Fan:" + hFanMode + " PM10:" + hLevel_PM10 + "/" + dFigure_PM10
                        + " PM2.5:" + hLevel_PM2p5 + "/" + dFigure_PM2p5 + " PM1.0:" + hLevel_PM1p0 + "/" + dFigure_PM1p0
                        + " CO2:" + hLevel_CO2 + "/" + dFigure_CO2;
            }
        }

        public Info info = new Info();
        public Device device = new Device();
    }
    // endregion

    // region Venti
    public static class Venti {
        public boolean OnOff, Reservation;
        public byte Wind;
        public int Timer;
        /**
         * Built from 0, so no fault bit is set until the device's value replaces it.
         */
        public FAULT Fault = new FAULT((byte) 0);
        public SUPPORT Support = new SUPPORT((byte) 0);
        public SUPPORT2 Support2 = new SUPPORT2((byte) 0);
        public byte HeaterStatus, HeaterTimeRemaining;
        public boolean ByPass, AutoDriving, BathRoom, InnerCycle, OutAirClean, AirCleanAuto;
        public byte Sleep;

        public static class WIND {
            public static final byte LOW = 1, MID = 2, HI = 3, AUTO = 4, BYPASS = 5;

            /**
             * Accepts LOW (1) through BYPASS (5); 0 and anything above 5 fail.
             */
            public static boolean CheckRange(byte wind) { return wind >= LOW && wind <= BYPASS; }
        }

        /** Fault bits as the device sends them. */
        public static class FAULT {
            public byte Value;

            public FAULT(byte value) { Value = value; }
        }

        /** Supported-function bits as the device sends them. */
        public static class SUPPORT {
            public byte Value;

            public SUPPORT(byte value) { Value = value; }
        }

        /** Second supported-function byte; bit 0 is the window ventilator. */
        public static class SUPPORT2 {
            public byte Value;
            public boolean WindowVenti;

            public SUPPORT2(byte value) {
                Value = value;
                // WindowVenti is derived once here from bit 0: value 0x03 gives true, 0x02 gives
                // false. Changing Value later does not update it, so a new SUPPORT2 must be built
                // for new bits.
                WindowVenti = (value & 0x01) != 0;
            }
        }
    }
    // endregion

    // region SystemAircon
    public static class SystemAircon {
        public static class Info {
            public static class Support {
                public byte hMinCoolSetTemper, hMaxCoolSetTemper, hMinHeatSetTemper, hMaxHeatSetTemper;
                public boolean bV2CMDUsage, bModeCtrl, bAirVolCtrl, bCtrlOnResidualHeatRemoval, bChangeTemperRange, bFCUInterlock;
                public boolean bModeCooling, bModeFan, bModeHeating, bModeDehumidify, bModeAuto, bAirSwing;
            }

            public byte hInsideAirconCnt, hVendor, hAirconStatus, hFwVer_Year, hFwVer_Month, hFwVer_Day, hFwVer_No;
            public byte hProtocolVer_Main, hProtocolVer_Sub, hOutsideAirconCnt, hFirtstOutAirconCnt;
            public Support Support = new Support();
        }

        public static class Setting {
            public static class GroupInfo {
                public static class Group {
                    public byte hNo, hGroupValue01, hGroupValue02;
                }

                public byte hSettingStatus, hGroupCnt;
                public Group[] group = new Group[0];

                /**
                 * Rebuilds the group array with n new Group objects whose fields are 0, keeping
                 * hGroupCnt equal to group.length.
                 */
                public void setGroupCnt(byte n) {
                    hGroupCnt = n;
                    group = new Group[n];
                    for (int i = 0; i < n; i++) group[i] = new Group();
                }
            }

            public byte hSettingStatus, hAirconSetting, hManufactureSetting;
            public GroupInfo groupinfo = new GroupInfo();
        }

        public static class AirconUnitData {
            public byte hInsideID, hPower, hMode, hAirVol;
            public boolean bAirSwing;
            public byte hSetTemper, hCurrentTemper;
            public boolean bOutAirconError, bInsideAirconError;
            public byte hErrorCode1, hErrorCode2;

            public String ToDebugString() {
                return "ID:" + hInsideID + " Power:" + hPower + " Mode:" + hMode + " AirVol:" + hAirVol + " Swing:" + bAirSwing
                        + " Set:" + hSetTemper + " Cur:" + hCurrentTemper + " OutErr:" + bOutAirconError + " InErr:" + bInsideAirconError
                        + " Err:" + hErrorCode1 + "/" + hErrorCode2;
            }
        }

        /** Power: 0 off, 1 on (bits 1..0 of the packed unit value). */
        public static class POWER {
            /**
             * Only 0 and 1 pass; 2 or a negative value fails.
             */
            public static boolean checkPowerRange(byte p) { return p == 0 || p == 1; }
        }

        /** Air volume: 0 auto, 1 low, 2 mid, 3 high (bits 3..2). */
        public static class AIRVOLUME {
            /**
             * 0 through 3 pass; 4 already fails.
             */
            public static boolean checkAirVolRange(byte v) { return v >= 0 && v <= 3; }
        }

        /** Mode: 0 cooling, 1 fan, 2 heating, 3 dehumidify, 4 auto (bits 6..4). */
        public static class MODE {
            /**
             * Only the cooling and heating codes are named here; the other mode codes exist only
             * as numbers in the range check.
             */
            public static final byte Cooling = 0, Heating = 2;

            /**
             * 0 through 4 pass, so 5 fails and negative raw bytes fail too.
             */
            public static boolean checkModeRange(byte m) { return m >= 0 && m <= 4; }
        }

        public Info info = new Info();
        public Setting setting = new Setting();
        /**
         * Unlike the other per-unit arrays, this one starts as null rather than empty, so reading
         * it before setInsideAirConditionerCnt throws NullPointerException.
         */
        public AirconUnitData[] Aircon = null;

        /**
         * Sizes only the unit array with n default units; info.hInsideAirconCnt is a separate
         * field that this method leaves as it was.
         */
        public void setInsideAirConditionerCnt(byte n) {
            Aircon = new AirconUnitData[n];
            for (int i = 0; i < n; i++) Aircon[i] = new AirconUnitData();
        }
    }
    // endregion
}
