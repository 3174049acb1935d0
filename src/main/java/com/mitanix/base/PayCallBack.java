package com.mitanix.base;

/**
 * Answers a payment: Result 1 paid, 0 not paid, 2 carrier billing failed, 888 hand the request to
 * carrier billing.
 */
public interface PayCallBack {
	Boolean onResult(int Result, String returnCode, String price, String payMethod, String toastMsg);
}
