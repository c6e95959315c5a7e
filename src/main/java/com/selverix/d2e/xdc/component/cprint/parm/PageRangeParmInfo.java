/*
 * Describes the PageRange parm; PageRangeParmHandler keeps one instance as PARM_INFO and returns
 * it from getParmInfo.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

/**
 * Holds information which defines the PageRangeParm parm.  May be used to build
 * the parm.
 */
public class PageRangeParmInfo implements com.selverix.d2e.parm.IParmInfo {

	private static final String m_name
		= "com.selverix.d2e.xdc.component.cprint.parm.PageRange";
	private static final String m_description
		= "Contains a start and end page";

	/**
	 * The handler declares both constants above PARM_INFO, so when the handler loads first they
	 * are set before this array reads them.
	 */
	private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = {
		PageRangeParmHandler.PROPERTY_INFO_StartPage,
		PageRangeParmHandler.PROPERTY_INFO_StopPage,
	};

    public String getDescription() {
        return m_description;
    }

    public String getName() {
        return m_name;
    }

    public com.selverix.d2e.parm.PropertyInfo[] getProperties() {
        return m_properties;
    }
}
