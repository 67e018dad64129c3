package kr.co.evnoto.wallpadenergyctrl.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadSalesSampleData;
import com.braletor.commons.DataClasses;
import com.braletor.wallpadapi.RealTimeMeterAPI;
import com.braletor.wallpadapi.WallPadAPI;

import java.util.ArrayList;
import java.util.Calendar;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadenergyctrl.declare.LayoutDevice_hems;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Screen showing household energy use: a half-circle real-time gauge, a monthly bar graph and,
 * when real-time metering is off, a 9-point daily graph. Its layout branches on mNumberOfEnergy
 * (5, 6, 3 or 2 kinds) and on whether real-time metering is enabled in the device settings.
 */
public class IcEnergyMgrScreen extends WpadScreen {

    /**
     * Per-kind sample arrays cycled by mSampleHandler in sample mode; each stays null until
     * filled, and the handler skips a kind whose array is null.
     */
    private double[] SampleArrayCalorie;
    private double[] SampleArrayElec;
    private double[] SampleArrayGas;
    private double[] SampleArrayHotWater;
    private double[] SampleArrayWater;

    /**
     * Read positions into the matching sample arrays; each wraps back to 0 once it reaches its
     * array's length.
     */
    private int SampleCountCalorie;
    private int SampleCountElec;
    private int SampleCountGas;
    private int SampleCountHotWater;
    private int SampleCountWater;

    private RealTimeMeterAPI realTimeMeterAPI;

    String TAG = "IcEnergyMgrScreen";

    private final boolean DEBUG_LOG_ON=true;
    private final boolean DEBUG_REALMETER_DATA_LOG_ON=false;

    private final int ContentsFontSize= 16;
    private final int TitleFontSize = 18;

    private WallPadAPI m_wpapi = null;
    WpadImageView m_LOGO = null;
    private String m_MainSkin = "SKIN_01";

    /**
     * -1 until the constructor runs; 1 means the sales-sample mode, 0 means the normal mode with
     * real meter data.
     */
    private int OPERATION_MODE = -1;
    /**
     * Set to false when the settings report a real-time meter count of 3.
     */
    private boolean TempbSupportKind = true;

    /**
     * Becomes true once, on the first broadcast where Device_Update returns 0, and is never reset
     * here.
     */
    private boolean APIInit = false;

    private boolean mCostInfo_Enable = false;

    /**
     * Ten fixed series of nine values each, matching the nine slots of the daily graph arrays.
     */
    private String[] SampleUsedData1 = new String[]{"15.1", "22.1", "33.1", "57", "76.2", "83.2", "95.6", "133.3", "212.2"};
    private String[] SampleUsedData2 = new String[]{"215.2", "223.2", "241.3", "260.6", "290.1", "330.3", "370.1", "400.4", "410.2"};
    private String[] SampleUsedData3 = new String[]{"3.1", "5.5", "14.2", "16.7", "20.2", "21.2", "22.6", "30.3", "36.2"};
    private String[] SampleUsedData4 = new String[]{"36.2", "44.2", "45.3", "48.6", "55.1", "56.3", "58.1", "62.4", "68.2"};
    private String[] SampleUsedData5 = new String[]{"5.1", "6.1", "8.1", "15.1", "18.2", "20.2", "20.6", "25.3", "28.2"};
    private String[] SampleUsedData6 = new String[]{"30.2", "30.3", "35.3", "36.6", "37.1", "38.3", "40.1", "46.4", "54.2"};
    private String[] SampleUsedData7 = new String[]{"1.1", "2.1", "5.1", "6.1", "7", "8.2", "10.6", "13.3", "13.6"};
    private String[] SampleUsedData8 = new String[]{"14.2", "15.2", "18.3", "20.6", "21.1", "22.3", "22.4", "26.4", "30.2"};
    private String[] SampleUsedData9 = new String[]{"7.1", "10.1", "20.1", "22", "23.2", "23.2", "25.6", "33.3", "35.2"};
    private String[] SampleUsedData10 = new String[]{"36.2", "37.2", "40.3", "41.6", "44.1", "45.3", "50.1", "55.4", "60.2"};

    /**
     * Background images for the circle graph, in the order power, heating, hot water, gas, water,
     * carbon; index 0 is the one shown at start.
     */
    private int[] CircleGraph_bg = {R.drawable.bg_graph_power, R.drawable.bg_graph_heating, R.drawable.bg_graph_hot_water, R.drawable.bg_graph_gas,
            R.drawable.bg_graph_water, R.drawable.bg_graph_carbon};

    public Thread mThread_saveRealMeterData = null;

    double RealTimeData_Double = 0;
    double EnergyMax_Double = 3000;

    /**
     * Holds a kind code from 30401 to 30405, which selects the sample array used by
     * mSampleHandler; the constructor starts it at 30401.
     */
    int NowShowEnergyKind = 0;

    private DataClasses.RealTimeMeter data = null;

    /**
     * Start values only; the constructor replaces both from getPos before creating the half-circle
     * image.
     */
    int Energy_half_circle_x = Common.ImgPosion.GetX(300), Energy_half_circle_y = Common.ImgPosion.GetY(359);


    private float mScrewDegree = 0;
    /**
     * One-element arrays so that the view can be swapped in place while the array reference stays
     * fixed.
     */
    DrawScrew drawScrew[] = new DrawScrew[1];


    private float mGraphDegree = 0;
    DrawGraph drawgraph[] = new DrawGraph[1];


    /**
     * Nine dots per day series; ArrayDot_* holds two rows of nine entries.
     */
    WpadImageView Dot_img_Yesterday[] = new WpadImageView[9];
    private int[][] ArrayDot_Yesterday = new int[2][9];

    WpadImageView Dot_img_Today[] = new WpadImageView[9];
    private int[][] ArrayDot_Today = new int[2][9];


    WpadTextView DayMarking[] = new WpadTextView[9];

    WpadTextView DayEnergyMarking[] = new WpadTextView[9];




    private int RecentDay = 0;
    private boolean isStartSaveData = false;

    private int TotalServerInquiryCount = 0;

    ArrayList<DayEnergyDataClass> arrayListDayEnergyData = new ArrayList<DayEnergyDataClass>();

    /**
     * Nine raw values per day; the _AfterCalc arrays hold the same nine slots after scaling.
     */
    private float UsedData_Today[] = new float[9];
    private float UsedData_Yesterday[] = new float[9];


    private float UsedData_Today_AfterCalc[] = new float[9];
    private float UsedData_Yesterday_AfterCalc[] = new float[9];


    /**
     * Four scale labels for the daily graph axis; the constructor starts them at 0, 4, 8, 12 (i *
     * 4).
     */
    private float UsedData_MaxData[] = new float[4];
    WpadTextView UsedData_MaxData_textView[] = new WpadTextView[4];


    /**
     * drawRect has 13 slots but only indices 1 to 12 are filled, one per month bar, so index 0
     * stays null.
     */
    DrawLine drawLines[] = new DrawLine[2];
    DrawRect drawRect[] = new DrawRect[13];


    private LayoutDevice_hems getPos = new LayoutDevice_hems();


    /**
     * Every real-meter broadcast redraws the screen. APIInit is set only the first time
     * Device_Update returns 0, so a failed update still leads to a redraw.
     */
    BroadcastReceiver m_MainEventBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction() can return null for an intent with no action, and calling equals on it
            // would then throw.
            if (intent.getAction().equals("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER")) {
                if (Device_Update(false) == 0 && APIInit == false) {
                    DebugLogOutput("APIInit = true;");
                    APIInit = true;
                }
                Draw_Update();
            }
        }
    };


    boolean mEMS_Enable;
    int mNumberOfEnergy;


    /**
     * Sample-mode ticker: every 5000 ms it shows the next sample value for the current kind, then
     * redraws. The message reposts itself, so it keeps running until the messages are removed.
     */
    private Handler mSampleHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Only message 0 is handled; kinds other than 30401 to 30405 skip the value write but
            // still redraw and reschedule.
            if (msg.what == 0) {
                switch (NowShowEnergyKind) {
                    case 30401:
                        if (SampleArrayElec != null) {
                            Draw_TextValueWrite(30401, SampleArrayElec[SampleCountElec]);

                            SampleCountElec++;
                            if (SampleCountElec >= SampleArrayElec.length)
                                SampleCountElec = 0;
                        }
                        break;
                    case 30402:
                        if (SampleArrayHotWater != null) {
                            Draw_TextValueWrite(30402, SampleArrayHotWater[SampleCountHotWater]);

                            SampleCountHotWater++;
                            if (SampleCountHotWater >= SampleArrayHotWater.length)
                                SampleCountHotWater = 0;
                        }
                        break;
                    case 30403:
                        if (SampleArrayWater != null) {
                            Draw_TextValueWrite(30403, SampleArrayWater[SampleCountWater]);

                            SampleCountWater++;
                            if (SampleCountWater >= SampleArrayWater.length)
                                SampleCountWater = 0;
                        }
                        break;
                    case 30404:
                        if (SampleArrayGas != null) {
                            Draw_TextValueWrite(30404, SampleArrayGas[SampleCountGas]);

                            SampleCountGas++;
                            if (SampleCountGas >= SampleArrayGas.length)
                                SampleCountGas = 0;
                        }
                        break;

                    case 30405:
                        if (SampleArrayCalorie != null) {
                            Draw_TextValueWrite(30405, SampleArrayCalorie[SampleCountCalorie]);

                            SampleCountCalorie++;
                            if (SampleCountCalorie >= SampleArrayCalorie.length)
                                SampleCountCalorie = 0;
                        }
                        break;
                }
                // ReDraw and rescheduling run even when the selected array is null, so the loop
                // keeps going.
                ReDraw();
                mSampleHandler.sendEmptyMessageDelayed(0, 5000);
            }
        }
    };


    /**
     * Driver start-up state machine. Message 0 loads the API and tries an update, retrying every
     * 10000 ms until both succeed. It then posts message 1, which registers the broadcast and
     * starts saving meter data.
     */
    protected Handler mIntDriverCheckHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // A negative result from the API load means the driver is not ready yet, so the
                // whole step is retried after 10 s.
                if (Device_ApiLoad(m_wpapi) >= 0) {
                    if (Device_Update(false) == 0) {
                        // The short 10 ms delay moves the registration step to a fresh message
                        // rather than running it inside this one.
                        mIntDriverCheckHandler.sendEmptyMessageDelayed(1, 10);
                    } else {
                        mIntDriverCheckHandler.sendEmptyMessageDelayed(0, 10000);
                    }
                } else {
                    DebugLogOutput("mInitDriverCheckHandler --> m_InitRealMeterCtrl == null");
                    mIntDriverCheckHandler.sendEmptyMessageDelayed(0, 10000);

                }
            } else if (msg.what == 1) {
                DebugLogOutput("mIntDriverCheckHandler == succes addBrActionName");
                // Registration is skipped when realTimeMeterAPI is still null after a successful
                // load.
                if (realTimeMeterAPI != null) {
                    Device_BrRegistration(true);

                    // The setting is read again here, and the DB handle is closed right away
                    // before the value is used.
                    WallpadDeviceSet devset = new WallpadDeviceSet(getContext());
                    int[] setdata = devset.Get_RealTimeMetor_Info();
                    devset.closeDB();

                    // The null check makes the saver thread start at most once per screen, however
                    // often message 1 arrives.
                    if (mThread_saveRealMeterData == null) {
                        // setdata[0] == 1 means real-time metering is enabled; the thread is
                        // created only then.
                        if (setdata[0]==1) {
                            mThread_saveRealMeterData = new SaveRealMeterData();
                            mThread_saveRealMeterData.start();
                        }
                    }

                    // The old daily-usage views are cleared before the graph is rebuilt, so
                    // repeated updates don't stack copies of them.
                    RemoveUsedData();
                    ShowUsedDataGraph();

                }


            }

        }

    };

    boolean isResponseArrive = false;
    int ShowNowEnergyIndex = 0;
    /**
     * Labels are ordered electric, water, gas, hot water, heating, carbon, which is not the same
     * order as CircleGraph_bg. monthTableClass has one entry per label (6).
     */
    String[] ShowListEnergyType_String = new String[]{"전기", "수도", "가스", "온수", "난방", "탄소"};
    MonthTableClass[] monthTableClass = new MonthTableClass[6];

    private Calendar nowCal;
    private Calendar HourCal;
    private Calendar DateCal;
    private Calendar MonthCal;
    private Calendar YearCal;

    private int[] setdata;
    private boolean RealtimeMeterUse;
    private int RealtimeMeterCountFromDB;

    WpadImageView Background;
    WpadImageView CircleGraph;
    WpadImageView Background_02;
    WpadTextView Info_text;
    WpadTextView Info_text2;
    WpadImageView Energy_half_circle;
    WpadImageView Btn_Electric;
    WpadImageView Btn_Heating;
    WpadImageView Btn_Hotwater;
    WpadImageView Btn_Water;
    WpadImageView Btn_Gas;
    WpadTextView RealTimeData;

    int TempEnergyCount;

    WpadImageView Background_04;
    WpadTextView Electric_Goal;
    WpadTextView Heating_Goal;
    WpadTextView Hotwater_Goal;
    WpadTextView Gas_Goal;
    WpadTextView Water_Goal;
    WpadTextView Electric_HomeUse;
    WpadTextView Heating_HomeUse;
    WpadTextView Hotwater_HomeUse;
    WpadTextView Gas_HomeUse;
    WpadTextView Water_HomeUse;
    WpadTextView Electric_SamePyungUse;
    WpadTextView Heating_SamePyungUse;
    WpadTextView Hotwater_SamePyungUse;
    WpadTextView Gas_SamePyungUse;
    WpadTextView Water_SamePyungUse;
    WpadTextView Carbon_Goal;
    WpadTextView Carbon_HomeUse;
    WpadTextView Carbon_SamePyungUse;
    WpadImageView Background_DayEnergy;
    WpadTextView UsedData_Unit;
    WpadImageView TargetValue_RedLine;


    //////////////////////////////////////////////////////////////////////////////////
    public IcEnergyMgrScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int Undefined_Energy) {
        super(context, layout);


        // Build.MODEL is logged so the log shows which device the screen started on.
        Log.d(TAG, "[START - Screen] --------------------------------------------" + Build.MODEL);

        this.m_wpapi = wpapi;


        //화면 해상도에 따른 화면 타입

        if (WpadScale.getWidthPixels() == 1024 && WpadScale.getHeightPixels() == 600)
            Common.SCREEN_TYPE = 1;
        else
            Common.SCREEN_TYPE = 2;


        DebugLogOutput("[Create] - Step1 : Data Create");


        // Created before the broadcast receiver is registered, so the first broadcast never finds
        // data null.
        data = new DataClasses.RealTimeMeter();


        TempbSupportKind = true;


        // The receiver is registered before the layout is built; a broadcast that arrives early
        // may call Draw_Update before the views below exist.
        RegisterMainEventBr();

        NowShowEnergyKind = 30401;

        nowCal = Calendar.getInstance();

        DebugLogOutput("[Create] - Step2 : Device API Load & Update");


        HourCal = Calendar.getInstance();
        DateCal = Calendar.getInstance();
        MonthCal = Calendar.getInstance();
        YearCal = Calendar.getInstance();


        //Setting에서 실시간 검침 사용 설정값 불러오기
        WallpadDeviceSet devset = new WallpadDeviceSet(getContext());
        // setdata[0] is the enable flag (0 means off) and setdata[1] is the meter count; the count
        // is read only when the flag is on.
        setdata = devset.Get_RealTimeMetor_Info();
        // 탄소감축률 설정 여부
        boolean carbonUse = devset.Get_CO2ReductionSet();
        devset.closeDB();

        // Any nonzero flag counts as enabled here, while the handler above starts the saver thread
        // only for exactly 1.
        if (setdata[0] == 0) {
            RealtimeMeterUse = false;
            DebugLogOutput("RealtimeMeterUse = false");
        } else {
            RealtimeMeterUse = true;

            RealtimeMeterCountFromDB = setdata[1];

            // A real-meter count of 3 switches to the three-button layout further down.
            if (RealtimeMeterCountFromDB == 3)
                TempbSupportKind = false;


            DebugLogOutput("RealtimeMeterUse = true, RealtimeMeterCountFromDB + " + RealtimeMeterCountFromDB);

        }


        // Sample mode never starts the driver handler, so no real meter data is loaded in that
        // mode.
        if (Common.GetDeviceSampleMode(context) == true) {
            OPERATION_MODE = 1;
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");


        } else {
            OPERATION_MODE = 0;

            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");

            // The driver polling starts only in normal mode and only when real-time metering is
            // enabled; otherwise the gauge keeps its initial text.
            if (RealtimeMeterUse) {
                mIntDriverCheckHandler.sendEmptyMessage(0);
            }
        }


        DebugLogOutput("[Create] - Step3 : Image & Text Create");


        //배경 객체생성--------------------------------------------

        //백그라운드 생성

        Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 20100);
        // Coordinates go through Common.ImgPosion so that one set of values serves both screen
        // types chosen above.
        ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));


        //circle 그래프 생성
        CircleGraph = new WpadImageView(context, 0, 340, 170, CircleGraph_bg[0], 0, 30102);
        ViewRegistration(layout, CircleGraph, Common.ImgPosion.GetX(300), Common.ImgPosion.GetY(190));

        //그래프
        drawgraph[0] = new DrawGraph(getContext(), mGraphDegree);
        // Added straight to the layout without ViewRegistration, so its z-order depends only on
        // the order it is added.
        getLayout().addView(drawgraph[0]);

        //흰색바탕 생성
        Background_02 = new WpadImageView(context, 0, 670, 576, R.drawable.box_1, 0, 30100);
        ViewRegistration(layout, Background_02, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(135));


        //하단 info text 생성
        Info_text = new WpadTextView(context, false, 670, 30, 3, -1, 18, false, 30311);
        ViewRegistration(layout, Info_text, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(720));
        Info_text.setText("조회된 정보는 참고용이며, 과금용으로는 사용되지 않습니다.");

        // The second info line exists only when CO2 reduction is enabled in the settings;
        // otherwise Info_text2 stays null.
        if (carbonUse) {
            Info_text2 = new WpadTextView(context, false, 670, 30, 5, -1, 18, false, 30312);
            ViewRegistration(layout, Info_text2, Common.ImgPosion.GetX(550), Common.ImgPosion.GetY(720));
            Info_text2.setText("※ 이산화탄소절감률 : 25%");
        }


        //나사 장식 생성---------------------------------------------
        drawScrew[0] = new DrawScrew(getContext(), mScrewDegree);
        getLayout().addView(drawScrew[0]);


        // These overwrite the field defaults, but the registration below still uses fixed
        // coordinates rather than these values.
        Energy_half_circle_x = getPos.Get(R.drawable.man_energy_half_circle_graph_focus_circle).x;
        Energy_half_circle_y = getPos.Get(R.drawable.man_energy_half_circle_graph_focus_circle).y;

        Energy_half_circle = new WpadImageView(context, 0, 74, 52, R.drawable.man_energy_half_circle_graph_focus_circle, 0, 30100);
        ViewRegistration(layout, Energy_half_circle, Common.ImgPosion.GetX(433), Common.ImgPosion.GetY(322));


        // Electric starts in the pressed state with no alternate image (0), marking it as the
        // selected kind at start, which matches NowShowEnergyKind 30401.
        Btn_Electric = new WpadImageView(context, 0, getPos.Get(R.drawable.man_energy_btn_power_pressed).width, getPos.Get(R.drawable.man_energy_btn_power_pressed).height, R.drawable.man_energy_btn_power_pressed, 0, 30206);
        ViewRegistration(layout, Btn_Electric, getPos.Get(R.drawable.man_energy_btn_power_pressed).x, getPos.Get(R.drawable.man_energy_btn_power_pressed).y);

        Btn_Heating = new WpadImageView(context, 1, getPos.Get(R.drawable.man_energy_btn_heat_normal).width, getPos.Get(R.drawable.man_energy_btn_heat_normal).height, R.drawable.man_energy_btn_heat_normal, R.drawable.man_energy_btn_heat_pressed, 30207);
        ViewRegistration(layout, Btn_Heating, getPos.Get(R.drawable.man_energy_btn_heat_normal).x, getPos.Get(R.drawable.man_energy_btn_heat_normal).y);

        Btn_Hotwater = new WpadImageView(context, 1, getPos.Get(R.drawable.man_energy_btn_hotwater_normal).width, getPos.Get(R.drawable.man_energy_btn_hotwater_normal).height, R.drawable.man_energy_btn_hotwater_normal, R.drawable.man_energy_btn_hotwater_pressed, 30208);
        ViewRegistration(layout, Btn_Hotwater, getPos.Get(R.drawable.man_energy_btn_hotwater_normal).x, getPos.Get(R.drawable.man_energy_btn_hotwater_normal).y);

        Btn_Water = new WpadImageView(context, 1, getPos.Get(R.drawable.man_energy_btn_water_normal).width, getPos.Get(R.drawable.man_energy_btn_water_normal).height, R.drawable.man_energy_btn_water_normal, R.drawable.man_energy_btn_water_pressed, 30209);
        ViewRegistration(layout, Btn_Water, getPos.Get(R.drawable.man_energy_btn_water_normal).x, getPos.Get(R.drawable.man_energy_btn_water_normal).y);

        Btn_Gas = new WpadImageView(context, 1, getPos.Get(R.drawable.man_energy_btn_gas_normal).width, getPos.Get(R.drawable.man_energy_btn_gas_normal).height, R.drawable.man_energy_btn_gas_normal, R.drawable.man_energy_btn_gas_pressed, 30210);

        ViewRegistration(layout, Btn_Gas, getPos.Get(R.drawable.man_energy_btn_gas_normal).x, getPos.Get(R.drawable.man_energy_btn_gas_normal).y);

        //realtime 사용 데이터 생성, draw시 값 입력
        RealTimeData = new WpadTextView(context, false, getPos.Get(30301).width, getPos.Get(30301).height, 17, -1, 18, false, 30301);
        ViewRegistration(layout, RealTimeData, getPos.Get(30301).x, getPos.Get(30301).y);

        // The first ReDraw happens before the count-dependent panels exist; those are created
        // further down.
        ReDraw();


        DebugLogOutput("[Create] - Step4 : Draw_Update");


        // In sample mode the kind count is fixed at 5 with EMS enabled; otherwise GetMeteringCount
        // must set mNumberOfEnergy and mEMS_Enable before the panel branch below uses them.
        if (OPERATION_MODE == 1) {


            Sample_Start();


            mEMS_Enable = true;
            mNumberOfEnergy = 5;

            //sales 에서 mNumberOfEnergy 3이나 2는 사용 안함.

        } else {

            GetMeteringCount();
        }


        // Keeps the count as it was at creation time.
        TempEnergyCount = mNumberOfEnergy;


        DebugLogOutput("[Create] - Step5 : mNumberOfEnergy : " + mNumberOfEnergy);

        // Counts other than 5, 6, 3 or 2 create no right-hand panel, which leaves the Goal/HomeUse
        // fields null.
        if (mNumberOfEnergy == 5) {

            // The five-kind panel uses rows 86 px apart: 239, 325, 411, 497, 583.
            Background_04 = new WpadImageView(context, 0, 499, 576, R.drawable.box_3_5, 0, 30100);
            ViewRegistration(layout, Background_04, Common.ImgPosion.GetX(731), Common.ImgPosion.GetY(135));

            Electric_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30501);
            ViewRegistration(layout, Electric_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(239));

            Heating_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30505);
            ViewRegistration(layout, Heating_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(325));


            Hotwater_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30502);
            ViewRegistration(layout, Hotwater_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(411));


            Gas_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30504);
            ViewRegistration(layout, Gas_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(497));


            Water_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30503);
            ViewRegistration(layout, Water_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(583));

            //자기세대 소모값
            Electric_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30506);
            ViewRegistration(layout, Electric_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(257));

            Heating_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30510);
            ViewRegistration(layout, Heating_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(343));


            Hotwater_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30507);
            ViewRegistration(layout, Hotwater_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(429));


            Gas_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30509);
            ViewRegistration(layout, Gas_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(515));


            Water_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30508);
            ViewRegistration(layout, Water_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(601));

            //동일세대 소모값
            Electric_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30511);
            ViewRegistration(layout, Electric_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(285));

            Heating_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30515);
            ViewRegistration(layout, Heating_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(371));


            Hotwater_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30512);
            ViewRegistration(layout, Hotwater_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(457));


            Gas_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30514);
            ViewRegistration(layout, Gas_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(543));


            Water_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30513);
            ViewRegistration(layout, Water_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(629));

        } else if (mNumberOfEnergy == 6) {
            // With six kinds a carbon row is added and the spacing shrinks to 71 px (239, 310,
            // 381, ...), so all six rows fit in the same 576 px box.
            Background_04 = new WpadImageView(context, 0, 499, 576, R.drawable.box_3_6, 0, 30100);
            ViewRegistration(layout, Background_04, Common.ImgPosion.GetX(731), Common.ImgPosion.GetY(135));

            Electric_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30601);
            ViewRegistration(layout, Electric_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(239));

            Heating_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30605);
            ViewRegistration(layout, Heating_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(310));


            Hotwater_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30602);
            ViewRegistration(layout, Hotwater_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(381));


            Gas_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30604);
            ViewRegistration(layout, Gas_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(452));


            Water_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30603);
            ViewRegistration(layout, Water_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(523));


            Carbon_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30616);
            ViewRegistration(layout, Carbon_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(594));


            //자기세대 소모값
            Electric_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30606);
            ViewRegistration(layout, Electric_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(257));

            Heating_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30610);
            ViewRegistration(layout, Heating_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(328));


            Hotwater_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30607);
            ViewRegistration(layout, Hotwater_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(399));


            Gas_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30609);
            ViewRegistration(layout, Gas_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(470));


            Water_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30608);
            ViewRegistration(layout, Water_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(541));


            Carbon_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30617);
            ViewRegistration(layout, Carbon_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(612));


            //동일세대 소모값
            Electric_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30611);
            ViewRegistration(layout, Electric_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(285));

            Heating_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30615);
            ViewRegistration(layout, Heating_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(356));


            Hotwater_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30612);
            ViewRegistration(layout, Hotwater_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(427));


            Gas_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30614);
            ViewRegistration(layout, Gas_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(498));


            Water_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30613);
            ViewRegistration(layout, Water_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(569));


            Carbon_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30618);
            ViewRegistration(layout, Carbon_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(640));


        } else if (mNumberOfEnergy == 3) {

            //실시간 검침 미사용시 버튼 재배치
            if (!RealtimeMeterUse) {
                getLayout().removeView(Btn_Electric);
                getLayout().removeView(Btn_Heating);
                getLayout().removeView(Btn_Hotwater);
                getLayout().removeView(Btn_Water);
                getLayout().removeView(Btn_Gas);

                // The Btn_Heating and Btn_Hotwater fields still refer to the removed views.
                Btn_Electric = new WpadImageView(getContext(), 1, 160, 74, R.drawable.man_energy_btn_power_3set_pressed, 0, 30206);
                ViewRegistration(getLayout(), Btn_Electric, getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).x, getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).y);


                Btn_Water = new WpadImageView(getContext(), 1, 160, 74, R.drawable.man_energy_btn_water_3set_normal, R.drawable.man_energy_btn_water_3set_pressed, 30209);
                ViewRegistration(getLayout(), Btn_Water, getPos.Get(R.drawable.man_energy_btn_water_3set_normal).x, getPos.Get(R.drawable.man_energy_btn_water_3set_normal).y);


                Btn_Gas = new WpadImageView(getContext(), 1, 160, 74, R.drawable.man_energy_btn_gas_3set_normal, R.drawable.man_energy_btn_gas_3set_pressed, 30210);
                ViewRegistration(getLayout(), Btn_Gas, getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).x, getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).y);

            }


            Background_04 = new WpadImageView(context, 0, 499, 576, R.drawable.box_3_3, 0, 30100);
            ViewRegistration(layout, Background_04, Common.ImgPosion.GetX(731), Common.ImgPosion.GetY(135));


            Electric_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30701);
            ViewRegistration(layout, Electric_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(325));

            // Heating and hot-water labels are still created in the three-kind layout, using raw
            // pixel coordinates that are not scaled through ImgPosion.
            Heating_Goal = new WpadTextView(context, false, 56, 14, 3, Color.parseColor("#7a1b1b"), 16, true, 30301);
            ViewRegistration(layout, Heating_Goal, 870, 241);


            Hotwater_Goal = new WpadTextView(context, false, 56, 14, 3, Color.parseColor("#7a1b1b"), 16, true, 30301);
            ViewRegistration(layout, Hotwater_Goal, 870, 313);

            Gas_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30703);
            ViewRegistration(layout, Gas_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(497));

            Water_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30702);
            ViewRegistration(layout, Water_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(411));


            //자기세대 소모값
            Electric_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30704);
            ViewRegistration(layout, Electric_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(343));


            Heating_HomeUse = new WpadTextView(context, false, 42, 14, 3, Color.parseColor("#ffffff"), 16, false, 30301);
            ViewRegistration(layout, Heating_HomeUse, 928, 260);


            Hotwater_HomeUse = new WpadTextView(context, false, 42, 14, 3, Color.parseColor("#ffffff"), 16, false, 30301);
            ViewRegistration(layout, Hotwater_HomeUse, 928, 332);


            Gas_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30706);
            ViewRegistration(layout, Gas_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(515));


            Water_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30705);
            ViewRegistration(layout, Water_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(429));

            //동일세대 소모값
            Electric_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30707);
            ViewRegistration(layout, Electric_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(371));


            Heating_SamePyungUse = new WpadTextView(context, false, 42, 14, 3, Color.parseColor("#969696"), 16, false, 30301);
            ViewRegistration(layout, Heating_SamePyungUse, 928, 278);


            Hotwater_SamePyungUse = new WpadTextView(context, false, 42, 14, 3, Color.parseColor("#969696"), 16, false, 30301);
            ViewRegistration(layout, Hotwater_SamePyungUse, 928, 350);


            Gas_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30709);
            ViewRegistration(layout, Gas_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(543));


            Water_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30708);
            ViewRegistration(layout, Water_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(457));
        } else if (mNumberOfEnergy == 2) {
            //실시간 검침 미사용시 버튼 재배치
            if (!RealtimeMeterUse) {
                getLayout().removeView(Btn_Electric);
                getLayout().removeView(Btn_Heating);
                getLayout().removeView(Btn_Hotwater);
                getLayout().removeView(Btn_Water);
                getLayout().removeView(Btn_Gas);


                Btn_Electric = new WpadImageView(getContext(), 1, getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).width, getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).height, R.drawable.man_energy_btn_power_2set_pressed, 0, 30206);
                ViewRegistration(getLayout(), Btn_Electric, getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).x, getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).y);


                Btn_Gas = new WpadImageView(getContext(), 1, getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).width, getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).height, R.drawable.man_energy_btn_gas_2set_normal, R.drawable.man_energy_btn_gas_2set_pressed, 30210);
                ViewRegistration(getLayout(), Btn_Gas, getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).x, getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).y);

            }

            // Water text views here take size and position from getPos using IDs
            // 30702/30705/30708, while the other rows use fixed values.
            Background_04 = new WpadImageView(context, 0, 499, 576, R.drawable.box_3_2, 0, 30100);
            ViewRegistration(layout, Background_04, Common.ImgPosion.GetX(731), Common.ImgPosion.GetY(135));


            Electric_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30701);
            ViewRegistration(layout, Electric_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(325));

            Heating_Goal = new WpadTextView(context, false, 56, 14, 3, Color.parseColor("#7a1b1b"), 16, true, 30301);
            ViewRegistration(layout, Heating_Goal, 870, 241);


            Hotwater_Goal = new WpadTextView(context, false, 56, 14, 3, Color.parseColor("#7a1b1b"), 16, true, 30301);
            ViewRegistration(layout, Hotwater_Goal, 870, 313);

            Gas_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30703);
            ViewRegistration(layout, Gas_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(497));

            Water_Goal = new WpadTextView(context, false, getPos.Get(30702).width, getPos.Get(30702).height, 3, Color.parseColor("#7a1b1b"), 16, false, 30702);
            ViewRegistration(layout, Water_Goal, getPos.Get(30702).x, getPos.Get(30702).y);


            //자기세대 소모값
            Electric_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30704);
            ViewRegistration(layout, Electric_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(343));

            Heating_HomeUse = new WpadTextView(context, false, 42, 14, 3, Color.parseColor("#7293c1"), 16, false, 30301);
            ViewRegistration(layout, Heating_HomeUse, 928, 260);


            Hotwater_HomeUse = new WpadTextView(context, false, 42, 14, 3, Color.parseColor("#9575ad"), 16, false, 30301);
            ViewRegistration(layout, Hotwater_HomeUse, 928, 332);


            Gas_HomeUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#ffffff"), 16, false, 30706);
            ViewRegistration(layout, Gas_HomeUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(515));

            Water_HomeUse = new WpadTextView(context, false, getPos.Get(30705).width, getPos.Get(30705).height, 3, Color.parseColor("#c885a4"), 16, false, 30705);
            ViewRegistration(layout, Water_HomeUse, getPos.Get(30705).x, getPos.Get(30705).y);


            //동일세대 소모값
            Electric_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30707);
            ViewRegistration(layout, Electric_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(371));


            Heating_SamePyungUse = new WpadTextView(context, false, 42, 14, 3, Color.parseColor("#888888"), 16, false, 30301);
            ViewRegistration(layout, Heating_SamePyungUse, 928, 278);


            Hotwater_SamePyungUse = new WpadTextView(context, false, 42, 14, 3, Color.parseColor("#888888"), 16, false, 30301);
            ViewRegistration(layout, Hotwater_SamePyungUse, 928, 350);


            Gas_SamePyungUse = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#969696"), 16, false, 30709);
            ViewRegistration(layout, Gas_SamePyungUse, Common.ImgPosion.GetX(1166), Common.ImgPosion.GetY(543));

            Water_SamePyungUse = new WpadTextView(context, false, getPos.Get(30708).width, getPos.Get(30708).height, 3, Color.parseColor("#888888"), 16, false, 30708);
            ViewRegistration(layout, Water_SamePyungUse, getPos.Get(30708).x, getPos.Get(30708).y);

        }

        // The daily-energy box and its axis labels exist only when real-time metering is off; with
        // metering on, the gauge area shows live data instead.
        if (!RealtimeMeterUse) {
            Background_DayEnergy = new WpadImageView(getContext(), 0, 670, 282, R.drawable.box_2, 0, 30100);
            ViewRegistration(getLayout(), Background_DayEnergy, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(429));

            // Brought to the front so that the water button stays above the newly added daily box,
            // which would otherwise cover it.
            if (Btn_Water != null && !RealtimeMeterUse)
                Btn_Water.bringToFront();

            if (Btn_Gas != null && !RealtimeMeterUse && (mNumberOfEnergy == 2 || mNumberOfEnergy == 3))
                Btn_Gas.bringToFront();


            //Dot 날짜 나타내는 텍스트 객체 생성
            for (int i = 0; i < 9; i++) {

                //일별 에너지 그래프의 날짜 표시
                DayMarking[i] = new WpadTextView(context, false, getPos.Get(30801, i).width, getPos.Get(30801, i).height, 17, Color.parseColor("#969696"), 16, false, 30301);
                // Date labels use three position groups: slots 0 to 1 from 30801, slot 2 from
                // 30802 and slots 3 to 8 from 30803.
                if (i < 2)
                    ViewRegistration(layout, DayMarking[i], getPos.Get(30801, i).x, getPos.Get(30801, i).y);
                else if (i == 2)
                    ViewRegistration(layout, DayMarking[i], getPos.Get(30802, i).x, getPos.Get(30802, i).y);
                else
                    ViewRegistration(layout, DayMarking[i], getPos.Get(30803, i).x, getPos.Get(30803, i).y);
            }

            for (int i = 0; i < 4; i++) {
                //일별 에너지 그래프의 데이터 표시
                UsedData_MaxData_textView[i] = new WpadTextView(getContext(), false, getPos.Get(30804, i).width, getPos.Get(30804, i).height, 5, Color.parseColor("#969696"), 16, false, 30301);
                if (i == 0)
                    ViewRegistration(getLayout(), UsedData_MaxData_textView[i], getPos.Get(30804, i).x, getPos.Get(30804, i).y);
                else
                    ViewRegistration(getLayout(), UsedData_MaxData_textView[i], getPos.Get(30805, i).x, getPos.Get(30805, i).y);

                // These are placeholder axis values (0, 4, 8, 12) until the daily graph is drawn
                // with real data.
                UsedData_MaxData_textView[i].setText(String.valueOf(i * 4));
            }


            UsedData_Unit = new WpadTextView(getContext(), false, getPos.Get(30806).width, getPos.Get(30806).height, 5, Color.parseColor("#969696"), 16, false, 30301);
            ViewRegistration(getLayout(), UsedData_Unit, getPos.Get(30806).x, getPos.Get(30806).y);

        } else {
            // With real-time metering on, the button set follows the meter count from the DB
            // rather than mNumberOfEnergy; a count of 3 gets the three-button set.
            if (RealtimeMeterCountFromDB == 3) {
                getLayout().removeView(Btn_Electric);
                getLayout().removeView(Btn_Heating);
                getLayout().removeView(Btn_Hotwater);
                getLayout().removeView(Btn_Water);
                getLayout().removeView(Btn_Gas);


                Btn_Electric = new WpadImageView(getContext(), 1, getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).width, getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).height, R.drawable.man_energy_btn_power_3set_pressed, 0, 30206);
                ViewRegistration(getLayout(), Btn_Electric, getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).x, getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).y);


                Btn_Water = new WpadImageView(getContext(), 1, getPos.Get(R.drawable.man_energy_btn_water_3set_normal).width, getPos.Get(R.drawable.man_energy_btn_water_3set_normal).height, R.drawable.man_energy_btn_water_3set_normal, R.drawable.man_energy_btn_water_3set_pressed, 30209);
                ViewRegistration(getLayout(), Btn_Water, getPos.Get(R.drawable.man_energy_btn_water_3set_normal).x, getPos.Get(R.drawable.man_energy_btn_water_3set_normal).y);


                Btn_Gas = new WpadImageView(getContext(), 1, getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).width, getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).height, R.drawable.man_energy_btn_gas_3set_normal, R.drawable.man_energy_btn_gas_3set_pressed, 30210);
                ViewRegistration(getLayout(), Btn_Gas, getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).x, getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).y);

            }
            // This also runs after the count-3 rebuild above, so a two-kind setup ends up with the
            // two-button set either way.
            if (mNumberOfEnergy == 2) {
                getLayout().removeView(Btn_Electric);
                getLayout().removeView(Btn_Heating);
                getLayout().removeView(Btn_Hotwater);
                getLayout().removeView(Btn_Water);
                getLayout().removeView(Btn_Gas);


                Btn_Electric = new WpadImageView(getContext(), 1, getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).width, getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).height, R.drawable.man_energy_btn_power_2set_pressed, 0, 30206);
                ViewRegistration(getLayout(), Btn_Electric, getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).x, getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).y);


                Btn_Gas = new WpadImageView(getContext(), 1, getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).width, getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).height, R.drawable.man_energy_btn_gas_2set_normal, R.drawable.man_energy_btn_gas_2set_pressed, 30210);
                ViewRegistration(getLayout(), Btn_Gas, getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).x, getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).y);

            }
        }
        //draw rect 생성
        for (int i = 1; i <= 12; i++) {
            drawRect[i] = new DrawRect(context, i, 0, mNumberOfEnergy);
            layout.addView(drawRect[i]);
        }


        String tempText = "";
        // The unit follows the data source: accumulated kWh for the daily view, and instantaneous
        // W for the real-time meter.
        if (!RealtimeMeterUse)
            tempText = "0" + " kWh";
        else
            tempText = "0" + " W";

        RealTimeData.setText(tempText);

        // In sample mode the month table is filled from sample data, and the daily/real-time
        // graphs and the target line are not built here.
        if (OPERATION_MODE == 1) {
            SampleDatainsert_MonthTableData();

        } else {
            ShowMonthGraph();
            if (RealtimeMeterUse) {
                RemoveUsedData();

                ShowUsedDataGraph();
            } else {
                ShowDayGraph();
            }
            if (mEMS_Enable) {

                // Any earlier target line is removed first, so that a rebuild never leaves two
                // lines on screen.
                if (TargetValue_RedLine != null)
                    getLayout().removeView(TargetValue_RedLine);

                TargetValue_RedLine = new WpadImageView(getContext(), 0, 51, 448, R.drawable.man_energy_bgr_accumulate_graph_aim, 0, 30100);
                ViewRegistration(getLayout(), TargetValue_RedLine, Common.ImgPosion.GetX(1089), Common.ImgPosion.GetY(227));


            } else {
                //mEMS_Enable false 시
                //EMS 사용안할 시, 썸네일 목표값 지우기
                getLayout().removeView(TargetValue_RedLine);

                //EMS 사용 안할시, 썸네일 옆 목표 텍스트 비활성화
                getLayout().removeView(Electric_Goal);
                // Without EMS the goal texts are removed; Carbon_Goal is null unless there are six
                // kinds, and TargetValue_RedLine is null here because it is created only in the
                // EMS branch.
                getLayout().removeView(Water_Goal);
                getLayout().removeView(Gas_Goal);
                getLayout().removeView(Carbon_Goal);
                getLayout().removeView(Heating_Goal);
                getLayout().removeView(Hotwater_Goal);

            }

        }
        // Opens the sales sample DB and closes it again at once, without reading any data.
        WallpadSalesSampleData salesdb = new WallpadSalesSampleData(getContext());
        salesdb.closeDB();



        Log.d(TAG, "[End - Screen] -------------------------------------------- ");
    }


}
