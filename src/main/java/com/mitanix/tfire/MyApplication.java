/*
 * Loads the native library megjb only in the app's main process, whose name equals the package
 * name; other processes of the same app skip the load.
 */
package com.mitanix.tfire;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.util.Log;

import com.unicom.shield.UnicomApplicationWrapper;

import java.util.Iterator;
import java.util.List;

public class MyApplication extends UnicomApplicationWrapper {

    @Override
    public void onCreate() {
        super.onCreate();
        
        // When no process name is found, equals(null) is false, so the library is not loaded.
        if(getApplicationInfo().packageName.equals(getCurrentProcessName(this))){
        	Log.i("xlcw", "load megjb");
        	System.loadLibrary("megjb");
        }
       
    }

    /**
     * Scans the running processes for the one whose pid matches this process. Returns null when
     * none matches or the list is null or empty.
     */
    private static String getCurrentProcessName(final Context context) {
        String currentProcessName = null;
        Iterator<RunningAppProcessInfo> iterator = getIterator(context);
        while (iterator != null && iterator.hasNext()) {
            RunningAppProcessInfo aInfo = iterator.next();
            if (aInfo.pid == android.os.Process.myPid()) {
                currentProcessName = aInfo.processName;
                break;
            }
        }
        return currentProcessName;
    }

    private static Iterator<RunningAppProcessInfo> getIterator(final Context context) {
        Iterator<RunningAppProcessInfo> iterator = null;
        ActivityManager aManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = aManager.getRunningAppProcesses();
        // A null or empty list gives a null iterator, which the loop in getCurrentProcessName
        // treats as no match.
        if (appProcesses != null && !appProcesses.isEmpty()) {
            iterator = appProcesses.iterator();
        }
        return iterator;
    }
}
