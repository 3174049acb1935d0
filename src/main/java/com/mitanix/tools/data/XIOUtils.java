/*
 * Reads and writes a whole string as UTF-8 in the app's private files. Errors are swallowed: a
 * failed read gives "" and a failed write is only logged.
 */
package com.mitanix.tools.data;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/** Keeps each name as a private file of the app. */
public class XIOUtils {

	/** "" for a name never saved. */
	public static String getLocalData(Context context, String name) {
		try (InputStream in = context.openFileInput(name)) {
			// The \A delimiter makes the whole stream one token, so next returns the full file; an
			// empty file has no token and gives "".
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} catch (IOException e) {
			return "";
		}
	}

	public static void save2Local(Context context, String name, String data) {
		// MODE_PRIVATE replaces any earlier content of the file.
		try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
			out.write(data.getBytes("UTF-8"));
		} catch (IOException e) {
			Log.e("XIOUtils", "save " + name, e);
		}
	}
}
