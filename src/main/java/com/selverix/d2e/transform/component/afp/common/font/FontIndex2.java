/*
 * Decodes one repeating group of a font index record at the record's current position: an 8-byte
 * character set name at offset 0, an 8-byte code page name at 8, two unsigned 2-byte values at 16
 * and 18, four reserved bytes, and a one-byte section number at 24. The constructor then advances
 * the position by the caller's group length, so a list can read groups back to back. writeTo emits
 * the same 25-byte layout with the reserved bytes zeroed, and clone copies the entry with fresh
 * name strings.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * An entry of the font index list.
 */
public class FontIndex2 implements Serializable, Cloneable {

    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.i");

    private String fontCharSetName;
    private String codePageName;
    private int specVertFontSize;
    private int specHorizScale;
    private int sectionNo;

    /**
     * Constructor FontIndex2
     */
    public FontIndex2(final AfpRecord afpRecord, final int length) throws UserNotifiableException {

        LOG.entry();

        final int beforeLevel = afpRecord.getCurrentLevel();

        afpRecord.verifyBytesLeftAtLeast(length);      // check for optional length field....

        this.fontCharSetName = afpRecord.getEbcdicStringTrimmed(0, 8);
        this.codePageName = afpRecord.getEbcdicStringTrimmed(8, 8);
        // Both sizes are read as unsigned, so their values run from 0 to 65535.
        this.specVertFontSize = afpRecord.getMvsUInt2(16);
        this.specHorizScale = afpRecord.getMvsUInt2(18);
        // reserved 4 bytes at this point on 20-23
        this.sectionNo = afpRecord.getUByte(24);

        // Logged before the blank checks, so a rejected entry still appears in the trace.
        if (LOG.isEnabled(9,beforeLevel)) LOG.log(9,beforeLevel,toString());

        // A name of eight blanks makes the whole record fail with BadSfidException, before the
        // position is advanced.
        if (this.fontCharSetName.equals("        ") || this.fontCharSetName == null)
            throw new BadSfidException(afpRecord, "fontCharSetName cannot be blank");

        if (this.codePageName.equals("        ") || this.codePageName == null)
            throw new BadSfidException(afpRecord, "codePageName cannot be blank");

        // Advances by the group length rather than by 25, so extra trailing bytes are skipped:
        // with a length of 28, bytes 25 to 27 are passed over and never stored.
        afpRecord.incrementPosition(length);

        LOG.exit();


    }

    /**
     * Method getFontCharSetName
     */
    public String getFontCharSetName() {
        return fontCharSetName;
    }

    /**
     * Method getCodePageName
     */
    public String getCodePageName() {
        return codePageName;
    }

    /**
     * Method getSectionNo
     */
    public int getSectionNo() {
        return sectionNo;
    }

    /**
     * Method getSpecVertFontSize
     */
    public int getSpecVertFontSize() {
        return specVertFontSize;
    }

    /**
     * Method getSpecHorizScale
     */
    public int getSpecHorizScale() {
        return specHorizScale;
    }

    /**
     * Method toString
     *
     * @return String
     */
    @Override
    public String toString() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("fontCharSetName=").append(fontCharSetName);
        buffer.append(" : codePageName=").append(codePageName);
        buffer.append(" : specVertFontSize=").append(specVertFontSize);
        buffer.append(" : specHorizScale=").append(specHorizScale);
        buffer.append(" : sectionNo=").append(sectionNo);

        return buffer.toString();
    }// EndOfMethod

    /**
     * @param out the RecordOutputStream to write out to
     */
    public void writeTo(final AfpRecordOutputStream out) {
        out.writeEbcdicString(fontCharSetName, 8);
        out.writeEbcdicString(codePageName, 8);
        out.writeMvsInt2(specVertFontSize);

        out.writeMvsInt2(specHorizScale);
        int reserved = 0;
        // The four reserved bytes go out as one zero int4, which keeps the section number at
        // offset 24.
        out.writeMvsInt4(reserved);
        out.writeByte(sectionNo);
    }

    /**
     * @return a copy
     */
    @Override
    public Object clone() {
        FontIndex2 fi = null;
        try {
            // The class is Cloneable, so super.clone does not throw here; the int fields come
            // across in that copy and only the two names are replaced.
            fi = (FontIndex2) super.clone();
            // do deep copy here
            String newFontCharSetName = new String (fontCharSetName);
            String newCodePageName = new String(codePageName);
            fi.setFontCharSetName(newFontCharSetName);
            fi.setCodePageName(newCodePageName);
        } catch (CloneNotSupportedException e) {
        }

        return fi;
    }

    /**
     * @param string
     */
    public void setFontCharSetName(String string) {
        fontCharSetName = string;

    }

    /**
     * @param string
     */
    public void setCodePageName(String string) {
        codePageName = string;

    }

}//end of FontIndex2 Class
