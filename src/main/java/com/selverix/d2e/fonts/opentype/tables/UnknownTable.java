/*
 * Stands for any table whose tag has no dedicated class: it keeps the tag it was given, parses
 * nothing and writes nothing.
 */
package com.selverix.d2e.fonts.opentype.tables;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;

public class UnknownTable extends BaseTable {
    private String		tag;
	
	
	public UnknownTable (String tag) {
	    this.tag	        =   tag;
	}


    public String getTag() {
        return tag;
    }
    
    
    protected void parseData (OpenTypeDataRecord reader) {
    }
    
    public String toString () {
        String unknownTableMsg = "Unknown table - ";
        
        unknownTableMsg	+=	tag;
        return unknownTableMsg;
    }

    /**
     * Writes no bytes, so a rebuild after markDirty yields empty data.
     */
    public void write(OffsetTableWriter writer) {
    }


	@Override
	public BaseTable subset(int[] glyphIds) {
		return null;
	}
}
