/*
 * Tracks and reports alarms for the smart-light devices indexed by the DEVICE_ constants. The
 * heartbeat state is a pair of values in WallpadStatusData: SetHeartBeatAlarmStatus writes an
 * alarm flag and a device name, and GetHeartBeatAlarmStatus reads them back into an AlarmClass
 * with "normal"/"null" fallbacks. BR_SendSmartLightEvent checks its codes, turns them into text
 * and sends a WALLPAD_NOTIFY broadcast with KIND 1074. GetAlarmSettingValue parses thresholds from
 * one WallpadDeviceSet setting string into an AlarmSettingValue, falling back to fixed values when
 * the setting is absent, lacks its marker or cannot be parsed.
 */
package com.braletor.WallPadSmartLightSystem;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadStatusData;

public class WallPadSmartLight {
    private static final String TAG = "WallPadSmartLight";

    // Alarm
    public static final int ALARM_GENERATED = 0;
    public static final int ALARM_RETURNED = 1;

    // Cause Type
    public static final int CAUSE_VOLT = 0;
    public static final int CAUSE_CURRENT = 1;
    public static final int CAUSE_TEMPERATURE = 2;
    public static final int CAUSE_POWER = 3;
    public static final int CAUSE_ETC = 4;

    // Device
    public static final int DEVICE_LED_CONVERTER = 0;
    public static final int DEVICE_EM = 1;
    public static final int DEVICE_LED_LIGHT = 2;
    public static final int DEVICE_POWER_CONTROLLER = 3;
    public static final int DEVICE_CONCENT = 4;
    public static final int DEVICE_DC_APU = 5;
    public static final int DEVICE_ENERGY_CONTROLLER = 6;
    public static final int DEVICE_NULL = 7;

    public static final String NAME_LED_CONVERTER = "led_converter";
    public static final String NAME_EM = "em";
    public static final String NAME_LED_LIGHT = "led_light";
    public static final String NAME_POWER_CONTROLLER = "power_controller";
    public static final String NAME_CONCENT = "concent";
    public static final String NAME_DC_APU = "dc_apu";
    public static final String NAME_ENERGY_CONTROLLER = "energy_controller";

    // BroadCast
    public static final String BR_TYPE = "TYPE";
    public static final String BR_DEVICE_INDEX = "DEVICE_INDEX";
    public static final String BR_DEVICE = "DEVICE";
    public static final String BR_CAUSE_TYPE = "CAUSE_TYPE";
    public static final String BR_CAUSE_DETAIL = "CAUSE_DETAIL";

    // Alarm Object
    public class AlarmClass {
        /**
         * GetHeartBeatAlarmStatus fills Alarm with the stored status text and AlarmDevice with the
         * stored device name, using "normal" or "null" when a value is missing. As an inner class,
         * it is built through a WallPadSmartLight instance.
         */
        public String Alarm;
        public String AlarmDevice;

        public AlarmClass(String fAlarm, String fAlarmDevice) {
            this.Alarm = fAlarm;
            this.AlarmDevice = fAlarmDevice;
        }

        public String GetAlarm() {
            return this.Alarm;
        }

        public String GetAlarmDevice() {
            return this.AlarmDevice;
        }
    }

    // Alarm Setting Object
    public class AlarmSettingValue {
        /**
         * GetAlarmSettingValue returns these thresholds. The voltage and DC_APU fields are doubles
         * and the two temperatures ints, matching how each token is parsed.
         */
        public double EM_MaxVolt;
        public double EM_MinVolt;
        public int EM_Temperature;

        public double LED_MaxVolt;
        public double LED_MinVolt;
        public int LED_Temperature;

        public double DC_APU_Total;
        public double DC_APU_Each1;
        public double DC_APU_Each2;

        /**
         * Arguments map one to one onto the fields in declaration order, so swapping two arguments
         * of the same type silently swaps those thresholds.
         */
        public AlarmSettingValue(double fEM_MaxVolt, double fEM_MinVolt, int fEM_Temperature, double fLED_MaxVolt, double fLED_MinVolt, int fLED_Tempearture, double fDC_APU_Total, double fDC_APU_Each1, double fDC_APU_Each2) {
            this.EM_MaxVolt = fEM_MaxVolt;
            this.EM_MinVolt = fEM_MinVolt;
            this.EM_Temperature = fEM_Temperature;

            this.LED_MaxVolt = fLED_MaxVolt;
            this.LED_MinVolt = fLED_MinVolt;
            this.LED_Temperature = fLED_Tempearture;

            this.DC_APU_Total = fDC_APU_Total;
            this.DC_APU_Each1 = fDC_APU_Each1;
            this.DC_APU_Each2 = fDC_APU_Each2;
        }

        public double GetEM_MaxVolt() {
            return EM_MaxVolt;
        }

        public double GetEM_MinVolt() {
            return EM_MinVolt;
        }

        public int GetEM_Temperature() {
            return EM_Temperature;
        }

        public int GetLED_Temperature() {
            return LED_Temperature;
        }

        public double GetLED_MaxVolt() {
            return LED_MaxVolt;
        }

        public double GetLED_MinVolt() {
            return LED_MinVolt;
        }

        public double GetDCAPU_Total() {
            return this.DC_APU_Total;
        }

        public double GetDCAPU_Each1() {
            return this.DC_APU_Each1;
        }

        public double GetDCAPU_Each2() {
            return this.DC_APU_Each2;
        }
    }

    // Global Variable
    Context ctx;

    /**
     * The Context opens WallpadStatusData and WallpadDeviceSet and sends the broadcast, so it must
     * stay usable for as long as this object is called.
     */
    public WallPadSmartLight(Context context) {
        ctx = context;
    }

    /*
     * SmartLight HeartBeat 기기 상태 체크
     * HeartBeat 값 DB에서 뽑아 작성
     */
    public AlarmClass GetHeartBeatAlarmStatus() {
        // These values are returned unchanged if the database yields nulls or throws.
        String strAlarmStatus = "normal";
        String strAlarmDevice = "null";

        try {
            // DB에서 HeartBeat Status 가져오기
            WallpadStatusData wallpadStatusData = new WallpadStatusData(ctx);
            // Both reads happen before closeDB. A null from either read is mapped to its default
            // below rather than passed on.
            strAlarmStatus = wallpadStatusData.GetSmartLightAlarm();
            strAlarmDevice = wallpadStatusData.GetSmartLightAlarmDevice();
            wallpadStatusData.closeDB();

            if (null == strAlarmStatus) strAlarmStatus = "normal";
            if (null == strAlarmDevice) strAlarmDevice = "null";
        } catch (Exception ee) {
            // On any failure the result falls back to a normal state with no device, so a caller
            // cannot tell a read error from a real normal reading.
            ee.printStackTrace();
            strAlarmStatus = "normal";
            strAlarmDevice = "null";
        }

        return new AlarmClass(strAlarmStatus, strAlarmDevice);
    }

    /**
     * SmartLight HeartBeat 기기 상태 변경
     *
     * @param alarmStatus (Alarm:True,  Normal:False)
     * @param nDevice     (기기 인덱스 참조)
     */
    public boolean SetHeartBeatAlarmStatus(boolean alarmStatus, int nDevice) {
        boolean bRet = false;

        try {
            // nDevice 체크 (0 ~ 7)
            if (0 > nDevice || 7 < nDevice) {
                Log.e(TAG, "HeartBeatAlarmStatusSet - Device is error : " + nDevice);
                return false;
            }

            // DB에 저장
            WallpadStatusData wallpadStatusData = new WallpadStatusData(ctx);
            // The flag is written first. Its success result is kept and combined with the
            // device-name write below.
            boolean bOnOff = wallpadStatusData.SetSmartLightAlarm(alarmStatus);

            String strDevice = "null";

            // cause 설정
            switch (nDevice) {
                case DEVICE_LED_CONVERTER:
                    strDevice = NAME_LED_CONVERTER;
                    break;
                case DEVICE_EM:
                    strDevice = NAME_EM;
                    break;
                case DEVICE_LED_LIGHT:
                    strDevice = NAME_LED_LIGHT;
                    break;
                case DEVICE_POWER_CONTROLLER:
                    strDevice = NAME_POWER_CONTROLLER;
                    break;
                case DEVICE_CONCENT:
                    strDevice = NAME_CONCENT;
                    break;
                case DEVICE_DC_APU:
                    strDevice = NAME_DC_APU;
                    break;
                case DEVICE_ENERGY_CONTROLLER:
                    strDevice = NAME_ENERGY_CONTROLLER;
                    break;
            }

            // When alarmStatus is false the device name is replaced by "null", so a device name is
            // stored only when alarmStatus is true.
            if (false == alarmStatus)
                strDevice = "null";

            // The device write sits left of && so it still runs when the flag write failed. True
            // is returned only when both writes report success; e.g. flag true and device false
            // gives false.
            bOnOff = wallpadStatusData.SetSmartLightAlarmDevice(strDevice) && bOnOff;

            wallpadStatusData.closeDB();

            bRet = bOnOff;
        } catch (Exception ee) {
            // A thrown exception returns false even if the flag write had already succeeded.
            ee.printStackTrace();
            return false;
        }

        return bRet;
    }

    /**
     * 분전반 Alarm Status 전송
     * @param   nAlarmStatus    Alarm Status (0: alarm, 1: return)
     * @param   nAlarmDevice    Connected Device (0: LED Converter, 1: EM, 2: LED Light, 3: Power Controller, 4: Concent, 5: DC-APU, 6: EnergyController)
     * @param   strDeviceNo     Device No
     * @param   nCause          Alarm Cause (0: 전압, 1: 전류, 2: 온도, 3: 전력, 4: 기타)
     * @param   strCause        Cause Detail
     */
    public boolean BR_SendSmartLightEvent(int nAlarmStatus, int nAlarmDevice, String strDeviceNo, int nCause, String strCause) {
        try
        {
            // 범위 체크 AlarmStatus
            if (0 > nAlarmStatus || 1 < nAlarmStatus) {
                Log.e(TAG, "BR_SendSmartLightEvent - AlarmType is error : " + nAlarmStatus);
                return false;
            }

            // 범위 체크 Device
            if (0 > nAlarmDevice || 6 < nAlarmDevice) {
                Log.e(TAG, "BR_SendSmartLightEvent - Device is error : " + nAlarmDevice);
                return false;
            }

            // 범위 체크 Cause
            if (0 > nCause || 4 < nCause) {
                Log.e(TAG, "BR_SendSmartLightEvent - CauseType is error : " + nCause);
                return false;
            }

            // Set Status
            String strTmpAlarmStatus = "error";
            String strTmpAlarmDevice = "error";
            String strTmpCause = "error";

            switch (nAlarmStatus)
            {
                case ALARM_GENERATED:
                    strTmpAlarmStatus = "alarm";
                    break;
                case ALARM_RETURNED:
                    strTmpAlarmStatus = "return";
                    break;
                default:
                    strTmpAlarmStatus = "error";
                    break;
            }

            // Set AlarmDevice
            switch (nAlarmDevice)
            {
                case DEVICE_LED_CONVERTER:
                    strTmpAlarmDevice = NAME_LED_CONVERTER;
                    break;
                case DEVICE_EM:
                    strTmpAlarmDevice = NAME_EM;
                    break;
                case DEVICE_LED_LIGHT:
                    strTmpAlarmDevice = NAME_LED_LIGHT;
                    break;
                case DEVICE_POWER_CONTROLLER:
                    strTmpAlarmDevice = NAME_POWER_CONTROLLER;
                    break;
                case DEVICE_CONCENT:
                    strTmpAlarmDevice = NAME_CONCENT;
                    break;
                case DEVICE_DC_APU:
                    strTmpAlarmDevice = NAME_DC_APU;
                    break;
                case DEVICE_ENERGY_CONTROLLER:
                    strTmpAlarmDevice = NAME_ENERGY_CONTROLLER;
                    break;
            }

            // cause 설정
            switch (nCause) {
                case CAUSE_VOLT:
                    strTmpCause = "volt";
                    break;
                case CAUSE_CURRENT:
                    strTmpCause = "current";
                    break;
                case CAUSE_TEMPERATURE:
                    strTmpCause = "temperature";
                    break;
                case CAUSE_POWER:
                    strTmpCause = "power";
                    break;
                case CAUSE_ETC:
                    strTmpCause = "etc";
                    break;
            }

            // Send into Smart Light
            Intent intent = new Intent();
            intent.setAction("WALLPAD_NOTIFY");
            intent.putExtra("KIND", 1074);			// BroadCast message ID
            intent.putExtra(BR_TYPE, strTmpAlarmStatus);
            intent.putExtra(BR_DEVICE, strTmpAlarmDevice);
            intent.putExtra(BR_DEVICE_INDEX, strDeviceNo);
            intent.putExtra(BR_CAUSE_TYPE, strTmpCause);
            intent.putExtra(BR_CAUSE_DETAIL, strCause);
            ctx.sendBroadcast(intent);

            return true;
        }
        catch (Exception e)
        {

            // Any exception, including one from sendBroadcast, returns false after the stack trace
            // is printed.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the alarm thresholds from the setting stored under the key passed to GetSettingData,
     * using element 1 of the returned array as the value text.
     */
    public AlarmSettingValue GetAlarmSettingValue() {
        try {
            double fEM_MaxVolt = 0.0;
            double fEM_MinVolt = 0.0;
            int fEM_Temperature = 0;

            double fLED_MaxVolt = 0.0;
            double fLED_MinVolt = 0.0;
            int fLED_Tempearture = 0;

            double fDC_APU_Total = 0.0;
            double fDC_APU_Each1 = 0.0;
            double fDC_APU_Each2 = 0.0;

            // 분전반알람설정 가져오기
            WallpadDeviceSet TEMP = new WallpadDeviceSet(ctx);
            String[] strResponse = TEMP.GetSettingData("분전반알람설정");
            TEMP.closeDB();
            // Parsing happens only when the marker text occurs at an index above 0. A value that
            // starts with the marker, lacks it, or a null response all take the default branch.
            if (null != strResponse && strResponse[1].indexOf("사용함") > 0)
            {
                // 설정값 읽어오기
                strResponse[1] = strResponse[1].replace('(', '_').replace(')', '_');
                String[] strValue = strResponse[1].split("_");

                // Setting Value
                fEM_MaxVolt = Double.parseDouble(strValue[4]);
                fEM_MinVolt = Double.parseDouble(strValue[6]);
                fEM_Temperature = Integer.parseInt(strValue[8]);
                fLED_MaxVolt = Double.parseDouble(strValue[10]);
                fLED_MinVolt = Double.parseDouble(strValue[12]);
                fLED_Tempearture = Integer.parseInt(strValue[14]);
                fDC_APU_Total = Double.parseDouble(strValue[16]);
                fDC_APU_Each1 = Double.parseDouble(strValue[18]);
                fDC_APU_Each2 = Double.parseDouble(strValue[20]);

            } else {
                // 설정값 디폴트 값
                fEM_MaxVolt = 3.0;
                fEM_MinVolt = 5.0;
                fEM_Temperature = 60;
                fLED_MaxVolt = 2.0;
                fLED_MinVolt = 7.0;
                fLED_Tempearture = 80;
                fDC_APU_Total = 425;
                fDC_APU_Each1 = 0;
                fDC_APU_Each2 = 0;
            }

            return new AlarmSettingValue(fEM_MaxVolt, fEM_MinVolt, fEM_Temperature, fLED_MaxVolt, fLED_MinVolt, fLED_Tempearture, fDC_APU_Total, fDC_APU_Each1, fDC_APU_Each2);
        } catch (Exception e) {
            e.printStackTrace();

            // This is the fallback for any database, index or number-format failure while reading
            // the setting.
            return new AlarmSettingValue(2.0, 5.0, 60, 2.0, 7.0, 80, 425.0, 0.0, 0.0);
        }
    }
}
