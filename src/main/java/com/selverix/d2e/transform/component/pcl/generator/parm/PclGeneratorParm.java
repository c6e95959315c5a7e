package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.StringUtil;

/**
 * PclGeneratorParm is the concrete PclGenerator parm object.
 * It adds a lookup of the DefineFeed that matches a page, and switches the
 * MarginTuning option to MANUAL when scaling or shifting is set.
 */
public class PclGeneratorParm extends PclGeneratorParmHandler {

	// ///////////////////////////////////////////////////////////////////////
	// Utility goodness.
	public DefineFeedParm getDefineFeedForPage(XifPage page) {

		// The lookup checks input tray first and page size second, and returns null when neither
		// matches.
		DefineFeedParm fd = null, sizeFd = null;
		DefineFeedParm match = null;

		// The values returned by getJog and getPlexMode are discarded and take no part in
		// matching.
		page.getJog();
		int psWide = page.getPageSizeX();
		int psHigh = page.getPageSizeY();
		// A null tray mode becomes a non-null string, so the equalsIgnoreCase check below cannot
		// throw on it.
		String psTrayMode = StringUtil.notNull(page.getTrayMode());
		page.getPlexMode();
		// check our define feeds for a match
		int itrays = 0;

		for (int iDef = 0; iDef < getDefineFeedCount(); ++iDef) {

			fd = getDefineFeed(iDef);

			// if we find a direct tray hit, then we have a DIRECT MATCH, go with
			// it.
			if (psTrayMode.equalsIgnoreCase(fd.getInputTray())) {
				// we found a 'directly' set up tray, use it!!!
				match = fd;
				// The first feed whose tray equals the page's tray mode wins at once, ahead of any
				// size match.
				break;
			}

			// now check if the page size is the same (within 100 mill-inches)
			boolean psSameSize = (Math.abs(psWide - fd.getInputPageSize().get72000DpiPageSize().x) < 7200 && Math.abs(psHigh
					- fd.getInputPageSize().get72000DpiPageSize().y) < 7200);

			// the last size match found in the loop is the one used.
			if (psSameSize &&

			fd.getInputTray().equalsIgnoreCase("*")) {
				// Only wildcard "*" feeds qualify as size matches, and the last one found wins.
				sizeFd = fd;
				// keep going
			}
		}
		// if we found a fd that had a direct matchto our input tray, use it.
		if (match != null) {
			return match;
		}
		// if we found a fd for the page size , use it.
		if (sizeFd != null) {
			return sizeFd;
		}

		return null;
	}

	/**
	 * Sets the scale on the MarginTuning; a non-default scale switches tuning to MANUAL.
	 */
	public void setScaleBy(int scaleBy) throws ParmException {
		// The scale is always stored, but only a non-default scale forces MANUAL. Setting the
		// default back does not restore the earlier tuning option.
		getMarginTuning().setScaleBy(scaleBy);
		if (!getMarginTuning().isScaleByDefaultValue()) {
			getMarginTuning().setTuningOption(TuningOptionEnum.MANUAL);
		}
	}

	/**
	 * Sets the shift on the MarginTuning only if it is not the default shift,
	 * and then switches tuning to MANUAL.
	 */
	public void setShiftBy(ShiftByParm shiftBy) throws ParmException {
		// When both shifts are at their defaults, nothing changes at all, and the shift is not
		// stored.
		if (!shiftBy.isHShiftDefaultValue() || !shiftBy.isVShiftDefaultValue()) {
			getMarginTuning().setShiftBy(shiftBy);
			getMarginTuning().setTuningOption(TuningOptionEnum.MANUAL);
		}
	}
}
