/*
 * Adds lookups on top of the generated document handler: the start and end identifiers are found
 * by scanning the document identifiers for their type, and usage reports for a named threshold or
 * locator are built from each section's own report. An empty report means nothing in this document
 * refers to that name.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Enumeration;

/**
 <P>
 A set of ordered sections.
 
 */
public class XftDocumentParm
        extends XftDocumentParmHandler {
    /**
    * initialize the DebugContexts used by this class.
    */
    private final static DebugContext m_dcGetStartIdentifier = Debug.getDC(XftDocumentParmHandler.class.getName() +
            ".getStartIdentifier");
    /**
     * These debug contexts take their names from XftDocumentParmHandler, not this subclass, so
     * they share the handler's name prefix.
     */
    private final static DebugContext m_dcGetEndIdentifier = Debug.getDC(XftDocumentParmHandler.class.getName() +
            ".getEndIdentifier");
    private final static DebugContext m_dcGetThresholdUsage = Debug.getDC(XftDocumentParmHandler.class.getName() +
            ".getThresholdUsage");
    private final static DebugContext m_dcGetLocatorUsage = Debug.getDC(XftDocumentParmHandler.class.getName() +
            ".getLocatorUsage");

    /**
     * Retrieves the start identifier.
     * 
     * @return The start identifier or null if not defined.
     */
    public XftIdentificationProcessParm getStartIdentifier() {
        DebugContext dc = m_dcGetStartIdentifier;
        dc.entry();
        // This is a linear scan in identifier order where the first match wins, so any later
        // identifier with the same type is never returned.
        for (int i = 0; i < getDocumentIdentifiersCount(); ++i) {
            XftIdentificationProcessParm identifier = getDocumentIdentifiers(i);
            if (identifier.getIdentifierType().equals(
                    IdentifierTypeEnum.START_IDENTIFIER)) {
                dc.exit(identifier);
                return identifier;
            }
        }
        dc.exit(null);
        return null;
    }

    /**
     * Retrieves the end identifier.
     * 
     * @return the end identifier or null if not defined.
     */
    public XftIdentificationProcessParm getEndIdentifier() {
        DebugContext dc = m_dcGetEndIdentifier;
        dc.entry();
        for (int i = 0; i < getDocumentIdentifiersCount(); ++i) {
            XftIdentificationProcessParm identifier = getDocumentIdentifiers(i);
            if (identifier.getIdentifierType().equals(
                    IdentifierTypeEnum.END_IDENTIFIER)) {
                dc.exit(identifier);
                return identifier;
            }
        }
        dc.exit(null);
        return null;
    }

    public String getThresholdUsage(String thresholdName) {
        DebugContext dc = m_dcGetThresholdUsage;
        dc.entry();
        StringBuffer message = new StringBuffer();
        // Sections are visited in key order, and each section's text is appended as it stands with
        // no separator added between sections.
        for (Enumeration keys = getSectionsKeys(); keys.hasMoreElements();) {
            String s = (String)keys.nextElement();
            XftSectionParm sectionParm = getSections(s);
            String sectionMessage = sectionParm.getThresholdUsage(thresholdName);
            message.append(sectionMessage);
        }
        // The document header is added only when some section reported usage, so an unused
        // threshold yields an empty string.
        if (message.length()>0) {
            message.insert(0,"Document: "+getName()+"\n");
        }
        dc.exit();
        return message.toString();
    }

    public String getLocatorUsage(String locatorName) {
        DebugContext dc = m_dcGetLocatorUsage;
        dc.entry();
        StringBuffer message = new StringBuffer();
        for (Enumeration keys = getSectionsKeys(); keys.hasMoreElements();) {
            String s = (String)keys.nextElement();
            XftSectionParm sectionParm = getSections(s);
            String sectionMessage = sectionParm.getLocatorUsage(locatorName);
            message.append(sectionMessage);
        }
        if (message.length()>0) {
            // The leading newline keeps the section text off the line that the identifier markers
            // and document header are inserted onto below.
            message.insert(0,"\n");
        }
        // getEndIdentifier and getStartIdentifier return null when no such identifier exists, and
        // a missing identifier is skipped here.
        if (this.getEndIdentifier() != null && this.getEndIdentifier().isLocatorUsed(locatorName)) {
            message.insert(0,"(EndIdentifier)");
        }
        // Each marker is inserted at index 0, so the start marker ends up ahead of the end marker.
        // If both identifiers and one section use the locator, the result is "Document: D
        // (StartIdentifier)(EndIdentifier)\n" followed by that section's text.
        if (this.getStartIdentifier() != null && this.getStartIdentifier().isLocatorUsed(locatorName)) {
            message.insert(0,"(StartIdentifier)");
        }
        if (message.length()>0) {
            // This header is added when either an identifier or a section uses the locator.
            message.insert(0,"Document: "+getName()+" ");
        }
        dc.exit();
        return message.toString();
    }
}
