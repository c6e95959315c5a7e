package com.selverix.d2e.transform.component.pdf.parser.messages;

import com.selverix.d2e.transform.component.pdf.parser.i18n.PdfParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Error-severity message that takes no arguments, so it has only the default constructor.
 */
public class PasswordRequiredMessage extends BaseMessage {
  public static final String name = "PasswordRequired";
  public static final String partOf = "PdfParser";
  public static final String id = "PasswordRequired(PdfParser)";
  public static final Severity severity = Severity.ERROR;
  /**
   * An empty array makes getArgCount return 0, and getArgName throws for every index.
   */
  private static String[] argNames = new String[0];
  private String shortMessage = null;

  public final String formatArg(int index) {
    // This message has no arguments.
    throw new IndexOutOfBoundsException(String.valueOf(index));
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
    // With no arguments the short message is just the id.
    if (this.shortMessage == null)
      this.shortMessage = id;
    return this.shortMessage;
  }

  @Override
  public final String formatLocalizedMessage() {
    this.m_localizedMessage = format();
    return this.m_localizedMessage;
  }

  public static String format() {
    // The resource text is returned as is, without MessageFormat, so quotes and braces in it are
    // not processed.
    return PdfParserMessageResources.lookupPasswordRequiredText();
  }

  public final String getLocalizedHelp() {
    return getHelp();
  }

  public static final String getHelp() {
    return PdfParserMessageResources.lookupPasswordRequiredHelp();
  }
}
