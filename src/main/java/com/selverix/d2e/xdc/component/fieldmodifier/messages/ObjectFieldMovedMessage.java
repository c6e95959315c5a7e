/*
 * Carries the ten values of one informational event about an object field whose box changed,
 * including the old and new box text and the offsets deltaX and deltaY, and renders them three
 * ways: a fixed name=value line for diagnostics, a localized sentence from a resource template,
 * and one string per argument index. Every value is fixed at construction, so the short form is
 * built once and reused. getArgCount, getArgName and formatArg share the index range 0 to 9, in
 * constructor and placeholder order.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.messages;

import com.selverix.d2e.xdc.component.fieldmodifier.i18n.FieldModifierMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class ObjectFieldMovedMessage extends BaseMessage {
    
    // message identity
    public static final String messageName = "ObjectFieldMoved";
    public static final String partOf = "FieldModifier";
    /**
     * Formed as messageName(partOf); the logger's level check and the short message both use it.
     */
    public static final String id = "ObjectFieldMoved(FieldModifier)";
    /**
     * Tied to isEnabledFor, which tests the info level; keep the two in step.
     */
    public static final Severity severity = Severity.INFO;
    
    // arg values
    private final String fullyQualifiedFieldName;
    private final String xifDocumentName;
    private final int documentPageNumber;
    private final int filePageNumber;
    private final String parentFormNames;
    private final String totalObjectElements;
    private final String originalBbox;
    private final String updatedBbox;
    /**
     * Given by the caller, not computed here; nothing compares it with originalBbox and
     * updatedBbox, which stay opaque text.
     */
    private final int deltaX;
    private final int deltaY;
    
    // arg names
    private static String[] argNames = {"argName", "argName", "argName", "argName", "argName", "argName", "argName", "argName", "argName", "argName"};
    
    // cached short message
    private String shortMessage = null;
    
    /**
     * Stores each value unchecked; a null string survives and prints as null in all three
     * renderings.
     */
    public ObjectFieldMovedMessage(String fullyQualifiedFieldName, String xifDocumentName, int documentPageNumber, int filePageNumber, String parentFormNames, String totalObjectElements, String originalBbox, String updatedBbox, int deltaX, int deltaY) 
    {
        this.fullyQualifiedFieldName = fullyQualifiedFieldName;
        this.xifDocumentName = xifDocumentName;
        this.documentPageNumber = documentPageNumber;
        this.filePageNumber = filePageNumber;
        this.parentFormNames = parentFormNames;
        this.totalObjectElements = totalObjectElements;
        this.originalBbox = originalBbox;
        this.updatedBbox = updatedBbox;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    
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
    
    public final String getOriginalBbox() 
        { return this.originalBbox; }
    
    public final String getUpdatedBbox() 
        { return this.updatedBbox; }
    
    public final int getDeltaX() 
        { return this.deltaX; }
    
    public final int getDeltaY() 
        { return this.deltaY; }
    
    
    // ** arg formatters
    
    public final String formatArg(int index) {
        Object arg = null;
        // Four ints are boxed here; String.valueOf writes them as plain signed digits, for example
        // a deltaX of -15 gives -15 and page 2500 gives 2500.
        switch (index) {
            case 0: arg = fullyQualifiedFieldName; break;
            case 1: arg = xifDocumentName; break;
            case 2: arg = documentPageNumber; break;
            case 3: arg = filePageNumber; break;
            case 4: arg = parentFormNames; break;
            case 5: arg = totalObjectElements; break;
            case 6: arg = originalBbox; break;
            case 7: arg = updatedBbox; break;
            case 8: arg = deltaX; break;
            case 9: arg = deltaY; break;
            // Reached for negative indexes and any index from 10 up.
            default: throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return String.valueOf(arg);
    }
    
    /**
     * Read from argNames, whose ten entries must stay equal in number to the cases of formatArg.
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
     * Out-of-range indexes throw ArrayIndexOutOfBoundsException, a kind of
     * IndexOutOfBoundsException, matching formatArg.
     */
    public final String getArgName(int index) 
        { return argNames[index]; }
    
    @Override
    public final String formatShortMessage() {
        // Built on the first call only; the fields are final, so later calls return the same text,
        // which lists id and then each field as name=value joined by comma and space.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(id).append(", ");
            sb.append("fullyQualifiedFieldName=").append(String.valueOf(fullyQualifiedFieldName)).append(", ");
            sb.append("xifDocumentName=").append(String.valueOf(xifDocumentName)).append(", ");
            sb.append("documentPageNumber=").append(String.valueOf(documentPageNumber)).append(", ");
            sb.append("filePageNumber=").append(String.valueOf(filePageNumber)).append(", ");
            sb.append("parentFormNames=").append(String.valueOf(parentFormNames)).append(", ");
            sb.append("totalObjectElements=").append(String.valueOf(totalObjectElements)).append(", ");
            sb.append("originalBbox=").append(String.valueOf(originalBbox)).append(", ");
            sb.append("updatedBbox=").append(String.valueOf(updatedBbox)).append(", ");
            sb.append("deltaX=").append(String.valueOf(deltaX)).append(", ");
            sb.append("deltaY=").append(String.valueOf(deltaY)).toString();
            
            shortMessage = sb.toString();
        }
        return shortMessage;
    }
    
    /**
     * Recomputed on every call and written to the inherited m_localizedMessage field as a side
     * effect.
     */
    @Override
    public final String formatLocalizedMessage() 
        { return m_localizedMessage = format(fullyQualifiedFieldName, xifDocumentName, documentPageNumber, filePageNumber, parentFormNames, totalObjectElements, originalBbox, updatedBbox, deltaX, deltaY); }
    
    public final String getLocalizedHelp()
        { return getHelp(); }
    
    public static String format(String fullyQualifiedFieldName, String xifDocumentName, int documentPageNumber, int filePageNumber, String parentFormNames, String totalObjectElements, String originalBbox, String updatedBbox, int deltaX, int deltaY) {
        // All four ints become strings before MessageFormat runs, so they bypass its locale number
        // format; otherwise a deltaX of 2500 could print as 2,500. Argument i fills placeholder
        // {i}.
        return MessageFormat.format(FieldModifierMessageResources.getObjectFieldMovedMessage(), fullyQualifiedFieldName, xifDocumentName, String.valueOf(documentPageNumber), String.valueOf(filePageNumber), parentFormNames, totalObjectElements, originalBbox, updatedBbox, String.valueOf(deltaX), String.valueOf(deltaY));
    }
    
    /**
     * Static so help is available without building a message; getLocalizedHelp only delegates
     * here.
     */
    public static final String getHelp()
        { return FieldModifierMessageResources.getObjectFieldMovedHelp(); }
}
