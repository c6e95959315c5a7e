package com.selverix.d2e.transform.component.tif.parser.parm;

import com.selverix.d2e.parm.ParmException;

/**
 * <!-- BWZ_BEGIN PUBLIC Standard TIFF input -->
 *
 * @component.name Tiff Coded
 * @component.short Tiff Parser
 */
public class TiffParserParm extends TiffParserParmHandler
{

  /**
   * @advanced.short Report Entries as Meta data
   */
  public void setEntriesAsMeteData(boolean flag) throws ParmException
  {
    // Value lives in the handler's field; the method name keeps its spelling because the parameter
    // is found by that name.
    super.m_entriesAsMetaData.setValue(flag);
  }

  protected void parseEntriesAsMeteData(String str) throws ParmException
  {
    super.m_entriesAsMetaData.parse(str);
  }
}
