/*
 * Holds the built-in English text and help strings for the PDF parser's warning and error messages
 * and serves them both as a java.util.ResourceBundle and through IPdfParserRetriever getters.
 * Every message has a private text constant and a private help constant, each with a public key
 * constant, a static lookup method and a final instance getter. The static block at the end loads
 * all of them into defaultProperties under their keys, which getKeys and handleGetObject read. The
 * static lookups do not read the constants directly: they ask bundleWrapper for its current
 * bundle, cast it to IPdfParserRetriever and call the matching getter. Placeholders such as {0}
 * are left unfilled here for callers to format.
 */
package com.selverix.d2e.transform.component.pdf.parser.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Extends ResourceBundle directly, so it must supply getKeys and handleGetObject itself. Both
 * delegate to the static defaultProperties table, so every instance answers key lookups with the
 * same strings.
 */
public class PdfParserMessageResources extends ResourceBundle implements IPdfParserRetriever {

  /**
   * Assigned once during class initialization and never replaced. Every lookup method asks it for
   * the bundle on each call, so the wrapper decides which IPdfParserRetriever supplies the text.
   */
  private static final ResourceBundleWrapper bundleWrapper;
  /**
   * Key-to-text table of the 28 default strings, filled only in the static block. It is created
   * without a defaults table of its own, so propertyNames and getProperty see exactly the entries
   * set there and nothing else.
   */
  private static final Properties defaultProperties;

  public static ResourceBundleWrapper getBundleWrapper() {
    // Exposes the same wrapper the lookup methods read, so other code can reach the bundle they
    // use.
    return bundleWrapper;
  }

  @Override
  public Enumeration getKeys() {
    // Enumerates only the keys loaded into defaultProperties, in no particular order. Keys of any
    // parent bundle are not added here.
    return defaultProperties.propertyNames();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object handleGetObject(String key) {
    // getProperty returns null for an unknown key. ResourceBundle.getObject treats null as not
    // found, tries the parent bundle if one is set, and throws MissingResourceException if no
    // bundle has the key. A message whose setProperty line is missing from the static block cannot
    // be found by key, even though its getter still works.
    return defaultProperties.getProperty(key);
  }

  /**
   * Has no placeholders, so it can be shown without formatting. The same literal is stored under
   * its key in the static block, so the getter and key lookup give identical text.
   */
  private static final String passwordRequiredText = "The input file is encrypted. Check the DecryptionOptions parameter to ensure the correct passwords are set.";
  /**
   * Key strings are what resource files and handleGetObject match on, not the Java constant names.
   * They follow a MessageName_text and MessageName_help pattern, and some message names differ
   * from the constant names.
   */
  public static final String PASSWORD_REQUIRED_TEXT_KEY = "PasswordRequiredMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getPasswordRequiredText()
   */
  public static String lookupPasswordRequiredText() {
    // Throws ClassCastException if the wrapper's bundle does not implement IPdfParserRetriever,
    // and NullPointerException if getBundle returns null. The getter then runs on that bundle,
    // which need not be an instance of this class.
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getPasswordRequiredText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getPasswordRequiredText()
   */
  public final String getPasswordRequiredText() {
    // Declared final, so a subclass of this bundle cannot replace the text. It returns the
    // compile-time constant above regardless of locale.
    return passwordRequiredText;
  }

  private static final String passwordRequiredHelp = "No password was set for an encrypted input PDF.";
  public static final String PASSWORD_REQUIRED_HELP_KEY = "PasswordRequiredMessage_help";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getPasswordRequiredHelp()
   */
  public static String lookupPasswordRequiredHelp() {
    // Fetches the bundle from bundleWrapper anew, so text and help read in two separate calls each
    // come from whatever bundle the wrapper returns at that moment.
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getPasswordRequiredHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getPasswordRequiredHelp()
   */
  public final String getPasswordRequiredHelp() {
    return passwordRequiredHelp;
  }

  /**
   * {0} takes the error details: with the argument "bad xref" the text reads "Error reading PDF.
   * Details: bad xref". The {n} markers use java.text.MessageFormat syntax, where a single quote
   * starts a quoted section, so an apostrophe added to any text with placeholders would have to be
   * doubled.
   */
  private static final String errorReadingPdfText = "Error reading PDF. Details: {0}";
  public static final String ERROR_READING_PDF_TEXT_KEY = "ErrorReadingPdfMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getErrorReadingPdfText()
   */
  public static String lookupErrorReadingPdfText() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getErrorReadingPdfText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getErrorReadingPdfText()
   */
  public final String getErrorReadingPdfText() {
    return errorReadingPdfText;
  }

  private static final String errorReadingPdfHelp = "There was an error reading the PDF. May occur when the PDF is encrypted and an incorrect password is supplied or the PDF is invalid.";
  public static final String ERROR_READING_PDF_HELP_KEY = "ErrorReadingPdfMessage_help";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getErrorReadingPdfHelp()
   */
  public static String lookupErrorReadingPdfHelp() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getErrorReadingPdfHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getErrorReadingPdfHelp()
   */
  public final String getErrorReadingPdfHelp() {
    return errorReadingPdfHelp;
  }

  /**
   * {0} is the page, so a caller formatting with 7 gets "Error reading page references for page 7.
   * The document structure may be invalid or corrupt." The key spells out PageReference, while the
   * constants shorten it to PAGE_REF.
   */
  private static final String errorReadingPageRefText = "Error reading page references for page {0}. The document structure may be invalid or corrupt.";
  public static final String ERROR_READING_PAGE_REF_TEXT_KEY = "ErrorReadingPageReferenceMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getErrorReadingPageRefText()
   */
  public static String lookupErrorReadingPageRefText() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getErrorReadingPageRefText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getErrorReadingPageRefText()
   */
  public final String getErrorReadingPageRefText() {
    return errorReadingPageRefText;
  }

  /**
   * None of the 14 help strings has a placeholder, so each is complete as written and needs no
   * arguments.
   */
  private static final String errorReadingPageRefHelp = "There was an error reading a PDF page reference.  This may indicate that the document structure includes references to pages that do not actually exist in the document.  Adobe Acrobat may silently ignore this error, but may have trouble editing the document.";
  public static final String ERROR_READING_PAGE_REF_HELP_KEY = "ErrorReadingPageReferenceMessage_help";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getErrorReadingPageRefHelp()
   */
  public static String lookupErrorReadingPageRefHelp() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getErrorReadingPageRefHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getErrorReadingPageRefHelp()
   */
  public final String getErrorReadingPageRefHelp() {
    return errorReadingPageRefHelp;
  }

  /**
   * {0} is the Base14 font name, and it is the only argument. The text states that processing goes
   * on with a default or automatic mapping.
   */
  private static final String missingBase14FontText = "No OutputFont entry could be found for Base14 font {0} in the MFCT. A default or auto mapping will be used.";
  /**
   * The key says MissingBase14OutputFont while the constant says MISSING_BASE14_FONT, so a
   * resource file must use the key string to override this text.
   */
  public static final String MISSING_BASE14_FONT_TEXT_KEY = "MissingBase14OutputFontMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getMissingBase14FontText()
   */
  public static String lookupMissingBase14FontText() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getMissingBase14FontText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getMissingBase14FontText()
   */
  public final String getMissingBase14FontText() {
    return missingBase14FontText;
  }

  private static final String missingBase14FontHelp = "This message occurs when automatic Base14 font mapping is enabled, but no OutputFont has been defined matching the Base14 font name.  To eliminate this message, define an OutputFont entry in the MFCT with the specified name.";
  public static final String MISSING_BASE14_FONT_HELP_KEY = "MissingBase14OutputFontMessage_help";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getMissingBase14FontHelp()
   */
  public static String lookupMissingBase14FontHelp() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getMissingBase14FontHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getMissingBase14FontHelp()
   */
  public final String getMissingBase14FontHelp() {
    return missingBase14FontHelp;
  }

  /**
   * Two positional arguments, {0} the page and {1} the substitute colour. For example, 2 and black
   * give "Unsupported pattern definition found on page 2.  Using substitute color black for all
   * occurrences of this pattern."
   */
  private static final String unsupportedPatternText = "Unsupported pattern definition found on page {0}.  Using substitute color {1} for all occurrences of this pattern.";
  public static final String UNSUPPORTED_PATTERN_TEXT_KEY = "UnsupportedPatternMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedPatternText()
   */
  public static String lookupUnsupportedPatternText() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getUnsupportedPatternText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedPatternText()
   */
  public final String getUnsupportedPatternText() {
    return unsupportedPatternText;
  }

  private static final String unsupportedPatternHelp = "This message occurs when the PdfParser encounters a pattern definition in the PDF stream.  These definitions are not supported.";
  public static final String UNSUPPORTED_PATTERN_HELP_KEY = "UnsupportedPatternMessage_help";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedPatternHelp()
   */
  public static String lookupUnsupportedPatternHelp() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getUnsupportedPatternHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedPatternHelp()
   */
  public final String getUnsupportedPatternHelp() {
    return unsupportedPatternHelp;
  }

  /**
   * {0} is the Type3 font, the only argument.
   */
  private static final String invalidType3FontText = "A validation error was encountered in Type3 font {0}.  This font may not render correctly.";
  public static final String INVALID_TYPE3_FONT_TEXT_KEY = "InvalidType3FontMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getInvalidType3FontText()
   */
  public static String lookupInvalidType3FontText() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getInvalidType3FontText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getInvalidType3FontText()
   */
  public final String getInvalidType3FontText() {
    return invalidType3FontText;
  }

  private static final String invalidType3FontHelp = "This message occurs when the PdfParser encounters a Type3 font that has an invalid structure.  Whenever possible, the PDF input file should be regenerated to fix the problem.  If correcting the problem is not an option, these fonts should be mapped to a valid output font, especially when rasterization is required in the transform.";
  public static final String INVALID_TYPE3_FONT_HELP_KEY = "InvalidType3FontMessage_help";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getInvalidType3FontHelp()
   */
  public static String lookupInvalidType3FontHelp() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getInvalidType3FontHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getInvalidType3FontHelp()
   */
  public final String getInvalidType3FontHelp() {
    return invalidType3FontHelp;
  }

  /**
   * {0} is the page. This message does not name the operation, unlike
   * invalidOperationParmCountText below, which takes it as {1}.
   */
  private static final String illegalDataText = "Illegal data found when expecting an operation on page {0}.";
  public static final String ILLEGAL_DATA_TEXT_KEY = "IllegalDataFoundMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getIllegalDataText()
   */
  public static String lookupIllegalDataText() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getIllegalDataText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getIllegalDataText()
   */
  public final String getIllegalDataText() {
    return illegalDataText;
  }

  private static final String illegalDataHelp = "This message occurs when the PdfParser encounters illegal data when expecting an operation.";
  public static final String ILLEGAL_DATA_HELP_KEY = "IllegalDataFoundMessage_help";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getIllegalDataHelp()
   */
  public static String lookupIllegalDataHelp() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getIllegalDataHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getIllegalDataHelp()
   */
  public final String getIllegalDataHelp() {
    return illegalDataHelp;
  }
  
  /**
   * {0} is the page and {1} the operation: page 4 with Tj gives "On page 4: Operation Tj has less
   * parameters than expected therefore skipped."
   */
  private static final String invalidOperationParmCountText = "On page {0}: Operation {1} has less parameters than expected therefore skipped.";
  public static final String INVALID_OPERATION_PARM_COUNT_TEXT_KEY = "InvalidOperationParmCountMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getInvalidOperationParmCountText()
   */
  public static String lookupInvalidOperationParmCountText() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getInvalidOperationParmCountText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getInvalidOperationParmCountText()
   */
  public final String getInvalidOperationParmCountText() {
    return invalidOperationParmCountText;
  }

  private static final String invalidOperationParmCountHelp = "This message occurs when the PdfParser encounters less parameters then expected by the given operation.";
  public static final String INVALID_OPERATION_PARM_COUNT_HELP_KEY = "InvalidOperationParmCountMessage_help";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getInvalidOperationParmCountHelp()
   */
  public static String lookupInvalidOperationParmCountHelp() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getInvalidOperationParmCountHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getInvalidOperationParmCountHelp()
   */
  public final String getInvalidOperationParmCountHelp() {
    return invalidOperationParmCountHelp;
  }
  
  /**
   * Four positional arguments: {0} and {1} are the horizontal and vertical DPI, {2} the page and
   * {3} the object id. For example, (0, 300, 5, 12) yields "Invalid Image with DPI (x,y)=(0, 300)
   * found. Image will be ignored. (page=5, objectId=12)". Under MessageFormat an Integer argument
   * is formatted with grouping, so an id of 1234 appears as 1,234 in an English locale.
   */
  private static final String invalidImageDpiText = "Invalid Image with DPI (x,y)=({0}, {1}) found. Image will be ignored. (page={2}, objectId={3})";
  public static final String INVALID_IMAGE_DPI_TEXT_KEY = "InvalidImageDpiMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getInvalidImageDpiText()
   */
  public static String lookupInvalidImageDpiText() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getInvalidImageDpiText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getInvalidImageDpiText()
   */
  public final String getInvalidImageDpiText() {
    return invalidImageDpiText;
  }

  private static final String invalidImageDpiHelp = "This message occurs when the PdfParser encounters an image that cannot be processed because the DPI values are invalid.";
  public static final String INVALID_IMAGE_DPI_HELP_KEY = "InvalidImageDpiMessage_help";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getInvalidImageDpiHelp()
   */
  public static String lookupInvalidImageDpiHelp() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getInvalidImageDpiHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getInvalidImageDpiHelp()
   */
  public final String getInvalidImageDpiHelp() {
    return invalidImageDpiHelp;
  }

  /**
   * No placeholders. The text states that only the first document of a package is parsed.
   */
  private static final String unsupportedPdfCollectionText = "The input document is a PDF Package containing multiple documents.  Only the first document in the collection will be parsed.";
  public static final String UNSUPPORTED_PDF_COLLECTION_TEXT_KEY = "UnsupportedPdfCollectionMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedPdfCollectionText()
   */
  public static String lookupUnsupportedPdfCollectionText() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getUnsupportedPdfCollectionText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedPdfCollectionText()
   */
  public final String getUnsupportedPdfCollectionText() {
    return unsupportedPdfCollectionText;
  }

  private static final String unsupportedPdfCollectionHelp = "This message occurs when the PdfParser encounters a PDF document containing a collection.";
  public static final String UNSUPPORTED_PDF_COLLECTION_HELP_KEY = "UnsupportedPdfCollectionMessage_help";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedPdfCollectionHelp()
   */
  public static String lookupUnsupportedPdfCollectionHelp() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getUnsupportedPdfCollectionHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedPdfCollectionHelp()
   */
  public final String getUnsupportedPdfCollectionHelp() {
    return unsupportedPdfCollectionHelp;
  }

  /**
   * The XFA text and help take no arguments. The key capitalizes XFA, while the constants write
   * Xfa.
   */
  private static final String unsupportedPdfXfaText = "The input document is a PDF file containing interactive XFA form(s) which cannot be rendered.";
  public static final String UNSUPPORTED_PDF_XFA_TEXT_KEY = "UnsupportedPdfXFAMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedPdfXfaText()
   */
  public static String lookupUnsupportedPdfXfaText() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getUnsupportedPdfXfaText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedPdfXfaText()
   */
  public final String getUnsupportedPdfXfaText() {
    return unsupportedPdfXfaText;
  }

  private static final String unsupportedPdfXfaHelp = "This message occurs when the PdfParser encounters a PDF document containing interactive XFA form(s) which cannot be displayed";
  public static final String UNSUPPORTED_PDF_XFA_HELP_KEY = "UnsupportedPdfXFAMessage_help";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedPdfXfaHelp()
   */
  public static String lookupUnsupportedPdfXfaHelp() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getUnsupportedPdfXfaHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedPdfXfaHelp()
   */
  public final String getUnsupportedPdfXfaHelp() {
    return unsupportedPdfXfaHelp;
  }

  /**
   * {0} is the page number and the only argument, so the pattern involved is not named in the
   * text.
   */
  private static final String unsupportedImageMaskPatternText = "An unsupported pattern based image mask was encountered on page {0}.  This image may not display correctly.";
  public static final String UNSUPPORTED_IMAGE_MASK_PATTERN_TEXT_KEY = "UnsupportedImageMaskPatternMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedImageMaskPatternText()
   */
  public static String lookupUnsupportedImageMaskPatternText() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getUnsupportedImageMaskPatternText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedImageMaskPatternText()
   */
  public final String getUnsupportedImageMaskPatternText() {
    return unsupportedImageMaskPatternText;
  }

  private static final String unsupportedImageMaskPatternHelp = "This message occurs when the PdfParser encounters an pattern color space applied to an image mask, which is currently not supported.  The image may not display correctly.";
  public static final String UNSUPPORTED_IMAGE_MASK_PATTERN_HELP_KEY = "UnsupportedImageMaskPatternMessage_help";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedImageMaskPatternHelp()
   */
  public static String lookupUnsupportedImageMaskPatternHelp() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getUnsupportedImageMaskPatternHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedImageMaskPatternHelp()
   */
  public final String getUnsupportedImageMaskPatternHelp() {
    return unsupportedImageMaskPatternHelp;
  }

  /**
   * Arguments are positional, not in reading order. {0} is the page although it appears last,
   * while {1} and {2} fill the bracketed resource description, so (3, Font, F1) gives "Undefined
   * resource (Font F1) was encountered on page 3.  This page may not display correctly."
   */
  private static final String undefinedResourceText = "Undefined resource ({1} {2}) was encountered on page {0}.  This page may not display correctly.";
  public static final String UNDEFINED_RESOURCE_TEXT_KEY = "UndefinedResourceMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUndefinedResourceText()
   */
  public static String lookupUndefinedResourceText() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getUndefinedResourceText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUndefinedResourceText()
   */
  public final String getUndefinedResourceText() {
    return undefinedResourceText;
  }

  private static final String undefinedResourceHelp = "This message occurs when the PdfParser encounters a reference to resource, which was not found in the input document.  The page may not display correctly.";
  public static final String UNDEFINED_RESOURCE_HELP_KEY = "UndefinedResourceMessage_help";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUndefinedResourceHelp()
   */
  public static String lookupUndefinedResourceHelp() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getUndefinedResourceHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUndefinedResourceHelp()
   */
  public final String getUndefinedResourceHelp() {
    return undefinedResourceHelp;
  }
  
  /**
   * Three arguments: {0} the shade type, {1} the shade object id and {2} the page. The page comes
   * last here, whereas most page-bearing texts above take it as {0}.
   */
  private static final String unsupportedShadeTypeText = "An unsupported shade type {0} was encountered on creating shade object with id {1} on page {2} and will be ignored in the output document.";
  public static final String UNSUPPORTED_SHADE_TYPE_TEXT_KEY = "UnsupportedShadeTypeIgnoredMessage_text";

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedShadeTypeText()
   */
  public static String lookupUnsupportedShadeTypeText() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getUnsupportedShadeTypeText();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedShadeTypeText()
   */
  public final String getUnsupportedShadeTypeText() {
    return unsupportedShadeTypeText;
  }

  private static final String unsupportedShadeTypeHelp = "This message occurs when the PdfParser encounters a shade object which type is not supported. This shade object will be ignored and will not be displayed in the output document.";
  /**
   * The key adds Ignored to the message name, which the constant names leave out.
   */
  public static final String UNSUPPORTED_SHADE_TYPE_HELP_KEY = "UnsupportedShadeTypeIgnoredMessage_help";
  
  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedShadeTypeHelp()
   */
  public static String lookupUnsupportedShadeTypeHelp() {
    return ((IPdfParserRetriever) bundleWrapper.getBundle()).getUnsupportedShadeTypeHelp();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.transform.component.pdf.parser.i18n.IPdfParserRetriever#getUnsupportedShadeTypeHelp()
   */
  public final String getUnsupportedShadeTypeHelp() {
    return unsupportedShadeTypeHelp;
  }

  // Placed after the message constants so that they can be referenced here by their simple names.
  static {
    // The base name given is this class's own fully qualified name, and the bundle is located with
    // this class's loader. This field is assigned before defaultProperties.
    bundleWrapper = ResourceBundleWrapper.getBundleWrapper("com.selverix.d2e.transform.component.pdf.parser.i18n.PdfParserMessageResources", PdfParserMessageResources.class
            .getClassLoader());
    // Must be created before the setProperty calls below. Because the field is final, this is its
    // only assignment.
    defaultProperties = new Properties();

    // There is one setProperty call per string, 28 in all. Adding a message means adding its pair
    // here as well as its constants, lookups, getters and IPdfParserRetriever methods; otherwise
    // key lookup misses it while the getters still work.
    defaultProperties.setProperty(PASSWORD_REQUIRED_TEXT_KEY, passwordRequiredText);
    defaultProperties.setProperty(PASSWORD_REQUIRED_HELP_KEY, passwordRequiredHelp);

    defaultProperties.setProperty(ERROR_READING_PDF_TEXT_KEY, errorReadingPdfText);
    defaultProperties.setProperty(ERROR_READING_PDF_HELP_KEY, errorReadingPdfHelp);

    defaultProperties.setProperty(ERROR_READING_PAGE_REF_TEXT_KEY, errorReadingPageRefText);
    defaultProperties.setProperty(ERROR_READING_PAGE_REF_HELP_KEY, errorReadingPageRefHelp);

    defaultProperties.setProperty(MISSING_BASE14_FONT_TEXT_KEY, missingBase14FontText);
    defaultProperties.setProperty(MISSING_BASE14_FONT_HELP_KEY, missingBase14FontHelp);

    defaultProperties.setProperty(UNSUPPORTED_PATTERN_TEXT_KEY, unsupportedPatternText);
    defaultProperties.setProperty(UNSUPPORTED_PATTERN_HELP_KEY, unsupportedPatternHelp);

    defaultProperties.setProperty(INVALID_TYPE3_FONT_TEXT_KEY, invalidType3FontText);
    defaultProperties.setProperty(INVALID_TYPE3_FONT_HELP_KEY, invalidType3FontHelp);

    defaultProperties.setProperty(ILLEGAL_DATA_TEXT_KEY, illegalDataText);
    defaultProperties.setProperty(ILLEGAL_DATA_HELP_KEY, illegalDataHelp);
    
    defaultProperties.setProperty(INVALID_OPERATION_PARM_COUNT_TEXT_KEY, invalidOperationParmCountText);
    defaultProperties.setProperty(INVALID_OPERATION_PARM_COUNT_HELP_KEY, invalidOperationParmCountHelp);
    
    defaultProperties.setProperty(INVALID_IMAGE_DPI_TEXT_KEY, invalidImageDpiText);
    defaultProperties.setProperty(INVALID_IMAGE_DPI_HELP_KEY, invalidImageDpiHelp);

    defaultProperties.setProperty(UNSUPPORTED_PDF_COLLECTION_TEXT_KEY, unsupportedPdfCollectionText);
    defaultProperties.setProperty(UNSUPPORTED_PDF_COLLECTION_HELP_KEY, unsupportedPdfCollectionHelp);

    defaultProperties.setProperty(UNSUPPORTED_PDF_XFA_TEXT_KEY, unsupportedPdfXfaText);
    defaultProperties.setProperty(UNSUPPORTED_PDF_XFA_HELP_KEY, unsupportedPdfXfaHelp);

    defaultProperties.setProperty(UNSUPPORTED_IMAGE_MASK_PATTERN_TEXT_KEY, unsupportedImageMaskPatternText);
    defaultProperties.setProperty(UNSUPPORTED_IMAGE_MASK_PATTERN_HELP_KEY, unsupportedImageMaskPatternHelp);

    defaultProperties.setProperty(UNDEFINED_RESOURCE_TEXT_KEY, undefinedResourceText);
    defaultProperties.setProperty(UNDEFINED_RESOURCE_HELP_KEY, undefinedResourceHelp);
    
    // All 28 keys are distinct, so no call in this block overwrites an earlier entry.
    defaultProperties.setProperty(UNSUPPORTED_SHADE_TYPE_TEXT_KEY, unsupportedShadeTypeText);
    defaultProperties.setProperty(UNSUPPORTED_SHADE_TYPE_HELP_KEY, unsupportedShadeTypeHelp);
  }

}
