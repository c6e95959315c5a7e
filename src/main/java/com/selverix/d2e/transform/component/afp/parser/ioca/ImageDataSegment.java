/*
 * Reads the payload of one IPD structured field into its own byte array, after checking that the
 * record's current field is an IPD and that no more than 32,759 bytes remain in it.
 * ImageDataAssembler builds one of these for each run of consecutive IPD records and adds up
 * getImageLength to size the combined image.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ImageDataSegment {

    private static final DebugContext debugContext = Debug.getInstance().getContext(
            "com.selverix.d2e.transform.component.afp.parser.ioca.x");

    private final byte[] imageData;

    /**
     * Constructor
     * 
     * @param r
     * @throws UserNotifiableException
     */
    public ImageDataSegment(AfpRecord r) throws UserNotifiableException {
        debugContext.entry();
        int l = r.getCurrentLevel();
        // Verify proper usage
        r.verifySfid(Sfid.IPD);
        // Verify length
        final int len = r.getBytesLeft();
        // A payload of exactly 32,759 bytes is accepted; 32,760 or more raises BadSfidException
        // before any data is copied.
        if (len > 32759) {
            throw new BadSfidException(r, "Size of IOCAdat is more than 32,759 bytes: " + len + " bytes");
        }
        // Extract the data
        this.imageData = r.getByteArray(0, len);
        debugContext.log(9, l, "{0} bytes of image data retrieved", len);
        debugContext.exit();
    }

    /**
     * @return the imageData
     */
    public byte[] getImageData() {
        return this.imageData;
    }

    /**
     * @return the imageLength
     */
    public int getImageLength() {
        return this.imageData.length;
    }
}
