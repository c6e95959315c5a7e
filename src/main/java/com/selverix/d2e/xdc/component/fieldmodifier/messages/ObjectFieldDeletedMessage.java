/*
 * Carries the seven values of one informational event about a removed object field and renders
 * them three ways: a fixed name=value line for diagnostics, a localized sentence filled from a
 * resource template, and one string per argument index for generic callers. The values are set
 * once in the constructor and never change, so the short form can be built on first request and
 * reused. getArgCount, getArgName and formatArg share the index range 0 to 6, in the same order as
 * the constructor parameters and the template placeholders.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.messages;

import com.selverix.d2e.xdc.component.fieldmodifier.i18n.FieldModifierMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ObjectFieldDeletedMessage extends BaseMessage {
    
    // message identity
    public static final String messageName = "ObjectFieldDeleted";
    public static final String partOf = "FieldModifier";
    /**
     * Built as messageName(partOf); it is both the key for the logger's level check and the first
     * token of the short message.
     */
    public static final String id = "ObjectFieldDeleted(FieldModifier)";
    /**
     * Has to agree with isEnabledFor, which tests the info level; changing one without the other
     * makes the check disagree with the reported severity.
     */
    public static final Severity severity = Severity.INFO;
    
    // arg values
    private final String fullyQualifiedFieldName;
    private final String xifDocumentName;
    private final int documentPageNumber;
    private final int filePageNumber;
    private final String parentFormNames;
    private final String totalObjectElements;
    private final String fieldBboxDesc;
    
    // arg names
    private static String[] argNames = {"argName", "argName", "argName", "argName", "argName", "argName", "argName"};
    
    // cached short message
    private String shortMessage = null;
    
    /**
     * No argument is checked, so a null string is kept and later shows as the text null in every
     * formatted form.
     */
    public ObjectFieldDeletedMessage(String fullyQualifiedFieldName, String xifDocumentName, int documentPageNumber, int filePageNumber, String parentFormNames, String totalObjectElements, String fieldBboxDesc) 
    {
        this.fullyQualifiedFieldName = fullyQualifiedFieldName;
        this.xifDocumentName = xifDocumentName;
        this.documentPageNumber = documentPageNumber;
        this.filePageNumber = filePageNumber;
        this.parentFormNames = parentFormNames;
        this.totalObjectElements = totalObjectElements;
        this.fieldBboxDesc = fieldBboxDesc;
    
        return;
    }
    
    // ** arg accessors
    
    public final String getFullyQualifiedFieldName() 
        { return this.fullyQualifiedFieldName; }
    
    public final String getXifDocumentName() 
        { return this.xifDocumentName; }
    
    public final int getDocumentPageNumber() 
        { return this.documentPageNumber; }
    
    public final int getFilePageNumber() 
        { return this.filePageNumber; }
    
    public final String getParentFormNames() 
        { return this.parentFormNames; }
    
    public final String getTotalObjectElements() 
        { return this.totalObjectElements; }
    
    public final String getFieldBboxDesc() 
        { return this.fieldBboxDesc; }
    
    
    // ** arg formatters
    
    public final String formatArg(int index) {
        Object arg = null;
        // Cases follow constructor order; the int pages are boxed and String.valueOf gives plain
        // digits, so page 1200 yields 1200.
        switch (index) {
            case 0: arg = fullyQualifiedFieldName; break;
            case 1: arg = xifDocumentName; break;
            case 2: arg = documentPageNumber; break;
            case 3: arg = filePageNumber; break;
            case 4: arg = parentFormNames; break;
            case 5: arg = totalObjectElements; break;
            case 6: arg = fieldBboxDesc; break;
            // Negative indexes and anything above 6 end here.
            default: throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return String.valueOf(arg);
    }
    
    /**
     * Comes from the length of argNames, so that array must hold exactly as many entries as
     * formatArg has cases.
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
        { return logger.isInfoEnabled(id); }
    
    // ** template accessors
    
    public final String getName() 
        { return messageName; }
    
    /**
     * This returns partOf, not messageName.
     */
    public final String getPartOf() 
        { return partOf; }
    
    /**
     * An out-of-range index raises ArrayIndexOutOfBoundsException, a subtype of what formatArg
     * throws, so one catch covers both.
     */
    public final String getArgName(int index) 
        { return argNames[index]; }
    
    @Override
    public final String formatShortMessage() {
        // Built only on the first call; every field read is final, so the cached text cannot go
        // stale.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(id).append(", ");
            sb.append("fullyQualifiedFieldName=").append(String.valueOf(fullyQualifiedFieldName)).append(", ");
            sb.append("xifDocumentName=").append(String.valueOf(xifDocumentName)).append(", ");
            sb.append("documentPageNumber=").append(String.valueOf(documentPageNumber)).append(", ");
            sb.append("filePageNumber=").append(String.valueOf(filePageNumber)).append(", ");
            sb.append("parentFormNames=").append(String.valueOf(parentFormNames)).append(", ");
            sb.append("totalObjectElements=").append(String.valueOf(totalObjectElements)).append(", ");
            sb.append("fieldBboxDesc=").append(String.valueOf(fieldBboxDesc)).toString();
            
            shortMessage = sb.toString();
        }
        return shortMessage;
    }
    
    /**
     * Not cached: formats anew on each call and also stores the result in the inherited
     * m_localizedMessage field.
     */
    @Override
    public final String formatLocalizedMessage() 
        { return m_localizedMessage = format(fullyQualifiedFieldName, xifDocumentName, documentPageNumber, filePageNumber, parentFormNames, totalObjectElements, fieldBboxDesc); }
    
    public final String getLocalizedHelp()
        { return getHelp(); }
    
    public static String format(String fullyQualifiedFieldName, String xifDocumentName, int documentPageNumber, int filePageNumber, String parentFormNames, String totalObjectElements, String fieldBboxDesc) {
        // Pages are made strings first so MessageFormat inserts them as they are instead of
        // applying the locale number format, which would show 1200 as 1,200 in an English locale;
        // argument i fills placeholder {i}.
        return MessageFormat.format(FieldModifierMessageResources.getObjectFieldDeletedMessage(), fullyQualifiedFieldName, xifDocumentName, String.valueOf(documentPageNumber), String.valueOf(filePageNumber), parentFormNames, totalObjectElements, fieldBboxDesc);
    }
    
    public static final String getHelp()
        { return FieldModifierMessageResources.getObjectFieldDeletedHelp(); }
}
