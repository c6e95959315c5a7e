package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 *  A message representing: <b>FontCreationError</b>: <ul><li><b>Arg {0}</b>: <p>The name of the PDF generator.</p></li><li><b>Arg {1}</b>: <p>The name of the font.</p></li><li><b>Arg {2}</b>: <p>The encoding name.</p></li><li><b>Severity:</b> <p>ERROR</p></li></ul>
 */
public class FontCreationErrorMessage extends BaseMessage {

  //__________________________________________________________________________
  //
  //  Static Attributes
  //__________________________________________________________________________
  static public final String MESSAGE_NAME = "FontCreationError";
  /**
   * This message's ID is "FontCreationError(PdfGenerator)", with ERROR severity.
   */
  static public final String PART_OF = "PdfGenerator";
  static public final String ID = MESSAGE_NAME + "(" + PART_OF + ")";
  static public final Severity SEVERITY = Severity.ERROR;

  //__________________________________________________________________________
  //
  //  Instance Attributes
  //__________________________________________________________________________
  private final String generatorName;
  private final String fontName;
  private final String encodingName;
  /**
   * The order is generatorName, fontName, encodingName; formatArg, the short text and format all
   * follow it.
   */
  private static String argNames[] = {"generatorName", "fontName", "encodingName"};

  /**
   * Short message text, built on first use.
   */
  private String shortMessage = null;


  /**
   * Constructs an instance of <code>FontCreationErrorMessage</code>.
   * @param  generatorName  A string representing the name of the PDF generator.
   * @param  fontName  A string representing the name of the font.
   * @param  encodingName  A string representing the encoding name.
   */
  public FontCreationErrorMessage(String generatorName, String fontName, String encodingName) {
    // Values are stored as given, without null checks.
    this.generatorName = generatorName;
    this.fontName = fontName;
    this.encodingName = encodingName;
  }


  /**
   * Used to access the value of the first positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getGeneratorName() { return this.generatorName; }


  /**
   * Used to access the value of the second positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getFontName() { return this.fontName; }


  /**
   * Used to access the value of the third positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getEncodingName() { return this.encodingName; }


  /**
   * Used to access the string version of the positional parameter at the given index.
   * @param  index  An index corresponding to the position of the parameter.
   * @return  The value of the parameter at that position in its string representation.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String formatArg(int index) {
    // Null values become "null".
    Object arg = null;
    switch (index) {
      case 0:  arg = getGeneratorName();  break;
      case 1:  arg = getFontName();  break;
      case 2:  arg = getEncodingName();  break;
      // Valid indexes are 0 through 2.
      default:  throw new IndexOutOfBoundsException(String.valueOf(index));
    }
    return String.valueOf(arg);
  }


  /**
   * Returns the number of parameters for this message.
   * @return  The number of parameters for this message.
   */
  final public int getArgCount() { return FontCreationErrorMessage.argNames.length; }


  /**
   * Returns the message identifier for this message.  The message identifier is made up of the message name and the part-of, joined with a '(' and a ')'.
   * @return  The message identifier for this message.
   */
  final public String getId() { return FontCreationErrorMessage.ID; }


  /**
   * Returns the severity for this message.
   * @return  The severity for this message.
   */
  final public Severity getSeverity() { return FontCreationErrorMessage.SEVERITY; }


  /**
   * Returns true if the level for this message is enabled for the given message logger.
   * @return  true  If the level for this message is enabled for the given logger.
   * @param   logger  The messages logger object.
   * @exception  NullPointerException  If the logger object is null.
   */
  final public boolean isEnabledFor(ISelverixLogger logger) { return logger.isErrorEnabled(ID); }


  /**
   * Returns the name for this message.
   * @return  The name for this message.
   */
  final public String getName() { return FontCreationErrorMessage.MESSAGE_NAME; }


  /**
   * Returns the part-of for this message.
   * @return  The part-of for this message.
   */
  final public String getPartOf() { return FontCreationErrorMessage.PART_OF; }


  /**
   * Returns the name that has been assigned to the parameter at the given position.
   * Parameter numbering begins with zero.
   * @param  index  The position of the parameter.
   * @return  The name that has been assigned to the parameter at the given position.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String getArgName(int index) { return FontCreationErrorMessage.argNames[index]; }


  /**
   * Formats a short message using the arguments passed in when this message was created.
   */
  final public String formatShortMessage() {
    // Built once; the final fields keep the cached text accurate.
    if (shortMessage == null) {
      // The labels come from argNames by index, so this must stay aligned with that array.
      shortMessage = ID + ", " + argNames[0] + "=" + getGeneratorName() + ", " + argNames[1] + "=" + getFontName() + ", " + argNames[2] + "=" + getEncodingName();
    }
    return shortMessage;
  }


  /**
   * Formats the localized message text using the arguments passed in when this message was created.
   */
  final public String formatLocalizedMessage() {
    // Rebuilt on every call and stored in the inherited m_localizedMessage.
    m_localizedMessage = format(getGeneratorName(), getFontName(), getEncodingName());
    return m_localizedMessage;
  }


  /**
   * Returns the localized text of the message using the given arguments.
   * @return  The localized text of this message.
   */
  static public String format(String generatorName, String fontName, String encodingName) {
    // The pattern's {0}, {1} and {2} receive the generator, font and encoding in that order.
    return MessageFormat.format(PdfGeneratorMessageResources.getFontCreationErrorText(), new Object[]{generatorName, fontName, encodingName});
  }


  /**
   * Returns the localized help of the message.
   * @return  The localized help of the message.
   */
  final public String getLocalizedHelp() { return getHelp(); }


  /**
   * Returns the localized help of the message.
   * @return  The localized help of the message.
   */
  static public final String getHelp() {
    // Read from the resources on every call.
    return PdfGeneratorMessageResources.getFontCreationErrorHelp();
  }


} // end of class FontCreationErrorMessage
