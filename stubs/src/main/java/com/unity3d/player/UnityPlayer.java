package com.unity3d.player;

/**
 * Stand-in for the Unity engine's UnityPlayer: UnitySendMessage prints each message on one line
 * instead of handing it to the game's scripts.
 */
public class UnityPlayer {
	public static void UnitySendMessage(String obj, String method, String msg) {
		System.out.println("UnitySendMessage " + obj + " " + method + " " + msg);
	}
}
