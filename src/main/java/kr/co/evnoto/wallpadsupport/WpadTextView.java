package kr.co.evnoto.wallpadsupport;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Text view sized in design pixels, text size included. It ignores touches, which fall through to
 * the views below, unless touchLink is true and a button is linked: then its touches are handled
 * as touches of that button.
 */
public class WpadTextView extends TextView
{
	final int mWidth;
	final int mHeight;
	private final boolean mTouchLink;
	private WpadImageView mLinkButton = null;

	public WpadTextView(Context context, boolean touchLink, int width, int height, int gravity, int textColor, int textSize, boolean bold, int id)
	{
		super(context);
		mTouchLink = touchLink;
		mWidth = width;
		mHeight = height;
		setId(id);
		setGravity(gravity);
		setTextColor(textColor);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, WpadScale.getWidth((float) textSize));
		if (bold)
			setTypeface(Typeface.DEFAULT_BOLD);
	}

	public void setButtonEventLink(WpadImageView button)
	{
		mLinkButton = button;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (mTouchLink && mLinkButton != null)
			return mLinkButton.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
