/*
 * Decodes one font name repeating group from the collected FNN bytes: an 8-character EBCDIC
 * graphic character GID and a technology name reached through a 4-byte offset. FontNameIndex
 * creates these entries in order and keys its lookup map on graphicCharGID. The public fields
 * charIndex, fontIndex, outlineCode and unicode are not set by this constructor.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class FontNameEntry implements Serializable
{
////////////////////////////////////////////////////////////////////////
// Class fields
////////////////////////////////////////////////////////////////////////

    private static final DebugContext debugContext =
        Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.ak");

    public final String graphicCharGID;

    private final long techIdOffset;

    private final int techIdLength;

    public final String techId;

    /**
     * Not assigned here, so charIndex and fontIndex start at 0.
     */
    public int charIndex;
    public int fontIndex;

    /**
     * Set when a Type 1 font program is re-encoded for a code page: the code
     * of the glyph in the font program's encoding and the Unicode value of the
     * glyph, -1 while unknown.
     */
    public int outlineCode = -1;
    public int unicode = -1;
////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////

    public FontNameEntry(
        DataRecord triplet,
        int locationIndex,
        int fnnRGLength
    ) throws UserNotifiableException
    {
        debugContext.entry();

        if (triplet.getBytesLeft() != fnnRGLength)
        {
        }

        // The GID is the first 8 bytes of the group, decoded as EBCDIC.
        graphicCharGID =
            triplet.getEbcdicString(locationIndex, 8);
        // The offset is read at locationIndex + 8 but is then used as a position in the whole
        // collected buffer, not added to locationIndex.
        techIdOffset =
           triplet.getMvsUInt4(locationIndex + 8);

        // The byte at the offset counts itself, so the name is the next length minus 1 bytes. A
        // length byte of 9 at offset 40 gives the 8 bytes at positions 41 to 48.
        techIdLength =
            triplet.getUByte((int) techIdOffset);

        String computedTechId = null;
        try
        {
            computedTechId =
                new String(
                    triplet.getByteArray((int) techIdOffset + 1, techIdLength - 1),
                    "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            if (debugContext.isEnabled(9))
            {
                debugContext.log(
                    9,
                    "FnnRG: UnsupportedEncodingException while trying to get m_techId");
            }
            // The fallback decodes the same bytes with the platform default charset.
            computedTechId =
                new String(
                    triplet.getByteArray((int) techIdOffset + 1, techIdLength - 1));
        }
        techId = computedTechId;

        if (debugContext.isEnabled(9))
        {
            debugContext.log(
                9,
                toString());
        }

        debugContext.exit();
    }

////////////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////////////

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("graphicCharGID=");
        sb.append(graphicCharGID);
        sb.append(" : techId=");
        sb.append(techId);

        return sb.toString();
    }
}
