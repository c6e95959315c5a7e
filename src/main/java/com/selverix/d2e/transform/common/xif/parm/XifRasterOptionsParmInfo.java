package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
The IParmInfo implementation that fully describes the 
XifRasterOption parameters
*/
public class XifRasterOptionsParmInfo implements IParmInfo {
    /**
     * The name is the fully qualified class name without the "Info" suffix, which ties this
     * descriptor to the XifRasterOptions parm.
     */
    private static final String m_name = "com.selverix.d2e.transform.common.xif.parm.XifRasterOptions";
    private static final String m_description = "Options to control the behavior of rasterized output.  This applies to components such as the Tiff generator, Image generator, Page View and XFT the wizard.";
    
    /**
     * The property order here is the order getProperties reports them in. The array is shared, so
     * callers get the same instance every time.
     */
    private static final PropertyInfo[] m_properties = {
        XifRasterOptionsParmHandler.PROPERTY_INFO_HalftoneOptions,
        XifRasterOptionsParmHandler.PROPERTY_INFO_ImageScalingMethod,
        XifRasterOptionsParmHandler.PROPERTY_INFO_ImageScalingUseAntialias,
        XifRasterOptionsParmHandler.PROPERTY_INFO_ImageScalingThresholdPercent,
        XifRasterOptionsParmHandler.PROPERTY_INFO_ImageScalingThresholdPixels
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
        // This returns the shared static array itself, so any change a caller makes to it is seen
        // by every later caller.
        return m_properties;
    }
}
