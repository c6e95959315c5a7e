/*
 * Carries a summary-severity message naming a page definition and a source, the only two values it
 * holds. Callers read them by position through getArgCount, getArgName and formatArg, or as
 * rendered text. formatShortMessage builds and caches a fixed key=value line.
 * formatLocalizedMessage uses the static format method to fill the localized template from
 * AfpParserMessageResources on every call.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResPagedefUsageMessage extends BaseMessage {

   public static final String msgName = "ResPagedefUsage";
   public static final String msgProduct = "AfpParser";
   public static final String msgId = "ResPagedefUsage(AfpParser)";
   public static final Severity msgSeverity;
   private final String pagedefName;
   private final String source;
   /**
    * Order shared with formatArg, the short line and the template: {0} page definition name, {1}
    * source; getArgCount therefore returns 2.
    */
   private static String[] argNames = new String[]{
      "pagedefName", "source"
   };
   /**
    * Set on the first formatShortMessage call and reused afterwards, which is sound because both
    * inputs are final.
    */
   private String shortMessage;

   public ResPagedefUsageMessage(String pagedefName, String source) {
      this.shortMessage = null;
      this.pagedefName = pagedefName;
      this.source = source;
   }

   public final String getPagedefName() {
      return this.pagedefName;
   }

   public final String getSource() {
      return this.source;
   }

   /**
    * Only 0 and 1 are valid; null fields become "null", and any other index throws
    * IndexOutOfBoundsException carrying the index.
    */
   public final String formatArg(int index) {
      String arg = null;
      switch(index) {
         case 0:
            arg = String.valueOf(this.pagedefName);
            break;
         case 1:
            arg = String.valueOf(this.source);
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
      return "ResPagedefUsage(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return msgSeverity;
   }

   /**
    * Asks the logger at summary level for this id, matching msgSeverity.
    */
   @Override
   public final boolean isEnabledFor(ISelverixLogger logger) {
      return logger.isSummaryEnabled("ResPagedefUsage(AfpParser)");
   }

   public final String getName() {
      return "ResPagedefUsage";
   }

   public final String getPartOf() {
      return "AfpParser";
   }

   /**
    * Indexes past 1 fail with ArrayIndexOutOfBoundsException from the array read.
    */
   public final String getArgName(int index) {
      return argNames[index];
   }

   @Override
   public final String formatShortMessage() {
      // With name P and source S the cached text is "ResPagedefUsage(AfpParser), pagedefName=P,
      // source=S".
      if(this.shortMessage == null) {
         StringBuilder builder = new StringBuilder();
         builder.append("ResPagedefUsage(AfpParser), ").append("pagedefName").append("=").append(String.valueOf(this.pagedefName)).append(", ");
         builder.append("source").append("=").append(String.valueOf(this.source));
         this.shortMessage = builder.toString();
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      // No caching here: each call formats afresh and overwrites the inherited m_localizedMessage.
      this.m_localizedMessage = format(this.pagedefName, this.source);
      return this.m_localizedMessage;
   }

   /**
    * The two strings fill placeholders {0} and {1}; a null argument prints as "null".
    */
   public static String format(String pagedefName, String source) {
      return MessageFormat.format(AfpParserMessageResources.getResPagedefUsageText(), new Object[]{pagedefName, source});
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.getResPagedefUsageHelp();
   }

   static {
      msgSeverity = Severity.SUMMARY;
   }
}
