/*
 * Builds a help overlay for the energy screen. It shows a background image, then pairs of pointer
 * images and Korean captions that explain the energy menu, the real-time reading, the data-kind
 * selector, the stored-value graph and the month's cumulative usage. The constructor creates every
 * view and registers it with the given layout through the WpadScreen base class, so no further
 * call is needed to show them. Releasing a touch anywhere closes the screen through finish.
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

public class HEMS_MANUAL extends WpadScreen {
    /**
     * Prefix for every log line written by this screen.
     */
    String TAG = "HEMS_MANUAL";

    Context mContext;

    WpadImageView BACKGROUND;
    WpadImageView IMG_MENU_LINE;
    WpadTextView TXT_MENU_LINE;
    WpadImageView IMG_CIRGRAPH_LINE;
    WpadTextView TXT_CIRGRAPH_LINE;
    WpadImageView IMG_DATAKIND_LINE;
    WpadTextView TXT_DATAKIND_LINE;
    WpadImageView IMG_LINEGRAPH_LINE;
    WpadTextView TXT_LINEGRAPH_LINE;
    WpadImageView IMG_STICKGRAPH_DAY;
    WpadTextView TXT_STICKGRAPH_DAY;

    /**
     * All views are built in one try block in a fixed order. If any step throws, the remaining
     * views are skipped and the screen keeps only those already registered.
     */
    public HEMS_MANUAL(Context context, RelativeLayout relativeLayout, WallPadAPI api) {
        super(context,relativeLayout);
        try {
            Log.d(TAG, "[HEMS_MANUAL] =============== START ===============");

            this.mContext = context;

            // The background is registered first, ahead of every pointer and caption.
            BACKGROUND = new WpadImageView(context, 1, 1280, 800, 0, 0, 52100);
            super.ViewRegistration(relativeLayout, BACKGROUND, 0, 0);

            IMG_MENU_LINE = new WpadImageView(context, 1, 106, 75, R.drawable.manual_default_right, 0, 52105);
            super.ViewRegistration(relativeLayout, IMG_MENU_LINE, 33, 18);

            TXT_MENU_LINE = new WpadTextView(context, false, 290, 75, 3, -1, 20, false, 52205);
            super.ViewRegistration(relativeLayout, TXT_MENU_LINE, 139, 18);
            TXT_MENU_LINE.setText("에너지 메뉴를 확인할 수 있습니다.");

            //실시간
            IMG_CIRGRAPH_LINE = new WpadImageView(context, 0, 160, 190, R.drawable.manual_hems_cirgraph_line, 0, 52101);
            super.ViewRegistration(relativeLayout, IMG_CIRGRAPH_LINE, 391, 217);

            // Caption for the real-time reading; the \r\n in its text splits it into two lines.
            TXT_CIRGRAPH_LINE = new WpadTextView(context, false, 230, 100, 17, -1, 20, false, 52201);
            super.ViewRegistration(relativeLayout, TXT_CIRGRAPH_LINE, 345, 387);
            TXT_CIRGRAPH_LINE.setText("선택된 데이터의 실시간\r\n측정값이 표기됩니다.");

            IMG_DATAKIND_LINE = new WpadImageView(context, 0, 160, 258, R.drawable.manual_hems_datakind, 0, 52104);
            super.ViewRegistration(relativeLayout, IMG_DATAKIND_LINE, 62, 190);

            TXT_DATAKIND_LINE = new WpadTextView(context, false, 260, 200, 3, -1, 20, false, 52204);
            super.ViewRegistration(relativeLayout, TXT_DATAKIND_LINE, 22, 418);
            // The caption lists electricity, heating, hot water, gas and water, and warns that the
            // kinds differ from site to site.
            TXT_DATAKIND_LINE.setText("실시간 검침기에서\r\n측정하는 데이터 종류를\r\n선택할 수 있습니다.\r\n전기/난방/온수/가스/수도가\r\n있으며, 현장에 따라 종류가\r\n다를 수 있습니다.");

            //조회
            IMG_LINEGRAPH_LINE = new WpadImageView(context, 0, 158, 130, R.drawable.manual_hems_linegraph_line, 0, 52103);
            super.ViewRegistration(relativeLayout, IMG_LINEGRAPH_LINE, 310, 533);

            TXT_LINEGRAPH_LINE = new WpadTextView(context, false, 240, 160, 3, -1, 20, false, 52203);
            super.ViewRegistration(relativeLayout, TXT_LINEGRAPH_LINE, 480, 525);
            TXT_LINEGRAPH_LINE.setText("선택된 데이터의 저장된\r\n측정값을 표기합니다.");

            // Uses the same pointer drawable as IMG_CIRGRAPH_LINE, placed by the monthly usage
            // caption.
            IMG_STICKGRAPH_DAY = new WpadImageView(context, 0, 160, 190, R.drawable.manual_hems_cirgraph_line, 0, 52102);
            super.ViewRegistration(relativeLayout, IMG_STICKGRAPH_DAY, 936, 364);

            TXT_STICKGRAPH_DAY = new WpadTextView(context, false, 350, 480, 3, -1, 20, false, 52202);
            super.ViewRegistration(relativeLayout, TXT_STICKGRAPH_DAY, 886, 554);
            // The caption covers the month's cumulative usage, a gray average for same-size units
            // where the site supports it, and a red solid line for the set target.
            TXT_STICKGRAPH_DAY.setText("측정되는 데이터의\r\n당월 누적 사용량을 표기합니다.\r\n동평형 평균 사용량이\r\n지원되는 현장에는 각 데이터\r\n별 하단부에 표기됩니다.(회색)\r\n목표량으로 설정한 사용량은\r\n빨간 실선으로 나타납니다.\r\n현장에 따라 데이터 종류가\r\n다를 수 있습니다.");
        } catch (Exception ex) {
            Log.e(TAG, "[Exception] SettingMain_MANUAL !!!");
            ex.printStackTrace();
        }
    }

    @Override
    protected void onClose() {
        // Only logs, then leaves the closing work to the base class.
        Log.d(TAG, "[onClose]"); super.onClose();
    }

    /**
     * Default method to handle all touch inputs.
     */
    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        // The base handler runs first for every event, including the release that closes this
        // screen.
        super.onTouchEvent(v, event);
        try {
            // The raw action is compared. A second finger lifting gives ACTION_POINTER_UP with
            // pointer-index bits and does not match ACTION_UP; only the last finger lifting does.
            int nEvent = event.getAction();
            int nID    = v.getId();
            Log.v(TAG, "[onTouchEvent] nEvent [" + nEvent + "], nID [" + nID + "]");

            // Down and move events are only logged, and the screen waits for the release.
            if (nEvent == MotionEvent.ACTION_UP) {
                // 터치가 끝나면 어느 View든 화면을 닫음
                finish();
            }
        } catch (Exception e) {
            // A failure here is logged and the screen stays open.
            Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
            e.printStackTrace();
        }
    }
}
