/*
 * Parses an FNO structured field into a list of fixed-length font index entries and gives indexed
 * access to them. The constructor checks the record's SFID, then repeatedly builds a
 * FontIndexEntry at the current record position, using the group length taken from FontControl2.
 * Each entry reads its fields and moves the record past its group before the next one is built.
 * Entries are added only during construction.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.Vector;

public class FontIndex implements Serializable
{
////////////////////////////////////////////////////////////////////////
// Class fields
////////////////////////////////////////////////////////////////////////

    private static final DebugContext debugContext =
        Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.al");

    /**
     * Entries in record order, so getEntry(i) returns the i-th group that was parsed.
     */
    private Vector entries;

////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////

    public FontIndex(
        AfpRecord afpRecord,
        FontControl2 fontControl
    ) throws UserNotifiableException
    {
        debugContext.entry();
        entries = new Vector();
        final int methodLevel = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.FNO);

        // The loop stops when fewer bytes than one full group remain, leaving that tail unread:
        // with 80 bytes left and a length of 28 it builds two entries and stops with 24 left. A
        // zero length stops it before the first pass, since no group would consume any bytes.
        while (fontControl.getFnoRGLength() > 0
            && afpRecord.getBytesLeft() >= fontControl.getFnoRGLength())
        {
            FontIndexEntry fontIndexEntry =
                new FontIndexEntry(afpRecord, fontControl.getFnoRGLength());
            entries.addElement(fontIndexEntry);
        }

        debugContext.exit();
    }

////////////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////////////

    public FontIndexEntry getEntry(
        int elementNumber
    )
    {
        // An index outside 0 to getCount()-1 makes Vector throw ArrayIndexOutOfBoundsException.
        return (FontIndexEntry) entries.elementAt(elementNumber);
    }

    public int getCount()
    {
        return entries.size();
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // One line per entry, each ending in a newline; an empty index gives an empty string.
        for (int i = 0; i < entries.size(); i++)
        {
            sb.append((FontIndexEntry) entries.elementAt(i));
            sb.append("\n");
        }

        return sb.toString();
    }

}
