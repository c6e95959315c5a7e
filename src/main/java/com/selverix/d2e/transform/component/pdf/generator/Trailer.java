/*
 * Builds and writes the PDF trailer. The constructor fills Size and the Root, Info and Encrypt
 * references from the given indirect objects, and addId adds the file ID pair. writeTo emits the
 * trailer keyword, the dictionary, then the startxref offset and the end-of-file marker, and
 * returns the byte count. startXref and the optional Prev offset are kept in fields and can be set
 * after construction, before writing.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfRaw;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

public class Trailer
extends PdfDictionary {

  private static final DebugContext debugTrailer =
    Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.am");

  /**
   * Byte offset written after the startxref keyword; it is not part of the dictionary.
   */
  private long startXref;
  private long prevStartXref;
  /**
   * Set only by setPrevStartXref; it decides whether writeTo adds a Prev entry.
   */
  private boolean hasPrev = false;

  private final static byte[] TRAILER_KEYWORD      = PdfObject.toBytes("trailer\n");
  private final static byte[] NEWLINE              = PdfObject.toBytes("\n");
  private final static byte[] STARTXREF_KEYWORD    = PdfObject.toBytes("startxref\n");
  private final static byte[] EOF_MARKER           = PdfObject.toBytes("\n%%EOF\n");

  /**
   * Creates a PDF document trailer.
   */
  public Trailer(int objectCount,
                 long startXref,
                 PdfIndirectObject catlogObj,
                 PdfIndirectObject infoObj,
                 PdfIndirectObject encryptObj) {

    super(PdfDictionary.TRAILER);

    debugTrailer.entry();

    this.startXref = startXref;
    this.add(PdfName.SIZE, new PdfInteger(objectCount));

    // Each reference uses only the object number of the given object; a null object leaves its key
    // out.
    if (catlogObj != null) {
      this.add(PdfName.ROOT, new PdfIndirectReference(catlogObj.getObjectNumber()));
    }

    if (infoObj != null) {
      this.add(PdfName.INFO, new PdfIndirectReference(infoObj.getObjectNumber()));
    }

    if (encryptObj != null) {
      this.add(PdfName.ENCRYPT,
               new PdfIndirectReference(encryptObj.getObjectNumber()));
    }

    if (debugTrailer.isEnabled(9)) {
      debugTrailer.log(9, this.toString());
    }

    debugTrailer.exit();

  }

  public void setStartXref(long startXref) {
    this.startXref = startXref;
  }

  public long getStartXref() {
    return this.startXref;
  }

  public void setPrevStartXref(long prevStartXref) {
    this.prevStartXref = prevStartXref;
    this.hasPrev       = true;
  }

  /**
   * Each ID entry gets its own copy of id, so later changes to the caller's array reach neither
   * entry, and the two entries do not share an array.
   */
  public void addId( byte id[] ){

    PdfArray idArray = new PdfArray();
    byte idCopy1[] = new byte[id.length];
    byte idCopy2[] = new byte[id.length];
    System.arraycopy(id, 0, idCopy1, 0, id.length);
    System.arraycopy(id, 0, idCopy2, 0, id.length);

    idArray.add(new PdfString(idCopy1, true));
    idArray.add(new PdfString(idCopy2, true));

    this.add(PdfName.ID, idArray);
    return;

  }

  @Override
  public String toString() {

    StringBuffer result = new StringBuffer();

    return result.toString();

  }

  @Override
  public int writeTo(D2eByteArrayOutputStream byteOut) throws IOException {

    int numBytes = 0;

    // Trailer newline dictionary
    byteOut.write(TRAILER_KEYWORD);
    numBytes += TRAILER_KEYWORD.length;

    // The offset is left-padded with spaces to width 10, and those bytes become a raw Prev value.
    // This add happens on every writeTo call.
    if (this.hasPrev) {
      byte[] prevXref =
        byteOut.writeLeftPaddedAsciiLong(prevStartXref, 10, (byte) ' ');
      this.add(PdfName.PREV, new PdfRaw(prevXref));
    }

    // The dictionary follows the keyword and is counted by the superclass's own return value.
    numBytes += super.writeTo(byteOut);

    byteOut.write(NEWLINE);
    numBytes += 1;

    numBytes += writeStartXref(byteOut);

    return numBytes;
  }

  /**
   * This writes out the startxref section of the trailer.
   */
  public int writeStartXref(D2eByteArrayOutputStream byteOut)
    throws IOException {

    int numBytes = 0;
    // Counts the offset digits by string length, which equals their byte count because digits are
    // ASCII. For example, offset 1234 gives 10 + 4 + 7 = 21 bytes.
    String startXrefStr = Long.toString(startXref);

    byteOut.write(STARTXREF_KEYWORD);
    numBytes += STARTXREF_KEYWORD.length;

    byteOut.write(PdfObject.toBytes(startXrefStr));
    numBytes += startXrefStr.length();

    byteOut.write(EOF_MARKER);
    numBytes += EOF_MARKER.length;

    return numBytes;
    
  }

  public boolean isPrev() {
    return this.hasPrev;
  }

  public long getPrevStartXref() {
    return this.prevStartXref;
  }

}
