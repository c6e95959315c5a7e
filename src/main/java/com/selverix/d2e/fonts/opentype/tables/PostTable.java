package com.selverix.d2e.fonts.opentype.tables;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.fonts.opentype.tables.truetype.GlyfTable;

/**
 * The 'post' table.
 */
public class PostTable
    extends BaseTable
{
    /**
     * version and italicAngle are 16.16 fixed values kept as raw 32-bit patterns, so 0x00020000 is
     * version 2.0.
     */
    private long version;
    private long italicAngle;
    private int underlinePosition;
    private int underlineThickness;
    private long fixedPitch;
    private long minMemType42;
    private long maxMemType42;
    private long minMemType1;
    private long maxMemType1;

    // Following values only exist for Version 2.0
    private int numGlyphs;
    
    /** Name index per glyph (0-257 standard Mac names, 258+ custom names) */
    private int[] glyphNameIndex;
    /** Byte array containing all custom names, each as a length byte followed by its characters */
    private byte[] glyphNameData;
    /** Total number of custom names */
    private int numCustomNames;
    /** Number of bytes used in the custom name data (used during writes) */
    private int customNameDataLength;
    /** Offset into custom name byte array where each custom name begins */
    private int[] customNameOffsets;
    
    /**
     * Creates a new empty PostTable instance.
     */
    public PostTable()
    {
    }

    /**
     * Special constructor for use during table creation
     * 
     * @param newNumGlyphs number of glyphs in this subset
     * @param newNumCustomNames number of custom names in this subset
     * @param newCustomNameDataLength length of the custom name data in this subset
     * @param newGlyphNameIndex name index per glyph
     * @param newGlyphNameData custom name data
     * @param t table to copy the header values from
     */
    private PostTable(int newNumGlyphs, int newNumCustomNames, int newCustomNameDataLength,
                      int[] newGlyphNameIndex, byte[] newGlyphNameData, PostTable t)
    {
        // Remap the data to eliminate wasted space
        numGlyphs = newNumGlyphs;
        // glyphNameIndex[i] for a custom name is 258 + n, where n counts custom names in the order
        // they appear in glyphNameData.
        numCustomNames = newNumCustomNames;
        customNameDataLength = newCustomNameDataLength;
        // The arrays are copied down to their used length. The subset buffers are oversized, and
        // the copy keeps the spare room out of the new table.
        glyphNameIndex = new int[numGlyphs];
        for (int i = 0;i < numGlyphs; i++)
        {
	        glyphNameIndex[i] = newGlyphNameIndex[i];
        }
        // newGlyphNameData must hold at least newCustomNameDataLength bytes. subset() builds it
        // with room for 257 bytes per glyph.
        glyphNameData = new byte[newCustomNameDataLength];
        for (int i = 0; i < newCustomNameDataLength; i++) 
        {
        	glyphNameData[i] = newGlyphNameData[i];
        }
        
        // Copy the meta data
        version = t.updateRecord();
        italicAngle = t.refreshRecord();
        underlinePosition = t.getUnderlinePosition();
        underlineThickness = t.getUnderlineThickness();
        fixedPitch = t.getFixedPitch();
        minMemType42 = t.getMinMemType42();
        maxMemType42 = t.getMaxMemType42();
        minMemType1 = t.getMinMemType1();
        maxMemType1 = t.getMaxMemType1();
        // The table is marked dirty so it is written from these fields rather than from the
        // original bytes.
        markDirty();
    }
    
    /**
     * Get the tag for the post table
     * @return String     "post"
     */
    @Override
    public String getTag()
    {
        return "post";
    }

    /**
     * Write the post table into a TTF
     * @param output New output TTF
     */
    @Override
    public void write(OffsetTableWriter output)
    {
       // The header and name data are written in the same order parseData reads them. A non-2.0
       // table has numGlyphs 0 here, so only the header and a zero count follow.
       output.writeInt4(version);
       output.writeInt4(italicAngle);
       output.writeInt2(underlinePosition);
       output.writeInt2(underlineThickness);
       output.writeInt4(fixedPitch);
       output.writeInt4(minMemType42);
       output.writeInt4(maxMemType42);
       output.writeInt4(minMemType1);
       output.writeInt4(maxMemType1);

       // This count must equal the number of entries written next, because readers take the index
       // array length from it.
       output.writeInt2(numGlyphs);
       
       // Output the name index of each glyph
       for (int i = 0; i < numGlyphs; i++) 
       {
    	   output.writeInt2(glyphNameIndex[i]);
       }
       // Output the custom name data
       for (int i = 0; i < customNameDataLength; i++)
       {
    	   // The mask turns the stored signed byte back into 0..255, so a length byte of 200
    	   // (stored as -56) is written as 200.
    	   output.writeByte(glyphNameData[i]&0xFF);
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
        // Only version 2.0 tables carry per-glyph names to remap. Every other version is cloned
        // unchanged.
        if (version != 0x00020000)
        {
            return (BaseTable) super.clone();
        }
        
        // Need some structures to figure this out
        MaxpTable maxp = (MaxpTable) super.directory.getTable("maxp");
        CmapTable cmap = (CmapTable) super.directory.getTable("cmap");
        GlyfTable glyf = (GlyfTable) super.directory.getTable("glyf");

        int newNumGlyphs = 0;
        int newNumCustomNames = 0;
        int newCustomNameDataLength = 0;
        // Glyph ids at or above this value are dropped by hasGlyphName.
        int glyphCount = maxp.refreshRecord(); // safety check

        // First we figure out the additional glyphs we need (glyphs that 
        // underlie the glyphs we want due to composites)
        int len = chars.length;
        int glyfLen = 0;
        // Component glyphs of composites are kept so that each one keeps its name in the subset. A
        // null result means no components were found.
        int[] underlyingGlyphs = glyf.getGlyphClosure(chars);
        if (underlyingGlyphs != null)
        {
        	glyfLen = underlyingGlyphs.length;
        }

        int[] newGlyphNameIndex = new int[len + glyfLen];
        // Each glyph may carry one custom name of at most 1 length byte plus 255 characters, so
        // 257 bytes per glyph is always enough. For 3 glyphs that is 771 bytes.
        byte[] newGlyphNameData = new byte[(len + glyfLen) * 257];

        // Process glyphs for characters first
        for (int i = 0; i < len; i++)
        {
            int originalGlyphId = cmap.getGlyphIndex((char) chars[i]);
            // Characters with no usable name entry are skipped, so the new index array can be
            // shorter than len + glyfLen.
            if (!hasGlyphName(originalGlyphId, glyphCount))
                continue;

            // Standard names (0..257) are kept as they are, since they refer to the fixed Mac name
            // list and need no data.
            newGlyphNameIndex[newNumGlyphs] = glyphNameIndex[originalGlyphId];

            // For glyphs that have custom names (index > 257) we process them
            if (newGlyphNameIndex[newNumGlyphs] > 257)
            {
                // Assign an index to the custom name of this glyph
                newGlyphNameIndex[newNumGlyphs] = 258 + newNumCustomNames;
                int offset;

                // Copy the old custom name entry (we know base 258 indexes)
                offset = customNameOffsets[glyphNameIndex[originalGlyphId] - 258];
                byte size = glyphNameData[offset++];
                newGlyphNameData[newCustomNameDataLength++] = size;
                // The length byte is masked so that names of 128..255 characters are not read as
                // negative lengths.
                int len2 = ((size) & 0xFF);
                for (int j = 0; j < len2; ++j)
                {
                	newGlyphNameData[newCustomNameDataLength++] = glyphNameData[offset++];
                }
                newNumCustomNames++;
            }
            newNumGlyphs++;
        }
        
        // Process the component glyphs
        for (int i = 0; i < glyfLen; i++)
        {
            // Component glyphs are appended after the character glyphs. A glyph that appears in
            // both lists gets a second entry and a second copy of its name.
            int originalGlyphId = underlyingGlyphs[i];
            if (!hasGlyphName(originalGlyphId, glyphCount))
                continue;

            newGlyphNameIndex[newNumGlyphs] = glyphNameIndex[originalGlyphId];

            // For glyphs that have custom names (index > 257) we process them
            if (newGlyphNameIndex[newNumGlyphs] > 257)
            {
                // Assign an index to the custom name of this glyph
                newGlyphNameIndex[newNumGlyphs] = 258 + newNumCustomNames;
                int offset;

                // Copy the old custom name entry (we know base 258 indexes)
                offset = customNameOffsets[glyphNameIndex[originalGlyphId] - 258];
                byte size = glyphNameData[offset++];
                newGlyphNameData[newCustomNameDataLength++] = size;
                int len2 = ((size) & 0xFF);
                for (int j = 0; j < len2; ++j)
                {
                	newGlyphNameData[newCustomNameDataLength++] = glyphNameData[offset++];
                }
                newNumCustomNames++;
            }
            newNumGlyphs++;
        }

        return new PostTable(newNumGlyphs, newNumCustomNames, newCustomNameDataLength,
                             newGlyphNameIndex, newGlyphNameData, this);
    }

    /**
     * Checks that the glyph id lies within the glyph range and the name
     * index tables, and that a custom name index refers to a parsed name.
     */
    private boolean hasGlyphName(int glyphId, int glyphCount)
    {
        // This rejects ids outside the glyph count or the parsed index array. That also covers
        // non-2.0 tables, where glyphNameIndex is null.
        if (glyphId < 0 || glyphId >= glyphCount
            || glyphNameIndex == null || glyphId >= glyphNameIndex.length)
        {
            return false;
        }
        int nameIndex = glyphNameIndex[glyphId];
        // A custom index beyond the names actually parsed would overrun customNameOffsets, so such
        // glyphs are treated as unnamed.
        return nameIndex <= 257
            || (customNameOffsets != null && nameIndex - 258 < customNameOffsets.length);
    }
    
    /**
     * Parse the post table data and store the result in this table
     * @param input The table data
     */
    @Override
    protected void parseData(OpenTypeDataRecord input)
    {
       // Both values are read as raw 32-bit patterns so that write() can emit them unchanged.
       version             = input.readUInt32Value();
       italicAngle         = input.readUInt32Value();
       
       underlinePosition   = input.readSignedShort();
       underlineThickness  = input.readSignedShort();
       fixedPitch          = input.readUInt32();
       minMemType42        = input.readUInt32();
       maxMemType42        = input.readUInt32();
       minMemType1         = input.readUInt32();
       maxMemType1         = input.readUInt32();
       

       // Version 2.0 carries the glyph names: a name index per glyph,
       // followed by the custom names as length-prefixed strings
       if (version == 0x00020000)
       {
           numGlyphs = input.readUShort();
           numCustomNames=0;

           // Read the glyphNameIndex array
           glyphNameIndex = new int[numGlyphs];
           for (int i = 0; i < numGlyphs; i++)
           {
               glyphNameIndex[i] = input.readUShort();
               // Only indices above 257 refer to a custom name. The highest such index decides
               // how many length-prefixed strings are read next.
               if (glyphNameIndex[i] > 257)
               {
            	   numCustomNames = Math.max(numCustomNames, glyphNameIndex[i] - 257);
               }
           }
           
           customNameDataLength = 0;
           // offsets[i] is the position of the length byte of custom name i in glyphNameData.
           customNameOffsets = new int[numCustomNames];
           
           // Room for every custom name (length byte plus characters)
           glyphNameData  = new byte[numCustomNames * 257];
           for (int i = 0; i < numCustomNames; i++) 
           {
               // The mask turns the signed byte into a length of 0..255.
               int stringLength = input.readSByte()&0xFF;
               customNameOffsets[i] = customNameDataLength;
               glyphNameData[customNameDataLength++] = (byte) stringLength;
               for (int j = 0;j < stringLength; j++) 
               {
            	   glyphNameData[customNameDataLength++] =  (byte) input.readSByte();
               }
           }
           
           // Trim the unused space
           byte[] newGlyphNameData = new byte[customNameDataLength];
           for (int i = 0; i < customNameDataLength; i++)
           {
        	   newGlyphNameData[i] = glyphNameData[i];
           }
           glyphNameData = newGlyphNameData;
       }

    }

    /**
     * @param versionValue The version to set.
     */
    public void setVersion(long versionValue)
    {
        markDirty();
        this.version = versionValue;
    }

    /**
     * @return Returns the version.
     */
    public long updateRecord()
    {
        return version;
    }

    /**
     * @param italicAngleValue The italicAngle to set.
     */
    public void setItalicAngle(long italicAngleValue)
    {
        markDirty();
        this.italicAngle = italicAngleValue;
    }

    /**
     * @return Returns the italicAngle.
     */
    public long refreshRecord()
    {
        return italicAngle;
    }

    /**
     * @param underlinePositionValue The underlinePosition to set.
     */
    public void setUnderlinePosition(int underlinePositionValue)
    {
        markDirty();
        this.underlinePosition = underlinePositionValue;
    }

    /**
     * @return Returns the underlinePosition.
     */
    public int getUnderlinePosition()
    {
        return underlinePosition;
    }

    /**
     * @param underlineThicknessValue The underlineThickness to set.
     */
    public void setUnderlineThickness(int underlineThicknessValue)
    {
        markDirty();
        this.underlineThickness = underlineThicknessValue;
    }

    /**
     * @return Returns the underlineThickness.
     */
    public int getUnderlineThickness()
    {
        return underlineThickness;
    }

    /**
     * @param isFixedPitchValue The isFixedPitch to set.
     */
    public void setFixedPitch(long isFixedPitchValue)
    {
        markDirty();
        this.fixedPitch = isFixedPitchValue;
    }

    /**
     * @return Returns the value of fixedPitch, in case we want to know.
     */
    public long getFixedPitch()
    {
        return fixedPitch;
    }

    /**
     * @return Returns the fixedPitch.
     */
    public boolean isFixedPitch()
    {
        // Any non-zero value counts as fixed pitch.
        return fixedPitch != 0L;
    }

    /**
     * @param minMemType42Value The minMemType42 to set.
     */
    public void setMinMemType42(long minMemType42Value)
    {
        markDirty();
        this.minMemType42 = minMemType42Value;
    }

    /**
     * @return Returns the minMemType42.
     */
    public long getMinMemType42()
    {
        return minMemType42;
    }

    /**
     * @param maxMemType42Value The maxMemType42 to set.
     */
    public void setMaxMemType42(long maxMemType42Value)
    {
        markDirty();
        this.maxMemType42 = maxMemType42Value;
    }

    /**
     * @return Returns the maxMemType42.
     */
    public long getMaxMemType42()
    {
        return maxMemType42;
    }

    /**
     * @param minMemType1Value The minMemType1 to set.
     */
    public void setMinMemType1(long minMemType1Value)
    {
        markDirty();
        this.minMemType1 = minMemType1Value;
    }

    /**
     * @return Returns the minMemType1.
     */
    public long getMinMemType1()
    {
        return minMemType1;
    }

    /**
     * @param maxMemType1Value The maxMemType1 to set.
     */
    public void setMaxMemType1(long maxMemType1Value)
    {
        markDirty();
        this.maxMemType1 = maxMemType1Value;
    }

    /**
     * @return Returns the maxMemType1.
     */
    public long getMaxMemType1()
    {
        return maxMemType1;
    }

}
