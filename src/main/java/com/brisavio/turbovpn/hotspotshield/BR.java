/*
 * Fixed integer ids, 0 to 16 with no gaps, for the properties that data-binding layouts bind by
 * name; InnerBrLookup in DataBinderMapperImpl maps each id back to the same name, so the two
 * tables must change together.
 */
package com.brisavio.turbovpn.hotspotshield;

public class BR {
  public static final int _all = 0;

  public static final int accountSignIn = 9;

  public static final int clickHandler = 4;

  public static final int connectedLocation = 8;

  public static final int connectionInfo = 13;

  public static final int handleSpeedTest = 7;

  public static final int handler = 1;

  public static final int info = 16;

  public static final int infoSpeedTestPrepare = 12;

  public static final int ipEvent = 3;

  public static final int ipInfo = 6;

  public static final int locationHandler = 15;

  public static final int model = 11;

  public static final int speedInfo = 2;

  public static final int title = 5;

  public static final int user = 14;

  public static final int viewModel = 10;
}
