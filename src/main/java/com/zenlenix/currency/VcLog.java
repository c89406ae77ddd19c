package com.zenlenix.currency;

import android.util.Log;

final class VcLog
{
  public static void error(String paramString1, String paramString2)
  {
    Log.e("<VirtualCurrencyPlugIn>", "|" + paramString2 + "|" + paramString1);
  }

  public static void info(String paramString1, String paramString2)
  {
    Log.i("<VirtualCurrencyPlugIn>", "|" + paramString2 + "|" + paramString1);
  }

  public static void verbose(String paramString1, String paramString2)
  {
    Log.v("<VirtualCurrencyPlugIn>", "|" + paramString2 + "|" + paramString1);
  }
}
