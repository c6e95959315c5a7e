package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Vector;

/**
 * Joins the image data of consecutive image data records into one byte array, kept in record
 * order.
 */
public class ImageDataAssembler {

    public static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.ioca.y");

    /**
     * Byte array used to hold this image.
     */
    private byte[] imageData;

    /**
     * Constructor
     * 
     * @param r
     *            the AfpRecord
     * @throws UserNotifiableException
     */
    public ImageDataAssembler(AfpRecord r) throws UserNotifiableException {
        // Debug
        debugContext.entry();
        int l = r.getCurrentLevel();

        final Vector<ImageDataSegment> vIds = new Vector<ImageDataSegment>(15);
        int idsCount = 0;
        int fullImageLen = 0;
        ImageDataSegment ids = null;
        int currPos = 0;

        // Reads records until the first one that is not an image data record; that record stays in
        // the parser for the next reader.
        while (r.currentSfid.m_code == Sfid.IPD.m_code) {
            ids = new ImageDataSegment(r);
            fullImageLen += ids.getImageLength();
            vIds.add(ids);
            idsCount++;
            // get next rcd
            r.readNextRecord();
        }

        // We now have all of the IPD segments in the Vector.
        // Now combine them into a single byte array
        r.skipNextRead(); // reset sfid read logic in parser
        // With no bytes collected the image stays null, so callers must handle a null array.
        if (fullImageLen == 0) {
            this.imageData = null;
        } else {
            this.imageData = new byte[fullImageLen];
        }
        // Copy from segment array to final byte array
        byte[] bytes = null;
        // Segments are removed from the front so they are copied in the order read; currPos ends
        // equal to fullImageLen.
        for (int i = 0; i < idsCount; i++) {
            bytes = (vIds.remove(0)).getImageData();
            System.arraycopy(bytes, 0, this.imageData, currPos, bytes.length);
            currPos += bytes.length;
        }

        if (debugContext.isEnabled(9, l)) {
            debugContext.log(9, l, currPos + " bytes of image data collected from " + idsCount + " Ipd's");
        }

        bytes = null;

        debugContext.exit();
    }

    /**
     * @return the imageData
     */
    public byte[] getImageData() {
        return this.imageData;
    }

}
