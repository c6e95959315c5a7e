/*
 * Parses one BDT record into a document name. The constructor checks the structured field
 * identifier and that at least 8 bytes remain, then reads the fixed 8-byte EBCDIC name at offset
 * 0. It then walks the triplets that follow until the record is used up. A fully qualified name
 * triplet of name type 0x01 replaces that name, so getName returns the last such name seen, or the
 * fixed-field name if there was none. Every other triplet is only logged.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

public class BeginDocument
{
   private static final DebugContext logger = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.a");

   private String name;

   public BeginDocument(AfpRecord record) throws UserNotifiableException
   {
      logger.entry();

      // The current level is used only as the indentation for log output.
      int indentLevel = record.getCurrentLevel();
      record.verifySfid(Sfid.BDT);
      record.verifyBytesLeftAtLeast(8);

      name = record.getEbcdicString(0, 8);

      if (logger.isEnabled(9, indentLevel))
         logger.log(9, indentLevel, "BDT: name={0})", name);

      // Skips 10 bytes (the 8-byte name read at offset 0 plus 2 reserved bytes), so the triplet
      // loop starts past the fixed fields.
      record.incrementPosition(10);

      // process the optional triplets

      while (record.getBytesLeft() > 0)
      {
         // Each pass builds a triplet at the current position. Advancing by that triplet's own
         // length at the bottom of the loop is what brings the loop to the record's end.
         TripletBase triplet = record.createTriplet();

         switch (triplet.getType())
         {
            // These triplet types are recognised but carry nothing kept here, so they are logged
            // at level 1 and skipped.
            case 0x01 :
            case 0x18 :
            case 0x21 :
            case 0x65 :
            case 0x72 :
               logger.log(1, indentLevel, "Ignoring triplet {0}", Integer.valueOf(triplet.getType()));
               break;

            case 0x02 :
               // The cast relies on createTriplet building a FullyQualifiedNameTriplet for type
               // 0x02.
               FullyQualifiedNameTriplet fqnTriplet = (FullyQualifiedNameTriplet) triplet;
               switch (fqnTriplet.getFqnType())
               {
                  // Only name type 0x01 renames the document, and a later 0x01 triplet overwrites
                  // an earlier one.
                  case 0x01 :
                     name = fqnTriplet.getFqName();
                     logger.log(9, indentLevel, "BDT: name changed by Trip02, name={0}", name);
                     break;
                  
                  // Any other name type is reported with the type in hex, the current SFID and the
                  // record count, and parsing goes on with the next triplet.
                  default :
                     AfpParserMessages.issueUnexpectedFqnNameType(record.getLogHandler(),
                           Translate.intToHexString(fqnTriplet.getFqnType()), record.getCurrentSfid().toString(),
                           record.getRecordCount());
                     break;
               }
               break;

            default :
               logger.log(1, indentLevel, "Unexpected triplet {0}", Integer.valueOf(triplet.getType()));
               break;
         }
         
         // Moves past the whole triplet whatever its type, so skipped and unexpected triplets are
         // consumed too.
         record.incrementPosition(triplet.getLength());
      }

      logger.exit();
   }
   
   /**
    * Returns the untrimmed 8-character fixed name, or the last name-type 0x01 name from a fully
    * qualified name triplet.
    */
   public String getName()
   {
      return name;
   }
}
