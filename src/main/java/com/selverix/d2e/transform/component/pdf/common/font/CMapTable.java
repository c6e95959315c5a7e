package com.selverix.d2e.transform.component.pdf.common.font;

import com.selverix.d2e.util.encoding.EncodingTable;

import java.util.ArrayList;
import java.util.List;

/**
 * A CMap (ISO 32000-1, 9.7.5 and 9.10.3) as a table from character codes to values: Unicode
 * for a ToUnicode CMap, CIDs for an encoding CMap (until {@link CMapUtil#mergeToUnicode} turns
 * them into Unicode). It keeps the codespace ranges, which tell how many bytes a code has, and
 * the ranges of the codes it maps. Codes it does not map pass through unchanged.
 */
public class CMapTable extends EncodingTable {

    private static final long serialVersionUID = 1L;

    /** codespace ranges: int[] {low, high, number of bytes} */
    private final ArrayList m_codespaceRanges = new ArrayList();
    /** mapped code ranges: int[] {low, high} */
    private final ArrayList m_codeRanges = new ArrayList();
    private boolean m_unicodeMapped = false;
    /** writing mode: 0 horizontal, 1 vertical */
    private int m_writingMode = 0;

    public CMapTable() {
        super(true);
    }

    /**
     * Adds a codespace range.
     * @param low the lowest code
     * @param high the highest code
     * @param bytes the number of bytes of the codes
     */
    public void addCodespaceRange(int low, int high, int bytes) {
        m_codespaceRanges.add(new int[] { low, high, bytes });
    }

    /**
     * Maps a range of codes to consecutive values.
     */
    public void mapRange(int low, int high, int firstValue) {
        // Only codes up to 0xFFFF get values, as setChar takes a char. For example, low 0x20, high
        // 0x7E, first value 1 maps 0x20 to 1 and 0x7E to 95.
        for (int code = low; code <= high && code <= 0xFFFF; code++) {
            setChar((char) code, firstValue + (code - low));
        }
        addCodeRange(low, high);
    }

    /**
     * Maps one code.
     */
    public void mapCode(int code, int value) {
        if (code < 0 || code > 0xFFFF) {
            return;
        }
        setChar((char) code, value);
        addCodeRange(code, code);
    }

    private void addCodeRange(int low, int high) {
        // A range is merged only when it directly follows the last one. Overlapping or
        // out-of-order ranges become new entries.
        if (!m_codeRanges.isEmpty()) {
            int[] last = (int[]) m_codeRanges.get(m_codeRanges.size() - 1);
            if (low == last[1] + 1) {
                last[1] = high;
                return;
            }
        }
        m_codeRanges.add(new int[] { low, Math.min(high, 0xFFFF) });
    }

    /**
     * @return the ranges of mapped codes: int[] {low, high}
     */
    public List getCodeRanges() {
        return m_codeRanges;
    }

    /**
     * Tells whether a code of the given length is a code of this CMap: within a codespace
     * range of that length, or, without codespace ranges, mapped.
     */
    public boolean hasCode(int code, int bytes) {
        // With codespace ranges, a code is valid by its byte length and value alone, mapped or
        // not. Without them, the code must be mapped, and one-byte codes must be at most 0xFF.
        if (!m_codespaceRanges.isEmpty()) {
            for (int i = 0; i < m_codespaceRanges.size(); i++) {
                int[] r = (int[]) m_codespaceRanges.get(i);
                if (r[2] == bytes && code >= r[0] && code <= r[1]) {
                    return true;
                }
            }
            return false;
        }
        if (bytes == 1 && code > 0xFF) {
            return false;
        }
        return contains(code);
    }

    /**
     * Copies the codespace ranges and mappings of another CMap (usecmap).
     */
    public void useCMap(CMapTable parent) {
        // The parent's range arrays are added themselves, not copies.
        m_codespaceRanges.addAll(parent.m_codespaceRanges);
        for (int i = 0; i < parent.m_codeRanges.size(); i++) {
            int[] r = (int[]) parent.m_codeRanges.get(i);
            for (int code = r[0]; code <= r[1]; code++) {
                if (parent.contains(code)) {
                    // Copied values overwrite this table's values for the same codes. Calling this
                    // before the table's own mappings lets those win.
                    setChar((char) code, parent.getChar((char) code));
                }
            }
            addCodeRange(r[0], r[1]);
        }
        // The writing mode is taken from the parent.
        m_writingMode = parent.m_writingMode;
    }

    /**
     * @return true once the values are Unicode
     */
    public boolean isUnicodeMapped() {
        return m_unicodeMapped;
    }

    /**
     * Records that the values are Unicode.
     */
    public void setUnicodeMapped() {
        m_unicodeMapped = true;
    }

    public void setWritingMode(int mode) {
        m_writingMode = mode;
    }
}
