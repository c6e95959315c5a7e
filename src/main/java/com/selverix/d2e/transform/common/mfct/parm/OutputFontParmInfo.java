package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Lists the output-font properties: Name, then one per generator type.
 */
public class OutputFontParmInfo implements IParmInfo
{

        private static final String m_name =
            "com.selverix.d2e.transform.common.mfct.parm.OutputFont";

        private static final String m_description = "An output font defines the font for each generator type";


        /**
         * The order is fixed here, and the entries are static fields of OutputFontParmHandler.
         */
        private static final PropertyInfo[] m_properties =
        {
            OutputFontParmHandler.PROPERTY_INFO_Name,
            OutputFontParmHandler.PROPERTY_INFO_Awt,
            OutputFontParmHandler.PROPERTY_INFO_Pdf,
            OutputFontParmHandler.PROPERTY_INFO_Ps,
            OutputFontParmHandler.PROPERTY_INFO_Meta,
            OutputFontParmHandler.PROPERTY_INFO_Pcl,
            OutputFontParmHandler.PROPERTY_INFO_Afp,
            OutputFontParmHandler.PROPERTY_INFO_Html
        };


      /**
       * This method will return a description about the parm class
       * in less than one line.
       *
       * @return String, the description of the object
       */
        public String getDescription()
        {
            return m_description;
        }

      /**
       * This method will return the name of the parm.  The name is
       * the full class path of the parm (ex:
       * com.selverix.d2e.transform.common.mfct.parm.OutputFont).
       *
       * @return String, name of the object
       */
        public String getName()
        {
            return m_name;
        }

        /**
         * Returns the shared static array, not a copy.
         */
        public PropertyInfo[] getProperties()
        {
            return m_properties;
        }

}
