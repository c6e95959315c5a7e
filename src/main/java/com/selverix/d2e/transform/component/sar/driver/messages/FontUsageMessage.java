package com.selverix.d2e.transform.component.sar.driver.messages;

import com.selverix.d2e.transform.component.sar.driver.i18n.SarDriverMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Informational message naming a font and an index; ID is "FontUsage(SarDriver)".
 */
public class FontUsageMessage extends BaseMessage
{
  /**
   * Name of this message family.
   */
  public static final String NAME = "FontUsage";

  /**
   * Name of the package furnishing this message.
   */
  public static final String PART_OF = "SarDriver";

  /**
   * Complete identification of this message (i.e., name + part-of).
   */
  public static final String ID = NAME + "(" + PART_OF + ")";

  /**
   * Severity associated with this message.
   */
  public static final Severity SEVERITY = Severity.INFO;

  /**
   * Value of the fontName argument.
   */
  private final String m_fontName;

  /**
   * Value of the index argument.
   */
  private final int m_index;

  /**
   * Symbolic names of message arguments.
   */
  private static String[] ARG_NAMES = { "argName", "argName" };

  /**
   * Constructs a message with the specified arguments.
   *
   * @param fontName Value of the fontName argument.
   * @param index Value of the index argument.
   */
  public FontUsageMessage(String fontName, int index)
  {
      m_fontName = fontName;
      m_index = index;
  }

  /**
   * Gets value of the fontName argument.
   *
   * @return fontName argment's value.
   */
  public final String getFontName()
  {
    return m_fontName;
  }

  /**
   * Gets value of the index argument.
   *
   * @return index argment's value.
   */
  public final int getIndex()
  {
    return m_index;
  }

  /**
   * Formats specified message argument.
   *
   * @param argNum Number of the argument to format.
   * @return String representation of the specified argument.
   */
  public final String formatArg(int argNum)
  {
      // Only the throwing default leaves this null; String.valueOf turns a null font name into
      // "null".
      String argStr = null;

      // Case 0 is fontName and case 1 is index, the same order used by formatShortMessage and
      // format.
      switch (argNum)
      {
        case 0:
          argStr = String.valueOf(m_fontName);
          break;

        case 1:
          argStr = String.valueOf(m_index);
          break;

        default:
          // Indexes other than 0 and 1 are rejected.
          throw new IndexOutOfBoundsException(String.valueOf(argNum));
      }

      return argStr;
  }

  /**
   * Gets number of arguments of this message.
   *
   * @return Number of this message's arguments.
   */
  public final int getArgCount()
  {
    // Equals 2; it must grow together with the cases in formatArg.
    return ARG_NAMES.length;
  }

  /**
   * Gets identification of this message.
   *
   * @return This message's identification (i.e., NAME + "(" + PART_OF + ")".
   */
  @Override
  public final String getId() {
    return ID;
  }

  /**
   * Gets severity associated with this message.
   *
   * @return This message's associated severity.
   */
  @Override
  public final Severity getSeverity() {
    return SEVERITY;
  }

  /**
   * Checks if the specified logger routinely displays messages of the
   * same severity as this message.
   *
   * @param logger Logger to check.
   * @return <b>true</b> if the specified logger routinely displays
   *         messages of the same severity as this one;
   *         <b>false</b> otherwise.
   */
  @Override
  public final boolean isEnabledFor(ISelverixLogger logger) {
    // Tied to INFO severity; if SEVERITY changes, this check must change with it.
    return logger.isInfoEnabled(ID);
  }

  /**
   * Gets name of this message family.
   *
   * @return This message family's name.
   */
  public final String getName()
  {
    return NAME;
  }

  /**
   * Gets name of the package furnishing this message.
   *
   * @return This message's part-of.
   */
  public final String getPartOf()
  {
    return PART_OF;
  }

  /**
   * Gets message argument symbolic name.
   *
   * @param argNum Number of the argument to get name of.
   * @return Symbolic name of the specified argument.
   */
  public final String getArgName(int argNum) {
    // Direct array access, so indexes outside 0..1 throw ArrayIndexOutOfBoundsException.
    return ARG_NAMES[argNum];
  }

  /**
   * Cached short message.
   */
  private String m_shortMessageResult = null;

  /**
   * Formats short message.
   *
   * @return Short message format of this message.
   */
  @Override
  public final String formatShortMessage()
  {
    // Cached after the first call, which is valid because both fields are final. For "Arial" and 3
    // the text is "FontUsage(SarDriver), fontName=Arial, index=3".
    if (m_shortMessageResult == null)
      m_shortMessageResult = ID
                             + ", fontName=" + m_fontName
                             + ", index=" + m_index;

    return m_shortMessageResult;
  }

  /**
   * Formats localized message.
   *
   * @return Localized message format of this message.
   *         Result is cached in m_localizedMessage field.
   */
  @Override
  public final String formatLocalizedMessage()
  {
    // Recomputed on every call rather than reusing m_localizedMessage.
    m_localizedMessage = format(m_fontName, m_index);
    return m_localizedMessage;
  }

  /**
   * Formats FontUsage message.
   *
   * @param fontName Message fontName argument.
   * @param index Message index argument.
   *
   * @return Formatted FontUsage message.
   */
  public static String format(String fontName, int index)
  {
    // index is passed as a String to avoid locale grouping; fontName is passed as-is, so a null
    // name is left to MessageFormat to render.
    return MessageFormat.format(SarDriverMessageResources.getLocalizedFontUsageMessageText(), new Object[] { fontName, String.valueOf(index) });
  }

  /**
   * Gets localized help for this message.
   *
   * @return Localized help for this message.
   */
  public final String getLocalizedHelp()
  {
    return getHelp();
  }

  public static final String getHelp()
  {
    return SarDriverMessageResources.getLocalizedFontUsageMessageHelp();
  }
}
