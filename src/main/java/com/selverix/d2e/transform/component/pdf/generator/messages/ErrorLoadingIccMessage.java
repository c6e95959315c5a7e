package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 *  A message representing: <b>ErrorLoadingIcc</b>: <ul><li><b>Arg {0}</b>: <p>The exception description.</p></li><li><b>Severity:</b> <p>WARNING</p></li></ul>
 */
public class ErrorLoadingIccMessage extends BaseMessage {

  //__________________________________________________________________________
  //
  //  Static Attributes
  //__________________________________________________________________________
  static public final String MESSAGE_NAME = "ErrorLoadingIcc";
  /**
   * This message's ID is "ErrorLoadingIcc(PdfGenerator)", with WARNING severity.
   */
  static public final String PART_OF = "PdfGenerator";
  static public final String ID = MESSAGE_NAME + "(" + PART_OF + ")";
  static public final Severity SEVERITY = Severity.WARNING;

  //__________________________________________________________________________
  //
  //  Instance Attributes
  //__________________________________________________________________________
  private final String exceptionDesc;
  /**
   * A single argument, so getArgCount is 1 and only index 0 is valid.
   */
  private static String argNames[] = {"exceptionDesc"};

  /**
   * Short message text, built on first use.
   */
  private String shortMessage = null;


  /**
   * Constructs an instance of <code>ErrorLoadingIccMessage</code>.
   * @param  exceptionDesc  A string describing the error found when loading the ICC profile.
   */
  public ErrorLoadingIccMessage(String exceptionDesc) {
    // The description is stored as given; a null prints as "null".
    this.exceptionDesc = exceptionDesc;
  }


  /**
   * Used to access the value of the first positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getExceptionDesc() { return this.exceptionDesc; }


  /**
   * Used to access the string version of the positional parameter at the given index.
   * @param  index  An index corresponding to the position of the parameter.
   * @return  The value of the parameter at that position in its string representation.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String formatArg(int index) {
    // String.valueOf turns a null description into "null".
    Object arg = null;
    switch (index) {
      case 0:  arg = getExceptionDesc();  break;
      // Any index other than 0 throws.
      default:  throw new IndexOutOfBoundsException(String.valueOf(index));
    }
    return String.valueOf(arg);
  }


  /**
   * Returns the number of parameters for this message.
   * @return  The number of parameters for this message.
   */
  final public int getArgCount() { return ErrorLoadingIccMessage.argNames.length; }


  /**
   * Returns the message identifier for this message.  The message identifier is made up of the message name and the part-of, joined with a '(' and a ')'.
   * @return  The message identifier for this message.
   */
  final public String getId() { return ErrorLoadingIccMessage.ID; }


  /**
   * Returns the severity for this message.
   * @return  The severity for this message.
   */
  final public Severity getSeverity() { return ErrorLoadingIccMessage.SEVERITY; }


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
  final public String getName() { return ErrorLoadingIccMessage.MESSAGE_NAME; }


  /**
   * Returns the part-of for this message.
   * @return  The part-of for this message.
   */
  final public String getPartOf() { return ErrorLoadingIccMessage.PART_OF; }


  /**
   * Returns the name that has been assigned to the parameter at the given position.
   * Parameter numbering begins with zero.
   * @param  index  The position of the parameter.
   * @return  The name that has been assigned to the parameter at the given position.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String getArgName(int index) { return ErrorLoadingIccMessage.argNames[index]; }


  /**
   * Formats a short message using the arguments passed in when this message was created.
   */
  final public String formatShortMessage() {
    // Built once, then reused on every later call.
    if (shortMessage == null) {
      // Example: "ErrorLoadingIcc(PdfGenerator), exceptionDesc=" followed by the description.
      shortMessage = ID + ", " + argNames[0] + "=" + getExceptionDesc();
    }
    return shortMessage;
  }


  /**
   * Formats the localized message text using the arguments passed in when this message was created.
   */
  final public String formatLocalizedMessage() {
    // Rebuilt on every call and stored in the inherited m_localizedMessage.
    m_localizedMessage = format(getExceptionDesc());
    return m_localizedMessage;
  }


  /**
   * Returns the localized text of the message using the given arguments.
   * @return  The localized text of this message.
   */
  static public String format(String exceptionDesc) {
    // If the pattern has no {0}, the description is silently left out of the text.
    return MessageFormat.format(PdfGeneratorMessageResources.getErrorLoadingIccText(), new Object[]{exceptionDesc});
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
    // Read fresh from the resources each time.
    return PdfGeneratorMessageResources.getErrorLoadingIccHelp();
  }


} // end of class ErrorLoadingIccMessage
