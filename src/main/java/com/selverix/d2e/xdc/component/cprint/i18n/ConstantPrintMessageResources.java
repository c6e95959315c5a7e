package com.selverix.d2e.xdc.component.cprint.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/** Message resources for the messages for this partition.
 Messages are loaded from the message resources bundle for this <code>ComponentName</code>
 Each message is defined in a pair of properties in the form:
 <PRE>
ComponentName_text=The text of Message...
ComponentName_help=Help text for Message...
 </PRE>
 */
public class ConstantPrintMessageResources extends ResourceBundle implements IConstantPrintRetriever
   {
   /**
    * Each static getter casts the wrapper's bundle to IConstantPrintRetriever, so every bundle it
    * loads for this base name, including localized subclasses, must implement that interface or
    * the getters throw ClassCastException.
    */
   private static final ResourceBundleWrapper BUNDLE_WRAPPER = ResourceBundleWrapper.getBundleWrapper (ConstantPrintMessageResources.class.getName(), ConstantPrintMessageResources.class.getClassLoader());
   /**
    * Backs getKeys and handleGetObject, which makes this class serve as the English ResourceBundle
    * keyed by the *_KEY constants.
    */
   private static final Properties PROPERTIES = new Properties ();

   /** The key for the invalid format exception text */
   public static final String INVALID_FORMAT_TEXT_KEY = "InvalidFormatMessage_text";
   /** The key for the help text of the invalid format exception message */
   public static final String INVALID_FORMAT_HELP_KEY = "InvalidFormatMessage_help";
  /** The invalid format exception text for English. */
   private static final String INVALID_FORMAT_TEXT = "Invalid image format {0} specified for file {1}";
   /** The help text for locale ENGLISH for the invalid format exception. */
   private static final String INVALID_FORMAT_HELP = "An invalid format was specified for the image file.";

   /** The key for the error reading image text */
   public static final String ERROR_READING_IMAGE_TEXT_KEY = "ErrorReadingImageMessage_text";
   /** The key for the help text of the error reading image exception message */
   public static final String ERROR_READING_IMAGE_HELP_KEY = "ErrorReadingImageMessage_help";
  /** The error reading image text for English. */
   private static final String ERROR_READING_IMAGE_TEXT = "Error reading {0} image file {1}. Details: {2}";
   /** The help text for locale ENGLISH for the error reading image. */
   private static final String ERROR_READING_IMAGE_HELP = "There was an IO error reading the image file.";

   /** The key for the error loading file text */
   public static final String ERROR_LOADING_FILE_TEXT_KEY = "ErrorLoadingFileMessage_text";
   /** The key for the help text of the error loading file exception message */
   public static final String ERROR_LOADING_FILE_HELP_KEY = "ErrorLoadingFileMessage_help";
  /** The error loading file text for English. */
   private static final String ERROR_LOADING_FILE_TEXT = "Error loading {0} file {1}. Details: {2}";
   /** The help text for locale ENGLISH for the error loading file. */
   private static final String ERROR_LOADING_FILE_HELP = "There was an  error loading the file.";

   /** The key for the invalid image file text */
   public static final String INVALID_IMAGE_TEXT_KEY = "InvalidImageMessage_text";
   /** The key for the help text of the invalid image file message */
   public static final String INVALID_IMAGE_HELP_KEY = "InvalidImageMessage_help";
  /** The invalid image file exception text for English. */
   private static final String INVALID_IMAGE_TEXT = "Invalid {0} image file {1}. The image may be corrupted or in an unsupported format.";
   /** The help text for locale ENGLISH for the invalid image file. */
   private static final String INVALID_IMAGE_HELP = "The image file is either corrupted or in an unsupported format.";

  /**
   * Loads every key before any instance can answer lookups; each text/help pair added here needs a
   * key constant, a string and a getter pair to stay in step.
   */
  static
      {
      PROPERTIES.setProperty(INVALID_FORMAT_TEXT_KEY, INVALID_FORMAT_TEXT);
      PROPERTIES.setProperty(INVALID_FORMAT_HELP_KEY, INVALID_FORMAT_HELP);

      PROPERTIES.setProperty(ERROR_READING_IMAGE_TEXT_KEY, ERROR_READING_IMAGE_TEXT);
      PROPERTIES.setProperty(ERROR_READING_IMAGE_HELP_KEY, ERROR_READING_IMAGE_HELP);

      PROPERTIES.setProperty(ERROR_LOADING_FILE_TEXT_KEY, ERROR_LOADING_FILE_TEXT);
      PROPERTIES.setProperty(ERROR_LOADING_FILE_HELP_KEY, ERROR_LOADING_FILE_HELP);

      PROPERTIES.setProperty(INVALID_IMAGE_TEXT_KEY, INVALID_IMAGE_TEXT);
      PROPERTIES.setProperty(INVALID_IMAGE_HELP_KEY, INVALID_IMAGE_HELP);
      }

   /** @return The resource bundle wrapper containing the messages for this partition. */
   public static ResourceBundleWrapper getBundleWrapper()
      {
      return (BUNDLE_WRAPPER);
      }

   /** @return ENGLISH resources keys. */
   public Enumeration getKeys ()
      {
      // Lists only the keys put in by the static block; inherited parent bundle keys are not
      // merged here.
      return (PROPERTIES.propertyNames());
      }

   /** @return The resource for the specified key. */
   public Object handleGetObject(String key)
      {
      // Returns null for an unknown key, which ResourceBundle treats as not found and then
      // searches the parent bundle.
      return (PROPERTIES.getProperty(key));
      }

   /** @return The invalid format exception text. */
   public static String getInvalidFormatText()
         {
         // The text comes from the bundle the wrapper picks, so another locale's bundle can supply
         // different wording; it must keep the {0} and {1} placeholders in the same order.
         return (((IConstantPrintRetriever)BUNDLE_WRAPPER.getBundle()).invalidFormatText());
         }

   /* {@inheritDoc} */
   public final String invalidFormatText()
      {
      // Returns the constant directly rather than through PROPERTIES; both hold the same string.
      return (INVALID_FORMAT_TEXT);
      }

   /** @return The invalid format exception help text. */
   public static String getInvalidFormatHelp()
         {
         return (((IConstantPrintRetriever)BUNDLE_WRAPPER.getBundle()).invalidFormatHelp());
         }

   /* {@inheritDoc} */
   public final String invalidFormatHelp()
      {
      return (INVALID_FORMAT_HELP);
      }

   /** @return The error reading image exception text. */
   public static String getErrorReadingImageText()
         {
         // Text expects three arguments: {0} image type, {1} file name, {2} details.
         return (((IConstantPrintRetriever)BUNDLE_WRAPPER.getBundle()).errorReadingImageText());
         }

   /* {@inheritDoc} */
   public final String errorReadingImageText()
      {
      return (ERROR_READING_IMAGE_TEXT);
      }

   /** @return The error reading image exception help text. */
   public static String getErrorReadingImageHelp()
         {
         return (((IConstantPrintRetriever)BUNDLE_WRAPPER.getBundle()).errorReadingImageHelp());
         }

   /* {@inheritDoc} */
   public final String errorReadingImageHelp()
      {
      return (ERROR_READING_IMAGE_HELP);
      }


   /** @return The error loading file text. */
   public static String getErrorLoadingFileText()
         {
         // Text expects three arguments: {0} file type, {1} file name, {2} details.
         return (((IConstantPrintRetriever)BUNDLE_WRAPPER.getBundle()).errorLoadingFileText());
         }

   /* {@inheritDoc} */
   public final String errorLoadingFileText()
      {
      return (ERROR_LOADING_FILE_TEXT);
      }

   /** @return The error loading file help text. */
   public static String getErrorLoadingFileHelp()
         {
         return (((IConstantPrintRetriever)BUNDLE_WRAPPER.getBundle()).errorLoadingFileHelp());
         }

   /* {@inheritDoc} */
   public final String errorLoadingFileHelp()
      {
      return (ERROR_LOADING_FILE_HELP);
      }

   /** @return The invalid image file exception text. */
   public static String getInvalidImageText()
         {
         // Text expects two arguments: {0} image type, {1} file name.
         return (((IConstantPrintRetriever)BUNDLE_WRAPPER.getBundle()).invalidImageText());
         }

   /* {@inheritDoc} */
   public final String invalidImageText()
      {
      return (INVALID_IMAGE_TEXT);
      }

   /** @return The invalid image file help text. */
   public static String getInvalidImageHelp()
         {
         return (((IConstantPrintRetriever)BUNDLE_WRAPPER.getBundle()).invalidImageHelp());
         }

   /* {@inheritDoc} */
   public final String invalidImageHelp()
      {
      return (INVALID_IMAGE_HELP);
      }
   }
