// Stand-in for the C++ game (libcocos2dcpp), which is not part of this build: a Robolectric shadow of
// airraidwx that takes its native calls. Each call is printed with its argument and kept in order.
// play() makes the game's calls into Java as the C++ side does: getInstance(), then the public method.
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.evlero.airKd.airraidwx;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Replaces the listed native methods of airraidwx with recorders: each prints name(arg) and
 * appends it to calls, with an empty argument when there is none, and no native code runs. play()
 * invokes each named public no-argument method on getInstance() by reflection, then idles the main
 * looper so posted work finishes before the next call.
 */
@Implements(airraidwx.class)
public class ShadowCocos2dCpp extends ShadowActivity {
	public static final List<String> calls = new ArrayList<>();

	public static void play(String... methods) throws ReflectiveOperationException {
		for (String method : methods) {
			System.out.println("C++ calls " + method + "()");
			Object game = airraidwx.getInstance();
			game.getClass().getMethod(method).invoke(game);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void call(String name, Object arg) {
		String call = name + "(" + arg + ")";
		System.out.println(call);
		calls.add(call);
	}

	@Implementation protected static void pauseTimeProgess() { call("pauseTimeProgess", ""); }
	@Implementation protected static void resumeTimeProgess() { call("resumeTimeProgess", ""); }
	@Implementation protected static void modifyforgoldpacks(boolean isPaySucc) { call("modifyforgoldpacks", isPaySucc); }
	@Implementation protected static void modifyforacepacks(boolean isPaySucc) { call("modifyforacepacks", isPaySucc); }
	@Implementation protected static void modifyforhonorpacks(boolean isPaySucc) { call("modifyforhonorpacks", isPaySucc); }
	@Implementation protected static void modifyforunlocklevel(boolean isPaySucc) { call("modifyforunlocklevel", isPaySucc); }
	@Implementation protected static void modifyforinvin(boolean isPaySucc) { call("modifyforinvin", isPaySucc); }
	@Implementation protected static void modifyforreflect(boolean isPaySucc) { call("modifyforreflect", isPaySucc); }
	@Implementation protected static void modifyforresurr(boolean isPaySucc) { call("modifyforresurr", isPaySucc); }
	@Implementation protected static void modifyfor2qgold(boolean isPaySucc) { call("modifyfor2qgold", isPaySucc); }
	@Implementation protected static void modifyfor4qgold(boolean isPaySucc) { call("modifyfor4qgold", isPaySucc); }
	@Implementation protected static void modifyfor6qgold(boolean isPaySucc) { call("modifyfor6qgold", isPaySucc); }
	@Implementation protected static void modifyforonekeyfull(boolean isPaySucc) { call("modifyforonekeyfull", isPaySucc); }
	@Implementation protected static void modifyforunlockhurricane(boolean isPaySucc) { call("modifyforunlockhurricane", isPaySucc); }
	@Implementation protected static void modifyforunlockmustang(boolean isPaySucc) { call("modifyforunlockmustang", isPaySucc); }
	@Implementation protected static void modifyforunlockspitfire(boolean isPaySucc) { call("modifyforunlockspitfire", isPaySucc); }
	@Implementation protected static void modifyforunlockfort(boolean isPaySucc) { call("modifyforunlockfort", isPaySucc); }
	@Implementation protected static void modifyforunlockpirates(boolean isPaySucc) { call("modifyforunlockpirates", isPaySucc); }
}
