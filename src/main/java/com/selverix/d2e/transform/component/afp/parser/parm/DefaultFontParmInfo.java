package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * The parmObject manifest (parmInfo) for DefaultFontParmHandler: the list
 * of properties (in order) for the object.
 */
public class DefaultFontParmInfo implements IParmInfo
{
   /**
    * Manifest name, which keeps the package path but ends in DefaultFont rather than the handler
    * class name.
    */
   private static final String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.DefaultFont";
   private static final String m_description = "This parameter allows the user to configure a list of font names that " +
      "should be used when the input printstream font lists are incomplete.  For example, " +
         "a PTX (Presentation Text) record may indicate that a given text string should be " +
            "printed using \"local font ID 6\", but the MCF (Map Coded Font) font list does " +
               "not have an entry defined for local ID 6.  In this case, the AfpParser will " +
                  "check the DefaultAfpFont list for a font name to use.  \n" +
                     "NOTE: This font list cannot be used to substitute fonts in place of font " +
                        "resources that cannot be found or loaded from the file system.";

   /**
    * The order here is the property order of the manifest and matches the attribute order toWriter
    * writes.
    */
   private static final PropertyInfo[] m_properties =
   {
      DefaultFontParmHandler.PROPERTY_INFO_CodedFont,
      DefaultFontParmHandler.PROPERTY_INFO_Charset,
      DefaultFontParmHandler.PROPERTY_INFO_Codepage,
   };

   /**
    * This method returns this class's description.
    * @return String
    */
   public String getDescription()
   {
      return m_description;
   }

   /**
    * This method returns this class's name.
    * @return String
    */
   public String getName()
   {
      return m_name;
   }

   /**
    * This method returns this class's properties.
    * @return PropertyInfo[]
    */
   public PropertyInfo[] getProperties()
   {
      return m_properties;
   }
}
