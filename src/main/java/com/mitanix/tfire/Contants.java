package com.mitanix.tfire;

/**
 * Fields are non-final, so callers read the current values at runtime, and they can be reassigned.
 */
public class Contants {
	
	//console info TAG
	public static String TAG = "tfire";
	
	//测试开关
	public static boolean debug = true;
	
	//接口请求地址
	public static String xlcw_data_url = "http://data.example:8200/tfirelog";
	
	//推送
	public static String notice_url = "http://notice.example:8200/platform";

}
