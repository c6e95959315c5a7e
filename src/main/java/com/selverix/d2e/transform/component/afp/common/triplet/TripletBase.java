/*
 * Common base for triplets. The record constructor reads a length byte at offset 0 and a type byte
 * at offset 1, repairing lengths under 2 to 2. The verify methods throw BadSfidException when the
 * type or length differs from what a subclass expects. Subclass constructors call super first,
 * then a verify method, then read their own fields from the same record at offsets counted from
 * the triplet start.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.io.Serializable;

public class TripletBase implements Serializable {

    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.a1");
    private static final DebugContext verifyIdAndLengthContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.TripletBase.verifyIdAndLength");
    private static final DebugContext verifyIdContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.TripletBase.verifyId");

    /**
     * type and length are final, set once in either constructor, and read directly by subclasses.
     */
    protected final int type;
    protected final int length;

    /**
     * Builds a triplet from known values without reading a record, so no repair or logging happens
     * here.
     */
    protected TripletBase(int type, int length) {
        this.type = type;
        this.length = length;
    }

    protected TripletBase(AfpRecord afpRecord) throws UserNotifiableException {
        final DebugContext dc = debugContext;
        dc.entry();
        final int tripletLengthPriorToRepair = afpRecord.getUByte(0);
        final int structureId = afpRecord.getUByte(1);
        this.type = structureId;
        // A length of 0 or 1 cannot even cover the length and id bytes. The raw value is logged at
        // level 1 and replaced by 2, so later checks see 2.
        if (tripletLengthPriorToRepair < 2) {
            if (dc.isEnabled(1)) {
                dc.log(1, "Triplet length for Triplet " + Translate.intToHexString(this.type) + " is invalid: " + tripletLengthPriorToRepair + " (should be >= 2)");
            }
            // repair an invalid length to the minimum
            this.length = 2;
        } else {
            this.length = tripletLengthPriorToRepair;
        }
        dc.exit();
    }

    protected void verifyIdAndLength(AfpRecord afpRecord, int expectedId, int expectedLength) throws UserNotifiableException {
        final DebugContext dc = verifyIdAndLengthContext;
        dc.entry();
        // The message gives the found and needed id and length in hex, for example "Found
        // 0x57/0x8, but needed 0x57/0x6".
        if (this.type != expectedId || this.length != expectedLength) {
            throw new BadSfidException(afpRecord, "Invalid id/length in triplet. Found 0x" + Integer.toHexString(this.type).toLowerCase() + "/0x" + Integer.toHexString(this.length).toLowerCase() + ", but needed 0x" + Integer.toHexString(expectedId).toLowerCase() + "/0x" + Integer.toHexString(expectedLength).toLowerCase());

        }
        dc.exit();
    }

    protected void verifyIdAndLengthRange(AfpRecord afpRecord, int expectedId, int expectedLengthMin, int expectedLengthMax) throws UserNotifiableException {
        final DebugContext dc = verifyIdAndLengthContext;
        dc.entry();
        // Both ends of the length range are inclusive.
        if (this.type != expectedId || this.length < expectedLengthMin || this.length > expectedLengthMax) {
            throw new BadSfidException(afpRecord, "Invalid id/length in triplet. Found 0x" + Integer.toHexString(this.type).toLowerCase() + "/0x" + Integer.toHexString(this.length).toLowerCase() + ", but needed 0x" + Integer.toHexString(expectedId).toLowerCase() + "/0x" + expectedLengthMin + " " + expectedLengthMax);
        }
        dc.exit();
    }

    protected void verifyId(AfpRecord afpRecord, int expectedId) throws UserNotifiableException {
        final DebugContext dc = verifyIdContext;
        dc.entry();
        if (this.type != expectedId) {
            throw new BadSfidException(afpRecord, "Invalid id in triplet. Found 0x" + Integer.toHexString(this.type).toLowerCase() + ", but needed 0x" + Integer.toHexString(expectedId).toLowerCase());
        }
        dc.exit();
    }

    public int getLength() {
        return length;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // The id is shown in hex and the length in decimal.
        return "ID=" + Translate.intToHexString(this.type) + ", length=" + this.length;
    }

}
