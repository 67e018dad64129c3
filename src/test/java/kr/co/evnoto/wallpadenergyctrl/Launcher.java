package kr.co.evnoto.wallpadenergyctrl;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the program: the energy-server stand-in, then MainActivity under Robolectric.
 *  mvn -q test -Dtest=Launcher [-Dstart=2051] [-Dtouch=1202,1400:0,1203]
 *  After each step it saves target/step-N.png and prints the texts on screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
public class Launcher {
	@Test
	public void run() throws Exception {
		AppHost.startServer();
		String start = System.getProperty("start", "");
		AppHost host = new AppHost(start.isEmpty() ? null : Integer.valueOf(start));
		new File("target").mkdirs();
		show(host, 0, "start");
		String touches = System.getProperty("touch", "");
		int n = 1;
		for (String step : touches.split(",")) {
			if (step.trim().isEmpty())
				continue;
			host.touch(step.trim());
			show(host, n++, "touch " + step.trim());
		}
	}

	private static void show(AppHost host, int n, String what) throws Exception {
		host.screenshot("target/step-" + n + ".png");
		System.out.println("== step " + n + " (" + what + "), target/step-" + n + ".png, windows: " + host.stack.size());
		for (String t : host.texts())
			System.out.println("   " + t.replace('\n', ' '));
	}
}
