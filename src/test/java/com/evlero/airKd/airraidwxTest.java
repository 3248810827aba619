package com.evlero.airKd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import launcher.AndroidLauncher;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class airraidwxTest {
	@Test
	public void launchShowsTheGameView() throws Exception {
		Activity activity = AndroidLauncher.launch();
		assertSame(activity, airraidwx.getInstance());
		assertEquals("AirRaid", activity.getTitle());
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, content.getContext());
	}
}
