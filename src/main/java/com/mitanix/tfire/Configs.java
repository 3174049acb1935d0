/*
 * Turns each row of the inherited points table into one config object per payment channel, once,
 * when the class is first loaded. The four arrays are index-parallel to points, so entry i of each
 * describes the item in points[i].
 */
package com.mitanix.tfire;

import android.util.Log;

import com.mitanix.sdk.MiguPay;
import com.mitanix.sdk.Qihu360Pay;
import com.mitanix.sdk.TelecomPay;
import com.mitanix.sdk.UnicomPay;

public class Configs extends BaseConfigs {
	public static MiguPay.MiguConfig[] miguConfigs;
	public static UnicomPay.UnicomConfig[] uniConfigs;
	public static TelecomPay.TelecomConfig[] telConfigs;
	public static Qihu360Pay.QihuConfig[] qihuConfigs;
	static {
		Log.i("xlcw","len:"+points.length);
		miguConfigs = new MiguPay.MiguConfig[points.length];
		uniConfigs = new UnicomPay.UnicomConfig[points.length];
		telConfigs = new TelecomPay.TelecomConfig[points.length];
		qihuConfigs = new Qihu360Pay.QihuConfig[points.length];

		for (int i = 0, len = points.length; i < len; i++) {
			Object[] item = points[i];
			// A bad cast in any row aborts the static block, and Configs then cannot load.
			miguConfigs[i] = new MiguPay.MiguConfig((String) item[ID_S], (String) item[PRICE_S],
					(Boolean) item[REPEAT_B], (String) item[MIGU_S]);
			uniConfigs[i] = new UnicomPay.UnicomConfig((String) item[ID_S],
					(String) item[PRICE_S], (String) item[UNICOM_S]);
			telConfigs[i] = new TelecomPay.TelecomConfig((String) item[ID_S],
					(String) item[PRICE_S], (String) item[TELECOM_S]);
			// The Qihu config takes the item name (NAME_S) where the other configs take a channel
			// code, and only the Migu config also gets the repeat-purchase flag.
			qihuConfigs[i] = new Qihu360Pay.QihuConfig((String) item[ID_S], (String) item[PRICE_S], (String) item[NAME_S]);
		}
	}
}
