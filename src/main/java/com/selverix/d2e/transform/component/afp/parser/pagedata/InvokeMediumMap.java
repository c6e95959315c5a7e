/*
 * Parses an IMM record into a medium map name read from the start of the data. It skips 8 bytes
 * and, when enough data remains, walks the optional triplets. Triplets are only logged, so getName
 * is the sole result.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

public class InvokeMediumMap
{
   private static final DebugContext logger = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.j");
   
   private String name; 

   public InvokeMediumMap(AfpRecord record) throws UserNotifiableException
   {
      logger.entry();

      int indentLevel = record.getCurrentLevel();
      record.verifySfid(Sfid.IMM);

      // Invoke Medium Map starts immediately after the SFID.

      name = record.readString();

      if (logger.isEnabled(9, indentLevel))
         logger.log(9, indentLevel, "IMM: name={0})", name);

      // Skips a fixed 8 bytes whatever the length of the name just read.
      record.incrementPosition(8);

      // Triplets are walked only when more than 8 bytes remain after the skip. With 1 to 8 bytes
      // left, they are not read at all.
      if(record.getBytesLeft()>8)
      {
         // process optional triplets

         while (record.getBytesLeft() > 0)
         {
            TripletBase triplet = record.createTriplet();

            switch (triplet.getType())
            {
               // Type 0x01 is recognised but not kept. Logging is guarded so the hex string is
               // built only when level 1 is enabled.
               case 0x01 :
                  if (logger.isEnabled(1, indentLevel))
                     logger.log(1, indentLevel, "Ignoring triplet {0}", Translate.intToHexString(triplet.getType()));
                  break;

               default :
                  if (logger.isEnabled(1, indentLevel))
                     logger.log(1, indentLevel, "Unexpected triplet {0}", Translate.intToHexString(triplet.getType()));
                  break;
            }
            
            record.incrementPosition(triplet.getLength());
         }
      }
      logger.exit();
   }
   
   public String getName()
   {
      return name;
   }
}
