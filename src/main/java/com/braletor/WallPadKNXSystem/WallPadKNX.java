/*
 * Reads and reports the alarm state of six KNX devices, indexed 0 to 5 by the DEVICE_ constants.
 * GetHeartBeatAlarmStatus reads a status text and a cause text for one index from
 * WallpadStatusData. It writes them onto the matching KNX_HEARTBEAT constant, so the enum
 * constants act as shared mutable state holding the last values read for each device.
 * BR_SendKNXDeviceEvent works the other way: it validates a device, status and cause code, turns
 * the cause code into its STR_CAUSE_ text and sends a WALLPAD_NOTIFY broadcast with KIND 1302
 * through the Context given to the constructor.
 */
package com.braletor.WallPadKNXSystem;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.braletor.WallPadDataMgr.WallpadStatusData;

public class WallPadKNX {
    private static final String TAG = "WallPadKNX";
    
    // Device
    public static final int DEVICE_MASTER_CONTROLLER	= 0;
    public static final int DEVICE_KNX_GATEWAY			= 1;
    public static final int DEVICE_BEDROOM_EM			= 2;
    public static final int DEVICE_NETWORK_SWITCH		= 3;
    public static final int DEVICE_LIVINGROOM_EM		= 4;
    public static final int DEVICE_VALVE_CONTROLLER	= 5;
    
    // Status
    public static final int STATUS_NORMAL		= 0;
    public static final int STATUS_ALARM		= 1;
    
    /**
     * BR_SendKNXDeviceEvent only ever broadcasts STR_STATUS_ALARM. The status read back in
     * GetHeartBeatAlarmStatus is whatever text the database returns.
     */
    public static final String STR_STATUS_NORMAL	= "normal";
    public static final String STR_STATUS_ALARM	= "alarm";
    
    // Cause
    public static final int CAUSE_SET				= 0;
    public static final int CAUSE_COMMUNICATION		= 1;
    public static final int CAUSE_OUTDOORFANCOMM	= 2;
    public static final int CAUSE_OUTDOORFANSET		= 3;
    public static final int CAUSE_BUTTON			= 4;
    public static final int CAUSE_PROXYSENSOR		= 5;
    public static final int CAUSE_TEMPSENSOR		= 6;
    public static final int CAUSE_LIGHTBALLAST		= 7;
    
    /**
     * Broadcast text for each CAUSE_ code: BR_SendKNXDeviceEvent maps code n to the string here,
     * e.g. CAUSE_PROXYSENSOR (5) becomes "proxi_sensor".
     */
    public static final String STR_CAUSE_SET				= "setting";
    public static final String STR_CAUSE_COMMUNICATION		= "communication";
    public static final String STR_CAUSE_OUTDOORFANCOMM	= "outdoorfan_comm";
    public static final String STR_CAUSE_OUTDOORFANSET		= "outdoorfan_setting";
    public static final String STR_CAUSE_BUTTON			= "button";
    public static final String STR_CAUSE_PROXYSENSOR		= "proxi_sensor";
    public static final String STR_CAUSE_TEMPSENSOR		= "temp_sensor";
    public static final String STR_CAUSE_LIGHTBALLAST		= "lightballast_controller";
    
    // BroadCast
    public static final String BR_DEVICE		= "DEVICE";
    public static final String BR_STATUS		= "STATUS";
    public static final String BR_CAUSE_TYPE	= "CAUSE_TYPE";
    public static final String BR_CAUSE_DETAIL	= "CAUSE_DETAIL";
    public static final String BT_CAUSE_TIME	= "CAUSE_TIME";
    
    
    // HeartBeat Objects
    public static enum KNX_HEARTBEAT
    {
        /**
         * Each constant starts as "normal"/"null", and its DeviceIdx equals the matching DEVICE_
         * constant. NONE (-1) is returned for an index outside 0 to 5, or when a failure occurs
         * before the switch in GetHeartBeatAlarmStatus.
         */
        MASTER_CONTROLLER (0, "normal", "null"),
        KNX_GATEWAY (1, "normal", "null"),
        BEDROOM_EM (2, "normal", "null"),
        NETWORK_SWITCH (3, "normal", "null"),
        LIVINGROOM_EM (4, "normal", "null"),
        VALVE_CONTROLLER (5, "normal", "null"),
        NONE (-1, "normal", "null");
        
        private int DeviceIdx;
        /**
         * There is no setter, but GetHeartBeatAlarmStatus assigns Status and Cause directly, so
         * after a call they hold the last values read for that device rather than the
         * constructor's defaults.
         */
        private String Status;
        private String Cause;
        
        private KNX_HEARTBEAT(int KnxIndex, String AlarmStatus, String AlarmCause)
        {
            this.DeviceIdx = KnxIndex;
            this.Status = AlarmStatus;
            this.Cause = AlarmCause;
        }
        
        public int getDeviceIndex()
        {
            return DeviceIdx;
        }
        
        public String getStatus()
        {
            return Status;
        }
        public String getCause()
        {
            return Cause;
        }
    };
    
    // Global Variable
    Context ctx;
    
    /**
     * The Context is used both to open WallpadStatusData and to send broadcasts. Each method opens
     * and closes its own database object.
     */
    public WallPadKNX(Context context)
    {
        ctx = context;
    }
    
    /*
     * KNX HeartBeat 기기 상태 체크
     * @return KNX_HEARTBEAT (Status, Cause 포함)
     * @param nKNXIndex (KNX 기기 인덱스 참조)
     */
    public KNX_HEARTBEAT GetHeartBeatAlarmStatus(int nKNXIndex)
    {
        // These defaults never reach the returned constant: it only receives values read from the
        // database, and an exception skips the write-back entirely.
        String strAlarmStatus = "normal";
        String strAlarmCause = "null";
        KNX_HEARTBEAT HeartBeatStatus = KNX_HEARTBEAT.NONE;
        
        Log.d(TAG, "[GetHeartBeatAlarmStatus] index [" + nKNXIndex + "]");
        
        try
        {
            // DB에서 HeartBeat Status 가져오기
            WallpadStatusData wallpadStatusData = new WallpadStatusData(ctx);
            // Both reads happen before the index is mapped, so an out-of-range index still queries
            // the database with that index.
            strAlarmStatus = wallpadStatusData.GetKNXAlarmStatus(nKNXIndex);
            strAlarmCause = wallpadStatusData.GetKNXAlarmCause(nKNXIndex);
            wallpadStatusData.closeDB();
            
            // KNX 파라미터 세팅
            switch(nKNXIndex)
            {
                case DEVICE_MASTER_CONTROLLER: 	HeartBeatStatus = KNX_HEARTBEAT.MASTER_CONTROLLER; break;
                case DEVICE_KNX_GATEWAY: 		HeartBeatStatus = KNX_HEARTBEAT.KNX_GATEWAY; break;
                case DEVICE_BEDROOM_EM: 		HeartBeatStatus = KNX_HEARTBEAT.BEDROOM_EM; break;
                case DEVICE_NETWORK_SWITCH: 	HeartBeatStatus = KNX_HEARTBEAT.NETWORK_SWITCH; break;
                case DEVICE_LIVINGROOM_EM: 		HeartBeatStatus = KNX_HEARTBEAT.LIVINGROOM_EM; break;
                case DEVICE_VALVE_CONTROLLER: 	HeartBeatStatus = KNX_HEARTBEAT.VALVE_CONTROLLER; break;
            }
            // This writes into the shared enum constant, so any other code holding, say,
            // KNX_HEARTBEAT.KNX_GATEWAY sees these values too.
            HeartBeatStatus.Status = strAlarmStatus;
            HeartBeatStatus.Cause = strAlarmCause;
            
            Log.d(TAG, "[GetHeartBeatAlarmStatus] Status [" + HeartBeatStatus.Status + "], Cause [" + HeartBeatStatus.Cause + "]");
        }
        catch (Exception ee)
        {
            Log.e(TAG, "[Exception] GetHeartBeatAlarmStatus(int index)");
            ee.printStackTrace();
        }
        
        return HeartBeatStatus;
    }
    
    /**
     * KNX 기기 Alarm Status 전송
     *
     * @param nDevice         Alarm Device index
     * @param nStatus         Alarm Status (1: 기기 이상)
     * @param nCause          Alarm Cause (0: 설정값 오류, 1: 기기 간 통신 오류, 2: 실외기 통신 오류, 3: 실외기_설정 확인, 4: BUTTON_버튼동작 실패, 5: PROXYSENSOR_동작실패, 6: TEMPSENSOR_설정값 이상, 7: LightBallastController)
     * @param strCauseDetail  세부정보
     * @param strTime         명령 실행 시간
     */
    public boolean BR_SendKNXDeviceEvent(int nDevice, int nStatus, int nCause, String strCauseDetail, String strTime)
    {
        try
        {
            // Device 체크
            if (0 > nDevice || 5 < nDevice)
            {
                Log.w(TAG, "[BR_SendKNXDeviceEvent] - Device error [" + nDevice + "]");
                return false;
            }
            
            // Status 체크
            if (0 >= nStatus || 1 < nStatus)
            {
                Log.w(TAG, "[BR_SendKNXDeviceEvent] - Status error [" + nStatus + "]");
                return false;
            }
            
            // Cause 체크
            if (0 > nCause || 7 < nCause)
            {
                Log.w(TAG, "[BR_SendKNXDeviceEvent] - Cause error [" + nCause + "]");
                return false;
            }
            
            // Cause String
            String strCause = "null";
            switch(nCause)
            {
                case CAUSE_SET: strCause = STR_CAUSE_SET; break;
                case CAUSE_COMMUNICATION: strCause = STR_CAUSE_COMMUNICATION; break;
                case CAUSE_OUTDOORFANCOMM: strCause = STR_CAUSE_OUTDOORFANCOMM; break;
                case CAUSE_OUTDOORFANSET: strCause = STR_CAUSE_OUTDOORFANSET; break;
                case CAUSE_BUTTON: strCause = STR_CAUSE_BUTTON; break;
                case CAUSE_PROXYSENSOR: strCause = STR_CAUSE_PROXYSENSOR; break;
                case CAUSE_TEMPSENSOR: strCause = STR_CAUSE_TEMPSENSOR; break;
                case CAUSE_LIGHTBALLAST: strCause = STR_CAUSE_LIGHTBALLAST; break;
            }
            
            // Send BroadCast
            Intent intent = new Intent();
            intent.setAction("WALLPAD_NOTIFY");
            intent.putExtra("KIND", 1302);						// BroadCast message ID
            intent.putExtra(BR_DEVICE, nDevice);			// KNX 기기 ID
            intent.putExtra(BR_STATUS, STR_STATUS_ALARM);		// 기기 상태: alarm 고정
            intent.putExtra(BR_CAUSE_TYPE, strCause);	// alarm 원인
            intent.putExtra(BR_CAUSE_DETAIL, strCauseDetail);	// alarm 원인 (상세 정보)
            intent.putExtra(BT_CAUSE_TIME, strTime); 	// 시간
            ctx.sendBroadcast(intent);
        }
        catch (Exception e)
        {
            // Any exception, including one from sendBroadcast, yields false. True means the checks
            // passed and the intent was handed to the Context.
            e.printStackTrace();
            return false;
        }
        
        return true;
    }
}
