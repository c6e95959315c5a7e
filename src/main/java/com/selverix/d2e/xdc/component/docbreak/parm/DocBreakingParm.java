package com.selverix.d2e.xdc.component.docbreak.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.StringUtil;

import gnu.regexp.RE;
import gnu.regexp.REException;

public class DocBreakingParm extends DocBreakingParmHandler
{

    /************************************************************************************************
     * getPageGroupRegularExpressions
     *
     * @return RE[] Returns an array of RE objects representing the specified PageGroupExpressions parm
     ***********************************************************************************************/
    public RE[] getPageGroupRegularExpressions()
    {
        int count = getPageGroupExpressionsCount();
        // The array is built once and cached; a count of zero leaves it null, so callers must
        // handle a null return.
        if (m_expressions == null && count > 0)
        {
            m_expressions = new RE[count];
            try
            {
                for (int i = 0; i < count; i++)
                {
                    // Each entry is compiled in parm order, so index i matches
                    // PageGroupExpressions entry i.
                    m_expressions[i] = new RE(getPageGroupExpressions(i));
                }
            }
            catch (REException rex)
            {
                // An expression that fails to compile is reported and nothing is cached
                m_expressions = null;
                throw new IllegalStateException("PageGroupExpressions entry could not be compiled: "
                                                + rex.getMessage(), rex);
            }
        }
        // After a compile failure nothing is cached, so the next call compiles again,
        // because m_expressions is still null.
        return m_expressions;
    }

    /************************************************************************************************
     * usesField
     *
     * @param strSectionName Not used.
     * @param strNestedSectionName Not used.
     * @param strFieldName  The field name to look for.
     * @param nType         The usage type.  Only type 1 is checked.
     * @return boolean true if the field name or a document name field reference uses the field
     **********************************************************************************************/
    public boolean usesField(String strSectionName, String strNestedSectionName, String strFieldName, int nType)
    {
        // Any other usage type always returns false.
        if (nType == 1)
        {
            // Check to see if the FieldName value is used
            if (getMode() == ModeEnum.FIELDCHANGE || getMode() == ModeEnum.FIELDEQUALS)
            {
                // The FieldName value counts only in the two field modes; in other modes a stale
                // FieldName is ignored.
                if (strFieldName.equals(getFieldName()))
                {
                    return true;
                }
            }

            // Check to see if the DocumentName value uses this field reference
            m_usesFieldSb.setLength(0);
            // The reference is matched literally as "{FLD:name}", so "acct" in "{FLD:acct}"
            // matches but "{FLD:acct2}" does not.
            m_usesFieldSb.append('{');
            m_usesFieldSb.append("FLD:");
            m_usesFieldSb.append(strFieldName);
            m_usesFieldSb.append('}');
            String docNameFieldRef = m_usesFieldSb.toString();
            String docNameValue = getDocumentName();

            // A null DocumentName would throw here, so the parm is assumed to always hold a
            // string.
            if (docNameValue.contains(docNameFieldRef))
            {
                return true;
            }
        }
        return false;
    }

    /************************************************************************************************
     * renameField Method to supply a new field name to replace the name passed in to usesField()
     *
     * @param strSectionName Not used.
     * @param strNestedSectionName Not used.
     * @param strFieldName  The field name to look for.
     * @param strNewName    The new name to replace the name found
     * @param nType         The usage type.  Only type 1 is renamed.
     * @return boolean true if a rename was made
     ***********************************************************************************************/
    public boolean renameField(String strSectionName, String strNestedSectionName, String strFieldName, String strNewName,
                               int nType)
    {
        boolean bRename = false;

        try
        {
            if (nType == 1)
            {
                // Check to see if the FieldName value is used, if so replace it with the new name
                if (getMode() == ModeEnum.FIELDCHANGE || getMode() == ModeEnum.FIELDEQUALS)
                {
                    // Renaming the FieldName happens only in the field modes, matching usesField
                    // so that a reported use is always renamed.
                    if (strFieldName.equals(getFieldName()))
                    {
                        setFieldName(strNewName);
                        bRename = true;
                    }
                }

                // Check to see if the DocumentName value uses this field reference
                m_usesFieldSb.setLength(0);
                m_usesFieldSb.append('{');
                m_usesFieldSb.append("FLD:");
                // The buffers are shared instance fields, so concurrent calls on the same parm
                // would interleave their contents.
                m_usesFieldSb.append(strFieldName);  //name to search for
                m_usesFieldSb.append('}');
                String strUses = m_usesFieldSb.toString();

                // Build up the replacement name
                m_renameFieldSb.setLength(0);
                m_renameFieldSb.append('{');
                m_renameFieldSb.append("FLD:");
                m_renameFieldSb.append(strNewName); // new name
                m_renameFieldSb.append('}');
                String strRename = m_renameFieldSb.toString();

                String strDocName = getDocumentName();
                // Every occurrence is replaced, e.g. "{FLD:a}-{FLD:a}" becomes "{FLD:b}-{FLD:b}"
                // for a rename of a to b.
                if (strDocName.contains(strUses))
                {
                    // The name was found so replace it.
                    setDocumentName(StringUtil.replaceAll(strDocName, strUses, strRename));
                    bRename = true;
                }
            }
        }
        catch (ParmException e)
        {
            // A setter failure reports no rename, even if the FieldName was already changed before
            // the failure.
            bRename = false;
        }
        return bRename;
    }

    private RE[] m_expressions = null;
    private StringBuffer m_usesFieldSb = new StringBuffer();
    private StringBuffer m_renameFieldSb = new StringBuffer();
}
