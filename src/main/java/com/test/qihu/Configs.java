/*
 * Holds the five pay entries, each made from three strings, that MainActivity passes to
 * Qihu360Pay.Init.
 */
package com.test.qihu;

import com.mitanix.sdk.Qihu360Pay;

public class Configs {
	public static Qihu360Pay.QihuConfig[] qihuConfigs = new Qihu360Pay.QihuConfig[] {
		new Qihu360Pay.QihuConfig("2","2","复活礼包"),
		new Qihu360Pay.QihuConfig("3","0.1","首次复活"),
		new Qihu360Pay.QihuConfig("5","0.1","超值礼包"),
		new Qihu360Pay.QihuConfig("9","4","道具补给礼包"),
		new Qihu360Pay.QihuConfig("22","10","部件满级")
		};
}
