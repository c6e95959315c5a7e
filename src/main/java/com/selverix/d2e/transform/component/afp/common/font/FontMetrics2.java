/*
 * Decodes one font metrics repeating group from an AfpRecord: heights, depths and underscore
 * geometry. Like FontIndexEntry, the constructor checks that a full group is present and reads
 * fields at fixed offsets from the current position. It logs byte 15 when that byte is not 1, then
 * advances the record by the group length so FontMetricsIndex can read the next group. The
 * ascender and descender getters adjust negative values; the other getters return values as read.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class FontMetrics2 implements Serializable
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.ao");

////////////////////////////////////////////////////////////////////////
// Class fields
////////////////////////////////////////////////////////////////////////

    private final int lcaseHeight;

    private final int capMHeight;

    private final int maxAscHeight;

    private final int maxDescDepth;

    private final int uscoreWidth;

    private final int uscoreFraction;

    private final int uscorePosition;

////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////

    public FontMetrics2(
    	AfpRecord afpRecord,
    	int triplet_length
    ) throws UserNotifiableException
    {
        debugContext.entry();

        final int methodLevel = afpRecord.getCurrentLevel();

        // A failure here throws UserNotifiableException before any field is read, so no partly
        // built object results.
        afpRecord.verifyBytesLeftAtLeast(triplet_length);
        // The four values at offsets 2, 4, 6 and 8 are signed two-byte reads.
        lcaseHeight =
            afpRecord.getMvsSInt2(2);
        capMHeight =
            afpRecord.getMvsSInt2(4);
        maxAscHeight =
            afpRecord.getMvsSInt2(6);
        maxDescDepth =
            afpRecord.getMvsSInt2(8);

        // Byte 15 is retired; a value other than 1 is only logged.
        if (afpRecord.getUByte(15) != 0x01)
        {
            if (debugContext.isEnabled(9, methodLevel))
            {
                debugContext.log(
                    9,
                    methodLevel,
                    "retired byte 15 = " + afpRecord.getUByte(15));
            }
        }

        // The underscore width is an unsigned two-byte value at 17, the fraction is a single
        // unsigned byte at 19, and the position is a signed two-byte value at 20.
        uscoreWidth =
            afpRecord.getMvsUInt2(17);
        uscoreFraction =
            afpRecord.getUByte(19);
        uscorePosition =
            afpRecord.getMvsSInt2(20);

        // We've read all of the fields.  Skip the reserved fields
        //    at the end of the triplet.
        afpRecord.incrementPosition(triplet_length);

        // Logging runs after all fields are set, so toString shows the finished values.
        if (debugContext.isEnabled(9, methodLevel))
        {
            debugContext.log(
                9,
                methodLevel,
                toString());
        }

        debugContext.exit();
    }

////////////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////////////

    public int getMaxAscHeight()
    {
        // A negative height moves one step toward zero, so -3 becomes -2; zero and positive values
        // are unchanged.
        return (maxAscHeight >= 0)
            ? maxAscHeight
            : maxAscHeight + 1;
    }

    public int getMaxDescDepth()
    {
        // Uses the same adjustment as getMaxAscHeight: -1 becomes 0 and -10 becomes -9.
        return (maxDescDepth >= 0)
            ? maxDescDepth
            : maxDescDepth + 1;
    }

    public int getUscoreWidth()
    {
        return uscoreWidth;
    }

    public int getUscoreFraction()
    {
        return uscoreFraction;
    }

    public int getUscorePosition()
    {
        return uscorePosition;
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("lcaseHeight=");
        sb.append(lcaseHeight);
        sb.append(" : capMHeight=");
        sb.append(capMHeight);
        sb.append(" : maxAscHeight=");
        sb.append(maxAscHeight);
        sb.append(" : maxDescDepth=");
        sb.append(maxDescDepth);
        sb.append(" : uscoreWidth=");
        sb.append(uscoreWidth);
        sb.append(" : uscoreFraction=");
        sb.append(uscoreFraction);
        sb.append(" : uscorePosition=");
        sb.append(uscorePosition);

        return sb.toString();
    }

}
