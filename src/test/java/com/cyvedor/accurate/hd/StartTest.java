package com.cyvedor.accurate.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import com.cyvedor.accurate.precise;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts the game as a phone does: the Application and the launcher activity come from the
 * manifest, and the game loop carries the loading screen to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest {

	@Test
	public void launcherOpensTheHomeScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// precise is the Application class the manifest names.
		assertTrue(app instanceof precise);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher activity is resolved from the manifest rather than named here.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		SlimeView view = (SlimeView) content.getChildAt(0);
		// The real GameThread posts frames to the main looper, which runs them only on idle();
		// this allows up to 10 s.
		for (int i = 0; i < 500 && view.getStatus() != SlimeView.HOME; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(SlimeView.HOME, view.getStatus());
		// The loading screen ends only when its counter reaches its maximum.
		assertEquals(view.b.maxload, view.b.load);
		// Pausing stops the game thread.
		controller.pause();
	}
}
