/*
 * Holds the settings of one input-resources configuration section: nine file-definition search
 * lists, one for each kind of resource file, plus a boolean UseVersionedResourceNames item. Values
 * come in by name through setParmByName and applyParmObjectByName, and go out through toWriter,
 * which calls writePrimatives and then writeObjects; names this class does not know are passed to
 * ParmHandler. privateInit creates the nine lists afresh whenever the object is built or
 * initialized, so any earlier list contents are lost. Each list set through a setter takes on the
 * handler's job-variable resolver. clone gives the copy its own lists.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Handles resource's associated with the InputResources configuration section.
 */
public abstract class InputResourcesParmHandler extends com.selverix.d2e.parm.ParmHandler implements IHasPreferredDefaults
{
	/**
	 * Each traced method reads one of these debug contexts, and each context's name is this class
	 * name plus a method suffix; both init overloads share m_dcInit.
	 */
	private static final DebugContext m_dcInit = Debug.getDC(InputResourcesParmHandler.class.getName() + ".init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC(InputResourcesParmHandler.class.getName() + ".setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC(InputResourcesParmHandler.class.getName() + ".writeXml");
	private static final DebugContext m_dcToString = Debug.getDC(InputResourcesParmHandler.class.getName() + ".toString");
	private static final DebugContext m_dcClone = Debug.getDC(InputResourcesParmHandler.class.getName() + ".clone");
	private static final DebugContext m_dcGetFdAfpFonts = Debug.getDC(InputResourcesParmHandler.class.getName() + ".getFdAfpFonts");
	private static final DebugContext m_dcSetFdAfpFonts = Debug.getDC(InputResourcesParmHandler.class.getName() + ".setFdAfpFonts");
	private static final DebugContext m_dcGetFdOpenTypeFonts = Debug
			.getDC(InputResourcesParmHandler.class.getName() + ".getFdOpenTypeFonts");
	private static final DebugContext m_dcSetFdOpenTypeFonts = Debug
			.getDC(InputResourcesParmHandler.class.getName() + ".setFdOpenTypeFonts");
	private static final DebugContext m_dcGetFdFormdefs = Debug.getDC(InputResourcesParmHandler.class.getName() + ".getFdFormdefs");
	private static final DebugContext m_dcSetFdFormdefs = Debug.getDC(InputResourcesParmHandler.class.getName() + ".setFdFormdefs");
	private static final DebugContext m_dcGetFdPagesegs = Debug.getDC(InputResourcesParmHandler.class.getName() + ".getFdPagesegs");
	private static final DebugContext m_dcSetFdPagesegs = Debug.getDC(InputResourcesParmHandler.class.getName() + ".setFdPagesegs");
	private static final DebugContext m_dcGetFdOverlays = Debug.getDC(InputResourcesParmHandler.class.getName() + ".getFdOverlays");
	private static final DebugContext m_dcSetFdOverlays = Debug.getDC(InputResourcesParmHandler.class.getName() + ".setFdOverlays");
	private static final DebugContext m_dcGetFdGocaObjects = Debug.getDC(InputResourcesParmHandler.class.getName() + ".getFdGocaObjects");
	private static final DebugContext m_dcSetFdGocaObjects = Debug.getDC(InputResourcesParmHandler.class.getName() + ".setFdGocaObjects");
	private static final DebugContext m_dcGetFdBcocaObjects = Debug.getDC(InputResourcesParmHandler.class.getName() + ".getFdBcocaObjects");
	private static final DebugContext m_dcSetFdBcocaObjects = Debug.getDC(InputResourcesParmHandler.class.getName() + ".setFdBcocaObjects");
	private static final DebugContext m_dcGetFdIocaObjects = Debug.getDC(InputResourcesParmHandler.class.getName() + ".getFdIocaObjects");
	private static final DebugContext m_dcSetFdIocaObjects = Debug.getDC(InputResourcesParmHandler.class.getName() + ".setFdIocaObjects");
	private static final DebugContext m_dcGetFdContainerObjects = Debug
			.getDC(InputResourcesParmHandler.class.getName() + ".getFdContainerObjects");
	private static final DebugContext m_dcSetFdContainerObjects = Debug
			.getDC(InputResourcesParmHandler.class.getName() + ".setFdContainerObjects");

	/**
	 * Constructor
	 * 
	 */
	public InputResourcesParmHandler()
	{
		// Java runs the initializer of m_useVersionedResourceNames before this constructor body,
		// so privateInit finds that item already created and only initializes it again.
		privateInit(false);
	}

	/**
	 * Resets the section: the nine lists are replaced with new, empty ones before the parent
	 * resets its own state.
	 */
	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		// Allocate our child PropertyItems
		privateInit(false);

		// Let the parent initialize as well.
		super.init();

		dc.exit();
	}

	/**
	 * With defaultValues true, the children are built both before and after the parent runs, so
	 * the state left by privateInit is the one that remains.
	 */
	public void init(boolean defaultValues)
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		// Allocated our PropertyItems values differently based on the
		// defaultValues parameter.
		privateInit(defaultValues);

		// Any exception from the parent's init(boolean), not only ParmException, is caught here
		// and replaced by the parent's plain init, so this method never throws.
		try
		{
			// Let the parent initialize as well.
			super.init(defaultValues);
		}
		catch (Exception e)
		{
			// Fall back to the plain parent initialization.
			super.init();
		}

		// This second pass runs after the parent, so nothing the parent initialization did to the
		// lists or to the boolean is kept when defaultValues is true.
		if (defaultValues)
		{
			// Allocated our PropertyItems correctly based on the defaultValues
			// parameter.
			privateInit(defaultValues);
		}

		dc.exit();
	}

	/**
	 * Applies preferred defaults child by child; a child whose handlesPreferredDefaults returns
	 * false keeps its current state instead of being re-initialized.
	 */
	protected void initPreferredDefaults()
	{
		// Children first
		if (getFdAfpFonts().handlesPreferredDefaults())
			getFdAfpFonts().init(true);
		if (getFdOpenTypeFonts().handlesPreferredDefaults())
			getFdOpenTypeFonts().init(true);
		if (getFdFormdefs().handlesPreferredDefaults())
			getFdFormdefs().init(true);
		if (getFdPagesegs().handlesPreferredDefaults())
			getFdPagesegs().init(true);
		if (getFdOverlays().handlesPreferredDefaults())
			getFdOverlays().init(true);
		if (getFdGocaObjects().handlesPreferredDefaults())
			getFdGocaObjects().init(true);
		if (getFdBcocaObjects().handlesPreferredDefaults())
			getFdBcocaObjects().init(true);
		if (getFdIocaObjects().handlesPreferredDefaults())
			getFdIocaObjects().init(true);
		if (getFdContainerObjects().handlesPreferredDefaults())
			getFdContainerObjects().init(true);

		// The boolean item follows the same rule as the lists: it is re-initialized with defaults
		// only when it reports that it handles preferred defaults.
		if (m_useVersionedResourceNames.handlesPreferredDefaults())
			m_useVersionedResourceNames.init(true);

		// Now go to the parent
		try
		{
			// This calls the parent's init(boolean) directly, not this class's override, so
			// privateInit does not run and the children set up above are not replaced; any
			// exception from the parent is dropped.
			super.init(true);
		}
		catch (Exception e)
		{
			// Ignored.
		}
	}

	/**
	 * This is the one place that creates the nine lists. Each list is given its property name and
	 * the same static FiledefInfo that its PROPERTY_INFO entry uses.
	 */
	private void privateInit(boolean defaultValues)
	{
		// Each assignment drops the previous list object, so a caller holding an older list from a
		// getter no longer sees this handler's current list.
		m_fdAfpFonts = new FileDefList("FdAfpFonts", FILEDEF_INFO_FdAfpFonts);
		m_fdOpenTypeFonts = new FileDefList("FdOpenTypeFonts", FILEDEF_INFO_FdOpenTypeFonts);
		m_fdFormdefs = new FileDefList("FdFormdefs", FILEDEF_INFO_FdFormdefs);
		m_fdPagesegs = new FileDefList("FdPagesegs", FILEDEF_INFO_FdPagesegs);
		m_fdOverlays = new FileDefList("FdOverlays", FILEDEF_INFO_FdOverlays);
		m_fdGocaObjects = new FileDefList("FdGocaObjects", FILEDEF_INFO_FdGocaObjects);
		m_fdBcocaObjects = new FileDefList("FdBcocaObjects", FILEDEF_INFO_FdBcocaObjects);
		m_fdIocaObjects = new FileDefList("FdIocaObjects", FILEDEF_INFO_FdIocaObjects);
		m_fdContainerObjects = new FileDefList("FdContainerObjects", FILEDEF_INFO_FdContainerObjects);
		// The boolean item is re-initialized in place rather than replaced, so the object set up
		// by its field initializer stays in use.
		if (m_useVersionedResourceNames.handlesPreferredDefaults())
			m_useVersionedResourceNames.init(defaultValues);
		else
			m_useVersionedResourceNames.init();
	}

	/**
	 * Sets a single scalar value by name. Only UseVersionedResourceNames is handled here; every
	 * other name is passed to the parent unchanged.
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();

		// The level check avoids building the concatenated log string when level-5 logging is off.
		if (dc.isEnabled(5))
		{
			dc.log(5, "name=" + name + " : value=" + value);
		}

		// The match ignores case, so useVersionedResourceNames and USEVERSIONEDRESOURCENAMES reach
		// the same parser; any error from parse is thrown to the caller as ParmException.
		if (name.equalsIgnoreCase("UseVersionedResourceNames"))
		{
			parseUseVersionedResourceNames(value);
		}
		else
		{
			super.setParmByName(name, value);
		}

		dc.exit();
	}

	/**
	 * An empty or null node name falls back to getParmDefaultNode, which is InputResources. With
	 * writeClassName set, the concrete class name is written on the start element as well.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String parmNodeName) throws IOException
	{
		// Use the given node name, or the default one when none is given
		String parmDefaultNode = null;
		// Both null and "" select the default node name; for example, toWriter(w, false, "")
		// starts an InputResources element.
		if (parmNodeName != null && parmNodeName.length() != 0)
			parmDefaultNode = parmNodeName;
		else
			parmDefaultNode = getParmDefaultNode();

		// The tips are set before the start element is written, so they apply to the whole
		// element, attributes included.
		writer.setWritingTips(WRITING_TIPS);

		// When writeClassName is true, the runtime class name of the concrete subclass is written,
		// not InputResourcesParmHandler.
		if (writeClassName)
			writer.startElement(parmDefaultNode, this.getClass().getName());
		else
			writer.startElement(parmDefaultNode);

		// Primitives go out as attributes through writePrimativeAsAttribute, so they are written
		// before writeObjects adds the nested list elements.
		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(parmDefaultNode);
	}

	/**
	 * Write the primative properties out to the writer.
	 * 
	 * @param writer
	 *            IParmObjectWriter
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{

		// The attribute is written in three cases: the writer asks for defaults, the value is
		// resolvable, or the value differs from its default. Otherwise the attribute is left out
		// and the default applies when the section is read back.
		if (writer.wantsDefaults() || m_useVersionedResourceNames.isResolvable()
				|| !isUseVersionedResourceNamesDefaultValue())
		{
			// The unresolved form is written, not the value returned by getValue, so what is
			// written is the text before the job-variable resolver is applied.
			writer.writePrimativeAsAttribute("useVersionedResourceNames", m_useVersionedResourceNames.getUnresolvedValue());
		}

		// The parent's primitives come after this class's attribute, so the attribute order is
		// this section's first.
		super.writePrimatives(writer);
	}

	/**
	 * Write the objects out to the writer.
	 * 
	 * @param writer
	 *            IParmObjectWriter
	 */
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		// When wantsDefaultObjects is false, a list is written only if its isDefault returns
		// false, which keeps unchanged lists out of the output.
		boolean writeDefaults = writer.wantsDefaultObjects();

		if (writeDefaults || !getFdAfpFonts().isDefault())
		{
			// The AFP font list is written under the element name fdFonts, not fdAfpFonts;
			// getParmInfoByName and getParmObjectByName accept both names, so the written form can
			// be read back.
			getFdAfpFonts().toWriter(writer, false, "fdFonts");
			// The tips are set again after each child, because a child's toWriter may set its own
			// tips on the shared writer, as this class's toWriter does.
			writer.setWritingTips(WRITING_TIPS);
		}

		if (writeDefaults || !getFdOpenTypeFonts().isDefault())
		{
			getFdOpenTypeFonts().toWriter(writer, false, "fdOpenTypeFonts");
			writer.setWritingTips(WRITING_TIPS);
		}

		if (writeDefaults || !getFdFormdefs().isDefault())
		{
			getFdFormdefs().toWriter(writer, false, "fdFormdefs");
			writer.setWritingTips(WRITING_TIPS);
		}

		if (writeDefaults || !getFdPagesegs().isDefault())
		{
			getFdPagesegs().toWriter(writer, false, "fdPagesegs");
			writer.setWritingTips(WRITING_TIPS);
		}

		if (writeDefaults || !getFdOverlays().isDefault())
		{
			getFdOverlays().toWriter(writer, false, "fdOverlays");
			writer.setWritingTips(WRITING_TIPS);
		}

		if (writeDefaults || !getFdGocaObjects().isDefault())
		{
			getFdGocaObjects().toWriter(writer, false, "fdGocaObjects");
			writer.setWritingTips(WRITING_TIPS);
		}

		if (writeDefaults || !getFdBcocaObjects().isDefault())
		{
			getFdBcocaObjects().toWriter(writer, false, "fdBcocaObjects");
			writer.setWritingTips(WRITING_TIPS);
		}

		if (writeDefaults || !getFdIocaObjects().isDefault())
		{
			getFdIocaObjects().toWriter(writer, false, "fdIocaObjects");
			writer.setWritingTips(WRITING_TIPS);
		}

		if (writeDefaults || !getFdContainerObjects().isDefault())
		{
			getFdContainerObjects().toWriter(writer, false, "fdContainerObjects");
			writer.setWritingTips(WRITING_TIPS);
		}

		// The parent's objects are written after all nine lists.
		super.writeObjects(writer);
	}

	/**
	 * Returns true only if the boolean item and all nine lists are at their defaults and the
	 * parent also reports default. The checks stop at the first non-default member.
	 */
	public boolean isDefault()
	{

		if (!isUseVersionedResourceNamesDefaultValue())
			return false;

		if (!getFdAfpFonts().isDefault())
			return false;

		if (!getFdOpenTypeFonts().isDefault())
			return false;

		if (!getFdFormdefs().isDefault())
			return false;

		if (!getFdPagesegs().isDefault())
			return false;

		if (!getFdOverlays().isDefault())
			return false;

		if (!getFdGocaObjects().isDefault())
			return false;

		if (!getFdBcocaObjects().isDefault())
			return false;

		if (!getFdIocaObjects().isDefault())
			return false;

		if (!getFdContainerObjects().isDefault())
			return false;

		// The parent is asked only after every member of this class has been found to be at its
		// default.
		return super.isDefault();
	}

	/**
	 * Compares the nine lists and the boolean field by field, reading the fields directly rather
	 * than through the getters, and then requires the parent's equals as well.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		// The instanceof test lets two different subclasses of this class compare equal when all
		// the compared fields match.
		if (!(obj instanceof InputResourcesParmHandler))
			return false;

		InputResourcesParmHandler cp = (InputResourcesParmHandler) obj;

		// FdAfpFonts
		if (!this.m_fdAfpFonts.equals(cp.m_fdAfpFonts))
			return false;

		// FdOpenTypeFonts
		if (!this.m_fdOpenTypeFonts.equals(cp.m_fdOpenTypeFonts))
			return false;

		// FdFormdefs
		if (!this.m_fdFormdefs.equals(cp.m_fdFormdefs))
			return false;

		// FdPagesegs
		if (!this.m_fdPagesegs.equals(cp.m_fdPagesegs))
			return false;

		// FdOverlays
		if (!this.m_fdOverlays.equals(cp.m_fdOverlays))
			return false;

		// FdGocaObjects
		if (!this.m_fdGocaObjects.equals(cp.m_fdGocaObjects))
			return false;

		// FdBcocaObjects
		if (!this.m_fdBcocaObjects.equals(cp.m_fdBcocaObjects))
			return false;

		// FdIocaObjects
		if (!this.m_fdIocaObjects.equals(cp.m_fdIocaObjects))
			return false;

		// FdContainerObjects
		if (!this.m_fdContainerObjects.equals(cp.m_fdContainerObjects))
			return false;

		// UseVersionedResourceNames
		if (!this.m_useVersionedResourceNames.equals(cp.m_useVersionedResourceNames))
			return false;

		// The parent's equals is given the original object, so any state the parent holds also has
		// to match.
		return super.equals(obj);
	}

	/**
	 * Convenience overload that starts a new buffer and returns its text.
	 */
	public String toReportString(int indent)
	{
		StringBuffer fb = new StringBuffer();
		fb = toReportString(indent, fb);
		return fb.toString();
	}

	/**
	 * Appends one block for each list, in a fixed order, then the boolean item, then the parent's
	 * report, all to the caller's buffer, which is also returned.
	 */
	public StringBuffer toReportString(int indent, StringBuffer fb)
	{
		DebugContext dc = m_dcToString;
		dc.entry();

		// FdAfpFonts...
		fillWithIndentation(fb, indent);
		// Each heading is written at the given indent and its list at indent + 4; for example,
		// indent 2 places FdAfpFonts... at 2 and passes 6 to the list.
		fb.append("FdAfpFonts...");
		fb.append(LINE_SEPARATOR);
		getFdAfpFonts().toReportString(indent + 4, fb);
		fb.append(LINE_SEPARATOR);

		// FdOpenTypeFonts...
		fillWithIndentation(fb, indent);
		fb.append("FdOpenTypeFonts...");
		fb.append(LINE_SEPARATOR);
		getFdOpenTypeFonts().toReportString(indent + 4, fb);
		fb.append(LINE_SEPARATOR);

		// FdFormdefs...
		fillWithIndentation(fb, indent);
		fb.append("FdFormdefs...");
		fb.append(LINE_SEPARATOR);
		getFdFormdefs().toReportString(indent + 4, fb);
		fb.append(LINE_SEPARATOR);

		// FdPagesegs...
		fillWithIndentation(fb, indent);
		fb.append("FdPagesegs...");
		fb.append(LINE_SEPARATOR);
		getFdPagesegs().toReportString(indent + 4, fb);
		fb.append(LINE_SEPARATOR);

		// FdOverlays...
		fillWithIndentation(fb, indent);
		fb.append("FdOverlays...");
		fb.append(LINE_SEPARATOR);
		getFdOverlays().toReportString(indent + 4, fb);
		fb.append(LINE_SEPARATOR);

		// FdGocaObjects...
		fillWithIndentation(fb, indent);
		fb.append("FdGocaObjects...");
		fb.append(LINE_SEPARATOR);
		getFdGocaObjects().toReportString(indent + 4, fb);
		fb.append(LINE_SEPARATOR);

		// FdBcocaObjects...
		fillWithIndentation(fb, indent);
		fb.append("FdBcocaObjects...");
		fb.append(LINE_SEPARATOR);
		getFdBcocaObjects().toReportString(indent + 4, fb);
		fb.append(LINE_SEPARATOR);

		// FdIocaObjects...
		fillWithIndentation(fb, indent);
		fb.append("FdIocaObjects...");
		fb.append(LINE_SEPARATOR);
		getFdIocaObjects().toReportString(indent + 4, fb);
		fb.append(LINE_SEPARATOR);

		// FdContainerObjects...
		fillWithIndentation(fb, indent);
		fb.append("FdContainerObjects...");
		fb.append(LINE_SEPARATOR);
		getFdContainerObjects().toReportString(indent + 4, fb);
		fb.append(LINE_SEPARATOR);

		// UseVersionedResourceNames...
		m_useVersionedResourceNames.fillReportBuffer(fb, indent);

		// The parent's report is added to the same buffer after this class's members, so it
		// appears after them in the text.
		fb = super.toReportString(indent, fb);

		dc.exit();

		return fb;
	}

	/**
	 * super.clone copies the field references, so each child is then cloned to keep the copy from
	 * sharing list or boolean objects with this handler.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		InputResourcesParmHandler cp = (InputResourcesParmHandler) super.clone();

		cp.m_fdAfpFonts = (FileDefList) m_fdAfpFonts.clone();
		cp.m_fdOpenTypeFonts = (FileDefList) m_fdOpenTypeFonts.clone();
		cp.m_fdFormdefs = (FileDefList) m_fdFormdefs.clone();
		cp.m_fdPagesegs = (FileDefList) m_fdPagesegs.clone();
		cp.m_fdOverlays = (FileDefList) m_fdOverlays.clone();
		cp.m_fdGocaObjects = (FileDefList) m_fdGocaObjects.clone();
		cp.m_fdBcocaObjects = (FileDefList) m_fdBcocaObjects.clone();
		cp.m_fdIocaObjects = (FileDefList) m_fdIocaObjects.clone();
		cp.m_fdContainerObjects = (FileDefList) m_fdContainerObjects.clone();
		// The copy is passed to clone, matching the field initializer that passes this, so the new
		// boolean item is built for the copied handler.
		cp.m_useVersionedResourceNames = (PropertyItemBoolean) m_useVersionedResourceNames.clone(cp);

		dc.exit();
		return cp;
	}

	// ******** PROPERTIES *************//
	//
	// ********FD_AFP_FONTS PROPERTY*************//
	static final FiledefInfo FILEDEF_INFO_FdAfpFonts = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "{afp}",
			new String []
			{ "fnt", "240", "300", });

	/**
	 * This entry is returned by getParmInfoByName for both fdFonts and fdAfpFonts. It shares its
	 * FiledefInfo with the list that privateInit creates.
	 */
	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_FdAfpFonts = com.selverix.d2e.parm.PropertyInfo.newFileDef("FdAfpFonts", 0,
			"Used to locate existing external Afp font resources whenever they are needed.", FILEDEF_INFO_FdAfpFonts);

	/**
	 * Set to a new list by privateInit. A setter can set it to null, and several methods here call
	 * it without checking for null.
	 */
	protected FileDefList m_fdAfpFonts;

	/**
	 * Returns the live list, not a copy, so changes made through it change this handler's state.
	 */
	public FileDefList getFdAfpFonts()
	{
		DebugContext dc = m_dcGetFdAfpFonts;
		dc.entry();

		FileDefList retval = m_fdAfpFonts;

		dc.exit(retval);

		return retval;
	}

	/**
	 * Replaces the AFP font list. A non-null list is given this handler's current job-variable
	 * resolver, so its entries resolve in the same way as the other lists.
	 */
	public void setFdAfpFonts(FileDefList value) throws ParmException
	{
		DebugContext dc = m_dcSetFdAfpFonts;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5, "value = " + value);

		// The list passed in is stored as is, so the caller and this handler share it from here
		// on.
		m_fdAfpFonts = value;
		if (m_fdAfpFonts != null) // To allow nulling out
			m_fdAfpFonts.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit();
	}

	// ******** FdOpenTypeFonts PROPERTY *************//
	static final FiledefInfo FILEDEF_INFO_FdOpenTypeFonts = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "{nocrlf}",
			new String []
			{ "ttf", });

	/**
	 * Built like the AFP font entry, but with its own FiledefInfo and extension list; it is found
	 * under the name fdOpenTypeFonts only.
	 */
	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_FdOpenTypeFonts = com.selverix.d2e.parm.PropertyInfo.newFileDef(
			"FdOpenTypeFonts", 0,
			"Used to locate existing external Open Type font resources whenever they are needed.", FILEDEF_INFO_FdOpenTypeFonts);

	protected FileDefList m_fdOpenTypeFonts;

	public FileDefList getFdOpenTypeFonts()
	{
		DebugContext dc = m_dcGetFdOpenTypeFonts;
		dc.entry();

		FileDefList retval = m_fdOpenTypeFonts;

		dc.exit(retval);

		return retval;
	}

	/**
	 * Follows the same pattern as setFdAfpFonts: the list is stored as is, then given the current
	 * resolver if it is not null.
	 */
	public void setFdOpenTypeFonts(FileDefList value) throws ParmException
	{
		DebugContext dc = m_dcSetFdOpenTypeFonts;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5, "value = " + value);

		m_fdOpenTypeFonts = value;
		if (m_fdOpenTypeFonts != null) // To allow nulling out
			m_fdOpenTypeFonts.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit();
	}

	// ********FD_FORMDEFS PROPERTY*************//
	static final FiledefInfo FILEDEF_INFO_FdFormdefs = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false,
			"{nocrlf}", new String []
			{ "fdf", "frm", });

	/**
	 * Describes the formdef list; getParmInfoByName returns it for fdFormdefs, and privateInit
	 * builds m_fdFormdefs from the same FiledefInfo.
	 */
	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_FdFormdefs = com.selverix.d2e.parm.PropertyInfo.newFileDef("FdFormdefs", 0,
			"Used to locate existing external formdef resources whenever they are needed.", FILEDEF_INFO_FdFormdefs);

	protected FileDefList m_fdFormdefs;

	public FileDefList getFdFormdefs()
	{
		DebugContext dc = m_dcGetFdFormdefs;
		dc.entry();

		FileDefList retval = m_fdFormdefs;

		dc.exit(retval);

		return retval;
	}

	/**
	 * Stores the list and, if it is not null, gives it this handler's current job-variable
	 * resolver.
	 */
	public void setFdFormdefs(FileDefList value) throws ParmException
	{
		DebugContext dc = m_dcSetFdFormdefs;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5, "value = " + value);

		m_fdFormdefs = value;
		if (m_fdFormdefs != null) // To allow nulling out
			m_fdFormdefs.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit();
	}

	// ********FD_PAGESEGS PROPERTY*************//
	static final FiledefInfo FILEDEF_INFO_FdPagesegs = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false,
			"{nocrlf}", new String []
			{ "psg", });

	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_FdPagesegs = com.selverix.d2e.parm.PropertyInfo.newFileDef("FdPagesegs", 0,
			"Used to locate existing external pageseg resources whenever they are needed.", FILEDEF_INFO_FdPagesegs);

	protected FileDefList m_fdPagesegs;

	public FileDefList getFdPagesegs()
	{
		DebugContext dc = m_dcGetFdPagesegs;
		dc.entry();

		FileDefList retval = m_fdPagesegs;

		dc.exit(retval);

		return retval;
	}

	/**
	 * Stores the list and, if it is not null, gives it this handler's current job-variable
	 * resolver.
	 */
	public void setFdPagesegs(FileDefList value) throws ParmException
	{
		DebugContext dc = m_dcSetFdPagesegs;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5, "value = " + value);

		m_fdPagesegs = value;
		if (m_fdPagesegs != null) // To allow nulling out
			m_fdPagesegs.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit();
	}

	// ********FD_OVERLAYS PROPERTY*************//
	static final FiledefInfo FILEDEF_INFO_FdOverlays = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "{nocrlf}",
			new String []
			{ "ovr", "ovl", });

	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_FdOverlays = com.selverix.d2e.parm.PropertyInfo.newFileDef("FdOverlays", 0,
			"Used to locate existing external overlay resources whenever they are needed.", FILEDEF_INFO_FdOverlays);

	protected FileDefList m_fdOverlays;

	public FileDefList getFdOverlays()
	{
		DebugContext dc = m_dcGetFdOverlays;
		dc.entry();

		FileDefList retval = m_fdOverlays;

		dc.exit(retval);

		return retval;
	}

	/**
	 * Stores the list and, if it is not null, gives it this handler's current job-variable
	 * resolver.
	 */
	public void setFdOverlays(FileDefList value) throws ParmException
	{
		DebugContext dc = m_dcSetFdOverlays;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5, "value = " + value);

		m_fdOverlays = value;
		if (m_fdOverlays != null) // To allow nulling out
			m_fdOverlays.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit();
	}

	// ********FD_GOCA_OBJECTS PROPERTY*************//
	static final FiledefInfo FILEDEF_INFO_FdGocaObjects = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false,
			"{nocrlf}", new String []
			{ "goca", });

	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_FdGocaObjects = com.selverix.d2e.parm.PropertyInfo.newFileDef("FdGocaObjects", 0,
			"Used to locate existing external GOCA resource objects whenever they are needed.", FILEDEF_INFO_FdGocaObjects);

	protected FileDefList m_fdGocaObjects;

	public FileDefList getFdGocaObjects()
	{
		DebugContext dc = m_dcGetFdGocaObjects;
		dc.entry();

		FileDefList retval = m_fdGocaObjects;

		dc.exit(retval);

		return retval;
	}

	/**
	 * Stores the list and, if it is not null, gives it this handler's current job-variable
	 * resolver.
	 */
	public void setFdGocaObjects(FileDefList value) throws ParmException
	{
		DebugContext dc = m_dcSetFdGocaObjects;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5, "value = " + value);

		m_fdGocaObjects = value;
		if (m_fdGocaObjects != null) // To allow nulling out
			m_fdGocaObjects.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit();
	}

	// ********FD_BCOCA_OBJECTS PROPERTY*************//
	static final FiledefInfo FILEDEF_INFO_FdBcocaObjects = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false,
			"{nocrlf}", new String []
			{ "bcoca", });

	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_FdBcocaObjects = com.selverix.d2e.parm.PropertyInfo.newFileDef(
			"FdBcocaObjects", 0,
			"Used to locate existing external BCOCA resource objects whenever they are needed.", FILEDEF_INFO_FdBcocaObjects);

	protected FileDefList m_fdBcocaObjects;

	public FileDefList getFdBcocaObjects()
	{
		DebugContext dc = m_dcGetFdBcocaObjects;
		dc.entry();

		FileDefList retval = m_fdBcocaObjects;

		dc.exit(retval);

		return retval;
	}

	/**
	 * Stores the list and, if it is not null, gives it this handler's current job-variable
	 * resolver.
	 */
	public void setFdBcocaObjects(FileDefList value) throws ParmException
	{
		DebugContext dc = m_dcSetFdBcocaObjects;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5, "value = " + value);

		m_fdBcocaObjects = value;
		if (m_fdBcocaObjects != null) // To allow nulling out
			m_fdBcocaObjects.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit();
	}

	// ********FD_IOCA_OBJECTS PROPERTY*************//
	static final FiledefInfo FILEDEF_INFO_FdIocaObjects = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false,
			"{nocrlf}", new String []
			{ "ioca", });

	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_FdIocaObjects = com.selverix.d2e.parm.PropertyInfo.newFileDef("FdIocaObjects", 0,
			"Used to locate existing external IOCA resource objects whenever they are needed.", FILEDEF_INFO_FdIocaObjects);

	protected FileDefList m_fdIocaObjects;

	public FileDefList getFdIocaObjects()
	{
		DebugContext dc = m_dcGetFdIocaObjects;
		dc.entry();

		FileDefList retval = m_fdIocaObjects;

		dc.exit(retval);

		return retval;
	}

	/**
	 * Stores the list and, if it is not null, gives it this handler's current job-variable
	 * resolver.
	 */
	public void setFdIocaObjects(FileDefList value) throws ParmException
	{
		DebugContext dc = m_dcSetFdIocaObjects;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5, "value = " + value);

		m_fdIocaObjects = value;
		if (m_fdIocaObjects != null) // To allow nulling out
			m_fdIocaObjects.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit();
	}

	// ********FD_CONTAINER_OBJECTS PROPERTY*************//
	static final FiledefInfo FILEDEF_INFO_FdContainerObjects = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false,
			"{nocrlf}", new String []
			{ "" });

	static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_FdContainerObjects = com.selverix.d2e.parm.PropertyInfo.newFileDef(
			"FdContainerObjects", 0,
			"Used to locate existing external container resource objects whenever they are needed.", FILEDEF_INFO_FdContainerObjects);

	protected FileDefList m_fdContainerObjects;

	public FileDefList getFdContainerObjects()
	{
		DebugContext dc = m_dcGetFdContainerObjects;
		dc.entry();

		FileDefList retval = m_fdContainerObjects;

		dc.exit(retval);

		return retval;
	}

	/**
	 * Stores the list and, if it is not null, gives it this handler's current job-variable
	 * resolver.
	 */
	public void setFdContainerObjects(FileDefList value) throws ParmException
	{
		DebugContext dc = m_dcSetFdContainerObjects;
		dc.entry();
		if (dc.isEnabled(5))
			dc.log(5, "value = " + value);

		m_fdContainerObjects = value;
		if (m_fdContainerObjects != null) // To allow nulling out
			m_fdContainerObjects.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit();
	}

	// ********UseVersionedResourceNames PROPERTY*************//
	static final PropertyInfoBoolean PROPERTY_INFO_UseVersionedResourceNames = new PropertyInfoBoolean(
			"UseVersionedResourceNames",
			0,
			"false",
			"When set to true, Versioned Resource Names will be used (example for character set C0N200A0-3).  When set to false non-versioned names will be used (example for character set C0N200A0).",
			false, "true", true);

	/**
	 * Set when the object is created, before the constructor body runs, and never replaced except
	 * by clone; init and privateInit only re-initialize it.
	 */
	protected PropertyItemBoolean m_useVersionedResourceNames = new PropertyItemBoolean(this,
			PROPERTY_INFO_UseVersionedResourceNames);

	/**
	 * Returns the item's value from getValue; writePrimatives and getUnresolvedValueByName use the
	 * unresolved text instead.
	 */
	public boolean getUseVersionedResourceNames()
	{
		return m_useVersionedResourceNames.getValue();
	}

	public void setUseVersionedResourceNames(boolean value) throws ParmException
	{
		m_useVersionedResourceNames.setValue(value);
	}

	/**
	 * The text path used by setParmByName; setUseVersionedResourceNames is the typed path.
	 */
	protected void parseUseVersionedResourceNames(String value) throws ParmException
	{
		m_useVersionedResourceNames.parse(value);
	}

	/**
	 * writePrimatives and isDefault both depend on this check, so a change to the item's default
	 * decides whether the attribute is written.
	 */
	public boolean isUseVersionedResourceNamesDefaultValue()
	{
		return m_useVersionedResourceNames.isDefaultValue();
	}

	// ********PARM INFO****************//
	public Object getParmByName(String name)
	{
		// Returns the boolean as a string for its own name and asks the parent for every other
		// name. The nine lists are not returned here; getParmObjectByName returns them.
		Object retval = null;

		if (name.equalsIgnoreCase("useVersionedResourceNames"))
		{
			retval = m_useVersionedResourceNames.getValueAsString();
		}

		// A null string from the boolean item also falls through to the parent, not only an
		// unknown name.
		if (retval == null)
			retval = super.getParmByName(name);

		return retval;
	}

	/**
	 * Unlike getParmByName, this does not ask the parent: for any name other than
	 * useVersionedResourceNames it returns null.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		String retval = null;

		if (name.equalsIgnoreCase("useVersionedResourceNames"))
		{
			retval = m_useVersionedResourceNames.getUnresolvedValue();
		}

		return retval;
	}

	/**
	 * A single static instance is shared by every handler of this class and returned by
	 * getParmInfo.
	 */
	public static final InputResourcesParmInfo PARM_INFO = new InputResourcesParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * Maps a property name, compared without regard to case, to its static description; names not
	 * listed here go to the parent.
	 */
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo retval = null;

		// fdFonts is the element name writeObjects uses for the AFP font list, so it has to map to
		// the same entry as fdAfpFonts.
		if (name.equalsIgnoreCase("fdFonts"))
		{
			retval = PROPERTY_INFO_FdAfpFonts;
		}
		else if (name.equalsIgnoreCase("fdAfpFonts"))
		{
			retval = PROPERTY_INFO_FdAfpFonts;
		}
		else if (name.equalsIgnoreCase("fdOpenTypeFonts"))
		{
			retval = PROPERTY_INFO_FdOpenTypeFonts;
		}
		else if (name.equalsIgnoreCase("fdFormdefs"))
		{
			retval = PROPERTY_INFO_FdFormdefs;
		}
		else if (name.equalsIgnoreCase("fdPagesegs"))
		{
			retval = PROPERTY_INFO_FdPagesegs;
		}
		else if (name.equalsIgnoreCase("fdOverlays"))
		{
			retval = PROPERTY_INFO_FdOverlays;
		}
		else if (name.equalsIgnoreCase("fdGocaObjects"))
		{
			retval = PROPERTY_INFO_FdGocaObjects;
		}
		else if (name.equalsIgnoreCase("fdBcocaObjects"))
		{
			retval = PROPERTY_INFO_FdBcocaObjects;
		}
		else if (name.equalsIgnoreCase("fdIocaObjects"))
		{
			retval = PROPERTY_INFO_FdIocaObjects;
		}
		else if (name.equalsIgnoreCase("fdContainerObjects"))
		{
			retval = PROPERTY_INFO_FdContainerObjects;
		}
		else if (name.equalsIgnoreCase("useVersionedResourceNames"))
		{
			retval = PROPERTY_INFO_UseVersionedResourceNames;
		}

		if (retval == null)
			retval = super.getParmInfoByName(name);

		return retval;
	}

	public boolean isStandardStyle()
	{
		return true;
	}

	/**
	 * Returns the live list for a name, with fdAfpFonts and fdFonts both giving m_fdAfpFonts; any
	 * other name is passed to the parent.
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler retval = null;

		if (name.equalsIgnoreCase("fdAfpFonts"))
		{
			retval = m_fdAfpFonts;
		}
		else if (name.equalsIgnoreCase("fdFonts"))
		{
			retval = m_fdAfpFonts;
		}
		else if (name.equalsIgnoreCase("fdOpenTypeFonts"))
		{
			retval = m_fdOpenTypeFonts;
		}
		else if (name.equalsIgnoreCase("fdFormdefs"))
		{
			retval = m_fdFormdefs;
		}
		else if (name.equalsIgnoreCase("fdPagesegs"))
		{
			retval = m_fdPagesegs;
		}
		else if (name.equalsIgnoreCase("fdOverlays"))
		{
			retval = m_fdOverlays;
		}
		else if (name.equalsIgnoreCase("fdGocaObjects"))
		{
			retval = m_fdGocaObjects;
		}
		else if (name.equalsIgnoreCase("fdBcocaObjects"))
		{
			retval = m_fdBcocaObjects;
		}
		else if (name.equalsIgnoreCase("fdIocaObjects"))
		{
			retval = m_fdIocaObjects;
		}
		else if (name.equalsIgnoreCase("fdContainerObjects"))
		{
			retval = m_fdContainerObjects;
		}

		// A list set to null through its setter also leads here, so the parent is asked for that
		// name as well.
		if (retval == null)
			retval = super.getParmObjectByName(name);

		return retval;
	}

	/**
	 * Sets a list by name through its setter, so the list takes on the job-variable resolver. A
	 * value that is not a FileDefList makes the cast throw ClassCastException.
	 */
	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		if (name.equalsIgnoreCase("fdAfpFonts"))
		{
			this.setFdAfpFonts((FileDefList) value);
		}
		else if (name.equalsIgnoreCase("fdFonts"))
		{
			// fdFonts is accepted as well, so a section written by writeObjects reads back into
			// the AFP font list.
			this.setFdAfpFonts((FileDefList) value);
		}
		else if (name.equalsIgnoreCase("fdOpenTypeFonts"))
		{
			this.setFdOpenTypeFonts((FileDefList) value);
		}
		else if (name.equalsIgnoreCase("fdFormdefs"))
		{
			this.setFdFormdefs((FileDefList) value);
		}
		else if (name.equalsIgnoreCase("fdPagesegs"))
		{
			this.setFdPagesegs((FileDefList) value);
		}
		else if (name.equalsIgnoreCase("fdOverlays"))
		{
			this.setFdOverlays((FileDefList) value);
		}
		else if (name.equalsIgnoreCase("fdGocaObjects"))
		{
			this.setFdGocaObjects((FileDefList) value);
		}
		else if (name.equalsIgnoreCase("fdBcocaObjects"))
		{
			this.setFdBcocaObjects((FileDefList) value);
		}
		else if (name.equalsIgnoreCase("fdIocaObjects"))
		{
			this.setFdIocaObjects((FileDefList) value);
		}
		else if (name.equalsIgnoreCase("fdContainerObjects"))
		{
			this.setFdContainerObjects((FileDefList) value);
		}
		else
		{
			// Names other than the ten listed above go to the parent.
			super.applyParmObjectByName(name, value);
		}

	}

	/**
	 * Used by toWriter as the element name when no node name is given.
	 */
	public String getParmDefaultNode()
	{
		return "InputResources";
	}

	/**
	 * The parent is given the resolver first, and then each of the nine current lists is given the
	 * same resolver.
	 */
	public void setPoJobVarResolver(JobVarResolver joResolver)
	{
		super.setPoJobVarResolver(joResolver);

		// Only the lists held at the time of this call are updated; a list set later through a
		// setter takes the resolver then.
		m_fdAfpFonts.setPoJobVarResolver(joResolver);
		m_fdOpenTypeFonts.setPoJobVarResolver(joResolver);
		m_fdFormdefs.setPoJobVarResolver(joResolver);
		m_fdPagesegs.setPoJobVarResolver(joResolver);
		m_fdOverlays.setPoJobVarResolver(joResolver);
		m_fdGocaObjects.setPoJobVarResolver(joResolver);
		m_fdBcocaObjects.setPoJobVarResolver(joResolver);
		m_fdIocaObjects.setPoJobVarResolver(joResolver);
		m_fdContainerObjects.setPoJobVarResolver(joResolver);
	}

	/**
	 * The tips the control the writing.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

}
