/*
 * Runs the app outside a device by asking the package manager for the launcher activity instead of
 * naming DefenderMM, starting it, and feeding it scripted messages. The main looper is idled after
 * each message so every reply prints before the next "game:" line.
 */
package com.valnetor.defender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start, run with -Dtest=Start: launches the manifest's launcher activity under
 * Robolectric as Android does, prints the toast it shows, then hands each message of
 * -Dmessages= ("type;param", separated by |) to Utils as the game's native code would.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launch intent names the activity only as a string, so the class is loaded by
		// reflection and checked to be an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(launcher, launch).setup();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		// With no messages property the split yields one empty string, and "a||b" yields an empty
		// middle entry; both are skipped below.
		for (String message : System.getProperty("messages", "").split("\\|")) {
			if (message.isEmpty()) {
				continue;
			}
			System.out.println("game: " + message);
			Utils.sendMessage(message);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
