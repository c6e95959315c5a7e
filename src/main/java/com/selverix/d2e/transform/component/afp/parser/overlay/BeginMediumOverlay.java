/*
 * Parses a Begin Medium Overlay record into the overlay's name and a few optional triplets. It
 * checks that the current record is BMO, reads the name from the start of the data and then walks
 * the triplets that follow, one per pass. A fully qualified name triplet of type 1 replaces that
 * name, so getName reports the triplet's name when one is present and the fixed-field name
 * otherwise. Triplets of types 0x62, 0x65 and 0x72 are kept, and the others are logged and
 * skipped.
 */
package com.selverix.d2e.transform.component.afp.parser.overlay;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.CommentTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ObsoleteTriplet72;
import com.selverix.d2e.transform.component.afp.common.triplet.TimeStampTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.io.Serializable;

// BeginMediumOverlay
public class BeginMediumOverlay implements Serializable
{
    private TimeStampTriplet    mappingTriplet;
    private CommentTriplet      descriptorTriplet;
    private ObsoleteTriplet72       sectionTriplet;

    private String name;

    // Logging
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.overlay.a");

    public BeginMediumOverlay(AfpRecord afpRecord) throws UserNotifiableException {
                debugContext.entry();

        int level = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.BMO);

        name = afpRecord.readStringAt(0);

        // Moves 8 bytes past the start so that the loop below begins at the first triplet.
        afpRecord.incrementPosition(8);

        debugContext.log(9, level, "BMO: name={0}", name);



        // Each pass consumes one triplet by advancing the position by that triplet's own length at
        // the end of the body.
        while (afpRecord.getBytesLeft() > 0) {
            TripletBase triplet = afpRecord.createTriplet();

            // A length below 2 ends parsing, because advancing by 0 would not move the position
            // and the same triplet would be read again on the next pass.
            if (triplet.getLength() < 2) break;

            switch (triplet.getType()) {
                case 0x01:
                    debugContext.log(1, level, "Ignoring triplet {0}",
                           triplet.getType());
                    break;
                case 0x02:
                    FullyQualifiedNameTriplet fqnTrip = (FullyQualifiedNameTriplet) triplet;

                    switch(fqnTrip.getFqnType())
                    {
                        case 1:
                            // Is the correct FQTNAME for the BMO name, so overwrite the current one
                            name = fqnTrip.getFqName();
                                                debugContext.log(9, level, "BMO: name changed by Trip02, name={0}", name);
                            break;
                        // Any other name type is reported with the type in hex, the current sfid
                        // and the record count; the name read so far is kept.
                        default:
                            AfpParserMessages.issueUnexpectedFqnNameType(
                                    afpRecord.getLogHandler(),
                                    Translate.intToHexString(fqnTrip.getFqnType()),
                                    afpRecord.getCurrentSfid().toString(),
                                    afpRecord.getRecordCount());
                            break;
                    }
                    break;

                // Each cast relies on createTriplet returning the matching class for that type
                // code; if a type occurs twice, only the last triplet is kept.
                case 0x62:
                    mappingTriplet = (TimeStampTriplet) triplet;
                    break;
                case 0x65:
                    descriptorTriplet = (CommentTriplet) triplet;
                    break;
                case 0x72:
                    sectionTriplet = (ObsoleteTriplet72) triplet;
                    break;

                // Unknown types are only logged; the length-based advance below still skips them.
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
