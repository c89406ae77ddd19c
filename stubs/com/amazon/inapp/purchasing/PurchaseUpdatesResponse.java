/* Stand-in for Amazon In-App Purchasing's PurchaseUpdatesResponse: the answer to a purchase-updates request. */
package com.amazon.inapp.purchasing;

import java.util.Set;

/**
 * Unlike Amazon's class, it carries no receipts, offset or more-flag, only the revoked SKUs.
 */
public final class PurchaseUpdatesResponse
{
  public enum PurchaseUpdatesRequestStatus
  {
    SUCCESSFUL, FAILED
  }

  private final String requestId;
  private final String userId;
  private final PurchaseUpdatesRequestStatus status;
  private final Set<String> revokedSkus;

  PurchaseUpdatesResponse(String requestId, String userId, PurchaseUpdatesRequestStatus status, Set<String> revokedSkus)
  {
    this.requestId = requestId;
    this.userId = userId;
    this.status = status;
    this.revokedSkus = revokedSkus;
  }

  public String getRequestId()
  {
    return requestId;
  }

  public String getUserId()
  {
    return userId;
  }

  public PurchaseUpdatesRequestStatus getPurchaseUpdatesRequestStatus()
  {
    return status;
  }

  public Set<String> getRevokedSkus()
  {
    return revokedSkus;
  }

  @Override
  public String toString()
  {
    return "PurchaseUpdatesResponse " + requestId + " " + status + " " + userId;
  }
}
