/*
 * Static logging entry points; every body is empty, so calls have no effect.
 */
package com.zenlenix.syc.util;

public class ErrorLogger {
	
	public static void logException(Exception e) {
	}
	
	public static void logError(String errMsg) {
	}
	
	public static void logDebug(String msg)
	{
	}
	
}
