package kr.co.evnoto.wallpadsupport;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Static layout helpers. Sizes and positions are in 1280x800 design pixels, scaled by WpadScale,
 * and positions are relative to the parent layout.
 */
public class WpadUtil
{
	public static void LayoutRegistration(RelativeLayout parent, RelativeLayout child, int width, int height, int x, int y, int id)
	{
		child.setId(id);
		ViewAdd(parent, child, width, height, x, y);
	}

	/** Moves a view already added with RelativeLayout.LayoutParams to new design coordinates. */
	public static void ViewMove(View view, int x, int y)
	{
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		lp.leftMargin = WpadScale.getWidth(x);
		lp.topMargin = WpadScale.getHeight(y);
		view.setLayoutParams(lp);
	}

	static void ViewAdd(RelativeLayout parent, View view, int width, int height, int x, int y)
	{
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WpadScale.getWidth(width), WpadScale.getHeight(height));
		lp.leftMargin = WpadScale.getWidth(x);
		lp.topMargin = WpadScale.getHeight(y);
		parent.addView(view, lp);
	}
}
