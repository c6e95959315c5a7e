/*
 * Supplies the English default texts for the PDF generator's log messages, each as a "_text"
 * pattern with numbered placeholders plus a "_help" description. The class is a ResourceBundle
 * whose keyed lookups come from a Properties table built once in the static initializer. Alongside
 * that, every message has a static getter that asks the shared ResourceBundleWrapper for its
 * bundle, casts it to IPdfGeneratorRetriever and calls the matching final "...Default" method,
 * which returns the hard-coded constant. Keyed lookup and the static getters are two separate
 * routes to the same strings; only the keyed route reads the Properties table.
 */
package com.selverix.d2e.transform.component.pdf.generator.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * PDF Generator message resources.
 */
public class PdfGeneratorMessageResources extends ResourceBundle
  implements IPdfGeneratorRetriever
{
  /**
   * Built once during class initialization from this class's fully qualified name and its class
   * loader. Static fields initialize in textual order, so this runs before the static block fills
   * defaultProperties. Every static getter below goes through this wrapper, so the bundle it hands
   * back decides which IPdfGeneratorRetriever implementation supplies the text.
   */
  private static final ResourceBundleWrapper bundleWrapper =
    ResourceBundleWrapper.getBundleWrapper(PdfGeneratorMessageResources.class.getName(),
    PdfGeneratorMessageResources.class.getClassLoader());
  /**
   * Backing table for getKeys and handleGetObject. It is assigned exactly once, at the end of the
   * static block, and nothing in this class writes to it afterwards.
   */
  private static final Properties defaultProperties;

  /**
   * Each message has one public key pair, "<Name>Message_text" and "<Name>Message_help", and one
   * private default string per key. Every key must be distinct, because Properties.setProperty
   * keeps only the last value stored under a key.
   */
  public static final String documentsCreatedTextKey = "DocumentsCreatedMessage_text";
  public static final String documentsCreatedHelpKey = "DocumentsCreatedMessage_help";
  /**
   * {0} and {1} are positional arguments filled in by the caller; the indexes must match the order
   * of the arguments passed. With "Gen" and 5, substitution gives "Gen: 5 documents created."
   */
  private static final String documentsCreatedText = "{0}: {1} documents created.";
  private static final String documentsCreatedHelp = "Number of documents created.";

  public static final String fontsUsedTextKey = "FontsUsedMessage_text";
  public static final String fontsUsedHelpKey = "FontsUsedMessage_help";
  /**
   * Same two-argument shape as the documents message. With "Gen" and 3 it reads "Gen: 3 fonts
   * used."
   */
  private static final String fontsUsedText = "{0}: {1} fonts used.";
  private static final String fontsUsedHelp = "Number of fonts used in run";

  public static final String fontNameTextKey = "FontNameMessage_text";
  public static final String fontNameHelpKey = "FontNameMessage_help";
  /**
   * {1} takes the font name. A caller that reports several fonts issues this message once per
   * name, after the count message above.
   */
  private static final String fontNameText = "{0}: Font name: {1}";
  private static final String fontNameHelp = "Name of a font used in run.";

  public static final String formsUsedTextKey = "FormsUsedMessage_text";
  public static final String formsUsedHelpKey = "FormsUsedMessage_help";
  private static final String formsUsedText = "{0}: {1} forms used.";
  private static final String formsUsedHelp = "Number of forms used in run.";

  public static final String formNameTextKey = "FormNameMessage_text";
  public static final String formNameHelpKey = "FormNameMessage_help";
  private static final String formNameText = "{0}: Form name: {1}";
  private static final String formNameHelp = "Name of a form used in run.";

  public static final String nonBase14TextKey = "NonBase14Message_text";
  public static final String nonBase14HelpKey = "NonBase14Message_help";
  /**
   * Two arguments: the prefix in {0} and the PDF font name in {1}.
   */
  private static final String nonBase14Text = "{0}: PDF Font {1} is not a Base 14 font";
  private static final String nonBase14Help = "Reports if PDF font isn't a Base 14 font";

  public static final String wrongAfmTextKey = "WrongAfmMessage_text";
  public static final String wrongAfmHelpKey = "WrongAfmMessage_help";
  /**
   * Three arguments. {1} is the font and {2} the AFM file, so swapping them at the call site
   * yields a misleading message, not an error.
   */
  private static final String wrongAfmText = "{0}: Font {1} is invalid for AFM file {2}";
  private static final String wrongAfmHelp = "PDF font is invalid for AFM file.";

  public static final String missingLinkTargetTextKey = "MissingLinkTargetMessage_text";
  public static final String missingLinkTargetHelpKey = "MissingLinkTargetMessage_help";
  /**
   * Three arguments: the prefix, the internal link name and the document. The help text states the
   * fallback behaviour that readers of the log are told to expect.
   */
  private static final String missingLinkTargetText =
    "{0}: Target for internal link {1} not found in document {2}.";
  private static final String missingLinkTargetHelp =
    "The target for an internal link was not found. The link was directed to the page on which it was defined.";

  public static final String missingFontFileTextKey = "MissingFontFileMessage_text";
  public static final String missingFontFileHelpKey = "MissingFontFileMessage_help";
  /**
   * Four arguments, {0} to {3}: the prefix, the kind of metrics file, the file name and the font.
   * The invalid-file and I/O-error messages further down use the same four-argument order.
   */
  private static final String missingFontFileText = "{0}: {1} file {2} for font {3} not found.";
  private static final String missingFontFileHelp = "A font metrics file (AFM, PFB, etc.) was not found.";

  public static final String fontCreationErrorTextKey = "FontCreationErrorMessage_text";
  public static final String fontCreationErrorHelpKey = "FontCreationErrorMessage_help";
  /**
   * Three arguments: the prefix, the output font and the encoding that could not be used.
   */
  private static final String fontCreationErrorText =
    "{0}: Unable to create PDF font for output font {1} with encoding {2}.";
  private static final String fontCreationErrorHelp = "Unable to create PDF font";

  public static final String imagesCachedTextKey = "ImagesCachedMessage_text";
  public static final String imagesCachedHelpKey = "ImagesCachedMessage_help";
  /**
   * Two arguments. Unlike most patterns here, there is no colon after {0}, so "Gen" and 12 give
   * "Gen 12 images cached."
   */
  private static final String imagesCachedText = "{0} {1} images cached.";
  private static final String imagesCachedHelp = "Number of images cached by generator.";

  public static final String patternNameTextKey = "PatternNameMessage_text";
  public static final String patternNameHelpKey = "PatternNameMessage_help";
  /**
   * Four arguments, {0} to {3}, laid out as name=value pairs after the prefix.
   */
  private static final String patternNameText = "{0}: Pattern name={1}, ColorCmd={2}, Accessed={3}";
  private static final String patternNameHelp = "Lists the Pattern name used.";

  public static final String nonBase14NoAfmTextKey = "NonBase14_NoAfmMessage_text";
  public static final String nonBase14NoAfmHelpKey = "NonBase14_NoAfmMessage_help";
  /**
   * Variant of the non-Base-14 message with the same two arguments, used when no AFM file was
   * given.
   */
  private static final String nonBase14NoAfmText = "{0}: PDF Font {1} is not a Base 14 font and no AFM was specified";
  private static final String nonBase14NoAfmHelp = "PDF font isn't a Base 14 font and no AFM was specified";

  public static final String patternReplacementListTextKey = "PatternReplacementListMessage_text";
  public static final String patternReplacementListHelpKey = "PatternReplacementListMessage_help";
  /**
   * One argument only, the prefix. The list entries themselves are not part of this pattern.
   */
  private static final String patternReplacementListText = "{0}: Pattern Replacement List";
  private static final String patternReplacementListHelp = "Pattern replacement list for this generator.";

  public static final String elementExceptionTextKey = "ElementExceptionMessage_text";
  public static final String elementExceptionHelpKey = "ElementExceptionMessage_help";
  /**
   * Four arguments. The "\n" escapes put real line breaks into the text, so {3} (the stack trace)
   * starts on its own line after a "Stacktrace" heading.
   */
  private static final String elementExceptionText = "{0}: Error processing an {1} on page {2} \n Stacktrace \n{3}";
  private static final String elementExceptionHelp =
    "There was an error processing this specific element. Processing will continue.";

  public static final String invalidFontFileTextKey = "InvalidFontFileMessage_text";
  public static final String invalidFontFileHelpKey = "InvalidFontFileMessage_help";
  private static final String invalidFontFileText = "{0}: {1} file {2} for font {3} is invalid.";
  private static final String invalidFontFileHelp = "Format of font metrics file is invalid";

  public static final String fontFileErrorTextKey = "FontFileErrorMessage_text";
  public static final String fontFileErrorHelpKey = "FontFileErrorMessage_help";
  /**
   * Same four-argument order as the missing-font-file message: prefix, file kind, file name, font.
   */
  private static final String fontFileErrorText = "{0}: I/O error while reading {1} file {2} for font {3}.";
  private static final String fontFileErrorHelp = "I/O error occurred while reading a font metrics file.";

  public static final String errorPdffontTextKey = "ErrorPdffontMessage_text";
  public static final String errorPdffontHelpKey = "ErrorPdffontMessage_help";
  /**
   * Two arguments with no leading prefix: {0} is the mapped PDF font and {1} the default font used
   * instead.
   */
  private static final String errorPdffontText = "Mapped PDF Font {0} is not available, Default font {1} is used.";
  private static final String errorPdffontHelp = "{0}: Mapped Pdf font  {1}: default font type face name ";

  public static final String pdffontEncodingWarningTextKey = "PdffontEncodingWarningMessage_text";
  public static final String pdffontEncodingWarningHelpKey = "PdffontEncodingWarningMessage_help";
  /**
   * Two arguments: {0} is the output font and {1} the PDF output font it maps to.
   */
  private static final String pdffontEncodingWarningText =
    "For Output Font {0} mapping to Pdf Output Font {1}: Pdf Output Font probably needs to use Identity-H encoding.";
  private static final String pdffontEncodingWarningHelp =
    "Generated Pdf may have the wrong font encoding resulting in Acrobat errors: if so, you need to change Pdf Output Font encoding in MFCT to Identity-H";

  public static final String duplicateContainerWarningTextKey = "DuplicateContainerWarningMessage_text";
  public static final String duplicateContainerWarningHelpKey = "DuplicateContainerWarningMessage_help";
  /**
   * The pieces are joined at compile time into one constant holding eight arguments, {0} to {7}.
   * The escaped quotes put the text argument {3} inside double quotes in the output.
   */
  private static final String duplicateContainerWarningText =
    "In document {0} file page num={1} documentPageNum={2} Text \"{3}\" already in {4} {5} when " +
    "trying to add it to {6} {7}";
  private static final String duplicateContainerWarningHelp =
    "The text that is already in one container is being added to a second container.  This warning " +
    "message indicates this situation.  Since the text should not be in 2 containers this warning " +
    "indicates that the project needs to be corrected to make sure the text belongs to only one " +
    "XftField / Table etc.";

  public static final String duplicateXftTextWarningTextKey = "DuplicateXftTextWarningMessage_text";
  public static final String duplicateXftTextWarningHelpKey = "DuplicateXftTextWarningMessage_help";
  /**
   * Six arguments, {0} to {5}. The first four share their order with the duplicate-container
   * message, so callers can pass the same document, page and text values to both.
   */
  private static final String duplicateXftTextWarningText =
    "In document {0} file page num={1} documentPageNum={2} Text \"{3}\" already is in two " +
    "XftResults {4} {5}";
  private static final String duplicateXftTextWarningHelp =
    "When we are adding text to Pdf Page in Accessible Pdf Generator we use XFT results text.  Thus if " +
    "two XFT results contain the same text we could potentially try adding it twice to the page.  That of course " +
    "does not happen but instead we issue this warning message to indicate that we detected two XFTFields which " +
    "contain the same text.";

  public static final String errorLoadingIccTextKey = "ErrorLoadingIccMessage_text";
  public static final String errorLoadingIccHelpKey = "ErrorLoadingIccMessage_help";
  /**
   * One argument, {0}, shown in parentheses after the fallback notice.
   */
  private static final String errorLoadingIccText = "The ICC profile specified could not be loaded, using default. ({0})";
  private static final String errorLoadingIccHelp = "Indicates that the ICC profile specified in the project " +
                                                    "parameters could not be loaded.  The default ICC profile will be used.";

  public static final String iccProfileRequiredTextKey = "IccProfileRequiredMessage_text";
  public static final String iccProfileRequiredHelpKey = "IccProfileRequiredMessage_help";
  /**
   * Has no placeholders, so callers use the text as is.
   */
  private static final String iccProfileRequiredText = "An ICC profile is required for PDF/A compliance.  The default " +
                                                "ICC resource could not be loaded.";
  private static final String iccProfileRequiredHelp = "If you encounter this message, check your classpath.  The " +
                                                "default ICC resource should be in the d2evision-engine JAR.";

  public static final String pdfaResourceErrorTextKey = "PdfaResourceErrorMessage_text";
  public static final String pdfaResourceErrorHelpKey = "PdfaResourceErrorMessage_help";
  /**
   * One argument, {0}, placed at the end after the colon.
   */
  private static final String pdfaResourceErrorText = "An unexpected error occurred while loading required PDF/A " +
                                                "resources: {0}";
  private static final String pdfaResourceErrorHelp = "This message occurs when the Pdf/A Generator is unable to " +
                                                "resolve a required resource to ensure PDF/A compliance.  If you are " +
                                                "unable to resolve this exception, contact Customer Support (support@vendor.example)";

  /**
   * Runs once, when the class is initialized, after bundleWrapper has been created. The string
   * constants used here are compile-time constants, so they already hold their values when this
   * block runs.
   */
  static
  {
    // Filled through a local variable first and published to the final field only at the end, so
    // the field is assigned exactly once.
    Properties props = new Properties();

    // Registers all 24 text/help pairs, 48 entries in total. A pair left out here would disappear
    // from getKeys, and handleGetObject would return null for it, while its static getter would
    // still work because that route never reads this table.
    props.setProperty(documentsCreatedTextKey, documentsCreatedText);
    props.setProperty(documentsCreatedHelpKey, documentsCreatedHelp);
    props.setProperty(fontsUsedTextKey, fontsUsedText);
    props.setProperty(fontsUsedHelpKey, fontsUsedHelp);
    props.setProperty(fontNameTextKey, fontNameText);
    props.setProperty(fontNameHelpKey, fontNameHelp);
    props.setProperty(formsUsedTextKey, formsUsedText);
    props.setProperty(formsUsedHelpKey, formsUsedHelp);
    props.setProperty(formNameTextKey, formNameText);
    props.setProperty(formNameHelpKey, formNameHelp);
    props.setProperty(nonBase14TextKey, nonBase14Text);
    props.setProperty(nonBase14HelpKey, nonBase14Help);
    props.setProperty(wrongAfmTextKey, wrongAfmText);
    props.setProperty(wrongAfmHelpKey, wrongAfmHelp);
    props.setProperty(missingLinkTargetTextKey, missingLinkTargetText);
    props.setProperty(missingLinkTargetHelpKey, missingLinkTargetHelp);
    props.setProperty(missingFontFileTextKey, missingFontFileText);
    props.setProperty(missingFontFileHelpKey, missingFontFileHelp);
    props.setProperty(fontCreationErrorTextKey, fontCreationErrorText);
    props.setProperty(fontCreationErrorHelpKey, fontCreationErrorHelp);
    props.setProperty(imagesCachedTextKey, imagesCachedText);
    props.setProperty(imagesCachedHelpKey, imagesCachedHelp);
    props.setProperty(patternNameTextKey, patternNameText);
    props.setProperty(patternNameHelpKey, patternNameHelp);
    props.setProperty(nonBase14NoAfmTextKey, nonBase14NoAfmText);
    props.setProperty(nonBase14NoAfmHelpKey, nonBase14NoAfmHelp);
    props.setProperty(patternReplacementListTextKey, patternReplacementListText);
    props.setProperty(patternReplacementListHelpKey, patternReplacementListHelp);
    props.setProperty(elementExceptionTextKey, elementExceptionText);
    props.setProperty(elementExceptionHelpKey, elementExceptionHelp);
    props.setProperty(invalidFontFileTextKey, invalidFontFileText);
    props.setProperty(invalidFontFileHelpKey, invalidFontFileHelp);
    props.setProperty(fontFileErrorTextKey, fontFileErrorText);
    props.setProperty(fontFileErrorHelpKey, fontFileErrorHelp);
    props.setProperty(errorPdffontTextKey, errorPdffontText);
    props.setProperty(errorPdffontHelpKey, errorPdffontHelp);
    props.setProperty(pdffontEncodingWarningTextKey, pdffontEncodingWarningText);
    props.setProperty(pdffontEncodingWarningHelpKey, pdffontEncodingWarningHelp);
    props.setProperty(duplicateContainerWarningTextKey, duplicateContainerWarningText);
    props.setProperty(duplicateContainerWarningHelpKey, duplicateContainerWarningHelp);
    props.setProperty(duplicateXftTextWarningTextKey, duplicateXftTextWarningText);
    props.setProperty(duplicateXftTextWarningHelpKey, duplicateXftTextWarningHelp);
    props.setProperty(errorLoadingIccTextKey, errorLoadingIccText);
    props.setProperty(errorLoadingIccHelpKey, errorLoadingIccHelp);
    props.setProperty(iccProfileRequiredTextKey, iccProfileRequiredText);
    props.setProperty(iccProfileRequiredHelpKey, iccProfileRequiredHelp);
    props.setProperty(pdfaResourceErrorTextKey, pdfaResourceErrorText);
    props.setProperty(pdfaResourceErrorHelpKey, pdfaResourceErrorHelp);

    // From here on the table is only read.
    defaultProperties = props;
  }

  /**
   * Gives callers the same shared wrapper that the static getters use, so they can do their own
   * keyed lookups through it.
   */
  public static ResourceBundleWrapper getBundleWrapper()
  {
    return bundleWrapper;
  }

  /**
   * Returns the names of all 48 keys in the order the underlying Properties enumerates them, which
   * need not match the order they were added. The table has no default chain, so only these keys
   * appear.
   */
  @Override
  public Enumeration getKeys()
  {
    return defaultProperties.propertyNames();
  }

  /**
   * A key that is not in the table returns null. Under the ResourceBundle contract, getObject then
   * searches the parent bundle and throws MissingResourceException if no bundle has the key. A
   * null key is rejected by ResourceBundle.getObject with a NullPointerException before this
   * method is reached.
   */
  @Override
  public Object handleGetObject(String key)
  {
    return defaultProperties.getProperty(key);
  }

  /**
   * Every static getter follows this shape. It fetches the bundle from the wrapper on each call,
   * casts it to IPdfGeneratorRetriever and calls the matching Default method. If the bundle does
   * not implement that interface, the cast throws ClassCastException.
   */
  public static String getDocumentsCreatedText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).documentsCreatedTextDefault();
  }

  /**
   * Each Default method is final and returns its constant directly, ignoring the Properties table
   * and any locale. A subclass of this class therefore cannot change these texts; different text
   * can only come from another IPdfGeneratorRetriever implementation returned by the wrapper.
   */
  public final String documentsCreatedTextDefault()
  {
    return documentsCreatedText;
  }

  /**
   * Help texts carry no placeholders, so this result can be shown without argument substitution.
   */
  public static String getDocumentsCreatedHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).documentsCreatedHelpDefault();
  }

  public final String documentsCreatedHelpDefault()
  {
    return documentsCreatedHelp;
  }

  /**
   * The result is the raw pattern with {0} and {1} still unfilled; substitution is the caller's
   * job.
   */
  public static String getFontsUsedText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).fontsUsedTextDefault();
  }

  public final String fontsUsedTextDefault()
  {
    return fontsUsedText;
  }

  public static String getFontsUsedHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).fontsUsedHelpDefault();
  }

  public final String fontsUsedHelpDefault()
  {
    return fontsUsedHelp;
  }

  public static String getFontNameText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).fontNameTextDefault();
  }

  public final String fontNameTextDefault()
  {
    return fontNameText;
  }

  public static String getFontNameHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).fontNameHelpDefault();
  }

  public final String fontNameHelpDefault()
  {
    return fontNameHelp;
  }

  /**
   * Same lookup route as the other text getters; the pattern returned still holds {0} and {1}.
   */
  public static String getFormsUsedText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).formsUsedTextDefault();
  }

  public final String formsUsedTextDefault()
  {
    return formsUsedText;
  }

  public static String getFormsUsedHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).formsUsedHelpDefault();
  }

  public final String formsUsedHelpDefault()
  {
    return formsUsedHelp;
  }

  public static String getFormNameText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).formNameTextDefault();
  }

  public final String formNameTextDefault()
  {
    return formNameText;
  }

  public static String getFormNameHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).formNameHelpDefault();
  }

  public final String formNameHelpDefault()
  {
    return formNameHelp;
  }

  /**
   * Returns the two-argument pattern; the no-AFM variant further down has its own getter and keys.
   */
  public static String getNonBase14Text()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).nonBase14TextDefault();
  }

  public final String nonBase14TextDefault()
  {
    return nonBase14Text;
  }

  public static String getNonBase14Help()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).nonBase14HelpDefault();
  }

  public final String nonBase14HelpDefault()
  {
    return nonBase14Help;
  }

  public static String getWrongAfmText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).wrongAfmTextDefault();
  }

  public final String wrongAfmTextDefault()
  {
    return wrongAfmText;
  }

  public static String getWrongAfmHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).wrongAfmHelpDefault();
  }

  public final String wrongAfmHelpDefault()
  {
    return wrongAfmHelp;
  }

  /**
   * Returns the three-argument pattern: prefix, link name and document.
   */
  public static String getMissingLinkTargetText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).missingLinkTargetTextDefault();
  }

  public final String missingLinkTargetTextDefault()
  {
    return missingLinkTargetText;
  }

  public static String getMissingLinkTargetHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).missingLinkTargetHelpDefault();
  }

  public final String missingLinkTargetHelpDefault()
  {
    return missingLinkTargetHelp;
  }

  public static String getMissingFontFileText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).missingFontFileTextDefault();
  }

  public final String missingFontFileTextDefault()
  {
    return missingFontFileText;
  }

  public static String getMissingFontFileHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).missingFontFileHelpDefault();
  }

  public final String missingFontFileHelpDefault()
  {
    return missingFontFileHelp;
  }

  /**
   * Returns the three-argument font creation pattern.
   */
  public static String getFontCreationErrorText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).fontCreationErrorTextDefault();
  }

  public final String fontCreationErrorTextDefault()
  {
    return fontCreationErrorText;
  }

  public static String getFontCreationErrorHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).fontCreationErrorHelpDefault();
  }

  public final String fontCreationErrorHelpDefault()
  {
    return fontCreationErrorHelp;
  }

  public static String getImagesCachedText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).imagesCachedTextDefault();
  }

  public final String imagesCachedTextDefault()
  {
    return imagesCachedText;
  }

  public static String getImagesCachedHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).imagesCachedHelpDefault();
  }

  public final String imagesCachedHelpDefault()
  {
    return imagesCachedHelp;
  }

  /**
   * Returns the pattern with four positional arguments, {0} to {3}.
   */
  public static String getPatternNameText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).patternNameTextDefault();
  }

  public final String patternNameTextDefault()
  {
    return patternNameText;
  }

  public static String getPatternNameHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).patternNameHelpDefault();
  }

  public final String patternNameHelpDefault()
  {
    return patternNameHelp;
  }

  public static String getNonBase14NoAfmText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).nonBase14NoAfmTextDefault();
  }

  public final String nonBase14NoAfmTextDefault()
  {
    return nonBase14NoAfmText;
  }

  public static String getNonBase14NoAfmHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).nonBase14NoAfmHelpDefault();
  }

  public final String nonBase14NoAfmHelpDefault()
  {
    return nonBase14NoAfmHelp;
  }

  /**
   * Returns the one-argument pattern; only the prefix is substituted.
   */
  public static String getPatternReplacementListText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).patternReplacementListTextDefault();
  }

  public final String patternReplacementListTextDefault()
  {
    return patternReplacementListText;
  }

  public static String getPatternReplacementListHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).patternReplacementListHelpDefault();
  }

  public final String patternReplacementListHelpDefault()
  {
    return patternReplacementListHelp;
  }

  /**
   * Returns the pattern with its embedded line breaks left in place.
   */
  public static String getElementExceptionText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).elementExceptionTextDefault();
  }

  public final String elementExceptionTextDefault()
  {
    return elementExceptionText;
  }

  public static String getElementExceptionHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).elementExceptionHelpDefault();
  }

  public final String elementExceptionHelpDefault()
  {
    return elementExceptionHelp;
  }

  /**
   * Returns the four-argument pattern shared in shape with the missing-file and I/O-error
   * messages.
   */
  public static String getInvalidFontFileText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).invalidFontFileTextDefault();
  }

  public final String invalidFontFileTextDefault()
  {
    return invalidFontFileText;
  }

  public static String getInvalidFontFileHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).invalidFontFileHelpDefault();
  }

  public final String invalidFontFileHelpDefault()
  {
    return invalidFontFileHelp;
  }

  public static String getFontFileErrorText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).fontFileErrorTextDefault();
  }

  public final String fontFileErrorTextDefault()
  {
    return fontFileErrorText;
  }

  public static String getFontFileErrorHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).fontFileErrorHelpDefault();
  }

  public final String fontFileErrorHelpDefault()
  {
    return fontFileErrorHelp;
  }

  /**
   * Returns the two-argument pattern that has no leading prefix placeholder.
   */
  public static String getErrorPdffontText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).errorPdffontTextDefault();
  }

  public final String errorPdffontTextDefault()
  {
    return errorPdffontText;
  }

  public static String getErrorPdffontHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).errorPdffontHelpDefault();
  }

  public final String errorPdffontHelpDefault()
  {
    return errorPdffontHelp;
  }

  public static String getPdffontEncodingWarningText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).pdffontEncodingWarningTextDefault();
  }

  public final String pdffontEncodingWarningTextDefault()
  {
    return pdffontEncodingWarningText;
  }

  public static String getPdffontEncodingWarningHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).pdffontEncodingWarningHelpDefault();
  }

  public final String pdffontEncodingWarningHelpDefault()
  {
    return pdffontEncodingWarningHelp;
  }

  /**
   * Returns the eight-argument pattern; the caller must supply all eight values in order.
   */
  public static String getDuplicateContainerWarningText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).duplicateContainerWarningTextDefault();
  }

  public final String duplicateContainerWarningTextDefault()
  {
    return duplicateContainerWarningText;
  }

  public static String getDuplicateContainerWarningHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).duplicateContainerWarningHelpDefault();
  }

  public final String duplicateContainerWarningHelpDefault()
  {
    return duplicateContainerWarningHelp;
  }

  public static String getDuplicateXftTextWarningText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).duplicateXftTextWarningTextDefault();
  }

  public final String duplicateXftTextWarningTextDefault()
  {
    return duplicateXftTextWarningText;
  }

  public static String getDuplicateXftTextWarningHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).duplicateXftTextWarningHelpDefault();
  }

  public final String duplicateXftTextWarningHelpDefault()
  {
    return duplicateXftTextWarningHelp;
  }

  /**
   * Returns the one-argument pattern for an ICC profile that failed to load.
   */
  public static String getErrorLoadingIccText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).errorLoadingIccTextDefault();
  }

  public final String errorLoadingIccTextDefault()
  {
    return errorLoadingIccText;
  }

  public static String getErrorLoadingIccHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).errorLoadingIccHelpDefault();
  }

  public final String errorLoadingIccHelpDefault()
  {
    return errorLoadingIccHelp;
  }

  /**
   * Returns static text; no arguments are expected.
   */
  public static String getIccProfileRequiredText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).iccProfileRequiredTextDefault();
  }

  public final String iccProfileRequiredTextDefault()
  {
    return iccProfileRequiredText;
  }

  public static String getIccProfileRequiredHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).iccProfileRequiredHelpDefault();
  }

  public final String iccProfileRequiredHelpDefault()
  {
    return iccProfileRequiredHelp;
  }

  /**
   * Returns the one-argument pattern for a failed PDF/A resource load.
   */
  public static String getPdfaResourceErrorText()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).pdfaResourceErrorTextDefault();
  }

  public final String pdfaResourceErrorTextDefault()
  {
    return pdfaResourceErrorText;
  }

  public static String getPdfaResourceErrorHelp()
  {
    return ((IPdfGeneratorRetriever) bundleWrapper.getBundle()).pdfaResourceErrorHelpDefault();
  }

  /**
   * The last Default method, completing the 48 matching the 48 static getters and the 48 keys
   * registered in the static block.
   */
  public final String pdfaResourceErrorHelpDefault()
  {
    return pdfaResourceErrorHelp;
  }
}
