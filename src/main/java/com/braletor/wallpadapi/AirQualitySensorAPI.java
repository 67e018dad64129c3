/*
 * Wraps an air quality sensor as a device API that exchanges string commands through the inherited
 * SendNReadCMD_str and SendNReadCMD_int helpers. Refresh requests a semicolon-separated reply and
 * copies its fields, in fixed order, into mAirQualityData, which ToDebugString later reads. The
 * two control methods range-check their byte argument before sending any command. Both
 * constructors set the error holder, the title and an empty data object, and only the second
 * stores the command channel.
 */
package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.commons.APIErrorCode;
import com.braletor.commons.DataClasses;
import com.braletor.wallpaddevservice.DevCtrCMD;

public class AirQualitySensorAPI extends WallPadDevAPI {

    private final String TAG = "AirQualitySensorAPI";
    /**
     * Gates every message passed through DebugLogOutput; warnings and errors are logged
     * regardless.
     */
    private final boolean DEBUG_LOG_ON = true;

    public AirQualitySensorAPI() {
        try {
            DebugLogOutput("AirQualitySensorAPI create public()");

            ErrorCode = new APIErrorCode();

            TitleStr = "AIRQUALITYSENSOR";

            mAirQualityData = new DataClasses.AirQualityData();
        } catch (Exception e) {
            Log.e(TAG, "[Exception] AirQualitySensorAPI()");
            e.printStackTrace();
        }
    }
    /**
     * Same setup as the no-argument constructor, plus storing the channel that the send helpers
     * are given as DevctrCMD.
     */
    public AirQualitySensorAPI(DevCtrCMD devctrcmd) {
        try {
            DebugLogOutput("AirQualitySensorAPI create " + devctrcmd);

            ErrorCode = new APIErrorCode();

            DevctrCMD = devctrcmd;

            TitleStr = "AIRQUALITYSENSOR";

            mAirQualityData = new DataClasses.AirQualityData();
        } catch (Exception e) {
            Log.e(TAG, "[Exception] AirQualitySensorAPI(DevCtrCMD devctrcmd)");
            e.printStackTrace();
        }
    }

    private void DebugLogOutput(String logStr) {
        if (DEBUG_LOG_ON) Log.d(TAG, logStr);
    }

    public DataClasses.AirQualityData mAirQualityData;

    /**
     * Covers only the device readings, not the support flags in info.
     */
    public String ToDebugString() {
        String retString = "";
        retString = this.mAirQualityData.device.ToDebugString();
        return retString;
    }

    /**
     * Returns 0 on success, -1 for a device-reported error, -100 when a field fails to parse, -101
     * for no reply or any other exception, and -102 for a success reply of the wrong length.
     */
    public int Refresh(boolean ReaDeivceStatus) {
        int errcode = 0;
        String[] array_data;
        int dataindex = 1;

        try
        {
            // A true argument selects the SINKCTRL mode for the refresh request; false selects
            // NOSINKCTRL.
            String mode = ReaDeivceStatus? "SINKCTRL" : "NOSINKCTRL";
            String rtStringData = SendNReadCMD_str(mode, "Refresh", 0,0,0,0,0);
            if (rtStringData == null) return -101;
            array_data = rtStringData.split(";");
            if (array_data == null) return -101; //Parsing 장애
            // A successful reply must be exactly 21 fields: a status word followed by 20 values read in
            // fixed order, so adding or reordering a field means changing this count and the reads
            // below together.
            if (array_data[0].equals("SUCCESS") && array_data.length != 21) return -102;

            if (array_data[0].equals("SUCCESS")){
                // A field that fails to parse is reported by its position
                try {
                    dataindex = 1;
                    // Boolean.parseBoolean never throws: any text other than a case-insensitive
                    // "true" becomes false.
                    mAirQualityData.info.Support.bSensePM10 = Boolean.parseBoolean(array_data[dataindex++]);
                    mAirQualityData.info.Support.bSensePM2p5 = Boolean.parseBoolean(array_data[dataindex++]);
                    mAirQualityData.info.Support.bSensePM1p0 = Boolean.parseBoolean(array_data[dataindex++]);
                    mAirQualityData.info.Support.bSenseCO2 = Boolean.parseBoolean(array_data[dataindex++]);
                    mAirQualityData.info.Support.bCtrlableLEDBrightness = Boolean.parseBoolean(array_data[dataindex++]);
                    mAirQualityData.info.Support.bCtrlableFanMode = Boolean.parseBoolean(array_data[dataindex++]);

                    mAirQualityData.device.bPMSensorStatus = Boolean.parseBoolean(array_data[dataindex++]);
                    mAirQualityData.device.bCo2SensorStatus = Boolean.parseBoolean(array_data[dataindex++]);
                    mAirQualityData.device.bAutoLEDCtrl = Boolean.parseBoolean(array_data[dataindex++]);
                    mAirQualityData.device.bAutoFanCtrl = Boolean.parseBoolean(array_data[dataindex++]);
                    // Byte fields accept only -128 to 127, so a reply value such as "200" throws
                    // and Refresh returns -100.
                    mAirQualityData.device.hLEDBrightness = Byte.parseByte(array_data[dataindex++]);

                    mAirQualityData.device.hFanMode = Byte.parseByte(array_data[dataindex++]);
                    mAirQualityData.device.hLevel_PM10 = Byte.parseByte(array_data[dataindex++]);
                    mAirQualityData.device.dFigure_PM10 = Double.parseDouble(array_data[dataindex++]);
                    mAirQualityData.device.hLevel_PM2p5 = Byte.parseByte(array_data[dataindex++]);
                    mAirQualityData.device.dFigure_PM2p5 = Double.parseDouble(array_data[dataindex++]);
                    mAirQualityData.device.hLevel_PM1p0 = Byte.parseByte(array_data[dataindex++]);
                    mAirQualityData.device.dFigure_PM1p0 = Double.parseDouble(array_data[dataindex++]);
                    mAirQualityData.device.hLevel_CO2 = Byte.parseByte(array_data[dataindex++]);
                    mAirQualityData.device.dFigure_CO2 = Double.parseDouble(array_data[dataindex++]);

                    errcode = 0;
                } catch (Exception ex) {
                    // The index has already been advanced when the parse throws, so the logged
                    // number is one past the failing field; a bad LEDBrightness at position 11
                    // logs 12.
                    Log.e(TAG, "[Refresh] - [Exception Error] Parse (" + dataindex + ")");
                    ex.printStackTrace();
                    return -100;
                }
            }else{
                //SUCCESS 이외에는 모두 errorcode
                errcode = -1;
                // Any status other than SUCCESS carries a numeric code in its second field; if
                // that field is missing or not a number, the outer catch returns -101 instead.
                ErrorCode.Set_Error_Code(Integer.parseInt(array_data[1]));
            }
        }
        catch (Exception ex)
        {
            Log.e(TAG, "[Exception] Refresh(boolean bReal)");
            ex.printStackTrace();
            return -101;
        }
        return errcode;
    }

    /**
     * Out-of-range values return -300 without sending anything; otherwise the device's integer
     * reply is passed through, and an exception yields -100000.
     */
    public int ctrlLEDBrightness(byte hBrightness) {
        try {
            if (!DataClasses.AirQualityData.Device.LEDBrightness.checkRange(hBrightness)) {
                // Formatting a Byte with %X prints it unsigned, so -1 appears as 0xFF.
                Log.w(TAG, "[ctrlLEDBrightness] Param : hBrightness out of range !!! -> " + String.format("0x%02X", hBrightness));
                return -300;
            } else {
                return SendNReadCMD_int("SINKCTRL", "ctrlLEDBrightness", hBrightness, 0, 0, 0, 0);
            }
        } catch (Exception e) {
            Log.e(TAG, "[Exception] ctrlLEDBrightness(byte hBrightness)");
            e.printStackTrace();
            return -100000;
        }
    }

    /**
     * Same pattern as ctrlLEDBrightness: a range check against FanMode, then a SINKCTRL command
     * carrying the mode, with the same -300 and -100000 results.
     */
    public int ctrlFanMode(byte hMode) {
        try {
            if (!DataClasses.AirQualityData.Device.FanMode.checkRange(hMode)) {
                Log.w(TAG, "[ctrlFanMode] Param : hMode out of range !!! -> " + String.format("0x%02X", hMode));
                return -300;
            } else {
                return SendNReadCMD_int("SINKCTRL", "ctrlFanMode", hMode, 0, 0, 0, 0);
            }
        } catch (Exception e) {
            Log.e(TAG, "[Exception] ctrlFanMode(byte hMode)");
            e.printStackTrace();
            return -100000;
        }
    }

}
