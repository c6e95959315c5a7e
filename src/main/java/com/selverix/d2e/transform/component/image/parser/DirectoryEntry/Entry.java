package com.selverix.d2e.transform.component.image.parser.DirectoryEntry;

import com.selverix.d2e.types.IImageMetaElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * This class holds the data  for one directory entry of the TIFF.
 * For example, this class holds  the XXX_TAG for the ImageLength, the length of the data (i.e., the number of
 * values stored in the value padded), the type of the data padded, and the locations of the data in the file (and in memory,
 * if  applighe).  The data itself is returned as an array of bytes.
 */
public class  Entry implements IImageMetaElement
{
  /**
   * Size in bytes of one packed entry: tag 2, type 2, length 4, value or offset 4.
   */
  public static final int ENTRY_SIZE = 12;

  //the tag
  private int tag;

  //the type
  private int type;

  //The location of the data within the value side
  private long valueOffset;

  //The length, i.e., the number of padded values within this field, not the file size of the field
  private long length;
  
  //Data for this directory entry if the data is memory resident, e.g., reprocess fields
  private byte[] data;
  
  String name;
  String typeName;

  /**
   * The magic string for calling the Log Sink 
   * that this method can log to
   */
  private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.image.parser.DirectoryEntry.DirectoryEntry.init");


  /**
   * Create the directory entry with these parameters.  Data is null at this point.
   * @param tagIn - the tag
   * @param typeIn - the type of the field
   * @param lengthIn - the length of the field
   * @param offsetIn - the offset in the file of this field
   */
  public Entry(int tagIn, int typeIn, long lengthIn, long offsetIn)
  {
  
    setValues(tagIn, typeIn, lengthIn, offsetIn);

  }
  
  /**
   * Data is cleared on every call, so memory-resident data never survives a reset of values.
   */
  private final Entry setValues(int tagIn, int typeIn, long lengthIn, long offsetIn) {
	      
    DebugContext dc = debugContext;

    dc.entry();

    tag = tagIn;
    type = typeIn;
    length = lengthIn;
    valueOffset = offsetIn;
    data = null;
    name = TiffConstants.getTagName(tagIn);
    typeName = TiffConstants.getTypeName(typeIn);

    //Dump the directory contents
    if (dc.isEnabled(9))
    {
      dc.log(9, describe());
    }

    dc.exit();
      
    return this;
  }

  /**
   * Return the name
   * @return String
   */
  public String getName()
  {
    return name;
  }

  /**
   * Return the type
   * @return int
   */
  public int getType()
  {
    return type;
  }

  /**
   * Return the tag
   * @return int
   */
  public int getTag()
  {
    return tag;
  }

  /**
   * Return the length
   * @return long
   */
  public long getLength()
  {
    return length;
  }
  
  
  /**
   * Returns the offset (location) in the file of the data portion of this directory entry
   * @return long
   */
  public long getValueOffset()
  {
    return valueOffset;
  }

  
  /**
   * Sets the offset for the value of this entry
   * @param loc - the offset in the file of this entry
   */
  public void setValueOffset(int loc)
  {
    // Widens the int to long; a negative int stays negative.
    valueOffset = loc;
  }
  
  
  /**
   * Sets the length (the number of values) in this entry
   * @param len - the length
   */
  public void setLength(int len)
  {
    length = len;
  }
  

  /**
   * Get the array of bytes representing this TIFF directory entry
   * @return byte[]
   */
  public byte[] toBytes()
  {
    //...now pack the parts of this directory entry in an array of bytes
    byte raw[] = new byte[ENTRY_SIZE];

		// Fields are written least significant byte first (little-endian).
		raw[0] = (byte)(tag & 0x00ff);
		raw[1] = (byte)((tag & 0xff00) >> 8);

	raw[2] = (byte)(type & 0x00ff);
	raw[3] = (byte)((type & 0xff00) >> 8);

	// Only the low 32 bits of length are kept; higher bits are dropped.
	raw[4] = (byte)(length & 0x00000000000000ffL);
	raw[5] = (byte)((length & 0x000000000000ff00L) >> 8);
	raw[6] = (byte)((length & 0x0000000000ff0000L) >> 16);
	raw[7] = (byte)((length & 0x00000000ff000000L) >> 24);

	// Only the low 32 bits of the value or offset are kept.
	raw[8] = (byte)(valueOffset & 0x00000000000000ffL);
	raw[9] = (byte)((valueOffset & 0x000000000000ff00L) >> 8);
	raw[10] = (byte)((valueOffset & 0x0000000000ff0000L) >> 16);
	raw[11] = (byte)((valueOffset & 0x00000000ff000000L) >> 24);	    

    return raw;
  }

  /**
   * Sets the data portion for a directory entry that is memory resident
   * @param adata byte[]
   */
  public void setData(byte[] adata)
  {
    data = adata; 
  }

  /**
   * Return an array of bytes containing the data portion for a directory entry
   * @return byte[]
   */
  public byte[] getData()
  {
    return data;
  }
  
  
  /**
   * Returns a string describing this <code>DirectoryEntry</code> object.
   * @return java.lang.String
   */
  public String describe() {

    String separator = System.getProperty("line.separator");

    StringBuffer b = new StringBuffer("DirectoryEntry: " + tag + " = " + name + separator);
    b.append("          Type: " + type + " = " + typeName + separator);
    b.append("        length: " + length + separator);
    b.append("        offset: " + valueOffset + separator);
    // Data is appended only for type 2 entries that carry memory-resident data; the array's
    // toString is used, not its contents.
    if (data != null && type == 2) {b.append("          Data:" + getData().toString());}
    return b.toString();
  }

}
