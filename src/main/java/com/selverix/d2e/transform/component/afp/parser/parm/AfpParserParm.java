/*
 * Decides whether a given kind of comment should be recorded by consulting the comment-recording
 * options. It also passes output file definitions for resource groups on to the resource-group
 * option.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.EnumerationValue;

public class AfpParserParm extends AfpParserParmHandler
{
   public static class CommentType extends EnumerationValue
   {
      private CommentType(int value, String name)
      {
         super(value, name);
      }
   }

   public final static CommentType TYPE_SUPPRESSED_LINEDATA
      = new CommentType(1,"SuppressedLineData");

   public final static CommentType TYPE_NOP_RECORDS
      = new CommentType(2,"NOP Records");

   /**
    * Returns false when no comment-recording options are set. Otherwise record-all wins, and only
    * TYPE_SUPPRESSED_LINEDATA has its own switch, so TYPE_NOP_RECORDS is true only through
    * record-all.
    */
   public boolean getRecordCommentType(CommentType type)
   {
      boolean result = false;

      CommentRecordingOptionsParm p = getCommentRecordingOptions();
      if (p != null)
      {
         if (p.getRecordAllComments())
            result = true;
         else if (type == TYPE_SUPPRESSED_LINEDATA && p.getRecordSuppressedLineData())
            result = true;
      }
      return result;
   }

   public void setFdResGroupOut(FileDefList list) throws ParmException
   {
      getResGroupOption().setFdResGroupOut(list);
   }
}
