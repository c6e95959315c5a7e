package com.selverix.d2e.fonts.opentype.tables;

import com.selverix.d2e.fonts.opentype.OffsetTableWriter;
import com.selverix.d2e.fonts.opentype.OpenTypeDataRecord;
import com.selverix.d2e.fonts.opentype.OpenTypeNameInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Iterator;
import java.util.Vector;

/**
 * 
 * OpenType naming table.
 * 
 */
public class NameTable extends BaseTable {
  private static DebugContext debugContext =
    Debug.getDC("com.selverix.d2e.fonts.opentype.tables.NameTable.parseData");
  
  //Variables for debugging and error logging
  protected static final DebugContext cloneDebugContext =
          Debug.getDC("com.selverix.d2e.fonts.opentype.tables.NameTable.NameRecord.clone");

  
  /**
   * The format number for the table.
   */
  private int format;

  /**
   * The count of name records in the table.
   */
  private int recordCount;

  /**
   * Offset to the start of the string storage area,
   * from the beginning of the table.
   */
  private int stringStorageOffset;

  /**
   * The reader position of the string storage area of the table.
   */
  private int stringStart;
  
  /**
   * The current array of NameRecords in the table.
   */ 
  private NameRecord[] nameRecords;
  
  /**
   * Since the NameRecords are an array and
   * they can't easily be appended to, this
   * vector collects new NameRecords prior
   * to them being written out.
   */
  private Vector pendingRecords = new Vector();
  
  /**
   * The instance of the <code>OpenTypeNameInfo</code> wrapper
   * for the table that handles modifications to the name directory.
   */
  private OpenTypeNameInfo font;
  
  /**
   * Sets the <code>OpenTypeNameInfo</code> to the current font's
   * <code>OpenTypeNameInfo</code>.
   * 
   * @param font
   *          the current <code>OpenTypeNameInfo</code>
   */
  public void setFont(OpenTypeNameInfo font)
  {
    this.font = font;
  }
  
  /**
   * Determines whether or not the table is in need of updating, either
   * because the table itself is dirty or because the
   * <code>OpenTypeNameInfo</code> has been modified.
   * 
   * @return true if the table is dirty and needs updating, and false otherwise.
   */
  @Override
  public boolean isDirty()
  {
    // Also reports dirty when the attached name info has changes, even if no method of this table
    // was called.
    return super.isDirty() || (font != null && font.isModified());
  }

  /**
   * Writes the table to the disk/binary format used in OpenType fonts.
   * 
   * @param writer - the stream to write to.
   */
  @Override
  public void write(OffsetTableWriter writer)
  {
    // Apply any pending modifications of the name info first
    if (this.font != null && this.font.isModified())
      this.font.applyToTable();

    // The records written are the pending records
    Vector pendingRecords = this.pendingRecords;
    // Only pending records are written. The array read by parseData is replaced by them here.
    this.nameRecords = (NameRecord[]) pendingRecords.toArray(new NameRecord[pendingRecords.size()]);

    // Compute the start of the string table - which depends on the
    // number of name records that will be written out.
    int strTable;

    // The header is 6 bytes (format, count, storage offset) plus 12 bytes per record. Example: 3
    // records put the strings at offset 42.
    strTable = 6 + 12 * this.nameRecords.length;

    // Write out the data into the table in the proper order

    writer.writeInt2(this.format);
    // The count written is the pending size, not the recordCount read by parseData.
    writer.writeInt2(this.nameRecords.length);
    writer.writeInt2(strTable);  // String storage offset

    int offset = 0;

    // Write out the "directory" of the name records.
    for (int i = 0; i < this.nameRecords.length; i++)
    {
      NameRecord nameRec = this.nameRecords[i];
      
      writer.writeInt2(nameRec.platformId);
      writer.writeInt2(nameRec.encodingId);
      writer.writeInt2(nameRec.languageId);
      writer.writeInt2(nameRec.nameId);
      writer.writeInt2(nameRec.length);
      // Offsets are recomputed so the strings sit back to back in record order, and each record's
      // own offset field is ignored. Example: lengths 10 and 20 give offsets 0 and 10.
      writer.writeInt2(offset);       // calculated offset

      // length must equal data.length, because the whole data array is written while the offsets
      // advance by length.
      offset += nameRec.length;   // calculate offset of next record.
    }

    // Write out the byte arrays of data for each of the records.
    for (int i = 0; i < this.nameRecords.length; i++)
      writer.writeByteArray(this.nameRecords[i].data);
  }
  
	@Override
	public BaseTable subset(int[] glyphs) {
		// The name table is copied unchanged; the glyph list plays no part.
		return (BaseTable)clone();
	}
  
  /**
   * Reads the disk/binary format of a <code>NameTable</code> from the 
   * provided reader, and uses it to create a valid copy of the table.
   * 
   * @param reader
   *          an <code>OpenTypeDataRecord</code> reader whose current position
   *          is at the first byte of the <code>NameTable</code> table.
   */
  @Override
  protected void parseData(OpenTypeDataRecord reader)
  {
    int offset, strLength;
    int maxOffset = 0, maxOffsetLength = 0;

    DebugContext debugContext = NameTable.debugContext;

    int startPos = reader.getPosition();

    this.format = reader.readUShort();
    this.recordCount = reader.readUShort();
    this.stringStorageOffset = reader.readUShort();
    // stringStart is an absolute reader position. NameRecord.read adds each record's offset to it,
    // so it must be set before any record is read.
    this.stringStart = startPos + this.stringStorageOffset;
    this.nameRecords = new NameRecord[this.recordCount];
    
    for (int i = 0; i < this.recordCount; i++)
    {
      this.nameRecords[i] = new NameRecord();
      this.nameRecords[i].read(reader);
      
      offset = this.nameRecords[i].getOffset();
      strLength = this.nameRecords[i].getLength();
      
      if (debugContext.isEnabled(5))
      {
        String message = "Rec. " + (i + 1) + " of " +  this.recordCount + ": "
                       + this.nameRecords[i];
        debugContext.log(5, message);
      }
      
      if (offset > maxOffset)
      {
        maxOffset = offset;
        maxOffsetLength = strLength;
      }
    }
  }
  
  /**
   * Gets the tag name by which this table can be identified in a TrueType or
   * OpenType font file.
   * 
   * @return the tag name as a String
   */
  @Override
  public String getTag()
  {
    return "name";
  }
  
  /**
   * Gets the number of name records in the table.
   * 
   * @return the number of name records in the table.
   */
  public int updateRecord() 
  {
    // Counts the records read by parseData, not the pending ones.
    return this.recordCount;
  }
  
  /**
   * Adds a name record to the table
   * @return the newly created <code>NameRecord</code>
   */
  public NameRecord refreshRecord()
  {
    NameRecord nrec = new NameRecord();
    
    if (this.pendingRecords == null)
      this.pendingRecords = new Vector();
    
    // The new record is appended to the list that write emits, after the records already pending.
    this.pendingRecords.add(nrec);
    markDirty();
    
    return nrec;
  }
  
  /**
   * Returns the name record with the specified index.
   * Valid indexes are between 0 and the length of the
   * current record array.
   * 
   * @return the name record at an index, or null if index
   *         is invalid.
   */
  public NameRecord getRecord(int index)
  {
    NameRecord nrec = null;
    
    if (this.nameRecords != null && this.nameRecords.length > index)
      nrec = this.nameRecords[index];
    
    return nrec;
  }
  
  /**
   * Removes all pending records that match the specified name id from
   * the table.
   * 
   * @param nameId
   *          the numeric name id.
   */
  public void removeRecordsByNameId(int nameId)
  {
    // Only pending records are removed. The array read by parseData is left unchanged.
    Iterator iterator = this.pendingRecords.iterator();
    
    while(iterator.hasNext())
    {
      NameRecord nrec = (NameRecord)iterator.next();
      
      if (nrec.getNameId() == nameId)
      {
        iterator.remove();
        markDirty();
      }
    }
  }
  
  /**
   * Returns a copy of the current NameTable with copies of its name records.
   */
  @Override
  public Object clone()
  {
    NameTable table = (NameTable) super.clone();
    
    // Each record is copied shallowly, so the copies share their data arrays with the originals.
    table.nameRecords = new NameRecord[this.nameRecords.length];
    
    for (int i = 0; i < table.nameRecords.length; i++)
      table.nameRecords[i] = (NameRecord)this.nameRecords[i].clone();
    
    // The new Vector holds the same NameRecord objects as this table's pending list.
    table.pendingRecords = new Vector(this.pendingRecords);
    // The copy is detached from the name info, so its isDirty and write ignore that object's
    // changes.
    table.font = null;
    
    return table;
  }
  
  /**
   * The NameRecord class wraps the contents of a single
   * name record.
   */
  public class NameRecord implements Cloneable
  {
  
    private int platformId, encodingId, languageId, nameId, length, offset;
    
    private byte[] data;
    
    /**
     * Reads in the NameRecord.
     * 
     * @param reader
     *          the reader with the table information in it
     */
    public void read(OpenTypeDataRecord reader)
    {
      this.platformId = reader.readUShort();
      this.encodingId = reader.readUShort();
      this.languageId = reader.readUShort();
      this.nameId = reader.readUShort();
      this.length = reader.readUShort();
      this.offset = reader.readUShort();
      
      // The offset is relative to the string storage. Example: a table at position 1000 with
      // storage offset 78 and record offset 20 reads from 1098.
      int dataPos = stringStart + this.offset;
      // Saving and restoring the position leaves the reader at the next record header, 12 bytes
      // after this one.
      reader.pushPosition();
      reader.setPosition(dataPos);
      this.data = reader.exportToByteArray(0, this.length);
      reader.popPosition();
    }
    
    /**
     * Sets the encoding id.
     */
    public void setEncodingId(int encodingId)
    {
      this.encodingId = encodingId;
    }
    
    /**
     * Returns the encoding id.
     */
    public int getEncodingId()
    {
      return this.encodingId;
    }
    
    /**
     * Sets the language id.
     */
    public void setLanguageId(int languageId)
    {
      this.languageId = languageId;
    }
    
    /**
     * Returns the language id.
     */
    public int getLanguageId()
    {
      return this.languageId;
    }
    
    /**
     * Sets the name id.
     */
    public void setNameId(int nameId)
    {
      this.nameId = nameId;
    }
    
    /**
     * Returns the name id.
     */
    public int getNameId()
    {
      return this.nameId;
    }
    
    /**
     * Sets the length.
     */
    public void setLength(int length)
    {
      this.length = length;
    }
    
    /**
     * Returns the length.
     */
    public int getLength()
    {
      return this.length;
    }
    
    /**
     * Sets the offset.
     */
    public void setOffset(int offset)
    {
      this.offset = offset;
    }
    
    /**
     * Returns the offset.
     */
    public int getOffset()
    {
      return this.offset;
    }
    
    /**
     * Sets the platform id.
     */
    public void setPlatformId(int platformid)
    {
      this.platformId = platformid;
    }
    
    /**
     * Returns the platform id.
     */
    public int getPlatformId()
    {
      return this.platformId;
    }
    
    /**
     * Sets the data.
     */
    public void setData(byte[] data)
    {
      this.data = data;
    }
    
    /**
     * Returns the data.
     */
    public byte[] getData()
    {
      return this.data;
    }
    
    /**
     * Returns the Unicode string represented by the data in this
     * NameRecord.
     */
    public String getString()
    {
      String string = "";
      
      try
      {
        if ((this.platformId == 3 && this.encodingId == 1) 
         || (this.platformId == 0 && this.encodingId == 0))
        {
          // Platform 3 encoding 1 and platform 0 encoding 0 are both decoded as UTF-16BE.
          string = new String(this.data,"UTF-16BE");
        }
        else
        if (this.platformId == 3 && this.encodingId == 0)
        {
          // Data with 0 in its first byte is decoded as UTF-16BE,
          // anything else with the default charset.
          if (this.data != null && this.data.length >= 2 && this.data[0] == 0)
            string = new String(this.data,"UTF-16BE");
          else
            string = new String(this.data);
        }
        else
        if (this.platformId == 1 && this.encodingId == 0)
        {
          // Platform 1, encoding 0 is decoded as MacRoman
          string = new String(this.data,"x-MacRoman");
        }
      }
      catch(Exception e) 
      {
        // Any decoding failure yields an empty string. Platform and encoding pairs not matched
        // above also return "".
        string = "";
      }
      
      return string;
    }
    
    /**
     * This is a utility method that returns a string representation
     * of the record.
     */
    @Override
    public String toString()
    {
      StringBuffer buffer = new StringBuffer();
      
      buffer.append ("Platform(");
      buffer.append(this.platformId);
      buffer.append("), Enc(");
      buffer.append(this.encodingId);
      buffer.append("), Lang(");
      buffer.append(this.languageId);
      buffer.append("), NameID(");
      buffer.append(this.nameId);
      buffer.append("), (Offset,Length)=(");
      buffer.append(this.offset);
      buffer.append(", ");
      buffer.append(this.length);
      buffer.append("), UnicodeString=(");
      buffer.append(getString());
      buffer.append(")");

      return buffer.toString();
    }

    /**
     * Returns a shallow copy of this NameRecord.
     */
    @Override
    public Object clone()
    {
      Object obj = null;
      
      try
      {
        obj = super.clone();
      }
      catch (CloneNotSupportedException e)
      {
        // If cloning fails, the exception is logged and null is returned.
        cloneDebugContext.exception(e);
      }
      
      return obj;
    }
  }

}
