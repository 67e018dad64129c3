/*
 * Lookup tables that turn a drawable resource id or a bare numeric item code into a position and
 * size held in a WPos, or into a single pixel value, chosen by the shared static
 * Common.SCREEN_TYPE. Both Get overloads build a fresh WPos, fill it through one setPos call in
 * the matching switch case, and return it; an unmatched id logs a debug line and returns the WPos
 * as constructed. Get_Circle and GetGraph_y_1280 return plain ints the same way, and
 * GetScaleCanvas hands its canvas back. Every method reads Common.SCREEN_TYPE on each call, so
 * that value must be set before any layout query, and a value above 2 matches no branch and leaves
 * defaults.
 */
package kr.co.evnoto.wallpadenergyctrl.declare;

import android.graphics.Canvas;
import android.util.Log;

import kr.co.evnoto.wallpadenergyctrl.R;
import kr.co.evnoto.wallpadenergyctrl.util.WPos;
import kr.co.evnoto.wallpadsupport.WpadScale;

/**
 * Holds no per-instance state, so any instance gives the same answers for the same
 * Common.SCREEN_TYPE, and results change as soon as that static changes.
 */
public final class LayoutDevice_hems
{
	/**
	 * Log tag used only by the default branches of the two Get overloads.
	 */
	private static String TAG = "LayoutDevice_hems";
	
	public LayoutDevice_hems()
	{
	}
	
	/* Position and size of a drawable or layout item for the current screen type */
	public WPos Get(int drawableId)
	{
		// A new WPos per call, so callers may change the result without affecting later lookups;
		// if no case and screen branch matches, the caller receives it exactly as the WPos
		// constructor left it.
		WPos wPos = new WPos();
		
		// Case labels mix R.drawable constants with plain 30xxx codes; Java requires switch labels
		// to be distinct constants, so adding an id equal to an existing label will not compile.
		switch (drawableId)
		{
			case R.drawable.box_3_5:
			case R.drawable.box_3_2:
			case R.drawable.box_3_3:
			case R.drawable.box_3_6:
				
				// The "<= 1" test sends screen types 0 and 1, and any negative value, through the
				// first rectangle; only exactly 2 takes the second, and 3 or more sets nothing.
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(572, 72, 410, 482);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(716, 101, 514, 624);
				}
				break;
			
			// Codes 30202 to 30204 are set only for screen types 1 and 2, so on type 0 they return
			// the unfilled WPos; on the same row the first value steps by 29 on type 1 (474, 503,
			// 532) and by 38 on type 2 (590, 628, 666).
			case 30202:
				if (Common.SCREEN_TYPE == 1)
				{
					wPos.setPos(474, 570, 18, 18);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(590, 760, 24, 21);
				}
				
				break;
			
			case 30203:
				if (Common.SCREEN_TYPE == 1)
				{
					wPos.setPos(503, 570, 18, 18);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(628, 760, 24, 21);
				}
				
				break;
			
			case 30204:
				if (Common.SCREEN_TYPE == 1)
				{
					wPos.setPos(532, 570, 18, 18);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(666, 760, 24, 21);
				}
				
				break;
			
			// Both screen branches pass identical values, so this item does not change between
			// type 0/1 and type 2 layouts; only a type outside 0 to 2 differs.
			case R.drawable.man_energy_bgr_accumulate_graph_aim:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(1080, 217, 51, 448);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(1080, 217, 51, 448);
				}
				
				break;
			
			case R.drawable.bg_graph_holder_2:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(346, 297, 52, 52);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(433, 359, 74, 37);
				}
				
				break;
			
			case R.drawable.man_energy_bgr_moment_graph:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(39, 72, 522, 482);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(51, 101, 654, 624);
				}
				
				break;
			
			case R.drawable.man_energy_bgr_moment_graph_bottom:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(63, 442, 629, 271);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(63, 442, 629, 271);
				}
				
				break;
			
			// The single, 2set and 3set button images for gas, power, water, hot water and heat
			// all share first value 62 and third value 160 on every screen type; the single
			// buttons differ only in the second value, 190, 235, 280, 325 and 370, a step of 45,
			// with 43 as the last value.
			case R.drawable.man_energy_btn_gas_pressed:
			case R.drawable.man_energy_btn_gas_normal:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(62, 325, 160, 43);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(62, 325, 160, 43);
				}
				
				break;
			
			// The 2set variants use 112 as the last value and the 3set variants 74, against 43 for
			// single buttons, while their second values are shifted so the taller images start at
			// other rows (304 for gas 2set, 342 for gas 3set).
			case R.drawable.man_energy_btn_gas_2set_normal:
			case R.drawable.man_energy_btn_gas_2set_pressed:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(62, 304, 160, 112);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(62, 304, 160, 112);
				}
				break;
			
			case R.drawable.man_energy_btn_gas_3set_normal:
			case R.drawable.man_energy_btn_gas_3set_pressed:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(62, 342, 160, 74);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(62, 342, 160, 74);
				}
				
				break;
			
			case R.drawable.man_energy_btn_power_normal:
			case R.drawable.man_energy_btn_power_pressed:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(62, 190, 160, 43);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(62, 190, 160, 43);
				}
				
				break;
			
			case R.drawable.man_energy_btn_power_2set_normal:
			case R.drawable.man_energy_btn_power_2set_pressed:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(62, 190, 160, 112);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(62, 190, 160, 112);
				}
				
				break;
			
			case R.drawable.man_energy_btn_power_3set_normal:
			case R.drawable.man_energy_btn_power_3set_pressed:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(62, 190, 160, 74);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(62, 190, 160, 74);
				}
				
				break;
			
			case R.drawable.man_energy_btn_water_normal:
			case R.drawable.man_energy_btn_water_pressed:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(62, 370, 160, 43);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(62, 370, 160, 43);
				}
				break;
			
			case R.drawable.man_energy_btn_water_3set_normal:
			case R.drawable.man_energy_btn_water_3set_pressed:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(62, 266, 160, 74);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(62, 266, 160, 74);
				}
				
				break;
			
			case R.drawable.man_energy_btn_hotwater_normal:
			case R.drawable.man_energy_btn_hotwater_pressed:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(62, 280, 160, 43);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(62, 280, 160, 43);
				}
				
				break;
			
			case R.drawable.man_energy_btn_heat_normal:
			case R.drawable.man_energy_btn_heat_pressed:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(62, 235, 160, 43);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(62, 235, 160, 43);
				}
				
				break;
			
			case R.drawable.man_energy_btn_detailview_normal:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(938, 22, 48, 46);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(1169, 38, 61, 58);
				}
				
				break;
			
			case R.drawable.man_energy_comment_txt:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(680, 562, 304, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(816, 735, 410, 16);
				}
				
				break;
			
			case R.drawable.man_energy_half_circle_graph_focus_circle:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(349, 280, 52, 52);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(441, 363, 63, 63);
				}
				
				break;
			
			// Unlike most cases this one separates type 0 from type 1, and the two differ by one
			// pixel in three of the values (132 against 131, 300 against 298, 150 against 149).
			case R.drawable.man_energy_moment_graph1:
				if (Common.SCREEN_TYPE == 0)
				{
					wPos.setPos(201, 132, 300, 150);
				} else if (Common.SCREEN_TYPE == 1)
				{
					wPos.setPos(201, 131, 298, 149);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(300, 190, 381, 189);
				}
				break;
			
			// Here the first two values go through WpadScale.getWidth and getHeight, while the
			// last two stay raw; nearly every other case passes raw numbers, so results for this
			// item depend on WpadScale's current scale as well as on SCREEN_TYPE.
			case R.drawable.man_energy_moment_graph2:
				
				if (Common.SCREEN_TYPE == 0)
				{
					// On type 0 the last two values are 38 and 14, far smaller than the 356 and
					// 186 used on types 1 and 2.
					wPos.setPos(WpadScale.getWidth(201),
							WpadScale.getHeight(281), 38, 14);
				} else if (Common.SCREEN_TYPE == 1)
				{
					wPos.setPos(WpadScale.getWidth(290),
							WpadScale.getHeight(410), 356, 186);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(WpadScale.getWidth(292),
							WpadScale.getHeight(360), 356, 186);
				}
				
				break;
			
			case R.drawable.man_energy_moment_graph3:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(201, 131, 298, 149);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(249, 175, 381, 189);
				}
				
				break;
			
			case R.drawable.man_energy_moment_graph_data:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(381, 287, 124, 30);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(476, 371, 156, 57);
				}
				
				break;
			
			case R.drawable.man_energy_title_txt:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(239, 22, 548, 32);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(287, 30, 706, 42);
				}
				
				break;
			
			
			// Codes 30301 to 30310 use the same rectangles on every screen type.
			case 30302:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(497, 372, 40, 30);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(497, 372, 40, 30);
				}
				
				break;
			
			case 30303:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(497, 391, 40, 20);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(497, 391, 40, 20);
				}
				
				break;
			
			case 30304:
				if (Common.SCREEN_TYPE <= 1)
				{
					// The seven 40 by 14 items 30304 to 30310 mirror around a centre near 420:
					// first values 327, 344, 381, 421, 459, 496, 513 pair with second values 349,
					// 303, 266, 249, 266, 303, 349, so the smallest second value sits at 30307 and
					// equal ones at matching pairs.
					wPos.setPos(327, 349, 40, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(327, 349, 40, 14);
				}
				
				break;
			
			case 30305:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(344, 303, 40, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(344, 303, 40, 14);
				}
				
				break;
			
			case 30306:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(381, 266, 40, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(381, 266, 40, 14);
				}
				
				break;
			
			case 30307:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(421, 249, 40, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(421, 249, 40, 14);
				}
				
				break;
			
			case 30308:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(459, 266, 40, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(459, 266, 40, 14);
				}
				
				break;
			
			case 30309:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(496, 303, 40, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(496, 303, 40, 14);
				}
				
				break;
			
			case 30310:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(513, 349, 40, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(513, 349, 40, 14);
				}
				
				break;
			
			case 30301:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(417, 379, 120, 24);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(417, 379, 120, 24);
				}
				
				break;
			
			// Codes 30701 to 30709 are 56 by 14 items in columns at 1090 and 1160; within each
			// group of three the second value steps by 126, for example 280, 406, 532 for 30701 to
			// 30703.
			case 30701:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(1090, 280, 56, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(1090, 280, 56, 14);
				}
				break;
			
			case 30702:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(1090, 406, 56, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(1090, 406, 56, 14);
				}
				break;
			
			case 30703:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(1090, 532, 56, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(1090, 532, 56, 14);
				}
				break;
			
			case 30704:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(1160, 300, 56, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(1160, 300, 56, 14);
				}
				break;
			
			case 30705:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(1160, 426, 56, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(1160, 426, 56, 14);
				}
				break;
			
			case 30706:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(1160, 552, 56, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(1160, 552, 56, 14);
				}
				break;
			
			case 30707:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(1160, 323, 56, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(1160, 323, 56, 14);
				}
				break;
			
			case 30708:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(1160, 449, 56, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(1160, 449, 56, 14);
				}
				break;
			
			case 30709:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(1160, 575, 56, 14);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(1160, 575, 56, 14);
				}
				break;
			
			// Codes 30710 to 30723 all sit at 820 with size 100 by 28 and differ only in the
			// second value; 30713 and 30718 both resolve to 248, so they return equal rectangles.
			case 30710:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 294, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 294, 100, 28);
				}
				break;
			
			case 30711:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 420, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 420, 100, 28);
				}
				break;
			
			case 30712:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 546, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 546, 100, 28);
				}
				break;
			
			case 30713:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 248, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 248, 100, 28);
				}
				break;
			
			case 30714:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 426, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 426, 100, 28);
				}
				break;
			
			case 30715:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 604, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 604, 100, 28);
				}
				break;
			
			case 30716:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 515, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 515, 100, 28);
				}
				break;
			
			case 30717:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 337, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 337, 100, 28);
				}
				break;
			
			case 30718:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 248, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 248, 100, 28);
				}
				break;
			
			case 30719:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 394, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 394, 100, 28);
				}
				break;
			
			case 30720:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 540, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 540, 100, 28);
				}
				break;
			
			case 30721:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 467, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 467, 100, 28);
				}
				break;
			
			case 30722:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 321, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 321, 100, 28);
				}
				break;
			
			case 30723:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(820, 613, 100, 28);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(820, 613, 100, 28);
				}
				break;
			
			case 30806:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(64, 520, 60, 18);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(64, 520, 60, 18);
				}
				break;
			
			// Only the first slot carries a value here and the other three are zero; on types 0
			// and 1 that first value is -65 passed through WpadScale.getHeight, and on type 2 it
			// is the raw -78.
			case 30905:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(WpadScale.getHeight(-65), 0, 0, 0);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(-78, 0, 0, 0);
				}
				break;
			
			// As with 30905 only the first slot is set, scaled through WpadScale.getWidth on types
			// 0 and 1 and raw 12 on type 2.
			case 30906:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(WpadScale.getWidth(10), 0, 0, 0);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(12, 0, 0, 0);
				}
				break;
			
			// Unknown ids are not an error: the message is logged and the unfilled WPos is still
			// returned, so callers get no signal apart from the log.
			default:
				
				Log.d(TAG, "Layout Not define  ~~~~");
				
				break;
		}
		
		return wPos;
	}
	
	/**
	 * Returns 324 on types 0/1 or 410 on type 2 for index 0, and 254 or 332 for index 1; any other
	 * index, or a screen type above 2, reaches the final return of 0.
	 */
	public int Get_Circle(int index)
	{
		
		switch (index)
		{
			case 0:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					return 324;
				} else if (Common.SCREEN_TYPE == 2)
				{
					return 410;
				}
				
				// Reached only when SCREEN_TYPE is above 2; the break leaves the switch and the
				// method returns 0.
				break;
			
			case 1:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					return 254;
				} else if (Common.SCREEN_TYPE == 2)
				{
					return 332;
				}
				
				break;
		}
		
		return 0;
	}
	
	/* Position of an indexed item (axis labels, markers) for the current screen type */
	public WPos Get(int drawableId, int index)
	{
		// Fresh WPos per call, as in the single-argument Get; index is used only by the cases that
		// compute a value from it.
		WPos wPos = new WPos();
		
		switch (drawableId)
		{
			// 30903 and 30904 ignore index and return fixed rectangles that differ only in the
			// second value, 660 against 220.
			case 30903:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(0, 660, 11, 11);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(0, 660, 11, 11);
				}
				
				break;
			
			case 30904:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(0, 220, 11, 11);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(0, 220, 11, 11);
				}
				
				break;
			
			// First value grows by 62 per index from a base of 126, so index 3 gives 3 * 62 + 126
			// = 312; 30901 and 30902 use the same step from 124, giving 310 for index 3.
			case 30900:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(index * 62 + 126, 0, 11, 11);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(index * 62 + 126, 0, 11, 11);
				}
				
				break;
			
			case 30901:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(index * 62 + 124, 0, 11, 11);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(index * 62 + 124, 0, 11, 11);
				}
				
				break;
			
			case 30902:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(index * 62 + 124, 0, 11, 11);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(index * 62 + 124, 0, 11, 11);
				}
				
				break;
			
			// Step 60 from 121 on row 679, so index 0 gives 121 and index 5 gives 421; no bound is
			// applied to index, so large values go straight into the result.
			case 30802:
			case 30803:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(index * 60 + 121, 679, 38, 18);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(index * 60 + 121, 679, 38, 18);
				}
				
				break;
			
			// Returns the same rectangle that 30805 gives for index 0.
			case 30804:
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(90, 660, 34, 18);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(90, 660, 34, 18);
				}
				
				break;
			// Second value falls by 37 per index from 660, so index 4 gives 660 - 148 = 512 while
			// the first value stays 90.
			case 30805:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(90, 660 - (index * 37), 34, 18);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(90, 660 - (index * 37), 34, 18);
				}
				
				break;
			
			
			// Step 62 from 124 with second value 660 and size 34 by 18, so index 2 gives 248.
			case 30801:
				
				if (Common.SCREEN_TYPE <= 1)
				{
					wPos.setPos(index * 62 + 124, 660, 34, 18);
				} else if (Common.SCREEN_TYPE == 2)
				{
					wPos.setPos(index * 62 + 124, 660, 34, 18);
				}
				
				break;
			
			
			default:
				
				// Same handling as the other overload: log only, and the unfilled WPos goes back
				// to the caller.
				Log.d(TAG, "Layout Not define  ~~~~");
				
				break;
			
		}
		
		return wPos;
	}
	
	/**
	 * Every screen-type branch is empty, so the same Canvas object comes back with no transform or
	 * scale applied.
	 */
	public Canvas GetScaleCanvas(Canvas canvas)
	{
		if (Common.SCREEN_TYPE == 0)
		{
			
		} else if (Common.SCREEN_TYPE == 1)
		{
		} else if (Common.SCREEN_TYPE == 2)
		{
		}
		
		return canvas;
	}
	
	
	/* Vertical offset correction for a graph item, by graph type and item index */
	public int GetGraph_y_1280(int type, int index)
	{
		// Screen type 0 has small corrections for graph types 5 and 6 only, type 1 uses a
		// per-index table for types 3, 5 and 6, type 2 always yields 0, and anything unmatched
		// reaches the final return of 0.
		if (Common.SCREEN_TYPE == 0)
		{
			if (type == 5)
			{
				// The explicit index checks come before the even test so that 6, 8 and 10 return 0
				// rather than 1; other even indices such as 2 or 4 return 1, and odd indices not
				// listed, such as 3, fall through to 0.
				if (index == 7 || index == 9)
				{
					return -1;
				} else if (index == 8 || index == 10)
				{
					return 0;
				} else if (index == 6)
				{
					return 0;
				}
				
				if (index % 2 == 0)
				{
					return 1;
				}
			} else if (type == 6)
			{
				// For type 6 the listed indices return 1 and 11 or 12 return 2; every other index
				// ends at the final return of 0.
				if (index == 1 || index == 4 || index == 5
						|| index == 7 || index == 8 || index == 9 || index == 10)
				{
					return 1;
				} else if (index == 11 || index == 12)
				{
					return 2;
				}
			}
			
		} else if (Common.SCREEN_TYPE == 1)
		{
			
			// Indices 1 to 10 have values for types 3, 5 and 6, and 11 and 12 only for type 6; a
			// type with no entry breaks out and returns 0, for example index 7 with type 6 gives
			// -53 and with type 4 gives 0.
			switch (index)
			{
				case 1:
					if (type == 5)
					{
						return 0;
					} else if (type == 3)
					{
						return -21;
					} else if (type == 6)
					{
						return 0;
					}
					break;
				
				case 2:
					if (type == 5)
					{
						return -6;
					} else if (type == 3)
					{
						return -28;
					} else if (type == 6)
					{
						return -6;
					}
					break;
				
				case 3:
					if (type == 5)
					{
						return -21;
					} else if (type == 3)
					{
						return 0;
					} else if (type == 6)
					{
						return -18;
					}
					break;
				
				
				case 4:
					if (type == 5)
					{
						return -28;
					} else if (type == 3)
					{
						return 0;
					} else if (type == 6)
					{
						return -24;
					}
					break;
				
				// Type 5 corrections grow more negative with index, from 0 at index 1 to -92 at
				// index 10, while type 3 stays 0 for indices 3 to 5 and becomes positive (13) at
				// index 6.
				case 5:
					if (type == 5)
					{
						return -42;
					} else if (type == 3)
					{
						return 0;
					} else if (type == 6)
					{
						return -36;
					}
					break;
				
				case 6:
					if (type == 5)
					{
						return -49;
					} else if (type == 3)
					{
						return 13;
					} else if (type == 6)
					{
						return -42;
					}
					break;
				
				case 7:
					if (type == 5)
					{
						return -64;
					} else if (type == 3)
					{
						return -64;
					} else if (type == 6)
					{
						return -53;
					}
					break;
				
				case 8:
					if (type == 5)
					{
						return -71;
					} else if (type == 3)
					{
						return -71;
					} else if (type == 6)
					{
						return -60;
					}
					break;
				
				case 9:
					if (type == 5)
					{
						return -85;
					} else if (type == 3)
					{
						return -42;
					} else if (type == 6)
					{
						return -70;
					}
					break;
				
				case 10:
					if (type == 5)
					{
						return -92;
					} else if (type == 3)
					{
						return -49;
					} else if (type == 6)
					{
						return -77;
					}
					break;
				
				case 11:
					if (type == 6)
					{
						return -88;
					}
					break;
				
				case 12:
					if (type == 6)
					{
						return -95;
					}
					break;
			}
			
		} else if (Common.SCREEN_TYPE == 2)
		{
			// On type 2 no correction is applied for any graph type or index.
			return 0;
		}
		
		// Shared fallback for every unmatched combination, including a screen type above 2.
		return 0;
	}
}
