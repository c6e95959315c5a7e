package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.MediumColorTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ColorSpaceTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.BarcodeSymbolsTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ObjectAreaPositionTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ObjectNameOverrideTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ResourceIdTriplet;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The LND record (Line Descriptor).
 * 
 */

public class LndRecord implements Serializable {

   /**
    * Debug context.
    */
   private static final DebugContext debugContext = Debug
      .getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.p");
   /**
    * Separate context so the range checks in validate can be traced on their own.
    */
   private static final DebugContext checkValuesDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.Lnd.checkValues");

   /**
    * @serial End Page if Skipping
    */
   private final boolean endPageIfSkip;
   /**
    * @serial End Page if Spacing
    */
   private final boolean endPageIfSpace;
   /**
    * @serial General Inline
    */
   private final boolean genInline;
   /**
    * @serial General Baseline
    */
   private final boolean genBaseline;
   /**
    * @serial General Font Change
    */
   private final boolean genFontChange;
   /**
    * @serial General Suppression Check
    */
   private final boolean genSuppression;
   /**
    * @serial Reuse This Record for Space/Skip
    */
   private final boolean reuseRecord;
   /**
    * @serial Use The Fixed Data
    */
   private final boolean useFixedData;
   /**
    * @serial Use The Composite Texual Control Codes TRC
    */
   private final boolean useCompTrc;
   /**
    * @serial Set Text Color
    */
   private final boolean setColor;
   /**
    * @serial Conditional Processing Is Active
    */
   private final boolean condProcActive;
   /**
    * @serial Resource Names With Resource Object Area Position
    */
   private final boolean resObjIncluded;
   /**
    * @serial Relative Baseline
    */
   private final boolean relativeBaseline;
   /**
    * @serial Inline Position
    */
   private final int inlinePos;
   /**
    * @serial Baseline Position
    */
   private final int baselinePos;
   /**
    * @serial Orientation
    */
   private final long orientation;
   /**
    * @serial Font Location
    */
   private final int fontIndex;
   /**
    * @serial Bar Code Channel 0 - 12
    */
   private final int channel;
   /**
    * @serial LND For Skipping Lines
    */
   private final int skippingLnd;
   /**
    * @serial LND For Spacing Lines
    */
   private final int spacingLnd;
   /**
    * @serial LND For Reuse/Delete
    */
   private final int reusingLnd;
   /**
    * @serial Suppression Token
    */
   private final String suppressToken;
   /**
    * @serial Composite Font ID
    */
   private final int shiftOutFontId;
   /**
    * @serial Data Source Starting Offset
    */
   private final int dataOffset;
   /**
    * @serial Length or this Lines MO:DCA Records
    */
   private final int dataLength;
   /**
    * @serial Text Color
    */
   private final int textColor;
   /**
    * @serial Cond. Proc. LND Record
    */
   private final int condProcLnd;
   /**
    * @serial Subpage ID
    */
   private final int subpageId;
   /**
    * @serial Complex Code Page ID
    */
   private final int ccpId;

   private final ArrayList triplets = new ArrayList();
   private ColorSpaceTriplet descriptorTriplet = null;
   private MediumColorTriplet positionTriplet = null;
   private ObjectNameOverrideTriplet resourceTriplet = null;
   
   private final ArrayList fontTriplets = new ArrayList();
   
   /**
    * @serial XIF print direction
    */
   private int xifPrintDir;
   /**
    * @serial text color
    */
   private AfpColor color = null;

   private BarcodeSymbolsTriplet recordTriplet = null;

   /**
    * The default constructor.
    * 
    * @param afpRecord
    *           the current AfpRecord being parsed.
    * @throws UserNotifiableException
    *            if parsing the record entails issuing an exception message
    */

   public LndRecord(AfpRecord afpRecord) throws UserNotifiableException {

      debugContext.entry();
      int debugLevel = afpRecord.getCurrentLevel();
      afpRecord.verifySfid(Sfid.LND);

      // 33 bytes covers every fixed field up to the end of dataLength at offsets 31 to 32; the
      // later fields are optional.
      afpRecord.verifyBytesLeftAtLeast(33);
      // Reads the flag bytes only to check they are there; the flags are taken bit by bit below.
      afpRecord.getMvsUInt2(0);
      endPageIfSkip = afpRecord.isBitSet(0, 0);
      endPageIfSpace = afpRecord.isBitSet(0, 1);
      genInline = afpRecord.isBitSet(0, 2);
      genBaseline = afpRecord.isBitSet(0, 3);
      genFontChange = afpRecord.isBitSet(0, 4);
      genSuppression = afpRecord.isBitSet(0, 5);
      reuseRecord = afpRecord.isBitSet(0, 6);
      useFixedData = afpRecord.isBitSet(0, 7);
      // Bit 8 of the flag bytes is not read.
      useCompTrc = afpRecord.isBitSet(0, 9);
      setColor = afpRecord.isBitSet(0, 10);
      condProcActive = afpRecord.isBitSet(0, 11);
      resObjIncluded = afpRecord.isBitSet(0, 12);
      relativeBaseline = afpRecord.isBitSet(0, 13);
      inlinePos = afpRecord.getMvsUInt2(2);
      baselinePos = afpRecord.getMvsUInt2(4);
      orientation = afpRecord.getMvsUInt4(6);
      // map the orientation to a simple XIF print direction value
      mapOrientation(orientation);
      fontIndex = afpRecord.getUByte(10);
      channel = afpRecord.getUByte(11);
      skippingLnd = afpRecord.getMvsUInt2(12);
      spacingLnd = afpRecord.getMvsUInt2(14);
      reusingLnd = afpRecord.getMvsUInt2(16);
      suppressToken = afpRecord.readStringAt(18);
      shiftOutFontId = afpRecord.getUByte(26);
      // Cast to int; validate then limits the value to 0 to 32767 unless conditional processing is
      // active.
      dataOffset = (int) afpRecord.getMvsUInt4(27);
      dataLength = afpRecord.getMvsUInt2(31);

      // Each optional field is read only when the record is long enough to hold it and is 0
      // otherwise.
      if (afpRecord.getBytesLeft() >= 34)
         textColor = afpRecord.getMvsUInt2(33);
      else
         textColor = 0;

      if (afpRecord.getBytesLeft() >= 36)
         condProcLnd = afpRecord.getMvsUInt2(35);
      else
         condProcLnd = 0;

      if (afpRecord.getBytesLeft() >= 38)
         subpageId = afpRecord.getUByte(37);
      else
         subpageId = 0;

      if (afpRecord.getBytesLeft() >= 40)
         ccpId = afpRecord.getMvsUInt2(38);
      else
         ccpId = 0;

      // Skips the fixed part, 40 bytes, even when the record is shorter, so the triplet loop below
      // starts after it.
      afpRecord.incrementPosition(40);

      // The range checks are skipped when conditional processing is active, so fields may then
      // hold values validate would reject.
      if (!condProcActive)
         validate(afpRecord);

      while (afpRecord.getBytesLeft() > 0) {
         // Each triplet starts with a length byte and then a type byte; the length is used to step
         // to the next triplet.
         int tripLength = afpRecord.getUByte(0);
         int tripType = afpRecord.getUByte(1);
         switch (tripType) {
            case 0x22:
               triplets.add(new ResourceIdTriplet(afpRecord));
               break;
            case 0x4e:
               descriptorTriplet = new ColorSpaceTriplet(afpRecord);
               break;
            case 0x69:
               positionTriplet = new MediumColorTriplet(afpRecord);
               break;
            case 0x6c:
               fontTriplets.add(new ObjectAreaPositionTriplet(afpRecord));
               break;
            case 0x7b:
               // A 0x7b triplet is parsed only after a 0x69 triplet, since it needs that triplet's
               // raw value; otherwise it is skipped.
               if (positionTriplet != null) {
                  recordTriplet = new BarcodeSymbolsTriplet(afpRecord,
                     positionTriplet.getRawByte7());
               }
               break;
            case 0x89:
               // Only the first 0x89 triplet is kept; later ones are skipped.
               if (resourceTriplet == null)
                  resourceTriplet = new ObjectNameOverrideTriplet(afpRecord);
               break;
            default:
               // Unknown triplets are skipped by length; a length under 2 is rejected because it
               // would stop the loop from moving forward.
               if (tripLength < 2)
                  afpRecord.throwBadSfid(this);
         }
         // Always moves by the length byte, whichever triplet parser ran, so the triplet parsers
         // must not move the position themselves.
         afpRecord.incrementPosition(tripLength);
      }

      if (debugContext.isEnabled(9, debugLevel))
         debugContext.log(9, debugLevel, toString());

      debugContext.exit();

   }

   /**
    * Throws a BadSfidException on the first field out of range and checks only fields from the
    * fixed part of the record.
    */
   private final void validate(AfpRecord afpRecord)
      throws UserNotifiableException {
	   checkValuesDebugContext.entry(); 
	   
      // Only four orientations are accepted; these are the same four that mapOrientation maps to
      // print directions 0 to 3.
      if (orientation != 0x00002d00L && orientation != 0x2d005a00L
         && orientation != 0x5a008700L && orientation != 0x87000000L)
        throw new BadSfidException(
            afpRecord,
              "Lnd: orientation is " + Long.toHexString(orientation).toLowerCase()
              + ", should be 0x00002d00, 0x2d005a00, 0x5a008700, or 0x87000000L");

      // 255 is accepted as well as 1 to 127.
      if ((fontIndex < 1 || fontIndex > 127) && fontIndex != 255)
        throw new BadSfidException(
            afpRecord,
            "Lnd: fontIndex is " + fontIndex
              + ", should be from 1 to 127 or 255");

      if (channel < 0 || channel > 12)
        throw new BadSfidException(
            afpRecord,
            "Lnd: channel is " + channel
              + ", should be from 0x00 to 0x0c");

      if (skippingLnd < 1 || skippingLnd > 65535)
        throw new BadSfidException(
            afpRecord,
              "Lnd: skippingLND is " + Integer.toHexString(skippingLnd).toLowerCase()
              + ", should be from 0x0001 to 0xffff");

      if (spacingLnd < 1 || spacingLnd > 65535)
        throw new BadSfidException(
            afpRecord,
              "Lnd: spacingLND is " + Integer.toHexString(spacingLnd).toLowerCase()
              + ", should be from 0x0001 to 0xffff");

      if (reusingLnd < 0 || reusingLnd > 65535)
        throw new BadSfidException(
            afpRecord,
              "Lnd: spacingLND is " + Integer.toHexString(reusingLnd).toLowerCase()
              + ", should be from 0x0000 to 0xffff");

      if (shiftOutFontId < 0 || shiftOutFontId > 127)
        throw new BadSfidException(
            afpRecord,
              "Lnd: shiftoutFont is " + shiftOutFontId
              + ", should be from 0 to 127");

      if (dataOffset < 0 || dataOffset > 32767)
        throw new BadSfidException(
            afpRecord,
            "Lnd: dataOffset is " + Integer.toHexString(dataOffset).toLowerCase()
              + ", should be from 0x0000 to 0x7fff");

      if (dataLength < 0 || dataLength > 65535)
        throw new BadSfidException(
            afpRecord,
              "Lnd: dataLength is " + Integer.toHexString(dataOffset).toLowerCase()
              + ", should be from 0x0000 to 0xffff");
      checkValuesDebugContext.exit();
   }

   /**
    * Gets the XIF print direction.
    * 
    * @return int the XIF print direction
    */
   public int getXifPrintDir() {
      return xifPrintDir;
   }

   /**
    * Gets the baseline position.
    * 
    * @return int with the baseline position
    */
   public int getBaselinePos() {

      return baselinePos;
   }

   /**
    * Gets the complex code page id.
    * 
    * @return the id
    */
   public int getCcpId() {

      return ccpId;

   }

   /**
    * Gets the barcode channel.
    * 
    * @return int the channel
    */
   public int getChannel() {

      return channel;
   }

   /**
    * Gets the whether conditional processing id active.
    * 
    * @return boolean
    */
   public boolean isCondProcActive() {

      return condProcActive;
   }

   /**
    * Gets the conditional processing line descriptor record.
    * 
    * @return int the record
    */
   public int getCondProcLnd() {

      return condProcLnd;
   }

   /**
    * Gets the length that should be copied from the data buffer. The
    * length for the copy should be split up into the copyOffset and
    * the copyLength. getDataOffset is the offset into the data buffer
    * and getDataLength is the length to copy.
    * 
    * @return int the length of the copy
    */
   public int getCopyLength(byte[] buffer) {

      int length;

      if (buffer == null)
         length = 0;
      else {
         // 0xffff means copy from dataOffset to the end of the buffer, for example 100 minus 10
         // gives 90 bytes.
         if (dataLength == 0xffff)
            length = buffer.length - dataOffset;
         else if (dataLength < 0)
            length = 0;
         else
            length = dataLength;
      }
      return length;
   }

   /**
    * Gets the length that should be copied from the data buffer. The
    * length for the copy should be split up into the copyOffset and
    * the copyLength. getDataOffset is the offset into the data buffer
    * and getDataLength is the length to copy. It checks boundaries of
    * the given buffer. Returns 0 if any boundary exceed occures.
    * 
    * @return int the length of the copy
    */
   public int getCheckedCopyLength(byte[] buffer) {

      int length;

      if (buffer == null)
         length = 0;
      else {
         if (dataLength == 0xffff)
            length = buffer.length - dataOffset;
         else if (dataLength < 0)
            length = 0;
         else
            length = dataLength;

         // Returns 0 instead of a length that would run past the end of the buffer, for example
         // offset 90 and length 20 on 100 bytes.
         if (length < 0 || dataOffset + length > buffer.length)
            length = 0;
      }
      return length;

   }

   /**
    * Gets the data lenmgth in the data buffer.
    * 
    * @return int the length
    */

   public int getDataLength() {

      return dataLength;
   }

   /**
    * Gets the data offset into the data buffer.
    * 
    * @return int the offset
    */

   public int getDataOffset() {

      return dataOffset;

   }

   public boolean isEndPageIfSkip() {

      return endPageIfSkip;
   }
 
   public boolean isEndPageIfSpace() {

      return endPageIfSpace;
   }
 
   /**
    * Gets the index of the used font in this line.
    * 
    * @return int the font index
    */
   public int getFontIndex() {

      return fontIndex;

   }
   
   public boolean isGenBaseline() {

      return genBaseline;
   }
 
   public boolean isGenFontChange() {

      return genFontChange;
   }
 
   public boolean isGenInline() {

      return genInline;
   }
 
   public boolean isGenSuppression() {

      return genSuppression;
   }
  
   public int getInlinePos() {

      return inlinePos;
   }

   public long getOrientation() {

      return orientation;
   }
   
   public boolean isResObjIncluded() {

      return resObjIncluded;
   }
   
   public boolean isReuseRecord() {
      return reuseRecord;
   }
   
   public int getReusingLnd() {

      return reusingLnd;
   }
   
   public boolean isSetColor() {

      return setColor;
   }

   public int getSkippingLnd() {

      return skippingLnd;
   }
   
   public int getSpacingLnd() {

      return spacingLnd;
   }

   public int getSubpageId() {

      return subpageId;
   }

   public String getSuppressToken() {

      return suppressToken;
   }
   
   public int getShiftOutFontId() {

      return shiftOutFontId;
   }

   public int getTextColor() {

      return textColor;
   }

   /**
    * Returns the list itself, not a copy, so the caller sees and shares any changes made to it.
    */
   public ArrayList getTriplets() {
      return triplets;
   }

   public ColorSpaceTriplet getDescriptorTriplet() {
      return descriptorTriplet;
   }

   public MediumColorTriplet getPositionTriplet() {
      return positionTriplet;
   }
   
   public BarcodeSymbolsTriplet getRecordTriplet() {
      return recordTriplet;
   }
   
    
   public ObjectNameOverrideTriplet getResourceTriplet() {
      return resourceTriplet;
   }

   public ArrayList getFontTriplets() {
      return fontTriplets;
   }

   /**
    * Gets whether composite texual control codes are to be used.
    * 
    * @return boolean
    */

   public boolean isUseCompTrc() {

      return useCompTrc;

   }

   /**
    * Gets whether fixed data is to be used.
    * 
    * @return boolean
    */

   public boolean isUseFixedData() {

      return useFixedData;

   }

   /**
    * Override of the toString method.
    * 
    * @return the object as a string
    */

   public String toString() {

      StringBuffer buffer = new StringBuffer();

      buffer.append("InlinePos=");
      buffer.append(inlinePos);
      buffer.append(", BaselinePos=");
      buffer.append(baselinePos);
 
      buffer.append(", CcpId=");
      buffer.append(ccpId);

      buffer.append(", Channel=");
      buffer.append(channel);

      buffer.append(", CondProcActive=");
      buffer.append(condProcActive);

      buffer.append(", CondProcLnd=0x");
      buffer.append(Integer.toHexString(condProcLnd).toLowerCase());
      buffer.append(" (");
      buffer.append(condProcLnd);
      buffer.append(')');

      buffer.append(", DataLength=0x");
      buffer.append(Integer.toHexString(dataLength).toLowerCase());
      buffer.append(" (");
      buffer.append(dataLength);
      buffer.append(')');

      buffer.append(", DataOffset=0x");
      buffer.append(Integer.toHexString(dataOffset).toLowerCase());
      buffer.append(" (");
      buffer.append(dataOffset);
      buffer.append(')');

      buffer.append(", EndPageIfSkip = ");
      buffer.append(endPageIfSkip);
      buffer.append(", EndPageIfSpace = ");
      buffer.append(endPageIfSpace);
      buffer.append(", FontIndex = ");
      buffer.append(fontIndex);
      buffer.append(", GenBaseline = ");
      buffer.append(genBaseline);
      buffer.append(", GenFontChange = ");
      buffer.append(genFontChange);
      buffer.append(", GenInline = ");
      buffer.append(genInline);
      buffer.append(", GenSuppression = ");
      buffer.append(genSuppression);
      buffer.append(", Orientation = ");
      buffer.append(Long.toHexString(orientation).toLowerCase());
      buffer.append(", XifPrintDir=");
      buffer.append(xifPrintDir);

      buffer.append(", RelativeBaseline = ");
      buffer.append(relativeBaseline);
      buffer.append(", ResObjIncluded = ");
      buffer.append(resObjIncluded);
      buffer.append(", ReuseRecord = ");
      buffer.append(reuseRecord);
      buffer.append(", ReusingLND=0x");
      buffer.append(Integer.toHexString(reusingLnd).toLowerCase());
      buffer.append(" (");
      buffer.append(reusingLnd);
      buffer.append(')');

      buffer.append(", SetColor = ");
      buffer.append(setColor);

      buffer.append(", SkippingLND=0x");
      buffer.append(Integer.toHexString(skippingLnd).toLowerCase());
      buffer.append(" (");
      buffer.append(skippingLnd);
      buffer.append(')');

      buffer.append(", SpacingLND=0x");
      buffer.append(Integer.toHexString(spacingLnd).toLowerCase());
      buffer.append(" (");
      buffer.append(spacingLnd);
      buffer.append(')');

      buffer.append(", SubpageId = ");
      buffer.append(subpageId);
      buffer.append(", SuppressToken = <");
      buffer.append(suppressToken);
      buffer.append(">");
      buffer.append(", TextColor = ");
      buffer.append(textColor);
      buffer.append(", UseCompTRC = ");
      buffer.append(useCompTrc);
      buffer.append(", UseFixedData = ");
      buffer.append(useFixedData);
      buffer.append(", ShiftOutFontId=");
      buffer.append(shiftOutFontId);
      return buffer.toString();
   }

   /**
    * The descriptor triplet's color wins over the textColor index, but only when setColor is set;
    * otherwise the default color is used.
    */
   private final void resolveColor() {
      if (setColor) {
         if (descriptorTriplet != null)
            color = descriptorTriplet.getColor();
         else
            color = AfpColor.forIndex(textColor);
      }
      else
         color = AfpColor.DEFAULT;
   }

   public AfpColor getColor() {
      // The color is resolved on first use and then kept.
      if (color == null)
         resolveColor();
      return color;
   }

   /**
    * Maps the orientation to the XIF print direction.
    * @param l the orientation
    */
   private final void mapOrientation(long l) {
      if (l == 0x00002D00L)
         xifPrintDir = 0;
      else if (l == 0x2D005A00L)
         xifPrintDir = 1;
      else if (l == 0x5A008700L)
         xifPrintDir = 2;
      else if (l == 0x87000000L)
         xifPrintDir = 3;
      else
         xifPrintDir = 0;

   }

   public boolean isRelativeBaseline() {
      return relativeBaseline;
   }

}
