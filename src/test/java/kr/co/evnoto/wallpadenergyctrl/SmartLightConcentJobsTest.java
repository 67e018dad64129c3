package kr.co.evnoto.wallpadenergyctrl;

import static org.junit.Assert.assertEquals;

import com.braletor.commons.Sdb_DataClasses.EnergyMeterClass;
import com.braletor.commons.Sdb_DataClasses.LedLightClass;
import com.braletor.wallpadapi.SdbAPI;
import com.braletor.wallpaddevservice.DevCtrCMD;

import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Smart lighting (2071) with its room popup (54000); smart outlets (2081) with their room popup (52000). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
public class SmartLightConcentJobsTest {

	/** MainActivity on that screen, in normal (0) or sales sample (1) mode. */
	private static AppHost start(int screen, int sample) {
		AppHost.setting("SALES_SAMPLE_6", String.valueOf(sample));
		return new AppHost(screen);
	}

	/** The stand-in's energy meter: a bedroom index or SdbAPI.EM_INDEX_LIVING. */
	private static EnergyMeterClass meter(int index) {
		SdbAPI sdb = new SdbAPI(new DevCtrCMD(RuntimeEnvironment.getApplication()));
		assertEquals(0, sdb.Refresh((byte) 0, (byte) index));
		return index == SdbAPI.EM_INDEX_LIVING ? sdb.data.LivingRoom_EnergyMeter : sdb.data.BadRoom_EnergyMeter[index];
	}

	/** The stand-in's device state for this test's application, to change before a screen reads it. */
	private static Properties devices() throws Exception {
		new DevCtrCMD(RuntimeEnvironment.getApplication());
		Field state = DevCtrCMD.class.getDeclaredField("st");
		state.setAccessible(true);
		return (Properties) state.get(null);
	}

	@Test
	public void roomLightsSwitchFromTileAndRoomPopup() {
		for (int sample = 0; sample <= 1; sample++) {
			String what = "sample " + sample;
			boolean normal = sample == 0;
			AppHost host = start(2071, sample);
			// tile 1 is 주방, meter 0: the stand-in has both its lights off, the sample data all on
			int was = normal ? R.drawable.smartlight_light_btn_off : R.drawable.smartlight_light_btn_on;
			assertEquals(what, was, host.image(53221));

			host.touch(53221);
			assertEquals(what, normal ? R.drawable.smartlight_light_btn_on : R.drawable.smartlight_light_btn_off, host.image(53221));
			if (normal)
				for (LedLightClass light : meter(0).Data.LedLight)
					assertEquals(true, light.Data.OnOff);

			host.touch(53211);			// the room popup
			assertEquals(what, 2, host.stack.size());
			assertEquals(what, "주방", host.text(54300));
			// light 1 is on (switched on above, or by the sample data): switch it off
			assertEquals(what, R.drawable.smartlight_popup_light_on, host.image(54210));
			host.touch(54210);
			assertEquals(what, R.drawable.smartlight_popup_light_off, host.image(54210));
			if (normal) {
				assertEquals(false, meter(0).Data.LedLight[0].Data.OnOff);
				assertEquals(true, meter(0).Data.LedLight[1].Data.OnOff);
			}

			host.touch(54201);			// next room, then back: the change is held
			assertEquals(what, "안방", host.text(54300));
			host.touch(54202);
			assertEquals(what, "주방", host.text(54300));
			assertEquals(what, R.drawable.smartlight_popup_light_off, host.image(54210));
			assertEquals(what, R.drawable.smartlight_popup_light_on, host.image(54211));
			host.touch(54202);			// before the kitchen comes the living room
			assertEquals(what, "거실", host.text(54300));
		}
	}

	@Test
	public void lastRoomKeepsItsTileWhenNoLivingMeterIsInstalled() throws Exception {
		devices().setProperty("sdb.em.15.install", "false");
		AppHost host = start(2071, 0);
		// tile 3 is meter 2, the last of the stand-in's three rooms, its one light off
		assertEquals(R.drawable.smartlight_light_btn_off, host.image(53223));
		host.touch(53223);
		assertEquals(R.drawable.smartlight_light_btn_on, host.image(53223));
		assertEquals(true, meter(2).Data.LedLight[0].Data.OnOff);
	}

	@Test
	public void outletPopupOpensWithoutOutletsWhenItsMeterDoesNotAnswer() throws Exception {
		AppHost host = start(2081, 0);
		devices().remove("sdb.em.0.install");	// meter 0's refresh now fails
		host.touch(51211);			// 주방's popup
		assertEquals(2, host.stack.size());
		assertEquals("주방", host.text(52300));
	}

	@Test
	public void outletPopupSwitchesSetsCutOffAndChangesMode() {
		for (int sample = 0; sample <= 1; sample++) {
			String what = "sample " + sample;
			boolean normal = sample == 0;
			AppHost host = start(2081, sample);
			host.touch(51210);			// 거실's popup
			assertEquals(what, 2, host.stack.size());
			assertEquals(what, "거실", host.text(52300));
			// outlet 1 is on, always on; cut-off value 5 W (stand-in, now 152.4 W) or 35 W (sample)
			assertEquals(what, normal ? "5W" : "35W", host.text(51322));
			assertEquals(what, R.drawable.smartconcent_eachcon_mode_off, host.image(52240));

			host.touch(52230);			// set: the stand-in takes the present draw, the sample adds 10 W
			assertEquals(what, normal ? "152W" : "45W", host.text(51322));

			host.touch(52240);			// always -> auto
			assertEquals(what, R.drawable.smartconcent_eachcon_mode_on, host.image(52240));

			// on -> off (normal); the sample marks an auto outlet cut off, and a touch switches it on
			host.touch(52220);
			int state = normal ? R.drawable.smartconcent_eachcon_cutoffcon_normal : R.drawable.smartconcent_eachcon_cutoffcon_on;
			assertEquals(what, state, host.image(52220));

			host.touch(52201);			// next room, then back: all three are held
			assertEquals(what, "주방", host.text(52300));
			host.touch(52202);
			assertEquals(what, "거실", host.text(52300));
			assertEquals(what, normal ? "152W" : "45W", host.text(51322));
			assertEquals(what, R.drawable.smartconcent_eachcon_mode_on, host.image(52240));
			assertEquals(what, state, host.image(52220));
			if (normal) {
				EnergyMeterClass.ConcentClass.DataClass.CutOffConcentClass outlet = meter(SdbAPI.EM_INDEX_LIVING).Data.Concent[0].Data.CutOffConcent;
				assertEquals(152.4, outlet.CutOffVal, 0.01);
				assertEquals(EnergyMeterClass.ConcentClass.DataClass.CONCENT_MODE.Auto, outlet.Mode);
				assertEquals(EnergyMeterClass.ConcentClass.DataClass.CONCENT_STATUS.Off, outlet.Status);
			}
		}
	}
}
