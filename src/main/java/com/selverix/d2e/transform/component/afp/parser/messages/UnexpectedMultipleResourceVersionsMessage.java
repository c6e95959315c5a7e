/*
 * Carries an error-severity message that has no arguments. Its indexed view is empty: getArgCount
 * returns 0, formatArg always throws, and getArgName throws for every index. The short text is
 * just the message id. The localized text is the resource string returned as is, without passing
 * through MessageFormat.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class UnexpectedMultipleResourceVersionsMessage extends BaseMessage {

   public static final String msgName = "UnexpectedMultipleResourceVersions";
   public static final String msgProduct = "AfpParser";
   public static final String msgId = "UnexpectedMultipleResourceVersions(AfpParser)";
   public static final Severity msgSeverity;
   /**
    * An empty array, so getArgCount is 0 and no index is valid for getArgName.
    */
   private static String[] argNames = new String[0];
   /**
    * Cached by formatShortMessage even though its content is only the fixed id.
    */
   private String shortMessage = null;

   public UnexpectedMultipleResourceVersionsMessage() {
   }

   /**
    * With no arguments, every index, including 0, throws IndexOutOfBoundsException carrying that
    * index.
    */
   public final String formatArg(int index) {
      throw new IndexOutOfBoundsException(String.valueOf(index));
   }

   public final int getArgCount() {
      return argNames.length;
   }

   @Override
   public final String getId() {
      return "UnexpectedMultipleResourceVersions(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return msgSeverity;
   }

   /**
    * The only message here checked at error level, matching the ERROR severity from the static
    * block.
    */
   @Override
   public final boolean isEnabledFor(ISelverixLogger logger) {
      return logger.isErrorEnabled("UnexpectedMultipleResourceVersions(AfpParser)");
   }

   public final String getName() {
      return "UnexpectedMultipleResourceVersions";
   }

   public final String getPartOf() {
      return "AfpParser";
   }

   /**
    * Always throws ArrayIndexOutOfBoundsException, since the array is empty.
    */
   public final String getArgName(int index) {
      return argNames[index];
   }

   @Override
   public final String formatShortMessage() {
      // The result is exactly "UnexpectedMultipleResourceVersions(AfpParser)", with no key=value
      // pairs.
      if(this.shortMessage == null) {
         StringBuilder builder = new StringBuilder();
         builder.append("UnexpectedMultipleResourceVersions(AfpParser)");
         this.shortMessage = builder.toString();
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      this.m_localizedMessage = format();
      return this.m_localizedMessage;
   }

   /**
    * The text is returned without MessageFormat, so braces or single quotes in the resource string
    * appear literally rather than being treated as placeholders or quoting.
    */
   public static String format() {
      return AfpParserMessageResources.getUnexpectedMultipleResourceVersionsText();
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.getUnexpectedMultipleResourceVersionsHelp();
   }

   static {
      msgSeverity = Severity.ERROR;
   }
}
