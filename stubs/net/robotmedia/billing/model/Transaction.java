/* Stand-in for the robotmedia Android Billing library's Transaction: only its purchase states are used. */
package net.robotmedia.billing.model;

public class Transaction
{
  public enum PurchaseState
  {
    PURCHASED, CANCELLED
  }
}
