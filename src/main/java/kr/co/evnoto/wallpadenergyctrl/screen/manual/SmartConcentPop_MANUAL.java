/*
 * Builds a help overlay for the smart outlet popup. It shows a background, a pointer and caption
 * for the room title and its arrow buttons and, when at least one outlet exists, three
 * pointer-and-caption pairs about the outlets, the set button and the standby-power cutoff
 * control. The outlet count decides whether those pairs appear and where they go: with exactly one
 * outlet, 205 is added to the first number passed to ViewRegistration. The constructor registers
 * every view with the given layout through WpadScreen, and releasing a touch anywhere closes the
 * screen.
 */
package kr.co.evnoto.wallpadenergyctrl.screen.manual;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class SmartConcentPop_MANUAL extends WpadScreen {
    /**
     * Prefix for each log line of this screen.
     */
    String TAG = "SmartConcentPop_MANUAL";

    Context mContext;

    WpadImageView BACKGROUND;
    WpadImageView IMG_TITLE_LINE;
    WpadTextView TXT_TITLE_LINE;
    WpadImageView IMG_CONCENT_LINE;
    WpadTextView TXT_CONCENT_LINE;
    WpadImageView IMG_SET_BTN_LINE;
    WpadTextView TXT_SET_BTN_LINE;
    WpadImageView IMG_ONOFF_CUTOFF_LINE;
    WpadTextView TXT_ONOFF_CUTOFF_LINE;

    /**
     * concentCount controls only the outlet explanations. The background and title pair are always
     * built.
     */
    public SmartConcentPop_MANUAL(Context context, RelativeLayout relativeLayout, WallPadAPI api, int concentCount) {
        super(context,relativeLayout);
        try {
            Log.d(TAG, "[SmartConcentPop_MANUAL] =============== START ===============");

            this.mContext = context;
            Log.i(TAG, "[SmartConcentPop_MANUAL] concentCount : "+concentCount);
            // 콘센트가 하나뿐이면 설명을 오른쪽으로 옮김
            int concent = 0;
            // Worked example: a count of 1 gives 205, so IMG_CONCENT_LINE is registered at 348 +
            // 205 = 553 and its caption at 4 + 205 = 209. Any other count leaves the offset at 0.
            if(concentCount == 1) concent = 205;
            BACKGROUND = new WpadImageView(context, 1, 1280, 800, 0, 0, 55600);
            super.ViewRegistration(relativeLayout, BACKGROUND, 0, 0);

            IMG_TITLE_LINE = new WpadImageView(context, 0, 458, 76, R.drawable.manual_smartlightpop_title, 0, 55601);
            super.ViewRegistration(relativeLayout, IMG_TITLE_LINE, 382, 130);

            TXT_TITLE_LINE = new WpadTextView(context, false, 340, 110, 5, -1, 20, false, 55701);
            super.ViewRegistration(relativeLayout, TXT_TITLE_LINE, 52, 115);
            TXT_TITLE_LINE.setText("방 명칭이 표기되며,\r\n화살표 버튼을 통해 이동할 수 있습니다.");

            // A count of zero or below skips all four outlet pairs, and those fields stay null.
            if(concentCount > 0) {
                IMG_CONCENT_LINE = new WpadImageView(context, 0, 158, 130, R.drawable.manual_smartconcentpop_concent, 0, 55602);
                super.ViewRegistration(relativeLayout, IMG_CONCENT_LINE, 348 + concent, 278);

                TXT_CONCENT_LINE = new WpadTextView(context, false, 320, 250, 5, -1, 20, false, 55702);
                super.ViewRegistration(relativeLayout, TXT_CONCENT_LINE, 4 + concent, 248);
                // The caption says the left outlet is always on and cannot be controlled, while
                // the right one cuts standby power and can be set to ON, OFF or standby mode.
                TXT_CONCENT_LINE.setText("상시콘센트(좌), 대기전력차단\r\n콘센트(우)를 나타냅니다.\r\n상시콘센트는 제어할 수 없으며,\r\n대기전력 차단 콘센트는\r\nON/OFF/대기모드를\r\n설정할 수 있습니다.");

                IMG_SET_BTN_LINE = new WpadImageView(context, 0, 106, 75, R.drawable.manual_default_circle_left, 0, 55603);
                super.ViewRegistration(relativeLayout, IMG_SET_BTN_LINE, 295 + concent, 477);

                TXT_SET_BTN_LINE = new WpadTextView(context, false, 250, 250, 5, -1, 20, false, 55703);
                super.ViewRegistration(relativeLayout, TXT_SET_BTN_LINE, 51 + concent, 450);
                // The caption says the current power on the cutoff outlet is shown, and pressing
                // the set button makes that present value the cutoff threshold.
                TXT_SET_BTN_LINE.setText("대기전력 차단 콘센트에\r\n연결되어 있는\r\n현재 전력량이 표기되며,\r\n\"설정\"을 누르면\r\n현재 값을 기준으로\r\n차단값이 설정됩니다.");

                IMG_ONOFF_CUTOFF_LINE = new WpadImageView(context, 0, 106, 75, R.drawable.manual_default_circle_right, 0, 55604);
                super.ViewRegistration(relativeLayout, IMG_ONOFF_CUTOFF_LINE, 480 + concent, 460);

                TXT_ONOFF_CUTOFF_LINE = new WpadTextView(context, false, 250, 50, 3, -1, 20, false, 55704);
                super.ViewRegistration(relativeLayout, TXT_ONOFF_CUTOFF_LINE, 590 + concent, 480);
                TXT_ONOFF_CUTOFF_LINE.setText("대기전력 차단 기능을\r\n제어합니다.\r\n");
            }
        } catch (Exception ex) {
            // The exception is logged and the views built so far remain.
            Log.e(TAG, "[Exception] SettingMain_MANUAL !!!");
            ex.printStackTrace();
        }
    }

    @Override
    protected void onClose() {
        Log.d(TAG, "[onClose]"); super.onClose();
    }

    /**
     * Default method to handle all touch inputs.
     */
    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        // The base handler runs on every event before the release check.
        super.onTouchEvent(v, event);
        try {
            int nEvent = event.getAction();
            int nID    = v.getId();
            Log.v(TAG, "[onTouchEvent] nEvent [" + nEvent + "], nID [" + nID + "]");

            // Only a release of the last finger matches the raw ACTION_UP, whichever view received
            // it.
            if (nEvent == MotionEvent.ACTION_UP) {
                // 터치가 끝나면 어느 View든 화면을 닫음
                finish();
            }
        } catch (Exception e) {
            Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
            e.printStackTrace();
        }
    }
}
