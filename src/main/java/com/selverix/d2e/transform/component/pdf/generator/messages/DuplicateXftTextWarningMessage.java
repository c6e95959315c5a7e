package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 *  A message representing: <b>DuplicateXftTextWarning</b>: <ul><li><b>Arg {0}</b>: <p>Name of the document that had the entry.</p></li><li><b>Arg {1}</b>: <p>File page number of the entry.</p></li><li><b>Arg {2}</b>: <p>Document page number of the entry.</p></li><li><b>Arg {3}</b>: <p>Label text for the entry.</p></li><li><b>Arg {4}</b>: <p>Name of the first XFT field.</p></li><li><b>Arg {5}</b>: <p>Name of the second XFT field.</p></li><li><b>Severity:</b> <p>WARNING</p></li></ul>
 */
public class DuplicateXftTextWarningMessage extends BaseMessage {

  //__________________________________________________________________________
  //
  //  Static Attributes
  //__________________________________________________________________________
  static public final String MESSAGE_NAME = "DuplicateXftTextWarning";
  /**
   * This message's ID is "DuplicateXftTextWarning(PdfGenerator)".
   */
  static public final String PART_OF = "PdfGenerator";
  static public final String ID = MESSAGE_NAME + "(" + PART_OF + ")";
  static public final Severity SEVERITY = Severity.WARNING;

  //__________________________________________________________________________
  //
  //  Instance Attributes
  //__________________________________________________________________________
  private final String documentName;
  /**
   * The page numbers are ints and cannot be null.
   */
  private final int filePageNumber;
  private final int documentPageNumber;
  private final String textString;
  private final String xftFieldOneName;
  private final String xftFieldTwoName;
  /**
   * All six entries are the placeholder "argName", so only the length is meaningful; it is what
   * getArgCount reports and must stay 6.
   */
  private static String argNames[] = {"argName", "argName", "argName", "argName", "argName", "argName"};

  /**
   * Short message text, built on first use.
   */
  private String shortMessage = null;


  /**
   * Constructs an instance of <code>DuplicateXftTextWarningMessage</code>.
   * @param  documentName  A string representing the name of the document that had the entry.
   * @param  filePageNumber  An int that represents the file page number of the entry.
   * @param  documentPageNumber  An int that represents the document page number of the entry.
   * @param  textString  A string that represents the label text for the entry.
   * @param  xftFieldOneName  A string representing the name of the first XFT field.
   * @param  xftFieldTwoName  A string representing the name of the second XFT field.
   */
  public DuplicateXftTextWarningMessage(String documentName, int filePageNumber, int documentPageNumber, String textString, String xftFieldOneName, String xftFieldTwoName) {
    // Values are kept as given, without null checks.
    this.documentName = documentName;
    this.filePageNumber = filePageNumber;
    this.documentPageNumber = documentPageNumber;
    this.textString = textString;
    this.xftFieldOneName = xftFieldOneName;
    this.xftFieldTwoName = xftFieldTwoName;
  }


  /**
   * Used to access the value of the first positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getDocumentName() { return this.documentName; }


  /**
   * Used to access the value of the second positional parameter in the message.
   * @return  The value of the positional parameter.
   */
  final public int getFilePageNumber() { return this.filePageNumber; }


  /**
   * Used to access the value of the third positional parameter in the message.
   * @return  The value of the positional parameter.
   */
  final public int getDocumentPageNumber() { return this.documentPageNumber; }


  /**
   * Used to access the value of the fourth positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getTextString() { return this.textString; }


  /**
   * Used to access the value of the fifth positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getXftFieldOneName() { return this.xftFieldOneName; }


  /**
   * Used to access the value of the sixth positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getXftFieldTwoName() { return this.xftFieldTwoName; }


  /**
   * Used to access the string version of the positional parameter at the given index.
   * @param  index  An index corresponding to the position of the parameter.
   * @return  The value of the parameter at that position in its string representation.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String formatArg(int index) {
    // The int page numbers are autoboxed, and null Strings become "null".
    Object arg = null;
    switch (index) {
      case 0:  arg = getDocumentName();  break;
      case 1:  arg = getFilePageNumber();  break;
      case 2:  arg = getDocumentPageNumber();  break;
      case 3:  arg = getTextString();  break;
      case 4:  arg = getXftFieldOneName();  break;
      case 5:  arg = getXftFieldTwoName();  break;
      // Valid indexes are 0 through 5; anything else throws.
      default:  throw new IndexOutOfBoundsException(String.valueOf(index));
    }
    return String.valueOf(arg);
  }


  /**
   * Returns the number of parameters for this message.
   * @return  The number of parameters for this message.
   */
  final public int getArgCount() { return DuplicateXftTextWarningMessage.argNames.length; }


  /**
   * Returns the message identifier for this message.  The message identifier is made up of the message name and the part-of, joined with a '(' and a ')'.
   * @return  The message identifier for this message.
   */
  final public String getId() { return DuplicateXftTextWarningMessage.ID; }


  /**
   * Returns the severity for this message.
   * @return  The severity for this message.
   */
  final public Severity getSeverity() { return DuplicateXftTextWarningMessage.SEVERITY; }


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
  final public String getName() { return DuplicateXftTextWarningMessage.MESSAGE_NAME; }


  /**
   * Returns the part-of for this message.
   * @return  The part-of for this message.
   */
  final public String getPartOf() { return DuplicateXftTextWarningMessage.PART_OF; }


  /**
   * Returns the name that has been assigned to the parameter at the given position.
   * Parameter numbering begins with zero.
   * @param  index  The position of the parameter.
   * @return  The name that has been assigned to the parameter at the given position.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String getArgName(int index) { return DuplicateXftTextWarningMessage.argNames[index]; }


  /**
   * Formats a short message using the arguments passed in when this message was created.
   */
  final public String formatShortMessage() {
    // Built once and cached; valid for the life of the object because all fields are final.
    if (shortMessage == null) {
      // The labels are literal because argNames has no usable names.
      shortMessage = ID + ", " + "documentName=" + getDocumentName() + ", " + "filePageNumber=" + getFilePageNumber() + ", " +
       "documentPageNumber=" + getDocumentPageNumber() + ", " + "textString=" + getTextString() + ", " + "xftFieldOneName=" + getXftFieldOneName() + ", " +
       "xftFieldTwoName=" + getXftFieldTwoName();
    }
    return shortMessage;
  }


  /**
   * Formats the localized message text using the arguments passed in when this message was created.
   */
  final public String formatLocalizedMessage() {
    // Rebuilt on every call and stored in the inherited m_localizedMessage.
    m_localizedMessage = format(getDocumentName(), getFilePageNumber(), getDocumentPageNumber(), getTextString(), getXftFieldOneName(), getXftFieldTwoName());
    return m_localizedMessage;
  }


  /**
   * Returns the localized text of the message using the given arguments.
   * @return  The localized text of this message.
   */
  static public String format(String documentName, int filePageNumber, int documentPageNumber, String textString, String xftFieldOneName, String xftFieldTwoName) {
    // String.valueOf on the page numbers keeps MessageFormat from grouping digits by locale; the
    // pattern's {0} through {5} follow this array order.
    return MessageFormat.format(PdfGeneratorMessageResources.getDuplicateXftTextWarningText(), new Object[]{documentName, String.valueOf(filePageNumber), String.valueOf(documentPageNumber), textString, xftFieldOneName, xftFieldTwoName});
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
    // Help is read fresh from the resources on each call.
    return PdfGeneratorMessageResources.getDuplicateXftTextWarningHelp();
  }


} // end of class DuplicateXftTextWarningMessage
