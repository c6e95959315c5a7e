package com.selverix.d2e.xdc.component.fieldmodifier.i18n;

/**
 * Retrieval API of the message texts: the bundle that the resource-bundle wrapper
 * returns implements these methods, which give the text and the help of each message
 * of the FieldModifier component (the bundle of another locale can supply other texts).
 */
public interface IFieldModifierRetriever
{
    /**
     * Each message has a Text and a Help method. Adding a message means adding both methods here
     * and in every implementing bundle.
     */
    String defaultTextFieldDeletedText();
    String defaultTextFieldDeletedHelp();
    String defaultTextFieldMovedText();
    String defaultTextFieldMovedHelp();
    String defaultObjectFieldDeletedText();
    String defaultObjectFieldDeletedHelp();
    String defaultObjectFieldMovedText();
    String defaultObjectFieldMovedHelp();
    String defaultRegexPatternErrorText();
    String defaultRegexPatternErrorHelp();
    String defaultParameterValidationErrorText();
    String defaultParameterValidationErrorHelp();
}
