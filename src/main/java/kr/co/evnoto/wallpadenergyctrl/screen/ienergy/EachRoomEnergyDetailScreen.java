/*
 * Shows per-room light and outlet power for one screen, with buttons that switch them, and a side
 * box listing energy-module channels plus the household remainder under "기타". The constructor
 * fills a shared Data snapshot first, either decoded from the screen intent (OPERATION_MODE 1) or
 * refreshed from the four device APIs (mode 0). It then builds the images, the side box and one
 * RoomView per meter room, all sized from that snapshot. After the first full Draw_Update, mode 0
 * registers a broadcast per device kind; each broadcast refreshes that kind into mData and redraws
 * its section. Touches either call the device APIs (mode 0) or edit mData directly and redraw
 * (mode 1).
 */
package kr.co.evnoto.wallpadenergyctrl.screen.ienergy;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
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
 * Screen that shows per-room light and outlet power, outlet controls and a side box of
 * energy-module channels plus a derived "기타" (etc) value. Sample data passed with the screen
 * intent switches it to sample-data mode; otherwise mode 0 reads the devices.
 */
public class EachRoomEnergyDetailScreen extends WpadScreen {

    private final String TAG = "EachRoomEnergyDetailScreen";

    private final boolean DEBUG_LOG_ON = true;

    /**
     * Display mode codes passed to RoomView.setLightModeChange and setConcentModeChange to pick
     * the off, on, overload or waiting button images; Draw_Update only produces OFF, ON and OVER.
     */
    public static final int OFF = 0;
    public static final int ON = 1;
    public static final int OVER = 2;
    public static final int CUTOFF = 3;

    // Connect
    private EnergyModuleAPI energyModuleAPI;
    /**
     * Device controller handles, each null until Device_ApiLoad obtains it in mode 0; refresh,
     * control and broadcast code checks for null before use, so in mode 1 they stay null and are
     * never touched.
     */
    private EnergyMeterAPI energyMeterAPI;
    private CutOffConcentAPI cutOffConcentAPI;
    private RealTimeMeterAPI realTimeMeterAPI;

    // Image
    WpadImageView Background;
    WpadImageView MentImg;

    WpadImageView Background_RoomLine;

    WpadImageView Background_RightButtons;

    // Text
    WpadTextView AirconText;
    WpadTextView AirconOutfanText;
    WpadTextView BathNWashText;
    WpadTextView EtcAlawaysText;
    WpadTextView LightElecText;

    /**
     * Labels for the five right-hand buttons; index k here matches column k of RightButtonTextPos
     * and RightButtonPos.
     */
    String[] RightButtonTextStr = new String[] {"[ 에어컨 ]", "[ 에어컨실외기 ]", "[ 욕실/세탁기 ]","[ 기타상시 ]", "[ 조명 ]"};
    private String[] mRoomNameList = null;
    /**
     * Label positions before Common.ImgPosion scaling, one row per layout; Create_Images reads row
     * 0 only.
     */
    int[][][] RightButtonTextPos = {
        {{1010,112},{1010,220},{1010,328},{1010,436},{1010,544}}
        ,{{1010,112},{1010,212},{1010,313},{1010,414},{1010,514}}
    };

    // Button
    WpadImageView AirconBtn;
    WpadImageView AirconOutfanBtn;
    WpadImageView BathNWashBtn;
    WpadImageView EtcAlawaysBtn;
    WpadImageView LightElecBtn;

    /**
     * Button positions matching the labels column for column; in row 0 each button sits 48 px
     * below its label (label y 112, button y 160).
     */
    int[][][] RightButtonPos = {
        {{1010,160},{1010,268},{1010,376},{1010,484},{1010,592}}

        ,{{1010,160},{1010,260},{1010,361},{1010,462},{1010,562}}
    };

    // Transaction Display
    private TransactionDisplay transactionDisplay;

    // ETC View
    private EtcView mEtcView = null;

    // 0: 실제 장치 제어, 1: 샘플 데이터
    private int OPERATION_MODE = -1;

    // 기본 방 이름
    private String[] mDefaultRoomName = { "거실","방1","방2","방3","방4","방5" };
    /**
     * Channel name lists, where position n is the module channel number device*2+channel and "-"
     * marks a position with no channel; EtcView keeps only the non-"-" names. List 1 fits one
     * module (channels 0 and 1 plus "기타" at 2), list 2 fits two modules ("기타" at 4).
     */
    private String[] mDefaultEmName1 = {"거실 전등/전열","가스오븐","기타","-","-","-","-","-","-","-","-"};
    private String[] mDefaultEmName2 = {"거실 전등/전열","가스오븐","욕실/세탁기","에어컨","기타","-","-","-","-","-","-"};
    /**
     * Eleven-position list used by EtcView for zero-energy houses with more than two modules when
     * the database gives no names; seven positions are named, so it spans two pages of five.
     */
    private String[] mDefaultEmNameForZeroEnergyHouse = {"공용전등","욕실","전기쿡탑","-","냉방","-","모니터링센서","-","비상전원","-","기타"};
    /**
     * Name list chosen in the EtcView constructor, either the database names or one of the
     * defaults above.
     */
    private String[] mEmName = null;

    // View
    private RoomView[] mRoomView = null;

    // Data
    private Data mData = null;
    /**
     * Gate for verbose tracing; errors and warnings go straight to Log.e and Log.w and are not
     * affected by DEBUG_LOG_ON.
     */
    private void DebugLogOutput(String str) {
        if(DEBUG_LOG_ON == false) return;
        Log.d(TAG,str);
    }



    /**
     * Current snapshot for every device kind, read by drawing and touch code. In mode 0 the
     * Device_Update_* methods replace these fields with the APIs' data objects; in mode 1
     * IEnergySampleData fills them and the Sample_* methods edit them in place.
     */
    private class Data {
        DataClasses.RealTimeMeter realTimeMeter = new DataClasses.RealTimeMeter();
        EnergyModuleAPI.Data energyModule = new EnergyModuleAPI.Data();
        EnergyMeterAPI.Data energyMeter = new EnergyMeterAPI.Data();
        boolean ConcentEnergyStatus = false;
        CutOffConcentAPI.Data cutOffConcent = new CutOffConcentAPI.Data();

    }
    /**
     * Device kind selectors; ALL is only meaningful to Draw_Update, and Device_Update returns -1
     * for it.
     */
    public class DEV_KIND {
        public static final int ALL = 0;
        public static final int ENERGYMODULE = 1;
        public static final int ENERGYMETER = 2;
        public static final int CUTOFFCONCENT = 3;
        public static final int REALTIMEMETER = 4;
    }

    // 방 개수(1~6개)별 방 뷰 위치
    private int[][][] mRoomPos = {
            //       View1                 View2                 View3                 View4
            {{431, 168},           {0, 0},               {0, 0},               {0, 0}, {0, 0}, {0, 0}}
            ,{{345, 168},          {519, 168},           {0, 0},               {0, 0}, {0, 0}, {0, 0}}
            ,{{258, 168},          {432, 168},           {606, 168},           {0, 0}, {0, 0}, {0, 0}}
            ,{{212, 113},          {502, 113},           {212, 383},           {502, 383}, {0, 0}, {0, 0}}
            ,{{258, 86},           {432, 86},            {606, 86},            {345, 251}, {519, 251}, {0, 0}}
            ,{{258, 86},           {432, 86},            {606, 86},            {258, 251}, {432, 251},{606, 251}}
    };

    private int[][][] mRoomPos2 = {
            //       View1                 View2                 View3                 View4
            {{431, 203},           {0, 0},               {0, 0},               {0, 0}, {0, 0}, {0, 0}}
            ,{{345, 203},          {519, 203},           {0, 0},               {0, 0}, {0, 0}, {0, 0}}
            ,{{258, 203},          {432, 203},           {606, 203},           {0, 0}, {0, 0}, {0, 0}}
            ,{{345, 121},          {519, 121},           {345, 286},           {519, 286}, {0, 0}, {0, 0}}
            ,{{258, 121},          {432, 121},           {606, 121},           {345, 286}, {519, 286}, {0, 0}}
            ,{{258, 121},          {432, 121},           {606, 121},           {258, 286}, {432, 286},{606, 286}}
    };

    /**
     * mode is overwritten with 1 when the screen intent carries sample data. roomNameList may be
     * null, in which case the six default names are used.
     */
    public EachRoomEnergyDetailScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int mode, String[] roomNameList) {
        // The base screen must be set up before getScreenIntent and ViewRegistration below are
        // used.
        super(context, layout);

        DebugLogOutput("[START - Screen] --------------------------------------------");
        DebugLogOutput("[Create] - Step1 : Data Create");

        // Store the requested mode and the room names first, since the data load and the room
        // views both depend on them.
        OPERATION_MODE = mode;
        mRoomNameList = roomNameList;
        if(mRoomNameList == null) mRoomNameList = mDefaultRoomName;

        mData = new Data();

        DebugLogOutput("[Create] - Step2 : Device API Load & Update");

        // An intent attached to the screen means sample data was handed over; that case wins over
        // the mode argument.
        Intent it = super.getScreenIntent();
        if(it != null) {
            // 샘플 데이터 모드로 고정
            OPERATION_MODE = 1;
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
            // A one-element array lets Decoding return the total "now" power alongside the three
            // filled data objects.
            double[] now = { 0.0 };
            IEnergySampleData.Decoding(it, mData.energyModule, mData.energyMeter, mData.cutOffConcent, now);
            mData.realTimeMeter.Elec.Now = now[0];
        }
        else if(OPERATION_MODE == 0) {
            // Walks kinds 1 to 4 (energy module, meter, cut-off outlet, real-time meter); a kind
            // is refreshed with index -1, meaning every device, only when its API loaded, so one
            // missing device does not stop the others.
            for(int kind = DEV_KIND.ENERGYMODULE; kind <= DEV_KIND.REALTIMEMETER; kind++)
                if(Device_ApiLoad(wpapi, kind) >= 0) Device_Update(false, kind, (byte) -1);
        }

        DebugLogOutput("[Create] - Step3 : Image Create");

        // Images are built after the data load because Create_Images reads the energy-module
        // device count to pick its layout.
        Create_Images(layout, context);

        DebugLogOutput("[Create] - Step4 : Button Create");
        // The side box sits between the room area and the right-hand buttons.
        mEtcView = new EtcView(Common.ImgPosion.GetX(804), Common.ImgPosion.GetY(160));

        DebugLogOutput("[Create] - Step5 : Package Create");

        {
            // Room count comes from the meter snapshot, so in mode 0 with no meter data the Data
            // default is used and the count may be zero, giving no room views.
            int roomCnt = mData.energyMeter.RoomCnt;
            // One room view per meter room, at most six, on the position row for that room count.
            // The -5/-3 shift is applied before RoomView adds its own +10.
            mRoomView = new RoomView[Math.min(roomCnt, mRoomPos.length)];
            for(int i=0; i<mRoomView.length; i++) {
                try {
                    // The mRoomPos row is chosen by view count minus one and the column by room
                    // index; with three rooms the first view gets GetX(253) and GetY(165) before
                    // RoomView adds 10 to each.
                    mRoomView[i] = new RoomView(
                            Common.ImgPosion.GetX(mRoomPos[mRoomView.length - 1][i][0] - 5)
                            , Common.ImgPosion.GetY(mRoomPos[mRoomView.length - 1][i][1] - 3)
                            ,i);
                    // A first room name longer than seven characters is drawn at 22 px so it fits
                    // the title button.
                    if(i == 0 && mRoomNameList[0].length() > 7) {
                        mRoomView[i].TitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 22);
                    }
                }
                catch(Exception ex) {
                    // A failure here leaves this slot null while the loop goes on with the next
                    // room.
                    Log.e(TAG, "[Exception Error] - [Create] roomView new : " + ex.toString());
                    ex.printStackTrace();
                    mRoomView[i] = null;
                }

            }
            // Titles are set once here; room names do not change while the screen is open.
            Draw_TitleUpdate();
        }

        DebugLogOutput("[Create] - Step6 : Draw_Update");
        // The first full draw runs before any broadcast arrives, so it uses the data loaded or
        // decoded above.
        Draw_Update(DEV_KIND.ALL);
        // Broadcasts are registered only in mode 0, after the first draw, so updates arrive on top
        // of an already drawn screen.
        if(OPERATION_MODE == 0) {
            Device_BrRegistration(true, DEV_KIND.ENERGYMODULE);
            Device_BrRegistration(true, DEV_KIND.ENERGYMETER);
            Device_BrRegistration(true, DEV_KIND.CUTOFFCONCENT);
            Device_BrRegistration(true, DEV_KIND.REALTIMEMETER);

            // The transaction display is built only while the hidden menu is on, and onClose
            // closes it under the same condition.
            if(MainActivity.getHideMenuOn() == true) {
                TransactionDisplay.APIList list = new TransactionDisplay.APIList();
                list.Add(realTimeMeterAPI,0,"실시간검침");

                // Each device gets its own entry with a 1-based label, so room index 0 is listed
                // as "미터#1".
                if(energyMeterAPI != null) for(byte i=0; i<energyMeterAPI.data.RoomCnt; i++) {
                    list.Add(energyMeterAPI,i,String.format("%s%d","미터#",i+1));
                }
                if(energyModuleAPI != null) for(byte i=0; i<energyModuleAPI.data.DeviceCnt; i++) {
                    list.Add(energyModuleAPI,i,String.format("%s%d","모듈#",i+1));
                }
                if(cutOffConcentAPI != null) for(byte i=0; i<cutOffConcentAPI.data.DeviceCnt; i++) {
                    list.Add(cutOffConcentAPI,i,String.format("%s%d","콘센트#",i+1));
                }
                transactionDisplay = new TransactionDisplay(list,this);
            }
        }

    }

    @Override
    protected void onClose() {
        // Unregister each broadcast that was registered; the null checks skip kinds whose API
        // never loaded, which includes every kind in mode 1.
        super.onClose();
        if(energyModuleAPI != null )    Device_BrRegistration(false, DEV_KIND.ENERGYMODULE);
        if(energyMeterAPI != null )     Device_BrRegistration(false, DEV_KIND.ENERGYMETER);
        if(cutOffConcentAPI != null )   Device_BrRegistration(false, DEV_KIND.CUTOFFCONCENT);
        if(realTimeMeterAPI != null )   Device_BrRegistration(false, DEV_KIND.REALTIMEMETER);
        if(MainActivity.getHideMenuOn() == true) {
            if(transactionDisplay != null) {
                transactionDisplay.Close();
            }
        }
        Log.i(TAG,"[END   - Screen] ********************************************");
    }

    @Override
    protected void onPopupResult(Intent it) {
        DebugLogOutput("[[[[ onPopupResult ]]]]");
        // Handles the result of the room popup (42000) started from a room title touch.
        int screenID = -1;
        if(it != null) {
            screenID = it.getIntExtra("SCREEN",-1);
            // Only the meter data and the total power come back from that popup, so module and
            // outlet data are passed as null and left as they were.
            if(screenID == 42000) {
                double[] now = new double[] { 0.0 };
                IEnergySampleData.Decoding(it, null ,mData.energyMeter, null, now);
                mData.realTimeMeter.Elec.Now = now[0];
                Draw_Update(DEV_KIND.ALL);
            }
        }
    }
    @Override
    protected void onBrReceive(Intent it) {
        // Each of the four actions matches one registered in Device_BrRegistration; the "STATUS"
        // extra names the device that changed.
        super.onBrReceive(it);

        String Action = it.getAction();
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + Action);

        // A byte, so it can be handed straight to Device_Update as the refresh index.
        byte RoomIdx = 0;

        if(Action.equals("kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMODULE(41000)")) {
            DebugLogOutput("onBrReceive - BR_ENERGYMODULE");

            // A missing extra yields the default -16.
            RoomIdx = it.getByteExtra("STATUS",(byte)-16);
            DebugLogOutput("RoomIdx : " + String.format("%02x",RoomIdx));

            // Module indexes 0 to 3 and -1 pass through unchanged; anything else, including the
            // missing-extra value -16, becomes -1 so every device is refreshed.
            if(RoomIdx == -1 || (RoomIdx >= 0 && RoomIdx < 4)) {
            }
            else if(RoomIdx == -16) RoomIdx = -1;
            else RoomIdx = -1;

            // Refresh that kind first, then redraw; Draw_Update also recomputes the "기타" value on
            // every call, whatever kind is passed.
            Device_Update(false, DEV_KIND.ENERGYMODULE, RoomIdx);
            Draw_Update(DEV_KIND.ENERGYMODULE);
        }
        else if(Action.equals("kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(41000)")) {
            DebugLogOutput("onBrReceive - BR_ENERGYMETER");

            RoomIdx = it.getByteExtra("STATUS",(byte)-16);
            DebugLogOutput("RoomIdx : " + String.format("%02x",RoomIdx));

            // Meter rooms accept 0 to 5 (six rooms), unlike the 0 to 3 range used for modules and
            // outlets.
            if(RoomIdx == -1 || (RoomIdx >= 0 && RoomIdx < 6)) {
            }
            else if(RoomIdx == -16) RoomIdx = -1;
            else RoomIdx = -1;

            Device_Update(false, DEV_KIND.ENERGYMETER, RoomIdx);
            Draw_Update(DEV_KIND.ENERGYMETER);
        }
        else if(Action.equals("kr.co.evnoto.wallpadenergyctrl.BR_CUTOFFCONCENT(41000)")) {
            DebugLogOutput("onBrReceive - BR_DC_APU");

            RoomIdx = it.getByteExtra("STATUS",(byte)-16);
            DebugLogOutput("RoomIdx : " + String.format("%02x",RoomIdx));

            // Outlet device indexes 0 to 3 and -1 are kept; other values become -1.
            if(RoomIdx == -1 || (RoomIdx >= 0 && RoomIdx < 4)) {
            }
            else if(RoomIdx == -16) RoomIdx = -1;
            else RoomIdx = -1;

            Device_Update(false, DEV_KIND.CUTOFFCONCENT, RoomIdx);
            Draw_Update(DEV_KIND.CUTOFFCONCENT);
        }
        else if(Action.equals("kr.co.evnoto.wallpadenergyctrl.BR_REALTIMEMETER(41000)")) {
            DebugLogOutput("onBrReceive - BR_REALTIMEMETER");
            // The real-time meter has a single reading, so the status extra is not read and the
            // index is ignored by Device_Update.
            Device_Update(false, DEV_KIND.REALTIMEMETER, (byte)0);
            Draw_Update(DEV_KIND.REALTIMEMETER);
        }
    }

    @Override
    protected void onTouchEvent(View v, MotionEvent e) {
        // View ids map to actions by range: 41210+room for titles, 41220+room for lights,
        // 41230+room for outlets, 41240 to 41242 for outlet controls and 41250 for paging the side
        // box.
        super.onTouchEvent(v, e);

        int id = v.getId();

        // Acting on release only keeps a press from firing twice.
        if(e.getAction() == MotionEvent.ACTION_UP) {
            if(id >= 41210 && id <= 41215) { //ROOM_TITLE
                DebugLogOutput("onTouchEvent [ROOM_TITLE_" + (id - 41210 + 1) + "] BUTTON !!!");
                // The id offset is the room index, matching the ids handed to RoomView.
                int RoomIdx = id - 41210;
                Sound().Play(101);
                Intent it = new Intent();
                it.putExtra("ROOM_INDEX", RoomIdx);
                // The popup gets the room, the count and the names; in mode 1 it also gets the
                // meter data and total power, which onPopupResult decodes back.
                it.putExtra("ROOM_COUNT", mData.energyMeter.RoomCnt);
                it.putExtra("ROOM_NAME_ARRAY", mRoomNameList);
                if(OPERATION_MODE == 1) IEnergySampleData.Encoding(it, null, mData.energyMeter, null, mData.realTimeMeter.Elec.Now);

                ((MainActivity)getContext()).StartPopup(42000,it);
            }
            else if(id >= 41220 && id <= 41225) { //LIGHT_BTN
                DebugLogOutput("onTouchEvent [ROOM_LIGHT_" + (id - 41220 + 1) + "] BUTTON !!!");
                int RetVal = -1;
                int RoomIdx = (id - 41220);
                // The new state is the opposite of what getAllLightOnOff reports for the room, so
                // one button both switches on and off.
                boolean RoomLight = !mData.energyMeter.Em.eachRoom[RoomIdx].getAllLightOnOff();
                // In mode 0 only the device command is sent and sound 101 or 102 reports success
                // or failure; the screen is not redrawn here.
                if(OPERATION_MODE == 0) {
                    RetVal = Device_EnenrgyMeter_SetLightOnOff((byte)RoomIdx, RoomLight);
                    if(RetVal >= 0) {
                        Sound().Play(101);
                    }
                    else {
                        Sound().Play(102);
                    }
                }
                else if(OPERATION_MODE == 1) {
                    Sample_EnenrgyMeter_SetLightOnOff((byte)RoomIdx, RoomLight);
                    Sound().Play(101);
                }
            }
            else if(id >= 41230 && id <= 41235) {
                DebugLogOutput("onTouchEvent [ROOM_CON_" + (id - 41230 + 1) + "] BUTTON !!!");
                int RetVal = -1;
                int ConIdx = (id - 41230);
                // Same toggle rule as the light button, applied to the room's outlets.
                boolean RoomCon = !mData.energyMeter.Em.eachRoom[ConIdx].getAllConcentOnOff();
                if(OPERATION_MODE == 0) {
                    RetVal = Device_EnenrgyMeter_SetConcentOnOff((byte)ConIdx, RoomCon);
                    if(RetVal >= 0) {
                        Sound().Play(101);
                    }
                    else {
                        Sound().Play(102);
                    }
                }
                else if(OPERATION_MODE == 1) {
                    Sample_EnenrgyMeter_SetConcentOnOff((byte)ConIdx, RoomCon);
                    Sound().Play(101);
                }
            }
            else if(id == 41240) {   //CON_TITLE
                DebugLogOutput("onTouchEvent [CON_TITLE] BUTTON !!!");
                // Mode 0 opens popup 43000 with no data; mode 1 passes the outlet snapshot encoded
                // into the intent.
                if(OPERATION_MODE == 0) {
                    boolean PopupStatus = ((MainActivity)getContext()).StartPopup(43000);
                    if(PopupStatus)  Sound().Play(101);
                }
                else if(OPERATION_MODE == 1) {
                    Intent it = new Intent();
                    IEnergySampleData.Encoding(it,null,null,mData.cutOffConcent,0.0);

                    boolean PopupStatus = ((MainActivity)getContext()).StartPopup(43000, it);
                    if(PopupStatus)  Sound().Play(101);
                }
            }
            else if(id == 41241) {   //CON_1
                DebugLogOutput("onTouchEvent [CON_1] BUTTON !!!");
                int RetVal = -1;
                if(OPERATION_MODE == 0) {
                    // Outlet device 0 is toggled through the cut-off outlet API; the action taken
                    // depends on its overload and cut-off state.
                    RetVal = Device_Concent_Toggle((byte)0);
                    if(RetVal >= 0) {
                        Sound().Play(101);
                    }
                    else {
                        Sound().Play(102);
                    }
                }
                else if(OPERATION_MODE == 1) {
                    Sample_Concent_Toggle((byte)0);
                    Sound().Play(101);
                }
            }
            else if(id == 41242) {   //CON_2
                DebugLogOutput("onTouchEvent [CON_2] BUTTON !!!");
                int RetVal = -1;
                if(OPERATION_MODE == 0) {
                    RetVal = Device_Concent_Toggle((byte)1);
                    if(RetVal >= 0) {
                        Sound().Play(101);
                    }
                    else {
                        Sound().Play(102);
                    }
                }
                else if(OPERATION_MODE == 1) {
                    Sample_Concent_Toggle((byte)1);
                    Sound().Play(101);
                }
            }
            else if(id == 41250) {   // Etc View Down
                DebugLogOutput("onTouchEvent [DOWN] BUTTON !!!");
                Sound().Play(101);
                // Pages are 1-based and wrap, so with two pages the button steps 1, 2, 1.
                if(mEtcView.CurrentPage == mEtcView.TotalPage) mEtcView.CurrentPage = 1;
                else mEtcView.CurrentPage++;
                // Titles must change before the values so that the value pass fills slots for the
                // new page.
                mEtcView.ShowEnergyModuleTitle();
                Draw_Update(DEV_KIND.ENERGYMODULE);
            }
        }

    }



    private void Create_Images(RelativeLayout layout, Context context) {   // Step3

        // Full-width body background at y 110.
        Background = new WpadImageView(context,0,1280,690,R.drawable.bg_body,0,41100);
        ViewRegistration(layout,Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        // Created here but only placed on the layout in the branches below.
        MentImg = new WpadImageView(context,0,776,36,R.drawable.ienergy_sub_typo_1, 0, 41101);

        if(mData.energyModule.DeviceCnt <= 0 && mData.energyModule.DeviceCnt > 4) {
            if(mData.energyModule.DeviceCnt <= 4 && mData.energyModule.DeviceCnt > 6) {
                DebugLogOutput("[Create] - Step3-1 : Depart Line Image Create");
                ViewRegistration(layout,MentImg,Common.ImgPosion.GetX(117),Common.ImgPosion.GetY(627));
                Background_RoomLine = new WpadImageView(context,0,866,504, R.drawable.bg_eachroomenergy_room_over6, 0, 41102);
                ViewRegistration(layout,Background_RoomLine,Common.ImgPosion.GetX(70),Common.ImgPosion.GetY(110));
                Background_RightButtons = new WpadImageView(context,0,230,504, R.drawable.bg_body, 0, 41103);
                ViewRegistration(layout,Background_RightButtons,Common.ImgPosion.GetX(980),Common.ImgPosion.GetY(110));
            }
            else {
                DebugLogOutput("[Create] - Step3-1 : Depart Line Image Create");
                ViewRegistration(layout,MentImg,Common.ImgPosion.GetX(120),Common.ImgPosion.GetY(709));
                Background_RoomLine = new WpadImageView(context,0,866,544, R.drawable.bg_eachroomenergy_room_6, 0, 41102);
                ViewRegistration(layout,Background_RoomLine,Common.ImgPosion.GetX(70),Common.ImgPosion.GetY(110));
                Background_RightButtons = new WpadImageView(context,0,230,544, R.drawable.bg_eachroomenergy_right_big, 0, 41103);
                ViewRegistration(layout,Background_RightButtons,Common.ImgPosion.GetX(980),Common.ImgPosion.GetY(110));
            }
        }
        else {
            // This layout uses the four-room line art at x 210 and the tall right-hand panel, plus
            // five labelled buttons.
            DebugLogOutput("[Create] - Step3-1 : Depart Line Image Create");
            ViewRegistration(layout,MentImg,Common.ImgPosion.GetX(120),Common.ImgPosion.GetY(709));
            Background_RoomLine = new WpadImageView(context,0,579,545, R.drawable.bg_eachroomenergy_room4, 0, 41102);
            ViewRegistration(layout,Background_RoomLine,Common.ImgPosion.GetX(210),Common.ImgPosion.GetY(111));
            Background_RightButtons = new WpadImageView(context,0,230,544, R.drawable.bg_eachroomenergy_right_big, 0, 41103);
            ViewRegistration(layout,Background_RightButtons,Common.ImgPosion.GetX(980),Common.ImgPosion.GetY(110));

            DebugLogOutput("[Create] - Step3-2 : Right Buttons Create");

            // Label text views with ids 41340 to 41344, all placed from row 0 of
            // RightButtonTextPos.
            AirconText = new WpadTextView(context, false, 170, 48, 17, -1, 26, false, 41340);
            ViewRegistration(layout,AirconText,Common.ImgPosion.GetX(RightButtonTextPos[0][0][0]),Common.ImgPosion.GetY(RightButtonTextPos[0][0][1]));
            AirconText.setText(RightButtonTextStr[0]);
            AirconOutfanText = new WpadTextView(context, false, 170, 48, 17, -1, 26, false, 41341);
            ViewRegistration(layout,AirconOutfanText,Common.ImgPosion.GetX(RightButtonTextPos[0][1][0]),Common.ImgPosion.GetY(RightButtonTextPos[0][1][1]));
            AirconOutfanText.setText(RightButtonTextStr[1]);
            BathNWashText = new WpadTextView(context, false, 170, 48, 17, -1, 26, false, 41342);
            ViewRegistration(layout,BathNWashText,Common.ImgPosion.GetX(RightButtonTextPos[0][2][0]),Common.ImgPosion.GetY(RightButtonTextPos[0][2][1]));
            BathNWashText.setText(RightButtonTextStr[2]);
            EtcAlawaysText = new WpadTextView(context, false, 170, 48, 17, -1, 26, false, 41343);
            ViewRegistration(layout,EtcAlawaysText,Common.ImgPosion.GetX(RightButtonTextPos[0][3][0]),Common.ImgPosion.GetY(RightButtonTextPos[0][3][1]));
            EtcAlawaysText.setText(RightButtonTextStr[3]);
            LightElecText = new WpadTextView(context, false, 170, 48, 17, -1, 26, false, 41344);
            ViewRegistration(layout,LightElecText,Common.ImgPosion.GetX(RightButtonTextPos[0][4][0]),Common.ImgPosion.GetY(RightButtonTextPos[0][4][1]));
            LightElecText.setText(RightButtonTextStr[4]);

            // Pressable right-hand buttons with ids 41260 to 41264, each using the normal and
            // pressed images.
            AirconBtn = new WpadImageView(context,1,170,42, R.drawable.btn_eachroomenergy_right_normal, R.drawable.btn_eachroomenergy_right_pressed, 41260);
            ViewRegistration(layout,AirconBtn,Common.ImgPosion.GetX(RightButtonPos[0][0][0]),Common.ImgPosion.GetY(RightButtonPos[0][0][1]));
            AirconOutfanBtn = new WpadImageView(context,1,170,42, R.drawable.btn_eachroomenergy_right_normal, R.drawable.btn_eachroomenergy_right_pressed, 41261);
            ViewRegistration(layout,AirconOutfanBtn,Common.ImgPosion.GetX(RightButtonPos[0][1][0]),Common.ImgPosion.GetY(RightButtonPos[0][1][1]));
            BathNWashBtn = new WpadImageView(context,1,170,42, R.drawable.btn_eachroomenergy_right_normal, R.drawable.btn_eachroomenergy_right_pressed, 41262);
            ViewRegistration(layout,BathNWashBtn,Common.ImgPosion.GetX(RightButtonPos[0][2][0]),Common.ImgPosion.GetY(RightButtonPos[0][2][1]));
            EtcAlawaysBtn = new WpadImageView(context,1,170,42, R.drawable.btn_eachroomenergy_right_normal, R.drawable.btn_eachroomenergy_right_pressed, 41263);
            ViewRegistration(layout,EtcAlawaysBtn,Common.ImgPosion.GetX(RightButtonPos[0][3][0]),Common.ImgPosion.GetY(RightButtonPos[0][3][1]));
            LightElecBtn = new WpadImageView(context,1,170,42, R.drawable.btn_eachroomenergy_right_normal, R.drawable.btn_eachroomenergy_right_pressed, 41264);
            ViewRegistration(layout,LightElecBtn,Common.ImgPosion.GetX(RightButtonPos[0][4][0]),Common.ImgPosion.GetY(RightButtonPos[0][4][1]));

        }
    }

    /**
     * Redraws from mData in three guarded steps: the "기타" remainder on every call, module channels
     * when devKind is ENERGYMODULE or ALL, and rooms when it is ENERGYMETER or ALL. Each step has
     * its own try block so a failure in one leaves the others drawn.
     */
    private void Draw_Update(int devKind){

        DebugLogOutput("Draw_Update :" + devKind);
        // Declared outside the try blocks so the module step can write the value computed in the
        // first step again.
        double EtcValue = 0;

        // In mode 1 the total power is recomputed from the sample module and meter data on every
        // draw and marked supported, so the remainder below is derived from it.
        if(OPERATION_MODE == 1) {
            double[] FakeEnergy = { 0.0 };
            IEnergySampleData.NowPwCalc(mData.energyModule, mData.energyMeter, FakeEnergy);
            mData.realTimeMeter.Elec.Now = FakeEnergy[0];
            mData.realTimeMeter.Elec.Support = true;
        }

        // Remainder = total now power minus the sum of every installed module channel and every
        // room's power.
        try {
            ////////// [ Draw_Update ] - ETC Power Display	 --> ETC Parts ///////////////////////
            {
                if(mEtcView != null) {
                    double EnmeterValue = 0;
                    double EnmoduleValue = 0;
                    if(mData.energyModule != null) {
                        if(mData.energyModule.DeviceCnt > 0) {
                            EnmoduleValue = 0;
                            // Devices that are null or not marked installed add nothing to the
                            // module sum.
                            for(byte i=0; i<mData.energyModule.DeviceCnt; i++) {
                                if(mData.energyModule.Device[i] != null && mData.energyModule.Device[i].info.Install == true) {
                                    for(int ch = 0; ch < mData.energyModule.Device[i].circuit.CircuitCount; ch++) {
                                        EnmoduleValue += mData.energyModule.Device[i].circuit.NowPw[ch];
                                    }
                                }
                            }
                        }
                    }
                    if(mData.energyMeter != null) {
                        if(mData.energyMeter.RoomCnt > 0) {
                            EnmeterValue = 0;
                            // Null room entries are skipped; every other room adds its getAllNowPw
                            // value.
                            for(byte i=0; i<mData.energyMeter.RoomCnt; i++){
                                if(mData.energyMeter.Em.eachRoom[i] != null) {
                                    EnmeterValue += mData.energyMeter.Em.eachRoom[i].getAllNowPw();
                                }
                            }
                        }
                    }
                    if(mData.realTimeMeter != null) {
                        if(mData.realTimeMeter.Elec.Support == true) {
                            // With a total of 1500 W, module channels 300 W and 200 W and rooms
                            // 400 W, the remainder is 1500 - (500 + 400) = 600 W. Without a
                            // supported real-time reading it stays 0.
                            EtcValue = mData.realTimeMeter.Elec.Now - (EnmoduleValue + EnmeterValue);
                        }
                    }

                    // Negative results, such as a 800 W total against 900 W of parts, are logged
                    // and shown as 0.
                    if(EtcValue < 0) {
                        Log.w(TAG, "[Draw_Update] - ETC Power Display (EtcValue) is value Error " + EtcValue);
                        EtcValue = 0;
                    }
                    mEtcView.setETC_ElecData(EtcValue);
                }
            }
        }
        catch(Exception e)
        {
            Log.e(TAG,"[Draw_Update] - [Exception Error] Etc Value Part");
            e.printStackTrace();
        }

        // Module values are placed by channel number into whichever slots the current page shows.
        try {
            ////////// [ Draw_Update ] - ENERGYMODULE	 --> ETC Parts ///////////////////////
            if(devKind == DEV_KIND.ENERGYMODULE || devKind == DEV_KIND.ALL) {    // Energy Module 값
                if(mEtcView != null) {
                    if(mData.energyModule != null) {
                        if(mData.energyModule.DeviceCnt > 0) {

                            // Blank every visible value first so slots of channels not on this
                            // page, or no longer reported, do not keep old text.
                            for(int i = 0; i< mEtcView.Show_CH_Count; i++) {
                                mEtcView.ModuleElecText[i].setText("");
                            }

                            // Blanking also cleared the slot that may hold "기타", so the remainder
                            // is written again.
                            mEtcView.setETC_ElecData(EtcValue);

                            // Each device is taken to carry two channels: device 1, channel 0
                            // becomes channel number 2, matching the positions of the name lists.
                            for(byte i=0; i<mData.energyModule.DeviceCnt; i++) {
                                if(mData.energyModule.Device[i] != null && mData.energyModule.Device[i].info.Install == true) {
                                    for(int ch = 0; ch < mData.energyModule.Device[i].circuit.CircuitCount; ch++) {
                                        double value = mData.energyModule.Device[i].circuit.NowPw[ch];
                                        mEtcView.ShowEnergyModuleData((i * 2 + ch),value);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            Log.e(TAG,"[Draw_Update] - [Exception Error] EnergyModule Draw Part");
            e.printStackTrace();
        }

        try {

            ////////// [ Draw_Update ] - ENERGYMETER	 ///////////////////////
            if(devKind == DEV_KIND.ENERGYMETER || devKind == DEV_KIND.ALL) { // EnEnergy meter 값
                // Rooms beyond the number of views are not drawn, and both the count and the view
                // array bound the loop.
                if(mRoomView != null) {
                    // One pass per room view; the room views are indexed with the same i.
                    for(byte i=0;i<mData.energyMeter.RoomCnt && i<mRoomView.length; i++) {

                        boolean OverLoad = false;
                        boolean OnOff = false;
                        int ModeSelect = OFF;

                        // Power text is set before the mode change, since an overload then
                        // replaces it with "과부하차단".
                        double LightValue = mData.energyMeter.Em.eachRoom[i].LightNowPw;
                        mRoomView[i].setLightElecData(LightValue);
                        double ConcentValue = mData.energyMeter.Em.eachRoom[i].getAllConcentNowPw();
                        mRoomView[i].setConcentElecData(ConcentValue);

                        // Light Parts
                        OverLoad = mData.energyMeter.Em.eachRoom[i].LightOverLoad;
                        OnOff = mData.energyMeter.Em.eachRoom[i].getAllLightOnOff();
                        // Overload takes priority over on or off; for example overload true with
                        // lights on gives OVER, and neither gives OFF.
                        ModeSelect = (OverLoad ? OVER : (OnOff ? ON : OFF));    //?, : 조건연산자 (삼항연산자)
                        Draw_LightModeChange(i,ModeSelect);

                        // Concent Parts
                        OverLoad = mData.energyMeter.Em.eachRoom[i].getAllConcentOverLoad();
                        OnOff = mData.energyMeter.Em.eachRoom[i].getAllConcentOnOff();
                        ModeSelect = (OverLoad ? OVER : (OnOff ? ON : OFF));
                        Draw_ConcentModeChange(i,ModeSelect);

                    }
                }
            }
        }
        catch(Exception e)
        {
            Log.e(TAG,"[Draw_Update] - [Exception Error] ENERGYMETER Part");
            e.printStackTrace();
        }

    }

    /**
     * Room views and names are matched by index; the name list must have at least as many entries
     * as there are views.
     */
    private void Draw_TitleUpdate() {
        if(mRoomView == null) return;
        if(mRoomNameList == null) return;

        for(int i=0; i<mRoomView.length; i++) {
            mRoomView[i].setTitleName(mRoomNameList[i]);
        }
    }

    /**
     * Out-of-range room indexes are ignored rather than thrown.
     */
    private void Draw_LightModeChange(int RoomIdx, int Mode) {
        if(mRoomView == null) return;
        if(mRoomView.length <= RoomIdx) return;

        mRoomView[RoomIdx].setLightModeChange(Mode);
        // In an overload, the power reading written earlier in Draw_Update is replaced with
        // "과부하차단".
        if(Mode == OVER) {
            mRoomView[RoomIdx].LightElecText.setText("과부하차단");
        }
    }

    private void Draw_ConcentModeChange(int RoomIdx, int Mode) {
        if(mRoomView == null) return;
        if(mRoomView.length <= RoomIdx) return;

        mRoomView[RoomIdx].setConcentModeChange(Mode);
        if(Mode == OVER) {
            mRoomView[RoomIdx].ConcentElecText.setText("과부하차단");
        }
    }



    //////////////////////////////////////////////////////////////////////////////////////////////
    //
    //             Device Control Methods
    //
    //////////////////////////////////////////////////////////////////////////////////////////////
    private int Device_ApiLoad(WallPadAPI wpapi, int DevKind) {
        // Return codes: 0 loaded, -1 not mode 0 or unknown kind, -2 no WallPadAPI, -4 the
        // controller came back null, -100 the getter threw.
        int RetVal = 0;
        // Controllers are only fetched in mode 0, so sample mode never touches device APIs.
        if(OPERATION_MODE != 0) return -1;

        DebugLogOutput("[Device_ApiLoad] - Start (" + DevKind + ")");

        // Every kind is loaded through the same WallPadAPI, so without it nothing can be loaded.
        if(wpapi == null) {
            Log.e(TAG,"[Device_ApiLoad] - wpapi is null");
            return -2;
        }
        if(DevKind == DEV_KIND.ENERGYMODULE )
        {
            DebugLogOutput("[Device_ApiLoad] - Step1 : EnergyModule API Load...");
            try
            {
                energyModuleAPI = wpapi.Get_EnergyModuleController();
            }
            catch(Exception ex)
            {
                Log.e(TAG,"[Device_ApiLoad] - [Exception Error] wpapi.Get_EnergyModuleController");
                ex.printStackTrace();
                return -100;
            }
            if(energyModuleAPI == null)
            {
                Log.e(TAG,"[Device_ApiLoad] - energyModuleAPI is null");
                return -4;
            }
        }
        else if(DevKind == DEV_KIND.ENERGYMETER )
        {
            DebugLogOutput("[Device_ApiLoad] - Step1 : EnergyMeter API Load...");
            try
            {
                energyMeterAPI = wpapi.Get_EnergyMeterController();
            }
            catch(Exception ex)
            {
                Log.e(TAG,"[Device_ApiLoad] - [Exception Error] wpapi.Get_EnergyMeterController");
                ex.printStackTrace();
                return -100;
            }
            if(energyMeterAPI == null)
            {
                Log.e(TAG,"[Device_ApiLoad] - energyMeterAPI is null");
                return -4;
            }
        }
        else if(DevKind == DEV_KIND.CUTOFFCONCENT )
        {
            DebugLogOutput("[Device_ApiLoad] - Step1 : CutOffConcent API Load...");
            try
            {
                cutOffConcentAPI = wpapi.Get_CutOffConcentController();
            }
            catch(Exception ex)
            {
                Log.e(TAG,"[Device_ApiLoad] - [Exception Error] wpapi.Get_CutOffConcentController");
                ex.printStackTrace();
                return -100;
            }
            if(cutOffConcentAPI == null)
            {
                Log.e(TAG,"[Device_ApiLoad] - cutOffConcentAPI is null");
                return -4;
            }
        }
        else if(DevKind == DEV_KIND.REALTIMEMETER)
        {
            DebugLogOutput("[Device_ApiLoad] - Step1 : RemoteMeter API Load...");
            try
            {
                realTimeMeterAPI = wpapi.Get_RealTimeMeterController();
            }
            catch(Exception ex)
            {
                Log.e(TAG,"[Device_ApiLoad] - [Exception Error] wpapi.Get_RealTimeMeterController");
                ex.printStackTrace();
                return -100;
            }
            if(realTimeMeterAPI == null)
            {
                Log.e(TAG,"[Device_ApiLoad] - remoteMeterApi is null");
                return -4;
            }
        }
        else
        {
            Log.w(TAG,"[Device_ApiLoad] - Not Support DevKind : " + DevKind);
            return -1;
        }

        DebugLogOutput("[Device_ApiLoad] - OK");
        return RetVal;
    }

    /**
     * Turns one kind's change broadcast on or off and keeps the screen's action filter in step.
     * Returns 0, -1 when the API is not loaded or the kind is unknown, -101 or -102 when the API
     * call throws.
     */
    private int Device_BrRegistration(boolean OnOff, int DevKind) {
        int RetVal = 0;

        String ActionName = null;

        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ", DevKind:" + DevKind +")");

        WallPadDevAPI DevAPI = null;

        if(DevKind == DEV_KIND.ENERGYMODULE ) {
            DevAPI = energyModuleAPI;
            ActionName = "kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMODULE(41000)";
        }
        else if(DevKind == DEV_KIND.ENERGYMETER ) {
            DevAPI = energyMeterAPI;
            ActionName = "kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(41000)";
        }
        else if(DevKind == DEV_KIND.CUTOFFCONCENT ) {
            DevAPI = cutOffConcentAPI;
            ActionName = "kr.co.evnoto.wallpadenergyctrl.BR_CUTOFFCONCENT(41000)";
        }
        else if(DevKind == DEV_KIND.REALTIMEMETER ) {
            DevAPI = realTimeMeterAPI;
            ActionName = "kr.co.evnoto.wallpadenergyctrl.BR_REALTIMEMETER(41000)";
        }
        else  DevAPI = null;

        if(DevAPI == null) {
            Log.e(TAG,"[Device_BrRegistration] - DevAPI unload !!!");
            return -1;
        }

        // The API registration happens first; if it throws the method returns before adding the
        // filter, so the screen only filters for actions the API accepted.
        if(OnOff == true) {
            try {
                DevAPI.regChangedBR(ActionName);
            }
            catch (Exception ex) {
                Log.e(TAG,"[Device_BrRegistration] - [Exception Error] DevAPI.regChangedBR (DevKind:" +DevKind + ")");
                ex.printStackTrace();
                return -101;
            }
            super.addBrActionFilter(ActionName);
        }
        else {
            // On a failed unregistration the filter is left in place.
            try {
                DevAPI.unregChangedBR(ActionName);
            }
            catch (Exception ex) {
                Log.e(TAG,"[Device_BrRegistration] - [Exception Error] DevAPI.unregChangedBR (DevKind:" +DevKind + ")");
                ex.printStackTrace();
                return -102;
            }
            super.removeBrActionFilter(ActionName);
        }

        return RetVal;
    }

    // Device Update
    private int Device_Update(boolean real, int DevKind, byte Index) {
        // Dispatches to the per-kind refresh; Index -1 means every device, and the real flag is
        // passed straight to the API's Refresh.
        if(DevKind ==  DEV_KIND.ENERGYMODULE) return Device_Update_EnergyModule(real, Index);
        else if(DevKind ==  DEV_KIND.ENERGYMETER) return Device_Update_EnergyMeter(real, Index);
        else if(DevKind ==  DEV_KIND.CUTOFFCONCENT) return Device_Update_CutOffConcent(real, Index);
        else if(DevKind == DEV_KIND.REALTIMEMETER) return Device_Update_RealTimeMeter(real);

        return -1;
    }

    /**
     * Refreshes the energy modules into the API's data and points mData.energyModule at it.
     * Returns the Refresh result, or -1 unloaded, -2 Refresh failed, -102 exception, -10 no
     * devices.
     */
    private int Device_Update_EnergyModule(boolean real, byte Index) {
        int RetVal=0;
        DebugLogOutput("[Device_Update_EnergyModule] - Start   (real : " + real + ", index : " + Index + ")");
        if(energyModuleAPI == null)
        {
            Log.e(TAG,"[Device_Update_EnergyModule] - energyModuleAPI unload !!!");
            return -1;
        }

        try
        {
            // The Refresh result is kept as the method's return value when it is not negative.
            RetVal = energyModuleAPI.Refresh(Index,real);
            if(RetVal < 0) {
                Log.e(TAG,"[Device_Update_EnergyModule] - energyModuleAPI.Refresh - ret (" + RetVal + ")" + energyModuleAPI.ErrorCode.ErrStr());
                return -2;
            }
        }
        catch(Exception ex)
        {
            Log.e(TAG,"[Device_Update_EnergyModule] - [Exception Error] energyModuleAPI.Refresh (index:" + Index + ", real:" + real + ")");
            ex.printStackTrace();
            return -102;
        }

        // A non-positive device count is rejected before mData is touched, so the previous
        // snapshot stays in use.
        if(energyModuleAPI.data.DeviceCnt <= 0) {
            Log.e(TAG,"[Device_Update_EnergyModule] - DeviceCnt Out of range !!! ("+energyModuleAPI.data.DeviceCnt+ ")");
            return -10;
        }

        // From here mData and the API share one data object, so later reads of mData see that
        // object.
        mData.energyModule = energyModuleAPI.data;

        {
            DebugLogOutput("---------------------------------------");
            DebugLogOutput("[Device_Update_EnergyModule]");
            DebugLogOutput("---------------------------------------");
            DebugLogOutput("DeviceCnt   = " + energyModuleAPI.data.DeviceCnt);
            // With index -1 every device is logged, otherwise only the one named.
            if(Index == (byte)-1) {
                for(byte i=0; i<energyModuleAPI.data.DeviceCnt; i++) {
                    DebugLogOutput(energyModuleAPI.data.Device[i].info.ToDebugString(i));
                    DebugLogOutput(energyModuleAPI.data.Device[i].circuit.ToDebugString(i));
                }
            }
            else {
                DebugLogOutput(energyModuleAPI.data.Device[Index].info.ToDebugString(Index));
                DebugLogOutput(energyModuleAPI.data.Device[Index].circuit.ToDebugString(Index));
            }
            DebugLogOutput("---------------------------------------");
            DebugLogOutput("[Device_Update_EnergyModule] - OK");
        }
        return RetVal;
    }

    /**
     * Same steps as the module refresh, for the per-room energy meter; rejects a non-positive room
     * count with -10.
     */
    private int Device_Update_EnergyMeter(boolean real, byte Index) {
        int RetVal = 0;

        DebugLogOutput("[Device_Update_EnergyMeter] - Start   (real : " + real + ", index : " + Index + ")");

        if(energyMeterAPI == null)
        {
            Log.e(TAG,"[Device_Update_EnergyMeter] - energyMeterAPI unload !!!");
            return -1;
        }

        try
        {
            RetVal = energyMeterAPI.Refresh(Index,real);
            if(RetVal < 0) {
                Log.e(TAG,"[Device_Update_EnergyMeter] - energyMeterAPI.Refresh - ret (" + RetVal + ")" + energyMeterAPI.ErrorCode.ErrStr());
                return -2;
            }
        }
        catch(Exception ex)
        {
            Log.e(TAG,"[Device_Update_EnergyMeter] - [Exception Error] energyMeterAPI.Refresh (index:" + Index + ", real:" + real + ")");
            ex.printStackTrace();
            return -102;
        }



        // Rejected data leaves mData.energyMeter and so the room count used by touch checks
        // unchanged.
        if(energyMeterAPI.data.RoomCnt <= 0) {
            Log.e(TAG,"[Device_Update_EnergyMeter] - RoomCnt Out of range !!! (" + energyMeterAPI.data.RoomCnt + ")");
            return -10;
        }

        // Shared with the API from here on, as for the modules.
        mData.energyMeter = energyMeterAPI.data;

        {
            DebugLogOutput("---------------------------------------");
            DebugLogOutput("[Device_Update_EnergyMeter]");
            DebugLogOutput("---------------------------------------");
            DebugLogOutput("RoomCnt   = " + energyMeterAPI.data.RoomCnt);
            if(Index == (byte)-1) {
                for(byte i=0; i<energyMeterAPI.data.RoomCnt; i++) {
                    DebugLogOutput(energyMeterAPI.data.Em.eachRoom[i].ToDebugString(i));
                }
            }
            else {
                DebugLogOutput(energyMeterAPI.data.Em.eachRoom[Index].ToDebugString(Index));
            }
            DebugLogOutput("---------------------------------------");
            DebugLogOutput("[Device_Update_EnergyMeter] - OK");
        }
        return RetVal;
    }

    /**
     * Same steps for the cut-off outlet devices; -10 when the device count is not positive.
     */
    private int Device_Update_CutOffConcent(boolean real, byte Index) {
        int RetVal = 0;

        DebugLogOutput("[Device_Update_CutOffConcent] - Start   (real : " + real + ", index : " + Index + ")");

        if(cutOffConcentAPI == null)
        {
            Log.e(TAG,"[Device_Update_CutOffConcent] - cutOffConcentAPI unload !!!");
            return -1;
        }
        try
        {
            RetVal = cutOffConcentAPI.Refresh(Index,real);
            if(RetVal < 0) {
                Log.e(TAG,"[Device_Update_CutOffConcent] - cutOffConcentAPI.Refresh - ret (" + RetVal + ")" + cutOffConcentAPI.ErrorCode.ErrStr());
                return -2;
            }
        }
        catch(Exception ex)
        {
            Log.e(TAG,"[Device_Update_CutOffConcent] - [Exception Error] cutOffConcentAPI.Refresh (index:" + Index + ", real:" + real + ")");
            ex.printStackTrace();
            return -102;
        }

        if(cutOffConcentAPI.data.DeviceCnt <= 0) {
            Log.e(TAG,"[Device_Update_CutOffConcent] - DeviceCnt Out of range !!! ("+cutOffConcentAPI.data.DeviceCnt+ ")");
            return -10;
        }

        mData.cutOffConcent = cutOffConcentAPI.data;

        {
            DebugLogOutput("---------------------------------------");
            DebugLogOutput("[Device_Update_CutOffConcent]");
            DebugLogOutput("---------------------------------------");
            DebugLogOutput("DeviceCnt   = " + cutOffConcentAPI.data.DeviceCnt);
            if(Index == (byte)-1) {
                for(byte i=0; i<cutOffConcentAPI.data.DeviceCnt; i++) {
                    DebugLogOutput(cutOffConcentAPI.data.Device[i].info.ToDebugString(i));
                    DebugLogOutput(cutOffConcentAPI.data.Device[i].circuit.ToDebugString(i));
                }
            }
            else {
                DebugLogOutput(cutOffConcentAPI.data.Device[Index].info.ToDebugString(Index));
                DebugLogOutput(cutOffConcentAPI.data.Device[Index].circuit.ToDebugString(Index));
            }
            DebugLogOutput("---------------------------------------");
            DebugLogOutput("[Device_Update_CutOffConcent] - OK");
        }
        return RetVal;
    }

    /**
     * Refreshes the single real-time meter; there is no index, and a reading of 1e6 or more is
     * rejected with -10.
     */
    private int Device_Update_RealTimeMeter(boolean real) {
        int RetVal = 0;

        DebugLogOutput("[Device_Update_RealTimeMeter] - Start   (real : " + real + ")");

        if(realTimeMeterAPI == null)
        {
            Log.e(TAG,"[Device_Update_RealTimeMeter] - realTimeMeterAPI unload !!!");
            return -1;
        }
        try
        {
            // Refresh takes only the real flag for this device.
            RetVal = realTimeMeterAPI.Refresh(real);
            if(RetVal < 0) {
                Log.e(TAG,"[Device_Update_RealTimeMeter] - realTimeMeterAPI.Refresh - ret (" + RetVal + ")" + realTimeMeterAPI.ErrorCode.ErrStr());
                return -2;
            }
        }
        catch(Exception ex)
        {
            Log.e(TAG,"[Device_Update_EnergyModule] - [Exception Error] energyModuleAPI.Refresh (real:" + real + ")");
            ex.printStackTrace();
            return -102;
        }

        // Values at or above 1e6 are treated as out of range and not copied, so the "기타" remainder
        // keeps using the previous reading.
        if(realTimeMeterAPI.data.Elec.Now >= 1e6)
        {
            Log.e(TAG,"[Device_Update] - ElecNow data  Out of range !!! (" + realTimeMeterAPI.data.Elec.Now + ")");
            return -10;
        }



        // The total now power used for the remainder comes from this object.
        mData.realTimeMeter = realTimeMeterAPI.data;

        {
            DebugLogOutput(mData.realTimeMeter.ToDebugString());
            DebugLogOutput("[Device_Update] - OK");
        }
        return RetVal;
    }

    /**
     * Toggles outlet device DeviceIdx, circuit 0, picking one action by priority: release an
     * overload, else restore a cut-off, else flip the mode. Returns 0 on success and a distinct
     * negative code for each failure point.
     */
    private int Device_Concent_Toggle(byte DeviceIdx) {
        DebugLogOutput("[Device_Concent_Toggle] - Start   (DeviceIdx : " + DeviceIdx + ")");

        if(cutOffConcentAPI == null) {
            Log.e(TAG,"[Device_Concent_Toggle] cutOffConcentAPI unload !!!");
            return -1;
        }
        // Index -1 passes this range check, but the later count checks and indexing still apply to
        // it.
        if(DeviceIdx != (byte)-1) {
            if(DeviceIdx < 0 || DeviceIdx >= mData.cutOffConcent.DeviceCnt) {
                Log.w(TAG,"[Device_Concent_Toggle] Param (DeviceIdx)  Out of range!!! (" + DeviceIdx + ")");
                return -2;
            }
        }

        // 전체적용은 안됨...
        if(mData.cutOffConcent == null) return -1;
        // A snapshot with no devices returns -2 before any device is indexed.
        if(mData.cutOffConcent.DeviceCnt <= 0) return -2;
        if(mData.cutOffConcent.DeviceCnt <= DeviceIdx) return -3;

        DataClasses.CutOffConcent.Circuit cc = mData.cutOffConcent.Device[DeviceIdx].circuit;

        // Only the first circuit is examined and controlled.
        byte CircuitIdx = 0;    // 콘센트 모듈은 채널이 1개임.
        // Overload is checked first, so a device both overloaded and cut off gets its overload
        // released on this press and restored on a later one.
        if(cc.OverloadError[CircuitIdx] == true) {
            DebugLogOutput("[Device_Concent_Toggle] - SetReleaseOverlad");
            int ret = cutOffConcentAPI.SetReleaseOverlad(DeviceIdx, (byte) 0);
            if (ret < 0) {
                Log.e(TAG,"[Device_Concent_Toggle] - [Return Error] cutOffConcentAPI.SetReleaseOverlad(" + String.format("0x%02X",DeviceIdx) + ", 0)");
                Log.e(TAG,"[Device_Concent_Toggle] - Error (" + ret + ")" + "   ErrorCode = " + cutOffConcentAPI.ErrorCode.ErrStr());
                return -11;
            }
        }
        else if(cc.CutoffStatus[CircuitIdx] == true) {
            // A cut-off device is restored rather than toggled.
            DebugLogOutput("[Device_Concent_Toggle] - SetRestore");

            int ret = cutOffConcentAPI.SetRestore(DeviceIdx, (byte) 0);
            if(ret < 0) {
                Log.e(TAG,"[Device_Concent_Toggle] - [Return Error] cutOffConcentAPI.SetReleaseOverlad(" + String.format("0x%02X",DeviceIdx) + ", 0)");
                Log.e(TAG,"[Device_Concent_Toggle] - Error (" + ret + ")" + "   ErrorCode = " + cutOffConcentAPI.ErrorCode.ErrStr());
                return -12;
            }
        }
        else {
            // With no fault, the mode flag is flipped: true is sent as false and false as true.
            if(cc.Mode[CircuitIdx] == true) {
                DebugLogOutput("[Device_Concent_Toggle] - SetModeChange : false");
                int ret = cutOffConcentAPI.SetModeChange(DeviceIdx, (byte) 0, false);
                if(ret < 0) {
                    Log.e(TAG,"[Device_Concent_Toggle] - [Return Error] cutOffConcentAPI.SetModeChange(" + String.format("0x%02X",DeviceIdx) + ", 0, false)");
                    Log.e(TAG,"[Device_Concent_Toggle] - Error (" + ret + ")" + "   ErrorCode = " + cutOffConcentAPI.ErrorCode.ErrStr());
                    return -13;
                }
            }
            else {
                DebugLogOutput("[Device_Concent_Toggle] - SetModeChange : true");
                int ret = cutOffConcentAPI.SetModeChange(DeviceIdx, (byte) 0, true);
                if(ret < 0) {
                    Log.e(TAG,"[Device_Concent_Toggle] - [Return Error] cutOffConcentAPI.SetModeChange(" + String.format("0x%02X",DeviceIdx) + ", 0, true)");
                    Log.e(TAG,"[Device_Concent_Toggle] - Error (" + ret + ")" + "   ErrorCode = " + cutOffConcentAPI.ErrorCode.ErrStr());
                    return -14;
                }
            }
        }

        DebugLogOutput("[Device_Concent_Toggle] - OK");
        return 0;
    }

    /**
     * Sends a light on/off for one room, or every room when RoomIndex is -1. Returns 0, -1
     * unloaded, -2 index out of range, -10 API error, -100 exception.
     */
    private int Device_EnenrgyMeter_SetLightOnOff(byte RoomIndex, boolean OnOff)
    {
        DebugLogOutput("[Device_EnenrgyMeter_SetLightOnOff] - Start   (RoomIndex : " + String.format("0x%02X", RoomIndex) + ", OnOff : " + OnOff + ")");

        if(energyMeterAPI == null) {
            Log.e(TAG,"[Device_EnenrgyMeter_SetLightOnOff] energyMeterAPI unload !!!");
            return -1;
        }
        // The room index is checked against the current meter snapshot's room count.
        if(RoomIndex != (byte)-1) {
            if(RoomIndex < 0 || RoomIndex >= mData.energyMeter.RoomCnt) {
                Log.w(TAG,"[Device_EnenrgyMeter_SetLightOnOff] Param (RoomIndex)  Out of range!!! (" + RoomIndex + ")");
                return -2;
            }
        }

        try
        {
            // The second argument (byte)-1 is logged as 0xFF and targets the room's whole light
            // set.
            int ret = energyMeterAPI.SetLightOnOff(RoomIndex, (byte) -1, OnOff);
            if(ret < 0) {
                Log.e(TAG,"[Device_EnenrgyMeter_SetLightOnOff] - [Return Error] energyMeterAPI.SetLightOnOff(" + String.format("0x%02X", RoomIndex) + ", 0xFF, " + OnOff + ")");
                Log.e(TAG,"[Device_EnenrgyMeter_SetLightOnOff] - Error (" + ret + ")" + "   ErrorCode = " + energyMeterAPI.ErrorCode.ErrStr());
                return -10;
            }
        }
        catch(Exception ex)
        {
            Log.e(TAG,"[Device_EnenrgyMeter_SetLightOnOff] - [Exception Error] energyMeterAPI.SetLightOnOff(" + String.format("0x%02X", RoomIndex) + ", 0xFF, " + OnOff + ")");
            ex.printStackTrace();
            return -100;
        }

        DebugLogOutput("[Device_EnenrgyMeter_SetLightOnOff] - OK");
        return 0;
    }
    /**
     * Same as the light setter but for the room's outlets, with the same checks and return codes.
     */
    private int Device_EnenrgyMeter_SetConcentOnOff(byte ConcentIndex, boolean OnOff) {
        DebugLogOutput("[Device_EnenrgyMeter_SetConcentOnOff] - Start   (RoomIndex : " + String.format("0x%02X",ConcentIndex) + ", OnOff : " + OnOff + ")");

        if(energyMeterAPI == null) {
            Log.e(TAG,"[Device_EnenrgyMeter_SetConcentOnOff] energyMeterAPI unload !!!");
            return -1;
        }
        if(ConcentIndex != (byte)-1) {
            if(ConcentIndex < 0 || ConcentIndex >= mData.energyMeter.RoomCnt) {
                Log.w(TAG,"[Device_EnenrgyMeter_SetConcentOnOff] Param (RoomIndex)  Out of range!!! (" + ConcentIndex + ")");
                return -2;
            }
        }

        try
        {
            int ret = energyMeterAPI.SetConcentOnOff(ConcentIndex, (byte) -1, OnOff);
            if(ret < 0) {
                Log.e(TAG,"[Device_EnenrgyMeter_SetConcentOnOff] - [Return Error] energyMeterAPI.SetConcentOnOff(" +
                        String.format("0x%02X",ConcentIndex) + ", 0xFF, " + OnOff + ")");
                Log.e(TAG,"[Device_EnenrgyMeter_SetConcentOnOff] - Error (" + ret + ")" + "   ErrorCode = " + energyMeterAPI.ErrorCode.ErrStr());
                return -10;
            }
        }
        catch(Exception ex)
        {
            Log.e(TAG,"[Device_EnenrgyMeter_SetConcentOnOff] - [Exception Error] energyMeterAPI.SetConcentOnOff(" +
                    String.format("0x%02X",ConcentIndex) + ", 0xFF, " + OnOff + ")");
            ex.printStackTrace();
            return -100;
        }
        DebugLogOutput("[Device_EnenrgyMeter_SetConcentOnOff] - OK");
        return 0;
    }

    /**
     * Mode 1 counterpart of Device_Concent_Toggle: the same priority order is applied by editing
     * the snapshot's circuit 0 flags instead of calling the device.
     */
    private void Sample_Concent_Toggle(byte DeviceIdx) {
        if(mData.cutOffConcent == null) return;

        if(DeviceIdx != (byte)-1) {
            if(DeviceIdx < 0 || DeviceIdx >= mData.cutOffConcent.DeviceCnt) {
                Log.w(TAG,"[Sample_Concent_Toggle] Param (DeviceIdx)  Out of range!!! (" + DeviceIdx + ")");
                return;
            }
        }
        // 전체적용은 안됨...
        if(mData.cutOffConcent == null) return;
        if(mData.cutOffConcent.DeviceCnt <= 0) return;
        if(mData.cutOffConcent.DeviceCnt <= DeviceIdx) return;

        DataClasses.CutOffConcent.Circuit cc = mData.cutOffConcent.Device[DeviceIdx].circuit;

        byte CircuitIdx = 0;    // 콘센트 모듈은 채널이 1개임.
        // Each press clears one condition, so an overloaded and cut-off outlet needs two presses
        // before its mode flips.
        if(cc.OverloadError[CircuitIdx] == true) {
            cc.OverloadError[CircuitIdx] = false;
        }
        else if(cc.CutoffStatus[CircuitIdx] == true) {
            cc.CutoffStatus[CircuitIdx] = false;
        }
        else {
            if(cc.Mode[CircuitIdx] == true) {
                cc.Mode[CircuitIdx] = false;
            }
            else {
                cc.Mode[CircuitIdx] = true;
            }
        }

        // The redraw recomputes the "기타" remainder from the edited snapshot.
        Draw_Update(DEV_KIND.CUTOFFCONCENT);
    }

    /**
     * Mode 1 light switch: sets every light flag of the room to OnOff and redraws the rooms.
     */
    private void Sample_EnenrgyMeter_SetLightOnOff(byte RoomIndex, boolean OnOff) {
        if(mData.energyMeter == null) return;


        if(RoomIndex != (byte)-1) {
            if(RoomIndex < 0 || RoomIndex >= mData.energyMeter.RoomCnt) {
                Log.w(TAG,"[Sample_EnenrgyMeter_SetLightOnOff] Param (RoomIndex)  Out of range!!! (" + RoomIndex + ")");
                return;
            }
        }
        // 전체적용은 안됨...
        DataClasses.EnergyMeter.EachRoom er = mData.energyMeter.Em.eachRoom[RoomIndex];

        // Every light in the room gets the same state, so getAllLightOnOff reflects the change at
        // the next toggle.
        for(byte i=0; i<er.LightOnOff.length; i++) {
            er.LightOnOff[i] = OnOff;
        }
        Draw_Update(DEV_KIND.ENERGYMETER);
    }

    /**
     * Mode 1 outlet switch: sets every outlet flag of the room to OnOff and redraws the rooms.
     */
    private void Sample_EnenrgyMeter_SetConcentOnOff(byte ConcentIndex, boolean OnOff) {
        if(mData.energyMeter == null) return;


        if(ConcentIndex != (byte)-1) {
            if(ConcentIndex < 0 || ConcentIndex >= mData.energyMeter.RoomCnt) {
                Log.w(TAG,"[Sample_EnenrgyMeter_SetLightOnOff] Param (RoomIndex)  Out of range!!! (" + ConcentIndex + ")");
                return;
            }
        }
        // 전체적용은 안됨...
        DataClasses.EnergyMeter.EachRoom er = mData.energyMeter.Em.eachRoom[ConcentIndex];

        for(byte i=0; i<er.ConOnOff.length; i++) {
            er.ConOnOff[i] = OnOff;
        }
        Draw_Update(DEV_KIND.ENERGYMETER);
    }

    /**
     * Views for one room: a title button, a light button and an outlet button, each with a text
     * overlay. All ids are offset by the room index so onTouchEvent can recover the room.
     */
    private class RoomView {
        public WpadTextView TitleText;
        public WpadImageView TitleBtn;

        public WpadImageView LightBtn;
        public WpadTextView LightElecText;

        public WpadImageView ConcentBtn;
        public WpadTextView ConcentElecText;

        private RoomView(int x, int y, int RoomIdx) {

            // The 10 px shift is applied on top of the position the screen passes in.
            x += 10; y += 10;
            // Title button id 41210+RoomIdx matches the title range handled in onTouchEvent.
            TitleBtn = new WpadImageView(getContext(),1,270,56,R.drawable.btn_eachroomenergy_room_title_normal,R.drawable.btn_eachroomenergy_room_title_pressed,41210+RoomIdx);
            ViewRegistration(getLayout(),TitleBtn, x + 2, y);
            // A longer touch delay on the title than on the light and outlet buttons (500 against
            // 300 ms).
            TitleBtn.setTouchDelayMs(500);

            LightBtn = new WpadImageView(getContext(),1,80,80,R.drawable.btn_eachroomenergy_room_light_off,R.drawable.btn_eachroomenergy_room_light_off_p,41220+RoomIdx);
            ViewRegistration(getLayout(),LightBtn, x + 6, y + 63);
            LightBtn.setTouchDelayMs(300);

            ConcentBtn = new WpadImageView(getContext(),1,80,80,R.drawable.btn_eachroomenergy_room_plug_off,R.drawable.btn_eachroomenergy_room_plug_off_p,41230+RoomIdx);
            ViewRegistration(getLayout(),ConcentBtn, x + 6, y + 154);
            ConcentBtn.setTouchDelayMs(300);

            TitleText = new WpadTextView(getContext(), false, 270,56,17,-1,36,true, 41300+RoomIdx);
            ViewRegistration(getLayout(),TitleText,x,y);
            LightElecText = new WpadTextView(getContext(), true, 112,45,17,-1,36,true, 41310+RoomIdx);
            ViewRegistration(getLayout(),LightElecText,x + 47,y + 48);
            // The power text is linked to its button, presumably so touches on the text reach the
            // button; ids 41310+ and 41320+ are not handled in onTouchEvent.
            LightElecText.setButtonEventLink(LightBtn);
            ConcentElecText = new WpadTextView(getContext(), true, 112,45,17,-1,36,true, 41320+RoomIdx);
            ViewRegistration(getLayout(),ConcentElecText,x + 47,y + 97);
            ConcentElecText.setButtonEventLink(ConcentBtn);
        }

        public boolean setTitleName(String Str) {
            if(TitleText == null) return false;

            TitleText.setText(Str);

            return true;
        }

        /**
         * Non-positive power shows as "0 W"; other values are rounded to whole watts, so 123.6
         * shows "124 W".
         */
        public boolean setLightElecData(double NowPw) {
            if(LightElecText == null) return false;

            String str = new String();
            if(NowPw <= 0) {
                NowPw = 0.0f;
                str = "0";
            }
            else {
                str = String.format("%.0f",NowPw);
            }
            str += " W";
            LightElecText.setText(str);
            return true;
        }

        public boolean setConcentElecData(double NowPw) {
            if(ConcentElecText == null) return false;

            String str = new String();
            if(NowPw <= 0) {
                NowPw = 0.0f;
                str = "0";
            }
            else {
                str = String.format("%.0f",NowPw);
            }
            str += " W";
            ConcentElecText.setText(str);
            return true;
        }

        /**
         * Unknown modes, including CUTOFF, return false and leave the light image unchanged.
         */
        public boolean setLightModeChange(int Mode) {
            int resId_Norm = 0;
            int resId_Push = 0;
            switch(Mode) {
                case OFF: {
                    resId_Norm = R.drawable.btn_eachroomenergy_room_light_off;
                    resId_Push = R.drawable.btn_eachroomenergy_room_light_off_p;
                    break;
                }
                case ON: {
                    resId_Norm = R.drawable.btn_eachroomenergy_room_light_on;
                    resId_Push = R.drawable.btn_eachroomenergy_room_light_on_p;
                    break;
                }
                case OVER: {
                    resId_Norm = R.drawable.btn_eachroomenergy_room_light_over;
                    resId_Push = R.drawable.btn_eachroomenergy_room_light_over_p;
                    break;
                }
                default:
                    return false;
            }
            LightBtn.setImageChange(resId_Norm,resId_Push);

            return true;
        }

        public boolean setConcentModeChange(int Mode) {
            int resId_Norm = 0;
            int resId_Push = 0;
            switch(Mode) {
                case OFF: {
                    resId_Norm = R.drawable.btn_eachroomenergy_room_plug_off;
                    resId_Push = R.drawable.btn_eachroomenergy_room_plug_off_p;
                    break;
                }
                case ON: {
                    resId_Norm = R.drawable.btn_eachroomenergy_room_plug_on;
                    resId_Push = R.drawable.btn_eachroomenergy_room_plug_on_p;
                    break;
                }
                case OVER: {
                    resId_Norm = R.drawable.btn_eachroomenergy_room_plug_over;
                    resId_Push = R.drawable.btn_eachroomenergy_room_plug_over_p;
                    break;
                }
                // The outlet button has a fourth image set for CUTOFF that the light button lacks.
                case CUTOFF: {
                    resId_Norm = R.drawable.btn_eachroomenergy_room_plug_wait;
                    resId_Push = R.drawable.btn_eachroomenergy_room_plug_wait_p;
                    break;
                }
                default:
                    return false;
            }
            ConcentBtn.setImageChange(resId_Norm,resId_Push);

            return true;
        }
    }

    /**
     * One named channel in the side box: Index is its position in the name list, which is the
     * channel number device*2+channel.
     */
    public class EnergyModuleData{
        int Index = 0;
        String Name = "";
        double Value = -1;

        private EnergyModuleData() {}
    }

    /**
     * Side box beside the rooms. With no energy modules it shows only the "기타" value; otherwise it
     * lists named module channels five per page, with a down button when there is more than one
     * page.
     */
    private class EtcView {
        public RelativeLayout Layout;
        public WpadImageView Background;

        public WpadTextView[] ModuleTitleText;
        public WpadTextView[] ModuleElecText;
        public WpadImageView[] TitleBg;

        EnergyModuleData[] mEnergyModuleData;

        public WpadImageView DownBtn;
        /**
         * TotalPage and CurrentPage are 1-based; CurrentPage starts at 1 and onTouchEvent wraps
         * it.
         */
        public int TotalPage;
        public int CurrentPage;

        /**
         * Number of title/value slots built, at most five, which is also the page size.
         */
        public int Show_CH_Count;

        public WpadTextView EtcTitleText;
        public WpadTextView EtcElecText;



        /**
         * Reads mData.energyModule.DeviceCnt, so the screen must have loaded or decoded module
         * data before this is built.
         */
        private EtcView(int x, int y) {

            // No modules: small box with a fixed "기타" title and one value text; the module arrays
            // and down button stay null.
            if(mData.energyModule.DeviceCnt <= 0) {
                Background = new WpadImageView(getContext(), 0, 171, 162, R.drawable.box_171x162topbox, 0, 41130);
                ViewRegistration(getLayout(), Background, x, y);

                EtcTitleText = new WpadTextView(getContext(), false, 162, 33, 17, 0xff173253, 20, true, 0);
                ViewRegistration(getLayout(), EtcTitleText, x + 4, y + 4);
                EtcTitleText.setText("기타");

                EtcElecText = new WpadTextView(getContext(), false, 162, 120, 17, -16777216, 20, true, 0);
                ViewRegistration(getLayout(), EtcElecText, x + 4, y + 37);

                TitleBg = null;
                DownBtn = null;
                ModuleElecText = null;
                ModuleTitleText = null;
            }
            else {
                Background = new WpadImageView(getContext(), 0, 162, 432, R.drawable.box_162x432topbox, 0, 41130);
                ViewRegistration(getLayout(), Background, x, y);

                // Custom channel names and the zero-energy-house flag are read from the device
                // settings database, which is closed right after.
                WallpadDeviceSet sql = new WallpadDeviceSet(getContext());
                String[] names = sql.Get_EnergyModule_Name();
                boolean isZEHTemp = sql.GetZeroEnergyHouseInfo();
                sql.closeDB();

                // Without stored names, one module uses list 1; two use list 2; more than two use
                // the zero-energy-house list when that flag is set and list 2 otherwise.
                if(names == null) {
                    if(isZEHTemp ==true) {
                        if(mData.energyModule.DeviceCnt == 1) {
                            mEmName = mDefaultEmName1;
                        }
                        else if(mData.energyModule.DeviceCnt == 2) {
                            mEmName = mDefaultEmName2;
                        }
                        else {
                            mEmName = mDefaultEmNameForZeroEnergyHouse;
                        }
                    }
                    else {
                        if(mData.energyModule.DeviceCnt == 1) {
                            mEmName = mDefaultEmName1;
                        }
                        else {
                            mEmName = mDefaultEmName2;
                        }
                    }
                }
                else {
                    mEmName = names;
                }

                // Counts named positions; for the zero-energy-house list this gives 7.
                int count = 0;
                for(int i=0; i<mEmName.length; i++) {
                    if(mEmName[i].equals("-") == false) count++;
                }

                DebugLogOutput("ModuleCount : " + count);

                if(count > 0) {
                    mEnergyModuleData = new EnergyModuleData[count];
                }

                // Compacts the named positions in order, keeping each original position as Index,
                // so the ZEH list yields Index values 0, 1, 2, 4, 6, 8, 10.
                int index = 0;
                for(int i=0; i<mEmName.length; i++) {
                    if(mEmName[i].equals("-") == false) {

                        mEnergyModuleData[index] = new EnergyModuleData();
                        mEnergyModuleData[index].Index = i;
                        mEnergyModuleData[index].Name = mEmName[i];

                        DebugLogOutput("mEnergyModuleData [" + index + "] - name ->" + mEnergyModuleData[index].Name);

                        index++;
                    }
                }


                // Slots are capped at five; a 3-name list builds three slots and a 7-name list
                // five.
                if(mEnergyModuleData.length >= 5) Show_CH_Count = 5;
                else Show_CH_Count = mEnergyModuleData.length;

                TitleBg = new WpadImageView[Show_CH_Count];
                ModuleTitleText = new WpadTextView[Show_CH_Count];
                ModuleElecText = new WpadTextView[Show_CH_Count];

                // Slot offsets inside the box, one row per layout: row 0 for exactly three names,
                // row 1 for four or five, row 2 for six or more.
                int[][][] Moduile_T_Pos = {
                        {{4, 4}, {4, 145},{4, 286},{0, 0}, {0, 0}} // 3개 일 때..
                        ,{{4, 4},{4,80},{4,156},{4,232},{4,308}} // 5개 이하
                        ,{{4, 4},{4,80},{4,156},{4,232},{4,308}}  // 6개 이상
                };


                int[][][] Module_E_Pos = {
                        {{4, 37},{4, 178},{4, 319},{0, 0},{0, 0}}  // 3개 일 때..
                        ,{{4, 37},{4, 113},{4, 189},{4, 265},{4, 341}}  // 5개 이하
                        ,{{4, 37},{4,113},{4,189},{4,265},{4,341}}  // 6개 이상
                };

                for(int i = 0; i<Show_CH_Count; i++) {
                    int T_Tx = 0, T_Ty = 0, E_Tx = 0, E_Ty = 0;

                    // The layout row is picked by the number of names, not by Show_CH_Count.
                    if(mEnergyModuleData.length == 3) {
                        T_Tx =  x + Moduile_T_Pos[0][i][0];
                        T_Ty =  y + Moduile_T_Pos[0][i][1];
                        E_Tx =  x + Module_E_Pos[0][i][0];
                        E_Ty =  y + Module_E_Pos[0][i][1];
                    }
                    else if(mEnergyModuleData.length > 5) {
                        T_Tx =  x + Moduile_T_Pos[2][i][0];
                        T_Ty =  y + Moduile_T_Pos[2][i][1];
                        E_Tx =  x + Module_E_Pos[2][i][0];
                        E_Ty =  y + Module_E_Pos[2][i][1];
                    }
                    else {
                        T_Tx =  x + Moduile_T_Pos[1][i][0];
                        T_Ty =  y + Moduile_T_Pos[1][i][1];
                        E_Tx =  x + Module_E_Pos[1][i][0];
                        E_Ty =  y + Module_E_Pos[1][i][1];
                    }
                    // Slot 0 gets no title background image; slots 1 and up do.
                    if(i != 0) {
                        TitleBg[i] = new WpadImageView(getContext(), 0, 153, 33, R.drawable.bg_energy_title, 0, 0);
                        ViewRegistration(getLayout(), TitleBg[i], T_Tx, T_Ty);
                    }
                    ModuleTitleText[i] = new WpadTextView(getContext(), false, 153, 33, 17, -15257005, 20, true, 0);
                    ViewRegistration(getLayout(), ModuleTitleText[i], T_Tx, T_Ty);

                    // Value text height depends on the slot count: 108 px for three slots, 43 px
                    // for five.
                    if(Show_CH_Count == 3) {
                        ModuleElecText[i] = new WpadTextView(getContext(), false, 153, 108, 17, -16777216, 20, true, 0);
                    }
                    else if(Show_CH_Count >= 5){
                        ModuleElecText[i] = new WpadTextView(getContext(), false, 153, 43, 17, -16777216, 20, true, 0);
                    }
                    else {
                        ModuleElecText[i] = new WpadTextView(getContext(), false, 0, 0, 17, -16777216, 20, true, 0);
                    }

                    ViewRegistration(getLayout(), ModuleElecText[i], E_Tx, E_Ty);
                }
                // Fewer than five slots means everything fits on one page; otherwise pages are the
                // name count divided by five, rounded up, so seven names give 2 pages.
                if(Show_CH_Count < 5) {
                    TotalPage = 1;
                }
                else {
                    if((mEnergyModuleData.length % Show_CH_Count) == 0) {
                        TotalPage = mEnergyModuleData.length / Show_CH_Count;
                    }
                    else {
                        TotalPage = (mEnergyModuleData.length / Show_CH_Count) + 1;
                    }
                }
                DebugLogOutput("TotalPage : " + TotalPage);
                CurrentPage = 1;

                // The down button is added only when names exceed the slots, that is more than
                // five names.
                if(mEnergyModuleData.length > Show_CH_Count) {
                    DownBtn = new WpadImageView(getContext(), 1, 145, 36, R.drawable.but_down, R.drawable.but_down_p, 41250);
                    ViewRegistration(getLayout(), DownBtn, x + 8, y + 386);
                }
                else {
                    DownBtn = null;
                }

                // Titles for page 1 are written here; values arrive with the first Draw_Update.
                ShowEnergyModuleTitle();

            }

        }

        /**
         * Out-of-range slots, or a box without module slots, return false instead of throwing.
         */
        public boolean setModuleTitle(int Index, String str) {
            if(ModuleTitleText == null) return false;
            if(ModuleTitleText.length <= Index) return false;

            ModuleTitleText[Index].setText(str);

            return true;
        }

        /**
         * Same zero and rounding rule as the room texts, written into a slot on the current page.
         */
        public boolean setModuleElecData(int Index, double NowPw) {
            DebugLogOutput("[setModuleElecData] index : " + Index);
            if(ModuleElecText == null) return false;
            if(ModuleElecText.length <= Index) return false;

            String str = new String();
            if(NowPw <= 0) {
                NowPw = 0.0f;
                str = "0";
            }
            else {
                str = String.format("%.0f",NowPw);
            }
            str += " W";

            DebugLogOutput("[setModuleElecData] ModuleElecText [" + Index+ "] - str - " + str);

            ModuleElecText[Index].setText(str);
            return true;
        }

        /**
         * Writes the remainder to the slot that shows "기타", which depends on the module count.
         */
        public boolean setETC_ElecData(double NowPw) {
            DebugLogOutput("[setETC_ElecData] value : " + NowPw);
            // For one or two modules the slot is DeviceCnt*2, which with the default lists is the
            // "기타" position: 2 for list 1 and 4 for list 2.
            if(mData.energyModule.DeviceCnt == 1 || mData.energyModule.DeviceCnt == 2) {
                return setModuleElecData((mData.energyModule.DeviceCnt * 2),NowPw);
            }
            else if(mData.energyModule.DeviceCnt > 2) {

                // With more modules the slot is found by name; in the ZEH list "기타" is entry 6, so
                // it is shown only on page (6/5)+1 = 2, in slot 6%5 = 1.
                int i = 0;
                for( i = 0; i<mEnergyModuleData.length; i++) {
                    if(mEnergyModuleData[i].Name.equals("기타") == true) {
                        break;
                    }
                }
                DebugLogOutput("[setETC_ElecData] i : " + i);
                if(CurrentPage == ((i/5) + 1)) {
                    setModuleElecData(i % 5,NowPw);
                }
                return true;
            }
            else {
                // No modules: the value goes to the small box's own text with the same zero and
                // rounding rule.
                if(EtcElecText == null) return false;

                String str = new String();
                if(NowPw <= 0) {
                    NowPw = 0.0f;
                    str = "0";
                }
                else {
                    str = String.format("%.0f",NowPw);

                }
                str += " W";
                EtcElecText.setText(str);
                return true;
            }
        }
        /**
         * Writes the titles for the current page; each slot is first blanked so slots past the
         * last name on the final page stay empty.
         */
        public void ShowEnergyModuleTitle() {

            for(int i=0; i<Show_CH_Count; i++) {
                setModuleTitle(i,"");
                // Slot i shows entry (CurrentPage-1)*5+i; on page 2 of seven names slots 0 and 1
                // get entries 5 and 6 and slots 2 to 4 stay blank.
                if((((CurrentPage - 1) * 5) + i) < mEnergyModuleData.length) {
                    if(mEnergyModuleData[((CurrentPage - 1) * 5) + i] == null) {
                        setModuleTitle(i, "");
                    }
                    else {
                        setModuleTitle(i,mEnergyModuleData[((CurrentPage - 1) * 5) + i].Name);
                    }
                }
            }
        }

        /**
         * Maps a channel number to its compacted entry and shows its value only when that entry is
         * on the current page.
         */
        public void ShowEnergyModuleData(int CH, double NowPw) {

            DebugLogOutput("[ShowEnergyModuleData] CH : " + CH);

            for(int i = 0; i<mEnergyModuleData.length; i++) {
                if(mEnergyModuleData[i].Index == CH) {
                    // Entry i belongs to page (i/5)+1 and slot i%5; channel 10 in the ZEH list is
                    // entry 6, shown in slot 1 of page 2.
                    if( ( i >= ((CurrentPage - 1) * 5) )  && ( i < (CurrentPage * 5) )) {
                        setModuleElecData(i % 5,NowPw);
                    }
                }
            }

        }
    }
}
