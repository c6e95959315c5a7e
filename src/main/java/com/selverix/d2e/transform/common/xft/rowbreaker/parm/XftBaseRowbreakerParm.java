package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.transform.common.xft.rowbreaker.XftBaseRowbreaker;

/**
 * Concrete parm for the base rowbreaker built on the generated handler.
 */
public class XftBaseRowbreakerParm extends XftBaseRowbreakerParmHandler
{
	//========================================
	// Methods used during a transform to create the prcessor.
	//========================================
	public XftBaseRowbreaker createRowBreaker()
	{
		// No processor is created here; callers always get null.
		return null;
	}	
}
