/*
 * Carries a summary-severity message about OpenType font use, built from five text values: a font
 * name, a source, a count, a first page and a last page. The framework can read these values by
 * position through getArgCount, getArgName and formatArg. It can also render the whole message in
 * two ways. formatShortMessage builds a fixed, non-localized key=value line on first use and then
 * reuses it. formatLocalizedMessage fills the localized template from AfpParserMessageResources
 * every time it is called.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResOpenTypeFontUsageMessage extends BaseMessage {

   /**
    * msgName, msgProduct and msgId repeat the literals that getName, getPartOf and getId return,
    * and msgId is msgName followed by msgProduct in parentheses, so a rename has to touch all of
    * these places.
    */
   public static final String msgName = "ResOpenTypeFontUsage";
   public static final String msgProduct = "AfpParser";
   public static final String msgId = "ResOpenTypeFontUsage(AfpParser)";
   public static final Severity msgSeverity;
   private final String openTypeFontName;
   private final String source;
   private final String count;
   private final String firstPage;
   private final String lastPage;
   /**
    * This order is shared by formatArg, formatShortMessage and the template placeholders: {0} font
    * name, {1} source, {2} count, {3} first page, {4} last page. Its length, 5, is what
    * getArgCount reports.
    */
   private static String[] argNames = new String[]{
      "openTypeFontName", "source", "count", "firstPage", "lastPage"
   };
   /**
    * Filled lazily by formatShortMessage; every field it reads is final, so the cached text cannot
    * go stale.
    */
   private String shortMessage;

   public ResOpenTypeFontUsageMessage(String openTypeFontName, String source, String count, String firstPage, String lastPage) {
      this.shortMessage = null;
      this.openTypeFontName = openTypeFontName;
      this.source = source;
      this.count = count;
      this.firstPage = firstPage;
      this.lastPage = lastPage;
   }

   public final String getOpenTypeFontName() {
      return this.openTypeFontName;
   }

   public final String getSource() {
      return this.source;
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
    * String.valueOf turns a null field into the text "null" instead of throwing, and any index
    * outside 0 to 4 throws IndexOutOfBoundsException with that index as its message.
    */
   public final String formatArg(int index) {
      String arg = null;
      switch(index) {
         case 0:
            arg = String.valueOf(this.openTypeFontName);
            break;
         case 1:
            arg = String.valueOf(this.source);
            break;
         case 2:
            arg = String.valueOf(this.count);
            break;
         case 3:
            arg = String.valueOf(this.firstPage);
            break;
         case 4:
            arg = String.valueOf(this.lastPage);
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
      return "ResOpenTypeFontUsage(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return msgSeverity;
   }

   /**
    * The logger is asked by message id at summary level, which matches msgSeverity; a null logger
    * throws NullPointerException.
    */
   @Override
   public final boolean isEnabledFor(ISelverixLogger logger) {
      return logger.isSummaryEnabled("ResOpenTypeFontUsage(AfpParser)");
   }

   public final String getName() {
      return "ResOpenTypeFontUsage";
   }

   public final String getPartOf() {
      return "AfpParser";
   }

   /**
    * Unlike formatArg, an out-of-range index here fails at the array access with
    * ArrayIndexOutOfBoundsException.
    */
   public final String getArgName(int index) {
      return argNames[index];
   }

   @Override
   public final String formatShortMessage() {
      // Built on the first call only; for font F, source S, count 3 and pages 1 and 4 the text is
      // "ResOpenTypeFontUsage(AfpParser), openTypeFontName=F, source=S, count=3, firstPage=1,
      // lastPage=4".
      if(this.shortMessage == null) {
         StringBuilder builder = new StringBuilder();
         builder.append("ResOpenTypeFontUsage(AfpParser), ").append("openTypeFontName").append("=").append(String.valueOf(this.openTypeFontName)).append(", ");
         builder.append("source").append("=").append(String.valueOf(this.source)).append(", ");
         builder.append("count").append("=").append(String.valueOf(this.count)).append(", ");
         builder.append("firstPage").append("=").append(String.valueOf(this.firstPage)).append(", ");
         builder.append("lastPage").append("=").append(String.valueOf(this.lastPage));
         this.shortMessage = builder.toString();
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      // Not cached: the template is fetched and formatted again on each call, and the result also
      // replaces the inherited m_localizedMessage.
      this.m_localizedMessage = format(this.openTypeFontName, this.source, this.count, this.firstPage, this.lastPage);
      return this.m_localizedMessage;
   }

   /**
    * MessageFormat fills the numbered placeholders in argument order; count and pages arrive as
    * strings, so no locale number formatting touches them, and a null argument prints as "null".
    */
   public static String format(String openTypeFontName, String source, String count, String firstPage, String lastPage) {
      return MessageFormat.format(AfpParserMessageResources.getResOpenTypeFontUsageText(), new Object[]{openTypeFontName, source, count, firstPage, lastPage});
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.getResOpenTypeFontUsageHelp();
   }

   static {
      msgSeverity = Severity.SUMMARY;
   }
}
