/*
 * Reports a failure to load a coded font as a WARNING message naming the coded font, its charset
 * and its codepage, plus a detail text. Every formatting method reads the same final fields in the
 * order codedfontName, charsetName, codepageName, details. The localized form takes its pattern
 * from AfpCommonMessageResources.
 */
package com.selverix.d2e.transform.component.afp.common.messages;

import com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ResCodedfontLoadErrorMessage extends BaseMessage {
    private final String codedfontName;
    private final String charsetName;
    private final String codepageName;
    private final String details;

    /**
     * This order is the contract for formatArg, getArgName and the args passed to MessageFormat,
     * so reordering one without the others mislabels values.
     */
    private static String[] argNames = {"codedfontName", "charsetName", "codepageName", "details"};

    private String shortMessage = null;

    public final String getCodedfontName() {
        return codedfontName;
    }
    public final String getCharsetName() {
        return charsetName;
    }
    public final String getCodepageName() {
        return codepageName;
    }
    public final String getDetails() {
        return details;
    }
    
    public final String formatArg(int argIndex) {
        String messageArg = null;
        switch(argIndex){
        case 0:
            messageArg = String.valueOf(codedfontName);
            break;
        case 1:
            messageArg = String.valueOf(charsetName);
            break;
        case 2:
            messageArg = String.valueOf(codepageName);
            break;
        case 3:
            messageArg = String.valueOf(details);
            break;
        default:
            // An out-of-range index fails at once, with the index as the exception text.
            throw new IndexOutOfBoundsException(String.valueOf(argIndex));
        }
        return messageArg;
    }

	public final int getArgCount() {
		return argNames.length;
	}
    
	// static constants
    public static final String messageName = "ResCodedfontLoadError";
	public static final String partOf = "AfpCommon";
	/**
	 * The constant "ResCodedfontLoadError(AfpCommon)" identifies the message and keys the logger
	 * check.
	 */
	public static final String id = messageName + "(" + partOf + ")";
    public static final Severity severity = Severity.WARNING;
    
    public ResCodedfontLoadErrorMessage(String codedfontName, String charsetName, String codepageName, String details) {
        this.codedfontName = codedfontName;
        this.charsetName = charsetName;
        this.codepageName = codepageName;
        this.details = details;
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
        // Uses the warning check to match the WARNING severity.
        return selverixLogger.isWarningEnabled(id);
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
        // Cached after the first call, and a null charsetName shows as "charsetName=null" because
        // String.valueOf prints null rather than throwing.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(id);
            sb.append(", ");
            sb.append("codedfontName=");sb.append(String.valueOf(codedfontName));
            sb.append(", ");
            sb.append("charsetName=");sb.append(String.valueOf(charsetName));
            sb.append(", ");
            sb.append("codepageName=");sb.append(String.valueOf(codepageName));
            sb.append(", ");
            sb.append("details=");sb.append(String.valueOf(details));
            shortMessage = sb.toString();
        }
        return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
        // Rebuilds the localized text on every call and stores it in the inherited
        // m_localizedMessage before returning it.
        m_localizedMessage = format(codedfontName, charsetName, codepageName, details);
        return m_localizedMessage;
	}

	// the formatLocalizedMessage logic in static form
	public static String format(String codedfontName, String charsetName, String codepageName, String details) {
	    Object[] args = {codedfontName, charsetName, codepageName, details};
        String text = AfpCommonMessageResources.getCodedFontLoadErrorText();
        // The values land in placeholders {0} to {3} in the order of args.
        return MessageFormat.format(text, args);
	}
	
	public final String getLocalizedHelp() {
	    return getHelp();
	}
	
	public final static String getHelp() {
	    // A static accessor, reachable without building a message instance.
	    return AfpCommonMessageResources.getCodedFontLoadErrorHelp();
	}
}
