/*
 * Describes the base PDF generator parameter object with a fixed name, a one-line description and
 * a static table of the property descriptors declared on PdfGeneratorBaseParmHandler. The table
 * holds twenty-four entries in a set order. The three getters only return these class-level
 * values, so every instance reports the same data.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Holds no instance state; every member is a static constant filled when the class is first
 * initialized.
 */
public class PdfGeneratorBaseParmInfo implements IParmInfo
{
  /** The name of the parameter object. */
  private final static String m_name = "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBase";

  /** The description of the parameter object. */
  private final static String m_description = "Parameters specific to the PDF generator";

  /** The PropertyInfo objects associated with this parameter object. */
  private final static PropertyInfo m_properties[]
    = new PropertyInfo[]
      {
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_AcrobatOpen,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_FdOutput,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_FdAfm,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_FdPfb,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_FdTtf,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_FdEncoding,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_ASCIIEncoding,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_Compress,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_Bookmarks,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_Tuning,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_ImageCacheSize,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_ImageDpi,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_EnableInlineImages,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_ForceImagesInline,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_MaxInlineImageSize,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_Type3FontDpi,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_ScaleBy,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_ShadeMap,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_ShadeMode,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_ShiftBy,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_ElementPlacementPrecision,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_SuppressDuplicateImages,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_TtfSubsetMode,
      PdfGeneratorBaseParmHandler.PROPERTY_INFO_SuppressBlankDuplexPages
      };

  /** 
     * Returns the description.  
     */
  public String getDescription()
  {
    // Returns the same constant string on every call.
    return m_description;
  }

  /** 
     * Returns the name.  
     */
  public String getName()
  {
    // The name is a dotted string ending in PdfGeneratorBase, not the name of this Info class.
    return m_name;
  }

  /** 
     * Returns the properties. 
     */
  public PropertyInfo[] getProperties()
  {
    // Returns the one shared static array rather than a copy, so a caller that writes into it
    // changes the list that every later caller sees.
    return m_properties;
  }

}	// end of class.
