package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
The {@link MetaFamilyMappingParmInfo} class provides property type and
validation information about the {@link MetaFamilyMappingParmHandler} class.
<p>
@see MetaFamilyMappingParmHandler
*/
public class MetaFamilyMappingParmInfo
    implements IParmInfo
{

    private static final String m_name =
        "com.selverix.d2e.transform.common.mfct.parm.MetaFamilyMapping";
    private static final String m_description = "Maps a MetaFamilyDef to an output font";
    private static final PropertyInfo[] m_properties;

    static
    {
        // The superclass properties come first in the combined array and the four local ones
        // follow. For example, if the superclass has 3 properties, the array has 7, and FamilyName
        // sits at index 3.
        PropertyInfo[] propsLocal =  new PropertyInfo[] {
                                         MetaFamilyMappingParmHandler.PROPERTY_INFO_FamilyName,
                                         MetaFamilyMappingParmHandler.PROPERTY_INFO_Transtab,
                                         MetaFamilyMappingParmHandler.PROPERTY_INFO_OutputFont,
                                         MetaFamilyMappingParmHandler.PROPERTY_INFO_OutputColor };
        // This static block runs when the class is first loaded and reads the superclass PARM_INFO
        // at that point, so that object must already be built by then.
        PropertyInfo[] propsSuper = FontMappingParmHandler.PARM_INFO.getProperties();
        m_properties = new PropertyInfo[ propsLocal.length + propsSuper.length ];
        System.arraycopy( propsSuper, 0, m_properties, 0, propsSuper.length );
        System.arraycopy( propsLocal, 0, m_properties, propsSuper.length,
                          propsLocal.length );
    }

    /**
    Default Constructor
    */
    public MetaFamilyMappingParmInfo()
    {
    }

    /**
         Get a String description of this object.
         <p>
         @return the String description.
    */
    public String getDescription()
    { return m_description; }

    /**
         Get the name of the class that this {@link IParmInfo} describes.
         <p>
         @return the <code>Class</code> name.
    */
    public String getName()
    { return m_name; }

    /**
         Get an array of {@link PropertyInfo} that describes each property
         of this object.
         <p>
         @return the array of {@link PropertyInfo}.
    */
    public PropertyInfo[] getProperties()
    { return m_properties; }

}
// end class MetaFamilyMappingParmInfo
