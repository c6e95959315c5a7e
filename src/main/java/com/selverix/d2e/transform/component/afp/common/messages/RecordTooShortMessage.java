/*
 * Reports a too-short record, with bytes needed versus bytes available, as an ERROR message. It
 * carries the record number, sfid, file type, file name and the two byte counts, all as strings.
 * Each of the three output paths (indexed formatArg, cached formatShortMessage, and the static
 * format behind formatLocalizedMessage) lists the six values in the same fixed order.
 */
package com.selverix.d2e.transform.component.afp.common.messages;

import com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class RecordTooShortMessage extends BaseMessage {
    private final String recordNumber;
    private final String sfid;
    private final String fileType;
    private final String inputFileName;
    /**
     * Byte counts arrive as text, so no arithmetic or comparison happens here, and a caller with
     * 10 needed and 6 available passes "10" and "6".
     */
    private final String bytesNeeded;
    private final String bytesAvailable;

    /**
     * Six names in the order used by formatArg cases 0 to 5 and by format's args, so getArgCount
     * returns 6.
     */
    private static String[] argNames = {"recordNumber", "sfid", "fileType", "inputFileName", "bytesNeeded", "bytesAvailable"};

    private String shortMessage = null;

    public final String getRecordNumber() {
        return recordNumber;
    }
    public final String getSfid() {
        return sfid;
    }
    public final String getFileType() {
        return fileType;
    }
    public final String getInputFileName() {
        return inputFileName;
    }
    public final String getBytesNeeded() {
        return bytesNeeded;
    }
    public final String getBytesAvailable() {
        return bytesAvailable;
    }
    
    public final String formatArg(int argIndex) {
        String messageArg = null;
        switch(argIndex){
        case 0:
            messageArg = String.valueOf(recordNumber);
            break;
        case 1:
            messageArg = String.valueOf(sfid);
            break;
        case 2:
            messageArg = String.valueOf(fileType);
            break;
        case 3:
            messageArg = String.valueOf(inputFileName);
            break;
        case 4:
            messageArg = String.valueOf(bytesNeeded);
            break;
        case 5:
            messageArg = String.valueOf(bytesAvailable);
            break;
        default:
            // Index 6 or any negative index lands here and throws with the index as its message.
            throw new IndexOutOfBoundsException(String.valueOf(argIndex));
        }
        return messageArg;
    }

	public final int getArgCount() {
		return argNames.length;
	}
    
	// static constants
    public static final String messageName = "RecordTooShort";
	public static final String partOf = "AfpCommon";
	public static final String id = messageName + "(" + partOf + ")";
    /**
     * Paired with isErrorEnabled below, so both must change together.
     */
    public static final Severity severity = Severity.ERROR;
    
    /**
     * Parameter order matches argNames, so constructor position n is argument n in formatArg and
     * placeholder {n} in the pattern.
     */
    public RecordTooShortMessage(String recordNumber, String sfid, String fileType, String inputFileName, String bytesNeeded, String bytesAvailable) {
        this.recordNumber = recordNumber;
        this.sfid = sfid;
        this.fileType = fileType;
        this.inputFileName = inputFileName;
        this.bytesNeeded = bytesNeeded;
        this.bytesAvailable = bytesAvailable;
    }
    
    @Override
    public final String getId() {
        return id;
    }
    
    @Override
    public final Severity getSeverity() {
        return severity;
    }
    
    @Override
    public final boolean isEnabledFor(ISelverixLogger selverixLogger){
        return selverixLogger.isErrorEnabled(id);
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
        // Built once, and since all six fields are final, with 10 needed and 6 available the
        // cached line ends "bytesNeeded=10, bytesAvailable=6" for this instance's whole life.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(id);
            sb.append(", ");
            sb.append("recordNumber=");sb.append(String.valueOf(recordNumber));
            sb.append(", ");
            sb.append("sfid=");sb.append(String.valueOf(sfid));
            sb.append(", ");
            sb.append("fileType=");sb.append(String.valueOf(fileType));
            sb.append(", ");
            sb.append("inputFileName=");sb.append(String.valueOf(inputFileName));
            sb.append(", ");
            sb.append("bytesNeeded=");sb.append(String.valueOf(bytesNeeded));
            sb.append(", ");
            sb.append("bytesAvailable=");sb.append(String.valueOf(bytesAvailable));
            shortMessage = sb.toString();
        }
        return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
        // Not cached: each call reformats the text and overwrites the inherited m_localizedMessage
        // with it.
        m_localizedMessage = format(recordNumber, sfid, fileType, inputFileName, bytesNeeded, bytesAvailable);
        return m_localizedMessage;
	}

	// the formatLocalizedMessage logic in static form
	public static String format(String recordNumber, String sfid, String fileType, String inputFileName, String bytesNeeded, String bytesAvailable) {
	    Object[] args = {recordNumber, sfid, fileType, inputFileName, bytesNeeded, bytesAvailable};
        String text = AfpCommonMessageResources.getRecordTooShortText();
        // MessageFormat prints a null argument as null rather than leaving its placeholder empty.
        return MessageFormat.format(text, args);
	}
	
	public final String getLocalizedHelp() {
	    return getHelp();
	}
	
	public final static String getHelp() {
	    // The help comes straight from the resource class and takes no message values.
	    return AfpCommonMessageResources.getRecordTooShortHelp();
	}
}
