package com.mitanix.sdk.pu;

import java.util.Map;

/** Result 2: a ui shows; 3: buy or close; 0: it can't show. */
public interface PUPlatformCallback {
	void onResult(int Result, Map<String, String> resultMap);
}
