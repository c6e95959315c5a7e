package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;

/**
 * Implements a custom AfpFont parm object.
 * 
 */

public class AfpFontParm
    extends com.selverix.d2e.transform.common.mfct.parm.AfpFontParmHandler
{
    /**
     * If the value passed in is null, the codedFont attribute is set to an
     * empty string ("").
     */
    public void setEmptyCodedFont (String codedFont)
        throws ParmException
    {
        // Null goes straight to the superclass setter with ""; non-null values use the possibly
        // overridden setter.
        if (codedFont == null)
        {
            super.setCodedFont ("");
        }
        else
        {
            setCodedFont (codedFont);
        }
    }

    /**
     *  A null codepage attribute is set to an empty string.
     **/
    public void setEmptyCodepage (String codepage)
        throws ParmException
    {
        if (codepage == null)
        {
            super.setCodepage ("");
        }
        else
        {
            setCodepage (codepage);
        }
    }

    /**
     *  A null charset attribute is set to an empty string.
     **/
    public void setEmptyCharset (String charset)
        throws ParmException
    {
        if (charset == null)
        {
            super.setCharset ("");
        }
        else
        {
            setCharset (charset);
        }
    }
}
