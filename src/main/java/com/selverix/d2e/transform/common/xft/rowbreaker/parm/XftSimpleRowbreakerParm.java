/*
 * Concrete simple row-breaker parameter set; each createRowBreaker call builds a new
 * XftSimpleRowbreaker from this object.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.transform.common.xft.rowbreaker.XftBaseRowbreaker;
import com.selverix.d2e.transform.common.xft.rowbreaker.XftSimpleRowbreaker;

public class XftSimpleRowbreakerParm
	extends XftSimpleRowbreakerParmHandler
{
	public XftSimpleRowbreakerParm()
	{
	}

	public XftBaseRowbreaker createRowBreaker()
	{
		XftSimpleRowbreaker processor = null;
		return new XftSimpleRowbreaker(this);
	}

}
