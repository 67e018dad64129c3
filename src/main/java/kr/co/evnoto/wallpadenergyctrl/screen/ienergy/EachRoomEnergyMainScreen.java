/*
 * Builds and runs the per-room energy screen. Each room gets a panel with its current power and a
 * socket cut-off toggle, and there is one combined socket panel plus an "other" panel showing the
 * meter total minus the room sum. In live mode (0) the constructor loads four device controllers,
 * refreshes each, draws, then registers broadcast actions. After that, each broadcast refreshes
 * one device kind through Device_Update and redraws its part through Draw_Update. In sample mode
 * (1) mData is filled from the opening intent or from built-in defaults, touches edit it directly,
 * and state travels to other screens and popups encoded in intents.
 */
package kr.co.evnoto.wallpadenergyctrl.screen.ienergy;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadSalesSampleData;
import com.braletor.commons.DataClasses;
import com.braletor.wallpadapi.CutOffConcentAPI;
import com.braletor.wallpadapi.EnergyMeterAPI;
import com.braletor.wallpadapi.EnergyModuleAPI;
import com.braletor.wallpadapi.RealTimeMeterAPI;
import com.braletor.wallpadapi.WallPadAPI;
import com.braletor.wallpadapi.WallPadDevAPI;

import kr.co.evnoto.wallpadenergyctrl.MainActivity;
import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadenergyctrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Touchable view IDs follow a fixed scheme that onTouchEvent decodes: 40200 is the detail button,
 * 40210 plus a room index is a room title, 40220 plus a room index is a room toggle, 40230 is the
 * socket title and 40240 is the socket toggle.
 */
public class EachRoomEnergyMainScreen extends WpadScreen {

    /**
     * Snapshot of every device kind the screen draws. Live mode replaces these references with the
     * controllers' data objects after each successful refresh, while sample mode edits them in
     * place. The defaults built here give the draw code objects to read before any refresh has
     * happened.
     */
    private class Data {
        DataClasses.RealTimeMeter realTimeMeter  = new DataClasses.RealTimeMeter();
        EnergyModuleAPI.Data      energyModule  = new EnergyModuleAPI.Data();
        EnergyMeterAPI.Data       energyMeter   = new EnergyMeterAPI.Data();

        /**
         * Recomputed by the socket part of Draw_Update from the circuit modes, and negated by the
         * socket toggle touch to choose the requested state, so it is only as current as the last
         * draw.
         */
        boolean ConcentEnergyStatus = false;      // 콘센트 일괄 제어 상태 값 (true:ON, false:OFF)
        CutOffConcentAPI.Data     cutOffConcent = new CutOffConcentAPI.Data();

        public Data() {
        }
    }

    /**
     * 장치(에너지 제어시스템) 종류 정의
     */
    public class DEV_KIND {
        /**
         * ALL is only acted on by Draw_Update, where it redraws every part; Device_Update returns
         * -1 for it and Device_BrRegistration finds no controller for it.
         */
        public static final int ALL           = 0;
        public static final int ENERGYMODULE  = 1;
        public static final int ENERGYMETER   = 2;
        public static final int CUTOFFCONCENT = 3;
        public static final int REALTIMEMETER = 4;
    }


    private final String  TAG          = "EachRoomEnergyMainScreen";
    /**
     * Constant switch read by DebugLogOutput; error and warning lines go straight to Log.e and
     * Log.w and are not affected by it.
     */
    private final boolean DEBUG_LOG_ON = true;

    // -----------------------------------------------------------------------------------------
    WpadImageView  Background;                  // 메인 화면의 백그라운드 이미지
    WpadImageView  MentImg;                     // 메인 화면의 멘트 이미지

    WpadImageView  DetailsScreenBtn;            // 에너지 상세보기 버튼

    /**
     * Sized from the meter's room count during construction; a slot stays null when building that
     * room's views threw.
     */
    private RoomView[]     mRoomView      = null;          // 각 방의 개체를 관리
    private ConcentView    mConcentView   = null;          // 콘센트 개체 (모든 콘센트의 통합제어 버튼이다.)
    private EtcView        mEtcView       = null;          // 기타 전력 표시 개체

    /**
     * Any value other than 0 or 1 is only logged by the constructor. Both device loading and
     * sample filling are then skipped, so the screen draws from the default-constructed data.
     */
    private int            OPERATION_MODE = -1;            // 0:API구동, 1:샘플 데이터 구동
    /**
     * Indexed by room number for panel titles and sent whole to the room detail popup; it falls
     * back to the six default names when the caller passes null.
     */
    private String[]       mRoomNameList  = null;          // 각 방의 명칭 리스트 (상세보기에서 사용하기 위해 백업)
    private String[]       mDefaultRoomName = { "거실", "방1", "방2", "방3", "방4", "방5" };

    // -----------------------------------------------------------------------------------------
    private Data mData = null;                 // 복합 데이터형


    //----------------------------------------------------------------------------------------------
    // 방 개수별 각 방의 표시 위치 (left, top)
    private int[][][] mRoomPos = {
        { { 444,189 }, {   0,  0}, {   0,  0}, {   0,  0}, {   0,  0}, {   0,  0}, },
        { { 358,189 }, { 532,189 }, {   0,  0}, {   0,  0}, {   0,  0}, {   0,  0}, },
        { { 358,102 }, { 532,102 }, { 444,276 }, {   0,  0}, {   0,  0}, {   0,  0}, },
        { { 358,102 }, { 532,102 }, { 358,276 }, { 532,276 }, {   0,  0}, {   0,  0}, },
        { { 271,102 }, { 445,102 }, { 619,102 }, { 358,276 }, { 532,276 }, {   0,  0}, },
        { { 271,102 }, { 445,102 }, { 619,102 }, { 271,276 }, { 445,276 }, { 619,276 }, }
    };
    //----------------------------------------------------------------------------------------------


    private TransactionDisplay         transactionDisplay = null;


    /**
     * Steps run in a required order. Data is loaded first because the meter's room count sizes
     * mRoomView, then the views are built, titles and values drawn, and only then are broadcast
     * actions registered, so updates reach panels that already exist. wpapi is only used in live
     * mode and roomNameList may be null.
     */
    public EachRoomEnergyMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int OperationMode, String[] roomNameList) {
        super(context, layout);

        Log.d(TAG, "[START - Screen] --------------------------------------------");


        // ============================================================================================
        DebugLogOutput("[Create] - Step1 : Data Create");
        {
            OPERATION_MODE = OperationMode;
            mRoomNameList  = roomNameList;
            if (mRoomNameList == null)
                mRoomNameList = mDefaultRoomName;

            // mData has to exist before live refreshes assign into it or sample decoding fills it.
            mData = new Data();
        }


        // ============================================================================================
        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        // Each controller is loaded and, only if loading returned 0, refreshed once. Index -1 asks
        // for every device, and the real-time meter ignores its index. A failed load leaves its
        // field null, which later makes Device_Update and Device_BrRegistration return -1 for that
        // kind.
        if( OPERATION_MODE == 0 ) {
            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");

                //============================
                if(Device_ApiLoad(wpapi, DEV_KIND.ENERGYMODULE) >= 0)
                    Device_Update(false, DEV_KIND.ENERGYMODULE, (byte) -1);

                //============================
                if(Device_ApiLoad(wpapi, DEV_KIND.ENERGYMETER) >= 0)
                    Device_Update(false, DEV_KIND.ENERGYMETER, (byte) -1);

                //============================
                if(Device_ApiLoad(wpapi, DEV_KIND.CUTOFFCONCENT) >= 0)
                    Device_Update(false, DEV_KIND.CUTOFFCONCENT, (byte) -1);

                //============================
                if(Device_ApiLoad(wpapi, DEV_KIND.REALTIMEMETER) >= 0)
                    Device_Update(false, DEV_KIND.REALTIMEMETER, (byte) 0);
        }
        else if( OPERATION_MODE == 1 ) {
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");

            // The intent that opened this screen carries sample state when the caller encoded one;
            // without an intent the built-in defaults are used.
            final Intent intent = super.getScreenIntent();

            if (intent != null) {
                // Single-element array used as an out parameter so Decoding can hand back the
                // total power, which is then copied into the real-time meter's current value.
                final double[] cal = {0.0};

                // Module, meter and socket snapshots are filled in place from the intent extras.
                IEnergySampleData.Decoding(intent, mData.energyModule, mData.energyMeter, mData.cutOffConcent, cal);

                mData.realTimeMeter.Elec.Now = cal[0];
            } else {
                // 모듈과 계량기의 데이터를 초기화
                Sample_DataDefaultSetting();
            }
        }
        else
            Log.e(TAG, "OPERATION_MODE : " + OPERATION_MODE + " Out of range !!!");


        // ============================================================================================
        DebugLogOutput("[Create] - Step3 : Image Create");
        //=========================================================
        ViewRegistration(layout, Background = new WpadImageView(context, 0, 824, 539, R.drawable.sub_bgr,0, 40100),0, 0);

        //=========================================================
        ViewRegistration(layout, MentImg  = new WpadImageView(context, 0, 574, 32, R.drawable.ienergy_main_typo_1, 0, 40101), Common.CtrlMarginLEFT(339), Common.CtrlMarginTOP(474));


        // ============================================================================================
        DebugLogOutput("[Create] - Step4 : Button Create");

        // 상세보기 화면의 동작 버튼
        ViewRegistration(layout, DetailsScreenBtn = new WpadImageView(context, 1, 500, 62, R.drawable.energy_ienergy_btn_detailview_normal, R.drawable.energy_ienergy_btn_detailview_pressed, 40200), Common.CtrlMarginLEFT(362), Common.CtrlMarginTOP(538));

        // The detail button and both title button types wait 500 ms per touch, while the two
        // toggle button types use 300 ms.
        DetailsScreenBtn.setTouchDelayMs(500);



        // ============================================================================================
        DebugLogOutput("[Create] - Step5 : Package Create");
        // 여기서 방의 개체를 생성한다.
        int RoomCnt = mData.energyMeter.RoomCnt;
        // A room count of zero creates an empty array, so no room panels are drawn and the room
        // loops in Draw_Update do nothing.
        mRoomView = new RoomView[RoomCnt];
        for (int i=0; i<RoomCnt; i++) {
            try {
                // Position comes from mRoomPos[roomCount-1][roomIndex], so each row lays out
                // exactly that many panels, then is shifted 7 left and 4 down before margin
                // conversion. Example: with 3 rooms, room index 2 reads {444,276} and is placed at
                // CtrlMarginLEFT(437), CtrlMarginTOP(280).
                mRoomView[i] = new RoomView(Common.CtrlMarginLEFT(mRoomPos[(RoomCnt-1)][i][0] - 7), Common.CtrlMarginTOP(mRoomPos[(RoomCnt-1)][i][1] + 4), i);
                // Only the first room's title is shrunk, to 22 (unit 0 is pixels in Android's
                // setTextSize), and only when its name is longer than seven characters.
                if( (i == 0)&& ( mRoomNameList[ 0 ].length() > 7 ) )
                    mRoomView[ i ].TitleText.setTextSize( 0, 22 );
            }
            catch (Exception e) {
                // A failure while building one panel is logged and leaves that slot null, so the
                // remaining rooms are still built.
                Log.e(TAG, "[Exception Error] - [Create] roomView new : " + e.toString());
                e.printStackTrace();
                mRoomView[i] = null;
            }
        }


        // ============================================================================================
        // 여기서 콘센트 제어판의 개체를 생성한다.
        if( mData.cutOffConcent.DeviceCnt > 0 ) {
            // The socket panel exists only when the socket data reports at least one device at
            // construction; later refreshes never add or remove it.
            int left = Common.CtrlMarginLEFT(786);
            int top  = Common.CtrlMarginTOP(106);

            mConcentView = new ConcentView(left, top, 0);
        }


        // ============================================================================================
        // 여기서 기타 제어판의 개체를 생성한다.
        // Default (콘센트 제어판이 없는 경우) >> 기타 제어판을 위로 끌어 올린다.
        int top = Common.CtrlMarginTOP(220);
        // The other-power panel moves down by 60 design pixels when the socket panel occupies the
        // space above it.
        if( mConcentView != null )
            top = Common.CtrlMarginTOP(280);

        {
            int left = Common.CtrlMarginLEFT(786);
            mEtcView = new EtcView(left, top, 0);
        }


        // ============================================================================================
        Draw_TitleUpdate();


        // ============================================================================================
        DebugLogOutput("[Create] - Step6 : Draw_Update");

        // First full draw fills every panel. In sample mode it also recomputes the total power
        // from module and meter data before drawing.
        Draw_Update(DEV_KIND.ALL);



        // ============================================================================================
        if( OPERATION_MODE == 0 ) {
            // All four kinds are registered; a kind whose controller failed to load only logs and
            // returns -1.
            Device_BrRegistration(true, DEV_KIND.ENERGYMODULE );
            Device_BrRegistration(true, DEV_KIND.ENERGYMETER);
            Device_BrRegistration(true, DEV_KIND.CUTOFFCONCENT);
            Device_BrRegistration(true, DEV_KIND.REALTIMEMETER);

            //====================================================
            // Hidden System menu가 켜진 경우 장치 트랜잭션 표시를 등록한다.
            if( MainActivity.getHideMenuOn() ) {
                // Entries pair a controller with a device index and a label. The real-time meter
                // comes first at index 0, then one entry per meter room, per module device and per
                // socket device, counted from each controller's current data.
                TransactionDisplay.APIList list = new TransactionDisplay.APIList();
                list.Add( realTimeMeterAPI,0, "실시간검침");

                for(byte idx = 0; (energyMeterAPI != null) && (idx < energyMeterAPI.data.RoomCnt); idx++)
                    list.Add( energyMeterAPI,(byte)(idx), String.format("%s%d","미터#", (idx + 1)) );

                for(byte idx = 0; (energyModuleAPI != null) && (idx < energyModuleAPI.data.DeviceCnt); idx++)
                        list.Add( energyModuleAPI,(byte)(idx), String.format("%s%d","모듈#", (idx + 1)) );

                for(byte idx = 0; (cutOffConcentAPI != null) && (idx < cutOffConcentAPI.data.DeviceCnt); idx++)
                    list.Add( cutOffConcentAPI,(byte)(idx), String.format("%s%d","콘센트#",(idx + 1)) );

                transactionDisplay = new TransactionDisplay(list,this);
            }
        }
    }

    /**
     * Single path for debug traces so that DEBUG_LOG_ON can silence them all.
     */
    private void DebugLogOutput(String strLog) {
        if( DEBUG_LOG_ON )
            Log.d(TAG, strLog);
    }

    @Override
    protected void onClose() {
        // Base close runs first. Each unregister below is guarded, so kinds that never loaded are
        // skipped instead of being logged as errors.
        super.onClose();

        // =====================================================================
        // 등록된 장치의 BroadcastReceiver 등록 해제
        if( energyModuleAPI != null )
            Device_BrRegistration(false, DEV_KIND.ENERGYMODULE);

        if( energyMeterAPI != null )
            Device_BrRegistration(false, DEV_KIND.ENERGYMETER);

        if( cutOffConcentAPI != null )
            Device_BrRegistration(false, DEV_KIND.CUTOFFCONCENT);

        if( realTimeMeterAPI != null )
            Device_BrRegistration(false, DEV_KIND.REALTIMEMETER);



        //====================================================
        // Hidden System menu가 켜진 경우 장치 트랜잭션 표시를 닫는다.
        if( MainActivity.getHideMenuOn() && (transactionDisplay != null) )
            transactionDisplay.Close();


        Log.d(TAG, "[END   - Screen] ********************************************");
    }


    @Override
    protected void onPopupResult(Intent data) {
        DebugLogOutput("[[[[ onPopupResult ]]]]");

        // Only results carrying SCREEN 42000, the ID passed to StartPopup for the room title
        // buttons, are applied; any other result, including a null one, is ignored.
        if( (data == null) || (data.getIntExtra("SCREEN", -1) != 42000) )
            return;

        final double[] cal = { 0.0 };

        // Only meter data and the total power are decoded; module and socket data are passed as
        // null and left unchanged.
        IEnergySampleData.Decoding(data, null, mData.energyMeter, null, cal);

        mData.realTimeMeter.Elec.Now = cal[0];

        // Redraws every part. In sample mode Draw_Update then recomputes the total from NowPwCalc,
        // so the decoded total is replaced.
        Draw_Update(DEV_KIND.ALL);
    }


    @Override
    protected void onBrReceive(Intent data) {
        // Dispatches on the action strings registered in Device_BrRegistration. Each branch
        // refreshes one device kind and redraws only that part, plus the other-power panel, which
        // Draw_Update recalculates on every call.
        super.onBrReceive(data);

        String actionString = data.getAction();

        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + actionString);

        if (actionString.equals("kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMODULE(40000)")) {
            // ==============================================
            DebugLogOutput("onBrReceive - BR_ENERGYMODULE");

            // ==============================================
            byte RoomIdx = data.getByteExtra("STATUS", (byte) 0xF0);
            // STATUS names the changed device. A missing extra defaults to 0xF0, which as a signed
            // byte is -16 and so falls to the refresh-all branch below.
            DebugLogOutput("RoomIdx : " + String.format("%02x", RoomIdx));

            // Module indexes accepted as given are -1 (all) or 0 to 3. Any other value, such as
            // -16, is replaced by -1 so the whole module set is refreshed instead.
            if((RoomIdx == -1) || ((RoomIdx >= 0) && (RoomIdx < 4)) )
                Device_Update(false, DEV_KIND.ENERGYMODULE, RoomIdx);
            else
                Device_Update(false, DEV_KIND.ENERGYMODULE, (byte) -1);


            // ==============================================
            Draw_Update(DEV_KIND.ENERGYMODULE);
        } else if (actionString.equals("kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(40000)")) {
            // ==============================================
            DebugLogOutput("onBrReceive - BR_ENERGYMETER");

            // ==============================================
            byte RoomIdx = data.getByteExtra("STATUS", (byte) 0xF0);
            DebugLogOutput("RoomIdx : " + String.format("%02x", RoomIdx));

            // Meter rooms accept indexes 0 to 5, matching the six panel positions; any other index
            // refreshes every room.
            if((RoomIdx == -1) || ((RoomIdx >= 0) && (RoomIdx < 6)) )
                Device_Update(false, DEV_KIND.ENERGYMETER, RoomIdx);
            else
                Device_Update(false, DEV_KIND.ENERGYMETER, (byte) -1);


            // ==============================================
            Draw_Update(DEV_KIND.ENERGYMETER);
        } else if (actionString.equals("kr.co.evnoto.wallpadenergyctrl.BR_CUTOFFCONCENT(40000)")) {
            // ==============================================
            DebugLogOutput("onBrReceive - BR_DC_APU");

            // ==============================================
            byte RoomIdx = data.getByteExtra("STATUS", (byte) 0xF0);
            DebugLogOutput("RoomIdx : " + String.format("%02x", RoomIdx));

            // Socket devices use the same 0 to 3 window as modules, with the same fallback to
            // refreshing all devices.
            if((RoomIdx == -1) || ((RoomIdx >= 0) && (RoomIdx < 4)) )
                Device_Update(false, DEV_KIND.CUTOFFCONCENT, RoomIdx);
            else
                Device_Update(false, DEV_KIND.CUTOFFCONCENT, (byte) -1);

            // ==============================================
            Draw_Update(DEV_KIND.CUTOFFCONCENT);
        }
        else if(actionString.equals("kr.co.evnoto.wallpadenergyctrl.BR_REALTIMEMETER(40000)") ) {
            // ==============================================
            DebugLogOutput("onBrReceive - BR_REALTIMEMETER");

            // ==============================================
            Device_Update(false, DEV_KIND.REALTIMEMETER, (byte) 0);

            // ==============================================
            Draw_Update(DEV_KIND.REALTIMEMETER);
        }
    }

    @Override
    protected void onTouchEvent(View view, MotionEvent event) {
        // Base handler sees every event, including down and move; the screen itself acts only on
        // release, chosen by view ID below.
        super.onTouchEvent(view, event);

        int iElementID = view.getId();
        if (event.getAction() != MotionEvent.ACTION_UP)
            return;

        if( iElementID == 40200 ) {
            DebugLogOutput("onTouchEvent [DETAILS_SCREEN] BUTTON !!!");

            // Live mode only switches screens. Sample mode encodes all four snapshots and the
            // total power into the intent, because no controllers are loaded in that mode. The
            // click sound plays only when the switch is accepted.
            if( OPERATION_MODE == 0 ) {
                if (super.setChangeScreen(41000))
                    Sound().Play(101);
            }
            else if( OPERATION_MODE == 1 ) {
                Intent intent = new Intent();

                IEnergySampleData.Encoding(intent, mData.energyModule, mData.energyMeter, mData.cutOffConcent, mData.realTimeMeter.Elec.Now );

                if (super.setChangeScreen(41000, intent))
                    Sound().Play(101);
            }
        }
        // 에너지 상세보기 제어판 (각 방의 에너지 상세보기 화면을 오픈한다.)
        else if ((iElementID >= 40210) && (iElementID <= 40215)) {
            // Title IDs run from 40210 to 40215, so subtracting the base gives room index 0 to 5,
            // the same index RoomView was built with.
            final int RoomIdx = (iElementID - 40210);
            DebugLogOutput("onTouchEvent [ROOM_TITLE_" + (RoomIdx + 1) + "] BUTTON !!!");
            Sound().Play(101);

            Intent intent = new Intent();
            // The popup receives the tapped room, the room count and the whole name list; in
            // sample mode the meter data and total power are also encoded into the same intent.
            intent.putExtra("ROOM_INDEX", RoomIdx);
            intent.putExtra("ROOM_COUNT", mData.energyMeter.RoomCnt);
            intent.putExtra("ROOM_NAME_ARRAY", mRoomNameList);

            if( OPERATION_MODE == 1 ) {
                IEnergySampleData.Encoding( intent,null, mData.energyMeter,null, mData.realTimeMeter.Elec.Now );
            }

            ((MainActivity) getContext()).StartPopup(42000, intent);
        }
        // 각 방의 콘센트 차단 모드 on/off
        else if ((iElementID >= 40220) && (iElementID <= 40225)) {
            // Toggle IDs 40220 to 40225 map to room index 0 to 5, and the requested mode is the
            // inverse of that room's ConMode in mData. Live mode only sends the command, so the
            // panel changes when the meter's change broadcast triggers a redraw. A negative result
            // plays sound 102 instead of 101.
            byte RoomIdx = (byte) (iElementID - 40220);
            DebugLogOutput("onTouchEvent [ROOM_ENERGY_" + (RoomIdx + 1) + "] BUTTON !!!");

            if( OPERATION_MODE == 0 ) {
                if (Device_EnenrgyMeter_SetConcentCutoffMode(RoomIdx, !mData.energyMeter.Em.eachRoom[RoomIdx].ConMode) < 0)
                    Sound().Play(102);
                else
                    Sound().Play(101);
            }
            else if( OPERATION_MODE == 1 ) {
                // Sample mode changes the local meter data and redraws immediately, so the click
                // sound always plays.
                Sample_EnenrgyMeter_SetConcentCutoffMode(RoomIdx, !mData.energyMeter.Em.eachRoom[RoomIdx].ConMode);

                Sound().Play(101);
            }
        }
        // 콘센트 제어판 타이틀 (콘센트 상세보기 화면을 오픈한다.)
        else if (iElementID == 40230) {
            DebugLogOutput("onTouchEvent [CON_TITLE_1] BUTTON !!!");

            if( OPERATION_MODE == 0 ) {
                // StartPopup's return value decides whether the click sound plays.
                if (((MainActivity) getContext()).StartPopup(43000))
                    Sound().Play(101);
            }
            else if( OPERATION_MODE == 1 ) {
                Intent formParams = new Intent();
                // Only socket data is encoded, and 0.0 fills the power argument.
                IEnergySampleData.Encoding(formParams, null, null, mData.cutOffConcent, 0.0 );

                if (((MainActivity) getContext()).StartPopup(43000, formParams))
                    Sound().Play(101);
            }
        }
        // 콘센트 실시간 제어 on/off
        else if (iElementID == 40240) {
            DebugLogOutput("onTouchEvent [CON_ENERGY_1] BUTTON !!!");

            if( OPERATION_MODE == 0 ) {
                // 콘센트 통합 제어
                if (Device_CutOffConcent_SetModeChange((byte) -1, !mData.ConcentEnergyStatus) < 0)
                    Sound().Play(102);
                else
                    Sound().Play(101);
            }
            else if( OPERATION_MODE == 1 ) {
                Sample_CutOffConcent_SetModeChange((byte) -1, !mData.ConcentEnergyStatus);

                Sound().Play(101);
            }
        }
    }



    //=======================================================================================================================================
    // 장치 연결 상태 및 전력량 데이터 표시 화면을 갱신한다.
    private void Draw_Update(int DeviceKind) {
        // =====================================================================
        // 샘플 모드의 경우 화면 갱신 이전에 전력값 계산을 수행한다.
        if( OPERATION_MODE == 1 ) {
            // Sample mode has no meter feed, so the total is recomputed from the sample module and
            // meter values and marked as supported before anything is drawn.
            final double[] cal = { 0.0 };

            IEnergySampleData.NowPwCalc( mData.energyModule, mData.energyMeter, cal );
            mData.realTimeMeter.Elec.Now     = cal[0];
            mData.realTimeMeter.Elec.Support = true;
        }



        // Each part has its own try block, so an exception in one part, such as a missing room
        // entry, does not stop the others from drawing.
        try {
            if( mEtcView != null ) {
                // 각 객실의 전력 합계
                double RoomPw = 0.0;

                {
                    // A null meter or a non-positive count gives zero rooms, leaving the room sum
                    // at 0.0; null room entries are skipped.
                    int roomCnt = ((mData.energyMeter == null) || (mData.energyMeter.RoomCnt <= 0)) ? (0) : (mData.energyMeter.RoomCnt);

                    for (byte i=0; i<roomCnt; i++) {
                        if( mData.energyMeter.Em.eachRoom[i] != null )
                            RoomPw += mData.energyMeter.Em.eachRoom[i].getAllNowPw();
                    }
                }

                // 계량기의 전력 데이터가 유효한지 체크
                double ElecPw = 0.0;

                // When the meter reading is not marked as supported, the total counts as 0 W.
                if( (mData.realTimeMeter != null) && mData.realTimeMeter.Elec.Support )
                    ElecPw = mData.realTimeMeter.Elec.Now;

                // Other power is the metered total beyond what the rooms report. Example: a total
                // of 1200 W with rooms summing to 950 W gives 250 W, while rooms summing to 1300 W
                // give -100, which the next step clamps to 0.
                double EtcValue = ElecPw - RoomPw;


                // 값이 이상한 경우 0으로 강제 변경
                if( EtcValue < 0.0 ) {
                    EtcValue = 0.0;
                    Log.w(TAG, "[Draw_Update] - ETC Power Display (EtcValue) is value Error " + EtcValue);
                }

                // EtcView also prints any value at or below zero as 0 W.
                mEtcView.setElecData(EtcValue);
            }
        }
        catch( Exception ex ) {
            Log.e(TAG, "[Draw_Update] - [Exception Error] Etc Value Part");
            ex.printStackTrace();
        }



        // 각 객실의 코드를 체크 하면서 버튼을 갱신
        try {
            // Room panels are redrawn only for meter updates or a full draw; module and socket
            // broadcasts leave them as they are.
            if( ((DeviceKind == DEV_KIND.ENERGYMETER) || (DeviceKind == DEV_KIND.ALL)) && (mRoomView != null) ) {
                for (byte i=0; i<mData.energyMeter.RoomCnt; i++) {
                    // getAllNowPw is the same per-room figure that is summed for the other-power
                    // panel above, so a panel and the sum always agree.
                    final double Data = mData.energyMeter.Em.eachRoom[i].getAllNowPw();

                    mRoomView[i].setElecData( Data );

                    if (mData.energyMeter.Em.eachRoom[i].ConMode == true)
                        mRoomView[i].EnergyBtn.setButtonRearImage();       // 자동 제어중인 상태.
                    else
                        mRoomView[i].EnergyBtn.setButtonFrontImage();      // 수동 제어 상태.
                }
            }
        }
        catch( Exception ex ) {
            Log.e(TAG, "[Draw_Update] - [Exception Error] ENERGYMETER Part");
            ex.printStackTrace();
        }



        // 콘센트 표시 버튼 (통합 버튼 형태 1개만 표기된다.)
        try {
            // The combined socket button shows the cut-off state only when every circuit of every
            // device has Mode true.
            if( ((DeviceKind == DEV_KIND.CUTOFFCONCENT) || (DeviceKind == DEV_KIND.ALL)) && (mConcentView != null) ) {
                // 모든 콘센트 회로가 차단 모드인지 확인
                boolean ConModeStatus = true;

                // Scanning stops after the first device that has any circuit with Mode false,
                // since the result can no longer become true. Example: two one-circuit devices
                // with modes false and true stop after device 0 with false.
                for (byte i = 0; i < mData.cutOffConcent.DeviceCnt; i++) {
                    for (int n = 0; n < mData.cutOffConcent.Device[i].circuit.CircuitCount; n++) {
                        if (mData.cutOffConcent.Device[i].circuit.Mode[n] == false)
                            ConModeStatus = false;
                    }

                    if( ConModeStatus == false )
                        break;
                }

                if (ConModeStatus == true) {
                    mConcentView.EnergyBtn.setButtonRearImage();       // 자동 제어중인 상태.
                    mData.ConcentEnergyStatus = ConModeStatus;
                }
                else {
                    mConcentView.EnergyBtn.setButtonFrontImage();      // 수동 제어 상태.
                    mData.ConcentEnergyStatus = ConModeStatus;
                }
            }
        }
        catch( Exception ex ) {
            Log.e(TAG, "[Draw_Update] - [Exception Error] CUTOFFCONCENT Part");
            ex.printStackTrace();
        }
    }






    // 화면진입시만 수행 (객실명).
    private void Draw_TitleUpdate(){
        // Titles come from mRoomNameList by position, so the name list must hold at least as many
        // entries as there are room panels.
        if(mRoomView == null)
            return;

        if( mRoomNameList == null )
            return;

        for (int i = 0; i < mRoomView.length; i++){
            mRoomView[i].setTitleName(mRoomNameList[i]);
        }
    }




    /** ==========================================================================================
     *   WallPad API 장치 로드
     * =========================================================================================== */
    //=======================================================================================
    private EnergyModuleAPI     energyModuleAPI   = null;
    /**
     * Controller fields stay null in sample mode and after a failed load; the Device_Update_*
     * methods and the two command methods check for null and return -1.
     */
    private EnergyMeterAPI      energyMeterAPI    = null;
    private CutOffConcentAPI    cutOffConcentAPI  = null;
    private RealTimeMeterAPI    realTimeMeterAPI  = null;

    /**
     * Fetches one controller from wpapi into its field. Returns 0 on success, -1 outside live mode
     * or for an unknown kind, -2 without wpapi, -100 if the getter throws and -4 if it returns
     * null. The constructor refreshes a kind only when the result is not negative.
     */
    private int Device_ApiLoad(WallPadAPI wpapi, int devKind) {
        if( OPERATION_MODE != 0 )
            return -1;

        DebugLogOutput("[Device_ApiLoad] - Start (" + devKind + ")");
        if(wpapi == null) {
            Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
            return -2;
        }


        // =====================================================================
        // EnergyModule
        if(devKind == DEV_KIND.ENERGYMODULE) {
            DebugLogOutput("[Device_ApiLoad] - Step1 : EnergyModule API Load...");

            try{
                energyModuleAPI = wpapi.Get_EnergyModuleController();
            } catch(Exception ex){
                Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_EnergyModuleController");
                ex.printStackTrace();
                return -100;
            }

            if(energyModuleAPI == null) {
                Log.e(TAG, "[Device_ApiLoad] - energyModuleAPI is null");
                return -4;
            }
        }

        // =====================================================================
        // EnergyMeter
        else if(devKind == DEV_KIND.ENERGYMETER) {
            DebugLogOutput("[Device_ApiLoad] - Step1 : EnergyMeter API Load...");

            try{
                energyMeterAPI     = wpapi.Get_EnergyMeterController();
            } catch(Exception ex){
                Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_EnergyMeterController");
                ex.printStackTrace();
                return -100;
            }

            if((energyMeterAPI == null)) {
                Log.e(TAG, "[Device_ApiLoad] - energyMeterAPI is null");
                return -4;
            }
        }

        // =====================================================================
        // CutOffConcent
        else if(devKind == DEV_KIND.CUTOFFCONCENT) {
            DebugLogOutput("[Device_ApiLoad] - Step1 : CutOffConcent API Load...");

            try{
                cutOffConcentAPI     = wpapi.Get_CutOffConcentController();
            } catch(Exception ex){
                Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_CutOffConcentController");
                ex.printStackTrace();
                return -100;
            }

            if((cutOffConcentAPI == null)) {
                Log.e(TAG, "[Device_ApiLoad] - cutOffConcentAPI is null");
                return -4;
            }
        }

        // =====================================================================
        // RemoteMeter
        else if(devKind == DEV_KIND.REALTIMEMETER) {
            DebugLogOutput("[Device_ApiLoad] - Step1 : RemoteMeter API Load...");

            try{
                realTimeMeterAPI     = wpapi.Get_RealTimeMeterController();
            } catch(Exception ex){
                Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_RealTimeMeterController");
                ex.printStackTrace();
                return -100;
            }

            if((realTimeMeterAPI == null)) {
                Log.e(TAG, "[Device_ApiLoad] - realTimeMeterAPI is null");
                return -4;
            }
        }
        else {
            Log.w(TAG, "[Device_ApiLoad] - Not Support DevKind : " + devKind);
            return -1;
        }


        DebugLogOutput("[Device_ApiLoad] - OK");
        return 0;
    }

    /** ==========================================================================================
     *   WallPad API BroadcastReceiver 등록 관리
     * =========================================================================================== */
    private int Device_BrRegistration(boolean onOff, int devKind)
    {
        // Maps the kind to its controller and action string. With onOff true the controller is
        // registered for change broadcasts under that action and the screen's receiver filter
        // gains it; with false both steps are undone. The filter changes only after the controller
        // call succeeds. Returns 0, or -1 when no controller is loaded or mapped for the kind, or
        // -101 or -102 when registering or unregistering throws.
        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + onOff + ", DevKind:" + devKind + ")");

        WallPadDevAPI devAPI  = null;
        String        ActionName = null;

        // =====================================================================
        if( devKind == DEV_KIND.ENERGYMODULE ) {
            devAPI = energyModuleAPI;
            ActionName = "kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMODULE(40000)";
        } else if( devKind == DEV_KIND.ENERGYMETER ) {
            devAPI = energyMeterAPI;
            ActionName = "kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(40000)";
        } else if( devKind == DEV_KIND.CUTOFFCONCENT ) {
            devAPI = cutOffConcentAPI;
            ActionName = "kr.co.evnoto.wallpadenergyctrl.BR_CUTOFFCONCENT(40000)";
        } else if( devKind == DEV_KIND.REALTIMEMETER ) {
            devAPI = realTimeMeterAPI;
            ActionName = "kr.co.evnoto.wallpadenergyctrl.BR_REALTIMEMETER(40000)";
        }

        if( devAPI == null ) {
            Log.e(TAG, "[Device_BrRegistration] - DevAPI unload !!!");
            return -1;
        }


        // =====================================================================
        // 해당장치에 BroadcastReceiver 등록 / 해제
        if( onOff == true ) {
            try {
                devAPI.regChangedBR(ActionName);
            } catch(Exception ex) {
                Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.regChangedBR (DevKind:" + devKind + ")");
                ex.printStackTrace();
                return -101;
            }

            super.addBrActionFilter(ActionName);
        } else {
            try {
                devAPI.unregChangedBR(ActionName);
            }catch(Exception ex) {
                Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.unregChangedBR (DevKind:" + devKind + ")");
                ex.printStackTrace();
                return -102;
            }

            super.removeBrActionFilter(ActionName);
        }

        return 0;
    }


    /** ==========================================================================================
     *   WallPad API Update
     * =========================================================================================== */
    private int Device_Update(boolean force, int devKind, byte devIdx)
    {
        // =====================================================================
        if( devKind == DEV_KIND.ENERGYMODULE ) {
            // Dispatcher that returns the specific update's code. The real-time meter has a single
            // reading and ignores devIdx, and ALL or an unknown kind returns -1.
            return Device_Update_EnergyModule(force, devIdx);
        } else if( devKind == DEV_KIND.ENERGYMETER ) {
            return Device_Update_EnergyMeter(force, devIdx);
        } else if( devKind == DEV_KIND.CUTOFFCONCENT ) {
            return Device_Update_CutOffConcent(force, devIdx);
        } else if( devKind == DEV_KIND.REALTIMEMETER ) {
            return Device_Update_RealTimeMeter(force);
        }

        return -1;
    }

    /**
     * Refreshes module data for one device or, with -1, for all devices, passing force to Refresh.
     * Returns -1 when the controller is not loaded, -2 when Refresh reports an error, -102 when it
     * throws and -10 when it reports no devices. Every failure keeps the previous module snapshot
     * in mData.
     */
    private int Device_Update_EnergyModule(boolean force, byte devIdx) {

        DebugLogOutput("[Device_Update_EnergyModule] - Start   (real : " + force + ", index : " + devIdx + ")");
        if( energyModuleAPI == null ) {
            Log.e(TAG, "[Device_Update_EnergyModule] - energyModuleAPI unload !!!");
            return -1;
        }


        // =====================================================================
        try {
            final int ret = energyModuleAPI.Refresh(devIdx, force);
            if( ret < 0 ) {
                Log.e(TAG, "[Device_Update_EnergyModule] - energyModuleAPI.Refresh - ret (" + ret + ")" + energyModuleAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch( Exception ex ) {
            Log.e(TAG, "[Device_Update_EnergyModule] - [Exception Error] energyModuleAPI.Refresh (index:" + devIdx + ", real:" + force + ")");
            ex.printStackTrace();
            return -102;
        }



        // =====================================================================
        if( energyModuleAPI.data.DeviceCnt <= 0 ) {
            Log.e(TAG, "[Device_Update_EnergyModule] - DeviceCnt Out of range !!! (" + energyModuleAPI.data.DeviceCnt + ")");
            return -10;
        }

        // mData now refers to the controller's own data object instead of holding the previous
        // snapshot.
        mData.energyModule = energyModuleAPI.data;


        // =====================================================================
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update_EnergyModule]");
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("DeviceCnt   = " + energyModuleAPI.data.DeviceCnt);

        // Debug dump covers every device for -1 and only the refreshed device otherwise; the index
        // is used as given, relying on the range check in onBrReceive.
        if( devIdx == -1 ) {
            for (byte i = 0; i < energyModuleAPI.data.DeviceCnt; i++) {
                DebugLogOutput(energyModuleAPI.data.Device[i].info.ToDebugString(i));
                DebugLogOutput(energyModuleAPI.data.Device[i].circuit.ToDebugString(i));
            }
        }
        else {
            DebugLogOutput(energyModuleAPI.data.Device[devIdx].info.ToDebugString(devIdx));
            DebugLogOutput(energyModuleAPI.data.Device[devIdx].circuit.ToDebugString(devIdx));
        }
        // =====================================================================
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update_EnergyModule] - OK");

        return 0;
    }

    /**
     * Meter counterpart of the module update with the same return codes; a room count of zero or
     * less returns -10 and keeps the previous meter snapshot.
     */
    private int Device_Update_EnergyMeter(boolean force, byte devIdx) {
        DebugLogOutput("[Device_Update_EnergyMeter] - Start   (real : " + force + ", index : " + devIdx + ")");
        if( energyMeterAPI == null ){
            Log.e(TAG, "[Device_Update_EnergyMeter] - energyMeterAPI unload !!!");
            return -1;
        }


        // =====================================================================
        try {
            final int ret = energyMeterAPI.Refresh(devIdx, force);
            if( ret < 0 ) {
                Log.e(TAG, "[Device_Update_EnergyMeter] - energyMeterAPI.Refresh - ret (" + ret + ")" + energyMeterAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch( Exception ex ) {
            Log.e(TAG, "[Device_Update_EnergyMeter] - [Exception Error] energyMeterAPI.Refresh (index:" + devIdx + ", real:" + force + ")");
            ex.printStackTrace();
            return -102;
        }



        // =====================================================================
        if( energyMeterAPI.data.RoomCnt <= 0 ) {
            Log.e(TAG, "[Device_Update_EnergyMeter] - RoomCnt Out of range !!! (" + energyMeterAPI.data.RoomCnt + ")");
            return -10;
        }

        // From here the room panels and the other-power sum read the controller's data object.
        mData.energyMeter = energyMeterAPI.data;


        // =====================================================================
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update_EnergyMeter]");
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("RoomCnt   = " + energyMeterAPI.data.RoomCnt);

        // Debug dump of all rooms for -1 or only the refreshed room; the index is used directly.
        if( devIdx == -1 ) {
            for (byte i = 0; i < energyMeterAPI.data.RoomCnt; i++) {
                DebugLogOutput(energyMeterAPI.data.Em.eachRoom[i].ToDebugString(i));
            }

        }
        else {
            DebugLogOutput(energyMeterAPI.data.Em.eachRoom[devIdx].ToDebugString(devIdx));
        }
        // =====================================================================
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update_EnergyMeter] - OK");

        return 0;
    }

    /**
     * Socket counterpart of the module update with the same return codes; a device count of zero
     * or less returns -10 and keeps the previous socket snapshot.
     */
    private int Device_Update_CutOffConcent(boolean force, byte devIdx) {
        DebugLogOutput("[Device_Update_CutOffConcent] - Start   (real : " + force + ", index : " + devIdx + ")");
        if( cutOffConcentAPI == null ){
            Log.e(TAG, "[Device_Update_CutOffConcent] - cutOffConcentAPI unload !!!");
            return -1;
        }


        // =====================================================================
        try {
            final int ret = cutOffConcentAPI.Refresh(devIdx, force);
            if( ret < 0 ) {
                Log.e(TAG, "[Device_Update_CutOffConcent] - cutOffConcentAPI.Refresh - ret (" + ret + ")" + cutOffConcentAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch( Exception ex ) {
            Log.e(TAG, "[Device_Update_CutOffConcent] - [Exception Error] cutOffConcentAPI.Refresh (index:" + devIdx + ", real:" + force + ")");
            ex.printStackTrace();
            return -102;
        }



        // =====================================================================
        if( cutOffConcentAPI.data.DeviceCnt <= 0 ) {
            Log.e(TAG, "[Device_Update_CutOffConcent] - DeviceCnt Out of range !!! (" + cutOffConcentAPI.data.DeviceCnt + ")");
            return -10;
        }

        // The combined socket status in Draw_Update is computed from this object from now on.
        mData.cutOffConcent = cutOffConcentAPI.data;


        // =====================================================================
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update_CutOffConcent]");
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("DeviceCnt   = " + cutOffConcentAPI.data.DeviceCnt);

        if( devIdx == -1 ) {
            for (byte i = 0; i < cutOffConcentAPI.data.DeviceCnt; i++) {
                DebugLogOutput(cutOffConcentAPI.data.Device[i].info.ToDebugString(i));
                DebugLogOutput(cutOffConcentAPI.data.Device[i].circuit.ToDebugString(i));
            }

        }
        else {
            DebugLogOutput(cutOffConcentAPI.data.Device[devIdx].info.ToDebugString(devIdx));
            DebugLogOutput(cutOffConcentAPI.data.Device[devIdx].circuit.ToDebugString(devIdx));
        }
        // =====================================================================
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update_CutOffConcent] - OK");

        return 0;
    }

    /**
     * Refreshes the single real-time meter. A current reading of 1,000,000 or more is rejected
     * with -10 and the previous snapshot is kept; otherwise mData takes the controller's data.
     * Other codes are -1 when not loaded, -2 when Refresh reports an error and -102 when it
     * throws.
     */
    private int Device_Update_RealTimeMeter(boolean force) {
        DebugLogOutput("[Device_Update_RealTimeMeter] - Start   (real : " + force + ")");
        if( realTimeMeterAPI == null ){
            Log.e(TAG, "[Device_Update_RealTimeMeter] - realTimeMeterAPI unload !!!");
            return -1;
        }


        // =====================================================================
        try {
            final int ret = realTimeMeterAPI.Refresh( force );
            if( ret < 0 ) {
                Log.e(TAG, "[Device_Update_RealTimeMeter] - remoteMeterApi.Refresh - ret (" + ret + ")" + realTimeMeterAPI.ErrorCode.ErrStr());
                return -2;
            }
        }
        catch( Exception ex ) {
            Log.e(TAG, "[Device_Update_EnergyModule] - [Exception Error] energyModuleAPI.Refresh (real:" + force + ")");
            ex.printStackTrace();
            return -102;
        }

        // ElecNow 값이 너무 큰 경우 데이터를 반영하지 않는다.
        if( realTimeMeterAPI.data.Elec.Now >= 1000000.0 ){
            Log.e(TAG, "[Device_Update] - ElecNow data  Out of range !!! (" + realTimeMeterAPI.data.Elec.Now + ")");
            return -10;
        }

        // =====================================================================
        mData.realTimeMeter = realTimeMeterAPI.data;

        DebugLogOutput(mData.realTimeMeter.ToDebugString());
        DebugLogOutput("[Device_Update] - OK");

        return 0;
    }

    /** ==========================================================================================
     *   콘센트 제어 기능
     * =========================================================================================== */
    private int Device_CutOffConcent_SetModeChange(final byte devIdx, final boolean onOff) {
        // Sends a cut-off mode command to one socket device or, with -1, to all devices, always
        // with 0 as the second argument. Only the command is issued; data and button change when
        // the device's broadcast arrives. Returns 0, -1 when not loaded, -2 for a bad index, -10
        // when rejected and -100 on exception.
        DebugLogOutput("[Device_CutOffConcent_SetModeChange] - Start   (DeviceIdx : " + String.format("0x%02X", devIdx) + ", ChangeMode : " + onOff + ")");
        if( cutOffConcentAPI == null ){
            Log.e(TAG, "[Device_CutOffConcent_SetModeChange] cutOffConcentAPI unload !!!");
            return -1;
        }


        // =====================================================================
        // DevIdx 점검
        if( (devIdx != -1) && ((devIdx < 0) || (devIdx >= cutOffConcentAPI.data.DeviceCnt)) ) {
            // Index must be -1 or lie within the controller's current device count; with 2
            // devices, for example, 0 and 1 pass and 2 is refused.
            Log.w(TAG, "[Device_CutOffConcent_SetModeChange] Param (DeviceIdx)  Out of range!!! (" + devIdx + ")");
            return -2;
        }


        // =====================================================================
        // 제어명령 의뢰 요청
        try {
            final int ret = cutOffConcentAPI.SetModeChange(devIdx, (byte) 0, onOff);

            if( ret < 0 ) {
                Log.e(TAG, "[Device_CutOffConcent_SetModeChange] - [Return Error] cutOffConcentAPI.SetModeChange(" + String.format("0x%02X", devIdx) + ", 0, " + onOff + ")");
                Log.e(TAG, "[Device_CutOffConcent_SetModeChange] - Error (" + ret + ")   ErrorCode = " + cutOffConcentAPI.ErrorCode.ErrStr());
                return -10;
            }
        } catch( Exception ex ) {
            Log.e(TAG, "[Device_CutOffConcent_SetModeChange] - [Exception Error] cutOffConcentAPI.SetModeChange(" + String.format("0x%02X", devIdx) + ", 0, " + onOff + ")");
            ex.printStackTrace();
            return -100;
        }


        // =====================================================================
        DebugLogOutput("[Device_CutOffConcent_SetModeChange] - OK");
        return 0;
    }

    /** ==========================================================================================
     *   각 실의 콘센트 차단 모드 제어 기능 (버튼)
     * =========================================================================================== */
    private int Device_EnenrgyMeter_SetConcentCutoffMode(final byte roomIdx, final boolean onOff) {
        // Same flow as the socket command, but for one room's cut-off mode on the meter. roomIdx
        // is checked against the meter controller's room count, and the same codes 0, -1, -2, -10
        // and -100 are returned.
        DebugLogOutput("[Device_EnenrgyMeter_SetConcentCutoffMode] - Start   (RoomIndex : " + String.format("0x%02X", roomIdx) + ", ChangeMode : " + onOff + ")");
        if( energyMeterAPI == null ){
            Log.e(TAG, "[Device_EnenrgyMeter_SetConcentCutoffMode] energyMeterAPI unload !!!");
            return -1;
        }


        // =====================================================================
        // DevIdx 점검
        if( (roomIdx != -1) && ((roomIdx < 0) || (roomIdx >= energyMeterAPI.data.RoomCnt)) ) {
            Log.w(TAG, "[Device_EnenrgyMeter_SetConcentCutoffMode] Param (RoomIndex)  Out of range!!! (" + roomIdx + ")");
            return -2;
        }


        // =====================================================================
        // 제어명령 의뢰 요청
        try {
            final int ret = energyMeterAPI.SetConcentCutoffMode(roomIdx, onOff);

            if( ret < 0 ) {
                Log.e(TAG, "[Device_EnenrgyMeter_SetConcentCutoffMode] - [Return Error] energyMeterAPI.SetConcentCutoffMode(" + String.format("0x%02X", roomIdx) + ", 0, " + onOff + ")");
                Log.e(TAG, "[Device_EnenrgyMeter_SetConcentCutoffMode] - Error (" + ret + ")   ErrorCode = " + energyMeterAPI.ErrorCode.ErrStr());
                return -10;
            }
        } catch( Exception ex ) {
            Log.e(TAG, "[Device_EnenrgyMeter_SetConcentCutoffMode] - [Exception Error] energyMeterAPI.SetConcentCutoffMode(" + String.format("0x%02X", roomIdx) + ", 0, " + onOff + ")");
            ex.printStackTrace();
            return -100;
        }


        // =====================================================================
        DebugLogOutput("[Device_EnenrgyMeter_SetConcentCutoffMode] - OK");
        return 0;
    }




    //=======================================================================================================================================
    private void Sample_DataDefaultSetting() {
        // =====================================================================
        // [전력정보] 전력 데이터의 설정
        mData.realTimeMeter.Elec.Support = true;
        // Default sample total of 1200 W, marked as supported; in sample mode Draw_Update replaces
        // it with the NowPwCalc result.
        mData.realTimeMeter.Elec.Now     = 1200.0;


        // =====================================================================
        // [계측정보] DB 데이터 참조
        byte RoomCnt;
        {
            // Room count comes from the sample database. Zero or a failure code such as -10 falls
            // back to six rooms, and a positive value is narrowed to byte.
            int iSampleRoomCnt = DB_GetSampleRoomNumber();

            // 샘플 방 개수를 얻지 못한 경우 6개 룸을 사용한다.
            if( iSampleRoomCnt > 0 )
                RoomCnt = (byte) iSampleRoomCnt;
            else
                RoomCnt = 6;
        }


        // =====================================================================
        // [계측정보] 샘플데이터 지정(미터)
        {
            // Per-room values live in locals declared outside the loop and set by the switch for
            // rooms 0 to 5, so a room index without a case keeps the previous room's values.
            double[] ConNowPw  = { 0.0, 0.0, 0.0 };
            double[] ConCutOff = { 0.0, 0.0 };
            double   LightPw   = 0.0;

            byte     LightCnt  = 0;
            byte     ConCnt    = 0;

            boolean  ConMode   = false;

            boolean  LightOnOff= false;
            boolean  ConOnOff  = false;

            // The same count is written to the meter data, to Em through setRoomCnt and to
            // Em.info.
            mData.energyMeter.RoomCnt = RoomCnt;

            mData.energyMeter.Em.setRoomCnt(RoomCnt);
            mData.energyMeter.Em.info.RoomCnt = RoomCnt;

            for(byte i = 0; i < RoomCnt; i++) {
                mData.energyMeter.Em.eachRoom[i].Install = true;
                mData.energyMeter.Em.eachRoom[i].CommStatus = true;
                mData.energyMeter.Em.eachRoom[i].UnitError = false;

                // Example: room 0 gets 105 W of light and socket readings 0, 200 and 59 W over
                // three sockets with cut-off mode off, while room 1 has cut-off mode on and no
                // light load.
                switch(i) {
                    case 0: {
                        LightPw      = 105.0;
                        ConNowPw[ 0] = 0;
                        ConNowPw[ 1] = 200.0;
                        ConNowPw[ 2] = 59.0;
                        ConCutOff[0] = 30.0;
                        ConCutOff[1] = 10.0;

                        LightCnt = 4;
                        ConCnt   = 3;

                        ConMode  = false;

                        LightOnOff = true;
                        ConOnOff = true;
                    }
                    break;

                    case 1: {
                        LightPw      = 0.0;
                        ConNowPw[ 0] = 35.0;
                        ConNowPw[ 1] = 151.0;
                        ConNowPw[ 2] = 0.0;
                        ConCutOff[0] = 50.0;
                        ConCutOff[1] = 10.0;

                        LightCnt = 3;
                        ConCnt   = 2;

                        ConMode  = true;

                        LightOnOff = false;
                        ConOnOff = true;
                    }
                    break;

                    case 2: {
                        LightPw      = 82.0;
                        ConNowPw[ 0] = 48.0;
                        ConNowPw[ 1] = 76.0;
                        ConNowPw[ 2] = 0.0;
                        ConCutOff[0] = 10.0;
                        ConCutOff[1] = 10.0;

                        LightCnt = 2;
                        ConCnt   = 2;

                        ConMode  = true;

                        LightOnOff = true;
                        ConOnOff = true;
                    }
                    break;

                    case 3: {
                        LightPw      = 0.0;
                        ConNowPw[ 0] = 0;
                        ConNowPw[ 1] = 0;
                        ConNowPw[ 2] = 0;
                        ConCutOff[0] = 10.0;
                        ConCutOff[1] = 10.0;

                        LightCnt = 2;
                        ConCnt   = 2;

                        ConMode  = false;

                        LightOnOff = false;
                        ConOnOff = false;
                    }
                    break;

                    case 4: {
                        LightPw      = 58.8;
                        ConNowPw[ 0] = 0;
                        ConNowPw[ 1] = 0;
                        ConNowPw[ 2] = 0;
                        ConCutOff[0] = 10.0;
                        ConCutOff[1] = 10.0;

                        LightCnt = 2;
                        ConCnt   = 2;

                        ConMode  = true;

                        LightOnOff = true;
                        ConOnOff = false;
                    }
                    break;

                    case 5: {
                        LightPw      = 0.0;
                        ConNowPw[ 0] = 0;
                        ConNowPw[ 1] = 0;
                        ConNowPw[ 2] = 0;
                        ConCutOff[0] = 10.0;
                        ConCutOff[1] = 10.0;

                        LightCnt = 2;
                        ConCnt   = 2;

                        ConMode  = false;

                        LightOnOff = false;
                        ConOnOff = false;
                    }
                    break;

                }

                // Counts are set before the arrays are filled, and the light and socket power
                // loops run to those counts; socket on/off flags and cut-off values are always
                // written for two entries.
                mData.energyMeter.Em.eachRoom[i].setLightCnt(LightCnt);
                mData.energyMeter.Em.eachRoom[i].setConCnt(ConCnt);

                mData.energyMeter.Em.eachRoom[i].LightNowPw = LightPw;

                for(byte n = 0; n < mData.energyMeter.Em.eachRoom[i].LightCnt; n++) {
                    mData.energyMeter.Em.eachRoom[i].LightOnOff[n] = LightOnOff;
                }

                for(byte n = 0; n < 2; n++) {
                    mData.energyMeter.Em.eachRoom[i].ConOnOff[n] = ConOnOff;
                }
                mData.energyMeter.Em.eachRoom[i].ConMode     = ConMode;

                // Socket readings are copied up to ConCnt from the three-element local array, so
                // room 1 with ConCnt 2 stores 35 and 151 W and drops the third value.
                for(byte n = 0; n < mData.energyMeter.Em.eachRoom[i].ConCnt; n++) {
                    mData.energyMeter.Em.eachRoom[i].ConNowPw[n] = ConNowPw[n];
                }

                for(byte n = 0; n < 2; n++)
                    mData.energyMeter.Em.eachRoom[i].ConCutOffVal[n] = ConCutOff[n];
            }
        }


        // =====================================================================
        // [계측정보] 샘플데이터 지정(모듈)
        {
            double[] CircuitNowPw = {0, 0};

            // Two energy modules with two circuits each: module 0 reads 80 and 167 W and module 1
            // reads 29 and 47 W.
            mData.energyModule.DeviceCnt = 2;
            mData.energyModule.Device = new DataClasses.EnergyModule[2];

            for(byte i = 0; i < 2; i++) {
                mData.energyModule.Device[i] = new DataClasses.EnergyModule();
                mData.energyModule.Device[i].info.Install = true;
                mData.energyModule.Device[i].setCircuitCount( (byte) 2 );

                switch(i) {
                    case 0: { CircuitNowPw[0] = 80;  CircuitNowPw[1] = 167; } break;
                    case 1: { CircuitNowPw[0] = 29;  CircuitNowPw[1] = 47; } break;
                    case 2: { CircuitNowPw[0] = 70;  CircuitNowPw[1] = 157; } break;
                    case 3: { CircuitNowPw[0] = 19;  CircuitNowPw[1] = 35; } break;
                    case 4: { CircuitNowPw[0] = 8;   CircuitNowPw[1] = 53; } break;
                }

                for(byte n = 0; n < 2; n++)
                    mData.energyModule.Device[i].circuit.NowPw[n] = CircuitNowPw[n];
            }
        }


        // =====================================================================
        // [계측정보] 샘플데이터 지정(콘센트)
        {
            // Two socket devices with one circuit each, all starting with Mode false, so the
            // combined socket button first draws in its not-all-cut-off state.
            mData.cutOffConcent.DeviceCnt = 2;

            mData.cutOffConcent.Device = new DataClasses.CutOffConcent[2];
            for(byte i = 0; i < 2; i++) {
                mData.cutOffConcent.Device[i] = new DataClasses.CutOffConcent();
                mData.cutOffConcent.Device[i].setCircuitCount( (byte) 1 );
                mData.cutOffConcent.Device[i].info.Install = true;
                mData.cutOffConcent.Device[i].circuit.Mode[0] = false;
            }
        }
    }

    // 샘플 버튼 테스트
    private void Sample_EnenrgyMeter_SetConcentCutoffMode(final byte roomIdx, final boolean onOff) {
        // Ignores a missing room array or an index at or beyond its length; otherwise it changes
        // the local mode and redraws only the meter part.
        if( mData.energyMeter.Em.eachRoom == null )
            return;

        if( mData.energyMeter.Em.eachRoom.length <= roomIdx )
            return;

        mData.energyMeter.Em.eachRoom[roomIdx].ConMode = onOff;

        Draw_Update(DEV_KIND.ENERGYMETER);
    }
    /**
     * Sample counterpart of the socket command. -1 sets circuit 0 of every sample device to onOff,
     * any other index sets that one device, and then the socket panel is redrawn.
     */
    private void Sample_CutOffConcent_SetModeChange(final byte devIdx, final boolean onOff) {
        // DevIdx 점검
        if( devIdx == -1 )
        {
            for(byte i = 0; i < mData.cutOffConcent.DeviceCnt; i++)
                mData.cutOffConcent.Device[i].circuit.Mode[0] = onOff;
        }
        else {
            if( (devIdx < 0) || (devIdx >= cutOffConcentAPI.data.DeviceCnt) )
                return;

            mData.cutOffConcent.Device[devIdx].circuit.Mode[0] = onOff;
        }

        Draw_Update(DEV_KIND.CUTOFFCONCENT);
    }

    /**
     * Reads the configured sample room count from the sales sample database and closes it. Any
     * exception is logged and reported as -10, which the caller treats like a missing value.
     */
    private int DB_GetSampleRoomNumber() {
        try {
            WallpadSalesSampleData wpadSampleDB = new WallpadSalesSampleData(getContext());
            final int iRoomCnt = wpadSampleDB.GetSampleRoomNumber();

            wpadSampleDB.closeDB();

            DebugLogOutput("SALES_SAMPLE_MODE_ROOM_NUMBER " + iRoomCnt);

            return iRoomCnt;
        } catch (Exception ex) {
            Log.e(TAG, "[Exception Error] DB_GetSampleRoomNumber");
            ex.printStackTrace();
        }

        return -10;
    }



    // -----------------------------------------------------------------------------------
    // [개별방 에너지 제어 전체 화면의 개체 정의]
    //
    private class EtcView {
        /**
         * Fixed-title panel showing the other-power value. Its IDs (40130, 40140, 40330 and 40340
         * plus ElementID) fall outside every range onTouchEvent handles, so taps on it cause no
         * action.
         */
        public WpadImageView Background;
        public WpadImageView TitleBg;
        public WpadTextView  TitleText;
        public WpadTextView  ElecText;

        private EtcView(int left, int top, int ElementID) {
            // 백그라운드 //
            Background = new WpadImageView(getContext(), 0, 171, 118, R.drawable.box_171x118, 0, 40130 + ElementID);
            ViewRegistration(getLayout(), Background, left, top);

            // 타이틀 배경 //
            TitleBg = new WpadImageView(getContext(), 0, 150, 44, R.drawable.but_150x44, R.drawable.but_gray_150x44_p,  40140 + ElementID);
            ViewRegistration(getLayout(), TitleBg, left + 10, top + 9);

            // 제목 //
            TitleText = new WpadTextView(getContext(), false, 150, 44, 17, 0xFFFFFFFF, 26, true, 40330 + ElementID);
            ViewRegistration(getLayout(), TitleText, left + 10, top + 9);
            TitleText.setText( "기타" );

            // 전력 데이터 //
            ElecText = new WpadTextView(getContext(), false, 150, 60, 17, 0xFF000000, 26, true, 40340 + ElementID);
            ViewRegistration(getLayout(), ElecText, left + 10, top + 53);
        }

        /**
         * Values at or below zero show as 0 W, and others are rounded to whole watts, so 249.6
         * becomes 250 W. Returns false only when the text view is missing.
         */
        public boolean setElecData(double Data) {   // 전력 정보 Set
            if(ElecText == null)
                return false;

            String msg = new String();

            if( Data <= 0 )
                msg = "0" + " W";
            else
                msg = String.format("%.0f", Data) + " W";

            ElecText.setText(msg);

            return true;
        }
    }

    private class ConcentView {
        public WpadImageView Background;
        public WpadImageView TitleBtn;
        public WpadImageView EnergyBtn;
        public WpadTextView  TitleText;

        /**
         * With ElementID 0 the title button gets 40230, which opens the socket popup, and the
         * energy button gets 40240, which toggles all sockets; these are the exact IDs
         * onTouchEvent checks.
         */
        private ConcentView(int left, int top, int ElementID) {
            // Background //
            Background = new WpadImageView(getContext(), 0, 171, 118, R.drawable.box_171x118, 0, 40120 + ElementID);
            ViewRegistration(getLayout(), Background, left, top);

            // 버튼 //
            TitleBtn = new WpadImageView(getContext(), 1, 150, 44, R.drawable.but_gray_150x44, R.drawable.but_gray_150x44_p,  40230 + ElementID);
            ViewRegistration(getLayout(), TitleBtn, left + 10, top + 9);
            TitleBtn.setTouchDelayMs(500);

            EnergyBtn = new WpadImageView(getContext(), 1, 171, 60, new int[] {R.drawable.ienergy_off, R.drawable.ienergy_off_p}, new int[] {R.drawable.ienergy_on, R.drawable.ienergy_on_p},  40240 + ElementID);
            ViewRegistration(getLayout(), EnergyBtn, left, top + 58);
            EnergyBtn.setTouchDelayMs(300);

            // 제목 //
            TitleText = new WpadTextView(getContext(), false, 150, 44, 17, 0xFFFFFFFF, 26, true, 40300 + ElementID);
            ViewRegistration(getLayout(), TitleText, left + 10, top + 9);
            TitleText.setText( "콘센트" );
        }
    }

    // -----------------------------------------------------------------------------------
    // [개별방 에너지 제어 전체 화면의 개체 정의]
    //
    private class RoomView {
        public WpadImageView Background;
        public WpadImageView TitleBtn;
        public WpadImageView EnergyBtn;
        public WpadTextView  TitleText;
        public WpadTextView  ElecText;

        /**
         * ElementID is the room index, so title button 40210+i, toggle 40220+i and the index
         * recovered in onTouchEvent all agree. The title text is registered after the title button
         * at the same position, so it draws over it.
         */
        private RoomView(int left, int top, int ElementID) {
            // 백그라운드 //
            Background = new WpadImageView(getContext(), 0, 171, 173, R.drawable.box_171x173, 0, 40110 + ElementID);
            ViewRegistration(getLayout(), Background, left, top);

            // 버튼 //
            TitleBtn = new WpadImageView(getContext(), 1, 150, 44, R.drawable.but_gray_150x44, R.drawable.but_gray_150x44_p,  40210 + ElementID);
            ViewRegistration(getLayout(), TitleBtn, left + 10, top + 9);
            TitleBtn.setTouchDelayMs(500);

            // 콘센트 차단 모드 버튼 //
            EnergyBtn = new WpadImageView(getContext(), 1, 171, 60, new int[] {R.drawable.ienergy_off, R.drawable.ienergy_off_p}, new int[] {R.drawable.ienergy_on, R.drawable.ienergy_on_p},  40220 + ElementID);
            ViewRegistration(getLayout(), EnergyBtn, left, top + 113);
            EnergyBtn.setTouchDelayMs(300);

            // 방 제목 //
            TitleText = new WpadTextView(getContext(), false, 150, 44, 17, 0xFFFFFFFF, 26, true, 40300 + ElementID);
            ViewRegistration(getLayout(), TitleText, left + 10, top + 9);

            // 전력 데이터 //
            ElecText = new WpadTextView(getContext(), false, 150, 60, 17, 0xFF000000, 26, true, 40310 + ElementID);
            ViewRegistration(getLayout(), ElecText, left + 10, top + 53);
        }

        /**
         * Returns false only when the title view is missing; a null title is passed to setText
         * unchanged.
         */
        public boolean setTitleName(String title) {   // 방 타이틀명 Set
            if(TitleText == null)
                return false;

            TitleText.setText(title);
            return true;
        }

        /**
         * Same formatting as the other-power panel: zero or negative shows 0 W, and others are
         * rounded to whole watts.
         */
        public boolean setElecData(double Data) {   // 전력 정보 Set
            if(ElecText == null)
                return false;

            String msg = new String();

            if( Data <= 0 )
                msg = "0" + " W";
            else
                msg = String.format("%.0f", Data) + " W";

            ElecText.setText(msg);

            return true;
        }
    }

}
