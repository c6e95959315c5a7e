/*
 * Parses an EOC record whose name field is optional. When any data follows the SFID, at least 8
 * bytes must be present; they are read as a trimmed EBCDIC name. Triplets are then walked until
 * the record is exhausted, and a fully qualified name of type 0x01 replaces the name. When the
 * record has no data at all, getName returns null.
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

public class EndObjectContainer
{
   private static final DebugContext logger = Debug
         .getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.f");

   private String name;

   private FullyQualifiedNameTriplet nameTriplet;

   public EndObjectContainer(AfpRecord record) throws UserNotifiableException
   {
      logger.entry();

      int indentLevel = record.getCurrentLevel();
      record.verifySfid(Sfid.EOC);

      // the name is optional

      if (record.getBytesLeft() > 0)
      {
         // object name starts immediately after the SFID
         record.verifyBytesLeftAtLeast(8);
         // Trimmed, unlike the untrimmed BDT name. Names padded with trailing blanks therefore
         // compare equal to their unpadded form.
         name = record.getEbcdicStringTrimmed(0, 8);
         // Moves past the fixed name so the triplet loop starts at the first triplet.
         record.incrementPosition(8);
      }

      // process the optional triplets

      while (record.getBytesLeft() > 0)
      {
         // Each triplet is consumed by its own length at the bottom of the loop.
         TripletBase triplet = record.createTriplet();

         switch (triplet.getType())
         {
            case 0x02 :
               FullyQualifiedNameTriplet fqnTriplet = (FullyQualifiedNameTriplet) triplet;
               switch (fqnTriplet.getFqnType())
               {
                  // A name-type 0x01 triplet overrides the fixed name, and also supplies one when
                  // the fixed field was not read.
                  case 0x01 :
                     name = fqnTriplet.getFqName();
                     logger.log(9, indentLevel, "EOC: name changed by Trip02, name={0}", name);
                     break;
                     
                  // Reports the unexpected name type in hex with the SFID and record count, and
                  // parsing goes on.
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
