/*
 * Keeps one process-wide error count in a public static field with static accessors.
 */
package com.velletix.facecheck.util;

/**
 * 记录错误次数。
 *
 */

public class ErrorCount {

	public static int errorcount;


	public static int getErrorcount() {
		return errorcount;
	}

	public static void setErrorcount(int errorcount) {
		ErrorCount.errorcount = errorcount;
	}

}
