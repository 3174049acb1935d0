/*
 * China Telecom's wrapper: Pay charges a point's code through BasePay.pay, passing pay type and
 * sum-and-count as the request.
 */
package com.mitanix.sdk;

import android.app.Activity;

import com.mitanix.base.PayCallBack;

/** China Telecom's carrier billing. */
public class TelecomPay extends BasePay {

	public static class TelecomConfig extends PayConfig {
		public TelecomConfig(String id, String price, String code) {
			super(id, price, code);
		}
	}

	public TelecomPay() {
		super("ChinaTelecom");
	}

	public void Init(Activity activity, TelecomConfig[] configs, PayCallBack callBack) {
		init(activity, configs, callBack);
	}

	/**
	 * Init must come before Pay, because pay answers through the callback that Init stores.
	 */
	public void Pay(String pointid, int pay_type, String curSumAndCount) {
		pay(pointid, pay_type, curSumAndCount);
	}
}
