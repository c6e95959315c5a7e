/*
 * Supplies the message texts of the AFP generator in two ways. One is a java.util.ResourceBundle
 * whose key lookups read a Properties table that a static block fills once. The other is a set of
 * typed static getters: each asks a shared ResourceBundleWrapper for its bundle, casts that bundle
 * to IAfpGeneratorRetriever and calls the matching final read method, which returns a private
 * constant. Messages come in pairs, a user-facing text under a key ending in _text and an
 * explanation under one ending in _help, and each key also has a public constant. A closing block
 * of static aliases forwards to the getters under further names.
 */
package com.selverix.d2e.transform.component.afp.generator.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Extending ResourceBundle lets the standard getString and getObject lookups run against MESSAGES.
 * Implementing IAfpGeneratorRetriever lets an instance answer the typed read calls. Every read
 * method is final, so a subclass of this class cannot change the text those calls return.
 */
public class AfpGeneratorMessageResources extends ResourceBundle implements IAfpGeneratorRetriever
{

  /**
   * Built once when the class initializes, from this class's own fully qualified name and its
   * class loader, and shared by every static getter below. ResourceBundleWrapper decides which
   * bundle getBundle() hands back. Whatever it returns must implement IAfpGeneratorRetriever, or
   * each getter's cast throws ClassCastException.
   */
  private static final ResourceBundleWrapper bundleWrapper = ResourceBundleWrapper
      .getBundleWrapper("com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources",
          AfpGeneratorMessageResources.class.getClassLoader());

  /**
   * Backs only the ResourceBundle side: getKeys and handleGetObject read it, while the typed
   * getters read the private constants further down. Only the static block writes to it.
   * Properties is a Hashtable, so reads are synchronized and the order of its keys is not defined.
   */
  private static final Properties MESSAGES = new Properties();

  // Default message texts, keyed by message id
  static
  {
    // Each message gets two entries, '<Name>_text' and '<Name>_help'. The key strings must equal
    // the matching *_KEY constants, and the values must equal the matching private constants, or
    // key lookups and typed getters will return different texts. If this pattern is formatted with
    // java.text.MessageFormat and the arguments 'F1' and 'boom', it renders '...Exception message
    // is:boom', with no space after the colon.
    MESSAGES.setProperty("AcifFontErrorMessage_text",
        "Could not add font {0} to the Acif resource file. Exception message is:{1}");
    MESSAGES.setProperty("AcifFontErrorMessage_help",
        "This message indicates that the given font, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the font resource.");
    // Unlike the font text, this pattern has a space after 'is:', so the arguments 'OV1' and
    // 'boom' render '...Exception message is: boom'.
    MESSAGES.setProperty("AcifOverlayErrorMessage_text",
        "Could not add overlay {0} to the Acif resource file. Exception message is: {1}");
    MESSAGES.setProperty("AcifOverlayErrorMessage_help",
        "This message indicates that the given overlay, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resource.");
    // One numeric placeholder. Formatted with MessageFormat and the Integer 1500 in an English
    // locale, it renders '1,500 documents were created', because numbers pick up the locale's
    // grouping separator.
    MESSAGES.setProperty("DocumentsCreatedMessage_text", "{0} documents were created");
    MESSAGES.setProperty("DocumentsCreatedMessage_help",
        "Informs the user how many documents have been created by the Afp generator");
    // The \n puts the exception detail {1} on its own line, so the page segment name and the
    // detail appear as two lines of output.
    MESSAGES.setProperty("AcifPagesegErrorMessage_text",
        "Could not add the page segment {0} to the Acif resource file. Exception message is:\n{1}");
    MESSAGES.setProperty("AcifPagesegErrorMessage_help",
        "This message indicates that the given page segment, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resource.");
    MESSAGES.setProperty("AcifGocaObjectErrorMessage_text",
        "Could not add the GOCA resource object {0} to the Acif resource file. Exception message is:\n{1}");
    MESSAGES.setProperty("AcifGocaObjectErrorMessage_help",
        "This message indicates that the given GOCA resource object, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resource.");
    MESSAGES.setProperty("AcifBcocaObjectErrorMessage_text",
        "Could not add the BCOCA resource object {0} to the Acif resource file. Exception message is:\n{1}");
    MESSAGES.setProperty("AcifBcocaObjectErrorMessage_help",
        "This message indicates that the given resource object, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resource.");
    MESSAGES.setProperty("AcifIocaObjectErrorMessage_text",
        "Could not add the IOCA resource object {0} to the Acif resource file. Exception message is:\n{1}");
    MESSAGES.setProperty("AcifIocaObjectErrorMessage_help",
        "This message indicates that the given resource object, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resource.");
    // Two counts, in this order: overlays first, then page segments. The arguments 3 and 7 give
    // 'The output documents utilized 3 overlays and 7 page segments'.
    MESSAGES.setProperty("FormUsageMessage_text",
        "The output documents utilized {0} overlays and {1} page segments");
    MESSAGES.setProperty("FormUsageMessage_help",
        "At the end of the job, this indicates how many forms have been used");
    MESSAGES.setProperty("ErrorOpeningAcifMessage_text", "Error opening Acif resource file. Details:\n{0}");
    MESSAGES.setProperty("ErrorOpeningAcifMessage_help",
        "There was an error opening the Acif resource file for output.");
    // Three placeholders: {0} is the resource type, {1} its name and {2} the detail, which starts
    // on a new line.
    MESSAGES.setProperty("ErrorGeneratingResourceMessage_text",
        "Error generating resource. Type: {0} Name: {1}. Details:\n{2}");
    MESSAGES.setProperty("ErrorGeneratingResourceMessage_help", "There was an error generating an AFP resource.");
    MESSAGES.setProperty("ErrorClosingAcifMessage_text", "Error closing Acif resource file. Details:\n{0}");
    MESSAGES.setProperty("ErrorClosingAcifMessage_help", "There was an error closing the Acif resource file.");
    MESSAGES.setProperty("AcifFormdefErrorMessage_text",
        "Could not add formdef {0} to the Acif resource file. Details:\n{1}");
    MESSAGES.setProperty("AcifFormdefErrorMessage_help",
        "This message indicates that the given formdef, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resource");
    MESSAGES.setProperty("FontMappingMessage_text", "Font <{0}> has been mapped to <{1}>");
    MESSAGES.setProperty("FontMappingMessage_help",
        "Describes a font mapping that has been performed by the AFP Generator");
    // Four placeholders: {0} names the kind of input, {1} the input value, {2} the pattern id and
    // {3} the color id, the last one with spaces inside its angle brackets.
    MESSAGES.setProperty("PatternMappingMessage_text",
        "Input {0} <{1}> has been mapped to afp pattern id <{2}> and color id < {3} >");
    MESSAGES.setProperty("PatternMappingMessage_help",
        "Describes a pattern mapping that has been performed by the AFP Generator");
    MESSAGES.setProperty("EncodingFailureMessage_text",
        "The AfpGenerator could not resolve an encoding table for font {0}.  Please verify the font name and check the InputResources -> FdFonts parameter for accuracy.");
    MESSAGES.setProperty("EncodingFailureMessage_help",
        "This message occurs when the AfpGenerator cannot resolve the encoding information for the given font.  Usually this results in invalid AFP text in the output file.");
    MESSAGES.setProperty("UnresolvedCodepointsMessage_text",
        "Could not determine output encoding for {0} unicode codepoint(s) using font {1}. Codepoints include {2}");
    MESSAGES.setProperty("UnresolvedCodepointsMessage_help",
        "This message occurs when the AfpGenerator cannot resolve the encoding information for the given font.  Usually this results in invalid AFP text in the output file.");
    // The text holds a \n, so the hint about AllowRotatedPagesegs prints on a second line after
    // the name of the page segment.
    MESSAGES.setProperty("ConvertingPagesegToOverlayMessage_text",
        "Pageseg resource {0} is being converted to an overlay (likely due to normalizing of an AfpParser Formdef page rotation).\nSee the AfpGenerator.AllowRotatedPagesegs parameter for an alternative which preserves the original pageseg resource.");
    MESSAGES.setProperty("ConvertingPagesegToOverlayMessage_help",
        "This message occurs when the AfpGenerator encounters an existing AFP Pageseg resource (usually in an afp2afp transform) which cannot be preserved using the active AfpGenerator configuration.  Typically setting the AfpGenerator.AllowRotatedPagesegs parameter to true will eliminate this conversion, although the conversion itself is generally an acceptable practice in most scenarios as not all printers/applications will support rotated pagesegs using the IOB (Include Object) command.");
    MESSAGES.setProperty("ICUTableNotFoundMessage_text",
        "ICU Table ID {0} could not be resolved for output font {1}; the standard GlyphNameTable will be used to resolve the target encoding.");
    MESSAGES.setProperty("ICUTableNotFoundMessage_help",
        "This message occurs when the AfpGenerator cannot acquire the associated ICU table for a given font mapping.  This is not problematic if the AfpGenerator can correctly detemine the output encoding for that font using the GlyphNameTable or custom user translation table.");
    MESSAGES.setProperty("EncodingMethodMessage_text", "Output encoding method {0} applied to font {1}");
    MESSAGES.setProperty("EncodingMethodMessage_help",
        "This message describes what encoding method is being applied to the given font.");
    // Three placeholders, for example 'OV1', 'v2' and 'OV1X' give 'Resource OV1 v2 renamed to
    // OV1X'.
    MESSAGES.setProperty("RvcToUniqueNameMappingMessage_text", "Resource {0} {1} renamed to {2}");
    MESSAGES.setProperty("RvcToUniqueNameMappingMessage_help",
        "This message describes how Resource names map into UniqueResourceNames when GenerateUniqueNamesForVersionedResources parameter is set to TRUE.");
    MESSAGES.setProperty("DumpResourceErrorMessage_text",
        "Could not read/write {0} {1}.  Check input/output paths.  Details:\n{2}");
    MESSAGES.setProperty("DumpResourceErrorMessage_help",
        "This message indicates that the given resource, which is being referenced by the generated Afp document, cannot be successfully written to a specified directory.  The Afp document will still be generated, but the dumped resources directory will be missing the resource");
    // {0} and {1} are two page numbers, one counted within the document and one within the file.
    // The same two-number prefix opens the other IOCA and maximum-reference error texts below.
    MESSAGES.setProperty("IocaProcessingErrorMessage_text",
        "Error processing IOCA image on Document page {0} / File page {1}.  The image will not be added to the output document.");
    MESSAGES.setProperty("IocaProcessingErrorMessage_help",
        "This message indicates that the image coming into the Afp generator from the parser may be corrupt (for example it may fail to decompress).");
    MESSAGES.setProperty("IocaTransparencyMaskErrorMessage_text",
        "Error processing IOCA image on Document page {0} / File page {1}.  The current Function Set does not support transparency masks and will be ignored. Use Function Set 45.");
    MESSAGES.setProperty("IocaTransparencyMaskErrorMessage_help",
        "This message indicates that the user must generate image with Function Set 45.");
    MESSAGES.setProperty("IocaTransparencyMaskFormatErrorMessage_text",
        "Error processing IOCA image on Document page {0} / File page {1}.  The format of the transparency mask is not supported. Transparency mask will be ignored.");
    MESSAGES.setProperty("IocaTransparencyMaskFormatErrorMessage_help",
        "This message indicates that the user must select other image options to avoid the transparency mask.");
    // The only IOCA text with four placeholders: the two page numbers, then {2} for the kind of
    // image and {3} for the type used instead.
    MESSAGES.setProperty("IocaImageTypeNotDefinedErrorMessage_text",
        "Error processing IOCA image on Document page {0} / File page {1}.  The image type was not specified for {2} image. Defaulting to {3}.");
    MESSAGES.setProperty("IocaImageTypeNotDefinedErrorMessage_help",
        "This message indicates that the user must select an image type in PermittedImageType parameter.");
    MESSAGES.setProperty("ExceededMaximumMpsErrorMessage_text",
        "Error processing images on Document page {0} / File page {1}.  The maximum number of page segment references on a page or overlay has been exceeded. Set the parameter FormMode to Inline.");
    MESSAGES.setProperty("ExceededMaximumMpsErrorMessage_help",
        "Select the value Inline from the FormMode parameter to embed images within page or overlay.");
    MESSAGES.setProperty("ExceededMaximumMpoErrorMessage_text",
        "Error processing forms on Document page {0} / File page {1}.  The maximum number of page overlay references on a page has been exceeded. Set the parameter FormMode to Inline.");
    MESSAGES.setProperty("ExceededMaximumMpoErrorMessage_help",
        "Select the value Inline from the FormMode parameter to embed contents of forms within page.");
  }

  /**
   * Hands out the same shared wrapper that every typed getter uses, so a caller can reach the
   * bundle directly and look texts up by the *_KEY constants.
   */
  public static ResourceBundleWrapper getBundleWrapper()
  {
    return bundleWrapper;
  }

  /**
   * Lists every _text and _help key put into MESSAGES, 54 in all. Callers must not rely on their
   * order, which is whatever the Hashtable yields. The raw Enumeration return type is allowed as
   * an override of the generic ResourceBundle method.
   */
  @Override
  public Enumeration getKeys()
  {
    return MESSAGES.propertyNames();
  }

  /**
   * Returns null for a key that is not in MESSAGES, which the ResourceBundle contract treats as
   * 'not found here'. getObject then tries a parent bundle and, if none has the key, throws
   * MissingResourceException. For example, "FormUsageMessage_text" yields the counts pattern,
   * while "FormUsageMessage" without its suffix yields null.
   */
  @Override
  public Object handleGetObject(String key)
  {
    return MESSAGES.getProperty(key);
  }

  /**
   * These key strings equal the keys put into MESSAGES, so getString(ACIF_FONT_ERROR_TEXT_KEY) on
   * an instance of this class returns the same pattern as getAcifFontErrorText(). Each message
   * below has the same layout: two key constants, two private texts, and for each text a static
   * getter plus a final read method.
   */
  public static final String ACIF_FONT_ERROR_TEXT_KEY = "AcifFontErrorMessage_text";
  public static final String ACIF_FONT_ERROR_HELP_KEY = "AcifFontErrorMessage_help";
  /**
   * A second copy of the MESSAGES value for the same key; change both together. The typed getter
   * path reads this copy, and the key lookup path reads the table.
   */
  private static final String ACIF_FONT_ERROR_TEXT = "Could not add font {0} to the Acif resource file. Exception message is:{1}";
  private static final String ACIF_FONT_ERROR_HELP = "This message indicates that the given font, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the font resource.";

  /**
   * Asks the wrapper for its bundle on every call instead of keeping a reference, so the text
   * comes from whatever bundle the wrapper returns at that moment. The result is only as fixed as
   * that bundle's readAcifFontErrorText.
   */
  public static String getAcifFontErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifFontErrorText();
  }

  /**
   * Ignores the Properties table and returns the constant directly. The static getter reaches it
   * through the interface, not through this class.
   */
  public final String readAcifFontErrorText()
  {
    return ACIF_FONT_ERROR_TEXT;
  }

  /**
   * The help getter follows the same wrapper, bundle, cast and read path as the text getter, only
   * calling the help read method.
   */
  public static String getAcifFontErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifFontErrorHelp();
  }

  public final String readAcifFontErrorHelp()
  {
    return ACIF_FONT_ERROR_HELP;
  }

  /**
   * Overlay message keys. A search for one of these strings finds both its static-block entry and
   * this constant, which helps keep the two in step.
   */
  public static final String ACIF_OVERLAY_ERROR_TEXT_KEY = "AcifOverlayErrorMessage_text";
  public static final String ACIF_OVERLAY_ERROR_HELP_KEY = "AcifOverlayErrorMessage_help";
  private static final String ACIF_OVERLAY_ERROR_TEXT = "Could not add overlay {0} to the Acif resource file. Exception message is: {1}";
  private static final String ACIF_OVERLAY_ERROR_HELP = "This message indicates that the given overlay, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resource.";

  /**
   * With the arguments 'OV1' and 'not found', the pattern this returns reads 'Could not add
   * overlay OV1 to the Acif resource file. Exception message is: not found'.
   */
  public static String getAcifOverlayErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifOverlayErrorText();
  }

  /**
   * Returns the private constant, not the MESSAGES entry, so an edit made only in the static block
   * does not show up here.
   */
  public final String readAcifOverlayErrorText()
  {
    return ACIF_OVERLAY_ERROR_TEXT;
  }

  public static String getAcifOverlayErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifOverlayErrorHelp();
  }

  public final String readAcifOverlayErrorHelp()
  {
    return ACIF_OVERLAY_ERROR_HELP;
  }

  /**
   * Key constants of the document count message, which has one placeholder for the number of
   * documents.
   */
  public static final String DOCUMENTS_CREATED_TEXT_KEY = "DocumentsCreatedMessage_text";
  public static final String DOCUMENTS_CREATED_HELP_KEY = "DocumentsCreatedMessage_help";
  private static final String DOCUMENTS_CREATED_TEXT = "{0} documents were created";
  private static final String DOCUMENTS_CREATED_HELP = "Informs the user how many documents have been created by the Afp generator";

  /**
   * If the bundle the wrapper returns is not an IAfpGeneratorRetriever, this throws
   * ClassCastException at the cast, before any read method runs.
   */
  public static String getDocumentsCreatedText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readDocumentsCreatedText();
  }

  public final String readDocumentsCreatedText()
  {
    return DOCUMENTS_CREATED_TEXT;
  }

  public static String getDocumentsCreatedHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readDocumentsCreatedHelp();
  }

  public final String readDocumentsCreatedHelp()
  {
    return DOCUMENTS_CREATED_HELP;
  }

  /**
   * Keys of the page segment message; its text is one of those whose exception detail follows a
   * line break.
   */
  public static final String ACIF_PAGESEG_ERROR_TEXT_KEY = "AcifPagesegErrorMessage_text";
  public static final String ACIF_PAGESEG_ERROR_HELP_KEY = "AcifPagesegErrorMessage_help";
  private static final String ACIF_PAGESEG_ERROR_TEXT = "Could not add the page segment {0} to the Acif resource file. Exception message is:\n{1}";
  private static final String ACIF_PAGESEG_ERROR_HELP = "This message indicates that the given page segment, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resource.";

  /**
   * With 'PS1' and 'bad record', the returned pattern gives 'Could not add the page segment PS1 to
   * the Acif resource file. Exception message is:' and then 'bad record' on the next line.
   */
  public static String getAcifPagesegErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifPagesegErrorText();
  }

  public final String readAcifPagesegErrorText()
  {
    return ACIF_PAGESEG_ERROR_TEXT;
  }

  public static String getAcifPagesegErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifPagesegErrorHelp();
  }

  public final String readAcifPagesegErrorHelp()
  {
    return ACIF_PAGESEG_ERROR_HELP;
  }

  /**
   * Keys of the GOCA object message. Its help text names GOCA, while the BCOCA and IOCA help texts
   * below say only 'resource object'.
   */
  public static final String ACIF_GOCA_OBJECT_ERROR_TEXT_KEY = "AcifGocaObjectErrorMessage_text";
  public static final String ACIF_GOCA_OBJECT_ERROR_HELP_KEY = "AcifGocaObjectErrorMessage_help";
  private static final String ACIF_GOCA_OBJECT_ERROR_TEXT = "Could not add the GOCA resource object {0} to the Acif resource file. Exception message is:\n{1}";
  private static final String ACIF_GOCA_OBJECT_ERROR_HELP = "This message indicates that the given GOCA resource object, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resource.";

  /**
   * The returned pattern takes the object name as {0} and the exception message as {1}, the latter
   * after a line break.
   */
  public static String getAcifGocaObjectErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifGocaObjectErrorText();
  }

  public final String readAcifGocaObjectErrorText()
  {
    return ACIF_GOCA_OBJECT_ERROR_TEXT;
  }

  public static String getAcifGocaObjectErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifGocaObjectErrorHelp();
  }

  public final String readAcifGocaObjectErrorHelp()
  {
    return ACIF_GOCA_OBJECT_ERROR_HELP;
  }

  /**
   * Keys of the BCOCA object message; its help text reads word for word like the IOCA one.
   */
  public static final String ACIF_BCOCA_OBJECT_ERROR_TEXT_KEY = "AcifBcocaObjectErrorMessage_text";
  public static final String ACIF_BCOCA_OBJECT_ERROR_HELP_KEY = "AcifBcocaObjectErrorMessage_help";
  private static final String ACIF_BCOCA_OBJECT_ERROR_TEXT = "Could not add the BCOCA resource object {0} to the Acif resource file. Exception message is:\n{1}";
  private static final String ACIF_BCOCA_OBJECT_ERROR_HELP = "This message indicates that the given resource object, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resource.";

  /**
   * Same lookup path as the other getters; {0} is the object name and {1} the detail on its own
   * line.
   */
  public static String getAcifBcocaObjectErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifBcocaObjectErrorText();
  }

  public final String readAcifBcocaObjectErrorText()
  {
    return ACIF_BCOCA_OBJECT_ERROR_TEXT;
  }

  public static String getAcifBcocaObjectErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifBcocaObjectErrorHelp();
  }

  public final String readAcifBcocaObjectErrorHelp()
  {
    return ACIF_BCOCA_OBJECT_ERROR_HELP;
  }

  /**
   * Keys of the IOCA object message, the last of the texts about adding a resource to the Acif
   * file.
   */
  public static final String ACIF_IOCA_OBJECT_ERROR_TEXT_KEY = "AcifIocaObjectErrorMessage_text";
  public static final String ACIF_IOCA_OBJECT_ERROR_HELP_KEY = "AcifIocaObjectErrorMessage_help";
  private static final String ACIF_IOCA_OBJECT_ERROR_TEXT = "Could not add the IOCA resource object {0} to the Acif resource file. Exception message is:\n{1}";
  private static final String ACIF_IOCA_OBJECT_ERROR_HELP = "This message indicates that the given resource object, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resource.";

  /**
   * Returns the IOCA pattern; with 'IM1' and 'eof' it reads '...IOCA resource object IM1 to the
   * Acif resource file. Exception message is:' and then 'eof' on the next line.
   */
  public static String getAcifIocaObjectErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifIocaObjectErrorText();
  }

  public final String readAcifIocaObjectErrorText()
  {
    return ACIF_IOCA_OBJECT_ERROR_TEXT;
  }

  public static String getAcifIocaObjectErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifIocaObjectErrorHelp();
  }

  public final String readAcifIocaObjectErrorHelp()
  {
    return ACIF_IOCA_OBJECT_ERROR_HELP;
  }

  /**
   * Keys of the counts message. Among the aliases below, only its text has one,
   * getFormUsageMessage, and its help is reached through getFormUsageHelp.
   */
  public static final String FORM_USAGE_TEXT_KEY = "FormUsageMessage_text";
  public static final String FORM_USAGE_HELP_KEY = "FormUsageMessage_help";
  private static final String FORM_USAGE_TEXT = "The output documents utilized {0} overlays and {1} page segments";
  private static final String FORM_USAGE_HELP = "At the end of the job, this indicates how many forms have been used";

  /**
   * The returned pattern needs the overlay count as {0} and the page segment count as {1};
   * swapping them swaps the numbers in the output.
   */
  public static String getFormUsageText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readFormUsageText();
  }

  public final String readFormUsageText()
  {
    return FORM_USAGE_TEXT;
  }

  public static String getFormUsageHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readFormUsageHelp();
  }

  public final String readFormUsageHelp()
  {
    return FORM_USAGE_HELP;
  }

  /**
   * Keys of the message for a failure to open the Acif file; its text has a single placeholder for
   * the details.
   */
  public static final String ERROR_OPENING_ACIF_TEXT_KEY = "ErrorOpeningAcifMessage_text";
  public static final String ERROR_OPENING_ACIF_HELP_KEY = "ErrorOpeningAcifMessage_help";
  private static final String ERROR_OPENING_ACIF_TEXT = "Error opening Acif resource file. Details:\n{0}";
  private static final String ERROR_OPENING_ACIF_HELP = "There was an error opening the Acif resource file for output.";

  /**
   * The returned pattern puts the detail {0} on the line after 'Details:'.
   */
  public static String getErrorOpeningAcifText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readErrorOpeningAcifText();
  }

  public final String readErrorOpeningAcifText()
  {
    return ERROR_OPENING_ACIF_TEXT;
  }

  public static String getErrorOpeningAcifHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readErrorOpeningAcifHelp();
  }

  public final String readErrorOpeningAcifHelp()
  {
    return ERROR_OPENING_ACIF_HELP;
  }

  /**
   * Keys of the generic resource generation error, whose text carries type, name and details.
   */
  public static final String ERROR_GENERATING_RESOURCE_TEXT_KEY = "ErrorGeneratingResourceMessage_text";
  public static final String ERROR_GENERATING_RESOURCE_HELP_KEY = "ErrorGeneratingResourceMessage_help";
  private static final String ERROR_GENERATING_RESOURCE_TEXT = "Error generating resource. Type: {0} Name: {1}. Details:\n{2}";
  private static final String ERROR_GENERATING_RESOURCE_HELP = "There was an error generating an AFP resource.";

  /**
   * With 'OVERLAY', 'OV1' and 'write failed', the returned pattern gives 'Error generating
   * resource. Type: OVERLAY Name: OV1. Details:' and then 'write failed' on the next line.
   */
  public static String getErrorGeneratingResourceText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readErrorGeneratingResourceText();
  }

  public final String readErrorGeneratingResourceText()
  {
    return ERROR_GENERATING_RESOURCE_TEXT;
  }

  public static String getErrorGeneratingResourceHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readErrorGeneratingResourceHelp();
  }

  public final String readErrorGeneratingResourceHelp()
  {
    return ERROR_GENERATING_RESOURCE_HELP;
  }

  /**
   * Keys of the message for a failure to close the Acif file, the counterpart of the opening
   * failure above.
   */
  public static final String ERROR_CLOSING_ACIF_TEXT_KEY = "ErrorClosingAcifMessage_text";
  public static final String ERROR_CLOSING_ACIF_HELP_KEY = "ErrorClosingAcifMessage_help";
  private static final String ERROR_CLOSING_ACIF_TEXT = "Error closing Acif resource file. Details:\n{0}";
  private static final String ERROR_CLOSING_ACIF_HELP = "There was an error closing the Acif resource file.";

  /**
   * The returned pattern has one placeholder, {0}, which is printed after a line break.
   */
  public static String getErrorClosingAcifText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readErrorClosingAcifText();
  }

  public final String readErrorClosingAcifText()
  {
    return ERROR_CLOSING_ACIF_TEXT;
  }

  public static String getErrorClosingAcifHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readErrorClosingAcifHelp();
  }

  public final String readErrorClosingAcifHelp()
  {
    return ERROR_CLOSING_ACIF_HELP;
  }

  /**
   * Keys of the formdef message. Both copies of its help text end without a period; keep them
   * identical if either one changes.
   */
  public static final String ACIF_FORMDEF_ERROR_TEXT_KEY = "AcifFormdefErrorMessage_text";
  public static final String ACIF_FORMDEF_ERROR_HELP_KEY = "AcifFormdefErrorMessage_help";
  private static final String ACIF_FORMDEF_ERROR_TEXT = "Could not add formdef {0} to the Acif resource file. Details:\n{1}";
  private static final String ACIF_FORMDEF_ERROR_HELP = "This message indicates that the given formdef, which is being referenced by the generated Afp document, cannot be successfully added to the Acif file.  The Afp document will still be generated, but the Acif file will either be corrupt or missing the resource";

  /**
   * Returns the formdef pattern, whose detail {1} follows 'Details:' on a new line.
   */
  public static String getAcifFormdefErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifFormdefErrorText();
  }

  public final String readAcifFormdefErrorText()
  {
    return ACIF_FORMDEF_ERROR_TEXT;
  }

  public static String getAcifFormdefErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readAcifFormdefErrorHelp();
  }

  public final String readAcifFormdefErrorHelp()
  {
    return ACIF_FORMDEF_ERROR_HELP;
  }

  /**
   * Keys of the font mapping notice; its text has two placeholders, the source font and the font
   * it was mapped to.
   */
  public static final String FONT_MAPPING_TEXT_KEY = "FontMappingMessage_text";
  public static final String FONT_MAPPING_HELP_KEY = "FontMappingMessage_help";
  private static final String FONT_MAPPING_TEXT = "Font <{0}> has been mapped to <{1}>";
  private static final String FONT_MAPPING_HELP = "Describes a font mapping that has been performed by the AFP Generator";

  /**
   * With 'F1' and 'F2' the returned pattern gives 'Font <F1> has been mapped to <F2>'; the angle
   * brackets are literal text.
   */
  public static String getFontMappingText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readFontMappingText();
  }

  public final String readFontMappingText()
  {
    return FONT_MAPPING_TEXT;
  }

  public static String getFontMappingHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readFontMappingHelp();
  }

  public final String readFontMappingHelp()
  {
    return FONT_MAPPING_HELP;
  }

  /**
   * Keys of the pattern mapping notice. Only its text has an alias below,
   * getPatternMappingMessage.
   */
  public static final String PATTERN_MAPPING_TEXT_KEY = "PatternMappingMessage_text";
  public static final String PATTERN_MAPPING_HELP_KEY = "PatternMappingMessage_help";
  private static final String PATTERN_MAPPING_TEXT = "Input {0} <{1}> has been mapped to afp pattern id <{2}> and color id < {3} >";
  private static final String PATTERN_MAPPING_HELP = "Describes a pattern mapping that has been performed by the AFP Generator";

  /**
   * With 'fill', 'solid', 16 and 2, the returned pattern gives 'Input fill <solid> has been mapped
   * to afp pattern id <16> and color id < 2 >'.
   */
  public static String getPatternMappingText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readPatternMappingText();
  }

  public final String readPatternMappingText()
  {
    return PATTERN_MAPPING_TEXT;
  }

  public static String getPatternMappingHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readPatternMappingHelp();
  }

  public final String readPatternMappingHelp()
  {
    return PATTERN_MAPPING_HELP;
  }

  /**
   * Keys of the encoding failure message; its help text is word for word the same as that of the
   * unresolved codepoints message.
   */
  public static final String ENCODING_FAILURE_TEXT_KEY = "EncodingFailureMessage_text";
  public static final String ENCODING_FAILURE_HELP_KEY = "EncodingFailureMessage_help";
  private static final String ENCODING_FAILURE_TEXT = "The AfpGenerator could not resolve an encoding table for font {0}.  Please verify the font name and check the InputResources -> FdFonts parameter for accuracy.";
  private static final String ENCODING_FAILURE_HELP = "This message occurs when the AfpGenerator cannot resolve the encoding information for the given font.  Usually this results in invalid AFP text in the output file.";

  /**
   * The returned text has only {0}, the font name; the rest is fixed advice about the FdFonts
   * parameter.
   */
  public static String getEncodingFailureText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readEncodingFailureText();
  }

  public final String readEncodingFailureText()
  {
    return ENCODING_FAILURE_TEXT;
  }

  public static String getEncodingFailureHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readEncodingFailureHelp();
  }

  public final String readEncodingFailureHelp()
  {
    return ENCODING_FAILURE_HELP;
  }

  /**
   * Keys of the unresolved codepoints message, the one message in this class with no alias in the
   * closing block.
   */
  public static final String UNRESOLVED_CODEPOINTS_TEXT_KEY = "UnresolvedCodepointsMessage_text";
  public static final String UNRESOLVED_CODEPOINTS_HELP_KEY = "UnresolvedCodepointsMessage_help";
  private static final String UNRESOLVED_CODEPOINTS_TEXT = "Could not determine output encoding for {0} unicode codepoint(s) using font {1}. Codepoints include {2}";
  private static final String UNRESOLVED_CODEPOINTS_HELP = "This message occurs when the AfpGenerator cannot resolve the encoding information for the given font.  Usually this results in invalid AFP text in the output file.";

  /**
   * The returned pattern takes a count as {0}, a font as {1} and a sample of codepoints as {2};
   * with 3, 'F1' and 'U+2603' it reads 'Could not determine output encoding for 3 unicode
   * codepoint(s) using font F1. Codepoints include U+2603'.
   */
  public static String getUnresolvedCodepointsText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readUnresolvedCodepointsText();
  }

  public final String readUnresolvedCodepointsText()
  {
    return UNRESOLVED_CODEPOINTS_TEXT;
  }

  public static String getUnresolvedCodepointsHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readUnresolvedCodepointsHelp();
  }

  public final String readUnresolvedCodepointsHelp()
  {
    return UNRESOLVED_CODEPOINTS_HELP;
  }

  /**
   * Keys of the page segment to overlay conversion notice, whose text and help both refer to the
   * AllowRotatedPagesegs parameter.
   */
  public static final String CONVERTING_PAGESEG_TO_OVERLAY_TEXT_KEY = "ConvertingPagesegToOverlayMessage_text";
  public static final String CONVERTING_PAGESEG_TO_OVERLAY_HELP_KEY = "ConvertingPagesegToOverlayMessage_help";
  private static final String CONVERTING_PAGESEG_TO_OVERLAY_TEXT = "Pageseg resource {0} is being converted to an overlay (likely due to normalizing of an AfpParser Formdef page rotation).\nSee the AfpGenerator.AllowRotatedPagesegs parameter for an alternative which preserves the original pageseg resource.";
  private static final String CONVERTING_PAGESEG_TO_OVERLAY_HELP = "This message occurs when the AfpGenerator encounters an existing AFP Pageseg resource (usually in an afp2afp transform) which cannot be preserved using the active AfpGenerator configuration.  Typically setting the AfpGenerator.AllowRotatedPagesegs parameter to true will eliminate this conversion, although the conversion itself is generally an acceptable practice in most scenarios as not all printers/applications will support rotated pagesegs using the IOB (Include Object) command.";

  /**
   * The returned pattern has one placeholder, the name of the page segment, and a fixed second
   * line after \n.
   */
  public static String getConvertingPagesegToOverlayText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readConvertingPagesegToOverlayText();
  }

  public final String readConvertingPagesegToOverlayText()
  {
    return CONVERTING_PAGESEG_TO_OVERLAY_TEXT;
  }

  public static String getConvertingPagesegToOverlayHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readConvertingPagesegToOverlayHelp();
  }

  public final String readConvertingPagesegToOverlayHelp()
  {
    return CONVERTING_PAGESEG_TO_OVERLAY_HELP;
  }

  /**
   * Key strings use 'ICUTableNotFound' while the getters use 'IcuTableNotFound'. Java names are
   * case-sensitive, so getIcuTableNotFoundHelp and the alias getICUTableNotFoundHelp are two
   * separate methods.
   */
  public static final String ICU_TABLE_NOT_FOUND_TEXT_KEY = "ICUTableNotFoundMessage_text";
  public static final String ICU_TABLE_NOT_FOUND_HELP_KEY = "ICUTableNotFoundMessage_help";
  private static final String ICU_TABLE_NOT_FOUND_TEXT = "ICU Table ID {0} could not be resolved for output font {1}; the standard GlyphNameTable will be used to resolve the target encoding.";
  private static final String ICU_TABLE_NOT_FOUND_HELP = "This message occurs when the AfpGenerator cannot acquire the associated ICU table for a given font mapping.  This is not problematic if the AfpGenerator can correctly detemine the output encoding for that font using the GlyphNameTable or custom user translation table.";

  /**
   * The returned pattern takes the table id as {0} and the output font as {1}.
   */
  public static String getIcuTableNotFoundText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readIcuTableNotFoundText();
  }

  public final String readIcuTableNotFoundText()
  {
    return ICU_TABLE_NOT_FOUND_TEXT;
  }

  public static String getIcuTableNotFoundHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readIcuTableNotFoundHelp();
  }

  public final String readIcuTableNotFoundHelp()
  {
    return ICU_TABLE_NOT_FOUND_HELP;
  }

  /**
   * Keys of the encoding method notice; its text has two placeholders, the method and then the
   * font.
   */
  public static final String ENCODING_METHOD_TEXT_KEY = "EncodingMethodMessage_text";
  public static final String ENCODING_METHOD_HELP_KEY = "EncodingMethodMessage_help";
  private static final String ENCODING_METHOD_TEXT = "Output encoding method {0} applied to font {1}";
  private static final String ENCODING_METHOD_HELP = "This message describes what encoding method is being applied to the given font.";

  /**
   * With 'ICU' and 'F1', the returned pattern reads 'Output encoding method ICU applied to font
   * F1'.
   */
  public static String getEncodingMethodText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readEncodingMethodText();
  }

  public final String readEncodingMethodText()
  {
    return ENCODING_METHOD_TEXT;
  }

  public static String getEncodingMethodHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readEncodingMethodHelp();
  }

  public final String readEncodingMethodHelp()
  {
    return ENCODING_METHOD_HELP;
  }

  /**
   * Keys of the renaming notice; 'Rvc' stays in both the key strings and the method names, so
   * searches must use that spelling.
   */
  public static final String RVC_TO_UNIQUE_NAME_MAPPING_TEXT_KEY = "RvcToUniqueNameMappingMessage_text";
  public static final String RVC_TO_UNIQUE_NAME_MAPPING_HELP_KEY = "RvcToUniqueNameMappingMessage_help";
  private static final String RVC_TO_UNIQUE_NAME_MAPPING_TEXT = "Resource {0} {1} renamed to {2}";
  private static final String RVC_TO_UNIQUE_NAME_MAPPING_HELP = "This message describes how Resource names map into UniqueResourceNames when GenerateUniqueNamesForVersionedResources parameter is set to TRUE.";

  /**
   * Three placeholders; the renamed name is the last one, {2}, after two placeholders that
   * identify the resource.
   */
  public static String getRvcToUniqueNameMappingText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readRvcToUniqueNameMappingText();
  }

  public final String readRvcToUniqueNameMappingText()
  {
    return RVC_TO_UNIQUE_NAME_MAPPING_TEXT;
  }

  public static String getRvcToUniqueNameMappingHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readRvcToUniqueNameMappingHelp();
  }

  public final String readRvcToUniqueNameMappingHelp()
  {
    return RVC_TO_UNIQUE_NAME_MAPPING_HELP;
  }

  /**
   * Keys of the message for reading or writing a resource to the dump directory; the detail {2}
   * follows a line break.
   */
  public static final String DUMP_RESOURCE_ERROR_TEXT_KEY = "DumpResourceErrorMessage_text";
  public static final String DUMP_RESOURCE_ERROR_HELP_KEY = "DumpResourceErrorMessage_help";
  private static final String DUMP_RESOURCE_ERROR_TEXT = "Could not read/write {0} {1}.  Check input/output paths.  Details:\n{2}";
  private static final String DUMP_RESOURCE_ERROR_HELP = "This message indicates that the given resource, which is being referenced by the generated Afp document, cannot be successfully written to a specified directory.  The Afp document will still be generated, but the dumped resources directory will be missing the resource";

  /**
   * With 'overlay', 'OV1' and 'denied', the returned pattern gives 'Could not read/write overlay
   * OV1.  Check input/output paths.  Details:' and then 'denied' on the next line.
   */
  public static String getDumpResourceErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readDumpResourceErrorText();
  }

  public final String readDumpResourceErrorText()
  {
    return DUMP_RESOURCE_ERROR_TEXT;
  }

  public static String getDumpResourceErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readDumpResourceErrorHelp();
  }

  public final String readDumpResourceErrorHelp()
  {
    return DUMP_RESOURCE_ERROR_HELP;
  }

  /**
   * Keys of the IOCA image error message. Among the aliases below, only its text has one.
   */
  public static final String IOCA_PROCESSING_ERROR_TEXT_KEY = "IocaProcessingErrorMessage_text";
  public static final String IOCA_PROCESSING_ERROR_HELP_KEY = "IocaProcessingErrorMessage_help";
  private static final String IOCA_PROCESSING_ERROR_TEXT = "Error processing IOCA image on Document page {0} / File page {1}.  The image will not be added to the output document.";
  private static final String IOCA_PROCESSING_ERROR_HELP = "This message indicates that the image coming into the Afp generator from the parser may be corrupt (for example it may fail to decompress).";

  /**
   * The returned pattern needs the document page number as {0} and the file page number as {1},
   * for example 2 and 40.
   */
  public static String getIocaProcessingErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readIocaProcessingErrorText();
  }

  public final String readIocaProcessingErrorText()
  {
    return IOCA_PROCESSING_ERROR_TEXT;
  }

  public static String getIocaProcessingErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readIocaProcessingErrorHelp();
  }

  public final String readIocaProcessingErrorHelp()
  {
    return IOCA_PROCESSING_ERROR_HELP;
  }

  /**
   * Keys of the transparency mask message, one of four IOCA texts with the same opening about
   * document and file page numbers.
   */
  public static final String IOCA_TRANSPARENCY_MASK_ERROR_TEXT_KEY = "IocaTransparencyMaskErrorMessage_text";
  public static final String IOCA_TRANSPARENCY_MASK_ERROR_HELP_KEY = "IocaTransparencyMaskErrorMessage_help";
  private static final String IOCA_TRANSPARENCY_MASK_ERROR_TEXT = "Error processing IOCA image on Document page {0} / File page {1}.  The current Function Set does not support transparency masks and will be ignored. Use Function Set 45.";
  private static final String IOCA_TRANSPARENCY_MASK_ERROR_HELP = "This message indicates that the user must generate image with Function Set 45.";

  /**
   * Returns the transparency mask pattern; it takes two page numbers, and 'Function Set 45' is
   * fixed text, not a placeholder.
   */
  public static String getIocaTransparencyMaskErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readIocaTransparencyMaskErrorText();
  }

  public final String readIocaTransparencyMaskErrorText()
  {
    return IOCA_TRANSPARENCY_MASK_ERROR_TEXT;
  }

  public static String getIocaTransparencyMaskErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readIocaTransparencyMaskErrorHelp();
  }

  public final String readIocaTransparencyMaskErrorHelp()
  {
    return IOCA_TRANSPARENCY_MASK_ERROR_HELP;
  }

  /**
   * The value is written on the next line, but the key is the single string used in the static
   * block.
   */
  public static final String IOCA_TRANSPARENCY_MASK_FORMAT_ERROR_TEXT_KEY =
      "IocaTransparencyMaskFormatErrorMessage_text";
  public static final String IOCA_TRANSPARENCY_MASK_FORMAT_ERROR_HELP_KEY =
      "IocaTransparencyMaskFormatErrorMessage_help";
  private static final String IOCA_TRANSPARENCY_MASK_FORMAT_ERROR_TEXT = "Error processing IOCA image on Document page {0} / File page {1}.  The format of the transparency mask is not supported. Transparency mask will be ignored.";
  private static final String IOCA_TRANSPARENCY_MASK_FORMAT_ERROR_HELP = "This message indicates that the user must select other image options to avoid the transparency mask.";

  /**
   * Returns the mask format pattern, which takes only the two page numbers.
   */
  public static String getIocaTransparencyMaskFormatErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readIocaTransparencyMaskFormatErrorText();
  }

  public final String readIocaTransparencyMaskFormatErrorText()
  {
    return IOCA_TRANSPARENCY_MASK_FORMAT_ERROR_TEXT;
  }

  public static String getIocaTransparencyMaskFormatErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readIocaTransparencyMaskFormatErrorHelp();
  }

  public final String readIocaTransparencyMaskFormatErrorHelp()
  {
    return IOCA_TRANSPARENCY_MASK_FORMAT_ERROR_HELP;
  }

  /**
   * Keys of the missing image type message. It has the most placeholders of the IOCA texts.
   */
  public static final String IOCA_IMAGE_TYPE_NOT_DEFINED_ERROR_TEXT_KEY = "IocaImageTypeNotDefinedErrorMessage_text";
  public static final String IOCA_IMAGE_TYPE_NOT_DEFINED_ERROR_HELP_KEY = "IocaImageTypeNotDefinedErrorMessage_help";
  private static final String IOCA_IMAGE_TYPE_NOT_DEFINED_ERROR_TEXT = "Error processing IOCA image on Document page {0} / File page {1}.  The image type was not specified for {2} image. Defaulting to {3}.";
  private static final String IOCA_IMAGE_TYPE_NOT_DEFINED_ERROR_HELP = "This message indicates that the user must select an image type in PermittedImageType parameter.";

  /**
   * With 2, 40, 'color' and 'JPEG', the returned pattern ends 'The image type was not specified
   * for color image. Defaulting to JPEG.'
   */
  public static String getIocaImageTypeNotDefinedErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readIocaImageTypeNotDefinedErrorText();
  }

  public final String readIocaImageTypeNotDefinedErrorText()
  {
    return IOCA_IMAGE_TYPE_NOT_DEFINED_ERROR_TEXT;
  }

  public static String getIocaImageTypeNotDefinedErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readIocaImageTypeNotDefinedErrorHelp();
  }

  public final String readIocaImageTypeNotDefinedErrorHelp()
  {
    return IOCA_IMAGE_TYPE_NOT_DEFINED_ERROR_HELP;
  }

  /**
   * Keys of the message about too many page segment references on a page or overlay; its help
   * points to the FormMode parameter.
   */
  public static final String EXCEEDED_MAXIMUM_MPS_ERROR_TEXT_KEY = "ExceededMaximumMpsErrorMessage_text";
  public static final String EXCEEDED_MAXIMUM_MPS_ERROR_HELP_KEY = "ExceededMaximumMpsErrorMessage_help";
  private static final String EXCEEDED_MAXIMUM_MPS_ERROR_TEXT = "Error processing images on Document page {0} / File page {1}.  The maximum number of page segment references on a page or overlay has been exceeded. Set the parameter FormMode to Inline.";
  private static final String EXCEEDED_MAXIMUM_MPS_ERROR_HELP = "Select the value Inline from the FormMode parameter to embed images within page or overlay.";

  /**
   * The returned pattern takes only the two page numbers; the advice to set FormMode to Inline is
   * fixed text.
   */
  public static String getExceededMaximumMpsErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readExceededMaximumMpsErrorText();
  }

  public final String readExceededMaximumMpsErrorText()
  {
    return EXCEEDED_MAXIMUM_MPS_ERROR_TEXT;
  }

  public static String getExceededMaximumMpsErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readExceededMaximumMpsErrorHelp();
  }

  public final String readExceededMaximumMpsErrorHelp()
  {
    return EXCEEDED_MAXIMUM_MPS_ERROR_HELP;
  }

  /**
   * Keys of the message about too many overlay references on a page, the page-only counterpart of
   * the page segment limit message.
   */
  public static final String EXCEEDED_MAXIMUM_MPO_ERROR_TEXT_KEY = "ExceededMaximumMpoErrorMessage_text";
  public static final String EXCEEDED_MAXIMUM_MPO_ERROR_HELP_KEY = "ExceededMaximumMpoErrorMessage_help";
  private static final String EXCEEDED_MAXIMUM_MPO_ERROR_TEXT = "Error processing forms on Document page {0} / File page {1}.  The maximum number of page overlay references on a page has been exceeded. Set the parameter FormMode to Inline.";
  private static final String EXCEEDED_MAXIMUM_MPO_ERROR_HELP = "Select the value Inline from the FormMode parameter to embed contents of forms within page.";

  /**
   * Returns the overlay limit pattern, which has the same two page-number placeholders as the
   * other page error texts.
   */
  public static String getExceededMaximumMpoErrorText()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readExceededMaximumMpoErrorText();
  }

  public final String readExceededMaximumMpoErrorText()
  {
    return EXCEEDED_MAXIMUM_MPO_ERROR_TEXT;
  }

  public static String getExceededMaximumMpoErrorHelp()
  {
    return ((IAfpGeneratorRetriever) bundleWrapper.getBundle()).readExceededMaximumMpoErrorHelp();
  }

  public final String readExceededMaximumMpoErrorHelp()
  {
    return EXCEEDED_MAXIMUM_MPO_ERROR_HELP;
  }

  // The message classes of the generator ask for the texts under these names ("...Pattern",
  // "...Text", "get...Message"); each one returns the same text as the getter it calls.

  /** @return the same text as {@link #getAcifFontErrorText()} */
  public static String acifFontErrorPattern()
  {
    // An alias adds one static call and no logic, so it also passes on any ClassCastException from
    // the getter's bundle cast.
    return getAcifFontErrorText();
  }

  /** @return the same text as {@link #getAcifFontErrorHelp()} */
  public static String acifFontErrorHelp()
  {
    return getAcifFontErrorHelp();
  }

  /** @return the same text as {@link #getAcifOverlayErrorText()} */
  public static String acifOverlayErrorPattern()
  {
    return getAcifOverlayErrorText();
  }

  /** @return the same text as {@link #getAcifOverlayErrorHelp()} */
  public static String acifOverlayErrorHelp()
  {
    return getAcifOverlayErrorHelp();
  }

  /** @return the same text as {@link #getDocumentsCreatedText()} */
  public static String documentsCreatedPattern()
  {
    return getDocumentsCreatedText();
  }

  /** @return the same text as {@link #getDocumentsCreatedHelp()} */
  public static String documentsCreatedHelp()
  {
    return getDocumentsCreatedHelp();
  }

  /** @return the same text as {@link #getAcifPagesegErrorText()} */
  public static String acifPagesegErrorPattern()
  {
    return getAcifPagesegErrorText();
  }

  /** @return the same text as {@link #getAcifPagesegErrorHelp()} */
  public static String acifPagesegErrorHelp()
  {
    return getAcifPagesegErrorHelp();
  }

  /** @return the same text as {@link #getAcifGocaObjectErrorText()} */
  public static String acifGocaObjectErrorPattern()
  {
    return getAcifGocaObjectErrorText();
  }

  /** @return the same text as {@link #getAcifGocaObjectErrorHelp()} */
  public static String acifGocaObjectErrorHelp()
  {
    return getAcifGocaObjectErrorHelp();
  }

  /** @return the same text as {@link #getAcifBcocaObjectErrorText()} */
  public static String acifBcocaObjectErrorPattern()
  {
    return getAcifBcocaObjectErrorText();
  }

  /** @return the same text as {@link #getAcifBcocaObjectErrorHelp()} */
  public static String acifBcocaObjectErrorHelp()
  {
    return getAcifBcocaObjectErrorHelp();
  }

  /** @return the same text as {@link #getAcifIocaObjectErrorText()} */
  public static String acifIocaObjectErrorPattern()
  {
    return getAcifIocaObjectErrorText();
  }

  /** @return the same text as {@link #getAcifIocaObjectErrorHelp()} */
  public static String acifIocaObjectErrorHelp()
  {
    return getAcifIocaObjectErrorHelp();
  }

  /** @return the same text as {@link #getFormUsageText()} */
  public static String getFormUsageMessage()
  {
    // Only the text of this message has an alias; there is no getFormUsageHelp-style alias besides
    // the getter itself.
    return getFormUsageText();
  }

  /** @return the same text as {@link #getErrorOpeningAcifText()} */
  public static String errorOpeningAcifText()
  {
    return getErrorOpeningAcifText();
  }

  /** @return the same text as {@link #getErrorOpeningAcifHelp()} */
  public static String errorOpeningAcifHelp()
  {
    return getErrorOpeningAcifHelp();
  }

  /** @return the same text as {@link #getErrorGeneratingResourceText()} */
  public static String errorGeneratingResourceText()
  {
    return getErrorGeneratingResourceText();
  }

  /** @return the same text as {@link #getErrorGeneratingResourceHelp()} */
  public static String errorGeneratingResourceHelp()
  {
    return getErrorGeneratingResourceHelp();
  }

  /** @return the same text as {@link #getErrorClosingAcifText()} */
  public static String errorClosingAcifText()
  {
    return getErrorClosingAcifText();
  }

  /** @return the same text as {@link #getErrorClosingAcifHelp()} */
  public static String errorClosingAcifHelp()
  {
    return getErrorClosingAcifHelp();
  }

  /** @return the same text as {@link #getAcifFormdefErrorText()} */
  public static String acifFormdefErrorPattern()
  {
    return getAcifFormdefErrorText();
  }

  /** @return the same text as {@link #getAcifFormdefErrorHelp()} */
  public static String acifFormdefErrorHelp()
  {
    return getAcifFormdefErrorHelp();
  }

  /** @return the same text as {@link #getFontMappingText()} */
  public static String fontMappingText()
  {
    return getFontMappingText();
  }

  /** @return the same text as {@link #getFontMappingHelp()} */
  public static String fontMappingHelp()
  {
    return getFontMappingHelp();
  }

  /** @return the same text as {@link #getPatternMappingText()} */
  public static String getPatternMappingMessage()
  {
    // Like getFormUsageMessage, this is the only alias for its message; the help stays reachable
    // through getPatternMappingHelp.
    return getPatternMappingText();
  }

  /** @return the same text as {@link #getEncodingFailureText()} */
  public static String encodingFailureText()
  {
    return getEncodingFailureText();
  }

  /** @return the same text as {@link #getEncodingFailureHelp()} */
  public static String encodingFailureHelp()
  {
    return getEncodingFailureHelp();
  }

  /** @return the same text as {@link #getConvertingPagesegToOverlayText()} */
  public static String convertingPagesegToOverlayPattern()
  {
    return getConvertingPagesegToOverlayText();
  }

  /** @return the same text as {@link #getConvertingPagesegToOverlayHelp()} */
  public static String convertingPagesegToOverlayHelp()
  {
    return getConvertingPagesegToOverlayHelp();
  }

  /** @return the same text as {@link #getIcuTableNotFoundText()} */
  public static String getICUTableNotFoundMessage()
  {
    // Upper-case 'ICU' in the alias name, mixed case in the getter it calls; callers must use the
    // exact spelling.
    return getIcuTableNotFoundText();
  }

  /** @return the same text as {@link #getIcuTableNotFoundHelp()} */
  public static String getICUTableNotFoundHelp()
  {
    return getIcuTableNotFoundHelp();
  }

  /** @return the same text as {@link #getEncodingMethodText()} */
  public static String encodingMethodText()
  {
    return getEncodingMethodText();
  }

  /** @return the same text as {@link #getEncodingMethodHelp()} */
  public static String encodingMethodHelp()
  {
    return getEncodingMethodHelp();
  }

  /** @return the same text as {@link #getRvcToUniqueNameMappingText()} */
  public static String getRvcToUniqueNameMappingMessage()
  {
    // Only the text of the renaming message has an alias; its help is reached through
    // getRvcToUniqueNameMappingHelp.
    return getRvcToUniqueNameMappingText();
  }

  /** @return the same text as {@link #getDumpResourceErrorText()} */
  public static String dumpResourceErrorText()
  {
    return getDumpResourceErrorText();
  }

  /** @return the same text as {@link #getDumpResourceErrorHelp()} */
  public static String dumpResourceErrorHelp()
  {
    return getDumpResourceErrorHelp();
  }

  /** @return the same text as {@link #getIocaProcessingErrorText()} */
  public static String getIocaProcessingErrorMessage()
  {
    // The IOCA processing, transparency mask, mask format and image type messages get text aliases
    // only, all named get...Message.
    return getIocaProcessingErrorText();
  }

  /** @return the same text as {@link #getIocaTransparencyMaskErrorText()} */
  public static String getIocaTransparencyMaskErrorMessage()
  {
    return getIocaTransparencyMaskErrorText();
  }

  /** @return the same text as {@link #getIocaTransparencyMaskFormatErrorText()} */
  public static String getIocaTransparencyMaskFormatErrorMessage()
  {
    return getIocaTransparencyMaskFormatErrorText();
  }

  /** @return the same text as {@link #getIocaImageTypeNotDefinedErrorText()} */
  public static String getIocaImageTypeNotDefinedErrorMessage()
  {
    return getIocaImageTypeNotDefinedErrorText();
  }

  /** @return the same text as {@link #getExceededMaximumMpsErrorText()} */
  public static String exceededMaximumMpsErrorText()
  {
    // The two maximum-reference messages get both text and help aliases, named without a get
    // prefix.
    return getExceededMaximumMpsErrorText();
  }

  /** @return the same text as {@link #getExceededMaximumMpsErrorHelp()} */
  public static String exceededMaximumMpsErrorHelp()
  {
    return getExceededMaximumMpsErrorHelp();
  }

  /** @return the same text as {@link #getExceededMaximumMpoErrorText()} */
  public static String exceededMaximumMpoErrorText()
  {
    return getExceededMaximumMpoErrorText();
  }

  /** @return the same text as {@link #getExceededMaximumMpoErrorHelp()} */
  public static String exceededMaximumMpoErrorHelp()
  {
    return getExceededMaximumMpoErrorHelp();
  }
}
