/*
 * Holds the record number and file page number of the PageHeaderNotFound message, raised at ERROR
 * severity, and renders them for the logger. formatShortMessage caches a key=value line on first
 * use. formatLocalizedMessage fills the resource pattern from AfpParserMessageResources on every
 * call and stores it in the inherited m_localizedMessage. argNames lists the two arguments in
 * formatArg's index order.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class PageHeaderNotFoundMessage extends BaseMessage {
   public static final String messageName = "PageHeaderNotFound";
   public static final String partOf = "AfpParser";
   public static final String messageId = "PageHeaderNotFound(AfpParser)";
   public static final Severity severity;
   private final int recordNumber;
   private final int filePageNumber;
   private static String[] argNames;
   /**
    * Cache for formatShortMessage; null until its first call.
    */
   private String shortMessage = null;

   public PageHeaderNotFoundMessage(int recordNumber, int filePageNumber) {
      this.recordNumber = recordNumber;
      this.filePageNumber = filePageNumber;
   }

   public final int getRecordNumber() {
      return this.recordNumber;
   }

   public final int getFilePageNumber() {
      return this.filePageNumber;
   }

   /**
    * Index 0 gives the record number and 1 gives the page number, both as decimal text. Any other
    * index throws IndexOutOfBoundsException.
    */
   public final String formatArg(int index) {
      String ret = null;
      switch (index) {
         case 0:
            ret = String.valueOf(this.recordNumber);
            break;
         case 1:
            ret = String.valueOf(this.filePageNumber);
            break;
         default:
            throw new IndexOutOfBoundsException(String.valueOf(index));
      }

      return ret;
   }

   public final int getArgCount() {
      return argNames.length;
   }

   @Override
   public final String getId() {
      return "PageHeaderNotFound(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return severity;
   }

   @Override
   public final boolean isEnabledFor(ISelverixLogger log) {
      // Checks the error level to match the ERROR severity. The id literal must stay equal to
      // messageId.
      return log.isErrorEnabled("PageHeaderNotFound(AfpParser)");
   }

   public final String getName() {
      return "PageHeaderNotFound";
   }

   public final String getPartOf() {
      return "AfpParser";
   }

   public final String getArgName(int index) {
      return argNames[index];
   }

   @Override
   public final String formatShortMessage() {
      if (this.shortMessage == null) {
         // Example: record 42 on page 3 gives "PageHeaderNotFound(AfpParser), recordNumber=42,
         // filePageNumber=3".
         this.shortMessage = "PageHeaderNotFound(AfpParser), recordNumber=" + String.valueOf(this.recordNumber) + ", " + "filePageNumber=" + String.valueOf(this.filePageNumber);
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      super.m_localizedMessage = format(this.recordNumber, this.filePageNumber);
      return super.m_localizedMessage;
   }

   public static String format(int recordNumber, int filePageNumber) {
      // Both ints are converted with String.valueOf first so that MessageFormat inserts them as
      // plain digits: record 15000 prints "15000", not a locale-grouped "15,000".
      return MessageFormat.format(AfpParserMessageResources.pageHeaderNotFoundText(), String.valueOf(recordNumber), String.valueOf(filePageNumber));
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.pageHeaderNotFoundHelp();
   }

   static {
      severity = Severity.ERROR;
      argNames = new String[]{"recordNumber", "filePageNumber"};
   }
}
