package kr.co.evnoto.wallpadenergyctrl.screen;

import android.graphics.Color;
import android.util.Log;
import android.widget.RelativeLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.LayoutDevice_hems;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class IcEnergyMgrScreen extends WpadScreen {
    String TAG = IcEnergyMgrScreen.class.getSimpleName();

    private int OPERATION_MODE;

    private Calendar nowCal;

    int NowShowEnergyKind; // 30401:전기, 30402:온수, 30403:수도, 30404:가스, 30405:난방
    int ShowNowEnergyIndex;
    int CalendarYear;
    int CalendarMonth;


    private void ShowUsedDataGraph_DayVersion()
    {
        nowCal = Calendar.getInstance();
        CalendarYear = nowCal.get(Calendar.YEAR);
        CalendarMonth = nowCal.get(Calendar.MONTH); // 0이 1월임.

        // mode 1 shows fixed sample data instead of querying the server
        if(OPERATION_MODE == 1) {
            // Sample data is added only once, so repeated calls reuse the same nine entries,
            // newest first.
            if(arrayListDayEnergyData.size() == 0) {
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

            ShowDayGraph();
        }
        else {
            // Counters and the list are reset before each server request so a new load starts from
            // an empty state.
            RecentDay = 0;
            isStartSaveData = false;
            TotalServerInquiryCount = 0;

            arrayListDayEnergyData.clear();
            LoadRemotemeterDataFromServer(1, CalendarYear, CalendarMonth, ShowNowEnergyIndex);
        }
    }
    /**
     * Month is 0-based, as from Calendar, when passed to the server load.
     */
    private void ShowMonthGraph()
    {
        nowCal = Calendar.getInstance();
        CalendarYear = nowCal.get(Calendar.YEAR);
        CalendarMonth = nowCal.get(Calendar.MONTH); // 0이 1월임.

        LoadRemotemeterDataFromServer(0, CalendarYear, CalendarMonth, ShowNowEnergyIndex);
    }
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
            // Today's dots are checked for null since they may never have been created; the other
            // views here are removed without a check.
            if(Dot_img_Today[idx] != null)
                getLayout().removeView(Dot_img_Today[idx]);
        }

        getLayout().removeView(TotalUsedData_Today_textView);

        getLayout().removeView(TotalUsedData_Yesterday_textView);
    }
    /**
     * Reverses in place and returns the same array; an odd middle element stays put and an empty
     * array is returned unchanged.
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
     * Same in-place reversal as reverseArrayfloat, for int arrays.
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
    private void ShowDayGraph()
    {
        DebugLogOutput("ShowDayGraph");

        // Exactly nine daily entries are required, because every loop below indexes 0..8 directly;
        // any other count leaves the previous graph in place and draws nothing.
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

        // The list is ordered newest day first, so index 0 is the most recent day until the arrays
        // are reversed below.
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

        // The top axis value is the largest day value, floored at 0.3 so the y scaling below never
        // divides by zero or by a tiny span.
        UsedData_MaxData[3] = CalcMaxValue_float(UsedData);

        if(UsedData_MaxData[3] <= 0.3f)
            UsedData_MaxData[3] = 0.3f;

        // Axis labels are evenly spaced quarters of the top value, e.g. a max of 9 gives 0, 3, 6,
        // 9.
        for (int i = 0; i < 4; i++) {
            UsedData_MaxData[i] = (UsedData_MaxData[3] / 3f) * i;

            // Only index 0 can be zero here, since the max is at least 0.3, and 2*0 keeps it at 0.
            if(UsedData_MaxData[i] == 0f)
                UsedData_MaxData[i] = 2*i;

            if(NowShowEnergyKind == 30405)
                UsedData_MaxData_textView[i].setText(Convter2_DoubleTOStr_CutPoint2(UsedData_MaxData[i]));
            else
                UsedData_MaxData_textView[i].setText(Convter2_DoubleTOStr_CutPoint2(UsedData_MaxData[i]));
        }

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

        for (int idx = 0; idx < 9; idx++) {
            sortDay[idx] = arrayListDayEnergyData.get(idx).getDay();
        }

        // Reversal puts the oldest day on the left so dates and dots read left to right in time.
        sortDay = reverseArrayint(sortDay);

        for (int idx = 8; idx >= 0; idx--) {
            DayMarking[idx].setText(String.valueOf(sortDay[idx]) + "일");
        }

        // reverseArrayfloat works in place, so UsedData and UsedData_Yesterday_AfterCalc are the
        // same array after this line.
        UsedData_Yesterday_AfterCalc = reverseArrayfloat(UsedData);

        // Row 0 of ArrayDot_Yesterday holds x positions and row 1 holds y positions, shared with
        // the DrawLine and the dot views.
        for (int i = 0; i < 9; i++) {
            // The first two points, the third point and the rest take their x from different
            // layout entries.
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
                // The +6 shifts the dot down slightly; the result is then clamped so a point never
                // falls below the graph bottom.
                ArrayDot_Yesterday[1][i] = (int) (getPos.Get(30903, i).y - getPos.Get(30904, i).y * UsedData_Yesterday_AfterCalc[i] / UsedData_MaxData[3]+6);
    
                if(ArrayDot_Yesterday[1][i] > getPos.Get(30903, i).y)
                    ArrayDot_Yesterday[1][i] = getPos.Get(30903, i).y;
            }
        }

        // The old line was removed above, so each call replaces it rather than stacking lines.
        drawLines[0] = new DrawLine(getContext(), ArrayDot_Yesterday, 9, 0);

        getLayout().addView(drawLines[0]);

        for (int idx = 0; idx < 9; idx++) {
            Dot_img_Yesterday[idx] = new WpadImageView(getContext(), 0, getPos.Get(30900, idx).width, getPos.Get(30900, idx).height, R.drawable.man_energy_moment_graph_dot_yesterday, 0, 30100);
            ViewRegistration(getLayout(), Dot_img_Yesterday[idx], ArrayDot_Yesterday[0][idx], ArrayDot_Yesterday[1][idx]);

            DayEnergyMarking[idx] = new WpadTextView(getContext(), false, 60, 20, 17, Color.parseColor("#ffffff"), 16, false, 30301);
            // The first value label is nudged further right than the others, 15 pixels instead of
            // 4.
            if(idx == 0)
                ViewRegistration(getLayout(), DayEnergyMarking[idx], ArrayDot_Yesterday[0][idx] - 19+15, ArrayDot_Yesterday[1][idx] - 19);
            else
                ViewRegistration(getLayout(), DayEnergyMarking[idx], ArrayDot_Yesterday[0][idx] - 19+4, ArrayDot_Yesterday[1][idx] - 19);

            DayEnergyMarking[idx].setText(Convter2_DoubleTOStr_CutPoint2(UsedData_Yesterday_AfterCalc[idx]));
        }

        // Views are only added above; the redraw is requested once after all nine points are
        // placed.
        Draw_Update();
    }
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
         * Argument order is elect, gas, water, hotwater, then energy, which getHeating returns.
         */
        public DayEnergyDataClass(int year, int month, int day, float elect_used, float gas_used, float water_used, float hotwater_used, float energy_used) {
            this.Year = year;
            this.Month = month;
            this.Day = day;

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
    ArrayList<DayEnergyDataClass> arrayListDayEnergyData;

    private LayoutDevice_hems getPos;

    WpadTextView[] UsedData_MaxData_textView;
    WpadTextView UsedData_Unit;

    private void DebugLogOutput(String msg)
    {
        Log.d(TAG, msg);
    }

    DrawLine[] drawLines = new DrawLine[2];

    WpadImageView[] Dot_img_Yesterday = new WpadImageView[9];
    private int[][] ArrayDot_Yesterday = new int[2][9];

    WpadImageView[] Dot_img_Today = new WpadImageView[9];

    private float[] UsedData_MaxData = new float[4];

    private float[] UsedData_Yesterday_AfterCalc;

    WpadTextView TotalUsedData_Today_textView;
    WpadTextView TotalUsedData_Yesterday_textView;

    WpadTextView[] DayMarking = new WpadTextView[9];
    WpadTextView[] DayEnergyMarking = new WpadTextView[9];

    private boolean isStartSaveData;
    private int RecentDay;
    private int TotalServerInquiryCount;
}
