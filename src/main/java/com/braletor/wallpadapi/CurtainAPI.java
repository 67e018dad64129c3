/*
 * Sends curtain control commands through a DevCtrCMD instance and keeps a cache of curtain state
 * for each slot. Refresh sends a Refresh command for one slot or for all 15 slots. ProcResult
 * parses each reply and stores one CurtainCtrl at the index the reply reports, creating the
 * 15-entry Data.Device array on first use. setUnitCurtainStatus sends a SINKCTRL status command,
 * but only for an index whose cache entry exists, so a successful Refresh must run first. Each
 * public call rewrites the shared TitleStr to choose living-room or room curtains.
 */
package com.braletor.wallpadapi;

import android.util.Log;

import com.braletor.commons.DataClasses;
import com.braletor.wallpaddevservice.DevCtrCMD;
import com.util.LogUtil;

/**
 * 커튼 API
 *
 */
public class CurtainAPI extends WallPadDevAPI {

    private final String TAG = "CurtainAPI";
    private final boolean DEBUG_LOG_ON = true;

    int MAX_DEVICE_CNT = 8;
    int MAX_CURTAIN_CNT = 15;

    /**
     * Holds the cached state; Device stays null until the first SUCCESS reply is parsed.
     */
    public Data data;
    public static class Data {
        public DataClasses.CurtainCtrl[] Device = null;
        public Data() {
            Device = null;
        }
    }

    /**
     * Starts on living-room curtains with an empty cache.
     */
    public CurtainAPI(DevCtrCMD instance) {
        if(DEBUG_LOG_ON){ DebugLogOutput("CurtainAPI create " + instance); }

        DevctrCMD = instance;
        TitleStr = "CURTAINLIVINGROOMCTRL";
        data = new Data();
    }

    private void DebugLogOutput(String logStr) {
        if(DEBUG_LOG_ON){
            String logMsg = logStr;
            Log.d(TAG, logMsg);
        }
    }

    // region Refresh
    public int Refresh(boolean bLivingRoom, byte Index, boolean isSendPkt) {

        // -1 and 0xFF are the same byte value, so -1 passes this check and selects the all-slots
        // branch below; any other value must be 0 to 14, otherwise the method returns -300.
        if( (Index != -1 ) && (Index < 0 || Index >= MAX_CURTAIN_CNT) ) {
            Log.w(TAG, "[Refresh] Param - Index Out Of Range !!! (Index:" + String.format("0x%02X",Index) + ")");
            return -300;
        }

        String SubCMD = "Refresh";				// 기능
        String MainCMD = isSendPkt ? "SINKCTRL" : "NOSINKCTRL";		// 대분류
        TitleStr = bLivingRoom? "CURTAINLIVINGROOMCTRL":"CURTAINROOMCTRL";

        String ret = "";
        // Refreshes every slot from 0 to 14 in order, continuing past failed replies. It returns
        // the first failure result, or 0 when every slot succeeded.
        if(Index == (byte) 0xFF)
        {
            int result = 0;
            for(int i = 0 ; i < MAX_CURTAIN_CNT; i++)
            {
                ret = SendNReadCMD_str(MainCMD, SubCMD, i, 0, 0, 0, 0);
                int slotResult = ProcResult(ret);
                if(slotResult < 0 && result == 0) {
                    result = slotResult;
                }
            }

            return result;
        }
        else
        {
            ret = SendNReadCMD_str(MainCMD, SubCMD, Index, 0, 0, 0, 0);
            return ProcResult(ret);
        }
    }
    // endregion

    // region Refresh - Parsing
    private int ProcResult(String strResult) {
        if(DEBUG_LOG_ON){ DebugLogOutput("ProcResult : " + strResult); }
        try {
            String[] retData = strResult.split(";");

            if( retData == null ) {
                return -101;
            } else if( retData[0].equals("FAIL") ) {
                // A FAIL reply carries its error code in the second field, and that code is
                // returned as it is; a missing or non-numeric code throws and is caught, giving
                // -1.
                return Integer.parseInt( retData[1] );
            } else if( false == retData[0].equals("SUCCESS") ) {
                return -1;
            }

            // After SUCCESS the reply lists the index and the installed flag, then for an
            // installed unit its group ID, curtain ID, status and error status; for example,
            // "SUCCESS;3;true;1;2;0;0" stores an installed curtain in slot 3 with group 1 and ID
            // 2.
            int index = 1;
            final byte hRequestIndex = Byte.parseByte(retData[index++]);
            final boolean bInstall   = Boolean.parseBoolean(retData[index++]);

            DataClasses.CurtainCtrl Device = new DataClasses.CurtainCtrl();

            if(bInstall) {
                Device.info.bInstall   = bInstall;
                Device.curtain.setCurtainGroupID  ( Byte.parseByte(retData[index++]) );
                Device.curtain.setCurtainID       ( Byte.parseByte(retData[index++]) );
                Device.curtain.setCurtainStatus   ( Byte.parseByte(retData[index++]) );
                Device.curtain.setErrorStatus     ( Byte.parseByte(retData[index++]) );
            } else {
                Device.info.bInstall = false;
            }

            // Allocated once, on the first successful reply, with every slot filled by an empty
            // CurtainCtrl so that later index checks see non-null entries.
            if(data.Device == null) {
                data.Device = new DataClasses.CurtainCtrl[MAX_CURTAIN_CNT];
                for (int i = 0; i < data.Device.length; i++) {
                    data.Device[i] = new DataClasses.CurtainCtrl();
                }
            }

            // An index outside 0 to 14 throws ArrayIndexOutOfBoundsException here; it is caught
            // below and returns -1, leaving the cache unchanged.
            data.Device[hRequestIndex] = Device;

            return 0;
        }
        catch(RuntimeException re) {
            LogUtil.errorLogInfo("", TAG, re);
            return -1;
        }
        catch(Exception e) {
            Log.e(TAG, "[Exception Error] ProcResult");
            LogUtil.errorLogInfo("", TAG, e);
            return -1;
        }
    }
    // endregion

    // region SetUnitStatus : 커튼 개폐 제어
    public int setUnitCurtainStatus(boolean bLivingRoom, byte Index, byte status) {

        // Returns -2 before any Refresh has filled the cache, because a null Device array makes
        // the check throw and return false.
        if(!checkDeviceIndexRange(Index)) {
            Log.w(TAG, "[setEntireCircuitStatus] Param - Index  : Out Of Range (Index:" + Index + ")");
            return -2;
        }

        TitleStr = bLivingRoom? "CURTAINLIVINGROOMCTRL":"CURTAINROOMCTRL";

        String SubCMD = "setUnitCurtainStatus";
        String MainCMD = "SINKCTRL"; // 대분류
        // The result comes straight from SendNReadCMD_int, and the cached Device entry is not
        // updated here.
        return SendNReadCMD_int(MainCMD, SubCMD, Index, status, 0, 0, 0);
    }
    // endregion

    // region Index - Range Check
    private boolean checkDeviceIndexRange(byte Index){
        try {
            // Once the array exists every entry is non-null, so after any successful Refresh this
            // check reduces to the 0 to 14 range test.
            return (Index >= 0 && Index < MAX_CURTAIN_CNT) && (data.Device[Index] != null ) ;	//0이상 15미만
        }
        catch(RuntimeException re) {
            LogUtil.errorLogInfo("", TAG, re);
            return false;
        }
        catch(Exception e) {
            Log.e(TAG, "[Exception Error] checkDeviceIndexRange");
            LogUtil.errorLogInfo("", TAG, e);
            return false;
        }
    }
    // endregion
}
