/*
 * Carries a warning-severity message about an unexpected name type, holding a hex string, an sfid
 * string and an integer record number. The framework reads the three values by position or as
 * text. formatShortMessage caches a key=value line. formatLocalizedMessage fills a localized
 * template from AfpParserMessageResources on every call. The record number is kept as an int but
 * always turned into a string before it reaches any output.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnexpectedFqnNameTypeMessage extends BaseMessage {

   public static final String msgName = "UnexpectedFqnNameType";
   public static final String msgProduct = "AfpParser";
   public static final String msgId = "UnexpectedFqnNameType(AfpParser)";
   public static final Severity msgSeverity;
   private final String fqnTypeHexString;
   private final String sfid;
   private final int recordNumber;
   /**
    * Order: {0} hex string, {1} sfid, {2} record number; formatArg, the short line and format all
    * use these positions.
    */
   private static String[] argNames = new String[]{
      "fqnTypeHexString", "sfid", "recordNumber"
   };
   /**
    * Built once by formatShortMessage; the final fields make reuse correct.
    */
   private String shortMessage;

   public UnexpectedFqnNameTypeMessage(String fqnTypeHexString, String sfid, int recordNumber) {
      this.shortMessage = null;
      this.fqnTypeHexString = fqnTypeHexString;
      this.sfid = sfid;
      this.recordNumber = recordNumber;
   }

   public final String getFqnTypeHexString() {
      return this.fqnTypeHexString;
   }

   public final String getSfid() {
      return this.sfid;
   }

   public final int getRecordNumber() {
      return this.recordNumber;
   }

   /**
    * For the int at index 2, String.valueOf always gives plain digits, so 12345 becomes "12345",
    * and a negative value keeps its minus sign; the two string fields may still yield "null".
    */
   public final String formatArg(int index) {
      String arg = null;
      switch(index) {
         case 0:
            arg = String.valueOf(this.fqnTypeHexString);
            break;
         case 1:
            arg = String.valueOf(this.sfid);
            break;
         case 2:
            arg = String.valueOf(this.recordNumber);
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
      return "UnexpectedFqnNameType(AfpParser)";
   }

   @Override
   public final Severity getSeverity() {
      return msgSeverity;
   }

   /**
    * Checked at warning level under this id, matching msgSeverity.
    */
   @Override
   public final boolean isEnabledFor(ISelverixLogger logger) {
      return logger.isWarningEnabled("UnexpectedFqnNameType(AfpParser)");
   }

   public final String getName() {
      return "UnexpectedFqnNameType";
   }

   public final String getPartOf() {
      return "AfpParser";
   }

   /**
    * Any index but 0 to 2 fails with ArrayIndexOutOfBoundsException from the array.
    */
   public final String getArgName(int index) {
      return argNames[index];
   }

   @Override
   public final String formatShortMessage() {
      // Example: hex 0A, sfid X and record 12 give "UnexpectedFqnNameType(AfpParser),
      // fqnTypeHexString=0A, sfid=X, recordNumber=12".
      if(this.shortMessage == null) {
         StringBuilder builder = new StringBuilder();
         builder.append("UnexpectedFqnNameType(AfpParser), ").append("fqnTypeHexString").append("=").append(String.valueOf(this.fqnTypeHexString)).append(", ");
         builder.append("sfid").append("=").append(String.valueOf(this.sfid)).append(", ");
         builder.append("recordNumber").append("=").append(String.valueOf(this.recordNumber));
         this.shortMessage = builder.toString();
      }

      return this.shortMessage;
   }

   @Override
   public final String formatLocalizedMessage() {
      // Rebuilt on every call and also stored in the inherited m_localizedMessage.
      this.m_localizedMessage = format(this.fqnTypeHexString, this.sfid, this.recordNumber);
      return this.m_localizedMessage;
   }

   /**
    * The record number is passed as a String, not an Integer, so MessageFormat prints it as given;
    * an Integer in a plain placeholder would get locale grouping, turning 12345 into "12,345" in
    * an English locale.
    */
   public static String format(String fqnTypeHexString, String sfid, int recordNumber) {
      return MessageFormat.format(AfpParserMessageResources.getUnexpectedFqnNameTypeText(), new Object[]{fqnTypeHexString, sfid, String.valueOf(recordNumber)});
   }

   public final String getLocalizedHelp() {
      return getHelp();
   }

   public static final String getHelp() {
      return AfpParserMessageResources.getUnexpectedFqnNameTypeHelp();
   }

   static {
      msgSeverity = Severity.WARNING;
   }
}
