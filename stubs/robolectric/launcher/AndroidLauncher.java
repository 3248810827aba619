// Plays Android's part for the start command, under Robolectric: finds the manifest's MAIN/LAUNCHER
// activity, then creates, starts and resumes it as Android does, and prints what came up.
package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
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
	public void start() throws ClassNotFoundException {
		Activity activity = launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		System.out.println("launched " + activity.getClass().getName() + ", title " + activity.getTitle()
				+ ", content view " + content.getChildAt(0).getClass().getName());
	}
}
