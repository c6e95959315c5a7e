package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.ParmException;

/**
 * Wrapping class for struct implementation
 */
public class StructParm extends StructParmHandler
{
    /**
     * Checks whether this struct, its attribs or its sub-structs use the
     * given field (fieldType 1) or table (fieldType 2).
     */
    public boolean usesField(
        String dataStructureName
        ,String defaultCollectionName
        ,String fieldName
        ,int fieldType )
    {
        // if not table (2) or field (1) then not relevant, return
        if(fieldType != 1 &&
        fieldType != 2 )
        {
            // Any fieldType other than 1 (field) or 2 (table) never matches anything, so the whole
            // tree is skipped.
            return false;
        }

        boolean ret = false;
        // if current node is relevant, check name
        ValueDefParm vdParm = getValueDef();
        String thisName = vdParm.getName();
        // The node's own name is only compared when its value type matches the kind being
        // searched, so a field and a table with the same name are told apart.
        ValueTypeEnum valueType = vdParm.getValueType();
        if((fieldType == 1 &&
           valueType == ValueTypeEnum.XFT_FIELD ) ||
           (fieldType == 2 &&
           valueType == ValueTypeEnum.XFT_TABLE ) )
        {
            // The name comparison is exact and case-sensitive.
            ret = thisName.equals(fieldName);
            if(ret)
            {
                return true;
            }
        }

        // check attribs
        int numAttribs = getAttribsCount();
        // Attribs are searched before sub-structs, and the search stops at the first match.
        if(numAttribs > 0)
        {
            for (int i = 0; i < numAttribs; ++i)
            {
                ret = getAttribs(i).usesField(
                    dataStructureName
                    ,defaultCollectionName
                    ,fieldName
                    ,fieldType);
                if(ret)
                {
                    return true;
                }
            }
        }

        // check subStructs
        int numStructs = getSubStructsCount();

        if(numStructs > 0)
        {
            for (int i = 0; i < numStructs; ++i)
            {
                // Recursion descends through every nested struct; an empty tree returns false.
                ret = getSubStructs(i).usesField(
                    dataStructureName
                    ,defaultCollectionName
                    ,fieldName
                    ,fieldType);
                if(ret)
                {
                    return true;
                }
            }
        }

        return ret;
    }

    /**
     * Renames the given field (fieldType 1) or table (fieldType 2) in this
     * struct, its attribs and its sub-structs; returns whether anything was renamed.
     */
    public boolean renameField(
        String dataStructureName
        ,String defaultCollectionName
        ,String fieldName
        ,String newName
        ,int fieldType)
    {
        // if not table (2) or field (1) then not relevant, return
        if(fieldType != 1 &&
        fieldType != 2 )
        {
            // Same fieldType rule as usesField: nothing outside 1 or 2 is renamed.
            return false;
        }

        boolean ret = false;
        // if current node is relevant, check name
        ValueDefParm vdParm = getValueDef();
        String thisName = vdParm.getName();
        ValueTypeEnum valueType = vdParm.getValueType();
        if((fieldType == 1 &&
           valueType == ValueTypeEnum.XFT_FIELD ) ||
           (fieldType == 2 &&
           valueType == ValueTypeEnum.XFT_TABLE ) )
        {
            if(thisName.equals(fieldName))
            {
                // rewrite table/field name
                try
                {
                    // If setName throws, false is returned at once and neither attribs nor
                    // sub-structs are visited.
                    vdParm.setName(newName);
                    ret = true;
                }
                catch (ParmException e)
                {
                    // error that should not happen
                    return false;
                }
            }
        }
        // rename in attribs, keeping any earlier result
        int numAttribs = getAttribsCount();
        if(numAttribs > 0)
        {
            for (int i = 0; i < numAttribs; ++i)
            {
                // The call is written before "|| ret" so it still runs after an earlier match;
                // swapping the operands would short-circuit and skip renaming the remaining
                // children.
                ret =
                    getAttribs(i).renameField(
                        dataStructureName
                        ,defaultCollectionName
                        ,fieldName
                        ,newName
                        ,fieldType)
                        || ret;
            }
        }
        // rename in subStructs, keeping any earlier result
        int numStructs = getSubStructsCount();
        if(numStructs > 0)
        {
            for (int i = 0; i < numStructs; ++i)
            {
                // Every sub-struct is renamed; ret becomes true if any node in the tree changed.
                ret =
                    getSubStructs(i).renameField(
                        dataStructureName
                        ,defaultCollectionName
                        ,fieldName
                        ,newName
                        ,fieldType)
                        || ret;
            }
        }
        return ret;
    }
}
