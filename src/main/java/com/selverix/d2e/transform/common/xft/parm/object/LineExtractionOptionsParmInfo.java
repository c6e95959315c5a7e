package com.selverix.d2e.transform.common.xft.parm.object;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the LineExtractionOptions parm object and its one property, Enabled.
 */
public class LineExtractionOptionsParmInfo  implements IParmInfo{
        /**
         * The name is this package plus the element name, LineExtractionOptions, with neither the
         * Parm nor the ParmInfo suffix.
         */
        private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.object.LineExtractionOptions";

        /**
         * The description is empty, so anything that shows parm descriptions gets no text for this
         * one.
         */
        private static final String m_description = "";

        /**
         * Holds the same PropertyInfo instance the handler uses, so both describe Enabled alike.
         */
        private static final PropertyInfo[] m_properties =
        {
            LineExtractionOptionsParmHandler.PROPERTY_INFO_Enabled,
        };

        /** Returns the property name that this IParmInfo is associated with. */
         public String getName() {return m_name; }

        /** Returns the text description of the property name that this IParmInfo is associated with. */
        public String getDescription() {return m_description;}

        /** Returns an array of the PropertyInfo objects that are associated
        with the {@link #getName property name} of this IParmInfo object.*/
        public PropertyInfo[] getProperties() { return m_properties; }
}
