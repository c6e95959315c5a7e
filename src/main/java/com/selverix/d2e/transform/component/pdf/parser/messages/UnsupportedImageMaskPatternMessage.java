package com.selverix.d2e.transform.component.pdf.parser.messages;

import com.selverix.d2e.transform.component.pdf.parser.i18n.PdfParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning for an image mask pattern that is not supported; filePageNumber is the only argument.
 */
public class UnsupportedImageMaskPatternMessage extends BaseMessage {
  public static final String name = "UnsupportedImageMaskPattern";
  public static final String partOf = "PdfParser";
  public static final String id = "UnsupportedImageMaskPattern(PdfParser)";
  public static final Severity severity = Severity.WARNING;
  private final int filePageNumber;
  private static String[] argNames = new String[]{"filePageNumber"};
  private String shortMessage = null;

  public UnsupportedImageMaskPatternMessage(int filePageNumber) {
    this.filePageNumber = filePageNumber;
  }

  public final int getFilePageNumber() {
    return this.filePageNumber;
  }

  public final String formatArg(int index) {
    Object o = null;
    switch (index) {
      case 0:
        // Only index 0 is valid; any other index throws IndexOutOfBoundsException.
        o = String.valueOf(this.filePageNumber);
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
    // Built once and cached; page 9 gives "UnsupportedImageMaskPattern(PdfParser),
    // filePageNumber=9".
    if (this.shortMessage == null)
      this.shortMessage = id + ", "
          + "filePageNumber" + "=" + String.valueOf(this.filePageNumber);
    return this.shortMessage;
  }

  @Override
  public final String formatLocalizedMessage() {
    this.m_localizedMessage = format(this.filePageNumber);
    return this.m_localizedMessage;
  }

  public static String format(int filePageNumber) {
    // The page is passed as a String so MessageFormat does not add locale grouping to large page
    // numbers.
    return MessageFormat.format(PdfParserMessageResources.lookupUnsupportedImageMaskPatternText(), new Object[]{String.valueOf(filePageNumber)});
  }

  public final String getLocalizedHelp() {
    return getHelp();
  }

  public static final String getHelp() {
    return PdfParserMessageResources.lookupUnsupportedImageMaskPatternHelp();
  }
}
