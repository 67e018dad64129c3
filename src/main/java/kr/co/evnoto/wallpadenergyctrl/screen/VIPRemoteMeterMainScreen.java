package kr.co.evnoto.wallpadenergyctrl.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.wallpadapi.WallPadAPI;
import com.braletor.wallpadimap.RetProci;
import com.util.LogUtil;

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
 * Extends WpadScreen and overrides its hooks onClose, onBrReceive, onPopupResult and onTouchEvent.
 * Every view is added with ViewRegistration and later removed through a field that still points at
 * it. Any view a Show* method creates must therefore be kept in a field that the matching Remove*
 * method passes to removeView; a view whose field is overwritten first can no longer be removed by
 * this class.
 */
public class VIPRemoteMeterMainScreen extends WpadScreen {

	/**
	 * Log tag taken from the runtime class name, so the start and end banners and all debug traces
	 * of this screen can be filtered under one tag.
	 */
	String TAG = this.getClass().getSimpleName();
	/**
	 * Sends every debug trace of this class to Log.d under TAG; the lifecycle banners and
	 * exceptions use Log directly instead.
	 */
	private void DebugLogOutput(String Contents){
        Log.d(TAG, Contents);
    }
	
	/**
     * 화면을 빠져나갈때 실행됨
     * DB 를 닫는다.
     */
	@Override
	protected void onClose() {
		super.onClose();
		Log.d(TAG, "[END   - Screen] ********************************************");
		
		// Set before the database is closed. The server success callback checks this flag right
		// after marking the reply as arrived and returns before it touches any view or opens
		// DBMGR. A reply that lands after the screen is closed therefore adds nothing to a layout
		// that is being torn down.
		isScreenClosed = true;
		// DBMGR is created only inside a server success callback, so it is still null if no reply
		// has been parsed yet; the null check covers that case.
		if(DBMGR != null)
			DBMGR.closeDB();	
	}
	
	//Handler
    //1. BroadCast 처리
    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);
        
        // The action name is only logged; no broadcast changes the state of this screen.
        String  strActionNm=intent.getAction();
        
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + strActionNm);
        
    }
    //2. Popup 처리
    @Override
    protected void onPopupResult(Intent intent) {
        super.onPopupResult(intent);
        
        //debug
        DebugLogOutput("onPopupResult!!!");
        
        // A popup that finishes without a result intent is ignored.
        if(intent == null) 
        	return;
        
        // Only the result of popup 21000 is handled, and only when it carries CHANGED set to true.
        // That popup is the one the view with id 1204 opens further down in onTouchEvent. A
        // changed goal is then sent to the energy server, but only if LoadInfoFromDB found the
        // server enabled; the reply of that send is only logged.
        if(intent.getIntExtra("REMOTEMETER_POPUP_SCREEN", -1) == 21000)
        	if(intent.getBooleanExtra("CHANGED", false)){
        		//debug
            	DebugLogOutput("CHANGED !!!");
            	
            	//Remote Meter 목표변경시 서버와 통신
        		if(isEnergyServerUse){
        			// A new request object is made for each change. DoWork starts the send and
        			// SetRetCtr then attaches the callbacks, which only write the outcome to the
        			// log.
        			iMAPEnergyServer_SetGoalInfo imapEnergyServer_SetGoalInfo = new iMAPEnergyServer_SetGoalInfo(getContext());
            		imapEnergyServer_SetGoalInfo.DoWork();
    	        	imapEnergyServer_SetGoalInfo.SetRetCtr(new RetProci() {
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
    //3. View Event 처리
    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        
        //버튼 터치
        int nID;
        // Routing is by the id of the touched view. Each id tested below matches the last
        // constructor argument of a view built in this class, for example 20203 for mShowListType
        // and 20201/20202 for the month arrows.
        nID = v.getId();
        switch(event.getAction())
        {
            // Nothing happens on press; every action below runs on release, after the touch sound
            // has been played.
            case MotionEvent.ACTION_DOWN:
                break; 
            case MotionEvent.ACTION_UP:
            	
            	//Touch 시 음성 출력
                Sound().Play(101);
            	
            	// 20300 is the id given to nearly every text label in this class, so touching a
            	// label only writes a log line.
            	if(nID == 20300){
            		DebugLogOutput("onTouchEvent - ID: 20300");
            	}
            	
            	// The type button toggles the type drop-down. Opening it first closes the energy
            	// drop-down unless the month table (index 0) is showing, because that page has no
            	// energy selector and ListEnergyClose would draw one. The button is then rebuilt
            	// with its pressed image as the normal image, so it looks held down while the list
            	// is open. Its label is added again on top, and row backgrounds are added 55 px
            	// apart from y 186 before ListTextWrite fills their texts.
            	if(nID == 20203)
            	{
            		if(mOpenList == false){
    					mOpenList = true;
    					
    					if(ShowNowTypeIndex != 0)
    						ListEnergyClose();		//보고있는 에너지 타입 리스트 닫기
    					
    					// The collapsed button and its label are removed first, so the
    					// pressed-look versions replace them instead of stacking on top of them.
    					this.getLayout().removeView(mShowListType);
    					this.getLayout().removeView(mShowListTypeText);
    					
    					// With EMS all four pages can be chosen, so three rows list the pages not
    					// on show; without EMS only two rows are built.
    					if(mEMS_Enable == true){			//	EMS 사용
    						mShowListType = new WpadImageView(this.getContext(),
    			                    1, 230, 55, R.drawable.but_title_p,
    			                    R.drawable.but_title, 20203);
    			                ViewRegistration(
    			                		this.getLayout(),
    			                		mShowListType,
    			                        Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132)
    			                );
    			                
    			                mShowListTypeText = new WpadTextView(this.getContext(),
      			                    false, 230, 55, 17, Color.WHITE, 36, false, 20300);
        			                ViewRegistration(
        			                		this.getLayout(),
        			                		mShowListTypeText,
        			                        Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132)
        			                );
        			                mShowListTypeText.setText(ShowListType_String[ShowNowTypeIndex]);
        			                
        			                NEW_SEL_01 = new WpadImageView(this.getContext(),
        			                1, 230, 55, R.drawable.meter_list_text_bg,
        			                R.drawable.meter_list_text_bg_p, 20205);
        			                ViewRegistration(
        			                		this.getLayout(),
        			                		NEW_SEL_01,
        			                        Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(186)
        			                );
        			                
        			              	NEW_SEL_02 = new WpadImageView(this.getContext(),
        			                1, 230, 55, R.drawable.meter_list_text_bg,
        			                R.drawable.meter_list_text_bg_p, 20206);
        			                ViewRegistration(
        			                		this.getLayout(),
        			                		NEW_SEL_02,
        			                        Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(241)
        			                );
        			                
        			              	NEW_SEL_03 = new WpadImageView(this.getContext(),
        			                1, 230, 55, R.drawable.meter_list_text_bg,
        			                R.drawable.meter_list_text_bg_p, 20207);
        			                ViewRegistration(
        			                		this.getLayout(),
        			                		NEW_SEL_03,
        			                        Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(296)
        			                );
        			              	
        			              	// Three rows, one for each page other than the one on show.
        			              	ListTextWrite(3);		// List 3개 출력
    					}else{					//	EMS 미사용
    						
    						mShowListType = new WpadImageView(this.getContext(),
    			                    1, 230, 55, R.drawable.but_title_p,
    			                    R.drawable.but_title, 20203);
    			                ViewRegistration(
    			                		this.getLayout(),
    			                		mShowListType,
    			                        Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132)
    			                );
    			                
    			                mShowListTypeText = new WpadTextView(this.getContext(),
      			                    false, 230, 55, 17, Color.WHITE, 36, true, 20300);
        			                ViewRegistration(
        			                		this.getLayout(),
        			                		mShowListTypeText,
        			                        Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132)
        			                );
        			                mShowListTypeText.setText(ShowListType_String[ShowNowTypeIndex]);
        			                
        			                NEW_SEL_01 = new WpadImageView(this.getContext(),
        			                1, 230, 55, R.drawable.meter_list_text_bg,
        			                R.drawable.meter_list_text_bg_p, 20205);
        			                ViewRegistration(
        			                		this.getLayout(),
        			                		NEW_SEL_01,
        			                        Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(186)
        			                );
        			                
        			              	NEW_SEL_02 = new WpadImageView(this.getContext(),
        			                1, 230, 55, R.drawable.meter_list_text_bg,
        			                R.drawable.meter_list_text_bg_p, 20206);
        			                ViewRegistration(
        			                		this.getLayout(),
        			                		NEW_SEL_02,
        			                        Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(241)
        			                );
        			              	
        			              	// Two rows, taken from pages 1 to 3; without EMS the month
        			              	// table (index 0) is never offered.
        			              	ListTextWrite(2);	// List 2개 출력
    					
        			             }
            		}else{
            			// A second tap on the open list collapses it and restores the plain
            			// button.
            			ListClose();
            		}
            	}else if(nID == 20205){
            		// Each row passes its own label. ListClickEvent finds the new page from the
            		// label's text, so the order of the rows does not matter.
            		ListClickEvent(NEW_SEL_01_Text);
            	}else if(nID == 20206){
            		ListClickEvent(NEW_SEL_02_Text);
            	}else if(nID == 20207){
            		ListClickEvent(NEW_SEL_03_Text);
            	}else if((20215 <= nID) && (nID <= 20245)){		//Calendar 에서 해당 터치 날짜 
            		int TempDay = 0;
            		TempDay = nID - 20215 + 1;
            		//debug
            		DebugLogOutput("Touch Day : " + TempDay);
            		
            		Intent PutIntent = new Intent();
           		 	PutIntent.putExtra("iYear", CalendarYear);
           		 	// CalendarMonth is 0-based like java.util.Calendar.MONTH, hence the +1 before
           		 	// the month goes to the day popup.
           		 	PutIntent.putExtra("iMonth", CalendarMonth+1);
           		 	PutIntent.putExtra("iDay", TempDay);
           		 	PutIntent.putExtra("ShowNowEnergyIndex", ShowNowEnergyIndex);
           		 	((MainActivity)getContext()).StartPopup(23000, PutIntent);	//해당 년, 월, 일 정보 넘겨주기
            		
            	}else if(nID == 20209){		//energy list open
            		// Opening the energy drop-down closes the type drop-down first, then draws the
            		// selector in its pressed look and adds rows 55 px apart from y 186. Row 1 is
            		// always added and row 2 is added unless there are only two energies. With
            		// bVIP a third row is added for a four-entry list. Otherwise the row count
            		// follows mNumberOfEnergy: 4 gives three rows, 5 gives four and 6 gives five.
            		// ListEnergyTextWrite receives the number of entries including the one on
            		// show.
            		if(mOpenListEnergy == false){
            			mOpenListEnergy = true;
            			ListClose();	//기존 list is Open 일때 열림 방지
            			
            			RemoveListEnergy();
            			ShowListEnergy(true);

            			Energy_SEL_01 = new WpadImageView(this.getContext(),
   	    	                1, 230, 55, R.drawable.meter_list_text_bg,
   	    	                R.drawable.meter_list_text_bg_p, 20210);
   	    	                ViewRegistration(
   	    	                		this.getLayout(),
   	    	                		Energy_SEL_01,
   	    	                        Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(186)
   	    	             );
               			if(mNumberOfEnergy != 2){
	               			Energy_SEL_02 = new WpadImageView(this.getContext(),
		      	                1, 230, 55, R.drawable.meter_list_text_bg,
		      	                R.drawable.meter_list_text_bg_p, 20211);
		      	                ViewRegistration(
		      	                		this.getLayout(),
		      	                		Energy_SEL_02,
		      	                        Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(241)
		      	         );
               			}
               			
               			if(bVIP == true){
               				Energy_SEL_03 = new WpadImageView(this.getContext(),
			      	                1, 230, 55, R.drawable.meter_list_text_bg,
			      	                R.drawable.meter_list_text_bg_p, 20212);
			      	                ViewRegistration(
			      	                		this.getLayout(),
			      	                		Energy_SEL_03,
			      	                        Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(296)
			      	         );
               				ListEnergyTextWrite(4);
               				
               			}else{
               			if(mNumberOfEnergy != 4){
                        	if(mNumberOfEnergy == 5){
                        		Energy_SEL_03 = new WpadImageView(this.getContext(),
   			      	                1, 230, 55, R.drawable.meter_list_text_bg,
   			      	                R.drawable.meter_list_text_bg_p, 20212);
   			      	                ViewRegistration(
   			      	                		this.getLayout(),
   			      	                		Energy_SEL_03,
   			      	                        Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(296)
   			      	         );
                        		Energy_SEL_04 = new WpadImageView(this.getContext(),
      			      	                1, 230, 55, R.drawable.meter_list_text_bg,
      			      	                R.drawable.meter_list_text_bg_p, 20213);
      			      	                ViewRegistration(
      			      	                		this.getLayout(),
      			      	                		Energy_SEL_04,
      			      	                        Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(351)
      			      	         );
                        		ListEnergyTextWrite(5);
                        	}else if(mNumberOfEnergy == 6){
                        		Energy_SEL_03 = new WpadImageView(this.getContext(),
       			      	                1, 230, 55, R.drawable.meter_list_text_bg,
       			      	                R.drawable.meter_list_text_bg_p, 20212);
       			      	                ViewRegistration(
       			      	                		this.getLayout(),
       			      	                		Energy_SEL_03,
       			      	                        Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(296)
       			      	         );
                        		Energy_SEL_04 = new WpadImageView(this.getContext(),
      			      	                1, 230, 55, R.drawable.meter_list_text_bg,
      			      	                R.drawable.meter_list_text_bg_p, 20213);
      			      	                ViewRegistration(
      			      	                		this.getLayout(),
      			      	                		Energy_SEL_04,
      			      	                        Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(351)
      			      	         );
                        		Energy_SEL_05 = new WpadImageView(this.getContext(),
        			      	                1, 230, 55, R.drawable.meter_list_text_bg,
        			      	                R.drawable.meter_list_text_bg_p, 20214);
        			      	                ViewRegistration(
        			      	                		this.getLayout(),
        			      	                		Energy_SEL_05,
        			      	                        Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(406)
        			      	         );
                        	ListEnergyTextWrite(6);
                        	}
               				}else{
               					Energy_SEL_03 = new WpadImageView(this.getContext(),
			      	                1, 230, 55, R.drawable.meter_list_text_bg,
			      	                R.drawable.meter_list_text_bg_p, 20212);
			      	                ViewRegistration(
			      	                		this.getLayout(),
			      	                		Energy_SEL_03,
			      	                        Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(296)
			      	         );
                    		ListEnergyTextWrite(4);
               				}
               			}
            		}else{
            			// A second tap on the energy button closes the open list.
            			ListEnergyClose();
            		}
            	}else if(nID == 20210){
            		// Picking an energy row switches ShowNowEnergyIndex and closes the list, then
            		// ChangeData rebuilds the current page for the new energy. Both steps return
            		// early while a reply is still outstanding outside sample mode.
            		ListEnergyClickEvent(Energy_SEL_01_Text);
            		ChangeData();
            	}else if(nID == 20211){
            		ListEnergyClickEvent(Energy_SEL_02_Text);
            		ChangeData();
            	}else if(nID == 20212){
            		ListEnergyClickEvent(Energy_SEL_03_Text);
            		ChangeData();
            	}else if(nID == 20213){
            		ListEnergyClickEvent(Energy_SEL_04_Text);
            		ChangeData();
            	}else if(nID == 20214){
            		ListEnergyClickEvent(Energy_SEL_05_Text);
            		ChangeData();
            	}else if(nID == 20250){
            		if(mOpenListMonth == false){
            			// Marks the month list as open and collapses the type drop-down.
            			mOpenListMonth = true;
            			ListClose();
            		}
            	}else if(nID == 20251){
            		// ListMonthClickEvent only logs which label was picked, so ChangeData then
            		// rebuilds the page with the same settings.
            		ListMonthClickEvent(MONTH_SEL_01_Text);
            		ChangeData();
            	}else if(nID == 20252){
            		ListMonthClickEvent(MONTH_SEL_02_Text);
            		ChangeData();
            	}
            	
            	if(nID == 20202)	//month plus
            	{
            		// Ignored while a request is outstanding, except in sample mode, so the shown
            		// month cannot move ahead of the data being drawn.
            		if((isResponseArrive == false) && (mSampleShow != 1)){
            			return;
            		} 
            		
            		int temp;
            		// Both drop-downs are collapsed first, because ChangeData rebuilds the page
            		// underneath them and would leave open rows on top of the new page.
            		if(ShowNowTypeIndex != 0)
						ListEnergyClose();		//보고있는 에너지 타입 리스트 닫기
            		
            		ListClose();
            		temp = CalendarMonth;
            		
            		// Month 11 (December) rolls over to month 0 of the next year. For example,
            		// year 2023 with month 11 becomes 2024 with month 0, and the header shows
            		// 2024년 1월.
            		if(temp == 11){
            			CalendarYear = CalendarYear + 1;
            			CalendarMonth = 0;
            		}else {
            			CalendarMonth = temp + 1;
            		}
            		
            		
            		// The header shows the 1-based month, with the Korean suffixes for year (년)
            		// and month (월).
            		mYearMonth.setText(CalendarYear+"년 "+(CalendarMonth+1)+"월");
            		ChangeData();
            	}else if(nID == 20201)	//month minus
            	{
            		if((isResponseArrive == false) && (mSampleShow != 1)){
            			return;
            		} 
            		
            		int temp;
            		
            		if(ShowNowTypeIndex != 0)
						ListEnergyClose();		//보고있는 에너지 타입 리스트 닫기
            		
            		ListClose();
            		temp = CalendarMonth;
            		
            		// Month 0 (January) steps back to month 11 (December) of the previous year,
            		// the mirror of the month-plus case.
            		if(temp == 0){
            			CalendarYear = CalendarYear - 1;
            			CalendarMonth = 11;
            		}else {
            			CalendarMonth = temp - 1;
            		}
            		
            		mYearMonth.setText(CalendarYear+"년 "+(CalendarMonth+1)+"월");
            		ChangeData();
            	}
            	else if(nID == 1204) {		//원격검침 설정 팝업
                    // 1204 is the id of TopSetTargetBtn; the popup it opens is 21000, and its
                    // result comes back through onPopupResult.
                    MainActivity mainactivity = (MainActivity)this.getContext();
                    mainactivity.StartPopup(21000);
            	}   	
            	
                break;
        }
    }
    
    /**
     * Closes the energy drop-down. It clears the open flag, removes the selector and draws it
     * collapsed again through ShowListEnergy(false), then removes the row backgrounds and labels.
     * Rows 1 and 2 are removed in every case. The switch removes rows 3 to 5 for counts 4, 5 and
     * 6, the same count the open path uses to decide how many rows to build.
     */
    private void ListEnergyClose(){
    	mOpenListEnergy = false;
		this.getLayout().removeView(Show_EnergyListTypeBG);
		
		RemoveListEnergy();
		ShowListEnergy(false);
		
		this.getLayout().removeView(Energy_SEL_01);
		this.getLayout().removeView(Energy_SEL_02);
		this.getLayout().removeView(Energy_SEL_01_Text);
		this.getLayout().removeView(Energy_SEL_02_Text);
		
		switch(mNumberOfEnergy){
			case 2: break;
			case 4: this.getLayout().removeView(Energy_SEL_03);
					this.getLayout().removeView(Energy_SEL_03_Text);
					break;
			case 5: this.getLayout().removeView(Energy_SEL_03);
			 		this.getLayout().removeView(Energy_SEL_04);
			 		this.getLayout().removeView(Energy_SEL_03_Text);
			 		this.getLayout().removeView(Energy_SEL_04_Text);
			 		break;
			case 6: this.getLayout().removeView(Energy_SEL_03);
			 		this.getLayout().removeView(Energy_SEL_04);
			 		this.getLayout().removeView(Energy_SEL_05);
			 		this.getLayout().removeView(Energy_SEL_03_Text);
			 		this.getLayout().removeView(Energy_SEL_04_Text);
			 		this.getLayout().removeView(Energy_SEL_05_Text);
			 		break;
			default:
		};
    }
    /**
     * Fills the open energy rows with the labels of the other energies. For a count n from 3 to 6,
     * row k (1-based) shows entry (ShowNowEnergyIndex + k) mod n, which skips the entry on show
     * and wraps around. For example, with n = 4 and index 2 the rows read entries 3, 0 and 1. With
     * a count of 2 the single row shows entry 0, or entry 2 when entry 0 is on show.
     */
    private void ListEnergyTextWrite(int Counting){
    	if(Counting == 2){
    		Energy_SEL_01_Text = new WpadTextView(this.getContext(),
    			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
                ViewRegistration(
                		this.getLayout(),
                		Energy_SEL_01_Text,
                        Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(186)
                );
                int temp = 0;
                if(ShowNowEnergyIndex != 0)
   	 		 	 	temp = 0;
   	 		 	else
   	 		 		temp = 2;
                Energy_SEL_01_Text.setText(ShowListEnergyType_String[temp]);
    	}else if(Counting == 3){
    		Energy_SEL_01_Text = new WpadTextView(this.getContext(),
        			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
                    ViewRegistration(
                    		this.getLayout(),
                    		Energy_SEL_01_Text,
                            Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(186)
                    );
           Energy_SEL_01_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex+1)%3]);
           Energy_SEL_02_Text = new WpadTextView(this.getContext(),
   			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
               ViewRegistration(
            		   this.getLayout(),
            		   Energy_SEL_02_Text,
                       Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(241)
               );
           	Energy_SEL_02_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex+2)%3]);
    	}else if(Counting == 4){
    		Energy_SEL_01_Text = new WpadTextView(this.getContext(),
        			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
                    ViewRegistration(
                    		this.getLayout(),
                    		Energy_SEL_01_Text,
                            Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(186)
                );
            Energy_SEL_01_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex+1)%4]);
            Energy_SEL_02_Text = new WpadTextView(this.getContext(),
                    false, 230, 55, 17, Color.WHITE, 26, false, 20300);
            ViewRegistration(
            		this.getLayout(),
            		Energy_SEL_02_Text,
                    Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(241)
            );
            Energy_SEL_02_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex+2)%4]);
            Energy_SEL_03_Text = new WpadTextView(this.getContext(),
         			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
             ViewRegistration(
             		this.getLayout(),
             		Energy_SEL_03_Text,
                     Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(296)
             );
            Energy_SEL_03_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex+3)%4]);
    	}else if(Counting == 5){
    		
    		Energy_SEL_01_Text = new WpadTextView(this.getContext(),
        			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
                    ViewRegistration(
                    		this.getLayout(),
                    		Energy_SEL_01_Text,
                            Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(186)
                );
            Energy_SEL_01_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex+1)%5]);
            Energy_SEL_02_Text = new WpadTextView(this.getContext(),
                    false, 230, 55, 17, Color.WHITE, 26, false, 20300);
            ViewRegistration(
            		this.getLayout(),
            		Energy_SEL_02_Text,
                    Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(241)
            );
            Energy_SEL_02_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex+2)%5]);
            Energy_SEL_03_Text = new WpadTextView(this.getContext(),
         			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
             ViewRegistration(
             		this.getLayout(),
             		Energy_SEL_03_Text,
                     Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(296)
             );
            Energy_SEL_03_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex+3)%5]);
            Energy_SEL_04_Text = new WpadTextView(this.getContext(),
           			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
               ViewRegistration(
               		this.getLayout(),
               		Energy_SEL_04_Text,
                       Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(351)
               );
            Energy_SEL_04_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex+4)%5]);
    		
    	}else if(Counting == 6){
    		
    		Energy_SEL_01_Text = new WpadTextView(this.getContext(),
        			false, 230, 55, 17, Color.WHITE, 26, true, 20300);
                    ViewRegistration(
                    		this.getLayout(),
                    		Energy_SEL_01_Text,
                            Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(186)
                );
            Energy_SEL_01_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex+1)%6]);
            Energy_SEL_02_Text = new WpadTextView(this.getContext(),
                    false, 230, 55, 17, Color.WHITE, 26, false, 20300);
            ViewRegistration(
            		this.getLayout(),
            		Energy_SEL_02_Text,
                    Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(241)
            );
            Energy_SEL_02_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex+2)%6]);
            Energy_SEL_03_Text = new WpadTextView(this.getContext(),
         			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
             ViewRegistration(
             		this.getLayout(),
             		Energy_SEL_03_Text,
                     Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(296)
             );
             	Energy_SEL_03_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex+3)%6]);
             Energy_SEL_04_Text = new WpadTextView(this.getContext(),
            			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
                ViewRegistration(
                		this.getLayout(),
                		Energy_SEL_04_Text,
                        Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(351)
                );
             Energy_SEL_04_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex+4)%6]);
    		
    	}
    }
    /**
     * Maps the tapped row back to an index by comparing its text with ShowListEnergyType_String,
     * so those labels must stay distinct. The index is set before ListEnergyClose runs, so the
     * selector it redraws already names the new energy. Nothing happens while a reply is
     * outstanding outside sample mode.
     */
    private void ListEnergyClickEvent(WpadTextView TextID){
    	
    	if((isResponseArrive == false) && (mSampleShow != 1)){
			return;
		} 
    	
    	RemoveMainEnergy();
    	
        if(TextID.getText().equals(ShowListEnergyType_String[0])) {
    		ShowNowEnergyIndex = 0;
        } else if(TextID.getText().equals(ShowListEnergyType_String[1])) {
        	ShowNowEnergyIndex = 1;
        } else if(TextID.getText().equals(ShowListEnergyType_String[2])) {
        	ShowNowEnergyIndex = 2;
        } else if(TextID.getText().equals(ShowListEnergyType_String[3])) {
        	ShowNowEnergyIndex = 3;
        } else if(TextID.getText().equals(ShowListEnergyType_String[4])){
        	ShowNowEnergyIndex = 4;
        } else if(TextID.getText().equals(ShowListEnergyType_String[5])){
        	ShowNowEnergyIndex = 5;
        }
        
		ShowMainEnergy();	//EnergyType 표현해줌	
        ListEnergyClose();	//List 닫기
    }
    
    /**
     * Compares the tapped label with the two ShowMonthType_String entries and only logs which one
     * matched.
     */
    private void ListMonthClickEvent(WpadTextView TextID){
    	
    	if((isResponseArrive == false) && (mSampleShow != 1)){
			return;
		} 
    	
    	if(TextID.getText().equals(ShowMonthType_String[0])) {
	    	DebugLogOutput("사용량 선택");
        } else if(TextID.getText().equals(ShowMonthType_String[1])) {
        	DebugLogOutput("생산량 선택!");
        } 
    }
    
    /**
     * Writes the labels for the open type rows. With three rows, row k shows page
     * (ShowNowTypeIndex + k) mod 4, so index 2 lists pages 3, 0 and 1. With two rows, the first is
     * (index mod 3) + 1 and the second is chosen by the if below. Index 1 lists pages 2 and 3,
     * index 2 lists 3 and 1, and index 3 lists 1 and 2.
     */
    private void ListTextWrite(int Counting){
    	if(Counting == 3){
	    	NEW_SEL_01_Text = new WpadTextView(this.getContext(),
	   			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
	               ViewRegistration(
	               		this.getLayout(),
	               		NEW_SEL_01_Text,
	                       Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(186)
	               );
	               NEW_SEL_01_Text.setText(ShowListType_String[(ShowNowTypeIndex+1)%4]);
	        	
	        	NEW_SEL_02_Text = new WpadTextView(this.getContext(),
	      			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
	                  ViewRegistration(
	                  		this.getLayout(),
	                  		NEW_SEL_02_Text,
	                          Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(241)
	                  );
	                  
	                  NEW_SEL_02_Text.setText(ShowListType_String[(ShowNowTypeIndex+2)%4]);
	                  
		               NEW_SEL_03_Text = new WpadTextView(this.getContext(),
		         			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
		                 ViewRegistration(
		                 		this.getLayout(),
		                 		NEW_SEL_03_Text,
		                         Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(296)
		                 );
		                 
		                 NEW_SEL_03_Text.setText(ShowListType_String[(ShowNowTypeIndex+3)%4]);
    	}
    	else if(Counting == 2){
    		NEW_SEL_01_Text = new WpadTextView(this.getContext(),
    			false, 230, 55, 17, Color.WHITE, 26, false, 20300);
                ViewRegistration(
                		this.getLayout(),
                		NEW_SEL_01_Text,
                        Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(186)
                );
                
                NEW_SEL_01_Text.setText(ShowListType_String[(ShowNowTypeIndex%3)+1]);
                
                // 일별 -> 전년비, 전년비 -> 3개월, 그 외 -> 일별
                int temp = 2;
                if(ShowNowTypeIndex == 1)
                	temp = 3;
                else if(ShowNowTypeIndex != 3)
                	temp = 1;
                
                NEW_SEL_02_Text = new WpadTextView(this.getContext(),
                    false, 230, 55, 17, Color.WHITE, 26, false, 20300);
                ViewRegistration(
                		this.getLayout(),
                		NEW_SEL_02_Text,
                        Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(241)
                );
                
                NEW_SEL_02_Text.setText(ShowListType_String[temp]);
    	}
    }
    
    /**
     * Collapses the type drop-down. It clears mOpenList and removes the button, its label and all
     * three rows with their texts. It then rebuilds the button with the plain image as normal and
     * the pressed one as touched, the reverse of the open state, and labels it with the current
     * page. The month arrows call this even when the list is closed, which simply recreates the
     * button.
     */
    private void ListClose(){
    	mOpenList = false;
		this.getLayout().removeView(Show_ListTypeBG);
		this.getLayout().removeView(mShowListType);
		this.getLayout().removeView(mShowListTypeText);
		
		this.getLayout().removeView(NEW_SEL_01);
		this.getLayout().removeView(NEW_SEL_02);
		this.getLayout().removeView(NEW_SEL_03);
		this.getLayout().removeView(NEW_SEL_01_Text);
		this.getLayout().removeView(NEW_SEL_02_Text);
		this.getLayout().removeView(NEW_SEL_03_Text);
		
		mShowListType = new WpadImageView(this.getContext(),
        1, 230, 55, R.drawable.but_title,
        R.drawable.but_title_p, 20203);
			        ViewRegistration(
			        		this.getLayout(),
			        		mShowListType,
			                Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132)
			        );
			       
				    mShowListTypeText = new WpadTextView(this.getContext(),
			                false, 230, 55, 17, Color.WHITE, 36, false, 20300);
				        ViewRegistration(
				        		this.getLayout(),
				        		mShowListTypeText,
				                Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132)
				       );
				       mShowListTypeText.setText(ShowListType_String[ShowNowTypeIndex]);
    }
    
    /**
     * Switches page. It removes the views of the page for the old ShowNowTypeIndex, sets the new
     * index from the label text, builds that page and collapses the list. The remove must come
     * before the index changes, because RemoveMainPage picks what to remove from ShowNowTypeIndex.
     * Nothing happens while a reply is outstanding outside sample mode.
     */
    private void ListClickEvent(WpadTextView TextID){
    	
    	if((isResponseArrive == false) && (mSampleShow != 1)){
			return;
		} 
    	
        //모드 클릭 시 현재 보여지는 화면 지우는 부분
    	RemoveMainPage();
    	if(TextID.getText().equals(ShowListType_String[0])) {
            DebugLogOutput("당월 표 출력");
        	ShowNowTypeIndex = 0;
         } else if(TextID.getText().equals(ShowListType_String[1])) {
        	 DebugLogOutput("일별 터치함 -> 일별 출력!");
        	 ShowNowTypeIndex = 1;
         } else if(TextID.getText().equals(ShowListType_String[2])) {
        	 DebugLogOutput("3개월 터치함 -> 3개월 그래프 출력");
        	 ShowNowTypeIndex = 2;
         } else if(TextID.getText().equals(ShowListType_String[3])) {
        	 DebugLogOutput("전년비 터치함 -> 전년비 그래프 출력");
        	 ShowNowTypeIndex = 3;
         }
		//해당 보여지는 화면 불러오는 부분
		ShowMainPage();
		ListClose();
    }
    
    //변화되는 에너지 타입을 받아서 표현해주는함수
    private void ShowListEnergy(boolean opencheck)
    {
    	// Draws the energy selector at x 93. When opencheck is true the button images are swapped,
    	// so it looks pressed while the list is open. A label 7 px to the right names the energy
    	// on show. Callers remove the previous pair first, through RemoveListEnergy directly or
    	// through a Remove* page method, because both fields are overwritten here.
    	if(opencheck == false){
    		mListEnergy = new WpadImageView(this.getContext(),
                    1, 230, 55, R.drawable.but_title,
                    R.drawable.but_title_p, 20209);
    		
    			        ViewRegistration(
    			        		this.getLayout(),
    			        		mListEnergy,
    			                Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(132)
    			        );
    	}else{
    		mListEnergy = new WpadImageView(this.getContext(),
                    1, 230, 55, R.drawable.but_title_p,
                    R.drawable.but_title, 20209);
    		
    			        ViewRegistration(
    			        		this.getLayout(),
    			        		mListEnergy,
    			                Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(132)
    			        );
    	}
    	
    	mShowListEnergyTypeText = new WpadTextView(this.getContext(),
                false, 200, 55, 3, Color.WHITE, 26, true, 20300);
			       ViewRegistration(
			    		   this.getLayout(),
			    		   mShowListEnergyTypeText,
			                Common.ImgPosion.GetX(100), Common.ImgPosion.GetY(132)
			       );
			       mShowListEnergyTypeText.setText(ShowListEnergyType_String[ShowNowEnergyIndex]);
    }
    
    private void ShowMainPage(){
    	// ShowNowTypeIndex picks the page: 0 the month table, 1 the calendar, 2 the period graph
    	// and 3 the year comparison. Any other value draws nothing. RemoveMainPage uses the same
    	// switch to remove a page.
    	switch(ShowNowTypeIndex)
		{
			case 0: ShowVipMonthEnergy();
					break;
			case 1: ShowDayEnergy();
					break;
			case 2: Show3MonthEnergy();
					break;
			case 3: ShowYearEnergy();
					break;
	    }
    }
    
    private void ShowMainEnergy(){

    }
    
    /**
     * Builds the generic month table: the target button with id 1204 at the top left, and a
     * 1094×532 background chosen by mNumberOfEnergy. Counts 2, 3, 5 and 6 each have their own
     * background, and any other count adds none. It then fills monthTableClass with fixed values
     * in sample mode, or requests month-table data for the shown year.
     */
    private void ShowMonthEnergy(){
    		TopSetTargetBtn = new WpadImageView(getContext(),
        			1, 230, 54,
    					R.drawable.top_but_target_default, R.drawable.top_but_target_pressed, 1204);
        			ViewRegistration(
        					this.getLayout(),
        					TopSetTargetBtn,
        					Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(132)
        			);
        			
    	//에너지 개수에 따른 배경 표
    			switch(mNumberOfEnergy){
    			
    				case 2: Show_MonthTableEnergy = new WpadImageView(this.getContext(),
       	   					0, 1094, 532, R.drawable.bg_2,
       	   					0, 20106);
   	   				ViewRegistration(
   		                	this.getLayout(),
   		                	Show_MonthTableEnergy,
   		                	Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(221) 
   	  		);
    						break;
    				case 3: Show_MonthTableEnergy = new WpadImageView(this.getContext(),
    	   					0, 1094, 532, R.drawable.bg_3,
    	   					0, 20106);
    					ViewRegistration(
    		                	this.getLayout(),
    		                	Show_MonthTableEnergy,
    		                	Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(221) 
    	  		);
    	  			break;	
    			
    				case 5: Show_MonthTableEnergy = new WpadImageView(this.getContext(),
    	   					0, 1094, 532, R.drawable.bg_5,
    	   					0, 20106);
    					ViewRegistration(
    		                	this.getLayout(),
    		                	Show_MonthTableEnergy,
    		                	Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(221) 
    	  				);
    					break;
    				case 6: Show_MonthTableEnergy = new WpadImageView(this.getContext(),
    	   					0, 1094, 532, R.drawable.bg_6,
    	   					0, 20106);
    					ViewRegistration(
    		                	this.getLayout(),
    		                	Show_MonthTableEnergy,
    		                	Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(221) 
    	  		);
    					break;
    	  	}
    			
    			// Sample mode fills all six rows with the same fixed strings. Price is set only
    			// when cost info is enabled; otherwise it stays null, because the constructor does
    			// not set it.
    			if(this.mSampleShow == 1){			//시뮬레이션 SampleShow
					for(int i = 0; i < 6; i++){
						monthTableClass[i] = new MonthTableClass("", "", "");
						monthTableClass[i].Use						= "1120/1231";
						monthTableClass[i].Rank						= "41/55";
						monthTableClass[i].Goal						= "1442";
						if(mCostInfo_Enable == true)
							monthTableClass[i].Price				= "52000";
					}
				}else{
					// month -1 is sent as 0 after the +1 in LoadRemotemeterDataFromServer. The
					// reply parser then matches entries against CalendarMonth and CalendarYear
					// itself.
					LoadRemotemeterDataFromServer(ShowNowTypeIndex, CalendarYear, -1, ShowNowEnergyIndex);
				}
    }
    
    /**
     * Builds the month page: two 520×348 backgrounds side by side at x 93 and x 667, followed by
     * either fixed sample rows or two requests. The type-0 reply fills monthTableClass. The
     * type-100 request is posted 300 ms later through a Handler on the calling thread's looper.
     * Its reply fills monthTableClassRight and draws the right and center columns, so the second
     * request starts after the first one has been sent.
     */
    private void ShowVipMonthEnergy(){
    	
    		Show_MonthVipTableEnergy2 = new WpadImageView(this.getContext(),
    	   					0, 520, 348, R.drawable.bg_vip_3,
    	   					0, 20117);
			ViewRegistration(
		                	this.getLayout(),
		                	Show_MonthVipTableEnergy2,
		                	Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(221) 
		  	);
    		
    		Show_MonthVipTableEnergy3 = new WpadImageView(this.getContext(),
    	   					0, 520, 348, R.drawable.bg_vip_1,
    	   					0, 20117);
				ViewRegistration(
			                	this.getLayout(),
			                	Show_MonthVipTableEnergy3,
			                	Common.ImgPosion.GetX(667), Common.ImgPosion.GetY(221) 
			  	);
    			
    			if(this.mSampleShow == 1){			//시뮬레이션 SampleShow
					for(int i = 0; i < 6; i++){
						monthTableClass[i] = new MonthTableClass("", "", "");
						monthTableClass[i].Use						= "1120/1231";
						monthTableClass[i].Rank						= "41/55";
						monthTableClass[i].Goal						= "1442";
						if(mCostInfo_Enable == true)
							monthTableClass[i].Price				= "52000";
					}
				}else{
					// VIP 테이블은 ShowNowTypeIndex + 100 으로 한번 더 요청함
					LoadRemotemeterDataFromServer(ShowNowTypeIndex, CalendarYear, -1, ShowNowEnergyIndex);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							LoadRemotemeterDataFromServer(ShowNowTypeIndex+100, CalendarYear, -1, ShowNowEnergyIndex);
		        		}
		      		}, 300);
				}
    }
    
    /**
     * Draws three values at x 312 from the type-100 reply: entry 1 in the first row, entry 4 in
     * the second and their sum in the third. The rows are Correction_Y apart from y 293, so 90
     * gives 293, 383 and 473. A value that is not a number (missing, so still "", or "null")
     * counts as 0 in the sum. The sum is printed as a double, so "12" and "3" give "15.0".
     */
    private void ShowMonthEnergyDataRight(int Correction_Y){
    	
    	String CalcValue_1 = monthTableClassRight[1].Use;	//전기차 1
    	String CalcValue_2 = monthTableClassRight[4].Use;	//전기차 2
    	double CalcValue_3 = UseValue(CalcValue_1) + UseValue(CalcValue_2);	//전기차 1 + 전기차 2
    	
		Show_MonthTable_Item_Use_Text_RIGHT[0] = new WpadTextView(this.getContext(),
	            false, 295, 90, 17, Color.WHITE, 26, false, 20300);
				ViewRegistration(
						this.getLayout(),
	   					Show_MonthTable_Item_Use_Text_RIGHT[0],
	   					Common.ImgPosion.GetX(312), Common.ImgPosion.GetY((0 * Correction_Y)+ 293 + 0)
				);
				if(Show_MonthTable_Item_Use_Text_RIGHT[0] != null){
					Show_MonthTable_Item_Use_Text_RIGHT[0].setText(CalcValue_1);
					
				}
		Show_MonthTable_Item_Use_Text_RIGHT[1] = new WpadTextView(this.getContext(),
		            false, 295, 90, 17, Color.WHITE, 26, false, 20300);
					ViewRegistration(
							this.getLayout(),
			 				Show_MonthTable_Item_Use_Text_RIGHT[1],
			 				Common.ImgPosion.GetX(312), Common.ImgPosion.GetY((1 * Correction_Y)+ 293 + 0)
		   );
					if(Show_MonthTable_Item_Use_Text_RIGHT[1] != null){
						Show_MonthTable_Item_Use_Text_RIGHT[1].setText(CalcValue_2);
						
					}
		Show_MonthTable_Item_Use_Text_RIGHT[2] = new WpadTextView(this.getContext(),
					false, 295, 90, 17, Color.WHITE, 26, false, 20300);
					ViewRegistration(
							this.getLayout(),
				   			Show_MonthTable_Item_Use_Text_RIGHT[2],
	 				Common.ImgPosion.GetX(312), Common.ImgPosion.GetY((2 * Correction_Y)+ 293 + 0)
					);
		if(Show_MonthTable_Item_Use_Text_RIGHT[2] != null){
			Show_MonthTable_Item_Use_Text_RIGHT[2].setText("" + CalcValue_3);
			
		}
    }
    
    private double UseValue(String use){
    	try{
    		return Double.valueOf(use);
    	}catch(NumberFormatException e){
    		return 0;
    	}
    }
    
    /**
     * Same three-row layout as ShowMonthEnergyDataRight, but at x 900 and with a row height set by
     * the caller. It shows entries 2 and 3 of monthTableClassRight and their sum. The only caller
     * passes 90 for both the height and the spacing, so the rows line up with the right column.
     */
    private void ShowMonthEnergyDataCenter(int TextView_Height, int Corrent_Y){
    	
    	String CalcValue_1 = monthTableClassRight[2].Use;	//태양광
    	String CalcValue_2 = monthTableClassRight[3].Use;	//연료전지
    	double CalcValue_3 = UseValue(CalcValue_1) + UseValue(CalcValue_2);	//태양광 + 연료전지
    	
		Show_MonthTable_Item_Use_Text_CENTER[0] = new WpadTextView(this.getContext(),
	            false, 295, TextView_Height, 17, Color.WHITE, 26, false, 20300);
				ViewRegistration(
						this.getLayout(),
	       					Show_MonthTable_Item_Use_Text_CENTER[0],
	       					Common.ImgPosion.GetX(900), Common.ImgPosion.GetY((0 * Corrent_Y)+ 293 + 0)
				);
				if(Show_MonthTable_Item_Use_Text_CENTER[0] != null){
					Show_MonthTable_Item_Use_Text_CENTER[0].setText(CalcValue_1);
					
				}
		Show_MonthTable_Item_Use_Text_CENTER[1] = new WpadTextView(this.getContext(),
			            false, 295, TextView_Height, 17, Color.WHITE, 26, false, 20300);
						ViewRegistration(
								this.getLayout(),
					   				Show_MonthTable_Item_Use_Text_CENTER[1],
					   				Common.ImgPosion.GetX(900), Common.ImgPosion.GetY((1 * Corrent_Y)+ 293 + 0)
			   );
						if(Show_MonthTable_Item_Use_Text_CENTER[1] != null){
							Show_MonthTable_Item_Use_Text_CENTER[1].setText(CalcValue_2);
							
						}
		Show_MonthTable_Item_Use_Text_CENTER[2] = new WpadTextView(this.getContext(),
						false, 295, TextView_Height, 17, Color.WHITE, 26, false, 20300);
						ViewRegistration(
								this.getLayout(),
					   					Show_MonthTable_Item_Use_Text_CENTER[2],
					   					Common.ImgPosion.GetX(900), Common.ImgPosion.GetY((2 * Corrent_Y)+ 293 + 0)
						);
			if(Show_MonthTable_Item_Use_Text_CENTER[2] != null){
				Show_MonthTable_Item_Use_Text_CENTER[2].setText("" + CalcValue_3);
				
			}
    }
    
    /**
     * Builds the calendar page: the energy selector, the 1094×532 calendar background and the day
     * grid from ShowCalendar. Outside sample mode it also requests daily values for the shown
     * month, and the reply places them with CalendarItemShow. Sample values are drawn by
     * ShowCalendar itself, so no request is needed here.
     */
    private void ShowDayEnergy(){
    	
    	ShowListEnergy(false);		//에너지 타입 표시부분 메소드
    	
    	
    	Show_BG_Calendar = new WpadImageView(this.getContext(),
                0, 1094, 532, R.drawable.bg,
                0, 20104);
	                ViewRegistration(
	                	this.getLayout(),
	                	Show_BG_Calendar,
	                	Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(221) 
	    );
    	
	    ShowCalendar();
    	
    	if(mSampleShow == 0){
    		LoadRemotemeterDataFromServer(ShowNowTypeIndex, CalendarYear, CalendarMonth, ShowNowEnergyIndex);
    	}
    }
    
    private void ShowYearEnergy(){
    	
    	ShowListEnergy(false);		//에너지 타입 표시부분 메소드

    	Show_BG_Graph = new WpadImageView(this.getContext(),
                0, 890, 482, R.drawable.graph_bg_year,
                0, 20113);
    	
    		ViewRegistration(
    			this.getLayout(),
    			Show_BG_Graph,
    			Common.ImgPosion.GetX(202), Common.ImgPosion.GetY(257)
    	);
    		
    	Show_3Month_Discription_Text = new WpadTextView(this.getContext(),
    			false, 890, 70, 17, Color.parseColor("#646464"), 26, false, 20300);
			        ViewRegistration(
			        		this.getLayout(),
			        		Show_3Month_Discription_Text,
			        		Common.ImgPosion.GetX(202), Common.ImgPosion.GetY(187)
			        );
        Show_3Month_Discription_Text.setText(ShowListEnergyType_String[ShowNowEnergyIndex] + "사용량을 작년 3개월과 올해 3개월분 비교 데이터입니다.");
    	
    	if(mSampleShow == 1){           	//시뮬레이션
	    		
	    		int[] Graph2MonthValue = {1552, 1600};
	    		int[] Graph1MonthValue = {1211, 1321};
	    		int[] Graph0MonthValue = {522, 801};
	    		
	    		int Step = 5;
	    		//Legend
	    		for(int i = 0; i < 6; i++){
	    			Show_3Month_Legend_Text[i] = new WpadTextView(this.getContext(),
	    	        		false, 109, 30, 5, Color.parseColor("#969696"), 26, false, 20300);
	    			ViewRegistration(
		                	this.getLayout(),
		                	Show_3Month_Legend_Text[i],
		                	Common.ImgPosion.GetX(86), Common.ImgPosion.GetY(726-(i*80)) 
	    	  		);
	    			if(Show_3Month_Legend_Text[i] != null){
	    				//이제 값을 넣어준다.
	    				Show_3Month_Legend_Text[i].setText(Integer.toString(1801*i/Step));
	    			}
	    		}
	    		
	    		final float fMaxValue = 1801;
	    		//MainGraph
	    		DrawGraphAfterCalc(fMaxValue, Graph2MonthValue[0], true, 252, true, "2013.01");
	    		DrawGraphAfterCalc(fMaxValue, Graph2MonthValue[1], false, 400, true, "2014.01");
	    		DrawGraphAfterCalc(fMaxValue, Graph1MonthValue[0], true, 548, true, "2013.02");
	    		DrawGraphAfterCalc(fMaxValue, Graph1MonthValue[1], false, 696, true, "2014.02");
	    		DrawGraphAfterCalc(fMaxValue, Graph0MonthValue[0], true, 844, true, "2013.03");
	    		DrawGraphAfterCalc(fMaxValue, Graph0MonthValue[1], false, 992, true, "2014.03");
	    		
		 }
		 else{
			 	TodoList.offer(this.CalendarYear - 1);
			 	TodoList.offer(this.CalendarYear - 2);
			 	LoadRemotemeterDataFromServer(ShowNowTypeIndex, CalendarYear, -1, ShowNowEnergyIndex);
		 }
    }
    
    /**
     * Draws the day grid for CalendarYear/CalendarMonth. LoadCalendarArray first moves mCal to day
     * 1 of that month, so mCal.get(DAY_OF_WEEK) (Sunday = 1 … Saturday = 7) is the weekday of day
     * 1. The cell index of day i is then DAY_OF_WEEK + i - 1. For a month that starts on a
     * Wednesday (4), day 1 sits in cell 4, the fourth column of the first row.
     */
    private void ShowCalendar(){
    	
   		mYearMonth.setText(CalendarYear+"년 "+(CalendarMonth+1)+"월");
   		
    	//set Calendar Item Boxes
    	LoadCalendarArray(CalendarYear, CalendarMonth);
	              
	    for(int i = 1; i <= mCal.getActualMaximum(Calendar.DATE); i++){ 
	   	 	 
		 	 // The cell index mod 7 gives the column. A remainder of 1 is the first (Sunday)
		 	 // column and is drawn red; a remainder of 0 is the seventh (Saturday) column and is
		 	 // drawn green. With day 1 on a Wednesday, day 4 falls in cell 7 and turns green, and
		 	 // day 5 falls in cell 8 and turns red.
		 	 if(( (mCal.get(Calendar.DAY_OF_WEEK)) + i-1) % 7 == 1){
		 		 DayOfWeekColor = Color.RED;
		 	 }else if( (((mCal.get(Calendar.DAY_OF_WEEK)) + i-1) % 7) == 0){
		 		 DayOfWeekColor = Color.rgb(83, 145, 22);
		 	 }else{
		 		 DayOfWeekColor = Color.WHITE;
		 	 }
		 	 
              // mTextDay is 0-based (day i at slot i-1), while TouchDay below is 1-based (day i at
              // slot i). This is why TouchDay has 32 slots for at most 31 days.
              mTextDay[i-1] = new WpadTextView(this.getContext(),
                      false, 36, 30, 17, DayOfWeekColor, 26, false, 20300);
                      ViewRegistration(
                   		   this.getLayout(),
                              mTextDay[i-1],
                              Common.ImgPosion.GetX(arraylist.get(
                              		(mCal.get(Calendar.DAY_OF_WEEK)) + i -1).getStart_X()), 
                              Common.ImgPosion.GetY(arraylist.get(
                              		(mCal.get(Calendar.DAY_OF_WEEK)) + i-1).getStart_Y())
                      );
              if(mTextDay[i-1] != null){
            	  //이제 값을 넣어준다.
	                mTextDay[i-1].setText(Integer.toString(i));
              }
              // Touch areas exist only when the energy server is enabled. Their ids, 20215 + i -
              // 1, are turned back into a day number in onTouchEvent. Each area starts 36 px to
              // the right of its cell corner, next to the day number.
              if(isEnergyServerUse == true){
              TouchDay[i] = new WpadImageView(this.getContext(),
          			1, 118, 80,
          			R.drawable.today_blank, R.drawable.today, i+20215-1);
      			ViewRegistration(
      					this.getLayout(),
      					TouchDay[i],
      					Common.ImgPosion.GetX(arraylist.get(
                           		(mCal.get(Calendar.DAY_OF_WEEK)) + i -1).getStart_X() + 36), 
                        Common.ImgPosion.GetY(arraylist.get(
                        		(mCal.get(Calendar.DAY_OF_WEEK)) + i-1).getStart_Y()) 
      			);
              }
	 }
	    //set ShowToday
    	if((TodayYear == CalendarYear)&&(TodayMonth==CalendarMonth))
    	{
    		// The today marker needs the current year and month on show and normal mode.
    		// CalendarDay keeps the date read in the constructor. The marker sits 1 px left of and
    		// above the cell corner, so its 158×84 frame surrounds the cell.
    		if(mSampleShow == 0){
	    		Show_Today = new WpadImageView(this.getContext(),
		                    0, 158, 84, R.drawable.checked_day,
		                    0, 20114);
			                ViewRegistration(
			                	this.getLayout(),
			                	Show_Today,
			                	Common.ImgPosion.GetX(arraylist.get(CalendarDay + 
			                			mCal.get(Calendar.DAY_OF_WEEK)-1).getStart_X()-1), 
			                            Common.ImgPosion.GetY(arraylist.get(CalendarDay + 
			                            		mCal.get(Calendar.DAY_OF_WEEK)-1).getStart_Y())-1
			                );
    		}
    	}

    	if(mSampleShow == 1){
    		// Sample mode writes fixed values for days 1 to 25. mCalendarItemIndex is read as each
    		// call starts and raised inside it, so every call gets the next free label slot.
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
     * Builds the period graph page: the graph background and a caption naming the energy, for
     * three months with EMS or six months without. It then draws either sample bars or the chained
     * requests described for ShowYearEnergy. Both modes draw into the arrays that RemoveGraph and
     * Remove3MonthEnergy clear.
     */
    private void Show3MonthEnergy(){
    	
    	ShowListEnergy(false);		//에너지 타입 표시부분 메소드

    	Show_3Month_BG_Graph = new WpadImageView(this.getContext(),
                0, 890, 482, R.drawable.graph_bg,
                0, 20118);
    	
    		ViewRegistration(
    			this.getLayout(),
    			Show_3Month_BG_Graph,
    			Common.ImgPosion.GetX(202), Common.ImgPosion.GetY(257)
    	);
    		
    	Show_3Month_Discription_Text = new WpadTextView(this.getContext(),
    			false, 890, 70, 17, Color.parseColor("#646464"), 26, false, 20300);
			        ViewRegistration(
			        		this.getLayout(),
			        		Show_3Month_Discription_Text,
    	                    Common.ImgPosion.GetX(202), Common.ImgPosion.GetY(187)
			        );
			        
		if(mEMS_Enable == true){
	        Show_3Month_Discription_Text.setText("최근 3개월간의 "+ ShowListEnergyType_String[ShowNowEnergyIndex] + "사용량 입니다.");
		}else{
			Show_3Month_Discription_Text.setText("최근 6개월간의 "+ ShowListEnergyType_String[ShowNowEnergyIndex] + "사용량 입니다.");
		}
        
    	if(mSampleShow == 1){           	//시뮬레이션
    		
    		// Sample values: three pairs drawn against a fixed maximum of 1801, so the first blue
    		// bar reaches the full 400-px scale.
    		int[] Graph2MonthValue = {1801, 1440};
    		int[] Graph1MonthValue = {1080, 1321};
    		int[] Graph0MonthValue = {522, 801};
    		
    		int Step = 5;
    		//Legend
    		for(int i = 0; i < 6; i++){
    			Show_3Month_Legend_Text[i] = new WpadTextView(this.getContext(),
    	        		false, 109, 30, 5, Color.parseColor("#969696"), 26, false, 20300);
    			ViewRegistration(
	                	this.getLayout(),
	                	Show_3Month_Legend_Text[i],
	                	Common.ImgPosion.GetX(86), Common.ImgPosion.GetY(726-(i*80)) 
    	  		);
    			if(Show_3Month_Legend_Text[i] != null){
    				//이제 값을 넣어준다.
    				Show_3Month_Legend_Text[i].setText(Integer.toString((1801*i/Step)));
    			}
    		}
    		
    		final float fMaxValue = 1801;
    		//MainGraph
    		DrawGraphAfterCalc(fMaxValue, Graph2MonthValue[0], true, 274, false, "13.01");
    		DrawGraphAfterCalc(fMaxValue, Graph2MonthValue[1], false, 378, false, "14.01");
    		DrawGraphAfterCalc(fMaxValue, Graph1MonthValue[0], true, 570, false, "13.02");
    		DrawGraphAfterCalc(fMaxValue, Graph1MonthValue[1], false, 674, false, "14.02");
    		DrawGraphAfterCalc(fMaxValue, Graph0MonthValue[0], true, 866, false, "13.03");
    		DrawGraphAfterCalc(fMaxValue, Graph0MonthValue[1], false, 970, false, "14.03");
 
    		// Sample bottom labels for slots 2, 1 and 0, right to left.
    		DrawBottomValueFor3Month(2, 2014+"."+ 10);
    		DrawBottomValueFor3Month(1, 2014+"."+ 9);
    		DrawBottomValueFor3Month(0, 2014+"."+ 8);
    		
    		// Tells Remove3MonthEnergy how many bottom month labels it has to remove; the live
    		// path sets the same count in the reply handler.
    		mDrawBottomGraphValue3Month_Text = 3;
	    }
		else{
			
			// Same chain as the year page: the shown year is fetched first, then year - 1 and year
			// - 2 are polled from the queue.
			TodoList.offer(this.CalendarYear - 1);
			TodoList.offer(this.CalendarYear - 2);
			
			LoadRemotemeterDataFromServer(ShowNowTypeIndex, CalendarYear, -1, ShowNowEnergyIndex);
		}
    }
    
    /**
     * Places a month label under bar slot index at x = index × 296 + 254, which gives 254, 550 and
     * 846. The label is 194 px wide, so its centre at 254 + 97 = 351 lines up with the middle of
     * the 50-px bar drawn at x 326. The same holds for the bars at 622 and 918.
     */
    private void DrawBottomValueFor3Month(int index, String GraphValue){
    	
    	Show_BottomGraphValue3Month_Text[index] = new WpadTextView(this.getContext(),
    			false, 194, 30, 17, Color.parseColor("#969696"), 26, false, 20300);	//Graph값 under 값
			        ViewRegistration(
			        		this.getLayout(),
			        		Show_BottomGraphValue3Month_Text[index],
			                Common.ImgPosion.GetX(index * 296 + 254), Common.ImgPosion.GetY(746)
			        );
		Show_BottomGraphValue3Month_Text[index].setText(GraphValue);
    }
    
    //먼저 Graph Height를 계산후 그 리턴값을 기준으로 DrawGraph 에 GraphHeight를 넣음.
  	private void DrawGraphAfterCalc(Float fMaxValue, float fTempValue, boolean EnergyType, int Position_X, boolean ShowDetailedDate, String CutDate){
  		float GraphHeight = 0;
  		
  		GraphHeight = ((fTempValue / fMaxValue) * 400);		//그래프 높이 (최대 478)
  			
  			if(GraphHeight > 478){
  				DrawGraph(fTempValue, 478, EnergyType, Position_X, ShowDetailedDate, CutDate);
  			}
  			else{
  				//debug
  				DebugLogOutput(Float.toString(GraphHeight) + "개의 네모상자를 그려 그래프를 형성!");
  				DrawGraph(fTempValue, GraphHeight, EnergyType, Position_X, ShowDetailedDate, CutDate);
  			}
  	}
  	
  	//실질적인 그래프 모양을 그리는 부분
  	private void DrawGraph(float fTempValue, float GraphHeight, boolean EnergyType, int Position_X, boolean ShowDetailedDate, String CutDate){
  		
  		DebugLogOutput("그래프 그리는 함수 호출됨");
  		
  	 	 for(int i = 0; i < GraphHeight ; i++){
  	 		 //파랑
  	 		 if(EnergyType == true)
  	 			drawRect[mDrawRectIndex] = new DrawRect(getContext(), Position_X, 737-i, 0);	//737 = zero Position
  		     //녹색
  	 		 else if(EnergyType == false)
  		    	drawRect[mDrawRectIndex] = new DrawRect(getContext(), Position_X, 737-i, 1);
  		     this.getLayout().addView(drawRect[mDrawRectIndex]);
  		     mDrawRectIndex++;
  		}
  	 	 //Graph 값 그려주는 부분
  	 	 ShowGraphValue(fTempValue, Position_X, 737-GraphHeight, ShowDetailedDate, CutDate, 737);
  	}
  	
  	/**
  	 * Adds the number above a bar and, when ShowDetailedDate is set, a date label 16 px under the
  	 * zero line. The value label is 120 px wide at Position_X - 35, so its centre falls on the
  	 * middle of the 50-px bar. It sits 35 px above the bar top, which arrives here as GraphHeight.
  	 * The value is truncated to an int, so 344.9 prints as 344.
  	 */
  	private void ShowGraphValue(float fGraphValue, int Position_X, float GraphHeight, boolean ShowDetailedDate, String CutDate, int PositionZero){
  		
		Show_TopGraphValue_Text[mDrawGraphValue] = new WpadTextView(this.getContext(),
				false, 120, 30, 17, Color.WHITE, 26, false, 20300);	//Graph값 위 number Text
			        ViewRegistration(
			        		this.getLayout(),
			        		Show_TopGraphValue_Text[mDrawGraphValue],
			                Common.ImgPosion.GetX(Position_X - 35), Common.ImgPosion.GetY((int)GraphHeight - 35)
			        );
			        
			        Show_TopGraphValue_Text[mDrawGraphValue].setText(Integer.toString((int)fGraphValue));	//그래프 위 text 입력
		
		if(ShowDetailedDate == true)
		{
		Show_BottomGraphValue_Text[mDrawGraphValue] = new WpadTextView(this.getContext(),
				false, 120, 30, 17, Color.parseColor("#969696"), 26, false, 20300);	//Graph값 under 값
			        ViewRegistration(
			        		this.getLayout(),
			        		Show_BottomGraphValue_Text[mDrawGraphValue],
			                Common.ImgPosion.GetX(Position_X - 25), Common.ImgPosion.GetY(PositionZero + 16)
			        );
			        
			        Show_BottomGraphValue_Text[mDrawGraphValue].setText(CutDate);
		}
		
		// mDrawGraphValue counts the bars drawn since the last RemoveGraph. The label arrays hold
		// six, one per bar slot of the widest graph.
		mDrawGraphValue++;
  	}

    /**
     * Removes the day numbers, touch areas, today marker and value labels. The day count comes
     * from mCal, which still holds the old month at this point. ChangeData calls this before
     * ShowCalendar moves mCal to the new month, so the count matches the views that were added.
     * Resetting mCalendarItemIndex lets the next reply reuse the label slots from 0.
     */
    private void RemoveCalendarDayViews()
    {
    	for(int i = 1; i <= mCal.getActualMaximum(Calendar.DATE); i++){
	        this.getLayout().removeView(mTextDay[i-1]);
	        this.getLayout().removeView(TouchDay[i]);
    	}
	    this.getLayout().removeView(Show_Today);
	    
	    for(int i = 0; i < mCalendarItemIndex; i++){
	    	this.getLayout().removeView(Show_Calendar_Item[i]);
	    	this.getLayout().removeView(Show_Calendar_Item_Text[i]);
	    }
	    mCalendarItemIndex = 0;
    }
    
    /**
     * Removes the energy selector button and its label; used before the pair is drawn again and by
     * every page that shows it.
     */
    private void RemoveListEnergy(){
    	this.getLayout().removeView(mListEnergy);
    	this.getLayout().removeView(mShowListEnergyTypeText);
    }
    
    /**
     * Removes every bar segment and value label drawn since the last call, then resets both
     * counters so the next graph starts again at slot 0.
     */
    private void RemoveGraph()
    {
    	int calcLength = drawRect.length;
    	for(int i = 0; i < mDrawRectIndex; i++){
    		this.getLayout().removeView(drawRect[i]);
    	}
    	
    	for(int i = 0; i < mDrawGraphValue; i++){
    		this.getLayout().removeView(Show_TopGraphValue_Text[i]);
    		this.getLayout().removeView(Show_BottomGraphValue_Text[i]);
    	}
    	mDrawRectIndex = 0;
    	mDrawGraphValue = 0;
    }
    
    private void RemoveMainPage(){
    	// Mirror of ShowMainPage: the page to remove is chosen by the current ShowNowTypeIndex, so
    	// this must run before the index changes.
    	switch(ShowNowTypeIndex)
		{
			case 0: RemoveVipMonthEnergy();
					break;
			case 1: RemoveDayEnergy();
					break;
			case 2: Remove3MonthEnergy();
					break;
			case 3: RemoveYearEnergy();
					break;
	    }
    }
    
    private void RemoveMainEnergy(){
    	
    }
    
    /**
     * Counterpart of ShowMonthEnergy; the left column labels are removed up to mNumberOfEnergy
     * entries.
     */
    private void RemoveMonthEnergy(){
    	this.RemoveListEnergy();
		this.getLayout().removeView(Show_MonthTableRow1);
		this.getLayout().removeView(Show_MonthTableEnergy);
		
		for(int i = 0; i < mNumberOfEnergy; i++){
			this.getLayout().removeView(Show_MonthTable_Item_Use_Text_LEFT[i]);
		}
    }
    
    /**
     * Removes the month page: the selector, the three VIP backgrounds, the left labels up to
     * mNumberOfEnergy, and the three right and three center labels drawn from the type-100 reply.
     */
    private void RemoveVipMonthEnergy(){
    	this.RemoveListEnergy();
		this.getLayout().removeView(Show_MonthVipTableEnergy1);
		this.getLayout().removeView(Show_MonthVipTableEnergy2);
		this.getLayout().removeView(Show_MonthVipTableEnergy3);
		
		for(int i = 0; i < mNumberOfEnergy; i++){
			this.getLayout().removeView(Show_MonthTable_Item_Use_Text_LEFT[i]);
		}
		
		for(int i = 0; i < 3; i++){
			this.getLayout().removeView(Show_MonthTable_Item_Use_Text_RIGHT[i]);
			this.getLayout().removeView(Show_MonthTable_Item_Use_Text_CENTER[i]);
		}
    }
    
    /**
     * Removes the calendar page; the background goes first, then the per-day views through
     * RemoveCalendarDayViews.
     */
    private void RemoveDayEnergy(){
    	this.RemoveListEnergy();
		this.getLayout().removeView(Show_BG_Calendar);
		RemoveCalendarDayViews();
    }
    
    /**
     * Removes the period graph page: backgrounds, caption, bars, legend and the bottom month
     * labels counted in mDrawBottomGraphValue3Month_Text. It also empties the value lists, because
     * every reply appends to them; without AllArrayListClear the next draw would plot the old
     * entries again.
     */
    private void Remove3MonthEnergy(){
    	this.RemoveListEnergy();
		this.getLayout().removeView(Show_BG_Description);
		this.getLayout().removeView(Show_3Month_BG_Graph);
		this.getLayout().removeView(Show_3Month_Discription_Text);
		
		RemoveGraph();
		for(int i = 0; i < 6; i++){
			this.getLayout().removeView(Show_3Month_Legend_Text[i]);
		}
		for(int i = 0; i < mDrawBottomGraphValue3Month_Text; i++){
			this.getLayout().removeView(Show_BottomGraphValue3Month_Text[i]);
		}
		
		mDrawBottomGraphValue3Month_Text = 0;	//초기화
		
		this.getLayout().removeView(Show_Discription_SamePyung);
		this.getLayout().removeView(Show_Discription_Myhome);
		this.getLayout().removeView(Show_Discription_SamePyung_Text);
		this.getLayout().removeView(Show_Discription_Myhome_Text);
		
		AllArrayListClear();
    }
    
    /**
     * Removes the year graph page and empties the value lists, for the same reason as
     * Remove3MonthEnergy.
     */
    private void RemoveYearEnergy(){
    	this.RemoveListEnergy();
		this.getLayout().removeView(Show_BG_Description);
		this.getLayout().removeView(Show_BG_Graph);
		this.getLayout().removeView(Show_3Month_Discription_Text);
		
		RemoveGraph();
		for(int i = 0; i < 6; i++){
			this.getLayout().removeView(Show_3Month_Legend_Text[i]);
		}

		AllArrayListClear();
    }
    
    /**
     * removeAll with the list itself as the argument empties each list.
     */
    private void AllArrayListClear(){
    	arrayListPhotovoltaics.removeAll(arrayListPhotovoltaics);	//태양광
    	arrayListFuelcell.removeAll(arrayListFuelcell);	 			//연료전지
    	arrayListGas.removeAll(arrayListGas);						//가스
    	arrayListHotwater.removeAll(arrayListHotwater);				//온수
    	arrayListEnergy.removeAll(arrayListEnergy);					//전기
    	arrayListElecCar1.removeAll(arrayListElecCar1);				//전기차 1
    	arrayListElecCar2.removeAll(arrayListElecCar2);				//전기차 2
    }
    
    /**
     * The current remote-meter request. It is replaced on every LoadRemotemeterDataFromServer call
     * and read back by that call's success callback.
     */
    iMAPRemotemeter imapRemotemeter;
    String[] ShowMonthType_String = {"사용량", "생산량"};
    /**
     * The page on show, an index into ShowListType_String: 0 the month table, 1 the calendar, 2
     * the period graph, 3 the year comparison.
     */
    int ShowNowTypeIndex = 0;
    /**
     * Page labels: this month, daily, three months, and compared with last year. LoadInfoFromDB
     * renames entry 2 to six months when EMS is off. Touch handling matches on these texts, so
     * they must stay distinct.
     */
    String[] ShowListType_String = {"당월", "일별", "3개월", "전년비"};
    /**
     * The energy on show, an index into ShowListEnergyType_String. It also selects which reply
     * attribute and which value list the parser uses.
     */
    int ShowNowEnergyIndex = 0;
    /**
     * Energy labels: electric car 1 usage, electric car 2 usage, solar production, fuel cell
     * production. Their order gives the meaning of ShowNowEnergyIndex 0 to 3.
     */
    String[] ShowListEnergyType_String = {"전기차1 사용량", "전기차2 사용량", "태양광 생산량", "연료전지 생산량"};
    int ShowEnergyIndex = 0;
    String[] ShowEnergyType_String = {"전기", "수도", "가스", "온수", "난방", "전기차"};
    int DayOfWeekColor = 0;
    /**
     * Calendar cell corners built by LoadCalendarArray. Entry 0 is a placeholder and entries 1 to
     * 42 form the 6 × 7 grid. Each call appends 43 more entries with the same values, so lookups
     * by index reach the same positions.
     */
    ArrayList<CalendarClass> arraylist = new ArrayList<CalendarClass>();
    /**
     * Per-energy monthly values that the period and year replies append across the chained
     * requests. The *_inRetProci methods read them and AllArrayListClear empties them.
     */
    ArrayList<UsedValueArrayClass> arrayListPhotovoltaics = new ArrayList<UsedValueArrayClass>();	//태양광
    ArrayList<UsedValueArrayClass> arrayListFuelcell = new ArrayList<UsedValueArrayClass>();			//연료전지
    ArrayList<UsedValueArrayClass> arrayListGas = new ArrayList<UsedValueArrayClass>();				//가스
    ArrayList<UsedValueArrayClass> arrayListHotwater = new ArrayList<UsedValueArrayClass>();			//온수
    ArrayList<UsedValueArrayClass> arrayListEnergy = new ArrayList<UsedValueArrayClass>();				//전기
    ArrayList<UsedValueArrayClass> arrayListElecCar1 = new ArrayList<UsedValueArrayClass>();				//전기차 1
    ArrayList<UsedValueArrayClass> arrayListElecCar2 = new ArrayList<UsedValueArrayClass>();				//전기차 2
    
    /**
     * One month's value for the graphs: the household figure, plus the same-size average. Only the
     * parser for energy index 4 fills the average; the others store 0 there.
     */
    class UsedValueArrayClass{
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
    		return Year;
    	}
    	public int getMonth() {
    		return Month;
    	}
    	public float getUsedValue_Myhome() {
    		return UsedValue_Myhome;
    	}
    	public float getUsedValue_SamePyung() {
    		return UsedValue_SamePyung;
    	}
    }
    /**
     * Top-left corner of one calendar cell in layout coordinates; LoadCalendarArray always stores
     * ItemCount as 0.
     */
    class CalendarClass{
    	private int Start_X;
    	private int Start_Y;
    	private int ItemCount;
    	
    	public CalendarClass(int Start_X, int Start_Y, int ItemCount) {
    		this.Start_X = Start_X;
    		this.Start_Y = Start_Y;
    		this.ItemCount = ItemCount;
		}
    	public int getStart_X() {
    		return Start_X;
    	}
    	public int getStart_Y() {
    		return Start_Y;
    	}
    	public int getItemCount() {
    		return ItemCount;
    	}
    }
    /**
     * Strings for one month-table row. Price is not set by the constructor and stays null unless
     * it is assigned.
     */
    class MonthTableClass{
    	private String Use;
    	private String Rank;
    	private String Goal;
    	private String Price;
    	
    	public MonthTableClass(String Use, String Rank, String Goal) {
    		this.Use = Use;
    		this.Rank = Rank;
    		this.Goal = Goal;
		}
    	
    	public String getUse() {
    		return Use;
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
     * One bar segment, 50 px wide and 1 px high. The constructor converts its position through
     * Common.ImgPosion. onDraw translates the canvas by the WpadScale value of that position and
     * fills the scaled rectangle at the origin.
     */
    public class DrawRect extends View{
  	  int x = 0, y= 0;
        int input_r, input_g, input_b;
        int colorKind;		//0 : Blue, 1 : Green
        
        public DrawRect(Context context, int x, int y, int colorKind){
            super(context);
            this.x = Common.ImgPosion.GetX(x);
            this.y = Common.ImgPosion.GetY(y);
            this.colorKind = colorKind;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            
            Paint paint = new Paint();
            //파란색
            if(colorKind == 0)
            {
            	// colorKind 0 is filled with the blue shade and any other value with the green
            	// one; DrawGraph passes 0 or 1.
            	paint.setColor(Color.parseColor("#328cdc"));
            }else
            {
            	paint.setColor(Color.parseColor("#96d200"));
            }
            paint.setAntiAlias(true);
            
     		RectF r = new RectF();
             r.set(0, 0, WpadScale.getWidth(50), WpadScale.getHeight(1));
     		canvas.translate(WpadScale.getWidth(x), WpadScale.getHeight(y)); 
            canvas.drawRect(r, paint);
        }
    }
    
	/**
	 * GetMeteringCount falls back to DEFAULT_METERING_COUNT - 1 energies, which is 4.
	 */
	final int DEFAULT_METERING_COUNT = 5;
//  Members
	int mSampleShow = 0;		//0 : 일반 모드		1 : 시뮬레이션 모드
    WpadImageView Background;
    Calendar mCal;
    /**
     * The month on show. CalendarMonth is 0-based (0 = January), as java.util.Calendar.MONTH is;
     * CalendarDay keeps the day read at construction.
     */
    int CalendarYear, CalendarMonth, CalendarDay;
    /**
     * The date at construction; compared only to decide whether the today marker is drawn.
     */
    int TodayYear, TodayMonth, TodayDay;
    
    WpadTextView mYearMonth;
    WpadImageView MonthMinus, MonthPlus;
    
    WpadImageView mShowListType;		//당월 일별 3개월 전년비 터치용
    WpadTextView mShowListTypeText;		// 당월 일별 3개월 전년비 출력용
    
    private WpadTextView Title;
     
	WpadImageView Energy_SEL_01;
	WpadImageView Energy_SEL_02;
	WpadImageView Energy_SEL_03;
	WpadImageView Energy_SEL_04;
	WpadImageView Energy_SEL_05;
	WpadTextView Energy_SEL_01_Text;
	WpadTextView Energy_SEL_02_Text;
	WpadTextView Energy_SEL_03_Text;
	WpadTextView Energy_SEL_04_Text;
	WpadTextView Energy_SEL_05_Text;
	
	WpadImageView MONTH_SEL_01;
	WpadImageView MONTH_SEL_02;
	WpadTextView MONTH_SEL_01_Text;
	WpadTextView MONTH_SEL_02_Text;
	
	WpadImageView NEW_SEL_01;
	WpadImageView NEW_SEL_02;
	WpadImageView NEW_SEL_03;
	WpadTextView NEW_SEL_01_Text;
	WpadTextView NEW_SEL_02_Text;
	WpadTextView NEW_SEL_03_Text;
	
	WpadImageView TopSetTargetBtn;
	
	/**
	 * Per-day arrays sized for 31 days. TouchDay has 32 slots because it is indexed by the day
	 * number, starting at 1.
	 */
	WpadImageView[] Show_Calendar_Item = new WpadImageView[31];
	WpadTextView[] mTextDay = new WpadTextView[31];
	WpadTextView[] Show_Calendar_Item_Text = new WpadTextView[31];
    WpadImageView[] TouchDay = new WpadImageView[32];

    /**
     * Label arrays: six legend lines, six bars per graph and three bottom month labels; the right
     * and center columns have three rows each.
     */
    WpadTextView[] Show_MonthTable_Item_Use_Text_LEFT = new WpadTextView[6];
    WpadTextView[] Show_MonthTable_Item_Use_Text_RIGHT = new WpadTextView[3];
    WpadTextView[] Show_MonthTable_Item_Use_Text_CENTER = new WpadTextView[3];
    WpadTextView[] Show_3Month_Legend_Text = new WpadTextView[6];
    WpadTextView[] Show_TopGraphValue_Text = new WpadTextView[6];
    WpadTextView[] Show_BottomGraphValue_Text = new WpadTextView[6];
    WpadTextView[] Show_BottomGraphValue3Month_Text = new WpadTextView[3];
    
    WpadImageView  ShowEnergy,
	 			Show_BG_TOP,
	 			Show_BG_Calendar,
	 			Show_Today,
	 			Show_EnergyListTypeBG,
	 			Show_BG_Graph,
	 			Show_BG_Description,
	 			Show_Discription_SamePyung,
	 			Show_Discription_Myhome,
	 			Show_3Month_BG_Graph,
	 			Show_MonthTableEnergy,
	 			Show_MonthVipTableEnergy1,
	 			Show_MonthVipTableEnergy2,
	 			Show_MonthVipTableEnergy3,
	 			Show_ListTypeBG,
	 			Show_MonthTableRow1,
	 			Show_Date_Blank,
	 			mListEnergy;
    
    WpadTextView Show_3Month_DiscriptionLeft_Text,
	 			Show_3Month_DiscriptionRight_Text,
	 			Show_3Month_Discription_Text,
	 			Show_Discription_Myhome_Text,
	 			Show_Discription_SamePyung_Text,
	 			mShowListEnergyTypeText,
	 			mShowListEnergyTypeUnit,
	 			mShowListMonthTypeText;
    
    /**
     * Read from the remote-meter setting. It chooses between four pages starting on the month
     * table with a three-month graph, and three pages starting on the calendar with a six-month
     * graph.
     */
    boolean 	mEMS_Enable;			//EMS 기능 사용여부
    /**
     * Field initialiser sets true; when true, opening the energy list builds a fixed four-entry
     * list regardless of mNumberOfEnergy.
     */
    boolean     bVIP = true;            //VIP 고객인가 아닌가, false 일때 light 고객
    boolean 	mCostInfo_Enable = false;	//요금정보
    /**
     * Open states of the type, energy and month drop-downs; the touch handler tests them to decide
     * between opening and closing.
     */
    boolean     mOpenList = false;
    boolean     mOpenListEnergy = false;
    boolean     mOpenListMonth = false;
    /**
     * Number of calendar value labels currently added. CalendarItemShow stores the next one at
     * this index, and RemoveCalendarDayViews removes that many and resets it.
     */
    int         mCalendarItemIndex = 0;
    /**
     * Number of energies from the setting; it sizes the month table and the energy drop-down.
     */
    int			mNumberOfEnergy;
    /**
     * Left month-table rows from the type-0 reply, and the five right-table entries from the
     * type-100 reply.
     */
    MonthTableClass[] monthTableClass = new MonthTableClass[6];
    MonthTableClass[] monthTableClassRight = new MonthTableClass[5];
	int mDrawRectIndex = 0;
	
	/**
	 * Bar segments of the current graph, filled from mDrawRectIndex upward; 2868 slots hold six
	 * bars at the 478-px cap.
	 */
	DrawRect[] drawRect = new DrawRect[2868];
	int mDrawGraphValue = 0;
	int mDrawBottomGraphValue3Month_Text = 0;
	
	/**
	 * Set by onClose and checked by the success callback before it touches any view.
	 */
	boolean isScreenClosed = false;
	/**
	 * False from the moment a request is sent until its success or error callback runs. The
	 * navigation handlers and ChangeData return early while it is false, except in sample mode. It
	 * is one flag for the screen, not for each request, so each new request clears it again.
	 */
	boolean isResponseArrive = false;

	/**
	 * Years still to fetch for the graph pages, in FIFO order. The success handler polls one year
	 * per reply and the error handler clears the queue.
	 */
	Queue<Integer> TodoList = new LinkedList<Integer>();
	
	//DBManager
	WallpadStatusData DBMGR = null;
	/**
	 * True when the energy-server setting token reads "사용함" (in use). It enables goal sync after
	 * the target popup and the calendar touch areas.
	 */
	boolean isEnergyServerUse = false;
	boolean SpecialCase_EnergyCount2 = true;
	
    private WallPadAPI mAPI = null;
	/**
	 * Builds the screen. Settings are loaded from the database first, because mEMS_Enable and
	 * mNumberOfEnergy decide which page opens. Then come the background, the date from
	 * Calendar.getInstance(), the header (year/month text, the two arrows and the type button) and
	 * finally the first page. mYearMonth must exist before any page is shown, because ShowCalendar
	 * writes to it.
	 */
	public VIPRemoteMeterMainScreen(Context context, RelativeLayout parent, WallPadAPI api, int SampleShow) {
		super(context, parent);
		Log.d(TAG, "[START - Screen] --------------------------------------------");

		this.mAPI = api;
		mSampleShow = SampleShow;
		
		LoadInfoFromDB();				//1. 먼저 DB부터 로드해야함. Count 및 여러가지 정보 관련
		
//      백그라운드 이미지 출력
		Background = new WpadImageView(context, 0, 1280, 690,
				R.drawable.bg_body , 0, 20100);
        ViewRegistration(
        		parent,
        		Background, 
                Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110)
        );
        
     // 현재 날짜 저장
		mCal = Calendar.getInstance();
		// The shown month starts at today's date, and the same values are kept as
		// TodayYear/TodayMonth/TodayDay for the today marker.
		CalendarYear = mCal.get(Calendar.YEAR);
		CalendarMonth = mCal.get(Calendar.MONTH);
		CalendarDay = mCal.get(Calendar.DATE);
		TodayYear = CalendarYear;
		TodayMonth = CalendarMonth;
		TodayDay = CalendarDay;
			
        mYearMonth = new WpadTextView(this.getContext(),
                false, 286, 54, 17, Color.WHITE, 36, false, 20300);
			        ViewRegistration(
			                this.getLayout(),
			                mYearMonth,
			                Common.ImgPosion.GetX(497), Common.ImgPosion.GetY(132)
			        );

        mYearMonth.setText(CalendarYear+"년 "+(CalendarMonth+1)+"월");
        
        //left Arrow
        MonthMinus = new WpadImageView(context,
                1, 80, 54, 
                R.drawable.but_arrow_left, R.drawable.but_arrow_left_p, 20201);
        MonthMinus.setTouchDelayMs(100);		// 불필요한 이벤트중복 제한
	        ViewRegistration(
	                parent,
	                MonthMinus,
	                Common.ImgPosion.GetX(417), Common.ImgPosion.GetY(132) 
	        );
        
        //right Arrow
        MonthPlus = new WpadImageView(context,
                1, 80, 54, 
                R.drawable.but_arrow_right, R.drawable.but_arrow_right_p, 20202);
        MonthPlus.setTouchDelayMs(100);
	        ViewRegistration(
	                parent,
	                MonthPlus,
	                Common.ImgPosion.GetX(783), Common.ImgPosion.GetY(132) 
	        );
	        
	        //mShowListType
	        mShowListType = new WpadImageView(context,
	                1, 230, 54, R.drawable.but_title,
	                R.drawable.but_title_p, 20203);
			        ViewRegistration(
			        		parent,
			        		mShowListType,
			                Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132)
			        );
			       
				    mShowListTypeText = new WpadTextView(context,
			                false, 230, 54, 17, Color.WHITE, 36, false, 20300);
				        ViewRegistration(
				        		parent,
				        		mShowListTypeText,
				                Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(132)
				       );

	    // With EMS the first page is index 0, the month table. Without EMS the index is forced to
	    // 1 and the calendar is shown directly, so the type button must be labelled with entry 1
	    // to match.
	    if(this.mEMS_Enable == true){
	        mShowListTypeText.setText(ShowListType_String[ShowNowTypeIndex]);
	        
	        ShowMainPage();
	    }else{
	    	ShowNowTypeIndex = 1;
	        mShowListTypeText.setText(ShowListType_String[1]);
	        ShowDayEnergy();
	    }
	    
		Log.d(TAG, "[END - Screen] --------------------------------------------");
	}
	
	/**
	 * Moves mCal to day 1 of the given month and appends the cell corners. Index 0 is a
	 * placeholder; row i, column j then sits at x = 156·j + 95, y = 82·i + 261. Cell 1 is (95,
	 * 261), cell 8 starts row two at (95, 343) and cell 42 is (1031, 671). Both ShowCalendar and
	 * CalendarItemShow rely on mCal having been moved here.
	 */
	private void LoadCalendarArray(int Year, int Month)
	{
		int Corrent_Y = 82;
		int Corrent_X = 156;
		int Corrent_XTemp = 95;
		int Corrent_YTemp = 261;
		
		mCal.set(Year, Month, 1);
		
		//초기 주말 예외처리
		arraylist.add(new CalendarClass(0, 0, 0));
				
		for(int i = 0; i < 6; i++){							// 6주
			for(int j = 0; j < 7; j++){						// 7일 임. 요일
				arraylist.add(new CalendarClass(Corrent_X*j + Corrent_XTemp, Corrent_Y*i + Corrent_YTemp, 0)); 
			}
		}
	}
	
	//한개 씩 날려서 달력에 찍는 부분
	private void CalendarItemShow(int Index, int Day, String Data)
	{	
		if(Data == null)
			return;
		else{
			
			mCalendarItemIndex++;
			
			Show_Calendar_Item_Text[Index] = new WpadTextView(this.getContext(),
					false, 110, 50, 17, Color.parseColor("#ff7d00"), 22, false, 20301);
			ViewRegistration(
			            this.getLayout(),
			  			Show_Calendar_Item_Text[Index],
			  			Common.ImgPosion.GetX(arraylist.get(
			  					(Day) + (mCal.get(Calendar.DAY_OF_WEEK) - 1)).getStart_X() + 36), 
			  			Common.ImgPosion.GetY(arraylist.get(
			  					(Day + mCal.get(Calendar.DAY_OF_WEEK) - 1)).getStart_Y() + 30)
			);
			Show_Calendar_Item_Text[Index].setText(Data);		//데이터 넣어주는 부분
		}
	}
	
	/**
	 * Rebuilds the page on show after the month or energy has changed; it is skipped while a reply
	 * is outstanding outside sample mode. For the calendar only the day views are swapped, and the
	 * request is sent here outside sample mode because ShowCalendar does not send one. The other pages remove and
	 * re-show themselves, and their Show* methods send the request.
	 */
	private void ChangeData()
	{
		//데이터가 아직 미수신 상태임
		if((isResponseArrive == false) && (mSampleShow != 1)){
			return;
		} 
		
		switch(ShowNowTypeIndex)
    	{
    	case 0:	RemoveVipMonthEnergy();
    			ShowVipMonthEnergy();
    			break;
    	case 1: RemoveCalendarDayViews();
    			ShowCalendar();
    			if(mSampleShow == 0)
    				LoadRemotemeterDataFromServer(ShowNowTypeIndex, CalendarYear, CalendarMonth, ShowNowEnergyIndex);
    			break;
    	case 2: Remove3MonthEnergy();
    			Show3MonthEnergy();
    			break;
    	case 3: RemoveYearEnergy();
    			ShowYearEnergy();
    			break;
    	}
	}

	//원격검침 설정 정보(에너지 개수, EMS, 요금정보) 로드
	public void GetMeteringCount(){
		
		String DeviceName = "원격검침";
		WallpadDeviceSet cls_DBDeviceSet = null;
		cls_DBDeviceSet = new WallpadDeviceSet(this.getContext());
		String[] RowData = cls_DBDeviceSet.GetSettingData(DeviceName);
		cls_DBDeviceSet.closeDB();
		
		// A missing row falls back to 4 energies with EMS on. mCostInfo_Enable keeps its current
		// value here and in the exception fallbacks.
		if(RowData == null){
			mNumberOfEnergy = DEFAULT_METERING_COUNT - 1;
			mEMS_Enable = true;
		}else{
			try{
				String Token_RowData = "_";	//구분자
				RowData[1] = RowData[1].replace('(', '_');
				RowData[1] = RowData[1].replace(':', '_');
				RowData[1] = RowData[1].replace(')', '_');
				
				String[] RawData_SummaryInfo = RowData[1].split(Token_RowData);

				int temp = Integer.parseInt(RawData_SummaryInfo[1]);
				if((temp == 2) || (temp == 3) || (temp == 5) || (temp == 6))
				{
					mNumberOfEnergy = 4;
				}
				else
					mNumberOfEnergy = 4;
				
				if(RawData_SummaryInfo[5].equals("사용함"))
			    	mEMS_Enable = true;		//EMS 기능 사용 함.
			    else
			    	mEMS_Enable = false;	//EMS 기능 사용 안함.
				
				if(RawData_SummaryInfo[7].equals("사용함"))
					mCostInfo_Enable = true;
				else
					mCostInfo_Enable = false;
				
			}catch(RuntimeException e){
				Log.e(TAG, "exception : " + e);
				// A row too short for token 7, or with a count that is not a number, lands here
				// and gets the same fallback as a missing row. This also replaces values already
				// parsed from the row.
				mNumberOfEnergy = DEFAULT_METERING_COUNT - 1;
				mEMS_Enable = true;
			}catch(Exception e){
				LogUtil.errorLogInfo("", TAG, e);
				mNumberOfEnergy = DEFAULT_METERING_COUNT - 1;
				mEMS_Enable = true;
			}
		}
	}
	
	//초기정보 로드해주는 함수
	private void LoadInfoFromDB(){
		
		if(mSampleShow == 1){
			DebugLogOutput("[MODE_BUSINESS_SAMPLE] --------------------------------------------");

			mEMS_Enable = true;
			GetMeteringCount();
			mCostInfo_Enable = true;	//요금정보 가능	
		}else{
			DebugLogOutput("[MODE_NORMAL_SAMPLE] --------------------------------------------");
			
			GetMeteringCount();
			
			WallpadDeviceSet cls_DBDeviceSet = null;
			
			String DeviceName = "에너지관리서버";
			cls_DBDeviceSet = new WallpadDeviceSet(this.getContext());
			String[] RowData = cls_DBDeviceSet.GetSettingData(DeviceName);
			cls_DBDeviceSet.closeDB();

			// A missing energy-server row, or one that fails to parse, leaves isEnergyServerUse
			// false.
			if(RowData != null){
				try{
					String Token_RowData = "_";	//구분자
					RowData[1] = RowData[1].replace('(', '_');
					RowData[1] = RowData[1].replace(':', '_');
					RowData[1] = RowData[1].replace(')', '_');
					
					String[] RawData_SummaryInfo = RowData[1].split(Token_RowData);
					
				    if(RawData_SummaryInfo[3].equals("사용함")){
				    	isEnergyServerUse = true;
				    	//debug
				    	DebugLogOutput("isEnergyServerUse = true;");
				    }
				}catch(RuntimeException e){
					Log.e(TAG, "exception : " + e);
				}catch(Exception e){
					LogUtil.errorLogInfo("", TAG, e);
				}

			}
			
			if(mEMS_Enable == false){
				ShowListType_String[2] = "6개월";			
			}
		}
	}
	
	/**
	 * Sends one remote-meter request and parses its reply into views. inputType picks the query: 0
	 * the month table, 1 daily values, 2 and 3 monthly values (first flag set), 100 every VIP
	 * value. For types 1 to 3, energyType chooses the one energy flag that is set, and 4 and 5
	 * reuse the flags of 0. The month is sent 1-based, so -1, used for yearly queries, goes out as
	 * 0.
	 */
	private void LoadRemotemeterDataFromServer(final int inputType, final int year, final int month, final int energyType){
		
		try{
			/*
			 * inputType
			 * 0: 당월, 1: 일별, 2: 3개월, 3: 전년비
			 * 100: VIP 당월 우측 테이블
			 */
			isResponseArrive = false;
			final iMAPRemotemeter imapRemotemeter = new iMAPRemotemeter(getContext());
			this.imapRemotemeter = imapRemotemeter;
			switch(inputType)
			{
				case 0:
					imapRemotemeter.DoWork(true, true, true, true, true, true, true, mEMS_Enable, year, month+1);
					break;
				case 1:
					if(energyType == 0){				//전기차 1
						imapRemotemeter.DoWorkVIP(false, false, true, false, false, false, year, month+1);
					}else if(energyType == 1){			//전기차 2
						imapRemotemeter.DoWorkVIP(false, false, false, true, false, false, year, month+1);
					}else if(energyType == 2){			//태양광
						imapRemotemeter.DoWorkVIP(false, false, false, false, true, false, year, month+1);
					}else if(energyType == 3){			//연료전지
						imapRemotemeter.DoWorkVIP(false, false, false, false, false, true, year, month+1);
					}else if(energyType == 4){
						imapRemotemeter.DoWorkVIP(false, false, true, false, false, false, year, month+1);
					}else if(energyType == 5){
						imapRemotemeter.DoWorkVIP(false, false, true, false, false, false, year, month+1);
					}
					break;
				case 2:
				case 3:
					if(energyType == 0){				//전기차 1
						imapRemotemeter.DoWorkVIP(true, false, true, false, false, false, year, month+1);
					}else if(energyType == 1){			//전기차 2
						imapRemotemeter.DoWorkVIP(true, false, false, true, false, false, year, month+1);
					}else if(energyType == 2){			//태양광
						imapRemotemeter.DoWorkVIP(true, false, false, false, true, false, year, month+1);
					}else if(energyType == 3){			//연료전지
						imapRemotemeter.DoWorkVIP(true, false, false, false, false, true, year, month+1);
					}else if(energyType == 4){
						imapRemotemeter.DoWorkVIP(true, false, true, false, false, false, year, month+1);
					}else if(energyType == 5){
						imapRemotemeter.DoWorkVIP(true, false, true, false, false, false, year, month+1);
					}
					break;
				case 100:
					imapRemotemeter.DoWorkVIP(true, true, true, true, true, true, year, month+1);
					break;
				default:
			}
			// The callbacks are attached after DoWork/DoWorkVIP. They capture inputType, while the
			// parser reads CalendarMonth, CalendarYear and ShowNowEnergyIndex as they are when the
			// reply is handled.
			imapRemotemeter.SetRetCtr(new RetProci() {
				@Override
	 			public void ProcSuccess() {
					
					// Marked as arrived before the closed check, so navigation is unblocked even
					// when the reply is dropped.
					isResponseArrive = true;
					
					if(isScreenClosed)
						return;
					
					// DBMGR supplies the stored targets for the month table and is closed at the
					// end of this callback.
					DBMGR = new WallpadStatusData(getContext());
					
					//debug
					DebugLogOutput("Load Data From Server - ProcSuccess");
					
							int ProjectMode = inputType;
							
							DebugLogOutput("inputType " + Integer.toString(inputType));
							int NumberOfValuelist;
							switch(ProjectMode)
							{
								case 0:				// 당월 테이블
									// SetItem selects the "valuelist" entries and returns how many
									// there are; GetAttributeVal(i, name) reads from entry i. An
									// empty list leaves the table as it was.
									NumberOfValuelist = imapRemotemeter.SetItem("valuelist");
									if(NumberOfValuelist != 0){
										boolean Monthcheck = false;
										
										for (int i = 0; i < NumberOfValuelist; i++) {
											//debug
											DebugLogOutput("NumberOfValuelist " + Integer.toString(NumberOfValuelist));
											DebugLogOutput("GetAttributeVal(i, month) " + imapRemotemeter.GetAttributeVal(i, "month"));
											DebugLogOutput("CalendarMonth " + Integer.toString(CalendarMonth + 1));
											// Only the entry whose year and month match the shown
											// month is used. Year and month must be numeric
											// strings, because Integer.parseInt throws otherwise.
											if(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")) == (CalendarMonth + 1)
												&& Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")) == CalendarYear){
												
												// Number of table rows to fill: mNumberOfEnergy, or
												// 3 for a two-energy table.
												int temp = 0;
												//전기모드 전용 Table인 경우
												if(mNumberOfEnergy == 2)
													temp = 3;
												else
													temp = mNumberOfEnergy;
												
												for(int k = 0; k < temp; k++){
													// Each row's Use reads "used / average". A used
													// value equal to the string "1000000" keeps the "- /
													// " start, and an average equal to the string "null"
													// becomes "-". For example, used 320 with average
													// 410 gives "320 / 410", and used "1000000" with
													// average "null" gives "- / -". If either attribute
													// is null, Use stays the empty string.
													String temptemp = "- / ";
													switch(k){
													case 0: monthTableClass[k] = new MonthTableClass("", "", "");
															if((imapRemotemeter.GetAttributeVal(i, "elect_used") != null)
																&&(imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize") != null)){
																
																if(imapRemotemeter.GetAttributeVal(i, "elect_used").equals("1000000") == false)
																	temptemp = imapRemotemeter.GetAttributeVal(i, "elect_used") + " / ";
																
																if(imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize").equals("null") == true)
																	temptemp = temptemp + "-";
																else
																	temptemp = temptemp + imapRemotemeter.GetAttributeVal(i, "elect_average_used_samesize");
																
																monthTableClass[k].Use						= temptemp;
															}
															// Goal comes from the stored target for row k, read
															// through DBMGR.
															monthTableClass[k].Goal						= DBMGR.GetRemoteMeteringTargetValue(k);
															//debug
															DebugLogOutput("전기");
															DebugLogOutput(monthTableClass[k].Use);
															DebugLogOutput(monthTableClass[k].Rank);
															break;			
			
													case 1: monthTableClass[k] = new MonthTableClass("", "", "");
															if((imapRemotemeter.GetAttributeVal(i, "water_used") != null)
																&&(imapRemotemeter.GetAttributeVal(i, "water_average_used_samesize") != null)){
																
																if(imapRemotemeter.GetAttributeVal(i, "water_used").equals("1000000") == false)
																	temptemp = imapRemotemeter.GetAttributeVal(i, "water_used") + " / ";
																
																if(imapRemotemeter.GetAttributeVal(i, "water_average_used_samesize").equals("null") == true)
																	temptemp = temptemp + "-";
																else
																	temptemp = temptemp + imapRemotemeter.GetAttributeVal(i, "water_average_used_samesize");
																
																monthTableClass[k].Use						= temptemp;
															}
															monthTableClass[k].Goal						= DBMGR.GetRemoteMeteringTargetValue(k);
															//debug
															DebugLogOutput("수도");
															DebugLogOutput(monthTableClass[k].Use);
															DebugLogOutput(monthTableClass[k].Rank);
															break;												
											
													case 2: monthTableClass[k] = new MonthTableClass("", "", "");
															if((imapRemotemeter.GetAttributeVal(i, "gas_used") != null)
																&&(imapRemotemeter.GetAttributeVal(i, "gas_average_used_samesize") != null)){
																	
																if(imapRemotemeter.GetAttributeVal(i, "gas_used").equals("1000000") == false)
																	temptemp = imapRemotemeter.GetAttributeVal(i, "gas_used") + " / ";
																
																if(imapRemotemeter.GetAttributeVal(i, "gas_average_used_samesize").equals("null") == true)
																	temptemp = temptemp + "-";
																else
																	temptemp = temptemp + imapRemotemeter.GetAttributeVal(i, "gas_average_used_samesize");
																
																monthTableClass[k].Use						= temptemp;
															}
															monthTableClass[k].Goal						= DBMGR.GetRemoteMeteringTargetValue(k);
														//debug
														DebugLogOutput("가스");
														DebugLogOutput(monthTableClass[k].Use);
														DebugLogOutput(monthTableClass[k].Rank);
														break;			
														
													case 3: monthTableClass[k] = new MonthTableClass("", "", "");
															if((imapRemotemeter.GetAttributeVal(i, "hotwater_used") != null)
																&&(imapRemotemeter.GetAttributeVal(i, "hotwater_average_used_samesize") != null)){
																
																if(imapRemotemeter.GetAttributeVal(i, "hotwater_used").equals("1000000") == false)
																	temptemp = imapRemotemeter.GetAttributeVal(i, "hotwater_used") + " / ";
																
																if(imapRemotemeter.GetAttributeVal(i, "hotwater_average_used_samesize").equals("null") == true)
																	temptemp = temptemp + "-";
																else
																	temptemp = temptemp + imapRemotemeter.GetAttributeVal(i, "hotwater_average_used_samesize");
																
																monthTableClass[k].Use						= temptemp;
															}
															monthTableClass[k].Goal						= DBMGR.GetRemoteMeteringTargetValue(k);
															//debug
															DebugLogOutput("온수");
															DebugLogOutput(monthTableClass[k].Use);
															DebugLogOutput(monthTableClass[k].Rank);
															break;						
											
													case 4: monthTableClass[k] = new MonthTableClass("", "", "");
															if((imapRemotemeter.GetAttributeVal(i, "energy_used") != null)
																&&(imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize") != null)){
																
																if(imapRemotemeter.GetAttributeVal(i, "energy_used").equals("1000000") == false)
																	temptemp = imapRemotemeter.GetAttributeVal(i, "energy_used") + " / ";
																
																if(imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize").equals("null") == true)
																	temptemp = temptemp + "-";
																else
																	temptemp = temptemp + imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize");
																
																monthTableClass[k].Use						= temptemp;
															}
															monthTableClass[k].Goal						= DBMGR.GetRemoteMeteringTargetValue(k);
															//debug
															DebugLogOutput("열량");
															DebugLogOutput(monthTableClass[k].Use);
															DebugLogOutput(monthTableClass[k].Rank);
															break;					
													case 5: monthTableClass[k] = new MonthTableClass("", "", "");
															if((imapRemotemeter.GetAttributeVal(i, "carbon_used") != null)
																&&(imapRemotemeter.GetAttributeVal(i, "carbon_average_used_samesize") != null)){
																
																if(imapRemotemeter.GetAttributeVal(i, "carbon_used").equals("1000000") == false)
																	temptemp = imapRemotemeter.GetAttributeVal(i, "carbon_used") + " / ";
																
																if(imapRemotemeter.GetAttributeVal(i, "carbon_average_used_samesize").equals("null") == true)
																	temptemp = temptemp + "-";
																else
																	temptemp = temptemp + imapRemotemeter.GetAttributeVal(i, "carbon_average_used_samesize");
																
																monthTableClass[k].Use						= temptemp;
															}
															monthTableClass[k].Goal						= DBMGR.GetRemoteMeteringTargetValue(k);
															//debug
															DebugLogOutput("탄소");
															DebugLogOutput(monthTableClass[k].Use);
															DebugLogOutput(monthTableClass[k].Rank);
															break;					
													default: break;												
												}
											}
												
												Monthcheck = true;
											}
										}
										
										if(Monthcheck == true && ShowNowTypeIndex == 0){
											int TempNumberOfEnergy = mNumberOfEnergy;
										}
									}
									break;
								case 1:
									// Daily values: each matching entry's value for the energy on
									// show is placed on its day through CalendarItemShow, unless
									// it is missing or equals the string "1000000". Indices 4 and
									// 5 both read eleccar_used.
									NumberOfValuelist = imapRemotemeter.SetItem("valuelist");
									if(NumberOfValuelist != 0){
										for (int i = 0; i < NumberOfValuelist; i++) {
											
											DebugLogOutput("NumberOfValuelist " + Integer.toString(NumberOfValuelist));
											DebugLogOutput("GetAttributeVal(i, month) " + imapRemotemeter.GetAttributeVal(i, "month"));
											DebugLogOutput("CalendarMonth " + Integer.toString(CalendarMonth + 1));
											if(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")) == (CalendarMonth + 1)
												&& Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")) == CalendarYear){
												
												DebugLogOutput("day " + imapRemotemeter.GetAttributeVal(i, "day"));
												switch(ShowNowEnergyIndex)	{
													case 0: if(imapRemotemeter.GetAttributeVal(i, "eleccar1_used") != null && imapRemotemeter.GetAttributeVal(i, "eleccar1_used").equals("1000000") == false)
																CalendarItemShow(mCalendarItemIndex, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day")), 
																		imapRemotemeter.GetAttributeVal(i, "eleccar1_used")); break;	//전기차 1
													case 1: if(imapRemotemeter.GetAttributeVal(i, "eleccar2_used") != null && imapRemotemeter.GetAttributeVal(i, "eleccar2_used").equals("1000000") == false)
																CalendarItemShow(mCalendarItemIndex, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day")), 
																		imapRemotemeter.GetAttributeVal(i, "eleccar2_used")); break;	//전기차 2
													case 2: if(imapRemotemeter.GetAttributeVal(i, "photovoltaics_used") != null && imapRemotemeter.GetAttributeVal(i, "photovoltaics_used").equals("1000000") == false)
																CalendarItemShow(mCalendarItemIndex, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day")), 
																		imapRemotemeter.GetAttributeVal(i, "photovoltaics_used")); break;	//태양광 생산량
													case 3: if(imapRemotemeter.GetAttributeVal(i, "fuelcell_used") != null && imapRemotemeter.GetAttributeVal(i, "fuelcell_used").equals("1000000") == false)
																CalendarItemShow(mCalendarItemIndex, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day")), 
																		imapRemotemeter.GetAttributeVal(i, "fuelcell_used")); break;	//연료전지 생산량
													case 4: if(imapRemotemeter.GetAttributeVal(i, "eleccar_used") != null && imapRemotemeter.GetAttributeVal(i, "eleccar_used").equals("1000000") == false)
																CalendarItemShow(mCalendarItemIndex, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day")), 
																		imapRemotemeter.GetAttributeVal(i, "eleccar_used")); break;
													case 5: if(imapRemotemeter.GetAttributeVal(i, "eleccar_used") != null && imapRemotemeter.GetAttributeVal(i, "eleccar_used").equals("1000000") == false)
																CalendarItemShow(mCalendarItemIndex, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "day")), 
																		imapRemotemeter.GetAttributeVal(i, "eleccar_used")); break;
												}
											}
										}
									}
									break;
								case 2:
								case 3:
									// Each entry becomes one UsedValueArrayClass in the list of
									// the energy on show. A null value, or one equal to "1000000",
									// is stored as 0, and only index 4 also keeps the same-size
									// average. Entries from all chained years land in the same
									// list, so after three replies it holds the shown year and the
									// two before it.
									NumberOfValuelist = imapRemotemeter.SetItem("valuelist");
									if(NumberOfValuelist != 0){
										
										for (int i = 0; i < NumberOfValuelist; i++) {
											
											DebugLogOutput("NumberOfValuelist " + Integer.toString(NumberOfValuelist));
											DebugLogOutput("GetAttributeVal(i, month) " + imapRemotemeter.GetAttributeVal(i, "month"));
											DebugLogOutput("CalendarMonth " + Integer.toString(CalendarMonth + 1));
											
											float tempUsed = 0;
											float tempAverage = 0;
											switch(ShowNowEnergyIndex)
											{
												case 3: tempUsed = imapRemotemeter.GetAttributeVal(i, "fuelcell_used") != null  
														&& imapRemotemeter.GetAttributeVal(i, "fuelcell_used").equals("1000000") == false ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "fuelcell_used")): 0;
														arrayListFuelcell.add(new UsedValueArrayClass(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year"))
																								, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")), tempUsed, 0));
														DebugLogOutput("arrayListFuelcell " + Integer.toString(arrayListFuelcell.size()));
														DebugLogOutput("arrayListFuelcell used " + Float.toString(arrayListFuelcell.get(i).getUsedValue_Myhome()));
														break;
												case 2: tempUsed = imapRemotemeter.GetAttributeVal(i, "photovoltaics_used") != null  
														&& imapRemotemeter.GetAttributeVal(i, "photovoltaics_used").equals("1000000") == false ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "photovoltaics_used")): 0;
														arrayListPhotovoltaics.add(new UsedValueArrayClass(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year"))
																								, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")), tempUsed, 0));
														DebugLogOutput("arrayListPhotovoltaics " + Integer.toString(arrayListPhotovoltaics.size()));
														DebugLogOutput("arrayListPhotovoltaics used " + Float.toString(arrayListPhotovoltaics.get(i).getUsedValue_Myhome()));
														break;
												case 1: tempUsed = imapRemotemeter.GetAttributeVal(i, "eleccar2_used") != null  
														&& imapRemotemeter.GetAttributeVal(i, "eleccar2_used").equals("1000000") == false ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "eleccar2_used")): 0;
												        arrayListElecCar2.add(new UsedValueArrayClass(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year"))
 																								, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")), tempUsed, 0));
														DebugLogOutput("arrayListElecCar2 " + Integer.toString(arrayListElecCar2.size()));
														DebugLogOutput("arrayListElecCar2 used " + Float.toString(arrayListElecCar2.get(i).getUsedValue_Myhome()));
														break;
												case 0: tempUsed = imapRemotemeter.GetAttributeVal(i, "eleccar1_used") != null  
														&& imapRemotemeter.GetAttributeVal(i, "eleccar1_used").equals("1000000") == false ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "eleccar1_used")): 0;
														arrayListElecCar1.add(new UsedValueArrayClass(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year"))
																								, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")), tempUsed, 0));
														DebugLogOutput("arrayListElecCar1 " + Integer.toString(arrayListElecCar1.size()));
														DebugLogOutput("arrayListElecCar1 used " + Float.toString(arrayListElecCar1.get(i).getUsedValue_Myhome()));
														break;
												case 4: tempUsed = imapRemotemeter.GetAttributeVal(i, "energy_used") != null  
														&& imapRemotemeter.GetAttributeVal(i, "energy_used").equals("1000000") == false ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "energy_used")): 0;
														tempAverage = imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize") != null  
														&& !imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize").equals("null") ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "energy_average_used_samesize")): 0;
														arrayListEnergy.add(new UsedValueArrayClass(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year"))
																								, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")), tempUsed, tempAverage));
														DebugLogOutput("arrayListEnergy " + Integer.toString(arrayListEnergy.size()));
														DebugLogOutput("arrayListEnergy used " + Float.toString(arrayListEnergy.get(i).getUsedValue_Myhome()));
														break;
												case 5: tempUsed = imapRemotemeter.GetAttributeVal(i, "eleccar_used") != null  
														&& imapRemotemeter.GetAttributeVal(i, "eleccar_used").equals("1000000") == false ? Float.parseFloat(imapRemotemeter.GetAttributeVal(i, "eleccar_used")): 0;
														arrayListElecCar1.add(new UsedValueArrayClass(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year"))
																								, Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")), tempUsed, 0));
														DebugLogOutput("arrayListElecCar1 " + Integer.toString(arrayListElecCar1.size()));
														DebugLogOutput("arrayListElecCar1 used " + Float.toString(arrayListElecCar1.get(i).getUsedValue_Myhome()));
														break;
												default: break;
											}
										}
									}
									
									// 이전 년도 데이터 요청이 남아있으면 먼저 처리
									if(TodoList.peek() != null){
										
										DebugLogOutput("TodoList in! Count is " + Integer.toString(TodoList.size()));
										
										LoadRemotemeterDataFromServer(ShowNowTypeIndex, TodoList.poll(), -1, ShowNowEnergyIndex);
										return;
									}
									else if(inputType == 2){
										// With EMS, the three bottom labels are the shown month
										// and the two before it, with the year wrapped. January
										// 2024 gives 2024.1, 2023.12 and 2023.11, and February
										// 2024 gives 2024.2, 2024.1 and 2023.12.
										if(mEMS_Enable == true){
											
											int TempYear = CalendarYear;
											int TempMonth = CalendarMonth + 1;
											
											// Set before the labels are drawn, so
											// Remove3MonthEnergy knows to remove all three.
											mDrawBottomGraphValue3Month_Text = 3;
	
											if(TempMonth == 1){
												DrawBottomValueFor3Month(2, (TempYear+"."+ 1));
												DrawBottomValueFor3Month(1, (TempYear-1+"."+ 12));
												DrawBottomValueFor3Month(0, (TempYear-1+"."+ 11));
											}else if(TempMonth == 2){
												DrawBottomValueFor3Month(2, (TempYear+"."+ 2));
												DrawBottomValueFor3Month(1, (TempYear+"."+ 1));
												DrawBottomValueFor3Month(0, (TempYear-1+"."+ 12));
											}else{
												DrawBottomValueFor3Month(2, (TempYear+"."+ TempMonth));
												DrawBottomValueFor3Month(1, (TempYear+"."+ (TempMonth-1)));
												DrawBottomValueFor3Month(0, (TempYear+"."+ (TempMonth-2)));
											}
										}
										
										switch(ShowNowEnergyIndex)
										{
											case 0: Show3MonthEnergy_inRetProci(arrayListElecCar1);
													break;
											case 1: Show3MonthEnergy_inRetProci(arrayListElecCar2);
													break;
											case 2: Show3MonthEnergy_inRetProci(arrayListPhotovoltaics);
													break;
											case 3: Show3MonthEnergy_inRetProci(arrayListFuelcell);
													break;
											case 4:	Show3MonthEnergy_inRetProci(arrayListElecCar1);
													break;
											case 5: Show3MonthEnergy_inRetProci(arrayListElecCar1);
													break;
											default: break;
										}
									}else if(inputType == 3){
										// The year page draws from the list the chained replies
										// filled for the energy on show.
										switch(ShowNowEnergyIndex)
										{
											case 0: ShowYearEnergy_inRetProci(arrayListElecCar1);
													break;
											case 1: ShowYearEnergy_inRetProci(arrayListElecCar2);
													break;
											case 2: ShowYearEnergy_inRetProci(arrayListPhotovoltaics);
													break;
											case 3: ShowYearEnergy_inRetProci(arrayListFuelcell);
													break;
											case 4:	ShowYearEnergy_inRetProci(arrayListElecCar1);
													break;
											case 5: ShowYearEnergy_inRetProci(arrayListElecCar1);
													break;
											default: break;
										}
									}
									break;
								case 100:				// VIP 당월 우측 테이블
									NumberOfValuelist = imapRemotemeter.SetItem("valuelist");
									if(NumberOfValuelist != 0){
										boolean Monthcheck = false;
										
										for (int i = 0; i < NumberOfValuelist; i++) {
											//debug
											DebugLogOutput("NumberOfValuelist " + Integer.toString(NumberOfValuelist));
											DebugLogOutput("GetAttributeVal(i, month) " + imapRemotemeter.GetAttributeVal(i, "month"));
											DebugLogOutput("CalendarMonth " + Integer.toString(CalendarMonth + 1));
											if(Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "month")) == (CalendarMonth + 1)
												&& Integer.parseInt(imapRemotemeter.GetAttributeVal(i, "year")) == CalendarYear){
												// All five right-table entries start with empty
												// strings, so an absent attribute leaves its Use as
												// "".
												for(int k = 0; k < 5; k++){
													monthTableClassRight[k] = new MonthTableClass("", "", "");
												}
												if(imapRemotemeter.GetAttributeVal(i, "kepco_used") != null){
													String temp = "";
													temp = imapRemotemeter.GetAttributeVal(i, "kepco_used");
													monthTableClassRight[0].Use = temp;
												}
												if(imapRemotemeter.GetAttributeVal(i, "eleccar1_used") != null){
													String temp = "";
													temp = imapRemotemeter.GetAttributeVal(i, "eleccar1_used");
													monthTableClassRight[1].Use = temp;
												}
												if(imapRemotemeter.GetAttributeVal(i, "photovoltaics_used") != null){
													String temp = "";
													temp = imapRemotemeter.GetAttributeVal(i, "photovoltaics_used");
													monthTableClassRight[2].Use = temp;
												}
												if(imapRemotemeter.GetAttributeVal(i, "fuelcell_used") != null){
													String temp = "";
													temp = imapRemotemeter.GetAttributeVal(i, "fuelcell_used");
													monthTableClassRight[3].Use = temp;
												}
												if(imapRemotemeter.GetAttributeVal(i, "eleccar2_used") != null){
													String temp = "";
													temp = imapRemotemeter.GetAttributeVal(i, "eleccar2_used");
													monthTableClassRight[4].Use = temp;
												}
												
												Monthcheck = true;
											}
										}
										// The right and center columns are drawn only if some
										// entry matched the shown month; both read from
										// monthTableClassRight.
										if(Monthcheck == true)
										{
												ShowMonthEnergyDataRight(90);
												ShowMonthEnergyDataCenter(90, 90);
										}
									}
									break;
									
								default:
							}
							
							if(DBMGR != null)
								DBMGR.closeDB();
							}

						@Override
						public void ProcError() {
							DebugLogOutput("Load Data From Server - ProcError");
							
							isResponseArrive = true;
							
							if(TodoList.peek() != null){
								TodoList.clear();
							}	
							if(DBMGR != null)	DBMGR.closeDB();
						}

						@Override
						public void ProcDoing() {
							DebugLogOutput("Load Data From Server - ProcDoing");						
						}
					});
		}catch(RuntimeException e){
			Log.e(TAG, "exception : " + e);
			if(DBMGR != null)	DBMGR.closeDB();
		}catch(Exception e){
			LogUtil.errorLogInfo("", TAG, e);
			if(DBMGR != null)	DBMGR.closeDB();
		}finally{
			if(DBMGR != null)	DBMGR.closeDB();
		}
	}
	
	/**
	 * Draws the period graph from the accumulated list. The scale is the largest household value
	 * truncated to an int, with a floor of 31: anything under 32 becomes 31. The list must hold at
	 * least one entry, as Collections.max throws NoSuchElementException on an empty list. Legend
	 * line i reads i·max/5, so a maximum of 1500 gives labels 0, 300, 600, 900, 1200 and 1500.
	 */
	private void Show3MonthEnergy_inRetProci(ArrayList<UsedValueArrayClass> arrayListTemp)
	{
		// Calculate MaxValue
 		int MaxValue = 1000;
 		int Temp_MaxValue = 0;
 		ArrayList<Integer> CalcMaxValueArrayList = new ArrayList<Integer>(); 
		// A zero entry keeps the list non-empty; the floor below raises such a maximum anyway.
		CalcMaxValueArrayList.add(0);
 		for(int i = 0; i < arrayListTemp.size();  i++){
 			CalcMaxValueArrayList.add((int)arrayListTemp.get(i).getUsedValue_Myhome());
 		}
 		
 		//debug
 	 	DebugLogOutput("CalcMaxValueArrayList " + Integer.toString(CalcMaxValueArrayList.size()));
 		
		Temp_MaxValue = Collections.max(CalcMaxValueArrayList);
		
		//debug
		DebugLogOutput("Temp_MaxValue " + Integer.toString(Temp_MaxValue));
		
		// A small or zero maximum would make i·max/5 repeat the same labels; 31 gives 0, 6, 12,
		// 18, 24, 31.
		if(Temp_MaxValue == 0 || Temp_MaxValue < 32)
			MaxValue = 31;
		else
			MaxValue = Temp_MaxValue;
		
 		//Legend
 		int Step = 5;
 		for(int i = 0; i < 6; i++){
 			Show_3Month_Legend_Text[i] = new WpadTextView(this.getContext(),
 	        		false, 109, 30, 5, Color.parseColor("#969696"), 26, false, 20300);
 			ViewRegistration(
	                	this.getLayout(),
	                	Show_3Month_Legend_Text[i],
	                	Common.ImgPosion.GetX(86), Common.ImgPosion.GetY(726-(i*80)) 
 	  		);
 			if(Show_3Month_Legend_Text[i] != null)
 				//이제 값을 넣어준다.
 				Show_3Month_Legend_Text[i].setText(Integer.toString(i*MaxValue/Step));
 		}
 		
 		if(mEMS_Enable == true){
 			// The background is created only if it was never built; Show3MonthEnergy normally adds
 			// it before the request.
 			if(Show_3Month_BG_Graph == null)
 			{
 	 			Show_3Month_BG_Graph = new WpadImageView(this.getContext(),
 	 	                0, 890, 482, R.drawable.graph_bg,
 	 	                0, 20118);
 	 	    	
 	 	    		ViewRegistration(
 	 	    			this.getLayout(),
 	 	    			Show_3Month_BG_Graph,
 	 	    			Common.ImgPosion.GetX(202), Common.ImgPosion.GetY(257)
 	 	    	);
 	 	    		
 			}
 			
 			// With EMS there are three green bars: two months ago at 326, last month at 622 and
 			// the shown month at 918. They wrap into the previous year for January and February,
 			// so February 2024 shows 2023.12, 2024.1 and 2024.2. Entries for other months in the
 			// list are ignored.
 			for(int i = 0; i < arrayListTemp.size(); i++){
 				
 				if(CalendarMonth + 1 == 2){
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 12){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 326, false, "");
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 1){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 622, false, "");
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 2){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 918, false, "");
 					}
 				}else if(CalendarMonth + 1 == 1){
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 11){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 326, false, "");
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 12){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 622, false, "");
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 1){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 918, false, "");
 					}
 					
 				}else{
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == CalendarMonth + 1 - 2){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 326, false, "");
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == CalendarMonth + 1 - 1){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 622, false, "");
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == CalendarMonth + 1){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 918, false, "");
 					}
 				}
 			}
 		}else{
 			//6개월 그래프 배경
 			Show_BG_Graph = new WpadImageView(this.getContext(),
 	                0, 890, 482, R.drawable.graph_bg_year,
 	                0, 20113);
 	    	
 	    		ViewRegistration(
 	    			this.getLayout(),
 	    			Show_BG_Graph,
 	    			Common.ImgPosion.GetX(202), Common.ImgPosion.GetY(257)
 	    	);
 	    		
 			// Without EMS there are six bars, 148 px apart from x 252, for the shown month and the
 			// five before it; they alternate blue and green and are labelled year.month. Months 1
 			// to 5 need their own branches to reach back into the previous year. For March 2024
 			// the bars are 2023.10, 2023.11, 2023.12, 2024.1, 2024.2 and 2024.3. From June on, all
 			// six come from the shown year.
 			for(int i = 0; i < arrayListTemp.size(); i++){
 				if(CalendarMonth + 1 == 1){
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 8){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 252, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 9){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 400, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 10){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 548, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 11){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 696, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 12){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 844, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 1){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 992, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 				} else if(CalendarMonth + 1 == 2){
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 9){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 252, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 10){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 400, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 11){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 548, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 12){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 696, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 1){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 844, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 2){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 992, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 				} else if(CalendarMonth + 1 == 3){
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 10){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 252, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 11){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 400, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 12){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 548, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 1){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 696, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 2){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 844, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 3){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 992, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 				} else if(CalendarMonth + 1 == 4){
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 11){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 252, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 12){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 400, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 1){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 548, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 2){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 696, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 3){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 844, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 4){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 992, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 				} else if(CalendarMonth + 1 == 5){
 					if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 12){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 252, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 1){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 400, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 2){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 548, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 3){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 696, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 4){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 844, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 5){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 992, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 				} else{
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == CalendarMonth + 1 - 5){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 252, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == CalendarMonth + 1 - 4){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 400, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == CalendarMonth + 1 - 3){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 548, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == CalendarMonth + 1 - 2){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 696, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == CalendarMonth + 1 - 1){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 844, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 					
 					if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == CalendarMonth + 1){
 						DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 992, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 					}
 				}
 			}
 		}
	}
	
	/**
	 * Draws the year comparison. The scale also takes in the same-size averages, kept as floats,
	 * with the same floor of 31. Three pairs of bars follow, blue for a month of the previous year
	 * and green for the same month of the shown year. The pairs sit at 252/400, 548/696 and
	 * 844/992, for two months ago, last month and the shown month.
	 */
	private void ShowYearEnergy_inRetProci(ArrayList<UsedValueArrayClass> arrayListTemp)
 	{
		// Calculate MaxValue
 		float MaxValue = 1000;
 		float Temp_MaxValue = 0;
 		ArrayList<Float> CalcMaxValueArrayList = new ArrayList<Float>(); 
		// A zero entry keeps the list non-empty; the floor below raises such a maximum anyway.
		CalcMaxValueArrayList.add(0.0F);
 		for(int i = 0; i < arrayListTemp.size();  i++){
 			CalcMaxValueArrayList.add(arrayListTemp.get(i).UsedValue_Myhome);		//장비사용량
 			CalcMaxValueArrayList.add(arrayListTemp.get(i).UsedValue_SamePyung);	//같은 용량 
 		}
 		
 		//debug
 	 	DebugLogOutput("CalcMaxValueArrayList " + Integer.toString(CalcMaxValueArrayList.size()));
 		
		Temp_MaxValue = Collections.max(CalcMaxValueArrayList);
		
		//debug
		DebugLogOutput("Temp_MaxValue " + Float.toString(Temp_MaxValue));
		
		if(Temp_MaxValue == 0 || Temp_MaxValue < 32)
			MaxValue = 31;
		else
			MaxValue = Temp_MaxValue;
		
 		//Legend
 		int Step = 5;
 		for(int i = 0; i < 6; i++){
 			Show_3Month_Legend_Text[i] = new WpadTextView(this.getContext(),
 	        		false, 109, 30, 5, Color.parseColor("#969696"), 26, false, 20300);
 			ViewRegistration(
	                	this.getLayout(),
	                	Show_3Month_Legend_Text[i],
	                	Common.ImgPosion.GetX(86), Common.ImgPosion.GetY(726-(i*80)) 
 	  		);
 			if(Show_3Month_Legend_Text[i] != null)
 				//이제 값을 넣어준다.
 				Show_3Month_Legend_Text[i].setText(Integer.toString((int)(i*MaxValue/Step)));
 		}
 		
 		for(int i = 0; i < arrayListTemp.size(); i++){
 			
 			// In February, two months back is December, so the first pair compares December two
 			// years back with December of last year. In January the first two pairs reach back to
 			// November and December two years back, which is why ShowYearEnergy fetches year - 2.
 			if(CalendarMonth + 1 == 2){
 				if(arrayListTemp.get(i).Year == CalendarYear - 2 && arrayListTemp.get(i).Month == 12){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 252, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 12){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 400, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 1){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 548, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 1){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 696, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 2){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 844, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 2){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 992, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 			}
 			else if(CalendarMonth + 1 == 1){
 				if(arrayListTemp.get(i).Year == CalendarYear - 2 && arrayListTemp.get(i).Month == 11){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 252, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 11){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 400, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear - 2 && arrayListTemp.get(i).Month == 12){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 548, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 12){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 696, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month == 1){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 844, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == 1){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 992, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 			}
 			else{
 				// General case from March on. For May 2024 the bars are 2023.3, 2024.3, 2023.4,
 				// 2024.4, 2023.5 and 2024.5, with previous-year months in blue.
 				if(arrayListTemp.get(i).Year ==  CalendarYear - 1 && arrayListTemp.get(i).Month == CalendarMonth + 1 - 2){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 252, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == CalendarMonth + 1 - 2){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 400, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month ==  CalendarMonth + 1 - 1){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 548, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == CalendarMonth + 1 - 1){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 696, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear - 1 && arrayListTemp.get(i).Month ==  CalendarMonth + 1){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, true, 844, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 				
 				if(arrayListTemp.get(i).Year == CalendarYear && arrayListTemp.get(i).Month == CalendarMonth + 1){
 					DrawGraphAfterCalc(MaxValue + 0.0f, arrayListTemp.get(i).UsedValue_Myhome, false, 992, true, arrayListTemp.get(i).Year+"."+arrayListTemp.get(i).Month);
 				}
 			}
 		}
	}
}
