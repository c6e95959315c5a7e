package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * ********************************* <BR>
 * Module: UnresolvedCodepointsMessage <BR>
 * Description:
 * <p>
 * Warning message reporting codepoints that could not be resolved in a font.
 */
public class UnresolvedCodepointsMessage extends BaseMessage {
    public final static String MESSAGE_NAME = "UnresolvedCodepoints";
    public final static String PART_OF = "AfpGenerator";
    public final static String ID = "UnresolvedCodepoints(AfpGenerator)";
    public final static Severity SEVERITY = Severity.WARNING;

    private final int numCodepoints;
    private final String fontDesc;
    private final String codepointSamples;

    /**
     * The order of these names is the argument order used by formatArg and getArgName; index 0 is
     * the count, 1 the font, 2 the samples.
     */
    private static String[] ARG_NAMES = { "numCodepoints", "fontDesc", "codepointSamples" };
    private String m_shortMessage = null;
    /**
     * Message class constructor.
     *
     * @param numCodepoints    int - The number of codepoints referenced by the font that can not be used by the output.
     * @param fontDesc         String - The font description.
     * @param codepointSamples String - Samples of the unresolved codepoints.
     */
    public UnresolvedCodepointsMessage(final int numCodepoints, final String fontDesc, final String codepointSamples) {
        this.numCodepoints = numCodepoints;
        this.fontDesc = fontDesc;
        this.codepointSamples = codepointSamples;
    }

    /**
     * Returns the number of codepoints that could not be resolved.
     *
     * @return int - The number of unresolved codepoints.
     */

    public final int getNumCodepoints() {
        return numCodepoints;
    }

    /**
     * Returns the font description.
     *
     * @return String - The font description.
     */

    public final String getFontDesc() {
        return fontDesc;
    }

    /**
     * Returns the codepoint samples.
     *
     * @return String - The codepoint samples.
     */

    public final String getCodepointSamples() {
        return codepointSamples;
    }

    /**
     * Accepts only 0 to 2, matching ARG_NAMES; any other index throws IndexOutOfBoundsException. A
     * null font or sample string becomes the text "null".
     */
    public final String formatArg(final int argNum) {
        String s = null;
        switch (argNum) {
            case 0: {
                s = String.valueOf(numCodepoints);
                break;
            }
            case 1: {
                s = String.valueOf(fontDesc);
                break;
            }
            case 2: {
                s = String.valueOf(codepointSamples);
                break;
            }
            default:
                throw new IndexOutOfBoundsException(String.valueOf(argNum));
        }
        return s;
    }

    public final int getArgCount() {
        return ARG_NAMES.length;
    }

    @Override
    public final String getId() {
        return ID;
    }

    @Override
    public final Severity getSeverity() {
        return SEVERITY;
    }

    @Override
    public final boolean isEnabledFor(final ISelverixLogger logger) {
        return logger.isWarningEnabled(ID);
    }

    public final String getName() {
        return MESSAGE_NAME;
    }

    public final String getPartOf() {
        return PART_OF;
    }

    /**
     * Unlike formatArg, an out-of-range index here fails with the array's own exception.
     */
    public final String getArgName(final int argNum) {
        return ARG_NAMES[argNum];
    }

    @Override
    public final String formatShortMessage() {
        // Built once and cached, since the fields are final and the text can never change.
        if (m_shortMessage == null) {
            final StringBuilder sb = new StringBuilder(ID);
            sb.append(", ");
            sb.append("numCodepoints=");
            sb.append(String.valueOf(numCodepoints));
            sb.append(", ");
            sb.append("fontDesc=");
            sb.append(String.valueOf(fontDesc));
            sb.append(", ");
            sb.append("codepointSamples=");
            sb.append(String.valueOf(codepointSamples));
            m_shortMessage = sb.toString();
        }
        return m_shortMessage;
    }

    @Override
    public final String formatLocalizedMessage() {
        // Not cached, so the text is rebuilt from the current resource bundle on every call.
        m_localizedMessage = format(numCodepoints, fontDesc, codepointSamples);
        return m_localizedMessage;
    }

    public static String format(final int numCodepoints, final String fontDesc, final String codepointSamples) {
        // The count is passed as a string so MessageFormat does not apply locale number grouping
        // to it, e.g. 1234 stays "1234" rather than "1,234".
        return MessageFormat.format(AfpGeneratorMessageResources.getUnresolvedCodepointsText(), String.valueOf(numCodepoints), fontDesc, codepointSamples);
    }

    public final String getLocalizedHelp() {
        return getHelp();
    }

    public static final String getHelp() {
        return AfpGeneratorMessageResources.getUnresolvedCodepointsHelp();
    }
}
