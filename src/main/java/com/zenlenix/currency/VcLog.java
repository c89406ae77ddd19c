/*
 * Writes to the Android log under one fixed tag at error, info or verbose level, prefixing each
 * message with its source between bars. For example, source "A" and message "b" log "|A|b".
 */
package com.zenlenix.currency;

import android.util.Log;

final class VcLog
{
  public static void error(String message, String source)
  {
    Log.e("<VirtualCurrencyPlugIn>", "|" + source + "|" + message);
  }

  public static void info(String message, String source)
  {
    Log.i("<VirtualCurrencyPlugIn>", "|" + source + "|" + message);
  }

  public static void verbose(String message, String source)
  {
    Log.v("<VirtualCurrencyPlugIn>", "|" + source + "|" + message);
  }
}
