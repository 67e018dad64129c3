/*
 * Tests the meter-history, settings and sales-sample database classes under Robolectric, each
 * against the app's context. The history tests insert rows with a helper, then read them back by
 * hour or delete and count them. The settings test splits stored default values into tokens by
 * index. The sample-mode test writes one settings row and reads the mode back through Common. Each
 * test closes the database object it opened before the test ends.
 */
package com.braletor.WallPadDataMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.braletor.WallPadSmartLightSystem.WallPadSmartLight;

import kr.co.evnoto.wallpadenergyctrl.declare.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WallpadDataMgrTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	private static void insert(wallpaddbmgr db, String elecAcc, String waterAcc)
	{
		// Only the 2nd and 4th values vary; the first test shows kind 6 reads the 2nd, kind 7 the
		// 4th and kind 10 the last one, "50".
		db.InsertRealTimeMeterData("1", elecAcc, "2", waterAcc, "3", "30", "4", "40", "5", "50");
	}

	/** Splits a setting value the way the remote-meter and energy-server readers do. */
	private static String[] tokens(String[] setting)
	{
		// For example "x(1:2)y" becomes "x_1_2_y" and then {"x","1","2","y"}; a pair of adjacent
		// delimiters leaves an empty token between them, so the indexes below count those too.
		return setting[1].replace('(', '_').replace(':', '_').replace(')', '_').split("_");
	}

	// ---- real-time meter history

	@Test
	public void searchGivesTheFirstAccumulatedReadingOfTheKindStoredInThatHour()
	{
		wallpaddbmgr db = new wallpaddbmgr(ctx);
		insert(db, "100.5", "7.25");
		insert(db, "101.0", "7.5");
		String[] now = new SimpleDateFormat("yyyy MM dd HH").format(new Date()).split(" ");
		// The next hour, wrapping 23 to "00", so the search below hits an hour with no rows.
		String otherHour = String.format("%02d", (Integer.parseInt(now[3]) + 1) % 24);

		// Both rows fall in this hour, and the first one inserted wins: 100.5, not 101.0.
		assertEquals("100.5", db.SearchRealTimeMeterData(6, now[0], now[1], now[2], now[3]));
		assertEquals("7.25", db.SearchRealTimeMeterData(7, now[0], now[1], now[2], now[3]));
		assertEquals("50", db.SearchRealTimeMeterData(10, now[0], now[1], now[2], now[3]));
		assertNull(db.SearchRealTimeMeterData(6, now[0], now[1], now[2], otherHour));
		db.closeDB();
	}

	@Test
	public void deleteRemovesTheOldestRows()
	{
		wallpaddbmgr db = new wallpaddbmgr(ctx);
		// Inserted newest first, so age and insert order differ.
		for (int h = 4; h >= 0; h--) {
			insert(db, "acc" + h, "0");
			// last_insert_rowid() is the row just inserted on this connection, so each UPDATE
			// dates only its own row.
			db.wdb.execSQL("UPDATE RealTimeMeterDB set regdate = ? where rowid = last_insert_rowid();", new Object[] { "2024-05-01 0" + h + ":00:00" });
		}

		// Two rows go, hours 00 and 01, leaving three of five: hour 01 now finds nothing while
		// hour 02 remains.
		db.DeleteRealTimeMeterData("2");

		assertEquals(3, db.RowCountRealTimeMeterData());
		assertNull(db.SearchRealTimeMeterData(6, "2024", "05", "01", "01"));
		assertEquals("acc2", db.SearchRealTimeMeterData(6, "2024", "05", "01", "02"));
		db.closeDB();
	}

	// ---- default settings, split as their readers split them

	@Test
	public void defaultSettingsSplitIntoTheTokensTheirReadersIndex()
	{
		WallpadDeviceSet set = new WallpadDeviceSet(ctx);

		String[] meter = tokens(set.GetSettingData("원격검침"));
		assertEquals(5, Integer.parseInt(meter[1]));
		assertEquals("사용함", meter[5]);
		assertEquals("사용함", meter[7]);

		String[] server = tokens(set.GetSettingData("에너지관리서버"));
		assertEquals("사용함", server[3]);
		assertEquals("127.0.0.1", server[5]);
		assertEquals(10000, Integer.parseInt(server[6]));

		// indexOf > 0 needs the text found past the first character; -1 or 0 fails.
		assertTrue(set.GetSettingData("매뉴얼")[1].indexOf("사용함") > 0);
		assertTrue(set.GetSettingData("분전반알람설정")[1].indexOf("사용함") > 0);
		set.closeDB();

		// The caller's own parse; its exception fallback would give 2.0.
		WallPadSmartLight.AlarmSettingValue alarm = new WallPadSmartLight(ctx).GetAlarmSettingValue();
		assertEquals(3.0, alarm.EM_MaxVolt, 0);
		assertEquals(80, alarm.LED_Temperature);
		assertEquals(425.0, alarm.DC_APU_Total, 0);
	}

	// ---- sales sample mode

	@Test
	public void sampleRecordSixEqualToOneTurnsOnSampleMode()
	{
		// A fresh database has sample mode off.
		assertFalse(Common.GetDeviceSampleMode(ctx));

		WallpadSalesSampleData db = new WallpadSalesSampleData(ctx);
		db.wdb.execSQL("UPDATE WallPADDB set value = '1' where name = 'SALES_SAMPLE_6';");
		// Closed before the check, so Common reads the written row through its own access.
		db.closeDB();

		assertTrue(Common.GetDeviceSampleMode(ctx));
	}
}
