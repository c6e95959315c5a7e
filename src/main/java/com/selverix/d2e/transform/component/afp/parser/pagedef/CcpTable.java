/*
 * Builds a lookup of consecutive channel control parameter records keyed by their id, parsing each
 * with one counter shared across the whole run so any-change actions get table-wide indexes.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The <code>CcpTable</code> class represents an AFP PageDef Channel Control
 * Parameters Table.
 *
 */
public class CcpTable implements Serializable
{
	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.f");

	private final int count;
	private HashMap recordsById;


	/**
	 * Creates a Channel Control Parameters table using the current record.
	 */
	public CcpTable(AfpRecord afpRec)
		throws UserNotifiableException
	{
		debugContext.entry();

		afpRec.getCurrentLevel();

		if (afpRec.currentSfid == Sfid.CCP)
		{
			recordsById = new HashMap( 20 );
			ModifiableInt anyChangeCounter = new ModifiableInt( 0 );

			while (afpRec.currentSfid == Sfid.CCP)
			{
				CcpRecord ccpRecord = new CcpRecord( afpRec, anyChangeCounter );
				// A later record with the same id replaces the earlier one in the map.
				recordsById.put( ccpRecord.getKey( ), ccpRecord);
				afpRec.readNextRecord( );
			}

			// count holds the number of any-change actions across all records, not the number of
			// records.
			this.count = anyChangeCounter.m_i;
		}
		else
		{
			count = 0;
			recordsById = new HashMap( 1 );
		}
		// Called on both paths, so the record that ended the loop, or that was never a CCP, stays
		// current for the next reader.
		afpRec.skipNextRead( );

		debugContext.exit( );
	}


	public int getCount()
	{
		return count;
	}


	public CcpRecord getRecord( int id)
	{
		return (CcpRecord) recordsById.get( new Integer( id));
	}

}
