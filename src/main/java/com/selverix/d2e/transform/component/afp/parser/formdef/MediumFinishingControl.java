package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds one MFC record: the process-as-specified flag, the MFCScope and its triplets; a non-MFC
 * record leaves it undefined.
 */
public class MediumFinishingControl implements Serializable {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.o");

	private final boolean processAsSpecified;
	
	private final int scope;

	private final ArrayList triplets = new ArrayList();

	private boolean defined;

	public MediumFinishingControl(AfpRecord record) throws UserNotifiableException {
		debugContext.entry();

		int level = record.getCurrentLevel();

		if( record.currentSfid == Sfid.MFC ) {
			// 13 bytes are checked up front, which covers the 4 header bytes and at least one
			// triplet.
			record.verifyBytesLeftAtLeast( 13 );

			processAsSpecified = record.isBitSet( 0, 0 );

			scope = record.getUByte( 3 );
			
			// A scope outside 1 to 4 rejects the whole record.
			if( scope < 1 || scope > 4 ) {
				throw new BadSfidException(record, "Mfc: MFCScope is " + scope + ", should be from 1 to 4");
			}
			
			record.incrementPosition( 4 );

			// Read all triplets in the record
			while( record.getBytesLeft() >= 8 ) {
				// Parse the current triplet
				TripletBase tb = record.createTriplet();

				triplets.add( tb );

				// Point to the next triplet
				record.incrementPosition( tb.getLength() );
			}

			defined = true;
		} else {
			processAsSpecified = false;
			scope = 0;
			defined = false;
			// The current record is not consumed, so the next reader sees it again.
			record.skipNextRead();
		}

		if( debugContext.isEnabled( 9, level ) ) {
			debugContext.log( 9, level, toString() );
		}

		debugContext.exit();
	}

	/**
	 * Returns the MFCScope.
	 * 
	 * @return int
	 */
	public int getScope() {
		return scope;
	}

	/**
	 * Returns an iterator of the triplets of the MFC. The type of an entry is <code>TripletBase</code>.
	 * 
	 * @return Iterator of the triplets
	 */
	public Iterator getTriplets() {
		return triplets.iterator();
	}

	/**
	 * Returns whether an MFC record was read.
	 *  
	 * @return <code>true</code> when all fields are set
	 */
	public boolean isDefined() {
		return defined;
	}

	/**
	 * Returns whether <code>MFCScope</code> and the following <code>MFCInfoRepeatingGroups</code>
	 * must be processed by the processor. 
	 * 
	 * @return <code>true</code> iff the finishing information must be processed
	 */
	public boolean isProcessAsSpecified() {
		return processAsSpecified;
	}

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("isDefined: ");
        buffer.append(defined);
        buffer.append(", processAsSpecified: ");
        buffer.append(processAsSpecified);
        buffer.append(", MFCScope: ");
        buffer.append(Integer.toHexString(scope).toLowerCase());
        
        return buffer.toString();
    }

}
