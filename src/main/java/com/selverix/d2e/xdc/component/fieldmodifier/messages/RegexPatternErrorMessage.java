/*
 * Carries four text values describing an error-level failure with a regular expression tied to a
 * field modification entry, and renders them as a fixed name=value line, a localized sentence from
 * a resource template, or one string per index 0 to 3. The values never change after construction,
 * so the short form is built once and cached.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.messages;

import com.selverix.d2e.xdc.component.fieldmodifier.i18n.FieldModifierMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class RegexPatternErrorMessage extends BaseMessage {
    
    // message identity
    public static final String messageName = "RegexPatternError";
    public static final String partOf = "FieldModifier";
    public static final String id = "RegexPatternError(FieldModifier)";
    /**
     * Kept in step with isEnabledFor, which tests the error level.
     */
    public static final Severity severity = Severity.ERROR;
    
    // arg values
    private final String fieldModEntryName;
    private final String xftString;
    private final String regexPattern;
    private final String errorDescription;
    
    // arg names
    private static String[] argNames = {"argName", "argName", "argName", "argName"};
    
    // cached short message
    private String shortMessage = null;
    
    /**
     * All four arguments are stored unchecked; nulls become the text null when rendered.
     */
    public RegexPatternErrorMessage(String fieldModEntryName, String xftString, String regexPattern, String errorDescription) 
    {
        this.fieldModEntryName = fieldModEntryName;
        this.xftString = xftString;
        this.regexPattern = regexPattern;
        this.errorDescription = errorDescription;
    
        return;
    }
    
    // ** arg accessors
    
    public final String getFieldModEntryName() 
        { return this.fieldModEntryName; }
    
    public final String getXftString() 
        { return this.xftString; }
    
    public final String getRegexPattern() 
        { return this.regexPattern; }
    
    public final String getErrorDescription() 
        { return this.errorDescription; }
    
    
    // ** arg formatters
    
    public final String formatArg(int index) {
        Object arg = null;
        // Every value is already a string, so String.valueOf only turns null into the text null.
        switch (index) {
            case 0: arg = fieldModEntryName; break;
            case 1: arg = xftString; break;
            case 2: arg = regexPattern; break;
            case 3: arg = errorDescription; break;
            default: throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return String.valueOf(arg);
    }
    
    /**
     * Equals the four entries of argNames, which must match the cases in formatArg.
     */
    public final int getArgCount() 
        { return argNames.length; }
    
    // ** BaseMessage accessors
    
    @Override
    public final String getId() 
        { return id; }
    
    @Override
    public final Severity getSeverity()
        { return severity; }
    
    @Override
    public final boolean isEnabledFor(ISelverixLogger logger) 
        { return logger.isErrorEnabled(id); }
    
    // ** template accessors
    
    public final String getName() 
        { return messageName; }
    
    /**
     * This returns partOf, not messageName.
     */
    public final String getPartOf() 
        { return partOf; }
    
    /**
     * Indexes outside 0 to 3 throw ArrayIndexOutOfBoundsException, a subtype of the exception
     * formatArg throws.
     */
    public final String getArgName(int index) 
        { return argNames[index]; }
    
    @Override
    public final String formatShortMessage() {
        // Built on first use only; the result starts with id, then fieldModEntryName, xftString,
        // regexPattern and errorDescription as name=value pairs joined by comma and space.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(id).append(", ");
            sb.append("fieldModEntryName=").append(String.valueOf(fieldModEntryName)).append(", ");
            sb.append("xftString=").append(String.valueOf(xftString)).append(", ");
            sb.append("regexPattern=").append(String.valueOf(regexPattern)).append(", ");
            sb.append("errorDescription=").append(String.valueOf(errorDescription)).toString();
            
            shortMessage = sb.toString();
        }
        return shortMessage;
    }
    
    /**
     * Reformats on every call and records the result in the inherited m_localizedMessage field.
     */
    @Override
    public final String formatLocalizedMessage() 
        { return m_localizedMessage = format(fieldModEntryName, xftString, regexPattern, errorDescription); }
    
    public final String getLocalizedHelp()
        { return getHelp(); }
    
    public static String format(String fieldModEntryName, String xftString, String regexPattern, String errorDescription) {
        // Only the resource template is parsed as a pattern; string arguments are inserted
        // verbatim, so a regexPattern such as a{2,3} prints unchanged. Argument i fills
        // placeholder {i}.
        return MessageFormat.format(FieldModifierMessageResources.getRegexPatternErrorMessage(), fieldModEntryName, xftString, regexPattern, errorDescription);
    }
    
    public static final String getHelp()
        { return FieldModifierMessageResources.getRegexPatternErrorHelp(); }
}
