/*
 * Builds the smart-lighting screen of the wall pad. It shows one tile per energy meter, with tile
 * 0 for the living room and tile i for room meter i-1. Each tile has a title, a light toggle and a
 * power reading, and the screen adds a DC_APU status LED and Now/Month buttons. The constructor
 * loads the shared Data model, either from SdbAPI and Sdb_LivingRoomLightAPI in mode 0 or from
 * Sample_DataDefaultSetting in mode 1, then builds the views and calls drawPage(1). After that,
 * broadcasts and touches call updateDeviceData to refresh the model and updateScreen to repaint
 * tiles from it, with at most eight tiles per page and two pages.
 */
package kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.commons.Sdb_DataClasses;
import com.braletor.wallpadapi.SdbAPI;
import com.braletor.wallpadapi.Sdb_LivingRoomLightAPI;
import com.braletor.wallpadapi.WallPadAPI;
import com.braletor.wallpadapi.WallPadDevAPI;

import kr.co.evnoto.wallpadenergyctrl.MainActivity;
import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class SmartLightScreen extends WpadScreen {
	
	private final String				TAG = "SmartLightScreen";
	private final boolean				DEBUG_LOG_ON = true;
	/**
	 * 0 selects live devices through the SDB APIs and 1 the built-in sample data; the constructor,
	 * the touch handler and both API loaders branch on it, and any other value loads nothing,
	 * leaving RoomEMCnt at 0.
	 */
	private int							OPERATION_MODE = -1;		
	private SdbAPI						mSdbAPI;
	private Sdb_LivingRoomLightAPI		mSdb_LivingRoomLightAPI;
	
	int roomCount;
	
	/**
	 * Holds "NOW" or "MONTH", read from and saved to WallpadStatusData; every power reading and
	 * the Now/Month button images follow it, and any other value leaves the buttons as built and
	 * the readings blank.
	 */
	String mNowMonth = "";
	
	/** 대기방n */
	String[] mDefaultRoomName = new String[] {"거실", "주방","방1","방2","방3","방4","방5","방6","방7","방8"};
	/** 대기방n */
	String[] LivKit_Change_RoomName = new String[] {"주방", "거실", "방1", "방2","방3","방4","방5","방6","방7","방8"};
	
	/** 전등 그룹 배치 좌표 (침실 EM 갯수별) */
	int[][][] RoomPositionArr = 
	{
		/* 대기방1개 */		{	{489,345}	},
		/* 대기방2개 */		{	{351,345},{639,345}	},
		/* 대기방3개 */		{	{351,220},{639,220},{495,471}	},
		/* 대기방4개 */		{	{351,220},{639,220},{351,471},{639,471}	},
		/* 대기방5개 */		{	{207,220},{495,220},{783,220},{351,471},{639,471}	},
		/* 대기방6개 */		{	{207,220},{495,220},{783,221},{207,471},{495,471},{783,471}	},
		/* 대기방7개 */		{	{63,220},{351,220},{639,220},{927,220},{207,471},{495,471},{783,471}	},
		/* 대기방8개 */		{	{63,220},{351,220},{639,220},{927,220},{63,471},{351,471},{639,471},{927,471}	},
		/* 대기방9개 */		{	{63,220},{351,220},{639,220},{927,220},{63,471},{351,471},{639,471},{927,471},{495,345}		},
		/* 대기방10개 */		{	{63,220},{351,220},{639,220},{927,220},{63,471},{351,471},{639,471},{927,471},{351,345},{639,345}	}
	};
	
	private String ElecDegree_now = "W";
	private String ElecDegree_month = "kW";
	/**
	 * Set by setTotalPageNo to 1 or 2; the prev/next handler only flips pages when it is 2.
	 */
	int nTotalPageNo = 1;
	/**
	 * Changed only by the prev/next handler and passed back to drawPage after every light touch,
	 * so a toggle keeps the current page.
	 */
	int nCurrentPageNo = 1;
	/**
	 * Number of tiles: RoomEMCnt plus the living tile, which stays when the living meter is not
	 * installed. It sizes mLightSpaceUnit and decides whether the page controls exist.
	 */
	public int	nAllEMCnt = 0;
	
	/**
	 * Model read by every draw method and written by updateDeviceData, the sample setup and
	 * sample-mode light touches.
	 */
	private Data mData = null;
	
	WpadImageView Background;
	WpadImageView NowButton;
	WpadImageView MonthButton;
	WpadImageView WarningMentImg;
	WpadImageView WarningMentImg_elec;
	WpadImageView LedConverter; 			
	WpadImageView PrevButton;
	WpadImageView NextButton;
	/**
	 * Created only when there are more than eight tiles; drawPage checks the same count before
	 * writing to it.
	 */
	WpadTextView PageNumText;
	
	/**
	 * One entry per tile, sized to nAllEMCnt; index 0 is the living room and index i pairs with
	 * mData.RoomEMData[i-1].
	 */
	LightSpaceUnit[] mLightSpaceUnit;
	

	/** 주방/거실전등설정 사용 여부 */
	boolean bLivingEMCtrlKitchenLight = false;	
	
	/**
	 * Runs in a fixed order: load data, size nAllEMCnt and the pages, create shared views, restore
	 * Now/Month, choose titles, create tiles, draw page 1, then register broadcasts. Tiles need
	 * RoomEMCnt and light counts from the data, and drawPage needs the tiles, the buttons and
	 * mNowMonth in place. strRoomName supplies the tile titles unless the kitchen/living setting
	 * is on.
	 */
	public SmartLightScreen(Context context, RelativeLayout layout, WallPadAPI wallpadAPI, int mode, String[] strRoomName, boolean boot) {
		super(context, layout);
		
		Log.d(TAG, "[" + TAG + "] START");
		
		printDebugLog("[" + TAG + "] Step1 : Data Create");
		
		//OPERATION MODE SELECT
		OPERATION_MODE = mode;
		mData 		= new Data();

		// API Load
		printDebugLog("[" + TAG + "] Step2 : API Load");
		switch(OPERATION_MODE){
		case 0: // MODE_NOMAL
		{
			printDebugLog("OPERATION_MODE = MODE_NOMAL");
			// Room meters are read with index -1, which updateDeviceData treats as taking both the
			// living and room meter arrays plus RoomEMCnt; a failure only logs, leaving RoomEMCnt
			// at 0 so only the living tile is built.
			if(loadDeviceSDBAPI(wallpadAPI) >= 0){
				//초기 데이터 Update
				if(updateDeviceData(DEV_KIND.ENERGY_METER, ((byte)-1)) < 0){
					Log.w(TAG,  "["+TAG+"] EnergyMeter update fail");
				}
				// Index 0 takes the room branch of updateDeviceData, so this refresh also replaces
				// RoomEMData and DCAPUData from the same SdbAPI data.
				if(updateDeviceData(DEV_KIND.DC_APU, ((byte)0)) < 0){
					Log.w(TAG,  "["+TAG+"] DC_APU update fail");	
				}
			}
			// The living-light API is loaded on its own and its refresh fills mLivingEMData, which
			// tile 0 reads; because updateDeviceData checks mSdbAPI first, this refresh returns -1
			// when the room API failed to load.
			if(loadDeviceLivingLightAPI(wallpadAPI) >= 0){
				//초기 데이터 Update
				if(updateDeviceData(DEV_KIND.LIVING_ENERGY_METER, ((byte)0)) < 0){
					Log.w(TAG,  "["+TAG+"] Living EnergyMeter update fail");	
				}
			}
			
			break;
		}
		case 1: // MODE_BUSINESS_SAMPLE
		{
			printDebugLog("["+TAG+"] OPERATION_MODE = MODE_BUSINESS_SAMPLE");
			// Sample mode fills the model with fixed values and loads no API, so mSdbAPI stays
			// null and no broadcasts are registered.
			Sample_DataDefaultSetting();
			break;
		}
		}
		
		// Counted only after the data load, because RoomEMCnt comes from it.
		// 거실(0번 타일)은 설치되지 않아도 자리를 가짐
		nAllEMCnt = mData.RoomEMCnt + 1;
		
		Log.i(TAG, "["+TAG+"] nAllEMCnt ["+nAllEMCnt+"]");
		
		setTotalPageNo(nAllEMCnt);
		
		// 배경 그리기
		Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 53100);
		ViewRegistration(layout , Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));
		
		NowButton = new WpadImageView(getContext(), 1, 114,60,	
				new int[] {R.drawable.btn_now_normal,R.drawable.btn_now_normal},
				new int[] {R.drawable.btn_now_selected,R.drawable.btn_now_selected}, 53240);
		ViewRegistration(getLayout() , NowButton, Common.ImgPosion.GetX(989), Common.ImgPosion.GetY(666));
		
		MonthButton = new WpadImageView(getContext(), 1, 114,60,	
				new int[] {R.drawable.btn_month_normal,R.drawable.btn_month_normal},
				new int[] {R.drawable.btn_month_selected,R.drawable.btn_month_selected}, 53241);
		ViewRegistration(getLayout() , MonthButton, Common.ImgPosion.GetX(1103), Common.ImgPosion.GetY(666));
		
		WarningMentImg = new WpadImageView(getContext(), 0, 569, 16, R.drawable.smartconcent_warning_ment, R.drawable.smartconcent_warning_ment, 53101);
		ViewRegistration(getLayout() , WarningMentImg, Common.ImgPosion.GetX(356), Common.ImgPosion.GetY(646));
		
		WarningMentImg_elec = new WpadImageView(getContext(), 0, 569, 17, R.drawable.smartconcent_warning_ment2, R.drawable.smartconcent_warning_ment, 53102);
		ViewRegistration(getLayout() , WarningMentImg_elec, Common.ImgPosion.GetX(172), Common.ImgPosion.GetY(663));
		
		//DC_APU 연결 LED
		LedConverter = new WpadImageView(getContext(), 0, 228,60,R.drawable.smartlight_led_red, R.drawable.smartlight_led_red, 53120);
		ViewRegistration(getLayout() , LedConverter, Common.ImgPosion.GetX(63), Common.ImgPosion.GetY(666));
		
		// The prev/next buttons and page text exist only with more than eight tiles, which is also
		// the only case where setTotalPageNo yields two pages.
		if(nAllEMCnt > 8)
		{
			//이전, 다음
			PrevButton = new WpadImageView(getContext(), 1, 110,110,
					R.drawable.btn_prev_normal, R.drawable.btn_prev_pressed, 53230);
			ViewRegistration(getLayout() , PrevButton, Common.ImgPosion.GetX(398), Common.ImgPosion.GetY(670));
			
			NextButton = new WpadImageView(getContext(), 1, 110,110,
					R.drawable.btn_next_normal, R.drawable.btn_next_pressed, 53231);
			ViewRegistration(getLayout() , NextButton, Common.ImgPosion.GetX(772), Common.ImgPosion.GetY(670));
			
			//페이지 번호
			PageNumText = new WpadTextView(getContext(), false, 264,110, 17, 0xFFFFFFFF, 36, true, 53340) ;
			ViewRegistration(getLayout() , PageNumText, Common.ImgPosion.GetX(508), Common.ImgPosion.GetY(670));	
			PageNumText.setText(nCurrentPageNo + "/" + nTotalPageNo);
		}
		
		printDebugLog("["+TAG+"] Step4 : Now/Month Create");
		
		//NOW/MONTH 정보 로딩
		WallpadStatusData wpad = new WallpadStatusData(getContext());
		String strNowMonth = wpad.GetNowMonthSelect();
		wpad.closeDB();
		Log.i(TAG, "["+TAG+"] strNowMonth ["+strNowMonth+"]");
		mNowMonth = strNowMonth;
		// NowButton and MonthButton must exist before this call, and mNowMonth is set before any
		// tile is built because each tile formats its first reading with it.
		drawNowMonthSelected();
		
		//대기방 이름 로딩
		mDefaultRoomName = strRoomName;
		WallpadDeviceSet wpadDeviceSet = new WallpadDeviceSet(getContext());
		bLivingEMCtrlKitchenLight = wpadDeviceSet.Get_LivingEm_KitchenLight_Use();
		wpadDeviceSet.closeDB();
		Log.i(TAG, "["+TAG+"] bLivingEMCtrlKitchenLight ["+bLivingEMCtrlKitchenLight+"]");
		// With the kitchen/living setting on, titles come from LivKit_Change_RoomName, which
		// differs from the initial mDefaultRoomName list only in the order of its first two
		// entries, and strRoomName is then not used.
		if(bLivingEMCtrlKitchenLight){
			mDefaultRoomName = LivKit_Change_RoomName;
		}
		
		printDebugLog("["+TAG+"] Step5 : Room Create");
		mLightSpaceUnit = new LightSpaceUnit[nAllEMCnt];
		Log.i(TAG, "["+TAG+"] mLightSpaceUnit.length ["+mLightSpaceUnit.length+"]");
		// Row mData.RoomEMCnt of RoomPositionArr has RoomEMCnt+1 positions, one per tile; for
		// example RoomEMCnt 3 uses row 3, a 2x2 grid at x 351/639 and y 220/471. An exception for
		// one tile is logged and the loop goes on to the next.
		for(int i = 0; i<mLightSpaceUnit.length; i++)
		{
			try{
				int nPosX = Common.ImgPosion.GetX(RoomPositionArr[mData.RoomEMCnt][i][0]);
				int nPosY = Common.ImgPosion.GetY(RoomPositionArr[mData.RoomEMCnt][i][1]);
				
				if(i==0){ //Living
					mLightSpaceUnit[i] = new LightSpaceUnit(i, nPosX, nPosY, mData.mLivingEMData.Info.LightCount, mDefaultRoomName[i]);
				}else{
					mLightSpaceUnit[i] = new LightSpaceUnit(i, nPosX, nPosY, mData.RoomEMData[i-1].Info.LightCount, mDefaultRoomName[i]);
				}
			}catch(Exception ex){
				Log.e(TAG, "[Exception Error] - ["+TAG+"] mLightSpaceUnit new : " + ex.toString());
				ex.printStackTrace();
			}
		}
		
		printDebugLog("["+TAG+"] - Step6 : Init Draw_Page : 1");
		// drawPage(1) ends with updateScreen(-1, -1), so the first full paint happens here, before
		// any broadcast arrives.
		drawPage(1);
		
		printDebugLog("["+TAG+"] - Step7 : BR Setting");
		// Receivers are registered only in mode 0 and after the first paint; onClose removes them.
		// DC_APU has no receiver of its own: its changes arrive on the energy-meter action with
		// the DC_APU index.
		if(OPERATION_MODE == 0){
			registerDeviceBR(true, DEV_KIND.ENERGY_METER);
			registerDeviceBR(true, DEV_KIND.LIVING_ENERGY_METER);
		}		
	}
	
	
	/**
	 * DEBUG_LOG_ON is a final true, so every message is logged; the mode-1 branch would only
	 * matter if that flag were false.
	 */
	private void printDebugLog(String strMsg){
		if (DEBUG_LOG_ON){
			Log.d(TAG, strMsg);			
		}else if(OPERATION_MODE==1){
			Log.d(TAG, strMsg);				
		}
	}
	
	/**
	 * Pages hold eight tiles and there are at most two: 9 or 10 tiles give 2 pages, any count up
	 * to 8 gives 1.
	 */
	private void setTotalPageNo(int nAllCount) 
	{
		if ( nAllCount > 8 )
			nTotalPageNo = 2;
		else if ( nAllCount <= 8 )
			nTotalPageNo = 1;
	}

	@Override
	protected void onClose(){
		super.onClose();
		if(mSdbAPI != null){
			registerDeviceBR(false, DEV_KIND.ENERGY_METER);
		}
		if(mSdb_LivingRoomLightAPI != null){
			registerDeviceBR(false, DEV_KIND.LIVING_ENERGY_METER);
		}
		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	@Override
	protected void onBrReceive(Intent intent) {
		super.onBrReceive(intent);
		
		String BRActName = intent.getAction();
		printDebugLog("[[[[ onBrReceive ]]]]  ActionName = " + BRActName);
		
		// The action strings must match those in registerDeviceBR exactly, since registration and
		// this comparison use the same literals.
		if(BRActName.equals("kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(53000)")){
			printDebugLog("[onBrReceive] - BR_ENERGYMETER");
			byte EMIndex = intent.getByteExtra("STATUS", (byte)-16);
			if( (EMIndex >= 0) && (EMIndex <= 15) ){
				updateDeviceData(DEV_KIND.ENERGY_METER, EMIndex);
				updateScreen(DEV_KIND.ENERGY_METER, EMIndex);
			//0xF0(-16) = NULL Index
			}else if(EMIndex == SdbAPI.DEVICE_INDEX.DC_APU){
				// Index -1 here makes updateDeviceData also replace both meter references, not
				// only DCAPUData.
				updateDeviceData(DEV_KIND.DC_APU, (byte)-1);
				updateScreen(DEV_KIND.DC_APU, 0);
			}
		}
		else if(BRActName.equals("kr.co.evnoto.wallpadenergyctrl.BR_LIVENERGYMETER(53000)")){
			printDebugLog("[onBrReceive] - BR_LIV_ENERGYMETER");
			byte EMIndex = intent.getByteExtra("STATUS", (byte)-16);
			// The living action refreshes mLivingEMData; the index is passed on, but the living
			// branch of updateScreen does not read it.
			updateDeviceData(DEV_KIND.LIVING_ENERGY_METER, EMIndex);
			updateScreen(DEV_KIND.LIVING_ENERGY_METER, EMIndex);
		}
	}
	
	@Override
	protected void onTouchEvent(View v, MotionEvent event) {
		super.onTouchEvent(v, event);
		
		int TargetId = v.getId();
		
		if(event.getAction() == MotionEvent.ACTION_UP) {
			if(TargetId == 53240){	
				printDebugLog("[onTouchEvent] [NOW] BUTTON !!!");
				
				// Pressing the already selected mode returns before any sound, save or repaint;
				// the MONTH branch below does the same.
				if( mNowMonth.equals("NOW") )
					return;
				
				super.Sound().Play(101);
				
				mNowMonth = "NOW";
				WallpadStatusData wpad = new WallpadStatusData(getContext());
				// The choice is saved before repainting so the stored and shown modes stay in
				// step; updateScreen(-1, -1) then reformats every tile in the new unit.
				wpad.SetNowMonthSelect(mNowMonth);
				wpad.closeDB();
				
				drawNowMonthSelected();
				
				updateScreen(-1, -1);
			}
			else if(TargetId == 53241){
				printDebugLog("[onTouchEvent] [MONTH] BUTTON !!!");
				
				if( mNowMonth.equals("MONTH") )
					return;
				
				super.Sound().Play(101);
				
				mNowMonth = "MONTH";
				WallpadStatusData wpad = new WallpadStatusData(getContext());
				wpad.SetNowMonthSelect(mNowMonth);
				wpad.closeDB();
				
				drawNowMonthSelected();
				
				updateScreen(-1, -1);
			}
			else if(TargetId==53230 || TargetId==53231) {
				printDebugLog("[onTouchEvent] [PREV | NEXT] BUTTON !!!");
				
				super.Sound().Play(101);
				
				// With two pages both buttons flip between page 1 and page 2, so prev and next act
				// the same.
				if ( nTotalPageNo == 2 ) {
					if ( nCurrentPageNo == 1 ) {
						nCurrentPageNo = 2;
					} else if ( nCurrentPageNo == 2 ){
						nCurrentPageNo = 1;
					}						
				}
				
				drawPage(nCurrentPageNo);
			}
			//대기방 연결 버튼 터치
			else if(TargetId >= 53220 && TargetId <= 53229){
				
				printDebugLog("[onTouchEvent] [LIGHT] BUTTON !!! TargetId = " + TargetId);
				
				// The tile number is the id offset and the meter index is one less, with tile 0
				// mapped to EM_INDEX_LIVING; for example id 53223 gives tile 3 and RoomEMData[2].
				byte index = (byte) (TargetId - 53220);
				byte EmIdx = (byte) ((index==0) ? SdbAPI.EM_INDEX_LIVING : index-1);
				
				printDebugLog("[onTouchEvent] [LIGHT] index = " + index + " Emidx = " + EmIdx);
				
				try{
					switch(OPERATION_MODE){
					case 0: // MODE_NOMAL
					{
						//거실
						if( index == 0 )
						{
							if(mData.mLivingEMData.Info.Install)
							{
								//on-off이 Off인 경우
								if (!mLightSpaceUnit[index].LightOnOff)
								{
									int ret = mSdb_LivingRoomLightAPI.SetLightOnOff(((byte)-1), true);
									if(ret >= 0) //처리완료
									{
										printDebugLog("[onTouchEvent] [LIGHT] Liv Light OnOff : ON  - SUCCESS");		
										// On success the meter is re-read at once so the drawPage
										// at the end shows the new state without waiting for a
										// broadcast.
										super.Sound().Play(101);
										//즉각적인 화면 반영을위해.
										updateDeviceData(DEV_KIND.LIVING_ENERGY_METER, EmIdx);
									}else //처리실패
									{
										printDebugLog("[onTouchEvent] [LIGHT] Liv Light OnOff : ON  - FAIL");	
										super.Sound().Play(102);
									}
								}
								else //off를 처리하는경우
								{
									int ret = mSdb_LivingRoomLightAPI.SetLightOnOff(((byte)-1), false);
									if(ret >= 0) //처리완료
									{
										printDebugLog("[onTouchEvent] [LIGHT] Liv Light OnOff : OFF  - SUCCESS");
										super.Sound().Play(101);
										//즉각적인 화면 반영을위해.
										updateDeviceData(DEV_KIND.LIVING_ENERGY_METER, EmIdx);
									}else //처리실패
									{
										printDebugLog("[onTouchEvent] [LIGHT] Liv Light OnOff : OFF  - FAIL");		
										super.Sound().Play(102);
									}
								}
							}else{
								Log.e(TAG, "[onTouchEvent] [LIGHT] Living Not INSTALL");
								super.Sound().Play(102);
							}
						}
						else //BadRoom Em 제어
						{
							// EmIdx indexes RoomEMData directly; an uninstalled meter gets the
							// refusal sound and no command.
							if(mData.RoomEMData[EmIdx].Info.Install)
							{
								Log.i(TAG, "[onTouchEvent] [LIGHT] - BadEM["+EmIdx+"] install !!!");
								//on-off이 Off인 경우
								if(!mLightSpaceUnit[index].LightOnOff)
								{
									int ret = mSdbAPI.SetLightOnOff(EmIdx, ((byte)-1), true);
									Log.i(TAG, "[onTouchEvent] [LIGHT] - BadEM["+EmIdx+"] ret : "+ret);
									// Any non-negative return counts as success; a negative one
									// plays 102 and leaves the model as it was.
									if (ret>=0) //처리완료
									{
										printDebugLog("[onTouchEvent] [LIGHT] Emidx : "+EmIdx+" / OnOff : ON  - SUCCESS");
										super.Sound().Play(101);
										//즉각적인 화면 반영을위해.
										updateDeviceData(DEV_KIND.ENERGY_METER, EmIdx);
									}else //처리실패
									{
										printDebugLog("[onTouchEvent] [LIGHT] Emidx : "+EmIdx+" / OnOff : ON  - FAIL");
										super.Sound().Play(102);
									}
								}
								else //off를 처리하는경우
								{
									int ret = mSdbAPI.SetLightOnOff(EmIdx, ((byte)-1), false);
									if(ret >= 0) //처리완료
									{
										printDebugLog("[onTouchEvent] [LIGHT] Emidx : "+EmIdx+" / OnOff : OFF  - SUCCESS");
										super.Sound().Play(101);
										//즉각적인 화면 반영을위해.
										updateDeviceData(DEV_KIND.ENERGY_METER, EmIdx);
									}else //처리실패
									{
										printDebugLog("[onTouchEvent] [LIGHT] Emidx : "+EmIdx+" / OnOff : OFF  - FAIL");
										super.Sound().Play(102);
									}
								}
							}else{
								Log.e(TAG, "[onTouchEvent] [LIGHT] Bed Not INSTALL : "+EmIdx);
								super.Sound().Play(102);
							}
						}
						break;
					}
					case 1: // MODE_BUSINESS_SAMPLE
					{
						printDebugLog("[onTouchEvent] Sample Light Emidx : "+EmIdx);
							
						super.Sound().Play(101);								
						// In sample mode no device is called: every light of the model is set to
						// the opposite of the tile state and the repaint below shows it.
						if(!mLightSpaceUnit[index].LightOnOff){
							if(EmIdx == SdbAPI.EM_INDEX_LIVING){
								byte lightCount = mData.mLivingEMData.Info.LightCount;
								for(int i=0;i<lightCount;i++){
									mData.mLivingEMData.Data.LedLight[i].Data.OnOff = true;
								}
								printDebugLog("[onTouchEvent] Sample Light Emidx : " +EmIdx+ " Living Off -> On");
							}else{
								byte lightCount = mData.RoomEMData[EmIdx].Info.LightCount;
								for(int i=0;i<lightCount;i++){
									mData.RoomEMData[EmIdx].Data.LedLight[i].Data.OnOff = true;
								}
								printDebugLog("[onTouchEvent] Sample Light Emidx : " +EmIdx+ " Bed Off -> On");
							}
						}else{
							if(EmIdx == SdbAPI.EM_INDEX_LIVING){
								byte lightCount = mData.mLivingEMData.Info.LightCount;
								for(int i=0;i<lightCount;i++){
									mData.mLivingEMData.Data.LedLight[i].Data.OnOff = false;
								}
								printDebugLog("[onTouchEvent] Sample Light Emidx : " +EmIdx+ " Living On -> Off");
							}else{
								byte lightCount = mData.RoomEMData[EmIdx].Info.LightCount;
								for(int i=0;i<lightCount;i++){
									mData.RoomEMData[EmIdx].Data.LedLight[i].Data.OnOff = false;
								}
								printDebugLog("[onTouchEvent] Sample Light Emidx : " +EmIdx+ " Bed On -> Off");
							}
						}			
						break;
					}
					}
						
					// Runs in both modes and after failed commands too; drawPage repaints every
					// tile through updateScreen(-1, -1) and keeps the current page.
					drawPage(nCurrentPageNo);	
				}catch(Exception ex){
					Log.e(TAG, "[LIGHT] - Exception Occur !!!");
					ex.printStackTrace();
				}
			}
			//대기방 정보버튼 터치...
			else if(TargetId >= 53210 && TargetId <= 53219){
				
				printDebugLog("[onTouchEvent] [Room_TITLE] BUTTON !!!");
				super.Sound().Play(101);
				
				// Title ids map like light ids: tile 0 is the living meter and tile n is
				// RoomEMData[n-1]. Ids past RoomEMCnt fall through with only the sound already
				// played.
				int index = TargetId - 53210;
				int emIdx = index - 1;
				
				Log.i(TAG, "Title index = " + index);
				if(index==0){// 0번은 거실이다.
					if(mData.mLivingEMData.Info.Install){
						Log.d(TAG, "[Room_TITLE] - Living PopUp Create !!!");
						Intent StartIntent = new Intent();
						// Popup 54000 receives the tile index and the whole title array, so it can
						// show the same names as the tiles.
						StartIntent.putExtra("ROOM_INDEX", index);
						StartIntent.putExtra("ROOM_NAME_ARRAY", mDefaultRoomName);
						((MainActivity)getContext()).StartPopup(54000, StartIntent);
					}else{
						Log.e(TAG, "[Room_TITLE] - Living UnInstall --> No PopUp !!!");
						super.Sound().Play(102);
					}
				}else if( (index>=1) && (index<=mData.RoomEMCnt) ){
					if(mData.RoomEMData[emIdx].Info.Install){
						Log.d(TAG, "[Room_TITLE] - Bed PopUp Create !!!");
						Intent StartIntent = new Intent();
						StartIntent.putExtra("ROOM_INDEX", index);
						StartIntent.putExtra("ROOM_NAME_ARRAY", mDefaultRoomName);
						((MainActivity)getContext()).StartPopup(54000, StartIntent);
					}else{
						Log.e(TAG, "[Room_TITLE] - Bed UnInstall --> No PopUp !!!");
						super.Sound().Play(102);
					}
				}
			}
		}
	}

	private void drawNowMonthSelected() 
	{
		// The chosen mode's button gets its rear image and the other its front image; a value
		// other than NOW or MONTH leaves both as built.
		if ( mNowMonth.equals("NOW")) {
			printDebugLog("[drawNowMonthSelected] - Draw NOW");
			NowButton.setButtonRearImage(); 
			MonthButton.setButtonFrontImage();
		} 
		else if ( mNowMonth.equals("MONTH") ) {
			printDebugLog("[drawNowMonthSelected] - Draw MONTH");
			NowButton.setButtonFrontImage();
			MonthButton.setButtonRearImage(); 
		}
	}
	
	/**
	 * Page 1 shows tiles 0 to 7 and hides the rest; page 2 hides tiles 0 to 7 and shows 8 onward.
	 * Page 2 is reached only with more than eight tiles, so the loop over the first eight stays in
	 * range. Hidden tiles keep their place in the layout because setVisible uses INVISIBLE.
	 */
	private void drawPage(int pageNo) {
		
		if ( pageNo == 1 ) {
			for( int i = 0; i<mLightSpaceUnit.length; i++ )
				mLightSpaceUnit[i].setVisible(true);
			if( mLightSpaceUnit.length >  8 )
			{
				for( int i = mLightSpaceUnit.length-1; i>7; i-- )
					mLightSpaceUnit[i].setVisible(false);
				
			}
		} 
		else if( pageNo == 2 )
		{
			for( int i=0; i<8; i++){
				mLightSpaceUnit[i].setVisible(false);
			}
			
			if( mLightSpaceUnit.length > 8 )
			{
				for( int i = mLightSpaceUnit.length-1; i>7; i-- )
					mLightSpaceUnit[i].setVisible(true);
				
			}
		}
		
		if ( nAllEMCnt > 8 ) {
			PageNumText.setText(pageNo + "/" + nTotalPageNo);
		}
		
		updateScreen(-1, -1);
	}
	

	/**
	 * dev picks the section to repaint, and DEV_KIND.ALL, which is -1, repaints all three. index
	 * matters only for room meters, where -1 means every room and a room index means that room
	 * alone. Each section has its own try, so a failure in one does not stop the others.
	 */
	public void updateScreen(int dev, int index){
		Log.i(TAG, "[updateScreen] - Start : DevKind = "+dev+" / index = "+index);
		if(dev == DEV_KIND.DC_APU || dev == DEV_KIND.ALL){
			try{
				Log.i(TAG, "[Draw_Update] - DC_APU Enter");
				// For ALL the null, install and unit-count checks are skipped; an exception from
				// absent DC_APU data is caught below.
				if(dev == DEV_KIND.ALL || (mData.DCAPUData != null && mData.DCAPUData.Info.Install != false && mData.DCAPUData.Info.SMPSCnt != 0)){
					byte smpsNum = mData.DCAPUData.Info.SMPSCnt;
					Log.i(TAG, "[updateScreen] smpsNum = " + smpsNum);
					// With two or more SMPS units the LED counts faulted units, by overload or
					// voltage: 0 gives green, 1 orange, 2 red, and higher counts leave the image
					// unchanged. Exactly one unit also leaves it unchanged, and zero or fewer turn
					// it red. The sample data has two units, one overloaded, so the LED shows
					// orange.
					if(smpsNum > 1){
						int errNum = 0;
						for(int i=0; i<smpsNum; i++){
							if(mData.DCAPUData.Data.SMPS[i].Overload_Fault || mData.DCAPUData.Data.SMPS[i].Volt_Fault){
								errNum++;
								Log.d(TAG,  "[updateScreen] - DC_APU ERROR ++ i : "+i+" / OverFault = "+mData.DCAPUData.Data.SMPS[i].Overload_Fault+" / VoltFault = "+mData.DCAPUData.Data.SMPS[i].Volt_Fault);
							}
						}
						if(errNum == 0){ //에러없음.
							Log.d(TAG,  "[updateScreen] - DC_APU GREEN !!!");
							LedConverter.setImageResource(R.drawable.smartlight_led_green);
						}else if(errNum == 1){ //에러 1개 - 주황색
							Log.d(TAG,  "[updateScreen] - DC_APU ORANGE !!!");
							LedConverter.setImageResource(R.drawable.smartlight_led_orange);
						}else if(errNum == 2){
							Log.d(TAG,  "[updateScreen] - DC_APU RED !!!");
							LedConverter.setImageResource(R.drawable.smartlight_led_red);
						}
					}else if(smpsNum <= 0){
						Log.d(TAG,  "[updateScreen] - DC_APU ZERO --> RED !!!");
						LedConverter.setImageResource(R.drawable.smartlight_led_red);
					}
				}
			}catch(Exception ex){
				Log.e(TAG, "[updateScreen] - DC_APU Exception !!!");
				ex.printStackTrace();
			}
		}
		
		//거실 lighting
		if(dev == DEV_KIND.LIVING_ENERGY_METER || dev == DEV_KIND.ALL){
			try{
				Log.i(TAG, "[updateScreen] - LIVING_ENERGY_METER Enter");
				
				//전기 소모량 업데이트 - 거실
				double Value_now = mData.mLivingEMData.Data.LightElecNow;
				int Value_accu = mData.mLivingEMData.Data.LightElecAcc;
				
				if(mNowMonth.equals("NOW")){
					Log.i(TAG, "[updateScreen] Living light Now = " + Value_now);
					mLightSpaceUnit[0].updateElectricityConsumption(Value_now);
				}
				else if(mNowMonth.equals("MONTH")){
					Log.i(TAG, "[updateScreen] Living light Month = " + Value_accu);
					mLightSpaceUnit[0].updateElectricityConsumption(Value_accu);
				}
				
				//Light Status 갱신 - 거실
				boolean bBtnState = false;
				// The tile reads as on when any of its LightCount lights is on, and off when all
				// are off or LightCount is 0.
				for(int j=0; j<mData.mLivingEMData.Info.LightCount; j++){
					if(mData.mLivingEMData.Data.LedLight[j].Data.OnOff){
						bBtnState = true;
						break;
					}
				}
				
				mLightSpaceUnit[0].serLightStatus(bBtnState);
				
			}catch(Exception ex){
				Log.e(TAG, "[updateScreen] - LIVING_ENERGY_METER Exception !!!");
				ex.printStackTrace();
			}
		}
			
		//침실 lighting
		if(dev == DEV_KIND.ENERGY_METER || dev == DEV_KIND.ALL){
			try{
				Log.i(TAG, "[updateScreen] - ENERGY_METER Enter");
				
				int count = mData.RoomEMCnt;
				Log.i(TAG, "[updateScreen] - index [" + index + "], count [" + count + "]");
				// Tile i+1 pairs with RoomEMData[i] because tile 0 belongs to the living room;
				// negative values other than -1 repaint nothing.
				if( index < 0 || index > count ){
					if(index == -1){ //모든 BadRoomEM을 업데이트해야하는 경우.
						//전기 소모량 업데이트 - 침실
						if(mNowMonth.equals("NOW")){
							for(int i = 0; i<count; i++){
								mLightSpaceUnit[i+1].updateElectricityConsumption(mData.RoomEMData[i].Data.LightElecNow);
							}
						}
						else if(mNowMonth.equals("MONTH")){
							for(int i = 0; i<count; i++){
								mLightSpaceUnit[i+1].updateElectricityConsumption(mData.RoomEMData[i].Data.LightElecAcc);
							}
						}
						
						//Light Status 갱신 - 침실.
						for(int i = 0; i<mData.RoomEMCnt; i++){
							boolean bBtnState = false;
							for(int j=0; j<mData.RoomEMData[i].Info.LightCount; j++){
								if(mData.RoomEMData[i].Data.LedLight[j].Data.OnOff){
									bBtnState = true;
									break;
								}
							}
							mLightSpaceUnit[i+1].serLightStatus(bBtnState);
						}
					}
				}else{ //index에 해당하는 특정대기방만 업데이트를 해야하는경우.
					//전기 소모량 업데이트 - 침실
					if(mNowMonth.equals("NOW")){
						mLightSpaceUnit[index+1].updateElectricityConsumption(mData.RoomEMData[index].Data.LightElecNow);
					}
					else if(mNowMonth.equals("MONTH")){
						mLightSpaceUnit[index+1].updateElectricityConsumption(mData.RoomEMData[index].Data.LightElecAcc);
					}
					
					//Light Status 갱신 - 침실.
					boolean bBtnState = false;
					for( int j=0; j<mData.RoomEMData[index].Info.LightCount; j++){
						if(mData.RoomEMData[index].Data.LedLight[j].Data.OnOff){
							bBtnState = true;
							break;
						}
					}
					mLightSpaceUnit[index+1].serLightStatus(bBtnState);
				}
			}catch(Exception ex){
				Log.e(TAG, "[updateScreen] - ENERGY_METER Exception !!!");
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * DeviceAPI를 load 한다.
	 * 
	 * @param wallpadAPI
	 * 		WallPadAPI 변수
	 */
	private int loadDeviceSDBAPI(WallPadAPI wallpadAPI){
		// Return codes: -1 outside mode 0, -2 for a null wallpadAPI, -100 when the getter throws,
		// -4 when it returns null, 0 on success; the constructor only tests for >= 0.
		if(OPERATION_MODE != 0){
			return -1;
		}
		
		printDebugLog("[loadDeviceSDBAPI] - Start");
		if (wallpadAPI==null)	{
			Log.e(TAG, "[loadDeviceSDBAPI] - wallpadAPI is null");
			return -2;
		}

		printDebugLog("[loadDeviceSDBAPI] - Step1 : SMART_DISTRIBUTION API Load...");
		try {
			mSdbAPI =wallpadAPI.Get_SdbController();
		} catch (Exception ex) {
			Log.e(TAG, "[Exception] loadDeviceSDBAPI(WallPadAPI wallpadAPI)");
			ex.printStackTrace();
			return -100;
		}
		if(mSdbAPI == null)	{
			Log.e(TAG, "[loadDeviceSDBAPI] - mSdbAPI is null");
			return -4;
		}
		return 0;
	}
	
	/**
	 * DeviceAPI를 load 한다.
	 * 
	 * @param wallpadAPI
	 * 		WallPadAPI 변수
	 */
	private int loadDeviceLivingLightAPI(WallPadAPI wallpadAPI){
		// Uses the same return codes as loadDeviceSDBAPI, for the living-light API stored in
		// mSdb_LivingRoomLightAPI.
		if(OPERATION_MODE != 0){
			return -1;
		}
		
		printDebugLog("[loadDeviceLivingLightAPI] - Start");
		if (wallpadAPI==null)	{
			Log.e(TAG, "[loadDeviceLivingLightAPI] - wallpadAPI is null");
			return -2;
		}

		printDebugLog("[loadDeviceLivingLightAPI] - Step1 : sdbLivingRoomLightAPI API Load...");
		try {
			mSdb_LivingRoomLightAPI =wallpadAPI.Get_Sdb_LivingRoomLightAPI();
		} catch (Exception ex) {
			Log.e(TAG, "[loadDeviceLivingLightAPI] - [Exception Error] wallpadAPI.Get_Sdb_LivingRoomLightAPI");
			ex.printStackTrace();
			return -100;
		}
		if(mSdb_LivingRoomLightAPI == null)	{
			Log.e(TAG, "[loadDeviceLivingLightAPI] - mSdb_LivingRoomLightAPI is null");
			return -4;
		}
		return 0;
	}
	
	
	/**
	 * DeviceAPI상태를 업데이트 한다.
	 * 
	 * @param DevKind
	 * 		업데이트 대상을 지정하는 종류
	 * 
	 * @param index
	 * 		대기방 고유 Index(byte형)
	 */
	private int updateDeviceData(byte DevKind, byte index){
		// Refreshes one device through its API and points mData at the result. The mSdbAPI check
		// comes first for every kind, the living one included. Returns 0 on success, -1 when
		// mSdbAPI is not loaded, -2 when the refresh reports an error and -102 on an exception; on
		// -1 and -2 mData is left as it was.
		printDebugLog("[updateDeviceData] - Start index : " + index + ")");
		if(mSdbAPI == null){
			Log.e(TAG, "[updateDeviceData] - mSdbAPI unload !!!");
			return -1;
		}
		//거실 전등 정보 갱신.
		if(DevKind == DEV_KIND.LIVING_ENERGY_METER){
			try{
				int rc = mSdb_LivingRoomLightAPI.Refresh();
				
				if(rc < 0){
					Log.e(TAG, "[updateDeviceData] - mSdb_LivingRoomLightAPI.Refresh - ret (" + rc + ")" + mSdb_LivingRoomLightAPI.ErrorCode.ErrStr());
					return -2;
				}
				// mData now refers to the object held in the living-light API's data field, so
				// tile 0 reads whatever that object holds.
				mData.mLivingEMData = mSdb_LivingRoomLightAPI.data;
				
			}catch(Exception ex){
				Log.e(TAG, "[updateDeviceData] - [Exception Error] mSdb_LivingRoomLightAPI.Refresh (index:"+index);
				ex.printStackTrace();
				return -102;
			}
		}else{
			try{
				int rc = mSdbAPI.Refresh(DevKind, index);
				if(rc < 0){
					Log.e(TAG, "[updateDeviceData] - mSdbAPI.Refresh - ret (" + rc + ")" + mSdbAPI.ErrorCode.ErrStr());
					return -2;
				}
				// RoomEMCnt is taken on every room or DC_APU refresh, whatever the index.
				mData.RoomEMCnt = mSdbAPI.data.BadRoom_Em_Count;
				
				// The index decides which meter references are taken: EM_INDEX_LIVING takes only
				// the living meter, -1 both, and a room index only the room array; DCAPUData is
				// taken every time.
				if(index == SdbAPI.EM_INDEX_LIVING){
					mData.LivingEMData = mSdbAPI.data.LivingRoom_EnergyMeter;				
				}else if(index == ((byte)-1)){
					mData.LivingEMData = mSdbAPI.data.LivingRoom_EnergyMeter;
					mData.RoomEMData = mSdbAPI.data.BadRoom_EnergyMeter;
				}else{
					mData.RoomEMData = mSdbAPI.data.BadRoom_EnergyMeter;
				}
				mData.DCAPUData = mSdbAPI.data.DcApu;
				
				for(int i=0; i<mSdbAPI.data.BadRoom_EnergyMeter.length; i++)
				{
					Log.i(TAG, "[updateDeviceData] mSdbAPI.data.BadRoom_EnergyMeter["+i+"].Data.LightElecNow -> " + mSdbAPI.data.BadRoom_EnergyMeter[i].Data.LightElecNow);
				}
				
				for(int i=0; i<mData.RoomEMData.length; i++)
				{
					Log.i(TAG, "[updateDeviceData] mData.BadRoom_EnergyMeter["+i+"].Data.LightElecNow -> " + mData.RoomEMData[i].Data.LightElecNow);
				}
				
			}catch(Exception ex){
				Log.e(TAG, "[updateDeviceData] - [Exception Error] mSdbAPI.Refresh (index:"+index);
				ex.printStackTrace();
				return -102;
			}
		}
		return 0;
	}
	
	
	/**
	 * DeviceAPI의 상태 갱신 Notify를 등록 및 해제
	 * 
	 * 	 
	 * @param regflag
	 * 		OnOff on/off 설정
	 * 
	 * @param DevKind
	 * 		업데이트 대상을 지정하는 종류
	 */
	private int registerDeviceBR(boolean regflag, int DevKind){		
		// Picks the API and action by kind: room meters and DC_APU use mSdbAPI, the living meter
		// uses mSdb_LivingRoomLightAPI, and an unknown kind or unloaded API returns -1. The action
		// filter is added only after regChangedBR succeeds, so the screen listens only for actions
		// the API accepted; -101 and -102 report a failed register or unregister.
		printDebugLog("[registerDeviceBR] - Start (OnOff:"+ regflag +", DevKind:"+DevKind+")");
		WallPadDevAPI DevAPI = null;
		String actName = null;
		if(DevKind == (DEV_KIND.ENERGY_METER)){
			DevAPI =mSdbAPI;
			actName = "kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(53000)";
		}else if(DevKind == (DEV_KIND.DC_APU)){
			DevAPI =mSdbAPI;
			actName = "kr.co.evnoto.wallpadenergyctrl.BR_DCAPU(53000)";
		}else if(DevKind == (DEV_KIND.LIVING_ENERGY_METER)){
			DevAPI =mSdb_LivingRoomLightAPI;
			actName = "kr.co.evnoto.wallpadenergyctrl.BR_LIVENERGYMETER(53000)";
		}
		if(DevAPI == null){
			Log.e(TAG, "[registerDeviceBR] - DevAPI unload !!!");
			return -1;
		}
		if(regflag){
			try{
				DevAPI.regChangedBR(actName);
			}catch(Exception ex){
				Log.e(TAG, "[registerDeviceBR] - [Exception Error] DevAPI.regChangedBR (DevKind:" +DevKind+")");
				ex.printStackTrace();
				return -101;
			}
			super.addBrActionFilter(actName);
		}else{
			try{
				DevAPI.unregChangedBR(actName);
			}catch(Exception ex){
				Log.e(TAG, "[registerDeviceBR] - [Exception Error] DevAPI.unregChangedBR (DevKind:" +DevKind+")");
				ex.printStackTrace();
				return -102;
			}
			
			super.removeBrActionFilter(actName);
		}
		return 0;
	}
	
	/**
	*	 전등 그룹
	 */
	public class LightSpaceUnit
	{
		WpadImageView RoomBackground;
		WpadImageView RoomTitleBg;
		WpadTextView RoomTitleText;
		WpadImageView LightBtn;
		WpadTextView LightElecText;
		
		/**
		 * Light count of the meter; a tile with 0 lights keeps the reading it had and ignores
		 * later updates.
		 */
		int nLightNo = 0;
		double LightElecVal = 0;
		boolean LightOnOff = false;
		
		public LightSpaceUnit(int nLightIndex, int nPosX, int nPosY, int nLightNo, String strRoomTitle)
		{			
			try
			{
				this.nLightNo = nLightNo;
				// 윗줄에 배치되는 공간 수 (홀수면 올림)
				int nCntHalf = (mData.RoomEMCnt+1) / 2;
				if ( (mData.RoomEMCnt+1) / 2.0 > nCntHalf )
					nCntHalf++;
				
				if ( (mData.RoomEMCnt+1) > 8 )
					nCntHalf--;
				
				Log.i(TAG, "[LightSpaceUnit] nCntHalf ["+nCntHalf+"], nCntHalf ["+nCntHalf+"]");
				
				// Tiles past 7, the last of the top row, the last tile and tile 7 get the 290-wide
				// bg4 and the others the 288-wide bg3; the top row uses height 251. With 5 tiles:
				// 0 and 1 bg3, 2 bg4, 3 bg3, 4 bg4.
				if ( nLightIndex > 7 )
				{
					RoomBackground = new WpadImageView(getContext(), 0, 290, 253, R.drawable.smartconcent_room_bg4, R.drawable.smartconcent_room_bg4, nLightIndex+53110);
					ViewRegistration(getLayout() , RoomBackground, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));	
				}
				else if ( nLightIndex < nCntHalf )
				{					
					if ( (nLightIndex % nCntHalf) == nCntHalf-1 ) {
						RoomBackground = new WpadImageView(getContext(), 0, 290, 251, R.drawable.smartconcent_room_bg4, R.drawable.smartconcent_room_bg4, 
								nLightIndex+53110);
						ViewRegistration(getLayout() , RoomBackground, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));	
					} 
					else {
						RoomBackground = new WpadImageView(getContext(), 0, 288, 251, R.drawable.smartconcent_room_bg3, R.drawable.smartconcent_room_bg3,
								nLightIndex+53110);
						ViewRegistration(getLayout() , RoomBackground, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));	
					} 
				}
				else if ( nLightIndex == mData.RoomEMCnt || nLightIndex == 7 )
				{
					RoomBackground = new WpadImageView(getContext(), 0, 290, 253, R.drawable.smartconcent_room_bg4, R.drawable.smartconcent_room_bg4, 
							nLightIndex+53110);
					ViewRegistration(getLayout() , RoomBackground, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));		
				}
				else 
				{
					RoomBackground = new WpadImageView(getContext(), 0, 288, 253, R.drawable.smartconcent_room_bg3, R.drawable.smartconcent_room_bg3,
							nLightIndex+53110);
					ViewRegistration(getLayout() , RoomBackground, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));	
				}
				
				RoomTitleBg = new WpadImageView(getContext(), 1, 270, 56,
						R.drawable.smartconcent_room_titlebg, R.drawable.smartconcent_room_titlebg_pressed, nLightIndex+53210);
				ViewRegistration(getLayout() , RoomTitleBg, Common.ImgPosion.GetX(nPosX+10), Common.ImgPosion.GetY(nPosY+10));
				
				RoomTitleText = new WpadTextView(getContext(), false, 270,56, 17, 0xFF000000, 36, true, nLightIndex+53310) ;
				ViewRegistration(getLayout() , RoomTitleText, Common.ImgPosion.GetX(nPosX+10), Common.ImgPosion.GetY(nPosY+10));
				RoomTitleText.setText(strRoomTitle);
				
				LightBtn = new WpadImageView(getContext(), 1, 64, 64,	
						new int[] {R.drawable.smartlight_light_btn_off,R.drawable.smartlight_light_btn_off}, new int[] {R.drawable.smartlight_light_btn_on,R.drawable.smartlight_light_btn_on}, nLightIndex+53220);
				ViewRegistration(getLayout() , LightBtn, Common.ImgPosion.GetX(nPosX+34), Common.ImgPosion.GetY(nPosY+127));
				
				LightElecText = new WpadTextView(getContext(), false, 145,56, 5, 0xFFFFFFFF, 30, false, nLightIndex+51320) ;
				ViewRegistration(getLayout() , LightElecText, Common.ImgPosion.GetX(nPosX+138), Common.ImgPosion.GetY(nPosY+131));		
				
				// The first reading uses mNowMonth, already set by the constructor: 0 shows "0 W"
				// in Now mode and "0 Wh" in Month mode.
				updateElectricityConsumption(0);
			}
			catch ( Exception e )
			{
				Log.e(TAG, "[Exception] LightSpaceUnit(int index, int left, int top, int nLightNo, String roomName)");
				e.printStackTrace();
			}
		}
		
		public boolean updateElectricityConsumption(double dValue){
			try
			{
				Log.i(TAG, "[updateElectricityConsumption] dValue ["+String.format("%.0f", dValue)+"]");
				// Returns false without changing the text when the tile has no lights or the text
				// view is missing; no caller reads the result.
				if ( nLightNo == 0 )
					return false;
				
				if ( LightElecText == null ) 
					return false;
				
				String strText = "";
				if(mNowMonth.equals("NOW"))
				{
					// Now mode rounds to whole watts and shows non-positive values as 0: 300.0
					// gives "300 W", -5 gives "0 W".
					if ( dValue <= 0 )
						strText = "0";
					else
						strText = String.format("%.0f",dValue);
					strText += " W";
				} 
				else if(mNowMonth.equals("MONTH")) 
				{
					// Month mode shows values below 1000 in Wh and larger ones divided by 1000,
					// floored and capped at 9999 kWh: 999 gives "999 Wh", 1000 and 9999 give "1
					// kWh" and "9 kWh", 9999900 gives "9999 kWh", 10000000 is capped to "9999
					// kWh".
					if ( ((int)dValue) >= 1000 ) {
						double kValue = dValue / 1000;
						
						if ( kValue < 10  ) {
							kValue = Math.floor(kValue);
							strText = String.format("%.0f",kValue);
							strText += " kWh";
						} else {
							if ( kValue >= 10000 ) {
								kValue = 9999.0;
							} 
							
							strText = String.format("%.0f",(Math.floor(kValue)));
							strText += " kWh";
							
						}
					} else {
						if ( ((int)dValue) < 500  ) {
							strText = String.format("%.0f",dValue);
						} else {
							strText = String.format("%.0f",dValue);
						}
						strText += " Wh";
					}
				}
				
				LightElecText.setText(strText);
				
				return true;
			}
			catch ( Exception e )
			{
				Log.e(TAG, "[Exception] updateElectricityConsumption(double dValue)");
				e.printStackTrace();
				return false;
			}
		}
		
		/**
		 * Stores the state read by onTouchEvent and sets the rear image for on and the front image
		 * for off, the same convention drawNowMonthSelected uses for the chosen mode.
		 */
		public void serLightStatus(boolean bStatus){
			try
			{
				if ( bStatus == true )
				{
					LightOnOff = true;
					LightBtn.setButtonRearImage(); 
				} 
				else if ( bStatus == false )
				{
					LightOnOff = false;
					LightBtn.setButtonFrontImage(); 
				}
			}
			catch ( Exception e )
			{
				Log.e(TAG, "[Exception] serLightStatus(boolean bStatus)");
				e.printStackTrace();
			}
		}
		
		/**
		 * Switches all five views together; only drawPage calls it when changing pages.
		 */
		public void setVisible(boolean bVisible)
		{
			try
			{
				if(bVisible)
				{
					RoomBackground.setVisibility(View.VISIBLE);
					RoomTitleBg.setVisibility(View.VISIBLE);
					RoomTitleText.setVisibility(View.VISIBLE);
					LightBtn.setVisibility(View.VISIBLE);
					LightElecText.setVisibility(View.VISIBLE);
				}
				else
				{
					RoomBackground.setVisibility(View.INVISIBLE);
					RoomTitleBg.setVisibility(View.INVISIBLE);
					RoomTitleText.setVisibility(View.INVISIBLE);
					LightBtn.setVisibility(View.INVISIBLE);
					LightElecText.setVisibility(View.INVISIBLE);
				}
			}
			catch ( Exception e )
			{
				Log.e(TAG, "[Exception] setVisible(boolean bVisible)");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Kind codes passed to mSdbAPI.Refresh and used to dispatch in updateScreen and
	 * registerDeviceBR; ALL, being -1, only appears in repaint calls.
	 */
	public class DEV_KIND{
		public static final byte ENERGY_METER = 0;
		public static final byte LIVING_ENERGY_METER = 0x40;
		public static final byte DC_APU = 0x30;
		public static final byte ALL = -1;
	}	
	
//	전력 상태 정보
	private class Data{

		/**
		 * Field initializers give a model with no room meters and empty living, DC_APU and
		 * living-light objects, so a screen whose loading failed still builds the living tile.
		 */
		public Data(){
		}
		
		/** 침실 EM 갯수 */
		public byte RoomEMCnt = 0;
		/** 거실 Energy 계측기 정보 */
		public Sdb_DataClasses.EnergyMeterClass LivingEMData = new Sdb_DataClasses.EnergyMeterClass();
		/** 침실 Energy 계측기 정보 */
		public Sdb_DataClasses.EnergyMeterClass[] RoomEMData = null;
		/** DC_APU 계측기 정보 */
		public Sdb_DataClasses.DcApuClass DCAPUData = new Sdb_DataClasses.DcApuClass();
		/** LivingLight 계측기 정보 */
		public Sdb_DataClasses.LivingEnergyMeterClass mLivingEMData = new Sdb_DataClasses.LivingEnergyMeterClass();
	}
	
	/**
	*	전력 상태 정보 : EM Set
	*/
	private void Sample_DataDefaultSetting(){
		//Living
		mData.mLivingEMData.Info.Install = true;
		// Fixed demo values: two living lights, both on, so tile 0 starts lit and shows 300 W in
		// Now mode.
		mData.mLivingEMData.Info.LightCount = 2;
		mData.mLivingEMData.Data.setLedLight(mData.mLivingEMData.Info.LightCount);
		
		mData.mLivingEMData.Info.LightGroup.Exist_Hallway = true;
		mData.mLivingEMData.Info.LightGroup.Exist_Indirect = false;
		
		mData.mLivingEMData.Data.LightElecAcc = 0;
		mData.mLivingEMData.Data.LightElecNow = 300.0;
		
		mData.mLivingEMData.Data.LedLight[0].Info.Install = true;
		mData.mLivingEMData.Data.LedLight[0].Info.Code.Usage = Sdb_DataClasses.LEDLIGHT_USAGE_CODE.LIVINGROOM;
		mData.mLivingEMData.Data.LedLight[0].Info.Support.OnOff = true;
		mData.mLivingEMData.Data.LedLight[0].Data.OnOff = true;
		
		mData.mLivingEMData.Data.LedLight[1].Info.Install = true;
		mData.mLivingEMData.Data.LedLight[1].Info.Code.Usage = Sdb_DataClasses.LEDLIGHT_USAGE_CODE.HALLWAY;
		mData.mLivingEMData.Data.LedLight[1].Info.Support.OnOff = false;
		mData.mLivingEMData.Data.LedLight[1].Data.OnOff = true;
		
		//DC_APU
		mData.DCAPUData.Info.SMPSCnt = 2;
		mData.DCAPUData.Info.Install = true;
		mData.DCAPUData.Data.setSMPS(mData.DCAPUData.Info.SMPSCnt);
		
		if(mData.DCAPUData.Info.SMPSCnt == 2){
			mData.DCAPUData.Data.SMPS[0].OnOff = true;
			mData.DCAPUData.Data.SMPS[0].Overload_Fault = false;
			mData.DCAPUData.Data.SMPS[0].Volt_Fault = false;
			
			mData.DCAPUData.Data.SMPS[1].OnOff = true;
			mData.DCAPUData.Data.SMPS[1].Overload_Fault = true;
			mData.DCAPUData.Data.SMPS[1].Volt_Fault = false;
		}
		
		//Living EM
		mData.LivingEMData.Info.LightCount = 4;
		mData.LivingEMData.Info.ConcentCount = 3;
		mData.LivingEMData.Data.setConcent(mData.LivingEMData.Info.ConcentCount);
		mData.LivingEMData.Data.LightElecNow = 100;
		mData.LivingEMData.Data.LightElecAcc = 0;
		
		/** EM 설치 완료 담당 */
		mData.LivingEMData.Info.Install = true;
		mData.LivingEMData.Data.setLedLight(mData.LivingEMData.Info.LightCount);

		/** 콘센트 설정 */
		for(int i=0; i<mData.LivingEMData.Info.ConcentCount; i++){
			mData.LivingEMData.Data.Concent[i].Info.Install = true;
			mData.LivingEMData.Data.Concent[i].Data.AlwaysConcent.NowPw = 30;
			mData.LivingEMData.Data.Concent[i].Data.AlwaysConcent.AccPw = 40;
			mData.LivingEMData.Data.Concent[i].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE.Always;
			mData.LivingEMData.Data.Concent[i].Data.CutOffConcent.CutOffVal = 35;
			mData.LivingEMData.Data.Concent[i].Data.CutOffConcent.NowPw = 50;
			mData.LivingEMData.Data.Concent[i].Data.CutOffConcent.AccPw = 60;
			mData.LivingEMData.Data.Concent[i].Data.CutOffConcent.Status = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS.On;
		}
		
		for(int i=0; i<mData.LivingEMData.Info.LightCount; i++){
			mData.LivingEMData.Data.LedLight[i].Info.Install = true;
			mData.LivingEMData.Data.LedLight[i].Data.OnOff = true;
		}
		
		// Nine room meters give ten tiles, two pages and row 9 of RoomPositionArr.
		mData.RoomEMCnt = 9;
		mData.RoomEMData = new Sdb_DataClasses.EnergyMeterClass[mData.RoomEMCnt];
		
		for(int i=0; i<mData.RoomEMCnt; i++){
			
			mData.RoomEMData[i] = new Sdb_DataClasses.EnergyMeterClass();
			/** 콘센트 갯수 */
			mData.RoomEMData[i].Info.ConcentCount = 2;
			/** 조명 갯수 */
			mData.RoomEMData[i].Info.LightCount = 3;
			/** EM 설치 완료 담당 */
			mData.RoomEMData[i].Info.Install = true;
			
			mData.RoomEMData[i].Data.setConcent(mData.RoomEMData[i].Info.ConcentCount);
			mData.RoomEMData[i].Data.setLedLight(mData.RoomEMData[i].Info.LightCount);
			
			/** 콘센트 설정 */
			for(int j=0; j<mData.RoomEMData[i].Info.ConcentCount; j++){
				mData.RoomEMData[i].Data.Concent[j].Info.Install = true;
				mData.RoomEMData[i].Data.Concent[j].Data.AlwaysConcent.AccPw = ((j+1)*10);
				mData.RoomEMData[i].Data.Concent[j].Data.AlwaysConcent.NowPw = ((j+1)*11);
				mData.RoomEMData[i].Data.Concent[j].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE.Always;
				mData.RoomEMData[i].Data.Concent[j].Data.CutOffConcent.AccPw = ((j+1)*12);
				mData.RoomEMData[i].Data.Concent[j].Data.CutOffConcent.NowPw = ((j+1)*13);
				mData.RoomEMData[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = ((j+1)*14);
				mData.RoomEMData[i].Data.Concent[j].Data.CutOffConcent.Status = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS.On;
			}
			
			for(int j=0; j<mData.RoomEMData[i].Info.LightCount; j++){
				mData.RoomEMData[i].Data.LedLight[j].Info.Install = true;
				mData.RoomEMData[i].Data.LedLight[j].Data.OnOff = true;
			}
			// The accumulated values cover the Month formatting cases: 9999 gives "9 kWh", 999
			// "999 Wh", 1000 and 1001 "1 kWh", 2000 "2 kWh", 10000 "10 kWh". LightElecNow is
			// (i+1)*16, so room 8 shows 144 W.
			if(i == 0){
				mData.RoomEMData[i].Data.LightElecAcc = 9999;
				mData.RoomEMData[i].Data.LightElecNow = ((i+1)*16);
			}else if(i == 1){
				mData.RoomEMData[i].Data.LightElecAcc = 99999;
				mData.RoomEMData[i].Data.LightElecNow = ((i+1)*16);
			}else if(i == 2){
				mData.RoomEMData[i].Data.LightElecAcc = 999990;
				mData.RoomEMData[i].Data.LightElecNow = ((i+1)*16);
			}else if(i == 3){
				mData.RoomEMData[i].Data.LightElecAcc = 9999900;
				mData.RoomEMData[i].Data.LightElecNow = ((i+1)*16);
			}else if(i == 4){
				mData.RoomEMData[i].Data.LightElecAcc = 999;
				mData.RoomEMData[i].Data.LightElecNow = ((i+1)*16);
			}else if(i == 5){
				mData.RoomEMData[i].Data.LightElecAcc = 1000;
				mData.RoomEMData[i].Data.LightElecNow = ((i+1)*16);
			}else if(i == 6){
				mData.RoomEMData[i].Data.LightElecAcc = 1001;
				mData.RoomEMData[i].Data.LightElecNow = ((i+1)*16);
			}else if(i == 7){
				mData.RoomEMData[i].Data.LightElecAcc = 2000;
				mData.RoomEMData[i].Data.LightElecNow = ((i+1)*16);
			}else if(i == 8){
				mData.RoomEMData[i].Data.LightElecAcc = 10000;
				mData.RoomEMData[i].Data.LightElecNow = ((i+1)*16);
			}
		}
	}
}
