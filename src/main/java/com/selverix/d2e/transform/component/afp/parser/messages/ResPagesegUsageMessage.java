/*
 * Carries a summary-severity message about page segment use, holding five text values: a segment
 * name, a count, a first page, a last page and a source. getArgCount, getArgName and formatArg
 * expose them by position in the same order the rendered text uses. formatShortMessage assembles a
 * non-localized key=value line once and keeps it. formatLocalizedMessage fills the localized
 * template from AfpParserMessageResources on each call through the static format method.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResPagesegUsageMessage extends BaseMessage {

   public static final String msgName = "ResPagesegUsage";
   public static final String msgProduct = "AfpParser";
   public static final String msgId = "ResPagesegUsage(AfpParser)";
   public static final Severity msgSeverity;
   private final String pagesegName;
   private final String count;
   private final String firstPage;
   private final String lastPage;
   private final String source;
   /**
    * Positions: 0 segment name, 1 count, 2 first page, 3 last page, 4 source, the same layout as
    * the overlay message. Keep formatArg, formatShortMessage and format aligned with this array
    * when reordering.
    */
   private static String[] argNames = new String[]{
      "pagesegName", "count", "firstPage", "lastPage", "source"
   };
   /**
    * Cache for formatShortMessage; it needs no invalidation because every field is final.
    */
   private String shortMessage;

   public ResPagesegUsageMessage(String pagesegName, String count, String firstPage, String lastPage, String source) {
      this.shortMessage = null;
      this.pagesegName = pagesegName;
      this.count = count;
      this.firstPage = firstPage;
      this.lastPage = lastPage;
      this.source = source;
   }

   public final String getPagesegName() {
      return this.pagesegName;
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

   public final String getSource() {
      return this.source;
   }

   /**
    * Null values render as "null"; indexes other than 0 to 4 throw IndexOutOfBoundsException with
    * the index as text.
    */
   public final String formatArg(int index) {
      String arg = null;
      switch(index) {
         case 0:
            arg = String.valueOf(this.pagesegName);
            break;
         case 1:
            arg = String.valueOf(this.count);
            break;
         case 2:
            arg = String.valueOf(this.firstPage);
            break;
         case 3:
            arg = String.valueOf(this.lastPage);
            break;
         case 4:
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
      return "ResPagesegUsage(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return msgSeverity;
   }

   /**
    * The check is made at summary level by message id, the same level getSeverity reports.
    */
   @Override
   public final boolean isEnabledFor(ISelverixLogger logger) {
      return logger.isSummaryEnabled("ResPagesegUsage(AfpParser)");
   }

   public final String getName() {
      return "ResPagesegUsage";
   }

   public final String getPartOf() {
      return "AfpParser";
   }

   /**
    * An out-of-range index surfaces as ArrayIndexOutOfBoundsException from the array access.
    */
   public final String getArgName(int index) {
      return argNames[index];
   }

   @Override
   public final String formatShortMessage() {
      // Example: segment G, count 4, pages 2 and 7, source S produce "ResPagesegUsage(AfpParser),
      // pagesegName=G, count=4, firstPage=2, lastPage=7, source=S".
      if(this.shortMessage == null) {
         StringBuilder builder = new StringBuilder();
         builder.append("ResPagesegUsage(AfpParser), ").append("pagesegName").append("=").append(String.valueOf(this.pagesegName)).append(", ");
         builder.append("count").append("=").append(String.valueOf(this.count)).append(", ");
         builder.append("firstPage").append("=").append(String.valueOf(this.firstPage)).append(", ");
         builder.append("lastPage").append("=").append(String.valueOf(this.lastPage)).append(", ");
         builder.append("source").append("=").append(String.valueOf(this.source));
         this.shortMessage = builder.toString();
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      // The localized text is rebuilt on every call, then stored in the inherited
      // m_localizedMessage and returned.
      this.m_localizedMessage = format(this.pagesegName, this.count, this.firstPage, this.lastPage, this.source);
      return this.m_localizedMessage;
   }

   /**
    * Values are passed as strings to placeholders {0} to {4} in parameter order, so MessageFormat
    * adds no number formatting to count or pages.
    */
   public static String format(String pagesegName, String count, String firstPage, String lastPage, String source) {
      return MessageFormat.format(AfpParserMessageResources.getResPagesegUsageText(), new Object[]{pagesegName, count, firstPage, lastPage, source});
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.getResPagesegUsageHelp();
   }

   static {
      msgSeverity = Severity.SUMMARY;
   }
}
