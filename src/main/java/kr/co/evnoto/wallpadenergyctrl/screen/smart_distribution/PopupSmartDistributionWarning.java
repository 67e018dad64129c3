/*
 * Shows a confirmation popup asking whether to cut power to one distribution part, chosen by the
 * PART_INDEX extra of the screen intent. The constructor checks the index and then either builds
 * the popup views or finishes at once. onTouchEvent answers OK or CANCEL by passing a result
 * intent with SCREEN, PART and OK extras to setPopupResult before closing.
 */
package kr.co.evnoto.wallpadenergyctrl.screen.smart_distribution;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadenergyctrl.PopupActivity;
import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class PopupSmartDistributionWarning extends WpadScreen {
	
	String TAG = "PopupSmartDistributionWarning";
	/**
	 * Stays 0 when no screen intent arrives; otherwise it holds the accepted part, 2, 3 or 4.
	 */
	private int partIndex = 0;

	//===============================================
	//  VIEW Declare
	//===============================================
	
	WpadImageView		Background					;
	WpadImageView		Image						;
	WpadImageView		OkBtn						;
	WpadImageView		CancelBtn					;
	WpadTextView		Text1						;
	WpadTextView		Text2						;
	
	//===============================================
	//  Constructor
	//===============================================
	
	public PopupSmartDistributionWarning(Context context, RelativeLayout viewParent, WallPadAPI wallpadAPI, int timeaction) {
		
		super(context, viewParent);
		Log.d(TAG, "[START - Screen] --------------------------------------------");
					
		//getScreenIntent
		Intent data = super.getScreenIntent();
		
		if ( data != null) {
			
			partIndex = data.getIntExtra("PART_INDEX", -1);
			// Only 2, 3 and 4 pass. A missing extra gives -1 and, like 0, 1 or any value from 5
			// up, finishes the popup before any view is created; the return skips the rest of the
			// constructor.
			if( ( partIndex >= 5 ) || ( partIndex <= 1 ) ) {
				Log.e(TAG, "getScreenIntent - data null !!!");
				super.finish();
				return;
			}		
			
			//===============================================
			//  VIEW Create
			//===============================================
			// 팝업 배경
			super.ViewRegistration(viewParent, Background = new WpadImageView(context, 0, 
					990, 576, R.drawable.popup_bg_b,0, 50200), 
					Common.PopupAlarmMarginLEFT(145), Common.PopupAlarmMarginTOP(112));
			
			//* Image
			super.ViewRegistration(viewParent, Image = new WpadImageView(context, 0, 
					180, 180,R.drawable.popup_img_warning,0, 50201), 
					Common.PopupAlarmMarginLEFT(550), Common.PopupAlarmMarginTOP(329));

			//* OK
			super.ViewRegistration(viewParent, OkBtn = new WpadImageView(context, 1, 
					360, 80,R.drawable.popup_but_ok,R.drawable.popup_but_ok_p, 50300), 
					Common.PopupAlarmMarginLEFT(275), Common.PopupAlarmMarginTOP(585));			
			//* CANCEL
			super.ViewRegistration(viewParent, CancelBtn = new WpadImageView(context, 1, 
					360, 80,R.drawable.popup_but_cancel,R.drawable.popup_but_cancel_p, 50301), 
					Common.PopupAlarmMarginLEFT(645), Common.PopupAlarmMarginTOP(585));			
			
			//* 설명
			super.ViewRegistration(viewParent, Text1 = new WpadTextView(context, false, 
					984, 174, 17, 0xFFFFFFFF, 
					46, true, 50400), 
					Common.PopupAlarmMarginLEFT(148), Common.PopupAlarmMarginTOP(115));			
			// Index 2 asks about the outlet circuit, 3 about the air conditioner and 4 about the
			// bathroom and washing machine; no other value can reach here.
			if( partIndex == 2 ) {
				Text1.setText("[전열] 전력을 차단하시겠습니까?");
			} else if( partIndex == 3 ) {
				Text1.setText("[에어컨] 전력을 차단하시겠습니까?");
			} else if( partIndex == 4 ) {
				Text1.setText("[욕실&세탁기] 전력을 차단하시겠습니까?");
			}

		} else {
			Log.e(TAG, "getScreenIntent - data null !!!");
			super.finish();
		}

	}

	//===============================================
	// Override function
	//===============================================
	
	@Override
	protected void onClose() {

		super.onClose();
		Log.d(TAG, "[END   - Screen] ********************************************");
	}
	
	@Override
	protected void onTouchEvent(View v, MotionEvent event) {
		
		super.onTouchEvent(v, event);
		int nID = v.getId();
		
		if ( event.getAction() == KeyEvent.ACTION_UP){
			
			// The ids match the last constructor arguments of the buttons: 50300 for OK and 50301
			// for CANCEL. Other views and other touch phases are ignored.
			if ( nID == 50300 ) { // OK

				Sound().Play(101);	// 공통 터치음
				Log.d(TAG, "OK BUTTON !!!");
				
				// partIndex is nonzero whenever the buttons exist, because the constructor
				// registers them only after accepting 2 to 4.
				if ( partIndex != 0 ) {
					
					Intent result = new Intent();
					// 50100 under SCREEN and the part under PART let the receiver tell which popup
					// answered and for which part; OK true marks a confirmation.
					result.putExtra("SCREEN", 50100);
					result.putExtra("PART", partIndex);
					result.putExtra("OK", true); // OK/CANCEL
					super.setPopupResult(result);
					super.finish();
				
				} 
				
			} else if ( nID == 50301 ) { // CANCEL
				
				Sound().Play(101);	// 공통 터치음
				Log.d(TAG, "CANCEL BUTTON !!!");
								
				Intent result = new Intent();
				result.putExtra("SCREEN", 50100);
				result.putExtra("PART", partIndex);
				result.putExtra("OK", false); // OK/CANCEL
				super.setPopupResult(result);

				// Unlike OK, cancel finishes the hosting activity directly. This needs getContext
				// to return a PopupActivity, or the cast throws ClassCastException.
				PopupActivity activity = (PopupActivity) super.getContext();				
				activity.finish();				
			} 
		}	
	}
}
