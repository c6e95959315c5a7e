package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 *  A message representing: <b>DocumentsCreated</b>: <ul><li><b>Arg {0}</b>: <p>Name of the PDF Generator that created the documents.</p></li><li><b>Arg {1}</b>: <p>Number of documents created.</p></li><li><b>Severity:</b> <p>INFO</p></li></ul>
 */
public class DocumentsCreatedMessage extends BaseMessage {

  //__________________________________________________________________________
  //
  //  Static Attributes
  //__________________________________________________________________________
  static public final String MESSAGE_NAME = "DocumentsCreated";
  /**
   * ID is built from MESSAGE_NAME and PART_OF, so this one reads "DocumentsCreated(PdfGenerator)";
   * loggers look up enablement by that exact string.
   */
  static public final String PART_OF = "PdfGenerator";
  static public final String ID = MESSAGE_NAME + "(" + PART_OF + ")";
  static public final Severity SEVERITY = Severity.INFO;

  //__________________________________________________________________________
  //
  //  Instance Attributes
  //__________________________________________________________________________
  private final String generatorName;
  /**
   * The count is kept as a String, not a number, so it appears in the text exactly as the caller
   * passed it, with no locale grouping applied by MessageFormat.
   */
  private final String documentCount;
  /**
   * Order must match the constructor and formatArg positions; getArgCount returns this array's
   * length, so adding an argument means extending this array too.
   */
  private static String argNames[] = {"generatorName", "documentCount"};

  /**
   * Short message text, built on first use.
   */
  private String shortMessage = null;


  /**
   * Constructs an instance of <code>DocumentsCreatedMessage</code>.
   * @param  generatorName  A String representing the name of the pdf generator that created the documents.
   * @param  documentCount  A String representing the number of documents that have been created.
   */
  public DocumentsCreatedMessage(String generatorName, String documentCount) {
    this.generatorName = generatorName;
    this.documentCount = documentCount;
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
  final public String getDocumentCount() { return this.documentCount; }


  /**
   * Used to access the string version of the positional parameter at the given index.
   * @param  index  An index corresponding to the position of the parameter.
   * @return  The value of the parameter at that position in its string representation.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String formatArg(int index) {
    // A null field is rendered as the text "null" by String.valueOf below rather than throwing.
    Object arg = null;
    switch (index) {
      case 0:  arg = getGeneratorName();  break;
      case 1:  arg = getDocumentCount();  break;
      // Only indexes 0 and 1 exist; anything else, including negatives, throws with the bad index
      // as the message.
      default:  throw new IndexOutOfBoundsException(String.valueOf(index));
    }
    return String.valueOf(arg);
  }


  /**
   * Returns the number of parameters for this message.
   * @return  The number of parameters for this message.
   */
  final public int getArgCount() { return DocumentsCreatedMessage.argNames.length; }


  /**
   * Returns the message identifier for this message.  The message identifier is made up of the message name and the part-of, joined with a '(' and a ')'.
   * @return  The message identifier for this message.
   */
  final public String getId() { return DocumentsCreatedMessage.ID; }


  /**
   * Returns the severity for this message.
   * @return  The severity for this message.
   */
  final public Severity getSeverity() { return DocumentsCreatedMessage.SEVERITY; }


  /**
   * Returns true if the level for this message is enabled for the given message logger.
   * @return  true  If the level for this message is enabled for the given logger.
   * @param   logger  The messages logger object.
   * @exception  NullPointerException  If the logger object is null.
   */
  final public boolean isEnabledFor(ISelverixLogger logger) { return logger.isInfoEnabled(ID); }


  /**
   * Returns the name for this message.
   * @return  The name for this message.
   */
  final public String getName() { return DocumentsCreatedMessage.MESSAGE_NAME; }


  /**
   * Returns the part-of for this message.
   * @return  The part-of for this message.
   */
  final public String getPartOf() { return DocumentsCreatedMessage.PART_OF; }


  /**
   * Returns the name that has been assigned to the parameter at the given position.
   * Parameter numbering begins with zero.
   * @param  index  The position of the parameter.
   * @return  The name that has been assigned to the parameter at the given position.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String getArgName(int index) { return DocumentsCreatedMessage.argNames[index]; }


  /**
   * Formats a short message using the arguments passed in when this message was created.
   */
  final public String formatShortMessage() {
    // Built once and cached; since the fields are final the cached text cannot go stale. Two
    // threads racing here just build equal strings.
    if (shortMessage == null) {
      // Example: ID plus "generatorName=Gen1, documentCount=12" joined with ", ". Null fields
      // print as "null".
      shortMessage = ID + ", " + argNames[0] + "=" + getGeneratorName() + ", " + argNames[1] + "=" + getDocumentCount();
    }
    return shortMessage;
  }


  /**
   * Formats the localized message text using the arguments passed in when this message was created.
   */
  final public String formatLocalizedMessage() {
    // Unlike the short message this is rebuilt on every call, so a changed resource text is picked
    // up each time; the result is also stored in the inherited m_localizedMessage.
    m_localizedMessage = format(getGeneratorName(), getDocumentCount());
    return m_localizedMessage;
  }


  /**
   * Returns the localized text of the message using the given arguments.
   * @return  The localized text of this message.
   */
  static public String format(String generatorName, String documentCount) {
    // The resource pattern is expected to use {0} for the generator name and {1} for the count;
    // MessageFormat treats single quotes in the pattern as escapes.
    return MessageFormat.format(PdfGeneratorMessageResources.getDocumentsCreatedText(), new Object[]{generatorName, documentCount});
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
    // Help text comes straight from the resources on every call and is not cached.
    return PdfGeneratorMessageResources.getDocumentsCreatedHelp();
  }


} // end of class DocumentsCreatedMessage
