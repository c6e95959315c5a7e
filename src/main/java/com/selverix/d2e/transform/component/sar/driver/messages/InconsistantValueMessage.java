package com.selverix.d2e.transform.component.sar.driver.messages;

import com.selverix.d2e.transform.component.sar.driver.i18n.SarDriverMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning comparing an expected and an actual value for a record; ID is
 * "InconsistantValue(SarDriver)".
 */
public class InconsistantValueMessage extends BaseMessage
{
  /**
   * Name of this message family.
   */
  public static final String NAME = "InconsistantValue";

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
   * Value of the details argument.
   */
  private final String m_details;

  /**
   * Value of the shouldBeValue argument.
   */
  private final String m_shouldBeValue;

  /**
   * Value of the realValue argument.
   */
  private final String m_realValue;

  /**
   * Symbolic names of message arguments.
   */
  private static String[] ARG_NAMES = { "argName", "argName", "argName", "argName" };

  /**
   * Constructs a message with the specified arguments.
   *
   * @param recNum Value of the recNum argument.
   * @param details Value of the details argument.
   * @param shouldBeValue Value of the shouldBeValue argument.
   * @param realValue Value of the realValue argument.
   */
  public InconsistantValueMessage(int recNum, String details, String shouldBeValue, String realValue)
  {
      m_recNum = recNum;
      m_details = details;
      m_shouldBeValue = shouldBeValue;
      m_realValue = realValue;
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
   * Gets value of the details argument.
   *
   * @return details argment's value.
   */
  public final String getDetails()
  {
    return m_details;
  }

  /**
   * Gets value of the shouldBeValue argument.
   *
   * @return shouldBeValue argment's value.
   */
  public final String getShouldBeValue()
  {
    return m_shouldBeValue;
  }

  /**
   * Gets value of the realValue argument.
   *
   * @return realValue argment's value.
   */
  public final String getRealValue()
  {
    return m_realValue;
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

      // The positions are 0 recNum, 1 details, 2 shouldBeValue and 3 realValue; the resource
      // text's placeholders {0} to {3} rely on this same order in format.
      switch (argNum)
      {
        case 0:
          argStr = String.valueOf(m_recNum);
          break;

        case 1:
          argStr = String.valueOf(m_details);
          break;

        case 2:
          argStr = String.valueOf(m_shouldBeValue);
          break;

        case 3:
          argStr = String.valueOf(m_realValue);
          break;

        default:
          // Indexes other than 0 through 3 are rejected.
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
    // Equals 4; ARG_NAMES has to stay the same length as the set of cases in formatArg.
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
    // Indexes outside 0..3 throw ArrayIndexOutOfBoundsException.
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
    // Cached after the first build because all four fields are final. For 5, "len", "10" and "8"
    // the text is "InconsistantValue(SarDriver), recNum=5, details=len, shouldBeValue=10,
    // realValue=8".
    if (m_shortMessageResult == null)
      m_shortMessageResult = ID
                             + ", recNum=" + m_recNum
                             + ", details=" + m_details
                             + ", shouldBeValue=" + m_shouldBeValue
                             + ", realValue=" + m_realValue;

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
    m_localizedMessage = format(m_recNum, m_details, m_shouldBeValue, m_realValue);
    return m_localizedMessage;
  }

  /**
   * Formats InconsistantValue message.
   *
   * @param recNum Message recNum argument.
   * @param details Message details argument.
   * @param shouldBeValue Message shouldBeValue argument.
   * @param realValue Message realValue argument.
   *
   * @return Formatted InconsistantValue message.
   */
  public static String format(int recNum, String details, String shouldBeValue, String realValue)
  {
    // Only recNum is stringified, which avoids locale grouping; the three string arguments are
    // passed as given.
    return MessageFormat.format(SarDriverMessageResources.getLocalizedInconsistantValueMessageText(), new Object[] { String.valueOf(recNum), details, shouldBeValue, realValue });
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
    return SarDriverMessageResources.getLocalizedInconsistantValueMessageHelp();
  }
}
