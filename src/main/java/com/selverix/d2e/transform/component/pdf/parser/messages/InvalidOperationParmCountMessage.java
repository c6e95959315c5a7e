package com.selverix.d2e.transform.component.pdf.parser.messages;

import com.selverix.d2e.transform.component.pdf.parser.i18n.PdfParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning for an operation on a page that has the wrong number of operands; arguments are
 * filePageNumber, then operation.
 */
public class InvalidOperationParmCountMessage extends BaseMessage {
  public static final String name = "InvalidOperationParmCount";
  public static final String partOf = "PdfParser";
  public static final String id = "InvalidOperationParmCount(PdfParser)";
  public static final Severity severity = Severity.WARNING;
  private final int filePageNumber;
  private final String operation;
  private static String[] argNames = new String[]{"filePageNumber", "operation"};
  private String shortMessage = null;

  public InvalidOperationParmCountMessage(int filePageNumber, String operation) {
    this.filePageNumber = filePageNumber;
    this.operation = operation;
  }

  public final int getFilePageNumber() {
    return this.filePageNumber;
  }

  public final String getOperation() {
    return this.operation;
  }

  /**
   * Indexes 0 and 1 follow the order in argNames; anything else throws IndexOutOfBoundsException.
   */
  public final String formatArg(int index) {
    Object o = null;
    switch (index) {
      case 0:
        o = String.valueOf(this.filePageNumber);
        break;
      case 1:
        o = String.valueOf(this.operation);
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
    // Checks warning level, matching the WARNING severity.
    return aLogger.isWarningEnabled(id);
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
    // Cached after the first call; (4, "Tf") gives "InvalidOperationParmCount(PdfParser),
    // filePageNumber=4, operation=Tf".
    if (this.shortMessage == null)
      this.shortMessage = id + ", "
          + "filePageNumber" + "=" + String.valueOf(this.filePageNumber)
          + ", " + "operation" + "=" + String.valueOf(this.operation);
    return this.shortMessage;
  }

  @Override
  public final String formatLocalizedMessage() {
    this.m_localizedMessage = format(this.filePageNumber, this.operation);
    return this.m_localizedMessage;
  }

  public static String format(int filePageNumber, String operation) {
    // The page is passed as a String so MessageFormat does not group digits; the operation fills
    // {1}.
    return MessageFormat.format(PdfParserMessageResources.lookupInvalidOperationParmCountText(), new Object[]{String.valueOf(filePageNumber), operation});
  }

  public final String getLocalizedHelp() {
    return getHelp();
  }

  public static final String getHelp() {
    return PdfParserMessageResources.lookupInvalidOperationParmCountHelp();
  }
}
