package com.mitanix.tools.base;

import com.mitanix.location.Constants;

/** Keeps the province that the IP location found. */
public class XLocUtils {
	private static String province;

	public static void setLocation(String province, String city) {
		XLocUtils.province = province;
	}

	/** The kept province's id, PROVINCE_OTHER's when none is kept or it is unknown. */
	public static String getProvinceID() {
		for (String[] row : Constants.PROVINCE_ALL) {
			if (row[1].equals(province)) {
				return row[0];
			}
		}
		return Constants.PROVINCE_OTHER[0];
	}
}
