/*
 * Integer point parameter with X and Y coordinates, built on the generic ParmHandler framework.
 * Each coordinate lives in a PropertyItemInt owned by this object and described by a static
 * PropertyInfoInt. Name-based access routes "x" and "y" to those items, ignoring case, and passes
 * other names to the superclass. The init methods reset the items to plain or preferred defaults,
 * toWriter serialises them as attributes of one element, and clone gives the copy its own items.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class PointParmHandler extends ParmHandler implements IHasPreferredDefaults {

    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.PointParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.PointParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.PointParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.PointParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.PointParmHandler.clone");
    
	// constants for writing xml:
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * The field initialisers for m_x and m_y run after super() returns and before privateInit, so
     * both items exist when privateInit resets them.
     */
    public PointParmHandler() {
        super();
		privateInit(false);
	}

    public void init() {
        m_dcInit.entry();
        
        privateInit(false);       
        super.init();
        
        m_dcInit.exit();
    }
    
    public void init(boolean usePreferred) {
        m_dcInit.entry();
        
        // do preferred defaults for properties of this object - even if flag not set
        privateInit(usePreferred);
        
        // call super.init() in a try block so a Parameter exception will not prevent
        // passing on to the protected Init method to do preferred defaults
        try {
        	// Any Exception, not only ParmException, switches to the plain super.init().
        	super.init(usePreferred);
        } catch(Exception e) {
        	// call init() to set non-preferred defaults
            super.init();
        }
        
        // if preferred defaults - init the properties of this object again
        // they may have been modified by super.init(true) - but we want our preferred defaults to win!
        if(usePreferred) {
        	privateInit(usePreferred);
        }
        
        m_dcInit.exit();
    }

    /**
     * Unlike privateInit, a coordinate whose item does not handle preferred defaults is left
     * untouched here instead of being reset with init().
     */
    protected void initPreferredDefaults() {
    	// init our "contained" objects first
    	if(m_x.handlesPreferredDefaults()) {
    		m_x.init(true);
    	}
    	if(m_y.handlesPreferredDefaults()) {
    		m_y.init(true);
    	}
    	
    	// call regular Init method with the flag now set
        // give it a try block because we don't want to keep ourselves from setting 
        // preferred defaults, for this object or the "contained" ones
    	try {
    		super.init(true);
    	} catch(Exception e) {
    		// ignored
    	}
    }

    /**
     * An item gets init(usePreferred) only if it handles preferred defaults and the plain init()
     * otherwise, so the flag reaches only items that can act on it.
     */
    private void privateInit(boolean usePreferred) {        
        if(m_x.handlesPreferredDefaults()) {
        	m_x.init(usePreferred);
        } else {
        	m_x.init();
        }

        if(m_y.handlesPreferredDefaults()) {
        	m_y.init(usePreferred);
        } else {
        	m_y.init();
        }
    }
        
    /**
     * Accepts "X" and "Y" in any case and sends the text through PropertyItemInt.parse, which may
     * throw ParmException. Any other name goes to the superclass.
     */
    public void setParmByName(String name, String strValue) throws ParmException {
        m_dcSetParmByName.entry();
        
        if (m_dcSetParmByName.isEnabled(5)) {
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + strValue);
        }

        if(name.equalsIgnoreCase("X")) {
            parseX(strValue);
        } else if(name.equalsIgnoreCase("Y")) {
            parseY(strValue);
        } else {
			super.setParmByName(name, strValue);
		}
        
        m_dcSetParmByName.exit();
    }

        
    /**
     * A null or empty sNodeName falls back to getParmDefaultNode(), which is "Point". With
     * writeClass set, the runtime class name is written as well, for example that of PointParm.
     * Attributes from writePrimatives are written before nested objects from writeObjects, inside
     * one start/end pair.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClass, String sNodeName) throws IOException {

        String sNode = ( (sNodeName != null) && (sNodeName.length() != 0) ) ? sNodeName : getParmDefaultNode(); 
        writer.setWritingTips(WRITING_TIPS);

        if (writeClass) {
            writer.startElement(sNode, this.getClass().getName());
        } else {
            writer.startElement(sNode);
        }

        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(sNode);
    }

	protected void writePrimatives(IParmObjectWriter writer) throws IOException {
	    boolean bWriteDefaults = writer.wantsDefaults();        
	    
	    // A coordinate is written if the writer wants defaults, if its item reports itself
	    // resolvable, or if it differs from its default. For example, x=0 with neither of the
	    // first two conditions is omitted, while x=5 is written. The unresolved text is written,
	    // so the value is stored as entered.
	    if (bWriteDefaults || m_x.isResolvable() || !isXDefaultValue()) { 
	        writer.writePrimativeAsAttribute("x", m_x.getUnresolvedValue());
	    }
	    
	    if (bWriteDefaults || m_y.isResolvable() || !isYDefaultValue()) { 
	        writer.writePrimativeAsAttribute("y", m_y.getUnresolvedValue());
	    }
	    
	    super.writePrimatives(writer);
	}
	
	protected void writeObjects(IParmObjectWriter writer) throws IOException {
	    int placeHolder = 0;
	    
	    if (writer.wantsDefaultObjects()) {
	    }
		// Point has no nested parameter objects of its own, so only the superclass's objects are
		// written.
		super.writeObjects(writer);
	}

    /**
     * True only when both coordinates are at their defaults and the superclass agrees; checking
     * stops at the first non-default.
     */
    public boolean isDefault() {
        if(!isXDefaultValue())
            return false;
        if(!isYDefaultValue())
            return false;
        return super.isDefault();
    }

    /**
     * Instances of any PointParmHandler subclass can compare equal. The X and Y items are compared
     * first, then the superclass state.
     */
    public boolean equals(Object obj) {
        if(obj == null)
            return false;
        if(!(obj instanceof PointParmHandler))
            return false;
        PointParmHandler other = (PointParmHandler)obj;
        if(!m_x.equals(other.m_x))
            return false;
        if(!m_y.equals(other.m_y))
            return false;
        return super.equals(obj);
    }

    public String toReportString(int indent) {
        StringBuffer sb = new StringBuffer();
        return toReportString(indent, sb).toString();
    }

    /**
     * Appends X, a line separator, Y and then the superclass report to the caller's buffer, and
     * returns that same buffer so calls can be chained.
     */
    public StringBuffer toReportString(int indent, StringBuffer sb) {
        m_dcToString.entry();
        m_x.fillReportBuffer(sb, indent);
        sb.append(LINE_SEPARATOR);
        m_y.fillReportBuffer(sb, indent);
        super.toReportString(indent, sb);
        m_dcToString.exit();
        return sb;
    }

    /**
     * Each item is replaced with a clone owned by the copy (clone(clonedThing)), so the copy and
     * this object do not share X or Y items.
     */
    public Object clone() throws CloneNotSupportedException {
        m_dcClone.entry();
        PointParmHandler clonedThing = (PointParmHandler)super.clone();
        clonedThing.m_x = (PropertyItemInt)m_x.clone(clonedThing);
        clonedThing.m_y = (PropertyItemInt)m_y.clone(clonedThing);
        m_dcClone.exit();
        return clonedThing;
    }

    /**
     * Default text "0" across the full int range; PROPERTY_INFO_Y uses the same settings.
     */
    static final PropertyInfoInt PROPERTY_INFO_X = new PropertyInfoInt(
        "X"/*name*/,
        0/*id*/,
        ""/*short description*/,""/*long description*/,
        0/*presentation hints*/,
        Integer.MIN_VALUE/*lowerLimit*/,
        Integer.MAX_VALUE/*upperLimit*/,
        "0"/*defaultValueText*/,
        0/*options*/);
    
    /**
     * This handler is passed as the item's owner; clone replaces the item with a copy owned by the
     * clone.
     */
    protected PropertyItemInt m_x = new PropertyItemInt(this, PROPERTY_INFO_X);
    
    public int getX() {
        return m_x.getValue();
    }
    
    public void setX(int newValue) throws ParmException {
        m_x.setValue(newValue);
    }
    
    protected void parseX(String newText) throws ParmException {
        m_x.parse(newText);
    }
    public boolean isXDefaultValue() {
        return m_x.isDefaultValue();
    }    
    static final PropertyInfoInt PROPERTY_INFO_Y = new PropertyInfoInt(
        "Y"/*name*/,
        0/*id*/,
        ""/*short description*/,""/*long description*/,
        0/*presentation hints*/,
        Integer.MIN_VALUE/*lowerLimit*/,
        Integer.MAX_VALUE/*upperLimit*/,
        "0"/*defaultValueText*/,
        0/*options*/);
    
    protected PropertyItemInt m_y = new PropertyItemInt(this, PROPERTY_INFO_Y);
    
    public int getY() {
        return m_y.getValue();
    }
    
    public void setY(int newValue) throws ParmException {
        m_y.setValue(newValue);
    }
    
    protected void parseY(String newText) throws ParmException {
        m_y.parse(newText);
    }
    public boolean isYDefaultValue() {
        return m_y.isDefaultValue();
    }    
	// generic parm access:
	public Object getParmByName(String name) {
		// The coordinate is returned as text, such as "12", not as an Integer. A null value or any
		// other name falls through to the superclass.
		Object value = null;
		if(name.equalsIgnoreCase("x")) {
			value = m_x.getValueAsString();
		} else if(name.equalsIgnoreCase("y")) {
			value = m_y.getValueAsString();
		} 
		if (value == null) {
			value = super.getParmByName(name);
		}
		return value;
	}
    /**
     * Unlike getParmByName, names other than x and y are not passed to the superclass and yield
     * null.
     */
    public Object getUnresolvedValueByName(String name) {
		String unresolvedValue = null;
		if(name.equalsIgnoreCase("x")) {
			unresolvedValue = m_x.getUnresolvedValue();
		} else if(name.equalsIgnoreCase("y")) {
			unresolvedValue = m_y.getUnresolvedValue();
		} 
		return unresolvedValue;
    }
    
    /**
     * Must stay below PROPERTY_INFO_X and PROPERTY_INFO_Y. Statics initialise in textual order,
     * and PointParmInfo copies both into its property array, which would otherwise receive nulls.
     */
    public static final PointParmInfo PARM_INFO = new PointParmInfo();

	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}
    
	/**
	 * Mirrors getParmByName: x and y map to the static descriptors, and other names go to the
	 * superclass.
	 */
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo pi = null;
		if(name.equalsIgnoreCase("x")) {
			pi = PROPERTY_INFO_X;
		} else if(name.equalsIgnoreCase("y")) {
			pi = PROPERTY_INFO_Y;
		} 
		if (pi == null) {
			pi = super.getParmInfoByName(name);
		}
		return pi;
	}
    
    public boolean isStandardStyle() {
        return true;
    }
    
    /**
     * Point owns no nested parameter objects, so every name is resolved by the superclass.
     */
    public ParmHandler getParmObjectByName(String name) {    	
        ParmHandler rval = null;

		if (rval == null) {
			rval = super.getParmObjectByName(name);
		}
		
		return rval;
	}

	public void applyParmObjectByName(String name, ParmHandler ph) throws ParmException {

		super.applyParmObjectByName(name, ph);
	}

	public String getParmDefaultNode() {
		return "Point";
	}
	
	public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
		super.setPoJobVarResolver(jobVarResolver);

	}
}
