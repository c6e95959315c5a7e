/*
 * Manages two boolean parameters, ExcludePagePosition and ExcludeOverlays, both defaulting to
 * false, on top of the ParmHandler base. Values come in as text by name through setParmByName and
 * are parsed into PropertyItemBoolean items. They are read back by name and written as attributes
 * of an element that defaults to ExcludeOriginalFormdef. Each by-name method checks the two names
 * without regard to case before handing other names to the base. Both properties are treated the
 * same way in init, write, equality, report and clone, always with page position first.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Excludes the page position and overlays of the original AFP form definition
 *
 */
@SuppressWarnings({ "deprecation" })
abstract public class ExcludeOriginalFormdefParmHandler extends com.selverix.d2e.parm.ParmHandler
  implements com.selverix.d2e.parm.IHasPreferredDefaults
{
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ExcludeOriginalFormdefParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ExcludeOriginalFormdefParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ExcludeOriginalFormdefParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ExcludeOriginalFormdefParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.ExcludeOriginalFormdefParmHandler.clone");
  // These writing tips are set on the writer before each element is started by toWriter.
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
  
  // The field initializers for both items run before this body, so privateInit can reset them
  // here.
  public ExcludeOriginalFormdefParmHandler()
  {
    privateInit(false);
  }
  
  @Override
  public void init()
  {
    m_dcInit.entry();
    
    // Both properties are reset before the base init runs.
    privateInit(false);
    
    super.init();
    
    m_dcInit.exit();
  }
  
  @Override
  public void init(boolean usePreferredDefaults)
  {
    m_dcInit.entry();
    
    privateInit(usePreferredDefaults);
    
    try
    {
      super.init(usePreferredDefaults);
    }
    catch(Exception e)
    {
      super.init();
    }
    
    if(usePreferredDefaults)
      privateInit(usePreferredDefaults);
    
    m_dcInit.exit();
  }
  
  // Each item is reset only if it reports that it handles preferred defaults. Any failure in the
  // base preferred-defaults init is swallowed.
  protected void initPreferredDefaults()
  {
    if(m_excludePagePosition.handlesPreferredDefaults())
      m_excludePagePosition.init(true);
    if(m_excludeOverlays.handlesPreferredDefaults())
      m_excludeOverlays.init(true);
    
    try
    {
      super.init(true);
    }
    catch(Exception e)
    {
      // ignored
    }
  }
  
  // For each item, handlesPreferredDefaults decides whether it gets init(boolean) or plain init().
  private void privateInit(boolean usePreferredDefaults)
  {
    if(m_excludePagePosition.handlesPreferredDefaults())
      m_excludePagePosition.init(usePreferredDefaults);
    else
      m_excludePagePosition.init();
      
    if(m_excludeOverlays.handlesPreferredDefaults())
      m_excludeOverlays.init(usePreferredDefaults);
    else
      m_excludeOverlays.init();
      
  }
  
  @Override
  public void setParmByName(String pName, String pValue)
    throws com.selverix.d2e.parm.ParmException
  {
    m_dcSetParmByName.entry();
        if(m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(5, "name=" + pName + " : value=" + pValue);
        }

    // Names are matched without regard to case, so "excludeoverlays" with value "true" is parsed
    // into the overlays flag. Any other name goes to the base, which may throw ParmException.
    if(pName.equalsIgnoreCase("ExcludePagePosition"))
    {
      parseExcludePagePosition(pValue);
    }
    else if(pName.equalsIgnoreCase("ExcludeOverlays"))
    {
      parseExcludeOverlays(pValue);
    }
    else
    {
      super.setParmByName(pName, pValue);
    }
    m_dcSetParmByName.exit();
  }
 
  public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter pWriter, boolean pWriteClass, String pNodeName)
    throws java.io.IOException
  {
    // A null or empty node name falls back to "ExcludeOriginalFormdef".
    String nodeName = pNodeName == null || pNodeName.length() == 0 ? getParmDefaultNode() : pNodeName;
    pWriter.setWritingTips(WRITING_TIPS);
    // With pWriteClass set, the start element also records the runtime class name, such as
    // ExcludeOriginalFormdefParm.
    if(pWriteClass)
      pWriter.startElement(nodeName, getClass().getName());
    else
      pWriter.startElement(nodeName);
    // Attributes are written before nested objects, and both come before the element is closed.
    writePrimatives(pWriter);
    writeObjects(pWriter);
    pWriter.endElement(nodeName);
  }
  
  @Override
  protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter pWriter)
    throws java.io.IOException
  {
    // Asked once and used for both attributes.
    boolean writingDefaults = pWriter.wantsDefaults();
    
    // Each flag is written only if the writer wants defaults, if the flag holds an unresolved
    // value, or if it differs from its default. For example, with overlays set to true and page
    // position left at false, only excludeOverlays is written.
    if(writingDefaults || m_excludePagePosition.isResolvable() || !isExcludePagePositionDefaultValue())
      pWriter.writePrimativeAsAttribute("excludePagePosition", m_excludePagePosition.getUnresolvedValue());
    if(writingDefaults || m_excludeOverlays.isResolvable() || !isExcludeOverlaysDefaultValue())
      pWriter.writePrimativeAsAttribute("excludeOverlays", m_excludeOverlays.getUnresolvedValue());
    super.writePrimatives(pWriter);
  }
  
  @Override
  protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter pWriter)
    throws java.io.IOException
  {
    pWriter.wantsDefaultObjects();

    super.writeObjects(pWriter);
  }
  

  @Override
  public boolean isDefault()
  {
    // The handler is default only if both flags and the base state are default. The first flag
    // that is not default returns false straight away.
    if(!isExcludePagePositionDefaultValue())
      return false;
    if(!isExcludeOverlaysDefaultValue())
      return false;
    

    return super.isDefault();
  }
  
  @Override
  public boolean equals(Object pThis)
  {
    if(pThis == null) 
      return false;

    if(!(pThis instanceof ExcludeOriginalFormdefParmHandler))
      return false;
    
    // Compares page position, then overlays, then the base state, and stops at the first
    // difference.
    ExcludeOriginalFormdefParmHandler odsPo = (ExcludeOriginalFormdefParmHandler) pThis;

    if(!m_excludePagePosition.equals(odsPo.m_excludePagePosition))
      return false;
    if(!m_excludeOverlays.equals(odsPo.m_excludeOverlays))
      return false;
    
    return super.equals(pThis);
    }
  
  // Convenience overload that fills a new buffer and returns the text.
  public String toReportString(int pSpaceCount)
  {
    return toReportString(pSpaceCount, new StringBuffer()).toString();
  }
  
  @Override
  public StringBuffer toReportString(int pSpaceCount, StringBuffer pBuffer)
  {
    m_dcToString.entry();
    
    m_excludePagePosition.fillReportBuffer(pBuffer, pSpaceCount);
    
    // The line separator keeps the two flag reports on separate lines. The base report follows the
    // overlays report.
    pBuffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
    m_excludeOverlays.fillReportBuffer(pBuffer, pSpaceCount);
    
    super.toReportString(pSpaceCount, pBuffer);
    
    m_dcToString.exit();
    
    return pBuffer;
  }
  
  @Override
  public Object clone() 
  throws CloneNotSupportedException
  {
    m_dcClone.entry();
    com.selverix.d2e.transform.component.afp.generator.parm.ExcludeOriginalFormdefParmHandler clonedPo 
      = (com.selverix.d2e.transform.component.afp.generator.parm.ExcludeOriginalFormdefParmHandler) super.clone();
    // super.clone leaves the clone sharing both items. Each item is cloned with clonedPo as its
    // owner, so flag changes on the clone do not reach this handler.
    clonedPo.m_excludePagePosition = (com.selverix.d2e.parm.PropertyItemBoolean) m_excludePagePosition.clone(clonedPo);
    clonedPo.m_excludeOverlays = (com.selverix.d2e.parm.PropertyItemBoolean) m_excludeOverlays.clone(clonedPo);
    
    m_dcClone.exit();
    return clonedPo;
  }

  // Boolean descriptor for ExcludePagePosition, with default "false" and a description of what the
  // flag excludes.
  static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_ExcludePagePosition =
    new com.selverix.d2e.parm.PropertyInfoBoolean(
      "ExcludePagePosition",
      0,
      "false",
      "Specifies whether to exclude the page position from the original AFP form definition.",
      false,
      "false",
      false );

  // Created with this handler as its parent when the handler is constructed.
  protected com.selverix.d2e.parm.PropertyItemBoolean m_excludePagePosition =
    new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_ExcludePagePosition);

  public boolean getExcludePagePosition()
  {
    return m_excludePagePosition.getValue();
  }

  public void setExcludePagePosition(boolean pExcludePagePosition)
    throws com.selverix.d2e.parm.ParmException
  {
    m_excludePagePosition.setValue(pExcludePagePosition);
  }

  protected void parseExcludePagePosition(String pExcludePagePosition)
    throws com.selverix.d2e.parm.ParmException
  {
    m_excludePagePosition.parse(pExcludePagePosition);
  }

  // Asks the item whether it still holds its default value, which is false per its descriptor.
  public boolean isExcludePagePositionDefaultValue()
  {
    return m_excludePagePosition.isDefaultValue();
  }
  // Boolean descriptor for ExcludeOverlays, also defaulting to "false".
  static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_ExcludeOverlays =
    new com.selverix.d2e.parm.PropertyInfoBoolean(
      "ExcludeOverlays",
      0,
      "false",
      "Specifies whether to exclude any overlays called by the original AFP form definition.",
      false,
      "false",
      false );

  protected com.selverix.d2e.parm.PropertyItemBoolean m_excludeOverlays =
    new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_ExcludeOverlays);

  public boolean getExcludeOverlays()
  {
    return m_excludeOverlays.getValue();
  }

  public void setExcludeOverlays(boolean pExcludeOverlays)
    throws com.selverix.d2e.parm.ParmException
  {
    m_excludeOverlays.setValue(pExcludeOverlays);
  }

  protected void parseExcludeOverlays(String pExcludeOverlays)
    throws com.selverix.d2e.parm.ParmException
  {
    m_excludeOverlays.parse(pExcludeOverlays);
  }

  // Asks the item whether it still holds its default value, which is false per its descriptor.
  public boolean isExcludeOverlaysDefaultValue()
  {
    return m_excludeOverlays.isDefaultValue();
  }
  
      
  @Override
  public Object getParmByName(final String pName)
  {
    // Returns the flag's string form. The base is consulted only if neither name matched or the
    // item returned null.
    Object retVal = null;
    if(pName.equalsIgnoreCase("excludePagePosition")) 
    {
      retVal = m_excludePagePosition.getValueAsString();
    }
    else if(pName.equalsIgnoreCase("excludeOverlays")) 
    {
      retVal = m_excludeOverlays.getValueAsString();
    }
    
    if(retVal == null)
    {
      retVal = super.getParmByName(pName);
    }
    
    return retVal;
  }
  
  // Only the two flag names are known here. Any other name gives null, with no fallback to the
  // base.
  public Object getUnresolvedValueByName(final String pName)
  {
    Object retVal = null;
    if(pName.equalsIgnoreCase("excludePagePosition")) 
    {
      retVal = m_excludePagePosition.getUnresolvedValue();
    }
    else if(pName.equalsIgnoreCase("excludeOverlays")) 
    {
      retVal = m_excludeOverlays.getUnresolvedValue();
    }
    
    return retVal;
  }

  // One shared descriptor instance, returned by getParmInfo for every handler.
  public static final ExcludeOriginalFormdefParmInfo PARM_INFO = new ExcludeOriginalFormdefParmInfo();
  
  public com.selverix.d2e.parm.IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }
  
  @Override
  public PropertyInfo getParmInfoByName(String pName)
  {
    // Page position is checked first, then overlays; unmatched names are passed to the base
    // lookup.
    PropertyInfo retVal = null;
    if(pName.equalsIgnoreCase("excludePagePosition"))
    {
      retVal = PROPERTY_INFO_ExcludePagePosition;
    }
    else if(pName.equalsIgnoreCase("excludeOverlays"))
    {
      retVal = PROPERTY_INFO_ExcludeOverlays;
    }
    
    if(retVal == null)
    {
      retVal = super.getParmInfoByName(pName);
    }
    
    return retVal;
  }
  
  public boolean isStandardStyle()
  {
    return true;
  }

  @Override
  public ParmHandler getParmObjectByName(String pName)
  {
    // This handler has no nested parameter objects of its own, so the lookup always goes to the
    // base.
    ParmHandler retVal = null; 
    if(retVal == null)      
    {
      retVal = super.getParmObjectByName(pName);
    }

    return retVal;
  }

  @Override
  public void applyParmObjectByName(String pName, ParmHandler pParmObjectHandler)
    throws com.selverix.d2e.parm.ParmException
  {
    super.applyParmObjectByName(pName, pParmObjectHandler);
  }
  
  // The element name toWriter uses when it is given no node name.
  public String getParmDefaultNode()
  {
        return "ExcludeOriginalFormdef";
  }
  @Override
  public void setPoJobVarResolver(JobVarResolver pJobVarResolver)
  {
    super.setPoJobVarResolver(pJobVarResolver);
  }
  
  
}
