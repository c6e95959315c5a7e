/*
 * Reads a format 12 cmap subtable. It skips the reserved field, reads length, language and group
 * count as 32-bit values, then reads a start code, end code and start glyph for each group. write
 * emits nothing and subset returns null; CmapTable.subset never reaches this subset because format
 * 12 is filtered out first.
 */
package com.selverix.d2e.fonts.opentype.tables.cmap;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;

import java.util.ArrayList;

public class SegmentedCoverageSubtable extends CmapSubtable
{
	private int m_length;
	private int m_language;
	private int m_numGroups;
	private SegmentGroup[] m_groups;
	
	public SegmentedCoverageSubtable()
	{
		super( 12 );
	}

	@Override
	public void read( OpenTypeDataRecord record )
	{
		// CmapTable.loadSubtables has already consumed the format number, so this skips the 16-bit
		// reserved field that follows it in format 12.
		record.skipShort();
		
		m_length = (int) record.readUInt32();
		m_language = (int) record.readUInt32();
		long numGroups = record.readUInt32();
		// readUInt32 yields a long, and a count above Integer.MAX_VALUE would turn negative when
		// cast to int. For example, 0x80000000 is rejected here rather than giving a negative loop
		// bound.
		if( numGroups < 0 || numGroups > Integer.MAX_VALUE )
			throw new IllegalArgumentException( "Invalid group count: " + numGroups );
		m_numGroups = (int) numGroups;
		
		ArrayList<SegmentGroup> groups = new ArrayList<SegmentGroup>();
		
		for( int i = 0; i < m_numGroups; i++ )
		{
			SegmentGroup group = new SegmentGroup();
			// Each value is cast from an unsigned 32-bit read, so inputs above 0x7FFFFFFF would be
			// stored as negative ints.
			group.setStartCode( (int) record.readUInt32() );
			group.setEndCode( (int) record.readUInt32() );
			group.setStartGlyph( (int) record.readUInt32() );
			groups.add( group );
		}
		
		m_groups = groups.toArray( new SegmentGroup[groups.size()] );
	}
	
	@Override
	public void write( OffsetTableWriter writer )
	{
	}

	@Override
	public CmapSubtable subset( int[] glyphIDList )
	{
		// Not supported for this format.
		return null;
	}
	
	public void setLength( int length )
	{
		m_length = length;
	}
	
	public int getLength()
	{
		return m_length;
	}
	
	public void setLanguage( int language )
	{
		m_language = language;
	}
	
	public int getLanguage()
	{
		return m_language;
	}
	
	public void setNumGroups( int numGroups )
	{
		m_numGroups = numGroups;
	}
	
	public int getNumGroups()
	{
		return m_numGroups;
	}
	
	public void setGroups( SegmentGroup[] groups )
	{
		m_groups = groups;
	}
	
	public SegmentGroup[] getGroups()
	{
		return m_groups;
	}
	
	public class SegmentGroup
	{
		private int m_startCode;
		private int m_endCode;
		private int m_startGlyph;
		
		public SegmentGroup()
		{
		}

		public void setStartCode( int startCode )
		{
			m_startCode = startCode;
		}
		
		public int getStartCode()
		{
			return m_startCode;
		}
		
		public void setEndCode( int endCode )
		{
			m_endCode = endCode;
		}
		
		public int getEndCode()
		{
			return m_endCode;
		}
		
		public void setStartGlyph( int startGlyph )
		{
			m_startGlyph = startGlyph;
		}
		
		public int getStartGlyph()
		{
			return m_startGlyph;
		}
	}
}
