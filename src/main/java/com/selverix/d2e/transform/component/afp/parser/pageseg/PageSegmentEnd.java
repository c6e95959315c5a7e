/*
 * Parses an EPS record after verifying its record type and keeps the segment name. PageSegment
 * builds one of these for each BPS-EPS pair it reads and keeps only the last one.
 */
package com.selverix.d2e.transform.component.afp.parser.pageseg;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Page segment end.
 */
public class PageSegmentEnd implements Serializable {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pageseg.b");

	/**
	 * Set once by the constructor from offset 0 through readStringAt, not from the moving position
	 * that PageSegmentBegin reads its name from.
	 */
	private String name;

    public PageSegmentEnd(AfpRecord data) throws UserNotifiableException {
		DebugContext dc = debugContext;
		dc.entry();

		int level = data.getCurrentLevel();

		// verify sfid
        data.verifySfid(Sfid.EPS);

        // grab page segment name
        name = data.readStringAt(0);
		dc.log(9, level, "EMO: name={0}", name);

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
