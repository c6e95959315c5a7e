package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter object for the PDF/A generator: the base PDF generator properties plus one file
 * definition list, FdIcm, for the color profile.
 */
public abstract class PdfAGeneratorParmHandler extends PdfGeneratorBaseParm
  implements IHasPreferredDefaults
{
	/* Debug contexts */
	private static final DebugContext m_dcInit =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfAGeneratorParmHandler.init");
	private static final DebugContext m_dcSetParmByName =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfAGeneratorParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfAGeneratorParmHandler.writeXml");
	private static final DebugContext m_dcToString =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfAGeneratorParmHandler.toString");
	private static final DebugContext m_dcClone =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfAGeneratorParmHandler.clone");
	private static final DebugContext m_dcGetFdIcm =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfAGeneratorParmHandler.getFdIcm");
	private static final DebugContext m_dcSetFdIcm =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.PdfAGeneratorParmHandler.setFdIcm");

	/** Layout hints used when writing the parameter object. */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * The default constructor.
	 */
	public PdfAGeneratorParmHandler()
	{
		super();
		privateInit(false);
	}

	/**
	 * Resets the parm object to its default state.
	 */
	public void init()
	{
		final DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(false);
		super.init();

		dc.exit();
	}

	/**
	 * Resets the parm object to its default state. When resetDefaults is set,
	 * the member objects are created again after the base class reset.
	 */
	public void init(boolean resetDefaults)
	{
		final DebugContext dc = m_dcInit;
		dc.entry();

		// Runs before the base reset too, so m_fdIcm is never null while the base class
		// initializes.
		privateInit(resetDefaults);
		try
		{
			// If the base class cannot reset to preferred defaults, it falls back to the plain
			// reset so the object still ends up initialized.
			super.init(resetDefaults);
		}
		catch(Exception ex)
		{
			super.init();
		}

		// The base reset with preferred defaults may replace or alter the member objects, so they
		// are created again afterwards.
		if (resetDefaults)
		{
			//Repeat after the base class initialization
			privateInit(resetDefaults);
		}

		dc.exit();
	}

	/**
	 * Initializes the parameter object, using non-fixed defaults instead of the
	 * standard product defaults of property definitions.
	 */
	protected void initPreferredDefaults()
	{
		//Initializes the member objects first
		if (getFdIcm().handlesPreferredDefaults())
		{
			// Only FdIcm lists that support preferred defaults are re-initialized; others keep
			// their current state.
			getFdIcm().init(true);
		}

		//Then initializes the base class to pick up and preferred defaults
		try
		{
			// Any failure here is ignored, so the base class keeps whatever state it had rather
			// than aborting the FdIcm initialization.
			super.init(true);
		}
		catch(Exception exc)
		{
    		//No preferred defaults for base class
		}
	}

	private void privateInit(boolean resetDefaults)
	{
		// Always a new, empty list, so a reset drops any previously set profile files and any job
		// variable resolver attached to the old list.
		m_fdIcm = new FileDefList("FdIcm", FILEDEF_INFO_FdIcm);		
	}

	/**
	 * Sets a property value for a top level property by using the value of the
	 * string passed in.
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

		super.setParmByName(name, value);

		dc.exit();
	}


	/**
	 * Writes the parameter object to the given writer.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String elemName)
		throws IOException
	{
		// A null or empty element name falls back to "PdfAGenerator".
		if((elemName == null) || (elemName.length() == 0))
		{
			elemName = getParmDefaultNode();
		}

		writer.setWritingTips(WRITING_TIPS);

		if(writeClassName)
		{
			writer.startElement(elemName, this.getClass().getName());
		}
		else
		{
			writer.startElement(elemName);
		}

		// Attributes must be written before child objects, because the element's attributes have
		// to be complete before any nested element starts.
		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(elemName);
	}


	/**
	 * Writes the primative attribute properties of the object.
	 */
	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		// The return value is ignored here; the base class decides which primitive defaults to
		// write.
		writer.wantsDefaults();

		super.writePrimatives(writer);
	}


	/**
	 * Writes the object attribute properties of the object.
	 */
	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		final String WRITING_NODE_FdIcm = "fdIcm";

		// FdIcm is written only when it differs from its default, unless the writer asks for
		// default objects as well.
		if(writer.wantsDefaultObjects() || (!getFdIcm().isDefault()))
		{
			getFdIcm().toWriter(writer, false, WRITING_NODE_FdIcm);
			// Writing FdIcm may change the writer's layout tips, so they are set again before the
			// base class writes its objects.
			writer.setWritingTips(WRITING_TIPS);
		}

		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		if(!getFdIcm().isDefault())
		{
			return false;
		}

		return super.isDefault();
	}

	/**
	 * Indicates whether or not this parm object is equal to another.
	 */
	public boolean equals(Object object)
	{
		if(object == null)
		{
			return false;
		}

		if(!(object instanceof PdfAGeneratorParmHandler))
		{
			return false;
		}

		PdfAGeneratorParmHandler that = (PdfAGeneratorParmHandler)object;
		// Throws NullPointerException if this object's m_fdIcm is null, which setFdIcm allows.
		if (!this.m_fdIcm.equals(that.m_fdIcm))
		{
			return false;
		}

		return super.equals(object);
	}

	/**
	 * Returns a text string describing the object.
	 */
	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}

	/**
	 * Fills the text string buffer with a description of the object.
	 */
	public StringBuffer toReportString(int indent, StringBuffer sb)
	{
		final DebugContext dc = m_dcToString;
		dc.entry();

		fillWithIndentation(sb, indent);
		sb.append("FdIcm...");
		sb.append(LINE_SEPARATOR);
		
		// The FdIcm contents are indented four columns deeper than their heading.
		getFdIcm().toReportString(indent + 4, sb);

		super.toReportString(indent, sb);

		dc.exit();

		return sb;
	}

	/**
	 * Returns a deep copy clone of the object.
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		final DebugContext dc = m_dcClone;
		dc.entry();
		// super.clone copies the m_fdIcm reference, so it is replaced with a clone below, so the
		// copy does not share the list.
		PdfAGeneratorParmHandler obj = (PdfAGeneratorParmHandler)super.clone();

		obj.m_fdIcm = (FileDefList)this.m_fdIcm.clone();

		dc.exit();

		return obj;
	}


	/** 
	 * The FileDefInfo object for the FdIcm parameter. 
	 */
    static final FiledefInfo FILEDEF_INFO_FdIcm = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, true, "", 
                                new String[] {"*.icm"});

	/**
	 * The Property object for the FdIcm parameter. 
	 */
    static final PropertyInfo PROPERTY_INFO_FdIcm = 
		PropertyInfo.newFileDef("FdIcm", 0,
		    "Color profile (*.icm) file. This is required for the PDF/A file.",
		    FILEDEF_INFO_FdIcm);

	/**
	 * Member variable for the FdIcm parameter. 
	 */
	protected FileDefList m_fdIcm;


	/**
     * Returns the FdIcm property of the parameter object.
     */
    public FileDefList getFdIcm()
    {
        final DebugContext dc = m_dcGetFdIcm;
        dc.entry();

        FileDefList temp = m_fdIcm;

        dc.exit(temp);

        return temp;
    }

    /**
     * Sets the FdIcm property of the parameter object.
     */
    public void setFdIcm(FileDefList value)
        throws ParmException
    {
        final DebugContext dc = m_dcSetFdIcm;
        dc.entry();
        if(dc.isEnabled(5))
        {
            dc.log(5, "value = " + value);
        }

        m_fdIcm = value;
		// A null value is accepted and stored; only a non-null list takes over this object's job
		// variable resolver.
		if(m_fdIcm != null)
		{
			m_fdIcm.setPoJobVarResolver(getPoJobVarResolver());
		}

        dc.exit();
    }

	
    public Object getParmByName(String name)
	{
		Object objectValue = null;
		
		// objectValue is always null at this point, so every lookup goes to the base class.
		if (objectValue == null )
		{
			objectValue = super.getParmByName(name);
		}
		
		return objectValue;
	}
	
	public Object getUnresolvedValueByName(String name)
	{
		Object objectValue = null;

		// This always delegates to the base getUnresolvedValueByName, so the base class's
		// unresolved value is returned.
		if (objectValue == null )
		{
			objectValue = super.getUnresolvedValueByName(name);
		}
		
		return objectValue;
	}
	

	/**
	 * A PdfAGeneratorParmInfo object instance which describes the parameter
	 * object.
	 */
	public final static PdfAGeneratorParmInfo PARM_INFO 
		= new PdfAGeneratorParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo propInfo = null;

		// Names match case-insensitively, so "FDICM" and "fdIcm" both select the FdIcm property.
		if (name.equalsIgnoreCase("fdIcm"))
		{
			propInfo = PROPERTY_INFO_FdIcm;
		}

		if (propInfo == null)
		{
			propInfo = super.getParmInfoByName(name);
		}

		return propInfo;
	}

	public boolean isStandardStyle()
	{
		return true;
	}

	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler parm = null;

		if (name.equalsIgnoreCase("fdIcm"))
		{
			// A null m_fdIcm falls through to the base class lookup.
			parm = m_fdIcm;
		}

		if (parm == null)
		{
			parm = super.getParmObjectByName(name);
		}

		return parm;
	}


	public void applyParmObjectByName(String name, ParmHandler parm)
		throws ParmException
	{
		if (name.equalsIgnoreCase("fdIcm"))
		{
			// A parm that is not a FileDefList throws ClassCastException here.
			setFdIcm((FileDefList)parm);
		}
		else
		{
			super.applyParmObjectByName(name, parm);
		}
	}


	public String getParmDefaultNode()
	{
		return "PdfAGenerator";
	}


	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
		// Throws NullPointerException if setFdIcm stored null.
		m_fdIcm.setPoJobVarResolver(resolver);
	}


}	// end of class.
