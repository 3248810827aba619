// Stand-in for the You2Pay billing SDK (not part of this build): no payment is made. pay() answers
// the listener given to init() with the same code and the status "not paid" (2); only a test's own
// call to answerForTest() changes that status.
package com.you2game.android.sdk;

import android.app.Activity;

public class You2PayUtil {
	private static You2PayCallBackListener listener;
	private static int answer = 2; // not paid

	public static void init(Activity activity, You2PayCallBackListener callBackListener) {
		listener = callBackListener;
	}

	public static void pay(String payCode) {
		listener.onBillingFinish(payCode, answer);
	}

	public static void answerForTest(int billStatus) {
		answer = billStatus;
	}
}
