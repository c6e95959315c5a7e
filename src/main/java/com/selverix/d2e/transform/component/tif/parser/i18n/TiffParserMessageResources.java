/*
 * Supplies the invalid-DPI warning text and help for the TIFF parser as a resource bundle. A
 * static initializer registers the bundle name with ResourceBundleWrapper and fills a Properties
 * table under the two public keys. getKeys and handleGetObject serve lookups from that table. The
 * static getMessageText and getMessageHelp cast the wrapper's bundle to ITiffParserRetriever and
 * call its getters, which in this class return the fixed English strings.
 */
package com.selverix.d2e.transform.component.tif.parser.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

public class TiffParserMessageResources extends ResourceBundle
    implements ITiffParserRetriever
{
  private static final ResourceBundleWrapper bundleWrapper;
  private static final Properties properties;

  public static final String textKey = "InvalidDpiMessage_text";
  public static final String helpKey = "InvalidDpiMessage_help";

  private static final String
      defaultText =
      "Input has invalid or unknown DPI.  Setting default DPI of 100.";
  private static final String
      defaultHelp =
      "If the parser cannot find the input DPI from the Horizontal or Vertical Resolution Directory Entries, this waning will be sent and the parser will use a DPI of 100.";

  public static ResourceBundleWrapper getBundleWrapper()
  {
    return bundleWrapper;
  }

  public Enumeration getKeys()
  {
    return properties.propertyNames();
  }

  /**
   * Properties.getProperty gives null for an unknown key, which tells ResourceBundle lookup that
   * this bundle does not hold the key.
   */
  public Object handleGetObject(String key)
  {
    return properties.getProperty(key);
  }

  public static String getMessageText()
  {
    // The cast needs the wrapper's bundle to implement ITiffParserRetriever, or it throws a
    // ClassCastException.
    ITiffParserRetriever
        bundle =
        (ITiffParserRetriever) bundleWrapper.getBundle();
    return bundle.getText();
  }

  public final String getText()
  {
    return defaultText;
  }

  public static String getMessageHelp()
  {
    ITiffParserRetriever
        bundle =
        (ITiffParserRetriever) bundleWrapper.getBundle();
    return bundle.getHelp();
  }

  public final String getHelp()
  {
    return defaultHelp;
  }

  static
  {
    bundleWrapper = ResourceBundleWrapper.getBundleWrapper(
        "com.selverix.d2e.transform.component.tif.parser.i18n.TiffParserMessageResources",
        TiffParserMessageResources.class.getClassLoader());
    Properties
        tmp =
        new Properties();
    tmp.setProperty("InvalidDpiMessage_text", defaultText);
    tmp.setProperty("InvalidDpiMessage_help", defaultHelp);
    properties = tmp;
  }
}
