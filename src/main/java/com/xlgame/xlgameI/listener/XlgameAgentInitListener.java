package com.xlgame.xlgameI.listener;

/** result "1" with content "latitude,longitude" when a location is known, else "0" and "". */
public interface XlgameAgentInitListener {
	void locResult(String nettype, String result, String content);
}
