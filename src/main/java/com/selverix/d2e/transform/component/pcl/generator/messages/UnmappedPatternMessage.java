/*
 * Warning-level PCL generator message for a pattern name that has no mapping; its single argument
 * is patternName. The short form is the ID followed by the name, the localized form fills the
 * resource template through MessageFormat, and isEnabledFor asks the logger whether warnings are
 * on for the ID.
 */
package com.selverix.d2e.transform.component.pcl.generator.messages;

import com.selverix.d2e.transform.component.pcl.generator.i18n.PclGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning message for a pattern name that has no mapping.
 */
@SuppressWarnings("serial")
public class UnmappedPatternMessage extends BaseMessage {

  public static final String MESSAGE_NAME = "UnmappedPattern";
  public static final String PART_OF = "PclGenerator";
  public static final String ID = "UnmappedPattern(PclGenerator)";
  /**
   * Warning severity, which is why isEnabledFor calls isWarningEnabled rather than isInfoEnabled.
   */
  public static final Severity SEVERITY = Severity.WARNING;

  // Message arguments
  private final String patternName;

  // Static meta-data
  private static String[] argNames = { "patternName" };
  /**
   * Built on the first formatShortMessage call and reused after that, since patternName is final.
   */
  private String shortMessage = null;

  /** Create an instance of UnmappedPatternMessage. */
  public UnmappedPatternMessage(String patternName) {
    this.patternName = patternName;
  }

  /** Return the value of the <b>patternName</b> message argument */
  public final String getPatternName() {
    return patternName;
  }

  /**
   * Only index 0 is valid and returns patternName, with null shown as "null"; any other index
   * throws IndexOutOfBoundsException.
   */
  public final String formatArg(int argNumber) {
    String arg = null;

    switch (argNumber) {
      case 0 :
        arg = String.valueOf(patternName);
        break;

      default :
        throw new IndexOutOfBoundsException(String.valueOf(argNumber));
    }

    return arg;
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
    return logger.isWarningEnabled(ID);
  }

  public final String getName() {
    return MESSAGE_NAME;
  }

  public final String getPartOf() {
    return PART_OF;
  }

  public final String getArgName(int argindex) {
    return argNames[argindex];
  }

  @Override
  public final String formatShortMessage() {
    if (shortMessage == null) {
      // Example: patternName "Dots" gives "UnmappedPattern(PclGenerator), patternName=Dots".
      shortMessage = ID + ", " + "patternName=" + String.valueOf(patternName);
    }

    return shortMessage;
  }

  @Override
  public final String formatLocalizedMessage() {
    m_localizedMessage = format(patternName);
    return m_localizedMessage;
  }

  /** Format the message */
  public static String format(String patternName) {
    // The single argument fills position 0 of the template, and MessageFormat writes a null name
    // as "null".
    return MessageFormat.format(PclGeneratorMessageResources.getUnmappedPatternText(), new Object[] {patternName});
  }

  public final String getLocalizedHelp() {
    return getHelp();
  }

  static final public String getHelp() {
    return PclGeneratorMessageResources.getUnmappedPatternHelp();
  }

}
