/*
 * Parses one PFC structured field from the current AfpRecord into a reset flag and up to four
 * optional triplets. The constructor checks the SFID and that the fixed 4-byte part is present,
 * reads the flag, steps past those 4 bytes and then hands the rest of the record to parseTriplets,
 * which fills whichever triplet fields it finds. A triplet field left null means that triplet was
 * absent, and the getters return the fields exactly as stored.
 */
package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.CoexistenceTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.StpFontExTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.StpMedExTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TextSaveControlTriplet;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.io.Serializable;

public class PageFormatControl implements Serializable
{
    private static final DebugContext debug =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.x");
    private static final DebugContext tripletDebug =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.Pfc.parseTriplets");

    /**
     * True when the bit read by isBitSet(1, 0) is clear; a set bit makes it false.
     */
    private boolean resetFidelityControls;

    /**
     * Each triplet field holds the last triplet of its type seen in the record, or null when the
     * record had none.
     */
    private TextSaveControlTriplet triplet74;
    private CoexistenceTriplet triplet75;
    private StpFontExTriplet triplet78;
    private StpMedExTriplet triplet87;


    public PageFormatControl(AfpRecord afpRecord) throws UserNotifiableException
    {
        debug.entry();
        triplet74 = null;
        triplet75 = null;
        triplet78 = null;
        triplet87 = null;

        int level = afpRecord.getCurrentLevel();

        // Verify sfid
        afpRecord.verifySfid(Sfid.PFC);

        // Covers the 4 fixed bytes that are read and then skipped below.
        afpRecord.verifyBytesLeftAtLeast(4);

        // [3]  RESERVED
        // [1]  FLAGS
        resetFidelityControls = !afpRecord.isBitSet(1, 0);

        // [4] RESERVED
        afpRecord.incrementPosition(4);

        if (debug.isEnabled(9, level))
        {
            debug.log(9, level, toString());
        }

        // Runs only after the fixed 4 bytes are skipped, so the first triplet's length byte is at
        // offset 0 of the current position.
        parseTriplets(afpRecord);

        debug.exit();
    }


    public boolean getResetFidelityControls()
    {
        return resetFidelityControls;
    }


    public TextSaveControlTriplet getTriplet74()
    {
        return triplet74;
    }


    public CoexistenceTriplet getTriplet75()
    {
        return triplet75;
    }


    public StpFontExTriplet getTriplet78()
    {
        return triplet78;
    }


    public StpMedExTriplet getTriplet87()
    {
        return triplet87;
    }


    public String toString()
    {
        return "resetFidelityControls: " +
                resetFidelityControls;
    }


    /**
     * Parses the PFC triplets '74, '75, '78 and '87. A later triplet of the
     * same type replaces an earlier one; unknown triplets are skipped.
     *
     * @param afpRecord AfpRecord to be parsed
     */
    private void parseTriplets(AfpRecord afpRecord)
            throws UserNotifiableException
    {
        tripletDebug.entry();
        int level = afpRecord.getCurrentLevel();

        // Holds the bytes left at the top of each pass; the loop ends once 2 or fewer remain, so a
        // trailing 1 or 2 bytes are never parsed.
        int tripletLength;

        // Triplets are [variable] (*1)
        while ((tripletLength = afpRecord.getBytesLeft()) > 2)
        {
            // [1]  Length
            int len = afpRecord.getUByte(0);
            // [1]  XId
            int xId = afpRecord.getUByte(1);
            // Verify Length
            if (len < 2 || len > tripletLength)
            {
                // A length below 2 cannot cover its own length and id bytes, and a length above
                // the bytes left would overrun the record; for example len 12 with 10 bytes left
                // throws here.
                throw new BadSfidException(afpRecord, "Bad triplet length: " +
                        len + " bytes (" + tripletLength + " bytes available)");
            }

            // [len-2] Data
            switch (xId)
            {
            // Each known id builds its triplet from the current position; a repeated id overwrites
            // the object parsed earlier.
            case 0x74:
                triplet74 = new TextSaveControlTriplet(afpRecord);
                tripletDebug.log(9, level, "Triplet74 parsed successfully");
                break;
            case 0x75:
                triplet75 = new CoexistenceTriplet(afpRecord);
                tripletDebug.log(9, level, "Triplet75 parsed successfully");
                break;
            case 0x78:
                triplet78 = new StpFontExTriplet(afpRecord);
                tripletDebug.log(9, level, "Triplet78 parsed successfully");
                break;
            case 0x87:
                triplet87 = new StpMedExTriplet(afpRecord);
                tripletDebug.log(9, level, "Triplet87 parsed successfully");
                break;
            default:
                if (tripletDebug.isEnabled(1, level))
                {
                    tripletDebug.log(1, level, "Unrecognized triplet in PFC: " +
                            Translate.intToHexString(xId));
                }
                break;
            }
            // len includes the length and id bytes, so this moves to the next triplet's length
            // byte after every case, unknown ids included.
            afpRecord.incrementPosition(len);
        }
    }
}
