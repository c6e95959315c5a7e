package com.selverix.d2e.transform.component.pdf.parser.messages;

import com.selverix.d2e.transform.component.pdf.parser.i18n.PdfParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning for a Type 3 font that is rejected; the font name is the only argument.
 */
public class InvalidType3FontMessage extends BaseMessage {
  public static final String name = "InvalidType3Font";
  public static final String partOf = "PdfParser";
  public static final String id = "InvalidType3Font(PdfParser)";
  public static final Severity severity = Severity.WARNING;
  private final String type3FontName;
  private static String[] argNames = new String[]{"type3FontName"};
  private String shortMessage = null;

  public InvalidType3FontMessage(String type3FontName) {
    this.type3FontName = type3FontName;
  }

  public final String getType3FontName() {
    return this.type3FontName;
  }

  public final String formatArg(int index) {
    Object o = null;
    switch (index) {
      case 0:
        // A null font name becomes the text "null".
        o = String.valueOf(this.type3FontName);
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
    // Built once and cached; the font name is final.
    if (this.shortMessage == null)
      this.shortMessage = id + ", "
          + "type3FontName" + "=" + String.valueOf(this.type3FontName);
    return this.shortMessage;
  }

  @Override
  public final String formatLocalizedMessage() {
    this.m_localizedMessage = format(this.type3FontName);
    return this.m_localizedMessage;
  }

  public static String format(String type3FontName) {
    // The name goes into {0} of the resource text unchanged.
    return MessageFormat.format(PdfParserMessageResources.lookupInvalidType3FontText(), new Object[]{type3FontName});
  }

  public final String getLocalizedHelp() {
    return getHelp();
  }

  public static final String getHelp() {
    return PdfParserMessageResources.lookupInvalidType3FontHelp();
  }
}
