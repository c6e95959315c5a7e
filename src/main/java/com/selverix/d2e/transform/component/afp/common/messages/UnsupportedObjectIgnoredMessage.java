/*
 * Describes a warning that carries an object type, a file type, an input file name and a record
 * number as text. After construction the values are read-only. formatArg and getArgName map
 * positions 0 to 3 to them in argNames order. formatShortMessage caches a key=value line in one
 * fixed language, and formatLocalizedMessage formats the localized AfpCommonMessageResources
 * pattern with MessageFormat and stores the result in the inherited m_localizedMessage field.
 */
package com.selverix.d2e.transform.component.afp.common.messages;

import com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnsupportedObjectIgnoredMessage extends BaseMessage {

    public static final String messageName = "UnsupportedObjectIgnored";
    public static final String partOf = "AfpCommon";
    public static final String fullId = "UnsupportedObjectIgnored(AfpCommon)";
    /**
     * WARNING must match the isWarningEnabled check in isEnabledFor.
     */
    public static final com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.WARNING;

    private final String objectType;

    private final String fileType;

    private final String inputFileName;

    private final String recordNumber;

    /**
     * objectType is position 0 and recordNumber is position 3 in formatArg, getArgName and the
     * format placeholders, and getArgCount returns this array's length, 4.
     */
    private static String [] argNames = {"objectType", "fileType", "inputFileName", "recordNumber"};

    private String shortMessageCache = null;

    public UnsupportedObjectIgnoredMessage( String objectType, String fileType, String inputFileName, String recordNumber) {

        this.objectType = objectType;

        this.fileType = fileType;

        this.inputFileName = inputFileName;

        this.recordNumber = recordNumber;

    }

    public final String getObjectType() {
        return objectType;
    }

    public final String getFileType() {
        return fileType;
    }

    public final String getInputFileName() {
        return inputFileName;
    }

    public final String getRecordNumber() {
        return recordNumber;
    }

    /**
     * A null value yields "null"; an index below 0 or above 3 throws IndexOutOfBoundsException
     * with the index as its message.
     */
    public final String formatArg(int index) {
        String result = null;
        switch ( index) {
            case 0 :
                result = String.valueOf( objectType);
                break;
            case 1 :
                result = String.valueOf( fileType);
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

    public final String getArgName(int index) {
        return argNames[index];
    }

    @Override
    public final String formatShortMessage() {
        if (shortMessageCache == null) {
            // For example, ("O", "F", "f", "4") gives "UnsupportedObjectIgnored(AfpCommon),
            // objectType=O, fileType=F, inputFileName=f, recordNumber=4"; the cache holds because
            // every field it reads is final.
            shortMessageCache = fullId + ", objectType=" + String.valueOf( objectType) +", " + "fileType=" + String.valueOf( fileType) +", " + "inputFileName=" + String.valueOf( inputFileName) +", " + "recordNumber=" + String.valueOf( recordNumber);
        }

        return shortMessageCache;
    }

    @Override
    public final String formatLocalizedMessage(){
        // The text is rebuilt on every call, and the inherited field is overwritten each time.
        super.m_localizedMessage = format( objectType, fileType, inputFileName, recordNumber);
        return super.m_localizedMessage;
    }

    static public String format( String objectType, String fileType, String inputFileName, String recordNumber) {
        // MessageFormat puts objectType into {0} and recordNumber into {3}; because the arguments
        // are strings, they are inserted without number formatting.
        return MessageFormat.format(AfpCommonMessageResources.getUnsupportedObjectIgnoredMessage(), objectType, fileType, inputFileName, recordNumber);
    }

    public final String getLocalizedHelp(){
        return UnsupportedObjectIgnoredMessage.getHelp();
    }

    public static final String getHelp(){
        return AfpCommonMessageResources.getUnsupportedObjectIgnoredHelp();
    }
}
