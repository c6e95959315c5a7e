package com.selverix.d2e.transform.component.afp.common.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * This class is the resource bundle class for the AFP Common messages.
 */
public class  AfpCommonMessageResources extends ResourceBundle implements IAfpCommonRetriever
{
  // the wrapper bundle
  private static final ResourceBundleWrapper bundleWrapper =
      ResourceBundleWrapper.getBundleWrapper("com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources",
                                             AfpCommonMessageResources.class.getClassLoader());

  /** The static set of properties. */
  private static final Properties properties = new Properties();

  // static initializer
  static
  {
    // Keys follow the "<Name>Message_text" / "<Name>Message_help" pattern, and each key is also
    // exposed as a *TextKey or *HelpKey constant below. Renaming a key here without renaming its
    // constant breaks lookups by that constant.
    properties.setProperty("ResNameDoesNotMatchMessage_text",
        "AFP resource {0} has name {1} instead of expected name {2},  in input file {3}, record {4}. \n The resource will be used, however it may be the incorrect resource.\n");
    // This property and resNameMismatchHelp() each hold a copy of the same text. Key-based lookups
    // through this bundle read the property, while the static getters call the method, so an edit
    // made to only one copy makes the two paths disagree.
    properties.setProperty("ResNameDoesNotMatchMessage_help",
        "The AFP Parser encountered a resource with an unexpected name. The resource file will be used to create the output but it may be incorrect.  This can occur when missing resources, typically fonts, are created from other resources to get a \"clean run\"");
    properties.setProperty("ResCannotBeUsedMessage_text",
        "AFP resource {0} {1} could not be loaded due to previous errors, input file {2}, error occurred on or near record {3}.");
    properties.setProperty("ResCannotBeUsedMessage_help",
        "The AFP resource cannot be used due to previous errors, which could be an IO error, a file not found, or an invalid resource.");
    properties.setProperty("UnexpectedSfidIgnoredMessage_text",
        "An unexpected SFID {0} was found while parsing {1} {2}, record {3}. The record will be ignored.");
    // This text states a limit of five messages per file or resource. Nothing in this class
    // enforces that limit, so the wording has to be kept in step with whatever does the counting.
    properties.setProperty("UnexpectedSfidIgnoredMessage_help",
        "This message will only be issued 5 times per input file or AFP resource. If more than 5 unexpected SFIDs occur, the messages will be suppressed.");
    properties.setProperty("UnsupportedObjectIgnoredMessage_text",
        "An unsupported use of AFP Object {0} was found while parsing {1} {2}, record {3}.  The object will be ignored.");
    properties.setProperty("UnsupportedObjectIgnoredMessage_help",
        "An object, such as BCOCA, was encountered and is not supported in the context in which it occurred. This message will only be issued 5 times per input file or AFP resource.  If more than 5 unsupported objects occur, the messages will be suppressed.");
    properties.setProperty("RecordTooShortMessage_text",
        "During the parsing of record {0}, SFID {1}, within {2} {3} required {4} more bytes, but only {5} were available.");
    properties.setProperty("RecordTooShortMessage_help",
        "An AFP Structured Field record appears to be truncated or invalid.  More data was expected but was not there.");
    properties.setProperty("SfidDifferentThanExpectedMessage_text",
        "Record {0}, within {1}, {2}:  Encountered SFID {3} when expecting SFID {4}");
    properties.setProperty("SfidDifferentThanExpectedMessage_help",
        "While parsing an AFP resource or MOD:CA input file, an out of place SFID was encountered. This may be caused by a newer release of MOD:CA that contains a new SFID, by new use of an existing SFID, or an invalid/corrupt resource/input file.");
    properties.setProperty("BadSfidEncounteredMessage_text",
        "Record {0} within {1} {2}.  Invalid Structure Field {3}: {4}");
    properties.setProperty("BadSfidEncounteredMessage_help",
        "The SFID could not be parsed due to invalid, inconsistent and/or unrecognized values.");
    // Placeholders are numbered from {0}. This message takes two arguments: {0} is the number of
    // bytes received and {1} the number required, for example "Only 3 bytes received. 8 bytes
    // required".
    properties.setProperty("ShortIrdMessage_text",
        "IRD data is too short. Only {0} bytes received. {1} bytes required");
    properties.setProperty("ShortIrdMessage_help",
        "This message is issued when IRD data is shorter than it should be.");
    properties.setProperty("ResCodedfontLoadErrorMessage_text",
        "Coded font named {0} (Charset={1}, Codepage={2}) could not be loaded.  An exception occurred while parsing this resource ({3})");
    properties.setProperty("ResCodedfontLoadErrorMessage_help",
        "This message occurs when a error occurs while loading a coded font resource.  This usually occurs because the font data is corrupt or invalid.");
    properties.setProperty("FontLoadFailedMessage_text",
        "A font resource for ({0}) could not be constructed.  The required resource(s) {1} could not be loaded.");
    properties.setProperty("FontLoadFailedMessage_help",
        "This message occurs when a font resource could not be constructed for a particular coded font and/or charset/codepage combination.");
    // The trailing "\n" and the "\n" before {2} put the exception detail on a line of its own.
    // Removing either one changes the layout of the log output.
    properties.setProperty("AfpRecordIoExceptionMessage_text",
        "An I/O exception occurred while attempting to read from input file {0}, record {1}:\n{2}\n");
    properties.setProperty("AfpRecordIoExceptionMessage_help",
        "This message occurs when an AFP file of some type is being parsed but an IO Exception is encountered.  Check the associated exception for details.");
    properties.setProperty("ResIoExceptionMessage_text",
        "An I/O exception occurred while attempting to open an {0} resource named {1}: {2}");
    // The long runs of spaces are part of the stored text and appear in the output exactly as
    // written. resIoExceptionHelp() holds the same runs.
    properties.setProperty("ResIoExceptionMessage_help",
        "This message occurs when the AfpParser attempts to open a resource, but an I/O                           exception occurs.  The most common cause of this message is that the file does                           not exist and/or the associated Filedef parameter is invalid. ");
    properties.setProperty("AcifParsingErrorMessage_text", "An error occurred while processing the ACIF file: {0}");
    // The help text is a single space rather than an empty string, and acifParsingErrorHelp()
    // returns the same value.
    properties.setProperty("AcifParsingErrorMessage_help", " ");
  } // end of static initializer

  /**
   * Returns the bundle wrapper.
   *
   * @return the bundle wrapper
   */
  public static ResourceBundleWrapper getBundleWrapper()
  {
    // Callers get this wrapper rather than a bare bundle. The static get*Text and get*Help methods
    // obtain their bundle through it.
    return bundleWrapper;
  }

  /** {@inheritDoc} */
  @Override
  public Enumeration getKeys()
  {
    // Only the keys stored in this class's properties are listed. Keys from a parent bundle are
    // not added here.
    return properties.propertyNames();
  }

  /** {@inheritDoc} */
  @Override
  public Object handleGetObject(String key)
  { return properties.getProperty(key);
  }

  // Method definitions for IAfpCommonRetriever.
  
  
  public static final String resNameMismatchTextKey = "ResNameDoesNotMatchMessage_text";
  /**
   * Other code can pass these constants to the bundle instead of literal key strings. Each
   * constant's value must equal the key set in the static initializer above.
   */
  public static final String resNameMismatchHelpKey = "ResNameDoesNotMatchMessage_help";

  /**
   * @return The text message for resNameMismatchText()
   */
  public static String getResNameMismatchText()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).resNameMismatchText();
  }

  /**
   * Accessor method for the ResNameDoesNotMatchMessage message component.
   * <br/><br/>
   * <b>Text:</b> AFP resource {0} has name {1} instead of expected name {2},  in input file {3}, record {4}. 
   * <br/>
   * The resource will be used, however it may be the incorrect resource.
   * <br/><br/>
   * <b>Help text:</b> The AFP Parser encountered a resource with an unexpected name. The resource file will be used to create the output but it may be incorrect.  This can occur when missing resources, typically fonts, are created from other resources to get a "clean run"
   * <br/><br/>
   */
   @Override
  public final String resNameMismatchText()
  {
    // The static getters cast the bundle to IAfpCommonRetriever, so any bundle the wrapper can
    // return must implement that interface. A bundle that does not will make every getter throw
    // ClassCastException.
    return
              "AFP resource {0} has name {1} instead of expected name {2},  in input file {3}, record {4}. \n" +
               " The resource will be used, however it may be the incorrect resource.\n";
  }

  /**
   * @return The help message for getResNameMismatchText()
   */
  public static String getResNameMismatchHelp()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).resNameMismatchHelp();
  }

  /**
   * Implements the help accessor method (see resNameMismatchText())
   *
   * @return the corresponding help text
   */
  @Override
  public final String resNameMismatchHelp()
  {
    // The escaped quotes appear as literal double quotes in the help text.
    return
              "The AFP Parser encountered a resource with an unexpected name. The resource file will be used to create the output but it may be incorrect.  This can occur when missing resources, typically fonts, are created from other resources to get a \"clean run\"";
  }

  
  /**
   * Every message below follows the same pattern: two key constants, a static getter that
   * dispatches through the wrapper's bundle, and a final instance method holding the literal text.
   * A new message needs all of these parts, plus a matching property and a matching interface
   * method.
   */
  public static final String resCannotBeUsedTextKey = "ResCannotBeUsedMessage_text";
  public static final String resCannotBeUsedHelpKey = "ResCannotBeUsedMessage_help";

  /**
   * @return The text message for resCannotBeUsedText()
   */
  public static String getResCannotBeUsedText()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).resCannotBeUsedText();
  }

  /**
   * Accessor method for the ResCannotBeUsedMessage message component.
   * <br/><br/>
   * <b>Text:</b> AFP resource {0} {1} could not be loaded due to previous errors, input file {2}, error occurred on or near record {3}.
   * <br/><br/>
   * <b>Help text:</b> The AFP resource cannot be used due to previous errors, which could be an IO error, a file not found, or an invalid resource.
   * <br/><br/>
   */
   @Override
  public final String resCannotBeUsedText()
  {
    // Four arguments: {0} and {1} identify the resource, {2} is the input file, and {3} is the
    // record.
    return
              "AFP resource {0} {1} could not be loaded due to previous errors, input file {2}, error occurred on or near record {3}.";
  }

  /**
   * @return The help message for getResCannotBeUsedText()
   */
  public static String getResCannotBeUsedHelp()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).resCannotBeUsedHelp();
  }

  /**
   * Implements the help accessor method (see resCannotBeUsedText())
   *
   * @return the corresponding help text
   */
  @Override
  public final String resCannotBeUsedHelp()
  {
    return
              "The AFP resource cannot be used due to previous errors, which could be an IO error, a file not found, or an invalid resource.";
  }

  
  /**
   * The value has to match the UnexpectedSfidIgnoredMessage_text property key exactly, since
   * ResourceBundle lookups match keys by exact string.
   */
  public static final String unexpectedSfidTextKey = "UnexpectedSfidIgnoredMessage_text";
  public static final String unexpectedSfidHelpKey = "UnexpectedSfidIgnoredMessage_help";

  /**
   * @return The text message for unexpectedSfidText()
   */
  public static String getUnexpectedSfidText()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).unexpectedSfidText();
  }

  /**
   * Accessor method for the UnexpectedSfidIgnoredMessage message component.
   * <br/><br/>
   * <b>Text:</b> An unexpected SFID {0} was found while parsing {1} {2}, record {3}. The record will be ignored.
   * <br/><br/>
   * <b>Help text:</b> This message will only be issued 5 times per input file or AFP resource. If more than 5 unexpected SFIDs occur, the messages will be suppressed.
   * <br/><br/>
   */
   @Override
  public final String unexpectedSfidText()
  {
    // {1} and {2} together name what was being parsed. For example, the arguments ("D3A8",
    // "resource", "X", 12) produce "...parsing resource X, record 12".
    return
              "An unexpected SFID {0} was found while parsing {1} {2}, record {3}. The record will be ignored.";
  }

  /**
   * @return The help message for getUnexpectedSfidText()
   */
  public static String getUnexpectedSfidHelp()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).unexpectedSfidHelp();
  }

  /**
   * Implements the help accessor method (see unexpectedSfidText())
   *
   * @return the corresponding help text
   */
  @Override
  public final String unexpectedSfidHelp()
  {
    // The limit of five stated here repeats the UnexpectedSfidIgnoredMessage_help property. Change
    // both if the limit changes.
    return
              "This message will only be issued 5 times per input file or AFP resource. If more than 5 unexpected SFIDs occur, the messages will be suppressed.";
  }

  
  public static final String unsupportedObjectTextKey = "UnsupportedObjectIgnoredMessage_text";
  public static final String unsupportedObjectHelpKey = "UnsupportedObjectIgnoredMessage_help";

  /**
   * @return The text message for unsupportedObjectText()
   */
  public static String getUnsupportedObjectText()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).unsupportedObjectText();
  }

  /**
   * Accessor method for the UnsupportedObjectIgnoredMessage message component.
   * <br/><br/>
   * <b>Text:</b> An unsupported use of AFP Object {0} was found while parsing {1} {2}, record {3}.  The object will be ignored.
   * <br/><br/>
   * <b>Help text:</b> An object, such as BCOCA, was encountered and is not supported in the context in which it occurred. This message will only be issued 5 times per input file or AFP resource.  If more than 5 unsupported objects occur, the messages will be suppressed.
   * <br/><br/>
   */
   @Override
  public final String unsupportedObjectText()
  {
    return
              "An unsupported use of AFP Object {0} was found while parsing {1} {2}, record {3}.  The object will be ignored.";
  }

  /**
   * @return The help message for getUnsupportedObjectText()
   */
  public static String getUnsupportedObjectHelp()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).unsupportedObjectHelp();
  }

  /**
   * Implements the help accessor method (see unsupportedObjectText())
   *
   * @return the corresponding help text
   */
  @Override
  public final String unsupportedObjectHelp()
  {
    return
              "An object, such as BCOCA, was encountered and is not supported in the context in which it occurred. This message will only be issued 5 times per input file or AFP resource.  If more than 5 unsupported objects occur, the messages will be suppressed.";
  }

  
  public static final String recordTooShortTextKey = "RecordTooShortMessage_text";
  public static final String recordTooShortHelpKey = "RecordTooShortMessage_help";

  /**
   * @return The text message for recordTooShortText()
   */
  public static String getRecordTooShortText()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).recordTooShortText();
  }

  /**
   * Accessor method for the RecordTooShortMessage message component.
   * <br/><br/>
   * <b>Text:</b> During the parsing of record {0}, SFID {1}, within {2} {3} required {4} more bytes, but only {5} were available.
   * <br/><br/>
   * <b>Help text:</b> An AFP Structured Field record appears to be truncated or invalid.  More data was expected but was not there.
   * <br/><br/>
   */
   @Override
  public final String recordTooShortText()
  {
    // Six arguments. {4} is how many more bytes were needed and {5} how many remained. For
    // example, 8 and 3 give "required 8 more bytes, but only 3 were available".
    return
              "During the parsing of record {0}, SFID {1}, within {2} {3} required {4} more bytes, but only {5} were available.";
  }

  /**
   * @return The help message for getRecordTooShortText()
   */
  public static String getRecordTooShortHelp()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).recordTooShortHelp();
  }

  /**
   * Implements the help accessor method (see recordTooShortText())
   *
   * @return the corresponding help text
   */
  @Override
  public final String recordTooShortHelp()
  {
    return
              "An AFP Structured Field record appears to be truncated or invalid.  More data was expected but was not there.";
  }

  
  public static final String sfidDifferentTextKey = "SfidDifferentThanExpectedMessage_text";
  public static final String sfidDifferentHelpKey = "SfidDifferentThanExpectedMessage_help";

  /**
   * @return The text message for sfidDifferentText()
   */
  public static String getSfidDifferentText()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).sfidDifferentText();
  }

  /**
   * Accessor method for the SfidDifferentThanExpectedMessage message component.
   * <br/><br/>
   * <b>Text:</b> Record {0}, within {1}, {2}:  Encountered SFID {3} when expecting SFID {4}
   * <br/><br/>
   * <b>Help text:</b> While parsing an AFP resource or MOD:CA input file, an out of place SFID was encountered. This may be caused by a newer release of MOD:CA that contains a new SFID, by new use of an existing SFID, or an invalid/corrupt resource/input file.
   * <br/><br/>
   */
   @Override
  public final String sfidDifferentText()
  {
    // Five arguments, with the SFID found at {3} and the one expected at {4}. Swapping the
    // arguments reverses the meaning of the message.
    return
              "Record {0}, within {1}, {2}:  Encountered SFID {3} when expecting SFID {4}";
  }

  /**
   * @return The help message for getSfidDifferentText()
   */
  public static String getSfidDifferentHelp()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).sfidDifferentHelp();
  }

  /**
   * Implements the help accessor method (see sfidDifferentText())
   *
   * @return the corresponding help text
   */
  @Override
  public final String sfidDifferentHelp()
  {
    return
              "While parsing an AFP resource or MOD:CA input file, an out of place SFID was encountered. This may be caused by a newer release of MOD:CA that contains a new SFID, by new use of an existing SFID, or an invalid/corrupt resource/input file.";
  }

  
  public static final String badSfidTextKey = "BadSfidEncounteredMessage_text";
  public static final String badSfidHelpKey = "BadSfidEncounteredMessage_help";

  /**
   * @return The text message for badSfidText()
   */
  public static String getBadSfidText()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).badSfidText();
  }

  /**
   * Accessor method for the BadSfidEncounteredMessage message component.
   * <br/><br/>
   * <b>Text:</b> Record {0} within {1} {2}.  Invalid Structure Field {3}: {4}
   * <br/><br/>
   * <b>Help text:</b> The SFID could not be parsed due to invalid, inconsistent and/or unrecognized values.
   * <br/><br/>
   */
   @Override
  public final String badSfidText()
  {
    // {3} names the structured field and {4} carries the detail of why it could not be parsed.
    return
              "Record {0} within {1} {2}.  Invalid Structure Field {3}: {4}";
  }

  /**
   * @return The help message for getBadSfidText()
   */
  public static String getBadSfidHelp()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).badSfidHelp();
  }

  /**
   * Implements the help accessor method (see badSfidText())
   *
   * @return the corresponding help text
   */
  @Override
  public final String badSfidHelp()
  {
    return
              "The SFID could not be parsed due to invalid, inconsistent and/or unrecognized values.";
  }

  
  public static final String shortIrdTextKey = "ShortIrdMessage_text";
  public static final String shortIrdHelpKey = "ShortIrdMessage_help";

  /**
   * @return The text message for shortIrdText()
   */
  public static String getShortIrdText()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).shortIrdText();
  }

  /**
   * Accessor method for the ShortIrdMessage message component.
   * <br/><br/>
   * <b>Text:</b> IRD data is too short. Only {0} bytes received. {1} bytes required
   * <br/><br/>
   * <b>Help text:</b> This message is issued when IRD data is shorter than it should be.
   * <br/><br/>
   */
   @Override
  public final String shortIrdText()
  {
    return
              "IRD data is too short. Only {0} bytes received. {1} bytes required";
  }

  /**
   * @return The help message for getShortIrdText()
   */
  public static String getShortIrdHelp()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).shortIrdHelp();
  }

  /**
   * Implements the help accessor method (see shortIrdText())
   *
   * @return the corresponding help text
   */
  @Override
  public final String shortIrdHelp()
  {
    return
              "This message is issued when IRD data is shorter than it should be.";
  }

  
  public static final String codedFontLoadErrorTextKey = "ResCodedfontLoadErrorMessage_text";
  public static final String codedFontLoadErrorHelpKey = "ResCodedfontLoadErrorMessage_help";

  /**
   * @return The text message for codedFontLoadErrorText()
   */
  public static String getCodedFontLoadErrorText()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).codedFontLoadErrorText();
  }

  /**
   * Accessor method for the ResCodedfontLoadErrorMessage message component.
   * <br/><br/>
   * <b>Text:</b> Coded font named {0} (Charset={1}, Codepage={2}) could not be loaded.  An exception occurred while parsing this resource ({3})
   * <br/><br/>
   * <b>Help text:</b> This message occurs when a error occurs while loading a coded font resource.  This usually occurs because the font data is corrupt or invalid.
   * <br/><br/>
   */
   @Override
  public final String codedFontLoadErrorText()
  {
    // {3} carries the exception text that was caught while the coded font was being parsed.
    return
              "Coded font named {0} (Charset={1}, Codepage={2}) could not be loaded.  An exception occurred while parsing this resource ({3})";
  }

  /**
   * @return The help message for getCodedFontLoadErrorText()
   */
  public static String getCodedFontLoadErrorHelp()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).codedFontLoadErrorHelp();
  }

  /**
   * Implements the help accessor method (see codedFontLoadErrorText())
   *
   * @return the corresponding help text
   */
  @Override
  public final String codedFontLoadErrorHelp()
  {
    return
              "This message occurs when a error occurs while loading a coded font resource.  This usually occurs because the font data is corrupt or invalid.";
  }

  
  public static final String fontLoadFailedTextKey = "FontLoadFailedMessage_text";
  public static final String fontLoadFailedHelpKey = "FontLoadFailedMessage_help";

  /**
   * @return The text message for fontLoadFailedText()
   */
  public static String getFontLoadFailedText()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).fontLoadFailedText();
  }

  /**
   * Accessor method for the FontLoadFailedMessage message component.
   * <br/><br/>
   * <b>Text:</b> A font resource for ({0}) could not be constructed.  The required resource(s) {1} could not be loaded.
   * <br/><br/>
   * <b>Help text:</b> This message occurs when a font resource could not be constructed for a particular coded font and/or charset/codepage combination.
   * <br/><br/>
   */
   @Override
  public final String fontLoadFailedText()
  {
    // {1} lists the resources that could not be loaded. The text reads "resource(s)", so {1} may
    // hold one name or several.
    return
              "A font resource for ({0}) could not be constructed.  The required resource(s) {1} could not be loaded.";
  }

  /**
   * @return The help message for getFontLoadFailedText()
   */
  public static String getFontLoadFailedHelp()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).fontLoadFailedHelp();
  }

  /**
   * Implements the help accessor method (see fontLoadFailedText())
   *
   * @return the corresponding help text
   */
  @Override
  public final String fontLoadFailedHelp()
  {
    return
              "This message occurs when a font resource could not be constructed for a particular coded font and/or charset/codepage combination.";
  }

  
  public static final String recordIoExceptionTextKey = "AfpRecordIoExceptionMessage_text";
  public static final String recordIoExceptionHelpKey = "AfpRecordIoExceptionMessage_help";

  /**
   * @return The text message for recordIoExceptionText()
   */
  public static String getRecordIoExceptionText()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).recordIoExceptionText();
  }

  /**
   * Accessor method for the AfpRecordIoExceptionMessage message component.
   * <br/><br/>
   * <b>Text:</b> An I/O exception occurred while attempting to read from input file {0}, record {1}:
   * <br/>
   * {2}
   * <br/><br/>
   * <b>Help text:</b> This message occurs when an AFP file of some type is being parsed but an IO Exception is encountered.  Check the associated exception for details.
   * <br/><br/>
   */
   @Override
  public final String recordIoExceptionText()
  {
    // {2} is expected to be the exception text. It is placed on its own line and followed by a
    // trailing newline.
    return
              "An I/O exception occurred while attempting to read from input file {0}, record {1}:\n" +
               "{2}\n";
  }

  /**
   * @return The help message for getRecordIoExceptionText()
   */
  public static String getRecordIoExceptionHelp()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).recordIoExceptionHelp();
  }

  /**
   * Implements the help accessor method (see recordIoExceptionText())
   *
   * @return the corresponding help text
   */
  @Override
  public final String recordIoExceptionHelp()
  {
    return
              "This message occurs when an AFP file of some type is being parsed but an IO Exception is encountered.  Check the associated exception for details.";
  }

  
  public static final String resIoExceptionTextKey = "ResIoExceptionMessage_text";
  public static final String resIoExceptionHelpKey = "ResIoExceptionMessage_help";

  /**
   * @return The text message for resIoExceptionText()
   */
  public static String getResIoExceptionText()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).resIoExceptionText();
  }

  /**
   * Accessor method for the ResIoExceptionMessage message component.
   * <br/><br/>
   * <b>Text:</b> An I/O exception occurred while attempting to open an {0} resource named {1}: {2}
   * <br/><br/>
   * <b>Help text:</b> This message occurs when the AfpParser attempts to open a resource, but an I/O exception occurs.  The most common cause of this message is that the file does not exist and/or the associated Filedef parameter is invalid.
   * <br/><br/>
   */
   @Override
  public final String resIoExceptionText()
  {
    // "an {0}" assumes a resource type name that reads naturally after "an".
    return
              "An I/O exception occurred while attempting to open an {0} resource named {1}: {2}";
  }

  /**
   * @return The help message for getResIoExceptionText()
   */
  public static String getResIoExceptionHelp()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).resIoExceptionHelp();
  }

  /**
   * Implements the help accessor method (see resIoExceptionText())
   *
   * @return the corresponding help text
   */
  @Override
  public final String resIoExceptionHelp()
  {
    // The runs of spaces are kept verbatim so that this method and the ResIoExceptionMessage_help
    // property return identical strings.
    return
              "This message occurs when the AfpParser attempts to open a resource, but an I/O                           exception occurs.  The most common cause of this message is that the file does                           not exist and/or the associated Filedef parameter is invalid. ";
  }

  
  public static final String acifParsingErrorTextKey = "AcifParsingErrorMessage_text";
  public static final String acifParsingErrorHelpKey = "AcifParsingErrorMessage_help";

  /**
   * @return The text message for acifParsingErrorText()
   */
  public static String getAcifParsingErrorText()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).acifParsingErrorText();
  }

  /**
   * Accessor method for the AcifParsingErrorMessage message component.
   * <br/><br/>
   * <b>Text:</b> An error occurred while processing the ACIF file: {0}
   * <br/><br/>
   */
   @Override
  public final String acifParsingErrorText()
  {
    // This is the only message with a single argument, {0}.
    return
              "An error occurred while processing the ACIF file: {0}";
  }

  /**
   * @return The help message for getAcifParsingErrorText()
   */
  public static String getAcifParsingErrorHelp()
  { return ((IAfpCommonRetriever)bundleWrapper.getBundle()).acifParsingErrorHelp();
  }

  /**
   * Implements the help accessor method (see acifParsingErrorText())
   *
   * @return the corresponding help text
   */
  @Override
  public final String acifParsingErrorHelp()
  {
    // The method returns a single space, the same value as the AcifParsingErrorMessage_help
    // property, so both lookup paths give the same result.
    return
              " ";
  }

  // The message classes ask for these texts under the names of their messages
  // (get<MessageName>Message / get<MessageName>Help); each returns the same text as the getter it calls.

  /** @return the same text as {@link #getResNameMismatchText()} */
  public static String getResNameDoesNotMatchMessage()
  {
    return getResNameMismatchText();
  }

  /** @return the same text as {@link #getResNameMismatchHelp()} */
  public static String getResNameDoesNotMatchHelp()
  {
    return getResNameMismatchHelp();
  }

  /** @return the same text as {@link #getUnexpectedSfidText()} */
  public static String getUnexpectedSfidIgnoredMessage()
  {
    return getUnexpectedSfidText();
  }

  /** @return the same text as {@link #getUnexpectedSfidHelp()} */
  public static String getUnexpectedSfidIgnoredHelp()
  {
    return getUnexpectedSfidHelp();
  }

  /** @return the same text as {@link #getUnsupportedObjectText()} */
  public static String getUnsupportedObjectIgnoredMessage()
  {
    return getUnsupportedObjectText();
  }

  /** @return the same text as {@link #getUnsupportedObjectHelp()} */
  public static String getUnsupportedObjectIgnoredHelp()
  {
    return getUnsupportedObjectHelp();
  }

  /** @return the same text as {@link #getSfidDifferentText()} */
  public static String getSfidDifferentThanExpectedMessage()
  {
    return getSfidDifferentText();
  }

  /** @return the same text as {@link #getSfidDifferentHelp()} */
  public static String getSfidDifferentThanExpectedHelp()
  {
    return getSfidDifferentHelp();
  }

  /** @return the same text as {@link #getShortIrdText()} */
  public static String getShortIrdMessage()
  {
    return getShortIrdText();
  }
}
