package com.selverix.d2e.transform.component.pdf.common;

import java.io.IOException;

/**
 * The writer of a PDF document as seen by the objects written into it: it resolves provisional
 * object numbers (negative ones, and those above the id offset base in linearized mode) and
 * records where a number not known yet is to be patched in.
 */
public interface PdfWriterHost {

    /**
     * @return true when the document is written linearized
     */
    public boolean isLinearized();

    /**
     * @return the base above which object numbers are provisional
     */
    public int getIdOffsetBase();

    /**
     * @return the real number mapped to a provisional one, or null
     */
    public Integer findMappedId(int placeholder);

    /**
     * Resolves a provisional number once the numbering is final.
     */
    public int resolveId(int id);

    /**
     * @return true when placeholders may be written and patched later; false while the output
     *         is compressed (object streams), where numbers are written resolved
     */
    public boolean isFlushEnabled();

    /**
     * Records a placeholder to patch with the real number of the object.
     * @param offset position of the placeholder in the writer's buffer
     * @param objectId the provisional number
     */
    public void recordOffset(long offset, int objectId);

    /**
     * Overwrites a placeholder with a number.
     */
    public long patchNumber(long position, int number) throws IOException;
}
