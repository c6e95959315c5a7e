/*
 * Describes a warning that reports two lengths, the data length and the required length, both held
 * as text. formatArg and getArgName give positional access in argNames order. formatShortMessage
 * caches a key=value line per instance, and formatLocalizedMessage fills the localized pattern
 * from AfpCommonMessageResources with MessageFormat.
 */
package com.selverix.d2e.transform.component.afp.common.messages;

import com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ShortIrdMessage extends BaseMessage {

    public static final String messageName = "ShortIrd";
    public static final String partOf = "AfpCommon";
    public static final String fullId = "ShortIrd(AfpCommon)";
    /**
     * WARNING matches the isWarningEnabled call in isEnabledFor; both must change together.
     */
    public static final com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.WARNING;

    private final String dataLength;

    private final String requiredLength;

    /**
     * dataLength is position 0 and requiredLength is position 1 in formatArg, getArgName and the
     * format placeholders.
     */
    private static String [] argNames = {"dataLength", "requiredLength"};

    private String shortMessageCache = null;

    public ShortIrdMessage( String dataLength, String requiredLength) {

        this.dataLength = dataLength;

        this.requiredLength = requiredLength;

    }

    public final String getDataLength() {
        return dataLength;
    }

    public final String getRequiredLength() {
        return requiredLength;
    }

    /**
     * Only 0 and 1 are valid; formatArg(2) throws IndexOutOfBoundsException with message "2", and
     * a null length becomes "null".
     */
    public final String formatArg(int index) {
        String result = null;
        switch ( index) {
            case 0 :
                result = String.valueOf( dataLength);
                break;
            case 1 :
                result = String.valueOf( requiredLength);
                break;
            default :
                throw new IndexOutOfBoundsException(String.valueOf( index));
        }
        return result;
    }

    public final int getArgCount( ) {
        return argNames.length;
    }

    @Override
    public final String getId() {
        return fullId;
    }

    @Override
    public final Severity getSeverity() {
        return severity;
    }

    @Override
    public final boolean isEnabledFor(ISelverixLogger logger) {
        return logger.isWarningEnabled(fullId);
    }

    public final String getName() {
        return messageName;
    }

    public final String getPartOf() {
        return partOf;
    }

    public final String getArgName(int index) {
        return argNames[index];
    }

    @Override
    public final String formatShortMessage() {
        if (shortMessageCache == null) {
            // For example, dataLength "3" and requiredLength "8" give "ShortIrd(AfpCommon),
            // dataLength=3, requiredLength=8".
            shortMessageCache = fullId + ", dataLength=" + String.valueOf( dataLength) +", " + "requiredLength=" + String.valueOf( requiredLength);
        }

        return shortMessageCache;
    }

    @Override
    public final String formatLocalizedMessage(){
        super.m_localizedMessage = format( dataLength, requiredLength);
        return super.m_localizedMessage;
    }

    /**
     * Because the lengths arrive as strings, MessageFormat inserts them exactly as given, with no
     * grouping separators.
     */
    static public String format( String dataLength, String requiredLength) {
        return MessageFormat.format(AfpCommonMessageResources.getShortIrdMessage(), dataLength, requiredLength);
    }

    public final String getLocalizedHelp(){
        return ShortIrdMessage.getHelp();
    }

    public static final String getHelp(){
        return AfpCommonMessageResources.getShortIrdHelp();
    }
}
