/*
 * Parses and writes a unit base triplet (id 0x79, exactly 15 bytes) that holds a unit base, units
 * per unit base on each axis, and four signed character increment and baseline adjustment values.
 * The constructor reads the fields at fixed offsets, logs them at debug level 9, and then rejects
 * a record whose two units-per-unit-base values differ. write emits the same fields in the same
 * order and widths, so a parsed triplet can be written back in the layout it was read from. clone
 * returns a copy made by super.clone.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 *
 * UnitBaseTriplet.
 */

public class UnitBaseTriplet extends TripletBase implements Cloneable {

    private final static DebugContext debugContext = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.common.triplet.at");

    /** Unit base */
    private final int unitBase;

    /** Units per unit base horizontal */
    private final int unitsPerUnitBaseX;

    /** Units per unit base vertical */
    private final int unitsPerUnitBaseY;

    /** TUC uniform character increment horizontal */
    private final int uniformCharIncH;

    /** TUC uniform character increment vertical */
    private final int uniformCharIncV;

    /** TUC Baseline offset adjustment horizontal */
    private final int baseOffsetAdjH;

    /** TUC Baseline offset adjustment vertical */
    private final int baseOffsetAdjV;

    public UnitBaseTriplet(AfpRecord d) throws UserNotifiableException {
        super(d);
        DebugContext dc = debugContext;
        dc.entry();

        int level = d.getCurrentLevel();
        super.verifyIdAndLength(d, 0x79, 15);

        // Byte 2 is the unit base, offsets 3 and 5 hold unsigned two-byte counts, and offsets 7,
        // 9, 11 and 13 hold signed two-byte values, which ends at byte 14 of the 15.
        unitBase            = d.getUByte  (2);
        unitsPerUnitBaseX   = d.getMvsUInt2(3);
        unitsPerUnitBaseY   = d.getMvsUInt2(5);
        // Signed reads let these four values be negative, unlike the two counts above.
        uniformCharIncH     = d.getMvsSInt2(7);
        uniformCharIncV     = d.getMvsSInt2(9);
        baseOffsetAdjH      = d.getMvsSInt2(11);
        baseOffsetAdjV      = d.getMvsSInt2(13);

        // Logging happens before the X and Y comparison, so a record that is then rejected still
        // appears in the debug log.
        if (dc.isEnabled(9, level))
            dc.log(9, level, toString());

        // X and Y units per unit base must match
        if( unitsPerUnitBaseX != unitsPerUnitBaseY )
            throw new BadSfidException( d,
                                        "Invalid Triplet79, XUPBUB and unitsPerUnitBaseY must match, " +
                                        "unitsPerUnitBaseX = " + unitsPerUnitBaseX + ", unitsPerUnitBaseY = " + unitsPerUnitBaseY );

        dc.exit();
    }

    public int getUnitBase() {
        return this.unitBase;
    }

    public int getUnitsPerUnitBaseX() {
        return this.unitsPerUnitBaseX;
    }

    public int getUnitsPerUnitBaseY() {
        return this.unitsPerUnitBaseY;
    }

    public int getUniformCharIncH() {
        return this.uniformCharIncH;
    }

    public int getUniformCharIncV() {
        return this.uniformCharIncV;
    }

    public int getBaseOffsetAdjH() {
        return this.baseOffsetAdjH;
    }

    public int getBaseOffsetAdjV() {
        return this.baseOffsetAdjV;
    }

    @Override
    public String toString() {
        // Joins the values with " : " separators, for example "unitBase=0 : unitsPerUnitBaseX=1440
        // : unitsPerUnitBaseY=1440 : ...".
        StringBuffer res = new StringBuffer();
        res.append("unitBase=");
        res.append(unitBase);
        res.append(" : unitsPerUnitBaseX=");
        res.append(unitsPerUnitBaseX);
        res.append(" : unitsPerUnitBaseY=");
        res.append(unitsPerUnitBaseY);
        res.append(" : uniformCharIncH=");
        res.append(uniformCharIncH);
        res.append(" : uniformCharIncV=");
        res.append(uniformCharIncV);
        res.append(" : baseOffsetAdjH=");
        res.append(baseOffsetAdjH);

        return res.toString();
    }

    /**
     * Writes this triplet to the given stream.
     */
    public void write(AfpRecordOutputStream stream) {
        // begin field
        stream.beginShortLength(0x79);

        // write content
        stream.writeByte(unitBase);
        // Field order must match the offsets the constructor reads, or a triplet written here
        // would parse back into different fields; each value uses the same two-byte width it was
        // read with.
        stream.writeMvsInt2(unitsPerUnitBaseX);
        stream.writeMvsInt2(unitsPerUnitBaseY);
        stream.writeMvsInt2(uniformCharIncH);
        stream.writeMvsInt2(uniformCharIncV);
        stream.writeMvsInt2(baseOffsetAdjH);
        stream.writeMvsInt2(baseOffsetAdjV);

        // end field
        stream.endShortLength();
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        // Stays null and is returned as null if super.clone throws CloneNotSupportedException;
        // otherwise the copy's final int fields hold the same values as this triplet.
        UnitBaseTriplet x = null;
        try {
            x = (UnitBaseTriplet)super.clone();
        }
        catch (CloneNotSupportedException e) {
            // nothing to do here
        }
        return x;
    }
}
