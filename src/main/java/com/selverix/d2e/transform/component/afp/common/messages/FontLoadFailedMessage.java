/*
 * Reports that a font could not be loaded from a named resource, as a WARNING message with two
 * string values. Index-based access, the cached short line and the localized text all read the
 * same two final fields, so the values shown never change after construction.
 */
package com.selverix.d2e.transform.component.afp.common.messages;

import com.selverix.d2e.transform.component.afp.common.i18n.AfpCommonMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class FontLoadFailedMessage extends BaseMessage {
    private final String fontName;
    private final String resourceName;

    /**
     * fontName is index 0 and resourceName is index 1 everywhere: in formatArg, in format's args
     * and in the {0} and {1} placeholders.
     */
    private static String[] argNames = {"fontName", "resourceName"};

    private String shortMessage = null;

    public final String getFontName() {
        return fontName;
    }
    public final String getResourceName() {
        return resourceName;
    }
    
    public final String formatArg(int argIndex) {
        String messageArg = null;
        switch(argIndex){
        case 0:
            messageArg = String.valueOf(fontName);
            break;
        case 1:
            messageArg = String.valueOf(resourceName);
            break;
        default:
            // Only 0 and 1 are valid, and any other index throws with the index as its message.
            throw new IndexOutOfBoundsException(String.valueOf(argIndex));
        }
        return messageArg;
    }

	public final int getArgCount() {
		return argNames.length;
	}
    
	// static constants
    public static final String messageName = "FontLoadFailed";
	public static final String partOf = "AfpCommon";
	/**
	 * The compile-time constant "FontLoadFailed(AfpCommon)" serves as both the message id and the
	 * logger key.
	 */
	public static final String id = messageName + "(" + partOf + ")";
    public static final Severity severity = Severity.WARNING;
    
    public FontLoadFailedMessage(String fontName, String resourceName) {
        this.fontName = fontName;
        this.resourceName = resourceName;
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
        // Must match the WARNING severity, or the message would be gated on the wrong level.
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
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(id);
            sb.append(", ");
            sb.append("fontName=");sb.append(String.valueOf(fontName));
            sb.append(", ");
            // With font F1 and resource R1, the cached result is "FontLoadFailed(AfpCommon),
            // fontName=F1, resourceName=R1".
            sb.append("resourceName=");sb.append(String.valueOf(resourceName));
            shortMessage = sb.toString();
        }
        return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
        m_localizedMessage = format(fontName, resourceName);
        return m_localizedMessage;
	}

	// the formatLocalizedMessage logic in static form
	public static String format(String fontName, String resourceName) {
	    Object[] args = {fontName, resourceName};
        String text = AfpCommonMessageResources.getFontLoadFailedText();
        // The pattern is fetched on each call, so the text follows whatever
        // AfpCommonMessageResources returns at that moment.
        return MessageFormat.format(text, args);
	}
	
	public final String getLocalizedHelp() {
	    return getHelp();
	}
	
	/**
	 * Static so callers can fetch the help text without an instance, and getLocalizedHelp simply
	 * delegates here.
	 */
	public final static String getHelp() {
	    return AfpCommonMessageResources.getFontLoadFailedHelp();
	}
}
