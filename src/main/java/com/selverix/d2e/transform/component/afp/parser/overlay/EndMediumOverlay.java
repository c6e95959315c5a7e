/*
 * Parses an End Medium Overlay record for its name only. It checks that the current record is EMO,
 * reads the name from the start of the data, skips 8 bytes and walks the triplets after them. A
 * fully qualified name triplet of type 1 replaces the name, while every other triplet is logged
 * and skipped by its length.
 */
package com.selverix.d2e.transform.component.afp.parser.overlay;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.io.Serializable;

// EndMediumOverlay
public class EndMediumOverlay implements Serializable
{
    private String name;

    // Logging
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.overlay.b");

    public EndMediumOverlay(AfpRecord afpRecord) throws UserNotifiableException {
                debugContext.entry();

        int level = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.EMO);

        name = afpRecord.readStringAt(0);
        afpRecord.incrementPosition(8);

        debugContext.log(9, level, "EMO: name={0}", name);

        // Continues while at least 2 bytes remain, so a single trailing byte is never parsed as a
        // triplet.
        while (afpRecord.getBytesLeft() >= 2) {

            TripletBase triplet = afpRecord.createTriplet();

            switch (triplet.getType()) {
                case 0x02:
                    FullyQualifiedNameTriplet fqnTrip = (FullyQualifiedNameTriplet) triplet;

                    switch(fqnTrip.getFqnType())
                    {
                        case 1:
                            // Is the correct FQTNAME for the EMO name, so overwrite the current one
                            name = fqnTrip.getFqName();
                                                debugContext.log(9, level, "EMO: name changed by Trip02, name={0}", name);
                            break;
                        // Other name types are reported with the type in hex, the current sfid and
                        // the record count; the name stays as it was.
                        default:
                            AfpParserMessages.issueUnexpectedFqnNameType(
                                    afpRecord.getLogHandler(),
                                    Translate.intToHexString(fqnTrip.getFqnType()),
                                    afpRecord.getCurrentSfid().toString(),
                                    afpRecord.getRecordCount());
                            break;
                    }
                    break;

                // Every other type, including the 0x01 triplet that the begin record ignores
                // quietly, is logged as unexpected and skipped by its length.
                default:
                    debugContext.log(1, level, "Unexpected triplet {0}",
                           triplet.getType());
                    break;
            }
            afpRecord.incrementPosition(triplet.getLength());
        }
                debugContext.exit();
    }

    public String getName() {
        return name;
    }

}
