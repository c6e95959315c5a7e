package com.selverix.d2e.transform.component.pdf.parser.messages;

import com.selverix.d2e.transform.component.pdf.parser.i18n.PdfParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error-severity message for a page reference that could not be read; carries the page number as
 * its only argument, at index 0.
 */
public class ErrorReadingPageReferenceMessage extends BaseMessage {
  public static final String name = "ErrorReadingPageReference";
  public static final String partOf = "PdfParser";
  public static final String id = "ErrorReadingPageReference(PdfParser)";
  public static final Severity severity = Severity.ERROR;
  private final int pageNumber;
  private static String[] argNames = new String[]{"pageNumber"};
  private String shortMessage = null;

  public ErrorReadingPageReferenceMessage(int pageNumber) {
    this.pageNumber = pageNumber;
  }

  public final int getPageNumber() {
    return this.pageNumber;
  }

  /**
   * Index 0 is the page number rendered as decimal text; any other index throws
   * IndexOutOfBoundsException carrying the index.
   */
  public final String formatArg(int index) {
    Object o = null;
    switch (index) {
      case 0:
        o = String.valueOf(this.pageNumber);
        break;
      default:
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }
    return (String) o;
  }

  public final int getArgCount() {
    // The count follows argNames, so a new argument must be added both there and as a case in
    // formatArg.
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
    // Enabled only when the logger has error level on for this id, which matches the ERROR
    // severity.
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
    // Built on the first call and then reused, since pageNumber is final; page 7 gives
    // "ErrorReadingPageReference(PdfParser), pageNumber=7".
    if (this.shortMessage == null)
      this.shortMessage = id + ", "
          + "pageNumber" + "=" + String.valueOf(this.pageNumber);
    return this.shortMessage;
  }

  @Override
  public final String formatLocalizedMessage() {
    // Unlike the short form, this is recomputed on every call, so a changed resource text shows up
    // on the next call.
    this.m_localizedMessage = format(this.pageNumber);
    return this.m_localizedMessage;
  }

  public static String format(int pageNumber) {
    // The number is passed as a String so MessageFormat does not apply locale grouping; 1234 stays
    // "1234", not "1,234".
    return MessageFormat.format(PdfParserMessageResources.lookupErrorReadingPageRefText(), new Object[]{String.valueOf(pageNumber)});
  }

  public final String getLocalizedHelp() {
    return getHelp();
  }

  public static final String getHelp() {
    return PdfParserMessageResources.lookupErrorReadingPageRefHelp();
  }
}
