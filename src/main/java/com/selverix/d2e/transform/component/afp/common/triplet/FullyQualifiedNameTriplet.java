package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

/**
 * 
 * 
 * TripletFullyQualifiedName, TRIPLET ‘02’X.
 */

public class FullyQualifiedNameTriplet extends TripletBase {

    private final static DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.c");

    /**
     * These are separate debug contexts, so conversion failures in the UTF-16 and integer getters
     * can be traced on their own.
     */
    private final static DebugContext debugContextUtf16 = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.Triplet02.getFqNameUtf16");

    private final static DebugContext debugContextInt = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.Triplet02.getFqNameAsInt");

    /** type of fully qualified name */
    private final int fqnType;

    /** fully qualified name flag */
    private int fqnFlag;

    /** decoded fully qualified names */
    private String fqNameEbcdic;
    private String fqNameUtf16;

    /**
     * fqNameAsInt and the decoded strings are lazy caches that start as null. Each is filled on
     * first use.
     */
    private Integer fqNameAsInt;
    private byte[] fqNameBytes;

    /** set when fqnType is 0x84 */
    private GridDescriptor grid;

    /**
     * Grid descriptor, read when fqnType is 0x84.
     */
    public class GridDescriptor {
        private int graphicCharsetGid = 0;
        private int codepageGid = 0;
        private int fontTypefaceGid = 0;
        private int fontWidth = 0;

        /**
         * @return Returns the fontTypefaceGid.
         */
        public int getFontTypefaceGid() {
            return fontTypefaceGid;
        }

        /**
         * @param fontTypefaceGid The fontTypefaceGid to set.
         */
        public void setFontTypefaceGid(int fontTypefaceGid) {
            this.fontTypefaceGid = fontTypefaceGid;
        }

        /**
         * @return Returns the fontWidth.
         */
        public int getFontWidth() {
            return fontWidth;
        }

        /**
         * @param fontWidth The fontWidth to set.
         */
        public void setFontWidth(int fontWidth) {
            this.fontWidth = fontWidth;
        }

        /**
         * @return Returns the codepageGid.
         */
        public int getCodepageGid() {
            return codepageGid;
        }

        /**
         * @param codepageGid The codepageGid to set.
         */
        public void setCodepageGid(int codepageGid) {
            this.codepageGid = codepageGid;
        }

        /**
         * @return Returns the graphicCharsetGid.
         */
        public int getGraphicCharsetGid() {
            return graphicCharsetGid;
        }

        /**
         * @param graphicCharsetGid The graphicCharsetGid to set.
         */
        public void setGraphicCharsetGid(int graphicCharsetGid) {
            this.graphicCharsetGid = graphicCharsetGid;
        }

        /**
         * diagnostic method
         */
        public String describe() {
            StringBuffer sb = new StringBuffer();
            sb.append("GraphicCharsetGID=");
            sb.append(graphicCharsetGid);
            sb.append(", CodepageGID=");
            sb.append(codepageGid);
            sb.append(", FontTypefaceGID=");
            sb.append(fontTypefaceGid);
            sb.append(", FontWidth=");
            sb.append(fontWidth);
            return sb.toString();
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("GraphicCharsetGID=");
            sb.append(graphicCharsetGid);
            sb.append(", CodepageGID=");
            sb.append(codepageGid);
            sb.append(", FontTypefaceGID=");
            sb.append(fontTypefaceGid);
            sb.append(", FontWidth=");
            sb.append(fontWidth);
            return sb.toString();
        }
    }

    /** Fully Qualified Name Type */
    public static final int TYPE_FQN_NAME = 7;
    public static final int TYPE_FQN_SEQUENCE = 8;
    public static final int TYPE_FQN_NONE = 0;
    public static final int TYPE_FQN_CODEPAGE = 0x10;
    public static final int TYPE_FQN_GRID = 0x20;

    /**
     * Parses triplet 0x02. Only the id is checked. It has a type at offset 2, a flag at offset 3,
     * and name bytes from offset 4 to the end of the record.
     */
    public FullyQualifiedNameTriplet(AfpRecord d) throws UserNotifiableException {
        super(d);

        DebugContext dc = debugContext;

        dc.entry();

        int level = d.getCurrentLevel();
        super.verifyId(d, 0x02);

        // get name type
        this.fqnType = d.getUByte(2);

        // flag at offset 3(0x3)
        this.fqnFlag = d.getUByte(3);

        // get grid descriptor if fqnType is 0x84
        if (this.fqnType == 0x84) {
            // For type 0x84 the same bytes are also read as four 2-byte ids at offsets 4, 6, 8 and
            // 10. fqNameBytes is still filled from offset 4 below.
            this.grid = new GridDescriptor();
            // Offset 4(0x4)
            grid.graphicCharsetGid = d.getMvsUInt2(4);
            // Offset 6(0x6)
            grid.codepageGid = d.getMvsUInt2(6);
            // Offset 8(0x8)
            grid.fontTypefaceGid = d.getMvsUInt2(8);
            // Offset 10(0xa)
            grid.fontWidth = d.getMvsUInt2(10);
        }

        // With a length of 4 or less, fqNameBytes stays null, and every decode getter then returns
        // null, an empty string or -1.
        if (super.length > 4)
            fqNameBytes = d.getByteArray(4, super.length - 4);

        if (dc.isEnabled(9, level))
            dc.log(9, level, this.toString());

        dc.exit();
    }

    public int getFqnType() {
        return this.fqnType;
    }

    /**
     * get fully qualified name, trimmed by default.
     */
    public String getFqName() {
        // Delegates to decodeFqName(true) and uses a fresh DataRecord for the EBCDIC conversion.
        return decodeFqName(true);
    }

    /**
     * @return full qualified name.
     */
    public String getFqName(DataRecord factory) {
        return decodeFqName(factory, true);
    }

    /**
     * get fully qualified name.
     * 
     * @param trimEnd trim spaces on right side, false to leave them in returned string
     * @return full qualified name.
     */
    public String getFqName(boolean trimEnd) {
        return decodeFqName(trimEnd);
    }

    public String decodeFqName(boolean trimEnd) {
        return decodeFqName(new DataRecord(), trimEnd);
    }

    public byte[] getFqNameBytes() {
        return this.fqNameBytes;
    }

    /**
     * decode fqNameBytes as an EBCDIC string.
     */
    public String decodeFqName(DataRecord record, boolean trimEnd) {

        // decode the string once, then hang onto it
        if (fqNameEbcdic == null && fqNameBytes != null) {
            fqNameEbcdic = record.getEbcdicString(fqNameBytes,
                                                  0,
                                                  fqNameBytes.length,
                                                  trimEnd);

            // trim() also removes leading spaces, on top of the right-side trim requested from
            // getEbcdicString.
            if (fqNameEbcdic != null && trimEnd)
                fqNameEbcdic = fqNameEbcdic.trim();
        }

        return this.fqNameEbcdic;
    }

    /**
     * decode the fqNameBytes as a UTF-16BE string
     * 
     * @param charType 1 to decode as UTF-16BE
     */
    public String getFqNameUtf16(int charType) {

        // The cache is shared with getFqNameUtf16(). If a call with charType other than 1 leaves
        // it null, a later call can still decode.
        DebugContext dc = debugContextUtf16;

        // don't attempt unicode conversion for other char types
        if (fqNameUtf16 == null) {

            try {

                if (charType == 1) {
                    // UTF-16BE takes two bytes per character. For example, bytes 00 41 00 42
                    // decode to "AB".
                    fqNameUtf16 = new String(fqNameBytes, "UTF-16BE");
                }
            } catch (Exception ex) {
                dc.exception(ex);
                // On failure the cache becomes "", so later calls return "" without retrying.
                fqNameUtf16 = "";
            }
        }
        return fqNameUtf16;
    }

    public String getFqNameUtf16() {
        // decode the string (once) into a cached variable
        DebugContext dc = debugContextUtf16;

        if (fqNameUtf16 == null) {
            try {
                // Unlike the overload above, this always decodes as UTF-16BE, whatever the
                // character type.
                fqNameUtf16 = new String(fqNameBytes, "UTF-16BE");
            } catch (Exception ex) {
                dc.exception(ex);
                fqNameUtf16 = "";
            }
        }
        return fqNameUtf16;
    }

    /**
     * return the fully qualified name as an Integer.
     */
    public int getFqNameAsInt() {
        // Returns -1 when there are no name bytes. A decoded value of -1 cannot be told apart from
        // that case.
        DebugContext dc = debugContextInt;

        int res = -1;
        if (fqNameAsInt == null && fqNameBytes != null) {

            try {

                int tmp = 0;
                // The bytes are read big-endian. For example, 01 02 gives 258. More than 4 bytes
                // shift the high bytes out of the int.
                for (int x = 0; x < fqNameBytes.length; x++) {
                    int val = fqNameBytes[x] & 0x00ff;
                    if (x > 0)
                        tmp = tmp << 8;

                    tmp = tmp + val;
                }
                fqNameAsInt = new Integer(tmp);
            } catch (Exception ex) {
                dc.exception(ex);
            }
        }

        if (fqNameAsInt != null)
            res = fqNameAsInt.intValue();

        return res;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer res = new StringBuffer();
        res.append("fqnType=");
        res.append(Translate.intToHexString(fqnType));
        res.append(" : ");
        // For type 0x84 the grid is printed instead of the name, because the same bytes hold grid
        // ids.
        if (fqnType == 0x84) {
            res.append("Grid=(");
            res.append(this.grid); //contains: GraphicCharsetGID, CodepageGID, FontTypefaceGID, FontWidth
            res.append(")");
        } else {
            res.append("fqName=<");
            res.append(this.decodeFqName(true));
            res.append(">");
        }
        return res.toString();
    }

    /**
     * @param type The fqnFlag to set.
     */
    public void setFqnFlag(int type) {
        // This is the only mutable field set after construction. It is not validated.
        this.fqnFlag = type;
    }

    /**
     * @return Returns the fqnFlag.
     */
    public int getFqnFlag() {
        return fqnFlag;
    }

    /**
     * @return Returns the grid.
     */
    public GridDescriptor getGrid() {
        return grid;
    }

}
