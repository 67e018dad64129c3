/*
 * Shows a screen that breaks household electricity use into a header total and six part tiles
 * joined by a drawn bar, in either instantaneous (NOW) or monthly (MONTH) terms. In mode 0 the
 * constructor loads the distribution-board and real-time-meter APIs, copies their data into mData
 * and registers change broadcasts. In mode 1 it fills mData with fixed sample values instead.
 * Draw_Update turns mData into tile values and on/off states, and onBrReceive, onTouchEvent and
 * onPopupResult refresh or change device data and then call it again. The NOW/MONTH choice in
 * mNowMonth is stored through WallpadStatusData and steers every formatting and drawing path.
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
 * Everything is built in the constructor, and the broadcast registration made at its end is undone
 * in onClose for each API that was loaded.
 */
public class SmartDistributionScreen extends WpadScreen {
	private final String TAG = "SmartDistributionScreen";
	/**
	 * Because this is true, DebugLogOutput always writes at debug level; setting it false silences
	 * only DebugLogOutput calls, not the direct Log.i, Log.w or Log.e calls.
	 */
	private final boolean DEBUG_LOG_ON = true;
	private void DebugLogOutput(String logOutput) { if (DEBUG_LOG_ON) Log.d(TAG, logOutput); }

	/**
	 * Background_SubList and Ment_Warning are created only in the normal layout, Ment_WarningText
	 * only in easy mode, so whichever belongs to the other layout stays null.
	 */
	WpadImageView Background_OurHome, NowButton, MonthButton, Background_SubList, Background, Ment_HanJeon, Ment_Warning;
	WpadTextView OurHomeTotalText, Ment_WarningText;
	/**
	 * CurrentBar colours itself from each tile's OnOffState, so it is redrawn with ReDraw after
	 * code that may change those states.
	 */
	CurrentBar currentBar;

	// 0: normal, 1: business sample
	private int OPERATION_MODE = -1;
	/**
	 * ALL (-1) is used both as a Draw_Update selector meaning every section and as a meter index
	 * meaning every meter; the other values select a device kind in Device_ApiLoad, Device_Update
	 * and Device_BrRegistration.
	 */
	public class DEV_KIND {
		public static final byte ALL = -1;
		public static final byte ENERGY_METER = 0;
		public static final byte ENERGY_CONT = 16;
		public static final byte SMART_DISTRIBUTION = 80;
		public static final byte INTPOWER_CONT = 32;
		public static final byte DC_APU = 48;
		public static final byte REALTIMEMETER = 64;
	}
	/**
	 * Both APIs stay null in sample mode or when loading fails; the update, draw and registration
	 * paths check for null before using them.
	 */
	private SdbAPI sdbAPI;
	private RealTimeMeterAPI realTimeMeterAPI;
	
	/**
	 * The easy-mode size applies to the larger header text created in the easy layout.
	 */
	private int OurHome_ElecFont_Size = 46, OurHome_ElecFont_Size_easymode = 78;
	/**
	 * ElecDregree_now is the unit suffix for NOW readings, both in the initial header text and in
	 * PartView.setElecData.
	 */
	private String ElecDregree_now ="W", ElecDregree_month ="kW";
	/**
	 * Holds "NOW" or "MONTH" as read from WallpadStatusData; any other value makes Draw_Update
	 * skip its value branches and makes setElecData write empty text.
	 */
	private String mNowMonth = "";
	/**
	 * Tile titles indexed by part index; the array length (6) sets how many PartViews are built,
	 * so mPartPosXList needs at least as many entries.
	 */
	private String[] mPartTextList = new String[] { 
			 "스마트콘센트", "스마트조명", "전열", "에어컨", "욕실&세탁기", "기타" };
	/**
	 * Same order as mPartTextList, with line breaks for the narrower easy-mode text boxes.
	 */
	private String[] mPartTextList_easymode = new String[] { 
			"스마트\n콘센트", "스마트\n조명", "전열", "에어컨", "욕실\n세탁기", "기타" };
	/**
	 * Tile X positions step by 199 design pixels; every tile uses the same Y.
	 */
	private int[]  mPartPosXList = new int[] { 49, 248, 447, 646, 845, 1044 };
	private int    mPartPosY = 354;
	/**
	 * Row 0 holds the front/normal image pair and row 1 the rear/pressed pair passed to
	 * WpadImageView; both entries of each row are the same drawable.
	 */
	private int[][] PartBackgroundImage = { { R.drawable.smartdist_bg_part_off, R.drawable.smartdist_bg_part_off }
								  , { R.drawable.smartdist_bg_part_on,  R.drawable.smartdist_bg_part_on  } };
	private int[][] PartBackgroundImage_easymode = { { R.drawable.smartdist_bg_part_off_easymode, R.drawable.smartdist_bg_part_off_easymode }
										  , { R.drawable.smartdist_bg_part_on_easymode,  R.drawable.smartdist_bg_part_on_easymode  } };
	/**
	 * Baseline accumulated reading loaded by Get_RealElecAcc; the MONTH header total is the live
	 * Acc minus this value, scaled by 1000.
	 */
	private double RealElecAcc_Total = 0;
	
	boolean bEasyModeUse = false;
	/**
	 * 0 for the normal layout and 1 for easy mode; PartView uses it to index its two-entry
	 * per-layout arrays.
	 */
	private int UX_MODE = -1;
	
	// part index: 0 smart concent, 1 smart light, 2 elec heat, 3 aircon, 4 bath/washer, 5 etc
	private PartView[] partViews = null;

	/**
	 * The screen's working copy of device data; in mode 0 its fields are replaced by the objects
	 * held in the API data, in mode 1 these default instances are filled by
	 * Sample_DataDefaultSetting.
	 */
	private class Data {
		// EnergyMeter
		public byte BadRoom_Em_Count = 0;

		public Sdb_DataClasses.EnergyControllerClass EnergyController = new Sdb_DataClasses.EnergyControllerClass();
		public Sdb_DataClasses.EnergyMeterClass LivingRoom_EnergyMeter = new Sdb_DataClasses.EnergyMeterClass();
		/**
		 * Null until a sync or the sample setup assigns it; in mode 0 Draw_Update will not draw
		 * the outlet tile while it is null.
		 */
		public Sdb_DataClasses.EnergyMeterClass[] BadRoom_EnergyMeter = null;
		public Sdb_DataClasses.IntPowerControllerClass IntPowerController = new Sdb_DataClasses.IntPowerControllerClass();
		public Sdb_DataClasses.DcApuClass DcApu = new Sdb_DataClasses.DcApuClass();
		
		// RealTimeMeter
		DataClasses.RealTimeMeter realTimeMeter = new DataClasses.RealTimeMeter();

		public Data() {}
	}
	/**
	 * Created in the constructor before any device update, because the update methods write into
	 * it.
	 */
	private Data mData = null;
	
	/**
	 * Thrown inside a Draw_Update section when its data is missing and caught by that same
	 * section, so the remaining sections still draw.
	 */
	public class CustomDrawException extends RuntimeException {}
	
	/********************************************************
	 * [Constructor]
	********************************************************/
	public SmartDistributionScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int mode) {
		super(context, layout);
		Log.d(TAG, "[START - Screen] --------------------------------------------");
		
		//------------------------------------------------
		// step1. data create
		//------------------------------------------------
		DebugLogOutput("[Create] - Step1 : Data Create");
		// Must be set before Device_ApiLoad, which returns -1 without loading unless this is 0.
		OPERATION_MODE = mode;
		mData = new Data();
		
		// The cast requires the context to be MainActivity; any other context throws
		// ClassCastException here.
		bEasyModeUse = ((MainActivity)context).GetEasyModeUXUse();
		// UX_MODE 1 selects the second entry of PartView's background and size arrays.
		UX_MODE = (bEasyModeUse)? 1:0;
		Log.d(TAG, "[SmartDistributionScreen] bEasyModeUse ["+ bEasyModeUse+"], UX_MODE ["+ UX_MODE +"]");
		
		//------------------------------------------------
		// step2. device api load & update
		//------------------------------------------------
		DebugLogOutput("[Create] - Step2 : Device API Load & Update");
		// Each API is loaded and refreshed on its own, so one failing to load leaves the other
		// usable.
		if (OPERATION_MODE == 0) {
			DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
			if (Device_ApiLoad(wpapi, DEV_KIND.SMART_DISTRIBUTION) >= 0) {
				// Index ALL asks for every meter; which mData meter fields get replaced is decided
				// by the index branches in Device_Update_SmartDistribution.
				Device_Update(false, DEV_KIND.ENERGY_METER, DEV_KIND.ALL);
				Device_Update(false, DEV_KIND.INTPOWER_CONT, DEV_KIND.ALL);
			}
			
			if (Device_ApiLoad(wpapi, DEV_KIND.REALTIMEMETER) >= 0) {
				// The false argument reaches realTimeMeterAPI.Refresh as its real flag.
				Device_Update(false, DEV_KIND.REALTIMEMETER, (byte)0);
			}
				
		} else if (OPERATION_MODE == 1) {
			DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
			// No API is loaded in this mode, so both stay null and the broadcast step at the end
			// is skipped.
			Sample_DataDefaultSetting();
		} else {
			DebugLogOutput("OPERATION_MODE = MODE_UNKNOWN");
		}

		//------------------------------------------------
		// step3. image create
		//------------------------------------------------
		DebugLogOutput("[Create] - Step3 : Image Create");
		// background
		ViewRegistration(layout, Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 50100),
				Common.ImgPosion.GetX(0),Common.ImgPosion.GetY(110));
		
		// Each pair is passed as the normal and pressed image set; both entries are the same
		// drawable.
		int[] BUTTON_NOW_DRAWABLE = {R.drawable.btn_now_normal, R.drawable.btn_now_normal};
		int[] BUTTON_NOW_PRESS_DRAWABLE = {R.drawable.btn_now_selected, R.drawable.btn_now_selected};
		int[] BUTTON_NOW_DRAWABLE_EASY = {R.drawable.btn_now_normal_easymode, R.drawable.btn_now_normal_easymode};
		int[] BUTTON_NOW_PRESS_DRAWABLE_EASY = {R.drawable.btn_now_selected_easymode, R.drawable.btn_now_selected_easymode};
		
		int[] BUTTON_MONTH_DRAWABLE = {R.drawable.btn_month_normal, R.drawable.btn_month_normal};
		int[] BUTTON_MONTH_PRESS_DRAWABLE = {R.drawable.btn_month_selected, R.drawable.btn_month_selected};
		int[] BUTTON_MONTH_DRAWABLE_EASY = {R.drawable.btn_month_normal_easymode, R.drawable.btn_month_normal_easymode};
		int[] BUTTON_MONTH_PRESS_DRAWABLE_EASY = {R.drawable.btn_month_selected_easymode, R.drawable.btn_month_selected_easymode};
		
		// Easy mode uses a taller header, larger buttons, a text warning instead of the warning
		// image, and no sub-list background.
		if(bEasyModeUse){
			ViewRegistration(layout, Background_OurHome = new WpadImageView(context, 0, 380, 151, R.drawable.bg_ourhome, 0, 50101),
					Common.ImgPosion.GetX(450),Common.ImgPosion.GetY(110));
			
			// 50250 is the id onTouchEvent compares against to switch to NOW.
			NowButton = new WpadImageView(getContext(), 1, 145, 80, BUTTON_NOW_DRAWABLE_EASY, BUTTON_NOW_PRESS_DRAWABLE_EASY, 50250);
			ViewRegistration(getLayout(), NowButton, Common.ImgPosion.GetX(940), Common.ImgPosion.GetY(626));
			// 50260 is the id onTouchEvent compares against to switch to MONTH.
			MonthButton = new WpadImageView(getContext(), 1, 145, 80, BUTTON_MONTH_DRAWABLE_EASY, BUTTON_MONTH_PRESS_DRAWABLE_EASY, 50260);
			ViewRegistration(getLayout(), MonthButton, Common.ImgPosion.GetX(1085), Common.ImgPosion.GetY(626));
			
			ViewRegistration(layout, Ment_WarningText = new WpadTextView(context, false, 569, 80, 5, Color.parseColor("#969696"), 20, false, 50351), 
					Common.ImgPosion.GetX(663), Common.ImgPosion.GetY(723));
			// The text says readings are for reference, may not match device state, and monthly
			// use of 1000 Wh or more is shown in kWh, which matches the 1000 threshold in
			// Draw_Update and setElecData.
			Ment_WarningText.setText("* 표기되는 전력 사용량은 참고용이며,\n기기 상타에 따라 값이 일치하지 않을 수 있습니다.\n월누적 사용량 1000Wh 이상인 경우, KWh로 표기됩니다.");
			// text wh,w
			ViewRegistration(layout, OurHomeTotalText = new WpadTextView(context, false, 378, 95, 17, Color.WHITE, OurHome_ElecFont_Size_easymode, true, 50350), 
					Common.ImgPosion.GetX(451), Common.ImgPosion.GetY(147));
			// Placeholder until the REALTIMEMETER section of Draw_Update writes the measured
			// total.
			OurHomeTotalText.setText("0" + ElecDregree_now);
		}else{
			// our home (up)
			ViewRegistration(layout, Background_OurHome = new WpadImageView(context, 0, 300, 122, R.drawable.bg_ourhome, 0, 50101),
				Common.ImgPosion.GetX(490),Common.ImgPosion.GetY(110));
			
			// sub list (back)
			ViewRegistration(layout, Background_SubList = new WpadImageView(context, 0, 1100, 110, R.drawable.bg_sublist, 0, 50102),
					Common.ImgPosion.GetX(94),Common.ImgPosion.GetY(501));

			// Same ids as in easy mode, so onTouchEvent needs no layout check.
			NowButton = new WpadImageView(getContext(), 1, 114, 60, BUTTON_NOW_DRAWABLE, BUTTON_NOW_PRESS_DRAWABLE, 50250); 
			ViewRegistration(getLayout(), NowButton, Common.ImgPosion.GetX(989), Common.ImgPosion.GetY(666));
			
			MonthButton = new WpadImageView(getContext(), 1, 114, 60, BUTTON_MONTH_DRAWABLE, BUTTON_MONTH_PRESS_DRAWABLE, 50260);
			ViewRegistration(getLayout(), MonthButton, Common.ImgPosion.GetX(1103), Common.ImgPosion.GetY(666));

			// ment warning
			ViewRegistration(layout, Ment_Warning = new WpadImageView(context, 0, 569, 35, R.drawable.ment_warning, 0, 50103),
					Common.ImgPosion.GetX(661), Common.ImgPosion.GetY(736));
			
			
			// text wh,w
			ViewRegistration(layout, OurHomeTotalText = new WpadTextView(context, false, 298, 54, 17, Color.WHITE, OurHome_ElecFont_Size, true, 50350), 
					Common.ImgPosion.GetX(491), Common.ImgPosion.GetY(157));
			OurHomeTotalText.setText("0" + ElecDregree_now);
		}
		// sublist (part설계) - PartView 
		partViews = new PartView[mPartTextList.length];
		// Tile i takes its X from mPartPosXList[i] and registers its background with id 50110 + i,
		// the ids onTouchEvent dispatches on.
		for(int i=0; i<mPartTextList.length; i++){
			partViews[i] = new PartView(mPartPosXList[i], mPartPosY, i, mPartTextList[i]);
		}
		
		// sub bar
		currentBar = new CurrentBar(getContext());
		// Added with addView rather than ViewRegistration; CurrentBar positions its drawing itself
		// by translating the canvas in onDraw.
		getLayout().addView(currentBar);
		
		// progress bar
		WpadImageView subTimer = new WpadImageView(getContext(), 0, 260, 80, R.drawable.progressbar, R.drawable.progressbar, 50150);
		ViewRegistration(getLayout(), subTimer,
				Common.ImgPosion.GetX(250), Common.ImgPosion.GetY(250));
		
		DebugLogOutput("[Create] - Step4 : Now | Month Image Create");
		
		// mNowMonth
		WallpadStatusData wsd = new WallpadStatusData(getContext());
		// The stored choice is read once here; onTouchEvent writes it back on each switch, so it
		// persists across visits.
		String SelectSetting = wsd.GetNowMonthSelect();
		Log.i(TAG, "Now or Month Select = " + SelectSetting);
		mNowMonth = SelectSetting;
		// The database helper is closed straight after each read or write, the same pattern used
		// everywhere in this class.
		wsd.closeDB();

		// The baseline has to be loaded before the first Draw_Update, since the MONTH total
		// subtracts it.
		Get_RealElecAcc();

		// set Now | Month Image
		DrawNowMonthSelected();
		
		//------------------------------------------------
		// step5. input data & draw
		//------------------------------------------------
		DebugLogOutput("[Create] - Step5 : Input Data & Draw");
		// ALL runs the outlet section, then circuits, then the real-time section; this order
		// matters because the real-time section derives the etc tile from the elecVal values the
		// first two sections just set.
		Draw_Update(DEV_KIND.ALL);
		
		//------------------------------------------------
		// step7. br setting
		//------------------------------------------------
		DebugLogOutput("[Create] - Step7 : BR Setting");
		// Device_BrRegistration returns -1 and registers nothing for an API that failed to load.
		if (OPERATION_MODE == 0) {
			Device_BrRegistration(true, DEV_KIND.SMART_DISTRIBUTION);
			Device_BrRegistration(true, DEV_KIND.REALTIMEMETER);
		}
	}
	
	/**
	 * Reads the stored baseline; on any exception RealElecAcc_Total keeps its previous value,
	 * which is 0 when called from the constructor.
	 */
	public void Get_RealElecAcc() {
		try {
			WallpadStatusData wsd = new WallpadStatusData(getContext());
			RealElecAcc_Total = wsd.Get_RealTimeMeter_ElecAcc();
			wsd.closeDB();
			
			Log.i(TAG, "[Get_RealElecAcc] - RealElecAcc_Total : "+ RealElecAcc_Total);
		} catch (Exception e) {
			Log.e(TAG, "[Get_RealElecAcc] - Exception !!!");
			e.printStackTrace();
		}
	}
	
	/********************************************************
	 * [onClose]
	********************************************************/
	@Override
	protected void onClose() {
		// Only APIs that were loaded are unregistered, which matches the registration done at the
		// end of the constructor.
		super.onClose();
		// device unregister
		if (sdbAPI != null) Device_BrRegistration(false, DEV_KIND.SMART_DISTRIBUTION);
		if (realTimeMeterAPI != null) Device_BrRegistration(false, DEV_KIND.REALTIMEMETER);
		Log.i(TAG, "[END   - Screen] ********************************************");
	}
	
	/********************************************************
	 * [onPopupResult]
	********************************************************/
	@Override
	protected void onPopupResult(Intent data) {
		DebugLogOutput("[[[[ onPopupResult ]]]]");
		// A null result is ignored without redrawing.
		if (data == null) return;
		// Only results whose SCREEN extra is 50100 are handled, the same number onTouchEvent
		// passes to StartPopup for the circuit tiles.
		int ScreenKind = data.getIntExtra("SCREEN", -1);
		if (ScreenKind != 50100)
			return;
		
		// A missing PART extra gives -1, which matches no branch, so only the redraws below run.
		int PartIndex = data.getIntExtra("PART", -1);
		// OK switches off the circuit behind the tile: part 2 one circuit, part 3 both
		// air-conditioner circuits, part 4 one circuit.
		if (data.getBooleanExtra("OK", false)) {
			// OK버튼 눌렀을 경우
			if (PartIndex == 2) {
				if (OPERATION_MODE == 0) {
					// Whether or not the switch succeeds, the circuits are re-read so the tile
					// shows the device's actual status; a failure also plays sound 102.
					if (sdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.ELEC_HEAT, false) >= 0) {
						DebugLogOutput("[PopupResult] - ELEC_HEAT OFF : SUCCESS");
					} else {
						DebugLogOutput("[PopupResult] - ELEC_HEAT OFF : FAIL");
						Sound().Play(102);
					}
					Device_Update(false, DEV_KIND.INTPOWER_CONT, (byte)0);
				} else if (OPERATION_MODE == 1) {
					// In sample mode the status is changed in mData directly and the tile is
					// turned off at once, without a device call.
					mData.IntPowerController.Data.Circuit[0].Status = CIRCUIT_STATUS.Off;
					partViews[PartIndex].setRunState(false);
				}
				
			} else if (PartIndex == 3) {
				if (OPERATION_MODE == 0) {
					if (sdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_IN, false) >= 0) {
						DebugLogOutput("[PopupResult] - AIRCON_IN OFF : SUCCESS");
						// OUT is switched only after IN succeeded; an OUT failure is logged
						// without playing a sound.
						if (sdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_OUT, false) >= 0) {
							DebugLogOutput("[PopupResult] - AIRCON_OUT OFF : SUCCESS");
						} else {
							DebugLogOutput("[PopupResult] - AIRCON_OUT OFF : FAIL");
						}
					} else {
						DebugLogOutput("[PopupResult] - AIRCON_IN OFF : FAIL");
						Sound().Play(102);
					}
					Device_Update(false, DEV_KIND.INTPOWER_CONT, (byte)0);
				} else if (OPERATION_MODE == 1) {
					mData.IntPowerController.Data.Circuit[2].Status = CIRCUIT_STATUS.Off;
					mData.IntPowerController.Data.Circuit[3].Status = CIRCUIT_STATUS.Off;
					partViews[PartIndex].setRunState(false);
				}
				
			} else if (PartIndex == 4) {
				if (OPERATION_MODE == 0) {
					if (sdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.BATH_WASHER, false) >= 0) {
						DebugLogOutput("[PopupResult] - BATH_WASHER OFF : SUCCESS");
					} else {
						DebugLogOutput("[PopupResult] - BATH_WASHER OFF : FAIL");
						Sound().Play(102);
					}
					Device_Update(false, DEV_KIND.INTPOWER_CONT, (byte)0);
				} else if (OPERATION_MODE == 1) {
					mData.IntPowerController.Data.Circuit[1].Status = CIRCUIT_STATUS.Off;
					partViews[PartIndex].setRunState(false);
				}
			}
			
			// Tile states may have changed above, so the bar is invalidated to recolour.
			currentBar.ReDraw();
			Draw_Update(DEV_KIND.INTPOWER_CONT);
		} else {
			// 취소버튼 눌렀을 경우
			DebugLogOutput("[PopupResult] - CANEL : Do Nothing");
		}
		// Runs for both OK and cancel, redrawing every section from the current mData.
		Draw_Update(DEV_KIND.ALL);
	}

	/********************************************************
	 * [onBrReceive]
	********************************************************/
	@Override
	protected void onBrReceive(Intent intent) {
		// The base class handles the intent first; the action strings compared below are the ones
		// registered in Device_BrRegistration.
		super.onBrReceive(intent);
		final String actionName = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + actionName);
		
		if (actionName.equals("kr.co.evnoto.wallpadenergyctrl.BR_SMARTDISTRIBUTION(50000)")) {
			DebugLogOutput("onBrReceive - BR_SMARTDISTRIBUTION");
			// A distribution-board change re-reads all meters and all circuits before redrawing
			// everything, including the etc tile derived from them.
			Device_Update(false, DEV_KIND.ENERGY_METER, DEV_KIND.ALL);
			Device_Update(false, DEV_KIND.INTPOWER_CONT, DEV_KIND.ALL);
			currentBar.ReDraw();
			Draw_Update(DEV_KIND.ALL);
		} else if (actionName.equals("kr.co.evnoto.wallpadenergyctrl.BR_REALTIMEMETER(50000)")){
			DebugLogOutput("onBrReceive - BR_REALTIMEMETER");
			// Only the meter reading is refreshed; the other tiles keep their values and the etc
			// tile is recomputed against them.
			Device_Update(false, DEV_KIND.REALTIMEMETER, (byte)0);
			Draw_Update(DEV_KIND.REALTIMEMETER);
		}
	}
	
	/**
	 * The selected button shows its rear image and the other its front image; a value other than
	 * NOW or MONTH leaves both buttons unchanged.
	 */
	private void DrawNowMonthSelected() {
		if(mNowMonth.equals("NOW")){
			DebugLogOutput("[DrawNowMonthSelected] - Draw NOW");
			NowButton.setButtonRearImage(); MonthButton.setButtonFrontImage();
		}else if(mNowMonth.equals("MONTH")){
			DebugLogOutput("[DrawNowMonthSelected] - Draw MONTH");
			NowButton.setButtonFrontImage(); MonthButton.setButtonRearImage();
		}
	}

	/********************************************************
	 * [Draw_Update]
	********************************************************/
	public void Draw_Update(int DevKind) {
		// Each of the three sections runs when DevKind is its own kind or ALL, inside its own try
		// so a failure in one does not stop the next.
		DebugLogOutput("[Draw_Update] - DevKind : "+ DevKind);
		
		// ENERGY_METER
		if (DevKind == DEV_KIND.ENERGY_METER || DevKind == DEV_KIND.ALL){
			try {
				DebugLogOutput("[Draw_Update] - ENERGY_METER DRAW");
				// Sample mode skips the null checks because Sample_DataDefaultSetting fills every
				// field; the throw belongs to the inner if.
				if (OPERATION_MODE != 1)
					if(sdbAPI == null || mData.LivingRoom_EnergyMeter == null || mData.BadRoom_EnergyMeter == null) {
						DebugLogOutput("[Draw_Update] - ENERGY_METER NULL"+ " -> Don't Draw");
						if(sdbAPI == null) Log.w(TAG, "sdbAPI NULL ~~~");
						if(mData.LivingRoom_EnergyMeter == null) Log.w(TAG, "LivingRoom_EnergyMeter NULL ~~~");
						if(mData.BadRoom_EnergyMeter == null) Log.w(TAG, "BadRoom_EnergyMeter NULL ~~~");
						throw new CustomDrawException();
					}
				
				// BadRoom_EnergyMeter must hold at least this many entries; a shorter array throws
				// inside the loop, which the generic catch logs, leaving the outlet tile
				// unchanged.
				byte bca = mData.BadRoom_Em_Count;
				double tmp_NowPw = 0;
				int tmp_AccPw = 0;
				
				// Each outlet adds its cut-off and always-on halves; with the sample data the
				// living room gives 3 × (50 + 30) = 240 now and 3 × (60 + 40) = 300 accumulated.
				for (int i = 0; i < mData.LivingRoom_EnergyMeter.Info.ConcentCount; i++) {
					tmp_NowPw += mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.NowPw
							  + mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.AlwaysConcent.NowPw;
					tmp_AccPw += mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.AccPw
							  + mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.AlwaysConcent.AccPw;
					Log.i(TAG, "[Draw_Update] - LivingEM["+ i + "] nowpw = "+ mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.NowPw
																				   + mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.AlwaysConcent.NowPw
							                      + " accpw = "+ mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.AccPw 
							                                   + mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.AlwaysConcent.AccPw+" @@@@@@@@@");
				}
				// With the sample data each of the 7 meters has outlets j = 0 and 1 giving 24 × (j
				// + 1) now, so 72 per meter and 504 in all, making the outlet tile 744; the
				// accumulated sum is 7 × 66 + 300 = 762.
				for (int i = 0; i < bca; i++) {
					byte ccSecond = mData.BadRoom_EnergyMeter[i].Info.ConcentCount;
					for (int j = 0; j < ccSecond; j++) {
						tmp_NowPw += mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw
								  + mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw;
						tmp_AccPw += mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw
								  + mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw;
						Log.i(TAG, "[Draw_Update] - BadEM["+ i + "] nowpw = "+ mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw 
								 + mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw
								 + " accpw = "+ mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw 
								              + mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw+" @@@@@@@@@");
					}
				}
				// smart concent part
				if (mNowMonth.equals("NOW")){
					// Any non-zero sum turns the outlet tile on; exactly zero turns it off and
					// shows 0.
					if(tmp_NowPw != 0){
						partViews[0].setRunState(true);
						partViews[0].setElecData(tmp_NowPw);
					}else{
						partViews[0].setRunState(false);
						partViews[0].setElecData(0);
					}
				}else if(mNowMonth.equals("MONTH")){
					// The MONTH branch applies the same rule to the accumulated sum.
					if(tmp_AccPw != 0){
						partViews[0].setRunState(true);
						partViews[0].setElecData(tmp_AccPw);
					}else{
						partViews[0].setRunState(false);
						partViews[0].setElecData(0);
					}
				}
					
			}catch (CustomDrawException e) {
				Log.e(TAG, "[Draw_Update] - ENERGY_METER Draw Exception !!!");
			} catch (Exception e) {
				Log.e(TAG, "[Draw_Update] - ENERGY_METER Exception !!!");
				e.printStackTrace();
			}
		}
		
		// INT_POWER_CON
		if (DevKind == DEV_KIND.INTPOWER_CONT || DevKind == DEV_KIND.ALL) {
			try {
				DebugLogOutput("[Draw_Update] - INTPOWER_CONT DRAW");
				if (OPERATION_MODE != 1)
					if(sdbAPI == null || mData.IntPowerController == null || mData.IntPowerController.Data.Circuit == null) {
						DebugLogOutput("[Draw_Update] - INTPOWER_CONT NULL"+ " -> Don't Draw");
						throw new CustomDrawException();
					}
				
				double tmp_NowPw = 0;
				double tmp_AccPw = 0;
				// aircon in/out are shown together as one part
				byte ElecHeatStatus = 0;
				// Circuits are matched to tiles by comparing the loop index with the CIRCUIT_KIND
				// constants, so the array position of each circuit must equal its constant; other
				// indices are ignored and tiles 0 and 5 are not touched here.
				int cc = mData.IntPowerController.Data.Circuit.length;
				
				for (int i = 0; i < cc; i++) {
					if(mNowMonth.equals("NOW")){
						if(i == SdbAPI.CIRCUIT_KIND.ELEC_HEAT){
							partViews[2].setElecData(mData.IntPowerController.Data.Circuit[i].NowPw);
							Log.i(TAG, "[Draw_Update] ELEC_HEAT = "+ mData.IntPowerController.Data.Circuit[i].NowPw);
							if(mData.IntPowerController.Data.Circuit[i].Status !=  CIRCUIT_STATUS.On) partViews[2].setRunState(false);
							else partViews[2].setRunState(true);
						}else if(i == SdbAPI.CIRCUIT_KIND.BATH_WASHER){
							partViews[4].setElecData(mData.IntPowerController.Data.Circuit[i].NowPw);
							Log.i(TAG, "[Draw_Update] BATH_WASHER = "+ mData.IntPowerController.Data.Circuit[i].NowPw);
							if(mData.IntPowerController.Data.Circuit[i].Status !=  CIRCUIT_STATUS.On) partViews[4].setRunState(false);
							else partViews[4].setRunState(true);
						}else if(i == SdbAPI.CIRCUIT_KIND.AIRCON_IN){
							// IN is only accumulated here; the tile is written when i reaches
							// AIRCON_OUT, so IN's reading is included only if its index is lower
							// than OUT's.
							tmp_NowPw += mData.IntPowerController.Data.Circuit[i].NowPw;
							ElecHeatStatus = mData.IntPowerController.Data.Circuit[i].Status;
						}else if(i == SdbAPI.CIRCUIT_KIND.AIRCON_OUT){
							tmp_NowPw += mData.IntPowerController.Data.Circuit[i].NowPw;
							Log.i(TAG, "[Draw_Update] AIRCON = "+ tmp_NowPw);
							// The air-conditioner tile is on when either circuit is on: IN Off and
							// OUT On gives On.
							if(ElecHeatStatus !=  CIRCUIT_STATUS.On) ElecHeatStatus = mData.IntPowerController.Data.Circuit[i].Status; 
							// tmp_NowPw accumulates only the two air-conditioner circuits, so this
							// is their combined reading.
							partViews[3].setElecData((double)tmp_NowPw);
							if(ElecHeatStatus !=  CIRCUIT_STATUS.On) partViews[3].setRunState(false);
							else partViews[3].setRunState(true);
						}else if(i == SdbAPI.CIRCUIT_KIND.LED_LIGHT){
							partViews[1].setElecData(mData.IntPowerController.Data.Circuit[i].NowPw);
							Log.i(TAG, "[Draw_Update] LED_LIGHT = "+ mData.IntPowerController.Data.Circuit[i].NowPw);
							if(mData.IntPowerController.Data.Circuit[i].Status !=  CIRCUIT_STATUS.On) partViews[1].setRunState(false);
							else partViews[1].setRunState(true);
						}
					}else if(mNowMonth.equals("MONTH")){
						if(i == SdbAPI.CIRCUIT_KIND.ELEC_HEAT){
							partViews[2].setElecData(mData.IntPowerController.Data.Circuit[i].AccPw);
							Log.i(TAG, "[Draw_Update] ELEC_HEAT = "+ mData.IntPowerController.Data.Circuit[i].AccPw);
							if(mData.IntPowerController.Data.Circuit[i].Status !=  CIRCUIT_STATUS.On) partViews[2].setRunState(false);
							else partViews[2].setRunState(true);
						}else if(i == SdbAPI.CIRCUIT_KIND.BATH_WASHER){
							partViews[4].setElecData(mData.IntPowerController.Data.Circuit[i].AccPw);
							Log.i(TAG, "[Draw_Update] BATH_WASHER = "+ mData.IntPowerController.Data.Circuit[i].AccPw);
							if(mData.IntPowerController.Data.Circuit[i].Status !=  CIRCUIT_STATUS.On) partViews[4].setRunState(false);
							else partViews[4].setRunState(true);
						}else if(i == SdbAPI.CIRCUIT_KIND.AIRCON_IN){
							// Same pairing as the NOW branch, using accumulated values.
							tmp_AccPw += mData.IntPowerController.Data.Circuit[i].AccPw;
							ElecHeatStatus = mData.IntPowerController.Data.Circuit[i].Status;
						}else if(i == SdbAPI.CIRCUIT_KIND.AIRCON_OUT){
							tmp_AccPw += mData.IntPowerController.Data.Circuit[i].AccPw;
							Log.i(TAG, "[Draw_Update] AIRCON = "+ tmp_AccPw);
							if(ElecHeatStatus !=  CIRCUIT_STATUS.On) ElecHeatStatus = mData.IntPowerController.Data.Circuit[i].Status; 
							partViews[3].setElecData((double)tmp_AccPw);
							if(ElecHeatStatus !=  CIRCUIT_STATUS.On) partViews[3].setRunState(false);
							else partViews[3].setRunState(true);
						}else if(i == SdbAPI.CIRCUIT_KIND.LED_LIGHT){
							partViews[1].setElecData(mData.IntPowerController.Data.Circuit[i].AccPw);
							Log.i(TAG, "[Draw_Update] LED_LIGHT = "+ mData.IntPowerController.Data.Circuit[i].AccPw);
							if(mData.IntPowerController.Data.Circuit[i].Status !=  CIRCUIT_STATUS.On) partViews[1].setRunState(false);
							else partViews[1].setRunState(true);
						}
					}
				}
			}catch (CustomDrawException e) {
				Log.e(TAG, "[Draw_Update] - INTPOWER_CONT Draw Exception !!!");
			} catch (Exception e) {
				Log.e(TAG, "[Draw_Update] - INTPOWER_CONT Exception !!!");
				e.printStackTrace();
			}
		}
		
		// REALTIMEMETER
		if (DevKind == DEV_KIND.REALTIMEMETER|| DevKind == DEV_KIND.ALL) {
			try {
				Log.i(TAG, "[Draw_Update] - RealTime Draw Update");				
				if (OPERATION_MODE != 1)
					if(realTimeMeterAPI == null || mData == null) {
						DebugLogOutput("[Draw_Update] - REALTIMEMETER NULL"+ " -> Don't Draw");
						throw new CustomDrawException();
					}
			
				// now & month
				String str = "";
				double total = 0;
				if(mNowMonth.equals("NOW")) {
					// The header shows the meter's current reading; the etc tile receives whatever
					// is left after the other five tiles, e.g. total 1200 and tiles summing 900
					// give etc 300 and on, while tiles summing 1300 give etc 0 and off.
					total = mData.realTimeMeter.Elec.Now;
					str = String.format("%.0f", total);
					OurHomeTotalText.setText(str + " W");
					double partSum = 0;
					// Sums tiles 0 to 4 only; index 5 is the etc tile being computed.
					for (int i=0; i<partViews.length - 1; i++) {
						partSum += partViews[i].elecVal;
					}
					
					double etcVal = 0;
					Log.i(TAG, "[Draw_Update] RealTime : total = " + total + " / partSum = " + partSum);
					// When the total equals the sum exactly, the etc tile keeps its previous value
					// and state.
					if (total != partSum) {
						etcVal = (total - partSum);
						if (etcVal <= 0) {
							etcVal = 0;
							partViews[5].setRunState(false);
							currentBar.ReDraw();
						}else if(etcVal > 0){
							partViews[5].setRunState(true);
							currentBar.ReDraw();
						}
						partViews[5].setElecData(etcVal);
						Log.i(TAG, "[Draw_Update] ETC VAL1 : " + etcVal);
					}
					
				}else if(mNowMonth.equals("MONTH")) {
					Log.i(TAG, "[INBO] - mData.realTimeMeter.Elec.Acc : "+ mData.realTimeMeter.Elec.Acc);
					// Subtracting the baseline gives use since the stored reading, and the factor
					// 1000 puts it on the Wh scale used by the tile texts; in sample mode with a
					// baseline of 0 this is 3800.5 × 1000 = 3800500.
					total = (mData.realTimeMeter.Elec.Acc - RealElecAcc_Total) * 1000;
					double partSum;
					// The 1000 threshold matches the warning text: at or above it the header
					// switches to kWh.
					if (total >= 1000) {
						Log.i(TAG, "[INBO] - set Total 1 : "+ total);
						Log.i(TAG, "[INBO] - set RealElecAcc_Total 1 : "+ RealElecAcc_Total);
						double dstr = (double)(total/1000);
						Log.i(TAG, "[INBO] - set str 1 : "+ dstr);
						// Math.floor drops the fraction, so 3800500 Wh becomes dstr 3800.5 and the
						// header reads "3800 kWh".
						str = String.format("%.0f", Math.floor(dstr)) + " kWh";
						partSum = 0;
						for (int i=0; i<partViews.length - 1; i++) {
							partSum += partViews[i].elecVal;
						}
						Log.i(TAG, "[INBO] - set partSum 1 : "+ partSum);

						double etcVal = 0;
						if (total != partSum) {
							// The etc value stays on the Wh scale, the same scale as the tile
							// values in partSum.
							etcVal = total - partSum;
							if (etcVal <= 0) {
								etcVal = 0;
								partViews[5].setRunState(false);
								currentBar.ReDraw();
							}else if(etcVal > 0){
								partViews[5].setRunState(true);
								currentBar.ReDraw();
							}
							partViews[5].setElecData(etcVal);
							Log.i(TAG, "[Draw_Update] ETC VAL 1 : " + etcVal);
						}
					
					}else{
						Log.i(TAG, "[INBO] - set Total 2 : "+ total);
						Log.i(TAG, "[INBO] - set RealElecAcc_Total 2 : "+ RealElecAcc_Total);
						double dstr = (double)(total);
						Log.i(TAG, "[INBO] - set str 2 : "+ dstr);
						// Below 1000 the header stays in Wh, e.g. a difference of 0.75 gives 750
						// and "750 Wh".
						str = String.format("%.0f", Math.floor(dstr)) + " Wh";
						partSum = 0;
						for (int i=0; i<partViews.length - 1; i++) {
							partSum += partViews[i].elecVal;
						}
						Log.i(TAG, "[INBO] - set partSum 2 : "+ partSum);
						
						double etcVal = 0;
						if (total != partSum) {
							etcVal = total - partSum;
							if (etcVal <= 0) {
								etcVal = 0;
								partViews[5].setRunState(false);
								currentBar.ReDraw();
							}else if(etcVal > 0){
								partViews[5].setRunState(true);
								currentBar.ReDraw();
							}
							partViews[5].setElecData(etcVal);
							Log.i(TAG, "[Draw_Update] ETC VAL 2 : " + etcVal);
						}
					}
					
					// Both branches above always set str, so the header never receives the empty
					// default.
					OurHomeTotalText.setText(str);
					// adds the parts again onto the sum above
					for (int i=0; i<partViews.length - 1; i++) {
						partSum += partViews[i].elecVal;
					}
					
					Log.i(TAG, "[Draw_Update] RealTime : total = " + total + " / partSum = " + partSum);
					Log.i(TAG, "[Draw_Update] RealTime : RealElecAcc_Total = " + RealElecAcc_Total);
				}
				
			} catch (CustomDrawException e) {
				Log.e(TAG, "[Draw_Update] - REALTIMEMETER Draw Exception !!!");
			} catch (Exception e) {
				Log.e(TAG, "[Draw_Update] - REALTIMEMETER Exception !!!");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns 0 on success, -1 outside mode 0, -2 for a null wpapi, -100 when the getter throws
	 * and -4 when it returns null; callers only test for a non-negative result, and an unhandled
	 * DevKind returns 0 without loading anything.
	 */
	private int Device_ApiLoad(WallPadAPI wpapi, int DevKind) {
		if (OPERATION_MODE != 0) return -1;
		DebugLogOutput("[Device_ApiLoad] - Start"+ " ("+ DevKind +")");
		
		if (wpapi == null) {
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}
		
		if (DevKind == DEV_KIND.SMART_DISTRIBUTION) {
			DebugLogOutput("[Device_ApiLoad] - Step1 : SMART_DISTRIBUTION API Load...");
			try {
				sdbAPI = wpapi.Get_SdbController();
			} catch(Exception e) {
				Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_SdbController");
				e.printStackTrace();
				return -100;
			}
			
			if (sdbAPI == null) {
				Log.e(TAG, "[Device_ApiLoad] - sdbAPI is null");
				return -4;
			}
		} else if (DevKind == DEV_KIND.REALTIMEMETER) {
			DebugLogOutput("[Device_ApiLoad] - Step1 : REALTIMEMETER API Load...");
			try {
				realTimeMeterAPI = wpapi.Get_RealTimeMeterController();
			} catch(Exception e) {
				Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_RealTimeMeterController");
				e.printStackTrace();
				return -100;
			}

			if (realTimeMeterAPI == null) {
				Log.e(TAG, "[Device_ApiLoad] - realTimeMeterAPI is null");
				return -4;
			}
		}
		
		return 0;
	}
	/**
	 * Registers or unregisters the device's change broadcast and the matching base-class action
	 * filter, which is what routes the broadcast to onBrReceive; returns -1 for an unloaded API
	 * and -101 or -102 when the API call throws.
	 */
	private int Device_BrRegistration(boolean OnOff, int DevKind) {
		DebugLogOutput("[Device_BrRegistration] - Start"+ " (OnOff:"+ OnOff +", DevKind:"+ DevKind +")");
		
		WallPadDevAPI DevAPI = null;
		String ActionName = null;
		if (DevKind == DEV_KIND.SMART_DISTRIBUTION) {
			DevAPI = sdbAPI;
			ActionName = "kr.co.evnoto.wallpadenergyctrl.BR_SMARTDISTRIBUTION(50000)";
		} else if (DevKind == DEV_KIND.REALTIMEMETER) {
			DevAPI = realTimeMeterAPI;
			ActionName = "kr.co.evnoto.wallpadenergyctrl.BR_REALTIMEMETER(50000)";
		}
		
		if (DevAPI == null) {
			Log.e(TAG, "[Device_BrRegistration] - DevAPI unload !!!");
			return -1;
		}
		
		if (OnOff) {
			try {
				DevAPI.regChangedBR(ActionName);
			} catch (Exception e) {
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.regChangedBR (DevKind:"+ DevKind +")");
				e.printStackTrace();
				return -101;
			}
			// The filter is changed only after the device call succeeded, so a failed registration
			// leaves no filter behind.
			super.addBrActionFilter(ActionName);
		} else {
			try {
				DevAPI.unregChangedBR(ActionName);
			} catch (Exception e) {
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.unregChangedBR (DevKind:"+ DevKind +")");
				e.printStackTrace();
				return -102;
			}
			super.removeBrActionFilter(ActionName);
		}
		
		return 0;
	}
	
	/**
	 * The real flag is used only for the real-time meter; all distribution-board kinds go to
	 * Device_Update_SmartDistribution with the index passed through, and an unknown kind returns
	 * -1.
	 */
	private int Device_Update(boolean real, int DevKind, byte index) {
		if(DevKind == DEV_KIND.SMART_DISTRIBUTION) {
			return Device_Update_SmartDistribution(index, DEV_KIND.ALL);
				
		} else if(DevKind == DEV_KIND.ENERGY_METER) {
			// livingroom
			if(index == SdbAPI.EM_INDEX_LIVING)	return Device_Update_SmartDistribution(SdbAPI.EM_INDEX_LIVING, DEV_KIND.ENERGY_METER);
			// badroom
			else return Device_Update_SmartDistribution(index, DEV_KIND.ENERGY_METER);
			
		} else if (DevKind == DEV_KIND.ENERGY_CONT) {
			return Device_Update_SmartDistribution(index, DEV_KIND.ENERGY_CONT);
			
		} else if (DevKind == DEV_KIND.DC_APU) {
			return Device_Update_SmartDistribution(index, DEV_KIND.DC_APU);
			
		} else if (DevKind == DEV_KIND.INTPOWER_CONT) {
			return Device_Update_SmartDistribution(index, DEV_KIND.INTPOWER_CONT);
			
		} else if (DevKind == DEV_KIND.REALTIMEMETER) {
			return Device_Update_RealTimeMeter(real);
			
		}

		return -1;
	}
	
	/**
	 * Refreshes the board for DevType and index, then points the matching mData fields at the
	 * API's data; returns 0 on success, -1 when the API or mData is missing, -2 or -102 when the
	 * refresh fails and -10 for a negative meter count.
	 */
	private int Device_Update_SmartDistribution(byte index, byte DevType) {
		DebugLogOutput("[Device_Update_SmartDistribution] - Start"+ " index : "+ index +"/ DevType : "+ DevType);
		if (sdbAPI == null) {
			Log.e(TAG, "[Device_Update_SmartDistribution] - sdbAPI unload !!!");
			return -1;
		}
		if (mData == null) {
			Log.e(TAG, "[Device_Update_SmartDistribution] - mData NULL !!!");
			return -1;
		}
		
		try {
			int ret = sdbAPI.Refresh(DevType, index);
			Log.i(TAG, "[Device_Update_SmartDistribution] - ret : "+ ret);
			if (ret < 0) {
				Log.e(TAG, "[Device_Update_SmartDistribution] - sdbAPI.Refresh - ret ("+ret +")"+sdbAPI.ErrorCode.ErrStr());
				return -2;
			}

	   		Log.i(TAG, "[Device_Update_SmartDistribution] - sdbAPI.Refresh SUCCESS !!!");
		} catch (Exception e) {
			Log.e(TAG, "[Device_Update_SmartDistribution] - [Exception Error] sdbAPI.Refresh (index:"+ index);
			e.printStackTrace();
			return -102;	
		}
		
		// A negative count is rejected before any sync, so mData keeps its previous data and the
		// draw loops never use that count.
		if (sdbAPI.data.BadRoom_Em_Count < 0) {	
			Log.e(TAG, "[Device_Update_SmartDistribution] - BadRoom_Em_Count Out of range !!! ("+ sdbAPI.data.BadRoom_Em_Count +")");
			return -10;
		}
		
		Log.i(TAG, "[Device_Update_SmartDistribution] - DevType = "+ DevType);
		// Synchronize data
		if (DevType == DEV_KIND.SMART_DISTRIBUTION) {
			DebugLogOutput("[Device_Update_SmartDistribution] - SMART_DISTRIBUTION Sync !!!");
			mData.BadRoom_Em_Count = sdbAPI.data.BadRoom_Em_Count;
			// These are plain reference assignments, so mData's fields refer to the same objects
			// as sdbAPI.data.
			mData.EnergyController = sdbAPI.data.EnergyController;
			mData.LivingRoom_EnergyMeter = sdbAPI.data.LivingRoom_EnergyMeter;
			mData.BadRoom_EnergyMeter = sdbAPI.data.BadRoom_EnergyMeter;
			try{
				for(int i = 0; i< mData.BadRoom_Em_Count;i++){
					mData.BadRoom_EnergyMeter[i] = sdbAPI.data.BadRoom_EnergyMeter[i]; 
				}
			}catch(Exception e){
				e.printStackTrace(); 
			}
			mData.IntPowerController = sdbAPI.data.IntPowerController;
			mData.DcApu = sdbAPI.data.DcApu;
		} else if (DevType == DEV_KIND.ENERGY_CONT) {
			DebugLogOutput("[Device_Update_SmartDistribution] - ENERGY_CONT Sync !!!");
			mData.EnergyController = sdbAPI.data.EnergyController;
		} else if (DevType == DEV_KIND.ENERGY_METER) {
			DebugLogOutput("[Device_Update_SmartDistribution] - ENERGY_METER Sync !!!");
			try{
				// The meter count is updated for every ENERGY_METER index, including the
				// living-room-only case.
				mData.BadRoom_Em_Count = sdbAPI.data.BadRoom_Em_Count;
				
				// A specific index other than the living room replaces the whole array of other
				// meters, not a single entry.
				if(index == SdbAPI.EM_INDEX_LIVING) {
					mData.LivingRoom_EnergyMeter = sdbAPI.data.LivingRoom_EnergyMeter;
				} else if (index == DEV_KIND.ALL) {
					mData.LivingRoom_EnergyMeter = sdbAPI.data.LivingRoom_EnergyMeter;
					mData.BadRoom_EnergyMeter = sdbAPI.data.BadRoom_EnergyMeter;
				}else {
					mData.BadRoom_EnergyMeter = sdbAPI.data.BadRoom_EnergyMeter;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
		} else if (DevType == DEV_KIND.INTPOWER_CONT) {
			DebugLogOutput("[Device_Update_SmartDistribution] - INTPOWER_CONT Sync !!!");
			mData.IntPowerController = sdbAPI.data.IntPowerController;
			Log.i(TAG, "INTPOWER S-------------------------");
    		// Logs the whole controller state after every circuit sync.
    		Log.i(TAG, mData.IntPowerController.Info.ToString());
    		Log.i(TAG, mData.IntPowerController.Data.ToString());
    		Log.i(TAG, "INTPOWER E-------------------------");
		} else if (DevType == DEV_KIND.DC_APU) {
			DebugLogOutput("[Device_Update_SmartDistribution] - DC_APU Sync !!!");
			mData.DcApu = sdbAPI.data.DcApu;
		}
		
		DebugLogOutput("---------------------------------------");
		DebugLogOutput("[Device_Update_SmartDistribution] - OK");
		return 0;
	}
	
	/**
	 * Refreshes the real-time meter and points mData.realTimeMeter at its data; returns 0, -1 when
	 * not loaded, -2 or -102 on refresh failure and -10 for an out-of-range reading.
	 */
	private int Device_Update_RealTimeMeter(boolean real) {
		DebugLogOutput("[Device_Update_RealTimeMeter] - Start"+ "   (real : "+ real +")");
		if (realTimeMeterAPI == null) {
			Log.e(TAG, "[Device_Update_RealTimeMeter] - realTimeMeterAPI unload !!!");
			return -1;
		}
		
		try {
			int ret = realTimeMeterAPI.Refresh(real);
			if (ret < 0) {
				Log.e(TAG, "[Device_Update_RealTimeMeter] - realTimeMeterAPI.Refresh - ret ("+ret +")"+realTimeMeterAPI.ErrorCode.ErrStr());
				return -2;
			}
		} catch (Exception e) {
			Log.e(TAG, "[Device_Update_RealTimeMeter] - [Exception Error] energyModuleAPI.Refresh (real:"+ real +")");
			e.printStackTrace();
			return -102;	
		}
		
		// 이상할 경우 예외처리
		if(realTimeMeterAPI.data.Elec.Now >= 1000000 ) {
			Log.e(TAG, "[Device_Update_RealTimeMeter] - ElecNow data  Out of range !!! ("+ realTimeMeterAPI.data.Elec.Now +")");
			return -10;
		}
		
		// Synchronize data
		DebugLogOutput("[Device_Update_RealTimeMeter] - realTimeMeterAPI Sync !!!");
		mData.realTimeMeter = realTimeMeterAPI.data;
		
		DebugLogOutput(mData.realTimeMeter.ToDebugString());
		DebugLogOutput("[Device_Update_RealTimeMeter] - OK");
		
		return 0;
	}

	/********************************************************
	 * [onTouchEvent]
	********************************************************/
	@Override
	protected void onTouchEvent(View v, MotionEvent event) {
		// The base class handles the event first; only ACTION_UP acts on the screen's own buttons
		// and tiles.
		super.onTouchEvent(v, event);
		int Id = v.getId();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			try {
				if (Id == 50250) {
					DebugLogOutput("onTouchEvent [NOW] BUTTON !!!");
					// Choosing the mode already in force does nothing and plays no sound.
					if(mNowMonth.equals("NOW")) {
						DebugLogOutput("[NOW] - Already NOW : Do Nothing");
						return;
					}
					
					Sound().Play(101);
					// The new choice is saved before redrawing, and Draw_Update ALL reformats
					// every tile from the data already in mData without refreshing the devices.
					mNowMonth = "NOW";
					WallpadStatusData wsd = new WallpadStatusData(getContext());
					wsd.SetNowMonthSelect(mNowMonth);
					wsd.closeDB();
					
					DrawNowMonthSelected();
					Draw_Update(DEV_KIND.ALL);
					
				} else if (Id == 50260) {
					DebugLogOutput("onTouchEvent [MONTH] BUTTON !!!");
					if(mNowMonth.equals("MONTH")) {
						DebugLogOutput("[MONTH] - Already MONTH : Do Nothing");
						return;
					}
					
					Sound().Play(101);
					mNowMonth = "MONTH";
					WallpadStatusData wsd = new WallpadStatusData(getContext());
					wsd.SetNowMonthSelect(mNowMonth);
					wsd.closeDB();

					DrawNowMonthSelected();
					Draw_Update(DEV_KIND.ALL);
					
				} else if (Id == 50110) {
					// Tile 0 opens screen 2081 in either mode; the sound and the back button
					// appear only when setChangeScreen accepts the change.
					DebugLogOutput("onTouchEvent [SMART_CONCENT] BUTTON !!!");
					if (OPERATION_MODE == 0) {
						if (super.setChangeScreen(2081))
						{
							Sound().Play(101);
							((MainActivity)getContext()).setBackBtnSmartDistVisible(true);
						}
					} else if (OPERATION_MODE == 1) {
						if (super.setChangeScreen(2081))
						{
							Sound().Play(101);
							((MainActivity)getContext()).setBackBtnSmartDistVisible(true);
						}
					}
				
				} else if (Id == 50111) {
					// Tile 1 opens screen 2071 the same way.
					DebugLogOutput("onTouchEvent [SMART_LIGHT] BUTTON !!!");
					if (OPERATION_MODE == 0) {
						if (super.setChangeScreen(2071))
						{
							Sound().Play(101);
							((MainActivity)getContext()).setBackBtnSmartDistVisible(true);
						}
					} else if (OPERATION_MODE == 1) {
						if (super.setChangeScreen(2071))
						{
							Sound().Play(101);
							((MainActivity)getContext()).setBackBtnSmartDistVisible(true);
						}
					}
					
				} else if (Id >= 50112 && Id <= 50114) {
					// part buttons are registered with id PartIndex + 50110
					int PartIndex = Id - 50110;
					// Only tiles 2 to 4 reach here, the ones backed by switchable circuits.
					DebugLogOutput("onTouchEvent [PART_"+(PartIndex+1)+"] BUTTON !!!");
					
					// An on tile opens the confirmation popup 50100, whose OK result turns the
					// circuit off in onPopupResult; an off tile is switched on directly without
					// confirmation.
					if (partViews[PartIndex].OnOffState) {
						Intent intent = new Intent();
						intent.putExtra("PART_INDEX", PartIndex);
				 		((MainActivity)getContext()).StartPopup(50100, intent);
					} else {
						if (Id == 50112) {
							// 전열 ON
							if (OPERATION_MODE == 0) {
								// Success plays sound 101 and failure 102; the circuits are
								// re-read either way so the tile follows the device.
								if (sdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.ELEC_HEAT, true) >= 0) {
									DebugLogOutput("[TOUCH] - ELEC_HEAT ON : SUCCESS");
									Sound().Play(101);
								} else {
									DebugLogOutput("[TOUCH] - ELEC_HEAT ON : FAIL");
									Sound().Play(102);
								}
								Device_Update(false, DEV_KIND.INTPOWER_CONT, (byte)0);
							} else if (OPERATION_MODE == 1) {
								// Sample mode edits the status in mData only; the Draw_Update call
								// below then sets the tile from it.
								mData.IntPowerController.Data.Circuit[0].Status = CIRCUIT_STATUS.On;
							}
							
						} else if (Id == 50113) {
							// 에어콘 ON
							if (OPERATION_MODE == 0) {
								// OUT is attempted only after IN succeeded, and sound 101 plays
								// only when both succeed.
								if (sdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_IN, true) >= 0) {
									DebugLogOutput("[TOUCH] - AIRCON_IN ON : SUCCESS");
									if (sdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_OUT, true) >= 0) {
										DebugLogOutput("[TOUCH] - AIRCON_OUT ON : SUCCESS");
										Sound().Play(101);
									} else {
										DebugLogOutput("[TOUCH] - AIRCON_OUT ON : FAIL");
										Sound().Play(102);
									}
								} else {
									DebugLogOutput("[TOUCH] - AIRCON_IN ON : FAIL");
									Sound().Play(102);
								}
								Device_Update(false, DEV_KIND.INTPOWER_CONT, (byte)0);
							} else if (OPERATION_MODE == 1) {
								mData.IntPowerController.Data.Circuit[2].Status = CIRCUIT_STATUS.On;
								mData.IntPowerController.Data.Circuit[3].Status = CIRCUIT_STATUS.On;
							}
							
						} else if (Id == 50114) {
							// 욕실세탁기 ON
							if (OPERATION_MODE == 0) {
								if (sdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.BATH_WASHER, true) >= 0) {
									DebugLogOutput("[TOUCH] - BATH_WASHER ON : SUCCESS");
									Sound().Play(101);
								} else {
									DebugLogOutput("[TOUCH] - BATH_WASHER ON : FAIL");
									Sound().Play(102);
								}
								Device_Update(false, DEV_KIND.INTPOWER_CONT, (byte)0);
							} else if (OPERATION_MODE == 1) {
								mData.IntPowerController.Data.Circuit[1].Status = CIRCUIT_STATUS.On;
							}
						}
						
						// The tile turns on only through this redraw, so in mode 0 it lights only
						// if the re-read status is On.
						Draw_Update(DEV_KIND.INTPOWER_CONT);
					}
					// Runs after both the popup and the switch-on paths, recolouring the bar from
					// the current tile states.
					currentBar.ReDraw();
				}
			} catch (Exception e) {
				Log.e(TAG, "[Touch Exception]");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fills mData with fixed values used in mode 1 in place of device data: 1200.0 now and 3800.5
	 * accumulated on the meter, one living-room meter, seven other meters and five circuits.
	 */
	private void Sample_DataDefaultSetting() {
		//----------------------------------------------------------------------------
		{
			mData.realTimeMeter.Elec.Now = 1200.0;
			mData.realTimeMeter.Elec.Acc = 3800.5;
		}
		
		//----------------------------------------------------------------------------
		// EnergyMetterClass param -> [LivingRoom_EnergyMeter/BadRoom_EnergyMeter]
		//----------------------------------------------------------------------------
		
		// LivingRoom_EnergyMeter
		{
			mData.LivingRoom_EnergyMeter.Info.LightCount = 5;
			mData.LivingRoom_EnergyMeter.Info.ConcentCount = 3;
			
			// Sized from ConcentCount before the loop below indexes Concent.
			mData.LivingRoom_EnergyMeter.Data.setConcent(mData.LivingRoom_EnergyMeter.Info.ConcentCount);
			mData.LivingRoom_EnergyMeter.Data.LightElecNow = 100.0;
			mData.LivingRoom_EnergyMeter.Data.LightElecAcc = 200;
			
			for (int i=0; i<mData.LivingRoom_EnergyMeter.Info.ConcentCount; i++) {
				//-------- Always Concent --------//
				mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.AlwaysConcent.NowPw = 30;
				mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.AlwaysConcent.AccPw = 40;
				
				//-------- CutOff Concent --------//
				mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE.Always;
				mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.CutOffVal = 35.0;
				mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.NowPw = 50;
				mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.AccPw = 60;
				mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.Status = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS.On;
			}
		}
		
		// BadRoom_EnergyMeter
		{
			mData.BadRoom_Em_Count = 7;
			// The array length equals the count, so the draw loops over BadRoom_Em_Count stay in
			// range.
			mData.BadRoom_EnergyMeter = new Sdb_DataClasses.EnergyMeterClass[mData.BadRoom_Em_Count];
			for (int i=0; i<mData.BadRoom_Em_Count; i++) {
				mData.BadRoom_EnergyMeter[i] = new Sdb_DataClasses.EnergyMeterClass();
				mData.BadRoom_EnergyMeter[i].Info.ConcentCount = 2;
				mData.BadRoom_EnergyMeter[i].Info.LightCount = 3;
				
				// Sized from ConcentCount before the inner loop indexes Concent.
				mData.BadRoom_EnergyMeter[i].Data.setConcent(mData.BadRoom_EnergyMeter[i].Info.ConcentCount);
				for (int j=0; j<mData.BadRoom_EnergyMeter[i].Info.ConcentCount; j++) {
					//-------- Always Concent --------//
					mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw = 10 * (j + 1);
					mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw = 11 * (j + 1);
	
					//-------- CutOff Concent --------//
					mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE.Always;
					mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw = 12 * (j + 1);
					mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw = 13 * (j + 1);
					mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = 14 * (j + 1);
					mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.Status = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS.On;
				}
				
				mData.BadRoom_EnergyMeter[i].Data.LightElecAcc = 15 * (i + 1);
				mData.BadRoom_EnergyMeter[i].Data.LightElecNow = 16 * (i + 1);
			}
		}
		
		//----------------------------------------------------------------------------
		// IntPowerControllerClass param -> [Circuit]
		//----------------------------------------------------------------------------
		{
			mData.IntPowerController.Info.CircuitCount = 5;
			// Sized from CircuitCount before the loop indexes Circuit.
			mData.IntPowerController.Data.setCircuit(mData.IntPowerController.Info.CircuitCount) ;

			for (int i=0; i<mData.IntPowerController.Info.CircuitCount; i++) {
				mData.IntPowerController.Data.Circuit[i].Status = CIRCUIT_STATUS.On;
				// Accumulated values are 9, 100009, 200009, 300009 and 400009, so in MONTH mode
				// tiles show e.g. floor(100.009) = "100 kWh"; current values are 18, 36, 54, 72
				// and 90.
				mData.IntPowerController.Data.Circuit[i].AccPw = (int)(100000 * i + 9);
				mData.IntPowerController.Data.Circuit[i].NowPw = (int)(18 * (i + 1));
			}
		}
		
		// The fixed bound 5 matches the CircuitCount set above.
		for(int i=0; i<5; i++) {
			Log.i(TAG, "[SampleData] circuit acc"+ i +" = "+ mData.IntPowerController.Data.Circuit[i].AccPw);
			Log.i(TAG, "[SampleData] circuit now"+ i +" = "+ mData.IntPowerController.Data.Circuit[i].NowPw);
		}
	}

	/**
	 * Draws the horizontal bar and one short stub under each tile, orange for tiles that are on
	 * and gray otherwise.
	 */
	public class CurrentBar extends View {
		
		Paint mLinePaint;
		Paint mBranchPaint[] = new Paint[6];
		/**
		 * Base coordinates go through Common.ImgPosion here and through WpadScale when drawing.
		 */
		private final int X_Base = Common.ImgPosion.GetX(48), Y_Base = Common.ImgPosion.GetY(314);
		/**
		 * One stub per tile; the stub loop runs over this array and indexes partViews with the
		 * same index, so partViews needs at least six entries.
		 */
		private final int[] X_branch = { Common.ImgPosion.GetX(48 + 88 ), Common.ImgPosion.GetX(48 + 287 ), Common.ImgPosion.GetX(48 + 486 ), Common.ImgPosion.GetX(48 + 685 ), Common.ImgPosion.GetX(48 + 884 ), Common.ImgPosion.GetX(48 + 1083 ) };
		int RectHeight = 15;
		/**
		 * Bar width in design pixels, scaled when drawn; the gradient end uses the unscaled value.
		 */
		int Size = 1182;
		
		public CurrentBar(Context context) {
			super(context);
		}


		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			
			// Paints are rebuilt on every draw, starting from a semi-transparent gray bar.
			mLinePaint = new Paint(); mLinePaint.setAntiAlias(true); mLinePaint.setStyle(Paint.Style.FILL); mLinePaint.setColor(Color.GRAY); mLinePaint.setAlpha(150);
			// Any single tile that is on turns the whole bar orange.
			for (int i=0; i<partViews.length; i++) {
				if (partViews[i].OnOffState) {
					Log.i(TAG, "part a = "+ i +" true -> Current Enable");
					mLinePaint.setColor(Color.rgb(255, 125, 0));
				}
			}
			
			// The colour check doubles as the on flag, adding an orange-to-yellow gradient across
			// the bar.
			if (mLinePaint.getColor() == Color.rgb(255, 125, 0)) {
				mLinePaint.setShader(new LinearGradient(0, 0, Size, 0, Color.rgb(255, 125, 0), Color.YELLOW, Shader.TileMode.CLAMP));
			}
			// Moves the origin to the bar's top-left; the stub translations below add to this one.
			canvas.translate(WpadScale.getWidth(X_Base), WpadScale.getHeight(Y_Base));
			canvas.drawRect(0, 0, WpadScale.getWidth(Size), WpadScale.getHeight(RectHeight), mLinePaint);
			
			for (int i=0; i<X_branch.length; i++) {
				boolean a = partViews[i].OnOffState;
				mBranchPaint[i] = new Paint(); mBranchPaint[i].setAntiAlias(true); mBranchPaint[i].setStyle(Paint.Style.FILL); mBranchPaint[i].setColor(Color.YELLOW); mBranchPaint[i].setAlpha(150);
				// The stub follows its own tile's state: orange when on, gray when off.
				if (a) mBranchPaint[i].setColor(Color.rgb(255, 125, 0));
				else mBranchPaint[i].setColor(Color.GRAY);
				
				// Translations accumulate, so stub n starts 70 + 160 × n pixels right of the bar
				// origin, e.g. stub 5 at 870, and 11 pixels down.
				if (i==0)canvas.translate(70, 11);
				else if (i>=1)canvas.translate(160, 0);
				canvas.drawRect(0, 0, WpadScale.getWidth(12), WpadScale.getHeight(25), mBranchPaint[i]);
			}
		}
		
		/**
		 * invalidate only schedules onDraw, which reads the tile states at drawing time.
		 */
		public void ReDraw() {
			invalidate();
		}
	}
	
	/**
	 * One tile: background image, title and value text, plus the on state and last value that
	 * Draw_Update and CurrentBar read.
	 */
	private class PartView {
		
		public WpadImageView Background;
		public WpadTextView TitleText;
		public WpadTextView ElecText;
		public boolean OnOffState = false;
		/**
		 * Last value passed to setElecData; Draw_Update sums tiles 0 to 4 of these to derive the
		 * etc tile.
		 */
		public double elecVal = 0;

		public PartView(int X, int Y, int PartIndex, String Title) {
			// The etc tile is built with the 0 flag used for the plain background images rather
			// than the 1 used for buttons, and with gray text.
			if (Title.equals("기타") && PartIndex == 5){
				int[] background = {R.drawable.smartdist_bg_part_etc_on, R.drawable.smartdist_bg_part_etc_on_easymode};
				// Heights indexed by UX_MODE: 130 for the normal layout and 240 for easy mode.
				int backgroundSize[] = {130, 240};
				// Gives 50115, outside the 50112 to 50114 range that onTouchEvent acts on, so
				// tapping this tile does nothing.
				int etcPos = PartIndex + 0 + 50110;
				
				ViewRegistration(getLayout(), Background = new WpadImageView(getContext(), 0, 186, backgroundSize[UX_MODE], background[UX_MODE], background[UX_MODE], etcPos),
						Common.ImgPosion.GetX(X), Common.ImgPosion.GetY(Y));
				
				if(bEasyModeUse){
					ViewRegistration(getLayout(), TitleText = new WpadTextView(getContext(), false, 182, 110, 17, Color.rgb(125, 125, 125), 44, true, PartIndex+50300), 
							Common.ImgPosion.GetX(X+2), Common.ImgPosion.GetY(Y+42)-20);
					TitleText.setText(mPartTextList_easymode[PartIndex]);
					
					ViewRegistration(getLayout(), ElecText = new WpadTextView(getContext(), false, 182, 98, 17, Color.rgb(125, 125, 125), 42, false, PartIndex+50310), 
							Common.ImgPosion.GetX(X+2), Common.ImgPosion.GetY(Y+134));
				}else{
					ViewRegistration(getLayout(), TitleText = new WpadTextView(getContext(), false, 182, 32, 17, Color.rgb(125, 125, 125), 26, true, PartIndex+50300), 
							Common.ImgPosion.GetX(X+2), Common.ImgPosion.GetY(Y+20));
					TitleText.setText(mPartTextList[PartIndex]);
					
					ViewRegistration(getLayout(), ElecText = new WpadTextView(getContext(), false, 182, 38, 17, Color.rgb(125, 125, 125), 34, false, PartIndex+50310), 
							Common.ImgPosion.GetX(X+2), Common.ImgPosion.GetY(Y+62));
				}
				
				// The etc tile starts on when board data or a non-zero meter reading is already
				// present; the other tiles start off, and setRunState compares against this
				// initial state.
				if( (sdbAPI != null && sdbAPI.data.BadRoom_EnergyMeter != null && sdbAPI.data.IntPowerController != null)  
						|| (realTimeMeterAPI != null && realTimeMeterAPI.data.Elec.Now !=0 && realTimeMeterAPI.data.Elec.Acc !=0)) OnOffState = true;
				else OnOffState = false;
			}else if(bEasyModeUse){
				
				// Touchable tile with off and on image pairs, registered with id 50110 + index so
				// onTouchEvent can recover the index.
				ViewRegistration(getLayout(), Background = new WpadImageView(getContext(), 1, 186, 240, PartBackgroundImage_easymode[0], PartBackgroundImage_easymode[1], PartIndex+50110), 
						Common.ImgPosion.GetX(X), Common.ImgPosion.GetY(Y));
				// Sets a 300 ms touch delay on the tile, as in the normal layout.
				Background.setTouchDelayMs(300);
				
				ViewRegistration(getLayout(), TitleText = new WpadTextView(getContext(), false, 182, 110, 17, Color.WHITE, 44, true, PartIndex+50300), 
						Common.ImgPosion.GetX(X+2), Common.ImgPosion.GetY(Y+43)-20);
				TitleText.setText(mPartTextList_easymode[PartIndex]);
				
				ViewRegistration(getLayout(), ElecText = new WpadTextView(getContext(), false, 182, 98, 17, Color.WHITE, 42, false, PartIndex+50310), 
						Common.ImgPosion.GetX(X+2), Common.ImgPosion.GetY(Y+134));
			}else{
				ViewRegistration(getLayout(), Background = new WpadImageView(getContext(), 1, 186, 130, PartBackgroundImage[0], PartBackgroundImage[1], PartIndex+50110), 
						Common.ImgPosion.GetX(X), Common.ImgPosion.GetY(Y));
				Background.setTouchDelayMs(300);
				
				ViewRegistration(getLayout(), TitleText = new WpadTextView(getContext(), false, 182, 32, 17, Color.WHITE, 26, true, PartIndex+50300), 
						Common.ImgPosion.GetX(X+2), Common.ImgPosion.GetY(Y+20));
				TitleText.setText(mPartTextList[PartIndex]);
				
				ViewRegistration(getLayout(), ElecText = new WpadTextView(getContext(), false, 182, 38, 17, Color.WHITE, 34, false, PartIndex+50310), 
						Common.ImgPosion.GetX(X+2), Common.ImgPosion.GetY(Y+62));
			}
		}
		/**
		 * Records the value in elecVal and writes formatted text; returns false without recording
		 * when the value text was never created.
		 */
		public boolean setElecData(double elec) {
			if (ElecText == null) return false;
			
			elecVal = elec;
			
			String total;
			
			if(mNowMonth.equals("NOW")) {
				// Zero or negative shows "0 W"; otherwise %.0f rounds half up, so 37.6 shows "38
				// W".
				if (elec <= 0) total = "0";
				else total = String.format("%.0f", elec);
				
				total = total + " "+ ElecDregree_now;
				
			}else if(mNowMonth.equals("MONTH")) {
				// 1000 or more is shown in whole kWh with the fraction dropped, so 1999 shows "1
				// kWh"; from 100000 kWh upward the shown value is capped at 99999.
				if (elec >= 1000) {
					// wh -> kwh (소수점 버린다)
					double dstr = (double)(elec/1000);
					if(dstr < 10) {
						total = String.format("%.0f", Math.floor(dstr)) + " kWh";
					}else {
						if(dstr >= 100000) dstr = (double)99999;
						total = String.format("%.0f", Math.floor(dstr)) + " kWh";
					}

				} else if (elec < 500) {
					total = String.format("%.0f", elec) + " Wh";
				} else {
					total = String.format("%.0f", elec) + " Wh";
				}
			}else {
				// Any mode other than NOW or MONTH clears the text while elecVal still keeps the
				// value.
				total = "";
			}
			
	   		ElecText.setText(total);
			return true;
		}
		
		/**
		 * Acts only on a change of state, switching the text to orange and the rear image when on,
		 * or to white and the front image when off.
		 */
		public void setRunState(boolean OnOff) {
			
			if (OnOffState != OnOff) {			
				if (OnOff) {
					OnOffState = true;
					TitleText.setTextColor(Color.rgb(255, 125, 0));
					ElecText.setTextColor(Color.rgb(255, 125, 0));
					Background.setButtonRearImage();
				} else {
					OnOffState = false;
					TitleText.setTextColor(Color.rgb(255, 255, 255));
					ElecText.setTextColor(Color.rgb(255, 255, 255));
					Background.setButtonFrontImage();
				}
			}
		}
	}
}
