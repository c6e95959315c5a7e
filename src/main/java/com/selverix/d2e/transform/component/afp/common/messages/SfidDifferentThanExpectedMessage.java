/*
 * Describes an error event that carries a record number, a file type, an input file name, and the
 * SFID that was found and the one that was expected. The values are set once in the constructor
 * and exposed three ways: by position through formatArg and getArgName, as a cached key=value line
 * in one fixed language from formatShortMessage, and as localized text from
 * formatLocalizedMessage. The localized text comes from a pattern in AfpCommonMessageResources
 * filled by MessageFormat and is also stored in the inherited m_localizedMessage field.
 */
package com.selverix.d2e.transform.component.afp.common.messages;

import com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class SfidDifferentThanExpectedMessage extends BaseMessage {

    public static final String messageName = "SfidDifferentThanExpected";
    public static final String partOf = "AfpCommon";
    public static final String fullId = "SfidDifferentThanExpected(AfpCommon)";
    /**
     * ERROR is paired with the isErrorEnabled check in isEnabledFor; the two must change together.
     */
    public static final com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.ERROR;

    private final String recordNumber;

    private final String fileType;

    private final String inputFileName;

    private final String foundSfid;

    private final String expectedSfid;

    /**
     * recordNumber comes first here, unlike the other messages in this package, so index 0 of
     * formatArg, getArgName and the format placeholders is the record number; foundSfid is 3 and
     * expectedSfid is 4.
     */
    private static String [] argNames = {"recordNumber", "fileType", "inputFileName", "foundSfid", "expectedSfid"};

    private String shortMessageCache = null;

    public SfidDifferentThanExpectedMessage( String recordNumber, String fileType, String inputFileName, String foundSfid, String expectedSfid) {

        this.recordNumber = recordNumber;

        this.fileType = fileType;

        this.inputFileName = inputFileName;

        this.foundSfid = foundSfid;

        this.expectedSfid = expectedSfid;

    }

    public final String getRecordNumber() {
        return recordNumber;
    }

    public final String getFileType() {
        return fileType;
    }

    public final String getInputFileName() {
        return inputFileName;
    }

    public final String getFoundSfid() {
        return foundSfid;
    }

    public final String getExpectedSfid() {
        return expectedSfid;
    }

    /**
     * A null value becomes the text "null"; any index other than 0 to 4 throws
     * IndexOutOfBoundsException carrying that index.
     */
    public final String formatArg(int index) {
        String result = null;
        switch ( index) {
            case 0 :
                result = String.valueOf( recordNumber);
                break;
            case 1 :
                result = String.valueOf( fileType);
                break;
            case 2 :
                result = String.valueOf( inputFileName);
                break;
            case 3 :
                result = String.valueOf( foundSfid);
                break;
            case 4 :
                result = String.valueOf( expectedSfid);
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
        return logger.isErrorEnabled(fullId);
    }

    public final String getName() {
        return messageName;
    }

    public final String getPartOf() {
        return partOf;
    }

    /**
     * There is no range check, so an index outside 0 to 4 throws ArrayIndexOutOfBoundsException
     * from the array access.
     */
    public final String getArgName(int index) {
        return argNames[index];
    }

    @Override
    public final String formatShortMessage() {
        // The text is built once and then reused, which holds because every field it reads is
        // final.
        if (shortMessageCache == null) {
            shortMessageCache = fullId + ", recordNumber=" + String.valueOf( recordNumber) +", " + "fileType=" + String.valueOf( fileType) +", " + "inputFileName=" + String.valueOf( inputFileName) +", " + "foundSfid=" + String.valueOf( foundSfid) +", " + "expectedSfid=" + String.valueOf( expectedSfid);
        }

        return shortMessageCache;
    }

    @Override
    public final String formatLocalizedMessage(){
        // Unlike the short message, this text is rebuilt on every call, and the inherited field is
        // overwritten each time.
        super.m_localizedMessage = format( recordNumber, fileType, inputFileName, foundSfid, expectedSfid);
        return super.m_localizedMessage;
    }

    static public String format( String recordNumber, String fileType, String inputFileName, String foundSfid, String expectedSfid) {
        return MessageFormat.format(AfpCommonMessageResources.getSfidDifferentThanExpectedMessage(), recordNumber, fileType, inputFileName, foundSfid, expectedSfid);
    }

    public final String getLocalizedHelp(){
        return SfidDifferentThanExpectedMessage.getHelp();
    }

    /**
     * The method is static, so the help text can be fetched without an instance; getLocalizedHelp
     * delegates here.
     */
    public static final String getHelp(){
        return AfpCommonMessageResources.getSfidDifferentThanExpectedHelp();
    }
}
