/*
 * Shows an energy screen for a smart distribution panel. It has a total household power figure,
 * three tiles (smart outlets, smart lighting, general outlets) and a bar diagram that joins them,
 * and it switches between instantaneous (NOW) and monthly-accumulated (MONTH) figures. The
 * constructor loads the device APIs when OPERATION_MODE is 0, or fills sample data when it is 1.
 * It then builds the views, restores the saved NOW/MONTH choice and the stored meter baseline,
 * draws once and registers for change broadcasts. Broadcasts, touches and popup results all follow
 * one pattern: updateDevice copies fresh API data into the shared mData holder, then
 * drawDeviceStatus renders mData into the tiles and the total text according to mNowMonth. The
 * general-outlet tile holds a remainder, the real-time meter total minus the values already drawn
 * on the other two tiles, so it has to be drawn after them.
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
import com.braletor.commons.Sdb_DataClasses.DcApuClass;
import com.braletor.commons.Sdb_DataClasses.EnergyControllerClass;
import com.braletor.commons.Sdb_DataClasses.EnergyMeterClass;
import com.braletor.commons.Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE;
import com.braletor.commons.Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS;
import com.braletor.commons.Sdb_DataClasses.IntPowerControllerClass;
import com.braletor.commons.Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS;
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

/**
 * Screen state lives in three places: the loaded device APIs (mSdbAPI, mRealTimeMeterAPI), the
 * device data in mData and the per-tile display state in mSubDeviceView. The draw methods take
 * their device values from mData, so sample mode can run the same draw code with no API loaded.
 */
public class SmartDisPanelScreen_02 extends WpadScreen {
	/** 디버그 로그 Tag */
	private final String TAG = "SmartDisPanelScreen_02";
	/** 디버그 로그 출력 여부 */			
	private final boolean DEBUG_LOG_ON = true;	
	//================================================================================================================
	/** Smart Distribution API */
	private SdbAPI mSdbAPI;
	/** RealTimeMeter API */
	private RealTimeMeterAPI mRealTimeMeterAPI;
	//================================================================================================================
	/** Operation Mode : 0 = MODE_NOMAL / 1 = MODE_BUSINESS_SAMPLE / 그 외 = MODE_UNKNOWN */
	private int OPERATION_MODE = -1;			
	//================================================================================================================
	/** UI - Custom FontSize TXT_POWER_TOTAL */
	private int nFontSize_PowerTotal = 46;
	/** UI - Custom FontSize TXT_POWER_TOTAL_Easymode */
	private int nFontSize_PowerTotal_Easymode = 78;	
	/** UI - Elec Unit W */
	private String strElecUnit_W = "W";
	/** UI - Elec Unit KW */
	private String strElecUnit_KW = "kW";
	//================================================================================================================
	/** UI - MONTH / NOW */
	private String mNowMonth = "";			
	/** UI - 기기 목록 : 스마트콘센트, 스마트조명, 일반전열 */
	private String[] straSubDeviceList		 = new String[] {"스마트콘센트", "스마트조명", "일반전열"};		//CONST
	/** UI - 쉬운모드 기기 목록 (줄바꿈 포함) */
	private String[] straSubDeviceList_Easymode = new String[] {"스마트\n콘센트", "스마트\n조명", "일반전열"};		//CONST
	/** UI - 기기별 X 좌표 */
	private int[] naSubDevicePos_X = new int[] {49,  447, 845};									//CONST
	/** UI - 기기별 Y 좌표 */
	private int nSubDevicePos_Y = 354;															//CONST
	/** UI - 기기별 배경 이미지 (off / on) */
	private int[][] naImgSubDeviceBack = new int[][] {
		{R.drawable.smartdist_bg_big_part_off, R.drawable.smartdist_bg_big_part_off},
		{R.drawable.smartdist_bg_big_part_on, R.drawable.smartdist_bg_big_part_on}
	};	//CONST
	/** UI - 쉬운모드 기기별 배경 이미지 (off / on) */
	private int[][] naImgSubDeviceBack_Easymode = new int[][] {
		{R.drawable.smartdist_bg_part_off_easymode, R.drawable.smartdist_bg_part_off_easymode},
		{R.drawable.smartdist_bg_part_on_easymode, R.drawable.smartdist_bg_part_on_easymode}
	};	//CONST
	//================================================================================================================
	
	/** 월누적 표시의 기준이 되는 실시간 미터 전기 누적값 (DB 저장값) */
	private double dRealtimeMeterElecAcc_Total = 0;
	/** 쉬운모드 사용 여부 */
	boolean bEasyModeUsage = false;
	/** 0: 일반 모드 1: 쉬운 모드 */
	private int UX_MODE = -1;
	/** 총전력 배경 */
	WpadImageView  IMG_BACK_TOTAL;
	/** 기기 목록 하단 바 */
	WpadImageView IMG_SUBDEVICELIST;
	//================================================================================================================
	/** 화면 배경 */
	WpadImageView IMG_BACKGROUND;
	WpadImageView IMG_INSTRUCTION_02;
	/** 현재순간 버튼 */
	WpadImageView BTN_DIAGRAM_CURRENT;
	/** 월누적 버튼 */
	WpadImageView BTN_DIAGRAM_MONTH;
	/** 설명 메시지 이미지 */
	WpadImageView IMG_INSTRUCTION_01;
	/** 설명 메시지 (쉬운모드) */
	WpadTextView TXT_INSTRUCTION_01;	
	/** 전력 총 사용량 표시 */
	WpadTextView TXT_POWER_TOTAL;	
	
	/**
	 * Bar diagram under the tiles. Its onDraw colours itself from each SubDeviceView.bDeviceOnOff,
	 * so ReDraw must follow any change to a tile's on/off state.
	 */
	CurrentBar mCurrentBar;	
	
	//================================================================================================================
	/** SubDeviceView - 배열 */
	private SubDeviceView[] mSubDeviceView = null;
	/** SDB, REALTIME 기기 Data */
	private Data mData = null;		
	//================================================================================================================

	public SmartDisPanelScreen_02(	
			Context context, RelativeLayout layout, 
			WallPadAPI wallpadAPI, int operationMode) {
		// The base screen keeps the layout; getLayout() and ViewRegistration below place every
		// view of this screen into it.
		super(context, layout);	
		
		// One try covers the whole constructor. An exception is only logged, and the views,
		// mSubDeviceView and mCurrentBar created after the failing step stay null; the later
		// methods catch their own exceptions instead of checking for this.
		try {
			Log.d(TAG, "[START - Screen] --------------------------------------------");
			
			// [Data] 클래스 초기화
			DebugLogOutput("[Create] - Step1 : Data Create");
			// OPERATION_MODE must be set before any load, because loadDeviceAPI returns -1 unless
			// it is 0 and every draw method skips its null checks when it is 1.
			OPERATION_MODE = operationMode;
			// mData is created before the switch below, because both the update calls and
			// Sample_DataDefaultSetting write into it.
			mData = new Data();	
			
			// UX_MODE ends up 0 (normal) or 1 (easy). SubDeviceView uses it as an array index for
			// the general-outlet tile's image and height, so it must be set before the tiles are
			// built.
			UX_MODE = 0;
			bEasyModeUsage = ((MainActivity) context).GetEasyModeUXUse();
			if(bEasyModeUsage)
				UX_MODE = 1;		
			Log.d(TAG, "[SmartDistributionScreen] bEasyModeUse ["+ bEasyModeUsage +"], UX_MODE ["+ UX_MODE +"]");
			
			// wallpadAPI 로드 및 업데이트
			DebugLogOutput("[Create] - Step2 : Device API Load & Update");
			// Mode 0 loads and refreshes the real APIs and mode 1 fills sample data. Any other
			// value leaves mData at its defaults with no API loaded, so each draw method later
			// logs its null check and skips drawing.
			switch(OPERATION_MODE) {
				case 0:
					DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
					// Smart distribution Load
					if(loadDeviceAPI(wallpadAPI, DEV_KIND.SMART_DISTRIBUTION) >= 0)
					{
						// Energy Meter & 통합전력컨트롤러 초기 갱신
						updateDevice(false, DEV_KIND.ENERGY_METER, DEV_KIND.ALL);
						// Both calls pass DEV_KIND.ALL (-1) as the byte index. For the energy
						// meter, that index takes the branch in updateDevice_SmartDistribution
						// that copies both the living-room meter and the other-room meters. A
						// failed refresh only returns a negative code, so mData keeps what it had
						// and the first draw logs and skips.
						updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, DEV_KIND.ALL);
					}
						
					// RealTimeMeter Load
					if(loadDeviceAPI(wallpadAPI, DEV_KIND.REALTIMEMETER) >= 0)
					{
						// RealTimeMeter 초기 갱신
						updateDevice(false, DEV_KIND.REALTIMEMETER, (byte) 0);
					}
					// Only the SMART_DISTRIBUTION load gates the two panel refreshes above and
					// only the REALTIMEMETER load gates the meter refresh, so either device can
					// work while the other is missing.
					break;
				// Sample mode loads no API, so mSdbAPI and mRealTimeMeterAPI stay null. Later,
				// touches and popup results change circuit states directly in mData instead of
				// calling SetCircuitOnOff.
				case 1:
					DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");					
					
					//데이터를 임시로 채워준다.
					Sample_DataDefaultSetting();
					
					break;
				default:
					// An unknown mode loads nothing and registers no broadcast receiver, so the
					// screen shows only its initial zero values.
					DebugLogOutput("OPERATION_MODE = MODE_UNKNOWN");
					break;
			}	
			
			// Field Create (이미지 및 TextView)
			DebugLogOutput("[Create] - Step3 : Image Create");

			//배경 이미지
			IMG_BACKGROUND    	= new WpadImageView(context, 0, 1280, 690,  R.drawable.bg_body, 0, 50100);
			// The last argument of each WpadImageView / WpadTextView is the view id. onTouchEvent
			// dispatches on these ids, e.g. 50250 and 50260 for the two diagram buttons built
			// below.
			ViewRegistration(layout, IMG_BACKGROUND,		Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));
				
			//현재순간 / 월누적 버튼 이미지 (normal / selected)
			int[] btnOnOffImgSet_NOW   = {R.drawable.btn_now_normal, R.drawable.btn_now_normal};
			// Each set repeats one drawable twice. drawSelectedDisplayInfoType shows the rear
			// image on the chosen button and the front image on the other, so the second set
			// passed to a button is its chosen look.
			int[] btnOnOffImgSet_NOW_SLC   = {R.drawable.btn_now_selected, R.drawable.btn_now_selected};
			int[] btnOnOffImgSet_NOW_EASYMODE   = {R.drawable.btn_now_normal_easymode, R.drawable.btn_now_normal_easymode};
			int[] btnOnOffImgSet_NOW_EASYMODE_SLC   = {R.drawable.btn_now_selected_easymode, R.drawable.btn_now_selected_easymode};
		
			int[] btnOnOffImgSet_MONTH = {R.drawable.btn_month_normal, R.drawable.btn_month_normal};
			int[] btnOnOffImgSet_MONTH_SLC = {R.drawable.btn_month_selected, R.drawable.btn_month_selected};
			int[] btnOnOffImgSet_MONTH_EASYMDOE = {R.drawable.btn_month_normal_easymode, R.drawable.btn_month_normal_easymode};
			int[] btnOnOffImgSet_MONTH_EASYMODE_SLC = {R.drawable.btn_month_selected_easymode, R.drawable.btn_month_selected_easymode};
			
			// Easy mode uses larger views and a text instruction instead of an image, and creates
			// no IMG_SUBDEVICELIST. In easy mode IMG_SUBDEVICELIST and IMG_INSTRUCTION_01 stay
			// null; in normal mode TXT_INSTRUCTION_01 stays null.
			if(bEasyModeUsage) {
				//총전력 배경
				IMG_BACK_TOTAL = new WpadImageView(context, 0, 		380, 151,  R.drawable.bg_ourhome, 0, 50101);
				ViewRegistration(layout, IMG_BACK_TOTAL,			Common.ImgPosion.GetX(450), Common.ImgPosion.GetY(110));
						
				//현재순간 버튼
				BTN_DIAGRAM_CURRENT = new WpadImageView(getContext(), 1, 145, 80, btnOnOffImgSet_NOW_EASYMODE, btnOnOffImgSet_NOW_EASYMODE_SLC, 50250);
				// The ids 50250 and 50260 given to the two buttons must stay in step with the ids
				// onTouchEvent checks.
				ViewRegistration(getLayout(), BTN_DIAGRAM_CURRENT, 	Common.ImgPosion.GetX(940), Common.ImgPosion.GetY(626));
				
				//월누적 버튼
				BTN_DIAGRAM_MONTH = new WpadImageView(getContext(), 1, 145, 80, btnOnOffImgSet_MONTH_EASYMDOE, btnOnOffImgSet_MONTH_EASYMODE_SLC, 50260);
				ViewRegistration(getLayout(), BTN_DIAGRAM_MONTH, 	Common.ImgPosion.GetX(1085), Common.ImgPosion.GetY(626));
						
				//설명메시지
				TXT_INSTRUCTION_01  = new WpadTextView(context, false, 569,  80,  5,  Color.parseColor("#969696"),  20,  false,  50351);
				ViewRegistration(layout, TXT_INSTRUCTION_01,		Common.ImgPosion.GetX(663), Common.ImgPosion.GetY(723));
				TXT_INSTRUCTION_01.setText("* 표기되는 전력 사용량은 참고용이며,\n기기 상타에 따라 값이 일치하지 않을 수 있습니다.\n월누적 사용량 1000Wh 이상인 경우, KWh로 표기됩니다.");
						
				//총전력 위치 및 객체
				TXT_POWER_TOTAL 	= new WpadTextView(context, false,  378,  95,   17,  Color.WHITE,  nFontSize_PowerTotal_Easymode,  true,  50350);
				ViewRegistration(layout,   TXT_POWER_TOTAL,			Common.ImgPosion.GetX(451), Common.ImgPosion.GetY(147));
				// Placeholder until the first drawDeviceStatus writes the real total; the later
				// draws use " W" with a space.
				TXT_POWER_TOTAL.setText("0"+ strElecUnit_W);
			}
			else
			{
				//총전력 배경
				IMG_BACK_TOTAL = new WpadImageView(context, 0, 		300, 122,  R.drawable.bg_ourhome, 0, 50101);
				ViewRegistration(layout, IMG_BACK_TOTAL,			Common.ImgPosion.GetX(490), Common.ImgPosion.GetY(110));
				
				//기기 목록 하단 바
				IMG_SUBDEVICELIST 	= new WpadImageView(context, 0, 	1100,  110, R.drawable.bg_big_sublist, 0, 50102);
				ViewRegistration(layout, IMG_SUBDEVICELIST,			Common.ImgPosion.GetX(94), Common.ImgPosion.GetY(501));
				
				//현재순간 버튼
				BTN_DIAGRAM_CURRENT = new WpadImageView(getContext(), 1, 114, 60, btnOnOffImgSet_NOW, btnOnOffImgSet_NOW_SLC, 50250);
				ViewRegistration(getLayout(), BTN_DIAGRAM_CURRENT, 	Common.ImgPosion.GetX(989), Common.ImgPosion.GetY(666));
				
				//월누적 버튼
				BTN_DIAGRAM_MONTH = new WpadImageView(getContext(), 1, 114, 60, btnOnOffImgSet_MONTH, btnOnOffImgSet_MONTH_SLC, 50260);
				ViewRegistration(getLayout(), BTN_DIAGRAM_MONTH, 	Common.ImgPosion.GetX(1103), Common.ImgPosion.GetY(666));
				
				//설명메시지
				IMG_INSTRUCTION_01  	= new WpadImageView(context, 0, 	569,  35, 	R.drawable.ment_warning, 0, 50103);
				ViewRegistration(layout, IMG_INSTRUCTION_01,		Common.ImgPosion.GetX(661), Common.ImgPosion.GetY(736));
				
				//총전력 위치 및 객체
				TXT_POWER_TOTAL 	= new WpadTextView(context, false,  298,  54,   17,  Color.WHITE,  nFontSize_PowerTotal,  true,  50350);
				ViewRegistration(layout,   TXT_POWER_TOTAL,			Common.ImgPosion.GetX(491), Common.ImgPosion.GetY(157));
				TXT_POWER_TOTAL.setText("0"+ strElecUnit_W);
			}
			
			// SubDeviceView - 초기화
			mSubDeviceView = new SubDeviceView[straSubDeviceList.length];
			// Tile index i is fixed by position in straSubDeviceList: 0 is smart outlets, 1 smart
			// lighting, 2 general outlets. The draw methods and the touch ids (50110+i) rely on
			// this order. Each SubDeviceView registers its own views, and tile 2 reads mSdbAPI and
			// mRealTimeMeterAPI, so it must be built after the API load above.
			for(int i = 0; i < straSubDeviceList.length; i++)
			{
				mSubDeviceView[i] = new SubDeviceView(naSubDevicePos_X[i], nSubDevicePos_Y, i, straSubDeviceList[i]);
			}

			//mCurrentBar 객체 생성
			mCurrentBar = new CurrentBar(getContext());
			// Added with addView rather than ViewRegistration. It is created after mSubDeviceView
			// because its onDraw reads every tile.
			getLayout().addView(mCurrentBar);
			
			//로딩 바
			WpadImageView IMG_BACK_PROGRESS_BAR  	= new WpadImageView(getContext(), 0, 	260,  80, 	R.drawable.progressbar, R.drawable.progressbar, 50150);
			ViewRegistration(getLayout(), IMG_BACK_PROGRESS_BAR, 		 Common.ImgPosion.GetX(250), Common.ImgPosion.GetY(250));
		
			// 저장된 NOW / MONTH 선택값 로드
			DebugLogOutput("[Create] - Step4 : Now | Month Image Create");			
			{
				// Restores the saved NOW/MONTH selection and closes the database straight away. If
				// the stored text is neither "NOW" nor "MONTH", both buttons stay as built and
				// every draw method matches no branch, so no values are drawn.
				WallpadStatusData tsd = new WallpadStatusData(getContext());
				String strDisplayInfoType = tsd.GetNowMonthSelect();
				tsd.closeDB();
				
				Log.i(TAG, "[Create] strDisplayInfoType ["+ strDisplayInfoType +"]");
				mNowMonth = strDisplayInfoType;
			}
			
			// The stored baseline must be loaded before the first draw, because the MONTH total
			// subtracts it from the live accumulated value.
			getRealTimeMeter_ElecAcc();
			
			//mNowMonth 값에 따른 버튼 상태 표시
			drawSelectedDisplayInfoType(); 
			
			// 데이터를 Screen에 반영 (UPDATE 제외 Draw만 수행)
			DebugLogOutput("[Create] - Step5 : Input Data & Draw");	
			// Draws from what is already in mData and does not refresh the devices. Under ALL the
			// tiles are drawn in an order that lets the remainder tile use the other tiles' fresh
			// values.
			drawDeviceStatus(DEV_KIND.ALL);
			
			// BR 설정
			DebugLogOutput("[Create] - Step7 : BR Setting");
			// Only mode 0 registers for broadcasts. onClose unregisters just the APIs that are
			// non-null, which mirrors this.
			switch(OPERATION_MODE) {
				case 0:
					// The return codes are ignored here. An API that failed to load makes
					// registerDeviceBR return -1, and the screen then simply gets no change
					// broadcasts for that device.
					registerDeviceBR(true, DEV_KIND.SMART_DISTRIBUTION);
					registerDeviceBR(true, DEV_KIND.REALTIMEMETER);
	
					break;
				default:
					break;
			}
		} catch(Exception e) {
			Log.e(TAG, "[Exception] SmartDistributionScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode)");
			e.printStackTrace();
		}
	}
	
	// Debug Log 출력
	private void DebugLogOutput(String msg) {
		// DEBUG_LOG_ON is a final true constant, so every DebugLogOutput message goes to Log.d.
		if(DEBUG_LOG_ON)
		{
			Log.d(TAG, msg);
		}
	}

	//### 입력 : nothing
	//### 출력 : nothing
	//### DB에 저장된 실시간 미터 전기 누적값 로드 (월누적용)
	public void getRealTimeMeter_ElecAcc()
	{
		try{
			WallpadStatusData tsd = new WallpadStatusData(getContext());
			
			// The stored accumulated value is the reference for the MONTH view.
			// drawDeviceStatus_RealTimeMeter subtracts it from the live Acc (kWh) and multiplies
			// by 1000: stored 3800.0 and live 3800.5 give 500 Wh. If the read throws, the field
			// keeps its previous value, which is 0 when the screen is built.
			dRealtimeMeterElecAcc_Total = tsd.Get_RealTimeMeter_ElecAcc();
			tsd.closeDB();
			
			Log.i(TAG, "[getRealTimeMeter_ElecAcc] dRealtimeMeterElecAcc_Total ["+ dRealtimeMeterElecAcc_Total +"]");
			
		}catch(Exception e)
		{
			Log.e(TAG, "[Exception] getRealTimeMeter_ElecAcc()");
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onClose() {
		// The base class close runs first, then each device API that loaded is unregistered.
		super.onClose();
		
		// Each unregister goes through registerDeviceBR, which also removes the action filter
		// added at registration.
		try{
			// 해당 스크린이 파기될때, BR 수신을 해지 시킨다.
			if(mSdbAPI != null)
			{
				registerDeviceBR(false, DEV_KIND.SMART_DISTRIBUTION);
			}
			
			if(mRealTimeMeterAPI != null)
			{
				registerDeviceBR(false, DEV_KIND.REALTIMEMETER);
			}
			
			Log.i(TAG, "[END   - Screen] ********************************************");
		}catch(Exception e)
		{
			Log.e(TAG, "[Exception] onClose()");
			e.printStackTrace();
		}
	}
	
	/**
	 * Result of the confirmation popup that onTouchEvent starts with code 50100 for a tile that is
	 * already on. With OK set, the chosen part's circuit is switched off, through the API in mode
	 * 0 or by editing sample data in mode 1. Then the bar and the lighting tile are redrawn, and a
	 * full draw follows whether or not OK was set.
	 */
	@Override protected void onPopupResult(Intent data) {
		DebugLogOutput("[[[[ onPopupResult ]]]]");
		
		//Screen 구분
		if(data != null && data.getIntExtra("SCREEN", -1) == 50100)
		{
			// Defaults to -1 when the extra is missing, which none of the branches below match, so
			// only the redraws run.
			int nSelectedPartIndex = data.getIntExtra("PART", -1);
					
			boolean bResult = data.getBooleanExtra("OK", false);	
			if(bResult)
			{
				//전기히터
				if(nSelectedPartIndex == 2)
				{
					//전기히터 OFF
					switch(OPERATION_MODE)
					{
						case 0:							
							// A result of 0 or more counts as success. A failure plays sound 102,
							// the sound used on every failure branch in this class.
							if(mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.ELEC_HEAT, false) >= 0) {
								DebugLogOutput("[onPopupResult] - ELEC_HEAT OFF : SUCCESS");
							}
							else
							{
								DebugLogOutput("[onPopupResult] - ELEC_HEAT OFF : FAIL");
								Sound().Play(102);
							}
							
							// The controller is refreshed with index 0 whether or not the command
							// succeeded, so the next draw shows the circuit's actual state rather
							// than the requested one.
							updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte) 0);
													
							break;
						case 1:
							//데이터 변경 및 ReDraw
							mData.IntPowerController.Data.Circuit[0].Status = CIRCUIT_STATUS.Off;
							mSubDeviceView[nSelectedPartIndex].drawSubDeviceStatus(false);
								
							break;
						default:
							break;
					}
				}
				//에어콘
				else if(nSelectedPartIndex == 3)
				{
					switch(OPERATION_MODE)
					{
						case 0:
							
							// AIRCON_OUT is switched only after AIRCON_IN succeeds. A failure on
							// AIRCON_OUT is only logged and plays no sound.
							if(mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_IN, false) >= 0) {
								DebugLogOutput("[onPopupResult] - AIRCON_IN OFF : SUCCESS");
								if(mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_OUT, false) >= 0){
									DebugLogOutput("[onPopupResult] - AIRCON_OUT OFF : SUCCESS");
								}
								else
								{
									DebugLogOutput("[onPopupResult] - AIRCON_OUT OFF : FAIL");
								}
							}
							else{
								DebugLogOutput("[onPopupResult] - AIRCON_IN OFF : FAIL");
								Sound().Play(102);
							}																	
							
							// Refreshes the controller after the air-conditioner commands,
							// whatever their outcome.
							updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte) 0);
							
							break;
						case 1:
							//데이터 변경 및 ReDraw
							mData.IntPowerController.Data.Circuit[2].Status = CIRCUIT_STATUS.Off;
							mData.IntPowerController.Data.Circuit[3].Status = CIRCUIT_STATUS.Off;
							mSubDeviceView[nSelectedPartIndex].drawSubDeviceStatus(false);
							
							break;
							
						default:
							break;
					}
				}
				//빨래
				else if(nSelectedPartIndex == 4)
				{					
					switch(OPERATION_MODE)
					{
						case 0:
							//빨래 OFF
							if(mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.BATH_WASHER, false) >= 0) {
								DebugLogOutput("[onPopupResult] - BATH_WASHER OFF : SUCCESS");
							}
							else
							{
								DebugLogOutput("[onPopupResult] - BATH_WASHER OFF : FAIL");
								Sound().Play(102);
							}
							
							// Refreshes the controller after the washer command, whatever its
							// outcome.
							updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte) 0);
							
							break;
						case 1:
							//데이터 변경 및 ReDraw
							mData.IntPowerController.Data.Circuit[1].Status = CIRCUIT_STATUS.Off;
							mSubDeviceView[nSelectedPartIndex].drawSubDeviceStatus(false);
							
							break;
						default:
							break;
					}
				}

				//현황판 업데이트(On/Off 상태)
				mCurrentBar.ReDraw();
				
				//LED 관련 처리를 위해서
				drawDeviceStatus(DEV_KIND.INTEGRATEDPOWER_CONTROLLER);
			}
			else
			{
				// Cancel changes nothing, but the full draw below still runs.
				DebugLogOutput("[PopupResult] - CANEL : Do Nothing");
			}
			
			//UPDATE 제외 Draw만 수행
			drawDeviceStatus(DEV_KIND.ALL);
		}
	}
	
	@Override
	protected void onBrReceive(Intent intent) {
		// Only the two actions added by registerDeviceBR reach this screen. Each must match the
		// strBR text there exactly.
		super.onBrReceive(intent);
		
		String strAction = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + strAction);
		
		if(strAction.equals("kr.co.evnoto.wallpadenergyctrl.BR_SMARTDISTRIBUTION(50000)"))
		{
			DebugLogOutput("[onBrReceive] - BR_SMARTDISTRIBUTION");

			//업데이트 수행
			updateDevice(false, DEV_KIND.ENERGY_METER, DEV_KIND.ALL);	
			// Both panel parts are refreshed with index -1 (all meters) before anything is drawn.
			// ReDraw only schedules onDraw, so the tile states set by drawDeviceStatus below are
			// the ones the bar paints.
			updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, DEV_KIND.ALL);	
			
			//현황판 업데이트(On/Off 상태)
			mCurrentBar.ReDraw();
			
			//화면 갱신
			drawDeviceStatus(DEV_KIND.ALL);
		}
		else if(strAction.equals("kr.co.evnoto.wallpadenergyctrl.BR_REALTIMEMETER(50000)"))
		{
			DebugLogOutput("[onBrReceive] - BR_REALTIMEMETER");
			//업데이트 수행 
			updateDevice(false, DEV_KIND.REALTIMEMETER, (byte) 0);			
			
			//화면 갱신
			drawDeviceStatus(DEV_KIND.REALTIMEMETER);
		}
	}
		
	//### 입력 : nothing
	//### 출력 : nothing
	//### mNowMonth 값에 따른 현재순간 / 월누적 버튼 이미지 표시
	//### 생성시 / mNowMonth 값 변경시 수행
	private void drawSelectedDisplayInfoType() {
		
		try {
			// The chosen mode's button shows its rear (selected) image and the other button its
			// front image. Any other value leaves both buttons unchanged.
			if(mNowMonth.equals("NOW"))
			{
				DebugLogOutput("[drawSelectedDisplayInfoType] NOW");
				BTN_DIAGRAM_CURRENT.setButtonRearImage();
				BTN_DIAGRAM_MONTH.setButtonFrontImage();
			}
			else if(mNowMonth.equals("MONTH"))
			{
				DebugLogOutput("[drawSelectedDisplayInfoType] MONTH");
				BTN_DIAGRAM_CURRENT.setButtonFrontImage();
				BTN_DIAGRAM_MONTH.setButtonRearImage();
			}
		}catch(Exception e) {
			Log.e(TAG, "[Exception] drawSelectedDisplayInfoType()");
			e.printStackTrace();
		}
	}
	
	//### 입력 : devType 정의된 Draw 대상(DEV_KIND.XXX)
	//### 출력 : nothing
	//### 각 디바이스 정보에 따른 Screen ReDraw 처리함수, 변경사항 발생 Popup / BR 수신시 사용함
	public void drawDeviceStatus(int nDeviceType) {
		
		try {
			DebugLogOutput("[drawDeviceStatus] nDeviceType [" + nDeviceType + "]");
			
			// The order matters: tile 0 (energy meter) and tile 1 (integrated power controller)
			// are drawn before the real-time meter, whose remainder subtracts their stored
			// dMeasuredValue_Elec. The energy-controller and DC APU draws are empty, so they add
			// nothing here.
			if(nDeviceType == DEV_KIND.ALL)			//-1
			{
				drawDeviceStatus_EnergyController();
				
				//스마트 콘센트 (거실 / 안방)
				drawDeviceStatus_EnergyMeter();
					
				//스마트 조명
				drawDeviceStatus_IntegratedPowerController();

				drawDeviceStatus_DCAPU();
				
				//집안 전체 값 및 일반전열
				drawDeviceStatus_RealTimeMeter();
			}
			else if(nDeviceType == DEV_KIND.ENERGY_CONTROLLER)
			{
				drawDeviceStatus_EnergyController();
			}
			else if(nDeviceType == DEV_KIND.ENERGY_METER)
			{
				drawDeviceStatus_EnergyMeter();
			}
			else if(nDeviceType == DEV_KIND.INTEGRATEDPOWER_CONTROLLER)
			{
				drawDeviceStatus_IntegratedPowerController();
			}
			else if(nDeviceType == DEV_KIND.DC_APU)
			{
				drawDeviceStatus_DCAPU();
			}
			else if(nDeviceType == DEV_KIND.REALTIMEMETER)
			{				
				drawDeviceStatus_RealTimeMeter();
			}
			else
			{
				// SMART_DISTRIBUTION (0x50) has no draw method and ends up here with a warning
				// only.
				Log.w(TAG, "[drawDeviceStatus] nDeviceType is not supported!!! -> " + nDeviceType);
			}
		}
		catch(Exception e) {
			Log.e(TAG, "[Exception] drawDeviceStatus(int nDeviceType)");
			e.printStackTrace();
		}
	}
	
	/**
	 * Empty, so ENERGY_CONTROLLER and ALL draw nothing for the energy controller.
	 */
	private void drawDeviceStatus_EnergyController() {
	}


	//Energy Meter 관련 (스마트 콘센트)
	private void drawDeviceStatus_EnergyMeter() {		
		try {
			DebugLogOutput("[drawDeviceStatus_EnergyMeter] - ENERGY_METER DRAW");
			// Sample mode skips these checks because it loads no API; it depends on
			// Sample_DataDefaultSetting having filled LivingEM and RoomEM.
			if(OPERATION_MODE != 1)
			{
				//Data 설정 요건 체크
				if(mSdbAPI == null || mData.LivingEM == null || mData.RoomEM == null)
				{
					DebugLogOutput("[drawDeviceStatus_EnergyMeter] ENERGY_METER NULL -> Don't Draw");
					if(mSdbAPI == null)
						Log.w(TAG, "[drawDeviceStatus_EnergyMeter] mSdbAPI NULL ~~~");
					
					if(mData.LivingEM == null)
						Log.w(TAG, "[drawDeviceStatus_EnergyMeter] LivingRoom_EnergyMeter NULL ~~~");
					
					if(mData.RoomEM == null)
						Log.w(TAG, "[drawDeviceStatus_EnergyMeter] BadRoom_EnergyMeter NULL ~~~");
					
					// CustomDrawException is a RuntimeException thrown only to jump to the logging
					// catch below. The tile keeps its previous text and state.
					throw new CustomDrawException();
				}
			}
				
			// Sums every outlet of the living-room meter and of each other-room meter. NowPw feeds
			// the NOW view and AccPw the MONTH view, and both go to tile 0.
			int nIndexSDBEM = 0;		//스마트 콘센트 index
			double dbSDBEM_Now = 0;
			int nSDBEM_Acc = 0;
				
			int tempTotalConcentCnt = 0;
			{
				//거실에 대한 처리
				tempTotalConcentCnt = mData.LivingEM.Info.ConcentCount;
				//거실 콘센트 값 합산
				for(int i = 0; i < tempTotalConcentCnt; i++)
				{
					
					// Each outlet adds both its cut-off part and its always-on part. With the
					// sample data, the living room's 3 outlets add 3 x (50+30) = 240 now and 3 x
					// (60+40) = 300 accumulated.
					dbSDBEM_Now += mData.LivingEM.Data.Concent[i].Data.CutOffConcent.NowPw + mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.NowPw;	
					nSDBEM_Acc += mData.LivingEM.Data.Concent[i].Data.CutOffConcent.AccPw + mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.AccPw;	
					
					// The NowPw and AccPw values are joined as text after the string, so the log
					// shows 50 and 30 as "5030" rather than as their sum.
					Log.i(TAG, "[drawDeviceStatus_EnergyMeter] LivingEM["+i+"] nowpw = "
							+ mData.LivingEM.Data.Concent[i].Data.CutOffConcent.NowPw
							+ mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.NowPw +" accpw = "
							+ mData.LivingEM.Data.Concent[i].Data.CutOffConcent.AccPw
							+ mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.AccPw +" @@@@@@@@@");						

				}
			}					
			

			{
				//안방에 대한 처리 (안방 개수만큼 배열 구조)
				for(int j =0; j < mData.hRoomEMCnt; j++)
				{
					// Walks hRoomEMCnt meters. With the sample data each of the 7 rooms adds
					// (13+11)+(26+22) = 72 now and (12+10)+(24+20) = 66 accumulated, so tile 0
					// gets 240+504 = 744 in NOW and 300+462 = 762 in MONTH.
					tempTotalConcentCnt = mData.RoomEM[j].Info.ConcentCount;
					//안방 콘센트 값 합산
					for(int k = 0; k < tempTotalConcentCnt; k++)
					{
						dbSDBEM_Now += mData.RoomEM[j].Data.Concent[k].Data.CutOffConcent.NowPw + mData.RoomEM[j].Data.Concent[k].Data.AlwaysConcent.NowPw;	
						nSDBEM_Acc += mData.RoomEM[j].Data.Concent[k].Data.CutOffConcent.AccPw + mData.RoomEM[j].Data.Concent[k].Data.AlwaysConcent.AccPw;	
						
						Log.i(TAG, "[drawDeviceStatus_EnergyMeter] - BadEM["+j+"] nowpw = "
								+ mData.RoomEM[j].Data.Concent[k].Data.CutOffConcent.NowPw
								+ mData.RoomEM[j].Data.Concent[k].Data.AlwaysConcent.NowPw +" accpw = "
								+ mData.RoomEM[j].Data.Concent[k].Data.CutOffConcent.AccPw
								+ mData.RoomEM[j].Data.Concent[k].Data.AlwaysConcent.AccPw +" @@@@@@@@@");		
					}				
				}
			}
		
			// A sum of zero turns the tile off and shows 0; any other sum turns it on and shows
			// the value. drawMeasuredValue_Elec stores the value, and the remainder tile later
			// subtracts it.
			if(mNowMonth.equals("NOW")){
				
				if(dbSDBEM_Now != 0){
					mSubDeviceView[nIndexSDBEM].drawSubDeviceStatus(true);
					mSubDeviceView[nIndexSDBEM].drawMeasuredValue_Elec(dbSDBEM_Now); 
				}
				else
				{
					mSubDeviceView[nIndexSDBEM].drawSubDeviceStatus(false);
					mSubDeviceView[nIndexSDBEM].drawMeasuredValue_Elec(0);						
				}
			}
			else if(mNowMonth.equals("MONTH"))
			{
				if(nSDBEM_Acc != 0){
					mSubDeviceView[nIndexSDBEM].drawSubDeviceStatus(true);
					mSubDeviceView[nIndexSDBEM].drawMeasuredValue_Elec(nSDBEM_Acc);				
				}
				else
				{
					mSubDeviceView[nIndexSDBEM].drawSubDeviceStatus(false);
					mSubDeviceView[nIndexSDBEM].drawMeasuredValue_Elec(0);						
				}
			}
		}
		catch(CustomDrawException e)
		{
			Log.e(TAG, "[CustomDrawException] drawDeviceStatus_EnergyMeter()");
			e.printStackTrace();	
		}
		catch(Exception e) {
			Log.e(TAG, "[Exception] drawDeviceStatus_EnergyMeter()");
			e.printStackTrace();
		}
	}
	
	/**
	 * Empty, so DC_APU and ALL draw nothing for the DC APU.
	 */
	private void drawDeviceStatus_DCAPU() {
	}

	
	//통합전력컨트롤러 관련 (스마트 조명)
	private void drawDeviceStatus_IntegratedPowerController() {
		try {
			DebugLogOutput("[drawDeviceStatus_IntegratedPowerController] - INTPOWER_CONT DRAW");
			
			// Sample mode skips the checks and relies on the circuits created in
			// Sample_DataDefaultSetting.
			if(OPERATION_MODE != 1)
			{
				//Data 설정 요건 체크
				if(mSdbAPI == null || mData.IntPowerController == null || mData.IntPowerController.Data.Circuit == null)
				{					
					DebugLogOutput("[drawDeviceStatus_IntegratedPowerController] - INTPOWER_CONT NULL -> Don't Draw");
					if(mSdbAPI == null)
						Log.w(TAG, "[drawDeviceStatus_EnergyMeter] mSdbAPI NULL ~~~");
					
					if(mData.IntPowerController == null)
						Log.w(TAG, "[drawDeviceStatus_EnergyMeter] IntPowerController NULL ~~~");
					
					if(mData.IntPowerController.Data.Circuit == null)
						Log.w(TAG, "[drawDeviceStatus_EnergyMeter] IntPowerController.Data.Circuit NULL ~~~");
					
					throw new CustomDrawException();
				}
			}
			
			// 회로 개수를 가져온다.
			int nCircuitCount_Info = mData.IntPowerController.Data.Circuit.length;
			
			// Only the circuit whose index equals SdbAPI.CIRCUIT_KIND.LED_LIGHT changes the
			// display: it drives tile 1. Every other circuit is skipped, and if the array is
			// shorter than that index, tile 1 keeps its previous content.
			for(int i = 0; i < nCircuitCount_Info; i++)
			{
				if(mNowMonth.equals("NOW"))
				{
					if(i == SdbAPI.CIRCUIT_KIND.LED_LIGHT)
					{
						// The value is drawn before the state: NowPw in NOW, AccPw in MONTH.
						// Status On turns the tile on and any other status turns it off.
						mSubDeviceView[1].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[i].NowPw);
						Log.i(TAG, "[drawDeviceStatus_IntegratedPowerController] LED_LIGHT = "+ mData.IntPowerController.Data.Circuit[i].NowPw);
						
						if(mData.IntPowerController.Data.Circuit[i].Status != CIRCUIT_STATUS.On)
							mSubDeviceView[1].drawSubDeviceStatus(false);
						else
							mSubDeviceView[1].drawSubDeviceStatus(true);
					}
				}
				else if(mNowMonth.equals("MONTH") && i == SdbAPI.CIRCUIT_KIND.LED_LIGHT)
				{
					mSubDeviceView[1].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[i].AccPw);	
					Log.i(TAG, "[drawDeviceStatus_IntegratedPowerController] LED_LIGHT = "+ mData.IntPowerController.Data.Circuit[i].AccPw);
					if(mData.IntPowerController.Data.Circuit[i].Status != CIRCUIT_STATUS.On)
						mSubDeviceView[1].drawSubDeviceStatus(false);
					else
						mSubDeviceView[1].drawSubDeviceStatus(true);
				}
			}
		}	catch(CustomDrawException e)
		{
			Log.e(TAG, "[CustomDrawException] drawDeviceStatus_IntegratedPowerController()");
			e.printStackTrace();	
		}
		catch(Exception e) {
			Log.e(TAG, "[Exception] drawDeviceStatus_IntegratedPowerController()");
			e.printStackTrace();
		}
	}
	

	
	//실시간 미터 관련 (집안 전체 값 및 일반전열)
	private void drawDeviceStatus_RealTimeMeter() {
		try {
			Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] - RealTime Draw Update");
			// Sample mode skips the checks and reads the sample Elec values written into
			// mData.RealTimeMeter.
			if(OPERATION_MODE != 1)
			{
				//Data 설정 요건 체크
				if(mRealTimeMeterAPI == null || mData == null)
				{
					DebugLogOutput("[drawDeviceStatus_RealTimeMeter] - REALTIMEMETER NULL -> Don't Draw");
					if(mRealTimeMeterAPI == null)
						Log.w(TAG, "[drawDeviceStatus_EnergyMeter] mRealTimeMeterAPI NULL ~~~");
					
					if(mData == null)
						Log.w(TAG, "[drawDeviceStatus_EnergyMeter] mData NULL ~~~");
					
					throw new CustomDrawException();
				}
			}
			
			if(mNowMonth.equals("NOW")){				
				//###############################################
				//###### 집안 전체 값
				//* REALTIME의 Elec Now 값으로 동작함
				//###############################################
				double dbTotal = mData.RealTimeMeter.Elec.Now;
				String strElecPower_TotalNOW = String.format("%.0f", dbTotal);		//125.1232 -> 125
				TXT_POWER_TOTAL.setText(strElecPower_TotalNOW +" W");				
				
				// nPartLen is 2, which leaves the last tile (general outlets) as the remainder
				// slot and sums only tiles 0 and 1.
				int nPartLen = mSubDeviceView.length - 1;				
				//###############################################
				//######  장치 별 측정 값(예: 15W)의 합
				//* 스마트콘센트, 스마트조명의 합 (마지막 일반전열 제외)
				//###############################################
				double dbNOW_Acc = 0;
				// Reads the values tiles 0 and 1 were last drawn with, in the current mode. With
				// the sample data, 1200 W total minus 744 W of outlets minus the lighting value
				// gives the general-outlet figure.
				for(int i = 0; i < nPartLen; i++)
					dbNOW_Acc += mSubDeviceView[i].dMeasuredValue_Elec;							
				
				Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] RealTime : total = "+ dbTotal  +" / partSum = "+dbNOW_Acc);

				//전체 값에서 장치 별 합을 뺀 나머지를 일반전열에 표시
				if(dbTotal != dbNOW_Acc)
				{
					double ExceptionValue = 0;
					
					// A negative or zero remainder turns the tile off and shows 0; a positive one
					// turns it on. The bar is redrawn in both cases because the tile's state may
					// have changed.
					if(dbTotal - dbNOW_Acc <= 0){					
						mSubDeviceView[nPartLen].drawSubDeviceStatus(false);
						mCurrentBar.ReDraw();
						
						ExceptionValue = 0;
					}
					else
					{
						if(dbTotal - dbNOW_Acc > 0){					
							mSubDeviceView[nPartLen].drawSubDeviceStatus(true);
							mCurrentBar.ReDraw();
						}
						
						ExceptionValue = dbTotal - dbNOW_Acc;
					}		
					
					mSubDeviceView[nPartLen].drawMeasuredValue_Elec(ExceptionValue);
					
					Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] ETC VAL1 : "+ ExceptionValue);
				}																			
			}
			else if(mNowMonth.equals("MONTH")){
				
				//###############################################
				//###### 집안 전체 값
				//* REALTIME의 Elec Acc 값에서 기준값을 뺀 값으로 동작함
				//###############################################			
				Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] - mData.realTimeMeter.Elec.Acc : "+ mData.RealTimeMeter.Elec.Acc);
				
				//kWh -> Wh
				double dbTotal = (mData.RealTimeMeter.Elec.Acc - dRealtimeMeterElecAcc_Total) * 1000;
				String strElecPwAccAll = "";
				
				int nPartLen = mSubDeviceView.length - 1;				
				double dbMeasuredValue_Sum = 0;
				
				//1000Wh 이상 kWh 표현
				if(dbTotal >= 1000)
				{
					Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] - set Total 1 : "+ dbTotal);
					Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] - set RealElecAcc_Total 1 : "+ dRealtimeMeterElecAcc_Total);
					double dbTotal_kWh = dbTotal/1000;	// 1000 -> 1.xxx
					Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] - set str 1 : "+ dbTotal_kWh);
					
					// KILOWATTHOUR 단위
					strElecPwAccAll = String.format("%.0f", Math.floor(dbTotal_kWh)) + " kWh";
					
					for(int i = 0; i < nPartLen; i++)
						dbMeasuredValue_Sum += mSubDeviceView[i].dMeasuredValue_Elec;							
					Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] - set partSum 1 : "+ dbMeasuredValue_Sum);
					
					// This compares the Wh total against the sum of per-part Wh values; the
					// remainder below is taken in Wh.
					if(dbTotal != dbMeasuredValue_Sum)
					{
						// The remainder stays in Wh. drawMeasuredValue_Elec switches to kWh for
						// values of 1000 or more.
						double exceptionValue = dbTotal - dbMeasuredValue_Sum;
						
						if(exceptionValue <= 0){					
							mSubDeviceView[nPartLen].drawSubDeviceStatus(false);
							mCurrentBar.ReDraw();
							exceptionValue = 0;
						}
						else if(exceptionValue > 0){					
							mSubDeviceView[nPartLen].drawSubDeviceStatus(true);
							mCurrentBar.ReDraw();
						}
						
						mSubDeviceView[nPartLen].drawMeasuredValue_Elec(exceptionValue);
						Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] ETC VAL 1 : "+ exceptionValue);
					}
				}
				//Wh 단위로 표시
				else
				{
					Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] - set Total 2 : "+ dbTotal);
					Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] - set RealElecAcc_Total 2 : "+ dRealtimeMeterElecAcc_Total);
					Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] - set str 2 : "+ dbTotal);

					// Whole Wh floored, e.g. 512.7 Wh shows as "512 Wh".
					strElecPwAccAll = String.format("%.0f", Math.floor(dbTotal)) + " Wh";
					
					for(int i = 0; i < nPartLen; i++)
						dbMeasuredValue_Sum += mSubDeviceView[i].dMeasuredValue_Elec;							
					Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] - set partSum 2 : "+ dbMeasuredValue_Sum);
					
					// dbTotal already has the baseline removed; the remainder below uses dbTotal
					// alone.
					if(dbTotal != dbMeasuredValue_Sum)
					{
						double exceptionValue = dbTotal - dbMeasuredValue_Sum;
						
						if(exceptionValue <= 0){					
							mSubDeviceView[nPartLen].drawSubDeviceStatus(false);
							mCurrentBar.ReDraw();
							exceptionValue = 0;
						}
						else if(exceptionValue > 0){					
							mSubDeviceView[nPartLen].drawSubDeviceStatus(true);
							mCurrentBar.ReDraw();
						}
						
						mSubDeviceView[nPartLen].drawMeasuredValue_Elec(exceptionValue);
						Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] ETC VAL 2 : "+ exceptionValue);
					}
				}
								
				// The total text is set once after either branch, so its unit matches the branch
				// taken.
				TXT_POWER_TOTAL.setText(strElecPwAccAll);			
				
				for(int i = 0; i < nPartLen; i++)
					dbMeasuredValue_Sum += mSubDeviceView[i].dMeasuredValue_Elec;			
				
				Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] RealTime : total = "+ dbTotal  +" / partSum = "+dbMeasuredValue_Sum);
				Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] RealTime : RealElecAcc_Total = "+ dRealtimeMeterElecAcc_Total);
			}
		}catch(CustomDrawException e)
		{
			Log.e(TAG, "[CustomDrawException] drawDeviceStatus_RealTimeMeter()");
			e.printStackTrace();	
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] drawDeviceStatus_RealTimeMeter()");
			e.printStackTrace();
		}
	}

	//### 입력 : nDeviceType 정의된 Load 대상(DEV_KIND.XXX)
	//### 출력 : 0: SUCCESS / -1: 일반 모드 아님 / -2: wallpadAPI null / -4: API null / -100: EXCEPTION
	//### 각각의 Device API 로드(일반 모드가 아닌 경우 로드 의미 없음→-1)
	private int loadDeviceAPI(WallPadAPI wallpadAPI, int nDeviceType) {
		try {
			// Returns -1 in every mode except 0, so sample mode never touches wallpadAPI.
			if(OPERATION_MODE != 0)
				return -1;
			
			DebugLogOutput("[loadDeviceAPI] - Start ("+ nDeviceType +")");
						
			if(wallpadAPI == null)
			{
				Log.e(TAG, "[loadDeviceAPI] - wallpadAPI is null");
				return -2;
			}
			
			if(nDeviceType == DEV_KIND.SMART_DISTRIBUTION)
			{
				DebugLogOutput("[loadDeviceAPI] - Step1 : SMART_DISTRIBUTION API Load...");
				
				try{
					// A throw from the getter returns -100. A null result returns -4 below and
					// leaves mSdbAPI null, which the draw and update methods then detect.
					mSdbAPI = wallpadAPI.Get_SdbController();
				}catch(Exception e)
				{
					Log.e(TAG, "[Exception] wallpadAPI.Get_SdbController");
					e.printStackTrace();
					return -100;
				}
				
				if(mSdbAPI == null)
				{
					Log.e(TAG, "[loadDeviceAPI] mSdbAPI is null");
					return -4;
				}
			}
			else if(nDeviceType == DEV_KIND.REALTIMEMETER)
			{
				DebugLogOutput("[loadDeviceAPI] - Step1 : REALTIMEMETER API Load...");
				
				try{
					// Same pattern as above for the real-time meter: -100 on a throw, -4 on null.
					mRealTimeMeterAPI = wallpadAPI.Get_RealTimeMeterController();
				}catch(Exception e)
				{
					Log.e(TAG, "[Exception] wallpadAPI.Get_RealTimeMeterController");
					e.printStackTrace();
					return -100;
				}
				
				if(mRealTimeMeterAPI == null)
				{
					Log.e(TAG, "[loadDeviceAPI] mRealTimeMeterAPI is null");
					return -4;
				}
			}
						
			// Also reached for device types other than the two handled above, without loading
			// anything.
			return 0;
		}catch(Exception e)
		{
			Log.e(TAG, "[Exception] loadDeviceAPI(WallPadAPI wallpadAPI, int nDeviceType)");
			e.printStackTrace();
		}
		// Reached only through the outer catch.
		return -100;
	}
	
	//### 입력 : nDeviceType 정의된 BR Active 대상(DEV_KIND.XXX)
	//### 출력 : 0: SUCCESS / -1: API null / -101, -102: 등록/해지 실패 / -100: Exception
	//### BR Callback registration
	private int registerDeviceBR(boolean bOnOff, int nDeviceType)
	{
		try
		{
			DebugLogOutput("[registerDeviceBR] - Start (bOnOff:"+ bOnOff +", nDeviceType:"+ nDeviceType +")");
			// strBR must match the action strings compared in onBrReceive exactly.
			String strBR = null;
			
			WallPadDevAPI mWallPadDevAPI = null;
			if(nDeviceType == DEV_KIND.SMART_DISTRIBUTION)
			{
				strBR = "kr.co.evnoto.wallpadenergyctrl.BR_SMARTDISTRIBUTION(50000)";
				mWallPadDevAPI = mSdbAPI;
			}
			else if(nDeviceType == DEV_KIND.REALTIMEMETER)
			{
				strBR = "kr.co.evnoto.wallpadenergyctrl.BR_REALTIMEMETER(50000)";
				mWallPadDevAPI = mRealTimeMeterAPI;
			}
			
			// Covers both an API that did not load and a device type other than these two.
			if(mWallPadDevAPI == null)
			{
				Log.e(TAG, "[registerDeviceBR] mWallPadDevAPI unload !!!");
				return -1;
			}
			
			if(bOnOff)
			{
				try{
					// The device API is registered first; the action filter is added only when
					// that succeeds, so a failed registration leaves the screen not listening.
					mWallPadDevAPI.regChangedBR(strBR);	
				}catch(Exception e)
				{
					Log.e(TAG, "[Exception] mWallPadDevAPI.regChangedBR (nDeviceType:"+nDeviceType+")");
					e.printStackTrace();
					return -101;
				}
				super.addBrActionFilter(strBR);
			}
			else
			{
				try{
					// On a failed unregister the method returns -102 before removing the action
					// filter, so the filter stays in place.
					mWallPadDevAPI.unregChangedBR(strBR);
					
				}catch(Exception e)
				{
					Log.e(TAG, "[Exception] mWallPadDevAPI.unregChangedBR (nDeviceType:"+nDeviceType+")");
					e.printStackTrace();
					return -102;
				}				
				super.removeBrActionFilter(strBR);
			}
			
			return 0;
		}catch(Exception e)
		{
			Log.e(TAG, "[Exception] registerDeviceBR(boolean bOnOff, int nDeviceType)");
			e.printStackTrace();
			return -100;
		}
	}

	//### 입력 : bReal 실제 Read 동작 여부
	//### 입력 : nDeviceType 정의된 Update 대상(DEV_KIND.XXX)
	//### 입력 : hIndex 갱신 대상 index
	//### 출력 : 0: SUCCESS / -1: 미지원 또는 API null / -100: Exception
	//### 각각의 Device 업데이트
	private int updateDevice(boolean bReal, int nDeviceType, byte hIndex) {
		try {
			if(nDeviceType == DEV_KIND.SMART_DISTRIBUTION)
			{
				// Passes DEV_KIND.ALL as the device type for Refresh, keeping hIndex.
				return updateDevice_SmartDistribution(hIndex, DEV_KIND.ALL);
			}
			else if(nDeviceType == DEV_KIND.ENERGY_METER)
			{
				if(hIndex == SdbAPI.EM_INDEX_LIVING)
				{
					return updateDevice_SmartDistribution(hIndex, DEV_KIND.ENERGY_METER);
				}
				else
				{
					return updateDevice_SmartDistribution(hIndex,  DEV_KIND.ENERGY_METER);
				}
				
			}
			else if(nDeviceType == DEV_KIND.ENERGY_CONTROLLER)
			{
				// The remaining device types pass hIndex straight through and name themselves as
				// the type to refresh and copy.
				return updateDevice_SmartDistribution(hIndex, DEV_KIND.ENERGY_CONTROLLER);
			}
			else if(nDeviceType == DEV_KIND.DC_APU)
			{
				return updateDevice_SmartDistribution(hIndex, DEV_KIND.DC_APU);
			}
			else if(nDeviceType == DEV_KIND.INTEGRATEDPOWER_CONTROLLER)
			{
				return updateDevice_SmartDistribution(hIndex, DEV_KIND.INTEGRATEDPOWER_CONTROLLER);
			}
			else if(nDeviceType == DEV_KIND.REALTIMEMETER)
			{
				// The real-time meter has a single data set, so hIndex is not used.
				return updateDevice_RealTimeMeter(bReal);
			}
			
			// Device types not listed return -1 and refresh nothing.
			return -1;
		}catch(Exception e) {
			Log.e(TAG, "[Exception] updateDevice(boolean bReal, int nDeviceType, byte hIndex)");
			e.printStackTrace();
		}
		
		return -100;
	}		
	
	//### 입력 : hIndex, hDeviceType
	//### 출력 : 0: SUCCESS / -1: API 또는 Data null / -2: Refresh 실패 / -10: 범위 초과 / -102: Refresh Exception / -100: Exception
	//### Smart Distribution Device 업데이트
	private int updateDevice_SmartDistribution(byte hIndex, byte hDeviceType) {
		try {
			//--------------------------------------------------------------------------------------------------------
			DebugLogOutput("[updateDevice_SmartDistribution] Start index : "+ hIndex + "/ hDeviceType : "+ hDeviceType);
			
			// Any return below 0 leaves mData as it was, and the draw methods show the previous
			// values.
			if(mSdbAPI == null)
			{
				Log.e(TAG, "[updateDevice_SmartDistribution] mSdbAPI unload !!!");
				return -1;
			}
			if(mData == null)
			{
				Log.e(TAG, "[updateDevice_SmartDistribution] mData NULL !!!");
				return -1;
			}
			
			//--------------------------------------------------------------------------------------------------------
			// [1] 리프레쉬
			int ret = 0;
			try{
				// Refresh takes the device type and the meter index. A negative result returns -2
				// after logging the API's error text.
				ret = mSdbAPI.Refresh(hDeviceType, hIndex);
				Log.i(TAG, "[updateDevice_SmartDistribution] ret : "+ ret);
				
				if(ret < 0) {				
					Log.e(TAG, "[updateDevice_SmartDistribution] mSdbAPI.Refresh - ret ("+ret+")" + mSdbAPI.ErrorCode.ErrStr());
					return -2;
				}
							
				Log.i(TAG, "[updateDevice_SmartDistribution] mSdbAPI.Refresh SUCCESS !!!");
			}catch(Exception e)
			{
				Log.e(TAG, "[Exception] - [Exception Error] mSdbAPI.Refresh (index:"+hIndex);
				e.printStackTrace();
				return -102;
			}

			//BadRoom_Em_Count 는 음수가 올 수 없음 -> 방어로직
			if(mSdbAPI.data.BadRoom_Em_Count < 0x0)
			{
				Log.e(TAG, "[updateDevice_SmartDistribution] - BadRoom_Em_Count Out of range !!! ("+ (int)mSdbAPI.data.BadRoom_Em_Count +")");
				return -10;
			}
			Log.i(TAG, "[updateDevice_SmartDistribution] - DevType = "+ hDeviceType);
			
			if(hDeviceType == DEV_KIND.SMART_DISTRIBUTION)
			{
				DebugLogOutput("[updateDevice_SmartDistribution] - SMART_DISTRIBUTION Sync !!!");
				// These assignments copy object references, so mData afterwards reads the same
				// objects the API's data holds. No per-field copy is made here.
				mData.hRoomEMCnt	            = mSdbAPI.data.BadRoom_Em_Count;												//안방 카운트 동기화
				mData.EnergyController			= mSdbAPI.data.EnergyController;
				mData.LivingEM					= mSdbAPI.data.LivingRoom_EnergyMeter;
				mData.RoomEM					= mSdbAPI.data.BadRoom_EnergyMeter;
				
				try{
					for(int i = 0; i < mData.hRoomEMCnt; i++){
						mData.RoomEM[i] = mSdbAPI.data.BadRoom_EnergyMeter[i];
					}
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				mData.IntPowerController		= mSdbAPI.data.IntPowerController;
				mData.DCAPU						= mSdbAPI.data.DcApu;
			} 
			else if(hDeviceType == DEV_KIND.ENERGY_CONTROLLER)
			{
				DebugLogOutput("[updateDevice_SmartDistribution] - ENERGY_CONT Sync !!!");
				mData.EnergyController			= mSdbAPI.data.EnergyController;
			}
			else if(hDeviceType == DEV_KIND.ENERGY_METER)
			{
				DebugLogOutput("[updateDevice_SmartDistribution] - ENERGY_METER Sync !!!");
				
				try{
					
					// The room count is always synced. An index of EM_INDEX_LIVING copies only the
					// living-room meter, -1 copies both, and any other index copies only the
					// room-meter array.
					mData.hRoomEMCnt	            = mSdbAPI.data.BadRoom_Em_Count;						//안방 카운트 동기화
					
					if(hIndex == SdbAPI.EM_INDEX_LIVING)
						mData.LivingEM					= mSdbAPI.data.LivingRoom_EnergyMeter;
					else if(hIndex == -1)
					{
						mData.LivingEM					= mSdbAPI.data.LivingRoom_EnergyMeter;
						mData.RoomEM					= mSdbAPI.data.BadRoom_EnergyMeter;
					}
					else
						mData.RoomEM					= mSdbAPI.data.BadRoom_EnergyMeter;
					
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			else if(hDeviceType == DEV_KIND.INTEGRATEDPOWER_CONTROLLER)
			{
				DebugLogOutput("[updateDevice_SmartDistribution] - INTPOWER_CONT Sync !!!");
				
				// Copies the controller reference and logs its Info and Data through their
				// ToString methods.
				mData.IntPowerController		= mSdbAPI.data.IntPowerController;						
				Log.i(TAG, "[updateDevice_SmartDistribution] INTPOWER S-------------------------");
				Log.i(TAG, mData.IntPowerController.Info.ToString());
				Log.i(TAG, mData.IntPowerController.Data.ToString());
				Log.i(TAG, "[updateDevice_SmartDistribution] INTPOWER E-------------------------");
			}
			else if(hDeviceType == DEV_KIND.DC_APU)
			{
				DebugLogOutput("[updateDevice_SmartDistribution] - DC_APU Sync !!!");
				mData.DCAPU						= mSdbAPI.data.DcApu;
			}
			
			DebugLogOutput("---------------------------------------");
			DebugLogOutput("[updateDevice_SmartDistribution] - OK");
			
		} catch(Exception e) {			
			Log.e(TAG, "[Exception] updateDevice_SmartDistribution(byte hIndex, byte hDeviceType)");
			e.printStackTrace();
			return -100;
		}
		// Also returned when the device type matched none of the copy branches, after the refresh
		// itself succeeded.
		return 0;
	}

	//### 입력 : bReal 실제 Read 동작 여부
	//### 출력 : 0: SUCCESS / -1: API null / -2: Refresh 실패 / -10: 범위 초과 / -102: Refresh Exception / -100: Exception
	//### 실시간 미터 데이터 업데이트
	private int updateDevice_RealTimeMeter(boolean bReal) {
		try {			
			DebugLogOutput("[updateDevice_RealTimeMeter] - Start   (bReal : "+bReal+")");
		
			if(mRealTimeMeterAPI == null)
			{
				Log.e(TAG, "[updateDevice_RealTimeMeter] - realTimeMeterAPI unload !!!");
				return -1;
			}
			
			int ret = 0;
			try{
				// bReal is handed to Refresh unchanged; a negative result returns -2 after logging
				// the API's error text.
				if((ret = mRealTimeMeterAPI.Refresh(bReal)) < 0) {
					
					Log.e(TAG, "[updateDevice_RealTimeMeter] - mRealTimeMeterAPI.Refresh - ret ("+ret+")" + mRealTimeMeterAPI.ErrorCode.ErrStr());
					return -2;
				}
			}catch(Exception e)
			{
				Log.e(TAG, "[Exception] mRealTimeMeterAPI.Refresh (bReal:"+bReal+")");
				e.printStackTrace();
				return -102;
			}
			
			// A Now reading of 1,000,000 or more is rejected with -10, and mData keeps the
			// previous meter data.
			if(mRealTimeMeterAPI.data.Elec.Now >= 1000000){
				Log.e(TAG, "[updateDevice_RealTimeMeter] - ElecNow data  Out of range !!! ("+ mRealTimeMeterAPI.data.Elec.Now +")");
				return -10;
			}
			DebugLogOutput("[updateDevice_RealTimeMeter] - mRealTimeMeterAPI Sync !!!");
			// Stores a reference to the API's data object, so later draws read that object.
			mData.RealTimeMeter				= mRealTimeMeterAPI.data;
			
			DebugLogOutput(mData.RealTimeMeter.ToDebugString());

			DebugLogOutput("[updateDevice_RealTimeMeter] - OK");
		} catch(Exception e) {
			Log.e(TAG, "[Exception] updateDevice_RealTimeMeter(boolean bReal)");
			e.printStackTrace();
			return -100;
		}
		return 0;
	}

	//### 입력 : v(터치된 View) / event(MotionEvent)
	//### 출력 : nothing
	//### Touch callback, 터치된 View에 따른 동작
	@Override protected void onTouchEvent(View v, MotionEvent event) {
		super.onTouchEvent(v, event);
		
		// Dispatch goes by view id: 50250/50260 are the diagram buttons and 50110+i are the tile
		// backgrounds.
		int nCurrentPressedKey = v.getId();
		//--------------------------------------------------------------------------------------------------------
		// Touch 업 동작
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			try {
				// Only the finger-up event is handled. Pressing the mode that is already active
				// returns at once, with no sound and no database write.
				if(nCurrentPressedKey == 50250) {
					DebugLogOutput("onTouchEvent [NOW] BUTTON !!!");
					
					if(mNowMonth.equals("NOW")) {
						DebugLogOutput("[NOW] - Already NOW : Do Nothing");
						return;
					}

					// Sound 101 is the sound used on success paths. The choice is saved so that
					// the next construction of this screen restores it.
					Sound().Play(101);
					mNowMonth = "NOW";
					
					//선택값 저장
					WallpadStatusData tsd = new WallpadStatusData(getContext());
					tsd.SetNowMonthSelect(mNowMonth);
					tsd.closeDB();
					
					//화면 갱신 (UPDATE 제외 Draw만 수행)
					drawSelectedDisplayInfoType();
					// Redraws from the data already held, with no device refresh, so every tile
					// switches between Now and Acc values straight away.
					drawDeviceStatus(DEV_KIND.ALL);
				}
				else if(nCurrentPressedKey == 50260) {
					DebugLogOutput("onTouchEvent [MONTH] BUTTON !!!");
					
					if(mNowMonth.equals("MONTH")) {
						DebugLogOutput("[MONTH] - Already MONTH : Do Nothing");
						return;
					}

					Sound().Play(101);
					mNowMonth = "MONTH";

					//선택값 저장
					WallpadStatusData tsd = new WallpadStatusData(getContext());
					tsd.SetNowMonthSelect(mNowMonth);
					tsd.closeDB();

					//화면 갱신 (UPDATE 제외 Draw만 수행)
					drawSelectedDisplayInfoType();
					drawDeviceStatus(DEV_KIND.ALL);
				}else if(nCurrentPressedKey == 50110) {
					DebugLogOutput("onTouchEvent [SMART_CONCENT] BUTTON !!!");
					
					switch(OPERATION_MODE)
					{
						case 0:
							if(super.setChangeScreen(2081))
							{
								Sound().Play(101);
								
								//뒤로 가기 버튼 표시
								((MainActivity)getContext()).setBackBtnSmartDistVisible(true);
							}
							
							break;
						case 1:
							if(super.setChangeScreen(2081))
							{
								Sound().Play(101);
								
								//뒤로 가기 버튼 표시
								((MainActivity)getContext()).setBackBtnSmartDistVisible(true);
							}
							
							break;							
						default:
							break;
					}									
				}
				else if(nCurrentPressedKey == 50111) {
					DebugLogOutput("onTouchEvent [SMART_LIGHT] BUTTON !!!");
					
					switch(OPERATION_MODE)
					{
						case 0:
							if(super.setChangeScreen(2071))
							{
								Sound().Play(101);
								
								//뒤로 가기 버튼 표시
								((MainActivity)getContext()).setBackBtnSmartDistVisible(true);
							}
							
							break;
						case 1:
							if(super.setChangeScreen(2071))
							{
								Sound().Play(101);
								
								//뒤로 가기 버튼 표시
								((MainActivity)getContext()).setBackBtnSmartDistVisible(true);
							}
							
							break;
						default:
							break;
					}														
				}				
				else if(nCurrentPressedKey == 50112 || nCurrentPressedKey == 50113 || nCurrentPressedKey == 50114) {										
																				
					//터치된 View id 로 Part index 계산
					int nSelectedPartIndex = (nCurrentPressedKey - 50112) + 2;
					DebugLogOutput("onTouchEvent [PART_"+ (nSelectedPartIndex+1) +"] BUTTON !!!");
					
					// A tile that is on opens confirmation popup 50100, whose answer arrives in
					// onPopupResult; a tile that is off is switched on directly without asking.
					if(mSubDeviceView[nSelectedPartIndex].bDeviceOnOff) {
						//동작 중이면 제어 팝업 실행
						Intent i = new Intent();
						i.putExtra("PART_INDEX", nSelectedPartIndex);
						((MainActivity)getContext()).StartPopup(50100, i);
					} else {
						if(nCurrentPressedKey == 50112) {
							//전기히터 ON
							switch(OPERATION_MODE)
							{
								case 0:
									// The heater circuit is switched on; success plays 101 and
									// failure 102.
									if(mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.ELEC_HEAT, true) >= 0) {
										DebugLogOutput("[TOUCH] - ELEC_HEAT ON : SUCCESS");
										Sound().Play(101);
									}
									else
									{
										DebugLogOutput("[TOUCH] - ELEC_HEAT ON : FAIL");
										Sound().Play(102);
									}
									
									// Refreshes the controller after the command, whatever its
									// outcome.
									updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte) 0);
									break;
								case 1:
									//데이터 변경
									mData.IntPowerController.Data.Circuit[0].Status = CIRCUIT_STATUS.On;
									break;									
							}				
						}
						else if(nCurrentPressedKey == 50113) {
							//에어콘 ON
							switch(OPERATION_MODE)
							{
								case 0:
									// Same two-step order as in onPopupResult: AIRCON_OUT is
									// switched only after AIRCON_IN succeeds.
									if(mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_IN, true) >= 0) {
										DebugLogOutput("[TOUCH] - AIRCON_IN ON : SUCCESS");
										if(mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_OUT, true) >= 0){
											DebugLogOutput("[TOUCH] - AIRCON_OUT ON : SUCCESS");
											Sound().Play(101);
										}
										else
										{
											DebugLogOutput("[TOUCH] - AIRCON_OUT ON : FAIL");
											Sound().Play(102);
										}
									}
									else{
										DebugLogOutput("[TOUCH] - AIRCON_IN ON : FAIL");
										Sound().Play(102);
									}								
																	
									updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte) 0);
									
									break;
								case 1:
									//데이터 변경
									mData.IntPowerController.Data.Circuit[2].Status = CIRCUIT_STATUS.On;
									mData.IntPowerController.Data.Circuit[3].Status = CIRCUIT_STATUS.On;
									break;
								default:
									break;
							}								
						}
						else if(nCurrentPressedKey == 50114) {
							//빨래 ON
							switch(OPERATION_MODE)
							{
								case 0:
									// The washer circuit is switched on; success plays 101 and
									// failure 102.
									if(mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.BATH_WASHER, true) >= 0) {
										DebugLogOutput("[TOUCH] - BATH_WASHER ON : SUCCESS");
										Sound().Play(101);
									}
									else
									{
										DebugLogOutput("[TOUCH] - BATH_WASHER ON : FAIL");
										Sound().Play(102);
									}	
									updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte) 0);								
									break;
								case 1:
									//데이터 변경
									mData.IntPowerController.Data.Circuit[1].Status = CIRCUIT_STATUS.On;
									break;
								default:
									break;
							}
							
						}
						// Only the switch-on path redraws here; the switch-off path redraws in
						// onPopupResult.
						drawDeviceStatus(DEV_KIND.INTEGRATEDPOWER_CONTROLLER);		//LED 조명을 위해서
					}			
					
					//현황판 업데이트(On/Off 상태)
					mCurrentBar.ReDraw();
				}
			} catch(Exception e) {
				Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
				e.printStackTrace();
			}
		}
	}
	
	//### 입력 : nothing
	//### 출력 : nothing
	//### 동작 : 샘플 모드용 임시 데이터 설정
	private void Sample_DataDefaultSetting() {
		try {
						
			// [realTime]
			{
				// Sample readings: 1200 W now and 3800.5 kWh accumulated. In MONTH view the
				// accumulated figure is offset by the baseline read from the database.
				mData.RealTimeMeter.Elec.Now = 1200;
				mData.RealTimeMeter.Elec.Acc = 3800.5;
								
				// [거실]
				mData.LivingEM.Info.LightCount	         =	5;
				mData.LivingEM.Info.ConcentCount         =	3;													
				// Called with ConcentCount before the loop writes Concent[0] to
				// Concent[ConcentCount-1].
				mData.LivingEM.Data.setConcent(mData.LivingEM.Info.ConcentCount);								
				
				mData.LivingEM.Data.LightElecNow 		 =  100;
				mData.LivingEM.Data.LightElecAcc         = 200;
				
				for(int i=0; i<mData.LivingEM.Info.ConcentCount ; i++) {							
					mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.NowPw = 30;
					mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.AccPw = 40;
					mData.LivingEM.Data.Concent[i].Data.CutOffConcent.Mode = CONCENT_MODE.Always;       
					mData.LivingEM.Data.Concent[i].Data.CutOffConcent.CutOffVal = 35;
					mData.LivingEM.Data.Concent[i].Data.CutOffConcent.NowPw     = 50;
					mData.LivingEM.Data.Concent[i].Data.CutOffConcent.AccPw     = 60;
					mData.LivingEM.Data.Concent[i].Data.CutOffConcent.Status    = CONCENT_STATUS.On;
				}		
			
							
				// [안방]
				mData.hRoomEMCnt = 7;			
				mData.RoomEM = new EnergyMeterClass[mData.hRoomEMCnt];
				
				for(int i =0; i<mData.hRoomEMCnt; i++){
					mData.RoomEM[i] = new EnergyMeterClass();
					
					mData.RoomEM[i].Info.ConcentCount 			=  2; 
					mData.RoomEM[i].Info.LightCount       =  3;					
					mData.RoomEM[i].Data.setConcent(mData.RoomEM[i].Info.ConcentCount);
					
							
					for(int j =0; j < mData.RoomEM[i].Info.ConcentCount ; j++) {								
						// Values grow with the outlet index j: outlet 0 gets 10/11/12/13 and
						// outlet 1 gets 20/22/24/26, which gives 72 W now and 66 accumulated per
						// room.
						mData.RoomEM[i].Data.Concent[j].Data.AlwaysConcent.AccPw =  (j+1) * 10;
						mData.RoomEM[i].Data.Concent[j].Data.AlwaysConcent.NowPw =  (j+1) * 11;
						mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.Mode    =  CONCENT_MODE.Always;
						mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.AccPw =  (j+1) * 12;
						mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.NowPw =  (j+1) * 13;
						mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.CutOffVal   =  (j+1) * 14;
						mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.Status  =  CONCENT_STATUS.On;
					}
							
					mData.RoomEM[i].Data.LightElecAcc =  (i+1) * 15;		//조명
					mData.RoomEM[i].Data.LightElecNow =  (i+1) * 16;		//조명
				}			 
							
			}
						
			// [통합전력컨트롤러]			
			{
				// 5 circuits, all On. AccPw runs 9, 100009, 200009, 300009, 400009 and NowPw runs
				// 18, 36, 54, 72, 90.
				mData.IntPowerController.Info.CircuitCount = 5;
				mData.IntPowerController.Data.setCircuit(mData.IntPowerController.Info.CircuitCount);
				for(int i=0; i<mData.IntPowerController.Info.CircuitCount; i++) {
					mData.IntPowerController.Data.Circuit[i].Status = CIRCUIT_STATUS.On;
					mData.IntPowerController.Data.Circuit[i].AccPw = i * 100000 + 9;
					mData.IntPowerController.Data.Circuit[i].NowPw = (i+1) * 18;
				}
			}

			// The fixed 5 matches the CircuitCount set above.
			for(int i=0; i<5; i++){				
				Log.i(TAG, "[SampleData] circuit acc"+i+" = "+mData.IntPowerController.Data.Circuit[i].AccPw);		
				Log.i(TAG, "[SampleData] circuit now"+i+" = "+mData.IntPowerController.Data.Circuit[i].NowPw);
			}
		} catch(Exception e) {
			Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
			e.printStackTrace();
		}
	}
	


	// Device Type에 대한 정의
	public class DEV_KIND {
		/**
		 * ALL (-1) serves both as a draw/update type and, when passed as hIndex, as the index
		 * meaning every meter. The byte values are passed straight to SdbAPI.Refresh as the device
		 * type.
		 */
		public static final byte ALL							= -1;
		public static final byte ENERGY_CONTROLLER				= 0x10;
		public static final byte ENERGY_METER					= 0x0;
		public static final byte INTEGRATEDPOWER_CONTROLLER		= 0x20;
		public static final byte DC_APU							= 0x30;
		public static final byte REALTIMEMETER					= 0x40;
		public static final byte SMART_DISTRIBUTION				= 0x50;	
	}
	
	//============================================================================================
	// Data : SDB, REALTIME 기기 Data
	//============================================================================================
	private class Data {		
		/**
		 * Bounds the room loop in drawDeviceStatus_EnergyMeter; it is kept in step with RoomEM's
		 * length by the copy in updateDevice_SmartDistribution and by the sample setup.
		 */
		public byte hRoomEMCnt = (byte) 0;
		public EnergyControllerClass			EnergyController		= new EnergyControllerClass();
		public EnergyMeterClass					LivingEM				= new EnergyMeterClass();
		
		//안방 에너지미터 정보
		public EnergyMeterClass[]				RoomEM = null;
			
		public IntPowerControllerClass			IntPowerController		= new IntPowerControllerClass();
		public DcApuClass						DCAPU					= new DcApuClass();
		
		/**
		 * Replaced by a reference to the API's data on each successful real-time refresh; before
		 * that it holds a default-constructed object.
		 */
		DataClasses.RealTimeMeter RealTimeMeter			= new DataClasses.RealTimeMeter();
		
		public Data() {
			super();
		}		
	}
	
	/**
	 * Unchecked, so the draw methods can throw it without declaring it; each one catches it itself
	 * only to log.
	 */
	public class CustomDrawException extends RuntimeException
	{
		
	}
	
	//### 현황판 전류 바
	public class CurrentBar extends View
	{
		/**
		 * Bar thickness in design units, scaled through WpadScale.getHeight when drawn.
		 */
		int         RectHeight = 15;
		
		Paint []             mBranchPaint;			
		Paint                mLinePaint;
		
		/**
		 * Origin of the main bar in design coordinates, scaled through WpadScale in onDraw.
		 */
		private final int X_Base = Common.ImgPosion.GetX(48);							
		private final int Y_Base = Common.ImgPosion.GetY(314);
		private final int[] X_branch = {Common.ImgPosion.GetX(236), Common.ImgPosion.GetX(634), Common.ImgPosion.GetX(1032)};
		int Size;
		
		public  CurrentBar(Context context)
		{
			super(context);
			try{
				// Length of the main bar in design units; the gradient in onDraw also spans 0 to
				// Size.
				Size			 = 1182;
												
				// One paint per tile, recreated on each onDraw.
				mBranchPaint= new Paint[straSubDeviceList.length];	
			}catch(Exception e)
			{
				Log.e(TAG, "[Exception] CurrentBar(Context context)");
				e.printStackTrace();
			}
		}
				

		
		//### 설   명 : View Draw Method / ReDraw(invalidate) 시 수행
		@Override protected void onDraw(Canvas canvas) {
			Log.i(TAG, "[onDraw] start");
			super.onDraw(canvas);
			
			try{
				// A fresh gray paint with alpha 150 each time. Setting the orange below replaces
				// that alpha, because Color.rgb gives an opaque colour.
				mLinePaint  = new Paint();												
				
				mLinePaint.setAntiAlias(true);	// 안티엘리어싱		
				mLinePaint.setStyle(Paint.Style.FILL); 	// 색으로 채울때 사용
				mLinePaint.setColor(Color.GRAY);
				mLinePaint.setAlpha(150);		//0~255 (투명값 고려)
				
				
				// 하나라도 동작 중인 기기가 있으면 주 라인 활성화
				for(int i =0 ; i<mSubDeviceView.length; i++)
				{
					// If any tile is on, the main line turns orange; all tiles off keep it gray.
					if(mSubDeviceView[i].bDeviceOnOff){
						Log.i(TAG, "[onDraw] part a = "+ i+" true -> Current Enable" );
						mLinePaint.setColor(Color.rgb(255, 125, 0));
					}
				}
											
				
				// The colour test recovers the result of the loop above and adds an
				// orange-to-yellow gradient along the bar.
				if(mLinePaint.getColor() == Color.rgb(255, 125, 0)) {
					mLinePaint.setShader(new LinearGradient(0, 0, Size, 0, Color.rgb(255, 125, 0), Color.YELLOW, Shader.TileMode.CLAMP));
				}	
				//drawRect의 좌표를 canvas.translate로 이동
				canvas.translate(WpadScale.getWidth(X_Base), WpadScale.getHeight(Y_Base));
				//주 라인 Bar
				canvas.drawRect(0, 0, WpadScale.getWidth(Size ), WpadScale.getHeight(RectHeight), mLinePaint);		
				
				//기기별 분기 라인을 On/Off 상태에 따라 그려준다.
				for(int i =0; i < straSubDeviceList.length; i++){		
					// Translations add up on the canvas: the first branch is drawn 150 right and
					// 11 down from the bar origin, and each later one 320 further right, in raw
					// canvas pixels.
					boolean TempB = mSubDeviceView[i].bDeviceOnOff;
		
					// The YELLOW colour and alpha 150 are replaced by the opaque orange or gray
					// set just after.
					mBranchPaint[i] = new Paint();	
					mBranchPaint[i].setAntiAlias(true);
					mBranchPaint[i].setStyle(Paint.Style.FILL);
					mBranchPaint[i].setColor(Color.YELLOW);
					mBranchPaint[i].setAlpha(150);
					
					if(TempB)
						mBranchPaint[i].setColor(Color.rgb(255, 125, 0));
					else
						mBranchPaint[i].setColor(Color.GRAY);
					
					
					//분기 위치로 이동
					if(i == 0)
						canvas.translate(150, 11);
					else if(i >= 1)
						canvas.translate(320, 0);
					
					//분기 라인 그리기
					canvas.drawRect(0, 0, WpadScale.getWidth(12), WpadScale.getHeight(25), mBranchPaint[i]);
		
				}
			}catch(Exception e)
			{
				Log.e(TAG, "[Exception] onDraw(Canvas canvas)");
				e.printStackTrace();
			}
		}
		
		//### 설   명 : 객체 Draw 갱신 함수(onDraw 호출)
		//### 호출 : onTouchEvent / onBrReceive / onPopupResult / drawDeviceStatus_RealTimeMeter
		public void ReDraw(){
			try{
				Log.i(TAG, "[ReDraw] start");
				// invalidate only schedules onDraw, which then reads the tile states as they are
				// at that time.
				invalidate();
			}catch(Exception e)
			{
				Log.e(TAG, "[Exception] ReDraw()");
				e.printStackTrace();
			}
		}
		
	}
	
	private class SubDeviceView {
		/**
		 * bDeviceOnOff is read by CurrentBar and onTouchEvent. dMeasuredValue_Elec holds the last
		 * value drawn and is read by the remainder calculation in drawDeviceStatus_RealTimeMeter.
		 */
		public boolean bDeviceOnOff = false;
		public double   dMeasuredValue_Elec = 0; 
		
		public WpadImageView IMG_BACKGROUND;		
		public WpadTextView  TXT_TITLE;											
		public WpadTextView   TXT_MeasuredValue_Elec;	
		
		public SubDeviceView(int nX, int nY, int nIndex, String strSubDeviceName)
		{
			try {
				// 0. 배경
				// 1. 타이틀
				// 2. 전력소비량 수치
				if(nIndex == 2){
					//일반전열 : 터치 없는 배경
					int[] imgBack = new int[] {R.drawable.smartdist_bg_big_part_etc_on, R.drawable.smartdist_bg_part_etc_on_easymode};
					// Both arrays are indexed by UX_MODE, so tile 2 is 130 high in normal mode and
					// 240 in easy mode. Its background shows the same image in both front and rear
					// slots. Once its texts are made, the tile starts on if the panel data or a
					// non-zero real-time reading is present.
					int[] nHeight = new int[] {130, 240};
					
					// Ids follow the tile index: background 50110+n, title 50300+n, value 50310+n.
					IMG_BACKGROUND  = new WpadImageView(getContext(), 0,  	385, nHeight[UX_MODE],  imgBack[UX_MODE], imgBack[UX_MODE], 50110+nIndex);
					ViewRegistration(getLayout(), IMG_BACKGROUND,    Common.ImgPosion.GetX(nX), Common.ImgPosion.GetY(nY));
					
					//텍스트 영역
					if(bEasyModeUsage)
					{
						TXT_TITLE  = new WpadTextView(getContext(), false,  	381,  110,  17, Color.rgb(125, 125, 125), 44,  true,  50300+nIndex);
						// Easy-mode titles sit 20 pixels higher after scaling, to fit the two-line
						// names.
						ViewRegistration(getLayout(), TXT_TITLE,    		Common.ImgPosion.GetX(nX+2), Common.ImgPosion.GetY(nY+42)-20);
						TXT_TITLE.setText(straSubDeviceList_Easymode[nIndex]);						
						
						TXT_MeasuredValue_Elec  = new WpadTextView(getContext(), false,  	381,  98,  17, Color.rgb(125, 125, 125), 42,  false,  50310+nIndex);
						ViewRegistration(getLayout(), TXT_MeasuredValue_Elec, Common.ImgPosion.GetX(nX+2), Common.ImgPosion.GetY(nY+134));
					}					
					else
					{
						TXT_TITLE  = new WpadTextView(getContext(), false,  	381,  32,  17, Color.rgb(125, 125, 125), 26,  true,  50300+nIndex);
						ViewRegistration(getLayout(), TXT_TITLE,    		Common.ImgPosion.GetX(nX+2), Common.ImgPosion.GetY(nY+20));
						TXT_TITLE.setText(straSubDeviceList[nIndex]);					
						
						TXT_MeasuredValue_Elec  = new WpadTextView(getContext(), false,  	381,  38,  17, Color.rgb(125, 125, 125), 34,  false,  50310+nIndex);
						ViewRegistration(getLayout(), TXT_MeasuredValue_Elec, Common.ImgPosion.GetX(nX+2), Common.ImgPosion.GetY(nY+62));
					}									
					
					//분전반 또는 실시간 미터 데이터가 있으면 동작 상태로 표시
					if((mSdbAPI != null && mSdbAPI.data.BadRoom_EnergyMeter != null && mSdbAPI.data.IntPowerController != null)
							|| mRealTimeMeterAPI != null && mRealTimeMeterAPI.data.Elec.Now != 0 && mRealTimeMeterAPI.data.Elec.Acc != 0)
						drawSubDeviceStatus(true);
					else
						bDeviceOnOff = false;
				} 					
				else{    				
					//터치 가능한 버튼 배경 + 타이틀 + 측정값
					if(bEasyModeUsage)
					{
						// Type 1 with separate off and on image sets makes this a touchable button
						// that drawSubDeviceStatus switches between its front (off) and rear (on)
						// images.
						IMG_BACKGROUND  = new WpadImageView(getContext(), 1,  385, 240,  new int[]{naImgSubDeviceBack_Easymode[0][0], naImgSubDeviceBack_Easymode[0][1]}, new int[]{naImgSubDeviceBack_Easymode[1][0], naImgSubDeviceBack_Easymode[1][1]}, 50110+nIndex);
						ViewRegistration(getLayout(),IMG_BACKGROUND,		Common.ImgPosion.GetX(nX), Common.ImgPosion.GetY(nY));
						// Sets a 300 ms touch delay on the tile's background button.
						IMG_BACKGROUND.setTouchDelayMs(300);
						
						TXT_TITLE = new WpadTextView(getContext(), false, 381, 110, 17, Color.WHITE, 44, true, 50300+nIndex);
						ViewRegistration(getLayout(),TXT_TITLE,		Common.ImgPosion.GetX(nX+2), Common.ImgPosion.GetY(nY+43)-20);
						TXT_TITLE.setText(straSubDeviceList_Easymode[nIndex]);	
						
						TXT_MeasuredValue_Elec = new WpadTextView(getContext(), false, 381, 98, 17, Color.WHITE, 42, false, 50310+nIndex);
						ViewRegistration(getLayout(),TXT_MeasuredValue_Elec,		Common.ImgPosion.GetX(nX+2), Common.ImgPosion.GetY(nY+134));
						
					}
					else
					{
						IMG_BACKGROUND  = new WpadImageView(getContext(), 1,  385, 130,  new int[]{naImgSubDeviceBack[0][0], naImgSubDeviceBack[0][1]}, new int[]{naImgSubDeviceBack[1][0], naImgSubDeviceBack[1][1]}, 50110+nIndex);
						ViewRegistration(getLayout(),IMG_BACKGROUND,		Common.ImgPosion.GetX(nX), Common.ImgPosion.GetY(nY));
						IMG_BACKGROUND.setTouchDelayMs(300);
						
						TXT_TITLE = new WpadTextView(getContext(), false, 381, 32, 17, Color.WHITE, 26, true, 50300+nIndex);
						ViewRegistration(getLayout(),TXT_TITLE,		Common.ImgPosion.GetX(nX+2), Common.ImgPosion.GetY(nY+20));
						TXT_TITLE.setText(straSubDeviceList[nIndex]);	
						
						TXT_MeasuredValue_Elec = new WpadTextView(getContext(), false, 381, 38, 17, Color.WHITE, 34, false, 50310+nIndex);
						ViewRegistration(getLayout(),TXT_MeasuredValue_Elec,		Common.ImgPosion.GetX(nX+2), Common.ImgPosion.GetY(nY+62));
					}						
					
				}						
						
			} catch(Exception e) {
				Log.e(TAG, "[Exception] SubDeviceView(int nX, int nY, int nIndex, String strSubDeviceName)");
				e.printStackTrace();
			}
		}

		//### 입력 : dMeasuredValue(측정 값)
		//### 출력 : boolean
		//### 변동된 측정 값 ReDraw 처리함수 (NOW: W / MONTH: Wh, 1000Wh 이상은 kWh)
		public boolean drawMeasuredValue_Elec(double dMeasuredValue_Elec) {
			try {

				// Returns false while the value view does not exist yet.
				if(TXT_MeasuredValue_Elec == null)
					return false;
				
				// The value is stored before formatting, so the remainder sum sees it even if
				// formatting fails.
				this.dMeasuredValue_Elec = dMeasuredValue_Elec; 
				
				String strElecPW = "";			
				
				if(mNowMonth.equals("NOW"))
				{				
					// NOW: values of 0 or less show "0 W"; others are rounded to whole watts, so
					// 125.6 shows as "126 W".
					strElecPW = (dMeasuredValue_Elec <= 0 ? "0" : String.format("%.0f", dMeasuredValue_Elec))+" "+ strElecUnit_W;
				}
				else if(mNowMonth.equals("MONTH"))
				{				
					// MONTH: 1000 Wh or more is shown in floored kWh, so 1999 gives "1 kWh" and
					// 250,000 gives "250 kWh"; 100,000 kWh or more is capped at "99999 kWh".
					if(dMeasuredValue_Elec >= 1000)
					{					
						double str = dMeasuredValue_Elec/1000;
						
						// KILOWATTHOUR 단위
						{
							if(str < 10){
								strElecPW = String.format("%.0f", Math.floor(str));
							}
							// 최대 99999 까지 표시
							else if(str >= 100000){
								Double tmp = (double) 99999;
								strElecPW = String.format("%.0f", Math.floor(tmp));
							}
							else
								strElecPW = String.format("%.0f", Math.floor(str));
						}	
						strElecPW += " kWh";
					}
					else
					{					
						if(dMeasuredValue_Elec < 500)
						strElecPW = String.format("%.0f", dMeasuredValue_Elec);
						else
						strElecPW = String.format("%.0f", dMeasuredValue_Elec);
						
						// Below 1000 the value is rounded to whole Wh, e.g. 512.4 shows as "512
						// Wh". Any mNowMonth other than NOW or MONTH sets empty text.
						strElecPW += " Wh";
					}
					
				}
				
				TXT_MeasuredValue_Elec.setText(strElecPW);			
			} catch(Exception e) {
				Log.e(TAG, "[Exception] drawMeasuredValue_Elec(double dValue)");
				e.printStackTrace();
				return false;
			}
			
			return true;
		}	
		
		//### 입력 : bOnOff(디바이스  On/Off 여부)
		//### 출력 : nothing
		//### 디바이스 On/Off 값에 따른 ReDraw 처리함수, bDeviceOnOff 변경시 Draw 발생
		public void drawSubDeviceStatus(boolean bOnOff) {
			try {			
				// Acts only on a change. Tiles start with bDeviceOnOff false, so a first call with
				// false leaves the constructor's white text and front image as they are.
				if(bDeviceOnOff != bOnOff) {
					if(bOnOff) {							
						bDeviceOnOff = true;
						// On shows orange title and value text with the rear image; off shows
						// white text with the front image.
						TXT_TITLE.setTextColor(Color.rgb(255, 125, 0));
						TXT_MeasuredValue_Elec.setTextColor(Color.rgb(255, 125, 0));
						
						IMG_BACKGROUND.setButtonRearImage();
					}
					else {
						bDeviceOnOff = false;
						TXT_TITLE.setTextColor(Color.rgb(255, 255, 255));
						TXT_MeasuredValue_Elec.setTextColor(Color.rgb(255, 255, 255));
						
						IMG_BACKGROUND.setButtonFrontImage();
					}				
				}	
			} catch(Exception e) {
				Log.e(TAG, "[Exception] drawSubDeviceStatus(boolean bOnOff)");
				e.printStackTrace();
			}
		}
	}
}
