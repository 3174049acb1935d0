/*
 * Loads the native library megjb only in the app's main process, the one whose name equals the
 * package name, so other processes of the same app skip it. The current process name comes from
 * scanning ActivityManager's list of running app processes for the entry whose pid matches this
 * process.
 */
package application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class MiguApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		String current_process_name = getCurrentProcessName(this);
		// If no entry matched, the name is null and equals returns false, so the library is not
		// loaded.
		if(getApplicationInfo().packageName.equals(current_process_name)){
			Log.i("gameapp","load megjb");
			System.loadLibrary("megjb");
		}
	}
	
	 private static String getCurrentProcessName(Context context) { 
		    String result = null; 
		    Iterator<ActivityManager.RunningAppProcessInfo> iterator = getIterator(context); 
		    // A null iterator stands for a null or empty process list, and the loop then ends with
		    // a null result.
		    while(iterator != null && iterator.hasNext()){ 
		        ActivityManager.RunningAppProcessInfo appProcess = iterator.next(); 
		        if(appProcess.pid == android.os.Process.myPid()){ 
		            result = appProcess.processName; 
		            break; 
		        } 
		    } 
		 
		    return result; 
		} 
		 
		private static Iterator<ActivityManager.RunningAppProcessInfo> getIterator(Context context){ 
		    Iterator<ActivityManager.RunningAppProcessInfo> localIterator = null; 
		    ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE); 
		    List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses(); 
		    if(lists == null || lists.isEmpty()){ 
		        localIterator = null; 
		    }else{ 
		        localIterator = lists.iterator(); 
		    } 
		    return localIterator; 
		} 
}
