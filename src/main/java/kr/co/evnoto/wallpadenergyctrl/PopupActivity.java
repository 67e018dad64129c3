/*
 * Hosts one popup screen at a time inside a single root layout, chosen by the ScreenId intent
 * extra. In normal mode it creates the wallpad API and polls its connection every 10 ms before
 * building the screen; in sample mode it builds the screen at once. setChangeScreen removes the
 * current screen, constructs the one for the new id, applies the popup window size on a style
 * change and restarts the base finish timer. Static fields share the live context, the created
 * flag and the manual state with other classes. StartManual either launches the manual activity or
 * redirects one that is already open.
 */
package kr.co.evnoto.wallpadenergyctrl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadenergyctrl.screen.RemoteMeterPopupGraph;
import kr.co.evnoto.wallpadenergyctrl.screen.RemoteMeterPopupSetTargetScreen;
import kr.co.evnoto.wallpadenergyctrl.screen.ienergy.EnergyPopupScreen;
import kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution.PopupSmartConcentRoom;
import kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution.PopupSmartDistributionWarning;
import kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution.PopupSmartLightRoom;
import kr.co.evnoto.wallpadsupport.WpadActivity;
import kr.co.evnoto.wallpadsupport.WpadScale;

public class PopupActivity extends WpadActivity {
	//======================================================================================================================
	// Basic Parameter Setting
	//----------------------------------------------------------------------------------------------------------------------
	private final String TAG = "PopupActivity";
	/**
	 * Gates DebugLogOutput; with true, every step is logged.
	 */
	private final boolean DEBUG_LOG_ON = true;
	private WallPadAPI wpapi = null;
	private int OPERATION_MODE = 0;		//0->Basic Mode, 1->Sample Mode
	/**
	 * Status database handle. It is null if its creation fails in onCreate, and it is closed in
	 * onDestroy.
	 */
	private WallpadStatusData wdb = null;
	
	//======================================================================================================================
	// Screen Parameter Setting
	//----------------------------------------------------------------------------------------------------------------------
	private static Context mContext = null;
	private static boolean mCreateComplete = false;		//레이아웃의 생성 유무 : onCreated에서 생성이 완료되면 true, onDestroy가 되면 false
	private RelativeLayout AllLayout = null;
	/**
	 * Id of the screen now shown. It is -1 until the first successful change and becomes -1 again
	 * if a screen constructor throws. It is only set at the end of setChangeScreen.
	 */
	private int mCurrentScreenId = -1;
	/**
	 * Static, so it survives across instances: the last manual screen id launched, or -1 when
	 * none. StartManual uses it to avoid relaunching the same id.
	 */
	private static int mCurrentManualScreenId = -1;
	/**
	 * Last FinalLayoutID whose window size was applied. Starting at -1 makes the first successful
	 * change apply the size. Because setChangeScreen always passes 0, later changes skip resizing.
	 */
	private int mCurrentStyle = -1;
	/**
	 * Holds the requested id while the connection poller waits for the API.
	 */
	private int mTempCurrentScreenId = -1;
	/**
	 * True while a manual activity is open; it decides whether StartManual launches one or
	 * redirects the open one.
	 */
	private static boolean ManualActivityRun = false;

	/**
	 * One field per popup kind. setChangeScreen rebuilds only the one matching the new id, and
	 * StartManual reads counts from the 54000 and 52000 screens.
	 */
	private RemoteMeterPopupSetTargetScreen remoteMeterPopupSetTargetScreen = null;
	private RemoteMeterPopupGraph remoteMeterPopupGraph = null;
	private PopupSmartDistributionWarning popupSmartDistributionWarning = null;
	private PopupSmartLightRoom popupSmartLightRoom = null;
	private PopupSmartConcentRoom popupSmartConcentRoom = null;
	private EnergyPopupScreen energyPopupScreen = null;

	//======================================================================================================================
	// Duty Other Setting
	//----------------------------------------------------------------------------------------------------------------------
	private void DebugLogOutput(String strLogData){
		if(DEBUG_LOG_ON){
			Log.d(TAG, strLogData);
		}
	}
	
	/**
	 * Static access to the live instance. It is null before onCreate and after onDestroy, because
	 * setStaticVariablesInit clears it.
	 */
	public static Context getContext(){
		return mContext;
	}

	protected static boolean getCreateComplete(){
		return mCreateComplete;
	}

	protected static void setCreateComplete(boolean createcompletestate){
		mCreateComplete = createcompletestate;
	}
	
	public WallpadStatusData GetDBObj() { return wdb; }
	
	//======================================================================================================================
	// Manual
	//----------------------------------------------------------------------------------------------------------------------
	public static boolean getManualActivityRun() {
		return ManualActivityRun;
	}
	
	/**
	 * Clearing the flag also resets mCurrentManualScreenId, so a later StartManual for the same id
	 * launches again.
	 */
	public static void setManualActivityRun(boolean run) {
		ManualActivityRun = run;
		
		if(ManualActivityRun == false) {
			resetCurrentManualScreenID();
		}
	}

	public boolean StartManual(int ScreenId) {
		Log.d(TAG,"[StartManual] ScreenId [" + ScreenId + "], mCurrentManualScreenId [" + mCurrentManualScreenId + "]");
		// With a manual already open, this only records the id and asks that activity to switch,
		// returning its result. ManualActivity.getContext() must hold a WpadActivity for the cast.
		if(getManualActivityRun() == true) {
			mCurrentManualScreenId = ScreenId;
			return ((WpadActivity) ManualActivity.getContext()).ChangeScreen(ScreenId);
		} else {
			// A repeat request for the id that was last launched returns false without starting
			// anything.
			if(mCurrentManualScreenId == ScreenId) {
				return false;
			}
			
			mCurrentManualScreenId = ScreenId;
			setManualActivityRun(true);
			
			// Started for result with request code 0 and the screen id. For popup 54000 or 52000
			// the count from that screen object is attached, which relies on that object having
			// been built by setChangeScreen.
			Intent ManualActivity = new Intent(mContext, ManualActivity.class);
			ManualActivity.putExtra("ScreenId", ScreenId);
			if(mCurrentScreenId == 54000) {
				ManualActivity.putExtra("SmartLightPopInfo", popupSmartLightRoom.AllLightCount);
			} else if(mCurrentScreenId == 52000) {
				ManualActivity.putExtra("SmartConcentPopInfo", popupSmartConcentRoom.AllConcentCount);
			}
			// Asks for no transition animation.
			overridePendingTransition(0,0);
			startActivityForResult(ManualActivity, 0);
			
			return true;
		}
	}
	
	public static void resetCurrentManualScreenID() {
		mCurrentManualScreenId = -1;
	}
	
	public boolean GetManualUse() {
		boolean isUse = false;
		
		// Reads the named setting row and closes the database before looking at it; index 1 of the
		// returned array holds the value being tested.
		WallpadDeviceSet wddsb = new WallpadDeviceSet(getContext());
		String[] DBInfo = wddsb.GetSettingData("매뉴얼");
		wddsb.closeDB();
		
		if(DBInfo != null) {
			// Any value that contains the text, including one that starts with it, counts as in use.
			if(DBInfo[1].indexOf("사용함") >= 0) {
				Log.d(TAG,"[GetManualUse] Use Manual");
				isUse = true;
			} else {
				Log.d(TAG,"[GetManualUse] Not Use Manual");
				isUse = false;
			}
		} else {
			Log.w(TAG,"[GetManualUse] DBInfo is null");
			isUse = false;
		}
		return isUse;
	}

	/**
	 * Static twin of GetManualUse with the same test. It logs with a literal tag because TAG is an
	 * instance field, and it uses the static context, so it needs a live instance.
	 */
	public static boolean getManualUse() {
		boolean isUse = false;
		
		WallpadDeviceSet wddsb = new WallpadDeviceSet(getContext());
		String[] DBInfo = wddsb.GetSettingData("매뉴얼");
		wddsb.closeDB();
		
		if(DBInfo != null) {
			if(DBInfo[1].indexOf("사용함") >= 0) {
				Log.d("PopupActivity","[getManualUse] Use Manual");
				isUse = true;
			} else {
				Log.d("PopupActivity","[getManualUse] Not Use Manual");
				isUse = false;
			}
		} else {
			Log.w("PopupActivity","[getManualUse] DBInfo is null");
			isUse = false;
		}
		return isUse;
	}
	
	//======================================================================================================================
	// Screen Data Delete
	//----------------------------------------------------------------------------------------------------------------------
	private void setStaticVariablesInit() { 
		// Static state outlives an instance, so this clears the context and the created flag and
		// detaches the layout's children.
		mContext = null;
		mCreateComplete = false;
		
		if(AllLayout != null){
			AllLayout.removeAllViews();
			AllLayout = null;
		} 
	}

	//======================================================================================================================
	// AcitvityOverrideMethod - DEFINE
	//----------------------------------------------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "-------------------------------------------------------------");
		Log.i(TAG, "------------------ [START - PopupActivity] ------------------");
		Log.i(TAG, "-------------------------------------------------------------");
		super.onCreate(savedInstanceState);
		//---------------------------------------------------------------------------------------------------------------------------
		//--- Step 1 : Create Data 
		//---------------------------------------------------------------------------------------------------------------------------
		DebugLogOutput("[Create] - Step1 : Data Create");
		// Runs first to drop anything a previous instance left in the statics, then registers this
		// instance as the shared context.
		setStaticVariablesInit(); 
		mContext = this;
		
		//---------------------------------------------------------------------------------------------------------------------------
		//--- Step 2 : Auto Finish Set
		//---------------------------------------------------------------------------------------------------------------------------
		DebugLogOutput("[Create] - Step2 : Auto Finish Setting");
		
		//---------------------------------------------------------------------------------------------------------------------------
		//--- Step 3 : Wallpad API Call
		//---------------------------------------------------------------------------------------------------------------------------
		DebugLogOutput("[Create] - Step3 : API Call");
		// 0 -> normal mode, 1 -> business sample mode
		if(Common.GetDeviceSampleMode(this) ==true){
			OPERATION_MODE = 1;
		}else{
			OPERATION_MODE = 0;
		}
					
		// Only normal mode creates the API. In sample mode wpapi stays null, is passed as null to
		// the screens, and onResume and onPause skip it.
		if(OPERATION_MODE == 0){
			Log.d(TAG, "OperationMode = MODE_NOMAL");
			wpapi = new WallPadAPI(this);
		}else if(OPERATION_MODE == 1){
			Log.d(TAG, "OperationMode = MODE_BUSINESS_SAMPLE");
		}
		// A failure is logged and wdb stays null; onDestroy checks for that.
		try {
		    wdb = new WallpadStatusData(this);
		} catch (Exception e2) { Log.e(TAG, "[ExceptionError] - onCreate->WallpadStatusData Create : "+e2); }
		
		//---------------------------------------------------------------------------------------------------------------------------
		//--- Step 4 : Layout Create
		//---------------------------------------------------------------------------------------------------------------------------
		DebugLogOutput("[Create] - Step4 : Layout registration");
		// Root container that every popup screen draws into; its fixed id 2001 is set before it is
		// handed to the base class.
		AllLayout = new RelativeLayout(this);
		AllLayout.setId(2001);
		super.setAllLayoutRegistration(AllLayout);

		// A missing extra gives -1, which finishes the activity below.
		int InputSid = getIntent().getIntExtra("ScreenId", -1);
		Log.d(TAG, "ScreenId = "+InputSid);

		if(InputSid >= 0){
			// Must be set before any setChangeScreen call, because that method does nothing while
			// the flag is false.
			setCreateComplete(true);

			if(OPERATION_MODE == 0){
				// Normal mode defers the screen until the API reports a connection, through the
				// handler at the end of the class. Sample mode shows the screen at once and
				// finishes if that fails.
				mTempCurrentScreenId = InputSid;
				mWallPadApiCheckHandler.sendEmptyMessage(0);
			}else{
				if(setChangeScreen(InputSid, false) == false){
					Log.e(TAG, "[Error] setChangeScreen false...");
					finish();
				}
			}
		}else{
			Log.e(TAG, "[Error] ScreenId  Out of range ("+InputSid+")");
			finish();
		}
		Log.i(TAG, "End onCreate -------------------------------------------------");
	}
	
	@Override
	protected void onDestroy() {
		// Drops pending polls so the handler cannot build a screen after teardown.
		mWallPadApiCheckHandler.removeCallbacksAndMessages(null);
		// Removes the current screen while mCreateComplete is still true; after
		// setStaticVariablesInit the call would return early.
		setChangeScreen(mCurrentScreenId, true); 
		setStaticVariablesInit(); 
		// Tells MainActivity this popup is no longer running.
		MainActivity.setPopupActivityRun(false);
		
		mCreateComplete= false;
		if(wdb != null) {
			wdb.closeDB();
		}
		
		super.onDestroy();
		Log.i(TAG, "*************************************************************");
		Log.i(TAG, "****************** [END   - PopupActivity] ******************");
		Log.i(TAG, "*************************************************************");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// wpapi exists only in normal mode.
		if(wpapi != null){
			wpapi.Resume(); 	
		}
		Log.d(TAG, "@@@@@@@@ [onResume] @@@@@@@@");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(wpapi != null) wpapi.Pause();
		Log.d(TAG, "@@@@@@@@ [onPause] @@@@@@@@");
	}
	
	//======================================================================================================================
	//BR Event
	//----------------------------------------------------------------------------------------------------------------------
	@Override
	protected void onBrReceive(Intent intent) {
		super.onBrReceive(intent);
		Log.d(TAG, "Receive alert BR "+intent.getAction());
	}

	//======================================================================================================================
	@Override
	protected void onTouchEvent(View view, MotionEvent event) {
		super.onTouchEvent(view, event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		DebugLogOutput("onKeyDown - "+" / keyCode : "+keyCode+" / Action : "+event.getAction()); 
		return super.onKeyDown(keyCode, event);
	}
	
	//======================================================================================================================
	// Wallpad Support Class
	//----------------------------------------------------------------------------------------------------------------------
	@Override
	protected boolean onChangeScreen(int NextScreenID) {
		// Base hook for screen switch requests; its result comes from setChangeScreen.
		super.onChangeScreen(NextScreenID);
		
		return setChangeScreen(NextScreenID, false);
	}
	
	//======================================================================================================================
	// MainMethod 
	//----------------------------------------------------------------------------------------------------------------------
	private boolean setChangeScreen(int NextLayoutId, boolean isOnlyRemove){
		DebugLogOutput("setChangeLayout - CurrentScreenId : "+mCurrentScreenId+" / NextLayoutId : "+NextLayoutId+" / OnlyRemove : "+isOnlyRemove);

		// Before onCreate sets the flag, or after teardown, nothing is changed.
		if(getCreateComplete() == false){
			Log.w(TAG, "[Waring] setChangeLayout - CreateComplete is false !!!");
			return false;
		}
		
		// Always 0 here, so the size below is looked up for index 0 whatever screen is shown.
		int FinalLayoutID = 0;
		
		// Every shown screen has a positive id, so -1 skips this. The views are cleared and the
		// base's current screen is dropped before the new one is built.
		if(mCurrentScreenId > 0){
			AllLayout.removeAllViews();
			super.setCurrentScreen(null); 
		}

		// Used by onDestroy to tear down without building a new screen.
		if(isOnlyRemove == true){
			return true;
		}

		try {
			// Each case builds a fresh screen object into AllLayout and hands it to the base
			// class. An unknown id returns false after the old screen was already removed, and
			// mCurrentScreenId keeps its old value.
			switch(NextLayoutId){
				case 21000:
					remoteMeterPopupSetTargetScreen = new RemoteMeterPopupSetTargetScreen(mContext, AllLayout, wpapi, OPERATION_MODE);
					super.setCurrentScreen(remoteMeterPopupSetTargetScreen);
					break;
				case 23000:
					remoteMeterPopupGraph = new RemoteMeterPopupGraph(mContext, AllLayout, wpapi, OPERATION_MODE);
					super.setCurrentScreen(remoteMeterPopupGraph);
					break;
				case 50100: 
					popupSmartDistributionWarning = new PopupSmartDistributionWarning(mContext, AllLayout, wpapi, OPERATION_MODE);
					super.setCurrentScreen(popupSmartDistributionWarning);
					break;
				case 54000: 
					popupSmartLightRoom = new PopupSmartLightRoom(mContext, AllLayout, wpapi, OPERATION_MODE);
					super.setCurrentScreen(popupSmartLightRoom);
					break;
				case 52000: 
					popupSmartConcentRoom = new PopupSmartConcentRoom(mContext, AllLayout, wpapi, OPERATION_MODE);
					super.setCurrentScreen(popupSmartConcentRoom);
					break;
				case 42000:
					energyPopupScreen = new EnergyPopupScreen(mContext, AllLayout, wpapi, OPERATION_MODE);
					super.setCurrentScreen(energyPopupScreen);
					break;
				default:
					Log.e(TAG, "[Error] setChangeLayout - OnlyRemove Input ID Not found!!!");
					return false;
			} 
		} catch (Exception e){
			// A constructor failure leaves no screen marked as current.
			Log.e(TAG, "[ExceptionError] - setChangeScreen->Screen Create : "+e);e.printStackTrace();
			mCurrentScreenId = -1;
			return false;
		}
		

		//---------------------------------------------------------------------------------------------------------------------------
		//--- Style Application
		//---------------------------------------------------------------------------------------------------------------------------
		if(mCurrentStyle != FinalLayoutID){
			int StyleWidth = 0;
			int StyleHeight = 0;
			// The popup size comes from Common in default units and is scaled. Both sides must be
			// positive, or the change fails before the timer and mCurrentScreenId are updated.
			StyleWidth = WpadScale.getWidth(Common.getPopupScreenSize_W(FinalLayoutID));
			StyleHeight = WpadScale.getHeight(Common.getPopupScreenSize_H(FinalLayoutID));

			if((StyleWidth > 0) && (StyleHeight > 0)){
				RelativeLayout.LayoutParams relativeLayoutParam = new RelativeLayout.LayoutParams(StyleWidth, StyleHeight);
				AllLayout.setLayoutParams(relativeLayoutParam);
				// The content view and window size are set only here, when the style changes.
				setContentView(AllLayout);
				
				super.WindowReSize(StyleWidth, StyleHeight, false);
				mCurrentStyle = FinalLayoutID;
			}else{
				Log.e(TAG, "[Error] Style  UnDefined !!!");
				return false;
			}
		}		
		
		//---------------------------------------------------------------------------------------------------------------------------
		//--- Work Finish Timer
		//---------------------------------------------------------------------------------------------------------------------------
		super.setFinishTimerCreate(30);
		
		// Set after the finish timer is restarted with 30, so this id only records screens that
		// were fully set up.
		mCurrentScreenId = NextLayoutId;
		
		return true;
	}

	//======================================================================================================================
	// WallPad API - Inner Class
	//----------------------------------------------------------------------------------------------------------------------
	// Polls the API connection until it is up, then shows the requested screen
	protected Handler mWallPadApiCheckHandler = new Handler(){
		// Message 0 polls the connection and message 1 shows the screen; a null API stops the
		// polling.
		public void handleMessage(Message msg1) {
			if(msg1.what == 0){
				if(wpapi == null) return;
				// 1000/100 is 10 ms. When connected, message 1 follows; otherwise the poll
				// repeats, until the connection is up or onDestroy clears the messages.
				if(wpapi.Check_Connect() == true){
					mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 1000/100);//10ms
				}else{
					mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 1000/100);//10ms
				}
			}else if(msg1.what == 1){
				// The result is ignored, so unlike in sample mode a failed change here does not
				// finish the activity.
				setChangeScreen(mTempCurrentScreenId, false);
			}

		}
	};

}
