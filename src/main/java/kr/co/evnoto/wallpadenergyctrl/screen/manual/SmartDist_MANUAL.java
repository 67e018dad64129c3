/*
 * Builds the help overlay for the power distribution screen. It places pointer images and captions
 * for the energy menu, household usage, the ELB and outlet/light buttons, the shut-off popup and
 * the current/monthly selector. Before any view is made, it reads the easy-mode flag from the
 * hosting ManualActivity into UX_MODE. Most positions and sizes then add UX_MODE times a fixed
 * delta, so easy mode shifts and resizes the annotations. The first ACTION_UP seen by onTouchEvent
 * closes the screen.
 */
package kr.co.evnoto.wallpadenergyctrl.screen.manual;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadenergyctrl.ManualActivity;
import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class SmartDist_MANUAL  extends WpadScreen {
	String TAG = "SmartDist_MANUAL";
//	쉬운 모드 UX 사용 시 1, 아니면 0
	private int UX_MODE = -1;
	
	Context mContext;

	WpadImageView BACKGROUND;
	WpadImageView IMG_MENU_LINE;
	WpadTextView TXT_MENU_LINE;
	WpadImageView IMG_HOMEUSING_LINE;
	WpadTextView TXT_HOMEUSING_LINE;
	WpadImageView IMG_ELB_LINE;
	WpadTextView TXT_ELB_LINE;
	WpadImageView IMG_CLOSEPOP_LINE;
	WpadTextView TXT_CLOSEPOP_LINE;
	WpadImageView IMG_NOWMON_LINE;
	WpadTextView TXT_NOWMON_LINE;
		
	public SmartDist_MANUAL(Context con, RelativeLayout RelLayout, WallPadAPI Wpad){
		super(con, RelLayout);
		try {		
			Log.d("SmartDist_MANUAL", "[SmartDist_MANUAL] =============== START ===============");
			
			mContext = con;						
			
			// The context must be a ManualActivity. Otherwise the cast throws before any view is
			// built, the catch logs it, and the screen stays empty with UX_MODE still -1.
			UX_MODE = ((ManualActivity) con).GetEasyModeUXUse() ? 1 : 0;
			Log.d(TAG, "[SmartDist_MANUAL] UX_MODE ["+UX_MODE+"]");
			
			BACKGROUND = new WpadImageView(con, 1, 1280, 800,0, 0, 53100);
			ViewRegistration(RelLayout, BACKGROUND, 0, 0);
			
//			MENU
			IMG_MENU_LINE = new WpadImageView(con, 1, 106, 75, R.drawable.manual_default_right, 0, 53105);
			ViewRegistration(RelLayout, IMG_MENU_LINE, 33, 18);
			TXT_MENU_LINE = new WpadTextView(con, false, 290, 75,3, Color.WHITE, 20, false, 53205);
			ViewRegistration(RelLayout, TXT_MENU_LINE, 139, 18);
			TXT_MENU_LINE.setText("에너지 메뉴를 확인할 수 있습니다.");	
			
//			homeUsing
			IMG_HOMEUSING_LINE = new WpadImageView(con, 0, 335+(UX_MODE*95), 122+(UX_MODE*30), R.drawable.manual_smartdist_homeuse, 0, 53101);
			ViewRegistration(RelLayout, IMG_HOMEUSING_LINE, 490-(UX_MODE*42), 110);
			TXT_HOMEUSING_LINE = new WpadTextView(con, false, 320+(UX_MODE*105), 122+(UX_MODE*24),17, Color.WHITE, 20, false, 53201);
			ViewRegistration(RelLayout, TXT_HOMEUSING_LINE, 825, 110);
			TXT_HOMEUSING_LINE.setText("우리집의 전력 사용량이 표기됩니다.\r\n(현재 : 실시간 / 월누적 : 누적량 표기)");
			
//			elb
			IMG_ELB_LINE = new WpadImageView(con, 0, (UX_MODE == 0 ? 385 : 429), (UX_MODE == 0 ? 163 : 242), (UX_MODE == 0 ? R.drawable.manual_smartdist_elb : R.drawable.manual_smartdist_elb_easymode), 0, 53102);
			ViewRegistration(RelLayout, IMG_ELB_LINE, 49, 354);
			TXT_ELB_LINE = new WpadTextView(con, false, 430,  230, 3, Color.WHITE, 20, false, 53202);
			ViewRegistration(RelLayout, TXT_ELB_LINE, 49+(UX_MODE*438), 437-(UX_MODE*70));
			TXT_ELB_LINE.setText("사용중인 전력량이 있는 경우 색상이 변경됩니다.\r\n(0인 경우 회색)\r\n콘센트/조명을 누르면 각 화면으로\r\n진입합니다.");
		
//			closePop
			IMG_CLOSEPOP_LINE = new WpadImageView(con, 0, 185, 109, R.drawable.manual_smartdist_closepop, 0, 53103);
			// Easy mode raises this pair by 70 pixels, the same vertical shift applied to the ELB
			// caption.
			ViewRegistration(RelLayout, IMG_CLOSEPOP_LINE, 478, 354-(UX_MODE*70));
			TXT_CLOSEPOP_LINE = new WpadTextView(con, false, 520, 120, 3, Color.WHITE, 20, false, 53203);
			ViewRegistration(RelLayout, TXT_CLOSEPOP_LINE, 683, 350-(UX_MODE*70));
			TXT_CLOSEPOP_LINE.setText("사용중인 전력량이 있는 경우 색상이 변경됩니다.\r\n사용중인 ELB를 누르면 차단 팝업이 등장합니다.\r\n미사용일때 누르면 해당 ELB에 전력이 공급됩니다.");


//		실사용 전력
			IMG_NOWMON_LINE = new WpadImageView(con, 0, 228+(UX_MODE*66), 89+(UX_MODE*38), R.drawable.manual_smartdist_nowmon, 0, 53104);
			// Example in easy mode: the image is 294 by 127 at 939,580, and the caption is 130
			// high at 979,470. Normal mode keeps 228 by 89 at 989,635 and a 120-high caption at
			// 989,525.
			ViewRegistration(RelLayout, IMG_NOWMON_LINE, 989-(UX_MODE*50), 635-(UX_MODE*55));
			TXT_NOWMON_LINE = new WpadTextView(con, false, 228,  120+(UX_MODE*10), 3, Color.WHITE, 20, false, 53204);
			ViewRegistration(RelLayout, TXT_NOWMON_LINE, 989-(UX_MODE*10), 525-(UX_MODE*55));
			TXT_NOWMON_LINE.setText("화면에 표기되는 전력량을\r\n현재/월누적으로\r\n선택할 수 있습니다.");

		} catch (Exception e) {
			Log.e(TAG,"[Exception] SettingMain_MANUAL !!!");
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
			// press or move leaves the overlay up. The view id is read only for logging.
			if (nEvent == MotionEvent.ACTION_UP) {
				super.finish();
			}

		} catch (Exception e) {
			Log.e(TAG,"[Exception] onTouchEvent(View v, MotionEvent event)");
			e.printStackTrace();							
		}
	}	
}
