/*
 * Shared base for cmap subtables: subclasses parse with read and serialize with write. updateData
 * caches the written bytes so that getData can hand them out without rewriting.
 */
package com.selverix.d2e.fonts.opentype.tables.cmap;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.TableDirectory;
import com.selverix.d2e.util.ByteArrayRange;

public abstract class CmapSubtable {

    protected int format;

    /**
     * Set by markDirty. Setters such as setLanguage do not set it, so call markDirty after
     * changing fields, or updateData keeps the old bytes.
     */
    protected boolean dirty;

    protected ByteArrayRange cachedData;

    protected TableDirectory font;

    public CmapSubtable(int format) {
        this.format = format;
    }

    public abstract void read(OpenTypeDataRecord otdr);

    public int getFormat() {
        return format;
    }

    public abstract void write(OffsetTableWriter otw);

    /**
     * Returns a subset of this subtable, containing only the given character codes.
     *
     * @param glyphIds Character codes to be included in the subset.
     * @return The subset subtable.
     */
    public abstract CmapSubtable subset(int[] glyphIds);

    public ByteArrayRange getData() {
        // Null until updateData has run once.
        return cachedData;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void markDirty() {
        this.dirty = true;
    }

    public void updateData() {
        OffsetTableWriter otw = null;
        // Rewrites only when fields have changed or nothing is cached yet; otherwise the earlier
        // bytes are kept.
        if (this.dirty || this.cachedData == null) {
            otw = new OffsetTableWriter("OutputStream-CmapSubtable" + getFormat());
            this.write(otw);
            byte[] tableData = otw.exportAllData();
            this.cachedData = new ByteArrayRange(tableData, 0, tableData.length);
            this.dirty = false;
        }
    }

    public void setDirectory(TableDirectory font) {
        this.font = font;
    }
}
