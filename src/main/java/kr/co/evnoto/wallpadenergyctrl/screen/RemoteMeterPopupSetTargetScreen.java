/*
 * Shows a popup where the user types a target amount for one energy type on an on-screen keypad
 * and saves it through WallpadStatusData. The same popup also switches the remote-metering alarm
 * on or off, picks the alarm's time of day and, when settings allow, picks a base-date option. The
 * constructor first reads settings and stored values, then builds the views. onTouchEvent
 * dispatches every tap by view id, and each selector is rebuilt by removing and re-registering its
 * views, with opening one dropdown closing the others. Each tap that stores a value also calls
 * SendIntentToMainScreen, and a self-restarting 700 ms CountDownTimer is started and cancelled by
 * several taps and on close.
 */
package kr.co.evnoto.wallpadenergyctrl.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * View ids drive all behaviour in onTouchEvent: 21200 save, 21201 cancel, 21202 delete, 21203 to
 * 21213 the keypad, 21214 the energy title, 21215 to 21219 energy rows, 21220 alarm toggle, 21221
 * base-date title, 21222 base-date row, 21223 alarm-time title and 21224 to 21231 alarm-time rows;
 * text labels share id 21300.
 */
public class RemoteMeterPopupSetTargetScreen extends WpadScreen {
    private final boolean DEBUG_LOG_ON;
    private final String TAG;
    WpadImageView AlarmTimeBackground;
    /**
     * For each of the eight alarm-time rows, holds the index into ShowListAlarmTime_String that
     * the row shows. MakeAlarmTimeButton_ListButton fills it, and tapping row 21224+m reads entry
     * m to turn it back into an hour.
     */
    int[] TempAlarmTime_int;
    boolean isAlarmUse;
    WpadTextView AlarmTime_SEL_Text[];
    WpadImageView AlarmTime_SEL[];
    /**
     * Nine times two hours apart, so index i stands for hour 6+2i: index 0 is 6:00 and index 8 is
     * 22:00. SetViewAlarmTime and the row handler convert between hour and index with this rule.
     */
    String[] ShowListAlarmTime_String;
    int ShowNowAlarmTimeIndex;
    boolean isShowListAlarmTime;
    WpadImageView mListAlarmTime;
    WpadTextView mListAlarmTimeText;
    /**
     * Read from the database each time a base-date selector is built; true selects index 1 of
     * ShowListRemoteBaseDate_String and false selects index 0.
     */
    boolean isBaseDate_UseLastDay;
    WpadImageView mListRemoteBaseDate;
    WpadTextView mShowListRemoteBaseDateText;
    int ShowNowRemoteBaseDateIndex;
    String[] ShowListRemoteBaseDate_String;
    boolean isShowListBaseDate;
    /**
     * Units parallel to ShowListEnergyType_String. Only the constructor reads this array, for the
     * first unit label; ListEnergyClickEvent writes its unit strings out per type.
     */
    String[] EnergyUnitIndex;
    /**
     * Set by GetEnergyServerUseOrNot from the settings text, together with isEnergyServerUseNew.
     * The constructor builds the base-date selector only when both are true.
     */
    boolean isShowBaseDateButton;
    boolean isEnergyServerUseNew;
    WallpadStatusData DBMGR;
    boolean mOpenListEnergy;
    WpadImageView mListEnergy;
    WpadTextView mShowListEnergyTypeText;
    String[] ShowListEnergyType_String;
    /**
     * Index into ShowListEnergyType_String, from 0 to 5. It chooses which stored target ChangeData
     * loads and which slot SaveDataToDB writes.
     */
    int ShowNowEnergyIndex;
    /**
     * LoadInfoFromDB sets this to true after reading settings and nothing sets it back, so every
     * branch that tests it takes the true side. isEnergyServerUseNew keeps the value actually read
     * from settings.
     */
    boolean isEnergyServerUse;
    int mSampleShow;
    WpadTextView TextEnergyKindUnit1;
    WpadTextView TextEnergyKindUnit2;
    WpadImageView Show_EnergyListTypeBG;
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
    WpadImageView Background;
    WpadImageView BackgroundText;
    WpadTextView Text1;
    WpadImageView KoreanAlarm;
    WpadImageView TargetValueBackground;
    WpadImageView NumberBtn[] = new WpadImageView[11];
    WpadImageView OkBtn;
    WpadImageView CancelBtn;
    WpadImageView DeleteBtn;
    WpadImageView DivisionLine;
    WpadImageView TextImage;
    WpadTextView TextEnergyKind;
    WpadTextView TextSetTargetValue;
    WpadImageView NumberLine;
    WpadImageView RemoteBaseDateBackground;
    /**
     * Number of energy types configured, always 2, 3, 5 or 6 after GetMeteringCount. It decides
     * how many dropdown rows are built and which row views ListEnergyClose removes, so it must not
     * change while the list is open.
     */
    int mNumberOfEnergy;
    /**
     * Tracks whether NumberLine is on the layout, so ToggleLine and TimerCancel remove it only
     * when it is present.
     */
    boolean isLineShowed;
    WpadImageView RemoteBaseDate_SEL_01;
    WpadTextView RemoteBaseDate_SEL_01_Text;
    WpadImageView RemoteBaseDate_SEL_02;
    /**
     * The typed target as text, mirrored into TextSetTargetValue after every accepted key. The
     * keypad length check lets it reach at most seven characters.
     */
    String StringSetTargetValue;
    WpadImageView AlarmUseOrNot;

    /**
     * Cleared by a save so that keypad taps are ignored. Delete, switching energy type, or a tap
     * on id 21102 set it back to true.
     */
    boolean isEditEnable;
    /**
     * Whether the text already holds a '.'. It is recomputed whenever a stored value is loaded, so
     * a second dot cannot be typed after a value that already has one.
     */
    boolean isDotUsed;

    /**
     * The only CounterDown instance; its onFinish calls start on this field, so cancelling it
     * through this field stops the cycle.
     */
    CounterDown timer;

    /**
     * Order matters here: DBMGR must exist before LoadInfoFromDB runs, and LoadInfoFromDB must run
     * before any view is built, because isAlarmUse and the energy-server and base-date flags
     * choose which views and drawables are created.
     */
    public RemoteMeterPopupSetTargetScreen(Context baseContext, RelativeLayout ScreenFrame, WallPadAPI mAPI, int level) {
        super(baseContext, ScreenFrame);
        this.timer = null;
        this.DEBUG_LOG_ON = true;
        this.TAG = "PopupSetTargetScreen";
        this.isLineShowed = false;
        this.StringSetTargetValue = null;
        this.isEditEnable = true;
        this.mOpenListEnergy = false;
        this.DBMGR = null;
        this.isDotUsed = false;
        this.isEnergyServerUse = false;
        this.isEnergyServerUseNew = false;
        this.isShowBaseDateButton = false;
        this.isBaseDate_UseLastDay = false;
        this.ShowNowEnergyIndex = 0;
        this.ShowListEnergyType_String = new String[]{"전기", "수도", "가스", "온수", "난방", "탄소"};
        this.EnergyUnitIndex = new String[]{"kWh", "㎥", "㎥", "㎥", "㎥/MWh", "㎥"};
        this.isShowListBaseDate = false;
        this.ShowNowRemoteBaseDateIndex = 0;
        this.ShowListRemoteBaseDate_String = new String[]{"검침일", "말일"};
        this.AlarmTime_SEL = new WpadImageView[8];
        this.AlarmTime_SEL_Text = new WpadTextView[8];
        this.ShowNowAlarmTimeIndex = 0;
        this.ShowListAlarmTime_String = new String[]{"6:00", "8:00", "10:00", "12:00", "14:00", "16:00", "18:00", "20:00", "22:00"};
        this.isShowListAlarmTime = false;
        this.TempAlarmTime_int = new int[8];
        this.isAlarmUse = false;

        DebugLogOutput("[START - Screen] --------------------------------------------");
        // Opened here for the life of the screen and closed in onClose.
        DBMGR = new WallpadStatusData(getContext());

        StringSetTargetValue = "";
        LoadInfoFromDB();

        // The full popup background goes at the frame origin; the other views are placed through
        // Common.PopupNomalMarginLEFT and PopupNomalMarginTOP.
        Background = new WpadImageView(baseContext, 0, 990, 680, R.drawable.bg_popup, 0, 21100);
        ViewRegistration(ScreenFrame, Background, 0, 0);
        Text1 = new WpadTextView(baseContext, false, 990, 90, android.view.Gravity.CENTER, Color.WHITE, 46, true, 21302);
        ViewRegistration(ScreenFrame, Text1, Common.PopupNomalMarginLEFT(147), Common.PopupNomalMarginTOP(62));
        Text1.setText("목표량 설정");

        TargetValueBackground = new WpadImageView(baseContext, 0, 812, 540, R.drawable.blank, 0, 21103);
        ViewRegistration(ScreenFrame, TargetValueBackground, Common.PopupNomalMarginLEFT(234), Common.PopupNomalMarginTOP(175));
        KoreanAlarm = new WpadImageView(baseContext, 0, 44, 25, R.drawable.typo_notice, 0, 21103);
        ViewRegistration(ScreenFrame, KoreanAlarm, Common.PopupNomalMarginLEFT(785), Common.PopupNomalMarginTOP(367));


        // The save button gets a 500 ms touch delay; the alarm toggle gets 100 ms.
        OkBtn = new WpadImageView(baseContext, 1, 132, 132, R.drawable.but_save, R.drawable.but_save_p, 21200);
        ViewRegistration(ScreenFrame, OkBtn, Common.PopupNomalMarginLEFT(914), Common.PopupNomalMarginTOP(583));
        OkBtn.setTouchDelayMs(500);
        CancelBtn = new WpadImageView(baseContext, 1, 80, 80, R.drawable.but_close, R.drawable.but_close_p, 21201);
        ViewRegistration(ScreenFrame, CancelBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));

        // Both branches build the same delete button at the same place, so the flag does not
        // change it.
        if (!isEnergyServerUse) {
            DeleteBtn = new WpadImageView(baseContext, 1, 129, 54, R.drawable.but_del, R.drawable.but_del_p, 21202);
            ViewRegistration(ScreenFrame, DeleteBtn, Common.PopupNomalMarginLEFT(857), Common.PopupNomalMarginTOP(215));
        } else {
            DeleteBtn = new WpadImageView(baseContext, 1, 129, 54, R.drawable.but_del, R.drawable.but_del_p, 21202);
            ViewRegistration(ScreenFrame, DeleteBtn, Common.PopupNomalMarginLEFT(857), Common.PopupNomalMarginTOP(215));
        }

        //0 1 2 3 4 5
        //6 7 8 9 .
        NumberBtn[0] = new WpadImageView(baseContext, 1, 132, 132, R.drawable.num_0, R.drawable.num_0_p, 21203);
        // Keys for digits 0 to 5 fill the first row and 6 to 9 plus the dot the second, 136 px
        // apart, with rows at 447 and 583. The id is 21203 plus the digit, and the dot is 21213.
        // The save button at 914,583 completes the second row.
        ViewRegistration(ScreenFrame, NumberBtn[0], Common.PopupNomalMarginLEFT(234), Common.PopupNomalMarginTOP(447));

        NumberBtn[1] = new WpadImageView(baseContext, 1, 132, 132, R.drawable.num_1, R.drawable.num_1_p, 21204);
        ViewRegistration(ScreenFrame, NumberBtn[1], Common.PopupNomalMarginLEFT(370), Common.PopupNomalMarginTOP(447));

        NumberBtn[2] = new WpadImageView(baseContext, 1, 132, 132, R.drawable.num_2, R.drawable.num_2_p, 21205);
        ViewRegistration(ScreenFrame, NumberBtn[2], Common.PopupNomalMarginLEFT(506), Common.PopupNomalMarginTOP(447));

        NumberBtn[3] = new WpadImageView(baseContext, 1, 132, 132, R.drawable.num_3, R.drawable.num_3_p, 21206);
        ViewRegistration(ScreenFrame, NumberBtn[3], Common.PopupNomalMarginLEFT(642), Common.PopupNomalMarginTOP(447));

        NumberBtn[4] = new WpadImageView(baseContext, 1, 132, 132, R.drawable.num_4, R.drawable.num_4_p, 21207);
        ViewRegistration(ScreenFrame, NumberBtn[4], Common.PopupNomalMarginLEFT(778), Common.PopupNomalMarginTOP(447));

        NumberBtn[5] = new WpadImageView(baseContext, 1, 132, 132, R.drawable.num_5, R.drawable.num_5_p, 21208);
        ViewRegistration(ScreenFrame, NumberBtn[5], Common.PopupNomalMarginLEFT(914), Common.PopupNomalMarginTOP(447));

        NumberBtn[6] = new WpadImageView(baseContext, 1, 132, 132, R.drawable.num_6, R.drawable.num_6_p, 21209);
        ViewRegistration(ScreenFrame, NumberBtn[6], Common.PopupNomalMarginLEFT(234), Common.PopupNomalMarginTOP(583));

        NumberBtn[7] = new WpadImageView(baseContext, 1, 132, 132, R.drawable.num_7, R.drawable.num_7_p, 21210);
        ViewRegistration(ScreenFrame, NumberBtn[7], Common.PopupNomalMarginLEFT(370), Common.PopupNomalMarginTOP(583));

        NumberBtn[8] = new WpadImageView(baseContext, 1, 132, 132, R.drawable.num_8, R.drawable.num_8_p, 21211);
        ViewRegistration(ScreenFrame, NumberBtn[8], Common.PopupNomalMarginLEFT(506), Common.PopupNomalMarginTOP(583));

        NumberBtn[9] = new WpadImageView(baseContext, 1, 132, 132, R.drawable.num_9, R.drawable.num_9_p, 21212);
        ViewRegistration(ScreenFrame, NumberBtn[9], Common.PopupNomalMarginLEFT(642), Common.PopupNomalMarginTOP(583));

        NumberBtn[10] = new WpadImageView(baseContext, 1, 132, 132, R.drawable.num_dot, R.drawable.num_dot_p, 21213);
        ViewRegistration(ScreenFrame, NumberBtn[10], Common.PopupNomalMarginLEFT(778), Common.PopupNomalMarginTOP(583));

        // The energy title button, id 21214; tapping it opens or closes the energy-type dropdown.
        if (!isEnergyServerUse) {
            mListEnergy = new WpadImageView(baseContext, 1, 230, 54, R.drawable.but_title, R.drawable.but_title_selected, 21214);
            ViewRegistration(ScreenFrame, mListEnergy, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(215));
        } else {
            mListEnergy = new WpadImageView(baseContext, 1, 230, 54, R.drawable.but_title, R.drawable.but_title_selected, 21214);
            ViewRegistration(ScreenFrame, mListEnergy, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(215));
        }

        // The two branches differ only in the font size of the type name, 21 versus 36. Both place
        // the right-aligned value label at 553,215, to the right of the type title.
        if (!isEnergyServerUse) {
            mShowListEnergyTypeText = new WpadTextView(baseContext, false, 230, 54, android.view.Gravity.CENTER, Color.WHITE, 21, true, 21300);
            ViewRegistration(ScreenFrame, mShowListEnergyTypeText, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(215));
            mShowListEnergyTypeText.setText(ShowListEnergyType_String[ShowNowEnergyIndex]);
            TextSetTargetValue = new WpadTextView(this.getContext(), false, 233, 52, android.view.Gravity.RIGHT, Color.WHITE, 36, false, 21300);
            ViewRegistration(this.getLayout(), TextSetTargetValue, Common.PopupNomalMarginLEFT(553), Common.PopupNomalMarginTOP(215));
        } else {
            mShowListEnergyTypeText = new WpadTextView(baseContext, false, 230, 54, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
            ViewRegistration(ScreenFrame, mShowListEnergyTypeText, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(215));
            mShowListEnergyTypeText.setText(ShowListEnergyType_String[ShowNowEnergyIndex]);
            TextSetTargetValue = new WpadTextView(this.getContext(), false, 233, 52, android.view.Gravity.RIGHT, Color.WHITE, 36, false, 21300);
            ViewRegistration(this.getLayout(), TextSetTargetValue, Common.PopupNomalMarginLEFT(553), Common.PopupNomalMarginTOP(215));
        }

        // Normal and pressed images are the same drawable, so on or off is shown only by which
        // drawable the view was built with. This is why the toggle handler replaces the whole
        // view.
        if (isAlarmUse) {
            AlarmUseOrNot = new WpadImageView(baseContext, 1, 138, 54, R.drawable.control_heat_btn_on, R.drawable.control_heat_btn_on, 21220);
            ViewRegistration(ScreenFrame, AlarmUseOrNot, Common.PopupNomalMarginLEFT(854), Common.PopupNomalMarginTOP(353));
        } else {
            AlarmUseOrNot = new WpadImageView(baseContext, 1, 138, 54, R.drawable.control_heat_btn_off, R.drawable.control_heat_btn_off, 21220);
            ViewRegistration(ScreenFrame, AlarmUseOrNot, Common.PopupNomalMarginLEFT(854), Common.PopupNomalMarginTOP(353));
        }

        AlarmUseOrNot.setTouchDelayMs(100);

        // The alarm-time selector is always built, from the stored hour. The base-date selector
        // appears only when settings turned on both the energy server and the base-date option.
        MakeAlarmTimeButton();

        if (isEnergyServerUseNew && isShowBaseDateButton) {
            MakeRemoteBaseDateButton();
        }

        // Shows the electricity target loaded by LoadInfoFromDB, since ShowNowEnergyIndex is still
        // 0 here.
        TextSetTargetValue.setText(StringSetTargetValue);

        // ShowNowEnergyIndex is still 0 here, so the label reads "kWh".
        TextEnergyKindUnit1 = new WpadTextView(this.getContext(), false, 61, 52, android.view.Gravity.CENTER, Color.parseColor("#ffffff"), 26, false, 21300);
        ViewRegistration(this.getLayout(), TextEnergyKindUnit1, Common.PopupNomalMarginLEFT(790), Common.PopupNomalMarginTOP(215));
        TextEnergyKindUnit1.setText(EnergyUnitIndex[ShowNowEnergyIndex]);

        // Total time and interval are both 700 ms. Because onFinish restarts the timer, it keeps
        // cycling until it is cancelled.
        this.timer = new CounterDown(700, 700);
        this.timer.start();
    }

    private void DebugLogOutput(String str) {
        if (DEBUG_LOG_ON) {
            Log.d(TAG, str);
        }
    }

    /**
     * Cancelling the timer stops onFinish from restarting it after the screen is gone. DBMGR is
     * closed here because the constructor opened it.
     */
    protected void onClose() {
        super.onClose();
        if (timer != null) {
            timer.cancel();
        }
        if (DBMGR != null) {
            DBMGR.closeDB();    // DB 연결을 종료 시킵니다.
        }
        DebugLogOutput("[END   - Screen] ********************************************");
    }

    /**
     * Only ACTION_UP is handled. Click sound 101 plays for every id that delivers an up event,
     * before the id-specific handling.
     */
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        final int id = v.getId();   //현재 touch event가 처리된 view의 id정보를 받아온다

        if (event.getAction() == MotionEvent.ACTION_UP) {
            Sound().Play(101);

            if (id == 21200) {
                DebugLogOutput("SAVE BUTTON !!!");
                // TimerCancel also removes NumberLine if it is shown. With isEditEnable false,
                // keypad taps are ignored until editing is re-enabled.
                TimerCancel();
                Sound().Play(204);
                isEditEnable = false;
                // The result intent carries only the screen id and a changed flag, not the value,
                // so sending it before SaveDataToDB does not change its contents.
                SendIntentToMainScreen();
                SaveDataToDB(); // 데이터를 DB에 저장합니다.
                if (mOpenListEnergy) {
                    ListEnergyClose();
                }
            } else if (id == 21201) {
                DebugLogOutput("CANCEL BUTTON !!!");
                // 창을 닫습니다.
                super.finish();

            } else if (id == 21202) {
                DebugLogOutput("DELETE BUTTON !!!");
                // Clearing the text also clears isDotUsed, so the next value may take a dot again.
                StringSetTargetValue = "";
                isDotUsed = false;
                TextSetTargetValue.setText("");
                // The timer is restarted only when editing had been disabled, which is the state a
                // save leaves behind after cancelling the timer.
                if (!isEditEnable)
                    this.timer.start();
                isEditEnable = true;

                if (mOpenListEnergy) {
                    ListEnergyClose();
                }
            }
            else if (id == 21220) {   //알람 사용 여부 토글
                DebugLogOutput("ALARM BUTTON !!!");
                if (isAlarmUse)
                    isAlarmUse = false;
                else
                    isAlarmUse = true;

                // If the setter throws, the new state is written straight under the default key
                // with insertWallPADDB.
                try {
                    DebugLogOutput("ret : " + DBMGR.SetRemoteMetering_Alarm(isAlarmUse));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isAlarmUse)
                        DBMGR.insertWallPADDB("REMOTE_METERING_ALARM_USE_DEFAULT", "true");
                    else
                        DBMGR.insertWallPADDB("REMOTE_METERING_ALARM_USE_DEFAULT", "false");
                }

                SendIntentToMainScreen();
                // The old toggle view is removed before the new one is registered, so only one
                // view with id 21220 stays on the layout.
                this.getLayout().removeView(AlarmUseOrNot);
                if (isAlarmUse) {
                    AlarmUseOrNot = new WpadImageView(this.getContext(), 1, 138, 54, R.drawable.control_heat_btn_on, R.drawable.control_heat_btn_on, 21220);
                    ViewRegistration(this.getLayout(), AlarmUseOrNot, Common.PopupNomalMarginLEFT(854), Common.PopupNomalMarginTOP(353));
                } else {
                    AlarmUseOrNot = new WpadImageView(this.getContext(), 1, 138, 54, R.drawable.control_heat_btn_off, R.drawable.control_heat_btn_off, 21220);
                    ViewRegistration(this.getLayout(), AlarmUseOrNot, Common.PopupNomalMarginLEFT(854), Common.PopupNomalMarginTOP(353));
                }
                AlarmUseOrNot.setTouchDelayMs(100);
            }
            else if (id == 21102) {
                // Re-enables editing and restarts the timer, and closes the energy dropdown if it
                // is open.
                DebugLogOutput("TEXT IMAGE !!!");
                this.timer.start();
                isEditEnable = true;
                if (mOpenListEnergy) {
                    ListEnergyClose();
                }
            } else if (id == 21214) {
                // Before the energy list opens, an open base-date list is collapsed and an open
                // alarm-time list is collapsed with its timer restarted, so that only one dropdown
                // is shown at a time.
                if (!mOpenListEnergy) {
                    mOpenListEnergy = true;
                    if( isShowListBaseDate )
                    {
                        MakeRemoteBaseDateButton();
                        isShowListBaseDate = false;
                    }
                    if( isShowListAlarmTime )
                    {
                        this.timer.start();
                        MakeAlarmTimeButton();
                        isShowListAlarmTime = false;
                    }

                    // The closed title pair is removed first, then re-added in its open look by
                    // ShowListEnergy(true).
                    RemoveListEnergy();
                    ShowListEnergy(true);

                    if (!isEnergyServerUse) {
                        Energy_SEL_01 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21215);
                        ViewRegistration(this.getLayout(), Energy_SEL_01, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(269));

                        if (mNumberOfEnergy != 2) {
                            Energy_SEL_02 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21216);
                            ViewRegistration(this.getLayout(), Energy_SEL_02, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(324));
                        }

                        switch (mNumberOfEnergy) {
                            case 2:
                                ListEnergyTextWrite(2);
                                break;
                            case 3:
                                ListEnergyTextWrite(3);
                                break;
                            case 5:
                                Energy_SEL_03 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21217);
                                ViewRegistration(this.getLayout(), Energy_SEL_03, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(379));
                                Energy_SEL_04 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21218);
                                ViewRegistration(this.getLayout(), Energy_SEL_04, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(434));
                                ListEnergyTextWrite(5);
                                break;
                            case 6:
                                Energy_SEL_03 = new WpadImageView(this.getContext(), 1, 168, 44, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21217);
                                ViewRegistration(this.getLayout(), Energy_SEL_03, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(379));
                                Energy_SEL_04 = new WpadImageView(this.getContext(), 1, 168, 44, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21218);
                                ViewRegistration(this.getLayout(), Energy_SEL_04, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(434));
                                Energy_SEL_05 = new WpadImageView(this.getContext(), 1, 168, 44, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21219);
                                ViewRegistration(this.getLayout(), Energy_SEL_05, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(489));
                                ListEnergyTextWrite(6);
                                break;
                        }
                    } else {
                        // There is one row fewer than the configured type count, because the
                        // current type is not listed. Rows start at y 269 and go down 55 each,
                        // with ids from 21215. For example, a count of 5 gives four rows at 269,
                        // 324, 379 and 434 with ids 21215 to 21218.
                        switch (mNumberOfEnergy) {
                            case 2:
                                Energy_SEL_01 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21215);
                                ViewRegistration(this.getLayout(), Energy_SEL_01, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(269));
                                ListEnergyTextWrite(2);
                                break;
                            case 3:
                                Energy_SEL_01 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21215);
                                ViewRegistration(this.getLayout(), Energy_SEL_01, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(269));
                                Energy_SEL_02 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21216);
                                ViewRegistration(this.getLayout(), Energy_SEL_02, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(324));
                                ListEnergyTextWrite(3);
                                break;
                            case 5:
                                Energy_SEL_01 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21215);
                                ViewRegistration(this.getLayout(), Energy_SEL_01, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(269));
                                Energy_SEL_02 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21216);
                                ViewRegistration(this.getLayout(), Energy_SEL_02, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(324));
                                Energy_SEL_03 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21217);
                                ViewRegistration(this.getLayout(), Energy_SEL_03, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(379));
                                Energy_SEL_04 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21218);
                                ViewRegistration(this.getLayout(), Energy_SEL_04, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(434));
                                ListEnergyTextWrite(5);
                                break;
                            case 6:
                                Energy_SEL_01 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21215);
                                ViewRegistration(this.getLayout(), Energy_SEL_01, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(269));
                                Energy_SEL_02 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21216);
                                ViewRegistration(this.getLayout(), Energy_SEL_02, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(324));
                                Energy_SEL_03 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21217);
                                ViewRegistration(this.getLayout(), Energy_SEL_03, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(379));
                                Energy_SEL_04 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21218);
                                ViewRegistration(this.getLayout(), Energy_SEL_04, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(434));
                                Energy_SEL_05 = new WpadImageView(this.getContext(), 1, 230, 55, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21219);
                                ViewRegistration(this.getLayout(), Energy_SEL_05, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(489));
                                ListEnergyTextWrite(6);
                                break;
                        }
                    }
                } else {
                    // A tap on the title while the list is open just closes it.
                    ListEnergyClose();
                }
            }
            else if( id == 21215)
            {
                // The row's text decides which type is chosen. ChangeData then loads that type's
                // stored target into the input.
                ListEnergyClickEvent(Energy_SEL_01_Text);
                ChangeData();
            }
            else if( id == 21216)
            {
                ListEnergyClickEvent(Energy_SEL_02_Text);
                ChangeData();
            }
            else if( id == 21217)
            {
                ListEnergyClickEvent(Energy_SEL_03_Text);
                ChangeData();
            }
            else if( id == 21218)
            {
                ListEnergyClickEvent(Energy_SEL_04_Text);
                ChangeData();
            }
            else if( id == 21219)
            {
                ListEnergyClickEvent(Energy_SEL_05_Text);
                ChangeData();
            }
            else if( id == 21221 )
            {
                // The first tap closes the energy list and any open alarm-time list, then expands
                // the base-date list. A second tap collapses it.
                if( !isShowListBaseDate )
                {
                    if( mOpenListEnergy )
                        ListEnergyClose();
                    if( isShowListAlarmTime )
                    {
                        this.timer.start();
                        MakeAlarmTimeButton();
                        isShowListAlarmTime = false;
                    }
                    MakeRemoteBaseDate_ListButton();
                    isShowListBaseDate = true;
                }
                else
                {
                    MakeRemoteBaseDateButton();
                    isShowListBaseDate = false;
                }
            }

            // 검침일 또는 말일을 선택했을 때
            else if( id == 21222 )
            {
                DebugLogOutput("BASE_DATE_SEL_01");

                boolean tempbool;
                // The row lists the option that is not selected, so storing "current index is 0"
                // switches to the other option. If 검침일 (index 0) is current, true is stored and 말일
                // becomes selected. If index 1 is current, false is stored.
                if( ShowNowRemoteBaseDateIndex == 0 )
                    tempbool = true;
                else
                    tempbool = false;

                DebugLogOutput("ret is:"+DBMGR.SetRemoteMetering_BaseDateType(tempbool));
                SendIntentToMainScreen();
                // The collapsed selector reads the type back from the database, so the label shows
                // what was just stored.
                MakeRemoteBaseDateButton();

                isShowListBaseDate = false;
            }
            else if( id == 21223 )
            {
                // Opening closes the other dropdowns and cancels the timer through TimerCancel.
                // Closing without a choice restarts the timer and rebuilds the collapsed selector.
                if( !isShowListAlarmTime ) //false
                {
                    if( mOpenListEnergy )
                    {
                        ListEnergyClose();
                    }
                    if( isShowListBaseDate )
                    {
                        MakeRemoteBaseDateButton();
                        isShowListBaseDate = false;
                    }

                    TimerCancel();
                    MakeAlarmTimeButton_ListButton();
                    isShowListAlarmTime = true;
                }
                else
                {
                    this.timer.start();
                    MakeAlarmTimeButton();
                    isShowListAlarmTime = false;
                }
            }
            else if( (21224 <=id)&&(id<=21231) )
            {
                // m is the row number from 0 to 7. The hour stored is index*2+6, so a row showing
                // "14:00" holds index 4 and stores 14.
                int m = id - 21224;

                DebugLogOutput("ALARMTIME_SEL BUTTON !!! - " + m);
                DebugLogOutput("ret is:"+DBMGR.SetRemoteMetering_AlarmTime((TempAlarmTime_int[m]*2)+6));
                SendIntentToMainScreen();
                // Restarts the timer that was cancelled when the list opened.
                this.timer.start();
                MakeAlarmTimeButton();
                isShowListAlarmTime = false;
            }
            else if ((id >= 21203) && (id <= 21213)) {
                // Any keypad tap closes the energy dropdown first, even when the key itself is
                // ignored.
                if (mOpenListEnergy) {
                    ListEnergyClose();
                }
                int Length = StringSetTargetValue.length();
                // The length is checked before the key is appended, so a six-character value still
                // takes one more character. For example "123456" becomes "1234567", after which
                // every key is ignored until delete.
                if (Length <= 6 && isEditEnable) {
                    switch (id) {
                        case 21203:
                            DebugLogOutput("NUM0 BUTTON !!!");
                            DebugLogOutput("StringSetTargetValue.length(): " + StringSetTargetValue.length());
                            // When the text is exactly "0", another zero is dropped so no "00"
                            // forms. In every other case a zero is appended, so "" gives "0", "1"
                            // gives "10" and "0." gives "0.0".
                            if (StringSetTargetValue.length() == 1) {
                                if (StringSetTargetValue.compareTo("0") == 0) {
                                    //이미 0인 경우는 아무작업 할 필요 없다.
                                } else {
                                    StringSetTargetValue = StringSetTargetValue + "0";
                                }
                            } else {
                                StringSetTargetValue = StringSetTargetValue + "0";
                            }
                            break;
                        case 21204:
                            DebugLogOutput("NUM1 BUTTON !!!");
                            // A lone "0" is cleared before the digit is added, so "0" then 1 gives
                            // "1" rather than "01". A value like "0." keeps its leading zero
                            // because its length is 2.
                            if (StringSetTargetValue.length() == 1) {
                                if (StringSetTargetValue.compareTo("0") == 0) {
                                    StringSetTargetValue = "";
                                }
                            }
                            StringSetTargetValue = StringSetTargetValue + "1";
                            break;
                        case 21205:
                            DebugLogOutput("NUM2 BUTTON !!!");
                            if (StringSetTargetValue.length() == 1) {
                                if (StringSetTargetValue.compareTo("0") == 0) {
                                    StringSetTargetValue = "";
                                }
                            }
                            StringSetTargetValue = StringSetTargetValue + "2";
                            break;
                        case 21206:
                            DebugLogOutput("NUM3 BUTTON !!!");
                            if (StringSetTargetValue.length() == 1) {
                                if (StringSetTargetValue.compareTo("0") == 0) {
                                    StringSetTargetValue = "";
                                }
                            }
                            StringSetTargetValue = StringSetTargetValue + "3";
                            break;
                        case 21207:
                            DebugLogOutput("NUM4 BUTTON !!!");
                            if (StringSetTargetValue.length() == 1) {
                                if (StringSetTargetValue.compareTo("0") == 0) {
                                    StringSetTargetValue = "";
                                }
                            }
                            StringSetTargetValue = StringSetTargetValue + "4";
                            break;
                        case 21208:
                            DebugLogOutput("NUM5 BUTTON !!!");
                            if (StringSetTargetValue.length() == 1) {
                                if (StringSetTargetValue.compareTo("0") == 0) {
                                    StringSetTargetValue = "";
                                }
                            }
                            StringSetTargetValue = StringSetTargetValue + "5";
                            break;
                        case 21209:
                            DebugLogOutput("NUM6 BUTTON !!!");
                            if (StringSetTargetValue.length() == 1) {
                                if (StringSetTargetValue.compareTo("0") == 0) {
                                    StringSetTargetValue = "";
                                }
                            }
                            StringSetTargetValue = StringSetTargetValue + "6";
                            break;
                        case 21210:
                            DebugLogOutput("NUM7 BUTTON !!!");
                            if (StringSetTargetValue.length() == 1) {
                                if (StringSetTargetValue.compareTo("0") == 0) {
                                    StringSetTargetValue = "";
                                }
                            }
                            StringSetTargetValue = StringSetTargetValue + "7";
                            break;
                        case 21211:
                            DebugLogOutput("NUM8 BUTTON !!!");
                            if (StringSetTargetValue.length() == 1) {
                                if (StringSetTargetValue.compareTo("0") == 0) {
                                    StringSetTargetValue = "";
                                }
                            }
                            StringSetTargetValue = StringSetTargetValue + "8";
                            break;
                        case 21212:
                            DebugLogOutput("NUM9 BUTTON !!!");
                            if (StringSetTargetValue.length() == 1) {
                                if (StringSetTargetValue.compareTo("0") == 0) {
                                    StringSetTargetValue = "";
                                }
                            }
                            StringSetTargetValue = StringSetTargetValue + "9";
                            break;
                        case 21213:
                            DebugLogOutput("NUM_DOT BUTTON !!!");
                            // A dot needs no earlier dot, at least one character and a length
                            // below six. "0" becomes "0." and "12345" becomes "12345.", while
                            // "123456" takes no dot.
                            if (!isDotUsed && StringSetTargetValue.length() > 0 && StringSetTargetValue.length() < 6) {
                                StringSetTargetValue = StringSetTargetValue + ".";
                                isDotUsed = true;
                            }
                            break;
                    }
                    // The label is refreshed after every accepted key, even when the key did not
                    // change the text.
                    TextSetTargetValue.setText(StringSetTargetValue);
                }
            }
        }
    }

    /**
     * Sets the popup result to screen id 21000 with CHANGED true. No stored values travel in the
     * intent.
     */
    public void SendIntentToMainScreen() {
        Intent mIntent = new Intent();
        mIntent.putExtra("REMOTEMETER_POPUP_SCREEN",21000);
        mIntent.putExtra("CHANGED",true);
        DebugLogOutput("SendIntent");
        super.setPopupResult(mIntent);
    }

    /**
     * Removes the base-date views of either the collapsed or the expanded state, with null checks
     * because on the first call none exist. It then rereads the type and builds the collapsed
     * title at 293,353 with the selected label. If the read throws, the default key is written as
     * "false" and the earlier flag value is kept.
     */
    public void MakeRemoteBaseDateButton()
    {
        DebugLogOutput("MakeRemoteBaseDateButton");
        if(mListRemoteBaseDate!=null) getLayout().removeView(mListRemoteBaseDate);
        if(RemoteBaseDate_SEL_01!=null) getLayout().removeView(RemoteBaseDate_SEL_01);
        if(RemoteBaseDateBackground!=null) getLayout().removeView(RemoteBaseDateBackground);
        if(mShowListRemoteBaseDateText!=null) getLayout().removeView(mShowListRemoteBaseDateText);
        if(RemoteBaseDate_SEL_01_Text!=null) getLayout().removeView(RemoteBaseDate_SEL_01_Text);

        try
        {
            isBaseDate_UseLastDay = DBMGR.GetRemoteMetering_BaseDateType();
        } catch(Exception e){
            e.printStackTrace();
            DBMGR.insertWallPADDB("REMOTE_METERING_BASE_DATE_LASTDAY_USE_DEFAULT","false");
        }

        mListRemoteBaseDate = new WpadImageView(this.getContext(), 1, 230, 54, R.drawable.but_title, R.drawable.but_title_p, 21221);
        ViewRegistration(this.getLayout(), mListRemoteBaseDate, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(353));
        mShowListRemoteBaseDateText = new WpadTextView(this.getContext(), false, 230, 54, android.view.Gravity.CENTER, Color.WHITE, 36, false, 21300);
        ViewRegistration(this.getLayout(), mShowListRemoteBaseDateText, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(353));
        if( !isBaseDate_UseLastDay )
            ShowNowRemoteBaseDateIndex = 0;
        else
            ShowNowRemoteBaseDateIndex = 1;

        mShowListRemoteBaseDateText.setText(ShowListRemoteBaseDate_String[ShowNowRemoteBaseDateIndex]);
    }

    /**
     * In the expanded state the title moves to 276,232 and one row, id 21222, sits below it at
     * 274,276. The row is the only selectable entry because two options exist and one is already
     * current.
     */
    public void MakeRemoteBaseDate_ListButton()
    {
        DebugLogOutput("MakeRemoteBaseDate_ListButton");

        if(mListRemoteBaseDate!=null) getLayout().removeView(mListRemoteBaseDate);
        if(RemoteBaseDate_SEL_01!=null) getLayout().removeView(RemoteBaseDate_SEL_01);
        if(RemoteBaseDateBackground!=null) getLayout().removeView(RemoteBaseDateBackground);
        if(mShowListRemoteBaseDateText!=null) getLayout().removeView(mShowListRemoteBaseDateText);
        if(RemoteBaseDate_SEL_01_Text!=null) getLayout().removeView(RemoteBaseDate_SEL_01_Text);

        mListRemoteBaseDate = new WpadImageView(this.getContext(), 1, 230, 54, R.drawable.but_title, R.drawable.but_title_p, 21221);
        ViewRegistration(this.getLayout(), mListRemoteBaseDate, Common.PopupNomalMarginLEFT(276), Common.PopupNomalMarginTOP(232));
        mShowListRemoteBaseDateText = new WpadTextView(this.getContext(), false, 154, 44, android.view.Gravity.CENTER, Color.WHITE, 36, false, 21300);
        ViewRegistration(this.getLayout(), mShowListRemoteBaseDateText, Common.PopupNomalMarginLEFT(276), Common.PopupNomalMarginTOP(232));
        RemoteBaseDate_SEL_01 = new WpadImageView(this.getContext(), 1, 154, 44, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21222);
        ViewRegistration(this.getLayout(), RemoteBaseDate_SEL_01, Common.PopupNomalMarginLEFT(274), Common.PopupNomalMarginTOP(276));
        RemoteBaseDate_SEL_01_Text = new WpadTextView(this.getContext(), false, 154, 44, android.view.Gravity.CENTER, Color.WHITE, 36, false, 21300);
        ViewRegistration(this.getLayout(), RemoteBaseDate_SEL_01_Text, Common.PopupNomalMarginLEFT(274), Common.PopupNomalMarginTOP(276));

        try
        {
            isBaseDate_UseLastDay = DBMGR.GetRemoteMetering_BaseDateType();
        } catch(Exception e){
            e.printStackTrace();
            DBMGR.insertWallPADDB("REMOTE_METERING_BASE_DATE_LASTDAY_USE_DEFAULT","false");
        }

        // 목록에는 현재 선택되지 않은 항목을 표시한다
        int tempInt;
        // For example, when the last day is not used the title shows index 0, 검침일, and the row
        // shows index 1, 말일.
        if( !isBaseDate_UseLastDay )
        {
            ShowNowRemoteBaseDateIndex = 0;
            tempInt = 1;
        }
        else
        {
            ShowNowRemoteBaseDateIndex = 1;
            tempInt = 0;
        }
        mShowListRemoteBaseDateText.setText(ShowListRemoteBaseDate_String[ShowNowRemoteBaseDateIndex]);
        RemoteBaseDate_SEL_01_Text.setText(ShowListRemoteBaseDate_String[tempInt]);
    }

    /**
     * Removes the title, its text and all eight rows and row texts, so it can be called from
     * either the collapsed or the expanded state before a rebuild.
     */
    public void DeleteViewAlarmTime()
    {
        if( mListAlarmTime != null ) getLayout().removeView(mListAlarmTime);
        if( AlarmTimeBackground != null ) getLayout().removeView(AlarmTimeBackground);
        if( mListAlarmTimeText != null ) getLayout().removeView(mListAlarmTimeText);

        for( int i=0 ; i < AlarmTime_SEL.length ; i++ )
        {
            getLayout().removeView(AlarmTime_SEL[i]);
        }

        for( int i=0 ; i < AlarmTime_SEL_Text.length ; i++ )
        {
            getLayout().removeView(AlarmTime_SEL_Text[i]);
        }
    }

    /**
     * Turns the stored hour into a list index with (hour-6)/2, so 18 gives 6, which is "18:00".
     * Integer division rounds an odd hour down, so 19 also gives 6.
     */
    public void SetViewAlarmTime()
    {
        // If the read throws, the list index of 12:00 is used.
        int tempInt = (12-6)/2;
        try
        {
            tempInt = DBMGR.GetRemoteMetering_AlarmTime();
            DebugLogOutput("DBMGR.GetRemoteMetering_AlarmTime() - " + tempInt);
            tempInt=(tempInt-6)/2;
            DebugLogOutput("tempInt - " + tempInt);
        } catch(Exception e){
            e.printStackTrace();
        }
        ShowNowAlarmTimeIndex = tempInt;
        DebugLogOutput("ShowNowAlarmTimeIndex - " + ShowNowAlarmTimeIndex);
    }

    /**
     * Builds the collapsed alarm-time selector at 525,353 with id 21223. Because it rereads the
     * hour from the database, a time chosen in the row handler shows at once.
     */
    public void MakeAlarmTimeButton()
    {
        DebugLogOutput("MakeAlarmTimeButton");

        DeleteViewAlarmTime();

        SetViewAlarmTime();

        mListAlarmTime = new WpadImageView(this.getContext(), 1, 230, 54, R.drawable.but_title, R.drawable.but_title_selected, 21223);
        ViewRegistration(this.getLayout(), mListAlarmTime, Common.PopupNomalMarginLEFT(525), Common.PopupNomalMarginTOP(353));
        mListAlarmTimeText = new WpadTextView(this.getContext(), false, 230, 54, android.view.Gravity.CENTER, Color.WHITE, 36, false, 21300);
        ViewRegistration(this.getLayout(), mListAlarmTimeText, Common.PopupNomalMarginLEFT(525), Common.PopupNomalMarginTOP(353));
        mListAlarmTimeText.setText(ShowListAlarmTime_String[ShowNowAlarmTimeIndex]);
    }

    /**
     * The expanded title uses the pressed drawable as its normal image to mark the list as open.
     * The current time stays in the title and the eight rows list the other times.
     */
    public void MakeAlarmTimeButton_ListButton()
    {
        DebugLogOutput("MakeAlarmTimeButton_ListButton");

        DeleteViewAlarmTime();

        SetViewAlarmTime();

        int tempInt;

        mListAlarmTime = new WpadImageView(this.getContext(), 1, 230, 54, R.drawable.but_title_p, R.drawable.but_title_selected, 21223);
        ViewRegistration(this.getLayout(), mListAlarmTime, Common.PopupNomalMarginLEFT(525), Common.PopupNomalMarginTOP(353));
        mListAlarmTimeText = new WpadTextView(this.getContext(), false, 230, 54, android.view.Gravity.CENTER, Color.WHITE, 36, false, 21300);
        ViewRegistration(this.getLayout(), mListAlarmTimeText, Common.PopupNomalMarginLEFT(525), Common.PopupNomalMarginTOP(353));
        mListAlarmTimeText.setText(ShowListAlarmTime_String[ShowNowAlarmTimeIndex]);


        // 현재 시간 위로 3개, 아래로 5개의 시간을 순환하여 표시한다
        for( int i=0 ; i < AlarmTime_SEL.length ; i++ )
        {
            // Rows 0 to 2 sit above the title at y 187, 242 and 297, and rows 3 to 7 below it at
            // 407 up to 627, 55 apart. This leaves the gap at 353 for the title.
            if( i<=2 )
                tempInt = 187+(i*55);
            else
                tempInt = 407+((i-3)*55);
            AlarmTime_SEL[i] = new WpadImageView(this.getContext(), 1, 230, 54, R.drawable.meter_list_text_bg, R.drawable.meter_list_text_bg_p, 21224+i);
            ViewRegistration(this.getLayout(), AlarmTime_SEL[i], Common.PopupNomalMarginLEFT(525), Common.PopupNomalMarginTOP(tempInt));
            AlarmTime_SEL_Text[i] = new WpadTextView(this.getContext(), false, 230, 54, android.view.Gravity.CENTER, Color.WHITE, 36, false, 21300);
            ViewRegistration(this.getLayout(), AlarmTime_SEL_Text[i], Common.PopupNomalMarginLEFT(525), Common.PopupNomalMarginTOP(tempInt));

            // Row i starts three places before the current index. Taking the current index as 0
            // (6:00), rows 0 to 2 get -3, -2 and -1, which wrap to 6, 7 and 8 (18:00, 20:00,
            // 22:00), and rows 3 to 7 get 0 to 4, bumped to 1 to 5 (8:00 to 16:00).
            tempInt = ShowNowAlarmTimeIndex-3+i;

            // 2+7 is the list length of 9, so a negative index wraps to the end of the list.
            if( tempInt<0 )
                tempInt = tempInt+2+7;

            // Rows below the title skip one place so the current time is never listed twice.
            if( i>2 )
                tempInt++;

            // Wraps past the last entry. For example, with the current index 8, row 7 gives
            // 8-3+7+1 = 13, which becomes 4, "14:00".
            if( tempInt > ShowListAlarmTime_String.length-1 )
                tempInt = tempInt-ShowListAlarmTime_String.length;

            AlarmTime_SEL_Text[i].setText(ShowListAlarmTime_String[tempInt]);
            TempAlarmTime_int[i] = tempInt;
            Log.i("PopupSetTargetScreen", "AlarmTime_SEL_Text["+i+"] = "+ShowListAlarmTime_String[tempInt]);
        }
    }

    /**
     * Removes the unit label, finds which name the tapped row shows, then sets ShowNowEnergyIndex
     * and builds a new unit label at 790,215. Closing the list afterwards rebuilds the title, and
     * ShowListEnergy reads the new index, so the title shows the chosen name.
     */
    private void ListEnergyClickEvent(WpadTextView Show_EnergyListType_SEL_Text)
    {
        getLayout().removeView(TextEnergyKindUnit1);
        getLayout().removeView(TextEnergyKindUnit2);
        if( Show_EnergyListType_SEL_Text.getText().equals(ShowListEnergyType_String[0]) )
        {
            DebugLogOutput("전기 선택");
            ShowNowEnergyIndex = 0;
            if( !isEnergyServerUse ) {
                TextEnergyKindUnit1 = new WpadTextView(this.getContext(), false, 61, 52, android.view.Gravity.CENTER, Color.parseColor("#ffffff"), 26, false, 21300);
                ViewRegistration(this.getLayout(), TextEnergyKindUnit1, Common.PopupNomalMarginLEFT(790), Common.PopupNomalMarginTOP(215));
                TextEnergyKindUnit1.setText("kWh");
            }
            else
            {
                TextEnergyKindUnit1 = new WpadTextView(this.getContext(), false, 61, 52, android.view.Gravity.CENTER, Color.parseColor("#ffffff"), 26, false, 21300);
                ViewRegistration(this.getLayout(), TextEnergyKindUnit1, Common.PopupNomalMarginLEFT(790), Common.PopupNomalMarginTOP(215));
                TextEnergyKindUnit1.setText("kWh");
            }
        }
        else if( Show_EnergyListType_SEL_Text.getText().equals(ShowListEnergyType_String[1]) )
        {
            DebugLogOutput("수도 선택!");
            ShowNowEnergyIndex = 1;
            if( !isEnergyServerUse ) {
                TextEnergyKindUnit1 = new WpadTextView(this.getContext(), false, 61, 52, android.view.Gravity.CENTER, Color.parseColor("#ffffff"), 26, false, 21300);
                ViewRegistration(this.getLayout(), TextEnergyKindUnit1, Common.PopupNomalMarginLEFT(790), Common.PopupNomalMarginTOP(215));
                TextEnergyKindUnit1.setText("㎥");
            }
            else
            {
                TextEnergyKindUnit1 = new WpadTextView(this.getContext(), false, 61, 52, android.view.Gravity.CENTER, Color.parseColor("#ffffff"), 26, false, 21300);
                ViewRegistration(this.getLayout(), TextEnergyKindUnit1, Common.PopupNomalMarginLEFT(790), Common.PopupNomalMarginTOP(215));
                TextEnergyKindUnit1.setText("㎥");
            }
        }
        else if( Show_EnergyListType_SEL_Text.getText().equals(ShowListEnergyType_String[2]) )
        {
            DebugLogOutput("가스 선택");
            ShowNowEnergyIndex = 2;
            if( !isEnergyServerUse ) {
                TextEnergyKindUnit1 = new WpadTextView(this.getContext(), false, 61, 52, android.view.Gravity.CENTER, Color.parseColor("#ffffff"), 26, false, 21300);
                ViewRegistration(this.getLayout(), TextEnergyKindUnit1, Common.PopupNomalMarginLEFT(790), Common.PopupNomalMarginTOP(215));
                TextEnergyKindUnit1.setText("㎥");
            }
            else
            {
                TextEnergyKindUnit1 = new WpadTextView(this.getContext(), false, 61, 52, android.view.Gravity.CENTER, Color.parseColor("#ffffff"), 26, false, 21300);
                ViewRegistration(this.getLayout(), TextEnergyKindUnit1, Common.PopupNomalMarginLEFT(790), Common.PopupNomalMarginTOP(215));
                TextEnergyKindUnit1.setText("㎥");
            }
        }
        else if( Show_EnergyListType_SEL_Text.getText().equals(ShowListEnergyType_String[3]) )
        {
            DebugLogOutput("온수 선택");
            ShowNowEnergyIndex = 3;
            if( !isEnergyServerUse ) {
                TextEnergyKindUnit1 = new WpadTextView(this.getContext(), false, 61, 52, android.view.Gravity.CENTER, Color.parseColor("#ffffff"), 26, false, 21300);
                ViewRegistration(this.getLayout(), TextEnergyKindUnit1, Common.PopupNomalMarginLEFT(790), Common.PopupNomalMarginTOP(215));
                TextEnergyKindUnit1.setText("㎥");
            }
            else
            {
                TextEnergyKindUnit1 = new WpadTextView(this.getContext(), false, 61, 52, android.view.Gravity.CENTER, Color.parseColor("#ffffff"), 26, false, 21300);
                ViewRegistration(this.getLayout(), TextEnergyKindUnit1, Common.PopupNomalMarginLEFT(790), Common.PopupNomalMarginTOP(215));
                TextEnergyKindUnit1.setText("㎥");
            }
        }
        else if( Show_EnergyListType_SEL_Text.getText().equals(ShowListEnergyType_String[4]) )
        {
            DebugLogOutput("난방 선택");
            ShowNowEnergyIndex = 4;
            if( !isEnergyServerUse ) {
                // The heating unit is split over two lines and set in font 18 instead of 26 so
                // that it fits the 61 px wide label.
                TextEnergyKindUnit1 = new WpadTextView(this.getContext(), false, 61, 52, android.view.Gravity.CENTER, Color.parseColor("#ffffff"), 18, false, 21300);
                ViewRegistration(this.getLayout(), TextEnergyKindUnit1, Common.PopupNomalMarginLEFT(790), Common.PopupNomalMarginTOP(215));
                TextEnergyKindUnit1.setText("㎥/\r\nMWh");
            }
            else
            {
                TextEnergyKindUnit1 = new WpadTextView(this.getContext(), false, 61, 52, android.view.Gravity.CENTER, Color.parseColor("#ffffff"), 18, false, 21300);
                ViewRegistration(this.getLayout(), TextEnergyKindUnit1, Common.PopupNomalMarginLEFT(790), Common.PopupNomalMarginTOP(215));
                TextEnergyKindUnit1.setText("㎥/\r\nMWh");
            }
        }
        else if( Show_EnergyListType_SEL_Text.getText().equals(ShowListEnergyType_String[5]) )
        {
            DebugLogOutput("탄소 선택");
            ShowNowEnergyIndex = 5;
            if( !isEnergyServerUse ) {
                TextEnergyKindUnit1 = new WpadTextView(this.getContext(), false, 61, 52, android.view.Gravity.CENTER, Color.parseColor("#ffffff"), 26, false, 21300);
                ViewRegistration(this.getLayout(), TextEnergyKindUnit1, Common.PopupNomalMarginLEFT(790), Common.PopupNomalMarginTOP(215));
                TextEnergyKindUnit1.setText("kg");
            }
            else
            {
                TextEnergyKindUnit1 = new WpadTextView(this.getContext(), false, 61, 52, android.view.Gravity.CENTER, Color.parseColor("#ffffff"), 26, false, 21300);
                ViewRegistration(this.getLayout(), TextEnergyKindUnit1, Common.PopupNomalMarginLEFT(790), Common.PopupNomalMarginTOP(215));
                TextEnergyKindUnit1.setText("kg");
            }
        }
        ListEnergyClose();
    }

    /**
     * Switching type re-enables editing, replaces the input with the stored target for the new
     * type and sets the dot flag from that value.
     */
    private void ChangeData()
    {
        // Restarted here because a save cancels the timer.
        this.timer.start();
        isEditEnable = true;
        StringSetTargetValue = DBMGR.GetRemoteMeteringTargetValue(ShowNowEnergyIndex);
        isDotUsed = StringSetTargetValue.contains(".");
        TextSetTargetValue.setText(StringSetTargetValue);
    }

    /**
     * Resets the open flag, swaps the title back to its closed look and removes the row views. The
     * rows removed follow mNumberOfEnergy, matching the rows the opening code built.
     */
    private void ListEnergyClose()
    {
        mOpenListEnergy = false;
        getLayout().removeView(Show_EnergyListTypeBG);
        RemoveListEnergy();
        ShowListEnergy(false);
        getLayout().removeView(Energy_SEL_01);
        getLayout().removeView(Energy_SEL_02);
        getLayout().removeView(Energy_SEL_01_Text);
        getLayout().removeView(Energy_SEL_02_Text);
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
     * Each row names another type in cyclic order after the current one. With 5 types and the
     * current index 2 (가스), the rows read indices 3, 4, 0 and 1. With 2 types the single row shows
     * index 2 when the current index is 0, otherwise index 0. Both halves of the outer branch
     * build the same labels.
     */
    private void ListEnergyTextWrite(int NumOfEnergy)
    {
        if( !isEnergyServerUse ) {
            if (NumOfEnergy == 2) {
                Energy_SEL_01_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_01_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(269));
                int tempint;
                if (ShowNowEnergyIndex == 0)
                    tempint = 2;
                else
                    tempint = 0;
                Energy_SEL_01_Text.setText(ShowListEnergyType_String[tempint]);
            }
            if (NumOfEnergy == 3) {
                Energy_SEL_01_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_01_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(269));
                Energy_SEL_01_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 1) % 3]);

                Energy_SEL_02_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_02_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(324));
                Energy_SEL_02_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 2) % 3]);
            } else if (NumOfEnergy == 5) {
                Energy_SEL_01_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_01_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(269));
                Energy_SEL_01_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 1) % 5]);

                Energy_SEL_02_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_02_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(324));
                Energy_SEL_02_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 2) % 5]);

                Energy_SEL_03_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_03_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(379));
                Energy_SEL_03_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 3) % 5]);

                Energy_SEL_04_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_04_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(434));
                Energy_SEL_04_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 4) % 5]);
            } else if (NumOfEnergy == 6) {
                Energy_SEL_01_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_01_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(269));
                Energy_SEL_01_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 1) % 6]);

                Energy_SEL_02_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_02_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(324));
                Energy_SEL_02_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 2) % 6]);

                Energy_SEL_03_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_03_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(379));
                Energy_SEL_03_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 3) % 6]);

                Energy_SEL_04_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_04_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(434));
                Energy_SEL_04_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 4) % 6]);

                Energy_SEL_05_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_05_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(489));
                Energy_SEL_05_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 5) % 6]);
            }
        }
        else
        {
            if (NumOfEnergy == 2) {
                Energy_SEL_01_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_01_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(269));
                int tempint;
                if (ShowNowEnergyIndex == 0)
                    tempint = 2;
                else
                    tempint = 0;
                Energy_SEL_01_Text.setText(ShowListEnergyType_String[tempint]);
            }
            if (NumOfEnergy == 3) {
                Energy_SEL_01_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_01_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(269));
                Energy_SEL_01_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 1) % 3]);

                Energy_SEL_02_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_02_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(324));
                Energy_SEL_02_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 2) % 3]);
            } else if (NumOfEnergy == 5) {
                Energy_SEL_01_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_01_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(269));
                Energy_SEL_01_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 1) % 5]);

                Energy_SEL_02_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_02_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(324));
                Energy_SEL_02_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 2) % 5]);

                Energy_SEL_03_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_03_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(379));
                Energy_SEL_03_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 3) % 5]);

                Energy_SEL_04_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_04_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(434));
                Energy_SEL_04_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 4) % 5]);
            } else if (NumOfEnergy == 6) {
                Energy_SEL_01_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_01_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(269));
                Energy_SEL_01_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 1) % 6]);

                Energy_SEL_02_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_02_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(324));
                Energy_SEL_02_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 2) % 6]);

                Energy_SEL_03_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_03_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(379));
                Energy_SEL_03_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 3) % 6]);

                Energy_SEL_04_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_04_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(434));
                Energy_SEL_04_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 4) % 6]);

                Energy_SEL_05_Text = new WpadTextView(this.getContext(), false, 230, 55, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
                ViewRegistration(this.getLayout(), Energy_SEL_05_Text, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(489));
                Energy_SEL_05_Text.setText(ShowListEnergyType_String[(ShowNowEnergyIndex + 5) % 6]);
            }
        }
    }

    /**
     * Rebuilds the title button and name label at 293,215. With Clicked true, the pressed drawable
     * becomes the normal image to mark the list as open. The label always reads
     * ShowNowEnergyIndex, so it reflects the latest selection.
     */
    private void ShowListEnergy(boolean Clicked)
    {
        if( !isEnergyServerUse ) {
            if (!Clicked) {
                mListEnergy = new WpadImageView(this.getContext(), 1, 230, 54, R.drawable.but_title, R.drawable.but_title_selected, 21214);
                ViewRegistration(this.getLayout(), mListEnergy, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(215));
            } else {
                mListEnergy = new WpadImageView(this.getContext(), 1, 230, 54, R.drawable.but_title_p, R.drawable.but_title, 21214);
                ViewRegistration(this.getLayout(), mListEnergy, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(215));
            }
            mShowListEnergyTypeText = new WpadTextView(this.getContext(), false, 230, 54, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
            ViewRegistration(this.getLayout(), mShowListEnergyTypeText, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(215));
        }
        else
        {
            if (!Clicked) {
                mListEnergy = new WpadImageView(this.getContext(), 1, 230, 54, R.drawable.but_title, R.drawable.but_title_selected, 21214);
                ViewRegistration(this.getLayout(), mListEnergy, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(215));
            } else {
                mListEnergy = new WpadImageView(this.getContext(), 1, 230, 54, R.drawable.but_title_p, R.drawable.but_title, 21214);
                ViewRegistration(this.getLayout(), mListEnergy, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(215));
            }
            mShowListEnergyTypeText = new WpadTextView(this.getContext(), false, 230, 54, android.view.Gravity.CENTER, Color.WHITE, 36, true, 21300);
            ViewRegistration(this.getLayout(), mShowListEnergyTypeText, Common.PopupNomalMarginLEFT(293), Common.PopupNomalMarginTOP(215));
        }
        mShowListEnergyTypeText.setText(ShowListEnergyType_String[ShowNowEnergyIndex]);
    }

    /**
     * Must run before ShowListEnergy, which registers a new pair, so that two title buttons never
     * stack at the same place.
     */
    private void RemoveListEnergy()
    {
        getLayout().removeView(mListEnergy);
        getLayout().removeView(mShowListEnergyTypeText);
    }

    /**
     * Adds or removes the line image, id 21104, flipping isLineShowed. Its position depends on
     * isEnergyServerUse.
     */
    private void ToggleLine()
    {
        if( isLineShowed )
        {
            getLayout().removeView(NumberLine);
            isLineShowed = false;
        }
        else
        {
            if( !isEnergyServerUse ) {
                NumberLine = new WpadImageView(this.getContext(), 0, 132, 23, R.drawable.line, 0, 21104);
                ViewRegistration(this.getLayout(), NumberLine, Common.PopupNomalMarginLEFT(473), Common.PopupNomalMarginTOP(195));
            }
            else
            {
                NumberLine = new WpadImageView(this.getContext(), 0, 132, 23, R.drawable.line, 0, 21104);
                ViewRegistration(this.getLayout(), NumberLine, Common.PopupNomalMarginLEFT(493), Common.PopupNomalMarginTOP(160));
            }
            isLineShowed = true;
        }
    }

    /**
     * onTick does nothing. onFinish calls start on the outer timer field, so the countdown repeats
     * every 700 ms until TimerCancel or onClose cancels it.
     */
    public class CounterDown extends CountDownTimer {
        public CounterDown(long millisInFuture, long countDownInterval) {
            // millisInFuture는 총 진행시간, countDownInterval은 onTick메서드를 호출할 간격 시간
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // 카운트 다운 끝났을 경우 다시 시작
            timer.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Removes NumberLine if it is shown before cancelling, so no line stays on screen while the
     * timer is stopped.
     */
    private void TimerCancel()
    {
        if( isLineShowed )
        {
            getLayout().removeView(NumberLine);
            isLineShowed = false;
        }
        timer.cancel();
    }

    /**
     * An empty input is stored as "0". Each index from 0 to 5 writes its own slot; any other index
     * writes nothing.
     */
    private void SaveDataToDB()
    {
        if( StringSetTargetValue.length() == 0 ) StringSetTargetValue="0";

        switch (ShowNowEnergyIndex)
        {
            case 0:
                DebugLogOutput("전기 저장");
                DBMGR.SetRemoteMeteringTargetValue(0, StringSetTargetValue);
                break;

            case 1:
                DebugLogOutput("수도 저장");
                DBMGR.SetRemoteMeteringTargetValue(1, StringSetTargetValue);
                break;

            case 2:
                DebugLogOutput("가스 저장");
                DBMGR.SetRemoteMeteringTargetValue(2, StringSetTargetValue);
                break;

            case 3:
                DebugLogOutput("온수 저장");
                DBMGR.SetRemoteMeteringTargetValue(3, StringSetTargetValue);
                break;

            case 4:
                DebugLogOutput("난방 저장");
                DBMGR.SetRemoteMeteringTargetValue(4, StringSetTargetValue);
                break;

            case 5:
                DebugLogOutput("탄소 저장");
                DBMGR.SetRemoteMeteringTargetValue(5, StringSetTargetValue);
                break;
        }
    }

    /**
     * Reads the energy count, then the energy-server and base-date settings, then forces
     * isEnergyServerUse to true. If reading the alarm flag throws, the alarm is treated as off and
     * the default key is written as "false".
     */
    private void LoadInfoFromDB()
    {
        mSampleShow = 0;

        GetMeteringCount();

        GetEnergyServerUseOrNot();

        //에너지 서버 사용 유무 항상 사용함으로 변경
        isEnergyServerUse = true;

        try
        {
            isAlarmUse = DBMGR.GetRemoteMetering_Alarm();
        } catch(Exception e){
            e.printStackTrace();
            isAlarmUse = false;
            DBMGR.insertWallPADDB("REMOTE_METERING_ALARM_USE_DEFAULT","false");
        }

        // The electricity target is loaded because ShowNowEnergyIndex starts at 0. isDotUsed
        // follows the loaded text so the dot rule holds for it.
        StringSetTargetValue = DBMGR.GetRemoteMeteringTargetValue(0);
        isDotUsed = StringSetTargetValue.contains(".");
    }

    /**
     * Reads the settings entry and turns every '(', ':' and ')' into '_' before splitting on '_'.
     * This way brackets and colons all act as field separators, and String.split drops trailing
     * empty fields.
     */
    public void GetEnergyServerUseOrNot()
    {
        String data="";
        WallpadDeviceSet DeviceDB = new WallpadDeviceSet(getContext());
        String[] settingsdata = DeviceDB.GetSettingData("에너지관리서버");
        DeviceDB.closeDB(); //사용 완료 후 반드시 꼭 닫아야 한다.
        if( settingsdata==null )
        {
            //no data in DB
        }
        else
        {
            try {
                data = settingsdata[1];
                data = data.replace('(', '_');
                data = data.replace(':', '_');
                data = data.replace(')', '_');
                String[] result = data.split("_");
                // Field 3 being "사용함" turns on both energy-server flags. If the entry has fewer
                // than four fields, the exception is caught below and the flags keep their earlier
                // values.
                if( result[3].equals("사용함"))
                {
                    isEnergyServerUse = true;
                    isEnergyServerUseNew = true;
                    DebugLogOutput("isEnergyServerUse = true;");
                }

                // The base-date option is read only when the split gives exactly nine fields and
                // the last one is "사용함".
                if( (result.length==9)&&result[8].equals("사용함"))
                    //뒤에 추가된 텍스트가 있을 경우에만 true
                {
                    isShowBaseDateButton = true;
                    DebugLogOutput("isShowBaseDateButton = true;");
                }
            }catch (java.lang.Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the remote-metering settings entry and takes field 1 as the number of energy types. A
     * missing entry, a field that does not parse, or a value other than 2, 3, 5 or 6 all give 5.
     */
    public void GetMeteringCount()
    {
        String data="";
        WallpadDeviceSet DeviceDB = new WallpadDeviceSet(getContext());
        String[] settingsdata = DeviceDB.GetSettingData("원격검침");
        DeviceDB.closeDB(); //사용 완료 후 반드시 꼭 닫아야 한다.
        if( settingsdata==null )
        {
            //no data in DB
            mNumberOfEnergy = 5;
        }
        else
        {
            try {
                data = settingsdata[1];
                data = data.replace('(', '_');
                data = data.replace(':', '_');
                data = data.replace(')', '_');

                String[] result = data.split("_");
                // Split the same way as in GetEnergyServerUseOrNot. For example, a field 1 of "6"
                // gives six types, while "4" falls back to 5.
                if (Integer.parseInt(result[1]) == 2 || Integer.parseInt(result[1]) == 3 || Integer.parseInt(result[1]) == 5 || Integer.parseInt(result[1]) == 6) {
                    mNumberOfEnergy = Integer.parseInt(result[1]);
                    //enable
                } else {
                    //default 5
                    mNumberOfEnergy = 5;
                }
            }catch (Exception e)
            {
                e.printStackTrace();
                mNumberOfEnergy = 5;
            }
        }
    }
}
