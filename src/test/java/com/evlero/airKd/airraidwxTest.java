/*
 * Tests the airraidwx game activity under Robolectric by launching it through
 * AndroidLauncher.launch() and then acting as the C++ side through ShadowCocos2dCpp.play(), which
 * calls a public method on airraidwx.getInstance(). The native calls the activity makes are
 * checked in order in the static ShadowCocos2dCpp.calls list. Everything printed to System.out is
 * captured so tests can check the logged pay code. Billing answers come from the You2PayUtil stub,
 * which answers "not paid" (2) unless a test calls answerForTest().
 */
package com.evlero.airKd;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import com.you2game.android.sdk.You2PayUtil;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import launcher.AndroidLauncher;
import org.cocos2dx.cpp.ShadowCocos2dCpp;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class airraidwxTest {
	/**
	 * Collects all printed output for one test; it is wrapped in an autoflushing PrintStream, so
	 * contains() checks see each line as soon as it is printed.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Taken when the test instance is built, before captureOutput() swaps System.out, so restore()
	 * can put back the real stream.
	 */
	private final PrintStream stdout = System.out;

	@Before
	public void captureOutput() {
		// calls is static and shared by every test, so it is emptied before each one.
		ShadowCocos2dCpp.calls.clear();
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
		// The stub's answer is static, so this resets it to "not paid" and keeps a paid answer
		// from one test out of the tests after it.
		You2PayUtil.answerForTest(2);
	}

	@Test
	public void launchShowsTheGameView() throws Exception {
		Activity activity = AndroidLauncher.launch();
		assertSame(activity, airraidwx.getInstance());
		assertEquals("AirRaid", activity.getTitle());
		// Child 0 of android.R.id.content is the view that was passed to setContentView().
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, content.getContext());
	}

	@Test
	public void paidPurchasePausesPaysAndHandsTheItemToTheGame() throws Exception {
		AndroidLauncher.launch();
		// 1 is the stub's "paid" status, so the goldpacks handler is expected to get true.
		You2PayUtil.answerForTest(1);
		ShadowCocos2dCpp.play("send_bill_for_goldpacks");
		assertEquals(asList("pauseTimeProgess()", "modifyforgoldpacks(true)", "resumeTimeProgess()"), ShadowCocos2dCpp.calls);
		assertTrue(out.toString().contains("ID:10000050"));
	}

	@Test
	public void vibrationLasts300ms() throws Exception {
		Activity activity = AndroidLauncher.launch();
		ShadowCocos2dCpp.play("vibrateThePhone");
		assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
	}

	@Test
	public void everyItemAsksItsOwnCodeAndGetsItsOwnUnpaidAnswer() throws Exception {
		// Each row holds the suffix after "send_bill_for_", the pay code expected in the output
		// and the native method expected to be called. Two rows share code 10000060 and one
		// method.
		String[][] items = {
				{"goldpacks", "10000050", "modifyforgoldpacks"}, {"acepacks", "10000051", "modifyforacepacks"},
				{"honorpacks", "10000052", "modifyforhonorpacks"}, {"unlocklevel", "10000053", "modifyforunlocklevel"},
				{"invin", "10000054", "modifyforinvin"}, {"reflect", "10000055", "modifyforreflect"},
				{"resurr", "10000056", "modifyforresurr"}, {"2qold", "10000057", "modifyfor2qgold"},
				{"4qgold", "10000058", "modifyfor4qgold"}, {"6qgold", "10000059", "modifyfor6qgold"},
				{"onekeyfull", "10000060", "modifyforonekeyfull"}, {"fullbyonekey", "10000060", "modifyforonekeyfull"},
				{"hurricane", "10000061", "modifyforunlockhurricane"}, {"mustang", "10000062", "modifyforunlockmustang"},
				{"spitfire", "10000063", "modifyforunlockspitfire"}, {"fort", "10000064", "modifyforunlockfort"},
				{"pirates", "10000065", "modifyforunlockpirates"}};
		AndroidLauncher.launch();
		for (String[] item : items) {
			// Clearing per item means each assertion sees only that item's calls and printed
			// lines.
			ShadowCocos2dCpp.calls.clear();
			out.reset();
			ShadowCocos2dCpp.play("send_bill_for_" + item[0]);
			assertEquals(item[0], asList("pauseTimeProgess()", item[2] + "(false)", "resumeTimeProgess()"), ShadowCocos2dCpp.calls);
			// The trailing newline makes the match end at the code, so "ID:1000005" could not pass
			// by matching the start of "ID:10000050".
			assertTrue(item[0], out.toString().contains("ID:" + item[1] + "\n"));
		}
	}

	@Test
	public void unknownCodeStillResumesTheGame() throws Exception {
		AndroidLauncher.launch();
		// Pays directly with a code that is in no row. The stub answers it through the listener
		// that was registered during launch.
		You2PayUtil.pay("10000049");
		assertEquals(asList("resumeTimeProgess()"), ShadowCocos2dCpp.calls);
		assertTrue(out.toString().contains("no billing"));
	}

	@Test
	public void requestBeforeLaunchDoesNothing() throws Exception {
		// Clears the static instance field through reflection, so getInstance() behaves as if no
		// activity had been launched in this JVM.
		Field instance = airraidwx.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// get() without create() returns the activity without running onCreate().
		airraidwx game = Robolectric.buildActivity(airraidwx.class).get();
		assertNull(airraidwx.getInstance());
		game.send_bill_for_goldpacks();
		// Running every task posted to the main looper means that an empty list also shows nothing
		// was queued for later.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowCocos2dCpp.calls.isEmpty());
	}
}
