/*
 * Shows household electricity use on a wall-pad screen: a total figure plus six sub-device tiles,
 * with a NOW or MONTH view and on/off control of three circuits. The constructor either loads the
 * device APIs and copies their data into mData (OPERATION_MODE 0) or fills mData with sample
 * values (mode 1). It then builds the views, reads the saved NOW/MONTH choice and the baseline
 * accumulated reading, draws everything and, in mode 0, registers broadcast receivers. Broadcasts
 * call updateDevice to refresh mData and then drawDeviceStatus to repaint. Touches switch the view
 * mode, open other screens, or switch circuits on and off, with a confirmation popup before
 * switching off. The tiles' stored values and on/off flags are shared state: the real-time-meter
 * draw derives the last tile from the other five, and CurrentBar colors itself from the flags.
 */
package kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.commons.DataClasses;
import com.braletor.commons.Sdb_DataClasses;
import com.braletor.wallpadapi.RealTimeMeterAPI;
import com.braletor.wallpadapi.SdbAPI;
import com.braletor.wallpadapi.WallPadAPI;
import com.braletor.wallpadapi.WallPadDevAPI;

import kr.co.evnoto.wallpadenergyctrl.MainActivity;
import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class SmartDisPanelScreen_01 extends WpadScreen {
    /**
     * Log tag for every message; DebugLogOutput sends its messages to Log.d only while
     * DEBUG_LOG_ON is true, which it always is because the field is final.
     */
    private final String TAG = "SmartDisPanelScreen_01";
    private final boolean DEBUG_LOG_ON = true;
    /**
     * 0 means live devices reached through WallPadAPI and 1 means sample data with no device
     * calls; any other value builds the views but loads no data. It stays -1 until the constructor
     * copies operationMode in.
     */
    private int OPERATION_MODE = -1;
    /**
     * Text sizes for the total figure; the easy-mode size is used when bEasyModeUsage is true.
     */
    private int nFontSize_PowerTotal =  46;
    private int nFontSize_PowerTotal_Easymode =  78;
    /**
     * Unit suffix appended to the initial "0" total and to NOW values in drawMeasuredValue_Elec.
     */
    private String strElecUnit_W = "W";
    private String strElecUnit_KW = "kW";
    /**
     * Holds "NOW" or "MONTH", read from WallpadStatusData in the constructor and changed by the
     * two buttons. Every draw method branches on it, and any other value, including the empty
     * start value, makes those methods skip their value and status updates.
     */
    private String mNowMonth = "";
    /**
     * Both APIs stay null until loadDeviceAPI succeeds, and they are never set in sample mode; the
     * draw methods, SubDeviceView and onClose check them for null.
     */
    private RealTimeMeterAPI mRealTimeMeterAPI;
    private SdbAPI mSdbAPI;
    /**
     * The index order fixes the data each tile shows: 0 is the sum of the energy-meter outlets, 1
     * LED_LIGHT, 2 ELEC_HEAT, 3 AIRCON_IN plus AIRCON_OUT, 4 BATH_WASHER, and 5 the remainder of
     * the real-time total.
     */
    private String[] straSubDeviceList = {"스마트콘센트", "스마트조명", "전열", "에어컨", "욕실&세탁기", "기타"};
    /**
     * Easy-mode labels with line breaks for the taller easy-mode tiles; same order as
     * straSubDeviceList.
     */
    private String[] straSubDeviceList_Easymode = {"스마트\n콘센트", "스마트\n조명", "전열", "에어컨", "욕실\n세탁기", "기타"};
    /**
     * Design-space X of each tile, 199 apart, so index 3 is 49 + 597 = 646; Common.ImgPosion.GetX
     * converts them when views are registered.
     */
    private int[] naSubDevicePos_X = {49, 49 + 199,49 + 199*2,49 + 199*3,49 + 199*4,49 + 199*5};
    private int nSubDevicePos_Y = 354;
    /**
     * Row 0 becomes the button's front (off) images and row 1 its rear (on) images;
     * drawSubDeviceStatus picks rear for on and front for off. Only tiles 0 and 1 use this table.
     */
    private int[][] naImgSubDeviceBack = {{R.drawable.smartdist_bg_part_off, R.drawable.smartdist_bg_part_off},
                                            {R.drawable.smartdist_bg_part_on, R.drawable.smartdist_bg_part_on}};
    /**
     * Easy-mode counterpart of naImgSubDeviceBack, chosen when bEasyModeUsage is true.
     */
    private int[][] naImgSubDeviceBack_Easymode = {{R.drawable.smartdist_bg_part_off_easymode, R.drawable.smartdist_bg_part_off_easymode},
                                            {R.drawable.smartdist_bg_part_on_easymode, R.drawable.smartdist_bg_part_on_easymode}};
    /**
     * Baseline accumulated reading from WallpadStatusData; the MONTH total subtracts it from the
     * live accumulated value. It stays 0 if the read fails.
     */
    private double dRealtimeMeterElecAcc_Total = 0;

    WpadImageView IMG_BACKGROUND;
    WpadImageView IMG_BACK_TOTAL;
    WpadImageView IMG_SUBDEVICELIST;
    WpadImageView IMG_INSTRUCTION_01;
    WpadImageView IMG_INSTRUCTION_02;

    WpadTextView TXT_POWER_TOTAL;
    WpadTextView TXT_INSTRUCTION_01;

    /**
     * The NOW and MONTH buttons carry IDs 50250 and 50260, which onTouchEvent matches; the rear
     * image marks the active one.
     */
    WpadImageView BTN_DIAGRAM_CURRENT;
    WpadImageView BTN_DIAGRAM_MONTH;

    CurrentBar mCurrentBar;

    /**
     * Read from MainActivity once in the constructor; it selects sizes, images and labels for
     * every view, including the SubDeviceView tiles.
     */
    boolean bEasyModeUsage = false;
    /**
     * 0 for the normal UI and 1 for easy mode; SubDeviceView uses it to index its two-element size
     * and image arrays, so it must be set before any tile is built.
     */
    private int UX_MODE = -1;
    /**
     * One entry per label, created in the constructor after the APIs are loaded, because each tile
     * reads the APIs when it is built.
     */
    private SubDeviceView[] mSubDeviceView = null;

    /**
     * Snapshot of device data that the draw methods read. In mode 0 its fields are replaced by
     * references from mSdbAPI.data and mRealTimeMeterAPI.data, so they point at the API's objects.
     * In sample mode the default instances created here are filled in place. RoomEM is null until
     * a sync or the sample setup fills it.
     */
    private class Data {
        /**
         * Number of room energy meters; drawDeviceStatus_EnergyMeter reads only this many RoomEM
         * entries.
         */
        public byte hRoomEMCnt = 0;
        public Sdb_DataClasses.EnergyControllerClass EnergyController = new Sdb_DataClasses.EnergyControllerClass();
        public Sdb_DataClasses.EnergyMeterClass LivingEM = new Sdb_DataClasses.EnergyMeterClass();
        public Sdb_DataClasses.EnergyMeterClass[] RoomEM = null;
        public Sdb_DataClasses.IntPowerControllerClass IntPowerController = new Sdb_DataClasses.IntPowerControllerClass();
        public Sdb_DataClasses.DcApuClass DCAPU = new Sdb_DataClasses.DcApuClass();
        DataClasses.RealTimeMeter RealTimeMeter = new DataClasses.RealTimeMeter();
    }
    private Data mData = null;

    /**
     * Byte codes for device kinds. SMART_DISTRIBUTION and REALTIMEMETER select an API or
     * broadcast, and the other kinds are passed to SdbAPI.Refresh. ALL (-1) is used both as "every
     * kind" and as "every index". ENERGY_METER is 0, so drawDeviceStatus(0) draws the energy-meter
     * tile.
     */
    public class DEV_KIND {
        public static final byte ALL = -1;
        public static final byte SMART_DISTRIBUTION = 80;
        public static final byte ENERGY_CONTROLLER = 16;
        public static final byte ENERGY_METER = 0;
        public static final byte INTEGRATEDPOWER_CONTROLLER = 32;
        public static final byte REALTIMEMETER = 64;
        public static final byte DC_APU = 48;
    }

    /**
     * Builds the screen in a fixed order: load data, create views, read the NOW/MONTH choice and
     * baseline, draw, then register broadcasts. Any exception stops construction at that point,
     * and later fields stay null.
     */
    public SmartDisPanelScreen_01(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode) {
        super(context, layout);
        try
        {
            DebugLogOutput("[START - Screen] --------------------------------------------");
            // 1. data 및 설정 초기화
            DebugLogOutput("[Create] - Step1 : Data Create");
            OPERATION_MODE = operationMode;

            mData = new Data();
            // The cast requires the context to be MainActivity; otherwise the ClassCastException
            // goes to the outer catch before any view exists.
            bEasyModeUsage = ((MainActivity)context).GetEasyModeUXUse();
            UX_MODE = (bEasyModeUsage ? 1 : 0);
            Log.d(TAG, "[SmartDistributionScreen_01] bEasyModeUse ["+bEasyModeUsage+"], UX_MODE ["+UX_MODE+"]");

            DebugLogOutput("[Create] - Step2 : Device API Load & Update");
            // Live mode: a full sync of every device, then an extra IntPowerController refresh
            // that also logs its contents. The real-time meter is loaded separately, so a failure
            // of one API does not block the other.
            if (OPERATION_MODE == 0) {
                DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
                // Device API Load
                if (0 <= loadDeviceAPI(wpapi, DEV_KIND.SMART_DISTRIBUTION))
                {
                    // 최초 Smart Distribution Device Update
                    updateDevice(false, DEV_KIND.SMART_DISTRIBUTION, (byte)-1);
                    updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte)-1);
                }
                // bForce false is passed through to RealTimeMeterAPI.Refresh; the (byte)0 index is
                // not used for this device kind.
                if (0 <= loadDeviceAPI(wpapi, DEV_KIND.REALTIMEMETER))
                {
                    // 최초 '실시간 누적 전력 사용량'을 위한 REALTIME_METER Update
                    updateDevice(false, DEV_KIND.REALTIMEMETER, (byte)0);
                }
            }
            else if (OPERATION_MODE == 1) {
                DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
                // Sample mode writes fixed values into mData's default instances; no API is loaded
                // and no broadcast is registered.
                Sample_DataDefaultSetting();
            }
            else {
                DebugLogOutput("OPERATION_MODE = MODE_UNKNOWN");
            }

            // 2. 뷰 생성
            DebugLogOutput("[Create] - Step3 : Image Create");
            // Every view gets a fixed ID; onTouchEvent and the popup code compare against these
            // numbers, so they must stay unique on the layout.
            IMG_BACKGROUND = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, Color.TRANSPARENT, 50100);
            ViewRegistration(layout, IMG_BACKGROUND, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

            int[] naNowNormal = {R.drawable.btn_now_normal, R.drawable.btn_now_normal};
            int[] naNowSelected = {R.drawable.btn_now_selected, R.drawable.btn_now_selected};
            int[] naNowNormalEasymode = {R.drawable.btn_now_normal_easymode, R.drawable.btn_now_normal_easymode};
            int[] naNowSelectedEasymode = {R.drawable.btn_now_selected_easymode, R.drawable.btn_now_selected_easymode};
            int[] naMonthNormal = {R.drawable.btn_month_normal, R.drawable.btn_month_normal};
            int[] naMonthSelected = {R.drawable.btn_month_selected, R.drawable.btn_month_selected};
            int[] naMonthNormalEasymode = {R.drawable.btn_month_normal_easymode, R.drawable.btn_month_normal_easymode};
            int[] naMonthSelectedEasymode = {R.drawable.btn_month_selected_easymode, R.drawable.btn_month_selected_easymode};

            // The easy-mode layout has a larger total box and larger buttons, and shows the notice
            // as text. IMG_SUBDEVICELIST and IMG_INSTRUCTION_01 are created only in the normal
            // layout and stay null in easy mode.
            if(bEasyModeUsage){
                IMG_BACK_TOTAL = new WpadImageView(context, 0, 380, 151, R.drawable.bg_ourhome, Color.TRANSPARENT, 50101);
                ViewRegistration(layout, IMG_BACK_TOTAL, Common.ImgPosion.GetX(450), Common.ImgPosion.GetY(110));

                BTN_DIAGRAM_CURRENT = new WpadImageView(getContext(), 1, 145, 80, naNowNormalEasymode, naNowSelectedEasymode, 50250);
                ViewRegistration(getLayout(), BTN_DIAGRAM_CURRENT, Common.ImgPosion.GetX(940), Common.ImgPosion.GetY(626));

                BTN_DIAGRAM_MONTH = new WpadImageView(getContext(), 1, 145, 80, naMonthNormalEasymode, naMonthSelectedEasymode, 50260);
                ViewRegistration(getLayout(), BTN_DIAGRAM_MONTH, Common.ImgPosion.GetX(1085), Common.ImgPosion.GetY(626));

                TXT_INSTRUCTION_01 = new WpadTextView(context, false, 569, 80, 5, Color.parseColor("#969696"), 20, false, 50351);
                ViewRegistration(layout, TXT_INSTRUCTION_01, Common.ImgPosion.GetX(663), Common.ImgPosion.GetY(723));
                TXT_INSTRUCTION_01.setText("* 표기되는 전력 사용량은 참고용이며,\n기기 상타에 따라 값이 일치하지 않을 수 있습니다.\n월누적 사용량 1000Wh 이상인 경우, KWh로 표기됩니다.");

                TXT_POWER_TOTAL = new WpadTextView(context, false, 378, 95,17, Color.WHITE, nFontSize_PowerTotal_Easymode, true, 50350);
                ViewRegistration(layout, TXT_POWER_TOTAL, Common.ImgPosion.GetX(451), Common.ImgPosion.GetY(147));
                TXT_POWER_TOTAL.setText("0" + strElecUnit_W);
            } else{
                IMG_BACK_TOTAL = new WpadImageView(context, 0, 300, 122, R.drawable.bg_ourhome, Color.TRANSPARENT, 50101);
                ViewRegistration(layout, IMG_BACK_TOTAL, Common.ImgPosion.GetX(490), Common.ImgPosion.GetY(110));

                IMG_SUBDEVICELIST = new WpadImageView(context, 0, 1100, 110, R.drawable.bg_sublist, Color.TRANSPARENT, 50102);
                ViewRegistration(layout, IMG_SUBDEVICELIST, Common.ImgPosion.GetX(94), Common.ImgPosion.GetY(501));

                BTN_DIAGRAM_CURRENT = new WpadImageView(getContext(), 1, 114, 60, naNowNormal, naNowSelected, 50250);
                ViewRegistration(getLayout(), BTN_DIAGRAM_CURRENT, Common.ImgPosion.GetX(989), Common.ImgPosion.GetY(666));

                BTN_DIAGRAM_MONTH = new WpadImageView(getContext(), 1, 114, 60, naMonthNormal, naMonthSelected, 50260);
                ViewRegistration(getLayout(), BTN_DIAGRAM_MONTH, Common.ImgPosion.GetX(1103), Common.ImgPosion.GetY(666));

                IMG_INSTRUCTION_01 = new WpadImageView(context, 0, 569, 35, R.drawable.ment_warning, Color.TRANSPARENT, 50103);
                ViewRegistration(layout, IMG_INSTRUCTION_01, Common.ImgPosion.GetX(661), Common.ImgPosion.GetY(736));

                TXT_POWER_TOTAL = new WpadTextView(context, false, 298, 54,17, Color.WHITE, nFontSize_PowerTotal, true, 50350);
                ViewRegistration(layout, TXT_POWER_TOTAL, Common.ImgPosion.GetX(491), Common.ImgPosion.GetY(157));
                TXT_POWER_TOTAL.setText("0" + strElecUnit_W);
            }

            // Tiles are built after the API load because each SubDeviceView constructor reads
            // mSdbAPI and mRealTimeMeterAPI to choose its starting state.
            mSubDeviceView = new SubDeviceView[straSubDeviceList.length];
            for (int i=0; i<straSubDeviceList.length; i++) {
                mSubDeviceView[i] = new SubDeviceView(naSubDevicePos_X[i], nSubDevicePos_Y, i, straSubDeviceList[i]);
            }
            // The bar is added as a plain child of the layout; its position comes from the
            // translations in onDraw, not from ViewRegistration.
            mCurrentBar = new CurrentBar(getContext());
            getLayout().addView(mCurrentBar);


            WpadImageView bar = new WpadImageView(getContext(), 0, 260, 80
                    , R.drawable.progressbar
                    , R.drawable.progressbar
                    , 50150);
            ViewRegistration(getLayout(), bar, Common.ImgPosion.GetX(250), Common.ImgPosion.GetY(250) );


            // 3. WallpadStatusData - NOW OR MONTH 상태 로드
            DebugLogOutput("[Create] - Step4 : Now | Month Image Create");
            // WallpadStatusData is opened and closed around each read or write rather than kept
            // open.
            WallpadStatusData pdata = new WallpadStatusData(getContext());
            String strDisplayInfoType = pdata.GetNowMonthSelect();
            pdata.closeDB();
            Log.i(TAG,"[Create] strDisplayInfoType ["+strDisplayInfoType+"]");
            // Must be set before the first draw, since every draw method branches on it.
            mNowMonth = strDisplayInfoType;

            // 4. 실시간 누적 전력 로드
            getRealTimeMeter_ElecAcc();

            // 5. Now / Month 선택된 상태 Update
            drawSelectedDisplayInfoType();

            // 6. 각 소제품별 On/Off 상태 Update - 각 전력값 Update
            DebugLogOutput("[Create] - Step5 : Input Data & Draw");
            // -1 draws the energy meter and the circuits before the real-time meter, so the
            // remainder on tile 5 is computed from freshly drawn tile values.
            drawDeviceStatus(-1);

            // 7. BR 등록
            DebugLogOutput("[Create] - Step7 : BR Setting");
            // Receivers are registered only for live devices; in sample mode nothing updates the
            // screen after construction except touches.
            if (OPERATION_MODE == 0) {
                registerDeviceBR(true, DEV_KIND.SMART_DISTRIBUTION);
                registerDeviceBR(true, DEV_KIND.REALTIMEMETER);
            }
        }
        catch (Exception e){
            Log.e(TAG, "[Exception] SmartDistributionScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode)");
            e.printStackTrace();
        }
    }

    //////////////////////////////////////
    ///////////// Screen Step ////////////
    //////////////////////////////////////

    // Realtimemeter Acc 계산을 위한 기준 누적값 로드
    public void getRealTimeMeter_ElecAcc(){
        // Loads the baseline used for the MONTH total. On failure the field keeps its previous
        // value, which is 0 on first use.
        try{
            WallpadStatusData pdata = new WallpadStatusData(getContext());
            dRealtimeMeterElecAcc_Total = pdata.Get_RealTimeMeter_ElecAcc();
            pdata.closeDB();
            Log.i(TAG,"[getRealTimeMeter_ElecAcc] dRealtimeMeterElecAcc_Total ["+dRealtimeMeterElecAcc_Total+"]");
        }
        catch (Exception e){
            Log.e(TAG,"[Exception] getRealTimeMeter_ElecAcc()");
            e.printStackTrace();
        }
    }

    // Screen Release
    @Override
    protected void onClose() {
        // Unregisters only the receivers whose API was loaded, which mirrors the registration in
        // the constructor.
        super.onClose();
        try
        {
            if (mSdbAPI != null) registerDeviceBR(false, DEV_KIND.SMART_DISTRIBUTION);
            if (mRealTimeMeterAPI != null) registerDeviceBR(false, DEV_KIND.REALTIMEMETER);
            Log.i(TAG, "[END   - Screen] ********************************************");
        }
        catch (Exception e){
            Log.e(TAG, "[Exception] onClose()");
            e.printStackTrace();
        }
    }

    // Intent Filter 외 Popup 결과 처리
    @Override
    protected void onPopupResult(Intent intent) {
        // Handles the result of the off-confirmation popup (screen ID 50100) that onTouchEvent
        // opens for an on tile.
        DebugLogOutput("[[[[ onPopupResult ]]]]");

        if (intent == null) return;

        // Results from any other popup ID are ignored entirely.
        int nPopupScreenID = intent.getIntExtra("SCREEN", -1);
        if (nPopupScreenID == 50100)
        {
            // The index selects the tile: 2 heater, 3 air conditioner, 4 bath/washer. A value
            // outside these, including the -1 default, switches nothing but still leads to the
            // redraws below.
            int nClickSubDeviceIndex = intent.getIntExtra("PART", -1);
            // "OK" true means the user confirmed switching off; false only logs the cancel.
            if (intent.getBooleanExtra("OK", false)) {
                if (nClickSubDeviceIndex == 2){ // ELEC_HEAT
                    if (OPERATION_MODE == 0) {
                        // In live mode the circuit is switched off on the device, then
                        // IntPowerController index 0 is refreshed so the redraw shows the device's
                        // reported state. A failed switch plays sound 102.
                        int ret = mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.ELEC_HEAT, false);
                        if (0 <= ret) {
                            DebugLogOutput("[onPopupResult] - ELEC_HEAT OFF : SUCCESS");
                        } else {
                            DebugLogOutput("[onPopupResult] - ELEC_HEAT OFF : FAIL");
                            Sound().Play(102);
                        }
                        updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte) 0);
                    }
                    else if (OPERATION_MODE == 1){
                        // Sample mode has no device: it writes the circuit status directly and
                        // updates the tile flag.
                        mData.IntPowerController.Data.Circuit[0].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.Off;
                        mSubDeviceView[nClickSubDeviceIndex].drawSubDeviceStatus(false);
                    }
                }
                else if (nClickSubDeviceIndex == 3){ // AIRCON
                    if (OPERATION_MODE == 0) {
                        // AIRCON_OUT is switched only after AIRCON_IN succeeds. A failure of OUT
                        // is only logged and plays no sound.
                        int ret1 = mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_IN, false);
                        if (0 <= ret1) {
                            DebugLogOutput("[onPopupResult] - AIRCON_IN OFF : SUCCESS");
                            int ret2 = mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_OUT, false);
                            if (0 <= ret2) {
                                DebugLogOutput("[onPopupResult] - AIRCON_OUT OFF : SUCCESS");
                            }
                            else {
                                DebugLogOutput("[onPopupResult] - AIRCON_OUT OFF : FAIL");
                            }
                        } else {
                            DebugLogOutput("[onPopupResult] - AIRCON_IN OFF : FAIL");
                            Sound().Play(102);
                        }
                        updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte) 0);
                    }
                    else if (OPERATION_MODE == 1){
                        // Sample mode marks both air-conditioner circuit entries, 2 and 3, off
                        // together.
                        mData.IntPowerController.Data.Circuit[2].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.Off;
                        mData.IntPowerController.Data.Circuit[3].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.Off;
                        mSubDeviceView[nClickSubDeviceIndex].drawSubDeviceStatus(false);
                    }
                }
                else if (nClickSubDeviceIndex == 4){ // BATH
                    if (OPERATION_MODE == 0) {
                        int ret = mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.BATH_WASHER, false);
                        if (0 <= ret) {
                            DebugLogOutput("[onPopupResult] - BATH_WASHER OFF : SUCCESS");
                        } else {
                            DebugLogOutput("[onPopupResult] - BATH_WASHER OFF : FAIL");
                            Sound().Play(102);
                        }
                        updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte) 0);
                    }
                    else if (OPERATION_MODE == 1){
                        mData.IntPowerController.Data.Circuit[1].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.Off;
                        mSubDeviceView[nClickSubDeviceIndex].drawSubDeviceStatus(false);
                    }
                }
                // Repaints the bar and the circuit tiles after a confirmed change; the full redraw
                // below runs for both OK and cancel.
                mCurrentBar.ReDraw();
                drawDeviceStatus(DEV_KIND.INTEGRATEDPOWER_CONTROLLER);
            }
            else {
                DebugLogOutput("[PopupResult] - CANEL : Do Nothing");
            }
            drawDeviceStatus(-1);
        }
    }

    // BR Receiver 처리
    @Override
    protected void onBrReceive(Intent intent) {
        // The action names must match exactly the strings registered in registerDeviceBR.
        super.onBrReceive(intent);
        String strActionName = intent.getAction();
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + strActionName);

        // A smart-distribution change triggers a full resync plus an IntPowerController refresh,
        // then a repaint of the bar and every tile.
        if (strActionName.equals("kr.co.evnoto.wallpadenergyctrl.BR_SMARTDISTRIBUTION(50000)")) {
            DebugLogOutput("[onBrReceive] - BR_SMARTDISTRIBUTION");
            updateDevice(false, DEV_KIND.SMART_DISTRIBUTION, (byte) -1);
            updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte) -1);
            mCurrentBar.ReDraw();
            drawDeviceStatus(-1);
        }
        else if (strActionName.equals("kr.co.evnoto.wallpadenergyctrl.BR_REALTIMEMETER(50000)")){
            DebugLogOutput("[onBrReceive] - BR_REALTIMEMETER");
            updateDevice(false, DEV_KIND.REALTIMEMETER, (byte) 0);
            drawDeviceStatus(DEV_KIND.REALTIMEMETER);
        }
    }

    //////////////////////////////////////
    ///////////// Draw Step //////////////
    //////////////////////////////////////

    // 현재 화면이 Now 화면인지 Month 화면인지 그려줌
    private void drawSelectedDisplayInfoType(){
        // The rear image marks the active button; any other mNowMonth value leaves both buttons as
        // they are.
        try{
            if(mNowMonth.equals("NOW")){
                DebugLogOutput("[drawSelectedDisplayInfoType] NOW");
                BTN_DIAGRAM_CURRENT.setButtonRearImage();
                BTN_DIAGRAM_MONTH.setButtonFrontImage();
            }
            else if(mNowMonth.equals("MONTH")){
                DebugLogOutput("[drawSelectedDisplayInfoType] MONTH");
                BTN_DIAGRAM_CURRENT.setButtonFrontImage();
                BTN_DIAGRAM_MONTH.setButtonRearImage();
            }
        }catch (Exception e){
            Log.e(TAG,"[Exception] drawSelectedDisplayInfoType()");
            e.printStackTrace();
        }
    }

    // 각 전체 디바이스 일괄 Draw - Refresh Update 및 BR 수신 -1 처리
    public void drawDeviceStatus(int nDeviceType) {
        // -1 draws every group in a fixed order; any other value draws only the group for that
        // DEV_KIND code.
        try {
            DebugLogOutput("[drawDeviceStatus] nDeviceType ["+nDeviceType+"]");
            // Order matters: the real-time meter goes last because it sums the values that the
            // earlier calls stored in tiles 0 to 4.
            if (nDeviceType == -1) {
                drawDeviceStatus_EnergyController();
                drawDeviceStatus_EnergyMeter();
                drawDeviceStatus_IntegratedPowerController();
                drawDeviceStatus_DCAPU();
                drawDeviceStatus_RealTimeMeter();
            }
            else if (nDeviceType == DEV_KIND.ENERGY_CONTROLLER) {
                drawDeviceStatus_EnergyController();
            } else if (nDeviceType == DEV_KIND.ENERGY_METER) {
                drawDeviceStatus_EnergyMeter();
            } else if (nDeviceType == DEV_KIND.INTEGRATEDPOWER_CONTROLLER) {
                drawDeviceStatus_IntegratedPowerController();
            } else if (nDeviceType == DEV_KIND.DC_APU) {
                drawDeviceStatus_DCAPU();
            } else if (nDeviceType == DEV_KIND.REALTIMEMETER) {
                drawDeviceStatus_RealTimeMeter();
            } else {
                // Covers codes such as SMART_DISTRIBUTION, which has no draw method of its own.
                Log.w(TAG, "[drawDeviceStatus] nDeviceType is not supported!!! -> " + nDeviceType);
            }
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawDeviceStatus(int nDeviceType)");
            e.printStackTrace();
        }
    }

    private void drawDeviceStatus_EnergyController()
    {
        try {

        }
        catch (Exception e){
            Log.e(TAG,"[Exception] drawDeviceStatus_EnergyController()");
            e.printStackTrace();
        }
    }

    /**
     * Sums all outlet readings from the living-room meter and each room meter into tile 0, using
     * current power for NOW and accumulated power for MONTH.
     */
    private void drawDeviceStatus_EnergyMeter()
    {
        try {
            DebugLogOutput("[drawDeviceStatus_EnergyMeter] - ENERGY_METER DRAW");

            // Outside sample mode, a missing API or missing meter data throws CustomDrawException
            // to skip the draw. Sample mode skips the check because mSdbAPI is always null there.
            if (OPERATION_MODE != 1) {
                if (mSdbAPI == null || mData.LivingEM == null || mData.RoomEM == null) {
                    DebugLogOutput("[drawDeviceStatus_EnergyMeter] ENERGY_METER NULL -> Don't Draw");
                    if (mSdbAPI == null) Log.w(TAG, "[drawDeviceStatus_EnergyMeter] mSdbAPI NULL ~~~");
                    if (mData.LivingEM == null) Log.w(TAG, "[drawDeviceStatus_EnergyMeter] LivingRoom_EnergyMeter NULL ~~~");
                    if (mData.RoomEM == null) Log.w(TAG, "[drawDeviceStatus_EnergyMeter] BadRoom_EnergyMeter NULL ~~~");
                    throw new CustomDrawException();
                }
            }

            // The accumulated sum is an int, and the compound += converts each addition to int
            // whatever the field types are.
            double dNowPw = 0;
            int nAccPw = 0;

            // 1. ROOM_LIVING
            byte hRoomEMCnt = mData.hRoomEMCnt;
            // Each outlet adds both its cut-off and its always-on readings. With sample data, the
            // living room gives 3 × (50 + 30) = 240 now and 3 × (60 + 40) = 300 accumulated.
            for (int i = 0; i < mData.LivingEM.Info.ConcentCount; i++) {
                dNowPw = dNowPw + mData.LivingEM.Data.Concent[i].Data.CutOffConcent.NowPw + mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.NowPw;
                nAccPw += mData.LivingEM.Data.Concent[i].Data.CutOffConcent.AccPw + mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.AccPw;
                Log.i(TAG,"[drawDeviceStatus_EnergyMeter] LivingEM[" + i + "] nowpw = " + mData.LivingEM.Data.Concent[i].Data.CutOffConcent.NowPw + mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.NowPw + " accpw = " +mData.LivingEM.Data.Concent[i].Data.CutOffConcent.AccPw + mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.AccPw + " @@@@@@@@@");
            }

            // 2. ROOM_ELSE
            for (int j = 0; j < hRoomEMCnt; j++) {
                // Rooms are bounded by hRoomEMCnt, and outlets by each room's own ConcentCount.
                // With sample data each of the 7 rooms adds 24 + 48 = 72 now and 22 + 44 = 66
                // accumulated, so the totals are 744 and 762.
                byte hConcentCnt = mData.RoomEM[j].Info.ConcentCount;
                for (int i = 0; i < hConcentCnt; i++) {
                    dNowPw = dNowPw + mData.RoomEM[j].Data.Concent[i].Data.CutOffConcent.NowPw + mData.RoomEM[j].Data.Concent[i].Data.AlwaysConcent.NowPw;
                    nAccPw += mData.RoomEM[j].Data.Concent[i].Data.CutOffConcent.AccPw + mData.RoomEM[j].Data.Concent[i].Data.AlwaysConcent.AccPw;
                    Log.i(TAG,"[drawDeviceStatus_EnergyMeter] - BadEM[" + j + "] nowpw = " + mData.RoomEM[j].Data.Concent[i].Data.CutOffConcent.NowPw + mData.RoomEM[j].Data.Concent[i].Data.AlwaysConcent.NowPw + " accpw = " + mData.RoomEM[j].Data.Concent[i].Data.CutOffConcent.AccPw + mData.RoomEM[j].Data.Concent[i].Data.AlwaysConcent.AccPw + " @@@@@@@@@");

                }
            }


            // Unlike the circuit tiles, tile 0's on/off state comes from the value: any nonzero
            // sum turns it on, and zero turns it off and shows 0.
            if (mNowMonth.equals("NOW")) {
                if(dNowPw!=0){
                    mSubDeviceView[0].drawSubDeviceStatus(true);
                    mSubDeviceView[0].drawMeasuredValue_Elec(dNowPw);
                }
                else{
                    mSubDeviceView[0].drawSubDeviceStatus(false);
                    mSubDeviceView[0].drawMeasuredValue_Elec(0);
                }
            } else if (mNowMonth.equals("MONTH")) {
                if(nAccPw!=0) {
                    mSubDeviceView[0].drawSubDeviceStatus(true);
                    mSubDeviceView[0].drawMeasuredValue_Elec(nAccPw);
                }
                else{
                    mSubDeviceView[0].drawSubDeviceStatus(false);
                    mSubDeviceView[0].drawMeasuredValue_Elec(0);
                }
            }
        }
        catch (CustomDrawException cde){
            Log.e(TAG,"[CustomDrawException] drawDeviceStatus_EnergyMeter()");
            cde.printStackTrace();
        }
        catch (Exception e){
            Log.e(TAG,"[Exception] drawDeviceStatus_EnergyMeter()");
            e.printStackTrace();
        }
    }

    /**
     * Maps the integrated power controller's circuits onto tiles 1 to 4. Each tile's on/off state
     * comes from the circuit status, and its value is NowPw for NOW or AccPw for MONTH.
     */
    private void drawDeviceStatus_IntegratedPowerController() {
        try {
            DebugLogOutput("[drawDeviceStatus_IntegratedPowerController] - INTPOWER_CONT DRAW");

            // Same guard as the energy meter: outside sample mode, missing API or circuit data
            // aborts the draw.
            if (OPERATION_MODE != 1) {
                if (mSdbAPI == null || mData.IntPowerController == null || mData.IntPowerController.Data.Circuit == null) {
                    DebugLogOutput("[drawDeviceStatus_IntegratedPowerController] - INTPOWER_CONT NULL -> Don't Draw");
                    if (mSdbAPI == null) Log.w(TAG, "[drawDeviceStatus_EnergyMeter] mSdbAPI NULL ~~~");
                    if (mData.IntPowerController == null) Log.w(TAG, "[drawDeviceStatus_EnergyMeter] IntPowerController NULL ~~~");
                    if (mData.IntPowerController.Data.Circuit == null) Log.w(TAG, "[drawDeviceStatus_EnergyMeter] IntPowerController.Data.Circuit NULL ~~~");
                    throw new CustomDrawException();
                }
            }

            // The loop index is compared with the CIRCUIT_KIND constants, so a circuit's array
            // position must equal its kind.
            int nCircuitCnt = mData.IntPowerController.Data.Circuit.length;
            // Carries the AIRCON_IN status forward to the AIRCON_OUT step, where both
            // air-conditioner circuits become tile 3.
            byte hStatus = 0;
            double dPw_Now = 0;
            double dPw_Acc = 0;

            for (int i=0; i<nCircuitCnt; i++)
            {
                // The NOW/MONTH check runs per circuit; with neither value, no tile is touched.
                if (mNowMonth.equals("NOW")) {
                    if (i == SdbAPI.CIRCUIT_KIND.ELEC_HEAT) {
                        mSubDeviceView[2].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[i].NowPw);
                        Log.i(TAG,"[drawDeviceStatus_IntegratedPowerController] ELEC_HEAT = " + mData.IntPowerController.Data.Circuit[i].NowPw);
                        if (mData.IntPowerController.Data.Circuit[i].Status != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
                            mSubDeviceView[2].drawSubDeviceStatus(false);
                        else
                            mSubDeviceView[2].drawSubDeviceStatus(true);

                    } else if (i == SdbAPI.CIRCUIT_KIND.BATH_WASHER) {
                        mSubDeviceView[4].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[i].NowPw);
                        Log.i(TAG,"[drawDeviceStatus_IntegratedPowerController] BATH_WASHER = " + mData.IntPowerController.Data.Circuit[i].NowPw);
                        if (mData.IntPowerController.Data.Circuit[i].Status != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
                            mSubDeviceView[4].drawSubDeviceStatus(false);
                        else
                            mSubDeviceView[4].drawSubDeviceStatus(true);

                    } else if (i == SdbAPI.CIRCUIT_KIND.AIRCON_IN) {
                        // AIRCON_IN only adds its value and status. Tile 3 is drawn at AIRCON_OUT,
                        // so the sum includes IN only when AIRCON_IN's index is smaller than
                        // AIRCON_OUT's.
                        dPw_Now += mData.IntPowerController.Data.Circuit[i].NowPw;
                        hStatus = mData.IntPowerController.Data.Circuit[i].Status;
                    } else if (i == SdbAPI.CIRCUIT_KIND.AIRCON_OUT) {
                        dPw_Now += mData.IntPowerController.Data.Circuit[i].NowPw;
                        Log.i(TAG,"[drawDeviceStatus_IntegratedPowerController] AIRCON = " + dPw_Now);
                        // The tile is on if either circuit is On. For example, IN Off with 54 W
                        // and OUT On with 72 W show 126 W as on.
                        if (hStatus != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
                            hStatus = mData.IntPowerController.Data.Circuit[i].Status;
                        mSubDeviceView[3].drawMeasuredValue_Elec(dPw_Now);
                        if (hStatus != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
                            mSubDeviceView[3].drawSubDeviceStatus(false);
                        else
                            mSubDeviceView[3].drawSubDeviceStatus(true);
                    } else if(i == SdbAPI.CIRCUIT_KIND.LED_LIGHT){
                        mSubDeviceView[1].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[i].NowPw);
                        Log.i(TAG,"[drawDeviceStatus_IntegratedPowerController] LED_LIGHT = " + mData.IntPowerController.Data.Circuit[i].NowPw);
                        if (mData.IntPowerController.Data.Circuit[i].Status != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
                            mSubDeviceView[1].drawSubDeviceStatus(false);
                        else
                            mSubDeviceView[1].drawSubDeviceStatus(true);
                    }
                }
                else if (mNowMonth.equals("MONTH")){
                    // MONTH repeats the same mapping with AccPw; the values are in the same units
                    // that drawMeasuredValue_Elec formats as Wh or kWh.
                    if (i == SdbAPI.CIRCUIT_KIND.ELEC_HEAT) {
                        mSubDeviceView[2].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[i].AccPw);
                        Log.i(TAG,"[drawDeviceStatus_IntegratedPowerController] ELEC_HEAT = " + mData.IntPowerController.Data.Circuit[i].AccPw);
                        if (mData.IntPowerController.Data.Circuit[i].Status != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
                            mSubDeviceView[2].drawSubDeviceStatus(false);
                        else
                            mSubDeviceView[2].drawSubDeviceStatus(true);

                    } else if(i == SdbAPI.CIRCUIT_KIND.BATH_WASHER ){
                        mSubDeviceView[4].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[i].AccPw);
                        Log.i(TAG,"[drawDeviceStatus_IntegratedPowerController] BATH_WASHER = " + mData.IntPowerController.Data.Circuit[i].AccPw);
                        if (mData.IntPowerController.Data.Circuit[i].Status != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
                            mSubDeviceView[4].drawSubDeviceStatus(false);
                        else
                            mSubDeviceView[4].drawSubDeviceStatus(true);

                    } else if(i == SdbAPI.CIRCUIT_KIND.AIRCON_IN ){
                        // Like the NOW case, the air-conditioner accumulated values are summed
                        // across both circuits before tile 3 is drawn.
                        dPw_Acc += mData.IntPowerController.Data.Circuit[i].AccPw;
                        hStatus = mData.IntPowerController.Data.Circuit[i].Status;
                    }else if(i == SdbAPI.CIRCUIT_KIND.AIRCON_OUT ){
                        dPw_Acc += mData.IntPowerController.Data.Circuit[i].AccPw;
                        Log.i(TAG,"[drawDeviceStatus_IntegratedPowerController] AIRCON = " + dPw_Acc);
                        if (hStatus != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
                            hStatus = mData.IntPowerController.Data.Circuit[i].Status;
                        mSubDeviceView[3].drawMeasuredValue_Elec(dPw_Acc);
                        if (hStatus != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
                            mSubDeviceView[3].drawSubDeviceStatus(false);
                        else mSubDeviceView[3].drawSubDeviceStatus(true);
                    } else if(i == SdbAPI.CIRCUIT_KIND.LED_LIGHT ){
                        mSubDeviceView[1].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[i].AccPw);
                        Log.i(TAG,"[drawDeviceStatus_IntegratedPowerController] LED_LIGHT = " + mData.IntPowerController.Data.Circuit[i].AccPw);
                        if (mData.IntPowerController.Data.Circuit[i].Status != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
                            mSubDeviceView[1].drawSubDeviceStatus(false);
                        else
                            mSubDeviceView[1].drawSubDeviceStatus(true);
                    }
                }
            }
        }
        catch (CustomDrawException cde){
            Log.e(TAG,"[CustomDrawException] drawDeviceStatus_IntegratedPowerController()");
            cde.printStackTrace();
        }
        catch (Exception e){
            Log.e(TAG,"[Exception] drawDeviceStatus_IntegratedPowerController()");
            e.printStackTrace();
        }
    }

    private void drawDeviceStatus_DCAPU(){}

    // 실시간 전력 사용량 & 기타
    private void drawDeviceStatus_RealTimeMeter()
    {
        // Shows the household total and sets tile 5 to the part of the total not covered by tiles
        // 0 to 4, clamped at 0. It reads the tile values stored by earlier draws, so it must run
        // after them.
        try{
            Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] - RealTime Draw Update");

            // Checks only the API and mData; sample mode skips it because mRealTimeMeterAPI is
            // null there.
            if (OPERATION_MODE != 1) {
                if (mRealTimeMeterAPI == null || mData == null ) {
                    DebugLogOutput("[drawDeviceStatus_RealTimeMeter] - REALTIMEMETER NULL -> Don't Draw");
                    if (mRealTimeMeterAPI == null) Log.w(TAG, "[drawDeviceStatus_EnergyMeter] mRealTimeMeterAPI NULL ~~~");
                    if (mData == null)  Log.w(TAG, "[drawDeviceStatus_EnergyMeter] mData NULL ~~~");
                    throw new CustomDrawException();
                }
            }

            // NOW shows the meter's current power, rounded by "%.0f", with " W".
            if (mNowMonth.equals("NOW")){
                double dTotal = mData.RealTimeMeter.Elec.Now;
                String strNow = String.format("%.0f", dTotal);
                TXT_POWER_TOTAL.setText(strNow + " W");
                double dPartSum = 0.0;
                // Sums tiles 0 to 4; tile 5 is the last entry and is excluded, since it is the
                // result.
                for(int i=0; i<mSubDeviceView.length-1; i++){
                    dPartSum += mSubDeviceView[i].dMeasuredValue_Elec;
                }

                Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] RealTime : total = " + dTotal + " / partSum = " + dPartSum);

                // When the total equals the part sum exactly, tile 5 keeps its previous value and
                // state. For example, a total of 1200 and parts of 900 give 300 and turn tile 5
                // on, while parts of 1300 give -100, which is clamped to 0 and turns the tile off.
                if(dTotal != dPartSum){
                    double dEtcVal = dTotal - dPartSum;
                    if(dEtcVal <= 0){
                        dEtcVal = 0;
                        mSubDeviceView[5].drawSubDeviceStatus(false);
                        // The bar is repainted because tile 5's state changes its color.
                        mCurrentBar.ReDraw();
                    }
                    else if(dEtcVal >0){
                        mSubDeviceView[5].drawSubDeviceStatus(true);
                        mCurrentBar.ReDraw();
                    }
                    mSubDeviceView[5].drawMeasuredValue_Elec(dEtcVal);

                    Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] ETC VAL1 : " + dEtcVal);
                }
            }
            else if (mNowMonth.equals("MONTH")){

                //전력 사용량 = 실시간 전력 사용량 - 초기 실시간 전력 사용량
                // realtimemeter data Elec는 단위가 [KWh]

                Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] - mData.realTimeMeter.Elec.Acc : "  + mData.RealTimeMeter.Elec.Acc);
                // MONTH subtracts the baseline from the accumulated reading and multiplies by
                // 1000, so kWh becomes Wh. For example, 3800.5 with a baseline of 3800 gives 500
                // Wh.
                double dTotal = (mData.RealTimeMeter.Elec.Acc - dRealtimeMeterElecAcc_Total)*1000;
                String strAcc = "";
                double dPartSum;
                // At 1000 Wh and above the total is shown in whole kWh, rounded down by floor; for
                // example, 1999 Wh gives 1.999, shown as "1 kWh".
                if((dTotal)>=1000){
                    Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] - set Total 1 : "  + dTotal);
                    Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] - set RealElecAcc_Total 1 : "  + dRealtimeMeterElecAcc_Total);
                    double dValue = dTotal/1000;
                    Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] - set str 1 : "  + dValue);
                    String _str = String.format("%.0f", Math.floor(dValue));
                    strAcc = _str + " kWh";

                    // The tile values summed here are the raw Wh figures stored by
                    // drawMeasuredValue_Elec, not the kWh text, so the remainder is computed in
                    // Wh.
                    dPartSum = 0.0;
                    for(int i=0; i<mSubDeviceView.length-1; i++){
                        dPartSum += mSubDeviceView[i].dMeasuredValue_Elec;
                    }
                    Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] - set partSum 1 : "  + dPartSum);

                    if(dTotal != dPartSum){
                        double dEtcVal = dTotal - dPartSum;

                        if(dEtcVal <= 0){
                            dEtcVal = 0;
                            mSubDeviceView[5].drawSubDeviceStatus(false);
                            mCurrentBar.ReDraw();
                        }
                        else if(dEtcVal >0){
                            mSubDeviceView[5].drawSubDeviceStatus(true);
                            mCurrentBar.ReDraw();
                        }
                        mSubDeviceView[5].drawMeasuredValue_Elec(dEtcVal);
                        Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] ETC VAL 1 : " + dEtcVal);
                    }
                }
                else{
                    Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] - set Total 2 : "  + dTotal);
                    Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] - set RealElecAcc_Total 2 : "  + dRealtimeMeterElecAcc_Total);
                    Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] - set str 2 : "  + dTotal);
                    // Below 1000 Wh the floored Wh value is shown as is, including negative values
                    // when the reading is below the baseline, e.g. -200 Wh.
                    strAcc = String.format("%.0f", Math.floor(dTotal)) + " Wh";

                    dPartSum = 0.0;
                    for(int i=0; i<mSubDeviceView.length-1; i++){
                        dPartSum += mSubDeviceView[i].dMeasuredValue_Elec;
                    }
                    Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] - set partSum 2 : "  + dPartSum);

                    if(dTotal != dPartSum){
                        double dEtcVal = dTotal - dPartSum;

                        if(dEtcVal <= 0){
                            dEtcVal = 0;
                            mSubDeviceView[5].drawSubDeviceStatus(false);
                            mCurrentBar.ReDraw();
                        }
                        else if(dEtcVal >0){
                            mSubDeviceView[5].drawSubDeviceStatus(true);
                            mCurrentBar.ReDraw();
                        }
                        mSubDeviceView[5].drawMeasuredValue_Elec(dEtcVal);
                        Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] ETC VAL 2 : " + dEtcVal);
                    }
                }
                // The total text is set after both branches, using the kWh or Wh string built
                // above.
                TXT_POWER_TOTAL.setText(strAcc);
                for(int i=0; i<mSubDeviceView.length-1; i++){
                    dPartSum += mSubDeviceView[i].dMeasuredValue_Elec;
                }
                Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] RealTime : total = " + dTotal + " / partSum = " + dPartSum);
                Log.i(TAG,"[drawDeviceStatus_RealTimeMeter] RealTime : RealElecAcc_Total = " + dRealtimeMeterElecAcc_Total);
            }
        }
        catch (CustomDrawException cde)
        {
            Log.e(TAG,"[CustomDrawException] drawDeviceStatus_RealTimeMeter()");
            cde.printStackTrace();
        }catch (Exception e){
            Log.e(TAG,"[Exception] drawDeviceStatus_RealTimeMeter()");
            e.printStackTrace();
        }
    }

    /**
     * Custom view that draws a horizontal bar with six short branch stubs below it. The bar turns
     * orange with a gradient if any tile is on, and each stub follows its own tile's state.
     */
    public class CurrentBar extends View {
        Paint mLinePaint;
        Paint[] mBranchPaint;
        /**
         * Base position in design units, converted by ImgPosion and then scaled again by WpadScale
         * in onDraw.
         */
        private final int X_Base = Common.ImgPosion.GetX(48);
        private final int Y_Base = Common.ImgPosion.GetY(314);
        /**
         * onDraw draws one stub per entry and reads mSubDeviceView at the same index, so this
         * array must not be longer than the tile array. The stub positions come from fixed
         * translations, not from these values.
         */
        private final int[] X_branch = {Common.ImgPosion.GetX(136), Common.ImgPosion.GetX(335), Common.ImgPosion.GetX(534), Common.ImgPosion.GetX(733), Common.ImgPosion.GetX(932), Common.ImgPosion.GetX(1131)};
        /**
         * Bar height and width in design units, scaled by WpadScale when drawn.
         */
        int RectHeight = 15;
        int Size = 1182;

        public CurrentBar(Context context) {
            super(context);
            try
            {
                // Only the array is allocated here; onDraw creates a new Paint for each slot on
                // every draw.
                mBranchPaint = new Paint[6];
            } catch (Exception e) {
                Log.e(TAG, "[Exception] CurrentBar(Context context)");
                e.printStackTrace();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            try
            {
                // The paint is rebuilt on each draw and starts gray with alpha 150 for the all-off
                // case.
                mLinePaint = new Paint();
                mLinePaint.setAntiAlias(true);
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(Color.GRAY);
                mLinePaint.setAlpha(150);
                // Any single tile that is on switches the bar to orange; setColor also replaces
                // the alpha, so the orange bar is opaque.
                for (int i=0; i<mSubDeviceView.length; i++) {
                    if (mSubDeviceView[i].bDeviceOnOff) {
                        Log.i(TAG,"part a = "+i+" true -> Current Enable");
                        mLinePaint.setColor(Color.rgb(255, 125, 0));
                    }
                }

                // getColor returns full ARGB, and Color.rgb has alpha 255, so this matches only
                // when a tile set orange. The gradient runs from 0 to the unscaled Size in the
                // translated coordinates.
                if (mLinePaint.getColor() == Color.rgb(255, 125, 0)){
                    mLinePaint.setShader(new LinearGradient(0, 0, Size, 0, Color.rgb(255, 125, 0), Color.YELLOW, Shader.TileMode.CLAMP));
                }

                // Translations accumulate: the bar is drawn at the scaled base, and each stub is
                // offset from the previous one.
                canvas.translate(WpadScale.getWidth(X_Base), WpadScale.getHeight(Y_Base));
                canvas.drawRect(0, 0, WpadScale.getWidth(Size), WpadScale.getHeight(RectHeight), mLinePaint);
                for(int i=0; i<X_branch.length; i++){
                    boolean bDeviceOnOff = mSubDeviceView[i].bDeviceOnOff;
                    mBranchPaint[i] = new Paint();
                    mBranchPaint[i].setAntiAlias(true);
                    mBranchPaint[i].setStyle(Paint.Style.FILL);
                    mBranchPaint[i].setColor(Color.YELLOW);
                    mBranchPaint[i].setAlpha(150);
                    // setColor replaces the earlier color and alpha, so stubs end up fully opaque
                    // orange (on) or gray (off).
                    if (bDeviceOnOff) mBranchPaint[i].setColor(Color.rgb(255, 125, 0));
                    else mBranchPaint[i].setColor(Color.GRAY);

                    // The first stub sits 70 and 11 raw pixels from the base, and each later one
                    // 160 further right, so stub 5 is 870 pixels right of the base. These offsets
                    // are not scaled.
                    if(i==0){
                        canvas.translate(70.0f, 11.0f);
                    }
                    else if(i>=1){
                        canvas.translate(160.0f, 0.0f);
                    }
                    canvas.drawRect(0, 0, WpadScale.getWidth(12), WpadScale.getHeight(25), mBranchPaint[i]);
                }
            }
            catch (Exception e){
                Log.e(TAG,"[Exception] onDraw(Canvas canvas)");
                e.printStackTrace();
            }
        }

        /**
         * invalidate only schedules onDraw; callers use this after tile states change so the bar
         * picks up the new flags.
         */
        public void ReDraw() {
            try
            {
                invalidate();
            } catch (Exception e) {
                Log.e(TAG, "[Exception] ReDraw()");
                e.printStackTrace();
            }
        }

    }

    // Draw 중 Crash시 즉각 멈출 때 명시적으로 사용
    public class CustomDrawException extends RuntimeException{      }

    //////////////////////////////////////
    //////////// Device API //////////////
    //////////////////////////////////////
    // Device API Load - SMART_DISTRIBUTION, REALTIMEMETER Controller Device API loading
    private int loadDeviceAPI(WallPadAPI wallpadAPI, int nDeviceType)
    {
        // Returns 0 on success, and also for device types other than the two handled. Errors are
        // -1 outside live mode, -2 for a null WallPadAPI, -4 for a null API, and -100 for an
        // exception. The constructor treats any value of 0 or more as loaded.
        try
        {
            // Sample and unknown modes never load an API, so every later null check on the APIs
            // holds in those modes.
            if (OPERATION_MODE != 0) {
                return -1;
            }
            DebugLogOutput("[loadDeviceAPI] - Start ("+nDeviceType+")");

            if (wallpadAPI == null) {
                Log.e(TAG, "[loadDeviceAPI] - wallpadAPI is null");
                return -2;
            }

            if (nDeviceType == DEV_KIND.SMART_DISTRIBUTION) {
                // SMART_DISTRIBUTION API Load
                DebugLogOutput("[loadDeviceAPI] - Step1 : SMART_DISTRIBUTION API Load...");
                try {
                    // An exception from the getter returns at once and leaves mSdbAPI as it was.
                    mSdbAPI = wallpadAPI.Get_SdbController();
                } catch (Exception e) {
                    Log.e(TAG, "[Exception] wallpadAPI.Get_SdbController");
                    e.printStackTrace();
                    return -100;
                }
                if (mSdbAPI == null) {
                    Log.e(TAG, "[loadDeviceAPI] mSdbAPI is null");
                    return -4;
                }
            }
            else if (nDeviceType == DEV_KIND.REALTIMEMETER){
                DebugLogOutput("[loadDeviceAPI] - Step1 : REALTIMEMETER API Load...");
                try {
                    mRealTimeMeterAPI = wallpadAPI.Get_RealTimeMeterController();
                } catch (Exception e) {
                    Log.e(TAG, "[Exception] wallpadAPI.Get_RealTimeMeterController");
                    e.printStackTrace();
                    return -100;
                }
                if (mRealTimeMeterAPI == null) {
                    Log.e(TAG, "[loadDeviceAPI] mRealTimeMeterAPI is null");
                    return -4;
                }
            }

            return 0;
        }
        catch (Exception e){
            Log.e(TAG,"[Exception] loadDeviceAPI(WallPadAPI wallpadAPI, int nDeviceType)");
            e.printStackTrace();
            return -100;
        }
    }

    // BR 수신 방법 설정 - DEV(SMART_DISTRIBUTION, REALTIMEMETER)
    private int registerDeviceBR(boolean bOnOff, int nDeviceType)
    {
        // Registers or unregisters the change broadcast for one device. The device API is told
        // first, and the screen's action filter is changed only if that succeeds. It returns -1 if
        // the API is not loaded or the type is unknown, -101 or -102 for a failed register or
        // unregister, and -100 for other exceptions.
        try
        {
            DebugLogOutput("[registerDeviceBR] - Start (bOnOff:" + bOnOff + ", nDeviceType:" + nDeviceType + ")");
            String strBRName = null;
            WallPadDevAPI mWallPadDevAPI = null;

            if (nDeviceType == DEV_KIND.SMART_DISTRIBUTION) {
                strBRName = "kr.co.evnoto.wallpadenergyctrl.BR_SMARTDISTRIBUTION(50000)";
                mWallPadDevAPI = mSdbAPI;
            }
            else if (nDeviceType == DEV_KIND.REALTIMEMETER){
                strBRName = "kr.co.evnoto.wallpadenergyctrl.BR_REALTIMEMETER(50000)";
                mWallPadDevAPI = mRealTimeMeterAPI;
            }

            // An unknown device type leaves both locals null and ends here.
            if (mWallPadDevAPI == null) {
                Log.e(TAG, "[registerDeviceBR] mWallPadDevAPI unload !!!");
                return -1;
            }

            if (bOnOff) {
                try {
                    mWallPadDevAPI.regChangedBR(strBRName);
                } catch (Exception e) {
                    Log.e(TAG, "[Exception] mWallPadDevAPI.regChangedBR (nDeviceType:" + nDeviceType + ")");
                    e.printStackTrace();
                    return -101;
                }
                // The screen starts listening only after the device accepted the registration, so
                // onBrReceive sees only broadcasts the device will send.
                super.addBrActionFilter(strBRName);
            } else {
                try {
                    mWallPadDevAPI.unregChangedBR(strBRName);
                } catch (Exception e) {
                    Log.e(TAG, "[Exception] mWallPadDevAPI.unregChangedBR (nDeviceType:" + nDeviceType + ")");
                    e.printStackTrace();
                    return -102;
                }
                super.removeBrActionFilter(strBRName);
            }

            return 0;
        }
        catch (Exception e){
            Log.e(TAG, "[Exception] registerDeviceBR(boolean bOnOff, int nDeviceType)");
            e.printStackTrace();
            return -100;
        }
    }

    // Device API Refresh - SMART_DISTRIBUTION, REALTIMEMETER
    private int updateDevice(boolean bForce, int nDeviceType, byte hIndex)
    {
        // Routes a refresh request: REALTIMEMETER goes to updateDevice_RealTimeMeter with bForce,
        // and the smart-distribution kinds go to updateDevice_SmartDistribution with their code
        // and index. An unknown type returns -1.
        try
        {
            // SMART_DISTRIBUTION refreshes and syncs every device, with DEV_KIND.ALL as the type.
            if (nDeviceType == DEV_KIND.SMART_DISTRIBUTION) {
                return updateDevice_SmartDistribution(hIndex, DEV_KIND.ALL);
            }
            else if (nDeviceType == DEV_KIND.ENERGY_METER) {
                if (hIndex == SdbAPI.EM_INDEX_LIVING){
                    return updateDevice_SmartDistribution(SdbAPI.EM_INDEX_LIVING, (byte) DEV_KIND.ENERGY_METER);
                }
                else {
                    return updateDevice_SmartDistribution(hIndex, (byte) DEV_KIND.ENERGY_METER);
                }
            }
            else if (nDeviceType == DEV_KIND.ENERGY_CONTROLLER) {
                return updateDevice_SmartDistribution(hIndex, (byte) DEV_KIND.ENERGY_CONTROLLER);
            }
            else if (nDeviceType == DEV_KIND.DC_APU){
                return updateDevice_SmartDistribution(hIndex, (byte) DEV_KIND.DC_APU);
            }
            else if (nDeviceType == DEV_KIND.INTEGRATEDPOWER_CONTROLLER){
                return updateDevice_SmartDistribution(hIndex, (byte) DEV_KIND.INTEGRATEDPOWER_CONTROLLER);
            }
            else if (nDeviceType == DEV_KIND.REALTIMEMETER){
                // hIndex is not used for the real-time meter.
                return updateDevice_RealTimeMeter(bForce);
            }
        }
        catch (Exception e){
            Log.e(TAG,"[Exception] updateDevice(boolean bReal, int nDeviceType, byte hIndex)");
            e.printStackTrace();
            return -100;
        }

        return -1;
    }

    // SMART_DISTRIBUTION Device Refresh, Sync Data, Debug Log
    private int updateDevice_SmartDistribution(byte hIndex, byte hDeviceType)
    {
        // Refreshes one part of the smart-distribution device and copies the refreshed data into
        // mData. It returns 0 on success, -1 if the API or mData is missing, -2 if Refresh reports
        // failure, -102 if Refresh throws, -10 for a negative room-meter count, and -100
        // otherwise. mData is left unchanged on every error path.
        try
        {
            DebugLogOutput("[updateDevice_SmartDistribution] Start index : " + hIndex + "/ hDeviceType : " + hDeviceType);

            if (mSdbAPI == null) {
                Log.e(TAG, "[updateDevice_SmartDistribution] mSdbAPI unload !!!");
                return -1;
            }

            if (mData == null){
                Log.e(TAG, "[updateDevice_SmartDistribution] mData NULL !!!");
                return -1;
            }

            int ret = -1;
            try{
                // Refresh fills mSdbAPI.data, which this method reads afterwards; a negative
                // return means the data must not be copied.
                ret = mSdbAPI.Refresh(hDeviceType, hIndex);
                Log.i(TAG, "[updateDevice_SmartDistribution] ret : " + ret);

                if (ret < 0) {
                    // 1. Refresh 실패
                    Log.e(TAG,"[updateDevice_SmartDistribution] mSdbAPI.Refresh - ret (" + ret + ")" + mSdbAPI.ErrorCode.ErrStr());
                    return -2;
                }
                else {
                    // 2. mSdbAPI.Refresh 성공
                    Log.i(TAG,"[updateDevice_SmartDistribution] mSdbAPI.Refresh SUCCESS !!!");
                }
            }
            catch (Exception ex){
                Log.e(TAG,"[Exception] - [Exception Error] mSdbAPI.Refresh (index:" +hIndex);
                ex.printStackTrace();
                return -102;
            }

            // 3. API Update 여부를 Count를 통해 판단
            if (mSdbAPI.data.BadRoom_Em_Count < 0)
            {
                Log.e(TAG,"[updateDevice_SmartDistribution] - BadRoom_Em_Count Out of range !!! (" +mSdbAPI.data.BadRoom_Em_Count+ ")");
                return -10;
            }

            Log.i(TAG,"[updateDevice_SmartDistribution] - DevType = " + hDeviceType);

            if (hDeviceType == DEV_KIND.ALL) {
                DebugLogOutput("[updateDevice_SmartDistribution] - SMART_DISTRIBUTION Sync !!!");
                // 4.1 스마트배전 API Update
                mData.hRoomEMCnt = mSdbAPI.data.BadRoom_Em_Count;
                // These are reference assignments, so mData points at the API's own objects, and
                // later changes to mSdbAPI.data are visible through mData.
                mData.EnergyController = mSdbAPI.data.EnergyController;
                mData.LivingEM = mSdbAPI.data.LivingRoom_EnergyMeter;
                mData.RoomEM = mSdbAPI.data.BadRoom_EnergyMeter;
                // The exception is swallowed here, so if the array is shorter than the count, the
                // remaining fields are still synced.
                try {
                    for (int i = 0; i < mData.hRoomEMCnt; i++) {
                        mData.RoomEM[i] = mSdbAPI.data.BadRoom_EnergyMeter[i];
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }
                mData.IntPowerController = mSdbAPI.data.IntPowerController;
                mData.DCAPU = mSdbAPI.data.DcApu;
            } else if (hDeviceType == DEV_KIND.ENERGY_CONTROLLER) {
                DebugLogOutput("[updateDevice_SmartDistribution] - ENERGY_CONT Sync !!!");
                mData.EnergyController = mSdbAPI.data.EnergyController;
            } else if (hDeviceType == DEV_KIND.ENERGY_METER) {
                DebugLogOutput("[updateDevice_SmartDistribution] - ENERGY_METER Sync !!!");
                try {
                    mData.hRoomEMCnt = mSdbAPI.data.BadRoom_Em_Count;
                    // For energy meters the index decides what is copied: the living-room index
                    // copies the living meter, ALL copies both, and any other index copies the
                    // room array.
                    if(hIndex == SdbAPI.EM_INDEX_LIVING){
                        mData.LivingEM = mSdbAPI.data.LivingRoom_EnergyMeter;
                    }
                    else if(hIndex == DEV_KIND.ALL){
                        mData.LivingEM = mSdbAPI.data.LivingRoom_EnergyMeter;
                        mData.RoomEM = mSdbAPI.data.BadRoom_EnergyMeter;
                    }
                    else{
                        mData.RoomEM = mSdbAPI.data.BadRoom_EnergyMeter;
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }

            } else if (hDeviceType == DEV_KIND.INTEGRATEDPOWER_CONTROLLER) {
                DebugLogOutput("[updateDevice_SmartDistribution] - INTPOWER_CONT Sync !!!");
                // Only the circuit data is replaced; its info and data are logged for debugging.
                mData.IntPowerController = mSdbAPI.data.IntPowerController;
                // Debug Log
                Log.i(TAG,"[updateDevice_SmartDistribution] INTPOWER S-------------------------");
                Log.i(TAG,mData.IntPowerController.Info.ToString());
                Log.i(TAG,mData.IntPowerController.Data.ToString());
                Log.i(TAG,"[updateDevice_SmartDistribution] INTPOWER E-------------------------");
            }
            else if (hDeviceType == DEV_KIND.DC_APU){
                DebugLogOutput("[updateDevice_SmartDistribution] - DC_APU Sync !!!");
                mData.DCAPU = mSdbAPI.data.DcApu;
            }

            DebugLogOutput("---------------------------------------");
            DebugLogOutput("[updateDevice_SmartDistribution] - OK");

            return 0;
        }
        catch(Exception e){
            Log.e(TAG,"[Exception] updateDevice_SmartDistribution(byte hIndex, byte hDeviceType)");
            e.printStackTrace();
            return -100;
        }
    }

    // Realtime METER Device Refresh, Sync Data, Debug Log
    private int updateDevice_RealTimeMeter(boolean bReal) {
        // Returns 0 on success, -1 without an API, -2 if Refresh reports failure, -102 if it
        // throws, -10 for an out-of-range value, and -100 otherwise.
        try {
            DebugLogOutput("[updateDevice_RealTimeMeter] - Start   (bReal : " + bReal + ")");
            if (mRealTimeMeterAPI == null) {
                Log.e(TAG, "[updateDevice_RealTimeMeter] - realTimeMeterAPI unload !!!");
                return -1;
            }

            int ret = -1;
            try {
                // bReal comes from updateDevice's bForce argument, which every caller in this
                // screen passes as false.
                ret = mRealTimeMeterAPI.Refresh(bReal);
                if (ret < 0) {
                    // 1. Refresh 실패
                    Log.e(TAG, "[updateDevice_RealTimeMeter] - mRealTimeMeterAPI.Refresh - ret (" + ret + ")" + mRealTimeMeterAPI.ErrorCode.ErrStr());
                    return -2;
                }
            } catch (Exception ex) {
                Log.e(TAG, "[Exception] mRealTimeMeterAPI.Refresh (bReal:" + bReal+")");
                ex.printStackTrace();
                return -102;
            }

            // A current reading of 1,000,000 or more is rejected, and mData keeps its previous
            // snapshot.
            if (mRealTimeMeterAPI.data.Elec.Now >= 1000000) {
                Log.e(TAG, "[updateDevice_RealTimeMeter] - ElecNow data  Out of range !!! (" + mRealTimeMeterAPI.data.Elec.Now + ")");
                return -10;
            }

            DebugLogOutput("[updateDevice_RealTimeMeter] - mRealTimeMeterAPI Sync !!!");
            // As with the smart-distribution sync, mData now references the API's data object
            // rather than holding a separate copy.
            mData.RealTimeMeter = mRealTimeMeterAPI.data;

            DebugLogOutput(mData.RealTimeMeter.ToDebugString());
            DebugLogOutput("[updateDevice_RealTimeMeter] - OK");

            return 0;
        } catch (Exception e) {
            Log.e(TAG, "[Exception] updateDevice_RealTimeMeter(boolean bReal)");
            e.printStackTrace();
            return -100;
        }
    }

    //////////////////////////////////////
    /////////////// Touch ////////////////
    //////////////////////////////////////

    // Touch Event 처리
    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        // super runs first for every event, but this screen acts only on ACTION_UP, using the
        // touched view's ID.
        super.onTouchEvent(v, event);
        int id = v.getId();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            try
            {
                // The NOW button does nothing if NOW is already active. Otherwise it plays a
                // sound, saves the choice, repaints the buttons and redraws every tile from the
                // current mData without a device refresh.
                if (id == 50250) {
                    // 눌려지면 NOW 동작
                    DebugLogOutput("onTouchEvent [NOW] BUTTON !!!");

                    if(mNowMonth.equals("NOW")){
                        DebugLogOutput("[NOW] - Already NOW : Do Nothing");
                        return;
                    }
                    else {
                        Sound().Play(101);

                        mNowMonth = "NOW";

                        WallpadStatusData pdata = new WallpadStatusData(getContext());
                        pdata.SetNowMonthSelect(mNowMonth);
                        pdata.closeDB();

                        // 현재 선택된 버튼이 어디인지 그려줌
                        drawSelectedDisplayInfoType();

                        // 디바이스 업데이트
                        drawDeviceStatus(-1);
                    }
                }
                else if(id == 50260){
                    // 눌려지면 MONTH 동작
                    DebugLogOutput("onTouchEvent [MONTH] BUTTON !!!");

                    // Mirror of the NOW case: the MONTH choice is saved and every tile is redrawn
                    // from the stored snapshot.
                    if(mNowMonth.equals("MONTH")){
                        DebugLogOutput("[MONTH] - Already MONTH : Do Nothing");
                        return;
                    }
                    else {
                        Sound().Play(101);

                        mNowMonth = "MONTH";

                        WallpadStatusData pdata = new WallpadStatusData(getContext());
                        pdata.SetNowMonthSelect(mNowMonth);
                        pdata.closeDB();

                        // 현재 선택된 버튼이 어디인지 그려줌
                        drawSelectedDisplayInfoType();

                        // 디바이스 업데이트
                        drawDeviceStatus(-1);
                    }
                }
                else if (id == 50110){
                    // Tiles 0 and 1 (IDs 50110 and 50111) open screens 2081 and 2071, with the
                    // same behavior in both modes. The sound and back button appear only if the
                    // screen change was accepted.
                    DebugLogOutput("onTouchEvent [SMART_CONCENT] BUTTON !!!");
                    if (OPERATION_MODE == 0)
                    {
                        if (super.setChangeScreen(2081))
                        {
                            Sound().Play(101);
                            ((MainActivity) getContext()).setBackBtnSmartDistVisible(true);
                        }
                    }
                    else if (OPERATION_MODE == 1){
                        if (super.setChangeScreen(2081)) {
                            Sound().Play(101);
                            ((MainActivity) getContext()).setBackBtnSmartDistVisible(true);
                        }
                    }
                }
                else if (id == 50111){
                    DebugLogOutput("onTouchEvent [SMART_LIGHT] BUTTON !!!");
                    if (OPERATION_MODE == 0)
                    {
                        if (super.setChangeScreen(2071))
                        {
                            Sound().Play(101);
                            ((MainActivity) getContext()).setBackBtnSmartDistVisible(true);
                        }
                    }
                    else if (OPERATION_MODE == 1) {
                        if (super.setChangeScreen(2071))
                        {
                            Sound().Play(101);
                            ((MainActivity) getContext()).setBackBtnSmartDistVisible(true);
                        }
                    }
                }
                else if ( (50112 <= id) && (id <= 50114) ) {
                    // 각 각 소제품별 OnOff 조작 버튼
                    int nClickSubDeviceIndex = (id - 50112) + 2;
                    // IDs 50112 to 50114 map to tiles 2 to 4 (50112 gives 2). Tile 5's ID is
                    // outside this range, so the remainder tile cannot be toggled.
                    DebugLogOutput("onTouchEvent [PART_" + (nClickSubDeviceIndex+1) +"] BUTTON !!!");

                    // An on tile opens the confirmation popup 50100, and the switch-off happens
                    // later in onPopupResult. An off tile is switched on here directly, without
                    // confirmation.
                    if(mSubDeviceView[nClickSubDeviceIndex].bDeviceOnOff) {
                        // ON 상태이면 OFF 확인 팝업
                        Intent data = new Intent();
                        data.putExtra("PART_INDEX", nClickSubDeviceIndex);
                        ((MainActivity) getContext()).StartPopup(50100, data);
                    }
                    else {
                        // OFF 상태이면 ON으로 변경
                        if (id == 50112) {
                            if (OPERATION_MODE == 0)
                            {
                                // In live mode the device is switched, then IntPowerController is
                                // refreshed so the redraw below shows the reported state rather
                                // than assuming success.
                                int ret = mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.ELEC_HEAT, true);
                                if (0 <= ret) {
                                    DebugLogOutput("[TOUCH] - ELEC_HEAT ON : SUCCESS");
                                    Sound().Play(101);
                                } else {
                                    DebugLogOutput("[TOUCH] - ELEC_HEAT ON : FAIL");
                                    Sound().Play(102);
                                }
                                updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte) 0);
                            }
                            else if (OPERATION_MODE == 1){
                                // Sample mode has no device, so the stored circuit status is set
                                // to On for the redraw.
                                mData.IntPowerController.Data.Circuit[0].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On;
                            }
                        }
                        else if (id == 50113) {
                            if (OPERATION_MODE == 0)
                            {
                                // The air conditioner needs both circuits; OUT is attempted only
                                // after IN succeeds, and either failure plays sound 102.
                                int ret1 = mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_IN, true);
                                if (0 <= ret1) {
                                    DebugLogOutput("[TOUCH] - AIRCON_IN ON : SUCCESS");
                                    int ret2 = mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_OUT, true);
                                    if (0 <= ret2) {
                                        DebugLogOutput("[TOUCH] - AIRCON_OUT ON : SUCCESS");
                                        Sound().Play(101);
                                    }
                                    else {
                                        DebugLogOutput("[TOUCH] - AIRCON_OUT ON : FAIL");
                                        Sound().Play(102);
                                    }
                                } else {
                                    DebugLogOutput("[TOUCH] - AIRCON_IN ON : FAIL");
                                    Sound().Play(102);
                                }
                                updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte) 0);
                            }
                            else if (OPERATION_MODE == 1){
                                // Sample mode turns on both air-conditioner entries, 2 and 3.
                                mData.IntPowerController.Data.Circuit[2].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On;
                                mData.IntPowerController.Data.Circuit[3].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On;
                            }
                        }
                        else if(id == 50114){
                            if (OPERATION_MODE == 0)
                            {
                                int ret = mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.BATH_WASHER, true);
                                if (0 <= ret) {
                                    DebugLogOutput("[TOUCH] - BATH_WASHER ON : SUCCESS");
                                    Sound().Play(101);
                                } else {
                                    DebugLogOutput("[TOUCH] - BATH_WASHER ON : FAIL");
                                    Sound().Play(102);
                                }
                                updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte) 0);
                            }
                            else if (OPERATION_MODE == 1){
                                mData.IntPowerController.Data.Circuit[1].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On;
                            }
                        }
                        // Redraws the circuit tiles from the updated data; for an on tile the
                        // popup path leaves them unchanged until its result arrives.
                        drawDeviceStatus(DEV_KIND.INTEGRATEDPOWER_CONTROLLER);
                    }
                    // The bar is repainted on both paths, since a tile state may have changed.
                    mCurrentBar.ReDraw();
                }
            }
            catch (Exception e) {
                Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills mData's default instances with fixed values for sample mode. setConcent and setCircuit
     * must run before the loops that index into those arrays.
     */
    private void Sample_DataDefaultSetting(){
        try {
            //실시간 누적 전력
            mData.RealTimeMeter.Elec.Now = 1200;
            // With a baseline of 0, MONTH shows (3800.5 − 0) × 1000 = 3,800,500 Wh as "3800 kWh",
            // while NOW shows 1200 W.
            mData.RealTimeMeter.Elec.Acc = 3800.5;
            // 1. 거실 에너지미터
            mData.LivingEM.Info.LightCount = 5;
            mData.LivingEM.Info.ConcentCount = 3;
            mData.LivingEM.Data.setConcent(mData.LivingEM.Info.ConcentCount);

            mData.LivingEM.Data.LightElecNow = 100;
            mData.LivingEM.Data.LightElecAcc = 200;

            for (int i = 0; i < mData.LivingEM.Info.ConcentCount; i++) {
                mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.NowPw = 30;
                mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.AccPw = 40;

                mData.LivingEM.Data.Concent[i].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE.Always;
                mData.LivingEM.Data.Concent[i].Data.CutOffConcent.CutOffVal = 35;
                mData.LivingEM.Data.Concent[i].Data.CutOffConcent.NowPw = 50;
                mData.LivingEM.Data.Concent[i].Data.CutOffConcent.AccPw = 60;
                mData.LivingEM.Data.Concent[i].Data.CutOffConcent.Status = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS.On;
            }

            // 2. 각 방 에너지미터 정보 로드
            mData.hRoomEMCnt = 7;
            // Seven room meters with two outlets each; the room count and the array length match,
            // which drawDeviceStatus_EnergyMeter relies on.
            mData.RoomEM = new Sdb_DataClasses.EnergyMeterClass[mData.hRoomEMCnt];
            for (int i = 0; i < mData.hRoomEMCnt; i++) {
                mData.RoomEM[i] = new Sdb_DataClasses.EnergyMeterClass();
                mData.RoomEM[i].Info.ConcentCount = 2;
                mData.RoomEM[i].Info.LightCount = 3;
                mData.RoomEM[i].Data.setConcent(mData.RoomEM[i].Info.ConcentCount);

                for (int j = 0; j < mData.RoomEM[i].Info.ConcentCount; j++) {
                    mData.RoomEM[i].Data.Concent[j].Data.AlwaysConcent.AccPw = (j + 1) * 10;
                    mData.RoomEM[i].Data.Concent[j].Data.AlwaysConcent.NowPw = (j + 1) * 11;

                    mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE.Always;
                    mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.AccPw = (j + 1) * 12;
                    mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.NowPw = (j + 1) * 13;
                    mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = (j + 1) * 14;
                    mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.Status = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS.On;
                }

                mData.RoomEM[i].Data.LightElecAcc = (i + 1) * 15;
                mData.RoomEM[i].Data.LightElecNow = (i + 1) * 16;
            }

            // 3. 통합 전력 제어기 회로 정보 로드
            mData.IntPowerController.Info.CircuitCount = 5;
            mData.IntPowerController.Data.setCircuit(mData.IntPowerController.Info.CircuitCount);

            for (int i = 0; i < mData.IntPowerController.Info.CircuitCount; i++) {
                mData.IntPowerController.Data.Circuit[i].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On;
                // Accumulated values are i × 100000 + 9, so circuit 0 shows "9 Wh" and circuit 1
                // shows 100,009 Wh, floored to "100 kWh". Current values are 18, 36, 54, 72 and
                // 90.
                mData.IntPowerController.Data.Circuit[i].AccPw = (i * 100000) + 9;
                mData.IntPowerController.Data.Circuit[i].NowPw = (i + 1) * 18 ;
            }

            // The fixed bound of 5 matches the CircuitCount set above.
            for (int i = 0; i < 5; i++) {
                Log.i(TAG, "[SampleData] circuit acc" + i + " = " + mData.IntPowerController.Data.Circuit[i].AccPw);
                Log.i(TAG, "[SampleData] circuit now" + i + " = " + mData.IntPowerController.Data.Circuit[i].NowPw);
            }
        }
        catch (Exception e){
            Log.e(TAG,"[Exception] Sample_DataDefaultSetting()");
            e.printStackTrace();
        }
    }

    // 소스 Debug Log 처리 함수 - Release시 안찍히게 이 함수를 수정하면 됨
    private void DebugLogOutput(String msg)
    {
        if (DEBUG_LOG_ON) {
            Log.d(TAG, msg);
        }
    }

    // 각 Sub Device 를 표시하고 제어하는 Layout
    private class SubDeviceView {
        /**
         * Read by CurrentBar and by the touch handler to choose popup or switch-on; outside the
         * constructor it changes only through drawSubDeviceStatus.
         */
        public boolean bDeviceOnOff = false;
        /**
         * The raw value last passed to drawMeasuredValue_Elec, before clamping or unit conversion;
         * drawDeviceStatus_RealTimeMeter sums entries 0 to 4.
         */
        public double dMeasuredValue_Elec = 0.0;

        public WpadTextView TXT_TITLE;
        public WpadTextView TXT_MeasuredValue_Elec;

        public WpadImageView IMG_BACKGROUND;

        /**
         * Builds one tile. Tiles 2 to 5 use a single-image background with gray text, while tiles
         * 0 and 1 use a two-state button with white text and a touch delay. The view IDs 50110+i,
         * 50300+i and 50310+i are what onTouchEvent decodes.
         */
        public SubDeviceView(int nX, int nY, int nIndex, String strSubDeviceName) {
            try {
                if (2 <= nIndex && nIndex <= 5){
                    int[] naImageBtn_etc = {R.drawable.smartdist_bg_part_etc_on, R.drawable.smartdist_bg_part_etc_on_easymode};
                    // Height and image are picked by UX_MODE: 130 for the normal UI, 240 for easy
                    // mode.
                    int[] naImgSize = {130, 240};
                    IMG_BACKGROUND = new WpadImageView(getContext(), 0, 186, naImgSize[UX_MODE], naImageBtn_etc[UX_MODE], naImageBtn_etc[UX_MODE], 50110 + nIndex);
                    ViewRegistration(getLayout(), IMG_BACKGROUND, Common.ImgPosion.GetX(nX), Common.ImgPosion.GetY(nY));

                    if(bEasyModeUsage){
                        TXT_TITLE = new WpadTextView(getContext(), false, 182, 110, 17, Color.rgb(125,125,125), 44, true, 50300 + nIndex);
                        // The easy-mode title is moved 20 units up after position conversion, to
                        // make room for the two-line label.
                        ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(nX + 2), Common.ImgPosion.GetY(nY+42) - 20);
                        TXT_TITLE.setText(straSubDeviceList_Easymode[nIndex]);

                        TXT_MeasuredValue_Elec = new WpadTextView(getContext(), false, 182, 98, 17, Color.rgb(125,125,125), 42, false, 50310 + nIndex);
                        ViewRegistration(getLayout(), TXT_MeasuredValue_Elec, Common.ImgPosion.GetX(nX + 2), Common.ImgPosion.GetY(nY+134));
                    }else {
                        TXT_TITLE = new WpadTextView(getContext(), false, 182, 32, 17, Color.rgb(125, 125, 125), 26, true, 50300 + nIndex);
                        ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(nX + 2), Common.ImgPosion.GetY(nY + 20));
                        TXT_TITLE.setText(straSubDeviceList[nIndex]);

                        TXT_MeasuredValue_Elec = new WpadTextView(getContext(), false, 182, 38, 17, Color.rgb(125,125,125), 34, false, 50310 + nIndex);
                        ViewRegistration(getLayout(), TXT_MeasuredValue_Elec, Common.ImgPosion.GetX(nX + 2), Common.ImgPosion.GetY(nY+62));
                    }

                    // The starting state of entries 2 to 5 is set to on when device data is
                    // already present. It is set through drawSubDeviceStatus, so the on colors
                    // are applied together with the state.
                    if ((mSdbAPI != null
                            && mSdbAPI.data.BadRoom_EnergyMeter != null
                            && mSdbAPI.data.IntPowerController != null ) || (mRealTimeMeterAPI != null  && (mRealTimeMeterAPI.data.Elec.Now != 0.0) && (mRealTimeMeterAPI.data.Elec.Acc != 0.0))) {
                        drawSubDeviceStatus(true);
                    }
                    else {
                        this.bDeviceOnOff = false;
                    }
                }
                else {
                    // Tiles 0 and 1 start off with white text; their on state comes later from
                    // drawSubDeviceStatus.
                    if (bEasyModeUsage) {
                        IMG_BACKGROUND = new WpadImageView(getContext(), 1, 186, 240
                                , naImgSubDeviceBack_Easymode[0]
                                , naImgSubDeviceBack_Easymode[1]
                                , 50110 + nIndex);
                        ViewRegistration(getLayout(), IMG_BACKGROUND, Common.ImgPosion.GetX(nX), Common.ImgPosion.GetY(nY));
                        // Sets a 300 ms touch delay on the two navigation tiles.
                        IMG_BACKGROUND.setTouchDelayMs(300);

                        TXT_TITLE = new WpadTextView(getContext(), false, 182, 110, 17, Color.WHITE, 44, true, 50300 + nIndex);
                        ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(nX + 2), Common.ImgPosion.GetY(nY + 43) - 20);
                        TXT_TITLE.setText(straSubDeviceList_Easymode[nIndex]);

                        TXT_MeasuredValue_Elec = new WpadTextView(getContext(), false, 182, 98, 17, Color.WHITE, 42, false, 50310 + nIndex);
                        ViewRegistration(getLayout(), TXT_MeasuredValue_Elec, Common.ImgPosion.GetX(nX + 2), Common.ImgPosion.GetY(nY+134));
                    }
                    else{
                        IMG_BACKGROUND = new WpadImageView(getContext(), 1, 186, 130
                                , naImgSubDeviceBack[0]
                                , naImgSubDeviceBack[1]
                                , 50110 + nIndex);
                        ViewRegistration(getLayout(), IMG_BACKGROUND, Common.ImgPosion.GetX(nX), Common.ImgPosion.GetY(nY));
                        IMG_BACKGROUND.setTouchDelayMs(300);

                        TXT_TITLE = new WpadTextView(getContext(), false, 182, 32, 17, Color.WHITE, 26, true, 50300 + nIndex);
                        ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(nX + 2), Common.ImgPosion.GetY(nY + 20));
                        TXT_TITLE.setText(straSubDeviceList[nIndex]);

                        TXT_MeasuredValue_Elec = new WpadTextView(getContext(), false, 182, 38, 17, Color.WHITE, 34, false, 50310 + nIndex);
                        ViewRegistration(getLayout(), TXT_MeasuredValue_Elec, Common.ImgPosion.GetX(nX + 2), Common.ImgPosion.GetY(nY+62));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "[Exception] SubDeviceView(int nX, int nY, int nIndex, String strSubDeviceName)");
                e.printStackTrace();
            }
        }

        /**
         * Stores the raw value and writes formatted text. It returns false if the text view was
         * not created and true once the text is set. With neither NOW nor MONTH, the text is set
         * to an empty string.
         */
        public boolean drawMeasuredValue_Elec(double dValue) {
            try {
                if (TXT_MeasuredValue_Elec == null) return false;

                this.dMeasuredValue_Elec = dValue;
                String _str = "";

                if (mNowMonth.equals("NOW")) {
                    // Only the displayed text is clamped to 0; the stored value keeps the negative
                    // number. "%.0f" rounds half up, so 12.5 shows "13 W".
                    if (dValue <= 0) dValue = 0;

                    _str = String.format("%.0f", dValue);
                    _str += " " + strElecUnit_W;
                }
                else if (mNowMonth.equals("MONTH")) {

                    // 1000 Wh 이상이면 1000으로 나눠서 KWH
                    //소숫점 아래 값은 버림
                    // 100000KWh 이상이면 99999KWh로 고정
                    if (dValue >= 1000) {
                        // From 1 to under 100000 kWh, every range is floored to a whole number,
                        // e.g. 2500 Wh shows "2 kWh"; from 100000 kWh upward the text is fixed at
                        // 99999.
                        double dkVal = dValue / 1000;
                        if (dkVal < 10) {
                            // 10 KWh 미만 -> 자리수 유지
                            _str = String.format("%.0f", Math.floor(dkVal));
                        }
                        else if (dkVal >= 10 && dkVal < 100) {
                            // 10 KWh 이상 100 KWh 미만 -> 자리수 유지
                            _str = String.format("%.0f", Math.floor(dkVal));
                        }
                        else if (dkVal >= 100 && dkVal < 1000) {
                            // 100 KWh 이상 1000 KWh 미만 -> 자리수 유지
                            _str = String.format("%.0f", Math.floor(dkVal));
                        }
                        else if (dkVal >= 1000 && dkVal < 10000) {
                            // 10000 KWh 미만 -> 자리수 유지
                            _str = String.format("%.0f", Math.floor(dkVal));
                        }
                        else if (dkVal >= 10000 && dkVal < 100000) {
                            // 100000 KWh 미만 -> 자리수 유지
                            _str = String.format("%.0f", Math.floor(dkVal));
                        }
                        else if (dkVal >= 100000) {
                            // 100000 KWh 이상 -> 99999 으로 고정
                            _str = String.format("%.0f", Math.floor(99999));
                        }
                        _str += " kWh";
                    }
                    else {
                        // Both branches format the same way, so any value under 1000 Wh is rounded
                        // by "%.0f", e.g. 999.6 shows "1000 Wh"; negative values are not clamped
                        // here.
                        if (dValue < 500) {
                            _str = String.format("%.0f", dValue);
                        }
                        else{
                            _str = String.format("%.0f", dValue);
                        }
                        _str += " Wh";
                    }
                }
                TXT_MeasuredValue_Elec.setText(_str);
                return true;
            }
            catch (Exception e){
                Log.e(TAG,"[Exception] drawMeasuredValue_Elec(double dValue)");
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Acts only when the state changes. On gives orange text and the rear image; off gives
         * white text and the front image. Because of this check, a tile built gray and off keeps
         * its gray text until it is first switched on.
         */
        public void drawSubDeviceStatus(boolean bOnOff) {
            try {
                if (this.bDeviceOnOff != bOnOff) {
                    if (bOnOff) {
                        this.bDeviceOnOff = true;
                        TXT_TITLE.setTextColor(Color.rgb(255, 125, 0));
                        TXT_MeasuredValue_Elec.setTextColor(Color.rgb(255, 125, 0));

                        IMG_BACKGROUND.setButtonRearImage();
                    } else {
                        this.bDeviceOnOff = false;
                        TXT_TITLE.setTextColor(Color.WHITE);
                        TXT_MeasuredValue_Elec.setTextColor(Color.WHITE);

                        IMG_BACKGROUND.setButtonFrontImage();
                    }
                }
            }
            catch (Exception e){
                Log.e(TAG,"[Exception] drawSubDeviceStatus(boolean bOnOff)");
                e.printStackTrace();
            }
        }

    }

}
