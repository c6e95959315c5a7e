/*
 * Parses an 8-byte triplet with id 0x4b holding a base-unit code and a units-per-base count for
 * each axis, and converts them into units per inch. The x and y codes at offsets 2 and 3 must
 * match, or BadSfidException is thrown. The x and y counts at offsets 4 and 6 may differ and are
 * only logged. getXSize and getMeasuredYSize each pass one axis through convertToInches.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class UnitBaseTriplet2 extends TripletBase {

  private static final DebugContext debugContext =
    Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.common.triplet.v");

  private final int baseUnitX;
  private final int baseUnitY;
  private final int unitsPerBaseX;
  private final int unitsPerBaseY;

  /**
   * These are the values compared with the unit codes from offsets 2 and 3; convertToInches treats
   * any code other than UNIT_METRIC like UNIT_INCH.
   */
  public static final int UNIT_INCH    = 0;
  public static final int UNIT_METRIC  = 1;

  public UnitBaseTriplet2(AfpRecord rec) throws UserNotifiableException {
    super (rec);
    debugContext.entry();
    int lvl = rec.getCurrentLevel();

    super.verifyIdAndLength(rec, 0x4b, 8);

    baseUnitX = rec.getUByte(2);
    baseUnitY = rec.getUByte(3);

    if (baseUnitX != baseUnitY) {
      throw new BadSfidException(rec, "Horizontal and vertical base units do not match");
    }

    unitsPerBaseX = rec.getMvsUInt2(4);
    unitsPerBaseY = rec.getMvsUInt2(6);

    // A mismatch is logged at level 1 without an isEnabled check, construction goes on, and the
    // two axes can then convert to different values.
    if (unitsPerBaseX != unitsPerBaseY) {
      debugContext.log(1, lvl, 
                         "Unsupported feature: Units per base on triplet 0x4b do"
                       + "not match (X-axis = {0}, Y-axis = {1})",
                         new Object[] { new Integer(unitsPerBaseX),
                         new Integer(unitsPerBaseY) });
    }

    debugContext.exit();
  }
  
  
  public int getBaseUnitX() { return baseUnitX; }
  public int getUnitsPerBaseX() { return unitsPerBaseX; }


  /** Utility methods */
  public double getXSize() {
    return convertToInches(baseUnitX, unitsPerBaseX);
  }

  public double getMeasuredYSize() {
    return convertToInches(baseUnitY, unitsPerBaseY);
  }

  /**
   * Converts a count per ten base units into units per inch; metric counts are divided by
   * 0.3937. Example: 2400 inch units gives 240.0; 1000 metric units gives about 254.0.
   */
  private final double convertToInches(int units, int num) {
    double factor;
    if ( units == UNIT_METRIC ) {
      // 10000/3937 is about 2.54, which equals dividing by 0.3937.
      factor = 10000.0 / 3937.0;
    } else {
      factor = 1.0;
    }

    // Dividing by 10 turns the count per ten base units into a count per unit; e.g. 1440 inch
    // units gives 1440 * 1.0 / 10 = 144.0.
    return (double)num * factor / 10.0;
  }

}
