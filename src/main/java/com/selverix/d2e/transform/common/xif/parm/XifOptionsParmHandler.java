/*
 * Holds seven nested option objects (fragment, line and shade joining, vector, drawing, raster and
 * text options) as one parameter handler, and fans each generic ParmHandler operation out to them
 * before or after handing off to the superclass. The seven protected fields are the shared state:
 * each is created eagerly but can be set to null through its setter or applyParmObjectByName, so
 * every method checks for null first. Initialisation resets the children and then the superclass,
 * while serialisation opens an element and writes inherited primitives, then qualifying children,
 * then inherited objects. Lookups match names case-insensitively and defer to the superclass when
 * nothing matches, and setters and setPoJobVarResolver keep the job-variable resolver consistent
 * across the tree.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract parameter handler for the XIF option group; it implements IHasPreferredDefaults so
 * callers can ask for preferred rather than plain defaults through init(boolean) and
 * initPreferredDefaults.
 */
public abstract class XifOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{ 
	/**
	 * One trace context per traced method, each named by its full method path; both init overloads
	 * share m_dcInit.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.clone");
	private static final DebugContext m_dcGetXifFragmentJoining = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.getXifFragmentJoining");
	private static final DebugContext m_dcSetXifFragmentJoining = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.setXifFragmentJoining");
	private static final DebugContext m_dcGetXifLineJoining = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.getXifLineJoining");
	private static final DebugContext m_dcSetXifLineJoining = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.setXifLineJoining");
	private static final DebugContext m_dcGetXifShadeJoining = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.getXifShadeJoining");
	private static final DebugContext m_dcSetXifShadeJoining = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.setXifShadeJoining");
	private static final DebugContext m_dcGetXifVectorOptions = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.getXifVectorOptions");
	private static final DebugContext m_dcSetXifVectorOptions = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.setXifVectorOptions");
	private static final DebugContext m_dcGetXifDrawingOptions = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.getXifDrawingOptions");
	private static final DebugContext m_dcSetXifDrawingOptions = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.setXifDrawingOptions");
	private static final DebugContext m_dcGetXifRasterOptions = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.getXifRasterOptions");
	private static final DebugContext m_dcSetXifRasterOptions = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.setXifRasterOptions");
	private static final DebugContext m_dcGetXifTextOptions = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.getXifTextOptions");
	private static final DebugContext m_dcSetXifTextOptions = Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifOptionsParmHandler.setXifTextOptions");
	
	/**
	 * Layout hint with one attribute per line. It is applied before the element starts and applied
	 * again after each nested object is written, so the rest of this element keeps the layout
	 * whatever the nested write left on the shared writer.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Field initialisers have already run when the body executes, so each child exists and is
	 * given plain (non-preferred) defaults here.
	 */
	public
	XifOptionsParmHandler()
	{
		super();
		privateInit(false);
	}
	
	/**
	 * Children are reset before the superclass, matching the order used by init(boolean).
	 */
	public void 
	init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		
		privateInit(false);
		super.init();		
		
		dc.exit();
	}
	
	/**
	 * Children get the preferred flag first. If the superclass cannot do a preferred init, it
	 * falls back to a plain init. When preferred is true, the children are reset a second time
	 * after the superclass step, so their preferred values are the last ones applied.
	 */
	public void 
	init(boolean preferred)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		
		privateInit(preferred);
		try
		{
			super.init(preferred);
		}
		catch (Exception e)
		{
			// Any exception from the preferred superclass init lands here and is not rethrown, so
			// the superclass still ends up initialised with plain defaults.
			super.init();
		}	
		if (preferred)
			privateInit(preferred);
	
		
		dc.exit();
	}

	/**
	 * Unlike privateInit, children that do not handle preferred defaults are left untouched here
	 * rather than reset with init(). For example, if only the raster options report
	 * handlesPreferredDefaults, only that child is reinitialised before the superclass preferred
	 * init.
	 */
	protected void 
	initPreferredDefaults()
	{
		if ( (m_xifFragmentJoining != null) && 
			 getXifFragmentJoining().handlesPreferredDefaults() )
		{
			getXifFragmentJoining().init(true);
		}
		if ( (m_xifLineJoining != null) && 
			 getXifLineJoining().handlesPreferredDefaults() )
		{
			getXifLineJoining().init(true);
		}
		if ( (m_xifShadeJoining != null) && 
			 getXifShadeJoining().handlesPreferredDefaults() )
		{
			getXifShadeJoining().init(true);
		}
		if ( (m_xifVectorOptions != null) && 
			 getXifVectorOptions().handlesPreferredDefaults() )
		{
			getXifVectorOptions().init(true);
		}
		if ( (m_xifDrawingOptions != null) && 
			 getXifDrawingOptions().handlesPreferredDefaults() )
		{
			getXifDrawingOptions().init(true);
		}
		if ( (m_xifRasterOptions != null) && 
			 getXifRasterOptions().handlesPreferredDefaults() )
		{
			getXifRasterOptions().init(true);
		}
		if ( (m_xifTextOptions != null) && 
			 getXifTextOptions().handlesPreferredDefaults() )
		{
			getXifTextOptions().init(true);
		}
		// A failure in the superclass preferred init is swallowed, leaving the superclass
		// properties as they were before the call.
		try
		{
			super.init(true);
		}
		catch (Exception e)
		{}
	}

	/**
	 * Resets each non-null child. A child that handles preferred defaults receives the flag, and
	 * any other child gets a plain init() whatever the flag is. For example, with preferred=true,
	 * a child reporting false from handlesPreferredDefaults is still reset to plain defaults.
	 */
	private void
	privateInit(boolean preferred)
	{
		if (m_xifFragmentJoining != null)
		{
			if (m_xifFragmentJoining.handlesPreferredDefaults() )
				m_xifFragmentJoining.init(preferred);
			else
				m_xifFragmentJoining.init();
		}
		if (m_xifLineJoining != null)
		{
			if (m_xifLineJoining.handlesPreferredDefaults() )
				m_xifLineJoining.init(preferred);
			else
				m_xifLineJoining.init();
		}
		if (m_xifShadeJoining != null)
		{
			if (m_xifShadeJoining.handlesPreferredDefaults() )
				m_xifShadeJoining.init(preferred);
			else
				m_xifShadeJoining.init();
		}
		if (m_xifVectorOptions != null)
		{
			if (m_xifVectorOptions.handlesPreferredDefaults() )
				m_xifVectorOptions.init(preferred);
			else
				m_xifVectorOptions.init();
		}
		if (m_xifDrawingOptions != null)
		{
			if (m_xifDrawingOptions.handlesPreferredDefaults() )
				m_xifDrawingOptions.init(preferred);
			else
				m_xifDrawingOptions.init();
		}
		if (m_xifRasterOptions != null)
		{
			if (m_xifRasterOptions.handlesPreferredDefaults() )
				m_xifRasterOptions.init(preferred);
			else
				m_xifRasterOptions.init();
		}
		if (m_xifTextOptions != null)
		{
			if (m_xifTextOptions.handlesPreferredDefaults() )
				m_xifTextOptions.init(preferred);
			else
				m_xifTextOptions.init();
		}
	}
	
	/**
	 * Only adds trace logging; all parsing and storing of the named value is left to the
	 * superclass.
	 */
	public void
	setParmByName(String name,
				  String value) throws ParmException
	{
		final DebugContext dc = m_dcSetParmByName;
		dc.entry();

		// The level check avoids building the concatenated log string when level 5 tracing is off.
		if (dc.isEnabled(5))
			dc.log(5,"name=" + name + " : value=" + value);

		super.setParmByName(name, value);

		dc.exit();
	}

	/**
	 * A null or empty tagName falls back to getParmDefaultNode(), which is "XifOptions". When
	 * writeClassName is true, the element also carries this object's runtime class name, so a
	 * subclass is written under its own name.
	 */
	public void
	toWriter(IParmObjectWriter w,
             boolean           writeClassName,
			 String            tagName) throws IOException
	{
		String workTagName;
		
		if (tagName == null || tagName.length() == 0)
			workTagName = getParmDefaultNode();
		else
			workTagName = tagName;

		// Set before startElement so the element's attributes are laid out under these tips.
		w.setWritingTips(WRITING_TIPS); //one property per line
		
		if (writeClassName)
			w.startElement(workTagName, (this.getClass()).getName());
		else
			w.startElement(workTagName);
		
		// Order is inherited primitives, then nested option objects, then the closing tag, which
		// uses the same resolved name as the opening tag.
		writePrimatives(w);
		writeObjects(w);
		
		w.endElement(workTagName);
	}

	protected void
	writePrimatives(IParmObjectWriter w) throws IOException
	{
		w.wantsDefaults();
		super.writePrimatives(w);
	}

	/**
	 * Writes each non-null child under a fixed tag when any of three conditions holds: subtypes
	 * are registered for its base class, the writer asks for default objects, or the child differs
	 * from its defaults. For example, with no registered subtypes and a writer not wanting
	 * defaults, a child whose isDefault() is true is left out entirely. Inherited objects are
	 * written after all seven.
	 */
	protected void
	writeObjects(IParmObjectWriter w) throws IOException
	{
		String tagName;

		boolean wantsDefault = w.wantsDefaultObjects();

		if (m_xifFragmentJoining != null)
		{
			// resolveSubTypes is called again on every write, not read from the PropertyInfo
			// constant. A non-null result forces the child out and is passed to writeObject as its
			// isSubType flag.
			boolean isSubType = resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifFragmentJoinParm" ) != null;
			if (isSubType
					|| wantsDefault
					|| ! getXifFragmentJoining().isDefault())
			{
				tagName = "xifFragmentJoining";
				
				writeObject(w, getXifFragmentJoining(), isSubType, tagName);
				w.setWritingTips(WRITING_TIPS); //one property per line
			}
		}
		if (m_xifLineJoining != null)
		{
			boolean isSubType = resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifLineSegmentJoinParm" ) != null;
			if (isSubType
					|| wantsDefault
					|| ! getXifLineJoining().isDefault())
			{
				tagName = "xifLineJoining";
				
				writeObject(w, getXifLineJoining(), isSubType, tagName);
				w.setWritingTips(WRITING_TIPS); //one property per line
			}
		}
		if (m_xifShadeJoining != null)
		{
			boolean isSubType = resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifShadeFragmentJoinParm" ) != null;
			if (isSubType
					|| wantsDefault
					|| ! getXifShadeJoining().isDefault())
			{
				tagName = "xifShadeJoining";
				
				writeObject(w, getXifShadeJoining(), isSubType, tagName);
				w.setWritingTips(WRITING_TIPS); //one property per line
			}
		}
		if (m_xifVectorOptions != null)
		{
			boolean isSubType = resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifVectorOptionsParm" ) != null;
			if (isSubType
					|| wantsDefault
					|| ! getXifVectorOptions().isDefault())
			{
				tagName = "xifVectorOptions";
				
				writeObject(w, getXifVectorOptions(), isSubType, tagName);
				w.setWritingTips(WRITING_TIPS); //one property per line
			}
		}
		if (m_xifDrawingOptions != null)
		{
			boolean isSubType = resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifDrawingOptionsParm" ) != null;
			if (isSubType
					|| wantsDefault
					|| ! getXifDrawingOptions().isDefault())
			{
				tagName = "xifDrawingOptions";
				
				writeObject(w, getXifDrawingOptions(), isSubType, tagName);
				w.setWritingTips(WRITING_TIPS); //one property per line
			}
		}
		if (m_xifRasterOptions != null)
		{
			boolean isSubType = resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifRasterOptionsParm" ) != null;
			if (isSubType
					|| wantsDefault
					|| ! getXifRasterOptions().isDefault())
			{
				tagName = "xifRasterOptions";
				
				writeObject(w, getXifRasterOptions(), isSubType, tagName);
				w.setWritingTips(WRITING_TIPS); //one property per line
			}
		}
		if (m_xifTextOptions != null)
		{
			boolean isSubType = resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifTextOptionsParm" ) != null;
			if (isSubType
					|| wantsDefault
					|| ! getXifTextOptions().isDefault())
			{
				tagName = "xifTextOptions";
				
				writeObject(w, getXifTextOptions(), isSubType, tagName);
				w.setWritingTips(WRITING_TIPS); //one property per line
			}
		}
		
		super.writeObjects(w);
	}

	/**
	 * A null child counts as default. The method returns false at the first non-null child that
	 * differs from its defaults, and only when all children are default does the superclass
	 * decide.
	 */
	public boolean
	isDefault()
	{
		if  (m_xifFragmentJoining != null 
				&& ! getXifFragmentJoining().isDefault()
			)
			return false;
		if  (m_xifLineJoining != null 
				&& ! getXifLineJoining().isDefault()
			)
			return false;
		if  (m_xifShadeJoining != null 
				&& ! getXifShadeJoining().isDefault()
			)
			return false;
		if  (m_xifVectorOptions != null 
				&& ! getXifVectorOptions().isDefault()
			)
			return false;
		if  (m_xifDrawingOptions != null 
				&& ! getXifDrawingOptions().isDefault()
			)
			return false;
		if  (m_xifRasterOptions != null 
				&& ! getXifRasterOptions().isDefault()
			)
			return false;
		if  (m_xifTextOptions != null 
				&& ! getXifTextOptions().isDefault()
			)
			return false;
		
		return super.isDefault();
	}

	/**
	 * Any XifOptionsParmHandler instance qualifies, including a different subclass, as long as all
	 * seven members and the superclass state match.
	 */
	public boolean
	equals(Object obj)
	{
		if (obj == null)
			return false;

		if (! (obj instanceof XifOptionsParmHandler))
			return false;

		XifOptionsParmHandler comp = (XifOptionsParmHandler)obj;

		// compare each member of interest

		if (m_xifFragmentJoining == null ? comp.m_xifFragmentJoining != null : ! m_xifFragmentJoining.equals(comp.m_xifFragmentJoining))
			return false;
		if (m_xifLineJoining == null ? comp.m_xifLineJoining != null : ! m_xifLineJoining.equals(comp.m_xifLineJoining))
			return false;
		if (m_xifShadeJoining == null ? comp.m_xifShadeJoining != null : ! m_xifShadeJoining.equals(comp.m_xifShadeJoining))
			return false;
		if (m_xifVectorOptions == null ? comp.m_xifVectorOptions != null : ! m_xifVectorOptions.equals(comp.m_xifVectorOptions))
			return false;
		if (m_xifDrawingOptions == null ? comp.m_xifDrawingOptions != null : ! m_xifDrawingOptions.equals(comp.m_xifDrawingOptions))
			return false;
		if (m_xifRasterOptions == null ? comp.m_xifRasterOptions != null : ! m_xifRasterOptions.equals(comp.m_xifRasterOptions))
			return false;
		if (m_xifTextOptions == null ? comp.m_xifTextOptions != null : ! m_xifTextOptions.equals(comp.m_xifTextOptions))
			return false;

		return super.equals(obj);
	}

	/**
	 * Convenience form that collects the report into a fresh buffer.
	 */
	public String
	toReportString(int indent)
	{
		StringBuffer strbf = new StringBuffer();
		strbf = toReportString(indent, strbf);
		
		return strbf.toString();
	}

	/**
	 * Appends one section per child, in field order. A non-null child writes a "Name..." header
	 * line and then its own report indented four more spaces. A null child writes "Name = null".
	 * For example, at indent 2 the header is indented 2 and the child's report 6. The superclass
	 * report follows the last section.
	 */
	public StringBuffer
	toReportString(int          indent,
				   StringBuffer strbf)
	{
		DebugContext dc = m_dcToString;
		dc.entry();
		
		// Only the first header is indented here; each later header is indented after the
		// preceding line separator.
		fillWithIndentation(strbf, indent);

		if (m_xifFragmentJoining != null)
		{
			strbf.append("XifFragmentJoining...");
			strbf.append(LINE_SEPARATOR);
			getXifFragmentJoining().toReportString(indent+ 4, strbf);
		}
			else
				strbf.append("XifFragmentJoining = null");
		strbf.append(LINE_SEPARATOR);
		fillWithIndentation(strbf, indent);
		if (m_xifLineJoining != null)
		{
			strbf.append("XifLineJoining...");
			strbf.append(LINE_SEPARATOR);
			getXifLineJoining().toReportString(indent+ 4, strbf);
		}
			else
				strbf.append("XifLineJoining = null");
		strbf.append(LINE_SEPARATOR);
		fillWithIndentation(strbf, indent);
		if (m_xifShadeJoining != null)
		{
			strbf.append("XifShadeJoining...");
			strbf.append(LINE_SEPARATOR);
			getXifShadeJoining().toReportString(indent+ 4, strbf);
		}
			else
				strbf.append("XifShadeJoining = null");
		strbf.append(LINE_SEPARATOR);
		fillWithIndentation(strbf, indent);
		if (m_xifVectorOptions != null)
		{
			strbf.append("XifVectorOptions...");
			strbf.append(LINE_SEPARATOR);
			getXifVectorOptions().toReportString(indent+ 4, strbf);
		}
			else
				strbf.append("XifVectorOptions = null");
		strbf.append(LINE_SEPARATOR);
		fillWithIndentation(strbf, indent);
		if (m_xifDrawingOptions != null)
		{
			strbf.append("XifDrawingOptions...");
			strbf.append(LINE_SEPARATOR);
			getXifDrawingOptions().toReportString(indent+ 4, strbf);
		}
			else
				strbf.append("XifDrawingOptions = null");
		strbf.append(LINE_SEPARATOR);
		fillWithIndentation(strbf, indent);
		if (m_xifRasterOptions != null)
		{
			strbf.append("XifRasterOptions...");
			strbf.append(LINE_SEPARATOR);
			getXifRasterOptions().toReportString(indent+ 4, strbf);
		}
			else
				strbf.append("XifRasterOptions = null");
		strbf.append(LINE_SEPARATOR);
		fillWithIndentation(strbf, indent);
		if (m_xifTextOptions != null)
		{
			strbf.append("XifTextOptions...");
			strbf.append(LINE_SEPARATOR);
			getXifTextOptions().toReportString(indent+ 4, strbf);
		}
			else
				strbf.append("XifTextOptions = null");

		super.toReportString(indent, strbf);

		dc.exit();

		return strbf;
	}

	/**
	 * super.clone gives a shallow copy whose child fields still point at this object's children.
	 * Each non-null child is then replaced by its own clone, so changes to the copy do not reach
	 * the original. A null child stays null through the shallow copy. The casts rely on each
	 * child's clone returning its own type.
	 */
	public Object
	clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		XifOptionsParmHandler clonedHandler =
			(XifOptionsParmHandler)super.clone();

		// do a deep copy of any object (i.e. other than primative Java types)

		if (m_xifFragmentJoining != null)
			clonedHandler.m_xifFragmentJoining =
			(XifFragmentJoinParm)m_xifFragmentJoining.clone();

		if (m_xifLineJoining != null)
			clonedHandler.m_xifLineJoining =
			(XifLineSegmentJoinParm)m_xifLineJoining.clone();

		if (m_xifShadeJoining != null)
			clonedHandler.m_xifShadeJoining =
			(XifShadeFragmentJoinParm)m_xifShadeJoining.clone();

		if (m_xifVectorOptions != null)
			clonedHandler.m_xifVectorOptions =
			(XifVectorOptionsParm)m_xifVectorOptions.clone();

		if (m_xifDrawingOptions != null)
			clonedHandler.m_xifDrawingOptions =
			(XifDrawingOptionsParm)m_xifDrawingOptions.clone();

		if (m_xifRasterOptions != null)
			clonedHandler.m_xifRasterOptions =
			(XifRasterOptionsParm)m_xifRasterOptions.clone();

		if (m_xifTextOptions != null)
			clonedHandler.m_xifTextOptions =
			(XifTextOptionsParm)m_xifTextOptions.clone();

		dc.exit();
		return clonedHandler;
	}

	/**
	 * Static, so resolveSubTypes runs once when the class is initialised. The entry carries the
	 * property name, the base class name, the subtypes found and the description text.
	 */
	static final PropertyInfo PROPERTY_INFO_XifFragmentJoining = 
			PropertyInfo.newObject ( "XifFragmentJoining",
					                 0,
									 "com.selverix.d2e.transform.common.xif.parm.XifFragmentJoinParm",
									 resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifFragmentJoinParm" ),
									 "Options to control the joining of word fragments as they are added to a XifPage");
	/**
	 * Created eagerly, so it is non-null until a setter or applyParmObjectByName replaces it with
	 * null.
	 */
	protected XifFragmentJoinParm m_xifFragmentJoining = new XifFragmentJoinParm();

	/**
	 * Traces the returned value on exit; the result is null if the child was cleared.
	 */
	public XifFragmentJoinParm
	getXifFragmentJoining()
	{
		final DebugContext dc = m_dcGetXifFragmentJoining;
		dc.entry();

		dc.exit(m_xifFragmentJoining);
		return m_xifFragmentJoining;
	}

	/**
	 * Accepts null. A non-null replacement is given the resolver this handler holds now; a later
	 * setPoJobVarResolver call reaches it as well.
	 */
	public void
	setXifFragmentJoining(XifFragmentJoinParm xifFragmentJoining)
	{
		XifOptionsParmHandler.m_dcSetXifFragmentJoining.entry();

		m_xifFragmentJoining = xifFragmentJoining;
		if (m_xifFragmentJoining != null)
			m_xifFragmentJoining.setPoJobVarResolver(getPoJobVarResolver());

		m_dcSetXifFragmentJoining.exit(xifFragmentJoining);
	}

	/**
	 * Same layout as the fragment-joining entry, for the line-joining child.
	 */
	static final PropertyInfo PROPERTY_INFO_XifLineJoining = 
			PropertyInfo.newObject ( "XifLineJoining",
					                 0,
									 "com.selverix.d2e.transform.common.xif.parm.XifLineSegmentJoinParm",
									 resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifLineSegmentJoinParm" ),
									 "Options to control the joining of line segments as they are added to a XifPage. This should not be enabled if you are using the metacode generator.");
	/**
	 * Created eagerly; only its setter or applyParmObjectByName can clear it.
	 */
	protected XifLineSegmentJoinParm m_xifLineJoining = new XifLineSegmentJoinParm();

	public XifLineSegmentJoinParm
	getXifLineJoining()
	{
		final DebugContext dc = m_dcGetXifLineJoining;
		dc.entry();

		dc.exit(m_xifLineJoining);
		return m_xifLineJoining;
	}

	/**
	 * Same rule as setXifFragmentJoining: null is stored as is, otherwise the current resolver is
	 * pushed down.
	 */
	public void
	setXifLineJoining(XifLineSegmentJoinParm xifLineJoining)
	{
		XifOptionsParmHandler.m_dcSetXifLineJoining.entry();

		m_xifLineJoining = xifLineJoining;
		if (m_xifLineJoining != null)
			m_xifLineJoining.setPoJobVarResolver(getPoJobVarResolver());

		m_dcSetXifLineJoining.exit(xifLineJoining);
	}

	/**
	 * Same layout as the other entries, for the shade-joining child.
	 */
	static final PropertyInfo PROPERTY_INFO_XifShadeJoining = 
			PropertyInfo.newObject ( "XifShadeJoining",
					                 0,
									 "com.selverix.d2e.transform.common.xif.parm.XifShadeFragmentJoinParm",
									 resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifShadeFragmentJoinParm" ),
									 "Options to control the joining of shade fragments as they are added to a XifPage. This should not be enabled if you are using the metacode generator.");
	protected XifShadeFragmentJoinParm m_xifShadeJoining = new XifShadeFragmentJoinParm();

	public XifShadeFragmentJoinParm
	getXifShadeJoining()
	{
		final DebugContext dc = m_dcGetXifShadeJoining;
		dc.entry();

		dc.exit(m_xifShadeJoining);
		return m_xifShadeJoining;
	}

	/**
	 * A non-null shade-joining child inherits the handler's current resolver; null is accepted and
	 * stored.
	 */
	public void
	setXifShadeJoining(XifShadeFragmentJoinParm xifShadeJoining)
	{
		XifOptionsParmHandler.m_dcSetXifShadeJoining.entry();

		m_xifShadeJoining = xifShadeJoining;
		if (m_xifShadeJoining != null)
			m_xifShadeJoining.setPoJobVarResolver(getPoJobVarResolver());

		m_dcSetXifShadeJoining.exit(xifShadeJoining);
	}

	/**
	 * Same layout as the other entries, for the vector options child.
	 */
	static final PropertyInfo PROPERTY_INFO_XifVectorOptions = 
			PropertyInfo.newObject ( "XifVectorOptions",
					                 0,
									 "com.selverix.d2e.transform.common.xif.parm.XifVectorOptionsParm",
									 resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifVectorOptionsParm" ),
									 "Options to control the rasterization of Vectors");
	protected XifVectorOptionsParm m_xifVectorOptions = new XifVectorOptionsParm();

	public XifVectorOptionsParm
	getXifVectorOptions()
	{
		final DebugContext dc = m_dcGetXifVectorOptions;
		dc.entry();

		dc.exit(m_xifVectorOptions);
		return m_xifVectorOptions;
	}

	/**
	 * Stores the argument and, when non-null, hands it the resolver held by this handler.
	 */
	public void
	setXifVectorOptions(XifVectorOptionsParm xifVectorOptions)
	{
		XifOptionsParmHandler.m_dcSetXifVectorOptions.entry();

		m_xifVectorOptions = xifVectorOptions;
		if (m_xifVectorOptions != null)
			m_xifVectorOptions.setPoJobVarResolver(getPoJobVarResolver());
		
		m_dcSetXifVectorOptions.exit(xifVectorOptions);
	}

	/**
	 * Same layout as the other entries, for the drawing options child.
	 */
	static final PropertyInfo PROPERTY_INFO_XifDrawingOptions = 
			PropertyInfo.newObject ( "XifDrawingOptions",
					                 0,
									 "com.selverix.d2e.transform.common.xif.parm.XifDrawingOptionsParm",
									 resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifDrawingOptionsParm" ),
									 "Options to control how the generator components process graphical XIF elements in the output document(s).");
	protected XifDrawingOptionsParm m_xifDrawingOptions = new XifDrawingOptionsParm();

	public XifDrawingOptionsParm
	getXifDrawingOptions()
	{
		final DebugContext dc = m_dcGetXifDrawingOptions;
		dc.entry();

		dc.exit(m_xifDrawingOptions);
		return m_xifDrawingOptions;
	}

	/**
	 * Same propagation rule as the other setters.
	 */
	public void
	setXifDrawingOptions(XifDrawingOptionsParm xifDrawingOptions)
	{
		XifOptionsParmHandler.m_dcSetXifDrawingOptions.entry();

		m_xifDrawingOptions = xifDrawingOptions;
		if (m_xifDrawingOptions != null)
			m_xifDrawingOptions.setPoJobVarResolver(getPoJobVarResolver());

		m_dcSetXifDrawingOptions.exit(xifDrawingOptions);
	}

	/**
	 * The description is built from two concatenated literals; the layout otherwise matches the
	 * other entries.
	 */
	static final PropertyInfo PROPERTY_INFO_XifRasterOptions = 
			PropertyInfo.newObject ( "XifRasterOptions",
					                 0,
									 "com.selverix.d2e.transform.common.xif.parm.XifRasterOptionsParm",
									 resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifRasterOptionsParm" ),
									 "Options to control the behavior of rasterized output.  This applies to components such as the Tiff " +
									 "generator, Image generator, Page View and the XFT wizard.");
	protected XifRasterOptionsParm m_xifRasterOptions = new XifRasterOptionsParm();

	public XifRasterOptionsParm
	getXifRasterOptions()
	{
		final DebugContext dc = m_dcGetXifRasterOptions;
		dc.entry();

		dc.exit(m_xifRasterOptions);
		return m_xifRasterOptions;
	}

	/**
	 * Same propagation rule as the other setters.
	 */
	public void
	setXifRasterOptions(XifRasterOptionsParm xifRasterOptions)
	{
		XifOptionsParmHandler.m_dcSetXifRasterOptions.entry();

		m_xifRasterOptions = xifRasterOptions;
		if (m_xifRasterOptions != null)
			m_xifRasterOptions.setPoJobVarResolver(getPoJobVarResolver());

		m_dcSetXifRasterOptions.exit(xifRasterOptions);
	}

	/**
	 * Same layout as the other entries, for the text options child.
	 */
	static final PropertyInfo PROPERTY_INFO_XifTextOptions = 
			PropertyInfo.newObject ( "XifTextOptions",
					                 0,
									 "com.selverix.d2e.transform.common.xif.parm.XifTextOptionsParm",
									 resolveSubTypes( "com.selverix.d2e.transform.common.xif.parm.XifTextOptionsParm" ),
									 "Options which control the how text is processed in the job.");
	protected XifTextOptionsParm m_xifTextOptions = new XifTextOptionsParm();

	public XifTextOptionsParm
	getXifTextOptions()
	{
		final DebugContext dc = m_dcGetXifTextOptions;
		dc.entry();

		dc.exit(m_xifTextOptions);
		return m_xifTextOptions;
	}

	/**
	 * Same propagation rule as the other setters; the text options child is the last in field
	 * order.
	 */
	public void
	setXifTextOptions(XifTextOptionsParm xifTextOptions)
	{
		XifOptionsParmHandler.m_dcSetXifTextOptions.entry();

		m_xifTextOptions = xifTextOptions;
		if (m_xifTextOptions != null)
			m_xifTextOptions.setPoJobVarResolver(getPoJobVarResolver());

		m_dcSetXifTextOptions.exit(xifTextOptions);
	}


	/**
	 * Names match case-insensitively, so "XIFTEXTOPTIONS" returns the text options. If the name
	 * matches a child that is currently null, or matches none, the superclass lookup answers
	 * instead. A null name throws NullPointerException at the first equalsIgnoreCase call.
	 */
	public  Object
	getParmByName(String name)
	{
		Object obj = null;

		if (name.equalsIgnoreCase("xifFragmentJoining"))
			obj = m_xifFragmentJoining;
		else if (name.equalsIgnoreCase("xifLineJoining"))
			obj = m_xifLineJoining;
		else if (name.equalsIgnoreCase("xifShadeJoining"))
			obj = m_xifShadeJoining;
		else if (name.equalsIgnoreCase("xifVectorOptions"))
			obj = m_xifVectorOptions;
		else if (name.equalsIgnoreCase("xifDrawingOptions"))
			obj = m_xifDrawingOptions;
		else if (name.equalsIgnoreCase("xifRasterOptions"))
			obj = m_xifRasterOptions;
		else if (name.equalsIgnoreCase("xifTextOptions"))
			obj = m_xifTextOptions;

		if (obj == null)
			obj = super.getParmByName(name);

		return obj;
	}

	/**
	 * Returns the child object itself. Unlike getParmByName, it has no superclass fallback, so
	 * unknown names and cleared children both give null.
	 */
	public Object
	getUnresolvedValueByName(String name)
	{
		ParmHandler obj = null;
		if (name.equalsIgnoreCase("xifFragmentJoining"))
			obj = m_xifFragmentJoining;
		else if (name.equalsIgnoreCase("xifLineJoining"))
			obj = m_xifLineJoining;
		else if (name.equalsIgnoreCase("xifShadeJoining"))
			obj = m_xifShadeJoining;
		else if (name.equalsIgnoreCase("xifVectorOptions"))
			obj = m_xifVectorOptions;
		else if (name.equalsIgnoreCase("xifDrawingOptions"))
			obj = m_xifDrawingOptions;
		else if (name.equalsIgnoreCase("xifRasterOptions"))
			obj = m_xifRasterOptions;
		else if (name.equalsIgnoreCase("xifTextOptions"))
			obj = m_xifTextOptions;

		return obj;
	}

	/**
	 * One shared metadata instance returned by every handler of this class.
	 */
	public static final XifOptionsParmInfo PARM_INFO = new XifOptionsParmInfo();

	public IParmInfo
	getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * The PropertyInfo constants are never null, so only a name that matches none of the seven
	 * reaches the superclass.
	 */
	public PropertyInfo
	getParmInfoByName(String name)
	{
		PropertyInfo pi = null;

		if (name.equalsIgnoreCase("xifFragmentJoining"))
			pi = PROPERTY_INFO_XifFragmentJoining;
		else if (name.equalsIgnoreCase("xifLineJoining"))
			pi = PROPERTY_INFO_XifLineJoining;
		else if (name.equalsIgnoreCase("xifShadeJoining"))
			pi = PROPERTY_INFO_XifShadeJoining;
		else if (name.equalsIgnoreCase("xifVectorOptions"))
			pi = PROPERTY_INFO_XifVectorOptions;
		else if (name.equalsIgnoreCase("xifDrawingOptions"))
			pi = PROPERTY_INFO_XifDrawingOptions;
		else if (name.equalsIgnoreCase("xifRasterOptions"))
			pi = PROPERTY_INFO_XifRasterOptions;
		else if (name.equalsIgnoreCase("xifTextOptions"))
			pi = PROPERTY_INFO_XifTextOptions;

		if (pi == null)
			pi = super.getParmInfoByName(name);

		return pi;
	}

	/**
	 * Always true for this handler; no state is consulted.
	 */
	public boolean
	isStandardStyle()
	{
		return true;
	}


	/**
	 * Same matching and fallback as getParmByName, typed as ParmHandler; a cleared child again
	 * defers to the superclass.
	 */
	public ParmHandler
	getParmObjectByName(String name)
	{
		ParmHandler obj = null;

		if (name.equalsIgnoreCase("xifFragmentJoining"))
			obj = m_xifFragmentJoining;
		else if (name.equalsIgnoreCase("xifLineJoining"))
			obj = m_xifLineJoining;
		else if (name.equalsIgnoreCase("xifShadeJoining"))
			obj = m_xifShadeJoining;
		else if (name.equalsIgnoreCase("xifVectorOptions"))
			obj = m_xifVectorOptions;
		else if (name.equalsIgnoreCase("xifDrawingOptions"))
			obj = m_xifDrawingOptions;
		else if (name.equalsIgnoreCase("xifRasterOptions"))
			obj = m_xifRasterOptions;
		else if (name.equalsIgnoreCase("xifTextOptions"))
			obj = m_xifTextOptions;

		if (obj == null)
			obj = super.getParmObjectByName(name);

		return obj;
	}

	/**
	 * Goes through the setters, so a non-null object picks up the resolver. A null ph clears the
	 * child, and an object of the wrong type makes the cast throw ClassCastException. Unmatched
	 * names go to the superclass.
	 */
	public void
	applyParmObjectByName(String name,
						  ParmHandler ph) throws ParmException
	{
		if (name.equalsIgnoreCase("xifFragmentJoining"))
			setXifFragmentJoining( (XifFragmentJoinParm)ph);
		else if (name.equalsIgnoreCase("xifLineJoining"))
			setXifLineJoining( (XifLineSegmentJoinParm)ph);
		else if (name.equalsIgnoreCase("xifShadeJoining"))
			setXifShadeJoining( (XifShadeFragmentJoinParm)ph);
		else if (name.equalsIgnoreCase("xifVectorOptions"))
			setXifVectorOptions( (XifVectorOptionsParm)ph);
		else if (name.equalsIgnoreCase("xifDrawingOptions"))
			setXifDrawingOptions( (XifDrawingOptionsParm)ph);
		else if (name.equalsIgnoreCase("xifRasterOptions"))
			setXifRasterOptions( (XifRasterOptionsParm)ph);
		else if (name.equalsIgnoreCase("xifTextOptions"))
			setXifTextOptions( (XifTextOptionsParm)ph);
		else
			super.applyParmObjectByName(name, ph);
	}

	/**
	 * Element name toWriter uses when it is given a null or empty tag name.
	 */
	public String
	getParmDefaultNode()
	{
		return "XifOptions";
	}

	/**
	 * Sets the superclass resolver first, so setters called later read the new value through
	 * getPoJobVarResolver. Then each non-null child gets the same resolver; cleared children are
	 * skipped.
	 */
	public void
	setPoJobVarResolver(JobVarResolver poJobVarResolver)
	{
		super.setPoJobVarResolver(poJobVarResolver);

		if (m_xifFragmentJoining != null)
			m_xifFragmentJoining.setPoJobVarResolver(poJobVarResolver);
		if (m_xifLineJoining != null)
			m_xifLineJoining.setPoJobVarResolver(poJobVarResolver);
		if (m_xifShadeJoining != null)
			m_xifShadeJoining.setPoJobVarResolver(poJobVarResolver);
		if (m_xifVectorOptions != null)
			m_xifVectorOptions.setPoJobVarResolver(poJobVarResolver);
		if (m_xifDrawingOptions != null)
			m_xifDrawingOptions.setPoJobVarResolver(poJobVarResolver);
		if (m_xifRasterOptions != null)
			m_xifRasterOptions.setPoJobVarResolver(poJobVarResolver);
		if (m_xifTextOptions != null)
			m_xifTextOptions.setPoJobVarResolver(poJobVarResolver);
	}

}
