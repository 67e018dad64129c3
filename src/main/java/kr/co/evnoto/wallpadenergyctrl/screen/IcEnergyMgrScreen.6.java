package kr.co.evnoto.wallpadenergyctrl.screen;

import com.braletor.commons.DataClasses;
import java.util.ArrayList;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.LayoutDevice_hems;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;

public class IcEnergyMgrScreen extends WpadScreen
{

    /**
     * The value 2 switches the screen to the two-button layout (electric and gas only). Other
     * values keep the three- or five-button layouts.
     */
    int mNumberOfEnergy;

    // Energy kind shown: 30401 electric, 30402 hot water, 30403 water, 30404 gas, 30405 heating
    int NowShowEnergyKind;

    /**
     * Must be true before the button layout is rebuilt from the meter's support flag.
     */
    private boolean APIInit = false;

    private DataClasses.RealTimeMeter data;
    private LayoutDevice_hems getPos;

    /**
     * Support flag the buttons were last built for. It is compared on each refresh, so the layout
     * is only rebuilt when the flag changes.
     */
    private boolean TempbSupportKind;
    /**
     * Daily readings used when the real-time meter is off. Only the first entry is displayed.
     */
    ArrayList<DayEnergyDataClass> arrayListDayEnergyData;
    /**
     * Chooses the value source: the live meter data when true, the daily list when false. It also
     * gates the button rebuild.
     */
    private boolean RealtimeMeterUse;

    WpadImageView Btn_Electric;
    WpadImageView Btn_Heating;
    WpadImageView Btn_Hotwater;
    WpadImageView Btn_Water;
    WpadImageView Btn_Gas;

    /**
     * Called on each refresh. It rebuilds the energy-kind buttons only when the meter's
     * all-support flag has changed, then writes the current value for the selected kind and
     * redraws.
     */
    protected void Draw_Update()
    {
        // The layout is rebuilt only when all three hold: the support flag differs from the cached
        // one, the real-time meter is in use, and the API has been initialised. The flag is cached
        // on the next line, so each change rebuilds the buttons once, not on every refresh.
        if(data.GetAllSupport()!=TempbSupportKind&&RealtimeMeterUse&&APIInit) {
            DebugLogOutput("if((data.GetAllSupport() != TempbSupportKind) && (RealtimeMeterUse == true))");
            TempbSupportKind = data.GetAllSupport();
            // Each rebuild returns the selection to electric, so only the 30401 case of the
            // switches below runs on this path. The value text after the rebuild is also written
            // for electric.
            NowShowEnergyKind = 30401;
            // With all-support false, the reduced button set (electric, water and gas, in the
            // "3set" images) is laid out.
            if(data.GetAllSupport() == false) {

                // All five buttons come off the layout first, including heating and hot water,
                // which this branch does not recreate. Without this step the old five-button set
                // would stay under the new views. The fields still point at the old views, so
                // removing a view that is not attached has to be tolerated.
                getLayout().removeView(Btn_Electric);
                getLayout().removeView(Btn_Heating);
                getLayout().removeView(Btn_Hotwater);
                getLayout().removeView(Btn_Water);
                getLayout().removeView(Btn_Gas);
                // Each case builds the same three buttons and differs only in which one is shown
                // as selected. The selected kind gets flag 0 and only its pressed image, with the
                // second image id 0. The others get flag 1 with both a normal and a pressed image.
                // The last argument is the button id: 30206 electric, 30209 water, 30210 gas.
                switch (NowShowEnergyKind) {
                    case 30401:
                        // Size and position come from the layout table, keyed by the drawable id
                        // of the normal image, so the pressed image is drawn in the same slot.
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
                    // The water button is selected. Electric and gas stay pressable.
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
                    // The gas button is selected. Electric and water stay pressable.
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
                // In two-kind mode the three-button set built above is discarded. Only electric
                // and gas are shown, using the "2set" images and positions. This therefore
                // overrides whatever the switch just built.
                if(mNumberOfEnergy == 2)
                {
                    getLayout().removeView(Btn_Electric);
                    getLayout().removeView(Btn_Heating);
                    getLayout().removeView(Btn_Hotwater);
                    getLayout().removeView(Btn_Water);
                    getLayout().removeView(Btn_Gas);
                    // Unlike the three-button cases, electric is built here with flag 1 but with
                    // only a pressed image and a second image id of 0.
                    Btn_Electric = new WpadImageView(getContext(), 1, getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).width, getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).height, R.drawable.man_energy_btn_power_2set_pressed, 0, 30206);
                    ViewRegistration(getLayout(), Btn_Electric, getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).x, getPos.Get(R.drawable.man_energy_btn_power_2set_pressed).y);

                    // Gas keeps its normal and pressed images so it can still be selected.
                    Btn_Gas = new WpadImageView(getContext(), 1, getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).width, getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).height, R.drawable.man_energy_btn_gas_2set_normal, R.drawable.man_energy_btn_gas_2set_pressed, 30210);
                    ViewRegistration(getLayout(), Btn_Gas, getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).x, getPos.Get(R.drawable.man_energy_btn_gas_2set_normal).y);
                }
            } else {
                // Only electric, water and gas are removed here. Heating and hot water are
                // replaced below without a removeView call first, so any earlier heating and
                // hot-water views stay on the layout.
                getLayout().removeView(Btn_Electric);
                getLayout().removeView(Btn_Water);
                getLayout().removeView(Btn_Gas);
                // Same scheme as the reduced set, now with five buttons. The selected kind gets
                // flag 0 and only its pressed image. Button ids: 30206 electric, 30207 heating,
                // 30208 hot water, 30209 water, 30210 gas.
                switch (NowShowEnergyKind) {
                    case 30401:
                        // In the full set, the electric button's size and position are keyed by
                        // its pressed image, not its normal one. This holds in every case below as
                        // well.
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
                    // Hot water (30402) is selected. Every other button keeps its normal and
                    // pressed images.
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
                    // Water (30403) is selected.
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
                    // Gas (30404) is selected.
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
                    // Heating (30405) is selected.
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
                    // An unknown kind leaves every button off the layout, since electric, water
                    // and gas were removed above and nothing is rebuilt.
                    default:
                        break;
                }
                // As in the reduced branch, two-kind mode replaces the full set with the two
                // "2set" buttons, electric and gas. It first removes all five buttons, including
                // the heating and hot-water views just added.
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
        // Without the real-time meter, the value comes from the first entry of the daily energy
        // list. With it, the value is the live "Now" reading of the meter data.
        if(!RealtimeMeterUse) {
            // An empty daily list writes no value, so the previous text stays on screen until data
            // arrives.
            if(arrayListDayEnergyData.size()!=0&&!arrayListDayEnergyData.isEmpty())
            {
                // The text slot is chosen by the same kind code that selects the button. A kind
                // that matches no case writes nothing.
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
                        // In the daily data, heating is read through getHeating().
                        Draw_TextValueWrite(30405, arrayListDayEnergyData.get(0).getHeating());
                        break;
                    case 30402:
                        Draw_TextValueWrite(30402, arrayListDayEnergyData.get(0).getHotwater());
                        break;
                }
            }

        }else {
            // Each kind maps to its own meter field. Heating (30405) is read from the Calorie
            // reading, because the meter data has no heating field of that name.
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
        // The redraw comes after both the button rebuild and the text update, so a single pass
        // shows the new layout and the new value together.
        ReDraw();
    }

}
