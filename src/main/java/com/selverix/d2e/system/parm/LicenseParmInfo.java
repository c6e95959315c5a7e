/*
 * Describes the license parameter group by a fixed name, an empty description and an array of
 * eleven property descriptors, Product through Date, all static fields of LicenseParmHandler.
 * getProperties reports them in this array's order and returns the same array instance on each
 * call.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class  LicenseParmInfo implements IParmInfo{
    private static final String m_name = "com.selverix.d2e.system.parm.License";
    private static final String m_description = "";
    private static final PropertyInfo[] m_properties = new PropertyInfo[]{LicenseParmHandler.PROPERTY_INFO_Product, LicenseParmHandler.PROPERTY_INFO_Customer, LicenseParmHandler.PROPERTY_INFO_ContactRef, LicenseParmHandler.PROPERTY_INFO_Eval, LicenseParmHandler.PROPERTY_INFO_ConfigId, LicenseParmHandler.PROPERTY_INFO_AuditRequired, LicenseParmHandler.PROPERTY_INFO_Host, LicenseParmHandler.PROPERTY_INFO_Platform, LicenseParmHandler.PROPERTY_INFO_Components, LicenseParmHandler.PROPERTY_INFO_Checksum, LicenseParmHandler.PROPERTY_INFO_Date};

    public LicenseParmInfo() {
    }

    public String getName() {
        return m_name;
    }

    public String getDescription() {
        return m_description;
    }

    public PropertyInfo[] getProperties() {
        return m_properties;
    }

}
