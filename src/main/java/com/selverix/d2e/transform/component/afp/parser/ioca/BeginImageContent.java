package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;

/**
 * Models a Begin Image Content IPD.
 *
 * <pre>
 *    Position  Bytes Name              Meaning
 *    ------------------------------------------------------------------------
 *         0       1  Length            X'01'
 *         2       1  Image Data        X'FF'
 * </pre>
 */
public class BeginImageContent extends IpdBase {

    /**
     * The length must be 1 and the byte at offset 2 must be 0xFF. Anything else throws, with the
     * byte value in the message.
     */
    public BeginImageContent(String aSfidName, AfpRecord afpRecord)
         throws BadSfidException {
        super(aSfidName, afpRecord);

        validateEquals("Begin Image Content", length, 1);

        int imageData = afpRecord.getUByte(2);
        if (imageData != 0xff)
            throw new BadSfidException(afpRecord, "Invalid Begin Image Content :" + Integer.toString(imageData));
    }
}
