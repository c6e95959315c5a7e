package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * One Band Image Data IPD: the band number and the data bytes of that band.
 */
public class BandImageData extends IpdBase {

    //--------------------------------------------------------------------------
    // Define who we are for debugging dumps.
    //--------------------------------------------------------------------------

    private static final DebugContext debugContext =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.ioca.a");

    //--------------------------------------------------------------------------
    // Instance data.
    //--------------------------------------------------------------------------

    public int bandNumber;
    /**
     * Public and mutable, like the other fields.
     */
    public int dataLength;
    public byte[] data;

    //--------------------------------------------------------------------------
    // Implementation.
    //--------------------------------------------------------------------------


    public BandImageData(String aSfidName, AfpRecord afpRecord)
         throws BadSfidException {
        super(aSfidName, afpRecord);
        debugContext.entry();

        // The length must lie in 0..65535.
        validateRange("Band Image Data", length, 0, 65535);

        bandNumber = afpRecord.getUByte(4);
        // The band number sits at offset 4 and the data at offset 7, so three bytes of the length
        // are not data. A length of 10 gives 7 data bytes.
        dataLength = length - 3;
        data = afpRecord.exportToByteArray(7, dataLength);

        if (debugContext.isEnabled(9))
            debugContext.log(9,
                            " bandNumber: " + bandNumber);

        debugContext.exit();
    }

    //--------------------------------------------------------------------------
    // Public access.
    //--------------------------------------------------------------------------

    /**
     * Returns the band number.
     * This number is set when the field was created.
     *
     * @return The band number.
     */
    public int getBandNumber() { return bandNumber; }

    /**
     * Returns the data length.
     *
     * @return The data length.
     */
    public int getDataLength() { return dataLength; }

    /**
     * Returns the data.
     *
     * @return The data.
     */
    public byte[] getData() { return data; }

}
