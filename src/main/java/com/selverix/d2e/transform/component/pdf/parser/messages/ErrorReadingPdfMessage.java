package com.selverix.d2e.transform.component.pdf.parser.messages;

import com.selverix.d2e.transform.component.pdf.parser.i18n.PdfParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error-severity message for a PDF that could not be read; the free-text details are the only
 * argument.
 */
public class ErrorReadingPdfMessage extends BaseMessage {
  public static final String name = "ErrorReadingPdf";
  public static final String partOf = "PdfParser";
  public static final String id = "ErrorReadingPdf(PdfParser)";
  public static final Severity severity = Severity.ERROR;
  private final String details;
  private static String[] argNames = new String[]{"details"};
  private String shortMessage = null;

  public ErrorReadingPdfMessage(String details) {
    this.details = details;
  }

  public final String getDetails() {
    return this.details;
  }

  public final String formatArg(int index) {
    Object o = null;
    switch (index) {
      case 0:
        // String.valueOf turns a null details into the text "null" here and in the short message.
        o = String.valueOf(this.details);
        break;
      default:
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }
    return (String) o;
  }

  public final int getArgCount() {
    return argNames.length;
  }

  @Override
  public final String getId() {
    return id;
  }

  @Override
  public final Severity getSeverity() {
    return severity;
  }

  @Override
  public final boolean isEnabledFor(ISelverixLogger aLogger) {
    // Enabled only when the logger has error level on for this id.
    return aLogger.isErrorEnabled(id);
  }

  public final String getName() {
    return name;
  }

  public final String getPartOf() {
    return partOf;
  }

  public final String getArgName(int index) {
    return argNames[index];
  }

  @Override
  public final String formatShortMessage() {
    // Cached after the first call; details is final, so the text cannot go stale.
    if (this.shortMessage == null)
      this.shortMessage = id + ", "
          + "details" + "=" + String.valueOf(this.details);
    return this.shortMessage;
  }

  @Override
  public final String formatLocalizedMessage() {
    this.m_localizedMessage = format(this.details);
    return this.m_localizedMessage;
  }

  public static String format(String details) {
    // details goes to MessageFormat as is, so a null value comes out as "null" in the localized
    // text.
    return MessageFormat.format(PdfParserMessageResources.lookupErrorReadingPdfText(), new Object[]{details});
  }

  public final String getLocalizedHelp() {
    return getHelp();
  }

  public static final String getHelp() {
    return PdfParserMessageResources.lookupErrorReadingPdfHelp();
  }
}
