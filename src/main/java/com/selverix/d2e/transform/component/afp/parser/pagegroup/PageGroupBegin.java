/*
 * Parses a BNG record and makes a new page group current in the shared PageState. It verifies the
 * record type, reads the group name and skips eight fixed bytes. It then walks the triplets, where
 * a fully qualified name triplet of type 0x01 replaces the name read earlier. The new XifPageGroup
 * starts at the page after the current page count. It is chained to the previous group only while
 * that group's last used page number, which PageGroupEnd sets, is not below the new start page.
 */
package com.selverix.d2e.transform.component.afp.parser.pagegroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.common.xif.XifPageGroup;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

/**
 * Processes a Begin Named Page Group (BNG) record and starts a new page group.
 */
public class PageGroupBegin {
	private static final DebugContext debugContext =
			Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagegroup.a");

	public PageGroupBegin(AfpRecord afpRecord, PageState pageState) throws UserNotifiableException {
		DebugContext dc = debugContext;
		dc.entry();

		int level = afpRecord.getCurrentLevel();

		// verify sfid
		afpRecord.verifySfid(Sfid.BNG);

		// grab page group name
		String pageGroupName = afpRecord.readString();

		// skip other fields before triplets
		afpRecord.incrementPosition(8);

		// read and process triplets
		while (afpRecord.getBytesLeft() > 0) {
			// Each pass reads one triplet at the current position, and the position is moved past
			// it by its own length at the end of the loop; the loop ends when no bytes remain.
			TripletBase triplet = afpRecord.createTriplet();
			switch (triplet.getType()) {
				case 1:
				case 86:
				case 94:
				case 101:
				case 129:
					dc.log(1, level, "Ignoring triplet {0}", triplet.getType());
					break;

				case 2: {
					// fully qualified name
					FullyQualifiedNameTriplet fqnTriplet = (FullyQualifiedNameTriplet) triplet;
					// Only type 0x01 changes state. Type 0x8D is only logged at level 9 when its
					// flag is 0x00, and any other type is reported through the parser messages
					// without stopping the parse.
					switch (fqnTriplet.getFqnType()) {
						case 0x01:
							// page group name
							pageGroupName = fqnTriplet.getFqName();
							dc.log(9, level, "BNG: name changed by Trip02, name={0}", pageGroupName);
							break;
						case 0x8D:
							// mediamap reference
							int mmcType = fqnTriplet.getFqnFlag();
							String text = "";
							if (mmcType == 0x00) { // mediamap active at the beginning of the page group
								dc.log(
										9,
										level,
										"BNG: mediamap active at the beggining of pagegroup (via Trip02) ={0}",
										fqnTriplet.getFqName());
							}
							break;
						default:
							// unexpected FQN triplet type
							AfpParserMessages.issueUnexpectedFqnNameType(
									afpRecord.getLogHandler(),
									Translate.intToHexString(fqnTriplet.getFqnType()),
									afpRecord.getCurrentSfid().toString(),
									afpRecord.getRecordCount()
									);
							break;
					}
					break;
				}

				default:
					dc.log(1, level, "Unexpected triplet {0}", triplet.getType());
					break;
			}
			afpRecord.incrementPosition(triplet.getLength());
		}

		// calculate page number
		int pageNumber = pageState.getPageCount() + 1;

		// calculate the page group
		XifPageGroup previousPageGroup = pageState.getPageGroup();
		XifPageGroup currentPageGroup;
		// Only a null name gets a generated one; with a page count of 4, pageNumber is 5 and the
		// name becomes PG_NAME_MISSING6.
		if (pageGroupName == null) {
			pageGroupName = "PG_NAME_MISSING" + Integer.toString(pageNumber + 1);
		}
		if (previousPageGroup != null) {
			// Example: the previous group was closed with last used page 7 and the page count is
			// still 6, so pageNumber is 7 and the new group is chained to it; with a page count of
			// 7, pageNumber 8 exceeds 7 and no link is made.
			if (pageNumber <= previousPageGroup.getLastUsedPageNumber()) {
				currentPageGroup = new XifPageGroup(pageGroupName, pageNumber, previousPageGroup);
			} else {
				currentPageGroup = new XifPageGroup(pageGroupName, pageNumber, null);
			}
		} else {
			currentPageGroup = new XifPageGroup(pageGroupName, pageNumber, null);
		}
		pageState.setPageGroup(currentPageGroup);

		dc.exit();
	}

}
