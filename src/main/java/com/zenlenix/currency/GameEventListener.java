package com.zenlenix.currency;

/**
 * Notified with the new primary balance after a purchase credits it.
 */
public abstract interface GameEventListener
{
  public abstract void onBalanceChanged(int paramInt);
}
