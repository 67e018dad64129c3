package kr.co.evnoto.wallpadenergyctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.braletor.WallPadDataMgr.wallpaddbmgr;
import com.braletor.wallpadapi.SdbAPI;
import com.braletor.wallpaddevservice.DevCtrCMD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The smart distribution panel (2061): figures, circuit switching with its warning popup, sub-screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
public class SmartPanelJobsTest {
	private static final int ORANGE = 0xFFFF7D00, WHITE = 0xFFFFFFFF;

	private static SQLiteDatabase db() {
		Context app = RuntimeEnvironment.getApplication();
		new wallpaddbmgr(app).closeDB();
		return app.openOrCreateDatabase("wallpad.db", Context.MODE_PRIVATE, null);
	}

	private static String stored(String name) {
		SQLiteDatabase db = db();
		Cursor c = db.rawQuery("select value from WallPADDB where name = ?", new String[] { name });
		String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		db.close();
		return value;
	}

	/** The panel for that controller type, in normal (0) or sales sample (1) mode. */
	private static AppHost panel(String type, int sample) {
		AppHost.setting("통합제어기종류", type);
		AppHost.setting("SALES_SAMPLE_6", String.valueOf(sample));
		return new AppHost(2061);
	}

	/** Text colour of a panel tile's name: orange when the tile is on, white when off. */
	private static int tileColour(AppHost host, int index) {
		return ((TextView) host.main().findViewById(50300 + index)).getCurrentTextColor();
	}

	/** Status of the stand-in's integrated power controller circuit. */
	private static int circuit(int kind) {
		SdbAPI sdb = new SdbAPI(new DevCtrCMD(RuntimeEnvironment.getApplication()));
		assertEquals(0, sdb.Refresh((byte) 0x20, (byte) 0));
		return sdb.data.IntPowerController.Data.Circuit[kind].Status;
	}

	@Test
	public void panelShowsNowAndMonthForEachControllerType() {
		AppHost.setting("REALTIME_METER_ELEC_ACC", "3800");		// the month's baseline (kWh)
		for (String type : new String[] { "0x6F", "0x71", "0x70" }) {
			for (int sample = 0; sample <= 1; sample++) {
				String what = type + " sample " + sample;
				AppHost host = panel(type, sample);
				assertEquals(what, "스마트 분전반", host.title());
				assertEquals(what, type.equals("0x70"), host.texts().contains("일반전열"));
				assertEquals(what, !type.equals("0x70"), host.texts().contains("에어컨"));
				// now: the real-time meter and the smart outlets' sum (stand-in 1320.5 W / 412.3 W)
				assertTrue(what, host.texts().contains(sample == 0 ? "1321 W" : "1200 W"));
				assertTrue(what, host.texts().contains(sample == 0 ? "412 W" : "744 W"));

				host.touch(50260);
				assertEquals(what, "MONTH", stored("NOW_MONTH_SELECT"));
				// this month: meter minus the baseline (3820.6 or 3800.5 kWh against 3800)
				assertTrue(what, host.texts().contains(sample == 0 ? "20 kWh" : "500 Wh"));
				assertTrue(what, host.texts().contains(sample == 0 ? "103 kWh" : "762 Wh"));

				host = panel(type, sample);		// opened again, it keeps MONTH
				assertTrue(what, host.texts().contains(sample == 0 ? "20 kWh" : "500 Wh"));

				host.touch(50250);
				assertEquals(what, "NOW", stored("NOW_MONTH_SELECT"));
				assertTrue(what, host.texts().contains(sample == 0 ? "1321 W" : "1200 W"));

				if (type.equals("0x71")) {		// its circuit tiles only show the circuits
					host.touch(50113);
					assertEquals(what, 1, host.stack.size());
				}
			}
		}
	}

	@Test
	public void circuitSwitchesOffThroughWarningPopupAndOnByTouch() {
		for (int sample = 0; sample <= 1; sample++) {
			String what = "sample " + sample;
			AppHost host = panel("0x6F", sample);
			assertEquals(what, ORANGE, tileColour(host, 3));

			host.touch(50113);			// 에어컨 is on: the warning asks first
			assertTrue(what, host.texts().contains("[에어컨] 전력을 차단하시겠습니까?"));
			host.touch(50301);			// Cancel
			assertEquals(what, 1, host.stack.size());
			assertEquals(what, ORANGE, tileColour(host, 3));
			assertEquals(what, 1, circuit(SdbAPI.CIRCUIT_KIND.AIRCON_IN));

			host.touch(50113);
			host.touch(50300);			// OK
			assertEquals(what, 1, host.stack.size());
			assertEquals(what, WHITE, tileColour(host, 3));
			// normal mode switches both air-con circuits; sample mode only its own display
			assertEquals(what, sample, circuit(SdbAPI.CIRCUIT_KIND.AIRCON_IN));
			assertEquals(what, sample, circuit(SdbAPI.CIRCUIT_KIND.AIRCON_OUT));

			host.touch(50113);			// now off: switched on at once, no popup
			assertEquals(what, 1, host.stack.size());
			assertEquals(what, ORANGE, tileColour(host, 3));
			assertEquals(what, 1, circuit(SdbAPI.CIRCUIT_KIND.AIRCON_IN));
			assertEquals(what, 1, circuit(SdbAPI.CIRCUIT_KIND.AIRCON_OUT));
		}
	}

	@Test
	public void outletAndLightTilesOpenTheirScreensAndBackReturns() {
		for (String type : new String[] { "0x6F", "0x71", "0x70" }) {
			for (int sample = 0; sample <= 1; sample++) {
				String what = type + " sample " + sample;
				AppHost host = panel(type, sample);
				View back = host.main().findViewById(1206);
				assertFalse(what, back.isShown());

				host.touch(50110);
				assertEquals(what, "스마트 콘센트", host.title());
				assertTrue(what, back.isShown());
				host.touch(1206);
				assertEquals(what, "스마트 분전반", host.title());
				assertFalse(what, back.isShown());

				host.touch(50111);
				assertEquals(what, "스마트 조명", host.title());
				host.touch(1206);
				assertEquals(what, "스마트 분전반", host.title());
				assertNull(what, host.find(1206));
			}
		}
	}
}
