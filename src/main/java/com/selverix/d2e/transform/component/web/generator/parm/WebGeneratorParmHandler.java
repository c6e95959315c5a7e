/*
 * Defines the parameter set for the web generator: output file lists, page and output settings,
 * shading options, image handling, and optional nested image-replacement and tuning objects, plus
 * a keyed list of shade maps. Values arrive as name/value strings through setParmByName or as
 * nested objects through getParmObjectByName and applyParmObjectByName. They leave through
 * toWriter, toReportString, getParmByName and getUnresolvedValueByName. Most operations handle
 * this class's own fields first and then pass on to the ParmHandler superclass. The job variable
 * resolver held by the superclass is pushed into each nested object when it is set, put or
 * re-applied through setPoJobVarResolver.
 */
package com.selverix.d2e.transform.component.web.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Abstract base that keeps every web generator setting in a typed property item or nested handler,
 * and also reports whether it has preferred defaults.
 */
public abstract class WebGeneratorParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	// Debug contexts for each method
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.clone");

	private static final DebugContext m_dcGetFdOutput = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.getFdOutput");
	private static final DebugContext m_dcSetFdOutput = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.setFdOutput");
	private static final DebugContext m_dcGetFdImageOutput = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.getFdImageOutput");
	private static final DebugContext m_dcSetFdImageOutput = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.setFdImageOutput");
	private static final DebugContext m_dcGetFdVectorOutput = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.getFdVectorOutput");
	private static final DebugContext m_dcSetFdVectorOutput = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.setFdVectorOutput");
	private static final DebugContext m_dcGetImageReplace = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.getImageReplace");
	private static final DebugContext m_dcSetImageReplace = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.setImageReplace");
	private static final DebugContext m_dcGetShadeMapSize = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.getShadeMapSize");
	private static final DebugContext m_dcGetShadeMapKeys = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.getShadeMapKeys");
	/**
	 * This context is shared by getShadeMapForIndex and getShadeMap, so trace output from both
	 * lookups appears under the same name.
	 */
	private static final DebugContext m_dcGetShadeMap = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.getShadeMap");
	/**
	 * Shared by putShadeMapForIndex and putShadeMap; the single remove context is likewise shared
	 * by both remove methods.
	 */
	private static final DebugContext m_dcPutShadeMap = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.putShadeMap");
	private static final DebugContext m_dcRemoveShadeMap = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.removeShadeMap");
	private static final DebugContext m_dcClearShadeMap = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.clearShadeMap");
	private static final DebugContext m_dcGetTuning = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.getTuning");
	private static final DebugContext m_dcSetTuning = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParmHandler.setTuning");

	/**
	 * Applied again after every nested object is written, so that attributes and elements written
	 * afterwards use this handler's layout.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * By the time privateInit runs, the field initialisers have already created the property
	 * items, so privateInit can reset them without finding null values.
	 */
	public WebGeneratorParmHandler()
	{
		super();
		privateInit(false);
	}

	/**
	 * Resets this class's fields to their plain defaults before letting the superclass reset its
	 * own state.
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
	 * Sets this class's fields first, then asks the superclass for preferred defaults. If the
	 * superclass throws, it falls back to the plain superclass init, so the call always finishes.
	 */
	public void init(boolean preferred)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(preferred);

		try
		{
			// Any exception from the preferred superclass init is swallowed here, and the plain
			// init is used in its place.
			super.init(preferred);
		}
		catch(Exception e)
		{
			super.init();
		}
		
		// privateInit runs again after the superclass init, so the preferred values written here
		// are the last ones written to these fields, whatever the superclass init did in between.
		if(preferred)
			privateInit(preferred);
		dc.exit();
	}	

	/**
	 * Unlike privateInit, this method re-initialises the objects that already exist instead of
	 * creating new file lists. Only items that report handlesPreferredDefaults are touched; the
	 * others keep their current values.
	 */
	protected void initPreferredDefaults()
	{
		if(getFdOutput().handlesPreferredDefaults())
			getFdOutput().init(true);
		if(getFdImageOutput().handlesPreferredDefaults())
			getFdImageOutput().init(true);
		if(getFdVectorOutput().handlesPreferredDefaults())
			getFdVectorOutput().init(true);
		if(m_noTranslate.handlesPreferredDefaults())
			m_noTranslate.init(true);
		if(m_outputDpi.handlesPreferredDefaults())
			m_outputDpi.init(true);
		if(m_outputType.handlesPreferredDefaults())
			m_outputType.init(true);
		if(m_generateNavigationInfo.handlesPreferredDefaults())
			m_generateNavigationInfo.init(true);
		if(m_pageWidth.handlesPreferredDefaults())
			m_pageWidth.init(true);
		if(m_pageHeight.handlesPreferredDefaults())
			m_pageHeight.init(true);
		// ImageReplace and Tuning may be null after a setter call, so the null checks come before
		// the getter is used.
		if(m_imageReplace!= null && getImageReplace().handlesPreferredDefaults())
			getImageReplace().init(true);
		// Every shade map entry is asked separately; with an empty map the loop is skipped.
		if(getShadeMapSize() != 0)
		{
			for(int i =0; i < getShadeMapSize(); i++)
				if(getShadeMapForIndex(i).handlesPreferredDefaults())	
					getShadeMapForIndex(i).init(true);
		}
		if(m_shadeMode.handlesPreferredDefaults())
			m_shadeMode.init(true);
		if(m_title.handlesPreferredDefaults())
			m_title.init(true);
		if(m_tuning!=null && getTuning().handlesPreferredDefaults())
			getTuning().init(true);
		if(m_suppressImages.handlesPreferredDefaults())
			m_suppressImages.init(true);
		if(m_imagePrefix.handlesPreferredDefaults())
			m_imagePrefix.init(true);

		// Failures from the superclass preferred init are ignored, leaving this class's fields set
		// even if the superclass part is not.
		try
		{
			super.init(true);
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Shared by the constructor and both init overloads. It builds fresh file lists, empties the
	 * shade map, and resets each property item, using the preferred default only where the item
	 * supports one.
	 */
	private void privateInit(boolean preferred)
	{
		// Each call replaces the three file lists with new objects, so references obtained earlier
		// from the getters no longer point at this handler's lists.
		m_fdOutput = new FileDefList("FdOutput", FILEDEF_INFO_FdOutput);
		m_fdImageOutput = new FileDefList("FdImageOutput", FILEDEF_INFO_FdImageOutput);
		m_fdVectorOutput = new FileDefList("FdVectorOutput", FILEDEF_INFO_FdVectorOutput);

		if(m_noTranslate.handlesPreferredDefaults())
			m_noTranslate.init(preferred);
		else
			m_noTranslate.init();

		if(m_outputDpi.handlesPreferredDefaults())
			m_outputDpi.init(preferred);
		else
			m_outputDpi.init();

		if(m_outputType.handlesPreferredDefaults())
			m_outputType.init(preferred);
		else
			m_outputType.init();

		if(m_generateNavigationInfo.handlesPreferredDefaults())
			m_generateNavigationInfo.init(preferred);
		else
			m_generateNavigationInfo.init();

		if(m_pageWidth.handlesPreferredDefaults())
			m_pageWidth.init(preferred);
		else
			m_pageWidth.init();

		if(m_pageHeight.handlesPreferredDefaults())
			m_pageHeight.init(preferred);
		else
			m_pageHeight.init();

		if(m_imageReplace != null)
		{
			if(m_imageReplace.handlesPreferredDefaults())
				m_imageReplace.init(preferred);
			else
				m_imageReplace.init();
		}

		// Shade maps have no default entries, so resetting means emptying the keyed list.
		m_shadeMapHashArray.clear();

		if(m_shadeMode.handlesPreferredDefaults())
			m_shadeMode.init(preferred);
		else
			m_shadeMode.init();

		if(m_title.handlesPreferredDefaults())
			m_title.init(preferred);
		else
			m_title.init();

		// Tuning, like ImageReplace, can be set to null through its setter; in that case it is
		// left null rather than recreated.
		if(m_tuning!=null)
		{
			if(m_tuning.handlesPreferredDefaults())
				m_tuning.init(preferred);
			else
				m_tuning.init();
		}

		if(m_suppressImages.handlesPreferredDefaults())
			m_suppressImages.init(preferred);
		else
			m_suppressImages.init();

		if(m_imagePrefix.handlesPreferredDefaults())
			m_imagePrefix.init(preferred);
		else
			m_imagePrefix.init();

	}

	/**
	 * Matches names without regard to case. The deprecated names ImageDpi, ScaleBy and ShiftBy are
	 * accepted and dropped here, so they never reach the superclass. Object-valued names such as
	 * FdOutput or ShadeMap are not matched and pass on to super.setParmByName.
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();

		if(dc.isEnabled(5))
			dc.log(5, "name=" + name + " : value=" + value);

		// A null name would throw a NullPointerException here, because equalsIgnoreCase is called
		// on it.
		if(name.equalsIgnoreCase("ImageDpi"))
		{
			// deprecated, ignored
		}
		else if(name.equalsIgnoreCase("NoTranslate"))
		{
			parseNoTranslate(value);
		}
		else if(name.equalsIgnoreCase("OutputDpi"))
		{
			parseOutputDpi(value);
		}
		else if(name.equalsIgnoreCase("OutputType"))
		{
			parseOutputType(value);
		}
		else if(name.equalsIgnoreCase("GenerateNavigationInfo"))
		{
			parseGenerateNavigationInfo(value);
		}
		else if(name.equalsIgnoreCase("PageWidth"))
		{
			parsePageWidth(value);
		}
		else if(name.equalsIgnoreCase("PageHeight"))
		{
			parsePageHeight(value);
		}
		else if(name.equalsIgnoreCase("ScaleBy"))
		{
			// deprecated, ignored
		}
		else if(name.equalsIgnoreCase("ShadeMode"))
		{
			parseShadeMode(value);
		}
		else if(name.equalsIgnoreCase("ShiftBy"))
		{
			// deprecated, ignored
		}
		else if(name.equalsIgnoreCase("Title"))
		{
			parseTitle(value);
		}
		else if(name.equalsIgnoreCase("SuppressImages"))
		{	
			parseSuppressImages(value);
		}
		else if(name.equalsIgnoreCase("ImagePrefix"))
		{
			parseImagePrefix(value);
		}
		else
			super.setParmByName(name, value);
		// The exit trace is skipped when a parse call throws a ParmException, because the
		// exception leaves the method before this line.
		dc.exit();
	}

	/**
	 * Writes one element for this handler. The element name is parmNode when it is non-empty,
	 * otherwise "WebGenerator" from getParmDefaultNode. The class name is added when asked for, so
	 * a reader can rebuild the concrete subclass.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String parmNode) throws IOException
	{
		String node = null; 
		// Both null and the empty string fall back to the default node name.
		if(parmNode != null && parmNode.length() != 0)
			node = parmNode;
		else
			node = getParmDefaultNode();
		writer.setWritingTips(WRITING_TIPS);		

		if(writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// Attributes must be written before child objects, because writePrimatives adds attributes
		// to the element just started, and writeObjects then opens nested elements inside it.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
	}

	/**
	 * Writes each scalar as an attribute holding its unresolved text, so that text comes back
	 * unchanged when the file is read again.
	 */
	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		// Read once and reused for all ten attribute checks.
		boolean wantsDefaults = writer.wantsDefaults();

		// An attribute is written when the writer wants defaults, when the item is resolvable, or
		// when its value differs from the default. For example, an outputDpi of 72 that is not
		// resolvable is left out unless defaults are wanted, while an outputDpi of 96 is always
		// written.
		if(wantsDefaults || m_noTranslate.isResolvable() || !isNoTranslateDefaultValue())
			writer.writePrimativeAsAttribute("noTranslate", m_noTranslate.getUnresolvedValue());
		if(wantsDefaults || m_outputDpi.isResolvable() || !isOutputDpiDefaultValue())
			writer.writePrimativeAsAttribute("outputDpi", m_outputDpi.getUnresolvedValue());
		if(wantsDefaults || m_outputType.isResolvable() || !isOutputTypeDefaultValue())
			writer.writePrimativeAsAttribute("outputType", m_outputType.getUnresolvedValue());
		if(wantsDefaults || m_generateNavigationInfo.isResolvable() || !isGenerateNavigationInfoDefaultValue())
			writer.writePrimativeAsAttribute("generateNavigationInfo", m_generateNavigationInfo.getUnresolvedValue());
		if(wantsDefaults || m_pageWidth.isResolvable() || !isPageWidthDefaultValue())
			writer.writePrimativeAsAttribute("pageWidth", m_pageWidth.getUnresolvedValue());
		if(wantsDefaults || m_pageHeight.isResolvable() || !isPageHeightDefaultValue())
			writer.writePrimativeAsAttribute("pageHeight", m_pageHeight.getUnresolvedValue());
		if(wantsDefaults || m_shadeMode.isResolvable() || !isShadeModeDefaultValue())
			writer.writePrimativeAsAttribute("shadeMode", m_shadeMode.getUnresolvedValue());
		if(wantsDefaults || m_title.isResolvable() || !isTitleDefaultValue())
			writer.writePrimativeAsAttribute("title", m_title.getUnresolvedValue());
		if(wantsDefaults || m_suppressImages.isResolvable() || !isSuppressImagesDefaultValue())
			writer.writePrimativeAsAttribute("suppressImages", m_suppressImages.getUnresolvedValue());
		if(wantsDefaults || m_imagePrefix.isResolvable() || !isImagePrefixDefaultValue())
			writer.writePrimativeAsAttribute("imagePrefix", m_imagePrefix.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	/**
	 * Writes the nested objects: the three file lists, ImageReplace and Tuning when present, and
	 * the shade map array. Each one is followed by resetting the writing tips.
	 */
	protected void writeObjects( IParmObjectWriter writer )
		throws IOException
	{
		int count = 0;
		boolean wantsDefaultObjects = writer.wantsDefaultObjects();

		// A file list is left out when it is still at its default, unless the writer asks for
		// default objects.
		if(wantsDefaultObjects || !getFdOutput().isDefault())
		{
			getFdOutput().toWriter(writer, false, "fdOutput");
			// The nested toWriter may have set other writing tips on the shared writer, so this
			// handler's tips are put back before anything else is written.
			writer.setWritingTips(WRITING_TIPS);
		}
		if(wantsDefaultObjects || !getFdImageOutput().isDefault())
		{
			getFdImageOutput().toWriter(writer, false, "fdImageOutput");
			writer.setWritingTips(WRITING_TIPS);
		}
		if(wantsDefaultObjects || !getFdVectorOutput().isDefault())
		{
			getFdVectorOutput().toWriter(writer, false, "fdVectorOutput");
			writer.setWritingTips(WRITING_TIPS);
		}
		if(m_imageReplace!=null)
		{
			String subType = resolveSubTypes("com.selverix.d2e.transform.component.web.generator.parm.ImageReplaceParm");
			// A resolvable subtype forces ImageReplace to be written even when it is at its
			// default, and the class name is written with it. Tuning follows the same rule further
			// down.
			if(subType != null || wantsDefaultObjects || !getImageReplace().isDefault())
			{
				writeObject(writer, getImageReplace(),(subType != null), "imageReplace");
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		// The iterator and subType are taken before the array is opened. The shade map subtype
		// decides whether each entry carries its class name.
		Iterator items = m_shadeMapHashArray.iterator();
		String subType = resolveSubTypes("com.selverix.d2e.transform.component.web.generator.parm.ShadeMapParm");
		// The array is always opened and closed, even with zero entries, and is given the entry
		// count up front.
		writer.beginArray(getShadeMapSize());
		while(items.hasNext())
		{
			writeObject(writer, (ShadeMapParm)items.next(),(subType != null), "shadeMap");
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();
		if(m_tuning!= null)
		{
			subType = resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm");
			if(subType != null || wantsDefaultObjects || !getTuning().isDefault())
			{
				writeObject(writer, getTuning(),(subType != null), "tuning");
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		// Superclass objects are written last, after all of this class's children.
		super.writeObjects(writer);
	}

	// Determines whether the parm object is in its default state
	public boolean isDefault()
	{
		// Checks the cheap scalar defaults first and stops at the first non-default value. A null
		// ImageReplace or Tuning counts as default.
		if(!isNoTranslateDefaultValue()) return false;
		if(!isOutputDpiDefaultValue()) return false;
		if(!isOutputTypeDefaultValue()) return false;
		if(!isGenerateNavigationInfoDefaultValue()) return false;
		if(!isPageWidthDefaultValue()) return false;
		if(!isPageHeightDefaultValue()) return false;
		if(!isShadeModeDefaultValue()) return false;
		if(!isTitleDefaultValue()) return false;
		if(!isSuppressImagesDefaultValue()) return false;
		if(!isImagePrefixDefaultValue()) return false;
		if(!getFdOutput().isDefault()) return false;
		if(!getFdImageOutput().isDefault()) return false;
		if(!getFdVectorOutput().isDefault()) return false;
		if(m_imageReplace != null && !getImageReplace().isDefault()) return false;
		// Shade maps have no default contents, so a single entry is enough to make the whole
		// handler non-default.
		if(getShadeMapSize() > 0) return false;
		if(m_tuning != null && !getTuning().isDefault()) return false;
		return super.isDefault();
	}

	/**
	 * Compares field by field and stops at the first difference, then leaves the final decision to
	 * the superclass. The file lists and property items are assumed to be non-null on this side.
	 */
	public boolean equals(Object obj)
	{
		if(obj == null) return false;
		if(!(obj instanceof WebGeneratorParmHandler)) return false;
		WebGeneratorParmHandler other = (WebGeneratorParmHandler)obj;
 		if(!m_fdOutput.equals(other.m_fdOutput)) return false;
		if(!m_fdImageOutput.equals(other.m_fdImageOutput)) return false;
		if(!m_fdVectorOutput.equals(other.m_fdVectorOutput)) return false;
		if(!m_noTranslate.equals(other.m_noTranslate)) return false;
		if(!m_outputDpi.equals(other.m_outputDpi)) return false;
		if(!m_outputType.equals(other.m_outputType)) return false;
		if(!m_generateNavigationInfo.equals(other.m_generateNavigationInfo)) return false;
		if(!m_pageWidth.equals(other.m_pageWidth)) return false;
		if(!m_pageHeight.equals(other.m_pageHeight)) return false;
		// Two null ImageReplace values count as equal. A null value on this side against a
		// non-null one on the other side returns false, without calling equals on null.
		if(m_imageReplace == null ? other.m_imageReplace != null : !m_imageReplace.equals(other.m_imageReplace)) return false;
		if(!m_shadeMapHashArray.equals(other.m_shadeMapHashArray)) return false;
		if(!m_shadeMode.equals(other.m_shadeMode)) return false;
		if(!m_title.equals(other.m_title)) return false;
		if(m_tuning == null ? other.m_tuning != null : !m_tuning.equals(other.m_tuning)) return false;
		if(!m_suppressImages.equals(other.m_suppressImages)) return false;
		if(!m_imagePrefix.equals(other.m_imagePrefix)) return false;
		return super.equals(obj);
	}

	/**
	 * Convenience form that starts a new buffer and returns its text.
	 */
	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}

	/**
	 * Appends a readable dump of every field to the buffer and returns the same buffer so calls
	 * can be chained. Nested objects are indented four more spaces than this level; for example,
	 * at indent 2 the FdOutput contents start at indent 6.
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer)
	{
		DebugContext dc = m_dcToString;
		dc.entry();

		fillWithIndentation(buffer, indent);
		buffer.append("FdOutput...");
		buffer.append(LINE_SEPARATOR);
		getFdOutput().toReportString(indent+4, buffer);

		buffer.append(LINE_SEPARATOR);
		fillWithIndentation(buffer, indent);
		buffer.append("FdImageOutput...");
		buffer.append(LINE_SEPARATOR);
		getFdImageOutput().toReportString(indent+4, buffer);

		buffer.append(LINE_SEPARATOR);
		fillWithIndentation(buffer, indent);
		buffer.append("FdVectorOutput...");
		buffer.append(LINE_SEPARATOR);
		getFdVectorOutput().toReportString(indent+4, buffer);

		buffer.append(LINE_SEPARATOR);
		m_noTranslate.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_outputDpi.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_outputType.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_generateNavigationInfo.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_pageWidth.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_pageHeight.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		// Indentation is written before the null check, so both the header and the "= null" line
		// start at the same column.
		fillWithIndentation(buffer, indent);
		if(m_imageReplace != null)
		{
			buffer.append("ImageReplace...");
			buffer.append(LINE_SEPARATOR);
			getImageReplace().toReportString(indent+4, buffer);
		}
		else
			buffer.append("ImageReplace = null");

		buffer.append(LINE_SEPARATOR);

		// An empty map still produces one line, so the report always shows the ShadeMap entry.
		if(getShadeMapSize() ==0)
		{
			fillWithIndentation(buffer, indent);
			buffer.append("ShadeMap... 0 items.");
		}
		else
		{
			// A separator is added only between entries, so the line break after the loop ends the
			// last entry without leaving a blank line.
			for(int i=0; i<getShadeMapSize();i++)
			{
				if(i!=0) buffer.append(LINE_SEPARATOR);
				fillWithIndentation(buffer, indent);
				buffer.append("ShadeMap[");
				// The key is looked up by position; the report order therefore follows the
				// HashArray order, not key sort order.
				Object key = m_shadeMapHashArray.getKeyFor(i);
				buffer.append(key);
				buffer.append("]...");

				buffer.append(LINE_SEPARATOR);
				getShadeMapForIndex(i).toReportString(indent+4, buffer);
			}
		}

		buffer.append(LINE_SEPARATOR);
		m_shadeMode.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_title.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		fillWithIndentation(buffer, indent);
		if(m_tuning != null)
		{
			buffer.append("Tuning...");
			buffer.append(LINE_SEPARATOR);
			getTuning().toReportString(indent+4, buffer);
		}
		else
			buffer.append("Tuning = null");

		buffer.append(LINE_SEPARATOR);
		m_suppressImages.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_imagePrefix.fillReportBuffer(buffer, indent);

		// Superclass fields are appended directly after the last line here, without a separator of
		// their own.
		super.toReportString(indent, buffer);

		dc.exit();
		return buffer;
	}

	/**
	 * Makes a deep copy. Every file list, property item and nested object is cloned, so changing
	 * the clone does not change the original.
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();
		// super.clone copies only the references; the lines below replace each one with its own
		// copy.
		WebGeneratorParmHandler obj = (WebGeneratorParmHandler)super.clone();
		obj.m_fdOutput = (FileDefList)m_fdOutput.clone();
		obj.m_fdImageOutput = (FileDefList)m_fdImageOutput.clone();
		obj.m_fdVectorOutput = (FileDefList)m_fdVectorOutput.clone();
		// The property item clones are given the new handler as owner, so they report to the clone
		// and not to the original.
		obj.m_noTranslate = (PropertyItemBoolean)m_noTranslate.clone(obj);
		obj.m_outputDpi = (PropertyItemInt)m_outputDpi.clone(obj);
		obj.m_outputType = (PropertyItemEnum_OutputType)m_outputType.clone(obj);
		obj.m_generateNavigationInfo = (PropertyItemBoolean)m_generateNavigationInfo.clone(obj);
		obj.m_pageWidth = (PropertyItemInt)m_pageWidth.clone(obj);
		obj.m_pageHeight = (PropertyItemInt)m_pageHeight.clone(obj);
		if(m_imageReplace != null)
			obj.m_imageReplace = (ImageReplaceParm)m_imageReplace.clone();
		// A new HashArray is built and filled with cloned entries, so the two handlers never share
		// shade map objects. Keys are cast to String, so a key of any other type would throw
		// ClassCastException.
		obj.m_shadeMapHashArray = new HashArray();
		Enumeration keys = m_shadeMapHashArray.keys();
		while(keys.hasMoreElements())
		{	
			String key = (String)keys.nextElement();
			obj.m_shadeMapHashArray.put(key, ((ShadeMapParm)m_shadeMapHashArray.get(key)).clone());
		}
		obj.m_shadeMode = (PropertyItemEnum_ShadeMode)m_shadeMode.clone(obj);
		obj.m_title = (PropertyItemString)m_title.clone(obj);
		if(m_tuning != null)
			obj.m_tuning = (TuningParm)m_tuning.clone();
		obj.m_suppressImages = (PropertyItemBoolean)m_suppressImages.clone(obj);
		obj.m_imagePrefix = (PropertyItemString)m_imagePrefix.clone(obj);
		dc.exit();
		return obj;	
	}

	// FdOutput...
	static final FiledefInfo FILEDEF_INFO_FdOutput = new FiledefInfo(
		ModeEnum.WRITE, 
		ResourceSubEnum.ALLOW, 
		true,
		"",
		new String[] {"htm","html","css"});

	/**
	 * Metadata for the HTML output file list, returned from getParmInfoByName for "fdOutput". Its
	 * file info also lists htm, html and css as extensions.
	 */
	static final PropertyInfo PROPERTY_INFO_FdOutput = PropertyInfo.newFileDef(
		"FdOutput", 
		0, 
		"Sets the output path and filename for HTML files.  See \"Setting File Paths\" in the online help.", 
		FILEDEF_INFO_FdOutput);

	/**
	 * Created again by every privateInit call; getParmObjectByName hands out this same instance,
	 * not a copy.
	 */
	protected FileDefList m_fdOutput;
	public FileDefList getFdOutput()
	{
		DebugContext dc = m_dcGetFdOutput;
		dc.entry();
		FileDefList value = m_fdOutput;
		dc.exit(value);
		return value;
	}
	/**
	 * Accepts null. A non-null list receives the current job variable resolver, so path variables
	 * in it resolve the same way as in the rest of the handler.
	 */
	public void setFdOutput(FileDefList value)
		throws ParmException
	{
		DebugContext dc = m_dcSetFdOutput;
		dc.entry();
		if(dc.isEnabled(5))
			dc.log(5, "value = " + value);

		m_fdOutput = value;
		if(m_fdOutput != null)
			m_fdOutput.setPoJobVarResolver(getPoJobVarResolver());
		
		dc.exit();
	}

	// FdImageOutput...
	static final FiledefInfo FILEDEF_INFO_FdImageOutput = new FiledefInfo(
		ModeEnum.WRITE, 
		ResourceSubEnum.ALLOW, 
		true,
		"",
		null);

	/**
	 * Metadata for the image output list. Unlike FdOutput, its file info gives null instead of an
	 * extension array.
	 */
	static final PropertyInfo PROPERTY_INFO_FdImageOutput = PropertyInfo.newFileDef(
		"FdImageOutput", 
		0, 
		"Sets the output path and filename for images.  See \"Setting File Paths\" in the online help.", 
		FILEDEF_INFO_FdImageOutput);

	protected FileDefList m_fdImageOutput;
	public FileDefList getFdImageOutput()
	{
		DebugContext dc = m_dcGetFdImageOutput;
		dc.entry();
		FileDefList value = m_fdImageOutput;
		dc.exit(value);
		return value;
	}

	public void setFdImageOutput(FileDefList value)
		throws ParmException
	{
		DebugContext dc = m_dcSetFdImageOutput;
		dc.entry();

		if(dc.isEnabled(5))
			dc.log(5, "value = " + value);

		m_fdImageOutput = value;
		if(m_fdImageOutput != null)
			m_fdImageOutput.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit();
	}

	// FdVectorOutput...
	static final FiledefInfo FILEDEF_INFO_FdVectorOutput = new FiledefInfo(
		ModeEnum.WRITE, 
		ResourceSubEnum.ALLOW, 
		true,
		"",
		null);
	
	/**
	 * Metadata for the vector image output list; its file info matches the one used for
	 * FdImageOutput.
	 */
	static final PropertyInfo PROPERTY_INFO_FdVectorOutput = PropertyInfo.newFileDef(
		"FdVectorOutput", 
		0, 
		"Sets the output path and filename for vector images.  See \"Setting File Paths\" in the online help.", 
		FILEDEF_INFO_FdVectorOutput);

	protected FileDefList m_fdVectorOutput;
	public FileDefList getFdVectorOutput()
	{
		DebugContext dc = m_dcGetFdVectorOutput;
		dc.entry();
		FileDefList value = m_fdVectorOutput;
		dc.exit(value);
		return value;
	}

	public void setFdVectorOutput(FileDefList value)
		throws ParmException
	{
		DebugContext dc = m_dcSetFdVectorOutput;
		dc.entry();

		if(dc.isEnabled(5))
			dc.log(5, "value = " + value);

		m_fdVectorOutput = value;
		if(m_fdVectorOutput != null)
			m_fdVectorOutput.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit();
	}
	// ImageDpi...
	// Deprecated - Unused parameter ImageDpi
	static final PropertyInfoInt PROPERTY_INFO_ImageDpi = new PropertyInfoInt(
	"ImageDpi",
	0,
	"0",
	"Deprecated - Unused parameter",
	0,
	Integer.MIN_VALUE,
	Integer.MAX_VALUE,
	"0",
	0);

	// NoTranslate...
	// If true, turns off the translation of incoming pages.
	static final PropertyInfoBoolean PROPERTY_INFO_NoTranslate = new PropertyInfoBoolean(
	"NoTranslate",
	0,
	"false",
	"If true, turns off the translation of incoming pages.",
	false,
	"false",
	false);

	/**
	 * The item is given this handler as owner when it is built, and clone gives the copy to the
	 * new owner in the same way.
	 */
	protected PropertyItemBoolean m_noTranslate = new PropertyItemBoolean(this, PROPERTY_INFO_NoTranslate);

	public boolean getNoTranslate()
	{
		return m_noTranslate.getValue();
	}
	public void setNoTranslate(boolean noTranslate)
		throws ParmException
	{
		m_noTranslate.setValue(noTranslate);
	}
	protected void parseNoTranslate(String sNoTranslate)
		throws ParmException
	{
		m_noTranslate.parse(sNoTranslate);
	}
	public boolean isNoTranslateDefaultValue()
	{
		return m_noTranslate.isDefaultValue();
	}

	// OutputDpi...
	// Used to specify the pages OutputDpi.
	static final PropertyInfoInt PROPERTY_INFO_OutputDpi = new PropertyInfoInt(
	"OutputDpi",
	0,
	"72",
	"Used to specify the pages OutputDpi.",
	72,
	Integer.MIN_VALUE,
	Integer.MAX_VALUE,
	"72",
	72);

	/**
	 * The default is 72, and the range allows any int, negative values included.
	 */
	protected PropertyItemInt m_outputDpi = new PropertyItemInt(this, PROPERTY_INFO_OutputDpi);

	public int getOutputDpi()
	{
		return m_outputDpi.getValue();
	}
	public void setOutputDpi(int outputDpi)
		throws ParmException
	{
		m_outputDpi.setValue(outputDpi);
	}
	protected void parseOutputDpi(String sOutputDpi)
		throws ParmException
	{
		m_outputDpi.parse(sOutputDpi);
	}
	public boolean isOutputDpiDefaultValue()
	{
		return m_outputDpi.isDefaultValue();
	}

	// OutputType...
	// Determines whether to generate an HTML file for each page or for each logical document.
	static final PropertyInfo PROPERTY_INFO_OutputType = PropertyInfo.newEnum(
		"OutputType", 
		0, 
		new String[] { "Page", "Document" }, 
		"com.selverix.d2e.transform.component.web.generator.parm.OutputTypeEnum", 
		"Page", 
		"Determines whether to generate an HTML file for each page or for each logical document.", 
		"Page");

	/**
	 * Uses the inner enum item type below instead of a library item type, so that it can hold an
	 * OutputTypeEnum value.
	 */
	protected PropertyItemEnum_OutputType m_outputType = new PropertyItemEnum_OutputType(this, PROPERTY_INFO_OutputType);

	public OutputTypeEnum getOutputType()
	{
		return m_outputType.getValue();
	}

	public void setOutputType(OutputTypeEnum outputType)
		throws ParmException
	{
		m_outputType.setValue(outputType);
	}

	protected void parseOutputType(String sOutputType)
		throws ParmException
	{
		m_outputType.parse(sOutputType);
	}

	public boolean isOutputTypeDefaultValue()
	{
		return m_outputType.isDefault();
	}

	/**
	 * Property item that holds an OutputTypeEnum value, or unresolved text that is parsed into one
	 * when the value is read.
	 */
	private class PropertyItemEnum_OutputType extends PropertyItemPrimitive
	{
		/**
		 * Starts at PAGE, which is the same value that isDefault tests against.
		 */
		private OutputTypeEnum m_value = OutputTypeEnum.PAGE;

		PropertyItemEnum_OutputType(ParmHandler parmOwner, PropertyInfo info)
		{
			super(parmOwner, info);
		}

		/**
		 * Clears any unresolved text so the default value is not replaced when the value is read
		 * later.
		 */
		public void init()
		{
			super.m_resolvable = null;
			m_value = OutputTypeEnum.PAGE;
		}

		/**
		 * Both branches set PAGE, so preferred and plain defaults are the same for this item.
		 */
		public void init(boolean preferred)
		{
			super.m_resolvable = null;
			if(preferred)
			m_value = OutputTypeEnum.PAGE;
			else
			m_value = OutputTypeEnum.PAGE;
		}

		/**
		 * Reads through getValue, so unresolved text is parsed before it is compared. A value that
		 * resolves to PAGE counts as default.
		 */
		public boolean isDefault()
		{
			return(getValue() == OutputTypeEnum.PAGE);
		}

		/**
		 * Called by the superclass during resolveAndParse; an unknown string leads to whatever
		 * OutputTypeEnum.parseString does with it.
		 */
		protected void parseResolvedString(String parmString)
			throws ParmException
		{
			m_value = OutputTypeEnum.parseString(parmString);
		}

		/**
		 * Resolves and parses any pending text on every read, so the returned value reflects the
		 * current job variable state.
		 */
		public OutputTypeEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		/**
		 * Returns the raw unresolved text when some is held, and the enum's text otherwise.
		 */
		public String getValueAsString()
		{
			return(super.m_resolvable != null) ? super.m_resolvable.toString() : m_value.toString();
		}

		/**
		 * A direct set drops any unresolved text, so the next getValue returns exactly the value
		 * passed in.
		 */
		public void setValue(OutputTypeEnum value)
		{
			super.m_resolvable = null;
			m_value = value;
		}

		/**
		 * Returns false for any object that is not this inner type. Otherwise it compares the
		 * values after resolving them, so an item holding text that resolves to PAGE matches one
		 * set to PAGE directly.
		 */
		public boolean equals(Object obj)
		{
			boolean result = false;
			if(obj instanceof PropertyItemEnum_OutputType)
			{
				PropertyItemEnum_OutputType item = (PropertyItemEnum_OutputType)obj;
				result = item.getValue() == getValue() || m_value.equals(item.m_value.toString());
			}
			return result;
		}
	}
	
	// GenerateNavigationInfo...
	// If true, index information will be generated. If the OutputType parameter is set to "Page" the index information will be in a separate file, and if it is set to "Document" the index information will be in inline.
	static final PropertyInfoBoolean PROPERTY_INFO_GenerateNavigationInfo = new PropertyInfoBoolean(
	"GenerateNavigationInfo",
	0,
	"true",
	"If true, index information will be generated. If the OutputType parameter is set to \"Page\" the index information will be in a separate file, and if it is set to \"Document\" the index information will be in inline.",
	true,
	"true",
	true);

	protected PropertyItemBoolean m_generateNavigationInfo = new PropertyItemBoolean(this, PROPERTY_INFO_GenerateNavigationInfo);

	public boolean getGenerateNavigationInfo()
	{
		return m_generateNavigationInfo.getValue();
	}
	public void setGenerateNavigationInfo(boolean generateNavigationInfo)
		throws ParmException
	{
		m_generateNavigationInfo.setValue(generateNavigationInfo);
	}
	protected void parseGenerateNavigationInfo(String sGenerateNavigationInfo)
		throws ParmException
	{
		m_generateNavigationInfo.parse(sGenerateNavigationInfo);
	}
	public boolean isGenerateNavigationInfoDefaultValue()
	{
		return m_generateNavigationInfo.isDefaultValue();
	}

	// PageWidth...
	// Determines the width of the page view frame.
	static final PropertyInfoInt PROPERTY_INFO_PageWidth = new PropertyInfoInt(
	"PageWidth",
	0,
	"0",
	"Determines the width of the page view frame.",
	0,
	Integer.MIN_VALUE,
	Integer.MAX_VALUE,
	"0",
	0);

	protected PropertyItemInt m_pageWidth = new PropertyItemInt(this, PROPERTY_INFO_PageWidth);


	public int getPageWidth()
	{
		return m_pageWidth.getValue();
	}
	public void setPageWidth(int pageWidth)
		throws ParmException
	{
		m_pageWidth.setValue(pageWidth);
	}
	protected void parsePageWidth(String sPageWidth)
		throws ParmException
	{
		m_pageWidth.parse(sPageWidth);
	}
	public boolean isPageWidthDefaultValue()
	{
		return m_pageWidth.isDefaultValue();
	}

	// PageHeight...
	// Determines the height of the page view frame.
	static final PropertyInfoInt PROPERTY_INFO_PageHeight = new PropertyInfoInt(
	"PageHeight",
	0,
	"0",
	"Determines the height of the page view frame.",
	0,
	Integer.MIN_VALUE,
	Integer.MAX_VALUE,
	"0",
	0);

	protected PropertyItemInt m_pageHeight = new PropertyItemInt(this, PROPERTY_INFO_PageHeight);


	public int getPageHeight()
	{
		return m_pageHeight.getValue();
	}
	public void setPageHeight(int pageHeight)
		throws ParmException
	{
		m_pageHeight.setValue(pageHeight);
	}
	protected void parsePageHeight(String sPageHeight)
		throws ParmException
	{
		m_pageHeight.parse(sPageHeight);
	}
	public boolean isPageHeightDefaultValue()
	{
		return m_pageHeight.isDefaultValue();
	}

	// ScaleBy...
	// Deprecated - Unused parameter.
	static final PropertyInfoInt PROPERTY_INFO_ScaleBy = new PropertyInfoInt(
	"ScaleBy",
	0,
	"100",
	"Depricated - Unused parameter.",
	100,
	Integer.MIN_VALUE,
	Integer.MAX_VALUE,
	"100",
	100);

	// ImageReplace...
	// Turns on Image Replacement.  Optionally replace generated images with different versions of the image.  If turned on, the FdReplacementImages location will be scanned for the image name.  If present it will be replaced.  If not present the original will be used
	static final PropertyInfo PROPERTY_INFO_ImageReplace = PropertyInfo.newObject(
		"ImageReplace",
		0,
		"com.selverix.d2e.transform.component.web.generator.parm.ImageReplaceParm",
		resolveSubTypes("com.selverix.d2e.transform.component.web.generator.parm.ImageReplaceParm"),
		"Turns on Image Replacement.  Optionally replace generated images with different versions of the image.  If turned on, the FdReplacementImages location will be scanned for the image name.  If present it will be replaced.  If not present the original will be used");
		
	/**
	 * Created at construction but can be replaced with null through setImageReplace. Every user of
	 * this field checks for null first.
	 */
	protected ImageReplaceParm m_imageReplace = new ImageReplaceParm();

	public ImageReplaceParm getImageReplace()
	{
		DebugContext dc = m_dcGetImageReplace;
		dc.entry();
		ImageReplaceParm value = m_imageReplace;
		dc.exit(value);
		return value;
	}

	/**
	 * Accepts null. A non-null object receives the current job variable resolver before it is
	 * stored.
	 */
	public void setImageReplace(ImageReplaceParm value)
	{
		DebugContext dc = m_dcSetImageReplace;
		dc.entry();
		m_imageReplace = value;
		if(m_imageReplace != null)
			m_imageReplace.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(value);
	}

	// ShadeMap...
	// Maps a shade pattern to a specified color command.
	static final PropertyInfo PROPERTY_INFO_ShadeMap = PropertyInfo.newObject(
		"ShadeMap",
		2,
		"com.selverix.d2e.transform.component.web.generator.parm.ShadeMapParm",
		resolveSubTypes("com.selverix.d2e.transform.component.web.generator.parm.ShadeMapParm"),
		"Maps a shade pattern to a specified color command.");
		
	/**
	 * Keyed list of shade maps: each item is stored under its getPoKey value and can also be
	 * reached by position.
	 */
	protected HashArray m_shadeMapHashArray = new HashArray();

	public int getShadeMapSize()
	{
		DebugContext dc = m_dcGetShadeMapSize;
		dc.entry();

		int value = m_shadeMapHashArray.size();
		dc.exit(value);
		return value;
	}

	/**
	 * The exit trace is written before the key enumeration is created and returned.
	 */
	public Enumeration getShadeMapKeys()
	{
		DebugContext dc = m_dcGetShadeMapKeys;
		dc.entry();
		dc.exit();
		return m_shadeMapHashArray.keys();
	}

	public Iterator getShadeMapElements()
	{
		return m_shadeMapHashArray.elements();
	}

	/**
	 * Together with getShadeMapIndexFor, converts between a position and a key in the same list.
	 */
	public Object getShadeMapKeyFor(int index)
	{
		return m_shadeMapHashArray.getKeyFor(index);
	}

	public int getShadeMapIndexFor(Object key)
	{
		return m_shadeMapHashArray.getIndexFor(key);
	}

	/**
	 * Looks up by position; the cast assumes that only ShadeMapParm values were put into the map.
	 */
	public ShadeMapParm getShadeMapForIndex(int index)
	{
		DebugContext dc = m_dcGetShadeMap;
		dc.entry();

		ShadeMapParm value = (ShadeMapParm)m_shadeMapHashArray.get(index);
		dc.exit(value);
		return value;
	}

	/**
	 * Stores the item under its own key at the given position. A null item throws
	 * NullPointerException before anything is stored, because the resolver is set on it first.
	 */
	public void putShadeMapForIndex(ShadeMapParm item, int index)
		throws ParmException
	{
		DebugContext dc = m_dcPutShadeMap;
		dc.entry();

		// The resolver is applied before the item is stored, so it is already in place when the
		// item becomes reachable through the map.
		item.setPoJobVarResolver(getPoJobVarResolver());
		m_shadeMapHashArray.put(item.getPoKey(), item, index);
		dc.exit();
	}

	public void removeShadeMapForIndex(int index)
	{
		DebugContext dc = m_dcRemoveShadeMap;
		dc.entry();

		m_shadeMapHashArray.remove(index);
		dc.exit();
	}

	public ShadeMapParm getShadeMap(String key)
	{
		DebugContext dc = m_dcGetShadeMap;
		dc.entry();

		ShadeMapParm value = (ShadeMapParm)m_shadeMapHashArray.get(key);
		dc.exit(value);
		return value;
	}

	/**
	 * Used by applyParmObjectByName when a shade map is read in. The item's own getPoKey value
	 * becomes its key, and a null item throws before the map changes.
	 */
	public void putShadeMap(ShadeMapParm item)
		throws ParmException
	{
		DebugContext dc = m_dcPutShadeMap;
		dc.entry();

		item.setPoJobVarResolver(getPoJobVarResolver());
		m_shadeMapHashArray.put(item.getPoKey(), item);
		dc.exit();
	}

	/**
	 * Removes by key; the positional form removeShadeMapForIndex removes by index instead.
	 */
	public void removeShadeMap(String key)
	{
		DebugContext dc = m_dcRemoveShadeMap;
		dc.entry();

		m_shadeMapHashArray.remove(key);
		dc.exit();
	}

	/**
	 * Empties the list. This also makes isDefault return true for the shade map part again.
	 */
	public void clearShadeMap()
	{
		DebugContext dc = m_dcClearShadeMap;
		dc.entry();

		m_shadeMapHashArray.clear();
		dc.exit();
	}

	// ShadeMode...
	// Determines the technique used for shading.  Native uses the incoming bitmap pattern.  Map uses the shade maps defined by the ShadeMap parameter. Automatic attempts to calculate a grey level based on the percentage of "on" bits in the source shade.
	static final PropertyInfo PROPERTY_INFO_ShadeMode = PropertyInfo.newEnum(
		"ShadeMode", 
		0, 
		new String[] { "native", "map", "automatic" }, 
		"com.selverix.d2e.transform.component.web.generator.parm.ShadeModeEnum", 
		"native", 
		"Determines the technique used for shading.  Native uses the incoming bitmap pattern.  Map uses the shade maps defined by the ShadeMap parameter. Automatic attempts to calculate a grey level based on the percentage of \"on\" bits in the source shade.", 
		"native");

	/**
	 * The default is NATIVE, held in the inner enum item type below.
	 */
	protected PropertyItemEnum_ShadeMode m_shadeMode = new PropertyItemEnum_ShadeMode(this, PROPERTY_INFO_ShadeMode);

	public ShadeModeEnum getShadeMode()
	{
		return m_shadeMode.getValue();
	}

	public void setShadeMode(ShadeModeEnum shadeMode)
		throws ParmException
	{
		m_shadeMode.setValue(shadeMode);
	}

	protected void parseShadeMode(String sShadeMode)
		throws ParmException
	{
		m_shadeMode.parse(sShadeMode);
	}

	public boolean isShadeModeDefaultValue()
	{
		return m_shadeMode.isDefault();
	}

	/**
	 * Same pattern as the OutputType item, but for ShadeModeEnum with NATIVE as the default. The
	 * resolve, parse, and set rules are the same.
	 */
	private class PropertyItemEnum_ShadeMode extends PropertyItemPrimitive
	{
		private ShadeModeEnum m_value = ShadeModeEnum.NATIVE;

		PropertyItemEnum_ShadeMode(ParmHandler parmOwner, PropertyInfo info)
		{
			super(parmOwner, info);
		}

		public void init()
		{
			super.m_resolvable = null;
			m_value = ShadeModeEnum.NATIVE;
		}

		public void init(boolean preferred)
		{
			super.m_resolvable = null;
			if(preferred)
			m_value = ShadeModeEnum.NATIVE;
			else
			m_value = ShadeModeEnum.NATIVE;
		}

		public boolean isDefault()
		{
			return(getValue() == ShadeModeEnum.NATIVE);
		}

		protected void parseResolvedString(String parmString)
			throws ParmException
		{
			m_value = ShadeModeEnum.parseString(parmString);
		}

		public ShadeModeEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			return(super.m_resolvable != null) ? super.m_resolvable.toString() : m_value.toString();
		}

		public void setValue(ShadeModeEnum value)
		{
			super.m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object obj)
		{
			boolean result = false;
			if(obj instanceof PropertyItemEnum_ShadeMode)
			{
				PropertyItemEnum_ShadeMode item = (PropertyItemEnum_ShadeMode)obj;
				result = item.getValue() == getValue() || m_value.equals(item.m_value.toString());
			}
			return result;
		}
	}

	// ShiftBy...
	// Deprecated - Unused parameter
	static final PropertyInfo PROPERTY_INFO_ShiftBy = PropertyInfo.newObject(
		"ShiftBy",
		0,
		"com.selverix.d2e.transform.component.web.generator.parm.ShiftByParm",
		resolveSubTypes("com.selverix.d2e.transform.component.web.generator.parm.ShiftByParm"),
		"Deprecated - Unused parameter");

	// Title...
	// A text string that identifies the the title of the HTML pages.
	static final PropertyInfoString PROPERTY_INFO_Title = new PropertyInfoString(
	"Title",
	0,
	"",
	"A text string that identifies the the title of the HTML pages.",
	com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, 
	"");

	protected PropertyItemString m_title = new PropertyItemString(this, PROPERTY_INFO_Title);

	public String getTitle()
	{
		return m_title.getValue();
	}
	public void setTitle(String title)
		throws ParmException
	{
		m_title.setValue(title);
	}
	protected void parseTitle(String sTitle)
		throws ParmException
	{
		m_title.parse(sTitle);
	}
	public boolean isTitleDefaultValue()
	{
		return m_title.isDefaultValue();
	}

	// Tuning...
	// Sets tuning parameters for the generator.
	static final PropertyInfo PROPERTY_INFO_Tuning = PropertyInfo.newObject(
		"Tuning",
		0,
		"com.selverix.d2e.transform.common.parm.TuningParm",
		resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"),
		"Sets tuning parameters for the generator.");
		
	/**
	 * Like ImageReplace, this starts as a new object but may later be set to null. Every use of
	 * the field checks for that.
	 */
	protected TuningParm m_tuning = new TuningParm();

	public TuningParm getTuning()
	{
		DebugContext dc = m_dcGetTuning;
		dc.entry();
		TuningParm value = m_tuning;
		dc.exit(value);
		return value;
	}

	/**
	 * Accepts null. A non-null object receives the current job variable resolver, just as the
	 * other nested setters do.
	 */
	public void setTuning(TuningParm value)
	{
		DebugContext dc = m_dcSetTuning;
		dc.entry();
		m_tuning = value;
		if(m_tuning != null)
			m_tuning.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(value);
	}

	// SuppressImages...
	// If true, suppresses the generation of image files.
	static final PropertyInfoBoolean PROPERTY_INFO_SuppressImages = new PropertyInfoBoolean(
	"SuppressImages",
	0,
	"false",
	"If true, suppresses the generation of image files.",
	false,
	"false",
	false);

	protected PropertyItemBoolean m_suppressImages = new PropertyItemBoolean(this, PROPERTY_INFO_SuppressImages);

	public boolean getSuppressImages()
	{
		return m_suppressImages.getValue();
	}
	public void setSuppressImages(boolean suppressImages)
		throws ParmException
	{
		m_suppressImages.setValue(suppressImages);
	}
	protected void parseSuppressImages(String sSuppressImages)
		throws ParmException
	{
		m_suppressImages.parse(sSuppressImages);
	}
	public boolean isSuppressImagesDefaultValue()
	{
		return m_suppressImages.isDefaultValue();
	}

	// ImagePrefix...
	// Optional prefix for image elements. If specified, replaces the path to the image file that is used in FdImageOutput.
	static final PropertyInfoString PROPERTY_INFO_ImagePrefix = new PropertyInfoString(
	"ImagePrefix",
	0,
	"",
	"Optional prefix for image elements. If specified, replaces the path to the image file that is used in FdImageOutput.",
	com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY, 
	"");

	protected PropertyItemString m_imagePrefix = new PropertyItemString(this, PROPERTY_INFO_ImagePrefix);

	public String getImagePrefix()
	{
		return m_imagePrefix.getValue();
	}
	public void setImagePrefix(String imagePrefix)
		throws ParmException
	{
		m_imagePrefix.setValue(imagePrefix);
	}
	protected void parseImagePrefix(String sImagePrefix)
		throws ParmException
	{
		m_imagePrefix.parse(sImagePrefix);
	}
	public boolean isImagePrefixDefaultValue()
	{
		return m_imagePrefix.isDefaultValue();
	}

	/**
	 * Returns scalar values as text, resolved where possible, and returns nested objects as the
	 * live instances. The file lists are not matched here, and any name that yields null falls
	 * back to the superclass.
	 */
	public Object getParmByName(String name)
	{
		Object value = null;
		if(name.equalsIgnoreCase("noTranslate"))
		{
			value = m_noTranslate.getValueAsString();
		}
		else if(name.equalsIgnoreCase("outputDpi"))
		{
			value = m_outputDpi.getValueAsString();
		}
		else if(name.equalsIgnoreCase("outputType"))
		{
			value = m_outputType.getValueAsString();
		}
		else if(name.equalsIgnoreCase("generateNavigationInfo"))
		{
			value = m_generateNavigationInfo.getValueAsString();
		}
		else if(name.equalsIgnoreCase("pageWidth"))
		{
			value = m_pageWidth.getValueAsString();
		}
		else if(name.equalsIgnoreCase("pageHeight"))
		{
			value = m_pageHeight.getValueAsString();
		}
		else if(name.equalsIgnoreCase("imageReplace"))
		{
			value = m_imageReplace;
		}
		else if(name.equalsIgnoreCase("shadeMap"))
		{
			value = m_shadeMapHashArray;
		}
		else if(name.equalsIgnoreCase("shadeMode"))
		{
			value = m_shadeMode.getValueAsString();
		}
		else if(name.equalsIgnoreCase("title"))
		{
			value = m_title.getValueAsString();
		}
		else if(name.equalsIgnoreCase("tuning"))
		{
			value = m_tuning;
		}
		else if(name.equalsIgnoreCase("suppressImages"))
		{
			value = m_suppressImages.getValueAsString();
		}
		else if(name.equalsIgnoreCase("imagePrefix"))
		{
			value = m_imagePrefix.getValueAsString();
		}
		// A null ImageReplace or Tuning also reaches this fallback, because null cannot be told
		// apart from an unknown name.
		if(value == null)
			value = super.getParmByName(name);
		return value;
	}

	/**
	 * Like getParmByName, but returns the text as originally given, before variable resolution.
	 * Names not listed here return null; there is no fallback to the superclass.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object value = null;

		if(name.equalsIgnoreCase("noTranslate"))
		{
			value = m_noTranslate.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("outputDpi"))
		{
			value = m_outputDpi.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("outputType"))
		{
			value = m_outputType.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("generateNavigationInfo"))
		{
			value = m_generateNavigationInfo.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("pageWidth"))
		{
			value = m_pageWidth.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("pageHeight"))
		{
			value = m_pageHeight.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("imageReplace"))
		{
			value = m_imageReplace;
		}
		else if(name.equalsIgnoreCase("shadeMap"))
		{
			value = m_shadeMapHashArray;
		}
		else if(name.equalsIgnoreCase("shadeMode"))
		{
			value = m_shadeMode.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("title"))
		{
			value = m_title.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("tuning"))
		{
			value = m_tuning;
		}
		else if(name.equalsIgnoreCase("suppressImages"))
		{
			value = m_suppressImages.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("imagePrefix"))
		{
			value = m_imagePrefix.getUnresolvedValue();
		}

		return value;
	}

	/**
	 * A single metadata instance shared by every handler of this type; getParmInfo returns it
	 * without creating a new one.
	 */
	public static final WebGeneratorParmInfo PARM_INFO = new WebGeneratorParmInfo();
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * Unlike setParmByName, this also knows the file lists and the deprecated ImageDpi, ScaleBy
	 * and ShiftBy names, so it can describe every property this class declares. Names it does not
	 * know go to the superclass.
	 */
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo info = null;
		if(name.equalsIgnoreCase("fdOutput"))
		{
			info = PROPERTY_INFO_FdOutput;
		}
		else if(name.equalsIgnoreCase("fdImageOutput"))
		{
			info = PROPERTY_INFO_FdImageOutput;
		}
		else if(name.equalsIgnoreCase("fdVectorOutput"))
		{
			info = PROPERTY_INFO_FdVectorOutput;
		}
		else if(name.equalsIgnoreCase("imageDpi"))
		{
			info = PROPERTY_INFO_ImageDpi;
		}
		else if(name.equalsIgnoreCase("noTranslate"))
		{
			info = PROPERTY_INFO_NoTranslate;
		}
		else if(name.equalsIgnoreCase("outputDpi"))
		{
			info = PROPERTY_INFO_OutputDpi;
		}
		else if(name.equalsIgnoreCase("outputType"))
		{
			info = PROPERTY_INFO_OutputType;
		}
		else if(name.equalsIgnoreCase("generateNavigationInfo"))
		{
			info = PROPERTY_INFO_GenerateNavigationInfo;
		}
		else if(name.equalsIgnoreCase("pageWidth"))
		{
			info = PROPERTY_INFO_PageWidth;
		}
		else if(name.equalsIgnoreCase("pageHeight"))
		{
			info = PROPERTY_INFO_PageHeight;
		}
		else if(name.equalsIgnoreCase("scaleBy"))
		{
			info = PROPERTY_INFO_ScaleBy;
		}
		else if(name.equalsIgnoreCase("imageReplace"))
		{
			info = PROPERTY_INFO_ImageReplace;
		}
		else if(name.equalsIgnoreCase("shadeMap"))
		{
			info = PROPERTY_INFO_ShadeMap;
		}
		else if(name.equalsIgnoreCase("shadeMode"))
		{
			info = PROPERTY_INFO_ShadeMode;
		}
		else if(name.equalsIgnoreCase("shiftBy"))
		{
			info = PROPERTY_INFO_ShiftBy;
		}
		else if(name.equalsIgnoreCase("title"))
		{
			info = PROPERTY_INFO_Title;
		}
		else if(name.equalsIgnoreCase("tuning"))
		{
			info = PROPERTY_INFO_Tuning;
		}
		else if(name.equalsIgnoreCase("suppressImages"))
		{
			info = PROPERTY_INFO_SuppressImages;
		}
		else if(name.equalsIgnoreCase("imagePrefix"))
		{
			info = PROPERTY_INFO_ImagePrefix;
		}
		if(info == null)
			info = super.getParmInfoByName(name);
		return info;
	}

	/**
	 * Always true for this handler.
	 */
	public boolean isStandardStyle()
	{
	return true;
	}

	/**
	 * Used when a nested element is read. The file lists, ImageReplace and Tuning return their
	 * existing instances, to be filled in place. ShadeMap and ShiftBy return a new object, already
	 * holding the resolver, for each element.
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler handler = null;
		if(name.equalsIgnoreCase("fdOutput"))
		{
			handler = m_fdOutput;
		}
		else if(name.equalsIgnoreCase("fdImageOutput"))
		{
			handler = m_fdImageOutput;
		}
		else if(name.equalsIgnoreCase("fdVectorOutput"))
		{
			handler = m_fdVectorOutput;
		}
		else if(name.equalsIgnoreCase("imageReplace"))
		{
			handler = m_imageReplace;
		}
		else if(name.equalsIgnoreCase("shadeMap"))
		{
			// A new object is created for each element read, because a handler can hold many shade
			// maps and they cannot share one instance.
			handler = new ShadeMapParm();
			handler.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if(name.equalsIgnoreCase("shiftBy"))
		{
			handler = new ShiftByParm();
			handler.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if(name.equalsIgnoreCase("tuning"))
		{
			handler = m_tuning;
		}
		if(handler == null)
			handler = super.getParmObjectByName(name);
		return handler;
	}

	/**
	 * Receives an object built from getParmObjectByName and stores it through the matching setter,
	 * so the resolver is applied again. ShadeMap is added to the keyed list instead of replacing a
	 * field, and unmatched names such as shiftBy go to the superclass.
	 */
	public void applyParmObjectByName(String name, ParmHandler object)
	throws ParmException
	{
		if(name.equalsIgnoreCase("fdOutput"))
		{
			setFdOutput((FileDefList)object);
		}
		else if(name.equalsIgnoreCase("fdImageOutput"))
		{
			setFdImageOutput((FileDefList)object);
		}
		else if(name.equalsIgnoreCase("fdVectorOutput"))
		{
			setFdVectorOutput((FileDefList)object);
		}
		else if(name.equalsIgnoreCase("imageReplace"))
		{
			setImageReplace((ImageReplaceParm)object);
		}
		else if(name.equalsIgnoreCase("shadeMap"))
		{
			// Each shade map element read in is added under its own key, so several elements build
			// up the list one entry at a time.
			putShadeMap((ShadeMapParm)object);
		}
		else if(name.equalsIgnoreCase("tuning"))
		{
			setTuning((TuningParm)object);
		}
		else
		super.applyParmObjectByName(name, object);
	}

	/**
	 * Element name used by toWriter when no node name is given.
	 */
	public String getParmDefaultNode()
	{
		return "WebGenerator";
	}
	/**
	 * Null means the handler is stored inline; any non-empty text means it is kept at an external
	 * location.
	 */
	private String m_poExternalLocation = null;

 	public boolean isExternal()
	{
		return(m_poExternalLocation != null);
	}

	public boolean canBeExternal()
	{
		return true;
	}

	public void setPoExternalLocation(String poExternalLocation)
	{
		// Empty text is stored as null, so setting "" makes isExternal return false.
		m_poExternalLocation = (poExternalLocation != null && poExternalLocation.length() != 0) ? poExternalLocation : null;
	}

	public String getPoExternalLocation()
	{
		return m_poExternalLocation;
	}

	/**
	 * Applies a new resolver to this handler and then to every nested object, so variables resolve
	 * the same way throughout. ImageReplace and Tuning are skipped when null.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
		m_fdOutput.setPoJobVarResolver(resolver);
		m_fdImageOutput.setPoJobVarResolver(resolver);
		m_fdVectorOutput.setPoJobVarResolver(resolver);
		if(m_imageReplace!=null)
			m_imageReplace.setPoJobVarResolver(resolver);

		// Walks the shade maps by position, so every current entry gets the resolver. Entries put
		// into the map later receive it from putShadeMap.
		for(int i=0;i<m_shadeMapHashArray.size();i++)
		{
			getShadeMapForIndex(i).setPoJobVarResolver(resolver);
		}
		if(m_tuning!=null)
			m_tuning.setPoJobVarResolver(resolver);
    }
}
