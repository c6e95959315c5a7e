/*
 * Maps characters to glyphs for a font. parseData reads the header and encoding records, then
 * loadSubtables seeks to each record's offset, picks a subtable class by the format number found
 * there, and files the result in a grid indexed by platform and encoding ID. Lookups try the (3,1)
 * subtable first, fall back to (3,0), and answer only from format 4. Once setSoftFontChar has been
 * called, its code-point map answers getGlyphIndex by itself and is turned into a (3,1) subtable
 * when the table is written. subset keeps only format 0 and 4 subtables, and write lays out the
 * header, the records and the subtable data, each padded to 4 bytes.
 */
package com.selverix.d2e.fonts.opentype.tables.cmap;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.tables.BaseTable;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.util.ArrayList;
import java.util.Arrays;

public class CmapTable extends BaseTable
{
    //-----------------------------------
    // Constants
    //-----------------------------------

	private static final int PLATFORM_COUNT = 20;
	/**
	 * With PLATFORM_COUNT this sizes the m_subtables grid; isInRange keeps records whose platform
	 * or encoding ID falls outside 0 to 19 out of it.
	 */
	private static final int ENCODING_COUNT = 20;
	/**
	 * Indexed by the format number read at each subtable's start. The odd slots are null, so
	 * formats 1, 3, 5, 7, 9, 11 and anything above 12 produce no subtable in loadSubtables.
	 */
	private static final Class[] SUBTABLE_CLASSES =
	{
		ByteEncodingSubtable.class,											/* 0 */
		null,
		HighByteMappingSubtable.class,										/* 2 */
		null,
		SegmentMappingSubtable.class,										/* 4 */
		null,
		TrimmedTableSubtable.class,											/* 6 */
		null,
		MixedCoverageSubtable.class,										/* 8 */
		null,
		TrimmedArraySubtable.class,											/* 10 */
		null,
		SegmentedCoverageSubtable.class,										/* 12 */
	};

    //-----------------------------------
    // Debug
    //-----------------------------------
	
	private static final DebugContext LOAD_SUBTABLES_DEBUG = Debug.getDC( "com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable.loadSubtables" );
	private static final DebugContext GLYPH_INDEX_DEBUG = Debug.getDC( "com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable.getGlyphIndexForUnicodeChar" );
	private static final DebugContext UNICODES_DEBUG = Debug.getDC( "com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable.getAllDefinedUnicodes" );
	private static final DebugContext SOFT_FONT_DEBUG = Debug.getDC("com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable.setSoftFontChar");

 	//-----------------------------------
    // Member Data
    //-----------------------------------

	private int m_version;
	/**
	 * write and subset loop up to this count, not up to m_encodingRecords.length, which can be
	 * larger after addSoftFontSubtable grows the array.
	 */
	private int m_numSubtables;
	private EncodingRecord[] m_encodingRecords;
	/**
	 * There is one slot per (platform, encoding) pair, so two records with the same pair share a
	 * slot and the one loaded later wins.
	 */
	private CmapSubtable[][] m_subtables = new CmapSubtable[PLATFORM_COUNT][ENCODING_COUNT];
	/**
	 * This is null until the first setSoftFontChar. After that it has 65536 entries indexed by
	 * code point, where -1 means unmapped.
	 */
	private int[] m_softFontUnicode2GlyphID;
	/**
	 * The number of distinct code points set so far; addSoftFontSubtable sizes its arrays from it.
	 */
	private int m_totalCpsAdded = 0;
	
	//-----------------------------------
    // Public Methods
    //-----------------------------------
	
	public void setSoftFontChar( int unicode, int glyphID )
	{
		SOFT_FONT_DEBUG.entry();
		// Filling with -1 lets glyph 0 be stored as a real mapping. Code points outside 0 to 65535
		// throw ArrayIndexOutOfBoundsException.
		if( m_softFontUnicode2GlyphID == null )
		{
			m_softFontUnicode2GlyphID = new int[65536];
			Arrays.fill( m_softFontUnicode2GlyphID, -1 );
		}
		// The count grows only when the slot was unmapped, so setting 0x41 twice counts once.
		if (m_softFontUnicode2GlyphID[unicode] == -1)
			m_totalCpsAdded++;
		m_softFontUnicode2GlyphID[unicode] = glyphID;

		if (SOFT_FONT_DEBUG.isEnabled(9))
		{
			SOFT_FONT_DEBUG.log(9, "m_softFontUnicode2GlyphID[" + unicode + "]---->" + glyphID + " ");
			SOFT_FONT_DEBUG.log(9, "m_totalCpsAdded-->" + m_totalCpsAdded);
			if (m_totalCpsAdded ==3)
			{
				int index = 0;
				SOFT_FONT_DEBUG.log(9, "cmapTable-->" + this);
			}
		}
		
		markDirty();
		SOFT_FONT_DEBUG.exit();
	}
	
	public CmapTable()
	{
	}
	
	private CmapTable( int version, int numSubtables, ArrayList subtables, ArrayList encodingRecords )
	{
		// Only subset calls this. The lists are parallel: subtables entry i belongs to
		// encodingRecords entry i and is filed in the grid under that record's pair.
		m_version = version;
		m_numSubtables = numSubtables;
		m_encodingRecords = new EncodingRecord[m_numSubtables];
		
		int i;
		int encodingID;
		int platformID;
		
		for( i = 0; i < m_numSubtables; i++ )
		{
			m_encodingRecords[i] = (EncodingRecord) encodingRecords.get( i );
			
			encodingID = m_encodingRecords[i].getEncodingId();
			platformID = m_encodingRecords[i].getPlatformId();
			
			m_subtables[platformID][encodingID] = (CmapSubtable) subtables.get( i );
		}
		
		markDirty();
	}
	
	@Override
	public void write( OffsetTableWriter writer )
	{
		// The soft-font map is turned into a (3,1) subtable before layout, replacing any (3,1)
		// subtable already present.
		if (m_softFontUnicode2GlyphID!=null)
		{
			addSoftFontSubtable();
		}
		
		int i;
		int encodingID;
		int platformID;
		int numWritten = 0;
		// Only records whose grid slot holds a subtable are written, so the header count must be
		// known before any record is emitted.
		for( i = 0; i < m_numSubtables; i++ )
		{
			if( m_subtables[m_encodingRecords[i].getPlatformId()][m_encodingRecords[i].getEncodingId()] != null )
				numWritten++;
		}
		// The first subtable starts after the 4-byte header and 8 bytes per record. For example, 2
		// records put it at 4 + 16 = 20.
		long currOffset = 4 + ( numWritten * 8 );
		long padding;
		long subtableLength;
		CmapSubtable subtable;
		ByteArrayRange subtableData;
		int start = writer.getCurrentPosition();
		
		writer.writeInt2( m_version );
		writer.writeInt2( numWritten );
		
		for( i = 0; i < m_numSubtables; i++)
		{
			encodingID = m_encodingRecords[i].getEncodingId();
			platformID = m_encodingRecords[i].getPlatformId();
			
			subtable = m_subtables[platformID][encodingID];
			if( subtable == null )
				continue;
			// updateData runs before getData here. The second loop calls getData without
			// updateData, so the offsets and the emitted bytes come from the same data.
			subtable.updateData();
			subtableLength = subtable.getData().m_length;
			
			m_encodingRecords[i].setOffset( currOffset );
			
			writer.writeInt2( platformID );
			writer.writeInt2( encodingID );
			writer.writeInt4( currOffset );
			
			// Each offset is rounded up to a multiple of 4. For example, offset 20 plus a 262-byte
			// subtable gives 282, which has remainder 2 and becomes 284.
			currOffset += subtableLength;
			padding = currOffset % 4;
			if( padding > 0 )
				currOffset += 4 - padding;
		}
	
		// size starts at 4 + 8n bytes, a multiple of 4, so the padding below matches the alignment
		// the offsets assumed.
		int size = writer.getCurrentPosition() - start;
		
		for( i = 0; i < m_numSubtables; i++ )
		{
			encodingID = m_encodingRecords[i].getEncodingId();
			platformID = m_encodingRecords[i].getPlatformId();
			
			if( m_subtables[platformID][encodingID] == null )
				continue;
			subtableData = m_subtables[platformID][encodingID].getData();
			
			size += subtableData.m_length;
			
			writer.writeByteArrayRange( subtableData );
			
			// Zero bytes pad each subtable to a 4-byte boundary so the next one starts exactly at
			// its recorded offset.
			if( size % 4 != 0 )
			{
				int paddingZeroes = 4 - size % 4;
				 for( int j = 0; j < paddingZeroes; j++ )
					writer.writeByte( 0 );
				size += paddingZeroes;
			}
		}
	}
	private final void addSoftFontSubtable()
	{
		// The scan runs in ascending code-point order, so chars comes out sorted. With a count of
		// 0, both arrays are empty.
		int[] chars = new int[m_totalCpsAdded];
		int[] glyphIDs = new int[m_totalCpsAdded];
		
		if (m_totalCpsAdded>0)
		{
			int k=0;
			for (int i=0;i<m_softFontUnicode2GlyphID.length;i++)
			{
				if (m_softFontUnicode2GlyphID[i]!=-1)
				{
					chars[k] = i;
					glyphIDs[k] = m_softFontUnicode2GlyphID[i];
					k++;
				}
			}
		}
		
		CmapSubtable cmapSubtable = SegmentMappingSubtable.createFromCustomMapping(chars, glyphIDs);
		
		EncodingRecord encodingRecord = new EncodingRecord();
		// The soft-font subtable is always filed under (3,1), the pair getGlyphIndex and the other
		// lookups try first.
		int platformId =3;
		int encodingId =1;
		encodingRecord.setPlatformId(platformId);
		encodingRecord.setEncodingId(encodingId);
		
		// A table built with the public constructor has no records, so a one-slot array is created
		// here.
		if (m_encodingRecords==null)
		{
			m_encodingRecords = new EncodingRecord[1];
		}
				
		// An existing (3,1) record is replaced in place. Otherwise the record goes at index
		// m_numSubtables, and the array grows when it is full. For example, 3 records with no
		// (3,1) give insertIndex 3 and grow the array to 4.
		int insertIndex = m_numSubtables;
		for (int i=0;i<m_numSubtables;i++)
		{
			if (m_encodingRecords[i].getPlatformId()==platformId &&
				m_encodingRecords[i].getEncodingId()==encodingId)
			{
				insertIndex = i;
				break;
			}
		}
		
		if (insertIndex >= m_encodingRecords.length)
		{
			// Grow the record array so the new record can be appended
			m_encodingRecords = Arrays.copyOf(m_encodingRecords, insertIndex + 1);
		}
		
		m_encodingRecords[insertIndex] = encodingRecord;
		// The count grows only when the (3,1) slot was empty; replacing an existing subtable keeps
		// it the same.
		if (m_subtables[platformId][encodingId] ==null)
			m_numSubtables++;
		
		m_subtables[platformId][encodingId] = cmapSubtable;
	}
	
	@Override
	public BaseTable subset( int[] glyphIDList )
	{
		int i;
		int encodingID;
		int platformID;
		CmapSubtable subtable;
		EncodingRecord record;
		// Both arrays are sized to the current count as an upper bound, and numSupportedSubtables
		// tracks how many entries are filled.
		CmapSubtable[] supportedSubtables = new CmapSubtable[m_numSubtables];	
		EncodingRecord[] supportedEncodingRecords = new EncodingRecord[m_numSubtables];
		int numSupportedSubtables = 0;
		
		for( i = 0; i < m_numSubtables; i++ )
		{
			platformID = m_encodingRecords[i].getPlatformId();
			encodingID = m_encodingRecords[i].getEncodingId();
			
			// This check keeps out-of-range IDs from indexing past the grid.
			if( !isInRange( platformID, encodingID ) )
				continue;
			
			subtable = m_subtables[platformID][encodingID];
			if( subtable == null )
				continue;
			// The subtable gets the inherited directory field before it is subset.
			subtable.setDirectory( directory );
			
			// Only formats 0 and 4 survive; subtables of any other format are dropped from the
			// result.
			if( isSupportedFormat( subtable.getFormat() ) )
			{
				supportedSubtables[numSupportedSubtables] = subtable;
				supportedEncodingRecords[numSupportedSubtables] = m_encodingRecords[i];
				numSupportedSubtables++;
			}
		}

		ArrayList subtables = new ArrayList( numSupportedSubtables );
		ArrayList encodingRecords = new ArrayList( numSupportedSubtables );
		
		for( i = 0; i < numSupportedSubtables; i++ )
		{
			subtables.add( supportedSubtables[i].subset( glyphIDList ) );
			// The copied records have offset 0; write computes the real offsets for the new table.
			encodingRecords.add( copyEncodingRecord( supportedEncodingRecords[i] ) );
		}
		
		// The soft-font map is not carried into the new table.
		return new CmapTable( m_version, numSupportedSubtables, subtables, encodingRecords );
	}

	@Override
	public String getTag()
	{
		return "cmap";
	}

    //-----------------------------------
    // Protected Methods
    //-----------------------------------

	@Override
	protected void parseData( OpenTypeDataRecord record )
	{
		// Subtable offsets in the records are relative to the table start, so that position is
		// saved before the header is read.
		int startPosition = record.getPosition();
		
		m_version = record.readUShort();
		m_numSubtables = record.readUShort();
		
		m_encodingRecords = new EncodingRecord[m_numSubtables];

		for( int i = 0; i < m_numSubtables; i++ )
		{
			m_encodingRecords[i] = new EncodingRecord();
			m_encodingRecords[i].setPlatformId( record.readUShort() );
			m_encodingRecords[i].setEncodingId( record.readUShort() );
			m_encodingRecords[i].setOffset( record.readUInt32() );
		}
		
		loadSubtables( record, startPosition );
	}
	
	//-----------------------------------
    // Private Methods
    //-----------------------------------
	
	private final void loadSubtables( OpenTypeDataRecord record, int startPosition )
	{
		LOAD_SUBTABLES_DEBUG.entry();
		
		// Each iteration seeks to an absolute position, so the reader position is saved here and
		// restored after the loop.
		record.pushPosition();
		
		CmapSubtable subtable;
		Class subtableClass;
		int platformID;
		int encodingID;
		int subtableFormat;

		for( int i = 0; i < m_numSubtables; i++ )
		{
			record.setPosition( startPosition + (int) m_encodingRecords[i].getOffset() );
			// The format number is read here, so each subtable's read begins just after it.
			subtableFormat = record.readUShort();
			subtableClass = ( subtableFormat >= 0 && subtableFormat < SUBTABLE_CLASSES.length ) ? SUBTABLE_CLASSES[subtableFormat] : null;
			
			platformID = m_encodingRecords[i].getPlatformId();
			encodingID = m_encodingRecords[i].getEncodingId();
			
			// Records with an unknown format or an out-of-range pair keep their entry in
			// m_encodingRecords, but their grid slot stays null, and write and subset skip them.
			if( subtableClass != null && isInRange( platformID, encodingID ) )
			{
				try
				{
					// newInstance needs a public no-argument constructor on each subtable class.
					subtable = (CmapSubtable) subtableClass.newInstance();
					subtable.read( record );
					
					m_subtables[platformID][encodingID] = subtable;
				}
				catch( Exception e )
				{
					// The exception is only logged, so a subtable that fails to read leaves its
					// slot empty and loading goes on.
					LOAD_SUBTABLES_DEBUG.exception( e );
				}
			}
		}

		record.popPosition();
		
		LOAD_SUBTABLES_DEBUG.exit();
	}
	
	public void setVersion( int version )
	{
		m_version = version;
	}
	
	public int getVersion()
	{
		return m_version;
	}
	
	public void setNumSubtables( int numSubtables )
	{
		m_numSubtables = numSubtables;
	}
	
	public int getNumSubtables()
	{
		return m_numSubtables;
	}
	
	public void setEncodingRecords( EncodingRecord[] records )
	{
		m_encodingRecords = records;
	}
	
	public EncodingRecord[] getEncodingRecords()
	{
		return m_encodingRecords;
	}
	
	public CmapSubtable getSubtable( int platformID, int encodingID )
	{
		// There is no range check here: IDs outside 0 to 19 throw ArrayIndexOutOfBoundsException.
		return m_subtables[platformID][encodingID];
	}
	
	public CmapSubtable[] getSubtablesForPlatform( int platformID )
	{
		// This returns the grid row itself, so changes made by the caller change the table.
		return m_subtables[platformID];
	}
	
	public int getGlyphIndex( char uniChar )
	{
		// Once any soft-font character is set, the map alone answers, the parsed subtables are
		// ignored, and unset characters return -1 instead of 0.
		if (m_softFontUnicode2GlyphID!=null)
			return m_softFontUnicode2GlyphID[uniChar];
		
		// The result stays 0 when neither (3,1) nor (3,0) exists or the subtable found is not
		// format 4.
		int glyphID = 0;
		CmapSubtable subtable = getSubtable( 3, 1 );
		
		if( subtable == null )
			subtable = getSubtable( 3, 0 );
		
		if( subtable != null && subtable.getFormat() == 4 )
			glyphID = ( (SegmentMappingSubtable) subtable ).getGlyphId( uniChar );
		
		if( GLYPH_INDEX_DEBUG.isEnabled( 9 ) )
		{
			GLYPH_INDEX_DEBUG.log
			(
				9,
				"Glyph index for '" + uniChar + "' (" + Translate.intToHexString( uniChar ) +
				") = " + glyphID + " (" + Translate.intToHexString( glyphID ) + ")"
			);
		}
		
		return glyphID;
	}
	
	public int[] getAllDefinedUnicodes()
	{
		// The result is null, not an empty array, when no usable format 4 subtable exists. The
		// soft-font map is not consulted here or in containsUnicode.
		int[] definedUnicodes = null;
		CmapSubtable subtable = getSubtable( 3, 1 );
		
		if( subtable == null )
			subtable = getSubtable( 3, 0 );

		if( subtable != null && subtable.getFormat() == 4 )
			definedUnicodes = ( (SegmentMappingSubtable) subtable ).getCoveredChars();
		
		return definedUnicodes;
	}

	public boolean containsUnicode( char c )
	{
		CmapSubtable subtable = getSubtable( 3, 1 );
		boolean containsUnicode = false;
		
		if( subtable == null )
			subtable = getSubtable( 3, 0 );

		if( subtable != null && subtable.getFormat() == 4 )
			containsUnicode = ( (SegmentMappingSubtable) subtable ).isGlyphInFont( c );

		return containsUnicode;
	}

	public boolean isSymbolFont()
	{
		boolean isSymbolFont = false;
		// A font without a (3,1) subtable but with a format 4 (3,0) subtable is a symbol font.
		CmapSubtable subtable31 = getSubtable( 3, 1 );
		if( subtable31 == null )
		{
			CmapSubtable subtable30 = getSubtable( 3, 0 );
			if( subtable30 != null && subtable30.getFormat() == 4 )
			{
				isSymbolFont = true;
			}
		}
		return isSymbolFont;
	}
	
	private final boolean isSupportedFormat( int format )
	{
		// Formats outside 0 to 12 are rejected before the switch.
		if( format < 0 || format > 12 )
			return false;
				
		// The switch has no default, so formats 1, 3, 5, 7, 9 and 11 keep this false; only 0 and 4
		// return true.
		boolean isSupportedFormat = false;
				
		switch( format )
		{
			case 0:
			case 4:
				isSupportedFormat = true;
				break;

			case 2:		// High-byte mapping through table
			case 6:		// Trimmed table mapping
			case 8:		// mixed 16-bit and 32-bit coverage
			case 10:	// Trimmed array
			case 12:	// Segmented coverage

				isSupportedFormat = false;

        		// We currently do not support the above formats,
        		// we just throw out the tables having one of
        		// these formats.

				break;
		}
		
		return isSupportedFormat;
	}
	
	private static boolean isInRange( int platformID, int encodingID )
	{
		return platformID >= 0 && platformID < PLATFORM_COUNT
			&& encodingID >= 0 && encodingID < ENCODING_COUNT;
	}
	
	private final EncodingRecord copyEncodingRecord( EncodingRecord record )
	{
		EncodingRecord copy = new EncodingRecord();
		
		copy.setPlatformId( record.getPlatformId() );
		copy.setEncodingId( record.getEncodingId() );
		copy.setOffset( 0 );
		
		return copy;
	}

	//-----------------------------------
    // Inner Classes
    //-----------------------------------
	
	public class EncodingRecord
	{
		private int m_platformId;
		private int m_encodingId;
		/**
		 * The offset is relative to the start of the cmap table. It holds the parsed value after
		 * reading and is overwritten by write.
		 */
		private long m_offset;
		
		public EncodingRecord()
		{
		}
		
		public void setPlatformId( int platformId )
		{
			m_platformId = platformId;
		}
		
		public int getPlatformId()
		{
			return m_platformId;
		}
		
		public void setEncodingId( int encodingId )
		{
			m_encodingId = encodingId;
		}
		
		public int getEncodingId()
		{
			return m_encodingId;
		}
		
		public void setOffset( long offset )
		{
			m_offset = offset;
		}
		
		public long getOffset()
		{
			return m_offset;
		}
	}
}
