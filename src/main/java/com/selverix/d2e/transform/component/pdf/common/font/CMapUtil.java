package com.selverix.d2e.transform.component.pdf.common.font;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.driver.PdfObjectParser;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads CMaps (ISO 32000-1, 9.7.5: codespace ranges, cidchar/cidrange, bfchar/bfrange,
 * usecmap) and combines them.
 */
public class CMapUtil {

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.common.font.CMapUtil");

    /** The horizontal identity encoding: two-byte codes are CIDs */
    public static final PdfName IDENTITY_H = PdfName.newSharedInstance("Identity-H");
    /** The vertical identity encoding */
    public static final PdfName IDENTITY_V = PdfName.newSharedInstance("Identity-V");

    /**
     * The Unicode (UCS-2) encodings: their codes are Unicode values already, so they are read
     * through the identity CMap instead of their own, and need no merge with a UCS2 CMap.
     */
    public static final PdfName SUBSTITUTED_ENCODING_1 = PdfName.newSharedInstance("UniJIS-UCS2-H");
    public static final PdfName SUBSTITUTED_ENCODING_2 = PdfName.newSharedInstance("UniGB-UCS2-H");
    public static final PdfName SUBSTITUTED_ENCODING_3 = PdfName.newSharedInstance("UniCNS-UCS2-H");
    public static final PdfName SUBSTITUTED_ENCODING_4 = PdfName.newSharedInstance("UniKS-UCS2-H");
    /** The CMap read for the substituted encodings */
    public static final PdfName SUBSTITUTE_ENCODING = IDENTITY_H;

    /** Resolves the CMap named by usecmap */
    public interface CMapResolver {
        CMapTable resolve(String name);
    }

    /**
     * Holds only static methods and is never instantiated.
     */
    private CMapUtil() {
    }

    /**
     * Reads a ToUnicode CMap.
     * @return the table of codes to Unicode
     */
    public static CMapTable parseToUnicode(byte[] data) {
        CMapTable table = new CMapTable();
        parse(data, table, null);
        // Marks the table as mapping codes to Unicode, not to CIDs.
        table.setUnicodeMapped();
        return table;
    }

    /**
     * Reads a CMap into a table.
     * @param data the CMap program
     * @param table the table to fill
     * @param resolver resolves usecmap, or null
     */
    public static void parse(byte[] data, CMapTable table, CMapResolver resolver) {
        if (data == null) {
            return;
        }
        // The position is shared with the parser, which moves it past each object it reads.
        int[] pos = { 0 };
        List operands = new ArrayList();
        String section = null;
        while (true) {
            PdfObject o;
            try {
                o = PdfObjectParser.parseObject(data, data.length, pos, PdfObjectParser.CONTENT);
            } catch (Exception e) {
                // skip a byte the parser cannot read
                debugContext.log(5, "CMap syntax error at " + pos[0] + ": " + e.getMessage());
                // Stops the loop once a failed read has reached the end of the data.
                if (pos[0] >= data.length) {
                    break;
                }
                continue;
            }
            if (o == null) {
                break;
            }
            if (!(o instanceof PdfOperator)) {
                operands.add(o);
                continue;
            }
            String op = ((PdfOperator) o).getName();
            // The entry count that precedes "begin..." is dropped here, so the operand list holds
            // only the section's entries when its "end..." operator arrives.
            if (op.startsWith("begin")) {
                section = op;
                operands.clear();
            } else if (op.equals("endcodespacerange")) {
                // Operands are taken in pairs; an odd one left at the end is ignored. The byte
                // length of the low bound sets the code width, so <0000> <FFFF> gives two-byte
                // codes.
                for (int i = 0; i + 1 < operands.size(); i += 2) {
                    if (operands.get(i) instanceof PdfString && operands.get(i + 1) instanceof PdfString) {
                        byte[] lo = ((PdfString) operands.get(i)).getBytes();
                        byte[] hi = ((PdfString) operands.get(i + 1)).getBytes();
                        table.addCodespaceRange(toInt(lo), toInt(hi), lo.length);
                    }
                }
                operands.clear();
                section = null;
            } else if (op.equals("endbfchar")) {
                for (int i = 0; i + 1 < operands.size(); i += 2) {
                    Object src = operands.get(i);
                    Object dst = operands.get(i + 1);
                    if (!(src instanceof PdfString)) {
                        continue;
                    }
                    // Codes are read big-endian: <012A> gives 0x012A (298).
                    int code = toInt(((PdfString) src).getBytes());
                    if (dst instanceof PdfString) {
                        table.mapCode(code, toUnicode(((PdfString) dst).getBytes()));
                    } else if (dst instanceof PdfName) {
                        table.mapCode(code, glyphUnicode(((PdfName) dst).getName()));
                    } else if (dst instanceof PdfNumber) {
                        table.mapCode(code, ((PdfNumber) dst).intValue());
                    }
                }
                operands.clear();
                section = null;
            } else if (op.equals("endbfrange")) {
                // Entries are read as triples of low bound, high bound and destination. A triple
                // whose bounds are not strings is skipped.
                for (int i = 0; i + 2 < operands.size(); i += 3) {
                    if (!(operands.get(i) instanceof PdfString) || !(operands.get(i + 1) instanceof PdfString)) {
                        continue;
                    }
                    int lo = toInt(((PdfString) operands.get(i)).getBytes());
                    int hi = toInt(((PdfString) operands.get(i + 1)).getBytes());
                    Object dst = operands.get(i + 2);
                    if (dst instanceof PdfString) {
                        byte[] b = ((PdfString) dst).getBytes();
                        // A destination of one or two bytes is a base value that counts up with
                        // the code.
                        if (b.length <= 2) {
                            table.mapRange(lo, hi, toInt(b));
                        } else {
                            // the last byte counts up (ISO 32000-1, 9.10.3)
                            int first = toUnicode(b);
                            // A longer destination is read as UTF-16BE, surrogate pairs included.
                            // For example, <D83DDE00> gives U+1F600 for the low code and U+1F601
                            // for the next. Codes above 0xFFFF are not mapped.
                            int u = first;
                            for (int code = lo; code <= hi && code <= 0xFFFF; code++) {
                                table.mapCode(code, u++);
                            }
                        }
                    } else if (dst instanceof PdfArray) {
                        PdfArray a = (PdfArray) dst;
                        // Mapping stops at whichever ends first, the range or the array.
                        for (int code = lo, k = 0; code <= hi && k < a.getSize(); code++, k++) {
                            PdfObject d = a.get(k);
                            if (d instanceof PdfString) {
                                table.mapCode(code, toUnicode(((PdfString) d).getBytes()));
                            } else if (d instanceof PdfName) {
                                table.mapCode(code, glyphUnicode(((PdfName) d).getName()));
                            }
                        }
                    }
                }
                operands.clear();
                section = null;
            } else if (op.equals("endcidchar")) {
                for (int i = 0; i + 1 < operands.size(); i += 2) {
                    if (operands.get(i) instanceof PdfString && operands.get(i + 1) instanceof PdfNumber) {
                        table.mapCode(toInt(((PdfString) operands.get(i)).getBytes()),
                                ((PdfNumber) operands.get(i + 1)).intValue());
                    }
                }
                operands.clear();
                section = null;
            } else if (op.equals("endcidrange")) {
                for (int i = 0; i + 2 < operands.size(); i += 3) {
                    if (operands.get(i) instanceof PdfString && operands.get(i + 1) instanceof PdfString
                            && operands.get(i + 2) instanceof PdfNumber) {
                        table.mapRange(toInt(((PdfString) operands.get(i)).getBytes()),
                                toInt(((PdfString) operands.get(i + 1)).getBytes()),
                                ((PdfNumber) operands.get(i + 2)).intValue());
                    }
                }
                operands.clear();
                section = null;
            } else if (op.equals("endnotdefchar") || op.equals("endnotdefrange")) {
                operands.clear();
                section = null;
            } else if (op.equals("usecmap")) {
                // The CMap name is the last operand. Without a resolver, usecmap is ignored.
                if (!operands.isEmpty() && operands.get(operands.size() - 1) instanceof PdfName && resolver != null) {
                    CMapTable parent = resolver.resolve(((PdfName) operands.get(operands.size() - 1)).getName());
                    if (parent != null) {
                        table.useCMap(parent);
                    }
                }
                operands.clear();
            } else if (op.equals("def")) {
                // Reads "/WMode n def" into the writing mode.
                if (operands.size() >= 2 && operands.get(operands.size() - 2) instanceof PdfName
                        && "WMode".equals(((PdfName) operands.get(operands.size() - 2)).getName())
                        && operands.get(operands.size() - 1) instanceof PdfNumber) {
                    table.setWritingMode(((PdfNumber) operands.get(operands.size() - 1)).intValue());
                }
                // Inside a section, operands are kept so that the section's entries survive until
                // its "end..." operator.
                if (section == null) {
                    operands.clear();
                }
            } else if (section == null) {
                operands.clear();
            }
        }
    }

    /**
     * Reads at most the first four bytes, big-endian; an empty array gives 0.
     */
    private static int toInt(byte[] b) {
        int v = 0;
        for (int i = 0; i < b.length && i < 4; i++) {
            v = (v << 8) | (b[i] & 0xff);
        }
        return v;
    }

    /**
     * @return the Unicode code point of UTF-16BE bytes (the first character of several)
     */
    private static int toUnicode(byte[] b) {
        // A single byte is taken as the character itself.
        if (b.length == 1) {
            return b[0] & 0xff;
        }
        int hi = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
        // A high surrogate followed by a low surrogate gives a code point above U+FFFF. Otherwise
        // the first unit is returned as it stands.
        if (b.length >= 4 && Character.isHighSurrogate((char) hi)) {
            int lo = ((b[2] & 0xff) << 8) | (b[3] & 0xff);
            if (Character.isLowSurrogate((char) lo)) {
                return Character.toCodePoint((char) hi, (char) lo);
            }
        }
        return hi;
    }

    /**
     * A glyph name that cannot be looked up maps to 0, which means no mapping.
     */
    private static int glyphUnicode(String name) {
        try {
            return com.selverix.d2e.transform.component.pdf.common.PdfTypefaceNames.lookupCodepoint(name);
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    /**
     * Turns the CIDs of an encoding CMap into Unicode with the UCS2 CMap of its character
     * collection (which maps CIDs to Unicode). Codes whose CID the UCS2 CMap lacks keep no
     * mapping.
     */
    public static void mergeToUnicode(CMapTable cmap, CMapTable ucs2) {
        List ranges = cmap.getCodeRanges();
        for (int i = 0; i < ranges.size(); i++) {
            int[] r = (int[]) ranges.get(i);
            // Every code in every range is visited, and codes the CMap does not map are skipped.
            for (int code = r[0]; code <= r[1]; code++) {
                if (!cmap.contains(code)) {
                    continue;
                }
                int cid = cmap.getChar((char) code);
                // A CID that the UCS2 CMap does not map is set to 0. This clears the CID, so it
                // cannot be mistaken for a Unicode value.
                if (cid >= 0 && cid <= 0xFFFF && ucs2.contains(cid)) {
                    cmap.setChar((char) code, ucs2.getChar((char) cid));
                } else {
                    cmap.setChar((char) code, 0);
                }
            }
        }
    }
}
