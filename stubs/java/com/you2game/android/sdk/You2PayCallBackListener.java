// Stand-in for the You2Pay billing SDK's callback (not part of this build): the SDK answers a
// payment with the item's code and its status, 1 paid, 2 not paid.
package com.you2game.android.sdk;

public interface You2PayCallBackListener {
	void onBillingFinish(String payCode, int billStatus);
}
