/*
 * Stores the running total of the player's payments and their count in one private file, starting
 * from "0,0".
 */
package com.mitanix.tfire;

import android.content.Context;

import com.mitanix.tools.data.XIOUtils;

import java.math.BigDecimal;

/** The stored sum and count of the player's payments, as "sum,count". */
public class TfireDataManager {
	private static final String SUM_FILENAME = "tfire_sum_count";

	public static String read(Context context) {
		String data = XIOUtils.getLocalData(context, SUM_FILENAME);
		// A missing or empty file reads as "0,0".
		return data.isEmpty() ? "0,0" : data;
	}

	public static void save(Context context, String price) {
		String[] sumAndCount = read(context).split(",");
		// BigDecimal keeps decimal prices exact: "0,0" plus "6.5" gives "6.5,1", and then plus "6"
		// gives "12.5,2".
		BigDecimal sum = new BigDecimal(sumAndCount[0]).add(new BigDecimal(price));
		int count = Integer.parseInt(sumAndCount[1]) + 1;
		XIOUtils.save2Local(context, SUM_FILENAME, sum.toPlainString() + "," + count);
	}
}
