package com.selverix.d2e.dcom.callbacks;

/**
 * Runs one-time setup before proxy classes register their interfaces.
 */
public class JIntegraInit {

  /**
   * No synchronization, so concurrent first calls may both run the setup.
   */
  static boolean initialised = false;

  public static void init() {
    if (initialised) return;
    // Call any JIntegra Package Setup methods if required.
    initialised = true;
  }

}
