/*
 * Shows live electricity, water, gas, hot-water and heat meter readings as boxed values on a
 * wallpad sub-screen. The constructor picks a mode. In normal mode it fetches the meter controller
 * from the WallPadAPI, pulls one reading, builds the views and registers for the meter-change
 * broadcast, after which onBrReceive refreshes and redraws. In sample mode it never touches the
 * device, and a Handler cycles hard-coded values every two seconds instead. All drawing goes
 * through Draw_TextValueWrite, which maps a numeric control ID to a text view and formats the
 * value; onClose undoes the broadcast registration or stops the sample loop.
 */
package kr.co.evnoto.wallpadenergyctrl.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.commons.DataClasses;
import com.braletor.wallpadapi.RealTimeMeterAPI;
import com.braletor.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadenergyctrl.MainActivity;
import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadenergyctrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class RealTimeMeterMainScreen extends WpadScreen{
	private final String TAG = "RealTimeMeterMainScreen";

	/**
	 * Gates every DebugLogOutput call and is also handed to TransactionDisplay.
	 */
	private final boolean DEBUG_LOG_ON = true;		//디버그 로그 메세지 ON:true  OFF:false 
	

	/**
	 * Read by the constructor, onClose, Device_ApiLoad and both Sample methods. A value other than
	 * the two modes below is reset to MODE_NOMAL, but only after the device-load step has already
	 * been passed over.
	 */
	private int OPERATION_MODE = -1;				//create시 결정되는 화면 동작모드..
	private final int MODE_NOMAL = 0;				//정상 모드
	private final int MODE_BUSINESS_SAMPLE = 1;	//사업자 쇼케이스를 위한 샘플값 모드

	
	/**
	 * Vertical offset added to the first row of boxes. It is 80 when neither hot water nor calorie
	 * is supported, so the lone row sits lower, and 0 otherwise.
	 */
	private int ImagePosBaseTOP = 0;
		
	private RealTimeMeterAPI realTimeMeterAPI;
	/**
	 * Starts as a fresh default object and is replaced by the controller's data object only when
	 * Device_Update passes all its checks. The Support flags read while building the views come
	 * from whichever object is held at that moment.
	 */
	private DataClasses.RealTimeMeter data = null;
	
	/**
	 * Created only when a controller is loaded and MainActivity.getHideMenuOn() is true; onClose
	 * closes it under the same checks.
	 */
	private TransactionDisplay transactionDisplay = null;
	

	private WpadImageView Background;
	
	private WpadImageView Elec_Box;
	private WpadTextView ElecText;						//전기 
	private WpadImageView Water_Box;
	private WpadTextView WaterText;						//수도 
	private WpadImageView Gas_Box;
	private WpadTextView GasText;						//가스 
	private WpadImageView HotWater_Box;
	private WpadTextView HotWaterText;					//온수 
	private WpadImageView Calorie_Box;
	private WpadTextView CalorieText;					//열량 
	private WpadTextView CalorieUnit1;					//단위1  
	private WpadTextView CalorieUnit2;					//단위2 
	
	
	
	
	public RealTimeMeterMainScreen(Context context, RelativeLayout parant, WallPadAPI wpapi, int operationMode) { 
		super(context, parant);
		
		Log.i(TAG, "[START - Screen] --------------------------------------------");
		
		DebugLogOutput("[Create] - Step1 : Data Create");
		
		OPERATION_MODE = operationMode;
		
		//변수 초기화..
		data = new DataClasses.RealTimeMeter();
		
		DebugLogOutput("[Create] - Step2 : Device API Load & Update");

		if(OPERATION_MODE == MODE_NOMAL){
			DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
			// Device_ApiLoad returns 0 on success and a negative code otherwise. A first reading
			// is pulled before the views are built, so the Support flags and ImagePosBaseTOP
			// reflect the device only when both the load and this refresh succeed.
			if(Device_ApiLoad(wpapi) >= 0)
			{
				//업데이트가 되든 안되든 모든 컨트롤을 Create하고 show한다...
				Device_Update(false);
			}
		}
		else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE){
			DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
		}
		else{
			// The fallback comes after the load branch, so here realTimeMeterAPI stays null and
			// the screen neither reads the device nor registers the broadcast.
			DebugLogOutput("OPERATION_MODE = Other ("+OPERATION_MODE+" ... Change Mode -> MODE_NOMAL");
			OPERATION_MODE = MODE_NOMAL;
		}
		
		DebugLogOutput("[Create] - Step3 : Image & Text Create");
		
		
		Background = new WpadImageView(context, 0 ,824,539, R.drawable.sub_bgr,0, 10100); //이미지 타입 배경 
		ViewRegistration(parant, Background, 0,0);
		
		if(data.HotWater.Support == false && data.Calorie.Support == false)
			ImagePosBaseTOP	= 80;

		Elec_Box = new WpadImageView(context, 0 ,220,174, R.drawable.box_power,0, 10101); //이미지 타입 배경  
		ViewRegistration(parant, Elec_Box, Common.CtrlMarginLEFT(280),Common.CtrlMarginTOP(155)+ImagePosBaseTOP);
		ElecText = new WpadTextView(context,false, 220, 36, 17, Color.BLACK, 26, true, 10300);
		ViewRegistration(parant, ElecText, Common.CtrlMarginLEFT(280),Common.CtrlMarginTOP(247)+ImagePosBaseTOP);
		
		Water_Box = new WpadImageView(context, 0 ,220,174, R.drawable.box_water,0, 10102); //이미지 타입 배경  
		ViewRegistration(parant, Water_Box, Common.CtrlMarginLEFT(511),Common.CtrlMarginTOP(155)+ImagePosBaseTOP);
		WaterText = new WpadTextView(context,false, 220, 36, 17, Color.BLACK, 26, true, 10301);
		ViewRegistration(parant, WaterText, Common.CtrlMarginLEFT(511),Common.CtrlMarginTOP(247)+ImagePosBaseTOP);
		
		Gas_Box = new WpadImageView(context, 0 ,220,174, R.drawable.box_gas,0, 10103); //이미지 타입 배경  
		ViewRegistration(parant, Gas_Box, Common.CtrlMarginLEFT(742),Common.CtrlMarginTOP(155)+ImagePosBaseTOP);
		GasText = new WpadTextView(context,false, 220, 36, 17, Color.BLACK, 26, true, 10302);
		ViewRegistration(parant, GasText, Common.CtrlMarginLEFT(742),Common.CtrlMarginTOP(247)+ImagePosBaseTOP);
		
		
		// The second row is built only when both hot water and calorie are supported. With just
		// one supported, neither box exists, and Draw_TextValueWrite returns early for their null
		// text views.
		if(data.HotWater.Support && data.Calorie.Support){
			HotWater_Box = new WpadImageView(context, 0 ,220,174, R.drawable.box_h_water,0, 10104); //이미지 타입 배경  
			ViewRegistration(parant, HotWater_Box, Common.CtrlMarginLEFT(280),Common.CtrlMarginTOP(341));
			HotWaterText = new WpadTextView(context,false, 220, 36, 17, Color.BLACK, 26, true, 10303);
			ViewRegistration(parant, HotWaterText, Common.CtrlMarginLEFT(280),Common.CtrlMarginTOP(433));
			
			Calorie_Box = new WpadImageView(context, 0 ,220,174, R.drawable.box_hot,0, 10105); //이미지 타입 배경  
			ViewRegistration(parant, Calorie_Box, Common.CtrlMarginLEFT(511),Common.CtrlMarginTOP(341));
			// Narrower than the other value fields (150 instead of 220) so the two unit labels fit
			// at its right edge: 511 + 150 gives the 661 used below.
			CalorieText = new WpadTextView(context,false, 150, 36, 5, Color.BLACK, 26, true, 10304);
			ViewRegistration(parant, CalorieText, Common.CtrlMarginLEFT(511),Common.CtrlMarginTOP(433));
			CalorieUnit1 = new WpadTextView(context,false, 70, 25, 3, Color.BLACK, 20, true, 10305);
			ViewRegistration(parant, CalorieUnit1, Common.CtrlMarginLEFT(661),Common.CtrlMarginTOP(426));
			// The unit labels start empty and are filled the first time a calorie value is drawn.
			CalorieUnit1.setText(null);
			CalorieUnit2 = new WpadTextView(context,false, 70, 25, 3, Color.BLACK, 20, true, 10306);
			ViewRegistration(parant, CalorieUnit2, Common.CtrlMarginLEFT(661),Common.CtrlMarginTOP(451));
			CalorieUnit2.setText(null);
		}
		
		DebugLogOutput("[Create] - Step4 : Draw_Update");
		
		// Draws whatever data holds now, which is the default object when no reading was loaded.
		Draw_Update();
		
		
		if(OPERATION_MODE == MODE_BUSINESS_SAMPLE){
			Sample_Start();
		}
		else{
			if(realTimeMeterAPI != null)
			{
				// Registration happens only when a controller exists, so sample mode and failed
				// loads never receive BR_REALMETER.
				Device_BrRegistration(true);
								
				//하이타이트용 하단메뉴 처리...
				if(MainActivity.getHideMenuOn())
					transactionDisplay = new TransactionDisplay(DEBUG_LOG_ON, realTimeMeterAPI, this);
			}
		}
		
	} 

	private void DebugLogOutput(String LogStr){
		if(DEBUG_LOG_ON)
			Log.d(TAG, LogStr);	
	}


	@Override
	protected void onClose(){
		super.onClose();
		
		// Removes pending sample messages so the two-second loop stops reposting once the screen
		// closes.
		if(OPERATION_MODE == MODE_BUSINESS_SAMPLE){
			Sample_End();
		}
		
		if(realTimeMeterAPI != null)
		{
			Device_BrRegistration(false);			

			//하이타이트용 하단메뉴 처리... CLOSE
			if(MainActivity.getHideMenuOn() && transactionDisplay != null)
				transactionDisplay.Close();
		}
		
		Log.i(TAG, "[END   - Screen] ********************************************");
		
	}
	
	@Override
	protected void onBrReceive(Intent intent){
		super.onBrReceive(intent);
		String rActn = intent.getAction();
		
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = "+rActn);
		
        if(rActn.equals("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER")){
			DebugLogOutput("onBrReceive - BR_REALMETER");
			
			// If Device_Update rejects the new reading, data is left unchanged and Draw_Update
			// redraws the previous values.
			Device_Update(false);
			Draw_Update();
        }
	}

	@Override
	protected void  onTouchEvent(View view, MotionEvent event){
	    super.onTouchEvent(view, event);
	}
	
		
	
	/**
	 * Writes the first row every time and the second row only when both extra meters are
	 * supported, matching the views created in the constructor.
	 */
	protected void Draw_Update(){
		
		Draw_TextValueWrite(10300, data.Elec.Now);
		Draw_TextValueWrite(10301, data.Water.Now);
		Draw_TextValueWrite(10302, data.Gas.Now);
		if(data.HotWater.Support && data.Calorie.Support){
			Draw_TextValueWrite(10303, data.HotWater.Now);
			Draw_TextValueWrite(10304, data.Calorie.Now);
		}
	}
	
	
	//CtlID: 10300 전기, 10301 수도, 10302 가스, 10303 온수, 10304 열량
	private void Draw_TextValueWrite(int CtlID, double value){
		String str = new String();
		// Each case null-checks its own text view first, because the second-row views exist only
		// in some layouts. Electricity is shown in whole W; the other meters get up to three
		// decimals.
		switch(CtlID){
			case 10300:
				if(ElecText == null)
					return;
				str = Convter1_DoubleTOStr(value) + " W";
				ElecText.setText(str);
				
				DebugLogOutput("[Draw_TextValueWrite] - ELEC  str = (" + str + ")  value = " + value);
				break;
			case 10301:
				if(WaterText == null)
					return;
				str = Convter2_DoubleTOStr(value) + " ㎥/h";
				WaterText.setText(str);
				
				DebugLogOutput("[Draw_TextValueWrite] - Water  str = (" + str + ")  value = " + value);
				break;
			case 10302:
				if(GasText == null)
					return;
				str = Convter2_DoubleTOStr(value) + " ㎥/h";
				GasText.setText(str);
				
				DebugLogOutput("[Draw_TextValueWrite] - Gas  str = (" + str + ")  value = " + value);
				break;
			case 10303:
				if(HotWaterText == null)
					return;
				str = Convter2_DoubleTOStr(value) + " ㎥/h";
				HotWaterText.setText(str);
				
				DebugLogOutput("[Draw_TextValueWrite] - HotWater  str = (" + str + ")  value = " + value);
				break;
			case 10304:
				if(CalorieText == null)
					return;

				// The calorie value carries no unit in its text; the two labels beside it hold MWh
				// and ㎥/h.
				str = Convter2_DoubleTOStr(value);
				if(str == null)
					return;

				
				//글자 수에 따라 값과 단위의 위치를 옮긴다
				int textMoveUnit = 0;
				int textLength = str.length();
				
				// Value and units shift left by an amount chosen from the text length. For 496.21
				// the text has 6 characters, so the shift is 10, the value moves to x 499 and the
				// units to 649. A length above 6 leaves the shift at 0.
				switch(textLength){
					case 1: 
						textMoveUnit = 51;
						break;
					case 2: 
						textMoveUnit = 41;
						break;
					case 3: 
						textMoveUnit = 36;
						break;
					case 4: 
						textMoveUnit = 26;
						break;
					case 5: 
						textMoveUnit = 21;
						break;
					case 6: 
						textMoveUnit = 10;
						break;
				}
				CalorieText.setText(str+" ");
				ViewMove(CalorieText,Common.CtrlMarginLEFT(509-textMoveUnit-0),Common.CtrlMarginTOP(433));
				CalorieUnit1.setText("MWh");
				CalorieUnit2.setText("㎥/h");
				ViewMove(CalorieUnit1,Common.CtrlMarginLEFT(659-textMoveUnit),Common.CtrlMarginTOP(426));
				ViewMove(CalorieUnit2,Common.CtrlMarginLEFT(659-textMoveUnit),Common.CtrlMarginTOP(451));
				DebugLogOutput("[Draw_TextValueWrite] - Calorie  str = (" + str + " " + ")  value = " + value);
				
				
				break;
				default:
					Log.e(TAG, "[Draw_TextValueWrite] - TextId  Out of range !!! ("+CtlID+")");	
					break;
		}
		
	}
	
	private String Convter1_DoubleTOStr(double sdata){
		// Zero and negative readings show as 0. Other readings are rounded to whole units, so
		// 2405.867 becomes 2406 and 90.98 becomes 91.
		if(sdata <= 0)
			return "0";

		String str = new String();
		try{
			str = String.format("%.0f",sdata);
			return str;
		} catch(Exception e) {
			Log.e(TAG, "[Convter1_DoubleTOStr] - [Exception Error] ");
			Log.e(TAG, "[Convter1_DoubleTOStr] - " + e.toString());
			e.printStackTrace();
			return "0";
		}
	}
	
	/**
	 * Formats with three decimals and trims trailing zeros: 15.10 becomes 15.100 and then 15.1.
	 * Readings at or below zero, and any exception, give 0.
	 */
	private String Convter2_DoubleTOStr(double sdata){
		if(sdata <= 0)
			return "0";
		
		String str = new String();
		try{
			// String.format uses the default locale, so the separator may be a point or a comma;
			// the separator check below tests for any non-digit, so it handles either.
			str = String.format("%.3f",sdata);
			
			//뒤 0의처리...
			byte[] bt = str.getBytes();
			// Strips trailing '0' characters from the "%.3f" text and stops at the first other
			// character, so "4.330" becomes "4.33"; a separator left last is then dropped, so
			// "20.000" becomes "20".
			// Indexing the byte array by char position works because the formatted text is digits,
			// sign and separator only.
			for (int idx=str.length()-1 ; idx >=0  ;idx--){
				if(bt[idx] == (byte)0x30){
					str = str.substring(0, idx);
				}
				else
					break;
			}
			if(str.length() > 0 && !Character.isDigit(str.charAt(str.length()-1)))
				str = str.substring(0, str.length()-1);
			
			
			return str;
		} catch(Exception e) {
			Log.e(TAG, "[Convter2_DoubleTOStr] - [Exception Error] ");
			Log.e(TAG, "[Convter2_DoubleTOStr] - " + e.toString());
			e.printStackTrace();
			return "0";
		}
	}
	

	
	
	//장치 API 로드
	private int Device_ApiLoad(WallPadAPI wpapi){
		// Returns 0 on success, -1 outside normal mode, -2 for a null WallPadAPI, -100 when
		// fetching the controller throws, and -4 when it returns null. Only the success path
		// leaves realTimeMeterAPI non-null.
		int ret = 0;
		
		if(OPERATION_MODE != MODE_NOMAL)	//정상모드가 아니면 리턴!!
			return -1;
		
		DebugLogOutput("[Device_ApiLoad] - Start");
		
		if(wpapi == null){
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}
			
		
		DebugLogOutput("[Device_ApiLoad] - Step1 : RemoteMeter API Load...");
		//실시간(검침) API
		try{
			realTimeMeterAPI = wpapi.Get_RealTimeMeterController();
		}
		catch(Exception e){
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_RealTimeMeterController");
			Log.e(TAG, "[Device_ApiLoad] - " + e.toString());
			e.printStackTrace();
			return -100;
		}
		if(realTimeMeterAPI == null){	
			Log.e(TAG, "[Device_ApiLoad] - realTimeMeterAPI is null");
			return -4;
		}
				
		
		
		DebugLogOutput("[Device_ApiLoad] - OK");
		
		return ret;
	}
	
	
	
	//장치 브로드 캐스트 수신 등록 & 해제
	private int Device_BrRegistration(boolean OnOff){
		// Returns 0 on success, -1 with no controller, and -101 or -102 when the controller call
		// throws. The device-side call runs first and the screen's action filter changes only
		// after it succeeds, so a failed unregister leaves the filter in place.
		int ret = 0;
		
		
		DebugLogOutput("[Device_BrRegistration] - Start (OnOff:"+OnOff+")");
		
		
		if(realTimeMeterAPI == null){
			Log.e(TAG, "[Device_BrRegistration] - realTimeMeterAPI unload !!!"); 
			return -1;
		}
		
		
		if(OnOff){	//등록
			try{
				realTimeMeterAPI.regChangedBR("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
			}
			catch(Exception e){
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] realTimeMeterAPI.regChangedBR");
				Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
				e.printStackTrace();
				return -101;
			}
			
			//각 화면별로 등록한다.
       		super.addBrActionFilter("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
		}
		else{		//해제
			try{
				realTimeMeterAPI.unregChangedBR("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
			}
			catch(Exception e){
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] realTimeMeterAPI.unregChangedBR");
				Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
				e.printStackTrace();
				return -102;
			}
			
			//각 화면별로 등록한다.
       		super.removeBrActionFilter("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");	
		}

		
		return ret;
	}

	
	
	
	//실시간 검침 정보 리프레쉬
	private int Device_Update(boolean fastRefresh){
		// Returns the non-negative Refresh result on success. The negative codes are -1 for no
		// controller, -2 for a failed refresh, -100 for an exception, -9 for missing data, and -10
		// to -14 for out-of-range readings.
		int ret = 0;
		
		
		DebugLogOutput("[Device_Update] - Start   (real : "+fastRefresh+")");
		
		
		if(realTimeMeterAPI == null){
			Log.e(TAG, "[Device_Update] - realTimeMeterAPI unload !!!"); 
			return -1;
		}
	
		
		try{
			// fastRefresh is passed straight to the controller; every call in this screen passes
			// false.
			ret = realTimeMeterAPI.Refresh(fastRefresh);
			if(ret < 0){
				Log.e(TAG, "[Device_Update] - realTimeMeterAPI.Refresh - ret ("+ret+")" + realTimeMeterAPI.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch(Exception e){
			Log.e(TAG, "[Device_Update] - [Exception Error] remoteMeterApi.Refresh("+fastRefresh+")");
			e.printStackTrace();
			return -100;
		}
		
		
		
		if(realTimeMeterAPI.data == null){
			Log.e(TAG, "[Device_Update] - realTimeMeterAPI.data  is null !!!"); 
			return -9;
		}
			
		// Any one reading at or above its limit rejects the whole update, so data keeps its
		// previous values; an electricity reading of 1,000,000 W, for instance, returns -10. On
		// success, data becomes a reference to the controller's own object.
		if(realTimeMeterAPI.data.Elec.Now >= 1000000)  {	//0~999,999 W
			Log.e(TAG, "[Device_Update] - ElecNow data  Out of range !!! ("+realTimeMeterAPI.data.Elec.Now+")"); 
			return -10;
		}
		if(realTimeMeterAPI.data.Water.Now >= 1000){  //0~999 ㎥
			Log.e(TAG, "[Device_Update] - WaterNow data  Out of range !!! ("+realTimeMeterAPI.data.Water.Now+")"); 
			return -11;
		}
		if(realTimeMeterAPI.data.HotWater.Now >= 1000){  //0~999 ㎥
			Log.e(TAG, "[Device_Update] - HotWaterNow data  Out of range !!! ("+realTimeMeterAPI.data.HotWater.Now+")"); 
			return -12;
		}
		if(realTimeMeterAPI.data.Gas.Now >= 1000)		//0~999 ㎥
		{
			Log.e(TAG, "[Device_Update] - GasNow data  Out of range !!! ("+realTimeMeterAPI.data.Gas.Now+")"); 
			return -13;
		}
		if(realTimeMeterAPI.data.Calorie.Now >= 1000)	//0~999
		{
			Log.e(TAG, "[Device_Update] - CaloryNow data  Out of range !!! ("+realTimeMeterAPI.data.Calorie.Now+")"); 
			return -14;
		}
	
		
		
		//그리기용 데이터에 저장
		this.data = realTimeMeterAPI.data;
		

		DebugLogOutput(data.ToDebugString());
		
		DebugLogOutput("[Device_Update] - OK");
		return ret;
	}
	
	

	
	//사업자 쇼케이스용 샘플 데이터 (2초마다 순환 표시)
	private double[] SampleArrayElec;
	/**
	 * Sample series for the showcase mode, filled by Sample_Start; a series left null is simply
	 * skipped by the handler.
	 */
	private double[] SampleArrayWater;
	private double[] SampleArrayGas;

	private double[] SampleArrayHotWater;
	private double[] SampleArrayCalorie;
	/**
	 * Index of the next value to show in the matching sample array. Each index wraps to 0 after
	 * the last entry, so a six-entry series repeats every twelve seconds.
	 */
	private int SampleCountElec;
	private int SampleCountWater;
	private int SampleCountGas;

	private int SampleCountHotWater;
	private int SampleCountCalorie;
		
	/**
	 * Created without a Looper argument, so it is tied to the looper of the thread that builds the
	 * screen. Message 0 draws one value from each non-null series, advances that series' index,
	 * and reposts itself after 2000 ms; the chain continues until Sample_End removes message 0.
	 */
	private Handler mSampleHandler = new Handler() { 
	    @Override 
	    public void handleMessage(Message msg){ 
	        switch(msg.what) { 
	        case 0: 
	        	

				if(SampleArrayElec != null){
					Draw_TextValueWrite(10300, SampleArrayElec[SampleCountElec]);
					SampleCountElec++;
					if(SampleCountElec >= SampleArrayElec.length)
						SampleCountElec = 0;
				}
				if(SampleArrayWater != null){
					Draw_TextValueWrite(10301, SampleArrayWater[SampleCountWater]);
					SampleCountWater++;
					if(SampleCountWater >= SampleArrayWater.length)
						SampleCountWater = 0;
				}
				if(SampleArrayGas != null){
					Draw_TextValueWrite(10302, SampleArrayGas[SampleCountGas]);
					SampleCountGas++;
					if(SampleCountGas >= SampleArrayGas.length)
						SampleCountGas = 0;
				}
				if(SampleArrayHotWater != null){
					Draw_TextValueWrite(10303, SampleArrayHotWater[SampleCountHotWater]);
					SampleCountHotWater++;
					if(SampleCountHotWater >= SampleArrayHotWater.length)
						SampleCountHotWater = 0;
				}
				if(SampleArrayCalorie != null){
					Draw_TextValueWrite(10304, SampleArrayCalorie[SampleCountCalorie]);
					SampleCountCalorie++;
					if(SampleCountCalorie >= SampleArrayCalorie.length)
						SampleCountCalorie = 0;
				}
				mSampleHandler.sendEmptyMessageDelayed(0, 2000);
				
	        break; 
	        } 
	    } 
	}; 
	private void Sample_Start(){
		if(OPERATION_MODE != MODE_BUSINESS_SAMPLE)
			return;

		// Six readings per meter. Hot-water and calorie samples appear only if their views were
		// created, which depends on the Support flags of the default data object, because sample
		// mode never loads a reading.
		SampleArrayElec = new double[]{15320.23,2405.867,2090,1560,101,90.98,};
		SampleArrayWater = new double[]{4.33,4.22,10.39,15.10,143.21,254.23 };
		SampleArrayGas = new double[]{164.20,152.70,147.40,152.40, 20.00, 0.00};
		SampleArrayHotWater = new double[]{20.5,0.0,0.0,40.8,58.4,78.9};
		SampleArrayCalorie = new double[]{496.21,507.4,481.4,495.5,489.7,501.2};
		
		
		SampleCountElec = 0;
		SampleCountWater = 0;
		SampleCountGas = 0;
		SampleCountHotWater = 0;
		SampleCountCalorie = 0;
		
		// Sends the first message at once; every later one is posted by the handler itself.
		if(mSampleHandler != null)
			mSampleHandler.sendEmptyMessage(0);
	}
	
	private void Sample_End(){
		if(OPERATION_MODE != MODE_BUSINESS_SAMPLE)
			return;

		// Removing message 0 breaks the self-reposting chain; onClose calls this method only in
		// sample mode.
		if(mSampleHandler != null)
			mSampleHandler.removeMessages(0);
	}
		
}
