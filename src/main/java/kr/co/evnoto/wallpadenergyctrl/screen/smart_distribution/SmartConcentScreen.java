/*
 * Shows the power use of each outlet on each room's energy meter. The living-room meter comes
 * first, then the other rooms, as either current watts (NOW) or accumulated energy (MONTH). The
 * constructor fills mData from the smart-distribution API (mode 0) or from sample values (mode 1).
 * It then builds the fixed widgets and reads the saved NOW/MONTH choice, creates one ConcentRoom
 * per meter at positions taken from RoomPositionArr, and draws page 1. Energy-meter broadcasts
 * refresh mData and redraw all values. Touches switch and save the mode, flip between the two
 * pages, or open a popup for a tapped room title. mData, concentRooms and mNowMonth are the state
 * shared by every method.
 */
package kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.commons.DataClasses;
import com.braletor.commons.Sdb_DataClasses;
import com.braletor.wallpadapi.SdbAPI;
import com.braletor.wallpadapi.WallPadAPI;
import com.braletor.wallpadapi.WallPadDevAPI;

import kr.co.evnoto.wallpadenergyctrl.MainActivity;
import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Screen whose widgets are all added through ViewRegistration on the layout passed to the
 * constructor, with positions converted by Common.ImgPosion from design pixels.
 */
public class SmartConcentScreen extends WpadScreen{

    int roomCount;

    private final String 	TAG						= "SmartConcentScreen";			//DEBUGING TAG
    private final boolean DEBUG_LOG_ON				= true;							//DEBUG LOG ON/OFF
    /**
     * Chosen by the constructor argument: 0 loads live data through the API, 1 fills sample data,
     * and any other value loads nothing, leaving mData at its initial defaults.
     */
    private int                			OPERATION_MODE 	            = -1;               //API LOAD TYPE
    /**
     * Number of energy meters on screen: the room meter count plus one when the living-room meter
     * exists. It decides whether there are two pages and whether the paging widgets are created.
     */
    int AllEMcount = 0;

    /**
     * First index is the room meter count (0 to 9). Row n holds n+1 {left, top} design-pixel
     * positions, one per ConcentRoom, with the living room at index 0. For example, count 2 gives
     * two rooms on the top row at y 220 and one centred below at x 495. From count 8 on, the
     * entries after the eighth sit at y 345 because they are page-2 rooms, which are shown alone.
     */
    int[][][]       RoomPositionArr =
            {
                    //거실 1개
                    {{489,345}},

                    //거실 + 침실 1개
                    {{351,345},{639,345}},

                    //거실 + 침실 2개
                    {{351,220},{639,220},{495,471}},

                    //거실 + 침실 3개
                    {{351,220},{639,220},{351,471},{639,471}},

                    //거실 + 침실 4개
                    {{207,220},{495,220},{783,220},{351,471},{639,471}},

                    //거실 + 침실 5개
                    {{207,220},{495,220},{783,221},{207,471},{495,471},{783,471}},

                    //거실 + 침실 6개
                    {{63,220},{351,220},{639,220},{927,220},{207,471},{495,471},{783,471}},

                    //거실 + 침실 7개
                    {{63,220},{351,220},{639,220},{927,220},{63,471},{351,471},{639,471},{927,471}},

                    //거실 + 침실 8개
                    {{63,220},{351,220},{639,220},{927,220},{63,471},{351,471},{639,471},{927,471},{495,345}},

                    //거실 + 침실 9개
                    {{63,220},{351,220},{639,220},{927,220},{63,471},{351,471},{639,471},{927,471},{351,345},{639,345}}
            };


    /**
     * Compared against "NOW" and "MONTH" by the drawing code. Any other value leaves both buttons
     * undrawn, and Draw_Update writes no values.
     */
    String mNowMonth = "";					//NOW or MONTH 선택

    /**
     * Index i is the title of ConcentRoom i, and the title's touch id is 51210+i. The constructor
     * replaces this array with its RoomName argument, or with LivKit_Change_RoomName when the
     * living/kitchen flag is set.
     */
    String[] mDefaultRoomName = { "거실","주방","방1","방2","방3","방4","방5","방6","방7","방8" };
    /**
     * Same list with the first two names swapped, so the living-room meter's room is titled as the
     * kitchen.
     */
    String[] LivKit_Change_RoomName = { "주방","거실","방1","방2","방3","방4","방5","방6","방7","방8" };

    private String              		ElecDegree_now      		= "W";
    private String						ElecDegree_month_kw 		= "kWh";
    private String						ElecDegree_month_w  		= "Wh";

    /**
     * TotalPage is 1 or 2, set from AllEMcount. NowPage changes only through the prev/next
     * buttons.
     */
    int TotalPage = 1;
    int NowPage = 1;

    /**
     * Read from WallpadDeviceSet in the constructor. When true, the kitchen-first name list is
     * used.
     */
    boolean livingEm_Kitchen_Use = false;

    //API
    private Data                mData 		                    = null;
    /**
     * Set by Device_ApiLoad. It stays null in sample mode or after a failed load, which makes
     * Device_Update return -1 and keeps the constructor from registering the broadcast.
     */
    private SdbAPI							 sdbAPI				    = null;

    //LOCAL IMAGE
    WpadImageView Background;
    /**
     * NowButton (id 51230) and MonthButton (id 51231) are matched by id in onTouchEvent.
     * DrawNowMonthSelected switches each between its front and rear image.
     */
    WpadImageView NowButton;
    WpadImageView MonthButton;
    WpadImageView WarningMentImg;
    WpadImageView WarningMentImg2;
    /**
     * PrevButton, NextButton and PageNumText exist only when AllEMcount is above 8. Draw_Page
     * writes PageNumText only under that same condition.
     */
    WpadImageView PrevButton;
    WpadImageView NextButton;
    WpadTextView PageNumText;

    //ROOM LISTS
    public ConcentRoom[] concentRooms;

    //생성자 (API wrapper 넘김)
    @SuppressWarnings("unchecked")
    public SmartConcentScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode, String[] RoomName, boolean backButton) {
        super(context, layout);

        // One try covers every step, so an exception skips the remaining steps but still yields a
        // screen object, possibly with no rooms or broadcast registration.
        try
        {
            Log.d(TAG, "[START - Screen] --------------------------------------------");

            //=================================================================================
            DebugLogOutput("[SmartConcentScreen] - Step1 : Data Create");

            // 화면 구동 방법 (NOMAL or SAMPLE)
            OPERATION_MODE = operationMode;

            // Data Class Create
            mData = new Data();
            //=================================================================================

            //=================================================================================
            DebugLogOutput("[SmartConcentScreen] - Step2 : API Load");
            // Normal mode copies all meters into mData only when the API load returns a
            // non-negative code. If the load fails, mData keeps its defaults: a living-room meter
            // object, a null room meter array and a count of 0.
            if(OPERATION_MODE == 0){
                DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
                // 노말 업무 모드로 구동할 때
                if(Device_ApiLoad(wpapi) >= 0){
                    // DEV_KIND.ALL makes Device_Update copy the room count and both the
                    // living-room and room meter references.
                    Device_Update(DEV_KIND.ALL);
                }
            }else if(OPERATION_MODE == 1){
                // Sample mode never touches sdbAPI, so no broadcast is registered and values
                // change only through user actions.
                DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
                // 샘플 업무 모드로 구동 -> API가 아닌 임시 Data 생성
                Sample_DataDefaultSetting();
            }
            //=================================================================================

            //=================================================================================
            DebugLogOutput("[SmartConcentScreen] - Step3 : Image Create");

            // For example, 9 room meters plus the living-room meter gives 10, which means two
            // pages. The living-room meter starts non-null in Data, so only a refresh that returns
            // null can drop it from the count.
            AllEMcount = mData.BadRoom_Em_Count;
            if(mData.LivingRoom_EnergyMeter != null) AllEMcount++;
            Log.i(TAG,"[SmartConcentScreen] AllEMcount = " + AllEMcount);

            // Must run before the paging widgets are built, because PageNumText's first text uses
            // TotalPage.
            Set_TotalPageNum(AllEMcount);

            //배경
            Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 51100);
            // Full-body background placed at design y 110, under everything registered after it.
            ViewRegistration(layout,Background,Common.ImgPosion.GetX(0),Common.ImgPosion.GetY(110));

            //버튼
            NowButton = new WpadImageView(getContext(), 1, 114, 60, new int[]{R.drawable.btn_now_normal, R.drawable.btn_now_normal}, new int[]{R.drawable.btn_now_selected,R.drawable.btn_now_selected},51230);
            // Each button gets a pair of normal images and a pair of selected images. The ids
            // 51230 and 51231 are what onTouchEvent tests for.
            ViewRegistration(getLayout(),NowButton,Common.ImgPosion.GetX(989),Common.ImgPosion.GetY(666));
            MonthButton = new WpadImageView(getContext(), 1, 114, 60, new int[]{R.drawable.btn_month_normal, R.drawable.btn_month_normal}, new int[]{R.drawable.btn_month_selected,R.drawable.btn_month_selected},51231);
            ViewRegistration(getLayout(),MonthButton,Common.ImgPosion.GetX(1103),Common.ImgPosion.GetY(666));

            //경고 멘트
            WarningMentImg = new WpadImageView(getContext(), 0, 569, 16, R.drawable.smartconcent_warning_ment, R.drawable.smartconcent_warning_ment, 51101);
            // Two warning images at fixed spots near the bottom, drawn whatever the data.
            ViewRegistration(getLayout(),WarningMentImg,Common.ImgPosion.GetX(356),Common.ImgPosion.GetY(645));

            WarningMentImg2 = new WpadImageView(getContext(), 0, 569, 16, R.drawable.smartconcent_warning_ment2, R.drawable.smartconcent_warning_ment, 51102);
            ViewRegistration(getLayout(),WarningMentImg2,Common.ImgPosion.GetX(172),Common.ImgPosion.GetY(662));

            //페이지 이동 관련
            if(AllEMcount > 8)
            {
                //이전,이동 버튼
                PrevButton = new WpadImageView(getContext(), 1, 110, 110, R.drawable.btn_prev_normal, R.drawable.btn_prev_pressed, 51220);
                // Prev (51220) and next (51221) are handled identically in onTouchEvent: either
                // one toggles between pages 1 and 2.
                ViewRegistration(getLayout(),PrevButton,Common.ImgPosion.GetX(398),Common.ImgPosion.GetY(670));

                NextButton = new WpadImageView(getContext(), 1, 110, 110, R.drawable.btn_next_normal, R.drawable.btn_next_pressed, 51221);
                ViewRegistration(getLayout(),NextButton,Common.ImgPosion.GetX(772),Common.ImgPosion.GetY(670));

                //페이지 넘버 텍스트
                PageNumText = new WpadTextView(getContext(), false, 264, 110, Gravity.CENTER, Color.WHITE, 36, true, 51350);
                ViewRegistration(getLayout(),PageNumText,Common.ImgPosion.GetX(508),Common.ImgPosion.GetY(670));
                // Always shows "1/2" here, since NowPage starts at 1 and TotalPage is 2 whenever
                // this block runs.
                PageNumText.setText(NowPage+"/"+TotalPage);
            }
            //=================================================================================

            //=================================================================================
            DebugLogOutput("[Create] - Step4 : Now/Month Create");
            //저장된 NOW/MONTH 선택 상태 읽어오기
            WallpadStatusData wallpadStatusData = new WallpadStatusData(getContext());

            // Restores the NOW/MONTH choice last saved by onTouchEvent. The database helper is
            // closed right after the read.
            String NowOrMonthSelect = wallpadStatusData.GetNowMonthSelect();

            Log.i("SmartConcentScreen", "Now or Month Select = " + NowOrMonthSelect);

            // Set before any room values are drawn, because both Draw_Update and setElecData pick
            // their sum and format from this field.
            mNowMonth = NowOrMonthSelect;

            wallpadStatusData.closeDB();

            //NOW,MONTH 버튼 누름여부 그리기
            DrawNowMonthSelected();

            //룸 이름 어레이
            mDefaultRoomName = RoomName;

            //거실-주방 전등 세대 변경
            WallpadDeviceSet wallpaddeviceset = new WallpadDeviceSet(getContext());
            // Decides which name list titles the rooms. Like the status database above, the helper
            // is closed immediately after the one read.
            livingEm_Kitchen_Use = wallpaddeviceset.Get_LivingEm_KitchenLight_Use();
            wallpaddeviceset.closeDB();

            // Applied after the RoomName assignment, so when the flag is set the kitchen-first
            // list wins over the caller's names.
            if(livingEm_Kitchen_Use)       mDefaultRoomName = LivKit_Change_RoomName;

            // Without both meter sources the constructor stops here: concentRooms stays null, no
            // page is drawn and no broadcast is registered. In normal mode a failed API load
            // always ends here, because the room meter array is still null.
            if(mData.LivingRoom_EnergyMeter == null) return ;
            if(mData.BadRoom_EnergyMeter == null) return ;

            //=================================================================================
            DebugLogOutput("[Create] - Step5 : Room Create");
            //공실 갯수 구함 ( 거실 1 + 침실 )
            concentRooms = new ConcentRoom[1 + mData.BadRoom_Em_Count];

            // Each room is built in its own try, so a failure leaves that slot null and the loop
            // goes on with the next room.
            for(int i=0; i < 1 + mData.BadRoom_Em_Count; i++)
            {
                try
                {
                    // The position row is chosen by the room count. For example, count 3 and i = 2
                    // read {351,471}, the left room of the bottom row.
                    int Left = Common.ImgPosion.GetX(RoomPositionArr[mData.BadRoom_Em_Count][i][0]);
                    int Top = Common.ImgPosion.GetY(RoomPositionArr[mData.BadRoom_Em_Count][i][1]);

                    // Slot 0 takes the outlet count of the living-room meter. Every other slot
                    // takes the count of room meter i-1. Titles come from mDefaultRoomName at the
                    // same index.
                    if(i == 0) concentRooms[i] = new ConcentRoom(i,Left,Top,mData.LivingRoom_EnergyMeter.Info.ConcentCount, mDefaultRoomName[i]);
                    else concentRooms[i] = new ConcentRoom(i,Left,Top,mData.BadRoom_EnergyMeter[i-1].Info.ConcentCount, mDefaultRoomName[i]);
                }
                catch(Exception e)
                {
                    Log.e(TAG,"[Exception Error] - [Create] concentRooms new : " + e.toString());
                    e.printStackTrace();
                    concentRooms[i] = null;
                }
            }
            //=================================================================================

            //=================================================================================
            DebugLogOutput("[Create] - Step6 : Init Draw_Page : 1");
            // Sets room visibility for page 1 and fills every value label through Draw_Update.
            Draw_Page(1);
            //=================================================================================

            //=================================================================================
            DebugLogOutput("[Create] - Step7 : BR Setting");

            //NOMAL 모드일 때에만 스테이터스 변화 인식
            if(OPERATION_MODE == 0)   Device_BrRegistration(true,DEV_KIND.ENERGY_METER);
            //=================================================================================
        }
        catch(Exception e)
        {
            // Any failure during construction is only logged. Callers get the object regardless.
            Log.e(TAG,"[Exception] SmartConcentScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode, String[] RoomName, boolean backButton)");
            e.printStackTrace();
        }
    }

    /**
     * Debug output goes to logcat only while DEBUG_LOG_ON is true.
     */
    private void DebugLogOutput(String logstr){
        if(DEBUG_LOG_ON){    Log.d(TAG, logstr);     }
    }


    /**
     * More than 8 meters gives two pages, otherwise one. For example, 9 gives 2 and 8 gives 1; no
     * count produces a third page.
     */
    private void Set_TotalPageNum(int AllNum)
    {
        try
        {
            if(AllNum > 8)             TotalPage = 2;
            else if(AllNum <= 8)       TotalPage = 1;
        }
        catch(Exception e)
        {
            Log.e(TAG, "[Exception] Set_TotalPageNum(int AllNum)");
            e.printStackTrace();
        }
    }

    /**
     * Page 1 shows rooms 0–7 and hides any from index 8 up. Page 2 hides rooms 0–7 and shows the
     * rest. After that the page text is updated and every value is redrawn. Any other page number
     * only refreshes the text and values.
     */
    private void Draw_Page(int Page)
    {
        try
        {
            //1페이지
            if(Page == 1)
            {
                // Everything is shown first and the overflow is hidden after. Reversing the two
                // loops would leave page-2 rooms visible on page 1.
                for(int i=0; i<concentRooms.length; i++)
                {
                    concentRooms[i].Set_Visible(true);
                }

                //8방  이상일 경우
                if(concentRooms.length > 8)
                {
                    // With 10 rooms this hides indexes 9 and 8, leaving the eight page-1 rooms.
                    for(int i=concentRooms.length-1; i > 7; i--)
                    {
                        concentRooms[i].Set_Visible(false);
                    }
                }
            }
            //2페이지
            else if(Page == 2)
            {
                //1페이지 방 숨기기
                for(int i=0; i<8; i++)
                {
                    // Page 2 is reached only when TotalPage is 2, which needs more than 8 meters,
                    // so indexes 0–7 all exist here.
                    concentRooms[i].Set_Visible(false);
                }

                //2페이지용 방 보이기
                if(concentRooms.length > 8)
                {
                    for(int i=concentRooms.length-1; i > 7 ; i--)
                    {
                        concentRooms[i].Set_Visible(true);
                    }
                }
            }

            Log.i(TAG,"[Draw_Page] AllEMcount ["+ AllEMcount +"], page ["+Page+"], TotalPage ["+TotalPage+"]");

            // Matches the condition under which PageNumText was created in the constructor.
            if(AllEMcount > 8)
            {
                PageNumText.setText(Page+"/"+TotalPage);
            }

            //Draw_Update
            Draw_Update(DEV_KIND.ENERGY_METER,DEV_KIND.ALL);
        }
        catch(Exception e)
        {
            Log.e(TAG, "[Exception] Draw_Page(int page)");
            e.printStackTrace();
        }
    }


    //NOW,MONTH 누른상태 표시
    private void DrawNowMonthSelected()
    {
        // Only "NOW" and "MONTH" change the buttons. Any other value leaves both images as they
        // are.
        try
        {
            // The rear image marks the selected button, so NOW shows NowButton selected and
            // MonthButton normal; MONTH is the reverse.
            if(mNowMonth.equals("NOW"))
            {
                DebugLogOutput("[DrawNowMonthSelected] - Draw NOW");
                //NOW 버튼
                NowButton.setButtonRearImage();
                //MONTH 버튼
                MonthButton.setButtonFrontImage();
            }
            else if(mNowMonth.equals("MONTH"))
            {
                DebugLogOutput("[DrawNowMonthSelected] - Draw MONTH");
                //NOW 버튼
                NowButton.setButtonFrontImage();
                //MONTH 버튼
                MonthButton.setButtonRearImage();
            }
        }
        catch(Exception e)
        {
            Log.e(TAG,"[Exception] DrawNowMonthSelected()");
            e.printStackTrace();
        }
    }



    //Draw_Update
    public void Draw_Update(int DevKind, int index)
    {
        // Rewrites the value labels of the rooms from the current mData, using mNowMonth to choose
        // current or accumulated values.
        try
        {
            // Guards against a call before the constructor has created mData.
            if(mData == null)                                      return ;

            // ENERGY_METER (0) and ALL (-1) share one branch. Any other kind redraws nothing.
            switch(DevKind)
            {
                case DEV_KIND.ENERGY_METER:
                case DEV_KIND.ALL:
                {
                    try
                    {
                        //거실 콘센트 에너지 미터 데이터 갱신 -------------
                        if((index == SdbAPI.EM_INDEX_LIVING) || (index == DEV_KIND.ALL))
                        {
                            //현재에너지
                            double conElecNow = 0.0;
                            //월 에너지
                            double conElecMonth = 0.0;

                            try
                            {
                                // Each outlet's value is its cut-off part plus its always-on part.
                                // For example, sample living outlet 0 in NOW mode gives 50 + 30 =
                                // 80, shown as "80 W". In MONTH mode outlet 1 gives 1 + 0 = 1,
                                // shown as "1 Wh".
                                for(int j=0; j < mData.LivingRoom_EnergyMeter.Info.ConcentCount; j++)
                                {
                                    //현재에너지
                                    conElecNow += mData.LivingRoom_EnergyMeter.Data.Concent[j].Data.CutOffConcent.NowPw;
                                    conElecNow += mData.LivingRoom_EnergyMeter.Data.Concent[j].Data.AlwaysConcent.NowPw;

                                    //월 에너지
                                    conElecMonth += mData.LivingRoom_EnergyMeter.Data.Concent[j].Data.CutOffConcent.AccPw;
                                    conElecMonth += mData.LivingRoom_EnergyMeter.Data.Concent[j].Data.AlwaysConcent.AccPw;

                                    if(mNowMonth.equals("NOW"))
                                    {
                                        // 에너지 표시
                                        Log.i(TAG,"[Draw_Update] Living Now = " + j + " / conElecNow = "+ conElecNow);
                                        concentRooms[0].setElecData(j,conElecNow);
                                        // Resetting after each write keeps every label
                                        // outlet-specific. Without it, label j would show the sum
                                        // of outlets 0 to j. Only the sum for the selected mode is
                                        // reset and displayed.
                                        conElecNow = 0;
                                    }
                                    else if(mNowMonth.equals("MONTH"))
                                    {
                                        Log.i(TAG,"[Draw_Update] Living Month = " + j + " / conElecMonth = "+ conElecMonth);
                                        concentRooms[0].setElecData(j,conElecMonth);
                                        conElecMonth = 0;
                                    }
                                }
                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        //침실 콘센트 에너지 미터 데이터 갱신 -------------
                        if(((index >= 0)&&(index < mData.BadRoom_Em_Count)) || (index == DEV_KIND.ALL))
                        {
                            // One try covers all rooms, so an exception in one room, such as a
                            // null slot, stops the rooms after it from being updated.
                            try
                            {
                                // The index argument only decides whether this block runs. Once it
                                // runs, every room meter i is redrawn into concentRooms[i+1]. For
                                // example, sample room 0 outlet 1 in NOW mode gives 220 + 260 =
                                // 480, shown as "480 W".
                                for(int i=0; i < mData.BadRoom_Em_Count; i++)
                                {
                                    //현재에너지
                                    double conElecNow = 0.0;
                                    //월 에너지
                                    double conElecMonth = 0.0;

                                    // Outlets are summed per outlet exactly as for the living
                                    // room, with the same reset after each label is written.
                                    for(int j=0; j < mData.BadRoom_EnergyMeter[i].Info.ConcentCount; j++)
                                    {
                                        //현재에너지
                                        conElecNow += mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw;
                                        conElecNow += mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw;

                                        //월 에너지
                                        conElecMonth += mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw;
                                        conElecMonth += mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw;

                                        if(mNowMonth.equals("NOW"))
                                        {
                                            // 에너지 표시
                                            Log.i(TAG,"[Draw_Update] Bedroom Now= " + i + " / conElecNow = "+ conElecNow);
                                            concentRooms[i+1].setElecData(j,conElecNow);
                                            conElecNow = 0;
                                        }
                                        else if(mNowMonth.equals("MONTH"))
                                        {
                                            Log.i(TAG,"[Draw_Update] Bedroom Month = " + i + " / conElecMonth = "+ conElecMonth);
                                            concentRooms[i+1].setElecData(j,conElecMonth);
                                            conElecMonth = 0;
                                        }
                                    }
                                }
                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        Log.e(TAG,"[Draw_Update] - ENERGY_METER Exception !!!");
                        e.printStackTrace();
                    }
                    // The break keeps the shared branch from falling through into any other case.
                    break;
                }



            }
        }
        catch(Exception e)
        {
            // Outer failures are only logged. Labels keep whatever text they had.
            Log.e(TAG,"[Exception] Draw_Update(int DevKind, int index)");
            e.printStackTrace();
        }
    }



    //Screen Destroy
    protected void onClose()
    {
        //#################################################
        //					Main Destroy
        //#################################################
        super.onClose();

        //#################################################
        //					API Destroy
        //#################################################
        if(sdbAPI != null)			Device_BrRegistration(false,DEV_KIND.ENERGY_METER);

        Log.i(TAG, "[END   - Screen] ********************************************");
    }



    //BR 수신 값 처리.
    @Override protected void onBrReceive(Intent intent)
    {
        // Calls the base handler first, then handles only the energy-meter action registered in
        // Device_BrRegistration.
        super.onBrReceive(intent);
        try
        {
            String ActionName = intent.getAction();

            DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + ActionName);

            // 에너지 미터 status 변경 시
            if(ActionName.equals("kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(51000)")){
                DebugLogOutput("onBrReceive - BR_ENERGYMETER");

                // A missing STATUS extra yields -16, which falls outside the accepted range.
                byte EnergyMeterStatus = intent.getByteExtra("STATUS",(byte)-16);
                // Only statuses 0 to 15 trigger a refresh. Each accepted one re-reads all meters
                // from the API and then redraws every value.
                if((EnergyMeterStatus >= 0) && (EnergyMeterStatus <= 15))
                {
                    //API 갱신
                    Device_Update(DEV_KIND.ALL);

                    //상태 갱신
                    Draw_Update(DEV_KIND.ENERGY_METER,DEV_KIND.ALL);
                }
            }
        }
        catch(Exception e)
        {
            Log.e(TAG,"[Exception] onBrReceive(Intent intent)");
            e.printStackTrace();
        }
    }




    //TAB 버튼 Touch Event 처리
    @Override protected void onTouchEvent(View view, MotionEvent event)
    {
        try
        {
            // The base class sees every touch before the id dispatch below.
            super.onTouchEvent(view, event);

            // Dispatch is by view id, which the widgets received at construction.
            int Touch_ID = view.getId();

            // Only ACTION_UP is handled, so a button acts once, when the finger is lifted.
            switch(event.getAction())
            {
                case(MotionEvent.ACTION_UP):
                {
                    //NOW 버튼 선택
                    if(Touch_ID == 51230)
                    {
                        DebugLogOutput("onTouchEvent [NOW] BUTTON !!!");

                        // Tapping the button that is already selected only redraws the buttons,
                        // with no sound, save or data redraw.
                        if(mNowMonth.equals("NOW"))
                        {
                            DrawNowMonthSelected();
                            break;
                        }

                        Sound().Play(101);

                        // The field is updated before saving so the database and the values drawn
                        // next both use the new mode.
                        mNowMonth = "NOW";

                        // A new status-database helper is opened for each change, used for the one
                        // write and then closed.
                        WallpadStatusData wallpadStatusData = new WallpadStatusData(getContext());

                        //db에 now,month 상태 저장
                        wallpadStatusData.SetNowMonthSelect(mNowMonth);

                        wallpadStatusData.closeDB();

                        //now month 관련 그리기
                        DrawNowMonthSelected();

                        //Draw_Update
                        Draw_Update(DEV_KIND.ENERGY_METER,DEV_KIND.ALL);
                    }
                    //MONTH 버튼 선택
                    else if(Touch_ID == 51231)
                    {
                        DebugLogOutput("onTouchEvent [MONTH] BUTTON !!!");

                        // The MONTH button mirrors the NOW case, switching the mode the other way.
                        if(mNowMonth.equals("MONTH"))
                        {
                            DrawNowMonthSelected();
                            break;
                        }

                        Sound().Play(101);

                        // Saved as the string that the constructor later reads back into
                        // mNowMonth.
                        mNowMonth = "MONTH";

                        WallpadStatusData wallpadStatusData = new WallpadStatusData(getContext());

                        //db에 now,month 상태 저장
                        wallpadStatusData.SetNowMonthSelect(mNowMonth);

                        wallpadStatusData.closeDB();

                        //now month 관련 그리기
                        DrawNowMonthSelected();

                        //Draw_Update
                        Draw_Update(DEV_KIND.ENERGY_METER,DEV_KIND.ALL);
                    }
                    //PREV 버튼 or NEXT 버튼 선택
                    else if((Touch_ID == 51220) || (Touch_ID == 51221))
                    {
                        //버튼 사운드
                        Sound().Play(101);

                        // Toggles between 1 and 2. With one page NowPage stays 1 and Draw_Page
                        // only redraws, though the buttons exist only when there are two pages.
                        if(TotalPage == 2)
                        {
                            if(NowPage == 1)       NowPage = 2;
                            else if(NowPage == 2)  NowPage = 1;
                        }
                        //페이지 전환
                        Draw_Page(NowPage);
                    }
                    //실 제목 영역이 아니면 무시
                    else if((Touch_ID < 51210) || (Touch_ID > 51219))  	break;
                    else
                    {
                        // Room title backgrounds use index+51210 as their id, so for example id
                        // 51213 opens room 3.
                        int index = Touch_ID-51210;

                        Sound().Play(101);

                        Log.i(TAG,"ROOM INDEX : " + index);
                        // The index is also used to read mDefaultRoomName, so it must be below
                        // that array's length.
                        Log.i(TAG,"ROOM TITLE : " + mDefaultRoomName[index]);

                        Intent intent = new Intent();
                        // The room index and the full name list are passed in the intent to popup
                        // 52000 through MainActivity.
                        intent.putExtra("ROOM_INDEX",index);

                        intent.putExtra("ROOM_NAME_ARRAY",mDefaultRoomName);

                        //팝업 띄우기
                        ((MainActivity)(MainActivity)getContext()).StartPopup(52000,intent);
                    }
                }
            }
        }
        catch(Exception e)
        {
            Log.e(TAG,"[Exception] onTouchEvent(View v, MotionEvent event)");
            e.printStackTrace();
        }
    }

    /**
     * Return codes: 0 for success, -1 when not in normal mode, -2 for a null wrapper, -100 when
     * getting the controller throws, -4 for a null controller, and -101 for any other exception.
     * The constructor only checks that the result is non-negative.
     */
    private int Device_ApiLoad(WallPadAPI wpapi)
    {
        try
        {
            if(OPERATION_MODE != 0)  return -1;

            DebugLogOutput("[Device_ApiLoad] - Start");

            int Result = 0;

            if(wpapi == null)
            {
                Log.e(TAG,"[Device_ApiLoad] - wpapi is null");
                return -2;
            }

            //#################################################
            //					SmartDis API Load
            //#################################################
            DebugLogOutput("[Device_ApiLoad] - Step1 : SMART_DISTRIBUTION API Load...");
            try
            {
                // Stores the controller used later by Device_Update and Device_BrRegistration.
                sdbAPI = wpapi.Get_SdbController();
            }
            catch(Exception e)
            {
                Log.e(TAG,"[Device_ApiLoad] - [Exception Error] wpapi.Get_SdbController");
                e.printStackTrace();
                return -100;
            }
            if(sdbAPI == null)        {
                Log.e(TAG,"[Device_ApiLoad] - sdbAPI is null");
                return -4;
            }

            return Result;
        }
        catch(Exception e)
        {
            Log.e(TAG,"[Exception] Device_ApiLoad(WallPadAPI wpapi)");
            e.printStackTrace();
            return -101;
        }
    }


    /**
     * Asks the API to refresh, then points mData's fields at the API's data. Return codes: -1 with
     * no API, -2 when the refresh returns a negative code, 0 for success, and -102 or -103 on
     * exceptions.
     */
    private int Device_Update(byte DevIndex)
    {
        try
        {
            DebugLogOutput("[Device_Update] - Start index : "+DevIndex+")");

            int Result = -1;

            if(sdbAPI == null)
            {
                Log.e(TAG,"[Device_Update] - sdbAPI unload !!!");
                return Result;
            }

            //#################################################
            //					SmartDis API Update
            //#################################################
            try
            {
                // A negative result is logged with the API's error text and leaves mData
                // untouched.
                Result = sdbAPI.Refresh((byte)0,DevIndex);

                if(Result < 0)
                {
                    Log.e(TAG,"[Device_Update] - sdbAPI.Refresh - ret ("+Result+ ")" + sdbAPI.ErrorCode.ErrStr());
                    return -2;
                }

                //데이터 갱신
                mData.BadRoom_Em_Count = sdbAPI.data.BadRoom_Em_Count;

                // The living-room index copies only the living-room meter, ALL (-1) copies both,
                // and any other index copies only the room meter array. These are reference
                // assignments, so mData and sdbAPI.data then share the same objects.
                if(DevIndex == SdbAPI.EM_INDEX_LIVING) {
                    mData.LivingRoom_EnergyMeter = sdbAPI.data.LivingRoom_EnergyMeter;
                }
                else if(DevIndex == DEV_KIND.ALL){
                    mData.LivingRoom_EnergyMeter = sdbAPI.data.LivingRoom_EnergyMeter;
                    mData.BadRoom_EnergyMeter = sdbAPI.data.BadRoom_EnergyMeter;
                }else {
                    mData.BadRoom_EnergyMeter = sdbAPI.data.BadRoom_EnergyMeter;
                }
                return 0;
            }
            catch(Exception e)
            {
                Log.e(TAG,"[Device_Update] - [Exception Error] sdbAPI.Refresh (index:"+DevIndex);
                e.printStackTrace();
                return -102;
            }
        }
        catch(Exception e)
        {
            Log.e(TAG,"[Exception] Device_Update(byte index)");
            e.printStackTrace();
            return -103;
        }
    }



    /**
     * Only ENERGY_METER maps to an API and action. Any other kind leaves API null and returns -1.
     * Registration tells the API first and then adds the action filter; unregistration reverses
     * both. Return codes: -101 or -102 when the API call throws, -103 for other exceptions.
     */
    private int Device_BrRegistration(boolean OnOff, int DevKind) {
        try {
            DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ", DevKind:" + DevKind + ")");

            int Result = 0;

            WallPadDevAPI API = null;
            String ActionName = null;

            switch (DevKind) {
                //에너지 미터
                case DEV_KIND.ENERGY_METER: {
                    API = sdbAPI;
                    // Must match the action string tested in onBrReceive, or broadcasts would
                    // arrive but never be handled.
                    ActionName = "kr.co.evnoto.wallpadenergyctrl.BR_ENERGYMETER(51000)";
                    break;
                }
            }

            if (API == null) {
                Log.e(TAG, "[Device_BrRegistration] - DevAPI unload !!!");
                Result = -1;
                return Result;
            }

            //API 수신 등록
            if (OnOff == true) {
                try {
                    // If the API call throws, the method returns before the filter is added, so
                    // the screen never listens for an action the API did not accept.
                    API.regChangedBR(ActionName);
                } catch (Exception e) {
                    Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.regChangedBR (DevKind:" + DevKind + ")");
                    e.printStackTrace();
                    return -101;
                }

                super.addBrActionFilter(ActionName);
            }
            //API 수신 등록 해제
            else {
                try {
                    API.unregChangedBR(ActionName);
                } catch (Exception e) {
                    Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.unregChangedBR (DevKind:" + DevKind + ")");
                    e.printStackTrace();
                    return -102;
                }

                // Runs only after the API unregistration succeeded.
                super.removeBrActionFilter(ActionName);
            }

            return Result;
        } catch (Exception e) {
            Log.e(TAG, "[Exception] Device_BrRegistration(boolean OnOff, int DevKind)");
            e.printStackTrace();
            return -103;
        }
    }

    //NOMAL 모드가 아닐 경우 임시 DATA 적용
    private void Sample_DataDefaultSetting()
    {
        // Fills mData with fixed values so the screen can be drawn without the API. It sets 2
        // outlets per meter and 9 rooms, which gives 10 meters, two pages and RoomPositionArr row
        // 9.
        try
        {
            //#################################################
            // Hall ENERGY_METER
            //#################################################
            //전등 갯수
            mData.LivingRoom_EnergyMeter.Info.LightCount = 5;
            //콘센트 갯수
            mData.LivingRoom_EnergyMeter.Info.ConcentCount = 2;
            //콘센트 데이터 생성
            mData.LivingRoom_EnergyMeter.Data.setConcent(mData.LivingRoom_EnergyMeter.Info.ConcentCount);
            //전등 에너지 데이터
            mData.LivingRoom_EnergyMeter.Data.LightElecNow = 100.0;
            // The living-room meter already exists in Data, so its fields are filled directly. Its
            // concent array is created by setConcent above before this loop indexes it.
            mData.LivingRoom_EnergyMeter.Data.LightElecAcc = 200;
            for(int i=0; i< mData.LivingRoom_EnergyMeter.Info.ConcentCount; i++)
            {
                //항상(붙박이)데이터
                mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.AlwaysConcent.NowPw = 30.0;
                // Every living outlet gets 30 W always-on plus 50 W cut-off, so NOW shows 80 W per
                // outlet.
                mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.AlwaysConcent.AccPw = 0;

                //차단형(플러그)데이터
                mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass. CONCENT_MODE.Always;
                mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.CutOffVal = 35.0;
                mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.NowPw = 50;
                // Adding i gives living-room outlets 0 and 1 month values of 0 and 1 Wh.
                mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.AccPw = 0 + i;
                mData.LivingRoom_EnergyMeter.Data.Concent[i].Data.CutOffConcent.Status = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS.On;
            }

            //#################################################
            // BadRoom ENERGY_METER 방 9개 설정
            //#################################################
            mData.BadRoom_Em_Count = 9;
            // A count of 9 is the largest that RoomPositionArr has a row for.
            mData.BadRoom_EnergyMeter = new Sdb_DataClasses.EnergyMeterClass[mData.BadRoom_Em_Count];

            for(int i=0; i < mData.BadRoom_Em_Count; i++)
            {
                //#############
                // Info
                //#############
                mData.BadRoom_EnergyMeter[i] = new Sdb_DataClasses.EnergyMeterClass();

                //콘센트 갯수
                mData.BadRoom_EnergyMeter[i].Info.ConcentCount = 2;
                //전등 갯수
                mData.BadRoom_EnergyMeter[i].Info.LightCount = 3;

                //#############
                // Data
                //#############
                //콘센트 데이터 생성
                mData.BadRoom_EnergyMeter[i].Data.setConcent(mData.BadRoom_EnergyMeter[i].Info.ConcentCount);

                // Each room gets its own AccPw values, so MONTH shows a spread from single Wh to
                // thousands of kWh. NOW values are the same pattern in every room.
                for(int j=0; j < mData.BadRoom_EnergyMeter[i].Info.ConcentCount; j++)
                {
                    //항상(붙박이)데이터
                    if(i == 0)
                    {
                        // Room 0: outlet 0 gives 9 + 0 = 9 Wh and outlet 1 gives 9 + 1 = 10 Wh. In
                        // NOW mode outlet 0 gives 110 + 130 = 240 W.
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw = 9;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw = 110*(j+1);

                        //차단형(플러그)데이터
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass. CONCENT_MODE.Always;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw = 0 + j*1;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw = 130*(j+1);
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = 14*(j+1);
                    }
                    else if(i == 1)
                    {
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw = 19;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw = 110*(j+1);

                        //차단형(플러그)데이터
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass. CONCENT_MODE.Always;
                        // Room 1, outlet 1: 19 + 80 = 99, shown as "99 Wh".
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw = 0 + j*80;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw = 130*(j+1);
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = 14*(j+1);
                    }
                    else if(i == 2)
                    {
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw = 100;
                        // Room 2 uses 100 W always-on per step instead of 110, so outlet 0 in NOW
                        // mode gives 100 + 130 = 230 W.
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw = 100*(j+1);

                        //차단형(플러그)데이터
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass. CONCENT_MODE.Always;
                        // Room 2, outlet 1: 100 + 99 = 199, shown as "199 Wh".
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw = 0 + j*99;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw = 130*(j+1);
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = 14*(j+1);
                    }
                    else if(i == 3)
                    {
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw = 200;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw = 110*(j+1);

                        //차단형(플러그)데이터
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass. CONCENT_MODE.Always;
                        // Room 3, outlet 1: 200 + 799 = 999, the largest value still shown in Wh.
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw = 0 + j*799;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw = 130*(j+1);
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = 14*(j+1);
                    }
                    else if(i == 4)
                    {
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw = 1000;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw = 110*(j+1);

                        //차단형(플러그)데이터
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass. CONCENT_MODE.Always;
                        // Room 4, outlet 0: 1000 + 0 = 1000, which becomes 1 and shows as "1 kWh".
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw = 0 + j*1;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw = 130*(j+1);
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = 14*(j+1);
                    }
                    else if(i == 5)
                    {
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw = 2000;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw = 110*(j+1);

                        //차단형(플러그)데이터
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass. CONCENT_MODE.Always;
                        // Room 5, outlet 1: 2000 + 8000 = 10000, which becomes 10 and shows as "10
                        // kWh".
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw = 0 + j*8000;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw = 130*(j+1);
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = 14*(j+1);
                    }
                    else if(i == 6)
                    {
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw = 20000;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw = 110*(j+1);

                        //차단형(플러그)데이터
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass. CONCENT_MODE.Always;
                        // Room 6, outlet 1: 20000 + 80000 = 100000, shown as "100 kWh".
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw = 0 + j*80000;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw = 130*(j+1);
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = 14*(j+1);
                    }
                    else if(i == 7)
                    {
                        // Room 7: 100000 + 0 and 100000 + 1 both show as "100 kWh" after dividing
                        // by 1000 and rounding.
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw = 100000;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw = 110*(j+1);

                        //차단형(플러그)데이터
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass. CONCENT_MODE.Always;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw = 0 + j*1;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw = 130*(j+1);
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = 14*(j+1);
                    }
                    else if(i == 8)
                    {
                        // Room 8: 1000000 Wh becomes 1000, shown as "1000 kWh". Values only reach
                        // the 9999 cap above ten million Wh.
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.AccPw = 1000000;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.AlwaysConcent.NowPw = 110*(j+1);

                        //차단형(플러그)데이터
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.Mode = Sdb_DataClasses.EnergyMeterClass.ConcentClass.DataClass. CONCENT_MODE.Always;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.AccPw = 0 + j*1;
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.NowPw = 130*(j+1);
                        mData.BadRoom_EnergyMeter[i].Data.Concent[j].Data.CutOffConcent.CutOffVal = 14*(j+1);
                    }
                }

                //전등 에너지 데이터
                mData.BadRoom_EnergyMeter[i].Data.LightElecAcc = 150*(i+1);
                // Light values are set per room but are not read by Draw_Update, which shows
                // outlet values only.
                mData.BadRoom_EnergyMeter[i].Data.LightElecNow = 160*(i+1);
            }


            //#################################################
            // Hall INT_POWER_CONTROLLER
            //#################################################
            //회로 갯수
            mData.IntPowerController.Info.CircuitCount = 5;
            //회로 데이터 생성
            mData.IntPowerController.Data.setCircuit(mData.IntPowerController.Info.CircuitCount);
            //회로 에너지 데이터
            for(int i=0; i< mData.IntPowerController.Info.CircuitCount; i++)
            {
                // Draw_Update reads only energy-meter outlets, so these circuit values appear only
                // in the log below.
                mData.IntPowerController.Data.Circuit[i].Status = Sdb_DataClasses.IntPowerControllerClass.DataClass.CIRCUIT_STATUS.On;
                mData.IntPowerController.Data.Circuit[i].AccPw = 170*(i+1);
                mData.IntPowerController.Data.Circuit[i].NowPw = 180*(i+1);
            }

            // Loops exactly 5 times, matching the CircuitCount set above.
            for(int i=0; i<5; i++)
            {
                Log.i(TAG,"[Sample_DataDefaultSetting] circuit acc"+i+" = " + mData.IntPowerController.Data.Circuit[i].AccPw);
                Log.i(TAG,"[Sample_DataDefaultSetting] circuit now"+i+" = " + mData.IntPowerController.Data.Circuit[i].NowPw);
            }

        }
        catch(Exception e)
        {
            Log.e(TAG,"[Exception] Sample_DataDefaultSetting()");
            e.printStackTrace();
        }
    }

    //**********************************************************
    //								Data Class
    //**********************************************************
    private class Data
    {
        /**
         * Room meter count. It selects the RoomPositionArr row and bounds every room loop, and it
         * is stored as a byte as copied from the API data.
         */
        public byte											BadRoom_Em_Count		= 0;

        public Sdb_DataClasses.EnergyControllerClass		EnergyController		= new Sdb_DataClasses.EnergyControllerClass();
        /**
         * Created non-null so sample mode can fill it directly and so AllEMcount counts it before
         * any refresh.
         */
        public Sdb_DataClasses.EnergyMeterClass				LivingRoom_EnergyMeter	= new Sdb_DataClasses.EnergyMeterClass();
        /**
         * Stays null until a full refresh or sample setup. The constructor will not build rooms
         * while it is null.
         */
        public Sdb_DataClasses.EnergyMeterClass[]			BadRoom_EnergyMeter	    = null;
        public Sdb_DataClasses.IntPowerControllerClass		IntPowerController = new Sdb_DataClasses.IntPowerControllerClass();
        public Sdb_DataClasses.DcApuClass					DcApu		        	= new Sdb_DataClasses.DcApuClass();

        DataClasses.RealTimeMeter                            realTimeMeter =  new DataClasses.RealTimeMeter();
    }

    /**
     * Kind codes are spaced in the high nibble. ALL (-1) doubles as the "every index" value for
     * Draw_Update and Device_Update, and ENERGY_METER is 0.
     */
    public class DEV_KIND
    {
        //ALL
        public static final byte ALL					= -1;

        //SDB_CONT
        public static final byte	SMART_DISTRIBUTION = (byte)(0x05<<4);
        public static final byte ENERGY_CONT	= (byte)(0x01<<4);
        public static final byte INTPOWER_CONT	= (byte)(0x02<<4);
        public static final byte DC_APU			= (byte)(0x03<<4);
        //단말기
        public static final byte REALTIMEMETER  = (byte)(0x04<<4);
        //개별제어
        public static final byte ENERGY_METER	= (byte)(0x00<<4);
    }




    //실  한개 구성
    public class ConcentRoom
    {

        /**
         * Set from the constructor argument and used to bound setElecData and Set_Visible. Widgets
         * are built only for counts 1 to 4.
         */
        int concentNum = 0;

        //실 배경
        WpadImageView RoomBackground;
        WpadImageView RoomTitleBg;
        WpadTextView RoomTitleText;

        /**
         * One outlet image and one value label per outlet. Label i is written by setElecData(i,
         * ...).
         */
        WpadImageView[] concentImgArr;

        WpadTextView[] concentElecArr;

        /**
         * Builds one room at design position (Left, Top): background, tappable title and one
         * image/label pair per outlet. The background variant depends on where the room sits in
         * the grid.
         */
        public ConcentRoom(int index, int Left, int Top, int ConcentNum, String roomName)
        {
            try
            {
                Log.e(TAG,"[ConcentRoom] index ["+index+"], left ["+Left+"], top ["+Top + "], ConcentNum ["+ConcentNum+"], roomName ["+roomName+"]");

                // mData supplies the room count that drives the background choice below.
                if(mData == null) 	return ;

                //현재 콘센트 구성되어 있는 개수
                concentNum = ConcentNum;

                //#################################################
                //			공실 배경(이미지 변경)
                //#################################################
                // 윗줄에 배치되는 실 개수 계산
                double HalfD = (1+mData.BadRoom_Em_Count) /2.0;
                // HalfI is the top-row size on page 1: half the room total rounded up, minus one
                // when there are more than 8 rooms. For example, 5 rooms give 2.5, so HalfI is 3;
                // 10 rooms give 5, minus 1, so 4.
                int HalfI = (1+mData.BadRoom_Em_Count) /2;

                if(HalfD > HalfI){
                    // 소수점이 생길경우 1 더함
                    HalfI++;
                }

                // With two pages, page 1 holds 8 rooms in two rows of 4, so the rounded half is
                // reduced to 4.
                if((1+mData.BadRoom_Em_Count) >8) {
                    // 2페이지까지 있을 경우 1페이지 윗줄 개수 조정
                    HalfI--;
                }

                Log.i(TAG, "halfI = " + HalfI);
                Log.i(TAG, "halfD = " + HalfD);

                // Page-2 rooms always use the bg4 background at height 253.
                if(index > 7) {
                    // 2페이지 ===============================================
                    RoomBackground = new WpadImageView(getContext(), 0, 290, 253, R.drawable.smartconcent_room_bg4, R.drawable.smartconcent_room_bg4, index+51110);
                    ViewRegistration(getLayout(),RoomBackground,Common.ImgPosion.GetX(Left),Common.ImgPosion.GetY(Top));
                }else{
                    // 1페이지 ================================================
                    if(index < HalfI) {
                        // 윗줄에 있는 실
                        if(index % HalfI == (HalfI-1)) {
                            // 윗줄 마지막 실은 bg4 사용
                            RoomBackground = new WpadImageView(getContext(), 0, 290, 251, R.drawable.smartconcent_room_bg4, R.drawable.smartconcent_room_bg4, index+51110);
                            // The last room of the top row uses bg4 (290 wide) and the others bg3
                            // (288 wide). For example, with 5 rooms HalfI is 3, so index 2 gets
                            // bg4.
                            ViewRegistration(getLayout(), RoomBackground, Common.ImgPosion.GetX(Left), Common.ImgPosion.GetY(Top));
                        }else{
                            // 그 외에는 bg3 사용
                            RoomBackground = new WpadImageView(getContext(), 0, 288, 251, R.drawable.smartconcent_room_bg3, R.drawable.smartconcent_room_bg3, index+51110);
                            ViewRegistration(getLayout(),RoomBackground,Common.ImgPosion.GetX(Left),Common.ImgPosion.GetY(Top));
                        }
                    }else{
                        // 아랫줄에 있는 실
                        if(index == (mData.BadRoom_Em_Count) || index == 7) {
                            // 아랫줄 마지막 실은 bg4 사용
                            RoomBackground = new WpadImageView(getContext(), 0, 290, 253, R.drawable.smartconcent_room_bg4, R.drawable.smartconcent_room_bg4, index+51110);
                            // The last bottom-row room is either the last room overall (index
                            // equals the room meter count) or index 7, the last on page 1. For
                            // example, with 10 rooms index 7 gets bg4.
                            ViewRegistration(getLayout(), RoomBackground, Common.ImgPosion.GetX(Left), Common.ImgPosion.GetY(Top));
                        }else{
                            // 그 외에는 bg3 사용
                            RoomBackground = new WpadImageView(getContext(), 0, 288, 253, R.drawable.smartconcent_room_bg3, R.drawable.smartconcent_room_bg3, index+51110);
                            ViewRegistration(getLayout(),RoomBackground,Common.ImgPosion.GetX(Left),Common.ImgPosion.GetY(Top));
                        }
                    }
                }

                //#################################################
                //			실 제목
                //#################################################
                RoomTitleBg = new WpadImageView(getContext(), 1, 270, 56, R.drawable.smartconcent_room_titlebg, R.drawable.smartconcent_room_titlebg_pressed, index+51210);
                // Its id index+51210 falls in the 51210–51219 range that onTouchEvent treats as
                // room titles. The title is inset 10 design pixels from the room corner.
                ViewRegistration(getLayout(),RoomTitleBg,Common.ImgPosion.GetX(Left+10),Common.ImgPosion.GetY(Top+10));
                RoomTitleText = new WpadTextView(getContext(), false, 270, 56, Gravity.CENTER, Color.BLACK, 36, true, index+51310);
                // Title text and background share the same position and size, so the text is
                // centred over the title image.
                ViewRegistration(getLayout(),RoomTitleText,Common.ImgPosion.GetX(Left+10),Common.ImgPosion.GetY(Top+10));
                RoomTitleText.setText(roomName);

                //#################################################
                //			콘센트 이미지
                //#################################################
                //한구역 콘센트 구성
                if(concentNum == 1)
                {
                    concentImgArr = new WpadImageView[concentNum];
                    concentImgArr[0] = new WpadImageView(getContext(), 0, 128, 56, R.drawable.smartconcent_concent_1, R.drawable.smartconcent_concent_1, concentNum+51130);
                    // A single outlet sits at the vertical middle (Top+132), with its value label
                    // to the right at Left+138.
                    ViewRegistration(getLayout(),concentImgArr[0],Common.ImgPosion.GetX(Left+8),Common.ImgPosion.GetY(Top+132));

                    concentElecArr = new WpadTextView[concentNum];
                    concentElecArr[0] = new WpadTextView(getContext(), false, 142, 56, Gravity.RIGHT, Color.WHITE, 30, false, index+51320);
                    ViewRegistration(getLayout(),concentElecArr[0],Common.ImgPosion.GetX(Left+138),Common.ImgPosion.GetY(Top+132));
                }
                //한구역 콘센트 구성
                else if(concentNum == 2)
                {
                    concentImgArr = new WpadImageView[concentNum];
                    for(int i=0; i<concentNum; i++){
                        // Picks the i-th outlet image by adding i to the first image's resource
                        // id.
                        concentImgArr[i] = new WpadImageView(getContext(), 0, 128, 56, R.drawable.smartconcent_concent_1+i, R.drawable.smartconcent_concent_1+i, i+51130);
                        // Two outlets are 85 design pixels apart: tops at Top+88 and Top+173.
                        ViewRegistration(getLayout(),concentImgArr[i],Common.ImgPosion.GetX(Left+8),Common.ImgPosion.GetY(Top+88+(85*i)));
                    }
                    concentElecArr = new WpadTextView[concentNum];
                    for(int i=0; i<concentNum; i++) {
                        concentElecArr[i] = new WpadTextView(getContext(), false, 142, 56, Gravity.RIGHT, Color.WHITE, 30, false, i+51320);
                        ViewRegistration(getLayout(),concentElecArr[i],Common.ImgPosion.GetX(Left+138),Common.ImgPosion.GetY(Top+88+(85*i)));
                    }
                }
                //한구역 콘센트 구성
                else if(concentNum == 3)
                {
                    concentImgArr = new WpadImageView[concentNum];
                    //첫번째 콘센트
                    {
                        // Three outlets are 59 apart, at Top+73, Top+132 and Top+191.
                        concentImgArr[0] = new WpadImageView(getContext(), 0, 128, 56, R.drawable.smartconcent_concent_1, R.drawable.smartconcent_concent_1, 51130);
                        ViewRegistration(getLayout(),concentImgArr[0],Common.ImgPosion.GetX(Left+8),Common.ImgPosion.GetY(Top+73));
                    }
                    //두번째 콘센트
                    {
                        concentImgArr[1] = new WpadImageView(getContext(), 0, 128, 56, R.drawable.smartconcent_concent_2, R.drawable.smartconcent_concent_2, 51131);
                        ViewRegistration(getLayout(),concentImgArr[1],Common.ImgPosion.GetX(Left+8),Common.ImgPosion.GetY(Top+132));
                    }
                    //세번째 콘센트
                    {
                        concentImgArr[2] = new WpadImageView(getContext(), 0, 128, 56, R.drawable.smartconcent_concent_3, R.drawable.smartconcent_concent_3, 51132);
                        ViewRegistration(getLayout(),concentImgArr[2],Common.ImgPosion.GetX(Left+8),Common.ImgPosion.GetY(Top+191));
                    }
                    concentElecArr = new WpadTextView[concentNum];

                    concentElecArr[0] = new WpadTextView(getContext(), false, 142, 56, Gravity.RIGHT, Color.WHITE, 30, false, 51320);
                    ViewRegistration(getLayout(),concentElecArr[0],Common.ImgPosion.GetX(Left+138),Common.ImgPosion.GetY(Top+73));

                    concentElecArr[1] = new WpadTextView(getContext(), false, 142, 56, Gravity.RIGHT, Color.WHITE, 30, false, 51321);
                    ViewRegistration(getLayout(),concentElecArr[1],Common.ImgPosion.GetX(Left+138),Common.ImgPosion.GetY(Top+132));

                    concentElecArr[2] = new WpadTextView(getContext(), false, 142, 56, Gravity.RIGHT, Color.WHITE, 30, false, 51322);
                    ViewRegistration(getLayout(),concentElecArr[2],Common.ImgPosion.GetX(Left+138),Common.ImgPosion.GetY(Top+191));
                }
                //한구역 콘센트 구성
                else if(concentNum == 4)
                {
                    concentImgArr = new WpadImageView[concentNum];
                    //첫번째 콘센트
                    {
                        // Four outlets use the smaller 124x40 images, shifted 9 left and spaced 43
                        // apart, from Top+73 to Top+202.
                        concentImgArr[0] = new WpadImageView(getContext(), 0, 124, 40, R.drawable.plug_1_s, R.drawable.plug_1_s, 51130);
                        ViewRegistration(getLayout(),concentImgArr[0],Common.ImgPosion.GetX(Left-9),Common.ImgPosion.GetY(Top+73));
                    }
                    //두번째 콘센트
                    {
                        concentImgArr[1] = new WpadImageView(getContext(), 0, 124, 40, R.drawable.plug_2_s, R.drawable.plug_2_s, 51131);
                        ViewRegistration(getLayout(),concentImgArr[1],Common.ImgPosion.GetX(Left-9),Common.ImgPosion.GetY(Top+116));
                    }
                    //세번째 콘센트
                    {
                        concentImgArr[2] = new WpadImageView(getContext(), 0, 124, 40, R.drawable.plug_3_s, R.drawable.plug_3_s, 51132);
                        ViewRegistration(getLayout(),concentImgArr[2],Common.ImgPosion.GetX(Left-9),Common.ImgPosion.GetY(Top+159));
                    }
                    //네번째 콘센트
                    {
                        concentImgArr[3] = new WpadImageView(getContext(), 0, 124, 40, R.drawable.plug_4_s, R.drawable.plug_4_s, 51133);
                        ViewRegistration(getLayout(),concentImgArr[3],Common.ImgPosion.GetX(Left-9),Common.ImgPosion.GetY(Top+202));
                    }
                    concentElecArr = new WpadTextView[concentNum];

                    concentElecArr[0] = new WpadTextView(getContext(), false, 142, 40, Gravity.RIGHT, Color.WHITE, 30, false, 51320);
                    // With four outlets the labels start at Left+128 instead of Left+138, since
                    // the images are narrower.
                    ViewRegistration(getLayout(),concentElecArr[0],Common.ImgPosion.GetX(Left+128),Common.ImgPosion.GetY(Top+73));

                    concentElecArr[1] = new WpadTextView(getContext(), false, 142, 40, Gravity.RIGHT, Color.WHITE, 30, false, 51321);
                    ViewRegistration(getLayout(),concentElecArr[1],Common.ImgPosion.GetX(Left+128),Common.ImgPosion.GetY(Top+116));

                    concentElecArr[2] = new WpadTextView(getContext(), false, 142, 40, Gravity.RIGHT, Color.WHITE, 30, false, 51322);
                    ViewRegistration(getLayout(),concentElecArr[2],Common.ImgPosion.GetX(Left+128),Common.ImgPosion.GetY(Top+159));

                    concentElecArr[3] = new WpadTextView(getContext(), false, 142, 40, Gravity.RIGHT, Color.WHITE, 30, false, 51323);
                    ViewRegistration(getLayout(),concentElecArr[3],Common.ImgPosion.GetX(Left+128),Common.ImgPosion.GetY(Top+202));
                }

            }
            catch(Exception e)
            {
                Log.e(TAG,"[Exception] ConcentRoom(int index, int left, int top, int ConcentNum, String roomName)");
                e.printStackTrace();
            }
        }

        /**
         * Formats one outlet's value into label concentIndex according to mNowMonth. It returns
         * false without drawing when the room has no outlets or labels, when the index is out of
         * range, or when an exception occurs.
         */
        public boolean setElecData(int concentIndex, double elecVal)
        {
            try
            {
                if(concentNum == 0)    return false;
                if(concentElecArr == null)  return false;

                if((concentIndex < 0) || (concentIndex >= concentNum))return false;

                String elecText = "";

                if(mNowMonth.equals("NOW"))
                {
                    // NOW mode: zero or negative values show as "0 W", and others are rounded to
                    // whole watts; for example, 79.6 shows as "80 W".
                    if(elecVal <= 0)  elecText = "0";
                    else elecText = String.format("%.0f",elecVal);

                    elecText += " W";
                }
                else if(mNowMonth.equals("MONTH"))
                {
                    // MONTH mode: from 1000 Wh up the value is shown in kWh. For example, 2400 Wh
                    // becomes 2.4, shown as "2 kWh".
                    if(elecVal >= 1000)
                    {
                        elecVal /= 1000;

                        if(elecVal < 10)  elecText = String.format("%.0f",elecVal) +  " kWh";
                        else
                        {
                            // Caps the display at 9999 kWh for ten million Wh or more.
                            if(elecVal >= 10000) elecVal = 9999;

                            elecText = String.format("%.0f",elecVal) + " kWh";
                        }
                    }
                    else
                    {
                        // Values below 1000 are shown as whole Wh, for example "999 Wh". Both
                        // branches use the same format.
                        if(elecVal < 500)  elecText = String.format("%.0f",elecVal);
                        else elecText = String.format("%.0f", elecVal);

                        elecText += " Wh";
                    }

                }

                // Any mode other than NOW or MONTH reaches here with empty text, which blanks the
                // label.
                concentElecArr[concentIndex].setText(elecText);

                return true;
            }
            catch(Exception e)
            {
                Log.e(TAG,"[Exception] setElecData(int index, double value)");
                e.printStackTrace();
                return false;
            }
        }


        /**
         * Hides or shows every widget of the room together. Draw_Page uses it to switch pages.
         * INVISIBLE keeps each view's space in the layout.
         */
        public void Set_Visible(boolean input)
        {
            try
            {
                if(input == false)
                {
                    RoomBackground.setVisibility(View.INVISIBLE);
                    RoomTitleBg.setVisibility(View.INVISIBLE);
                    RoomTitleText.setVisibility(View.INVISIBLE);

                    // The loop covers concentNum entries, matching the outlet arrays built in the
                    // constructor for counts 1 to 4.
                    for(int i=0; i<concentNum; i++)
                    {
                        concentImgArr[i].setVisibility(View.INVISIBLE);
                        concentElecArr[i].setVisibility(View.INVISIBLE);
                    }
                }
                else if(input == true)
                {
                    RoomBackground.setVisibility(View.VISIBLE);
                    RoomTitleBg.setVisibility(View.VISIBLE);
                    RoomTitleText.setVisibility(View.VISIBLE);

                    for(int i=0; i<concentNum; i++)
                    {
                        concentImgArr[i].setVisibility(View.VISIBLE);
                        concentElecArr[i].setVisibility(View.VISIBLE);
                    }
                }
            }
            catch(Exception e)
            {
                Log.e(TAG,"[Exception] Set_Visible(boolean input)");
                e.printStackTrace();
            }
        }
    }
}
