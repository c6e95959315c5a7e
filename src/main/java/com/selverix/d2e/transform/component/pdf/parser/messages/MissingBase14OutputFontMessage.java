package com.selverix.d2e.transform.component.pdf.parser.messages;

import com.selverix.d2e.transform.component.pdf.parser.i18n.PdfParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning that a Base 14 output font is missing; the output font name is the only argument.
 */
public class MissingBase14OutputFontMessage extends BaseMessage {
  public static final String name = "MissingBase14OutputFont";
  public static final String partOf = "PdfParser";
  public static final String id = "MissingBase14OutputFont(PdfParser)";
  public static final Severity severity = Severity.WARNING;
  private final String outputFontName;
  private static String[] argNames = new String[]{"outputFontName"};
  private String shortMessage = null;

  public MissingBase14OutputFontMessage(String outputFontName) {
    this.outputFontName = outputFontName;
  }

  public final String getOutputFontName() {
    return this.outputFontName;
  }

  public final String formatArg(int index) {
    Object o = null;
    switch (index) {
      case 0:
        // A null name becomes the text "null".
        o = String.valueOf(this.outputFontName);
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
    // Built once and cached; the name is final.
    if (this.shortMessage == null)
      this.shortMessage = id + ", "
          + "outputFontName" + "=" + String.valueOf(this.outputFontName);
    return this.shortMessage;
  }

  @Override
  public final String formatLocalizedMessage() {
    this.m_localizedMessage = format(this.outputFontName);
    return this.m_localizedMessage;
  }

  public static String format(String outputFontName) {
    // The name goes into {0}; the resource key is named MissingBase14Font, without "Output".
    return MessageFormat.format(PdfParserMessageResources.lookupMissingBase14FontText(), new Object[]{outputFontName});
  }

  public final String getLocalizedHelp() {
    return getHelp();
  }

  public static final String getHelp() {
    return PdfParserMessageResources.lookupMissingBase14FontHelp();
  }
}
