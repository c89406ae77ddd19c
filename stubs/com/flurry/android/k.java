/* Stand-in for a piece of Flurry's own internals: the map behind its bounded store x, which keeps
 * the most recently used entries and drops the eldest once it holds more than x.b of them. */
package com.flurry.android;

import java.util.LinkedHashMap;
import java.util.Map;

final class k extends LinkedHashMap
{
  private final x owner;

  k(x paramx, int paramInt, float paramFloat)
  {
    super(paramInt, paramFloat, true);
    this.owner = paramx;
  }

  @Override
  protected boolean removeEldestEntry(Map.Entry paramEntry)
  {
    return size() > this.owner.b;
  }
}
