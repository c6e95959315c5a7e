/*
 * Adds lookup and rename helpers to the page markup handler. Each finds the named document, walks
 * every section whose name matches, and checks the items in it by name and by item type. Item type
 * 1 matches text items, 2 table items and 3 object items; any other number matches nothing.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.ParmException;

public class PageMarkupParm extends PageMarkupParmHandler
{
    // itemType: 1 = text item, 2 = table item, 3 = object item
    public boolean usesField(String docElement, String sectionElement, String itemElement, int itemType)
    {
        // A null document, for a name that is not found, gives false.
        DocumentListParm document = getDocuments(docElement);
        if (document != null)
        {
            int totalSections = document.getSectionOrderCount();
            for (int i = 0; i < totalSections; i++)
            {
                SectionOrderParm section = document.getSectionOrder(i);
                // Names are compared case-sensitively, and every section with a matching name is
                // searched, not just the first.
                if (section.getName().equals(sectionElement))
                {
                    int totalItems = section.getMarkupItemsCount();
                    for (int j = 0; j < totalItems; j++)
                    {
                        MarkupBaseItemParm item = section.getMarkupItems(j);
                        if (item.getName().equals(itemElement))
                        {
                            if (itemType == 1 
                                && item instanceof MarkupTextItemParm)
                            {
                                // Returns as soon as any one match is found.
                                return true;
                            }
                            else if (itemType == 2 
                                && item instanceof MarkupTableItemParm)
                            {
                                return true;
                            }
                            else if (itemType == 3 
                                && item instanceof MarkupObjectItemParm)
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    
    public boolean renameField(String docElement, String sectionElement, String oldName, String newName, int itemType)
    {
        // Stays false when nothing matches, so a caller can tell that no rename happened.
        boolean success = false;
        DocumentListParm document = getDocuments(docElement);
        try
        {
            if (document != null)
            {
                int totalSections = document.getSectionOrderCount();
                for (int i = 0; i < totalSections; i++)
                {
                    SectionOrderParm section = document.getSectionOrder(i);
                    if (section.getName().equals(sectionElement))
                    {
                        int totalItems = section.getMarkupItemsCount();
                        // The loop does not stop at the first match: every item of the right name
                        // and type, in every matching section, is renamed.
                        for (int j = 0; j < totalItems; j++)
                        {
                            MarkupBaseItemParm item = section.getMarkupItems(j);
                            if (item.getName().equals(oldName))
                            {
                                if (itemType == 1 
        							&& item instanceof MarkupTextItemParm)
        						{
                                    item.setName(newName);
        							success = true;
        						}
        						else if (itemType == 2 
        							&& item instanceof MarkupTableItemParm)
        						{
    		                        item.setName(newName);
        							success = true;
        						}
        						else if (itemType == 3 
        							&& item instanceof MarkupObjectItemParm)
        						{
    		                        item.setName(newName);
        							success = true;
        						}
                            }
                        }
                    }
                }
            }
        }
        catch (ParmException e)
        {
            // A ParmException from setName reports false, even if earlier items were already
            // renamed before it.
            success = false;
        }
        return success;
    }
}
