package com.selverix.d2e.inputmonitors.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter object with two string properties, ORBOptions and CommandDelimeter, on top of what
 * ParmHandler provides.
 */
public abstract class InputCorbaListenerParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   // Private Data members
   // ----------------------------------------------------------------------------------------------
   private static final DebugContext m_dcInit = Debug
         .getDC("com.selverix.d2e.inputmonitors.parm.InputCorbaListenerParmHandler.init");
   private static final DebugContext m_dcSetParmByName = Debug
         .getDC("com.selverix.d2e.inputmonitors.parm.InputCorbaListenerParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml = Debug
         .getDC("com.selverix.d2e.inputmonitors.parm.InputCorbaListenerParmHandler.writeXml");
   private static final DebugContext m_dcToString = Debug
         .getDC("com.selverix.d2e.inputmonitors.parm.InputCorbaListenerParmHandler.toString");
   private static final DebugContext m_dcClone = Debug
         .getDC("com.selverix.d2e.inputmonitors.parm.InputCorbaListenerParmHandler.clone");
   // Used by IParmObjectWriter#setWritingTips
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
   // End Private Data Members
   //-----------------------------------------------------------------------------------------------

   // Constructor
   // ------------------------------------------------------------------------------------------
   public InputCorbaListenerParmHandler()
   {
      // Only the two local properties are reset here; the base class sets up its own state when it
      // is constructed.
      privateInit(false);
   }

   // End Constructor Section
   // ---------------------------------------------------------------------------------

   // Init Section
   //------------------------------------------------------------------------------------------

   /**
    * init performs the public init operation and sets the fields to their standard default content
    */
   public void init()
   {
      DebugContext dc = m_dcInit;
      dc.entry();
      privateInit(false);
      super.init();
      dc.exit();
   }

   /**
    * inits this object to the preferred defaults if <code>pref</code> is true
    * 
    * @see com.selverix.d2e.parm.IHasPreferredDefaults#init(boolean)
    */
   public void init(boolean pref)
   {
      // The local properties are reset before and after the base init, so preferred defaults still
      // hold if the base init changes them.
      DebugContext dc = m_dcInit;
      dc.entry();
      privateInit(pref);
      try
      {
         // If the base class rejects init(pref), the plain standard init is used instead.
         super.init(pref);
      }
      catch(Exception ignore)
      {
         super.init();
      }

      // Standard defaults need no second pass, so this runs only for preferred ones.
      if(pref)
         privateInit(pref);

      dc.exit();

   }

   /**
    * @see com.selverix.d2e.parm.IHasPreferredDefaults#initPreferredDefaults()
    */
   protected void initPreferredDefaults()
   {
      if(m_oRBOptions.handlesPreferredDefaults())
         m_oRBOptions.init(true);
      if(m_commandDelimeter.handlesPreferredDefaults())
         m_commandDelimeter.init(true);

      // Errors from the base preferred init are ignored, so the local defaults stay in place.
      try
      {
         super.init(true);
      }
      catch (Exception ignore)
      {
      }
   }

   /**
    * @param pref
    */
   private void privateInit(boolean pref)
   {
      // A property that has no preferred defaults falls back to its plain init.
      if(m_oRBOptions.handlesPreferredDefaults())
         m_oRBOptions.init(pref);
      else
         m_oRBOptions.init();

      if(m_commandDelimeter.handlesPreferredDefaults())
         m_commandDelimeter.init(pref);
      else
         m_commandDelimeter.init();

   }

   // End Init Section
   //-----------------------------------------------------------------------------------------------

   // Set Parm Section
   //-----------------------------------------------------------------------------------------
   /**
    * @see com.selverix.d2e.parm.ParmHandler#setParmByName(java.lang.String,
    *      java.lang.String)
    */
   public void setParmByName(String name, String value) throws ParmException
   {
      DebugContext dc = m_dcSetParmByName;
      dc.entry();
      if(dc.isEnabled(5))
         dc.log(5, "name=" + name + " : value=" + value);

      // Names match without regard to case; any name that is not recognised goes to the base
      // class.
      if(name.equalsIgnoreCase("ORBOptions"))
         parseORBOptions(value);
      else if(name.equalsIgnoreCase("CommandDelimeter"))
         parseCommandDelimeter(value);
      else
         super.setParmByName(name, value);

      dc.exit();
   }

   // End Set Parm Section
   //-------------------------------------------------------------------------------------------

   // Write Xml Section
   //----------------------------------------------------------------------------------------
   public void toWriter(IParmObjectWriter xml, boolean writeClassName, String node) throws IOException
   {
      // A null or empty node falls back to the "InputCorbaListener" element name.
      if(node == null || node.length() == 0)
         node = getParmDefaultNode();

      xml.setWritingTips(WRITING_TIPS);
      // With writeClassName the class name is written too, so a reader can tell which concrete
      // class to create.
      if(writeClassName)
         xml.startElement(node, this.getClass().getName());
      else
         xml.startElement(node);

      writePrimatives(xml);
      writeObjects(xml);

      xml.endElement(node);
   }

   protected void writePrimatives(IParmObjectWriter xml) throws IOException
   {
      boolean wantsDefaults = xml.wantsDefaults();
      // Each attribute is written if defaults are wanted, if it holds an unresolved reference, or
      // if it differs from its default.
      if(wantsDefaults || m_oRBOptions.isResolvable() || !isORBOptionsDefaultValue())
         xml.writePrimativeAsAttribute("oRBOptions", m_oRBOptions.getUnresolvedValue());
      if(wantsDefaults || m_commandDelimeter.isResolvable() || !isCommandDelimeterDefaultValue())
         xml.writePrimativeAsAttribute("commandDelimeter", m_commandDelimeter.getUnresolvedValue());
      super.writePrimatives(xml);
   }

   protected void writeObjects(IParmObjectWriter out) throws IOException
   {

      // The result of this call is not used.
      out.wantsDefaultObjects();
      super.writeObjects(out);
   }

   // End Write Xml Section
   //----------------------------------------------------------------------------------------------

   // Compare To Defaults Section
   //--------------------------------------------------------------------------------------
   /**
    * @see com.selverix.d2e.parm.IHasPreferredDefaults#isDefault()
    */
   public boolean isDefault()
   {
      // Attributes
      boolean isDefault = isORBOptionsDefaultValue();
      if(!isDefault)
         return false;

      isDefault = isCommandDelimeterDefaultValue();
      if(!isDefault)
         return false;

      return super.isDefault();
   }

   // End Compare To Defaults Section
   //--------------------------------------------------------------------------------------------

   // Equality Section
   //-----------------------------------------------------------------------------------------
   /* (non-Javadoc)
    * @see java.lang.Object#equals(java.lang.Object)
    */
   public boolean equals(Object obj)
   {
      // Compares the local properties first and then leaves the rest to the base equals.
      if(obj == null)
         return false;
      if(!(obj instanceof InputCorbaListenerParmHandler))
         return false;

      InputCorbaListenerParmHandler that = (InputCorbaListenerParmHandler) obj;

      // Attributes
      if (!m_oRBOptions.equals(that.m_oRBOptions))
         return false;
      if (!m_commandDelimeter.equals(that.m_commandDelimeter))
         return false;

      return super.equals(obj);
   }

   // End Equality Section
   //-----------------------------------------------------------------------------------------

   // String Representation Section
   //------------------------------------------------------------------------------------
   /**
    * Returns this parm as a formated reportable string
    * 
    * @return this parm as a formatted reportable string
    */
   public String toReportString(int level)
   {
      StringBuffer sb = toReportString(level, new StringBuffer());
      return sb.toString();
   }

   /**
    * Fills and returns the StringBuffer {@code sb} based on {@code fillReportBuffer}and {@code level}
    * 
    * @param level used to determine indent level for fillReportBuffer
    * @param sb the StringBuffer being filled by fillReportBuffer
    * @return sb
    */
   public StringBuffer toReportString(int level, StringBuffer sb)
   {
      DebugContext dc = m_dcToString;
      dc.entry();

      // Attributes
      m_oRBOptions.fillReportBuffer(sb, level);
      sb.append(LINE_SEPARATOR);
      m_commandDelimeter.fillReportBuffer(sb, level);
      super.toReportString(level, sb);

      dc.exit();
      return sb;
   }

   // End String Representation Section
   //------------------------------------------------------------------------------------------

   public Object clone() throws CloneNotSupportedException
   {
      DebugContext dc = m_dcClone;
      dc.entry();
      // The properties are cloned with the new object as their owner, so the clone does not share
      // them with the original.
      InputCorbaListenerParmHandler clonedParm = (InputCorbaListenerParmHandler) super.clone();
      clonedParm.m_oRBOptions = (PropertyItemString) m_oRBOptions.clone(clonedParm);
      clonedParm.m_commandDelimeter = (PropertyItemString) m_commandDelimeter.clone(clonedParm);
      dc.exit();
      return clonedParm;
   }

   //---------------------------------- PropertyInfos
   // ----------------------------------------------

   static final PropertyInfoString PROPERTY_INFO_ORBOptions = new PropertyInfoString(
         "ORBOptions",
         0, 
         "-ORBInitialPort 1050", 
         "Arguments to use to initialize the ORB. These commands can take the form of: -ORBOption value or -ORBOptionValue (i.e. -ORBInitialPort 1050 or -ORBInitialPort1050)",
         StringTypeEnum.ANY,
         "-ORBInitialPort 1050");
	

   protected PropertyItemString m_oRBOptions = new PropertyItemString(this, PROPERTY_INFO_ORBOptions);

   /**
    * Gets ORBOptions Arguments to use to initialize the ORB. These commands
    * can take the form of: -ORBOption value or -ORBOptionValue (i.e.
    * -ORBInitialPort 1050 or -ORBInitialPort1050)
    * 
    * @return the ORBOptions parameter
    */
   public String getORBOptions()
   {
      return m_oRBOptions.getValue();
   }

   /**
    * Sets the ORBOptions Arguments to use to initialize the ORB. These
    * commands can take the form of: -ORBOption value or -ORBOptionValue (i.e.
    * -ORBInitialPort 1050 or -ORBInitialPort1050)
    * 
    * @param orBOptions the new ORBOptions parameter
    * @throws ParmException if the new value is out of bounds, not in a
    *            enumerated list of values, or not the correct data type
    *            (integer vs double etc)
    */
   public void setORBOptions(String orBOptions) throws ParmException
   {
      m_oRBOptions.setValue(orBOptions);
   }

   protected void parseORBOptions(String str) throws ParmException
   {
      m_oRBOptions.parse(str);
   }

   /**
    * Determines if ORBOptions is set to it's default value
    * 
    * @return true if ORBOptions is set to it's default value
    */
   public boolean isORBOptionsDefaultValue()
   {
      return m_oRBOptions.isDefaultValue();
   }

   /**
    * Uses "|" by default to split parameters in a string that arrives over CORBA.
    */
   static final PropertyInfoString PROPERTY_INFO_CommandDelimeter = new PropertyInfoString(
         "CommandDelimeter",
         0, 
         "|", 
         "The delimeter used to distinguish parameters in the string passed in through CORBA.",
         StringTypeEnum.ANY,
         "|");
	
   protected PropertyItemString m_commandDelimeter = new PropertyItemString(this, PROPERTY_INFO_CommandDelimeter);

   /**
    * Gets the "The delimeter used to distinguish parameters in the string passed in through CORBA." parameter
    * 
    * @return the CommandDelimeter parameter
    */
   public String getCommandDelimeter()
   {
      return m_commandDelimeter.getValue();
   }

   /**
    * Sets the "The delimeter used to distinguish parameters in the string passed in through CORBA." parameter
    * 
    * @param commandDelimeter the new CommandDelimeter parameter
    * @throws ParmException if the new value is out of bounds, not in a enumerated list
    *            of values, or not the correct data type (integer vs double etc)
    */
   public void setCommandDelimeter(String commandDelimeter) throws ParmException
   {
      m_commandDelimeter.setValue(commandDelimeter);
   }

   protected void parseCommandDelimeter(String str) throws ParmException
   {
      m_commandDelimeter.parse(str);
   }

   /**
    * Determines if CommandDelimeter is set to it's default value
    * 
    * @return true if CommandDelimeter is set to it's default value
    */
   public boolean isCommandDelimeterDefaultValue()
   {
      return m_commandDelimeter.isDefaultValue();
   }
   //--------------------------- PROPERTY MANAGEMENT CODE
   // --------------------------------------------

   /**
    * returns the value of the parm specified by name
    * @param String - name
    * @return Object - value
    */
   public Object getParmByName(String name)
   {
      Object value = null;

      // Returns the base value for any other name, and also when a local property's string value
      // is null.
      if(name.equalsIgnoreCase("oRBOptions"))
         value = m_oRBOptions.getValueAsString();
      else if(name.equalsIgnoreCase("commandDelimeter"))
         value = m_commandDelimeter.getValueAsString();

      if(value == null)
         value = super.getParmByName(name);

      return value;
   }

   public Object getUnresolvedValueByName(String name)
   {
      String value = null;

      // Unlike getParmByName, this does not fall back to the base class, so any other name gives
      // null.
      if(name.equalsIgnoreCase("oRBOptions"))
         value = m_oRBOptions.getUnresolvedValue();
      else if(name.equalsIgnoreCase("commandDelimeter"))
         value = m_commandDelimeter.getUnresolvedValue();

      return value;
   }

   public static final InputCorbaListenerParmInfo PARM_INFO = new InputCorbaListenerParmInfo();

   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }

   /**
    * @param name
    * @return a property info object
    */
   public PropertyInfo getParmInfoByName(String name)
   {
      PropertyInfo pinfo = null;

      if(name.equalsIgnoreCase("oRBOptions"))
         pinfo = PROPERTY_INFO_ORBOptions;
      else if(name.equalsIgnoreCase("commandDelimeter"))
         pinfo = PROPERTY_INFO_CommandDelimeter;

      if(pinfo == null)
         pinfo = super.getParmInfoByName(name);

      return pinfo;
   }

   public boolean isStandardStyle()
   {
      return true;
   }

   /**
    * @param name
    * @return the parm object specified by 'name'
    */
   public ParmHandler getParmObjectByName(String name)
   {
      ParmHandler ret = null;

      // ret is always null here, so the call is always delegated to the base class.
      if(ret == null)
         ret = super.getParmObjectByName(name);

      return ret;
   }

   /**
    * Applies a parm object by name.
    * @param name - the parm object's name
    * @param po - a parmObject
    * @throws ParmException
    */
   public void applyParmObjectByName(String name, ParmHandler po) throws ParmException
   {

      super.applyParmObjectByName(name, po);
   }

   // String name for the parm for its xml file and report title
   public String getParmDefaultNode()
   {
      return "InputCorbaListener";
   }

   public void setPoJobVarResolver(JobVarResolver resolver)
   {
      super.setPoJobVarResolver(resolver);
   }

}
