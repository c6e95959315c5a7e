package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects information about the overlays and formatting controls that
 * apply to a single sheet or side of a sheet of paper.
 */
public class MedmapPageInfo {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.n");

	private static final DebugContext loadDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.MedmapPageInfo.extractPageInfo");
	
	public static final PlexMode simplexMode = new PlexMode(0,"Simplex mode");
	
	public static final PlexMode duplexMode = new PlexMode(1,"Duplex mode");
	
	public static final PlexMode tumbleDuplexMode = new PlexMode(2,"Tumble duplex mode");
	
	/**
	 * Empty list used when no standard overlays are requested.
	 */
	public static ArrayList EMPTY_LIST = new ArrayList(0);

	/**
	 * Plex mode for the page
	 */
	private PlexMode plexMode = simplexMode;
	
	private boolean frontSide = true;
	
	private boolean standardFlag = false;
	
	private String sheetLabel = "1";
	
	private ArrayList standardOverlays = null;

	private ArrayList pageOverlays;

	private int pageNum;

	private boolean constantFormsOnly = false;
	
	private int mccPageCount;

	private MedMap medmap;

	private MediumModificationControl mmc;

	private int requestedPage;

	/**
	 * Creates a temply for looking at a single page in the document afpDoc
	 *
	 * @param medMap the medium map holding the page group(s) to look at
	 * @param sideWithinMedmap the side within the medium map (1 = first, 2 = second etc)
	 * @param reqPage the requested page; when at least 1 its page group decides the side within the map
	 */
	public MedmapPageInfo(MedMap medMap, int sideWithinMedmap, int reqPage) {
		debugContext.entry();
		
		requestedPage = reqPage;
		
		// Resolve the mediummodificationcontrol to use for this side
		MccRgList mccl = medMap.getMccRgList();
		
		// A requested page of 1 or more overrides the side passed in: its page group decides
		// whether side 1 or side 2 is looked up.
		if(requestedPage >= 1) {
			if(medMap.getMediumMap().getPosition(requestedPage).isFirstSide()) {
				sideWithinMedmap = 1;
			} else {
				sideWithinMedmap = 2;
			}
		}
		
		// When no range is found nothing is loaded, so the overlays stay null, the plex mode stays
		// simplex, the side stays front and the sheet label stays "1".
		MccRange mccInfo = mccl.findRange(sideWithinMedmap);

		if(mccInfo != null) {
			loadPageInfo(medMap, sideWithinMedmap, mccInfo);
		} else {
			debugContext.log(1, "No Mcc found");
		}
		
		medmap = medMap;
		pageNum = sideWithinMedmap;
		// Falls back to 0 when no MCC range matched the side.
		mccPageCount = mccInfo != null ? mccInfo.getGroupIndex() : 0;

		debugContext.exit();
	}

	/**
	 * Fills every per-side field from the MMC named by the range; the steps read separate keywords
	 * and do not depend on each other's results.
	 */
	private final void loadPageInfo(MedMap medmap, int sideNum, MccRange mccRange) {
		loadDebugContext.entry();
		
		// Load mediummodificationcontrol
		int mccId = mccRange.getMmcId();
		// The MMC looked up here is used for every keyword below; the later steps assume the
		// lookup found one.
		mmc = medmap.getMccRgMap().getMmc(mccId);

		// Extract overlays for the side

		MediumOverlayMap mmo = medmap.getPageDefinition();
		
		// Extract mmc keyword 0xF2 for the standard overlays

		byte[] requestedOverlays = mmc.getValuesForKeyword(0xF2);

		// The shared EMPTY_LIST is kept when no overlays are requested, so callers must not add to
		// the returned list.
		standardOverlays = EMPTY_LIST;

		if (requestedOverlays != null && mmo != null) {
			if (requestedOverlays.length > 0) {
				standardOverlays = new ArrayList(requestedOverlays.length);

				for (int i = 0; i < requestedOverlays.length; i++) {
					// The byte is masked so that ids above 0x7F are read as 128-255 and not as
					// negative numbers; an id the map does not know adds a null name.
					String name = mmo.getName((int) requestedOverlays[i] & 0xFF);
					standardOverlays.add(name);
				}
			}
		}
		
		// Extract pagemap parameters depending on the medmaps page group
		
		PageGroup pageGroup;
		
		// As in the constructor, only a requested page of 1 or more picks its own page group.
		if(requestedPage >= 1) {
			pageGroup = medmap.getMediumMap().getPosition(requestedPage);
		} else {
			pageGroup = medmap.getMediumMap().getPosition(sideNum);
		}
		
		// When the flag is set, pageOverlays is not assigned and keeps its earlier value.
		if (pageGroup.isFlag40Clear()) {
			PmcList mapds = medmap.getPageMap();

			int pmcId = pageGroup.getPmcId();
			
			pageOverlays = null;
			
			// A PMC id of 0xFF takes the page map's own triplets and does not look up a single
			// PMC.
			if(pmcId == 0xFF) {
				pageOverlays = mapds.getTriplets(); 
			} else {
				PresentationMediaControl pmc = mapds.findPmc(pmcId);
				
				if (pmc != null) {
					pageOverlays = pmc.getPageMapTriplets();
				}
			}
		}
		
		// Find out if we are to use simplex, duplex or tumble duplex
		byte[] rawPlexValue = mmc.getValuesForKeyword( 0xF4 );

		if( rawPlexValue == null ) {
			// Use default of simplex mode
			plexMode = simplexMode;
		} else {
			// Only the first value byte is used; any value other than 2 or 3 ends in simplex.
			switch( rawPlexValue[ 0 ] ) {
				case 0x01:
					plexMode = simplexMode;
					break;
				case 0x02:
					plexMode = duplexMode;
					break;
				case 0x03:
					plexMode = tumbleDuplexMode;
					break;
				default:
					// Unknown plex mode specified
					plexMode = simplexMode;
					loadDebugContext.log(1,"Unknown plex mode, defaulting to simplex");
					break;
			}
		}

		// Now we need to fill in whether we are on the front or back using the medium control

		frontSide = mccRange.isStartOfGroup();
		
		// Next up get standard flag

		{
			byte[] rawStandardOverlayFlag = mmc.getValuesForKeyword( 0xD1 );

			if( rawStandardOverlayFlag == null ) {
				// Use default of off 
				standardFlag = false;
			} else {
				switch( rawStandardOverlayFlag[ 0 ] ) {
					case 0x00:
						standardFlag = false;
						break;
					case 0x01:
						standardFlag = true;
						break;
					default:
						// Unknown overlay value
						standardFlag = false;
						break;
				}
			}
		}
		
		// Next up the sheet label
		{
			byte[] sheetValues = mmc.getValuesForKeyword( 0xE1 );

			// A sheet value of 0 also falls back to label "1"; otherwise the byte is read
			// unsigned, so 0xC8 gives "200".
			if( sheetValues == null || sheetValues[ 0 ] == 0 ) {
				// Use default sheet label
				sheetLabel = "1";
			} else {
				int sheetNum = (sheetValues[ 0 ] & 0xFF);
				sheetLabel = "" + sheetNum;
			}
		}
		
		// Finally get the constant forms only flag
		{
			byte[] cfValues = mmc.getValuesForKeyword( 0xF9 );

			if( cfValues == null ) {
				// Use default of off
				constantFormsOnly = false;
			} else {
				// Only the value 0x01 turns the flag on; any other first byte leaves it off.
				if( cfValues[ 0 ] == 0x01  ) {
					constantFormsOnly = true;
				} else {
					constantFormsOnly = false;
				}
			}
		}
		
		loadDebugContext.exit();
	}

	/**
	 * Returns a list of names of the standard overlays that apply to this sheet of paper.
	 *
	 * @return List of String objects.
	 */
	public List getStandardOverlays() {
		return standardOverlays;
	}
	
	/**
	 * Returns a list of the page overlays that apply to this sheet of paper.
	 *
	 * @return List of page overlays
	 */
	public List getPageOverlays() {
		return pageOverlays;
	}

	/**
	 * Gets the plexmode (simplex etc)
	 * 
	 * @return the plexmode for the sheet
	 */
	public PlexMode getPlexMode() {
		return plexMode;
	}

	/**
	 * Returns whether or not this is the front or back side of a sheet
	 * 
	 * @return <code>true</code> for the front side, <code>false</code> for the back
	 */
	public boolean isFrontSide() {
		return frontSide;
	}

	/**
	 * Gets the page number within this side's medmap that we will be using the formatting overlays for
	 * 
	 * @return the page number used in creating this object
	 */
	public int getPageNum() {
		return pageNum;
	}
	
	/**
	 * Gets the current page within the MCC
	 * 
	 * @return the page within the MCC used to create this object
	 */
	public int getMccPageCount() {
		return mccPageCount;
	}
	
	/**
	 * Gets the medium overlay flag (keyword 0xD1). Will default to <code>false</code>
	 * when we haven't worked out the answer
	 * 
	 * @return whether or not to use standard overlays
	 */
	public boolean isStandardFlag() {
		return standardFlag;
	}

	/**
	 * Gets the sheet label as a string
	 * 
	 * @return the sheet label
	 */
	public String getSheetLabel() {
		return sheetLabel;
	}

	/**
	 * Convenience method to determine whether we have any overlays to apply on the page
	 * 
	 * @return <code>true</code> if we have any overlays defined
	 */
	public boolean hasStandardOverlays() {
		// Both null (nothing loaded) and the empty shared list count as no overlays.
		return getStandardOverlays() != null && getStandardOverlays().size() > 0;
	}
	
	/**
	 * Gets the constant forms only flag (keyword 0xF9)
	 * 
	 * @return whether only constant form data should be output
	 */
	public boolean isConstantFormsOnly() {
		return constantFormsOnly;
	}
	
	/**
	 * Does the page use any overlay from the requested group
	 * 
	 * @param groupId -
	 *            the group id (0xF3)
	 * @return true if one of the active overlays are in this group
	 */
	public boolean hasOverlayInGroup( int groupId ) {
		if( mmc == null ) {
			return false;
		}

		// Values are compared as signed bytes, so a group id above 127 never matches.
		byte[] groups = mmc.getValuesForKeyword( 0xF3 );

		if( groups == null ) {
			return false;
		}

		for( int i = 0; i < groups.length; i++ ) {
			// Returns on the first match; with no 0xF3 values or no MMC the answer is false.
			if( groups[ i ] == groupId ) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Checks whether a text suppression is activated by the medium
	 * modification control of this page (keyword 0xF1, suppression local id).
	 * 
	 * @param suppressionId -
	 *            the local id of the suppression (BSU)
	 * @return true if the suppression is active
	 */
	public boolean isSuppressionActive( int suppressionId ) {
		if( mmc == null ) {
			return false;
		}

		byte[] suppressions = mmc.getValuesForKeyword( 0xF1 );

		if( suppressions == null ) {
			return false;
		}

		for( int i = 0; i < suppressions.length; i++ ) {
			if( ( suppressions[ i ] & 0xFF ) == suppressionId ) {
				return true;
			}
		}

		return false;
	}
	
	public static class PlexMode extends EnumerationValue {
		private PlexMode( int value, String name) {
			super( value, name);
		}
	}

	/**
	 * Nicely formatted for debugging purposes
	 * 
	 * @return all important information as a string
	 */
	public String toString() {
		StringBuffer output = new StringBuffer(30);

		output.append("Medmap=<");
		output.append((medmap != null && medmap.getHeader() != null ? medmap.getHeader().getName() : "Unknown"));
		output.append(">, ");
		output.append("PageNum=");
		output.append(pageNum);
		output.append(", ");
		output.append("PlexMode=");
		output.append(plexMode.toString());
		output.append(", ");
		output.append("SideMode=");
		output.append((frontSide ? "front" : "back"));
		output.append(", ");
		output.append("ConstantFormsOnly=");
		output.append((constantFormsOnly ? "yes" : "no"));
		output.append(", ");
		output.append("StandardOverlays=");
		if (standardOverlays != null && standardOverlays.size() > 0) {
			output.append("[");
			for (int i = 0; i < standardOverlays.size(); i++) {
				// The names are appended with no separator, and a null name is appended as "null".
				output.append((String) standardOverlays.get(i));
			}
			output.append("]");
		} else {
			output.append("none");
		}

		return output.toString();
	}
}
