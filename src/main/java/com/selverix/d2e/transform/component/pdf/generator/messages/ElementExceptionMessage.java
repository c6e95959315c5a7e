package com.selverix.d2e.transform.component.pdf.generator.messages;

import com.selverix.d2e.transform.component.pdf.generator.i18n.PdfGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 *  A message representing: <b>ElementException</b>: <ul><li><b>Arg {0}</b>: <p>Name of the PDF generator.</p></li><li><b>Arg {1}</b>: <p>The element type.</p></li><li><b>Arg {2}</b>: <p>The page number.</p></li><li><b>Arg {3}</b>: <p>Stack trace and other exception information.</p></li><li><b>Severity:</b> <p>ERROR</p></li></ul>
 */
public class ElementExceptionMessage
        extends BaseMessage {

  // Static Attributes
  static public final String MESSAGE_NAME = "ElementException";
  /**
   * This message's ID is "ElementException(PdfGenerator)", and its ERROR severity is checked with
   * isErrorEnabled.
   */
  static public final String PART_OF = "PdfGenerator";
  static public final String ID = MESSAGE_NAME + "(" + PART_OF + ")";
  static public final Severity SEVERITY = Severity.ERROR;

  // Instance Attributes
  private final String generatorName;
  private final String elementType;
  /**
   * The page number is a String, so it is printed exactly as supplied.
   */
  private final String pageNumber;
  /**
   * This can hold a whole multi-line stack trace, and it appears in full in both the short and the
   * localized text.
   */
  private final String stackTrace;
  /**
   * The order is generatorName, elementType, pageNumber, stackTrace; formatShortMessage labels by
   * index, so these names are what appear in the short text.
   */
  private static String[] argNames = {
          "generatorName", "elementType", "pageNumber",
          "stackTrace"};

  /**
   * Short message text, built on first use.
   */
  private String shortMessage = null;

  /**
   * Constructs an instance of <code>ElementExceptionMessage</code>.
   * @param  generatorName		A String representing the name of the PDF Generator.
   * @param  elementType		A String representing the element type.
   * @param  pageNumber		A String representing the page number.
   * @param  stackTrace		A String representing the Stack Trace and other exception information.
   */
  public ElementExceptionMessage(String generatorName, String elementType,
                                 String pageNumber, String stackTrace) {
    // Values are stored as given, without null checks.
    this.generatorName = generatorName;
    this.elementType = elementType;
    this.pageNumber = pageNumber;
    this.stackTrace = stackTrace;
  }

  /**
   * Used to access the value of the first positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getGeneratorName() {
    return this.generatorName;
  }

  /**
   * Used to access the value of the second positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getElementType() {
    return this.elementType;
  }

  /**
   * Used to access the value of the third positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getPageNumber() {
    return this.pageNumber;
  }

  /**
   * Used to access the value of the fourth positional parameter in the message.
   * @return  A possibly-null object reference to the value of the positional parameter.
   */
  final public String getStackTrace() {
    return this.stackTrace;
  }

  /**
   * Used to access the string version of the positional parameter at the given index.
   * @param  index  An index corresponding to the position of the parameter.
   * @return  The value of the parameter at that position in its string representation.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String formatArg(int index) {
    // A null field is rendered as "null" instead of throwing.
    Object arg = null;
    switch (index) {
    case 0:  arg = getGeneratorName();  break;
    case 1:  arg = getElementType();  break;
    case 2:  arg = getPageNumber();  break;
    case 3:  arg = getStackTrace();  break;
    // Valid indexes are 0 through 3.
    default:  throw new IndexOutOfBoundsException(String.valueOf(index));
    }
    return String.valueOf(arg);
  }

  /**
   * Returns the number of parameters for this message.
   * @return  The number of parameters for this message.
   */
  final public int getArgCount() {
    return ElementExceptionMessage.argNames.length;
  }

  /**
   * Returns the message identifier for this message.  The message identifier is made up of the message name and the part-of, joined with a '(' and a ')'.
   * @return  The message identifier for this message.
   */
  final public String getId() {
    return ElementExceptionMessage.ID;
  }

  /**
   * Returns the severity for this message.
   * @return  The severity for this message.
   */
  final public Severity getSeverity() {
    return ElementExceptionMessage.SEVERITY;
  }

  /**
   * Returns true if the level for this message is enabled for the given message logger.
   * @return  true  If the level for this message is enabled for the given logger.
   * @param   logger  The messages logger object.
   * @exception  NullPointerException  If the logger object is null.
   */
  final public boolean isEnabledFor(ISelverixLogger logger) {
    // This needs a non-null logger and checks error level for this ID.
    return logger.isErrorEnabled(ID);
  }

  /**
   * Returns the name for this message.
   * @return  The name for this message.
   */
  final public String getName() {
    return ElementExceptionMessage.MESSAGE_NAME;
  }

  /**
   * Returns the part-of for this message.
   * @return  The part-of for this message.
   */
  final public String getPartOf() {
    return ElementExceptionMessage.PART_OF;
  }

  /**
   * Returns the name that has been assigned to the parameter at the given position.
   * Parameter numbering begins with zero.
   * @param  index  The position of the parameter.
   * @return  The name that has been assigned to the parameter at the given position.
   * @exception  IndexOutOfBoundsException  If the given index is less than zero or greater than the number of parameters for this message minus one.
   */
  final public String getArgName(int index) {
    return ElementExceptionMessage.argNames[index];
  }

  /**
   * Formats a short message using the arguments passed in when this message was created.
   */
  final public String formatShortMessage() {
    // Cached after the first build; because this includes the stack trace, the cached string can
    // be large.
    if (shortMessage == null) {
      // The labels come from argNames, so renaming an entry changes the short text.
      shortMessage = ID + ", " + argNames[0] + "=" + getGeneratorName() + ", "
              +
              argNames[1] + "=" + getElementType() + ", " +
              argNames[2] + "=" + getPageNumber() + ", " +
              argNames[3] + "=" + getStackTrace();
    }
    return shortMessage;
  }

  /**
   * Formats the localized message text using the arguments passed in when this message was created.
   */
  final public String formatLocalizedMessage() {
    // Rebuilt on every call and stored in the inherited m_localizedMessage.
    m_localizedMessage = format(getGeneratorName(), getElementType(),
                                getPageNumber(), getStackTrace());
    return m_localizedMessage;
  }

  /**
   * Returns the localized text of the message using the given arguments.
   * @return  The localized text of this message.
   */
  static public String format(String generatorName, String elementType,
                              String pageNumber, String stackTrace) {
    // The pattern receives four String arguments, {0} through {3}, in constructor order.
    return MessageFormat.format(PdfGeneratorMessageResources.
                                getElementExceptionText(),
                                new Object[] {generatorName, elementType,
                                pageNumber, stackTrace});
  }

  /**
   * Returns the localized help of the message.
   * @return  The localized help of the message.
   */
  final public String getLocalizedHelp() {
    return getHelp();
  }

  /**
   * Returns the localized help of the message.
   * @return  The localized help of the message.
   */
  static public final String getHelp() {
    // Not cached; every call goes to the resources.
    return PdfGeneratorMessageResources.getElementExceptionHelp();
  }

} // end of class ElementExceptionMessage
