/*
 * Parses a 3-byte triplet with id 0x47 whose byte at offset 2 is a frequency flag. Only 0x00 and
 * 0xff are accepted, anything else throws BadSfidException, and the value is logged through
 * toString at debug level 9.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class FrequencyTriplet extends TripletBase {

  private static final DebugContext debugContext =
    Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.u");

  private final int frequency;

  public FrequencyTriplet(AfpRecord rec) throws UserNotifiableException {
    super(rec);

    debugContext.entry();
    int level = rec.getCurrentLevel();

    super.verifyIdAndLength(rec, 0x47, 3);

    frequency = rec.getUByte(2);

    // For example 0x01 fails, and the message shows it in lower-case hex without a prefix, as "1".
    if (frequency != 0 && frequency != 0xff) {
      throw new BadSfidException(rec, "Triplet47: Frequency is "
                                      + Integer.toHexString(frequency).toLowerCase()
                                      + ", should be 0x00 or 0xff");
    }

    if (debugContext.isEnabled(9, level)) {
      debugContext.log(9, level, toString());
    }

    debugContext.exit();
  }


  public int getFrequency() { return frequency; }

  @Override
  public String toString() {
    // The value prints in decimal here, so 0xff appears as 255.
    return "Frequency: " + frequency;
  }

}
