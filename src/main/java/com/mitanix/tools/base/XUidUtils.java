/*
 * Returns an id for each install. The first call makes a random UUID and saves it to a private
 * file; later calls and new instances read the saved id back.
 */
package com.mitanix.tools.base;

import android.content.Context;

import com.mitanix.tools.data.XIOUtils;

import java.util.UUID;

/** The player's id: a random UUID made on the first call and kept. */
public class XUidUtils {
	private static final String UID_FILENAME = "tfire_uid";
	private final Context context;

	private XUidUtils(Context context) {
		this.context = context;
	}

	public static XUidUtils getInstance(Context context) {
		return new XUidUtils(context);
	}

	public String getUid() {
		// Locking on the class rather than the instance stops two instances from each making and
		// saving a different UUID.
		synchronized (XUidUtils.class) {
			String uid = XIOUtils.getLocalData(context, UID_FILENAME);
			// A file that cannot be read also comes back empty, so it gets a new id.
			if (uid.isEmpty()) {
				uid = UUID.randomUUID().toString();
				XIOUtils.save2Local(context, UID_FILENAME, uid);
			}
			return uid;
		}
	}
}
