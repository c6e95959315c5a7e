/*
 * Builds the list of font name entries from an FNN structured field that may continue across
 * several consecutive records. The constructor joins the remaining bytes of each FNN record and
 * reads two format bytes from the joined buffer. It then creates one FontNameEntry per repeating
 * group, using the count and length from FontControl2. findEntry builds, once, a map from graphic
 * character GID to entry. Entries are added only in the constructor, so that map stays in step
 * with the list.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public class FontNameIndex implements Serializable
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.aj");

////////////////////////////////////////////////////////////////////////
// Class fields
////////////////////////////////////////////////////////////////////////

    private Vector entries = new Vector();
    private final int ibmCharFormat;
    private final int techCharFormat;
    /**
     * Null until the first findEntry call; after that it holds the GID map built from the entries.
     */
    private HashMap entryCache = null;

////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////

    public FontNameIndex(
        AfpRecord afpRecord,
        FontControl2 fontControl
    ) throws UserNotifiableException
    {
        debugContext.entry();
        final int methodLevel = afpRecord.getCurrentLevel();

        // The triplet contains a 1-byte field(IBM character format),
        // a 1-byte field(Technical character format) and a number
        // of repeating groups.
        ByteArrayOutputStream collectedBytes = new ByteArrayOutputStream();
        afpRecord.verifySfid(Sfid.FNN);
        // The two format bytes must be present in the first record.
        afpRecord.verifyBytesLeftAtLeast(2);
        // Each pass copies what is left of the current FNN record and reads the next record. After
        // the loop, the record holds the first non-FNN record that follows the run.
        while (afpRecord.currentSfid == Sfid.FNN)
        {
            byte[] tempBytes =
                afpRecord.getByteArray(0, afpRecord.getBytesLeft());
            if (debugContext.isEnabled(9, methodLevel))
            {
                debugContext.log(
                    9,
                    methodLevel,
                    "temp record size = " + tempBytes.length);
            }
            collectedBytes.write(tempBytes, 0, tempBytes.length);
            afpRecord.readNextRecord();
        }
        // Joining the records lets a group or a name offset cross a record boundary. It also makes
        // every offset relative to the start of the first record's remaining data.
        byte[] totalBytes = collectedBytes.toByteArray();
        if (debugContext.isEnabled(9, methodLevel))
        {
            debugContext.log(
                9,
                methodLevel,
                "total record size = " + totalBytes.length);
        }

        DataRecord triplet = new DataRecord(totalBytes, 0, totalBytes.length);

        ibmCharFormat = triplet.getUByte(0);
        techCharFormat = triplet.getUByte(1);
        if (debugContext.isEnabled(9, methodLevel))
        {
            debugContext.log(
                9,
                methodLevel,
                toString());
        }

        // Groups start after the two format bytes: with a group length of 16 and three names, they
        // start at 2, 18 and 34.
        int locationIndex = 2;
        for (int i = 0; i < fontControl.getFnnNameCount(); i++)
        {
            FontNameEntry fontNameEntry =
                new FontNameEntry(
                    triplet,
                    locationIndex,
                    fontControl.getFnnRGLength());
            entries.addElement(fontNameEntry);
            locationIndex += fontControl.getFnnRGLength();
        }

        // This call is needed because the loop has already read one record past the FNN run.
        afpRecord.skipNextRead();

        debugContext.exit();
    }

////////////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////////////

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("ibmCharFormat=");
        sb.append(ibmCharFormat);
        sb.append(" : techCharFormat=");
        sb.append(techCharFormat);
        sb.append("\n");
        for (int i = 0; i < entries.size(); i++)
        {
            sb.append((FontNameEntry) entries.elementAt(i));
            sb.append("\n");
        }

        return sb.toString();
    }

    public FontNameEntry getEntry(
        int elementNumber
    )
    {
        // Positions follow the order of the groups in the joined FNN data.
        return (FontNameEntry) entries.elementAt(elementNumber);
    }

    public FontNameEntry findEntry(
        String graphicCharGID
    )
    {
        HashMap cache = null;
        FontNameEntry currentEntry = null;
        // The map is built and stored under the lock, so concurrent first callers build it only
        // once. The lookup then uses the local reference outside the lock.
        synchronized (this)
        {
            cache = entryCache;
            if (cache == null)
            {
                int tableSize = entries.size();
                cache = new HashMap(tableSize);
                for (int i = 0; i < tableSize; i++)
                {
                    currentEntry = (FontNameEntry) entries.elementAt(i);
                    // When two entries share a GID, the later entry replaces the earlier one in
                    // the map.
                    cache.put(currentEntry.graphicCharGID, currentEntry);
                }
                entryCache = cache;
            }
        }
        // An unknown GID returns null.
        return (FontNameEntry) cache.get(graphicCharGID);

    }

}
