/*
 * Gathers the payload of consecutive FDX records into one byte array whose expected size comes
 * from a CountRecord parsed just before. The constructor consumes FDX records from the shared
 * AfpRecord, appending each record's bytes in order, until a record with another SFID is current.
 * A count of zero leaves the data null and reads no FDX records. The byte total must match the
 * count exactly, or parsing fails through throwBadSfid.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The data collected from consecutive FDX records.
 *
 */

public class ByteDataRecord implements Serializable {

    /**
     * Debug context.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.n");
    /**
     * @serial the data
     */
    private byte[] data;

    /**
     * The constructor.
     *
     * @param afpRecord the AfpRecord parser
     * @param count the FDS record holding the expected byte count
     * @throws UserNotifiableException if parsing the record entails
     *                                 issuing an exception message
     */
    public ByteDataRecord(AfpRecord afpRecord, CountRecord count)
            throws UserNotifiableException {
        debugContext.entry();
        afpRecord.getCurrentLevel();
        int bytesLeft = count.getCount();

        if (bytesLeft == 0) {
            data = null;
            afpRecord.skipNextRead();
        } else {
            data = new byte[bytesLeft];
            int destIndex = 0;
            while (afpRecord.currentSfid == Sfid.FDX) {
                int chunkSize = afpRecord.getBytesLeft();
                // A chunk larger than what is still expected is rejected: with count 10 and two
                // 6-byte FDX records, the second meets only 4 bytes left.
                if (chunkSize > bytesLeft) {
                    afpRecord.throwBadSfid(this);
                }
                // Copies the whole remaining payload of the current record into data, right after
                // the bytes of earlier chunks.
                afpRecord.exportToByteArray(0, chunkSize, data, destIndex);
                destIndex += chunkSize;
                bytesLeft -= chunkSize;

                afpRecord.readNextRecord();
            }
            afpRecord.skipNextRead();
            // Catches a short total, such as count 10 but only one 6-byte FDX record before a
            // different SFID.
            if (bytesLeft != 0) {
                afpRecord.throwBadSfid(this);
            }
        }
        debugContext.exit();
    }

    /**
     * Returns a copy of the range, or null when there is no data or the range runs past the end:
     * with 10 bytes, offset 8 and length 4 gives 12 > 10, so null.
     */
    public byte[] getBytes(int offset, int length) {
        byte[] result = null;
        if ((data != null) && (data.length >= offset + length)) {
            result = new byte[length];
            System.arraycopy(data, offset, result, 0, length);
        }
        return result;
    }

}
