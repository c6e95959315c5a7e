/*
 * Wraps a name and value in a new XftNameValuePairParm and stores it through the inherited
 * putLocatorSettings.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;

public class XftColumnLocatorSettingsParm extends XftColumnLocatorSettingsParmHandler
{
    public void putLocatorSetting(String name, String value) throws ParmException
    {
        XftNameValuePairParm pair = new XftNameValuePairParm();
        pair.setName(name);
        pair.setValue(value);
        putLocatorSettings(pair);
    }
}
