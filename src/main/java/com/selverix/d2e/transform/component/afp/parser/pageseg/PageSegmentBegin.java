/*
 * Parses a BPS record: checks its record type, reads the segment name and skips eight fixed bytes.
 * It then reads triplets, keeping those of types 98, 101 and 114 in fields and logging the rest.
 * PageSegment compares the name read here against the resource's external name.
 */
package com.selverix.d2e.transform.component.afp.parser.pageseg;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.CommentTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ObsoleteTriplet72;
import com.selverix.d2e.transform.component.afp.common.triplet.TimeStampTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Page segment begin.
 */
public class PageSegmentBegin implements Serializable {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pageseg.a");

    private String name;
    private TimeStampTriplet areaTriplet;
    private CommentTriplet mapTriplet;
    private ObsoleteTriplet72 imageTriplet;

    public PageSegmentBegin(AfpRecord data) throws UserNotifiableException {
		DebugContext dc = debugContext;
		dc.entry();

		int level = data.getCurrentLevel();

		// verify sfid
        data.verifySfid(Sfid.BPS);

        // grab page segment name
        name = data.readString();

        // skip other fields before triplets
        data.incrementPosition(8);
		dc.log(9, level, "BPS: name={0}", name);

        // read and process triplets
        while (data.getBytesLeft() >= 2) {
            // The loop condition needs at least two bytes left, so a single trailing byte is never
            // read as a triplet.
            TripletBase triplet = data.createTriplet();
            switch (triplet.getType()) {
                case 1:
					dc.log(1, level, "Ignoring triplet {0}", triplet.getType());
					break;
                // A repeated triplet of the same type replaces the earlier one in its field.
                case 98:
                    areaTriplet = (TimeStampTriplet) triplet;
					break;
                case 101:
                    mapTriplet = (CommentTriplet) triplet;
					break;
                case 114:
                    imageTriplet = (ObsoleteTriplet72) triplet;
					break;
                default:
					dc.log(1, level, "Unexpected triplet {0}", triplet.getType());
	                break;
            }
            // Advancing by the triplet's own length puts the position at the next triplet header.
            data.incrementPosition(triplet.getLength());
        }

		dc.exit();
	}

    /**
     * Get name of page segment.
     *
     * @return name of page segment
     */
    public String getName() {
        return name;
    }

}
