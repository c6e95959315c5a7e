/*
 * Wraps a single string of charset names as a SUMMARY-level message and renders it for the logger.
 * formatShortMessage caches a one-field key=value line on first use. formatLocalizedMessage places
 * the names into the resource pattern from AfpParserMessageResources on every call and stores the
 * result in the inherited m_localizedMessage.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResCharsetUsageMessage extends BaseMessage {
   public static final String messageName = "ResCharsetUsage";
   public static final String partOf = "AfpParser";
   public static final String messageId = "ResCharsetUsage(AfpParser)";
   public static final Severity severity;
   private final String charsetNames;
   private static String[] argNames;
   private String shortMessage = null;

   public ResCharsetUsageMessage(String charsetNames) {
      this.charsetNames = charsetNames;
   }

   public final String getCharsetNames() {
      return this.charsetNames;
   }

   /**
    * Only index 0 is valid; it returns the names, or "null" when the field is null. Any other
    * index throws IndexOutOfBoundsException.
    */
   public final String formatArg(int index) {
      String ret = null;
      switch (index) {
         case 0 -> {
            ret = String.valueOf(this.charsetNames);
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
      return "ResCharsetUsage(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return severity;
   }

   @Override
   public final boolean isEnabledFor(ISelverixLogger log) {
      // Checks the summary level to match the SUMMARY severity, keyed by the same id text as
      // messageId.
      return log.isSummaryEnabled("ResCharsetUsage(AfpParser)");
   }

   public final String getName() {
      return "ResCharsetUsage";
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
         // Example: "A,B" yields "ResCharsetUsage(AfpParser), charsetNames=A,B".
         this.shortMessage = "ResCharsetUsage(AfpParser), charsetNames=" + String.valueOf(this.charsetNames);
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      super.m_localizedMessage = format(this.charsetNames);
      return super.m_localizedMessage;
   }

   public static String format(String charsetNames) {
      // The whole names string fills placeholder {0}; it is inserted as given, with no splitting.
      return MessageFormat.format(AfpParserMessageResources.charsetUsageText(), charsetNames);
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.charsetUsageHelp();
   }

   static {
      // Set once when the class loads, so severity is available before any instance is built.
      severity = Severity.SUMMARY;
      argNames = new String[]{"charsetNames"};
   }
}
