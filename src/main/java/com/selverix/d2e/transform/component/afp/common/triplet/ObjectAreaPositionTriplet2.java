/*
 * Parses a 15-byte triplet with id 0x4d into an area's x and y offsets and x and y sizes, read as
 * three-byte values at offsets 3, 6, 9 and 12. Offsets are read with a signed reader and must lie
 * in 0 to 32767. Sizes are read unsigned and must lie in 1 to 32767, so a zero-width or
 * zero-height area is rejected. The first failed check throws BadSfidException, and no object is
 * built.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ObjectAreaPositionTriplet2 extends TripletBase {

  private static final DebugContext debugContext =
    Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.x");

  private final int xOffset;
  private final int yOffset;
  private final int xSize;
  private final int ySize;

  public ObjectAreaPositionTriplet2(AfpRecord rec) throws UserNotifiableException {
    super(rec);

    debugContext.entry();
    int lvl = rec.getCurrentLevel();
  
    super.verifyIdAndLength(rec, 0x4d, 15);
  
    xOffset = rec.getMvsSInt3(3);

    // The accepted range is 0 to 32767 inclusive, so 32768 throws.
    if (xOffset < 0 || xOffset > 32767) {
      throw new BadSfidException(rec, "XarOset is: " + xOffset + 
                                        "must be 0-32767");
    }

    yOffset = rec.getMvsSInt3(6);

    if (yOffset < 0 || yOffset > 32767) {
      throw new BadSfidException(rec, "YarOset is: " + yOffset + 
                                        "must be 0-32767");
    }

    // Sizes start at 1, unlike the offsets, so a size of 0 throws.
    xSize = rec.getMvsUInt3(9);

    if (xSize < 1 || xSize > 32767) {
      throw new BadSfidException(rec, "XarSize is: " + xSize + 
                                        "must be 1-32767");
    }

    ySize = rec.getMvsUInt3(12);
  
    if (ySize < 1 || ySize > 32767) {
      throw new BadSfidException(rec, "YarOset is: " + ySize + 
                                        "must be 1-32767");
    }

    // All four values are logged at debug level 9 only when that level is enabled for the record's
    // current level.
    if (debugContext.isEnabled(9, lvl)) {
      debugContext.log(9, lvl, 
                         "XarOset={0}, YarOset={1}, XarSize={2}, XarSize={3}",
                         new Object[] { new Integer(xOffset), new Integer(yOffset),
                                        new Integer(xSize), new Integer(ySize) });
    }

    debugContext.exit();
  }

  public int getXOffset() { return xOffset; }
  public int getYOffset() { return yOffset; }
  public int getXSize() { return xSize; }
  public int getYSize() { return ySize; }

}
