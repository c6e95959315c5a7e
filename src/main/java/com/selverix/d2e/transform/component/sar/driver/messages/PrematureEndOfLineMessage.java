package com.selverix.d2e.transform.component.sar.driver.messages;

import com.selverix.d2e.transform.component.sar.driver.i18n.SarDriverMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning carrying a single record number; ID is "PrematureEndOfLine(SarDriver)".
 */
public class PrematureEndOfLineMessage extends BaseMessage
{
  /**
   * Name of this message family.
   */
  public static final String NAME = "PrematureEndOfLine";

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
  public static final Severity SEVERITY = Severity.WARNING;

  /**
   * Value of the recNum argument.
   */
  private final int m_recNum;

  /**
   * Symbolic names of message arguments.
   */
  private static String[] ARG_NAMES = { "argName" };

  /**
   * Constructs a message with the specified arguments.
   *
   * @param recNum Value of the recNum argument.
   */
  public PrematureEndOfLineMessage(int recNum)
  {
      m_recNum = recNum;
  }

  /**
   * Gets value of the recNum argument.
   *
   * @return recNum argment's value.
   */
  public final int getRecNum()
  {
    return m_recNum;
  }

  /**
   * Formats specified message argument.
   *
   * @param argNum Number of the argument to format.
   * @return String representation of the specified argument.
   */
  public final String formatArg(int argNum)
  {
      // Stays null only when the default branch throws.
      String argStr = null;

      // Index 0 is recNum, matching format and ARG_NAMES.
      switch (argNum)
      {
        case 0:
          argStr = String.valueOf(m_recNum);
          break;

        default:
          // Any index other than 0 is rejected.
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
    // Equals 1; this must match the cases in formatArg.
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
    // The warning-level check must stay in step with SEVERITY.
    return logger.isWarningEnabled(ID);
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
    // Any index other than 0 throws ArrayIndexOutOfBoundsException.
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
    // Cached once, which is valid because m_recNum is final. For 40 the text is
    // "PrematureEndOfLine(SarDriver), recNum=40".
    if (m_shortMessageResult == null)
      m_shortMessageResult = ID
                             + ", recNum=" + m_recNum;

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
    // Recomputed on every call.
    m_localizedMessage = format(m_recNum);
    return m_localizedMessage;
  }

  /**
   * Formats PrematureEndOfLine message.
   *
   * @param recNum Message recNum argument.
   *
   * @return Formatted PrematureEndOfLine message.
   */
  public static String format(int recNum)
  {
    // The number is passed as a String, so 1234 stays "1234" in any locale.
    return MessageFormat.format(SarDriverMessageResources.getLocalizedPrematureEndOfLineMessageText(), new Object[] { String.valueOf(recNum) });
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
    return SarDriverMessageResources.getLocalizedPrematureEndOfLineMessageHelp();
  }
}
