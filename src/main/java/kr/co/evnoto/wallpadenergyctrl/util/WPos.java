/*
 * Holds a rectangle's position and size as four public ints; setters store values as given, pass x
 * and y through Common's position or popup-margin helpers, or rescale from a 1024x600 layout to
 * 800x480.
 */
package kr.co.evnoto.wallpadenergyctrl.util;

import kr.co.evnoto.wallpadenergyctrl.declare.Common;

public class WPos {
	public int x = 0;
	public int y = 0;
	public int width = 0;
	public int height = 0;

	public WPos() {
		x = 0;
		y = 0;
		width = 0;
		height = 0;
	}
	
	public WPos(int _x, int _y, int _w, int _h) {
		x = _x;
		y = _y;
		width = _w;
		height = _h;
	}
	
	public void setPos(int _x, int _y, int _w, int _h) {
		x = Common.ImgPosion.GetX(_x);
		y = Common.ImgPosion.GetY(_y);
		width = _w;
		height = _h;
	}
	
	public void setPos_PopUp(int _x, int _y, int _w, int _h) {
		x = Common.PopupNomalMarginLEFT(_x);
		y = Common.PopupNomalMarginTOP(_y);
		width = _w;
		height = _h;
	}
	
	public void SetPos(int _x, int _y, int _w, int _h) {
		x = _x;
		y = _y;
		width = _w;
		height = _h;		
	}
	
	public void ReSizePos(int x, int y, int w, int h) {
		// Integer math runs before the cast, so fractions are truncated: x = 100 gives 80000 /
		// 1024 = 78.
		double _x = (double)(x * 800 / 1024);
		double _y = (double)(y * 480 / 600);
		double _w = (double)(w * 800 / 1024);
		double _h = (double)(h * 480 / 600);
		
		this.x = (int)_x;
		this.y = (int)_y;
		width = (int)_w;
		height = (int)_h;
	}
}
