/*
 * Parses an FNP structured field into FontMetrics2 objects, one per fixed-length repeating group,
 * with the group length taken from FontControl2. After checking the SFID, the constructor loops
 * while at least one full group remains. Each FontMetrics2 reads its group and moves the record
 * forward by the group length. getEntry returns the groups by position.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.Vector;

public class FontMetricsIndex implements Serializable
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.an");

////////////////////////////////////////////////////////////////////////
// Class fields
////////////////////////////////////////////////////////////////////////

    private Vector entries = new Vector();

////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////

    public FontMetricsIndex(
        AfpRecord afpRecord,
        FontControl2 fontControl
    ) throws UserNotifiableException
    {
        debugContext.entry();
        final int methodLevel = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.FNP);

        // Leftover bytes shorter than one group end the loop and stay unread: with 70 bytes and a
        // length of 22, three objects are built and 4 bytes remain.
        while (afpRecord.getBytesLeft() >= fontControl.getFnpRGLength())
        {
            FontMetrics2 fontMetrics =
                new FontMetrics2(afpRecord, fontControl.getFnpRGLength());
            entries.addElement(fontMetrics);
        }

        debugContext.exit();
    }

////////////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////////////

    public FontMetrics2 getEntry(
        int elementNumber
    )
    {
        // The index must lie between 0 and size-1; otherwise Vector throws
        // ArrayIndexOutOfBoundsException.
        return (FontMetrics2) entries.elementAt(elementNumber);
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < entries.size(); i++)
        {
            sb.append((FontMetrics2) entries.elementAt(i));
            sb.append("\n");
        }
        return sb.toString();
    }

}
