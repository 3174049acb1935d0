/*
 * Builds a table of purchase pop-ups from the drawables the app ships. It shows one of them in a
 * PUUiDialog on the UI thread and turns the dialog's show, commit and close states into
 * PUPlatformCallback results and pu_ analytics events. init must run first, because it stores the
 * activity and callback, fills idMaps and creates the dialog that start and payFinish use.
 * setProvince and setRequestArg only change values that are copied into later reports.
 */
package com.mitanix.sdk.pu;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.widget.Toast;

import com.mitanix.sdk.dataAnalyse.EventData;
import com.mitanix.sdk.pu.ui.PUUiDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The purchase pop-ups: shows a ui in PUUiDialog and reports show, buy and close to the
 * callback and to analytics.
 */
public class PUPlatform {
	private static final String TAG = "xlcw_pu";
	private static PUPlatform instance = null;

	private Activity activity;
	private PUPlatformCallback callback;
	private PUUiDialog dialog;
	/** ui id to {ui id, background, point id, pay type ("1" new), "", buy button, close button}. */
	private final Map<String, String[]> idMaps = new LinkedHashMap<String, String[]>();
	private String province = "";
	private String city = "";
	private String requestArg = "";

	public static PUPlatform getInstance() {
		if (instance == null) {
			instance = new PUPlatform();
		}
		return instance;
	}

	public void init(Activity activity, String gameid, String channelid, String version,
			PUPlatformCallback callback) {
		this.activity = activity;
		this.callback = callback;
		// Clearing drops rows whose drawable is missing when init runs again; put alone would keep
		// those rows.
		idMaps.clear();
		// Uis 1 to 19 sell point N the old way, uis 201 to 219 point N-200 the new way.
		for (int n = 1; n <= 219; n = n == 19 ? 201 : n + 1) {
			// The loop steps through 1 to 19, jumps from 19 to 201 and runs on to 219. For
			// example, ui 205 sells point "5" with type "1" and the sure and close1 buttons.
			boolean isNew = n > 200;
			addUi(n, "" + (isNew ? n - 200 : n), isNew ? "1" : "0",
					isNew ? "xl_pu_ui_btn_sure" : "xl_pu_ui_btn_pay",
					isNew ? "xl_pu_ui_btn_close1" : "xl_pu_ui_btn_close0");
		}
		// Uis 888 and 999 have an empty point id, so start(pointid) reaches them only for an empty
		// id.
		addUi(888, "", "0", "xl_pu_ui_btn_sure_big", "xl_pu_ui_btn_close0");
		addUi(999, "", "0", "xl_pu_ui_btn_sure_big", "xl_pu_ui_btn_close0");
		dialog = new PUUiDialog(activity, idMaps);
	}

	/** Adds the ui when its background image exists. */
	private void addUi(int uiid, String pointId, String type, String buy, String close) {
		String background = "xl_hl_ui_pre_" + uiid;
		// getIdentifier returns 0 for a missing resource, so a ui without its xl_hl_ui_pre_<uiid>
		// drawable is left out of the table.
		if (activity.getResources().getIdentifier(background, "drawable",
				activity.getPackageName()) != 0) {
			// start(pointid) reads index 2 of this row, and the COMMIT branch reads indexes 2 and
			// 3.
			idMaps.put("" + uiid, new String[] { "" + uiid, background, pointId, type, "", buy, close });
		}
	}

	public void setProvince(String province, String city) {
		this.province = province;
		this.city = city;
	}

	public void setRequestArg(String arg) {
		requestArg = arg;
	}

	/**
	 * The ui is chosen by its id, and a buy from it answers with the full map.
	 */
	public void start(String whereid, String level, String uiid) {
		show(uiid, whereid, level, false);
	}

	/** Shows the first ui that sells the point. */
	public void start(String pointid) {
		// idMaps keeps insertion order, so the lowest listed ui wins: point "5" finds ui 5 before
		// ui 205 when both drawables exist.
		for (String[] row : idMaps.values()) {
			if (row[2].equals(pointid)) {
				// The point id also serves as whereid here, and the level is empty.
				show(row[0], pointid, "", true);
				return;
			}
		}
		// When no ui in the table sells the point, the callback gets 0 and nothing is shown.
		callback.onResult(0, null);
	}

	/**
	 * Does nothing before init, while dialog is still null.
	 */
	public void payFinish() {
		if (dialog != null) {
			dialog.hide();
		}
	}

	/** A buy of a ui started by point answers with no map. */
	private void show(final String uiid, final String whereid, final String level,
			final boolean byPoint) {
		// The dialog is shown through runOnUiThread, so start can be called from any thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.show(uiid, new PUUiDialog.UICallback() {
					@Override
					public void onResult(int state) {
						// Each state gets a fresh map, so the maps handed to the callback are
						// never shared.
						Map<String, String> map = new HashMap<String, String>();
						map.put("whereid", whereid);
						map.put("level", level);
						switch (state) {
						// Show answers Result 2 with whereid, level and uiid.
						case UI_IS_SHOW:
							map.put("uiid", uiid);
							report("show", map);
							callback.onResult(2, map);
							break;
						case COMMIT:
							dialog.hide();
							String[] row = idMaps.get(uiid);
							// The buy map holds whereid, level, type and pointId; for example, ui
							// 205 gives type "1" and pointId "5".
							map.put("type", row[3]);
							map.put("pointId", row[2]);
							report("pay", map);
							// event is added after report, so the callback's map carries it but
							// the analytics data does not.
							map.put("event", "pay");
							// A ui started by point id answers 3 with a null map, so at Result 3 a
							// null map marks a buy by point.
							callback.onResult(3, byPoint ? null : map);
							break;
						case CLOSE:
							dialog.hide();
							map.put("uiid", uiid);
							report("close", map);
							map.put("event", "close");
							// Close answers 3 with its map whether the ui was started by id or by
							// point.
							callback.onResult(3, map);
							break;
						default:
							// Any other dialog state answers 0 with no map.
							callback.onResult(0, null);
							break;
						}
					}

					private void report(String event, Map<String, String> map) {
						// The copy keeps the extra report fields out of the callback's map. uiid
						// is put again because the buy map lacks it.
						Map<String, String> data = new HashMap<String, String>(map);
						data.put("uiid", uiid);
						data.put("arg", requestArg);
						data.put("province", province);
						data.put("city", city);
						// The analytics event names are pu_show, pu_pay and pu_close.
						EventData.getInstance().custom("pu_" + event, data);
					}
				});
			}
		});
	}

	public void LogE(String msg) {
		Log.e(TAG, msg);
	}

	public void LogI(String msg) {
		Log.i(TAG, msg);
	}

	public void DebugToast(String msg) {
		// The toast appears only in a debuggable build.
		if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
