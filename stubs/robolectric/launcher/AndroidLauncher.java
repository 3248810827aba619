// Plays Android's part for the start command, under Robolectric: finds the manifest's MAIN/LAUNCHER
// activity, then creates, starts and resumes it as Android does, and prints what came up. The game's
// own calls named in the system property "calls" are then made by the C++ stand-in, and the vibrator
// tells how long it last vibrated.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.ViewGroup;
import org.cocos2dx.cpp.ShadowCocos2dCpp;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncher {
	public static void main(String[] args) {
		Result result = new JUnitCore().run(AndroidLauncher.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	public static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(main, intent).create().start().resume().get();
	}

	@Test
	public void start() throws ReflectiveOperationException {
		Activity activity = launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		System.out.println("launched " + activity.getClass().getName() + ", title " + activity.getTitle()
				+ ", content view " + content.getChildAt(0).getClass().getName());
		String calls = System.getProperty("calls", "").trim();
		ShadowCocos2dCpp.play(calls.isEmpty() ? new String[0] : calls.split("\\s+"));
		long vibrated = shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds();
		if (vibrated > 0) {
			System.out.println("vibrator: " + vibrated + " ms");
		}
	}
}
