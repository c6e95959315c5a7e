/*
 * Holds five file-definition lists that locate font, image, form, JSL and logo resources, and
 * connects them to the generic ParmHandler machinery. The constructor and both init methods
 * rebuild the lists through privateInit before superclass initialisation runs. The name-based
 * methods (getParmInfoByName, getParmObjectByName, applyParmObjectByName) match the five names
 * without regard to case and pass any other name to the superclass. toWriter emits an element
 * holding the primitives and then each list, skipping lists that are in their default state unless
 * the writer asks for default objects. isDefault, equals and clone each handle the five lists
 * first and then defer to the superclass, and a job variable resolver set here is passed on to
 * every list.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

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
 * Implementing IHasPreferredDefaults lets the framework initialise this object and its lists with
 * preferred defaults rather than plain ones, through init(true) and initPreferredDefaults.
 */
public abstract class InputResourcesParmHandler extends ParmHandler
                                                implements IHasPreferredDefaults
{
    /**
     * Each traced method has its own debug context, fetched once at class load; it logs entry and
     * exit, and logs values at level 5 only when that level is enabled.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.clone");
    private static final DebugContext m_dcGetFdFnt = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.getFdFnt");
    private static final DebugContext m_dcSetFdFnt = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.setFdFnt");
    private static final DebugContext m_dcGetFdImg = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.getFdImg");
    private static final DebugContext m_dcSetFdImg = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.setFdImg");
    private static final DebugContext m_dcGetFdFrm = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.getFdFrm");
    private static final DebugContext m_dcSetFdFrm = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.setFdFrm");
    private static final DebugContext m_dcGetFdJsl = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.getFdJsl");
    private static final DebugContext m_dcSetFdJsl = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.setFdJsl");
    private static final DebugContext m_dcGetFdLgo = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.getFdLgo");
    private static final DebugContext m_dcSetFdLgo = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParmHandler.setFdLgo");
    
    /**
     * These tips are applied before the start element and applied again after each child list is
     * written, so the elements that follow use them again.
     */
    private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Builds the five lists at once, so the getters return non-null lists straight after
	 * construction; the superclass init is not run here.
	 */
	public InputResourcesParmHandler()
	{
		privateInit(false);
	}
    
    /**
     * Every earlier list value is discarded, because all five lists are replaced before the
     * superclass init runs.
     */
    public void init()
    {
        m_dcInit.entry();
        
        privateInit(false);
        super.init();
        
        m_dcInit.exit();
    }
    
    /**
     * Tries the superclass preferred-defaults init and falls back to the plain superclass init if
     * that throws anything.
     */
    public void init(boolean usePreferredDefaults)
    {
        m_dcInit.entry();
        
        privateInit(usePreferredDefaults);
        try {
            super.init(usePreferredDefaults);
        } catch (Exception e) {
            super.init(); // if the above call fails, init defaults instead
        }
        // With preferred defaults, privateInit runs a second time after the superclass init,
        // replacing all five lists with new ones built from the FILEDEF_INFO constants.
        if (usePreferredDefaults) {
            privateInit(usePreferredDefaults);            
        }
        
        m_dcInit.exit();
    }

    // recursively asks all child object to init
    protected void initPreferredDefaults() {
    	// A list is initialised with preferred defaults only when it reports that it handles them;
    	// the other lists keep their current state.
    	if(getFdFnt().handlesPreferredDefaults()){
    		getFdFnt().init(true);
    	}		
    	if(getFdImg().handlesPreferredDefaults()){
    		getFdImg().init(true);
    	}		
    	if(getFdFrm().handlesPreferredDefaults()){
    		getFdFrm().init(true);
    	}		
    	if(getFdJsl().handlesPreferredDefaults()){
    		getFdJsl().init(true);
    	}		
    	if(getFdLgo().handlesPreferredDefaults()){
    		getFdLgo().init(true);
    	}
    	//invoke super and ignore any failure
    	try {
    		super.init(true);
    	} catch(Exception e){
    		// ignored
    	}
    }

    /**
     * The usePreferredDefaults argument is not read here. The FILEDEF_INFO constants are declared
     * further down, but because they are static they are set at class load, before any constructor
     * or init runs. Each list name matches the name of its PROPERTY_INFO constant.
     */
    private void privateInit(boolean usePreferredDefaults)
    {
        m_fdFnt = new FileDefList("FdFnt", FILEDEF_INFO_FdFnt);
        m_fdImg = new FileDefList("FdImg", FILEDEF_INFO_FdImg);
        m_fdFrm = new FileDefList("FdFrm", FILEDEF_INFO_FdFrm);
        m_fdJsl = new FileDefList("FdJsl", FILEDEF_INFO_FdJsl);
        m_fdLgo = new FileDefList("FdLgo", FILEDEF_INFO_FdLgo);
        
    }
    
    /**
     * Only logs the pair at level 5 and then delegates to the superclass; none of the five lists
     * is set through this path.
     */
    public void setParmByName(String name, String value) throws ParmException
    {
        m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5))
        {
           m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
        }
        super.setParmByName(name, value);
        m_dcSetParmByName.exit();
    }
    
    /**
     * The element name is alternateElementName when it is non-null and non-empty, and
     * "InputResources" from getParmDefaultNode otherwise. With writeClassName the runtime class
     * name is added to the start element. The order is: tips, start element, primitives, child
     * objects, end element.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String alternateElementName) throws IOException 	{
        String nodeName;
        if (alternateElementName != null && alternateElementName.length() != 0) {
            nodeName = alternateElementName;
        }
        else {
            nodeName = getParmDefaultNode();
        }
        // write all the elements
        writer.setWritingTips(WRITING_TIPS);
        if(writeClassName){
            writer.startElement(nodeName,getClass().getName());
        }
        else  {
            writer.startElement(nodeName); 	
        }
        
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(nodeName);
	}

	
	/**
	 * All primitive values are written by the superclass; this override only calls wantsDefaults
	 * on the writer first.
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws IOException {	    
		writer.wantsDefaults();
		super.writePrimatives(writer);
	}
	
    /**
     * A list is written when the writer wants default objects or when the list is not default. For
     * example, if wantsDefaultObjects is false and only the JSL list is non-default, the only
     * child element written is "fdJsl", followed by whatever the superclass writes. Child elements
     * use lower-case-first names and no class name.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException    {

        boolean wantsCompactFileList = writer.wantsDefaultObjects();
        if(wantsCompactFileList ||  !getFdFnt().isDefault()) {
            getFdFnt().toWriter(writer, false,"fdFnt");
            writer.setWritingTips(WRITING_TIPS);
        }
        if(wantsCompactFileList ||  !getFdImg().isDefault()) {
            getFdImg().toWriter(writer, false,"fdImg");
            writer.setWritingTips(WRITING_TIPS);
        }
        if(wantsCompactFileList ||  !getFdFrm().isDefault()) {
            getFdFrm().toWriter(writer, false,"fdFrm");
            writer.setWritingTips(WRITING_TIPS);
        }
        if(wantsCompactFileList ||  !getFdJsl().isDefault()) {
            getFdJsl().toWriter(writer, false,"fdJsl");
            writer.setWritingTips(WRITING_TIPS);
        }
        if(wantsCompactFileList ||  !getFdLgo().isDefault()) {
            getFdLgo().toWriter(writer, false,"fdLgo");
            writer.setWritingTips(WRITING_TIPS);
        }

        super.writeObjects(writer);
    }

    /**
     * Returns false at the first non-default list, in the order font, image, form, JSL, logo; it
     * is true only when all five lists and the superclass report default.
     */
    public boolean isDefault() 
    {
        if (!getFdFnt().isDefault())
        {
            return false;
        }        
        if (!getFdImg().isDefault())
        {
            return false;
        }        
        if (!getFdFrm().isDefault())
        {
            return false;
        }        
        if (!getFdJsl().isDefault())
        {
            return false;
        }        
        if (!getFdLgo().isDefault())
        {
            return false;
        }        
        return super.isDefault();
    }

    /**
     * Accepts any InputResourcesParmHandler, subclasses included. The five lists are compared with
     * their own equals before superclass equality is checked.
     */
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }
        
        if (!(object instanceof InputResourcesParmHandler))
        {
            return false;
        }
        
        InputResourcesParmHandler that = (InputResourcesParmHandler)object;
        
        if (!this.m_fdFnt.equals(that.m_fdFnt))
        {
            return false;
        }
        if (!this.m_fdImg.equals(that.m_fdImg))
        {
            return false;
        }
        if (!this.m_fdFrm.equals(that.m_fdFrm))
        {
            return false;
        }
        if (!this.m_fdJsl.equals(that.m_fdJsl))
        {
            return false;
        }
        if (!this.m_fdLgo.equals(that.m_fdLgo))
        {
            return false;
        }
        return super.equals(object);
    }
    
    /**
     * Builds the report into a new StringBuffer and returns it as a String.
     */
    public String toReportString(int indentSize)
    {
        return toReportString(indentSize, new StringBuffer()).toString();
    }
    
    /**
     * For each list this writes an indented "Name..." header line and then the list's own report,
     * indented four more columns. With indentSize 2, for example, the headers start at column 2
     * and the list contents at column 6. The superclass report is appended last, at the original
     * indent.
     */
    public StringBuffer toReportString(int indentSize, StringBuffer sb)
    {
        m_dcToString.entry();
        
        fillWithIndentation(sb, indentSize);
        sb.append("FdFnt...");
        sb.append(ParmHandler.LINE_SEPARATOR);
        getFdFnt().toReportString(indentSize + 4, sb);
        sb.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, indentSize);
        sb.append("FdImg...");
        sb.append(ParmHandler.LINE_SEPARATOR);
        getFdImg().toReportString(indentSize + 4, sb);
        sb.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, indentSize);
        sb.append("FdFrm...");
        sb.append(ParmHandler.LINE_SEPARATOR);
        getFdFrm().toReportString(indentSize + 4, sb);
        sb.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, indentSize);
        sb.append("FdJsl...");
        sb.append(ParmHandler.LINE_SEPARATOR);
        getFdJsl().toReportString(indentSize + 4, sb);
        sb.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, indentSize);
        sb.append("FdLgo...");
        sb.append(ParmHandler.LINE_SEPARATOR);
        getFdLgo().toReportString(indentSize + 4, sb);
        super.toReportString(indentSize, sb);
        
        m_dcToString.exit();
        return sb;
    }
    
    /**
     * After the superclass clone, each list field is replaced with a clone of that list, so the
     * copy does not hold the same list objects as the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        InputResourcesParmHandler that = (InputResourcesParmHandler)super.clone();
  
        that.m_fdFnt = (FileDefList)this.m_fdFnt.clone();
  
        that.m_fdImg = (FileDefList)this.m_fdImg.clone();
  
        that.m_fdFrm = (FileDefList)this.m_fdFrm.clone();
  
        that.m_fdJsl = (FileDefList)this.m_fdJsl.clone();
  
        that.m_fdLgo = (FileDefList)this.m_fdLgo.clone();
  
          
        m_dcClone.exit();
        return that;
    }
    
    // Parm Def code
    static final FiledefInfo FILEDEF_INFO_FdFnt = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "", new String[]{"fnt"});
    /**
     * Pairs the property name "FdFnt" with the FdFnt FiledefInfo and its help text.
     * getParmInfoByName returns this same object, and InputResourcesParmInfo lists it.
     */
    static final PropertyInfo PROPERTY_INFO_FdFnt = PropertyInfo.newFileDef("FdFnt", 0, "Used to locate existing external font resources whenever they are needed.  The MetaGenerator inspects the metrics of the font glyphs to verify that the generated output will be valid (ex: no overlapping text or illegal positioning commands are issued).  This location should include the {0} replacement character so the MetaGenerator can substitute the name of the font, for example: {d2eAppPath}fnts/{0}.fnt", FILEDEF_INFO_FdFnt);
    /**
     * Replaced by privateInit, setFdFnt, applyParmObjectByName and clone; getParmObjectByName
     * hands out this instance itself.
     */
    protected FileDefList m_fdFnt; 
    
    /**
     * Logs entry, and exit together with the current value, around returning the field.
     */
    public FileDefList getFdFnt()
    {
        m_dcGetFdFnt.entry();
        m_dcGetFdFnt.exit(m_fdFnt);
        return m_fdFnt;
    }

    /**
     * Stores the list as given; null is accepted. A non-null list receives this object's current
     * job variable resolver, and later calls to setPoJobVarResolver reach it as well. The other
     * four setters follow the same pattern.
     */
    public void setFdFnt(FileDefList fdFnt) throws ParmException
    {
        m_dcSetFdFnt.entry();
        if (m_dcSetFdFnt.isEnabled(5))
        {
            m_dcSetFdFnt.log(5, "value = " + fdFnt);
        }
        this.m_fdFnt = fdFnt;
        if(m_fdFnt != null){
            m_fdFnt.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetFdFnt.exit();
    }

    
  
    
    // Parm Def code
    static final FiledefInfo FILEDEF_INFO_FdImg = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "", new String[]{"img"});
    /**
     * Built in the same way as the FdFnt property, using the "img" FiledefInfo.
     */
    static final PropertyInfo PROPERTY_INFO_FdImg = PropertyInfo.newFileDef("FdImg", 0, "Used to locate existing external IMG resources whenever they are needed.  This is required for example when an FRM containing external IMG's is processed in Inline mode.  In such case, the actual IMG's will be included as part of the page data in the output document and therefore must be read from file.  This location should include the {0} replacement character so the MetaGenerator can substitute the name of the IMG, for example: {d2eAppPath}imgs/{0}.img", FILEDEF_INFO_FdImg);
    /**
     * Handled in the same way as m_fdFnt, under the name "fdImg".
     */
    protected FileDefList m_fdImg; 
    
    public FileDefList getFdImg()
    {
        m_dcGetFdImg.entry();
        m_dcGetFdImg.exit(m_fdImg);
        return m_fdImg;
    }

    public void setFdImg(FileDefList fdImg) throws ParmException
    {
        m_dcSetFdImg.entry();
        if (m_dcSetFdImg.isEnabled(5))
        {
            m_dcSetFdImg.log(5, "value = " + fdImg);
        }
        // Assigned before the resolver is passed on, so the non-null check applies to the newly
        // stored list.
        this.m_fdImg = fdImg;
        if(m_fdImg != null){
            m_fdImg.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetFdImg.exit();
    }

    
  
    
    // Parm Def code
    static final FiledefInfo FILEDEF_INFO_FdFrm = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "", new String[]{"frm"});
    /**
     * Built in the same way as the FdFnt property, using the "frm" FiledefInfo.
     */
    static final PropertyInfo PROPERTY_INFO_FdFrm = PropertyInfo.newFileDef("FdFrm", 0, "Used to locate existing external FRM form resources whenever they are needed.  This location should include the {0} replacement character so the MetaGenerator can substitute the name of the FRM, for example: {d2eAppPath}frms/{0}.frm", FILEDEF_INFO_FdFrm);
    protected FileDefList m_fdFrm; 
    
    public FileDefList getFdFrm()
    {
        m_dcGetFdFrm.entry();
        m_dcGetFdFrm.exit(m_fdFrm);
        return m_fdFrm;
    }

    public void setFdFrm(FileDefList fdFrm) throws ParmException
    {
        m_dcSetFdFrm.entry();
        if (m_dcSetFdFrm.isEnabled(5))
        {
            m_dcSetFdFrm.log(5, "value = " + fdFrm);
        }
        // Assigned before the resolver is passed on, so the non-null check applies to the newly
        // stored list.
        this.m_fdFrm = fdFrm;
        if(m_fdFrm != null){
            m_fdFrm.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetFdFrm.exit();
    }

    
  
    
    // Parm Def code
    static final FiledefInfo FILEDEF_INFO_FdJsl = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "", new String[]{"jsl"});
    /**
     * Unlike the other four properties, its help text calls for a single file location without the
     * {0} placeholder.
     */
    static final PropertyInfo PROPERTY_INFO_FdJsl = PropertyInfo.newFileDef("FdJsl", 0, "Used to locate the existing JSL resource that the resulting Metacode output document will be printed with.  Many other parameters, such as JslMappingTable, depend on this resource.  Correctly configuring this parameter is especially important when building an IORES resource collection that contains all of the output document's resource depenedencies.  Note that the location field should be the location of a single JSL file, and should NOT contain the {0} replacement field.  for example: {d2eAppPath}jsls/selverix.jsl", FILEDEF_INFO_FdJsl);
    protected FileDefList m_fdJsl; 
    
    public FileDefList getFdJsl()
    {
        m_dcGetFdJsl.entry();
        m_dcGetFdJsl.exit(m_fdJsl);
        return m_fdJsl;
    }

    public void setFdJsl(FileDefList fdJsl) throws ParmException
    {
        m_dcSetFdJsl.entry();
        if (m_dcSetFdJsl.isEnabled(5))
        {
            m_dcSetFdJsl.log(5, "value = " + fdJsl);
        }
        // Assigned before the resolver is passed on, so the non-null check applies to the newly
        // stored list.
        this.m_fdJsl = fdJsl;
        if(m_fdJsl != null){
            m_fdJsl.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetFdJsl.exit();
    }

    
  
    
    // Parm Def code
    static final FiledefInfo FILEDEF_INFO_FdLgo = new FiledefInfo(ModeEnum.READ, ResourceSubEnum.ALLOW, false, "", new String[]{"lgo"});
    /**
     * Built in the same way as the FdFnt property, using the "lgo" FiledefInfo.
     */
    static final PropertyInfo PROPERTY_INFO_FdLgo = PropertyInfo.newFileDef("FdLgo", 0, "Used to locate existing external Lgo resources whenever they are needed.  This is required for example when an FRM containing external Lgo's.  In such case, the actual Lgo's will be included as part of iores.  This location should include the {0} replacement character so the MetaGenerator can substitute the name of the Igo, for example: {d2eAppPath}{0}.lgo.", FILEDEF_INFO_FdLgo);
    protected FileDefList m_fdLgo; 
    
    public FileDefList getFdLgo()
    {
        m_dcGetFdLgo.entry();
        m_dcGetFdLgo.exit(m_fdLgo);
        return m_fdLgo;
    }

    public void setFdLgo(FileDefList fdLgo) throws ParmException
    {
        m_dcSetFdLgo.entry();
        if (m_dcSetFdLgo.isEnabled(5))
        {
            m_dcSetFdLgo.log(5, "value = " + fdLgo);
        }
        // Assigned before the resolver is passed on, so the non-null check applies to the newly
        // stored list.
        this.m_fdLgo = fdLgo;
        if(m_fdLgo != null){
            m_fdLgo.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetFdLgo.exit();
    }

    
  
    /**
     * Every name is looked up by the superclass; the five lists are reached through
     * getParmObjectByName instead.
     */
    public Object getParmByName(String name) {
        Object theReturn = null;
        if(theReturn == null){
        	theReturn = super.getParmByName(name);
        }
        return theReturn;
    }
    
    /**
     * Returns null for every name.
     */
    public Object getUnresolvedValueByName(String name)
    {
        return null;
    }

    /**
     * A single instance is shared by all handlers. It is declared after the five PROPERTY_INFO
     * constants. That order matters when this class is initialised first: creating this instance
     * makes InputResourcesParmInfo copy those constants into its array, and any constant declared
     * later would still be null at that point.
     */
    public static final InputResourcesParmInfo PARM_INFO = new InputResourcesParmInfo();
    
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Returns the PropertyInfo.  
     * 
     * @param name the property Name
     * @return the PropertyInfo
     */
    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo propertyInfo = null;
        
        // The match ignores case, so "FDFNT" and "fdFnt" both return PROPERTY_INFO_FdFnt; every
        // other name goes to the superclass.
        if(name.equalsIgnoreCase("fdFnt")){
            propertyInfo = PROPERTY_INFO_FdFnt;
        }
        else if(name.equalsIgnoreCase("fdImg")){
            propertyInfo = PROPERTY_INFO_FdImg;
        }
        else if(name.equalsIgnoreCase("fdFrm")){
            propertyInfo = PROPERTY_INFO_FdFrm;
        }
        else if(name.equalsIgnoreCase("fdJsl")){
            propertyInfo = PROPERTY_INFO_FdJsl;
        }
        else if(name.equalsIgnoreCase("fdLgo")){
            propertyInfo = PROPERTY_INFO_FdLgo;
        }
        if(propertyInfo==null)
        {
            propertyInfo=super.getParmInfoByName(name);
        }
       return propertyInfo;
    }
    /**
     * Returns true for every instance.
     */
    public boolean isStandardStyle(){
        return true;
    }
    
    /**
     * Returns the ParmHandler Sub-Object associated with the name passed in. 
     * 
     * @param name the Parm Handler Object Name
     * @return ParmHandler a subclass of ParmHandler if found, null if not
     */
    public ParmHandler getParmObjectByName(String name){
        ParmHandler parmObject = null;
        
        // Returns the list field itself, not a copy. If the matched field is null, the lookup also
        // falls through to the superclass.
        if(name.equalsIgnoreCase("fdFnt")){
            parmObject = m_fdFnt;
        }
        else if(name.equalsIgnoreCase("fdImg")){
            parmObject = m_fdImg;
        }
        else if(name.equalsIgnoreCase("fdFrm")){
            parmObject = m_fdFrm;
        }
        else if(name.equalsIgnoreCase("fdJsl")){
            parmObject = m_fdJsl;
        }
        else if(name.equalsIgnoreCase("fdLgo")){
            parmObject = m_fdLgo;
        }
        if (parmObject==null){
            parmObject=super.getParmObjectByName(name);
        }
        return parmObject;
    }
    
    /**
     * Applies a parameter handler to the sub property
     * @param name Name of the Parm Handler object
     * @param parmObject the subclass of ParmHandler that contains the parms for the sub object
     */
    public void applyParmObjectByName( String name, ParmHandler parmObject) throws ParmException{

        // The handler is cast to FileDefList, so passing any other ParmHandler type for one of
        // these names throws ClassCastException. Going through the setters means the new list also
        // receives the current resolver. Unmatched names go to the superclass.
        if(name.equalsIgnoreCase("fdFnt")){
            setFdFnt((FileDefList)parmObject);
        }
        else if(name.equalsIgnoreCase("fdImg")){
            setFdImg((FileDefList)parmObject);
        }
        else if(name.equalsIgnoreCase("fdFrm")){
            setFdFrm((FileDefList)parmObject);
        }
        else if(name.equalsIgnoreCase("fdJsl")){
            setFdJsl((FileDefList)parmObject);
        }
        else if(name.equalsIgnoreCase("fdLgo")){
            setFdLgo((FileDefList)parmObject);
        }
        else{
        	super.applyParmObjectByName(name, parmObject);
        }
        
    }

    /**
     * Returns the default node name used when writing out this Parm object.
     * 
     * @return String the default node name.
     */
    public String getParmDefaultNode() {
        // Used as the element name by toWriter whenever no alternate name is given.
        return "InputResources";
    }
    
    /**
     * The superclass is set first, then each list. All five lists are expected to be non-null
     * here, as they are after construction or init.
     */
    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
        super.setPoJobVarResolver(jobVarResolver);
        m_fdFnt.setPoJobVarResolver(jobVarResolver);
        m_fdImg.setPoJobVarResolver(jobVarResolver);
        m_fdFrm.setPoJobVarResolver(jobVarResolver);
        m_fdJsl.setPoJobVarResolver(jobVarResolver);
        m_fdLgo.setPoJobVarResolver(jobVarResolver);
    }
}
