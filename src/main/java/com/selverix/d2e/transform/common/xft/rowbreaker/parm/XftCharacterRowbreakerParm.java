/*
 * Concrete parm object for the character rowbreaker; its createRowBreaker builds an
 * XftCharacterRowbreaker by passing this parm object to the rowbreaker's constructor.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.transform.common.xft.rowbreaker.XftBaseRowbreaker;
import com.selverix.d2e.transform.common.xft.rowbreaker.XftCharacterRowbreaker;

/**
Parm object that creates an XftCharacterRowbreaker.

*/
public class XftCharacterRowbreakerParm extends XftCharacterRowbreakerParmHandler
{
    @Override
    public XftBaseRowbreaker createRowBreaker()
    {
        XftBaseRowbreaker jr = null;
        // Each call builds a new rowbreaker around this same parm object.
        return new XftCharacterRowbreaker(this);
    }

}
