package com.selverix.d2e;

/**
 * Tells whether the server runs in a legacy mode. For now the only legacy mode is the "classic"
 * log message format, which ClassicFormatCheck reads from the system parameters.
 */
public class LegacyMode {

  /**
   * Returns true if the configured log message format is the classic format; false if it is not
   * or cannot be determined.
   */
  public static final boolean isClassicFormat() {
    // Nothing is kept here, so each call gets the current answer of ClassicFormatCheck.
    return ClassicFormatCheck.isClassicFormat();
  }

}
