/*
 * Provides the DJDE number keyword by inheriting all parsing and validation from
 * JslAssignmentOutputNumber and overriding only getDefault, which returns null.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

/**
 * Assignment of a #NUMBER statement.
 */
public class JslAssignmentDjdeNumber extends JslAssignmentOutputNumber
{
    /**
     * The keyword is handed unchanged to the parent.
     */
    protected JslAssignmentDjdeNumber(JslKeyword aKeyword)
    {
        super(aKeyword);
    }

    @Override
    public IJslValue getDefault(JslManager aJslManager)
    {
        return null;
    }
}
