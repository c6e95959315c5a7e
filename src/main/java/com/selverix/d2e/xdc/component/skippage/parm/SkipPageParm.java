package com.selverix.d2e.xdc.component.skippage.parm;

import com.selverix.d2e.parm.ParmException;

/**
 * Parm class for 'SkipPage' parms.
 */
public class SkipPageParm extends SkipPageParmHandler
{
    /**
     * Tells whether a component's field name is used inside the parm (unresolved).
     *
     *  @param component The component id
     *  @param action The action type actionKey
     *  @param fieldName The name of the field
     *  @param pageVersion The parent page version that holds the parms.
     *
     * @return true if fieldName is inside a parm
     */
    @SuppressWarnings("unused")
    public boolean usesField(
        String component
    ,   String action
    ,   String fieldName
    ,   int pageVersion)
    {

        // Any version other than 1 reports false without looking at the conditions.
        if (pageVersion != 1)
        {
            // Only page version 1 is handled.
            return false;
        }

        int i = 0;
        int max = getConditionsCount();
        while (i < max)
        {
            ConditionParm cparm = getConditions(i);
            // Only conditions whose when-mode is exactly "ByFieldValue" are checked, and field
            // names compare case-sensitively.
            if (cparm.getWhen().equals("ByFieldValue"))
            {
                FieldValueParm fvp = cparm.getFieldValue();
                if (fvp.getName().equals(fieldName))
                    return true;
            }
            i++;
        }

        return false;
    }

    /**
     * Renames a component's field name inside the parm.
     *
     * @param component The component id
     * @param action The action type actionKey
     * @param oldName The old name of the field
     * @param newName The new name of the field
     * @param pageVersion The parent page version that holds the parms.
     *
     * @return true if the field was changed in the parm
     */
    @SuppressWarnings("unused")
    public boolean renameField(
        String component
    ,   String action
    ,   String oldName
    ,   String newName
    ,   int pageVersion)
    {
        // Every matching condition is renamed, not just the first one.
        boolean touched = false;

        if (pageVersion != 1)
        {
            // Only page version 1 is handled.
            return false;
        }

        try {

            int i = 0;
            int max = getConditionsCount();
            while (i < max)
            {
                ConditionParm cparm = getConditions(i);
                if (cparm.getWhen().equals("ByFieldValue"))
                {
                    FieldValueParm fvp = cparm.getFieldValue();
                    if (fvp.getName().equals(oldName))
                    {
                        // rename it
                        fvp.setName(newName);
                        touched = true;
                    }
                }
                i++;
            }
        }
        catch (ParmException pe)
        {
            // A failed rename reports false even if earlier conditions were already renamed; those
            // earlier changes are not undone.
            touched = false;
        }

        return touched;
    }

}
