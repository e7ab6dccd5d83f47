// Stand-in for jPCT-AE's util package (not served by any registry): keeps what it is given, draws nothing.
package com.threed.jpct.util;

public class MemoryHelper {

	public static void compact() {
	}
}
