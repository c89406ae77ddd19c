/* Stand-in for Flurry's FlurryAgent: analytics is outside code that can't be had here. This small
 * replacement keeps the session (key, user, start time) and the recent events, each with its count
 * and last parameters, in Flurry's bounded store x, and writes them to the log. It sends nothing. */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent
{
  private static final String TAG = "FlurryAgent";
  private static final x events = new x(20);
  private static String apiKey;
  private static String userId;
  private static long sessionStart;

  private FlurryAgent()
  {
  }

  public static synchronized void onStartSession(Context context, String key)
  {
    apiKey = key;
    sessionStart = System.currentTimeMillis();
    Log.i(TAG, "session started, key " + key);
  }

  public static synchronized void onEndSession(Context context)
  {
    if (sessionStart != 0)
      Log.i(TAG, "session of " + apiKey + " ended after " + (System.currentTimeMillis() - sessionStart) + " ms, user " + userId);
    sessionStart = 0;
  }

  public static synchronized void setUserId(String id)
  {
    userId = id;
  }

  public static void onEvent(String eventId)
  {
    onEvent(eventId, null);
  }

  public static synchronized void onEvent(String eventId, Map<String, String> parameters)
  {
    Object[] last = (Object[]) events.a(eventId);
    int count = last == null ? 1 : (Integer) last[0] + 1;
    Map<String, String> copy = parameters == null ? null : new HashMap<String, String>(parameters);
    events.a(eventId, new Object[] { count, copy });
    Log.i(TAG, "event " + eventId + " #" + count + (copy == null ? "" : " " + copy));
  }
}
