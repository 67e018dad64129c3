package kr.co.evnoto.wallpadenergyctrl;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Starts the program: the energy-server stand-in, then MainActivity under Robolectric.
 *  mvn -q test -Dtest=Launcher [-Dstart=2051] [-Dtouch=1202,1400:0,1203,wait:30] [-Dset="SALES_SAMPLE_6=1;..."]
 *  -Dset writes settings into the wallpad's database before the start; wait:N lets N seconds pass.
 *  After each step it saves target/step-N.png and prints the texts on screen and the app's result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
public class Launcher {
	@Test
	public void run() throws Exception {
		AppHost.startServer();
		for (String pair : System.getProperty("set", "").split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				AppHost.setting(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
		}
		String start = System.getProperty("start", "");
		AppHost host = new AppHost(start.isEmpty() ? null : Integer.valueOf(start));
		new File("target").mkdirs();
		show(host, 0, "start");
		String touches = System.getProperty("touch", "");
		int n = 1;
		for (String step : touches.split(",")) {
			if (step.trim().isEmpty())
				continue;
			if (step.trim().startsWith("wait:"))
				host.idle(Integer.parseInt(step.trim().substring(5)));
			else
				host.touch(step.trim());
			show(host, n++, "touch " + step.trim());
		}
	}

	private static void show(AppHost host, int n, String what) throws Exception {
		host.screenshot("target/step-" + n + ".png");
		System.out.println("== step " + n + " (" + what + "), target/step-" + n + ".png, windows: " + host.stack.size());
		for (String t : host.texts())
			System.out.println("   " + t.replace('\n', ' '));
		Activity main = host.main();
		if (main.isFinishing()) {
			ShadowActivity s = Shadows.shadowOf(main);
			Intent result = s.getResultIntent();
			System.out.println("   MainActivity is finishing: result code " + s.getResultCode() + ", Finish_Kind "
					+ (result == null ? null : result.getStringExtra("Finish_Kind")));
		} else
			System.out.println("   MainActivity is running");
	}
}
