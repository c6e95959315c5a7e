/*
 * Info-level PCL generator message that has no arguments. Its short form is just the ID, its
 * localized form is the resource text taken as is, and isEnabledFor asks the logger whether INFO
 * output is on for that ID.
 */
package com.selverix.d2e.transform.component.pcl.generator.messages;

import com.selverix.d2e.transform.component.pcl.generator.i18n.PclGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Information message about a pattern replacement list; it has no arguments.
 */
@SuppressWarnings("serial")
public class PatternReplacementListMessage extends BaseMessage {

  public static final String MESSAGE_NAME = "PatternReplacementList";
  public static final String PART_OF = "PclGenerator";
  public static final String ID = "PatternReplacementList(PclGenerator)";
  public static final Severity SEVERITY = Severity.INFO;

  // Static meta-data
  private static String[] argNames = { };
  /**
   * Cached after the first formatShortMessage call.
   */
  private String shortMessage = null;

  /** Create an instance of PatternReplacementListMessage. */
  public PatternReplacementListMessage() {
  }

  /**
   * Every index is invalid because the message has no arguments, which matches getArgCount
   * returning 0.
   */
  public final String formatArg(int argNumber) {
    throw new IndexOutOfBoundsException(String.valueOf(argNumber));
  }

  public final int getArgCount() {
    return argNames.length;
  }

  @Override
  public final String getId() {
    return ID;
  }

  @Override
  public final Severity getSeverity() {
    return SEVERITY;
  }

  @Override
  public final boolean isEnabledFor(ISelverixLogger logger) {
    return logger.isInfoEnabled(ID);
  }

  public final String getName() {
    return MESSAGE_NAME;
  }

  public final String getPartOf() {
    return PART_OF;
  }

  public final String getArgName(int argindex) {
    // The argNames array is empty, so every index throws ArrayIndexOutOfBoundsException.
    return argNames[argindex];
  }

  @Override
  public final String formatShortMessage() {
    if (shortMessage == null) {
      // Concatenating with an empty string yields the ID unchanged.
      shortMessage = ID + "";
    }

    return shortMessage;
  }

  @Override
  public final String formatLocalizedMessage() {
    m_localizedMessage = format();
    return m_localizedMessage;
  }

  /** Format the message */
  public static String format() {
    // The text is not passed through MessageFormat, so braces or quotes in the resource text
    // appear exactly as written.
    return PclGeneratorMessageResources.getPatternReplacementListText();
  }

  public final String getLocalizedHelp() {
    return getHelp();
  }

  static final public String getHelp() {
    return PclGeneratorMessageResources.getPatternReplacementListHelp();
  }

}
