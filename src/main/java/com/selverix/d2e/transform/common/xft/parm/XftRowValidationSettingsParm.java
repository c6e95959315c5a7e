/*
 * Adds a convenience put that wraps a name and value in a new XftNameValuePairParm and stores it
 * through the inherited putValidationSettings.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;

public class XftRowValidationSettingsParm extends XftRowValidationSettingsParmHandler
{
    public void putValidationSetting(String name, String value) throws ParmException
    {
        XftNameValuePairParm temp = new XftNameValuePairParm();
        temp.setName(name);
        temp.setValue(value);

        super.putValidationSettings(temp);
    }
}
