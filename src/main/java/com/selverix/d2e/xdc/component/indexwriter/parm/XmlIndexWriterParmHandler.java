/*
 * Holds the settings of an XML index writer, an output file definition and an encoding choice, and
 * connects them to the generic ParmHandler machinery. That machinery covers lookup and assignment
 * by name, serialization through an IParmObjectWriter, default checks, equality, text reports and
 * cloning. Each override handles these two properties first and hands any other name or work to
 * the superclass. The encoding lives in an inner property item that holds either a parsed enum or
 * an unresolved value that is parsed on first read. The output file is a FileDefList that every
 * init replaces and that setOutputFile and setPoJobVarResolver keep linked to the current job
 * variable resolver.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class XmlIndexWriterParmHandler extends ParmHandler implements IHasPreferredDefaults {

	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.XmlIndexWriterParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.XmlIndexWriterParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.XmlIndexWriterParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.XmlIndexWriterParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.XmlIndexWriterParmHandler.clone");
	private static final DebugContext m_dcGetOutputFile = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.XmlIndexWriterParmHandler.getOutputFile");
	private static final DebugContext m_dcSetOutputFile = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.XmlIndexWriterParmHandler.setOutputFile");
 
	public XmlIndexWriterParmHandler() {
		privateInit(false);
	}
	 
	/**
	 * Resets this class's properties before the superclass init runs.
	 */
	public void init() {
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Own properties are set first and, when preferred defaults are asked for, set again after the
	 * superclass init, so the final state is this class's preferred defaults. If
	 * super.init(boolean) throws, the plain super.init() is used instead.
	 */
	public void init(boolean usePreferredDefaults) {
		m_dcInit.entry();
		privateInit(usePreferredDefaults);
		try {
			super.init(usePreferredDefaults);
		} catch (Exception ignored) {
			super.init();
		}
		if(usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Only property items that report handling preferred defaults are switched to them; an
	 * exception from the superclass init is swallowed.
	 */
	protected void initPreferredDefaults() {
		if(getOutputFile().handlesPreferredDefaults())
			getOutputFile().init(true);
		if(m_encoding.handlesPreferredDefaults())
			m_encoding.init(true);
		try {
			super.init(true);
		} catch (Exception ignored) {
		}
	}     
	
	/**
	 * A new FileDefList replaces any earlier output file on every call, so a previously assigned
	 * list is dropped.
	 */
	private void privateInit(boolean usePreferredDefaults) {
		m_outputFile = new FileDefList("OutputFile", FILEDEF_INFO_OutputFile);  
    	if(m_encoding.handlesPreferredDefaults()) m_encoding.init(usePreferredDefaults);
		else m_encoding.init();
	}

	/**
	 * Only "Encoding", matched in any case, is parsed here; every other name is passed to the
	 * superclass.
	 */
	public void setParmByName(String name, String value) throws ParmException {
		m_dcSetParmByName.entry();
		if(m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		if (name.equalsIgnoreCase("Encoding")) {
			parseEncoding(value);
		} else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	} 
 
	public void toWriter(IParmObjectWriter writer, boolean writeClass, String tagNameOverride) throws IOException { 
		// A null or empty override falls back to the default node name "XmlIndexWriter".
		String tag = (tagNameOverride != null && tagNameOverride.length() != 0) ? tagNameOverride : getParmDefaultNode();
		writer.setWritingTips(WRITING_TIPS); 
		if (writeClass)
			writer.startElement(tag, getClass().getName());
		else
			writer.startElement(tag);
		writePrimatives(writer);
		writeObjects(writer); 
		writer.endElement(tag);
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException {
		// The attribute is written when the writer wants defaults, when the value is still
		// unresolved, or when it differs from ISO_8859_1; for example, ISO_8859_1 with a writer
		// that skips defaults writes no encoding attribute.
		if(writer.wantsDefaults() || m_encoding.isResolvable() || !isEncodingDefaultValue())
			writer.writePrimativeAsAttribute("encoding",  m_encoding.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException {
		if (writer.wantsDefaultObjects() || !getOutputFile().isDefault()) {
			getOutputFile().toWriter(writer, false, "outputFile"); 
			// The output file's own toWriter shares this writer, so this handler's tips are set
			// again before the superclass writes its objects.
			writer.setWritingTips(WRITING_TIPS);
		}
		super.writeObjects(writer);
	}

	/**
	 * Checks encoding, then output file, then the superclass state; the first non-default part
	 * returns false.
	 */
	public boolean isDefault() {
		if (!isEncodingDefaultValue()) return false;
		if (!getOutputFile().isDefault()) return false;
		return super.isDefault();
	}

	/**
	 * Compares the output file and the encoding before deferring to the superclass comparison.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof XmlIndexWriterParmHandler))
			return false;
		XmlIndexWriterParmHandler impl = (XmlIndexWriterParmHandler) obj;
		if (!m_outputFile.equals(impl.m_outputFile))
			return false;
		if (!m_encoding.equals(impl.m_encoding))
			return false;
		return super.equals(obj);
	}

	public String toReportString(int indentLevel) {
		return toReportString(indentLevel, new StringBuffer()).toString();
	}

	/**
	 * The output file is reported four columns deeper under an "OutputFile..." heading, while the
	 * encoding line uses the caller's indent.
	 */
	public StringBuffer toReportString(int indentLevel, StringBuffer buffer) {
		m_dcToString.entry();
		fillWithIndentation(buffer, indentLevel);
		buffer.append("OutputFile...");
		buffer.append(LINE_SEPARATOR);
		getOutputFile().toReportString(indentLevel + 4, buffer);
		buffer.append(LINE_SEPARATOR);
		m_encoding.fillReportBuffer(buffer, indentLevel);
		super.toReportString(indentLevel, buffer);
		m_dcToString.exit();
		return buffer;
	}

	public Object clone() throws CloneNotSupportedException {
		m_dcClone.entry();
		// The superclass clone is treated as a shallow copy, so both property fields are replaced
		// below to keep the copy from sharing them with the original.
		XmlIndexWriterParmHandler impl = (XmlIndexWriterParmHandler) super.clone();
		// Cloned property items carry a reference back to their owner, so they are cloned with the new owner.
		impl.m_outputFile = (FileDefList)m_outputFile.clone();
		impl.m_encoding = (PropertyItemEnum_Encoding) m_encoding.clone(impl);
		m_dcClone.exit();
		return impl;
	}

	/**
	 * Attributes are written one per line.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;;
		
    // OutputFile
	static final FiledefInfo FILEDEF_INFO_OutputFile = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, true, "{CRLF}", new String[] { "xml" });
	/**
	 * Exposes the output file as a write-mode file definition with an "xml" extension, shared with
	 * XmlIndexWriterParmInfo.
	 */
	static final PropertyInfo PROPERTY_INFO_OutputFile = PropertyInfo.newFileDef("OutputFile", 0, "The filename to write the index file to.", FILEDEF_INFO_OutputFile);
    protected FileDefList m_outputFile;

    public FileDefList getOutputFile() {
        m_dcGetOutputFile.entry();
        FileDefList retVal = m_outputFile;
        m_dcGetOutputFile.exit(retVal);
        return retVal;
    }

    /**
     * Null is stored as given; a non-null list is linked to this handler's current job variable
     * resolver.
     */
    public void setOutputFile(FileDefList value) throws ParmException {
        m_dcSetOutputFile.entry();
        if (m_dcSetOutputFile.isEnabled(5))
            m_dcSetOutputFile.log(5, "value = " + value);

        m_outputFile = value;
        if (m_outputFile != null) m_outputFile.setPoJobVarResolver(getPoJobVarResolver());

        m_dcSetOutputFile.exit();
    }
	
    // Encoding
	static final PropertyInfo PROPERTY_INFO_Encoding = PropertyInfo.newEnum("Encoding", 0, new String[] {"US-ASCII", "ISO-8859-1", "UTF-8"}, 
			EncodingEnum.class.getName(), "ISO_8859_1", "Specifies the encoding.", "ISO_8859_1");
	/**
	 * The item is built with this handler as its owner, which is why clone rebuilds it against the
	 * new instance.
	 */
	protected PropertyItemEnum_Encoding m_encoding = new PropertyItemEnum_Encoding(this, PROPERTY_INFO_Encoding);
	public EncodingEnum getEncoding() { return m_encoding.getValue(); }
	public void setEncoding(EncodingEnum value) throws ParmException { m_encoding.setValue(value); }
	protected void parseEncoding(String value)  throws ParmException { m_encoding.parse(value); }
	public boolean isEncodingDefaultValue() { return m_encoding.isDefault(); }
 
    /**
     * Keeps either a pending unresolved value in m_resolvable or a parsed EncodingEnum in m_value.
     * Reading through getValue resolves and parses any pending value into m_value first.
     */
    private class PropertyItemEnum_Encoding extends PropertyItemPrimitive {
        private EncodingEnum m_value = EncodingEnum.ISO_8859_1; // "ISO_8859_1"
        
		PropertyItemEnum_Encoding(ParmHandler owner, PropertyInfo info) { super(owner, info); }

		public void init() {
			m_resolvable = null; 
			m_value = EncodingEnum.ISO_8859_1;
		}

		public void init(boolean usePreferredDefaults) {
			m_resolvable = null; 
			if(usePreferredDefaults) 
				m_value = EncodingEnum.ISO_8859_1;
			else
				m_value = EncodingEnum.ISO_8859_1;
		}
		    	
		/**
		 * Calls getValue, so a pending unresolved value is resolved before the comparison with
		 * ISO_8859_1.
		 */
		public boolean isDefault() { return getValue() == EncodingEnum.ISO_8859_1; }

		/**
		 * Called during resolution with the resolved text; parse failures surface as
		 * ParmException.
		 */
		protected void parseResolvedString(String value) throws ParmException { m_value = EncodingEnum.parseString(value); }
        
		public EncodingEnum getValue() { 
			resolveAndParse();
			return m_value; 
		}
		
		/**
		 * Returns the pending unresolved text when there is one, without resolving it; otherwise
		 * it returns the enum's string form.
		 */
		public String getValueAsString() { 
			return m_resolvable != null ?  m_resolvable.toString() : m_value.toString();
		}
		
        /**
         * Clears any pending unresolved value so the explicit enum is not overwritten by a later
         * resolution.
         */
        public void setValue(EncodingEnum value) { m_resolvable = null; m_value = value; }
		
        public boolean equals(Object other) {
			boolean equal = false;
			if (other instanceof PropertyItemEnum_Encoding) {
				PropertyItemEnum_Encoding otherImpl = (PropertyItemEnum_Encoding) other;
				// Both sides are resolved through getValue before their enum constants are
				// compared.
				equal = otherImpl.getValue() == getValue() || m_value.equals(otherImpl.m_value.toString());
			}
			return equal;
		}
    }
	
	/**
	 * The encoding is returned as text, possibly unresolved; any other name, or a null encoding
	 * text, goes to the superclass.
	 */
	public Object getParmByName(String name) {
		Object value = null;
		if(name.equalsIgnoreCase("encoding")) value = m_encoding.getValueAsString();
		if(value == null) value = super.getParmByName(name);
		return value;
	}
	
	/**
	 * Answers only for "encoding"; every other name returns null without asking the superclass.
	 */
	public Object getUnresolvedValueByName(String name) {
		String value = null;
		if(name.equalsIgnoreCase("encoding")) value = m_encoding.getUnresolvedValue();
 		return value;
	}

	public static final XmlIndexWriterParmInfo PARM_INFO = new XmlIndexWriterParmInfo();

	public IParmInfo getParmInfo() { return PARM_INFO; }

	/**
	 * Names match in any case; anything besides outputFile and encoding is looked up by the
	 * superclass.
	 */
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo info = null;
		if (name.equalsIgnoreCase("outputFile")) info = PROPERTY_INFO_OutputFile;
		else if (name.equalsIgnoreCase("encoding")) info = PROPERTY_INFO_Encoding;
		if(info == null) info = super.getParmInfoByName(name);
		return info;
	}

	public boolean isStandardStyle() { return true; }
		
	public ParmHandler getParmObjectByName(String name) {
		ParmHandler po = null;
		// A null m_outputFile also falls through to the superclass lookup.
		if(name.equalsIgnoreCase("outputFile")) po = m_outputFile;
		if(po == null) po = super.getParmObjectByName(name);
		return po;
	}

	public void applyParmObjectByName(String name, ParmHandler parmObject) throws ParmException {
		// The object must be a FileDefList, or the cast throws ClassCastException.
		if(name.equalsIgnoreCase("outputFile")) setOutputFile((FileDefList)parmObject);
		else super.applyParmObjectByName(name, parmObject);
	}
	
	public String getParmDefaultNode() { return "XmlIndexWriter"; }

	public void setPoJobVarResolver(JobVarResolver jvResolver) { 
		// The output file gets the same resolver as this handler.
		super.setPoJobVarResolver(jvResolver);
		m_outputFile.setPoJobVarResolver(jvResolver);
	}
}
