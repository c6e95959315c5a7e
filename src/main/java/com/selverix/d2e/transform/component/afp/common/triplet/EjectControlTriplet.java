/*
 * Parses a 4-byte triplet with id 0x45 and keeps the byte at offset 3 as an eject-control value,
 * rejecting anything outside 0 to 4 with a BadSfidException.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class EjectControlTriplet extends TripletBase {

  private static final DebugContext debugContext =
    Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.s");
  
  private final int ejectControl;
  
  public EjectControlTriplet(AfpRecord rec) throws UserNotifiableException {
    super(rec);

    debugContext.entry();
    int level = rec.getCurrentLevel();

    super.verifyIdAndLength(rec, 0x45, 4);
  
    ejectControl = rec.getUByte(3);

    // Values 0 through 4 pass; for example 5 throws, and the message gives the value in decimal.
    if (ejectControl < 0 || ejectControl > 4) {
      throw new BadSfidException(rec, "EjCtrl is: " + ejectControl + 
                                        ", range is 0x00 to 0x04");
    }

    // The value is logged only when debug level 9 is enabled for the record's current level.
    if (debugContext.isEnabled(9, level)) {
      debugContext.log(9, level, "EjCtrl={0}", 
                        new Object[] { new Integer(ejectControl) });
    }

    debugContext.exit();
  }

  public int getEjectControl() { return ejectControl; }

}
