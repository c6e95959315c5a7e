/*
 * Holds a font name with its count and its first and last page, all as strings, as a SUMMARY-level
 * message and renders them for the logger. Because every value is a String, numbers reach
 * MessageFormat as text already, in whatever form the caller chose. formatShortMessage caches a
 * four-field key=value line after its first call. formatLocalizedMessage fills the resource
 * pattern from AfpParserMessageResources on each call and stores the result in the inherited
 * m_localizedMessage.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResFontUsageMessage extends BaseMessage {
   public static final String messageName = "ResFontUsage";
   public static final String partOf = "AfpParser";
   public static final String messageId = "ResFontUsage(AfpParser)";
   public static final Severity severity;
   private final String fontName;
   private final String count;
   private final String firstPage;
   private final String lastPage;
   private static String[] argNames;
   /**
    * Cache for the short text; null means it is not built yet.
    */
   private String shortMessage = null;

   public ResFontUsageMessage(String fontName, String count, String firstPage, String lastPage) {
      this.fontName = fontName;
      this.count = count;
      this.firstPage = firstPage;
      this.lastPage = lastPage;
   }

   public final String getFontName() {
      return this.fontName;
   }

   public final String getCount() {
      return this.count;
   }

   public final String getFirstPage() {
      return this.firstPage;
   }

   public final String getLastPage() {
      return this.lastPage;
   }

   /**
    * Index order matches argNames: 0 is fontName, 1 is count, 2 is firstPage and 3 is lastPage.
    * Other indexes throw IndexOutOfBoundsException.
    */
   public final String formatArg(int index) {
      String ret = null;
      switch (index) {
         case 0 -> {
            ret = String.valueOf(this.fontName);
         }
         case 1 -> {
            ret = String.valueOf(this.count);
         }
         case 2 -> {
            ret = String.valueOf(this.firstPage);
         }
         case 3 -> {
            ret = String.valueOf(this.lastPage);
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
      return "ResFontUsage(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return severity;
   }

   @Override
   public final boolean isEnabledFor(ISelverixLogger log) {
      // Checks the summary level, matching the SUMMARY severity. The id literal must stay equal to
      // messageId.
      return log.isSummaryEnabled("ResFontUsage(AfpParser)");
   }

   public final String getName() {
      return "ResFontUsage";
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
         // Example: "F1", "12", "3" and "9" give "ResFontUsage(AfpParser), fontName=F1, count=12,
         // firstPage=3, lastPage=9".
         this.shortMessage = "ResFontUsage(AfpParser), fontName=" + String.valueOf(this.fontName) + ", " + "count=" + String.valueOf(this.count) + ", " + "firstPage=" + String.valueOf(this.firstPage) + ", " + "lastPage=" + String.valueOf(this.lastPage);
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      super.m_localizedMessage = format(this.fontName, this.count, this.firstPage, this.lastPage);
      return super.m_localizedMessage;
   }

   public static String format(String fontName, String count, String firstPage, String lastPage) {
      // Fills {0} to {3} in the order name, count, first page, last page. Since count is already a
      // String, "1200" stays "1200" with no locale grouping.
      return MessageFormat.format(AfpParserMessageResources.fontUsageText(), fontName, count, firstPage, lastPage);
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.fontUsageHelp();
   }

   static {
      severity = Severity.SUMMARY;
      // There are four names, so getArgCount returns 4.
      argNames = new String[]{"fontName", "count", "firstPage", "lastPage"};
   }
}
