package com.selverix.d2e.transform.component.afp.generator.parm;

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

/**
 * Parameter values for AfpToAfp options
 * 
 */
@SuppressWarnings("serial")
public abstract class AfpToAfpOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults {
	
	/**
	 * One debug context per traced method, so each can be switched on by its own name.
	 */
	private static final DebugContext m_dcInit          = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpToAfpOptionsParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpToAfpOptionsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml      = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpToAfpOptionsParmHandler.writeXml");
	private static final DebugContext m_dcToString      = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpToAfpOptionsParmHandler.toString");
	private static final DebugContext m_dcClone         = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpToAfpOptionsParmHandler.clone");
	
	/**
	 * Every node this class writes sets these tips first, so attributes are laid out one per line
	 * regardless of what the writer held before.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Constructor - performs default initialization
	 */
    public AfpToAfpOptionsParmHandler(){
		// Field initializers have already run when this body starts, so all six property items
		// exist before privateInit touches them.
		privateInit(false);
	}
	
	/**
	 * Reinitializes to default values
	 */
	@Override
	public void init(){
		m_dcInit.entry();
		privateInit(false);
        super.init();
		m_dcInit.exit();
	}
	
    /**
     * Reinitializes to default values
	 * @param preferred if true will attempt to initialize to preferred defaults
     */
    @Override
    public void init(final boolean preferred){
		// The order matters. Items are reset first, then the parent is reset. If preferred is
		// true, the items are reset again, so their preferred defaults are what remain after the
		// parent has run.
		m_dcInit.entry();
		privateInit(preferred);
		// Any exception from the parent's preferred initialization falls back to its plain init().
		// This method therefore never fails because preferred defaults are unavailable.
		try{
	        super.init(preferred);
        }catch(final Exception e){
        	super.init();
        }
		
		// This second pass runs only for preferred, since a plain reset was already applied by the
		// first privateInit call.
		if(preferred){
			privateInit(preferred);
		}
        
		m_dcInit.exit();
    }
    
    /**
     * Initializes property items to configured preferred defaults if any exist.
     */
	protected void initPreferredDefaults(){

        if(m_reuseOverlays.handlesPreferredDefaults()){
            m_reuseOverlays.init(true);
        }
        
        if(m_reusePagesegs.handlesPreferredDefaults()){
            m_reusePagesegs.init(true);
        }
        
        if(m_reuseGocaResourceObjects.handlesPreferredDefaults()){
            m_reuseGocaResourceObjects.init(true);
        }
        
        if(m_reuseBcocaResourceObjects.handlesPreferredDefaults()){
            m_reuseBcocaResourceObjects.init(true);
        }
        
        if(m_reuseIocaResourceObjects.handlesPreferredDefaults()){
            m_reuseIocaResourceObjects.init(true);
        }
        
        if(m_reuseContainerResourceObjects.handlesPreferredDefaults()){
            m_reuseContainerResourceObjects.init(true);
        }
		// Any exception from the parent is discarded. The six items above stay at their preferred
		// values even if the parent cannot apply its own.
		try{
        	super.init(true);
        }catch(final Exception e){}
    }

	/**
	 * Reinitializes parameters to default values
	 * @param preferred if true will attempt to initialize to preferred defaults
	 */
	private void privateInit(final boolean preferred){
        if(m_reuseOverlays.handlesPreferredDefaults()){
            m_reuseOverlays.init(preferred);
        }else{
            m_reuseOverlays.init();
        }
        if(m_reusePagesegs.handlesPreferredDefaults()){
            m_reusePagesegs.init(preferred);
        }else{
            m_reusePagesegs.init();
        }
        if(m_reuseGocaResourceObjects.handlesPreferredDefaults()){
            m_reuseGocaResourceObjects.init(preferred);
        }else{
            m_reuseGocaResourceObjects.init();
        }
        if(m_reuseBcocaResourceObjects.handlesPreferredDefaults()){
            m_reuseBcocaResourceObjects.init(preferred);
        }else{
            m_reuseBcocaResourceObjects.init();
        }
        if(m_reuseIocaResourceObjects.handlesPreferredDefaults()){
            m_reuseIocaResourceObjects.init(preferred);
        }else{
            m_reuseIocaResourceObjects.init();
        }
        if(m_reuseContainerResourceObjects.handlesPreferredDefaults()){
            m_reuseContainerResourceObjects.init(preferred);
        }else{
            m_reuseContainerResourceObjects.init();
        }
	}

	/**
	 * Sets a value by name
	 * @param name  of the parameter whose value is to be set
	 * @param value to set 
	 */
	@Override
	public void setParmByName(final String name, final String value) throws ParmException{
		// Names are matched case-insensitively, and a name not listed here is passed to the
		// parent. A null name throws NullPointerException at the first equalsIgnoreCase call.
		m_dcSetParmByName.entry();
		// The level check keeps the string concatenation from running when logging at level 5 is
		// off.
		if(m_dcSetParmByName.isEnabled(5)){
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		}

		if(name.equalsIgnoreCase("ReuseOverlays")){
			parseReuseOverlays(value);
		}else if(name.equalsIgnoreCase("ReusePagesegs")){
			parseReusePagesegs(value);
		}else if(name.equalsIgnoreCase("ReuseGocaResourceObjects")){
			parseReuseGocaResourceObjects(value);
		}else if(name.equalsIgnoreCase("ReuseBcocaResourceObjects")){
			parseReuseBcocaResourceObjects(value);
		}else if(name.equalsIgnoreCase("ReuseIocaResourceObjects")){
			parseReuseIocaResourceObjects(value);
		}else if(name.equalsIgnoreCase("ReuseContainerResourceObjects")){
			parseReuseContainerResourceObjects(value);
		}else{
			super.setParmByName(name, value);
		}
		m_dcSetParmByName.exit();
	}
	
	/**
	 * Writes parameters
	 * @param writer source of data
	 * @param writeClassName determines whether or not class name is written to the node
	 * @param nodeName to write
	 */
	public void toWriter(final IParmObjectWriter writer, final boolean writeClassName, final String nodeName) throws java.io.IOException{
		// Write object
		String node = nodeName;
		// A null or empty node name falls back to getParmDefaultNode(), which is "AfpToAfpOptions"
		// at this level.
		if((node == null) || (node.length() == 0)){
			node = getParmDefaultNode();
		}
		// Setting tips for this object
		writer.setWritingTips(WRITING_TIPS);
		// Start the node
		if(writeClassName){
			// Writing the class name lets a reader rebuild the concrete subclass, since this class
			// is abstract.
			writer.startElement(node, this.getClass().getName());
		}else{
			writer.startElement(node);
		}

   	    // Primitives and enums, etc. first	
		writePrimatives(writer);
			
		// Composites next
		writeObjects(writer);
		// End this object
		writer.endElement(node);

	}




	/**
	 * Writes any primitive properties in this class to a parameter object writer using 
	 * the writer's set... methods. This gives the writer an opportunity to prepare
     * its tags and internal structures to receive the actual object properties.
	 * @param writer
	 */
	@Override
	protected void writePrimatives(final IParmObjectWriter writer) throws java.io.IOException{
		//this section is for just primitives and enum items
		final boolean dWants = writer.wantsDefaults();
		// -------------------------------------
		// Write this level's primitive items
		// -------------------------------------
		if(dWants || m_reuseOverlays.isResolvable() || !isReuseOverlaysDefaultValue()){
			// The unresolved value is written so that a job variable reference is kept in the
			// output rather than its current result. An item is written when the writer asks for
			// defaults, when it is resolvable, or when it differs from its default. A resolvable
			// item is therefore kept even if it currently resolves to the default.
			writer.writePrimativeAsAttribute("reuseOverlays", m_reuseOverlays.getUnresolvedValue());
		}
		if(dWants || m_reusePagesegs.isResolvable() || !isReusePagesegsDefaultValue()){
			writer.writePrimativeAsAttribute("reusePagesegs", m_reusePagesegs.getUnresolvedValue());
		}
		if(dWants || m_reuseGocaResourceObjects.isResolvable() || !isReuseGocaResourceObjectsDefaultValue()){
			writer.writePrimativeAsAttribute("reuseGocaResourceObjects", m_reuseGocaResourceObjects.getUnresolvedValue());
		}
		if(dWants || m_reuseBcocaResourceObjects.isResolvable() || !isReuseBcocaResourceObjectsDefaultValue()){
			writer.writePrimativeAsAttribute("reuseBcocaResourceObjects", m_reuseBcocaResourceObjects.getUnresolvedValue());
		}
		if(dWants || m_reuseIocaResourceObjects.isResolvable() || !isReuseIocaResourceObjectsDefaultValue()){
			writer.writePrimativeAsAttribute("reuseIocaResourceObjects", m_reuseIocaResourceObjects.getUnresolvedValue());
		}
		if(dWants || m_reuseContainerResourceObjects.isResolvable() || !isReuseContainerResourceObjectsDefaultValue()){
			writer.writePrimativeAsAttribute("reuseContainerResourceObjects", m_reuseContainerResourceObjects.getUnresolvedValue());
		}
		// now tell our parent to do its primitives
		super.writePrimatives(writer);
	}	
	
	
	/**
	 * This level adds no composite items and only defers to the parent.
	 */
	@Override
	protected void writeObjects(final IParmObjectWriter writer) throws IOException{
		//this level has no composite items of its own
		int written = 0;
		writer.wantsDefaultObjects();

		// Call parent for own objects		
		super.writeObjects(writer);
	}

	/**
	 * Determines if the whole object has default values.
	 */
	@Override
	public boolean isDefault(){
		// Any item that differs from its default ends the check at once. The parent is consulted
		// only when all six items here are at their defaults.
		if(!isReuseOverlaysDefaultValue()){
			return(false);
		}
		if(!isReusePagesegsDefaultValue()){
			return(false);
		}
		if(!isReuseGocaResourceObjectsDefaultValue()){
			return(false);
		}
		if(!isReuseBcocaResourceObjectsDefaultValue()){
			return(false);
		}
		if(!isReuseIocaResourceObjectsDefaultValue()){
			return(false);
		}
		if(!isReuseContainerResourceObjectsDefaultValue()){
			return(false);
		}

		return(super.isDefault());

	}

	/**
	 * Performs a "deep" equality/comparison with another instance of an
	 * ParameterObject class.
	 * @param other
	 */
	@Override
	public boolean equals(final Object other){
		if(other == null){
			return(false);
		}
		// An instanceof check is used, so instances of different subclasses can compare equal when
		// every item and the parent state match.
		if(!(other instanceof AfpToAfpOptionsParmHandler)){
			return(false);
		}
		final AfpToAfpOptionsParmHandler target = (AfpToAfpOptionsParmHandler)other;
		if(!m_reuseOverlays.equals(target.m_reuseOverlays)){
			return(false);
		}
		if(!m_reusePagesegs.equals(target.m_reusePagesegs)){
			return(false);
		}
		if(!m_reuseGocaResourceObjects.equals(target.m_reuseGocaResourceObjects)){
			return(false);
		}
		if(!m_reuseBcocaResourceObjects.equals(target.m_reuseBcocaResourceObjects)){
			return(false);
		}
		if(!m_reuseIocaResourceObjects.equals(target.m_reuseIocaResourceObjects)){
			return(false);
		}
		if(!m_reuseContainerResourceObjects.equals(target.m_reuseContainerResourceObjects)){
			return(false);
		}
		// Parent state is compared only after all six items match.
		return(super.equals(target));
	}

	/**
	 * Get a String reperesentation of all parameters, suitable for use in an
	 * Selverix parameter report.
	 * @param indent the number of tabs to preceed each line written.
	 */
	public String toReportString(final int indent){
		// A fresh buffer is used, so the result holds only this object's report.
		final StringBuffer buf = new StringBuffer();
		return(toReportString(indent, buf).toString());
	}

	/**
	 * Get a String reperesentation of all parameters, suitable for use in an
	 * Selverix parameter report.
	 * @param indent the number of tabs to preceed each line written.
	 */
	@Override
	public StringBuffer toReportString(final int indent, final StringBuffer buf){
		m_dcToString.entry();
		// A separator goes between items but not after the last one. The parent then appends its
		// own lines directly after the last item.
		m_reuseOverlays.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_reusePagesegs.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_reuseGocaResourceObjects.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_reuseBcocaResourceObjects.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_reuseIocaResourceObjects.fillReportBuffer(buf, indent);
		buf.append(LINE_SEPARATOR);
		m_reuseContainerResourceObjects.fillReportBuffer(buf, indent);
		super.toReportString(indent, buf);
		m_dcToString.exit();
		return(buf);
	}


	/**
	 * Gets a clone (as an object)
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		m_dcClone.entry();
		
		// The parent's clone copies the item references as they are. Each item is cloned again
		// below with the new object as its owner, so changing the clone leaves this object's items
		// alone.
		final AfpToAfpOptionsParmHandler theClone = (AfpToAfpOptionsParmHandler)super.clone();

		// The cast holds because every item field here is created as a PropertyItemBoolean.
		theClone.m_reuseOverlays = (PropertyItemBoolean)m_reuseOverlays.clone(theClone);
		theClone.m_reusePagesegs = (PropertyItemBoolean)m_reusePagesegs.clone(theClone);
		theClone.m_reuseGocaResourceObjects = (PropertyItemBoolean)m_reuseGocaResourceObjects.clone(theClone);
		theClone.m_reuseBcocaResourceObjects = (PropertyItemBoolean)m_reuseBcocaResourceObjects.clone(theClone);
		theClone.m_reuseIocaResourceObjects = (PropertyItemBoolean)m_reuseIocaResourceObjects.clone(theClone);
		theClone.m_reuseContainerResourceObjects = (PropertyItemBoolean)m_reuseContainerResourceObjects.clone(theClone);
		
		m_dcClone.exit();
		return(theClone);
	}

	/**
	 * The name given here is the one setParmByName matches, ignoring case.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ReuseOverlays = new PropertyInfoBoolean("ReuseOverlays"
	, 0
	, "true"
	, "When true, indicates that the AfpGenerator should recognize overlay forms and assume that the original overlay resource file will be used.  "
	+ "In this scenario, the AfpGenerator will generate an IPO (Include Page Overlay) record using the original "
	+ "overlay name.  If you are building an ACIF or inline resource group, you must "
	+ "also configure the InputResources -> FdOverlays parameter to inform the AfpGenerator "
	+ "about where the overlay resource files are located.  When this parameter is set to "
	+ "false, the AfpGenerator will regenerate the overlays as new resource files, however "
	+ "the overlays will have the same name as the original.  This is useful in cases where "
	+ "there is a requirement to change some characteristics of the overlay, such as image resolution "
	+ "or color depth, as all of the other AfpGenerator parameters like ImageOptions and "
	+ "ImageDpi will be respected.", true, "true", true);

	/**
	 * Property: When true, indicates that the AfpGenerator should recognize overlay forms and assume that the original overlay resource file will be used.  
	 * In this scenario, the AfpGenerator will generate an IPO (Include Page Overlay) record using the original 
	 * overlay name.  If you are building an ACIF or inline resource group, you must 
	 * also configure the InputResources -> FdOverlays parameter to inform the AfpGenerator 
	 * about where the overlay resource files are located.  When this parameter is set to 
	 * false, the AfpGenerator will regenerate the overlays as new resource files, however 
	 * the overlays will have the same name as the original.  This is useful in cases where 
	 * there is a requirement to change some characteristics of the overlay, such as image resolution 
	 * or color depth, as all of the other AfpGenerator parameters like ImageOptions and 
	 * ImageDpi will be respected.
	 */
	protected PropertyItemBoolean m_reuseOverlays = new PropertyItemBoolean(this, PROPERTY_INFO_ReuseOverlays);

	/**
	 * Getter for: ReuseOverlays
	 * @return current value
	 */
	public boolean getReuseOverlays(){
		return(m_reuseOverlays.getValue());
	}

	/**
	 * Setter for: ReuseOverlays
	 * @param value
	 */
	public void setReuseOverlays(final boolean value) throws ParmException{
		// Goes through the item, which also tracks whether the value is still the default.
		m_reuseOverlays.setValue(value);
	}

	/**
	 * Value parser for: ReuseOverlays
	 * @param value to parse
	 * @throws ParmException
	 */
	protected void parseReuseOverlays(final String value) throws ParmException{
		// Parsing is left to the item, and any ParmException it throws passes straight to the
		// caller.
		m_reuseOverlays.parse(value);
	}

	/**
	 * Checks to see if current value is the default.
	 */
	public boolean isReuseOverlaysDefaultValue(){
		return(m_reuseOverlays.isDefaultValue());
	}

	/**
	 * The name given here is the one setParmByName matches, ignoring case.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ReusePagesegs = new PropertyInfoBoolean("ReusePagesegs"
	, 0
	, "true"
	, "When true, indicates that the AfpGenerator should recognize pageseg forms and assume that the original pageseg resource file will be used.  "
	+ "In this scenario, the AfpGenerator will generate an IPS (Include Page Segment) record using the original "
	+ "pageseg name.  If you are building an ACIF or inline resource group, you must "
	+ "also configure the InputResources -> FdPagesegs parameter to inform the AfpGenerator "
	+ "about where the pageseg files are located.  When this parameter is set to "
	+ "false, the AfpGenerator will regenerate the page segments as new resource files, however "
	+ "the page segments will have the same name as the original.  This is useful in cases where "
	+ "there is a requirement to change some characteristics of the page segment, such as image resolution "
	+ "or color depth, as all of the other AfpGenerator parameters like ImageOptions and "
	+ "ImageDpi will be respected.", true, "true", true);

	/**
	 * Property: When true, indicates that the AfpGenerator should recognize pageseg forms and assume that the original pageseg resource file will be used.  
	 * In this scenario, the AfpGenerator will generate an IPS (Include Page Segment) record using the original 
	 * pageseg name.  If you are building an ACIF or inline resource group, you must 
	 * also configure the InputResources -> FdPagesegs parameter to inform the AfpGenerator 
	 * about where the pageseg files are located.  When this parameter is set to 
	 * false, the AfpGenerator will regenerate the page segments as new resource files, however 
	 * the page segments will have the same name as the original.  This is useful in cases where 
	 * there is a requirement to change some characteristics of the page segment, such as image resolution 
	 * or color depth, as all of the other AfpGenerator parameters like ImageOptions and 
	 * ImageDpi will be respected.
	 */
	protected PropertyItemBoolean m_reusePagesegs = new PropertyItemBoolean(this, PROPERTY_INFO_ReusePagesegs);

	/**
	 * Getter for: ReusePagesegs
	 * @return current value
	 */
	public boolean getReusePagesegs(){
		return(m_reusePagesegs.getValue());
	}

	/**
	 * Setter for: ReusePagesegs
	 * @param value
	 */
	public void setReusePagesegs(final boolean value) throws ParmException{
		m_reusePagesegs.setValue(value);
	}

	/**
	 * Value parser for: ReusePagesegs
	 * @param value to parse
	 * @throws ParmException
	 */
	protected void parseReusePagesegs(final String value) throws ParmException{
		m_reusePagesegs.parse(value);
	}

	/**
	 * Checks to see if current value is the default.
	 */
	public boolean isReusePagesegsDefaultValue(){
		return(m_reusePagesegs.isDefaultValue());
	}

	/**
	 * The name given here is the one setParmByName matches, ignoring case.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ReuseGocaResourceObjects = new PropertyInfoBoolean("ReuseGocaResourceObjects"
	, 0
	, "true"
	, "When true, indicates that the AfpGenerator should recognize GOCA resource object forms and assume that the original GOCA resource object file will be used.  "
	+ "In this scenario, the AfpGenerator will generate an IOB (Include Object) record using the original "
	+ "GOCA resource object name.  If you are building an ACIF or inline resource group, you must "
	+ "also configure the InputResources -> FdGocaObjects parameter to inform the AfpGenerator "
	+ "about where the resource object files are located.  When this parameter is set to "
	+ "false, the AfpGenerator will regenerate the GOCA objects as new resource files.", true, "true", true);

	/**
	 * Property: when true, indicates that the AfpGenerator should recognize GOCA resource object forms and assume that the original GOCA resource object file will be used.  
	 * In this scenario, the AfpGenerator will generate an IOB (Include Object) record using the original 
	 * GOCA resource object name.  If you are building an ACIF or inline resource group, you must 
	 * also configure the InputResources -> FdGocaObjects parameter to inform the AfpGenerator 
	 * about where the resource object files are located.  When this parameter is set to 
	 * false, the AfpGenerator will regenerate the GOCA objects as new resource files.
	 */
	protected PropertyItemBoolean m_reuseGocaResourceObjects = new PropertyItemBoolean(this, PROPERTY_INFO_ReuseGocaResourceObjects);

	/**
	 * Getter for: ReuseGocaResourceObjects
	 * @return current value
	 */
	public boolean getReuseGocaResourceObjects(){
		return(m_reuseGocaResourceObjects.getValue());
	}

	/**
	 * Setter for: ReuseGocaResourceObjects
	 * @param value
	 */
	public void setReuseGocaResourceObjects(final boolean value) throws ParmException{
		m_reuseGocaResourceObjects.setValue(value);
	}

	/**
	 * Value parser for: ReuseGocaResourceObjects
	 * @param value to parse
	 * @throws ParmException
	 */
	protected void parseReuseGocaResourceObjects(final String value) throws ParmException{
		m_reuseGocaResourceObjects.parse(value);
	}

	/**
	 * Checks to see if current value is the default.
	 */
	public boolean isReuseGocaResourceObjectsDefaultValue(){
		return(m_reuseGocaResourceObjects.isDefaultValue());
	}

	/**
	 * The name given here is the one setParmByName matches, ignoring case.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ReuseBcocaResourceObjects = new PropertyInfoBoolean("ReuseBcocaResourceObjects"
	, 0
	, "true"
	, "When true, indicates that the AfpGenerator should recognize BCOCA resource object forms and assume that the original BCOCA resource object file will be used.  "
	+ "In this scenario, the AfpGenerator will generate an IOB (Include Object) record using the original "
	+ "BCOCA resource object name.  If you are building an ACIF or inline resource group, you must "
	+ "also configure the InputResources -> FdBcocaObjects parameter to inform the AfpGenerator "
	+ "about where the resource object files are located.  When this parameter is set to "
	+ "false, the AfpGenerator will regenerate the BCOCA objects as new resource files.", true, "true", true);


	/**
	 * Property: when true, indicates that the AfpGenerator should recognize BCOCA resource object forms and assume that the original BCOCA resource object file will be used.  
	 * In this scenario, the AfpGenerator will generate an IOB (Include Object) record using the original 
	 * BCOCA resource object name.  If you are building an ACIF or inline resource group, you must 
	 * also configure the InputResources -> FdBcocaObjects parameter to inform the AfpGenerator 
	 * about where the resource object files are located.  When this parameter is set to 
	 * false, the AfpGenerator will regenerate the BCOCA objects as new resource files.
	 */
	protected PropertyItemBoolean m_reuseBcocaResourceObjects = new PropertyItemBoolean(this, PROPERTY_INFO_ReuseBcocaResourceObjects);

	/**
	 * Getter for: ReuseBcocaResourceObjects
	 * @return current value
	 */
	public boolean getReuseBcocaResourceObjects(){
		return(m_reuseBcocaResourceObjects.getValue());
	}

	/**
	 * Setter for: ReuseBcocaResourceObjects
	 * @param value
	 */
	public void setReuseBcocaResourceObjects(final boolean value) throws ParmException{
		m_reuseBcocaResourceObjects.setValue(value);
	}

	/**
	 * Value parser for: ReuseBcocaResourceObjects
	 * @param value to parse
	 * @throws ParmException
	 */
	protected void parseReuseBcocaResourceObjects(final String value) throws ParmException{
		m_reuseBcocaResourceObjects.parse(value);
	}

	/**
	 * Checks to see if current value is the default.
	 */
	public boolean isReuseBcocaResourceObjectsDefaultValue(){
		return(m_reuseBcocaResourceObjects.isDefaultValue());
	}
	
	
	/**
	 * The name given here is the one setParmByName matches, ignoring case.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ReuseIocaResourceObjects = new PropertyInfoBoolean("ReuseIocaResourceObjects"
	, 0
	, "true"
	, "When true, indicates that the AfpGenerator should recognize IOCA resource object forms and assume that the original IOCA resource object file will be used.  "
	+ "In this scenario, the AfpGenerator will generate an IOB (Include Object) record using the original "
	+ "IOCA resource object name.  If you are building an ACIF or inline resource group, you must "
	+ "also configure the InputResources -> FdIocaObjects parameter to inform the AfpGenerator "
	+ "about where the resource object files are located.  When this parameter is set to "
	+ "false, the AfpGenerator will regenerate the IOCA objects as new resource files, however "
	+ "the images will have the same name as the original.  This is useful in cases where "
	+ "there is a requirement to change some characteristics of the images, such as image resolution "
	+ "or color depth, as all of the other AfpGenerator parameters like ImageOptions and "
	+ "ImageDpi will be respected.", true, "true", true);

	
	/**
	 * Property: when true, indicates that the AfpGenerator should recognize IOCA resource object forms and assume that the original IOCA resource object file will be used.  
	 * In this scenario, the AfpGenerator will generate an IOB (Include Object) record using the original 
	 * IOCA resource object name.  If you are building an ACIF or inline resource group, you must 
	 * also configure the InputResources -> FdIocaObjects parameter to inform the AfpGenerator 
	 * about where the resource object files are located.  When this parameter is set to 
	 * false, the AfpGenerator will regenerate the IOCA objects as new resource files, however 
	 * the images will have the same name as the original.  This is useful in cases where 
	 * there is a requirement to change some characteristics of the images, such as image resolution 
	 * or color depth, as all of the other AfpGenerator parameters like ImageOptions and 
	 * ImageDpi will be respected.
	 */
	protected PropertyItemBoolean m_reuseIocaResourceObjects = new PropertyItemBoolean(this, PROPERTY_INFO_ReuseIocaResourceObjects);

	/**
	 * Getter for: ReuseIocaResourceObjects
	 * @return current value
	 */
	public boolean getReuseIocaResourceObjects(){
		return(m_reuseIocaResourceObjects.getValue());
	}

	/**
	 * Setter for: ReuseIocaResourceObjects
	 * @param value
	 */
	public void setReuseIocaResourceObjects(final boolean value) throws ParmException{
		m_reuseIocaResourceObjects.setValue(value);
	}

	/**
	 * Value parser for: ReuseIocaResourceObjects
	 * @param value to parse
	 * @throws ParmException
	 */
	protected void parseReuseIocaResourceObjects(final String value) throws ParmException{
		m_reuseIocaResourceObjects.parse(value);
	}

	/**
	 * Checks to see if current value is the default.
	 */
	public boolean isReuseIocaResourceObjectsDefaultValue(){
		return(m_reuseIocaResourceObjects.isDefaultValue());
	}
	

	
	/**
	 * The name given here is the one setParmByName matches, ignoring case.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_ReuseContainerResourceObjects = new PropertyInfoBoolean("ReuseContainerResourceObjects"
	, 0
	, "true"
	, "When true, indicates that the AfpGenerator should recognize Container resource object forms and assume that the original Container resource object file will be used.  "
	+ "In this scenario, the AfpGenerator will generate an IOB (Include Object) record using the original "
	+ "Container resource object name.  If you are building an ACIF or inline resource group, you must "
	+ "also configure the InputResources -> FdContainerObjects parameter to inform the AfpGenerator "
	+ "about where the resource object files are located.  When this parameter is set to "
	+ "false, the AfpGenerator will regenerate the Container objects as new resource files, however "
	+ "the images will have the same name as the original.  This is useful in cases where "
	+ "there is a requirement to change some characteristics of the images, such as image resolution "
	+ "or color depth, as all of the other AfpGenerator parameters like ImageOptions and "
	+ "ImageDpi will be respected.", true, "true", true);

	
	/**
	 * Property: when true, indicates that the AfpGenerator should recognize Container resource object forms and assume that the original Container resource object file will be used.  
	 * In this scenario, the AfpGenerator will generate an IOB (Include Object) record using the original 
	 * Container resource object name.  If you are building an ACIF or inline resource group, you must 
	 * also configure the InputResources -> FdContainerObjects parameter to inform the AfpGenerator 
	 * about where the resource object files are located.  When this parameter is set to 
	 * false, the AfpGenerator will regenerate the Container objects as new resource files, however 
	 * the images will have the same name as the original.  This is useful in cases where 
	 * there is a requirement to change some characteristics of the images, such as image resolution 
	 * or color depth, as all of the other AfpGenerator parameters like ImageOptions and 
	 * ImageDpi will be respected.
	 */
	protected PropertyItemBoolean m_reuseContainerResourceObjects = new PropertyItemBoolean(this, PROPERTY_INFO_ReuseContainerResourceObjects);

	/**
	 * Getter for: ReuseContainerResourceObjects
	 * @return current value
	 */
	public boolean getReuseContainerResourceObjects(){
		return(m_reuseContainerResourceObjects.getValue());
	}

	/**
	 * Setter for: ReuseContainerResourceObjects
	 * @param value
	 */
	public void setReuseContainerResourceObjects(final boolean value) throws ParmException{
		m_reuseContainerResourceObjects.setValue(value);
	}

	/**
	 * Value parser for: ReuseContainerResourceObjects
	 * @param value to parse
	 * @throws ParmException
	 */
	protected void parseReuseContainerResourceObjects(final String value) throws ParmException{
		m_reuseContainerResourceObjects.parse(value);
	}

	/**
	 * Checks to see if current value is the default.
	 */
	public boolean isReuseContainerResourceObjectsDefaultValue(){
		return(m_reuseContainerResourceObjects.isDefaultValue());
	}
	

	/**
	 * Gets a basic property/parm by name
	 * @param name
	 */
	@Override
	public Object getParmByName(final String name){
		// A known name whose string value is null also falls through to the parent, because null
		// is the only signal for "not handled here".
		Object result = null;

		if(name.equalsIgnoreCase("reuseOverlays")){
			result = m_reuseOverlays.getValueAsString();
		}else if(name.equalsIgnoreCase("reusePagesegs")){
			result = m_reusePagesegs.getValueAsString();
		}else if(name.equalsIgnoreCase("reuseGocaResourceObjects")){
			result = m_reuseGocaResourceObjects.getValueAsString();
		}else if(name.equalsIgnoreCase("reuseBcocaResourceObjects")){
			result = m_reuseBcocaResourceObjects.getValueAsString();
		}else if(name.equalsIgnoreCase("reuseIocaResourceObjects")){
			result = m_reuseIocaResourceObjects.getValueAsString();
		}else if(name.equalsIgnoreCase("reuseContainerResourceObjects")){
			result = m_reuseContainerResourceObjects.getValueAsString();
		}

		// Names not handled here, and null results, are looked up in the parent.
		if(result == null){
			result = super.getParmByName(name);
		}
		return(result);
	}

	/**
	 * Gets an unresolved value by property/parm name
	 * @param name of property whose unresolved value is being returned.
	 */
	public Object getUnresolvedValueByName(final String name){
		// There is no parent lookup here, so any name other than these six returns null.
		String unresolved = null;

		// Matching ignores case, as in setParmByName. A null name throws NullPointerException.
		if(name.equalsIgnoreCase("reuseOverlays")){
			unresolved = m_reuseOverlays.getUnresolvedValue();
		}else if(name.equalsIgnoreCase("reusePagesegs")){
			unresolved = m_reusePagesegs.getUnresolvedValue();
		}else if(name.equalsIgnoreCase("reuseGocaResourceObjects")){
			unresolved = m_reuseGocaResourceObjects.getUnresolvedValue();
		}else if(name.equalsIgnoreCase("reuseBcocaResourceObjects")){
			unresolved = m_reuseBcocaResourceObjects.getUnresolvedValue();
		}else if(name.equalsIgnoreCase("reuseIocaResourceObjects")){
			unresolved = m_reuseIocaResourceObjects.getUnresolvedValue();
		}else if(name.equalsIgnoreCase("reuseContainerResourceObjects")){
			unresolved = m_reuseContainerResourceObjects.getUnresolvedValue();
		}
		return(unresolved);
	}

	/**
	 * Parameter info associated with this class
	 */
	public static final AfpToAfpOptionsParmInfo PARM_INFO = new AfpToAfpOptionsParmInfo();

	/**
	 * Gets the parameter info associated with this parm object
	 */
	public IParmInfo getParmInfo(){
		// One shared static instance serves every handler of this class.
		return(PARM_INFO);
	}


	/**
	 * Gets PropertyInfo object by name
	 * @param name
	 * @return PropertyInfo associated with given name
	 */
	@Override
	public PropertyInfo getParmInfoByName(final String name){
		// Returns the shared static description, not a per-instance item, so callers must not
		// treat it as holding the current value.
		PropertyInfo info = null;

		if(name.equalsIgnoreCase("reuseOverlays")){
			info = PROPERTY_INFO_ReuseOverlays;
		}else if(name.equalsIgnoreCase("reusePagesegs")){
			info = PROPERTY_INFO_ReusePagesegs;
		}else if(name.equalsIgnoreCase("reuseGocaResourceObjects")){
			info = PROPERTY_INFO_ReuseGocaResourceObjects;
		}else if(name.equalsIgnoreCase("reuseBcocaResourceObjects")){
			info = PROPERTY_INFO_ReuseBcocaResourceObjects;
		}else if(name.equalsIgnoreCase("reuseIocaResourceObjects")){
			info = PROPERTY_INFO_ReuseIocaResourceObjects;
		}else if(name.equalsIgnoreCase("reuseContainerResourceObjects")){
			info = PROPERTY_INFO_ReuseContainerResourceObjects;
		}
		// Names not matched here are looked up in the parent, which may also return null.
		if(info == null){
			info = super.getParmInfoByName(name);
		}
		return(info);
	}

	/**
	 * This object supports "standard" GUI style
	 */
	public boolean isStandardStyle(){
		return(true);
	}
	/**
	 * Gets a parameter object by property/parm name
	 * @param name of desired object
	 * @return associated ParmHandler object
	 * @see com.selverix.d2e.parm.ParmHandler
	 */
	@Override
	public ParmHandler getParmObjectByName(final String name){
		// This level has no child parameter objects, so every name goes to the parent.
		ParmHandler result = null;

		if(result == null){
			result = super.getParmObjectByName(name);
		}
		return(result);
	}
	/**
	 * Applies an instance of an object to a parameter by name
	 * @param name of the parameter being set
	 * @param parmHandlerParameter whose value is being assigned to the parameter
	 */
	@Override
	public void applyParmObjectByName(final String name, final ParmHandler parmHandlerParameter) throws ParmException{

		// No parameter objects are assigned at this level, and the parent handles every name.
		super.applyParmObjectByName(name, parmHandlerParameter);
	}
	/**
	 * Default XML document node name
	 * @return default node name for document
	 */
	public String getParmDefaultNode(){
		// Used by toWriter when no node name is supplied.
		return("AfpToAfpOptions");
	}
	
	/**
	 * Only passes the resolver to the parent. The items here get no separate copy.
	 */
	@Override
	public void setPoJobVarResolver(JobVarResolver poJobVarResolver) 
	{
		super.setPoJobVarResolver(poJobVarResolver);
	}
}
