/*
 * Adds three things on top of the generated XftApplicationParmHandler: an IDE-mode flag, usage
 * reports for thresholds and locators, and lookup and rename of fields by document, section and
 * field type. The usage methods walk every document through getDocumentsKeys and getDocuments and
 * join what each document reports. usesField and renameField follow one path: documents by key,
 * then the matching document's sections through an iterator, then the keyed map for the requested
 * field type. Only renameField changes state; it sets the name on the field objects already held
 * in the sections.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;

import java.util.Enumeration;
import java.util.Iterator;

public class XftApplicationParm extends XftApplicationParmHandler
{
    // =========================================================================
    // IDE Stuff
    // =========================================================================
    private boolean m_ideMode = false;

    public void setIDEMode(boolean ideMode)
    {
        // The flag defaults to false; within this class it is only written here and read by
        // isIDEModeOn.
        m_ideMode = ideMode;
    }

    public boolean isIDEModeOn()
    {
        return m_ideMode;
    }

    // =========================================================================
    // Stuff For Configurable Element
    // =========================================================================
    public String getThresholdUsage(String thresholdName)
    {
        // The result is each document's own usage text appended back to back, with no separator,
        // in the order the document keys enumerate; with no documents it is the empty string.
        StringBuffer usage = new StringBuffer();

        Enumeration docKeys = this.getDocumentsKeys();
        XftDocumentParm nextDoc;

        while (docKeys.hasMoreElements())
        {
            nextDoc = this.getDocuments((String) docKeys.nextElement());
            // For example, if document A reports "x;" and document B reports "", the result is
            // "x;".
            usage.append(nextDoc.getThresholdUsage(thresholdName));
        }

        return usage.toString();
    }

    public String getLocatorUsage(String locatorName)
    {
        // Same walk as getThresholdUsage, but each document is asked about the locator name
        // instead.
        StringBuffer usage = new StringBuffer();

        Enumeration docKeys = this.getDocumentsKeys();
        XftDocumentParm nextDoc;

        while (docKeys.hasMoreElements())
        {
            nextDoc = this.getDocuments((String) docKeys.nextElement());
            usage.append(nextDoc.getLocatorUsage(locatorName));
        }

        return usage.toString();
    }

    // =========================================================================
    // Stuff For ReFormat
    // =========================================================================
    public boolean usesField(String documentName,
                             String sectionName,
                             String fieldName,
                             int    fieldType)
    {
        XftDocumentParm document;
        XftSectionParm  section;
        Iterator        sectionsElements;

        // This is never set to true; a match returns true at once, so this value only carries the
        // not-found answer.
        boolean result = false;

        // Field types: 1 = text field, 2 = table field, 3 = object field
        if ((fieldType != 1) &&
                (fieldType != 2) &&
                (fieldType != 3))
        {
            // Any other code, such as 0 or 4, answers false without walking the documents.
            return result;
        }

        Enumeration docKeys = this.getDocumentsKeys();

        while (docKeys.hasMoreElements())
        {
            document = this.getDocuments((String) docKeys.nextElement());

            // Names are compared with equals, so the match is exact and case-sensitive. The loop
            // does not stop after a matching document, so documents that share the name are all
            // searched.
            if (document.getName().equals(documentName))
            {
                sectionsElements = document.getSectionsElements();
                while (sectionsElements.hasNext())
                {
                    section = (XftSectionParm) sectionsElements.next();

                    // Sections are matched the same way, and every section with this name is
                    // searched until a field is found.
                    if (section.getName().equals(sectionName))
                    {
                        // Now we look for the field
                        switch (fieldType)
                        {
                            case 1:

                                XftTextFieldParm textField;
                                Enumeration txtFldKeys = section.getTextFieldsKeys();

                                while (txtFldKeys.hasMoreElements())
                                {
                                    textField = section.getTextFields((String) txtFldKeys
                                            .nextElement());

                                    // The first field with the wanted name ends the whole search
                                    // with true.
                                    if (textField.getName().equals(fieldName))
                                    {
                                        return true;
                                    }
                                }
                                // The break only leaves the switch; the walk goes on with the next
                                // section, then the next document.
                                break;

                            case 2:

                                XftTableFieldParm tableField;
                                Enumeration tblFldKeys = section.getTableFieldsKeys();

                                while (tblFldKeys.hasMoreElements())
                                {
                                    tableField = section.getTableFields((String) tblFldKeys
                                            .nextElement());

                                    if (tableField.getName().equals(fieldName))
                                    {
                                        return true;
                                    }
                                }
                                break;

                            case 3:

                                XftObjectFieldParm objectField;
                                Enumeration objFldKeys = section.getObjectFieldsKeys();

                                while (objFldKeys.hasMoreElements())
                                {
                                    objectField = section.getObjectFields((String) objFldKeys
                                            .nextElement());

                                    if (objectField.getName().equals(fieldName))
                                    {
                                        return true;
                                    }
                                }
                                break;
                        }
                    } // end if (section.getName().equals(sectionName))
                } // end while (sectionsElements.hasNext())
            } // end if (document.getName().equals(documentName))
        } // end while (docKeys.hasMoreElements())

        return result;
    }

    public boolean renameField(String documentName,
                               String sectionName,
                               String oldFieldName,
                               String newFieldName,
                               int fieldType)
    {
        XftDocumentParm document;
        XftSectionParm  section;
        Iterator        sectionsElements;

        // This starts false and turns true on the first rename; later non-matching fields never
        // reset it.
        boolean result = false;

        // Field types: 1 = text field, 2 = table field, 3 = object field
        if ((fieldType != 1) &&
                (fieldType != 2) &&
                (fieldType != 3))
        {
            // An unknown type code returns false before anything is touched.
            return result;
        }

        // The try wraps the whole walk, so a ParmException from any call inside it ends the walk
        // and makes the method answer false.
        try
        {
            Enumeration docKeys = this.getDocumentsKeys();

            while (docKeys.hasMoreElements())
            {
                document = this.getDocuments((String) docKeys.nextElement());

                // Exact, case-sensitive name match; every document with this name is visited.
                if (document.getName().equals(documentName))
                {
                    sectionsElements = document.getSectionsElements();
                    while (sectionsElements.hasNext())
                    {
                        section = (XftSectionParm) sectionsElements.next();

                        if (section.getName().equals(sectionName))
                        {
                            // Now we look for the field
                            switch (fieldType)
                            {
                                case 1:

                                    XftTextFieldParm textField;
                                    Enumeration txtFldKeys = section.getTextFieldsKeys();

                                    while (txtFldKeys.hasMoreElements())
                                    {
                                        textField = section.getTextFields((String) txtFldKeys
                                                .nextElement());

                                        // The loop keeps going after a match, so every field with
                                        // the old name in every matching section is renamed. For
                                        // example, two text fields named "amt" would both take the
                                        // new name, and the result is true.
                                        if (textField.getName().equals(oldFieldName))
                                        {
                                            // The field object held by the section is renamed in
                                            // place; its key in the section's map is not changed
                                            // here.
                                            textField.setName(newFieldName);
                                            result = true;
                                        }
                                    }
                                    break;

                                case 2:

                                    XftTableFieldParm tableField;
                                    Enumeration tblFldKeys = section.getTableFieldsKeys();

                                    while (tblFldKeys.hasMoreElements())
                                    {
                                        tableField = section.getTableFields((String) tblFldKeys
                                                .nextElement());

                                        if (tableField.getName().equals(oldFieldName))
                                        {
                                            tableField.setName(newFieldName);
                                            result = true;
                                        }
                                    }
                                    break;

                                case 3:

                                    XftObjectFieldParm objectField;
                                    Enumeration objFldKeys = section.getObjectFieldsKeys();

                                    while (objFldKeys.hasMoreElements())
                                    {
                                        objectField = section.getObjectFields((String) objFldKeys
                                                .nextElement());

                                        if (objectField.getName().equals(oldFieldName))
                                        {
                                            objectField.setName(newFieldName);
                                            result = true;
                                        }
                                    }
                                    break;
                            }
                        } // end if (section.getName().equals(sectionName))
                    } // end while (sectionsElements.hasNext())
                } // end if (document.getName().equals(documentName))
            } // end while (docKeys.hasMoreElements())
        }
        catch (ParmException pe)
        {
            // Any ParmException thrown during the walk makes the method return false.
            result = false;
        }

        return result;
    }
}
