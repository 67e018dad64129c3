package kr.co.evnoto.wallpadsupport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * One screen shown by a WpadActivity (its Context) on a layout it owns. The activity hands the
 * current screen its touches, broadcasts and popup results; Close runs onClose once.
 */
public class WpadScreen
{
	private final Context mContext;
	private final RelativeLayout mLayout;
	private final Intent mScreenIntent;
	private boolean mClosed = false;

	public WpadScreen(Context context, RelativeLayout layout)
	{
		mContext = context;
		mLayout = layout;
		mScreenIntent = (context instanceof WpadActivity) ? ((WpadActivity) context).getScreenIntentForNew() : null;
	}

	public Context getContext()
	{
		return mContext;
	}

	public RelativeLayout getLayout()
	{
		return mLayout;
	}

	public void ViewRegistration(RelativeLayout parent, WpadImageView view, int x, int y)
	{
		WpadUtil.ViewAdd(parent, view, view.mWidth, view.mHeight, x, y);
	}

	public void ViewRegistration(RelativeLayout parent, WpadTextView view, int x, int y)
	{
		WpadUtil.ViewAdd(parent, view, view.mWidth, view.mHeight, x, y);
	}

	protected void ViewMove(WpadTextView view, int x, int y)
	{
		WpadUtil.ViewMove(view, x, y);
	}

	protected WpadActivity.SoundPlayer Sound()
	{
		return WpadActivity.SOUND;
	}

	/** Closes the hosting activity; the caller keeps running. */
	protected void finish()
	{
		((Activity) mContext).finish();
	}

	public void Close()
	{
		if (mClosed)
			return;
		mClosed = true;
		onClose();
	}

	/** Asks the host activity to change screen; data becomes the next screen's getScreenIntent. */
	protected boolean setChangeScreen(int screenId)
	{
		return setChangeScreen(screenId, null);
	}

	protected boolean setChangeScreen(int screenId, Intent data)
	{
		return ((WpadActivity) mContext).changeScreenWithIntent(screenId, data);
	}

	/**
	 * The Intent given to setChangeScreen for this screen, or else the host activity Intent's
	 * "PopupScreenDataIntent" extra; null when there is neither.
	 */
	protected Intent getScreenIntent()
	{
		return mScreenIntent;
	}

	/** Sets the host activity's result (RESULT_OK with data) at once. */
	protected void setPopupResult(Intent data)
	{
		((Activity) mContext).setResult(Activity.RESULT_OK, data);
	}

	protected void addBrActionFilter(String action)
	{
		((WpadActivity) mContext).addBrAction(action);
	}

	protected void removeBrActionFilter(String action)
	{
		((WpadActivity) mContext).removeBrAction(action);
	}

	protected void onClose() {}

	protected void onTouchEvent(View v, MotionEvent event) {}

	protected void onBrReceive(Intent intent) {}

	protected void onPopupResult(Intent data) {}

	protected void onOutSideTouchExit() {}
}
