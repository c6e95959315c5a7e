package com.selverix.d2e.transform.component.pdf.parser.messages;

import com.selverix.d2e.transform.component.pdf.parser.i18n.PdfParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning for a resource that is used on a page but not defined; arguments are filePageNumber,
 * resourceType, resourceName.
 */
public class UndefinedResourceMessage extends BaseMessage {
  public static final String name = "UndefinedResource";
  public static final String partOf = "PdfParser";
  public static final String id = "UndefinedResource(PdfParser)";
  public static final Severity severity = Severity.WARNING;
  private final int filePageNumber;
  private final String resourceType;
  private final String resourceName;
  private static String[] argNames = new String[]{"filePageNumber", "resourceType", "resourceName"};
  private String shortMessage = null;

  public UndefinedResourceMessage(int filePageNumber, String resourceType, String resourceName) {
    this.filePageNumber = filePageNumber;
    this.resourceType = resourceType;
    this.resourceName = resourceName;
  }

  public final int getFilePageNumber() {
    return this.filePageNumber;
  }

  public final String getResourceType() {
    return this.resourceType;
  }

  public final String getResourceName() {
    return this.resourceName;
  }

  /**
   * Case order must match argNames and the placeholders {0} to {2} in the resource text.
   */
  public final String formatArg(int index) {
    Object o = null;
    switch (index) {
      case 0:
        o = String.valueOf(this.filePageNumber);
        break;
      case 1:
        o = String.valueOf(this.resourceType);
        break;
      case 2:
        o = String.valueOf(this.resourceName);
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
    // Cached; (2, "Font", "F1") gives "UndefinedResource(PdfParser), filePageNumber=2,
    // resourceType=Font, resourceName=F1".
    if (this.shortMessage == null)
      this.shortMessage = id + ", "
          + "filePageNumber" + "=" + String.valueOf(this.filePageNumber)
          + ", " + "resourceType" + "=" + String.valueOf(this.resourceType)
          + ", " + "resourceName" + "=" + String.valueOf(this.resourceName);
    return this.shortMessage;
  }

  @Override
  public final String formatLocalizedMessage() {
    this.m_localizedMessage = format(this.filePageNumber, this.resourceType, this.resourceName);
    return this.m_localizedMessage;
  }

  public static String format(int filePageNumber, String resourceType, String resourceName) {
    // Only the page number is turned into a String here; the type and name go in unchanged.
    return MessageFormat.format(PdfParserMessageResources.lookupUndefinedResourceText(), new Object[]{String.valueOf(filePageNumber), resourceType, resourceName});
  }

  public final String getLocalizedHelp() {
    return getHelp();
  }

  public static final String getHelp() {
    return PdfParserMessageResources.lookupUndefinedResourceHelp();
  }
}
