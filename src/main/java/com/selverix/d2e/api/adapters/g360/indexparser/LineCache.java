/*
 * Maps line numbers to line text in a HashMap that is created on the first add. A lookup before
 * any add, or of a number never added, returns null, and flushing empties the map.
 */
package com.selverix.d2e.api.adapters.g360.indexparser;

import com.selverix.framework.util.IntFactory;

import java.util.HashMap;

public class LineCache {

	private HashMap m_lines;

	public LineCache() {
	}

	public void addLineToCache( String sLine, int nLineNumber )
	{
		if ( m_lines == null )
			m_lines = new HashMap();

		Integer index = IntFactory.valueOf( nLineNumber );
		// A second add with the same number replaces the earlier text.
		m_lines.put( index, sLine );
	}

	public String getLineFromCache (int nLineNumber )
	{
		String sLine = null;
		if ( m_lines != null )
		{
			Integer index = IntFactory.valueOf( nLineNumber );
			sLine = (String)m_lines.get( index );
		}

		return sLine;
	}

	public void flushCache ( )
	   {
		if ( m_lines != null )
		m_lines.clear( );
	   }
}
