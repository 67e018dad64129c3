/*
 * Builds a help overlay for the remote meter-reading screen. It shows a background image, then
 * pointer images with Korean captions about the energy menu, the arrow buttons that change the
 * period, setting usage targets, and choosing the month, daily, three-month or year-on-year view.
 * Three preview images, each with a caption below it, show the daily, three-month and year-on-year
 * views. The constructor creates every view and registers it with the given layout through
 * WpadScreen. Releasing a touch anywhere closes the screen through finish.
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

public class RemoteMeter_MANUAL extends WpadScreen {
    /**
     * Prefix for each log line of this screen.
     */
    String TAG = "RemoteMeter_MANUAL";

    Context mContext;

    WpadImageView BACKGROUND;
    WpadImageView IMG_MENU_LINE;
    WpadTextView TXT_MENU_LINE;
    WpadImageView IMG_DATE_LINE;
    WpadTextView TXT_DATE_LINE;
    WpadImageView IMG_Target_LINE;
    WpadTextView TXT_Target_LINE;
    WpadImageView IMG_ViewSelect_LINE;
    WpadTextView TXT_ViewSelect_LINE;
    WpadImageView IMG_VIEW_DAY;
    WpadTextView TXT_VIEW_DAY;
    WpadImageView IMG_VIEW_MON3;
    WpadTextView TXT_VIEW_MON3;
    WpadImageView IMG_VIEW_YEAR;
    WpadTextView TXT_VIEW_YEAR;

    /**
     * Views are built in one try block in a fixed order. An exception stops the remaining views
     * and leaves only those already registered.
     */
    public RemoteMeter_MANUAL(Context context, RelativeLayout relativeLayout, WallPadAPI api) {
        super(context,relativeLayout);
        try {
            Log.d(TAG, "[RemoteMeter_MANUAL] =============== START ===============");

            this.mContext = context;

            // The background is registered before any pointer or caption.
            BACKGROUND = new WpadImageView(context, 1, 1280, 800, 0, 0, 51100);
            super.ViewRegistration(relativeLayout, BACKGROUND, 0, 0);

            IMG_MENU_LINE = new WpadImageView(context, 1, 106, 75, R.drawable.manual_default_right, 0, 51107);
            super.ViewRegistration(relativeLayout, IMG_MENU_LINE, 33, 18);

            TXT_MENU_LINE = new WpadTextView(context, false, 290, 75, 3, -1, 20, false, 51207);
            super.ViewRegistration(relativeLayout, TXT_MENU_LINE, 139, 18);
            TXT_MENU_LINE.setText("에너지 메뉴를 확인할 수 있습니다.");

            //원격기능 설명
            IMG_DATE_LINE = new WpadImageView(context, 0, 446, 96, R.drawable.manual_remote_date, 0, 51102);
            super.ViewRegistration(relativeLayout, IMG_DATE_LINE, 417, 132);

            // Caption for IMG_DATE_LINE: the arrow buttons change the period being viewed.
            TXT_DATE_LINE = new WpadTextView(context, false, 260, 100, 17, -1, 20, false, 51202);
            super.ViewRegistration(relativeLayout, TXT_DATE_LINE, 526, 228);
            TXT_DATE_LINE.setText("화살표 버튼을 눌러\r\n기간을 변경하여\r\n조회할 수 있습니다.");

            // The target pointer and the view-select pointer share the circle-down drawable and
            // differ only in where they are registered.
            IMG_Target_LINE = new WpadImageView(context, 0, 75, 106, R.drawable.manual_default_circle_down, 0, 51101);
            super.ViewRegistration(relativeLayout, IMG_Target_LINE, 171, 122);

            TXT_Target_LINE = new WpadTextView(context, false, 260, 110, 17, -1, 20, false, 51201);
            super.ViewRegistration(relativeLayout, TXT_Target_LINE, 86, 228);
            // Lists the five data kinds that can take a target, and notes that the supported kinds
            // vary by site.
            TXT_Target_LINE.setText("전기/수도/가스/온수/난방\r\n목표량을 설정할 수 있습니다.\r\n(현장에 따라 지원하는\r\n데이터 종류가 다릅니다.)");

            IMG_ViewSelect_LINE = new WpadImageView(context, 0, 75, 106, R.drawable.manual_default_circle_down, 0, 51103);
            super.ViewRegistration(relativeLayout, IMG_ViewSelect_LINE, 1035, 122);

            TXT_ViewSelect_LINE = new WpadTextView(context, false, 260, 100, 17, -1, 20, false, 51203);
            super.ViewRegistration(relativeLayout, TXT_ViewSelect_LINE, 950, 228);
            // The caption names four views: current month, daily, three-month and year-on-year.
            TXT_ViewSelect_LINE.setText("당월/일별/3개월/전년비를\r\n선택하여 원격검침 정보를\r\n확인할 수 있습니다.");

            //원격검침 화면
            IMG_VIEW_DAY = new WpadImageView(context, 0, 185, 109, R.drawable.manual_remote_dayview, 0, 51104);
            // The three previews and their captions are registered as image-then-caption pairs,
            // each caption directly beneath its own image.
            super.ViewRegistration(relativeLayout, IMG_VIEW_DAY, 106, 411);

            TXT_VIEW_DAY = new WpadTextView(context, false, 185, 40, 17, -1, 20, false, 51204);
            super.ViewRegistration(relativeLayout, TXT_VIEW_DAY, 106, 520);
            TXT_VIEW_DAY.setText("[원격검침 화면] - 일별");

            IMG_VIEW_MON3 = new WpadImageView(context, 0, 185, 109, R.drawable.manual_remote_mon3view, 0, 51105);
            super.ViewRegistration(relativeLayout, IMG_VIEW_MON3, 315, 411);

            TXT_VIEW_MON3 = new WpadTextView(context, false, 200, 40, 17, -1, 20, false, 51205);
            super.ViewRegistration(relativeLayout, TXT_VIEW_MON3, 309, 520);
            TXT_VIEW_MON3.setText("[원격검침 화면] - 3개월");

            // Reuses the three-month preview drawable, so the year-on-year entry differs from it
            // only by its caption.
            IMG_VIEW_YEAR = new WpadImageView(context, 0, 185, 109, R.drawable.manual_remote_mon3view, 0, 51106);
            super.ViewRegistration(relativeLayout, IMG_VIEW_YEAR, 525, 411);

            TXT_VIEW_YEAR = new WpadTextView(context, false, 200, 40, 17, -1, 20, false, 51206);
            super.ViewRegistration(relativeLayout, TXT_VIEW_YEAR, 525, 520);
            TXT_VIEW_YEAR.setText("[원격검침 화면] - 전년비");
        } catch (Exception ex) {
            // The exception is logged with its stack trace and the screen remains open.
            Log.e(TAG, "[Exception] SettingMain_MANUAL !!!");
            ex.printStackTrace();
        }
    }

    @Override
    protected void onClose() {
        // Only logs, then defers to the base class close.
        Log.d(TAG, "[onClose]"); super.onClose();
    }

    /**
     * Default method to handle all touch inputs.
     */
    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        // The base handler sees every event before the release check here.
        super.onTouchEvent(v, event);
        try {
            // This is the raw action, so a second finger lifting (ACTION_POINTER_UP with index
            // bits) does not match; only the final lift does.
            int nEvent = event.getAction();
            int nID    = v.getId();
            Log.v(TAG, "[onTouchEvent] nEvent [" + nEvent + "], nID [" + nID + "]");

            // Down and move events are only logged.
            if (nEvent == MotionEvent.ACTION_UP) {
                // 터치가 끝나면 어느 View든 화면을 닫음
                finish();
            }
        } catch (Exception e) {
            // A failure while handling a touch is logged and the screen is not closed.
            Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
            e.printStackTrace();
        }
    }
}
