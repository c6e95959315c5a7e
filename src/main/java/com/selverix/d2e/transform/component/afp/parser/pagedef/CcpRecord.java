package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The CcpRecord and related classes represents an AFP PageDef Channel Control
 * Parameters structured field.
 *
 */
public class CcpRecord  implements Serializable
{
	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.d");

	private final Integer key;

	private final int id;
	private final int nextId;
	private final boolean beforeSubpage;
	private final boolean afterSubpage;
	private final boolean spaceAsPerAnsi;
	private final int actionCount;
	private final int actionLength;
	private final int compareLength;

	private final CcpAction[] actions;


	/**
	 * Creates a CCP Record.
	 */
	public CcpRecord( AfpRecord afpRec, ModifiableInt anyChangeIndex)
		throws UserNotifiableException
	{
		debugContext.entry();

		int level = afpRec.getCurrentLevel();

		// Verify that we're working with the correct record.
		afpRec.verifySfid( Sfid.CCP);

		// Verify that at least 11 bytes of data follow.
		afpRec.verifyBytesLeftAtLeast( 11);

		// Save the ID in the record's HashMap key.
		this.id = afpRec.getMvsUInt2(0);

		// Retrieve the next ID.
		this.nextId = afpRec.getMvsUInt2(2);

		// Get the flags
		this.beforeSubpage = afpRec.isBitSet( 4, 0 );	// bit 0
		this.afterSubpage = afpRec.isBitSet( 4, 1 );	// bit 1
		this.spaceAsPerAnsi = afpRec.isBitSet( 4, 2 );	// bit 2

		// Retrieve the action count
		this.actionCount = afpRec.getMvsUInt2(6);

		// Retrieve the length of the action
		this.actionLength = afpRec.getMvsUInt2(8);

		// Retrieve the length of the comparison field
		this.compareLength = afpRec.getMvsUInt2(10);

		// The header is 12 bytes, although only 11 are checked for above; the action entries start
		// after the header.
		afpRec.incrementPosition( 12);

		this.key = new Integer( this.id);

		// The id must not be zero, and each action must fit within 20 fixed bytes plus
		// compareLength; for example, compareLength 4 allows an actionLength of up to 24.
		if( this.id == 0 || actionLength == 0 || actionLength > 20 + compareLength )
		{
			afpRec.throwBadSfid( this);
		}

		// Verify that at least this much data exists
		afpRec.verifyBytesLeftAtLeast( this.actionCount * this.actionLength);

		this.actions = new CcpAction[ this.actionCount ];
		int currentOffset = 0;

		// Copy each action
		for( int i = 0; i < this.actionCount; i++ )
		{
			// CcpAction reads at offsets from the current position, so the position must be moved
			// forward by actionLength after each action.
			CcpAction nextAction = new CcpAction( afpRec, anyChangeIndex, this.compareLength );
			actions[ i ] = nextAction;
			afpRec.incrementPosition( this.actionLength);
		}

		if (debugContext.isEnabled(9, level))
		{
			debugContext.log(9, level, toString( ));
			for( int i = 0; i < actions.length; i++ )
				debugContext.log(
					9, level, "  CcpAction " + (i+1) + " of "
					+ actions.length + ": " + actions[i].toString( ) );
		}

		debugContext.exit( );
	}


	/**
	 * Returns the HashMap key.
	 */
	public Integer getKey()
	{
		return key;
	}


	public int getId()
	{
		return id;
	}


	public int getNextId()
	{
		return nextId;
	}


	public boolean isBeforeSubpage()
	{
		return beforeSubpage;
	}


	public boolean isAfterSubpage()
	{
		return afterSubpage;
	}


	public boolean isSpaceAsPerAnsi()
	{
		return spaceAsPerAnsi;
	}


	public int getActionCount()
	{
		return actionCount;
	}


	public int getActionLength()
	{
		return actionLength;
	}


	public int getCompareLength()
	{
		return compareLength;
	}


	public CcpAction[] getActions()
	{
		return actions;
	}


	public String toString()
	{
		StringBuffer retValBuff = new StringBuffer();
		retValBuff.append( "key=" );
		retValBuff.append( this.key );
		retValBuff.append( ", id=" );
		retValBuff.append( this.id );
		retValBuff.append( ", nextId=" );
		retValBuff.append( this.nextId );
		retValBuff.append( ", beforeSubpage=" );
		retValBuff.append( this.beforeSubpage );
		retValBuff.append( ", afterSubpage=" );
		retValBuff.append( this.afterSubpage );
		retValBuff.append( ", spaceAsPerAnsi=" );
		retValBuff.append( this.spaceAsPerAnsi );
		retValBuff.append( ", actionCount=" );
		retValBuff.append( this.actionCount );
		retValBuff.append( ", actionLength=" );
		retValBuff.append( this.actionLength );
		retValBuff.append( ", compareLength=" );
		retValBuff.append( this.compareLength );
		return retValBuff.toString();
	}

}
