/*
 * Parses a BOC record into a name plus references to several triplet kinds. It reads an 8-byte
 * trimmed EBCDIC name, then walks the triplets and keeps the last one of each recognised type. A
 * code page triplet with CCSID 1200 switches later fully qualified name triplets to UTF-16
 * decoding, so triplet order matters. The font index triplet (0x10) is mandatory: when it is
 * absent, the constructor throws BadSfidException after consuming all triplets. The query methods
 * read their answers from that triplet and fall back to false or an empty string when it is null.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.ByteExtentTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.CodePageTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.CommentTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FontIndexTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ObsoleteTriplet72;
import com.selverix.d2e.transform.component.afp.common.triplet.TimeStampTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

public class BeginObjectContainer
{
   private static final DebugContext logger = Debug
         .getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.b");

   private static final int TYPE_FLAG_UNITS = 0x01;

   private static final int TYPE_FLAG_PAGE = 0x10;

   private static final int TYPE_FLAG_GROUP = 0x20;

   /**
    * Combines the page and group flags, 0x10 | 0x20 = 0x30.
    */
   private static final int TYPE_FLAG_OBJECT = TYPE_FLAG_PAGE | TYPE_FLAG_GROUP;

   private static final int TYPE_FLAG_MAP = 0x40;

   /**
    * 0x40 | 0x01 = 0x41. This is the value isPageUnitDefault compares the font index against.
    */
   private static final int TYPE_FLAG_MEDIUM = TYPE_FLAG_MAP | TYPE_FLAG_UNITS;

   private String name;

   private String alternateName;

   private FontIndexTriplet mappingTriplet;

   private CodePageTriplet codePageTriplet;

   private FullyQualifiedNameTriplet fqnTriplet;

   private ByteExtentTriplet mediumMapTriplet;

   private TimeStampTriplet objectAreaTriplet;

   private CommentTriplet presentationTriplet;
   
   private ObsoleteTriplet72 objectTriplet;

   /**
    * Holds the font index of the last 0x10 triplet read.
    */
   private int pageUnit;

   public BeginObjectContainer(AfpRecord record) throws UserNotifiableException
   {
      logger.entry();

      int indentLevel = record.getCurrentLevel();
      // Records whether a 0x10 triplet appeared, for the mandatory check after the loop.
      boolean mappingTripletPresent = false;
      // Set once a CCSID code page triplet reports 1200 and never reset. It therefore affects only
      // name triplets that come after it, and all of them.
      boolean utf16 = false;
      record.verifySfid(Sfid.BOC);
      record.verifyBytesLeftAtLeast(8);

      name = record.getEbcdicStringTrimmed(0, 8);

      record.incrementPosition(8);

      // process the optional triplets

      while (record.getBytesLeft() > 0)
      {
         TripletBase triplet = record.createTriplet();

         switch (triplet.getType())
         {
            case 0x01 : // Code Page Triplet
               codePageTriplet = (CodePageTriplet) triplet;
               // Only a code page triplet in CCSID form is examined. Any other form leaves the
               // decoding choice unchanged.
               if (codePageTriplet.isCcsid())
               {
                  if (codePageTriplet.getCcsid() == 1200)
                     utf16 = true;
               }
               break;

            case 0x02 :  // Fully Qualified Name Triplet
               FullyQualifiedNameTriplet fqnTriplet = (FullyQualifiedNameTriplet) triplet;
               switch (fqnTriplet.getFqnType())
               {
                  case 0x01 :
                     // A name triplet seen before the code page triplet is decoded with getFqName
                     // even if CCSID 1200 follows.
                     if (utf16)
                        name = fqnTriplet.getFqNameUtf16(1);
                     else
                        name = fqnTriplet.getFqName();
                     logger.log(9, indentLevel, "BOC: name changed by Trip02, name={0}", name);
                     break;
                          
                  // Name type 0x7E fills alternateName instead of name, using the same UTF-16 or
                  // default decoding choice.
                  case 0x7E :
                     if (utf16)
                        alternateName = fqnTriplet.getFqNameUtf16(1);
                     else
                        alternateName = fqnTriplet.getFqName();
                     break;
                     
                  default :
                     AfpParserMessages.issueUnexpectedFqnNameType(record.getLogHandler(),
                           Translate.intToHexString(fqnTriplet.getFqnType()), record.getCurrentSfid().toString(),
                           record.getRecordCount());
                     break;
               }
               break;

            case 0x10 : // Font Index Triplet
               mappingTripletPresent = true;
               mappingTriplet = (FontIndexTriplet) triplet;
               // Copies the font index into pageUnit. For example, an index of 0x41 makes
               // isPageUnitDefault return true.
               pageUnit = mappingTriplet.getFontIndex();
               break;

            case 0x57 : // Byte Extent Triplet
               mediumMapTriplet = (ByteExtentTriplet) triplet;
               break;

            case 0x62 : // Time Stamp Triplet
               objectAreaTriplet = (TimeStampTriplet) triplet;
               break;

            case 0x65 : // Comment Triplet
               presentationTriplet = (CommentTriplet) triplet;
               break;

            case 0x72 :
               objectTriplet = (ObsoleteTriplet72) triplet;
               break;

            default :
               logger.log(1, indentLevel, "Unexpected triplet {0}", Integer.valueOf(triplet.getType()));
               break;
         }

         record.incrementPosition(triplet.getLength());
      }

      // The check runs after the loop, so every triplet is already consumed and logged when the
      // exception is thrown.
      if(!mappingTripletPresent)
      {
         throw new BadSfidException(record, "Mandatory Triplet 10 is missing");
      }
      logger.exit();
   }

   public String getName()
   {
      return name;
   }

   /**
    * Returns true only when the font index from the 0x10 triplet equals 0x41.
    */
   public boolean isPageUnitDefault()
   {
      return pageUnit == TYPE_FLAG_MEDIUM;
   }

   /**
    * Returns true only when the 0x10 triplet exists and both its orientation and its bits equal 3.
    */
   private final boolean hasSpecialMap()
   {
      boolean result = false;

      if (mappingTriplet != null)
      {
         if (mappingTriplet.getOrientation() == 3)
         {
            if (mappingTriplet.getBits() == 3)
               result = true;
         }
      }

      return result;
   }

   /**
    * Returns true only when the 0x10 triplet exists and its scale equals 3.
    */
   public boolean isIdentifierPresent()
   {
      boolean result = false;

      if (mappingTriplet != null)
      {
         if (mappingTriplet.getScale() == 3)
            result = true;
      }

      return result;
   }

   /**
    * Returns the family name of the 0x10 triplet, or an empty string when that triplet is null.
    */
   public String getDescription()
   {
      String result = "";

      if (mappingTriplet != null)
      {
         result = mappingTriplet.getFamilyName();
      }

      return result;
   }
}
