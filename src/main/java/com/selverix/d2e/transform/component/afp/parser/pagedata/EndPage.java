/*
 * Parses an EPG record into a page name, following the same layout handling as EndDocument. It
 * reads the name from the start of the data, advances by its length plus 12 bytes, and walks the
 * remaining triplets. A fully qualified name triplet of type 0x01 replaces the name; unexpected
 * name types are reported; other triplets are logged and skipped.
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

public class EndPage
{
   private static final DebugContext logger = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.g");

   private String name;

   public EndPage(AfpRecord record) throws UserNotifiableException
   {
      logger.entry();

      int indentLevel = record.getCurrentLevel();
      record.verifySfid(Sfid.EPG);

      // page name starts immediately after the SFID

      name = record.readString();
      // Advances by the name's character count, which equals the bytes read only for single-byte
      // characters.
      record.incrementPosition(name.length());

      if (logger.isEnabled(9, indentLevel))
         logger.log(9, indentLevel, "EPG: name={0})", name);

      // For an 8-character name, triplets begin 20 bytes into the data.
      record.incrementPosition(12);

      // process the optional triplets

      while (record.getBytesLeft() > 0)
      {
         // The loop stops when the record has no bytes left, each pass consuming one triplet by
         // its length.
         TripletBase triplet = record.createTriplet();

         switch (triplet.getType())
         {
            case 0x02 :
               FullyQualifiedNameTriplet fqnTriplet = (FullyQualifiedNameTriplet) triplet;
               switch (fqnTriplet.getFqnType())
               {
                  // The last name-type 0x01 triplet determines the name returned by getName.
                  case 0x01 :
                     name = fqnTriplet.getFqName();
                     logger.log(9, indentLevel, "EPG: name changed by Trip02, name={0}", name);
                     break;
                     
                  // Reports the name type in hex with the SFID and record count, then continues.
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
