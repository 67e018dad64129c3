/*
 * Drives a wall-pad screen that shows a household's energy use. It has a rotating half-circle
 * gauge for the current value of the selected kind (electric, heating, hot water, water or gas)
 * and monthly bars comparing household use, the same-size-household average and a goal. Below them
 * is either a 3-hour line chart of yesterday and today, built from locally stored meter readings,
 * or a nine-day chart built from server data. The constructor reads settings from the device
 * database, picks sample or normal mode, lays out views for 2, 3, 5 or 6 kinds and starts the
 * first loads. With real-time metering, mIntDriverCheckHandler retries the meter API until a
 * refresh succeeds, then registers the change broadcast that m_MainEventBR turns into
 * Device_Update and Draw_Update, and starts a thread that stores readings; server replies arrive
 * in the RetProci callbacks of LoadRemotemeterDataFromServer, which fill monthTableClass and
 * arrayListDayEnergyData before DrawGraph_andValues and ShowDayGraph redraw.
 */
package kr.co.evnoto.wallpadenergyctrl.screen;

import android.annotation.SuppressLint;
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
import com.braletor.WallPadDataMgr.WallpadSalesSampleData;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.WallPadDataMgr.wallpaddbmgr;
import com.braletor.commons.DataClasses;
import com.braletor.wallpadapi.RealTimeMeterAPI;
import com.braletor.wallpadapi.WallPadAPI;
import com.braletor.wallpadimap.RetProci;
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
 * Extends WpadScreen, whose ViewRegistration, getLayout, Sound, addBrActionFilter,
 * removeBrActionFilter and onClose this class builds on. State lives in instance fields shared by
 * the constructor, the two handlers, the broadcast receiver, the server callbacks and the touch
 * handler. SaveRealMeterData reads realTimeMeterAPI and calls DebugLogOutput from its own thread.
 */
public class IcEnergyMgrScreen extends WpadScreen {


    /**
     * Log tag for every message this screen writes, including the ones routed through
     * DebugLogOutput.
     */
    String TAG = "IcEnergyMgrScreen";

    private final boolean DEBUG_LOG_ON=true;
    private final boolean DEBUG_REALMETER_DATA_LOG_ON=false;

    private final int ContentsFontSize= 16;
    private final int TitleFontSize = 18;

    /**
     * API handle passed to the constructor; Device_ApiLoad later asks it for the real-time meter
     * controller when mIntDriverCheckHandler runs its first step.
     */
    private WallPadAPI m_wpapi = null;
    WpadImageView m_LOGO = null;
    private String m_MainSkin = "SKIN_01";

    /**
     * -1 until the constructor runs, then 1 when Common.GetDeviceSampleMode reports sample mode
     * and 0 otherwise. Mode 1 replaces server and meter data with fixed values held in this class;
     * mode 0 is the only mode in which Device_ApiLoad loads the API and DrawGraph_andValues sends
     * its 1047 broadcast.
     */
    private int OPERATION_MODE = -1;
    /**
     * Whether all five kinds are supported, as last known. The constructor sets it false when the
     * settings report three real-time meters, and Draw_Update overwrites it with
     * data.GetAllSupport() once the API has delivered data. Button layouts fall back on this flag
     * while APIInit is still false.
     */
    private boolean TempbSupportKind = true;

    /**
     * Becomes true the first time a BR_REALMETER broadcast arrives together with a successful
     * Device_Update. From then on the button layouts follow data.GetAllSupport() instead of
     * TempbSupportKind.
     */
    private boolean APIInit = false;

    /**
     * Set by GetMeteringCount from the settings row. When true, price attributes are parsed from
     * the month reply and price text views are built and filled by DrawGraph_andValues.
     */
    private boolean mCostInfo_Enable = false;

    /**
     * Controller obtained in Device_ApiLoad. It stays null until a load succeeds; Device_Update,
     * Device_BrRegistration, onClose and the storing thread check it before use.
     */
    private RealTimeMeterAPI realTimeMeterAPI;


    /**
     * View references. Most of them are removed and rebuilt when the selected kind or the layout
     * changes, so each field holds the latest instance built, which is the one the layout shows.
     */
    WpadImageView Background;
    WpadImageView CircleGraph;
    WpadImageView CircleGraph_backside;
    WpadImageView Background_02;
    WpadImageView Background_03;
    WpadTextView Info_text;
    WpadTextView Info_text2;
    WpadImageView Energy_half_circle;
    WpadImageView Btn_Electric;
    WpadImageView Btn_Heating;
    WpadImageView Btn_Hotwater;
    WpadImageView Btn_Water;
    WpadImageView Btn_Gas;
    WpadTextView RealTimeData;
    /**
     * Whether goals are shown. Sample mode forces it on; otherwise GetMeteringCount reads it from
     * the settings and falls back to on. It decides whether the red target line and the goal texts
     * stay on screen and is passed to the month request.
     */
    boolean mEMS_Enable;
    /**
     * Number of real-time meters from the settings row (setdata[1]). It is read only when
     * real-time metering is on, and 3 then selects the three-button layout.
     */
    private int RealtimeMeterCountFromDB;
    /**
     * How many kinds the month panel shows: 2, 3, 5 or 6. Sample mode fixes it at 5; otherwise
     * GetMeteringCount sets it and uses 5 for anything unsupported or unreadable.
     */
    int mNumberOfEnergy;
    /**
     * Count the month panel was last laid out for. DrawGraph_andValues compares it with the
     * requested count to rebuild the electric, water and gas rows when moving away from the
     * three-kind layout.
     */
    int TempEnergyCount;

    WpadImageView Background_04;
    WpadTextView Electric_Goal;
    WpadTextView Heating_Goal;
    WpadTextView Hotwater_Goal;
    WpadTextView Gas_Goal;
    WpadTextView Water_Goal;

    /**
     * Household use per kind, shown in white in each row of the month panel; the SamePyungUse
     * texts below show the same-size-household average in grey.
     */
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
    WpadTextView Gas_Price;
    WpadTextView Water_Price;
    WpadTextView Heating_Price;
    WpadTextView Hotwater_Price;
    WpadTextView Electric_Price;
    WpadTextView Carbon_Price;
    WpadImageView Background_DayEnergy;
    WpadImageView Background_Title;
    WpadImageView Background_Title_Comment;
    WpadTextView UsedData_Unit;
    /**
     * Unit labels used only while heating is selected: the first holds ㎥ or ㎥/h and the second
     * MWh, because the heating value text carries no unit of its own.
     */
    WpadTextView CalorieUnit1;
    WpadTextView CalorieUnit2;
    WpadImageView Btn_DetailView;
    WpadImageView RealTimeData_image;
    WpadImageView RealTimeData_bg2;

    /**
     * Yesterday's and today's summed 3-hour use, stored by ShowUsedDataGraph after it adds up the
     * slot differences; the two total text views show the same sums.
     */
    private float TotalUsedData_Yesterday;

    private float TotalUsedData_Today;

    WpadTextView TotalUsedData_Today_textView;
    WpadTextView TotalUsedData_Yesterday_textView;

    /**
     * Kind codes for the locally stored meter table. ShowUsedDataGraph uses literal codes with the
     * same values: 6 for electric (also the default), 7 water, 8 gas, 9 hot water and 10 heating.
     */
    private final static int DB_ELECTRIC = 6;
    private final static int DB_WATER = 7;
    private final static int DB_GAS = 8;
    private final static int DB_HOTWATER = 9;
    private final static int DB_HEATING = 10;

    iMAPRemotemeter imapRemotemeter;

    /**
     * Paging flag for the day-by-day server walk. It is false while the walk looks for the first
     * row matching today and true once rows are taken day after day. ShowUsedDataGraph_DayVersion,
     * ProcError and a completed nine-day walk reset it.
     */
    private boolean isStartSaveData = false;

    /**
     * Values cycled through the gauge in sample mode, one array per kind, filled by Sample_Start.
     * Outside sample mode they stay null, and mSampleHandler checks for null before indexing.
     */
    private double[] SampleArrayCalorie;
    private double[] SampleArrayElec;
    private double[] SampleArrayGas;
    private double[] SampleArrayHotWater;
    private double[] SampleArrayWater;

    /**
     * Next index into the matching sample array. mSampleHandler advances it once per tick and
     * wraps it to 0 at the array length, so a six-entry array shows indices 0 to 5 and then 0
     * again.
     */
    private int SampleCountCalorie;
    private int SampleCountElec;
    private int SampleCountGas;
    private int SampleCountHotWater;
    private int SampleCountWater;

    /**
     * Gauge backgrounds by index: 0 power, 1 heating, 2 hot water, 3 gas, 4 water, 5 carbon. The
     * button handler picks index 4 for water and 3 for gas, so the order is not that of the kind
     * codes.
     */
    private int[] CircleGraph_bg = {R.drawable.bg_graph_power, R.drawable.bg_graph_heating, R.drawable.bg_graph_hot_water, R.drawable.bg_graph_gas,
            R.drawable.bg_graph_water, R.drawable.bg_graph_carbon};

    /**
     * Background thread that stores meter readings. It is created once, in the handler's second
     * step, when the settings flag real-time metering on; onClose interrupts it and clears the
     * field.
     */
    public Thread mThread_saveRealMeterData = null;

    /**
     * Value the gauge shows and the full-scale value for the selected kind. ReDraw clamps the
     * first to the second and turns their ratio into rotation angles. Draw_TextValueWrite sets the
     * value and the button handler sets the scale, e.g. 3000 W for electric with real-time
     * metering.
     */
    double RealTimeData_Double = 0;
    double EnergyMax_Double = 3000;

    /**
     * Selected kind: 30401 electric, 30402 hot water, 30403 water, 30404 gas, 30405 heating. It
     * starts at 30401, is changed by the button handler and is reset to 30401 by Draw_Update when
     * the support state changes.
     */
    int NowShowEnergyKind = 0;

    /**
     * Year and 0-based month of the month being shown, set from nowCal by ShowMonthGraph and
     * ShowUsedDataGraph_DayVersion. The month reply is matched against them with the month plus
     * one, and day records are stored with them.
     */
    int CalendarYear;
    int CalendarMonth;
    int CalendarDay;

    /**
     * Time of the last successful month reply. ProcSuccess sets it just before DrawGraph_andValues
     * reads it for the 1047 broadcast.
     */
    private Calendar EnergyDataGetCal;

    /**
     * Up to nine daily records, newest first, as the server walk or sample mode adds them.
     * ShowDayGraph draws only when exactly nine are present and reverses them so the oldest day is
     * on the left.
     */
    ArrayList<DayEnergyDataClass> arrayListDayEnergyData = new ArrayList<DayEnergyDataClass>();

    /**
     * Nine 3-hour slots per day. The raw arrays hold readings for 00, 03 ... 21 h, and yesterday's
     * slot 8 holds today's 00 h reading. The AfterCalc arrays hold the difference between
     * neighbouring readings, i.e. the use in each 3-hour span.
     */
    private float UsedData_Today[] = new float[9];
    private float UsedData_Yesterday[] = new float[9];
    private float UsedData_Today_AfterCalc[] = new float[9];
    private float UsedData_Yesterday_AfterCalc[] = new float[9];

    /**
     * Y-axis ticks: index 3 is the chart maximum and index i is i thirds of it, e.g. a maximum of
     * 9 gives ticks 0, 3, 6 and 9.
     */
    private float UsedData_MaxData[] = new float[4];
    /**
     * Text views for those four ticks. The constructor creates them when real-time metering is
     * off, and ShowUsedDataGraph recreates them.
     */
    WpadTextView UsedData_MaxData_textView[] = new WpadTextView[4];

    /**
     * Index 0 draws yesterday's line or the nine-day line; index 1 draws today's line.
     */
    DrawLine drawLines[] = new DrawLine[2];
    /**
     * Month bars for indices 1 to 12; index 0 is not created. Odd indices show household use and
     * even ones the same-size average, paired 1-2 electric, 3-4 heating, 5-6 hot water, 7-8 gas,
     * 9-10 water and 11-12 carbon.
     */
    DrawRect drawRect[] = new DrawRect[13];

    /**
     * Rotation angles last computed by ReDraw for the holder image and for the gauge image.
     */
    private float mScrewDegree = 0;
    DrawScrew drawScrew[] = new DrawScrew[1];


    private float mGraphDegree = 0;
    DrawGraph drawgraph[] = new DrawGraph[1];

    /**
     * Marker images for the chart points, one per 3-hour slot or day. ArrayDot_*[0][i] holds the x
     * and [1][i] the y of point i, and the same arrays are handed to DrawLine.
     */
    WpadImageView Dot_img_Yesterday[] = new WpadImageView[9];
    private int[][] ArrayDot_Yesterday = new int[2][9];

    WpadImageView Dot_img_Today[] = new WpadImageView[9];
    private int[][] ArrayDot_Today = new int[2][9];

    /**
     * Day labels under the nine-day chart and value labels above its points; ShowDayGraph fills
     * both.
     */
    WpadTextView DayMarking[] = new WpadTextView[9];

    WpadTextView DayEnergyMarking[] = new WpadTextView[9];

    /**
     * Day-offset cursor for the server walk: getMinusDate(RecentDay) is the day the next row must
     * match, so 0 means today and -1 yesterday. Once isStartSaveData is set it moves one step back
     * per row, and a value of -9 or less stops further requests.
     */
    private int RecentDay = 0;


    /**
     * Sample-mode ticker. Message 0 writes the next value of the selected kind's array to the
     * gauge text, rotates the gauge and posts itself again 5 s later, so the loop runs until
     * Sample_End removes the pending message. The handler is bound to the looper of the thread
     * that creates the screen.
     */
    private Handler mSampleHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                switch (NowShowEnergyKind) {
                    case 30401:
                        if (SampleArrayElec != null) {
                            // Draw_TextValueWrite also stores the value in RealTimeData_Double,
                            // which the ReDraw call below turns into the gauge angle.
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
                // ReDraw runs even when no array matched the kind, so the gauge keeps the last
                // value.
                ReDraw();
                // Each tick queues the next one; Sample_Start queues the first.
                mSampleHandler.sendEmptyMessageDelayed(0, 5000);
            }
        }
    };

    /**
     * Start-up state machine for the real-time meter API. Message 0 loads the controller and
     * refreshes it: on success it moves to message 1 after 10 ms, and on any failure it retries
     * message 0 every 10 s. Message 1 registers the change broadcast, starts the storing thread if
     * the settings ask for it and redraws the 3-hour chart. onClose removes every pending message.
     */
    protected Handler mIntDriverCheckHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (Device_ApiLoad(m_wpapi) >= 0) {
                    // Device_Update returns 0 only when the refresh succeeded and every reading
                    // passed its range check; this.data then holds the new readings.
                    if (Device_Update(false) == 0) {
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
                if (realTimeMeterAPI != null) {
                    // Registration happens only after a good refresh, so BR_REALMETER broadcasts
                    // start arriving once the data is known to be readable.
                    Device_BrRegistration(true);

                    // The settings row is read again here; element 0 is the real-time on/off flag.
                    WallpadDeviceSet devset = new WallpadDeviceSet(getContext());
                    int[] setdata = devset.Get_RealTimeMetor_Info();
                    devset.closeDB();

                    // The null check keeps a repeated message 1 from starting a second thread.
                    if (mThread_saveRealMeterData == null) {
                        if (setdata[0]==1) {
                            mThread_saveRealMeterData = new SaveRealMeterData();
                            mThread_saveRealMeterData.start();
                        }
                    }

                    // The old chart views are removed first because ShowUsedDataGraph creates new
                    // ones on every call.
                    RemoveUsedData();
                    ShowUsedDataGraph();

                }


            }

        }

    };

    /**
     * Set false when a server request is sent and true when ProcSuccess or ProcError runs.
     */
    boolean isResponseArrive = false;

    /**
     * Passed along with every server request and kept at its initial value of 0 in this class.
     */
    int ShowNowEnergyIndex = 0;

    /**
     * Korean names of the kinds in monthTableClass order: electric, water, gas, hot water,
     * heating, carbon.
     */
    String[] ShowListEnergyType_String = new String[]{"전기", "수도", "가스", "온수", "난방", "탄소"};

    /**
     * One month's figures for one kind, all as text, either straight from the server or from the
     * local status database. The outer class reads and writes the fields directly. Rank is
     * formatted as "rank / count", and Price stays null unless cost display is on and the server
     * sent a price.
     */
    class MonthTableClass {
        private String Use;        //사용량
        private String Price;    //요금
        private String SamePyungUse;
        private String Rank;
        private String Goal;

        /**
         * Price is not a parameter, so it starts null; NumberToKoreanWon shows the no-price text
         * for null.
         */
        public MonthTableClass(String _use, String _samepyung_use, String _rank, String _goal) {
            Use = _use;
            SamePyungUse = _samepyung_use;
            Rank = _rank;
            Goal = _goal;
        }

        public String getUse() {
            return Use;
        }

        public String getSamePyungUse() {
            return SamePyungUse;
        }

        public String getRank() {
            return Rank;
        }

        public String getGoal() {
            return Goal;
        }

        public String getPrice() {
            return Price;
        }
    }

    // Per-day usage record for every energy kind
    class DayEnergyDataClass {
        /**
         * Per-day record for every energy kind. Month is stored 1-based, because the server walk
         * passes CalendarMonth + 1. The energy_used figure is the heating value and is read
         * through getHeating.
         */
        private int Year;
        private int Month;
        private int Day;
        private float elect_used;
        private float gas_used;
        private float water_used;
        private float hotwater_used;
        private float energy_used;

        /**
         * Argument order is elect, gas, water, hotwater, energy, which differs from the
         * monthTableClass order; e.g. a row built with 3, 22, 34, 45, 56 has electric 3, gas 22,
         * water 34, hot water 45 and heating 56.
         */
        public DayEnergyDataClass(int _year, int _month, int _day, float elect_used, float gas_used, float water_used,
                float hotwater_used, float energy_used) {
            Year = _year;
            Month = _month;
            Day = _day;
            this.elect_used = elect_used;
            this.gas_used = gas_used;
            this.water_used = water_used;
            this.hotwater_used = hotwater_used;
            this.energy_used = energy_used;
        }

        public int getYear() {
            return Year;
        }

        public int getMonth() {
            return Month;
        }

        public int getDay() {
            return Day;
        }

        public float getElect() {
            return elect_used;
        }

        public float getGas() {
            return gas_used;
        }

        public float getWater() {
            return water_used;
        }

        public float getHotwater() {
            return hotwater_used;
        }

        public float getHeating() {
            return energy_used;
        }
    }

    /**
     * Month figures by kind: 0 electric, 1 water, 2 gas, 3 hot water, 4 heating, 5 carbon.
     * ProcSuccess creates entries only for the kinds the layout uses, and
     * SampleDatainsert_MonthTableData creates all six; unfilled entries stay null.
     */
    MonthTableClass[] monthTableClass = new MonthTableClass[6];

    /**
     * Fixed cumulative readings for sample mode, nine per array and rising, so the slot
     * differences in ShowUsedDataGraph come out positive. Odd-numbered arrays feed yesterday and
     * even-numbered ones today: 1/2 electric, 3/4 heating, 5/6 hot water, 7/8 water, 9/10 gas.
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
     * Last accepted set of meter readings. Device_Update replaces it only after every range check
     * passes, so an out-of-range refresh leaves the previous values on screen.
     */
    private DataClasses.RealTimeMeter data = null;

    /**
     * Starting position from ImgPosion; the constructor overwrites both values from the layout
     * table.
     */
    int Energy_half_circle_x = Common.ImgPosion.GetX(300), Energy_half_circle_y = Common.ImgPosion.GetY(359);

    /**
     * Refreshed by ShowMonthGraph and ShowUsedDataGraph_DayVersion. The day walk compares its day
     * of month with the number of rows returned.
     */
    private Calendar nowCal;

    private Calendar HourCal;
    private Calendar DateCal;
    private Calendar MonthCal;
    private Calendar YearCal;

    /**
     * Settings row from Get_RealTimeMetor_Info: element 0 is the real-time on/off flag and element
     * 1 the meter count.
     */
    private int[] setdata;


    /**
     * True when setdata[0] is non-zero. It chooses between the 3-hour chart from stored readings
     * and the nine-day chart from the server. It also switches units between rates (W, ㎥/h) and
     * amounts (kWh, ㎥).
     */
    private boolean RealtimeMeterUse;


    /**
     * Number of day-request answers in the current walk. A follow-up request for the previous
     * month is sent only while it is below 2, so one walk covers at most two months.
     */
    private int TotalServerInquiryCount = 0;


    /**
     * Layout table giving position and size for drawables and numeric view keys; most placements
     * on this screen come from it.
     */
    private LayoutDevice_hems getPos = new LayoutDevice_hems();


    WpadImageView m_ViewBottomMoveHome;
    WpadImageView m_ViewBottomMoveLeft;
    WpadImageView m_ViewBottomMoveRight;

    WpadImageView TargetValue_RedLine;

    /**
     * Only BR_REALMETER is handled, although RegisterMainEventBr also subscribes to two other
     * actions. The gauge is redrawn even when the update fails, using the last accepted data.
     */
    BroadcastReceiver m_MainEventBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared by exact string equality with the name that
            // Device_BrRegistration registers.
            if (intent.getAction().equals("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER")) {
                // APIInit flips only once, on the first successful update after registration.
                if (Device_Update(false) == 0 && APIInit == false) {
                    DebugLogOutput("APIInit = true;");
                    APIInit = true;
                }
                Draw_Update();
            }
        }
    };

    //////////////////////////////////////////////////////////////////////////////////
    public IcEnergyMgrScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int Undefined_Energy) {
        // Builds the screen in steps: screen type, settings, operation mode, base views, the
        // count-specific month panel, the lower chart area, the month bars and finally the first
        // data load. Order matters: mNumberOfEnergy must be set before the panel is built, and the
        // buttons, gauge and chart views must exist before Draw_Update, ShowDayGraph or
        // ShowUsedDataGraph touch them.
        super(context, layout);


        Log.d(TAG, "[START - Screen] --------------------------------------------" + Build.MODEL);

        // Kept for Device_ApiLoad, which mIntDriverCheckHandler calls later.
        this.m_wpapi = wpapi;


        //화면 해상도에 따른 화면 타입

        if (WpadScale.getWidthPixels() == 1024 && WpadScale.getHeightPixels() == 600)
            Common.SCREEN_TYPE = 1;
        else
            Common.SCREEN_TYPE = 2;


        // Common.SCREEN_TYPE, set just above from the pixel size (1 for 1024 x 600, 2 otherwise),
        // is a shared static; DrawRect reads it when each bar is built to choose its base offsets.
        DebugLogOutput("[Create] - Step1 : Data Create");


        // Empty readings until Device_Update stores real ones, so Draw_Update can call
        // data.GetAllSupport() and read data.*.Now from the start.
        data = new DataClasses.RealTimeMeter();


        // Reset to true here; only a meter count of 3 from the settings turns it off below.
        TempbSupportKind = true;


        // Registered early so a BR_REALMETER broadcast during start-up reaches the screen; onClose
        // unregisters it.
        RegisterMainEventBr();

        // Electric is the initially selected kind, matching the pressed electric button built
        // below.
        NowShowEnergyKind = 30401;

        nowCal = Calendar.getInstance();

        DebugLogOutput("[Create] - Step2 : Device API Load & Update");


        HourCal = Calendar.getInstance();
        DateCal = Calendar.getInstance();
        MonthCal = Calendar.getInstance();
        YearCal = Calendar.getInstance();


        //Setting에서 실시간 검침 사용 설정값 불러오기
        WallpadDeviceSet devset = new WallpadDeviceSet(getContext());
        // Real-time metering settings, read once here and kept in setdata.
        setdata = devset.Get_RealTimeMetor_Info();
        // 탄소감축률 설정 여부
        boolean carbonUse = devset.Get_CO2ReductionSet();
        // The settings handle is closed right after both values are read.
        devset.closeDB();

        // 0 in the first element means real-time metering is off; the meter count is then not read
        // and stays 0.
        if (setdata[0] == 0) {
            RealtimeMeterUse = false;
            DebugLogOutput("RealtimeMeterUse = false");
        } else {
            RealtimeMeterUse = true;

            RealtimeMeterCountFromDB = setdata[1];

            // Three real-time meters mean not every kind is metered, so the three-button layout is
            // used until the API reports otherwise.
            if (RealtimeMeterCountFromDB == 3)
                TempbSupportKind = false;


            DebugLogOutput("RealtimeMeterUse = true, RealtimeMeterCountFromDB + " + RealtimeMeterCountFromDB);

        }


        // Sample mode never starts the API handler; normal mode starts it only when real-time
        // metering is on.
        if (Common.GetDeviceSampleMode(context) == true) {
            OPERATION_MODE = 1;
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");


        } else {
            OPERATION_MODE = 0;

            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");

            if (RealtimeMeterUse) {
                // sendEmptyMessage queues message 0 on this thread's looper, so the first load
                // attempt runs after the constructor returns.
                mIntDriverCheckHandler.sendEmptyMessage(0);
            }
        }


        DebugLogOutput("[Create] - Step3 : Image & Text Create");


        //배경 객체생성--------------------------------------------

        //백그라운드 생성

        Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 20100);
        // Views draw in the order they are added to the layout, so the body background goes first.
        ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));


        //circle 그래프 생성
        CircleGraph = new WpadImageView(context, 0, 340, 170, CircleGraph_bg[0], 0, 30102);
        // Gauge background, first set to the power image to match the electric selection.
        ViewRegistration(layout, CircleGraph, Common.ImgPosion.GetX(300), Common.ImgPosion.GetY(190));

        //그래프
        drawgraph[0] = new DrawGraph(getContext(), mGraphDegree);
        // The rotating gauge is a custom view added straight to the layout instead of through
        // ViewRegistration; it takes its position from the layout table at draw time.
        getLayout().addView(drawgraph[0]);

        //흰색바탕 생성
        Background_02 = new WpadImageView(context, 0, 670, 576, R.drawable.box_1, 0, 30100);
        ViewRegistration(layout, Background_02, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(135));


        //하단 info text 생성
        Info_text = new WpadTextView(context, false, 670, 30, 3, -1, 18, false, 30311);
        ViewRegistration(layout, Info_text, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(720));
        // The text says the figures shown are for reference and are not used for billing.
        Info_text.setText("조회된 정보는 참고용이며, 과금용으로는 사용되지 않습니다.");

        // The CO2 note is added only when the CO2 reduction setting is on, and its text gives a
        // fixed rate of 25%.
        if (carbonUse) {
            Info_text2 = new WpadTextView(context, false, 670, 30, 5, -1, 18, false, 30312);
            ViewRegistration(layout, Info_text2, Common.ImgPosion.GetX(550), Common.ImgPosion.GetY(720));
            Info_text2.setText("※ 이산화탄소절감률 : 25%");
        }


        //나사 장식 생성---------------------------------------------
        drawScrew[0] = new DrawScrew(getContext(), mScrewDegree);
        // Holder image on top of the gauge, also a custom view that rotates with the same value
        // through ReDraw.
        getLayout().addView(drawScrew[0]);


        // The layout table replaces the ImgPosion default for these coordinates, while the focus
        // image below is placed at fixed ImgPosion coordinates.
        Energy_half_circle_x = getPos.Get(R.drawable.man_energy_half_circle_graph_focus_circle).x;
        Energy_half_circle_y = getPos.Get(R.drawable.man_energy_half_circle_graph_focus_circle).y;

        Energy_half_circle = new WpadImageView(context, 0, 74, 52, R.drawable.man_energy_half_circle_graph_focus_circle, 0, 30100);
        ViewRegistration(layout, Energy_half_circle, Common.ImgPosion.GetX(433), Common.ImgPosion.GetY(322));


        // Electric starts in its pressed form: mode 0 with a single image. The other four buttons
        // start in mode 1 with normal and pressed images, the form used for kinds that can still
        // be selected.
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
        // The gauge value text. Draw_TextValueWrite fills it, and the button handler recreates it
        // when heating is entered or left.
        ViewRegistration(layout, RealTimeData, getPos.Get(30301).x, getPos.Get(30301).y);

        // First redraw with value 0: max / 0 is infinity in double arithmetic and 180 / infinity
        // is 0, so the holder sits at -270 degrees and the gauge at -180.
        ReDraw();


        DebugLogOutput("[Create] - Step4 : Draw_Update");


        // Sample mode starts the 5-second value loop and draws the 3-hour chart from fixed
        // readings, then forces five kinds with goals on.
        if (OPERATION_MODE == 1) {


            Sample_Start();


            mEMS_Enable = true;
            mNumberOfEnergy = 5;

            //sales 에서 mNumberOfEnergy 3이나 2는 사용 안함.

        } else {

            // Reads the kind count, goal display and cost display from the remote-metering
            // settings row.
            GetMeteringCount();
        }


        // Records the count the panel is built for, so DrawGraph_andValues can detect a later
        // change.
        TempEnergyCount = mNumberOfEnergy;


        DebugLogOutput("[Create] - Step5 : mNumberOfEnergy : " + mNumberOfEnergy);

        // Five-kind panel. Rows are 86 px apart, with goals at y 239, 325, 411, 497 and 583 in the
        // order electric, heating, hot water, gas and water. Each row has a goal text at x 1093, a
        // household-use text 18 px lower and a same-size text 46 px lower, both at x 1166.
        if (mNumberOfEnergy == 5) {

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
            // Six-kind panel: the same columns with rows 71 px apart (239, 310, 381, 452, 523,
            // 594), plus a sixth carbon row.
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
                // Three-kind layout without real-time metering. The five full-size buttons are
                // removed, and only electric (pressed), water and gas are rebuilt with the
                // three-button images; heating and hot water get no button.
                getLayout().removeView(Btn_Electric);
                getLayout().removeView(Btn_Heating);
                getLayout().removeView(Btn_Hotwater);
                getLayout().removeView(Btn_Water);
                getLayout().removeView(Btn_Gas);

                Btn_Electric = new WpadImageView(getContext(), 1, 160, 74, R.drawable.man_energy_btn_power_3set_pressed, 0, 30206);
                ViewRegistration(getLayout(), Btn_Electric, getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).x, getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).y);


                Btn_Water = new WpadImageView(getContext(), 1, 160, 74, R.drawable.man_energy_btn_water_3set_normal, R.drawable.man_energy_btn_water_3set_pressed, 30209);
                ViewRegistration(getLayout(), Btn_Water, getPos.Get(R.drawable.man_energy_btn_water_3set_normal).x, getPos.Get(R.drawable.man_energy_btn_water_3set_normal).y);


                Btn_Gas = new WpadImageView(getContext(), 1, 160, 74, R.drawable.man_energy_btn_gas_3set_normal, R.drawable.man_energy_btn_gas_3set_pressed, 30210);
                ViewRegistration(getLayout(), Btn_Gas, getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).x, getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).y);

            }


            // Three-kind panel. Electric, water and gas rows sit at y 325, 411 and 497. Heating
            // and hot water are small texts at fixed pixel positions, which DrawGraph_andValues
            // blanks.
            Background_04 = new WpadImageView(context, 0, 499, 576, R.drawable.box_3_3, 0, 30100);
            ViewRegistration(layout, Background_04, Common.ImgPosion.GetX(731), Common.ImgPosion.GetY(135));


            Electric_Goal = new WpadTextView(context, false, 50, 20, 3, Color.parseColor("#7a1b1b"), 16, true, 30701);
            ViewRegistration(layout, Electric_Goal, Common.ImgPosion.GetX(1093), Common.ImgPosion.GetY(325));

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
                // Two-kind layout without real-time metering: only the electric and gas buttons,
                // with the two-button images.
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

            // Two-kind panel: as in the three-kind panel, except that the water texts take size
            // and place from the layout table.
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

        // Without real-time metering the lower area is the nine-day chart. Its background, nine
        // day labels, four tick labels and a unit label are built here and filled later by
        // ShowDayGraph.
        if (!RealtimeMeterUse) {
            Background_DayEnergy = new WpadImageView(getContext(), 0, 670, 282, R.drawable.box_2, 0, 30100);
            ViewRegistration(getLayout(), Background_DayEnergy, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(429));

            // The day-chart background is added after the buttons, so buttons that overlap it are
            // brought back to the front; gas needs this only in the two- and three-kind layouts.
            if (Btn_Water != null && !RealtimeMeterUse)
                Btn_Water.bringToFront();

            if (Btn_Gas != null && !RealtimeMeterUse && (mNumberOfEnergy == 2 || mNumberOfEnergy == 3))
                Btn_Gas.bringToFront();


            //Dot 날짜 나타내는 텍스트 객체 생성
            for (int i = 0; i < 9; i++) {

                //일별 에너지 그래프의 날짜 표시
                DayMarking[i] = new WpadTextView(context, false, getPos.Get(30801, i).width, getPos.Get(30801, i).height, 17, Color.parseColor("#969696"), 16, false, 30301);
                // The first two labels, the third and the rest use different layout keys, the same
                // split as the x lookups for the chart points.
                if (i < 2)
                    ViewRegistration(layout, DayMarking[i], getPos.Get(30801, i).x, getPos.Get(30801, i).y);
                else if (i == 2)
                    ViewRegistration(layout, DayMarking[i], getPos.Get(30802, i).x, getPos.Get(30802, i).y);
                else
                    ViewRegistration(layout, DayMarking[i], getPos.Get(30803, i).x, getPos.Get(30803, i).y);
            }

            // Tick labels start as 0, 4, 8 and 12, and ShowDayGraph replaces them once nine days
            // are loaded.
            for (int i = 0; i < 4; i++) {
                //일별 에너지 그래프의 데이터 표시
                UsedData_MaxData_textView[i] = new WpadTextView(getContext(), false, getPos.Get(30804, i).width, getPos.Get(30804, i).height, 5, Color.parseColor("#969696"), 16, false, 30301);
                if (i == 0)
                    ViewRegistration(getLayout(), UsedData_MaxData_textView[i], getPos.Get(30804, i).x, getPos.Get(30804, i).y);
                else
                    ViewRegistration(getLayout(), UsedData_MaxData_textView[i], getPos.Get(30805, i).x, getPos.Get(30805, i).y);

                UsedData_MaxData_textView[i].setText(String.valueOf(i * 4));
            }


            UsedData_Unit = new WpadTextView(getContext(), false, getPos.Get(30806).width, getPos.Get(30806).height, 5, Color.parseColor("#969696"), 16, false, 30301);
            ViewRegistration(getLayout(), UsedData_Unit, getPos.Get(30806).x, getPos.Get(30806).y);

        } else {
            // With real-time metering, a meter count of 3 selects the three-button layout; a panel
            // count of 2 then replaces it with the two-button layout.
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
            // Bars start at width 0 and get widths from DrawGraph_andValues once month figures
            // exist. Because they are added after the panel texts, they draw above them.
            drawRect[i] = new DrawRect(context, i, 0, mNumberOfEnergy);
            layout.addView(drawRect[i]);
        }


        // Zero in the unit of the default electric view: kWh for daily amounts without real-time
        // metering, W for the real-time rate.
        String tempText = "";
        if (!RealtimeMeterUse)
            tempText = "0" + " kWh";
        else
            tempText = "0" + " W";

        RealTimeData.setText(tempText);

        // Sample mode fills the month table at once. Normal mode asks the server for the month and
        // draws the lower chart. ShowDayGraph draws only once nine days are in the list and
        // otherwise returns without change; the day walk itself starts from DrawGraph_andValues
        // after the month reply.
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
            // The target line image is replaced rather than reused, so repeated calls do not stack
            // copies.
            if (mEMS_Enable) {

                if (TargetValue_RedLine != null)
                    getLayout().removeView(TargetValue_RedLine);

                // Fixed 51 x 448 image placed at fixed ImgPosion coordinates.
                TargetValue_RedLine = new WpadImageView(getContext(), 0, 51, 448, R.drawable.man_energy_bgr_accumulate_graph_aim, 0, 30100);
                ViewRegistration(getLayout(), TargetValue_RedLine, Common.ImgPosion.GetX(1089), Common.ImgPosion.GetY(227));


            } else {
                //mEMS_Enable false 시
                //EMS 사용안할 시, 썸네일 목표값 지우기
                getLayout().removeView(TargetValue_RedLine);

                //EMS 사용 안할시, 썸네일 옆 목표 텍스트 비활성화
                getLayout().removeView(Electric_Goal);
                getLayout().removeView(Water_Goal);
                getLayout().removeView(Gas_Goal);
                getLayout().removeView(Carbon_Goal);
                getLayout().removeView(Heating_Goal);
                getLayout().removeView(Hotwater_Goal);

            }

        }
        WallpadSalesSampleData salesdb = new WallpadSalesSampleData(getContext());
        salesdb.closeDB();



        Log.d(TAG, "[End - Screen] -------------------------------------------- ");
    }

    /**
     * Starts the nine-day chart. In sample mode it fills nine fixed days once, newest first, and
     * draws them. Otherwise it resets the walk state, empties the list and asks the server for the
     * current month's daily rows; the reply callbacks add the days and call ShowDayGraph once nine
     * are collected.
     */
    private void ShowUsedDataGraph_DayVersion()
    {
        nowCal = Calendar.getInstance();
        CalendarYear = nowCal.get(Calendar.YEAR);
        CalendarMonth = nowCal.get(Calendar.MONTH); // 0이 1월임.

        // mode 1 shows fixed sample data instead of querying the server
        if(OPERATION_MODE == 1) {
            if(arrayListDayEnergyData.size() == 0) {
                // Nine consecutive days, newest first, the same order the server walk produces.
                arrayListDayEnergyData.add(new DayEnergyDataClass(2015, 3, 2, 3,22,34,45,56));
                arrayListDayEnergyData.add(new DayEnergyDataClass(2015, 3, 1, 4,23,35,46,57));
                arrayListDayEnergyData.add(new DayEnergyDataClass(2015, 2, 28, 5,24,36,47,58));
                arrayListDayEnergyData.add(new DayEnergyDataClass(2015, 2, 27, 6,25,37,48,59));
                arrayListDayEnergyData.add(new DayEnergyDataClass(2015, 2, 26, 7,26,38,49,60));
                arrayListDayEnergyData.add(new DayEnergyDataClass(2015, 2, 25, 8,27,39,50,61));
                arrayListDayEnergyData.add(new DayEnergyDataClass(2015, 2, 24, 9,28,40,51,62));
                arrayListDayEnergyData.add(new DayEnergyDataClass(2015, 2, 23, 9,29,41,52,63));
                arrayListDayEnergyData.add(new DayEnergyDataClass(2015, 2, 22, 6,30,42,53,64));
            }

            // The list now holds nine days, so ShowDayGraph draws at once.
            ShowDayGraph();
        }
        else {
            // These must be reset before the request, because ProcSuccess uses them as the walk's
            // cursor; leftover values from an earlier walk would shift which days match.
            RecentDay = 0;
            isStartSaveData = false;
            TotalServerInquiryCount = 0;

            arrayListDayEnergyData.clear();
            // Only the reply callback fills the list, and ShowDayGraph runs from there.
            LoadRemotemeterDataFromServer(1, CalendarYear, CalendarMonth, ShowNowEnergyIndex);
        }
    }
    /**
     * Requests the current month's summary (request type 0). The month is passed 0-based and made
     * 1-based inside LoadRemotemeterDataFromServer.
     */
    private void ShowMonthGraph()
    {
        nowCal = Calendar.getInstance();
        CalendarYear = nowCal.get(Calendar.YEAR);
        CalendarMonth = nowCal.get(Calendar.MONTH); // 0이 1월임.

        LoadRemotemeterDataFromServer(0, CalendarYear, CalendarMonth, ShowNowEnergyIndex);
    }
    /**
     * Removes from the layout every view that ShowUsedDataGraph creates: ticks, unit, both lines,
     * yesterday's and today's dots and both totals. The next ShowUsedDataGraph then does not add a
     * second set on top of the first.
     */
    private void RemoveUsedData()
    {
        DebugLogOutput("[RemoveUsedData] is called");

        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat sdfNow = new SimpleDateFormat("HH");
        String strHour = sdfNow.format(date);
        int hour = Integer.parseInt(strHour);
        int remainder = hour / 3;

        for (int idx = 0; idx < 4; idx++) {
            getLayout().removeView(UsedData_MaxData_textView[idx]);
        }

        getLayout().removeView(UsedData_Unit);

        getLayout().removeView(drawLines[0]);

        for (int idx = 0; idx < 9; idx++) {
            getLayout().removeView(Dot_img_Yesterday[idx]);
        }

        getLayout().removeView(drawLines[1]);

        for (int idx = 0; idx < 9; idx++) {
            if(Dot_img_Today[idx] != null)
                getLayout().removeView(Dot_img_Today[idx]);
        }

        getLayout().removeView(TotalUsedData_Today_textView);

        getLayout().removeView(TotalUsedData_Yesterday_textView);
    }
    /**
     * Reverses the array in place and returns the same array object, swapping element i with
     * element length-1-i for the first half; e.g. {1, 2, 3} becomes {3, 2, 1}. An empty or
     * one-element array comes back unchanged.
     */
    public static float[] reverseArrayfloat(float num[])
    {
        for(int i=0;i<num.length/2;i++){
            float tmp=num[i];
            num[i]=num[num.length-1-i];
            num[num.length-1-i]=tmp;
        }
        return num;
    }
    /**
     * Integer twin of reverseArrayfloat: in place, returning the same array.
     */
    public static int[] reverseArrayint(int num[])
    {
        for(int i=0;i<num.length/2;i++){
            int tmp=num[i];
            num[i]=num[num.length-1-i];
            num[num.length-1-i]=tmp;
        }
        return num;
    }
    /**
     * Draws the nine-day line chart for the selected kind from arrayListDayEnergyData, which must
     * hold exactly nine days, newest first. It picks the kind's value from each day, scales the
     * ticks to the largest value, labels days and values, and places dots and a line, after
     * removing its own previous ones. It ends with Draw_Update so the gauge shows the newest day.
     */
    private void ShowDayGraph()
    {
        DebugLogOutput("ShowDayGraph");

        // Any other size means the walk has not finished or did not succeed, so the chart is left
        // as it was.
        if(arrayListDayEnergyData.size() != 9) {
            DebugLogOutput("arrayListDayEnergyData.size() != 9. Return!!!");
            DebugLogOutput("arrayListDayEnergyData.size(): " + arrayListDayEnergyData.size());
            return;
        }

        if(drawLines[0] != null)
            getLayout().removeView(drawLines[0]);

        for (int idx = 0; idx < 9; idx++) {
            if(Dot_img_Yesterday[idx] != null)
                getLayout().removeView(Dot_img_Yesterday[idx]);

            if(DayEnergyMarking[idx] != null)
                getLayout().removeView(DayEnergyMarking[idx]);
        }

        // Both arrays have nine slots, guaranteed by the size check above.
        float[] UsedData = new float[arrayListDayEnergyData.size()];
        int[] sortDay = new int[arrayListDayEnergyData.size()];

        switch(NowShowEnergyKind) {
            case 30401:
                for (int i = 8; i >= 0; i--) {
                    UsedData[i] = arrayListDayEnergyData.get(i).getElect();
                }
                break;

            case 30402:
                for (int i = 8; i >= 0; i--) {
                    UsedData[i] = arrayListDayEnergyData.get(i).getHotwater();
                }
                break;

            case 30403:
                for (int i = 8; i >= 0; i--) {
                    UsedData[i] = arrayListDayEnergyData.get(i).getWater();
                }
                break;

            case 30404:
                for (int i = 8; i >= 0; i--) {
                    UsedData[i] = arrayListDayEnergyData.get(i).getGas();
                }
                break;

            case 30405:
                for (int i = 8; i >= 0; i--) {
                    UsedData[i] = arrayListDayEnergyData.get(i).getHeating();
                }
                break;
        }

        // The largest day value becomes the top tick. Anything at or below 0.3 is raised to 0.3,
        // which keeps the divisor in the point math above zero.
        UsedData_MaxData[3] = CalcMaxValue_float(UsedData);

        if(UsedData_MaxData[3] <= 0.3f)
            UsedData_MaxData[3] = 0.3f;

        // Tick i is max / 3 * i, shown with up to two decimals; e.g. a maximum of 4.5 gives 0,
        // 1.5, 3 and 4.5.
        for (int i = 0; i < 4; i++) {
            UsedData_MaxData[i] = (UsedData_MaxData[3] / 3f) * i;

            if(UsedData_MaxData[i] == 0f)
                UsedData_MaxData[i] = 2*i;

            if(NowShowEnergyKind == 30405)
                UsedData_MaxData_textView[i].setText(Convter2_DoubleTOStr_CutPoint2(UsedData_MaxData[i]));
            else
                UsedData_MaxData_textView[i].setText(Convter2_DoubleTOStr_CutPoint2(UsedData_MaxData[i]));
        }

        // Heating uses the combined ㎥/MWh label; electric uses kWh and the other kinds ㎥.
        switch(NowShowEnergyKind) {
            case 30401: // 30401:전기
                UsedData_Unit.setText("kWh");
                break;

            case 30402:// 30402:온수
                UsedData_Unit.setText("㎥");
                break;

            case 30403://  30403:수도
                UsedData_Unit.setText("㎥");
                break;

            case 30404: // 30404:가스
                UsedData_Unit.setText("㎥");
                break;

            case 30405: // 30405:난방
                UsedData_Unit.setText("㎥/MWh");
                break;
        }

        // Days are read newest first and reversed so the labels run from oldest to newest, left to
        // right; e.g. 2, 1, 28 ... across a month boundary becomes ... 28, 1, 2.
        for (int idx = 0; idx < 9; idx++) {
            sortDay[idx] = arrayListDayEnergyData.get(idx).getDay();
        }

        sortDay = reverseArrayint(sortDay);

        for (int idx = 8; idx >= 0; idx--) {
            DayMarking[idx].setText(String.valueOf(sortDay[idx]) + "일");
        }

        // Reversal is in place, so the field now refers to the same array as UsedData, ordered
        // oldest to newest to match the labels.
        UsedData_Yesterday_AfterCalc = reverseArrayfloat(UsedData);

        // x positions come from three layout keys chosen by index: one for 0 and 1, one for 2 and
        // one for 3 to 8.
        for (int i = 0; i < 9; i++) {
            if (i < 2)
                ArrayDot_Yesterday[0][i] = getPos.Get(30900, i).x;
            else
            if (i == 2)
                ArrayDot_Yesterday[0][i] = getPos.Get(30901, i).x;
            else
                ArrayDot_Yesterday[0][i] = getPos.Get(30902, i).x;

            // y = graph bottom minus graph height scaled by value / max; falls back to the bottom when NaN
            if (Float.isNaN(getPos.Get(30903, i).y - getPos.Get(30904, i).y * UsedData_Yesterday_AfterCalc[i] / UsedData_MaxData[3])) {
                ArrayDot_Yesterday[1][i] = getPos.Get(30903, i).y;
            } else {
                // Example with a bottom of 600, a chart height of 200, value 1.5 and maximum 4.5:
                // 600 - 200 * 1.5 / 4.5 + 6 gives 539 after truncation. A value of 0 gives 606,
                // which the clamp below pulls back to the bottom.
                ArrayDot_Yesterday[1][i] = (int) (getPos.Get(30903, i).y - getPos.Get(30904, i).y * UsedData_Yesterday_AfterCalc[i] / UsedData_MaxData[3]+6);
    
                if(ArrayDot_Yesterday[1][i] > getPos.Get(30903, i).y)
                    ArrayDot_Yesterday[1][i] = getPos.Get(30903, i).y;
            }
        }

        // A count of 9 makes DrawLine connect all nine points.
        drawLines[0] = new DrawLine(getContext(), ArrayDot_Yesterday, 9, 0);

        getLayout().addView(drawLines[0]);

        for (int idx = 0; idx < 9; idx++) {
            Dot_img_Yesterday[idx] = new WpadImageView(getContext(), 0, getPos.Get(30900, idx).width, getPos.Get(30900, idx).height, R.drawable.man_energy_moment_graph_dot_yesterday, 0, 30100);
            ViewRegistration(getLayout(), Dot_img_Yesterday[idx], ArrayDot_Yesterday[0][idx], ArrayDot_Yesterday[1][idx]);

            // Value labels sit 19 px above each dot and to its left; the first one is shifted 11
            // px further right than the rest.
            DayEnergyMarking[idx] = new WpadTextView(getContext(), false, 60, 20, 17, Color.parseColor("#ffffff"), 16, false, 30301);
            if(idx == 0)
                ViewRegistration(getLayout(), DayEnergyMarking[idx], ArrayDot_Yesterday[0][idx] - 19+15, ArrayDot_Yesterday[1][idx] - 19);
            else
                ViewRegistration(getLayout(), DayEnergyMarking[idx], ArrayDot_Yesterday[0][idx] - 19+4, ArrayDot_Yesterday[1][idx] - 19);

            DayEnergyMarking[idx].setText(Convter2_DoubleTOStr_CutPoint2(UsedData_Yesterday_AfterCalc[idx]));
        }

        // Draw_Update writes the newest day's value of the selected kind into the gauge text and
        // rotates the gauge.
        Draw_Update();
    }

    /**
     * Writes msg at debug level under TAG.
     */
    private void DebugLogOutput(String msg)
    {
        Log.d(TAG, msg);
    }

    /**
     * Builds the 3-hour chart for the selected kind from the local meter table. It reads nine
     * readings for yesterday (00 to 21 h, plus today's 00 h) and today's readings up to the
     * current slot. It turns neighbouring readings into per-slot use, sums the totals, scales four
     * ticks to the larger maximum and draws two lines with dots. It adds new views on every call,
     * so RemoveUsedData must run first; in sample mode the readings come from the SampleUsedData
     * arrays.
     */
    private void ShowUsedDataGraph() {
        DebugLogOutput("[ShowUsedDataGraph] is called");
        wallpaddbmgr RealTimeMeterDataDB = new wallpaddbmgr(getContext());
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        Date yesterday = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(now));
        cal.add(Calendar.DAY_OF_MONTH, -1);

        // Yesterday comes from Calendar, so month and year boundaries roll over; e.g. the 1st of a
        // month yields the last day of the month before.
        yesterday = new Date(cal.getTimeInMillis());

        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy");

        SimpleDateFormat simpleMonth = new SimpleDateFormat("MM");

        SimpleDateFormat simpleDay = new SimpleDateFormat("dd");

        SimpleDateFormat simpleHH = new SimpleDateFormat("HH");

        SimpleDateFormat simpleMM = new SimpleDateFormat("mm");

        String Today_Year = simpleDate.format(date);
        String Today_Month = simpleMonth.format(date);
        String Today_Day = simpleDay.format(date);
        // Today_Hours becomes the index of the current 3-hour slot: at 14 h, 14 / 3 = 4, so slots
        // 0 to 4 (00 to 12 h) are read for today. The value ranges from 0 to 7.
        int Today_Hours = Integer.parseInt(simpleHH.format(date));
        Today_Hours = Today_Hours / 3;
        String Yesterday_Year = simpleDate.format(yesterday);
        String Yesterday_Month = simpleMonth.format(yesterday);
        String Yesterday_Day = simpleDay.format(yesterday);

        // Table kind codes with the same values as the DB_ constants; unknown kinds fall back to
        // electric.
        int kind;
        switch (NowShowEnergyKind) {
            case 30402:
                kind = 9;
                break;
            case 30403:
                kind = 7;
                break;
            case 30404:
                kind = 8;
                break;
            case 30405:
                kind = 10;
                break;
            default:
                kind = 6;
                break;
        }

        try {
            // Zeroing first means slots that are not read this time, such as today's later slots,
            // count as 0.
            Arrays.fill(UsedData_Yesterday, 0f);
            Arrays.fill(UsedData_Today, 0f);

            for (int i = 0; i < 9; i++) {
                String value1 = null;
                // Hours are keyed as two-digit text: 0, 3, 6 and 9 get a leading 0 ("00" to "09"),
                // and 12 to 21 are used as they are.
                int hour_int = i * 3;
                String hour;
                if (hour_int < 12)
                    hour = "0";
                else
                    hour = "";

                /**
                 * Yesterday 조회
                 */
                if (i == 8) {
                    value1 = RealTimeMeterDataDB.SearchRealTimeMeterData(kind, Today_Year, Today_Month, Today_Day, "00");
                } else {
                    value1 = RealTimeMeterDataDB.SearchRealTimeMeterData(kind, Yesterday_Year, Yesterday_Month, Yesterday_Day, hour + String.valueOf(hour_int));
                }

                // In sample mode the table is still queried, but the fixed value replaces the
                // result.
                if (OPERATION_MODE == 1) {
                    switch (NowShowEnergyKind) {
                        case 30401:
                            value1 = SampleUsedData1[i];
                            break;
                        case 30402:
                            value1 = SampleUsedData5[i];
                            break;

                        case 30403:
                            value1 = SampleUsedData7[i];
                            break;

                        case 30404:
                            value1 = SampleUsedData9[i];
                            break;

                        case 30405:
                            value1 = SampleUsedData3[i];
                            break;
                    }
                }
                // A missing reading counts as 0, and negative readings are clamped to 0 below.
                // Text that is not a number throws; the catch closes the database, and the
                // remaining slots stay 0.
                if (value1 == null) {
                    UsedData_Yesterday[i] = 0f;
                } else {
                    UsedData_Yesterday[i] = Float.parseFloat(value1);
                }

                DebugLogOutput(Yesterday_Year + "-" + Yesterday_Month + "-" + Yesterday_Day + " hour:" + String.valueOf(hour_int) + " - Data:" + UsedData_Yesterday[i]);
                if (UsedData_Yesterday[i] < 0) {
                    UsedData_Yesterday[i] = 0;
                }
            }

            for (int i = 0; i <= Today_Hours; i++) {
                String value1 = null;
                int hour_int = i * 3;
                String hour;
                if (hour_int < 12)
                    hour = "0";
                else
                    hour = "";
                /**
                 * Today 조회
                 */
                value1 = RealTimeMeterDataDB.SearchRealTimeMeterData(kind, Today_Year, Today_Month, Today_Day, hour + String.valueOf(hour_int));

                if (OPERATION_MODE == 1) {
                    switch (NowShowEnergyKind) {
                        case 30401:
                            value1 = SampleUsedData2[i];
                            break;
                        case 30402:
                            value1 = SampleUsedData6[i];
                            break;

                        case 30403:
                            value1 = SampleUsedData8[i];
                            break;

                        case 30404:
                            value1 = SampleUsedData10[i];
                            break;

                        case 30405:
                            value1 = SampleUsedData4[i];
                            break;
                    }
                }
                if (value1 == null) {
                    UsedData_Today[i] = 0f;
                } else {
                    UsedData_Today[i] = Float.parseFloat(value1);
                }

                DebugLogOutput(Today_Year + "-" + Today_Month + "-" + Today_Day + " hour:" + String.valueOf(hour_int) + " - Data:" + UsedData_Today[i]);
                if (UsedData_Today[i] < 0) {
                    UsedData_Today[i] = 0;
                }
            }

        } catch (Exception e) {

            RealTimeMeterDataDB.closeDB();
            e.printStackTrace();
        }
        RealTimeMeterDataDB.closeDB();

        /**
         * 3시간 단위로 사용량을 계산한다. 앞단과 뒷단의 데이터를 빼서 처리한다. 그렇게해서 3시간단위로 사용량을 알수 있다.
         * 이 과정은 Yesterday와 Today 모두 동일하게 처리된다.
         */
        Arrays.fill(UsedData_Yesterday_AfterCalc, 0f);
        Arrays.fill(UsedData_Today_AfterCalc, 0f);

        // Slot i+1 gets the rise from the previous reading, reading[i+1] - reading[i], and slot 0
        // stays 0. A previous reading of 0 makes the slot 0 rather than the whole reading, and
        // negative differences are clamped. E.g. readings 100, 102, 105 give slots 0, 2, 3.
        for (int i = 0; i < 9; i++) {
            // Slot 8 is computed again from today's 00 h reading minus yesterday's 21 h reading.
            if (i == 8) {
                UsedData_Yesterday_AfterCalc[i] = UsedData_Today[0] - UsedData_Yesterday[i - 1];

            } else {
                UsedData_Yesterday_AfterCalc[i + 1] = UsedData_Yesterday[i + 1] - UsedData_Yesterday[i];
                if (UsedData_Yesterday[i] == 0) {
                    UsedData_Yesterday_AfterCalc[i + 1] = 0;
                } else {
                    UsedData_Yesterday_AfterCalc[i + 1] = UsedData_Yesterday[i + 1] - UsedData_Yesterday[i];
                }
            }
            if (UsedData_Yesterday_AfterCalc[i] < 0) {
                UsedData_Yesterday_AfterCalc[i] = 0;
            }
            DebugLogOutput("UsedData_Yesterday_AfterCalc[" + i + "] = " + UsedData_Yesterday_AfterCalc[i]);
        }

        // Today's slots follow the same rule up to the current slot. Slot Today_Hours + 1 is taken
        // against an unread reading of 0, so it comes out negative and is clamped to 0.
        for (int i = 0; i <= Today_Hours; i++) {
            UsedData_Today_AfterCalc[i + 1] = UsedData_Today[i + 1] - UsedData_Today[i];
            if (UsedData_Today[i] == 0) {
                UsedData_Today_AfterCalc[i + 1] = 0;
            } else {
                UsedData_Today_AfterCalc[i + 1] = UsedData_Today[i + 1] - UsedData_Today[i];
            }
            if (UsedData_Today_AfterCalc[i] < 0) {
                UsedData_Today_AfterCalc[i] = 0;
            }
            if (UsedData_Today_AfterCalc[i + 1] < 0) {
                UsedData_Today_AfterCalc[i + 1] = 0;
            }
            DebugLogOutput("UsedData_Today_AfterCalc[" + i + "] = " + UsedData_Today_AfterCalc[i]);
        }

        /**
         * 3시간 단위로 처리 된 데이터를 누적시킨다.
         */
        float TotalUsedData_Yesterday = 0;
        float TotalUsedData_Today = 0;

        // Totals add the non-negative slots: all nine for yesterday and slots 0 to Today_Hours for
        // today. With readings 100, 102, 105 the total is 0 + 2 + 3 = 5.
        for (int i = 0; i < 9; i++) {
            if (UsedData_Yesterday_AfterCalc[i] >= 0) {
                TotalUsedData_Yesterday += UsedData_Yesterday_AfterCalc[i];
            }
            DebugLogOutput("TotalUsedData_Yesterday[" + i + "] = " + TotalUsedData_Yesterday);

        }

        for (int i = 0; i <= Today_Hours; i++) {
            if (UsedData_Today_AfterCalc[i] >= 0) {
                TotalUsedData_Today += UsedData_Today_AfterCalc[i];
            }
            DebugLogOutput("TotalUsedData_Today[" + i + "] = " + TotalUsedData_Today);
        }

        this.TotalUsedData_Yesterday = TotalUsedData_Yesterday;
        this.TotalUsedData_Today = TotalUsedData_Today;

        /**
         * 하루의 누적된 사용데이터를 앱에 그려줍니다. 텍스트를 그려줍니다.
         */
        TotalUsedData_Yesterday_textView = new WpadTextView(getContext(), false, 70, 20, 3, Color.parseColor("#ffffff"), 16, false, 30808);
        // Totals are shown with at most one decimal and trailing zeros dropped, so 5.0 appears as
        // "5".
        ViewRegistration(getLayout(), TotalUsedData_Yesterday_textView, Common.ImgPosion.GetX(556), Common.ImgPosion.GetY(456));
        TotalUsedData_Yesterday_textView.setText(Convter2_DoubleTOStr_CutPoint1(TotalUsedData_Yesterday));

        TotalUsedData_Today_textView = new WpadTextView(getContext(), false, 70, 20, 3, Color.parseColor("#ffffff"), 16, false, 30807);
        ViewRegistration(getLayout(), TotalUsedData_Today_textView, Common.ImgPosion.GetX(556), Common.ImgPosion.GetY(481));
        TotalUsedData_Today_textView.setText(Convter2_DoubleTOStr_CutPoint1(TotalUsedData_Today));


        /**
         * 최대값 구하는 부분입니다.
         */
        if (CalcMaxValue_float(UsedData_Yesterday_AfterCalc) >= CalcMaxValue_float(UsedData_Today_AfterCalc)) {
            // Both lines share one scale, so the larger of the two daily maxima becomes the top
            // tick.
            UsedData_MaxData[3] = CalcMaxValue_float(UsedData_Yesterday_AfterCalc);
        } else {
            UsedData_MaxData[3] = CalcMaxValue_float(UsedData_Today_AfterCalc);
        }

        if (UsedData_MaxData[3] <= 0.3f) { // 최대값이 기본 값 보다 작을경우 기본값 0.3으로 맞춰준다.
            UsedData_MaxData[3] = 0.3f;
        }

        /**
         * Y축 눈금 값을 계산하여 표시합니다.
         */
        for (int i = 0; i < 4; i++) {
            // Same tick rule as ShowDayGraph, but shown with one decimal: a maximum of 0.3 gives
            // 0, 0.1, 0.2 and 0.3.
            UsedData_MaxData[i] = (UsedData_MaxData[3] / 3) * i;
            if (UsedData_MaxData[i] == 0) {
                UsedData_MaxData[i] = i * 2;
            }
            // Here every tick label uses the 30805 layout key, while the constructor uses 30804
            // for the first one.
            UsedData_MaxData_textView[i] = new WpadTextView(getContext(), false, getPos.Get(30805, i).width, getPos.Get(30805, i).height, 5, Color.parseColor("#969696"), 16, false, 30301);
            ViewRegistration(getLayout(), UsedData_MaxData_textView[i], getPos.Get(30805, i).x, getPos.Get(30805, i).y);
            UsedData_MaxData_textView[i].setText(Convter2_DoubleTOStr_CutPoint1(UsedData_MaxData[i]));
        }

        /**
         * 단위를 알려주는 부분입니다. 에너지 별로 단위를 다르게 해주었습니다.
         */
        UsedData_Unit = new WpadTextView(getContext(), false, getPos.Get(30806).width, getPos.Get(30806).height, 5, Color.parseColor("#969696"), 16, false, 30301);
        ViewRegistration(getLayout(), UsedData_Unit, getPos.Get(30806).x, getPos.Get(30806).y);
        switch (NowShowEnergyKind) {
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
        }

        /**
         * 어제 사용량 데이터를 기반으로 그래프 점의 좌표를 계산하고 선과 점을 그려주는 부분입니다. 하루는 9등분으로 나누었습니다.
         */
        for (int i = 0; i < 9; i++) {
            if (i < 2) {
                ArrayDot_Yesterday[0][i] = getPos.Get(30900, i).x;

            } else if (i == 2) {
                ArrayDot_Yesterday[0][i] = getPos.Get(30901, i).x;
            } else {
                ArrayDot_Yesterday[0][i] = getPos.Get(30902, i).x;
            }
            if(Float.isNaN(getPos.Get(30903,i).y
                    - getPos.Get(30904, i).y * UsedData_Yesterday_AfterCalc[i]/UsedData_MaxData[3])) {
                ArrayDot_Yesterday[1][i] = getPos.Get(30903, i).y;

            }else {
                ArrayDot_Yesterday[1][i] = (int) (getPos.Get(30903, i).y
                        - getPos.Get(30904, i).y * UsedData_Yesterday_AfterCalc[i] / UsedData_MaxData[3] + 6);
                if (ArrayDot_Yesterday[1][i] > getPos.Get(30903, i).y) {
                    ArrayDot_Yesterday[1][i] = getPos.Get(30903, i).y;
                }
            }
        }

        // All nine yesterday points are connected; DrawLine collapses the last segment because no
        // tenth point exists.
        drawLines[0] = new DrawLine(getContext(), ArrayDot_Yesterday, 9, 0);
        getLayout().addView(drawLines[0]);

        for (int i = 0; i < 9; i++) {
            Dot_img_Yesterday[i] = new WpadImageView(getContext(), 0, getPos.Get(30900, i).width,
                    getPos.Get(30900, i).height, R.drawable.man_energy_moment_graph_dot_yesterday, 0, 30100);
            ViewRegistration(getLayout(), Dot_img_Yesterday[i], ArrayDot_Yesterday[0][i], ArrayDot_Yesterday[1][i]);
        }

        /**
         * 오늘 사용량 데이터를 기반으로 현재 시간대까지 그래프 점의 좌표를 계산하고 선과 점을 그려주는 부분입니다.
         */
        for (int i = 0; i <= Today_Hours; i++) {
            if (i < 2) {
                ArrayDot_Today[0][i] = getPos.Get(30900, i).x;
            } else if (i == 2) {
                ArrayDot_Today[0][i] = getPos.Get(30901, i).x;

            } else {
                ArrayDot_Today[0][i] = getPos.Get(30902, i).x;
            }
            if(Float.isNaN(getPos.Get(30903,i).y
                    - getPos.Get(30904, i).y * UsedData_Today_AfterCalc[i]/UsedData_MaxData[3])) {
                ArrayDot_Today[1][i] = getPos.Get(30903, i).y;
            }else {
                ArrayDot_Today[1][i] = (int) (getPos.Get(30903, i).y
                        - getPos.Get(30904, i).y * UsedData_Today_AfterCalc[i] / UsedData_MaxData[3] + 6);
                if (ArrayDot_Today[1][i] > getPos.Get(30903, i).y) {
                    ArrayDot_Today[1][i] = getPos.Get(30903, i).y;
                }
            }
        }

        // Passing Today_Hours as the segment count joins points 0 to Today_Hours, so today's line
        // stops at the current slot; in slot 0 (00 to 02 h) it draws no segment.
        drawLines[1] = new DrawLine(getContext(), ArrayDot_Today, Today_Hours, 1);
        getLayout().addView(drawLines[1]);

        // Dots are made only for today's slots that were read.
        for (int i = 0; i <= Today_Hours; i++) {
            Dot_img_Today[i] = new WpadImageView(getContext(), 0, getPos.Get(30900, i).width,
                    getPos.Get(30900, i).height, R.drawable.man_energy_moment_graph_dot_today, 0, 30100);
            ViewRegistration(getLayout(), Dot_img_Today[i], ArrayDot_Today[0][i], ArrayDot_Today[1][i]);
        }
    }

    /**
     * float 형식의 값 중에서 최대값을 구해줍니다.
     */
    public float CalcMaxValue_float(float[] flData) {
        // Needs at least one element, because flData[0] is read unconditionally. On ties the later
        // element is kept, which gives the same value.
        float MaxValue = flData[0];
        for (int i = 1; i < flData.length; i++) {
            if (flData[i] >= MaxValue) {
                MaxValue = flData[i];
            }
        }
        return MaxValue;
    }

    /**
     * Tears down what start-up created: the screen receiver, every pending driver-check message,
     * the storing thread (the interrupt ends its sleep and loop), the sample ticker, and the meter
     * broadcast registration when the API was loaded.
     */
    @Override
    protected void onClose() {
        super.onClose();
        UnRegisterMainEventBr();
        mIntDriverCheckHandler.removeCallbacksAndMessages(null);
        if (mThread_saveRealMeterData != null) {
            mThread_saveRealMeterData.interrupt();
            mThread_saveRealMeterData = null;
        }
        if (OPERATION_MODE == 1) {
            Sample_End();
        }
        if (realTimeMeterAPI != null)
            Device_BrRegistration(false);

        Log.i(TAG, "[END   - Screen] ********************************************");
    }

    @Override
    public void Close() {
        Log.i(TAG, "[END   - Screen] ********************************************");
        super.Close();
    }

    /**
     * Acts on release only. Ids 30202 to 30204 do nothing, and 30205 plays a sound. The kind
     * buttons 30206 to 30210 (electric, heating, hot water, water, gas) switch the selected kind
     * in three steps: the old kind's button is rebuilt in selectable form, the new kind's gauge
     * image, scale, unit text and pressed button are set, and the gauge and lower chart are
     * redrawn.
     */
    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);

        int id = v.getId();


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_UP:

                if (id == 30202) {

                } else if (id == 30203) {

                } else if (id == 30204) {

                } else if (id == 30205) {
                    DebugLogOutput("callStartEnergyAPK");
                    Sound().Play(101);
                } else if (id >= 30206 && id <= 30210) {
                    Sound().Play(101);
                    // Restore the previously selected energy button to its normal state
                    switch (NowShowEnergyKind) {
                        // Which electric image set is rebuilt follows the current layout. Without
                        // real-time metering the panel count decides. With it, two kinds use the
                        // two-button set; otherwise data.GetAllSupport() decides once APIInit is
                        // set, and TempbSupportKind decides before that. The same tree repeats for
                        // the other kinds and for the pressed state below.
                        case 30401:
                            getLayout().removeView(Btn_Electric);
                            if(!RealtimeMeterUse) {
                                if(mNumberOfEnergy == 2) {
                                    Btn_Electric = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_normal).height,
                                            R.drawable.man_energy_btn_power_2set_normal,
                                            R.drawable.man_energy_btn_power_2set_pressed,
                                            30206);
                                    ViewRegistration(getLayout(), Btn_Electric,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_normal).y);
                                } else if(mNumberOfEnergy == 3){
                                    Btn_Electric = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_power_3set_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_power_3set_normal).height,
                                            R.drawable.man_energy_btn_power_3set_normal,
                                            R.drawable.man_energy_btn_power_3set_pressed,
                                            30206);
                                    ViewRegistration(getLayout(), Btn_Electric,
                                            getPos.Get(R.drawable.man_energy_btn_power_3set_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_power_3set_normal).y);
                                } else {
                                    Btn_Electric = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_power_pressed).width,
                                            getPos.Get(R.drawable.man_energy_btn_power_pressed).height,
                                            R.drawable.man_energy_btn_power_normal,
                                            R.drawable.man_energy_btn_power_pressed,
                                            30206);
                                    ViewRegistration(getLayout(), Btn_Electric,
                                            getPos.Get(R.drawable.man_energy_btn_power_pressed).x,
                                            getPos.Get(R.drawable.man_energy_btn_power_pressed).y);
                                }
                            } else {
                                if(mNumberOfEnergy == 2) {
                                    Btn_Electric = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_normal).height,
                                            R.drawable.man_energy_btn_power_2set_normal,
                                            R.drawable.man_energy_btn_power_2set_pressed,
                                            30206);
                                    ViewRegistration(getLayout(), Btn_Electric,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_normal).y);
                                } else {
                                    if(APIInit){
                                        if(!data.GetAllSupport()){
                                            Btn_Electric = new WpadImageView(getContext(), 1,
                                                    getPos.Get(R.drawable.man_energy_btn_power_3set_normal).width,
                                                    getPos.Get(R.drawable.man_energy_btn_power_3set_normal).height,
                                                    R.drawable.man_energy_btn_power_3set_normal,
                                                    R.drawable.man_energy_btn_power_3set_pressed,
                                                    30206);
                                            ViewRegistration(getLayout(), Btn_Electric,
                                                    getPos.Get(R.drawable.man_energy_btn_power_3set_normal).x,
                                                    getPos.Get(R.drawable.man_energy_btn_power_3set_normal).y);
                                        }
                                        else {
                                            Btn_Electric = new WpadImageView(getContext(), 1,
                                                    getPos.Get(R.drawable.man_energy_btn_power_pressed).width,
                                                    getPos.Get(R.drawable.man_energy_btn_power_pressed).height,
                                                    R.drawable.man_energy_btn_power_normal,
                                                    R.drawable.man_energy_btn_power_pressed,
                                                    30206);
                                            ViewRegistration(getLayout(), Btn_Electric,
                                                    getPos.Get(R.drawable.man_energy_btn_power_pressed).x,
                                                    getPos.Get(R.drawable.man_energy_btn_power_pressed).y);
                                        }
                                    } else if(!TempbSupportKind){
                                        Btn_Electric = new WpadImageView(getContext(), 1,
                                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).width,
                                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).height,
                                                R.drawable.man_energy_btn_power_3set_normal,
                                                R.drawable.man_energy_btn_power_3set_pressed,
                                                30206);
                                        ViewRegistration(getLayout(), Btn_Electric,
                                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).x,
                                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).y);
                                    } else  {
                                        Btn_Electric = new WpadImageView(getContext(), 1,
                                                getPos.Get(R.drawable.man_energy_btn_power_pressed).width,
                                                getPos.Get(R.drawable.man_energy_btn_power_pressed).height,
                                                R.drawable.man_energy_btn_power_normal,
                                                R.drawable.man_energy_btn_power_pressed,
                                                30206);
                                        ViewRegistration(getLayout(), Btn_Electric,
                                                getPos.Get(R.drawable.man_energy_btn_power_pressed).x,
                                                getPos.Get(R.drawable.man_energy_btn_power_pressed).y);
                                    }
                                }
                            }
                            break;
                        case 30405:
                            getLayout().removeView(Btn_Heating);

                            // Heating has no button in the three-kind layout, so nothing is
                            // rebuilt there; with real-time metering the same holds when not every
                            // kind is supported.
                            if(!RealtimeMeterUse) {
                                if(mNumberOfEnergy == 3) {

                                } else {
                                    Btn_Heating = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).height,
                                            R.drawable.man_energy_btn_heat_normal,
                                            R.drawable.man_energy_btn_heat_pressed,
                                            30207);
                                    ViewRegistration(getLayout(), Btn_Heating,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).y);
                                }
                            } else {
                                if(APIInit){
                                    if (!data.GetAllSupport()) {
                                    } else {
                                        Btn_Heating = new WpadImageView(getContext(), 1,
                                                getPos.Get(R.drawable.man_energy_btn_heat_normal).width,
                                                getPos.Get(R.drawable.man_energy_btn_heat_normal).height,
                                                R.drawable.man_energy_btn_heat_normal,
                                                R.drawable.man_energy_btn_heat_pressed,
                                                30207);
                                        ViewRegistration(getLayout(), Btn_Heating,
                                                getPos.Get(R.drawable.man_energy_btn_heat_normal).x,
                                                getPos.Get(R.drawable.man_energy_btn_heat_normal).y);
                                    }
                                } else if(!TempbSupportKind){

                                } else {
                                    Btn_Heating = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).height,
                                            R.drawable.man_energy_btn_heat_normal,
                                            R.drawable.man_energy_btn_heat_pressed,
                                            30207);
                                    ViewRegistration(getLayout(), Btn_Heating,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).y);
                                }
                            }
                            break;
                        case 30402:
                            getLayout().removeView(Btn_Hotwater);

                            if(!RealtimeMeterUse) {
                                if(mNumberOfEnergy == 3) {

                                } else {
                                    Btn_Hotwater = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).height,
                                            R.drawable.man_energy_btn_hotwater_normal,
                                            R.drawable.man_energy_btn_hotwater_pressed,
                                            30208);
                                    ViewRegistration(getLayout(), Btn_Hotwater,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).y);
                                }
                            } else {
                                if(APIInit){
                                    if (!data.GetAllSupport()) {
                                    } else {
                                        Btn_Hotwater = new WpadImageView(getContext(), 1,
                                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).width,
                                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).height,
                                                R.drawable.man_energy_btn_hotwater_normal,
                                                R.drawable.man_energy_btn_hotwater_pressed,
                                                30208);
                                        ViewRegistration(getLayout(), Btn_Hotwater,
                                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).x,
                                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).y);
                                    }
                                } else if(TempbSupportKind){
                                    Btn_Hotwater = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).height,
                                            R.drawable.man_energy_btn_hotwater_normal,
                                            R.drawable.man_energy_btn_hotwater_pressed,
                                            30208);
                                    ViewRegistration(getLayout(), Btn_Hotwater,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).y);
                                }
                            }
                            break;
                        case 30403:
                            getLayout().removeView(Btn_Water);
                            if(!RealtimeMeterUse) {
                                if(mNumberOfEnergy == 3) {
                                    Btn_Water = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_normal).height,
                                            R.drawable.man_energy_btn_water_3set_normal,
                                            R.drawable.man_energy_btn_water_3set_pressed,
                                            30209);
                                    ViewRegistration(getLayout(), Btn_Water,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_normal).y);
                                } else {
                                    Btn_Water = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).height,
                                            R.drawable.man_energy_btn_water_normal,
                                            R.drawable.man_energy_btn_water_pressed,
                                            30209);
                                    ViewRegistration(getLayout(), Btn_Water,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).y);
                                }
                            } else {
                                if(APIInit){
                                    if (!data.GetAllSupport()) {
                                        Btn_Water = new WpadImageView(getContext(), 1,
                                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).width,
                                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).height,
                                                R.drawable.man_energy_btn_water_3set_normal,
                                                R.drawable.man_energy_btn_water_3set_pressed,
                                                30209);
                                        ViewRegistration(getLayout(), Btn_Water,
                                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).x,
                                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).y);
                                    } else {
                                        Btn_Water = new WpadImageView(getContext(), 1,
                                                getPos.Get(R.drawable.man_energy_btn_water_normal).width,
                                                getPos.Get(R.drawable.man_energy_btn_water_normal).height,
                                                R.drawable.man_energy_btn_water_normal,
                                                R.drawable.man_energy_btn_water_pressed,
                                                30209);
                                        ViewRegistration(getLayout(), Btn_Water,
                                                getPos.Get(R.drawable.man_energy_btn_water_normal).x,
                                                getPos.Get(R.drawable.man_energy_btn_water_normal).y);
                                    }
                                } else if(!TempbSupportKind){
                                    Btn_Water = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_normal).height,
                                            R.drawable.man_energy_btn_water_3set_normal,
                                            R.drawable.man_energy_btn_water_3set_pressed,
                                            30209);
                                    ViewRegistration(getLayout(), Btn_Water,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_normal).y);
                                } else {
                                    Btn_Water = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).height,
                                            R.drawable.man_energy_btn_water_normal,
                                            R.drawable.man_energy_btn_water_pressed,
                                            30209);
                                    ViewRegistration(getLayout(), Btn_Water,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).y);
                                }
                            }
                            break;
                        case 30404:
                            getLayout().removeView(Btn_Gas);

                            if(!RealtimeMeterUse) {
                                if(mNumberOfEnergy == 2) {
                                    Btn_Gas = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).height,
                                            R.drawable.man_energy_btn_gas_2set_normal,
                                            R.drawable.man_energy_btn_gas_2set_pressed,
                                            30210);
                                    ViewRegistration(getLayout(), Btn_Gas,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).y);
                                } else if(mNumberOfEnergy == 3) {
                                    Btn_Gas = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).height,
                                            R.drawable.man_energy_btn_gas_3set_normal,
                                            R.drawable.man_energy_btn_gas_3set_pressed,
                                            30210);
                                    ViewRegistration(getLayout(), Btn_Gas,
                                            getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).y);
                                } else {
                                    Btn_Gas = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_gas_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_gas_normal).height,
                                            R.drawable.man_energy_btn_gas_normal,
                                            R.drawable.man_energy_btn_gas_pressed,
                                            30210);
                                    ViewRegistration(getLayout(), Btn_Gas,
                                            getPos.Get(R.drawable.man_energy_btn_gas_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_gas_normal).y);
                                }
                            } else {
                                if(mNumberOfEnergy == 2) {
                                    Btn_Gas = new WpadImageView(getContext(), 1,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).height,
                                            R.drawable.man_energy_btn_gas_2set_normal,
                                            R.drawable.man_energy_btn_gas_2set_pressed,
                                            30210);
                                    ViewRegistration(getLayout(), Btn_Gas,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).y);
                                } else {
                                    if(APIInit){
                                        if (!data.GetAllSupport()) {
                                            Btn_Gas = new WpadImageView(getContext(), 1,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).width,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).height,
                                                    R.drawable.man_energy_btn_gas_3set_normal,
                                                    R.drawable.man_energy_btn_gas_3set_pressed,
                                                    30210);
                                            ViewRegistration(getLayout(), Btn_Gas,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).x,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).y);
                                        } else {
                                            Btn_Gas = new WpadImageView(getContext(), 1,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_normal).width,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_normal).height,
                                                    R.drawable.man_energy_btn_gas_normal,
                                                    R.drawable.man_energy_btn_gas_pressed,
                                                    30210);
                                            ViewRegistration(getLayout(), Btn_Gas,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_normal).x,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_normal).y);
                                        }
                                    } else if(!TempbSupportKind) {
                                        Btn_Gas = new WpadImageView(getContext(), 1,
                                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).width,
                                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).height,
                                                R.drawable.man_energy_btn_gas_3set_normal,
                                                R.drawable.man_energy_btn_gas_3set_pressed,
                                                30210);
                                        ViewRegistration(getLayout(), Btn_Gas,
                                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).x,
                                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).y);
                                    } else {
                                        Btn_Gas = new WpadImageView(getContext(), 1,
                                                getPos.Get(R.drawable.man_energy_btn_gas_normal).width,
                                                getPos.Get(R.drawable.man_energy_btn_gas_normal).height,
                                                R.drawable.man_energy_btn_gas_normal,
                                                R.drawable.man_energy_btn_gas_pressed,
                                                30210);
                                        ViewRegistration(getLayout(), Btn_Gas,
                                                getPos.Get(R.drawable.man_energy_btn_gas_normal).x,
                                                getPos.Get(R.drawable.man_energy_btn_gas_normal).y);
                                    }
                                }
                            }
                            break;
                    }
                    // Heating uses two extra unit labels and a recreated value text, so leaving it
                    // removes them and restores a plain white value text. Every kind button id is
                    // below 30405, so this runs whenever heating was the selection.
                    if (NowShowEnergyKind == 30405 && id < 30405) {
                        getLayout().removeView(CalorieUnit1);
                        getLayout().removeView(CalorieUnit2);
                        getLayout().removeView(RealTimeData);

                        RealTimeData = new WpadTextView(getContext(), false,
                                getPos.Get(30301).width,
                                getPos.Get(30301).height, 17,
                                Color.WHITE, 18, false, 30301);
                        ViewRegistration(getLayout(), RealTimeData,
                                getPos.Get(30301).x,
                                getPos.Get(30301).y);
                    }
                    // Show the newly selected energy kind with its button in the pressed state
                    switch (id){
                        // Electric: full scale 18 kWh for daily amounts or 3000 W for the
                        // real-time rate; e.g. 1500 W turns the gauge to 180 * 1500 / 3000 - 180 =
                        // -90 degrees.
                        case 30206 :
                            CircleGraph.setImageResource(CircleGraph_bg[0]);
                            NowShowEnergyKind = 30401;

                            if (!RealtimeMeterUse) {
                                EnergyMax_Double = 18;
                                RealTimeData.setText("0 " + "kWh");
                            } else {
                                EnergyMax_Double = 3000;
                                RealTimeData.setText("0 " + "W");
                            }

                            getLayout().removeView(Btn_Electric);
                            if(!RealtimeMeterUse) {
                                if(mNumberOfEnergy == 2) {
                                    Btn_Electric = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).width,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).height,
                                            R.drawable.man_energy_btn_power_2set_pressed,
                                            0,
                                            30206);
                                    ViewRegistration(getLayout(), Btn_Electric,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).x,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).y);
                                } else if(mNumberOfEnergy == 3){
                                    Btn_Electric = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).width,
                                            getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).height,
                                            R.drawable.man_energy_btn_power_3set_pressed,
                                            0,
                                            30206);
                                    ViewRegistration(getLayout(), Btn_Electric,
                                            getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).x,
                                            getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).y);
                                } else {
                                    Btn_Electric = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_power_pressed).width,
                                            getPos.Get(R.drawable.man_energy_btn_power_pressed).height,
                                            R.drawable.man_energy_btn_power_pressed,
                                            0,
                                            30206);
                                    ViewRegistration(getLayout(), Btn_Electric,
                                            getPos.Get(R.drawable.man_energy_btn_power_pressed).x,
                                            getPos.Get(R.drawable.man_energy_btn_power_pressed).y);
                                }
                            } else {
                                if(mNumberOfEnergy == 2) {
                                    Btn_Electric = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).width,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).height,
                                            R.drawable.man_energy_btn_power_2set_pressed,
                                            0,
                                            30206);
                                    ViewRegistration(getLayout(), Btn_Electric,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).x,
                                            getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).y);
                                } else {
                                    if(APIInit){
                                        if(!data.GetAllSupport()){
                                            Btn_Electric = new WpadImageView(getContext(), 0,
                                                    getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).width,
                                                    getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).height,
                                                    R.drawable.man_energy_btn_power_3set_pressed,
                                                    0,
                                                    30206);
                                            ViewRegistration(getLayout(), Btn_Electric,
                                                    getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).x,
                                                    getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).y);
                                        }
                                        else {
                                            Btn_Electric = new WpadImageView(getContext(), 0,
                                                    getPos.Get(R.drawable.man_energy_btn_power_pressed).width,
                                                    getPos.Get(R.drawable.man_energy_btn_power_pressed).height,
                                                    R.drawable.man_energy_btn_power_pressed,
                                                    0,
                                                    30206);
                                            ViewRegistration(getLayout(), Btn_Electric,
                                                    getPos.Get(R.drawable.man_energy_btn_power_pressed).x,
                                                    getPos.Get(R.drawable.man_energy_btn_power_pressed).y);
                                        }
                                    } else if(!TempbSupportKind){
                                        Btn_Electric = new WpadImageView(getContext(), 0,
                                                getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).width,
                                                getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).height,
                                                R.drawable.man_energy_btn_power_3set_pressed,
                                                0,
                                                30206);
                                        ViewRegistration(getLayout(), Btn_Electric,
                                                getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).x,
                                                getPos.Get(R.drawable.man_energy_btn_power_3set_pressed).y);
                                    } else  {
                                        Btn_Electric = new WpadImageView(getContext(), 0,
                                                getPos.Get(R.drawable.man_energy_btn_power_pressed).width,
                                                getPos.Get(R.drawable.man_energy_btn_power_pressed).height,
                                                R.drawable.man_energy_btn_power_pressed,
                                                0,
                                                30206);
                                        ViewRegistration(getLayout(), Btn_Electric,
                                                getPos.Get(R.drawable.man_energy_btn_power_pressed).x,
                                                getPos.Get(R.drawable.man_energy_btn_power_pressed).y);
                                    }
                                }
                            }
                            break;

                        // Heating: full scale 0.12 without real-time metering or 2.4 with it. The
                        // value text shows a bare number, and the unit is split over CalorieUnit1
                        // (㎥ or ㎥/h) and CalorieUnit2 (MWh), both created fresh here.
                        case 30207 :
                            CircleGraph.setImageResource(CircleGraph_bg[1]);
                            NowShowEnergyKind = 30405;

                            if(!RealtimeMeterUse) {
                                EnergyMax_Double = 0.12;
                            } else {
                                EnergyMax_Double = 2.4;
                            }
                            // The value text is recreated so the heating number stands alone, with
                            // the units in the two labels below.
                            getLayout().removeView(RealTimeData);

                            RealTimeData = new WpadTextView(getContext(), false,
                                    getPos.Get(30301).width,
                                    getPos.Get(30301).height, 17,
                                    Color.WHITE, 18, false, 30301);
                            ViewRegistration(getLayout(), RealTimeData,
                                    getPos.Get(30301).x,
                                    getPos.Get(30301).y);
                            RealTimeData.setText("0");

                            CalorieUnit1 = new WpadTextView(getContext(), false,
                                    getPos.Get(30302).width,
                                    getPos.Get(30302).height, 17, Color.WHITE,
                                    16, true, 30302);
                            ViewRegistration(getLayout(), CalorieUnit1,
                                    getPos.Get(30302).x,
                                    getPos.Get(30302).y);

                            CalorieUnit2 = new WpadTextView(getContext(), false,
                                    getPos.Get(30303).width,
                                    getPos.Get(30303).height, 17,
                                    Color.WHITE, 16, true, 30303);
                            ViewRegistration(getLayout(), CalorieUnit2,
                                    getPos.Get(30303).x,
                                    getPos.Get(30303).y);

                            if(!RealtimeMeterUse) {
                                CalorieUnit1.setText("\u33a5");
                            } else {
                                CalorieUnit1.setText("\u33a5/h");
                            }
                            CalorieUnit2.setText("MWh");

                            getLayout().removeView(Btn_Heating);
                            if(!RealtimeMeterUse) {
                                if(mNumberOfEnergy == 3) {

                                } else {
                                    Btn_Heating = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).height,
                                            R.drawable.man_energy_btn_heat_pressed,
                                            0,
                                            30207);
                                    ViewRegistration(getLayout(), Btn_Heating,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).y);
                                }
                            } else {
                                if(APIInit){
                                    if (!data.GetAllSupport()) {
                                    } else {
                                        Btn_Heating = new WpadImageView(getContext(), 0,
                                                getPos.Get(R.drawable.man_energy_btn_heat_normal).width,
                                                getPos.Get(R.drawable.man_energy_btn_heat_normal).height,
                                                R.drawable.man_energy_btn_heat_pressed,
                                                0,
                                                30207);
                                        ViewRegistration(getLayout(), Btn_Heating,
                                                getPos.Get(R.drawable.man_energy_btn_heat_normal).x,
                                                getPos.Get(R.drawable.man_energy_btn_heat_normal).y);
                                    }
                                } else if(TempbSupportKind){
                                    Btn_Heating = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).height,
                                            R.drawable.man_energy_btn_heat_pressed,
                                            0,
                                            30207);
                                    ViewRegistration(getLayout(), Btn_Heating,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_heat_normal).y);
                                }
                            }
                            break;

                        // Hot water: full scale 0.6 ㎥ per day, or 2.4 ㎥/h with real-time metering.
                        case 30208 :
                            CircleGraph.setImageResource(CircleGraph_bg[2]);
                            NowShowEnergyKind = 30402;

                            if(!RealtimeMeterUse) {
                                EnergyMax_Double = 0.6;
                                RealTimeData.setText("0 " + "\u33a5");
                            } else {
                                EnergyMax_Double = 2.4;
                                RealTimeData.setText("0 " + "\u33a5/h");
                            }

                            getLayout().removeView(Btn_Hotwater);
                            if(!RealtimeMeterUse) {
                                if(mNumberOfEnergy == 3) {

                                } else {
                                    Btn_Hotwater = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).height,
                                            R.drawable.man_energy_btn_hotwater_pressed,
                                            0,
                                            30208);
                                    ViewRegistration(getLayout(), Btn_Hotwater,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).y);
                                }
                            } else {
                                if(APIInit){
                                    if (!data.GetAllSupport()) {
                                    } else {
                                        Btn_Hotwater = new WpadImageView(getContext(), 0,
                                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).width,
                                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).height,
                                                R.drawable.man_energy_btn_hotwater_pressed,
                                                0,
                                                30208);
                                        ViewRegistration(getLayout(), Btn_Hotwater,
                                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).x,
                                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).y);
                                    }
                                } else if(TempbSupportKind){
                                    Btn_Hotwater = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).height,
                                            R.drawable.man_energy_btn_hotwater_pressed,
                                            0,
                                            30208);
                                    ViewRegistration(getLayout(), Btn_Hotwater,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_hotwater_normal).y);
                                }
                            }
                            break;

                        // Water uses gauge image index 4 and a full scale of 1.2 in both modes.
                        case 30209 :
                            CircleGraph.setImageResource(CircleGraph_bg[4]);
                            NowShowEnergyKind = 30403;

                            if(!RealtimeMeterUse) {
                                EnergyMax_Double = 1.2;
                                RealTimeData.setText("0 " + "\u33a5");
                            } else {
                                EnergyMax_Double = 1.2;
                                RealTimeData.setText("0 " + "\u33a5/h");
                            }
                            getLayout().removeView(Btn_Water);
                            if(!RealtimeMeterUse) {
                                if(mNumberOfEnergy == 3) {
                                    Btn_Water = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_pressed).width,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_pressed).height,
                                            R.drawable.man_energy_btn_water_3set_pressed,
                                            0,
                                            30209);
                                    ViewRegistration(getLayout(), Btn_Water,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_pressed).x,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_pressed).y);
                                }
                                else {
                                    Btn_Water = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).height,
                                            R.drawable.man_energy_btn_water_pressed,
                                            0,
                                            30209);
                                    ViewRegistration(getLayout(), Btn_Water,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).y);
                                }
                            } else {
                                if(APIInit){
                                    if (!data.GetAllSupport()) {
                                        Btn_Water = new WpadImageView(getContext(), 0,
                                                getPos.Get(R.drawable.man_energy_btn_water_3set_pressed).width,
                                                getPos.Get(R.drawable.man_energy_btn_water_3set_pressed).height,
                                                R.drawable.man_energy_btn_water_3set_pressed,
                                                0,
                                                30209);
                                        ViewRegistration(getLayout(), Btn_Water,
                                                getPos.Get(R.drawable.man_energy_btn_water_3set_pressed).x,
                                                getPos.Get(R.drawable.man_energy_btn_water_3set_pressed).y);
                                    } else {
                                        Btn_Water = new WpadImageView(getContext(), 0,
                                                getPos.Get(R.drawable.man_energy_btn_water_normal).width,
                                                getPos.Get(R.drawable.man_energy_btn_water_normal).height,
                                                R.drawable.man_energy_btn_water_pressed,
                                                0,
                                                30209);
                                        ViewRegistration(getLayout(), Btn_Water,
                                                getPos.Get(R.drawable.man_energy_btn_water_normal).x,
                                                getPos.Get(R.drawable.man_energy_btn_water_normal).y);
                                    }
                                } else if(!TempbSupportKind){
                                    Btn_Water = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_pressed).width,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_pressed).height,
                                            R.drawable.man_energy_btn_water_3set_pressed,
                                            0,
                                            30209);
                                    ViewRegistration(getLayout(), Btn_Water,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_pressed).x,
                                            getPos.Get(R.drawable.man_energy_btn_water_3set_pressed).y);
                                } else {
                                    Btn_Water = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).height,
                                            R.drawable.man_energy_btn_water_pressed,
                                            0,
                                            30209);
                                    ViewRegistration(getLayout(), Btn_Water,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_water_normal).y);
                                }
                            }
                            break;

                        // Gas uses gauge image index 3. Without real-time metering the scale is
                        // 0.6 in the five-kind layout and 6.0 otherwise; with it, 3.0 ㎥/h.
                        case 30210 :
                            CircleGraph.setImageResource(CircleGraph_bg[3]);
                            NowShowEnergyKind = 30404;
                            if(!RealtimeMeterUse) {
                                if(mNumberOfEnergy == 5) {
                                    EnergyMax_Double = 0.6;
                                    RealTimeData.setText("0 " + "\u33a5");
                                } else {
                                    EnergyMax_Double = 6.0;
                                    RealTimeData.setText("0 " + "\u33a5");
                                }
                            } else {
                                EnergyMax_Double = 3.0;
                                RealTimeData.setText("0 " + "\u33a5/h");
                            }

                            getLayout().removeView(Btn_Gas);
                            if(!RealtimeMeterUse) {
                                if(mNumberOfEnergy == 2) {
                                    Btn_Gas = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_pressed).width,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_pressed).height,
                                            R.drawable.man_energy_btn_gas_2set_pressed,
                                            0,
                                            30210);
                                    ViewRegistration(getLayout(), Btn_Gas,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_pressed).x,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_pressed).y);
                                } else if(mNumberOfEnergy == 3) {
                                    Btn_Gas = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_gas_3set_pressed).width,
                                            getPos.Get(R.drawable.man_energy_btn_gas_3set_pressed).height,
                                            R.drawable.man_energy_btn_gas_3set_pressed,
                                            0,
                                            30210);
                                    ViewRegistration(getLayout(), Btn_Gas,
                                            getPos.Get(R.drawable.man_energy_btn_gas_3set_pressed).x,
                                            getPos.Get(R.drawable.man_energy_btn_gas_3set_pressed).y);
                                } else {
                                    Btn_Gas = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_gas_normal).width,
                                            getPos.Get(R.drawable.man_energy_btn_gas_normal).height,
                                            R.drawable.man_energy_btn_gas_pressed,
                                            0,
                                            30210);
                                    ViewRegistration(getLayout(), Btn_Gas,
                                            getPos.Get(R.drawable.man_energy_btn_gas_normal).x,
                                            getPos.Get(R.drawable.man_energy_btn_gas_normal).y);
                                }
                            } else {
                                if(mNumberOfEnergy == 2) {
                                    Btn_Gas = new WpadImageView(getContext(), 0,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_pressed).width,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_pressed).height,
                                            R.drawable.man_energy_btn_gas_2set_pressed,
                                            0,
                                            30210);
                                    ViewRegistration(getLayout(), Btn_Gas,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_pressed).x,
                                            getPos.Get(R.drawable.man_energy_btn_gas_2set_pressed).y);
                                } else {
                                    if(APIInit){
                                        if (!data.GetAllSupport()) {
                                            Btn_Gas = new WpadImageView(getContext(), 0,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_3set_pressed).width,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_3set_pressed).height,
                                                    R.drawable.man_energy_btn_gas_3set_pressed,
                                                    0,
                                                    30210);
                                            ViewRegistration(getLayout(), Btn_Gas,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_3set_pressed).x,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_3set_pressed).y);
                                        } else {

                                            Btn_Gas = new WpadImageView(getContext(), 0,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_normal).width,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_normal).height,
                                                    R.drawable.man_energy_btn_gas_pressed,
                                                    0,
                                                    30210);
                                            ViewRegistration(getLayout(), Btn_Gas,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_normal).x,
                                                    getPos.Get(R.drawable.man_energy_btn_gas_normal).y);
                                        }
                                    } else if(!TempbSupportKind) {
                                        Btn_Gas = new WpadImageView(getContext(), 0,
                                                getPos.Get(R.drawable.man_energy_btn_gas_3set_pressed).width,
                                                getPos.Get(R.drawable.man_energy_btn_gas_3set_pressed).height,
                                                R.drawable.man_energy_btn_gas_3set_pressed,
                                                0,
                                                30210);
                                        ViewRegistration(getLayout(), Btn_Gas,
                                                getPos.Get(R.drawable.man_energy_btn_gas_3set_pressed).x,
                                                getPos.Get(R.drawable.man_energy_btn_gas_3set_pressed).y);
                                    }
                                    else {
                                        Btn_Gas = new WpadImageView(getContext(), 0,
                                                getPos.Get(R.drawable.man_energy_btn_gas_normal).width,
                                                getPos.Get(R.drawable.man_energy_btn_gas_normal).height,
                                                R.drawable.man_energy_btn_gas_pressed,
                                                0,
                                                30210);
                                        ViewRegistration(getLayout(), Btn_Gas,
                                                getPos.Get(R.drawable.man_energy_btn_gas_normal).x,
                                                getPos.Get(R.drawable.man_energy_btn_gas_normal).y);
                                    }

                                }
                            }
                            break;
                    }
                    // Draw_Update fills the gauge for the new kind before the lower chart is
                    // rebuilt. With real-time metering the 3-hour chart is replaced; otherwise the
                    // nine-day chart is redrawn from the days already loaded.
                    Draw_Update();

                    if(RealtimeMeterUse) {
                        RemoveUsedData();
                        ShowUsedDataGraph();
                    }
                    else {
                        ShowDayGraph();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
    }

    @Override
    public void ViewRegistration(RelativeLayout layout, WpadImageView view, int x, int y) {
        super.ViewRegistration(layout, view, x, y);
    }

    @Override
    public void ViewRegistration(RelativeLayout layout, WpadTextView view, int x, int y) {
        super.ViewRegistration(layout, view, x, y);
    }

    /**
     * Subscribes m_MainEventBR to the timer, immediate-update and real-time meter actions on the
     * screen's context; UnRegisterMainEventBr, called from onClose, undoes it.
     */
    private void RegisterMainEventBr() {
        IntentFilter filter = new IntentFilter();

        filter.addAction("MAIN_EVENT_TIMER");
        filter.addAction("MAIN_SCREEN_NOW_UPDATE");
        filter.addAction("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");

        getContext().registerReceiver(m_MainEventBR, filter);
    }

    /**
     * Android throws IllegalArgumentException when the receiver is not registered; the constructor
     * registers once and onClose unregisters once.
     */
    private void UnRegisterMainEventBr() {
        getContext().unregisterReceiver(m_MainEventBR);
    }

    /**
     * Brings the gauge up to date. With real-time metering and a loaded API, a change in
     * data.GetAllSupport() against TempbSupportKind first rebuilds the kind buttons and resets the
     * selection to electric. Then the selected kind's value goes into the gauge text: the newest
     * loaded day without real-time metering (nothing if no day is loaded), or data's current
     * reading with it. ReDraw then rotates the gauge.
     */
    protected void Draw_Update()
    {
        if(data.GetAllSupport()!=TempbSupportKind&&RealtimeMeterUse&&APIInit) {
            DebugLogOutput("if((data.GetAllSupport() != TempbSupportKind) && (RealtimeMeterUse == true))");
            TempbSupportKind = data.GetAllSupport();
            // The selection is reset before the switches below, so both of them take the electric
            // branch.
            NowShowEnergyKind = 30401;
            EnergyMax_Double = 3000;
            getLayout().removeView(CalorieUnit1);
            getLayout().removeView(CalorieUnit2);
            // Not every kind supported: three-button layout with electric pressed and water and
            // gas selectable, replaced by the two-button set when the panel has two kinds.
            if(data.GetAllSupport() == false) {

                getLayout().removeView(Btn_Electric);
                getLayout().removeView(Btn_Heating);
                getLayout().removeView(Btn_Hotwater);
                getLayout().removeView(Btn_Water);
                getLayout().removeView(Btn_Gas);
                switch (NowShowEnergyKind) {
                    case 30401:
                        Btn_Electric = new WpadImageView(getContext(), 0,
                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).height,
                                R.drawable.man_energy_btn_power_3set_pressed, 0, 30206);
                        ViewRegistration(getLayout(), Btn_Electric,
                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).y);
                        Btn_Water = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).height,
                                R.drawable.man_energy_btn_water_3set_normal,
                                R.drawable.man_energy_btn_water_3set_pressed, 30209);
                        ViewRegistration(getLayout(), Btn_Water,
                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).y);
                        Btn_Gas = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).height,
                                R.drawable.man_energy_btn_gas_3set_normal,
                                R.drawable.man_energy_btn_gas_3set_pressed, 30210);
                        ViewRegistration(getLayout(), Btn_Gas,
                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).y);
                        break;
                    case 30403:
                        Btn_Electric = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).height,
                                R.drawable.man_energy_btn_power_3set_normal,
                                R.drawable.man_energy_btn_power_3set_pressed, 30206);
                        ViewRegistration(getLayout(), Btn_Electric,
                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).y);
                        Btn_Water = new WpadImageView(getContext(), 0,
                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).height,
                                R.drawable.man_energy_btn_water_3set_pressed, 0, 30209);
                        ViewRegistration(getLayout(), Btn_Water,
                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).y);
                        Btn_Gas = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).height,
                                R.drawable.man_energy_btn_gas_3set_normal,
                                R.drawable.man_energy_btn_gas_3set_pressed, 30210);
                        ViewRegistration(getLayout(), Btn_Gas,
                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).y);
                        break;
                    case 30404:
                        Btn_Electric = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).height,
                                R.drawable.man_energy_btn_power_3set_normal,
                                R.drawable.man_energy_btn_power_3set_pressed, 30206);
                        ViewRegistration(getLayout(), Btn_Electric,
                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_power_3set_normal).y);
                        Btn_Water = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).height,
                                R.drawable.man_energy_btn_water_3set_normal,
                                R.drawable.man_energy_btn_water_3set_pressed, 30209);
                        ViewRegistration(getLayout(), Btn_Water,
                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_water_3set_normal).y);
                        Btn_Gas = new WpadImageView(getContext(), 0,
                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).height,
                                R.drawable.man_energy_btn_gas_3set_pressed, 0, 30210);
                        ViewRegistration(getLayout(), Btn_Gas,
                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_gas_3set_normal).y);
                        break;
                }
                if(mNumberOfEnergy == 2)
                {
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
            } else {
                // Every kind supported: five full-size buttons with electric pressed. Only
                // electric, water and gas are removed first; heating and hot water are created
                // fresh.
                getLayout().removeView(Btn_Electric);
                getLayout().removeView(Btn_Water);
                getLayout().removeView(Btn_Gas);
                switch (NowShowEnergyKind) {
                    case 30401:
                        Btn_Electric = new WpadImageView(getContext(), 0,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).width,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).height,
                                R.drawable.man_energy_btn_power_pressed, 0, 30206);
                        ViewRegistration(getLayout(), Btn_Electric,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).x,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).y);
                        Btn_Heating = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).height,
                                R.drawable.man_energy_btn_heat_normal,
                                R.drawable.man_energy_btn_heat_pressed, 30207);
                        ViewRegistration(getLayout(), Btn_Heating,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).y);
                        Btn_Hotwater = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).height,
                                R.drawable.man_energy_btn_hotwater_normal,
                                R.drawable.man_energy_btn_hotwater_pressed, 30208);
                        ViewRegistration(getLayout(), Btn_Hotwater,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).y);
                        Btn_Water = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).height,
                                R.drawable.man_energy_btn_water_normal,
                                R.drawable.man_energy_btn_water_pressed, 30209);
                        ViewRegistration(getLayout(), Btn_Water,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).y);
                        Btn_Gas = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).height,
                                R.drawable.man_energy_btn_gas_normal,
                                R.drawable.man_energy_btn_gas_pressed, 30210);
                        ViewRegistration(getLayout(), Btn_Gas,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).y);
                        break;
                    case 30402:
                        Btn_Electric = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).width,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).height,
                                R.drawable.man_energy_btn_power_normal,
                                R.drawable.man_energy_btn_power_pressed, 30206);
                        ViewRegistration(getLayout(), Btn_Electric,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).x,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).y);
                        Btn_Heating = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).height,
                                R.drawable.man_energy_btn_heat_normal,
                                R.drawable.man_energy_btn_heat_pressed, 30207);
                        ViewRegistration(getLayout(), Btn_Heating,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).y);
                        Btn_Hotwater = new WpadImageView(getContext(), 0,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).height,
                                R.drawable.man_energy_btn_hotwater_pressed, 0, 30208);
                        ViewRegistration(getLayout(), Btn_Hotwater,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).y);
                        Btn_Water = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).height,
                                R.drawable.man_energy_btn_water_normal,
                                R.drawable.man_energy_btn_water_pressed, 30209);
                        ViewRegistration(getLayout(), Btn_Water,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).y);
                        Btn_Gas = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).height,
                                R.drawable.man_energy_btn_gas_normal,
                                R.drawable.man_energy_btn_gas_pressed, 30210);
                        ViewRegistration(getLayout(), Btn_Gas,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).y);
                        break;
                    case 30403:
                        Btn_Electric = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).width,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).height,
                                R.drawable.man_energy_btn_power_normal,
                                R.drawable.man_energy_btn_power_pressed, 30206);
                        ViewRegistration(getLayout(), Btn_Electric,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).x,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).y);
                        Btn_Heating = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).height,
                                R.drawable.man_energy_btn_heat_normal,
                                R.drawable.man_energy_btn_heat_pressed, 30207);
                        ViewRegistration(getLayout(), Btn_Heating,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).y);
                        Btn_Hotwater = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).height,
                                R.drawable.man_energy_btn_hotwater_normal,
                                R.drawable.man_energy_btn_hotwater_pressed, 30208);
                        ViewRegistration(getLayout(), Btn_Hotwater,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).y);
                        Btn_Water = new WpadImageView(getContext(), 0,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).height,
                                R.drawable.man_energy_btn_water_pressed, 0, 30209);
                        ViewRegistration(getLayout(), Btn_Water,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).y);
                        Btn_Gas = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).height,
                                R.drawable.man_energy_btn_gas_normal,
                                R.drawable.man_energy_btn_gas_pressed, 30210);
                        ViewRegistration(getLayout(), Btn_Gas,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).y);
                        break;
                    case 30404:
                        Btn_Electric = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).width,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).height,
                                R.drawable.man_energy_btn_power_normal,
                                R.drawable.man_energy_btn_power_pressed, 30206);
                        ViewRegistration(getLayout(), Btn_Electric,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).x,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).y);
                        Btn_Heating = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).height,
                                R.drawable.man_energy_btn_heat_normal,
                                R.drawable.man_energy_btn_heat_pressed, 30207);
                        ViewRegistration(getLayout(), Btn_Heating,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).y);
                        Btn_Hotwater = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).height,
                                R.drawable.man_energy_btn_hotwater_normal,
                                R.drawable.man_energy_btn_hotwater_pressed, 30208);
                        ViewRegistration(getLayout(), Btn_Hotwater,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).y);
                        Btn_Water = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).height,
                                R.drawable.man_energy_btn_water_normal,
                                R.drawable.man_energy_btn_water_pressed, 30209);
                        ViewRegistration(getLayout(), Btn_Water,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).y);
                        Btn_Gas = new WpadImageView(getContext(), 0,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).height,
                                R.drawable.man_energy_btn_gas_pressed, 0, 30210);
                        ViewRegistration(getLayout(), Btn_Gas,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).y);
                        break;
                    case 30405:
                        Btn_Electric = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).width,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).height,
                                R.drawable.man_energy_btn_power_normal,
                                R.drawable.man_energy_btn_power_pressed, 30206);
                        ViewRegistration(getLayout(), Btn_Electric,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).x,
                                getPos.Get(R.drawable.man_energy_btn_power_pressed).y);
                        Btn_Heating = new WpadImageView(getContext(), 0,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).height,
                                R.drawable.man_energy_btn_heat_pressed, 0, 30207);
                        ViewRegistration(getLayout(), Btn_Heating,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_heat_normal).y);
                        Btn_Hotwater = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).height,
                                R.drawable.man_energy_btn_hotwater_normal,
                                R.drawable.man_energy_btn_hotwater_pressed, 30208);
                        ViewRegistration(getLayout(), Btn_Hotwater,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_hotwater_normal).y);
                        Btn_Water = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).height,
                                R.drawable.man_energy_btn_water_normal,
                                R.drawable.man_energy_btn_water_pressed, 30209);
                        ViewRegistration(getLayout(), Btn_Water,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_water_normal).y);
                        Btn_Gas = new WpadImageView(getContext(), 1,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).width,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).height,
                                R.drawable.man_energy_btn_gas_normal,
                                R.drawable.man_energy_btn_gas_pressed, 30210);
                        ViewRegistration(getLayout(), Btn_Gas,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).x,
                                getPos.Get(R.drawable.man_energy_btn_gas_normal).y);
                        break;
                    default:
                        break;
                }
                if(mNumberOfEnergy == 2)
                {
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
        }
        // Without real-time metering, get(0) is the newest day; with it, the value is the current
        // reading from the last accepted refresh.
        if(!RealtimeMeterUse) {
            if(arrayListDayEnergyData.size()!=0&&!arrayListDayEnergyData.isEmpty())
            {
                switch(NowShowEnergyKind) {
                    case 30401:
                        Draw_TextValueWrite(30401,arrayListDayEnergyData.get(0).getElect());
                        break;
                    case 30403:
                        Draw_TextValueWrite(30403, arrayListDayEnergyData.get(0).getWater());
                        break;
                    case 30404:
                        Draw_TextValueWrite(30404, arrayListDayEnergyData.get(0).getGas());
                        break;
                    case 30405:
                        Draw_TextValueWrite(30405, arrayListDayEnergyData.get(0).getHeating());
                        break;
                    case 30402:
                        Draw_TextValueWrite(30402, arrayListDayEnergyData.get(0).getHotwater());
                        break;
                }
            }

        }else {
            switch(NowShowEnergyKind) {
                case 30401:
                    Draw_TextValueWrite(30401, data.Elec.Now);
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
                case 30402:
                    Draw_TextValueWrite(30402, data.HotWater.Now);
                    break;
            }
        }
        ReDraw();
    }

    /**
     * Turns RealTimeData_Double and EnergyMax_Double into angles: the gauge angle is 180 * value /
     * max - 180, so 0 gives -180 and full scale gives 0; the holder uses the same fraction minus
     * 270. A value above the maximum is clamped, and the clamp is stored back into
     * RealTimeData_Double. A value of 0 works because max / 0 is infinity and 180 / infinity is 0.
     */
    public void ReDraw() {
        if (this.EnergyMax_Double <= this.RealTimeData_Double) {
            this.RealTimeData_Double = this.EnergyMax_Double;
        }

        this.mScrewDegree = (float) ((180.0d / (this.EnergyMax_Double / this.RealTimeData_Double)) - 270.0d);
        this.drawScrew[0].Rotate_ReDraw(this.mScrewDegree);
        this.mGraphDegree = (float) ((180.0d / (this.EnergyMax_Double / this.RealTimeData_Double)) - 180.0d);
        this.drawgraph[0].Rotate_ReDraw(this.mGraphDegree);
        return;
    }

    /**
     * Stores data as the gauge value and writes it with a unit to RealTimeData. Electric is
     * written as whole W with real-time metering or up to three decimals of kWh without. The other
     * kinds get up to three decimals and ㎥/h or ㎥. Heating writes only the number and sets the two
     * unit labels. Nothing happens when RealTimeData is null, and ReDraw is left to the caller.
     */
    private void Draw_TextValueWrite(int TextId, double data) {
        String data2 = new String();
        this.RealTimeData_Double = data;
        if (this.RealTimeData != null) {
            switch (TextId) {
                case 30401:

                    if (this.RealtimeMeterUse == true) {
                        data2 = Convter1_DoubleTOStr(data);
                        data2 = data2 + " W";
                    } else {
                        data2 = Convter2_DoubleTOStr(data);
                        data2 = data2 + " kWh";
                    }

                    this.RealTimeData.setText(data2);
                    return;
                case 30402:

                    data2 = Convter2_DoubleTOStr(data);
                    if (this.RealtimeMeterUse == true) {
                        data2 = data2 + " ㎥/h";
                    } else {
                        data2 = data2 + " ㎥";
                    }
                    this.RealTimeData.setText(data2);
                    return;
                case 30403:

                    data2 = Convter2_DoubleTOStr(data);
                    if (this.RealtimeMeterUse == true) {
                        data2 = data2 + " ㎥/h";
                    } else {
                        data2 = data2 + " ㎥";
                    }
                    this.RealTimeData.setText(data2);
                    return;
                case 30404:

                    data2 = Convter2_DoubleTOStr(data);
                    if (this.RealtimeMeterUse == true) {
                        data2 = data2 + " ㎥/h";
                    } else {
                        data2 = data2 + " ㎥";
                    }
                    this.RealTimeData.setText(data2);
                    return;
                case 30405:

                    data2 = Convter2_DoubleTOStr(data);
                    if (data2 == null) {
                        return;
                    }

                    data2 = data2 + " ";

                    this.RealTimeData.setText(data2);

                    if (this.RealtimeMeterUse == false) {
                        // The calorie labels are created when the heating button is pressed, which
                        // is the only place NowShowEnergyKind becomes 30405.
                        this.CalorieUnit1.setText("㎥");
                    } else {
                        this.CalorieUnit1.setText("㎥/h");
                    }
                    this.CalorieUnit2.setText("MWh");
                    return;
                default:
                    Log.e(this.TAG, "[Draw_TextValueWrite] - TextId  Out of range !!! (" + TextId + ")");
                    return;
            }
        }
    }

    /**
     * Rounds to a whole number with %.0f, e.g. 1320.23 gives "1320" and 2405.867 gives "2406";
     * zero and negative input give "0".
     */
    private String Convter1_DoubleTOStr(double data) {
        if (data <= 0.0d) {
            return "0";
        }
        String strData = new String();
        try {
            return String.format("%.0f", new Object[]{Double.valueOf(data)});
        } catch (Exception eE) {
            Log.e(this.TAG, "[Convter1_DoubleTOStr] - [Exception Error] ");
            Log.e(this.TAG, "[Convter1_DoubleTOStr] - " + eE.toString());
            eE.printStackTrace();
            return "0";
        }
    }

    /**
     * Formats with three decimals, then strips trailing '0' characters (byte 48) and a trailing
     * '.': 2.2 gives "2.200", then "2.2"; 3.0 gives "3.000", "3." and then "3". Stripping stops at
     * the first other character from the right, so 10.0 gives "10". Zero and negative input give
     * "0".
     */
    private String Convter2_DoubleTOStr(double data) {
        if (data <= 0.0d) {
            return "0";
        }
        String strData = new String();
        try {
            strData = String.format("%.3f", new Object[]{Double.valueOf(data)});
            byte[] bytes = strData.getBytes();
            for (int index = strData.length() - 1; index >= 0; index--) {
                if (bytes[index] != (byte) 48) {
                    break;
                }
                strData = strData.substring(0, index);
            }
        } catch (Exception eE) {
            Log.e(this.TAG, "[Convter2_DoubleTOStr] - [Exception Error] ");
            Log.e(this.TAG, "[Convter2_DoubleTOStr] - " + eE.toString());
            eE.printStackTrace();
            return "0";
        }
        strData.trim();
        if (strData.endsWith(".")) {
            return strData.substring(0, strData.length() - 1);
        }
        return strData;
    }

    /**
     * Same trimming with one decimal, e.g. 12.34 gives "12.3" and 5.0 gives "5".
     */
    private String Convter2_DoubleTOStr_CutPoint1(double data) {
        if (data <= 0.0d) {
            return "0";
        }
        String strData = new String();
        try {
            strData = String.format("%.1f", new Object[]{Double.valueOf(data)});
            byte[] bytes = strData.getBytes();
            for (int index = strData.length() - 1; index >= 0; index--) {
                if (bytes[index] != (byte) 48) {
                    break;
                }
                strData = strData.substring(0, index);
            }
        } catch (Exception eE) {
            Log.e(this.TAG, "[Convter2_DoubleTOStr] - [Exception Error] ");
            Log.e(this.TAG, "[Convter2_DoubleTOStr] - " + eE.toString());
            eE.printStackTrace();
            return "0";
        }
        strData.trim();
        if (strData.endsWith(".")) {
            return strData.substring(0, strData.length() - 1);
        }
        return strData;
    }

    /**
     * Same trimming with two decimals, e.g. 0.333 gives "0.33" and 1.5 gives "1.5".
     */
    private String Convter2_DoubleTOStr_CutPoint2(double data) {
        if (data <= 0.0d) {
            return "0";
        }
        String strData = new String();
        try {
            strData = String.format("%.2f", new Object[]{Double.valueOf(data)});
            byte[] bytes = strData.getBytes();
            for (int index = strData.length() - 1; index >= 0; index--) {
                if (bytes[index] != (byte) 48) {
                    break;
                }
                strData = strData.substring(0, index);
            }
        } catch (Exception eE) {
            Log.e(this.TAG, "[Convter2_DoubleTOStr] - [Exception Error] ");
            Log.e(this.TAG, "[Convter2_DoubleTOStr] - " + eE.toString());
            eE.printStackTrace();
            return "0";
        }
        strData.trim();
        if (strData.endsWith(".")) {
            return strData.substring(0, strData.length() - 1);
        }
        return strData;
    }

    /**
     * Acts only in sample mode: loads the fixed gauge values per kind, sets every index to 0,
     * posts the first ticker message and draws the 3-hour chart from fixed readings.
     */
    private void Sample_Start() {
        if (this.OPERATION_MODE == 1) {
            this.SampleArrayElec = new double[]{1320.23d, 2405.867d, 3090.0d, 1560.0d, 101.0d, 90.98d};
            this.SampleArrayWater = new double[]{0.101d, 1.121d, 0.5d, 0.8d, 1.22d, 1.53d};
            this.SampleArrayGas = new double[]{2.2d, 0.7d, 1.4d, 3.0d, 1.1d, 2.6d};
            this.SampleArrayHotWater = new double[]{0.101d, 1.121d, 0.5d, 0.8d, 1.22d, 1.53d};
            this.SampleArrayCalorie = new double[]{0.0d, 0.3d, 0.55d, 1.0d, 2.333d};
            this.SampleCountElec = 0;
            this.SampleCountWater = 0;
            this.SampleCountGas = 0;
            this.SampleCountHotWater = 0;
            this.SampleCountCalorie = 0;
            if (this.mSampleHandler != null) {
                this.mSampleHandler.sendEmptyMessage(0);
            }
            // Called from the constructor after the buttons and gauge exist but before the month
            // panel is built.
            ShowUsedDataGraph();
        }
    }

    /**
     * Removing the pending message 0 ends the loop, because each tick only queues the next one.
     */
    private void Sample_End() {
        if (this.OPERATION_MODE == 1 && this.mSampleHandler != null) {
            this.mSampleHandler.removeMessages(0);
        }
    }

    /**
     * Fetches the real-time meter controller from wpapi, in normal mode only. Returns 0 on
     * success, -1 outside normal mode, -2 for a null wpapi, -4 when the controller is null and
     * -100 when the call throws; the handler retries on any negative result.
     */
    private int Device_ApiLoad(WallPadAPI wpapi) {
        int result = -1;

        if (this.OPERATION_MODE == 0) {
            result = -1;
            DebugLogOutput("[Device_ApiLoad] - Start");
            if (wpapi == null) {
                Log.e(this.TAG, "[Device_ApiLoad] - wpapi is null");
                result = -2;
            } else {
                DebugLogOutput("[Device_ApiLoad] - Step1 : RemoteMeter API Load...");
                try {
                    this.realTimeMeterAPI = wpapi.Get_RealTimeMeterController();
                } catch (Exception eE) {
                    Log.e(this.TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_RealTimeMeterController");
                    eE.printStackTrace();
                    return -100;
                }
                if (this.realTimeMeterAPI == null) {
                    Log.e(this.TAG, "[Device_ApiLoad] - realTimeMeterAPI is null");
                    result = -4;
                } else {
                    DebugLogOutput("[Device_ApiLoad] - OK");
                    result = 0;
                }
            }
        }
        return result;
    }

    /**
     * Refreshes the controller and accepts the readings only if they are in range. Returns -1
     * without a controller, -2 when Refresh reports an error, -100 when it throws, and -9 without
     * a data object. Returns -10 to -14 when electric is 1,000,000 or more, or water, hot water,
     * gas or calorie is 1000 or more. Only a full pass copies the data reference into this.data
     * and returns 0.
     */
    private int Device_Update(boolean ForceRefresh) {
        int ret = 0;
        if (this.realTimeMeterAPI == null) {
            Log.e(this.TAG, "[Device_Update] - remoteMeterApi unload !!!");
            ret = -1;
        } else {
            try {
                ret = this.realTimeMeterAPI.Refresh(ForceRefresh);
                if (ret < 0) {
                    Log.e(this.TAG, "[Device_Update] - realTimeMeterAPI.Refresh - ret (" + ret + ")" + this.realTimeMeterAPI.ErrorCode.ErrStr());
                    ret = -2;
                }
            } catch (Exception eE) {
                Log.e(this.TAG, "[Device_Update] - [Exception Error] remoteMeterApi.Refresh(" + ForceRefresh + ")");
                eE.printStackTrace();
                ret = -100;
            }
            if (ret >= 0) {
                if (this.realTimeMeterAPI.data == null) {
                    Log.e(this.TAG, "[Device_Update] - realTimeMeterAPI.data  is null !!!");
                    return -9;
                }
                if (this.realTimeMeterAPI.data.Elec.Now >= 1000000.0d) {
                    Log.e(this.TAG, "[Device_Update] - ElecNow data  Out of range !!! (" + this.realTimeMeterAPI.data.Elec.Now + ")");
                    return -10;
                }
                if (this.realTimeMeterAPI.data.Water.Now >= 1000.0d) {
                    Log.e(this.TAG, "[Device_Update] - WaterNow data  Out of range !!! (" + this.realTimeMeterAPI.data.Water.Now + ")");
                    return -11;
                }
                if (this.realTimeMeterAPI.data.HotWater.Now >= 1000.0d) {
                    Log.e(this.TAG, "[Device_Update] - HotWaterNow data  Out of range !!! (" + this.realTimeMeterAPI.data.HotWater.Now + ")");
                    return -12;
                }
                if (this.realTimeMeterAPI.data.Gas.Now >= 1000.0d) {
                    Log.e(this.TAG, "[Device_Update] - GasNow data  Out of range !!! (" + this.realTimeMeterAPI.data.Gas.Now + ")");
                    return -13;
                }
                if (this.realTimeMeterAPI.data.Calorie.Now >= 1000.0d) {
                    Log.e(this.TAG, "[Device_Update] - CaloryNow data  Out of range !!! (" + this.realTimeMeterAPI.data.Calorie.Now + ")");
                    return -14;
                }
                this.data = this.realTimeMeterAPI.data;
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Registers (true) or unregisters (false) the BR_REALMETER action with the controller and adds
     * it to or removes it from WpadScreen's broadcast filter. Returns 0 on success, -1 without a
     * controller, and -101 or -102 when the controller call throws, leaving the filter unchanged.
     */
    private int Device_BrRegistration(boolean OnOff) {
        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ")");
        if (this.realTimeMeterAPI == null) {
            Log.e(this.TAG, "[Device_BrRegistration] - remoteMeterApi unload !!!");
            return -1;
        } else if (OnOff) {
            try {
                this.realTimeMeterAPI.regChangedBR("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
            } catch (Exception e) {
                Log.e(TAG, "[Device_BrRegistration] - [Exception Error] realTimeMeterAPI.regChangedBR");
                Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
                e.printStackTrace();
                return -101;
            }
            super.addBrActionFilter("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
            return 0;
        } else {
            try {
                this.realTimeMeterAPI.unregChangedBR("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
            } catch (Exception e) {
                Log.e(TAG, "[Device_BrRegistration] - [Exception Error] realTimeMeterAPI.unregChangedBR");
                Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
                e.printStackTrace();
                return -102;
            }
            super.removeBrActionFilter("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");
            return 0;
        }
    }

    /**
     * Bar width in px: 260 * value / goal, truncated and capped at 332. Use 280 against a goal of
     * 300 gives 242; use 400 gives 346, capped to 332. An empty value gives 0, and null or
     * unparsable text is caught and gives 0. A goal of "0" gives an infinite quotient, which the
     * int cast makes Integer.MAX_VALUE and the cap 332; 0 against 0 is NaN, cast to 0.
     */
    private int CalcGraphWidth(String ValueNow, String ValueMax) {
        try {
            if (ValueNow.equals("")) {
                return 0;
            }
            int iValueWidth = (int) ((260.0f * Float.valueOf(ValueNow).floatValue()) / Float.valueOf(ValueMax).floatValue());

            if (iValueWidth > 332) return 332; //332 is max pixel

            return iValueWidth;
        } catch (Exception eE) {
            return 0;
        }
    }

    /**
     * Replaces the price texts. Existing ones are removed, then black texts are placed for the
     * kinds the current count shows. The layout keys differ by count: 30710 to 30712 for two or
     * three kinds, 30713 to 30717 for five and 30718 to 30723 for six.
     */
    void PriceTextRemoveAndMake() {
        DebugLogOutput("PriceTextRemoveAndMake();");

        if (this.Electric_Price != null) {
            getLayout().removeView(Electric_Price);
        }
        if (this.Heating_Price != null) {
            getLayout().removeView(Heating_Price);
        }
        if (this.Hotwater_Price != null) {
            getLayout().removeView(Hotwater_Price);
        }
        if (this.Gas_Price != null) {
            getLayout().removeView(Gas_Price);
        }
        if (this.Water_Price != null) {
            getLayout().removeView(Water_Price);
        }

        if (this.Carbon_Price != null) {
            getLayout().removeView(Carbon_Price);
        }

        if (this.mNumberOfEnergy == 2) {

            this.Electric_Price = new WpadTextView(getContext(), false, this.getPos.Get(30710).width, this.getPos.Get(30710).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Electric_Price, this.getPos.Get(30710).x, this.getPos.Get(30710).y);

            this.Gas_Price = new WpadTextView(getContext(), false, this.getPos.Get(30712).width, this.getPos.Get(30712).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Gas_Price, this.getPos.Get(30712).x, this.getPos.Get(30712).y);

        } else if (this.mNumberOfEnergy == 3) {
            this.Electric_Price = new WpadTextView(getContext(), false, this.getPos.Get(30710).width, this.getPos.Get(30710).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Electric_Price, this.getPos.Get(30710).x, this.getPos.Get(30710).y);

            this.Water_Price = new WpadTextView(getContext(), false, this.getPos.Get(30711).width, this.getPos.Get(30711).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Water_Price, this.getPos.Get(30711).x, this.getPos.Get(30711).y);

            this.Gas_Price = new WpadTextView(getContext(), false, this.getPos.Get(30712).width, this.getPos.Get(30712).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Gas_Price, this.getPos.Get(30712).x, this.getPos.Get(30712).y);
        } else if (this.mNumberOfEnergy == 5) {
            this.Electric_Price = new WpadTextView(getContext(), false, this.getPos.Get(30713).width, this.getPos.Get(30713).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Electric_Price, this.getPos.Get(30713).x, this.getPos.Get(30713).y);

            this.Heating_Price = new WpadTextView(getContext(), false, this.getPos.Get(30717).width, this.getPos.Get(30717).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Heating_Price, this.getPos.Get(30717).x, this.getPos.Get(30717).y);

            this.Hotwater_Price = new WpadTextView(getContext(), false, this.getPos.Get(30714).width, this.getPos.Get(30714).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Hotwater_Price, this.getPos.Get(30714).x, this.getPos.Get(30714).y);

            this.Gas_Price = new WpadTextView(getContext(), false, this.getPos.Get(30716).width, this.getPos.Get(30716).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Gas_Price, this.getPos.Get(30716).x, this.getPos.Get(30716).y);

            this.Water_Price = new WpadTextView(getContext(), false, this.getPos.Get(30715).width, this.getPos.Get(30715).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Water_Price, this.getPos.Get(30715).x, this.getPos.Get(30715).y);
        } else if (this.mNumberOfEnergy == 6) {
            this.Electric_Price = new WpadTextView(getContext(), false, this.getPos.Get(30718).width, this.getPos.Get(30718).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Electric_Price, this.getPos.Get(30718).x, this.getPos.Get(30718).y);

            this.Heating_Price = new WpadTextView(getContext(), false, this.getPos.Get(30722).width, this.getPos.Get(30722).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Heating_Price, this.getPos.Get(30722).x, this.getPos.Get(30722).y);

            this.Hotwater_Price = new WpadTextView(getContext(), false, this.getPos.Get(30719).width, this.getPos.Get(30719).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Hotwater_Price, this.getPos.Get(30719).x, this.getPos.Get(30719).y);

            this.Gas_Price = new WpadTextView(getContext(), false, this.getPos.Get(30721).width, this.getPos.Get(30721).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Gas_Price, this.getPos.Get(30721).x, this.getPos.Get(30721).y);

            this.Water_Price = new WpadTextView(getContext(), false, this.getPos.Get(30720).width, this.getPos.Get(30720).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Water_Price, this.getPos.Get(30720).x, this.getPos.Get(30720).y);

            this.Carbon_Price = new WpadTextView(getContext(), false, this.getPos.Get(30723).width, this.getPos.Get(30723).height, 3, Color.parseColor("#000000"), 16, false, 30301);
            ViewRegistration(getLayout(), this.Carbon_Price, this.getPos.Get(30723).x, this.getPos.Get(30723).y);
        }
    }

    //원 단위 붙이기
    private String NumberToKoreanWon(String InsertValue) {
        // Formats a whole-won price with digit grouping and the 원 suffix, e.g. "1000" gives
        // "1,000원". Null, empty or non-integer text such as "12.5" gives the no-price-information
        // text instead.
        int IntInsertValue;

        if (InsertValue == null) {
            return "요금 정보 없음";
        }

        if (InsertValue.equals("")) {
            return "요금 정보 없음";
        }

        if (InsertValue.length() == 0) {
            return "요금 정보 없음";
        }

        try {
            IntInsertValue = Integer.parseInt(InsertValue);
        } catch (Exception e) {
            e.printStackTrace();
            return "요금 정보 없음";
        }
        return "" + String.format("%,d", IntInsertValue) + "원";
    }

    /**
     * Pushes monthTableClass into the month panel. When the count differs from TempEnergyCount and
     * the old layout had three kinds, the electric, water and gas rows are rebuilt. In normal mode
     * the figures are broadcast, then the texts and bar widths for the count are set and prices
     * refreshed when enabled. The nine-day walk starts when real-time metering is off, and the
     * target line is re-added; an exception such as a missing entry skips the remaining steps.
     */
    private void DrawGraph_andValues(int count) {
        DebugLogOutput("DrawGraph_andValues");

        try {
            int energyCount = count;

            if (TempEnergyCount != energyCount) {
                // Draw up Graph
                if (TempEnergyCount == 3) {
                    getLayout().removeView(Background_03);
                    // The background is replaced, then each row's texts are removed and recreated.
                    // The bars are removed and added again so they stay after the new texts in
                    // drawing order.
                    Background_03 = new WpadImageView(getContext(), 0, getPos.Get(R.drawable.man_energy_bgr_accumulate_graph_3).width, getPos.Get(R.drawable.man_energy_bgr_accumulate_graph_3).height, R.drawable.man_energy_bgr_accumulate_graph_3, 0, 30100);
                    ViewRegistration(getLayout(), Background_03, getPos.Get(R.drawable.man_energy_bgr_accumulate_graph_3).x, getPos.Get(R.drawable.man_energy_bgr_accumulate_graph_3).y);

                    // Remove the old views and create them again in place
                    // 전기
                    getLayout().removeView(Electric_Goal);
                    getLayout().removeView(Electric_HomeUse);
                    getLayout().removeView(Electric_SamePyungUse);

                    getLayout().removeView(drawRect[1]);
                    getLayout().removeView(drawRect[2]);

                    Electric_Goal = new WpadTextView(getContext(), false, getPos.Get(30701).width, getPos.Get(30701).height, 3, Color.parseColor("#7a1b1b"), 16, false, 30701);
                    ViewRegistration(getLayout(), Electric_Goal, getPos.Get(30701).x, getPos.Get(30701).y);

                    Electric_HomeUse = new WpadTextView(getContext(), false, getPos.Get(30704).width, getPos.Get(30704).height, 3, Color.parseColor("#549da6"), 16, false, 30704);
                    ViewRegistration(getLayout(), Electric_HomeUse, getPos.Get(30704).x, getPos.Get(30704).y);

                    Electric_SamePyungUse = new WpadTextView(getContext(), false, getPos.Get(30707).width, getPos.Get(30707).height, 3, Color.parseColor("#888888"), 16, false, 30707);
                    ViewRegistration(getLayout(), Electric_SamePyungUse, getPos.Get(30707).x, getPos.Get(30707).y);

                    getLayout().addView(drawRect[1]);
                    getLayout().addView(drawRect[2]);


                    if (mCostInfo_Enable) {
                        getLayout().removeView(Electric_Price);

                        Electric_Price = new WpadTextView(getContext(), false, getPos.Get(30710).width, getPos.Get(30710).height, 3, Color.parseColor("#000000"), 16, false, 30301);
                        ViewRegistration(getLayout(), Electric_Price, getPos.Get(30710).x, getPos.Get(30710).y);
                    }

                    // 수도
                    getLayout().removeView(Water_Goal);
                    getLayout().removeView(Water_HomeUse);
                    getLayout().removeView(Water_SamePyungUse);

                    getLayout().removeView(drawRect[9]);
                    getLayout().removeView(drawRect[10]);

                    Water_Goal = new WpadTextView(getContext(), false, getPos.Get(30702).width, getPos.Get(30702).height, 3, Color.parseColor("#7a1b1b"), 16, false, 30702);
                    ViewRegistration(getLayout(), Water_Goal, getPos.Get(30702).x, getPos.Get(30702).y);

                    Water_HomeUse = new WpadTextView(getContext(), false, getPos.Get(30705).width, getPos.Get(30705).height, 3, Color.parseColor("#c885a4"), 16, false, 30705);
                    ViewRegistration(getLayout(), Water_HomeUse, getPos.Get(30705).x, getPos.Get(30705).y);

                    Water_SamePyungUse = new WpadTextView(getContext(), false, getPos.Get(30708).width, getPos.Get(30708).height, 3, Color.parseColor("#888888"), 16, false, 30708);
                    ViewRegistration(getLayout(), Water_SamePyungUse, getPos.Get(30708).x, getPos.Get(30708).y);

                    getLayout().addView(drawRect[9]);
                    getLayout().addView(drawRect[10]);
                    if (mCostInfo_Enable) {

                        getLayout().removeView(Water_Price);

                        Water_Price = new WpadTextView(getContext(), false, getPos.Get(30711).width, getPos.Get(30711).height, 3, Color.parseColor("#000000"), 16, false, 30301);
                        ViewRegistration(getLayout(), Water_Price, getPos.Get(30711).x, getPos.Get(30711).y);
                    }

                    // 가스
                    getLayout().removeView(Gas_Goal);
                    getLayout().removeView(Gas_HomeUse);
                    getLayout().removeView(Gas_SamePyungUse);


                    getLayout().removeView(drawRect[7]);
                    getLayout().removeView(drawRect[8]);

                    Gas_Goal = new WpadTextView(getContext(), false, getPos.Get(30703).width, getPos.Get(30703).height, 3, Color.parseColor("#7a1b1b"), 16, false, 30703);
                    ViewRegistration(getLayout(), Gas_Goal, getPos.Get(30703).x, getPos.Get(30703).y);

                    Gas_HomeUse = new WpadTextView(getContext(), false, getPos.Get(30706).width, getPos.Get(30706).height, 3, Color.parseColor("#7cac64"), 16, false, 30706);
                    ViewRegistration(getLayout(), Gas_HomeUse, getPos.Get(30706).x, getPos.Get(30706).y);

                    Gas_SamePyungUse = new WpadTextView(getContext(), false, getPos.Get(30709).width, getPos.Get(30709).height, 3, Color.parseColor("#888888"), 16, false, 30709);
                    ViewRegistration(getLayout(), Gas_SamePyungUse, getPos.Get(30709).x, getPos.Get(30709).y);

                    getLayout().addView(drawRect[7]);
                    getLayout().addView(drawRect[8]);
                    if (mCostInfo_Enable) {

                        getLayout().removeView(Gas_Price);

                        Gas_Price = new WpadTextView(getContext(), false, getPos.Get(30712).width, getPos.Get(30712).height, 3, Color.parseColor("#000000"), 16, false, 30301);
                        ViewRegistration(getLayout(), Gas_Price, getPos.Get(30712).x, getPos.Get(30712).y);
                    }
                }

                // Remembered so the rebuild runs once per change.
                TempEnergyCount = count;
            }

            if (OPERATION_MODE == 0) {

                // Broadcast the current monthly figures
                Intent mEnergyIntent = new Intent();
                mEnergyIntent.setAction("WALLPAD_NOTIFY");

                mEnergyIntent.putExtra("KIND", 1047);

                mEnergyIntent.putExtra("Energy_Count", energyCount);

                // EnergyDataGetCal is set by the month reply before this runs. Calendar.MONTH is
                // 0-based, hence the + 1.
                mEnergyIntent.putExtra("GetData_Time_year", EnergyDataGetCal.get(Calendar.YEAR));
                mEnergyIntent.putExtra("GetData_Time_month", EnergyDataGetCal.get(Calendar.MONTH) + 1);
                mEnergyIntent.putExtra("GetData_Time_day", EnergyDataGetCal.get(Calendar.DATE));
                mEnergyIntent.putExtra("GetData_Time_hour", EnergyDataGetCal.get(Calendar.HOUR_OF_DAY));
                mEnergyIntent.putExtra("GetData_Time_minute", EnergyDataGetCal.get(Calendar.MINUTE));

                // Only kinds filled by the reply are put into the intent; the rest are left out.
                if (monthTableClass[0] != null) {
                    mEnergyIntent.putExtra("Use_Electric", monthTableClass[0].Use);
                    mEnergyIntent.putExtra("Goal_Electric", monthTableClass[0].Goal);
                }
                if (monthTableClass[1] != null) {
                    mEnergyIntent.putExtra("Use_Water", monthTableClass[1].Use);
                    mEnergyIntent.putExtra("Goal_Water", monthTableClass[1].Goal);
                }
                if (monthTableClass[2] != null) {
                    mEnergyIntent.putExtra("Use_Gas", monthTableClass[2].Use);
                    mEnergyIntent.putExtra("Goal_Gas", monthTableClass[2].Goal);
                }
                if (monthTableClass[3] != null) {
                    mEnergyIntent.putExtra("Use_Hotwater", monthTableClass[3].Use);
                    mEnergyIntent.putExtra("Goal_Hotwater", monthTableClass[3].Goal);
                }
                if (monthTableClass[4] != null) {
                    mEnergyIntent.putExtra("Use_Heating", monthTableClass[4].Use);
                    mEnergyIntent.putExtra("Goal_Heating", monthTableClass[4].Goal);
                }
                if (monthTableClass[5] != null) {
                    mEnergyIntent.putExtra("Use_Carbon", monthTableClass[5].Use);
                    mEnergyIntent.putExtra("Goal_Carbon", monthTableClass[5].Goal);
                }

                Log.i("HIGH", "ENERGY_INTENT_ BR Send 1047");
                getContext().sendBroadcast(mEnergyIntent);
            }

            DebugLogOutput("Draw Month Graph");
            // Five kinds: entries 0 to 4 fill electric, water, gas, hot water and heating, each
            // bar measured against its goal by CalcGraphWidth.
            if (energyCount == 5) {
                Electric_Goal.setText(monthTableClass[0].Goal);
                Electric_HomeUse.setText(monthTableClass[0].Use);
                Electric_SamePyungUse.setText(monthTableClass[0].SamePyungUse);
                drawRect[1].ReDraw(CalcGraphWidth(monthTableClass[0].Use, monthTableClass[0].Goal), mNumberOfEnergy);
                drawRect[2].ReDraw(CalcGraphWidth(monthTableClass[0].SamePyungUse, monthTableClass[0].Goal), mNumberOfEnergy);

                Water_Goal.setText(monthTableClass[1].Goal);
                Water_HomeUse.setText(monthTableClass[1].Use);
                Water_SamePyungUse.setText(monthTableClass[1].SamePyungUse);
                drawRect[9].ReDraw(CalcGraphWidth(monthTableClass[1].Use, monthTableClass[1].Goal), mNumberOfEnergy);
                drawRect[10].ReDraw(CalcGraphWidth(monthTableClass[1].SamePyungUse, monthTableClass[1].Goal), mNumberOfEnergy);

                Gas_Goal.setText(monthTableClass[2].Goal);
                Gas_HomeUse.setText(monthTableClass[2].Use);
                Gas_SamePyungUse.setText(monthTableClass[2].SamePyungUse);
                drawRect[7].ReDraw(CalcGraphWidth(monthTableClass[2].Use, monthTableClass[2].Goal), mNumberOfEnergy);
                drawRect[8].ReDraw(CalcGraphWidth(monthTableClass[2].SamePyungUse, monthTableClass[2].Goal), mNumberOfEnergy);

                Hotwater_Goal.setText(monthTableClass[3].Goal);
                Hotwater_HomeUse.setText(monthTableClass[3].Use);
                Hotwater_SamePyungUse.setText(monthTableClass[3].SamePyungUse);
                drawRect[5].ReDraw(CalcGraphWidth(monthTableClass[3].Use, monthTableClass[3].Goal), mNumberOfEnergy);
                drawRect[6].ReDraw(CalcGraphWidth(monthTableClass[3].SamePyungUse, monthTableClass[3].Goal), mNumberOfEnergy);

                Heating_Goal.setText(monthTableClass[4].Goal);
                Heating_HomeUse.setText(monthTableClass[4].Use);
                Heating_SamePyungUse.setText(monthTableClass[4].SamePyungUse);
                drawRect[3].ReDraw(CalcGraphWidth(monthTableClass[4].Use, monthTableClass[4].Goal), mNumberOfEnergy);
                drawRect[4].ReDraw(CalcGraphWidth(monthTableClass[4].SamePyungUse, monthTableClass[4].Goal), mNumberOfEnergy);

                // Prices are rebuilt before being set because PriceTextRemoveAndMake places them
                // for the current count.
                if (mCostInfo_Enable) {
                    PriceTextRemoveAndMake();
                    Electric_Price.setText(NumberToKoreanWon(monthTableClass[0].Price));
                    Water_Price.setText(NumberToKoreanWon(monthTableClass[1].Price));
                    Gas_Price.setText(NumberToKoreanWon(monthTableClass[2].Price));
                    Hotwater_Price.setText(NumberToKoreanWon(monthTableClass[3].Price));
                    Heating_Price.setText(NumberToKoreanWon(monthTableClass[4].Price));
                }
            } else if (energyCount == 6) {
                // Six kinds: as for five, plus the carbon row with bars 11 and 12 and a carbon
                // price.
                Electric_Goal.setText(monthTableClass[0].Goal);
                Electric_HomeUse.setText(monthTableClass[0].Use);
                Electric_SamePyungUse.setText(monthTableClass[0].SamePyungUse);
                drawRect[1].ReDraw(CalcGraphWidth(monthTableClass[0].Use, monthTableClass[0].Goal), mNumberOfEnergy);
                drawRect[2].ReDraw(CalcGraphWidth(monthTableClass[0].SamePyungUse, monthTableClass[0].Goal), mNumberOfEnergy);

                Water_Goal.setText(monthTableClass[1].Goal);
                Water_HomeUse.setText(monthTableClass[1].Use);
                Water_SamePyungUse.setText(monthTableClass[1].SamePyungUse);
                drawRect[9].ReDraw(CalcGraphWidth(monthTableClass[1].Use, monthTableClass[1].Goal), mNumberOfEnergy);
                drawRect[10].ReDraw(CalcGraphWidth(monthTableClass[1].SamePyungUse, monthTableClass[1].Goal), mNumberOfEnergy);

                Gas_Goal.setText(monthTableClass[2].Goal);
                Gas_HomeUse.setText(monthTableClass[2].Use);
                Gas_SamePyungUse.setText(monthTableClass[2].SamePyungUse);
                drawRect[7].ReDraw(CalcGraphWidth(monthTableClass[2].Use, monthTableClass[2].Goal), mNumberOfEnergy);
                drawRect[8].ReDraw(CalcGraphWidth(monthTableClass[2].SamePyungUse, monthTableClass[2].Goal), mNumberOfEnergy);

                Hotwater_Goal.setText(monthTableClass[3].Goal);
                Hotwater_HomeUse.setText(monthTableClass[3].Use);
                Hotwater_SamePyungUse.setText(monthTableClass[3].SamePyungUse);
                drawRect[5].ReDraw(CalcGraphWidth(monthTableClass[3].Use, monthTableClass[3].Goal), mNumberOfEnergy);
                drawRect[6].ReDraw(CalcGraphWidth(monthTableClass[3].SamePyungUse, monthTableClass[3].Goal), mNumberOfEnergy);

                Heating_Goal.setText(monthTableClass[4].Goal);
                Heating_HomeUse.setText(monthTableClass[4].Use);
                Heating_SamePyungUse.setText(monthTableClass[4].SamePyungUse);
                drawRect[3].ReDraw(CalcGraphWidth(monthTableClass[4].Use, monthTableClass[4].Goal), mNumberOfEnergy);
                drawRect[4].ReDraw(CalcGraphWidth(monthTableClass[4].SamePyungUse, monthTableClass[4].Goal), mNumberOfEnergy);

                Carbon_Goal.setText(monthTableClass[5].Goal);
                Carbon_HomeUse.setText(monthTableClass[5].Use);
                Carbon_SamePyungUse.setText(monthTableClass[5].SamePyungUse);
                drawRect[11].ReDraw(CalcGraphWidth(monthTableClass[5].Use, monthTableClass[5].Goal), mNumberOfEnergy);
                drawRect[12].ReDraw(CalcGraphWidth(monthTableClass[5].SamePyungUse, monthTableClass[5].Goal), mNumberOfEnergy);

                if (mCostInfo_Enable) {
                    PriceTextRemoveAndMake();
                    Electric_Price.setText(NumberToKoreanWon(monthTableClass[0].Price));
                    Water_Price.setText(NumberToKoreanWon(monthTableClass[1].Price));
                    Gas_Price.setText(NumberToKoreanWon(monthTableClass[2].Price));
                    Hotwater_Price.setText(NumberToKoreanWon(monthTableClass[3].Price));
                    Heating_Price.setText(NumberToKoreanWon(monthTableClass[4].Price));
                    Carbon_Price.setText(NumberToKoreanWon(monthTableClass[5].Price));
                }
            } else if (energyCount == 3) {
                // 전기
                Electric_Goal.setText(monthTableClass[0].Goal);
                Electric_HomeUse.setText(monthTableClass[0].Use);
                Electric_SamePyungUse.setText(monthTableClass[0].SamePyungUse);
                drawRect[1].ReDraw(CalcGraphWidth(monthTableClass[0].Use, monthTableClass[0].Goal), mNumberOfEnergy);
                drawRect[2].ReDraw(CalcGraphWidth(monthTableClass[0].SamePyungUse, monthTableClass[0].Goal), mNumberOfEnergy);

                // 수도
                Water_Goal.setText(monthTableClass[1].Goal);
                Water_HomeUse.setText(monthTableClass[1].Use);
                Water_SamePyungUse.setText(monthTableClass[1].SamePyungUse);

                drawRect[9].ReDraw(CalcGraphWidth(monthTableClass[1].Use, monthTableClass[1].Goal), mNumberOfEnergy);
                drawRect[10].ReDraw(CalcGraphWidth(monthTableClass[1].SamePyungUse, monthTableClass[1].Goal), mNumberOfEnergy);

                // 가스
                Gas_Goal.setText(monthTableClass[2].Goal);
                Gas_HomeUse.setText(monthTableClass[2].Use);
                Gas_SamePyungUse.setText(monthTableClass[2].SamePyungUse);

                drawRect[7].ReDraw(CalcGraphWidth(monthTableClass[2].Use, monthTableClass[2].Goal), mNumberOfEnergy);
                drawRect[8].ReDraw(CalcGraphWidth(monthTableClass[2].SamePyungUse, monthTableClass[2].Goal), mNumberOfEnergy);

                // 온수
                Hotwater_Goal.setText("");
                Hotwater_HomeUse.setText("");
                Hotwater_SamePyungUse.setText("");

                drawRect[5].ReDraw(0, mNumberOfEnergy);
                drawRect[6].ReDraw(0, mNumberOfEnergy);

                // 난방
                Heating_Goal.setText("");
                Heating_HomeUse.setText("");
                Heating_SamePyungUse.setText("");

                drawRect[3].ReDraw(0, mNumberOfEnergy);
                drawRect[4].ReDraw(0, mNumberOfEnergy);

                if (mCostInfo_Enable) {
                    PriceTextRemoveAndMake();
                    Electric_Price.setText(NumberToKoreanWon(monthTableClass[0].Price));
                    Water_Price.setText(NumberToKoreanWon(monthTableClass[1].Price));
                    Gas_Price.setText(NumberToKoreanWon(monthTableClass[2].Price));
                }
            } else if (energyCount == 2) {
                // 전기
                Electric_Goal.setText(monthTableClass[0].Goal);
                Electric_HomeUse.setText(monthTableClass[0].Use);
                Electric_SamePyungUse.setText(monthTableClass[0].SamePyungUse);

                drawRect[1].ReDraw(CalcGraphWidth(monthTableClass[0].Use, monthTableClass[0].Goal), 3);
                drawRect[2].ReDraw(CalcGraphWidth(monthTableClass[0].SamePyungUse, monthTableClass[0].Goal), 3);

                // 가스
                Gas_Goal.setText(monthTableClass[2].Goal);
                Gas_HomeUse.setText(monthTableClass[2].Use);
                Gas_SamePyungUse.setText(monthTableClass[2].SamePyungUse);

                drawRect[7].ReDraw(CalcGraphWidth(monthTableClass[2].Use, monthTableClass[2].Goal), 3);
                drawRect[8].ReDraw(CalcGraphWidth(monthTableClass[2].SamePyungUse, monthTableClass[2].Goal), 3);

                if (mCostInfo_Enable) {
                    PriceTextRemoveAndMake();
                    Electric_Price.setText(NumberToKoreanWon(monthTableClass[0].Price));
                    Gas_Price.setText(NumberToKoreanWon(monthTableClass[2].Price));
                }
            }

            // The day walk starts only after the month figures are drawn; this is how the nine-day
            // chart gets its first data when real-time metering is off.
            if (!RealtimeMeterUse)
                ShowUsedDataGraph_DayVersion();

            // Red target line over the graph
            if (TargetValue_RedLine != null)
                getLayout().removeView(TargetValue_RedLine);
            if (mEMS_Enable) {
                TargetValue_RedLine = new WpadImageView(getContext(), 0, 51, 448, R.drawable.man_energy_bgr_accumulate_graph_aim, 0, 30100);
                ViewRegistration(getLayout(), TargetValue_RedLine, Common.ImgPosion.GetX(1089), Common.ImgPosion.GetY(227));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one server request and handles the reply in callbacks. Type 0 asks for month summaries
     * and fills monthTableClass for the month in CalendarYear and CalendarMonth. Type 1 asks for
     * daily rows and walks back from today into arrayListDayEnergyData, asking once more for the
     * previous month when fewer than nine days match. calMonth arrives 0-based and is sent
     * 1-based. Each call stores a new request object in imapRemotemeter, which the callbacks read.
     */
    private void LoadRemotemeterDataFromServer(final int inputType, final int calYear, final int calMonth, final int energyIndex) {
        final int _CalendarYear = calYear;
        final int _CalendarMonth = calMonth + 1;

        try {
            DebugLogOutput("LoadRemotemeterDataFromServer - " + calYear + " " + _CalendarMonth);
            isResponseArrive = false;
            imapRemotemeter = new iMAPRemotemeter(getContext());
            switch (inputType) {
                case 0:
                    // The two request types differ in their flags; the year and the 1-based month
                    // are the last two arguments of both.
                    imapRemotemeter.DoWork(true, true, true, true, true, true, true, mEMS_Enable, calYear, _CalendarMonth);
                    break;
                case 1:
                    imapRemotemeter.DoWork(false, true, true, true, true, true, false, false, calYear, _CalendarMonth);
                    break;
            }

            imapRemotemeter.SetRetCtr(new RetProci() {
                @Override
                public void ProcSuccess() {
                    // Marked before parsing, so a reply counts as arrived even when parsing
                    // throws.
                    isResponseArrive = true;
                    WallpadStatusData wsdata = null;
                    try {
                        wsdata = new WallpadStatusData(getContext());
                        DebugLogOutput("Load Data From Server - ProcSuccess");
                        DebugLogOutput("inputType " + Integer.toString(inputType));
                        switch (inputType) {
                            case 0:
                                // Records when the month data was fetched, for the 1047 broadcast.
                                EnergyDataGetCal = Calendar.getInstance();
                                // SetItem returns how many valuelist rows the reply holds;
                                // GetAttributeVal(i, name) then reads an attribute of row i.
                                int NumberOfValuelist0 = imapRemotemeter.SetItem("valuelist");
                                boolean EnergyavailableFlag = false;
                                if (NumberOfValuelist0 != 0) {
                                    for(int i = 0 ; i < NumberOfValuelist0 ; i++) {
                                        // Only the row for the shown year and month is used. The
                                        // fields are compared, not the method arguments, with
                                        // CalendarMonth made 1-based.
                                        if (Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")) == CalendarMonth + 1
                                                && Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")) == CalendarYear) {

                                            EnergyavailableFlag = true;
                                            //에너지 수가 2이면 3개 항목으로 처리
                                            int NumberOfAvailableInfo;
                                            // Two kinds still fill three entries so that index 2
                                            // (gas) exists; water is filled but not displayed.
                                            if(mNumberOfEnergy==2)
                                                NumberOfAvailableInfo =3;
                                            else
                                                NumberOfAvailableInfo = mNumberOfEnergy;

                                            for (int j = 0; j < NumberOfAvailableInfo; j++) {
                                                // The rank text starts as "- / ". A present ranking
                                                // replaces the dash, and the count or "-" is
                                                // appended: ranking 12 and count 40 give "12 / 40",
                                                // and a "null" ranking gives "- / 40".
                                                String onlyPricePrayer = "- / ";
                                                switch (j) {
                                                    case 0:
                                                        //전기
                                                        monthTableClass[j] = new MonthTableClass("", "", "", "");
                                                        if (imapRemotemeter.GetAttributeVal(i, "elect_used") != null) {
                                                            // A use of "1000000" is shown as 0, and a same-size
                                                            // average given as the text "null" also as 0. A
                                                            // missing attribute leaves the empty string set by
                                                            // the constructor.
                                                            if (imapRemotemeter.GetAttributeVal(i, "elect_used").equals("1000000")) {
                                                                monthTableClass[j].Use = "0";
                                                            } else {
                                                                monthTableClass[j].Use = imapRemotemeter.GetAttributeVal(i, "elect_used");
                                                            }
                                                        }
                                                        if (imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize") != null) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize").equals("null")) {
                                                                monthTableClass[j].SamePyungUse = "0";
                                                            } else {
                                                                monthTableClass[j].SamePyungUse = imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize");
                                                            }
                                                        }
                                                        if (imapRemotemeter.GetAttributeVal(i, "elect_ranking_samesize") != null &&
                                                                imapRemotemeter.GetAttributeVal(i, "count_samesize") != null) {
                                                            if (!imapRemotemeter.GetAttributeVal(i, "elect_ranking_samesize").equals("null")) {
                                                                onlyPricePrayer = imapRemotemeter.GetAttributeVal(i, "elect_ranking_samesize") + " / ";
                                                            }
                                                            if (imapRemotemeter.GetAttributeVal(i, "count_samesize").equals("null")) {
                                                                onlyPricePrayer += "-";
                                                            } else {
                                                                onlyPricePrayer += imapRemotemeter.GetAttributeVal(i, "count_samesize");
                                                            }
                                                            monthTableClass[j].Rank = onlyPricePrayer;
                                                        }
                                                        // Prices are read only with cost display on, and the
                                                        // text "null" becomes an empty price.
                                                        if (mCostInfo_Enable) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "elect_price") != null) {
                                                                if (imapRemotemeter.GetAttributeVal(i, "elect_price").equals("null")) {
                                                                    monthTableClass[j].Price = "";
                                                                } else {
                                                                    monthTableClass[j].Price = imapRemotemeter.GetAttributeVal(i, "elect_price");
                                                                }
                                                            }
                                                        }
                                                        // Goals come from the local status database by kind
                                                        // index, not from the server.
                                                        monthTableClass[j].Goal = wsdata.GetRemoteMeteringTargetValue(j);
                                                        break;
                                                    case 1:
                                                        //수도
                                                        monthTableClass[j] = new MonthTableClass("", "", "", "");
                                                        // Water, gas, hot water, heating (energy_*
                                                        // attributes) and carbon follow the same pattern as
                                                        // electric, each with its own attribute prefix.
                                                        if (imapRemotemeter.GetAttributeVal(i, "water_used") != null) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "water_used").equals("1000000")) {
                                                                monthTableClass[j].Use = "0";
                                                            } else {
                                                                monthTableClass[j].Use = imapRemotemeter.GetAttributeVal(i, "water_used");
                                                            }
                                                        }
                                                        if (imapRemotemeter.GetAttributeVal(i, "water_average_used_samesize") != null) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "water_average_used_samesize").equals("null")) {
                                                                monthTableClass[j].SamePyungUse = "0";
                                                            } else {
                                                                monthTableClass[j].SamePyungUse = imapRemotemeter.GetAttributeVal(i, "water_average_used_samesize");
                                                            }
                                                        }
                                                        if (imapRemotemeter.GetAttributeVal(i, "water_ranking_samesize") != null &&
                                                                imapRemotemeter.GetAttributeVal(i, "count_samesize") != null) {
                                                            if (!imapRemotemeter.GetAttributeVal(i, "water_ranking_samesize").equals("null")) {
                                                                onlyPricePrayer = imapRemotemeter.GetAttributeVal(i, "water_ranking_samesize") + " / ";
                                                            }
                                                            if (imapRemotemeter.GetAttributeVal(i, "count_samesize").equals("null")) {
                                                                onlyPricePrayer += "-";
                                                            } else {
                                                                onlyPricePrayer += imapRemotemeter.GetAttributeVal(i, "count_samesize");
                                                            }
                                                            monthTableClass[j].Rank = onlyPricePrayer;
                                                        }
                                                        if (mCostInfo_Enable) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "water_price") != null) {
                                                                if (imapRemotemeter.GetAttributeVal(i, "water_price").equals("null")) {
                                                                    monthTableClass[j].Price = "";
                                                                } else {
                                                                    monthTableClass[j].Price = imapRemotemeter.GetAttributeVal(i, "water_price");
                                                                }
                                                            }
                                                        }
                                                        monthTableClass[j].Goal = wsdata.GetRemoteMeteringTargetValue(j);
                                                        break;
                                                    case 2:
                                                        //가스
                                                        monthTableClass[j] = new MonthTableClass("", "", "", "");
                                                        if (imapRemotemeter.GetAttributeVal(i, "gas_used") != null) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "gas_used").equals("1000000")) {
                                                                monthTableClass[j].Use = "0";
                                                            } else {
                                                                monthTableClass[j].Use = imapRemotemeter.GetAttributeVal(i, "gas_used");
                                                            }
                                                        }
                                                        if (imapRemotemeter.GetAttributeVal(i, "gas_average_used_samesize") != null) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "gas_average_used_samesize").equals("null")) {
                                                                monthTableClass[j].SamePyungUse = "0";
                                                            } else {
                                                                monthTableClass[j].SamePyungUse = imapRemotemeter.GetAttributeVal(i, "gas_average_used_samesize");
                                                            }
                                                        }
                                                        if (imapRemotemeter.GetAttributeVal(i, "gas_ranking_samesize") != null &&
                                                                imapRemotemeter.GetAttributeVal(i, "count_samesize") != null) {
                                                            if (!imapRemotemeter.GetAttributeVal(i, "gas_ranking_samesize").equals("null")) {
                                                                onlyPricePrayer = imapRemotemeter.GetAttributeVal(i, "gas_ranking_samesize") + " / ";
                                                            }
                                                            if (imapRemotemeter.GetAttributeVal(i, "count_samesize").equals("null")) {
                                                                onlyPricePrayer += "-";
                                                            } else {
                                                                onlyPricePrayer += imapRemotemeter.GetAttributeVal(i, "count_samesize");
                                                            }
                                                            monthTableClass[j].Rank = onlyPricePrayer;
                                                        }
                                                        if (mCostInfo_Enable) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "gas_price") != null) {
                                                                if (imapRemotemeter.GetAttributeVal(i, "gas_price").equals("null")) {
                                                                    monthTableClass[j].Price = "";
                                                                } else {
                                                                    monthTableClass[j].Price = imapRemotemeter.GetAttributeVal(i, "gas_price");
                                                                }
                                                            }
                                                        }
                                                        monthTableClass[j].Goal = wsdata.GetRemoteMeteringTargetValue(j);
                                                        break;
                                                    case 3:
                                                        //온수
                                                        monthTableClass[j] = new MonthTableClass("", "", "", "");
                                                        if (imapRemotemeter.GetAttributeVal(i, "hotwater_used") != null) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "hotwater_used").equals("1000000")) {
                                                                monthTableClass[j].Use = "0";
                                                            } else {
                                                                monthTableClass[j].Use = imapRemotemeter.GetAttributeVal(i, "hotwater_used");
                                                            }
                                                        }
                                                        if (imapRemotemeter.GetAttributeVal(i, "hotwater_average_used_samesize") != null) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "hotwater_average_used_samesize").equals("null")) {
                                                                monthTableClass[j].SamePyungUse = "0";
                                                            } else {
                                                                monthTableClass[j].SamePyungUse = imapRemotemeter.GetAttributeVal(i, "hotwater_average_used_samesize");
                                                            }
                                                        }
                                                        if (imapRemotemeter.GetAttributeVal(i, "hotwater_ranking_samesize") != null &&
                                                                imapRemotemeter.GetAttributeVal(i, "count_samesize") != null) {
                                                            if (!imapRemotemeter.GetAttributeVal(i, "hotwater_ranking_samesize").equals("null")) {
                                                                onlyPricePrayer = imapRemotemeter.GetAttributeVal(i, "hotwater_ranking_samesize") + " / ";
                                                            }
                                                            if (imapRemotemeter.GetAttributeVal(i, "count_samesize").equals("null")) {
                                                                onlyPricePrayer += "-";
                                                            } else {
                                                                onlyPricePrayer += imapRemotemeter.GetAttributeVal(i, "count_samesize");
                                                            }
                                                            monthTableClass[j].Rank = onlyPricePrayer;
                                                        }
                                                        if (mCostInfo_Enable) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "hotwater_price") != null) {
                                                                if (imapRemotemeter.GetAttributeVal(i, "hotwater_price").equals("null")) {
                                                                    monthTableClass[j].Price = "";
                                                                } else {
                                                                    monthTableClass[j].Price = imapRemotemeter.GetAttributeVal(i, "hotwater_price");
                                                                }
                                                            }
                                                        }
                                                        monthTableClass[j].Goal = wsdata.GetRemoteMeteringTargetValue(j);
                                                        break;
                                                    case 4:
                                                        //난방
                                                        monthTableClass[j] = new MonthTableClass("", "", "", "");
                                                        if (imapRemotemeter.GetAttributeVal(i, "energy_used") != null) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "energy_used").equals("1000000")) {
                                                                monthTableClass[j].Use = "0";
                                                            } else {
                                                                monthTableClass[j].Use = imapRemotemeter.GetAttributeVal(i, "energy_used");
                                                            }
                                                        }
                                                        if (imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize") != null) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize").equals("null")) {
                                                                monthTableClass[j].SamePyungUse = "0";
                                                            } else {
                                                                monthTableClass[j].SamePyungUse = imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize");
                                                            }
                                                        }
                                                        if (imapRemotemeter.GetAttributeVal(i, "energy_ranking_samesize") != null &&
                                                                imapRemotemeter.GetAttributeVal(i, "count_samesize") != null) {
                                                            if (!imapRemotemeter.GetAttributeVal(i, "energy_ranking_samesize").equals("null")) {
                                                                onlyPricePrayer = imapRemotemeter.GetAttributeVal(i, "energy_ranking_samesize") + " / ";
                                                            }
                                                            if (imapRemotemeter.GetAttributeVal(i, "count_samesize").equals("null")) {
                                                                onlyPricePrayer += "-";
                                                            } else {
                                                                onlyPricePrayer += imapRemotemeter.GetAttributeVal(i, "count_samesize");
                                                            }
                                                            monthTableClass[j].Rank = onlyPricePrayer;
                                                        }
                                                        if (mCostInfo_Enable) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "energy_price") != null) {
                                                                if (imapRemotemeter.GetAttributeVal(i, "energy_price").equals("null")) {
                                                                    monthTableClass[j].Price = "";
                                                                } else {
                                                                    monthTableClass[j].Price = imapRemotemeter.GetAttributeVal(i, "energy_price");
                                                                }
                                                            }
                                                        }
                                                        monthTableClass[j].Goal = wsdata.GetRemoteMeteringTargetValue(j);
                                                        break;
                                                    case 5:
                                                        //탄소
                                                        monthTableClass[j] = new MonthTableClass("", "", "", "");
                                                        if (imapRemotemeter.GetAttributeVal(i, "carbon_used") != null) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "carbon_used").equals("1000000")) {
                                                                monthTableClass[j].Use = "0";
                                                            } else {
                                                                monthTableClass[j].Use = imapRemotemeter.GetAttributeVal(i, "carbon_used");
                                                            }
                                                        }
                                                        if (imapRemotemeter.GetAttributeVal(i, "carbon_average_used_samesize") != null) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "carbon_average_used_samesize").equals("null")) {
                                                                monthTableClass[j].SamePyungUse = "0";
                                                            } else {
                                                                monthTableClass[j].SamePyungUse = imapRemotemeter.GetAttributeVal(i, "carbon_average_used_samesize");
                                                            }
                                                        }
                                                        if (imapRemotemeter.GetAttributeVal(i, "carbon_ranking_samesize") != null &&
                                                                imapRemotemeter.GetAttributeVal(i, "count_samesize") != null) {
                                                            if (!imapRemotemeter.GetAttributeVal(i, "carbon_ranking_samesize").equals("null")) {
                                                                onlyPricePrayer = imapRemotemeter.GetAttributeVal(i, "carbon_ranking_samesize") + " / ";
                                                            }
                                                            if (imapRemotemeter.GetAttributeVal(i, "count_samesize").equals("null")) {
                                                                onlyPricePrayer += "-";
                                                            } else {
                                                                onlyPricePrayer += imapRemotemeter.GetAttributeVal(i, "count_samesize");
                                                            }
                                                            monthTableClass[j].Rank = onlyPricePrayer;
                                                        }
                                                        if (mCostInfo_Enable) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "carbon_price") != null) {
                                                                if (imapRemotemeter.GetAttributeVal(i, "carbon_price").equals("null")) {
                                                                    monthTableClass[j].Price = "";
                                                                } else {
                                                                    monthTableClass[j].Price = imapRemotemeter.GetAttributeVal(i, "carbon_price");
                                                                }
                                                            }
                                                        }
                                                        monthTableClass[j].Goal = wsdata.GetRemoteMeteringTargetValue(j);
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                    // Drawing and the 1202 broadcast happen only when the shown
                                    // month was found in the reply.
                                    if (EnergyavailableFlag == true) {
                                        if (((mNumberOfEnergy == 2) || (mNumberOfEnergy == 3))
                                                || (mNumberOfEnergy == 5 || mNumberOfEnergy == 6)) {
                                            //계산된 값을 그래프와 리스트 값에 출력
                                            DrawGraph_andValues(mNumberOfEnergy);

                                            Intent broadcast = new Intent();
                                            broadcast.setAction("WALLPAD_NOTIFY");
                                            broadcast.putExtra("KIND", 1202);
                                            broadcast.putExtra("FromWhere", "IcEnergyMgrScreen");

                                            // Two- and three-kind layouts send electric, water and
                                            // gas. Five and six kinds add hot water and heating,
                                            // and carbon is not included.
                                            if ((mNumberOfEnergy == 2) || (mNumberOfEnergy == 3)) {
                                                //전기
                                                broadcast.putExtra("elect_target", monthTableClass[0].Goal);
                                                broadcast.putExtra("elect_used", monthTableClass[0].Use);
                                                //수도
                                                broadcast.putExtra("water_target", monthTableClass[1].Goal);
                                                broadcast.putExtra("water_used", monthTableClass[1].Use);
                                                //가스
                                                broadcast.putExtra("gas_target", monthTableClass[2].Goal);
                                                broadcast.putExtra("gas_used", monthTableClass[2].Use);
                                            } else {
                                                //전기
                                                broadcast.putExtra("elect_target", monthTableClass[0].Goal);
                                                broadcast.putExtra("elect_used", monthTableClass[0].Use);
                                                //수도
                                                broadcast.putExtra("water_target", monthTableClass[1].Goal);
                                                broadcast.putExtra("water_used", monthTableClass[1].Use);
                                                //가스
                                                broadcast.putExtra("gas_target", monthTableClass[2].Goal);
                                                broadcast.putExtra("gas_used", monthTableClass[2].Use);
                                                //온수
                                                broadcast.putExtra("hotwater_target", monthTableClass[3].Goal);
                                                broadcast.putExtra("hotwater_used", monthTableClass[3].Use);
                                                //난방
                                                broadcast.putExtra("heating_target", monthTableClass[4].Goal);
                                                broadcast.putExtra("heating_used", monthTableClass[4].Use);
                                            }
                                            getContext().sendBroadcast(broadcast);
                                        }
                                    }
                                }
                                break;
                            case 1:
                                // Day walk: the code expects rows newest day first, one row per
                                // day.
                                int NumberOfValuelist1 = imapRemotemeter.SetItem("valuelist");
                                if(NumberOfValuelist1 != 0){
                                    DebugLogOutput("nowCal.get(Calendar.DATE):" + nowCal.get(Calendar.DATE));
                                    // If the month has one row fewer than today's day of month,
                                    // today's row is missing and the walk starts at yesterday.
                                    // E.g. on the 15th with 14 rows, RecentDay -1 makes the first
                                    // expected day the 14th.
                                    if((NumberOfValuelist1 + 1)==nowCal.get(Calendar.DATE))
                                    {
                                        isStartSaveData = true;
                                        RecentDay = -1;
                                        DebugLogOutput("if ((NumberOfValuelist1 + 1) == nowCal.get(Calendar.DATE))");
                                    }
                                    for(int i = 0 ; i < NumberOfValuelist1 ; i++) {
                                        if (Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")) == _CalendarMonth
                                                && Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")) == _CalendarYear) {

                                            // Day of this row, compared below with the day the
                                            // walk expects next.
                                            int DataDay = Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day"));

                                            float fElect_used = 0.0f; //전기 사용량
                                            float fWater_used = 0.0f; //수도 사용량
                                            float fGas_used = 0.0f; //가스 사용량
                                            float fHotWater_used = 0.0f; //온수 사용량
                                            float fHeating_used = 0.0f; //난방 사용량

                                            // A missing attribute leaves only that usage at 0; on
                                            // a parse error the catch keeps the values parsed so
                                            // far and leaves the rest at 0.
                                            try {
                                                String sElect_used = imapRemotemeter.GetAttributeVal(i, "elect_used"); //전기 사용량
                                                if (sElect_used != null && !sElect_used.equals("1000000")) {
                                                    fElect_used = Float.parseFloat(sElect_used);
                                                }
                                                String sWater_used = imapRemotemeter.GetAttributeVal(i, "water_used"); //수도 사용량
                                                if (sWater_used != null && !sWater_used.equals("1000000")) {
                                                    fWater_used = Float.parseFloat(sWater_used);
                                                }
                                                String sGas_used = imapRemotemeter.GetAttributeVal(i, "gas_used"); //가스 사용량
                                                if (sGas_used != null && !sGas_used.equals("1000000")) {
                                                    fGas_used = Float.parseFloat(sGas_used);
                                                }
                                                String sHotWater_used = imapRemotemeter.GetAttributeVal(i, "hotwater_used"); //온수 사용량
                                                if (sHotWater_used != null && !sHotWater_used.equals("1000000")) {
                                                    fHotWater_used = Float.parseFloat(sHotWater_used);
                                                }
                                                String sHeating_used = imapRemotemeter.GetAttributeVal(i, "energy_used"); //난방 사용량
                                                if (sHeating_used != null && !sHeating_used.equals("1000000")) {
                                                    fHeating_used = Float.parseFloat(sHeating_used);
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // Before the walk has started, each row is compared
                                            // with today. After that, each row moves the expected
                                            // day one back whether or not it matched, so RecentDay
                                            // -1, -2, -3 expects the 14th, 13th and 12th.
                                            Calendar calendarPast2;
                                            if (!isStartSaveData) {
                                                calendarPast2 = getMinusDate(0);
                                            } else {
                                                calendarPast2 = getMinusDate(RecentDay--);
                                            }
                                            int Valuelist_Year = calendarPast2.get(Calendar.YEAR);
                                            int Valuelist_Month = calendarPast2.get(Calendar.MONTH) + 1;
                                            int Valuelist_Day = calendarPast2.get(Calendar.DATE);


                                            // A match adds the day, up to nine. A first match
                                            // before the start also starts the walk and moves
                                            // RecentDay from 0 to -1, so the next row is expected
                                            // to be yesterday.
                                            if((Valuelist_Year == _CalendarYear) && (Valuelist_Month == _CalendarMonth) && (Valuelist_Day == DataDay)){
                                                if (!isStartSaveData) {
                                                    isStartSaveData = true;
                                                    RecentDay--;
                                                }

                                                if(arrayListDayEnergyData.size() < 9){
                                                    // Stored with the year and 1-based month taken from
                                                    // the fields, not from the row.
                                                    arrayListDayEnergyData.add(new DayEnergyDataClass(CalendarYear, CalendarMonth+1, DataDay, fElect_used, fGas_used, fWater_used, fHotWater_used, fHeating_used));
                                                }

                                            }
                                        }
                                    }

                                    // Counts this answer. With fewer than nine days and the cursor
                                    // still above -9, the previous month is requested after a
                                    // one-second pause on the callback's thread.
                                    TotalServerInquiryCount++;
                                    if (arrayListDayEnergyData.size() < 9 && RecentDay > -9) {
                                        // getMinusMonth(-1) is one month before now, so the
                                        // previous month is requested whichever month this answer
                                        // covered; in January the year rolls back too.
                                        Calendar calendarPast = getMinusMonth(-1);
                                        final int CalendarYear = calendarPast.get(Calendar.YEAR);    //어떤 년도
                                        final int CalendarMonth = calendarPast.get(Calendar.MONTH);    //어떤 월 ( Calendar Class의 get은 지정한 월 -1을 리턴함 )
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        // The limit of 2 ends the walk after the current month and
                                        // the one before it.
                                        if (TotalServerInquiryCount < 2) {
                                            LoadRemotemeterDataFromServer(1, CalendarYear, CalendarMonth, ShowNowEnergyIndex);
                                        }
                                    } else if (arrayListDayEnergyData.size() == 9) {
                                        // Nine days complete the walk: the cursor and counters are
                                        // reset and the chart is drawn.
                                        RecentDay = 0;
                                        isStartSaveData = false;
                                        TotalServerInquiryCount = 0;
                                        ShowDayGraph();
                                    }
                                }
                                break;
                        }

                        // The status database handle is closed on both the normal path and the
                        // exception path.
                        wsdata.closeDB();
                    } catch (Exception e) {
                        if(wsdata != null) wsdata.closeDB();
                        e.printStackTrace();
                    }

                }

                // A failed request ends the walk and resets its cursor and counters, so the next
                // ShowUsedDataGraph_DayVersion starts again from today.
                @Override
                public void ProcError() {
                    //실패 시 조회 상태 초기화
                    DebugLogOutput("Load Data From Server - ProcError");
                    isResponseArrive = true;
                    RecentDay = 0;
                    isStartSaveData = false;
                    TotalServerInquiryCount = 0;
                }

                @Override
                public void ProcDoing() {
                    DebugLogOutput("Load Data From Server - ProcDoing");
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Today plus gap days, with Calendar rolling over months and years: -1 on the 1st gives the
	 * last day of the month before. The time of day stays the current time.
	 */
	public Calendar getMinusDate(int gap){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, gap);
        return cal;
	}
	
	/**
	 * Now plus gap months. Calendar clamps the day when the target month is shorter, e.g. one
	 * month back from a 31st lands on the last day of that shorter month.
	 */
	public Calendar getMinusMonth(int gap){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, gap);
        return cal;
	}

	/**
	 * Fills all six month entries with fixed use, same-size and price values, takes the goals from
	 * the status database and draws the panel. Sample mode uses it instead of a server reply;
	 * DrawGraph_andValues skips its broadcast outside normal mode, so EnergyDataGetCal is not
	 * needed here.
	 */
	public void SampleDatainsert_MonthTableData(){
		WallpadStatusData WSStatusManager = new WallpadStatusData(getContext());
				
		monthTableClass[0] = new MonthTableClass("","", "", "");
		monthTableClass[0].Use 			= "280";
		monthTableClass[0].SamePyungUse	= "270";
		monthTableClass[0].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(0);
		monthTableClass[0].Price		= "1000";
		
		monthTableClass[1] = new MonthTableClass("","", "", "");
		monthTableClass[1].Use 			= "24";
		monthTableClass[1].SamePyungUse	= "25";
		monthTableClass[1].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(1);
		monthTableClass[1].Price		= "2000";

		monthTableClass[2] = new MonthTableClass("","", "", "");
		monthTableClass[2].Use 			= "6";
		monthTableClass[2].SamePyungUse	= "7.2";
		monthTableClass[2].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(2);
		monthTableClass[2].Price		= "3000";

		monthTableClass[3] = new MonthTableClass("","", "", "");
		monthTableClass[3].Use 			= "3.6";
		monthTableClass[3].SamePyungUse	= "3.8";
		monthTableClass[3].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(3);
		monthTableClass[3].Price		= "4000";
		
		monthTableClass[4] = new MonthTableClass("","", "", "");
		monthTableClass[4].Use 			= "1.7";
		monthTableClass[4].SamePyungUse	= "1.2";
		monthTableClass[4].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(4);
		monthTableClass[4].Price		= "5000";
		
		monthTableClass[5] = new MonthTableClass("","", "", "");
		monthTableClass[5].Use 			= "12.2";
		monthTableClass[5].SamePyungUse	= "10.2";
		monthTableClass[5].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(5);
		monthTableClass[5].Price		= "6000";
		
		WSStatusManager.closeDB();		
		DrawGraph_andValues(mNumberOfEnergy);
	}
	
	/**
	 * Reloads the six goals from the status database into the existing entries and redraws. All
	 * six entries must already exist, since their fields are written without null checks.
	 */
	public void Get_Tatget(){
		WallpadStatusData WSStatusManager = new WallpadStatusData(getContext());
		monthTableClass[0].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(0);
		monthTableClass[1].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(1);
		monthTableClass[2].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(2);
		monthTableClass[3].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(3);
		monthTableClass[4].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(4);
		monthTableClass[5].Goal			= WSStatusManager.GetRemoteMeteringTargetValue(5);
		WSStatusManager.closeDB();
		DrawGraph_andValues(mNumberOfEnergy);
	}
	
	/**
	 * Parses the remote-metering settings row. In its second column '(', ':' and ')' become '_'
	 * before splitting on '_', e.g. "a(5)" becomes "a_5_" and then [a, 5]. Token 1 is the kind
	 * count (2, 3, 5 or 6, else 5), token 5 turns goals on when it reads 사용함, and token 7 does the
	 * same for cost display. A missing row or a parse error gives five kinds with goals on and
	 * leaves cost display unchanged.
	 */
	public void GetMeteringCount() {
		WallpadDeviceSet mWallpadDeviceSet = new WallpadDeviceSet(getContext());
		String SettingData[] = mWallpadDeviceSet.GetSettingData("원격검침");
		mWallpadDeviceSet.closeDB();

		String UseingData;
		if (SettingData != null) {
			try {
				UseingData = SettingData[1].replace('(', '_').replace(':', '_').replace(')', '_');
				String[] UseingParsingData = UseingData.split("_");
				
				if (Integer.parseInt(UseingParsingData[1]) == 2 ||
					Integer.parseInt(UseingParsingData[1]) == 3 ||
					Integer.parseInt(UseingParsingData[1]) == 5 ||
					Integer.parseInt(UseingParsingData[1]) == 6 ){
					mNumberOfEnergy = Integer.parseInt(UseingParsingData[1]);
				} else {
					mNumberOfEnergy = 5;					
				}
				
				if (UseingParsingData[5].equals("사용함")){
					mEMS_Enable=true;
				} else {
					mEMS_Enable=false;
				}
				
				if (UseingParsingData[7].equals("사용함")) {
					mCostInfo_Enable = true;
				} else {
					mCostInfo_Enable = false;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				mNumberOfEnergy = 5;
				mEMS_Enable=true;
				
			}
		} else {
			mNumberOfEnergy = 5;
			mEMS_Enable=true;
			
		}
	}
	
	/**
	 * Broadcasts a KIND 1201 notification with fixed targets, uses and states for five kinds, e.g.
	 * electric use 400 against a target of 300 marked over and the other kinds marked reach.
	 */
	public void TestEnergyAlarmPopup(){
		DebugLogOutput("TestEnergyAlarmPopup()");

		Intent StartTimerIntent = new Intent();
		StartTimerIntent.setAction("WALLPAD_NOTIFY");
		StartTimerIntent.putExtra("KIND", 1201);
		
		StartTimerIntent.putExtra("elect_target","300");
		StartTimerIntent.putExtra("elect_used","400");
		StartTimerIntent.putExtra("elect_info","over");
		
		StartTimerIntent.putExtra("water_target","300");
		StartTimerIntent.putExtra("water_used","150");
		StartTimerIntent.putExtra("water_info","reach");
		
		StartTimerIntent.putExtra("gas_target","300");
		StartTimerIntent.putExtra("gas_used","100");
		StartTimerIntent.putExtra("gas_info","reach");
		
		StartTimerIntent.putExtra("heating_target","300");
		StartTimerIntent.putExtra("heating_used","200");
		StartTimerIntent.putExtra("heating_info","reach");
		
		StartTimerIntent.putExtra("hotwater_target","300");
		StartTimerIntent.putExtra("hotwater_used","300");
		StartTimerIntent.putExtra("hotwater_info","reach");
		
		getContext().sendBroadcast(StartTimerIntent);
				
	}

	/**
	 * Stores a reading every three minutes: after each sleep it refreshes the controller and, on a
	 * 0 result, inserts the current and accumulated values of all five kinds as text. It trims the
	 * table when it holds more than 6000 rows; at one row per insert that is 300 hours of
	 * readings. Only InterruptedException is caught, and it ends the loop; any other exception
	 * also ends the thread.
	 */
	class SaveRealMeterData extends Thread {
		public void run() {
			super.run();
			
			DebugLogOutput("SaveRealMeterData extends Thread is started");
			wallpaddbmgr WallpadDBMGRforThread = null;
			
			while (true) {
				try {
					// The sleep comes first, so the first reading is stored three minutes after
					// the start, and an interrupt during the sleep is the way onClose stops the
					// thread.
					Thread.sleep(3 * 60 * 1000);
					if (realTimeMeterAPI != null) {
						if (realTimeMeterAPI.Refresh(false) == 0) {
							DebugLogOutput("remoteMeterAPI.Refresh is success");	
							DebugLogOutput("remoteMeterAPI.ElecAccrued :" + realTimeMeterAPI.data.Elec.Acc);
							WallpadDBMGRforThread = new wallpaddbmgr(getContext());

							// Values are written as Double.toString text, e.g. 1320.5 as "1320.5"
							// and 3 as "3.0".
							WallpadDBMGRforThread.InsertRealTimeMeterData(new Double(realTimeMeterAPI.data.Elec.Now).toString(),
									new Double(realTimeMeterAPI.data.Elec.Acc).toString(),
									new Double(realTimeMeterAPI.data.Water.Now).toString(),
									new Double(realTimeMeterAPI.data.Water.Acc).toString(),
									new Double(realTimeMeterAPI.data.Gas.Now).toString(),
									new Double(realTimeMeterAPI.data.Gas.Acc).toString(),
									new Double(realTimeMeterAPI.data.HotWater.Now).toString(),
									new Double(realTimeMeterAPI.data.HotWater.Acc).toString(),
									new Double(realTimeMeterAPI.data.Calorie.Now).toString(),
									new Double(realTimeMeterAPI.data.Calorie.Acc).toString());

							// Above 6000 rows, DeleteRealTimeMeterData is called with "120"; the
							// table code decides what that removes.
							int GetCount_RealTimeMeterData = WallpadDBMGRforThread.RowCountRealTimeMeterData();
							DebugLogOutput("WallpadDBMGRforThread.RowCountRealTimeMeterData() :"+ GetCount_RealTimeMeterData);

							if (GetCount_RealTimeMeterData > 6000) {
								WallpadDBMGRforThread.DeleteRealTimeMeterData("120");
							}
							WallpadDBMGRforThread.closeDB();
							// Skips the failure log below. An interrupt closes the DB handle and
							// ends the loop.
							continue;
						}
						DebugLogOutput("remoteMeterAPI.Refresh is fail");
					} else {
						DebugLogOutput("remoteMeterApi is null");
					}
				} catch (InterruptedException e) {
					if (WallpadDBMGRforThread != null) {
						WallpadDBMGRforThread.closeDB();
					}
					DebugLogOutput("SaveRealMeterData extends Thread occurs exception Error");
					e.printStackTrace();
					break;
				}
			}
		}
	}

	/**
	 * Draws a polyline as separate segments from a 2 x N point array (row 0 x, row 1 y), in green
	 * for colour kind 0 and blue otherwise. Points are converted into linePoint when the view is
	 * built or ReDraw runs, so later changes to the passed array appear only after ReDraw.
	 */
	public class DrawLine extends View {
		private static final int X = 0;
		private static final int Y = 1;
		private int colorKind;

		Paint mLinePaint;
		private float[] linePoint;
		private int SEGS;
		private int[][] InputLinePoint;
		private int count;

		boolean init_flag = false;

		public DrawLine(Context context, int PointData[][], int InputCount, int InputcolorKind) {
			super(context);
			InputLinePoint = PointData;
			count = InputCount;
			colorKind = InputcolorKind;
			buildPoints();
		}

		/**
		 * Segment i runs from point i to point i+1 and is stored as four floats (x1, y1, x2, y2)
		 * after a 4.5 px offset and screen scaling. With a count of 9 the last segment would need
		 * a tenth point, so segment 8 collapses onto point 8. The array has room for one segment
		 * more than count, and that entry stays 0.
		 */
		private void buildPoints() {
			SEGS = count;
			linePoint = new float[(SEGS + 1) * 2 * 2];

			for (int i = 0; i < SEGS; i++) {
				linePoint[i * 4 + X] = WpadScale.getWidth((float)InputLinePoint[0][i] + 4.5f);
				linePoint[i * 4 + Y] = WpadScale.getHeight((float)InputLinePoint[1][i] + 4.5f);
				if (i == 8) {
					linePoint[i * 4 + X + 2] = linePoint[i * 4 + X];
					linePoint[i * 4 + Y + 2] = linePoint[i * 4 + Y];
				} else {
					linePoint[i * 4 + X + 2] = WpadScale.getWidth((float)InputLinePoint[0][i + 1] + 4.5f);
					linePoint[i * 4 + Y + 2] = WpadScale.getHeight((float)InputLinePoint[1][i + 1] + 4.5f);
				}
			}
		}

		/**
		 * The paint is made on the first draw only, so the colour chosen then stays even if ReDraw
		 * later passes another colour kind.
		 */
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (!init_flag) {
				init_flag = true;
				mLinePaint = new Paint();
				mLinePaint.setAntiAlias(true); // 화면의 깨짐 방지
				if (colorKind == 0) {
					mLinePaint.setColor(Color.parseColor("#99d300"));
				} else {
					mLinePaint.setColor(Color.parseColor("#3588d5"));
				}
				mLinePaint.setStrokeWidth(3);
			}
			canvas.drawLines(linePoint, mLinePaint);
		}

		/**
		 * Replaces points, count and colour kind, rebuilds the segments and requests a redraw.
		 */
		public void ReDraw(int PointData[][], int InputCount, int InputcolorKind) {
			InputLinePoint = PointData;
			count = InputCount;
			colorKind = InputcolorKind;
			buildPoints();

			invalidate();
		}
	}

	/**
	 * Draws one month bar: a filled rectangle whose width is Size, with colour, height and
	 * vertical offset set by Index and EnergyCount. Use bars are 26 high and same-size bars 12.
	 * Offsets are added to a base of (663, 220), or (829, 257) when Common.SCREEN_TYPE is 2, plus
	 * a per-row value from the layout table.
	 */
	public class DrawRect extends View {
		private int X_Base = 663;
		private int Y_Base = 220;
		
		int Index;
		int Size;
		int EnergyCount;

		boolean init_flag = false;
		Paint mLinePaint;
		int Y_Coordinate;
		int RectHeight;

		public DrawRect(Context context, int Index, int Size, int EnergyCount) {
			super(context);
			this.Index = Index;
			this.Size = Size;
			this.EnergyCount = EnergyCount;
			
			// The base is chosen once, at construction, so SCREEN_TYPE must already be set, as the
			// constructor does before building the bars.
			if(Common.SCREEN_TYPE == 2){	
                    X_Base = 829;
                    Y_Base = 257;				
			} 
		}

		@SuppressLint("DrawAllocation") protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (!init_flag) {
				init_flag = true;
				mLinePaint = new Paint();
				mLinePaint.setAntiAlias(true); // 화면의 깨짐 방지
				mLinePaint.setStyle(Paint.Style.FILL);
			}
			// Odd indices are use bars in the kind's colour, even ones grey same-size bars.
			// Offsets differ by count: the hot water use bar sits at 172 with five kinds, 142 with
			// six, and 332 - Y_Base with three, i.e. 112 or 75 depending on the base.
			switch (Index) {
			case 1:
				mLinePaint.setColor(Color.parseColor("#99d300"));
				if (EnergyCount >= 5) {
					Y_Coordinate = 0;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 86 ;
				}
				RectHeight = 26;
				if(EnergyCount==6)
				{
					RectHeight = 26;
				}
				break;
			case 2:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				if (EnergyCount >= 5) {
					Y_Coordinate = 28;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 114 ;
				}
				RectHeight = 12;
				if(EnergyCount==6)
				{
					RectHeight = 12;
				}
			
				break;
			case 3:
				mLinePaint.setColor(Color.parseColor("#26b6b4"));
				if(EnergyCount == 6){
					Y_Coordinate =  71;	
				}else{
					Y_Coordinate =  86;
				}
				RectHeight = 26;
				break;
			case 4:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));				
				if(EnergyCount == 6){
					Y_Coordinate = 99;	
				}else{
					Y_Coordinate = 114;
				}
				RectHeight = 12;
				break;
			case 5:
				mLinePaint.setColor(Color.parseColor("#3588d5"));
				if (EnergyCount == 5) {
					Y_Coordinate = 172;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 332 - Y_Base;
				} else if (EnergyCount == 6) {
					Y_Coordinate = 142;
				}
				RectHeight = 26;
				break;
			case 6:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				if (EnergyCount == 5) {
					Y_Coordinate = 200;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 332 - Y_Base + 26;
				} else if (EnergyCount == 6) {
					Y_Coordinate = 170;
				}
				RectHeight = 12;				
				break;
			case 7:
				mLinePaint.setColor(Color.parseColor("#6c44a3"));
				if (EnergyCount == 6) {
					Y_Coordinate = 213;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 258;
				} else {
					Y_Coordinate = 258;
				}
				RectHeight = 26;
				break;
			case 8:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				if (EnergyCount == 6) {
					Y_Coordinate = 241;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 286;
				} else {
					Y_Coordinate = 286;
				}
				RectHeight = 12;
				break;
			case 9:
				mLinePaint.setColor(Color.parseColor("#a55f7f"));
				if (EnergyCount == 5) {
					Y_Coordinate = 344;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 172;
				} else if (EnergyCount == 6) {
					Y_Coordinate = 284;
				}
				RectHeight = 26;
				break;
			case 10:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				if (EnergyCount == 5) {
					Y_Coordinate = 372;
				} else if (EnergyCount == 3) {
					Y_Coordinate = 200;
				} else if (EnergyCount == 6) {
					Y_Coordinate = 312;
				}
				RectHeight = 12;			
				break;
			case 11:
				mLinePaint.setColor(Color.parseColor("#d4b96f"));
				Y_Coordinate = 355;
				RectHeight = 26;
				break;
			case 12:
				mLinePaint.setColor(Color.parseColor("#4b4b4b"));
				Y_Coordinate = 383;
				RectHeight = 12;
				break;
			}
			
			
			// The canvas is moved to the base plus the offsets converted by ImgPosion, then the
			// rectangle is drawn from that origin with scaled width and height; a Size of 0 gives
			// a zero-width rectangle.
			Canvas getScaleCanvas = getPos.GetScaleCanvas(canvas);

			final int Graph_y = getPos.GetGraph_y_1280(EnergyCount,Index);	
			getScaleCanvas.translate(Common.ImgPosion.GetX(X_Base+0), Common.ImgPosion.GetY((int)Y_Base+Y_Coordinate+Graph_y));

			// 좌표 , 가로크기, 세로크기, 색상
			getScaleCanvas.drawRect(0, 0, WpadScale.getWidth(Size) ,WpadScale.getHeight(RectHeight), mLinePaint);
		}

		/**
		 * Width and count are replaced and a redraw is requested; colour and offsets are worked
		 * out again in the next onDraw.
		 */
		public void ReDraw(int Size, int EnergyCount) {
			this.Size = Size;
			this.EnergyCount = EnergyCount;
			
			invalidate();
		}
	}

	/**
	 * Draws the gauge image rotated by Degree about its top centre, at the layout-table position.
	 * The bitmap (scaled once when auto-scaling is on), the matrix and the paint are made on the
	 * first draw only.
	 */
	public class DrawGraph extends View {
		private float Degree;
		Matrix matrix;
		Bitmap bitmapOrg;
		Paint mGraphPaint;
		Bitmap resizedBitmap;

		private boolean init_flag = false;

		public DrawGraph(Context context, float Degree) {
			super(context);
			this.Degree = Degree;
		}

		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (!init_flag) {
				init_flag = true;
				bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.man_energy_moment_graph2);
				if (WpadScale.getAutoScale()) 
					bitmapOrg = Bitmap.createScaledBitmap(bitmapOrg,
							WpadScale.getWidth(bitmapOrg.getWidth()),
							WpadScale.getHeight(bitmapOrg.getHeight()) , true);	
				matrix = new Matrix();
				mGraphPaint = new Paint();
				mGraphPaint.setAntiAlias(true); // 화면의 깨짐 방지
			}
			matrix.reset();
			// Rotation is about (width / 2, 0); -180 and 0 are the two ends of the range that
			// ReDraw produces.
			matrix.setRotate(Degree, bitmapOrg.getWidth() / 2, 0);
			canvas.translate( getPos.Get(R.drawable.man_energy_moment_graph2).x , getPos.Get(R.drawable.man_energy_moment_graph2).y );
			canvas.drawBitmap(bitmapOrg, matrix, mGraphPaint);
		}

		/**
		 * Called by ReDraw; invalidate schedules onDraw with the new angle.
		 */
		public void Rotate_ReDraw(float Degree) {
			this.Degree = Degree;
			invalidate();
		}
	}

	/**
	 * Same drawing scheme as DrawGraph, for the holder image. ReDraw gives it the gauge angle
	 * minus 90 degrees, so it runs from -270 to -90.
	 */
	public class DrawScrew extends View {
		private float Degree;
		Matrix matrix;
		Bitmap resizedBitmap;
		Paint mScrewPaint;
		Paint mGraphPaint;
		Path mScrewPath; 
		private boolean init_flag = false;

		public DrawScrew(Context context, float Degree) {
			super(context);
			this.Degree = Degree;
		}

		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas); 
			if (!init_flag) {
				init_flag = true;
				resizedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_graph_holder_2);
				if (WpadScale.getAutoScale()) 
					resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap,
							WpadScale.getWidth(resizedBitmap.getWidth()),
							WpadScale.getHeight(resizedBitmap.getHeight()) , true);	
				matrix = new Matrix();
				mScrewPaint = new Paint();
				mScrewPaint.setAntiAlias(true); // 화면의 깨짐 방지
			}
			matrix.reset();
			matrix.setRotate(Degree, resizedBitmap.getWidth() / 2, 0);
			canvas.translate( getPos.Get(R.drawable.bg_graph_holder_2).x , getPos.Get(R.drawable.bg_graph_holder_2).y );
			canvas.drawBitmap(resizedBitmap, matrix, mScrewPaint);
		}

		public void Rotate_ReDraw(float Degree) {
			this.Degree = Degree;
			invalidate();
		}
	}
}
