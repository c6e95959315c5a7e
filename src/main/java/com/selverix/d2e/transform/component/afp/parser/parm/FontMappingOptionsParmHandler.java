/*
 * Holds the SearchInputFonts option and wires it into ParmHandler; the option says whether input
 * fonts are mapped by character set alone or by character set and codepage. Text set by name goes
 * through parseSearchInputFonts into a private PropertyItemPrimitive subclass. That item keeps
 * either a SearchInputFontsEnum or a resolvable value, and the resolvable value is parsed lazily
 * when getValue is called. Writing emits the option as an attribute only when it is needed. Init,
 * equality, cloning, reporting and the name lookups each handle this option first and then defer
 * to the base class.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class FontMappingOptionsParmHandler 
	extends ParmHandler
	implements IHasPreferredDefaults
{
	/**
	 * Tracing contexts, one per operation, each bracketing its method with entry and exit.
	 */
	private static final DebugContext m_dcInit = 
    	Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.FontMappingOptionsParmHandler.init");
	private static final DebugContext m_dcSetParmByName = 
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.FontMappingOptionsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml =
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.FontMappingOptionsParmHandler.writeXml");
	private static final DebugContext m_dcToString = 
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.FontMappingOptionsParmHandler.toString");
	private static final DebugContext m_dcClone =
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.FontMappingOptionsParmHandler.clone");
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
	public FontMappingOptionsParmHandler()
	{
		super();
		// Field initializers have already run, so m_searchInputFonts exists here. It starts at
		// BYCHARSET.
		privateInit(false);
	}

	/* start init methods */

	public void init()
	{
		final DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}

	/**
	 * Falls back to plain base init on any exception. With true, the option is initialized again
	 * afterwards, so it ends at BYCHARSETANDCODEPAGE.
	 */
	public void init(boolean withPreferredDefaults)
	{
		final DebugContext dc = m_dcInit;
		dc.entry();
		
		privateInit(withPreferredDefaults);
		try
		{
			super.init(withPreferredDefaults);
		} catch (Exception e)
		{
			super.init();
		}
		if (withPreferredDefaults)
		{
			privateInit(withPreferredDefaults);
		}
		dc.exit();
	}

	/**
	 * Sets the preferred default only when the item supports it, and swallows any exception from
	 * the base class.
	 */
	protected void initPreferredDefaults() 
	{
		if (m_searchInputFonts.handlesPreferredDefaults())
		{
			m_searchInputFonts.init(true);
		}
		try {
			super.init(true);
		}
		catch (Exception e) {
		}
	}

	/**
	 * An item that does not handle preferred defaults gets plain init, which resets it to
	 * BYCHARSET.
	 */
	private void privateInit(boolean withPreferredDefaults)
	{
		if (m_searchInputFonts.handlesPreferredDefaults())
		{
			m_searchInputFonts.init(withPreferredDefaults);
		} else
		{
			m_searchInputFonts.init();
		}
	}
	/* end init methods */

	/* start setParmByName methods */

	/**
	@param name Name of parm
	@param value Value of parm
	@throws ParmException if value is invalid
	 */
	public void setParmByName(String name, String value)
		throws ParmException
	{
		final DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5))
		{
			dc.log(5, "name=" + name + " : value=" + value);
		}
		// The match ignores case. Any other name goes to the base class.
		if (name.equalsIgnoreCase("SearchInputFonts"))
		{
			parseSearchInputFonts(value);
		} else
		{
			super.setParmByName(name,value);
		}
		dc.exit();
	}

	/* end setParmByName methods */

	/* start writeXml methods */

	public void toWriter(
		IParmObjectWriter writer,
		boolean addClassName,
		String optionalNodeName)
		throws java.io.IOException
	{
		// A null or empty name falls back to getParmDefaultNode, which gives a FontMappingOptions
		// element.
		String nodeName = (optionalNodeName == null || optionalNodeName.length() == 0)
			? getParmDefaultNode()
			: optionalNodeName;

		writer.setWritingTips(WRITING_TIPS);
		if (addClassName)
		{
			writer.startElement(nodeName,this.getClass().getName());
		} else
		{
			writer.startElement(nodeName);
		}
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(nodeName);
	}

	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		// The attribute is written if the writer wants defaults, if the item holds a resolvable
		// value, or if the value is not BYCHARSET. After init(true) the value is
		// BYCHARSETANDCODEPAGE, so in that state searchInputFonts is written.
		if (writer.wantsDefaults()
			|| m_searchInputFonts.isResolvable()
			|| !isSearchInputFontsDefaultValue())
		{
			writer.writePrimativeAsAttribute(
				"searchInputFonts",
				m_searchInputFonts.getUnresolvedValue()
			);
		}
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		int dataCount = 0;
        writer.wantsDefaultObjects();
		// This handler has no object-valued options of its own, so only the base class writes
		// objects.
		super.writeObjects(writer);
	}

	/* end writeXml methods */
	public boolean isDefault()
	{
		// The handler is non-default as soon as the option is not BYCHARSET. Otherwise the base
		// class decides.
		if (!isSearchInputFontsDefaultValue())
		{
			return false;
		}
		return super.isDefault();
	}
	
	public boolean equals(Object otherObject)
	{
		if (otherObject == null)
		{
			return false;
		}
		
		if (!(otherObject instanceof FontMappingOptionsParmHandler))
		{
			return false;
		}
		FontMappingOptionsParmHandler other = (FontMappingOptionsParmHandler)otherObject;
		
		// The options must match before the base-class properties are compared.
		if (!m_searchInputFonts.equals(other.m_searchInputFonts))
		{
			return false;
		}
		
		return super.equals(otherObject);
	}

	/* start toString methods */

	public String toReportString(int indent) 
	{
		return toReportString(
			indent,
			new StringBuffer()
		).toString();
	}

	public StringBuffer toReportString(int indent, StringBuffer buff) 
	{
		final DebugContext dc = m_dcToString;
		dc.entry();
		
		// The option's report lines go in ahead of the base class's lines, in the same buffer.
		m_searchInputFonts.fillReportBuffer(buff,indent);
		
		super.toReportString(indent,buff);
		dc.exit();
		return buff;
	}

	/* end toString methods */

	/* start clone methods */
	public Object clone()
		throws CloneNotSupportedException
	{
		final DebugContext dc = m_dcClone;
		dc.entry();
		
		FontMappingOptionsParmHandler newObj = (FontMappingOptionsParmHandler) super.clone();
		
		// Gives the copy its own item, cloned with newObj passed where the constructor passes
		// this.
		newObj.m_searchInputFonts = (PropertyItemEnum_SearchInputFonts) m_searchInputFonts.clone(newObj);
		
		dc.exit();
		return newObj;
	}
	/* end clone methods */






    static final PropertyInfo PROPERTY_INFO_SearchInputFonts =
        PropertyInfo.newEnum(
                "SearchInputFonts",
                0,
                new String[]{"ByCharset","ByCharsetAndCodepage"},
                "com.selverix.d2e.transform.component.afp.parser.parm.SearchInputFontsEnum",
                "ByCharset",
                "Defines how input fonts are mapped to output fonts.  " +
                "The ByCharset value specifies that the input font will be mapped using only the character set name.  " +
                "If multiple AFP charset mappings with the same character set name exist, the last mapping will be used.  " +
                "The ByCharsetAndCodepage value specifies that the input font will be mapped by character set name and codepage name.  " +
                "The AFP charset mapping with the same character set name and codepage name will be used.",
                "ByCharsetAndCodepage"
     );
    /**
     * Starts at BYCHARSET from its own field initializer, before any init call.
     */
    protected PropertyItemEnum_SearchInputFonts m_searchInputFonts =
        new PropertyItemEnum_SearchInputFonts(this, FontMappingOptionsParmHandler.PROPERTY_INFO_SearchInputFonts);
   /**
    * Goes through the item's getValue, so any pending resolvable value is parsed before the enum
    * is returned.
    */
   public SearchInputFontsEnum getSearchInputFonts() 
    {
        return m_searchInputFonts.getValue();
    }

   /**
    * The item clears any resolvable value, so the given enum replaces earlier parsed text.
    */
   public void setSearchInputFonts(SearchInputFontsEnum value)
       throws ParmException
   {
       m_searchInputFonts.setValue(value);
   }

    
   protected void parseSearchInputFonts(String stringSearchInputFonts)
       throws ParmException
   {
       m_searchInputFonts.parse(stringSearchInputFonts);
   }

   /**
    * The comparison is always with BYCHARSET, even after preferred-default init, so
    * BYCHARSETANDCODEPAGE never counts as the default.
    */
   public boolean isSearchInputFontsDefaultValue()
   {
      return m_searchInputFonts.isDefault();
   }
 
   /**
    * Stores the option as a SearchInputFontsEnum in m_value, alongside the inherited m_resolvable.
    * Both init overloads and setValue clear m_resolvable, so after them m_value alone holds the
    * value.
    */
   private class PropertyItemEnum_SearchInputFonts extends PropertyItemPrimitive
   {
      private SearchInputFontsEnum m_value = SearchInputFontsEnum.BYCHARSET;
      
      PropertyItemEnum_SearchInputFonts(ParmHandler handler, PropertyInfo info)
      {
         super(handler,info);
      }

      public void init()
      {
         m_resolvable = null;
         m_value = SearchInputFontsEnum.BYCHARSET;
      }

      /**
       * true selects BYCHARSETANDCODEPAGE and false selects BYCHARSET.
       */
      public void init(boolean withPreferredDefaults)
      {
         m_resolvable = null;
         if (withPreferredDefaults)
         {
            m_value = SearchInputFontsEnum.BYCHARSETANDCODEPAGE;
         } else 
         {
            m_value = SearchInputFontsEnum.BYCHARSET;
         }
      }

      public boolean isDefault()
      {
         // Calls getValue, so a pending value is resolved first. Only BYCHARSET counts as the
         // default.
         return (getValue() == SearchInputFontsEnum.BYCHARSET);
      }

      protected void parseResolvedString(String resolvedString)
         throws ParmException
      {     
         // SearchInputFontsEnum.parseString decides which constant the resolved text names.
         m_value = SearchInputFontsEnum.parseString(resolvedString);
      }

      public SearchInputFontsEnum getValue()
      {
         // Lets the base item handle any pending resolvable value before m_value is read. This
         // step can update m_value through parseResolvedString.
         resolveAndParse();
         return m_value;
      }

      public String getValueAsString()
      {
         String rval = null;
         // Returns the resolvable text as stored if there is any, otherwise the enum's string
         // form. No resolution happens here.
         if (m_resolvable != null)
         {
            rval = m_resolvable.toString();
         } else
         {
            rval = m_value.toString();
         }
         return rval;
      }
      
      public void setValue(SearchInputFontsEnum value)
      {
         m_resolvable = null;
         m_value = value;
      }
      
      public boolean equals(Object otherObject)
      {  
         boolean rval = false;
         if (otherObject instanceof PropertyItemEnum_SearchInputFonts)
         {
            PropertyItemEnum_SearchInputFonts other = (PropertyItemEnum_SearchInputFonts) otherObject;
            // Calling getValue on both sides resolves any pending values before the identity
            // comparison.
            rval = (other.getValue() == getValue() ||
                m_value.equals(other.m_value.toString()));
         }
         return rval;
      }

   }
 


	
	/* start parm getters methods */

	public Object getParmByName(String name) 
	{
		Object rval = null;

      if (name.equalsIgnoreCase("searchInputFonts"))
      {
         // Returns the string form, which may be the resolvable text rather than an enum name.
         rval = m_searchInputFonts.getValueAsString();
      }

      if (rval == null)
		{
			rval = super.getParmByName(name);
		}

		return rval;
	}

    public Object getUnresolvedValueByName(String name) 
    {
    	String rval = null;
        if (name.equalsIgnoreCase("searchInputFonts"))
      	{
            // Only searchInputFonts is answered. Any other name yields null without asking the
            // base class.
            rval = m_searchInputFonts.getUnresolvedValue();
      	}
        return rval;
    }

	/* end parm getters methods */
	



	/* start parm info methods */

	public static final FontMappingOptionsParmInfo PARM_INFO = new FontMappingOptionsParmInfo();
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo rval = null;

      // The match ignores case. Unmatched names are looked up in the base class.
      if (name.equalsIgnoreCase("searchInputFonts"))
      {
         rval = PROPERTY_INFO_SearchInputFonts;
      }

      if (rval == null)
		{
			rval = super.getParmInfoByName(name);
		}
		return rval;
	}

	public boolean isStandardStyle()
	{
		return true;
	}

	/* end parm info methods */






	/* start parmObjects methods */

	public ParmHandler getParmObjectByName(String name) 
	{
		// This handler has no nested parm objects, so every lookup reaches the base class.
		ParmHandler rval = null;


		if (rval == null)
		{
			rval = super.getParmObjectByName(name);
		}

		return rval;
	}

   public void applyParmObjectByName(String name, ParmHandler parmObject)
      throws  ParmException
   {

      super.applyParmObjectByName(name,parmObject);
   }

	/* end parmObjects methods */	


    public String getParmDefaultNode()
    {
        // Element name that toWriter uses when no node name is given.
        return "FontMappingOptions";
    }



    public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
	{
		super.setPoJobVarResolver(poJobVarResolver);
	}

}
