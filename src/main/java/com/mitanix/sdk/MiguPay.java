package com.mitanix.sdk;

import android.app.Activity;

import com.mitanix.base.PayCallBack;
import com.mitanix.base.SDKCallBack;
import com.paysdk.PaySdk;

/** China Mobile's carrier billing. */
public class MiguPay extends BasePay {

	public static class MiguConfig extends PayConfig {
		/** Whether the item can be bought again. */
		public final Boolean repeat;

		public MiguConfig(String id, String price, Boolean repeat, String code) {
			super(id, price, code);
			this.repeat = repeat;
		}
	}

	public MiguPay() {
		super("ChinaMobile");
	}

	public void Init(Activity activity, MiguConfig[] configs, PayCallBack callBack) {
		init(activity, configs, callBack);
	}

	public void Pay(String pointid, String position, String level, int pay_type,
			String curSumAndCount) {
		pay(pointid, position, level, pay_type, curSumAndCount);
	}

	/**
	 * points is a comma-separated list of point ids. Answers (1, "1,<first owned point id>") or
	 * (0, "0").
	 */
	public void sdkData(String points, SDKCallBack callBack) {
		for (String point : points.split(",")) {
			PayConfig config = find(point);
			if (config != null && PaySdk.owns(payMethod, config.code)) {
				callBack.onResult(1, "1," + point);
				return;
			}
		}
		callBack.onResult(0, "0");
	}

	/** The carrier SDK's exit step, then the activity finishes, on the UI thread. */
	public void onKeyDown() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PaySdk.exit(payMethod);
				activity.finish();
			}
		});
	}
}
