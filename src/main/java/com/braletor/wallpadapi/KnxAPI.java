/*
 * Drives a KNX distribution board through request/response commands sent with the inherited
 * SendNReadCMD_str and SendNReadCMD_int calls. Replies are semicolon-separated strings whose first
 * field is SUCCESS, or otherwise an error code in the second field. Refresh pulls the master
 * controller, the living-room meter, each bad-room meter and each light switch. The Parsing_
 * methods turn each reply into a new object stored in the public data snapshot. Per-room counts
 * come from one GetEnergyMeterCount reply that EmCountData_Load caches in EmCountData; the
 * constructor, Refresh and IndexRangeCheck load it before they size arrays or check indexes.
 * Control methods send SINKCTRL commands, some only after index and 1-to-10 dimming/color checks,
 * and return ints where -300 marks a bad argument, -101 missing counts or reply, and -100000 a
 * parse exception.
 */
package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.commons.APIErrorCode;
import com.braletor.commons.KNX_DataClasses;
import com.braletor.wallpaddevservice.DevCtrCMD;

/**
 * Relies on the inherited fields ErrorCode, DevctrCMD and TitleStr, which the constructor sets
 * before any command is sent.
 */
public class KnxAPI extends WallPadDevAPI
{
    private final String TAG = "KnxAPI";
    /**
     * Because this is false, DebugLogOutput writes nothing, though callers still build their
     * message strings.
     */
    private final boolean DEBUG_LOG_ON = false;

    /**
     * Index 15 (0x0F, as in SdbAPI) is reserved for the living-room meter. IndexRangeCheck treats
     * every other em index as a bad-room meter, which must be below the bad-room count.
     */
    public static byte EM_INDEX_LIVING = 0x0F;
    /**
     * Equal to EM_INDEX_LIVING, so the first test in IndexRangeCheck admits 0 through 15, living
     * index included; the bad-room count is checked afterwards.
     */
    public static byte MAX_EM_COUNT = 15;
    /**
     * Used as an exclusive bound, so light indexes 0 to 3 pass the fixed check before the
     * per-meter light count is applied.
     */
    public static byte MAX_LIGHT_COUNT = 4;
    /**
     * Exclusive bound as well: concent indexes 0 to 3 pass the fixed check, then the per-meter
     * concent count decides.
     */
    public static byte MAX_CONCENT_COUNT = 4;

    /**********************************************************************************
     * Define...
     **********************************************************************************/
    public static class EM_TYPE
    {
        /**
         * Sent as the second command argument on refresh, and used by the parsers to choose which
         * light array to fill and where to store the result.
         */
        public static byte LIVING_ENERGY_METER = 0;
        public static byte BAD_ENERGY_METER = 1;
        public static byte LIGHT_SWITCH = 2;

        /**
         * Accepts exactly 0, 1 and 2; any negative byte or 3 and above gives false.
         */
        public static boolean CheckRange(byte _type)
        {
            if (_type < 0 || _type > LIGHT_SWITCH) return false;
            return true;
        }

        public static String ToString(byte _type)
        {
            // Uses the same 0-to-2 bound as CheckRange; for example, 1 gives "ENERGY_METER TYPE
            // #1".
            if (_type >= 0 && _type <= LIGHT_SWITCH) return "ENERGY_METER TYPE #" + _type;
            else return "UnDefined";
        }
    }

    public static class DEVICE_INDEX
    {
        /**
         * Accepted only by Refresh, and only together with an em index of -1.
         */
        public static byte ALL = -1;

        /**
         * Shares the value 0 with the first meter index, so CheckRange and ToString treat it as
         * meter #0.
         */
        public static byte ENERGY_METER = 0x00;
        public static byte MASTER_CONT  = 0x10;

        /**
         * Outside both CheckRange and ToString, so ToString gives "UnDefined" for it.
         */
        public static byte LIGHT_SWITCH = 0x30;

        /**
         * True for 0 through 15 and for 0x10; for example, -1 (ALL) and 0x30 (LIGHT_SWITCH) both
         * give false.
         */
        public static boolean CheckRange(byte _index)
        {
            if (_index >= 0 && _index <= EM_INDEX_LIVING) return true;
            else if (_index == MASTER_CONT) return true;
            return false;
        }

        public static String ToString(byte _index)
        {
            // Mirrors CheckRange: 3 gives "ENERGY_METER #3", 0x10 gives "MASTER_CONT", anything
            // else "UnDefined".
            if (_index >= 0 && _index <= EM_INDEX_LIVING) return "ENERGY_METER #" + _index ;
            else if (_index == MASTER_CONT)   return "MASTER_CONT";
            return "UnDefined";
        }
    }

    /**********************************************************************************
     * Inner Class...
     **********************************************************************************/
    public static class Data
    {
        /**
         * Both counts are copied from EmCountData in EmCountData_Load whenever the counts are
         * fetched.
         */
        public byte BadRoom_Em_Count     = 0;
        public byte Light_Switch_Count     = 0;

        /**
         * Replaced as a whole by Parsing_MasterCont on a successful reply, and null until the
         * first one.
         */
        public KNX_DataClasses.MasterControllerClass        MasterController    = null;
        public KNX_DataClasses.EnergyMeterClass             LivingRoom_EnergyMeter    = null;
        /**
         * Allocated once in EmCountData_Load with the bad-room count as its length, then indexed
         * by em index; it keeps that first length afterwards.
         */
        public KNX_DataClasses.EnergyMeterClass[]           BadRoom_EnergyMeter    = null;
        /**
         * Allocated once with the light-switch count as its length, and filled per switch index by
         * Parsing_LightSwitch.
         */
        public KNX_DataClasses.LightSwithcClass[]           Light_Switch    = null;
    }

    /**
     * Holds the layout read by GetEnergyMeterCount; the per-meter arrays are parallel and indexed
     * by bad-room em index.
     */
    private class EmCountDataClass
    {
        public byte LivingRoom_Em_LightCount = 0;
        public byte LivingRoom_Em_ConcentCount = 0;

        /**
         * Always above zero once stored, because GetEnergyMeterCount rejects a count of zero or
         * less.
         */
        public byte BadRoom_Em_Count     = 0;
        public byte[] BadRoom_Em_LightCount   = null;
        public byte[] BadRoom_Em_ConcentCount   = null;

        /**
         * Above zero once stored, for the same reason; it bounds the light-switch loops in
         * Refresh.
         */
        public byte LightSwitch_Count     = 0;
        public byte[] LightSwitch_LightCount   = null;
    }

    /**********************************************************************************
     * Inner Variable...
     **********************************************************************************/
    public Data data;
    /**
     * Null until the first successful GetEnergyMeterCount, and set back to null when a later reply
     * is an error or fails to parse.
     */
    private EmCountDataClass EmCountData;

    /**********************************************************************************
     * Function...
     **********************************************************************************/
    public KnxAPI(DevCtrCMD _devctrcmd)
    {
        DebugLogOutput("KnxAPI create " + _devctrcmd);

        // Created before the count load because GetEnergyMeterCount may store a device error code
        // in it.
        ErrorCode = new APIErrorCode();

        DevctrCMD = _devctrcmd;
        TitleStr = "KNX_DISTRIBUTION_BD";

        // Must exist before EmCountData_Load, which writes counts and arrays into it.
        data = new Data();

        // A failure here is only logged, leaving EmCountData null; the next Refresh or
        // IndexRangeCheck tries the load again.
        int loadresult = EmCountData_Load();
        if (loadresult < 0)
        {
            Log.w(TAG, "[create] EmCountData_Load Error (ret:"+loadresult+")");
        }
    }

    /**********************************************************************************
     * Common Function start...
     **********************************************************************************/
    // data Update...
    public int Refresh(byte _deviceIndex, byte _emIndex)
    {
        // Returns 0 on success, -101 when counts cannot be loaded, -300 for a bad index pair, -111
        // for a failed step in a multi-device refresh, or a single parser's result as is.
        DebugLogOutput("[Refresh](DeviceIndex:"+_deviceIndex+", EmIndex:"+_emIndex+")");

        int ret = 0;
        String retData = null;

        // RangeCheck...
        if (_deviceIndex == DEVICE_INDEX.ALL || _deviceIndex == DEVICE_INDEX.ENERGY_METER || _deviceIndex == DEVICE_INDEX.LIGHT_SWITCH)
        {
            // Loop bounds for meters and switches come from the cached counts, so they are loaded
            // first; MASTER_CONT skips this and works without them.
            int loadresult = EmCountData_Load();
            if (loadresult < 0)
            {
                Log.w(TAG, "[Refresh] EmCountData_Load Error (ret:"+loadresult+")");
                return -101;
            }
        }

        if (_deviceIndex == DEVICE_INDEX.ALL)
        {
            // ALL refreshes every device, so a specific em index makes no sense with it and is
            // rejected.
            if (_emIndex != -1)
            {
                Log.w(TAG, "[Refresh] Param : EmIndex - Out Of Range !!! For DeviceIndex:DEVICE_INDEX.ALL, EmIndex must be define.DEVICE_ALL_OR_NOTHING. "+" (EmIndex:"+_emIndex+")");
                return -300;
            }
        }
        else
        {
            // LIGHT_SWITCH (0x30) fails CheckRange, so it is let through here separately to reach
            // the LIGHT_SWITCH branch below.
            if (_deviceIndex != DEVICE_INDEX.LIGHT_SWITCH && DEVICE_INDEX.CheckRange(_deviceIndex) == false)
            {
                // Device indexes 1 to 15 pass this check but reach the final else below and return
                // -300.
                Log.w(TAG, "[Refresh] Param : DeviceIndex - Out Of Range !!!  (DeviceIndex:"+_deviceIndex+")");
                return -300;
            }
        }

        if (_deviceIndex == DEVICE_INDEX.ENERGY_METER)
        {
            // -1 here means every energy meter, whose bounds come from the loaded counts rather
            // than from IndexRangeCheck.
            if (_emIndex == -1)    {/*Do not check at this time*/}
            else
            {
                // With light and concent set to -1, only the em index is checked: 0 to 15, then
                // the living index or below the bad-room count.
                ret = IndexRangeCheck(_emIndex, (byte)-1, (byte)-1);
                if (ret < 0)
                {
                    Log.w(TAG, "[Refresh] IndexRangeCheck Error (ret:"+ret+")");
                    return ret;
                }
            }
        }

        // Process...
        if (_deviceIndex == DEVICE_INDEX.ALL)
        {
            // Order is master, living meter, bad-room meters, light switches; a failure returns at
            // once, but the parts already parsed stay in data.
            retData = SendNReadCMD_str("NOSINKCTRL", "Refresh", DEVICE_INDEX.MASTER_CONT, 0, 0, 0, 0);
            ret = Parsing_MasterCont(retData);
            if (ret < 0)
            {
                Log.w(TAG, "[Refresh] DEVICE_INDEX.ALL - Parsing_MasterCont Error !!! (iret:"+ret+")");
                return ret;
            }
            // The living meter is requested with index argument 0 but stored under
            // EM_INDEX_LIVING.
            retData = SendNReadCMD_str("NOSINKCTRL", "Refresh", DEVICE_INDEX.ENERGY_METER, EM_TYPE.LIVING_ENERGY_METER, 0, 0, 0);
            ret = Parsing_EnergyMeter(retData, EM_TYPE.LIVING_ENERGY_METER, EM_INDEX_LIVING);
            // Any non-zero result, including a positive device code, becomes -111.
            if (ret != 0)
            {
                Log.w(TAG, "[Refresh] DEVICE_INDEX.ALL - Parsing_EnergyMeter Error !!! (EM_INDEX_LIVING) (iret:"+ret+")");
                return -111;
            }
            // i is declared outside the loop so the check after it can tell whether the loop ended
            // early.
            int i = 0;
            for (i = 0; i<EmCountData.BadRoom_Em_Count; i++)
            {
                retData = SendNReadCMD_str("NOSINKCTRL", "Refresh", DEVICE_INDEX.ENERGY_METER, EM_TYPE.BAD_ENERGY_METER, (byte) i, 0, 0);
                ret = Parsing_EnergyMeter(retData, EM_TYPE.BAD_ENERGY_METER, (byte) i);
                if (ret != 0)
                {
                    break;
                }
            }
            // A break leaves i at the failing index; with 3 meters and a failure at index 1, i is
            // 1, which is below 3, so -111 is returned after meter 0 was stored.
            if (i < EmCountData.BadRoom_Em_Count)
            {
                Log.w(TAG, "[Refresh] DEVICE_INDEX.ALL - Parsing_EnergyMeter Error !!! (i:"+i+")");
                return -111;
            }
            // Same early-exit pattern as the meter loop, bounded by the cached light-switch count.
            for (i = 0; i<EmCountData.LightSwitch_Count; i++)
            {
                retData = SendNReadCMD_str("NOSINKCTRL", "Refresh", DEVICE_INDEX.LIGHT_SWITCH, EM_TYPE.LIGHT_SWITCH, (byte) i, 0, 0);
                ret = Parsing_LightSwitch(retData,  EM_TYPE.LIGHT_SWITCH, (byte) i);
                if (ret != 0)
                {
                    break;
                }
            }
            if (i < EmCountData.LightSwitch_Count)
            {
                Log.w(TAG, "[Refresh] DEVICE_INDEX.ALL - Parsing_LightSwitch Error !!! (i:"+i+")");
                return -111;
            }
        }
        else if (_deviceIndex == DEVICE_INDEX.MASTER_CONT)
        {
            // Returns the parser's result directly, so a device error code is passed through
            // unchanged.
            retData = SendNReadCMD_str("NOSINKCTRL", "Refresh", _deviceIndex, 0, 0, 0, 0);
            ret = Parsing_MasterCont(retData);
            return ret;
        }
        else if (_deviceIndex == DEVICE_INDEX.ENERGY_METER)
        {
            // All meters are refreshed: the living meter first, then each bad-room meter in index
            // order.
            if (_emIndex == -1)
            {
                retData = SendNReadCMD_str("NOSINKCTRL", "Refresh", DEVICE_INDEX.ENERGY_METER, EM_TYPE.LIVING_ENERGY_METER, 0, 0, 0);
                ret = Parsing_EnergyMeter(retData, EM_TYPE.LIVING_ENERGY_METER, EM_INDEX_LIVING);
                if (ret != 0)
                {
                    Log.w(TAG, "[Refresh] DEVICE_INDEX.ALL - Parsing_EnergyMeter Error !!! (EM_INDEX_LIVING) (iret:"+ret+")");
                    return -111;
                }
                int i = 0;
                for (i = 0; i<EmCountData.BadRoom_Em_Count; i++)
                {
                    retData = SendNReadCMD_str("NOSINKCTRL", "Refresh", DEVICE_INDEX.ENERGY_METER, EM_TYPE.BAD_ENERGY_METER, (byte) i, 0, 0);
                    ret = Parsing_EnergyMeter(retData, EM_TYPE.BAD_ENERGY_METER, (byte) i);
                    if (ret != 0)
                    {
                        break;
                    }
                }
                if (i < EmCountData.BadRoom_Em_Count)
                {
                    Log.w(TAG, "[Refresh] DEVICE_INDEX.ENERGY_METER - Parsing_EnergyMeter Error !!! (i:"+i+")");
                    return -111;
                }
            }
            else
            {
                // One meter is requested as a bad-room meter and stored at
                // BadRoom_EnergyMeter[_emIndex]; an index outside that array makes the parser
                // catch the exception and return -100000.
                retData = SendNReadCMD_str("NOSINKCTRL", "Refresh", DEVICE_INDEX.ENERGY_METER, EM_TYPE.BAD_ENERGY_METER, _emIndex, 0, 0);
                ret = Parsing_EnergyMeter(retData, EM_TYPE.BAD_ENERGY_METER, _emIndex);
                return ret;
            }
        }
        else if (_deviceIndex == DEVICE_INDEX.LIGHT_SWITCH)
        {
            // All light switches are refreshed; there is no single-switch form.
            int i = 0;
            for (i = 0; i<EmCountData.LightSwitch_Count; i++)
            {
                retData = SendNReadCMD_str("NOSINKCTRL", "Refresh", DEVICE_INDEX.LIGHT_SWITCH, EM_TYPE.LIGHT_SWITCH, (byte) i, 0, 0);
                ret = Parsing_LightSwitch(retData, EM_TYPE.LIGHT_SWITCH, (byte) i);
                if (ret != 0)
                {
                    break;
                }
            }
            if (i < EmCountData.LightSwitch_Count)
            {
                Log.w(TAG, "[Refresh] DEVICE_INDEX.ALL - Parsing_LightSwitch Error !!! (i:"+i+")");
                return -111;
            }
        }
        else
        {
            // Reached by device indexes that CheckRange accepts but no branch handles, such as 1
            // to 15.
            Log.w(TAG, "[Refresh] Param (Index) Out Of Range #2 !!! ("+_deviceIndex+")");
            return -300;
        }

        // Also reached after a full ALL, ENERGY_METER (-1) or LIGHT_SWITCH refresh with no step
        // failing.
        return 0;
    }

    /**
     * Returns 0 on success, -101 for a null or short error reply, -2 when the version block is
     * rejected, the device's own code on an error reply, or -100000 on any parse exception.
     */
    private int Parsing_MasterCont(String _ret)
    {
        DebugLogOutput("[Parsing_MasterCont] START - (ret:"+_ret+")");
        
        // Never changed, so reaching the end means success and returns 0.
        int ret = 0;
        
        try
        {
            if (_ret == null)
            {
                Log.w(TAG, "[Parsing_MasterCont]" + " ret return value is null !!!");
                return -101;
            }
            
            // Fields are positional, so the order of reads below must match the reply exactly.
            String[] retData = _ret.split(";");
            DebugLogOutput("[Parsing_MasterCont] Parsing Length = " + retData.length);
            
            if (retData == null)
            {
                Log.w(TAG, "[Parsing_MasterCont]" + " retData value is null !!!");
                return -101;
            }
            
            if (retData[0].equals("SUCCESS") == false)
            {
                // Field 1 is parsed as an int twice; a non-numeric value throws and ends in the
                // catch with -100000.
                if (retData.length >= 2)
                {
                    Log.w(TAG, "[Parsing_MasterCont] retData[0] No Success #1 (" + Integer.parseInt(retData[1]) + ")");
                    return Integer.parseInt(retData[1]);
                }
                else
                {
                    Log.w(TAG, "[Parsing_MasterCont] retData[0] No Success #2 (" + retData[0] + ")");
                    return -101;
                }
            }
            else
            {
                // Layout: 0 status, 1 install, 2 to 9 version, 10 to 12 counts, 13 to 17 fault
                // flags, 18 to 20 status bytes, so 21 fields in all.
                int _i = 1;
                KNX_DataClasses.MasterControllerClass MasterController = new KNX_DataClasses.MasterControllerClass();

                // Boolean.parseBoolean does not throw; only "true", ignoring case, gives true, so
                // a wrong field reads as false.
                MasterController.Info.Install = Boolean.parseBoolean(retData[_i++]);
                // the version block takes 8 fields
                if (MasterController.Info.Version.setData(retData, _i)) _i += 8;
                else return -2;
                // Byte.parseByte throws for non-numeric text or values outside -128 to 127, and a
                // missing field throws an index exception; both end in -100000.
                MasterController.Info.Liv_EnergyMeterCount = Byte.parseByte(retData[_i++]);
                MasterController.Info.Bad_EnergyMeterCount = Byte.parseByte(retData[_i++]);
                MasterController.Info.Light_SwitchCount = Byte.parseByte(retData[_i++]);

                MasterController.Data.PowerFault_Status = Boolean.parseBoolean(retData[_i++]);
                MasterController.Data.Fault_KnxGwComm = Boolean.parseBoolean(retData[_i++]);
                MasterController.Data.Fault_KnxGwSet = Boolean.parseBoolean(retData[_i++]);
                MasterController.Data.Fault_EmComm = Boolean.parseBoolean(retData[_i++]);
                MasterController.Data.Fault_LightSwitchComm = Boolean.parseBoolean(retData[_i++]);

                MasterController.Data.OutingStatus = Byte.parseByte(retData[_i++]);
                MasterController.Data.BatchOffStatus = Byte.parseByte(retData[_i++]);
                MasterController.Data.AllConcentStatus = Byte.parseByte(retData[_i++]);

                // Assigned only after every field parsed, so a failed reply leaves the previous
                // snapshot in place.
                data.MasterController = MasterController;
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "[Parsing_MasterCont]" + " Exception Error");
            e.printStackTrace();
            return -100000;
        }
        
        return ret;
    }

    /**
     * Builds one meter object from the reply and stores it by type; it returns 0, -101, -2, the
     * device's code, or -100000 on a parse exception.
     */
    private int Parsing_EnergyMeter(String _ret, byte _type, byte _index)
    {
        DebugLogOutput("[Parsing_EnergyMeter] START - (ret:"+_ret+")");
        
        int ret = 0;

        // Declared outside the try so the catch can log how far the parse got.
        int _i = 0;
        try
        {
            if (_ret == null)
            {
                Log.w(TAG, "[Parsing_EnergyMeter]" + " ret return value is null !!!");
                return -101;
            }
            
            String[] retData = _ret.split(";");
            DebugLogOutput("[Parsing_EnergyMeter] Parsing Length = " + retData.length);
            
            if (retData == null)
            {
                Log.w(TAG, "[Parsing_EnergyMeter]" + " retData value is null !!!");
                return -101;
            }
            
            if (retData[0].equals("SUCCESS") == false)
            {
                if (retData.length >= 2)
                {
                    Log.w(TAG, "[Parsing_EnergyMeter] retData[0] No Success #1 (" + Integer.parseInt(retData[1]) + ")");
                    return Integer.parseInt(retData[1]);
                }
                else
                {
                    Log.w(TAG, "[Parsing_EnergyMeter] retData[0] No Success #2 (" + retData[0] + ")");
                    return -101;
                }
            }
            else
            {
                KNX_DataClasses.EnergyMeterClass EnergyMeter = new KNX_DataClasses.EnergyMeterClass();
                // Fixed header: 1 install, 2 to 9 version, 10 light count, 11 to 14 light-type
                // counts, 15 concent count, 16 to 19 fault flags, so the lights start at field 20.
                _i = 1;

                EnergyMeter.Info.Install = Boolean.parseBoolean(retData[_i++]);
                // the version block takes 8 fields
                if (EnergyMeter.Info.Version.setData(retData, _i)) _i += 8;
                else return -2;
                EnergyMeter.Info.LightCount = Byte.parseByte(retData[_i++]);
                EnergyMeter.Info.LightType_1 = Byte.parseByte(retData[_i++]);  // Type #1 Count
                EnergyMeter.Info.LightType_2 = Byte.parseByte(retData[_i++]);  // Type #2 Count
                EnergyMeter.Info.LightType_3 = Byte.parseByte(retData[_i++]);  // Type #3 Count
                EnergyMeter.Info.LightType_4 = Byte.parseByte(retData[_i++]);  // Type #4 Count
                EnergyMeter.Info.ConcentCount = Byte.parseByte(retData[_i++]);

                // Called with the parsed counts before the loops below, which index Concent,
                // LivingLight and BadLight up to those counts.
                EnergyMeter.Data.setConcent(EnergyMeter.Info.ConcentCount);
                if (_type == EM_TYPE.LIVING_ENERGY_METER) EnergyMeter.Data.setLivingLight(EnergyMeter.Info.LightCount);
                else if (_type == EM_TYPE.BAD_ENERGY_METER) EnergyMeter.Data.setBadLight(EnergyMeter.Info.LightCount);

                EnergyMeter.Data.CommFault = Boolean.parseBoolean(retData[_i++]);
                EnergyMeter.Data.AlmostSenFault = Boolean.parseBoolean(retData[_i++]);
                EnergyMeter.Data.WifiModuleFault = Boolean.parseBoolean(retData[_i++]);
                EnergyMeter.Data.TempSenFault = Boolean.parseBoolean(retData[_i++]);

                // Each light takes 8 fields, four install/support flags then fault, on/off,
                // dimming and color; two lights use fields 20 to 35.
                for (int i = 0; i<EnergyMeter.Info.LightCount; i++)
                {
                    if (_type == EM_TYPE.LIVING_ENERGY_METER)
                    {
                        EnergyMeter.Data.LivingLight[i].Info.Install = Boolean.parseBoolean(retData[_i++]);
                        EnergyMeter.Data.LivingLight[i].Info.Support.OnOff = Boolean.parseBoolean(retData[_i++]);
                        EnergyMeter.Data.LivingLight[i].Info.Support.Dimming = Boolean.parseBoolean(retData[_i++]);
                        EnergyMeter.Data.LivingLight[i].Info.Support.Color = Boolean.parseBoolean(retData[_i++]);

                        EnergyMeter.Data.LivingLight[i].Data.CommFault = Boolean.parseBoolean(retData[_i++]);
                        EnergyMeter.Data.LivingLight[i].Data.OnOff = Boolean.parseBoolean(retData[_i++]);
                        EnergyMeter.Data.LivingLight[i].Data.Dimming = Byte.parseByte(retData[_i++]);
                        EnergyMeter.Data.LivingLight[i].Data.Color = Byte.parseByte(retData[_i++]);
                    }
                    else if (_type == EM_TYPE.BAD_ENERGY_METER)
                    {
                        EnergyMeter.Data.BadLight[i].Info.Install = Boolean.parseBoolean(retData[_i++]);
                        EnergyMeter.Data.BadLight[i].Info.Support.OnOff = Boolean.parseBoolean(retData[_i++]);
                        EnergyMeter.Data.BadLight[i].Info.Support.Dimming = Boolean.parseBoolean(retData[_i++]);
                        EnergyMeter.Data.BadLight[i].Info.Support.Color = Boolean.parseBoolean(retData[_i++]);

                        EnergyMeter.Data.BadLight[i].Data.CommFault = Boolean.parseBoolean(retData[_i++]);
                        EnergyMeter.Data.BadLight[i].Data.OnOff = Boolean.parseBoolean(retData[_i++]);
                        EnergyMeter.Data.BadLight[i].Data.Dimming = Byte.parseByte(retData[_i++]);
                        EnergyMeter.Data.BadLight[i].Data.Color = Byte.parseByte(retData[_i++]);
                    }
                }

                // Each concent takes 17 fields: install, 8 version, then 8 data values; with two
                // lights and one concent it spans 36 to 52, so the reply needs 53 fields.
                for (int i = 0; i<EnergyMeter.Info.ConcentCount; i++)
                {
                    EnergyMeter.Data.Concent[i].Info.Install = Boolean.parseBoolean(retData[_i++]);
                    if (EnergyMeter.Data.Concent[i].Info.Version.setData(retData, _i)) _i += 8;
                    else return -2;

                    EnergyMeter.Data.Concent[i].Data.CommFault = Boolean.parseBoolean(retData[_i++]);
                    EnergyMeter.Data.Concent[i].Data.CutOffConcent.Status = Byte.parseByte(retData[_i++]);
                    EnergyMeter.Data.Concent[i].Data.CutOffConcent.Mode = Byte.parseByte(retData[_i++]);
                    EnergyMeter.Data.Concent[i].Data.CutOffConcent.NowPw = Double.parseDouble(retData[_i++]);
                    EnergyMeter.Data.Concent[i].Data.CutOffConcent.AccPw = Integer.parseInt(retData[_i++]);
                    EnergyMeter.Data.Concent[i].Data.CutOffConcent.CutOffVal = Double.parseDouble(retData[_i++]);

                    EnergyMeter.Data.Concent[i].Data.AlwaysConcent.NowPw = Double.parseDouble(retData[_i++]);
                    EnergyMeter.Data.Concent[i].Data.AlwaysConcent.AccPw = Integer.parseInt(retData[_i++]);
                }

                // Stored only after the whole reply parsed, so an exception leaves the earlier
                // object for that meter untouched.
                if (_type == EM_TYPE.LIVING_ENERGY_METER)
                {
                    data.LivingRoom_EnergyMeter = EnergyMeter;
                }
                else if (_type == EM_TYPE.BAD_ENERGY_METER)
                {
                    // _index must be below the array length set in EmCountData_Load, or the
                    // exception handler returns -100000.
                    data.BadRoom_EnergyMeter[(int)_index] = EnergyMeter;
                }
            }
        }
        catch (Exception e)
        {
            // _i is the field position reached, which locates the field that failed.
            Log.e(TAG, "[Parsing_EnergyMeter]" + " Exception Error (index:"+_i+")");
            e.printStackTrace();
            return -100000;
        }

        return 0;
    }

    /**
     * Parses one light switch reply; its return codes match those of Parsing_EnergyMeter.
     */
    private int Parsing_LightSwitch(String _ret, byte _type, byte _index)
    {
        DebugLogOutput("[Parsing_LightSwitch] START - (ret:"+_ret+")");
        
        int ret = 0;
        
        int _i = 0;
        try
        {
            if (_ret == null)
            {
                Log.w(TAG, "[Parsing_LightSwitch]" + " ret return value is null !!!");
                return -101;
            }
            
            String[] retData = _ret.split(";");
            DebugLogOutput("[Parsing_LightSwitch] Parsing Length = " + retData.length);
            
            if (retData == null)
            {
                Log.w(TAG, "[Parsing_LightSwitch]" + " retData value is null !!!");
                return -101;
            }
            
            if (retData[0].equals("SUCCESS") == false)
            {
                if (retData.length >= 2)
                {
                    Log.w(TAG, "[Parsing_LightSwitch] retData[0] No Success #1 (" + Integer.parseInt(retData[1]) + ")");
                    return Integer.parseInt(retData[1]);
                }
                else
                {
                    Log.w(TAG, "[Parsing_LightSwitch] retData[0] No Success #2 (" + retData[0] + ")");
                    return -101;
                }
            }
            else
            {
                // Layout: 1 install, 2 to 9 version, 10 light count, 11 to 14 type counts, 15
                // fault flag, then the lights from field 16.
                KNX_DataClasses.LightSwithcClass LightSwich = new KNX_DataClasses.LightSwithcClass();
                _i = 1;

                LightSwich.Info.Install = Boolean.parseBoolean(retData[_i++]);
                // the version block takes 8 fields
                if (LightSwich.Info.Version.setData(retData, _i)) _i += 8;
                else return -2;
                LightSwich.Info.LightCount = Byte.parseByte(retData[_i++]);
                // The light array is set up right after the light count is read and before the
                // type counts, which the loop below needs.
                if (_type == EM_TYPE.LIGHT_SWITCH)  LightSwich.Data.setLightSwitch(LightSwich.Info.LightCount);
                LightSwich.Info.LightType_1 = Byte.parseByte(retData[_i++]);    // Type #1 Count
                LightSwich.Info.LightType_2 = Byte.parseByte(retData[_i++]);    // Type #2 Count
                LightSwich.Info.LightType_3 = Byte.parseByte(retData[_i++]);    // Type #3 Count
                LightSwich.Info.LightType_4 = Byte.parseByte(retData[_i++]);    // Type #4 Count

                LightSwich.Data.CommFault       = Boolean.parseBoolean(retData[_i++]);

                if (_type == EM_TYPE.LIGHT_SWITCH)
                {
                    // Each light takes 4 fields; three lights use fields 16 to 27, so the reply
                    // needs 28 fields.
                    for (byte i=0; i<LightSwich.Info.LightCount; i++)
                    {
                        LightSwich.Data.LightSwitch[i].Info.Install = Boolean.parseBoolean(retData[_i++]);
                        LightSwich.Data.LightSwitch[i].Info.Support.OnOff = Boolean.parseBoolean(retData[_i++]);

                        LightSwich.Data.LightSwitch[i].Data.CommFault = Boolean.parseBoolean(retData[_i++]);
                        LightSwich.Data.LightSwitch[i].Data.OnOff = Boolean.parseBoolean(retData[_i++]);
                    }
                }

                // _index must be below the light-switch count that sized data.Light_Switch, or the
                // catch returns -100000.
                if (_type == EM_TYPE.LIGHT_SWITCH)  data.Light_Switch[_index] = LightSwich;
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "[Parsing_LightSwitch]" + " Exception Error (index:"+_i+")");
            e.printStackTrace();
            return -100000;
        }

        return ret;
    }

    /**********************************************************************************
     * Control Function start...
     **********************************************************************************/
    public int AllLightOnOff(boolean _onoff)
    {
        // Sends 1 for on and 0 for off and returns whatever SendNReadCMD_int returns.
        return SendNReadCMD_int("SINKCTRL", "AllLightOnOff", (_onoff == true ? 1 : 0), 0, 0, 0, 0);
    }

    /**
     * Checks the em and light indexes, then dimming and color in 1 to 10; the first failing
     * check's code is returned and no command is sent.
     */
    public int SetLight(byte _emIndex, byte _lightIndex, boolean _onoff, byte _dimming, byte _color)
    {
        int ret = IndexRangeCheck(_emIndex, _lightIndex, (byte)-1);
        if (ret < 0)
        {
            Log.w(TAG, "[SetLight] IndexRangeCheck Error (ret:"+ret+")");
            return ret;
        }
        if (DimmingNColorRangeCheck(_dimming) == false)
        {
            Log.w(TAG, "[SetLight] Param : Dimming Out Of Range !!! (Dimming:"+_dimming+")");
            return -300;
        }
        if (DimmingNColorRangeCheck(_color) == false)
        {
            Log.w(TAG, "[SetLight] Param : Color Out Of Range !!! (Color:"+_color+")");
            return -300;
        }

        return SendNReadCMD_int("SINKCTRL", "SetLight", _emIndex, _lightIndex, (_onoff == true) ? 1 : 0, _dimming, _color);
    }

    public int SetLightOnOff(byte _emIndex, byte _lightIndex, boolean _onoff)
    {
        // Sends its arguments without a local range check.
        return SendNReadCMD_int("SINKCTRL", "SetLightOnOff", _emIndex, _lightIndex, (_onoff == true) ? 1 : 0, 0, 0);
    }

    public int SetLightSwitchOnOff(byte _index, byte _lightIndex, boolean _onoff)
    {
        // The switch and light indexes are sent as given, with no range check in this method.
        return SendNReadCMD_int("SINKCTRL", "SetLightSwitchOnOff", _index, _lightIndex, (_onoff == true) ? 1 : 0, 0, 0);
    }

    public int SetLivingLightOnOff(byte _lightIndex, boolean _onoff)
    {
        // No index check; the light index and the on/off flag are the first two command arguments.
        return SendNReadCMD_int("SINKCTRL", "SetLivingLightOnOff", _lightIndex, (_onoff == true) ? 1 : 0, 0, 0, 0);
    }

    public int SetLightDimming(byte _lightIndex, byte _dimming)
    {
        // Checks only the fixed bound 0 to 3 and lets -1 through; no meter index is involved.
        if (LightIndexRangeCheck(_lightIndex) == false)
        {
            Log.w(TAG, "[SetLightDimming] LightIndexRangeCheck Error");
            return -300;
        }
        if (DimmingNColorRangeCheck(_dimming) == false)
        {
            Log.w(TAG, "[SetLightDimming] Param : Dimming Out Of Range !!! (Dimming:"+_dimming+")");
            return -300;
        }
        return SendNReadCMD_int("SINKCTRL", "SetLightDimming", _lightIndex, _dimming, 0, 0, 0);
    }

    public int SetLightColor(byte _GeneralIndex, byte _lightIndex, byte _color)
    {
        // _GeneralIndex is checked as an em index, so it goes through the same living and bad-room
        // rules as in SetLight.
        int ret = IndexRangeCheck(_GeneralIndex, _lightIndex, (byte)-1);
        if (ret < 0)
        {
            Log.w(TAG, "[SetLightColor] IndexRangeCheck Error (ret:"+ret+")");
            return ret;
        }
        if (DimmingNColorRangeCheck(_color) == false)
        {
            Log.w(TAG, "[SetLightColor] Param : Color Out Of Range !!! (Color:"+_color+")");
            return -300;
        }
        return SendNReadCMD_int("SINKCTRL", "SetLightColor", _GeneralIndex, _lightIndex, _color, 0, 0);
    }

    public int SetConcentOnOff(byte _emIndex, byte _concentIndex, boolean _onoff)
    {
        // No local check on the meter or concent index.
        return SendNReadCMD_int("SINKCTRL", "SetConcentOnOff", _emIndex, _concentIndex, (_onoff == true) ? 1 : 0, 0, 0);
    }

    public int SetLivingConcentOnOff(byte _concentIndex, boolean _onoff)
    {
        // No local check; the concent index and flag are sent as the first two arguments.
        return SendNReadCMD_int("SINKCTRL", "SetLivingConcentOnOff", _concentIndex, (_onoff == true) ? 1 : 0, 0, 0, 0);
    }

    public int SetConcentMode(byte _emIndex, byte _concentIndex, boolean _mode)
    {
        // Checks the em and concent indexes against the loaded per-meter concent counts before
        // sending.
        int ret = IndexRangeCheck(_emIndex, (byte)-1, _concentIndex);
        if (ret < 0)
        {
            Log.w(TAG, "[SetConcentMode] IndexRangeCheck Error (ret:"+ret+")");
            return ret;
        }
        return SendNReadCMD_int("SINKCTRL", "SetConcentMode", _emIndex, _concentIndex, (_mode == true) ? 1 : 0, 0, 0);
    }

    public int SetLivingConcentMode(byte _concentIndex, boolean _mode)
    {
        // Sends the mode as 1 or 0 with no local index check.
        return SendNReadCMD_int("SINKCTRL", "SetLivingConcentMode", _concentIndex, (_mode == true) ? 1 : 0, 0, 0, 0);
    }

    public int SetConcentCutOff(byte _emIndex, byte _concentIndex)
    {
        // Same checks as SetConcentMode; only the two indexes are sent.
        int ret = IndexRangeCheck(_emIndex, (byte)-1, _concentIndex);
        if (ret < 0)
        {
            Log.w(TAG, "[SetConcentCutOff] IndexRangeCheck Error (ret:"+ret+")");
            return ret;
        }
        return SendNReadCMD_int("SINKCTRL", "SetConcentCutOff", _emIndex, _concentIndex, 0, 0, 0);
    }

    /**********************************************************************************
     * Device range and control check Function...
     **********************************************************************************/
    private int GetEnergyMeterCount()
    {
        // Returns 0 after storing new counts, -101 or -102 for a missing or short reply, -1 for an
        // error reply or a zero count, and -100 on a parse exception.
        String retData = SendNReadCMD_str("NOSINKCTRL", "GetEnergyMeterCount", 0, 0, 0, 0, 0);
        if (retData == null)
        {
            return -101;
        }
        String[] retDatas = retData.split(";");
        if (retDatas == null)
        {
            return -101;
        }
        // At least two fields are required, which also guarantees field 1 for the error path
        // below.
        if (retDatas.length < 2)
        {
            return -102;
        }
        if (retDatas[0].equals("SUCCESS") == true)
        {
            byte _i = 0;
            try
            {
                EmCountDataClass EmCount = new EmCountDataClass();

                // Layout: 1 and 2 living counts, 3 bad-room count N, N light/concent pairs, then
                // switch count M and M light counts; with N 2 and M 1 the reply has 10 fields.
                _i = 1;
                EmCount.LivingRoom_Em_LightCount = Byte.parseByte(retDatas[_i++]);
                EmCount.LivingRoom_Em_ConcentCount = Byte.parseByte(retDatas[_i++]);

                byte _BadRoom_Em_Count = Byte.parseByte(retDatas[_i++]);
                // Returning -1 here leaves both EmCountData and ErrorCode unchanged.
                if (_BadRoom_Em_Count > 0)
                {
                    EmCount.BadRoom_Em_Count = _BadRoom_Em_Count;

                    EmCount.BadRoom_Em_LightCount = new byte[_BadRoom_Em_Count];
                    EmCount.BadRoom_Em_ConcentCount = new byte[_BadRoom_Em_Count];
                    // Reads pairs, so meter i's light count is at 4 + 2i and its concent count is
                    // at 5 + 2i.
                    for (byte i=0; i<_BadRoom_Em_Count; i++)
                    {
                        EmCount.BadRoom_Em_LightCount[i] = Byte.parseByte(retDatas[_i++]);
                        EmCount.BadRoom_Em_ConcentCount[i] = Byte.parseByte(retDatas[_i++]);
                    }
                }
                else
                {
                    Log.w(TAG, "[GetEnergyMeterCount] BadRoom_Em_Count Error ...(Count:"+_BadRoom_Em_Count+")");
                    return -1;
                }

                // Read after the pairs; its position depends on the bad-room count already parsed.
                byte _Light_Switch_Count = Byte.parseByte(retDatas[_i++]);
                if (_Light_Switch_Count > 0)
                {
                    EmCount.LightSwitch_Count = _Light_Switch_Count;

                    EmCount.LightSwitch_LightCount = new byte[_Light_Switch_Count];
                    for (byte i=0; i<_Light_Switch_Count; i++)
                    {
                        EmCount.LightSwitch_LightCount[i] = Byte.parseByte(retDatas[_i++]);
                    }
                }
                else
                {
                    Log.w(TAG, "[GetEnergyMeterCount] Light_Switch_Count Error ...(Count:"+_Light_Switch_Count+")");
                    return -1;
                }

                // Stored only when every field parsed, so a failed parse never leaves a partly
                // filled object here.
                EmCountData = EmCount;
            }
            catch (Exception e)
            {
                Log.e(TAG, "[GetEnergyMeterCount] - [Exception Error] Parse ("+_i+")");
                e.printStackTrace();
                // Cleared so the next EmCountData_Load fetches again.
                EmCountData = null;
                return -100;
            }
            return 0;
        }
        else
        {
            // The device's code is kept in ErrorCode; a non-numeric field 1 throws out of this
            // method.
            ErrorCode.Set_Error_Code(Integer.parseInt(retDatas[1]));
            EmCountData = null;
            return -1;
        }
    }

    /**
     * Fetches counts only when none are cached; stored counts are never zero, so after one success
     * the counts are not fetched again for this instance.
     */
    private int EmCountData_Load()
    {
        if (EmCountData == null || EmCountData.BadRoom_Em_Count == 0)
        {
            int ret = GetEnergyMeterCount();
            if (ret < 0)
            {
                Log.w(TAG, "[IndexRangeCheck] - GetEnergyMeterCount Error#1 !!!(ret:"+ret+")");
                return -101;
            }
            // Copied into data only on a fetch, so the public counts match the cached ones.
            data.BadRoom_Em_Count = EmCountData.BadRoom_Em_Count;
            data.Light_Switch_Count = EmCountData.LightSwitch_Count;
        }

        // Arrays are allocated only when null, so they keep the length of the first counts loaded.
        if (data.BadRoom_EnergyMeter == null) data.BadRoom_EnergyMeter = new KNX_DataClasses.EnergyMeterClass[EmCountData.BadRoom_Em_Count];
        if (data.Light_Switch == null) data.Light_Switch = new KNX_DataClasses.LightSwithcClass[EmCountData.LightSwitch_Count];

        return 0;
    }

    /**
     * Runs the fixed bounds first, then loads counts and checks against the real per-meter sizes;
     * -1 for light or concent skips that check.
     */
    private int IndexRangeCheck(byte _emIndex, byte _lightIndex, byte _concentIndex)
    {
        if (_emIndex < 0 || _emIndex > MAX_EM_COUNT)
        {
            Log.w(TAG, "[IndexRangeCheck] - Param : EmIndex - Default Check Error !!!(EmIndex:"+_emIndex+")");
            return -300;
        }

        if (_lightIndex != -1)
        {
            if (_lightIndex < 0 || _lightIndex >= MAX_LIGHT_COUNT)
            {
                Log.w(TAG, "[IndexRangeCheck] - Param : LightIndex - Default Check Error !!!(LightIndex:"+_lightIndex+")");
                return -300;
            }
        }

        if (_concentIndex != -1)
        {
            if (_concentIndex < 0 || _concentIndex >= MAX_CONCENT_COUNT)
            {
                Log.w(TAG, "[IndexRangeCheck] - Param : ConcentIndex - Default Check Error !!!(ConcentIndex:"+_concentIndex+")");
                return -300;
            }
        }

        // Loaded after the cheap checks, so an out-of-range argument fails without a device round
        // trip.
        int loadresult = EmCountData_Load();
        if (loadresult < 0)
        {
            Log.w(TAG, "[IndexRangeCheck] EmCountData_Load Error (ret:"+loadresult+")");
            return -101;
        }

        // The living index uses the living counts; every other index is treated as a bad-room
        // meter.
        if (_emIndex == EM_INDEX_LIVING)
        {
            if (_lightIndex != -1)
            {
                byte LightCount = EmCountData.LivingRoom_Em_LightCount;
                if (_lightIndex < LightCount)
                {}
                else
                {
                    Log.w(TAG, "[IndexRangeCheck] - Param : LivingRoom LightIndex - Out Of Range !!!(LightIndex:"+_lightIndex+", LightCount:"+LightCount+")");
                    return -300;
                }
            }
            if (_concentIndex != -1)
            {
                byte ConcentCount = EmCountData.LivingRoom_Em_ConcentCount;
                if (_concentIndex < ConcentCount)
                {}
                else
                {
                    Log.w(TAG, "[IndexRangeCheck] - Param : LivingRoom ConcentIndex - Out Of Range !!!(ConcentIndex:"+_concentIndex+", ConcentCount:"+ConcentCount+")");
                    return -300;
                }
            }
        }
        else
        {
            // With 2 bad-room meters, index 2 gives -300; index 1 with light count 3 rejects light
            // index 3.
            if (_emIndex < EmCountData.BadRoom_Em_Count)
            {
                if (_lightIndex != -1)
                {
                    byte LightCount = EmCountData.BadRoom_Em_LightCount[_emIndex];
                    if (_lightIndex < LightCount)
                    {}
                    else
                    {
                        Log.w(TAG, "[IndexRangeCheck] - Param : BadRoom LightIndex - Out Of Range !!!(LightIndex:"+_lightIndex+", LightCount:"+LightCount+")");
                        return -300;
                    }
                }
                if (_concentIndex != -1)
                {
                    byte ConcentCount = EmCountData.BadRoom_Em_ConcentCount[_emIndex];
                    if (_concentIndex < ConcentCount)
                    {}
                    else
                    {
                        Log.w(TAG, "[IndexRangeCheck] - Param : BadRoom ConcentIndex - Out Of Range !!!(ConcentIndex:"+_concentIndex+", ConcentCount:"+ConcentCount+")");
                        return -300;
                    }
                }
            }
            else
            {
                Log.w(TAG, "[IndexRangeCheck] - Param : EmIndex - Out Of Range !!!(EmIndex:"+_emIndex+", BadRoom_Em_Count:"+EmCountData.BadRoom_Em_Count+")");
                return -300;
            }
        }
        return 0;
    }

    /**
     * Only -1 or 0 to 3 pass; no per-meter count is consulted.
     */
    private boolean LightIndexRangeCheck(byte _lightIndex)
    {
        if (_lightIndex != -1)
        {
            if (_lightIndex < 0 || _lightIndex >= MAX_LIGHT_COUNT)
            {
                Log.w(TAG, "[IndexRangeCheck] - Param : LightIndex - Default Check Error !!!(LightIndex:"+_lightIndex+")");
                return false;
            }
        }

        return true;
    }

    /*
     * Dimming range check function...
     * _param  : _value("Dimming" or "Color" Value)
     */
    private boolean DimmingNColorRangeCheck(byte _value)
    {
        // Accepts 1 to 10 inclusive; 0, negatives and 11 or more give false.
        if (_value >= 1 && _value <= 10)    return true;
        return false;
    }

    private void DebugLogOutput(String _log)
    {
        // Writes at info level, and only when DEBUG_LOG_ON is true.
        if (DEBUG_LOG_ON) Log.i(TAG, _log);
    }
}
