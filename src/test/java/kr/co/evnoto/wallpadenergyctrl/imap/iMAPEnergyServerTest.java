/*
 * Runs the iMAP remote-meter, day-use, cost-table and goal clients against an EnergyServerStub on
 * loopback, after each test's setup points the 에너지관리서버 row of the wallpad database at that
 * server's port. Each client is started with DoWork, is given a RetProci that writes "success" or
 * "error" into result, and is then awaited by running the main looper. Parsed replies are read
 * back through SetItem, which gives the number of items under a tag, and GetAttributeVal, which
 * takes an item index and an attribute name.
 */
package kr.co.evnoto.wallpadenergyctrl.imap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import java.time.YearMonth;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.braletor.WallPadDataMgr.WallpadDeviceSet;
import com.braletor.WallPadDataMgr.WallpadStatusData;
import com.braletor.wallpadimap.RetProci;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.evnoto.wallpadenergyctrl.stub.EnergyServerStub;

/** The four imap clients against the energy-server stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class iMAPEnergyServerTest {
	/**
	 * Every request asks for the current month, which the server answers with its fixed data.
	 */
	private static final YearMonth NOW = YearMonth.now();
	private final Context ctx = RuntimeEnvironment.getApplication();
	private EnergyServerStub server;
	/**
	 * Stays null until a callback arrives. JUnit builds a new instance for each test, so no
	 * earlier test leaves a value here.
	 */
	private String result;
	private final RetProci proc = new RetProci() {
		@Override public void ProcSuccess() { result = "success"; }
		@Override public void ProcError() { result = "error"; }
		@Override public void ProcDoing() { }
	};

	@Before
	public void setUp() throws Exception {
		server = new EnergyServerStub(0).start();
		// As the settings app would: the 에너지관리서버 setting in the wallpad's database points at the stand-in.
		new WallpadDeviceSet(ctx).closeDB();
		SQLiteDatabase db = ctx.openOrCreateDatabase("wallpad.db", Context.MODE_PRIVATE, null);
		// An update that matches no row changes nothing, so the clients would then not reach this
		// server.
		db.execSQL("update WallPADDB set value = ? where name = ?;",
				new Object[] {"프로토콜:iMAP_사용:사용함_서버:127.0.0.1:" + server.getPort(), "에너지관리서버"});
		db.close();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	private void awaitResult() throws InterruptedException {
		// Polls for at most 250 × 20 ms, about 5 s, and idles the main looper each time so that
		// callbacks posted to it run. On timeout it returns quietly and leaves result null, so the
		// assertion that follows fails.
		for (int i = 0; i < 250 && result == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void monthTableParsesIntoValuelists() throws Exception {
		iMAPRemotemeter meter = new iMAPRemotemeter(ctx);
		meter.DoWork(true, true, true, true, true, true, true, true, NOW.getYear(), NOW.getMonthValue());
		meter.SetRetCtr(proc);
		awaitResult();
		assertEquals("success", result);
		// Starts from the last valuelist item and walks back until its month equals the current
		// month.
		int i = meter.SetItem("valuelist") - 1;
		while (!String.valueOf(NOW.getMonthValue()).equals(meter.GetAttributeVal(i, "month")))
			i--;	// the stand-in serves its data's May 2025 as this month
		assertEquals("345.6", meter.GetAttributeVal(i, "elect_used"));
		assertEquals("364.55", meter.GetAttributeVal(i, "elect_average_used_samesize"));
		assertEquals("2", meter.GetAttributeVal(i, "elect_ranking_samesize"));
		assertEquals("4", meter.GetAttributeVal(i, "count_samesize"));
		// 910 + 24000 + 31245.76 = 56155.76, which is shown rounded to 56156.
		assertEquals("56156", meter.GetAttributeVal(i, "elect_price"));	// 910 + 200 x 120 + 145.6 x 214.6
		assertEquals("18.6", meter.GetAttributeVal(i, "gas_used"));
	}

	@Test
	public void dayRequestGivesHourlyUse() throws Exception {
		iMAPRemotemeterDay day = new iMAPRemotemeterDay(ctx);
		// Only the first flag is set, so the reply carries electricity for day 14 alone.
		day.DoWork(true, false, false, false, false, false, NOW.getYear(), NOW.getMonthValue(), 14);
		day.SetRetCtr(proc);
		awaitResult();
		assertEquals("success", result);
		assertEquals(24, day.SetItem("valuelist"));
		// Hours are numbered from 1, so index 0 is hour 1 and index 23 is hour 24.
		assertEquals("1", day.GetAttributeVal(0, "hour"));
		assertEquals("0.113", day.GetAttributeVal(0, "elect_used"));
		double sum = 0;
		for (int i = 0; i < 24; i++)
			sum += Double.parseDouble(day.GetAttributeVal(i, "elect_used"));
		// The tolerance absorbs the floating-point error of adding 24 values with three decimals
		// each.
		assertEquals(8.478, sum, 0.0005);	// the day's use from the daily readings
	}

	@Test
	public void costTableListsStepsAndCost() throws Exception {
		iMAPEnergyCostTable table = new iMAPEnergyCostTable(ctx);
		table.DoWork(0);
		table.SetRetCtr(proc);
		awaitResult();
		assertEquals("success", result);
		assertEquals(1, table.SetItem("valuelist"));
		assertEquals("elect", table.GetAttributeVal(0, "name"));
		// The single elect entry has 16 step rows under "list", and index 4 is the step at 250.
		assertEquals(16, table.SetItem("list"));
		assertEquals("250", table.GetAttributeVal(4, "value"));
		assertEquals("35640", table.GetAttributeVal(4, "cost"));	// 910 + 200 x 120 + 50 x 214.6
	}

	@Test
	public void targetsSetAreKeptByServer() throws Exception {
		WallpadStatusData status = new WallpadStatusData(ctx);
		// Target 300 for kind 0, with the alarm and base-date type set to true. The server keeps
		// this as 300 with "last_day", unlike "read_day" when the type is left unset.
		status.SetRemoteMeteringTargetValue(0, "300");
		status.SetRemoteMetering_Alarm(true);
		status.SetRemoteMetering_BaseDateType(true);
		status.closeDB();
		iMAPEnergyServer_SetGoalInfo goal = new iMAPEnergyServer_SetGoalInfo(ctx);
		goal.DoWork();
		goal.SetRetCtr(proc);
		awaitResult();
		assertEquals("success", result);
		assertArrayEquals(new String[] {"300", "set", "last_day"}, server.kept.get("elect"));
		// One entry is kept for each of the five kinds, whether or not its target was set here.
		assertEquals(5, server.kept.size());
	}

	@Test
	public void serverDownGivesProcError() throws Exception {
		// Stopped before the request, so the connection fails and ProcError is the callback.
		server.stop();
		iMAPRemotemeter meter = new iMAPRemotemeter(ctx);
		meter.DoWork(true, true, false, false, false, false, false, false, NOW.getYear(), NOW.getMonthValue());
		meter.SetRetCtr(proc);
		awaitResult();
		assertEquals("error", result);
	}
}
