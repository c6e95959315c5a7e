package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifShadeFragmentJoinParmInfo implements IParmInfo {
    /**
     * The name matches this class's fully qualified name with the "Info" suffix dropped.
     */
    private static final String m_name = "com.selverix.d2e.transform.common.xif.parm.XifShadeFragmentJoin";
    private static final String m_description = "Options to control the joining of shade fragments as they are added to a XifPage.  Fragments are only joined if they are the same shade pattern and make up a continuous shade box.";
    
    /**
     * There are two properties for each direction, then the join algorithm and the two
     * bounding-box methods. getProperties returns them in this order.
     */
    private static final PropertyInfo[] m_properties = {
        XifShadeFragmentJoinParmHandler.PROPERTY_INFO_HorizontalEnabled,
        XifShadeFragmentJoinParmHandler.PROPERTY_INFO_HorizontalThreshold,
        XifShadeFragmentJoinParmHandler.PROPERTY_INFO_VerticalEnabled,
        XifShadeFragmentJoinParmHandler.PROPERTY_INFO_VerticalThreshold,
        XifShadeFragmentJoinParmHandler.PROPERTY_INFO_JoinAlgorithm,
        XifShadeFragmentJoinParmHandler.PROPERTY_INFO_BboxOverlapMethod,
        XifShadeFragmentJoinParmHandler.PROPERTY_INFO_BboxGapMethod
    };
    
	/** 
	@return the name of this parm info
	*/
	public String getName() {
        return m_name;
    }

	/** 
	The description is a one line string for description this parm.
	@return the description of this parm
	*/
	public String getDescription() {
        return m_description;
    }


	/** 
	@return all the properties of this parm info.
	*/
	public PropertyInfo[] getProperties() {
        return m_properties;
    }
}
