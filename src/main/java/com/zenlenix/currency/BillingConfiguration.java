/*
 * Hands the billing library a configuration object that keeps its BillingHelper.
 */
package com.zenlenix.currency;

import net.robotmedia.billing.BillingController;

final class BillingConfiguration implements BillingController.IConfiguration
{
  final BillingHelper helper;

  BillingConfiguration(BillingHelper paramBillingHelper)
  {
    this.helper = paramBillingHelper;
  }
}
