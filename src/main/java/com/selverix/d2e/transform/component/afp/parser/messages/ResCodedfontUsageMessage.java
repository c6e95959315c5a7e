/*
 * Wraps one string of coded font names as a SUMMARY-level message for the logger. The name string
 * is fixed at construction. formatShortMessage builds its key=value text only on the first call
 * and returns the cached copy after that. formatLocalizedMessage reformats the resource pattern
 * from AfpParserMessageResources each time and stores the result in the inherited
 * m_localizedMessage.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResCodedfontUsageMessage extends BaseMessage {
   public static final String messageName = "ResCodedfontUsage";
   public static final String partOf = "AfpParser";
   public static final String messageId = "ResCodedfontUsage(AfpParser)";
   public static final Severity severity;
   private final String codedfontNames;
   private static String[] argNames;
   /**
    * Null until formatShortMessage first runs.
    */
   private String shortMessage = null;

   public ResCodedfontUsageMessage(String codedfontNames) {
      this.codedfontNames = codedfontNames;
   }

   public final String getCodedfontNames() {
      return this.codedfontNames;
   }

   /**
    * The message has one argument, so index 0 is the only one accepted; 1 or -1 throws
    * IndexOutOfBoundsException.
    */
   public final String formatArg(int index) {
      String ret = null;
      switch (index) {
         case 0 -> {
            ret = String.valueOf(this.codedfontNames);
         }
         default -> {
            throw new IndexOutOfBoundsException(String.valueOf(index));
         }
      }

      return ret;
   }

   public final int getArgCount() {
      return argNames.length;
   }

   @Override
   public final String getId() {
      return "ResCodedfontUsage(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return severity;
   }

   @Override
   public final boolean isEnabledFor(ISelverixLogger log) {
      // Gated by the summary level. The id literal mirrors messageId and getId and must change
      // with them.
      return log.isSummaryEnabled("ResCodedfontUsage(AfpParser)");
   }

   public final String getName() {
      return "ResCodedfontUsage";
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
         // A null name string appears as "codedfontNames=null".
         this.shortMessage = "ResCodedfontUsage(AfpParser), codedfontNames=" + String.valueOf(this.codedfontNames);
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      super.m_localizedMessage = format(this.codedfontNames);
      return super.m_localizedMessage;
   }

   public static String format(String codedfontNames) {
      // The names string fills placeholder {0} of the resource pattern.
      return MessageFormat.format(AfpParserMessageResources.codedfontUsageText(), codedfontNames);
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.codedfontUsageHelp();
   }

   static {
      // argNames holds one entry, so getArgCount returns 1.
      severity = Severity.SUMMARY;
      argNames = new String[]{"codedfontNames"};
   }
}
