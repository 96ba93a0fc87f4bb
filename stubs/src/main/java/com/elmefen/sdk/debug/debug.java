package com.elmefen.sdk.debug;

/**
 * Stand-in for the payment SDK's log (not available here): prints each line.
 */
public class debug {
	public static void out(String s) {
		System.out.println("[sdk] " + s);
	}
}
