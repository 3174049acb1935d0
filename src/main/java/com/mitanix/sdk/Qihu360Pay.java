/*
 * Wraps the 360 SDK on top of BasePay. Init stores the activity, the QihuConfig points and the
 * callback. Pay either charges through BasePay.pay with the game's fixed values, or answers 888 so
 * the game can fall back to carrier billing. result turns the SDK's answer into the 1 or 0 the
 * callback gets. The lifecycle methods only pass each event's name to PaySdk.event, and onKeyDown
 * runs the SDK's exit step.
 */
package com.mitanix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mitanix.base.PayCallBack;
import com.mitanix.base.SDKCallBack;
import com.paysdk.PaySdk;

/**
 * The 360 payment. A third-party request is charged by the 360 SDK for the point's name; any
 * other request answers 888 with the point's price, for carrier billing.
 */
public class Qihu360Pay extends BasePay {
	private static final String TAG = "Qihu360Pay";

	/** The 360 SDK charges the point's name. */
	public static class QihuConfig extends PayConfig {
		public QihuConfig(String id, String price, String name) {
			super(id, price, name);
		}
	}

	private final Object[] game;
	private boolean debug = false;

	public Qihu360Pay(boolean isLandscape, String gameName, String gameid, String version,
			String channelid, String version_arg, String uid) {
		super("360");
		// Built once from the constructor's arguments and sent at the head of every third-party
		// charge request.
		game = new Object[] { isLandscape, gameName, gameid, version, channelid, version_arg, uid };
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void Init(Activity activity, QihuConfig[] configs, PayCallBack callBack) {
		init(activity, configs, callBack);
	}

	public void Pay(String pointid, String provinceId, String position, String level,
			boolean is_third) {
		if (debug) {
			Log.i(TAG, "Pay " + pointid + " " + provinceId + " " + position + " " + level + " "
					+ is_third);
		}
		// Province, position and level follow the game array in the charge request.
		if (is_third) {
			pay(pointid, game, provinceId, position, level);
		} else {
			// Nothing is charged here: Result 888 with empty codes and the configured price, "0"
			// for an unknown point, tells the caller to use carrier billing.
			callBack.onResult(888, "", price(pointid), payMethod, "");
		}
	}

	/** 1 when paid, 0 when not. */
	@Override
	protected int result(int answer) {
		// Any answer but PAID becomes 0, including the CANCELLED that BasePay gives for an unknown
		// point or an empty name.
		return answer == PaySdk.PAID ? 1 : 0;
	}

	/** The 360 SDK's exit step, then the callback. */
	public void onKeyDown(SDKCallBack callBack) {
		PaySdk.exit(payMethod);
		if (callBack != null) {
			callBack.onResult(1, "");
		}
	}

	/**
	 * Runs the same exit step with no callback to answer.
	 */
	public void onKeyDown() {
		onKeyDown(null);
	}

	public void onStart() {
		PaySdk.event(payMethod, "onStart");
	}

	public void onResume() {
		PaySdk.event(payMethod, "onResume");
	}

	public void onPause() {
		PaySdk.event(payMethod, "onPause");
	}

	public void onStop() {
		PaySdk.event(payMethod, "onStop");
	}

	public void onRestart() {
		PaySdk.event(payMethod, "onRestart");
	}

	public void onDestroy() {
		PaySdk.event(payMethod, "onDestroy");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		PaySdk.event(payMethod, "onActivityResult");
	}

	public void onNewIntent(Intent intent) {
		PaySdk.event(payMethod, "onNewIntent");
	}
}
