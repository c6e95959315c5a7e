package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * File-definition properties for the AFP parser inputs, overlays, page and resource objects,
 * and their getters and setters. Each setter hands the job variable resolver to its file list.
 */
public abstract class AfpParserParmHandler extends ParmHandler implements IHasPreferredDefaults {
	
	/**
	 * One debug context per accessor, keyed by the fully qualified method name, so tracing can be
	 * turned on for a single getter or setter.
	 */
	private static final DebugContext m_dcGetFdOpenTypefonts = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdOpenTypefonts");
	private static final DebugContext m_dcSetFdOpenTypefonts = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdOpenTypefonts");
	
	/**
	 * The Open Type font list alone uses "{nocrlf}" as its location token; every other AFP
	 * resource here uses "{afp}".
	 */
	static final FiledefInfo FILEDEF_INFO_FdOpenTypefonts = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{nocrlf}", new String[] { "ttf" });
	static final PropertyInfo PROPERTY_INFO_FdOpenTypefonts = PropertyInfo.newFileDef("FdOpenTypefonts", 0,
			"Sets the path and file extension of the Open Type font files used by Afp parser.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdOpenTypefonts);
	/**
	 * Holds null until a setter is called; subclasses may read this field directly without the
	 * tracing done by the getter.
	 */
	protected FileDefList m_fdOpenTypefonts;
	
	/**
	 * Returns the stored list itself, not a copy, so changes made by a caller reach this handler.
	 */
	public FileDefList getFdOpenTypefonts() {
		DebugContext dc = m_dcGetFdOpenTypefonts;
		dc.entry();
		FileDefList obj = m_fdOpenTypefonts;
		dc.exit(obj);
		return obj;
	}

	/**
	 * Passing null clears the property and skips attaching the resolver, so a later getter returns
	 * null rather than an empty list.
	 */
	public void setFdOpenTypefonts(FileDefList aFdOpenTypefonts) throws ParmException {
		DebugContext dc = m_dcSetFdOpenTypefonts;
		dc.entry();
		// Building the message string is guarded by the level check, so the concatenation costs
		// nothing when level 5 tracing is off.
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdOpenTypefonts);
		m_fdOpenTypefonts = aFdOpenTypefonts;
		// The resolver is read from this handler at the time of the call, so a list set before the
		// handler has its resolver holds whatever getPoJobVarResolver returned then.
		if ((m_fdOpenTypefonts != null))
			m_fdOpenTypefonts.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	private static final DebugContext m_dcGetFdFormDefs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdFormDefs");
	private static final DebugContext m_dcSetFdFormDefs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdFormDefs");
	
	static final FiledefInfo FILEDEF_INFO_FdFormDefs = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false,
			"{afp}", new String[] { "fdf" });
	static final PropertyInfo PROPERTY_INFO_FdFormDefs = PropertyInfo.newFileDef("FdFormDefs", 0,
			"Sets the path and file extension of the form definition files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdFormDefs);
	protected FileDefList m_fdFormDefs;
	
	public FileDefList getFdFormDefs() {
		DebugContext dc = m_dcGetFdFormDefs;
		dc.entry();
		FileDefList obj = m_fdFormDefs;
		dc.exit(obj);
		return obj;
	}

	/**
	 * Replaces the whole list rather than merging with it; the same holds for every setter in this
	 * class.
	 */
	public void setFdFormDefs(FileDefList aFdFormDefs) throws ParmException {
		DebugContext dc = m_dcSetFdFormDefs;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdFormDefs);
		m_fdFormDefs = aFdFormDefs;
		if ((m_fdFormDefs != null))
			m_fdFormDefs.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}	
	
	private static final DebugContext m_dcGetFdInput = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdInput");
	private static final DebugContext m_dcSetFdInput = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdInput");
	
	/**
	 * The input is the one definition here with ResourceSubEnum.NO and the boolean flag set to
	 * true; every resource list uses ALLOW and false, so copying this line for a new resource type
	 * changes how that type is looked up.
	 */
	static final FiledefInfo FILEDEF_INFO_FdInput = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.NO,
			true, "{afp}", new String[] { "afp" });
	static final PropertyInfo PROPERTY_INFO_FdInput = PropertyInfo.newFileDef("FdInput", 0,
			"Sets the path and filename of the input file to be parsed.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdInput);
	protected FileDefList m_fdInput;
	
	public FileDefList getFdInput() {
		DebugContext dc = m_dcGetFdInput;
		dc.entry();
		FileDefList obj = m_fdInput;
		dc.exit(obj);
		return obj;
	}

	/**
	 * When the list is not null, it is given the handler's job variable resolver, so variables in
	 * the input path resolve against the current job.
	 */
	public void setFdInput(FileDefList aFdInput) throws ParmException {
		DebugContext dc = m_dcSetFdInput;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdInput);
		m_fdInput = aFdInput;
		if ((m_fdInput != null))
			m_fdInput.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	private static final DebugContext m_dcGetFdOverlays = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdOverlays");
	private static final DebugContext m_dcSetFdOverlays = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdOverlays");
	
	
	/**
	 * Two extensions are listed, so overlay files ending in either "ovr" or "ovl" match this
	 * definition.
	 */
	static final FiledefInfo FILEDEF_INFO_FdOverlays = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", new String[] { "ovr", "ovl" });
	static final PropertyInfo PROPERTY_INFO_FdOverlays = PropertyInfo.newFileDef("FdOverlays", 0,
			"Sets the path and file extension of the overlay files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdOverlays);
	protected FileDefList m_fdOverlays;
	
	public FileDefList getFdOverlays() {
		DebugContext dc = m_dcGetFdOverlays;
		dc.entry();
		FileDefList obj = m_fdOverlays;
		dc.exit(obj);
		return obj;
	}

	/**
	 * Same contract as the other setters: the value is stored as given, and the resolver is
	 * attached only when the value is not null.
	 */
	public void setFdOverlays(FileDefList aFdOverlays) throws ParmException {
		DebugContext dc = m_dcSetFdOverlays;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdOverlays);
		m_fdOverlays = aFdOverlays;
		if (m_fdOverlays != null)
			m_fdOverlays.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}

	private static final DebugContext m_dcGetFdPageDefs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdPageDefs");
	private static final DebugContext m_dcSetFdPageDefs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdPageDefs");
	
	static final FiledefInfo FILEDEF_INFO_FdPageDefs = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", new String[] { "pgd" });
	static final PropertyInfo PROPERTY_INFO_FdPageDefs = PropertyInfo.newFileDef("FdPageDefs", 0,
			"Sets the path and file extension of the page definition files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdPageDefs);
	protected FileDefList m_fdPageDefs;
	
	public FileDefList getFdPageDefs() {
		DebugContext dc = m_dcGetFdPageDefs;
		dc.entry();
		FileDefList obj = m_fdPageDefs;
		dc.exit(obj);
		return obj;
	}

	public void setFdPageDefs(FileDefList aFdPageDefs) throws ParmException {
		DebugContext dc = m_dcSetFdPageDefs;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdPageDefs);
		m_fdPageDefs = aFdPageDefs;
		if ((m_fdPageDefs != null))
			m_fdPageDefs.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	private static final DebugContext m_dcGetFdPageSegs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdPageSegs");
	private static final DebugContext m_dcSetFdPageSegs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdPageSegs");
	
	static final FiledefInfo FILEDEF_INFO_FdPageSegs = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", new String[] { "psg" });
	static final PropertyInfo PROPERTY_INFO_FdPageSegs = PropertyInfo.newFileDef("FdPageSegs", 0,
			"Sets the path and file extension of the page segment files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdPageSegs);
	protected FileDefList m_fdPageSegs;

	public FileDefList getFdPageSegs() {
		DebugContext dc = m_dcGetFdPageSegs;
		dc.entry();
		FileDefList obj = m_fdPageSegs;
		dc.exit(obj);
		return obj;
	}

	public void setFdPageSegs(FileDefList aFdPageSegs) throws ParmException {
		DebugContext dc = m_dcSetFdPageSegs;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdPageSegs);
		m_fdPageSegs = aFdPageSegs;
		if ((m_fdPageSegs != null))
			m_fdPageSegs.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	private static final DebugContext m_dcGetFdGocaObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdGocaObjects");
	private static final DebugContext m_dcSetFdGocaObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdGocaObjects");
	
	static final FiledefInfo FILEDEF_INFO_FdGocaObjects = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", new String[] { "goca" });
	static final PropertyInfo PROPERTY_INFO_FdGocaObjects = PropertyInfo.newFileDef("FdGocaObjects", 0,
			"Sets the path and file extension of GOCA resource object files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdGocaObjects);
	protected FileDefList m_fdGocaObjects;
	
	public FileDefList getFdGocaObjects() {
		DebugContext dc = m_dcGetFdGocaObjects;
		dc.entry();
		FileDefList obj = m_fdGocaObjects;
		dc.exit(obj);
		return obj;
	}

	public void setFdGocaObjects(FileDefList aFdGocaObjects) throws ParmException {
		DebugContext dc = m_dcSetFdGocaObjects;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdGocaObjects);
		m_fdGocaObjects = aFdGocaObjects;
		if ((m_fdGocaObjects != null))
			m_fdGocaObjects.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}

	private static final DebugContext m_dcGetFdBcocaObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdBcocaObjects");
	private static final DebugContext m_dcSetFdBcocaObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdBcocaObjects");
	
	static final FiledefInfo FILEDEF_INFO_FdBcocaObjects = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", new String[] { "bcoca" });
	static final PropertyInfo PROPERTY_INFO_FdBcocaObjects = PropertyInfo.newFileDef("FdBcocaObjects", 0,
			"Sets the path and file extension of BCOCA resource object files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdBcocaObjects);
	protected FileDefList m_fdBcocaObjects;
	
	public FileDefList getFdBcocaObjects() {
		DebugContext dc = m_dcGetFdBcocaObjects;
		dc.entry();
		FileDefList obj = m_fdBcocaObjects;
		dc.exit(obj);
		return obj;
	}

	public void setFdBcocaObjects(FileDefList aFdBcocaObjects) throws ParmException {
		DebugContext dc = m_dcSetFdBcocaObjects;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdBcocaObjects);
		m_fdBcocaObjects = aFdBcocaObjects;
		if ((m_fdBcocaObjects != null))
			m_fdBcocaObjects.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	private static final DebugContext m_dcGetFdIocaObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdIocaObjects");
	private static final DebugContext m_dcSetFdIocaObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdIocaObjects");
	
	static final FiledefInfo FILEDEF_INFO_FdIocaObjects = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", new String[] { "ioca" });
	static final PropertyInfo PROPERTY_INFO_FdIocaObjects = PropertyInfo.newFileDef("FdIocaObjects", 0,
			"Sets the path and file extension of IOCA resource object files.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdIocaObjects);
	protected FileDefList m_fdIocaObjects;
	
	public FileDefList getFdIocaObjects() {
		DebugContext dc = m_dcGetFdIocaObjects;
		dc.entry();
		FileDefList obj = m_fdIocaObjects;
		dc.exit(obj);
		return obj;
	}

	public void setFdIocaObjects(FileDefList aFdIocaObjects) throws ParmException {
		DebugContext dc = m_dcSetFdIocaObjects;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdIocaObjects);
		m_fdIocaObjects = aFdIocaObjects;
		if ((m_fdIocaObjects != null))
			m_fdIocaObjects.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}
	
	private static final DebugContext m_dcGetFdContainerObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.getFdContainerObjects");
	private static final DebugContext m_dcSetFdContainerObjects = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setFdContainerObjects");
	
	/**
	 * A null extension array, unlike the other resource lists, sets no default extension, because
	 * objects reached through IOB fields can be of any type.
	 */
	static final FiledefInfo FILEDEF_INFO_FdContainerObjects = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW,
			false, "{afp}", null);
	static final PropertyInfo PROPERTY_INFO_FdContainerObjects = PropertyInfo.newFileDef("FdContainerObjects", 0,
			"Sets the path and file extension of resource object files referenced via IOB fields.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdContainerObjects);
	protected FileDefList m_fdContainerObjects;
	
	public FileDefList getFdContainerObjects() {
		DebugContext dc = m_dcGetFdContainerObjects;
		dc.entry();
		FileDefList obj = m_fdContainerObjects;
		dc.exit(obj);
		return obj;
	}

	public void setFdContainerObjects(FileDefList aFdContainerObjects) throws ParmException {
		DebugContext dc = m_dcSetFdContainerObjects;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + aFdContainerObjects);
		m_fdContainerObjects = aFdContainerObjects;
		if ((m_fdContainerObjects != null))
			m_fdContainerObjects.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}

	/**
	 * Only the declaration is fixed here; FdResGroupOut has no field or getter in this class, so
	 * each concrete handler decides how the list is stored and whether it gets the job variable
	 * resolver like the other file lists.
	 */
	public abstract void setFdResGroupOut(FileDefList fl) throws ParmException;
	
	/**
	 * The only file definition here opened for both reading and writing, with an empty location
	 * token and no default extensions, so nothing is appended to a bare file name.
	 */
	static final FiledefInfo FILEDEF_INFO_FdResGroupOut = new FiledefInfo(ModeEnum.READ_WRITE, ResourceSubEnum.ALLOW,
			false, "", null);
	static final PropertyInfo PROPERTY_INFO_FdResGroupOut = PropertyInfo.newFileDef("FdResGroupOut",
			0,
			"Sets the output resource group path and file name. Use with ResGroupOptions to determine which resources will be included in the file.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdResGroupOut);
	
	/**
	 * A write-only definition with no PropertyInfo, field or accessors in this class; it keeps
	 * "afp" as its extension while its location token is left empty.
	 */
	static final FiledefInfo FILEDEF_INFO_FdPageEcho = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW,
			false, "", new String[] { "afp" });
}
