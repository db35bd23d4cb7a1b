/*
 * Defines a single public integer constant, _all, whose value is zero.
 */
package com.veldalio.radio.app;

public class BR {
  public static final int _all = 0;
}
