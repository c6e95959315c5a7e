package com.selverix.d2e.dcom;

/**
 * This class represents a Tiff-File header
 *
 * The TiffHeader has the following format:
 *
 * TiffHeader
 * byte order      2 bytes of data containing Intel or Motorola standard
 *                 identification
 * Tiff-id         2 bytes containing TIFF file identification
 * nn              4 bytes of data containing the file offset
 *                 (in Bytes from start of file) of the directory of the
 *                 first image.
 **/
public class TiffHeader {

  /**
   * 18761 is 0x4949, the little-endian byte-order mark. The first directory starts at offset 8,
   * right after this 8-byte header.
   */
  final static public TiffHeader DEFAULT_HEADER = new TiffHeader(18761,
                                                42, 8);
  final static public int SIZEOF_TIFF_HEADER  =  8;

  public int m_byte_order   = 0;      // TIFF File Rules
  public int m_version      = 0;      // TIFF File Rules
  public int m_IFD_offset   = 0;      // TIFF File Rules

  /**
   * constructs a tiff header
   * @param byte_order TIFF-File identification
   * @param version TIFF-File identification
   * @param IFD_offset TIFF-File-pointer to first IFD
   **/
  public TiffHeader(int byte_order, int version, int IFD_offset)
  {
    m_byte_order = byte_order;  // Intel = 0x4949, Moto =0x4D4D
    m_version    = version;     // 42 = 0x002A
    m_IFD_offset = IFD_offset;
  }


  public TiffHeader()
  {
    super();
  }

  /**
   * converts TiffHeader to Bytes
   * @return Outputbuffer as byte array
  **/
  public byte[] getHeaderBytes()
  {
    // All fields are written low byte first whatever m_byte_order says. The default header gives
    // 49 49 2A 00 08 00 00 00.
    byte buffer[] = new byte[SIZEOF_TIFF_HEADER];

    buffer[0] =   (byte) (m_byte_order & 0xFF);
    buffer[1] =   (byte) ((m_byte_order & 0xFF00)  >> 8);

    buffer[2] =   (byte) (m_version & 0xFF);
    buffer[3] =   (byte) ((m_version & 0xFF00)   >> 8);

    buffer[4] =   (byte) (m_IFD_offset & 0xFF);
    buffer[5] =   (byte) ((m_IFD_offset & 0xFF00)     >> 8);
    buffer[6] =   (byte) ((m_IFD_offset & 0xFF0000)   >> 16);
    // The arithmetic shift can sign-extend a high bit, but the byte cast keeps only the low 8
    // bits, so the result is still correct.
    buffer[7] =   (byte) ((m_IFD_offset & 0xFF000000) >> 24);

    return buffer;
  }
}
