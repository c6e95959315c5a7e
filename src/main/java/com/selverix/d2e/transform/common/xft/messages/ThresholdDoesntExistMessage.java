/*
 * Describes an error that a named threshold does not exist, carrying that one name. The name is
 * exposed by position through formatArg, getArgName and getArgCount, where the only valid index is
 * 0. formatShortMessage builds "ID, thresholdName=value" once and reuses it.
 * formatLocalizedMessage fills the localized pattern from XftMessageResources on each call and
 * stores the text in the inherited m_localizedMessage field.
 */
package com.selverix.d2e.transform.common.xft.messages;

public class ThresholdDoesntExistMessage extends com.selverix.framework.util.message.BaseMessage {

    public static final java.lang.String NAME = "ThresholdDoesntExist";
    public static final java.lang.String PART_OF = "Xft";
    public static final java.lang.String ID = "ThresholdDoesntExist(Xft)";
    public static final com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.ERROR;

    public ThresholdDoesntExistMessage(final java.lang.String thresholdName) {
        m_thresholdName = thresholdName;
    }

    private final java.lang.String m_thresholdName;

    public final java.lang.String getThresholdName() {
        return m_thresholdName;
    }

    /**
     * A single entry, so getArgCount returns 1. Its position must match the formatArg switch and
     * the placeholder passed to format.
     */
    private static java.lang.String[] ARG_NAMES = new java.lang.String[] {
        "thresholdName"
        };
    
    /**
     * Index 0 returns the name, with null rendered as "null". Every other index throws
     * IndexOutOfBoundsException carrying the index.
     */
    public final java.lang.String formatArg(int index)
    {
        java.lang.String result = null;
        switch (index)
        {
            case 0:
            {
                result = java.lang.String.valueOf(m_thresholdName);
                break;
            }
            default:
            {
                throw new java.lang.IndexOutOfBoundsException(java.lang.String.valueOf(index));
            }    
        }
        return result;
    }
    
    public final int getArgCount() {
        return ARG_NAMES.length;
    }

    public final java.lang.String getId() {
        return ID;
    }

    public final com.selverix.framework.util.message.Severity getSeverity() {
        return SEVERITY;
    }

    /**
     * Queries error level, matching SEVERITY, keyed by ID.
     */
    public final boolean isEnabledFor(final com.selverix.framework.util.message.ISelverixLogger logger) {
        return logger.isErrorEnabled(ID);
    }

    public final java.lang.String getName() {
        return NAME;
    }

    public final java.lang.String getPartOf() {
        return PART_OF;
    }

    /**
     * Index 0 is the only valid index. Others fail with ArrayIndexOutOfBoundsException from the
     * array access.
     */
    public final java.lang.String getArgName(int index){
        return ARG_NAMES[index];
    }

    /**
     * Holds the built short text. It stays null until the first formatShortMessage call.
     */
    private java.lang.String m_shortMessageResult = null;
    public final java.lang.String formatShortMessage()
    {
        // For thresholdName "maxRows", the result is "ThresholdDoesntExist(Xft),
        // thresholdName=maxRows". A null name gives "thresholdName=null".
        if (m_shortMessageResult == null)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(ID);
            sb.append(", ");
            sb.append("thresholdName");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_thresholdName));
            m_shortMessageResult = sb.toString();
        }
        return m_shortMessageResult;
    }

    /**
     * Not cached, so each call runs MessageFormat again and overwrites the inherited field.
     */
    public final java.lang.String formatLocalizedMessage() {
        super.m_localizedMessage = format(m_thresholdName);
        return super.m_localizedMessage;
    }

    /**
     * The name fills placeholder {0} of the localized pattern.
     */
    public static java.lang.String format(
                java.lang.String thresholdName)
    {
        return java.text.MessageFormat.format(com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedThresholdDoesntExistMessageText(), thresholdName);
    }

    public final java.lang.String getLocalizedHelp() {
        return getHelp();
    }

    /**
     * Shared by getLocalizedHelp, and callable without an instance.
     */
    public static final java.lang.String getHelp() {
        return com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedThresholdDoesntExistMessageHelp();
    }
}
