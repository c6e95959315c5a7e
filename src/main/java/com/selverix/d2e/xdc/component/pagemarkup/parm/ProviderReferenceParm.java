/*
 * Builds a name-to-value table from the handler's keyed ParameterParm properties and caches it, so
 * the table is built once, on the first call that finds at least one property.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.system.parm.ParameterParm;

import java.util.Enumeration;
import java.util.Hashtable;

public class ProviderReferenceParm extends ProviderReferenceParmHandler {

    Hashtable m_properties;

    public Hashtable getReferenceParms() {

        // With no properties the method returns null rather than an empty table, and it tries the
        // build again on later calls.
        if ((m_properties == null) && (getPropertiesSize() > 0)) {
            m_properties = new Hashtable();
            for (Enumeration e = getPropertiesKeys(); e.hasMoreElements(); ) {

                ParameterParm pp = getProperties((String) e.nextElement());
                m_properties.put(pp.getName(), pp.getValue());
            }
        }
        return m_properties;
    }
}
