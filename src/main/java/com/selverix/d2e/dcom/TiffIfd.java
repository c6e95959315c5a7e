package com.selverix.d2e.dcom;

/**
 * This class represents a Tiff directory entry (IFD)
 *
 * Each Tiff directory entry is made up of four fields, all in all
 * SIZEOF_TIFF_IFD bytes.
 *
 * byte 0+1= tag
 *      2+3= field type (01 = uchar,       <> 0 Bytes
 *                       02 = ascii,        <> 0 Bytes
 *                       03 = short,        <> 0 Bytes
 *                       04 = long,         <> 0 Bytes
 *                       05 = rational,     <> 0 Bytes
 *                       06 = unknown
 *                       07 = undefined     <> 8 Bytes)
 *         4-7= number of values (N)
 *         8-b= if Type <> 07: value if N==1     (4 Bytes)
 *              if Type == 07: value if N <=1    (8 Bytes)
 *              Byte offset into Tiff-File       (4 Bytes)
 *                     if N>4 (m>8 for undefined)
 **/
public class TiffIfd {

  /**
   * Every entry is exactly 12 bytes, so entry k of a directory sits at 2 + 12*k past the
   * directory's 2-byte entry count.
   */
  final static public int SIZEOF_TIFF_IFD  =  12; // =  tag(2)+type(2) +
                                                   //     length(4) + valueoffset(4)

  private int  m_tag=0;
  private int  m_type=0,
               m_length=0,
               m_valueOffset=0;

  /**
   * Constructor: creates an TiffIfd
   * @param tag = 1st field of TiffIFD
   * @param type = 2nd field of TiffIFD
   * @param length = 3rd field of TiffIFD
   * @param valueOffset = 4th field of TiffIFD
   **/
  public TiffIfd(int tag, int type, int length, int valueOffset)
  {
    super();
    m_tag         = tag;
    m_type        = type;
    m_length      = length;
    m_valueOffset = valueOffset;
  }

  /**
   * Length and value offset stay 0 until init() or the setters fill them, which must happen before
   * getIfdBytes().
   */
  public TiffIfd(int tag, int type)
  {
    super();
    m_tag         = tag;
    m_type        = type;
    m_length      = 0;
    m_valueOffset = 0;
  }

  /**
   * Returns this, so an entry can be built and filled in a single expression.
   */
  public TiffIfd init(int length, int valueOffset)
  {
    m_length      = length;
    m_valueOffset = valueOffset;
    return this;
  }


  /**
   * returns the type of the IFD
   * @return type
   **/
  public int getType()
  {
    return m_type;
  }

  /**
   * returns the tag of the IFD
   * @return tag
   **/
  public int getTag()
  {
    return m_tag;
  }

  /**
   * returns the length of the IFD
   * @return length
   **/
  public int getLength()
  {
    return m_length;
  }

  /**
   * returns the value of the IFD
   * @return value
   **/
  public int getValueOffset()
  {
    return m_valueOffset;
  }

  public void setValueOffset(int newOffset)
  {
    m_valueOffset = newOffset;
  }


  /**
   * sets the length of the IFD
   * @param length
   **/
  public void setLength(int length)
  {
    m_length  = length;
  }



  /**
   * converts Tiff-IFD to Bytes
   * @return Outputbuffer as byte array
   **/
  public byte[] getIfdBytes()
  {
    // Fields are packed little-endian in the order tag, type, length, value offset. For example,
    // tag 256, type 3, length 1 and value 1728 give 00 01 03 00 01 00 00 00 C0 06 00 00.
    byte buffer[]   = new byte[SIZEOF_TIFF_IFD];

    buffer[0]  =   (byte) (m_tag & 0xFF);
    buffer[1]  =   (byte) ((m_tag & 0xFF00)  >> 8);

    // Only the low 16 bits of tag and type are written; higher bits are silently dropped.
    buffer[2]  =   (byte) (m_type & 0xFF);
    buffer[3]  =   (byte) ((m_type & 0xFF00)   >> 8);

    buffer[4]  =   (byte) (m_length & 0xFF);
    buffer[5]  =   (byte) ((m_length & 0xFF00)     >> 8);
    buffer[6]  =   (byte) ((m_length & 0xFF0000)   >> 16);
    buffer[7]  =   (byte) ((m_length & 0xFF000000) >> 24);

    // This slot holds either the value itself or its file offset. The caller decides which, since
    // this class writes whatever int it holds.
    buffer[8]  =   (byte) (m_valueOffset & 0xFF);
    buffer[9]  =   (byte) ((m_valueOffset & 0xFF00)     >> 8);
    buffer[10] =   (byte) ((m_valueOffset & 0xFF0000)   >> 16);
    buffer[11] =   (byte) ((m_valueOffset & 0xFF000000) >> 24);

    return buffer;
  }
}
