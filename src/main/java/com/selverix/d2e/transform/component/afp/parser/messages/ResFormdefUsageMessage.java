/*
 * Holds a formdef name and its source string as a SUMMARY-level message and renders them for the
 * logger. formatShortMessage builds a key=value line once and caches it. formatLocalizedMessage
 * fills the resource pattern from AfpParserMessageResources on each call and writes the result to
 * the inherited m_localizedMessage. argNames is set in the static block and gives the argument
 * count and names in formatArg's index order.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResFormdefUsageMessage extends BaseMessage {
   public static final String messageName = "ResFormdefUsage";
   public static final String partOf = "AfpParser";
   public static final String messageId = "ResFormdefUsage(AfpParser)";
   public static final Severity severity;
   private final String formdefName;
   private final String source;
   private static String[] argNames;
   private String shortMessage = null;

   public ResFormdefUsageMessage(String formdefName, String source) {
      this.formdefName = formdefName;
      this.source = source;
   }

   public final String getFormdefName() {
      return this.formdefName;
   }

   public final String getSource() {
      return this.source;
   }

   /**
    * Index 0 returns formdefName and 1 returns source, each with null shown as "null"; any other
    * index throws IndexOutOfBoundsException.
    */
   public final String formatArg(int index) {
      String ret = null;
      switch (index) {
         case 0 -> {
            ret = String.valueOf(this.formdefName);
         }
         case 1 -> {
            ret = String.valueOf(this.source);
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
      return "ResFormdefUsage(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return severity;
   }

   @Override
   public final boolean isEnabledFor(ISelverixLogger log) {
      // A summary-level check to match the SUMMARY severity, keyed by the same id text as
      // messageId and getId.
      return log.isSummaryEnabled("ResFormdefUsage(AfpParser)");
   }

   public final String getName() {
      return "ResFormdefUsage";
   }

   public final String getPartOf() {
      return "AfpParser";
   }

   /**
    * Out-of-range indexes throw ArrayIndexOutOfBoundsException from the array access.
    */
   public final String getArgName(int index) {
      return argNames[index];
   }

   @Override
   public final String formatShortMessage() {
      if (this.shortMessage == null) {
         // Example: "FD1" and "S1" give "ResFormdefUsage(AfpParser), formdefName=FD1, source=S1".
         this.shortMessage = "ResFormdefUsage(AfpParser), formdefName=" + String.valueOf(this.formdefName) + ", " + "source=" + String.valueOf(this.source);
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      super.m_localizedMessage = format(this.formdefName, this.source);
      return super.m_localizedMessage;
   }

   public static String format(String formdefName, String source) {
      // formdefName fills {0} and source fills {1} of the resource pattern.
      return MessageFormat.format(AfpParserMessageResources.formdefUsageText(), formdefName, source);
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.formdefUsageHelp();
   }

   static {
      severity = Severity.SUMMARY;
      // The order here must match formatArg: index 0 is formdefName and index 1 is source.
      argNames = new String[]{"formdefName", "source"};
   }
}
