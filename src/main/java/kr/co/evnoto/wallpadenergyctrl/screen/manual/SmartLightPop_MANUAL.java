/*
 * Builds the help overlay for the smart light popup. It shows a full-screen background and a fixed
 * pointer and caption for the room title with its arrow buttons. It also places two
 * pointer-and-caption pairs, for the light number dot and for the on/off button. Both pairs are
 * anchored to the first light of the layout chosen by MAX. The constructor places everything at
 * once, and onTouchEvent then ends the screen on the first ACTION_UP it gets.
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

public class SmartLightPop_MANUAL  extends WpadScreen {
    String TAG = "SmartLightPop_MANUAL";

    /**
     * Twelve layouts, all on the row at y 398; MAX must be 1 to 12, otherwise indexing throws and the
     * catch leaves the screen partly built.
     */
    int[][][] LightPositionArr =
//	조명 개수별 조명 위치 (인덱스 = 조명 개수 - 1)
            {
                    {{571,398}},
                    {{464,398},{676,398}},
                    {{359,398},{571,398},{783,398}},
                    {{252,398},{464,398},{676,398},{888,398}},
                    {{252,398},{464,398},{676,398},{888,398},{571,398}},
                    {{252,398},{464,398},{676,398},{888,398},{464,398},{676,398}},
                    {{252,398},{464,398},{676,398},{888,398},{359,398},{571,398},{783,398}},
                    {{252,398},{464,398},{676,398},{888,398},{252,398},{464,398},{676,398},{888,398}},
                    {{252,398},{464,398},{676,398},{888,398},{252,398},{464,398},{676,398},{888,398},{571,398}},
                    {{252,398},{464,398},{676,398},{888,398},{252,398},{464,398},{676,398},{888,398},{464,398},{676,398}},
                    {{252,398},{464,398},{676,398},{888,398},{252,398},{464,398},{676,398},{888,398},{359,398},{571,398},{783,398}},
                    {{252,398},{464,398},{676,398},{888,398},{252,398},{464,398},{676,398},{888,398},{252,398},{464,398},{676,398},{888,398}}
            };

    Context mContext;

    WpadImageView BACKGROUND;
    WpadImageView IMG_TITLE_LINE;
    WpadTextView TXT_TITLE_LINE;
    WpadImageView IMG_LIGHT_DOT_LINE;
    WpadTextView TXT_LIGHT_DOT_LINE;
    WpadImageView IMG_LIGHT_BTN_LINE;
    WpadTextView TXT_LIGHT_BTN_LINE;

    /**
     * MAX is the light count. The background and title views are registered before MAX is first
     * used, so they already exist when an out-of-range count throws.
     */
    public SmartLightPop_MANUAL(Context con, RelativeLayout RelLayout, WallPadAPI Wpad, int MAX){
        super(con, RelLayout);
        try {
            Log.d("SmartLightPop_MANUAL", "[SmartLightPop_MANUAL] =============== START ===============");

            mContext = con;

            Log.i(TAG, "[SmartLightPop_MANUAL] lightCount : " + MAX);
            BACKGROUND = new WpadImageView(con, 1, 1280, 800,0, 0, 54600);
            ViewRegistration(RelLayout, BACKGROUND, 0, 0);

//	타이틀 팝업
            IMG_TITLE_LINE = new WpadImageView(con, 0, 458, 76, R.drawable.manual_smartlightpop_title, 0, 54601);
            ViewRegistration(RelLayout, IMG_TITLE_LINE, 382, 130);
            TXT_TITLE_LINE = new WpadTextView(con, false, 340, 110,5, Color.WHITE, 20, false, 54701);
            ViewRegistration(RelLayout, TXT_TITLE_LINE,52, 115);
            // The title pointer and caption use fixed coordinates and do not depend on MAX.
            TXT_TITLE_LINE.setText("방 명칭이 표기되며,\r\n화살표 버튼을 통해 이동할 수 있습니다.");

//		조명순번
            IMG_LIGHT_DOT_LINE = new WpadImageView(con, 0, 106, 75, R.drawable.manual_default_circle_right, 0, 54602);
            // Example: MAX 2 reads {464,398}. That puts the dot pointer at 499,288 and its caption
            // at 604,278. The on/off pointer and caption below land at 499,383 and 614,368.
            ViewRegistration(RelLayout, IMG_LIGHT_DOT_LINE, LightPositionArr[MAX-1][0][0]+35, LightPositionArr[MAX-1][0][1]-110);
            TXT_LIGHT_DOT_LINE = new WpadTextView(con, false, 345,  100, 5, Color.WHITE, 20, false, 54702);
            ViewRegistration(RelLayout, TXT_LIGHT_DOT_LINE, LightPositionArr[MAX-1][0][0]+140, LightPositionArr[MAX-1][0][1]-120);
            TXT_LIGHT_DOT_LINE.setText("각 조명의 순번(회로 순서)가 표기됩니다.");

//			조명 온오프
            IMG_LIGHT_BTN_LINE = new WpadImageView(con, 0, 106, 75, R.drawable.manual_default_circle_right, 0, 54603);
            // Same x as the dot pointer but 95 pixels lower (398-15 versus 398-110), so the two
            // pointers stack vertically over the first light.
            ViewRegistration(RelLayout, IMG_LIGHT_BTN_LINE, LightPositionArr[MAX-1][0][0]+35,  LightPositionArr[MAX-1][0][1]-15);
            TXT_LIGHT_BTN_LINE = new WpadTextView(con, false, 250, 120, 3, Color.WHITE, 20, false, 54703);
            // This caption sits 10 pixels further right than the dot caption (+150 versus +140)
            // and is 250 wide instead of 345.
            ViewRegistration(RelLayout, TXT_LIGHT_BTN_LINE, LightPositionArr[MAX-1][0][0]+150, LightPositionArr[MAX-1][0][1]-30);
            TXT_LIGHT_BTN_LINE.setText("각 회로의 조명을 제어합니다.\r\n(ON / OFF)");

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
            // Every touch reaches the base class first. Only the release ends the screen, so
            // pressing or dragging leaves the overlay shown. The view id is read only for logging.
            if (nEvent == MotionEvent.ACTION_UP) {
                super.finish();
            }

        } catch (Exception e) {
            Log.e(TAG,"[Exception] onTouchEvent(View v, MotionEvent event)");
            e.printStackTrace();
        }
    }
}
