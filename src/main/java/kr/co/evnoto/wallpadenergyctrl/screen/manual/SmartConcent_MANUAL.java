/*
 * Builds a help overlay for the smart outlet screen. It shows a full-screen background and a fixed
 * pointer and caption for the energy menu. When MAX is positive it also adds a pointer and caption
 * anchored to the first room button, plus a fixed caption for the current/monthly power selector.
 * Every view is created and registered in the constructor, and onTouchEvent closes the overlay on
 * the first ACTION_UP it receives.
 */
package kr.co.evnoto.wallpadenergyctrl.screen.manual;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class SmartConcent_MANUAL  extends WpadScreen {
String TAG = "SmartConcent_MANUAL";

	/**
	 * Only the first pair of row MAX-1 is read, to anchor the room caption. Rows exist for 1 to 10
	 * rooms, so a MAX above 10 throws on indexing. The catch in the constructor then logs it, and
	 * the background and menu views already registered stay on screen.
	 */
	int[][][] RoomPositionArr =
//	방 개수별 방 버튼 위치 (인덱스 = 방 개수 - 1)
		{
				{{489,345}},
				{{351,345},{639,345}},
				{{351,220},{639,220},{495,471}},
				{{351,220},{639,220},{351,471},{639,471}},
				{{207,220},{495,220},{783,220},{351,471},{639,471}},
				{{207,220},{495,220},{783,221},{207,471},{495,471},{783,471}},
				{{63,220},{351,220},{639,220},{927,220},{207,471},{495,471},{783,471}},
				{{63,220},{351,220},{639,220},{927,220},{63,471},{351,471},{639,471},{927,471}},
				{{63,220},{351,220},{639,220},{927,220},{63,471},{351,471},{639,471},{927,471},{495,345}},
				{{63,220},{351,220},{639,220},{927,220},{63,471},{351,471},{639,471},{927,471},{351,345},{639,345}}
				};	

	Context mContext;

	WpadImageView BACKGROUND;
	WpadImageView IMG_MENU_LINE;
	WpadTextView TXT_MENU_LINE;
	WpadImageView IMG_ROOM_LINE;
	WpadTextView TXT_ROOM_LINE;
	WpadImageView IMG_NOWMON_LINE;
	WpadTextView TXT_NOWMON_LINE;
		
	/**
	 * MAX is the room count that selects the layout row. It is used only as an array index and as
	 * the guard below.
	 */
	public SmartConcent_MANUAL(Context con, RelativeLayout RelLayout, WallPadAPI Wpad, int MAX){
		super(con, RelLayout);
		try {		
			Log.d("SmartConcent_MANUAL", "[SmartConcent_MANUAL] =============== START ===============");
			
			mContext = con;						
			
			Log.i(TAG, "[SmartConcent_MANUAL] roomCount : " + MAX);
			BACKGROUND = new WpadImageView(con, 1, 1280, 800,0, 0, 55100);
			ViewRegistration(RelLayout, BACKGROUND, 0, 0);
			
//			MENU
			IMG_MENU_LINE = new WpadImageView(con, 1, 106, 75, R.drawable.manual_default_right, 0, 55103);
			ViewRegistration(RelLayout, IMG_MENU_LINE, 33, 18);
			TXT_MENU_LINE = new WpadTextView(con, false, 290, 75,3, Color.WHITE, 20, false, 55203);
			ViewRegistration(RelLayout, TXT_MENU_LINE, 139, 18);
			TXT_MENU_LINE.setText("에너지 메뉴를 확인할 수 있습니다.");	
			
			// With zero or negative MAX there is no room button to point at. Both the room and the
			// power-selector annotations are skipped, so only the background and the menu caption
			// show.
			if(MAX > 0)
			{
				IMG_ROOM_LINE = new WpadImageView(con, 0, 280, 245, R.drawable.manual_smartlight_room, 0, 55101);
				// Example: MAX 3 reads {351,220}. The room image goes to 361,110 and its caption,
				// placed next, to 651,170, to the right of the image.
				ViewRegistration(RelLayout, IMG_ROOM_LINE, RoomPositionArr[MAX-1][0][0]+10, RoomPositionArr[MAX-1][0][1]-110);
				TXT_ROOM_LINE = new WpadTextView(con, false, 376,  130, 3, Color.WHITE, 20, false, 55201);
				ViewRegistration(RelLayout, TXT_ROOM_LINE, RoomPositionArr[MAX-1][0][0]+300, RoomPositionArr[MAX-1][0][1]-50);
				TXT_ROOM_LINE.setText("각 방의 콘센트 개수만큼 표기됩니다.\r\n우측에는 콘센트의 전력량이 표기 됩니다.\r\n세부 제어를 위해서는 방 이름버튼을 눌러야 합니다.");
				
//		실사용 전력
				IMG_NOWMON_LINE = new WpadImageView(con, 0, 228, 89, R.drawable.manual_smartdist_nowmon, 0, 55102);
				ViewRegistration(RelLayout, IMG_NOWMON_LINE, 989, 635);
				TXT_NOWMON_LINE = new WpadTextView(con, false, 228,  120, 3, Color.WHITE, 20, false, 55202);
				ViewRegistration(RelLayout, TXT_NOWMON_LINE, 989, 525);
				TXT_NOWMON_LINE.setText("화면에 표기되는 전력량을\r\n현재/월누적으로\r\n선택할 수 있습니다.");
			}

		} catch (Exception e) {
			Log.e(TAG,"[Exception] SmartConcent_MANUAL !!!");
			e.printStackTrace();						
		}	
	}	
	
	@Override
	protected void onClose() {		
		// Only logs before handing cleanup to the base class.
		Log.d(TAG, "[onClose]");
		super.onClose();
	}	

	@Override
	protected void onTouchEvent(View view, MotionEvent event) {
		super.onTouchEvent(view, event);		
		try {			
			
			int nEvent = event.getAction();
			int nID = view.getId();	
			
			Log.v(TAG,"[onTouchEvent] nEvent ["+nEvent+"], nID ["+nID+"]");
			// Every touch reaches the base class first. Only the release ends the screen, so a
			// press or move leaves the overlay shown. The view id is read only for logging.
			if (nEvent == MotionEvent.ACTION_UP) {
				super.finish();
			}

		} catch (Exception e) {
			Log.e(TAG,"[Exception] onTouchEvent(View v, MotionEvent event)");
			e.printStackTrace();							
		}
	}	
}
