/*
 * Describes the TleEncodingOptions parameter object: a fixed name, an empty description, and the
 * three property descriptors taken from TleEncodingOptionsParmHandler. The handler exposes one
 * shared instance through its PARM_INFO field.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * The Parm Info class for the TleEncodingOptions XML parm object.
 */
public class TleEncodingOptionsParmInfo implements IParmInfo {
    private static final String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptions";
    private static final String m_description = "";
    /**
     * The same array instance is returned on every getProperties call, in the order encoding type,
     * table name, ICU table id.
     */
    private static final PropertyInfo[] m_properties = {
        TleEncodingOptionsParmHandler.PROPERTY_INFO_EncodingType, 
        TleEncodingOptionsParmHandler.PROPERTY_INFO_TranslationTableName, 
        TleEncodingOptionsParmHandler.PROPERTY_INFO_IcuTableId, 
    };
    
    public String getDescription() {
        return(m_description);
    }

    public String getName() {
        return(m_name);
    }
    
    public PropertyInfo[] getProperties() {
        return(m_properties);
    }
    
   
}
