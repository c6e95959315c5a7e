package com.selverix.d2e.transform.component.sar.driver.messages;

import com.selverix.d2e.transform.component.sar.driver.i18n.SarDriverMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning about a record, carrying a free-text details argument; ID is "Inconsistancy(SarDriver)".
 * The spelling is part of NAME and of the resource accessor names.
 */
public class InconsistancyMessage extends BaseMessage
{
  /**
   * Name of this message family.
   */
  public static final String NAME = "Inconsistancy";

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
   * Symbolic names of message arguments.
   */
  private static String[] ARG_NAMES = { "argName", "argName" };

  /**
   * Constructs a message with the specified arguments.
   *
   * @param recNum Value of the recNum argument.
   * @param details Value of the details argument.
   */
  public InconsistancyMessage(int recNum, String details)
  {
      m_recNum = recNum;
      m_details = details;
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
   * Formats specified message argument.
   *
   * @param argNum Number of the argument to format.
   * @return String representation of the specified argument.
   */
  public final String formatArg(int argNum)
  {
      // Stays null only when the default branch throws.
      String argStr = null;

      // Case 0 is recNum and case 1 is details, matching the array order passed in format.
      switch (argNum)
      {
        case 0:
          argStr = String.valueOf(m_recNum);
          break;

        case 1:
          argStr = String.valueOf(m_details);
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
    // Equals 2 and has to match the number of cases in formatArg.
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
    // Indexes outside 0..1 throw ArrayIndexOutOfBoundsException.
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
    // Computed once and kept; the fields are final, so it cannot go stale. For 7 and "size" the
    // text is "Inconsistancy(SarDriver), recNum=7, details=size".
    if (m_shortMessageResult == null)
      m_shortMessageResult = ID
                             + ", recNum=" + m_recNum
                             + ", details=" + m_details;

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
    // Rebuilt on each call instead of reading the cached field.
    m_localizedMessage = format(m_recNum, m_details);
    return m_localizedMessage;
  }

  /**
   * Formats Inconsistancy message.
   *
   * @param recNum Message recNum argument.
   * @param details Message details argument.
   *
   * @return Formatted Inconsistancy message.
   */
  public static String format(int recNum, String details)
  {
    // The record number is passed as a String so it is not grouped; details is passed raw and may
    // be null.
    return MessageFormat.format(SarDriverMessageResources.getLocalizedInconsistancyMessageText(), new Object[] { String.valueOf(recNum), details });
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
    return SarDriverMessageResources.getLocalizedInconsistancyMessageHelp();
  }
}
