package com.selverix.d2e;

import com.selverix.d2e.system.parm.MessageFormatEnum;

/**
 * This determines if we are in "classic" format mode.
 * 
 */
public class ClassicFormatCheck {
  
  /**
   * Returns true if the configured log message format is the
   * classic format.
   * 
   * @return true if the format is "classic"; false if it cannot be determined.
   */
  public static final boolean isClassicFormat() {
    boolean isClassicFormat = false;
    try {
      // Fetching the instance first ensures the process exists; any failure, including missing
      // parameters, counts as not classic.
      D2eProcess.getInstance();
      isClassicFormat = D2eProcess.getSystemParameters().
      	getLogMessageOptions().getMessageFormat()  == MessageFormatEnum.CLASSIC;
    } catch (Exception e) {
      // When the format cannot be read, classic mode is assumed off.
      isClassicFormat = false;
    }
    return isClassicFormat;
  }

}
