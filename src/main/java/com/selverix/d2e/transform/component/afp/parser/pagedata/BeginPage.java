/*
 * Parses a BPG record into a page name, an optional sequence name and an optional page number. It
 * reads the page name from the start of the data and skips a fixed 8 bytes. It then walks the
 * triplets: a fully qualified name of type 0x01 replaces the page name, type 0x8D sets the
 * sequence name, and a 0x81 triplet supplies the page number. Callers should test hasSequenceName
 * and hasPageNumber first, because absent values stay null and -1.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.PgpRgIdTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

public class BeginPage
{
   private static final DebugContext logger = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.c");

   private String pageName;
   
   private String sequenceName;
   
   /**
    * -1 means no page number was given. hasPageNumber tests for >= 0, so a 0x81 triplet carrying 0
    * counts as present.
    */
   private int pageNumber = -1;

   public BeginPage(AfpRecord record) throws UserNotifiableException
   {
      logger.entry();

      int indentLevel = record.getCurrentLevel();
      record.verifySfid(Sfid.BPG);

      // page name starts immediately after the SFID

      pageName = record.readString();
      // Skips a fixed 8 bytes regardless of the length of the string just read, so the triplets
      // are expected to start 8 bytes in.
      record.incrementPosition(8);

      // process the optional triplets

      while (record.getBytesLeft() > 0)
      {
         TripletBase triplet = record.createTriplet();

         switch (triplet.getType())
         {
            // These types are recognised but not kept; they are only logged.
            case 0x01 :
            case 0x56 :
            case 0x65 :
            case 0x82 :
               logger.log(1, indentLevel, "Ignoring triplet {0}", Integer.valueOf(triplet.getType()));
               break;

            case 0x02 :
               FullyQualifiedNameTriplet fqnTriplet = (FullyQualifiedNameTriplet) triplet;
               switch (fqnTriplet.getFqnType())
               {
                  case 0x01 :
                     pageName = fqnTriplet.getFqName();
                     logger.log(9, indentLevel, "BPG: name changed by Trip02, name={0}", pageName);
                     break;
                  
                  // Name type 0x8D fills the sequence name. The last such triplet wins.
                  case 0x8D :
                     sequenceName = fqnTriplet.getFqName();
                     break;

                  default :
                     AfpParserMessages.issueUnexpectedFqnNameType(record.getLogHandler(),
                           Translate.intToHexString(fqnTriplet.getFqnType()), record.getCurrentSfid().toString(),
                           record.getRecordCount());
                     break;
               }
               break;

            // The cast relies on createTriplet building a PgpRgIdTriplet for type 0x81. A later
            // 0x81 triplet overwrites an earlier page number.
            case 0x81 :
               PgpRgIdTriplet pageNumberTriplet = (PgpRgIdTriplet) triplet;
               pageNumber = pageNumberTriplet.getPgpRgId();
               break;

            default :
               logger.log(1, indentLevel, "Unexpected triplet {0}", Integer.valueOf(triplet.getType()));
               break;
         }

         record.incrementPosition(triplet.getLength());
      }

      logger.exit();
   }

   public String getPageName()
   {
      return pageName;
   }

   /**
    * Returns false both when no 0x8D name was seen (null) and when it was empty.
    */
   public boolean hasSequenceName()
   {
      return StringUtil.isNotEmptyOrNull(sequenceName);
   }
   
   public String getSequenceName()
   {
      return sequenceName;
   }

   public boolean hasPageNumber()
   {
      return pageNumber >= 0;
   }
   
   public int getPageNumber()
   {
      return pageNumber;
   }
}
