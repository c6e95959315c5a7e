/*
 * Decodes one fixed-layout action entry of a channel control parameter record, starting at the
 * record's current position, and keeps its fields for later lookup. The caller creates one per
 * action and advances the position by the action length between them, since every read here uses
 * offsets from that position. A counter shared across all actions numbers those whose comparison
 * byte is zero, and the timing and action values are checked before the object is logged.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.io.Serializable;

public class CcpAction implements Serializable
{
	static DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.e");

	public static final int TIMING_AFTER_1 = 1;
	public static final int TIMING_AFTER_2 = 2;
	public static final int COMPARISON_129 = 129;
	public static final int COMPARISON_130 = 130;

	public static final int TIMING_0 = 0;
	public static final int TIMING_1 = 1;
	public static final int TIMING_2 = 2;
	public static final int TIMING_3 = 3;
	public static final int TIMING_4 = 4;

	public static final int ACTION_0 = 0;
	public static final int ACTION_1 = 1;
	public static final int ACTION_2 = 2;
	public static final int ACTION_3 = 3;
	public static final int ACTION_4 = 4;
	public static final int ACTION_5 = 5;
	public static final int ACTION_6 = 6;
	public static final int ACTION_7 = 7;

	private final int timing;
	private final int medmapAction;
	private final int datamapAction;
	private final String medmapName;
	private final String datamapName;
	private final int comparison;
	private final byte[] comparisonBytes;
	private final int anyChangeIndex;

	/**
	 * @param afpRec
	 * @param anyChangeCounter - a counter for the number of 'anyChange' comparisons.
	 * @param compareLength
	 */
	public CcpAction( AfpRecord afpRec, ModifiableInt anyChangeCounter,
		int compareLength)
		throws UserNotifiableException
	{
		debugContext.entry();

		int level = afpRec.getCurrentLevel();
		// Layout from the current position: timing byte at 0, media map action at 1 with an 8-byte
		// name at 2, data map action at 10 with an 8-byte name at 11, comparison byte at 19, then
		// compareLength comparison bytes from 20.
		int tempTiming = afpRec.getUByte( 0 );
		this.medmapAction = afpRec.getUByte( 1 );
		this.medmapName = afpRec.getEbcdicStringTrimmed( 2, 8 );
		this.datamapAction = afpRec.getUByte( 10 );
		this.datamapName = afpRec.getEbcdicStringTrimmed( 11, 8 );
		this.comparison = afpRec.getUByte( 19 );
		this.comparisonBytes = afpRec.getByteArray( 20, compareLength );

		// A raw timing of 0 is stored as TIMING_1, so getTiming never returns 0.
		if( tempTiming == 0 )
			this.timing = TIMING_1;
		else
			this.timing = tempTiming;

		// Only actions with comparison 0 take a slot from the shared counter; with three such
		// actions the indexes are 0, 1 and 2, while every other action reports 0, so the value 0
		// alone does not tell the two cases apart.
		if( this.comparison == 0 )
		{
			this.anyChangeIndex = anyChangeCounter.m_i;
			anyChangeCounter.m_i++;
		}
		else
			this.anyChangeIndex = 0;

		// only bits 0x80, 0x02 and 0x01 may be set in the timing value
		if( (this.timing | 0x83) != 0x83
			|| this.medmapAction > ACTION_4 || this.datamapAction > ACTION_4 )
		{
			// Example: a raw timing of 4 gives 4 | 0x83 = 0x87, not 0x83, so this branch runs; an
			// action value of 5 through 7 also lands here.
			afpRec.throwBadSfid( this);
		}

		if (debugContext.isEnabled(9, level))
		{
			debugContext.log(9, level, toString( ));
		}

		debugContext.exit();
	}


	public int getAnyChangeIndex()
	{
		return anyChangeIndex;
	}


	public byte[] getComparisonBytes()
	{
		return comparisonBytes;
	}


	public int getComparison()
	{
		return comparison;
	}


	public int getDatamapAction()
	{
		return datamapAction;
	}


	public String getDatamapName()
	{
		return datamapName;
	}


	public int getMedmapAction()
	{
		return medmapAction;
	}


	public String getMedmapName()
	{
		return medmapName;
	}


	public int getTiming()
	{
		return timing;
	}


	public String toString()
	{
		StringBuffer bfr = new StringBuffer();
		bfr.append( "anyChangeIndex=" );
		bfr.append( this.anyChangeIndex );
		bfr.append( ", comparison=" );
		bfr.append( this.comparison );
		bfr.append( ", datamapAction=" );
		bfr.append( this.datamapAction );
		bfr.append( ", datamapName=\"" );
		bfr.append( this.datamapName );
		bfr.append( "\", medmapAction=" );
		bfr.append( this.medmapAction );
		bfr.append( ", medmapName=\"" );
		bfr.append( this.medmapName );
		bfr.append( "\", timing=" );
		bfr.append( this.timing );
		bfr.append( ", comparisonString=\"" );
		bfr.append( Translate.bytesToString( Translate.E2A, this.comparisonBytes ) );
		bfr.append( "\"" );

		return bfr.toString();
	}

}
