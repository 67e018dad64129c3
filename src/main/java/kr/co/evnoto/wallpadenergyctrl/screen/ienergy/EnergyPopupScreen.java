/*
 * Shows a popup of light buttons for one room at a time, lets the user move between rooms and
 * switch lights singly or all together, and keeps the On/Off buttons in step with the lights. In
 * mode 0 it loads an energy meter controller from the WallPadAPI, refreshes its data, sends light
 * commands to it and redraws when the controller's change broadcast arrives. In mode 1 it reads
 * room count, light counts and on/off states from the launching intent, edits them locally and
 * hands them back as a popup result when the popup closes. The methods share mData.energyMeter,
 * mCurrentRoomIndex and LightImageArray, and Draw_LightDraw must run for the current room before
 * Draw_Update because Draw_Update sets images on the buttons that Draw_LightDraw creates.
 */
package kr.co.evnoto.wallpadenergyctrl.screen.ienergy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.wallpadapi.EnergyMeterAPI;
import com.braletor.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;
import kr.co.evnoto.wallpadsupport.WpadUtil;

public class EnergyPopupScreen extends WpadScreen {

    /**
     * Tag for every log call in the screen; DebugLogOutput writes debug lines under it only while
     * DEBUG_LOG_ON is true.
     */
    private final String TAG = "LightHdcEachPopupRoomScreen";
    private final boolean DEBUG_LOG_ON = true;

    // ======================================================================================================
    // Instance
    // ======================================================================================================
    private WpadImageView Background;
    /**
     * Holds only the light buttons; Draw_LightDraw clears and refills it on each room change, so
     * the buttons registered directly on the screen layout stay in place.
     */
    private RelativeLayout LightLayout;
    private WpadImageView ExitBtn;
    private WpadImageView RoomSel_LeftBtn, RoomSel_RightBtn;
    private WpadImageView AllOnBtn;
    private WpadImageView AllOffBtn;

    private WpadTextView TitleText;

    private WpadImageView Light1, Light2, Light3, Light4;
    /**
     * One slot per light button, up to four; Light1..Light4 are still null when this initializer
     * runs, so the slots start null and Draw_LightDraw stores the created buttons in them.
     */
    private WpadImageView[] LightImageArray = {
            Light1, Light2, Light3, Light4
    };

    /**
     * 0 drives the real controller, 1 works on sample data carried by the intent; the constructor
     * replaces the initial -1 with the mode it is given.
     */
    private int OPERATION_MODE = -1;

    // ======================================================================================================
    // Resource
    // ======================================================================================================
    private int mCurrentRoomIndex = 0;


    /**
     * Row i holds the normal and pressed drawables for light button i+1 when on; Draw_LightDraw
     * passes them as the button's rear image set, which Draw_Update selects for lights that are
     * on.
     */
    private int[][] LightOnImageArray = {
        {R.drawable.popup_control_light_box_on_1_normal, R.drawable.popup_control_light_box_on_1_pressed},
        {R.drawable.popup_control_light_box_on_2_normal, R.drawable.popup_control_light_box_on_2_pressed},
        {R.drawable.popup_control_light_box_on_3_normal, R.drawable.popup_control_light_box_on_3_pressed},
        {R.drawable.popup_control_light_box_on_4_normal, R.drawable.popup_control_light_box_on_4_pressed},
    };

    /**
     * Row i holds the off drawables for light button i+1, passed as the front image set that
     * Draw_Update selects for lights that are off.
     */
    private int[][] LightOffImageArray ={
            {R.drawable.popup_control_light_box_off_1_normal, R.drawable.popup_control_light_box_off_1_pressed},
            {R.drawable.popup_control_light_box_off_2_normal, R.drawable.popup_control_light_box_off_2_pressed},
            {R.drawable.popup_control_light_box_off_3_normal, R.drawable.popup_control_light_box_off_3_pressed},
            {R.drawable.popup_control_light_box_off_4_normal, R.drawable.popup_control_light_box_off_4_pressed},
    };

    /**
     * mPos[n-1] lists the unconverted x,y of each button when a room has n lights, and unused
     * slots hold {0,0}; for example with two lights the buttons sit at x 365 and 524, both at y
     * 231.
     */
    private int[][][] mPos = {{{446, 231}, {0, 0}, {0, 0}, {0, 0}},
                            {{365, 231}, {524, 231}, {0, 0}, {0, 0}},
                            {{307, 231}, {446, 231}, {585, 231}, {0, 0}},
                            {{369, 167}, {524, 166}, {369, 297}, {524, 297}}};

    /**
     * Room titles from the ROOM_NAME_ARRAY extra; while this stays null, Draw_TitleChange never
     * changes the title.
     */
    private String[] mRoomNameList = null;


    // ======================================================================================================
    // Data
    // ======================================================================================================
    private Data mData;
    /**
     * Set only by Device_ApiLoad in mode 0; while it is null the Device_* methods return -1 and
     * onClose skips unregistering the broadcast.
     */
    private EnergyMeterAPI energyMeterAPI = null;

    /**
     * Snapshot the screen draws from; in mode 1 this fresh instance is filled from the intent,
     * while in mode 0 Device_Update replaces energyMeter with the controller's own data object.
     */
    protected class Data{
        EnergyMeterAPI.Data energyMeter = new EnergyMeterAPI.Data();
        public Data(){
        }
    }


    /**
     * Runs in a fixed order: read the intent, load and refresh the controller for mode 0, build
     * the views, draw the current room, then register for change broadcasts in mode 0 only.
     */
    public EnergyPopupScreen(Context Context, RelativeLayout Layout, WallPadAPI wpapi, int modeType) {
        super(Context, Layout);

        Log.i(TAG, "[START - Screen] --------------------------------------------");
        DebugLogOutput("[Create] - Step1 : Data Create");
        OPERATION_MODE = modeType;
        mData = new Data();

        // The intent is read before any view exists, so the starting room index and names are
        // ready for the first Draw_TitleChange.
        Intent getIntent = super.getScreenIntent();

        if(getIntent != null) {
            try {
                int getRoomIndex = getIntent.getIntExtra("ROOM_INDEX", -1);
                // Only a positive index replaces the default; a missing extra gives -1 and an
                // explicit 0 equals the default, so both start on room 0.
                if(getRoomIndex > 0){
                    mCurrentRoomIndex = getRoomIndex;
                }

                String[] roomNameList = getIntent.getStringArrayExtra("ROOM_NAME_ARRAY");
                if(roomNameList != null){
                    mRoomNameList = roomNameList;
                }



                // Sample mode takes its whole data set from the intent because no controller is
                // loaded for it.
                if(OPERATION_MODE == 1){
                    byte intentLightRoomCount = getIntent.getByteExtra("RoomCnt", (byte)-1);

                    // RoomCnt keeps its default when the extra is missing, but setRoomCnt below
                    // still receives the raw value, -1 included.
                    if(intentLightRoomCount != -1){
                        mData.energyMeter.RoomCnt = intentLightRoomCount;
                    }
                    mData.energyMeter.Em.setRoomCnt(intentLightRoomCount);

                    // One light count per room, indexed by room; the loop reads as many entries as
                    // the room count from the intent.
                    byte[] intentLightFunctionRoomCntList = getIntent.getByteArrayExtra("LightCnt");
                    if(intentLightFunctionRoomCntList != null){
                        for(byte i = 0; i < intentLightRoomCount; i++){
                            mData.energyMeter.Em.eachRoom[i].setLightCnt(intentLightFunctionRoomCntList[i]);
                        }
                    }


                    // Expected format is "LightOnOff;" followed, for each room, by its light count
                    // and that many boolean tokens, all separated by ';'. For example
                    // "LightOnOff;2;true;false;1;true" sets room 0 to on,off and room 1 to on,
                    // with count stepping through the tokens in order.
                    String intentLightOnOff = getIntent.getStringExtra("LightOnOff");
                    String[] lightOnOffSplit = intentLightOnOff.split(";");
                    if(lightOnOffSplit != null && lightOnOffSplit[0].equals("LightOnOff")){
                        int count = 1;
                        for(byte i = 0; i < intentLightRoomCount; i++){
                            byte lightCount = Byte.parseByte(lightOnOffSplit[count++]);
                            for(byte j = 0; j < lightCount; j++){
                                mData.energyMeter.Em.eachRoom[i].LightOnOff[j] = Boolean.parseBoolean(lightOnOffSplit[count++]);
                            }
                        }
                    }
                }
            }catch (Exception e){
                // A missing extra, a bad number or a short array ends parsing here; the failure is
                // logged and construction goes on with whatever was filled before it.
                Log.e(TAG, "[Create] - [Intent Parsing Exception Error]");
                e.printStackTrace();
            }
        }

        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        // The first refresh asks for all rooms with index -1 and only runs when the controller
        // loaded, because Device_Update needs energyMeterAPI.
        if(OPERATION_MODE == 0) {
            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
            if(Device_ApiLoad(wpapi) >= 0) {
                Device_Update(false, (byte) -1);
            }
        }
        else if(OPERATION_MODE == 1) {
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
        }
        else {
            // Any other mode is rewritten to 0 only after the API step, so no controller is loaded
            // for it and later Device_* calls return -1.
            DebugLogOutput("OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
            OPERATION_MODE = 0;
        }


        DebugLogOutput("[Create] - Step3 : Image Create");
        // The background takes id 42100; the touch handler dispatches on ids, and every id in this
        // screen is in the 42000 range.
        Background = new WpadImageView(Context, 0, 594, 559, R.drawable.bg_popup, 0, 42100);
        ViewRegistration(Layout, Background, 0, 0);

        LightLayout = new RelativeLayout(this.getContext());
        // Container for the light buttons, 585 by 383 and offset by the converted popup margins
        // (220, 92); the button positions in Draw_LightDraw are relative to it.
        WpadUtil.LayoutRegistration(Layout, LightLayout, 585, 383, Common.PopupNomalMarginLEFT(220), Common.PopupNomalMarginTOP(92), 42001);


        DebugLogOutput("[Create] - Step4 : Button Create");

        // ----------------------------------------------------------------------
        // 우측상단 EXIT 버튼
        // ----------------------------------------------------------------------
        ExitBtn = new WpadImageView(Context, 1, 54, 54,
                R.drawable.but_close,
                R.drawable.but_close_p, 42200);
        // Id 42200 is the value onTouchEvent matches to close the popup.
        ViewRegistration(Layout, ExitBtn, Common.PopupNomalMarginLEFT(734), Common.PopupNomalMarginTOP(31));


        // ----------------------------------------------------------------------
        RoomSel_LeftBtn = new WpadImageView(Context, 1, 54, 54,
                R.drawable.top_but_back,
                R.drawable.top_but_back_p, 42201);
        // Ids 42201 and 42202 step to the previous and next room in onTouchEvent.
        ViewRegistration(Layout, RoomSel_LeftBtn, Common.PopupNomalMarginLEFT(356), Common.PopupNomalMarginTOP(31));
        RoomSel_LeftBtn.setTouchDelayMs(300);

        // ----------------------------------------------------------------------
        RoomSel_RightBtn = new WpadImageView(Context, 1, 54, 54,
                R.drawable.top_but_next,
                R.drawable.top_but_next_p, 42202);
        ViewRegistration(Layout, RoomSel_RightBtn, Common.PopupNomalMarginLEFT(613), Common.PopupNomalMarginTOP(31));
        RoomSel_RightBtn.setTouchDelayMs(300);

        // ---------------------------------------------------------------------
        // ALL on 버튼
        // ---------------------------------------------------------------------
        AllOnBtn = new WpadImageView(Context, 1, 258, 60, R.drawable.popupbut_on, R.drawable.popupbut_on_p, 42285);
        // Ids 42285 and 42286 switch every light of the current room on or off, and Draw_Update
        // swaps these two buttons' states as the lights change.
        ViewRegistration(Layout, AllOnBtn, Common.PopupNomalMarginLEFT(250), Common.PopupNomalMarginTOP(494));
        AllOnBtn.setTouchDelayMs(300);

        // ---------------------------------------------------------------------
        // ALL off 버튼
        // ---------------------------------------------------------------------
        AllOffBtn = new WpadImageView(Context, 1, 258, 60, R.drawable.popupbut_off, R.drawable.popupbut_off_p, 42286);
        ViewRegistration(Layout, AllOffBtn, Common.PopupNomalMarginLEFT(517), Common.PopupNomalMarginTOP(494));
        AllOffBtn.setTouchDelayMs(300);


        // ------------------------------------------------------
        DebugLogOutput("[Create] - Step5 : Text Create");
        // ------------------------------------------------------
        TitleText = new WpadTextView(Context, false, 203, 66, 17,
                Color.BLACK, 32, true, 42300);
        // Registered on the screen's layout; the fixed text stays only when Draw_TitleChange finds
        // no name for the current index.
        ViewRegistration(this.getLayout(), TitleText, Common.PopupNomalMarginLEFT(410), Common.PopupNomalMarginTOP(25));
        TitleText.setText("안방1");



        // ------------------------------------------------------
        DebugLogOutput("[Create] - Step5 : Draw_Update");
        // ------------------------------------------------------
        Draw_TitleChange(mCurrentRoomIndex);
        // Builds the buttons before Draw_Update reads LightImageArray to set their images.
        Draw_LightDraw();
        Draw_Update();

        if(OPERATION_MODE == 0) {
            // Only mode 0 listens for controller broadcasts, and onClose undoes this when a
            // controller was loaded.
            Device_BrRegistration(true);
        }
    }

    private void DebugLogOutput(String log){
        if (DEBUG_LOG_ON) {
            Log.d(TAG, log);
        }
    }

    @Override
    protected void onClose() {
        super.onClose();

        // Registration happened only when a controller existed, so unregistering is skipped
        // without one.
        if(energyMeterAPI != null) {
            Device_BrRegistration(false);
        }

        Log.i(TAG, "[END   - Screen] ********************************************");
    }

    @Override
    protected void onOutSideTouchExit(){
        super.onOutSideTouchExit();

        // Leaving by a touch outside the popup hands back the sample state, as the exit button
        // does.
        if(OPERATION_MODE == 1){
            Sample_setPopupResult();
        }
    }

    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);

        String actionName = intent.getAction();
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + actionName);

        // The same action string Device_BrRegistration passes to the controller and adds to the
        // screen's broadcast filter.
        if(actionName.equals("kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(42000)")) {
            DebugLogOutput("onBrReceive - BR_ENERGYMETER");
            // STATUS carries the changed room index, and 0xf0 is the fallback when it is missing.
            byte roomIndex = intent.getByteExtra("STATUS", (byte)0xf0);
            DebugLogOutput("RoomIdx : " + String.format("%02x", roomIndex));

            // Index -1 passes through as "all rooms" and 0..5 refresh one room; anything else,
            // including the fallback 0xf0 (which is -16 as a byte), becomes a full refresh with
            // -1. For example STATUS 3 refreshes room 3, while STATUS 7 refreshes every room.
            if((roomIndex != -1 && (roomIndex < 0 || roomIndex >= 6)) ||
                    (roomIndex == (byte)0xf0)) {
                Device_Update(false, (byte) -1);
            }
            else
                Device_Update(false, roomIndex);

            // Only the on/off images and the All buttons are refreshed; the light buttons are not
            // rebuilt here.
            Draw_Update();
        }
    }

    @Override
    protected void onTouchEvent(View v, MotionEvent e) {
        super.onTouchEvent(v, e);

        int id = v.getId();

        // Buttons act on release only, so a press followed by a drag does nothing until ACTION_UP.
        if(e.getAction() == MotionEvent.ACTION_UP) {

            // close 버튼
            if(id == 42200){
                DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
                Sound().Play(101);
                // The result is set before finish so the caller receives the edited sample state.
                if(OPERATION_MODE == 1){
                    Sample_setPopupResult();
                }
                finish();
            }
            // 이전방으로 이동 버튼
            else if(id == 42201) {
                DebugLogOutput("onTouchEvent [ROOMSEL_LEFT] BUTTON !!!");
                Sound().Play(101);
                // Stepping left from room 0 wraps to the last room; with RoomCnt 3 the index goes
                // 0 to 2.
                mCurrentRoomIndex--;
                if (mCurrentRoomIndex < 0)
                    mCurrentRoomIndex = mData.energyMeter.RoomCnt - 1;

                // A new room can have a different number of lights, so the buttons are rebuilt
                // before their images are set.
                Draw_TitleChange(mCurrentRoomIndex);
                Draw_LightDraw();
                Draw_Update();
            }
            // 다음방으로 이동 버튼
            else if(id == 42202) {
                DebugLogOutput("onTouchEvent [ROOMSEL_RIGHT] BUTTON !!!");
                Sound().Play(101);
                // Stepping right past the last room wraps to 0; with RoomCnt 3 the index goes 2 to
                // 0.
                mCurrentRoomIndex++;
                if (mCurrentRoomIndex >= mData.energyMeter.RoomCnt)
                    mCurrentRoomIndex = 0;

                Draw_TitleChange(mCurrentRoomIndex);
                Draw_LightDraw();
                Draw_Update();
            }


            // 조명 버튼1~
            else if(id >= 42280 && id <= 42283) {
                // Ids 42280..42283 come from Draw_LightDraw as 42280 + slot, so subtracting gives
                // light index 0..3.
                int lightIndex = id - 42280;
                DebugLogOutput("onTouchEvent [LIGHT_"+(lightIndex + 1)+"] BUTTON !!!");
                // The command sends the opposite of the light's current state, making each press a
                // toggle.
                boolean getOnOff = mData.energyMeter.Em.eachRoom[mCurrentRoomIndex].LightOnOff[lightIndex];
                if(OPERATION_MODE == 0){
                    // Sound 101 marks an accepted command and 102 a rejected one; in this mode the
                    // screen redraws only when onBrReceive gets the controller's change broadcast.
                    if(Device_EnenrgyMeter_SetLightOnOff((byte) mCurrentRoomIndex, (byte) lightIndex, !getOnOff) >= 0)
                        Sound().Play(101);
                    else
                        Sound().Play(102);
                }else if(OPERATION_MODE == 1){
                    // Sample mode edits mData directly and redraws inside that call, so the result
                    // is always treated as accepted.
                    Sample_EnenrgyMeter_SetLightOnOff((byte) mCurrentRoomIndex, (byte) lightIndex, !getOnOff);
                    Sound().Play(101);
                }
            }

            // ALL_ON 버튼
            else if(id == 42285){
                DebugLogOutput("onTouchEvent [ALL_ON] BUTTON !!!");

                if(OPERATION_MODE == 0){
                    // Light index -1 addresses every light of the current room.
                    if(Device_EnenrgyMeter_SetLightOnOff((byte) mCurrentRoomIndex, (byte) -1, true) >= 0)
                        Sound().Play(101);
                    else
                        Sound().Play(102);
                }else if(OPERATION_MODE == 1){
                    Sample_EnenrgyMeter_SetLightOnOff((byte)mCurrentRoomIndex, (byte) -1, true);
                    Sound().Play(101);
                }
            }

            // ALL_OFF 버튼
            else if(id == 42286){
                DebugLogOutput("onTouchEvent [ALL_OFF] BUTTON !!!");
                if(OPERATION_MODE == 0){
                    if(Device_EnenrgyMeter_SetLightOnOff((byte) mCurrentRoomIndex, (byte) -1, false) >= 0)
                        Sound().Play(101);
                    else
                        Sound().Play(102);
                }else if(OPERATION_MODE == 1){
                    Sample_EnenrgyMeter_SetLightOnOff((byte)mCurrentRoomIndex, (byte) -1, false);
                    Sound().Play(101);
                }
            }
        }
    }


    // ------------------------------------------------------
    // UI Draw Update
    // ------------------------------------------------------
    private void Draw_Update(){
        // Any missing piece of state skips the redraw instead of failing.
        if(mData == null) return;
        if(mData.energyMeter == null) return;
        if(LightImageArray == null) return;

        byte lightCnt = mData.energyMeter.Em.eachRoom[mCurrentRoomIndex].LightCnt;

        byte onCntTmp = 0;
        // Lights that are on show the rear (on) images and lights that are off show the front
        // (off) images, while onCntTmp counts those that are on.
        for(byte i = 0; i < lightCnt; i++) {
            if(mData.energyMeter.Em.eachRoom[mCurrentRoomIndex].LightOnOff[i])
            {
                LightImageArray[i].setButtonRearImage();
                onCntTmp++;
            }
            else
                LightImageArray[i].setButtonFrontImage();
        }

        // When every light is on, All On is given its disabled drawable through
        // setButtonEventOffEnable and All Off gets setButtonEventOffDisable, and the reverse when
        // none are on; a room with zero lights matches the first case since 0 equals lightCnt.
        if(onCntTmp == lightCnt) {
            AllOnBtn.setButtonEventOffEnable(R.drawable.popupbut_on_disabled);
            AllOffBtn.setButtonEventOffDisable();
        }
        else if(onCntTmp == 0) {
            AllOnBtn.setButtonEventOffDisable();
            AllOffBtn.setButtonEventOffEnable(R.drawable.popupbut_off_disabled);
        }
        else {
            AllOnBtn.setButtonEventOffDisable();
            AllOffBtn.setButtonEventOffDisable();
        }
    }

    // ------------------------------------------------------
    // RoomIndex에 따라 해당 방이름으로 타이틀을 변경한다.
    // ------------------------------------------------------
    private void Draw_TitleChange(int roomIndex) {
        // Titles exist only for indexes 0..5. If the intent supplied no name for the index, the
        // title is left as it is.
        if (roomIndex >= 0 && roomIndex < 6 && mRoomNameList != null && roomIndex < mRoomNameList.length)
            TitleText.setText(mRoomNameList[roomIndex]);
    }

    // ------------------------------------------------------
    // LightCnt에 따라 조명 버튼을 그린다.
    // ------------------------------------------------------
    private void Draw_LightDraw(){
        // Drops the previous room's buttons before the new set is added.
        LightLayout.removeAllViews();

        byte lightCnt = mData.energyMeter.Em.eachRoom[mCurrentRoomIndex].LightCnt;

        // Only 1 to 4 lights can be drawn, matching the four rows of mPos and of the image tables;
        // any other count leaves the container empty and is logged.
        if(lightCnt > 0 && lightCnt <= 4) {
            int margin = Common.PopupNomalMarginTOP(92);
            for(int i = 0; i < lightCnt; i++){
                try {
                    int posX = Common.PopupNomalMarginLEFT(mPos[lightCnt-1][i][0]);
                    // The converted top margin of LightLayout is subtracted from the stored y
                    // before conversion; with two lights the second button gets
                    // PopupNomalMarginLEFT(524) and PopupNomalMarginTOP(231 - margin).
                    int posY = Common.PopupNomalMarginTOP(mPos[lightCnt-1][i][1]-margin);
                    // A new button is created on every room change with id 42280 + i, so
                    // onTouchEvent can derive the light index from the id.
                    LightImageArray[i] = new WpadImageView(getContext(),
                            1, 131, 123,
                            new int[]{LightOffImageArray[i][0], LightOffImageArray[i][1]},
                            new int[]{LightOnImageArray[i][0], LightOnImageArray[i][1]},
                            42280 + i);

                    ViewRegistration(LightLayout, LightImageArray[i], posX, posY);
                    LightImageArray[i].setTouchDelayMs(300);
                } catch (Exception e) {
                    Log.e(TAG, "[Exception Error] - [Create] roomView new : " + e.toString());
                    e.printStackTrace();
                    // A failed slot is left null so it doesn't keep a view from an earlier room.
                    LightImageArray[i] = null;
                }
            }
        }
        else
            Log.e(TAG, "LightCount  Out of range!!! (" + lightCnt + ")");
    }



    // ======================================================
    // EnergyMeter 컨트롤러 Load
    //  - return 0 : OK
    //  - return -1 : Operation Mode Error
    //  - return -2 : WallPadAPI null
    //  - return -4 : EnergyMeterAPI null
    //  - return -100 : Exception
    // ======================================================
    private int Device_ApiLoad(WallPadAPI wpapi){
        // Only mode 0 uses the controller; any other mode returns -1 without touching
        // energyMeterAPI.
        if(OPERATION_MODE != 0)
            return -1;

        DebugLogOutput("[Device_ApiLoad] - Start ()");

        if(wpapi == null) {
            Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
            return -2;
        }

        DebugLogOutput("[Device_ApiLoad] - Step1 : EnergyMeter API Load...");
        try{
            // Exceptions from the lookup return -100, while a lookup that simply yields null
            // returns -4 below.
            energyMeterAPI = wpapi.Get_EnergyMeterController();
        }catch (Exception e){
            Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_EnergyMeterController");
            e.printStackTrace();

            return -100;
        }
        if(energyMeterAPI == null) {
            Log.e(TAG, "[Device_ApiLoad] - energyMeterAPI is null");

            return -4;
        }
        DebugLogOutput("[Device_ApiLoad] - OK");

        return 0;
    }

    // ======================================================
    // Device_BrRegistration    (DEV BR 등록)
    // ======================================================
    private int Device_BrRegistration(boolean OnOff) {
        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ")");

        if (energyMeterAPI == null) {
            Log.e(TAG, "[Device_BrRegistration] - DevAPI unload !!!");
            return -1;
        }

        if (OnOff) {
            try {
                // Registers with the controller first and adds the screen's action filter only if
                // that succeeded, so a thrown exception returns -101 with no filter added.
                energyMeterAPI.regChangedBR("kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(42000)");
            } catch (Exception e) {
                Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.regChangedBR ()");
                e.printStackTrace();

                return -101;
            }
            super.addBrActionFilter("kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(42000)");
        } else {
            try {
                // Mirrors registration: the filter is removed only after the controller accepts
                // the unregister, otherwise -102 is returned.
                energyMeterAPI.unregChangedBR("kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(42000)");
            } catch (Exception e) {
                Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.unregChangedBR ()");
                e.printStackTrace();

                return -102;
            }
            super.removeBrActionFilter("kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(42000)");
        }

        return 0;
    }


    // ======================================================
    // Device_Update    (Device내 내용을 갱신한다.)
    // ======================================================
    private int Device_Update(boolean realUpdate, byte updateDeviceIndex){
        DebugLogOutput("[Device_Update_EnergyMeter] - Start   (real : " + realUpdate + ", index : " + updateDeviceIndex + ")");

        if(energyMeterAPI == null) {
            Log.e(TAG, "[Device_Update_EnergyMeter] - energyMeterAPI unload !!!");
            return -1;
        }

        try
        {
            // The constructor and onBrReceive both pass false for realUpdate; an index of -1
            // refreshes every room.
            int ret = energyMeterAPI.Refresh(updateDeviceIndex, realUpdate);
            if(ret < 0) {
                Log.e(TAG, "[Device_Update_EnergyMeter] - energyMeterAPI.Refresh - ret ("+ret+")" + energyMeterAPI.ErrorCode.ErrStr());
                return -2;
            }
        }catch (Exception e){
            Log.e(TAG, "[Device_Update_EnergyMeter] - [Exception Error] energyMeterAPI.Refresh (index:"+updateDeviceIndex+", real:" + realUpdate +")");
            e.printStackTrace();
            return -102;
        }

        // A refresh that reports no rooms returns -10 and leaves the previous snapshot in mData
        // untouched.
        if(energyMeterAPI.data.RoomCnt <= 0){
            Log.e(TAG, "[Device_Update_EnergyMeter] - RoomCnt Out of range !!! ("+energyMeterAPI.data.RoomCnt+")");
            return -10;
        }

        // From here mData.energyMeter refers to the same object as energyMeterAPI.data, so the
        // draw methods read the controller's data directly.
        mData.energyMeter = energyMeterAPI.data;


        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update_EnergyMeter]");
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("RoomCnt   = " + energyMeterAPI.data.RoomCnt);

        // With -1 every room is dumped to the debug log, otherwise only the room that was
        // refreshed.
        if(updateDeviceIndex == -1) {
            for(byte i = 0; i < energyMeterAPI.data.RoomCnt; i++)
                DebugLogOutput(energyMeterAPI.data.Em.eachRoom[i].ToDebugString(i));
        }
        else
            DebugLogOutput(energyMeterAPI.data.Em.eachRoom[updateDeviceIndex].ToDebugString(updateDeviceIndex));

        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update_EnergyMeter] - OK");

        return 0;
    }


    // ======================================================
    // Device_EnenrgyMeter_SetLightOnOff    (조명 ON OFF 를 설정한다.)
    // ======================================================
    private int Device_EnenrgyMeter_SetLightOnOff(byte setRoomIndex, byte setLightIndex, boolean setOnOff){
        DebugLogOutput("[Device_EnenrgyMeter_SetLightOnOff] - Start   (RoomIndex : " + String.format("0x%02X", setRoomIndex) + ", LightIndex : " + setLightIndex + ", OnOff : " + setOnOff +")");

        if(energyMeterAPI == null) {
            Log.e(TAG, "[Device_EnenrgyMeter_SetLightOnOff] energyMeterAPI unload !!!");
            return -1;
        }

        // Room index -1 means all rooms; any other value must lie below the current RoomCnt or -2
        // is returned.
        if(setRoomIndex != -1 && (setRoomIndex < 0 || setRoomIndex >= mData.energyMeter.RoomCnt)) {
            Log.w(TAG, "[Device_EnenrgyMeter_SetLightOnOff] Param (RoomIndex)  Out of range!!! (" + setRoomIndex + ")");
            return -2;
        }

        // A light index other than -1 must lie below the chosen room's LightCnt or -3 is returned.
        if(setLightIndex != -1 && (setLightIndex < 0 || setLightIndex >= mData.energyMeter.Em.eachRoom[setRoomIndex].LightCnt)) {
            Log.w(TAG, "[Device_EnenrgyMeter_SetLightOnOff] Param (LightIndex)  Out of range!!! (" + setLightIndex + ")");
            return -3;
        }

        try{
            // Only the command is sent; local data changes once the controller's refresh broadcast
            // is handled.
            int ret = energyMeterAPI.SetLightOnOff(setRoomIndex, setLightIndex, setOnOff);

            if(ret < 0) {
                Log.e(TAG, "[Device_EnenrgyMeter_SetLightOnOff] - [Return Error] energyMeterAPI.SetLightOnOff(RoomIndex : " + String.format("0x%02X", setRoomIndex) + ", LightIndex : " + setLightIndex + ", OnOff : " + setOnOff +")");
                Log.e(TAG, "[Device_EnenrgyMeter_SetLightOnOff] - Error ("+ret+")   ErrorCode = " + energyMeterAPI.ErrorCode.ErrStr());
                return -10;
            }
        }catch (Exception e){
            Log.e(TAG, "[Device_EnenrgyMeter_SetLightOnOff] - [Exception Error] energyMeterAPI.SetLightOnOff(RoomIndex : " + String.format("0x%02X", setRoomIndex) + ", LightIndex : " + setLightIndex + ", OnOff : " + setOnOff +")");
            e.printStackTrace();

            return -100;
        }

        DebugLogOutput("[Device_EnenrgyMeter_SetLightOnOff] - OK");

        return 0;
    }



    // ------------------------------------------------------
    // 호출한 화면으로 조명 조작정보를 넘겨 준다.
    // ------------------------------------------------------
    private void Sample_setPopupResult(){
        // Builds the result the caller reads back in sample mode.
        Intent sampleIntent = new Intent();

        // 42000 tags the result as coming from this screen.
        sampleIntent.putExtra("SCREEN", 42000);


        // 조명켜짐정보

        String intentLightOnOff = "LightOnOff;";

        // Writes the same format the constructor parses, but each room's count is its LightOnOff
        // array length, not LightCnt. For one room with a length 4 array holding on,off,off,off
        // the text is "LightOnOff;4;true;false;false;false;", and String.split drops the trailing
        // empty token when it is read back.
        for(byte i = 0; i < mData.energyMeter.RoomCnt; i++){
            intentLightOnOff += mData.energyMeter.Em.eachRoom[i].LightOnOff.length + ";";
            for(int j = 0; j < mData.energyMeter.Em.eachRoom[i].LightOnOff.length; j++) {
                intentLightOnOff += mData.energyMeter.Em.eachRoom[i].LightOnOff[j] + ";";
            }
        }
        sampleIntent.putExtra("LightOnOff", intentLightOnOff);

        super.setPopupResult(sampleIntent);
    }



    // ------------------------------------------------------
    // 조명 ON OFF를 설정한다.
    // ------------------------------------------------------
    private void Sample_EnenrgyMeter_SetLightOnOff(byte setRoomIndex, byte setLightIndex, boolean setOnOff){
        // Mirrors the range checks of Device_EnenrgyMeter_SetLightOnOff but only logs and returns,
        // since there is no caller to report a code to.
        if(mData.energyMeter == null) return;

        if(setRoomIndex != -1 && (setRoomIndex < 0 || setRoomIndex >= mData.energyMeter.RoomCnt)) {
            Log.w(TAG, "[Sample_EnenrgyMeter_SetLightOnOff] Param (RoomIndex)  Out of range!!! (" + setRoomIndex + ")");
            return;
        }

        if(setLightIndex != -1 && (setLightIndex < 0 || setLightIndex >= mData.energyMeter.Em.eachRoom[setRoomIndex].LightCnt)) {
            Log.w(TAG, "[Device_EnenrgyMeter_SetLightOnOff] Param (LightIndex)  Out of range!!! (" + setLightIndex + ")");
            return;
        }

        // With both indexes -1, every slot of every room's LightOnOff array is set.
        if(setRoomIndex == -1){
            if(setLightIndex == -1){
                for(byte i = 0; i < mData.energyMeter.RoomCnt; i++){
                    for(byte j = 0; j < mData.energyMeter.Em.eachRoom[i].LightOnOff.length; j++) {
                        mData.energyMeter.Em.eachRoom[i].LightOnOff[j] = setOnOff;
                    }
                }
            }else {
                for(byte i = 0; i < mData.energyMeter.RoomCnt; i++){
                    mData.energyMeter.Em.eachRoom[setRoomIndex].LightOnOff[setLightIndex] = setOnOff;
                }
            }
        }else{
            // A given room with light -1 sets every slot in its array, including slots beyond
            // LightCnt.
            if(setLightIndex == -1){
                for(byte i = 0; i < mData.energyMeter.Em.eachRoom[setRoomIndex].LightOnOff.length; i++){
                    mData.energyMeter.Em.eachRoom[setRoomIndex].LightOnOff[i] = setOnOff;
                }
            }else{
                mData.energyMeter.Em.eachRoom[setRoomIndex].LightOnOff[setLightIndex] = setOnOff;
            }
        }

        // Sample mode gets no change broadcast, so the screen redraws itself here.
        Draw_Update();
    }


}
