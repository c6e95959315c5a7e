/*
 * Describes a warning that carries an SFID, a resource type, an input file name and a record
 * number. The constructor sets these four final values, which the accessors return as they are.
 * formatArg and getArgName address them by positions 0 to 3. formatShortMessage builds a key=value
 * line on its first call and reuses it, and formatLocalizedMessage fills the localized
 * AfpCommonMessageResources pattern through MessageFormat, storing the text in the inherited
 * m_localizedMessage.
 */
package com.selverix.d2e.transform.component.afp.common.messages;

import com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnexpectedSfidIgnoredMessage extends BaseMessage {

    public static final String messageName = "UnexpectedSfidIgnored";
    public static final String partOf = "AfpCommon";
    public static final String fullId = "UnexpectedSfidIgnored(AfpCommon)";
    /**
     * WARNING is paired with isWarningEnabled in isEnabledFor; the two must agree.
     */
    public static final com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.WARNING;

    private final String sfid;

    private final String resourceType;

    private final String inputFileName;

    private final String recordNumber;

    /**
     * sfid is position 0 and recordNumber is position 3 for formatArg, getArgName and the {0} to
     * {3} placeholders in format, so all of these must be reordered together.
     */
    private static String [] argNames = {"sfid", "resourceType", "inputFileName", "recordNumber"};

    private String shortMessageCache = null;

    public UnexpectedSfidIgnoredMessage( String sfid, String resourceType, String inputFileName, String recordNumber) {

        this.sfid = sfid;

        this.resourceType = resourceType;

        this.inputFileName = inputFileName;

        this.recordNumber = recordNumber;

    }

    public final String getSfid() {
        return sfid;
    }

    public final String getResourceType() {
        return resourceType;
    }

    public final String getInputFileName() {
        return inputFileName;
    }

    public final String getRecordNumber() {
        return recordNumber;
    }

    /**
     * String.valueOf turns a null value into "null"; an index outside 0 to 3 throws
     * IndexOutOfBoundsException whose message is the index.
     */
    public final String formatArg(int index) {
        String result = null;
        switch ( index) {
            case 0 :
                result = String.valueOf( sfid);
                break;
            case 1 :
                result = String.valueOf( resourceType);
                break;
            case 2 :
                result = String.valueOf( inputFileName);
                break;
            case 3 :
                result = String.valueOf( recordNumber);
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

    /**
     * An index outside 0 to 3 fails with ArrayIndexOutOfBoundsException from the array access.
     */
    public final String getArgName(int index) {
        return argNames[index];
    }

    @Override
    public final String formatShortMessage() {
        if (shortMessageCache == null) {
            // For example, ("X", "T", "f", "9") gives "UnexpectedSfidIgnored(AfpCommon), sfid=X,
            // resourceType=T, inputFileName=f, recordNumber=9".
            shortMessageCache = fullId + ", sfid=" + String.valueOf( sfid) +", " + "resourceType=" + String.valueOf( resourceType) +", " + "inputFileName=" + String.valueOf( inputFileName) +", " + "recordNumber=" + String.valueOf( recordNumber);
        }

        return shortMessageCache;
    }

    @Override
    public final String formatLocalizedMessage(){
        // The text is recomputed on each call, so a change in the resource pattern shows up in
        // later calls.
        super.m_localizedMessage = format( sfid, resourceType, inputFileName, recordNumber);
        return super.m_localizedMessage;
    }

    static public String format( String sfid, String resourceType, String inputFileName, String recordNumber) {
        return MessageFormat.format(AfpCommonMessageResources.getUnexpectedSfidIgnoredMessage(), sfid, resourceType, inputFileName, recordNumber);
    }

    public final String getLocalizedHelp(){
        return UnexpectedSfidIgnoredMessage.getHelp();
    }

    public static final String getHelp(){
        return AfpCommonMessageResources.getUnexpectedSfidIgnoredHelp();
    }
}
