/*
 * Parses a 3- or 4-byte triplet with id 0x46. The byte at offset 2 is the overlay type, which is
 * rejected above 3. In a 4-byte triplet the byte at offset 3 is a level that must lie in 1 to 254.
 * A 3-byte triplet gets level 0, a value the 4-byte path never accepts, so 0 means no level was
 * given.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class PageOverlayTypeTriplet extends TripletBase {

  private static final DebugContext debugContext =
    Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.t");

  private final int pageOverlayType;
  /**
   * Holds 0 when the triplet had no level byte and 1..254 otherwise.
   */
  private final int level;

  public PageOverlayTypeTriplet(AfpRecord rec) throws UserNotifiableException {
    super(rec);

    debugContext.entry();
    int lvl = rec.getCurrentLevel();

    super.verifyIdAndLengthRange(rec, 0x46, 3, 4);

    pageOverlayType = rec.getUByte(2);

    if (pageOverlayType > 3) {
      throw new BadSfidException(rec, "Triplet46: PgOvType is "
                                      + Integer.toHexString(pageOverlayType).toLowerCase()
                                      + ", should be 0x01 to 0x03");
    }

    // length is the triplet length from TripletBase, already checked to be 3 or 4.
    if (length == 4) {
      level = rec.getUByte(3);
      if (level < 1 || level > 254) {
        throw new BadSfidException(rec, "Triplet46: Level is "
                                        + Integer.toHexString(level).toLowerCase()
                                        + ", should be 0x01 to oxfe");
      }
    }
    else {
      level = 0;
    }

    // toString supplies the logged text, with both values in decimal.
    if (debugContext.isEnabled(9, lvl)) {
      debugContext.log(9, lvl, toString());
    }

    debugContext.exit();
  }


  public int getPageOverlayType() { return pageOverlayType; }
  public int getLevel() { return level; }

  @Override
  public String toString() {
    return "PgOvType: " + pageOverlayType + ", Level: " + level;
  }

}
