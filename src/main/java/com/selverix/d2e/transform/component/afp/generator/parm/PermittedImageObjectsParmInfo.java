/*
 * Describes the permitted image objects parameter through a fixed name, help text and the three
 * IOCA function-set property descriptors. The descriptors and their per-instance values belong to
 * PermittedImageObjectsParmHandler, which keeps one instance of this class as PARM_INFO and
 * returns it from getParmInfo.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

//----------------------------------------------------------------------
//  PermittedImageObjectsParmInfo class
//----------------------------------------------------------------------


public class PermittedImageObjectsParmInfo implements IParmInfo
{
   private static final String m_name        = "com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageObjects";
   /**
    * The embedded \n\n pairs split this help text into separate paragraphs.
    */
   private static final String m_description = "This parameter is used to specify the image objects that the AfpGenerator is allowed to produce.\n\nFor bilevel images, Ioca Function Sets 10 and 45 are available. Select one of the Function Sets. In no Function Set is selected, the AfpGenerator will produce a warning and use Function Set 10.\n\nFor color images, Ioca Function Sets 11 and 45 are available. Select one of the Function Sets. If no Function Set is selected, AfpGenerator will produce a warning and use Function Set 11.\n\nIt is possible to support all color spaces by selecting all the Function Sets.";

   /**
    * The order is 10, 11, then 45, the same order the handler uses in getParmInfoByName and
    * writePrimatives.
    */
   private static final PropertyInfo[] m_properties = {PermittedImageObjectsParmHandler.PROPERTY_INFO_IocaFunctionSet10,
                                                       PermittedImageObjectsParmHandler.PROPERTY_INFO_IocaFunctionSet11,
                                                       PermittedImageObjectsParmHandler.PROPERTY_INFO_IocaFunctionSet45};


   //------------------------------------------------------------------
   // (implements) IParmInfo methods
   //------------------------------------------------------------------
   public String getDescription() { return m_description; }

   public String getName() { return m_name; }

   /**
    * The static array is shared by all callers rather than copied for each call.
    */
   public PropertyInfo[] getProperties() { return m_properties; }

}  // class

//EOF
