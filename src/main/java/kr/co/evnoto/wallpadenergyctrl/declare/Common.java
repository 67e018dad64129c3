/*
 * Holds the program-wide constants for the wall pad energy screens: string keys, timeouts, mode
 * and skin ids, style ids and fixed 1280x800 geometry. It also holds static helpers that turn
 * those constants into sizes and offsets. The size getters map a popup or manual style id to a
 * width or height, and for an unknown id they log an error and return 0. The margin helpers
 * subtract a fixed offset from an absolute coordinate and clamp any negative result to 0 with an
 * error log. GetDeviceSampleMode is the only helper that touches storage; it opens and closes a
 * WallpadSalesSampleData on each call.
 */
package kr.co.evnoto.wallpadenergyctrl.declare;

import android.content.Context;
import android.util.Log;

import com.braletor.WallPadDataMgr.WallpadSalesSampleData;

/**
 * Every member is static or a nested type, so callers reach them as Common.X without creating an
 * instance.
 */
public final class Common
{
    /**
     * Because this is a compile-time constant, setting it to false lets the compiler drop the
     * debug-log branches that test it, such as the one in GetDeviceSampleMode.
     */
    public final static boolean DEBUG_LOG_ON =           true;
    public final static boolean FINISH_TIME_ENABLE =     true;
    /**
     * These are counts of seconds. The popup values are split by the two popup styles below: 30
     * for normal and 10 for alarm.
     */
    public final static int FINISH_TIME_SEC =               30; // Default
    public final static int FINISH_TIME_POPUP_NORMAL_SEC =  30;
    public final static int FINISH_TIME_POPUP_ALARM_SEC =   10;
    public final static int FINISH_TIME_MANUAL_SEC =        10;
    /**
     * Each key has a distinct value, so no two lookups collide. The Use_ and Goal_ families cover
     * the same six energy kinds, so a usage value and its goal can be paired by kind.
     */
    public final static String ENERGY_INTENT_USE_ELECTRIC = "Use_Electric";
    public final static String ENERGY_INTENT_USE_WATER =    "Use_Water";
    public final static String ENERGY_INTENT_USE_HOTWATER = "Use_Hotwater";
    public final static String ENERGY_INTENT_USE_HEATING =  "Use_Heating";
    public final static String ENERGY_INTENT_USE_GAS =      "Use_Gas";
    public final static String ENERGY_INTENT_USE_CARBON =   "Use_Carbon";
    public final static String ENERGY_INTENT_GOAL_ELECTRIC = "Goal_Electric";
    public final static String ENERGY_INTENT_GOAL_WATER =    "Goal_Water";
    public final static String ENERGY_INTENT_GOAL_HOTWATER = "Goal_Hotwater";
    public final static String ENERGY_INTENT_GOAL_HEATING =  "Goal_Heating";
    public final static String ENERGY_INTENT_GOAL_GAS =      "Goal_Gas";
    public final static String ENERGY_INTENT_GOAL_CARBON =   "Goal_Carbon";
    /**
     * These keys carry the year, month, day, hour and minute of a fetch time as separate parts,
     * followed by a count key.
     */
    public final static String ENERGY_INTENT_GETDATA_TIME_YEAR =    "GetData_Time_year";
    public final static String ENERGY_INTENT_GETDATA_TIME_MONTH =   "GetData_Time_month";
    public final static String ENERGY_INTENT_GETDATA_TIME_DAY =     "GetData_Time_day";
    public final static String ENERGY_INTENT_GETDATA_TIME_HOUR =    "GetData_Time_hour";
    public final static String ENERGY_INTENT_GETDATA_TIME_MINUTE =  "GetData_Time_minute";   
    public final static String ENERGY_INTENT_ENERGY_COUNT =         "Energy_Count";
    public final static String GLE_MODEL = "AN_8935_iHN1010GLE";
    public final static String SKIN_01 = "SKIN_01";    // 그레이 회색계
    public final static String SKIN_02 = "SKIN_02";    // 파란색계
    public final static String SKIN_03 = "SKIN_03";    // 분홍색계
    public final static String SKIN_04 = "SKIN_04";    // 녹색계
    
    public final static String MAIN_SCREEN_NOW_UPDATE = "MAIN_SCREEN_NOW_UPDATE";
    public final static String MAIN_EVENT_TIMER = "MAIN_EVENT_TIMER";

    public final static int MODE_NOMAL =        0;   // 일반모드
    public final static int MODE_BUSINESS_SAMPLE = 1;   // 영업 매장 전시모드
    public final static int MODE_PRODUCTION =      2;   // 제조 공정용 생산모드

    /**
     * This is fixed at compile time, so switching modes means editing this line and rebuilding. It
     * is separate from the runtime sample flag that GetDeviceSampleMode reads.
     */
    public final static int MODE =        MODE_NOMAL;   // <------ 사용자 정의 모드(필요시 설정 가능)
    
    /**
     * These two ids are the only values that getPopupScreenSize_W and getPopupScreenSize_H accept.
     */
    public final static int POPUP_STYLE_NOMAL = 0;
    public final static int POPUP_STYLE_ALARM = 1;

    public final static int UX_NORMAL_MODE =    0;
    public final static int UX_EASY_MODE =      1;
    /**
     * This is the only id that getManualScreenSize_W and getManualScreenSize_H accept.
     */
    public final static int MANUAL_STYLE_NORMAL   = 0;

    public final static byte INDEX_ALL = -1;

    /**
     * SCREEN_TYPE is a mutable static, but the size constants and margin offsets below are fixed
     * numbers that never read it, so changing it at runtime resizes nothing here.
     */
    public final static int SCREEN_TYPE_800x480 = 0;
    public final static int SCREEN_TYPE_1024x600 = 1;
    public final static int SCREEN_TYPE_1280x800 = 2;
    //-------------------------------------
    // 1280x800 정의
    //-------------------------------------
    public static int SCREEN_TYPE = SCREEN_TYPE_1280x800; 

    /**
     * These are the offsets that CtrlMarginLEFT and CtrlMarginTOP subtract.
     */
    public final static int CTRL_MARGIN_LEFT = 200;
    public final static int CTRL_MARGIN_TOP =  61;

    /**
     * GetX returns x unchanged, and GetY shifts y up by 110, so GetY(300) is 190. Unlike the
     * margin helpers, GetY does not clamp, so inputs below 110 give negative results.
     */
    public static class ImgPosion
    {
        int x = 0;
        int y = 0;         
        
        public static int GetX(int pos_x)
        {
            return pos_x + 0;
        }
        
        public static int GetY(int pos_y)
        {
            return pos_y - 110;
        }
    }

    public final  static int BTN_DELAY_SHOWPOPUP =    500;
    public final  static int BTN_DELAY_DEVCTRL =      300;
    public final  static int BTN_DELAY_NETWORK_REQ =  100;
    
    public final  static int PSTN_RING_V40 =           264; // Ring Voltage 최소 Threshold
    
    /**
     * Both popup styles return the same width, 990. An unknown style logs an error and yields 0
     * rather than throwing.
     */
    public static int getPopupScreenSize_W(int style)
    {
        if(style == Common.POPUP_STYLE_NOMAL)
        {
            return Common.SCREEN_SIZE_POPUP_NOMAL_W;
        }
        else if(style == Common.POPUP_STYLE_ALARM)
        {
            return Common.SCREEN_SIZE_POPUP_ALARM_W;
        }
        else
        {
            Log.e("Common", "getPopupScreenSize_W - Out of range !!! (" + style + ")");
            return 0;
        }           
    }
    /**
     * The heights differ by style: 680 for normal and 576 for alarm. Any other id logs an error
     * and returns 0.
     */
    public static int getPopupScreenSize_H(int style)
    {
        if(style == Common.POPUP_STYLE_NOMAL)
        {
            return Common.SCREEN_SIZE_POPUP_NOMAL_H;
        }
        else if(style == Common.POPUP_STYLE_ALARM)
        {
            return Common.SCREEN_SIZE_POPUP_ALARM_H;
        }
        else
        {
            Log.e("Common", "getPopupScreenSize_H - Out of range !!! (" + style + ")");
            return 0;
        }         
    }      
    
    /**
     * Only MANUAL_STYLE_NORMAL is recognized, and it maps to the full 1280 width; any other id
     * logs an error and returns 0.
     */
    public static int getManualScreenSize_W(int style)
    {
        if(style == Common.MANUAL_STYLE_NORMAL)
        {
            return Common.SCREEN_SIZE_MANUAL_W;
        }
        else
        {
            Log.e("Common", "getManualScreenSize_W - Out of range !!! (" + style + ")");
            return 0;
        }           
    }
    /**
     * This mirrors the width getter and returns the full 800 height for the one recognized style.
     */
    public static int getManualScreenSize_H(int style)
    {
        if(style == Common.MANUAL_STYLE_NORMAL)
        {
            return Common.SCREEN_SIZE_MANUAL_H;
        }
        else
        {
            Log.e("Common", "getManualScreenSize_H - Out of range !!! (" + style + ")");
            return 0;
        }         
    }        
    
    // 1280x800 정의
    //----------------------------------------------
    public final  static int SCREEN_SIZE_MANUAL_W = 1280;      
    public final  static int SCREEN_SIZE_MANUAL_H = 800;
    /**
     * A 990-wide popup centred on a 1280-wide screen starts (1280-990)/2 = 145 in from the left
     * edge. The centred top inset is (800-680)/2 = 60 for normal popups and (800-576)/2 = 112 for
     * alarm popups. These are the offsets that the popup margin helpers subtract.
     */
    public final  static int SCREEN_SIZE_POPUP_NOMAL_W = 990;      
    public final  static int SCREEN_SIZE_POPUP_NOMAL_H = 680;
    public final  static int SCREEN_SIZE_POPUP_ALARM_W = 990;      
    public final  static int SCREEN_SIZE_POPUP_ALARM_H = 576;    
    
    /**
     * Converts a screen x into an x relative to the control area by removing 200. For example, 250
     * gives 50, while 150 would give -50, so the method logs an error and returns 0 instead.
     */
    public static int CtrlMarginLEFT(int pos_x)
    {        
        int value = pos_x - CTRL_MARGIN_LEFT;
        
        if(value >= 0) 
            return value;
        else
        {            
            Log.e("Common", "CtrlMarginLEFT - Out of range !!! (" + pos_x + ")");
            return 0;
        }
    }  
    
    /**
     * This applies the same clamp to y using an offset of 61: 100 gives 39, while 40 logs an error
     * and gives 0.
     */
    public static int CtrlMarginTOP(int pos_y)
    {        
        int value = pos_y - CTRL_MARGIN_TOP;
        
        if(value >= 0) 
            return value;
        else
        {            
            Log.e("Common", "CtrlMarginTOP - Out of range !!! (" + pos_y + ")");
            return 0;
        }
    }        
    
    /**
     * Removes the 145 px left inset of a centred normal popup, so x 300 becomes 155. Inputs below
     * 145 log an error and return 0.
     */
    public static int PopupNomalMarginLEFT(int pos_x) // 1280 x 800
    {    
        int value = pos_x - 145;
        
        if(value >= 0) 
            return value;
        else
        {            
            Log.e("Common", "PopupNomalMarginLEFT - Out of range !!! (" + pos_x + ")");
            return 0;
        }
    }     
    
    /**
     * Removes the 60 px top inset of a normal popup, so y 100 becomes 40.
     */
    public static int PopupNomalMarginTOP(int pos_y) // 1280 x 800
    {    
        int value = pos_y - 60;
        
        if(value >= 0) 
            return value;
        else
        {            
            Log.e("Common", "PopupNomalMarginTOP - Out of range !!! (" + pos_y + ")");
            return 0;
        }        
    } 
    
    /**
     * Uses the same 145 offset as the normal popup, because both styles are 990 wide.
     */
    public static int PopupAlarmMarginLEFT(int pos_x) // 1280 x 800
    {    
        int value = pos_x - 145;
        
        if(value >= 0) 
            return value;
        else
        {            
            Log.e("Common", "PopupAlarmMarginLEFT - Out of range !!! (" + pos_x + ")");
            return 0;
        }
    }     
    
    /**
     * Alarm popups are shorter, so their top inset is 112; y 200 becomes 88, and inputs below 112
     * log an error and clamp to 0.
     */
    public static int PopupAlarmMarginTOP(int pos_y) // 1280 x 800
    {    
        int value = pos_y - 112;
        
        if(value >= 0) 
            return value;
        else
        {            
            Log.e("Common", "PopupAlarmMarginTOP - Out of range !!! (" + pos_y + ")");
            return 0;
        }        
    }   
    
    /**
     * An inner class that serves only as a holder for int constants, each named after its point
     * size. Some names share a value; _26_DEFAULT and REMOTEMETER_FONT_26 are both 26.
     */
    public final class fontsize
    {
        public static final int 
                                // Home
                                _80 = 80, _64 = 64, _50 = 50, _46 = 46, _44 = 44,  _42 = 42, _36 = 36
                                , _35 = 35, _34 = 34, _32_POPUP_TITLE = 32, _30 = 30, _26_DEFAULT = 26, _24 = 24, _22 = 22, _20 = 20, _18 = 18
                                // Remote Meter
                                , REMOTEMETER_FONT_26 = 26
                                , REMOTEMETER_FONT_20 = 20
                                , REMOTEMETER_FONT_16 = 16
                                , _52 = 52, _86 = 86;
    }
    
    /**
     * Opens a WallpadSalesSampleData, reads the value returned for 6, then closes it. Only a value
     * of exactly 1 yields true. Any exception is logged and treated as normal mode, returning
     * false.
     */
    public static boolean GetDeviceSampleMode(Context context)
    {        
        try
        {
            WallpadSalesSampleData mWallpadSalesSampleData = new WallpadSalesSampleData(context);
            
            int mode = mWallpadSalesSampleData.getSalesSampleData(6); 
            
            mWallpadSalesSampleData.closeDB();
            
            if(DEBUG_LOG_ON == true){Log.d("Common", "[GetSampleMode] mode = " + mode);}   
            
            if(mode == 1)
            {
                return true;  // 영업 전시용 샘플모드
            }
        }
        catch(Exception e)
        {
            Log.e("Common", "[ExceptionError] - GetDeviceSampleMode");        
            e.printStackTrace();
        }
        
        return false; // 일반모드
    }      
}
