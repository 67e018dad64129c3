package kr.co.evnoto.wallpadenergyctrl.screen;

import android.graphics.Color;
import android.util.Log;
import com.braletor.WallPadDataMgr.wallpaddbmgr;
import com.braletor.wallpadapi.RealTimeMeterAPI;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadenergyctrl.declare.LayoutDevice_hems;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class IcEnergyMgrScreen extends WpadScreen {
    String TAG = "IcEnergyMgrScreen";
    private RealTimeMeterAPI realTimeMeterAPI;
    private int OPERATION_MODE;
    private String[] SampleUsedData1, SampleUsedData2, SampleUsedData3, SampleUsedData4, SampleUsedData5;
    private String[] SampleUsedData6, SampleUsedData7, SampleUsedData8, SampleUsedData9, SampleUsedData10;

    private int[][] ArrayDot_Yesterday, ArrayDot_Today;
    WpadImageView[] Dot_img_Yesterday, Dot_img_Today;
    /**
     * UsedData 각각의 값은 3시간 단위로 시간 배열별 사용량 데이터를 저장한다. UsedData_MaxData
     * 배열중 4번째 배열의 위치의 값이 Y축의 최대값에 해당되고 그 값을 토대로 하여 0,1,2,3의 위치에 값을 채우는 형태로
     * 저장된다.
     */
    private float[] UsedData_Yesterday, UsedData_Today, UsedData_Yesterday_AfterCalc, UsedData_Today_AfterCalc, UsedData_MaxData;
    private float TotalUsedData_Yesterday, TotalUsedData_Today;

    WpadTextView TotalUsedData_Yesterday_textView, TotalUsedData_Today_textView;
    WpadTextView[] UsedData_MaxData_textView;
    WpadTextView UsedData_Unit;
    DrawLine[] drawLines;
    int NowShowEnergyKind;
    private LayoutDevice_hems getPos;


    private void ShowUsedDataGraph() {
        DebugLogOutput("[ShowUsedDataGraph] is called");
        wallpaddbmgr RealTimeMeterDataDB = new wallpaddbmgr(getContext());
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        Date yesterday = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(now));
        cal.add(Calendar.DAY_OF_MONTH, -1);

        yesterday = new Date(cal.getTimeInMillis());

        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy");

        SimpleDateFormat simpleMonth = new SimpleDateFormat("MM");

        SimpleDateFormat simpleDay = new SimpleDateFormat("dd");

        SimpleDateFormat simpleHH = new SimpleDateFormat("HH");

        SimpleDateFormat simpleMM = new SimpleDateFormat("mm");

        String Today_Year = simpleDate.format(date);
        String Today_Month = simpleMonth.format(date);
        String Today_Day = simpleDay.format(date);
        int Today_Hours = Integer.parseInt(simpleHH.format(date));
        // Today_Hours becomes the index of the current 3-hour slot, 0..7; for 14h it is 4, so
        // today's loops cover slots 0..4 inclusive.
        Today_Hours = Today_Hours / 3;
        String Yesterday_Year = simpleDate.format(yesterday);
        String Yesterday_Month = simpleMonth.format(yesterday);
        String Yesterday_Day = simpleDay.format(yesterday);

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
            Arrays.fill(UsedData_Yesterday, 0f);
            Arrays.fill(UsedData_Today, 0f);

            // Yesterday has nine 3-hour readings: slots 0..7 are yesterday at 00,03,..,21h, and
            // slot 8 is today's 00h reading, which closes yesterday's last interval.
            for (int i = 0; i < 9; i++) {
                String value1 = null;
                int hour_int = i * 3;
                String hour;
                // Hours below 12 get a leading zero except 0 itself, which becomes "00"; 3 becomes
                // "03", 12 becomes "12", matching a two-digit hour key.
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

                // In OPERATION_MODE 1 the database value is replaced by the sample array for the
                // shown energy kind; a kind not listed keeps the database value.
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
                if (value1 == null) {
                    UsedData_Yesterday[i] = 0f;
                } else {
                    UsedData_Yesterday[i] = Float.parseFloat(value1);
                }

                DebugLogOutput(Yesterday_Year + "-" + Yesterday_Month + "-" + Yesterday_Day + " hour:" + String.valueOf(hour_int) + " - Data:" + UsedData_Yesterday[i]);
                // Readings below zero are clamped to 0 so later differences never start from a
                // negative value.
                if (UsedData_Yesterday[i] < 0) {
                    UsedData_Yesterday[i] = 0;
                }
            }

            // Today is read only up to the current slot; later slots stay 0 from the fill above,
            // so they add nothing to today's differences or total.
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

            // closeDB runs here and again after the catch, so after an exception it is called
            // twice.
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

        // The stored readings are cumulative, so each slot's usage is the reading minus the
        // previous one, e.g. 120.4 then 121.0 gives 0.6. Slot 0 keeps 0 from the fill, and slot 8
        // is today's 00h reading minus yesterday's 21h reading.
        for (int i = 0; i < 9; i++) {
            if (i == 8) {
                UsedData_Yesterday_AfterCalc[i] = UsedData_Today[0] - UsedData_Yesterday[i];

            } else {
                UsedData_Yesterday_AfterCalc[i + 1] = UsedData_Yesterday[i + 1] - UsedData_Yesterday[i];
                // If the earlier reading is 0 (missing or clamped), the difference is forced to 0
                // instead of counting the whole later reading as one interval's usage.
                if (UsedData_Yesterday[i] == 0) {
                    UsedData_Yesterday_AfterCalc[i + 1] = 0;
                } else {
                    UsedData_Yesterday_AfterCalc[i + 1] = UsedData_Yesterday[i + 1] - UsedData_Yesterday[i];
                }
            }
            // Clamping happens after the slot is written, so a negative difference, such as a
            // meter reset, is shown as 0.
            if (UsedData_Yesterday_AfterCalc[i] < 0) {
                UsedData_Yesterday_AfterCalc[i] = 0;
            }
            DebugLogOutput("UsedData_Yesterday_AfterCalc[" + i + "] = " + UsedData_Yesterday_AfterCalc[i]);
        }

        // Writes slot i+1, so for Today_Hours 7 this reaches index 8; both today arrays need at
        // least nine elements.
        for (int i = 0; i <= Today_Hours; i++) {
            UsedData_Today_AfterCalc[i + 1] = UsedData_Today[i + 1] - UsedData_Today[i];
            if (UsedData_Today[i] == 0) {
                UsedData_Today_AfterCalc[i + 1] = 0;
            } else {
                UsedData_Today_AfterCalc[i + 1] = UsedData_Today[i + 1] - UsedData_Today[i];
            }
            // Slot i+1 is clamped here as well as slot i, because the next loop pass may not run
            // to clamp it.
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

        for (int i = 0; i < 9; i++) {
            if (UsedData_Yesterday_AfterCalc[i] >= 0) {
                TotalUsedData_Yesterday += UsedData_Yesterday_AfterCalc[i];
            }
            DebugLogOutput("TotalUsedData_Yesterday[" + i + "] = " + TotalUsedData_Yesterday);

        }

        // The total runs over the same slots as the difference loop, from 0 to Today_Hours
        // inclusive.
        for (int i = 0; i <= Today_Hours; i++) {
            if (UsedData_Today_AfterCalc[i] >= 0) {
                TotalUsedData_Today += UsedData_Today_AfterCalc[i];
            }
            DebugLogOutput("TotalUsedData_Today[" + i + "] = " + TotalUsedData_Today);
        }

        // The locals above shadow these fields; they are copied here so the fields hold the last
        // computed totals.
        this.TotalUsedData_Yesterday = TotalUsedData_Yesterday;
        this.TotalUsedData_Today = TotalUsedData_Today;

        /**
         * 하루의 누적된 사용데이터를 앱에 그려줍니다. 텍스트를 그려줍니다.
         */
        TotalUsedData_Yesterday_textView = new WpadTextView(getContext(), false, 70, 20, 3, Color.parseColor("#ffffff"), 16, false, 30808);
        ViewRegistration(getLayout(), TotalUsedData_Yesterday_textView, Common.ImgPosion.GetX(556), Common.ImgPosion.GetY(456));
        TotalUsedData_Yesterday_textView.setText(Convter2_DoubleTOStr_CutPoint1(TotalUsedData_Yesterday));

        TotalUsedData_Today_textView = new WpadTextView(getContext(), false, 70, 20, 3, Color.parseColor("#ffffff"), 16, false, 30807);
        ViewRegistration(getLayout(), TotalUsedData_Today_textView, Common.ImgPosion.GetX(556), Common.ImgPosion.GetY(481));
        TotalUsedData_Today_textView.setText(Convter2_DoubleTOStr_CutPoint1(TotalUsedData_Today));


        /**
         * 최대값 구하는 부분입니다.
         */
        if (CalcMaxValue_float(UsedData_Yesterday_AfterCalc) >= CalcMaxValue_float(UsedData_Today_AfterCalc)) {
            UsedData_MaxData[3] = CalcMaxValue_float(UsedData_Yesterday_AfterCalc);
        } else {
            UsedData_MaxData[3] = CalcMaxValue_float(UsedData_Today_AfterCalc);
        }

        // A floor of 0.3 keeps the scale readable and avoids dividing by zero when there is no
        // usage.
        if (UsedData_MaxData[3] <= 0.3f) { // 최대값이 기본 값 보다 작을경우 기본값 0.3으로 맞춰준다.
            UsedData_MaxData[3] = 0.3f;
        }

        /**
         * Y축 눈금 값을 계산하여 표시합니다.
         */
        for (int i = 0; i < 4; i++) {
            // The ticks split the top into thirds, e.g. top 0.9 gives 0, 0.3, 0.6, 0.9. Only tick
            // 0 is ever 0 here, and i*2 leaves it at 0.
            UsedData_MaxData[i] = (UsedData_MaxData[3] / 3) * i;
            if (UsedData_MaxData[i] == 0) {
                UsedData_MaxData[i] = i * 2;
            }
            UsedData_MaxData_textView[i] = new WpadTextView(getContext(), false, getPos.Get(30805, i).width, getPos.Get(30805, i).height, 5, Color.parseColor("#969696"), 16, false, 30301);
            ViewRegistration(getLayout(), UsedData_MaxData_textView[i], getPos.Get(30805, i).x, getPos.Get(30805, i).y);
            UsedData_MaxData_textView[i].setText(Convter2_DoubleTOStr_CutPoint1(UsedData_MaxData[i]));
        }

        /**
         * 단위를 알려주는 부분입니다. 에너지 별로 단위를 다르게 해주었습니다.
         */
        UsedData_Unit = new WpadTextView(getContext(), false, getPos.Get(30806).width, getPos.Get(30806).height, 5, Color.parseColor("#969696"), 16, false, 30301);
        ViewRegistration(getLayout(), UsedData_Unit, getPos.Get(30806).x, getPos.Get(30806).y);
        // A kind not listed leaves the unit text empty.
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
            // A NaN position falls back to the baseline y of 30903; with the 0.3 floor the divisor
            // is never zero, so this mainly guards against NaN readings.
            if(Float.isNaN(getPos.Get(30903,i).y
                    - getPos.Get(30904, i).y * UsedData_Yesterday_AfterCalc[i]/UsedData_MaxData[3])) {
                ArrayDot_Yesterday[1][i] = getPos.Get(30903, i).y;

            }else {
                // y shrinks upward: baseline minus the graph height scaled by usage/top, plus an
                // offset of 6. For baseline 400, height 200, usage 0.3 and top 0.9, this is 400 -
                // 66.7 + 6, truncated to 339.
                ArrayDot_Yesterday[1][i] = (int) (getPos.Get(30903, i).y
                        - getPos.Get(30904, i).y * UsedData_Yesterday_AfterCalc[i] / UsedData_MaxData[3] + 6);
                // The +6 offset could put a zero-usage dot below the baseline, so it is capped at
                // the baseline.
                if (ArrayDot_Yesterday[1][i] > getPos.Get(30903, i).y) {
                    ArrayDot_Yesterday[1][i] = getPos.Get(30903, i).y;
                }
            }
        }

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

        // Unlike yesterday's line, which passes the point count 9, this passes the last index
        // Today_Hours as the count.
        drawLines[1] = new DrawLine(getContext(), ArrayDot_Today, Today_Hours, 1);
        getLayout().addView(drawLines[1]);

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
        float MaxValue = flData[0];
        for (int i = 1; i < flData.length; i++) {
            if (flData[i] >= MaxValue) {
                MaxValue = flData[i];
            }
        }
        return MaxValue;
    }

    @Override
    protected void onClose() {
        super.onClose();
        UnRegisterMainEventBr();
        // Sample handling started in OPERATION_MODE 1 is ended only in that mode.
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
}
