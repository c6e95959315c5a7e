/*
 * Keeps the prep table as an empty placeholder: nothing is parsed or written, and subsetting
 * returns a clone.
 */
package com.selverix.d2e.fonts.opentype.tables.truetype;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.tables.BaseTable;

public class PrepTable extends BaseTable {

    @Override
    protected void parseData(OpenTypeDataRecord otData) {

    }

    @Override
    public String getTag() {
        return "prep";
    }

    @Override
    public void write(OffsetTableWriter otW) {

    }

    @Override
    public BaseTable subset(int[] indices) {
        return (BaseTable)super.clone();
    }
}
