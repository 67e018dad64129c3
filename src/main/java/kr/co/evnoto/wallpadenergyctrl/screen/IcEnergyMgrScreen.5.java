package kr.co.evnoto.wallpadenergyctrl.screen;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import com.braletor.commons.DataClasses;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.LayoutDevice_hems;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Screen with one selectable energy kind at a time: electric, heating, hot water, water and gas.
 * Selecting a kind swaps its button to a pressed, non-interactive view, returns the previous
 * button to its normal two-state view, switches the circle graph background and resets the readout
 * and its scale maximum.
 */
public class IcEnergyMgrScreen extends WpadScreen {

    WpadImageView Btn_Electric;
    WpadImageView Btn_Heating;
    WpadImageView Btn_Hotwater;
    WpadImageView Btn_Water;
    WpadImageView Btn_Gas;

    WpadImageView CircleGraph;
    WpadTextView RealTimeData;
    WpadTextView CalorieUnit1;
    WpadTextView CalorieUnit2;

    private int[] CircleGraph_bg;

    private LayoutDevice_hems getPos;

    BroadcastReceiver m_MainEventBR;

    /**
     * Upper bound for the current kind's readout, set on every selection. The value depends on the
     * kind and on RealtimeMeterUse, for example 18 for electric totals and 3000 for electric
     * real-time.
     */
    double EnergyMax_Double;
    /**
     * Chooses between real-time rate readouts (W, ㎥/h) and accumulated totals (kWh, ㎥). It also
     * chooses which graph is redrawn after a selection.
     */
    private boolean RealtimeMeterUse = false;
    /**
     * Consulted only when APIInit is false. It then stands in for data.GetAllSupport() when
     * choosing between the full-size and the 3-set button layouts.
     */
    private boolean TempbSupportKind = false;
    /**
     * When true, the layout choice reads data.GetAllSupport(), so data must be non-null whenever
     * this flag is set.
     */
    private boolean APIInit;
    int mNumberOfEnergy;
    /**
     * Holds the graph kind (30401 to 30405), not the button id (30206 to 30210). Button 30206 maps
     * to 30401, 30207 to 30405, 30208 to 30402, 30209 to 30403 and 30210 to 30404. The restore
     * switch below keys on these values, so they must stay in step with the assignments in the
     * select switch.
     */
    int NowShowEnergyKind;
    private DataClasses.RealTimeMeter data ;

    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);

        int id = v.getId();


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_UP:

                // Ids 30202 to 30205 are handled before the energy-kind buttons. Only 30205 gives
                // feedback here, a log line and a sound.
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
                        case 30401:
                            getLayout().removeView(Btn_Electric);
                            if(!RealtimeMeterUse) {
                                // Without the real-time meter, mNumberOfEnergy alone picks the
                                // artwork. A count of 2 or 3 uses the matching set images, and any
                                // other count uses the full-size images.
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
                                    // The size and position are read from the pressed drawable
                                    // entry, but the images are normal and pressed. The full-size
                                    // variants are assumed to share one getPos geometry.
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
                                // With the real-time meter, a 2-kind setup still uses the 2-set
                                // artwork. Otherwise the layout is decided by GetAllSupport() once
                                // the API is initialised, and by TempbSupportKind before that.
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
                                        // If not all kinds are supported, the 3-set layout is
                                        // used. If all are supported, the full-size layout is
                                        // used.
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
                            // The heating button is removed in every branch, but it is re-added
                            // only when heating belongs in the layout. It is left off in the
                            // 3-kind totals layout, in the real-time layout when not all kinds are
                            // supported, and before API init when TempbSupportKind is false.
                            getLayout().removeView(Btn_Heating);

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
                                    // The empty branch means heating has no button in the reduced
                                    // layout, so it stays removed.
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
                            // Hot water follows the same presence rules as heating. It is re-added
                            // only outside the 3-kind and reduced layouts.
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
                            // Water is always re-added. Only the artwork changes, 3-set or
                            // full-size, following the same decision as the other buttons.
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
                            // Gas is always re-added, with 2-set, 3-set or full-size artwork
                            // chosen in the same way as the electric button.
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
                    // Leaving heating for any other kind: all energy-kind ids lie below 30405, so
                    // this holds whenever heating was the previous kind. The heating-only unit
                    // labels are dropped, and RealTimeData is rebuilt from its base 30301 layout
                    // so that the new kind's plain-text unit shows without the calorie overlay.
                    // This must run before the select switch, because that switch writes into
                    // RealTimeData.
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
                        case 30206 :
                            // CircleGraph_bg is indexed by graph kind order, not by button order.
                            // Water uses index 4 and gas uses index 3, so the array must hold at
                            // least five entries.
                            CircleGraph.setImageResource(CircleGraph_bg[0]);
                            NowShowEnergyKind = 30401;

                            if (!RealtimeMeterUse) {
                                // Scale maxima are 18 for the kWh total and 3000 for the W rate.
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

                        case 30207 :
                            CircleGraph.setImageResource(CircleGraph_bg[1]);
                            // Heating is the only kind with a separate unit pair. The readout
                            // holds just the number, while CalorieUnit1 holds the volume unit and
                            // CalorieUnit2 holds "MWh".
                            NowShowEnergyKind = 30405;

                            if(!RealtimeMeterUse) {
                                // Heating maxima are 0.12 for the total and 2.4 for the rate.
                                EnergyMax_Double = 0.12;
                            } else {
                                EnergyMax_Double = 2.4;
                            }
                            // The readout is recreated here, and the two unit labels are created
                            // fresh. Selecting heating again while it is already shown adds new
                            // unit labels over the old ones, because the removal at the top
                            // applies only when leaving heating.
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
                                // Heating's pressed button is drawn only where its normal button
                                // exists. Both follow the same presence rules, so the two must be
                                // changed together.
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

                        case 30208 :
                            CircleGraph.setImageResource(CircleGraph_bg[2]);
                            NowShowEnergyKind = 30402;

                            if(!RealtimeMeterUse) {
                                // Hot water maxima are 0.6 for the total and 2.4 for the rate.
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

                        case 30209 :
                            CircleGraph.setImageResource(CircleGraph_bg[4]);
                            NowShowEnergyKind = 30403;

                            if(!RealtimeMeterUse) {
                                // Water uses 1.2 in both modes. Only the unit differs between ㎥
                                // and ㎥/h.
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

                        case 30210 :
                            CircleGraph.setImageResource(CircleGraph_bg[3]);
                            NowShowEnergyKind = 30404;
                            if(!RealtimeMeterUse) {
                                // Gas totals use 0.6 when exactly five kinds are configured and
                                // 6.0 for any other count. The rate maximum is 3.0 regardless of
                                // the count.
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
                    // This runs after the button swap so that the redraw uses the new
                    // NowShowEnergyKind and EnergyMax_Double.
                    Draw_Update();

                    // Real-time mode clears the previous kind's samples before drawing usage, so
                    // points from two kinds are never mixed. Totals mode redraws the day graph
                    // instead.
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
     * A single receiver handles the timer tick, immediate-update requests and real-time meter
     * broadcasts. It must be registered once and balanced by UnRegisterMainEventBr, because
     * unregistering a receiver that is not registered throws an IllegalArgumentException.
     */
    private void RegisterMainEventBr() {
        IntentFilter filter = new IntentFilter();

        filter.addAction("MAIN_EVENT_TIMER");
        filter.addAction("MAIN_SCREEN_NOW_UPDATE");
        filter.addAction("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER");

        getContext().registerReceiver(m_MainEventBR, filter);
    }

    private void UnRegisterMainEventBr() {
        getContext().unregisterReceiver(m_MainEventBR);
    }
}
