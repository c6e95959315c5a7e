package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.IntFactory;

import java.io.Serializable;
import java.util.HashMap;

/**
 * MediumModificationControlMap
 */
public class MediumModificationControlMap implements Serializable {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.r");

	/**
	 * The HashMap of MediumModificationControl records in this MediumModificationControlMap.
	 */
	private final HashMap mmcs = new HashMap();

	/**
	 * The DEFAULT MediumModificationControlMap.
	 */
	protected static final MediumModificationControlMap DEFAULT = new MediumModificationControlMap();

	public MediumModificationControlMap(AfpRecord record) throws UserNotifiableException {
		debugContext.entry();

		record.getCurrentLevel();
		
		// Id 0 always maps to the DEFAULT MMC, even when the record holds no MMCs.
		mmcs.put( IntFactory.valueOf(0), MediumModificationControl.DEFAULT );

		while( record.currentSfid == Sfid.MMC ) {
			MediumModificationControl mmc = new MediumModificationControl(record);
			
			boolean active = true;
			
			// Only plex values 2 and 3 mark the MMC inactive; a missing or unknown value leaves it
			// active.
			byte[] rawPlexValue = mmc.getValuesForKeyword( 0xF4 );

			if( rawPlexValue == null ) {
				// Default to active when no plex mode is given
				active = true;
			} else {
				switch( rawPlexValue[ 0 ] ) {
					case 0x01:
						active = true;
						break;
					case 0x02:
						active = false;
						break;
					case 0x03:
						active = false;
						break;
					default:
						active = true;
						break;
				}
			}
			
			mmc.setActive(active);
			
			// A later MMC with the same id replaces the earlier one.
			mmcs.put( IntFactory.valueOf(mmc.getMmcId()), mmc );

			record.readNextRecord();
		}

		// The first non-MMC record is left for the next reader.
		record.skipNextRead();

		debugContext.exit();
	}

	/**
	 * Private constructor for the DEFAULT MediumModificationControlMap.
	 */
	private MediumModificationControlMap() {
		mmcs.put( IntFactory.valueOf(0), MediumModificationControl.DEFAULT );
		mmcs.put( IntFactory.valueOf(1), MediumModificationControl.DEFAULT );
	}
	
	/**
	 * Gets the mmc with the given mmcid
	 * 
	 * @param mmcId the MMC id we want to use
	 * @return the mmc with the given id
	 */
	public MediumModificationControl getMmc(int mmcId) {
		// Returns null for an id that was not read.
		return (MediumModificationControl)mmcs.get( IntFactory.valueOf( mmcId ) );
	}
}
