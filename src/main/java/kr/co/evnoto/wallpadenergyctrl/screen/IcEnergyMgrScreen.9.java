package kr.co.evnoto.wallpadenergyctrl.screen;

import android.content.Intent;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.commons.DataClasses;
import com.braletor.wallpadimap.RetProci;
import java.util.ArrayList;
import java.util.Calendar;
import kr.co.evnoto.wallpadenergyctrl.imap.iMAPRemotemeter;
import kr.co.evnoto.wallpadsupport.WpadScreen;

public class IcEnergyMgrScreen extends WpadScreen {

    /**
     * Must be set before a daily request (inputType 1) returns, since the callback reads today's
     * date from it.
     */
    private Calendar nowCal;

    int ShowNowEnergyIndex;

    //각 Energy의 Goal, Use, SamePyungUse의 값을 가지고 있는 Class를 겸한 배열 변수
    MonthTableClass monthTableClass[];
    int mNumberOfEnergy;    //Energy의 수 결정

    boolean mEMS_Enable;

    /**
     * Holds at most 9 days of daily usage, newest first as collected; it is not cleared here, so
     * it has to be emptied before a new collection starts.
     */
    ArrayList<DayEnergyDataClass> arrayListDayEnergyData;

    int CalendarYear;
    int CalendarMonth;

    private boolean isStartSaveData;
    boolean isResponseArrive;
    /**
     * Day offset from today for the next expected daily row: 0 is today, -1 yesterday, down to -9
     * where collection stops.
     */
    private int RecentDay;
    private int TotalServerInquiryCount;
    private Calendar EnergyDataGetCal;

    private boolean mCostInfo_Enable;

    private DataClasses.RealTimeMeter data;
    iMAPRemotemeter imapRemotemeter;

    /**
     * One day of usage for the daily graph; the constructor takes gas before water, in a different
     * order from the fields.
     */
    class DayEnergyDataClass{
        private int Year;
        private int Month;
        private int Day;
        private float elect_used;
        private float gas_used;
        private float water_used;
        private float hotwater_used;
        private float energy_used;

        public DayEnergyDataClass(int year, int month, int day, float Elect_Used, float Gas_Used, float Water_Used, float HotWater_Used, float Energy_Used){
            Year = year;
            Month = month;
            Day = day;
            elect_used = Elect_Used;
            gas_used = Gas_Used;
            water_used = Water_Used;
            hotwater_used = HotWater_Used;
            energy_used = Energy_Used;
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
     * Display text for one energy in the monthly table. Price is not set by the constructor and
     * stays null unless it is assigned later.
     */
    class MonthTableClass{

        private String Use;
        private String Goal;
        private String SamePyungUse;
        private String Rank;
        private String Price;

        public MonthTableClass(String Use, String SamePyungUse, String Rank, String Goal){
            this.Use = Use;
            this.SamePyungUse = SamePyungUse;
            this.Rank = Rank;
            this.Goal = Goal;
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
        public String getPrice() { return Price; }
    }


    /**
     * Requests metering data for the given year and 0-based month and fills either the monthly
     * table (inputType 0) or the 9-day daily list (inputType 1) when the answer comes back.
     */
    private void LoadRemotemeterDataFromServer(final int inputType, final int calYear, final int calMonth, final int energyIndex) {
        final int _CalendarYear = calYear;
        // calMonth is 0-based as from Calendar.MONTH; the server request and the daily-row filter
        // use the 1-based month, for example 0 becomes 1.
        final int _CalendarMonth = calMonth + 1;

        try {
            DebugLogOutput("LoadRemotemeterDataFromServer - " + calYear + " " + _CalendarMonth);
            // Cleared before each request and set again by either ProcSuccess or ProcError, so
            // callers can poll it to see that some answer arrived.
            isResponseArrive = false;
            imapRemotemeter = new iMAPRemotemeter(getContext());
            // inputType 0 requests the monthly summary; inputType 1 requests daily rows and skips
            // the EMS flag. Any other value sends no request but still registers the callback.
            switch (inputType) {
                case 0:
                    imapRemotemeter.DoWork(true, true, true, true, true, true, true, mEMS_Enable, calYear, _CalendarMonth);
                    break;
                case 1:
                    imapRemotemeter.DoWork(false, true, true, true, true, true, false, false, calYear, _CalendarMonth);
                    break;
            }

            // The callback is registered after DoWork is called; it relies on DoWork not finishing
            // and reporting before SetRetCtr runs.
            imapRemotemeter.SetRetCtr(new RetProci() {
                @Override
                public void ProcSuccess() {
                    isResponseArrive = true;
                    WallpadStatusData wsdata = null;
                    try {
                        wsdata = new WallpadStatusData(getContext());
                        DebugLogOutput("Load Data From Server - ProcSuccess");
                        DebugLogOutput("inputType " + Integer.toString(inputType));
                        switch (inputType) {
                            case 0:
                                EnergyDataGetCal = Calendar.getInstance();
                                int NumberOfValuelist0 = imapRemotemeter.SetItem("valuelist");
                                boolean EnergyavailableFlag = false;
                                if (NumberOfValuelist0 != 0) {
                                    for(int i = 0 ; i < NumberOfValuelist0 ; i++) {
                                        // Rows are matched against the screen fields
                                        // CalendarYear/CalendarMonth, not the calYear/calMonth
                                        // arguments; CalendarMonth is 0-based like Calendar.MONTH,
                                        // hence the +1 to compare with the server's 1-based
                                        // "month".
                                        if (Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")) == CalendarMonth + 1
                                                && Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")) == CalendarYear) {

                                            EnergyavailableFlag = true;
                                            //에너지 수가 2이면 3개 항목으로 처리
                                            int NumberOfAvailableInfo;
                                            // With two energies configured, three rows
                                            // (electricity, water, gas) are still filled, because
                                            // the broadcast below reads indexes 0 to 2 when
                                            // mNumberOfEnergy is 2 or 3.
                                            if(mNumberOfEnergy==2)
                                                NumberOfAvailableInfo =3;
                                            else
                                                NumberOfAvailableInfo = mNumberOfEnergy;

                                            // monthTableClass must hold at least
                                            // NumberOfAvailableInfo slots; each case replaces its
                                            // slot with a fresh object, so values from an earlier
                                            // month never carry over.
                                            for (int j = 0; j < NumberOfAvailableInfo; j++) {
                                                // Rank starts as "- / " and becomes "<rank> /
                                                // <count>", for example "12 / 340"; a "null" rank
                                                // keeps the leading "- / " and a "null" count
                                                // appends "-", giving "- / -".
                                                String onlyPricePrayer = "- / ";
                                                switch (j) {
                                                    case 0:
                                                        //전기
                                                        monthTableClass[j] = new MonthTableClass("", "", "", "");
                                                        if (imapRemotemeter.GetAttributeVal(i, "elect_used") != null) {
                                                            // The text "1000000" from the server is shown as a
                                                            // usage of "0"; a missing attribute (null) leaves
                                                            // Use as the empty string.
                                                            if (imapRemotemeter.GetAttributeVal(i, "elect_used").equals("1000000")) {
                                                                monthTableClass[j].Use = "0";
                                                            } else {
                                                                monthTableClass[j].Use = imapRemotemeter.GetAttributeVal(i, "elect_used");
                                                            }
                                                        }
                                                        if (imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize") != null) {
                                                            // The literal text "null" from the server, not a
                                                            // Java null, is mapped to "0" for the same-size
                                                            // average.
                                                            if (imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize").equals("null")) {
                                                                monthTableClass[j].SamePyungUse = "0";
                                                            } else {
                                                                monthTableClass[j].SamePyungUse = imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize");
                                                            }
                                                        }
                                                        // Rank is set only when both the ranking and
                                                        // count_samesize attributes are present; otherwise
                                                        // it stays the empty string from the constructor.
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
                                                        // Price stays null unless cost display is enabled
                                                        // and the attribute is present; a "null" value from
                                                        // the server becomes an empty string.
                                                        if (mCostInfo_Enable) {
                                                            if (imapRemotemeter.GetAttributeVal(i, "elect_price") != null) {
                                                                if (imapRemotemeter.GetAttributeVal(i, "elect_price").equals("null")) {
                                                                    monthTableClass[j].Price = "";
                                                                } else {
                                                                    monthTableClass[j].Price = imapRemotemeter.GetAttributeVal(i, "elect_price");
                                                                }
                                                            }
                                                        }
                                                        // The goal comes from local storage through wsdata,
                                                        // not from the server, using the same index j as the
                                                        // table slot.
                                                        monthTableClass[j].Goal = wsdata.GetRemoteMeteringTargetValue(j);
                                                        break;
                                                    case 1:
                                                        //수도
                                                        monthTableClass[j] = new MonthTableClass("", "", "", "");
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
                                    // The graph and broadcast happen only when a row for the shown
                                    // year and month was found and the energy count is 2, 3, 5 or
                                    // 6; a count of 4 fills the table but neither draws nor
                                    // broadcasts.
                                    if (EnergyavailableFlag == true) {
                                        if (((mNumberOfEnergy == 2) || (mNumberOfEnergy == 3))
                                                || (mNumberOfEnergy == 5 || mNumberOfEnergy == 6)) {
                                            //계산된 값을 그래프와 리스트 값에 출력
                                            DrawGraph_andValues(mNumberOfEnergy);

                                            // Broadcast with KIND 1202 carrying goal and used text
                                            // for each energy; for counts 5 and 6 indexes 0 to 4
                                            // are sent, and index 5 (carbon) is never included.
                                            Intent broadcast = new Intent();
                                            broadcast.setAction("WALLPAD_NOTIFY");
                                            broadcast.putExtra("KIND", 1202);
                                            broadcast.putExtra("FromWhere", "IcEnergyMgrScreen");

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
                                int NumberOfValuelist1 = imapRemotemeter.SetItem("valuelist");
                                if(NumberOfValuelist1 != 0){
                                    DebugLogOutput("nowCal.get(Calendar.DATE):" + nowCal.get(Calendar.DATE));
                                    // When the server returns exactly one row fewer than today's
                                    // day of the month, collection starts right away with
                                    // RecentDay at -1, so the first expected day is yesterday.
                                    // Example: on the 10th, 9 rows start at day 9.
                                    if((NumberOfValuelist1 + 1)==nowCal.get(Calendar.DATE))
                                    {
                                        isStartSaveData = true;
                                        RecentDay = -1;
                                        DebugLogOutput("if ((NumberOfValuelist1 + 1) == nowCal.get(Calendar.DATE))");
                                    }
                                    for(int i = 0 ; i < NumberOfValuelist1 ; i++) {
                                        if (Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")) == _CalendarMonth
                                                && Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")) == _CalendarYear) {

                                            // Any row with a non-numeric day or month throws
                                            // NumberFormatException here, which the outer catch
                                            // absorbs and which ends processing of the whole
                                            // response.
                                            int DataDay = Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day"));

                                            float fElect_used = 0.0f; //전기 사용량
                                            float fWater_used = 0.0f; //수도 사용량
                                            float fGas_used = 0.0f; //가스 사용량
                                            float fHotWater_used = 0.0f; //온수 사용량
                                            float fHeating_used = 0.0f; //난방 사용량

                                            // A missing attribute makes equals throw on null; the
                                            // catch keeps the values parsed so far and leaves the
                                            // rest at 0.
                                            try {
                                                String sElect_used = imapRemotemeter.GetAttributeVal(i, "elect_used"); //전기 사용량
                                                // "1000000" is treated as no reading and kept at 0,
                                                // matching the "0" shown for the monthly table.
                                                if (!sElect_used.equals("1000000")) {
                                                    fElect_used = Float.parseFloat(sElect_used);
                                                }
                                                String sWater_used = imapRemotemeter.GetAttributeVal(i, "water_used"); //수도 사용량
                                                if (!sWater_used.equals("1000000")) {
                                                    fWater_used = Float.parseFloat(sWater_used);
                                                }
                                                String sGas_used = imapRemotemeter.GetAttributeVal(i, "gas_used"); //가스 사용량
                                                if (!sGas_used.equals("1000000")) {
                                                    fGas_used = Float.parseFloat(sGas_used);
                                                }
                                                String sHotWater_used = imapRemotemeter.GetAttributeVal(i, "hotwater_used"); //온수 사용량
                                                if (!sHotWater_used.equals("1000000")) {
                                                    fHotWater_used = Float.parseFloat(sHotWater_used);
                                                }
                                                String sHeating_used = imapRemotemeter.GetAttributeVal(i, "energy_used"); //난방 사용량
                                                if (!sHeating_used.equals("1000000")) {
                                                    fHeating_used = Float.parseFloat(sHeating_used);
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // Before collection starts, every row is compared with
                                            // today; once started, each row is compared with the
                                            // next earlier day, and RecentDay moves one day back
                                            // per row.
                                            Calendar calendarPast2;
                                            if (!isStartSaveData) {
                                                calendarPast2 = getMinusDate(0);
                                            } else {
                                                // The post-decrement uses the current offset, then
                                                // steps back one day for the next row, so rows have
                                                // to arrive in descending day order without gaps to
                                                // keep matching.
                                                calendarPast2 = getMinusDate(RecentDay--);
                                            }
                                            int Valuelist_Year = calendarPast2.get(Calendar.YEAR);
                                            int Valuelist_Month = calendarPast2.get(Calendar.MONTH) + 1;
                                            int Valuelist_Day = calendarPast2.get(Calendar.DATE);


                                            // Only a row dated exactly on the expected day is
                                            // kept; one non-matching row still uses up an offset
                                            // once collection has started.
                                            if((Valuelist_Year == _CalendarYear) && (Valuelist_Month == _CalendarMonth) && (Valuelist_Day == DataDay)){
                                                if (!isStartSaveData) {
                                                    isStartSaveData = true;
                                                    // The first match is today at offset 0; stepping to
                                                    // -1 makes the next expected row yesterday.
                                                    RecentDay--;
                                                }

                                                // At most 9 days are kept. The stored year and month
                                                // come from the screen fields, not from
                                                // _CalendarYear/_CalendarMonth, so rows fetched for
                                                // the previous month carry the screen's month.
                                                if(arrayListDayEnergyData.size() < 9){
                                                    arrayListDayEnergyData.add(new DayEnergyDataClass(CalendarYear, CalendarMonth+1, DataDay, fElect_used, fGas_used, fWater_used, fHotWater_used, fHeating_used));
                                                }

                                            }
                                        }
                                    }

                                    // Counts responses in the current daily collection; together
                                    // with the check below it allows at most one extra request.
                                    TotalServerInquiryCount++;
                                    // Fewer than 9 days collected and offsets still inside the
                                    // 9-day window: the rest must be in the previous month, so
                                    // that month is requested.
                                    if (arrayListDayEnergyData.size() < 9 && RecentDay > -9) {
                                        Calendar calendarPast = getMinusMonth(-1);
                                        // These locals shadow the fields of the same names, so the
                                        // fields keep the month on screen.
                                        final int CalendarYear = calendarPast.get(Calendar.YEAR);    //어떤 년도
                                        final int CalendarMonth = calendarPast.get(Calendar.MONTH);    //어떤 월 ( Calendar Class의 get은 지정한 월 -1을 리턴함 )
                                        try {
                                            // Blocks the callback thread for one second before the
                                            // follow-up request.
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        // Only the first response triggers a follow-up; if two
                                        // responses still leave fewer than 9 days, nothing resets
                                        // state and no graph is drawn.
                                        if (TotalServerInquiryCount < 2) {
                                            LoadRemotemeterDataFromServer(1, CalendarYear, CalendarMonth, ShowNowEnergyIndex);
                                        }
                                    } else if (arrayListDayEnergyData.size() == 9) {
                                        RecentDay = 0;
                                        isStartSaveData = false;
                                        TotalServerInquiryCount = 0;
                                        ShowDayGraph();
                                    }
                                }
                                break;
                        }

                        // The database handle opened for the goal lookups is closed on both the
                        // normal and the exception paths.
                        wsdata.closeDB();
                    } catch (Exception e) {
                        if(wsdata != null) wsdata.closeDB();
                        e.printStackTrace();
                    }

                }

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

}
