package com.selverix.framework.util.parmobject;

import java.io.Serializable;

/**
 * Layout hints a parm handler gives its IParmObjectWriter before it writes an element:
 * whether the attributes of the element go each on a line of their own, or all on the line
 * of the start tag. Tips only change the look of the XML, never what it holds.
 **/
public class WritingTips implements Serializable
{
	/** Every attribute on a line of its own, indented under the start tag. */
	public static final WritingTips ATTS_ON_MANY_LINES = new WritingTips( 1, "AttsOnManyLines", true );

	/** All attributes on the line of the start tag. */
	public static final WritingTips ATTS_ON_ONE_LINE = new WritingTips( 2, "AttsOnOneLine", false );

	/**
	 * The constructor is private, so the two constants are the only instances this class makes
	 * itself.
	 */
	private int m_id;
	private String m_name;
	private boolean m_attsOnManyLines;

	private WritingTips( int id, String name, boolean attsOnManyLines )
	{
		m_id = id;
		m_name = name;
		m_attsOnManyLines = attsOnManyLines;
	}

	/**
	 * 1 for ATTS_ON_MANY_LINES, 2 for ATTS_ON_ONE_LINE.
	 */
	public final int getId()
	{
		return m_id;
	}

	/**
	 * @return true when each attribute is written on a line of its own.
	 **/
	public boolean isAttsOnManyLines()
	{
		return m_attsOnManyLines;
	}

	@Override
	public String toString()
	{
		return m_name;
	}
}
