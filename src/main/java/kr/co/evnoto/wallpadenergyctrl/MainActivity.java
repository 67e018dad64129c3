/*
 * Hosts the energy-control screens of the wall pad inside a single activity. onCreate reads the
 * sample-mode flag and, in normal mode, opens the WallPadAPI. It then loads the power controller
 * type and the light room names, builds a top bar over a screen area, and picks a start screen
 * from the launching intent or falls back to 2021. setChangeScreen swaps what ScreenLayout shows
 * by screen id and registers the new screen with the base class; the top-bar buttons, the slide-in
 * menu and the MENU_EVENT broadcast all lead into it. In normal mode the first screen waits until
 * mWallPadApiCheckHandler sees the API connect. Static flags and a screen id track the manual and
 * popup activities started from here, and onActivityResult closes this activity when a child
 * reports FinishTimer.
 */
package kr.co.evnoto.wallpadenergyctrl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.WallPadDataMgr.wallpaddbmgr;
import com.braletor.commons.API_Menu;
import com.braletor.wallpadapi.WallPadAPI;

import java.util.ArrayList;

import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadenergyctrl.screen.IcEnergyMgrScreen;
import kr.co.evnoto.wallpadenergyctrl.screen.RemoteMeterCostTableScreen;
import kr.co.evnoto.wallpadenergyctrl.screen.RemoteMeterMainScreen;
import kr.co.evnoto.wallpadenergyctrl.screen.ienergy.EachRoomEnergyDetailScreen;
import kr.co.evnoto.wallpadenergyctrl.screen.ienergy.EachRoomEnergyMainScreen;
import kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution.SmartConcentScreen;
import kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution.SmartDisPanelScreen;
import kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution.SmartDisPanelScreen_01;
import kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution.SmartDisPanelScreen_02;
import kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution.SmartLightScreen;
import kr.co.evnoto.wallpadsupport.WpadActivity;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadTextView;
import kr.co.evnoto.wallpadsupport.WpadUtil;

/**
 * Builds its views in code instead of from XML; each view gets a fixed numeric id, and
 * onTouchEvent dispatches on that id.
 */
public class MainActivity extends WpadActivity {
    private static final String TAG = "MainActivity";
    /**
     * Switches only the DebugLogOutput messages; the Log.i, Log.w and Log.e calls log whatever
     * this holds.
     */
    private final boolean DEBUG_LOG_ON = true;

    /**
     * Set to this in onCreate and null before it, so getContext and the helpers that open
     * WallpadDeviceSet with it need onCreate to have run first.
     */
    protected Context mContext = null;
    public Context getContext() {
        return mContext;
    }
    /**
     * Static, so it outlives any one instance; StartPopup sets it true, onCreate resets it, and
     * clearing it after a popup closes is left to callers of setPopupActivityRun.
     */
    private static boolean PopupActivityRun = false;
    public static boolean getPopupActivityRun() {
        return PopupActivityRun;
    }
    public static void setPopupActivityRun(boolean on) {
        PopupActivityRun = on;
    }
    /**
     * Static and reset to false in onCreate; getHideMenuOn gives other classes read access without
     * a reference to this activity.
     */
    private static boolean mHideMenuOn = false;

    public static boolean getHideMenuOn() {
        return mHideMenuOn;
    }

    /**
     * Created only when OPERATION_MODE is 0 and the constructor does not throw; otherwise it stays
     * null and screens receive null.
     */
    private WallPadAPI wpapi = null;
    private WallpadStatusData wdb = null;
    /**
     * Decided once in onCreate from Common.GetDeviceSampleMode and passed unchanged to every
     * screen constructor.
     */
    private int OPERATION_MODE = 0; //0 is NORMAL Mode , 1 is Business Sample Mode
    /**
     * True from the end of OpenMenuLayout until the close animation starts, so a second close
     * request during the slide-out is ignored.
     */
    private boolean MenuOpen = false;
    private Menu mMenu = null;
    /**
     * Id of the screen in ScreenLayout; -1 means none. setChangeScreen clears views only when this
     * is above 0, and the manual button maps it to a manual id.
     */
    private int mCurrentScreenId = -1;
    /**
     * Holds the start screen id in normal mode until the API connects; the handler reads it on
     * message 1.
     */
    private int mTempCurrentScreenId = -1;
    private int mHideMenuEntryStatus = 0;
    private CountDownTimer mHideMenuTimer = null;

    /**
     * Each field keeps the last instance built for that screen id; StartManual reads
     * smartLightScreen and smartConcentScreen to fill intent extras.
     */
    private RemoteMeterMainScreen remoteMeterMainScreen = null;
    private IcEnergyMgrScreen icEnergyMgrScreen = null;
    private RemoteMeterCostTableScreen remoteMeterCostTableScreen = null;
    private EachRoomEnergyMainScreen eachRoomEnergyMainScreen = null;
    private EachRoomEnergyDetailScreen eachRoomEnergyDetailScreen = null;
    private SmartDisPanelScreen smartDisPanelScreen = null;
    private SmartDisPanelScreen_01 smartDisPanelScreen_01 = null;
    private SmartDisPanelScreen_02 smartDisPanelScreen_02 = null;
    private SmartLightScreen smartLightScreen = null;
    private SmartConcentScreen smartConcentScreen = null;

    private String[] mRoomNameList = null;
    private String[] mRoomNameList_Light = null;
    private String[] mRoomNameList_Heating = null;
    /**
     * Ten default labels; getRoomNamefromDB copies entries 6 to 9 from here, and GetRoomName falls
     * back to it when the combined name read fails.
     */
    private String[] mDefaultRoomNameList = new String[] {
            "\uac70\uc2e4", "\uc8fc\ubc29", "\ubc291", "\ubc292", "\ubc293", "\ubc294", "\ubc295", "\ubc296", "\ubc297", "\ubc298"
    };
    /**
     * Same ten labels in a separate array; GetRoomName falls back to it when per-type room names
     * are on and the light-type read fails.
     */
    private String[] mDefaultRoomNameList_Light = new String[] {
            "\uac70\uc2e4", "\uc8fc\ubc29", "\ubc291", "\ubc292", "\ubc293", "\ubc294", "\ubc295", "\ubc296", "\ubc297", "\ubc298"
    };

    /**
     * AllLayout is the root (id 1001); TopLayout (1002) and ScreenLayout (1004) are fixed
     * children, and MenuLayout (1003) is rebuilt on each menu open and removed on close.
     */
    private RelativeLayout AllLayout;
    private RelativeLayout TopLayout;
    private RelativeLayout ScreenLayout;
    private RelativeLayout MenuLayout;

    private WpadImageView TopBackground;
    private WpadImageView TopMenuBtn;
    private WpadImageView TopHomeBtn;
    private WpadImageView TopBackBtn;
    private WpadImageView TopManualBtn;
    private WpadImageView BackBtn_SmartDist;
    private WpadImageView TopSetTargetBtn;
    private TextButton EnergyResetBtn;
    private WpadTextView TopTitle;
    private WpadTextView SampleModeTitle;
    private WpadImageView Hide1Btn;
    private WpadImageView Hide2Btn;
    private WpadImageView ScreenBackground;

    private WpadImageView MenuBackground;
    private WpadTextView MenuTitle;
    private WpadImageView MenuClose;

    private Menu_AdptMain adptMain;
    /**
     * Menu data: arrayGroup holds group names, arrayChild maps a group name to its child labels,
     * and idMappingTable pairs each label with a screen id.
     */
    private API_Menu.MenuListDataClass menueListDataClass;
    /**
     * Static so that the static SetListViewGroupExpand_Collapse can reach it; it refers to the
     * list built by the latest OpenMenuLayout.
     */
    private static ExpandableListView mListView;

    /**
     * Select the room-name type in getRoomNamefromDB(int); any value other than HEATING reads the
     * light names.
     */
    public static final int HEATING = 1;
    public static final int LIGHT = 2;
    private static boolean ManualActivityRun = false;
    /**
     * Manual id last requested through StartManual; -1 when reset, which lets the next request for
     * any id start the manual activity.
     */
    public static int mCurrentManualScreenId = -1;
    /**
     * StartManual forwards screen changes to this when ManualActivityRun is set, and
     * FinishManualActivity finishes it when it is non-null.
     */
    public static ManualActivity mManualActivity = null;

    private void DebugLogOutput(String Value) {
        if (DEBUG_LOG_ON) Log.d(TAG, Value);
    }

    /**
     * Returns the WallpadStatusData opened in onCreate; it is null if that constructor threw.
     */
    public WallpadStatusData GetDBObj(){
        return wdb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "-------------------------------------------------------------");
        Log.i(TAG, "------------------ [START - MainActivity] -------------------");
        Log.i(TAG, "-------------------------------------------------------------");

        // The base activity is set up before any helper or layout call below relies on it.
        super.onCreate(savedInstanceState);

        // Auto scaling has to be on before any WpadScale size below is read, because every layout
        // and view size here passes through it.
        WpadScale.setAutoScale(true);

        super.AppVersionLogOut();

        Log.i("Version", "<><><><>  WallPadAPI" +"     Version = [2022.05.17.01] <><><><>");

        DebugLogOutput("[Create] - Step1 : Data Create");

        // These statics survive a previous instance, so they are reset for each new creation.
        PopupActivityRun = false;

        mContext = this;

        mHideMenuOn = false;

        DebugLogOutput("[Create] - Step2 : Auto Finish Setting");

        // Starts the base class auto-finish timer with 30; the setFinishTimerReset calls in the
        // menu, broadcast and screen code restart it on user activity.
        super.setFinishTimerCreate(30);

        DebugLogOutput("[Create] - Step3 : API Call");

        if(Common.GetDeviceSampleMode(this)==true)
            OPERATION_MODE = 1; //Samplemode for business test
        else
            OPERATION_MODE = 0;

        // Only normal mode opens the hardware API; sample mode leaves wpapi null and screens get
        // OPERATION_MODE 1.
        switch(OPERATION_MODE){
            case 0:
                DebugLogOutput("OperationMode = MODE_NOMAL");
                // A constructor failure is logged and leaves wpapi null.
                try{
                    wpapi = new WallPadAPI(this);
                } catch (Exception e){
                    Log.e(TAG, "[ExceptionError] - new WallPadAPI : " + e);
                    e.printStackTrace();
                }
                break;
            case 1:
                DebugLogOutput("OperationMode = MODE_BUSINESS_SAMPLE");
                break;
        }

        try {
            // Kept in wdb for GetDBObj and closed in onDestroy; a failure here is logged and
            // leaves wdb null.
            wdb = new WallpadStatusData(this);
        } catch (Exception e) {
            Log.e(TAG, "[ExceptionError] - onCreate->WallpadStatusData Create : " + e);
        }

        // Has to run before any screen is chosen, because case 2061 of setChangeScreen reads the
        // nIntegratedPowerCtrller field that this call stores.
        getIntegratedPowerCtrllerType();

        // Fills mRoomNameList_Light before screens 2071 and 2081 can be built with it.
        GetRoomName();

        DebugLogOutput("[Create] - Step4 : Layout registration");

        AllLayout = new RelativeLayout(this);
        // Sized to the full scaled display so that the top bar and screen area, given in the
        // 1280-wide design space, fit inside it.
        RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(WpadScale.getWidthPixels(), WpadScale.getHeightPixels());
        AllLayout.setLayoutParams(blp);
        AllLayout.setId(1001);
        super.setAllLayoutRegistration(AllLayout);

        TopLayout = new RelativeLayout(this);
        // TopLayout is 110 high at the top; ScreenLayout below starts at 110 and is 690 high, so
        // the two fill the 800 rows that the menu overlay later covers.
        WpadUtil.LayoutRegistration(AllLayout, TopLayout, 1280, 110, 0, 0, 1002);

        ScreenLayout = new RelativeLayout(this);
        WpadUtil.LayoutRegistration(AllLayout, ScreenLayout, 1280, 690, 0, 110, 1004);

        if(OPERATION_MODE==1){
            SampleModeTitle = new WpadTextView(this, false, 200, 72, Gravity.CENTER, 0xFFFFFFFF, 26, true, 0);
            // Shares TopTitle's position (133, 15); it is added first, so TopTitle is drawn over
            // it.
            ViewRegistration(TopLayout, SampleModeTitle, 133, 15);
            SampleModeTitle.setText("[\uc601\uc5c5\uc0d8\ud50c\ubaa8\ub4dc]");
        }

        // Added as the first child of ScreenLayout so that later screen views stack above it.
        ScreenBackground = new WpadImageView(this, 0, 1280, 690, R.drawable.bg_body, R.drawable.bg_body, 1120);
        ViewRegistration(ScreenLayout, ScreenBackground, 0, 0);

        DebugLogOutput("[Create] - Step5 : Top Menu - ImageView registration");
        
        TopBackground = new WpadImageView(this, 0, 1280, 110, R.drawable.bg_topbar, R.drawable.bg_topbar, 1100);
        // The top background goes in before the buttons so that they are drawn over it.
        ViewRegistration(TopLayout, TopBackground, 0, 0);

        TopTitle = new WpadTextView(this, false, 297, 80, Gravity.LEFT, 0xFFFFFFFF, 44, true, 1300);
        ViewRegistration(TopLayout, TopTitle, 133, 15);

        // The ids passed here (1200 home, 1201 back, 1207 manual, 1206 panel back, 1202 menu) are
        // the values onTouchEvent matches.
        TopHomeBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_home_normal, R.drawable.topbar_icon_home_pressed, 1200);
        ViewRegistration(TopLayout, TopHomeBtn, 1145, 0);

        TopBackBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_back_normal, R.drawable.topbar_icon_back_pressed, 1201);
        ViewRegistration(TopLayout, TopBackBtn, 1019, 0);
        // Hidden from the start; setChangeScreen hides it again on every screen change.
        setTopBackBtnVisible(false);

        TopManualBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, 1207);
        // setManualBtnVisible registers the button at x 1019, the same slot as TopBackBtn;
        // setBackBtnSmartDistVisible shifts it left when the panel back button shows.
        setManualBtnVisible(getManualUse(), 1019);

        BackBtn_SmartDist = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_back_normal, R.drawable.topbar_icon_back_pressed, 1206);
        // Sits at x 1020; it shows only through setBackBtnSmartDistVisible(true) and hides itself
        // when pressed.
        ViewRegistration(TopLayout, BackBtn_SmartDist, 1020, 0);
        setBackBtnSmartDistVisible(false);

        TopMenuBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_menu_normal, R.drawable.topbar_icon_menu_pressed, 1202);
        ViewRegistration(TopLayout, TopMenuBtn, 0, 0);

        // Clears the stored menu list, writes one group with ids 2051, 2021 and 2031, reads the
        // list back and closes the database before the result is checked.
        final wallpaddbmgr db_mgr = new wallpaddbmgr(getApplicationContext());
        db_mgr.DeleteMenuList();
        ArrayList<ArrayList<Integer>> NewArrayList = new ArrayList<>();
        ArrayList<Integer> temp_NewArrayList = new ArrayList<>();
        temp_NewArrayList.add(2051);
        temp_NewArrayList.add(2021);
        temp_NewArrayList.add(2031);
        NewArrayList.add(temp_NewArrayList);
        db_mgr.SetMenuList(NewArrayList);
        menueListDataClass = db_mgr.GetMenuList();
        db_mgr.closeDB();
        if(menueListDataClass==null) {
            Log.e(TAG, "menueListDataClass == null, Load Default List");
            menueListDataClass = LoadDefaultMenuList();
        }

        menueListDataClass = LoadDefaultMenuList();

        mMenu = new Menu();
        // getIntentParsingMenu decides the start screen; when it gives null, 2021 is used. Normal
        // mode defers the screen until the API connects, while sample mode builds it at once.
        if((mMenu = getIntentParsingMenu(getIntent()))==null){
            Log.i(TAG, "mMenu = null");
            if (OPERATION_MODE == 0){
                // The screen id is parked in mTempCurrentScreenId, and message 0 starts the
                // connect polling in mWallPadApiCheckHandler.
                mTempCurrentScreenId = 2021;
                mWallPadApiCheckHandler.sendEmptyMessage(0);
            } else {
                setChangeScreen(2021, false);
            }
        } else {
            Log.i(TAG, "mMenu != null");
            if (OPERATION_MODE == 0){
                mTempCurrentScreenId = mMenu.getStartId();
                mWallPadApiCheckHandler.sendEmptyMessage(0);
            } else {
                // A start id that setChangeScreen does not know falls back to the remote meter
                // screen (2021). In normal mode the handler applies the same fallback.
                if(!setChangeScreen(mMenu.getStartId(), false)) {
                    setChangeScreen(2021, false);
                }
            }
        }

        DebugLogOutput("[Create] - Step7 : setContentView");

        // The view tree is attached only after every top-bar view and the first screen (in sample
        // mode) are in place.
        setContentView(AllLayout);


        DebugLogOutput("[Create] - Step8 : Window ReSize");

        // Registers the two receivers that onDestroy unregisters.
        reg_Receiver();

        Log.i(TAG, "End onCreate -------------------------------------------------");

    }

    @Override
    protected void onDestroy() {
        // Pending connect-poll messages are dropped first so that a delayed message cannot build a
        // screen on a destroyed activity.
        mWallPadApiCheckHandler.removeCallbacksAndMessages(null);
        // With OnlyRemove true, this clears ScreenLayout and the base class current screen without
        // building a new one.
        setChangeScreen(mCurrentScreenId, true);
        if (wdb != null)
            wdb.closeDB();

        unregisterReceiver(mWallPadAlertBR);
        unregisterReceiver(mWallPadJogBR);
        // Reads the manual setting again from the database to decide whether a manual activity may
        // be open.
        if (getManualUse())
            FinishManualActivity();

        // The base auto-finish timer is released before super.onDestroy.
        super.setFinishTimerDestroy();
        super.onDestroy();
        Log.i(TAG, "*************************************************************");
        Log.i(TAG, "****************** [END   - MainActivity] *******************");
        Log.i(TAG, "*************************************************************");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Forwards the lifecycle to the API only when it was created, which excludes sample mode.
        if (wpapi != null)
            wpapi.Resume();

        DebugLogOutput("@@@@@@@@ [onResume] @@@@@@@@");
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (wpapi != null)
            wpapi.Pause();

        DebugLogOutput("@@@@@@@@ [onPause] @@@@@@@@");
    }

    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);

        DebugLogOutput("Receive BR " + intent.getAction());
    }

    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);

        int id = v.getId();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Home returns RESULT_OK with Finish_Kind HomeButton to the caller and closes this
            // activity.
            if (id == 1200) {
                DebugLogOutput("onTouchEvent [HOME] BUTTON !!!");
                Sound().Play(101);
                Intent intent = new Intent();
                intent.putExtra("Finish_Kind", "HomeButton");
                setResult(RESULT_OK, intent);
                finish();
            } else if (id == 1206){
                DebugLogOutput("onTouchEvent [BACK_SMARTDIST] BUTTON !!!");
                Sound().Play(101);
                setBackBtnSmartDistVisible(false);
                setChangeScreen(2061, false);
            } else if (id == 1201) {
                DebugLogOutput("onTouchEvent [BACK] BUTTON !!!");
                Sound().Play(101);

            } else if (id == 1202) {
                DebugLogOutput("onTouchEvent [MENU] BUTTON !!!");

                // Ignored while the menu is open, so a tap cannot stack a second MenuLayout.
                if(MenuOpen)
                    return;

                Sound().Play(101);

                OpenMenuLayout();
            } else if (id == 1203) {
                if(MenuOpen) {
                    Sound().Play(101);
                    CloseMenuLayout();
                }
            } else if (id == 1205){
                DebugLogOutput("onTouchEvent [ENERGY_RESET] BUTTON !!!");
                try{
                    // The confirm sound 103 plays only when wpapi exists and EnergyReset returns 0
                    // or more; exceptions from the controller are logged.
                    if(wpapi!=null && wpapi.Get_IGW200dController().EnergyReset() >= 0) {
                        Sound().Play(103);
                    }
                } catch (Exception e){
                    Log.e(TAG, "[ExceptionError] - onTouchEvent->ENERGY_RESET wpapi.Get_IGW200dController().EnergyReset()");
                    e.printStackTrace();
                }
            } else if (id == 1207){
                Log.i(TAG, "onTouchEvent [MANUAL] BUTTON [mCurrentScreenId = " + mCurrentScreenId + "]");
                Sound().Play(101);
                // Maps the current screen to a manual id, for example 2061 to 53000; any screen
                // not listed here, such as 2041, opens no manual.
                try {
                    if(mCurrentScreenId==2021){
                        StartManual(51000);
                    } else if(mCurrentScreenId==2051){
                        StartManual(52000);
                    } else if(mCurrentScreenId==2061){
                        StartManual(53000);
                    } else if(mCurrentScreenId==2071){
                        StartManual(54000);
                    } else if(mCurrentScreenId==2081){
                        StartManual(55000);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Log.i(TAG, "[onKeyDown] keyCode : " + keyCode + ", Action : " + event.getAction());

        return(super.onKeyDown(keyCode, event));
    }

    /**
     * Changes visibility only when it differs, brings the button to the top each time it is shown,
     * and returns true in every case.
     */
    public boolean setTopBackBtnVisible(boolean on) {
        if(on){
            if(TopBackBtn.getVisibility() != View.VISIBLE) {
                TopBackBtn.setVisibility(View.VISIBLE);
            }
            TopBackBtn.bringToFront();
        }
        else{
            if(TopBackBtn.getVisibility() != View.INVISIBLE) {
                TopBackBtn.setVisibility(View.INVISIBLE);
            }
        }

        return true;
    }

    /**
     * Showing the panel back button at 1020 moves a visible manual button from 1019 to 893, which
     * is 126 further left, so the two do not overlap; hiding moves it back.
     */
    public boolean setBackBtnSmartDistVisible(boolean on) {
        if(on){
            if(BackBtn_SmartDist.getVisibility() != View.VISIBLE) {
                BackBtn_SmartDist.setVisibility(View.VISIBLE);
            }
            BackBtn_SmartDist.bringToFront();

            if(TopManualBtn.getVisibility()==View.VISIBLE)
                WpadUtil.ViewMove(TopManualBtn, 893, 0);
        }
        else{
            if(BackBtn_SmartDist.getVisibility() != View.INVISIBLE) {
                BackBtn_SmartDist.setVisibility(View.INVISIBLE);
            }

            if(TopManualBtn.getVisibility()==View.VISIBLE)
                WpadUtil.ViewMove(TopManualBtn, 1019, 0);
        }

        return true;
    }

    /**
     * The button is moved to (93, 132) only when it goes from hidden to shown; it is raised to the
     * front on every show.
     */
    public boolean setTopSetTargetBtnVisible(boolean on) {
        if(on){
            if(TopSetTargetBtn.getVisibility() != View.VISIBLE) {
                WpadUtil.ViewMove(TopSetTargetBtn, 93, 132);
                TopSetTargetBtn.setVisibility(View.VISIBLE);
            }
            TopSetTargetBtn.bringToFront();
        }
        else{
            if(TopSetTargetBtn.getVisibility() != View.INVISIBLE) {
                TopSetTargetBtn.setVisibility(View.INVISIBLE);
            }
        }

        return true;
    }

    /**
     * Applies the visibility to both the background and the text of the TextButton.
     */
    public void setTopEnergyResetBtnVisible(boolean bVisible){
        if(bVisible) {
            EnergyResetBtn.setVisibility(View.VISIBLE);
        }else{
            EnergyResetBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected boolean onChangeScreen(int nScreenId) {
        super.onChangeScreen(nScreenId);
        return setChangeScreen(nScreenId, false);
    }

    /**
     * Swaps the screen in ScreenLayout. It returns true when a screen for NextLayoutId was built
     * or when OnlyRemove only cleared the old one, and false for an unknown id or a constructor
     * exception.
     */
    private boolean setChangeScreen(int NextLayoutId, boolean OnlyRemove){
        DebugLogOutput("setChangeScreen - CurrentSelectDeviceId : " + mCurrentScreenId + " / NextLayoutId : " + NextLayoutId + " / OnlyRemove : " + OnlyRemove);

        // 현재 screen 있다면, 현재 screen delete
        if (mCurrentScreenId > 0) {
            ScreenLayout.removeAllViews();
            // Clearing the base class reference stops it from routing events to the removed
            // screen.
            super.setCurrentScreen(null);
        }

        // The remove-only path, used by onDestroy, leaves mCurrentScreenId unchanged.
        if (OnlyRemove) {
            return true;
        }

        // Set before the switch, so the default branch logs the requested id before it resets the
        // field to -1.
        mCurrentScreenId = NextLayoutId;

        setTopBackBtnVisible(false);

        try {
            // Each case sets the title, builds the screen into ScreenLayout with wpapi and
            // OPERATION_MODE, and registers it. 2031 gets mRoomNameList, while 2071 and 2081 get
            // mRoomNameList_Light.
            switch (NextLayoutId) {
                case 2021:
                    SetTitleText("\uc6d0\uaca9\uac80\uce68");
                    remoteMeterMainScreen = new RemoteMeterMainScreen(MainActivity.this, ScreenLayout, wpapi, OPERATION_MODE);
                    super.setCurrentScreen(remoteMeterMainScreen);
                    break;

                case 2051:
                    SetTitleText("\uc5d0\ub108\uc9c0 \uc0ac\uc6a9\ub7c9");
                    icEnergyMgrScreen = new IcEnergyMgrScreen(MainActivity.this, ScreenLayout, wpapi, OPERATION_MODE);
                    super.setCurrentScreen(icEnergyMgrScreen);
                    break;

                case 2041:
                    SetTitleText("\uc694\uae08 \ud14c\uc774\ube14");
                    remoteMeterCostTableScreen = new RemoteMeterCostTableScreen(MainActivity.this, ScreenLayout, wpapi, OPERATION_MODE);
                    super.setCurrentScreen(remoteMeterCostTableScreen);
                    break;

                case 2031:
                    SetTitleText("\uac01\ubc29 \uc5d0\ub108\uc9c0");
                    eachRoomEnergyDetailScreen = new EachRoomEnergyDetailScreen(MainActivity.this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList);
                    super.setCurrentScreen(eachRoomEnergyDetailScreen);
                    break;

                case 2061:
                    // Three controller types choose a panel class. Any other value, including the
                    // field's initial 0x6E kept when the database read fails, takes the last
                    // branch with the base panel class and a warning.
                    if(nIntegratedPowerCtrller == 0x6F){
                        SetTitleText("\uc2a4\ub9c8\ud2b8 \ubd84\uc804\ubc18");
                        smartDisPanelScreen = new SmartDisPanelScreen(MainActivity.this, ScreenLayout, wpapi, OPERATION_MODE);
                        super.setCurrentScreen(smartDisPanelScreen);
                    } else if(nIntegratedPowerCtrller == 0x71){
                        SetTitleText("\uc2a4\ub9c8\ud2b8 \ubd84\uc804\ubc18");
                        smartDisPanelScreen_01 = new SmartDisPanelScreen_01(MainActivity.this, ScreenLayout, wpapi, OPERATION_MODE);
                        super.setCurrentScreen(smartDisPanelScreen_01);
                    } else if(nIntegratedPowerCtrller == 0x70){
                        SetTitleText("\uc2a4\ub9c8\ud2b8 \ubd84\uc804\ubc18");
                        smartDisPanelScreen_02 = new SmartDisPanelScreen_02(MainActivity.this, ScreenLayout, wpapi, OPERATION_MODE);
                        super.setCurrentScreen(smartDisPanelScreen_02);
                    } else {
                        SetTitleText("\uc2a4\ub9c8\ud2b8 \ubd84\uc804\ubc18");
                        smartDisPanelScreen = new SmartDisPanelScreen(MainActivity.this, ScreenLayout, wpapi, OPERATION_MODE);
                        super.setCurrentScreen(smartDisPanelScreen);
                        Log.w(TAG, "[setChangeScreen] API_Menu.SubMenuEnergy.SmartPanel -> Not supported type : nIntegratedPowerCtrller -> " + nIntegratedPowerCtrller);
                    }
                    break;

                case 2071:
                    SetTitleText("\uc2a4\ub9c8\ud2b8 \uc870\uba85");
                    smartLightScreen = new SmartLightScreen(MainActivity.this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light, false);
                    super.setCurrentScreen(smartLightScreen);
                    break;

                case 2081:
                    SetTitleText("\uc2a4\ub9c8\ud2b8 \ucf58\uc13c\ud2b8");
                    smartConcentScreen = new SmartConcentScreen(MainActivity.this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light, false);
                    super.setCurrentScreen(smartConcentScreen);
                    break;

                default:
                    // Callers such as the connect handler and the menu receiver retry with 2021
                    // when this returns false.
                    Log.e(TAG, "[Error] setChangeScreen - nScreenId Not found!!! (" + mCurrentScreenId + ")");
                    mCurrentScreenId = -1;
                    return false;
            }

            return true;
        } catch (Exception e) {
            // mCurrentScreenId already holds the new id here, although no screen was registered.
            Log.e(TAG, "[ExceptionError] - setChangeScreen->Screen Create : " + e);
            e.printStackTrace();
            return false;
        }
    }

    private void SetTitleText(String s){
        // A null title leaves the previous text in place.
        if(s!=null)
            TopTitle.setText(s);
    }

    /**
     * A colored rectangle with a centered label over it at the same position and size; the label
     * is added after the background, so it draws on top.
     */
    private class TextButton {
        public WpadImageView Bg;
        public WpadTextView Text;

        public TextButton(RelativeLayout Parent, boolean SelectEffect, int BgColor, int Width, int Height, int Id, int TextColor, int TextSize, boolean TextBold, int X, int Y) {
            // 3 is passed to WpadImageView when a press effect is wanted, otherwise 0; the
            // drawable ids are 0 because the color comes from setBackgroundColor.
            int responder = SelectEffect ? 3 : 0;
            Bg = new WpadImageView(getContext(), responder, Width, Height, 0, 0, Id);
            Bg.setBackgroundColor(BgColor);
            ViewRegistration(Parent, Bg, X, Y);

            Text = new WpadTextView(getContext(), false, Width, Height, Gravity.CENTER, TextColor, TextSize, TextBold, 0);
            ViewRegistration(Parent, Text, X, Y);
        }

        public void setText(String v){
            if(Text != null){
                Text.setText(v);
            }
        }

        /**
         * Both views change together so that the label never shows without its background.
         */
        public void setVisibility(int v){
            Bg.setVisibility(v);
            Text.setVisibility(v);
        }

    }

    /**
     * Opens the slide-in menu with the group and child of the current screen expanded and marked.
     * It returns without opening when the menu is already open, when there is no menu data, or
     * when the current screen has no menu entry.
     */
    private void OpenMenuLayout() {
        if(MenuOpen){
            Log.d(TAG, "MenuOpen == true");
            return;
        }

        if(menueListDataClass==null){
            Log.d(TAG, "menueListDataClass = null");
            return;
        }

        int tempGroupID = 0;
        int tempChildID = 0;
        String tempGroupName = null;
        String tempChildName = null;

        // The group comes from the thousands part of the screen id, for example 2061 / 1000 * 1000
        // = 2000.
        tempGroupName = API_Menu.GetGroupNameByID(mCurrentScreenId/1000*1000);

        // tempGroupID stays 0 when no group name matches.
        for(int index=0; index< menueListDataClass.arrayGroup.size(); index++) {
            if (menueListDataClass.arrayGroup.get(index).equals(tempGroupName)) {
                tempGroupID = index;
                break;
            }
        }

        for(int index=0; index<menueListDataClass.idMappingTable.length; index++){
            if(menueListDataClass.idMappingTable[index].Id== mCurrentScreenId){
                tempChildName = menueListDataClass.idMappingTable[index].Name;
                break;
            }
        }

        // A screen id missing from idMappingTable, such as -1, stops the menu from opening, and
        // MenuOpen stays false.
        if(tempChildName==null){
            Log.i(TAG, "[OpenMenuLayout] - TempChildName == null");
            return;
        }

        // A group name with no child list makes arrayChild.get return null; the exception is
        // caught and tempChildID stays 0.
        try {
            for (int index = 0; index < menueListDataClass.arrayChild.get(tempGroupName).size(); index++) {
                if (menueListDataClass.arrayChild.get(tempGroupName).get(index).equals(tempChildName)) {
                    tempChildID = index;
                    break;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // Dims the top bar and screen under the menu; CloseMenuLayout restores full alpha when its
        // animation ends.
        TopLayout.setAlpha(0.5f);
        ScreenLayout.setAlpha(0.5f);

        // A fresh full-size overlay is created for each open. Its listener returns true, so
        // touches do not reach the dimmed views, and a release anywhere outside the panel closes
        // the menu.
        MenuLayout = new RelativeLayout(this);
        WpadUtil.LayoutRegistration(AllLayout, MenuLayout, 1280, 800, 0, 0, 1003);
        MenuLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    setFinishTimerReset();
                    CloseMenuLayout();
                }

                return true;
            }
        });

        MenuBackground = new WpadImageView(this, 1, 460, 800, R.drawable.bg_menu, R.drawable.bg_menu, 1110);

        // Slides the 460-wide panel in from its own width off the left edge over 200 ms; the
        // offset is scaled like the panel itself.
        TranslateAnimation anim = new TranslateAnimation(WpadScale.getWidth(-460), 0, 0, 0);
        anim.setDuration(200);
        anim.setInterpolator(new AccelerateInterpolator());
        MenuLayout.setAnimation(anim);

        ViewRegistration(MenuLayout, MenuBackground, 0, 0);

        MenuTitle = new WpadTextView(this, false, 247, 80, Gravity.LEFT, 0xFFFFFFFF, 44, true, 1300);
        ViewRegistration(MenuLayout, MenuTitle, 133, 15);
        MenuTitle.setText(tempGroupName);

        MenuClose = new WpadImageView(this, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 1203);
        // Uses the 1000 passed to setTouchDelayMs to debounce the close icon, which onTouchEvent
        // handles as id 1203.
        MenuClose.setTouchDelayMs(1000);
        ViewRegistration(MenuLayout, MenuClose, 380, 15);

        mListView = new ExpandableListView(this);
        // The list fills the panel width and the 690 rows below a title strip, starting at y 112.
        AbsListView.LayoutParams alp = new AbsListView.LayoutParams(WpadScale.getWidth(460), WpadScale.getHeight(690));
        mListView.setLayoutParams(alp);
        mListView.setX(WpadScale.getWidth(0));
        mListView.setY(WpadScale.getHeight(112));
        mListView.setBackgroundColor(0xFF000000);
        mListView.setId(1400);
        mListView.setGroupIndicator(null);
        mListView.setDividerHeight(0);
        mListView.setDivider(null);
        mListView.setFocusable(true);
        mListView.setSmoothScrollbarEnabled(true);
        mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        mListView.setScrollbarFadingEnabled(true);
        MenuLayout.addView(mListView);

        // The adapter gets the current group and child indices so that it can mark the current
        // screen's entry.
        adptMain = new Menu_AdptMain(this, menueListDataClass.arrayGroup, menueListDataClass.arrayChild, tempGroupID, tempChildID);

        mListView.setAdapter(adptMain);
        mListView.setSelectedGroup(tempGroupID);
        mListView.expandGroup(tempGroupID);

        // Returning false leaves scrolling and clicks to the list; only the auto-finish timer is
        // restarted.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                    setFinishTimerReset();
                }
                return false;
            }
        });

        // Listview Group click listener
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {


                DebugLogOutput("group click = " + groupPosition);
                setFinishTimerReset();
                // Returning false lets the list expand or collapse the group, which in turn fires
                // the expand or collapse listener and its sound.
                return false;
            }
        });

        // Listview Group expanded listener
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                DebugLogOutput("groupPosition Open Event = " + groupPosition);

                Sound().Play(101);
                setFinishTimerReset();
            }
        });

        // Listview Group collapsed listener
        mListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                DebugLogOutput("groupPosition Close Event = " + groupPosition);

                Sound().Play(101);
                setFinishTimerReset();
            }
        });


        // Set only after the menu is fully built, so every early return above leaves it false.
        MenuOpen = true;
    }

    /**
     * Slides the panel back out. MenuOpen drops at animation start, and the overlay stays attached
     * and keeps blocking touches until the animation ends.
     */
    private void CloseMenuLayout(){
        if(!MenuOpen)
            return;

        TranslateAnimation anim = new TranslateAnimation(0, WpadScale.getWidth(-460), 0, 0);
        anim.setDuration(200);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                MenuOpen = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the overlay and restoring alpha wait for the animation end so that the
                // panel stays visible while it slides out.
                AllLayout.removeView(MenuLayout);
                TopLayout.setAlpha(1f);
                ScreenLayout.setAlpha(1f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        MenuLayout.startAnimation(anim);
    }

    /**
     * Works on the list from the latest OpenMenuLayout, so it needs the menu to have been opened
     * at least once.
     */
    public static void SetListViewGroupExpand_Collapse(int position, boolean ExpandCollapse){
        if(ExpandCollapse)
            mListView.expandGroup(position);
        else
            mListView.collapseGroup(position);
    }

    /**
     * Builds one group whose children follow the device settings: the remote meter adds two
     * entries, and panel type 1 adds three more. num_menu counts them so that idMappingTable
     * matches asub_list in length.
     */
    private API_Menu.MenuListDataClass LoadDefaultMenuList(){
        API_Menu.MenuListDataClass menueListDataClass = new API_Menu.MenuListDataClass();

        menueListDataClass.SetArrayGroup("\uc5d0\ub108\uc9c0\uad00\ub9ac");

        ArrayList<String> asub_list = new ArrayList<String>();
        int num_menu = 0;

        WallpadDeviceSet MyDB = new WallpadDeviceSet(getApplicationContext());
        MyDB.Get_RealTimeMetor_Info();
        boolean bRemoteMeter = MyDB.Get_RemoteMeter_Use();
        int nDistributionPannelType = MyDB.Get_DistributionPannelType_Info();
        MyDB.closeDB();

        // For example, with the remote meter on and panel type 1, the table holds ids 2021, 2051,
        // 2061, 2081 and 2071 in that order.
        if(bRemoteMeter) {
            Log.i(TAG, "[LoadDefaultMenuList] - RemoteMeter Screen ADD ~~~");
            asub_list.add("\uc6d0\uaca9\uac80\uce68");
            asub_list.add("\uc5d0\ub108\uc9c0 \uc0ac\uc6a9\ub7c9");
            num_menu += 2;
        }

        if(nDistributionPannelType == 1){
            asub_list.add("\uc2a4\ub9c8\ud2b8 \ubd84\uc804\ubc18");
            num_menu += 1;

            asub_list.add("\uc2a4\ub9c8\ud2b8 \ucf58\uc13c\ud2b8");
            asub_list.add("\uc2a4\ub9c8\ud2b8 \uc870\uba85");
            num_menu += 2;
        }

        Log.i(TAG, "[LoadDefaultMenuList] - ChildCount : " + num_menu);

        menueListDataClass.SetArrayChild("\uc5d0\ub108\uc9c0\uad00\ub9ac", asub_list);

        // When neither setting applies, the table is empty, and OpenMenuLayout then finds no child
        // name and does not open.
        menueListDataClass.idMappingTable = new API_Menu.MenuListDataClass.ChildIDMapping[num_menu];

        // Each label is mapped to its screen id by matching the same label text used in
        // setChangeScreen, so a label changed in one place must change in both.
        for(int i=0;i<menueListDataClass.idMappingTable.length;i++) {
            menueListDataClass.idMappingTable[i] = new API_Menu.MenuListDataClass.ChildIDMapping();
            if(asub_list.get(i).equals("\uc6d0\uaca9\uac80\uce68"))
            {
                menueListDataClass.idMappingTable[i].Id = 2021;
                menueListDataClass.idMappingTable[i].Name = "\uc6d0\uaca9\uac80\uce68";
            }
            else if(asub_list.get(i).equals("\uc5d0\ub108\uc9c0 \uc0ac\uc6a9\ub7c9"))
            {
                menueListDataClass.idMappingTable[i].Id = 2051;
                menueListDataClass.idMappingTable[i].Name = "\uc5d0\ub108\uc9c0 \uc0ac\uc6a9\ub7c9";
            }
            else if(asub_list.get(i).equals("\uc694\uae08 \ud14c\uc774\ube14"))
            {
                menueListDataClass.idMappingTable[i].Id = 2041;
                menueListDataClass.idMappingTable[i].Name = "\uc694\uae08 \ud14c\uc774\ube14";
            }
            else if(asub_list.get(i).equals("\uac01\ubc29 \uc5d0\ub108\uc9c0"))
            {
                menueListDataClass.idMappingTable[i].Id = 2031;
                menueListDataClass.idMappingTable[i].Name = "\uac01\ubc29 \uc5d0\ub108\uc9c0";
            }
            else if(asub_list.get(i).equals("\uc2a4\ub9c8\ud2b8 \ubd84\uc804\ubc18"))
            {
                menueListDataClass.idMappingTable[i].Id = 2061;
                menueListDataClass.idMappingTable[i].Name = "\uc2a4\ub9c8\ud2b8 \ubd84\uc804\ubc18";
            }
            else if(asub_list.get(i).equals("\uc2a4\ub9c8\ud2b8 \ucf58\uc13c\ud2b8"))
            {
                menueListDataClass.idMappingTable[i].Id = 2081;
                menueListDataClass.idMappingTable[i].Name = "\uc2a4\ub9c8\ud2b8 \ucf58\uc13c\ud2b8";
            }
            else if(asub_list.get(i).equals("\uc2a4\ub9c8\ud2b8 \uc870\uba85"))
            {
                menueListDataClass.idMappingTable[i].Id = 2071;
                menueListDataClass.idMappingTable[i].Name = "\uc2a4\ub9c8\ud2b8 \uc870\uba85";
            }
        }

        return menueListDataClass;
    }

    /**
     * Expects exactly six names and builds ten. Index 0 takes entry 0, index 1 gets a fixed label,
     * indexes 2 to 5 take entries 1 to 4, and indexes 6 to 9 come from mDefaultRoomNameList. It
     * returns null on a null result, a wrong length or an exception.
     */
    private String[] getRoomNamefromDB(){
        String [] RoomNameList_mgr = null;
        String[] retRoomNameList = null;
        try {
            WallpadStatusData wpdb = new WallpadStatusData(getContext().getApplicationContext());
            RoomNameList_mgr = wpdb.GetDevRoomName();
            wpdb.closeDB();
            if(RoomNameList_mgr == null) {
                Log.e(TAG, "[getRoomNamefromDB] - RoomNameList is null !!!");
                return null;
            }

            if(RoomNameList_mgr.length!=6) {
                Log.e(TAG, "[getRoomNamefromDB] - RoomNameList.length Not Match (" + RoomNameList_mgr.length + ")");
                return null;
            }

            for (int i = 0; i < RoomNameList_mgr.length; i++){
                DebugLogOutput("[getRoomNamefromDB] RoomNameList[" + i + "] = " + RoomNameList_mgr[i]);
            }

            retRoomNameList = new String[10];
            for (int i = 0; i < retRoomNameList.length; i++){
                if (i < 6){
                    // The i - 1 shift leaves room for the fixed label at index 1: index 3, for
                    // example, reads entry 2.
                    if(i < 1) {
                        retRoomNameList[i] = RoomNameList_mgr[i];
                    } else if (i == 1){
                        retRoomNameList[i]="\uc8fc\ubc29";
                    } else {
                        retRoomNameList[i] = RoomNameList_mgr[i - 1];
                    }
                } else {
                    retRoomNameList[i] = mDefaultRoomNameList[i];
                }
            }


            for (int i = 0; i < retRoomNameList.length; i++){
                DebugLogOutput("[getRoomNamefromDB] retRoomNameList[" + i + "] = " + retRoomNameList[i]);
            }

            return retRoomNameList;
        } catch (Exception e) {
            Log.e(TAG, "[Exception] getRoomNamefromDB()");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the six names for the heating or light type and returns them without reordering; it
     * gives null on a null result, a length other than six, or an exception.
     */
    private String[] getRoomNamefromDB(int nType) {
        String [] RoomNameList_mgr = null;

        try {
            WallpadStatusData wpdb = new WallpadStatusData(getContext().getApplicationContext());

            if(nType == HEATING){
                RoomNameList_mgr = wpdb.GetDevRoomName("heating"); // DB에서 Rooms 이름을 가져옵니다
            } else {
                RoomNameList_mgr = wpdb.GetDevRoomName("light");   // DB에서 Rooms 이름을 가져옵니다
            }
            wpdb.closeDB();

            if(RoomNameList_mgr == null) {
                Log.e(TAG, "[DB_GetRoomName] - RoomNameList is null !!!");
                return null;
            }

            if(RoomNameList_mgr.length!=6) {
                Log.e(TAG, "[DB_GetRoomName] - RoomNameList.length Not Match (" + RoomNameList_mgr.length + ")");
                return null;
            }

            for (int i = 0; i < RoomNameList_mgr.length; i++)
                DebugLogOutput("RoomNameList[" + i + "] " + RoomNameList_mgr[i]);


            return RoomNameList_mgr;
        } catch (Exception e) {
            Log.e(TAG, "[DB_GetRoomName] [ExceptionError] : " + e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Chooses the source by the per-room name setting: off uses the combined ten-entry list, on
     * uses the six light names. Either way a failed read falls back to a ten-entry default, and
     * only mRoomNameList_Light is filled.
     */
    private void GetRoomName(){
        WallpadDeviceSet MyDB = new WallpadDeviceSet(getContext().getApplicationContext());
        boolean bUseEachRoomName = MyDB.GetEachRoomNameInfo();
        MyDB.closeDB();
        Log.i(TAG, "[GetRoomName] UseEachRoomName [" + bUseEachRoomName + "]");

        if(!bUseEachRoomName){
            mRoomNameList_Light = getRoomNamefromDB();
            if (mRoomNameList_Light == null)
                mRoomNameList_Light = mDefaultRoomNameList;
        } else {
            mRoomNameList_Light = getRoomNamefromDB(LIGHT);
            if (mRoomNameList_Light == null)
                mRoomNameList_Light = mDefaultRoomNameList_Light;
        }
    }

    /**
     * MENU_EVENT goes to the menu receiver and the two dial actions go to the jog receiver, each
     * with its own filter; a registration failure is only printed.
     */
    private void reg_Receiver(){
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("MENU_EVENT");
            registerReceiver(mWallPadAlertBR, filter);

            filter = new IntentFilter();
            filter.addAction("WALLPAD_DIAL");
            filter.addAction("WALLPAD_DIAL_GLOBALSCREEN_TOUCH");
            registerReceiver(mWallPadJogBR, filter);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts EVENT_DEVICE_CONTROL with an ACTION_UP KeyEvent and the raw keycode as extras; it
     * returns 0 when sent and -100 on an exception.
     */
    private int setSendEventBR(int keycode){
        try {
            KeyEvent e1 = new KeyEvent(KeyEvent.ACTION_UP, keycode);

            Intent keyIntent = new Intent("EVENT_DEVICE_CONTROL",null);
            keyIntent.putExtra(Intent.EXTRA_KEY_EVENT, e1);
            keyIntent.putExtra("keycode", keycode);
            getContext().sendBroadcast(keyIntent);

            return 0; //success
        } catch (Exception e){
            Log.e(TAG, "[setSendEventBR] - [Exception Error] code:" + keycode);
            e.printStackTrace();
            return -100;
        }
    }

    /**
     * True only when the device supports the easy-mode UX and the status database marks it in use;
     * each database is closed after its read, and an exception gives false.
     */
    public boolean GetEasyModeUXUse(){
        boolean bUse = false;
        boolean bSupport = false;
        try {
            WallpadDeviceSet MyDB = new WallpadDeviceSet(mContext);
            bSupport = MyDB.Get_EasyModeUX_Support();
            MyDB.closeDB();

            WallpadStatusData MySDB = new WallpadStatusData(mContext);
            bUse = MySDB.GetEasyModeUxUse();
            MySDB.closeDB();
            Log.d(TAG, "[GetEasyModeUXUse] bSupport [" + bSupport + "], bUse [" + bUse + "]");

            // Both flags are read before this line, so the non-short-circuit & gives the same
            // result as &&.
            return bSupport & bUse;
        } catch (Exception e){
            Log.e(TAG, "[Exception] GetEasyModeUXUse()");
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sets visibility first and then registers the button in TopLayout at marginLeft, y 0.
     */
    public void setManualBtnVisible(boolean bEnable, int marginLeft) {
        try {
            Log.d(TAG, "[setManualBtnVisible] bEnable [" + bEnable + "], marginLeft [" + marginLeft + "]");
            if (bEnable)
                TopManualBtn.setVisibility(View.VISIBLE);
            else
                TopManualBtn.setVisibility(View.INVISIBLE);

            ViewRegistration(TopLayout, TopManualBtn, marginLeft, 0);
        } catch (Exception e){
            Log.e(TAG, "[Exception] setManualBtnVisible(boolean bEnable)");
            e.printStackTrace();
        }
    }

    /**
     * Opens the device settings for each call, so onCreate and onDestroy each see the current
     * value; a null result or any exception gives false.
     */
    public boolean getManualUse(){
        boolean bUse = false;
        try {
            WallpadDeviceSet wdb = new WallpadDeviceSet(mContext);
            String[] dev_set_data = wdb.GetSettingData("\ub9e4\ub274\uc5bc");
            wdb.closeDB();
            if (dev_set_data != null) {
                // Any value that contains the marker, including one that starts with it, reads as
                // in use. dev_set_data needs at least two entries.
                if (dev_set_data[1].indexOf("\uc0ac\uc6a9\ud568") >= 0) {
                    Log.d(TAG, "[getManualUse] Use Manual");
                    return true;
                } else {
                    Log.d(TAG, "[getManualUse] Not Use Manual [1]");
                    return false;
                }
            } else {
                Log.d(TAG, "[getManualUse] Not Use Manual [2]");
                return false;
            }
        } catch (Exception e){
            Log.e(TAG, "[getManualUse] - Exception !!!");
            e.printStackTrace();
        }

        return bUse;
    }

    public static boolean getManualActivityRun() {
        Log.d(TAG, "[getManualActivityRun] ManualActivityRun: " + ManualActivityRun);
        return ManualActivityRun;
    }

    /**
     * Clearing the flag also resets mCurrentManualScreenId to -1, so the next StartManual for any
     * id starts a new manual activity.
     */
    public static void setManualActivityRun(boolean bRun) {
        ManualActivityRun = bRun;
        if(!ManualActivityRun)
            resetCurrentManualScreenID();
    }

    //매뉴얼 호출함수
    public boolean StartManual(int ScreenId) {
        // While the manual runs, the request goes to ManualActivity.ChangeScreen and its result is
        // returned. Otherwise a new manual is started, unless the id equals
        // mCurrentManualScreenId, which returns false.
        Log.d(TAG, "[StartManual] ScreenId [" + ScreenId + "], mCurrentManualScreenId [" + mCurrentManualScreenId + "]");
        if(getManualActivityRun()){
            mCurrentManualScreenId = ScreenId;
            try {
                boolean ret = mManualActivity.ChangeScreen(ScreenId);
                Log.d(TAG, "[StartManual] - ret : " + ret);
                return ret;
            } catch (Exception e){
                e.printStackTrace();
            }
            return false;
        } else {
            try {
                if (mCurrentManualScreenId == ScreenId)
                    return false;

                mCurrentManualScreenId = ScreenId;
                // The flag goes up before startActivityForResult, so a second press before the
                // manual appears takes the ChangeScreen branch.
                setManualActivityRun(true);
                Intent intent = new Intent(mContext, ManualActivity.class);
                intent.putExtra("ScreenId", ScreenId);
                // The light and outlet manuals receive counts from the live screen objects, and
                // the outlet count is added only when concentRooms is non-null.
                if(mCurrentScreenId == 2071){
                    intent.putExtra("SmartLightInfo", smartLightScreen.nAllEMCnt);
                } else if(mCurrentScreenId == 2081){
                    if(smartConcentScreen.concentRooms != null) {
                        intent.putExtra("SmartConcentInfo", smartConcentScreen.concentRooms.length);
                    }
                }
                overridePendingTransition(0, 0);
                startActivityForResult(intent, 0);
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    public static void resetCurrentManualScreenID(){
        try{
            mCurrentManualScreenId = -1;
        } catch (Exception e){
            Log.e(TAG, "[Exception] resetCurrentManualScreenID()");
            e.printStackTrace();
        }
    }

    /**
     * Finishes the manual activity when one is referenced and resets the manual id;
     * ManualActivityRun is left for setManualActivityRun to clear.
     */
    public static void FinishManualActivity(){
        Log.i(TAG, "[FinishManualActivity]");

        try {

            if (mManualActivity != null) {
                mCurrentManualScreenId = -1;
                mManualActivity.finish();
            }
        } catch (Exception e){
            Log.e(TAG, "[Exception] FinishManualActivity()");
            e.printStackTrace();
        }

    }

    /**
     * When a popup runs, the new screen id goes to it through its context and that call's result
     * is returned; otherwise the flag is set and PopupActivity is started with the id.
     */
    public boolean StartPopup(int ScreenId){
        if(getPopupActivityRun()){
            return ((WpadActivity)PopupActivity.getContext()).ChangeScreen(ScreenId);
        } else {
            setPopupActivityRun(true);
            Intent intent = new Intent(mContext, PopupActivity.class);
            intent.putExtra("ScreenId", ScreenId);
            overridePendingTransition(0, 0);
            startActivityForResult(intent, 0);
        }

        return true;
    }

    /**
     * Unlike the single-argument form, this refuses with false while a popup runs instead of
     * redirecting it, and it passes the screen data as a nested intent extra.
     */
    public boolean StartPopup(int ScreenId, Intent PopupScreenDataIntent){
        if(getPopupActivityRun()){
            return false;
        } else {
            setPopupActivityRun(true);
            Intent intent = new Intent(mContext, PopupActivity.class);
            intent.putExtra("ScreenId", ScreenId);
            intent.putExtra("PopupScreenDataIntent", PopupScreenDataIntent);
            overridePendingTransition(0, 0);
            startActivityForResult(intent, 0);
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "@@@@@@@@ [onActivityResult] @@@@@@@@");

        // Only RESULT_OK is examined. FinishTimer from a child closes this activity as well, other
        // kinds are ignored, and missing extras raise an exception that is logged.
        if (resultCode == RESULT_OK) {
            try {
                String finish_kind = (String) data.getExtras().get("Finish_Kind");
                Log.d(TAG, "Finish_Kind : " + finish_kind);

                if(finish_kind.equals("FinishTimer")) {
                    Log.d(TAG, "FinishTimer finish");
                    finish();
                }

            } catch (Exception e){
                Log.e(TAG, "[Exception Error] [onActivityResult] - data.getExtras().get");
            }
        }
    }

    /**
     * Stores the controller type in nIntegratedPowerCtrller and returns it; on an exception the
     * field keeps its value and 0x6E is returned.
     */
    public int getIntegratedPowerCtrllerType(){
        int returnType = 0x6E;
        try{
            WallpadDeviceSet MyDB = new WallpadDeviceSet(mContext);
            nIntegratedPowerCtrller = MyDB.Get_PowerControllerType_Info();
            MyDB.closeDB();

            Log.d(TAG, "[getIntegratedPowerCtrllerType] nIntegratedPowerCtrller [" + nIntegratedPowerCtrller + "]");
            returnType = nIntegratedPowerCtrller;
        }catch (Exception e) {
            Log.e(TAG, "[Exception] getIntegratedPowerCtrllerType()");
            e.printStackTrace();
        }


        return returnType;
    }

    /**
     * Message 0 polls Check_Connect every 10 ms until it succeeds and then posts message 1, which
     * builds mTempCurrentScreenId or falls back to 2021. With wpapi null, message 0 posts nothing
     * further.
     */
    protected Handler mWallPadApiCheckHandler = new Handler() { // wpapi Handler
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (wpapi != null) {
                    if (wpapi.Check_Connect())
                        mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 10);
                    else
                        mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10);
                }
            } else if (msg.what == 1) {
                if (!setChangeScreen(mTempCurrentScreenId, false)) {
                    setChangeScreen(2021, false);
                }
            }
        }
    };

    /**
     * Any dial event or global-screen touch counts as user activity and restarts the auto-finish
     * timer.
     */
    BroadcastReceiver mWallPadJogBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setFinishTimerReset();

        }
    };

    /**
     * Handles a menu pick by group and child position. It is ignored for negative positions or
     * when the menu is closed; otherwise it closes the menu, finds the screen id by label, and
     * either changes screens here or hands off.
     */
    BroadcastReceiver mWallPadAlertBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int groupPosition = intent.getIntExtra("groupPosition",-1);
            int childPosition = intent.getIntExtra("childPosition",-1);
            Log.i(TAG, "groupPosition :" + groupPosition + ", childPosition :" + childPosition);

            if (groupPosition<0 || childPosition<0) {
                return;
            }

            if(!MenuOpen)
                return;

            Sound().Play(101);

            CloseMenuLayout();

            if(menueListDataClass==null) {
                return;
            }

            // Maps positions to a label through arrayGroup and arrayChild, then searches
            // idMappingTable for the first entry with that label.
            String chileName = menueListDataClass.arrayChild.get(menueListDataClass.arrayGroup.get(groupPosition)).get(childPosition);

            for(int i = 0; i< menueListDataClass.idMappingTable.length; i++){
                if(menueListDataClass.idMappingTable[i].Name.equals(chileName)){
                    API_Menu wpap = new API_Menu();
                    int myGroupID =wpap.GetMyGroupID(getApplicationContext().getPackageName());
                    int ChildID = menueListDataClass.idMappingTable[i].Id;
                    // The group of the picked screen is its thousands part, for example 2061 gives
                    // 2000.
                    int tempGroupID = (ChildID/1000)*1000;

                    Log.i(TAG, "Child ID :" + ChildID);

                    // A group id of 0 from GetMyGroupID stops the pick after the menu has already
                    // started closing.
                    if(myGroupID==0){
                        return;
                    }

                    // A pick in this package's group changes screens in place, hides the panel
                    // back button, falls back to 2021 on failure and restarts the timer.
                    if(tempGroupID==myGroupID){
                        boolean bRet = setChangeScreen(ChildID, false);
                        setBackBtnSmartDistVisible(false);
                        if (!bRet) {
                            setChangeScreen(2021, false);
                        }
                        setFinishTimerReset();
                    } else {
                        // A pick in another group starts that package's sub-screen and closes this
                        // activity with Finish_Kind HomeButton, the same result the home button
                        // gives.
                        wpap.startSubScreenActivity(getApplicationContext(), menueListDataClass.idMappingTable[i].Id, API_Menu.MENU_START_OPTION_1, wpap.GetAPK_Name_ByID(tempGroupID));

                        Intent intent2 = new Intent();
                        intent2.putExtra("Finish_Kind", "HomeButton");
                        MainActivity.this.setResult(RESULT_OK, intent2);
                        finish();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Filled by getIntegratedPowerCtrllerType during onCreate and read by case 2061 of
     * setChangeScreen; 0x6E remains when the database read fails.
     */
    int nIntegratedPowerCtrller = 0x6E;
}
