package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;

/**
 * Models a Begin Segment IPD.
 *
 * <pre>
 *    Position  Bytes Name              Meaning
 *    ------------------------------------------------------------------------
 *         0       1  Length            X'00' or X'04'
 *         2       4  Segment Name      Name of the image segment.
 * </pre>
 */
public class BeginSegment extends IpdBase {

    /**
     * Stays null when the field length is 0.
     */
    String segmentName = null;

    public BeginSegment(String aSfidName, AfpRecord afpRecord)
         throws BadSfidException {
        super(aSfidName, afpRecord);

        // Only lengths 0 and 4 are accepted.
        validateOneOf("Begin Segment", length, new int[] { 0, 4}, 2);

        if (length == 4) {
            // The four bytes at offset 2 are read as ASCII.
            segmentName = afpRecord.getAsciiString(2, 4);
        }
    }

    public String getSegmentName() {
        return segmentName;
    }
}
