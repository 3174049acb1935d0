package com.mitanix.tfire;

public class TfireGameSupport {

	public static void Get_NoticeData(String packagename,String bid,final GameSupportCallback call){
	}

	/**
	 * Receives a result flag together with a title and content string.
	 */
	public interface GameSupportCallback{
		
		void onResult(boolean result,String title,String content);
	}
}
