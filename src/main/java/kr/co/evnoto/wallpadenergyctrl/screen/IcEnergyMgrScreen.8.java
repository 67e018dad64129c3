package kr.co.evnoto.wallpadenergyctrl.screen;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import java.util.Calendar;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadenergyctrl.declare.LayoutDevice_hems;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Energy management screen showing monthly use, goal and same-size-household use for each energy
 * type, as text and bar graphs, with optional prices.
 */
public class IcEnergyMgrScreen extends WpadScreen {

    WpadTextView Electric_HomeUse;
    WpadTextView Electric_Goal;
    WpadTextView Electric_SamePyungUse;

    WpadTextView Water_HomeUse;
    WpadTextView Water_Goal;
    WpadTextView Water_SamePyungUse;

    WpadTextView Gas_HomeUse;
    WpadTextView Gas_Goal;
    WpadTextView Gas_SamePyungUse;

    WpadTextView Hotwater_HomeUse;
    WpadTextView Hotwater_Goal;
    WpadTextView Hotwater_SamePyungUse;

    WpadTextView Heating_HomeUse;
    WpadTextView Heating_Goal;
    WpadTextView Heating_SamePyungUse;

    WpadTextView Carbon_HomeUse;
    WpadTextView Carbon_Goal;
    WpadTextView Carbon_SamePyungUse;

    WpadTextView Electric_Price;
    WpadTextView Water_Price;
    WpadTextView Gas_Price;
    WpadTextView Hotwater_Price;
    WpadTextView Heating_Price;
    WpadTextView Carbon_Price;

    /*------------   Graph Part  ---------------*/
    int mNumberOfEnergy;
    /**
     * Energy count the views were last laid out for. DrawGraph_andValues compares against it so
     * the layout is rebuilt only when the count changes.
     */
    int TempEnergyCount;
    WpadImageView Background_03;
    /**
     * Bar views by slot, two per energy type (own use, then same-size-household use). Electric is
     * 1/2, heating 3/4, hot water 5/6, gas 7/8, water 9/10, carbon 11/12. Slot 0 is not used here.
     */
    DrawRect drawRect[];
    /**
     * Monthly figures by energy index: 0 electric, 1 water, 2 gas, 3 hot water, 4 heating, 5
     * carbon.
     */
    MonthTableClass monthTableClass[];
    WpadImageView TargetValue_RedLine;
    /*------------   End of Graph Part  ---------------*/

    private int OPERATION_MODE;

    /**
     * When true, the price text views are rebuilt and filled on every draw.
     */
    private boolean mCostInfo_Enable;
    /**
     * When true, the daily-version graph is not drawn after the monthly values.
     */
    private boolean RealtimeMeterUse;

    /*--------------------Resize Layout-----------------------------*/
    private LayoutDevice_hems getPos;
    /*-----------------End of LayoutDevice_hems-----------------------*/

    class MonthTableClass {
        /**
         * All values are kept as strings exactly as received. CalcGraphWidth and NumberToKoreanWon
         * do the conversion.
         */
        private String Use;
        private String Goal;
        private String SamePyungUse;
        private String Rank;
        private String Price;

        /**
         * Price is not set here, so it stays null until something else in the class assigns it.
         */
        public MonthTableClass(String use, String samePyungUse, String rank, String goal) {
            this.Use = use;
            this.SamePyungUse = samePyungUse;
            this.Rank = rank;
            this.Goal = goal;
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

    /**
     * Time stamp broadcast with the figures. It must be set before a draw in operation mode 0, or
     * the broadcast step throws.
     */
    private Calendar EnergyDataGetCal;

    /**
     * Redraws the monthly values and bars for 2, 3, 5 or 6 energy types. Any other count skips the
     * value section but still broadcasts and redraws the target line. The whole body is in one try
     * block, so a null view or table entry for a slot the count uses stops the draw at that point.
     * Nothing after it runs, including the red target line.
     */
    private void DrawGraph_andValues(int count) {
        DebugLogOutput("DrawGraph_andValues");

        try {
            int energyCount = count;

            // The layout is rebuilt only when the count differs from the previous draw. Repeated
            // draws with the same count just update text and bars.
            if (TempEnergyCount != energyCount) {
                // Draw up Graph
                if (TempEnergyCount == 3) {
                    // The old background is removed first so repeated rebuilds do not stack copies
                    // in the layout.
                    getLayout().removeView(Background_03);
                    Background_03 = new WpadImageView(getContext(), 0, getPos.Get(R.drawable.man_energy_bgr_accumulate_graph_3).width, getPos.Get(R.drawable.man_energy_bgr_accumulate_graph_3).height, R.drawable.man_energy_bgr_accumulate_graph_3, 0, 30100);
                    ViewRegistration(getLayout(), Background_03, getPos.Get(R.drawable.man_energy_bgr_accumulate_graph_3).x, getPos.Get(R.drawable.man_energy_bgr_accumulate_graph_3).y);

                    // Remove the old views and create them again in place
                    // 전기
                    getLayout().removeView(Electric_Goal);
                    getLayout().removeView(Electric_HomeUse);
                    getLayout().removeView(Electric_SamePyungUse);

                    // The bars are taken out before the text views are recreated. They are then
                    // added back last, because addView appends to the end of the child list and
                    // they are drawn above the new text.
                    getLayout().removeView(drawRect[1]);
                    getLayout().removeView(drawRect[2]);

                    Electric_Goal = new WpadTextView(getContext(), false, getPos.Get(30701).width, getPos.Get(30701).height, 3, Color.parseColor("#7a1b1b"), 16, false, 30701);
                    ViewRegistration(getLayout(), Electric_Goal, getPos.Get(30701).x, getPos.Get(30701).y);

                    Electric_HomeUse = new WpadTextView(getContext(), false, getPos.Get(30704).width, getPos.Get(30704).height, 3, Color.parseColor("#549da6"), 16, false, 30704);
                    ViewRegistration(getLayout(), Electric_HomeUse, getPos.Get(30704).x, getPos.Get(30704).y);

                    Electric_SamePyungUse = new WpadTextView(getContext(), false, getPos.Get(30707).width, getPos.Get(30707).height, 3, Color.parseColor("#888888"), 16, false, 30707);
                    ViewRegistration(getLayout(), Electric_SamePyungUse, getPos.Get(30707).x, getPos.Get(30707).y);

                    // This re-adds the bars that were removed above, now after the recreated text
                    // views.
                    getLayout().addView(drawRect[1]);
                    getLayout().addView(drawRect[2]);


                    // Price views exist only when cost info is enabled, so they are rebuilt only
                    // then.
                    if (mCostInfo_Enable) {
                        getLayout().removeView(Electric_Price);

                        Electric_Price = new WpadTextView(getContext(), false, getPos.Get(30710).width, getPos.Get(30710).height, 3, Color.parseColor("#000000"), 16, false, 30301);
                        ViewRegistration(getLayout(), Electric_Price, getPos.Get(30710).x, getPos.Get(30710).y);
                    }

                    // 수도
                    getLayout().removeView(Water_Goal);
                    getLayout().removeView(Water_HomeUse);
                    getLayout().removeView(Water_SamePyungUse);

                    // Water uses bar slots 9 and 10, not the next free pair.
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


                    // Gas uses bar slots 7 and 8.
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

                // This is recorded after the rebuild, so a failure inside the rebuild leaves the
                // old count. The next draw then tries the rebuild again.
                TempEnergyCount = count;
            }

            // The figures are broadcast only in operation mode 0. Other modes just redraw.
            if (OPERATION_MODE == 0) {

                // Broadcast the current monthly figures
                Intent mEnergyIntent = new Intent();
                mEnergyIntent.setAction("WALLPAD_NOTIFY");

                // Receivers tell this notification apart from others on the same action by this
                // kind value.
                mEnergyIntent.putExtra("KIND", 1047);

                mEnergyIntent.putExtra("Energy_Count", energyCount);

                mEnergyIntent.putExtra("GetData_Time_year", EnergyDataGetCal.get(Calendar.YEAR));
                // Calendar.MONTH is zero-based, so 1 is added. For example, March comes out as 3,
                // not 2.
                mEnergyIntent.putExtra("GetData_Time_month", EnergyDataGetCal.get(Calendar.MONTH) + 1);
                mEnergyIntent.putExtra("GetData_Time_day", EnergyDataGetCal.get(Calendar.DATE));
                mEnergyIntent.putExtra("GetData_Time_hour", EnergyDataGetCal.get(Calendar.HOUR_OF_DAY));
                mEnergyIntent.putExtra("GetData_Time_minute", EnergyDataGetCal.get(Calendar.MINUTE));

                // Each energy type is added only when its table entry exists. Receivers must treat
                // a missing Use or Goal key as no data for that type.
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
            // Five types means everything except carbon. The carbon views are left as they were.
            if (energyCount == 5) {
                Electric_Goal.setText(monthTableClass[0].Goal);
                Electric_HomeUse.setText(monthTableClass[0].Use);
                Electric_SamePyungUse.setText(monthTableClass[0].SamePyungUse);
                // The bar length comes from use relative to the goal string. It is scaled by the
                // number of energy types shown.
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

                if (mCostInfo_Enable) {
                    // The price views are recreated before their text is set, so the text goes
                    // into the fresh views.
                    PriceTextRemoveAndMake();
                    Electric_Price.setText(NumberToKoreanWon(monthTableClass[0].Price));
                    Water_Price.setText(NumberToKoreanWon(monthTableClass[1].Price));
                    Gas_Price.setText(NumberToKoreanWon(monthTableClass[2].Price));
                    Hotwater_Price.setText(NumberToKoreanWon(monthTableClass[3].Price));
                    Heating_Price.setText(NumberToKoreanWon(monthTableClass[4].Price));
                }
            } else if (energyCount == 6) {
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

                // The scale argument here is a fixed 3 instead of mNumberOfEnergy, so the two bars
                // use the three-type bar scale.
                drawRect[1].ReDraw(CalcGraphWidth(monthTableClass[0].Use, monthTableClass[0].Goal), 3);
                drawRect[2].ReDraw(CalcGraphWidth(monthTableClass[0].SamePyungUse, monthTableClass[0].Goal), 3);

                // 가스
                Gas_Goal.setText(monthTableClass[2].Goal);
                Gas_HomeUse.setText(monthTableClass[2].Use);
                Gas_SamePyungUse.setText(monthTableClass[2].SamePyungUse);

                drawRect[7].ReDraw(CalcGraphWidth(monthTableClass[2].Use, monthTableClass[2].Goal), 3);
                drawRect[8].ReDraw(CalcGraphWidth(monthTableClass[2].SamePyungUse, monthTableClass[2].Goal), 3);

                // Only the electric and gas prices are filled for two types.
                if (mCostInfo_Enable) {
                    PriceTextRemoveAndMake();
                    Electric_Price.setText(NumberToKoreanWon(monthTableClass[0].Price));
                    Gas_Price.setText(NumberToKoreanWon(monthTableClass[2].Price));
                }
            }

            // The daily-version graph is drawn only when real-time metering is off.
            if (!RealtimeMeterUse)
                ShowUsedDataGraph_DayVersion();

            // Red target line over the graph
            if (TargetValue_RedLine != null)
                getLayout().removeView(TargetValue_RedLine);
            // The size is fixed at 51 by 448. The position comes from Common.ImgPosion, not
            // getPos, so it does not follow the getPos resize table.
            TargetValue_RedLine = new WpadImageView(getContext(), 0, 51, 448, R.drawable.man_energy_bgr_accumulate_graph_aim, 0, 30100);
            ViewRegistration(getLayout(), TargetValue_RedLine, Common.ImgPosion.GetX(1089), Common.ImgPosion.GetY(227));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
