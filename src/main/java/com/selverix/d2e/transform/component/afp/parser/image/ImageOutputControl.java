/*
 * Parses an IOC record into an output position, an orientation code and per-axis doubling flags.
 * The constructor requires at least 22 bytes: 3-byte X and Y positions at offsets 0 and 3, a
 * 4-byte orientation at 6, and 2-byte X and Y scale factors at 18 and 20. An unrecognized
 * orientation falls back to ORIENTATION_1. A scale factor other than 1000 or 2000 on either axis
 * sends the record to throwBadSfid. Values are set only during construction and are read back
 * through the getters.
 */
package com.selverix.d2e.transform.component.afp.parser.image;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ImageOutputControl implements Serializable {

    /**
     * Define who we are for debugging dumps.
     */

    private static final DebugContext debugContext
            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.image.h");

   

    private final int xPosition;
    private final int yPosition;
    /**
     * Not final because an unrecognized value read from the record is replaced afterwards.
     */
    private long      orientation;

    /**
     * The four accepted orientation codes; the 4-byte value read at offset 6 is compared against
     * them exactly.
     */
    public final long ORIENTATION_1 = 0x00002D00; // Degree  0
    public final long ORIENTATION_2 = 0x2D005A00; // Degree 90
    public final long ORIENTATION_3 = 0x5A008700; // Degree 180
    public final long ORIENTATION_4 = 0x87000000L; // Degree 270

    /**
     * True when the matching scale factor was 2000, false when it was 1000; construction does not
     * complete with any other factor.
     */
    private final boolean xScaleBy2;
    private final boolean yScaleBy2;

    /**
     * @param afpRecord The record from which to build this record.
     */
    public ImageOutputControl(AfpRecord afpRecord)
        throws UserNotifiableException {
        debugContext.entry();
        int zLevel = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.IOC);
        afpRecord.verifyBytesLeftAtLeast(22);

        int localXScaleFactor;
        int localYScaleFactor;

        xPosition = afpRecord.getMvsUInt3(0);
        yPosition = afpRecord.getMvsUInt3(3);
        orientation = afpRecord.getMvsUInt4(6);

        localXScaleFactor = afpRecord.getMvsUInt2(18);
        localYScaleFactor = afpRecord.getMvsUInt2(20);

        // Replaces an unknown orientation rather than rejecting it; for example, a value of 0
        // matches none of the four codes and becomes ORIENTATION_1.
        if (    (orientation != ORIENTATION_1)
             && (orientation != ORIENTATION_2)
             && (orientation != ORIENTATION_3)
             && (orientation != ORIENTATION_4)
           )
            orientation = ORIENTATION_1;

        // Each scale factor must be exactly 1000 or 2000; for example, 1500 on either axis sends
        // the record to throwBadSfid.
        if (    ((localXScaleFactor != 1000) && (localXScaleFactor != 2000))
             || ((localYScaleFactor != 1000) && (localYScaleFactor != 2000))
             || (    (orientation != ORIENTATION_1)
                  && (orientation != ORIENTATION_2)
                  && (orientation != ORIENTATION_3)
                  && (orientation != ORIENTATION_4)
                )
           )
            afpRecord.throwBadSfid(this);

        xScaleBy2 = (localXScaleFactor == 2000);
        yScaleBy2 = (localYScaleFactor == 2000);

        // Checked first so that the argument array and boxed values are built only when level 9
        // logging is on.
        if (debugContext.isEnabled(9, zLevel))
            debugContext.log(9, zLevel,
                             "xPos={0}, yPos={1}, orient={2}, xScaleBy2={3}, yScaleBy2={4}",
                             new Object[] {new Integer(xPosition),
                                           new Integer(yPosition),
                                           Long.toHexString(orientation),
                                           new Boolean(xScaleBy2),
                                           new Boolean(yScaleBy2)});

        debugContext.exit();
    }

    //--------------------------------------------------------------------------
    // Public access.
    //--------------------------------------------------------------------------

    public int getXPosition() {
        return xPosition;
    }

    public int getYPosition() {
        return yPosition;
    }

    public long getOrientation() {
        return orientation;
    }

    public boolean isXScaleBy2() {
        return xScaleBy2;
    }

    public boolean isYScaleBy2() {
        return yScaleBy2;
    }
}
