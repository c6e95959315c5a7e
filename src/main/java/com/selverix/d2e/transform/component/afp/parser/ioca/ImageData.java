/*
 * Parses one image-data entry of an IPD record. After the inherited header parse, it checks the
 * declared length and, when enough bytes remain, copies that many bytes from offset 4 into data,
 * which getData and getLength expose.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ImageData extends IpdBase {

    private static final DebugContext
        debugContext =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.ioca.FunctionSet1011.parseStandardImageData");


    public byte[] data;
    public int length4;
    //~ Constructors

    public ImageData(String imageName, AfpRecord ipd) throws BadSfidException {
        super(imageName, ipd);

        DebugContext dc = debugContext;

        validateRange("Image Data Length", super.length, 1, 65535);

        // Requires the 4 leading bytes, the payload and 4 more, so a length of 100 needs at least
        // 108 bytes left. On a shortfall the constructor returns early, which leaves data null and
        // length4 at 0.
        if (ipd.getBytesLeft() < 4 + super.length + 4) {
            dc.log(1, "Insufficient data bytes for image (" + super.ideName + ")");
            dc.exit();
            return;
        }

        length4 = super.length;
        this.data = ipd.exportToByteArray(4, length4);
    }
    public int getLength() {
        return length4;
    }
    public byte[] getData() {
        return data;
    }
}
