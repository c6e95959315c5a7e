/*
 * Carries a warning-severity message about an unexpected record, holding a description string and
 * two integers: a record number and a file page number. The values are available by position
 * through getArgCount, getArgName and formatArg. They can also be rendered as a cached,
 * non-localized key=value line, or as localized text from an AfpParserMessageResources template.
 * Both integers are converted with String.valueOf wherever they are output.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnexpectedModcaRecordMessage extends BaseMessage {

   public static final String msgName = "UnexpectedModcaRecord";
   public static final String msgProduct = "AfpParser";
   public static final String msgId = "UnexpectedModcaRecord(AfpParser)";
   public static final Severity msgSeverity;
   private final String sfidDescription;
   private final int recordNumber;
   private final int filePageNumber;
   /**
    * Order: {0} description, {1} record number, {2} file page number; getArgCount therefore
    * returns 3.
    */
   private static String[] argNames = new String[]{
      "sfidDescription", "recordNumber", "filePageNumber"
   };
   /**
    * Lazily built by formatShortMessage and reused, since none of the fields can change.
    */
   private String shortMessage;

   public UnexpectedModcaRecordMessage(String sfidDescription, int recordNumber, int filePageNumber) {
      this.shortMessage = null;
      this.sfidDescription = sfidDescription;
      this.recordNumber = recordNumber;
      this.filePageNumber = filePageNumber;
   }

   public final String getSfidDescription() {
      return this.sfidDescription;
   }

   public final int getRecordNumber() {
      return this.recordNumber;
   }

   public final int getFilePageNumber() {
      return this.filePageNumber;
   }

   /**
    * Indexes 1 and 2 yield plain digit strings from the ints and can never be "null"; the
    * description may be; other indexes throw IndexOutOfBoundsException with the index.
    */
   public final String formatArg(int index) {
      String arg = null;
      switch(index) {
         case 0:
            arg = String.valueOf(this.sfidDescription);
            break;
         case 1:
            arg = String.valueOf(this.recordNumber);
            break;
         case 2:
            arg = String.valueOf(this.filePageNumber);
            break;
         default:
            throw new IndexOutOfBoundsException(String.valueOf(index));
      }

      return arg;
   }

   public final int getArgCount() {
      return argNames.length;
   }

   @Override
   public final String getId() {
      return "UnexpectedModcaRecord(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return msgSeverity;
   }

   /**
    * The logger is asked at warning level for this id, in line with the WARNING severity.
    */
   @Override
   public final boolean isEnabledFor(ISelverixLogger logger) {
      return logger.isWarningEnabled("UnexpectedModcaRecord(AfpParser)");
   }

   public final String getName() {
      return "UnexpectedModcaRecord";
   }

   public final String getPartOf() {
      return "AfpParser";
   }

   /**
    * An index outside 0 to 2 throws ArrayIndexOutOfBoundsException at the array access.
    */
   public final String getArgName(int index) {
      return argNames[index];
   }

   @Override
   public final String formatShortMessage() {
      // Example: description D, record 40 and page 3 give "UnexpectedModcaRecord(AfpParser),
      // sfidDescription=D, recordNumber=40, filePageNumber=3".
      if(this.shortMessage == null) {
         StringBuilder builder = new StringBuilder();
         builder.append("UnexpectedModcaRecord(AfpParser), ").append("sfidDescription").append("=").append(String.valueOf(this.sfidDescription)).append(", ");
         builder.append("recordNumber").append("=").append(String.valueOf(this.recordNumber)).append(", ");
         builder.append("filePageNumber").append("=").append(String.valueOf(this.filePageNumber));
         this.shortMessage = builder.toString();
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      // Not cached: each call formats again and sets the inherited m_localizedMessage.
      this.m_localizedMessage = format(this.sfidDescription, this.recordNumber, this.filePageNumber);
      return this.m_localizedMessage;
   }

   /**
    * Both ints are converted to String first, so MessageFormat applies no locale grouping; record
    * 1000 stays "1000" instead of "1,000".
    */
   public static String format(String sfidDescription, int recordNumber, int filePageNumber) {
      return MessageFormat.format(AfpParserMessageResources.getUnexpectedModcaRecordText(), new Object[]{sfidDescription, String.valueOf(recordNumber), String.valueOf(filePageNumber)});
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.getUnexpectedModcaRecordHelp();
   }

   static {
      msgSeverity = Severity.WARNING;
   }
}
