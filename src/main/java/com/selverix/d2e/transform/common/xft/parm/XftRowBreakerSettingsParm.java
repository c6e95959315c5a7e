package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;

public class XftRowBreakerSettingsParm
	extends XftRowBreakerSettingsParmHandler
{
  /**
   * Adds a row breaker setting as a name/value pair.
   * 
   * @param paramName
   *          the name of the setting.
   * @param paramValue
   *          the value of the setting.
   * @throws ParmException
   *           if there is a problem.
   */
  public void putRowBreakerSetting(String paramName, String paramValue) throws ParmException {
    // Each call builds a new pair object, so the caller's strings are wrapped freshly every time;
    // whether duplicate names replace or accumulate is up to putBreakerSettings.
    XftNameValuePairParm breakerSetting = new XftNameValuePairParm();
    breakerSetting.setName(paramName);
    breakerSetting.setValue(paramValue);
    super.putBreakerSettings(breakerSetting);
  }
}
