/*
 * Holds one TIFF image file directory entry (tag, field type, value count and value offset) plus
 * optional value bytes attached later through setData. The constructor resolves display names for
 * the tag and type from TiffTags and logs the entry at debug level 9. toBytes writes the four
 * numeric fields back into the same 12-byte layout, at offsets 0, 2, 4 and 8, that
 * DirectoryEntryFactory reads field by field.
 */
package com.selverix.d2e.transform.component.tif.parser.DirectoryEntry;

import com.selverix.d2e.types.ITiffMetaElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class DirectoryEntry implements ITiffMetaElement {

  /**
   * Bytes per serialized entry: 2 for tag, 2 for type, 4 for length and 4 for value offset;
   * toBytes fills exactly this many.
   */
  public final static int ENTRY_SIZE = 12;
  private int tag;
  private int type;
  private long length;
  private long valueOffset;
  /**
   * Value bytes supplied by the caller through setData; null until then, and set back to null by
   * init.
   */
  private byte[] data;

  /**
   * Looked up once in init; tags or types outside the TiffTags tables get its unknown-name
   * strings.
   */
  String name,
    typeName;

  private static final DebugContext DEBUG_CONTEXT = Debug.getDC("com.selverix.d2e.transform.component.tif.parser.DirectoryEntry.DirectoryEntry.init");

  public DirectoryEntry(int tag, int type, long length, long offset) {
    init(tag, type, length, offset);
  }

  private final DirectoryEntry init(int tag, int type, long length, long offset) {
    DEBUG_CONTEXT.entry();
    this.tag = tag;
    this.type = type;
    this.length = length;
    this.valueOffset = offset;
    data = null;

    name = TiffTags.getTagName(tag);
    typeName = TiffTags.getTypeName(type);

    if (DEBUG_CONTEXT.isEnabled(9)) {
      DEBUG_CONTEXT.log(9, toString2());
    }
    DEBUG_CONTEXT.exit();

    return this;
  }

  public String getName() {
    return name;
  }

  public int getType() {
    return type;
  }

  public int getTag() {
    return tag;
  }

  public long getLength() {
    return length;
  }

  public long getValueOffset() {
    return valueOffset;
  }

  /**
   * The int argument widens to long, so a negative int stays negative here, but toBytes emits the
   * same four low bytes either way.
   */
  public void setValueOffset(int valueOffset)
  {
    this.valueOffset = valueOffset;
  }

  public void setLength(int length)
  {
    this.length = length;
  }

  /**
   * Writes each field low byte first. Example: tag 256 (0x0100) gives bytes 0x00, 0x01, and length
   * 3 gives 03 00 00 00. The byte casts keep only the low 32 bits of length and valueOffset.
   */
  public byte[] toBytes() {
    byte[] bytes = new byte[ENTRY_SIZE];

    bytes[0] = (byte)(tag & 0xFF);
    bytes[1] = (byte)((tag & 0xFF00) >> 8);

    bytes[2] = (byte)(type & 0xFF);
    bytes[3] = (byte)((type & 0xFF00) >> 8);

    bytes[4] = (byte)(length & 0x000000FF);
    bytes[5] = (byte)((length & 0x0000FF00) >> 8);
    bytes[6] = (byte)((length & 0x00FF0000) >> 16);
    bytes[7] = (byte)((length & 0xFF000000) >> 24);

    bytes[8] = (byte)(valueOffset & 0x000000FF);
    bytes[9] = (byte)((valueOffset & 0x0000FF00) >> 8);
    bytes[10] = (byte)((valueOffset & 0x00FF0000) >> 16);
    bytes[11] = (byte)((valueOffset & 0xFF000000) >> 24);

    return bytes;
  }

  public void setData(byte[] data) {
    this.data = data;
  }

  /**
   * Returns the data.
   * @return byte[]
   */
  public byte[] getData() {
    return data;
  }

  public String toString2() {
    String ls = System.getProperty("line.separator");
    StringBuffer buf = new StringBuffer("DirectoryEntry: " + tag + " = " + name + ls);
    buf.append("          Type: " + type + " = " + typeName + ls);
    buf.append("        length: " + length + ls);
    buf.append("        offset: " + valueOffset + ls);

    // Only ASCII entries with data attached add a data line.
    if (data != null) {
      if (type == TiffTags.TYPE_ASCII) {
        buf.append("          Data:" +  getData().toString());
      }
    }

    return buf.toString();
  }
}
