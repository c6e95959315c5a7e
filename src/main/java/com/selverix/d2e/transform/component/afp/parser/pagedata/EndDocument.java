/*
 * Parses an EDT record into a document name. It reads the name from the start of the data,
 * advances by the name's length and then by 12 more bytes, and walks the remaining triplets. A
 * fully qualified name triplet of type 0x01 replaces the name; unexpected name types are reported,
 * and other triplets are logged and skipped.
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

public class EndDocument
{
   private static final DebugContext logger = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.e");

   private String name;

   public EndDocument(AfpRecord record) throws UserNotifiableException
   {
      logger.entry();

      int indentLevel = record.getCurrentLevel();
      record.verifySfid(Sfid.EDT);

      // document name starts immediately after the SFID

      name = record.readString();
      // Advances by the number of characters in the returned name, which matches the bytes read
      // only when each character took one byte.
      record.incrementPosition(name.length());

      if (logger.isEnabled(9, indentLevel))
         logger.log(9, indentLevel, "EDT: name={0})", name);

      // Triplets therefore start name.length() + 12 bytes in. For an 8-character name, that is 20.
      record.incrementPosition(12);

      // process the optional triplets

      while (record.getBytesLeft() > 0)
      {
         // Each triplet is consumed by its own length at the bottom of the loop until no bytes
         // remain.
         TripletBase triplet = record.createTriplet();

         switch (triplet.getType())
         {
            case 0x02 :
               FullyQualifiedNameTriplet fqnTriplet = (FullyQualifiedNameTriplet) triplet;
               switch (fqnTriplet.getFqnType())
               {
                  // The last name-type 0x01 triplet determines the name getName returns.
                  case 0x01 :
                     name = fqnTriplet.getFqName();
                     logger.log(9, indentLevel, "EDT: name changed by Trip02, name={0}", name);
                     break;
                     
                  // Reports the unexpected name type in hex with the SFID and record count, and
                  // continues parsing.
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
         
         record.incrementPosition(triplet.getLength());
      }

      logger.exit();
   }

   public String getName()
   {
      return name;
   }
}
