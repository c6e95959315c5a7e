package com.selverix.d2e.transform.component.web.generator.parm;

import com.selverix.d2e.parm.ParmException;

public class ShadeMapParm extends ShadeMapParmHandler
{
	//	Suffix appended to pattern names so they are stored as old-style keys.
	public static String OLD_KEY_FLAG = "[OLD KEY]";
	
	//	Pattern names set here are stored as the XIF shade name, marked with OLD_KEY_FLAG.
	public void setPatternName(String val) throws ParmException
	{
		// For example "Dots" is stored as "Dots[OLD KEY]".
		setXifShadeName(val + OLD_KEY_FLAG);
	}
}
