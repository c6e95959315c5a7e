/*
 * Concrete whitespace row-breaker parameter set; each createRowBreaker call builds a new
 * XftWhitespaceRowbreaker from this object.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.transform.common.xft.rowbreaker.XftBaseRowbreaker;
import com.selverix.d2e.transform.common.xft.rowbreaker.XftWhitespaceRowbreaker;

public class XftWhitespaceRowbreakerParm
	extends XftWhitespaceRowbreakerParmHandler
{
	public XftWhitespaceRowbreakerParm()
	{
	}

	public XftBaseRowbreaker createRowBreaker()
	{
		XftWhitespaceRowbreaker processor = null;
		return new XftWhitespaceRowbreaker(this);
	}

}
