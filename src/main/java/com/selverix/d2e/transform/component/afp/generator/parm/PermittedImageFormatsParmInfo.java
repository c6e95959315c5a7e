/*
 * Describes one parameter to the parameter framework through a fixed qualified name, a help
 * description and an ordered list of property descriptors. All three are static constants, so
 * every instance reports the same values. The descriptors are static fields of
 * PermittedImageFormatsParmHandler, and this class only groups them, so a change to how a property
 * is defined is made there rather than here.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

//----------------------------------------------------------------------
//  PermittedImageFormatsParmInfo class
//----------------------------------------------------------------------


public class PermittedImageFormatsParmInfo implements IParmInfo
{
   /**
    * This is the value getName reports: this package followed by the parameter name without the
    * ParmInfo suffix.
    */
   private static final String m_name        = "com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageFormats";
   private static final String m_description = "This parameter is used to specify the IOCA image formats that the AfpGenerator is allowed to produce.  The purpose of this parameter is to allow users to specify the image formats their target printer or application can handle, and force the AfpGenerator to convert any images not in the selected list to the closest match that preserves the most image detail.  For example, if a user wishes for all full color images to be converted to grayscale, they would disable FullColorRGB and FullColorCMYK but leave Grayscale enabled.  Alternatively, if a user disabled grayscale and FullColorRGB, the AfpGenerator would convert all grayscale and RGB images into CMYK images.";

   /**
    * getProperties hands these six descriptors out in this order, from BlackAndWhite through
    * FullColorYCBCR, so reordering them changes what callers see.
    */
   private static final PropertyInfo[] m_properties = {PermittedImageFormatsParmHandler.PROPERTY_INFO_BlackAndWhite,
                                                       PermittedImageFormatsParmHandler.PROPERTY_INFO_SingleColor,
                                                       PermittedImageFormatsParmHandler.PROPERTY_INFO_Grayscale,
                                                       PermittedImageFormatsParmHandler.PROPERTY_INFO_FullColorRGB,
                                                       PermittedImageFormatsParmHandler.PROPERTY_INFO_FullColorCMYK,
                                                       PermittedImageFormatsParmHandler.PROPERTY_INFO_FullColorYCBCR};


   //------------------------------------------------------------------
   // (implements) IParmInfo methods
   //------------------------------------------------------------------
   public String getDescription() { return m_description; }

   public String getName() { return m_name; }

   /**
    * Returns the shared static array itself rather than a copy, so a change a caller makes to an
    * element is seen by every later caller.
    */
   public PropertyInfo[] getProperties() { return m_properties; }

}  // class

//EOF
