package com.selverix.d2e.transform.component.afp.parser.prestext;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.font.AfpXifFont;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.pagedata.DrawItem;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.io.ByteArrayOutputStream;

/**
 * A presentation text object (PTOCA): the data of its Presentation Text Data (PTX) records, read
 * either from a whole object (BPT ... EPT) or, for mixed line data, from a single PTX record.
 * <p>
 * On conversion the control sequences are interpreted in the order of the data: they move the
 * current position (AMI, RMI, AMB, RMB, BLN, TBM), set the text conditions (SCFL font, STO
 * orientation, SIM margin, SBI baseline increment, SIA intercharacter adjustment, SVI variable
 * space increment, STC and SEC color, BSU and ESU suppression), draw rules (DIR, DBR) and carry
 * text (TRN, RPS). The code points between the control sequences are text too. Text is turned
 * into text elements by the font, positioned in the inline and baseline coordinates of the
 * current text orientation; positions and lengths are in the units of the page.
 */
public class PresText implements DrawItem
{
   private static final DebugContext debugContext = Debug
         .getDC("com.selverix.d2e.transform.component.afp.parser.prestext.p");

   private static final DebugContext convertDebugContext = Debug
         .getDC("com.selverix.d2e.transform.component.afp.parser.prestext.PresText.convertToXif");

   /** The escape that starts an unchained control sequence. */
   private static final int ESCAPE_1 = 0x2B;

   private static final int ESCAPE_2 = 0xD3;

   // control sequence function types (the unchained, even form; the odd form is chained)
   private static final int SIM = 0xC0;

   private static final int SIA = 0xC2;

   private static final int SVI = 0xC4;

   private static final int AMI = 0xC6;

   private static final int RMI = 0xC8;

   private static final int SBI = 0xD0;

   private static final int AMB = 0xD2;

   private static final int RMB = 0xD4;

   private static final int BLN = 0xD8;

   private static final int TRN = 0xDA;

   private static final int TBM = 0x78;

   private static final int DIR = 0xE4;

   private static final int DBR = 0xE6;

   private static final int RPS = 0xEE;

   private static final int SCFL = 0xF0;

   private static final int BSU = 0xF2;

   private static final int ESU = 0xF4;

   private static final int STO = 0xF6;

   private static final int NOP = 0xF8;

   private static final int STC = 0x74;

   private static final int SEC = 0x80;

   /** The data of all PTX records of the object. */
   private final byte[] data;

   /**
    * Reads a presentation text object (the record holds the BPT) or a single PTX record of mixed
    * line data.
    */
   public PresText(AfpRecord afpRecord) throws UserNotifiableException
   {
      this(afpRecord, null);
   }

   /**
    * Reads a presentation text object (the record holds the BPT, and holds the EPT when done) or
    * a single PTX record.
    * 
    * @param afpRecord the record reader
    * @param pageState the state of the page the text belongs to (may be null)
    */
   public PresText(AfpRecord afpRecord, PageState pageState) throws UserNotifiableException
   {
      debugContext.entry();
      int level = afpRecord.getCurrentLevel();
      ByteArrayOutputStream out = new ByteArrayOutputStream();

      if (afpRecord.getCurrentSfid() == Sfid.PTX)
      {
         appendRecord(afpRecord, out);
      }
      else
      {
         afpRecord.verifySfid(Sfid.BPT);
         boolean ended = false;
         // Records other than PTX are skipped. End of file or an I/O error stops the loop with
         // ended still false, which raises the error below.
         while (!ended && afpRecord.readNextRecord())
         {
            Sfid sfid = afpRecord.getCurrentSfid();
            if (sfid == Sfid.PTX)
               appendRecord(afpRecord, out);
            else if (sfid == Sfid.EPT)
               ended = true;
            else if (sfid == Sfid.END_OF_FILE || sfid == Sfid.IO_ERROR)
               break;
            else if (debugContext.isEnabled(9, level))
               debugContext.log(9, level, "Skipping {0} in presentation text", sfid.toString());
         }
         if (!ended)
            throw new BadSfidException(afpRecord, "Presentation text object without End Presentation Text");
      }
      // All PTX data is joined into one buffer, so a control sequence split across two PTX records
      // is read whole.
      data = out.toByteArray();

      if (debugContext.isEnabled(9, level))
         debugContext.log(9, level, "Presentation text with {0} bytes", new Integer(data.length));
      debugContext.exit();
   }

   private static final void appendRecord(AfpRecord afpRecord, ByteArrayOutputStream out)
   {
      // Empty PTX records add nothing.
      int length = afpRecord.getBytesLeft();
      if (length > 0)
      {
         byte[] bytes = afpRecord.getByteArray(0, length);
         out.write(bytes, 0, bytes.length);
      }
   }

   /**
    * The text conditions and the current position while the data is interpreted.
    */
   private static final class TextState
   {
      int inline = 0;
      int baseline = 0;
      int establishedBaseline = 0;
      int inlineMargin = 0;
      int baselineIncrement = 0;
      int interCharAdjust = 0;
      /**
       * A value of -1 means no SVI has been seen, and it is passed to the font as -1.
       */
      int spaceIncrement = -1;
      int orientation = 0; // quarter turns of the I axis
      /**
       * Starting at -1 makes the first SCFL always load a font.
       */
      int fontId = -1;
      XifFont font = null;
      AfpColor color = AfpColor.DEFAULT;
      boolean suppressed = false;
   }

   public void convertToXif(XifPage page, PageState pageState, ScratchBuffers scratch,
         ResourceRecord resourceRecord, ResourceVersionProvider versionProvider)
   {
      DebugContext dc = convertDebugContext;
      dc.entry();

      // The copy takes the rotation changes made by STO, so the page's own coordinate system keeps
      // its rotation.
      CoordSys sys = (CoordSys) pageState.getCoordSys().clone();
      int pageRotation = pageState.getCoordSys().getRotation();
      TextState ts = new TextState();
      // The baseline increment defaults to 6 lines per inch.
      ts.baselineIncrement = pageState.getCoordSys().getInputDpi() / 6;
      sys.resetRotation(pageRotation % 4);

      int pos = 0;
      int end = data.length;
      // After a control sequence whose type byte is odd, the next sequence has no escape and
      // starts directly with its length byte.
      boolean chained = false;
      while (pos < end)
      {
         int csStart = pos;
         if (!chained)
         {
            // An escape needs both bytes, so a lone ESCAPE_1 as the last byte is treated as text.
            if (pos + 1 < end && (data[pos] & 0xFF) == ESCAPE_1 && (data[pos + 1] & 0xFF) == ESCAPE_2)
            {
               pos += 2;
            }
            else
            {
               // code points up to the next escape are text
               int textEnd = pos;
               while (textEnd < end
                     && !(textEnd + 1 < end && (data[textEnd] & 0xFF) == ESCAPE_1 && (data[textEnd + 1] & 0xFF) == ESCAPE_2))
                  textEnd++;
               writeText(page, pageState, scratch, resourceRecord, versionProvider, sys, ts, data, pos, textEnd - pos);
               pos = textEnd;
               continue;
            }
         }
         // A chained sequence at the very end, without its length and type bytes, ends the data.
         if (pos + 1 >= end)
            break;
         int length = data[pos] & 0xFF;
         int type = data[pos + 1] & 0xFF;
         // The length counts its own byte and the type byte. A length of 0 or 1 would never
         // advance, and a length past the end would overrun, so interpreting stops at the first
         // bad sequence.
         if (length < 2 || pos + length > end)
         {
            dc.log(1, "Invalid control sequence length " + length + " at offset " + csStart);
            break;
         }
         // For example, type 0xC7 is a chained AMI: the function is 0xC6 and the next sequence
         // carries no escape.
         chained = (type & 0x01) != 0;
         int function = type & 0xFE;
         int p = pos + 2; // parameters
         int plen = length - 2;
         applyControl(function, p, plen, page, pageState, scratch, resourceRecord, versionProvider, sys, ts, dc);
         pos += length;
      }

      // The final position is stored in page coordinates for the items that follow.
      pageState.setLastKnownPosition(sys.convert(ts.inline, ts.baseline));
      dc.exit();
   }

   private final int u1(int p)
   {
      return data[p] & 0xFF;
   }

   private final int u2(int p)
   {
      return ((data[p] & 0xFF) << 8) | (data[p + 1] & 0xFF);
   }

   private final int s2(int p)
   {
      // This sign-extends the value, so bytes FF F6 give -10.
      return (short) u2(p);
   }

   /**
    * Carries out one control sequence.
    */
   private final void applyControl(int function, int p, int plen, XifPage page, PageState pageState,
         ScratchBuffers scratch, ResourceRecord resourceRecord, ResourceVersionProvider versionProvider,
         CoordSys sys, TextState ts, DebugContext dc)
   {
      switch (function)
      {
         case SIM:
            if (plen >= 2)
               ts.inlineMargin = u2(p);
            break;
         case SIA:
            if (plen >= 2)
            {
               int adjust = u2(p);
               // A third parameter byte of 1 makes the adjustment negative.
               if (plen >= 3 && u1(p + 2) == 1)
                  adjust = -adjust;
               ts.interCharAdjust = adjust;
            }
            break;
         case SVI:
            if (plen >= 2)
               ts.spaceIncrement = u2(p);
            break;
         case AMI:
            if (plen >= 2)
               ts.inline = u2(p);
            break;
         case RMI:
            if (plen >= 2)
               ts.inline += s2(p);
            break;
         case SBI:
            if (plen >= 2)
               ts.baselineIncrement = u2(p);
            break;
         case AMB:
            if (plen >= 2)
            {
               ts.baseline = u2(p);
               // Absolute and relative baseline moves also set the established baseline that BLN
               // and TBM work from.
               ts.establishedBaseline = ts.baseline;
            }
            break;
         case RMB:
            if (plen >= 2)
            {
               ts.baseline += s2(p);
               ts.establishedBaseline = ts.baseline;
            }
            break;
         case BLN:
            ts.inline = ts.inlineMargin;
            // For example, an established baseline of 100 and an increment of 40 give 140, and
            // inline returns to the margin.
            ts.baseline = ts.establishedBaseline + ts.baselineIncrement;
            ts.establishedBaseline = ts.baseline;
            break;
         case TBM:
            // direction: 1 back to the established baseline, 2 away from the I axis
            // (subscript), 3 toward it (superscript); the increment follows the precision byte
            if (plen >= 1)
            {
               int direction = u1(p);
               // The increment is read after the precision byte, only when 4 bytes are present.
               // Otherwise it is half the baseline increment, so 40 gives 20.
               int increment = (plen >= 4) ? u2(p + 2) : ts.baselineIncrement / 2;
               if (direction == 1)
                  ts.baseline = ts.establishedBaseline;
               else if (direction == 2)
                  ts.baseline = ts.establishedBaseline + increment;
               else if (direction == 3)
                  ts.baseline = ts.establishedBaseline - increment;
            }
            break;
         case STO:
            if (plen >= 2)
            {
               // For example, 0x5A00 / 0x2D00 gives 2 quarter turns, and 0x2D00 * 5 wraps to 1.
               int quarter = (u2(p) / 0x2D00) % 4;
               ts.orientation = quarter;
               // The text orientation turns on top of the page rotation, and the sum is taken
               // modulo 4.
               sys.resetRotation((quarter + pageState.getCoordSys().getRotation()) % 4);
            }
            break;
         case SCFL:
            if (plen >= 1)
            {
               int id = u1(p);
               // Selecting the current id again does nothing. An unmapped id is still recorded, so
               // it is not retried, and writeText then falls back to id 1 because the font is
               // null.
               if (id != ts.fontId)
               {
                  ts.fontId = id;
                  ts.font = pageState.loadFont(scratch, id, resourceRecord, versionProvider);
                  if (ts.font == null && dc.isEnabled(1))
                     dc.log(1, "Font with local id " + id + " is not mapped");
               }
            }
            break;
         case STC:
            if (plen >= 2)
               ts.color = standardColor(u2(p));
            break;
         case SEC:
            ts.color = extendedColor(p, plen, ts.color);
            break;
         case BSU:
            // Without a form definition page, BSU leaves suppression as it was.
            if (plen >= 1 && pageState.getFormdefPage() != null)
               ts.suppressed = pageState.getFormdefPage().isSuppressionActive(u1(p));
            break;
         case ESU:
            ts.suppressed = false;
            break;
         case DIR:
         case DBR:
            if (plen >= 2)
            {
               int ruleLength = s2(p);
               // The default width is a 240th of the input resolution, but never less than 1. For
               // example, 1440 dpi gives 6, and an explicit width of 0 becomes 1.
               int width = (plen >= 4) ? s2(p + 2) : Math.max(1, pageState.getCoordSys().getInputDpi() / 240);
               if (width == 0)
                  width = 1;
               drawRule(page, pageState, sys, ts, function == DIR, ruleLength, width);
            }
            break;
         case TRN:
            writeText(page, pageState, scratch, resourceRecord, versionProvider, sys, ts, data, p, plen);
            break;
         case RPS:
            if (plen >= 2)
            {
               // The string repeats cyclically up to the repeat length. A 2-byte string with a
               // repeat length of 5 gives bytes 0,1,0,1,0.
               int repeatLength = u2(p);
               int stringLength = plen - 2;
               if (repeatLength > 0 && stringLength > 0)
               {
                  byte[] repeated = new byte[repeatLength];
                  for (int i = 0; i < repeatLength; i++)
                     repeated[i] = data[p + 2 + (i % stringLength)];
                  writeText(page, pageState, scratch, resourceRecord, versionProvider, sys, ts, repeated, 0,
                        repeatLength);
               }
            }
            break;
         case NOP:
            break;
         // Unknown functions leave the position and the conditions unchanged.
         default:
            if (dc.isEnabled(9))
               dc.log(9, "Control sequence X'" + Integer.toHexString(function).toUpperCase() + "' is not interpreted");
            break;
      }
   }

   /**
    * @return the color of a standard OCA color value
    */
   private static final AfpColor standardColor(int value)
   {
      AfpColor color = AfpColor.forIndex(value);
      // An index that AfpColor does not know falls back to the default color.
      return (color == null) ? AfpColor.DEFAULT : color;
   }

   /**
    * Reads a Set Extended Text Color: reserved byte, color space, 4 reserved bytes, the bits of
    * the four components, then the color value. RGB, CMYK and standard OCA colors are used; any
    * other color space keeps the current color.
    */
   private final AfpColor extendedColor(int p, int plen, AfpColor current)
   {
      // The value starts at byte 10, after the reserved byte, the color space, 4 reserved bytes
      // and the four bit counts at bytes 6 to 9.
      if (plen < 10)
         return current;
      int space = u1(p + 1);
      int v = p + 10;
      switch (space)
      {
         case 0x01: // RGB
            if (plen >= 13)
               return new AfpColor(scale(u1(v), u1(p + 6)), scale(u1(v + 1), u1(p + 7)), scale(u1(v + 2), u1(p + 8)));
            break;
         case 0x04: // CMYK
            if (plen >= 14)
               return new AfpColor(scale(u1(v), u1(p + 6)), scale(u1(v + 1), u1(p + 7)), scale(u1(v + 2), u1(p + 8)),
                     scale(u1(v + 3), u1(p + 9)));
            break;
         case 0x40: // standard OCA
            if (plen >= 12)
               return standardColor(u2(v));
            break;
         default:
            break;
      }
      return current;
   }

   /**
    * Scales a component of the given bit size to 0..255.
    */
   private static final int scale(int value, int bits)
   {
      // A bit count of 0 or 8 keeps the value as it is. With 4 bits, 15 scales to 255; with 1 bit,
      // 1 scales to 255.
      if (bits <= 0 || bits == 8)
         return value;
      int max = (1 << Math.min(bits, 8)) - 1;
      return value * 255 / max;
   }

   /**
    * Draws an I-axis (DIR) or B-axis (DBR) rule from the current position; the rule extends by
    * its length along its axis and by its width along the other axis. The position is then moved
    * to the end of an I-axis rule.
    */
   private final void drawRule(XifPage page, PageState pageState, CoordSys sys, TextState ts, boolean inlineRule,
         int length, int width)
   {
      int i1 = ts.inline;
      int b1 = ts.baseline;
      int i2 = inlineRule ? i1 + length : i1 + width;
      int b2 = inlineRule ? b1 + width : b1 + length;
      // A suppressed rule is computed but not added to the page.
      if (!ts.suppressed)
      {
         Point c1 = sys.convert(i1, b1);
         Point c2 = sys.convert(i2, b2);
         int x = Math.min(c1.x, c2.x);
         int y = Math.min(c1.y, c2.y);
         // Zero extents are raised to 1 so the rule still has an area. The min and abs calls allow
         // negative lengths.
         int w = Math.max(1, Math.abs(c2.x - c1.x));
         int h = Math.max(1, Math.abs(c2.y - c1.y));
         page.addLine(new XifLineElement(x, y, w, h, toMfctColor(pageState, ts.color)));
      }
   }

   private static final MfctColor toMfctColor(PageState pageState, AfpColor color)
   {
      // The default color maps to black without asking the session.
      if (color == null || color == AfpColor.DEFAULT)
         return MfctColor.BLACK;
      return pageState.getMfctSession2().queryAfpColor(color);
   }

   private static final XifTextPrintDirection directionOf(int quarter)
   {
      // Orientation plus page rotation can reach 6, hence the modulo.
      switch (quarter % 4)
      {
         case 1:
            return XifTextPrintDirection.TOP_TO_BOTTOM;
         case 2:
            return XifTextPrintDirection.RIGHT_TO_LEFT;
         case 3:
            return XifTextPrintDirection.BOTTOM_TO_TOP;
         default:
            return XifTextPrintDirection.LEFT_TO_RIGHT;
      }
   }

   /**
    * Writes code points with the current font at the current position and moves the inline
    * position by the width of the text. Suppressed text is not drawn but still moves the position.
    */
   private final void writeText(XifPage page, PageState pageState, ScratchBuffers scratch,
         ResourceRecord resourceRecord, ResourceVersionProvider versionProvider, CoordSys sys, TextState ts,
         byte[] bytes, int offset, int length)
   {
      if (length <= 0)
         return;
      DebugContext dc = convertDebugContext;
      if (ts.font == null)
      {
         // Text before any font selection uses the font with local id 1.
         ts.fontId = 1;
         ts.font = pageState.loadFont(scratch, 1, resourceRecord, versionProvider);
      }
      // When there is no font or it is not an AFP font, the text is dropped and the inline
      // position does not move.
      if (!(ts.font instanceof AfpXifFont))
      {
         if (dc.isEnabled(1))
            dc.log(1, "No AFP font for presentation text, " + length + " bytes skipped");
         return;
      }
      AfpXifFont font = (AfpXifFont) ts.font;
      XifTextPrintDirection direction = directionOf(ts.orientation + pageState.getCoordSys().getRotation());

      // The scratch objects are shared between calls, so the width and the context are reset
      // first.
      ModifiableInt width = scratch.getIntA();
      width.m_i = 0;
      AfpXifFont.FontCreationContext ctx = scratch.getFontBuffer();
      ctx.clear();
      ctx.page = page;
      ctx.session = pageState.getMfctSession2();
      ctx.colorSource = ts.color;
      ctx.colorTableName = "DEFAULT";
      ctx.data = bytes;
      ctx.dataOffset = offset;
      ctx.dataLength = length;
      ctx.referencePoint = sys.convert(ts.inline, ts.baseline);
      ctx.printDirection = direction;
      // Zero and the -1 sentinel are passed on unconverted; other values are converted through
      // sys.
      ctx.interCharacterAdjust = (ts.interCharAdjust == 0) ? 0 : sys.convert(ts.interCharAdjust);
      ctx.spaceCharacterIncrement = (ts.spaceIncrement < 0) ? -1 : sys.convert(ts.spaceIncrement);
      ctx.resultWidth = width;
      ctx.textRun = scratch;
      ctx.forceSpaceBreaks = pageState.getParameters().getPreserveInvisibleText();

      java.util.ArrayList elements = font.createXifTextElements(ctx);
      ctx.page = null; // the buffer is reused: it must not keep the page
      if (!ts.suppressed)
         page.addListOfElements(elements);
      elements.clear();

      // The font reports the width in output units. Converting it back keeps inline in the units
      // of the page.
      ts.inline += sys.getInverseTranslation().convert(width.m_i);
   }
}
