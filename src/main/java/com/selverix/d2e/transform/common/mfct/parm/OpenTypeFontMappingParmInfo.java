package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class OpenTypeFontMappingParmInfo implements IParmInfo
{

        private static final String m_name =
            "com.selverix.d2e.transform.common.mfct.parm.OpenTypeFontMapping";

        private static final String m_description = "Maps an OpenType font to an output font";

        // the super class's properties followed by this class's properties
        private static final PropertyInfo[] m_properties;

        static
        {
          // The super class's properties come first in the combined array and these four follow.
          // FontMappingParmHandler.PARM_INFO must already be built when this block runs.
          PropertyInfo[] those =
          {
              // get this class's properties
              OpenTypeFontMappingParmHandler.PROPERTY_INFO_FullFontName,
              OpenTypeFontMappingParmHandler.PROPERTY_INFO_OutputFont,
              OpenTypeFontMappingParmHandler.PROPERTY_INFO_OutputColor,
              OpenTypeFontMappingParmHandler.PROPERTY_INFO_Ratio,
          };

          // get the property array of the super class
          PropertyInfo[] superProps = FontMappingParmHandler.PARM_INFO.getProperties();

          // prepare the destination array
          m_properties = new PropertyInfo[ those.length + superProps.length ];
          // copy super's properties into destination
          System.arraycopy ( superProps, 0, m_properties, 0, superProps.length );
          // append this classes properties
          System.arraycopy ( those, 0, m_properties, superProps.length, those.length );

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
       * com.selverix.d2e.transform.common.mfct.parm.OpenTypeFontMapping).
       *
       * @return String, name of the object
       */
        public String getName()
        {
            return m_name;
        }

        /**
         * Returns the shared array itself, not a copy.
         */
        public PropertyInfo[] getProperties()
        {
            return m_properties;
        }

}
