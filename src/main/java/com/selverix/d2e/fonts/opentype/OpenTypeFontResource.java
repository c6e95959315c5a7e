package com.selverix.d2e.fonts.opentype;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.fonts.opentype.tables.BaseTable;
import com.selverix.d2e.fonts.opentype.tables.HeadTable;
import com.selverix.d2e.fonts.opentype.tables.MaxpTable;
import com.selverix.d2e.fonts.opentype.tables.OS2Table;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.fonts.resource.FontResource;
import com.selverix.d2e.fonts.type1c.Type1CFontParser;
import com.selverix.d2e.transform.common.mfct.CharMap;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtFont;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Font;
import java.awt.geom.AffineTransform;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class OpenTypeFontResource
extends FontResource
{

	/**
	 * Receives the exceptions caught in getAwtFont.
	 */
	private static DebugContext m_dcGetAwtFont = Debug.getDC( "com.selverix.d2e.fonts.opentype.OpenTypeFontResource.getAwtFont" );

	
	
	/**
	 * Only these tags are copied into a subset; any other table, such as "CFF ", is dropped. Tags
	 * are matched exactly, so "cvt " keeps its trailing space.
	 */
	private static final String[] SUBSET_TABLES = {
		"cmap", "head", "hhea", "hmtx",
		"maxp", "name", "OS/2", "post",
		"glyf", "loca", "cvt ", "fpgm",
		"prep"
	};
	/**
	 * Three zero bytes is the most padding ever needed, since (4 - len % 4) % 4 is always 0..3.
	 */
	private static final byte[] PAD_BYTES = new byte[] { 0, 0, 0 };
	private static final long TTC_ID = 0x74746366;//ttcf
	private static final long TTC_DSIG_ID = 0x44534947;//DSIG

	/**
	 * Only version two has DSIG fields after the offset list.
	 */
	private static final long TTC_VERSION_ONE = 0x00010000L;
	private static final long TTC_VERSION_TWO = 0x00020000L;
	
	
	//
	// the AWT font to actually use for this font
	protected Font m_awtFont;
	// the flag to see if we have failed before when trying this load and if so,
	// don't try again
	protected boolean m_loadAwtFontFailed = false;
	private OffsetTableHeader m_offsetTable;
	private TableDirectory m_tableDirectory;
	private OpenTypeResourceHolder m_xifFontCore;

	private Type1CFontParser m_type1CFontResource;
	private String m_fileName;

	// these fields are used if the TableDirectory is of a TTC type file
	private boolean m_isTtc;
	private byte[] m_bytes;
	private int m_numFonts;
	private long[] m_offsetTableLocations;
	private OpenTypeFontResource[] m_fontResources;
	//
	// model setup for XIF handling specifics
	private String m_resourceName;

	//
	// check if this font is ALREADY subset
	private boolean m_isComplete = false;

	/**
	 * Returns a boolean indicating if this font is "ready" to use; this is
	 * really only useful to verify the font if it is subset;
	 * 
	 * @return boolean
	 */
	public boolean isComplete()
	{
		return m_isComplete;
	}


	public void setComplete( boolean isComplete )
	{
		m_isComplete = isComplete;
	}

	private OpenTypeNameInfo m_nameInfo;

	



	public OpenTypeFontResource()
	{
		setDefaults( DEFAULTS );
	}

	
	/**
	 * Used for TTC members, whose directories share the parent's reader.
	 */
	public OpenTypeFontResource( OffsetTableHeader offsetTable, TableDirectory tableDirectory )
	{
		m_offsetTable = offsetTable;
		m_tableDirectory = tableDirectory;
		setDefaults( DEFAULTS );
	}
	
	
	/**
	 * Special constructor used to create a subset font
	 * 
	 * @param tables ArrayList of various back tables
	 */
	private OpenTypeFontResource( ArrayList tables )
	{
		int len = tables.size();
		// create new offset table
		m_offsetTable = new OffsetTableHeader();
		m_offsetTable.setNumTables( len );
		// create new table directory
		m_tableDirectory = new TableDirectory( len );
		// now loop 'em and set 'em
		for ( int i=0; i < len; i++ )
			m_tableDirectory.putTable( (BaseTable) tables.get( i ) );
		// set the defaults
		setDefaults( DEFAULTS );
	}

	/**
	 * helper method used to read the header and return a boolean indicating if
	 * this is a single or multiple font file (TTC vs. TTF)
	 * 
	 * @param reader OpenTypeDataRecord to read from
	 * @return boolean indicating if the reader was on a TTC or not
	 */
	private final boolean readHeader( OpenTypeDataRecord reader )
	{
		boolean isTtc = false;
		// now read the TTF/TTC id from the first 4 bytes
		try
		{
			// save reader position
			reader.pushPosition();
			// read the tag
			long tag = reader.readUInt32();
			// check it
			if ( tag == TTC_ID )
			{
				// load up the fields if specified
				isTtc = true;
				
				long version = reader.readUInt32Value();
				m_numFonts = (int) reader.readUInt32();
				// grow the locations array as offsets are actually read, so the
				// declared count cannot size the allocation ahead of the data
				long[] locations = new long[Math.min( m_numFonts, 64 )];
				// loop and set the tables positions
				for ( int x = 0; x < m_numFonts; x++ ){
					if ( x == locations.length )
						locations = Arrays.copyOf( locations, (int) Math.min( (long) m_numFonts, 2L * locations.length ) );
					locations[x] = reader.readUInt32();
				}
				m_offsetTableLocations = locations;
				// if verison 2, read out the DSIG if present
				if ( version == TTC_VERSION_TWO )
				{
					// The DSIG fields are read only to advance past them; their values are
					// discarded.
					if ( reader.readUInt32() == TTC_DSIG_ID )
					{
						reader.readUInt32();//dsigLength;
						reader.readUInt32();//dsigOffset;
					}
				}
			}
			else
				//if not a TTC, reset the reader position
				reader.popPosition();
		}
		catch ( Exception e )
		{
			// on a read error, reset the reader position and treat it as not a TTC
			reader.popPosition();
			isTtc = false;
		}
		return isTtc;
	}

	/**
	 * helper method used to construct the compnent fonts if this is a TTC font
	 * 
	 * @param reader OpenTypeDataRecord to read fonts out of
	 */
	private final void constructTtcFonts( OpenTypeDataRecord reader )
	{
		// allocate space for the fonts
		m_fontResources = new OpenTypeFontResource[m_numFonts];
		OffsetTableHeader[] offsetTables = new OffsetTableHeader[m_numFonts];
		TableDirectory[] tableDirectories = new TableDirectory[m_numFonts];
		// now read each font
		for ( int x = 0; x < m_numFonts; x++ )
		{
			offsetTables[x] = new OffsetTableHeader();
			// set to the table's location
			reader.setPosition((int) m_offsetTableLocations[x]);
			offsetTables[x].readFrom( reader );
			// now read the table directory
			int numTables = offsetTables[x].getNumTables();
			tableDirectories[x] = new TableDirectory( numTables );
			tableDirectories[x].readTables( reader );
			// make sure to link the table directory to the reader so that
			// processing can occur
			tableDirectories[x].setReader( reader );
			// now create the font resource
			m_fontResources[x] = new OpenTypeFontResource( offsetTables[x], tableDirectories[x] );
		}
	}

	/**
	 * Read an OpenType font from the input stream
	 */
	public void parseStream( InputStream stream ) throws SelverixIOException
	{
		if ( stream != null )
		{
			try
			{
				// read the whole stream into the data record
				OpenTypeDataRecord reader = new OpenTypeDataRecord();
				// make real sure release it...is no longer need
				reader.setInputStream( stream );
				reader.loadStreamBytes();
				reader.setInputStream( null );

				// a TTC builds one font resource per contained font; otherwise parse this font
				m_isTtc = readHeader( reader );
				// readHeader must run before parsing, since it decides the path and restores the
				// position parseData expects.
				if ( m_isTtc ) constructTtcFonts( reader );
				else parseData( reader );
			}
			catch ( IOException e )
			{
				throw new SelverixIOException( e, "Error while parsing OpenType font input stream" );
			}
		}
		else throw new SelverixIOException( null, "Cannot parse null stream!" );
	}
	
	
	
	/**
	 * The array reference is kept, not copied, so getAwtFont can build the AWT font from memory. A
	 * null array throws at bytes.length.
	 */
	public void parseData( byte[] bytes )
	{
		m_bytes = bytes;
		OpenTypeDataRecord reader = new OpenTypeDataRecord();
		reader.setBytes( bytes, 0, bytes.length );
		boolean isTtc = m_isTtc = readHeader( reader );
		if ( isTtc ) constructTtcFonts( reader );
		else  parseData( reader ); 
	}
	
	/**
	 * The reader must be positioned at the offset table. The directory keeps the reader for lazy
	 * table parsing, so the reader must stay usable afterwards.
	 */
	public void parseData( OpenTypeDataRecord reader )
	{
		m_offsetTable = new OffsetTableHeader();
		m_offsetTable.readFrom( reader );
		// now read the table directory
		int numTables = m_offsetTable.getNumTables();
		m_tableDirectory = new TableDirectory( numTables );
		m_tableDirectory.readTables( reader );
		// make sure to link the table directory to the reader so that
		// processing can occur
		m_tableDirectory.setReader( reader );
	}

	
	/**
	 * get the CFF font data as a Type1CFontResource object
	 * 
	 * @return Type1CFontParser
	 * @throws SelverixIOException if the data stream cannot be read
	 */
	public synchronized Type1CFontParser getType1CFontResource()
	throws SelverixIOException
	{
		if ( m_type1CFontResource == null )
		{
			// get the CFF's BaseTable
			BaseTable ct = getTable( "CFF " );
			if ( ct != null )
			{
				// convert the table data to byte[] and pass it in
				int off = (int) ct.getRecord().getOffset();
				int len = (int) ct.getRecord().getLength();
				byte[] cff = new byte[len];
				System.arraycopy( ct.getData().m_data, off, cff, 0, len );
				Type1CFontParser parser = new Type1CFontParser();
				try
				{
					parser.parse2( cff );
					m_type1CFontResource = parser;
				}
				catch ( Exception e )
				{
					throw new SelverixIOException( e, "Cannot parse CFF stream!" );
				}
			}
		}
		return m_type1CFontResource;
	}

	
	/**
	 * helper method used to get a BufferedAwtFont version of the AWT derived
	 * java.awt.Font
	 * 
	 * @param dSize float value in POINT_SIZE() UNITS
	 * @param dHorizontalScale float value percentage of font
	 * @param rotation int value in degrees to rotate
	 * @return BufferedAwtFont version of the java.awt.Font
	 */
	public BufferedAwtFont getBufferedAwtFontFor(float dSize, float dHorizontalScale, int rotation )
	{
		BufferedAwtFont buffFont = null;
		// Called only for its side effect of filling m_awtFont.
		if ( m_awtFont == null ) getAwtFont();
		if ( m_awtFont != null ) {
			// derive a new awt instance for the param size
			Font awtFontCopy = m_awtFont.deriveFont(dSize);

			// The value is used directly as an x scale factor, so 0.8 gives 80% width. Zero,
			// negative values and 1 leave the width unchanged.
			if (dHorizontalScale > 0 && dHorizontalScale != 1) {
				AffineTransform horizontalScaleTransform = new AffineTransform();
				horizontalScaleTransform.scale(dHorizontalScale, 1);
				awtFontCopy = awtFontCopy.deriveFont(horizontalScaleTransform);
			}

			// now create the buffered instance and set the font
			buffFont = new BufferedAwtFont(rotation);
			buffFont.setAwtFont(awtFontCopy);
		}
		return buffFont;
	}

	/**
	 * In-memory bytes are tried before the file name, both as TRUETYPE_FONT. Any failure sets
	 * m_loadAwtFontFailed, and later calls return null without trying again. Both checks are
	 * repeated under the lock so only one thread creates the font.
	 */
	public Font getAwtFont()
	{
		DebugContext dc = m_dcGetAwtFont;
		try
		{
			if ( m_awtFont == null && !m_loadAwtFontFailed )
			{
				
				ByteArrayInputStream bais = null;
				FileInputStream fis = null;
				String fileName = getFileName();
				// do a real sync when we enter this method
				synchronized ( this )
				{
					if ( m_awtFont == null && m_bytes != null )
					{
						//
						// create the AWT Font
						bais = new ByteArrayInputStream( m_bytes );
						m_awtFont = Font.createFont( Font.TRUETYPE_FONT, bais );
						bais.close();
					}
					if ( m_awtFont == null && StringUtil.isNotEmptyOrNull( fileName ))
					{
						//
						// create the AWT Font
						fis = new FileInputStream( fileName );
						m_awtFont = Font.createFont( Font.TRUETYPE_FONT, fis );
						fis.close();
					}
				}
			}
		}
		catch ( Exception e ) {
			dc.exception(e);			
			m_loadAwtFontFailed = true;
		}
		return m_awtFont;
	}
	

	/**
	 * helper method used to get a OpenTypeResourceHolder instance for this font
	 * 
	 * @return OpenTypeResourceHolder instance
	 */
	public OpenTypeResourceHolder getXifFontCore()
	{
		if ( m_xifFontCore == null )
		{
			synchronized ( this )
			{
				if ( m_xifFontCore == null ) m_xifFontCore = OpenTypeResourceHolder.forResource( this );
			}
		}
		return m_xifFontCore;
	}

	/**
	 * Returns the TableDirectory object associated with this font
	 * 
	 * @return TableDirectory instance
	 */
	public TableDirectory getTableDirectory()
	{
		return m_tableDirectory;
	}

	/**
	 * Returns the BaseTable for the specified tag
	 * 
	 * @param tag 4-character table tag name
	 * @return BaseTable instance for the specified tag
	 */
	public BaseTable getTable( String tag )
	{
		return m_tableDirectory.getTable( tag );
	}

	/**
	 * Add a BaseTable to this directory; if the key already exists, the table
	 * will be replaced
	 * 
	 * @param table BaseTable to add
	 */
	public void addTable( BaseTable table )
	{
		m_tableDirectory.putTable( table );
	}

	/**
	 * Remove a BaseTable from this directory
	 * 
	 * @param tag 4-character table tag name
	 */
	public void removeTable( String tag )
	{
		m_tableDirectory.removeTable( tag );
	}

	/**
	 * Return the "font name" taken from the OpenTypeNameInfo
	 * 
	 * @return String name as defined in the Font
	 */
	public String getFontName()
	{
		String ret = "Unknown";
		if ( StringUtil.isNotEmptyOrNull( getNameInfo().getFullName() ) ) ret = getNameInfo().getFullName();
		return ret;
	}


	public void setResourceName( String resourceName )
	{
		m_resourceName = resourceName;
	}

	/**
	 * Return the "resource name"
	 * 
	 * @return String resource name, or, if not set, the value returned by getFontName()
	 */
	public String getResourceName()
	{
		if ( StringUtil.isNotEmptyOrNull( m_resourceName ) ) return m_resourceName;
		return getFontName();
	}
	

	public void setIsTtc( boolean isTtc )
	{
		m_isTtc = isTtc;
	}

	public boolean isTtc()
	{
		return m_isTtc;
	}


	public int getTtcNumFonts()
	{
		return m_numFonts;
	}
	
	/**
	 * Only filled after a TTC is parsed; for a single font the array is null.
	 */
	public OpenTypeFontResource getTtcFont(int index) throws ArrayIndexOutOfBoundsException
	{
		return m_fontResources[index];
	}
	
	/**
	 * Case-insensitive; the first match wins and null is returned when none match.
	 */
	public OpenTypeFontResource getTtcFont(String name)
	{
		OpenTypeFontResource ret = null;
		for (int x=0; x < m_numFonts; x++)
		{
			if ( m_fontResources[x].getFontName().equalsIgnoreCase( name ))
			{
				ret = m_fontResources[x];
				break;
			}
		}
		return ret;
	}
	
	
	public OpenTypeFontResource[] getTtcFontsArray()
	{
		return m_fontResources;
	}

	/**
	 * Return an OpenTypeXifFont that can be used for output to an XIF
	 * 
	 * @param fontSize float value in POINT_SIZE() UNITS
	 * @param horizontalScale float value percentage (0-100) of font
	 * @param rotation int value in degrees to rotate
	 * @param encoding String encoding to use
	 * @param charMap CharMap to use
	 * @return OpenTypeXifFont instance
	 */
	public OpenTypeXifFont getXifFontInstance( float fontSize, float horizontalScale, int rotation, String encoding, CharMap charMap )
	{
		return new OpenTypeXifFont( getXifFontCore(), fontSize, horizontalScale, rotation, encoding, charMap );
	}


	public void setFileName( String fileName )
	{
		m_fileName = fileName;
	}

	public String getFileName()
	{
		return m_fileName;
	}

	/**
	 * Returns the OpenTypeNameInfo for this font
	 * 
	 * @return OpenTypeNameInfo for this font
	 */
	public OpenTypeNameInfo getNameInfo()
	{
		if ( m_nameInfo == null )
		{
			synchronized ( this )
			{
				if ( m_nameInfo == null ) m_nameInfo = new OpenTypeNameInfo( this );
			}
		}
		return m_nameInfo;
	}


	/**
	 * Writes the OpenType font out to the OutputStream as a TTF file
	 * 
	 * @param stream OutputStream to write to
	 * @throws java.io.IOException if there's a stream error or table error
	 */
	public void export(OutputStream stream)
	throws IOException
	{
		// now get all of the table bytes
		BaseTable[] tables = m_tableDirectory.getTables();
		int numTables = tables.length;
		// set the number in the offset table
		m_offsetTable.setNumTables( numTables );
		// output the header and directory
		stream.write( m_offsetTable.getData() );
		stream.write( m_tableDirectory.getData() );
		// now get the data for each table
		for (int x=0; x<numTables; x++)
		{
			ByteArrayRange range = tables[x].getData();
			stream.write( range.m_data, range.m_offset, range.m_length );
			// write out the needed padding for this
			int pad = ( 4 - ( range.m_length % 4 ) ) % 4;
			stream.write( PAD_BYTES, 0, pad );
		}
	}
    

	/*
	 * Builds a new font from the subset versions of the tables kept for subsetting
	 */
	private final OpenTypeFontResource createSubsetFontReal(int[] codes)
	{
		// subset the tables in the Directory
		TableRecord[] records = m_tableDirectory.getRecords();
		int numTables = records.length;
		ArrayList tables = new ArrayList(numTables);
		for (int x=0, y=0; x<numTables; x++)
		{
			// skip certain tables
			TableRecord record = records[x];
			if ( isIncludedInSubset( record.getTag() ))
			{
				BaseTable table = getTable( record.getTag() ).subset( codes );
				tables.add( table );
				y++;
			}
		}
		// now store the tables in the directory
		return new OpenTypeFontResource( tables );
	}


	/**
	 * Performs the subset activity
	 * 
	 * @param stream InputStream to read original from
	 * @param codes int[] of char codes to use to subset
	 * @param outputStream OutputStream to write subset to
	 * @throws SelverixIOException if there's a read/write error
	 * @throws IOException if there's a write error
	 */
	public void doSubset(InputStream stream, int[] codes, OutputStream outputStream)
	throws SelverixIOException, IOException
	{
		// load this object with the data from the stream
		parseStream( stream );
		OpenTypeFontResource otfr = createSubsetFont( codes );
		otfr.export( outputStream );
	}

	
	/**
	 * Performs the subset activity for this font and returns the new
	 * OpenTypeFontResource instance
	 * 
	 * @param codes int[] of char codes to use to subset
	 * @return OpenTypeFontResource instance of subset
	 */
	public OpenTypeFontResource createSubsetFont(int[] codes)
	{
		// if the codes array is empty, return null
		if ( codes == null || codes.length <= 0 ) return null;
		// force all of the tables to parse here
		TableRecord[] records = m_tableDirectory.getRecords();
		// getTable is called for its side effect of parsing every table before any of them is
		// subset.
		for (TableRecord record : records) {
			getTable(record.getTag());
		}
		// check if the OS/2 permission allow/disallows subsetting
		if ( !((OS2Table) getTable( "OS/2" )).allowsSubsetting() ) return null;
		// Sort the code array and remove duplicates
		Arrays.sort(codes);
		int[] chars1 = new int[codes.length];
		int pos = 1;
		chars1[0] = codes[0];
		for ( int x=1; x < codes.length; x++ )
		{
			// Comparing only with the last kept value removes duplicates because the array is
			// already sorted.
			if (codes[x] != chars1[pos-1])
				chars1[pos++] = codes[x];
		}
		// trim to size
		int[] sortedCodes;
		if ( pos < chars1.length )
		{
			sortedCodes = new int[pos];
			System.arraycopy( chars1, 0, sortedCodes, 0, pos );
		}
		else sortedCodes = chars1;
		// now check that we have glyph 0 at the very least
		int[] newCodes = sortedCodes;
		boolean symbolFont = ((CmapTable) getTable( "cmap" )).isSymbolFont();
		if (!symbolFont && sortedCodes[0]!=0)
		{
			// just add glyph 0
			newCodes = new int[sortedCodes.length+1];
			newCodes[0] = 0;
			for (int x=0; x<sortedCodes.length; x++)
			{
				newCodes[x+1] = sortedCodes[x];
			}
		}
		OpenTypeFontResource otfr = createSubsetFontReal(newCodes);
		// recalculate the checksum adjustment so the subset font stays valid
		otfr.generateAndStoreFontChecksum();
		return otfr;
	}



	/**
	 * Recalc the checkSumAdjustment to keep the font valid
	 */
	public void generateAndStoreFontChecksum()
	{
		ArrayList tables = new ArrayList(100);
		int pos = 0;
		int stor = 0;
		// now get all of the table bytes
		BaseTable[] bTables = m_tableDirectory.getTables();
		int numTables = bTables.length;
		// set the number in the offset table
		m_offsetTable.setNumTables( numTables );
		// add up the size of the header and directory and pre-build the records
		byte[] data = m_offsetTable.getData();
		tables.add( pos++, new ByteArrayRange( data, 0, data.length ) );
		stor += data.length;
		data = m_tableDirectory.getData();
		tables.add( pos++, new ByteArrayRange( data, 0, data.length ) );
		stor += data.length;
		// now get the data for each table ADDING ITS LENGTH TO THE stor
		for (int x=0; x<numTables; x++)
		{
			ByteArrayRange range = bTables[x].getData();
			tables.add( pos++, range );
			int len = range.m_length;
			stor += len;
			// now add some padding if needed
			int padding = (4 - (len % 4)) % 4;
			if ( padding != 0 )
			{
				byte[] pad = new byte[padding];
				for (int y=0; y<padding; y++) pad[y] = 0;
				tables.add( pos++, new ByteArrayRange( pad, 0, pad.length ) );
				stor += padding;
			}
		}
		// now copy all of the pieces into a single byte[]
		byte[] all = new byte[stor];
		// start a pointer 
		int allPos = 0;
		for (int x=0; x<pos; x++)
		{
			ByteArrayRange br = (ByteArrayRange) tables.get(x);
			System.arraycopy( br.m_data, br.m_offset, all, allPos, br.m_length );
			allPos += br.m_length;
		}
		
		// now compute the checksum
		long at = 0;
		// The bounds checks zero-fill a trailing partial word on the right, so the final bytes
		// 0x01 0x02 sum as 0x01020000.
		for (int x=0; x<stor; x+=4)
		{
			
			long ma = 0;
			long letters0 = 0;
			long letters1 = 0;
			long letters2 = 0;
			//check
			if ( x < stor ) ma = (long) (all[x] & 0x00ff);
			if ( x + 1 < stor ) letters0 = (long) (all[x+1] & 0x00ff);
			if ( x + 2 < stor ) letters1 = (long) (all[x+2] & 0x00ff);
			if ( x + 3 < stor ) letters2 = (long) (all[x+3] & 0x00ff);
			long initial = ( ( ma << 24 ) + 
			                 ( letters0 << 16 ) + 
			                 ( letters1 << 8 ) + 
			                 (letters2 ) );
			at = at + initial;
			// Wrap the running sum at 32 bits so it matches unsigned 32-bit arithmetic.
			at = at & 0xffffffffL;
		}
		// As an int literal this constant is negative, so widening to long sign-extends it; the
		// mask on the result keeps only the low 32 bits, which makes the subtraction come out
		// right. Keep that mask if the literal is left without an L suffix.
		long checksum = 0xb1b0afba;
		long complete = (checksum - at );
		complete = complete & 0xffffffffL;
		
		// store the checkSumAdjustment (big-endian) in the head table
		int checkSumAdjustment = (int) complete;
		// The value is written at absolute indexes 8..11 of the backing array, ignoring the range
		// offset, so the head table's range must start at index 0 of m_data.
		byte[] storage = ((HeadTable)m_tableDirectory.getTable( "head" )).getData().m_data;
		storage[8] =  (byte) ( ( checkSumAdjustment & 0xff000000 ) >>> 24 );
		storage[9] =  (byte) ( ( checkSumAdjustment & 0x00ff0000 ) >>> 16 );
		storage[10] = (byte) ( ( checkSumAdjustment & 0x0000ff00 ) >>> 8 );
		storage[11] = (byte) ( ( checkSumAdjustment & 0x000000ff ) );					
	}

	/**
	 * Internal convenience method to check the tags and whether it is part of
	 * the subset set
	 * 
	 * @param tag String tag to check
	 * @return boolean indicating if the specified tag should be subsetted
	 */
	private final boolean isIncludedInSubset(String tag)
	{
		boolean ret = false;
		if ( StringUtil.isNotEmptyOrNull( tag ) )
		{
			for (int x=0; x<SUBSET_TABLES.length; x++)
			{
				if ( SUBSET_TABLES[x].equals( tag ) ) { return true; }
			}
		}
		return ret;
	}


	/**
	 * Main method that takes 2 arguments - the first is the name of the input
	 * OpenType font file and the second is the name of the output file
	 * 
	 * @param args String[] of command-line args
	 */
	public static void main(String[] args)
	{
		try
		{
			String path1 = args[0];
			String path2 = args[1];
			FileInputStream fis = new FileInputStream( path1 );
			FileOutputStream fos = new FileOutputStream( path2 );
			OpenTypeFontResource otfr = new OpenTypeFontResource();
			int[] codes = new int[255];
			for (int x=0; x<255; x++)
				codes[x] = x;
			otfr.doSubset( fis, codes, fos );
			// done
			fis.close();
			fos.close();
			System.out.println("Font subset successfully.");
		}
		catch ( Exception e )
		{
			System.out.println("Error: ");
			System.out.println( ExceptionUtil.getFullString( e ) );
			System.out.println("\n------------------------\n");
			System.out.println("This class will accept an OpenType font and subset it");
			System.out.println("Usage:");
			System.out.println( "  java " + OpenTypeFontResource.class.getName() + " <inputFontFile> <outputFontFile>" );
		}
	}

	

	/**
	 * Method used for tesing subsetting. Reads the font from the stream, subsets it
	 * to all of the codes found in the cmap, writes the subset font to the output
	 * stream and dumps the original and subset table data to files
	 * 
	 * @param fis InputStream to read the original font from
	 * @param fos OutputStream to write the subset font to
	 * @throws SelverixIOException if there's an error
	 * @throws IOException
	 */
	public void testSubset( InputStream fis, OutputStream fos)
	throws SelverixIOException, IOException
	{
		// first, we are going to want to see the complete number of glyphs in the font
		// so force parsing of all of the tables
		parseStream( fis );
		TableRecord[] records = m_tableDirectory.getRecords();
		int len = records.length;
		for (int x=0; x<len; x++)
			getTable( records[x].getTag() );
		// check if the OS/2 permission allow/disallows subsetting
		if ( ! ((OS2Table) getTable( "OS/2" )).allowsSubsetting() ) {
			return ;
		}
		
		// we're going to save the BASETABLE data for debugging
		for (int x=0; x<len; x++)
		{
			TableRecord tr = records[x];
			ByteArrayRange br = getTable( tr.getTag() ).getData();
			String tag = tr.getTag();
			// "OS/2" contains a slash and "cvt " a trailing space, so both are renamed before
			// being used in a file name.
			if ( tag.compareTo( "OS/2" ) == 0 ) tag = "OS2";
			if ( tag.compareTo( "cvt " ) == 0 ) tag = "cvt";
			String path = "C:\\tmp\\ve10054\\arial_" + tag + ".ori";
			FileOutputStream fileOut = new FileOutputStream( path );
			fileOut.write( br.m_data, br.m_offset, br.m_length );
			fileOut.close();
		}
		
		
		int numGlyphs = ((MaxpTable)getTable( "maxp" )).refreshRecord();
		 

		CmapTable cmapTable = (CmapTable) getTable( "cmap" );
		// check if this is a symbol font
		boolean symbolFont = cmapTable.isSymbolFont();
		int[] workGlyphs = new int[0x10000];
		initializeExpecting( new int[0x10000] );
		int pos = 0;
		int expectedGlyphs = 0;
		for ( int x=0; x < 0x10000; x++)
		{
			// The char cast limits the scan to codes 0..0xFFFF.
			boolean contains = cmapTable.containsUnicode( (char) x );
			int index = cmapTable.getGlyphIndex( (char) x );
			if ( contains )
			{
				// for symbol fonts, skip codes that map to no glyph
				if ( symbolFont && index <= 0 ) continue;
				workGlyphs[pos] = x;expectedGlyphs++ ;
				pos++;
			}
		}
		
		int[] working = new int[expectedGlyphs];
		for (int x=0; x<expectedGlyphs; x++) working[x] = workGlyphs[x];
		// debug info
		
		int[] Some_Code = new int[1];
        
		if ( numGlyphs != expectedGlyphs)
		{
			System.out.println("PROBLEM: NumGlyphs doesn't match: Font Says "+ numGlyphs +" but from cmap it's "+ expectedGlyphs);
		}
		else System.out.println("GOOD WORK: NumGlyphs from font and cmap match: "+ numGlyphs);
		// now do the subset
		int[] charArray = working;
		Arrays.sort(charArray);
		int[] newCodes = charArray;
		// An empty cmap leaves charArray empty, and this index then throws.
		if (!symbolFont && charArray[0]!=0)
		{
			// just add glyph 0
			newCodes = new int[charArray.length+1];
			newCodes[0] = 0;
			for (int x=0; x<charArray.length; x++)
			{
				newCodes[x+1] = charArray[x];
			}
		}
		OpenTypeFontResource join = createSubsetFontReal(newCodes);
		join.generateAndStoreFontChecksum();
		join.export( fos );
		
		// save the subset table data for debugging
		records = join.getTableDirectory().getRecords();
		len = records.length;
		for (int x=0; x<len; x++)
		{
			TableRecord tr = records[x];
			ByteArrayRange br = join.getTable( tr.getTag() ).getData();
			String tag = tr.getTag();
			if ( tag.compareTo( "OS/2" ) == 0 ) tag = "OS2";
			if ( tag.compareTo( "cvt " ) == 0 ) tag = "cvt";
			String path = "C:\\tmp\\ve10054\\arial_" + tag + ".new";
			FileOutputStream fileOut = new FileOutputStream( path );
			fileOut.write( br.m_data, br.m_offset, br.m_length );
			fileOut.close();
		}
		
		
		
	}
	
	
	
	private final void initializeExpecting( int[] expectingCodes )
	{
		for (int x=0; x<0x10000; x++)
			expectingCodes[x] = 0;
		expectingCodes[0xF020] = 3;expectingCodes[0xF021] = 4;expectingCodes[0xF022] = 5;expectingCodes[0xF023] = 6;
		expectingCodes[0xF024] = 7;expectingCodes[0xF025] = 8;expectingCodes[0xF026] = 9;expectingCodes[0xF027] = 10;
		expectingCodes[0xF028] = 11;expectingCodes[0xF029] = 12;expectingCodes[0xF02A] = 13;expectingCodes[0xF02B] = 14;
		expectingCodes[0xF02C] = 15;expectingCodes[0xF02D] = 16;expectingCodes[0xF02E] = 17;expectingCodes[0xF02F] = 18;
		expectingCodes[0xF030] = 19;expectingCodes[0xF031] = 20;expectingCodes[0xF032] = 21;expectingCodes[0xF033] = 22;
		expectingCodes[0xF034] = 23;expectingCodes[0xF035] = 24;expectingCodes[0xF036] = 25;expectingCodes[0xF037] = 26;
		expectingCodes[0xF038] = 27;expectingCodes[0xF039] = 28;expectingCodes[0xF03A] = 29;expectingCodes[0xF03B] = 30;
		expectingCodes[0xF03C] = 31;expectingCodes[0xF03D] = 32;expectingCodes[0xF03E] = 33;expectingCodes[0xF03F] = 34;
		expectingCodes[0xF040] = 35;expectingCodes[0xF041] = 36;expectingCodes[0xF042] = 37;expectingCodes[0xF043] = 38;
		expectingCodes[0xF044] = 39;expectingCodes[0xF045] = 40;expectingCodes[0xF046] = 41;expectingCodes[0xF047] = 42;
		expectingCodes[0xF048] = 43;expectingCodes[0xF049] = 44;expectingCodes[0xF04A] = 45;expectingCodes[0xF04B] = 46;
		expectingCodes[0xF04C] = 47;expectingCodes[0xF04D] = 48;expectingCodes[0xF04E] = 49;expectingCodes[0xF04F] = 50;
		expectingCodes[0xF050] = 51;expectingCodes[0xF051] = 52;expectingCodes[0xF052] = 53;expectingCodes[0xF053] = 54;
		expectingCodes[0xF054] = 55;expectingCodes[0xF055] = 56;expectingCodes[0xF056] = 57;expectingCodes[0xF057] = 58;
		expectingCodes[0xF058] = 59;expectingCodes[0xF059] = 60;expectingCodes[0xF05A] = 61;expectingCodes[0xF05B] = 62;
		expectingCodes[0xF05C] = 63;expectingCodes[0xF05D] = 64;expectingCodes[0xF05E] = 65;expectingCodes[0xF05F] = 66;
		expectingCodes[0xF060] = 67;expectingCodes[0xF061] = 68;expectingCodes[0xF062] = 69;expectingCodes[0xF063] = 70;
		expectingCodes[0xF064] = 71;expectingCodes[0xF065] = 72;expectingCodes[0xF066] = 73;expectingCodes[0xF067] = 74;
		expectingCodes[0xF068] = 75;expectingCodes[0xF069] = 76;expectingCodes[0xF06A] = 77;expectingCodes[0xF06B] = 78;
		expectingCodes[0xF06C] = 79;expectingCodes[0xF06D] = 80;expectingCodes[0xF06E] = 81;expectingCodes[0xF06F] = 82;
		expectingCodes[0xF070] = 83;expectingCodes[0xF071] = 84;expectingCodes[0xF072] = 85;expectingCodes[0xF073] = 86;
		expectingCodes[0xF074] = 87;expectingCodes[0xF075] = 88;expectingCodes[0xF076] = 89;expectingCodes[0xF077] = 90;
		expectingCodes[0xF078] = 91;expectingCodes[0xF079] = 92;expectingCodes[0xF07A] = 93;expectingCodes[0xF07B] = 94;
		expectingCodes[0xF07C] = 95;expectingCodes[0xF07D] = 96;expectingCodes[0xF07E] = 97;expectingCodes[0xF0A1] = 98;
		expectingCodes[0xF0A2] = 99;expectingCodes[0xF0A3] = 100;expectingCodes[0xF0A4] = 101;expectingCodes[0xF0A5] = 102;
		expectingCodes[0xF0A6] = 103;expectingCodes[0xF0A7] = 104;expectingCodes[0xF0A8] = 105;expectingCodes[0xF0A9] = 106;
		expectingCodes[0xF0AA] = 107;expectingCodes[0xF0AB] = 108;expectingCodes[0xF0AC] = 109;expectingCodes[0xF0AD] = 110;
		expectingCodes[0xF0AE] = 111;expectingCodes[0xF0AF] = 112;expectingCodes[0xF0B0] = 113;expectingCodes[0xF0B1] = 114;
		expectingCodes[0xF0B2] = 115;expectingCodes[0xF0B3] = 116;expectingCodes[0xF0B4] = 117;expectingCodes[0xF0B5] = 118;
		expectingCodes[0xF0B6] = 119;expectingCodes[0xF0B7] = 120;expectingCodes[0xF0B8] = 121;expectingCodes[0xF0B9] = 122;
		expectingCodes[0xF0BA] = 123;expectingCodes[0xF0BB] = 124;expectingCodes[0xF0BC] = 125;expectingCodes[0xF0BD] = 126;
		expectingCodes[0xF0BE] = 127;expectingCodes[0xF0BF] = 128;expectingCodes[0xF0C0] = 129;expectingCodes[0xF0C1] = 130;
		expectingCodes[0xF0C2] = 131;expectingCodes[0xF0C3] = 132;expectingCodes[0xF0C4] = 133;expectingCodes[0xF0C5] = 134;
		expectingCodes[0xF0C6] = 135;expectingCodes[0xF0C7] = 136;expectingCodes[0xF0C8] = 137;expectingCodes[0xF0C9] = 138;
		expectingCodes[0xF0CA] = 139;expectingCodes[0xF0CB] = 140;expectingCodes[0xF0CC] = 141;expectingCodes[0xF0CD] = 142;
		expectingCodes[0xF0CE] = 143;expectingCodes[0xF0CF] = 144;expectingCodes[0xF0D0] = 145;expectingCodes[0xF0D1] = 146;
		expectingCodes[0xF0D2] = 147;expectingCodes[0xF0D3] = 148;expectingCodes[0xF0D4] = 149;expectingCodes[0xF0D5] = 150;
		expectingCodes[0xF0D6] = 151;expectingCodes[0xF0D7] = 152;expectingCodes[0xF0D8] = 153;expectingCodes[0xF0D9] = 154;
		expectingCodes[0xF0DA] = 155;expectingCodes[0xF0DB] = 156;expectingCodes[0xF0DC] = 157;expectingCodes[0xF0DD] = 158;
		expectingCodes[0xF0DE] = 159;expectingCodes[0xF0DF] = 160;expectingCodes[0xF0E0] = 161;expectingCodes[0xF0E1] = 162;
		expectingCodes[0xF0E2] = 163;expectingCodes[0xF0E3] = 164;expectingCodes[0xF0E4] = 165;expectingCodes[0xF0E5] = 166;
		expectingCodes[0xF0E6] = 167;expectingCodes[0xF0E7] = 168;expectingCodes[0xF0E8] = 169;expectingCodes[0xF0E9] = 170;
		expectingCodes[0xF0EA] = 171;expectingCodes[0xF0EB] = 172;expectingCodes[0xF0EC] = 173;expectingCodes[0xF0ED] = 174;
		expectingCodes[0xF0EE] = 175;expectingCodes[0xF0EF] = 176;
		
		expectingCodes[0xF0F1] = 178;expectingCodes[0xF0F2] = 179;expectingCodes[0xF0F3] = 180;expectingCodes[0xF0F4] = 181;
		expectingCodes[0xF0F5] = 182;expectingCodes[0xF0F6] = 183;expectingCodes[0xF0F7] = 184;expectingCodes[0xF0F8] = 185;
		expectingCodes[0xF0F9] = 186;expectingCodes[0xF0FA] = 187;expectingCodes[0xF0FB] = 188;expectingCodes[0xF0FC] = 189;
		expectingCodes[0xF0FD] = 190;expectingCodes[0xF0FE] = 191;
	}
	
	
	
	
	
	/**
	 * Created on first put. All access holds this object's lock. A get before any put, or for an
	 * unknown key, returns null.
	 */
	private HashMap m_cache;
	
	
	public synchronized Object getCachedObject( String key )
	{
		Object ret = null;
		if ( m_cache != null ) ret = m_cache.get( key );
		return ret;
	}
	
	
	public synchronized void setCachedObject( String key, Object obj )
	{
		if ( m_cache == null ) m_cache = new HashMap();
		m_cache.put( key, obj );	
	}
	
	
	/**
	 * Return an OpenTypeXifFont that can be used for output to an XIF
	 * 
	 * @param fontSize float value in POINT_SIZE() UNITS
	 * @param horizontalScale float value percentage (0-100) of font
	 * @param rotation int value in degrees to rotate
	 * @param encoding String encoding to use
	 * @param charMap CharMap to use
	 * @param bLetterRatio letter ratio
	 * @param forcedBold whether the font is to be treated as bold
	 * @param xSkew x skew
	 * @return OpenTypeXifFont instance
	 */
	public OpenTypeXifFont getXifFontInstance(float fontSize, float horizontalScale, int rotation, String encoding, CharMap charMap, double bLetterRatio, boolean forcedBold, double xSkew)
	{
		return new OpenTypeXifFont( getXifFontCore(), fontSize, horizontalScale, rotation, encoding, charMap, bLetterRatio, forcedBold, xSkew);
	}
	
	
}
