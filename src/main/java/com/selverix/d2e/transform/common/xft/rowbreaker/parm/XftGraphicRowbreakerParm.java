/*
 * Graphic row breaker settings whose factory method builds an XftGraphicRowbreaker bound to this
 * settings object.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.transform.common.xft.rowbreaker.XftBaseRowbreaker;
import com.selverix.d2e.transform.common.xft.rowbreaker.XftGraphicRowbreaker;

public class XftGraphicRowbreakerParm extends XftGraphicRowbreakerParmHandler
{

	public XftBaseRowbreaker createRowBreaker()
	{
		return new XftGraphicRowbreaker(this);
	}

}
