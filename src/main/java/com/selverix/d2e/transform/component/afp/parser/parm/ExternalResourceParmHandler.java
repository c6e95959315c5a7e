/*
 * Holds the ExternalResource parameter, an index-addressed list of overlay names, and plugs it
 * into the generic ParmHandler machinery. Values come in by name through setParmByName or through
 * the add, modify and remove methods, and all of them are stored in one PropertyItemStringVector.
 * They go out through getParmByName, through the report string, or through toWriter, which writes
 * each entry as a CDATA item inside one array. Each overridden operation (init, isDefault, equals,
 * clone, writing, reporting and the name lookups) handles the list first and then passes the rest
 * to the base class, so base-class properties keep working alongside it.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Vector;

public abstract class ExternalResourceParmHandler 
	extends ParmHandler
	implements IHasPreferredDefaults
{
	/**
	 * Tracing contexts, one per operation. Each traced method brackets its body with entry and
	 * exit on its own context.
	 */
	private static final DebugContext m_dcInit = 
    	Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ExternalResourceParmHandler.init");
	private static final DebugContext m_dcSetParmByName = 
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ExternalResourceParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml =
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ExternalResourceParmHandler.writeXml");
	private static final DebugContext m_dcToString = 
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ExternalResourceParmHandler.toString");
	private static final DebugContext m_dcClone =
    Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.ExternalResourceParmHandler.clone");
	/**
	 * Passed to the writer before each element is started, so this handler's output uses the
	 * many-lines attribute layout.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
	public ExternalResourceParmHandler()
	{
		super();
		// Field initializers have already run at this point, so m_externalResource exists here. It
		// starts in its plain state, not its preferred-default state.
		privateInit(false);
	}

	/* start init methods */

	public void init()
	{
		final DebugContext dc = m_dcInit;
		dc.entry();
		// The list is reset before the base class, the same order that init(boolean) uses.
		privateInit(false);
		super.init();
		dc.exit();
	}

	public void init(boolean withPreferredDefaults)
	{
		final DebugContext dc = m_dcInit;
		dc.entry();
		
		privateInit(withPreferredDefaults);
		try
		{
			// If the base class throws any exception from init(boolean), its plain init runs
			// instead, so this method never fails at this step.
			super.init(withPreferredDefaults);
		} catch (Exception e)
		{
			super.init();
		}
		// When preferred defaults are requested, the list is initialized again after the base
		// class, so its preferred-default state is the last one applied.
		if (withPreferredDefaults)
		{
			privateInit(withPreferredDefaults);
		}
		dc.exit();
	}

	/**
	 * Unlike privateInit, this touches the list only when the item supports preferred defaults. It
	 * also ignores any exception thrown by the base class.
	 */
	protected void initPreferredDefaults() 
	{
		if (m_externalResource.handlesPreferredDefaults())
		{
			m_externalResource.init(true);
		}
		try {
			super.init(true);
		}
		catch (Exception e) {
		}
	}

	/**
	 * Chooses the init overload that the item supports. An item without preferred defaults gets
	 * plain init even when true is passed.
	 */
	private void privateInit(boolean withPreferredDefaults)
	{
		if (m_externalResource.handlesPreferredDefaults())
		{
			m_externalResource.init(withPreferredDefaults);
		} else
		{
			m_externalResource.init();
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
		// The name match ignores case, so "externalresource" also reaches parseExternalResource.
		// Any other name goes to the base class.
		if (name.equalsIgnoreCase("ExternalResource"))
		{
			parseExternalResource(value);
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
		// A null or empty node name falls back to getParmDefaultNode, so toWriter(w, false, "")
		// opens an ExternalResource element.
		String nodeName = (optionalNodeName == null || optionalNodeName.length() == 0)
			? getParmDefaultNode()
			: optionalNodeName;

		writer.setWritingTips(WRITING_TIPS);
		if (addClassName)
		{
			// With addClassName set, the runtime class name is passed along with the element name,
			// which for a subclass instance is the subclass's name.
			writer.startElement(nodeName,this.getClass().getName());
		} else
		{
			writer.startElement(nodeName);
		}
		// Primitives are written before objects, and both are written before the element is
		// closed.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(nodeName);
	}

	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		writer.wantsDefaults();
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		int dataCount = 0;
        writer.wantsDefaultObjects();

		
		int i;
		String stringData;
		// Each entry becomes one CDATA item in an array. With two entries, beginArray gets 2, two
		// externalResource items follow, and then endArray closes the array.
		dataCount = getExternalResourceCount();
		writer.beginArray(dataCount);

		for (i=0;i<dataCount;i++)
		{
			// The unresolved form of each entry is written, not a resolved value.
			stringData = m_externalResource.getUnresolvedValue(i);
			writer.writePrimativeAsCData("externalResource",stringData);
		}
		writer.endArray();

		// The base-class objects follow the list inside the same element.
		super.writeObjects(writer);
	}

	/* end writeXml methods */
	public boolean isDefault()
	{
		
		// Any list entry makes the handler non-default. With an empty list, the base class
		// decides.
		if (getExternalResourceCount() > 0)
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
		
		if (!(otherObject instanceof ExternalResourceParmHandler))
		{
			return false;
		}
		ExternalResourceParmHandler other = (ExternalResourceParmHandler)otherObject;
		
		// The two lists must be equal before the base-class properties are compared. The cast
		// above is sound because of the instanceof test.
		if (!m_externalResource.equals(other.m_externalResource))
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
		
		// The list's report lines go into buff ahead of the base class's lines, and the same
		// buffer is returned so calls can be chained.
		m_externalResource.fillReportBuffer(buff,indent);
		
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
		
		ExternalResourceParmHandler newObj = (ExternalResourceParmHandler) super.clone();
		
		// Gives the copy its own property item, cloned with newObj passed where the constructor
		// passes this.
		newObj.m_externalResource = (PropertyItemStringVector) m_externalResource.clone(newObj);
		
		dc.exit();
		return newObj;
	}
	/* end clone methods */




	/* start externalResource methods */

    static final PropertyInfoString PROPERTY_INFO_ExternalResource =
        new PropertyInfoString(
            	"ExternalResource",
            	1,
            	"",
                "Name of AFP overlay to be pre-loaded into a XifForm and cached. This overlay must be present in the FDOverlays definition. (For use in the constantPrint component).",
                StringTypeEnum.ANY,
                ""
        );
    /**
     * Holds the overlay names under the ExternalResource property info. Every accessor, mutator
     * and parse method below acts on this one item.
     */
    protected PropertyItemStringVector m_externalResource =
        new PropertyItemStringVector(this, ExternalResourceParmHandler.PROPERTY_INFO_ExternalResource);
   public int getExternalResourceCount() 
    {
        return m_externalResource.size();
    }

   /**
    * Valid indexes run from 0 to getExternalResourceCount() minus 1.
    */
   public String getExternalResource(int index) 
   {
       return m_externalResource.get(index);
   }

   public void addExternalResource(String value)
       throws ParmException
   {
       m_externalResource.add(value);
   }

   public void modifyExternalResource(int index, String value)
       throws ParmException
   {
       m_externalResource.modify(index,value);
   }

   public void modifyAsIsExternalResource(int index, String value)
       throws ParmException
   {
       m_externalResource.modifyAsIs(index,value);
   }

   public void removeExternalResource(int index)
   {
       m_externalResource.remove(index);
   } 

   public void removeAllExternalResource()
   {
       m_externalResource.removeAll();
   }
    
   /**
    * Called by setParmByName, which hands the whole string to the item's parse method.
    */
   protected void parseExternalResource(String stringExternalResource)
       throws ParmException
   {
       m_externalResource.parse(stringExternalResource);
   }

   /* end externalResource methods */


	
	/* start parm getters methods */

	public Object getParmByName(String name) 
	{
		Object rval = null;

      // A null vector from the item falls through to the base-class lookup, and so does any other
      // name.
      if (name.equalsIgnoreCase("externalResource"))
      {
         rval = m_externalResource.getValuesAsVector();
      }

      if (rval == null)
		{
			rval = super.getParmByName(name);
		}

		return rval;
	}

    public Object getUnresolvedValueByName(String name) 
    {
    	Vector rval = null;
        // Only the externalResource name is answered. Any other name yields null without asking
        // the base class.
        if (name.equalsIgnoreCase("externalResource"))
      	{
            rval = m_externalResource.getUnresolvedValuesAsVector();
      	}
        return rval;
    }

	/* end parm getters methods */
	



	/* start parm info methods */

	public static final ExternalResourceParmInfo PARM_INFO = new ExternalResourceParmInfo();
	/**
	 * Returns the one static ExternalResourceParmInfo, the same instance for every handler.
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo rval = null;

      // The match ignores case, as in setParmByName. Unmatched names are looked up in the base
      // class.
      if (name.equalsIgnoreCase("externalResource"))
      {
         rval = PROPERTY_INFO_ExternalResource;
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
		// This handler adds no nested parm objects of its own, so every lookup reaches the base
		// class.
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
        return "ExternalResource";
    }


    public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
	{
		super.setPoJobVarResolver(poJobVarResolver);
	}

}
