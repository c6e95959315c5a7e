package com.selverix.d2e.transform.component.web.common;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Enumeration;
import java.util.Properties;

/**
 * This class describes the structure of an Html Tag: its name, its
 * attributes and whether it has an end tag. This information is used to
 * generate the start/end tags associated with a Html Element. Since this
 * class is used as property on an Html Element, it must properly implement
 * the clone method in order to ensure that one HtmlTag will not effect another.
 */
public class Tag implements Cloneable, WebElementHandler {
	
    private static final DebugContext DC_CLASS = Debug.getDC(
        "com.selverix.d2e.transform.component.web.common.g");
    private static final DebugContext DC_RESET = Debug.getDC(
        "com.selverix.d2e.transform.component.web.common.Tag.reset");
    private static final DebugContext DC_CLONE = Debug.getDC(
        "com.selverix.d2e.transform.component.web.common.Tag.clone");
    private static final DebugContext DC_BEGIN_TAG = Debug.getDC(
        "com.selverix.d2e.transform.component.web.common.Tag.beginTag");
    private static final DebugContext DC_END_TAG = Debug.getDC(
        "com.selverix.d2e.transform.component.web.common.Tag.endTag");
    private static final DebugContext DC_SET_ATTRIBUTE = Debug.getDC(
        "com.selverix.d2e.transform.component.web.common.Tag.setAttribute");

    /** a tag name */
    private String name;

    /** Buffer to hold reference to attributes */
    private Properties attributes = null;
    
	/** this public constant contains the default attribute names for this HtmlTag. */
	public Properties defaultAttributes = null;
	
	/** This variable represents if a newline should be placed after the start tag */
	private boolean newlineAfterStart = false;
	
	/** This variable represents if this tag has an end tag */
	private boolean hasEndTag = true;

	/**
	 * Creates a tag without any default attributes.
	 * 
	 * @param tagname the name of the tag that this html element represents,
	 * for example 'table'
	 * 
	 * @param useStartNewline this parameter indicates whether a newline should 
	 * be placed after the start tag
	 * 
	 * @param useEndNewline this parameter indicates whether the tag has an
	 * end tag
	 */
	public Tag( String tagname, boolean useStartNewline, boolean useEndNewline ) {
		
		DebugContext dc = DC_CLASS;
		dc.entry();
		
 		this.name = tagname;
		this.newlineAfterStart = useStartNewline;
		// The last argument sets hasEndTag. It does not control a newline after the end tag, which
		// getEndTag always adds.
		this.hasEndTag = useEndNewline;

		dc.exit();
	}

	/**
	 * Creates a tag with the given default attributes.
	 * 
	 * @param tagname the name of the tag that this html element represents,
	 * for example 'table'
	 * 
	 * @param defaultAttributes the names of the attributes this tag accepts;
	 * each starts with an empty value
	 * 
	 * @param useStartNewline this parameter indicates whether a newline should 
	 * be placed after the start tag
	 * 
	 * @param useEndNewline this parameter indicates whether the tag has an
	 * end tag
	 */
	public Tag(
		String tagname, String[] defaultAttributes, 
		boolean useStartNewline, boolean useEndNewline) {

		DebugContext dc = DC_CLASS;
		dc.entry();
		
 		this.name = tagname;
		this.newlineAfterStart = useStartNewline;
		this.hasEndTag = useEndNewline;
		
		// loop and set all the default attributes
		if (defaultAttributes != null)  {
			this.attributes = new Properties();
			for ( int ii=0; ii<defaultAttributes.length; ii++ ) {
				// An empty value marks an attribute that is accepted but unset; getStartTag skips
				// it.
				this.attributes.setProperty( defaultAttributes[ii], EMPTY );
			}
			
			// this is the constant
			this.defaultAttributes = (Properties) this.attributes.clone();
		}
		
		dc.exit();
	}

	/**
	 * Sets the attributes of this tag back to a copy of the default
	 * attributes. A tag without default attributes is left unchanged.
	 */
	public void resetAttributes() {

		DebugContext dc = DC_RESET;
		dc.entry();
		
		// Each reset takes a fresh copy, so later setAttribute calls never write into the
		// defaults.
		if (this.defaultAttributes != null) {	
			// set the attributes to the clone
			this.attributes = (Properties) this.defaultAttributes.clone();
		}
		else if (this.attributes != null) {
		}

		dc.exit();
	}

	/**
	 * Creates a copy of this tag whose attributes are a fresh copy of
	 * the default attributes.
	 *
	 * @return a cloned instance of this object
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		DebugContext dc = DC_CLONE;
		dc.entry();
		
		// call super.clone() to get a byte copy of of all
		// primitive data type elements
		Tag tt = (Tag) super.clone();

		// now re-initialize the name
		tt.name = this.name;
		
		// The constructor sets attributes and defaultAttributes together, so defaultAttributes is
		// non-null here. The clone starts from the defaults, not from this tag's current values.
		if ( this.attributes != null ) {
			tt.attributes = (Properties)this.defaultAttributes.clone();
			tt.defaultAttributes = this.defaultAttributes;
		}

		dc.exit();
		
		return tt;
	}
	
	/**
	 * getStartTag() - This method builds the start tag associated 
	 * with this HtmlTag, including every attribute with a non-empty value.
	 * 
	 * <code>
	 * Example:
	 * &lt;table border="0" cellspacing="0"&gt
	 * </code>
	 *
	 * @return the start tag associated with this object
	 */
	public String getStartTag() {
		
		DebugContext dc = DC_BEGIN_TAG;
		dc.entry();

		StringBuffer buffer = new StringBuffer();
		buffer.append(LT);
		buffer.append(this.name);
				
		// write the attributes for the start tag
		if( this.attributes != null ) {
			String name = null, value = null;
			// Attributes come out in Properties enumeration order, not in the order they were
			// declared.
			Enumeration keys = this.attributes.propertyNames();
			while ( keys.hasMoreElements() ) {
				
				// write the name of the tag like 'align'
				name = (String)keys.nextElement();
				value = this.attributes.getProperty(name);
				// Empty values are skipped, so an attribute cannot be written with an empty value.
				// Example: with only border set to "0", TABLE gives <table border="0"> followed by
				// CRLF.
				if (value.compareTo(EMPTY) == 0) {
					continue;
				}
				buffer.append(SPACE);
				buffer.append(name);
				buffer.append(EQUALS);
				buffer.append(QUOTE);
			
				// write the value for the attributes
				buffer.append(value);
				buffer.append(QUOTE);
			}
		}
		
		// write the closing bracket
		buffer.append(GT);
		
		if (this.newlineAfterStart == true) {
			buffer.append(NEWLINE);
		}
		
		dc.exit();
		
		return buffer.toString();
	}

	/**
	 * The getEndTag() method builds the end tag associated with this
	 * HtmlTag, followed by a newline.
	 *
	 * @return the end tag associated with this object, or null if this
	 * tag has no end tag
	 */
	public String getEndTag() {
		
		DebugContext dc = DC_END_TAG;
		dc.entry();

		String endTag = null;
		
		if ( this.hasEndTag == true ) {
			StringBuffer buffer = new StringBuffer();
			buffer.append( LT );
			buffer.append( SLASH );
			buffer.append( this.name );
			buffer.append( GT );
			// Every end tag ends with CRLF, e.g. "</td>\r\n".
			buffer.append( NEWLINE );
			
			endTag = buffer.toString();
		}
		
		dc.exit();

		return endTag;
	}

	/**
	 * getName() function returns the name of the tag that this HtmlTag
	 * wraps. For example, a '<html> ... </html>' object would return
	 * 'html' for this function call.
	 *
	 * @return name of the tag (ie. table)
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * Indicates whether this HtmlTag has an end tag that must be
	 * written.
	 *
	 * @return whether this HtmlTag requires an end tag
	 */
	public boolean hasEndTag() {
		return this.hasEndTag;
	}
    
    /**
     * Sets the value of an attribute; attributes this tag does not
     * accept are ignored.
     */
    public void setAttribute(String name, String value) {
		
		DebugContext dc = DC_SET_ATTRIBUTE;
		dc.entry();

        // Only names given as default attributes are accepted, so a tag built without them ignores
        // every call.
        if (attributes != null && attributes.getProperty(name) != null) {
            attributes.setProperty(name, value);
        }

        dc.exit();
    }
    
}
