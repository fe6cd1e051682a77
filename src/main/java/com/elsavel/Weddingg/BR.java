/*
 * Assigns integer IDs to data binding variable names so that bindings can refer to a variable by
 * number.
 */
package com.elsavel.Weddingg;

/**
 * DataBinding
 *
 */

public class BR {
  /**
   * _all is 0, and the other IDs run from 1 to 14 in alphabetical order of their names.
   */
  public static final int _all = 0;

  public static final int appointmentDetail = 1;

  public static final int appointmentRingDetail = 2;

  public static final int hotelMenu = 3;

  public static final int model = 4;

  public static final int orderCoupon = 5;

  public static final int orderDetail = 6;

  public static final int orderList = 7;

  public static final int ringViewModel = 8;

  public static final int shop = 9;

  public static final int shopComboDetail = 10;

  public static final int statusModel = 11;

  public static final int uiHandler = 12;

  public static final int userEvaluateVo = 13;

  public static final int viewHolder = 14;
}
