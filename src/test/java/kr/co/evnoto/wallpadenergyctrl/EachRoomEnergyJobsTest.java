package kr.co.evnoto.wallpadenergyctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Per-room energy (2031) with its room popup (42000). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
public class EachRoomEnergyJobsTest {

	/** Normal mode: the rooms come from the energy meters; lights and outlets switch; the room
	 *  popup shows, switches and pages the room's lights, and the change reaches the screen. */
	@Test
	public void roomsFromTheMetersSwitchAndTheRoomPopupSwitchesLights() {
		AppHost host = new AppHost(2031);
		assertTrue(host.texts().containsAll(Arrays.asList("거실", "방1", "방2", "방3", "36 W", "161 W", "67 W")));
		// the side box: the two modules' channels by their default names
		assertTrue(host.texts().containsAll(Arrays.asList("가스오븐", "96 W", "욕실/세탁기", "1200 W")));

		host.touch(41221);	// 방1: both lights off -> on
		assertEquals(R.drawable.btn_eachroomenergy_room_light_on, host.image(41221));
		host.touch(41230);	// 거실: outlets on -> off
		assertEquals(R.drawable.btn_eachroomenergy_room_plug_off, host.image(41230));

		host.touch(41213);	// 방3 title: one light
		assertTrue(host.top() instanceof PopupActivity);
		assertEquals("방3", host.text(42300));
		assertNotNull(host.find(42280));
		assertNull(host.find(42281));

		host.touch(42202);	// next room wraps to 거실: three lights, two on
		assertEquals("거실", host.text(42300));
		assertEquals(R.drawable.popup_control_light_box_on_1_normal, host.image(42280));
		host.touch(42286);	// all off
		assertEquals(R.drawable.popup_control_light_box_off_1_normal, host.image(42280));
		host.touch(42200);

		assertTrue(host.top() instanceof MainActivity);
		assertEquals(R.drawable.btn_eachroomenergy_room_light_off, host.image(41220));
	}

	/** Sales sample mode: the screen's sample data only comes with a screen intent, which the menu
	 *  never gives, so there are no rooms; no tile is left that would read a missing room. */
	@Test
	public void salesSampleModeWithoutSampleDataShowsNoRoomTiles() {
		AppHost.setting("SALES_SAMPLE_6", "1");
		AppHost host = new AppHost(2031);
		assertTrue(host.texts().contains("[영업샘플모드]"));
		assertNull(host.find(41210));
		assertNull(host.find(41220));
		assertNull(host.find(41230));
	}
}
