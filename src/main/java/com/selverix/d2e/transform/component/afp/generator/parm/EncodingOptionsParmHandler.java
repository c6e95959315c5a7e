/*
 * Manages one enum parameter, StandardEncodings, whose allowed values are EBCDIC and ASCII and
 * whose default is EBCDIC, on top of the ParmHandler base. Text values come in by name through
 * setParmByName and are parsed by the inner property item. They are read back by name and written
 * as an attribute of an element that defaults to EncodingOptions. Every by-name method first
 * checks its own property name, ignoring case, and hands any other name to the base class. The
 * inner item can hold an unresolved string that is only resolved and parsed into the enum when its
 * value is asked for.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Options to control the encoding of TLE records and NOPS written to the output AFP
 *
 */
@SuppressWarnings({ "deprecation" })
abstract public class EncodingOptionsParmHandler extends com.selverix.d2e.parm.ParmHandler
  implements com.selverix.d2e.parm.IHasPreferredDefaults
{
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptionsParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptionsParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptionsParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptionsParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptionsParmHandler.clone");
  // These writing tips are set on the writer before each element is started by toWriter.
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
  
  // Java runs the field initializers before this body, so m_standardEncodings already exists when
  // privateInit resets it.
  public EncodingOptionsParmHandler()
  {
    privateInit(false);
  }
  
  @Override
  public void init()
  {
    m_dcInit.entry();
    
    // The property is reset before the base init runs, so both levels start from their defaults.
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
  
  // The property is reset only if its item reports that it handles preferred defaults. Any failure
  // in the base preferred-defaults init is swallowed, so this method never throws from that step.
  protected void initPreferredDefaults()
  {
    if(m_standardEncodings.handlesPreferredDefaults())
      m_standardEncodings.init(true);
    
    try
    {
      super.init(true);
    }
    catch(Exception e)
    {
      // ignored
    }
  }
  
  // handlesPreferredDefaults decides which init overload the item gets. In the inner item, both
  // overloads set EBCDIC and clear any pending unresolved value.
  private void privateInit(boolean usePreferredDefaults)
  {
    if(m_standardEncodings.handlesPreferredDefaults())
      m_standardEncodings.init(usePreferredDefaults);
    else
      m_standardEncodings.init();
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

    // The name is matched without regard to case, so "standardencodings" with value "ASCII" is
    // parsed here. Any other name goes to the base, which may throw ParmException.
    if(pName.equalsIgnoreCase("StandardEncodings"))
    {
      parseStandardEncodings(pValue);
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
    // A null or empty node name falls back to "EncodingOptions".
    String nodeName = pNodeName == null || pNodeName.length() == 0 ? getParmDefaultNode() : pNodeName;
    pWriter.setWritingTips(WRITING_TIPS);
    // With pWriteClass set, the start element also gets the runtime class name, which for an
    // EncodingOptionsParm instance is that subclass's name.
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
    // The attribute is written if the writer wants defaults, if the item holds an unresolved
    // value, or if the value is not EBCDIC. For example, a plain EBCDIC value with a writer that
    // does not want defaults writes nothing. The unresolved form is what gets written.
    if(pWriter.wantsDefaults() || m_standardEncodings.isResolvable() || !isStandardEncodingsDefaultValue())
      pWriter.writePrimativeAsAttribute("standardEncodings", m_standardEncodings.getUnresolvedValue());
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
    // The handler counts as default only if the encoding is EBCDIC and the base state is also
    // default.
    if(!isStandardEncodingsDefaultValue())
      return false;
    

    return super.isDefault();
  }
  
  @Override
  public boolean equals(Object pThis)
  {
    if(pThis == null) 
      return false;

    if(!(pThis instanceof EncodingOptionsParmHandler))
      return false;
    
    // Compares this class's property first, then lets the base compare its own state.
    EncodingOptionsParmHandler odsPo = (EncodingOptionsParmHandler) pThis;

    if(!m_standardEncodings.equals(odsPo.m_standardEncodings))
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
    
    // This property's report comes before the base's report in the buffer.
    m_standardEncodings.fillReportBuffer(pBuffer, pSpaceCount);
    
    super.toReportString(pSpaceCount, pBuffer);
    
    m_dcToString.exit();
    
    return pBuffer;
  }
  
  @Override
  public Object clone() 
  throws CloneNotSupportedException
  {
    m_dcClone.entry();
    com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptionsParmHandler clonedPo 
      = (com.selverix.d2e.transform.component.afp.generator.parm.EncodingOptionsParmHandler) super.clone();
    // super.clone leaves the clone sharing this handler's item. The item is cloned with clonedPo
    // as its owner, so changing the clone's encoding does not change this handler.
    clonedPo.m_standardEncodings = (PropertyItemEnum_StandardEncodings) m_standardEncodings.clone(clonedPo);
    
    m_dcClone.exit();
    return clonedPo;
  }

  // Enum descriptor listing EBCDIC and ASCII as the allowed values and EBCDIC as the default. It
  // also names the enum class the values belong to.
  static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_StandardEncodings =
    com.selverix.d2e.parm.PropertyInfo.newEnum(
      "StandardEncodings",
      0,
      new String[] { "EBCDIC", "ASCII" },
      "com.selverix.d2e.transform.component.afp.generator.parm.StandardEncodingsEnum",
      "EBCDIC",
      "Defines a set of standard Encodings.",
      "EBCDIC" );

  // Created with this handler as its parent when the handler is constructed.
  protected PropertyItemEnum_StandardEncodings m_standardEncodings = new PropertyItemEnum_StandardEncodings(this, PROPERTY_INFO_StandardEncodings);

  // Asking for the value resolves and parses any pending unresolved string first.
  public StandardEncodingsEnum getStandardEncodings()
  {
    return m_standardEncodings.getValue();
  }

  public void setStandardEncodings(StandardEncodingsEnum pStandardEncodings)
    throws com.selverix.d2e.parm.ParmException
  {
    m_standardEncodings.setValue(pStandardEncodings);
  }

  protected void parseStandardEncodings(String pStandardEncodings)
    throws com.selverix.d2e.parm.ParmException
  {
    m_standardEncodings.parse(pStandardEncodings);
  }

  public boolean isStandardEncodingsDefaultValue()
  {
    return m_standardEncodings.isDefault();
  }

  // Keeps the parsed enum in m_value alongside the base item's m_resolvable. When m_resolvable is
  // set, getValue calls resolveAndParse, which passes the resolved text to parseResolvedString and
  // so overwrites m_value.
  private class PropertyItemEnum_StandardEncodings extends PropertyItemPrimitive
  {
    private StandardEncodingsEnum m_value;
    
    PropertyItemEnum_StandardEncodings(ParmHandler pParent, PropertyInfo pPropertyInfo)
    {
      super(pParent, pPropertyInfo);
      m_value = StandardEncodingsEnum.EBCDIC;
    }
    
    /**
     * m_resolvable is cleared so that a later getValue does not re-parse an old unresolved string
     * over the reset value.
     */
    public void init()
    {
      // Reset resolvable
        m_resolvable = null;
        m_value = StandardEncodingsEnum.EBCDIC;
    }   
    /**
     * Both branches set EBCDIC, so the preferred default and the standard default are the same.
     */
    public void init(boolean pIsPrefDefs)
    {
      // Reset resolvable
        m_resolvable = null;
      if(pIsPrefDefs)
      {   
         m_value = StandardEncodingsEnum.EBCDIC; 
      }
      else
      {    
         m_value = StandardEncodingsEnum.EBCDIC;
      }
    }  

    /**
     * Compares the resolved value, so an unresolved string that resolves to EBCDIC also counts as
     * default.
     */
    public boolean isDefault()
    {
      return getValue() == StandardEncodingsEnum.EBCDIC;
    }
    
    protected void parseResolvedString(String pResolvedString)
      throws com.selverix.d2e.parm.ParmException
    {
      // The text is parsed by StandardEncodingsEnum.parseString, which gives the enum constant
      // stored as the current value.
      m_value = StandardEncodingsEnum.parseString(pResolvedString);
    }
    
    public StandardEncodingsEnum getValue()
    {
      resolveAndParse();
      return m_value; 
    }
    
    /**
     * Does not resolve anything: a pending unresolved value is returned as its raw text, and
     * otherwise the enum's string form is returned.
     */
    public String getValueAsString()
    {
      String retVal;
      if(m_resolvable != null)
        retVal = m_resolvable.toString();
      else
        retVal = m_value.toString();
      return retVal;
    }
    
    /**
     * m_resolvable is cleared so that a later getValue keeps the value set here instead of
     * re-parsing an older unresolved string.
     */
    public void setValue( StandardEncodingsEnum pStandardEncodings)
    {
        // Reset resolvable
        m_resolvable = null;
        m_value = pStandardEncodings;
    }
    
    @Override
    public boolean equals(Object pThis)
    {
      boolean isEqual = false;
      if(pThis instanceof PropertyItemEnum_StandardEncodings)
      {
        PropertyItemEnum_StandardEncodings primPropItem = (PropertyItemEnum_StandardEncodings) pThis;
        // getValue is called on both items, so each side is resolved before the values are
        // compared.
        isEqual = primPropItem.getValue() == getValue() || m_value.equals(primPropItem.m_value.toString());
      }
      return isEqual;
    }
  }

  
      
  @Override
  public Object getParmByName(final String pName)
  {
    // A non-null string from the item means the base is never consulted for this name.
    Object retVal = null;
    if(pName.equalsIgnoreCase("standardEncodings")) 
    {
      retVal = m_standardEncodings.getValueAsString();
    }
    
    if(retVal == null)
    {
      retVal = super.getParmByName(pName);
    }
    
    return retVal;
  }
  
  // Only StandardEncodings is known here. Every other name gives null, with no fallback to the
  // base.
  public Object getUnresolvedValueByName(final String pName)
  {
    Object retVal = null;
    if(pName.equalsIgnoreCase("standardEncodings")) 
    {
      retVal = m_standardEncodings.getUnresolvedValue();
    }
    
    return retVal;
  }

  // One shared descriptor instance, returned by getParmInfo for every handler.
  public static final EncodingOptionsParmInfo PARM_INFO = new EncodingOptionsParmInfo();
  
  public com.selverix.d2e.parm.IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }
  
  @Override
  public PropertyInfo getParmInfoByName(String pName)
  {
    // Matches the name without regard to case; unknown names are passed to the base lookup.
    PropertyInfo retVal = null;
    if(pName.equalsIgnoreCase("standardEncodings"))
    {
      retVal = PROPERTY_INFO_StandardEncodings;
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
        return "EncodingOptions";
  }
  @Override
  public void setPoJobVarResolver(JobVarResolver pJobVarResolver)
  {
    super.setPoJobVarResolver(pJobVarResolver);
  }
  
  
}
