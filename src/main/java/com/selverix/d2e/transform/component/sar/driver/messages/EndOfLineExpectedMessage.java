package com.selverix.d2e.transform.component.sar.driver.messages;

import com.selverix.d2e.transform.component.sar.driver.i18n.SarDriverMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Message carrying one record number; its severity is WARNING and its ID is
 * "EndOfLineExpected(SarDriver)". Instances hold only final argument values plus lazily built
 * text.
 */
public class EndOfLineExpectedMessage extends BaseMessage
{
  /**
   * Name of this message family.
   */
  public static final String NAME = "EndOfLineExpected";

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
  public EndOfLineExpectedMessage(int recNum)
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
      // Stays null only on the default branch, which throws, so a returned value is never null.
      String argStr = null;

      // The case numbers must match the positions in ARG_NAMES and the order passed to
      // MessageFormat in format, so that index 0 is recNum everywhere.
      switch (argNum)
      {
        case 0:
          argStr = String.valueOf(m_recNum);
          break;

        default:
          // Any index other than 0 is rejected here rather than returning a placeholder.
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
    // The count comes from the length of the names array, so adding a case in formatArg without
    // extending ARG_NAMES leaves it unreachable through getArgCount.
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
    // Asks the logger about this specific ID at warning level, so it must stay in step with
    // SEVERITY if that constant changes.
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
    // Indexes the array directly; an index outside 0..0 throws ArrayIndexOutOfBoundsException, not
    // the IndexOutOfBoundsException subtype message used by formatArg.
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
    // Built once and then reused; this is sound only because m_recNum is final and the ID is
    // constant. For recNum 12 the text is "EndOfLineExpected(SarDriver), recNum=12".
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
    // Unlike the short message, this is recomputed on every call, so a change of resource locale
    // between calls is reflected.
    m_localizedMessage = format(m_recNum);
    return m_localizedMessage;
  }

  /**
   * Formats EndOfLineExpected message.
   *
   * @param recNum Message recNum argument.
   *
   * @return Formatted EndOfLineExpected message.
   */
  public static String format(int recNum)
  {
    // recNum is passed as a String so MessageFormat does not apply locale number grouping; 1234
    // prints as "1234", not "1,234".
    return MessageFormat.format(SarDriverMessageResources.getLocalizedEndOfLineExpectedMessageText(), new Object[] { String.valueOf(recNum) });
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
    return SarDriverMessageResources.getLocalizedEndOfLineExpectedMessageHelp();
  }
}
