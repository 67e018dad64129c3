package kr.co.evnoto.wallpadenergyctrl.screen;

import android.content.BroadcastReceiver;
import android.os.Handler;
import com.braletor.commons.DataClasses;
import com.braletor.wallpadapi.RealTimeMeterAPI;
import com.braletor.wallpadapi.WallPadAPI;
import java.util.ArrayList;
import java.util.Calendar;
import kr.co.evnoto.wallpadenergyctrl.declare.LayoutDevice_hems;
import kr.co.evnoto.wallpadenergyctrl.imap.iMAPRemotemeter;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Energy management screen built on WpadScreen. It holds the per-kind energy widgets, the usage
 * arrays behind the graphs, and the handlers and thread used for real-time meter data.
 */
public class IcEnergyMgrScreen extends WpadScreen {


    String TAG = "IcEnergyMgrScreen";

    /**
     * These final flags and font sizes have no initializer, so every constructor must assign each
     * of them exactly once or the class will not compile.
     */
    private final boolean DEBUG_REALMETER_DATA_LOG_ON;

    private final boolean DEBUG_LOG_ON;
    private final int ContentsFontSize;

    private final int TitleFontSize;
    private int OPERATION_MODE;


    WpadImageView m_LOGO;

    private boolean APIInit;

    private WallPadAPI m_wpapi;

    private RealTimeMeterAPI realTimeMeterAPI;

    private boolean mCostInfo_Enable;

    private boolean TempbSupportKind;

    private String m_MainSkin;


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
    boolean mEMS_Enable;
    private int RealtimeMeterCountFromDB;
    int mNumberOfEnergy;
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
    WpadTextView CalorieUnit1;
    WpadTextView CalorieUnit2;
    WpadImageView Btn_DetailView;
    WpadImageView RealTimeData_image;
    WpadImageView RealTimeData_bg2;

    private float TotalUsedData_Yesterday;

    private float TotalUsedData_Today;
    /**
     * Integer keys for each energy kind. Each has its own value, so adding a kind needs a new,
     * unused number rather than reusing one of these.
     */
    private final static int DB_ELECTRIC = 6;
    private final static int DB_WATER = 7;
    private final static int DB_GAS = 8;
    private final static int DB_HOTWATER = 9;
    private final static int DB_HEATING = 10;

    iMAPRemotemeter imapRemotemeter;

    private boolean isStartSaveData;

    private double[] SampleArrayElec;
    private double[] SampleArrayHotWater;
    private double[] SampleArrayWater;
    private double[] SampleArrayGas;
    private double[] SampleArrayCalorie;
    private int SampleCountElec;
    private int SampleCountHotWater;
    private int SampleCountWater;
    private int SampleCountGas;
    private int SampleCountCalorie;

    private int[] CircleGraph_bg;

    /**
     * Public so code outside this class can reach the thread that saves real-time meter data.
     */
    public Thread mThread_saveRealMeterData;

    double RealTimeData_Double;
    double EnergyMax_Double;

    int NowShowEnergyKind;

    int CalendarYear;
    int CalendarMonth;
    int CalendarDay;

    private Calendar EnergyDataGetCal;

    ArrayList<DayEnergyDataClass> arrayListDayEnergyData;

    /**
     * Today's and yesterday's usage are kept both raw and after calculation in separate arrays.
     * Code that reads them must pick the matching pair so raw and adjusted values are not mixed in
     * one graph.
     */
    private float[] UsedData_Today;
    private float[] UsedData_Yesterday;
    private float[] UsedData_Today_AfterCalc;
    private float[] UsedData_Yesterday_AfterCalc;
    private float[] UsedData_MaxData;
    WpadTextView[] UsedData_MaxData_textView;
    DrawLine[] drawLines;
    DrawRect[] drawRect;
    private float mScrewDegree;
    private float mGraphDegree;
    DrawScrew[] drawScrew;
    DrawGraph[] drawgraph;

    WpadImageView[] Dot_img_Yesterday;
    /**
     * Each row is a two-dimensional int table of dot data for one day. The yesterday and today
     * tables are separate, so filling one never touches the other.
     */
    private int[][] ArrayDot_Yesterday;
    WpadImageView[] Dot_img_Today;
    private int[][] ArrayDot_Today;

    WpadTextView[] DayMarking;
    WpadTextView[] DayEnergyMarking;

    private int RecentDay;


    private Handler mSampleHandler;

    protected Handler mIntDriverCheckHandler;

    boolean isResponseArrive;

    int ShowNowEnergyIndex;

    String[] ShowListEnergyType_String;

    /**
     * One row of the monthly table, with every value held as a display string.
     */
    class MonthTableClass {
        private String Use;        //사용량
        private String Price;    //요금
        private String SamePyungUse;
        private String Rank;
        private String Goal;

        /**
         * Price is not a constructor argument, so getPrice returns null until Price is assigned
         * some other way.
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
        private int Year;
        private int Month;
        private int Day;
        private float elect_used;
        private float gas_used;
        private float water_used;
        private float hotwater_used;
        private float energy_used;

        /**
         * The five usage values are all floats in a fixed order: electricity, gas, water, hot
         * water, then heating. Swapped arguments still compile, so callers must keep this order.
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

        /**
         * Heating usage is stored in the energy_used field; there is no separate heating field.
         */
        public float getHeating() {
            return energy_used;
        }
    }

    MonthTableClass[] monthTableClass;

    private String[] SampleUsedData1;
    private String[] SampleUsedData2;
    private String[] SampleUsedData3;
    private String[] SampleUsedData4;
    private String[] SampleUsedData5;
    private String[] SampleUsedData6;
    private String[] SampleUsedData7;
    private String[] SampleUsedData8;
    private String[] SampleUsedData9;
    private String[] SampleUsedData10;

    private DataClasses.RealTimeMeter data;

    int Energy_half_circle_x;
    int Energy_half_circle_y;

    private Calendar nowCal;

    private Calendar HourCal;
    private Calendar DateCal;
    private Calendar MonthCal;
    private Calendar YearCal;

    private int[] setdata;


    private boolean RealtimeMeterUse;


    private int TotalServerInquiryCount;


    private LayoutDevice_hems getPos;


    WpadImageView m_ViewBottomMoveHome;
    WpadImageView m_ViewBottomMoveLeft;
    WpadImageView m_ViewBottomMoveRight;

    WpadImageView TargetValue_RedLine;

    BroadcastReceiver m_MainEventBR;

}
