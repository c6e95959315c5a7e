/*
 * Describes an INFO-level job message carrying one argument, versionInfo, which is fixed at
 * construction. The messaging framework reads the constants through the getters and names and
 * formats the argument at index 0. It gets the localized text by filling a JobMessageResources
 * pattern with versionInfo, and the short form is built once and cached.
 */
package com.selverix.d2e.messages;

import com.selverix.framework.util.message.Severity;

public class VersionInfoMessage extends
        com.selverix.framework.util.message.BaseMessage {
    public static final java.lang.String name = "VersionInfo";
    public static final java.lang.String partOf = "Job";
    public static final java.lang.String messageId = "VersionInfo(Job)";
    public static final com.selverix.framework.util.message.Severity severity = Severity.INFO;
    /**
     * Holds one entry per argument; its length drives getArgCount, and index 0 must match the case
     * 0 branch in formatArg.
     */
    private static String[] argNames = new String[] { "versionInfo" };

    private final String versionInfo;

    public VersionInfoMessage(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    //Accessors for instance variables
    public final String getVersionInfo() {
        return versionInfo;
    }

    /**
     * Only index 0 is valid, and String.valueOf renders a null versionInfo as the text "null"; any
     * other index throws IndexOutOfBoundsException.
     */
    public final java.lang.String formatArg(int argIdx) {
        switch (argIdx) {
        case 0:
            Object obj = null;
            return String.valueOf(versionInfo);
        default:
            throw new IndexOutOfBoundsException(java.lang.String
                    .valueOf(argIdx));
        }

    }

    public final int getArgCount() {
        return argNames.length;
    }

    public final java.lang.String getId() {
        return messageId;
    }

    public final com.selverix.framework.util.message.Severity getSeverity() {
        return severity;
    }

    public final boolean isEnabledFor(com.selverix.framework.util.message.ISelverixLogger logger) {
        return logger.isInfoEnabled(messageId);
    }

    public final java.lang.String getName() {
        return name;
    }

    public final java.lang.String getPartOf() {
        return partOf;
    }

    public final java.lang.String getArgName(int argIdx) {
        return argNames[argIdx];
    }

    private java.lang.String shortMessage = null;

    /**
     * Caching holds because versionInfo is final, so for example versionInfo "2.1" always yields
     * "VersionInfo(Job), versionInfo=2.1".
     */
    public final java.lang.String formatShortMessage() {
        if (shortMessage == null) {
            shortMessage = "VersionInfo(Job), versionInfo="
                    + String.valueOf(versionInfo);
        }
        return shortMessage;
    }

    public final java.lang.String formatLocalizedMessage() {
        m_localizedMessage = format(versionInfo);
        return m_localizedMessage;
    }

    /**
     * format this message in the locale specific format.
     * @param versionInfo the version information
     * @return the localized message string.
     */
    public static java.lang.String format(String versionInfo) {
        // The resource text is a MessageFormat pattern whose {0} placeholder receives versionInfo;
        // MessageFormat writes a null argument as "null".
        return java.text.MessageFormat.format(com.selverix.d2e.i18n.JobMessageResources
                .getVersionInfoText(), versionInfo);
    }

    public final java.lang.String getLocalizedHelp() {
        return getHelp();
    }

    /**
     * @return the locale specific help message for this message.
     */
    public static final java.lang.String getHelp() {
        return com.selverix.d2e.i18n.JobMessageResources.getVersionInfoHelp();
    }

}
