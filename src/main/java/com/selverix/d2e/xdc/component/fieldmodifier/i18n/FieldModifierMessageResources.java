package com.selverix.d2e.xdc.component.fieldmodifier.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Default-language bundle of the FieldModifier component messages: the keys and English texts
 * below are served through getKeys and handleGetObject, and each default* method returns the
 * same text directly. Each message has a "<Name>Message_text" and a "<Name>Message_help" key.
 */
public class FieldModifierMessageResources extends ResourceBundle implements
        IFieldModifierRetriever {

    /**
     * The bundle is looked up by this class's own fully qualified name and class loader.
     */
    private static final ResourceBundleWrapper bundleWrapper = 
        ResourceBundleWrapper
            .getBundleWrapper(
                "com.selverix.d2e.xdc.component.fieldmodifier.i18n.FieldModifierMessageResources",
                FieldModifierMessageResources.class.getClassLoader());

    /**
     * Written once, by the static block below, and never changed afterwards, so lookups from
     * several threads read the same fixed map.
     */
    private static final Properties properties;

    /**
     * The key constants are public so message classes can look texts up by key; the texts
     * themselves are private and are reached through the getters.
     */
    public static final String textFieldDeletedTextKey = "TextFieldDeletedMessage_text";

    public static final String textFieldDeletedHelpKey = "TextFieldDeletedMessage_help";

    /**
     * Placeholders are filled by position: {5} is the element count, {6} the sample text and {7}
     * the box. The caller's arguments must follow this order.
     */
    private static final String textFieldDeletedText = "Text field {0} deleted from document {1}, document page {2} (file page {3}); forms: {4}; {5} text element(s), sample text \"{6}\", bounding box {7}";

    private static final String textFieldDeletedHelp =
            "The FieldModifier component has deleted a text field found by the Xft search. " +
            "The message names the field, the document and page it was on, the forms whose " +
            "elements were part of it, the number of text elements removed, the start of its " +
            "text and its bounding box.";

    public static final String textFieldMovedTextKey = "TextFieldMovedMessage_text";

    public static final String textFieldMovedHelpKey = "TextFieldMovedMessage_help";

    /**
     * There are eleven placeholders, {0} to {10}. The new box is {8}, and the x and y offsets are
     * {9} and {10}.
     */
    private static final String textFieldMovedText = "Text field {0} moved in document {1}, document page {2} (file page {3}); forms: {4}; {5} text element(s), sample text \"{6}\", bounding box {7} moved to {8} (offset x={9}, y={10})";

    private static final String textFieldMovedHelp =
            "The FieldModifier component has moved a text field found by the Xft search. The " +
            "message names the field, the document and page it was on, the forms whose " +
            "elements were part of it, the number of text elements moved, the start of its " +
            "text, its bounding box before and after the move and the offsets applied.";

    public static final String objectFieldDeletedTextKey = "ObjectFieldDeletedMessage_text";

    public static final String objectFieldDeletedHelpKey = "ObjectFieldDeletedMessage_help";

    /**
     * The object list in {5} takes the place of the count and the sample text, so the box is {6}
     * here, not {7} as in the text-field message.
     */
    private static final String objectFieldDeletedText = "Object field {0} deleted from document {1}, document page {2} (file page {3}); forms: {4}; objects: {5}, bounding box {6}";

    private static final String objectFieldDeletedHelp =
            "The FieldModifier component has deleted an object field found by the Xft search. " +
            "The message names the field, the document and page it was on, the forms whose " +
            "elements were part of it, the objects removed and their bounding box.";

    public static final String objectFieldMovedTextKey = "ObjectFieldMovedMessage_text";

    public static final String objectFieldMovedHelpKey = "ObjectFieldMovedMessage_help";

    /**
     * Same shape as the object-deleted text, plus the new box {7} and the offsets {8} and {9}.
     */
    private static final String objectFieldMovedText = "Object field {0} moved in document {1}, document page {2} (file page {3}); forms: {4}; objects: {5}, bounding box {6} moved to {7} (offset x={8}, y={9})";

    private static final String objectFieldMovedHelp =
            "The FieldModifier component has moved an object field found by the Xft search. " +
            "The message names the field, the document and page it was on, the forms whose " +
            "elements were part of it, the objects moved, their bounding box before and after " +
            "the move and the offsets applied.";

    public static final String regexPatternErrorTextKey = "RegexPatternErrorMessage_text";

    public static final String regexPatternErrorHelpKey = "RegexPatternErrorMessage_help";

    /**
     * {1} is the entry name that holds the pattern, and {3} is the error description.
     * FieldModifierMessages.issueRegexPatternError passes its values in that order.
     */
    private static final String regexPatternErrorText = "Field modifier entry {0}: the regular expression for the {1} name, \"{2}\", is not valid: {3}";

    private static final String regexPatternErrorHelp =
            "A field modifier entry whose names are regular expressions holds a pattern that " +
            "cannot be compiled. Correct the pattern in the FieldModifier parameters.";

    public static final String parameterValidationErrorTextKey = "ParameterValidationErrorMessage_text";

    public static final String parameterValidationErrorHelpKey = "ParameterValidationErrorMessage_help";

    /**
     * There are no placeholders; the details are in the messages logged before this one.
     */
    private static final String parameterValidationErrorText = "The FieldModifier parameters are not valid; see the messages before this one for the details.";

    private static final String parameterValidationErrorHelp =
            "The FieldModifier component could not be initialized because its parameters did " +
            "not pass validation. The messages issued before this one describe each problem " +
            "found.";

    /**
     * All keys are filled in one static block before the map is published, so getKeys and
     * handleGetObject never see a partly filled map.
     */
    static
    {
        // Each message adds one text key and one help key; a new message needs both set here.
        Properties p = new Properties();
        p.setProperty(textFieldDeletedTextKey, textFieldDeletedText);
        p.setProperty(textFieldDeletedHelpKey, textFieldDeletedHelp);
        p.setProperty(textFieldMovedTextKey, textFieldMovedText);
        p.setProperty(textFieldMovedHelpKey, textFieldMovedHelp);
        p.setProperty(objectFieldDeletedTextKey, objectFieldDeletedText);
        p.setProperty(objectFieldDeletedHelpKey, objectFieldDeletedHelp);
        p.setProperty(objectFieldMovedTextKey, objectFieldMovedText);
        p.setProperty(objectFieldMovedHelpKey, objectFieldMovedHelp);
        p.setProperty(regexPatternErrorTextKey, regexPatternErrorText);
        p.setProperty(regexPatternErrorHelpKey, regexPatternErrorHelp);
        p.setProperty(parameterValidationErrorTextKey, parameterValidationErrorText);
        p.setProperty(parameterValidationErrorHelpKey, parameterValidationErrorHelp);
        properties = p;
    }

    /**
     * A single wrapper is created at class load and shared by every static getter.
     */
    public static ResourceBundleWrapper getBundleWrapper()
    {
        return bundleWrapper;
    }

    // Implementation of ResourceBundle
    public Enumeration getKeys()
    {
        // Lists only the twelve keys set in the static block.
        return properties.propertyNames();
    }

    // Implementation of ResourceBundle
    public Object handleGetObject(String key)
    {
        // Returns null for an unknown key, which lets ResourceBundle.getObject try a parent bundle
        // before it throws MissingResourceException.
        return properties.getProperty(key);
    }

    /**
     * The static getters cast whatever bundle the wrapper resolves to IFieldModifierRetriever, so
     * any bundle the wrapper can return must implement that interface.
     */
    public static String getTextFieldDeletedMessage()
    {
        // Each getter goes through the wrapper on every call, so the bundle it resolves decides
        // the text. This class's constant is used only when the wrapper returns this bundle.
        return ((IFieldModifierRetriever) bundleWrapper.getBundle())
                .defaultTextFieldDeletedText();
    }

    /**
     * The default* methods are final, so a bundle for another locale cannot override them in a
     * subclass; it has to be its own IFieldModifierRetriever implementation.
     */
    public final String defaultTextFieldDeletedText()
    {
        return textFieldDeletedText;
    }

    public static String getTextFieldDeletedHelp()
    {
        return ((IFieldModifierRetriever) bundleWrapper.getBundle())
                .defaultTextFieldDeletedHelp();
    }

    public final String defaultTextFieldDeletedHelp()
    {
        return textFieldDeletedHelp;
    }

    public static String getTextFieldMovedMessage()
    {
        return ((IFieldModifierRetriever) bundleWrapper.getBundle())
                .defaultTextFieldMovedText();
    }

    public final String defaultTextFieldMovedText()
    {
        return textFieldMovedText;
    }

    public static String getTextFieldMovedHelp()
    {
        return ((IFieldModifierRetriever) bundleWrapper.getBundle())
                .defaultTextFieldMovedHelp();
    }

    public final String defaultTextFieldMovedHelp()
    {
        return textFieldMovedHelp;
    }

    public static String getObjectFieldDeletedMessage()
    {
        return ((IFieldModifierRetriever) bundleWrapper.getBundle())
                .defaultObjectFieldDeletedText();
    }

    public final String defaultObjectFieldDeletedText()
    {
        return objectFieldDeletedText;
    }

    public static String getObjectFieldDeletedHelp()
    {
        return ((IFieldModifierRetriever) bundleWrapper.getBundle())
                .defaultObjectFieldDeletedHelp();
    }

    public final String defaultObjectFieldDeletedHelp()
    {
        return objectFieldDeletedHelp;
    }

    public static String getObjectFieldMovedMessage()
    {
        return ((IFieldModifierRetriever) bundleWrapper.getBundle())
                .defaultObjectFieldMovedText();
    }

    public final String defaultObjectFieldMovedText()
    {
        return objectFieldMovedText;
    }

    public static String getObjectFieldMovedHelp()
    {
        return ((IFieldModifierRetriever) bundleWrapper.getBundle())
                .defaultObjectFieldMovedHelp();
    }

    public final String defaultObjectFieldMovedHelp()
    {
        return objectFieldMovedHelp;
    }

    public static String getRegexPatternErrorMessage()
    {
        return ((IFieldModifierRetriever) bundleWrapper.getBundle())
                .defaultRegexPatternErrorText();
    }

    public final String defaultRegexPatternErrorText()
    {
        return regexPatternErrorText;
    }

    public static String getRegexPatternErrorHelp()
    {
        return ((IFieldModifierRetriever) bundleWrapper.getBundle())
                .defaultRegexPatternErrorHelp();
    }

    public final String defaultRegexPatternErrorHelp()
    {
        return regexPatternErrorHelp;
    }

    public static String getParameterValidationErrorMessage()
    {
        return ((IFieldModifierRetriever) bundleWrapper.getBundle())
                .defaultParameterValidationErrorText();
    }

    public final String defaultParameterValidationErrorText()
    {
        return parameterValidationErrorText;
    }

    public static String getParameterValidationErrorHelp()
    {
        return ((IFieldModifierRetriever) bundleWrapper.getBundle())
                .defaultParameterValidationErrorHelp();
    }

    public final String defaultParameterValidationErrorHelp()
    {
        return parameterValidationErrorHelp;
    }
}
