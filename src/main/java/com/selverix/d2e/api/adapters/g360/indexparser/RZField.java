/*
 * Adds an RZ check to a field: an optional test on another line that must yield a value before the
 * field itself is extracted. The RZ settings live in the inherited property set, and applyRZ reads
 * them on each call.
 */
package com.selverix.d2e.api.adapters.g360.indexparser;

import com.selverix.d2e.transform.common.xif.XifLineDataElement;

import java.io.BufferedReader;

public abstract class RZField extends Field {

	public static final String RZOFFSET_KEY = "RZOFFSET";
	public static final String RZMASK_KEY = "RZMASK";
	public static final String RZCOLUMN_KEY = "RZCOLUMN";
	public static final String RZLINE_KEY = "RZLINE";
	public static final String RZWIDTH_KEY = "RZWIDTH";


	public String getRzOffset()
	{
		return values.getProperty(RZOFFSET_KEY);
	}

	public void setRzOffset (String rzOffset )
	{
		values.put( RZOFFSET_KEY, rzOffset);
	}

	public String getRzMask()
	{
		return values.getProperty(RZMASK_KEY);
	}

	public void setRzMask(String rzMask)
	{
		values.put(RZMASK_KEY, rzMask);
	}

	public int getRzColumn()
	{
		return Integer.parseInt( values.getProperty( RZCOLUMN_KEY ) );
	}

	public void setRzColumn(String rzColumn)
	{
		values.put(RZCOLUMN_KEY, rzColumn);
	}

	public int getRzLine()
	{
		return Integer.parseInt( values.getProperty( RZLINE_KEY ) );
	}

	public void setRzLine(String rzLine)
	{
		values.put(RZLINE_KEY, rzLine);
	}

	public int getRzWidth()
	{
		return Integer.parseInt( values.getProperty( RZWIDTH_KEY ) );
	}

	public void setRzWidth(String rzWidth)
	{
		values.put(RZWIDTH_KEY, rzWidth);
	}

	/**
	 * Does nothing here; PrimaryField overrides it with its own section parser.
	 */
	@Override
	public void parseField(BufferedReader bReader ) {
	}

	protected boolean applyRZ( XifLineDataElement lines[], int line, int lineMap[], int startLine)
	{
		int iRzLine = 1;
		String rzLine = "";

		// Without RZMASK the check passes, so the field is extracted unconditionally. With RZMASK
		// set, RZOFFSET must be non-empty and RZLINE, RZCOLUMN and RZWIDTH must be integers, or
		// parsing throws.
		if ( getRzMask( ) == null )
			return true;

		boolean bTest = false;
		boolean isRelativeOffset = isRelativeOffset();

		iRzLine = getRzLine();
		// When RZOFFSET starts with 's' or 'S', RZLINE 2 and a primary at index 10 test index 12.
		// An index past the map is clamped to its last index, for example 10 for a map of 11
		// entries.
		if ( isRelativeOffset )
		{
			iRzLine += startLine;
		}

		if ( iRzLine > lineMap.length-1 )
		   iRzLine = lineMap.length-1;

		if ( lineMap[iRzLine] != -1 )
		{
			rzLine = processLine( lines, lineMap[iRzLine], findNextLineElement( iRzLine, lineMap ),iRzLine );
			// RZCOLUMN is one-based, hence the minus one.
			String fieldValue = getFieldValue(  rzLine, getRzColumn()-1, getRzWidth( ), getRzMask( ));

			if ( fieldValue != null )
				bTest = true;
		}

		if ( bTest )
		{
			return true;
		}

		return false;

	}

	private boolean isRelativeOffset()
	{
		boolean isRelative = false;
		switch ( getRzOffset().toLowerCase().charAt( 0 ))
		{
			case 's':
				isRelative = true;
				break;
		}

		return isRelative;
	}

}
