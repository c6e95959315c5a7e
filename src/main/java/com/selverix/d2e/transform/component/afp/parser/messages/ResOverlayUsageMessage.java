/*
 * Carries a summary-severity message about overlay use, made of five text values: an overlay name,
 * a count, a first page, a last page and a source. Indexed access through getArgCount, getArgName
 * and formatArg follows the same order as the rendered text. formatShortMessage caches a
 * non-localized key=value line after its first call. formatLocalizedMessage and the static format
 * method fill the localized template from AfpParserMessageResources anew on each call.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResOverlayUsageMessage extends BaseMessage {

   public static final String msgName = "ResOverlayUsage";
   public static final String msgProduct = "AfpParser";
   public static final String msgId = "ResOverlayUsage(AfpParser)";
   public static final Severity msgSeverity;
   private final String overlayName;
   private final String count;
   private final String firstPage;
   private final String lastPage;
   private final String source;
   /**
    * Positions 0 to 4 are overlay name, count, first page, last page and source; unlike the
    * OpenType font message, source comes last here. formatArg, formatShortMessage and format rely
    * on this same order.
    */
   private static String[] argNames = new String[]{
      "overlayName", "count", "firstPage", "lastPage", "source"
   };
   /**
    * Holds the short text once formatShortMessage has built it; the final fields keep it valid for
    * the object's life.
    */
   private String shortMessage;

   public ResOverlayUsageMessage(String overlayName, String count, String firstPage, String lastPage, String source) {
      this.shortMessage = null;
      this.overlayName = overlayName;
      this.count = count;
      this.firstPage = firstPage;
      this.lastPage = lastPage;
      this.source = source;
   }

   public final String getOverlayName() {
      return this.overlayName;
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
    * A null field comes back as the string "null"; an index outside 0 to 4 throws
    * IndexOutOfBoundsException naming the index.
    */
   public final String formatArg(int index) {
      String arg = null;
      switch(index) {
         case 0:
            arg = String.valueOf(this.overlayName);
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
      return "ResOverlayUsage(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return msgSeverity;
   }

   /**
    * Enablement is checked at summary level under this message's id, consistent with the SUMMARY
    * severity set in the static block.
    */
   @Override
   public final boolean isEnabledFor(ISelverixLogger logger) {
      return logger.isSummaryEnabled("ResOverlayUsage(AfpParser)");
   }

   public final String getName() {
      return "ResOverlayUsage";
   }

   public final String getPartOf() {
      return "AfpParser";
   }

   /**
    * Any index outside 0 to 4 throws ArrayIndexOutOfBoundsException from the array read rather
    * than the exception formatArg uses.
    */
   public final String getArgName(int index) {
      return argNames[index];
   }

   @Override
   public final String formatShortMessage() {
      // Example: overlay O, count 2, pages 5 and 9, source S give "ResOverlayUsage(AfpParser),
      // overlayName=O, count=2, firstPage=5, lastPage=9, source=S".
      if(this.shortMessage == null) {
         StringBuilder builder = new StringBuilder();
         builder.append("ResOverlayUsage(AfpParser), ").append("overlayName").append("=").append(String.valueOf(this.overlayName)).append(", ");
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
      // Recomputed on every call and written into the inherited m_localizedMessage before being
      // returned.
      this.m_localizedMessage = format(this.overlayName, this.count, this.firstPage, this.lastPage, this.source);
      return this.m_localizedMessage;
   }

   /**
    * Because count and page values are strings, MessageFormat inserts them exactly as given, with
    * no grouping or locale digits; placeholders {0} to {4} match the parameter order.
    */
   public static String format(String overlayName, String count, String firstPage, String lastPage, String source) {
      return MessageFormat.format(AfpParserMessageResources.getResOverlayUsageText(), new Object[]{overlayName, count, firstPage, lastPage, source});
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.getResOverlayUsageHelp();
   }

   static {
      msgSeverity = Severity.SUMMARY;
   }
}
