package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the root mfct parm: its name, one-line description and the ordered list of top-level
 * table properties, all held in static fields.
 */
public class MfctParmInfo implements IParmInfo
{

        private static final String m_name =
            "com.selverix.d2e.transform.common.mfct.parm.Mfct";

        private static final String m_description = "The root mfct class";


        /**
         * Each entry is a static field of MfctParmHandler, so that class is loaded before this
         * array is built; the order here is the order callers of getProperties see.
         */
        private static final PropertyInfo[] m_properties =
        {
            MfctParmHandler.PROPERTY_INFO_IoTranstabList,
            MfctParmHandler.PROPERTY_INFO_ColorTable,
            MfctParmHandler.PROPERTY_INFO_AfpGenGocaColorTable,
            MfctParmHandler.PROPERTY_INFO_AfpColorTables,
            MfctParmHandler.PROPERTY_INFO_MetaColorTables,
            MfctParmHandler.PROPERTY_INFO_AfpGlyphTables,
            MfctParmHandler.PROPERTY_INFO_TranslationTables,
            MfctParmHandler.PROPERTY_INFO_AfpCharsetMappings,
            MfctParmHandler.PROPERTY_INFO_MetaFontMappings,
            MfctParmHandler.PROPERTY_INFO_PdfFontMappings,
            MfctParmHandler.PROPERTY_INFO_HtmlFamilyDefs,
            MfctParmHandler.PROPERTY_INFO_MetaFamilyDefs,
            MfctParmHandler.PROPERTY_INFO_AfpFamilyDefs,
            MfctParmHandler.PROPERTY_INFO_MetaFamilyMappings,
            MfctParmHandler.PROPERTY_INFO_AfpFamilyMappings,
            MfctParmHandler.PROPERTY_INFO_OutputFonts,
            MfctParmHandler.PROPERTY_INFO_CodepageIcuTable,
            MfctParmHandler.PROPERTY_INFO_CharsetWidthOverrideTable,
            MfctParmHandler.PROPERTY_INFO_OpenTypeFontMappings,
            MfctParmHandler.PROPERTY_INFO_PclFontMapping,
            MfctParmHandler.PROPERTY_INFO_PclXlFontMapping,
            MfctParmHandler.PROPERTY_INFO_PclSoftFontMapping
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
       * com.selverix.d2e.transform.common.mfct.parm.Mfct).
       *
       * @return String, name of the object
       */
        public String getName()
        {
            return m_name;
        }

        /**
         * Returns the shared static array itself, so a caller that writes into it changes what
         * every later caller sees.
         */
        public PropertyInfo[] getProperties()
        {
            return m_properties;
        }
    }
