/*
 * Hosts one WpadScreen at a time and relays the activity's events to it. Button touches come
 * through dispatchViewTouch, broadcasts through one receiver registered for the actions that
 * screens add, and popup results through onActivityResult. A finish timer is restarted on resume
 * and on each button touch; when it runs out, the activity finishes with a result. Screen changes
 * go through ChangeScreen to the subclass's onChangeScreen and can carry an Intent that the new
 * screen reads during the change. Sizing the window with WindowReSize makes it a popup that closes
 * on an outside touch.
 */
package kr.co.evnoto.wallpadsupport;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Base activity that shows one WpadScreen at a time and hands it the touches of Wpad buttons,
 * the broadcasts it asked for and popup results, and finishes itself when the finish timer runs out.
 */
public class WpadActivity extends Activity
{
	private static final String TAG = "WpadActivity";
	private static final String POPUP_SCREEN_DATA = "PopupScreenDataIntent";

	/**
	 * Static, so one tone player is shared by every WpadActivity in the process.
	 */
	static final SoundPlayer SOUND = new SoundPlayer();

	private RelativeLayout mAllLayout = null;
	private WpadScreen mCurrentScreen = null;
	/**
	 * Non-null only while changeScreenWithIntent runs ChangeScreen.
	 */
	private Intent mNextScreenIntent = null;
	private boolean mPopupWindow = false;	// set by WindowReSize

	private final ArrayList<String> mBrActions = new ArrayList<>();
	private boolean mBrRegistered = false;
	private final BroadcastReceiver mBrReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The activity hook runs before the current screen sees the broadcast.
			onBrReceive(intent);
			if (mCurrentScreen != null)
				mCurrentScreen.onBrReceive(intent);
		}
	};

	private final Handler mFinishHandler = new Handler(Looper.getMainLooper());
	private int mFinishTimerSec = 0;
	private final Runnable mFinishRunnable = new Runnable() {
		@Override
		public void run() {
			Log.i(TAG, "[FinishTimer] time out -> finish");
			Intent intent = new Intent();
			// The Finish_Kind extra lets the caller tell a timeout finish from other results.
			intent.putExtra("Finish_Kind", "FinishTimer");
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	/** The start screen that a launching Intent asks for. */
	public static class Menu
	{
		/** Intent extra naming the start screen id (an int, or a String holding a number). */
		public static final String EXTRA_START_SCREEN_ID = "StartScreenId";

		/**
		 * Stays -1 unless getIntentParsingMenu sets it.
		 */
		private int mStartId = -1;

		public Menu() {}

		public int getStartId()
		{
			return mStartId;
		}
	}

	/** Short tones only; there are no sound files. */
	public static class SoundPlayer
	{
		private ToneGenerator mTone = null;

		public void Play(int soundId)
		{
			// Any id other than the three listed plays the plain beep; every tone lasts 150 ms.
			switch (soundId) {
				case 102: tone(ToneGenerator.TONE_PROP_NACK); break;
				case 103: tone(ToneGenerator.TONE_PROP_ACK); break;
				case 204: tone(ToneGenerator.TONE_PROP_BEEP2); break;
				default: tone(ToneGenerator.TONE_PROP_BEEP); break;
			}
		}

		public void PlayMent(int mentId)
		{
			tone(ToneGenerator.TONE_PROP_PROMPT);
		}

		private void tone(int tone)
		{
			try {
				// Created on first use at volume 80 on the system stream and then reused; if
				// creation throws, the error is logged and the next play tries again.
				if (mTone == null)
					mTone = new ToneGenerator(AudioManager.STREAM_SYSTEM, 80);
				mTone.startTone(tone, 150);
			} catch (Exception e) {
				Log.e(TAG, "[Sound] tone failed : " + e);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WpadScale.Initializing(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Each resume restarts the timer at its full length.
		setFinishTimerReset();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mFinishHandler.removeCallbacks(mFinishRunnable);	// restarted in full on resume
	}

	@Override
	protected void onDestroy()
	{
		// Clearing the screen closes it. Emptying the action list makes updateBrReceiver
		// unregister without registering again, and the timer is zeroed so no later reset can post
		// it.
		setCurrentScreen(null);
		mBrActions.clear();
		updateBrReceiver();
		setFinishTimerDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the current screen, whatever the request or result code; data may
		// be null.
		if (mCurrentScreen != null)
			mCurrentScreen.onPopupResult(data);
	}

	/** A touch outside a window sized by WindowReSize tells the screen and closes the window. */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (mPopupWindow && isOutsideTouch(event)) {
			if (mCurrentScreen != null)
				mCurrentScreen.onOutSideTouchExit();
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}

	private boolean isOutsideTouch(MotionEvent event)
	{
		// A down outside the decor bounds also counts. For example, with a 400x300 decor, a down
		// at (-5, 100) or (410, 50) is outside.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
			return true;
		View decor = getWindow().getDecorView();
		float x = event.getX();
		float y = event.getY();
		return event.getAction() == MotionEvent.ACTION_DOWN
				&& (x < 0 || y < 0 || x > decor.getWidth() || y > decor.getHeight());
	}

	protected void AppVersionLogOut()
	{
		try {
			String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			Log.i("Version", "<><><><>  " + getPackageName() + " Version = [" + name + "] <><><><>");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Version.LogOut();
	}

	protected void setAllLayoutRegistration(RelativeLayout layout)
	{
		mAllLayout = layout;
	}

	protected void ViewRegistration(RelativeLayout parent, WpadImageView view, int x, int y)
	{
		// The view's own design width and height set its size in the parent.
		WpadUtil.ViewAdd(parent, view, view.mWidth, view.mHeight, x, y);
	}

	protected void ViewRegistration(RelativeLayout parent, WpadTextView view, int x, int y)
	{
		WpadUtil.ViewAdd(parent, view, view.mWidth, view.mHeight, x, y);
	}

	/** Sets the window size; with scale true, width and height are design pixels to be scaled. */
	protected void WindowReSize(int width, int height, boolean scale)
	{
		if (scale) {
			width = WpadScale.getWidth(width);
			height = WpadScale.getHeight(height);
		}
		getWindow().setLayout(width, height);
		// From here on, a touch outside the window finishes the activity.
		mPopupWindow = true;
	}

	protected SoundPlayer Sound()
	{
		return SOUND;
	}

	/** Replacing or clearing the current screen closes the old one. */
	protected void setCurrentScreen(WpadScreen screen)
	{
		// Passing the current screen again does not close it; passing null closes it.
		if (mCurrentScreen != null && mCurrentScreen != screen)
			mCurrentScreen.Close();
		mCurrentScreen = screen;
	}

	public boolean ChangeScreen(int screenId)
	{
		return onChangeScreen(screenId);
	}

	/**
	 * The base knows no screens and returns false; subclasses override this.
	 */
	protected boolean onChangeScreen(int screenId)
	{
		Log.d(TAG, "[onChangeScreen] screenId : " + screenId);
		return false;
	}

	protected void onTouchEvent(View v, MotionEvent event) {}

	protected void onBrReceive(Intent intent) {}

	/** Returns null when the Intent names no start screen. */
	protected Menu getIntentParsingMenu(Intent intent)
	{
		if (intent == null || intent.getExtras() == null)
			return null;
		// For example, an extra " 12 " (String) gives 12, while "abc" or a value that is neither
		// Integer nor String gives null.
		Object value = intent.getExtras().get(Menu.EXTRA_START_SCREEN_ID);
		Menu menu = new Menu();
		try {
			if (value instanceof Integer)
				menu.mStartId = (Integer) value;
			else if (value instanceof String)
				menu.mStartId = Integer.parseInt(((String) value).trim());
			else
				return null;
		} catch (NumberFormatException e) {
			Log.e(TAG, "[getIntentParsingMenu] bad start screen id : " + value);
			return null;
		}
		return menu;
	}

	//======================================================================================================================
	// Finish timer
	//----------------------------------------------------------------------------------------------------------------------
	protected void setFinishTimerCreate(int seconds)
	{
		mFinishTimerSec = seconds;
		setFinishTimerReset();
	}

	protected void setFinishTimerReset()
	{
		mFinishHandler.removeCallbacks(mFinishRunnable);
		// For example, 30 seconds posts the finish after 30000 ms; zero or less only cancels the
		// pending finish.
		if (mFinishTimerSec > 0)
			mFinishHandler.postDelayed(mFinishRunnable, mFinishTimerSec * 1000L);
	}

	protected void setFinishTimerDestroy()
	{
		mFinishTimerSec = 0;
		mFinishHandler.removeCallbacks(mFinishRunnable);
	}

	//======================================================================================================================
	// Package helpers for WpadScreen and the Wpad views
	//----------------------------------------------------------------------------------------------------------------------
	/** Activity hook first, then the screen that was current when the touch came. */
	void dispatchViewTouch(View v, MotionEvent event)
	{
		setFinishTimerReset();
		// The screen is taken before the activity hook runs. If the hook changes screens, neither
		// the old screen nor the new one gets this touch.
		WpadScreen screen = mCurrentScreen;
		onTouchEvent(v, event);
		if (screen != null && screen == mCurrentScreen)
			screen.onTouchEvent(v, event);
	}

	boolean changeScreenWithIntent(int screenId, Intent data)
	{
		// The finally block clears the Intent even if ChangeScreen throws, so later screens fall
		// back to the launching Intent's popup extra.
		mNextScreenIntent = data;
		try {
			return ChangeScreen(screenId);
		} finally {
			mNextScreenIntent = null;
		}
	}

	Intent getScreenIntentForNew()
	{
		if (mNextScreenIntent != null)
			return mNextScreenIntent;
		return getIntent() == null ? null : (Intent) getIntent().getParcelableExtra(POPUP_SCREEN_DATA);
	}

	void addBrAction(String action)
	{
		// The list may hold duplicates, because the filter below adds each action once.
		mBrActions.add(action);
		updateBrReceiver();
	}

	void removeBrAction(String action)
	{
		// Only one occurrence is removed, so an action added twice stays registered until it is
		// removed twice.
		if (mBrActions.remove(action))
			updateBrReceiver();
	}

	/** Receivers cannot take new actions, so the receiver is registered again with the whole list. */
	private void updateBrReceiver()
	{
		try {
			if (mBrRegistered) {
				unregisterReceiver(mBrReceiver);
				mBrRegistered = false;
			}
			// With no actions left, or once the activity is destroyed, the receiver stays
			// unregistered.
			if (mBrActions.isEmpty() || isDestroyed())
				return;
			IntentFilter filter = new IntentFilter();
			for (String action : mBrActions) {
				if (!filter.hasAction(action))
					filter.addAction(action);
			}
			// From API 33 the exported flag is passed, so broadcasts sent by other apps are
			// delivered.
			if (Build.VERSION.SDK_INT >= 33)
				registerReceiver(mBrReceiver, filter, Context.RECEIVER_EXPORTED);
			else
				registerReceiver(mBrReceiver, filter);
			mBrRegistered = true;
		} catch (Exception e) {
			// If registering throws, mBrRegistered stays false, so the next update does not try to
			// unregister.
			Log.e(TAG, "[updateBrReceiver] " + e);
			e.printStackTrace();
		}
	}
}
