/*
 * Represents the TrueType 'cvt ' table without decoding it: parsing reads nothing, write emits
 * nothing, and subset returns BaseTable's clone of this object regardless of the glyph list.
 */
package com.selverix.d2e.fonts.opentype.tables.truetype;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.tables.BaseTable;

public class CvtTable extends BaseTable
{
	//-----------------------------------
    // Public Methods
    //-----------------------------------
	
	public CvtTable()
	{
	}
	
	//-----------------------------------
    // Protected Methods
    //-----------------------------------

	@Override
	protected void parseData( OpenTypeDataRecord dataRecord )
	{
	}
	
	//-----------------------------------
	// BaseTable Methods
	//-----------------------------------
	
	@Override
	public String getTag()
	{
		// The trailing space pads the tag to the four characters every OpenType table tag has.
		return "cvt ";
	}
	
	@Override
	public void write( OffsetTableWriter writer )
	{
	}
	
	@Override
	public BaseTable subset( int[] glyphIDList )
	{
		// The glyph list is ignored; subsetting returns whatever BaseTable's clone produces.
		return (BaseTable) super.clone();
	}
}
