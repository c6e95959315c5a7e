package com.selverix.d2e.transform.component.afp.parser.parm;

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
  * Default fallback fonts for the AfpParser.
  */
public abstract class DefaultFontParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   // DebugContext's for various methods.
   private static final DebugContext m_dcInit             = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.DefaultFontParmHandler.init");
   private static final DebugContext m_dcSetParmByName    = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.DefaultFontParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml         = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.DefaultFontParmHandler.writeXml");
   private static final DebugContext m_dcToString         = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.DefaultFontParmHandler.toString");
   private static final DebugContext m_dcClone            = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.DefaultFontParmHandler.clone");

   // Writing tips to use with a ParmObjectWriter.
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   /**
    * Constructs an object for use with the d2eParmObject framework.
    */
   public DefaultFontParmHandler()
   {
      // The instance initializer blocks below run before this constructor body, so m_codedFont,
      // m_charset and m_codepage already exist when privateInit is called.
      privateInit(false);
   }

   /**
    * Handles ParmHandler init processing for the codedFont, charset and codepage values.
    */
   @Override
   public void init()
   {
      // Resets the three font properties without preferred defaults before the parent resets its
      // own state.
      m_dcInit.entry();
      privateInit(false);
      super.init();
      m_dcInit.exit();
   }

   /**
    * Handles ParmHandler init processing for the codedFont, charset and codepage values.
    * The "preferredDefaults" argument specifies whether this object should record
    * values that could be considered preferred defaults (if true).
    * Falls back to the plain init if the parent's init fails.
    * @param withPreferredDefaults boolean
    */
   @Override
   public void init(boolean withPreferredDefaults)
   {
      m_dcInit.entry();
      // Properties are reset first so the parent init sees freshly initialized items.
      privateInit(withPreferredDefaults);
      try
      {
         // If the parent cannot handle preferred defaults and throws, the plain parent init is
         // used instead, so this method never propagates that exception.
         super.init(withPreferredDefaults);
      }
      catch (Exception e)
      {
         super.init();
      }
      // Runs privateInit a second time with preferred defaults after the parent init, so any
      // property state the parent init changed is set again from the preferred defaults.
      if (withPreferredDefaults)
      {
         privateInit(withPreferredDefaults);
      }
      m_dcInit.exit();
   }

   /**
    * Initializes the embedded PropertyItems that handle preferred defaults
    * with preferred defaults, then calls super.init(true), ignoring any
    * exception it throws.
    */
   protected void initPreferredDefaults()
   {
      // Only items that handle preferred defaults are touched; the others keep whatever value they
      // already hold.
      if (m_codedFont.handlesPreferredDefaults())
      {
         m_codedFont.init(true);
      }
      if (m_charset.handlesPreferredDefaults())
      {
         m_charset.init(true);
      }
      if (m_codepage.handlesPreferredDefaults())
      {
         m_codepage.init(true);
      }
      // Any exception from the parent init is discarded, so callers cannot tell whether the
      // parent's preferred defaults were applied.
      try
      {
         super.init(true);
      }
      catch (Exception e)
      {
      }
   }

   /**
    * Initializes the embedded PropertyItems. Items that handle preferred
    * defaults receive the "preferredDefaults" argument; the others are
    * initialized plainly.
    * @param preferredDefaults boolean
    */
   private void privateInit(boolean preferredDefaults)
   {
      // Init contained PropertyItem's
      if (m_codedFont.handlesPreferredDefaults())
      {
         // Items that do not handle preferred defaults always get the plain init, whatever the
         // argument is.
         m_codedFont.init(preferredDefaults);
      }
      else
      {
         m_codedFont.init();
      }
      if (m_charset.handlesPreferredDefaults())
      {
         m_charset.init(preferredDefaults);
      }
      else
      {
         m_charset.init();
      }
      if (m_codepage.handlesPreferredDefaults())
      {
         m_codepage.init(preferredDefaults);
      }
      else
      {
         m_codepage.init();
      }
   }

   /**
    * This method sets the value of the requested parameter if possible.
    * @param parmName The name of the parameter to set.
    * @param parmValue The string representation of the requested parameter value.
    * @exception ParmException If there was a problem.
    */
   @Override
   public void setParmByName(String parmName, String parmValue) throws ParmException
   {
      m_dcSetParmByName.entry();
      if (m_dcSetParmByName.isEnabled(5))
      {
         m_dcSetParmByName.log(5, "name=" + parmName + " : value=" + parmValue);
      }
      // Names are matched without regard to case, so "codedfont" and "CODEDFONT" both set the
      // coded font; names not matched here go to the parent.
      if (parmName.equalsIgnoreCase("CodedFont"))
      {
         parseCodedFont(parmValue);
      }
      else if (parmName.equalsIgnoreCase("Charset"))
      {
         parseCharset(parmValue);
      }
      else if (parmName.equalsIgnoreCase("Codepage"))
      {
         parseCodepage(parmValue);
      }
      else
      {
         // Unknown names are left to the parent, which decides whether to accept them or throw
         // ParmException.
         super.setParmByName(parmName, parmValue);
      }
      m_dcSetParmByName.exit();
   }

   /**
    * This method writes the ParmObject to XmlWriter.
    * @param writer IParmObjectWriter The XmlWriter used to write out the parameter file.
    * @param type boolean True if the class type should be written as an attribute.
    * @param rootNode String The root node for writing out the configuration.
    * @exception IOException If there is an XmlWriter error.
    */
   public void toWriter(IParmObjectWriter writer, boolean type, String rootNode) throws IOException
   {
      String node;
      // A null or empty root node falls back to "DefaultFont" from getParmDefaultNode.
      if (rootNode == null || rootNode.length() == 0)
      {
         node = getParmDefaultNode();
      }
      else
      {
         node = rootNode;
      }
      // Attributes are written one per line for this element.
      writer.setWritingTips(WRITING_TIPS);
      if (type)
      {
         // With type true the concrete class name is written, so a subclass instance records its
         // own class rather than this one.
         writer.startElement(node, this.getClass().getName());
      }
      else
      {
         writer.startElement(node);
      }
      // Primitives are written before objects because they become attributes of the element just
      // started and must precede any child elements.
      writePrimatives(writer);
      writeObjects(writer);
      writer.endElement(node);
   }

   /**
    * Writes the primative properties of this object as attributes of the
    * current XML element.
    * @param writer IParmObjectWriter The XmlWriter used to write out the parameter file.
    * @exception IOException If there is an XmlWriter error.
    */
   @Override
   protected void writePrimatives(IParmObjectWriter writer) throws IOException
   {
      // Default values are not to be output unless verbosity includes them
      boolean allDefaults = writer.wantsDefaults();
      // Since there might be an override of the defaults so don't compare
      // values, instead check to make sure the parameter is not resolvable
      // and is a default.
      if (allDefaults || m_codedFont.isResolvable() || !isCodedFontDefaultValue())
      {
         // The unresolved value is written so that a job variable reference is saved as entered
         // rather than as its resolved result.
         writer.writePrimativeAsAttribute("codedFont", m_codedFont.getUnresolvedValue());
      }
      if (allDefaults || m_charset.isResolvable() || !isCharsetDefaultValue())
      {
         writer.writePrimativeAsAttribute("charset", m_charset.getUnresolvedValue());
      }
      if (allDefaults || m_codepage.isResolvable() || !isCodepageDefaultValue())
      {
         writer.writePrimativeAsAttribute("codepage", m_codepage.getUnresolvedValue());
      }
      // The parent's attributes follow this class's three attributes on the same element.
      super.writePrimatives(writer);
   }

   /**
    * Writes the properties of this object that are other ParmObjects as
    * sub-objects of the current XML element. This class has none of its own.
    * @param writer IParmObjectWriter The XmlWriter used to write out the parameter file.
    * @exception IOException If there is an XmlWriter error.
    */
   @Override
   protected void writeObjects(IParmObjectWriter writer) throws IOException
   {
      // This value is not used; all object writing is left to the parent.
      boolean allDefaults = writer.wantsDefaultObjects();

      super.writeObjects(writer);
   }

   /**
    * Returns TRUE if all the fields have their default values.
    */
   @Override
   public boolean isDefault()
   {
      // The object counts as default only if all three font properties and the parent state are
      // default.
      if (!isCodedFontDefaultValue())
      {
         return false;
      }
      if (!isCharsetDefaultValue())
      {
         return false;
      }
      if (!isCodepageDefaultValue())
      {
         return false;
      }
      return super.isDefault();
   }

   /**
    * Compares the codedFont, charset and codepage properties, then the parent's state.
    * @param other Object
    * @return boolean
    */
   @Override
   public boolean equals(Object other)
   {
      if (other == null)
      {
         return false;
      }

      // Any subclass instance can be equal to this one; the properties are compared, not the exact
      // class.
      if (!(other instanceof DefaultFontParmHandler))
      {
         return false;
      }

      DefaultFontParmHandler otherDemParm = (DefaultFontParmHandler)other;
      if (!m_codedFont.equals(otherDemParm.m_codedFont))
      {
         return false;
      }
      if (!m_charset.equals(otherDemParm.m_charset))
      {
         return false;
      }
      if (!m_codepage.equals(otherDemParm.m_codepage))
      {
         return false;
      }
      // The parent's state must match too, so two handlers with the same fonts but different
      // inherited values are not equal.
      return super.equals(other);
   }

   /**
    * Gets a string representation of this object.
    * @param maxLineLength int
    * @see com.selverix.d2e.parm.ParmHandler#toReportString()
    * @return String string representation of the object.
    */
   public String toReportString(int maxLineLength)
   {
      return toReportString(maxLineLength, new StringBuffer()).toString();
   }

   /**
    * Gets a string buffer representation of this object.
    * @param maxLineLength int
    * @param stringBuffer StringBuffer
    * @see com.selverix.d2e.parm.ParmHandler#toReportString()
    * @return StringBuffer StringBuffer representation of the object.
    */
   @Override
   public StringBuffer toReportString(int maxLineLength, StringBuffer stringBuffer)
   {
      m_dcToString.entry();
      // Each property is followed by a line separator except the last, and the parent's report is
      // appended directly after the codepage entry.
      m_codedFont.fillReportBuffer(stringBuffer, maxLineLength);
      stringBuffer.append(ParmHandler.LINE_SEPARATOR);
      m_charset.fillReportBuffer(stringBuffer, maxLineLength);
      stringBuffer.append(ParmHandler.LINE_SEPARATOR);
      m_codepage.fillReportBuffer(stringBuffer, maxLineLength);
      super.toReportString(maxLineLength, stringBuffer);
      m_dcToString.exit();
      return stringBuffer;
   }

   /**
    * Handles the d2eParmObject framework's clone capability.
    * See ParmHandler.clone for further details.
    */
   @Override
   public Object clone() throws CloneNotSupportedException
   {
      m_dcClone.entry();
      // Create a shallow copy
      DefaultFontParmHandler newhandler = (DefaultFontParmHandler)super.clone();

      // Each item is cloned with the new handler as owner, so the copy's properties belong to the
      // copy and are not shared with the original.
      newhandler.m_codedFont = (PropertyItemString)(m_codedFont.clone(newhandler));
      newhandler.m_charset = (PropertyItemString)(m_charset.clone(newhandler));
      newhandler.m_codepage = (PropertyItemString)(m_codepage.clone(newhandler));
      m_dcClone.exit();
      return newhandler;
   }

   // class attributes for accessing the properties
   static final PropertyInfoString PROPERTY_INFO_CodedFont =
   new PropertyInfoString("CodedFont", // property NAME
                          0, // STIN bits
                          "", // default resolvable value
                          "The coded font name. If defined, this value will override the charset/" +
                          "codepage values.", StringTypeEnum.ANY,
                          "");

   /**
    * Coded font; when it is set it takes precedence over charset and codepage.
    */
   protected PropertyItemString m_codedFont;

   {
      // Instance initializers run in source order before any constructor body.
      m_codedFont = new PropertyItemString(this,
                                           PROPERTY_INFO_CodedFont);
   }

   /**
    * This method returns the value of CodedFont, which is a String type.
    * @return String value
    */
   public String getCodedFont()
   {
      return m_codedFont.getValue();
   }

   /**
    * This method sets the value of CodedFont, which is a String type.
    * @param value String
    */
   public void setCodedFont(String value) throws ParmException
   {
      this.m_codedFont.setValue(value);
   }

   /**
    * This method parses a string value for the class field CodedFont and sets the property value;
    * @param value String
    */
   protected void parseCodedFont(String value) throws ParmException
   {
      m_codedFont.parse(value);
   }

   /**
    * This method returns TRUE if the value of the field codedFont is still set to the default in ParmDefs.
    * @return boolean
    */
   public boolean isCodedFontDefaultValue()
   {
      return m_codedFont.isDefaultValue();
   }

   // class attributes for accessing the properties
   static final PropertyInfoString PROPERTY_INFO_Charset =
   new PropertyInfoString("Charset", // property NAME
                          0, // STIN bits
                          "",                          // default resolvable value
                          "The charset name. Will be used if the coded font is not definied.", StringTypeEnum.ANY,
                          "");

   protected PropertyItemString m_charset;

   {
      m_charset = new PropertyItemString(this,
                                         PROPERTY_INFO_Charset);
   }

   /**
    * This method returns the value of Charset, which is a String type.
    * @return String value
    */
   public String getCharset()
   {
      return m_charset.getValue();
   }

   /**
    * This method sets the value of Charset, which is a String type.
    * @param value String
    */
   public void setCharset(String value) throws ParmException
   {
      this.m_charset.setValue(value);
   }

   /**
    * This method parses a string value for the class field Charset and sets the property value;
    * @param value String
    */
   protected void parseCharset(String value) throws ParmException
   {
      m_charset.parse(value);
   }

   /**
    * This method returns TRUE if the value of the field charset is still set to the default in ParmDefs.
    * @return boolean
    */
   public boolean isCharsetDefaultValue()
   {
      return m_charset.isDefaultValue();
   }

   // class attributes for accessing the properties
   static final PropertyInfoString PROPERTY_INFO_Codepage =
   new PropertyInfoString("Codepage", // property NAME
                          0, // STIN bits
                          "", // default resolvable value
                          "The codepage name. Will be used if the coded font is not definied.", StringTypeEnum.ANY,
                          "");

   protected PropertyItemString m_codepage;

   {
      m_codepage = new PropertyItemString(this,
                                          PROPERTY_INFO_Codepage);
   }

   /**
    * This method returns the value of Codepage, which is a String type.
    * @return String value
    */
   public String getCodepage()
   {
      return m_codepage.getValue();
   }

   /**
    * This method sets the value of Codepage, which is a String type.
    * @param value String
    */
   public void setCodepage(String value) throws ParmException
   {
      this.m_codepage.setValue(value);
   }

   /**
    * This method parses a string value for the class field Codepage and sets the property value;
    * @param value String
    */
   protected void parseCodepage(String value) throws ParmException
   {
      m_codepage.parse(value);
   }

   /**
    * This method returns TRUE if the value of the field codepage is still set to the default in ParmDefs.
    * @return boolean
    */
   public boolean isCodepageDefaultValue()
   {
      return m_codepage.isDefaultValue();
   }

   /**
    * This method returns the value of the requested property by name.
    * @param name String name of property
    * @see com.selverix.d2e.parm.ParmHandler#getParmByName
    * @return Object option's value
    */
   @Override
   public Object getParmByName(String name)
   {
      Object value = null;
      if (name.equalsIgnoreCase("codedFont"))
      {
         // Returns the value as a string; if that is null, the lookup falls through to the parent
         // even for a known name.
         value = m_codedFont.getValueAsString();
      }
      else if (name.equalsIgnoreCase("charset"))
      {
         value = m_charset.getValueAsString();
      }
      else if (name.equalsIgnoreCase("codepage"))
      {
         value = m_codepage.getValueAsString();
      }
      if (value == null)
      {
         value = super.getParmByName(name);
      }
      return value;
   }

   /**
    * This method returns the value of an unresolved property by name.
    * If the field is a resolvable field this method will return the
    * value that the user entered which could be resolvable or not.
    * Returns null for unknown names.
    * @param name String name of property
    * @return Object option's value
    */
   public Object getUnresolvedValueByName(String name)
   {
      // Unlike getParmByName, this never asks the parent, so inherited names give null.
      String value = null;
      if (name.equalsIgnoreCase("codedFont"))
      {
         value = m_codedFont.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("charset"))
      {
         value = m_charset.getUnresolvedValue();
      }
      else if (name.equalsIgnoreCase("codepage"))
      {
         value = m_codepage.getUnresolvedValue();
      }
      return value;
   }

   /**
    * The property manifest for this class.
    */
   public static final DefaultFontParmInfo PARM_INFO = new DefaultFontParmInfo();

   /**
    * This method returns this class's property manifest.
    * @return IParmInfo
    */
   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }

   /**
    * This method returns the PropertyInfo for the property by name.
    * @param name String
    * @return PropertyInfo
    */
   @Override
   public PropertyInfo getParmInfoByName(String name)
   {
      // Unknown names go to the parent, which defines what is returned for them.
      PropertyInfo value = null;
      if (name.equalsIgnoreCase("codedFont"))
      {
         value = PROPERTY_INFO_CodedFont;
      }
      else if (name.equalsIgnoreCase("charset"))
      {
         value = PROPERTY_INFO_Charset;
      }
      else if (name.equalsIgnoreCase("codepage"))
      {
         value = PROPERTY_INFO_Codepage;
      }
      if (value == null)
      {
         value = super.getParmInfoByName(name);
      }
      return value;
   }

   /**
    * This method returns TRUE if this ParmObject is a standard ParmObject.
    * @return boolean
    */
   public boolean isStandardStyle()
   {
      return true;
   }

   /**
    * Returns the ParmHandler property with the given name. This class has none
    * of its own, so the request is passed to the parent.
    * @param name String propname
    */
   @Override
   public ParmHandler getParmObjectByName(String name)
   {
      // This class has no object properties, so every lookup goes to the parent.
      ParmHandler value = null;
      if (value == null)
      {
         value = super.getParmObjectByName(name);
      }
      return value;
   }

/**
 * This method applies the derived parmHandler based on
 * its named property.
 * @param name String name of property
 * @param value ParmHandler property value
 */
   @Override
   public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
   {
      super.applyParmObjectByName(name, value);
   }

   /**
    * Returns the default WSF XML tree node to use for this parameter.
    * @return String
    */
   public String getParmDefaultNode()
   {
      // Used as the element name when toWriter gets a null or empty root node.
      return "DefaultFont";
   }

   /**
    * Sets a variable resolver for the ParmObject.
    *
    * @param varResolver JobVarResolver object to be used for resolving variables
    */
    @Override
    public void setPoJobVarResolver(JobVarResolver varResolver)
    {
       super.setPoJobVarResolver(varResolver);
    }

}
