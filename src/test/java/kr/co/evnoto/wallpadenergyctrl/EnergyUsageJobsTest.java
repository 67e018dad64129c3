package kr.co.evnoto.wallpadenergyctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.braletor.WallPadDataMgr.wallpaddbmgr;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 7 (energy usage, 2051) and 8 (rate table, 2041), in normal and in sales sample mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
public class EnergyUsageJobsTest {
	private SQLiteDatabase db;

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
		new wallpaddbmgr(RuntimeEnvironment.getApplication()).closeDB();	// creates wallpad.db with its default rows
		db = RuntimeEnvironment.getApplication().openOrCreateDatabase("wallpad.db", 0, null);
	}

	@After
	public void tearDown() {
		db.close();
	}

	/** A row of the real-time meter history as the screen's saver thread stores it, at the given time. */
	private void history(String time, double elecAcc, double waterAcc) {
		db.execSQL("insert into RealTimeMeterDB values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", new Object[] { time,
				"1320.5", String.valueOf(elecAcc), "0.42", String.valueOf(waterAcc), "0.18", "88", "0.09", "40", "0.05", "12" });
	}

	@Test
	public void energyUsage_showsMeterNowHistoryAndMonth_andKindButtonSwitches() throws Exception {
		// Yesterday every 3 h and today up to the current 3-hour slot: electricity +1.5 kWh and
		// water +0.25 m3 per 3 h yesterday (so 12 and 2 for the day), electricity +2 per 3 h today.
		String yesterday = LocalDate.now().minusDays(1).toString(), today = LocalDate.now().toString();
		for (int k = 0; k < 8; k++)
			history(String.format("%s %02d:01:00", yesterday, k * 3), 1000 + 1.5 * k, 50 + 0.25 * k);
		int slot = LocalTime.now().getHour() / 3;
		for (int k = 0; k <= slot; k++)
			history(String.format("%s %02d:01:00", today, k * 3), 1012 + 2 * k, 52 + 0.5 * k);

		AppHost host = new AppHost(2051);
		host.waitFor("345.6");
		// the device service announces a new reading of the real-time meter
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("kr.co.evnoto.wallpadenergyctrl.BR_REALMETER"));
		host.pump();

		List<String> t = host.texts();
		assertTrue(t.toString(), t.contains("1321 W"));
		assertEquals("12", host.text(30808));	// yesterday's use from the history
		assertEquals(String.valueOf(2 * slot), host.text(30807));	// today's, up to this slot
		assertTrue(t.contains("kWh"));
		// month panel from the energy server: this home, same-size average, price
		assertTrue(t.toString(), t.contains("364.55") && t.contains("56,156원") && t.contains("12,247원"));
		boolean notified = false;
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			notified |= "WALLPAD_NOTIFY".equals(i.getAction()) && i.getIntExtra("KIND", 0) == 1047 && "345.6".equals(i.getStringExtra("Use_Electric"));
		assertTrue(notified);

		host.touch(30209);	// water
		t = host.texts();
		assertTrue(t.toString(), t.contains("0.42 ㎥/h") && t.contains("㎥") && !t.contains("kWh"));
		assertEquals("2", host.text(30808));
	}

	@Test
	public void energyUsage_inSampleMode_showsSampleFigures() {
		AppHost.setting("SALES_SAMPLE_6", "1");
		AppHost host = new AppHost(2051);
		List<String> t = host.texts();
		assertTrue(t.toString(), t.contains("[영업샘플모드]") && t.contains("1320 W") && t.contains("280") && t.contains("kWh"));
		assertEquals("200.1", host.text(30808));	// yesterday from the sample readings, 00 h to 24 h

		host.touch(30209);	// water; the sample ticker shows the next value within 5 s
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		t = host.texts();
		assertTrue(t.toString(), t.contains("0.101 ㎥/h") && t.contains("㎥") && !t.contains("kWh"));
	}

	@Test
	public void rateTable_pagesEachKindsTableFromServer() throws Exception {
		AppHost host = new AppHost(2041);
		host.waitFor("1 / 2");
		List<String> t = host.texts();
		assertTrue(t.toString(), t.contains("kWh") && t.contains("50") && t.contains("6910") && t.contains("400") && t.contains("67830"));

		host.touch(22201);
		t = host.texts();
		assertTrue(t.toString(), t.contains("2 / 2") && t.contains("800") && t.contains("190750") && !t.contains("6910"));
		host.touch(22202);
		assertTrue(host.texts().contains("1 / 2"));

		host.touch(22206);	// hot water
		host.waitFor("12600");
		t = host.texts();
		assertTrue(t.toString(), t.contains("㎥") && t.contains("2") && !t.contains("kWh") && t.contains("1 / 2"));
	}

	@Test
	public void rateTable_inSampleMode_pagesTheSampleTable() {
		AppHost.setting("SALES_SAMPLE_6", "1");
		AppHost host = new AppHost(2041);
		List<String> t = host.texts();
		assertTrue(t.toString(), t.contains("[영업샘플모드]") && t.contains("1 / 2") && t.contains("10") && t.contains("8000"));

		host.touch(22202);	// down from page 1 wraps to the last page
		t = host.texts();
		assertTrue(t.toString(), t.contains("2 / 2") && t.contains("130") && t.contains("13000") && !t.contains("8000"));

		host.touch(22207);	// heating
		t = host.texts();
		assertTrue(t.toString(), t.contains("㎥/MWh") && t.contains("1 / 2") && t.contains("1000"));
	}
}
