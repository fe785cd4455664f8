/*
 * Integer ids 0 through 10 for data-binding variable names, with _all as 0. DataBinderMapperImpl's
 * InnerBrLookup must keep the same numbers so ids turn back into the right names.
 */
package com.brasator.poply;

public class BR {
  public static final int _all = 0;

  public static final int bPresenter = 1;

  public static final int binding = 2;

  public static final int hasFreeTrial = 3;

  public static final int loading = 4;

  public static final int oneTimeProductPrice = 5;

  public static final int singleProductSelected = 6;

  public static final int stayFreeState = 7;

  public static final int subscriptionOnly = 8;

  public static final int subscriptionProductPrice = 9;

  public static final int subscriptionState = 10;
}
