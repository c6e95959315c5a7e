package com.selverix.d2e.fonts.environment.session.i18n;

/**
 * Package-private, so only bundles in this package can supply the FontNotLocated texts through it.
 */
interface IFontEnvironmentRetriever
{
    /**
     * An instance method in order to retrieve the localized non-translatable
     * text "Font \"{0}\" is defined in the OpenType font catalog but
    could not be loaded from a repository. {1}.
     * This field uses the value of field "text" from
     * the FontNotLocated message as non translatable text.
     * @return The localized raw message.
     * @see FontEnvironmentMessageResources for more details on this field.
     */
    public String retrieveFontNotLocatedMessageText();
    /**
     * An instance method in order to retrieve the localized non-translatable
     * text "The font resource files are absent in repositories defined in font environment".
     * This field uses the value of field "help" from
     * the FontNotLocated message as non translatable text.
     * @return The localized raw message.
     * @see FontEnvironmentMessageResources for more details on this field.
     */
    public String retrieveFontNotLocatedMessageHelp();
}
