package com.selverix.d2e.fonts.environment.session.messages;

import com.selverix.d2e.fonts.environment.session.i18n.FontEnvironmentMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * The OpenType font catalog contains the font, but there is no matching resource in the repositories.
 */
public class FontNotLocatedMessage
    extends BaseMessage
{
    /**
     * The properties of the message type.
     */
    public static final String NAME = "FontNotLocated";
    public static final String PART_OF = "FontEnvironment";
    /**
     * ID combines NAME and PART_OF as "Name(PartOf)"; keep it in step if either changes.
     */
    public static final String ID = "FontNotLocated(FontEnvironment)";
    /**
     * Must match isEnabledFor, which asks the logger about warning level.
     */
    public static final Severity SEVERITY = Severity.WARNING;
    // Field values
    /**
     * The name of the font.
     */
    private final String m_fontName;
    /**
     * The exception text.
     */
    private final String m_exception;
    /**
     * Stores the names of the fields in the same order as the fields.
     */
    private static String[] ARG_NAMES = { "fontName", "exception" };
    /**
     * Caches the short message once it has been formatted.
     */
    private String m_shortMessageResult = null;
    /**
     * Creates a FontNotLocatedMessage.
     * @param fontNameArg The name of the font.
     * @param exceptionArg The exception text.
     */
    public FontNotLocatedMessage(String fontNameArg, String exceptionArg)
    {
        // Nulls are accepted; formatArg renders them as the text "null".
        m_fontName = fontNameArg;
        m_exception = exceptionArg;
    }
    /**
     * Provide access to the contained field.
     * @return Gets the name of the font.
     */
    public final String getFontName()
    {
        return m_fontName;
    }
    /**
     * Provide access to the contained field.
     * @return Gets the exception text.
     */
    public final String getException()
    {
        return m_exception;
    }
    /**
     * Allows to format the argument with a zero based index as string.
     * @param argNumber An argument number within the range [0..numberOfArguments-1].
     * @return The string value of that argument.
     */
    public final String formatArg(int argNumber)
    {
        String result = null;
        switch (argNumber)
        {
        case 0:
            // String.valueOf turns a null field into "null" and never throws.
            result = String.valueOf(m_fontName);
            break;
        case 1:
            result = String.valueOf(m_exception);
            break;
        default:
            // Valid indexes are 0 and 1, the same order as ARG_NAMES.
            throw new IndexOutOfBoundsException(String.valueOf(argNumber));
        }
        return result;
    }
    /**
     * Get the number of data arguments provided by this message.
     * @return The number of parameters, &ge;0.
     */
    public final int getArgCount()
    {
        // Derived from ARG_NAMES, so formatArg must get a new case whenever a name is added.
        return ARG_NAMES.length;
    }
    /**
     * We provide access to the underlying metadata information by overriding this.
     * @return The associated ID in registry format.
     * @see com.selverix.framework.util.message.BaseMessage#getId()
     */
    @Override
    public final String getId()
    {
        return ID;
    }
    /**
     * Accesses the severity level associated with this message.
     * @return The severity level.
     * @see com.selverix.framework.util.message.BaseMessage#getSeverity()
     */
    @Override
    public final Severity getSeverity()
    {
        return SEVERITY;
    }
    /**
     * Returns whether this message is enabled for a given logger.
     * @param logger The logger to be tested for the message.
     * @return Whether the message is enabled for the target.
     * @see com.selverix.framework.util.message.BaseMessage#isEnabledFor(com.selverix.framework.util.message.ISelverixLogger)
     */
    @Override
    public final boolean isEnabledFor(final ISelverixLogger logger)
    {
        // Checks warning level to agree with SEVERITY; this throws if logger is null.
        return logger.isWarningEnabled(ID);
    }
    /**
     * Accesses the attribute: Name
     * @return The attribute value.
     */
    public final String getName()
    {
        return NAME;
    }
    /**
     * Accesses the attribute: Part of
     * @return The attribute value.
     */
    public final String getPartOf()
    {
        return PART_OF;
    }
    /**
     * Gets the argument name.
     * @param argNumber An index number.
     * @return The associated name.
     */
    public final String getArgName(int argNumber)
    {
        // Throws ArrayIndexOutOfBoundsException outside 0..1, not the IndexOutOfBoundsException
        // text of formatArg.
        return ARG_NAMES[argNumber];
    }
    /**
     * formatShortMessage for FontNotLocated
     * @return a String
     */
    @Override
    public final String formatShortMessage()
    {
        // The fields are final, so the first result stays valid; concurrent callers may each build
        // it, with equal results.
        if (m_shortMessageResult == null)
        {
            StringBuilder buffer = new StringBuilder();
            // Example: fontName "Arial", exception "x" gives "FontNotLocated(FontEnvironment),
            // fontName=Arial, exception=x".
            buffer.append(ID);
            buffer.append(", ");
            buffer.append("fontName");
            buffer.append('=');
            buffer.append(formatArg(0));
            buffer.append(", ");
            buffer.append("exception");
            buffer.append('=');
            buffer.append(formatArg(1));
            m_shortMessageResult = buffer.toString();
        }
        return m_shortMessageResult;
    }
    /**
     * formatLocalizedMessage for FontNotLocated
     * @return a String
     */
    @Override
    public final String formatLocalizedMessage()
    {
        // Not cached like the short message, so a changed bundle or locale shows up on the next
        // call.
        m_localizedMessage = format(m_fontName,
                m_exception);
        return m_localizedMessage;
    }
    /**
     * A static method in order to retrieve the translatable text
     * for this message, using a static getter from the
     * repository bundle.
     * It also formats the result with argument replacement
     * information that is passed in as additional arguments.
     * @param fontName The name of the font.
     * @param exception The exception text.
     * @return The translated formatted message.
     */
    public static String format(String fontName,
            String exception)
    {
        String format = FontEnvironmentMessageResources.getLocalizedFontNotLocatedMessageText();
        // MessageFormat treats single quotes in the pattern as escapes, so a literal apostrophe in
        // a translation must be doubled.
        return MessageFormat.format(format,(Object[])new String[] { fontName, exception });
    }
    /**
     * Returns the localized help for this message.
     * @return A localized translatable String.
     */
    public final String getLocalizedHelp()
    {
        return getHelp();
    }
    /**
     * Retrieves the translatable text
     * for the help of this message
     * from the static resource bundle.
     * @return The usable help result.
     */
    public static final String getHelp()
    {
        return FontEnvironmentMessageResources.getLocalizedFontNotLocatedMessageHelp();
    }
}
