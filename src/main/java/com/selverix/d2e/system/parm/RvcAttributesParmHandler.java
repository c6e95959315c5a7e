package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Rvc Parm Object
 * 
 */

public abstract class RvcAttributesParmHandler extends ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults
{

	//
	//	Static fields
	//

	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.system.parm.RvcAttributesParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.system.parm.RvcAttributesParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.system.parm.RvcAttributesParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.system.parm.RvcAttributesParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.system.parm.RvcAttributesParmHandler.clone");
	private static final DebugContext m_dcGetParameterSize = Debug.getDC("com.selverix.d2e.system.parm.RvcAttributesParmHandler.getParameterSize");
	private static final DebugContext m_dcGetParameterKeys = Debug.getDC("com.selverix.d2e.system.parm.RvcAttributesParmHandler.getParameterKeys");
	private static final DebugContext m_dcGetParameter = Debug.getDC("com.selverix.d2e.system.parm.RvcAttributesParmHandler.getParameter");
	private static final DebugContext m_dcPutParameter = Debug.getDC("com.selverix.d2e.system.parm.RvcAttributesParmHandler.putParameter");
	private static final DebugContext m_dcRemoveParameter = Debug.getDC("com.selverix.d2e.system.parm.RvcAttributesParmHandler.removeParameter");
	private static final DebugContext m_dcClearParameter = Debug.getDC("com.selverix.d2e.system.parm.RvcAttributesParmHandler.clearParameter");

	public static final String XML_ELEMENT = "rvcattributes";

	//
	//	Public Instance Methods
	//
	/**
	 * Simple Constructor
	 */
	public RvcAttributesParmHandler()
	{
		super();

		// Runs before the base class fields are finalized by any init call, so the flag and
		// parameter table start from regular defaults on construction.
		privateInit(false);
	}
	/**
	 * Initialize parm object, using all default values
	 */
	public void init()
	{
		DebugContext dtx = m_dcInit;
		dtx.entry();

		privateInit(false);
		super.init();

		dtx.exit();
	}

	/**
	 * Initialize parm object, optionally using all preferred-defaults
	 * @param initPreferredDefaults true, if preferred defaults should be used
	 */
	public void init(boolean initPreferredDefaults)
	{
		DebugContext dtx = m_dcInit;
		dtx.entry();

		// Reset local state first so the base init sees an empty parameter table.
		privateInit(initPreferredDefaults);
		try
		{
			// If preferred-default initialization fails in the base class, the catch below falls
			// back to the plain base init instead of propagating.
			super.init(initPreferredDefaults);
		}
		catch (Exception ex)
		{
			// fall back to the plain initialization
			super.init();
		}

		// The base init may have touched local state, so when preferred defaults are requested the
		// flag is set again and the parameter table cleared a second time.
		if (initPreferredDefaults)
		{
			privateInit(initPreferredDefaults);
		}

		dtx.exit();
	}

	/**
	 * {@inheritDoc}
	 */
	protected void initPreferredDefaults()
	{
		if (m_showAttsInLog.handlesPreferredDefaults())
			m_showAttsInLog.init(true);

		// Each stored parameter that supports preferred defaults is reinitialized in place;
		// entries are kept, not removed.
		if (getParameterSize() != 0)
		{
			for (int j = 0; j < getParameterSize(); j++)
			{
				if ((getParameterForIndex(j))
					.handlesPreferredDefaults())
					getParameterForIndex(j).init(true);
			}
		}

		try
		{
			// Failures in the base class preferred-default init are swallowed so local defaults
			// still take effect.
			super.init(true);
		}
		catch (Exception ex)
		{
			//ignore
		}

	}

	/**
	 * Private initialization support
	 * @param preferredValues true to use preferred values instead of regular values
	 */
	private void privateInit(boolean preferredValues)
	{
		// Properties that cannot hold preferred defaults always fall back to their plain default,
		// whatever preferredValues says.
		if (m_showAttsInLog.handlesPreferredDefaults())
			m_showAttsInLog.init(preferredValues);
		else
			m_showAttsInLog.init();
		// Every private init drops all stored parameters, so init() on a populated handler leaves
		// it empty.
		m_parameterHashArray.clear();
	}

	/**
	 * Sets specified parm by name. Normally used by parm handlers.
	 * @param name The name of parm to set.
	 * @param value The value of the parm to set.
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dtx = m_dcSetParmByName;
		dtx.entry();
		if (dtx.isEnabled(5))
			dtx.log(5, "name=" + name + " : value=" + value);

		// Name match is case-insensitive; any other name is passed to the base class, which
		// decides whether it is known.
		if (name.equalsIgnoreCase("ShowAttsInLog"))
		{
			parseShowAttsInLog(value);
		}
		else
		{
			super.setParmByName(name, value);
		}

		dtx.exit();
	}

	/**
	 * XML Serialization to writer when this is a child node
	 * @param pw IParmObjectWriter to write to
	 * @param usePOClassName true if POClassName should overwrite Class element with tag
	 */
	public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter pw, boolean usePOClassName, String nodeName)
		throws java.io.IOException
	{
		String elementName;
		// A null or empty node name falls back to the default node name "RvcAttributes".
		if (nodeName == null || nodeName.length() == 0)
			elementName = getParmDefaultNode();
		else
			elementName = nodeName;

		pw.setWritingTips(WRITING_TIPS);
		if (usePOClassName)
			pw.startElement(elementName, this.getClass().getName());
		else
			pw.startElement(elementName);

		writePrimatives(pw);
		writeObjects(pw);

		pw.endElement(elementName);
	}

	/**
	 * XML Serialization to writer of primative data members of the object only
	 * @param pw IParmObjectWriter to write to
	 */
	protected void writePrimatives(IParmObjectWriter pw) throws java.io.IOException
	{
		// The flag is written only when the writer wants defaults, when it holds an unresolved job
		// variable, or when it differs from its default; writing the unresolved value keeps
		// variable references intact.
		if (pw.wantsDefaults() || m_showAttsInLog.isResolvable() || !isShowAttsInLogDefaultValue())
			pw.writePrimativeAsAttribute(
				"showAttsInLog",
				m_showAttsInLog.getUnresolvedValue());

		super.writePrimatives(pw);
	}

	/**
	 * XML Serialization to writer of nested objects only
	 * @param pw IParmObjectWriter to write to
	 */
	protected void writeObjects(IParmObjectWriter pw) throws java.io.IOException
	{

		pw.wantsDefaultObjects();

		Iterator it = m_parameterHashArray.iterator();
		
		// Subclass names are written for each parameter only when ParameterParm has registered
		// subtypes.
		boolean usePOClassName = resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm") != null;
		pw.beginArray(this.getParameterSize());
		while (it.hasNext())
		{

			writeObject(
				pw,
				(ParameterParm)it.next(),
				usePOClassName,
				"parameter");
			// Writing a nested object may change the writer's tips, so they are restored after
			// each parameter.
			pw.setWritingTips(WRITING_TIPS);
		}
		pw.endArray();
				super.writeObjects(pw);
	}

	/**
	 * Is it default
	 */
	public boolean isDefault()
	{
		if (!isShowAttsInLogDefaultValue())
			return false;
		// Any stored parameter makes the handler non-default, even if every parameter is itself at
		// its defaults.
		if (getParameterSize() > 0)
			return false;
		return super.isDefault();
	}

	/**
	 * Is equal to another object?
	 * @param obj Object to test
	 * @return boolean indicates if this exactly equals other object
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof RvcAttributesParmHandler))
			return false;

		RvcAttributesParmHandler compObj = (RvcAttributesParmHandler)obj;

		if (!m_showAttsInLog.equals(compObj.m_showAttsInLog))
			return false;

		// Parameter tables are compared as whole collections, so order and keys both count as the
		// HashArray defines them.
		if (!m_parameterHashArray.equals(compObj.m_parameterHashArray))
			return false;
		return super.equals(obj);
	}

	/**
	 * Get a report representation of this data member
	 * @param indentSize number of characters to indent report
	 * @return CharSequence report representation
	 */
	public String toReportString(int indentSize)
	{
		CharSequence toStringBuffer = new StringBuffer();
		toStringBuffer = toReportString(indentSize, (StringBuffer)toStringBuffer);
		return toStringBuffer.toString();
	}

	/**
	 * Get a report representation of data members
	 * @param indentSize number of characters to indent report
	 * @param reportStringResult StringBuffer Buffer to hold generated report
	 * @return generated report
	 */
	public StringBuffer toReportString(int indentSize, StringBuffer reportStringResult)
	{
		DebugContext dtx = m_dcToString;
		dtx.entry();

		m_showAttsInLog.fillReportBuffer(reportStringResult, indentSize);
		reportStringResult.append(LINE_SEPARATOR);

		// An empty table still produces one indented line, so the report always shows the
		// Parameter section.
		if (getParameterSize() == 0)
		{
			fillWithIndentation(reportStringResult, indentSize);
			reportStringResult.append("Parameter... 0 items.");
		}
		else
		{
			for (int i = 0; i < getParameterSize(); i++)
			{
				if (i != 0)
					reportStringResult.append(LINE_SEPARATOR);
				fillWithIndentation(reportStringResult, indentSize);
				reportStringResult.append("Parameter[");
				reportStringResult.append(
					"" + getParameterKeyFor(i));
				reportStringResult.append("]...");
				reportStringResult.append(LINE_SEPARATOR);
				// Nested parameter reports are indented four characters deeper than this level.
				getParameterForIndex(i).toReportString(
						indentSize + 4,
						reportStringResult);
			}
		}
		super.toReportString(indentSize, reportStringResult);
		dtx.exit();
		return reportStringResult;
	}

	/**
	 * Clone this object
	 * @return Cloned object
	 */
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dtx = m_dcClone;
		dtx.entry();

		RvcAttributesParmHandler myclone = (RvcAttributesParmHandler) super.clone();
		// The flag property is cloned with the new owner so it does not stay bound to the original
		// handler.
		myclone.m_showAttsInLog = (PropertyItemBoolean) m_showAttsInLog.clone(myclone);

		// The inherited clone shares the parameter table; a fresh table with cloned entries keeps
		// the copy independent.
		myclone.m_parameterHashArray = new HashArray();
		for (Enumeration e_keys = m_parameterHashArray.keys();
			e_keys.hasMoreElements();
			)
		{
			String key = (String) e_keys.nextElement();
			// Keys are reused as they stand; only the ParameterParm values are cloned.
			myclone.m_parameterHashArray.put(key, ((ParameterParm)m_parameterHashArray.get(key)).clone());
		}
		dtx.exit();

		return myclone;
	}

	//
	//	Public Instance Members for Property ShowAttsInLog
	//
	//          Property accessors and property info object

	static final PropertyInfoBoolean PROPERTY_INFO_ShowAttsInLog =
		new PropertyInfoBoolean(
			"ShowAttsInLog",
			0,
			"true",
			"True if you want the Attributes/Parameters displayed in the startup log, false to hide them.",
			true,
			"true",
			true);

	//          Property value itself
	protected PropertyItemBoolean m_showAttsInLog = new PropertyItemBoolean(this, PROPERTY_INFO_ShowAttsInLog);

	//          Specific accessor
	public boolean getShowAttsInLog()
	{
		return m_showAttsInLog.getValue();
	}
	//          Specific mutator
	public void setShowAttsInLog(boolean bVal) throws ParmException
	{
		m_showAttsInLog.setValue(bVal);
	}
	//          Specific mutator - parser for String values
	protected void parseShowAttsInLog(String sVal) throws ParmException
	{
		m_showAttsInLog.parse(sVal);
	}
	public boolean isShowAttsInLogDefaultValue()
	{
		return m_showAttsInLog.isDefaultValue();
	}

	//          XML writting tips
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	//
	//	Public Instance Members for Property Parameter
	//
	//          Property object description (used by all accessors)
	static final PropertyInfo PROPERTY_INFO_Parameter =
		PropertyInfo.newObject(
			"Parameter",
			2,
			"com.selverix.d2e.system.parm.ParameterParm",
			resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm"),
			"");

	// Hashtable to hold Parameter
	protected HashArray m_parameterHashArray = new HashArray();

	//          Specific accessor

	public int getParameterSize()
	{
		DebugContext dtx = m_dcGetParameterSize;
		dtx.entry();
		int size = m_parameterHashArray.size();
		dtx.exit(size);
		return size;

	}

	public Enumeration getParameterKeys()
	{
		DebugContext dtx = m_dcGetParameterKeys;
		dtx.entry();
		// Exit is logged before the enumeration is created, so the trace does not cover the keys
		// call.
		dtx.exit();
		return m_parameterHashArray.keys();
	}

	public java.util.Iterator getParameterElements()
	{
		return m_parameterHashArray.elements();
	}

	/**
	 * Get the key by specifing the index
	 * @param index
	 * @return the key
	 */
	public Object getParameterKeyFor(int index)
	{
		return m_parameterHashArray.getKeyFor(index);
	}

	/**
	 * Get the index by specifing the key
	 * @param key
	 * @return the index
	 */
	public int getParameterIndexFor(Object key)
	{
		return m_parameterHashArray.getIndexFor(key);
	}

	public ParameterParm getParameterForIndex(int index)
	{
		DebugContext dtx = m_dcGetParameter;
		dtx.entry();
		ParameterParm parm = (ParameterParm) m_parameterHashArray.get(index);
		dtx.exit(parm);
		return parm;
	}

	//          Specific adder

	public void putParameterForIndex(ParameterParm data, int index)
		throws ParmException
	{
		DebugContext dtx = m_dcPutParameter;
		dtx.entry();
		// Each added parameter takes on this handler's job variable resolver, so its values
		// resolve the same way.
		data.setPoJobVarResolver(getPoJobVarResolver());
		// Stored under the parameter's own key; the index sets its position in the table.
		m_parameterHashArray.put(data.getPoKey(), data, index);
		dtx.exit();
	}

	//          Specific remover

	public void removeParameterForIndex(int index)
	{
		DebugContext dtx = m_dcRemoveParameter;
		dtx.entry();
		m_parameterHashArray.remove(index);
		dtx.exit();
	}

	//          Specific accessor

	public ParameterParm getParameter(String key)
	{
		DebugContext dtx = m_dcGetParameter;
		dtx.entry();
		ParameterParm parm = (ParameterParm) m_parameterHashArray.get(key);
		dtx.exit(parm);
		return parm;
	}

	//          Specific adder

	public void putParameter(ParameterParm data) throws ParmException
	{
		DebugContext dtx = m_dcPutParameter;
		dtx.entry();
		data.setPoJobVarResolver(getPoJobVarResolver());
		// A parameter whose key is already present replaces the earlier entry as HashArray defines
		// put.
		m_parameterHashArray.put(data.getPoKey(), data);
		dtx.exit();
	}

	//          Specific remover

	public void removeParameter(String key)
	{
		DebugContext dtx = m_dcRemoveParameter;
		dtx.entry();
		m_parameterHashArray.remove(key);
		dtx.exit();
	}

	//          Specific remove - all elements

	public void clearParameter()
	{
		DebugContext dtx = m_dcClearParameter;
		dtx.entry();
		m_parameterHashArray.clear();
		dtx.exit();
	}

	//          Generic accessors by name
	public Object getParmByName(String strParm)
	{
		Object objResult = null;

		// Returns the flag as a string and the whole live table for "parameter"; callers that
		// change the table change this handler.
		if (strParm.equalsIgnoreCase("showAttsInLog"))
			objResult = m_showAttsInLog.getValueAsString();

		else if (strParm.equalsIgnoreCase("parameter"))
			objResult = m_parameterHashArray;
		// A null here means neither name matched, so the base class is asked; it is never asked
		// for a matched name.
		if (objResult == null)
			objResult = super.getParmByName(strParm);
		return objResult;

	}

	public Object getUnresolvedValueByName(String strParm)
	{
		Object objResult = null;

		if (strParm.equalsIgnoreCase("showAttsInLog"))
			objResult = m_showAttsInLog.getUnresolvedValue();

		else if (strParm.equalsIgnoreCase("parameter"))
			objResult = m_parameterHashArray;
		// Unlike getParmByName, unknown names return null without consulting the base class.
		return objResult;
	}

	/**
	 * Property information accessor
	 */
	public static final RvcAttributesParmInfo PARM_INFO =
		new RvcAttributesParmInfo();

	public com.selverix.d2e.parm.IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * Get property information by parm name
	 */
	public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String strParm)
	{
		PropertyInfo result = null;

		// The two Parameter branches return the same info; the comparison already ignores case.
		if (strParm.equalsIgnoreCase("showAttsInLog"))
			result = PROPERTY_INFO_ShowAttsInLog;

		else if (strParm.equalsIgnoreCase("Parameter"))
			result = PROPERTY_INFO_Parameter;
		else if (strParm.equalsIgnoreCase("parameter"))
			result = PROPERTY_INFO_Parameter;
		if (result == null)
			result = super.getParmInfoByName(strParm);
		return result;
	};

	public boolean isStandardStyle(){
		return false;
	}
	//
	//	Utility Methods
	//

	/**
	 * Generic accessors by name
	 */
	public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String strParm)
	{
		ParmHandler objResult = null;
		if (strParm.equalsIgnoreCase("parameter"))
		{
			// Each call returns a new, empty ParameterParm wired to this resolver; it is not
			// stored until applyParmObjectByName is called.
			objResult = new ParameterParm();
			objResult.setPoJobVarResolver(getPoJobVarResolver());
		}
		if (objResult == null)
			objResult = super.getParmObjectByName(strParm);
		return objResult;

	}

	public void applyParmObjectByName(
		String strParm,
		com.selverix.d2e.parm.ParmHandler subObj)
		throws com.selverix.d2e.parm.ParmException
	{

		// Throws ClassCastException if the supplied object for "parameter" is not a ParameterParm.
		if (strParm.equalsIgnoreCase("parameter"))
			putParameter((ParameterParm) subObj);
		else
			super.applyParmObjectByName(strParm, subObj);
	}

	//
	//	Internal Methods
	//

	/**
	 * Gets the DefaultNode
	 * @return String containing, element name
	 */
	public String getParmDefaultNode()
	{
		return "RvcAttributes";
	}

	public void setPoJobVarResolver(JobVarResolver jvr)
	{
		// The base is updated first, then every stored parameter is given the same resolver to
		// keep them in step.
		super.setPoJobVarResolver(jvr);

		for (int j = 0; j < m_parameterHashArray.size(); j++)
		{
			getParameterForIndex(j).setPoJobVarResolver(jvr);
		}
	}

}
