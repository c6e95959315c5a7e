package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.BooleanParser;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm handler for PDF encryption settings: cipher strength, passwords,
 * permissions and the 40/128 bit option objects.
 */
public abstract class EncryptionParmHandler extends ParmHandler
                                            implements IHasPreferredDefaults
{

  // Static Debug Contexts
  // dc's for class EncryptionParmHandler
                    // initialize
                    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionParmHandler.init");
                    // set param by name
                    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionParmHandler.setParmByName");
                    // parm writer
                    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionParmHandler.writeXml");
                    // to string
                    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionParmHandler.toString");
                    // clone
                    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionParmHandler.clone");
                    // getter
                    private static final DebugContext m_dcGetOptions40BitParm = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionParmHandler.getOptions40BitParm");
                    // setter
                    private static final DebugContext m_dcSetOptions40BitParm = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionParmHandler.setOptions40BitParm");
                    // getter
                    private static final DebugContext m_dcGetOptions128BitParm = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionParmHandler.getOptions128BitParm");
                    // setter
                    private static final DebugContext m_dcSetOptions128BitParm = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionParmHandler.setOptions128BitParm");
  // End Debug Block


  // for writing out instance
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
                                           
  public EncryptionParmHandler()
  {
    super();
    // Constructor resets to hardcoded defaults; the field initializers have already run at this
    // point, so every property item and option object exists.
    privateInit(false);
  }

  /**
   *  This will reset all properties to defaults
   */
   @Override
   public void init()
   {
     final DebugContext dc = m_dcInit;
     dc.entry();

    // Own properties are reset before super.init(); unlike init(boolean) they are not
    // re-initialized afterwards.
    privateInit(false);
   
    super.init();

     dc.exit();
   }

  /**
   *  This will reset all properties to preferred defaults if true is passed
   *  in, otherwise to the hardcoded defaults.
   * @param preferredDefaults   pass in true to use preferred defaults
   */
   @Override
   public void init(boolean preferredDefaults)
   {
     final DebugContext dc = m_dcInit;
     dc.entry();

     // Own properties are reset before super's init, and again after it when preferredDefaults is
     // true, so whatever super's init does cannot leave them off their preferred values.
     privateInit(preferredDefaults);
     
     // try calling super's init with preferred defaults;
     // if that fails, fall back to init()
     try
     {
       // Super may reject the preferred-defaults form; any exception here falls back to the plain
       // super.init().
       super.init(preferredDefaults);
     }
     catch (Exception ex)
     {
       super.init();
     }
     
     // init our own properties again after super's init
     if (preferredDefaults)
       privateInit(preferredDefaults);

     dc.exit();
   }

  /**
   *  Initializes all properties and sub-objects that handle preferred
   *  defaults to their preferred defaults.
   */
  protected void initPreferredDefaults()
  {
    if (m_encryptionStrength.handlesPreferredDefaults())
      m_encryptionStrength.init(true);
      
    if (m_ownerPassword.handlesPreferredDefaults())
      m_ownerPassword.init(true);
      
    if (m_userPassword.handlesPreferredDefaults())
      m_userPassword.init(true);
      
    // The option objects are replaceable and may be null after setOptions40BitParm(null), so each
    // is null-checked before use.
    if (m_options40BitParm != null && getOptions40BitParm().handlesPreferredDefaults())
      getOptions40BitParm().init(true);
      
    if (m_options128BitParm != null && getOptions128BitParm().handlesPreferredDefaults())
      getOptions128BitParm().init(true);
      
    // Super's preferred-defaults init runs last, and any exception from it is swallowed, so this
    // method never throws from super.
    try
    {
      super.init(true);
    }
    catch (Exception ex)
    {
      // Ignore any exceptions...
    }
  }
  
   /** 
    *  inits parm properties and sub-objects in this object
    */
   private void privateInit(boolean preferredDefaults)
   {
     // items that handle preferred defaults get the passed flag,
     // the others are reset to their hardcoded defaults
     if (m_encryptionStrength.handlesPreferredDefaults())
       m_encryptionStrength.init(preferredDefaults);
      else
         m_encryptionStrength.init();
     // Same rule as for encryptionStrength: items without preferred-default handling get their
     // hardcoded init.
     if (m_ownerPassword.handlesPreferredDefaults())
       m_ownerPassword.init(preferredDefaults);
      else
         m_ownerPassword.init();
     if (m_userPassword.handlesPreferredDefaults())
       m_userPassword.init(preferredDefaults);
      else
         m_userPassword.init();
     // Null option objects are skipped; init never recreates one that was set to null.
     if (m_options40BitParm != null)
     {
       if (m_options40BitParm.handlesPreferredDefaults())
         m_options40BitParm.init(preferredDefaults);
       else
       {
         m_options40BitParm.init();
       }
     }
     if (m_options128BitParm != null)
     {
       if (m_options128BitParm.handlesPreferredDefaults())
         m_options128BitParm.init(preferredDefaults);
       else
       {
         m_options128BitParm.init();
       }
     }
   }
  
   /**
    *  sets a property by its name, passing unknown names on to super
    */
   @Override
   public void setParmByName(String name, 
                             String value) throws ParmException
   {
     final DebugContext dc = m_dcSetParmByName;
     dc.entry();

     // Values are logged at level 5 only, and that includes the password text.
     if (dc.isEnabled(5))
       dc.log(5, "name=" + name + " : value=" + value);

     // go through and look for names as a string compare
     if (name.equalsIgnoreCase("EncryptionStrength"))
     {
       // the simple string type props
       parseEncryptionStrength(value);
     }
  else  
     if (name.equalsIgnoreCase("OwnerPassword"))
     {
       // the simple string type props
       parseOwnerPassword(value);
     }
  else  
     if (name.equalsIgnoreCase("UserPassword"))
     {
       // the simple string type props
       parseUserPassword(value);
     }
  else  
     if (name.equalsIgnoreCase("AllowPrint"))
     {
       // the overloadable boolean props
       parseAllowPrint(value);
     }
  else  
     if (name.equalsIgnoreCase("AllowChange"))
     {
       // the overloadable boolean props
       parseAllowChange(value);
     }
  else  
     if (name.equalsIgnoreCase("AllowSelect"))
     {
       // the overloadable boolean props
       parseAllowSelect(value);
     }
  else  
     if (name.equalsIgnoreCase("AllowFormFilling"))
     {
       // the overloadable boolean props
       parseAllowFormFilling(value);
     }
  else  
     if (name.equalsIgnoreCase("AllowNotes"))
     {
       // the overloadable boolean props
       parseAllowNotes(value);
     }
  else  
     if (name.equalsIgnoreCase("AllowAccessibility"))
     {
       // the overloadable boolean props
       parseAllowAccessibility(value);
     }
  else  
     if (name.equalsIgnoreCase("AllowAssembly"))
     {
       // the overloadable boolean props
       parseAllowAssembly(value);
     }
  else  
     if (name.equalsIgnoreCase("AllowHiResPrint"))
     {
       // the overloadable boolean props
       parseAllowHiResPrint(value);
     }
     else
     {
       // call default if property name is not found in this class's
       // property info set
       super.setParmByName(name, value);
     }

     dc.exit();
   }

   /** 
    *  start serializing this parm
    *
    * @param writer the writer to write elements and attributes to
    * @param includeParmClass true to write the fully qualified class name
    *                   into the parm node
    * @param node element name to use for this parm, the default node is used
    *                   if null or empty
    * @throws IOException
    */ 
   public void toWriter(IParmObjectWriter writer,
                        boolean includeParmClass,
                        String node) throws IOException
   {
     // use the default node name if none were passed in
     String theNode = (node == null || node.length() == 0) ? getParmDefaultNode() : node;

     // Tips are set before startElement so this element's attributes follow ATTS_ON_MANY_LINES.
     writer.setWritingTips(WRITING_TIPS);

     // With includeParmClass the concrete subclass name is written, not EncryptionParmHandler, so
     // a reader can rebuild the exact type.
     if (includeParmClass)
     	 writer.startElement(theNode, getClass().getName());
     else   	
     	writer.startElement(theNode);
     
     // Attributes must go out before child objects, since children close off the element's
     // attribute list.
     writePrimatives(writer);
    
     writeObjects(writer);
     
     writer.endElement(theNode);
   }

   /** 
    *  write out the properties (primatives) 
    *
    * @throws IOException
    */
    @Override
    protected  void writePrimatives(IParmObjectWriter writer) throws IOException
    {
      // write out the attributes
      final boolean writeDefaults = writer.wantsDefaults();

     // resolvable values are always written, unresolved
     	if (writeDefaults || m_encryptionStrength.isResolvable() ||
     	    !isEncryptionStrengthDefaultValue())
     	  writer.writePrimativeAsAttribute("encryptionStrength",
     	                              m_encryptionStrength.getUnresolvedValue());
     	            
     	// A resolvable value is always written, in its unresolved form, so a job variable
     	// reference survives a round trip even when it currently resolves to the default.
     	if (writeDefaults || m_ownerPassword.isResolvable() ||
     	    !isOwnerPasswordDefaultValue())
     	  writer.writePrimativeAsAttribute("ownerPassword",
     	                              m_ownerPassword.getUnresolvedValue());
     	            
     	if (writeDefaults || m_userPassword.isResolvable() ||
     	    !isUserPasswordDefaultValue())
     	  writer.writePrimativeAsAttribute("userPassword",
     	                              m_userPassword.getUnresolvedValue());
     	            
      // lastly here, write our parent's prims
      super.writePrimatives(writer);
    }
    
    /** 
    * write non-null object children
    *
    * @throws IOException
    */
    @Override
    protected  void writeObjects(IParmObjectWriter writer) throws IOException
    {
      final boolean writeDefaultObjects = writer.wantsDefaultObjects();

    	if (m_options40BitParm != null)
    	{
       // Overloaded means resolveSubTypes found subtypes for this class; such a child is written
       // even when it is default, and writeObject is told so.
       final boolean overloaded = resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.Options40BitParm") != null;
      
       // if it is overloaded, we need to always write it out
       // even though it resolves to default
       if (overloaded ||
           writeDefaultObjects || !getOptions40BitParm().isDefault())
          {
          writeObject(writer, 
                      getOptions40BitParm(),
                      overloaded,
                      "options40BitParm");

           // restore our writing tips after the child was written
           writer.setWritingTips(WRITING_TIPS);
           }
      }  
     	if (m_options128BitParm != null)
    	{
       final boolean overloaded = resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.Options128BitParm") != null;
      
       // if it is overloaded, we need to always write it out
       // even though it resolves to default
       if (overloaded ||
           writeDefaultObjects || !getOptions128BitParm().isDefault())
          {
          writeObject(writer, 
                      getOptions128BitParm(),
                      overloaded,
                      "options128BitParm");

           // restore our writing tips after the child was written
           writer.setWritingTips(WRITING_TIPS);
           }
      }  
	    // always call up to base
      super.writeObjects(writer);
    }
    
   /** 
    *  returns true if all properties and sub-objects of this parm object
    *  hold their default values
    */
    @Override
    public boolean isDefault()
    {
      // This flag is never cleared; every non-default check returns false at once, so the result
      // rests on super.isDefault().
      boolean isDefault = true;
     
      if (!
           isEncryptionStrengthDefaultValue()       )
      {
        return false;
      }
      if (!
           isOwnerPasswordDefaultValue()       )
      {
        return false;
      }
      if (!
           isUserPasswordDefaultValue()       )
      {
        return false;
      }
    	// A null option object counts as default here; equals, however, treats null and non-null
    	// as different.
    	if (m_options40BitParm != null)
    	{
        if (!getOptions40BitParm().isDefault())
            return false;
      }  
    	if (m_options128BitParm != null)
    	{
        if (!getOptions128BitParm().isDefault())
            return false;
      }  
      
      return isDefault && super.isDefault();
    }

   /** 
    *  returns true if this parm object equals another
    **/
  @Override
  public boolean equals(Object obj)
  {
      if (obj == null)
         return false;

      if (!(obj instanceof EncryptionParmHandler))
         return false;

      EncryptionParmHandler theParm = (EncryptionParmHandler)obj;

      if (!m_encryptionStrength.equals(theParm.m_encryptionStrength))
        return false;
      if (!m_ownerPassword.equals(theParm.m_ownerPassword))
        return false;
      if (!m_userPassword.equals(theParm.m_userPassword))
        return false;
      // Both null is equal; one null and one set is unequal.
      if (m_options40BitParm == null ? theParm.m_options40BitParm != null
                                     : !m_options40BitParm.equals(theParm.m_options40BitParm))
        return false;
      if (m_options128BitParm == null ? theParm.m_options128BitParm != null
                                      : !m_options128BitParm.equals(theParm.m_options128BitParm))
        return false;
      

      // Subclasses add the Allow* booleans, which are not compared here; super.equals decides the
      // rest.
      return super.equals(obj); 
   }

  /** 
    *  for dumping instances of this parmObject      
    *
    * @param indent - how many spaces to pad
    */
   public String toReportString(int indent)
   {
      // A fresh buffer is used per call; the overload below appends into the caller's.
      return toReportString(indent, new StringBuffer()).toString();
   }
  
   /** 
    * accept an indentation value, such that sub-objects can be 
    * indented, and insert special tokens like "null" 
    * as appropriate
    *
    * @param indent - a count to indent the output by
    */
  @Override
  public StringBuffer toReportString(int indent, StringBuffer stringBuffer)
  {
    final DebugContext dc = m_dcToString;
    dc.entry();

    final StringBuffer sb = stringBuffer;

    // append our field values to the string
    final String lineSep = ParmHandler.LINE_SEPARATOR;

     m_encryptionStrength.fillReportBuffer(sb, indent); 
     sb.append(lineSep);
    
     m_ownerPassword.fillReportBuffer(sb, indent); 
     sb.append(lineSep);
    
     m_userPassword.fillReportBuffer(sb, indent); 
     sb.append(lineSep);
    
    
    // Option objects are printed as a header line, then their own report indented four more
    // spaces; a null one prints "= null".
    fillWithIndentation(sb, indent);
    if (m_options40BitParm != null)
    {
    	sb.append("Options40BitParm...");
    	sb.append(lineSep);
     	getOptions40BitParm().toReportString(indent + 4, sb);
    }
    else
    	sb.append("Options40BitParm" + " = null");
     sb.append(lineSep);
    
    fillWithIndentation(sb, indent);
    if (m_options128BitParm != null)
    {
    	sb.append("Options128BitParm...");
    	sb.append(lineSep);
     	getOptions128BitParm().toReportString(indent + 4, sb);
    }
    else
    	sb.append("Options128BitParm" + " = null");
     
          // No separator follows the 128-bit block before super's part, unlike the 40-bit one.
          super.toReportString(indent, sb);
      
    

    dc.exit();

    return sb;
  }
  
  /**
    *  overload of Object clone
    *
    * this method asks our base to clone us, then clones the property items
    * into the new parent and clones the option sub-objects
    */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    final DebugContext dc = m_dcClone;
    dc.entry();
    
    // Super's clone is shallow; each property item is cloned with the new parent so it does not
    // keep pointing at this handler.
    EncryptionParmHandler theParm = (EncryptionParmHandler) super.clone();
    
      // SIMPLE PROPERTIES
      theParm.m_encryptionStrength = (PropertyItemEnum_EncryptionStrength)m_encryptionStrength.clone(theParm);
      theParm.m_ownerPassword = (PropertyItemString)m_ownerPassword.clone(theParm);
      theParm.m_userPassword = (PropertyItemString)m_userPassword.clone(theParm);
      // END PROPERTIES
    
    if (m_options40BitParm != null)
      theParm.m_options40BitParm = (Options40BitParm)m_options40BitParm.clone();
    if (m_options128BitParm != null)
      theParm.m_options128BitParm = (Options128BitParm)m_options128BitParm.clone();
    
    dc.exit();
    
    return theParm;
  }

 /***************************************************************************
  *  COMPOSITE DATA
  **************************************************************************/

   //----------------------------------------------------------------------------
   // EncryptionStrength composite data
   //----------------------------------------------------------------------------
   
   /** EncryptionStrength prop info
    */
   static final PropertyInfo
      PROPERTY_INFO_EncryptionStrength = 
         PropertyInfo.newEnum(
            "EncryptionStrength", 
            0,
            new String[] {
                  "None",
                  "40_Bit",
                  "128_Bit"
               },
         "com.selverix.d2e.transform.component.pdf.generator.parm.EncryptionStrengthEnum",
         "None",
         "Sets the cipher strength to use for encryption.  Use None to disable all encryption",
         "None");


    /** EncryptionStrength prop item
     */
    protected PropertyItemEnum_EncryptionStrength m_encryptionStrength = 
        new PropertyItemEnum_EncryptionStrength(this, 
                                        PROPERTY_INFO_EncryptionStrength); 

  /** getter for EncryptionStrength composite
   */
  public EncryptionStrengthEnum getEncryptionStrength()
  {
    return m_encryptionStrength.getValue();
  }

  /** setter for EncryptionStrength composite
   */
  public void setEncryptionStrength(EncryptionStrengthEnum theData)
                                                 throws ParmException
  {
    m_encryptionStrength.setValue(theData);
  }
  /** parser for EncryptionStrength composite
   */
  protected void parseEncryptionStrength(String setString)
                                                 throws ParmException
  {
    m_encryptionStrength.parse(setString);
  }
  
  
  /**
   *  Are we set to the default value?
   */
  public boolean isEncryptionStrengthDefaultValue()
  {
    return m_encryptionStrength.isDefault();
  }

  /**
   * property item holding the EncryptionStrength enum value
   */
  private class PropertyItemEnum_EncryptionStrength extends PropertyItemPrimitive
  {
    private EncryptionStrengthEnum m_value = EncryptionStrengthEnum.NONE;

    PropertyItemEnum_EncryptionStrength(ParmHandler theHandler, PropertyInfo theInfo)
    {
      super(theHandler, theInfo);
    }

    public void init()
    {
      // Clearing m_resolvable too keeps a job variable from an earlier parse from overriding the
      // reset value.
      m_resolvable = null;
      m_value = EncryptionStrengthEnum.NONE;
    }

    public void init(boolean preferredDefaults)
    {
      m_resolvable = null;
      // Both branches give NONE; the preferred default and the hardcoded default are the same
      // here.
      if (preferredDefaults)
        m_value = EncryptionStrengthEnum.NONE;
      else
        m_value = EncryptionStrengthEnum.NONE;
    }

    public boolean isDefault()
    {
      // Default is judged on the resolved value, so a job variable that resolves to NONE counts as
      // default.
      return getValue() == EncryptionStrengthEnum.NONE;
    }

    protected void parseResolvedString(String setString) throws ParmException
    {
      m_value = EncryptionStrengthEnum.parseString(setString);
    }

    public EncryptionStrengthEnum getValue()
    {
      // Reading the value resolves any pending job variable first, so m_value may change on a get.
      resolveAndParse();
      return m_value;
    }

    public String getValueAsString()
    {
      String theValue;
      // While a job variable is pending its unresolved text is reported rather than the last
      // parsed value.
      if (m_resolvable != null)
        theValue = m_resolvable.toString();
      else
        theValue = m_value.toString();
      return theValue;
    }

    public void setValue(EncryptionStrengthEnum theData)
    {
      // Setting a value directly drops any pending job variable, so later gets return exactly this
      // value.
      m_resolvable = null;
      m_value = theData;
    }

    @Override
    public boolean equals(Object obj)
    {
      boolean isEqual = false;
      if (obj instanceof PropertyItemEnum_EncryptionStrength)
      {
        PropertyItemEnum_EncryptionStrength theItem = (PropertyItemEnum_EncryptionStrength) obj;
        // Equal when the resolved values are the same enum constant; the second test compares an
        // enum with a String.
        isEqual = theItem.getValue() == getValue() || m_value.equals(theItem.m_value.toString());
      }
      return isEqual;
    }
  }

  
   //----------------------------------------------------------------------------
   // OwnerPassword composite data
   //----------------------------------------------------------------------------
   
   /** OwnerPassword prop info
    */
   static final PropertyInfoString
      PROPERTY_INFO_OwnerPassword = 
         new PropertyInfoString(
            "OwnerPassword", 
            0,
            "",
         "Sets the owner password",
         StringTypeEnum.ANY,
         "");


    /** OwnerPassword prop item
     */
    protected PropertyItemString m_ownerPassword = 
        new PropertyItemString(this, 
                                        PROPERTY_INFO_OwnerPassword); 

  /** getter for OwnerPassword composite
   */
  public String getOwnerPassword()
  {
    return m_ownerPassword.getValue();
  }

  /** setter for OwnerPassword composite
   */
  public void setOwnerPassword(String theData)
                                                 throws ParmException
  {
    m_ownerPassword.setValue(theData);
  }
  /** parser for OwnerPassword composite
   */
  protected void parseOwnerPassword(String setString)
                                                 throws ParmException
  {
    m_ownerPassword.parse(setString);
  }
  
  
  /**
   *  Are we set to the default value?
   */
  public boolean isOwnerPasswordDefaultValue()
  {
    return m_ownerPassword.isDefaultValue();
  }

  
   //----------------------------------------------------------------------------
   // UserPassword composite data
   //----------------------------------------------------------------------------
   
   /** UserPassword prop info
    */
   static final PropertyInfoString
      PROPERTY_INFO_UserPassword = 
         new PropertyInfoString(
            "UserPassword", 
            0,
            "",
         "Sets the user password.  The user of  the document must type this in to gain access.",
         StringTypeEnum.ANY,
         "");


    /** UserPassword prop item
     */
    protected PropertyItemString m_userPassword = 
        new PropertyItemString(this, 
                                        PROPERTY_INFO_UserPassword); 

  /** getter for UserPassword composite
   */
  public String getUserPassword()
  {
    return m_userPassword.getValue();
  }

  /** setter for UserPassword composite
   */
  public void setUserPassword(String theData)
                                                 throws ParmException
  {
    m_userPassword.setValue(theData);
  }
  /** parser for UserPassword composite
   */
  protected void parseUserPassword(String setString)
                                                 throws ParmException
  {
    m_userPassword.parse(setString);
  }
  
  
  /**
   *  Are we set to the default value?
   */
  public boolean isUserPasswordDefaultValue()
  {
    return m_userPassword.isDefaultValue();
  }

  
//----------------------------------------------------------------------------
// AllowPrint boolean
// Implemented by subclasses
//----------------------------------------------------------------------------

   /**
    * sets/clears primitive boolean parm
    */
   abstract public void setAllowPrint(boolean theData) throws ParmException;

   /** AllowPrint prop info
    */
   static final PropertyInfoBoolean PROPERTY_INFO_AllowPrint =
         new PropertyInfoBoolean("AllowPrint", 0, "true",
            "If False prevents the printing of the document.", true, "true", true);

   /** 
    * setting helper method
    * @param value string to parse and set
    */
   protected void parseAllowPrint(String value) throws ParmException
   {
     // BooleanParser signals bad input with NumberFormatException; it is turned into an
     // INVALID_BOOLEAN ParmException that names the property and the raw value.
     try
     {
       boolean theValue = BooleanParser.parseBoolean(value);
   		 // The Allow* values are stored by the subclass, so the parsed boolean goes through the
   		 // abstract setter.
   		 setAllowPrint(theValue);
   		}
      catch (NumberFormatException ex)
      {
         throw new ParmException(new ParmMessage(ParmMessageID.INVALID_BOOLEAN, 
                                                 "AllowPrint", 
                                                  value));
      }
   }

  
//----------------------------------------------------------------------------
// AllowChange boolean
// Implemented by subclasses
//----------------------------------------------------------------------------

   /**
    * sets/clears primitive boolean parm
    */
   abstract public void setAllowChange(boolean theData) throws ParmException;

   /** AllowChange prop info
    */
   static final PropertyInfoBoolean PROPERTY_INFO_AllowChange =
         new PropertyInfoBoolean("AllowChange", 0, "true",
            "If False, changing the document is not allowed. Encryption must be enabled for this feature to work.",
            true, "true", true);

   /** 
    * setting helper method
    * @param value string to parse and set
    */
   protected void parseAllowChange(String value) throws ParmException
   {
     try
     {
       boolean theValue = BooleanParser.parseBoolean(value);
   		 setAllowChange(theValue);
   		}
      catch (NumberFormatException ex)
      {
         throw new ParmException(new ParmMessage(ParmMessageID.INVALID_BOOLEAN, 
                                                 "AllowChange", 
                                                  value));
      }
   }

  
//----------------------------------------------------------------------------
// AllowSelect boolean
// Implemented by subclasses
//----------------------------------------------------------------------------

   /**
    * sets/clears primitive boolean parm
    */
   abstract public void setAllowSelect(boolean theData) throws ParmException;

   /** AllowSelect prop info
    */
   static final PropertyInfoBoolean PROPERTY_INFO_AllowSelect =
         new PropertyInfoBoolean("AllowSelect", 0, "true",
            "If false text selection is not allowed.", true, "true", true);

   /** 
    * setting helper method
    * @param value string to parse and set
    */
   protected void parseAllowSelect(String value) throws ParmException
   {
     try
     {
       boolean theValue = BooleanParser.parseBoolean(value);
   		 setAllowSelect(theValue);
   		}
      catch (NumberFormatException ex)
      {
         throw new ParmException(new ParmMessage(ParmMessageID.INVALID_BOOLEAN, 
                                                 "AllowSelect", 
                                                  value));
      }
   }

  
//----------------------------------------------------------------------------
// AllowFormFilling boolean
// Implemented by subclasses
//----------------------------------------------------------------------------

   /**
    * sets/clears primitive boolean parm
    */
   abstract public void setAllowFormFilling(boolean theData) throws ParmException;

   /** AllowFormFilling prop info
    */
   static final PropertyInfoBoolean PROPERTY_INFO_AllowFormFilling =
         new PropertyInfoBoolean("AllowFormFilling", 0, "true",
            "If False filling of forms is not allowed.", true, "true", true);

   /** 
    * setting helper method
    * @param value string to parse and set
    */
   protected void parseAllowFormFilling(String value) throws ParmException
   {
     try
     {
       boolean theValue = BooleanParser.parseBoolean(value);
   		 setAllowFormFilling(theValue);
   		}
      catch (NumberFormatException ex)
      {
         throw new ParmException(new ParmMessage(ParmMessageID.INVALID_BOOLEAN, 
                                                 "AllowFormFilling", 
                                                  value));
      }
   }

  
//----------------------------------------------------------------------------
// AllowNotes boolean
// Implemented by subclasses
//----------------------------------------------------------------------------

   /**
    * sets/clears primitive boolean parm
    */
   abstract public void setAllowNotes(boolean theData) throws ParmException;

   /** AllowNotes prop info
    */
   static final PropertyInfoBoolean PROPERTY_INFO_AllowNotes =
         new PropertyInfoBoolean("AllowNotes", 0, "true",
            "If False the addition of notes is not allowed.", true, "true", true);

   /** 
    * setting helper method
    * @param value string to parse and set
    */
   protected void parseAllowNotes(String value) throws ParmException
   {
     try
     {
       boolean theValue = BooleanParser.parseBoolean(value);
   		 setAllowNotes(theValue);
   		}
      catch (NumberFormatException ex)
      {
         throw new ParmException(new ParmMessage(ParmMessageID.INVALID_BOOLEAN, 
                                                 "AllowNotes", 
                                                  value));
      }
   }

  
//----------------------------------------------------------------------------
// AllowAccessibility boolean
// Implemented by subclasses
//----------------------------------------------------------------------------

   /**
    * sets/clears primitive boolean parm
    */
   abstract public void setAllowAccessibility(boolean theData) throws ParmException;

   /** AllowAccessibility prop info
    */
   static final PropertyInfoBoolean PROPERTY_INFO_AllowAccessibility =
         new PropertyInfoBoolean("AllowAccessibility", 0, "true",
            "If False all accessibility features are disabled.", true, "true", true);

   /** 
    * setting helper method
    * @param value string to parse and set
    */
   protected void parseAllowAccessibility(String value) throws ParmException
   {
     try
     {
       boolean theValue = BooleanParser.parseBoolean(value);
   		 setAllowAccessibility(theValue);
   		}
      catch (NumberFormatException ex)
      {
         throw new ParmException(new ParmMessage(ParmMessageID.INVALID_BOOLEAN, 
                                                 "AllowAccessibility", 
                                                  value));
      }
   }

  
//----------------------------------------------------------------------------
// AllowAssembly boolean
// Implemented by subclasses
//----------------------------------------------------------------------------

   /**
    * sets/clears primitive boolean parm
    */
   abstract public void setAllowAssembly(boolean theData) throws ParmException;

   /** AllowAssembly prop info
    */
   static final PropertyInfoBoolean PROPERTY_INFO_AllowAssembly =
         new PropertyInfoBoolean("AllowAssembly", 0, "true",
            "If False all document assembly is disabled.", true, "true", true);

   /** 
    * setting helper method
    * @param value string to parse and set
    */
   protected void parseAllowAssembly(String value) throws ParmException
   {
     try
     {
       boolean theValue = BooleanParser.parseBoolean(value);
   		 setAllowAssembly(theValue);
   		}
      catch (NumberFormatException ex)
      {
         throw new ParmException(new ParmMessage(ParmMessageID.INVALID_BOOLEAN, 
                                                 "AllowAssembly", 
                                                  value));
      }
   }

  
//----------------------------------------------------------------------------
// AllowHiResPrint boolean
// Implemented by subclasses
//----------------------------------------------------------------------------

   /**
    * sets/clears primitive boolean parm
    */
   abstract public void setAllowHiResPrint(boolean theData) throws ParmException;

   /** AllowHiResPrint prop info
    */
   static final PropertyInfoBoolean PROPERTY_INFO_AllowHiResPrint =
         new PropertyInfoBoolean("AllowHiResPrint", 0, "true",
            "If False Hi Resolution printing is now allowed.", true, "true", true);

   /** 
    * setting helper method
    * @param value string to parse and set
    */
   protected void parseAllowHiResPrint(String value) throws ParmException
   {
     try
     {
       boolean theValue = BooleanParser.parseBoolean(value);
   		 setAllowHiResPrint(theValue);
   		}
      catch (NumberFormatException ex)
      {
         throw new ParmException(new ParmMessage(ParmMessageID.INVALID_BOOLEAN, 
                                                 "AllowHiResPrint", 
                                                  value));
      }
   }

  
   
  //--------------------------------------------------------------------------
  // Options40BitParm composite object
  //--------------------------------------------------------------------------
  
   /** Options40BitParm prop info
    */
   static final PropertyInfo
      PROPERTY_INFO_Options40BitParm = 
         PropertyInfo.newObject(
            "Options40BitParm", 
            0, 
            "com.selverix.d2e.transform.component.pdf.generator.parm.Options40BitParm", 
            resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.Options40BitParm"),
            "40 Bit encryption options.");

  
    /** Options40BitParm object, constructed with this handler
     **/
     protected Options40BitParm m_options40BitParm = 
       new Options40BitParm();
  
 
    /** getter 
     * @return the object
     */
    public Options40BitParm getOptions40BitParm()
    {
       final DebugContext dc = m_dcGetOptions40BitParm;
       dc.entry();  

       dc.exit(m_options40BitParm);

       return m_options40BitParm;
    }
 
   /** setter 
    * @param theObject the object to set
    */
   public void setOptions40BitParm(Options40BitParm theObject)
   {
      final DebugContext dc = m_dcSetOptions40BitParm;
      dc.entry();
    
      // The handler takes the object as given, with no copy made; null is allowed and disables
      // this option block.
      m_options40BitParm = theObject;
      
      if (m_options40BitParm != null)
      {
      // set the poJobVarResolver
        m_options40BitParm.setPoJobVarResolver(getPoJobVarResolver());
      }

      dc.exit(m_options40BitParm);
   }

  
  //--------------------------------------------------------------------------
  // Options128BitParm composite object
  //--------------------------------------------------------------------------
  
   /** Options128BitParm prop info
    */
   static final PropertyInfo
      PROPERTY_INFO_Options128BitParm = 
         PropertyInfo.newObject(
            "Options128BitParm", 
            0, 
            "com.selverix.d2e.transform.component.pdf.generator.parm.Options128BitParm", 
            resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.Options128BitParm"),
            "128 Bit encryption options.");

  
    /** Options128BitParm object, constructed with this handler
     **/
     protected Options128BitParm m_options128BitParm = 
       new Options128BitParm();
  
 
    /** getter 
     * @return the object
     */
    public Options128BitParm getOptions128BitParm()
    {
       final DebugContext dc = m_dcGetOptions128BitParm;
       dc.entry();  

       dc.exit(m_options128BitParm);

       return m_options128BitParm;
    }
 
   /** setter 
    * @param theObject the object to set
    */
   public void setOptions128BitParm(Options128BitParm theObject)
   {
      final DebugContext dc = m_dcSetOptions128BitParm;
      dc.entry();
    
      m_options128BitParm = theObject;
      
      if (m_options128BitParm != null)
      {
      // set the poJobVarResolver
        m_options128BitParm.setPoJobVarResolver(getPoJobVarResolver());
      }

      dc.exit(m_options128BitParm);
   }

 
   /** 
    * returns the value of the named property, as a string for simple
    * properties or the object itself for sub-objects
    * @param name the property name
    * @return the value, or super's value if not found here
    */
    @Override
    public Object getParmByName(String name) 
    {
   	 Object theValue = null;
     // Names are matched case-insensitively; unknown names and properties whose value is null fall
     // through to super.
     if (name.equalsIgnoreCase("encryptionStrength"))
     {
     	 // simple property
     	 theValue = m_encryptionStrength.getValueAsString();
     	}
  else       
   	 if (name.equalsIgnoreCase("ownerPassword"))
     {
     	 // simple property
     	 theValue = m_ownerPassword.getValueAsString();
     	}
  else       
   	 if (name.equalsIgnoreCase("userPassword"))
     {
     	 // simple property
     	 theValue = m_userPassword.getValueAsString();
     	}
  else       
   	 if (name.equalsIgnoreCase("options40BitParm"))
     {
     	 // object property itself
     	 theValue = m_options40BitParm;
     }
  else       
   	 if (name.equalsIgnoreCase("options128BitParm"))
     {
     	 // object property itself
     	 theValue = m_options128BitParm;
     }
 
     
     // if not found here, try our friends
     if (theValue == null)
      theValue = super.getParmByName(name);

     return theValue;
    }



    /** 
    * getter - retrieves the unresolved value.
    * @param name a property name in string form.
    * @return the unresolved value for simple properties, the object itself
    *         for sub-objects, otherwise null
    */
   public Object getUnresolvedValueByName(String name) 
   {
     // Unlike getParmByName, unknown names give null and are not passed to super.
     Object theOne = null;
     if (name.equalsIgnoreCase("encryptionStrength"))
     {
     	 // simple property
     	 theOne = m_encryptionStrength.getUnresolvedValue();
     	}
  else       
   	 if (name.equalsIgnoreCase("ownerPassword"))
     {
     	 // simple property
     	 theOne = m_ownerPassword.getUnresolvedValue();
     	}
  else       
   	 if (name.equalsIgnoreCase("userPassword"))
     {
     	 // simple property
     	 theOne = m_userPassword.getUnresolvedValue();
     	}
  else       
   	 if (name.equalsIgnoreCase("options40BitParm"))
     {
     	 // object property itself
     	 theOne = m_options40BitParm;
     }
  else       
   	 if (name.equalsIgnoreCase("options128BitParm"))
     {
     	 // object property itself
     	 theOne = m_options128BitParm;
     }


     return theOne;
   }


  /**
   * A single shared info instance for all handlers of this type.
   */
  public static final EncryptionParmInfo PARM_INFO = new EncryptionParmInfo();
  public IParmInfo getParmInfo() 
  { 
    return PARM_INFO; 
  }

    /** 
    * returns a PropertyInfo which maps to the given property name
    * @param name the string property to match
    * @return the PropertyInfo object mapping the property, or super's
    *         if not found here
    */
    @Override
    public PropertyInfo getParmInfoByName(String name)
    { 
     PropertyInfo thePropInfo = null;
     // Also covers the Allow* booleans, whose infos live here even though their values are held by
     // subclasses.
     if (name.equalsIgnoreCase("encryptionStrength"))
     {
     	 // simple property
     	 thePropInfo = PROPERTY_INFO_EncryptionStrength;
     	}
  else       
   	 if (name.equalsIgnoreCase("ownerPassword"))
     {
     	 // simple property
     	 thePropInfo = PROPERTY_INFO_OwnerPassword;
     	}
  else       
   	 if (name.equalsIgnoreCase("userPassword"))
     {
     	 // simple property
     	 thePropInfo = PROPERTY_INFO_UserPassword;
     	}
  else       
   	 if (name.equalsIgnoreCase("allowPrint"))
     {
     	 // overloadable simple property
     	 thePropInfo = PROPERTY_INFO_AllowPrint;
     }
  else       
   	 if (name.equalsIgnoreCase("allowChange"))
     {
     	 // overloadable simple property
     	 thePropInfo = PROPERTY_INFO_AllowChange;
     }
  else       
   	 if (name.equalsIgnoreCase("allowSelect"))
     {
     	 // overloadable simple property
     	 thePropInfo = PROPERTY_INFO_AllowSelect;
     }
  else       
   	 if (name.equalsIgnoreCase("allowFormFilling"))
     {
     	 // overloadable simple property
     	 thePropInfo = PROPERTY_INFO_AllowFormFilling;
     }
  else       
   	 if (name.equalsIgnoreCase("allowNotes"))
     {
     	 // overloadable simple property
     	 thePropInfo = PROPERTY_INFO_AllowNotes;
     }
  else       
   	 if (name.equalsIgnoreCase("allowAccessibility"))
     {
     	 // overloadable simple property
     	 thePropInfo = PROPERTY_INFO_AllowAccessibility;
     }
  else       
   	 if (name.equalsIgnoreCase("allowAssembly"))
     {
     	 // overloadable simple property
     	 thePropInfo = PROPERTY_INFO_AllowAssembly;
     }
  else       
   	 if (name.equalsIgnoreCase("allowHiResPrint"))
     {
     	 // overloadable simple property
     	 thePropInfo = PROPERTY_INFO_AllowHiResPrint;
     }
 
  else       
   	 if (name.equalsIgnoreCase("options40BitParm"))
     {
     	 // object property itself
     	 thePropInfo = PROPERTY_INFO_Options40BitParm;
     }
  else       
   	 if (name.equalsIgnoreCase("options128BitParm"))
     {
     	 // object property itself
     	 thePropInfo = PROPERTY_INFO_Options128BitParm;
     }
 
     
     // if not found here, try our friends
     if (thePropInfo == null)
      thePropInfo = super.getParmInfoByName(name);

     return thePropInfo;
    }

   public boolean isStandardStyle() 
   {
     // This handler always reports standard style.
     return true;
   }
    
    /** 
    * returns the ParmHandler which maps to the given property name
    * @param name The string name of the property.
    * @return the ParmHandler, or super's if not found here
    */
  @Override
  public ParmHandler getParmObjectByName(String name)
  {
  	ParmHandler theHandler = null;
  	
    if (name.equalsIgnoreCase("options40BitParm"))
    {
    	// composition 
    	theHandler = m_options40BitParm;
     }
    else
    if (name.equalsIgnoreCase("options128BitParm"))
    {
    	// composition 
    	theHandler = m_options128BitParm;
     }
 
    // A null option object also falls through to super, as with an unknown name.
    if (theHandler == null)
    	theHandler = super.getParmObjectByName(name);    

    return theHandler;
  } 
  
 /** 
   * Replace the named ParmHandler with the one passed in
   * @param propertyName
   *             The string name of the property we will replace
   *             with "theChild".
   * @param theChild
   *             The ParmHandler which is to be assigned to this name
   * @throws ParmException
   */
  @Override
  public void applyParmObjectByName(String propertyName,
                                    ParmHandler theChild) throws ParmException
  {
  	
    if (propertyName.equalsIgnoreCase("options40BitParm"))
    {
    	// The cast throws ClassCastException if the child is not of the matching option type.
    	setOptions40BitParm((Options40BitParm)theChild);
     }
    else
    if (propertyName.equalsIgnoreCase("options128BitParm"))
    {
    	setOptions128BitParm((Options128BitParm)theChild);
     }
    else
    {
    	 // not found here, pass on to friends
    	 super.applyParmObjectByName(propertyName, // pass me up
    	                              theChild);
     }
   }

  /** get the default node name when none gets supplied to us
   */
  public String getParmDefaultNode()
  {
    return "Encryption";
  }
 
  /**
   * Sets the job var resolver here and on the option sub-objects.
   * @param poJobVarResolver a JobVarResolver
   */
  @Override
  public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
  { 
    // The resolver is propagated down to the option objects currently attached; objects set later
    // pick it up in their setters.
    super.setPoJobVarResolver(poJobVarResolver);
    if (m_options40BitParm != null)
    {
      m_options40BitParm.setPoJobVarResolver(poJobVarResolver);
    }
    if (m_options128BitParm != null)
    {
      m_options128BitParm.setPoJobVarResolver(poJobVarResolver);
    }
  }
}
