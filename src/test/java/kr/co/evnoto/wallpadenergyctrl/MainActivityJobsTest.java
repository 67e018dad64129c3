/*
 * Drives the app's main screen through AppHost on a fixed 1280x800 mdpi configuration, touching
 * views by id and checking the title, the texts shown, the window stack and how the activity
 * finishes. A finish is checked through Robolectric's ShadowActivity, which must hold RESULT_OK
 * and a Finish_Kind extra naming the cause. Timers run by idling the main looper for a set
 * duration, so no real time passes. AppHost.setting is always called before the host is built, so
 * the setting is in place when the screen starts.
 */
package kr.co.evnoto.wallpadenergyctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The jobs of MainActivity itself: start screen, side menu, home, finish timer, manuals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
public class MainActivityJobsTest {
	/**
	 * Fails unless the activity set RESULT_OK, then gives the Finish_Kind extra of its result
	 * intent, which tells what closed the app.
	 */
	private static String finishKind(Activity a) {
		ShadowActivity s = shadowOf(a);
		assertEquals(Activity.RESULT_OK, s.getResultCode());
		return s.getResultIntent().getStringExtra("Finish_Kind");
	}

	@Test
	public void startsOnRemoteMeterOrOnTheGivenScreen() {
		// A null start id opens the remote meter, while 2051 and 2061 each open their own screen.
		assertEquals("원격검침", new AppHost(null).title());
		assertEquals("에너지 사용량", new AppHost(2051).title());
		assertEquals("스마트 분전반", new AppHost(2061).title());
		assertEquals("원격검침", new AppHost(9999).title());	// an unknown start id
	}

	@Test
	public void sampleModeShowsLabelAndFallsBackToRemoteMeter() {
		AppHost.setting("SALES_SAMPLE_6", "1");
		AppHost host = new AppHost(9999);
		// In sales sample mode the label is shown even when the start id is unknown.
		assertTrue(host.texts().contains("[영업샘플모드]"));
		assertEquals("원격검침", host.title());
	}

	@Test
	public void sideMenuOpensExpandsPicksAScreenAndCloses() {
		AppHost host = new AppHost(null);
		// 1202 opens the side menu, whose list is 1400, and its first group starts expanded, since
		// the panel entry is already listed.
		host.touch(1202);
		assertNotNull(host.find(1400));
		assertTrue(host.texts().contains("스마트 분전반"));
		// In the "list:position" form, position 0 is the group header, so touching it toggles the
		// group.
		host.touch("1400:0");			// collapse the group
		assertFalse(host.texts().contains("스마트 분전반"));
		host.touch("1400:0");			// expand it again
		host.touch("1400:3");			// 원격검침, 에너지 사용량, 스마트 분전반
		assertEquals("스마트 분전반", host.title());
		// Picking a screen also closes the menu, so 1003 is gone.
		assertNull(host.find(1003));

		host.touch(1202);
		// 1203 closes the menu without choosing a screen; below, touching 1003 closes it as well.
		host.touch(1203);
		assertNull(host.find(1003));
		host.touch(1202);
		assertNotNull(host.find(1003));
		host.touch(1003);
		assertNull(host.find(1003));
	}

	@Test
	public void homeReturnsHomeButton() {
		AppHost host = new AppHost(null);
		// 1200 finishes the main activity with "HomeButton" as the kind.
		host.touch(1200);
		assertTrue(host.main().isFinishing());
		assertEquals("HomeButton", finishKind(host.main()));
	}

	@Test
	public void backButtonReturnsFromAPanelTileToThePanel() {
		AppHost host = new AppHost(2061);
		host.touch(50110);			// the smart-outlet tile
		assertEquals("스마트 콘센트", host.title());
		host.touch(1206);
		assertEquals("스마트 분전반", host.title());
		// The back button 1206 is only shown on a screen opened from a panel tile, so it is gone
		// again on the panel.
		assertNull(host.find(1206));
	}

	@Test
	public void finishTimerClosesTheApp() {
		AppHost host = new AppHost(null);
		// With no touch for 31 s of looper time, the finish timer has fired.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(host.main().isFinishing());
		assertEquals("FinishTimer", finishKind(host.main()));

		host = new AppHost(null);
		host.touch(1207);			// the manual's own timer is 10 s
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		// After 11 s the manual's timer closes the manual and finishes the main activity, so one
		// window is left on the stack, and it is finishing.
		host.pump();
		assertEquals(1, host.stack.size());
		assertTrue(host.main().isFinishing());
	}

	@Test
	public void manualSettingThatIsTheMarkerAloneShowsTheManualButtons() {
		// The setting is the marker value alone, with no further options after it.
		AppHost.setting("매뉴얼", "사용함");
		AppHost host = new AppHost(2071);
		assertNotNull(host.find(1207));
		host.touch(53210);			// a room's lights popup
		// The room popup carries its own manual button, 54220.
		assertNotNull(host.find(54220));
	}

	@Test
	public void manualButtonsOpenTheScreensManualAndATouchClosesIt() {
		// start screen, then the touches that open the manual, and the manual page's background id
		int[][] pages = { { 2021, 1207, 51100 }, { 2051, 1207, 52100 }, { 2061, 1207, 53100 }, { 2071, 1207, 54100 },
				{ 2081, 1207, 55100 }, { 2071, 53210, 54220, 54600 }, { 2081, 51210, 54220, 55600 } };
		for (int[] page : pages) {
			AppHost host = new AppHost(page[0]);
			// Every entry between the start screen and the background id is a touch, so pages of
			// three and of four entries work alike.
			for (int i = 1; i < page.length - 1; i++)
				host.touch(page[i]);
			int background = page[page.length - 1];
			assertTrue(String.valueOf(background), host.top() instanceof ManualActivity);
			assertNotNull(String.valueOf(background), host.find(background));
			// Touching the background closes only the manual, and the main activity stays open.
			int windows = host.stack.size();
			host.touch(background);
			assertEquals(windows - 1, host.stack.size());
			assertFalse(host.main().isFinishing());
		}
	}
}
