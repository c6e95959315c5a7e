/*
 * Decodes one font index repeating group from an AfpRecord into immutable metric and flag fields.
 * The constructor checks that a full group is available and reads each field at a fixed offset
 * from the record's current position. It then advances the record by the group length, so the
 * caller's next read starts at the following group. FontIndex builds these entries in a loop; the
 * getters expose some of the values, and toString lists all of them for the debug log.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class FontIndexEntry implements Serializable
{
////////////////////////////////////////////////////////////////////////
// Class fields
////////////////////////////////////////////////////////////////////////

    private static final DebugContext debugContext =
        Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.am");

    /**
     * ROTATION_2 and ROTATION_3 are two and three times ROTATION_1.
     */
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_1 = 11520;
    public static final int ROTATION_2 = 23040;
    public static final int ROTATION_3 = 34560;

    private final int charRotation;

    /**
     * Read as signed, unlike most fields here; getMaxBaselineOffset adjusts negative values before
     * returning them.
     */
    private final int maxBaselineOffset;

    private final int maxCharInc;

    private final int spaceCharInc;

    private final int maxBaselineExtent;

    private final int fontIndexNo;

    private final int emSpaceInc;

    private final int figureSpaceInc;

    private final int nominalCharInc;

    private final int defaultBaselineInc;

    /**
     * Read as a signed two-byte value and returned unchanged by getMinASpace.
     */
    private final int minASpace;

    private final boolean isKerning;

    private final boolean isUniformASpace;

    private final boolean isUniformBaseline;

    private final boolean isUniformCharInc;

////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////

    public FontIndexEntry(
        AfpRecord afpRecord,
        int triplet_length
    ) throws UserNotifiableException
    {
        debugContext.entry();
        final int methodLevel = afpRecord.getCurrentLevel();

        // Checking before any read means a short tail raises UserNotifiableException instead of
        // producing a partly read entry.
        afpRecord.verifyBytesLeftAtLeast(triplet_length);
        // Offsets are relative to the start of the group. maxBaselineOffset and minASpace are read
        // as signed two-byte values; the other numeric fields are read as unsigned.
        charRotation =
            afpRecord.getMvsUInt2(2);
        maxBaselineOffset =
            afpRecord.getMvsSInt2(4);
        maxCharInc =
            afpRecord.getMvsUInt2(6);
        spaceCharInc =
            afpRecord.getMvsUInt2(8);
        maxBaselineExtent =
            afpRecord.getMvsUInt2(10);
        // The top three bits of byte 12 give a value from 0 to 7: for 0xA5, masking with 0xE0
        // gives 0xA0, and shifting right by 5 gives 5. The four flags come from bits 4 to 7 of the
        // same byte, as numbered by isBitSet.
        fontIndexNo =
            (afpRecord.getUByte(12) & 0xE0) >> 5;
        isKerning =
            afpRecord.isBitSet(12, 4);
        isUniformASpace =
            afpRecord.isBitSet(12, 5);
        isUniformBaseline =
            afpRecord.isBitSet(12, 6);
        isUniformCharInc =
            afpRecord.isBitSet(12, 7);

        emSpaceInc =
            afpRecord.getMvsUInt2(14);
        figureSpaceInc =
            afpRecord.getMvsUInt2(18);
        nominalCharInc =
            afpRecord.getMvsUInt2(20);
        defaultBaselineInc =
            afpRecord.getMvsUInt2(22);
        minASpace =
            afpRecord.getMvsSInt2(24);

        // We've read all of the fields.  Skip the reserved fields
        //    at the end of the triplet.
        afpRecord.incrementPosition(triplet_length);
        // Logging runs after every final field is assigned, so toString shows the complete entry.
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
// Accessors
////////////////////////////////////////////////////////////////////////

    public int getFontIndexNo()
    {
        return fontIndexNo;
    }

    public boolean isUniformASpace()
    {
        return isUniformASpace;
    }

    public boolean isUniformBaseline()
    {
        return isUniformBaseline;
    }

    public boolean isUniformCharInc()
    {
        return isUniformCharInc;
    }

    /**
     * Negative values move one step toward zero, so -5 becomes -4 and -1 becomes 0. Zero and
     * positive values are returned unchanged.
     */
    public int getMaxBaselineOffset()
    {
        return (maxBaselineOffset >= 0)
            ? maxBaselineOffset
            : maxBaselineOffset + 1;
    }

    public int getMaxCharInc()
    {
        return maxCharInc;
    }

    public int getMinASpace()
    {
        return minASpace;
    }

    public int getNominalCharInc()
    {
        return nominalCharInc;
    }

    public int getSpaceCharInc()
    {
        return spaceCharInc;
    }

    public int getDefaultBaselineInc()
    {
        return defaultBaselineInc;
    }

    public int getEmSpaceInc()
    {
        return emSpaceInc;
    }

    ////////////////////////////////////////////////////////////////////////
    // Methods
    ////////////////////////////////////////////////////////////////////////

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("charRotation=");
        sb.append(charRotation);
        sb.append(" : maxBaselineOffset=");
        sb.append(maxBaselineOffset);
        sb.append(" : maxCharInc=");
        sb.append(maxCharInc);
        sb.append(" : spaceCharInc=");
        sb.append(spaceCharInc);
        sb.append(" : maxBaselineExtent=");
        sb.append(maxBaselineExtent);
        sb.append(" : fontIndexNo=");
        sb.append(fontIndexNo);
        sb.append(" : emSpaceInc=");
        sb.append(emSpaceInc);
        sb.append(" : figureSpaceInc=");
        sb.append(figureSpaceInc);
        sb.append(" : nominalCharInc=");
        sb.append(nominalCharInc);
        sb.append(" : defaultBaselineInc=");
        sb.append(defaultBaselineInc);
        sb.append(" : minASpace=");
        sb.append(minASpace);
        // A flag appears by name only when it is set; a cleared flag is left out rather than
        // printed as false.
        if (isKerning)
        {
            sb.append(" : isKerning");
        }
        if (isUniformASpace)
        {
            sb.append(" : isUniformASpace");
        }
        if (isUniformBaseline)
        {
            sb.append(" : isUniformBaseline");
        }
        if (isUniformCharInc)
        {
            sb.append(" : isUniformCharInc");
        }

        return sb.toString();
    }

}
