/*
 * The root LoadRunner parm, adding a Properties view of the job variables held in the inherited
 * vector.
 */
package com.selverix.d2e.loadrunner.parm;

import com.selverix.d2e.system.PropertiesUtil;

import java.util.Properties;

/**
 * The root parameter object for the LoadRunner.
 */
public class LoadRunnerParm extends LoadRunnerParmHandler
{
	private PropertiesUtil m_properties;

	public Properties getJobVariables()
	{
		// Built on the first call only; later calls return the same object without reading the
		// vector again.
		if(m_properties == null)
		{
			m_properties = new PropertiesUtil();
	        m_properties.readFromVector(super.m_jobVariableVector);
		}
		return m_properties;
    }
}
