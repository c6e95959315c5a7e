/*
 * Provides the DJDE modify keyword by inheriting all parsing and validation from
 * JslAssignmentOutputModify and overriding only getDefault, which returns null.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

/**
 * Assignment of a #MODIFY statement.
 */
public class JslAssignmentDjdeModify extends JslAssignmentOutputModify
{

    /**
     * The keyword is handed unchanged to the parent.
     */
    protected JslAssignmentDjdeModify(JslKeyword aKeyword)
    {
        super(aKeyword);
    }

    @Override
    public IJslValue getDefault(JslManager aJslManager)
    {
        return null;
    }
}
