/*
 * Holds the two boolean settings of the DmgTagProcessing parameter set, Enabled and
 * CreateFormFields, and reads, writes, reports and copies them on top of ParmHandler. Each setting
 * lives in a PropertyItemBoolean described by a static PropertyInfoBoolean. The name-based methods
 * match the two names case-insensitively and pass any other name to the superclass. toWriter
 * writes the settings as attributes of one element, leaving out values that are at their default
 * unless the writer asks for defaults. Every init path resets both items through privateInit,
 * which uses the preferred-defaults init only on items that support it.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class DmgTagProcessingParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * One debug context per traced method; the entry and exit calls around each method body go to
	 * the matching context.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.DmgTagProcessingParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.DmgTagProcessingParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.DmgTagProcessingParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.DmgTagProcessingParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.parm.DmgTagProcessingParmHandler.clone");
	
	/**
	 * Set on the writer before each element is started, so this element's attributes are laid out
	 * on many lines.
	 */
	private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Field initializers have already built both property items by the time this body runs, so
	 * privateInit can reset them to their ordinary defaults.
	 */
	public DmgTagProcessingParmHandler()
	{
		super();
		
		privateInit(false);
	}
	
	/**
	 * Resets the local properties first, then lets the superclass reset its own state.
	 */
	public void init()
	{
		m_dcInit.entry();
		
		privateInit(false);
		
		super.init();
		
		m_dcInit.exit();
	}
	
	/**
	 * When preferDefaults is true the local items get a second privateInit after the superclass
	 * init, so the last step that touches them applies the preferred defaults. If the superclass
	 * preferred init throws, the plain superclass init runs instead.
	 */
	public void init(boolean preferDefaults)
	{
		m_dcInit.entry();
		
		privateInit(preferDefaults);
		
		try
		{
			super.init(preferDefaults);
		}
		catch (Exception e)
		{
			// Fall back to the plain init if the preferred-defaults init fails.
			super.init();
		}

		if (preferDefaults)
		{
			privateInit(preferDefaults);
		}
		
		m_dcInit.exit();
		return;
	}

	/**
	 * Items that cannot take preferred defaults are left as they are. Any exception from the
	 * superclass preferred init is swallowed, so this method always returns normally.
	 */
	protected void initPreferredDefaults()
	{
		if (m_enabled.handlesPreferredDefaults())
		{
			m_enabled.init(true);
		}

		if (m_createFormFields.handlesPreferredDefaults())
		{
			m_createFormFields.init(true);
		}

		try
		{
			super.init(true);
		}
		catch (Exception e)
		{ /* ignored */ }
		
		return;
	}

	/**
	 * The preferDefaults flag only reaches items that report they handle preferred defaults; all
	 * other items get a plain init.
	 */
	private void privateInit(boolean preferDefaults)
	{
		if (m_enabled.handlesPreferredDefaults())
		{
			m_enabled.init(preferDefaults);
		}
		else
		{
			m_enabled.init();
		}

		if (m_createFormFields.handlesPreferredDefaults())
		{
			m_createFormFields.init(preferDefaults);
		}
		else
		{
			m_createFormFields.init();
		}

		return;
	}

	/**
	 * The name match ignores case, so "ENABLED" and "enabled" both reach parseEnabled. A value the
	 * item cannot parse comes back as a ParmException, and an unknown name is handed to the
	 * superclass.
	 */
	public void setParmByName(String parmName, String parmValue) throws ParmException
	{
		m_dcSetParmByName.entry();
		// The message string is built only when level 5 is enabled on this context.
		if (m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5,
					"name=" + parmName + " : value=" + parmValue);
		}

		if (parmName.equalsIgnoreCase("Enabled"))
		{
			parseEnabled(parmValue);
		}
		else if (parmName.equalsIgnoreCase("CreateFormFields"))
		{
			parseCreateFormFields(parmValue);
		}
		else
		{
			super.setParmByName(parmName, parmValue);
		}

		m_dcSetParmByName.exit();
		return;
	}
	
	/**
	 * A null or empty node falls back to getParmDefaultNode, so toWriter(w, false, "") opens and
	 * closes a "DmgTagProcessing" element.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String node)
		throws IOException
	{
		String writeNode;
		if ((node == null) || (node.length() == 0))
		{
			writeNode = getParmDefaultNode();
		}
		else
		{
			writeNode = node;
		}
		
		writer.setWritingTips(WRITING_TIPS);
		
		// With writeClassName set the class name is written with the element, alongside the node name.
		if (writeClassName)
		{
			writer.startElement(writeNode, getClass().getName());
		}
		else
		{
			writer.startElement(writeNode);
		}
	
		// Attributes are written before nested objects, and the element is closed with the same
		// name it was opened with.
		writePrimatives(writer);
		
		writeObjects(writer);
		
		writer.endElement(writeNode);
		
		return;
	}
	
	/**
	 * Each attribute is written if the writer wants defaults, if the item is resolvable, or if its
	 * value is not the default. For example, Enabled left at its default and not resolvable is
	 * omitted, while after setEnabled(true) it is written as enabled. The unresolved value is
	 * written, so a value that needs resolving keeps its raw text.
	 */
	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		boolean writeDefaults = writer.wantsDefaults();
		
		if (writeDefaults || m_enabled.isResolvable() || !isEnabledDefaultValue())
		{
			writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
		}
		
		if (writeDefaults || m_createFormFields.isResolvable() || !isCreateFormFieldsDefaultValue())
		{
			writer.writePrimativeAsAttribute("createFormFields", m_createFormFields.getUnresolvedValue());
		}
		
		super.writePrimatives(writer);
	}
	
	/**
	 * This class writes no nested objects of its own; the superclass writes all of them.
	 */
	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		writer.wantsDefaultObjects();

		super.writeObjects(writer);
	}

	/**
	 * True only when both local items and the superclass state are all at their defaults.
	 */
	public boolean isDefault()
	{
		if (!isEnabledDefaultValue())
			return false;
		if (!isCreateFormFieldsDefaultValue())
			return false;

		return super.isDefault();
	}

	/**
	 * Any DmgTagProcessingParmHandler, subclasses included, can compare equal if both items and
	 * the superclass state match.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		if (!(obj instanceof DmgTagProcessingParmHandler))
			return false;

		DmgTagProcessingParmHandler other = (DmgTagProcessingParmHandler) obj;

		if (!m_enabled.equals(other.m_enabled))
			return false;
		
		if (!m_createFormFields.equals(other.m_createFormFields))
			return false;
		
		return super.equals(obj);
	}
	
	public String toReportString(int indentLevel)
	{
		return toReportString(indentLevel, new StringBuffer()).toString();
	}
	
	/**
	 * Writes the Enabled report, a line separator, then the CreateFormFields report, and then the
	 * superclass entries into the same buffer, which is returned to the caller.
	 */
	public StringBuffer toReportString(int indentLevel, StringBuffer sb)
	{
		m_dcToString.entry();
		m_enabled.fillReportBuffer(sb, indentLevel);
		sb.append(ParmHandler.LINE_SEPARATOR);
		m_createFormFields.fillReportBuffer(sb, indentLevel);
		
        super.toReportString(indentLevel, sb);
        
        m_dcToString.exit();
        
		return sb;
	}

	/**
	 * The copy's two items are replaced with clones owned by the copy, so it does not hold the
	 * original's items.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		
		DmgTagProcessingParmHandler that = (DmgTagProcessingParmHandler) super.clone();

		that.m_enabled = (PropertyItemBoolean) this.m_enabled.clone(that);
		that.m_createFormFields = (PropertyItemBoolean) this.m_createFormFields.clone(that);

		m_dcClone.exit();
		
		return that;
	}

	// Property: Enabled

	static final PropertyInfoBoolean PROPERTY_INFO_Enabled =
		new PropertyInfoBoolean("Enabled",
						0,
						"false",
						"Is Dmg Tag processing enabled",
						false, "false", false);

	/**
	 * Bound to this handler as owner. clone rebinds it to the copy.
	 */
	protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);

	public boolean getEnabled()
	{
		return m_enabled.getValue();
	}

	public void setEnabled(boolean i)
		throws ParmException
	{
		m_enabled.setValue(i);
		return;
	}

	/**
	 * Parsing is left to the item. Text it rejects raises ParmException.
	 */
	protected void parseEnabled(String str)
		throws ParmException
	{
		m_enabled.parse(str);
		return;
	}
	
	public boolean isEnabledDefaultValue()
	{
		return m_enabled.isDefaultValue();
	}

	// Property: CreateFormFields

	static final PropertyInfoBoolean PROPERTY_INFO_CreateFormFields =
		new PropertyInfoBoolean("CreateFormFields",
						0,
						"false",
						"Is Dmg Tag processing creating XIF (for PDF) fields",
						false, "false", false);

	protected PropertyItemBoolean m_createFormFields = new PropertyItemBoolean(this, PROPERTY_INFO_CreateFormFields);

	public boolean getCreateFormFields()
	{
		return m_createFormFields.getValue();
	}

	public void setCreateFormFields(boolean i)
		throws ParmException
	{
		m_createFormFields.setValue(i);
		return;
	}

	protected void parseCreateFormFields(String str)
		throws ParmException
	{
		m_createFormFields.parse(str);
		return;
	}
	
	public boolean isCreateFormFieldsDefaultValue()
	{
		return m_createFormFields.isDefaultValue();
	}

	/**
	 * Returns the string form of a local value. If the name is not local, or the local string is
	 * null, the superclass lookup is used instead.
	 */
	public Object getParmByName(String name)
	{
		Object rc = null;
		
		if (name.equalsIgnoreCase("enabled"))
		{
			rc = m_enabled.getValueAsString();
		}
		else if (name.equalsIgnoreCase("createFormFields"))
		{
			rc = m_createFormFields.getValueAsString();
		}
		
		if (rc == null)
		{
			rc = super.getParmByName(name);
		}
		
		return rc;
	}

	/**
	 * Only the two local names are recognised here; any other name yields null.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object rc = null;
		
		if (name.equalsIgnoreCase("enabled"))
		{
			rc = m_enabled.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("createFormFields"))
		{
			rc = m_createFormFields.getUnresolvedValue();
		}
		
		return rc;
	}

	// ParmInfo management.

	public final static DmgTagProcessingParmInfo PARM_INFO = new DmgTagProcessingParmInfo();

	/**
	 * One static descriptor is shared by every instance.
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * The name match ignores case, as in getParmByName, and unknown names go to the superclass.
	 */
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo rc = null;
		
		if (name.equalsIgnoreCase("enabled"))
		{
			rc = PROPERTY_INFO_Enabled;
		}
		else if (name.equalsIgnoreCase("createFormFields"))
		{
			rc = PROPERTY_INFO_CreateFormFields;
		}
		
		if (rc == null)
		{
			rc = super.getParmInfoByName(name);
		}
		
		return rc;
	}

	public boolean isStandardStyle()
	{
		return true;
	}
	
	/**
	 * No child parameter objects are defined locally, so every lookup ends in the superclass.
	 */
	public ParmHandler getParmObjectByName(String propertyName)
	{
		ParmHandler childParm = null;
		
		if (childParm == null)
		{
			childParm = super.getParmObjectByName(propertyName);
		}
		
		return childParm;
	}
	
	public void applyParmObjectByName(String name, ParmHandler parmHandler)
		throws ParmException
	{
		super.applyParmObjectByName(name, parmHandler);
	}

	/**
	 * Element name that toWriter uses when the caller gives no node.
	 */
	public String getParmDefaultNode()
	{
		return "DmgTagProcessing";
	}
	
	public void setPoJobVarResolver(JobVarResolver jvr)
	{
		super.setPoJobVarResolver(jvr);
		
		return;
	}
}
