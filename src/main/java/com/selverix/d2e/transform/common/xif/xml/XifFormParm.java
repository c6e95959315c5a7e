/*
 * Supplies this parameter object's key by returning its inherited getName value.
 */
package com.selverix.d2e.transform.common.xif.xml;

public class XifFormParm extends XifFormParmHandler
{
    public String getPoKey()
    {
        return this.getName();
    }
}
