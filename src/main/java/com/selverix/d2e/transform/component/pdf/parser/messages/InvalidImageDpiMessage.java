package com.selverix.d2e.transform.component.pdf.parser.messages;

import com.selverix.d2e.transform.component.pdf.parser.i18n.PdfParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning for an image whose DPI is rejected; arguments are in this order: xDpi, yDpi, pageNumber,
 * objectId.
 */
public class InvalidImageDpiMessage extends BaseMessage {
  public static final String name = "InvalidImageDpi";
  public static final String partOf = "PdfParser";
  public static final String id = "InvalidImageDpi(PdfParser)";
  public static final Severity severity = Severity.WARNING;
  private final int xDpi;
  private final int yDpi;
  /**
   * The page number is kept as a String here, unlike the int filePageNumber in the other messages.
   */
  private final String pageNumber;
  private final String objectId;
  private static String[] argNames = new String[]{"xDpi", "yDpi", "pageNumber", "objectId"};
  private String shortMessage = null;

  public InvalidImageDpiMessage(int xDpi, int yDpi, String pageNumber, String objectId) {
    this.xDpi = xDpi;
    this.yDpi = yDpi;
    this.pageNumber = pageNumber;
    this.objectId = objectId;
  }

  public final int getXDpi() {
    return this.xDpi;
  }

  public final int getYDpi() {
    return this.yDpi;
  }

  public final String getPageNumber() {
    return this.pageNumber;
  }

  public final String getObjectId() {
    return this.objectId;
  }

  /**
   * Case order must match argNames and the placeholder order {0} to {3} in the resource text.
   */
  public final String formatArg(int index) {
    Object o = null;
    switch (index) {
      case 0:
        o = String.valueOf(this.xDpi);
        break;
      case 1:
        o = String.valueOf(this.yDpi);
        break;
      case 2:
        o = String.valueOf(this.pageNumber);
        break;
      case 3:
        o = String.valueOf(this.objectId);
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
    // Cached on first use; (72, 0, "5", "12") gives "InvalidImageDpi(PdfParser), xDpi=72, yDpi=0,
    // pageNumber=5, objectId=12".
    if (this.shortMessage == null)
      this.shortMessage = id + ", "
          + "xDpi" + "=" + String.valueOf(this.xDpi)
          + ", " + "yDpi" + "=" + String.valueOf(this.yDpi)
          + ", " + "pageNumber" + "=" + String.valueOf(this.pageNumber)
          + ", " + "objectId" + "=" + String.valueOf(this.objectId);
    return this.shortMessage;
  }

  @Override
  public final String formatLocalizedMessage() {
    this.m_localizedMessage = format(this.xDpi, this.yDpi, this.pageNumber, this.objectId);
    return this.m_localizedMessage;
  }

  public static String format(int xDpi, int yDpi, String pageNumber, String objectId) {
    // The two DPI ints are passed as Strings to avoid locale grouping; the two String arguments go
    // in unchanged and render as "null" when null.
    return MessageFormat.format(PdfParserMessageResources.lookupInvalidImageDpiText(), new Object[]{String.valueOf(xDpi), String.valueOf(yDpi), pageNumber, objectId});
  }

  public final String getLocalizedHelp() {
    return getHelp();
  }

  public static final String getHelp() {
    return PdfParserMessageResources.lookupInvalidImageDpiHelp();
  }
}
