/*
 * Parses a 9-byte triplet with id 0x4c whose byte at offset 2 is a size type that must be 2. It
 * then reads a width and a height as three-byte values from offsets 3 and 6. Width and height get
 * no range check here and are exposed only through getters.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class SizeTypeTriplet extends TripletBase {

  private static final DebugContext debugContext53 =
    Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.common.triplet.w");

  private final int sizeType;
  private final int width;
  private final int height;

  public SizeTypeTriplet(AfpRecord rec) throws UserNotifiableException {
    super(rec);

    debugContext53.entry();
    rec.getCurrentLevel();

    super.verifyIdAndLength(rec, 0x4c, 9);
    sizeType = rec.getUByte(2);
    
    // Any type other than 2 throws; e.g. 0x01 is reported as "1".
    if (sizeType != 2) {
      throw new BadSfidException(rec, "SizeType on triplet 0x4c is invalid: "
                                      + Integer.toHexString(sizeType).toLowerCase()
                                      + " (must be 0x02)");
    }

    width = rec.getMvsUInt3(3);
    height = rec.getMvsUInt3(6);

    debugContext53.exit();
  }


  public int getWidth() { return width; }
  public int getHeight() { return height; }

}
