/*
 * Shows a household power breakdown as a total plus six tiles, each in either an instantaneous
 * (NOW, W) or a month-accumulated (MONTH, Wh/kWh) view. In normal mode (0) the constructor loads
 * the distribution-board and real-time-meter APIs, refreshes them into mData and registers for
 * change broadcasts. In sample mode (1) it fills mData with fixed numbers instead. Broadcasts,
 * touches and popup results all run the same cycle: updateDevice copies fresh API data into mData,
 * then drawDeviceStatus pushes values and on/off states into the SubDeviceView tiles, and
 * CurrentBar repaints from the tiles' on/off flags. The last tile is derived as the real-time
 * total minus tiles 0 to 4, so the real-time draw must run after the meter and circuit draws.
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
 * Screen state lives in instance fields shared by every draw path: mNowMonth chooses the unit and
 * source field, mData holds the latest device snapshot, and mSubDeviceView holds each tile's last
 * value and on/off flag.
 */
public class SmartDisPanelScreen extends WpadScreen {
	private final String TAG = "SmartPanelScreen";
	private final boolean DEBUG_LOG_ON = true;

	/**
	 * 0 means live devices, 1 means sample data; any other value loads no API and fills no sample
	 * data. It stays -1 until the constructor copies operationMode.
	 */
	private int OPERATION_MODE = -1;

	private RealTimeMeterAPI	mRealTimeMeterAPI;
	private SdbAPI	mSdbAPI;
	
	//------------------
	private int nFontSize_PowerTotal = 46;
	/**
	 * Font size for the total text in easy mode; the normal layout uses nFontSize_PowerTotal.
	 */
	private int nFontSize_PowerTotal_Easymode = 78;
	private String strElecUnit_W = "W";
	private String strElecUnit_KW = "kW";		

	/**
	 * Holds "NOW" or "MONTH", read from stored settings in the constructor and changed by the two
	 * mode buttons. Any other value, including this initial empty string, makes every draw method
	 * skip its value branches.
	 */
	private String mNowMonth = "";
	
	/**
	 * Tile labels by tile index; the index is also the offset in the touch ids 50110 + index. The
	 * draw methods fix the sources: tile 0 is fed by the energy-meter outlets, 1 by LED_LIGHT, 2
	 * by ELEC_HEAT, 3 by AIRCON_IN plus AIRCON_OUT, 4 by BATH_WASHER, and 5 is the remainder.
	 */
	private String[] straSubDeviceList = { "스마트콘센트", "스마트조명", "전열", "에어컨", "욕실&세탁기", "기타" };
	/**
	 * Easy-mode variants of the same labels with line breaks, indexed identically; it must keep
	 * the same length as straSubDeviceList because the constructor loops over that array's length.
	 */
	private String[] straSubDeviceList_Easymode = { "스마트\n콘센트", "스마트\n조명", "전열", "에어컨", "욕실\n세탁기", "기타" };
	/**
	 * Tile x positions in design pixels, 199 apart (49, 248, 447, ...); one entry is needed per
	 * label.
	 */
	private int[] naSubDevicePos_X = { 49, 248, 447, 646, 845, 1044 };
	private int nSubDevicePos_Y = 354;		
	/**
	 * Row 0 is the off image pair and row 1 the on image pair; SubDeviceView passes them as the
	 * button's front and rear images, so drawSubDeviceStatus swaps between them.
	 */
	private int[][] naImgSubDeviceBack = {
			{ R.drawable.smartdist_bg_part_off, R.drawable.smartdist_bg_part_off },
			{ R.drawable.smartdist_bg_part_on, R.drawable.smartdist_bg_part_on },
	};
	/**
	 * Same off/on layout as naImgSubDeviceBack, used for the taller easy-mode tiles.
	 */
	private int[][] naImgSubDeviceBack_Easymode = {
			{ R.drawable.smartdist_bg_part_off_easymode, R.drawable.smartdist_bg_part_off_easymode },
			{ R.drawable.smartdist_bg_part_on_easymode, R.drawable.smartdist_bg_part_on_easymode },
	};
	
	/**
	 * Baseline accumulated reading loaded from stored status. The MONTH total is (current Acc -
	 * baseline) * 1000; for example Acc 3800.5 with baseline 3795.25 gives 5250 Wh, shown as "5
	 * kWh".
	 */
	private double dRealtimeMeterElecAcc_Total = 0;
	
	//Screen Background
	WpadImageView IMG_BACKGROUND;
	/**
	 * Created in both layouts with different size and position; IMG_SUBDEVICELIST and
	 * IMG_INSTRUCTION_01 exist only in the normal layout and TXT_INSTRUCTION_01 only in easy mode.
	 */
	WpadImageView IMG_BACK_TOTAL;
	
	/**
	 * Mode buttons with view ids 50250 and 50260; onTouchEvent matches on these ids, and
	 * drawSelectedDisplayInfoType shows the selected one with its rear image.
	 */
	WpadImageView BTN_DIAGRAM_CURRENT;
	WpadImageView BTN_DIAGRAM_MONTH;	
	
	WpadTextView TXT_INSTRUCTION_01;
	/**
	 * Total power text, written by drawDeviceStatus_RealTimeMeter in both modes.
	 */
	WpadTextView TXT_POWER_TOTAL;
	WpadImageView IMG_SUBDEVICELIST;
	WpadImageView IMG_INSTRUCTION_01;
	WpadImageView IMG_INSTRUCTION_02;

	boolean bEasyModeUsage = false;

	/**
	 * Bar drawn under the tiles whose colours follow the tiles' bDeviceOnOff flags; callers must
	 * ReDraw it after changing tile states.
	 */
	CurrentBar mCurrentBar;
	/**
	 * 0 for the normal layout and 1 for easy mode; SubDeviceView indexes its remainder-tile image
	 * and height tables with it, so it has to be set before the tiles are built.
	 */
	private int UX_MODE = -1;
	
	//------------------
	private SubDeviceView[] mSubDeviceView = null;
	//------------------
	private Data mData = null;
	//------------------


	public SmartDisPanelScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode) {
		// Construction order matters: mode and data, then device APIs, then views, then the stored
		// NOW/MONTH choice and baseline, then the first draw, and broadcasts last so no update
		// arrives before the tiles exist.
		super(context, layout);
		
		try
		{
			DEBUG_LOG("[START - Screen] --------------------------------------------");
			DEBUG_LOG("[Create] - Step1 : Data Create");
			OPERATION_MODE = operationMode;
			
			mData = new Data();
			
			// The context must be a MainActivity; any other type throws here and the outer catch
			// skips the rest of construction, leaving the views null.
			bEasyModeUsage = ((MainActivity)context).GetEasyModeUXUse();
			UX_MODE = (bEasyModeUsage ? 1 : 0);
			
			DEBUG_LOG("[SmartDistributionScreen] bEasyModeUse ["+bEasyModeUsage+"], UX_MODE ["+UX_MODE+"]");
			
			DEBUG_LOG("[Create] - Step2 : Device API Load & Update");
			//UI Activity
			if(OPERATION_MODE == 0)	//MODE_NOMAL
			{
				DEBUG_LOG("OPERATION_MODE = MODE_NOMAL");
				
				// Only a successful load of the distribution-board API (mSdbAPI set) leads to the
				// meter and circuit refreshes. ENERGY_METER is refreshed with index ALL (-1) so
				// living-room and room meters are both synced.
				if(loadDeviceAPI(wpapi, DEV_KIND.SMART_DISTRIBUTION) >= 0)
				{
					updateDevice(false, DEV_KIND.ENERGY_METER, DEV_KIND.ALL);
					updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, DEV_KIND.ALL);
				}

				// The real-time meter is loaded independently, so a failed distribution-board load
				// still lets the total display work.
				if(loadDeviceAPI(wpapi, DEV_KIND.REALTIMEMETER) >= 0)
				{
					// bReal false is passed through to RealTimeMeterAPI.Refresh, which the
					// updateDevice_RealTimeMeter doc describes as a batch read.
					updateDevice(false, DEV_KIND.REALTIMEMETER, (byte)0);
				}						
			}
			else if(OPERATION_MODE == 1)	//MODE_BUSINESS_SAMPLE
			{
				DEBUG_LOG("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
				// Sample mode loads no API, so mSdbAPI and mRealTimeMeterAPI stay null and the
				// draw methods rely on their OPERATION_MODE == 1 bypass.
				Sample_DataDefaultSetting();
			}
			else
			{
				DEBUG_LOG("OPERATION_MODE = MODE_UNKNOWN");
			}
			
			DEBUG_LOG("[Create] - Step3 : Image Create");
			// Full-width body background registered first, at design y 110.
			IMG_BACKGROUND = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 50100);	
			ViewRegistration(layout, IMG_BACKGROUND, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));
			
			// Each button image array holds the same drawable twice; the normal arrays become the
			// front image and the selected arrays the rear image.
			int[] btnNowNormal =
					{ R.drawable.btn_now_normal, R.drawable.btn_now_normal };
			int[] btnNowSelected =
					{ R.drawable.btn_now_selected, R.drawable.btn_now_selected };
			int[] btnNowNormal_EasyMode =
				{ R.drawable.btn_now_normal_easymode, R.drawable.btn_now_normal_easymode };
			int[] btnNowSelected_EasyMode =
				{ R.drawable.btn_now_selected_easymode, R.drawable.btn_now_selected_easymode };
			int[] btnMonthNormal =
				{ R.drawable.btn_month_normal, R.drawable.btn_month_normal };
			int[] btnMonthSelected =
				{ R.drawable.btn_month_selected, R.drawable.btn_month_selected };
			int[] btnMonthNormal_EasyMode =
				{ R.drawable.btn_month_normal_easymode, R.drawable.btn_month_normal_easymode };
			int[] btnMonthSelected_EasyMode =
				{ R.drawable.btn_month_selected_easymode, R.drawable.btn_month_selected_easymode };
						
			// The two layouts differ in sizes and positions only; both create BTN_DIAGRAM_CURRENT,
			// BTN_DIAGRAM_MONTH, IMG_BACK_TOTAL and TXT_POWER_TOTAL, which later code uses without
			// null checks.
			if(bEasyModeUsage)
			{
				IMG_BACK_TOTAL = new WpadImageView(context, 0, 380, 151, R.drawable.bg_ourhome, 0, 50101);	
				ViewRegistration(layout, IMG_BACK_TOTAL, Common.ImgPosion.GetX(450), Common.ImgPosion.GetY(110));
				
				BTN_DIAGRAM_CURRENT = new WpadImageView(getContext() , 1, 145 , 80,
						btnNowNormal_EasyMode, btnNowSelected_EasyMode, 50250);
				ViewRegistration(getLayout(), BTN_DIAGRAM_CURRENT, Common.ImgPosion.GetX(940), Common.ImgPosion.GetY(626));
				
				BTN_DIAGRAM_MONTH = new WpadImageView(getContext() , 1, 145 , 80,
						btnMonthNormal_EasyMode, btnMonthSelected_EasyMode, 50260);
				ViewRegistration(getLayout(), BTN_DIAGRAM_MONTH, Common.ImgPosion.GetX(1085), Common.ImgPosion.GetY(626));
				
				TXT_INSTRUCTION_01 = new WpadTextView(context, false, 569, 80, 5, Color.parseColor("#969696"),
						20, false, 50351);
				ViewRegistration(layout, TXT_INSTRUCTION_01, Common.ImgPosion.GetX(663), Common.ImgPosion.GetY(723));
				TXT_INSTRUCTION_01.setText("* 표기되는 전력 사용량은 참고용이며,\n기기 상타에 따라 값이 일치하지 않을 수 있습니다.\n월누적 사용량 1000Wh 이상인 경우, KWh로 표기됩니다.");
				
				TXT_POWER_TOTAL = new WpadTextView(context, false, 378, 95, 17, Color.WHITE,
						nFontSize_PowerTotal_Easymode, true, 50350);
				ViewRegistration(layout, TXT_POWER_TOTAL, Common.ImgPosion.GetX(451), Common.ImgPosion.GetY(147));
				// Placeholder text until the first real-time draw replaces it.
				TXT_POWER_TOTAL.setText("0"+strElecUnit_W);
			}
			else
			{
				IMG_BACK_TOTAL = new WpadImageView(context, 0, 300, 122, R.drawable.bg_ourhome, 0, 50101);	
				ViewRegistration(layout, IMG_BACK_TOTAL, Common.ImgPosion.GetX(490), Common.ImgPosion.GetY(110));
				
				IMG_SUBDEVICELIST = new WpadImageView(context, 0, 1100, 110, R.drawable.bg_sublist, 0, 50102);	
				ViewRegistration(layout, IMG_SUBDEVICELIST, Common.ImgPosion.GetX(94), Common.ImgPosion.GetY(501));
		
				BTN_DIAGRAM_CURRENT = new WpadImageView(getContext() , 1, 114 , 60,
						btnNowNormal, btnNowSelected, 50250);
				ViewRegistration(getLayout(),  BTN_DIAGRAM_CURRENT, Common.ImgPosion.GetX(989), Common.ImgPosion.GetY(666));
				
				BTN_DIAGRAM_MONTH = new WpadImageView(getContext() , 1, 114 , 60,
						btnMonthNormal, btnMonthSelected, 50260);
				ViewRegistration(getLayout(),  BTN_DIAGRAM_MONTH, Common.ImgPosion.GetX(1103), Common.ImgPosion.GetY(666));
				
				
				IMG_INSTRUCTION_01 = new WpadImageView(context, 0, 569, 35, 
						R.drawable.ment_warning, 0, 50103);	
				ViewRegistration(layout, IMG_INSTRUCTION_01, Common.ImgPosion.GetX(661), Common.ImgPosion.GetY(736));
				
				TXT_POWER_TOTAL = new WpadTextView(context, false, 298, 54, 17, Color.WHITE,
						nFontSize_PowerTotal, true, 50350);
				ViewRegistration(layout, TXT_POWER_TOTAL, Common.ImgPosion.GetX(491), Common.ImgPosion.GetY(157));
				TXT_POWER_TOTAL.setText("0"+strElecUnit_W);
			}
			
			//Sub Device View
			mSubDeviceView = new SubDeviceView[straSubDeviceList.length];
			// Tile i gets straSubDeviceList[i] and naSubDevicePos_X[i]; SubDeviceView picks the
			// easy-mode label itself from the same index.
			for( int i = 0; i < straSubDeviceList.length; i++)
			{
				mSubDeviceView[i] = new SubDeviceView(naSubDevicePos_X[i], nSubDevicePos_Y, i, straSubDeviceList[i]);
			}

			// Added straight to the layout instead of through ViewRegistration; its own onDraw
			// translates to the bar position.
			mCurrentBar = new CurrentBar(getContext());
			getLayout().addView(mCurrentBar);
			// Progress-bar image registered with view id 50150; nothing in this screen reads it
			// back.
			WpadImageView img = new WpadImageView(getContext(), 0, 260, 80,
					R.drawable.progressbar, R.drawable.progressbar, 50150);
			ViewRegistration(getLayout(), img, Common.ImgPosion.GetX(250), Common.ImgPosion.GetY(250));


			//NOW | MONTH Image Create
			DEBUG_LOG("[Create] - Step4 : Now | Month Image Create");			
			// The stored NOW/MONTH choice is read once here, and the database handle is closed
			// right after reading.
			WallpadStatusData mWallpadStatusData = new WallpadStatusData(getContext());
			String strDisplayInfoType = mWallpadStatusData.GetNowMonthSelect();
			mWallpadStatusData.closeDB();
			Log.i(TAG, "[Create] strDisplayInfoType ["+strDisplayInfoType+"]");
			
			// A stored value other than "NOW" or "MONTH" leaves both buttons unchanged and every
			// value unwritten until a mode button is pressed.
			mNowMonth = strDisplayInfoType;
			
			// The baseline must be loaded before the first draw so that the MONTH total is
			// measured from it rather than from 0.
			getRealTimeMeter_ElecAcc();
			drawSelectedDisplayInfoType();

			DEBUG_LOG("[Create] - Step5 : Input Data & Draw");
			// ALL draws meters, then circuits, then the real-time total, which is the order the
			// remainder tile needs.
			drawDeviceStatus(DEV_KIND.ALL);
			
			//BR (Broadcast Receiver) Setting
			DEBUG_LOG("[Create] - Step7 : BR Setting");
			// Only normal mode has APIs to register with; onClose unregisters only the APIs that
			// are non-null.
			if(OPERATION_MODE == 0)	//MODE_NOMAL
			{
				registerDeviceBR(true, DEV_KIND.SMART_DISTRIBUTION);
				registerDeviceBR(true, DEV_KIND.REALTIMEMETER);
			}
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] SmartDistributionScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode)");
			e.printStackTrace();
		}
	}
	/**
	 * DEBUG_LOG_ON is a constant true, so these messages are always logged at debug level.
	 */
	private void DEBUG_LOG(String msg)
	{
		if(DEBUG_LOG_ON)
			Log.d(TAG, msg);
	}
	
	/**
	 * Reloads the MONTH baseline from stored status. On an exception the field keeps its previous
	 * value, which is 0 before any successful read.
	 */
	public void getRealTimeMeter_ElecAcc()
	{
		try
		{
			WallpadStatusData mWallpadStatusData = new WallpadStatusData(getContext());
			double Acc = mWallpadStatusData.Get_RealTimeMeter_ElecAcc();
			
			dRealtimeMeterElecAcc_Total = Acc;
			
			mWallpadStatusData.closeDB();
			
			Log.i(TAG, "[getRealTimeMeter_ElecAcc] dRealtimeMeterElecAcc_Total ["+dRealtimeMeterElecAcc_Total+"]");
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] getRealTimeMeter_ElecAcc()");
			e.printStackTrace();
		}
	}
	
	/**
	 * The parent's close runs first; unregistering then stops further change broadcasts and
	 * removes the action filters added in the constructor.
	 */
	@Override
	protected void onClose()
	{
		super.onClose();
		try
		{
			if(mSdbAPI != null)
				registerDeviceBR(false, DEV_KIND.SMART_DISTRIBUTION);
			if(mRealTimeMeterAPI != null)
				registerDeviceBR(false, DEV_KIND.REALTIMEMETER);	
			
			Log.i(TAG, "[END   - Screen] ********************************************");
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] onClose()");
			e.printStackTrace();
		}
	}

	/**
	 * Handles the answer of popup 50100, which onTouchEvent opens for a tile that is on. "PART"
	 * selects the tile (2 heat, 3 aircon, 4 washer) and "OK" true confirms switching that circuit
	 * off.
	 */
	@Override
	protected void onPopupResult(Intent intent) {
		DEBUG_LOG("[[[[ onPopupResult ]]]]");

		if (intent == null)
			return;

		int nScreen = intent.getIntExtra("SCREEN", -1);
		if (nScreen == 50100) // Popup Smart Distribution
		{
			int nPart 	= intent.getIntExtra("PART", -1);
			boolean bOk = intent.getBooleanExtra("OK", false);

			if (bOk) 
			{				
				if(nPart == 2)	//Power_Heat
				{
					if(OPERATION_MODE == 0)
					{
						// Live mode sends the off command; the error sound 102 plays only on
						// failure, and the circuit data is refreshed either way so the tile shows
						// the board's actual state.
						if (mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.ELEC_HEAT, false) >= 0)
							DEBUG_LOG("[onPopupResult] - ELEC_HEAT OFF : SUCCESS");
						else {
							DEBUG_LOG("[onPopupResult] - ELEC_HEAT OFF : FAIL");
							Sound().Play(102);
						}
						
						updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte)0);
					}
					else if(OPERATION_MODE == 1)
					{
						// Sample mode has no device, so the circuit status is edited in mData
						// directly and the tile redrawn off at once.
						mData.IntPowerController.Data.Circuit[0].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.Off;
						mSubDeviceView[nPart].drawSubDeviceStatus(false);
					}
				}
				else if(nPart == 3)	//Power_AirconIn
				{
					if(OPERATION_MODE == 0)
					{
						// AIRCON_OUT is switched off only after AIRCON_IN succeeds; an AIRCON_OUT
						// failure is logged without the error sound.
						if (mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_IN, false) >= 0) 
						{
							DEBUG_LOG("[onPopupResult] - AIRCON_IN OFF : SUCCESS");

							if (mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_OUT, false) >= 0) {
								DEBUG_LOG("[onPopupResult] - AIRCON_OUT OFF : SUCCESS");
							} 
							else {
								DEBUG_LOG("[onPopupResult] - AIRCON_OUT OFF : FAIL");
							}
						} 
						else 
						{
							DEBUG_LOG("[onPopupResult] - AIRCON_IN OFF : FAIL");
							Sound().Play(102);
						}
						
						updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte)0);
					}
					else if(OPERATION_MODE == 1)
					{
						// Sample mode clears both circuit 2 and circuit 3 for the aircon tile.
						mData.IntPowerController.Data.Circuit[2].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.Off;
						mData.IntPowerController.Data.Circuit[3].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.Off;
						mSubDeviceView[nPart].drawSubDeviceStatus(false);
					}
				}
				else if(nPart == 4)	//Power_Washer
				{
					if(OPERATION_MODE == 0)
					{
						if (mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.BATH_WASHER, false) >= 0)
							DEBUG_LOG("[onPopupResult] - BATH_WASHER OFF : SUCCESS");
						else {
							DEBUG_LOG("[onPopupResult] - BATH_WASHER OFF : FAIL");
							Sound().Play(102);
						}
						
						updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte)0);	
					}
					else if(OPERATION_MODE == 1)
					{
						mData.IntPowerController.Data.Circuit[1].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.Off;
						mSubDeviceView[nPart].drawSubDeviceStatus(false);
					}
					
				}
						
				// After a confirmed change the bar and the circuit tiles are redrawn; the full
				// redraw below then also recomputes the remainder tile from the new circuit
				// values.
				mCurrentBar.ReDraw();
				drawDeviceStatus(DEV_KIND.INTEGRATEDPOWER_CONTROLLER);
			} 
			else 
			{
				DEBUG_LOG("[PopupResult] - CANEL : Do Nothing");
			}
			// Runs for both confirm and cancel, so a cancelled popup still refreshes every tile
			// from mData.
			drawDeviceStatus(DEV_KIND.ALL);
		}
	}
	
	/**
	 * The action strings compared here are the same ones registerDeviceBR registers, so the two
	 * must stay in step.
	 */
	@Override
	protected void onBrReceive(Intent intent) {
		super.onBrReceive(intent);

		String aName = intent.getAction();
		DEBUG_LOG("[[[[ onBrReceive ]]]]  ActionName = " + aName);

		if (aName.equals("kr.co.evnoto.wallpadenergyctrl.BR_SMARTDISTRIBUTION(50000)")) 
		{
			DEBUG_LOG("[onBrReceive] - BR_SMARTDISTRIBUTION");

			// A board change refreshes meters (index ALL) and circuits, then draws everything so
			// the remainder tile is recomputed from the new part values.
			updateDevice(false, DEV_KIND.ENERGY_METER, DEV_KIND.ALL);
			updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, DEV_KIND.ALL);
			
			mCurrentBar.ReDraw();
			drawDeviceStatus(DEV_KIND.ALL);
		}
		else if (aName.equals("kr.co.evnoto.wallpadenergyctrl.BR_REALTIMEMETER(50000)")) 
		{
			DEBUG_LOG("[onBrReceive] - BR_REALTIMEMETER");
			
			updateDevice(false, DEV_KIND.REALTIMEMETER, (byte)0);
			// A meter change redraws only the total and the remainder, reusing the values tiles 0
			// to 4 already hold.
			drawDeviceStatus(DEV_KIND.REALTIMEMETER);
		}
	}

	/**
	 * The rear image marks the selected mode: NOW shows BTN_DIAGRAM_CURRENT selected and MONTH
	 * shows BTN_DIAGRAM_MONTH selected. Any other mNowMonth value leaves both buttons as they are.
	 */
	private void drawSelectedDisplayInfoType()
	{
		try
		{
			if(mNowMonth.equals("NOW"))
			{
				DEBUG_LOG("[drawSelectedDisplayInfoType] NOW");

				BTN_DIAGRAM_CURRENT.setButtonRearImage();
				BTN_DIAGRAM_MONTH.setButtonFrontImage();
			}
			else if(mNowMonth.equals("MONTH"))
			{
				DEBUG_LOG("[drawSelectedDisplayInfoType] MONTH");

				BTN_DIAGRAM_CURRENT.setButtonFrontImage();
				BTN_DIAGRAM_MONTH.setButtonRearImage();
			}
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] drawSelectedDisplayInfoType()");
			e.printStackTrace();
		}
	}

	/** 갱신된 디바이스 상태를 재갱신의 목적으로 그려주는 함수. 기존의 상태를 클리어하지 않기때문에 호출해주기
	 * 전 미리 클리어할 필요가 있음.
	 * */
	public void drawDeviceStatus(int nDeviceType) 
	{
		// DEV_KIND.ALL runs every draw in a fixed order with the real-time draw last, because it
		// subtracts tiles 0 to 4's stored values from the total; a single type draws only that
		// part. Unknown types only log a warning.
		try
		{
			DEBUG_LOG("[drawDeviceStatus] nDeviceType ["+nDeviceType+"]");
			if(nDeviceType == DEV_KIND.ALL)
			{
				drawDeviceStatus_EnergyController();
				drawDeviceStatus_EnergyMeter();
				drawDeviceStatus_IntegratedPowerController();
				drawDeviceStatus_DCAPU();
				
				drawDeviceStatus_RealTimeMeter();	
			}
			else if(nDeviceType == DEV_KIND.ENERGY_CONTROLLER)
				drawDeviceStatus_EnergyController();
			else if(nDeviceType == DEV_KIND.ENERGY_METER)
				drawDeviceStatus_EnergyMeter();	
			else if(nDeviceType == DEV_KIND.INTEGRATEDPOWER_CONTROLLER)
				drawDeviceStatus_IntegratedPowerController();
			else if(nDeviceType == DEV_KIND.DC_APU)
				drawDeviceStatus_DCAPU();	
			else if(nDeviceType == DEV_KIND.REALTIMEMETER)
				drawDeviceStatus_RealTimeMeter();	
			else
				Log.w(TAG , "[drawDeviceStatus] nDeviceType is not supported!!! -> " + nDeviceType);
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] drawDeviceStatus(int nDeviceType)");
			e.printStackTrace();
		}
	}

	/**
	 * Tile 0 shows the sum over every outlet of the living-room meter and the first hRoomEMCnt
	 * room meters, counting both the cut-off and always-on sockets of each outlet. Sample mode
	 * bypasses the null checks because Sample_DataDefaultSetting fills LivingEM and RoomEM itself.
	 */
	private void drawDeviceStatus_EnergyMeter() {
		try
		{
			DEBUG_LOG("[drawDeviceStatus_EnergyMeter] - ENERGY_METER DRAW");
			// Sample mode draws without a loaded device API
			if ((OPERATION_MODE == 1) || ((mSdbAPI != null) && (mData.LivingEM != null) 
					&& (mData.RoomEM != null))) 
			{
				// The loop bound is hRoomEMCnt, not RoomEM.length, so the count and the array have
				// to be synced together.
				byte hRoomEMCnt = mData.hRoomEMCnt;
				
				int nodata = 0;
				double dPw = 0;
				// dAcPw is an int, so each += narrows the double sum to int; dPw keeps fractions.
				int dAcPw = 0;
	
				// Sample data trace: three living-room outlets of 50 + 30 W give 240 W, and seven
				// rooms of (13 + 11) + (26 + 22) W give 504 W, so tile 0 shows 744 W in NOW; the
				// MONTH side gives 300 + 462 = 762 Wh.
				for (int dx = 0; dx < mData.LivingEM.Info.ConcentCount; dx++) 
				{
					dPw += mData.LivingEM.Data.Concent[dx].Data.CutOffConcent.NowPw+
							mData.LivingEM.Data.Concent[dx].Data.AlwaysConcent.NowPw;
					dAcPw += mData.LivingEM.Data.Concent[dx].Data.CutOffConcent.AccPw+
							mData.LivingEM.Data.Concent[dx].Data.AlwaysConcent.AccPw;
					
					Log.i(TAG, "[drawDeviceStatus_EnergyMeter] LivingEM[" + dx + "] nowpw = "+
							mData.LivingEM.Data.Concent[dx].Data.CutOffConcent.NowPw+mData.LivingEM.Data.Concent[dx].Data.AlwaysConcent.NowPw+
							" accpw = "+mData.LivingEM.Data.Concent[dx].Data.CutOffConcent.AccPw+mData.LivingEM.Data.Concent[dx].Data.AlwaysConcent.AccPw+" @@@@@@@@@");
	
				}
	
				for (int i = 0; i < hRoomEMCnt; i++) 
				{
					for (int j = 0; j < mData.RoomEM[i].Info.ConcentCount; j++) 
					{
						dPw += mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.NowPw+
								mData.RoomEM[i].Data.Concent[j].Data.AlwaysConcent.NowPw;
						dAcPw += mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.AccPw+
								mData.RoomEM[i].Data.Concent[j].Data.AlwaysConcent.AccPw;
						
						Log.i(TAG, "[drawDeviceStatus_EnergyMeter] - BadEM[" + i + "] nowpw = "+
								mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.NowPw+mData.RoomEM[i].Data.Concent[j].Data.AlwaysConcent.NowPw+
								" accpw = "+mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.AccPw+mData.RoomEM[i].Data.Concent[j].Data.AlwaysConcent.AccPw+" @@@@@@@@@");
					}			
				}
					
				// A sum of exactly 0 turns the tile off and shows 0; any other sum turns it on and
				// shows the value in the current unit.
				if (mNowMonth.equals("NOW")) 
				{
					if (dPw != nodata) {	
						mSubDeviceView[0].drawSubDeviceStatus(true);
						mSubDeviceView[0].drawMeasuredValue_Elec(dPw);
					} else {
						mSubDeviceView[0].drawSubDeviceStatus(false);
						mSubDeviceView[0].drawMeasuredValue_Elec(0);
					}
				} 
				else if (mNowMonth.equals("MONTH")) 
				{
					if (dAcPw != nodata) {	
						mSubDeviceView[0].drawSubDeviceStatus(true);
						mSubDeviceView[0].drawMeasuredValue_Elec(dAcPw);
					} else {
						mSubDeviceView[0].drawSubDeviceStatus(false);
						mSubDeviceView[0].drawMeasuredValue_Elec(0);
					}
				}			
			}
			else
			{
				DEBUG_LOG("[drawDeviceStatus_EnergyMeter] ENERGY_METER NULL -> Don't Draw");

				if(mSdbAPI == null)
					Log.w(TAG, "[drawDeviceStatus_EnergyMeter] mSdbAPI NULL ~~~");
				if(mData.LivingEM == null)
					Log.w(TAG, "[drawDeviceStatus_EnergyMeter] LivingRoom_EnergyMeter NULL ~~~");
				if(mData.RoomEM == null)
					Log.w(TAG, "[drawDeviceStatus_EnergyMeter] BadRoom_EnergyMeter NULL ~~~");
				
				// Thrown only to reach the matching catch below, which logs it; nothing propagates
				// to the caller.
				throw new SmartDisPanelScreen.CustomDrawException();	
			}
		}
		catch(CustomDrawException e)
		{
			Log.e(TAG, "[CustomDrawException] drawDeviceStatus_EnergyMeter()");
			e.printStackTrace();
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] drawDeviceStatus_EnergyMeter()");
			e.printStackTrace();
		}
	}

	/**
	 * Has no body, so DEV_KIND.ENERGY_CONTROLLER draws nothing.
	 */
	private void drawDeviceStatus_EnergyController() {
	}

	/**
	 * Maps circuits onto tiles by comparing the array position dx with the CIRCUIT_KIND constants,
	 * so a circuit's position in Circuit[] must equal its kind. NOW uses NowPw and MONTH uses
	 * AccPw; a status other than On turns the tile off. Sample mode bypasses the null checks.
	 */
	private void drawDeviceStatus_IntegratedPowerController() {
		try
		{
			DEBUG_LOG("[drawDeviceStatus_IntegratedPowerController] - INTPOWER_CONT DRAW");
			// Sample mode draws without a loaded device API
			if ((OPERATION_MODE == 1) || ((mSdbAPI != null) && (mData.IntPowerController != null) 
					&& (mData.IntPowerController.Data.Circuit != null))) 
			{
				double dAircon = 0;
	
				double dAircon_Acc = 0;
	
				// Aircon = Aircon_In + Aircon_Out
				
				int nNum = mData.IntPowerController.Data.Circuit.length;
				// Carries the AIRCON_IN status to the AIRCON_OUT step; the aircon tile is on when
				// either circuit is On, which works only when AIRCON_IN's index is below
				// AIRCON_OUT's.
				byte nStatusChecked = 0;
				for(int dx = 0; dx< nNum; dx++)
				{
					if (mNowMonth.equals("NOW")) 
					{
						if(dx == SdbAPI.CIRCUIT_KIND.ELEC_HEAT)
						{
							mSubDeviceView[2].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[dx].NowPw); 
							Log.i(TAG, "[drawDeviceStatus_IntegratedPowerController] ELEC_HEAT = " + mData.IntPowerController.Data.Circuit[dx].NowPw);	
							
							if(mData.IntPowerController.Data.Circuit[dx].Status != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
								mSubDeviceView[2].drawSubDeviceStatus(false);	
							else
								mSubDeviceView[2].drawSubDeviceStatus(true);	
						}
						else if(dx == SdbAPI.CIRCUIT_KIND.BATH_WASHER)
						{
							mSubDeviceView[4].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[dx].NowPw); 
							Log.i(TAG, "[drawDeviceStatus_IntegratedPowerController] BATH_WASHER = " + mData.IntPowerController.Data.Circuit[dx].NowPw);	
							
							if(mData.IntPowerController.Data.Circuit[dx].Status != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
								mSubDeviceView[4].drawSubDeviceStatus(false);	
							else
								mSubDeviceView[4].drawSubDeviceStatus(true);	
						}
						else if(dx == SdbAPI.CIRCUIT_KIND.AIRCON_IN)
						{
							// The aircon tile is written at the AIRCON_OUT step with the running
							// sum; for example IN 54 W plus OUT 72 W shows 126 W.
							dAircon += mData.IntPowerController.Data.Circuit[dx].NowPw;
							nStatusChecked = mData.IntPowerController.Data.Circuit[dx].Status;
						}
						else if(dx == SdbAPI.CIRCUIT_KIND.AIRCON_OUT)
						{
							dAircon += mData.IntPowerController.Data.Circuit[dx].NowPw;
							Log.i(TAG, "[drawDeviceStatus_IntegratedPowerController] AIRCON = " + dAircon);	
							
							if(nStatusChecked != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
								nStatusChecked = mData.IntPowerController.Data.Circuit[dx].Status;
							
							mSubDeviceView[3].drawMeasuredValue_Elec(dAircon); 
							if(nStatusChecked != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
								mSubDeviceView[3].drawSubDeviceStatus(false);	
							else
								mSubDeviceView[3].drawSubDeviceStatus(true);	
						}
						else if(dx == SdbAPI.CIRCUIT_KIND.LED_LIGHT)
						{
							mSubDeviceView[1].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[dx].NowPw); 
							Log.i(TAG, "[drawDeviceStatus_IntegratedPowerController] LED_LIGHT = " + mData.IntPowerController.Data.Circuit[dx].NowPw);	
							
							if(mData.IntPowerController.Data.Circuit[dx].Status != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
								mSubDeviceView[1].drawSubDeviceStatus(false);	
							else
								mSubDeviceView[1].drawSubDeviceStatus(true);	
						}
					} 
					else if (mNowMonth.equals("MONTH")) 
					{
						if(dx == SdbAPI.CIRCUIT_KIND.ELEC_HEAT)
						{
							mSubDeviceView[2].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[dx].AccPw); 
							Log.i(TAG, "[drawDeviceStatus_IntegratedPowerController] ELEC_HEAT = " + mData.IntPowerController.Data.Circuit[dx].AccPw);	
							
							if(mData.IntPowerController.Data.Circuit[dx].Status != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
								mSubDeviceView[2].drawSubDeviceStatus(false);	
							else
								mSubDeviceView[2].drawSubDeviceStatus(true);	
						}
						else if(dx == SdbAPI.CIRCUIT_KIND.BATH_WASHER)
						{
							mSubDeviceView[4].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[dx].AccPw); 
							Log.i(TAG, "[drawDeviceStatus_IntegratedPowerController] BATH_WASHER = " + mData.IntPowerController.Data.Circuit[dx].AccPw);	
							
							if(mData.IntPowerController.Data.Circuit[dx].Status != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
								mSubDeviceView[4].drawSubDeviceStatus(false);	
							else
								mSubDeviceView[4].drawSubDeviceStatus(true);	
						}
						else if(dx == SdbAPI.CIRCUIT_KIND.AIRCON_IN)
						{	
							dAircon_Acc += mData.IntPowerController.Data.Circuit[dx].AccPw;
							nStatusChecked = mData.IntPowerController.Data.Circuit[dx].Status;
						}
						else if(dx == SdbAPI.CIRCUIT_KIND.AIRCON_OUT)
						{
							dAircon_Acc += mData.IntPowerController.Data.Circuit[dx].AccPw;
							Log.i(TAG, "[drawDeviceStatus_IntegratedPowerController] AIRCON = " + dAircon_Acc);	
							
							if(nStatusChecked != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
								nStatusChecked = mData.IntPowerController.Data.Circuit[dx].Status;
							
							mSubDeviceView[3].drawMeasuredValue_Elec(dAircon_Acc); 
							if(nStatusChecked != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
								mSubDeviceView[3].drawSubDeviceStatus(false);	
							else
								mSubDeviceView[3].drawSubDeviceStatus(true);	
						}
						else if(dx == SdbAPI.CIRCUIT_KIND.LED_LIGHT)
						{
							mSubDeviceView[1].drawMeasuredValue_Elec(mData.IntPowerController.Data.Circuit[dx].AccPw); 
							Log.i(TAG, "[drawDeviceStatus_IntegratedPowerController] LED_LIGHT = " + mData.IntPowerController.Data.Circuit[dx].AccPw);	
							
							if(mData.IntPowerController.Data.Circuit[dx].Status != Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On)
								mSubDeviceView[1].drawSubDeviceStatus(false);	
							else
								mSubDeviceView[1].drawSubDeviceStatus(true);
						}
					}
				}
			}
			else
			{
				// Reached in live mode when the API, the controller or its circuit array is null;
				// nothing on the tiles changes.
				DEBUG_LOG("[drawDeviceStatus_IntegratedPowerController] - INTPOWER_CONT NULL -> Don't Draw");

				if(mSdbAPI == null)
					Log.w(TAG, "[drawDeviceStatus_EnergyMeter] mSdbAPI NULL ~~~");
				if(mData.IntPowerController == null)
					Log.w(TAG, "[drawDeviceStatus_EnergyMeter] IntPowerController NULL ~~~");
				if(mData.IntPowerController.Data.Circuit == null)
					Log.w(TAG, "[drawDeviceStatus_EnergyMeter] IntPowerController.Data.Circuit NULL ~~~");
				
				throw new SmartDisPanelScreen.CustomDrawException();	
			}
		}
		catch(CustomDrawException e)
		{
			Log.e(TAG, "[CustomDrawException] drawDeviceStatus_IntegratedPowerController()");
			e.printStackTrace();
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] drawDeviceStatus_IntegratedPowerController()");
			e.printStackTrace();
		}
	}
	
	/**
	 * Has no body, so DEV_KIND.DC_APU draws nothing.
	 */
	private void drawDeviceStatus_DCAPU() {
	}
	
	/**
	 * Writes the total and derives tile 5 as total minus tiles 0 to 4's last stored values. A
	 * negative remainder is clamped to 0 with the tile off; an exact match leaves tile 5
	 * unchanged. NOW example: total 1200 W and parts 1014 W give 186 W with tile 5 on.
	 */
	private void drawDeviceStatus_RealTimeMeter() {
		try
		{			
			Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] - RealTime Draw Update");

			// Sample mode skips this guard because Sample_DataDefaultSetting writes
			// mData.RealTimeMeter directly.
			if ((OPERATION_MODE != 1) && ((mRealTimeMeterAPI == null) || (mData == null))) {
				DEBUG_LOG("[drawDeviceStatus_RealTimeMeter] - REALTIMEMETER NULL -> Don't Draw");

				if(mRealTimeMeterAPI == null)
					Log.w(TAG, "[drawDeviceStatus_EnergyMeter] mRealTimeMeterAPI NULL ~~~");
				if(mData == null)
					Log.w(TAG, "[drawDeviceStatus_EnergyMeter] mData NULL ~~~");

				throw new SmartDisPanelScreen.CustomDrawException();	
			}

			String strElecUnit = strElecUnit_W;

			if (mNowMonth.equals("NOW")) 
			{
				double total = mData.RealTimeMeter.Elec.Now;
				Double dValue = total;

				double restPart = 0;
				double partSum = 0;	

				// "%.0f" rounds half up with no fraction, so 1199.5 W shows "1200 W".
				String strText = String.format("%.0f", dValue);
				
				TXT_POWER_TOTAL.setText(strText + " " + strElecUnit);

				for (int dx = 0; dx < mSubDeviceView.length - 1; dx++) 
				{
					partSum += mSubDeviceView[dx].dMeasuredValue_Elec;
				}
				
				Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] RealTime : total = " + total + " / partSum = " + partSum);

				restPart = total - partSum;

				// If the parts add up to 1250 W against 1200 W, restPart is -50, tile 5 turns off
				// and shows "0 W".
				if (total != partSum) 
				{
					if (restPart <= 0) 
					{
						mSubDeviceView[mSubDeviceView.length - 1].drawSubDeviceStatus(false);
						mCurrentBar.ReDraw();
						restPart = 0;
					} 
					else if (restPart > 0) 
					{
						mSubDeviceView[mSubDeviceView.length - 1].drawSubDeviceStatus(true);
						mCurrentBar.ReDraw();
					}

					mSubDeviceView[mSubDeviceView.length - 1].drawMeasuredValue_Elec(restPart);
					Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] ETC VAL1 : " + restPart);
				}
			}
			else if (mNowMonth.equals("MONTH")) 
			{
				Log.i( TAG, "[drawDeviceStatus_RealTimeMeter] - mData.realTimeMeter.Elec.Acc : " + mData.RealTimeMeter.Elec.Acc);
				
				// Multiplying by 1000 puts the accumulated difference on the Wh scale the tiles
				// use. With sample Acc 3800.5 and baseline 0 this is 3800500 Wh.
				double total = (mData.RealTimeMeter.Elec.Acc - dRealtimeMeterElecAcc_Total) * 1000d;

				String strText;
				double restPart = 0;
				double partSum = 0;

				// Example: 5250 Wh takes this branch and shows "5 kWh" because the kWh value is
				// floored; 812.7 Wh takes the else branch and shows "812 Wh".
				if (total >= 1000)	// 1000Wh이상부터는 kWh로 표시함. W는 정수로만 표시함.
				{
					Log.i( TAG, "[drawDeviceStatus_RealTimeMeter] - set Total 1 : " + total);
					Log.i( TAG, "[drawDeviceStatus_RealTimeMeter] - set RealElecAcc_Total 1 : " + dRealtimeMeterElecAcc_Total);

					double dValue = total / 1000;
					
					Log.i( TAG, "[drawDeviceStatus_RealTimeMeter] - set str 1 : " + dValue);

					strText = String.format("%.0f", Math.floor(dValue)) + " kWh";

					for (int dx = 0; dx < mSubDeviceView.length - 1; dx++) 
					{
						partSum += mSubDeviceView[dx].dMeasuredValue_Elec;
					}

					Log.i( TAG, "[drawDeviceStatus_RealTimeMeter] - set partSum 1 : " + partSum);
					
					// This compares the Wh total with the Wh sum, the scale of the remainder.
					if (total != partSum) 
					{
						restPart = total - partSum;

						if (restPart <= 0) 
						{
							mSubDeviceView[mSubDeviceView.length - 1].drawSubDeviceStatus(false);
							mCurrentBar.ReDraw();
							restPart = 0;
						} 
						else if (restPart > 0) 
						{
							mSubDeviceView[mSubDeviceView.length - 1].drawSubDeviceStatus(true);
							mCurrentBar.ReDraw();
						}

						mSubDeviceView[mSubDeviceView.length - 1].drawMeasuredValue_Elec(restPart);
						Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] ETC VAL 1 : " + restPart);	
					}
				}
				else
				{
					Log.i( TAG, "[drawDeviceStatus_RealTimeMeter] - set Total 2 : " + total);
					Log.i( TAG, "[drawDeviceStatus_RealTimeMeter] - set RealElecAcc_Total 2 : " + dRealtimeMeterElecAcc_Total);
					Log.i( TAG, "[drawDeviceStatus_RealTimeMeter] - set str 2 : " + total);

					strText = String.format("%.0f", Math.floor(total)) + " Wh";

					for (int dx = 0; dx < mSubDeviceView.length - 1; dx++) 
					{
						partSum += mSubDeviceView[dx].dMeasuredValue_Elec;
					}

					Log.i( TAG, "[drawDeviceStatus_RealTimeMeter] - set partSum 2 : " + partSum);
					
					// This comparison and the remainder below both use total, which already has
					// the baseline subtracted.
					if (total != partSum) 
					{
						restPart = total - partSum;

						if (restPart <= 0) 
						{
							mSubDeviceView[mSubDeviceView.length - 1].drawSubDeviceStatus(false);
							mCurrentBar.ReDraw();
							restPart = 0;
						} 
						else if (restPart > 0) 
						{
							mSubDeviceView[mSubDeviceView.length - 1].drawSubDeviceStatus(true);
							mCurrentBar.ReDraw();
						}

						mSubDeviceView[mSubDeviceView.length - 1].drawMeasuredValue_Elec(restPart);
						Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] ETC VAL 2 : " + restPart);	
					}
				}

				// The total text is set only after the remainder is drawn; this second loop adds
				// to partSum again, and that sum is used only by the log line below.
				TXT_POWER_TOTAL.setText(strText);
				for (int dx = 0; dx < mSubDeviceView.length - 1; dx++) 
				{
					partSum += mSubDeviceView[dx].dMeasuredValue_Elec;
				}
				Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] RealTime : total = " + total + " / partSum = " + partSum);	
				
				Log.i(TAG, "[drawDeviceStatus_RealTimeMeter] RealTime : RealElecAcc_Total = " + dRealtimeMeterElecAcc_Total);
			}
		}
		catch(CustomDrawException e)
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
	/************************************************************************/
	/*
	 * 여기서부터 내부함수영역 
	*/
	/************************************************************************/
	//subfunction
	/** Device Controller Load
	 * @param wallpadAPI : WallPadAPI
	 * @param nDeviceType : 장치타입
	 * @return <0 에러(상태값심각) (> -100 정의되지 않은 에러, <= -100 코드수행중 예외처리 발생한 에러 ) , 0 이상 : 성공
	 * */
	private int loadDeviceAPI(WallPadAPI wallpadAPI, int nDeviceType)
	{
		// Return codes: -1 outside normal mode, -2 for a null wallpadAPI, -100 when the getter
		// throws, -4 when it returns null, 0 on success. A type other than SMART_DISTRIBUTION or
		// REALTIMEMETER returns 0 without loading anything.
		try
		{
			if(OPERATION_MODE != 0)
				return -1;
			
			DEBUG_LOG("[loadDeviceAPI] - Start (" + nDeviceType + ")");
			
			//---------------------------------------------------------
			if (wallpadAPI == null) {
				Log.e(TAG,"[loadDeviceAPI] - wallpadAPI is null");
				return -2;
			}
			//---------------------------------------------------------
			if(nDeviceType == DEV_KIND.SMART_DISTRIBUTION)
			{
				DEBUG_LOG("[loadDeviceAPI] - Step1 : SMART_DISTRIBUTION API Load...");
				//Getting SdbController
				try
				{
					// Stores the controller in the field that updateDevice_SmartDistribution,
					// onTouchEvent, onPopupResult and onClose read.
					mSdbAPI = wallpadAPI.Get_SdbController();
				}
				catch(Exception e)
				{
					Log.e(TAG, "[Exception] wallpadAPI.Get_SdbController");
					e.printStackTrace();
					
					return -100;
				}
				
				if (mSdbAPI == null) {
					Log.e(TAG, "[loadDeviceAPI] mSdbAPI is null");
					return -4;
				}	
			}
			else if(nDeviceType == DEV_KIND.REALTIMEMETER)
			{
				DEBUG_LOG("[loadDeviceAPI] - Step1 : REALTIMEMETER API Load...");
				//Getting RealTimeMeterController
				try
				{
					mRealTimeMeterAPI = wallpadAPI.Get_RealTimeMeterController();
				}
				catch(Exception e)
				{
					Log.e(TAG, "[Exception] wallpadAPI.Get_RealTimeMeterController");
					e.printStackTrace();
					
					return -100;
				}
				
				if (mRealTimeMeterAPI == null) {
					Log.e(TAG, "[loadDeviceAPI] mRealTimeMeterAPI is null");
					return -4;
				}	
			}
			
			return 0;
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] loadDeviceAPI(WallPadAPI wallpadAPI, int nDeviceType)");
			e.printStackTrace();
		}
		
		return -100;
	}
	
	/**
	 * 장치를 등록 / 해지 하는 함수.
	 * @param bOnOff : true(등록), false(해지)
	 * @param nDeviceType : 장치타입
	 * @return <0 에러(상태값심각) (> -100 정의되지 않은 에러, <= -100 코드수행중 예외처리 발생한 에러 ) , 0 이상 : 성공
	 * */
	private int registerDeviceBR(boolean bOnOff, int nDeviceType) 
	{
		// Registers (true) or unregisters (false) the change broadcast for the distribution board
		// or real-time meter and keeps the screen's action filter in step. It returns -1 for other
		// types or an unloaded API, -101 or -102 when the device call throws, and 0 on success.
		try
		{
			DEBUG_LOG("[registerDeviceBR] - Start (bOnOff:" + bOnOff + ", nDeviceType:" + nDeviceType +")");
			
			String brStr = null;
			WallPadDevAPI devAPI = null;
			
			if(nDeviceType == DEV_KIND.SMART_DISTRIBUTION)
			{
				brStr = "kr.co.evnoto.wallpadenergyctrl.BR_SMARTDISTRIBUTION(50000)";
				devAPI = mSdbAPI;
			}
			else if(nDeviceType == DEV_KIND.REALTIMEMETER)
			{
				brStr = "kr.co.evnoto.wallpadenergyctrl.BR_REALTIMEMETER(50000)";
				devAPI = mRealTimeMeterAPI;	
			}
			
			if (devAPI == null) {
				Log.e(TAG, "[registerDeviceBR] mWallPadDevAPI unload !!!");
				return -1;
			}

			if (bOnOff) 
			{
				try
				{
					devAPI.regChangedBR(brStr); 
				}
				catch(Exception e)
				{
					Log.e(TAG, "[Exception] mWallPadDevAPI.regChangedBR (nDeviceType:"+nDeviceType+")");
					e.printStackTrace();
					
					return -101;
				}
				// The filter is added only after the device accepted the registration, so a failed
				// registration receives nothing.
				super.addBrActionFilter(brStr);
			} 
			else 
			{
				try
				{
					devAPI.unregChangedBR(brStr); 
				
				}
				catch(Exception e)
				{
					Log.e(TAG, "[Exception] mWallPadDevAPI.unregChangedBR (nDeviceType:"+nDeviceType+")");
					e.printStackTrace();
					
					return -102;
				}
				
				// On an unregistration failure the early return above leaves the filter in place.
				super.removeBrActionFilter(brStr);
			}
			
			return 0;
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] registerDeviceBR(boolean bOnOff, int nDeviceType)");
			e.printStackTrace();
		}
		
		return -100;
	}

	/** Device Status & Value Update (Refresh) 함수
	 * @param bReal : RealTimeMeter Refresh 에 전달되는 값
	 * @param nDeviceType : 업데이트할 디바이스 종류
	 * @param hIndex : 조회할 인덱스
	 * @return <0 에러(상태값심각) (> -100 정의되지 않은 에러, <= -100 코드수행중 예외처리 발생한 에러 ) , 0 이상 : 성공
	 * */
	private int updateDevice(boolean bReal, int nDeviceType, byte hIndex)
	{
		// Dispatches to the two refresh routines. For ENERGY_METER both branches pass the same
		// index, with device type 0; the circuit, controller and DC-APU types pass their DEV_KIND
		// code as the device type. Unknown types return -1.
		try
		{
			if(nDeviceType == DEV_KIND.SMART_DISTRIBUTION)
				return updateDevice_SmartDistribution(hIndex, DEV_KIND.ALL);	
			else if(nDeviceType == DEV_KIND.ENERGY_METER)
			{
				if( hIndex == SdbAPI.EM_INDEX_LIVING )
					return updateDevice_SmartDistribution(SdbAPI.EM_INDEX_LIVING, (byte)0);
				else
					return updateDevice_SmartDistribution(hIndex, (byte)0);	
			}
			else if(nDeviceType == DEV_KIND.ENERGY_CONTROLLER)
				return updateDevice_SmartDistribution(hIndex, (byte)DEV_KIND.ENERGY_CONTROLLER);	
			else if(nDeviceType == DEV_KIND.DC_APU)
				return updateDevice_SmartDistribution(hIndex, (byte)DEV_KIND.DC_APU);	
			else if(nDeviceType == DEV_KIND.INTEGRATEDPOWER_CONTROLLER)
				return updateDevice_SmartDistribution(hIndex, (byte)DEV_KIND.INTEGRATEDPOWER_CONTROLLER);
			else if(nDeviceType == DEV_KIND.REALTIMEMETER)
				return updateDevice_RealTimeMeter(bReal);
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] updateDevice(boolean bReal, int nDeviceType, byte hIndex)");
			e.printStackTrace();
			return -100;
		}
		
		return -1;

	}
	/** Device Status & Value Update (Refresh) 함수
	 * @param hIndex  (in) : EM_INDEX_LIVING(거실에너지미터), 0~6(각 방에너지미터), -1(전체조회)
	 * @return <0 에러(상태값심각) (> -100 정의되지 않은 에러, <= -100 코드수행중 예외처리 발생한 에러 ) , 0 이상 : 성공
	 * */
	private int updateDevice_SmartDistribution(byte hIndex, byte hDeviceType)
	{
		// Refreshes the board for hDeviceType and hIndex, then copies the matching parts of
		// mSdbAPI.data into mData. Returns -1 when the API or mData is missing, -102 when Refresh
		// throws, -2 for a negative Refresh result, -10 for a negative room-meter count, 0 after
		// syncing.
		try
		{
			DEBUG_LOG("[updateDevice_SmartDistribution] Start index : " + hIndex + "/ hDeviceType : "+hDeviceType);

			if (mSdbAPI == null) {
				Log.e(TAG, "[updateDevice_SmartDistribution] mSdbAPI unload !!!");
				return -1;
			}
			if (mData == null) {
				Log.e(TAG, "[updateDevice_SmartDistribution] mData NULL !!!");
				return -1;
			}

			int ret = 0;
			
			try
			{
				ret = mSdbAPI.Refresh(hDeviceType, hIndex);
				Log.i(TAG, "[updateDevice_SmartDistribution] ret : " + ret);
			}
			catch(Exception e)
			{
				Log.e(TAG, "[Exception] - [Exception Error] mSdbAPI.Refresh (index:" + hIndex);
				e.printStackTrace();
				
				return -102;
			}
			
			if (ret < 0) 
			{	
				Log.e(TAG, "[updateDevice_SmartDistribution] mSdbAPI.Refresh - ret ("+
							ret+")" + mSdbAPI.ErrorCode.ErrStr());
				
				return -2;
			} 
			else 
			{				
				Log.i(TAG, "[updateDevice_SmartDistribution] mSdbAPI.Refresh SUCCESS !!!" );
				
				// A negative room-meter count is treated as bad data and nothing is synced.
				if (mSdbAPI.data.BadRoom_Em_Count >= 0) 
				{		
					Log.i(TAG,"[updateDevice_SmartDistribution] - DevType = "+hDeviceType);

					if(hDeviceType == DEV_KIND.SMART_DISTRIBUTION)
					{
						DEBUG_LOG("[updateDevice_SmartDistribution] - SMART_DISTRIBUTION Sync !!!");

						// The count and the room array are set together because
						// drawDeviceStatus_EnergyMeter loops to hRoomEMCnt over RoomEM.
						mData.hRoomEMCnt = mSdbAPI.data.BadRoom_Em_Count;

						mData.EnergyController = mSdbAPI.data.EnergyController;
						mData.LivingEM = mSdbAPI.data.LivingRoom_EnergyMeter;
						mData.RoomEM = mSdbAPI.data.BadRoom_EnergyMeter;	
						try
						{
							// Exceptions from this per-room copy are only printed, so the sync
							// still continues with the circuit and DC-APU data.
							for (int dx = 0; dx < mData.hRoomEMCnt; dx++) {
								mData.RoomEM[dx] = mSdbAPI.data.BadRoom_EnergyMeter[dx];
							}
						}						
						catch(Exception e)
						{
							e.printStackTrace();
						}

						mData.IntPowerController = mSdbAPI.data.IntPowerController;
						mData.DCAPU = mSdbAPI.data.DcApu;	
					}
					else if(hDeviceType == DEV_KIND.ENERGY_CONTROLLER)
					{
						DEBUG_LOG("[updateDevice_SmartDistribution] - ENERGY_CONT Sync !!!");
						mData.EnergyController = mSdbAPI.data.EnergyController;
					}
					else if(hDeviceType == DEV_KIND.ENERGY_METER)
					{
						DEBUG_LOG("[updateDevice_SmartDistribution] - ENERGY_METER Sync !!!");
						try
						{
							// Index choice: EM_INDEX_LIVING syncs only the living-room meter, ALL
							// (-1) syncs both, and any other index syncs the room array.
							mData.hRoomEMCnt = mSdbAPI.data.BadRoom_Em_Count;
							if( hIndex == SdbAPI.EM_INDEX_LIVING )
								mData.LivingEM = mSdbAPI.data.LivingRoom_EnergyMeter;
							else if(hIndex == DEV_KIND.ALL)
							{
								mData.LivingEM = mSdbAPI.data.LivingRoom_EnergyMeter;
								mData.RoomEM = mSdbAPI.data.BadRoom_EnergyMeter;
							}
							else
								mData.RoomEM = mSdbAPI.data.BadRoom_EnergyMeter;	
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
					else if(hDeviceType == DEV_KIND.INTEGRATEDPOWER_CONTROLLER)
					{
						DEBUG_LOG("[updateDevice_SmartDistribution] - INTPOWER_CONT Sync !!!");
						mData.IntPowerController = mSdbAPI.data.IntPowerController;
						Log.i(TAG, "[updateDevice_SmartDistribution] INTPOWER S-------------------------");
						// These ToString calls run without a null check on IntPowerController; an
						// exception lands in the outer catch and returns -100.
						Log.i(TAG,	mData.IntPowerController.Info.ToString());
						Log.i(TAG, mData.IntPowerController.Data.ToString());
						Log.i(TAG, "[updateDevice_SmartDistribution] INTPOWER E-------------------------");
					}
					else if(hDeviceType == DEV_KIND.DC_APU)
					{
						DEBUG_LOG("[updateDevice_SmartDistribution] - DC_APU Sync !!!");
						mData.DCAPU = mSdbAPI.data.DcApu;	
					}
					
					DEBUG_LOG("---------------------------------------");
					DEBUG_LOG("[updateDevice_SmartDistribution] - OK");
					return 0;
				}
				else
				{
					Log.e(TAG, "[updateDevice_SmartDistribution] - BadRoom_Em_Count Out of range !!! ("+mSdbAPI.data.BadRoom_Em_Count+")");
					return -10;
				}
			}
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] updateDevice_SmartDistribution(byte hIndex, byte hDeviceType)");
			e.printStackTrace();
		}

		return -100;
	}
	
	/** Device Status & Value Update (Refresh) 함수
	 * @param bReal  (in) : (true)실시간, (false)배치
	 * @return <0 에러(상태값심각) (> -100 정의되지 않은 에러, <= -100 코드수행중 예외처리 발생한 에러 ) , 0 이상 : 성공
	 * */
	private int updateDevice_RealTimeMeter(boolean bReal)
	{
		// Refreshes the real-time meter and stores its data in mData only when the instantaneous
		// value is below 1000000; a larger value returns -10 and mData keeps the previous reading.
		// Other codes match the board refresh: -1, -102, -2, -100.
		try
		{
			DEBUG_LOG("[updateDevice_RealTimeMeter] - Start   (bReal : " + bReal + ")");

			if (mRealTimeMeterAPI == null) {
				Log.e(TAG, "[updateDevice_RealTimeMeter] - realTimeMeterAPI unload !!!");
				return -1;
			}

			int ret = 0;
			
			try
			{
				ret = mRealTimeMeterAPI.Refresh(bReal);
			}
			catch(Exception e)
			{
				Log.e(TAG, "[Exception] mRealTimeMeterAPI.Refresh (bReal:"+bReal+")");
				e.printStackTrace();
				
				return -102;
			}
			
			if (ret < 0) 
			{	
				Log.e(TAG, "[updateDevice_RealTimeMeter] - mRealTimeMeterAPI.Refresh - ret ("+
						ret+")" + mRealTimeMeterAPI.ErrorCode.ErrStr());
				return -2;
			} 
			else 
			{				
				if (mRealTimeMeterAPI.data.Elec.Now < 1000000) 
				{
					DEBUG_LOG("[updateDevice_RealTimeMeter] - mRealTimeMeterAPI Sync !!!");
					
					mData.RealTimeMeter = mRealTimeMeterAPI.data;
					DEBUG_LOG(mData.RealTimeMeter.ToDebugString());
					
					DEBUG_LOG("[updateDevice_RealTimeMeter] - OK");
					return 0;
				}
				else
				{
					Log.e(TAG, "[updateDevice_RealTimeMeter] - ElecNow data  Out of range !!! ("+mRealTimeMeterAPI.data.Elec.Now+")");
					return -10;
				}
			}
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] updateDevice_RealTimeMeter(boolean bReal)");
			e.printStackTrace();
		}
		
		return -100;
	}
	/************************************************************************/
	/*
	 * 여기서부터 이벤트관련함수
	 */
	/************************************************************************/

	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		// The parent sees every touch event; this screen acts only on ACTION_UP.
		super.onTouchEvent(v, event);

		int id = v.getId();
		int what = event.getAction();
		
		if (what == MotionEvent.ACTION_UP) 
		{
			try 
			{
				// Switching mode plays sound 101, stores the choice so the next screen instance
				// starts in it, then redraws both buttons and every tile in the new unit. Pressing
				// the current mode does nothing.
				if( id == 50250 ) //BTN_DIAGRAM_CURRENT
				{
					DEBUG_LOG("onTouchEvent [NOW] BUTTON !!!");
					if (mNowMonth.equals("NOW")) 
					{
						DEBUG_LOG("[NOW] - Already NOW : Do Nothing");
						return;
					}

					Sound().Play(101);
					mNowMonth = "NOW";

					WallpadStatusData mWallpadStatusData = new WallpadStatusData(getContext());
					mWallpadStatusData.SetNowMonthSelect(mNowMonth);
					mWallpadStatusData.closeDB();
					
					drawSelectedDisplayInfoType();
					drawDeviceStatus(DEV_KIND.ALL);
				} 
				else if( id == 50260 ) //BTN_DIAGRAM_MONTH
				{
					DEBUG_LOG("onTouchEvent [MONTH] BUTTON !!!");
					if (mNowMonth.equals("MONTH")) 
					{
						DEBUG_LOG("[MONTH] - Already MONTH : Do Nothing");
						return;
					}

					Sound().Play(101);
					mNowMonth = "MONTH";
					
					WallpadStatusData mWallpadStatusData = new WallpadStatusData(getContext());
					mWallpadStatusData.SetNowMonthSelect(mNowMonth);
					mWallpadStatusData.closeDB();
					
					drawSelectedDisplayInfoType();
					drawDeviceStatus(DEV_KIND.ALL);
					
				} 
				else if( id == 50110 )	//SMART_CONCENT - One button
				{
					// Both modes run the same code: tile 0 opens screen 2081 and shows the back
					// button only when setChangeScreen succeeds.
					DEBUG_LOG("onTouchEvent [SMART_CONCENT] BUTTON !!!");
					
					if (OPERATION_MODE == 0) 
					{
						if (super.setChangeScreen(2081)) 
						{
							Sound().Play(101);
							
							((MainActivity) ((MainActivity) getContext())).setBackBtnSmartDistVisible(true);
						}
					}
					else if(OPERATION_MODE == 1)
					{
						if (super.setChangeScreen(2081)) 
						{
							Sound().Play(101);
							
							((MainActivity) ((MainActivity) getContext())).setBackBtnSmartDistVisible(true);
						}
					}	
				} 
				else if( id == 50111)	//SMART_LIGHT - One button
				{
					// Tile 1 opens screen 2071 in the same way.
					DEBUG_LOG("onTouchEvent [SMART_LIGHT] BUTTON !!!");
					
					if (OPERATION_MODE == 0) 
					{
						if (super.setChangeScreen(2071)) 
						{
							Sound().Play(101);
							
							((MainActivity) ((MainActivity) getContext())).setBackBtnSmartDistVisible(true);
						}
					}
					else if(OPERATION_MODE == 1)
					{
						if (super.setChangeScreen(2071)) 
						{
							Sound().Play(101);
							
							((MainActivity) ((MainActivity) getContext())).setBackBtnSmartDistVisible(true);
						}
					}	
				}
				else if( id >= 50112 && id <= 50114 ) // PART1 ~ PART3
				{
					//Power_Heat - 2, Power_AirconIn - 3, Power_Washer - 4 are important part.
					int nPartIndex = id - 50112 + 2;
					
					// Tile ids 50112 to 50114 map to tiles 2 to 4, so id 50113 gives nPartIndex 3
					// (aircon). The log prints the tile number plus one.
					DEBUG_LOG("onTouchEvent [PART_"+(nPartIndex+1)+"] BUTTON !!!");
					
					// A tile that is on opens confirmation popup 50100, and onPopupResult does the
					// switch-off; a tile that is off is switched on here directly, without a
					// popup.
					if (mSubDeviceView[nPartIndex].bDeviceOnOff) 
					{
						Intent av = new Intent();
						av.putExtra("PART_INDEX", nPartIndex);
						((MainActivity) ((MainActivity) getContext()))
								.StartPopup(50100, av);
						
					} 
					else 
					{
						if(id == 50112)	//Power_Heat
						{
							if(OPERATION_MODE == 0)
							{
								if (mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.ELEC_HEAT, true) >= 0) {
									DEBUG_LOG("[TOUCH] - ELEC_HEAT ON : SUCCESS");
									Sound().Play(101);
								} else {
									DEBUG_LOG("[TOUCH] - ELEC_HEAT ON : FAIL");
									Sound().Play(102);
								}
								
								updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte)0);
							}										
							else if(OPERATION_MODE == 1)
							{
								mData.IntPowerController.Data.Circuit[0].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On;
							}

						}
						else if(id == 50113)	//Power_AirconIn
						{
							if(OPERATION_MODE == 0)
							{
								// AIRCON_OUT is switched on only after AIRCON_IN succeeds, and the
								// success sound plays only when both succeed.
								if (mSdbAPI.SetCircuitOnOff(
										SdbAPI.CIRCUIT_KIND.AIRCON_IN, true) >= 0) {
									DEBUG_LOG("[TOUCH] - AIRCON_IN ON : SUCCESS");
									if (mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.AIRCON_OUT, true) >= 0) {
										DEBUG_LOG("[TOUCH] - AIRCON_OUT ON : SUCCESS");
										Sound().Play(101);
									} else {
										DEBUG_LOG("[TOUCH] - AIRCON_OUT ON : FAIL");
										Sound().Play(102);
									}
								} else {
									DEBUG_LOG("[TOUCH] - AIRCON_IN ON : FAIL");
									Sound().Play(102);
								}	
								
								updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte)0);
							}	
							else if(OPERATION_MODE == 1)
							{
								mData.IntPowerController.Data.Circuit[2].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On;
								mData.IntPowerController.Data.Circuit[3].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On;
							}
							
						}
						else if(id == 50114)	//Power_Washer
						{
							if(OPERATION_MODE == 0)
							{
								if (mSdbAPI.SetCircuitOnOff(SdbAPI.CIRCUIT_KIND.BATH_WASHER, true) >= 0) {
									DEBUG_LOG("[TOUCH] - BATH_WASHER ON : SUCCESS");
									Sound().Play(101);
								} else {
									DEBUG_LOG("[TOUCH] - BATH_WASHER ON : FAIL");
									Sound().Play(102);
								}	
								
								updateDevice(false, DEV_KIND.INTEGRATEDPOWER_CONTROLLER, (byte)0);
							}	
							else if(OPERATION_MODE == 1)
							{
								mData.IntPowerController.Data.Circuit[1].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On;
							}
						}
						
						// Only the circuit tiles are redrawn here; tile 5 is recomputed on the
						// next full or real-time draw.
						drawDeviceStatus(DEV_KIND.INTEGRATEDPOWER_CONTROLLER);	
					}
					
					// Runs after either branch so the bar follows any tile state just changed.
					mCurrentBar.ReDraw();
				} 
			} 
			catch (Exception e) 
			{
				Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Fills mData with fixed readings for sample mode. setConcent and setCircuit must run before
	 * their arrays are filled, and RoomEM is allocated here because Data leaves it null.
	 * Exceptions are only logged, leaving later fields at their defaults.
	 */
	private void Sample_DataDefaultSetting()
	{
		try{
		
			// With a baseline of 0 these give "1200 W" in NOW and 3800500 Wh, shown as "3800 kWh",
			// in MONTH.
			mData.RealTimeMeter.Elec.Now = 1200;
			mData.RealTimeMeter.Elec.Acc = 3800.5;
			
			//LivingRoom EnergyMeter
			mData.LivingEM.Info.LightCount = 5;
			// Three outlets, each with 30/40 on the always socket and 50/60 on the cut-off socket
			// (now/accumulated).
			mData.LivingEM.Info.ConcentCount = 3;
			
			mData.LivingEM.Data.setConcent(mData.LivingEM.Info.ConcentCount);
			mData.LivingEM.Data.LightElecNow = 100;
			mData.LivingEM.Data.LightElecAcc = 200;	
			
			for(int i = 0 ; i< mData.LivingEM.Info.ConcentCount; i++)
			{
				mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.NowPw = 30;
				mData.LivingEM.Data.Concent[i].Data.AlwaysConcent.AccPw = 40;
				
				mData.LivingEM.Data.Concent[i].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE.Always;
				mData.LivingEM.Data.Concent[i].Data.CutOffConcent.CutOffVal = 35;
				mData.LivingEM.Data.Concent[i].Data.CutOffConcent.NowPw = 50;
				mData.LivingEM.Data.Concent[i].Data.CutOffConcent.AccPw = 60;
				mData.LivingEM.Data.Concent[i].Data.CutOffConcent.Status = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS.On;
			}		
			
			//RoomEM
			mData.hRoomEMCnt = 7;		
			// Seven rooms, each with two outlets whose values scale with the outlet number j + 1.
			mData.RoomEM = new Sdb_DataClasses.EnergyMeterClass[mData.hRoomEMCnt];
			
			for(int i = 0; i < mData.hRoomEMCnt ; i ++)
			{
				mData.RoomEM[i] = new Sdb_DataClasses.EnergyMeterClass();
				mData.RoomEM[i].Info.ConcentCount = 2;
				mData.RoomEM[i].Info.LightCount = 3;
				
				mData.RoomEM[i].Data.setConcent(mData.RoomEM[i].Info.ConcentCount);
				
				for(int j = 0; j< mData.RoomEM[i].Info.ConcentCount; j++)
				{
					mData.RoomEM[i].Data.Concent[j].Data.AlwaysConcent.AccPw = (j+1)*10;
					mData.RoomEM[i].Data.Concent[j].Data.AlwaysConcent.NowPw = (j+1)*11;
					
					mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.Mode = 
							Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE.Always;
					mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.AccPw = (j+1)*12;
					mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.NowPw = (j+1)*13;
					mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = (j+1)*14;
					mData.RoomEM[i].Data.Concent[j].Data.CutOffConcent.Status = 
							Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS.On;
				}
				
				mData.RoomEM[i].Data.LightElecAcc = (i+1)*15;
				mData.RoomEM[i].Data.LightElecNow = (i+1)*16;
			}
						
			//IntPowerController
			mData.IntPowerController.Info.CircuitCount = 5;
			
			mData.IntPowerController.Data.setCircuit(mData.IntPowerController.Info.CircuitCount);
			
			for(int i = 0; i < mData.IntPowerController.Info.CircuitCount; i ++)
			{
				mData.IntPowerController.Data.Circuit[i].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On;
				// Accumulated values grow by 100000 per circuit, so circuit 2 holds 200009 Wh and
				// its tile shows "200 kWh" in MONTH; NowPw runs 18, 36, 54, 72, 90.
				mData.IntPowerController.Data.Circuit[i].AccPw = i * 100000 +9;
				mData.IntPowerController.Data.Circuit[i].NowPw = (i+1)* 18;
			}
			
			// Logs exactly five circuits, matching the CircuitCount of 5 set above.
			for(int i = 0; i< 5; i++)
			{
				Log.i(TAG, "[SampleData] circuit acc"+i+" = "+mData.IntPowerController.Data.Circuit[i].AccPw);
				Log.i(TAG, "[SampleData] circuit now"+i+" = "+mData.IntPowerController.Data.Circuit[i].NowPw);
			}
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
			e.printStackTrace();
		}
	}
	/************************************************************************/
	/*
	 * 여기서부터 클래스영역
	 */
	/************************************************************************/
	
	//Device 종류
	public class DEV_KIND 
	{
		/**
		 * ALL (-1) doubles as a device type and as the "every meter" index in the refresh calls;
		 * the other codes are passed as bytes to SdbAPI.Refresh.
		 */
		public static final byte ALL = -1;
		public static final byte SMART_DISTRIBUTION = 80;
		public static final byte ENERGY_CONTROLLER = 16;
		public static final byte ENERGY_METER = 0;
		public static final byte INTEGRATEDPOWER_CONTROLLER = 32;
		public static final byte DC_APU = 48;	
		public static final byte REALTIMEMETER = 64;	
	}
	
	//Subfunction, CustomException Class
	public class CustomDrawException extends RuntimeException {
	}
	
	//Subfunction, device kind  Draw Class
	private class SubDeviceView {
		
		/**
		 * Read by the touch handler to choose between popup and switch-on, by CurrentBar for its
		 * colours, and by drawSubDeviceStatus to skip redundant redraws.
		 */
		public boolean bDeviceOnOff = false;
		
		public WpadImageView IMG_BACKGROUND;
		public WpadTextView TXT_TITLE;
		public  WpadTextView TXT_MeasuredValue_Elec;
		
		/**
		 * Holds the raw value last passed to drawMeasuredValue_Elec in W or Wh, even when the text
		 * shows kWh or "0"; the remainder calculation sums these raw values.
		 */
		public double dMeasuredValue_Elec = 0;
		
		/**
		 * Builds one tile. Index 5 with the last label becomes a plain image in grey text and
		 * picks its image and height from tables indexed by UX_MODE; every other tile becomes a
		 * two-image button with a 300 ms touch delay and white text. View ids are 50110, 50300 and
		 * 50310 plus the index.
		 */
		public SubDeviceView(int nX, int nY, int nIndex, String strSubDeviceName) 
		{
			try
			{
				if (strSubDeviceName.equals("기타") && (nIndex == 5)) 
				{
					int [] naImgTable = { R.drawable.smartdist_bg_part_etc_on, R.drawable.smartdist_bg_part_etc_on_easymode };
					int [] naImgTableHeight = { 130, 240 };

					IMG_BACKGROUND = new WpadImageView(getContext(), 0,
							186, naImgTableHeight[UX_MODE], naImgTable[UX_MODE], naImgTable[UX_MODE], nIndex + 50110);

					ViewRegistration(getLayout(),IMG_BACKGROUND, Common.ImgPosion.GetX(nX), Common.ImgPosion.GetY(nY));
					
					if(bEasyModeUsage)
					{
						TXT_TITLE = new WpadTextView(getContext(), false, 182, 110, 17, Color.rgb(125, 125, 125), 
								56-12, true, 50300 + nIndex);
						ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(nX+2),
								Common.ImgPosion.GetY(nY+42)-20); 
						TXT_TITLE.setText(straSubDeviceList_Easymode[nIndex]);
						
						TXT_MeasuredValue_Elec = new WpadTextView(getContext(), false, 182, 98, 17, Color.rgb(125, 125, 125), 
								56-14, false, 50310 + nIndex);
						ViewRegistration(getLayout(), TXT_MeasuredValue_Elec, Common.ImgPosion.GetX(nX+2), Common.ImgPosion.GetY(nY+134)); 
					}
					else
					{
						TXT_TITLE = new WpadTextView(getContext(), false, 182, 32, 17, Color.rgb(125, 125, 125), 
								26, true, 50300 + nIndex);
						ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(nX+2),
								Common.ImgPosion.GetY(nY+20)); 
						TXT_TITLE.setText(straSubDeviceList[nIndex]);
						
						TXT_MeasuredValue_Elec = new WpadTextView(getContext(), false, 182, 38, 17, Color.rgb(125, 125, 125), 
								34, false, 50310 + nIndex);
						ViewRegistration(getLayout(), TXT_MeasuredValue_Elec, Common.ImgPosion.GetX(nX+2), Common.ImgPosion.GetY(nY+62)); 
					}
										
					// At construction the remainder tile starts on when board meter and circuit
					// data exist, or when the real-time meter reports non-zero Now and Acc;
					// otherwise only the flag is cleared, so its text keeps the grey it was
					// created with.
					if ( (((mSdbAPI != null) && (mSdbAPI.data.BadRoom_EnergyMeter != null)) && (mSdbAPI.data.IntPowerController != null)) 
							|| ((mRealTimeMeterAPI != null) && (mRealTimeMeterAPI.data.Elec.Now != 0) 
							&& (mRealTimeMeterAPI.data.Elec.Acc != 0)) )
					drawSubDeviceStatus(true);
					else
					bDeviceOnOff = false;
				} 
				else
				{
					if(bEasyModeUsage)
					{
						IMG_BACKGROUND = new WpadImageView(getContext(), 1, 186 , 240,
								new int[] { naImgSubDeviceBack_Easymode[0][0], naImgSubDeviceBack_Easymode[0][1] },
								new int[] { naImgSubDeviceBack_Easymode[1][0], naImgSubDeviceBack_Easymode[1][1] },
								nIndex + 50110);
						ViewRegistration(getLayout(), IMG_BACKGROUND, Common.ImgPosion.GetX(nX),
								Common.ImgPosion.GetY(nY));
						IMG_BACKGROUND.setTouchDelayMs(300);
						
						TXT_TITLE = new WpadTextView(getContext(), false, 182, 110, 17, Color.WHITE, 
								56-12, true, 50300 + nIndex);
						ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(nX+2),
								Common.ImgPosion.GetY(nY+43)-20); 
						TXT_TITLE.setText(straSubDeviceList_Easymode[nIndex]);
						
						TXT_MeasuredValue_Elec = new WpadTextView(getContext(), false, 182, 98, 17, Color.WHITE, 
								56-14, false, 50310 + nIndex);
						ViewRegistration(getLayout(), TXT_MeasuredValue_Elec, Common.ImgPosion.GetX(nX+2), Common.ImgPosion.GetY(nY+134)); 
					}
					else
					{
						IMG_BACKGROUND = new WpadImageView(getContext(), 1, 186 , 130,
								new int[] { naImgSubDeviceBack[0][0], naImgSubDeviceBack[0][1] },
								new int[] { naImgSubDeviceBack[1][0], naImgSubDeviceBack[1][1] },
								nIndex + 50110);
						ViewRegistration(getLayout(), IMG_BACKGROUND, Common.ImgPosion.GetX(nX),
								Common.ImgPosion.GetY(nY));
						IMG_BACKGROUND.setTouchDelayMs(300);
						
						TXT_TITLE = new WpadTextView(getContext(), false, 182, 32, 17, Color.WHITE, 
								26, true, 50300 + nIndex);
						ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(nX+2),
								Common.ImgPosion.GetY(nY+20)); 
						TXT_TITLE.setText(straSubDeviceList[nIndex]);
						
						TXT_MeasuredValue_Elec = new WpadTextView(getContext(), false, 182, 38, 17, Color.WHITE, 
								34, false, 50310 + nIndex);
						ViewRegistration(getLayout(), TXT_MeasuredValue_Elec, Common.ImgPosion.GetX(nX+2), Common.ImgPosion.GetY(nY+62));
					}
				}
			}
			catch(Exception e)
			{
				Log.e(TAG, "[Exception] SubDeviceView(int nX, int nY, int nIndex, String strSubDeviceName)");
				e.printStackTrace();
			}
		}

		/**
		 * Stores the raw value, then formats it: NOW shows 0 or less as "0 W" and otherwise rounds
		 * to whole watts. MONTH shows 1000 or more as floored kWh capped at 99999 (200009 gives
		 * "200 kWh"), and smaller values as rounded Wh (762 gives "762 Wh"). Any other mode writes
		 * an empty text. Returns false when the text view is missing or an exception occurs.
		 */
		public boolean drawMeasuredValue_Elec(final double dValue) 
		{
			try
			{
				if (TXT_MeasuredValue_Elec == null) 
					return false;
				
				dMeasuredValue_Elec = dValue;

				//Value
				double value = dValue;
				String strValue = "";
				if (mNowMonth.equals("NOW")) 
				{
					String strTemp = "";
					
					if (value <= 0) 
					{
						strTemp = "0";
					} 						
					else 
					{
						strTemp = String.format("%.0f", value);
					}
					
					strValue = strTemp + " " + strElecUnit_W;
				} 
				else if (mNowMonth.equals("MONTH")) 
				{
					String strTemp = "";
					String strValue_Unit = "";

					if (value >= 1000) {//1000이상부터는 KWh로 표시
						value /= 1000;
						if (value < 10) {
							strTemp = String.format("%.0f",
									Math.floor(value));
						} else {
							// 99999max
							double max = 99999;
							strTemp = String.format("%.0f",
									Math.floor((value >= max) ? max : value));
						}
						strValue_Unit = "kWh";
					} 
					else if(value < 500)
					{
						strTemp = String.format("%.0f", value);
						strValue_Unit = "Wh";
					}	
					else
					{
						strTemp = String.format("%.0f", value);
						strValue_Unit = "Wh";
					}

					strValue = strTemp + " " + strValue_Unit;
				}
				
				TXT_MeasuredValue_Elec.setText(strValue);
				return true;
			}
			catch(Exception e)
			{
				Log.e(TAG, "[Exception] drawMeasuredValue_Elec(double dValue)");
				e.printStackTrace();
			}

			return false;
		}

		/** 서브 디바이스의 On/Off 상태(글자색, 배경 이미지)를 그려주는 함수.
		 * @param bOnOff : 그리고자하는 상태값(On/Off)
		 * */
		public void drawSubDeviceStatus(boolean bOnOff)
		{
			// Returns early when the requested state equals the current one, so callers may repeat
			// it cheaply. On sets orange text and the rear (on) image; off sets white text and the
			// front (off) image.
			try
			{
				if (bDeviceOnOff == bOnOff)
					return;

				if (bOnOff == true) 
				{
					bDeviceOnOff = true;
					
					TXT_TITLE.setTextColor(Color.rgb(255, 125, 0));
					TXT_MeasuredValue_Elec.setTextColor(Color.rgb(255, 125, 0));
					IMG_BACKGROUND.setButtonRearImage();
				} 
				else 
				{
					bDeviceOnOff = false;
					
					TXT_TITLE.setTextColor(Color.rgb(255, 255, 255));
					TXT_MeasuredValue_Elec.setTextColor(Color.rgb(255, 255, 255));
					IMG_BACKGROUND.setButtonFrontImage();
				}
			}
			catch(Exception e)
			{
				Log.e(TAG, "[Exception] drawSubDeviceStatus(boolean bOnOff)");
				e.printStackTrace();
			}
		}
	}

	//Data Save Class, Device Controller & Values
	private class Data 
	{
		/**
		 * Room meter count matching RoomEM; only the sync and sample code set it.
		 */
		public byte hRoomEMCnt = 0;
		public Sdb_DataClasses.EnergyControllerClass EnergyController = new Sdb_DataClasses.EnergyControllerClass();
		public Sdb_DataClasses.EnergyMeterClass LivingEM = new Sdb_DataClasses.EnergyMeterClass();
		/**
		 * Stays null until a board sync or the sample setup fills it, which is why the live
		 * energy-meter draw checks it.
		 */
		public Sdb_DataClasses.EnergyMeterClass[] RoomEM = null;
		public Sdb_DataClasses.IntPowerControllerClass IntPowerController = new Sdb_DataClasses.IntPowerControllerClass();
		public Sdb_DataClasses.DcApuClass DCAPU = new Sdb_DataClasses.DcApuClass();

		/**
		 * Replaced by the API's data on every accepted real-time refresh and read by the total
		 * draw.
		 */
		DataClasses.RealTimeMeter RealTimeMeter = new DataClasses.RealTimeMeter();
	}
	
	//==============================================================//
	public class CurrentBar extends View {

		/**
		 * Trunk paint, rebuilt on every onDraw.
		 */
		Paint mLinePaint;
		private final int X_Base = Common.ImgPosion.GetX(48);
		private final int Y_Base = Common.ImgPosion.GetY(314);
		Paint[] mBranchPaint;
		/**
		 * Only the length (6) of this table is used; branch positions come from the fixed
		 * translations in onDraw.
		 */
		private final int[] X_branch = { Common.ImgPosion.GetX(136),
				Common.ImgPosion.GetX(335) , Common.ImgPosion.GetX(534),
				Common.ImgPosion.GetX(733) , Common.ImgPosion.GetX(932),
				Common.ImgPosion.GetX(1131) };
		/**
		 * Trunk width and height in design pixels, scaled by WpadScale when drawn.
		 */
		int Size, RectHeight;

		public CurrentBar(Context con) {
			super(con);
			try
			{
				RectHeight = 15;
				Size = 1182;
				// Six branch paints, one per tile; they are filled in onDraw.
				mBranchPaint = new Paint[6];
			}
			catch(Exception e)
			{
				Log.e(TAG, "[Exception] CurrentBar(Context context)");
				e.printStackTrace();
			}
		}

		/**
		 * The trunk is orange with an orange-to-yellow gradient when any tile is on, else grey at
		 * alpha 150. Six branches follow, each orange when its tile is on and grey otherwise.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			try
			{
				mLinePaint = new Paint();
	
				mLinePaint.setAntiAlias(true);
				mLinePaint.setStyle(Paint.Style.FILL);
				mLinePaint.setColor(Color.GRAY);
				// Color.rgb has full alpha, so once a tile is on, the setColor below replaces this
				// alpha and the colour test afterwards matches exactly.
				mLinePaint.setAlpha(150);
	
				for (int a = 0; a < mSubDeviceView.length; a++) 
				{
					if (mSubDeviceView[a].bDeviceOnOff) 
					{
						Log.i(TAG, "part a = " + a + " true -> Current Enable");
						mLinePaint.setColor(Color.rgb(255, 125, 0));
					}
				}
	
				if (mLinePaint.getColor() == Color.rgb(255, 125, 0)) 
				{
					// The gradient spans 0 to Size in unscaled canvas units, from orange to opaque
					// yellow, and clamps beyond that.
					mLinePaint.setShader(new LinearGradient(0, 0, Size, 0,
							Color.rgb(255, 125, 0), 0xffffff00,
							Shader.TileMode.CLAMP));
				}		
	
				// Moves the origin to the trunk's scaled position; the branch translations below
				// build on this one.
				canvas.translate(WpadScale.getWidth(X_Base), WpadScale.getHeight(Y_Base));
				canvas.drawRect(0,0, WpadScale.getWidth(Size),
						WpadScale.getHeight(RectHeight), mLinePaint);
	
				for (int a = 0; a < X_branch.length; a++) 
				{
					boolean b = mSubDeviceView[a].bDeviceOnOff;
	
					mBranchPaint[a] = new Paint();
	
					mBranchPaint[a].setAntiAlias(true);
					mBranchPaint[a].setStyle(Paint.Style.FILL);
					mBranchPaint[a].setColor(Color.YELLOW);
					// The setColor calls that follow replace this alpha, so branches are drawn
					// opaque.
					mBranchPaint[a].setAlpha(150);
	
					if (b) {
						mBranchPaint[a].setColor(Color.rgb(255, 125, 0));
					} 
					else {
						mBranchPaint[a].setColor(Color.GRAY);
					}
	
					// Translations accumulate in raw canvas units: the first branch sits 70 right
					// and 11 down of the trunk origin, and each next one is 160 further right, so
					// branch 2 is at 390.
					if (a == 0) {
						canvas.translate(70, 11);
					} else if (a >= 1) {
						canvas.translate(70 + 90, 0);
					}
					canvas.drawRect(0,0, WpadScale.getWidth(12),
							WpadScale.getHeight(25), mBranchPaint[a]);
				}
			}
			catch(Exception e)
			{
				Log.e(TAG, "[Exception] onDraw(Canvas canvas)");
				e.printStackTrace();
			}
		}
		
		/**
		 * Only requests a repaint; onDraw runs later and reads the tiles' flags as they are at
		 * that time.
		 */
		public void ReDraw()
		{
			try
			{
				this.invalidate();
			}
			catch(Exception e)
			{
				Log.e(TAG, "[Exception] ReDraw()");
				e.printStackTrace();
			}
		}

	}
}
