/*
 * Holds a date input mask and a date output mask as two string parameters, on top of the base
 * formatter's parameters. It exposes them through name-based getters and setters, writing to a
 * parm-object writer, default checks, equality, report text and cloning. Each name lookup matches
 * "inputMask" or "outputMask" without regard to case and hands every other name to the superclass.
 * Writing opens an element named by the caller or "FormatDate", then writes the mask attributes,
 * the superclass attributes and the superclass objects, and closes the element. FormatDateParmInfo
 * reads the two static property infos to list this handler's properties.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm object that allows you to format a date by providing an input mask and an output mask.
 */
public abstract class FormatDateParmHandler extends com.selverix.d2e.xdc.component.pagemarkup.parm.BaseFormatterParm implements
    com.selverix.d2e.parm.IHasPreferredDefaults
{
    /**
     * Each debug context is fetched once per class and named after the method it traces; init()
     * and init(boolean) both use m_dcInit.
     */
    private final static DebugContext m_dcInit =
        Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.FormatDateParmHandler.init");
    private final static DebugContext m_dcSetParmByName =
        Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.FormatDateParmHandler.setParmByName");
    private final static DebugContext m_dcWriteXml =
        Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.FormatDateParmHandler.writeXml");
    private final static DebugContext m_dcToString =
        Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.FormatDateParmHandler.toString");
    private final static DebugContext m_dcClone =
        Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.FormatDateParmHandler.clone");

    /**
     * toWriter sets these tips on the writer before it starts the element, so the attributes are
     * laid out on many lines.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    /**
     * Constructor.
     */
    public FormatDateParmHandler()
    {
        super();
        // Field initialisers run after super() returns, so both mask items exist by this call;
        // false gives them their plain defaults.
        privateInit(false);
    }


    /** {@inheritDoc} */
    @Override
    public void init() {
        final DebugContext dc = m_dcInit;
        dc.entry();

        // The masks are reset before the superclass state.
        privateInit(false);
        super.init();

        dc.exit();
    }

    /** {@inheritDoc} */
    @Override
    public void init(boolean usePreferredDefaults) {
        final DebugContext dc = m_dcInit;
        dc.entry();
        // The masks get the flag first; if the superclass rejects preferred defaults with any
        // exception, it falls back to its plain init().
        privateInit(usePreferredDefaults);
        try {
            super.init(usePreferredDefaults);
        } catch (Exception e) {
            super.init();
        }

        // With preferred defaults the masks are initialised a second time after the superclass, so
        // their preferred values are the last ones applied.
        if (usePreferredDefaults) {
            privateInit(usePreferredDefaults);
        }

        dc.exit();
    }

    /** {@inheritDoc} */
    @Override
    protected void initPreferredDefaults() {
        // Unlike privateInit, a mask that does not handle preferred defaults is left untouched
        // here rather than reset; failures from the superclass are swallowed.
        if (m_inputMask.handlesPreferredDefaults()) {
            m_inputMask.init(true);
        }
        if (m_outputMask.handlesPreferredDefaults()) {
            m_outputMask.init(true);
        }
        try {
            super.init(true);
        }  catch (Exception e) {
            // ignore.
        }
    }

    /**
     * A mask that handles preferred defaults gets the flag; any other mask gets its plain init()
     * whatever the flag is.
     */
    private void privateInit(boolean usePreferredDefaults) {
        if (m_inputMask.handlesPreferredDefaults()) {
            m_inputMask.init(usePreferredDefaults);
        }else{
            m_inputMask.init();
        }
        if (m_outputMask.handlesPreferredDefaults()) {
            m_outputMask.init(usePreferredDefaults);
        }else{
            m_outputMask.init();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setParmByName(final String parmName, final String parmValue)
    	throws com.selverix.d2e.parm.ParmException
    {
        final DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + parmName + " : value=" + parmValue);
        }

        // Matching ignores case, so "inputmask" and "INPUTMASK" both reach the parser; parsing may
        // throw ParmException, and any other name goes to the superclass.
        if (parmName.equalsIgnoreCase("InputMask")) {
            parseInputMask(parmValue);
        } else if (parmName.equalsIgnoreCase("OutputMask")) {
            parseOutputMask(parmValue);
        } else {
            super.setParmByName(parmName, parmValue);
        }

        dc.exit();
    }


    @Override
    public void toWriter( IParmObjectWriter parmWriter, boolean includeClassName, String usingNodeName)
    			throws IOException {
        // A null or empty node name falls back to the default node, so toWriter(w, false, "")
        // opens a "FormatDate" element.
        String nodeName=null;
        if (!(usingNodeName == null || usingNodeName.length()==0)) {
            nodeName = usingNodeName;
        } else {
            nodeName = getParmDefaultNode();
        }

        parmWriter.setWritingTips(WRITING_TIPS);

        // The runtime class name is written, so a subclass records its own name rather than this
        // one.
        if (includeClassName) {
        	parmWriter.startElement(nodeName, getClass().getName());
        } else {
        	parmWriter.startElement(nodeName);
        }

        // Attributes are written before child objects, the order in which they must appear inside
        // the opened element.
        writePrimatives(parmWriter);
        writeObjects(parmWriter);

        parmWriter.endElement(nodeName);
	}

    @Override
    protected void writePrimatives(final IParmObjectWriter parmWriter)
    	throws IOException
    {
        // A mask is written when the writer wants defaults, when the item reports it is
        // resolvable, or when its value is not the default; in each case the unresolved form is
        // written.
        boolean writeDefaults = parmWriter.wantsDefaults();
        if (writeDefaults || m_inputMask.isResolvable() || !isInputMaskDefaultValue()) {
        	parmWriter.writePrimativeAsAttribute("inputMask", m_inputMask.getUnresolvedValue());
        }
        if (writeDefaults || m_outputMask.isResolvable() || !isOutputMaskDefaultValue()) {
        	parmWriter.writePrimativeAsAttribute("outputMask", m_outputMask.getUnresolvedValue());
        }
        // write super's primatives
        super.writePrimatives(parmWriter);
    }

    /**
     * The masks go out only as attributes, so child objects come only from the superclass.
     */
    @Override
    protected void writeObjects(final IParmObjectWriter parmWriter)
		throws IOException
	{
        boolean writeDefaults = parmWriter.wantsDefaultObjects();
        // write super's objects
        super.writeObjects(parmWriter);
    }


    /** {@inheritDoc} */
    @Override
    public boolean isDefault()
    {
        // Both masks must hold their default before the superclass is asked at all.
        if (!isInputMaskDefaultValue()) return false;
        if (!isOutputMaskDefaultValue()) return false;
        return super.isDefault();
    }

    @Override
    public boolean equals(Object other) {
    	// The instanceof test lets a subclass instance compare equal; both masks are compared
    	// before the superclass state.
    	if (other == null) return false;
    	if (!(other instanceof FormatDateParmHandler)) return false;
    	FormatDateParmHandler otherParm = (FormatDateParmHandler) other;
    	if (!m_inputMask.equals(otherParm.m_inputMask)) return false;
    	if (!m_outputMask.equals(otherParm.m_outputMask)) return false;
    	return super.equals(other);
    }


    /** {@inheritDoc} */
    @Override
    public String toReportString(final int indentLevel)
    {
        // A fresh buffer is filled by the two-argument overload and turned into a string.
        StringBuffer buf = new StringBuffer();
        return toReportString(indentLevel, buf).toString();
    }

    /** {@inheritDoc} */
    @Override
    public StringBuffer toReportString(final int indentLevel, StringBuffer buf)
    {
        final DebugContext dc = m_dcToString;
        dc.entry();

        // The report lists the input mask block, a line separator, and the output mask block, and
        // the superclass then appends to the same buffer.
        m_inputMask.fillReportBuffer(buf, indentLevel);
        buf.append(ParmHandler.LINE_SEPARATOR);
        m_outputMask.fillReportBuffer(buf, indentLevel);

        super.toReportString(indentLevel, buf);

        dc.exit();
        return buf;
    }


    /**
     * Returns a clone of this object.
     * @return the cloned object
     * @exception CloneNotSupportedException thrown in method's super
     */
    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        final DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone() leaves both mask fields pointing at this object's items, so each is
        // replaced by the item's clone(obj) result, given the new handler.
        FormatDateParmHandler obj = (FormatDateParmHandler) super.clone();
        obj.m_inputMask = (PropertyItemString) m_inputMask.clone(obj);
        obj.m_outputMask = (PropertyItemString) m_outputMask.clone(obj);

        dc.exit();
        return obj;
    }


    // Parm InputMask
    static final PropertyInfoString PROPERTY_INFO_InputMask = new PropertyInfoString(
    		"InputMask",
			0,
			"",
			"A mask which describes the format of the date as input from the original data.  Valid meta characters:  yy = 2 digit year (10), yyyy = 4 digit year (2010), M = single digit month (1), MM 2 digit month (01), MMM = short form month (Jan), MMMM = long form month (January), d = single digit day of month (9), dd = 2 digit day or month (09), E = the short day of the week (Tue), EEEE represents the long day of the week (Tuesday).  Sample Mask for 31/01/2010 = dd/MM/yyyy",
			StringTypeEnum.ANY,
			"");
    /**
     * Built with this handler and the shared static property info, so every instance reads the
     * same name, description and type.
     */
    protected PropertyItemString m_inputMask = new PropertyItemString(this, PROPERTY_INFO_InputMask);

    /**
     * Returns the item's value form, whereas writing and getUnresolvedValueByName use the
     * unresolved form.
     */
    public String getInputMask() {
        return m_inputMask.getValue();
    }
    /**
     * setInputMask takes a value directly, while parseInputMask takes the text passed to
     * setParmByName; either may throw ParmException.
     */
    public void setInputMask(String newValue) throws ParmException {
        m_inputMask.setValue(newValue);
    }
    protected void parseInputMask(String asString) throws ParmException {
        m_inputMask.parse(asString);
    }
    public boolean isInputMaskDefaultValue() {
        return m_inputMask.isDefaultValue();
    }


    // Parm OutputMask
    static final PropertyInfoString PROPERTY_INFO_OutputMask = new PropertyInfoString(
    		"OutputMask",
			0,
			"",
			"A mask which describes the format of the date to be returned from this formatter.  Valid meta characters:  yy = 2 digit year (10), yyyy = 4 digit year (2010), M = single digit month (1), MM 2 digit month (01), MMM = short form month (Jan), MMMM = long form month (January), d = single digit day of month (9), dd = 2 digit day or month (09), E = the short day of the week (Tue), EEEE represents the long day of the week (Tuesday).  Sample Mask for 31/01/2010 = dd/MM/yyyy",
			StringTypeEnum.ANY,
			"");
    /**
     * Built like m_inputMask, from the output mask's static property info.
     */
    protected PropertyItemString m_outputMask = new PropertyItemString(this, PROPERTY_INFO_OutputMask);

    public String getOutputMask() {
        return m_outputMask.getValue();
    }
    public void setOutputMask(String newValue) throws ParmException {
        m_outputMask.setValue(newValue);
    }
    protected void parseOutputMask(String asString) throws ParmException {
        m_outputMask.parse(asString);
    }
    public boolean isOutputMaskDefaultValue() {
        return m_outputMask.isDefaultValue();
    }

    @Override
    public Object getParmByName(String parmName) {
    	Object result = null;

        // If a mask's string value is null, the lookup falls through to the superclass even for a
        // mask name.
        if ( parmName.equalsIgnoreCase("inputMask")) {
           	result = m_inputMask.getValueAsString();
        } else
        if ( parmName.equalsIgnoreCase("outputMask")) {
           	result = m_outputMask.getValueAsString();
        }
        if (result == null) {
        	result = super.getParmByName(parmName);
        }

        return result;
    }

    /**
     * Get an unresolved value by name.
     * @param parmName the parameter name
     */
    @Override
    public Object getUnresolvedValueByName(String parmName) {
        Object result = null;

        // As in getParmByName, a null unresolved mask value falls through to the superclass.
        if ( parmName.equalsIgnoreCase("inputMask")) {
            result = m_inputMask.getUnresolvedValue();
        } else
        if ( parmName.equalsIgnoreCase("outputMask")) {
            result = m_outputMask.getUnresolvedValue();
        }
        if (result == null) {
            result = super.getUnresolvedValueByName(parmName);
        }

        return result;
    }

    /**
     * The Primary Parm Info Object for this class.
     */
    public final static FormatDateParmInfo PARM_INFO = new FormatDateParmInfo();

    /** {@inheritDoc} */
    @Override
    public IParmInfo getParmInfo()
    {
        // Every instance returns the same static info object.
        return PARM_INFO;
    }


    /**
     * Locates a PropertyInfo by name.
     * @param name
     */
    @Override
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo pInfo = null;

        // The static infos are returned for the two mask names in any case; every other name is
        // looked up in the superclass.
        if ( name.equalsIgnoreCase("inputMask")) {
            pInfo = PROPERTY_INFO_InputMask;
        } else
        if ( name.equalsIgnoreCase("outputMask")) {
            pInfo = PROPERTY_INFO_OutputMask;
        }

        if (pInfo == null ) {
            pInfo = super.getParmInfoByName(name);
        }

        return pInfo;
    }

    @Override
    public boolean isStandardStyle() {
        // Reports true for every instance.
        return true;
    }


    @Override
    public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String parmName) {
        com.selverix.d2e.parm.ParmHandler retval = null;

        // retval is still null here, so every name is resolved by the superclass.
        if (retval == null) {
            retval = super.getParmObjectByName(parmName);
        }
        return retval;
    }

    @Override
    public void applyParmObjectByName(String parmName, com.selverix.d2e.parm.ParmHandler value)
    		throws ParmException {

        // Neither mask is a parm object, so every name is applied by the superclass.
        super.applyParmObjectByName(parmName, value);
    }

	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#getParmDefaultNode()
	 */
	@Override
	public String getParmDefaultNode() {
		// toWriter uses this node name when the caller gives none.
		return "FormatDate";
	}


	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#setPoJobVarResolver(com.selverix.framework.util.JobVarResolver)
	 */
	@Override
	public void setPoJobVarResolver(JobVarResolver jvResolver) {
		// Only passes the resolver to the superclass; the mask items get nothing extra here.
		super.setPoJobVarResolver(jvResolver);
	}
}
