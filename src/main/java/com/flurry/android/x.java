/*
 * Wraps one map in synchronized methods so that gets, puts and snapshots from different threads do
 * not interleave. a() copies the entries into a new ArrayList, so a caller can walk that list
 * after the lock is released.
 */
package com.flurry.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

final class x
{
  int b = 20;
  private LinkedHashMap a;

  x(int paramInt)
  {
    // initial capacity large enough for 20 entries at a load factor of 0.75
    int i = (int)Math.ceil(20 / 0.75F) + 1;
    // With these numbers, ceil(20 / 0.75) is 27, so the map starts with a capacity of 28.
    this.a = new k(this, i, 0.75F);
  }

  final synchronized Collection a()
  {
    return new ArrayList(this.a.entrySet());
  }

  final synchronized Object a(Object paramObject)
  {
    return this.a.get(paramObject);
  }

  final synchronized Set b()
  {
    return this.a.keySet();
  }

  final synchronized void a(Object paramObject1, Object paramObject2)
  {
    this.a.put(paramObject1, paramObject2);
  }
}
