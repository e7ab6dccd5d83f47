// Stand-in for jPCT-AE (a 3D engine and renderer, not served by any registry): keeps what it is given, draws nothing.
package com.threed.jpct;

public class Logger {

	public static void setLogLevel(int level) {
	}

	public static void log(String message) {
	}
}
