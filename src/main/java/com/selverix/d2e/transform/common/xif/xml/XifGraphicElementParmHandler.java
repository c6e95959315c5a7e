/*
 * Abstract parameter holder for a graphic element that adds three properties (a color object, a
 * bounding-box rectangle object and a boolean IsTemplate item) to the parent element parameters.
 * Each operation here handles these three first and then hands the call to the parent: init,
 * name-based get/set, XML writing, default checks, equality, reporting, cloning and job-variable
 * resolver propagation. Color and bbox can be set to null, so the methods test them before use.
 * Writing runs toWriter, then writePrimatives for attributes, then writeObjects for child
 * elements, and skips values at their defaults unless the writer asks for defaults.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.transform.common.mfct.parm.MfctColorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class XifGraphicElementParmHandler extends XifElementParm implements IHasPreferredDefaults
{
	private final static DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGraphicElementParmHandler.init");
	private final static DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGraphicElementParmHandler.setParmByName");
	private final static DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGraphicElementParmHandler.writeXml");
	private final static DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGraphicElementParmHandler.toString");
	private final static DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGraphicElementParmHandler.clone");

	private final static DebugContext m_dcGetColor = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGraphicElementParmHandler.getColor");
	private final static DebugContext m_dcSetColor = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGraphicElementParmHandler.setColor");
	private final static DebugContext m_dcGetBbox = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGraphicElementParmHandler.getBbox");
	private final static DebugContext m_dcSetBbox = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifGraphicElementParmHandler.setBbox");
	
	/**
	 * writeObjects reapplies these tips after each child it writes, because a child's own toWriter
	 * may install different tips on the shared writer.
	 */
	private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public XifGraphicElementParmHandler()
	{
		super();
		// Field initializers have already run when this line is reached, so m_isTemplate, m_color
		// and m_bbox exist and are reset to their plain defaults.
		privateInit(false);
	}

	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		// Own properties are reset before the parent's init so that a full reset covers both
		// levels.
		privateInit(false);
		super.init();

		dc.exit();
	}

	/**
	 * When isPreferredDefaults is true, the items that support preferred defaults get them, and
	 * any item that does not gets a plain init.
	 */
	public void init(boolean isPreferredDefaults)
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(isPreferredDefaults);
		try
		{
			// Any exception from the parent's preferred init is swallowed, and the parent gets a
			// plain init instead.
			super.init(isPreferredDefaults);
		}
		catch (Exception ex)
		{
			super.init();
		}

		// Runs a second time after the parent's init, so the preferred defaults of this class are
		// the last values applied.
		if (isPreferredDefaults)
			privateInit(isPreferredDefaults);

		dc.exit();
	}

	/**
	@see IHasPreferredDefaults
	**/
	protected void initPreferredDefaults()
	{
		// Only the sub-objects that report handlesPreferredDefaults are re-initialized; the others
		// keep their current values.
		if (m_color != null && getColor().handlesPreferredDefaults())
			getColor().init(true);

		if (m_bbox != null && getBbox().handlesPreferredDefaults())
			getBbox().init(true);

		if (m_isTemplate.handlesPreferredDefaults())
			m_isTemplate.init(true);

		// failures of the parent's init(true) are ignored
		try
		{
			super.init(true);
		} 
		catch (Exception ex)
		{
		}
	}

	/**
	 * Each item that supports preferred defaults receives the flag; the others get init()
	 * regardless of the flag. m_isTemplate needs no null test because it is created by its field
	 * initializer and replaced only in clone.
	 */
	private void privateInit(boolean isPreferredDefaults)
	{
		if (m_color != null)
		{
			if (m_color.handlesPreferredDefaults())
				m_color.init(isPreferredDefaults);
			else
				m_color.init();
		}

		if (m_bbox != null)
		{
			if (m_bbox.handlesPreferredDefaults())
				m_bbox.init(isPreferredDefaults);
			else
				m_bbox.init();
		}

		if (m_isTemplate.handlesPreferredDefaults())
			m_isTemplate.init(isPreferredDefaults);
		else
			m_isTemplate.init();		
	}

	public void setParmByName(String parmName, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();

		if (dc.isEnabled(5))
			dc.log(5, "name=" + parmName + " : value=" + value);

		// Only IsTemplate is a string-valued setting here and is matched case-insensitively; every
		// other name, including color and bbox, goes to the parent, and a bad value raises
		// ParmException from parse.
		if (parmName.equalsIgnoreCase("IsTemplate"))
			parseIsTemplate(value);
		else
			super.setParmByName(parmName, value);

		dc.exit();
	}
	
	public void toWriter(IParmObjectWriter parmObjectWriter, boolean needsSubTypeAttribute, String nodeName) throws IOException
	{
		// A null or empty node name falls back to "XifGraphicElement".
		if (nodeName == null || nodeName.length() == 0)
			nodeName = getParmDefaultNode();

		parmObjectWriter.setWritingTips(WRITING_TIPS);

		if (needsSubTypeAttribute == true)
			parmObjectWriter.startElement(nodeName, getClass().getName());
		else
			parmObjectWriter.startElement(nodeName);

		// Attributes must be emitted before any child element is started, so primitives are
		// written before objects.
		writePrimatives(parmObjectWriter);
		writeObjects(parmObjectWriter);

		parmObjectWriter.endElement(nodeName);
	}
	
	protected void writePrimatives(IParmObjectWriter parmObjectWriter) throws IOException
	{
		// The attribute is written when defaults are requested, when the value is resolvable, or
		// when it differs from the default; getUnresolvedValue writes the raw text rather than the
		// resolved result.
		if (parmObjectWriter.wantsDefaults() ||
			m_isTemplate.isResolvable() ||
			!this.isIsTemplateDefaultValue())
			parmObjectWriter.writePrimativeAsAttribute("isTemplate", m_isTemplate.getUnresolvedValue());
		
		super.writePrimatives(parmObjectWriter);
	}
	
	protected void writeObjects(IParmObjectWriter parmObjectWriter) throws IOException
	{
		// Child objects use a separate flag, wantsDefaultObjects, which is distinct from the
		// wantsDefaults flag used for attributes.
		boolean wantsDefaults = parmObjectWriter.wantsDefaultObjects();
		boolean needsSubTypeAttribute = false;
		
		if (m_color != null)
		{
			// A non-null resolveSubTypes result forces the color to be written with its class name
			// even when it is at its defaults.
			needsSubTypeAttribute = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MfctColorParm") != null;
			if (needsSubTypeAttribute || wantsDefaults || !this.getColor().isDefault())
			{
				writeObject(parmObjectWriter, this.getColor(), needsSubTypeAttribute, "color");
				parmObjectWriter.setWritingTips(WRITING_TIPS);
			}					
		}

		if (m_bbox != null)
		{
			// needsSubTypeAttribute is recomputed here, so the value from the color check does not
			// carry over to bbox.
			needsSubTypeAttribute = resolveSubTypes("com.selverix.d2e.transform.common.xif.xml.RectParm") != null;
			if (needsSubTypeAttribute || wantsDefaults || !this.getBbox().isDefault())
			{
				writeObject(parmObjectWriter, this.getBbox(), needsSubTypeAttribute, "bbox");
				parmObjectWriter.setWritingTips(WRITING_TIPS);
			}					
		}
		
		super.writeObjects(parmObjectWriter);
									
	}		

	/**
	determines whether the parms values are at the default settings.
	<p>
	child classes can override and call super.
	**/
	public boolean isDefault()
	{
		// A null color or bbox counts as default; the result is true only when all three own items
		// and the parent are at their defaults.
		if (!isIsTemplateDefaultValue())
			return false;
		if (m_color != null && !getColor().isDefault())
			return false;
		if (m_bbox != null && !getBbox().isDefault())
			return false;

		return super.isDefault();
	}

	public boolean equals(Object other)
	{
		if (other == null)
			return false;

		if (other instanceof XifGraphicElementParmHandler == false)
			return false;

		XifGraphicElementParmHandler otherParm = (XifGraphicElementParmHandler) other;

		// A null m_color or m_bbox on this side only matches a null one on the other side.
		if (m_color == null ? otherParm.m_color != null : !m_color.equals(otherParm.m_color))
			return false;
		if (m_bbox == null ? otherParm.m_bbox != null : !m_bbox.equals(otherParm.m_bbox))
			return false;
		if (!m_isTemplate.equals(otherParm.m_isTemplate))
			return false;

		// The parent's fields are compared only after all three own items match.
		return super.equals(other);
	}

	public String toReportString(int indentLevel)
	{
		return toReportString(indentLevel, new StringBuffer()).toString();
	}

	public StringBuffer toReportString(int indentLevel, StringBuffer report)
	{
		DebugContext dc = m_dcToString;
		dc.entry();

		// Each heading starts at indentLevel and nested object contents go four deeper; for
		// example, with indentLevel 2 the color's own lines start at indent 6.
		fillWithIndentation(report, indentLevel);
		if (m_color != null)
		{
			report.append("Color...");
			report.append(LINE_SEPARATOR);
			this.getColor().toReportString(indentLevel + 4, report);
		}
		else
			report.append("Color = null");
		report.append(LINE_SEPARATOR);

		fillWithIndentation(report, indentLevel);
		if (m_bbox != null)
		{
			report.append("Bbox...");
			report.append(LINE_SEPARATOR);
			this.getBbox().toReportString(indentLevel + 4, report);
		}
		else
			report.append("Bbox = null");
		report.append(LINE_SEPARATOR);
		
		// The IsTemplate item writes its own line at the same indent level.
		m_isTemplate.fillReportBuffer(report, indentLevel);
		
		super.toReportString(indentLevel, report);
		
		dc.exit();
		return report;
	}

	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		// super.clone copies field references only, so the lines below replace them; without this
		// the copy and the original would share mutable color, bbox and IsTemplate objects.
		XifGraphicElementParmHandler copy = (XifGraphicElementParmHandler) super.clone();

		if (m_color != null)
			copy.m_color = (MfctColorParm) m_color.clone();
		
		if (m_bbox != null)
			copy.m_bbox = (RectParm) m_bbox.clone();
		
		// Passing copy gives the cloned item the new handler as its owner instead of this one.
		copy.m_isTemplate = (PropertyItemBoolean) m_isTemplate.clone(copy);

		dc.exit();
		return copy;
	}

	/**
	 * Static metadata for the Color property, returned by getParmInfoByName and listed by
	 * XifGraphicElementParmInfo.
	 */
	final static PropertyInfo PROPERTY_INFO_Color = PropertyInfo.newObject(
		"Color", 0, "com.selverix.d2e.transform.common.mfct.parm.MfctColorParm",
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MfctColorParm"), "");
	/**
	 * Starts non-null; only setColor or applyParmObjectByName can make it null.
	 */
	protected MfctColorParm m_color = new MfctColorParm();

	public MfctColorParm getColor()
	{
		DebugContext dc = m_dcGetColor;
		dc.entry();

		MfctColorParm retVal = m_color;

		dc.exit(retVal);
		return retVal;
	}

	/**
	 * Accepts null, which drops the color from output and reports; in equals, null matches only
	 * null.
	 */
	public void setColor(MfctColorParm value)
	{
		DebugContext dc = m_dcSetColor;
		dc.entry();

		m_color = value;
		// transfer any existing JobVarResolver to new memory parm.
		if (m_color != null)
			m_color.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit(value);
	}


	final static PropertyInfo PROPERTY_INFO_Bbox = PropertyInfo.newObject(
		"Bbox", 0, "com.selverix.d2e.transform.common.xif.xml.RectParm",
		resolveSubTypes("com.selverix.d2e.transform.common.xif.xml.RectParm"), "");
	protected RectParm m_bbox = new RectParm();

	public RectParm getBbox()
	{
		DebugContext dc = m_dcGetBbox;
		dc.entry();

		RectParm retVal = m_bbox;

		dc.exit(retVal);
		return retVal;
	}

	public void setBbox(RectParm value)
	{
		DebugContext dc = m_dcSetBbox;
		dc.entry();

		m_bbox = value;
		// transfer any existing JobVarResolver to new memory parm.
		if (m_bbox != null)
			m_bbox.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit(value);
	}

	
	/**
	 * Metadata for IsTemplate, shared by every instance and passed to each PropertyItemBoolean.
	 */
	final static PropertyInfoBoolean PROPERTY_INFO_IsTemplate = new PropertyInfoBoolean("IsTemplate", 0, "",
		"If this element a part of constant-print template object", true, "true", true);
	/**
	 * Created with this handler as owner; clone gives the copy its own item owned by the copy.
	 */
	protected PropertyItemBoolean m_isTemplate = new PropertyItemBoolean(this, PROPERTY_INFO_IsTemplate);
	
	/**
	get IsTemplate
	@return	If this element a part of constant-print template object
	**/
	public boolean getIsTemplate()
	{
		return m_isTemplate.getValue();
	}


	/**
	set IsTemplate
	<p>
	@param value	If this element a part of constant-print template object
	**/
	public void setIsTemplate(boolean value) throws ParmException
	{
		m_isTemplate.setValue(value);
	}

	/**
	 * Called by setParmByName with the raw string; a ParmException from the parse propagates to
	 * that caller.
	 */
	protected void parseIsTemplate(String value) throws ParmException
	{
		m_isTemplate.parse(value);
	}
	
	/**
	determine if IsTemplate is at default value.
	<p>
	@return whether parms value is default
	**/
	public boolean isIsTemplateDefaultValue()
	{
		return m_isTemplate.isDefaultValue();
	}

	public Object getParmByName(String parmName)
	{
		Object retVal = null;

		// Color and bbox are returned as objects and IsTemplate as the string form of its resolved
		// value; a null color or bbox, like an unknown name, falls through to the parent lookup.
		if (parmName.equalsIgnoreCase("color"))
			retVal = m_color;
		else if (parmName.equalsIgnoreCase("bbox"))
			retVal = m_bbox;
		else if (parmName.equalsIgnoreCase("isTemplate"))
			retVal = m_isTemplate.getValueAsString();

		if (retVal == null)
			retVal = super.getParmByName(parmName);
		
		return retVal;
	}

	public Object getUnresolvedValueByName(String parmName)
	{
		Object retVal = null;

		if (parmName.equalsIgnoreCase("color"))
			retVal = m_color;
		else if (parmName.equalsIgnoreCase("bbox"))
			retVal = m_bbox;
		else if (parmName.equalsIgnoreCase("isTemplate"))
			retVal = m_isTemplate.getUnresolvedValue();

		// Unmatched names fall back to the parent's unresolved lookup.
		if (retVal == null)
			retVal = super.getUnresolvedValueByName(parmName);
		
		return retVal;
	}
	
	/**
	 * Declared after the three PROPERTY_INFO constants: static fields initialize in text order,
	 * and creating this instance can run XifGraphicElementParmInfo's static block, which copies
	 * those constants.
	 */
	public final static XifGraphicElementParmInfo PARM_INFO = new XifGraphicElementParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}
	
	public PropertyInfo getParmInfoByName(String parmName)
	{
		PropertyInfo retVal = null;
		if (parmName.equalsIgnoreCase("color"))
			retVal = PROPERTY_INFO_Color;
		else if (parmName.equalsIgnoreCase("bbox"))
			retVal = PROPERTY_INFO_Bbox;
		else if (parmName.equalsIgnoreCase("isTemplate"))
			retVal = PROPERTY_INFO_IsTemplate;
		if (retVal == null)
			retVal = super.getParmInfoByName(parmName);

		return retVal;
	}


	public boolean isStandardStyle()
	{
		return true;
	}

	public ParmHandler getParmObjectByName(String parmName)
	{
		ParmHandler retVal = null;
		// IsTemplate is not a ParmHandler, so only color and bbox are matched here.
		if (parmName.equalsIgnoreCase("color"))
			retVal = m_color;
		else if (parmName.equalsIgnoreCase("bbox"))
			retVal = m_bbox;

		if (retVal == null)
			retVal = super.getParmObjectByName(parmName);

		return retVal;
	}

	public void applyParmObjectByName(String parmName, ParmHandler newInstance) throws ParmException
	{
		// The cast fails with ClassCastException for the wrong handler type; routing through the
		// setters passes the current resolver to the new object.
		if (parmName.equalsIgnoreCase("color"))
			this.setColor((MfctColorParm) newInstance);
		else if (parmName.equalsIgnoreCase("bbox"))
			this.setBbox((RectParm) newInstance);
		else
			super.applyParmObjectByName(parmName, newInstance);
	}
	
	public String getParmDefaultNode()
	{
		return "XifGraphicElement";
	}

	public void setPoJobVarResolver(JobVarResolver jobVarResolver)
	{
		// The same resolver is pushed to both child objects so that their values resolve against
		// the same job variables as this handler.
		super.setPoJobVarResolver(jobVarResolver);

		if (m_color != null)
			m_color.setPoJobVarResolver(jobVarResolver);
		if (m_bbox != null)
			m_bbox.setPoJobVarResolver(jobVarResolver);
	}
}
