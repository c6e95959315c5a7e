/*
 * Provides the DJDE otext keyword by inheriting parsing and validation from
 * JslAssignmentMessageOtext and overriding only getDefault to return null.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

/**
 * Otext assignment for DJDE, without a default value.
 */
public class JslAssignmentDjdeOtext extends JslAssignmentMessageOtext
{
    /**
     * The keyword is handed unchanged to the parent.
     */
    protected JslAssignmentDjdeOtext(JslKeyword aKeyword)
    {
        super(aKeyword);
    }

    @Override
    public IJslValue getDefault(JslManager aJslManager)
    {
        return null; // no default
    }
}
