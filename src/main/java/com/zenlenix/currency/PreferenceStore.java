/*
 * Reads and writes ints and booleans in the SharedPreferences file named by
 * AnalyticsTracker.prefsName in mode 0 (private), so that name must be set before any call. Each
 * write is committed synchronously. A missing int reads as 0.
 */
package com.zenlenix.currency;

import android.app.Activity;
import android.content.SharedPreferences;

final class PreferenceStore
{
  private static PreferenceStore instance = null;

  private PreferenceStore()
  {
  }

  public static PreferenceStore getInstance()
  {
    if (instance == null)
      instance = new PreferenceStore();
    return instance;
  }

  public boolean getBoolean(Activity paramActivity, String paramString, boolean paramBoolean)
  {
    // the supplied default is not used; a missing key reads as false
    return paramActivity.getSharedPreferences(AnalyticsTracker.prefsName, 0).getBoolean(paramString, false);
  }

  public int getInt(Activity paramActivity, String paramString)
  {
    // The default of 0 is what a balance reads as before it is ever saved.
    return paramActivity.getSharedPreferences(AnalyticsTracker.prefsName, 0).getInt(paramString, 0);
  }

  public void putBoolean(Activity paramActivity, String paramString, boolean paramBoolean)
  {
    SharedPreferences.Editor localEditor = paramActivity.getSharedPreferences(AnalyticsTracker.prefsName, 0).edit();
    localEditor.putBoolean(paramString, paramBoolean);
    localEditor.commit();
  }

  public void putInt(Activity paramActivity, String paramString, int paramInt)
  {
    SharedPreferences.Editor localEditor = paramActivity.getSharedPreferences(AnalyticsTracker.prefsName, 0).edit();
    localEditor.putInt(paramString, paramInt);
    localEditor.commit();
  }

  @Override
  protected Object clone()
  {
    // Returns the shared instance instead of a copy.
    return getInstance();
  }
}
