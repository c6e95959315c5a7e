package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.CodePageTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ObjectAreaPositionTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.common.triplet.UnitBaseTriplet2;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A PMC record: a one-byte id in the range 0 to 127, one more skipped byte, and then a run of
 * triplets.
 */
public class PresentationMediaControl implements Serializable {

	private static final DebugContext debugContext = Debug.getDC( "com.selverix.d2e.transform.component.afp.parser" +
		                                                            ".formdef.aa" );

	private static final DebugContext tripletDebugContext = Debug.getDC(
	  "com.selverix.d2e.transform.component.afp.parser.formdef.Pmc.parseTriplets" );

	private final int pmcId;
	private final ArrayList triplets = new ArrayList();

	private final ArrayList pageMapTriplets = new ArrayList();

	public PresentationMediaControl( AfpRecord afpRecord, MediumDescriptor pp ) throws UserNotifiableException {
		debugContext.entry();
		int level = afpRecord.getCurrentLevel();
		afpRecord.verifySfid( Sfid.PMC );
		afpRecord.verifyBytesLeftAtLeast( 2 );

		// The id is read at offset 0. The byte at offset 1 is skipped by the advance of 2 below
		// without being read.
		this.pmcId = afpRecord.getUByte( 0 );
		if ( this.pmcId > 127 ) {
			throw new BadSfidException( afpRecord, "PMC: PMCid is " + this.pmcId + ", " +
			  "should be 0 to 127" );
		}

		afpRecord.incrementPosition( 2 );

		if ( debugContext.isEnabled( 9, level ) ) {
			debugContext.log( 9, level, this.toString() );
		}

		// Triplets start after the 2-byte header, so the position must be advanced first.
		this.parseTriplets( afpRecord, pp );
		this.triplets.trimToSize();
		this.pageMapTriplets.trimToSize();

		debugContext.exit();
	}

	public int getPmcId() {
		return this.pmcId;
	}

	public int getTripletCount() {
		return this.triplets.size();
	}

	public Iterator tripletIterator() {
		return this.triplets.iterator();
	}

	public String toString() {
		return "PMCid: " + this.pmcId;
	}

	private final void parseTriplets( AfpRecord afpRecord, MediumDescriptor pp ) throws UserNotifiableException {

		tripletDebugContext.entry();
		int level = afpRecord.getCurrentLevel();

		int tripletLength;
		int tripletId;

		UnitBaseTriplet2 unitBase2 = null;
		TripletBase triplet;

		int bytesLeftInRecord;
		// The loop stops once 2 or fewer bytes remain. A trailing fragment that is too short for
		// the length and id bytes is ignored.
		while ( ( bytesLeftInRecord = afpRecord.getBytesLeft() ) > 2 ) {

			tripletLength = afpRecord.getUByte( 0 );
			tripletId = afpRecord.getUByte( 1 );

			// A length below 2 is refused as well, since it would leave the loop without advancing.
			if ( tripletLength < 2 || tripletLength > bytesLeftInRecord ) {
				throw new BadSfidException(
				  afpRecord, "Bad triplet length: " + tripletLength + " bytes " +
				  "(" + bytesLeftInRecord + " bytes available)" );
			}

			// Each known triplet parser reads from the current position, and the loop then
			// advances by the declared length whatever the parser consumed. Unknown ids are logged
			// and skipped.
			switch ( tripletId ) {

				case 0x01:
					triplet = new CodePageTriplet( afpRecord );
					this.triplets.add( triplet );
					tripletDebugContext.log( 9, level, "Triplet01 parsed successfully" );
					break;

				case 0x4b:
					// If more than one 0x4b triplet appears, the last one supplies the units.
					unitBase2 = new UnitBaseTriplet2( afpRecord );
					this.triplets.add( unitBase2 );
					tripletDebugContext.log( 9, level, "Triplet4b parsed successfully" );
					break;

				case 0x6c:
					triplet = new ObjectAreaPositionTriplet( afpRecord );
					this.triplets.add( triplet );
					// The same object is kept in both lists, so the offset computed below is
					// visible through either list.
					this.pageMapTriplets.add( triplet );
					tripletDebugContext.log( 9, level, "Triplet6c parsed successfully" );
					break;

				default:
					if ( tripletDebugContext.isEnabled( 1, level ) ) {
						tripletDebugContext.log( 1, level, "Unrecognized triplet in PMC: " + Integer
						  .toHexString( tripletId )
						  .toLowerCase() );
					}
					break;
			} 
			afpRecord.incrementPosition( tripletLength );
		}

		// Once we have found all of the triplets within the PMC, we must finish
		// initializing all of the OBPs.  This is because the OBP has fields
		// that are adjusted according to whether UX or UXBAS is specified.

		// Without a unit base triplet, the Xm and Ym units are taken from the
		// medium descriptor.
		int xm, ym;

		// If a unit base triplet was found, it gives both units.
		if ( unitBase2 != null ) {
			// Only the X size of the triplet is used, for both axes. It is per inch, and the
			// medium descriptor's units are per 10 inches.
			xm = ym = (int) Math.round( unitBase2.getXSize() * 10 );
		}
		else {
			xm = pp.getXmUnits();
			ym = pp.getYmUnits();
		}

		// Finally, apply the base units to the OBPTs.
		TripletBase tb;
		// This runs after the whole loop so that a unit base triplet appearing after a 0x6c
		// triplet still applies to it.
		for ( int i = 0; i < this.triplets.size(); i++ ) {
			tb = (TripletBase) this.triplets.get( i );
			if ( tb instanceof ObjectAreaPositionTriplet ) {
				( (ObjectAreaPositionTriplet) tb ).computeRealOffset( xm, ym );
			}
		}
	}

	public ArrayList getPageMapTriplets() {
		return this.pageMapTriplets;
	}
}
