/*
 * Describes an informational event that carries five text values: a resource type, an actual name,
 * an expected name, an input file name and a record number. formatArg and getArgName expose these
 * values by position 0 to 4, in argNames order. formatShortMessage builds a key=value line in one
 * fixed language and keeps it per instance. formatLocalizedMessage fills the localized pattern
 * from AfpCommonMessageResources through MessageFormat and stores the result in the inherited
 * m_localizedMessage field. All values are final and set only by the constructor, so every
 * rendering of one instance shows the same data.
 */
package com.selverix.d2e.transform.component.afp.common.messages;

import com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResNameDoesNotMatchMessage extends BaseMessage {

    public static final String messageName = "ResNameDoesNotMatch";
    public static final String partOf = "AfpCommon";
    public static final String fullId = "ResNameDoesNotMatch(AfpCommon)";
    /**
     * INFO must stay in step with the isInfoEnabled call in isEnabledFor; changing only one lets
     * the logger filter this message at a different level than it reports.
     */
    public static final com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.INFO;

    private final String resourceType;

    private final String actualName;

    private final String expectedName;

    private final String inputFileName;

    private final String recordNumber;

    /**
     * The position order here is shared by getArgName, getArgCount, formatArg and the {0} to {4}
     * placeholders in format, so index 1 is actualName in all of them; reordering one means
     * reordering all.
     */
    private static String [] argNames = {"resourceType", "actualName", "expectedName", "inputFileName", "recordNumber"};

    private String shortMessageCache = null;

    public ResNameDoesNotMatchMessage( String resourceType, String actualName, String expectedName, String inputFileName, String recordNumber) {

        this.resourceType = resourceType;

        this.actualName = actualName;

        this.expectedName = expectedName;

        this.inputFileName = inputFileName;

        this.recordNumber = recordNumber;

    }

    public final String getResourceType() {
        return resourceType;
    }

    public final String getActualName() {
        return actualName;
    }

    public final String getExpectedName() {
        return expectedName;
    }

    public final String getInputFileName() {
        return inputFileName;
    }

    public final String getRecordNumber() {
        return recordNumber;
    }

    /**
     * String.valueOf turns a null value into the text "null" instead of failing; an index outside
     * 0 to 4 throws IndexOutOfBoundsException whose message is the index, for example "5".
     */
    public final String formatArg(int index) {
        String result = null;
        switch ( index) {
            case 0 :
                result = String.valueOf( resourceType);
                break;
            case 1 :
                result = String.valueOf( actualName);
                break;
            case 2 :
                result = String.valueOf( expectedName);
                break;
            case 3 :
                result = String.valueOf( inputFileName);
                break;
            case 4 :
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
        return logger.isInfoEnabled(fullId);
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
            // Runs only on the first call; for example, values ("T", "A", "B", "f", "7") give
            // "ResNameDoesNotMatch(AfpCommon), resourceType=T, actualName=A, expectedName=B,
            // inputFileName=f, recordNumber=7".
            shortMessageCache = fullId + ", resourceType=" + String.valueOf( resourceType) +", " + "actualName=" + String.valueOf( actualName) +", " + "expectedName=" + String.valueOf( expectedName) +", " + "inputFileName=" + String.valueOf( inputFileName) +", " + "recordNumber=" + String.valueOf( recordNumber);
        }

        return shortMessageCache;
    }

    @Override
    public final String formatLocalizedMessage(){
        super.m_localizedMessage = format( resourceType, actualName, expectedName, inputFileName, recordNumber);
        return super.m_localizedMessage;
    }

    static public String format( String resourceType, String actualName, String expectedName, String inputFileName, String recordNumber) {
        // MessageFormat puts resourceType into {0} and recordNumber into {4}; because all
        // arguments are strings, they are inserted unchanged with no number formatting.
        return MessageFormat.format(AfpCommonMessageResources.getResNameDoesNotMatchMessage(), resourceType, actualName, expectedName, inputFileName, recordNumber);
    }

    public final String getLocalizedHelp(){
        return ResNameDoesNotMatchMessage.getHelp();
    }

    public static final String getHelp(){
        return AfpCommonMessageResources.getResNameDoesNotMatchHelp();
    }
}
