package com.paysdk;

import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the 360, China Mobile, China Unicom and China Telecom pay SDKs, which are billing
 * services and are not rebuilt. It answers unpaid: every charge is cancelled and nothing is owned.
 * Only test code sets answer or owned.
 */
public class PaySdk {
	public static final int CANCELLED = 0;
	public static final int PAID = 1;
	public static final int FAILED = 2;

	/** What every charge answers. */
	public static int answer = CANCELLED;
	/** Codes of the items the player owns. */
	public static final Set<String> owned = new HashSet<String>();

	public static int charge(String sdk, String code, String price, Object... request) {
		Log.i("PaySdk", sdk + " charge " + code + " " + price + " " + Arrays.deepToString(request)
				+ " -> " + answer);
		return answer;
	}

	public static boolean owns(String sdk, String code) {
		return owned.contains(code);
	}

	/** The SDK's exit step: it lets the exit go on. */
	public static void exit(String sdk) {
		Log.i("PaySdk", sdk + " exit");
	}

	/** Lifecycle events, which the stand-in only logs. */
	public static void event(String sdk, String event) {
		Log.i("PaySdk", sdk + " " + event);
	}
}
