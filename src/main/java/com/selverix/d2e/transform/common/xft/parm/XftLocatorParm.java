package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;

/**
 * This class defines the parameters that control the search for a pattern
 * within a page.
 */
public class XftLocatorParm extends XftLocatorParmHandler
{
    /**
     * Wraps a single name/value pair in a new pair object and adds it to the locator's pattern
     * settings.
     */
    public void putPatternSetting(String patternName, String patternValue) throws ParmException
    {
        XftNameValuePairParm patternSetting = new XftNameValuePairParm();
        patternSetting.setName(patternName);
        patternSetting.setValue(patternValue);
        putPatternSettings(patternSetting);
    }
}
