/*
 * Parses a band image parameter into a band count and one bit count per band, and formats them for
 * display.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;

public class BandImageParameter extends IpdBase {

    /**
     * Number of bands.
     */
    public int bandCount;

    /**
     * Array of bits per band.
     */
    public int[] bitCounts;

    public BandImageParameter(String aSfidName, AfpRecord afpRecord)
         throws BadSfidException {
        super(aSfidName, afpRecord);

        validateRange("Band Image Parm", length, 2, 254);
        bandCount = afpRecord.getUByte(2);

        // The length covers the count byte plus one byte per band. A length of 4 therefore means 3
        // bands, with bit counts at bytes 3, 4 and 5; any mismatch is rejected.
        if (bandCount != (length - 1))
            throw new BadSfidException(afpRecord, "Bad Band Image Parameter");

        bitCounts = new int[bandCount];
        for (int ix = 0; ix < bandCount; ++ix) {
            bitCounts[ix] = afpRecord.getUByte(3+ix);
        }
    }

    public int getBandCount() { return bandCount; }
    public int[] getBitCounts() { return bitCounts; }

    @Override
    public String toString() {
        // Three bands of 8 bits print as NumberOfBands=(3), BitCounts=[8, 8, 8].
        StringBuffer buf = new StringBuffer();
        buf.append("NumberOfBands=(");
        buf.append(bandCount);
        buf.append("), BitCounts=[");

        for (int ix = 0; ix < bitCounts.length; ++ix) {
            buf.append(bitCounts[ix]);
            if (ix < (bitCounts.length - 1))
                buf.append(", ");
        }

        buf.append("]");

        return buf.toString();
    }
}
