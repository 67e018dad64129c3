/*
 * Builds a help overlay for the smart-light screen: a 1280 by 800 background image at the origin,
 * plus arrow images and white text labels, all registered on the given parent layout in the
 * constructor. The room callout is placed relative to the first room position for the given room
 * count, looked up in RoomPositionArr, while the LED and power callouts use fixed coordinates.
 * Nothing changes after construction, and any ACTION_UP delivered to onTouchEvent closes the
 * screen.
 */
package kr.co.evnoto.wallpadenergyctrl.screen.manual;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class SmartLight_MANUAL extends WpadScreen {
	
	String 						TAG 						= "SmartLight_MANUAL";
		
	//==========================================================================
	// View Declare
	//==========================================================================
	Context						mContext;
	
	//--------------------------------------------------------------------------
	// [main View] ---	디폴트 메뉴
	WpadImageView				BACKGROUND					;
	//--------------------------------------------------------------------------
	// [메뉴판]
	WpadImageView				IMG_MENU_LINE				;
	WpadTextView				TXT_MENU_LINE				;	
	//--------------------------------------------------------------------------
	// [시작화면]
	WpadImageView				IMG_ROOM_LINE				;
	WpadTextView				TXT_ROOM_LINE				;
	//--------------------------------------------------------------------------
	// [LED 컨트롤러 상태]
	WpadImageView				IMG_LEDCONSTAT_LINE			;
	WpadImageView				IMG_LEDCON_LINE				;
	WpadTextView				TXT_LEDCON_LINE				;	
	//--------------------------------------------------------------------------
	// [전력량 표시]
	WpadImageView				IMG_NOWMON_LINE				;
	WpadTextView				TXT_NOWMON_LINE				;	
	//--------------------------------------------------------------------------

	//==========================================================================
	// Position Declare
	//==========================================================================
	
    int RoomPositionArr[][][]=
        {
                {//1개방
                    {489,345}    },         
                {//2개방
                    {351,345},    {639,345} },           
                {//3개방
                    {351,220},    {639,220},    {495,471}  }, 
                {//4개방
                    {351,220},    {639,220},    {351,471},    {639,471}  },        
                {//5개방
                    {207,220},    {495,220},    {783,220},    {351,471},    {639,471}  },  
                {//6개방
                    {207,220},    {495,220},    {783,221},    {207,471},    {495,471}, {783,471}  },
                {//7개방
                    {63,220},    {351,220},    {639,220},    {927,220},    {207,471},    {495,471}, {783,471}  },
                {//8개방
                    {63,220},    {351,220},    {639,220},    {927,220},    {63,471},    {351,471},    {639,471},    {927,471}  },
                {//9개방
                    {63,220},    {351,220},    {639,220},    {927,220},    {63,471},    {351,471},    {639,471},    {927,471} ,  {495,345} },
                {//10개방
                    {63,220},    {351,220},    {639,220},    {927,220},    {63,471},    {351,471},    {639,471},    {927,471} ,  {351,345}, {639,345}             
                        }
        
        };
	
	//==========================================================================
	// Constructor
	//==========================================================================
	
	public SmartLight_MANUAL(Context context, RelativeLayout viewParent, WallPadAPI wallpadAPI, int nRoomCount) {
		
		super(context, viewParent);
						
		// An nRoomCount outside 1 to 10 makes the RoomPositionArr lookup throw
		// ArrayIndexOutOfBoundsException, which the catch below logs. By then the background and
		// menu callout are already registered, but the room, LED and power callouts are not.
		try { 
			Log.d(TAG, "[" + TAG + "] =============== START ===============");
			
			mContext = context;
			
			Log.i(TAG, "[" + TAG + "] roomCount : "+nRoomCount);
		    		
			//==================================================================		
			// [전체 View]
			//==================================================================		
			ViewRegistration(viewParent, BACKGROUND = new WpadImageView(context, 1, 
											1280, 800, 0, 0, 54100), 0, 0);
					
			
			//==================================================================
			// [메뉴판]				
			//==================================================================			 
			ViewRegistration(viewParent, IMG_MENU_LINE = new WpadImageView(context, 1, 
											106, 75, R.drawable.manual_default_right, 0, 54105), 33, 18);
			// The x of 139 equals the menu arrow's x of 33 plus its first size argument, 106, so
			// the label starts where the arrow ends.
			ViewRegistration(viewParent, TXT_MENU_LINE = new WpadTextView(context, false, 
											290, 75, 3, 0xFFffffff, 
										20, false, 54204), 139, 18);			
			TXT_MENU_LINE.setText("에너지 메뉴를 확인할 수 있습니다.");
			
			//==================================================================
			// [시작화면]				
			//==================================================================			
			ViewRegistration(viewParent, IMG_ROOM_LINE = new WpadImageView(context, 0, 
											280, 245, R.drawable.manual_smartlight_room, 0, 54101), RoomPositionArr[nRoomCount-1][0][0]+10, RoomPositionArr[nRoomCount-1][0][1]-110);
			
			// Both room callouts use entry 0 of row nRoomCount-1 in RoomPositionArr, which is the
			// first room for that count. The image is offset by +10,-110 and this text by
			// +300,-50. For nRoomCount 3 the entry is {351,220}, so the image lands at (361,110)
			// and the text at (651,170).
			ViewRegistration(viewParent, TXT_ROOM_LINE = new WpadTextView(context, false, 
											376, 130, 3, 0xFFffffff, 
										20, false, 54201), RoomPositionArr[nRoomCount-1][0][0]+300, RoomPositionArr[nRoomCount-1][0][1]-50);			
			// \r\n breaks the label into three lines: each room's lights are controlled together,
			// the power used is shown, and the room name button opens detailed control.
			TXT_ROOM_LINE.setText("각 방의 전체 조명을 제어합니다.\r\n조명 사용에 따른 전력량이 표기 됩니다.\r\n세부 제어를 위해서는 방 이름버튼을 눌러야 합니다.");
			
			//==================================================================
			// [LED 컨트롤러 상태]				
			//==================================================================	
			ViewRegistration(viewParent, IMG_LEDCONSTAT_LINE = new WpadImageView(context, 0, 
											88, 80,R.drawable.manual_smartlight_ledconstat , 0, 54103), 177, 567);		
			// The circle arrow shares x 177 with the LED status image and sits below it at y 661.
			// The LED text is registered on the same line, to the right at x 283.
			ViewRegistration(viewParent, IMG_LEDCON_LINE = new WpadImageView(context, 0, 
					106, 75, R.drawable.manual_default_circle_right , 0, 54102), 177, 661);		ViewRegistration(viewParent, TXT_LEDCON_LINE = new WpadTextView(context, false, 
											440, 230, 3, 0xFFffffff, 
										20, false, 54202), 283, 639);		
			// The label lists the converter states normal, inspection and fault. Inspection caps
			// dimming at 30%, fault stops light control, and any state but normal needs a service
			// request.
			TXT_LEDCON_LINE.setText("LED 컨버터의 상태를 표기합니다.\r\n정상/점검/고장 으로 나뉘며,\r\n점검인 경우 조명 디밍이 30%로 제한이 설정됩니다.\r\n" +
									"고장인 경우 조명 제어가 되지 않습니다.\r\n정상이 아니면 AS 접수를 해야 합니다.");
			
			ViewRegistration(viewParent, IMG_NOWMON_LINE = new WpadImageView(context, 0, 
					228, 89,R.drawable.manual_smartdist_nowmon , 0, 54104), 989, 635);			
			// This label reuses the image's x and first size argument (989 and 228), so it stacks
			// directly above the power image, at y 525 versus 635.
			ViewRegistration(viewParent, TXT_NOWMON_LINE = new WpadTextView(context, false, 
											228, 120, 3, 0xFFffffff, 
										20, false, 54203), 989, 525);				
			TXT_NOWMON_LINE.setText("화면에 표기되는 전력량을\r\n현재/월누적으로\r\n선택할 수 있습니다.");
			
		} catch(Exception e) {
			Log.e(TAG, "[Exception] SettingMain_MANUAL !!!");
			e.printStackTrace();
		}
	}

	//==========================================================================
	// Override function
	//==========================================================================
	
	@Override
	protected void onClose() {
			
		// Only logs; all closing work is left to WpadScreen.onClose.
		Log.d(TAG, "[onClose]");
		
		super.onClose();
	}	
	
	@Override
	protected void onTouchEvent(View v, MotionEvent event) {

		// The base handler runs before this override decides whether to close.
		super.onTouchEvent(v, event);
				
		try {
			int nEvent = event.getAction();
			int nID = v.getId();
			
			Log.v(TAG, "[onTouchEvent] nEvent ["+nEvent+"], nID ["+nID+"]");

			
			// KeyEvent.ACTION_UP has the same value, 1, as MotionEvent.ACTION_UP, so this matches
			// a finger lift. nID is only logged, so a lift on any view delivered here closes the
			// manual.
			if ( nEvent == KeyEvent.ACTION_UP ) {
				
				finish();
			}
			
		} catch(Exception e) { 
			
			Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
			e.printStackTrace();
			
		} 
		
	}
	
}
