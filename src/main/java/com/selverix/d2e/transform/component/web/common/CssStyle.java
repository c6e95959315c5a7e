package com.selverix.d2e.transform.component.web.common;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**
 * A CssStyle holds the CSS declarations of a single selector. The
 * declarations can be written either as a rule ("#selector{ ... }")
 * or inline, e.g. as the value of an HTML "style" attribute.
 * Declarations are written in the order they were set; those with an
 * empty value are skipped.
 */
public class CssStyle implements WebElementHandler {
    
    private String selector;
	private Properties properties;
    private ArrayList propertyNames;
	
	/**
	 * Creates an empty CssStyle. In CSS language, a selector represents that which will be
     * matched to an Html element.
     *
     * @param selector the css selector uniquely match a tag
	 */
	public CssStyle(String selector) {
		this.selector = selector;
        properties = new Properties();
        propertyNames = new ArrayList();
	}

	/**
	 * Creates an empty CssStyle without a selector.
	 *
	 */
	public CssStyle() {
        properties = new Properties();
        propertyNames = new ArrayList();
	}
	
	/**
	 * This method sets the specified property/value
	 * for this style.
	 * 
	 * @param name the name of the property to set
	 * @param value the value of the property to set
	 */
	public void setProperty(String name, String value) {
		properties.setProperty(name, value);
        // The name is recorded on every call, so setting one name twice lists it twice and both
        // entries write the latest value. A null name or value makes Properties throw
        // NullPointerException.
        propertyNames.add(name);
	}

    /**
     * Gets the selector associated with this CSS style attribute.
     *
     * @return a CSS selector
     */
    public String getSelector() {
        return selector;
    }
		
	/**
	 * This method returns the CSS rule associated with
     * this Style 
	 *
	 * @return the rule, namely "#selector{ name: value; ... }" followed by a newline
	 */
	public String toRuleString() {
		StringBuffer buffer = new StringBuffer();

        // get rule selector
        buffer.append(HASH);
        // With the no-argument constructor the selector is null, and StringBuffer appends it as
        // the text "null".
        buffer.append(selector);
        buffer.append(OPEN_BRACE);
        buffer.append(SPACE);

        // get rule body
		if (properties != null) {
            Iterator iter = propertyNames.iterator();
            while (iter.hasNext()) {
				String name = (String) iter.next();
				String value = properties.getProperty(name);
                // Empty values are left out. Example: selector "s1" with color "red" and an empty
                // font-size gives "#s1{ color: red; }" followed by CRLF.
                if (value.compareTo(EMPTY) != 0) {
                    buffer.append(name);
                    buffer.append(COLON);
                    buffer.append(SPACE);
                    buffer.append(value);
                    buffer.append(SEMICOLON);
                    buffer.append(SPACE);
                }
			}
		}

        buffer.append(CLOSE_BRACE);
        buffer.append(NEWLINE);

		return buffer.toString();
	}

    /**
     * Gets the CSS declarations associated with this style element.
     *
     * @return the declarations, namely "name: value; ..."
     */
    public String getDeclarations() {
        // These are the same declarations as toRuleString without the selector and braces, as used
        // in a style attribute. The trailing space is kept.
        StringBuffer buffer = new StringBuffer();

        if (properties != null) {
            Iterator iter = propertyNames.iterator();
            while (iter.hasNext()) {
				String name = (String) iter.next();
				String value = properties.getProperty(name);
                if (value.compareTo(EMPTY) != 0) {
                    buffer.append(name);
                    buffer.append(COLON);
                    buffer.append(SPACE);
                    buffer.append(value);
                    buffer.append(SEMICOLON);
                    buffer.append(SPACE);
                }
            }
        }

        return buffer.toString();
    }
	        
   public int writeTo(OutputStream os) throws IOException {
        int bytesWritten = 0;

        // Uses the platform default charset. The returned count is the encoded byte length.
        byte[] bytes = toRuleString().getBytes();
        if (bytes.length > 0) {
            os.write(bytes);
            bytesWritten = bytes.length;
        }

        return bytesWritten;
    }
    
}
