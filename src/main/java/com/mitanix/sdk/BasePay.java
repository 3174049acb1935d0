package com.mitanix.sdk;

import android.app.Activity;

import com.mitanix.base.PayCallBack;
import com.paysdk.PaySdk;

/**
 * What the pay wrappers share: Init keeps the activity, the configs and the callback, and pay
 * charges a point's code through the pay SDK.
 */
abstract class BasePay {
	/** A pay point: its id, its price and the code that the pay SDK charges. */
	public static class PayConfig {
		public final String id;
		public final String price;
		public final String code;

		PayConfig(String id, String price, String code) {
			this.id = id;
			this.price = price;
			this.code = code;
		}
	}

	protected final String payMethod;
	protected Activity activity;
	protected PayCallBack callBack;
	private PayConfig[] configs = {};

	BasePay(String payMethod) {
		this.payMethod = payMethod;
	}

	protected void init(Activity activity, PayConfig[] configs, PayCallBack callBack) {
		this.activity = activity;
		this.configs = configs;
		this.callBack = callBack;
	}

	protected PayConfig find(String pointid) {
		for (PayConfig config : configs) {
			if (config.id.equals(pointid)) {
				return config;
			}
		}
		return null;
	}

	/** The config's price, "0" when no config has that id. */
	protected String price(String pointid) {
		PayConfig config = find(pointid);
		return config == null ? "0" : config.price;
	}

	/** The Result that the callback gets for the SDK's answer. */
	protected int result(int answer) {
		return answer;
	}

	/**
	 * Charges the point's code at its price. A point with no config or an empty code is not
	 * charged and answers 0. The SDK's answer, as text, is both returnCode and toastMsg.
	 */
	protected void pay(String pointid, Object... request) {
		PayConfig config = find(pointid);
		String price = config == null ? "0" : config.price;
		int answer = PaySdk.CANCELLED;
		if (config != null && !config.code.isEmpty()) {
			answer = PaySdk.charge(payMethod, config.code, price, request);
		}
		callBack.onResult(result(answer), "" + answer, price, payMethod, "" + answer);
	}
}
