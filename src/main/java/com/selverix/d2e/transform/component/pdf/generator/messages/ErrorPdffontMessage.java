package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 *  A message representing: <b>ErrorPdffont</b>: <ul><li><b>Arg {0}</b>: <p>The PDF font name.</p></li><li><b>Arg {1}</b>: <p>The default font name.</p></li><li><b>Severity:</b> <p>WARNING</p></li></ul>
 */
public class ErrorPdffontMessage extends BaseMessage {

  //__________________________________________________________________________
  //
  //  Static Attributes
  //__________________________________________________________________________
  static public final String MESSAGE_NAME = "ErrorPdffont";
  /**
   * This message's ID is "ErrorPdffont(PdfGenerator)", with WARNING severity.
   */
  static public final String PART_OF = "PdfGenerator";
  static public final String ID = MESSAGE_NAME + "(" + PART_OF + ")";
  static public final Severity SEVERITY = Severity.WARNING;

  //__________________________________________________________________________
  //
  //  Instance Attributes
  //__________________________________________________________________________
  private final String pdfFontName;
  private final String defaultFontName;
  /**
   * Index 0 is the requested PDF font and index 1 is the default font name; swapping them would
   * reverse their meaning in the text.
   */
  private static String argNames[] = {"pdfFontName", "defaultFontName"};

  /**
   * Short message text, built on first use.
   */
  private String shortMessage = null;


  /**
   * Constructs an instance of <code>ErrorPdffontMessage</code>.
   * @param  pdfFontName  A string representing the PDF font name.
   * @param  defaultFontName  A string representing the default font name.
   */
  public ErrorPdffontMessage(String pdfFontName, String defaultFontName) {
    // Names are stored as given, without checks.
    this.pdfFontName = pdfFontName;
    this.defaultFontName = defaultFontName;
  }


  /**
   * Used to access the value of the first positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getPdfFontName() { return this.pdfFontName; }


  /**
   * Used to access the value of the second positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getDefaultFontName() { return this.defaultFontName; }


  /**
   * Used to access the string version of the positional parameter at the given index.
   * @param  index  An index corresponding to the position of the parameter.
   * @return  The value of the parameter at that position in its string representation.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String formatArg(int index) {
    // Null names print as "null".
    Object arg = null;
    switch (index) {
      case 0:  arg = getPdfFontName();  break;
      case 1:  arg = getDefaultFontName();  break;
      // Only indexes 0 and 1 are valid.
      default:  throw new IndexOutOfBoundsException(String.valueOf(index));
    }
    return String.valueOf(arg);
  }


  /**
   * Returns the number of parameters for this message.
   * @return  The number of parameters for this message.
   */
  final public int getArgCount() { return ErrorPdffontMessage.argNames.length; }


  /**
   * Returns the message identifier for this message.  The message identifier is made up of the message name and the part-of, joined with a '(' and a ')'.
   * @return  The message identifier for this message.
   */
  final public String getId() { return ErrorPdffontMessage.ID; }


  /**
   * Returns the severity for this message.
   * @return  The severity for this message.
   */
  final public Severity getSeverity() { return ErrorPdffontMessage.SEVERITY; }


  /**
   * Returns true if the level for this message is enabled for the given message logger.
   * @return  true  If the level for this message is enabled for the given logger.
   * @param   logger  The messages logger object.
   * @exception  NullPointerException  If the logger object is null.
   */
  final public boolean isEnabledFor(ISelverixLogger logger) { return logger.isWarningEnabled(ID); }


  /**
   * Returns the name for this message.
   * @return  The name for this message.
   */
  final public String getName() { return ErrorPdffontMessage.MESSAGE_NAME; }


  /**
   * Returns the part-of for this message.
   * @return  The part-of for this message.
   */
  final public String getPartOf() { return ErrorPdffontMessage.PART_OF; }


  /**
   * Returns the name that has been assigned to the parameter at the given position.
   * Parameter numbering begins with zero.
   * @param  index  The position of the parameter.
   * @return  The name that has been assigned to the parameter at the given position.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String getArgName(int index) { return ErrorPdffontMessage.argNames[index]; }


  /**
   * Formats a short message using the arguments passed in when this message was created.
   */
  final public String formatShortMessage() {
    // Cached after the first call.
    if (shortMessage == null) {
      // Example: "ErrorPdffont(PdfGenerator), pdfFontName=A, defaultFontName=B".
      shortMessage = ID + ", " + argNames[0] + "=" + getPdfFontName() + ", " + argNames[1] + "=" + getDefaultFontName();
    }
    return shortMessage;
  }


  /**
   * Formats the localized message text using the arguments passed in when this message was created.
   */
  final public String formatLocalizedMessage() {
    // Rebuilt on every call and stored in the inherited m_localizedMessage.
    m_localizedMessage = format(getPdfFontName(), getDefaultFontName());
    return m_localizedMessage;
  }


  /**
   * Returns the localized text of the message using the given arguments.
   * @return  The localized text of this message.
   */
  static public String format(String pdfFontName, String defaultFontName) {
    // The arguments fill {0} and {1} in the resource pattern, in this order.
    return MessageFormat.format(PdfGeneratorMessageResources.getErrorPdffontText(), new Object[]{pdfFontName, defaultFontName});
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
    // Help text is not cached.
    return PdfGeneratorMessageResources.getErrorPdffontHelp();
  }


} // end of class ErrorPdffontMessage
