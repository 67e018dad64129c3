/*
 * Shows a popup with the smart outlet ("concent") readings and controls for one room's energy
 * meter, and lets the user step through the rooms and each room's outlets. In normal mode the
 * readings come from the SdbAPI controller: `Device_Update` copies its refreshed snapshot into
 * `mData`. In sample mode, `Sample_DataDefaultSetting` fills `mData` with fixed values instead.
 * The constructor reads the room from the screen intent, loads the data, builds the fixed views
 * and then calls `Draw_Init` (one `EachConcent` panel per outlet), `Draw_Page` (which panels are
 * visible) and `Draw_Update` (panel texts and images), in that order. Energy-meter broadcasts and
 * button touches update `mData`, then redraw through `Draw_Page`, which keeps `roomIndex`,
 * `NowPage` and `eachConcents` in step.
 */
package kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.commons.Sdb_DataClasses;
import com.braletor.commons.Sdb_DataClasses.EnergyMeterClass;
import com.braletor.commons.Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE;
import com.braletor.commons.Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS;
import com.braletor.wallpadapi.SdbAPI;
import com.braletor.wallpadapi.WallPadAPI;
import com.braletor.wallpadapi.WallPadDevAPI;

import kr.co.evnoto.wallpadenergyctrl.PopupActivity;
import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class PopupSmartConcentRoom extends WpadScreen
{
	String TAG = "PopupSmartConcentRoom";
	private final boolean DEBUG_LOG_ON = true;
	
	
	/**
	 * Changes the visibility only when it differs from the current state. When showing the button,
	 * it also raises it above the views registered so far. It always returns true.
	 */
	private boolean setManualBtnVisible(boolean visib)
	{
		if(visib)
		{
			if(m_Manual.getVisibility() != View.VISIBLE)
				m_Manual.setVisibility(View.VISIBLE);
			m_Manual.bringToFront();
		}
		else
		{
			if(m_Manual.getVisibility() != View.INVISIBLE)
				m_Manual.setVisibility(View.INVISIBLE);
		}
		
		return true;
	}
	
	/**
	 * The order matters: mode and data holder first, then the NOW/MONTH setting, the intent, the
	 * data load, the views, and finally the panels. A bad intent calls `finish()` and returns
	 * before any view exists, so nothing after that point runs.
	 */
	public PopupSmartConcentRoom (Context context, RelativeLayout Layout, WallPadAPI api, int runningMode)
	{
		super (context, Layout);
		
		Log.d(TAG, "[START - Screen] --------------------------------------------");
		
		DebugLogOutput("[Create] - Step1 : Data Create");
		
		/** 동작 모드 */
		OPERATION_MODE = runningMode;
		
		/** 전달된 데이터 저장용 변수 */
		mData = new Data();
		
		// `mNowMonth` decides whether panels show present power (`NowPw`, "W") or accumulated
		// energy (`AccPw`, "Wh"/"kWh"). The database is closed right after this single read.
		WallpadStatusData modeDb = new WallpadStatusData(getContext());
		String tempData = modeDb.GetNowMonthSelect();
		Log.i(TAG, "Now or Month Select = " + tempData);
		mNowMonth = tempData;
		modeDb.closeDB();
		/**
		 * 방 구분
		 * =================
		 * (roomIndex == 0) : 거실, 그 외 : 침실
		 */
		Intent data = getScreenIntent();
					if(data != null)
					{
						// A missing extra yields -1, which fails the 0..10 check below and closes
						// the screen. Index 0 is the living room; index n (1..10) is bedroom meter
						// n-1.
						roomIndex = data.getIntExtra("ROOM_INDEX", -1);
						if(roomIndex <= 10 && roomIndex >= 0)	Log.i(TAG, "roomIndex = " + roomIndex);
						else					
						{
							Log.e(TAG, "getScreenIntent - ROOM_INDEX ERROR !!!");
							finish();
							return;
						}
						
						/** Get String Array!! */
						roomList = data.getStringArrayExtra("ROOM_NAME_ARRAY");
						if(roomList == null)	Log.d(TAG, "roomList = null");
						else
						{
							for(int i=0; i<roomList.length; i++) Log.d(TAG, "roomList[" + i + "] " + roomList[i]);
						}
					}
					else
					{
						Log.e(TAG, "getScreenIntent - data null !!!");
						finish();
						return;
					}
		

		
		DebugLogOutput("[Create] - Step2 : Device API Load & Update");
		// On a successful load, `Device_Update(DEV_KIND.ALL)` passes -1 as the meter index, which
		// copies both living and bedroom data. If the load fails, `mData` keeps its defaults: an
		// empty living meter and a null bedroom array.
		if(OPERATION_MODE == MODE_NORMAL){
			
			DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
			
			if (Device_ApiLoad (api) < 0) Log.i(TAG, "SdbAPI not yet");
			else
			{
				Device_Update(DEV_KIND.ALL);
			}
		}
		else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE){
			
			DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
			
			/** 동작 모드가 샘플일경우 : 샘플 데이터로 설정합니다. */
			Sample_DataDefaultSetting(); // Sdb API 로딩과 업데이트 대신 해주는 부분
		}
		else {
			Log.e(TAG, "OPERATION_MODE : " + OPERATION_MODE + " Out of range !!!");
		}
		
		// The last number of each view is its id, which `onTouchEvent` switches on: 52200 close,
		// 54220 manual, 52201/52202 next/previous room, 52203 next outlet page.
		ViewRegistration(Layout, Background=new WpadImageView(context, 0, 990, 680, R.drawable.bg_popup, 0, 52100), Common.PopupAlarmMarginLEFT(145),Common.PopupAlarmMarginTOP(172));
		ViewRegistration(Layout, CloseBtn=new WpadImageView(context, 1, 80, 80, R.drawable.but_close, R.drawable.but_close_p, 52200), Common.PopupAlarmMarginLEFT(1048), Common.PopupAlarmMarginTOP(177));
		m_Manual = new WpadImageView(context, 1, 78, 78,
				R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, 54220);
		ViewRegistration(Layout, m_Manual, Common.PopupAlarmMarginLEFT(169),Common.PopupAlarmMarginTOP(175));
		setManualBtnVisible(PopupActivity.getManualUse());
		ViewRegistration(Layout, RoomTitle = new WpadTextView(context, false, 322, 90, 17, Color.WHITE, 46, true, 52300) , Common.PopupAlarmMarginLEFT(465), Common.PopupAlarmMarginTOP(174));
			RoomTitle.setText(roomList[roomIndex]);
		ViewRegistration(Layout, TitleNextBtn = new WpadImageView(context, 1, 80, 80, R.drawable.popup_smartconcent_title_next, R.drawable.popup_smartconcent_title_next_p, 52201), Common.PopupAlarmMarginLEFT(787), Common.PopupAlarmMarginTOP(177));
		ViewRegistration(Layout, TitlePrevBtn = new WpadImageView(context, 1, 80, 80, R.drawable.popup_smartconcent_title_prev, R.drawable.popup_smartconcent_title_prev_p, 52202), Common.PopupAlarmMarginLEFT(385), Common.PopupAlarmMarginTOP(177));
		ViewRegistration(Layout, WarningImage = new WpadImageView(context, 0, 575, 36, R.drawable.popup_smartconcent_warn, 0, 52102), Common.PopupAlarmMarginLEFT(353),Common.PopupAlarmMarginTOP(693));
		ViewRegistration(Layout, WarningImage2 = new WpadImageView(context, 0,569,17, R.drawable.smartconcent_warning_ment2, 0, 52107), Common.PopupAlarmMarginLEFT(245), Common.PopupAlarmMarginTOP(729));
		
		ViewRegistration(Layout, ConcentNextBtn = new WpadImageView(context, 1, 66, 66, R.drawable.smartconcent_eachcon_next_normal, R.drawable.smartconcent_eachcon_next_pressed, 52203), Common.PopupAlarmMarginLEFT(1002), Common.PopupAlarmMarginTOP(442));
		
		// `AllEmCount` is the number of rooms to cycle through: the bedroom meters plus one for
		// the living meter. With the sample data it is 9 + 1 = 10, so `roomIndex` runs 0..9.
		if(mData != null)		AllEmCount = mData.BadRoom_Em_Count;
		if(mData.LivingRoom_EnergyMeter != null)			AllEmCount++;
		
		Log.i(TAG, "AllEmCount = " + AllEmCount);
		// `Draw_Init` must come before `Draw_Page`, because `Draw_Page` and `Draw_Update` walk the
		// `eachConcents` array that `Draw_Init` builds.
		Draw_Init();
		
		NowPage = 1;
		Draw_Page(NowPage);
		
		
		// Broadcast registration happens only in normal mode; `onClose` undoes it when `sdbAPI` is
		// loaded.
		if(OPERATION_MODE == MODE_NORMAL){
			Device_BrRegistration(true, DEV_KIND.ENERGY_METER);
		}
	}
	
	/**
	 * Writes to the debug log only while `DEBUG_LOG_ON` is set.
	 */
	private void DebugLogOutput(String debugInfo){
		if(DEBUG_LOG_ON)	Log.d(TAG, debugInfo);
	}
	
	/**
	 * These selectors tell `EachConcent.setConcentElecVal` which of a panel's three text fields to
	 * write.
	 */
	private int type_always_con = 0;
	private int type_cutoff_con = 1;
	private int type_cutoff_set = 2;
	/**
	 * `AllConcentCount` is the number of outlets in the room shown. It decides `TotalPage` and the
	 * layout row chosen from `ConcentPositionArr`.
	 */
	public int AllConcentCount = 0;
	private int AllEmCount = 0;
	private int NowPage = 1;
	private int TotalPage = 1;
	/**
	 * One outlet panel: background, number, the always-on outlet with its value, the cutoff outlet
	 * with its value, the cutoff set button with its value, and the mode button. Button ids are
	 * base + index (52220 cutoff, 52230 set, 52240 mode), so panel 2's set button is 52232.
	 * `status` and `mode` hold the values last drawn, and the touch handler reads them to choose
	 * which command to send.
	 */
	public class EachConcent
	{
		int status = CONCENT_STATUS.Off;
		int mode = CONCENT_MODE.Always;
		public EachConcent(int index, int PosL, int PosT)
		{
			ViewRegistration(getLayout(), ConcentBackground = new WpadImageView(getContext(), 0, 324, 274,  R.drawable.smartconcent_eachcon_bg, R.drawable.smartconcent_eachcon_bg, 52103+index), Common.PopupAlarmMarginLEFT(PosL), Common.PopupAlarmMarginTOP(PosT));
		
			int ImageId = 0;
			// Only indexes 0..3 get a number image, matching the at most four layouts in
			// `ConcentPositionArr`.
			if(index == 0)			ImageId = R.drawable.smartconcent_eachcon_num1;
			else if(index == 1)		ImageId = R.drawable.smartconcent_eachcon_num2;
			else if(index == 2)		ImageId = R.drawable.smartconcent_eachcon_num3;
			else if(index == 3)		ImageId = R.drawable.smartconcent_eachcon_num4;
			
			ViewRegistration(getLayout(), ConcentNumber = new WpadImageView(getContext(), 0, 51, 14,  ImageId, ImageId, 52120+index), Common.PopupAlarmMarginLEFT(PosL), Common.PopupAlarmMarginTOP(PosT-19));
					
			ViewRegistration(getLayout(), AlwaysConcent = new WpadImageView(getContext(), 0, 80, 80,  R.drawable.smartconcent_eachcon_alwayscon, R.drawable.smartconcent_eachcon_alwayscon, 52110+index), Common.PopupAlarmMarginLEFT(PosL+42), Common.PopupAlarmMarginTOP(PosT+14));

			// Each panel owns three text ids, 51320 + index*3 up to +2. For example, panel 1 uses
			// 51323, 51324 and 51325.
			ViewRegistration(getLayout(), AlwaysConVal = new WpadTextView(getContext(), false, 140, 32, 17, Color.WHITE, 24, true, 51320+ (index*3)) , Common.PopupAlarmMarginLEFT(PosL+12), Common.PopupAlarmMarginTOP(PosT+92));
            AlwaysConVal.setText("0 W");
	                	
			ViewRegistration(getLayout(), CutoffConcent = new WpadImageView(getContext(), 1, 80, 80,  R.drawable.smartconcent_eachcon_cutoffcon_normal, R.drawable.smartconcent_eachcon_cutoffcon_normal, 52220+index), Common.PopupAlarmMarginLEFT(PosL+203), Common.PopupAlarmMarginTOP(PosT+14));

			ViewRegistration(getLayout(), CutoffConVal = new WpadTextView(getContext(), false, 140, 32, 17, Color.WHITE, 24, true, 51321+ (index*3)) , Common.PopupAlarmMarginLEFT(PosL+173), Common.PopupAlarmMarginTOP(PosT+92));
            CutoffConVal.setText("0 W");
	                	
			// The front pair (normal/pressed) is the enabled look and the rear pair (disable) the
			// disabled look. `setCutoffConcentState` picks between them.
			ViewRegistration(getLayout(), CutoffSet = new WpadImageView(getContext(), 1, 122, 40,  
					new int[]{R.drawable.smartconcent_eachcon_set_normal, R.drawable.smartconcent_eachcon_set_pressed}, 
					new int[]{R.drawable.smartconcent_eachcon_set_disable, R.drawable.smartconcent_eachcon_set_disable}, 
					52230+index), Common.PopupAlarmMarginLEFT(PosL+21), Common.PopupAlarmMarginTOP(PosT+189));

			ViewRegistration(getLayout(), CutoffSetVal = new WpadTextView(getContext(), false, 100, 28, 17, Color.WHITE, 24, true, 51322+ (index*3)) , Common.PopupAlarmMarginLEFT(PosL+32), Common.PopupAlarmMarginTOP(PosT+232));
            CutoffSetVal.setText("0 W");
	                	
			// The front images (mode_off) are shown for the Always mode and the rear images
			// (mode_on) for Auto; `setCutoffConcentMode` switches them.
			ViewRegistration(getLayout(), CutoffExec = new WpadImageView(getContext(), 1, 122, 48,  
					new int[]{R.drawable.smartconcent_eachcon_mode_off, R.drawable.smartconcent_eachcon_mode_off}, 
					new int[]{R.drawable.smartconcent_eachcon_mode_on, R.drawable.smartconcent_eachcon_mode_on}, 					
					52240+index), Common.PopupAlarmMarginLEFT(PosL+182), Common.PopupAlarmMarginTOP(PosT+185));
	                
		}
		/**
		 * Records the status and swaps the cutoff outlet icon. Only On shows the set button as
		 * enabled; Off, CutOff and OverLoadOff show it disabled. Any other byte leaves `status`
		 * and the images as they were.
		 */
		public void setCutoffConcentState(byte NewStatus)
		{
			if(NewStatus == CONCENT_STATUS.On)
			{
				status = CONCENT_STATUS.On;
				CutoffConcent.setImageChange(R.drawable.smartconcent_eachcon_cutoffcon_on, R.drawable.smartconcent_eachcon_cutoffcon_on);
				CutoffSet.setButtonFrontImage();
			}
			else if(NewStatus == CONCENT_STATUS.Off)
			{
				status = CONCENT_STATUS.Off;
				CutoffConcent.setImageChange(R.drawable.smartconcent_eachcon_cutoffcon_normal, R.drawable.smartconcent_eachcon_cutoffcon_normal);
				CutoffSet.setButtonRearImage();
			}
			else if(NewStatus == CONCENT_STATUS.CutOff)
			{
				status = CONCENT_STATUS.CutOff;
				CutoffConcent.setImageChange(R.drawable.smartconcent_eachcon_cutoffcon_cutoff, R.drawable.smartconcent_eachcon_cutoffcon_cutoff);
				CutoffSet.setButtonRearImage();
			}
			else if(NewStatus == CONCENT_STATUS.OverLoadOff)
			{
				status = CONCENT_STATUS.OverLoadOff;
				CutoffConcent.setImageChange(R.drawable.smartconcent_eachcon_cutoffcon_over, R.drawable.smartconcent_eachcon_cutoffcon_over);
				CutoffSet.setButtonRearImage();
			}
		}
		
		/**
		 * Always shows the front image of the mode button and Auto the rear image. Any other value
		 * leaves `mode` and the image unchanged.
		 */
		public void setCutoffConcentMode(byte NewMode)	
		{
			if(NewMode == CONCENT_MODE.Always)
			{
				mode = CONCENT_MODE.Always;
				CutoffExec.setButtonFrontImage();
			}
			else if(NewMode == CONCENT_MODE.Auto)
			{
				mode = CONCENT_MODE.Auto;				
				CutoffExec.setButtonRearImage();				
			}
		}
		/**
		 * Formats a value by `mNowMonth`. For NOW, 42.6 gives "43 W" and anything <= 0 gives "0
		 * W". For MONTH, 850 gives "850 Wh", 12345 becomes 12.345 and gives "12 kWh", and values
		 * of 10,000,000 Wh or more are clamped to "9999 kWh". For any other setting, both parts
		 * stay empty. The cutoff set value goes through the same scaling but always gets the
		 * suffix "W".
		 */
		public void setConcentElecVal(int con_type, double con_value)
		{
			String concentVal = "";
			String concentUnit = "";
			if(mNowMonth.equals("NOW"))
			{
				concentUnit = " W";
				if(con_value <= 0.0)	concentVal = "0";
				else					concentVal = String.format("%.0f",con_value);
			}
			else if(mNowMonth.equals("MONTH"))
			{
				concentUnit = " Wh";
				if(con_value >= 1000)
				{
					con_value = con_value / 1000;
					concentUnit = " kWh";
					if(con_value < 10)			concentVal = String.format("%.0f",con_value);
					else {
						if(con_value >= 10000)	con_value = 9999.0;
						concentVal = String.format("%.0f",con_value);
					}
				}
				else {
					if(con_value < 500)	concentVal = String.format("%.0f",con_value);
					else					concentVal = String.format("%.0f",con_value);
				}
			}
			
			if(con_type == type_always_con)			AlwaysConVal.setText(concentVal+ concentUnit);
			else if(con_type == type_cutoff_con)	CutoffConVal.setText(concentVal+ concentUnit);
			else if(con_type == type_cutoff_set)	CutoffSetVal.setText(concentVal+ "W");
		}
		
		/**
		 * Shows or hides all nine views of the panel together. Paging and room changes use it
		 * rather than removing views.
		 */
		public void Set_Visible(boolean visible){
			if(!visible){
				ConcentBackground.setVisibility(View.INVISIBLE);
				ConcentNumber.setVisibility(View.INVISIBLE);
				AlwaysConcent.setVisibility(View.INVISIBLE);
				CutoffConcent.setVisibility(View.INVISIBLE);
				CutoffSet.setVisibility(View.INVISIBLE);
				CutoffExec.setVisibility(View.INVISIBLE);
				AlwaysConVal.setVisibility(View.INVISIBLE);
				CutoffConVal.setVisibility(View.INVISIBLE);
				CutoffSetVal.setVisibility(View.INVISIBLE);
			}
			else{
				ConcentBackground.setVisibility(View.VISIBLE);
				ConcentNumber.setVisibility(View.VISIBLE);
				AlwaysConcent.setVisibility(View.VISIBLE);
				CutoffConcent.setVisibility(View.VISIBLE);
				CutoffSet.setVisibility(View.VISIBLE);
				CutoffExec.setVisibility(View.VISIBLE);
				AlwaysConVal.setVisibility(View.VISIBLE);
				CutoffConVal.setVisibility(View.VISIBLE);
				CutoffSetVal.setVisibility(View.VISIBLE);
			}
		}
		
		WpadImageView ConcentBackground, ConcentNumber, AlwaysConcent, CutoffConcent, CutoffSet, CutoffExec;
		WpadTextView AlwaysConVal, CutoffConVal, CutoffSetVal;
	}
	
	/**
	 * The range check uses the parameter, but the text uses the field `this.roomIndex`. Every
	 * caller passes the field, so both are the same value.
	 */
	private void SetTitleChange(int roomIndex){
		
		if(roomIndex <=AllEmCount && roomIndex >=0) {
			RoomTitle.setText(roomList[this.roomIndex]);
		}
	}
	
    /**
     * Row n-1 holds the (left, top) positions for n panels. With 3 outlets, panels 0 and 1 sit at
     * 283 and 654, and panel 2 is centred at 486 alone on page 2. With 4 outlets, page 2 reuses
     * page 1's positions, since only two panels are shown at a time.
     */
    int[][][] ConcentPositionArr = {{{486,338}},
    		                       	{{283,338},{654,338}},
    		                      	{{283,338},{654,338},{486,338}},
    		                     	{{283,338},{654,338},{283,338},{654,338}}};
    /**
     * Starts empty, so the loops over it do nothing until `Draw_Init` has run.
     */
    EachConcent[] eachConcents = new EachConcent[0];

	/**
	 * Reads the outlet count of the current room, sets `TotalPage` and builds a fresh panel for
	 * each outlet. If the room's meter is null, it returns without touching the previous panels or
	 * counts. The room-change handlers hide the old panels before calling this, because the new
	 * panels are registered over them. Exceptions are logged and swallowed.
	 */
	public void Draw_Init()
	{
		try{
			if(roomIndex == 0){
				if(mData.LivingRoom_EnergyMeter != null){		AllConcentCount = mData.LivingRoom_EnergyMeter.Info.ConcentCount;
																Log.i(TAG, "[Draw_Init] - Liv AllConcentCount = " + AllConcentCount);
				}else{	return;}
			}
			else{
				// Bedroom rooms start at `roomIndex` 1, so their meter sits at `roomIndex`-1 in
				// the bedroom array.
				if(mData.BadRoom_EnergyMeter != null){			AllConcentCount = mData.BadRoom_EnergyMeter[this.roomIndex-1].Info.ConcentCount;
																Log.i(TAG, "[Draw_Init] - Bed AllConcentCount = " + AllConcentCount);
				}else{	return;}
			}
			
			// More than two outlets need a second page: page 1 holds panels 0 and 1, and page 2
			// holds the rest.
			if(AllConcentCount > 2){	TotalPage = 2;	}
			else						TotalPage = 1;
			eachConcents = new EachConcent[AllConcentCount];
			for(int a=0; a<eachConcents.length; a++) eachConcents[a]=new EachConcent(a, ConcentPositionArr[AllConcentCount-1][a][0], ConcentPositionArr[AllConcentCount-1][a][1]);
			
			
			Log.i(TAG, "[Draw_Init] - eachConcents len = " + eachConcents.length);
		}catch(Exception e){
			Log.e(TAG, "[Draw_Init] - Exception");
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the panels of the given page, shows the outlet page button only when there are two
	 * pages, then refreshes the panel contents. Page 0 passes the range check but matches neither
	 * branch below, so only `Draw_Update` runs.
	 */
	public void Draw_Page(int NowPage){
		if(NowPage > 2 || NowPage < 0){ return;	}
		
		if(mData == null){ return;}
		
		if(TotalPage == 1){
			ConcentNextBtn.setVisibility(View.INVISIBLE);
		}
		else if(TotalPage == 2){
			ConcentNextBtn.setVisibility(View.VISIBLE);
		}
		
		Log.i(TAG, "[Draw_Page] - AllConcentCount = " + AllConcentCount);
		
		// For example, with 3 outlets page 1 shows panels 0 and 1 and hides panel 2. Page 2 hides
		// everything, then shows only panel 2.
		if(NowPage == 1){
			Log.i(TAG, "[Draw_Page] - page 1");
			for(int a=0; a<eachConcents.length; a++){ 
				eachConcents[a].Set_Visible(true);
				
				if(AllConcentCount > 2){
					if(a >= 2){
						Log.i(TAG, "[Draw_Page] - page 1 - invisible : " + a);
						eachConcents[a].Set_Visible(false);
						
					}
				}
			}
		}
		else if(NowPage == 2){
			Log.i(TAG, "[Draw_Page] - page 2");
			for(int a=0; a<eachConcents.length; a++){ eachConcents[a].Set_Visible(false);
			
				if(AllConcentCount > 2){
					if(a >= 2){
						Log.i(TAG, "[Draw_Page] - page 2 - visible : " + a);
						eachConcents[a].Set_Visible(true);
					}
				}
			}
		}
		
		// The first argument 0 equals `DEV_KIND.ENERGY_METER`. The room index selects living (0)
		// or bedroom meter `roomIndex`-1.
		Draw_Update(0, this.roomIndex);
	}
	
	// ===========================================================================================================================================
		private class Data{
				public byte BadRoom_Em_Count = 0;
				/**
				 * The living meter starts non-null, so `AllEmCount` counts it unless
				 * `Device_Update` copies a null in from the API.
				 */
				public Sdb_DataClasses.EnergyMeterClass LivingRoom_EnergyMeter = new Sdb_DataClasses.EnergyMeterClass();
				public Sdb_DataClasses.EnergyMeterClass[] BadRoom_EnergyMeter = null;
		}
		/**
		 * `ALL` (-1) passed as a meter index to `Device_Update` refreshes and copies every meter.
		 * `ENERGY_METER` (0) is the device kind used for `Refresh`, for broadcast registration and
		 * for `Draw_Update`.
		 */
		public class DEV_KIND
		{
			public final static byte ALL = -1;
			public final static byte ENERGY_METER = 0;
		}
	
		private final static byte MODE_NORMAL = 0;							/** 일반 정상 동작 모드 */
		private final static byte MODE_BUSINESS_SAMPLE = 1;					/** 샘플 데이터 동작 모드 */
		
		/**
		 * Set from the constructor's `runningMode`; any value other than the two modes is only
		 * logged.
		 */
		int OPERATION_MODE = MODE_NORMAL;
		
		String mNowMonth = "";
		private int roomIndex = 0;
		private int roomCount = 0;
		private String[]	roomList = null;
		
		private Data mData = null;

		private SdbAPI sdbAPI;
		
		/**
		 * Only `ENERGY_METER` maps to an API and a broadcast action; any other kind returns -1.
		 * When turned on, the action is registered with the controller first and the receive
		 * filter is added only if that succeeded; turning off mirrors this. Returns 0 on success,
		 * -101 or -102 when register or unregister throws.
		 */
		private int Device_BrRegistration (boolean OnOff, int DeviceKind)
		{			
			
			
			DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff +", DevKind:" + DeviceKind + 	")");
			
			WallPadDevAPI DevAPI = null;
						
			String str = null;
			
			if(DeviceKind == DEV_KIND.ENERGY_METER)			{DevAPI = sdbAPI;										str = "kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(52000)";}		
			
			if(DevAPI == null)
			{
			
				Log.e(TAG, "[Device_BrRegistration] - DevAPI unload !!!"); 
				return -1;
			}
			
			if(OnOff)
			{
				try{	DevAPI.regChangedBR(str);	}catch(Exception e){
					Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.regChangedBR (DevKind:" + DeviceKind + ")");
					e.printStackTrace();
					return -101;
				}
				
				addBrActionFilter(str);
			}
			else{
				try{	DevAPI.unregChangedBR(str);	}catch(Exception e){
					Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.unregChangedBR (DevKind:" + DeviceKind + ")");
					e.printStackTrace();
					return -102;
				}
				
				removeBrActionFilter(str);
			}
			return 0;
		}
		
		/**
		 * Fetches the smart distribution controller into `sdbAPI`. Returns -1 outside normal mode,
		 * -2 for a null `wpAPI`, -100 if the call throws, -4 if it returns null, and 0 otherwise.
		 */
		private int Device_ApiLoad (WallPadAPI wpAPI)
		{
			if(OPERATION_MODE != MODE_NORMAL)    return -1;
			DebugLogOutput("[Device_ApiLoad] - Start");
			
			if(wpAPI == null)
			{
				
				Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
				
				return -2;
			}
			
			DebugLogOutput("[Device_ApiLoad] - Step1 : SMART_DISTRIBUTION API Load...");
			
			try{	sdbAPI = wpAPI.Get_SdbController();		}catch(Exception e){
				Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_SdbController");
				e.printStackTrace();
				return -100;
			}
			if(sdbAPI == null)
			{
				
				Log.e(TAG, "[Device_ApiLoad] - sdbAPI is null");
				
				return -4;
			}
			
			return 0;
		}
		
		/**
		 * Asks the controller to refresh one meter, then copies references from `sdbAPI.data` into
		 * `mData`. -1 copies both living and bedrooms, `EM_INDEX_LIVING` copies the living meter,
		 * and any other index copies the whole bedroom array. The bedroom count is always copied.
		 * Returns -1 without an API, -2 when `Refresh` reports an error, and -102 on an exception.
		 */
		private int Device_Update (byte index)
		{
			DebugLogOutput("[Device_Update] - Start index : " + index + ")");
			
			
			if(sdbAPI == null)
			{
				
				Log.e(TAG, "[Device_Update] - sdbAPI unload !!!");
				
				return -1;
			}
			
			try{
				int ret = sdbAPI.Refresh(DEV_KIND.ENERGY_METER, index);
				if(ret < 0)
				{
					
					Log.e(TAG, "[Device_Update] - sdbAPI.Refresh - ret (" + ret + ")" + sdbAPI.ErrorCode.ErrStr());
					
					return -2;
				}
				
				// These are plain reference copies, so `mData` shows whatever the controller's
				// data object holds afterwards.
				mData.BadRoom_Em_Count = sdbAPI.data.BadRoom_Em_Count;
				if (index == SdbAPI.EM_INDEX_LIVING) mData.LivingRoom_EnergyMeter = sdbAPI.data.LivingRoom_EnergyMeter;
				else if (index == -1)
				{
					mData.LivingRoom_EnergyMeter = sdbAPI.data.LivingRoom_EnergyMeter;
					mData.BadRoom_EnergyMeter = sdbAPI.data.BadRoom_EnergyMeter;
				}
				else mData.BadRoom_EnergyMeter = sdbAPI.data.BadRoom_EnergyMeter;
				
				// This logging loop dereferences the bedroom array. If it throws, the catch below
				// returns -102 although the copies above have already been made.
				for(int i=0; i<mData.BadRoom_EnergyMeter.length; i++){
					for(int j=0; j<mData.BadRoom_EnergyMeter[i].Data.Concent.length; j++){	
						Log.i(TAG, "[UPDATE] Bed CutOff Data - " + i +" / " + j +" = " + mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.ToString());
					}
				}
				
				return 0;
			}catch(Exception e){
				Log.e(TAG, "[Device_Update] - [Exception Error] sdbAPI.Refresh (index:" + index);
				e.printStackTrace();
				return -102;
			}
		}
		
		/**
		 * Sample mode data. The living meter has 3 outlets with fixed values. Each of 9 bedrooms
		 * has 3 outlets whose values scale with the outlet number: outlet b=2 gets always-on now
		 * 33, accumulated 30, cutoff now 39, cutoff set 42 and cutoff accumulated 36. All outlets
		 * start in Always mode with status On.
		 */
		private void Sample_DataDefaultSetting()
		{
			// Energy Meter Data =============================================================================
			mData.LivingRoom_EnergyMeter.Info.LightCount = 5;
			mData.LivingRoom_EnergyMeter.Info.ConcentCount = 3;
			// `setConcent` receives the count before the loop below indexes `Concent` up to that
			// count.
			mData.LivingRoom_EnergyMeter.Data.setConcent(mData.LivingRoom_EnergyMeter.Info.ConcentCount);
			
			mData.LivingRoom_EnergyMeter.Data.LightElecNow = 100;
			mData.LivingRoom_EnergyMeter.Data.LightElecAcc = 200;
			mData.LivingRoom_EnergyMeter.Info.Install = true;
			
			for(int a=0; a<mData.LivingRoom_EnergyMeter.Info.ConcentCount; a++)
			{
				mData.LivingRoom_EnergyMeter.Data.Concent[a].Info.Install = true;
				mData.LivingRoom_EnergyMeter.Data.Concent[a].Data.AlwaysConcent.NowPw = 30;
				mData.LivingRoom_EnergyMeter.Data.Concent[a].Data.AlwaysConcent.AccPw = 40;
				mData.LivingRoom_EnergyMeter.Data.Concent[a].Data.CutOffConcent.Mode = CONCENT_MODE.Always;
				mData.LivingRoom_EnergyMeter.Data.Concent[a].Data.CutOffConcent.CutOffVal = 35;
				mData.LivingRoom_EnergyMeter.Data.Concent[a].Data.CutOffConcent.NowPw = 50;
				mData.LivingRoom_EnergyMeter.Data.Concent[a].Data.CutOffConcent.AccPw = 60;
				mData.LivingRoom_EnergyMeter.Data.Concent[a].Data.CutOffConcent.Status = CONCENT_STATUS.On;
			}
			
			
			// BadRoom Energy Meter Data =================================================================================================
			mData.BadRoom_Em_Count = 9;
			// The array size comes from `BadRoom_Em_Count`, so the two stay consistent for
			// `Draw_Update`'s range check.
			mData.BadRoom_EnergyMeter = new Sdb_DataClasses.EnergyMeterClass[mData.BadRoom_Em_Count];
			
			for(int a=0; a<mData.BadRoom_Em_Count; a++){
				mData.BadRoom_EnergyMeter[a] = new EnergyMeterClass();
				
				
				mData.BadRoom_EnergyMeter[a].Info.ConcentCount = 3;
				mData.BadRoom_EnergyMeter[a].Info.LightCount = 3;
				mData.BadRoom_EnergyMeter[a].Info.Install = true;
				
				mData.BadRoom_EnergyMeter[a].Data.setConcent(mData.BadRoom_EnergyMeter[a].Info.ConcentCount);
				
				for(int b=0; b<mData.BadRoom_EnergyMeter[a].Info.ConcentCount; b++){
					mData.BadRoom_EnergyMeter[a].Data.Concent[b].Info.Install = true;
					mData.BadRoom_EnergyMeter[a].Data.Concent[b].Data.AlwaysConcent.NowPw = (b+1)*11;
					mData.BadRoom_EnergyMeter[a].Data.Concent[b].Data.AlwaysConcent.AccPw = (b+1)*10;
					mData.BadRoom_EnergyMeter[a].Data.Concent[b].Data.CutOffConcent.Mode = CONCENT_MODE.Always;
					mData.BadRoom_EnergyMeter[a].Data.Concent[b].Data.CutOffConcent.NowPw = (b+1)*13;
					mData.BadRoom_EnergyMeter[a].Data.Concent[b].Data.CutOffConcent.CutOffVal = (b+1)*14;
					mData.BadRoom_EnergyMeter[a].Data.Concent[b].Data.CutOffConcent.AccPw = (b+1)*12;
					mData.BadRoom_EnergyMeter[a].Data.Concent[b].Data.CutOffConcent.Status = CONCENT_STATUS.On;
				}
				
				mData.BadRoom_EnergyMeter[a].Data.LightElecNow = (a+1) * 16;
				mData.BadRoom_EnergyMeter[a].Data.LightElecAcc = (a+1) * 15;
			}
		}
		
		/**
		 * Handles the energy-meter change broadcast registered in the constructor. It refreshes
		 * the reported meter and redraws only when that meter belongs to the room currently shown.
		 */
		@Override
		protected void onBrReceive(Intent data){
			super.onBrReceive(data);
			String Action = data.getAction();
			
			DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + Action);
			
			
			if(Action.equals("kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(52000)"))
			{
				
				DebugLogOutput("[onBrReceive] - BR_ENERGYMETER");
				
				// A missing STATUS extra gives the default (byte)0xf0, which is -16 as an int and
				// fails the 0..15 check below, so it is ignored.
				int temp = data.getByteExtra("STATUS", (byte)0x00f0);
				Log.i(TAG, "[onBrReceive] - deviceIdx = " + temp);
				Log.i(TAG, "[onBrReceive] - Now roomIndex = " + this.roomIndex);
				
				if(temp >= 0 && temp <= 0x000f)			{
					Log.i(TAG, "[onBrReceive] EM Index ENTER ~~~");
					Device_Update((byte) temp);
					
					if(temp == SdbAPI.EM_INDEX_LIVING){
						if(roomIndex == 0){	Draw_Page(NowPage);	}
					}
					else{						
						// Bedroom meter k belongs to room index k+1; for example, meter 2 is shown
						// when `roomIndex` is 3.
						if(roomIndex == temp+1){
							Log.i(TAG, "[onBrReceive] -Bed roomIndex == deviceIdx");
							Draw_Page(NowPage);
						}
					}
				}
			}
		}
		
		@Override
		protected void onClose(){
			super.onClose();
				// Unregistering is skipped when the API never loaded, which matches the
				// constructor registering only after a load in normal mode.
				if(sdbAPI != null) Device_BrRegistration(false, DEV_KIND.ENERGY_METER);
			Log.d(TAG, "[END   - Screen] ********************************************");
		}

		/**
		 * Acts only on `ACTION_UP` and dispatches by view id. `emIndex` turns the room into a
		 * meter index: living uses `EM_INDEX_LIVING`, and room n uses bedroom meter n-1.
		 */
		@Override
		protected void onTouchEvent(View view, MotionEvent event) {
			super.onTouchEvent(view, event);
			
			int TouchId = view.getId();
			int MotionId = event.getAction();
			
			// 거실은 EM_INDEX_LIVING, 침실은 roomIndex-1
			byte emIndex = 0;
			if(roomIndex == 0)		emIndex = SdbAPI.EM_INDEX_LIVING;
			else					emIndex = (byte) (roomIndex-1);
			 
			if(MotionId == MotionEvent.ACTION_UP)
			{
				if(TouchId == 52200)
				{
					DebugLogOutput("onTouchEvent [CLOSE] BUTTON !!!");
					Sound().Play(101);
					finish();
				}
				else if(TouchId == 54220)
				{
					Log.i(TAG, "onTouchEvent [MANUAL] BUTTON !!!");
					Sound().Play(101);
					((PopupActivity)getContext()).StartManual(55500);
				}
				else if(TouchId == 52203)
				{
					DebugLogOutput("onTouchEvent [NEXT] BUTTON !!!");
					Sound().Play(101);
					// With two pages this button toggles between page 1 and page 2; with one page
					// it does nothing but play the sound.
					if(TotalPage == 2){
						if(NowPage == 1){
							NowPage++;
							Log.i(TAG, "[NEXT] - Draw 1 --> 2");
							Draw_Page(NowPage);
						}
						else if(NowPage == 2){
							NowPage--;
							Log.i(TAG, "[NEXT] - Draw 2 --> 1");
							Draw_Page(NowPage);
						}
					}
				}
				else if(TouchId == 52201)
				{
					
					DebugLogOutput("onTouchEvent [ROOM_NEXT] BUTTON !!!");
					Sound().Play(101);
					
					
					for(int a=0; a<eachConcents.length; a++){	eachConcents[a].Set_Visible(false);	}
					
					// Wraps around the room list. With `AllEmCount` 10, room 9 goes to 0; room
					// `PREV` from 0 goes to 9.
					if(roomIndex == (AllEmCount-1)){	roomIndex=0;}
					else								roomIndex++;
					
					SetTitleChange(roomIndex);
					// The data is refreshed before `Draw_Init` so the new room's outlet count is
					// current. In sample mode `sdbAPI` is null and this returns -1, leaving the
					// sample values in place.
					if(this.roomIndex == 0){		Device_Update(SdbAPI.EM_INDEX_LIVING);	}
					else					{		Device_Update((byte) (this.roomIndex-1));	}
					
					Draw_Init();
					NowPage = 1;
					Draw_Page(NowPage);
				}
				else if(TouchId == 52202)
				{
					DebugLogOutput("onTouchEvent [ROOM_PREV] BUTTON !!!");
					Sound().Play(101);
					
					for(int a=0; a<eachConcents.length; a++){		eachConcents[a].Set_Visible(false);	}
					
					if(roomIndex ==0){	roomIndex=(AllEmCount-1);	}
					else				roomIndex--;
					
					SetTitleChange(roomIndex);
					if(roomIndex == 0)	{
						Device_Update(SdbAPI.EM_INDEX_LIVING);
					}
					else				{
						Device_Update((byte)(roomIndex-1)	);
					}
					
					Draw_Init();
					NowPage = 1;
					Draw_Page(NowPage);
				}
				else if((TouchId >= 52220) && (TouchId <= 52220 +3))
				{
					DebugLogOutput("onTouchEvent [CONCENT_CUT] BUTTON !!!");
					int CutIdx = TouchId - 52220;
					Log.i(TAG, "[CONCENT_CUT] - emIdx = " + emIndex + " cutIdx = " + CutIdx);
					if(emIndex == SdbAPI.EM_INDEX_LIVING){
						if((!mData.LivingRoom_EnergyMeter.Info.Install) || (!mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Info.Install))
						{	Log.w(TAG, "[CONCENT_CUT] - Living EM Not Install !!!");	Sound().Play(102);	return;	}
					}
					else{
						if((emIndex >= 1) || (emIndex <=mData.BadRoom_Em_Count)){
							if((!mData.BadRoom_EnergyMeter[emIndex].Info.Install) || (!mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Info.Install)){
								Log.w(TAG, "[CONCENT_CUT] - BedRoom EM Not Install !!!");	Sound().Play(102);	return;
							}
						}
					}
					
					// The command follows the status last drawn: Off turns the outlet on, On turns
					// it off, and CutOff or OverLoadOff turn it back on. The meter is refreshed
					// afterwards so `Draw_Page` below shows the new status.
					if(OPERATION_MODE == MODE_NORMAL)
					{
						Log.i(TAG, "[CONCENT_CUT] - CutOff Con -- MODE_NOMAL");
						if(eachConcents[CutIdx].status == CONCENT_STATUS.Off)
						{
							if(sdbAPI.SetConcentOnOff(emIndex, (byte)CutIdx, true) >= 0){
								DebugLogOutput("[CONCENT_CUT] - SUCCESS : OFF -> ON");		Sound().Play(101);
							}
							else{
								DebugLogOutput("[CONCENT_CUT] - FAIL : OFF -> ON");		Sound().Play(102);
							}
						}
						else if(eachConcents[CutIdx].status == CONCENT_STATUS.On)
						{
							if(sdbAPI.SetConcentOnOff(emIndex, (byte)CutIdx, false) >= 0){
								DebugLogOutput("[CONCENT_CUT] - SUCCESS : ON -> OFF");	Sound().Play(101);
							}
							else{
								DebugLogOutput("[CONCENT_CUT] - FAIL : ON -> OFF");		Sound().Play(102);
							}
						}else if(eachConcents[CutIdx].status == CONCENT_STATUS.CutOff){
							if(sdbAPI.SetConcentOnOff(emIndex, (byte)CutIdx, true) >= 0){
								DebugLogOutput("[CONCENT_CUT] - SUCCESS : CUTOFF -> ON");		Sound().Play(101);
							}
							else{
								DebugLogOutput("[CONCENT_CUT] - FAIL : CUTOFF -> ON");		Sound().Play(102);
							}
						}else if(eachConcents[CutIdx].status == CONCENT_STATUS.OverLoadOff){
							if(sdbAPI.SetConcentOnOff(emIndex, (byte)CutIdx, true) >= 0){
								DebugLogOutput("[CONCENT_CUT] - SUCCESS : OVER -> ON");		Sound().Play(101);
							}
							else{
								DebugLogOutput("[CONCENT_CUT] - FAIL : OVER -> ON");		Sound().Play(102);
							}
						}
						
						Device_Update(emIndex);
					}
					else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE)
					{
						// Sample mode changes `mData` directly with the same status transitions as
						// normal mode, and `Draw_Page` below redraws from it.
						try
						{
							Log.i(TAG, "CutOff Con -- MODE_BUSINESS_SAMPLE");
							Sound().Play(101);
	                    
	                    
    						if(roomIndex ==0){
    							Log.i(TAG, "Living EM");
    							if(eachConcents[CutIdx].status == CONCENT_STATUS.Off){
    								mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Data.CutOffConcent.Status = CONCENT_STATUS.On;
    								Log.i(TAG, "[CutOFF SAMPLE] Off --> On 1");
    							}
    							else if(eachConcents[CutIdx].status == CONCENT_STATUS.On){
    								mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Data.CutOffConcent.Status = CONCENT_STATUS.Off;
    								Log.i(TAG, "[CutOFF SAMPLE] On --> Off 1 " );
    							}
    							else if(eachConcents[CutIdx].status == CONCENT_STATUS.CutOff){
    								mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Data.CutOffConcent.Status = CONCENT_STATUS.On;
    								Log.i(TAG, "[CutOFF SAMPLE] CutOff --> On");
    							}
    							else if(eachConcents[CutIdx].status == CONCENT_STATUS.OverLoadOff){
    								mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Data.CutOffConcent.Status = CONCENT_STATUS.On;
    								Log.i(TAG, "[CutOFF SAMPLE] Overload --> On");
    							}
    						}
    						else{
    							Log.i(TAG, "Bedroom EM : " + this.roomIndex);
    							Log.i(TAG, "eachConcents.len = " + eachConcents.length);
    							if(eachConcents[CutIdx].status == CONCENT_STATUS.Off){
    								mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Data.CutOffConcent.Status = CONCENT_STATUS.On;
    								Log.i(TAG, "[CutOFF SAMPLE] Off --> On 1");
    							}
    							else if(eachConcents[CutIdx].status == CONCENT_STATUS.On){
    								mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Data.CutOffConcent.Status = CONCENT_STATUS.Off;
    								Log.i(TAG, "[CutOFF SAMPLE] On --> Off");
    							}
    							else if(eachConcents[CutIdx].status == CONCENT_STATUS.CutOff){
    								mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Data.CutOffConcent.Status = CONCENT_STATUS.On;
    								Log.i(TAG, "[CutOFF SAMPLE] CutOff --> On");
    							}
    							else if(eachConcents[CutIdx].status == CONCENT_STATUS.OverLoadOff){
    								mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Data.CutOffConcent.Status = CONCENT_STATUS.On;
    								Log.i(TAG, "[CutOFF SAMPLE] Overload --> On");
    							}
    						}
						}catch (Exception e){
							e.printStackTrace();
						}
					}
					Draw_Page(NowPage);
				}
				else if((TouchId >= 52230) && (TouchId <= 52230 +3))
				{
					DebugLogOutput("onTouchEvent [CUT_SET] BUTTON !!!");
					int CutIdx = TouchId - 52230;
					
					Log.i(TAG, "emIdx = " + emIndex + " setIdx = " + CutIdx);
					
					if(emIndex == SdbAPI.EM_INDEX_LIVING){
						if(!mData.LivingRoom_EnergyMeter.Info.Install){
							Log.w(TAG, "Living EM Not Install !!!");
							Sound().Play(102);	return;
						}
						else if(!mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Info.Install){
							Log.w(TAG, "Living EM Not Install !!!");
							Sound().Play(102);	return;
						}
						else{
							if((mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Data.CutOffConcent.Status == CONCENT_STATUS.Off) || (mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Data.CutOffConcent.Status == CONCENT_STATUS.CutOff))	{	Log.w(TAG, "BadRoom Concent Off : " + emIndex + " Set Control Impossible");	Sound().Play(102);	return;	}
						}
					}
					else{
						if((emIndex>=1) || (emIndex <= mData.BadRoom_Em_Count)){
							if(!mData.BadRoom_EnergyMeter[emIndex].Info.Install){
								Log.w(TAG, "BadRoom EM Not Install !!!");
								Sound().Play(102);	return;
							}
							else if(!mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Info.Install){
								Log.w(TAG, "BadRoom EM Not Install !!!");
								Sound().Play(102);	return;
							}
							else{
								if((mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Data.CutOffConcent.Status == CONCENT_STATUS.Off) || (mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Data.CutOffConcent.Status == CONCENT_STATUS.CutOff))	{	Log.w(TAG, "BadRoom Concent Off : " + emIndex + " Set Control Impossible");	return;	}
							}
						}
					}
					
					try{
						if(OPERATION_MODE == MODE_NORMAL){
							if((sdbAPI == null) || (mData == null))		{	Sound().Play(102);	return;	}
	
							
							// On success, announcement 204 plays and the meter is refreshed.
							if(sdbAPI.SetConcentCutOff(emIndex, (byte)CutIdx) >= 0){
								Sound().PlayMent(204);
								Device_Update(emIndex);
							}
							else				{	Sound().Play(102);	}
						}
						else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE){
							// Sample mode raises the stored cutoff value by 10 each press; for
							// example, a living outlet at 35 becomes 45 and is drawn as "45W" in
							// NOW mode.
							Sound().PlayMent(204);
							if(emIndex == SdbAPI.EM_INDEX_LIVING){
								mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Data.CutOffConcent.CutOffVal += 10;
							}
							else					{
								mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Data.CutOffConcent.CutOffVal += 10;
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					
					Draw_Page(NowPage);
				}
				else if((TouchId >= 52240) && (TouchId <= 52240 +3))
				{
					DebugLogOutput("onTouchEvent [CUT_ACT] BUTTON !!!");
					int CutIdx = TouchId - 52240;
					
					Log.i(TAG, "emIdx = " + emIndex + " actIdx = " + CutIdx);
					
					
					if(emIndex == SdbAPI.EM_INDEX_LIVING){
						if(!mData.LivingRoom_EnergyMeter.Info.Install){
							Log.w(TAG, "Living EM Not Install !!!");
							Sound().Play(102);	return;
						}
						else if(!mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Info.Install){
							Log.w(TAG, "Living EM Not Install !!!");
							Sound().Play(102);	return;
						}
					}
					else{
						if((emIndex >= 1) || (emIndex <= mData.BadRoom_Em_Count)){
							if(!mData.BadRoom_EnergyMeter[emIndex].Info.Install){
								Log.w(TAG, "BadRoom EM Not Install !!!");
								Sound().Play(102);	return;
							}
							else if(!mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Info.Install){
								Log.w(TAG, "BadRoom EM Not Install !!!");
								Sound().Play(102);	return;
							}
						}
						
					}
					
					try
					{
						if(OPERATION_MODE == MODE_NORMAL){
							if((sdbAPI == null) || (mData == null))                                                                                                                                      {	Sound().Play(102); return;	}
                        
							// The request follows the mode last drawn: Always sends true and Auto
							// sends false to `SetConcentMode`. The meter is refreshed only on
							// success.
							if (eachConcents[CutIdx].mode == CONCENT_MODE.Always)
	                        {
	                            if (sdbAPI.SetConcentMode(emIndex, (byte)CutIdx, true) >= 0)
	                            {
	                            	DebugLogOutput("[CUT_ACT] - CUTOFF SUCCESS : Off --> On");
	                            	Sound().Play(101);
	                            	Device_Update(emIndex);
	                            }
	                            else                                                                                                                                              		{	DebugLogOutput("[CUT_ACT] - CUTOFF FAIL");	Sound().Play(102);	}
	                        }
	                        else if(eachConcents[CutIdx].mode == CONCENT_MODE.Auto)
	                        {
	                            if ( sdbAPI.SetConcentMode(emIndex, (byte)CutIdx, false) >=0 )
	                            {
	                            	DebugLogOutput("[CUT_ACT] - ALWAYS SUCCESS : On --> Off");
	                            	Sound().Play(101);
	                            	Device_Update(emIndex);
	                            } 
	                            else                                                                                                                                              		{	DebugLogOutput("[CUT_ACT] - ALWAYS FAIL");	Sound().Play(102);	}
	                        }
	                    }
	                    else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE)
	                    {
	                    	// Sample mode switches the stored mode and sets the status to match:
	                    	// Always to Auto gives CutOff, and Auto to Always gives On.
	                    	Sound().Play(101);
	                    	if(emIndex == SdbAPI.EM_INDEX_LIVING){
	                    		if (eachConcents[CutIdx].mode == CONCENT_MODE.Always)
		                        {
		                    		Log.i(TAG, "Liv Always --> Auto");
		                    		mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Data.CutOffConcent.Mode = CONCENT_MODE.Auto;
		                    		mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Data.CutOffConcent.Status = CONCENT_STATUS.CutOff;
	                        	}
		                        else if(eachConcents[CutIdx].mode == CONCENT_MODE.Auto)
		                        {
		                        	Log.i(TAG, "Liv Auto --> Always");
		                        	mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Data.CutOffConcent.Mode = CONCENT_MODE.Always;
		                        	mData.LivingRoom_EnergyMeter.Data.Concent[CutIdx].Data.CutOffConcent.Status = CONCENT_STATUS.On;
		                        }
	                    	}
	                    	else{
	                    		if (eachConcents[CutIdx].mode == CONCENT_MODE.Always)
		                        {
		                    		Log.i(TAG, "Bed Always --> Auto");
		                    		mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Data.CutOffConcent.Mode = CONCENT_MODE.Auto;
		                    		mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Data.CutOffConcent.Status = CONCENT_STATUS.CutOff;
	                        	}
		                        else if(eachConcents[CutIdx].mode == CONCENT_MODE.Auto)
		                        {
		                        	Log.i(TAG, "Bed Auto --> Always");
		                        	mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Data.CutOffConcent.Mode = CONCENT_MODE.Always;
		                        	mData.BadRoom_EnergyMeter[emIndex].Data.Concent[CutIdx].Data.CutOffConcent.Status = CONCENT_STATUS.On;
		                        }
	                    	}
	                    	
	                    }
					}catch (Exception e){
						e.printStackTrace();
					}
					
					Draw_Page(NowPage);
				}
				
			}
		}
		
		/**
		 * `index` is a room index: 0 for living, n for bedroom meter n-1. Because negative values
		 * return at the range check, the index == -1 cases below are not reached from here. For
		 * each outlet, it writes status, the two power values (NowPw or AccPw by `mNowMonth`), the
		 * cutoff set value and mode into the matching panel. The loops run to the data's
		 * `ConcentCount`; an exception such as a panel array that is too short is logged per
		 * branch.
		 */
		public void Draw_Update(int DevKind, int index)
		{
			if(mData == null)			return;
			
			if((index < 0) || (index > mData.BadRoom_Em_Count))		return;
			
			Log.i(TAG, "Draw_Update - index = " + index);
			
			if(DevKind == DEV_KIND.ENERGY_METER || DevKind == DEV_KIND.ALL)
			{
				try
				{
					if((index == 0) || (index==-1))
					{
						Log.i(TAG, "[Draw_Update] - Living Draw Enter = " + index);
						try
						{
							for(int a=0; a<mData.LivingRoom_EnergyMeter.Info.ConcentCount; a++)
							{
								EnergyMeterClass.ConcentClass.DataClass data = mData.LivingRoom_EnergyMeter.Data.Concent[a].Data;
								eachConcents[a].setCutoffConcentState(data.CutOffConcent.Status);
								
								/** EnergyMeter GUI 현재/누적 구분 처리 */
								if(mNowMonth.equals("NOW"))							{	eachConcents[a].setConcentElecVal(type_always_con, data.AlwaysConcent.NowPw);
																						eachConcents[a].setConcentElecVal(type_cutoff_con, data.CutOffConcent.NowPw);		}
								else if(mNowMonth.equals("MONTH"))					{	eachConcents[a].setConcentElecVal(type_always_con, data.AlwaysConcent.AccPw);
																						eachConcents[a].setConcentElecVal(type_cutoff_con, data.CutOffConcent.AccPw);	}
								
								eachConcents[a].setConcentElecVal(type_cutoff_set, data.CutOffConcent.CutOffVal);	
								Log.i(TAG, "[Draw_Update] - Liv Data.CutOffConcent.Mode = " + data.CutOffConcent.Mode);
								eachConcents[a].setCutoffConcentMode(data.CutOffConcent.Mode);			
							}
						}
						catch (Exception e)
						{
							Log.e(TAG, "[Draw_Update] - Living Exception Error !!!");
							e.printStackTrace();
						}
						
					}
					// For a bedroom room, `index`-1 picks its meter; for example, room 1 reads
					// bedroom meter 0.
					if((index >= 1 && index <= mData.BadRoom_Em_Count) || (index == -1)){
						
						Log.i(TAG, "[Draw_Update] - Bed Draw Enter = " + index);
						try
						{
							for(int a=0; a<mData.BadRoom_EnergyMeter[index-1].Info.ConcentCount; a++)
							{
								EnergyMeterClass.ConcentClass.DataClass data = mData.BadRoom_EnergyMeter[index-1].Data.Concent[a].Data;
								eachConcents[a].setCutoffConcentState(data.CutOffConcent.Status);
								
								/** EnergyMeter GUI 현재/누적 구분 처리 */
								if(mNowMonth.equals("NOW"))							{	eachConcents[a].setConcentElecVal(type_always_con, data.AlwaysConcent.NowPw);
																						eachConcents[a].setConcentElecVal(type_cutoff_con, data.CutOffConcent.NowPw);			}
								else if(mNowMonth.equals("MONTH"))					{	eachConcents[a].setConcentElecVal(type_always_con, data.AlwaysConcent.AccPw);
																						eachConcents[a].setConcentElecVal(type_cutoff_con, data.CutOffConcent.AccPw);	}
								
								
								
								eachConcents[a].setConcentElecVal(type_cutoff_set, data.CutOffConcent.CutOffVal);
								Log.i(TAG, "[Draw_Update] - Bed Data.CutOffConcent.Mode = " + data.CutOffConcent.Mode);
								eachConcents[a].setCutoffConcentMode(data.CutOffConcent.Mode);			
							}
						}
						catch (Exception e)
						{
							Log.e(TAG, "[Draw_Update] - Bed Exception Error !!!");
							e.printStackTrace();
						}
					}
				}
				catch(Exception e)
				{
					Log.e(TAG, "[Draw_Update] - ENERGY_METER Exception !!!");
					e.printStackTrace();
				}
			}
		}
		
				/**
				 * These views are created once in the constructor. `CloseBtn`, `m_Manual`,
				 * `TitleNextBtn`, `TitlePrevBtn` and `ConcentNextBtn` are matched by their ids in
				 * `onTouchEvent`.
				 */
				WpadImageView Background, CloseBtn, WarningImage, WarningImage2;
		private WpadImageView m_Manual;
		WpadImageView ConcentNextBtn, TitleNextBtn, TitlePrevBtn;
	    WpadTextView RoomTitle;
	    
}
