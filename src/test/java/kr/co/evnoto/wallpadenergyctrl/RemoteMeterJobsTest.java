package kr.co.evnoto.wallpadenergyctrl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braletor.WallPadDataMgr.WallpadStatusData;

import java.time.YearMonth;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The remote meter (2021), its day graph popup (23000) and its target popup (21000), against the
 *  energy-server stand-in, which serves its data's May 2025 as this month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
public class RemoteMeterJobsTest {
	private static final YearMonth NOW = YearMonth.now();

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
		AppHost.server.kept.clear();
	}

	/** The replies come from the server thread in real time: runs the main looper until the condition holds. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static String label(YearMonth ym) {
		return ym.getYear() + "." + ym.getMonthValue();
	}

	@Test
	public void monthTableShowsUseRankAndPriceAndFollowsTheMonthArrows() throws Exception {
		AppHost host = new AppHost(null);
		host.waitFor("345.6 / 364.55\r\n(56,156원)");	// electricity: use / same-size average, price
		assertTrue(host.texts().contains("18.6 / 19.75\r\n(17,989원)"));	// gas
		assertEquals(5, count(host.texts(), "2 / 4"));	// rank / households, per kind
		host.touch(20201);
		YearMonth prev = NOW.minusMonths(1);
		assertTrue(host.texts().contains(prev.getYear() + "년 " + prev.getMonthValue() + "월"));
		host.waitFor("301.5 / 320.15\r\n(46,692원)");
		host.touch(20202);
		host.waitFor("345.6 / 364.55\r\n(56,156원)");
	}

	@Test
	public void threeMonthGraphAndYearOnYearDrawTheServersMonths() throws Exception {
		AppHost host = new AppHost(null);
		host.waitFor("2 / 4");
		host.touch(20203);
		host.touch(20206);				// 당월 -> rows 일별, 3개월, 전년비
		host.waitFor(label(NOW.minusMonths(2)));
		List<String> t = host.texts();
		for (String v : new String[] { "358", "338", "320", "301", "364", "345", "동평형", "우리집", label(NOW) })
			assertTrue(v, t.contains(v));	// same-size average and this home, for the last three months
		host.touch(20203);
		host.touch(20205);				// 3개월 -> rows 전년비, 당월, 일별
		host.waitFor(label(NOW.minusYears(1)));
		t = host.texts();
		for (String v : new String[] { "321", "286", "328", "338", "301", "345", label(NOW.minusMonths(2).minusYears(1)) })
			assertTrue(v, t.contains(v));	// the same three months last year and this year
	}

	@Test
	public void withoutEmsTheGraphShowsSixMonths() throws Exception {
		AppHost.setting("원격검침", "사용함:5_동멀티:미사용_EMS:미사용_요금정보:사용함");
		AppHost host = new AppHost(null);		// opens on the daily view
		host.waitFor("8.478");
		host.touch(20203);
		host.touch(20205);				// 일별 -> rows 6개월, 전년비
		host.waitFor(label(NOW.minusMonths(5)));
		List<String> t = host.texts();
		for (String v : new String[] { "최근 6개월간의 전기사용량 입니다.", "391", "412", "365", "338", "301", "345" })
			assertTrue(v, t.contains(v));
		assertFalse(t.contains("동평형"));
	}

	@Test
	public void dailyCalendarPerKindAndTheDaysHourlyGraph() throws Exception {
		AppHost host = new AppHost(null);
		host.waitFor("2 / 4");
		host.touch(20203);
		host.touch(20205);				// 당월 -> 일별
		host.waitFor("8.478");			// electricity on the 14th
		host.touch(20209);
		host.touch(20210);				// 전기 -> first row 수도
		host.waitFor("0.686");			// water on the 14th
		assertTrue(host.texts().contains("수도"));
		host.touch(20228);				// the 14th
		assertTrue(host.top() instanceof PopupActivity);
		assertTrue(host.texts().contains(NOW.getYear() + "년 " + NOW.getMonthValue() + "월 14일 수도 사용량"));
		host.waitFor("0.2");				// axis top: the largest three-hour water use, 0.169 m3
		host.touch(23200);
		assertEquals(1, host.stack.size());
	}

	@Test
	public void targetIsTypedSavedAndSentWithTheAlarm() throws Exception {
		AppHost host = new AppHost(null);
		host.waitFor("2 / 4");
		host.touch(1204);
		assertTrue(host.texts().contains("목표량 설정"));
		for (int key : new int[] { 21205, 21206, 21213, 21208 })	// 2 3 . 5
			host.touch(key);
		assertTrue(host.texts().contains("23.5"));
		host.touch(21202);				// delete
		assertFalse(host.texts().contains("23.5"));
		for (int key : new int[] { 21204, 21203, 21203, 21200 })	// 1 0 0, save
			host.touch(key);
		host.touch(21220);				// alarm on
		host.touch(21223);
		host.touch(21225);				// 20:00 -> second row of the list, 16:00
		assertTrue(host.texts().contains("16:00"));
		host.touch(21201);
		await(() -> AppHost.server.kept.containsKey("elect"));
		assertArrayEquals(new String[] { "100", "set", "read_day" }, AppHost.server.kept.get("elect"));
		assertArrayEquals(new String[] { "0", "set", "read_day" }, AppHost.server.kept.get("heating"));
		assertTrue(host.texts().contains("100"));	// the goal column
		WallpadStatusData status = new WallpadStatusData(RuntimeEnvironment.getApplication());
		assertEquals("100", status.GetRemoteMeteringTargetValue(0));
		assertTrue(status.GetRemoteMetering_Alarm());
		assertEquals(16, status.GetRemoteMetering_AlarmTime());
		status.closeDB();
	}

	@Test
	public void twoMetersShowElectricityAndGasAndTakeANewTarget() throws Exception {
		AppHost.setting("원격검침", "사용함:2_동멀티:미사용_EMS:사용함_요금정보:사용함");
		AppHost host = new AppHost(null);
		host.waitFor("18.6 / 19.75\r\n(17,989원)");	// gas, on the second row
		host.touch(1204);
		host.touch(21211);				// 8
		host.touch(21200);
		host.touch(21201);
		assertEquals("8", host.texts().get(host.texts().indexOf("345.6 / 364.55\r\n(56,156원)") + 2));	// electricity's goal
	}

	@Test
	public void salesSampleModeShowsFixedFiguresAndKeepsTargetsLocal() throws Exception {
		AppHost.setting("SALES_SAMPLE_6", "1");
		AppHost host = new AppHost(null);
		assertEquals(5, count(host.texts(), "1120/1231\r\n(52,000원)"));
		host.touch(20203);
		host.touch(20205);				// 당월 -> 일별
		assertTrue(host.texts().contains("1831"));	// the 7th
		assertNull(host.find(20228));			// no day cells without the energy server
		host.touch(20203);
		host.touch(20205);				// 일별 -> 3개월
		assertTrue(host.texts().contains("2014.10"));
		host.touch(20203);
		host.touch(20206);				// 3개월 -> rows 전년비, 당월, 일별
		host.touch(1204);
		host.touch(21211);				// 8
		host.touch(21200);
		host.touch(21201);
		assertEquals("8", host.texts().get(host.texts().indexOf("41/55") + 1));	// first row's goal
		assertTrue(AppHost.server.kept.isEmpty());
	}

	private static int count(List<String> texts, String text) {
		int n = 0;
		for (String t : texts)
			if (t.equals(text))
				n++;
		return n;
	}
}
