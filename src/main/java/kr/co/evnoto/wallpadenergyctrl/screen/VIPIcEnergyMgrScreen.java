/*
 * Shows energy metering on a wallpad screen. It draws a half-circle gauge whose needle and fill
 * images rotate with the current value, a line graph of up to nine recent days of photovoltaic or
 * fuel-cell production, and mini bars that compare this month's photovoltaic and fuel-cell totals.
 * LoadRemotemeterDataFromServer sends a month (0), day (1) or real-time (2) request, and its
 * callback fills monthTableClass, arrayListDayEnergyData or realTimeEnergyData before calling
 * DrawGraph_andValues, ShowDayGraph or Draw_Update. Draw_Update writes the value text, and ReDraw
 * turns the same value into rotation angles for the DrawScrew and DrawGraph views.
 * NowShowEnergyKind is changed by the selection buttons in onTouchEvent and decides which stored
 * value the drawing methods read. In sample mode the views are fed from built-in arrays on a
 * 5-second handler, and the RealtimeMeterUse branches read 3-hour cumulative readings from a local
 * meter database that SaveRealMeterData appends to.
 */
package kr.co.evnoto.wallpadenergyctrl.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.WallPadDataMgr.wallpaddbmgr;
import com.braletor.commons.DataClasses;
import com.braletor.wallpadapi.RealTimeMeterAPI;
import com.braletor.wallpadapi.WallPadAPI;
import com.braletor.wallpadimap.RetProci;
import com.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadenergyctrl.declare.LayoutDevice_hems;
import kr.co.evnoto.wallpadenergyctrl.imap.iMAPRemotemeter;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * The constructor builds the fixed views, registers the broadcast receiver and starts the first
 * server requests. onClose undoes the receiver, the handlers and the saving thread. Views are
 * placed with ViewRegistration at coordinates looked up in getPos or scaled through
 * Common.ImgPosion.
 */
public class VIPIcEnergyMgrScreen extends WpadScreen 
{
	//---------------------------------- LOG DISPLAY FLAG ----------------------------------
	String TAG = "VIPIcEnergyMgrScreen";
	/**
	 * Gates only DebugLogOutput; the Log.e and Log.i calls throughout the class are written
	 * regardless of this flag.
	 */
	private final boolean DEBUG_LOG_ON = true;//for debug
	private final boolean DEBUG_REALMETER_DATA_LOG_ON = false;
	
	private final int ContentsFontSize = 16;
	private final int TitleFontSize	= 18; 
	
	//================================< 메인(Background) >================================
	WpadImageView	m_LOGO = null;
	WpadImageView	Background;						//배경			: "bg_body"
	WpadImageView	Background_Title;
	WpadImageView	Background_Title_Comment;
	WpadImageView	Btn_DetailView;
	
	//--------------------< 가운데 원형 그래프 >--------------------
	WpadImageView	CircleGraph_backside;
	WpadImageView	CircleGraph;				//원형 그래프 배경		: "bg_graph_gray_3"
	WpadImageView	Energy_half_circle;			//절반나눔상태의 원형	: "man_energy_half_circle_graph_focus_circle"
	WpadTextView	RealTimeData;				//실시간 사용량 Text
	WpadImageView	RealTimeData_bg2;
	WpadImageView	RealTimeData_image;
	WpadTextView	CalorieUnit1;
	WpadTextView	CalorieUnit2;
	
	//--------------------< 가운데 원형 그래프와 에너지 선택 버튼 사이의 그래프 >--------------------
	WpadImageView Background_02;
	/**
	 * Single-element holders. ReDraw dereferences index 0 of both this array and drawScrew, so the
	 * constructor must fill them before any path that reaches ReDraw runs.
	 */
	DrawGraph[] drawgraph = new DrawGraph[1];
	DrawScrew[] drawScrew = new DrawScrew[1];
	
	//--------------------< 에너지 선택 버튼 >--------------------
	WpadImageView Btn_Kepco;
	WpadImageView Btn_Solar;
	WpadImageView Btn_Fuel;
	
	//--------------------< 계량기기 3set일 때 그래프 미니 박스 >--------------------
	WpadImageView Background_03;
	WpadImageView Background_04;
	WpadTextView  Kepco_HomeUse;				//한전		: 소비전력
	WpadTextView  Photovoltaics_HomeUse;		//태양광	: 생산전력
	WpadTextView  Fuel_HomeUse;					//연료전지  : 생산전력
	
	//--------------------< 그래프 하단 박스 >--------------------
	WpadImageView Background_DayEnergy;
	/**
	 * ShowDayGraph writes these labels with index 0 as the oldest shown day and the last filled
	 * index as the newest, matching the order of the dots.
	 */
	WpadTextView[] DayMarking = new WpadTextView[9];						//1~9 일자 표시
	WpadTextView[] DayEnergyMarking = new WpadTextView[9];					//일별사용량
	WpadTextView  UsedData_Unit;											//사용단위
	/**
	 * Four scale labels. ShowDayGraph and ShowUsedDataGraph set them to 0, one third, two thirds
	 * and all of UsedData_MaxData[3].
	 */
	WpadTextView[] UsedData_MaxData_textView = new WpadTextView[4];			//사용량 최대치
	WpadTextView  TotalUsedData_Yesterday_textView;							//어제    : 예를들어 0.5키로
	WpadTextView  TotalUsedData_Today_textView;								//오늘    : 예를들어 0.5키로
	/**
	 * Index 0 holds the yesterday or day-by-day line in colour kind 0, and index 1 holds today's
	 * 3-hour line in colour kind 1.
	 */
	DrawLine[] 	 drawLines = new DrawLine[2];	   
	WpadImageView[] Dot_img_Yesterday = new WpadImageView[9];				//어제 사용량 그래프 Dot
	WpadImageView[] Dot_img_Today = new WpadImageView[9];					//오늘 사용량 그래프 Dot

	//--------------------< 그래프 선 그리기 위해 선언해야하는 변수들>--------------------
	private int[] CircleGraph_bg = new int[]{R.drawable.bg_graph_power, R.drawable.bg_graph_heating,
			R.drawable.bg_graph_hot_water, R.drawable.bg_graph_gas, R.drawable.bg_graph_water,
			R.drawable.bg_graph_carbon};										//에너지 종류별 원형 그래프 배경 리소스
	/**
	 * ShowUsedDataGraph_DayVersion clears this list and the day-data callback refills it. Entries
	 * of the requested month go in first, and entries of an earlier month are inserted at the
	 * front, so the newest day ends up last.
	 */
	ArrayList<DayEnergyDataClass> arrayListDayEnergyData = new ArrayList<DayEnergyDataClass>();	//그래프 그리기에 필요한 Data값들을 일자별로 저장해 놓는  배열 변수
	/**
	 * Row 0 holds the x and row 1 holds the y of each dot, which is the [X][i] and [Y][i] layout
	 * that DrawLine reads as InputLinePoint.
	 */
	private int[][] ArrayDot_Yesterday = new int[2][9];					//어제 사용량 그래프 Dot 좌표위치값을 저장해 놓는 배열 변수	
	private int[][] ArrayDot_Today = new int[2][9];						//오늘 사용량 그래프 Dot 좌표위치값을 저장해 놓는 배열 변수	
	/**
	 * ShowUsedDataGraph stores cumulative meter readings here, one per 3-hour slot. Index i is the
	 * reading at hour i*3 of yesterday, and index 8 is today's 00 reading.
	 */
	private float[] UsedData_Yesterday = new float[9];					//어제 에너지 사용량 데이터값들 저장해 놓는 배열 변수
	private float[] UsedData_Today = new float[9];						//오늘 에너지 사용량 데이터값들 저장해 놓는 배열 변수
	/**
	 * Each slot holds the difference between neighbouring cumulative readings. In ShowDayGraph the
	 * field is replaced by the DayEnergy array, so its length can be less than 9 there.
	 */
	private float[] UsedData_Yesterday_AfterCalc = new float[9];		//구간별 사용량으로 재계산한 값을 저장해 놓는 배열변수
	private float[] UsedData_Today_AfterCalc = new float[9];			//구간별 사용량으로 재계산한 값을 저장해 놓는 배열변수
	private float TotalUsedData_Yesterday;								//어제 사용량의 총 합계
	private float TotalUsedData_Today;									//오늘 사용량의 총 합계 (00시부터 오늘 현재시각까지)
	/**
	 * Index 3 is the graph's full-scale value, floored at 0.3, and index i is that value times
	 * i/3. For example, a maximum of 1.5 gives 0, 0.5, 1.0 and 1.5.
	 */
	private float[] UsedData_MaxData = new float[4];					//그래프를 그리기 위한 최대값(UsedData_MaxData)을 계산하여 저장해 놓는 배열변수
	private int RecentDay = 0;
	/**
	 * Counts the day-data requests made in one collection round. It allows at most one extra
	 * request for the previous month, and it goes back to 0 when the graph is drawn or a request
	 * fails.
	 */
	private int TotalServerInquiryCount = 0;							//서버 조회 횟수
	private boolean isStartSaveData = false;
	/**
	 * Only indices 1 to 12 are created, in the constructor; index 0 stays null.
	 */
	DrawRect[] drawRect = new DrawRect[13];
	
	//--------------------< 기타 >--------------------
	double RealTimeData_Double = 0.0;				//실시간 사용량 물이냐 전기냐에 상관없이 double 형태로 저장해 놓는 변수
	/**
	 * This is the gauge's full-scale value, and ReDraw clamps the live value to it. The selection
	 * buttons set it to 20.0 or 1.2 on the server path and to 3000.0 on the RealtimeMeterUse path.
	 */
	double EnergyMax_Double = 20;					//에너지 사용 Max 기준 값
	private float mScrewDegree = 0;					//초기화. 초기 위치
	private float mGraphDegree = 0;					//초기화. 초기 위치
	int CalendarYear,CalendarMonth,CalendarDay;		//yyyy mm dd
	/**
	 * Holds the selected kind code. The constructor starts it at 30407, and buttons 30211, 30212
	 * and 30213 switch it to 30406, 30407 and 30408. The sample handler and the RealtimeMeterUse
	 * path of Draw_Update match codes 30401 to 30405.
	 */
	int NowShowEnergyKind = 0;
	
	//================================< 멤버 변수 >================================

	private WallPadAPI m_wpapi = null;				//API Load시 리턴값을 서비스 프레임웍으로 부터 얻어온 값을 저장하는 변수
	private RealTimeMeterAPI realTimeMeterAPI;
	private DataClasses.RealTimeMeter data = null;

	private int OPERATION_MODE = -1;				//모드 초기화 값 : -1 (0 : 기기 연결 모드, 1 : 시연용 모드)
	private String m_MainSkin = "SKIN_01";
	
	/**
	 * Draw_Update compares this against data.GetAllSupport() and rebuilds the three buttons only
	 * when the two differ.
	 */
	private boolean TempbSupportKind = true;		//Temporary variable
	/**
	 * DrawGraph_andValues compares this against its count argument and rebuilds the mini box only
	 * when the count changes. It then stores the new count.
	 */
	int TempEnergyCount;							//Temporary variable
	/**
	 * Set by the receiver after the first Device_Update that returns 0. Draw_Update's button
	 * rebuild is skipped until then.
	 */
	private boolean APIInit = false;				//Load API on/off
	private boolean mCostInfo_Enable = false;		//실시간 요금 표시용 (false : 표시 X)
	/**
	 * Both constructor branches set this to 3: the sample branch directly and the normal branch
	 * through GetMeteringCount.
	 */
	int mNumberOfEnergy ;//3set: 한전+ 태양광 + 연료전지
	boolean mEMS_Enable ;
		
	//================================< 시연용 변수(SAMPLE DATA) >================================
	private double SampleArrayElec[];
	private double SampleArrayWater[];
	private double SampleArrayGas[];
	private double SampleArrayHotWater[];
	private double SampleArrayCalorie[];

	/**
	 * Each counter indexes its Sample array and wraps to 0 on its own when it reaches that array's
	 * length.
	 */
	private int SampleCountElec;
	private int SampleCountWater;
	private int SampleCountGas;
	private int SampleCountHotWater;
	private int SampleCountCalorie;
	/**
	 * These are sample cumulative readings for nine 3-hour slots. ShowUsedDataGraph uses an
	 * odd-numbered array for yesterday and the next even-numbered one for today, chosen by kind.
	 */
	private String[] SampleUsedData1 = new String[]{"15.1", "22.1", "33.1", "57","76.2","83.2" ,"95.6","133.3" ,"212.2" };
	private String[] SampleUsedData2 = new String[]{"215.2", "223.2", "241.3", "260.6","290.1","330.3" ,"370.1","400.4" ,"410.2" };
	private String[] SampleUsedData3 = new String[]{"3.1", "5.5", "14.2", "16.7","20.2","21.2" ,"22.6","30.3" ,"36.2" };
	private String[] SampleUsedData4 = new String[]{"36.2", "44.2", "45.3", "48.6","55.1","56.3" ,"58.1","62.4" ,"68.2" };
	private String[] SampleUsedData5 = new String[]{"5.1", "6.1", "8.1", "15.1","18.2","20.2" ,"20.6","25.3" ,"28.2" };
	private String[] SampleUsedData6 = new String[]{"30.2", "30.3", "35.3", "36.6","37.1","38.3" ,"40.1","46.4" ,"54.2" };
	private String[] SampleUsedData7 = new String[]{"1.1", "2.1", "5.1", "6.1","7","8.2" ,"10.6","13.3" ,"13.6" };
	private String[] SampleUsedData8 = new String[]{"14.2", "15.2", "18.3", "20.6","21.1","22.3" ,"22.4","26.4" ,"30.2" };
	private String[] SampleUsedData9 = new String[]{"7.1", "10.1", "20.1", "22","23.2","23.2" ,"25.6","33.3" ,"35.2" };
	private String[] SampleUsedData10 = new String[]{"36.2", "37.2", "40.3", "41.6","44.1","45.3" ,"50.1","55.4" ,"60.2" };
	
	//================================< 쓰레드 변수 >================================
	public Thread mThread_saveRealMeterData = null;
	
	//================================< 레이아웃 설정값 변수 >================================
	private LayoutDevice_hems getPos = new LayoutDevice_hems(); 

	//x,y = 왼쪽 상단 좌표
	int Energy_half_circle_x = Common.ImgPosion.GetX(300);		
	/**
	 * Both values are overwritten in the constructor from getPos before any use there.
	 */
	int Energy_half_circle_y = Common.ImgPosion.GetY(359);	
	
	WpadImageView m_ViewBottomMoveHome;
	WpadImageView m_ViewBottomMoveLeft;
	WpadImageView m_ViewBottomMoveRight;

	/**
	 * Passed as the Index argument of every LoadRemotemeterDataFromServer call in this class.
	 */
	int ShowNowEnergyIndex = 0;
	private Calendar nowCal , HourCal,DateCal,MonthCal,YearCal;
	/**
	 * Stamped when a month response arrives. DrawGraph_andValues reads it only when OPERATION_MODE
	 * is 0, so in sample mode it can stay null.
	 */
	private Calendar EnergyDataGetCal;								//월별 사용량 데이터를 받은 시각
	/**
	 * Filled by the real-time (where 2) callback, with its kepco value always 0. Draw_Update reads
	 * it on the server path.
	 */
	DayEnergyDataClass realTimeEnergyData;

	/**
	 * Chooses between two paths. When false, graphs come from the remote-meter server; when true,
	 * they come from the local 3-hour meter database and the live readings in data. The
	 * constructor sets it to false.
	 */
	private boolean RealtimeMeterUse;
	private int RealtimeMeterCountFromDB;
	private int[] setdata;

	/**
	 * Holds the latest request object. Each LoadRemotemeterDataFromServer call replaces it, while
	 * its callback keeps its own final copy.
	 */
	iMAPRemotemeter imapRemotemeter;
	/**
	 * Cleared when a request is sent and set when either ProcSuccess or ProcError runs.
	 */
	boolean isResponseArrive = false;
	/**
	 * Index 0 holds the kepco_used value, 1 the photovoltaics_used value and 2 the fuelcell_used
	 * value of the current month, each as a string.
	 */
	MonthTableClass[] monthTableClass = new MonthTableClass[3];

	//--------------------< 원격검침 DB 항목 >--------------------
	private static final int DB_ELECTRIC = 6;
	/**
	 * Category codes that ShowUsedDataGraph passes to SearchRealTimeMeterData.
	 */
	private static final int DB_WATER = 7;
	private static final int DB_GAS = 8;
	private static final int DB_HOTWATER = 9;
	private static final int DB_HEATING = 10;
	private static final int DB_KEPCO = 11; //한전
	private static final int DB_SOLAR = 12;	//태양광
	private static final int DB_FUEL = 13;	//연료전지

	//--------------------< Send Action & receive Action >----------------------
	BroadcastReceiver m_MainEventBR = new BroadcastReceiver()
	{
		// Of the three actions registered in RegisterMainEventBr, only the BR_REALMETER action is
		// acted on here; the other two fall through with no effect.
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if(intent.getAction().equals("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER"))
			{
				// The && order matters here: Device_Update runs on every broadcast and refreshes
				// data, and APIInit flips to true only on the first success.
				if((Device_Update(false) == 0) && (APIInit == false))
				{
					DebugLogOutput("APIInit = true;");
					APIInit = true;
				}
				Draw_Update();
			}
		}
	};

	//시연용 데이터 순환 표시 (5초 간격)
	private Handler mSampleHandler = new Handler()
	{
		// Message 0 shows the next sample value for the selected kind, redraws the gauge and
		// reposts itself after 5000 ms. The chain stops only when Sample_End removes the pending
		// message.
		@Override
		public void handleMessage(Message msg)
		{
			// For kinds 30402 to 30405, Draw_TextValueWrite stores the value for the gauge but
			// logs and leaves the text. Kinds outside 30401 to 30405, such as the starting 30407,
			// skip the switch but still redraw and repost.
			if(msg.what == 0)
			{
				switch(NowShowEnergyKind)
				{
				case 30401:
					if(SampleArrayElec != null)
					{
						Draw_TextValueWrite(30401, SampleArrayElec[SampleCountElec]);
						// Increments after showing and wraps at the end. With six values, after
						// index 5 is shown the counter becomes 6 and is reset to 0.
						if(++SampleCountElec >= SampleArrayElec.length)
							SampleCountElec = 0;
					}
					break;
				case 30402:
					if(SampleArrayHotWater != null)
					{
						Draw_TextValueWrite(30402, SampleArrayHotWater[SampleCountHotWater]);
						if(++SampleCountHotWater >= SampleArrayHotWater.length)
							SampleCountHotWater = 0;
					}
					break;
				case 30403:
					if(SampleArrayWater != null)
					{
						Draw_TextValueWrite(30403, SampleArrayWater[SampleCountWater]);
						if(++SampleCountWater >= SampleArrayWater.length)
							SampleCountWater = 0;
					}
					break;
				case 30404:
					if(SampleArrayGas != null)
					{
						Draw_TextValueWrite(30404, SampleArrayGas[SampleCountGas]);
						if(++SampleCountGas >= SampleArrayGas.length)
							SampleCountGas = 0;
					}
					break;
				case 30405:
					if(SampleArrayCalorie != null)
					{
						Draw_TextValueWrite(30405, SampleArrayCalorie[SampleCountCalorie]);
						if(++SampleCountCalorie >= SampleArrayCalorie.length)
							SampleCountCalorie = 0;
					}
					break;
				default:
					break;
				}
				// ReDraw uses RealTimeData_Double, which Draw_TextValueWrite updated, so the gauge
				// moves even where the text was not written.
				ReDraw();
				mSampleHandler.sendEmptyMessageDelayed(0, 5000);
			}
		}
	};

	//계량기 API Load 확인 후 BR 등록 (실패 시 10초 후 재시도)
	protected  Handler mIntDriverCheckHandler = new Handler()
	{
		// Two-stage loader. Message 0 loads the meter API and refreshes it; on success it posts
		// message 1 after 10 ms, and on any failure it retries message 0 after 10 s. Message 1
		// registers the change broadcast, may start the saving thread and draws the 3-hour graph.
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what == 0)
			{
				// Device_ApiLoad returns 0 or a negative error code, so only a loaded controller
				// reaches the refresh.
				if(Device_ApiLoad(m_wpapi) >= 0)
				{
					if(Device_Update(false) == 0)
						mIntDriverCheckHandler.sendEmptyMessageDelayed(1, 10);
					else
						mIntDriverCheckHandler.sendEmptyMessageDelayed(0, 10000);
				}
				else
				{
					DebugLogOutput("mInitDriverCheckHandler --> m_InitRealMeterCtrl == null");
					mIntDriverCheckHandler.sendEmptyMessageDelayed(0, 10000);
				}
			}
			else if(msg.what == 1)
			{
				DebugLogOutput("mIntDriverCheckHandler == succes addBrActionName");
				if(realTimeMeterAPI != null)
				{
					Device_BrRegistration(true);
					// The device-settings database is opened only to read meterInfo and is closed
					// right away. meterInfo[0] equal to 1 is what allows the saving thread.
					WallpadDeviceSet deviceSet = new WallpadDeviceSet(getContext());
					int[] meterInfo = deviceSet.Get_RealTimeMetor_Info();
					deviceSet.closeDB();
					// The null check keeps at most one saving thread alive; onClose interrupts it
					// and clears the field.
					if((mThread_saveRealMeterData == null) && (meterInfo[0] == 1))
					{
						mThread_saveRealMeterData = new SaveRealMeterData();
						mThread_saveRealMeterData.start();
					}
					RemoveUsedData();
					ShowUsedDataGraph();
				}
			}
		}
	};

	//--------------------< public Initialization >----------------------
	public VIPIcEnergyMgrScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int bg)
	{
		// Builds the screen in a fixed order. It stores the API, picks the screen type, registers
		// the receiver, chooses the operation mode, creates the gauge and graph views, then the
		// buttons and day box, and finally starts the data loads.
		super(context, layout);
		Log.d(TAG,  "[START - Screen] --------------------------------------------"+Build.MODEL);

		//---------------------< 변수 저장 & MODEL 구분 >-----------------------
		m_wpapi = wpapi;

		// An exact 1024×600 display is type 1; any other size is type 2. DrawRect reads this in
		// its constructor, so it must be set before the rects are created further down.
		if((WpadScale.getWidthPixels() == 1024) && (WpadScale.getHeightPixels() == 600))
		{
			Common.SCREEN_TYPE = 1;
		}
		else
		{
			Common.SCREEN_TYPE = 2;
		}

		//---------------------< Data Create >-----------------------
		DebugLogOutput("[Create] - Step1 : Data Create");

		// Gives Draw_Update a data object to query before the first successful Device_Update
		// replaces it with the API's own.
		data = new DataClasses.RealTimeMeter();	//data class Load
		TempbSupportKind = false;

		//---------------------< Broadcast Registration >-----------------------
		RegisterMainEventBr();						//BroadCast 등록

		// Matches the Btn_Solar button, which is created below with its selected image, so the
		// first day graph shows the solar values.
		NowShowEnergyKind = 30407;							//Show Solar Energy First
		nowCal = Calendar.getInstance(); 					//현재 시각을 구해오는 Calendar Class

		//---------------------< API Load & Device Update >-----------------------
		DebugLogOutput("[Create] - Step2 : Device API Load & Update");

		HourCal = Calendar.getInstance();
		DateCal = Calendar.getInstance();
		MonthCal = Calendar.getInstance();
		YearCal = Calendar.getInstance();	

		// Because this is false, the driver-check handler below is not started from here, and
		// later branches take the server path.
		RealtimeMeterUse = false;	

		// In sample mode OPERATION_MODE is set to 1, so the OPERATION_MODE == 1 branches show
		// sample data.
		if(Common.GetDeviceSampleMode(context))   	//샘플모드인지 아닌지 판단
		{
			OPERATION_MODE = 1;
			DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
		}
		else 												//실제 운영 모드
		{
			OPERATION_MODE = 0;
			DebugLogOutput("OPERATION_MODE = MODE_NOMAL");

			if(RealtimeMeterUse)
				mIntDriverCheckHandler.sendEmptyMessage(0);		//Device Loader Start
		}
		TempbSupportKind = false;

		//---------------------< Image Create >-----------------------
		DebugLogOutput("[Create] - Step3 : Image & Text Create");

		/* 762*1280 UI Setup */
			/* Background(bg) */
			ViewRegistration(layout,Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 20100),Common.ImgPosion.GetX(0),Common.ImgPosion.GetY(110));
		
			/* Center Circle Graph */
			ViewRegistration(layout,CircleGraph = new WpadImageView(context, 0, 340, 170, R.drawable.bg_graph_gray_3, 0, 30102),Common.ImgPosion.GetX(300),Common.ImgPosion.GetY(190));
			
			/* Center bottom graph */
			drawgraph[0] = new DrawGraph(getContext(), mGraphDegree);
			// DrawGraph and DrawScrew place themselves in onDraw using getPos coordinates, so they
			// are added without ViewRegistration coordinates.
			if(getLayout() !=null)
				getLayout().addView(drawgraph[0]);
				
			/* 3set : Right box (*graph box)  */
			ViewRegistration(layout,Background_02 = new WpadImageView(context, 0, 670, 576, R.drawable.box_1_2, 0, 30100),Common.ImgPosion.GetX(49),Common.ImgPosion.GetY(135));
			// Added after Background_02, so it draws above that box; a later-added child is drawn
			// on top in the layout.
			drawScrew[0] = new DrawScrew(getContext(), mScrewDegree);
			if(getLayout() !=null)
				getLayout().addView(drawScrew[0]);
			
			/* Energy_half_circle(원형) , 실시간 사용량 */
			Energy_half_circle_x = getPos.Get(R.drawable.man_energy_half_circle_graph_focus_circle).x;
			Energy_half_circle_y = getPos.Get(R.drawable.man_energy_half_circle_graph_focus_circle).y;
			
			ViewRegistration(layout,Energy_half_circle = new WpadImageView(context, 0, 74, 52, R.drawable.man_energy_half_circle_graph_focus_circle,0, 30100),Common.ImgPosion.GetX(433),Common.ImgPosion.GetY(322));
			// Size and position of the live value text come from the getPos entry for view id
			// 30301.
			ViewRegistration(layout,RealTimeData = new WpadTextView(context, false, getPos.Get(30301).width,getPos.Get(30301).height, 17, Color.WHITE, 18,false, 30301),getPos.Get(30301).x, getPos.Get(30301).y);
		
		DebugLogOutput("[Create] - Step4 : Draw_Update");
				
		//---------------------< Number Move >-----------------------
		if (OPERATION_MODE == 1)			//Sample
		{
			// Starts the 5-second sample cycle and draws the 3-hour graph from the SampleUsedData
			// arrays before the buttons exist.
			Sample_Start();
			mEMS_Enable = true;
			mNumberOfEnergy = 3;
		}
		else												//Nomal API Load
		{
			// Sets mNumberOfEnergy to 3 and mEMS_Enable to true, which the button branch below
			// depends on.
			GetMeteringCount();
		}
		// Starting equal to the current count means the first DrawGraph_andValues call skips its
		// mini-box rebuild.
		TempEnergyCount = mNumberOfEnergy;					//Temporary variable
		DebugLogOutput("[Create] - Step5 : mNumberOfEnergy : "+mNumberOfEnergy);
		
		//---------------------< 3set : Select Button & Bar >-----------------------
		if(mNumberOfEnergy == 3)
		{
					// The Kepco button is created with its selected image but hidden, so only the
					// solar and fuel-cell buttons are visible. Solar starts selected with no
					// pressed image, matching kind 30407.
					Btn_Kepco = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_kepco_selected, 0, 30211); 
					ViewRegistration(getLayout(),Btn_Kepco,getPos.Get(R.drawable.btn_3_kepco_pressed).x,getPos.Get(R.drawable.btn_3_kepco_pressed).y);
					Btn_Kepco.setVisibility(View.GONE);
					Btn_Solar = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_solar_e_selected, 0, 30212				); 
					ViewRegistration(getLayout(),Btn_Solar,getPos.Get(R.drawable.btn_3_solar_e_normal).x,getPos.Get(R.drawable.btn_3_solar_e_normal).y);
					// A normal and pressed image pair marks the button that is not selected.
					Btn_Fuel = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_fuel_cell_normal, R.drawable.btn_3_fuel_cell_pressed, 30213); 
					ViewRegistration(getLayout(),Btn_Fuel,getPos.Get(R.drawable.btn_3_fuel_cell_normal).x,getPos.Get(R.drawable.btn_3_fuel_cell_normal).y);
					
					/* 3set : Right small box  */
					ViewRegistration(layout,Background_04 = new WpadImageView(context, 0, 499, 576, R.drawable.vip_box_3_2,0, 30100),Common.ImgPosion.GetX(731),Common.ImgPosion.GetY(135));
			
					/* 3set  : HomeUse */
					//첫번째 Home Use Energy DATA
					ViewRegistration(layout,Kepco_HomeUse = new WpadTextView(context, false, 50,20, 3,Color.parseColor("#ffffff"), 16,false, 30704),Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(343));
					// Only the photovoltaic and fuel-cell amounts are shown in the box; both share
					// x 1166 at different y values.
					Kepco_HomeUse.setVisibility(View.GONE);
					
					//두번째 Home Use Energy DATA
					ViewRegistration(layout,Photovoltaics_HomeUse = new WpadTextView(context, false, 50,20, 3,Color.parseColor("#ffffff"), 16,false, 30705),Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(343));
					
					//세번째 Home Use Energy DATA
					ViewRegistration(layout,Fuel_HomeUse = new WpadTextView(context, false, 50,20, 3,Color.parseColor("#ffffff"), 16,false, 30706),Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(515));

		}
				
		// On the server path, the day box, its day labels, scale labels and unit text are created
		// here. ShowDayGraph later fills them.
		if(RealtimeMeterUse == false)
		{				
				Background_DayEnergy = new WpadImageView(getContext(), 0, 670, 282, R.drawable.box_2_2, 0, 30100); 
				ViewRegistration(getLayout(),Background_DayEnergy,Common.ImgPosion.GetX(49),Common.ImgPosion.GetY(429));
				
				//Day Text
				for(int i = 0; i <9; i++){
					// Labels fall into three layout groups: indices 0 and 1 use entry 30801, index
					// 2 uses 30802, and the rest use 30803. This is the same split that the dot x
					// positions use with 30900, 30901 and 30902.
					DayMarking[i] =  new WpadTextView(context, false, getPos.Get(30801, i).width,30, 17, Color.parseColor("#969696"), 16, false,30301);
					if(i<2)
						ViewRegistration(layout,DayMarking[i],getPos.Get(30801, i).x,getPos.Get(30801, i).y);
					else if( i == 2)
						ViewRegistration(layout,DayMarking[i],getPos.Get(30802, i).x,getPos.Get(30802, i).y);
					else 
						ViewRegistration(layout,DayMarking[i],getPos.Get(30803, i).x,getPos.Get(30803, i).y);
				}
				
				// Index 0 is placed from entry 30804 and the other three from 30805.
				for (int i = 0; i < 4; i++) {
					UsedData_MaxData_textView[i] = new WpadTextView(getContext(), false, getPos.Get(30804, i).width, getPos.Get(30804, i).height, 5, Color.parseColor("#969696"), 16, false, 30301);
					if(i==0)
						ViewRegistration(getLayout(), UsedData_MaxData_textView[i],getPos.Get(30804, i).x,getPos.Get(30804, i).y);
					else
						ViewRegistration(getLayout(), UsedData_MaxData_textView[i],getPos.Get(30805, i).x,getPos.Get(30805, i).y);
					// These are placeholders until the first graph sets real values; i*4 gives 0,
					// 4, 8 and 12.
					UsedData_MaxData_textView[i].setText(String.valueOf(i*4));
				}
				
				//KW & MJ  
				UsedData_Unit =  new WpadTextView(getContext(), false, getPos.Get(30806).width, getPos.Get(30806).height, 5, Color.parseColor("#969696"), 16, false, 30301);
				ViewRegistration(getLayout(),UsedData_Unit,getPos.Get(30806).x,getPos.Get(30806).y);
		}
		else if (RealtimeMeterCountFromDB == 3)
		{
		
			// On the RealtimeMeterUse path with three meters, Kepco gets id 30206. That is outside
			// the 30211 to 30213 range handled in onTouchEvent.
			Btn_Kepco = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_kepco_selected, 0, 30206); 
			ViewRegistration(getLayout(),Btn_Kepco,getPos.Get(R.drawable.btn_3_kepco_pressed).x,getPos.Get(R.drawable.btn_3_kepco_pressed).y);
			Btn_Kepco.setVisibility(View.GONE);
			Btn_Solar = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_solar_e_normal, R.drawable.btn_3_solar_e_pressed, 30212); 
			ViewRegistration(getLayout(),Btn_Solar,getPos.Get(R.drawable.btn_3_solar_e_normal).x,getPos.Get(R.drawable.btn_3_solar_e_normal).y);
			Btn_Fuel = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_fuel_cell_normal, R.drawable.btn_3_fuel_cell_pressed, 30213); 
			ViewRegistration(getLayout(),Btn_Fuel,getPos.Get(R.drawable.btn_3_fuel_cell_normal).x,getPos.Get(R.drawable.btn_3_fuel_cell_normal).y);
}
			//Rect
			for(int i=1 ; i <=12  ;i=i+1 )
			{
			// Each rect starts with Size 0, so it draws with no width until DrawGraph_andValues
			// passes a width through ReDraw.
			drawRect[i] = new DrawRect(context, i, 0, mNumberOfEnergy);
			layout.addView(drawRect[i]);
			}
			
		//MiniGraph
		String s= "0";
		if(RealtimeMeterUse == false)
			s = "0"+" kWh";
		else
			s = "0"+" W";

		// The unit follows the path: kWh for server totals and W for live meter readings.
		RealTimeData.setText(s);
		
		// Month Graph Data Update
		if (OPERATION_MODE == 1)
			SampleDatainsert_MonthTableData();
		else 
		{		
			 // Starts the month request at once. The timed posts below then clear and request the
			 // day data at 300 ms, request real-time production at 700 ms, and call ShowDayGraph
			 // at 800 ms. That last call returns early if no day response has arrived yet, and the
			 // day callback draws the graph itself once it has nine days.
			 ShowMonthGraph(); //Graph- Month
			if(RealtimeMeterUse == true)
			{ 
				RemoveUsedData();
				ShowUsedDataGraph();
			}
			else //MiniGraph & Graph-Day 
			{
			   //2. Graph-Day
				new Handler().postDelayed(new Runnable() {
		        	@Override
		        	public void run() {
		        		// Resets the collection round and sends the current month's day request.
		        		ShowUsedDataGraph_DayVersion();
		        	}
		        }, 300);
		       
				//1. MiniGraph : realTimePower Text
				//호출시간조절
				 new Handler().postDelayed(new Runnable() {
			        	@Override
			        	public void run() {
			        		// Sends the real-time production request; its callback stores
			        		// realTimeEnergyData and calls Draw_Update.
			        		ShowRealTimeDataGraph_DayVersion(); 
			        	}
			        }, 700);
				 
				 new Handler().postDelayed(new Runnable() {
			        	@Override
			        	public void run() {
			        		// Draws from whatever day entries have arrived by now and returns at
			        		// once if the list is still empty.
			        		ShowDayGraph(); 
			        	}
			        }, 800);	
				 
			}
			
		}
		
		
		Log.d(TAG,  "[End - Screen] -------------------------------------------- ");	
	}

	/**
	 * All debug output goes through here under the TAG of this screen.
	 */
	private void DebugLogOutput(String str)
	{
		if(DEBUG_LOG_ON == true)		//for debug
		{
			Log.d(TAG, str);
		}
	}

	/**
	 * In sample mode it seeds one day entry if the list is empty and draws the day graph.
	 * Otherwise it sends a where 2 request with the current year and zero-based month, and the
	 * request method adds 1 to that month.
	 */
	private void ShowRealTimeDataGraph_DayVersion() {
		nowCal = Calendar.getInstance();
		CalendarYear = nowCal.get(Calendar.YEAR);
		CalendarMonth = nowCal.get(Calendar.MONTH);
		int Calendarm = CalendarMonth;
		
			
			if(OPERATION_MODE == 1) {//sample
				if(arrayListDayEnergyData.size()==0)	//sample
				{
					// A single sample entry gives ShowDayGraph one point to draw.
					arrayListDayEnergyData.add(new DayEnergyDataClass(2015, 3, 2, 3, 22, 34));
				}
				ShowDayGraph();
			} else {
					LoadRemotemeterDataFromServer(2, CalendarYear, Calendarm, ShowNowEnergyIndex);
			}
			
	}

	/**
	 * Before the normal-mode request, it resets RecentDay, isStartSaveData, the inquiry count and
	 * the list. This way the callback appends the current month first and counts previous-month
	 * requests from zero.
	 */
	private void ShowUsedDataGraph_DayVersion() {
		nowCal = Calendar.getInstance();
		CalendarYear = nowCal.get(Calendar.YEAR);
		CalendarMonth = nowCal.get(Calendar.MONTH);
		
			if(OPERATION_MODE == 1) {//sample
				
				if(arrayListDayEnergyData.size()==0)	//sample
				{
					arrayListDayEnergyData.add(new DayEnergyDataClass(2015, 3, 2, 3, 22, 34));
				}
				ShowDayGraph();
					} 
			else {//원격검침 API - Day Graph 
				//=== Array 값 초기화
				RecentDay = 0;
				isStartSaveData = false;
				TotalServerInquiryCount = 0;
				arrayListDayEnergyData.clear();
					LoadRemotemeterDataFromServer(1, CalendarYear, CalendarMonth, ShowNowEnergyIndex);
			
			}
	}

	/**
	 * Sends the where 0 month request for the current year and month. Its callback fills
	 * monthTableClass and calls DrawGraph_andValues.
	 */
	private void ShowMonthGraph() {
		nowCal = Calendar.getInstance();
		CalendarYear = nowCal.get(Calendar.YEAR);
		CalendarMonth = nowCal.get(Calendar.MONTH);
		LoadRemotemeterDataFromServer(0, CalendarYear, CalendarMonth, ShowNowEnergyIndex);	
	}
	
	//====================================================================
	//	Name	 : RemoveUsedData()
	//	Function : 원격검침 그래프 지울때 	
	//  Return	 : None
	//====================================================================
	private void RemoveUsedData(){
		// Removes the scale labels, unit text, both 3-hour lines, their dots and the two total
		// texts. ShowUsedDataGraph creates all of them anew each time, so this must run before
		// each redraw on that path.
		DebugLogOutput("[RemoveUsedData] is called");
		int i;
		long MonthUsedData_DateFormat_Long = System.currentTimeMillis();
		Date CTimeFormat = new Date(MonthUsedData_DateFormat_Long);
        SimpleDateFormat CheckHourFormat = new SimpleDateFormat("HH");
        int NowDataRxHour;
        
        String CheckHour = CheckHourFormat.format(CTimeFormat);
        NowDataRxHour =  (Integer.parseInt(CheckHour)) / 3 ;
        
		//=== 최대값 표시하는 텍스트 삭제
			for(i=0; i<4; ++i)
			{
				if(getLayout() !=null)
				getLayout().removeView(UsedData_MaxData_textView[i]);
			}
			
			if(getLayout() !=null)
				getLayout().removeView(UsedData_Unit);
		
		//=== 어제 사용량 표시
			if(getLayout() !=null)
				getLayout().removeView(drawLines[0] );
			
			for(i=0; i<9; ++i)
			{
				//=== 어제 사용량 표시 지울때
				if(getLayout() !=null)
					getLayout().removeView(Dot_img_Yesterday[i]);
			}
			
		//=== 오늘 사용량 표시 
			if(getLayout() !=null)
				getLayout().removeView(drawLines[1] );
			//=== 오늘 사용량 표시 지울때
			for(i=0; i<9; ++i)
			{
				if(Dot_img_Today[i]!=null)
				{
					if(getLayout() !=null)
					getLayout().removeView(Dot_img_Today[i]);
				}		
			}

		//===총 합계 표시
				
				if(getLayout() !=null)
					getLayout().removeView(TotalUsedData_Today_textView);
				if(getLayout() !=null)
					getLayout().removeView(TotalUsedData_Yesterday_textView);
			
		}
			

//====================================================================
//	Name	 : ReverseArray Function Series
//	Function : Series of functions : Reverse Arrays
//  Return	 : Reversed_Array
//====================================================================

	public static float[] reverseArrayfloat(float[] array) {
		// Reverses in place by swapping element i with element length-1-i for the first half, then
		// returns the same array. For {1,2,3} it swaps 1 and 3 and leaves the middle, giving
		// {3,2,1}; lengths 0 and 1 come back unchanged.
		for(int i=0; i< array.length/2; i=i+1)
	    {
	      float temp = array[i];		
	      array[i] = array[array.length - 1-i];
	      array[array.length - 1-i] = temp;
	      
	    }	
	  return array;
	}
	
	public static int[] reverseArrayint(int[] array) {
		
	  
		// Does the same in-place swap as reverseArrayfloat for int arrays; for {4,5,6,7} it makes
		// two swaps and returns {7,6,5,4}.
		for(int i=0; i< array.length/2; i=i+1)
	    {
	      int temp = array[i];		
	      array[i] = array[array.length - 1-i];
	      array[array.length - 1-i] = temp;	
	    }
	  return array;
	}

//====================================================================
//	Name	 : ShowDayGraph()
//	Function : 일별 한전or태양광or연료전지 정보를 최근 9일까지 그래프로 표시
//  Return	 : 
//====================================================================
	private void ShowDayGraph() {
		// Draws the server-path day graph from the last (at most nine) entries of
		// arrayListDayEnergyData for the selected kind. It sets the scale labels, day labels,
		// line, dots and value labels, then refreshes the gauge through Draw_Update.
		DebugLogOutput("ShowDayGraph");
		int max;
		int i,j,t;
		int NumberOfArray = 0;

		// An empty list means no day response has arrived, so nothing is removed or drawn.
		if(arrayListDayEnergyData.size() < 1)
		{
			DebugLogOutput("arrayListDayEnergyData.size() != 9. Return!!!");
			DebugLogOutput("arrayListDayEnergyData.size(): " + arrayListDayEnergyData.size());
			return;
		}

		// 그래프 지우고시작
		if((drawLines[0]  != null)&& (getLayout() !=null))
			getLayout().removeView(drawLines[0] );
		
		// Old dots and value labels are removed before new ones are created, so repeated calls do
		// not stack views.
		for(i=0; i<9; ++i)
		{
			if((Dot_img_Yesterday[i]  != null)&& (getLayout() !=null))
				getLayout().removeView(Dot_img_Yesterday[i]);

			if((DayEnergyMarking[i]  != null)&& (getLayout() !=null))
				getLayout().removeView(DayEnergyMarking[i]);
		}

		// At most nine days are shown. With 12 entries, 9 are used, namely list indices 3 to 11.
		max = ( arrayListDayEnergyData.size() > 9) ? 9 : arrayListDayEnergyData.size() ;
		NumberOfArray = max;

		int[] DayData;
		float[] DayEnergy;
		int countDayEnergyData ;

		countDayEnergyData = NumberOfArray;
		DayEnergy = new float[NumberOfArray];
		DayData = new int[NumberOfArray];

		//선택된 Value에 따라 가져오는 값이 다르므로 선택에 따라 값 가져오기
		//Array - DayEnergy
		switch(NowShowEnergyKind)
		{
		case 30406:
			{
				j=1;
				// Filling from the end puts the newest entry in the last slot. With 12 entries and
				// 9 slots, DayEnergy[8] is list[11] and DayEnergy[0] is list[3]. For kinds other
				// than 30406 to 30408, DayEnergy stays all zeros.
				for(i=countDayEnergyData-1 ; i >= 0  ;i=i-1 )
				{
					DayEnergy[i] = arrayListDayEnergyData.get(arrayListDayEnergyData.size() - j).getKepco_used();
					j++;
				}
			}
			break;
			
		case 30407:
			{
				j=1;
				for(i=countDayEnergyData-1 ; i >= 0  ;i=i-1 )
				{
					DayEnergy[i] = arrayListDayEnergyData.get(arrayListDayEnergyData.size() - j).getSolar_used();
					j++;
				}
			}
			break;
			
		case 30408:
			{
				j=1;
				for(i=countDayEnergyData-1 ; i >= 0  ;i=i-1 )
				{
					DayEnergy[i] = arrayListDayEnergyData.get(arrayListDayEnergyData.size() - j).getFuel_used();
					j++;
				}
			}
			break;
		
		default:
			break;
		}


		//최대값  구하기
		UsedData_MaxData[3] = CalcMaxValue_float(DayEnergy);
		// The 0.3 floor keeps the divisor used for the dot heights above zero when every value is
		// zero or tiny.
		if(UsedData_MaxData[3] <= 0.3f )
			UsedData_MaxData[3] = (float) 0.3;				
		
			//최대값 계산해 놓기 
			for(i=0 ; i < 4   ;i++ )
			{
				// Evenly spaced labels: a maximum of 0.9 gives 0, 0.3, 0.6 and 0.9, and CutPoint2
				// prints them as "0", "0.3", "0.6" and "0.9".
				UsedData_MaxData[i] = ((UsedData_MaxData[3]/3) * i);
				if(UsedData_MaxData[i] == 0)
					UsedData_MaxData[i] = i*2;
				
				if(NowShowEnergyKind== 30405)	//warmth
				{
					UsedData_MaxData_textView[i].setText( Convter2_DoubleTOStr_CutPoint2(UsedData_MaxData[i]));

				}	
				else{
					UsedData_MaxData_textView[i].setText( Convter2_DoubleTOStr_CutPoint2(UsedData_MaxData[i]));
				}
			}
		
		//kW & MJ Loading...
		if(NowShowEnergyKind == 30401)
		{	
			
			UsedData_Unit.setText("kWh");
		}	
		else
		{
			switch(NowShowEnergyKind)
			{
			case 30406:
				UsedData_Unit.setText("kWh");
			break;
			case 30407:
				UsedData_Unit.setText("kWh");
			break;
			case 30408:

				UsedData_Unit.setText("kWh");
			break;
			default:
				break;
			}
		
		}
		// Reads the same list entries as DayEnergy, in the same order. With 12 entries and 9
		// slots, DayData[0] is the day of list[3].
		for(i=0 ; i < countDayEnergyData ;i=i+1 )
		{
			DayData[i] = arrayListDayEnergyData.get(arrayListDayEnergyData.size() - countDayEnergyData + i).getDay();
		}
			for(i=countDayEnergyData-1 ; i >= 0  ;i=i-1)
			{
				int DayEng = 0;
				DayEng = DayData[i];
				// The label index matches the DayEnergy index, so each day number sits under its
				// own value.
				DayMarking[i].setText(String.valueOf(DayEng) + "일");
			}
		
		//=== 어제 사용량 표시
		UsedData_Yesterday_AfterCalc = DayEnergy;
			
			// Before this loop, UsedData_Yesterday_AfterCalc was pointed at DayEnergy, so it has
			// countDayEnergyData elements.
			for(i=0; i <countDayEnergyData ; ++i)	// 표시할 각각의 데이터들의 좌표 구하기
			{			
				
				// Dot x positions follow the same three groups as the day labels: 30900 for
				// indices 0 and 1, 30901 for index 2, and 30902 for the rest.
				if(i<2){
					ArrayDot_Yesterday[0][i] = getPos.Get(30900, i).x;	
				}
				else if(i==2){
					ArrayDot_Yesterday[0][i] = getPos.Get(30901, i).x;	}
				else{
					ArrayDot_Yesterday[0][i] = getPos.Get(30902, i).x;		
					}
				
				// Because the array length equals countDayEnergyData, t works out to i here.
				t = UsedData_Yesterday_AfterCalc.length - countDayEnergyData+i;
				// y is the baseline minus the span times value/max, plus 6, and is never allowed
				// below the baseline. With a baseline of 400, a span of 100, a value of 0.75 and a
				// max of 1.5, this gives 400 − 50 + 6 = 356. A value of 0 gives 406, which is
				// clamped to 400.
				if(Float.isNaN(getPos.Get(30903, i).y - ((getPos.Get(30904, i).y * UsedData_Yesterday_AfterCalc[t])/ UsedData_MaxData[3])))
				{
					ArrayDot_Yesterday[1][i] = getPos.Get(30903, i).y;
				}
				else
				{
					ArrayDot_Yesterday[1][i] = (int) (getPos.Get(30903, i).y - ((getPos.Get(30904, i).y * UsedData_Yesterday_AfterCalc[t])/ UsedData_MaxData[3]) + 6);		
					
					if(ArrayDot_Yesterday[1][i] > getPos.Get(30903, i).y )
					{
						ArrayDot_Yesterday[1][i] = getPos.Get(30903, i).y;
					}
				}
				
			}
				//Array InputLinePoint[][], int count,int colorKind
				drawLines[0] = new DrawLine(getContext(), ArrayDot_Yesterday, countDayEnergyData-1, 0);
				// The line was built with count − 1 segments, one between each pair of
				// neighbouring dots; 9 dots give 8 segments.
				if(getLayout() !=null)
					getLayout().addView(drawLines[0]);
			
			for(i=0; i <countDayEnergyData ; ++i)	// 각각의 Dot와 사용량 표시
			{
				// One dot image per day is placed at the coordinates computed above.
				Dot_img_Yesterday[i] = new WpadImageView(getContext(), 0,getPos.Get(30900, i).width,getPos.Get(30900, i).height,  R.drawable.man_energy_moment_graph_dot_yesterday, 0, 30100); 
				ViewRegistration(getLayout(),Dot_img_Yesterday[i],ArrayDot_Yesterday[0][i] ,ArrayDot_Yesterday[1][i]);			
				
					DayEnergyMarking[i]= new WpadTextView(getContext(), false, 60, 20, 17, Color.parseColor("#ffffff"), 16, false, 30301);
					// Value labels sit 19 units above the dot. The first is shifted 4 units left
					// and the rest 15 units left (−19+15 and −19+4).
					if(i==0)
						ViewRegistration(getLayout(),DayEnergyMarking[i] ,ArrayDot_Yesterday[0][i] - 19 + 15 ,ArrayDot_Yesterday[1][i] - 19);
					else
						ViewRegistration(getLayout(),DayEnergyMarking[i] ,ArrayDot_Yesterday[0][i] - 19 + 4 ,ArrayDot_Yesterday[1][i] - 19);
					
					t = UsedData_Yesterday_AfterCalc.length - countDayEnergyData+i;
					DayEnergyMarking[i].setText(Convter2_DoubleTOStr_CutPoint2(UsedData_Yesterday_AfterCalc[t]));
					
			}
			
		// Refreshes the buttons, the value text and the gauge for the selected kind after the
		// graph changes.
		this.Draw_Update();

	}
	
//====================================================================
//	Name	 : ShowUsedDataGraph()
//	Function : 원격검침 DB의 어제/오늘 3시간 단위 사용량 그래프 표시
//  Return	 : 
//====================================================================
	private void ShowUsedDataGraph(){
		// Reads cumulative readings for every 3-hour slot of yesterday plus today's 00, and for
		// today's slots up to the current one. It turns them into per-slot usage, totals and a
		// shared scale, then draws the yesterday and today lines with their dots.
		DebugLogOutput("[ShowUsedDataGraph] is called");
		wallpaddbmgr wallpaddbmgr_OBJ = new wallpaddbmgr(getContext());
		long MonthUsedData_DateFormat_Long = System.currentTimeMillis();
		String CheckYear,CheckMonth,CheckDay,CheckHour;	
		Date CTimeFormat = new Date(MonthUsedData_DateFormat_Long);

		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(MonthUsedData_DateFormat_Long));
		// Calendar.add rolls back across month and year boundaries, so on the first day of a month
		// this gives the previous month's last day.
		cal.add(Calendar.DATE , -1);

		Date yesterdayCTimeFormat = new Date(cal.getTimeInMillis());

		SimpleDateFormat CheckYearFormat = new SimpleDateFormat("yyyy");  	
		SimpleDateFormat CheckMonthFormat = new SimpleDateFormat("MM");    	
		SimpleDateFormat CheckDayFormat = new SimpleDateFormat("dd");      	
		SimpleDateFormat CheckHourFormat = new SimpleDateFormat("HH");     	
		SimpleDateFormat CheckMinuteFormat = new SimpleDateFormat("mm"); 

		CheckYear = CheckYearFormat.format(CTimeFormat);
		CheckMonth = CheckMonthFormat.format(CTimeFormat);
		CheckDay = CheckDayFormat.format(CTimeFormat);
		CheckHour = CheckHourFormat.format(CTimeFormat);

		String YesterDayCheckYear = CheckYearFormat.format(yesterdayCTimeFormat);
		String YesterDayCheckMonth = CheckMonthFormat.format(yesterdayCTimeFormat);
		String yesterdayCheckDay = CheckDayFormat.format(yesterdayCTimeFormat);

		// The current 3-hour slot is the hour divided by 3. At 14:xx this is 4, so today's
		// readings are read for hours 00, 03, 06, 09 and 12.
		int NowDataRxHour = (Integer.parseInt(CheckHour)) / 3;

		// 1. 원격검침 DB에 사용량 데이터 값 요청
		int  electCategory = DB_KEPCO;//전기6  물7 가스8  온수9 난방10 한전11,태양광12,연료전지13
		// Kinds not listed, including 30406, keep the DB_KEPCO default.
		switch(NowShowEnergyKind)
		{
		case 30401:
			electCategory = DB_ELECTRIC;
			break;
		case 30402:
			electCategory = DB_HOTWATER;
			break;
		case 30403:
			electCategory = DB_WATER;
			break;
		case 30404:
			electCategory = DB_GAS;
			break;
		case 30405:
			electCategory = DB_HEATING;
			break;
		case 30407:
			electCategory = DB_SOLAR;
			break;
		case 30408:
			electCategory = DB_FUEL;
			break;
		default:
			break;
		}

	try{
		Arrays.fill(UsedData_Yesterday, (float) 0);
		Arrays.fill(UsedData_Today, (float) 0); //배열 초기화

		for(int i=0;i< 9;i++){
			String ElectUsedData_Yesterday= ""; 
			// Indices 0 to 7 are hours 00 to 21 of yesterday. Hours below 12 get a leading zero,
			// so i = 3 asks for "09" and i = 4 asks for "12".
			if(i <= 7){		//전날 0~21
				if(i*3 < 12)		//00~11
					ElectUsedData_Yesterday = wallpaddbmgr_OBJ.SearchRealTimeMeterData(electCategory
							,YesterDayCheckYear, YesterDayCheckMonth, yesterdayCheckDay, "0"+Integer.toString(i*3));

				else
					ElectUsedData_Yesterday = wallpaddbmgr_OBJ.SearchRealTimeMeterData(electCategory
							,YesterDayCheckYear, YesterDayCheckMonth, yesterdayCheckDay, Integer.toString(i*3));


			}
			else {			//오늘 0시 데이터 가져온다.
				// Slot 8 reads today's 00 reading so yesterday's last slot has a following value
				// to subtract from.
				ElectUsedData_Yesterday = wallpaddbmgr_OBJ.SearchRealTimeMeterData(electCategory
						,CheckYear, CheckMonth, CheckDay, "00");
			}
			//sample code
			if(OPERATION_MODE == 1)
			{
				// In sample mode the value just read from the database is replaced by the sample
				// string for the same slot.
				switch(NowShowEnergyKind)	{
				case 30401:
					ElectUsedData_Yesterday = SampleUsedData1[i];
					break;
				case 30402:
					ElectUsedData_Yesterday = SampleUsedData5[i];
					break;
				case 30403:
					ElectUsedData_Yesterday = SampleUsedData7[i];
					break;
				case 30404:
					ElectUsedData_Yesterday = SampleUsedData9[i];
					break;
				case 30405:	//지역난방
					ElectUsedData_Yesterday = SampleUsedData3[i];
					break;
				case 30406:
					ElectUsedData_Yesterday = SampleUsedData1[i];
					break;
				case 30407:
					ElectUsedData_Yesterday = SampleUsedData3[i];
					break;
				case 30408:
					ElectUsedData_Yesterday = SampleUsedData5[i];
					break;
				default:
					break;
				}
			}
			
			// A missing row counts as 0. A non-numeric string throws inside the try, which leaves
			// the remaining slots at the 0 set by Arrays.fill.
			if (ElectUsedData_Yesterday == null) {
				UsedData_Yesterday[i] = 0f;
			} else {
				UsedData_Yesterday[i] = Float.parseFloat(ElectUsedData_Yesterday);
			}
			
			DebugLogOutput(YesterDayCheckYear + "-" + YesterDayCheckMonth + "-" + yesterdayCheckDay + " hour:" + Integer.toString(i*3) + " - Data:" + UsedData_Yesterday[i]);
			

			// Negative readings are treated as 0 so they cannot produce negative differences
			// downstream.
			if (UsedData_Yesterday[i] < 0) {
				UsedData_Yesterday[i] = 0;
			}
		}

		// Reads today's slots 0 to NowDataRxHour only; later slots stay 0 from Arrays.fill.
		for(int i=0;i<NowDataRxHour+1;i++){
			String ElectUsedData_Today_1 =""; 
			if(i*3 < 12) {
				ElectUsedData_Today_1 = wallpaddbmgr_OBJ.SearchRealTimeMeterData(electCategory	//기기 종류
						,
						CheckYear, CheckMonth, CheckDay, "0"
								+ Integer.toString( i * 3));
			}
			else {
				ElectUsedData_Today_1 = wallpaddbmgr_OBJ.SearchRealTimeMeterData(electCategory	//기기 종류
						,
						CheckYear, CheckMonth, CheckDay, Integer.toString( i * 3));
			}
			

			if(OPERATION_MODE == 1){	//sample code
				switch(NowShowEnergyKind)	{
				case 30401:
					ElectUsedData_Today_1 = SampleUsedData2[i];
					break;
				case 30402:
					ElectUsedData_Today_1 = SampleUsedData6[i];
					break;
				case 30403:
					ElectUsedData_Today_1 = SampleUsedData8[i];
					break;
				case 30404:
					ElectUsedData_Today_1 = SampleUsedData10[i];
					break;
				case 30405:	//지역난방
					ElectUsedData_Today_1 = SampleUsedData4[i];
					break;
				case 30406:
					ElectUsedData_Today_1 = SampleUsedData2[i];
					break;
				case 30407:
					ElectUsedData_Today_1 = SampleUsedData4[i];
					break;
				case 30408:
					ElectUsedData_Today_1 = SampleUsedData6[i];
					break;
				default:
					break;
				}
			}

			if (ElectUsedData_Today_1 == null) {
				UsedData_Today[i] = (float) 0.0;
			} else {
				UsedData_Today[i] = Float.parseFloat(ElectUsedData_Today_1);

			}

			DebugLogOutput(
					CheckYear + "-" + CheckMonth + "-" + CheckDay + " hour:" + Integer.toString(i*3) + " - Data:" + UsedData_Today[i]);

			if (UsedData_Today[i] < 0) {
				UsedData_Today[i] = 0;
			}
		}		
	}
	catch(RuntimeException e) {
		wallpaddbmgr_OBJ.closeDB();
		Log.e(TAG, "exception : " + e);
	}
	catch(Exception e){
		wallpaddbmgr_OBJ.closeDB();
		LogUtil.errorLogInfo("", TAG, e);				
	}
		wallpaddbmgr_OBJ.closeDB();
		
		// Cleared first because each pass below writes only some slots; slot 0 of each array is
		// never computed and stays 0.
		Arrays.fill(UsedData_Yesterday_AfterCalc, (float) 0);
		Arrays.fill(UsedData_Today_AfterCalc, (float) 0);

		int NowDataHour =  (Integer.parseInt(CheckHour)) / 3;
		//누적값의 차이로 구간별 사용량 계산
		//1.어제
		for(int i=0;i<9;i++){	//UsedData_Yesterday_AfterCalc 계산
			// Slot 8 is UsedData_Today[0] minus UsedData_Yesterday[8]. With the 30401 sample data
			// that is 215.2 − 212.2 = 3.0.
			if(i == 8 ){	//8일때 오늘 0시 - 어제 21시
				UsedData_Yesterday_AfterCalc[i] = UsedData_Today[0] - UsedData_Yesterday[i];
			} else{
				
				// For i < 8, slot i+1 becomes reading i+1 minus reading i. With the sample
				// readings 15.1, 22.1 and 33.1, slot 1 is 7.0 and slot 2 is 11.0.
				UsedData_Yesterday_AfterCalc[i+1] = UsedData_Yesterday[i+1] - UsedData_Yesterday[i];
				// A zero reading before a slot forces that slot to 0, so the first non-zero
				// cumulative value is not counted as usage.
				if(UsedData_Yesterday[i] == 0 )	//처음 = 0 일 경우 예외처리
				{
					UsedData_Yesterday_AfterCalc[i+1] = 0 ;
				}
				else{
					UsedData_Yesterday_AfterCalc[i+1] = UsedData_Yesterday[i+1] - UsedData_Yesterday[i]; 	
				}
			}
			// This clamps slot i, which the previous pass computed, while slot 8 is computed and
			// clamped in the same pass.
			if(UsedData_Yesterday_AfterCalc[i] < 0){
				UsedData_Yesterday_AfterCalc[i] = 0;
			}
			DebugLogOutput("UsedData_Yesterday_AfterCalc[" + i + "] = " + UsedData_Yesterday_AfterCalc[i]);
		}

		//2.오늘
		for(int i=0;i<NowDataHour+1;i++){
			// Slot i+1 is today's reading i+1 minus reading i. With NowDataHour 4, slots 1 to 4
			// come from readings 0 to 4. Slot 5 is 0 minus reading 4 and is clamped to 0 below.
			UsedData_Today_AfterCalc[i+1] = UsedData_Today[i+1] - UsedData_Today[i]; 
			
			if(UsedData_Today[i] == 0 )	//처음 = 0 일 경우 예외처리
			{
				UsedData_Today_AfterCalc[i+1] = 0 ;
			}
			else{
				UsedData_Today_AfterCalc[i+1] = UsedData_Today[i+1] - UsedData_Today[i];
			}
		
			
			
			if(UsedData_Today_AfterCalc[i] < 0){
				UsedData_Today_AfterCalc[i] = 0;
			}
			// Clamping here is needed because reading NowDataHour+1 was never read and is 0, so
			// its difference is negative.
			if(UsedData_Today_AfterCalc[i+1] < 0){
				UsedData_Today_AfterCalc[i+1] = 0;
			}
			DebugLogOutput("UsedData_Today_AfterCalc[" + i + "] = " + UsedData_Today_AfterCalc[i]);
		}

		//합계
		float TotalUsedData_Yesterday =0 ;		//전역변수로 쓰기위해 계산후 넣음.
		// These locals shadow the fields of the same names, and the totals are copied into the
		// fields after summing.
		float TotalUsedData_Today =0 ;			//전역변수로 쓰기위해 계산후 넣음.
		//1.어제
		for(int i = 0; i < 9; i++){
			if(UsedData_Yesterday_AfterCalc[i] >= 0)
				TotalUsedData_Yesterday += UsedData_Yesterday_AfterCalc[i];	
			DebugLogOutput("TotalUsedData_Yesterday[" + i + "] = " + TotalUsedData_Yesterday);
		}

		//2.오늘
		for(int i = 0; i <  NowDataHour+1; i++){
			// Today's total sums slots 0 to NowDataHour; yesterday's loop sums all nine slots.
			if(UsedData_Today_AfterCalc[i] >= 0)
				TotalUsedData_Today += UsedData_Today_AfterCalc[i];
			DebugLogOutput("TotalUsedData_Today[" + i + "] = " + TotalUsedData_Today);
		}

		// The this. prefix writes the fields, since the plain names refer to the locals declared
		// above.
		this.TotalUsedData_Yesterday = TotalUsedData_Yesterday;
		this.TotalUsedData_Today = TotalUsedData_Today;

		// New total views are created on every call; RemoveUsedData removes the previous pair
		// before the touch and driver-handler paths call this method again.
		TotalUsedData_Yesterday_textView = new WpadTextView(getContext(), false, 70, 20, 3, Color.parseColor("#ffffff"), 16, false, 30808);
		ViewRegistration(getLayout(),TotalUsedData_Yesterday_textView ,Common.ImgPosion.GetX(556) ,Common.ImgPosion.GetY(456));
		// One decimal place, with a zero after the point trimmed, so 18.04 shows as "18" and 12.34
		// as "12.3".
		TotalUsedData_Yesterday_textView.setText(Convter2_DoubleTOStr_CutPoint1(TotalUsedData_Yesterday));


		TotalUsedData_Today_textView = new WpadTextView(getContext(), false, 70, 20, 3,Color.parseColor("#ffffff"), 16, false, 30807);
		ViewRegistration(getLayout(),TotalUsedData_Today_textView ,Common.ImgPosion.GetX(556) ,Common.ImgPosion.GetY(481));
		TotalUsedData_Today_textView.setText(Convter2_DoubleTOStr_CutPoint1(TotalUsedData_Today));

		//최대값  구하기
		if(CalcMaxValue_float(UsedData_Yesterday_AfterCalc) >= CalcMaxValue_float(UsedData_Today_AfterCalc)){
			// Both lines share one scale, taken from the larger of the two maxima.
			UsedData_MaxData[3] = CalcMaxValue_float(UsedData_Yesterday_AfterCalc);
		}
		else{
			UsedData_MaxData[3] = CalcMaxValue_float(UsedData_Today_AfterCalc);		
		}
		if(UsedData_MaxData[3] <= 0.3f )
			UsedData_MaxData[3] = (float) 0.3;

		//최대값 계산해 놓기
		for(int i=0;i<4;i++){
			UsedData_MaxData[i] = ((UsedData_MaxData[3]/3) * i);
			if(UsedData_MaxData[i] == 0)
				UsedData_MaxData[i] = i*2;
			
			// Here all four scale labels are placed from entry 30805, unlike the constructor,
			// which places index 0 from 30804.
			UsedData_MaxData_textView[i] = new WpadTextView(getContext(), false, getPos.Get(30805, i).width, getPos.Get(30805, i).height, 5, Color.parseColor("#969696"), 16, false, 30301);
			ViewRegistration(getLayout(), UsedData_MaxData_textView[i],getPos.Get(30805, i).x,getPos.Get(30805, i).y);
			UsedData_MaxData_textView[i].setText(Convter2_DoubleTOStr_CutPoint1(UsedData_MaxData[i]) );
		}
		
		//kW & MJ Loading...
		UsedData_Unit = new WpadTextView(getContext(), false, getPos.Get(30806).width, getPos.Get(30806).height, 5,Color.parseColor("#969696"), 16, false, 30301);
		ViewRegistration(getLayout(),UsedData_Unit,getPos.Get(30806).x,getPos.Get(30806).y);
		
		// Kinds 30406 to 30408 have no case, so no unit text is set for them.
		switch(NowShowEnergyKind)
		{
		case 30401:
			UsedData_Unit.setText("kWh");
			break;
		case 30402:
			UsedData_Unit.setText("㎥");
			break;
		case 30403:
			UsedData_Unit.setText("㎥"); 
			break; 
		case 30404:
			UsedData_Unit.setText("㎥");
			break;
		case 30405:
			UsedData_Unit.setText("㎥/MWh");
			break;

		default:
			break;
		}
		//3. 표시할 각각의 데이터들의 좌표 구하기!!
		//1.어제 사용량 표시
		for(int i=0; i <9; ++i){
			// x positions use the same 30900, 30901 and 30902 groups, and y uses the same baseline
			// formula as ShowDayGraph.
			if(i<2){
				ArrayDot_Yesterday[0][i] = getPos.Get(30900, i).x;		}
			else if(i==2){
				ArrayDot_Yesterday[0][i] = getPos.Get(30901, i).x;		}
				else{
					ArrayDot_Yesterday[0][i] = getPos.Get(30902, i).x;			}
						// A NaN result falls back to the baseline y.
						if(Float.isNaN(getPos.Get(30903, i).y - ((getPos.Get(30904, i).y * UsedData_Yesterday_AfterCalc[i])/ UsedData_MaxData[3])))
						{
							ArrayDot_Yesterday[1][i] = getPos.Get(30903, i).y;
						}
						else
						{
							ArrayDot_Yesterday[1][i] = (int) (getPos.Get(30903, i).y - ((getPos.Get(30904, i).y * UsedData_Yesterday_AfterCalc[i])/ UsedData_MaxData[3]) + 6);					
				if(ArrayDot_Yesterday[1][i] > getPos.Get(30903, i).y )
				{
					ArrayDot_Yesterday[1][i] = getPos.Get(30903, i).y;
				}
		}
	}
	//Array InputLinePoint[][], int count,int colorKind
	drawLines[0] = new DrawLine(getContext(), ArrayDot_Yesterday, 9, 0);
	// Built with count 9, this gives DrawLine's i == 8 segment the same start and stop point, so
	// eight visible segments join the nine dots.
	if(getLayout() !=null)
		getLayout().addView(drawLines[0]);

	for(int i=0; i <9; ++i)	// 4. 각각의 Dot 표시
	{
		Dot_img_Yesterday[i] = new WpadImageView(getContext(), 0,getPos.Get(30900, i).width,getPos.Get(30900, i).height,  R.drawable.man_energy_moment_graph_dot_yesterday, 0, 30100);
		ViewRegistration(getLayout(),Dot_img_Yesterday[i],ArrayDot_Yesterday[0][i] ,ArrayDot_Yesterday[1][i]);			
	}

	//2.오늘 사용량 표시	
	for(int i=0; i <NowDataHour+1; ++i)
	{
		// Only slots up to the current one get coordinates. Later columns of ArrayDot_Today keep
		// values from earlier calls, but the line below does not read them.
		if(i<2){
			ArrayDot_Today[0][i] = getPos.Get(30900, i).x;		}
		else if(i==2){
			ArrayDot_Today[0][i] = getPos.Get(30901, i).x;}
		else{
			ArrayDot_Today[0][i] = getPos.Get(30902, i).x;		}
				if(Float.isNaN(getPos.Get(30903, i).y - ((getPos.Get(30904, i).y * UsedData_Today_AfterCalc[i])/ UsedData_MaxData[3])))
				{
					ArrayDot_Today[1][i] = getPos.Get(30903, i).y;
				}
				else
				{
					ArrayDot_Today[1][i] = (int) (getPos.Get(30903, i).y - ((getPos.Get(30904, i).y * UsedData_Today_AfterCalc[i])/UsedData_MaxData[3]) + 6);
			
			if(ArrayDot_Today[1][i] > getPos.Get(30903, i).y )
			{
				ArrayDot_Today[1][i] = getPos.Get(30903, i).y;
			}
		}
	}	
	// NowDataHour segments join the NowDataHour+1 dots; at slot 4 that is 4 segments between 5
	// dots.
	drawLines[1] = new DrawLine(getContext(), ArrayDot_Today, NowDataHour, 1);
	if(getLayout() !=null)
		getLayout().addView(drawLines[1]);
	
	//---------------------- dot image Set ------------------------
	for(int i=0; i <NowDataHour+1; ++i)	// 4. 각각의 Dot 표시
	{
		Dot_img_Today[i] = new WpadImageView(getContext(), 0,getPos.Get(30900, i).width,getPos.Get(30900, i).height, R.drawable.man_energy_moment_graph_dot_today, 0, 30100);
		ViewRegistration(getLayout(),Dot_img_Today[i],ArrayDot_Today[0][i] ,ArrayDot_Today[1][i]);
	}
			
}

	//use
	public float CalcMaxValue_float(float[] Tmp)
	{
		// Starts from the first element, so an all-negative array returns its largest value, and
		// an empty array throws ArrayIndexOutOfBoundsException. For {0.2, 1.5, 0.9} it returns
		// 1.5.
		float RetMaxValue = Tmp[0];
		for(int i=1; i< Tmp.length;++i)
		{
			if( Tmp[i] >= RetMaxValue )
				RetMaxValue = Tmp[i];				
		}
		return RetMaxValue;
	}

	//====================================================================
	//	Name	 : onClose() / Close()
	//	Function : 화면 종료 시 BR 해제
	//====================================================================
	@Override
	protected void onClose()
	{
		// Unregisters the receiver, drops every pending driver-check message, interrupts the
		// saving thread, stops the sample cycle and unregisters the meter change broadcast.
		super.onClose();
		UnRegisterMainEventBr();
		// A null token removes all callbacks and messages of this handler, which stops the
		// 10-second retry chain.
		mIntDriverCheckHandler.removeCallbacksAndMessages(null);
		if(mThread_saveRealMeterData != null)
		{
			// SaveRealMeterData exits its loop only on InterruptedException. An interrupt while it
			// is not sleeping stays set, so its next sleep throws at once.
			mThread_saveRealMeterData.interrupt();
			mThread_saveRealMeterData = null;
		}
		if(OPERATION_MODE == 1)
			Sample_End();
		if(realTimeMeterAPI != null)
			Device_BrRegistration(false);
		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	@Override
	public void Close()
	{
		// Only logs and delegates; the cleanup itself is in onClose.
		Log.i(TAG, "[END   - Screen] ********************************************");
		super.Close();
	}

	//====================================================================
	//	Name	 : onTouchEvent()
	//	Function : 에너지 선택 버튼 처리
	//====================================================================
	@Override
	protected void onTouchEvent(View view, MotionEvent event)
	{
		// Acts only on ACTION_UP and ignores ids 30202 to 30204. Id 30205 only plays a sound, and
		// ids 30211 to 30213 switch the shown kind and redraw.
		super.onTouchEvent(view, event);
		int id = view.getId();
		int action = event.getAction();

		if((action == MotionEvent.ACTION_UP) && (id != 30202) && (id != 30203) && (id != 30204))
		{
			if(id == 30205)
			{
				DebugLogOutput("callStartEnergyAPK");
				Sound().Play(101);
			}
			else if((id >= 30211) && (id <= 30213))
			{
				Sound().Play(101);
				//이전에 선택된 버튼을 일반 상태로 되돌림
				switch(NowShowEnergyKind)
				{
				// First returns the previously selected button to its normal and pressed pair.
				// Since the images are set only when a WpadImageView is created, the old view is
				// removed and a new one is registered.
				case 30406:
					if(getLayout() != null)
						getLayout().removeView(Btn_Kepco);
					// The Kepco button is recreated hidden, as it is everywhere else in this
					// class.
					Btn_Kepco = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_kepco_normal, R.drawable.btn_3_kepco_pressed, 30211);
					ViewRegistration(getLayout(),Btn_Kepco,getPos.Get(R.drawable.btn_3_kepco_normal).x,getPos.Get(R.drawable.btn_3_kepco_normal).y);
					Btn_Kepco.setVisibility(View.GONE);
					break;
				case 30407:
					if(getLayout() != null)
						getLayout().removeView(Btn_Solar);
					Btn_Solar = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_solar_e_normal, R.drawable.btn_3_solar_e_pressed, 30212);
					ViewRegistration(getLayout(),Btn_Solar,getPos.Get(R.drawable.btn_3_solar_e_normal).x,getPos.Get(R.drawable.btn_3_solar_e_normal).y);
					break;
				case 30408:
					if(getLayout() != null)
						getLayout().removeView(Btn_Fuel);
					Btn_Fuel = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_fuel_cell_normal, R.drawable.btn_3_fuel_cell_pressed, 30213);
					ViewRegistration(getLayout(),Btn_Fuel,getPos.Get(R.drawable.btn_3_fuel_cell_normal).x,getPos.Get(R.drawable.btn_3_fuel_cell_normal).y);
					break;
				default:
					break;
				}

				//새로 선택된 버튼 표시
				switch(id)
				{
				// Each case sets the circle background, the kind, the gauge scale and a zeroed
				// value text, then recreates the chosen button with its selected image and no
				// pressed image.
				case 30211:
					CircleGraph.setImageResource(CircleGraph_bg[0]);
					NowShowEnergyKind = 30406;
					if(RealtimeMeterUse == false)
					{
						EnergyMax_Double = 20.0;
						if(RealTimeData != null)
							RealTimeData.setText("0 kWh");
					}
					else
					{
						EnergyMax_Double = 3000.0;
						if(RealTimeData != null)
							RealTimeData.setText("0 W");
					}
					if(getLayout() != null)
						getLayout().removeView(Btn_Kepco);
					Btn_Kepco = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_kepco_selected, 0, 30211);
					ViewRegistration(getLayout(),Btn_Kepco,getPos.Get(R.drawable.btn_3_kepco_pressed).x,getPos.Get(R.drawable.btn_3_kepco_pressed).y);
					Btn_Kepco.setVisibility(View.GONE);
					break;
				case 30212:
					CircleGraph.setImageResource(CircleGraph_bg[0]);
					NowShowEnergyKind = 30407;
					if(RealtimeMeterUse == false)
					{
						EnergyMax_Double = 20.0;
						if(RealTimeData != null)
							RealTimeData.setText("0 kWh");
					}
					else
					{
						EnergyMax_Double = 3000.0;
						if(RealTimeData != null)
							RealTimeData.setText("0 W");
					}
					if(getLayout() != null)
						getLayout().removeView(Btn_Solar);
					Btn_Solar = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_solar_e_selected, 0, 30212);
					ViewRegistration(getLayout(),Btn_Solar,getPos.Get(R.drawable.btn_3_solar_e_pressed).x,getPos.Get(R.drawable.btn_3_solar_e_pressed).y);
					break;
				case 30213:
					CircleGraph.setImageResource(CircleGraph_bg[2]);
					NowShowEnergyKind = 30408;
					if(RealtimeMeterUse == false)
					{
						// With full scale 1.2, a live value of 0.6 turns the gauge halfway, since
						// 180 × 0.6 / 1.2 = 90 degrees.
						EnergyMax_Double = 1.2;
						if(RealTimeData != null)
							RealTimeData.setText("0 kWh");
					}
					else
					{
						EnergyMax_Double = 3000.0;
						if(RealTimeData != null)
							RealTimeData.setText("0 W");
					}
					if(getLayout() != null)
						getLayout().removeView(Btn_Fuel);
					Btn_Fuel = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_fuel_cell_selected, 0, 30213);
					ViewRegistration(getLayout(),Btn_Fuel,getPos.Get(R.drawable.btn_3_fuel_cell_pressed).x,getPos.Get(R.drawable.btn_3_fuel_cell_pressed).y);
					break;
				default:
					break;
				}

				// The RealtimeMeterUse path must remove the old 3-hour views before
				// ShowUsedDataGraph creates new ones.
				if(RealtimeMeterUse == true)
				{
					RemoveUsedData();
					ShowUsedDataGraph();
				}
				else
				{
					// ShowDayGraph redraws at once from the already loaded days with the new kind.
					// The real-time request refreshes the value text later through its callback.
					ShowRealTimeDataGraph_DayVersion();
					ShowDayGraph();
				}
			}
		}
	}

	@Override
	public void ViewRegistration(RelativeLayout layout, WpadImageView view, int x, int y)
	{
		super.ViewRegistration(layout, view, x, y);
	}

	@Override
	public void ViewRegistration(RelativeLayout layout, WpadTextView view, int x, int y)
	{
		super.ViewRegistration(layout, view, x, y);
	}

	//====================================================================
	//	Name	 : RegisterMainEventBr() / UnRegisterMainEventBr()
	//	Function : Main Event BroadCast 등록/해제
	//====================================================================
	private void RegisterMainEventBr()
	{
		// Only the BR_REALMETER action is handled in onReceive; the other two are registered but
		// ignored there.
		IntentFilter filter = new IntentFilter();
		filter.addAction("MAIN_EVENT_TIMER");
		filter.addAction("MAIN_SCREEN_NOW_UPDATE");
		filter.addAction("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
		getContext().registerReceiver(m_MainEventBR, filter);
	}

	private void UnRegisterMainEventBr()
	{
		// Paired with the registration made in the constructor. Unregistering a receiver that is
		// not registered throws IllegalArgumentException, so this may run only once per screen.
		getContext().unregisterReceiver(m_MainEventBR);
	}

	//====================================================================
	//	Name	 : Draw_Update()
	//	Function : 선택 버튼 & 실시간 사용량 Text 갱신
	//====================================================================
	protected void Draw_Update()
	{
		// Button rebuild happens only on the RealtimeMeterUse path, after the API has loaded and
		// when the support flag changes. After that the value text is written for the selected
		// kind, and the gauge is redrawn in every case.
		if((data.GetAllSupport() != TempbSupportKind) && (RealtimeMeterUse == true) && (APIInit == true))
		{
			DebugLogOutput("if((data.GetAllSupport() != TempbSupportKind) && (RealtimeMeterUse == true))");
			// Remembering the new flag limits the rebuild to once per change of GetAllSupport().
			TempbSupportKind = data.GetAllSupport();
			// When support is false, the three buttons get the solar and fuel-cell images, with
			// the selected kind shown by its selected image.
			if((data.GetAllSupport() == false) && (getLayout() != null))
			{
				if(getLayout() != null)
					getLayout().removeView(Btn_Kepco);
				if(getLayout() != null)
					getLayout().removeView(Btn_Solar);
				if(getLayout() != null)
					getLayout().removeView(Btn_Fuel);

				switch(NowShowEnergyKind)
				{
				case 30406:
					Btn_Kepco = new WpadImageView(getContext(), 0, 160, 74, R.drawable.btn_3_kepco_selected, 0, 30211);
					ViewRegistration(getLayout(),Btn_Kepco,getPos.Get(R.drawable.btn_3_kepco_pressed).x,getPos.Get(R.drawable.btn_3_kepco_pressed).y);
					Btn_Kepco.setVisibility(View.GONE);
					Btn_Solar = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_solar_e_normal, R.drawable.btn_3_solar_e_pressed, 30212);
					ViewRegistration(getLayout(),Btn_Solar,getPos.Get(R.drawable.btn_3_solar_e_normal).x,getPos.Get(R.drawable.btn_3_solar_e_normal).y);
					Btn_Fuel = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_fuel_cell_normal, R.drawable.btn_3_fuel_cell_pressed, 30213);
					ViewRegistration(getLayout(),Btn_Fuel,getPos.Get(R.drawable.btn_3_fuel_cell_normal).x,getPos.Get(R.drawable.btn_3_fuel_cell_normal).y);
					break;
				case 30407:
					Btn_Kepco = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_kepco_normal, R.drawable.btn_3_kepco_pressed, 30211);
					ViewRegistration(getLayout(),Btn_Kepco,getPos.Get(R.drawable.btn_3_kepco_normal).x,getPos.Get(R.drawable.btn_3_kepco_normal).y);
					Btn_Kepco.setVisibility(View.GONE);
					Btn_Solar = new WpadImageView(getContext(), 0, 160, 74, R.drawable.btn_3_solar_e_selected, 0, 30212);
					ViewRegistration(getLayout(),Btn_Solar,getPos.Get(R.drawable.btn_3_solar_e_normal).x,getPos.Get(R.drawable.btn_3_solar_e_normal).y);
					Btn_Fuel = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_fuel_cell_normal, R.drawable.btn_3_fuel_cell_pressed, 30213);
					ViewRegistration(getLayout(),Btn_Fuel,getPos.Get(R.drawable.btn_3_fuel_cell_normal).x,getPos.Get(R.drawable.btn_3_fuel_cell_normal).y);
					break;
				case 30408:
					Btn_Kepco = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_kepco_normal, R.drawable.btn_3_kepco_pressed, 30211);
					ViewRegistration(getLayout(),Btn_Kepco,getPos.Get(R.drawable.btn_3_kepco_normal).x,getPos.Get(R.drawable.btn_3_kepco_normal).y);
					Btn_Kepco.setVisibility(View.GONE);
					Btn_Solar = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_solar_e_normal, R.drawable.btn_3_solar_e_pressed, 30212);
					ViewRegistration(getLayout(),Btn_Solar,getPos.Get(R.drawable.btn_3_solar_e_normal).x,getPos.Get(R.drawable.btn_3_solar_e_normal).y);
					Btn_Fuel = new WpadImageView(getContext(), 0, 160, 74, R.drawable.btn_3_fuel_cell_selected, 0, 30213);
					ViewRegistration(getLayout(),Btn_Fuel,getPos.Get(R.drawable.btn_3_fuel_cell_normal).x,getPos.Get(R.drawable.btn_3_fuel_cell_normal).y);
					break;
				default:
					break;
				}
			}
			else
			{
				// When support is true, the same Btn_Solar and Btn_Fuel fields and ids 30212 and
				// 30213 get the man_energy_btn_water_3set and man_energy_btn_gas_3set images.
				if(getLayout() != null)
					getLayout().removeView(Btn_Kepco);
				if(getLayout() != null)
					getLayout().removeView(Btn_Solar);
				if(getLayout() != null)
					getLayout().removeView(Btn_Fuel);

				switch(NowShowEnergyKind)
				{
				case 30406:
					Btn_Kepco = new WpadImageView(getContext(), 0, 160, 74, R.drawable.btn_3_kepco_selected, 0, 30211);
					ViewRegistration(getLayout(),Btn_Kepco,getPos.Get(R.drawable.btn_3_kepco_normal).x,getPos.Get(R.drawable.btn_3_kepco_normal).y);
					Btn_Kepco.setVisibility(View.GONE);
					Btn_Solar = new WpadImageView(getContext(), 1, 160, 74, R.drawable.man_energy_btn_water_3set_normal, R.drawable.man_energy_btn_water_3set_pressed, 30212);
					ViewRegistration(getLayout(),Btn_Solar,getPos.Get(R.drawable.man_energy_btn_water_3set_normal).x,getPos.Get(R.drawable.man_energy_btn_water_3set_normal).y);
					Btn_Fuel = new WpadImageView(getContext(), 1, 160, 74, R.drawable.man_energy_btn_gas_3set_normal, R.drawable.man_energy_btn_gas_3set_pressed, 30213);
					ViewRegistration(getLayout(),Btn_Fuel,getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).x,getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).y);
					break;
				case 30407:
					Btn_Kepco = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_kepco_normal, R.drawable.btn_3_kepco_normal, 30211);
					ViewRegistration(getLayout(),Btn_Kepco,getPos.Get(R.drawable.btn_3_kepco_normal).x,getPos.Get(R.drawable.btn_3_kepco_normal).y);
					Btn_Kepco.setVisibility(View.GONE);
					Btn_Solar = new WpadImageView(getContext(), 0, 160, 74, R.drawable.man_energy_btn_water_3set_pressed, 0, 30212);
					ViewRegistration(getLayout(),Btn_Solar,getPos.Get(R.drawable.man_energy_btn_water_3set_normal).x,getPos.Get(R.drawable.man_energy_btn_water_3set_normal).y);
					Btn_Fuel = new WpadImageView(getContext(), 1, 160, 74, R.drawable.man_energy_btn_gas_3set_normal, R.drawable.man_energy_btn_gas_3set_pressed, 30213);
					ViewRegistration(getLayout(),Btn_Fuel,getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).x,getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).y);
					break;
				case 30408:
					Btn_Kepco = new WpadImageView(getContext(), 1, 160, 74, R.drawable.btn_3_kepco_normal, R.drawable.btn_3_kepco_normal, 30211);
					ViewRegistration(getLayout(),Btn_Kepco,getPos.Get(R.drawable.btn_3_kepco_normal).x,getPos.Get(R.drawable.btn_3_kepco_normal).y);
					Btn_Kepco.setVisibility(View.GONE);
					Btn_Solar = new WpadImageView(getContext(), 1, 160, 74, R.drawable.man_energy_btn_water_3set_normal, R.drawable.man_energy_btn_water_3set_pressed, 30212);
					ViewRegistration(getLayout(),Btn_Solar,getPos.Get(R.drawable.man_energy_btn_water_3set_normal).x,getPos.Get(R.drawable.man_energy_btn_water_3set_normal).y);
					Btn_Fuel = new WpadImageView(getContext(), 0, 160, 74, R.drawable.man_energy_btn_gas_3set_pressed, 0, 30213);
					ViewRegistration(getLayout(),Btn_Fuel,getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).x,getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).y);
					break;
				default:
					break;
				}
			}
		}

		if(RealtimeMeterUse == false)
		{
			if((arrayListDayEnergyData.size() != 0) && (!arrayListDayEnergyData.isEmpty()))
			{
				// All three cases pass 30406 as the kind, so Draw_TextValueWrite accepts them. The
				// value comes from the latest real-time response.
				switch(NowShowEnergyKind)
				{
				case 30406:
					if(realTimeEnergyData != null)
						Draw_TextValueWrite(30406, realTimeEnergyData.getKepco_used());
					break;
				case 30407:
					if(realTimeEnergyData != null)
						Draw_TextValueWrite(30406, realTimeEnergyData.getSolar_used());
					// Kind 30407 also resets the circle background to its first image on each
					// refresh.
					CircleGraph.setImageResource(CircleGraph_bg[0]);
					break;
				case 30408:
					if(realTimeEnergyData != null)
						Draw_TextValueWrite(30406, realTimeEnergyData.getFuel_used());
					break;
				default:
					break;
				}
			}
		}
		else
		{
			// Only 30401 passes Draw_TextValueWrite's kind check. Kinds 30402 to 30405 still set
			// the gauge value but leave the text unchanged.
			switch(NowShowEnergyKind)
			{
			case 30401:
				Draw_TextValueWrite(30401, data.Elec.Now);
				break;
			case 30402:
				Draw_TextValueWrite(30402, data.HotWater.Now);
				break;
			case 30403:
				Draw_TextValueWrite(30403, data.Water.Now);
				break;
			case 30404:
				Draw_TextValueWrite(30404, data.Gas.Now);
				break;
			case 30405:
				Draw_TextValueWrite(30405, data.Calorie.Now);
				break;
			default:
				break;
			}
		}
		// Runs even when no text was written, so the gauge follows RealTimeData_Double.
		ReDraw();
	}

	//====================================================================
	//	Name	 : ReDraw()
	//	Function : 실시간 사용량에 따라 게이지 그래프 회전
	//  Return	 : 
	//====================================================================
	public void ReDraw()
	{
		// Clamping stops the angle at full scale; a value at or above EnergyMax_Double gives 180
		// before the offsets.
		if(EnergyMax_Double <= RealTimeData_Double)
			RealTimeData_Double = EnergyMax_Double;
		// The angle is 180 × value / max minus an offset. With max 20 and value 5, 180/(20/5) =
		// 45, so the screw gets −225 and the graph −135. A value of 0 makes max/0 infinite in
		// double arithmetic, so the fraction is 0 and the angles are −270 and −180.
		mScrewDegree =(float) ((180/(EnergyMax_Double/RealTimeData_Double)) - 270);
		drawScrew[0].Rotate_ReDraw(mScrewDegree);
		
		mGraphDegree =(float) ((180/(EnergyMax_Double/RealTimeData_Double)) - 180);
		drawgraph[0].Rotate_ReDraw(mGraphDegree);	
	}
	

	//====================================================================
	//	Name	 : Draw_TextValueWrite()
	//	Function : MiniGraph 내부 실시간 text 에너지 정보 표시
	//  Return	 : 
	//====================================================================
	private void Draw_TextValueWrite(int Energy_Kind, double data) 
	{
		// The value is stored for the gauge before the checks, so ReDraw uses it even when the
		// text is skipped.
		String zeroStr = new String();

		RealTimeData_Double = data;
		if( RealTimeData == null )
			return;
		// Only kinds 30401 and 30406 to 30408 may write the text; any other kind logs an error and
		// returns.
		switch( Energy_Kind)
		{
		case 30401:
		case 30406:
		case 30407:
		case 30408:
			break;
		default:
			Log.e(TAG, "[Draw_TextValueWrite] - TextId  Out of range !!! (" + Energy_Kind + ")");
			return;
		}

		if(RealtimeMeterUse == false)
		{
			// On the server path the value shows up to three decimals with trailing zeros trimmed,
			// so 2.5 becomes "2.5 kWh". On the RealtimeMeterUse path it is rounded to whole units,
			// so 1320.23 becomes "1320 W".
			zeroStr = Convter2_DoubleTOStr(  data ) + " kWh";
		}
		else
		{
			zeroStr = Convter1_DoubleTOStr(  data ) + " W";
		}

		RealTimeData.setText(zeroStr);	//Text Update
	}



	//use
	//========= Double to String ========
	private String Convter1_DoubleTOStr( double dTmp)
	{
		// Zero or negative values print as "0". Otherwise "%.0f" rounds to a whole number, so
		// 2405.867 becomes "2406".
		if( dTmp <= 0)
			return  "0";
		String zeroStr = new String();
		try
		{
			zeroStr = String.format("%.0f" , dTmp);	
		}
		catch(RuntimeException e) {
			Log.e(TAG, "exception : " + e);
			return "0";
		}
		catch(Exception e) {
			Log.e(TAG, "[Convter1_DoubleTOStr] - [Exception Error] ");
			Log.e(TAG, "[Convter1_DoubleTOStr] - " + e.toString());
			LogUtil.errorLogInfo("", TAG, e);	
			return "0";
		}
		return zeroStr;
	}
	/**
	 * Prints three decimals, then strips trailing zeros and a dangling point. 1.500 becomes "1.5",
	 * 2.000 becomes "2", and values at or below 0 become "0".
	 */
	private String Convter2_DoubleTOStr( double dTmp)
	{
		if( dTmp <= 0)
			return  "0";
		String zeroStr = new String();
		try
		{		
			zeroStr = String.format("%.3f" , dTmp);	
			byte[] byteA = zeroStr.getBytes();
			// Walks back from the end and cuts off each '0' until some other character appears;
			// the bytes line up with the characters because the formatted digits are ASCII.
			for( int i = zeroStr.length() - 1 ; i >= 0 ; i-- )
			{
				if( byteA[i] == '0' )
					zeroStr = zeroStr.substring(0 , i);
				else
					break;
			}
		}
		catch(RuntimeException e) {
			Log.e(TAG, "exception : " + e);
			return "0";
		}
		catch(Exception e) {
			Log.e(TAG, "[Convter2_DoubleTOStr] - [Exception Error] ");
			Log.e(TAG, "[Convter2_DoubleTOStr] - " + e.toString());
			LogUtil.errorLogInfo("", TAG, e);	
			return "0";
		}
		zeroStr.trim();	
		// Handles whole numbers, where stripping zeros leaves a trailing point, for example "2."
		// becoming "2".
		if(zeroStr.endsWith(".") )		zeroStr = zeroStr.substring(0, zeroStr.length() - 1);
		return zeroStr;
	}
	//use
	private String Convter2_DoubleTOStr_CutPoint1( double dTmp)
	{
		// Works like Convter2_DoubleTOStr with one decimal place: 7.0 becomes "7" and 12.34
		// becomes "12.3".
		if( dTmp <= 0)
			return  "0";
		String zeroStr = new String();
		try
		{		
			zeroStr = String.format("%.1f" , dTmp);	
			byte[] byteA = zeroStr.getBytes();
			for( int i = zeroStr.length() - 1 ; i >= 0 ; i-- )
			{
				if( byteA[i] == '0' )
					zeroStr = zeroStr.substring(0 , i);
				else
					break;
			}
		}
		catch(RuntimeException e) {
			Log.e(TAG, "exception : " + e);
			return "0";
		}
		catch(Exception e) {
			Log.e(TAG, "[Convter2_DoubleTOStr] - [Exception Error] ");
			Log.e(TAG, "[Convter2_DoubleTOStr] - " + e.toString());
			LogUtil.errorLogInfo("", TAG, e);	
			return "0";
		}
		zeroStr.trim();	
		if(zeroStr.endsWith(".") )		zeroStr = zeroStr.substring(0, zeroStr.length() - 1);
		return zeroStr;
	}
	
	//use
	private String Convter2_DoubleTOStr_CutPoint2( double dTmp)
	{
		// Works like Convter2_DoubleTOStr with two decimal places: 0.5 becomes "0.5", 1.0 becomes
		// "1" and 0.333 becomes "0.33".
		if( dTmp <= 0)
			return  "0";
		String zeroStr = new String();
		try
		{		
			zeroStr = String.format("%.2f" , dTmp);	
			byte[] byteA = zeroStr.getBytes();
			for( int i = zeroStr.length() - 1 ; i >= 0 ; i-- )
			{
				if( byteA[i] == '0' )
					zeroStr = zeroStr.substring(0 , i);
				else
					break;
			}
		}
		catch(RuntimeException e) {
			Log.e(TAG, "exception : " + e);
			return "0";
		}
		catch(Exception e) {
			Log.e(TAG, "[Convter2_DoubleTOStr] - [Exception Error] ");
			Log.e(TAG, "[Convter2_DoubleTOStr] - " + e.toString());
			LogUtil.errorLogInfo("", TAG, e);	
			return "0";
		}
		zeroStr.trim();	
		if(zeroStr.endsWith(".") )		zeroStr = zeroStr.substring(0, zeroStr.length() - 1);
		return zeroStr;
	}

	//====================================================================
	//	Name	 : Sample_Start() / Sample_End()
	//	Function : 시연용 데이터 표시 시작/종료
	//====================================================================
	private void Sample_Start()
	{
		// Runs only in sample mode. It loads the sample arrays, resets every counter, starts the
		// 5-second handler and draws the 3-hour graph from sample data.
		if(OPERATION_MODE != 1)
			return;

		SampleArrayElec = new double[]{1320.23, 2405.867, 3090.0, 1560.0, 101.0, 90.98};
		SampleArrayWater = new double[]{0.101, 1.121, 0.5, 0.8, 1.22, 1.53};
		SampleArrayGas = new double[]{2.2, 0.7, 1.4, 3.0, 1.1, 2.6};
		SampleArrayHotWater = new double[]{0.101, 1.121, 0.5, 0.8, 1.22, 1.53};
		// This array has five values while the others have six; each counter wraps on its own
		// array's length.
		SampleArrayCalorie = new double[]{0.0, 0.3, 0.55, 1.0, 2.333};

		SampleCountElec = 0;
		SampleCountWater = 0;
		SampleCountGas = 0;
		SampleCountHotWater = 0;
		SampleCountCalorie = 0;

		if(mSampleHandler != null)
			mSampleHandler.sendEmptyMessage(0);
		ShowUsedDataGraph();
	}

	private void Sample_End()
	{
		// Removing message 0 breaks the handler's repost chain, so no further sample values are
		// shown.
		if(OPERATION_MODE != 1)
			return;

		if(mSampleHandler != null)
			mSampleHandler.removeMessages(0);
	}

	//====================================================================
	//	Name	 : Device_ApiLoad()
	//	Function : 실시간 계량기 API Load
	//  Return	 : 0 : OK, 음수 : Error
	//====================================================================
	private int Device_ApiLoad(WallPadAPI wpapi)
	{
		// Returns -1 outside normal mode, -2 for a null API, -100 when fetching the controller
		// throws, -4 for a null controller, and 0 on success. Any negative result makes the
		// driver-check handler retry after 10 s.
		if(OPERATION_MODE != 0)
			return -1;

		DebugLogOutput("[Device_ApiLoad] - Start");
		if(wpapi == null)
		{
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}

		DebugLogOutput("[Device_ApiLoad] - Step1 : RemoteMeter API Load...");
		try
		{
			realTimeMeterAPI = wpapi.Get_RealTimeMeterController();
		}
		catch(RuntimeException e) {
			Log.e(TAG, "exception : " + e);
			return -100;
		}
		catch(Exception e) {
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_RealTimeMeterController");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}

		if(realTimeMeterAPI == null)
		{
			Log.e(TAG, "[Device_ApiLoad] - realTimeMeterAPI is null");
			return -4;
		}

		DebugLogOutput("[Device_ApiLoad] - OK");
		return 0;
	}

	//====================================================================
	//	Name	 : Device_Update()
	//	Function : 실시간 계량기 데이터 갱신 및 범위 확인
	//  Return	 : 0 : OK, 음수 : Error
	//====================================================================
	private int Device_Update(boolean bRefresh)
	{
		// Returns -1 without a loaded API, -2 when Refresh reports an error, -100 when it throws,
		// and -9 for null data. It returns -10 to -14 when a Now reading is at or above its limit:
		// 1000000.0 for electricity and 1000.0 for the others. For example, Water.Now of 1000.0
		// gives -11.
		if(realTimeMeterAPI == null)
		{
			Log.e(TAG, "[Device_Update] - remoteMeterApi unload !!!");
			return -1;
		}

		try
		{
			int ret = realTimeMeterAPI.Refresh(bRefresh);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_Update] - realTimeMeterAPI.Refresh - ret (" + ret + ")" + realTimeMeterAPI.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch(RuntimeException e) {
			Log.e(TAG, "exception : " + e);
			return -100;
		}
		catch(Exception e) {
			Log.e(TAG, "[Device_Update] - [Exception Error] remoteMeterApi.Refresh(" + bRefresh + ")");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}

		if(realTimeMeterAPI.data == null)
		{
			Log.e(TAG, "[Device_Update] - realTimeMeterAPI.data  is null !!!");
			return -9;
		}
		// Any out-of-range reading returns before the assignment below, so data keeps the previous
		// snapshot.
		if(realTimeMeterAPI.data.Elec.Now >= 1000000.0)
		{
			Log.e(TAG, "[Device_Update] - ElecNow data  Out of range !!! (" + realTimeMeterAPI.data.Elec.Now + ")");
			return -10;
		}
		if(realTimeMeterAPI.data.Water.Now >= 1000.0)
		{
			Log.e(TAG, "[Device_Update] - WaterNow data  Out of range !!! (" + realTimeMeterAPI.data.Water.Now + ")");
			return -11;
		}
		if(realTimeMeterAPI.data.HotWater.Now >= 1000.0)
		{
			Log.e(TAG, "[Device_Update] - HotWaterNow data  Out of range !!! (" + realTimeMeterAPI.data.HotWater.Now + ")");
			return -12;
		}
		if(realTimeMeterAPI.data.Gas.Now >= 1000.0)
		{
			Log.e(TAG, "[Device_Update] - GasNow data  Out of range !!! (" + realTimeMeterAPI.data.Gas.Now + ")");
			return -13;
		}
		if(realTimeMeterAPI.data.Calorie.Now >= 1000.0)
		{
			Log.e(TAG, "[Device_Update] - CaloryNow data  Out of range !!! (" + realTimeMeterAPI.data.Calorie.Now + ")");
			return -14;
		}

		// data now refers to the API's own object, and Draw_Update reads its Now fields.
		data = realTimeMeterAPI.data;
		return 0;
	}

	//====================================================================
	//	Name	 : Device_BrRegistration()
	//	Function : 실시간 계량기 변경 BR 등록/해제
	//  Return	 : 0 : OK, 음수 : Error
	//====================================================================
	private int Device_BrRegistration(boolean OnOff)
	{
		// Registers the change broadcast with the meter API first and adds the action filter to
		// the base screen only if that succeeded. Unregistering mirrors this. The results are -1
		// without an API, -101 or -102 when the API call throws, and 0 otherwise.
		DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ")");
		if(realTimeMeterAPI == null)
		{
			Log.e(TAG, "[Device_BrRegistration] - remoteMeterApi unload !!!");
			return -1;
		}

		if(OnOff)
		{
			try
			{
				realTimeMeterAPI.regChangedBR("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
			}
			catch(RuntimeException e) {
				Log.e(TAG, "exception : " + e);
				return -101;
			}
			catch(Exception e) {
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] realTimeMeterAPI.regChangedBR");
				Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
				LogUtil.errorLogInfo("", TAG, e);
				return -101;
			}
			// The action added here is the same one RegisterMainEventBr already listens for.
			super.addBrActionFilter("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
		}
		else
		{
			try
			{
				realTimeMeterAPI.unregChangedBR("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
			}
			catch(RuntimeException e) {
				Log.e(TAG, "exception : " + e);
				return -102;
			}
			catch(Exception e) {
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] realTimeMeterAPI.unregChangedBR");
				Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
				LogUtil.errorLogInfo("", TAG, e);
				return -102;
			}
			super.removeBrActionFilter("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
		}
		return 0;
	}

	//====================================================================
	//	Name	 : CalcGraphWidth()
	//	Function : 전체값 대비 사용량 막대 길이 계산 (최대 332)
	//====================================================================
	private int CalcGraphWidth(String Use, String Total)
	{
		// Width is Use × 260 / Total, truncated and capped at 332. An empty or non-numeric Use, or
		// a bad Total, gives 0. For example, Use "24" and Total "30.0" give 208.
		float UseWidth;
		float TotalValue;
		try
		{
			if(Use.equals(""))
				return 0;
			UseWidth = Float.valueOf(Use) * 260;
			TotalValue = Float.valueOf(Total);
		}
		catch(RuntimeException e) {
			Log.e(TAG, "exception : " + e);
			return 0;
		}
		catch(Exception e) {
			LogUtil.errorLogInfo("", TAG, e);
			return 0;
		}

		// Float division never throws here. A Total of 0 gives infinity, which casts to
		// Integer.MAX_VALUE and is capped at 332, while 0 over 0 is NaN, which casts to 0.
		int Width = (int) (UseWidth / TotalValue);
		if(Width > 332)
			return 332;
		return Width;
	}

	//====================================================================
	//	Name	 : NumberToKoreanWon()
	//	Function : 숫자 문자열을 원 단위 금액 표기로 변환
	//====================================================================
	private String NumberToKoreanWon(String Cost)
	{
		// Null, empty or non-integer input such as "12.5" gives the no-cost message. Otherwise the
		// number is grouped by the default locale and gets the 원 suffix, for example 1,234,567원.
		if(Cost == null)
			return "요금 정보 없음";
		if(Cost.equals(""))
			return "요금 정보 없음";
		if(Cost.length() == 0)
			return "요금 정보 없음";

		int CostValue;
		try
		{
			CostValue = Integer.parseInt(Cost);
		}
		catch(RuntimeException e) {
			Log.e(TAG, "exception : " + e);
			return "요금 정보 없음";
		}
		catch(Exception e) {
			LogUtil.errorLogInfo("", TAG, e);
			return "요금 정보 없음";
		}
		return String.format("%,d", CostValue) + "원";
	}

	//====================================================================
	//	Name	 : DrawGraph_andValues()
	//	Function : 월별 생산량 표시 및 에너지 정보 전송
	//====================================================================
	private void DrawGraph_andValues(int EnergyCount)
	{
		// Rebuilds the mini box when the meter count changes, sends the month totals by broadcast
		// in normal mode, then writes the photovoltaic and fuel-cell amounts and sizes their bars.
		// Any exception here is logged and ends the drawing.
		DebugLogOutput("DrawGraph_andValues");
		try
		{
			// The rebuild runs only when the count changes from 3 to something else; the
			// constructor keeps TempEnergyCount equal to the count, so usually it is skipped.
			if(TempEnergyCount != EnergyCount)
			{
				if(TempEnergyCount == 3)
				{
					if(getLayout() != null)
						getLayout().removeView(Background_03);
					Background_03 = new WpadImageView(getContext(), 0, getPos.Get(R.drawable.man_energy_bgr_accumulate_graph_3).width, getPos.Get(R.drawable.man_energy_bgr_accumulate_graph_3).height, R.drawable.man_energy_bgr_accumulate_graph_3, 0, 30100);
					ViewRegistration(getLayout(),Background_03,getPos.Get(R.drawable.man_energy_bgr_accumulate_graph_3).x,getPos.Get(R.drawable.man_energy_bgr_accumulate_graph_3).y);

					if(getLayout() != null)
						getLayout().removeView(Kepco_HomeUse);
					// The rect pairs are removed and added again after each new text view, so they
					// stay above it in drawing order.
					if(getLayout() != null)
						getLayout().removeView(drawRect[1]);
					if(getLayout() != null)
						getLayout().removeView(drawRect[2]);
					Kepco_HomeUse = new WpadTextView(getContext(), false, getPos.Get(30704).width, getPos.Get(30704).height, 3, Color.parseColor("#549da6"), 16, false, 30704);
					ViewRegistration(getLayout(),Kepco_HomeUse,getPos.Get(30704).x,getPos.Get(30704).y);
					Kepco_HomeUse.setVisibility(View.GONE);
					if(getLayout() != null)
						getLayout().addView(drawRect[1]);
					if(getLayout() != null)
						getLayout().addView(drawRect[2]);

					if(getLayout() != null)
						getLayout().removeView(Fuel_HomeUse);
					if(getLayout() != null)
						getLayout().removeView(drawRect[9]);
					if(getLayout() != null)
						getLayout().removeView(drawRect[10]);
					Fuel_HomeUse = new WpadTextView(getContext(), false, getPos.Get(30706).width, getPos.Get(30706).height, 3, Color.parseColor("#7cac64"), 16, false, 30706);
					ViewRegistration(getLayout(),Fuel_HomeUse,getPos.Get(30706).x,getPos.Get(30706).y);
					if(getLayout() != null)
						getLayout().addView(drawRect[9]);
					if(getLayout() != null)
						getLayout().addView(drawRect[10]);

					if(getLayout() != null)
						getLayout().removeView(Photovoltaics_HomeUse);
					if(getLayout() != null)
						getLayout().removeView(drawRect[7]);
					if(getLayout() != null)
						getLayout().removeView(drawRect[8]);
					Photovoltaics_HomeUse = new WpadTextView(getContext(), false, getPos.Get(30705).width, getPos.Get(30705).height, 3, Color.parseColor("#c885a4"), 16, false, 30705);
					ViewRegistration(getLayout(),Photovoltaics_HomeUse,getPos.Get(30705).x,getPos.Get(30705).y);
					if(getLayout() != null)
						getLayout().addView(drawRect[7]);
					if(getLayout() != null)
						getLayout().addView(drawRect[8]);
				}
				TempEnergyCount = EnergyCount;
			}

			// The broadcast reads EnergyDataGetCal, which only the month callback sets; sample
			// mode skips this block.
			if(OPERATION_MODE == 0)
			{
				Intent intent = new Intent();
				intent.setAction("WALLPAD_NOTIFY");
				intent.putExtra("KIND", 1047);
				intent.putExtra("Energy_Count", EnergyCount);
				intent.putExtra("GetData_Time_year", EnergyDataGetCal.get(Calendar.YEAR));
				// Calendar.MONTH is zero-based, so 1 is added to send the calendar month.
				intent.putExtra("GetData_Time_month", EnergyDataGetCal.get(Calendar.MONTH) + 1);
				intent.putExtra("GetData_Time_day", EnergyDataGetCal.get(Calendar.DATE));
				intent.putExtra("GetData_Time_hour", EnergyDataGetCal.get(Calendar.HOUR_OF_DAY));
				intent.putExtra("GetData_Time_minute", EnergyDataGetCal.get(Calendar.MINUTE));
				if(monthTableClass[0] != null)
					intent.putExtra("Use_Electric", monthTableClass[0].Use);
				if(monthTableClass[1] != null)
					intent.putExtra("Use_Water", monthTableClass[1].Use);
				if(monthTableClass[2] != null)
					intent.putExtra("Use_Gas", monthTableClass[2].Use);
				Log.i("HIGH", "ENERGY_INTENT_ BR Send 1047");
				getContext().sendBroadcast(intent);
			}

			DebugLogOutput("Draw Month Graph");
			// The two bars share the sum of both amounts. With the sample values 24 and 6 the
			// total is 30.0, so drawRect[9] gets 24 × 260/30 = 208 and drawRect[7] gets 6 × 260/30
			// = 52.
			double TotalProduce = Double.valueOf(monthTableClass[1].Use) + Double.valueOf(monthTableClass[2].Use);
			Photovoltaics_HomeUse.setText(monthTableClass[1].Use);
			drawRect[9].ReDraw(CalcGraphWidth(monthTableClass[1].Use, "" + TotalProduce), mNumberOfEnergy);
			Fuel_HomeUse.setText(monthTableClass[2].Use);
			drawRect[7].ReDraw(CalcGraphWidth(monthTableClass[2].Use, "" + TotalProduce), mNumberOfEnergy);
		}
		catch(RuntimeException e) {
			Log.e(TAG, "exception : " + e);
		}
		catch(Exception e) {
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	//====================================================================
	//	Name	 : LoadRemotemeterDataFromServer()
	//	Function : 원격검침 서버 데이터 요청 (0 : 월별, 1 : 일별, 2 : 실시간)
	//  Return	 : None
	//====================================================================
	private void LoadRemotemeterDataFromServer(int where, int Syear, int SmonthIndex, int Index)
	{
		// The callers pass Calendar's zero-based month, and the server request uses the calendar
		// month.
		int Smonth = SmonthIndex + 1;
		try
		{
			DebugLogOutput("LoadRemotemeterDataFromServer - " + Syear + " " + Smonth);					
			isResponseArrive = false;
				

			// The callback below captures this final local, so it reads the object that made this
			// request even if a later call replaces the field.
			final iMAPRemotemeter imapRemotemeter = new iMAPRemotemeter(getContext());
			this.imapRemotemeter = imapRemotemeter;
			
			switch(where)
			{
			case 0:
				imapRemotemeter.DoWorkVIP(true, true, false, true, true, true, Syear, Smonth);
				break;
			case 1:
				imapRemotemeter.DoWorkVIP(false, true, true, true, true, true, Syear, Smonth);
				break;
				
			case 2:
				imapRemotemeter.DoWDoWorkVIP_RealTime(false,false,false, true,true );					
			break;
			}
	
	
			
			// The where parameter is captured by the callback and decides how ProcSuccess reads
			// the response.
			imapRemotemeter.SetRetCtr(new RetProci() 
			{
				@Override
				public void ProcSuccess() 
				{		isResponseArrive = true;	WallpadStatusData DeviceDBManage = null;
				try 
				{
					// The status database is closed after the switch, or in the catch blocks if an
					// exception occurs.
					DeviceDBManage = new WallpadStatusData(getContext());
					
					DebugLogOutput("Load Data From Server - ProcSuccess");					
							
					DebugLogOutput("inputType "+Integer.toString(where));

					switch(where)
					{
					case 0:{	//월별 사용량
						// The time the response arrived goes into the 1047 broadcast in
						// DrawGraph_andValues.
						EnergyDataGetCal = Calendar.getInstance();

						// SetItem returns the number of valuelist rows. A row is used when it
						// matches the CalendarMonth and CalendarYear fields, which the last Show
						// call set, rather than the request's own month.
						int result = imapRemotemeter.SetItem("valuelist");

						if (result != 0) {
							int isFound = 0;

							for (int j = 0; j < result; j++) {
								if ( (Integer.parseInt(imapRemotemeter.GetAttributeVal(j, "month")) == (CalendarMonth + 1)) && (Integer.parseInt(imapRemotemeter.GetAttributeVal(j, "year")) == CalendarYear) ) 
								{
									// A count of 2 is handled like 3, so all three monthTableClass
									// slots are filled.
									int EnergyKindCount = (mNumberOfEnergy == 2) ? 3 : mNumberOfEnergy;
									for(int k = 0; k < EnergyKindCount; k++)
									{
										if(k == 0) //한전
										{
											monthTableClass[0] = new MonthTableClass("");
											if(imapRemotemeter.GetAttributeVal(j, "kepco_used") != null)
											{
												// The value "1000000" is stored as "0". A missing
												// attribute leaves Use as an empty string, which
												// later fails to parse in DrawGraph_andValues.
												if(imapRemotemeter.GetAttributeVal(j, "kepco_used").equals("1000000"))
													monthTableClass[0].Use = String.valueOf(0);
												else
													monthTableClass[0].Use = imapRemotemeter.GetAttributeVal(j, "kepco_used");
											}
										}
										else if(k == 1) //태양광
										{
											monthTableClass[1] = new MonthTableClass("");
											if(imapRemotemeter.GetAttributeVal(j, "photovoltaics_used") != null)
											{
												if(imapRemotemeter.GetAttributeVal(j, "photovoltaics_used").equals("1000000"))
													monthTableClass[1].Use = String.valueOf(0);
												else
													monthTableClass[1].Use = imapRemotemeter.GetAttributeVal(j, "photovoltaics_used");
											}
										}
										else if(k == 2) //연료전지
										{
											monthTableClass[2] = new MonthTableClass("");
											if(imapRemotemeter.GetAttributeVal(j, "fuelcell_used") != null)
											{
												if(imapRemotemeter.GetAttributeVal(j, "fuelcell_used").equals("1000000"))
													monthTableClass[2].Use = String.valueOf(0);
												else
													monthTableClass[2].Use = imapRemotemeter.GetAttributeVal(j, "fuelcell_used");
											}
										}
									}
									isFound = 1;
								}
							}

							if(isFound == 1)
							{
								// Broadcasts 1202 only for counts 2, 3, 5 and 6 after drawing. The
								// three monthly values are attached only for counts 2 and 3.
								if((mNumberOfEnergy == 2)||(mNumberOfEnergy == 3)||(mNumberOfEnergy == 5)||(mNumberOfEnergy == 6))
								{
									DrawGraph_andValues(mNumberOfEnergy);

									Intent intent = new Intent();
									intent.setAction("WALLPAD_NOTIFY");
									intent.putExtra("KIND", 1202);
									intent.putExtra("FromWhere", "IcEnergyMgrScreen");

									if((mNumberOfEnergy == 2)||(mNumberOfEnergy == 3)) //한전 태양광 연료전지 계량기가있으면 
									{
										intent.putExtra("kepco_used", monthTableClass[0].Use);
										intent.putExtra("photovoltaics_used", monthTableClass[1].Use);
										intent.putExtra("fuelcell_used", monthTableClass[2].Use);
									}

									getContext().sendBroadcast(intent);
								}
							}
						}						
					}
					break;
					case 1:	//일별 생산량 (태양광, 연료전지)
					{
							// Day rows of the requested month are added to arrayListDayEnergyData.
							// If there are fewer than nine days in all, the previous month is
							// requested once before drawing.
							int resultTemp = imapRemotemeter.SetItem("valuelist");
							if (resultTemp != 0)
							{
								DebugLogOutput("nowCal.get(Calendar.DATE):"+nowCal.get(Calendar.DATE));
								// This matches when the row count is one less than today's day of
								// the month, for example 14 rows on the 15th.
								if ( (resultTemp + 1) == nowCal.get(Calendar.DATE))	{
										isStartSaveData = true;
										RecentDay = (0-1);
										DebugLogOutput("if ((NumberOfValuelist1 + 1) == nowCal.get(Calendar.DATE))");
								}

								// The first response is appended at the end of the cleared list. A
								// later response for an earlier month is inserted from index 0
								// upward, ahead of the current month's days. Five current days and
								// then 30 earlier ones end with the current days at indices 30 to
								// 34.
								int insertIndex = (TotalServerInquiryCount == 0) ? arrayListDayEnergyData.size() : 0;
								for (int j = 0; j < resultTemp; j++) {
									int date = 0;
									// Rows from another month or year are skipped.
									if (Integer.parseInt(imapRemotemeter.GetAttributeVal(j, "month")) == Smonth && Integer.parseInt(imapRemotemeter.GetAttributeVal(j, "year")) == Syear) {
										date = Integer.parseInt(imapRemotemeter.GetAttributeVal(j, "day"));

										//원격검침 데이터 값 추가 (1000000은 값 없음)
										float a =0;
										float b =0;
										try 
										{
											String str_a = imapRemotemeter.GetAttributeVal(j, "photovoltaics_used");

										// A missing value or the value "1000000" stays 0, and a
										// parse failure is caught and also leaves 0.
										if(str_a != null && !str_a.equals("1000000"))
												a =Float.parseFloat(str_a);


										String str_b =imapRemotemeter.GetAttributeVal(j, "fuelcell_used");
										if(str_b != null && !str_b.equals("1000000"))
											b =   Float.parseFloat(str_b);


										}
										catch(RuntimeException e) {
											Log.e(TAG, "exception : " + e);
										}
										catch(Exception e){
											LogUtil.errorLogInfo("", TAG, e);				
										}
										
										// Each entry takes its day from the row, but its year and
										// month come from the CalendarYear and CalendarMonth
										// fields. The kepco value is always 0.
										arrayListDayEnergyData.add(insertIndex++, new DayEnergyDataClass(CalendarYear , CalendarMonth+1, date,(float) 0 ,  a ,  b ));
									}
								}

								// Fewer than nine days requests the previous month, and only while
								// the count is below 2, so one round fetches at most two months.
								// Nine or more days ends the round: the state is reset, then the
								// graph and gauge are drawn.
								TotalServerInquiryCount++;
								if(arrayListDayEnergyData.size() < 9)	//9일치가 안되면 이전 달 데이터 요청
									{
									// The previous month is counted back from now rather than from
									// Syear and Smonth.
									Calendar NewCal = getMinusMonth(-1);
				            		int newY = NewCal.get(Calendar.YEAR);
				            		int newM = NewCal.get(Calendar.MONTH);
				            		try {
										// Sleeps one second on the thread running this callback
										// before sending the next request.
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										LogUtil.errorLogInfo("", TAG, e);
									}
				            		if(TotalServerInquiryCount<2)
				            			LoadRemotemeterDataFromServer(1 , newY,  newM,  ShowNowEnergyIndex);
				            		}
								else if(arrayListDayEnergyData.size() >= 9 )	{		RecentDay = 0;		isStartSaveData = false;	TotalServerInquiryCount = 0;		ShowDayGraph();		ReDraw();	}
							}
					}
						break;
				
					case 2://--------------------- 실시간 생산량 (태양광, 연료전지) ---------------------
					{
						float aa = 0;
						float bb = 0;

						// Each item's first value is parsed; a missing item or a parse failure
						// leaves that value at 0.
						if(imapRemotemeter.SetItem("photovoltaics") != 0)
						{
							try {
								aa = Float.parseFloat(imapRemotemeter.GetItemVal(0));
							}
							catch(RuntimeException e) {
								Log.e(TAG, "exception : " + e);
							}
							catch(Exception e){
								LogUtil.errorLogInfo("", TAG, e);				
							}
						}
						if(imapRemotemeter.SetItem("fuelcell") != 0)
						{
							try {
								bb = Float.parseFloat(imapRemotemeter.GetItemVal(0));
							}
							catch(RuntimeException e) {
								Log.e(TAG, "exception : " + e);
							}
							catch(Exception e){
								LogUtil.errorLogInfo("", TAG, e);				
							}
						}
						
						// The real-time record carries no date or kepco value; Draw_Update reads
						// the solar or fuel value for the selected kind.
						realTimeEnergyData = new DayEnergyDataClass( 0, 0, 0, 0,  aa  , bb	 );
					
						Draw_Update();
					}
						break;
					}
					// Reached only after the switch completes; the catch blocks close the database
					// on failure.
					DeviceDBManage.closeDB();
				}
				catch(RuntimeException e) {
					if(DeviceDBManage != null)
						DeviceDBManage.closeDB();
					Log.e(TAG, "exception : " + e);
				}
				catch(Exception e){
					if(DeviceDBManage != null)
						DeviceDBManage.closeDB();
					LogUtil.errorLogInfo("", TAG, e);				
				}
			}

			@Override
			public void ProcError() 
			{
				DebugLogOutput("Load Data From Server - ProcError");
				
				  // On error the day-collection state is reset, so a later load starts from the
				  // current month again. A current month with no daily rows yet (the first day)
				  // asks for the month before instead.
				  isResponseArrive = true;
				  if (where == 1 && TotalServerInquiryCount == 0)
				  {
					  TotalServerInquiryCount = 1;
					  Calendar NewCal = getMinusMonth(-1);
					  LoadRemotemeterDataFromServer(1, NewCal.get(Calendar.YEAR), NewCal.get(Calendar.MONTH), ShowNowEnergyIndex);
					  return;
				  }
				  
				  // Any other error ends the collection round, so the next day request starts
				  // counting from zero again.
				  RecentDay = 0;
				  isStartSaveData = false;
				  TotalServerInquiryCount = 0;
				  
		
			}

			@Override
			public void ProcDoing() 
			{
				DebugLogOutput("Load Data From Server - ProcDoing");
			}
		      });
		}//end try
		catch(RuntimeException e) {
			Log.e(TAG, "exception : " + e);
		}
		catch(Exception e){
			LogUtil.errorLogInfo("", TAG, e);
		}
		
}

	
//====================================================================
//	Name	 : getMinusDate(int basis) / getMinusMonth(int basis)
//	Function : 파라미터에 -1을 넘기면  오늘에서 하루(한 달)를 뺀 날짜를 계산해준다
//  Return	 : 
//====================================================================
	public Calendar getMinusDate(int basis){
		// Adds the given number of days to now; -1 gives the same time yesterday, and Calendar.add
		// carries into the month and year.
		Calendar tDate = Calendar.getInstance();
		tDate.add(Calendar.DATE, basis);
		return tDate;
		
	}
	public Calendar getMinusMonth(int basis){
		// Adds months to now, and Calendar.add keeps the day inside the target month, so day 31
		// becomes the last day of a shorter month.
		Calendar tDate = Calendar.getInstance();
		tDate.add(Calendar.MONTH, basis);
		return tDate;
		
	}
	
	//====================================================================
	//	Name	 : SampleDatainsert_MonthTableData
	//	Function : update sample data.
	//====================================================================
	public void SampleDatainsert_MonthTableData()
 	{
		// Month Graph Data Update
		WallpadStatusData wallpadStatusData = new WallpadStatusData(getContext());
		
		// Fixed month values of 280, 24 and 6 feed DrawGraph_andValues. In sample mode it skips
		// the broadcast and draws bars 208 and 52 wide.
		monthTableClass[0] = new MonthTableClass("");
		monthTableClass[0].Use = String.valueOf(280);

		monthTableClass[1] =new MonthTableClass("");	//태양광 값 임의로 정함
		monthTableClass[1].Use = String.valueOf(24);

		monthTableClass[2] = new MonthTableClass("");	//연료전지 값 임의로 정함 
		monthTableClass[2].Use = String.valueOf(6);
		
		wallpadStatusData.closeDB();
		DrawGraph_andValues(this.mNumberOfEnergy);
 	}
	//====================================================================
	//	Name	 : GetMeteringCount
	//	Function : 계량기 개수 설정 (3set : 한전 + 태양광 + 연료전지)
	//  Return	 : 
	//====================================================================
	public void GetMeteringCount()
	{
		
		
		WallpadDeviceSet  DeviceSetA = new WallpadDeviceSet (getContext());
		DeviceSetA.GetSettingData("원격검침");	
		DeviceSetA.closeDB();
		
			// Sets the three-meter layout that the constructor's button and mini-box branch
			// depends on.
			mNumberOfEnergy = 3;
			mEMS_Enable = true;
			
		
	}

	/**
	 * Sends one WALLPAD_NOTIFY broadcast of kind 1201 with fixed target, used and info strings for
	 * electricity, water, gas, heating and hot water.
	 */
	public void TestEnergyAlarmPopup()
	{
		
		DebugLogOutput("TestEnergyAlarmPopup()");
		Intent intent = new Intent();
		intent.setAction("WALLPAD_NOTIFY");
		intent.putExtra("KIND", 1201);	//EnergyAlarm


			intent.putExtra("elect_target", "300");
			intent.putExtra("elect_used", "400");
			intent.putExtra("elect_info", "over");

			intent.putExtra("water_target", "300");
			intent.putExtra("water_used", "150");
			intent.putExtra("water_info", "reach");	

			intent.putExtra("gas_target", "300");
			intent.putExtra("gas_used", "100");
			intent.putExtra("gas_info", "reach");

			intent.putExtra("heating_target", "300");
			intent.putExtra("heating_used", "200");
			intent.putExtra("heating_info", "reach");

			intent.putExtra("hotwater_target", "300");
			intent.putExtra("hotwater_used", "300");
			intent.putExtra("hotwater_info", "reach");	

		
		getContext().sendBroadcast(intent);
	}

	//---------------------- <Initialization Class> ------------------------
	//=========================================================================
	//	Name	 : MonthTableClass
	//	Function : Inner class for month energy used data
	//  Return	 : None
	//=========================================================================
	class MonthTableClass
	{
		/**
		 * The outer class reads and writes Use directly; Java allows that even though the field is
		 * private to this inner class.
		 */
		private String Use;
		
		public MonthTableClass( String Use)
		{
			this.Use = Use;
		}
		
		public String getUse()
		{
			return this.Use;
		}
	}	
	
	//---------------------- <Thread Class> ------------------------	
	class SaveRealMeterData extends Thread 
	{
		@Override
		public void run() 
		{
			// Every 3 minutes it refreshes the meter API and inserts one row of Now and Acc values
			// for five meters. When the table passes 6000 rows, DeleteRealTimeMeterData is called.
			// At 3-minute spacing, 6000 rows cover 300 hours.
			super.run();
			DebugLogOutput("SaveRealMeterData extends Thread is started");
			//--------------------- 계량기 레코드를 저장하기 위한 변수 ---------------------
			wallpaddbmgr wallpaddbmgr_object = null;
			while (true) 
			{ 
				try 
				{ 
					// The thread sleeps first, so the first row is saved 3 minutes after start; an
					// interrupt during the sleep ends the loop.
					Thread.sleep(3 * 60 * 1000);	//3분 간격으로 저장
					if( realTimeMeterAPI != null )
					{
						int check_refresh = realTimeMeterAPI.Refresh(false);
						if(check_refresh  == 0 )
						{//현재값과 누적값을 DB에 저장
							DebugLogOutput("remoteMeterAPI.Refresh is success");
							DebugLogOutput("remoteMeterAPI.ElecAccrued :"+realTimeMeterAPI.data.Elec.Acc);
							// A new database object is opened each cycle and closed after the
							// insert and any pruning.
							wallpaddbmgr_object = new wallpaddbmgr(getContext());
							wallpaddbmgr_object.InsertRealTimeMeterData( 	
									String.valueOf(new Double(realTimeMeterAPI.data.Elec.Now)),
									String.valueOf(new Double(realTimeMeterAPI.data.Elec.Acc)),
									String.valueOf(new Double(realTimeMeterAPI.data.Water.Now)),
									String.valueOf(new Double(realTimeMeterAPI.data.Water.Acc)),
									String.valueOf(new Double(realTimeMeterAPI.data.Gas.Now)),
									String.valueOf(new Double(realTimeMeterAPI.data.Gas.Acc)),
									String.valueOf(new Double(realTimeMeterAPI.data.HotWater.Now)),
									String.valueOf(new Double(realTimeMeterAPI.data.HotWater.Acc)),
									String.valueOf(new Double(realTimeMeterAPI.data.Calorie.Now)),
									String.valueOf(new Double(realTimeMeterAPI.data.Calorie.Acc))
							);
							int rowCount = wallpaddbmgr_object.RowCountRealTimeMeterData();
							DebugLogOutput("WallpadDBMGRforThread.RowCountRealTimeMeterData() :" + rowCount);
							// The row count is checked after each insert, so pruning runs on the
							// first insert that takes the table past 6000.
							if(rowCount > 6000)		//6000개가 넘으면 오래된 데이터 삭제
							{
								wallpaddbmgr_object.DeleteRealTimeMeterData("120");
															
							}	
							wallpaddbmgr_object.closeDB();
						}
						else
						{
							DebugLogOutput("remoteMeterAPI.Refresh is fail");
						}
					}
					else
					{
						DebugLogOutput("remoteMeterApi is null");
					}
				}
				catch(InterruptedException ie)
				{
					if(wallpaddbmgr_object != null)
					{
						wallpaddbmgr_object.closeDB();
					}
					DebugLogOutput("SaveRealMeterData extends Thread occurs exception Error");
					ie.printStackTrace();
					// Leaving the loop ends the thread, and onClose relies on this.
					break;
				}
			}
		}
	}//End Thread 


	//====================================================================
	//	Name	 : DrawGraph
	/*	Function :1.Init DrawGraph Class
	 * 			  2.Graph이미지를 회전하여 그림	 */
	//====================================================================
	public class DrawGraph extends View 
	{
		/**
		 * The bitmap and paint are created on the first onDraw rather than in the constructor, and
		 * the bitmap is rescaled once when WpadScale auto-scaling is on.
		 */
		private boolean init_flag = false;
		private float Degree;
		Bitmap bitmapOrg;
		Bitmap resizedBitmap;
		Matrix matrix;
		Paint mGraphPaint;

		public DrawGraph(Context context, float degree) 
		{
			super(context);
			Degree = degree;
		}

		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			if (init_flag == false)					//최초에 한번만 들어가는 부분.(초기화단계).
			{
				init_flag = true;
				bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.man_energy_moment_graph2);
				if (WpadScale.getAutoScale())		//스케일자동적용
					bitmapOrg = Bitmap.createScaledBitmap(bitmapOrg , WpadScale.getWidth(bitmapOrg.getWidth()) , WpadScale.getHeight(bitmapOrg.getHeight()) , true);
				matrix = new Matrix();
				mGraphPaint = new Paint();
				mGraphPaint.setAntiAlias(true);
			}

			matrix.reset();
			// The bitmap rotates about the middle of its top edge and is drawn at the getPos
			// position for its drawable.
			matrix.setRotate(Degree ,bitmapOrg.getWidth() /2 , 0);
			canvas.translate(getPos.Get(R.drawable.man_energy_moment_graph2).x ,getPos.Get(R.drawable.man_energy_moment_graph2).y);
			canvas.drawBitmap(bitmapOrg , matrix, mGraphPaint);
		}

		public void Rotate_ReDraw(float degree) 
		{
			// Only stores the angle and invalidates; the rotation is drawn on the next onDraw.
			Degree = degree;
			invalidate();
		}
	}

	//====================================================================
	//	Name	 : DrawScrew
	/*	Function :1.Init DrawScrew Class
	 * 			  2.Screw이미지를 회전하여 그림	*/
	//  Return	 : 
	//====================================================================
	public class DrawScrew extends View 
	{
		private boolean init_flag = false;
		private float Degree;
		Bitmap resizedBitmap;
		Matrix matrix;
		Paint mScrewPaint;
		Paint mGraphPaint ;
		Path mScrewPath;

		public DrawScrew(Context context, float degree) 
		{
			super(context);
			Degree = degree;
		}

		protected void onDraw(Canvas canvas) 
		{
			super.onDraw(canvas);
			if (init_flag == false) // 최초에 한번만 들어가는 부분.(초기화단계).
			{
				init_flag = true;
				// Decoded and scaled once on the first draw, as in DrawGraph.
				resizedBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.bg_graph_holder_2);
				if (WpadScale.getAutoScale()) //스케일자동적용
					resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, WpadScale.getWidth(resizedBitmap.getWidth()), WpadScale.getHeight(resizedBitmap.getHeight()), true);
				matrix = new Matrix();
				mScrewPaint = new Paint();
				mScrewPaint.setAntiAlias(true);
			}
			matrix.reset();
			// The screw rotates about the middle of its top edge, and ReDraw's −270 offset is
			// applied to it.
			matrix.setRotate(Degree, resizedBitmap.getWidth() / 2, 0);
			canvas.translate(getPos.Get(R.drawable.bg_graph_holder_2).x ,getPos.Get(R.drawable.bg_graph_holder_2).y);
			canvas.drawBitmap(resizedBitmap, matrix, mScrewPaint);
		}

		public void Rotate_ReDraw(float degree) 
		{
			Degree = degree;
			invalidate();
		}
	}

	/**
	 * Holds one day's record: the date parts and three float amounts, set once in the constructor
	 * and read only through getters.
	 */
	class DayEnergyDataClass
	{
		private int Year;
		private int Month;
		private int Day;
		private float kepco_used;
		private float solar_used;
		private float fuel_used;

		public DayEnergyDataClass(int Year , int Month , int Day , float kepco_used , float solar_used , float fuel_used)
		{
			this.Year = Year;
			this.Month = Month;
			this.Day = Day;
			this.kepco_used = kepco_used;
			this.solar_used = solar_used;
			this.fuel_used = fuel_used;
		}

		public int getYear(){		return Year;		}
		public int getMonth(){		return Month;		}
		public int getDay(){		return Day;		}
		public float getKepco_used(){		return kepco_used;	}
		public float getSolar_used(){		return solar_used;	}
		public float getFuel_used(){		return fuel_used;	}
	}

	//---------------------- <Draw Line Class> ------------------------
	public class DrawLine extends View 
	{
		/**
		 * Row selectors for InputLinePoint: row X holds x values and row Y holds y values.
		 */
		private static final int X = 0;
		private static final int Y = 1;

		/**
		 * Held by reference, but buildPoints copies the values into linePoint in the constructor.
		 * Later changes to the shared ArrayDot arrays do not move a line already built.
		 */
		private int[][] InputLinePoint;   // 그려야할 선의 좌표가 들어옴.
		private float[] linePoint;   // 필요한 point값(좌표) 들어감

		Paint     mLinePaint;
		private int   SEGS;              // 나누어지는 구간수
		boolean init_flag = false;
		private int count;
		private int colorKind;


		public DrawLine(Context context, int[][] Input1, int count, int colorKind) { // 대입할 point 좌표 인풋값으로 줌.
			super(context);
			this.InputLinePoint = Input1;
			this.count = count;
			this.colorKind = colorKind;
			buildPoints();
		}

		private void buildPoints() {
			// Segment i takes four floats starting at i*4: start x, start y, stop x and stop y.
			// For i = 2 these are indices 8 to 11.
			SEGS = count;
			linePoint = new float[(SEGS + 1) * 2 * 2];    // 선(x,y, stopx, stopy)을 그릴 좌표값 배열
			for (int i = 0; i < SEGS; i++) { //배열에 차트데이터 입력.
				// Each point is moved 4.5 units right and down from the dot's stored top-left
				// corner before WpadScale converts it.
				linePoint[i*4+X]   = WpadScale.getWidth( InputLinePoint [X][i] + 5 - 0.5f);
				linePoint[i*4+Y]   = WpadScale.getHeight( InputLinePoint [Y][i] + 5 - 0.5f);
				// The stop point comes from column i+1. At i = 8 that column would be past the end
				// of the 9-column arrays, so the start point is reused.
				if(i == 8)
				{
					//마지막 점은 stop점의 좌표를 start점의 좌표와 같게 한다.
					linePoint[i*4+X + 2]   = linePoint[i*4+X];
					linePoint[i*4+Y + 2]   = linePoint[i*4+Y];
				}
				else{
					linePoint[i*4+X + 2]   = WpadScale.getWidth( InputLinePoint [X][i+1] + 5 - 0.5f);
					linePoint[i*4+Y + 2]   = WpadScale.getHeight( InputLinePoint [Y][i+1] + 5 - 0.5f);
				}
			}
		}

		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (init_flag == false)  // 최초에 한번만 들어가는 부분.(초기화단계). 
			{
				init_flag = true;
				mLinePaint = new Paint();
				mLinePaint.setAntiAlias(true);
				if(colorKind ==0)//yesterday
					mLinePaint.setColor(Color.parseColor("#99d300"));	//그래프 색 yesterday
				else
					mLinePaint.setColor(Color.parseColor("#3588d5"));	//그래프 색  today
				mLinePaint.setStrokeWidth(3);
			}	
			// drawLines reads linePoint in groups of four as independent segments.
			canvas.drawLines(linePoint, mLinePaint);
		}

		//Array InputLinePoint[][], int count,int colorKind
		public void ReDraw(int[][] Input1, int count, int colorKind) {
			// When new input is given, each row is cloned, so the caller may reuse its array. The
			// inner length comes from the array held before.
			if(Input1 != null) {                         // InputLinePoint 입력 좌표배열 null체크
				int check = Input1.length;
				int checkcheck = InputLinePoint[0].length;
				// 새로운 라인을 그려야하므로 배열을 다시 만들어서 새롭게 들어온 좌표값 각각 넣어준다.
				InputLinePoint = new int[check][checkcheck];
				for (int i = 0; i < Input1.length; i++) {
					InputLinePoint[i] = Input1[i].clone();
				}
			}
			this.count = count;
			this.colorKind = colorKind;
			buildPoints();
			invalidate();
		}
	}

	//====================================================================
	//	Name	 : DrawRect
	//	Function : MiniGraph Rect
	//  Return	 : 
	//====================================================================
	public class DrawRect extends View {
		boolean init_flag = false;
		Paint mLinePaint;
		/**
		 * The base position starts at 663, 220 and changes to 829, 257 on screen type 2.
		 * Common.SCREEN_TYPE must be set before a DrawRect is created.
		 */
		private int X_Base = 663;
		int Y_Coordinate ;
		int RectHeight ;
		
		int Index , Size , EnergyCount;
		private int Y_Base ;

			/**
			 * Size is the bar width in layout units, Index (1 to 12) selects colour and vertical
			 * offset, and EnergyCount selects the layout row.
			 */
			public DrawRect(Context context, int Index , int Size , int EnergyCount) {
			super(context);
			Y_Base = 220; 
			this.Index = Index;
			this.Size = Size;
			this.EnergyCount = EnergyCount;
			if(Common.SCREEN_TYPE == 2)
			{
				X_Base = 829;
				Y_Base = 257;
			}
		}

		protected void onDraw(Canvas canvas) 
		{
			super.onDraw(canvas);
			if (init_flag == false) // 최초에 한번만 들어가는 부분.(초기화단계) 
			{
				init_flag = true;
				mLinePaint = new Paint(); 
				mLinePaint.setAntiAlias(true);  
				mLinePaint.setStyle(Paint.Style.FILL);
			} 
			// For counts a case does not handle, Y_Coordinate keeps its value from an earlier
			// draw, starting at 0.
			switch(Index)
			{
			case 1:
				mLinePaint.setColor(Color.parseColor("#99d300"));
				if(EnergyCount >= 5)
					Y_Coordinate = 0;
				else if(EnergyCount == 3)
					Y_Coordinate = 86;
				RectHeight =26;
				if(EnergyCount == 6)
					RectHeight =26;
				break;
			case 2:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				if(EnergyCount >= 5)
					Y_Coordinate = 28;
				else if(EnergyCount == 3)
					Y_Coordinate = 114;
				RectHeight =12;
				if(EnergyCount == 6)
					RectHeight =12;
				break;
			case 3:
				mLinePaint.setColor(Color.parseColor("#26b6b4"));
				if(EnergyCount == 6)
					Y_Coordinate = 71;
				else
					Y_Coordinate = 86;
				RectHeight =26;
				break;
			case 4:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				if(EnergyCount == 6)
					Y_Coordinate = 99;
				else
					Y_Coordinate = 114;
				RectHeight =12;
				break;
			case 5:
				mLinePaint.setColor(Color.parseColor("#3588d5"));
				// With EnergyCount 3, index 5 subtracts Y_Base, so Y_Base + Y_Coordinate is 332 on
				// both screen types, plus the per-index offset. Index 6 lands at 358.
				if((EnergyCount == 5))
					Y_Coordinate = 172;
				else if(EnergyCount == 3)
					Y_Coordinate = 332 - Y_Base;
				else if(EnergyCount == 6)
					Y_Coordinate = 142;
				RectHeight =26;
				break;
			case 6:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				if((EnergyCount == 5))
					Y_Coordinate = 200;
				else if(EnergyCount == 3)
					Y_Coordinate = 332 - Y_Base + 26;
				else if(EnergyCount == 6)
					Y_Coordinate = 170;
				RectHeight =12;
				break;
			case 7:
				mLinePaint.setColor(Color.parseColor("#3588d5"));
				if(EnergyCount == 6)
					Y_Coordinate = 213;
				else if(EnergyCount == 3)
					Y_Coordinate = 258;
				else
					Y_Coordinate = 258;
				RectHeight =26;
				break; 
			case 8:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				if(EnergyCount == 6)
					Y_Coordinate = 241;
				else if(EnergyCount == 3)
					Y_Coordinate = 286;
				else
					Y_Coordinate = 286;
				RectHeight =12;
				break;
			case 9:
				mLinePaint.setColor(Color.parseColor("#99d300"));
				if((EnergyCount == 5))
					Y_Coordinate = 344;
				else if(EnergyCount == 3)
					Y_Coordinate = 107;
				else if(EnergyCount == 6)
					Y_Coordinate = 284;
				RectHeight =26;
				break;
			case 10:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				if((EnergyCount == 5))
					Y_Coordinate = 372;
				else if(EnergyCount == 3)
					Y_Coordinate = 200;
				else if(EnergyCount == 6)
					Y_Coordinate = 312;
				RectHeight =12;
				break;
			case 11:
				mLinePaint.setColor(Color.parseColor("#d4b96f"));
					Y_Coordinate = 355;
				RectHeight =26;
				break;
			case 12:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
					Y_Coordinate = 383;
				RectHeight =12;
				break;
			default:
				break;

			}
			
			// Draws on the scaled canvas from getPos. The offset from GetGraph_y_1280 is added to
			// the base and Y_Coordinate, and the width and height are scaled with WpadScale.
			Canvas tempCanvas = getPos.GetScaleCanvas(canvas);
			int tempY = getPos.GetGraph_y_1280(EnergyCount , Index);
			tempCanvas.translate(Common.ImgPosion.GetX(X_Base + 0) ,Common.ImgPosion.GetY(Y_Base + Y_Coordinate + tempY));
			tempCanvas.drawRect(0, 0, WpadScale.getWidth(Size), WpadScale.getHeight(RectHeight), mLinePaint);  
		}
		/**
		 * Only stores the new width and count and invalidates; onDraw places and sizes the bar.
		 */
		public void ReDraw(int Size,int EnergyCount) {
			this.Size = Size;
			this.EnergyCount = EnergyCount;
			 invalidate(); 
		}
	}

}
