package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 *  A message representing: <b>DuplicateContainerWarning</b>: <ul><li><b>Arg {0}</b>: <p>Name of the document that had the entry.</p></li><li><b>Arg {1}</b>: <p>File page number of the entry.</p></li><li><b>Arg {2}</b>: <p>Document page number of the entry.</p></li><li><b>Arg {3}</b>: <p>Label text for the entry.</p></li><li><b>Arg {4}</b>: <p>Type of the previous entry.</p></li><li><b>Arg {5}</b>: <p>Name of the previous entry.</p></li><li><b>Arg {6}</b>: <p>Type of the new entry.</p></li><li><b>Arg {7}</b>: <p>Name of the new entry.</p></li><li><b>Severity:</b> <p>WARNING</p></li></ul>
 */
public class DuplicateContainerWarningMessage extends BaseMessage {

  //__________________________________________________________________________
  //
  //  Static Attributes
  //__________________________________________________________________________
  static public final String MESSAGE_NAME = "DuplicateContainerWarning";
  /**
   * This message's ID is "DuplicateContainerWarning(PdfGenerator)".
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
   * The page numbers are ints, so they have no null case and always print as digits.
   */
  private final int filePageNum;
  private final int documentPageNum;
  private final String textString;
  private final String alreadyType;
  private final String alreadyName;
  private final String addingType;
  private final String addingName;
  /**
   * Every entry here is the same placeholder "argName", so getArgName cannot tell positions apart;
   * formatShortMessage therefore writes its labels literally instead of reading this array. The
   * array still sets getArgCount, so its length must stay 8.
   */
  private static String argNames[] = {"argName", "argName", "argName", "argName", "argName", "argName", "argName", "argName"};

  /**
   * Short message text, built on first use.
   */
  private String shortMessage = null;


  /**
   * Constructs an instance of <code>DuplicateContainerWarningMessage</code>.
   * @param  documentName  A string representing the name of the document that had the entry.
   * @param  filePageNum  An int that represents the file page number of the entry.
   * @param  documentPageNum  An int that represents the document page number of the entry.
   * @param  textString  A string that represents the label text for the entry.
   * @param  alreadyType  A string representing the type of the previous entry.
   * @param  alreadyName  A string representing the name of the previous entry.
   * @param  addingType  A string representing the type of the new entry.
   * @param  addingName  A string representing the name of the new entry.
   */
  public DuplicateContainerWarningMessage(String documentName, int filePageNum, int documentPageNum, String textString, String alreadyType, String alreadyName, String addingType, String addingName) {
    // Fields are stored as given; no argument is checked for null.
    this.documentName = documentName;
    this.filePageNum = filePageNum;
    this.documentPageNum = documentPageNum;
    this.textString = textString;
    this.alreadyType = alreadyType;
    this.alreadyName = alreadyName;
    this.addingType = addingType;
    this.addingName = addingName;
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
  final public int getFilePageNum() { return this.filePageNum; }


  /**
   * Used to access the value of the third positional parameter in the message.
   * @return  The value of the positional parameter.
   */
  final public int getDocumentPageNum() { return this.documentPageNum; }


  /**
   * Used to access the value of the fourth positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getTextString() { return this.textString; }


  /**
   * Used to access the value of the fifth positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getAlreadyType() { return this.alreadyType; }


  /**
   * Used to access the value of the sixth positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getAlreadyName() { return this.alreadyName; }


  /**
   * Used to access the value of the seventh positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getAddingType() { return this.addingType; }


  /**
   * Used to access the value of the eighth positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getAddingName() { return this.addingName; }


  /**
   * Used to access the string version of the positional parameter at the given index.
   * @param  index  An index corresponding to the position of the parameter.
   * @return  The value of the parameter at that position in its string representation.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String formatArg(int index) {
    // Page numbers are autoboxed to Integer here, and String.valueOf prints them without any
    // grouping separators.
    Object arg = null;
    switch (index) {
      case 0:  arg = getDocumentName();  break;
      case 1:  arg = getFilePageNum();  break;
      case 2:  arg = getDocumentPageNum();  break;
      case 3:  arg = getTextString();  break;
      case 4:  arg = getAlreadyType();  break;
      case 5:  arg = getAlreadyName();  break;
      case 6:  arg = getAddingType();  break;
      case 7:  arg = getAddingName();  break;
      // Valid indexes are 0 through 7, matching the eight constructor arguments in order.
      default:  throw new IndexOutOfBoundsException(String.valueOf(index));
    }
    return String.valueOf(arg);
  }


  /**
   * Returns the number of parameters for this message.
   * @return  The number of parameters for this message.
   */
  final public int getArgCount() { return DuplicateContainerWarningMessage.argNames.length; }


  /**
   * Returns the message identifier for this message.  The message identifier is made up of the message name and the part-of, joined with a '(' and a ')'.
   * @return  The message identifier for this message.
   */
  final public String getId() { return DuplicateContainerWarningMessage.ID; }


  /**
   * Returns the severity for this message.
   * @return  The severity for this message.
   */
  final public Severity getSeverity() { return DuplicateContainerWarningMessage.SEVERITY; }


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
  final public String getName() { return DuplicateContainerWarningMessage.MESSAGE_NAME; }


  /**
   * Returns the part-of for this message.
   * @return  The part-of for this message.
   */
  final public String getPartOf() { return DuplicateContainerWarningMessage.PART_OF; }


  /**
   * Returns the name that has been assigned to the parameter at the given position.
   * Parameter numbering begins with zero.
   * @param  index  The position of the parameter.
   * @return  The name that has been assigned to the parameter at the given position.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String getArgName(int index) { return DuplicateContainerWarningMessage.argNames[index]; }


  /**
   * Formats a short message using the arguments passed in when this message was created.
   */
  final public String formatShortMessage() {
    // Cached after the first call; the final fields keep the cached text valid.
    if (shortMessage == null) {
      // The labels are spelled out because argNames holds only placeholders; they must be kept in
      // step with the field names by hand.
      shortMessage = ID + ", " + "documentName=" + getDocumentName() + ", " + "filePageNum=" + getFilePageNum() + ", " +
       "documentPageNum=" + getDocumentPageNum() + ", " + "textString=" + getTextString() + ", " + "alreadyType=" + getAlreadyType() + ", " +
       "alreadyName=" + getAlreadyName() + ", " + "addingType=" + getAddingType() + ", " + "addingName=" + getAddingName();
    }
    return shortMessage;
  }


  /**
   * Formats the localized message text using the arguments passed in when this message was created.
   */
  final public String formatLocalizedMessage() {
    // Rebuilt on every call and also stored in the inherited m_localizedMessage.
    m_localizedMessage = format(getDocumentName(), getFilePageNum(), getDocumentPageNum(), getTextString(), getAlreadyType(), getAlreadyName(), getAddingType(), getAddingName());
    return m_localizedMessage;
  }


  /**
   * Returns the localized text of the message using the given arguments.
   * @return  The localized text of this message.
   */
  static public String format(String documentName, int filePageNum, int documentPageNum, String textString, String alreadyType, String alreadyName, String addingType, String addingName) {
    // The ints are turned into Strings first so MessageFormat prints them plainly; passed as
    // Integers it would apply locale number formatting, for example 1234 would become "1,234".
    return MessageFormat.format(PdfGeneratorMessageResources.getDuplicateContainerWarningText(), new Object[]{documentName, String.valueOf(filePageNum), String.valueOf(documentPageNum), textString, alreadyType, alreadyName, addingType, addingName});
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
    // Read from the resources each time, never cached.
    return PdfGeneratorMessageResources.getDuplicateContainerWarningHelp();
  }


} // end of class DuplicateContainerWarningMessage
