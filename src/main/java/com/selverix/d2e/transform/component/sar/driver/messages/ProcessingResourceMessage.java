package com.selverix.d2e.transform.component.sar.driver.messages;

import com.selverix.d2e.transform.component.sar.driver.i18n.SarDriverMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Informational message naming a resource and a record number; ID is
 * "ProcessingResource(SarDriver)".
 */
public class ProcessingResourceMessage extends BaseMessage
{
  /**
   * Name of this message family.
   */
  public static final String NAME = "ProcessingResource";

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
   * Value of the resourceName argument.
   */
  private final String m_resourceName;

  /**
   * Value of the recNum argument.
   */
  private final int m_recNum;

  /**
   * Symbolic names of message arguments.
   */
  private static String[] ARG_NAMES = { "argName", "argName" };

  /**
   * Constructs a message with the specified arguments.
   *
   * @param resourceName Value of the resourceName argument.
   * @param recNum Value of the recNum argument.
   */
  public ProcessingResourceMessage(String resourceName, int recNum)
  {
      m_resourceName = resourceName;
      m_recNum = recNum;
  }

  /**
   * Gets value of the resourceName argument.
   *
   * @return resourceName argment's value.
   */
  public final String getResourceName()
  {
    return m_resourceName;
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

      // Case 0 is resourceName and case 1 is recNum; the name comes first here, unlike the
      // record-first messages.
      switch (argNum)
      {
        case 0:
          argStr = String.valueOf(m_resourceName);
          break;

        case 1:
          argStr = String.valueOf(m_recNum);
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
    // Equals 2 and must match the cases in formatArg.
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
    // Tied to INFO; this check must change if SEVERITY does.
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
    // Cached after the first call because both fields are final. For "R1" and 9 the text is
    // "ProcessingResource(SarDriver), resourceName=R1, recNum=9".
    if (m_shortMessageResult == null)
      m_shortMessageResult = ID
                             + ", resourceName=" + m_resourceName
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
    m_localizedMessage = format(m_resourceName, m_recNum);
    return m_localizedMessage;
  }

  /**
   * Formats ProcessingResource message.
   *
   * @param resourceName Message resourceName argument.
   * @param recNum Message recNum argument.
   *
   * @return Formatted ProcessingResource message.
   */
  public static String format(String resourceName, int recNum)
  {
    // The order, name then number, must match {0} and {1} in the resource text; the number is
    // passed as a String to avoid grouping.
    return MessageFormat.format(SarDriverMessageResources.getLocalizedProcessingResourceMessageText(), new Object[] { resourceName, String.valueOf(recNum) });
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
    return SarDriverMessageResources.getLocalizedProcessingResourceMessageHelp();
  }
}
