/*
 * Adds a name/value shortcut to XftColumnValidationSettingsParmHandler: putValidationSetting wraps
 * the pair in a new XftNameValuePairParm and stores it through putValidationSettings.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;

public class XftColumnValidationSettingsParm extends XftColumnValidationSettingsParmHandler
{

    public void putValidationSetting(String name, String value)
        throws ParmException
    {
        XftNameValuePairParm nvp = new XftNameValuePairParm();
        nvp.setName(name);
        nvp.setValue(value);
        putValidationSettings(nvp);
    }

    public XftColumnValidationSettingsParm()
    {
    }
}
