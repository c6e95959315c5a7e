package com.selverix.d2e.transform.component.afp.parser.pagegroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.common.xif.XifPageGroup;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Processes an End Named Page Group (ENG) record and closes the current page group.
 */
public class PageGroupEnd {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagegroup.b");

	/**
	 * Closes the current page group by recording the last page it used, then consumes the ENG
	 * triplets.
	 */
	public PageGroupEnd(AfpRecord afpRecord, PageState pageState) throws UserNotifiableException {
		DebugContext dc = debugContext;
		dc.entry();

		int level = afpRecord.getCurrentLevel();

		// last page number
		int lastPageNumber = pageState.getPageCount();

		// save last page number to page group
		XifPageGroup currentPageGroup = pageState.getPageGroup();
		// With no open group the last page number is dropped; the ENG record is still read and
		// verified.
		if (currentPageGroup != null) {
			// Stored before the SFID check, so a failing verify still leaves the last page number
			// set on the group.
			currentPageGroup.setLastUsedPageNumber(lastPageNumber);
		}

		// verify sfid
		afpRecord.verifySfid(Sfid.ENG);

		// skip other fields before triplets
		afpRecord.incrementPosition(8);

		// process triplets
		while (afpRecord.getBytesLeft() > 0) {
			TripletBase triplet = afpRecord.createTriplet();
			switch (triplet.getType()) {
				// FQN triplets are accepted silently; any other type is only logged, never
				// rejected.
				case 2:
					break;

				default:
					dc.log(1, level, "Unexpected triplet {0}", triplet.getType());
					break;
			}
			// Skips each triplet by its declared length so unrecognised types do not break the
			// scan.
			afpRecord.incrementPosition(triplet.getLength());
		}

		dc.exit();
	}

}
