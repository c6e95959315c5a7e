package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * A PageDef is a complex structure, but really reduces down to a
 * list of operations.
 * 
 */

public class PageDef2 implements IResource {

   /**
    * Debug context.
    */
   private static final DebugContext debugContext = Debug
      .getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.r");

   private final BpmRecord header;
   private final CcpTable map;
   private final PageDefList index;
   private final PageMapNameRecord nameRecord;
   private final String resourceName;

   /**
    * The default constructor.
    * 
    * @param afpRecord
    *           the AfpRecord being used to parse the Resource
    * @param resourceName
    *           the resource name
    * @param logMessageHandler
    *           the messge handler used to log messages
    * @throws UserNotifiableException
    *            if parsing the resource entails sending a message
    */

   public PageDef2(AfpRecord afpRecord, String resourceName,
      LogMessageHandler logMessageHandler) throws UserNotifiableException {

      debugContext.entry();

      // Every exit must pop this level; only BadSfidException is caught for that, so other
      // exceptions leave the level pushed.
      int level = afpRecord.pushLevel(debugContext.getAltLevelFor(resourceName));
      debugContext
         .log(5, level, "Loading Pagedef [{0}]", resourceName);

      this.resourceName = resourceName;
      try {
         afpRecord.readNextRecord();

         header = new BpmRecord(afpRecord);

         String formattedName = header.getName();
         // An empty or missing BPM name is not checked against the resource name.
         if (formattedName == null)
            formattedName = "";

         if (!formattedName.equals("") && !formattedName.equals(this.resourceName)) { 
            // The log arguments are the expected name then the BPM name, the reverse of the
            // message's own order.
            debugContext.log(
               1,
               level,
               "BPM name [{0}] does not match expected name [{1}]",
               new Object[] {
                  this.resourceName,
                  header.getName()
               });
            // Which message path is used depends on the log format, but both report the same
            // values.
            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
               afpRecord.issueMessage(
                  AfpParserMessageId.RES_NAME_DOES_NOT_MATCH,
                  new Object[] {
                     "PageDef",
                     header.getName(),
                     this.resourceName,
                     afpRecord.getLocationName(),
                     new Integer(afpRecord.getRecordCount())
                  });
            }
            else {
               String recordCount = "" + afpRecord.getRecordCount();

               AfpCommonMessages.issueResNameDoesNotMatch(
                  logMessageHandler,
                  "PageDef",
                  header.getName(),
                  this.resourceName,
                  afpRecord.getLocationName(),
                  recordCount);
            }

         }

         afpRecord.readNextRecord();
         map = new CcpTable(afpRecord);

         afpRecord.readNextRecord();
         index = new PageDefList(afpRecord);

         // No read comes first here: the page map name is parsed from whichever record PageDefList
         // left as current.
         nameRecord = new PageMapNameRecord(afpRecord);
      }
      catch (BadSfidException exception) {
         // pop the debugger level as we are leaving now
         afpRecord.popLevel();
         throw exception;
      }
      // pop the debugger level as we are leaving now
      afpRecord.popLevel();
      debugContext.exit();

   }

   public BpmRecord getHeader() {
      return header;
   }

   /**
    * Gets the mapping table
    * 
    * @return CcpTable
    */

   public CcpTable getMap() {
      return map;
   }

   /**
    * Gets the pagedef index.
    * 
    * @return PageDefList
    */
   public PageDefList getIndex() {
      return index;
   }

   /**
    * Get the page map name record.
    * 
    * @return the record
    */
   public PageMapNameRecord getNameRecord() {
      return nameRecord;
   }

}
