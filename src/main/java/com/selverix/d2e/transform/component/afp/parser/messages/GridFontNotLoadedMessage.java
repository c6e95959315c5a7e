/*
 * Holds the three text values of the GridFontNotLoaded warning and renders them for the
 * framework's logger. The constructor fixes the values. formatShortMessage builds a fixed
 * key=value line once and caches it, while formatLocalizedMessage fills the resource pattern from
 * AfpParserMessageResources on every call and stores the result in the inherited
 * m_localizedMessage. The static block sets severity and argNames, whose order must match the
 * indexes in formatArg.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class GridFontNotLoadedMessage extends BaseMessage {
   public static final String messageName = "GridFontNotLoaded";
   public static final String partOf = "AfpParser";
   public static final String messageId = "GridFontNotLoaded(AfpParser)";
   public static final Severity severity;
   private final String gridRefDescription;
   private final String charsetSummary;
   private final String codepageSummary;
   private static String[] argNames;
   /**
    * Cache for formatShortMessage. Null means it is not built yet, and because every field it
    * reads is final, the cached text cannot drift from those fields.
    */
   private String shortMessage = null;

   public GridFontNotLoadedMessage(String gridRefDescription, String charsetSummary, String codepageSummary) {
      this.gridRefDescription = gridRefDescription;
      this.charsetSummary = charsetSummary;
      this.codepageSummary = codepageSummary;
   }

   public final String getGridRefDescription() {
      return this.gridRefDescription;
   }

   public final String getCharsetSummary() {
      return this.charsetSummary;
   }

   public final String getCodepageSummary() {
      return this.codepageSummary;
   }

   /**
    * Index order follows argNames: 0 is gridRefDescription, 1 is charsetSummary and 2 is
    * codepageSummary. A null value becomes the text "null", and any other index, such as 3, throws
    * IndexOutOfBoundsException.
    */
   public final String formatArg(int index) {
      String ret = null;
      switch (index) {
         case 0 -> {
            ret = String.valueOf(this.gridRefDescription);
         }
         case 1 -> {
            ret = String.valueOf(this.charsetSummary);
         }
         case 2 -> {
            ret = String.valueOf(this.codepageSummary);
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
      return "GridFontNotLoaded(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return severity;
   }

   @Override
   public final boolean isEnabledFor(ISelverixLogger log) {
      // The literal repeats messageId and getId, and the logger's warning check is keyed by it, so
      // all three must change together.
      return log.isWarningEnabled("GridFontNotLoaded(AfpParser)");
   }

   public final String getName() {
      return "GridFontNotLoaded";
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
         // Example: "G1", null and "CP" give "GridFontNotLoaded(AfpParser), gridRefDescription=G1,
         // charsetSummary=null, codepageSummary=CP".
         this.shortMessage = "GridFontNotLoaded(AfpParser), gridRefDescription=" + String.valueOf(this.gridRefDescription) + ", " + "charsetSummary=" + String.valueOf(this.charsetSummary) + ", " + "codepageSummary=" + String.valueOf(this.codepageSummary);
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      super.m_localizedMessage = format(this.gridRefDescription, this.charsetSummary, this.codepageSummary);
      return super.m_localizedMessage;
   }

   public static String format(String gridRefDescription, String charsetSummary, String codepageSummary) {
      // The arguments fill {0}, {1} and {2} of the resource pattern in this order.
      return MessageFormat.format(AfpParserMessageResources.gridFontNotLoadedText(), gridRefDescription, charsetSummary, codepageSummary);
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.gridFontNotLoadedHelp();
   }

   static {
      severity = Severity.WARNING;
      argNames = new String[]{"gridRefDescription", "charsetSummary", "codepageSummary"};
   }
}
