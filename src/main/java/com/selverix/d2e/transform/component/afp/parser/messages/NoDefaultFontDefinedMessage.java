/*
 * Holds the entry number, default charset and default codepage of the NoDefaultFontDefined warning
 * and turns them into log text. All three are strings, so callers format the entry number before
 * constructing the message. formatShortMessage builds and caches an unlocalized key=value line,
 * while formatLocalizedMessage reformats the resource pattern from AfpParserMessageResources on
 * every call and records it in the inherited m_localizedMessage. The static block fixes severity
 * and argNames before any instance exists.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class NoDefaultFontDefinedMessage extends BaseMessage {
   public static final String messageName = "NoDefaultFontDefined";
   public static final String partOf = "AfpParser";
   public static final String messageId = "NoDefaultFontDefined(AfpParser)";
   public static final Severity severity;
   private final String entryNumber;
   private final String defaultCharset;
   private final String defaultCodepage;
   private static String[] argNames;
   /**
    * Null until formatShortMessage first runs; after that it holds the text returned by every
    * later call.
    */
   private String shortMessage = null;

   public NoDefaultFontDefinedMessage(String entryNumber, String defaultCharset, String defaultCodepage) {
      this.entryNumber = entryNumber;
      this.defaultCharset = defaultCharset;
      this.defaultCodepage = defaultCodepage;
   }

   public final String getEntryNumber() {
      return this.entryNumber;
   }

   public final String getDefaultCharset() {
      return this.defaultCharset;
   }

   public final String getDefaultCodepage() {
      return this.defaultCodepage;
   }

   /**
    * Indexes 0 to 2 map to entryNumber, defaultCharset and defaultCodepage. A null field yields
    * "null", and any other index throws IndexOutOfBoundsException.
    */
   public final String formatArg(int index) {
      String ret = null;
      switch (index) {
         case 0 -> {
            ret = String.valueOf(this.entryNumber);
         }
         case 1 -> {
            ret = String.valueOf(this.defaultCharset);
         }
         case 2 -> {
            ret = String.valueOf(this.defaultCodepage);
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
      return "NoDefaultFontDefined(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return severity;
   }

   @Override
   public final boolean isEnabledFor(ISelverixLogger log) {
      // Uses the warning check because severity is WARNING. The id string must stay equal to
      // messageId.
      return log.isWarningEnabled("NoDefaultFontDefined(AfpParser)");
   }

   public final String getName() {
      return "NoDefaultFontDefined";
   }

   public final String getPartOf() {
      return "AfpParser";
   }

   /**
    * Reads argNames directly, so an index outside 0..2 throws ArrayIndexOutOfBoundsException.
    */
   public final String getArgName(int index) {
      return argNames[index];
   }

   @Override
   public final String formatShortMessage() {
      if (this.shortMessage == null) {
         // Example: "7", "C1" and "T1" produce "NoDefaultFontDefined(AfpParser), entryNumber=7,
         // defaultCharset=C1, defaultCodepage=T1".
         this.shortMessage = "NoDefaultFontDefined(AfpParser), entryNumber=" + String.valueOf(this.entryNumber) + ", " + "defaultCharset=" + String.valueOf(this.defaultCharset) + ", " + "defaultCodepage=" + String.valueOf(this.defaultCodepage);
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      super.m_localizedMessage = format(this.entryNumber, this.defaultCharset, this.defaultCodepage);
      return super.m_localizedMessage;
   }

   public static String format(String entryNumber, String defaultCharset, String defaultCodepage) {
      // The arguments map to placeholders {0}, {1} and {2} in that order; the pattern text itself
      // comes from the resource class.
      return MessageFormat.format(AfpParserMessageResources.noDefaultFontText(), entryNumber, defaultCharset, defaultCodepage);
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.noDefaultFontHelp();
   }

   static {
      severity = Severity.WARNING;
      argNames = new String[]{"entryNumber", "defaultCharset", "defaultCodepage"};
   }
}
