/*
 * Callback through which MiguPay.sdkData and Qihu360Pay.onKeyDown report a Result and a message.
 */
package com.mitanix.base;

public interface SDKCallBack {
	Boolean onResult(int Result, Object msg);
}
