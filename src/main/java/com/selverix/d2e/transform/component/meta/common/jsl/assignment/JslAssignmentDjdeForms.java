/*
 * Provides the DJDE forms keyword by inheriting all parsing and validation from
 * JslAssignmentOutputForms and overriding only getDefault, which returns null.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

/**
 * Forms assignment for DJDE, without a default value.
 */
public class JslAssignmentDjdeForms extends JslAssignmentOutputForms
{

    /**
     * The keyword is handed unchanged to the parent.
     */
    protected JslAssignmentDjdeForms(JslKeyword aKeyword)
    {
        super(aKeyword);
    }

    @Override
    public IJslValue getDefault(JslManager aJslManager)
    {
        return null;
    }
}
