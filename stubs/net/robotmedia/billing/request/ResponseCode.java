/* Stand-in for the robotmedia Android Billing library's ResponseCode: the answer codes of a purchase request. */
package net.robotmedia.billing.request;

public enum ResponseCode
{
  RESULT_OK, RESULT_USER_CANCELED
}
