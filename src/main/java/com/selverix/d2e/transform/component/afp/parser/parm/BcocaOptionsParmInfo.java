/*
 * Describes the BCOCA options parameter group to the framework: its qualified name, a help text
 * about adjusting barcode size, and the two child properties in order, linear barcodes then
 * position adjustment.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class BcocaOptionsParmInfo implements IParmInfo
{
   private final static String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.BcocaOptions";

   public String getName()
   {
      return m_name;
   }

   /**
    * The literal fragments are joined at compile time into one help paragraph.
    */
   private final static String m_description = "These parameters provide options to modify the AfpParser's"
         + " behavior while processing BCOCA (barcode)"
         + " objects.  The nature of BCOCA processing often means that the"
         + " visual appearance of the barcode objects in output documents varies"
         + " on different printers and software applications.  Generally, the main"
         + " requirement is that the barcodes are scannable and accurate.  This"
         + " permits the redering printer or application to have some control over"
         + " the visual size of the barcode objects.  These parameters can be used"
         + " to tweak the size of the barcodes produced by d2e Vision if the"
         + " default appearance of the barcodes do not provide a desired size or"
         + " shape."
         ;

   public String getDescription()
   {
      return m_description;
   }

   /**
    * Lists the same two descriptors the handler resolves by name. getProperties returns this
    * shared array itself, in this order.
    */
   private static final PropertyInfo[] m_properties =
   {
        BcocaOptionsParmHandler.PROPERTY_INFO_LinearBarcodes,
        BcocaOptionsParmHandler.PROPERTY_INFO_PositionAdjust,

   };

   public PropertyInfo[] getProperties()
   {
      return m_properties;
   }
}
