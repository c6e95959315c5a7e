/*
 * Attaches the next page to a page group and stores a tagged name/value pair on that group. The
 * page number is the PageState page count plus one. When the caller forces it, or PageState has no
 * current group, a group named PG_PAGE plus that number is reused or created as PageState's last
 * page group, which is kept apart from the current group set by BNG. Triplets then supply the tag
 * label (FQN type 0x0B) and the value (attribute value triplet), both decoded with the parser's
 * TLE decoder.
 */
package com.selverix.d2e.transform.component.afp.parser.pagegroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.common.xif.XifPageGroup;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.triplet.AttributeValueTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.CodePageTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.SequenceLevelTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.TleDecoder;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

/**
 * Assigns a page to a page group and stores tagged properties on it.
 */
public class PageGroupPage {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagegroup.c");

	public PageGroupPage(AfpRecord afpRecord, PageState pageState, boolean forcePageGroup) throws UserNotifiableException {
		DebugContext dc = debugContext;
		dc.entry();

		int level = afpRecord.getCurrentLevel();

		// calculate page number
		int pageNumber = pageState.getPageCount() + 1;

		// calculate the page group
		XifPageGroup currentPageGroup = pageState.getPageGroup();

		// check if a page group needs to be forced in
		if (!forcePageGroup) {
			// A missing current group makes the page behave as forced, so the properties read
			// below always have a group to go into.
			if (currentPageGroup == null) {
				forcePageGroup = true;
			}
		}

		if (forcePageGroup) {
			// if no current page group, then page is page group
			currentPageGroup = pageState.getLastPageGroup();
			boolean createPageGroup = false;
			String pageGroupName = "PG_PAGE" + Integer.toString(pageNumber);
			// The last page group is reused only when its name already equals PG_PAGE plus this
			// page number, for example PG_PAGE3 for page 3, so repeated records for the same page
			// add their properties to one group.
			if (currentPageGroup == null) {
				createPageGroup = true;
			} else if (!currentPageGroup.getName().equals(pageGroupName)) {
				createPageGroup = true;
			}
			if (createPageGroup) {
				if (currentPageGroup != null) {
					// The new group is chained to the last one only while this page number is not
					// past that group's last used page number.
					if (pageNumber <= currentPageGroup.getLastUsedPageNumber()) {
						currentPageGroup = new XifPageGroup(pageGroupName, pageNumber, currentPageGroup);
					} else {
						currentPageGroup = new XifPageGroup(pageGroupName, pageNumber, null);
					}
				} else {
					currentPageGroup = new XifPageGroup(pageGroupName, pageNumber, null);
				}
				// Setting the last used page to the page itself closes the one-page group at once.
				// A later forced group for the next page has a higher number and so will not be
				// chained to it.
				currentPageGroup.setLastUsedPageNumber(pageNumber);
				pageState.setLastPageGroup(currentPageGroup);
			}
		}

		// store tagged information
		String tagLabel = null;
		String tagValue = null;

		// read and process triplets
		TleDecoder afpTleTranslator = pageState.getParser().getAfpTleTranslator();
		// If a label or value triplet appears more than once, only the last decoded one is kept,
		// since each match overwrites the variable.
		while (afpRecord.getBytesLeft() > 0) {
			TripletBase triplet = afpRecord.createTriplet();
			switch (triplet.getType()) {
				case 1: // 0x01 - code page
					{
						@SuppressWarnings("unused")
						CodePageTriplet codePage = (CodePageTriplet) triplet;
						break;
					}
				case 2: // 0x02 - fully qualified name
					{
						FullyQualifiedNameTriplet fqnTriplet = (FullyQualifiedNameTriplet) triplet;
						switch (fqnTriplet.getFqnType()) {
							case 0x0B: // 0x0B - attribute name
								byte[] tagLabelBytes = fqnTriplet.getFqNameBytes();
								if (tagLabelBytes != null) {
									// Null name bytes leave any earlier label in place.
									tagLabel = afpTleTranslator.decodeBytes(tagLabelBytes);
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
				case 54: // 0x36 - attribute value
					{
						AttributeValueTriplet attrTriplet = (AttributeValueTriplet) triplet;
						byte[] valueBytes = attrTriplet.getRawBytes();
						if (valueBytes != null) {
							// Null raw bytes leave any earlier value in place.
							tagValue = afpTleTranslator.decodeBytes(valueBytes);
						}
						break;
					}
				case 128: // 0x80 - sequence level
					{
						@SuppressWarnings("unused")
						SequenceLevelTriplet sequenceLevelTriplet = (SequenceLevelTriplet) triplet;
						break;
					}
				default:
					dc.log(1, level, "Unexpected triplet {0}", triplet.getType());
					break;
			}
			afpRecord.incrementPosition(triplet.getLength());
		}

		// save fields to page group
		if (currentPageGroup != null) {
			// The pair is stored only when both parts were found; a label without a value, or a
			// value without a label, is dropped without a message.
			if (tagLabel != null) {
				if (tagValue != null) {
					dc.log(1, level, "add property: name=" + tagLabel + "  value=" + tagValue);
					currentPageGroup.putProperty(tagLabel, tagValue);
				}
			}
		}

		dc.exit();

	}

}
