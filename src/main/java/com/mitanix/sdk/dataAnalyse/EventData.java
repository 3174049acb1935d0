/*
 * Eagerly built singleton that passes a named event and its data map to DataAnalyseManage.post,
 * which sends them on a background thread.
 */
package com.mitanix.sdk.dataAnalyse;

import java.util.Map;

/** Custom analytics events, posted through DataAnalyseManage. */
public class EventData {
	private static final EventData instance = new EventData();

	public static EventData getInstance() {
		return instance;
	}

	public void custom(String event, Map<String, String> data) {
		DataAnalyseManage.getInstance().post(event, data);
	}
}
