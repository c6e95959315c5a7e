package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * The CodepageIcuParmHandler handles parms for a property object
 */
public abstract class CodepageIcuParmHandler extends ParmHandler implements IHasPreferredDefaults
{

   /** XML Element Tag */
   public static final String XML_ELEMENT = "codepageicu";

   /** Writing tip for XML writing */
   static private final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;
   
   /** The debug context for the init() method. */
   static private final DebugContext m_dcInit             =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuParmHandler.init");
   /** The debug context for the setParmByName() method */
   static private final DebugContext m_dcSetParmByName    =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuParmHandler.setParmByName");
   /** The debug context for the writeXml() method. */
   static private final DebugContext m_dcWriteXml         =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuParmHandler.writeXml");
   /** The debug context for the toString() method. */
   static private final DebugContext m_dcToString         =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuParmHandler.toString");
   /** The debug context for the clone() method. */
   static private final DebugContext m_dcClone            =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuParmHandler.clone");
	
   /**
    *  CodepageIcuParmHandler Constructor
    */
   public CodepageIcuParmHandler()
   {
      // The field initializers have already created both property items by this point, so
      // privateInit can reset them to class defaults.
      super();
      privateInit(false);
   }

   /**
    * Perform any initialization of the parm handler
    */
   public void init()
   {
      m_dcInit.entry();
      privateInit(false);
      super.init();   
      m_dcInit.exit();
   }
   
   /**
    * Perform any initialization of the parm handler
    */
   public void init(boolean preferred)
   {
      // Properties are reset to preferred defaults before the parent init so the parent sees this
      // handler's own values already set.
      m_dcInit.entry();
      privateInit(preferred);
      try
      {
          // A failure in the parent's preferred init is swallowed and the plain init is used
          // instead, so init(true) never throws from here.
          super.init(preferred);
      }
      catch ( Exception e )
      {
          super.init();
      }
      if ( preferred )
      {
          // Runs a second time because a fallback to super.init() may have reset state;
          // re-applying keeps the preferred defaults in place.
          privateInit(preferred);
      }
      m_dcInit.exit();
   }

   /**
    * Init preferred defaults instead of classes defaults.
    */
   protected void initPreferredDefaults()
   {
      // init any properties that are handlesPreferredDefaults
      if ( m_codepageName.handlesPreferredDefaults() )
         m_codepageName.init(true);
   
      // Only properties that report handlesPreferredDefaults are touched; the others keep whatever
      // value they already hold.
      if ( m_icuId.handlesPreferredDefaults() )
         m_icuId.init(true);
   
      // Now call the super init(true) to init the rest
      try
      {
          // Exceptions from the parent are ignored here, so a partial preferred init leaves this
          // handler's two properties still set.
          super.init(true);
      }
      catch ( Exception e )
      {
          // ignore inside
      }
   }
   
   /** Internal method to be called by the two public init methods
    * 
    * @param preferred If true, initialize to preferred defaults instead of class defaults
    */
   private void privateInit(boolean preferred)
   {
      // init any properties that are handlesPreferredDefaults
      if ( m_codepageName.handlesPreferredDefaults() )
         m_codepageName.init(preferred);
      else
         m_codepageName.init();
   
      // With preferred false, both branches end in class defaults; the flag only matters for items
      // that handle preferred defaults.
      if ( m_icuId.handlesPreferredDefaults() )
         m_icuId.init(preferred);
      else
         m_icuId.init();
   }
   
   /**
    * 
    * @param name
    * @param value
    */
   public void setParmByName(String name, String value) throws ParmException
   {
   	  m_dcSetParmByName.entry();
      // The level check avoids building the log string when level 5 logging is off.
      if (m_dcSetParmByName.isEnabled(5))
      	m_dcSetParmByName.log(5, "name="+name+" : value="+value);
   	  // Names are matched case-insensitively; any other name goes to the parent, which decides how
   	  // unknown names are handled. A null name throws here.
   	  if (name.equalsIgnoreCase("CodepageName"))
   	  {
         parseCodepageName(value);
   	  }
   	  else
      if (name.equalsIgnoreCase("IcuId"))
      {
         parseIcuId(value);
      }
   	  else
      {
        super.setParmByName(name,value);
      }
      
      m_dcSetParmByName.exit();
   }
   
   /**
    * write my xml
    */
   public void toWriter(IParmObjectWriter writer, boolean withClassName,
                                                  String node)
      throws IOException
   {
   	String  nodeToUse;
   	// A null or empty node falls back to "CodepageIcu".
   	if (node == null || node.length() == 0)
   	   nodeToUse = getParmDefaultNode();
   	else
   	   nodeToUse = node;
   	   
      writer.setWritingTips(WRITING_TIPS);

      // With withClassName true the element also carries the concrete class name, so a reader can
      // rebuild the exact subclass.
      if (withClassName)
         writer.startElement(nodeToUse, this.getClass().getName());
      else
         writer.startElement(nodeToUse);
      
      // parms
      writePrimatives(writer);

      // sub objects
      writeObjects(writer);

      // Must close the same node name that was opened, including the fallback default.
      writer.endElement(nodeToUse);     
      
   }
   
   /**
    * This method is designed to write out object attributes directly.
    * It does not handle the case with a containing xml node.
    * @param writer 
    */
   protected void writePrimatives(IParmObjectWriter writer)
      throws IOException
   {
      // An attribute is written when defaults are wanted, when it holds an unresolved job variable
      // reference, or when it differs from its default. The unresolved text is written so
      // references survive a round trip.
      boolean wantDefaults = writer.wantsDefaults();

      if ( wantDefaults
      || m_codepageName.isResolvable()
      || !isCodepageNameDefaultValue() )
         writer.writePrimativeAsAttribute("codepageName", m_codepageName.getUnresolvedValue());
               
      if ( wantDefaults
      || m_icuId.isResolvable()
      || !isIcuIdDefaultValue() )
         writer.writePrimativeAsAttribute("icuId", m_icuId.getUnresolvedValue());
               
      // Now also let our parents handle there parms
      super.writePrimatives(writer);
   }
   
   /**
    * This method is designed to write out object elements directly.
    * It does not handle the case with a containing xml node.
    * @param writer 
    */
   protected void writeObjects(IParmObjectWriter writer)
      throws IOException
   {
      // objects
      int count = 0;

      // This class has no sub objects of its own; only the parent writes any.
      boolean wantDefaultObjects = writer.wantsDefaultObjects();

      super.writeObjects(writer);
   }
   
   /**
    * Is this Parm Block only defaults.
    */
   public boolean isDefault()
   {
      // parms
      if ( !isCodepageNameDefaultValue() )
         return false;

      // Both properties must be at their defaults and the parent must agree before the block
      // counts as default.
      if ( !isIcuIdDefaultValue() )
         return false;


      // Now also check the parent
      return super.isDefault();
   }

   /**
    * Are these ParmHandlers equal
    */
   public boolean equals(Object o)
   {
      if (o == null)
	      return false;
	      
      // Any subclass instance may compare equal, since the check is instanceof rather than exact
      // class.
      if (!(o instanceof CodepageIcuParmHandler))
	      return false;
	
      CodepageIcuParmHandler  other = (CodepageIcuParmHandler) o;

      if ( !m_codepageName.equals(other.m_codepageName) )
	      return false;
   
      if ( !m_icuId.equals(other.m_icuId) )
	      return false;
   

      // Property items are compared first as a cheap early exit before the parent's comparison.
      return super.equals(o);  // let base class compare.

   }

   /**
    * Returns a report string at the indent level specified.
    * @param indentLevel The indent level at which the information is written.
    */
   public String toReportString(int indentLevel)
   {
      return toReportString(indentLevel, new StringBuffer()).toString();
   }

   /**
    * Returns a report string at the indent level specified.
    * @param indentLevel The indent level at which the information is written.
    * @param sb The string buffer to which the report is appended.
    */
   public StringBuffer toReportString(int indentLevel, StringBuffer sb)
   {
      m_dcToString.entry();

                                    
      m_codepageName.fillReportBuffer(sb, indentLevel);
      // A line separator goes only between the two properties; what follows the last one is left
      // to the parent.
      sb.append(ParmHandler.LINE_SEPARATOR);

      m_icuId.fillReportBuffer(sb, indentLevel);

      // Also let the super class append additional info.
      super.toReportString(indentLevel, sb);

      m_dcToString.exit();

      return sb;
   }

   /**
    * <p>Returns a Deep-copy of a ParmHandler instance.</p>
    * @return A Deep-copy of this instance.
    */
   public Object clone() throws CloneNotSupportedException
   {
      m_dcClone.entry();

      // The property items are cloned with the copy as their owner, so the copy's items do not
      // point back at this instance.
      CodepageIcuParmHandler  copy = (CodepageIcuParmHandler)super.clone();
      copy.m_codepageName  = (PropertyItemString)m_codepageName.clone(copy);
      copy.m_icuId  = (PropertyItemInt)m_icuId.clone(copy);

   
      m_dcClone.exit();

      return copy;
   }

   /**
    * Sets the resolver giving access to the jobVariables.
    * @param jobVarResolver The JobVarResolver giving access to the jobVariables.
    */
   public void setPoJobVarResolver(JobVarResolver jobVarResolver)
   {
      super.setPoJobVarResolver(jobVarResolver);
   }

   
   /////////////////////////////////////////////////////////
   
   /**
    * Get the name of the codepage for which to use this
    */
   static final PropertyInfoString PROPERTY_INFO_CodepageName = new PropertyInfoString("CodepageName"  , 
                                 0                                    ,
                                 ""                                     ,
                                 "The name of an AFP font's codepage, typically 8 characters starting with T1"                 ,
                                 StringTypeEnum.ANY                ,
                                 ""                              );
   /**
    * Initialized before the constructor body runs, which privateInit depends on.
    */
   protected PropertyItemString m_codepageName = new PropertyItemString(this, PROPERTY_INFO_CodepageName);
   /**
    * Get the name of the codepage for which to use this
    */
   public String getCodepageName() { return m_codepageName.getValue(); }

   /**
    * Set the name of the codepage for which to use this
    */
   public void setCodepageName(String  codepageName) throws ParmException
   {
      m_codepageName.setValue(codepageName);
   }
   /**
    * Set the name of the codepage for which to use this
    */
   protected void parseCodepageName(String value) throws ParmException
   {
      m_codepageName.parse(value);
   }

   /**
    * Flag if the property contains the default value from
    * a PropertyInfo definition
    */
   public boolean isCodepageNameDefaultValue()
   {
      return m_codepageName.isDefaultValue();
   }
   

   /**
    * get the key, which is the codepage name
    * @return The key
    */
   public String getKey()
   {
      return getPoKey();
   }
   
   /**
    * set the key, which is the codepage name
    * @param key The key to use
    */
   public void setKey(String key)throws ParmException
   {
      setPoKey(key);
   }

   /**
    * get the PoKey, which is the codepage name
    * @return The PoKey
    */
   public String getPoKey()
   {
   	// The key is the codepage name, so setting the key overwrites CodepageName and vice versa.
   	return getCodepageName();
   }
   
   /**
    * set the PoKey, which is the codepage name
    * @param poKey The PoKey to use
    */
   public void setPoKey(String poKey)throws ParmException
   {
   	setCodepageName(poKey);
   }
   /////////////////////////////////////////////////////////
   
   /**
    * The Codepage Glyph ID
   The ICU table to use or 0 to use Afp Glyph Name Table
    */
   static final PropertyInfoInt PROPERTY_INFO_IcuId = new PropertyInfoInt("IcuId"  , 
                                 0                                    ,
                                 "0"                                     ,
                                 "The Codepage Glyph ID - The ICU table to use or 0 to use Afp Glyph Name Table"                 ,
                                 0                ,
                                 0,65565,"0",0);

   /**
    * Range from PROPERTY_INFO_IcuId is 0 to 65565, default 0; per the description, 0 selects the
    * Afp Glyph Name Table instead of an ICU table.
    */
   protected PropertyItemInt m_icuId = new PropertyItemInt(this, PROPERTY_INFO_IcuId);
   /**
    * The Codepage Glyph ID
   The ICU table to use or 0 to use Afp Glyph Name Table
    */
   public int getIcuId() { return m_icuId.getValue(); }

   /**
    * The Codepage Glyph ID
   The ICU table to use or 0 to use Afp Glyph Name Table
    */
   public void setIcuId(int  icuId) throws ParmException
   {
      m_icuId.setValue(icuId);
   }
   /**
    * The Codepage Glyph ID
   The ICU table to use or 0 to use Afp Glyph Name Table
    */
   protected void parseIcuId(String value) throws ParmException
   {
      m_icuId.parse(value);
   }

   /**
    * Flag if the property contains the default value from
    * a PropertyInfo definition
    */
   public boolean isIcuIdDefaultValue()
   {
      return m_icuId.isDefaultValue();
   }
   

   /////////////////////////////////////////////////////////
   /**
    * Given the  name of a primalive Information returns it
    */
   public Object getParmByName(String name) 
   {
      Object   value = null;

      // Returns the value as a string for either property; unknown names, and a null value here,
      // fall through to the parent.
      if ( name.equalsIgnoreCase("codepageName") )
      {
         value  = m_codepageName.getValueAsString();
      }
      else
      if ( name.equalsIgnoreCase("icuId") )
      {
         value  = m_icuId.getValueAsString();
      }
   
      // If not found yet have our parents look for it.
      if ( value == null )
         value = super.getParmByName(name);

      return value;
   }

   /**
    * Given the  name of a primalive Information returns it
    */
   public Object getUnresolvedValueByName(String name) 
   {
      String   value = null;

      // Unlike getParmByName, unknown names return null here without asking the parent.
      if ( name.equalsIgnoreCase("codepageName") )
         value = m_codepageName.getUnresolvedValue();
      else
      if ( name.equalsIgnoreCase("icuId") )
         value = m_icuId.getUnresolvedValue();
   
      return value;
   }



   static public final CodepageIcuParmInfo PARM_INFO = new CodepageIcuParmInfo();

   /**
    * gets Parm information that can be used to access property information of a parm Without referencing a parm object
    */
   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }

   /**
    * gets Parm information of a Property.
    */
   public PropertyInfo getParmInfoByName(String  name)
   {
      PropertyInfo  value = null;

      if ( name.equalsIgnoreCase("codepageName") )
         value = PROPERTY_INFO_CodepageName;
      else
      if ( name.equalsIgnoreCase("icuId") )
         value = PROPERTY_INFO_IcuId;
   
      if ( value == null )
         value = super.getParmInfoByName(name);

      return value;
   }

    /**
    * Flag if this Parm Objects uses standard style by default.
    */
   public boolean isStandardStyle()
   {
      // Always false for this handler.
      return false;
   }      

    /**
    *  Gets a ParmObjects member ParmObject.
    */
   public ParmHandler getParmObjectByName(String  name)
   {
      // No member objects exist at this level, so every lookup is delegated to the parent.
      ParmHandler	value = null;
      
      // If not found yet have our parents look for it.
      if ( value == null )
         value = super.getParmObjectByName(name);

      return value;
   }

   /**
    * Applies the SubParmObjects using a resourceId (Parm Name)
    * @param name The name of the object
    *@param parmHandler The ParmObjects to apply
    */
   public void applyParmObjectByName(String  name, ParmHandler  parmHandler) 
      throws ParmException
   {
      
      // Let our parents apply it.
      super.applyParmObjectByName(name, parmHandler);
   }
   
   /**
    * get the default node for objects of this type
    */
   public String getParmDefaultNode()
   {
   	return "CodepageIcu";
   }
}
