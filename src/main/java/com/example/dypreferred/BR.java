package com.example.dypreferred;

/**
 * The binding variable ids, as Android's build generates them.
 */
public class BR {
  public static final int _all = 0;

  public static final int itemEventHandler = 1;

  public static final int model = 2;

  public static final int viewHolder = 3;
}
