/*
 * Holds the charset, codepage and integer codepoint of the InvalidCodepoint warning and renders
 * them for the logger. The values are fixed at construction. formatShortMessage caches a key=value
 * line on first use, and formatLocalizedMessage fills the resource pattern from
 * AfpParserMessageResources on each call, keeping the result in the inherited m_localizedMessage.
 * argNames is set once in the static block; it drives getArgCount and getArgName and lists the
 * arguments in formatArg's index order.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class InvalidCodepointMessage extends BaseMessage {
   public static final String messageName = "InvalidCodepoint";
   public static final String partOf = "AfpParser";
   public static final String messageId = "InvalidCodepoint(AfpParser)";
   public static final Severity severity;
   private final String charSet;
   private final String codePage;
   private final int codepoint;
   private static String[] argNames;
   private String shortMessage = null;

   public InvalidCodepointMessage(String charSet, String codePage, int codepoint) {
      this.charSet = charSet;
      this.codePage = codePage;
      this.codepoint = codepoint;
   }

   public final String getCharSet() {
      return this.charSet;
   }

   public final String getCodePage() {
      return this.codePage;
   }

   public final int getCodepoint() {
      return this.codepoint;
   }

   /**
    * Returns arguments in argNames order. An index other than 0, 1 or 2 throws
    * IndexOutOfBoundsException.
    */
   public final String formatArg(int index) {
      String ret = null;
      switch (index) {
         case 0 -> {
            ret = String.valueOf(this.charSet);
         }
         case 1 -> {
            ret = String.valueOf(this.codePage);
         }
         case 2 -> {
            // The int becomes plain decimal text, so 65 yields "65".
            ret = String.valueOf(this.codepoint);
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
      return "InvalidCodepoint(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return severity;
   }

   @Override
   public final boolean isEnabledFor(ISelverixLogger log) {
      // Keyed by the same id text as messageId and getId, and checks the warning level to match
      // the WARNING severity set below.
      return log.isWarningEnabled("InvalidCodepoint(AfpParser)");
   }

   public final String getName() {
      return "InvalidCodepoint";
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
         // Built only while shortMessage is still null, so later calls return the same string.
         this.shortMessage = "InvalidCodepoint(AfpParser), charSet=" + String.valueOf(this.charSet) + ", " + "codePage=" + String.valueOf(this.codePage) + ", " + "codepoint=" + String.valueOf(this.codepoint);
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      super.m_localizedMessage = format(this.charSet, this.codePage, this.codepoint);
      return super.m_localizedMessage;
   }

   public static String format(String charSet, String codePage, int codepoint) {
      // The codepoint is passed as a String rather than an int so that MessageFormat inserts it
      // verbatim: 12345 prints as "12345" instead of a locale-grouped "12,345".
      return MessageFormat.format(AfpParserMessageResources.invalidCodepointText(), charSet, codePage, String.valueOf(codepoint));
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.invalidCodepointHelp();
   }

   static {
      severity = Severity.WARNING;
      argNames = new String[]{"charSet", "codePage", "codepoint"};
   }
}
