/*
 * Parses an IDM record into the name of a medium map, read from the start of the data after
 * checking the SFID. No triplets are examined.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class IdmRecord
{
   private static final DebugContext logger = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.i");
   
   private String name; 

   public IdmRecord(AfpRecord record) throws UserNotifiableException
   {
      logger.entry();

      int indentLevel = record.getCurrentLevel();
      record.verifySfid(Sfid.IDM);

      // named medium map starts immediately after the SFID.

      name = record.readString();

      if (logger.isEnabled(9, indentLevel))
         logger.log(9, indentLevel, "IDM: name={0})", name);
      // Moves 8 bytes on only when more than 8 remain. With exactly 8 or fewer remaining, the
      // position is left unchanged.
      if(record.getBytesLeft()>8)
         record.incrementPosition(8);
      
      logger.exit();
   }
   
   public String getName()
   {
      return name;
   }
}
