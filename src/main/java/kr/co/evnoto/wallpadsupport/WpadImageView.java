package kr.co.evnoto.wallpadsupport;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view sized in design pixels. Responder mode 0 only shows its image; modes 1 and 3 are
 * buttons that show the pressed image while held and report every touch to the host WpadActivity
 * (the view's Context) with this view, whose id is the constructor's last argument. A resource id
 * of 0 means no image.
 */
public class WpadImageView extends ImageView
{
	final int mWidth;
	final int mHeight;
	private final int mMode;
	private int mNormalRes = 0;
	private int mPressedRes = 0;
	private int[] mFrontImages = null;
	private int[] mRearImages = null;
	private int mTouchDelayMs = 0;
	private long mLastPressTime = -1;
	private boolean mDropTouch = false;	// the current press came within the touch delay
	private boolean mEventOff = false;

	public WpadImageView(Context context, int mode, int width, int height, int normalRes, int pressedRes, int id)
	{
		super(context);
		mMode = mode;
		mWidth = width;
		mHeight = height;
		setId(id);
		setScaleType(ScaleType.FIT_XY);
		setImageChange(normalRes, pressedRes);
	}

	/** frontImages and rearImages each hold {normal, pressed}; the front pair is shown first. */
	public WpadImageView(Context context, int mode, int width, int height, int[] frontImages, int[] rearImages, int id)
	{
		this(context, mode, width, height, frontImages[0], frontImages[1], id);
		mFrontImages = frontImages;
		mRearImages = rearImages;
	}

	public void setImageChange(int normalRes, int pressedRes)
	{
		mNormalRes = normalRes;
		mPressedRes = pressedRes;
		if (!mEventOff)
			showImage(normalRes);
	}

	public void setButtonFrontImage()
	{
		if (mFrontImages != null)
			setImageChange(mFrontImages[0], mFrontImages[1]);
	}

	public void setButtonRearImage()
	{
		if (mRearImages != null)
			setImageChange(mRearImages[0], mRearImages[1]);
	}

	/** Presses that start within ms of the last accepted press are dropped. */
	public void setTouchDelayMs(int ms)
	{
		mTouchDelayMs = ms;
	}

	/** Turns touch events off and shows disabledRes until setButtonEventOffDisable. */
	public void setButtonEventOffEnable(int disabledRes)
	{
		mEventOff = true;
		showImage(disabledRes);
	}

	public void setButtonEventOffDisable()
	{
		mEventOff = false;
		showImage(mNormalRes);
	}

	private void showImage(int res)
	{
		if (res == 0)
			setImageDrawable(null);
		else
			setImageResource(res);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (mMode != 1 && mMode != 3)
			return super.onTouchEvent(event);
		if (mEventOff)
			return true;

		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			long now = SystemClock.uptimeMillis();
			mDropTouch = mLastPressTime >= 0 && now - mLastPressTime < mTouchDelayMs;
			if (!mDropTouch)
				mLastPressTime = now;
		}
		if (mDropTouch)
			return true;

		if (action == MotionEvent.ACTION_DOWN && mPressedRes != 0)
			showImage(mPressedRes);
		else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			showImage(mNormalRes);

		if (getContext() instanceof WpadActivity)
			((WpadActivity) getContext()).dispatchViewTouch(this, event);
		return true;
	}
}
