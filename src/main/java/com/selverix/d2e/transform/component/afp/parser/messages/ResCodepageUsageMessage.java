/*
 * Wraps one string of codepage names as a SUMMARY-level message and renders it in two ways.
 * formatShortMessage returns an unlocalized key=value line that is built on first use and cached.
 * formatLocalizedMessage fills the resource pattern from AfpParserMessageResources on each call
 * and keeps the result in the inherited m_localizedMessage.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResCodepageUsageMessage extends BaseMessage {
   public static final String messageName = "ResCodepageUsage";
   public static final String partOf = "AfpParser";
   public static final String messageId = "ResCodepageUsage(AfpParser)";
   public static final Severity severity;
   private final String codepageNames;
   private static String[] argNames;
   private String shortMessage = null;

   public ResCodepageUsageMessage(String codepageNames) {
      this.codepageNames = codepageNames;
   }

   public final String getCodepageNames() {
      return this.codepageNames;
   }

   /**
    * Index 0 returns the names, with null shown as "null"; every other index throws
    * IndexOutOfBoundsException.
    */
   public final String formatArg(int index) {
      String ret = null;
      switch (index) {
         case 0 -> {
            ret = String.valueOf(this.codepageNames);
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
      return "ResCodepageUsage(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return severity;
   }

   @Override
   public final boolean isEnabledFor(ISelverixLogger log) {
      // A summary-level check, consistent with the SUMMARY severity. The id text duplicates
      // messageId, so both must change together.
      return log.isSummaryEnabled("ResCodepageUsage(AfpParser)");
   }

   public final String getName() {
      return "ResCodepageUsage";
   }

   public final String getPartOf() {
      return "AfpParser";
   }

   /**
    * argNames has one element, so only index 0 works; other indexes throw
    * ArrayIndexOutOfBoundsException.
    */
   public final String getArgName(int index) {
      return argNames[index];
   }

   @Override
   public final String formatShortMessage() {
      if (this.shortMessage == null) {
         // Example: "P1,P2" yields "ResCodepageUsage(AfpParser), codepageNames=P1,P2".
         this.shortMessage = "ResCodepageUsage(AfpParser), codepageNames=" + String.valueOf(this.codepageNames);
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      super.m_localizedMessage = format(this.codepageNames);
      return super.m_localizedMessage;
   }

   public static String format(String codepageNames) {
      // The single string fills {0} as is.
      return MessageFormat.format(AfpParserMessageResources.codepageUsageText(), codepageNames);
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.codepageUsageHelp();
   }

   static {
      // Runs once at class initialization, before any instance reads severity or argNames.
      severity = Severity.SUMMARY;
      argNames = new String[]{"codepageNames"};
   }
}
