package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter object holding the HalftoneLines flag and the LineWidthThreshold integer, read and
 * written by name and as XML attributes on a "HalfToneOptions" node.
 */
public abstract class HalfToneOptionsParmHandler  extends ParmHandler
        implements IHasPreferredDefaults {

    // Standard constructor.
    public HalfToneOptionsParmHandler() {
        /* Assign defaults. */
        privateInit(false);
    }

    private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.HalfToneOptionsParmHandler.init");

    // This method initializes the record and calls the super version.
    public void init() {
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    // This method initializes the record and calls the super version.                                      
    public void init(boolean as_default) {
        m_dcInit.entry();
        // Apply initialization defaults first.
        // Then call the super initialization so that
        // any embedded objects get initialized.
        // Then apply the initialization defaults again when
        // preferred defaults are requested.
        privateInit(as_default);
        // Fall back to the plain initialization if the super
        // version fails to apply preferred defaults.
        try{
        // If the super version throws, the exception is swallowed and plain init() is used, so
        // init(true) never fails on this account.
        super.init(as_default);
        } catch( Exception e){
            super.init();
        }
        /* If we're initializing to preferred defaults instead we
           want to do that last. */
        if( as_default ){
            // Runs a second time so preferred defaults win over anything super.init reset; with
            // as_default false the first pass is enough.
            privateInit( as_default );
        }
        m_dcInit.exit();
    }
    
    /**
     * Preferred defaults reach only properties that report support for them; errors from the super
     * version are ignored.
     */
    protected void initPreferredDefaults(){
        if( m_halftoneLines.handlesPreferredDefaults() ){
            m_halftoneLines.init( true );
        }       
        if( m_lineWidthThreshold.handlesPreferredDefaults() ){
            m_lineWidthThreshold.init( true );
        }
        try{
            super.init( true );
        } catch( Exception e ){
            // We ignore errors for this.    
        }
    }

    /**
     * Properties without preferred-default support always get the plain init, whatever as_default
     * says.
     */
    private void privateInit( boolean as_default ){
        if( m_halftoneLines.handlesPreferredDefaults() ){
            m_halftoneLines.init(as_default);
        } else {
            m_halftoneLines.init();
        }
       if( m_lineWidthThreshold.handlesPreferredDefaults() ){
            m_lineWidthThreshold.init(as_default);
        } else {
            m_lineWidthThreshold.init();
        }
    }

    private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.HalfToneOptionsParmHandler.setParmByName");


    // This mehtod will parse string values for the property by name.
    public void setParmByName(String name, String value) throws ParmException {
        m_dcSetParmByName.entry();
        if( m_dcSetParmByName.isEnabled(5) ){
            m_dcSetParmByName.log(5, "name="+name+" : value="+value );
        }
        // Names match case-insensitively, so "halftonelines" also sets this property; any other
        // name goes to the super handler.
        if( name.equalsIgnoreCase("HalftoneLines") ) {
            parseHalftoneLines(value);
        } else if( name.equalsIgnoreCase("LineWidthThreshold") ) {
            parseLineWidthThreshold(value);
        } else {
            super.setParmByName(name, value);
        }
        m_dcSetParmByName.exit();
    }

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.HalfToneOptionsParmHandler.writeXml");

    // This method writes the handler as XML.
    public void toWriter( IParmObjectWriter writer, boolean include_object_class_names, String node_name ) throws java.io.IOException {
        final String this_node_name ;
        // A null or empty node name falls back to "HalfToneOptions".
        if( node_name != null && node_name.length() != 0 ){
            this_node_name = node_name;
        } else {            
            this_node_name = getParmDefaultNode();
        }
        // Writing tips are set on the shared writer before the element starts and are not restored
        // afterwards.
        writer.setWritingTips(WRITING_TIPS );
        if( include_object_class_names ){
            writer.startElement(this_node_name, this.getClass().getName() );
        } else {
            writer.startElement(this_node_name );
        }
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement( this_node_name );
    }

    // This methods writes the primative fields as attributes.
    // Finds the attribute based parms and writes them using
    // the current writer.
    protected void writePrimatives(IParmObjectWriter writer) throws IOException{
        final boolean want_defaults = writer.wantsDefaults();
        // An attribute is written when defaults are wanted, when the value holds a job variable,
        // or when it differs from the default; the unresolved text is written so job variables
        // survive a round trip.
        if( want_defaults || m_halftoneLines.isResolvable() || !isHalftoneLinesDefaultValue()){
            writer.writePrimativeAsAttribute("halftoneLines", m_halftoneLines.getUnresolvedValue());
        }
        if( want_defaults || m_lineWidthThreshold.isResolvable() || !isLineWidthThresholdDefaultValue()){
            writer.writePrimativeAsAttribute("lineWidthThreshold", m_lineWidthThreshold.getUnresolvedValue());
        }
        super.writePrimatives(writer);
    }
 
    // This mehtod writes the nested object properties, invoking the default
    // objects as necessary.
    protected void writeObjects( IParmObjectWriter writer) throws IOException {
        // The return value is discarded, so this call has no effect on what gets written here.
        writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }

    // This method will return true if the values of the set are
    // all default values, false if not.
    public boolean isDefault() {
        /* Check all the simple types. */
        if( !isHalftoneLinesDefaultValue() ){return false;} 
        if( !isLineWidthThresholdDefaultValue() ){return false;}
        // Both local properties must be at their defaults before the super check is consulted.
        return super.isDefault();
    }

    /** Compares two objects for value equality with this one. **/
    public boolean equals(Object obj) {
        if( obj == null ){return false;}
        if( !( obj instanceof HalfToneOptionsParmHandler )){
            return false;
        }
        HalfToneOptionsParmHandler other = (HalfToneOptionsParmHandler)obj;
        // Compares the property items themselves, then defers to the super version for inherited
        // state.
        if( !m_halftoneLines.equals(other.m_halftoneLines) ){return false;}
        if( !m_lineWidthThreshold.equals(other.m_lineWidthThreshold) ){return false;}
        return super.equals(obj);
    }

    private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.HalfToneOptionsParmHandler.toString");

    // Puts the contents of the record into a string.
    public String toReportString(int indent_level) {
        return toReportString(indent_level,new StringBuffer()).toString();
    }

    // Puts the contents of this record into a string buffer suitable for writing to a report.
    public StringBuffer toReportString(int indent_level, StringBuffer buffer) {
        m_dcToString.entry();
        m_halftoneLines.fillReportBuffer(buffer, indent_level );
        // The separator goes only between the two properties; nothing follows the second before
        // the super output.
        buffer.append( LINE_SEPARATOR );
        m_lineWidthThreshold.fillReportBuffer(buffer, indent_level );
        super.toReportString( indent_level, buffer );
        m_dcToString.exit();
        return buffer;
    }

    private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.HalfToneOptionsParmHandler.clone");
    
    /** Creates a clone of this object **/
    public Object clone() throws CloneNotSupportedException {
        m_dcClone.entry();               
        HalfToneOptionsParmHandler clone = (HalfToneOptionsParmHandler)super.clone();

        /* Clone our record properties. */
        clone.m_halftoneLines =
            (PropertyItemBoolean)m_halftoneLines.clone(clone);
        clone.m_lineWidthThreshold =
            (PropertyItemInt)m_lineWidthThreshold.clone(clone);
        m_dcClone.exit();        
        return clone;
    }

    static final PropertyInfoBoolean PROPERTY_INFO_HalftoneLines =         new PropertyInfoBoolean(
        "HalftoneLines",
        0,
        "false",
        "If set to true, line elements will be converted from color to black and white using a half tone pattern.  See the LineWidthThreshold parameter to control the minimum line thickness which can be halftoned",
        false,
        "false",
        false);
    /**
     * Default is false, as given in PROPERTY_INFO_HalftoneLines.
     */
    protected PropertyItemBoolean m_halftoneLines = new PropertyItemBoolean(this,PROPERTY_INFO_HalftoneLines);

    public boolean getHalftoneLines(){
        return m_halftoneLines.getValue();
    }

    public void setHalftoneLines( boolean new_value ) throws ParmException{
        m_halftoneLines.setValue(new_value);
    }
    protected void parseHalftoneLines(String new_value ) throws ParmException{
        m_halftoneLines.parse(new_value);
    }

    /** Test if the value matches its default value or not. */
    public boolean isHalftoneLinesDefaultValue(){
        return m_halftoneLines.isDefaultValue();
    }

    static final PropertyInfoInt PROPERTY_INFO_LineWidthThreshold =         new PropertyInfoInt(
        "LineWidthThreshold",
        0,
        "8",
        "A line thickness in pixels below which halftoning will not be done.  Generally any line less than 8 pixels thick will not be rendered well as a halftone.",
        8,
        0,
    	Integer.MAX_VALUE,
        "8",
        8);
    /**
     * Default is 8, allowed range 0 to Integer.MAX_VALUE as given in the property info.
     */
    protected PropertyItemInt m_lineWidthThreshold = new PropertyItemInt(this,PROPERTY_INFO_LineWidthThreshold);

    public int getLineWidthThreshold(){
        return m_lineWidthThreshold.getValue();
    }

    public void setLineWidthThreshold( int new_value ) throws ParmException{
        m_lineWidthThreshold.setValue(new_value);
    }
    protected void parseLineWidthThreshold(String new_value ) throws ParmException{
        m_lineWidthThreshold.parse(new_value);
    }

    /** Test if the value matches its default value or not. */
    public boolean isLineWidthThresholdDefaultValue(){
        return m_lineWidthThreshold.isDefaultValue();
    }



    public Object getParmByName(String pname) {
        Object results = null;
        if( pname.equalsIgnoreCase("halftoneLines")){
            results =  m_halftoneLines.getValueAsString();
        } else if( pname.equalsIgnoreCase("lineWidthThreshold")){
            results =  m_lineWidthThreshold.getValueAsString();
        }

        // A null result is also what an unknown name yields, so those names fall through to the
        // super handler.
        if( results == null ){
            results = super.getParmByName(pname);
        }
        return results;
    }

    public Object getUnresolvedValueByName(String pname) {
        String results = null;
        // Unlike getParmByName, unknown names return null here without asking the super handler.
        if( pname.equalsIgnoreCase("halftoneLines")){
            results =  m_halftoneLines.getUnresolvedValue();
        } else if( pname.equalsIgnoreCase("lineWidthThreshold")){
            results =  m_lineWidthThreshold.getUnresolvedValue();
        }
        return results;
    }

    /**
      * This is the parm info class that references all the infrmation.
    **/
    	
	public static final HalfToneOptionsParmInfo PARM_INFO = new HalfToneOptionsParmInfo();

    public IParmInfo getParmInfo(){
        return PARM_INFO;
    }

    /**
     * Unknown names fall through to the super handler's property info.
     */
    public PropertyInfo getParmInfoByName( String pname ){
        PropertyInfo result = null;
        if( pname.equalsIgnoreCase("halftoneLines")){
           result = PROPERTY_INFO_HalftoneLines;
        } else if( pname.equalsIgnoreCase("lineWidthThreshold")){
           result = PROPERTY_INFO_LineWidthThreshold;
        }
        if( result == null ){
            result = super.getParmInfoByName(pname);
        }
        return result;
    }
    
    /**
     * Test if this parmhandler conforms completely to the system defined
     * properties set, or if it is using additional (legal) objects/properties 
     * not defined as standard elements for this object.
     */
    public boolean isStandardStyle(){
        // Always true; this handler adds no non-standard properties.
        return true;
    }
    
	/**
     * Get an object by name from this parm object or one of its contained parm objects relative
     * to this object.  Objects are identified
     * by a "." separated list of node names.
     * @param parm_object_name The "." separated path of contained/nested objects.
     * @return The nested object or null if there was no object for the supplied name
     */
	public ParmHandler getParmObjectByName( String parm_object_name ){
		ParmHandler result = null;
        // result is always null at this point, so lookup goes straight to the super handler.
        if( result == null ){
			result = super.getParmObjectByName(parm_object_name);
        }
    	return result;
    }

    /**
     * Apply the supplied parmobject to the corresponding nested object.
     * Objects are identified
     * by a "." separated list of node names.
     * @param parm_object_name The "." separated path of contained/nested objects.
     * @param parm_object The parm object to apply.
     */
	public void applyParmObjectByName( String parm_object_name, ParmHandler parm_object ) throws ParmException{
        super.applyParmObjectByName(parm_object_name, parm_object);
    }
	
	/**
	 * Return the name of the default parm object node that the paramater object writes itself
	 * as when a container needs to write this object 
	 * @return name of generic parameter object xml node name
	 */
	public String getParmDefaultNode() {
	    return "HalfToneOptions";
    }
	
	 	 
	/**
	 * Extra parm objects contained within this one may need to resolve any Job Variables
	 * found within them. This is done using a jobvar resolver.
	 * @param jobvarres A Job Var Resolver to be set on any needed extra parm objects.
	 */
	 public void setPoJobVarResolver( JobVarResolver jobvarres) {
		
		super.setPoJobVarResolver(jobvarres);	
	}	
		
}
