/*
 * Holds the default XFT message and help strings and serves them two ways: as a standard
 * ResourceBundle keyed by the KEY_FOR_ constants, and through paired static getters. Class
 * initialization first builds m_myResources through the wrapper library. It then creates
 * m_properties, and the static block copies each private default string into it under its public
 * key; getKeys and handleGetObject read only that table. Each static getLocalized method asks
 * m_myResources for its current bundle, casts it to IXftRetriever and calls the matching retrieve
 * method, so the text comes from whatever bundle the wrapper supplies. The retrieve methods here
 * are final and return the constants directly, so an instance of this class yields the default
 * strings by either route.
 */
package com.selverix.d2e.transform.common.xft.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Extends ResourceBundle so it can act as a class-based bundle answering key lookups, and
 * implements IXftRetriever so the static getters can read text through typed methods rather than
 * string keys. Both routes draw on the same private constants, which is what keeps them in
 * agreement.
 */
public class XftMessageResources extends ResourceBundle implements IXftRetriever
{
    /**
     * Built once during class initialization from a base name and this class's loader, and read by
     * every static getter. Which bundle actually answers those getters, this class or another
     * implementing IXftRetriever, is decided by the wrapper, not here. The literal repeats this
     * class's qualified name, so moving or renaming the class leaves it pointing at the old name
     * unless it is edited too.
     */
    private final static ResourceBundleWrapper m_myResources =
        ResourceBundleWrapper.getBundleWrapper("com.selverix.d2e.transform.common.xft.i18n.XftMessageResources", XftMessageResources.class.getClassLoader());

    /**
     * Backs the ResourceBundle view of the messages. It is private, the static block below is its
     * only writer, and nothing changes it afterwards, so getKeys and handleGetObject always see
     * the same fixed set of keys. It is declared after m_myResources, so it is created only once
     * the wrapper has been built.
     */
    private final static Properties m_properties = new Properties();

    /**
     * Each message has a public key pair ending in _text and _help, and each key's value is the
     * name of the matching private constant. Callers pass these keys to getString on the bundle.
     * The static block stores each default under exactly this key, so a key and its constant have
     * to be changed together.
     */
    public static final String KEY_FOR_SectionAlreadyExistsMessage_text = "SectionAlreadyExistsMessage_text";
    public static final String KEY_FOR_SectionAlreadyExistsMessage_help = "SectionAlreadyExistsMessage_help";
    /**
     * Templates carry numbered placeholders such as {0} that the caller fills. The index, not the
     * position in the sentence, decides which argument lands where. The _help strings give a
     * longer explanation of the same condition.
     */
    private static final String SectionAlreadyExistsMessage_text = "Section name {0} already exists in this Document";
    private static final String SectionAlreadyExistsMessage_help = "The section given already exists within the Document";
    public static final String KEY_FOR_ExceptionEncounteredMessage_text = "ExceptionEncounteredMessage_text";
    public static final String KEY_FOR_ExceptionEncounteredMessage_help = "ExceptionEncounteredMessage_help";
    /**
     * Takes one argument, {0}, for whatever describes the exception.
     */
    private static final String ExceptionEncounteredMessage_text = "Exception Encountered {0}";
    private static final String ExceptionEncounteredMessage_help = "An exception that has been thrown by the Java Virtual Machine.  These exceptions occur when no localized version of the exception message is available or the exception is caused by an outside issue. These exceptions should be reported back";
    public static final String KEY_FOR_SetColumnLocatorErrorMessage_text = "SetColumnLocatorErrorMessage_text";
    public static final String KEY_FOR_SetColumnLocatorErrorMessage_help = "SetColumnLocatorErrorMessage_help";
    /**
     * The help string repeats the text word for word, including {0} for the locator class and {1}
     * for the exception. A caller displaying the help therefore has to supply the same two
     * arguments, or nothing fills those slots.
     */
    private static final String SetColumnLocatorErrorMessage_text = "An Exception was encountered when trying to add the XFT Column Locator defined in the parameter file. Column Locator Class {0},  Exception: {1}";
    private static final String SetColumnLocatorErrorMessage_help = "An Exception was encountered when trying to add the XFT Column Locator defined in the parameter file. Column Locator Class {0},  Exception: {1}";
    public static final String KEY_FOR_XftExtensionClassNotFoundMessage_text = "XftExtensionClassNotFoundMessage_text";
    public static final String KEY_FOR_XftExtensionClassNotFoundMessage_help = "XftExtensionClassNotFoundMessage_help";
    /**
     * Placeholders appear out of index order: {2} leads the sentence, then {0} for the class and
     * {1} for the interface. Traced with the arguments ("MyCheck", "IRowValidator", "Loader"), the
     * text reads "Loader cannot find class MyCheck specified for interface IRowValidator".
     */
    private static final String XftExtensionClassNotFoundMessage_text = "{2} cannot find class {0} specified for interface {1}";
    private static final String XftExtensionClassNotFoundMessage_help = "The class for performing certain actions such as table row validation or locator pattern matching can be specified by the user in the parameters. This message indicates that the class as specific cannot be found. \n This error informs the user that the spec";
    public static final String KEY_FOR_XftExtensionClassNotFoundDetailedMessage_text = "XftExtensionClassNotFoundDetailedMessage_text";
    public static final String KEY_FOR_XftExtensionClassNotFoundDetailedMessage_help = "XftExtensionClassNotFoundDetailedMessage_help";
    /**
     * Uses the same argument order as the message above, plus a fourth argument {3} for the root
     * cause. A caller can switch between the two keys by appending one trailing argument, without
     * reordering the first three.
     */
    private static final String XftExtensionClassNotFoundDetailedMessage_text = "{2} cannot find class {0} specified for interface {1}.  Root cause: {3}.";
    private static final String XftExtensionClassNotFoundDetailedMessage_help = "The class for performing certain actions such as table row validation or locator pattern matching can be specified by the user in the parameters. This message indicates that the class as specific cannot be found. \n This error informs the user that the spec";
    public static final String KEY_FOR_ColumnAlreadyExistsMessage_text = "ColumnAlreadyExistsMessage_text";
    public static final String KEY_FOR_ColumnAlreadyExistsMessage_help = "ColumnAlreadyExistsMessage_help";
    private static final String ColumnAlreadyExistsMessage_text = "The column name of {0} already exists in this table";
    private static final String ColumnAlreadyExistsMessage_help = "The column name provided for a new column already exists in this table.";
    public static final String KEY_FOR_TableRowBreakNoRowsMessage_text = "TableRowBreakNoRowsMessage_text";
    public static final String KEY_FOR_TableRowBreakNoRowsMessage_help = "TableRowBreakNoRowsMessage_help";
    /**
     * {0} is the table and {1} the page. For example, ("Totals", 4) gives "No rows were found when
     * attempting to break rows in table Totals on page 4".
     */
    private static final String TableRowBreakNoRowsMessage_text = "No rows were found when attempting to break rows in table {0} on page {1}";
    private static final String TableRowBreakNoRowsMessage_help = "This warning message is raised by the system when it cannot find any rows on a table which has been identified within the current page.";
    public static final String KEY_FOR_ThresholdDoesntExistMessage_text = "ThresholdDoesntExistMessage_text";
    public static final String KEY_FOR_ThresholdDoesntExistMessage_help = "ThresholdDoesntExistMessage_help";
    private static final String ThresholdDoesntExistMessage_text = "Threshold {0} does not exist in this application.";
    private static final String ThresholdDoesntExistMessage_help = "The specified Threshold was not defined within the the XFT application.";
    public static final String KEY_FOR_XftFieldValueInvalidMessage_text = "XftFieldValueInvalidMessage_text";
    public static final String KEY_FOR_XftFieldValueInvalidMessage_help = "XftFieldValueInvalidMessage_help";
    /**
     * Takes three arguments in sentence order: field name {0}, offending value {1} and page number
     * {2}.
     */
    private static final String XftFieldValueInvalidMessage_text = "XFT Text Field {0} has an invalid value {1} on page {2}";
    private static final String XftFieldValueInvalidMessage_help = "This text field has been validated against the rules for validation and found to be invalid. The action taken when an invalid field is encountered is configured by a separate parameter. Possible actions are; ignore, log, or stop job.";
    public static final String KEY_FOR_XftRowValidationFailedMessage_text = "XftRowValidationFailedMessage_text";
    public static final String KEY_FOR_XftRowValidationFailedMessage_help = "XftRowValidationFailedMessage_help";
    /**
     * {0} is the row and {1} the table, so the row comes first in the argument list even though
     * the table is the container; {2} names the column used in the formula.
     */
    private static final String XftRowValidationFailedMessage_text = "Validation of row {0} in table {1} may be incorrect because the column {2} used in a formula is either missing or not numeric.";
    private static final String XftRowValidationFailedMessage_help = "Warns that results of the table row validation is misleading due to missing or invalid numerical values.";
    public static final String KEY_FOR_XftTableRowInvalidMessage_text = "XftTableRowInvalidMessage_text";
    public static final String KEY_FOR_XftTableRowInvalidMessage_help = "XftTableRowInvalidMessage_help";
    private static final String XftTableRowInvalidMessage_text = "XFT Table Field {0} has an invalid row {1} on page {2}";
    private static final String XftTableRowInvalidMessage_help = "This message occurs when invalid data is encountered. The user  specifies validation criteria in the parameters, and data which does not meet these criteria are logged or cause the job to halt.";
    public static final String KEY_FOR_XftTableCellInvalidMessage_text = "XftTableCellInvalidMessage_text";
    public static final String KEY_FOR_XftTableCellInvalidMessage_help = "XftTableCellInvalidMessage_help";
    /**
     * Takes four arguments in sentence order: field {0}, column {1}, row {2} and page {3}.
     */
    private static final String XftTableCellInvalidMessage_text = "XFT Table Field {0} has an invalid value in column {1} at row {2} on page {3}";
    private static final String XftTableCellInvalidMessage_help = "This message occurs if a column within a row of a table does not meet its validation rules and the user has configured either a log or halt job action in the parameters.";
    public static final String KEY_FOR_XftParameterMissingMessage_text = "XftParameterMissingMessage_text";
    public static final String KEY_FOR_XftParameterMissingMessage_help = "XftParameterMissingMessage_help";
    /**
     * {0} is the missing parameter and {1} the object it belongs to. The invalid-value message
     * below uses the same two indexes and adds {2} for the rejected value, so both can share the
     * same leading arguments.
     */
    private static final String XftParameterMissingMessage_text = "The XFT Parameter {0} for XFT Object {1} has not been defined";
    private static final String XftParameterMissingMessage_help = "This message occurs when an XFT Parameter such as WholePageThreshold, is found to be undefined.";
    public static final String KEY_FOR_XftParameterInvalidMessage_text = "XftParameterInvalidMessage_text";
    public static final String KEY_FOR_XftParameterInvalidMessage_help = "XftParameterInvalidMessage_help";
    private static final String XftParameterInvalidMessage_text = "XFT Parameter {0} for XFT Object {1} has an invalid value {2}";
    private static final String XftParameterInvalidMessage_help = "This error is raised by the system when a parameter for XFT has an erroneous value";
    public static final String KEY_FOR_SectionNotFoundMessage_text = "SectionNotFoundMessage_text";
    public static final String KEY_FOR_SectionNotFoundMessage_help = "SectionNotFoundMessage_help";
    private static final String SectionNotFoundMessage_text = "Section {0} was not found in this Document";
    private static final String SectionNotFoundMessage_help = "The given Section was not found in this Document. This error occurs when the specified section name is not found. The cause may be incorrect case, as the name is case sensitive.";
    public static final String KEY_FOR_AddEventHandlerExceptionMessage_text = "AddEventHandlerExceptionMessage_text";
    public static final String KEY_FOR_AddEventHandlerExceptionMessage_help = "AddEventHandlerExceptionMessage_help";
    /**
     * {0} receives the handler class name and {1} the exception details.
     */
    private static final String AddEventHandlerExceptionMessage_text = "The configured XFT Application event handler class {0} caused an exception while trying to add an instance. Exception Details: {1}";
    private static final String AddEventHandlerExceptionMessage_help = "One of the XFT Application event handler classes in the application parameter file caused an exception while trying to add an instance of this class to the XFT Application.\n IllegalAccessException - if the class or initializer is not accessible.\n Insta";

    public static final String KEY_FOR_TableProcessingExceptionMessage_text = "TableProcessingExceptionMessage_text";
    public static final String KEY_FOR_TableProcessingExceptionMessage_help = "TableProcessingExceptionMessage_help";
    /**
     * The page number is the last argument, {4}, though it appears first in the sentence. Traced
     * with ("Invoice", 3, "Amount", "NumberFormatException", 2), the text reads "XFT Encountered a
     * Table Processing Exception on page 2, for Table: Invoice at row number 3, column Amount."
     * followed by the exception. Placing the page at {4} leaves {0} to {3} meaning the same as in
     * the help string below.
     */
    private static final String TableProcessingExceptionMessage_text = "XFT Encountered a Table Processing Exception on page {4}, for Table: {0} at row number {1}, column {2}. The  encountered Exception was :- {3}";
    /**
     * Uses {0} to {3} with the same meanings as the text but has no {4}. An argument array built
     * for the text fits here, and its page value simply has no slot.
     */
    private static final String TableProcessingExceptionMessage_help = "XFT encountered an Exception processing Table: {0} at row number {1}, column {2}.  The  encountered Exception was :- {3}";
    public static final String KEY_FOR_XftExtensionSettingInvalidMessage_text = "XftExtensionSettingInvalidMessage_text";
    public static final String KEY_FOR_XftExtensionSettingInvalidMessage_help = "XftExtensionSettingInvalidMessage_help";
    /**
     * {3}, the property name, comes first in the sentence. It is followed by the extension class
     * {0} and the pair {1} {2} that follows the word "for".
     */
    private static final String XftExtensionSettingInvalidMessage_text = "Required Property {3} is either missing or inavlid for XFT extension class {0} for {1} {2}";
    private static final String XftExtensionSettingInvalidMessage_help = "This message is raised by the system when a properties object passed to one of the XFT Extension classes does not contain a required named value, or the value is invalid.";


    public static final String KEY_FOR_XftExtnSettingUnknownMessage_text = "XftExtnSettingUnknownMessage_text";
    public static final String KEY_FOR_XftExtnSettingUnknownMessage_help = "XftExtnSettingUnknownMessage_help";
    /**
     * Takes only two arguments: the unrecognised property {0} and the validation class {1}.
     */
    private static final String XftExtnSettingUnknownMessage_text = "The property {0} specified for XFT validation class {1} is not recognised and will be ignored.";
    private static final String XftExtnSettingUnknownMessage_help = "This message is added to the report log as a warning to the user that the property is not recognised, and will be ignored.";

    /**
     * Runs once during class initialization, after both static fields above exist. It is the only
     * writer of m_properties, so every key reported by getKeys is one of the pairs set here. A new
     * message needs a line here as well as its constants and retrieve methods, otherwise getString
     * on its key finds nothing in this bundle.
     */
    static
    {
        // setProperty replaces any earlier value for the same key, so if two KEY_FOR_ constants
        // ever shared a value, the later line would win without any error. The keys set here are
        // all distinct.
        m_properties.setProperty(KEY_FOR_SectionAlreadyExistsMessage_text,
                                 SectionAlreadyExistsMessage_text);
        m_properties.setProperty(KEY_FOR_SectionAlreadyExistsMessage_help,
                                 SectionAlreadyExistsMessage_help);
        m_properties.setProperty(KEY_FOR_ExceptionEncounteredMessage_text,
                                 ExceptionEncounteredMessage_text);
        m_properties.setProperty(KEY_FOR_ExceptionEncounteredMessage_help,
                                 ExceptionEncounteredMessage_help);
        m_properties.setProperty(KEY_FOR_SetColumnLocatorErrorMessage_text,
                                 SetColumnLocatorErrorMessage_text);
        m_properties.setProperty(KEY_FOR_SetColumnLocatorErrorMessage_help,
                                 SetColumnLocatorErrorMessage_help);
        m_properties.setProperty(KEY_FOR_XftExtensionClassNotFoundMessage_text,
                                 XftExtensionClassNotFoundMessage_text);
        m_properties.setProperty(KEY_FOR_XftExtensionClassNotFoundMessage_help,
                                 XftExtensionClassNotFoundMessage_help);
        m_properties.setProperty(KEY_FOR_XftExtensionClassNotFoundDetailedMessage_text,
                                 XftExtensionClassNotFoundDetailedMessage_text);
        m_properties.setProperty(KEY_FOR_XftExtensionClassNotFoundDetailedMessage_help,
                                 XftExtensionClassNotFoundDetailedMessage_help);
        m_properties.setProperty(KEY_FOR_ColumnAlreadyExistsMessage_text,
                                 ColumnAlreadyExistsMessage_text);
        m_properties.setProperty(KEY_FOR_ColumnAlreadyExistsMessage_help,
                                 ColumnAlreadyExistsMessage_help);
        m_properties.setProperty(KEY_FOR_TableRowBreakNoRowsMessage_text,
                                 TableRowBreakNoRowsMessage_text);
        m_properties.setProperty(KEY_FOR_TableRowBreakNoRowsMessage_help,
                                 TableRowBreakNoRowsMessage_help);
        m_properties.setProperty(KEY_FOR_ThresholdDoesntExistMessage_text,
                                 ThresholdDoesntExistMessage_text);
        m_properties.setProperty(KEY_FOR_ThresholdDoesntExistMessage_help,
                                 ThresholdDoesntExistMessage_help);
        m_properties.setProperty(KEY_FOR_XftFieldValueInvalidMessage_text,
                                 XftFieldValueInvalidMessage_text);
        m_properties.setProperty(KEY_FOR_XftFieldValueInvalidMessage_help,
                                 XftFieldValueInvalidMessage_help);
        m_properties.setProperty(KEY_FOR_XftRowValidationFailedMessage_text,
                                 XftRowValidationFailedMessage_text);
        m_properties.setProperty(KEY_FOR_XftRowValidationFailedMessage_help,
                                 XftRowValidationFailedMessage_help);
        m_properties.setProperty(KEY_FOR_XftTableRowInvalidMessage_text,
                                 XftTableRowInvalidMessage_text);
        m_properties.setProperty(KEY_FOR_XftTableRowInvalidMessage_help,
                                 XftTableRowInvalidMessage_help);
        m_properties.setProperty(KEY_FOR_XftTableCellInvalidMessage_text,
                                 XftTableCellInvalidMessage_text);
        m_properties.setProperty(KEY_FOR_XftTableCellInvalidMessage_help,
                                 XftTableCellInvalidMessage_help);
        m_properties.setProperty(KEY_FOR_XftParameterMissingMessage_text,
                                 XftParameterMissingMessage_text);
        m_properties.setProperty(KEY_FOR_XftParameterMissingMessage_help,
                                 XftParameterMissingMessage_help);
        m_properties.setProperty(KEY_FOR_XftParameterInvalidMessage_text,
                                 XftParameterInvalidMessage_text);
        m_properties.setProperty(KEY_FOR_XftParameterInvalidMessage_help,
                                 XftParameterInvalidMessage_help);
        m_properties.setProperty(KEY_FOR_SectionNotFoundMessage_text,
                                 SectionNotFoundMessage_text);
        m_properties.setProperty(KEY_FOR_SectionNotFoundMessage_help,
                                 SectionNotFoundMessage_help);
        m_properties.setProperty(KEY_FOR_AddEventHandlerExceptionMessage_text,
                                 AddEventHandlerExceptionMessage_text);
        m_properties.setProperty(KEY_FOR_AddEventHandlerExceptionMessage_help,
                                 AddEventHandlerExceptionMessage_help);
        // The order of these calls has no effect on lookups, because Properties is a hash table:
        // each key maps to its own value whatever order they were added in.
        m_properties.setProperty(KEY_FOR_TableProcessingExceptionMessage_text,
                TableProcessingExceptionMessage_text);
         m_properties.setProperty(KEY_FOR_TableProcessingExceptionMessage_help,
                TableProcessingExceptionMessage_help);
         m_properties.setProperty(KEY_FOR_XftExtensionSettingInvalidMessage_text,
                                  XftExtensionSettingInvalidMessage_text);
         m_properties.setProperty(KEY_FOR_XftExtensionSettingInvalidMessage_help,
                                  XftExtensionSettingInvalidMessage_help);
         m_properties.setProperty(KEY_FOR_XftExtnSettingUnknownMessage_text,
                                    XftExtnSettingUnknownMessage_text);
         m_properties.setProperty(KEY_FOR_XftExtnSettingUnknownMessage_help,
                                    XftExtnSettingUnknownMessage_help);
}

    /**
     * Exposes the shared wrapper so callers can reach the bundle it selects directly, for example
     * to look text up by key instead of through the typed getters.
     */
    public static ResourceBundleWrapper getResources()
    {
        return m_myResources;
    }

    /**
     * ResourceBundle override that lists the keys this bundle itself holds. They come from the
     * Properties table, which is a Hashtable, so they are enumerated in hash order, not the order
     * the static block added them.
     */
    public Enumeration getKeys()
    {
        return m_properties.propertyNames();
    }

    /**
     * Called by ResourceBundle.getObject and getString with the requested key. Returns the stored
     * default string, or null for a key the static block never set. That null lets ResourceBundle
     * fall back to a parent bundle and throw MissingResourceException if none has the key.
     * getProperty returns only String values, so getString's cast to String always succeeds.
     */
    public Object handleGetObject(String s)
    {
        return m_properties.getProperty(s);
    }

    /**
     * Every static getter follows this shape: fetch the wrapper's current bundle on each call
     * rather than caching it, cast it to IXftRetriever, and ask for one message. If the wrapper
     * returns a bundle that does not implement IXftRetriever, the cast throws ClassCastException.
     * Placeholders in the returned template are left for the caller to fill.
     */
    public static String getLocalizedSectionAlreadyExistsMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveSectionAlreadyExistsMessageText();}

    /**
     * Final, so a subclass of this class cannot supply different text through this route; a bundle
     * with other wording has to implement IXftRetriever itself. Returns the constant directly
     * rather than the copy in m_properties, so the two routes agree only because both are filled
     * from the same constant.
     */
    final public String retrieveSectionAlreadyExistsMessageText()
    {
      return SectionAlreadyExistsMessage_text;
    }

    /**
     * Help getters mirror the text getters and go through the same wrapper and cast. A message's
     * text and help therefore come from the same bundle as long as the wrapper returns the same
     * bundle for both calls.
     */
    public static String getLocalizedSectionAlreadyExistsMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveSectionAlreadyExistsMessageHelp();}

    final public String retrieveSectionAlreadyExistsMessageHelp()
    {
      return SectionAlreadyExistsMessage_help;
    }

    public static String getLocalizedExceptionEncounteredMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveExceptionEncounteredMessageText();}

    final public String retrieveExceptionEncounteredMessageText()
    {
      return ExceptionEncounteredMessage_text;
    }

    public static String getLocalizedExceptionEncounteredMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveExceptionEncounteredMessageHelp();}

    final public String retrieveExceptionEncounteredMessageHelp()
    {
      return ExceptionEncounteredMessage_help;
    }

    public static String getLocalizedSetColumnLocatorErrorMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveSetColumnLocatorErrorMessageText();}

    final public String retrieveSetColumnLocatorErrorMessageText()
    {
      return SetColumnLocatorErrorMessage_text;
    }

    public static String getLocalizedSetColumnLocatorErrorMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveSetColumnLocatorErrorMessageHelp();}

    final public String retrieveSetColumnLocatorErrorMessageHelp()
    {
      return SetColumnLocatorErrorMessage_help;
    }

    public static String getLocalizedXftExtensionClassNotFoundMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftExtensionClassNotFoundMessageText();}

    final public String retrieveXftExtensionClassNotFoundMessageText()
    {
      return XftExtensionClassNotFoundMessage_text;
    }

    public static String getLocalizedXftExtensionClassNotFoundMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftExtensionClassNotFoundMessageHelp();}

    final public String retrieveXftExtensionClassNotFoundMessageHelp()
    {
      return XftExtensionClassNotFoundMessage_help;
    }

    /**
     * Preferred over the plain class-not-found getter when a root cause is available; its template
     * expects four arguments rather than three.
     */
    public static String getLocalizedXftExtensionClassNotFoundDetailedMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftExtensionClassNotFoundDetailedMessageText();}

    final public String retrieveXftExtensionClassNotFoundDetailedMessageText()
    {
      return XftExtensionClassNotFoundDetailedMessage_text;
    }

    public static String getLocalizedXftExtensionClassNotFoundDetailedMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftExtensionClassNotFoundDetailedMessageHelp();}

    final public String retrieveXftExtensionClassNotFoundDetailedMessageHelp()
    {
      return XftExtensionClassNotFoundDetailedMessage_help;
    }

    public static String getLocalizedColumnAlreadyExistsMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveColumnAlreadyExistsMessageText();}

    final public String retrieveColumnAlreadyExistsMessageText()
    {
      return ColumnAlreadyExistsMessage_text;
    }

    public static String getLocalizedColumnAlreadyExistsMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveColumnAlreadyExistsMessageHelp();}

    final public String retrieveColumnAlreadyExistsMessageHelp()
    {
      return ColumnAlreadyExistsMessage_help;
    }

    public static String getLocalizedTableRowBreakNoRowsMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveTableRowBreakNoRowsMessageText();}

    final public String retrieveTableRowBreakNoRowsMessageText()
    {
      return TableRowBreakNoRowsMessage_text;
    }

    public static String getLocalizedTableRowBreakNoRowsMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveTableRowBreakNoRowsMessageHelp();}

    final public String retrieveTableRowBreakNoRowsMessageHelp()
    {
      return TableRowBreakNoRowsMessage_help;
    }

    public static String getLocalizedThresholdDoesntExistMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveThresholdDoesntExistMessageText();}

    final public String retrieveThresholdDoesntExistMessageText()
    {
      return ThresholdDoesntExistMessage_text;
    }

    public static String getLocalizedThresholdDoesntExistMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveThresholdDoesntExistMessageHelp();}

    final public String retrieveThresholdDoesntExistMessageHelp()
    {
      return ThresholdDoesntExistMessage_help;
    }

    public static String getLocalizedXftFieldValueInvalidMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftFieldValueInvalidMessageText();}

    final public String retrieveXftFieldValueInvalidMessageText()
    {
      return XftFieldValueInvalidMessage_text;
    }

    public static String getLocalizedXftFieldValueInvalidMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftFieldValueInvalidMessageHelp();}

    final public String retrieveXftFieldValueInvalidMessageHelp()
    {
      return XftFieldValueInvalidMessage_help;
    }

    public static String getLocalizedXftRowValidationFailedMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftRowValidationFailedMessageText();}

    final public String retrieveXftRowValidationFailedMessageText()
    {
      return XftRowValidationFailedMessage_text;
    }

    public static String getLocalizedXftRowValidationFailedMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftRowValidationFailedMessageHelp();}

    final public String retrieveXftRowValidationFailedMessageHelp()
    {
      return XftRowValidationFailedMessage_help;
    }

    public static String getLocalizedXftTableRowInvalidMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftTableRowInvalidMessageText();}

    final public String retrieveXftTableRowInvalidMessageText()
    {
      return XftTableRowInvalidMessage_text;
    }

    public static String getLocalizedXftTableRowInvalidMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftTableRowInvalidMessageHelp();}

    final public String retrieveXftTableRowInvalidMessageHelp()
    {
      return XftTableRowInvalidMessage_help;
    }

    public static String getLocalizedXftTableCellInvalidMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftTableCellInvalidMessageText();}

    final public String retrieveXftTableCellInvalidMessageText()
    {
      return XftTableCellInvalidMessage_text;
    }

    public static String getLocalizedXftTableCellInvalidMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftTableCellInvalidMessageHelp();}

    final public String retrieveXftTableCellInvalidMessageHelp()
    {
      return XftTableCellInvalidMessage_help;
    }

    public static String getLocalizedXftParameterMissingMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftParameterMissingMessageText();}

    final public String retrieveXftParameterMissingMessageText()
    {
      return XftParameterMissingMessage_text;
    }

    public static String getLocalizedXftParameterMissingMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftParameterMissingMessageHelp();}

    final public String retrieveXftParameterMissingMessageHelp()
    {
      return XftParameterMissingMessage_help;
    }

    public static String getLocalizedXftParameterInvalidMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftParameterInvalidMessageText();}

    final public String retrieveXftParameterInvalidMessageText()
    {
      return XftParameterInvalidMessage_text;
    }

    public static String getLocalizedXftParameterInvalidMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftParameterInvalidMessageHelp();}

    final public String retrieveXftParameterInvalidMessageHelp()
    {
      return XftParameterInvalidMessage_help;
    }

    public static String getLocalizedSectionNotFoundMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveSectionNotFoundMessageText();}

    final public String retrieveSectionNotFoundMessageText()
    {
      return SectionNotFoundMessage_text;
    }

    public static String getLocalizedSectionNotFoundMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveSectionNotFoundMessageHelp();}

    final public String retrieveSectionNotFoundMessageHelp()
    {
      return SectionNotFoundMessage_help;
    }

    public static String getLocalizedAddEventHandlerExceptionMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveAddEventHandlerExceptionMessageText();}

    final public String retrieveAddEventHandlerExceptionMessageText()
    {
      return AddEventHandlerExceptionMessage_text;
    }

    public static String getLocalizedAddEventHandlerExceptionMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveAddEventHandlerExceptionMessageHelp();}

    final public String retrieveAddEventHandlerExceptionMessageHelp()
    {
      return AddEventHandlerExceptionMessage_help;
    }

    /**
     * Laid out differently from the getters above but behaves the same way: one wrapper lookup and
     * one cast per call.
     */
    public static String getLocalizedTableProcessingExceptionMessageText()
    {
      return ((IXftRetriever) m_myResources.getBundle()).retrieveTableProcessingExceptionMessageText();
    }

    /**
     * This template needs five arguments while the matching help needs four. A caller formatting
     * both from one array should build the array for the text.
     */
    final public String retrieveTableProcessingExceptionMessageText()
    {
      return TableProcessingExceptionMessage_text;
    }

    public static String getLocalizedTableProcessingExceptionMessageHelp()
    {
      return ((IXftRetriever) m_myResources.getBundle()).retrieveTableProcessingExceptionMessageHelp();
    }

    final public String retrieveTableProcessingExceptionMessageHelp()
    {
      return TableProcessingExceptionMessage_help;
    }

    /**
     * Covers a required property that is missing or has a bad value. The unknown-setting getters
     * below cover a property that is present but not recognised.
     */
    public static String getLocalizedXftExtensionSettingInvalidMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftExtensionSettingInvalidMessageText();}

    final public String retrieveXftExtensionSettingInvalidMessageText()
    {
      return XftExtensionSettingInvalidMessage_text;
    }

    public static String getLocalizedXftExtensionSettingInvalidMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftExtensionSettingInvalidMessageHelp();}

    final public String retrieveXftExtensionSettingInvalidMessageHelp()
    {
      return XftExtensionSettingInvalidMessage_help;
    }


    /**
     * Last message pair. Its getters, its retrieve methods, its key constants and its static block
     * entry have to stay in step, because nothing checks at compile time that a key has a stored
     * value or that a getter returns the matching constant.
     */
    public static String getLocalizedXftExtnSettingUnknownMessageText()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftExtnSettingUnknownMessageText();}

    final public String retrieveXftExtnSettingUnknownMessageText()
    {
      return XftExtnSettingUnknownMessage_text;
    }

    public static String getLocalizedXftExtnSettingUnknownMessageHelp()
    {
    return ((IXftRetriever) m_myResources.getBundle()).retrieveXftExtnSettingUnknownMessageHelp();}

    final public String retrieveXftExtnSettingUnknownMessageHelp()
    {
      return XftExtnSettingUnknownMessage_help;
    }



    /**
     * ResourceBundle.getBundle needs a public no-argument constructor to create a class-based
     * bundle by name. Creating an instance does no work, because all state is static and filled
     * during class initialization.
     */
    public XftMessageResources()
    {
    }
}
