package com.selverix.d2e.fonts.opentype.tables;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;

/**
 * The OS/2 table.
 */
public class OS2Table
    extends BaseTable
{
    // shorts
    private int version;
    private int xAvgCharWidth;
    private int weightClass;
    private int widthClass;
    private int fsType;
    private int subscriptXSize;
    private int subscriptYSize;
    private int subscriptXOffset;
    private int subscriptYOffset;
    private int superscriptXSize;
    private int superscriptYSize;
    private int superscriptXOffset;
    private int superscriptYOffset;
    private int strikeoutSize;
    private int strikeoutPosition;
    private int familyClass;

    // 10 bytes
    private int[] panose = new int[10];

    // 16 bytes
    private long unicodeRange1;
    private long unicodeRange2;
    private long unicodeRange3;
    private long unicodeRange4;

    // byte array
    private int[] vendorId = new int[4];

    // shorts again
    private int fsSelection;
    private int firstCharIndex;
    private int lastCharIndex;
    private int typoAscender;
    private int typoDescender;
    private int typoLineGap;
    private int winAscent;
    private int winDescent;

    // longs - only two of them
    private long codePageRange1;
    private long codePageRange2;

    // Following appear only if version >= 2
    private int sxHeight;
    private int sCapHeight;
    private int defaultChar;
    private int breakChar;
    private int maxContext;

    // Following appear only if version >= 5
    private int lowerOpticalPointSize;
    private int upperOpticalPointSize;

    private boolean italic;
    private boolean underscore;
    private boolean negative;
    private boolean outlined;
    private boolean strikeout;
    private boolean bold;
    private boolean regular;

    /**
     * Creates a new empty <code>OS2Table</code> instance.
     */
    public OS2Table()
    {
        super();
        // A new table has nothing parsed yet, so it is marked dirty at once and is written from
        // its fields rather than copied from source bytes.
        super.markDirty();
    }

    /**
     * Get the tag for the OS2 table
     *
     * @return String "OS/2"
     */
    @Override
    public String getTag()
    {
        return "OS/2";
    }

    /**
     * Write the OS/2 application table into a TTF
     *
     * @param output New output TTF
     */
    @Override
    public void write(OffsetTableWriter output)
    {
        // Every field is written as 2 or 4 bytes in this exact order. Any change to the order, or
        // to a field's width, shifts every later field in the output table.
        output.writeInt2(version);
        output.writeInt2(xAvgCharWidth);
        output.writeInt2(weightClass);
        output.writeInt2(widthClass);
        output.writeInt2(fsType);
        output.writeInt2(subscriptXSize);
        output.writeInt2(subscriptYSize);
        output.writeInt2(subscriptXOffset);
        output.writeInt2(subscriptYOffset);
        output.writeInt2(superscriptXSize);
        output.writeInt2(superscriptYSize);
        output.writeInt2(superscriptXOffset);
        output.writeInt2(superscriptYOffset);
        output.writeInt2(strikeoutSize);
        output.writeInt2(strikeoutPosition);
        output.writeInt2(familyClass);
        // The loop bound is fixed at 10 bytes, so a panose array set through setPanose must hold
        // at least 10 entries.
        for (int i = 0; i < 10; i++)
        {
            output.writeByte(panose[i]);
        }
        output.writeInt4(unicodeRange1);
        output.writeInt4(unicodeRange2);
        output.writeInt4(unicodeRange3);
        output.writeInt4(unicodeRange4);
        // Exactly four vendor bytes are written, so an array set through setVendorId needs at
        // least four entries.
        for (int i = 0; i < 4; i++)
        {
            output.writeByte(vendorId[i]);
        }
        output.writeInt2(fsSelection);
        output.writeInt2(firstCharIndex);
        output.writeInt2(lastCharIndex);
        output.writeInt2(typoAscender);
        output.writeInt2(typoDescender);
        output.writeInt2(typoLineGap);
        output.writeInt2(winAscent);
        output.writeInt2(winDescent);
        output.writeInt4(codePageRange1);
        output.writeInt4(codePageRange2);

        // The five trailing fields are written only for version 2 and later, and the optical
        // point sizes only for version 5 and later. Version 0 or 1 ends the table after
        // codePageRange2, matching what parseData reads.
        if (version >= 2)
        {
            output.writeInt2(sxHeight);
            output.writeInt2(sCapHeight);
            output.writeInt2(defaultChar);
            output.writeInt2(breakChar);
            output.writeInt2(maxContext);
            if (version >= 5)
            {
                output.writeInt2(lowerOpticalPointSize);
                output.writeInt2(upperOpticalPointSize);
            }
        }
    }

    /**
     * Adjust the table to reflect the subset of the given characters
     * @param chars the characters kept in the subset
     * @return new instance of the table adjusted to reflect subset
     */
    @Override
    public BaseTable subset(int[] chars)
    {
        // Both the maxp and cmap tables must already be in the directory. The casts and the calls
        // below give no fallback if either one is absent.
        MaxpTable maxp = (MaxpTable) super.directory.getTable("maxp");
        CmapTable cmap = (CmapTable) super.directory.getTable("cmap");

        // This value is the bound on glyph indices. A character whose cmap glyph index is above it
        // is left out of the first/last range.
        int glyphCount = maxp.refreshRecord();

        int len = chars.length;
        // The starting values are chosen so that any kept character replaces them. If no character
        // is kept, the clone gets firstCharIndex 0xFFFF and lastCharIndex 0.
        int firstChar = 0xFFFF;
        int lastChar = 0;
        int actualLen = 0;

        // Recompute FIRST and LAST index only
        for (int i = 0; i < len; i++)
        {
            // The cast to char keeps only the low 16 bits, so a code point above 0xFFFF is looked
            // up as a BMP character.
            int originalGlyphIndex = cmap.getGlyphIndex((char) chars[i]);
            if (originalGlyphIndex > glyphCount)
            {
                continue;
            }

            // The input does not need to be sorted. For chars {0x41, 0x20, 0x7A}, the loop ends
            // with firstChar 0x20 and lastChar 0x7A.
            if (chars[i] < firstChar)
            {
                firstChar = chars[i];
            }
            if (chars[i] > lastChar)
            {
                lastChar = chars[i];
            }

            actualLen++;
        }

        // Only the first and last char indices change in the clone. Every other field keeps this
        // table's values, and this table itself is left unchanged.
        OS2Table result = (OS2Table) super.clone();
        result.setFirstCharIndex(firstChar);
        result.setLastCharIndex(lastChar);
        return result;
    }

    /**
    * Parse the OS/2 Application data and store the result in an OS2 table object
    *
    * @param input The Application data
    */
    @Override
    protected void parseData(OpenTypeDataRecord input)
    {
       // Signed fields use readShort and unsigned fields use readUShort. This makes, for example,
       // typoDescender come back negative while winDescent stays non-negative.
       version             = input.readUShort();
       xAvgCharWidth       = input.readShort();
       weightClass         = input.readUShort();
       widthClass          = input.readUShort();
       fsType              = input.readUShort();
       subscriptXSize      = input.readShort();
       subscriptYSize      = input.readShort();
       subscriptXOffset    = input.readShort();
       subscriptYOffset    = input.readShort();
       superscriptXSize    = input.readShort();
       superscriptYSize    = input.readShort();
       superscriptXOffset  = input.readShort();
       superscriptYOffset  = input.readShort();
       strikeoutSize       = input.readShort();
       strikeoutPosition   = input.readShort();
       familyClass         = input.readShort();

       // The panose bytes are read signed but written back with writeByte, so the stored values
       // may lie in the range -128..127.
       panose[0]           = input.readSByte();
       panose[1]           = input.readSByte();
       panose[2]           = input.readSByte();
       panose[3]           = input.readSByte();
       panose[4]           = input.readSByte();
       panose[5]           = input.readSByte();
       panose[6]           = input.readSByte();
       panose[7]           = input.readSByte();
       panose[8]           = input.readSByte();
       panose[9]           = input.readSByte();

       // Each range is a 32-bit unsigned value held in a long, so the top bit does not turn the
       // value negative.
       unicodeRange1       = input.readUInt32();
       unicodeRange2       = input.readUInt32();
       unicodeRange3       = input.readUInt32();
       unicodeRange4       = input.readUInt32();

       vendorId[0]         = input.readUByte();
       vendorId[1]         = input.readUByte();
       vendorId[2]         = input.readUByte();
       vendorId[3]         = input.readUByte();

       // Style flags
       italic              = input.isBit(0);
       underscore          = input.isBit(1);
       negative            = input.isBit(2);
       outlined            = input.isBit(3);
       strikeout           = input.isBit(4);
       bold                = input.isBit(5);
       regular             = input.isBit(6);

       // fsSelection is kept whole as well as in the boolean fields. write() emits only this int,
       // so changing a boolean setter alone does not change the output.
       fsSelection         = input.readUShort();
       firstCharIndex      = input.readUShort();
       lastCharIndex       = input.readUShort();
       typoAscender        = input.readShort();
       typoDescender       = input.readShort();
       typoLineGap         = input.readShort();
       winAscent           = input.readUShort();
       winDescent          = input.readUShort();
       // The code page ranges are the last fields before the version-dependent block. Their read
       // order must match the writes in write().
       codePageRange1      = input.readUInt32();
       codePageRange2      = input.readUInt32();

       // Version 2 and later are read further, and version 5 and later also carry the optical
       // point sizes. write() emits the same fields for the same versions.
       if (version >= 2)
       {
            sxHeight       = input.readShort();
            sCapHeight     = input.readShort();
            defaultChar    = input.readUShort();
            breakChar      = input.readUShort();
            maxContext     = input.readUShort();
            if (version >= 5)
            {
                lowerOpticalPointSize = input.readUShort();
                upperOpticalPointSize = input.readUShort();
            }
            else
            {
                lowerOpticalPointSize = 0;
                upperOpticalPointSize = 0;
            }
       }
       else
       {
           // The fields are reset so that a table reparsed from a shorter version does not keep
           // values from an earlier parse.
           sxHeight       = 0;
           sCapHeight     = 0;
           defaultChar    = 0;
           breakChar      = 0;
           maxContext     = 0;
           lowerOpticalPointSize = 0;
           upperOpticalPointSize = 0;
       }
   }

    /**
     * @param versionValue The version to set.
     */
    public void setVersion(int versionValue)
    {
        // Every setter marks the table dirty before it stores the value, so edits are picked up
        // the next time the table is written.
        markDirty();
        version = versionValue;
    }

    /**
     * @return Returns the version.
     */
    public int updateRecord()
    {
        return version;
    }

    /**
     * @param avgCharWidth The xAvgCharWidth to set.
     */
    public void setXAvgCharWidth(int avgCharWidth)
    {
        markDirty();
        this.xAvgCharWidth = avgCharWidth;
    }

    /**
     * @return Returns the xAvgCharWidth.
     */
    public int refreshRecord()
    {
        return xAvgCharWidth;
    }

    /**
     * @param weightClassValue The weightClass to set.
     */
    public void setWeightClass(int weightClassValue)
    {
        markDirty();
        this.weightClass = weightClassValue;
    }

    /**
     * @return Returns the weightClass.
     */
    public int getWeightClass()
    {
        return weightClass;
    }

    /**
     * @param widthClassValue The widthClass to set.
     */
    public void setWidthClass(int widthClassValue)
    {
        markDirty();
        this.widthClass = widthClassValue;
    }

    /**
     * @return Returns the widthClass.
     */
    public int getWidthClass()
    {
        return widthClass;
    }

    /**
     * @param fsTypeValue The fsType to set.
     */
    public void setFsType(int fsTypeValue)
    {
        markDirty();
        this.fsType = fsTypeValue;
    }

    /**
     * @return Returns the fsType.
     */
    public int getFsType()
    {
        return fsType;
    }

    /**
     * @param subscriptXSizeValue The subscriptXSize to set.
     */
    public void setSubscriptXSize(int subscriptXSizeValue)
    {
        markDirty();
        this.subscriptXSize = subscriptXSizeValue;
    }

    /**
     * @return Returns the subscriptXSize.
     */
    public int getSubscriptXSize()
    {
        return subscriptXSize;
    }

    /**
     * @param subscriptYSizeValue The subscriptYSize to set.
     */
    public void setSubscriptYSize(int subscriptYSizeValue)
    {
        markDirty();
        this.subscriptYSize = subscriptYSizeValue;
    }

    /**
     * @return Returns the subscriptYSize.
     */
    public int getSubscriptYSize()
    {
        return subscriptYSize;
    }

    /**
     * @param subscriptXOffsetValue The subscriptXOffset to set.
     */
    public void setSubscriptXOffset(int subscriptXOffsetValue)
    {
        markDirty();
        this.subscriptXOffset = subscriptXOffsetValue;
    }

    /**
     * @return Returns the subscriptXOffset.
     */
    public int getSubscriptXOffset()
    {
        return subscriptXOffset;
    }

    /**
     * @param subscriptYOffsetValue The subscriptYOffset to set.
     */
    public void setSubscriptYOffset(int subscriptYOffsetValue)
    {
        markDirty();
        this.subscriptYOffset = subscriptYOffsetValue;
    }

    /**
     * @return Returns the subscriptYOffset.
     */
    public int getSubscriptYOffset()
    {
        return subscriptYOffset;
    }

    /**
     * @param superscriptXSizeValue The superscriptXSize to set.
     */
    public void setSuperscriptXSize(int superscriptXSizeValue)
    {
        markDirty();
        this.superscriptXSize = superscriptXSizeValue;
    }

    /**
     * @return Returns the superscriptXSize.
     */
    public int getSuperscriptXSize()
    {
        return superscriptXSize;
    }

    /**
     * @param superscriptYSizeValue The superscriptYSize to set.
     */
    public void setSuperscriptYSize(int superscriptYSizeValue)
    {
        markDirty();
        this.superscriptYSize = superscriptYSizeValue;
    }

    /**
     * @return Returns the superscriptYSize.
     */
    public int getSuperscriptYSize()
    {
        return superscriptYSize;
    }

    /**
     * @param superscriptXOffsetValue The superscriptXOffset to set.
     */
    public void setSuperscriptXOffset(int superscriptXOffsetValue)
    {
        markDirty();
        this.superscriptXOffset = superscriptXOffsetValue;
    }

    /**
     * @return Returns the superscriptXOffset.
     */
    public int getSuperscriptXOffset()
    {
        return superscriptXOffset;
    }

    /**
     * @param superscriptYOffsetValue The superscriptYOffset to set.
     */
    public void setSuperscriptYOffset(int superscriptYOffsetValue)
    {
        markDirty();
        this.superscriptYOffset = superscriptYOffsetValue;
    }

    /**
     * @return Returns the superscriptYOffset.
     */
    public int getSuperscriptYOffset()
    {
        return superscriptYOffset;
    }

    /**
     * @param strikeoutSizeValue The strikeoutSize to set.
     */
    public void setStrikeoutSize(int strikeoutSizeValue)
    {
        markDirty();
        this.strikeoutSize = strikeoutSizeValue;
    }

    /**
     * @return Returns the strikeoutSize.
     */
    public int getStrikeoutSize()
    {
        return strikeoutSize;
    }

    /**
     * @param strikeoutPositionValue The strikeoutPosition to set.
     */
    public void setStrikeoutPosition(int strikeoutPositionValue)
    {
        markDirty();
        this.strikeoutPosition = strikeoutPositionValue;
    }

    /**
     * @return Returns the strikeoutPosition.
     */
    public int getStrikeoutPosition()
    {
        return strikeoutPosition;
    }

    /**
     * @param familyClassValue The familyClass to set.
     */
    public void setFamilyClass(int familyClassValue)
    {
        markDirty();
        this.familyClass = familyClassValue;
    }

    /**
     * @return Returns the familyClass.
     */
    public int getFamilyClass()
    {
        return familyClass;
    }

    /**
     * @param panoseValue The panose to set.
     */
    public void setPanose(int[] panoseValue)
    {
        markDirty();
        // The caller's array is stored without copying, so later changes to it show up in this
        // table without marking it dirty.
        this.panose = panoseValue;
    }

    /**
     * @return Returns the panose.
     */
    public int[] getPanose()
    {
        // This returns the live array. Writing into it changes the table without marking it dirty.
        return panose;
    }

    /**
     * @param unicodeRange1Value The unicodeRange1 to set.
     */
    public void setUnicodeRange1(long unicodeRange1Value)
    {
        markDirty();
        this.unicodeRange1 = unicodeRange1Value;
    }

    /**
     * @return Returns the unicodeRange1.
     */
    public long getUnicodeRange1()
    {
        return unicodeRange1;
    }

    /**
     * @param unicodeRange2Value The unicodeRange2 to set.
     */
    public void setUnicodeRange2(long unicodeRange2Value)
    {
        markDirty();
        this.unicodeRange2 = unicodeRange2Value;
    }

    /**
     * @return Returns the unicodeRange2.
     */
    public long getUnicodeRange2()
    {
        return unicodeRange2;
    }

    /**
     * @param unicodeRange3Value The unicodeRange3 to set.
     */
    public void setUnicodeRange3(long unicodeRange3Value)
    {
        markDirty();
        this.unicodeRange3 = unicodeRange3Value;
    }

    /**
     * @return Returns the unicodeRange3.
     */
    public long getUnicodeRange3()
    {
        return unicodeRange3;
    }

    /**
     * @param unicodeRange4Value The unicodeRange4 to set.
     */
    public void setUnicodeRange4(long unicodeRange4Value)
    {
        markDirty();
        this.unicodeRange4 = unicodeRange4Value;
    }

    /**
     * @return Returns the unicodeRange4.
     */
    public long getUnicodeRange4()
    {
        return unicodeRange4;
    }

    /**
     * @param vendorIdValue The vendorId to set.
     */
    public void setVendorId(int[] vendorIdValue)
    {
        markDirty();
        // The array is stored as given. write() reads the first four entries.
        this.vendorId = vendorIdValue;
    }

    /**
     * @return Returns the vendorId.
     */
    public int[] getVendorId()
    {
        return vendorId;
    }

    /**
     * @param fsSelectionValue The fsSelection to set.
     */
    public void setFsSelection(int fsSelectionValue)
    {
        markDirty();
        this.fsSelection = fsSelectionValue;
    }

    /**
     * @return Returns the fsSelection.
     */
    public int getFsSelection()
    {
        return fsSelection;
    }

    /**
     * @param firstCharIndexValue The firstCharIndex to set.
     */
    public void setFirstCharIndex(int firstCharIndexValue)
    {
        markDirty();
        this.firstCharIndex = firstCharIndexValue;
    }

    /**
     * @return Returns the firstCharIndex.
     */
    public int getFirstCharIndex()
    {
        return firstCharIndex;
    }

    /**
     * @param lastCharIndexValue The lastCharIndex to set.
     */
    public void setLastCharIndex(int lastCharIndexValue)
    {
        markDirty();
        this.lastCharIndex = lastCharIndexValue;
    }

    /**
     * @return Returns the lastCharIndex.
     */
    public int getLastCharIndex()
    {
        return lastCharIndex;
    }

    /**
     * @param typoAscenderValue The typoAscender to set.
     */
    public void setTypoAscender(int typoAscenderValue)
    {
        markDirty();
        this.typoAscender = typoAscenderValue;
    }

    /**
     * @return Returns the typoAscender.
     */
    public int getTypoAscender()
    {
        return typoAscender;
    }

    /**
     * @param typoDescenderValue The typoDescender to set.
     */
    public void setTypoDescender(int typoDescenderValue)
    {
        markDirty();
        this.typoDescender = typoDescenderValue;
    }

    /**
     * @return Returns the typoDescender.
     */
    public int getTypoDescender()
    {
        return typoDescender;
    }

    /**
     * @param typoLineGapValue The typoLineGap to set.
     */
    public void setTypoLineGap(int typoLineGapValue)
    {
        markDirty();
        this.typoLineGap = typoLineGapValue;
    }

    /**
     * @return Returns the typoLineGap.
     */
    public int getTypoLineGap()
    {
        return typoLineGap;
    }

    /**
     * @param winAscentValue The winAscent to set.
     */
    public void setWinAscent(int winAscentValue)
    {
        markDirty();
        this.winAscent = winAscentValue;
    }

    /**
     * @return Returns the winAscent.
     */
    public int getWinAscent()
    {
        return winAscent;
    }

    /**
     * @param winDescentValue The winDescent to set.
     */
    public void setWinDescent(int winDescentValue)
    {
        markDirty();
        this.winDescent = winDescentValue;
    }

    /**
     * @return Returns the winDescent.
     */
    public int getWinDescent()
    {
        return winDescent;
    }

    /**
     * @param codePageRange1Value The codePageRange1 to set.
     */
    public void setCodePageRange1(long codePageRange1Value)
    {
        markDirty();
        this.codePageRange1 = codePageRange1Value;
    }

    /**
     * @return Returns the codePageRange1.
     */
    public long getCodePageRange1()
    {
        return codePageRange1;
    }

    /**
     * @param codePageRange2Value The codePageRange2 to set.
     */
    public void setCodePageRange2(long codePageRange2Value)
    {
        markDirty();
        this.codePageRange2 = codePageRange2Value;
    }

    /**
     * @return Returns the codePageRange2.
     */
    public long getCodePageRange2()
    {
        return codePageRange2;
    }

    /**
     * @param sxHeightValue The sxHeight to set.
     */
    public void setSxHeight(int sxHeightValue)
    {
        markDirty();
        this.sxHeight = sxHeightValue;
    }

    /**
     * @return Returns the sxHeight.
     */
    public int getSxHeight()
    {
        return sxHeight;
    }

    /**
     * @param capHeightValue The sCapHeight to set.
     */
    public void setSCapHeight(int capHeightValue)
    {
        markDirty();
        this.sCapHeight = capHeightValue;
    }

    /**
     * @return Returns the sCapHeight.
     */
    public int getSCapHeight()
    {
        return sCapHeight;
    }

    /**
     * @param defaultCharValue The defaultChar to set.
     */
    public void setDefaultChar(int defaultCharValue)
    {
        markDirty();
        this.defaultChar = defaultCharValue;
    }

    /**
     * @return Returns the defaultChar.
     */
    public int getDefaultChar()
    {
        return defaultChar;
    }

    /**
     * @param breakCharValue The breakChar to set.
     */
    public void setBreakChar(int breakCharValue)
    {
        markDirty();
        this.breakChar = breakCharValue;
    }

    /**
     * @return Returns the breakChar.
     */
    public int getBreakChar()
    {
        return breakChar;
    }

    /**
     * @param maxContextValue The maxContext to set.
     */
    public void setMaxContext(int maxContextValue)
    {
        markDirty();
        this.maxContext = maxContextValue;
    }

    /**
     * @return Returns the maxContext.
     */
    public int getMaxContext()
    {
        return maxContext;
    }

    /**
     * @param italicValue The italic to set.
     */
    public void setItalic(boolean italicValue)
    {
        markDirty();
        this.italic = italicValue;
    }

    /**
     * @return Returns the italic.
     */
    public boolean isItalic()
    {
        return italic;
    }

    /**
     * @param underscoreValue The underscore to set.
     */
    public void setUnderscore(boolean underscoreValue)
    {
        markDirty();
        this.underscore = underscoreValue;
    }

    /**
     * @return Returns the underscore.
     */
    public boolean isUnderscore()
    {
        return underscore;
    }

    /**
     * @param negativeValue The negative to set.
     */
    public void setNegative(boolean negativeValue)
    {
        markDirty();
        this.negative = negativeValue;
    }

    /**
     * @return Returns the negative.
     */
    public boolean isNegative()
    {
        return negative;
    }

    /**
     * @param outlinedValue The outlined to set.
     */
    public void setOutlined(boolean outlinedValue)
    {
        markDirty();
        this.outlined = outlinedValue;
    }

    /**
     * @return Returns the outlined.
     */
    public boolean isOutlined()
    {
        return outlined;
    }

    /**
     * @param strikeoutValue The strikeout to set.
     */
    public void setStrikeout(boolean strikeoutValue)
    {
        markDirty();
        this.strikeout = strikeoutValue;
    }

    /**
     * @return Returns the strikeout.
     */
    public boolean isStrikeout()
    {
        return strikeout;
    }

    /**
     * @param boldValue The bold to set.
     */
    public void setBold(boolean boldValue)
    {
        markDirty();
        this.bold = boldValue;
    }

    /**
     * @return Returns the bold.
     */
    public boolean isBold()
    {
        return bold;
    }

    /**
     * @param regularValue The regular to set.
     */
    public void setRegular(boolean regularValue)
    {
        markDirty();
        this.regular = regularValue;
    }

    /**
     * @return Returns the regular.
     */
    public boolean isRegular()
    {
        return regular;
    }

    /**
     * This will take into account the weight class in order to determine if it is
     * really bold.  A font without the bold bit but with a weight class of 700
     * or more is also treated as bold.
     *
     * @return If the font is really bold.
     */
    public boolean isEffectivelyBold()
    {
        // a weight class of 700 or more counts as bold
        boolean isBold = isBold();
        if (!isBold && getWeightClass() >= 700)
        {
            isBold = true;
        }
        return isBold;
    }

        /**
     * Checks the fsType embedding flags.
     *
     * We fail if bit 8 or 9 is set.
     */
    public boolean allowsSubsetting()
    {
        // if so this indicates we can subset this font
        if (fsType == 0x0000) return true;

        // if it is set then we can NOT subset ever
        if (fsType == 0x0002) return false;

        // check bit 8
        if ((fsType & 0x0100) != 0) return false;

        // check bit 9
        if ((fsType & 0x0200) != 0) return false;

        // Any other combination, for example 0x0004 or 0x0008, allows subsetting.
        return true;
    }

    /**
     * Checks the fsType embedding flags.
     *
     * We fail if bit 9 is set.
     */
    public boolean allowsOutlineEmbedding()
    {

        // if so this indicates we can embed this font
        if (fsType == 0x0000) return true;

        // if it is set then we can NOT embed this font, ever
        if (fsType == 0x0002) return false;

        // check bit 9
        if ((fsType & 0x0200) != 0) return false;

        // Only the bitmap-only bit and the exact value 0x0002 refuse outline embedding.
        return true;
    }
}
