package com.selverix.d2e.fonts.environment.session.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Non-localized text messages for:
 * Font Environment
 */
public class FontEnvironmentMessageResources extends ResourceBundle 
    implements IFontEnvironmentRetriever 
{
    /**
     * The base name is resolved with this class's own loader, so bundle lookups find resources
     * beside this class.
     */
    private static final ResourceBundleWrapper m_myResources =
        ResourceBundleWrapper.getBundleWrapper("com.selverix.d2e.fonts.environment.session.i18n.FontEnvironmentMessageResources",FontEnvironmentMessageResources.class.getClassLoader());
    /**
     * Holds the default texts served by getKeys and handleGetObject; filled once in the static
     * block and never changed after.
     */
    private static final Properties m_properties;
    static
    {
        // Init properties with keys and default values.
        Properties edited = new Properties();
        // Placeholder {0} takes the font name and {1} the exception text, in the order
        // FontNotLocatedMessage.format passes them.
        edited.setProperty("FontNotLocatedMessage_text", "Font \"{0}\" is defined in the OpenType font catalog but could not be loaded from a repository. {1}");
        edited.setProperty("FontNotLocatedMessage_help", "The font resource files are absent in repositories defined in font environment");
        m_properties = edited;
    }
    /**
     * Key used to access non-localized text for field text of the FontNotLocated message.
     */
    public static final String KEY_FOR_FontNotLocatedMessage_text = "FontNotLocatedMessage_text";
    /**
     * Key used to access non-localized text for message help of the FontNotLocated message.
     */
    public static final String KEY_FOR_FontNotLocatedMessage_help = "FontNotLocatedMessage_help";
    /**
     * Must stay equal to the default in m_properties, since retrieveFontNotLocatedMessageText
     * returns this constant and not the property.
     */
    private static final String FontNotLocatedMessage_text = "Font \"{0}\" is defined in the OpenType font catalog but could not be loaded from a repository. {1}";
    private static final String FontNotLocatedMessage_help = "The font resource files are absent in repositories defined in font environment";
    /**
     * Public accessor for the bundle wrapper.
     * @return the associated bundle wrapper.
     */
    public static ResourceBundleWrapper getResources()
    {
        return m_myResources;
    }
    /**
     * Returns the keys of the default texts.
     */
    @Override
    public Enumeration getKeys()
    {
        // Only the two default keys are listed; keys of a parent bundle are not added here.
        return m_properties.propertyNames();
    }
    /**
     * @see java.util.ResourceBundle#handleGetObject(java.lang.String)
     */
    @Override
    public Object handleGetObject(String key)
    {
        Object result = null;
        // Returns null for an unknown key, which lets ResourceBundle fall back to a parent bundle
        // or throw MissingResourceException.
        result = m_properties.getProperty(key);
        return result;
    }
    /**
     * A static method in order to retrieve the localized non-translatable
     * text "Font \"{0}\" is defined in the OpenType font catalog but
    could not be loaded from a repository. {1}".
     * This field uses the value of field "text" from
     * the FontNotLocated message as non translatable text.
     * Delegates to the IFontEnvironmentRetriever.
     * @return The localized raw message.
     * @see FontEnvironmentMessageResources for more details on this field.
     */
    public static String getLocalizedFontNotLocatedMessageText()
    {
        // The cast requires whatever bundle the wrapper loads to implement
        // IFontEnvironmentRetriever, else a ClassCastException is thrown.
        return ((IFontEnvironmentRetriever)m_myResources.getBundle()).retrieveFontNotLocatedMessageText();
    }
    /**
     * An instance method in order to retrieve the localized non-translatable
     * text "Font \"{0}\" is defined in the OpenType font catalog but
    could not be loaded from a repository. {1}.
     * This field uses the value of field "text" from
     * the FontNotLocated message as non translatable text.
     * @return The localized raw message.
     * @see FontEnvironmentMessageResources for more details on this field.
     */
    public final String retrieveFontNotLocatedMessageText()
    {
        // Always returns the built-in constant, so localized variants must override this method to
        // supply their own text.
        return FontNotLocatedMessage_text;
    }
    /**
     * A static method in order to retrieve the localized non-translatable
     * text "The font resource files are absent in repositories defined in font environment".
     * This field uses the value of field "help" from
     * the FontNotLocated message as non translatable text.
     * Delegates to the IFontEnvironmentRetriever.
     * @return The localized raw message.
     * @see FontEnvironmentMessageResources for more details on this field.
     */
    public static String getLocalizedFontNotLocatedMessageHelp()
    {
        // Same cast rule as the text getter: the loaded bundle must implement
        // IFontEnvironmentRetriever.
        return ((IFontEnvironmentRetriever)m_myResources.getBundle()).retrieveFontNotLocatedMessageHelp();
    }
    /**
     * An instance method in order to retrieve the localized non-translatable
     * text "The font resource files are absent in repositories defined in font environment".
     * This field uses the value of field "help" from
     * the FontNotLocated message as non translatable text.
     * @return The localized raw message.
     * @see FontEnvironmentMessageResources for more details on this field.
     */
    public final String retrieveFontNotLocatedMessageHelp()
    {
        return FontNotLocatedMessage_help;
    }
}
