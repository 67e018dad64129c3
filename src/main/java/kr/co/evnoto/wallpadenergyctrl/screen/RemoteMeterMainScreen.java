package kr.co.evnoto.wallpadenergyctrl.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.wallpadapi.WallPadAPI;
import com.braletor.wallpadimap.RetProci;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;

import kr.co.evnoto.wallpadenergyctrl.MainActivity;
import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadenergyctrl.imap.iMAPEnergyServer_SetGoalInfo;
import kr.co.evnoto.wallpadenergyctrl.imap.iMAPRemotemeter;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Extends WpadScreen and overrides its onClose, onBrReceive, onPopupResult and onTouchEvent hooks;
 * every widget is placed with ViewRegistration on the shared layout and later taken off again with
 * getLayout().removeView, so each Show method has a matching Remove method that must remove the
 * same fields.
 */
public class RemoteMeterMainScreen extends WpadScreen{
	
	String TAG = this.getClass().getSimpleName();
	
	private void DebugLogOutput(String msg) {
		Log.d(TAG, msg);
	}

	/**
	 * Ends the screen: marks it closed so that a server reply arriving later draws nothing, and
	 * closes the status database handle if one is still open.
	 */
	@Override
	protected void onClose() {
		super.onClose();
		Log.d(TAG, "[END   - Screen] ********************************************");
		// Set before the database is closed; ProcSuccess in LoadRemotemeterDataFromServer tests
		// this flag right after setting isResponseArrive and returns without touching any view
		// when it is true.
		isScreenClosed = true;
		
		if (DBMGR != null) {
			DBMGR.closeDB();
		}
	}

	/**
	 * Broadcasts are only logged here; no screen state depends on them.
	 */
	@Override
	protected void onBrReceive(Intent i) {
		super.onBrReceive(i);
		String name = i.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + name);
	}

	/**
	 * Handles the result of the goal-setting popup that the button with id 1204 starts with
	 * request code 21000. When the popup reports a change, the goal column is reloaded and, if
	 * configured, the goals are pushed to the energy server.
	 */
	@Override
	protected void onPopupResult(Intent i) {
		super.onPopupResult(i);
		DebugLogOutput("onPopupResult!!!");
		if (i != null) {
			if (i.getIntExtra("REMOTEMETER_POPUP_SCREEN", -1) == 21000) {
				// CHANGED defaults to false, so a popup that closes without setting it leaves the
				// table and the server untouched.
				if(i.getBooleanExtra("CHANGED", false)) {
					DebugLogOutput("CHANGED !!!");
					// Only the monthly table shows goal texts, so the other views skip the
					// refresh; the goals are read per row index with GetRemoteMeteringTargetValue
					// from a WallpadStatusData that is opened and closed within this block.
					if(ShowNowTypeIndex == 0) {  //원격검침 메인화면이 당월사용량 화면일때.
						DBMGR = new WallpadStatusData(getContext());
						int goalRowCount = (mNumberOfEnergy == 2) ? 3 : mNumberOfEnergy;
						for(int i_db=0;i_db < goalRowCount;i_db++) {
							monthTableClass[i_db].Goal = DBMGR.GetRemoteMeteringTargetValue(i_db);
							if(Show_MonthTable_Item_Goal_Text[i_db] != null)
								Show_MonthTable_Item_Goal_Text[i_db].setText(monthTableClass[i_db].Goal);
						}
						DBMGR.closeDB();
					}
					// The server push happens whatever view is showing; the RetProci registered
					// after DoWork only logs the outcome, so a failed push leaves the goals stored
					// only locally.
					if(isEnergyServerUse) {
						iMAPEnergyServer_SetGoalInfo GoalInfo = new iMAPEnergyServer_SetGoalInfo(getContext());
						GoalInfo.DoWork();
						GoalInfo.SetRetCtr(new RetProci() {
							@Override
							public void ProcSuccess() {
								Log.d(TAG, "[iMAPenergyServer_SetGoalInfo] ProcSuccess");
							}
							
							@Override
							public void ProcError() {
								Log.d(TAG, "[iMAPenergyServer_SetGoalInfo] ProcError");
							}
							
							@Override
							public void ProcDoing() {
								Log.d(TAG, "[iMAPenergyServer_SetGoalInfo] ProcDoing");
							}
						});
					}
				}
			}
		}
	}
	
	/**
	 * Scratch colour for the day number currently being built in ShowCalendar; it is reassigned
	 * for every day and read only there.
	 */
	int DayOfWeekColor;
	
	/**
	 * Used whenever the meter count from the settings is missing, unparsable or not one of the
	 * layouts that the code draws.
	 */
	final int DEFAULT_METERING_COUNT = 5;
	/**
	 * Only 2, 3, 5 or 6 lead to drawn layouts; the value decides the month table background, the
	 * row spacing, how many rows the energy drop-down has and which modulus ListEnergyTextWrite
	 * rotates with.
	 */
	int mNumberOfEnergy;  //뷰에 출력하는 미터링 갯수.
	
	/**
	 * 1 makes every view use built-in values and skip server requests and the navigation gate; 0
	 * is the normal path, and several checks test for exactly 0 or exactly 1.
	 */
	int mSampleShow;
	boolean mEMS_Enable; //EMS사용여부. (3개월 그래프).
	
    WpadImageView   Background;
	
    /**
     * One Calendar shared by the calendar code: LoadCalendarArray moves it to the first day of the
     * shown month, and ShowCalendar, CalendarItemShow and RemoveCalendarDayViews read its
     * DAY_OF_WEEK and getActualMaximum(DATE) from that state.
     */
    Calendar        mCal;
	/**
	 * The month being shown, with CalendarMonth 0-based as in java.util.Calendar; the Today fields
	 * below keep the date at construction and mark the current day in the calendar.
	 */
	int             CalendarYear, CalendarMonth, CalendarDay;
	int             TodayYear, TodayMonth, TodayDay;
	
    WpadTextView    mYearMonth;
	WpadImageView   MonthMinus, MonthPlus;
	
	/**
	 * Title button of the view-type drop-down (id 20203); it and its text are recreated whenever
	 * the list opens or closes, so the fields always point to the views currently on screen.
	 */
	WpadImageView   mShowListType;
	WpadTextView    mShowListTypeText;
	WpadImageView   Show_ListTypeBG;
	
	
	/**
	 * Rows of the open view-type list, ids 20205 to 20207 from top to bottom; their texts are the
	 * view names that ListClickEvent matches.
	 */
	WpadImageView   NEW_SEL_01, NEW_SEL_02, NEW_SEL_03;
	WpadTextView    NEW_SEL_01_Text, NEW_SEL_02_Text, NEW_SEL_03_Text;
	WpadImageView   Show_EnergyListTypeBG;
	
	/**
	 * Rows of the open energy list, ids 20210 to 20214; only as many are created as the meter
	 * count needs.
	 */
	WpadImageView   Energy_SEL_01, Energy_SEL_02, Energy_SEL_03, Energy_SEL_04, Energy_SEL_05;
	WpadTextView    Energy_SEL_01_Text, Energy_SEL_02_Text, Energy_SEL_03_Text, Energy_SEL_04_Text, Energy_SEL_05_Text;
	
	WpadImageView   ShowEnergy;
	WpadImageView   mListEnergy;
	WpadTextView	mShowListEnergyTypeText;
	WpadTextView	mShowListEnergyTypeUnit;

	WpadTextView    Show_3Month_Discription_Text;
	WpadTextView    Show_3Month_DiscriptionLeft_Text, Show_3Month_DiscriptionRight_Text;

	WpadImageView   Show_MonthTableRow1;

	WpadImageView   Show_MonthTableEnergy;
	/**
	 * Text cells of the monthly table, indexed by meter row 0 to 5 in the energy index order used
	 * by ShowListEnergyType_String.
	 */
	WpadTextView    Show_MonthTable_Item_Use_Text[] = new WpadTextView[6], Show_MonthTable_Item_Rank_Text[] = new WpadTextView[6], Show_MonthTable_Item_Goal_Text[] = new WpadTextView[6];
	WpadImageView   Show_BG_Calendar;
	WpadImageView   Show_Today;
	
    /**
     * mTextDay is indexed by day minus one, while TouchDay has 32 slots so it can be indexed by
     * the day itself from 1 to 31.
     */
    WpadTextView    mTextDay[] = new WpadTextView[31];
	WpadImageView   Show_Calendar_Item[] = new WpadImageView[31];
	WpadTextView    Show_Calendar_Item_Text[] = new WpadTextView[31];
	WpadImageView   TouchDay[] = new WpadImageView[32];

	
	/**
	 * Six legend ticks on the value axis, up to six top and bottom bar labels, and three month
	 * labels under the recent-months graph.
	 */
	WpadTextView    Show_3Month_Legend_Text[] = new WpadTextView[6];
	WpadTextView    Show_TopGraphValue_Text[] = new WpadTextView[6], Show_BottomGraphValue_Text[] = new WpadTextView[6], Show_BottomGraphValue3Month_Text[] = new WpadTextView[3];
	WpadImageView   Show_Discription_SamePyung, Show_Discription_Myhome;
	WpadTextView    Show_Discription_SamePyung_Text, Show_Discription_Myhome_Text;
	WpadImageView	Show_BG_Graph, Show_BG_TOP;
	WpadImageView   Show_BG_Discription;  //Bottom
	WpadImageView   Show_Date_Blank;
	WpadImageView   TopSetTargetBtn;
	
	/**
	 * Replaced by a new instance on every request; the success callback reads its results through
	 * this field.
	 */
	iMAPRemotemeter imapRemotemeter;
	
	/**
	 * Open/closed state of the two drop-downs; the touch handler toggles on them and ListClose and
	 * ListEnergyClose reset them.
	 */
	boolean         mOpenList = false;
	boolean         mOpenListEnergy = false;
	private WallPadAPI mAPI  = null;
	
	/**
	 * Builds the fixed header (background, month label, arrows and view-type button) and then the
	 * first view; SampleShow is kept in mSampleShow and api in mAPI.
	 */
	public RemoteMeterMainScreen(Context context, RelativeLayout parentLayout, WallPadAPI api, int SampleShow) {
		super(context, parentLayout);

		Log.d(TAG, "[START - Screen] --------------------------------------------");
		
		mAPI = api;
		mSampleShow = SampleShow;
		// Must run before any view is built, because it sets mNumberOfEnergy, mEMS_Enable, the
		// cost and server flags, and may relabel ShowListType_String[2], all of which the first
		// view reads.
		LoadInfoFromDB();
		
		Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 20100);
		ViewRegistration(parentLayout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));
		
		// The displayed month starts as the current month, and the same values are frozen into
		// Today* for the today marker.
		mCal = Calendar.getInstance();
		CalendarYear = mCal.get(Calendar.YEAR);
		CalendarMonth = mCal.get(Calendar.MONTH);
		CalendarDay = mCal.get(Calendar.DATE);
		
		TodayYear = CalendarYear;
		TodayMonth = CalendarMonth;
		TodayDay = CalendarDay;
		
        mYearMonth = new WpadTextView(getContext(), false, 286, 54, Gravity.CENTER, 0xffffffff, 36, false, 20300);
        ViewRegistration(getLayout(), mYearMonth, Common.ImgPosion.GetX(497), Common.ImgPosion.GetY(132));
        // Calendar.MONTH is 0-based, so January (0) is shown as 1.
        mYearMonth.setText(Integer.toString(CalendarYear) + "년 " + Integer.toString(CalendarMonth + 1) + "월");
        
        MonthMinus = new WpadImageView(context, 1, 80, 54, R.drawable.but_arrow_left, R.drawable.but_arrow_left_p, 20201);
        MonthMinus.setTouchDelayMs(100);
		ViewRegistration(parentLayout, MonthMinus, Common.ImgPosion.GetX(417), Common.ImgPosion.GetY(132));

        MonthPlus = new WpadImageView (context, 1, 80, 54, R.drawable.but_arrow_right, R.drawable.but_arrow_right_p, 20202);
        MonthPlus.setTouchDelayMs(100);
        ViewRegistration(parentLayout, MonthPlus, Common.ImgPosion.GetX(783), Common.ImgPosion.GetY(132));
        
        mShowListType = new WpadImageView(context, 1, 230, 54, R.drawable.but_title, R.drawable.but_title_p, 20203);
        ViewRegistration(parentLayout, mShowListType, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132));
        
        mShowListTypeText = new WpadTextView(context, false, 230, 54, Gravity.CENTER, 0xffffffff, 36, false, 20300);
        ViewRegistration(parentLayout, mShowListTypeText, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132));
        // With EMS the screen opens on view 0, the monthly table; without it the screen starts on
        // view 1, the daily calendar, and the view list then only offers views 1 to 3.
        if (mEMS_Enable) {
			mShowListTypeText.setText(ShowListType_String[ShowNowTypeIndex]);
			ShowMainPage();
        } else {
        	ShowNowTypeIndex = 1;
        	mShowListTypeText.setText(ShowListType_String[ShowNowTypeIndex]);
        	ShowDayEnergy();
        }
	    
		Log.d(TAG, "[END - Screen] --------------------------------------------");
	}

	/**
	 * Dispatches releases by the id of the touched view: the view-type list (20203, 20205 to
	 * 20207), calendar days (20215 to 20245), the energy list (20209 to 20214), the month arrows
	 * (20201, 20202) and the goal button (1204). Presses are ignored.
	 */
	@Override
	protected void onTouchEvent(View v, MotionEvent e) {
		super.onTouchEvent(v, e);
		int id = v.getId();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
			
		case MotionEvent.ACTION_UP:
			
			// Plays the touch sound on every release, including touches on text views.
			Sound().Play(101);
			
			if (id == 20300) {
				DebugLogOutput("onTouchEvent - ID: 20300");
			}
			// Toggles the view-type drop-down; opening it closes the energy drop-down so that the
			// two lists never overlap.
			if(id == 20203) { //당월, 일별 등 목록 버튼.
				if(!mOpenList) {
					mOpenList = true;
					
					// View 0 has no energy list, because the goal button sits in that place.
					if(ShowNowTypeIndex != 0) { //당월 화면이 아닐때.	
						ListEnergyClose(); //전기,수도 등의 검침리스트 닫기.
					}
					
					// The title is rebuilt with the normal and pressed images swapped, so while
					// the list is open the button keeps its pressed look.
					getLayout().removeView(mShowListType);
					getLayout().removeView(mShowListTypeText);
					if (mEMS_Enable) {
						mShowListType = new WpadImageView(getContext(), 1, 230, 55, R.drawable.but_title_p, R.drawable.but_title, 20203);
						ViewRegistration(getLayout(), mShowListType, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132));
				        mShowListTypeText = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 36, false, 20300);  //버튼 글자
				        ViewRegistration(getLayout(), mShowListTypeText, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132));
				        mShowListTypeText.setText(ShowListType_String[ShowNowTypeIndex]);


				        //열린 목록 3개.
				        NEW_SEL_01 = new WpadImageView(getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 20205); //열린 목록
				        ViewRegistration(getLayout(), NEW_SEL_01, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(186));
				        NEW_SEL_02 = new WpadImageView(getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 20206);
				        ViewRegistration(getLayout(), NEW_SEL_02, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(241));
				        NEW_SEL_03 = new WpadImageView(getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 20207);
				        ViewRegistration(getLayout(), NEW_SEL_03, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(296));
				        // With EMS there are four views, so the list shows the three that are not
				        // current.
				        ListTextWrite(3);  //목록에 출력할 개수..

				        
			        } else { //EMS사용불가일때.
			        	mShowListType = new WpadImageView(getContext(), 1, 230, 55, R.drawable.but_title_p, R.drawable.but_title, 20203);
						ViewRegistration(getLayout(), mShowListType, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132));
				        mShowListTypeText = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 36, true, 20300);  //열린 목록 띄웠을때의 원격검침 버튼
				        ViewRegistration(getLayout(), mShowListTypeText, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132));
				        mShowListTypeText.setText(ShowListType_String[ShowNowTypeIndex]);

				        NEW_SEL_01 = new WpadImageView(getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 20205); //열린 목록
				        ViewRegistration(getLayout(), NEW_SEL_01, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(186));
				        NEW_SEL_02 = new WpadImageView(getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 20206);
				        ViewRegistration(getLayout(), NEW_SEL_02, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(241));
						// Without EMS only views 1 to 3 exist, so two rows are enough.
						ListTextWrite(2);
					}
				} else { //등록된 리스트가 열려 있을때.
					
					// A second tap on the title closes the list and rebuilds the title in its
					// normal look.
					ListClose();  //리스트 닫기.
				}
		    }
			else if (id == 20205) {
				// The chosen row is identified by its text, not its position, because
				// ListTextWrite rotates the names.
				ListClickEvent(NEW_SEL_01_Text);
			}
		    else if (id == 20206) {
		    	ListClickEvent(NEW_SEL_02_Text);
			}
		    else if (id == 20207) {
		    	ListClickEvent(NEW_SEL_03_Text);
			}
		    else if(id >= 20215 && id <= 20245) { //하루
		    	// Day cells carry ids 20215 plus day minus one, so this turns the id back into the
		    	// day of the month; for example id 20220 gives day 6.
		    	int touchDayViewIndex = (id - 20215 + 1);
				DebugLogOutput("Touch Day : " + touchDayViewIndex);
				Intent remotepopup = new Intent();
				remotepopup.putExtra("iYear", CalendarYear);
				// The popup receives a 1-based month, unlike CalendarMonth.
				remotepopup.putExtra("iMonth", CalendarMonth+1);
				remotepopup.putExtra("iDay", touchDayViewIndex);
				remotepopup.putExtra("ShowNowEnergyIndex", ShowNowEnergyIndex);
				((MainActivity) getContext()).StartPopup(23000, remotepopup);
				
		    }
		    else if (id == 20209) { //상단에서 전기, 수도, 가스 등의 버튼.
		    	// Toggles the energy drop-down; opening it closes the view-type list and rebuilds
		    	// the energy title in its pressed look before the rows are added below it.
		    	if(!mOpenListEnergy) {
					mOpenListEnergy = true;
					
					ListClose(); //원격검침 리스트 닫기
					RemoveListEnergy();
					ShowListEnergy(true);
					
			        Energy_SEL_01 = new WpadImageView(getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 20210);
			        ViewRegistration(getLayout(), Energy_SEL_01, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(186));
			        
			        // Rows start at y 186 and follow every 55 px. With two meters the only
			        // alternative is one other kind, so only the first row exists; three meters
			        // need two rows, five need four and six need five.
			        if (mNumberOfEnergy != 2) {
			        	Energy_SEL_02 = new WpadImageView(getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 20211);
			        	ViewRegistration(getLayout(), Energy_SEL_02, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(241));
			        }
			        
			        // Counts other than 2, 3, 5 and 6 create rows but no row texts.
			        switch (mNumberOfEnergy) {
					case 2:
					    ListEnergyTextWrite(2);
						break;

					case 3:
					    ListEnergyTextWrite(3);
						break;
						
					case 5:
					    Energy_SEL_03 = new WpadImageView(getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 20212);
					    ViewRegistration(getLayout(), Energy_SEL_03, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(296));
					    Energy_SEL_04 = new WpadImageView(getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 20213);
					    ViewRegistration(getLayout(), Energy_SEL_04, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(351));

					    ListEnergyTextWrite(5);
						break;

					case 6:
					    Energy_SEL_03 = new WpadImageView(getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 20212);
					    ViewRegistration(getLayout(), Energy_SEL_03, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(296));
					    Energy_SEL_04 = new WpadImageView(getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 20213);
					    ViewRegistration(getLayout(), Energy_SEL_04, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(351));
					    Energy_SEL_05 = new WpadImageView(getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 20214);
					    ViewRegistration(getLayout(), Energy_SEL_05, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(406));

					    ListEnergyTextWrite(6);
						break;

					default:
						break;
					}
				
				} else {
					ListEnergyClose();
				}
		    }
		    else if (id == 20210) { //전기, 수도, 가스 등의 누름버튼.
				// After the selection sets ShowNowEnergyIndex, ChangeData rebuilds the current
				// view for the new energy kind.
				ListEnergyClickEvent(Energy_SEL_01_Text);
				ChangeData();
			} 
		    else if (id == 20211) { //전기, 수도 등의 누름버튼.
		    	ListEnergyClickEvent(Energy_SEL_02_Text);
		    	ChangeData();
			}
		    else if (id == 20212) { //전기, 수도 등의 누름버튼.
		    	ListEnergyClickEvent(Energy_SEL_03_Text);
		    	ChangeData();
			}
		    else if (id == 20213) { //전기, 수도 등의 누름버튼.
		    	ListEnergyClickEvent(Energy_SEL_04_Text);
		    	ChangeData();
			}
		    else if (id == 20214) { //전기, 수도 등의 누름버튼.
		    	ListEnergyClickEvent(Energy_SEL_05_Text);
		    	ChangeData();
			}
		    
			// A separate if chain from the one above, so the arrow ids are checked after the list
			// ids.
			if(id == 20202) { //N월 달력넘기기 버튼.
				// While a server reply is pending, the month cannot change; break leaves the
				// switch. Sample mode never waits.
				if(isResponseArrive == false && mSampleShow != 1)  break;
				
				if(ShowNowTypeIndex != 0) {
					ListEnergyClose(); //전기,수도 등의 검침리스트 닫기.
				}
				
				ListClose();
				// December wraps into January of the next year: CalendarMonth 11 of 2020 becomes 0
				// of 2021.
				if(CalendarMonth == 11) {
					++CalendarYear;
					CalendarMonth = 0;
				}
				else {
					++CalendarMonth;
				}

		        mYearMonth.setText(Integer.toString(CalendarYear) + "년 " + Integer.toString(CalendarMonth + 1) + "월");
		        // Rebuilds the current view for the new month; for views 0, 2 and 3 this also
		        // requests new data.
		        ChangeData();
			}
			else if(id == 20201) {  //N월 달력 뒤로 넘기기 버튼.
				if(isResponseArrive == false && mSampleShow != 1)  break;

				if(ShowNowTypeIndex != 0) {
					ListEnergyClose(); //전기,수도 등의 검침리스트 닫기.
				}
				
				ListClose();
				
				// January wraps back to December of the previous year: CalendarMonth 0 of 2021
				// becomes 11 of 2020.
				if(CalendarMonth == 0) { //1월일때 뒤로 가기 클릭시.
					--CalendarYear;
					CalendarMonth = 11;
				}
				else {
					--CalendarMonth;
				}
				
		        mYearMonth.setText(Integer.toString(CalendarYear) + "년 " + Integer.toString(CalendarMonth + 1) + "월");
		        ChangeData();
			}
		    else if(id == 1204) { //설정하러가기 버튼.
				((MainActivity) getContext()).StartPopup(21000);
			}
		}
	}
	
	/**
	 * Rebuilds the current view after the month or energy kind changes, by removing its widgets
	 * and showing it again; it does nothing while a reply is pending outside sample mode.
	 */
	private void ChangeData() {
		if(isResponseArrive == false && mSampleShow != 1)  return;
		
		switch(ShowNowTypeIndex) {
		case 0: //당월 그래프
			RemoveMonthEnergy();
			ShowMonthEnergy();
			break;
		case 1: //일별
			// The day view removes and redraws only the calendar contents, keeping its background,
			// and outside sample mode fetches data itself because ShowCalendar does not.
			RemoveCalendarDayViews();
            ShowCalendar();
            if(mSampleShow == 0)
                LoadRemotemeterDataFromServer(ShowNowTypeIndex, CalendarYear, CalendarMonth, ShowNowEnergyIndex);
            break;
		case 2: //3달 그래프:
			Remove3MonthEnergy();
			Show3MonthEnergy();
			break;
		case 3:
			RemoveYearEnergy();
			ShowYearEnergy();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Years still to fetch for the recent-months and year views: Show3MonthEnergy and
	 * ShowYearEnergy queue two earlier years, ProcSuccess takes one at a time, and ProcError
	 * clears the queue.
	 */
	Queue<Integer> TodoList = new LinkedList<Integer>();
	/**
	 * Set by onClose; checked in the success callback so that a late reply does not draw.
	 */
	boolean isScreenClosed = false;

	/**
	 * Closes the energy drop-down: removes the title and its rows and rebuilds the title in its
	 * closed look through ShowListEnergy(false).
	 */
	private void ListEnergyClose() {
		mOpenListEnergy = false;
		
		getLayout().removeView(Show_EnergyListTypeBG);
		RemoveListEnergy();
		
		ShowListEnergy(false);
        
		getLayout().removeView(Energy_SEL_01);
		getLayout().removeView(Energy_SEL_02);
		getLayout().removeView(Energy_SEL_01_Text);
		getLayout().removeView(Energy_SEL_02_Text);
        
		// Rows 3 to 5 and their texts exist only for five or six meters, so only those counts
		// remove them.
		switch (mNumberOfEnergy) {
		case 5:
			getLayout().removeView(Energy_SEL_03);
			getLayout().removeView(Energy_SEL_04);
			getLayout().removeView(Energy_SEL_03_Text);
			getLayout().removeView(Energy_SEL_04_Text);
			break;
			
		case 6:
			getLayout().removeView(Energy_SEL_03);
			getLayout().removeView(Energy_SEL_04);
			getLayout().removeView(Energy_SEL_05);
			getLayout().removeView(Energy_SEL_03_Text);
			getLayout().removeView(Energy_SEL_04_Text);
			getLayout().removeView(Energy_SEL_05_Text);
			break;
		}
	
	}

	/**
	 * Creates the text of each energy drop-down row, listing the energy kinds other than the
	 * current one in rotating order so that the list always starts after the current kind.
	 */
	private void ListEnergyTextWrite(int listenergycount) {

		if(listenergycount == 2) {
			Energy_SEL_01_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(전기, 수도 등)
	        ViewRegistration(getLayout(), Energy_SEL_01_Text, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(186));
			// Two meters are electricity (0) and gas (2), so the only row offers the one that is
			// not current: index 0 shows entry 2, anything else shows entry 0.
			int indexList01 = (ShowNowEnergyIndex != 0) ? 0 : 2;
	        Energy_SEL_01_Text.setText(ShowListEnergyType_String[indexList01]);
			
		}
		else if(listenergycount == 3) {
			Energy_SEL_01_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(전기, 수도 등)
	        ViewRegistration(getLayout(), Energy_SEL_01_Text, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(186));
	        // With three meters the rows show (index+1)%3 and (index+2)%3; for index 1 that is
	        // entry 2 and then entry 0.
	        Energy_SEL_01_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 1) % listenergycount]);
	    
		    Energy_SEL_02_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(전기, 수도 등)
		    ViewRegistration(getLayout(), Energy_SEL_02_Text, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(241));
		    
		    Energy_SEL_02_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 2) % listenergycount]);
		} 
		else if(listenergycount == 5) {
			Energy_SEL_01_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(전기, 수도 등)
	        ViewRegistration(getLayout(), Energy_SEL_01_Text, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(186));
	        // The same rotation modulo 5; for index 4 the rows show entries 0, 1, 2 and 3.
	        Energy_SEL_01_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 1) % listenergycount]);
	   
		    Energy_SEL_02_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(전기, 수도 등)
		    ViewRegistration(getLayout(), Energy_SEL_02_Text, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(241));
	    
		    Energy_SEL_02_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 2) % listenergycount]);
	    
			Energy_SEL_03_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(전기, 수도 등)
			ViewRegistration(getLayout(), Energy_SEL_03_Text, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(296));
	    
			Energy_SEL_03_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 3) % listenergycount]);
	
			Energy_SEL_04_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(전기, 수도 등)
			ViewRegistration(getLayout(), Energy_SEL_04_Text, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(351));
	    
			Energy_SEL_04_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 4) % listenergycount]);
		}
		else if(listenergycount == 6) {
			// Six meters rotate modulo 6 over five rows; for index 0 the rows show entries 1 to 5.
			Energy_SEL_01_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, true, 20300); //열린 목록 글자(전기, 수도 등)
	        ViewRegistration(getLayout(), Energy_SEL_01_Text, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(186));
	        Energy_SEL_01_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 1) % listenergycount]);
	   
		    Energy_SEL_02_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(전기, 수도 등)
		    ViewRegistration(getLayout(), Energy_SEL_02_Text, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(241));
	    
		    Energy_SEL_02_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 2) % listenergycount]);
	    
			Energy_SEL_03_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(전기, 수도 등)
			ViewRegistration(getLayout(), Energy_SEL_03_Text, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(296));
	    
			Energy_SEL_03_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 3) % listenergycount]);
	
			Energy_SEL_04_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(전기, 수도 등)
			ViewRegistration(getLayout(), Energy_SEL_04_Text, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(351));
	    
			Energy_SEL_04_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 4) % listenergycount]);
			
			Energy_SEL_05_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(전기, 수도 등)
			ViewRegistration(getLayout(), Energy_SEL_05_Text, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(406));
	    
			Energy_SEL_05_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 5) % listenergycount]);
			
		}
	}

	/**
	 * Applies a chosen energy row: returns while a reply is pending, finds which
	 * ShowListEnergyType_String entry the row text equals, stores that index in ShowNowEnergyIndex
	 * and closes the list; a text that matches no entry keeps the old index.
	 */
	private void ListEnergyClickEvent(WpadTextView ListIndex) {
		if(isResponseArrive == false && mSampleShow != 1)  return;
		RemoveMainEnergy();
		// The row texts were written from ShowListEnergyType_String, so the matching depends on
		// those entries staying unique and identical on both sides.
		if(ListIndex.getText().equals(ShowListEnergyType_String[0])) {
			DebugLogOutput("전기 선택");
			ShowNowEnergyIndex = 0;
		}
		else if(ListIndex.getText().equals(ShowListEnergyType_String[1])) {
			DebugLogOutput("수도 선택!");
			ShowNowEnergyIndex = 1;
		}
		else if(ListIndex.getText().equals(ShowListEnergyType_String[2])) {
			DebugLogOutput("가스 선택");
			ShowNowEnergyIndex = 2;
		}
		else if(ListIndex.getText().equals(ShowListEnergyType_String[3])) {
			DebugLogOutput("온수 선택");
			ShowNowEnergyIndex = 3;
		}
		else if(ListIndex.getText().equals(ShowListEnergyType_String[4])) {
			DebugLogOutput("난방 선택");
			ShowNowEnergyIndex = 4;
		}
		else if(ListIndex.getText().equals(ShowListEnergyType_String[5])) {
			DebugLogOutput("탄소 선택");
			ShowNowEnergyIndex = 5;
		}
		
		ShowMainEnergy();
		ListEnergyClose();
	}

	/**
	 * Writes the view names into the open view-type rows, always skipping the current view; i is
	 * the row count, 3 with EMS and 2 without.
	 */
	private void ListTextWrite(int i) {
		if(i == 3) {
		    NEW_SEL_01_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(당월, 일별 등)
		    ViewRegistration(getLayout(), NEW_SEL_01_Text, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(186));
		    
		    // With EMS the rows show (index+1)%4, (index+2)%4 and (index+3)%4; for index 1 that is
		    // views 2, 3 and 0.
		    NEW_SEL_01_Text.setText(ShowListType_String[(ShowNowTypeIndex + 1) % 4]);
		  
		    NEW_SEL_02_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(당월, 일별 등)
		    ViewRegistration(getLayout(), NEW_SEL_02_Text, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(241));
		    
		    NEW_SEL_02_Text.setText(ShowListType_String[(ShowNowTypeIndex + 2) % 4]);
	    
		    NEW_SEL_03_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(당월, 일별 등)
			ViewRegistration(getLayout(), NEW_SEL_03_Text, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(296));
		    
			NEW_SEL_03_Text.setText(ShowListType_String[(ShowNowTypeIndex + 3) % 4]);
		} else if(i == 2) {
		    NEW_SEL_01_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(당월, 일별 등)
		    ViewRegistration(getLayout(), NEW_SEL_01_Text, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(186));
		    
		    // Without EMS only views 1 to 3 rotate: (index%3)+1 maps 1 to 2, 2 to 3 and 3 to 1,
		    // and the switch below picks the remaining one, giving rows 2 and 3 for index 1, 3 and
		    // 1 for index 2, and 1 and 2 for index 3.
		    NEW_SEL_01_Text.setText(ShowListType_String[(ShowNowTypeIndex % 3) + 1]);
	    
		    int indexT = 1;
		    switch (ShowNowTypeIndex) {
			case 1:
				indexT = 3;
				break;

			case 2:
				indexT = 1;
				break;

			case 3:
				indexT = 2;
				break;

			default:
				break;
			}
		    
		    NEW_SEL_02_Text = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 26, false, 20300); //열린 목록 글자(당월, 일별 등)
		    ViewRegistration(getLayout(), NEW_SEL_02_Text, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(241));
		    
		    NEW_SEL_02_Text.setText(ShowListType_String[indexT]);
		
		}
	}
	
	/**
	 * Closes the view-type list and rebuilds the title button with its normal images and the
	 * current view name, so the title reflects a view changed by ListClickEvent.
	 */
	private void ListClose() {
		mOpenList = false;
		
		getLayout().removeView(Show_ListTypeBG);
		getLayout().removeView(mShowListType);
		getLayout().removeView(mShowListTypeText);
		
		getLayout().removeView(NEW_SEL_01);
		getLayout().removeView(NEW_SEL_02);
		getLayout().removeView(NEW_SEL_03);
		getLayout().removeView(NEW_SEL_01_Text);
		getLayout().removeView(NEW_SEL_02_Text);
		getLayout().removeView(NEW_SEL_03_Text);
		
		mShowListType = new WpadImageView(getContext(), 1, 230, 55, R.drawable.but_title, R.drawable.but_title_p, 20203);
		ViewRegistration(getLayout(), mShowListType, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132));
        mShowListTypeText = new WpadTextView(getContext(), false, 230, 55, Gravity.CENTER, 0xffffffff, 36, false, 20300);
        ViewRegistration(getLayout(), mShowListTypeText, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132));
        mShowListTypeText.setText(ShowListType_String[ShowNowTypeIndex]);
	}

	/**
	 * Switches to the chosen view type; returns while a reply is pending, outside sample mode.
	 */
	private void ListClickEvent(WpadTextView ListIndex) {
		if(isResponseArrive == false && mSampleShow != 1)  return;
		// Must run before ShowNowTypeIndex changes, because RemoveMainPage chooses which widgets
		// to remove from the current index.
		RemoveMainPage();
		if(ListIndex.getText().equals(ShowListType_String[0])) {
			DebugLogOutput("당월 표 출력");
			ShowNowTypeIndex = 0;
		}
		else if(ListIndex.getText().equals(ShowListType_String[1])) {
			DebugLogOutput("일별 터치함 -> 일별 출력!");
			ShowNowTypeIndex = 1;
		}
		else if(ListIndex.getText().equals(ShowListType_String[2])) {
			DebugLogOutput("3개월 터치함 -> 3개월 그래프 출력");
			ShowNowTypeIndex = 2;
		}
		else if(ListIndex.getText().equals(ShowListType_String[3])) {
			DebugLogOutput("전년비 터치함 -> 전년비 그래프 출력");
			ShowNowTypeIndex = 3;
		}
		
		// The new view is built first and the list closed afterwards, and ListClose then shows the
		// new view name on the title.
		ShowMainPage();
		ListClose();
	
	}
	/**
	 * Builds the energy title button with id 20209, showing the current energy name and unit on
	 * top of it; true gives the pressed look used while the list is open.
	 */
	private void ShowListEnergy(boolean isOneView) {
		if(isOneView == false) {
			mListEnergy = new WpadImageView(getContext(), 1, 230, 55, R.drawable.but_title, R.drawable.but_title_p, 20209);
			ViewRegistration(getLayout(), mListEnergy, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(132));
		}
		else {
			mListEnergy = new WpadImageView(getContext(), 1, 230, 55, R.drawable.but_title_p, R.drawable.but_title, 20209);
			ViewRegistration(getLayout(), mListEnergy, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(132));
		}

		mShowListEnergyTypeText = new WpadTextView(getContext(), false, 89, 55, Gravity.LEFT, 0xffffffff, 36, true, 20300);  //각 메인 화면에 표시되는 전기, 수도글자
		ViewRegistration(getLayout(), mShowListEnergyTypeText, Common.ImgPosion.GetX(100), Common.ImgPosion.GetY(132));
		mShowListEnergyTypeText.setText(ShowEnergyType_String[ShowNowEnergyIndex]);
		
		mShowListEnergyTypeUnit = new WpadTextView(getContext(), false, 89, 55, Gravity.LEFT, 0xffffffff, 20, true, 20300);  //각 메인 화면에 표시되는 kWh글자
		ViewRegistration(getLayout(), mShowListEnergyTypeUnit, Common.ImgPosion.GetX(182), Common.ImgPosion.GetY(132));
		mShowListEnergyTypeUnit.setText(ShowEnergyTypeUnit_String[ShowNowEnergyIndex]);
	}
	
	private void ShowMainEnergy() {
	}
	private void RemoveMainEnergy() {
	}
	/**
	 * Builds the view selected by ShowNowTypeIndex; an index outside 0 to 3 builds nothing.
	 */
	private void ShowMainPage() {
		switch(ShowNowTypeIndex) {
		case 0:
			ShowMonthEnergy();
			break;
		case 1:
			ShowDayEnergy();
            break;
		case 2:
			Show3MonthEnergy();
			break;
		case 3:
			ShowYearEnergy();
			break;
		}
	}
	
	
   /*당월화면*/
    int mCalendarItemIndex = 0;
	/**
	 * Builds the monthly table: the goal button, a background chosen by meter count, and then
	 * either sample rows or a server request whose callback fills and draws the rows.
	 */
	private void ShowMonthEnergy() { 
		// Its id 1204 makes onTouchEvent open the goal popup with request code 21000.
		TopSetTargetBtn = new WpadImageView(getContext(), 1, 230, 54, R.drawable.top_but_target_default, R.drawable.top_but_target_pressed, 1204);
		ViewRegistration(getLayout(), TopSetTargetBtn, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(132));
		
		switch (mNumberOfEnergy) {
		case 2:
			Show_MonthTableEnergy = new WpadImageView(getContext(), 0, 1094, 532, R.drawable.bg_2, 0, 20106);
			ViewRegistration(getLayout(), Show_MonthTableEnergy, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(221));
			
			break;
		case 3:
			Show_MonthTableEnergy = new WpadImageView(getContext(), 0, 1094, 532, R.drawable.bg_3, 0, 20106);
			ViewRegistration(getLayout(), Show_MonthTableEnergy, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(221));
			
			break;
		case 5:
			Show_MonthTableEnergy = new WpadImageView(getContext(), 0, 1094, 532, R.drawable.bg_5, 0, 20106);
			ViewRegistration(getLayout(), Show_MonthTableEnergy, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(221));
			
			break;
		case 6:
			Show_MonthTableEnergy = new WpadImageView(getContext(), 0, 1094, 532, R.drawable.bg_6, 0, 20106);
			ViewRegistration(getLayout(), Show_MonthTableEnergy, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(221));
			
			break;
		}
		
		// Sample mode fills all six rows with fixed values; with two meters no rows are drawn in
		// this branch.
		if(mSampleShow == 1) {
			for(int i=0;i<6;i++) {
		    	monthTableClass[i] = new MonthTableClass("", "", "");
		        monthTableClass[i].Use = "1120/1231";
		    	monthTableClass[i].Rank = "41/55";
		    	monthTableClass[i].Goal = "1442";
		    	if (mCostInfo_Enable) {

		    		monthTableClass[i].Price = "52000";
				}
			}
			switch (mNumberOfEnergy) {
			case 2:
				
				break;
				
			case 3:
				ShowMonthEnergyData(mNumberOfEnergy, 151, 151);
				break;
				
			case 5:
				ShowMonthEnergyData(mNumberOfEnergy, 90, 90);
				break;
				
			case 6:
				ShowMonthEnergyData(mNumberOfEnergy, 74, 74);
				break;

			default:
				break;
			}	
		}
		else {
			// Month -1 becomes 0 in the request, and the callback picks the record for the shown
			// month from the returned list.
			LoadRemotemeterDataFromServer(ShowNowTypeIndex, CalendarYear, -1, ShowNowEnergyIndex);
		}
	}
	/**
	 * Draws one row of three text cells per meter. itemnumber is the row count, h the cell height
	 * and h2 the row pitch; the cells sit at x 362, 637 and 912 and at y 293 + i*h2 + a.
	 */
	private void ShowMonthEnergyData(int itemnumber, int h, int h2) {
		int a = 0;
		String useprice = "";
		for(int i=0; i<itemnumber; i++) {
			// 검침 2개(전기, 가스)일 때는 두번째 줄을 건너뛰고 가스 항목을 출력한다.
			if(mNumberOfEnergy == 2 && i == 0) {
				// Two meters draw electricity and gas: the first row moves down 22 px, then i
				// jumps from 1 to 2 so the gas row is used and moves up 27 px; with h2 228 the
				// rows land at y 315 and 722.
				a = 22;
			} 
			else if(mNumberOfEnergy == 2 && i == 1) {
				a = -27;
				i = 2;
			} 
			// Without cost information the cell shows only the use text; with it, the price is
			// added on a second line in parentheses.
			if(mCostInfo_Enable == false)
				useprice = monthTableClass[i].Use;
			else if(mCostInfo_Enable == true) {
				//Price format by comma!
				
				if(monthTableClass[i].Price == null || monthTableClass[i].Price.equals("요금 정보 없음")) {
					// A missing price and the no-price text set by the server callback both show
					// that text, without number formatting.
					useprice = monthTableClass[i].Use + "\r\n(요금 정보 없음)";
				} else {
					int temp = 0;
					try {
						temp = Integer.parseInt(monthTableClass[i].Price);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
					// The price gets grouping separators, so 52000 becomes 52,000 in a locale that
					// groups with commas; a price that does not parse falls back to 0.
					String PriceAfterFormat = String.format("%,d", temp);
					useprice = monthTableClass[i].Use + "\r\n(" + PriceAfterFormat + "원)";
				}
			}
			
			// With five meters and h2 90 the rows sit at y 293, 383, 473, 563 and 653.
			Show_MonthTable_Item_Use_Text[i] = new WpadTextView(getContext(), false, 273, h, Gravity.CENTER, 0xffffffff, 26, false, 20300); //그리드(당월) 첫번째 칸
			ViewRegistration(getLayout(), Show_MonthTable_Item_Use_Text[i], Common.ImgPosion.GetX(362), Common.ImgPosion.GetY(293 + (i * h2) + a));
			Show_MonthTable_Item_Use_Text[i].setText(useprice);

			Show_MonthTable_Item_Rank_Text[i] = new WpadTextView(getContext(), false, 273, h, Gravity.CENTER, 0xffffffff, 26, false, 20300); //그리드(당월) 두번째 칸
			ViewRegistration(getLayout(), Show_MonthTable_Item_Rank_Text[i], Common.ImgPosion.GetX(637), Common.ImgPosion.GetY(293 + (i * h2) + a));
			Show_MonthTable_Item_Rank_Text[i].setText(monthTableClass[i].Rank);

			Show_MonthTable_Item_Goal_Text[i] = new WpadTextView(getContext(), false, 273, h, Gravity.CENTER, 0xffffffff, 26, false, 20300); //그리드(당월) 세번째 칸
			ViewRegistration(getLayout(), Show_MonthTable_Item_Goal_Text[i], Common.ImgPosion.GetX(912), Common.ImgPosion.GetY(293 + (i * h2) + a));
			Show_MonthTable_Item_Goal_Text[i].setText(monthTableClass[i].Goal);
		}
	}
	/**
	 * Display strings for one meter row: Use and Rank are already formatted as two values joined
	 * by a slash, Goal comes from the local database, and Price stays null unless cost information
	 * is enabled and the server sent a price.
	 */
	class MonthTableClass{
		private String Use; /*사용량(kWh)*/
		private String Rank; /*내 순위*/
		private String Price; /*요금*/
		private String Goal; /*목표*/

		
		public MonthTableClass(String use, String rank, String goal) {
			this.Use = use;
			this.Rank = rank;
			this.Goal = goal;
		}
		
		public String getUse() {
			return this.Use;
		}
		public String getRank() {
			return this.Rank;
		}
		public String getGoal() {
			return this.Goal;
		}
		public String getPrice() {
			return this.Price;
		}
	}
	/**
	 * mDrawRectIndex counts the one-pixel bar rows added to the layout and mDrawGraphValue counts
	 * the bar labels; RemoveGraph removes that many and resets both.
	 */
	int mDrawRectIndex = 0;
	/**
	 * Enough for six bars at the 478-row cap that DrawGraphAfterCalc applies.
	 */
	DrawRect drawRect[] = new DrawRect[2868]; //막대 6개 * 최대 478줄
	int mDrawGraphValue = 0;
	/**
	 * Builds the day view: energy title, calendar background, day grid, and in normal mode the
	 * server request whose callback writes the daily values into the cells.
	 */
	private void ShowDayEnergy() {
		ShowListEnergy(false);
		Show_BG_Calendar = new WpadImageView(getContext(), 0, 1094, 532, R.drawable.bg, 0, 20104);
		ViewRegistration(getLayout(), Show_BG_Calendar, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(221));
		
			ShowCalendar();
			// Tests for exactly 0, so values of mSampleShow other than 0 and 1 make no request;
			// sample values come from ShowCalendar itself.
			if(mSampleShow == 0) {
				LoadRemotemeterDataFromServer(ShowNowTypeIndex, CalendarYear, CalendarMonth, ShowNowEnergyIndex);
			}
	}
	/**
	 * Builds the year-on-year graph comparing the same three months of this year and last year,
	 * bar by bar.
	 */
	private void ShowYearEnergy() {
		//전년비
		ShowListEnergy(false);
		Show_BG_Graph = new WpadImageView(getContext(), 0, 890, 482, R.drawable.graph_bg_year, 0, 20113);
		ViewRegistration(getLayout(), Show_BG_Graph, Common.ImgPosion.GetX(202), Common.ImgPosion.GetY(257));
		
		Show_3Month_Discription_Text = new WpadTextView(getContext(), false, 890, 70, Gravity.CENTER, Color.parseColor("#646464"), 26, false, 20300);
		ViewRegistration(getLayout(), Show_3Month_Discription_Text, Common.ImgPosion.GetX(202), Common.ImgPosion.GetY(187));

		// Reads the energy name set by ShowListEnergy just above, so ShowListEnergy must run
		// first.
		Show_3Month_Discription_Text.setText(mShowListEnergyTypeText.getText() + "사용량을 작년 3개월과 올해 3개월분 비교 데이터입니다.");
		
		if(mSampleShow == 1) {
			int BarValue_Year[] = {1552,1600}; 
			int BarValue_Rank[] = {1211,1321}; 
			int BarValue_Goal[] = {522,801}; 
			
		    for(int a=0;a<6;a++) {
		    	Show_3Month_Legend_Text[a] = new WpadTextView(getContext(), false, 109, 30, Gravity.RIGHT, Color.parseColor("#969696"), 26, false, 20300); //우측 값부분 레전드.
		        ViewRegistration(getLayout(), Show_3Month_Legend_Text[a], Common.ImgPosion.GetX(86), Common.ImgPosion.GetY(726 - (a * 80)));
		        // Legend ticks run from the bottom (y 726) upwards every 80 px at k*max/5; with
		        // 1801 they read 0, 360, 720, 1080, 1440 and 1801.
		        Show_3Month_Legend_Text[a].setText(Integer.toString(a * 1801 / 5));
		    }

		    float CalcMaxValueArrayList;
	    	CalcMaxValueArrayList = (float) 1801;

			// Six bars at x 252 to 992 in steps of 148, blue for the earlier year and green for
			// the later one, each labelled below.
			DrawGraphAfterCalc(CalcMaxValueArrayList, BarValue_Year[0], true, 252, true, "2013.01");
			DrawGraphAfterCalc(CalcMaxValueArrayList, BarValue_Year[1], false, 400, true, "2014.01");
			DrawGraphAfterCalc(CalcMaxValueArrayList, BarValue_Rank[0], true, 548, true, "2013.02");
			DrawGraphAfterCalc(CalcMaxValueArrayList, BarValue_Rank[1], false, 696, true, "2014.02");
			DrawGraphAfterCalc(CalcMaxValueArrayList, BarValue_Goal[0], true, 844, true, "2013.03");
			DrawGraphAfterCalc(CalcMaxValueArrayList, BarValue_Goal[1], false, 992, true, "2014.03");
		}
		else {
			// The first request covers CalendarYear; the two queued years are fetched one after
			// the other from ProcSuccess, because the three months compared can reach two years
			// back.
			TodoList.offer(CalendarYear - 1);
			TodoList.offer(CalendarYear - 2);
			LoadRemotemeterDataFromServer(ShowNowTypeIndex, CalendarYear, -1/*month*/, ShowNowEnergyIndex);
		}
		
	}
	/**
	 * One horizontal row of a bar, 50 units wide and 1 high; a bar of height n consists of n of
	 * these views stacked upwards from y 737.
	 */
	public class DrawRect extends View {
		int input_b;
		int input_g;
		int input_r;
		int x;
		int y;
		int colorKind;  //0 파랑, 1 녹색.
		
		public DrawRect(Context context, int x, int y, int colorKind) {
			super(context);
			
			// The position is converted with Common.ImgPosion here and then scaled again with
			// WpadScale in onDraw.
			this.x = Common.ImgPosion.GetX(x);
			this.y = Common.ImgPosion.GetY(y);
			this.colorKind = colorKind;
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			Paint paint = new Paint();
			// colorKind 0 gives blue and any other value gives green; DrawGraph passes 0 for the
			// first bar of each pair.
			if(colorKind == 0) { //파랑
				paint.setColor(Color.parseColor("#328cdc"));
			}
			else { //초록
				paint.setColor(Color.parseColor("#96d200"));
			}
			paint.setAntiAlias(true);
			RectF rect = new RectF();
			rect.set(0,0,WpadScale.getWidth(50),WpadScale.getHeight(1));
			
            canvas.translate(WpadScale.getWidth(x), WpadScale.getHeight(y));
            canvas.drawRect(rect, paint);
		}
	}
	int mDrawBottomGraphValue3Month_Text = 0;
	
	/**
	 * Lays out the shown month: a day number per date, a touch cell per date when the energy
	 * server is used, the today marker when the current month is shown, and sample values in
	 * sample mode.
	 */
	private void ShowCalendar() {
		mYearMonth.setText(Integer.toString(CalendarYear) + "년 " + Integer.toString(CalendarMonth + 1) + "월");
		// Moves mCal to the 1st of the shown month and fills the cell positions, so every use of
		// mCal.get(DAY_OF_WEEK) below refers to that 1st.
		LoadCalendarArray(CalendarYear, CalendarMonth); //달력 배열에 위치저장
		for(int i2 = 1; i2 <= mCal.getActualMaximum(Calendar.DATE);i2++) { //달력에 맞게 날짜 넣어줌
			// Cell index k = DAY_OF_WEEK of the 1st + day - 1, and DAY_OF_WEEK is 1 for Sunday, so
			// k%7 == 1 marks the first column (red) and k%7 == 0 the seventh (green). For a month
			// starting on Wednesday (4), day 5 gives k 8, which is a Sunday.
			if((((mCal.get(Calendar.DAY_OF_WEEK)) + i2) - 1) % 7 == 1) {
				DayOfWeekColor = Color.RED;
			}
			else if((((mCal.get(Calendar.DAY_OF_WEEK)) + i2) - 1) % 7 == 0) {
				DayOfWeekColor = Color.rgb(83, 145, 22);
			}
			else {
				DayOfWeekColor = Color.WHITE;
			}
			mTextDay[i2 - 1] = new WpadTextView(getContext(), false, 36, 30, Gravity.CENTER, DayOfWeekColor, 26, false, 20300);
			// Cell k comes from arraylist, whose entry 0 is a placeholder and entries 1 to 42 fill
			// six rows of seven; for a 1st on Wednesday, day 1 is k 4, at x 3*156+95 = 563 and y
			// 261.
			ViewRegistration(getLayout(), mTextDay[i2 - 1], Common.ImgPosion.GetX((arraylist.get(mCal.get(Calendar.DAY_OF_WEEK) + i2 - 1).getStart_X())), Common.ImgPosion.GetY((arraylist.get(mCal.get(Calendar.DAY_OF_WEEK) + i2 - 1).getStart_Y())));
			mTextDay[i2 - 1].setText(Integer.toString(i2));
			// The touch cell sits 36 px right of the day number, and its id 20215 + day - 1 is
			// decoded again in onTouchEvent.
			if(isEnergyServerUse) {
				TouchDay[i2] = new WpadImageView(getContext(), 1, 118, 80, R.drawable.today_blank, R.drawable.today, 20215 + (i2 - 1));
				ViewRegistration(getLayout(), TouchDay[i2], Common.ImgPosion.GetX((arraylist.get(mCal.get(Calendar.DAY_OF_WEEK) + i2 - 1).getStart_X()) + 36), Common.ImgPosion.GetY((arraylist.get(mCal.get(Calendar.DAY_OF_WEEK) + i2 - 1).getStart_Y())));
			}
		}
		//오늘 그리기(달력 내에 속할때만).
		if(TodayYear == CalendarYear && TodayMonth == CalendarMonth && mSampleShow == 0) {
			// The marker uses CalendarDay, the day at construction, and is drawn one unit up and
			// left of that day's cell.
			Show_Today = new WpadImageView(getContext(), 0, 158, 84, R.drawable.checked_day, 0, 20114); //오늘 날짜 표시
			ViewRegistration(getLayout(), Show_Today, Common.ImgPosion.GetX((arraylist.get((mCal.get(Calendar.DAY_OF_WEEK) + CalendarDay) - 1).getStart_X()) - 1), Common.ImgPosion.GetY((arraylist.get((mCal.get(Calendar.DAY_OF_WEEK) + CalendarDay) - 1).getStart_Y())) - 1);
		}
		if(mSampleShow == 1) {
			// Sample values for days 1 to 25 take item slots 0 to 24, because CalendarItemShow
			// advances mCalendarItemIndex after each call.
			CalendarItemShow(mCalendarItemIndex, 1, "345");
			CalendarItemShow(mCalendarItemIndex, 2, "112");
			CalendarItemShow(mCalendarItemIndex, 3, "351");
			CalendarItemShow(mCalendarItemIndex, 4, "1225");
			CalendarItemShow(mCalendarItemIndex, 5, "1315");
			CalendarItemShow(mCalendarItemIndex, 6, "1216");
			CalendarItemShow(mCalendarItemIndex, 7, "1831");
			CalendarItemShow(mCalendarItemIndex, 8, "125");
			CalendarItemShow(mCalendarItemIndex, 9, "165");
			CalendarItemShow(mCalendarItemIndex, 10, "775");
			CalendarItemShow(mCalendarItemIndex, 11, "225");
			CalendarItemShow(mCalendarItemIndex, 12, "815");
			CalendarItemShow(mCalendarItemIndex, 13, "135");
			CalendarItemShow(mCalendarItemIndex, 14, "1825");
			CalendarItemShow(mCalendarItemIndex, 15, "1295");
			CalendarItemShow(mCalendarItemIndex, 16, "1205");
			CalendarItemShow(mCalendarItemIndex, 17, "225");
			CalendarItemShow(mCalendarItemIndex, 18, "105");
			CalendarItemShow(mCalendarItemIndex, 19, "15");
			CalendarItemShow(mCalendarItemIndex, 20, "65");
			CalendarItemShow(mCalendarItemIndex, 21, "125");
			CalendarItemShow(mCalendarItemIndex, 22, "425");
			CalendarItemShow(mCalendarItemIndex, 23, "185");
			CalendarItemShow(mCalendarItemIndex, 24, "925");
			CalendarItemShow(mCalendarItemIndex, 25, "11");
		}
	}

	/**
	 * Builds the recent-months graph: with EMS, three months of this home against the same-size
	 * average; without it, six months of this home alone. Sample mode draws fixed bars; otherwise
	 * the data is requested and drawn in the callback.
	 */
	private void Show3MonthEnergy() { //3달 출력.
		ShowListEnergy(false);
		Show_BG_Graph = new WpadImageView(getContext(), 0, 890, 482, R.drawable.graph_bg, 0, 20113);
		ViewRegistration(getLayout(), Show_BG_Graph, Common.ImgPosion.GetX(202), Common.ImgPosion.GetY(257));
		
		Show_3Month_Discription_Text = new WpadTextView(getContext(), false, 890, 70, Gravity.CENTER, Color.parseColor("#646464"), 26, false, 20300);
		ViewRegistration(getLayout(), Show_3Month_Discription_Text, Common.ImgPosion.GetX(202), Common.ImgPosion.GetY(187));
		// The description text and the drop-down label (ShowListType_String[2]) both follow
		// mEMS_Enable, so the three-month and six-month wording stay consistent.
		if(mEMS_Enable) {
			Show_3Month_Discription_Text.setText("최근 3개월간의 " + mShowListEnergyTypeText.getText() + "사용량 입니다.");
		}
		else {
			Show_3Month_Discription_Text.setText("최근 6개월간의 " + mShowListEnergyTypeText.getText() + "사용량 입니다.");
		}

		
		// The legend icons and names for the two bar colours appear only with EMS, because only
		// then are two series compared.
		if(mEMS_Enable) {
			Show_Discription_SamePyung = new WpadImageView(getContext(), 0, 30, 15, R.drawable.image_dong, 0, 20107);
			ViewRegistration(getLayout(), Show_Discription_SamePyung, Common.ImgPosion.GetX(1109), Common.ImgPosion.GetY(264));
		
			Show_Discription_Myhome = new WpadImageView(getContext(), 0, 30, 15, R.drawable.image_myhouse, 0, 20108);
			ViewRegistration(getLayout(), Show_Discription_Myhome, Common.ImgPosion.GetX(1109), Common.ImgPosion.GetY(299));
		
			Show_Discription_SamePyung_Text = new WpadTextView(getContext(), false, 92, 33, Gravity.CENTER, Color.parseColor("#969696"), 26, false, 20300);
	        ViewRegistration(getLayout(), Show_Discription_SamePyung_Text, Common.ImgPosion.GetX(1109 + 30), Common.ImgPosion.GetY(250));
	        Show_Discription_SamePyung_Text.setText("동평형");
	        
			Show_Discription_Myhome_Text = new WpadTextView(getContext(), false, 92, 33, Gravity.CENTER, Color.parseColor("#969696"), 26, false, 20300);
			ViewRegistration(getLayout(), Show_Discription_Myhome_Text, Common.ImgPosion.GetX(1109 + 30), Common.ImgPosion.GetY(285));
			Show_Discription_Myhome_Text.setText("우리집");
		}
	    
		if(mSampleShow == 1) {
			int BarValue_Year[] = {1801,1440}; 
			int BarValue_Rank[] = {1080,1321}; 
			int BarValue_Goal[] = {522,801}; 
			
		    float CalcMaxValueArrayList;
	    	CalcMaxValueArrayList = (float) 1801;
			
			// The same tick scheme as in ShowYearEnergy: y 726 minus 80 per tick, values k*1801/5.
			for(int a=0;a<6;a++) { //값 레전드.
		    	Show_3Month_Legend_Text[a] = new WpadTextView(getContext(), false, 109, 30, Gravity.RIGHT, Color.parseColor("#969696"), 26, false, 20300); //우측 레전드 그래프 글자
		        ViewRegistration(getLayout(), Show_3Month_Legend_Text[a], Common.ImgPosion.GetX(86), Common.ImgPosion.GetY(726 - (a * 80)));
		        Show_3Month_Legend_Text[a].setText(Integer.toString(a * 1801 / 5)); //레전드 글자(설정값 5등분)
		    }
		    
		    // Bars here carry no bottom label; the month names come from DrawBottomValueFor3Month,
		    // one per pair of bars.
		    boolean isDrawGraphValue = false; //last인자는 Bottom에 값을 출력할지 하지않을지.
			DrawGraphAfterCalc(CalcMaxValueArrayList, BarValue_Year[0], true, 274, isDrawGraphValue, "13.01");
			DrawGraphAfterCalc(CalcMaxValueArrayList, BarValue_Year[1], false, 378, isDrawGraphValue, "14.01");
			DrawGraphAfterCalc(CalcMaxValueArrayList, BarValue_Rank[0], true, 570, isDrawGraphValue, "13.02");
			DrawGraphAfterCalc(CalcMaxValueArrayList, BarValue_Rank[1], false, 674, isDrawGraphValue, "14.02");
			DrawGraphAfterCalc(CalcMaxValueArrayList, BarValue_Goal[0], true, 866, isDrawGraphValue, "13.03");
			DrawGraphAfterCalc(CalcMaxValueArrayList, BarValue_Goal[1], false, 970, isDrawGraphValue, "14.03");
			
			// Labels are placed from the newest month (slot 2) to the oldest (slot 0), and the
			// counter tells Remove3MonthEnergy how many to remove.
			DrawBottomValueFor3Month(2, "2014.10");
			DrawBottomValueFor3Month(1, "2014.9");
			DrawBottomValueFor3Month(0, "2014.8");
			mDrawBottomGraphValue3Month_Text = 3;
		}
		else {
			// Same chaining as the year view: this year is fetched first, then the two queued
			// earlier years.
			TodoList.offer(CalendarYear - 1);
			TodoList.offer(CalendarYear - 2);
			LoadRemotemeterDataFromServer(ShowNowTypeIndex, CalendarYear, -1/*month*/, ShowNowEnergyIndex);
		}

	}
	/**
	 * Places month label i centred under bar pair i: x = 254 + i*296 gives 254, 550 and 846, each
	 * 194 wide, spanning bars at 274/378, 570/674 and 866/970.
	 */
	private void DrawBottomValueFor3Month(int i, String Text) {

		Show_BottomGraphValue3Month_Text[i] = new WpadTextView(getContext(), false, 194, 30, Gravity.CENTER, Color.parseColor("#969696"), 26, false, 20300);
		ViewRegistration(getLayout(), Show_BottomGraphValue3Month_Text[i], Common.ImgPosion.GetX(254 + (i * 296)), Common.ImgPosion.GetY(726 + 20));
		Show_BottomGraphValue3Month_Text[i].setText(Text);

	}

	/**
	 * Removes the per-day views of the calendar that was drawn. mCal still points to that month's
	 * 1st, because only LoadCalendarArray moves it, so getActualMaximum yields the day count of
	 * the drawn month even after the arrows changed CalendarMonth.
	 */
	private void RemoveCalendarDayViews() {
		for(int i2 = 1; i2 <= mCal.getActualMaximum(Calendar.DATE);i2++) {

			getLayout().removeView(mTextDay[i2 - 1]);
			getLayout().removeView(TouchDay[i2]);
		}
		getLayout().removeView(Show_Today);
		
		for(int i3 = 0; i3 < mCalendarItemIndex; i3++) {
			getLayout().removeView(Show_Calendar_Item[i3]);
			getLayout().removeView(Show_Calendar_Item_Text[i3]);
		}
		// Reset so the next month's values start again at item slot 0.
		mCalendarItemIndex = 0;
	}
	/**
	 * Removes the energy title button and its name and unit texts.
	 */
	private void RemoveListEnergy() {
		getLayout().removeView(mListEnergy);
		getLayout().removeView(mShowListEnergyTypeText);
		getLayout().removeView(mShowListEnergyTypeUnit);
	}
	
	/**
	 * Removes every bar row and bar label added since the last reset and resets both counters, so
	 * the next graph starts at slot 0 of each array.
	 */
	private void RemoveGraph() {
		for(int i=0;i<mDrawRectIndex;i++) {
			getLayout().removeView(drawRect[i]); //사각형 제거
		}
		for(int i=0;i<mDrawGraphValue;i++) {
			getLayout().removeView(Show_TopGraphValue_Text[i]); //그래프 값 제거
			getLayout().removeView(Show_BottomGraphValue_Text[i]);
		}
		mDrawRectIndex = 0;
		mDrawGraphValue = 0;
	}
	/**
	 * Removes the widgets of the view given by ShowNowTypeIndex; it has to run while the index
	 * still names the view on screen.
	 */
	private void RemoveMainPage() {
		switch(ShowNowTypeIndex) {
		case 0:
			RemoveMonthEnergy();
			break;
		case 1:
			RemoveDayEnergy();
            break;
		case 2:
			Remove3MonthEnergy();
			break;
		case 3:
			RemoveYearEnergy();
			break;
		}
	}
	
	/**
	 * Removes the goal button, the monthly table background and the text cells of every drawn
	 * row, including the gas row (2) of two-meter setups.
	 */
	private void RemoveMonthEnergy() {
		RemoveListEnergy();
		getLayout().removeView(TopSetTargetBtn);
		getLayout().removeView(Show_MonthTableRow1);
		getLayout().removeView(Show_MonthTableEnergy);
		for(int i=0; i<((mNumberOfEnergy == 2) ? 3 : mNumberOfEnergy); i++) {
			getLayout().removeView(Show_MonthTable_Item_Use_Text[i]);
			getLayout().removeView(Show_MonthTable_Item_Rank_Text[i]);
			getLayout().removeView(Show_MonthTable_Item_Goal_Text[i]);
		}
	}
	private void RemoveDayEnergy() {
		RemoveListEnergy();
		getLayout().removeView(Show_BG_Calendar);
		RemoveCalendarDayViews();
	}
	/**
	 * Removes the recent-months graph, its legend, month labels and colour keys, and empties the
	 * fetched data lists so that the next fetch does not append to old months.
	 */
	private void Remove3MonthEnergy() {
		RemoveListEnergy();
		getLayout().removeView(Show_BG_Discription);
		getLayout().removeView(Show_BG_Graph);
		getLayout().removeView(Show_3Month_Discription_Text);
		RemoveGraph();
		
		for(int i=0; i<6; i++) {
			getLayout().removeView(Show_3Month_Legend_Text[i]);
		}
		for(int i=0; i<mDrawBottomGraphValue3Month_Text; i++) {
			getLayout().removeView(Show_BottomGraphValue3Month_Text[i]);
		}
		mDrawBottomGraphValue3Month_Text = 0;
		
		getLayout().removeView(Show_Discription_SamePyung);
		getLayout().removeView(Show_Discription_Myhome);
		getLayout().removeView(Show_Discription_SamePyung_Text);
		getLayout().removeView(Show_Discription_Myhome_Text);
		
		AllArrayListClear();
	}
	
	/**
	 * Same as Remove3MonthEnergy without the month labels and colour keys, which the year view
	 * does not create.
	 */
	private void RemoveYearEnergy() {
		RemoveListEnergy();
		getLayout().removeView(Show_BG_Discription);
		getLayout().removeView(Show_BG_Graph);
		getLayout().removeView(Show_3Month_Discription_Text);
		RemoveGraph();
		
		for(int i=0; i<6; i++) {
			getLayout().removeView(Show_3Month_Legend_Text[i]);
		}
		
		AllArrayListClear();
	}
	
	/**
	 * removeAll of a list on itself empties it; all six lists are emptied, whichever energy kind
	 * was fetched.
	 */
	private void AllArrayListClear() {
		arrayListElect.removeAll(arrayListElect);
		arrayListWater.removeAll(arrayListWater);
		arrayListGas.removeAll(arrayListGas);
		arrayListHotwater.removeAll(arrayListHotwater);
		arrayListEnergy.removeAll(arrayListEnergy);
		arrayListCarbon.removeAll(arrayListCarbon);
	}
	
	/**
	 * Sets mCal to the 1st of the given month and appends a placeholder plus 42 cell origins, row
	 * by row, at x = column*156 + 95 and y = row*82 + 261; for example, row 1, column 2 is (407,
	 * 343). Cells are looked up by index, so only the first 43 entries are ever read.
	 */
	private void LoadCalendarArray(int _year, int _month) {
        mCal.set(_year, _month, 1); //달력 시작에 0,0넣고, 그후에 첫번째 들어갈 칸까지 계산하여 array에 저장.
		arraylist.add(new CalendarClass(0, 0, 0));
		for(int i = 0; i < 6; i++) { //Row ID 6줄 생성
			for(int i2 = 0; i2 < 7; i2++) { //일주일이니까 7번
				arraylist.add(new CalendarClass((i2 * 156) + 95, (i * 82) + 261, 0));
			}
		} 
	}
	
	/**
	 * Shows a daily value inside the cell of Day, 36 px right and 30 px down from the day number,
	 * in item slot mCalendarIndex; a null value is skipped without using a slot.
	 */
	private void CalendarItemShow(int mCalendarIndex, int Day, String UseKwh) {
		if(UseKwh == null)
    		return;

		// Callers pass mCalendarItemIndex as the slot, so incrementing it here gives the next call
		// the next slot, and RemoveCalendarDayViews knows how many slots to remove.
		++mCalendarItemIndex;
		
    	Show_Calendar_Item_Text[mCalendarIndex] = new WpadTextView(getContext(), false, 110, 50, Gravity.CENTER, Color.parseColor("#ff7d00"), 22, false, 20301); //달력 안 아이템 글자(전기, 수도등)
    	ViewRegistration(getLayout(), Show_Calendar_Item_Text[mCalendarIndex], Common.ImgPosion.GetX((arraylist.get((mCal.get(Calendar.DAY_OF_WEEK) + Day - 1)).getStart_X()) + 36), Common.ImgPosion.GetY((arraylist.get((Day + mCal.get(Calendar.DAY_OF_WEEK) - 1)).getStart_Y()) + 30));
    	Show_Calendar_Item_Text[mCalendarIndex].setText(UseKwh);
	}
    
	/**
	 * Cell origins of the calendar grid, filled by LoadCalendarArray; index 0 is a placeholder so
	 * that DAY_OF_WEEK + day - 1 can index it directly.
	 */
	ArrayList <CalendarClass> arraylist = new ArrayList<CalendarClass>();
	
	/**
	 * Scales a value to a bar height where maxValue maps to 400 rows: 900 against a maximum of
	 * 1800 gives 200 rows; the value itself is passed on as the bar's top label.
	 */
	private void DrawGraphAfterCalc(Float maxValue, float angle, boolean isElect, int x, boolean isDrawBottomGraphValue, String bottomValue) {
		float barHeight = angle / maxValue * 400.0F;
		// Values above 1.195 times the maximum would pass 478 rows, so bars are capped there,
		// which keeps six bars within the 2868 slots of drawRect.
		if(barHeight > 478) {  //그래프 최대 높이 제한
			DrawGraph(angle, 478, isElect, x, isDrawBottomGraphValue, bottomValue);
		}
		else {
			DebugLogOutput(Float.toString(barHeight) + "개의 네모상자를 그려 그래프를 형성!");
			DrawGraph(angle, barHeight, isElect, x, isDrawBottomGraphValue, bottomValue);
		}
	}
	/**
	 * Here maxValue is the bar height in rows; the loop adds one DrawRect per row, from y 737
	 * upwards, so a fractional height such as 12.5 adds 13 rows (i = 0 to 12).
	 */
	private void DrawGraph(float angle, float maxValue, boolean isElect, int x, boolean isDrawBottomGraphValue, String bottomValue) { 
		DebugLogOutput("그래프 그리는 함수 호출됨");
		for(int i=0;i<maxValue;i++) {
			if(isElect) { //파란색
				drawRect[mDrawRectIndex] = new DrawRect(getContext(), x, 737 - i, 0);
			}
			else { 				//초록색
				drawRect[mDrawRectIndex] = new DrawRect(getContext(), x, 737 - i, 1);
			}
			getLayout().addView(drawRect[mDrawRectIndex]); //원점기준 그리기
			++mDrawRectIndex;
		}
		// The top label goes 35 units above the bar's top, 737 minus the height, and the bottom
		// label is placed relative to the 737 baseline.
		ShowGraphValue(angle, x, 737.0F - maxValue, isDrawBottomGraphValue, bottomValue, 737);
	}
	
	/**
	 * Adds the bar's value as an integer label above it and, when asked, the bar's month text 16
	 * units below the baseline; both take slot mDrawGraphValue, which is then advanced.
	 */
	private void ShowGraphValue(float txt, int x, float y, boolean isDrawBottomGraphValue, String bottomValue, int date_art_y) {
			Show_TopGraphValue_Text[mDrawGraphValue] = new WpadTextView(getContext(), false, 120, 30, Gravity.CENTER, 0xffffffff, 26, false, 20300); //3달 그래프 상단 수치
			ViewRegistration(getLayout(), Show_TopGraphValue_Text[mDrawGraphValue], Common.ImgPosion.GetX(x - 35), Common.ImgPosion.GetY((int) y - 35));
			// The cast truncates, so 1320.9 is shown as 1320.
			Show_TopGraphValue_Text[mDrawGraphValue].setText(Integer.toString((int)txt)); //위로 그래프 값

			if(isDrawBottomGraphValue == true) {
			    Show_BottomGraphValue_Text[mDrawGraphValue] = new WpadTextView(getContext(), false, 120, 30, Gravity.CENTER, Color.parseColor("#969696"), 26, false, 20300);
			    ViewRegistration(getLayout(), Show_BottomGraphValue_Text[mDrawGraphValue], Common.ImgPosion.GetX(x - 25), Common.ImgPosion.GetY(date_art_y + 16));
			    Show_BottomGraphValue_Text[mDrawGraphValue].setText(bottomValue); //아래로 그래프 값
			}
			
		    ++mDrawGraphValue;
	}
	
	/**
	 * Cell origin of one calendar grid position, in unscaled screen units that are converted with
	 * Common.ImgPosion when used.
	 */
	class CalendarClass {
		private int Start_X;
		private int Start_Y;
		private int ItemCount;
		
		public CalendarClass(int Start_X, int Start_Y, int ItemCount) {
			this.Start_X = Start_X;
			this.Start_Y = Start_Y;
			this.ItemCount = ItemCount;
		}
		
		public int getStart_X() {
			return this.Start_X;
		}
		public int getStart_Y() {
			return this.Start_Y;
		}
		public int getItemCount() {
			return this.ItemCount;
		}
	}
	/**
	 * One month of usage for one energy kind as returned by the server: year, 1-based month, this
	 * home's use and the same-size average, with 0 where a value was missing.
	 */
	class UsedValueArrayClass {
		private int Year;
		private int Month;
		private float UsedValue_Myhome;
		private float UsedValue_SamePyung;
		
		public UsedValueArrayClass(int Year, int Month, float UsedValue_Myhome, float UsedValue_SamePyung) {
			this.Year = Year;
			this.Month = Month;
			this.UsedValue_Myhome = UsedValue_Myhome;
			this.UsedValue_SamePyung = UsedValue_SamePyung;
		}
		
		public int getYear() {
			return this.Year;
		}
		public int getMonth() {
			return this.Month;
		}
		public float getUsedValue_Myhome() {
			return this.UsedValue_Myhome;
		}
		public float getUsedValue_SamePyung() {
			return this.UsedValue_SamePyung;
		}
	}
	
	/**
	 * Per-energy buffers filled by the recent-months and year callbacks; they collect the replies
	 * of all chained year requests and are emptied by AllArrayListClear when the view is removed.
	 */
	ArrayList <UsedValueArrayClass> arrayListElect = new ArrayList<UsedValueArrayClass>();
	ArrayList <UsedValueArrayClass> arrayListWater = new ArrayList<UsedValueArrayClass>();
	ArrayList <UsedValueArrayClass> arrayListGas = new ArrayList<UsedValueArrayClass>();
	ArrayList <UsedValueArrayClass> arrayListHotwater = new ArrayList<UsedValueArrayClass>();
	ArrayList <UsedValueArrayClass> arrayListEnergy = new ArrayList<UsedValueArrayClass>();
	ArrayList <UsedValueArrayClass> arrayListCarbon = new ArrayList<UsedValueArrayClass>();
	
	/**
	 * Index of the current view: 0 monthly table, 1 days, 2 recent months, 3 year-on-year; it
	 * drives ShowMainPage, RemoveMainPage and ChangeData.
	 */
	int ShowNowTypeIndex = 0;
	/**
	 * These texts are written into the drop-down and matched again in ListClickEvent;
	 * LoadInfoFromDB may replace entry 2 for non-EMS setups.
	 */
	String[] ShowListType_String = {"당월", "일별", "3개월", "전년비"};
	/**
	 * Index of the current energy kind, shared by all the arrays below and by the switches that
	 * pick request flags and result attributes.
	 */
	int ShowNowEnergyIndex = 0;
	/**
	 * List labels that join name and unit; ListEnergyClickEvent matches row texts against them.
	 */
	String[] ShowListEnergyType_String = {"전기 kWh", "수도 ㎥", "가스 ㎥", "온수 ㎥", "난방 ㎥/MWh", "탄소 ㎥"};
	int ShowEnergyIndex = 0;
	String[] ShowEnergyType_String = {"전기", "수도", "가스", "온수", "난방", "탄소"};
	int ShowUnitIndex = 0;
	String[] ShowEnergyTypeUnit_String = {"kWh", "㎥", "㎥", "㎥", "㎥/MWh", "㎥"};

	/**
	 * Status database handle shared between onPopupResult, the success callback and onClose; each
	 * user opens a new instance and closes it.
	 */
	WallpadStatusData DBMGR = null;
			
	/**
	 * Reads the remote metering setting and derives the meter count, EMS flag and cost flag from
	 * it. If the setting is missing, the count falls back to DEFAULT_METERING_COUNT and EMS to on.
	 */
	public void GetMeteringCount() {
        // A local instance, opened and closed before any parsing, separate from the DBMGR field.
        WallpadDeviceSet DBMGR = new WallpadDeviceSet(getContext());
        String[] meterCountDBInfo = DBMGR.GetSettingData("원격검침");
        DBMGR.closeDB();
        if(meterCountDBInfo != null) {
        	try {
        		// Turns '(', ':' and ')' into '_' and splits on '_', so the fields between those
        		// marks become tokens; index 1 holds the count, 5 the EMS setting and 7 the cost
        		// setting.
        		String[] Temp = meterCountDBInfo[1].replace('(', '_').replace(':', '_').replace(')', '_').split("_");
        		// Counts that have a layout (2, 3, 5 and 6) are kept; any other number falls back
        		// to 5.
        		if(Integer.parseInt(Temp[1]) == 2 || Integer.parseInt(Temp[1]) == 3 || Integer.parseInt(Temp[1]) == 5 || Integer.parseInt(Temp[1]) == 6)
        			mNumberOfEnergy = Integer.parseInt(Temp[1]);
				else
        			mNumberOfEnergy = DEFAULT_METERING_COUNT;
        		
        		if(Temp[5].equals("사용함"))
        			mEMS_Enable = true;
        		else
        			mEMS_Enable = false;
        		
        		if(Temp[7].equals("사용함"))
        			mCostInfo_Enable = true;
        		else
        			mCostInfo_Enable = false;

			} catch (Exception e) {
				// A missing token or a count that does not parse falls back to 5 meters with EMS
				// on, leaving mCostInfo_Enable as it was.
				e.printStackTrace();
				mNumberOfEnergy = DEFAULT_METERING_COUNT;
				mEMS_Enable = true;
			}
        }
        else {
        	mNumberOfEnergy = DEFAULT_METERING_COUNT;
        	mEMS_Enable = true;
        }
	}
	boolean mCostInfo_Enable = false;

	/**
	 * Loads every setting the screen needs before views are built. Sample mode starts with EMS on,
	 * applies the metering setting and then forces cost information on; normal mode applies the
	 * metering setting and also reads whether the energy server is used.
	 */
	private void LoadInfoFromDB() {
		if (mSampleShow == 1) {
			Log.d(TAG, "[MODE_BUSINESS_SAMPLE] --------------------------------------------");

			// GetMeteringCount runs after this and may still turn EMS off from the stored setting.
			mEMS_Enable = true;
			GetMeteringCount();
			mCostInfo_Enable = true;
		}
		else {
			Log.d(TAG, "[MODE_NORMAL_SAMPLE] --------------------------------------------");

			GetMeteringCount();

			WallpadDeviceSet DeviceSet = new WallpadDeviceSet(getContext());
	        String[] ExistEnergySVR = DeviceSet.GetSettingData("에너지관리서버");
	        DeviceSet.closeDB();
	        if(ExistEnergySVR != null) {
	        	try {
	        		// Same tokenizing as in GetMeteringCount, with the enable flag at token 3; a
	        		// missing token leaves isEnergyServerUse false.
	        		String[] Temp = ExistEnergySVR[1].replace('(', '_').replace(':', '_').replace(')', '_').split("_");
	        		if(Temp[3].equals("사용함")) {
	        			isEnergyServerUse = true;
	        			DebugLogOutput("isEnergyServerUse = true;");
	        		}
				} catch (Exception e) {
					e.printStackTrace();
				}
			        
	        }
			// Renames view 2 for setups that draw six months instead of three; the drop-down and
			// ListClickEvent both read this entry, so they stay in step.
			if(mEMS_Enable == false)
				ShowListType_String[2] = "6개월";
		}
	}

	/**
	 * Enables the calendar touch cells, the day popup and the goal push to the energy server.
	 */
	boolean isEnergyServerUse = false;
	boolean SpecialCase_EnergyCount2 = true;
	
	/**
	 * Gate for navigation: false while a request is outstanding, set true by either callback;
	 * ChangeData, ListClickEvent, ListEnergyClickEvent and the month arrows all test it.
	 */
	boolean isResponseArrive = false;
	
	/**
	 * Sends one meter data request and registers the handler that draws its result. type is the
	 * view index, Month is 0-based or -1 for a whole-year request, and energyindex picks the
	 * energy kind.
	 */
	private void LoadRemotemeterDataFromServer(int type, int nYear, int Month, int energyindex) {

		// Makes the month 1-based for the request: CalendarMonth 4 becomes 5, and -1 becomes 0 for
		// the whole-year requests.
		int Y = ++Month;
		
		try {
			// Cleared before the request so touches are blocked until one of the callbacks sets it
			// again.
			isResponseArrive = false;
			
			imapRemotemeter = new iMAPRemotemeter(getContext());

			switch (type) {
			case 1: //일별
				
				// Each energy kind sets exactly one of flags two to seven, in the order given by
				// the energy index except that water (1) sets the fourth flag and gas (2) the
				// third; the first flag stays false for days.
				switch (energyindex) {
				case 0: //전기
					imapRemotemeter.DoWork(false, true, false, false, false, false, false, false, nYear, Y);
					break;

				case 1: //수도
					imapRemotemeter.DoWork(false, false, false, true, false, false, false, false, nYear, Y);
					break;

				case 2: //가스
					imapRemotemeter.DoWork(false, false, true, false, false, false, false, false, nYear, Y);
					break;

				case 3: //온수
					imapRemotemeter.DoWork(false, false, false, false, true, false, false, false, nYear, Y);
					break;

				case 4: //난방
					imapRemotemeter.DoWork(false, false, false, false, false, true, false, false, nYear, Y);
					break;

				case 5: //탄소
					imapRemotemeter.DoWork(false, false, false, false, false, false, true, false, nYear, Y);
					break;

				default:
					break;
				}
				break;

			// Views 2 and 3 send the same request, with the first flag true and the EMS setting as
			// the eighth flag.
			case 2: //3개월
			case 3: //연
				switch (energyindex) {
				case 0: //전기
					imapRemotemeter.DoWork(true, true, false, false, false, false, false, mEMS_Enable, nYear, Y);
					break;

				case 1: //수도
					imapRemotemeter.DoWork(true, false, false, true, false, false, false, mEMS_Enable, nYear, Y);
					break;

				case 2: //가스
					imapRemotemeter.DoWork(true, false, true, false, false, false, false, mEMS_Enable, nYear, Y);
					break;

				case 3: //온수
					imapRemotemeter.DoWork(true, false, false, false, true, false, false, mEMS_Enable, nYear, Y);
					break;

				case 4: //난방
					imapRemotemeter.DoWork(true, false, false, false, false, true, false, mEMS_Enable, nYear, Y);
					break;

				case 5: //탄소
					imapRemotemeter.DoWork(true, false, false, false, false, false, true, mEMS_Enable, nYear, Y);
					break;

				default:
					break;
				}
				break;

			// The monthly table requests all kinds at once, because every meter row is filled from
			// the same reply.
			case 0: //당월
				imapRemotemeter.DoWork(true, true, true, true, true, true, true, mEMS_Enable, nYear, Y);
				break;
				
			default:
				break;
			}
			
			// Registered after DoWork; the handlers only run when iMAPRemotemeter reports back.
			imapRemotemeter.SetRetCtr(new RetProci() {
				
				@Override
				public void ProcSuccess() {
					// Set before the closed check so the gate is released even if the screen has
					// closed.
					isResponseArrive = true;
					if(isScreenClosed)
						return;
					
					// Opened for the goal values of the monthly table and closed at the end of the
					// handler.
					DBMGR = new WallpadStatusData(getContext());
					DebugLogOutput("Load Data From Server - ProcSuccess");
					DebugLogOutput("inputType " + Integer.toString(type));
					switch (type) {
					case 0: //당월
						// SetItem returns how many entries the valuelist holds; GetAttributeVal(i,
						// name) then reads entry i, and an empty list leaves the table unchanged.
						int NumberOfValuelist = imapRemotemeter.SetItem("valuelist");
						boolean isSetData = false;
						if(NumberOfValuelist == 0)
							break;
						for(int i=0;i<NumberOfValuelist;i++) {
							DebugLogOutput("NumberOfValuelist " + Integer.toString(NumberOfValuelist));
							DebugLogOutput("GetAttributeVal(i, month) " + imapRemotemeter.GetAttributeVal(i, "month"));
							DebugLogOutput("CalendarMonth " + (CalendarMonth + 1));
							// Only the entry whose 1-based month and year match the shown month is
							// used; year and month must be numeric, or parseInt throws inside the
							// callback.
							if(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")) == (CalendarMonth + 1) && Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")) == CalendarYear) {
								// With two meters the loop runs over rows 0 to 2 so that the gas
								// row (2) is filled too; row 1 is filled but not drawn by
								// ShowMonthEnergyData.
								int draw_textview_viewer = mNumberOfEnergy;
								if(mNumberOfEnergy == 2) {
									draw_textview_viewer = 3;
								}
								for(int i2 = 0; i2 < draw_textview_viewer; i2++) {
									String UseTemp = "- / ";
									String RankTemp = "- / ";
									switch (i2) {
									case 0:
										monthTableClass[i2] = new MonthTableClass("", "", "");
										
									    if(imapRemotemeter.GetAttributeVal(i, "elect_used") != null && imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize") != null) {
									    	// A use of 1000000 is shown as "- / " and an average
									    	// that is the literal text null as "-", so use 320 and
									    	// average 410 give "320 / 410". The Use text is
									    	// replaced only when both attributes exist.
									    	UseTemp = (imapRemotemeter.GetAttributeVal(i, "elect_used").equals("1000000")) ? ("- / "):(imapRemotemeter.GetAttributeVal(i, "elect_used") + " / ");
									    	UseTemp += (imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize").equals("null")) ? ("-"):(imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize"));
									    	monthTableClass[i2].Use = UseTemp;
									    }
									    if(imapRemotemeter.GetAttributeVal(i, "elect_ranking_samesize") != null && imapRemotemeter.GetAttributeVal(i, "count_samesize") != null) {
									    	// The rank is built the same way from this kind's
									    	// ranking and the shared count_samesize, for example
									    	// "12 / 55".
									    	RankTemp = (imapRemotemeter.GetAttributeVal(i, "elect_ranking_samesize").equals("null")) ? ("- / "):(imapRemotemeter.GetAttributeVal(i, "elect_ranking_samesize") + " / ");
									    	RankTemp += (imapRemotemeter.GetAttributeVal(i, "count_samesize").equals("null")) ? ("-"):(imapRemotemeter.GetAttributeVal(i, "count_samesize"));
									    	monthTableClass[i2].Rank = RankTemp;
									    }
										// A price that is the literal text null becomes the
										// no-price text, which ShowMonthEnergyData then shows
										// without formatting.
										if(mCostInfo_Enable) {
											if(imapRemotemeter.GetAttributeVal(i, "elect_price") != null) {
												if(imapRemotemeter.GetAttributeVal(i, "elect_price").equals("null"))
													monthTableClass[i2].Price = "요금 정보 없음";
												else 
													monthTableClass[i2].Price = imapRemotemeter.GetAttributeVal(i, "elect_price");
											}
										}
									    // Goals come from the local database by row index, not
									    // from the server.
									    monthTableClass[i2].Goal = DBMGR.GetRemoteMeteringTargetValue(i2);
									    DebugLogOutput("전기");
									    DebugLogOutput(monthTableClass[i2].Use);
									    DebugLogOutput(monthTableClass[i2].Rank);
										break;
										
									case 1:
										monthTableClass[i2] = new MonthTableClass("", "", "");
										
									    if(imapRemotemeter.GetAttributeVal(i, "water_used") != null && imapRemotemeter.GetAttributeVal(i, "water_average_used_samesize") != null) {
									    	UseTemp = (imapRemotemeter.GetAttributeVal(i, "water_used").equals("1000000")) ? ("- / "):(imapRemotemeter.GetAttributeVal(i, "water_used") + " / ");
									    	UseTemp += imapRemotemeter.GetAttributeVal(i, "water_average_used_samesize").equals("null") ? ("-"):
									    										(imapRemotemeter.GetAttributeVal(i, "water_average_used_samesize"));
									    	monthTableClass[i2].Use = UseTemp;
									    	
									    }
									    if(imapRemotemeter.GetAttributeVal(i, "water_ranking_samesize") != null && imapRemotemeter.GetAttributeVal(i, "count_samesize") != null) {
									    	RankTemp = (imapRemotemeter.GetAttributeVal(i, "water_ranking_samesize").equals("null")) ? ("- / "):(imapRemotemeter.GetAttributeVal(i, "water_ranking_samesize") + " / ");
									    	RankTemp += imapRemotemeter.GetAttributeVal(i, "count_samesize").equals("null") ? ("-"):
									    										(imapRemotemeter.GetAttributeVal(i, "count_samesize"));
									    	monthTableClass[i2].Rank = RankTemp;
									    }
										if(mCostInfo_Enable) {
											if(imapRemotemeter.GetAttributeVal(i, "water_price") != null) {
												if(imapRemotemeter.GetAttributeVal(i, "water_price").equals("null"))
													monthTableClass[i2].Price = "요금 정보 없음";
												else 
													monthTableClass[i2].Price = imapRemotemeter.GetAttributeVal(i, "water_price");
											}
										}
									    monthTableClass[i2].Goal = DBMGR.GetRemoteMeteringTargetValue(i2);
									    DebugLogOutput("수도");
									    DebugLogOutput(monthTableClass[i2].Use);
									    DebugLogOutput(monthTableClass[i2].Rank);
										break;
										
									case 2:
										monthTableClass[i2] = new MonthTableClass("", "", "");
										
									    if(imapRemotemeter.GetAttributeVal(i, "gas_used") != null && imapRemotemeter.GetAttributeVal(i, "gas_average_used_samesize") != null) {
									    	UseTemp = (imapRemotemeter.GetAttributeVal(i, "gas_used").equals("1000000")) ? ("- / "):(imapRemotemeter.GetAttributeVal(i, "gas_used") + " / ");
									    	UseTemp += (imapRemotemeter.GetAttributeVal(i, "gas_average_used_samesize").equals("null")) ? ("-"):
									    										(imapRemotemeter.GetAttributeVal(i, "gas_average_used_samesize"));
									    	monthTableClass[i2].Use = UseTemp;
									    }
									    if(imapRemotemeter.GetAttributeVal(i, "gas_ranking_samesize") != null && imapRemotemeter.GetAttributeVal(i, "count_samesize") != null) {
									    	RankTemp = (imapRemotemeter.GetAttributeVal(i, "gas_ranking_samesize").equals("null")) ? ("- / "):(imapRemotemeter.GetAttributeVal(i, "gas_ranking_samesize") + " / ");
									    	RankTemp += (imapRemotemeter.GetAttributeVal(i, "count_samesize").equals("null")) ? ("-"):
									    										(imapRemotemeter.GetAttributeVal(i, "count_samesize"));
									    	monthTableClass[i2].Rank = RankTemp;
									    }
										if(mCostInfo_Enable) {
											if(imapRemotemeter.GetAttributeVal(i, "gas_price") != null) {
												if(imapRemotemeter.GetAttributeVal(i, "gas_price").equals("null"))
													monthTableClass[i2].Price = "요금 정보 없음";
												else 
													monthTableClass[i2].Price = imapRemotemeter.GetAttributeVal(i, "gas_price");
											}
										}
									    monthTableClass[i2].Goal = DBMGR.GetRemoteMeteringTargetValue(i2);
									    DebugLogOutput("가스");
									    DebugLogOutput(monthTableClass[i2].Use);
									    DebugLogOutput(monthTableClass[i2].Rank);
										break;
										
									case 3:
										monthTableClass[i2] = new MonthTableClass("", "", "");
										
									    if(imapRemotemeter.GetAttributeVal(i, "hotwater_used") != null && imapRemotemeter.GetAttributeVal(i, "hotwater_average_used_samesize") != null) {
									    	UseTemp = (imapRemotemeter.GetAttributeVal(i, "hotwater_used").equals("1000000")) ? ("- / "):(imapRemotemeter.GetAttributeVal(i, "hotwater_used") + " / ");
									    	UseTemp += (imapRemotemeter.GetAttributeVal(i, "hotwater_average_used_samesize").equals("null")) ? ("-"):
									    										(imapRemotemeter.GetAttributeVal(i, "hotwater_average_used_samesize"));
									    	monthTableClass[i2].Use = UseTemp;
									    }
									    if(imapRemotemeter.GetAttributeVal(i, "hotwater_ranking_samesize") != null && imapRemotemeter.GetAttributeVal(i, "count_samesize") != null) {
									    	RankTemp = (imapRemotemeter.GetAttributeVal(i, "hotwater_ranking_samesize").equals("null")) ? ("- / "):(imapRemotemeter.GetAttributeVal(i, "hotwater_ranking_samesize") + " / ");
									    	RankTemp += (imapRemotemeter.GetAttributeVal(i, "count_samesize").equals("null")) ? ("-"):
									    										(imapRemotemeter.GetAttributeVal(i, "count_samesize"));
									    	monthTableClass[i2].Rank = RankTemp;
									    }
										if(mCostInfo_Enable) {
											if(imapRemotemeter.GetAttributeVal(i, "hotwater_price") != null) {
												if(imapRemotemeter.GetAttributeVal(i, "hotwater_price").equals("null"))
													monthTableClass[i2].Price = "요금 정보 없음";
												else 
													monthTableClass[i2].Price = imapRemotemeter.GetAttributeVal(i, "hotwater_price");
											}
										}
									    monthTableClass[i2].Goal = DBMGR.GetRemoteMeteringTargetValue(i2);
									    DebugLogOutput("온수");
									    DebugLogOutput(monthTableClass[i2].Use);
									    DebugLogOutput(monthTableClass[i2].Rank);
										break;
										
									case 4:
										monthTableClass[i2] = new MonthTableClass("", "", "");
										
									    if(imapRemotemeter.GetAttributeVal(i, "energy_used") != null && imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize") != null) {
									    	UseTemp = (imapRemotemeter.GetAttributeVal(i, "energy_used").equals("1000000")) ? ("- / "):(imapRemotemeter.GetAttributeVal(i, "energy_used") + " / ");
									    	UseTemp += (imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize").equals("null")) ? ("-"):
									    										(imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize"));
									    	monthTableClass[i2].Use = UseTemp;
									    }
									    if(imapRemotemeter.GetAttributeVal(i, "energy_ranking_samesize") != null && imapRemotemeter.GetAttributeVal(i, "count_samesize") != null) {
									    	RankTemp = (imapRemotemeter.GetAttributeVal(i, "energy_ranking_samesize").equals("null")) ? ("- / "):(imapRemotemeter.GetAttributeVal(i, "energy_ranking_samesize") + " / ");
									    	RankTemp += (imapRemotemeter.GetAttributeVal(i, "count_samesize").equals("null")) ? ("-"):
									    										(imapRemotemeter.GetAttributeVal(i, "count_samesize"));
								    		monthTableClass[i2].Rank = RankTemp;
									    }
										if(mCostInfo_Enable) {
											if(imapRemotemeter.GetAttributeVal(i, "energy_price") != null) {
												if(imapRemotemeter.GetAttributeVal(i, "energy_price").equals("null"))
													monthTableClass[i2].Price = "요금 정보 없음";
												else 
													monthTableClass[i2].Price = imapRemotemeter.GetAttributeVal(i, "energy_price");
											}
										}
									    monthTableClass[i2].Goal = DBMGR.GetRemoteMeteringTargetValue(i2);
									    DebugLogOutput("열량");
									    DebugLogOutput(monthTableClass[i2].Use);
									    DebugLogOutput(monthTableClass[i2].Rank);
										break;
										
									case 5:
										monthTableClass[i2] = new MonthTableClass("", "", "");
										
									    if(imapRemotemeter.GetAttributeVal(i, "carbon_used") != null && imapRemotemeter.GetAttributeVal(i, "carbon_average_used_samesize") != null) {
									    	UseTemp = (imapRemotemeter.GetAttributeVal(i, "carbon_used").equals("1000000")) ? ("- / "):(imapRemotemeter.GetAttributeVal(i, "carbon_used") + " / ");
									    	UseTemp += (imapRemotemeter.GetAttributeVal(i, "carbon_average_used_samesize").equals("null")) ? ("-"):
									    										(imapRemotemeter.GetAttributeVal(i, "carbon_average_used_samesize"));
									    	monthTableClass[i2].Use = UseTemp;
									    }
									    if(imapRemotemeter.GetAttributeVal(i, "carbon_ranking_samesize") != null && imapRemotemeter.GetAttributeVal(i, "count_samesize") != null) {
									    	RankTemp = (imapRemotemeter.GetAttributeVal(i, "carbon_ranking_samesize").equals("null")) ? ("- / "):(imapRemotemeter.GetAttributeVal(i, "carbon_ranking_samesize") + " / ");
									    	RankTemp += (imapRemotemeter.GetAttributeVal(i, "count_samesize").equals("null")) ? ("-"):
									    										(imapRemotemeter.GetAttributeVal(i, "count_samesize"));
									    	monthTableClass[i2].Rank = RankTemp;
									    }
										if(mCostInfo_Enable) {
											if(imapRemotemeter.GetAttributeVal(i, "carbon_price") != null) {
												if(imapRemotemeter.GetAttributeVal(i, "carbon_price").equals("null"))
													monthTableClass[i2].Price = "요금 정보 없음";
												else 
													monthTableClass[i2].Price = imapRemotemeter.GetAttributeVal(i, "carbon_price");
											}
										}
									    monthTableClass[i2].Goal = DBMGR.GetRemoteMeteringTargetValue(i2);
									    DebugLogOutput("탄소");
									    DebugLogOutput(monthTableClass[i2].Use);
									    DebugLogOutput(monthTableClass[i2].Rank);
										break;

									default:
										break;
									}
								}
								// Marks that a matching entry was found; if none matches, nothing
								// is drawn and the table keeps its background only.
								isSetData = true;
							}
							
						}
						
						if(isSetData) {
							// Draws only if the user is still on the monthly table, since the
							// request may finish after a view change.
							if(ShowNowTypeIndex == 0) { //성공적으로 불러와졌지만, 비동기 전에 유저가 다른 메뉴 선택해서 통과할 경우 대비.
								switch (mNumberOfEnergy) {
								case 2:
									// Two meters are drawn as rows 0 and 2 with tall cells (h 273,
									// pitch 228); five meters use cells 90 high at pitch 90, and
									// six meters cells 90 high at pitch 74.
									ShowMonthEnergyData(3, 273, 228);
									break;
								case 3:
									ShowMonthEnergyData(mNumberOfEnergy, 151, 151);
									break;
								case 5:
									ShowMonthEnergyData(mNumberOfEnergy, 90, 90);
									break;
								case 6:
									ShowMonthEnergyData(mNumberOfEnergy, 90, 74);
									break;

								default:
									break;
								}
							}

						}
						
						break;
						
					case 1: //일별.
						// Each matching entry holds one day; its value goes into that day's cell
						// through CalendarItemShow.
						NumberOfValuelist = imapRemotemeter.SetItem("valuelist");
						if(NumberOfValuelist == 0)
							break;

						for(int i=0;i<NumberOfValuelist;i++) {
							DebugLogOutput("NumberOfValuelist " + Integer.toString(NumberOfValuelist));
							DebugLogOutput("GetAttributeVal(i, month) " + imapRemotemeter.GetAttributeVal(i, "month"));
							DebugLogOutput("CalendarMonth " + (CalendarMonth + 1));
							// Entries of other months are skipped; the day attribute must be
							// numeric, or parseInt throws.
							if(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")) == (CalendarMonth + 1) && Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")) == CalendarYear) {
								DebugLogOutput("day " + imapRemotemeter.GetAttributeVal(i, "day"));
								switch (ShowNowEnergyIndex) {
								
								case 0: //전기
									// A use of 1000000 leaves the day cell empty; any other value
									// is shown as it is.
									if(imapRemotemeter.GetAttributeVal(i, "elect_used").equals("1000000"))
										break;
									CalendarItemShow(mCalendarItemIndex, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day")), imapRemotemeter.GetAttributeVal(i, "elect_used"));
									break;

								case 1: //수도
									if(imapRemotemeter.GetAttributeVal(i, "water_used").equals("1000000"))
										break;
									CalendarItemShow(mCalendarItemIndex, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day")), imapRemotemeter.GetAttributeVal(i, "water_used"));
									break;

								case 2: //가스
									if(imapRemotemeter.GetAttributeVal(i, "gas_used").equals("1000000"))
										break;
									CalendarItemShow(mCalendarItemIndex, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day")), imapRemotemeter.GetAttributeVal(i, "gas_used"));

									break;

								case 3: //온수
									if(imapRemotemeter.GetAttributeVal(i, "hotwater_used").equals("1000000"))
										break;
									CalendarItemShow(mCalendarItemIndex, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day")), imapRemotemeter.GetAttributeVal(i, "hotwater_used"));

									break;

								case 4: //난방
									if(imapRemotemeter.GetAttributeVal(i, "energy_used").equals("1000000"))
										break;
									CalendarItemShow(mCalendarItemIndex, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day")), imapRemotemeter.GetAttributeVal(i, "energy_used"));

									break;

								case 5: //탄소
									if(imapRemotemeter.GetAttributeVal(i, "carbon_used").equals("1000000"))
										break;
									CalendarItemShow(mCalendarItemIndex, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day")), imapRemotemeter.GetAttributeVal(i, "carbon_used"));

									break;

								default:
									break;
								}

							}
							
						}
						break;
						
					case 2: //3개월
					case 3: //연
						// Every entry is kept whatever its month, because the drawing code later
						// picks months from the list by year and month.
						NumberOfValuelist = imapRemotemeter.SetItem("valuelist");
						for(int i=0;i<NumberOfValuelist;i++) {
							DebugLogOutput("NumberOfValuelist " + Integer.toString(NumberOfValuelist));
							DebugLogOutput("GetAttributeVal(i, month) " + imapRemotemeter.GetAttributeVal(i, "month"));
							DebugLogOutput("CalendarMonth " + (CalendarMonth + 1));
							float UsedMyhome;
							// The same-size average stays 0 when missing or null, and the use
							// becomes 0 when missing or 1000000, so a gap draws a bar of zero rows
							// with label 0.
							float UsedSamePyung = 0.0F;
							switch (ShowNowEnergyIndex) {
							
							case 0: //전기
								UsedMyhome = (imapRemotemeter.GetAttributeVal(i, "elect_used") != null && !imapRemotemeter.GetAttributeVal(i, "elect_used").equals("1000000")) ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "elect_used")) : 0.0F;
								if(imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize") != null) {
									if(!imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize").equals("null"))
										UsedSamePyung = Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize"));
									DebugLogOutput("elect_average_used_samesize " + imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize"));
								}
								// Entries are appended across the chained years, so after all
								// replies the list holds every month of up to three years.
								arrayListElect.add(new UsedValueArrayClass(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")), Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")), UsedMyhome, UsedSamePyung));
								DebugLogOutput("arrayListElect " + arrayListElect.size());
								DebugLogOutput("arrayListElect used " + arrayListElect.get(i).getUsedValue_Myhome());
								break;

							case 1: //수도
								UsedMyhome = (imapRemotemeter.GetAttributeVal(i, "water_used") != null && !imapRemotemeter.GetAttributeVal(i, "water_used").equals("1000000")) ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "water_used")) : 0.0F;
								UsedSamePyung = (imapRemotemeter.GetAttributeVal(i, "water_average_used_samesize") != null && !imapRemotemeter.GetAttributeVal(i, "water_average_used_samesize").equals("null")) ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "water_average_used_samesize")) : 0.0F;
								arrayListWater.add(new UsedValueArrayClass(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")), Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")), UsedMyhome, UsedSamePyung));
								DebugLogOutput("arrayListWater " + arrayListWater.size());
								DebugLogOutput("arrayListWater used " + arrayListWater.get(i).getUsedValue_Myhome());
								break;

							case 2: //가스
								UsedMyhome = (imapRemotemeter.GetAttributeVal(i, "gas_used") != null && !imapRemotemeter.GetAttributeVal(i, "gas_used").equals("1000000")) ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "gas_used")) : 0.0F;
								UsedSamePyung = (imapRemotemeter.GetAttributeVal(i, "gas_average_used_samesize") != null && !imapRemotemeter.GetAttributeVal(i, "gas_average_used_samesize").equals("null")) ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "gas_average_used_samesize")) : 0.0F;
								arrayListGas.add(new UsedValueArrayClass(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")), Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")), UsedMyhome, UsedSamePyung));
								DebugLogOutput("arrayListGas " + arrayListGas.size());
								DebugLogOutput("arrayListGas used " + arrayListGas.get(i).getUsedValue_Myhome());
								break;

							case 3: //온수
								UsedMyhome = (imapRemotemeter.GetAttributeVal(i, "hotwater_used") != null && !imapRemotemeter.GetAttributeVal(i, "hotwater_used").equals("1000000")) ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "hotwater_used")) : 0.0F;
								UsedSamePyung = (imapRemotemeter.GetAttributeVal(i, "hotwater_average_used_samesize") != null && !imapRemotemeter.GetAttributeVal(i, "hotwater_average_used_samesize").equals("null")) ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "hotwater_average_used_samesize")) : 0.0F;
								arrayListHotwater.add(new UsedValueArrayClass(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")), Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")), UsedMyhome, UsedSamePyung));
								DebugLogOutput("arrayListHotwater " + arrayListHotwater.size());
								DebugLogOutput("arrayListHotwater used " + arrayListHotwater.get(i).getUsedValue_Myhome());
								break;

							case 4: //난방
								UsedMyhome = (imapRemotemeter.GetAttributeVal(i, "energy_used") != null && !imapRemotemeter.GetAttributeVal(i, "energy_used").equals("1000000")) ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "energy_used")) : 0.0F;
								UsedSamePyung = (imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize") != null && !imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize").equals("null")) ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize")) : 0.0F;
								arrayListEnergy.add(new UsedValueArrayClass(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")), Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")), UsedMyhome, UsedSamePyung));
								DebugLogOutput("arrayListEnergy " + arrayListEnergy.size());
								DebugLogOutput("arrayListEnergy used " + arrayListEnergy.get(i).getUsedValue_Myhome());
								break;

							case 5: //탄소
								UsedMyhome = (imapRemotemeter.GetAttributeVal(i, "carbon_used") != null && !imapRemotemeter.GetAttributeVal(i, "carbon_used").equals("1000000")) ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "carbon_used")) : 0.0F;
								UsedSamePyung = (imapRemotemeter.GetAttributeVal(i, "carbon_average_used_samesize") != null && !imapRemotemeter.GetAttributeVal(i, "carbon_average_used_samesize").equals("null")) ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "carbon_average_used_samesize")) : 0.0F;
								arrayListCarbon.add(new UsedValueArrayClass(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")), Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")), UsedMyhome, UsedSamePyung));
								DebugLogOutput("arrayListCarbon " + arrayListCarbon.size());
								DebugLogOutput("arrayListCarbon used " + arrayListCarbon.get(i).getUsedValue_Myhome());
								break;

							default:
								break;
							}
						}

						// 이전 연도 데이터 요청이 남아 있으면 이어서 요청한다.
						if(TodoList.peek() != null) {
							DebugLogOutput("TodoList in! Count is " + TodoList.size());
							
							// The next earlier year is requested through the same method, which
							// replaces imapRemotemeter and registers a new handler;
							// ShowNowTypeIndex is passed, so the chain follows the view still
							// shown.
							LoadRemotemeterDataFromServer(ShowNowTypeIndex, TodoList.poll(), -1, ShowNowEnergyIndex);
							
							// Returning here postpones drawing until the last queued year has
							// answered, so the graph is drawn once from the complete list.
							return;
						}
						
						// The three month labels go under the EMS graph, stepping back across the
						// new year where needed: for January 2020 they read 2019.11, 2019.12 and
						// 2020.1.
						if(type == 2) {
							if(mEMS_Enable) { //3개월 기입을 위해..
								int CalendarYear_Temp = CalendarYear;
								int CalendarMonth_Temp2 = CalendarMonth + 1;

								// Set before the labels are drawn so Remove3MonthEnergy removes
								// all three.
								mDrawBottomGraphValue3Month_Text = 3;
								
								if(CalendarMonth_Temp2 == 1) {
									DrawBottomValueFor3Month(2, CalendarYear_Temp + "." + 1);
									DrawBottomValueFor3Month(1, (CalendarYear_Temp - 1) + "." + 12);
									DrawBottomValueFor3Month(0, (CalendarYear_Temp - 1) + "." + 11);
								}
								else if(CalendarMonth_Temp2 == 2) {
									DrawBottomValueFor3Month(2, CalendarYear_Temp + "." + 2);
									DrawBottomValueFor3Month(1, CalendarYear_Temp + "." + 1);
									DrawBottomValueFor3Month(0, (CalendarYear_Temp - 1) + "." + 12);
								}
								else {
									DrawBottomValueFor3Month(2, CalendarYear_Temp + "." + (CalendarMonth_Temp2));
									DrawBottomValueFor3Month(1, CalendarYear_Temp + "." + (CalendarMonth_Temp2 - 1));
									DrawBottomValueFor3Month(0, CalendarYear_Temp + "." + (CalendarMonth_Temp2 - 2));
								}
							}
							// Only the list of the current energy kind is drawn; the others stay
							// empty because each request asks for a single kind.
							switch (ShowNowEnergyIndex) {
							
							case 0: //전기
								Show3MonthEnergy_inRetProci(arrayListElect);
								break;

							case 1: //수도
								Show3MonthEnergy_inRetProci(arrayListWater);
								break;

							case 2: //가스
								Show3MonthEnergy_inRetProci(arrayListGas);
								break;

							case 3: //온수
								Show3MonthEnergy_inRetProci(arrayListHotwater);
								break;

							case 4: //난방
								Show3MonthEnergy_inRetProci(arrayListEnergy);
								break;

							case 5: //탄소
								Show3MonthEnergy_inRetProci(arrayListCarbon);
								break;

							default:
								break;
							}
						}
						else if(type == 3) {
							switch (ShowNowEnergyIndex) {
							
							case 0: //전기
								ShowYearEnergy_inRetProci(arrayListElect);
								break;

							case 1: //수도
								ShowYearEnergy_inRetProci(arrayListWater);
								break;

							case 2: //가스
								ShowYearEnergy_inRetProci(arrayListGas);
								break;

							case 3: //온수
								ShowYearEnergy_inRetProci(arrayListHotwater);
								break;

							case 4: //난방
								ShowYearEnergy_inRetProci(arrayListEnergy);
								break;

							case 5: //탄소
								ShowYearEnergy_inRetProci(arrayListCarbon);
								break;

							default:
								break;
							}
						}
						break;
						
					default:
						break;
					}
					// Closes the database handle opened at the start of this handler.
					DBMGR.closeDB();
				}
				
				@Override
				public void ProcError() {
					DebugLogOutput("Load Data From Server - ProcError");
					isResponseArrive = true;
					if(TodoList.peek() != null) {
						TodoList.clear();
					}
					if(DBMGR != null)
						DBMGR.closeDB();
				}
				@Override
				public void ProcDoing() {
					DebugLogOutput("Load Data From Server - ProcDoing");
				}
			});
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// Runs as soon as the request has been issued, closing any handle still held in DBMGR
			// at that moment.
			if(DBMGR != null)
				DBMGR.closeDB();
		}
	}

	/**
	 * Rows of the monthly table, indexed by meter row in energy index order; they are filled by
	 * sample values or the server callback and read by ShowMonthEnergyData and onPopupResult.
	 */
	MonthTableClass[] monthTableClass = new MonthTableClass[6];
	
	/**
	 * Draws the year-on-year graph from one energy list: scales to the largest home or average
	 * value, writes the legend and places up to six bars, each pairing a month with the same month
	 * a year earlier.
	 */
	private void ShowYearEnergy_inRetProci(ArrayList arrayListTemp) {
		ArrayList <Float> CalcMaxValueArrayList = new ArrayList<Float>();
		Float Temp_MaxValue = 0.0F;
		// A zero entry keeps the list non-empty; the floor below raises such a maximum anyway.
		CalcMaxValueArrayList.add(0.0F);
    	for(int i=0;i<arrayListTemp.size(); i++) {
    		float temp1, temp2;
    		temp1 = ((UsedValueArrayClass) arrayListTemp.get(i)).getUsedValue_Myhome();
    		temp2 = ((UsedValueArrayClass) arrayListTemp.get(i)).getUsedValue_SamePyung();
    		CalcMaxValueArrayList.add(temp1);
    		CalcMaxValueArrayList.add(temp2);
    	}

		DebugLogOutput("CalcMaxValueArrayList " + CalcMaxValueArrayList.size());
        // The scale covers both series, so same-size averages can raise the maximum even though
        // only home values are drawn here.
        Temp_MaxValue = Collections.max(CalcMaxValueArrayList);
		DebugLogOutput("Temp_MaxValue " + Temp_MaxValue);
		
    	// Small maxima are raised to 31 so the scale stays readable: with all values 0 the ticks
    	// read 0, 6, 12, 18, 24 and 31.
    	if(Temp_MaxValue == 0.0F || Temp_MaxValue < 32)
    		Temp_MaxValue = (float) 31;
    	float CalcMaxValueArrayList2 = Temp_MaxValue;

	    	for(int k=0;k<6;k++) {
	    		Show_3Month_Legend_Text[k] = new WpadTextView(getContext(), false, 109, 30, Gravity.RIGHT, Color.parseColor("#969696"), 26, false, 20300); //우측값 레전드 글자.
	            ViewRegistration(getLayout(), Show_3Month_Legend_Text[k], Common.ImgPosion.GetX(86), Common.ImgPosion.GetY(726 - (k * 80)));
	            // Computed in float and then truncated, so a maximum of 1000 gives ticks 0, 200,
	            // 400, 600, 800 and 1000.
	            Show_3Month_Legend_Text[k].setText(Integer.toString((int)(k * (CalcMaxValueArrayList2) / 5)));
	    	}
	    	
			// Each entry is tested against all six slots; an entry lands in at most one, and a
			// month missing from the list leaves its slot empty.
			for(int j = 0;j < arrayListTemp.size();j++) { //몇개 있는지 돌려가면서

				int CalendarMonth_Temp = CalendarMonth + 1;

				// For February of year Y the pairs are December Y-2 and Y-1, January Y-1 and Y,
				// February Y-1 and Y; blue bars at 252, 548 and 844 hold the earlier year, green
				// ones at 400, 696 and 992 the later year.
				if(CalendarMonth_Temp == 2) {
			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 2 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 12)
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 252, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 12)
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 400, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
			    	
			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 1)
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 548, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 1)
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 696, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 2)
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 844, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
					if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 2)
						DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 992, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
				}
				else if(CalendarMonth_Temp == 1) {
			    	// For January of year Y the compared months are November, December and
			    	// January, so the first two pairs reach back to Y-2.
			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 2 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 11)
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 252, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 11)
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 400, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
				
			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 2 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 12)
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 548, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 12)
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 696, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 1)
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 844, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 1)
						DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 992, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
				}
				else {
					// CalendarMonth_Temp - 2
					if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp - 2))
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 252, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
			    	// From March onwards all three months fall inside one year; for May 2020 the
			    	// pairs are 2019.3/2020.3, 2019.4/2020.4 and 2019.5/2020.5.
			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp - 2))
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 400, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
	
					// CalendarMonth_Temp - 1
					if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp - 1))
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 548, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp - 1))
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 696, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
	
					// CalendarMonth_Temp
					if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp))
			    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 844, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
			    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp))
		    			DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 992, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
				}
			}
	}
	/**
	 * Draws the recent-months graph from one energy list: integer scale from the largest home or
	 * average value, legend ticks, then either three pairs of average against home (EMS) or six
	 * single home bars (no EMS), over a new background matching the layout.
	 */
	private void Show3MonthEnergy_inRetProci(ArrayList arrayListTemp) { 

		ArrayList <Integer> CalcMaxValueArrayList = new ArrayList<Integer>();
		int Temp_MaxValue = 0;
		// A zero entry keeps the list non-empty; the floor below raises such a maximum anyway.
		CalcMaxValueArrayList.add(0);
    	for(int i=0;i<arrayListTemp.size(); i++) {
    		int temp1, temp2;
    		// Values are truncated to int for the scale, so 12.7 counts as 12; the bars themselves
    		// still use the float values.
    		temp1 = (int) ((UsedValueArrayClass) arrayListTemp.get(i)).getUsedValue_Myhome();
    		temp2 = (int) ((UsedValueArrayClass) arrayListTemp.get(i)).getUsedValue_SamePyung();
			CalcMaxValueArrayList.add(temp1);
			CalcMaxValueArrayList.add(temp2);
    	}

		DebugLogOutput("CalcMaxValueArrayList " + CalcMaxValueArrayList.size());
        Temp_MaxValue = Collections.max(CalcMaxValueArrayList);
		DebugLogOutput("Temp_MaxValue " + Temp_MaxValue);
		
    	// The same floor as in the year graph; a maximum of 25 is raised to 31.
    	if(Temp_MaxValue == 0 || Temp_MaxValue < 32)
    		Temp_MaxValue = 31;
    	
 		float CalcMaxValueArrayList2 = (float) Temp_MaxValue;
		
				for(int a=0;a<6;a++) { //값 레전드.
	    	Show_3Month_Legend_Text[a] = new WpadTextView(getContext(), false, 109, 30, Gravity.RIGHT, Color.parseColor("#969696"), 26, false, 20300); //우측 레전드 그래프 글자
	        ViewRegistration(getLayout(), Show_3Month_Legend_Text[a], Common.ImgPosion.GetX(86), Common.ImgPosion.GetY(726 - (a * 80)));
	        // Integer arithmetic: with a maximum of 31 the ticks read 0, 6, 12, 18, 24 and 31.
	        Show_3Month_Legend_Text[a].setText(Integer.toString(a * Temp_MaxValue / 5)); //레전드 글자(설정값 5등분)
	    }
		    getLayout().removeView(Show_BG_Graph);
		    // EMS draws blue same-size average bars at 274, 570 and 866 next to green home bars at
		    // 378, 674 and 970, without bottom labels because the month labels were already
		    // placed.
		    if(mEMS_Enable) {
		    	Show_BG_Graph = new WpadImageView(getContext(), 0, 890, 482, R.drawable.graph_bg, 0, 20113);
				ViewRegistration(getLayout(), Show_BG_Graph, Common.ImgPosion.GetX(202), Common.ImgPosion.GetY(257));
		    	
				for(int j = 0;j < arrayListTemp.size();j++) { //몇개 있는지 돌려가면서값
					int CalendarMonth_Temp = CalendarMonth + 1;

					// For February the three months are December of last year, January and
					// February; for January they are November and December of last year and
					// January.
					if(CalendarMonth_Temp == 2) {
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 12)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_SamePyung(), true, 274, false, "");
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 12)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 378, false, "");
				    	
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 1)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_SamePyung(), true, 570, false, "");
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 1)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 674, false, "");

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 2)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_SamePyung(), true, 866, false, "");
						if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 2)
							DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 970, false, "");
					}
					else if(CalendarMonth_Temp == 1) {
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 11)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_SamePyung(), true, 274, false, "");
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 11)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 378, false, "");

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 12)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_SamePyung(), true, 570, false, "");
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 12)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 674, false, "");

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 1)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_SamePyung(), true, 866, false, "");
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 1)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 970, false, "");
					}
					else {
						// From March onwards the three months are CalendarMonth_Temp-2 to
						// CalendarMonth_Temp of the shown year; for May that is 3, 4 and 5.
						if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp - 2))
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_SamePyung(), true, 274, false, "");
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp - 2))
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 378, false, "");

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp - 1))
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_SamePyung(), true, 570, false, "");
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp - 1))
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 674, false, "");

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == CalendarMonth_Temp)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_SamePyung(), true, 866, false, "");
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == CalendarMonth_Temp)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 970, false, "");
					}
				}
		    }
		    else {
		    	// Without EMS six home bars alternate blue and green from x 252 to 992, each
		    	// labelled with its year and month.
		    	Show_BG_Graph = new WpadImageView(getContext(), 0, 890, 482, R.drawable.graph_bg_year, 0, 20113);
				ViewRegistration(getLayout(), Show_BG_Graph, Common.ImgPosion.GetX(202), Common.ImgPosion.GetY(257));
				
				for(int j = 0;j < arrayListTemp.size();j++) { //몇개 있는지 돌려가면서값
					int CalendarMonth_Temp = CalendarMonth + 1;

					// The six months end at the shown month and reach back into last year while it
					// is before June: January takes last year's August to December plus January,
					// and March takes October to December plus January to March.
					if(CalendarMonth_Temp == 1) {
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 8)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 252, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 9)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 400, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 10)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 548, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 11)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 696, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 12)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 844, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
						if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 1)
							DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 992, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

					}
					else if(CalendarMonth_Temp == 2) {
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 9)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 252, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 10)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 400, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 11)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 548, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 12)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 696, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 1)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 844, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
						if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 2)
							DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 992, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

					}
					else if(CalendarMonth_Temp == 3) {
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 10)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 252, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 11)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 400, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 12)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 548, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
						if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 1)
							DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 696, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 2)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 844, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
						if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 3)
							DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 992, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

					}
					else if(CalendarMonth_Temp == 4) {
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 11)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 252, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 12)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 400, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 1)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 548, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
						if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 2)
							DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 696, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 3)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 844, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
						if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 4)
							DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 992, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

					}
					else if(CalendarMonth_Temp == 5) {
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear - 1 && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 12)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 252, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 1)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 400, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 2)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 548, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
						if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 3)
							DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 696, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 4)
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 844, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
						if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == 5)
							DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 992, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

					}
					else {
						// CalendarMonth_Temp - 5
						if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp - 5))
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 252, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
						
						// CalendarMonth_Temp - 4
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp - 4))
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 400, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

						// CalendarMonth_Temp - 3
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp - 3))
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 548, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
						
						// CalendarMonth_Temp - 2
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp - 2))
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 696, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());

						// CalendarMonth_Temp - 1
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp - 1))
				    		DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), true, 844, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
						
						// CalendarMonth_Temp
				    	if(((UsedValueArrayClass) arrayListTemp.get(j)).getYear() == CalendarYear && ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth() == (CalendarMonth_Temp))
		    				DrawGraphAfterCalc(CalcMaxValueArrayList2, ((UsedValueArrayClass) arrayListTemp.get(j)).getUsedValue_Myhome(), false, 992, true, ((UsedValueArrayClass) arrayListTemp.get(j)).getYear() + "." + ((UsedValueArrayClass) arrayListTemp.get(j)).getMonth());
						
					}
				}
		    }
	}
}
