package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter handler that maps a PDF font to an output font, an output
 * color, a point size ratio and an optional translation table.
 */
public abstract class PdfFontMappingParmHandler extends FontMappingParm implements IHasPreferredDefaults
{

   ////////////////////////////////////
   //   Constants/Singletons         //
   ////////////////////////////////////

   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParmHandler.init");
   private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParmHandler.writeXml");
   private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParmHandler.toString");
   private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParmHandler.clone");
   private static final DebugContext m_dcGetPdfFont = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParmHandler.getPdfFont");
   private static final DebugContext m_dcSetPdfFont = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PdfFontMappingParmHandler.setPdfFont");

   /** Element name */
   public static final String XML_ELEMENT = "pdffontmapping";
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

   //////////////////////////////////////////////////////////////
   //                 Construction/Initialization              //
   //////////////////////////////////////////////////////////////

   /**
    * Default constructor. Sets all properties to their default values.
    */
   public PdfFontMappingParmHandler()
   {
      // Field initializers have already run, so every property item exists here; only m_pdfFont
      // can be null, and only after setPdfFont(null).
      privateInit(false);
   }

   /**
    * Resets all properties to their default values.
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
    * Resets all properties to their default values, using the preferred
    * defaults where the properties support them and this is requested.
    *
    * @param bUsePreferredDefaults If true, preferred defaults are used.
    */
   public void init(boolean bUsePreferredDefaults)
   {
      DebugContext dc = m_dcInit;
      dc.entry();
      privateInit(bUsePreferredDefaults);
      // If the super class cannot initialize with preferred defaults, its plain init is used
      // instead. The members of this class were already set by privateInit.
      try {
         super.init(bUsePreferredDefaults);
      } catch (Exception e) {
         // Fall back to the plain initialization of the super class.
         super.init();
      }

      // Runs again after the super class, so that with preferred defaults requested the member
      // values set here are the last ones applied, whatever the super class initialization did.
      if (bUsePreferredDefaults) privateInit(bUsePreferredDefaults);
      dc.exit();
   }

   /**
    * Initializes the properties that support preferred defaults from
    * those defaults, including the contained PDF font.
    */
   protected void initPreferredDefaults()
   {
      // m_pdfFont is null after setPdfFont(null), so it is skipped then.
      if (m_pdfFont != null)
         if (getPdfFont().handlesPreferredDefaults())
            getPdfFont().init(true);

      if (m_transtab.handlesPreferredDefaults())
         m_transtab.init(true);

      if (m_applyTranstabBeforeCmap.handlesPreferredDefaults())
         m_applyTranstabBeforeCmap.init(true);

      if (m_outputFont.handlesPreferredDefaults())
         m_outputFont.init(true);

      if (m_outputColor.handlesPreferredDefaults())
         m_outputColor.init(true);

      if (m_ratio.handlesPreferredDefaults())
         m_ratio.init(true);

      // Any exception from the super class is swallowed, so the members above keep their preferred
      // defaults even if it fails.
      try {
         super.init(true);
      } catch (Exception e) {
         // Failures of the super class initialization are ignored.
      }
   } // initPreferredDefaults

   /**
    * Sets all member data to its default value.
    */
   private void privateInit(boolean bUsePreferredDefaults)
   {
      // Items that support preferred defaults get the flag; the others always reset to their plain
      // defaults.
      if (m_pdfFont != null)
         if (m_pdfFont.handlesPreferredDefaults())
            m_pdfFont.init(bUsePreferredDefaults);
         else
            m_pdfFont.init();

      if (m_transtab.handlesPreferredDefaults())
         m_transtab.init(bUsePreferredDefaults);
      else
         m_transtab.init();

      if (m_applyTranstabBeforeCmap.handlesPreferredDefaults())
         m_applyTranstabBeforeCmap.init(bUsePreferredDefaults);
      else
         m_applyTranstabBeforeCmap.init();

      if (m_outputFont.handlesPreferredDefaults())
         m_outputFont.init(bUsePreferredDefaults);
      else
         m_outputFont.init();

      if (m_outputColor.handlesPreferredDefaults())
         m_outputColor.init(bUsePreferredDefaults);
      else
         m_outputColor.init();

      if (m_ratio.handlesPreferredDefaults())
         m_ratio.init(bUsePreferredDefaults);
      else
         m_ratio.init();
   }

   //////////////////////////////////////////////////////////////
   //              Manipulation/Access Methods                 //
   //////////////////////////////////////////////////////////////

   /**
    * Sets the values based on parameter name.
    * <p><b><i>Override:</i>This method is overridden to handle setting
    * properties/parameters that are defined in this class. An
    * overridden method must call the super class method if it does not
    * recognize the name.</b></p>
    *
    * @see com.selverix.d2e.parm.ParmHandler#setParmByName(String,String)
    */
   public void setParmByName(String name, String value) throws ParmException
   {
      DebugContext dc = m_dcSetParmByName;
      dc.entry();
      if (dc.isEnabled(5))
         dc.log(5, "name=" + name + " : value=" + value);

      // Names are matched ignoring case. PdfFont is not matched here, so it goes to the super
      // class like any unknown name.
      if (name.equalsIgnoreCase("Transtab")) {
         parseTranstab(value);
      } else if (name.equalsIgnoreCase("ApplyTranstabBeforeCmap")) {
         parseApplyTranstabBeforeCmap(value);
      } else if (name.equalsIgnoreCase("OutputFont")) {
         parseOutputFont(value);
      } else if (name.equalsIgnoreCase("OutputColor")) {
         parseOutputColor(value);
      } else if (name.equalsIgnoreCase("Ratio")) {
         parseRatio(value);
      } else {
         super.setParmByName(name, value);
      }
      dc.exit();
   } // setParmByName

   /**
    * Writes this parm as an element to the given writer.
    *
    * @param writer
    * @param bWithClassName If true, the class name of this object
    * is written with the element.
    * @param sElementName May be supplied to override the element name.
    * If null or empty, {@link #getParmDefaultNode()} is used.
    * @exception IOException Thrown if there is a problem writing to
    * the stream.
    */
   public void toWriter(IParmObjectWriter writer, boolean bWithClassName,
    String sElementName) throws IOException
   {
      String sParmName;
      // A null or empty name falls back to getParmDefaultNode, which gives "PdfFontMapping".
      if(sElementName != null && sElementName.length() != 0)
      {
         sParmName = sElementName;
      }
      else
      {
         sParmName = getParmDefaultNode();
      }
      
      // Set before startElement so this element's attributes use these tips; writeObjects sets
      // them again after a nested object.
      writer.setWritingTips(WRITING_TIPS);
      
      if(bWithClassName)
      {
         Class cls = this.getClass();
         writer.startElement(sParmName, cls.getName());
      }
      else
      {
         writer.startElement(sParmName);
      }
      
      writePrimatives(writer);
      writeObjects(writer);
      writer.endElement(sParmName);
   } // toWriter

   /**
    * Writes all primitives of this object as attributes, followed by
    * those of the super class.
    *
    * @param writer
    * @exception IOException Normal IO exception
    */
   protected void writePrimatives(IParmObjectWriter writer) throws IOException
   {
      boolean bWantDefaults = writer.wantsDefaults();

      // while we do not write for the set value out if it
      // is the default value, if the user wants defaults
      // we must write them anyway. We will give the writer the
      // opportunity to decide whether the parm is resolvable
      // first. This is for our substituion mechanism wher
      // the string includes substitution tokens.
      if ((bWantDefaults) || (m_transtab.isResolvable()) ||
          (!isTranstabDefaultValue()))
      {
         // The unresolved text is written, so job variable tokens are kept as written rather than
         // replaced by their current values.
         writer.writePrimativeAsAttribute("transtab", m_transtab.getUnresolvedValue());
      }

      // while we do not write for the set value out if it
      // is the default value, if the user wants defaults
      // we must write them anyway. We will give the writer the
      // opportunity to decide whether the parm is resolvable
      // first. This is for our substituion mechanism wher
      // the string includes substitution tokens.
      if ((bWantDefaults) || (m_applyTranstabBeforeCmap.isResolvable()) ||
          (!isApplyTranstabBeforeCmapDefaultValue()))
      {
         writer.writePrimativeAsAttribute("applyTranstabBeforeCmap", m_applyTranstabBeforeCmap.getUnresolvedValue());
      }

      // while we do not write for the set value out if it
      // is the default value, if the user wants defaults
      // we must write them anyway. We will give the writer the
      // opportunity to decide whether the parm is resolvable
      // first. This is for our substituion mechanism wher
      // the string includes substitution tokens.
      if ((bWantDefaults) || (m_outputFont.isResolvable()) ||
          (!isOutputFontDefaultValue()))
      {
         writer.writePrimativeAsAttribute("outputFont", m_outputFont.getUnresolvedValue());
      }

      // while we do not write for the set value out if it
      // is the default value, if the user wants defaults
      // we must write them anyway. We will give the writer the
      // opportunity to decide whether the parm is resolvable
      // first. This is for our substituion mechanism wher
      // the string includes substitution tokens.
      if ((bWantDefaults) || (m_outputColor.isResolvable()) ||
          (!isOutputColorDefaultValue()))
      {
         writer.writePrimativeAsAttribute("outputColor", m_outputColor.getUnresolvedValue());
      }

      // while we do not write for the set value out if it
      // is the default value, if the user wants defaults
      // we must write them anyway. We will give the writer the
      // opportunity to decide whether the parm is resolvable
      // first. This is for our substituion mechanism wher
      // the string includes substitution tokens.
      if ((bWantDefaults) || (m_ratio.isResolvable()) ||
          (!isRatioDefaultValue()))
      {
         writer.writePrimativeAsAttribute("ratio", m_ratio.getUnresolvedValue());
      }

      // Super class attributes follow this class's own attributes.
      super.writePrimatives(writer);
   } // writePrimatives

   /**
    * Writes the contained PDF font object to the writer, followed by the
    * objects of the super class.
    *
    * @param writer
    * @exception IOException Normal IO exception
    */
   protected void writeObjects(IParmObjectWriter writer) throws IOException
   {
      boolean bWantDefaultObjects = writer.wantsDefaultObjects();

      if (m_pdfFont != null)
      {
         // When PdfFontParm has sub types, the font is always written, even at its defaults, and
         // the flag is passed on to writeObject.
         boolean bHasSubTypes =
               (resolveSubTypes ("com.selverix.d2e.transform.common.mfct.parm.PdfFontParm") != null);

         if(bHasSubTypes || bWantDefaultObjects || (!getPdfFont().isDefault()))
         {
            writeObject(writer, getPdfFont(), bHasSubTypes, "pdfFont");
            // Writing the nested font can change the writer's tips, so they are set again for
            // whatever the super class writes next.
            writer.setWritingTips(WRITING_TIPS);
         }
      }

      super.writeObjects(writer);
   } // writeObjects

   /**
    * @see com.selverix.d2e.parm.ParmHandler#isDefault()
    */
   public boolean isDefault()
   {
      // A null font counts as default. The super class is asked only when every member here is at
      // its default.
      if (!isTranstabDefaultValue()) return false;
      if (!isApplyTranstabBeforeCmapDefaultValue()) return false;
      if (!isOutputFontDefaultValue()) return false;
      if (!isOutputColorDefaultValue()) return false;
      if (!isRatioDefaultValue()) return false;
      if (m_pdfFont != null)
         if (!getPdfFont().isDefault()) return false;
      return super.isDefault();
   }

   /**
    * Overridden equality. This method compares the members using their
    * equals methods, not the == operator, and then the super class.
    */
   public boolean equals(Object objCompare)
   {
      if (objCompare == null) return false;
      if (!(objCompare instanceof PdfFontMappingParmHandler)) return false;
      PdfFontMappingParmHandler objComparePdfFontMapping = (PdfFontMappingParmHandler)objCompare;
      // Two null fonts compare equal; a null font against a non-null one does not.
      if (m_pdfFont == null ? objComparePdfFontMapping.m_pdfFont != null
            : !m_pdfFont.equals(objComparePdfFontMapping.m_pdfFont)) return false;
      if (!m_transtab.equals(objComparePdfFontMapping.m_transtab)) return false;
      if (!m_applyTranstabBeforeCmap.equals(
        objComparePdfFontMapping.m_applyTranstabBeforeCmap)) return false;
      if (!m_outputFont.equals(objComparePdfFontMapping.m_outputFont)) return false;
      if (!m_outputColor.equals(objComparePdfFontMapping.m_outputColor)) return false;
      if (!m_ratio.equals(objComparePdfFontMapping.m_ratio)) return false;
      return super.equals(objCompare);
   }

   /**
    * Returns a report of the values of this parameter.
    *
    * @param nIndentLevel
    * @return String
    */
   public String toReportString(int nIndentLevel)
   {
      return toReportString(nIndentLevel, new StringBuffer()).toString();   
   }
   
   /**
    * Appends a report of the values of this parameter to the buffer.
    *
    * @param nIndentLevel
    * @return StringBuffer
    */
   public StringBuffer toReportString(int nIndentLevel, StringBuffer sb)
   {
      DebugContext dc = m_dcToString;
      dc.entry();

      // The indentation is added once before the font line; the nested font report is indented 4
      // more.
      fillWithIndentation(sb, nIndentLevel);
      if (m_pdfFont != null) {
         sb.append("PdfFont...");
         sb.append(ParmHandler.LINE_SEPARATOR);
         getPdfFont().toReportString(nIndentLevel + 4, sb);
      } else {
         sb.append("PdfFont = null");
      }
      sb.append(ParmHandler.LINE_SEPARATOR);
      m_transtab.fillReportBuffer(sb, nIndentLevel);
      sb.append(ParmHandler.LINE_SEPARATOR);
      m_applyTranstabBeforeCmap.fillReportBuffer(sb, nIndentLevel);
      sb.append(ParmHandler.LINE_SEPARATOR);
      m_outputFont.fillReportBuffer(sb, nIndentLevel);
      sb.append(ParmHandler.LINE_SEPARATOR);
      m_outputColor.fillReportBuffer(sb, nIndentLevel);
      sb.append(ParmHandler.LINE_SEPARATOR);
      m_ratio.fillReportBuffer(sb, nIndentLevel);
      super.toReportString(nIndentLevel, sb);

      dc.exit();
      return sb;
   } // toReportString

   /**
    * Returns a copy of this object.
    * <b>IMPORTANT:</b> Any subclass data members that are objects
    * must have their clone method called and the resulting object
    * must be put in the clone.
    *
    * @return A copy of this object.
    * @exception CloneNotSupportedException If cloning is not supported.
    */
   public Object clone() throws CloneNotSupportedException
   {
      DebugContext dc = m_dcClone;
      dc.entry();

      // super.clone copies the fields shallowly, so every member object is replaced below;
      // otherwise the copy and this object would share the same font and property items.
      PdfFontMappingParmHandler clone = (PdfFontMappingParmHandler)super.clone();

      // A null font stays null in the copy, since super.clone already copied the null reference.
      if (m_pdfFont != null) clone.m_pdfFont = (PdfFontParm)m_pdfFont.clone();

      // Each item is cloned with the new object passed as its owner, matching the constructors,
      // which take this as the owner.
      clone.m_transtab = (PropertyItemString)m_transtab.clone(clone);
      clone.m_applyTranstabBeforeCmap =
            (PropertyItemBoolean)m_applyTranstabBeforeCmap.clone(clone);
      clone.m_outputFont = (PropertyItemString)m_outputFont.clone(clone);
      clone.m_outputColor = (PropertyItemString)m_outputColor.clone(clone);
      clone.m_ratio = (PropertyItemFloat)m_ratio.clone(clone);

      dc.exit();
      return clone;
   } // clone

   ////////////////////////////////////
   //   Properties (setter/getter)   //
   ////////////////////////////////////

   /* Property info for the PdfFont object property, including its sub types. */
   static final PropertyInfo PROPERTY_INFO_PdfFont = PropertyInfo.newObject(
   "PdfFont",
   0,
   "com.selverix.d2e.transform.common.mfct.parm.PdfFontParm",
   resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.PdfFontParm"),
   "The PDF font to map");

   /** PdfFontParm member field */
   protected PdfFontParm m_pdfFont = new PdfFontParm();

   /**
    * {@link #PROPERTY_INFO_PdfFont The getter for this propery.}
    */
   public PdfFontParm getPdfFont()
   {
      DebugContext dc = m_dcGetPdfFont;
      dc.entry();
      PdfFontParm value = m_pdfFont;
      dc.exit(value);
      return value;
   }

   /**
    * {@link #PROPERTY_INFO_PdfFont The setter for this propery.}
    */
   public void setPdfFont(PdfFontParm x)
   {
      DebugContext dc = m_dcSetPdfFont;
      dc.entry();
      // Null is accepted and clears the font; the other methods here check m_pdfFont for null
      // before using it.
      m_pdfFont = x;
      //	place on the new job variable resolver;
      if(m_pdfFont != null)
      {
         // The new font takes this object's job variable resolver, so its values resolve the same
         // way as this object's.
         m_pdfFont.setPoJobVarResolver(getPoJobVarResolver());
      }
      dc.exit(x);
   }

   /** Internal property item for Transtab property. */
   static final PropertyInfoString PROPERTY_INFO_Transtab = new PropertyInfoString(
        "Transtab", 0,
        "",
        "Optional translation table name converting the font encoding into Unicode",
        StringTypeEnum.ANY,
        "");

   /** String member field */
   protected PropertyItemString m_transtab = new PropertyItemString(this,
        PROPERTY_INFO_Transtab);

   /**
    * {@link #PROPERTY_INFO_Transtab The getter for this propery.}
    */
   public String getTranstab()
   {
      return m_transtab.getValue();
   }

   /**
    * {@link #PROPERTY_INFO_Transtab The setter for this propery.}
    */
   public void setTranstab(String x) throws ParmException
   {
      m_transtab.setValue(x);
   }

   /**
    * Default and storing is handled fully by the encapsulated items
    */
   protected void parseTranstab(String strValue) throws ParmException
   {
      m_transtab.parse(strValue);
   }

   public boolean isTranstabDefaultValue()
   {
      return m_transtab.isDefaultValue();
   }

   /** Internal property item for ApplyTranstabBeforeCmap property. */
   static final PropertyInfoBoolean PROPERTY_INFO_ApplyTranstabBeforeCmap =
          new PropertyInfoBoolean(
        "ApplyTranstabBeforeCmap", 0,
        "true",
        "PdfParser will take the original text byte values and  then translate \r " +
         "them through the Cmap provided inside the PDF's given font resource. \r " +
         "\r " +
         "However, in some cases the internal Cmap will translate more than one \r " +
         "glyph into the same Unicode value. In this case, it will be impossible \r " +
         "to correctly map the PDF glyphs into distinct glyphs in the output document. \r " +
         "So by default this parameter gets set to true, the PdfParser will apply the \r " +
         "values inside the user translation table (which should be the original text \r " +
         "byte values instead of the Cmap values ) and effectively allowing the user  \r " +
         "to bypass this scenario to create distinct Unicode mappings for the desired \r " +
         "glyphs. \r " +
         "\r " +
         "However, If it sets to false, it will then be applied to the values received \r " +
         "after the Cmap translation has been performed to obtain the final value which \r " +
         "will be used when building the XifTextElement objects.  \r " +
         "\r " +
         "Note however that the Cmap translation will still be used for any codepoints \r " +
         "which are not defined in the translation table.",
        true,
        "true",
        true);

   /** boolean member field */
   protected PropertyItemBoolean m_applyTranstabBeforeCmap =
         new PropertyItemBoolean(this,
         PROPERTY_INFO_ApplyTranstabBeforeCmap);

   /**
    * {@link #PROPERTY_INFO_ApplyTranstabBeforeCmap The getter for this propery.}
    */
   public boolean getApplyTranstabBeforeCmap()
   {
      return m_applyTranstabBeforeCmap.getValue();
   }

   /**
    * {@link #PROPERTY_INFO_ApplyTranstabBeforeCmap The setter for this propery.}
    */
   public void setApplyTranstabBeforeCmap(boolean x) throws ParmException
   {
      m_applyTranstabBeforeCmap.setValue(x);
   }

   /**
    * Default and storing is handled fully by the encapsulated items
    */
   protected void parseApplyTranstabBeforeCmap(String strValue) throws ParmException
   {
      m_applyTranstabBeforeCmap.parse(strValue);
   }

   public boolean isApplyTranstabBeforeCmapDefaultValue()
   {
      return m_applyTranstabBeforeCmap.isDefaultValue();
   }

   /** Internal property item for OutputFont property. */
   static final PropertyInfoString PROPERTY_INFO_OutputFont = new PropertyInfoString(
        "OutputFont", 0,
        "",
        "The output font name",
        StringTypeEnum.ANY,
        "");

   /** String member field */
   protected PropertyItemString m_outputFont = new PropertyItemString(this,
        PROPERTY_INFO_OutputFont);

   /**
    * {@link #PROPERTY_INFO_OutputFont The getter for this propery.}
    */
   public String getOutputFont()
   {
      return m_outputFont.getValue();
   }

   /**
    * {@link #PROPERTY_INFO_OutputFont The setter for this propery.}
    */
   public void setOutputFont(String x) throws ParmException
   {
      m_outputFont.setValue(x);
   }

   /**
    * Default and storing is handled fully by the encapsulated items
    */
   protected void parseOutputFont(String strValue) throws ParmException
   {
      m_outputFont.parse(strValue);
   }

   public boolean isOutputFontDefaultValue()
   {
      return m_outputFont.isDefaultValue();
   }

   /** Internal property item for OutputColor property. */
   static final PropertyInfoString PROPERTY_INFO_OutputColor = new PropertyInfoString(
        "OutputColor", 0,
        "",
        "The output color name",
        StringTypeEnum.ANY,
        "");

   /** String member field */
   protected PropertyItemString m_outputColor = new PropertyItemString(this,
        PROPERTY_INFO_OutputColor);

   /**
    * {@link #PROPERTY_INFO_OutputColor The getter for this propery.}
    */
   public String getOutputColor()
   {
      return m_outputColor.getValue();
   }

   /**
    * {@link #PROPERTY_INFO_OutputColor The setter for this propery.}
    */
   public void setOutputColor(String x) throws ParmException
   {
      m_outputColor.setValue(x);
   }

   /**
    * Default and storing is handled fully by the encapsulated items
    */
   protected void parseOutputColor(String strValue) throws ParmException
   {
      m_outputColor.parse(strValue);
   }

   public boolean isOutputColorDefaultValue()
   {
      return m_outputColor.isDefaultValue();
   }

   /** Internal property item for Ratio property. */
   static final PropertyInfoFloat PROPERTY_INFO_Ratio = new PropertyInfoFloat(
        "Ratio", 0,
        "1",
        "Adjusts the point size of the font",
        1.0f,
        0.1f,
        Float.MAX_VALUE,
        "1",
        1.0f);

   /** float member field */
   protected PropertyItemFloat m_ratio = new PropertyItemFloat(this,
        PROPERTY_INFO_Ratio);

   /**
    * {@link #PROPERTY_INFO_Ratio The getter for this propery.}
    */
   public float getRatio()
   {
      return m_ratio.getValue();
   }

   /**
    * {@link #PROPERTY_INFO_Ratio The setter for this propery.}
    */
   public void setRatio(float x) throws ParmException
   {
      m_ratio.setValue(x);
   }

   /**
    * Default and storing is handled fully by the encapsulated items
    */
   protected void parseRatio(String strValue) throws ParmException
   {
      m_ratio.parse(strValue);
   }

   public boolean isRatioDefaultValue()
   {
      return m_ratio.isDefaultValue();
   }

   /**
    * Returns the value of the parameter with the given name, matched
    * case-insensitively. Names not handled here are passed to the
    * super class.
    */
   public Object getParmByName(String strName)
   {
      Object objParm = null;

      // Values come back as strings, so ratio gives its text form, not a Float. A null font, or an
      // item whose string is null, leaves objParm null, and the name then goes to the super class.
      if (strName.equalsIgnoreCase("pdfFont")) objParm = m_pdfFont;
      else if (strName.equalsIgnoreCase("transtab")) objParm = m_transtab.getValueAsString();
      else if (strName.equalsIgnoreCase("applyTranstabBeforeCmap")) objParm = m_applyTranstabBeforeCmap.getValueAsString();
      else if (strName.equalsIgnoreCase("outputFont")) objParm = m_outputFont.getValueAsString();
      else if (strName.equalsIgnoreCase("outputColor")) objParm = m_outputColor.getValueAsString();
      else if (strName.equalsIgnoreCase("ratio")) objParm = m_ratio.getValueAsString();

      if (objParm == null) objParm = super.getParmByName(strName);

      return objParm;
   }

   /**
    * This method gets the unresolved value based on parameter name. A
    * resolved value has had any job variable substitution performed.
    * Names not handled here are passed to the super class's
    * getUnresolvedValueByName.
    *
    * @param strName the name of the variable.
    * @return the unresolved value.
    */
   public Object getUnresolvedValueByName(String strName)
   {
      Object objParm = null;

      // Same lookup as getParmByName, but it returns the values before job variable substitution.
      if (strName.equalsIgnoreCase("pdfFont")) objParm = m_pdfFont;
      else if (strName.equalsIgnoreCase("transtab")) objParm = m_transtab.getUnresolvedValue();
      else if (strName.equalsIgnoreCase("applyTranstabBeforeCmap")) objParm = m_applyTranstabBeforeCmap.getUnresolvedValue();
      else if (strName.equalsIgnoreCase("outputFont")) objParm = m_outputFont.getUnresolvedValue();
      else if (strName.equalsIgnoreCase("outputColor")) objParm = m_outputColor.getUnresolvedValue();
      else if (strName.equalsIgnoreCase("ratio")) objParm = m_ratio.getUnresolvedValue();

      if (objParm == null) objParm = super.getUnresolvedValueByName(strName);

      return objParm;
   } // getUnresolvedValueByName

   /** Instance of parm info that defines this parameter */
   public static final PdfFontMappingParmInfo PARM_INFO = new PdfFontMappingParmInfo();

   /**
    * Returns an associoated ParmInfo object defined for this object.
    */
   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }

   /**
    * @see com.selverix.d2e.parm.ParmHandler#getParmInfoByName(String)
    */
   public PropertyInfo getParmInfoByName(String strName)
   {
      PropertyInfo propInfo = null;

      if (strName.equalsIgnoreCase("pdfFont")) propInfo = PROPERTY_INFO_PdfFont;
      else if (strName.equalsIgnoreCase("transtab")) propInfo = PROPERTY_INFO_Transtab;
      else if (strName.equalsIgnoreCase("applyTranstabBeforeCmap")) propInfo = PROPERTY_INFO_ApplyTranstabBeforeCmap;
      else if (strName.equalsIgnoreCase("outputFont")) propInfo = PROPERTY_INFO_OutputFont;
      else if (strName.equalsIgnoreCase("outputColor")) propInfo = PROPERTY_INFO_OutputColor;
      else if (strName.equalsIgnoreCase("ratio")) propInfo = PROPERTY_INFO_Ratio;
      else if (strName.equalsIgnoreCase("pdffont")) propInfo = PROPERTY_INFO_PdfFont;

      if (propInfo == null) propInfo = super.getParmInfoByName(strName);

      return propInfo;
   }

   /**
    * Returns whether this object is in the standard style.
    *
    * @return always false for this class.
    */
   public boolean isStandardStyle()
   {
      return false;
   }

   /**
    * Returns the parm object with the given name, matched
    * case-insensitively. Names not handled here are passed to the
    * super class.
    */
   public ParmHandler getParmObjectByName(String strName)
   {
      ParmHandler objParm = null;

      // A null font sends the name on to the super class.
      if (strName.equalsIgnoreCase("pdfFont")) objParm = m_pdfFont;

      if (objParm == null) objParm = super.getParmObjectByName(strName);

      return objParm;
   }

   /**
    * Applies the given parm to the member property with the given name.
    * Names not handled here are passed to the super class.
    *
    * @param name The name to match
    * @param parm The parm that will be applied if there is a name match.
    * @throws com.selverix.d2e.parm.ParmException if the parm cannot be applied.
    */
   public void applyParmObjectByName(String name, ParmHandler parm) throws ParmException
   {
      // A parm of another type fails the cast with ClassCastException; a null parm passes the cast
      // and clears the font.
      if (name.equalsIgnoreCase("pdfFont")) setPdfFont((PdfFontParm)parm);
      else super.applyParmObjectByName(name, parm);
   }

   /**
    * Returns the default element name used when writing this parameter.
    */
   public String getParmDefaultNode()
   {
      // toWriter uses this name when no element name is given.
      return "PdfFontMapping";
   } // getParmDefaultNode

   //////////////////////////////////////////////////////////////
   //               Internal/Hidden Implementation             //
   //////////////////////////////////////////////////////////////

   /**
    * Sets the job variable resolver on this object and on its child
    * objects.
    */
   public void setPoJobVarResolver(JobVarResolver jvr)
   {
      // set the variable resolver on this object
      super.setPoJobVarResolver(jvr);

      // set it on the child objects
      if(m_pdfFont != null)
      {
         // A font set later through setPdfFont gets the resolver there, so the child never keeps
         // an outdated one.
         m_pdfFont.setPoJobVarResolver(jvr);
      }
   }
}
