/*
 * Serves the meta generator's message texts and help texts as a ResourceBundle backed by a static
 * Properties table. It also gives static getters that fetch the bundle through a
 * ResourceBundleWrapper and read the text through IMetaGeneratorRetriever. The message classes
 * format their output with these getters, so the key table and the retriever methods each supply
 * the same three text/help pairs.
 */
package com.selverix.d2e.transform.component.meta.generator.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

public class MetaGeneratorMessageResources extends ResourceBundle implements IMetaGeneratorRetriever
{
  /**
   * Looked up once, by this class's own base name and class loader. The static getters below go
   * through it, so their text comes from whatever bundle the wrapper returns.
   */
  private static final ResourceBundleWrapper bundleWrapper = ResourceBundleWrapper.getBundleWrapper(
      "com.selverix.d2e.transform.component.meta.generator.i18n.MetaGeneratorMessageResources", MetaGeneratorMessageResources.class.getClassLoader());

  public static ResourceBundleWrapper getBundleWrapper()
  {
    return bundleWrapper;
  }

  private static final Properties properties;

  /**
   * Loads the key-to-text table once per class load. These strings repeat the private constants
   * below, so a wording change must be made in both places to keep key lookups and the retriever
   * methods in agreement.
   */
  static
  {
    Properties props = new Properties();
    props.setProperty("DefaultFontLoadFailedMessage_text", "Could not load default font {0}. Please verify the InputResources.FdFnt parameter is set correctly and that the font resource is available.");
    props.setProperty("DefaultFontLoadFailedMessage_help", "Issued when the default font cannot be loaded.");
    props.setProperty("FontLoadFailedMessage_text", "Could not load font {0}, attempting to use default font {1}. Please verify the InputResources.FdFnt parameter is set correctly and that the font resource is available.");
    props.setProperty("FontLoadFailedMessage_help", "Issued when the named font cannot be loaded.");
    props.setProperty("NoMatchForUnicodeMessage_text", "Could not output a byte equivalent to unicode 0x{0}.  Outputting 0x3F which is \"?\" in ASCII instead.  Please modify the translation table to correct this problem.");
    props.setProperty("NoMatchForUnicodeMessage_help", "Issued when Unicode character is larger than 255.");
    properties = props;
  }

  public Enumeration getKeys()
  {
    return properties.propertyNames();
  }

  /**
   * Returns null for an unknown key; ResourceBundle's getObject then tries a parent bundle and
   * throws MissingResourceException if none has it.
   */
  public Object handleGetObject(String key)
  {
    return properties.getProperty(key);
  }

  public static final String DEFAULT_FONT_LOAD_FAILED_TEXT_KEY = "DefaultFontLoadFailedMessage_text";
  public static final String DEFAULT_FONT_LOAD_FAILED_HELP_KEY = "DefaultFontLoadFailedMessage_help";

  private static final String DEFAULT_FONT_LOAD_FAILED_TEXT = "Could not load default font {0}. Please verify the InputResources.FdFnt parameter is set correctly and that the font resource is available.";

  private static final String DEFAULT_FONT_LOAD_FAILED_HELP = "Issued when the default font cannot be loaded.";

  /**
   * The bundle is cast to IMetaGeneratorRetriever, so a bundle that does not implement that
   * interface causes a ClassCastException here. The same pattern holds for every static getter
   * below.
   */
  public static String getDefaultFontLoadFailedText()
  {
    return ((IMetaGeneratorRetriever) bundleWrapper.getBundle()).defaultFontLoadFailedText();
  }

  /**
   * This class's own answer to the retriever call: the fixed text with a {0} placeholder for the
   * font name.
   */
  public final String defaultFontLoadFailedText()
  {
    return DEFAULT_FONT_LOAD_FAILED_TEXT;
  }

  public static String getDefaultFontLoadFailedHelp()
  {
    return ((IMetaGeneratorRetriever) bundleWrapper.getBundle()).defaultFontLoadFailedHelp();
  }

  public final String defaultFontLoadFailedHelp()
  {
    return DEFAULT_FONT_LOAD_FAILED_HELP;
  }

  public static final String FONT_LOAD_FAILED_TEXT_KEY = "FontLoadFailedMessage_text";
  public static final String FONT_LOAD_FAILED_HELP_KEY = "FontLoadFailedMessage_help";

  /**
   * Uses two placeholders: {0} for the font that failed and {1} for the default font tried next.
   */
  private static final String FONT_LOAD_FAILED_TEXT = "Could not load font {0}, attempting to use default font {1}. Please verify the InputResources.FdFnt parameter is set correctly and that the font resource is available.";

  private static final String FONT_LOAD_FAILED_HELP = "Issued when the named font cannot be loaded.";

  public static String getFontLoadFailedText()
  {
    return ((IMetaGeneratorRetriever) bundleWrapper.getBundle()).fontLoadFailedText();
  }

  public final String fontLoadFailedText()
  {
    return FONT_LOAD_FAILED_TEXT;
  }

  public static String getFontLoadFailedHelp()
  {
    return ((IMetaGeneratorRetriever) bundleWrapper.getBundle()).fontLoadFailedHelp();
  }

  public final String fontLoadFailedHelp()
  {
    return FONT_LOAD_FAILED_HELP;
  }

  public static final String NO_MATCH_FOR_UNICODE_TEXT_KEY = "NoMatchForUnicodeMessage_text";
  public static final String NO_MATCH_FOR_UNICODE_HELP_KEY = "NoMatchForUnicodeMessage_help";

  /**
   * Its {0} placeholder takes the Unicode value as text; the message itself adds the 0x prefix.
   */
  private static final String NO_MATCH_FOR_UNICODE_TEXT = "Could not output a byte equivalent to unicode 0x{0}.  Outputting 0x3F which is \"?\" in ASCII instead.  Please modify the translation table to correct this problem.";

  private static final String NO_MATCH_FOR_UNICODE_HELP = "Issued when Unicode character is larger than 255.";

  public static String getNoMatchForUnicodeText()
  {
    return ((IMetaGeneratorRetriever) bundleWrapper.getBundle()).noMatchForUnicodeText();
  }

  public final String noMatchForUnicodeText()
  {
    return NO_MATCH_FOR_UNICODE_TEXT;
  }

  public static String getNoMatchForUnicodeHelp()
  {
    return ((IMetaGeneratorRetriever) bundleWrapper.getBundle()).noMatchForUnicodeHelp();
  }

  public final String noMatchForUnicodeHelp()
  {
    return NO_MATCH_FOR_UNICODE_HELP;
  }
}
