package kr.co.evnoto.wallpadenergyctrl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braletor.WallPadDataMgr.wallpaddbmgr;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import kr.co.evnoto.wallpadenergyctrl.stub.EnergyServerStub;

/** Does the host's part for MainActivity under Robolectric: starts the activities the app asks for,
 *  hands their results back, lets time pass, and delivers touches to views by id. */
public class AppHost {
	public static EnergyServerStub server;
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Intent> startIntents = new ArrayList<>();

	public static void startServer() throws Exception {
		if (server == null) {
			server = new EnergyServerStub(10000);
			server.start();
		}
	}

	/** Writes a row of the settings table WallPADDB in wallpad.db, as the wallpad's settings app would. */
	public static void setting(String name, String value) {
		Context app = RuntimeEnvironment.getApplication();
		new wallpaddbmgr(app).closeDB();
		SQLiteDatabase db = app.openOrCreateDatabase("wallpad.db", Context.MODE_PRIVATE, null);
		db.execSQL("insert or replace into WallPADDB (name, value) values (?, ?)", new Object[] { name, value });
		db.close();
	}

	/** Starts MainActivity, on the given start screen id when it is not null. */
	public AppHost(Integer startId) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		if (startId != null)
			intent.putExtra("StartScreenId", startId);
		push(MainActivity.class, intent);
		pump();
		pump();
	}

	private void push(Class<? extends Activity> cls, Intent intent) {
		if (!stack.isEmpty())
			stack.get(stack.size() - 1).pause();	// the window below stays visible, paused
		stack.add(Robolectric.buildActivity(cls, intent).setup());
		startIntents.add(intent);
	}

	public Activity main() { return stack.get(0).get(); }

	public Activity top() { return stack.get(stack.size() - 1).get(); }

	/** Lets the app's handlers, timers and the server replies run, and plays the host for child activities. */
	public void pump() {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			boolean changed = false;
			for (int k = stack.size() - 1; k >= 0; k--) {
				Activity a = stack.get(k).get();
				if (k > 0 && a.isFinishing()) {
					ShadowActivity s = shadowOf(a);
					stack.remove(k).pause().stop().destroy();
					Intent request = startIntents.remove(k);
					shadowOf(stack.get(k - 1).get()).receiveResult(request, s.getResultCode(), s.getResultIntent());
					if (!stack.get(k - 1).get().isFinishing())
						stack.get(k - 1).resume();
					changed = true;
					break;
				}
				ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
				if (next != null && next.intent.getComponent() != null) {
					try {
						push(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent);
					} catch (ClassNotFoundException e) {
						throw new RuntimeException(e);
					}
					changed = true;
					break;
				}
			}
			if (!changed) {
				try {
					Thread.sleep(10);	// real time for the server stand-in's replies (SystemClock is simulated)
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	/** Lets that many seconds of the app's time pass (its timers run), then pumps. */
	public void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		pump();
	}

	/** The server's replies come from its thread in real time: pumps until the text shows (at most 20 s). */
	public void waitFor(String text) {
		try {
			for (long end = System.currentTimeMillis() + 20000; !texts().contains(text) && System.currentTimeMillis() < end; Thread.sleep(20))
				pump();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		assertTrue(text + " not in " + texts(), texts().contains(text));
	}

	/** A touch (down and up) on the view with that id, in the top window that holds it;
	 *  "1400:N" touches the N-th row of the side menu list. */
	public void touch(String step) {
		String[] p = step.split(":");
		View v = find(Integer.parseInt(p[0]));
		if (v == null)
			throw new IllegalStateException("no view with id " + p[0]);
		if (p.length > 1) {
			ExpandableListView list = (ExpandableListView) v;
			int row = Integer.parseInt(p[1]);
			list.measure(View.MeasureSpec.makeMeasureSpec(460, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(690, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 460, 690);
			v = list.getChildAt(row - list.getFirstVisiblePosition());
		}
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		pump();
	}

	public void touch(int id) { touch(String.valueOf(id)); }

	public View find(int id) {
		for (int k = stack.size() - 1; k >= 0; k--) {
			View v = shown(stack.get(k).get().getWindow().getDecorView(), id);
			if (v != null)
				return v;
		}
		return null;
	}

	public String text(int id) { return ((TextView) find(id)).getText().toString(); }

	/** The image resource the shown view with that id shows. */
	public int image(int id) { return shadowOf(((ImageView) find(id)).getDrawable()).getCreatedFromResId(); }

	/** The screen title in the main window. */
	public String title() { return ((TextView) main().findViewById(1300)).getText().toString(); }

	/** The first shown view with that id (screens that rebuild views keep the hidden old ones under the same id). */
	private static View shown(View v, int id) {
		if (v.getId() == id && v.isShown())
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View r = shown(((ViewGroup) v).getChildAt(i), id);
				if (r != null)
					return r;
			}
		return null;
	}

	/** The texts on screen, window by window from the bottom. */
	public List<String> texts() {
		List<String> out = new ArrayList<>();
		for (ActivityController<? extends Activity> c : stack)
			collect(c.get().getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** A view that was removed with an animation stays drawn until a frame ends the animation, which
	 *  none does here: the screenshot shows only what the windows hold. */
	private static void clearDisappearing(View v) {
		if (v instanceof ViewGroup) {
			((ViewGroup) v).clearDisappearingChildren();
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				clearDisappearing(((ViewGroup) v).getChildAt(i));
		}
	}

	/** Draws the windows, each child window centred over the ones below, into a PNG. */
	public void screenshot(String file) throws Exception {
		View base = main().getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		for (ActivityController<? extends Activity> c : stack) {
			View d = c.get().getWindow().getDecorView();
			canvas.save();
			canvas.translate((bmp.getWidth() - d.getWidth()) / 2f, (bmp.getHeight() - d.getHeight()) / 2f);
			clearDisappearing(d);
			d.draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
