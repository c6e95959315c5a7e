package com.selverix.d2e.xdc.common;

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
 * A parmhandler for managing the xdc font environment.
 */

public abstract class XdcFontEnvironmentParmHandler extends ParmHandler implements IHasPreferredDefaults
{

	/**
	 * Each DebugContext is keyed by this class's name plus a method name, so tracing can be
	 * enabled per method.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.common.XdcFontEnvironmentParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.common.XdcFontEnvironmentParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.common.XdcFontEnvironmentParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.common.XdcFontEnvironmentParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.common.XdcFontEnvironmentParmHandler.clone");
	private static final DebugContext m_dcGetFdFontEnvMap = Debug.getDC("com.selverix.d2e.xdc.common.XdcFontEnvironmentParmHandler.getFdFontEnvMap");
	private static final DebugContext m_dcSetFdFontEnvMap = Debug.getDC("com.selverix.d2e.xdc.common.XdcFontEnvironmentParmHandler.setFdFontEnvMap");

	/**
	 * Element name for this handler; the enclosing node actually written by toWriter comes from
	 * getParmDefaultNode unless a caller passes one.
	 */
	public static final String XML_ELEMENT = "xdcfontenvironment";
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	// ------------------------------- CONSTRUCTORS ----------------------------

	public XdcFontEnvironmentParmHandler()
	{
		super();
		// The constructor builds the FdFontEnvMap filedef list, so getFdFontEnvMap is non-null
		// from construction until setFdFontEnvMap is given null.
		privateInit(false);
	}

	// ------------------------------- PUBLIC API ------------------------------

	/**
	 * Initialize the handler to standard default values.
	 */
	public void init()
	{
		m_dcInit.entry();
		// A fresh FileDefList replaces any current one before super.init runs, so a re-init drops
		// the old filedef and any job var resolver set on it.
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Initialize the handler to preferred default values.
	 */
	public void init(boolean preferredDefaults)
	{
		m_dcInit.entry();

		// The private initializer is presented with an opportunity to perform
		// differently based on the request for standard or preferred defaults.
		// Should the preferred initialization fail, the object falls back to
		// standard defaults.
		privateInit(preferredDefaults);
		try
		{
			// If the preferred initialization throws, the handler falls back to standard defaults
			// instead of passing the exception on.
			super.init(preferredDefaults);
		}
		catch(Exception e)
		{
			super.init();
		}
		if(preferredDefaults)
		{
			// The filedef list is rebuilt after super.init when preferred defaults are requested,
			// so whatever super.init left in it is replaced by a new list.
			privateInit(preferredDefaults);
		}
		m_dcInit.exit();
	}
	
	/**
	 * override method to enable init
	 * @see com.selverix.d2e.parm.ParmHandler#initPreferredDefaults()
	 */
	protected void initPreferredDefaults()
	{
		// The child filedef gets preferred defaults only if it supports them; otherwise it keeps
		// whatever values it already has.
		if( getFdFontEnvMap().handlesPreferredDefaults() ) getFdFontEnvMap().init(true);
		
		try
		{
			// Exceptions here are swallowed, so a failed preferred init leaves the handler partly
			// initialized rather than aborting.
			super.init(true);
		}
		catch(Exception e)
		{
			// Errors from the preferred initialization are ignored
		}
	}


	// ------------------------------- PRIVATE API -----------------------------

	private void privateInit(boolean preferredDefaults)
	{
		// Buid temp parm object list. The 'self type' object must be
		// constructed in order for the XML to properly work.
		m_fdFontEnvMap = new FileDefList("FdFontEnvMap", FILEDEF_INFO_FdFontEnvMap);
	}

	// ------------------------------- PUBLIC API ------------------------------

	/**
	 * Set the value of a handler property defined by name.
	 * @param name The parm name such as 'Provider','Debug', etc.
	 * @param value If the parm is simple, the value is translated an set, otherwise
	 * it is ignored.
	 * @throws ParmException If any error arises with getting the correct value, mode
	 * compat etc....
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();

		if(m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		}
		super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}


	/**
	 * Write a parm object contained in this parmhandler, optionally surrounded by
	 * an element .
	 * @param writer The object writer
	 * @param writeClassName True indicates that the surrounding element carries the class name.
	 * @param node If null or empty, the handlers specific default node is used, otherwise
	 * this node is used to surround the object.
	 * @throws IOException Thrown when exception occurs writing.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String node) throws IOException
	{
		String encloseNode;
		// A null node and an empty node are treated alike; both select the default node name
		// "XdcFontEnvironment".
		if(node == null || node.length() == 0)
		{
			encloseNode = getParmDefaultNode();
		}
		else
		{
			encloseNode = node;
		}

		writer.setWritingTips(WRITING_TIPS);

		if(writeClassName)
		{
			// With writeClassName the element also carries the runtime class name, which for a subclass is
			// the subclass name, not this abstract class.
			writer.startElement(encloseNode, getClass().getName());
		}
		else
		{
			writer.startElement(encloseNode);
		}
		// Primitives are written before objects, so attributes come before nested elements within
		// the enclosing node.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(encloseNode);
	}

	/**
	 * Write the primitives (Strings, bools, nums, and char elements) of this object to the writer
	 * @param writer the object writer
	 * @throws IOException - if the writer fails
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		writer.wantsDefaults();

		super.writePrimatives(writer);
	}

	/**
	 * Write the objects (ParmObjects) of this object
	 * @param writer the object writer
	 * @throws IOException - if the writer fails
	 */
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		// The filedef is skipped when it is still default, unless the writer asks for default
		// objects.
		if(writer.wantsDefaultObjects() || !getFdFontEnvMap().isDefault())
		{
			getFdFontEnvMap().toWriter(writer, false, "fdFontEnvMap");
			// The nested toWriter call sets its own writing tips, so this handler's tips are
			// restored before super writes further objects.
			writer.setWritingTips(WRITING_TIPS);
		}

		super.writeObjects(writer);
	}

	/**
	 * Is this parm handler object default?  Default means all members are default.
	 */
	public boolean isDefault()
	{
		// The handler counts as default only when the filedef and every inherited member are
		// default.
		if(!getFdFontEnvMap().isDefault())
			return false;
		return super.isDefault();
	}


	public boolean equals(Object other)
	{
		// Compare the members of this class, then make the call to super
		if(other == null)
			return false;
		if(!(other instanceof XdcFontEnvironmentParmHandler))
			return false;
		XdcFontEnvironmentParmHandler x = (XdcFontEnvironmentParmHandler)other;
		// This dereferences m_fdFontEnvMap, so equals throws if that field was set to null.
		if(!m_fdFontEnvMap.equals(x.m_fdFontEnvMap))
			return false;
		return super.equals(other);
	}

	public String toReportString(int level)
	{
		return toReportString(level, new StringBuffer()).toString();
	}

	public StringBuffer toReportString(int level, StringBuffer sb)
	{
		m_dcToString.entry();

		// tack on my members, indented over 4

		fillWithIndentation(sb, level);
		sb.append("FdFontEnvMap...");
		sb.append(LINE_SEPARATOR);
		// Members of the filedef are indented four columns deeper than this handler's header line.
		getFdFontEnvMap().toReportString(level + 4, sb);

		super.toReportString(level, sb);

		m_dcToString.exit();
		return sb;
	}


	public Object clone() throws CloneNotSupportedException
	{
		// super.clone() copies all members, however, all references will point
		// to the same object as the source. Therefore, we reset
		// all references to 'new' objects created from the source objects.

		m_dcClone.entry();

		XdcFontEnvironmentParmHandler x = (XdcFontEnvironmentParmHandler)super.clone();
		// The filedef list is cloned so the copy and the source no longer share one mutable list.
		x.m_fdFontEnvMap = (FileDefList)m_fdFontEnvMap.clone();

		m_dcClone.exit();
		return x;
	}


	// ------------------- 1st level properties --------------------------------
	// Members for all the property methods etc.
	// ------------------------------------------------------------------------------

	// -------------------- FdFontEnvMap PROPERTY -------------------------------

	// Filedef properties
	static final FiledefInfo FILEDEF_INFO_FdFontEnvMap = new FiledefInfo(ModeEnum.READ,
			ResourceSubEnum.NO, false, "", new String[]
			{"d2efontenv"});

	// Property info
	static final PropertyInfo PROPERTY_INFO_FdFontEnvMap = PropertyInfo.newFileDef("FdFontEnvMap",
			0, "The filedef for the Font Environment Map", FILEDEF_INFO_FdFontEnvMap);

	// Member variable to represent the property
	protected FileDefList m_fdFontEnvMap;

	// Property methods
	public FileDefList getFdFontEnvMap()
	{
		m_dcGetFdFontEnvMap.entry();

		FileDefList ff = m_fdFontEnvMap;
		m_dcGetFdFontEnvMap.exit(ff);
		return ff;
	}


	public void setFdFontEnvMap(FileDefList value) throws ParmException
	{
		m_dcSetFdFontEnvMap.entry();
		if(m_dcSetFdFontEnvMap.isEnabled(5))
		{
			m_dcSetFdFontEnvMap.log(5, "value = " + value);
		}
		// Null is accepted and stored; the resolver is only passed on when the value is non-null.
		m_fdFontEnvMap = value;
		if(m_fdFontEnvMap != null)
		{
			// The incoming list picks up this handler's current resolver, so job variables still
			// resolve after a replacement.
			m_fdFontEnvMap.setPoJobVarResolver(getPoJobVarResolver());
		}
		m_dcSetFdFontEnvMap.exit();
	}

	// Generic Access Methods
	public Object getParmByName(String parmName)
	{
		// There are no own primitives, so every name is answered by the superclass.
		Object parmObject = null;

		// no own primitives, so defer to super
		if(parmObject == null)
			parmObject = super.getParmByName(parmName);
		return parmObject;
	}

	public Object getUnresolvedValueByName(String parmName)
	{
		// No unresolved values are kept for this handler; null is always returned whatever the
		// name.
		return null;
	}

	// Each parmhandler implements its own

	public static final XdcFontEnvironmentParmInfo PARM_INFO = new XdcFontEnvironmentParmInfo();

	public IParmInfo getParmInfo()
	{
		return (IParmInfo)PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String parmName)
	{
		PropertyInfo pi = null;

		// Handle own properties first
		if(parmName.equalsIgnoreCase("fdFontEnvMap"))
		{
			pi = PROPERTY_INFO_FdFontEnvMap;
		}

		// Then check super
		if(pi == null)
			pi = super.getParmInfoByName(parmName);
		return pi;
	}

	public boolean isStandardStyle()
	{
		return false;
	}

	public ParmHandler getParmObjectByName(String parmName)
	{
		ParmHandler mo = null;

		if(parmName.equalsIgnoreCase("fdFontEnvMap"))
		{
			mo = m_fdFontEnvMap;
		}

		if(mo == null)
			mo = super.getParmObjectByName(parmName);
		return mo;
	}

	// apply the passed in object to the corresponding property
	public void applyParmObjectByName(String parmName, ParmHandler parmObject) throws ParmException
	{
		if(parmName.equalsIgnoreCase("fdFontEnvMap"))
		{
			// The cast throws ClassCastException if the object passed in is not a FileDefList.
			setFdFontEnvMap((FileDefList)parmObject);
		}
		else
		{
			super.applyParmObjectByName(parmName, parmObject);
		}
	}

	public String getParmDefaultNode()
	{
		return "XdcFontEnvironment";
	}
	
	
	/**
	 * Add support for jobvars
	 * @param resolver
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{

		super.setPoJobVarResolver(resolver);
		// The resolver is pushed down to the filedef too; this throws if the filedef was set to
		// null.
		m_fdFontEnvMap.setPoJobVarResolver(resolver);
	}


}
