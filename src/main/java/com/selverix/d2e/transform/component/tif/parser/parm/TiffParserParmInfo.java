/*
 * Describes the TIFF parser's parameter set to the parameter framework: a fixed name, a short
 * description and the property descriptors taken from TiffParserParmHandler.
 */
package com.selverix.d2e.transform.component.tif.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Lists the parameters of the TIFF parser.
 */
public class TiffParserParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.component.tif.parser.parm.TiffParser";
  private static final String
      m_description = "Tiff Image parser parameters";

  /**
   * The order here is the order in which getProperties lists the parameters.
   */
  private static final PropertyInfo[]
      m_properties =
      {TiffParserParmHandler.PROPERTY_INFO_StartPage, TiffParserParmHandler.PROPERTY_INFO_StopPage,
       TiffParserParmHandler.PROPERTY_INFO_FdInput,
       TiffParserParmHandler.PROPERTY_INFO_PageWidth,
       TiffParserParmHandler.PROPERTY_INFO_PageHeight,
       TiffParserParmHandler.PROPERTY_INFO_ImagePositionX,
       TiffParserParmHandler.PROPERTY_INFO_ImagePositionY,
       TiffParserParmHandler.PROPERTY_INFO_ForceImageValidation,
       TiffParserParmHandler.PROPERTY_INFO_AsciiDataComments,
       TiffParserParmHandler.PROPERTY_INFO_EntriesAsMetaData,
       TiffParserParmHandler.PROPERTY_INFO_HandleStackedTiff,
       TiffParserParmHandler.PROPERTY_INFO_Tuning};

  public String getDescription()
  {
    return m_description;
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * Returns the shared static array itself, not a copy, so callers must not change its entries.
   */
  public PropertyInfo[] getProperties()
  {
    return m_properties;
  }
}
