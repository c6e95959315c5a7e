package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The LNC record. This record gets the number of line descriptor
 * records that follow. LNDs in AFP do not have any link or child
 * structure, so they are just in a flat list. Since the list is
 * not terminated in any way, the only way to parse it is to get the
 * count first.
 *
 */
public class LineCountRecord implements Serializable {

   /**
    * Debug context.
    */
   private static final DebugContext debugContext = Debug
      .getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.o");

   /**
    * @serial the count
    */
   private int count;

   /**
    * The default constructor.
    */
   public LineCountRecord(AfpRecord afpRecord) throws UserNotifiableException {

      debugContext.entry();
      int level = afpRecord.getCurrentLevel();

      afpRecord.verifySfid(Sfid.LNC);

      afpRecord.verifyBytesLeftAtLeast(2);
      count = afpRecord.getMvsUInt2(0);
      // A zero count is rejected, so LndRecordList always expects at least one LND.
      if (count <= 0)
         afpRecord.throwBadSfid(this);

      if (debugContext.isEnabled(9, level))
         debugContext.log(9, level, toString());

      debugContext.exit();

   }

   public int getCount() {

      return count;
   }

   /**
    * Override of the toString method.
    * 
    * @return the object as a string
    */
   public String toString() {
      return "count = " + count;
   }

}
