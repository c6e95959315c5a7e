package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * MediumMapRepeatingGroup
 * 
 * AfpRecord:
 * <pre>
 * Offset/
 * length  Name			Meaning
 * 0 (2)   RGLength		Length of triplets, starting at 2
 * 2 (n)   Triplets		Triplets
 * </pre>
 * 
 * The triplets 02 and 22 must be present.
 */
public class MediumMapRepeatingGroup implements Serializable {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.v");

	/**
	 * Length (i.e. bytes) of the triplets in the repeating group (starting from offset 2).
	 */
	private final int rgLength;

	/**
	 * The ArrayList of Triplets that make up the repeating group (under offset 2).
	 */
	private final ArrayList triplets = new ArrayList();

	/**
	 * Indicates whether this repeating group contains a mandatory 02 triplet.
	 */
	private boolean hasTriplet02 = false;

	/**
	 * Indicates whether this repeating group contains a mandatory 22 triplet.
	 */
	private boolean hasTriplet22 = false;

	/**
	 * Creates a MediumMapRepeatingGroup with the MediumMapRepeatingGroup from the AfpRecord.
	 * 
	 * @param record the AfpRecord from which this MediumMapRepeatingGroup is built
	 * @exception BadSfidException raised when field has bad value
	 */
	MediumMapRepeatingGroup(AfpRecord record) throws UserNotifiableException {
		debugContext.entry();

		int level = record.getCurrentLevel();

		record.verifyBytesLeftAtLeast( 14 );

		rgLength = record.getMvsSInt2( 0 );

		// 14 is checked both against the record and against rgLength.
		if( rgLength < 14 ) {
			throw new BadSfidException(record, "MmtRg: RGLength is " + rgLength + ", minimum length is 14");
		}

		record.incrementPosition( 2 );

		int length = 0;
		// May not contain more than the specified bytes in rgLength
		while( record.getBytesLeft() > 0 && length < rgLength ) {
			TripletBase tb = record.createTriplet();

			triplets.add( tb );

			if( tb.getType() == 0x02 ) {
				hasTriplet02 = true;
			} else if( tb.getType() == 0x22) {
				hasTriplet22 = true;
			}

			length += tb.getLength();
			
			record.incrementPosition( tb.getLength() );
		}

		// Both triplet types must appear in every group, in any order, or the whole record is
		// rejected.
		if( !hasTriplet02 || !hasTriplet22) {
			throw new BadSfidException(record,"MmtRg: mandatory triplets 02 and/or 22 missing");
		}

		if( debugContext.isEnabled( 9, level ) ) {
			debugContext.log( 9, level, toString());
		}

		debugContext.exit();
	}

	/**
	 * Returns the RGLength.
	 * 
	 * @return int
	 */
	public int getRgLength() {
		return rgLength;
	}

	/**
	 * Gets the total number of triplets in this MediumMapRepeatingGroup.
	 * 
	 * @return int indicating the total number of triplets in this MediumMapRepeatingGroup
	 */
	public int getTripletCount() {
		return triplets.size();
	}

	/**
	 * Gets an iterator of the triplets of the MMT repeating group. The type of an entry is <code>TripletBase</code>.
	 * 
	 * @return Iterator of the triplets in the MediumMapRepeatingGroup
	 */
	public Iterator getTriplets() {
		return triplets.iterator();
	}

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "RGLength: " + rgLength;
    }		
}
