/*
 * Parses an encoding-scheme triplet (id 0x50, 4 or 6 bytes). The two-byte value at offset 2 is
 * split into its top nibble, second nibble and low byte, and each part is checked against a fixed
 * set of allowed values. A 6-byte triplet also carries a second two-byte value at offset 4, which
 * is split the same way and checked against its own sets. The first failed check throws
 * BadSfidException, and the getters expose the raw values and each part.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class EncodingSchemeTriplet extends TripletBase {

  private static final DebugContext debugContext =
    Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.z");

  private final int esId;

  private final byte basicEncodingStructure;
  private final byte bytesPerCodePoint;
  private final byte codeExtensionMethod;

  /**
   * The user-data fields keep these zeros when the triplet is 4 bytes or the value at offset 4 is
   * zero.
   */
  private int  userDataEncoding = 0x0;
  private byte userDataEncodingStructure = 0x0;
  private byte userDataBytesPerCodePoint = 0x0;
  private byte userDataCodeExtensionMethod = 0x0;

  public EncodingSchemeTriplet(AfpRecord rec) throws UserNotifiableException {
    super(rec);

    debugContext.entry();
    int lvl = rec.getCurrentLevel();

    super.verifyIdAndLengthRange(rec, 0x50, 4, 6);

    esId = rec.getMvsUInt2(2);

    // Shifting the two-byte value right by 12 leaves only its top nibble; e.g. esId 0x8200 gives
    // 0x8, then 0x2 for bytes per code point and 0x00 for the code extension method.
    basicEncodingStructure = (byte) (esId >> 12);

    switch (basicEncodingStructure) {
      case 0x00: 
      case 0x02: 
      case 0x03: 
      case 0x06: 
      case 0x07: 
      case 0x08: 
      break;
      default:
        throw new BadSfidException(rec, "Basic Encoding Structure is: " + basicEncodingStructure + 
                                        ", valid values are 0x00, 0x02, 0x03, 0x06, 0x07 and 0x08.");
    }

    // The 0xf mask drops the top nibble and keeps the second one, so 0x8200 gives 2.
    bytesPerCodePoint = (byte) ((esId >> 8) & 0x00f);

    switch (bytesPerCodePoint) {
      case 0x00:
      case 0x01:
      case 0x02:
      break;
      default:
        throw new BadSfidException(rec, "Bytes Per Code Point is: " + bytesPerCodePoint + 
                                        ", valid values are 0x00, 0x01 and 0x02.");
    }

    // The low byte must be zero; any nonzero byte, including those the byte cast turns negative,
    // fails the check.
    codeExtensionMethod = (byte) (esId & 0x00ff);

    if (codeExtensionMethod != 0x0) {
      throw new BadSfidException(rec, "Code Extension Method is: " + codeExtensionMethod + 
                                      ", valid value is 0x00.");
    }

    // length is the triplet length already checked against 4..6, and only a 6-byte triplet has the
    // second value at offset 4.
    if (super.length == 6)  {
      userDataEncoding = rec.getMvsUInt2(4);
    }

    // Zero means no user-data encoding; otherwise it is split like esId, e.g. 0x7200 gives
    // structure 7, 2 bytes per code point and extension 0. The checks accept structure 0 or 7,
    // bytes per code point 0, 2 or 8, and extension 0 or 7.
    if (userDataEncoding != 0x0) {
      userDataEncodingStructure = (byte) (userDataEncoding >> 12);

      if (userDataEncodingStructure != 0x7 && userDataEncodingStructure != 0x0) {
        throw new BadSfidException(rec, "User Data Encoding Structure is: " + userDataEncodingStructure + 
                                        ", valid value is 0x07.");
      }

      userDataBytesPerCodePoint = (byte) ((userDataEncoding >> 8) & 0x00f);

      if (userDataBytesPerCodePoint != 0x2 && userDataBytesPerCodePoint != 0x8 && userDataBytesPerCodePoint != 0x0) {
        throw new BadSfidException(rec, "User Data Bytes Per Code Point is: " + userDataBytesPerCodePoint + 
                                        ", valid values are 0x02 and 0x08.");
      }

      userDataCodeExtensionMethod = (byte) (userDataEncoding & 0x00ff);

      if (userDataCodeExtensionMethod != 0x0 && userDataCodeExtensionMethod != 0x7) {
        throw new BadSfidException(rec, "User Data Code Extension Method is: " + userDataCodeExtensionMethod + 
                                        ", valid values are 0x00 and 0x07.");
      }
    }
    else {
      // These repeat the field defaults, so the user-data parts are zero whenever userDataEncoding
      // is zero.
      userDataEncodingStructure = 0x0;
      userDataBytesPerCodePoint = 0x0;
      userDataCodeExtensionMethod = 0x0;
    }

    // Only the main encoding fields are logged, not the user-data parts.
    if (debugContext.isEnabled(9, lvl)) {
      debugContext.log(9, lvl,
                         "ESid={0}, Basic Encoding Structure={1}, " +
                         "Number of Bytes per Code Point{2}, Code Extension Method{3}",
                          new Object[] { new Integer(esId), new Byte(basicEncodingStructure), 
                                         new Byte(bytesPerCodePoint), new Byte(codeExtensionMethod) });
    }

    debugContext.exit();
  }

  public int getEsId() { return esId; }
  public byte getBasicEncodingStructure() { return basicEncodingStructure; }
  public byte getBytesPerCodePoint() { return bytesPerCodePoint; }
  public byte getCodeExtensionMethod() { return codeExtensionMethod; }
  public int getUserDataEncoding() { return userDataEncoding; }
  public byte getUserDataEncodingStructure() { return userDataEncodingStructure; }
  public byte getUserDataBytesPerCodePoint() { return userDataBytesPerCodePoint; }
  public byte getUserDataCodeExtensionMethod() { return userDataCodeExtensionMethod; }
 
}
