/*
 * Collects consecutive PMC records, starting at the current record, into one list. For each PMC it
 * adds the PMC's full triplet count to a running total and appends its page-map triplets to a
 * combined list. The loop ends at the first record that is not a PMC. skipNextRead is then called
 * on that record, which the loop did not consume. The default instance keeps the shared empty
 * lists and a count of zero.
 */
package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class PmcList implements Serializable {

	private static final DebugContext debugContext = Debug.getDC( "com.selverix.d2e.transform.component.afp.parser" +
		                                                            ".formdef.ab" );

	/**
	 * One empty list shared by every instance built with the private constructor. Callers must not
	 * add to what getTriplets returns on such an instance.
	 */
	private static ArrayList EMPTY = new ArrayList( 0 );

	private ArrayList pmcs = EMPTY;
	private ArrayList triplets = EMPTY;
	/**
	 * Built with the private constructor, so it keeps the shared EMPTY lists and a tripletCount of
	 * 0.
	 */
	protected static final PmcList DEFAULT_INSTANCE = new PmcList();
	private int tripletCount;

	public PmcList( AfpRecord afpRecord, MediumDescriptor pp )
		throws UserNotifiableException {
		debugContext.entry();
		int level = afpRecord.getCurrentLevel();

		this.pmcs = new ArrayList();
		this.triplets = new ArrayList();

		PresentationMediaControl pm;
		// Each pass parses the current PMC and then reads the next record. A stream with no PMC at
		// the start leaves both lists empty.
		while ( afpRecord.currentSfid == Sfid.PMC ) {
			pm = new PresentationMediaControl( afpRecord, pp );
			// The count covers every triplet the PMC kept, but only object-area position triplets
			// are added to the list below. getTripletCount can therefore exceed
			// getTriplets().size().
			this.tripletCount += pm.getTripletCount();
			this.pmcs.add( pm );
			this.triplets.addAll( pm.getPageMapTriplets() );
			afpRecord.readNextRecord();
		}

		this.pmcs.trimToSize();
		this.triplets.trimToSize();
		// The loop's last readNextRecord has already brought up the non-PMC record. skipNextRead
		// is called on it because it was not consumed here.
		afpRecord.skipNextRead();

		debugContext.exit();
	}

	/**
	 * Leaves the fields at their initializers, so the lists stay on the shared EMPTY list.
	 */
	private PmcList() {
		// do NOT initialize values
	}

	public Iterator pmcIterator() {
		return this.pmcs.iterator();
	}
	public int getTripletCount() {
		return this.tripletCount;
	}

	public ArrayList getTriplets() {
		return this.triplets;
	}

	/**
	 * Scans the list in order and stops at the first PMC whose id matches. An empty list returns
	 * null.
	 */
	public PresentationMediaControl findPmc( int pmcId ) {
		PresentationMediaControl pmc = null;
		for ( int iX = 0; iX < this.pmcs.size(); ++iX ) {
			pmc = (PresentationMediaControl) this.pmcs.get( iX );
			if ( pmc.getPmcId() == pmcId ) {
				break;
			}

		}

		return pmc;
	}
}
