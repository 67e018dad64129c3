/*
 * Shows a usage-to-cost table for one energy kind on a wall-pad screen, eight rows per page, split
 * across two side-by-side tables of four rows each. The constructor first settles how many energy
 * selector buttons to offer, then lays out the backgrounds, paging buttons, header and data cells
 * and the selector row. In sample mode (m_SampleMode 1) LoadData fills thirteen fixed rows and
 * DataShow draws them at once; otherwise the rows come back through a RetProci callback on
 * iMAPEnergyCostTable, which calls DataShow. Touches on views 22201 and 22202 move through the
 * pages, wrapping at either end, and 22203 to 22208 pick a kind and reload. KindEnergy,
 * CurrentPage, TotalPage and Energy_Cost_Info are the state these paths share.
 */
package kr.co.evnoto.wallpadenergyctrl.screen;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.wallpadapi.WallPadAPI;
import com.braletor.wallpadimap.RetProci;

import java.util.ArrayList;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadenergyctrl.imap.iMAPEnergyCostTable;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class RemoteMeterCostTableScreen extends WpadScreen
{
    private final String TAG = "RemoteMeterCostTableScreen";
    private final boolean DEBUG_LOG_ON = true;

    /**
     * Font size used for every text view on the screen, header cells and page label included.
     */
    private final int ContentsFontSize = 35;
    private final int TitleFontSize = 26;

    /**
     * Indexed [table][column]: first index 0 is the left table at x 142 and 1 the right table at x
     * 662; second index 0 is the unit header and 1 the cost header.
     */
    WpadTextView[][] mTitle = new WpadTextView[2][2];
    /**
     * Indexed [column][row]: column 0 holds units and 1 costs; rows 0 to 3 sit in the left table
     * and 4 to 7 in the right one. Only rows 0 to 7 are created and written.
     */
    WpadTextView[][] mData = new WpadTextView[2][10];

    /**
     * The kind constants double as offsets from view ID 22203, so onTouchEvent turns a selector ID
     * into a kind by subtracting 22203, and SwitchEnergyButton and DataShow switch on the same
     * values.
     */
    public final int ELECTRIC = 0;
    public final int WATER=1;
    public final int GAS=2;
    public final int HOTWATER=3;
    public final int HEATING=4;
    public final int CARBON=5;
    /**
     * Currently selected kind; it decides which selector shows its "used" image, which header
     * labels appear and which kind a server reply must match.
     */
    int KindEnergy = ELECTRIC;
    /**
     * Pages are numbered from 1; TotalPage is recomputed by DataShow only when the table has rows.
     */
    int TotalPage = 1;
    int CurrentPage = 1;
    /**
     * Number of selector buttons; MakeEnergyButton handles 3, 5 and 6, and
     * LoadInfoFromDB/GetMeteringCount only ever set one of these, with 5 as the fallback.
     */
    int mNumberOfEnergy=5;

    /**
     * Rows of the table now on screen; replaced on every load and read by DataShow and by the
     * paging code.
     */
    ENERGY_COST_INFO Energy_Cost_Info;

    /**
     * 1 selects fixed sample rows and a fixed count of five kinds; any other value reads the
     * device settings and asks the server.
     */
    private int m_SampleMode;

    /**
     * Selector buttons, null until MakeEnergyButton first builds them; their view IDs run from
     * 22203 (electric) to 22208 (carbon).
     */
    WpadImageView mKindElectric;
    WpadImageView mKindWater;
    WpadImageView mKindGas;
    WpadImageView mKindHotWater;
    WpadImageView mKindHeating;
    WpadImageView mKindCarbon;

    WpadImageView Background_01;
    WpadImageView mPageBg;
    WpadImageView Background_InfoTable_01;
    WpadImageView Background_InfoTable_02;

    /**
     * View IDs 22201 (up) and 22202 (down) are what onTouchEvent compares against view.getId().
     */
    WpadImageView mBtnUp;
    WpadImageView mBtnDown;

    /**
     * Shows "current / total", for example "2 / 2".
     */
    WpadTextView mPageNumber;
    //-------------------------------------------------------------------------------------------

    iMAPEnergyCostTable imapEnergyCostTable;

    //==============================================================================================================================================
    //  Constructor
    //==============================================================================================================================================
    public RemoteMeterCostTableScreen(Context context, RelativeLayout layout, WallPadAPI wallpadManager, int mode)
    {
        // The base screen must exist before any ViewRegistration call, since views are added to
        // getLayout().
        super(context, layout);
        DebugLogOutput("[START - Screen] --------------------------------------------");

        m_SampleMode = mode;

        // Must run before MakeEnergyButton, which reads the mNumberOfEnergy value this sets.
        LoadInfoFromDB();

        // The last argument is the view ID that onTouchEvent matches; background views share 22100
        // and are never matched there.
        Background_01 = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 22100);
        ViewRegistration(layout, Background_01, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        Background_InfoTable_01 = new WpadImageView(context, 0, 476, 452, R.drawable.energy_energy_charge_chart_bg, 0, 22100);
        // Each table is 476 wide: the left one spans x 142 to 618 and the right one x 662 to 1138,
        // the same spans the two 237-wide columns fill with a 2 pixel gap (142+237=379, next
        // column at 381).
        ViewRegistration( layout, Background_InfoTable_01,  Common.ImgPosion.GetX(142), Common.ImgPosion.GetY(202));

        Background_InfoTable_02 = new WpadImageView(context, 0, 476, 452, R.drawable.energy_energy_charge_chart_bg, 0, 22100);
        ViewRegistration( layout, Background_InfoTable_02,  Common.ImgPosion.GetX(662), Common.ImgPosion.GetY(202));

        mBtnUp = new WpadImageView(context, 1, 110, 110, R.drawable.add_notice_btn_up_normal, R.drawable.add_notice_btn_up_pressed, 22201);
        // Up at x 398 is 110 wide, so it ends at 508 where the page label starts; 508+264=772 is
        // exactly where the down button begins.
        ViewRegistration(layout, mBtnUp, Common.ImgPosion.GetX(398), Common.ImgPosion.GetY(670));

        mBtnDown = new WpadImageView(context, 1, 110, 110, R.drawable.add_notice_btn_down_normal, R.drawable.add_notice_btn_down_pressed, 22202);
        ViewRegistration(layout, mBtnDown, Common.ImgPosion.GetX(772), Common.ImgPosion.GetY(670));

        mPageNumber = new WpadTextView(getContext(), false, 264, 110, 17, Color.WHITE, ContentsFontSize, false, 22300);
        ViewRegistration(getLayout(), mPageNumber, Common.ImgPosion.GetX(508), Common.ImgPosion.GetY(670));
        //-----------------------------------------------------------------------------------------------
                            //세로 88
        mTitle[0][0] = new WpadTextView(getContext(), false, 237, 88, 17, Color.parseColor("#966432"), ContentsFontSize, false, 22300);
        // The header row is at y 204 and 88 high, so the first data row starts at 294 (204+88 plus
        // a 2 pixel gap).
        ViewRegistration(getLayout(), mTitle[0][0], Common.ImgPosion.GetX(142), Common.ImgPosion.GetY(204));
        mTitle[0][1] = new WpadTextView(getContext(), false, 237, 88, 17, Color.parseColor("#966432"), ContentsFontSize, false, 22300);
        ViewRegistration(getLayout(), mTitle[0][1], Common.ImgPosion.GetX(381), Common.ImgPosion.GetY(204));

        mTitle[1][0] = new WpadTextView(getContext(), false, 237, 88, 17, Color.parseColor("#966432"), ContentsFontSize, false, 22300);
        ViewRegistration(getLayout(), mTitle[1][0], Common.ImgPosion.GetX(662), Common.ImgPosion.GetY(204));
        mTitle[1][1] = new WpadTextView(getContext(), false, 237, 88, 17, Color.parseColor("#966432"), ContentsFontSize, false, 22300);
        ViewRegistration(getLayout(), mTitle[1][1], Common.ImgPosion.GetX(901), Common.ImgPosion.GetY(204));
        //-----------------------------------------------------------------------------------------------
        for(int i =0; i<2; i++)
        {
            // Eight rows per column make one page; the branches send j 0 to 3 into the left table
            // and j 4 to 7 into the right, restarting y there.
            for(int j =0; j<8; j++)
            {
                if(i ==0)
                {
                    if(j<4)
                    {
                        mData[i][j] = new WpadTextView(getContext(), false, 237, 88, 17, Color.parseColor("#ffffff"), ContentsFontSize, false, 22300);
                        // Row j sits at 88*j+294, so j 3 lands at y 558 and ends at 646, inside
                        // the table that ends at 202+452=654.
                        ViewRegistration(getLayout(), mData[i][j], Common.ImgPosion.GetX(142),  Common.ImgPosion.GetY(88*j+294));
                    }
                    else
                    {
                        mData[i][j] = new WpadTextView(getContext(), false, 237, 88, 17, Color.parseColor("#ffffff"), ContentsFontSize, false, 22300);
                        // j-4 restarts the row count in the right table, e.g. j 5 gives y
                        // 88*1+294=382, level with j 1 on the left.
                        ViewRegistration(getLayout(), mData[i][j], Common.ImgPosion.GetX(662),  Common.ImgPosion.GetY(88*(j-4)+294));
                    }
                }
                else if(i==1)
                {
                    if(j<4)
                    {
                        mData[i][j] = new WpadTextView(getContext(), false, 237, 88, 17, Color.parseColor("#ffffff"), ContentsFontSize, false, 22300);
                        ViewRegistration(getLayout(), mData[i][j], Common.ImgPosion.GetX(381),  Common.ImgPosion.GetY(88*j+294));
                    }
                    else
                    {
                        mData[i][j] = new WpadTextView(getContext(), false, 237, 88, 17, Color.parseColor("#ffffff"), ContentsFontSize, false, 22300);
                        ViewRegistration(getLayout(), mData[i][j], Common.ImgPosion.GetX(901),  Common.ImgPosion.GetY(88*(j-4)+294));
                    }
                }

            }

        }
        // 사용한 에너지 종류 세팅
        imapEnergyCostTable = new iMAPEnergyCostTable(context);
        // imapEnergyCostTable has to exist before this, because LoadData goes on to
        // GetDataFromServer outside sample mode.
        MakeEnergyButton();
        LoadData();
        // Only sample mode can draw now; in server mode DataShow runs later from the success
        // callback.
        if( m_SampleMode == 1)
        {
            DataShow();
        }
        //===================================================================================
    }

    /**
     * Writes text to the debug log under TAG, with no condition.
     */
    private void DebugLogOutput(String text)
    {
        Log.d(TAG, text);
    }

    /**
     * Takes any existing selector buttons off the layout so that MakeEnergyButton, run again on
     * each kind change, does not stack a new row on the old one. The fields keep their old
     * references.
     */
    private void RemoveEnergyButton()
    {
        if(mKindElectric!=null)
        {
            getLayout().removeView(mKindElectric);
        }
        if(mKindWater!=null)
        {
            getLayout().removeView(mKindWater);
        }
        if(mKindGas!=null)
        {
            getLayout().removeView(mKindGas);
        }
        if(mKindHotWater!=null)
        {
            getLayout().removeView(mKindHotWater);
        }
        if(mKindHeating!=null)
        {
            getLayout().removeView(mKindHeating);
        }
        if(mKindCarbon!=null)
        {
            getLayout().removeView(mKindCarbon);
        }
    }

    /**
     * Rebuilds the selector row so the chosen kind shows its "used" image. Buttons are 150 wide on
     * a 159 step starting at x 246 (246, 405, 564, ...). A count other than 3, 5 or 6 leaves the
     * row empty after removal.
     */
    private void MakeEnergyButton()
    {
        RemoveEnergyButton();

        switch(mNumberOfEnergy)
        {
            case 3:
            {
                // temp[0] goes in as the same first constructor argument the backgrounds (0) and
                // paging buttons (1) use, and temp[1] is the image for the released state.
                int[] temp = SwitchEnergyButton(ELECTRIC);
                mKindElectric = new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_power_pressed,22203);
                ViewRegistration(getLayout(), mKindElectric, Common.ImgPosion.GetX(246), Common.ImgPosion.GetY(110));

                temp = SwitchEnergyButton(WATER);
                mKindWater = new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_water_pressed,22204);
                ViewRegistration(getLayout(), mKindWater, Common.ImgPosion.GetX(405), Common.ImgPosion.GetY(110));

                temp = SwitchEnergyButton(GAS);
                mKindGas = new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_gas_pressed,22205);
                ViewRegistration(getLayout(), mKindGas, Common.ImgPosion.GetX(564), Common.ImgPosion.GetY(110));
            }
            break;

            case 5:
            {
                int[] temp = SwitchEnergyButton(ELECTRIC);
                mKindElectric = new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_power_pressed,22203);
                ViewRegistration(getLayout(), mKindElectric, Common.ImgPosion.GetX(246), Common.ImgPosion.GetY(110));

                temp = SwitchEnergyButton(WATER);
                mKindWater = new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_water_pressed,22204);
                ViewRegistration(getLayout(), mKindWater, Common.ImgPosion.GetX(405), Common.ImgPosion.GetY(110));

                temp = SwitchEnergyButton(GAS);
                mKindGas = new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_gas_pressed,22205);
                ViewRegistration(getLayout(), mKindGas, Common.ImgPosion.GetX(564), Common.ImgPosion.GetY(110));

                temp = SwitchEnergyButton(HOTWATER);
                mKindHotWater = new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_hot_water_pressed,22206);
                ViewRegistration(getLayout(), mKindHotWater, Common.ImgPosion.GetX(723), Common.ImgPosion.GetY(110));

                temp = SwitchEnergyButton(HEATING);
                mKindHeating = new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_heat_pressed,22207);
                ViewRegistration(getLayout(), mKindHeating, Common.ImgPosion.GetX(882), Common.ImgPosion.GetY(110));
            }
            break;

            case 6:
            {
                int[] temp = SwitchEnergyButton(ELECTRIC);
                mKindElectric = new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_power_pressed,22203);
                ViewRegistration(getLayout(), mKindElectric, Common.ImgPosion.GetX(246), Common.ImgPosion.GetY(110));

                temp = SwitchEnergyButton(WATER);
                mKindWater = new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_water_pressed,22204);
                ViewRegistration(getLayout(), mKindWater, Common.ImgPosion.GetX(405), Common.ImgPosion.GetY(110));

                temp = SwitchEnergyButton(GAS);
                mKindGas = new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_gas_pressed,22205);
                ViewRegistration(getLayout(), mKindGas, Common.ImgPosion.GetX(564), Common.ImgPosion.GetY(110));

                temp = SwitchEnergyButton(HOTWATER);
                mKindHotWater = new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_hot_water_pressed,22206);
                ViewRegistration(getLayout(), mKindHotWater, Common.ImgPosion.GetX(723), Common.ImgPosion.GetY(110));

                temp = SwitchEnergyButton(HEATING);
                mKindHeating = new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_heat_pressed,22207);
                ViewRegistration(getLayout(), mKindHeating, Common.ImgPosion.GetX(882), Common.ImgPosion.GetY(110));

                temp = SwitchEnergyButton(CARBON);
                mKindCarbon= new WpadImageView(getContext(), temp[0], 150, 50, temp[1], R.drawable.energy_energy_charge_btn_carbon_pressed,22208);
                ViewRegistration(getLayout(), mKindCarbon, Common.ImgPosion.GetX(1041), Common.ImgPosion.GetY(110));
            }
            break;
        }
    }

    /**
     * Returns {flag, image} for one selector. The selected kind gets flag 0 and its "used" image,
     * any other kind flag 1 and its "normal" image. With KindEnergy WATER, passing ELECTRIC gives
     * {1, power_normal} and passing WATER gives {0, water_used}. An unknown kind gives {-1, -1}.
     */
    public int[] SwitchEnergyButton(int kindEnergy)
    {
        int[] temp = new int[2];
        switch(kindEnergy)
        {
            case ELECTRIC:
            {
                if(KindEnergy==ELECTRIC)
                {
                    temp[0]=0;
                    temp[1]= R.drawable.energy_energy_charge_btn_power_used;
                }
                else
                {
                    temp[0]=1;
                    temp[1]=R.drawable.energy_energy_charge_btn_power_normal;
                }
                break;
            }
            case WATER:
            {
                if(KindEnergy==WATER)
                {
                    temp[0]=0;
                    temp[1]= R.drawable.energy_energy_charge_btn_water_used;
                }
                else
                {
                    temp[0]=1;
                    temp[1]=R.drawable.energy_energy_charge_btn_water_normal;
                }
                break;
            }
            case GAS:
            {
                if(KindEnergy==GAS)
                {
                    temp[0]=0;
                    temp[1]= R.drawable.energy_energy_charge_btn_gas_used;
                }
                else
                {
                    temp[0]=1;
                    temp[1]=R.drawable.energy_energy_charge_btn_gas_normal;
                }
                break;
            }
            case HOTWATER:
            {
                if(KindEnergy==HOTWATER)
                {
                    temp[0]=0;
                    temp[1]= R.drawable.energy_energy_charge_btn_hot_water_used;
                }
                else
                {
                    temp[0]=1;
                    temp[1]=R.drawable.energy_energy_charge_btn_hot_water_normal;
                }
                break;
            }
            case HEATING:
            {
                if(KindEnergy==HEATING)
                {
                    temp[0]=0;
                    temp[1]= R.drawable.energy_energy_charge_btn_heat_used;
                }
                else
                {
                    temp[0]=1;
                    temp[1]=R.drawable.energy_energy_charge_btn_heat_normal;
                }
                break;
            }
            case CARBON:
            {
                if(KindEnergy==CARBON)
                {
                    temp[0]=0;
                    temp[1]= R.drawable.energy_energy_charge_btn_carbon_used;
                }
                else
                {
                    temp[0]=1;
                    temp[1]=R.drawable.energy_energy_charge_btn_carbon_normal;
                }
                break;
            }
            default:
            {
                temp[0]=-1;
                temp[1]=-1;
                break;
            }
        }
        return temp;
    }



    /**
     * Blanks headers, all 16 data cells and the page label, so a short last page or a failed load
     * leaves no rows from the previous page or kind behind.
     */
    public void RemoveTextContent()
    {
        for(int i =0; i<2; i++)
        {
            for(int j=0; j<2; j++)
            {
                mTitle[i][j].setText("");
            }
        }

        for(int i =0; i<2; i++)
        {
            for(int j=0; j<8; j++)
            {
                mData[i][j].setText("");
            }
        }
        mPageNumber.setText("");
    }

    /**
     * Sample mode builds 13 rows, which DataShow splits into two pages of 8 and 5, and the same
     * rows are used whatever kind is selected. Otherwise the table is refilled from the server.
     */
    public void LoadData()
    {
        if( m_SampleMode == 1)
        {
            Energy_Cost_Info = new ENERGY_COST_INFO(KindEnergy, 13);
            Energy_Cost_Info.inputArrayMethod("10", "1000");
            Energy_Cost_Info.inputArrayMethod("20", "2000");
            Energy_Cost_Info.inputArrayMethod("30", "3000");
            Energy_Cost_Info.inputArrayMethod("40", "4000");
            Energy_Cost_Info.inputArrayMethod("50", "5000");
            Energy_Cost_Info.inputArrayMethod("60", "6000");
            Energy_Cost_Info.inputArrayMethod("70", "7000");
            Energy_Cost_Info.inputArrayMethod("80", "8000");
            Energy_Cost_Info.inputArrayMethod("90", "9000");
            Energy_Cost_Info.inputArrayMethod("100", "10000");
            Energy_Cost_Info.inputArrayMethod("110", "11000");
            Energy_Cost_Info.inputArrayMethod("120", "12000");
            Energy_Cost_Info.inputArrayMethod("130", "13000");
        }
        else
        {
            GetDataFromServer();
        }
    }

    /**
     * Empties the screen and installs an empty table before the request. Any error path in the
     * callback therefore leaves nothing shown, and the paging code's size check stops it from
     * redrawing.
     */
    public void GetDataFromServer()
    {
        DebugLogOutput("GetDataFromServer");
        RemoveTextContent();
        Energy_Cost_Info = new ENERGY_COST_INFO(0, 0);
        try
        {
            imapEnergyCostTable.DoWork(KindEnergy);
            // The reply is read through ProcSuccess, and DataShow is called from there only after
            // every check passes.
            imapEnergyCostTable.SetRetCtr(new RetProci() {
                @Override
                public void ProcSuccess()
                {
                    DebugLogOutput("ProcSuccess");
                    // The reply must hold exactly one "source" item whose count attribute is 1, or
                    // nothing is loaded.
                    int tempSetItemResult = imapEnergyCostTable.SetItem("source");
                    if (tempSetItemResult != 1) {
                        DebugLogOutput("Error1 - SetItemResult : " + tempSetItemResult);
                        return;
                    }

                    int tempCount = Integer.parseInt(imapEnergyCostTable.GetAttributeVal(0, "count"));
                    if (tempCount != 1) {
                        DebugLogOutput("Error2 - count : " + imapEnergyCostTable.GetAttributeVal(0, "count"));
                        return;
                    }

                    // The "valuelist" count is the number of rows the reply announces; it is
                    // checked later against the "list" items actually present.
                    tempSetItemResult = imapEnergyCostTable.SetItem("valuelist");
                    if (tempSetItemResult != 1) {
                        DebugLogOutput("Error3 - SetItemResult : " + tempSetItemResult);
                        return;
                    }

                    int tempValueListCount = Integer.parseInt(imapEnergyCostTable.GetAttributeVal(0, "count"));

                    if (tempCount < 1) {
                        DebugLogOutput("Error4 - count : " + imapEnergyCostTable.GetAttributeVal(0, "count"));
                        return;
                    }

                    // Maps the reply's name attribute to a kind index; an unrecognised name
                    // becomes 0 (electric). No name maps to CARBON (5), so with KindEnergy 5 the
                    // kind check below returns.
                    String temp = imapEnergyCostTable.GetAttributeVal(0, "name");
                    int tempEnergyKind = 0;
                    if (temp.equalsIgnoreCase("elect")) {
                        tempEnergyKind = 0;
                    } else if (temp.equalsIgnoreCase("water")) {
                        tempEnergyKind = 1;
                    } else if (temp.equalsIgnoreCase("gas")) {
                        tempEnergyKind = 2;
                    } else if (temp.equalsIgnoreCase("hotwater")) {
                        tempEnergyKind = 3;
                    } else if (temp.equalsIgnoreCase("heating")) {
                        tempEnergyKind = 4;
                    } else {
                        tempEnergyKind = 0;
                    }

                    // The result of SetItem("list") is treated as the number of list entries and
                    // must equal the announced count, e.g. a valuelist count of 13 needs 13 list
                    // items.
                    tempSetItemResult = imapEnergyCostTable.SetItem("list");


                    if (tempSetItemResult < 1) {
                        DebugLogOutput("Error5 - SetItemResult : " + tempSetItemResult);
                        return;
                    }

                    if (tempSetItemResult != tempValueListCount) {
                        DebugLogOutput("Error6.1 - SetItemResult : " + tempSetItemResult);
                        DebugLogOutput("Error6.2 - tempValueListCount : " + tempValueListCount);

                        return;
                    }

                    // Drops a reply for a kind other than the one now selected, for example when
                    // the selection changed after the request was sent.
                    if (tempEnergyKind != KindEnergy) {
                        DebugLogOutput("Error7.1 - tempEnergyKind : " + tempEnergyKind);
                        DebugLogOutput("Error7.2 - KindEnergy : " + KindEnergy);
                        return;
                    }

                    // Rows are read by index as raw strings in reply order, and that order becomes
                    // the display order.
                    Energy_Cost_Info = new ENERGY_COST_INFO(tempEnergyKind, tempValueListCount);
                    for (int i = 0; i < tempValueListCount; i++) {
                        {
                            Energy_Cost_Info.inputArrayMethod(imapEnergyCostTable.GetAttributeVal(i, "value"), imapEnergyCostTable.GetAttributeVal(i, "cost"));
                        }
                    }

                    // Only a non-empty table is drawn; otherwise the blanks from the request
                    // remain.
                    if (Energy_Cost_Info.arraylist.size() > 0) {
                        DebugLogOutput("Data Get from Server is done : ");
                        DebugLogOutput("Energy_Cost_Info.arraylist.size() : " + Energy_Cost_Info.arraylist.size());

                        DataShow();
                    }
                }

                // Only logged; the empty table installed before the request stays in place.
                @Override
                public void ProcError() {
                    DebugLogOutput("ProcError");

                }

                @Override
                public void ProcDoing() {
                    DebugLogOutput("ProcDoing");

                }
            });
        }
        catch (Exception e)
        {
            // A failure starting the request is only printed, leaving the empty table and blank
            // cells.
            e.printStackTrace();
        }
    }

    /**
     * Draws the current page of Energy_Cost_Info. It expects CurrentPage to lie between 1 and
     * TotalPage, which the paging code keeps by wrapping and a kind change resets to 1.
     */
    public void DataShow()
    {
        RemoveTextContent();
        // TotalPage is size/8 rounded up: 13 rows give 13%8=5, so 13/8+1=2 pages, and 16 rows give
        // exactly 2. An empty table leaves TotalPage at its previous value.
        if(Energy_Cost_Info.arraylist.size()%8>0)
        {
            TotalPage = Energy_Cost_Info.arraylist.size()/8+1;

        }
        else if(Energy_Cost_Info.arraylist.size()>0)
        {
            TotalPage = Energy_Cost_Info.arraylist.size()/8;
        }

        // Only the unit header varies by kind; the cost header is the same for each.
        switch(KindEnergy)
        {
            case ELECTRIC:
            {
                for(int i=0; i<2; i++)
                {
                    mTitle[i][0].setText("kWh");
                    mTitle[i][1].setText("원");
                }
                break;
            }
            case WATER:
            {
                for(int i=0; i<2; i++)
                {
                    mTitle[i][0].setText("㎥");
                    mTitle[i][1].setText("원");
                }
                break;
            }
            case GAS:
            {
                for(int i=0; i<2; i++)
                {
                    mTitle[i][0].setText("㎥");
                    mTitle[i][1].setText("원");
                }
                break;
            }
            case HOTWATER:
            {
                for(int i=0; i<2; i++)
                {
                    mTitle[i][0].setText("㎥");
                    mTitle[i][1].setText("원");
                }
                break;
            }
            case HEATING:
            {
                for(int i=0; i<2; i++)
                {
                    mTitle[i][0].setText("㎥/MWh");
                    mTitle[i][1].setText("원");
                }
                break;
            }
            case CARBON:
            {
                for(int i=0; i<2; i++)
                {
                    mTitle[i][0].setText("㎥");
                    mTitle[i][1].setText("원");
                }
                break;
            }
        }

        // Page p shows rows (p-1)*8 to (p-1)*8+7. For 13 rows, page 2 shows rows 8 to 12 in cells
        // 0 to 4, four on the left and one at the top right, and leaves cells 5 to 7 blank.
        for(int i =0; i<8; i++)
        {
            if(((CurrentPage-1)*8+i) <Energy_Cost_Info.arraylist.size())
            {
                mData[0][i].setText(""+Energy_Cost_Info.arraylist.get((CurrentPage-1)*8+i).getUnit());
                mData[1][i].setText(""+Energy_Cost_Info.arraylist.get((CurrentPage-1)*8+i).getCost());
            }
        }
        mPageNumber.setText(CurrentPage+" / "+TotalPage);
    }

    @Override
    protected void onClose() {
        super.onClose();
    }
    @Override
    protected void onTouchEvent(View view, MotionEvent event)
    {
        // Handled on release only; every release of any registered view plays sound 101 first.
        super.onTouchEvent(view, event);
        int ID = view.getId();

        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                Sound().Play(101);

                if(ID == 22202)
                {
                    DebugLogOutput("Touched DOWN");

                    // Stepping down from page 1 wraps to the last page, e.g. with 2 pages, page 1
                    // goes to 2.
                    if(CurrentPage==1)
                    {
                        CurrentPage=TotalPage;
                    }
                    else
                    {
                        CurrentPage--;
                    }
                    // With a single page the wrap lands back on page 1, so nothing is redrawn.
                    if(CurrentPage==1 && TotalPage==1)
                    {

                    }
                    else
                    {
                        if(Energy_Cost_Info ==null)
                        {

                        }
                        else
                        {
                            // A table with no rows, as after a failed server reply, is not
                            // redrawn.
                            if(Energy_Cost_Info.arraylist.size()>0)
                            {
                                DataShow();
                            }
                        }
                    }
                }
                else if(ID == 22201)
                {
                    DebugLogOutput("Touched UP");
                    // Stepping up from the last page wraps back to page 1.
                    if(CurrentPage==TotalPage)
                    {
                        CurrentPage=1;
                    }
                    else
                    {
                        CurrentPage++;
                    }
                    if(CurrentPage==1 && TotalPage==1)
                    {

                    }
                    else
                    {
                        if(Energy_Cost_Info ==null)
                        {

                        }
                        else
                        {
                            if(Energy_Cost_Info.arraylist.size()>0)
                            {
                                DataShow();
                            }
                        }
                    }
                }
                // Selector IDs 22203 to 22208 become kinds 0 to 5, e.g. 22205 gives GAS (2). The
                // row is rebuilt first so the new choice shows as used; the data is then reloaded
                // and the page reset to 1.
                if(ID >= 22203 && ID<= 22208)
                {
                    KindEnergy = ID-22203;
                    DebugLogOutput("KindEnergy :"+KindEnergy);
                    MakeEnergyButton();
                    LoadData();
                    CurrentPage=1;
                    // Sample rows exist right after LoadData and are drawn here; server rows are
                    // drawn by the success callback instead.
                    if( m_SampleMode == 1)
                    {
                        DataShow();
                    }
                }
                break;
        }
    }

    //==============================================================================================================================================
    //  클래스 등록된 Wpad 뷰를 activity 레이아웃에 등록한다.
    //==============================================================================================================================================
    @Override
    public void ViewRegistration( RelativeLayout layout, WpadImageView targetView, int x, int y) {
        //  targetView x/y position setting.
        super.ViewRegistration(layout, targetView, x, y);
    }

    //==============================================================================================================================================
    //  TextView - Wpad 뷰를 activity 레이아웃에 등록한다.
    //==============================================================================================================================================
    @Override
    public void ViewRegistration( RelativeLayout layout, WpadTextView targetView, int x, int y) {
        //  targetView x/y position setting.
        super.ViewRegistration(layout, targetView, x, y);
    }

    //==============================================================================================================================================
    //  [local function] 시연용/실제동작용 관련해서 DB에서 원격검침 설정 및 현황을 가져온다.
    //==============================================================================================================================================
    private void LoadInfoFromDB()
    {
        if( m_SampleMode == 1)
        {
            Log.d(TAG, "[MODE_BUSINESS_SAMPLE] --------------------------------------------");
            // Sample mode always offers five kinds, electric to heating, without reading any
            // settings.
            mNumberOfEnergy = 5;
        }
        else
        {
            Log.d(TAG, "[MODE_NORMAL_SAMPLE] --------------------------------------------");
            GetMeteringCount();
        }
    }

    /**
     * Reads the remote metering setting and takes the count from its second field. '(', ':' and
     * ')' become '_' and the text is split on '_', so a value like "A(6)" becomes "A_6_", then
     * ["A", "6"], giving 6. A null setting, a short array, a non-number or a value other than 3, 5
     * or 6 all give 5.
     */
    public void GetMeteringCount()
    {
        //  DB에서 Device lib (parsing needed)
        WallpadDeviceSet DB = new WallpadDeviceSet(getContext());
        // The database is closed right after the read; parsing uses only the returned array.
        String deviceLib[] = DB.GetSettingData("원격검침"); DB.closeDB();
        String value = null;
        if( deviceLib != null)
        {
            try
            {
                value = deviceLib[1].replace('(', '_');
                value = value.replace(':', '_');
                value = value.replace(')', '_');

                String[] result = value.split("_");
                // 3 또는 5 또는 6이 아니면 5로
                if(Integer.parseInt(result[1])==3 || Integer.parseInt(result[1])==5 || Integer.parseInt(result[1])==6)
                {
                    mNumberOfEnergy= Integer.parseInt(result[1]);
                }
                else
                {
                    mNumberOfEnergy= 5;
                }
            }
            catch (Exception exp)
            {
                exp.printStackTrace();
                mNumberOfEnergy= 5;
            }
        }
        else
        {
            mNumberOfEnergy= 5;
        }
    }

    /**
     * Holds one kind's rows in the order they were added. DataShow and the paging code read
     * arraylist directly, which the enclosing class may do despite private, while type and count
     * only record what the constructor was given.
     */
    class ENERGY_COST_INFO
    {
        private int type;
        private int count;
        private ArrayList<ITEM> arraylist = new ArrayList<ITEM>();

        public ENERGY_COST_INFO(int type,  int count)
        {
            this.type = type;
            this.count = count;
        }
        public int getType()
        {
            return type;
        }
        public int getCount()
        {
            return count;
        }
        /**
         * Appends one row; call order is display order, so the eighth call ends page 1.
         */
        void inputArrayMethod(String unit, String cost)
        {
            ITEM item = new ITEM(unit, cost);
            arraylist.add(item);
        }

        /**
         * One row of the table; unit and cost are stored and shown as the strings given, with no
         * parsing or number formatting.
         */
        class ITEM
        {
            private String unit;
            private String cost;

            public ITEM(String unit, String cost)
            {
                this.unit = unit;
                this.cost = cost;
            }
            public String getUnit()
            {
                return unit;
            }
            public String getCost()
            {
                return cost;
            }

        }
    }



}
