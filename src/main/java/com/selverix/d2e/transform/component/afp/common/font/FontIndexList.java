package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.Vector;

/**
 * Class FontIndexList
 */
public class FontIndexList implements Serializable, Cloneable {

    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.h");

    /**
     * Field entries
     */
    private Vector entries;

    /**
     * Constructor FontIndexList
     *
     * @param afpRecord
     * @param fontControl
     * @throws UserNotifiableException
     */
    public FontIndexList(final AfpRecord afpRecord, final FontControl fontControl) throws UserNotifiableException {

        LOG.entry();

        final int beforeLevel = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.CFI);

        // Create each font structure for the Font Index List
        //  based on the length of the font index entry.
        entries = new Vector();

        // Consecutive CFI records form one list; reading stops at the first record with another
        // id.
        while (afpRecord.currentSfid == Sfid.CFI) {

            FontIndex2 fontIndex;
            // Trailing bytes shorter than one group are ignored and never parsed as an entry.
            while (afpRecord.getBytesLeft() >= fontControl.getRgLength()) {
                // Each FontIndex2 advances the position by the group length, so the loop
                // terminates.
                fontIndex = new FontIndex2(afpRecord, fontControl.getRgLength());
                entries.addElement(fontIndex);
            }

            // the CFI data may continue in the next record
            afpRecord.readNextRecord();
        }

        // the record that ended the loop is kept for the next read
        afpRecord.skipNextRead();

        LOG.exit();

    }

    /**
     * Method getCount
     */
    public int getCount() {
        return entries.size();
    }

    /**
     * Method getEntry
     */
    public FontIndex2 getEntry(int index) {
        return (FontIndex2) entries.elementAt(index);
    }

    /**
     * Method toString
     *
     * @return String
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < entries.size(); index++) {
            buffer.append(entries.elementAt(index));
            buffer.append("\n");
        }
        return buffer.toString();
    }// EndOfMethod

    /**
     * Write the Font Index List to the specified RecordOutputStream.
     *
     * @param out the AFP Record output stream to write out to
     */
    public void writeTo(final AfpRecordOutputStream out) {

        // All entries go into one CFI record however many records they were read from.
        out.startRecord(Sfid.CFI);

        for (int i = 0; i < entries.size(); ++i) {
            FontIndex2 fi = (FontIndex2) entries.get(i);
            fi.writeTo(out);
        }

        out.recordComplete();
    }

    @Override
    public Object clone() {
        FontIndexList fIL = null;
        try {
            fIL = (FontIndexList) super.clone();
            // do deep copy here
            Vector newEntries = new Vector();
            for (int i = 0; i < entries.size(); i++) {
                newEntries.add(((FontIndex2) entries.get(i)).clone());
            }
            // Replaces the shared vector so the clone's entries are independent of the original's.
            fIL.setEntries(newEntries);
        } catch (CloneNotSupportedException e) {
        }

        return fIL;
    }

    /**
     * @param objects
     */
    public void setEntries(Vector objects) {
        entries = objects;

    }
}
