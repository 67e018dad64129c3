/*
 * Hosts one manual screen chosen by the "ScreenId" intent extra, sized by scaling a single
 * RelativeLayout to the configured manual size. onCreate reads room counts and strings from the
 * intent. In mode 0 it then polls the WallPadAPI connection every 10 ms through
 * mWallPadApiCheckHandler and builds the screen once that connection is up. setChangeScreen is the
 * one path that tears down the previous screen and creates the next, and it refuses to run until
 * mCreateComplete is set. Context and create state live in statics, which onDestroy clears only
 * while they still belong to this instance.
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
import kr.co.evnoto.wallpadenergyctrl.screen.manual.HEMS_MANUAL;
import kr.co.evnoto.wallpadenergyctrl.screen.manual.RemoteMeter_MANUAL;
import kr.co.evnoto.wallpadenergyctrl.screen.manual.SmartConcentPop_MANUAL;
import kr.co.evnoto.wallpadenergyctrl.screen.manual.SmartConcent_MANUAL;
import kr.co.evnoto.wallpadenergyctrl.screen.manual.SmartDist_MANUAL;
import kr.co.evnoto.wallpadenergyctrl.screen.manual.SmartLightPop_MANUAL;
import kr.co.evnoto.wallpadenergyctrl.screen.manual.SmartLight_MANUAL;
import kr.co.evnoto.wallpadsupport.WpadActivity;
import kr.co.evnoto.wallpadsupport.WpadScale;

public class ManualActivity extends WpadActivity {
	final static String TAG = "ManualActivity";
	
	private static Context mContext;
	public static Context getContext() {
		return mContext;
	}
	
	/**
	 * Gate for setChangeScreen: it becomes true only after onCreate accepts a non-negative
	 * ScreenId, so screen changes requested before that, or after a reset, are rejected.
	 */
	private static boolean mCreateComplete;
	protected static boolean getCreateComplete() {
		return mCreateComplete;
	}
	
	private WallPadAPI wpapi = null;
	private WallpadStatusData wdb = null;

	/**
	 * 0 creates wpapi and defers the first screen until it connects; 1 skips wpapi and builds the
	 * screen directly in onCreate.
	 */
	private int OPERATION_MODE = 0;
	
	/**
	 * -1 means no screen is recorded; it is updated only after a screen is built and sized
	 * successfully.
	 */
	private int mCurrentScreenId = -1;
	/**
	 * Holds the requested ScreenId while the handler waits for wpapi to connect.
	 */
	private int mTempCurrentScreenId = -1;
	
	public String HeatData_Str = "";
	public String HeatPop_Str = "";
	public String EtcLiving_Str = "";
	public String EtcMulti_Str = "";
	public String EtcMultiPop_Str = "";
	public String VentiData_Str = "";
	public String VentiPopData_Str = "";
	public String ElecRangeData_Str = "";
	public String Concent_Str = "";
	public String ConcentPop_Str = "";
	public int SmartLightRoomCount = 1;
	public int SmartConcentRoomCount = 1;
	public int SmartLightPopLightCount = 1;
	public int SmartConcentPopLightCount = 1;
	
	HEMS_MANUAL hems_manual;
	RemoteMeter_MANUAL remoteMeter_manual;
	SmartConcent_MANUAL smartConcent_manual;
	SmartConcentPop_MANUAL smartConcentPop_manual;
	SmartDist_MANUAL smartDist_manual;
	SmartLight_MANUAL smartLight_manual;
	SmartLightPop_MANUAL smartLightPop_manual;
	public RelativeLayout AllLayout;
	
	/**
	 * Resets the shared statics and detaches all views; called at the start of onCreate so values
	 * left by an earlier instance do not carry over.
	 */
	private void setStaticVariablesInit() {
		mContext = null;
		mCreateComplete = false;

		if ( AllLayout != null ) {
			AllLayout.removeAllViews();
			AllLayout = null;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "[ManualActivity] START!!!!");
		super.onCreate(savedInstanceState);
		
		MainActivity.mManualActivity = this;
		setStaticVariablesInit();
		mContext = this;
		
		if ( OPERATION_MODE == 0 ) {
			Log.d(TAG, "OPERATION_MODE = MODE_NORMAL");
			wpapi = new WallPadAPI( this );
			
		} else if ( OPERATION_MODE == 1 ) {
			Log.d(TAG, "OPERATION_MODE = MODE_BUSINESS_SAMPLE");
		}
		
		// 월패드디바이스 관리용
		try {
			wdb = new WallpadStatusData( this );
		} catch (Exception e1) {
			Log.e(TAG, "[Error] - WallpadStatusData Create : " + e1);
		}
		
		this.AllLayout = new RelativeLayout(this);
		super.setAllLayoutRegistration( AllLayout );
		
		Intent intent = getIntent();
		int iScreenId = intent.getIntExtra("ScreenId", -1);
		SmartLightRoomCount = intent.getIntExtra("SmartLightInfo", 1);
		SmartConcentRoomCount = intent.getIntExtra("SmartConcentInfo", 0);
		SmartLightPopLightCount = intent.getIntExtra("SmartLightPopInfo", 1);
		SmartConcentPopLightCount = intent.getIntExtra("SmartConcentPopInfo", 1);
		// getStringExtra returns null for a missing key, so each of these strings can be null
		// rather than keeping its field initializer.
		HeatData_Str = intent.getStringExtra("HeatInfo");
		HeatPop_Str = intent.getStringExtra("HeatPopInfo");
		EtcLiving_Str = intent.getStringExtra("EtcLivingInfo");
		EtcMulti_Str = intent.getStringExtra("EtcMultiInfo");
		EtcMultiPop_Str = intent.getStringExtra("EtcMultiPopInfo");
		VentiData_Str = intent.getStringExtra("VentiInfo");
		VentiPopData_Str = intent.getStringExtra("VentiPopInfo");
		ElecRangeData_Str = intent.getStringExtra("ElecRangeInfo");
		Concent_Str = intent.getStringExtra("ConcentInfo");
		ConcentPop_Str = intent.getStringExtra("ConcentPopInfo");
		
		Log.d(TAG, "ScreenId = " + iScreenId);
		// A negative id, including the -1 default when the extra is absent, finishes the activity
		// without building anything.
		if ( iScreenId < 0 ) {
			Log.e(TAG, "[Error] ScreenId Out of range (" + iScreenId + ")");
			finish();
			
		} else {
			// Must be set before the first setChangeScreen call, which otherwise returns false
			// immediately.
			mCreateComplete = true;

			if ( OPERATION_MODE == 0 ) {
				Log.d(TAG, "[setChangeScreen] OPERATION_MODE == Common.MODE_NORMAL");
				mTempCurrentScreenId = iScreenId;
				mWallPadApiCheckHandler.sendEmptyMessage(0);
				
			} else {
				if ( setChangeScreen( iScreenId, false ) == false ) {
					Log.e(TAG, "[Error] setChangeScreen false...");
					finish();
				}
			}
		}
	}

	// wpapi 상태 체크 및 화면 초기화 (최초1회)
	protected Handler mWallPadApiCheckHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 0 calls Check_Connect and reposts itself after 10 ms until it reports true,
			// then posts message 1, which builds the stored screen. If wpapi is null, the poll
			// simply stops and no screen is built.
			if (msg.what == 0) {
				if ( wpapi != null ) {
					if ( wpapi.Check_Connect() )
						mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 10);
					else
						mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10);
				}
			} else if ( msg.what == 1 ) {
				setChangeScreen( mTempCurrentScreenId, false );
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Pending poll messages are dropped first so a delayed message 1 cannot build a screen
		// during teardown.
		mWallPadApiCheckHandler.removeCallbacksAndMessages(null);
		// Must run before setStaticVariablesInit, which clears mCreateComplete and nulls
		// AllLayout; after that reset setChangeScreen would return early without removing the
		// views.
		setChangeScreen( mCurrentScreenId, true );
		// If a newer instance has already replaced mContext, its static state is left intact.
		if ( mContext == this ) setStaticVariablesInit();
		MainActivity.setManualActivityRun( false );
		PopupActivity.setManualActivityRun( false );
		if ( wdb != null ) wdb.closeDB();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// wpapi is created only in mode 0, so both lifecycle forwards check it for null.
		if ( wpapi != null )
			wpapi.Resume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if ( wpapi != null )
			wpapi.Pause();
	}
	
	@Override
	protected void onBrReceive(Intent intent) {
		super.onBrReceive(intent);
		Log.d(TAG, "Receive alert BR " + intent.getAction());
	}

	/**
	 * Touch Event
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	@Override
	protected void onTouchEvent(View v, MotionEvent event) {
		super.onTouchEvent(v, event);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Key Event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG, "onKeyDown -  / keyCode : " + keyCode + " / Action : " + event.getAction());
		return super.onKeyDown(keyCode, event);
	}
	

	@Override
	protected boolean onChangeScreen( int screenId ) {
		super.onChangeScreen( screenId );
		// Returns whether the requested screen was built and sized.
		return setChangeScreen( screenId, false );
	}
	
	private boolean setChangeScreen( int nextScreenId, boolean bOnlyRemove ) {
		Log.d(TAG, "setChangeLayout - CurrentScreenId : " + mCurrentScreenId + " / NextLayoutId : " + nextScreenId + " / OnlyRemove : " + bOnlyRemove);

		if ( getCreateComplete() == false ) {
			Log.w(TAG, "[setChangeScreen] setChangeLayout - CreateComplete is false !!!");
			return false;
		}
		
		// Views are removed only when a positive id was recorded, so the first call after
		// onCreate, with id -1, removes nothing.
		if ( mCurrentScreenId > 0 ) {
			AllLayout.removeAllViews();
			super.setCurrentScreen(null);	
		}
		
		// bOnlyRemove 이면 이전 화면 삭제만 한다.
		if ( bOnlyRemove == true ) {
			return true;
		}
			
		// 해당 화면 생성
		try {
			Log.d(TAG, "[setChangeScreen] screenId: " + nextScreenId);
			// Ids outside these seven cases build nothing, but the code below still sizes the
			// layout and records the id.
			switch( nextScreenId ) {
				case 52000 :				//업무 매뉴얼(HEMS)
					super.setCurrentScreen( hems_manual  = new HEMS_MANUAL( mContext, AllLayout, wpapi ) );
					break;	
				case 51000 :		//업무 매뉴얼(원격검침)		
					super.setCurrentScreen( remoteMeter_manual  = new RemoteMeter_MANUAL( mContext, AllLayout, wpapi ) );
					break;
				case 55000 :		//업무 매뉴얼(스마트콘센트)
					super.setCurrentScreen( smartConcent_manual  = new SmartConcent_MANUAL( mContext, AllLayout, wpapi, SmartConcentRoomCount ) );
					break;
				case 55500 :		//업무 매뉴얼(스마트콘센트 세부)
					super.setCurrentScreen( smartConcentPop_manual  = new SmartConcentPop_MANUAL( mContext, AllLayout, wpapi, SmartConcentPopLightCount ) );
					break;
				case 53000 :			//업무 매뉴얼(스마트난방(분배기))
					super.setCurrentScreen( smartDist_manual  = new SmartDist_MANUAL( mContext, AllLayout, wpapi ) );
					break;
				case 54000 :		//업무 매뉴얼(스마트조명)
					super.setCurrentScreen( smartLight_manual  = new SmartLight_MANUAL( mContext, AllLayout, wpapi, SmartLightRoomCount ) );
					break;
				case 54500 :	   //업무 매뉴얼(스마트조명화면 세부)	
					super.setCurrentScreen( smartLightPop_manual  = new SmartLightPop_MANUAL( mContext, AllLayout, wpapi, SmartLightPopLightCount ) );
					break;
			}
		}catch (Exception e) {
			Log.e(TAG, "[Exception] - setChangeScreen->Screen Create: " + e.toString());
			e.printStackTrace();
			// After a failed build no screen is recorded, so the next call skips the view removal.
			mCurrentScreenId = -1;
			return false;
		}
		
		// 화면 SIZE 업데이트
		int nScreenId_W = WpadScale.getWidth( Common.getManualScreenSize_W(0) );
		int nScreenId_H = WpadScale.getHeight( Common.getManualScreenSize_H(0) );
		
		if ( nScreenId_W <= 0 || nScreenId_H <= 0 ) {
			Log.e(TAG, "[Error] Style UnDefined !!! (" + 0 + ")");
			return false;
		}
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( nScreenId_W, nScreenId_H );
		AllLayout.setLayoutParams( params );				// AllLayout을 SIZE에 따라 크기 조절
		// The same AllLayout is set as the content view on every screen change, after its size
		// params have been replaced.
		setContentView( AllLayout );						// AllLayout을 화면에 출력하고
		super.WindowReSize( nScreenId_W, nScreenId_H, false );	// WpadActivity 내장 Scale 함수에 현재 화면 크기 전달
		super.setFinishTimerCreate( 10 );
		// mCurrentScreenId 변경
		mCurrentScreenId = nextScreenId;
		
		return true;
	}
	/**
	 * Returns true only when the device set reports easy-mode UX support and the status data
	 * reports it in use, opening and closing both databases on each call. Any exception yields
	 * false. The local wdb shadows the activity's wdb field, which stays open.
	 */
	public boolean GetEasyModeUXUse() {

		boolean bSupport = false;
		boolean bUse = false;

		try {
			WallpadDeviceSet wdb = new WallpadDeviceSet(mContext);
			bSupport = wdb.Get_EasyModeUX_Support();
			wdb.closeDB();

			// 월패드디바이스 관리용
			WallpadStatusData mWsd = new WallpadStatusData(mContext);
			bUse = mWsd.GetEasyModeUxUse();
			mWsd.closeDB();

			Log.d(TAG, "[GetEasyModeUXUse] bSupport [" + bSupport + "], bUse [" + bUse + "]");

		} catch (Exception e) {
			Log.e(TAG, "[Exception] GetEasyModeUXUse()");
			e.printStackTrace();
			return false;
		}
		// Both flags are already computed, so the non-short-circuit & gives the same result as &&.
		return (bSupport & bUse);
	}
}
