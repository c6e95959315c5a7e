/*
 * Describes the MarginTuning parm object to the parm framework through a fixed logical name, an
 * empty description and the property descriptors declared on MarginTuningParmHandler. The getters
 * return these static constants, so every instance reports the same data.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * MarginTuningParmInfo defines the ParmInfo which provides information as
 * MarginTuning.  Implements IParmInfo.
 */

public class MarginTuningParmInfo implements IParmInfo { 
	
	private static final String m_name = "com.selverix.d2e.transform.component.pcl.generator.parm.MarginTuning";
	private static final String m_description = "";
	/**
	 * Each entry is the static descriptor object held by MarginTuningParmHandler, not a copy, and
	 * the order here is the order getProperties reports.
	 */
	private static final PropertyInfo[] m_properties = {
		// define the MarginTuning properties.
		MarginTuningParmHandler.PROPERTY_INFO_TuningOption,
		MarginTuningParmHandler.PROPERTY_INFO_MoveWholePage,
		MarginTuningParmHandler.PROPERTY_INFO_AdjustSingleElements,
		MarginTuningParmHandler.PROPERTY_INFO_UseLogicPageBoundary,
		MarginTuningParmHandler.PROPERTY_INFO_ScaleBarcodes,
		MarginTuningParmHandler.PROPERTY_INFO_UsePclOffsets,
		MarginTuningParmHandler.PROPERTY_INFO_IgnoreOffPageElements,
		MarginTuningParmHandler.PROPERTY_INFO_DoNotOverlap,
		MarginTuningParmHandler.PROPERTY_INFO_ShrinkElementsSize,
		MarginTuningParmHandler.PROPERTY_INFO_ScaleBy,
		MarginTuningParmHandler.PROPERTY_INFO_ShiftBy
	};
	
	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getDescription()
	 */
	public String getDescription() {
		return m_description;
	}
	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getName()
	 */
	public String getName() {
		return m_name;
	}
	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.IParmInfo#getProperties()
	 */
	public PropertyInfo[] getProperties() {
		// Returns the shared static array itself, so a change to one of its elements is seen by
		// every instance and caller.
		return m_properties;
	}
}
