/*
 * Info-level message from the PCL generator that carries five values about a pattern: name, shade
 * type, numeric id, RGB color string and access count. The constructor stores the values, and they
 * are read back in three ways: by index through formatArg and getArgName, which follow the
 * argNames order; as a cached key=value short text; and as localized text built with MessageFormat
 * from a resource template. isEnabledFor asks the logger whether INFO output is on for this
 * message's ID.
 */
package com.selverix.d2e.transform.component.pcl.generator.messages;

import com.selverix.d2e.transform.component.pcl.generator.i18n.PclGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Information message carrying a pattern name together with its pattern ID.
 */
@SuppressWarnings("serial")
public class PatternNameMessage extends BaseMessage {

  /**
   * ID is MESSAGE_NAME followed by PART_OF in brackets. The logger enable check uses it as the
   * key, and it starts the short message.
   */
  public static final String MESSAGE_NAME = "PatternName";
  public static final String PART_OF = "PclGenerator";
  public static final String ID = "PatternName(PclGenerator)";
  public static final Severity SEVERITY = Severity.INFO;

  // Message arguments
  private final String patternName;
  private final String shadePatternType;
  private final int patternId;
  private final String colorStringRGB;
  private final int accessedCount;

  // Static meta-data
  private static String[] argNames = { "patternName", "shadePatternType",
      "patternId", "colorStringRGB", "accessedCount" };
  /**
   * Built on the first formatShortMessage call and reused after that; reuse holds because every
   * argument field is final.
   */
  private String shortMessage = null;

  /** Create an instance of PatternNameMessage. */
  public PatternNameMessage(String patternName, String shadePatternType, int patternId, String colorStringRGB, int accessedCount) {
    this.patternName = patternName;
    this.shadePatternType = shadePatternType;
    this.patternId = patternId;
    this.colorStringRGB = colorStringRGB;
    this.accessedCount = accessedCount;
  }

  /** Return the value of the <b>patternName</b> message argument */
  public final String getPatternName() {
    return patternName;
  }

  /** Return the value of the <b>shadePatternType</b> message argument */
  public final String getShadePatternType() {
    return shadePatternType;
  }

  /** Return the value of the <b>patternId</b> message argument */
  public final int getPatternId() {
    return patternId;
  }

  /** Return the value of the <b>colorStringRGB</b> message argument */
  public final String getColorStringRGB() {
    return colorStringRGB;
  }

  /** Return the value of the <b>accessedCount</b> message argument */
  public final int getAccessedCount() {
    return accessedCount;
  }

  /**
   * Indexes 0 to 4 follow the argNames order, and a null string becomes "null". For example, a
   * patternId of 7 makes formatArg(2) return "7". Any other index throws IndexOutOfBoundsException
   * with the index as its message.
   */
  public final String formatArg(int argNumber) {
    String arg = null;

    switch (argNumber) {
      case 0 :
        arg = String.valueOf(patternName);
        break;

      case 1 :
        arg = String.valueOf(shadePatternType);
        break;

      case 2 :
        arg = String.valueOf(patternId);
        break;

      case 3 :
        arg = String.valueOf(colorStringRGB);
        break;

      case 4 :
        arg = String.valueOf(accessedCount);
        break;

      default :
        throw new IndexOutOfBoundsException(String.valueOf(argNumber));
    }

    return arg;
  }

  /**
   * The count comes from argNames, so a new argument needs matching changes in argNames, formatArg
   * and format.
   */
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

  /**
   * An index outside 0 to 4 fails on the array access with ArrayIndexOutOfBoundsException.
   */
  public final String getArgName(int argindex) {
    return argNames[argindex];
  }

  @Override
  public final String formatShortMessage() {
    if (shortMessage == null) {
      // Example: Dots, S, 3, FF0000 and 2 give "PatternName(PclGenerator), patternName=Dots,
      // shadePatternType=S, patternId=3, colorStringRGB=FF0000, accessedCount=2".
      shortMessage = ID + ", patternName=" + String.valueOf(patternName) + ", " + "shadePatternType="
          + String.valueOf(shadePatternType) + ", " + "patternId="
          + String.valueOf(patternId) + ", " + "colorStringRGB="
          + String.valueOf(colorStringRGB) + ", " + "accessedCount="
          + String.valueOf(accessedCount);
    }

    return shortMessage;
  }

  @Override
  public final String formatLocalizedMessage() {
    // Unlike the short message, the localized text is rebuilt on every call and stored in the
    // field inherited from BaseMessage.
    m_localizedMessage = format(patternName, shadePatternType, patternId,
        colorStringRGB, accessedCount);
    return m_localizedMessage;
  }

  /** Format the message */
  public static String format(String patternName, String shadePatternType,
      int patternId, String colorStringRGB, int accessedCount) {
    // The ints are passed as strings, so MessageFormat applies no locale number grouping; 1234
    // stays "1234" rather than "1,234". Argument positions run from 0 for patternName to 4 for
    // accessedCount.
    return MessageFormat.format(PclGeneratorMessageResources.getPatternNameText(), patternName, shadePatternType, String.valueOf(patternId), colorStringRGB, String.valueOf(accessedCount));
  }

  public final String getLocalizedHelp() {
    return getHelp();
  }

  /**
   * Static, so help text can be fetched without building a message.
   */
  static final public String getHelp() {
    return PclGeneratorMessageResources.getPatternNameHelp();
  }

}
