package com.selverix.d2e.transform.component.web.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.OutputStream;

/**
 * HtmlTag represents an HTML element: a tag together with the content
 * appended to it. Elements that have an end tag keep their content in a
 * buffer; elements without an end tag must stay empty.<p>
 *
 * The following methods can be used as helper methods for hierarchy management
 * when constructing an HTML structures:<br>
 * public void append(byte[])<br>
 * public void append(String)<br>
 * public void append(HtmlTag)<br>
 *
 * <br>
 * The following methods can be used as accessor methods when needing to get
 * information about a specific element:<br>
 *	public D2eByteArrayOutputStream getBuffer()
 */
public class HtmlTag {
	

	private static final DebugContext DC_CLASS = Debug.getDC(
		"com.selverix.d2e.transform.component.web.common.c");
    private static final DebugContext DC_APPEND = Debug.getDC(
    	"com.selverix.d2e.transform.component.web.common.HtmlElement.append");
    private static final DebugContext DC_WRITE_TO = Debug.getDC(
    	"com.selverix.d2e.transform.component.web.common.HtmlElement.writeTo");
    private static final DebugContext DC_START_ELEMENT = Debug.getDC(
        "com.selverix.d2e.transform.component.web.common.HtmlElement.startElement");
    private static final DebugContext DC_END_ELEMENT = Debug.getDC(
        "com.selverix.d2e.transform.component.web.common.HtmlElement.endElement");
    private static final DebugContext DC_RESET = Debug.getDC(
        "com.selverix.d2e.transform.component.web.common.HtmlElement.reset");
    private static final DebugContext DC_SET_ATTRIBUTE = Debug.getDC(
        "com.selverix.d2e.transform.component.web.common.HtmlElement.setAttribute");

	
	// Tag Constants

	// ---------------------
	// Structural Tags
	// ---------------------
	public static final Tag BODY = 
		new Tag("body", new String[]{HtmlAttributes.ALINK, HtmlAttributes.BGCOLOR,
                HtmlAttributes.LINK, HtmlAttributes.TEXT, 
                HtmlAttributes.VLINK}, true, true);
	
	/**
	 * The last two constructor arguments are newline-after-start-tag and has-end-tag. The second
	 * decides whether an HtmlTag built on this tag gets a content buffer.
	 */
	public static final Tag HEAD = 
		new Tag("head", true, true);
	
	public static final Tag HTML = 
		new Tag("html", true, true);

	/**
	 * Built with no end tag, so an HtmlTag for LINK has no buffer and every append to it throws
	 * IOException.
	 */
	public static final Tag LINK = 
		new Tag("link", new String[]{HtmlAttributes.CHARSET, HtmlAttributes.HREF, 
                HtmlAttributes.HREFLANG, HtmlAttributes.TYPE, 
                HtmlAttributes.REL, HtmlAttributes.REV, 
                HtmlAttributes.MEDIA}, false, false);

	public static final Tag STYLE = 
		new Tag("style", new String[]{HtmlAttributes.TYPE}, true, true);

	public static final Tag META = 
		new Tag("meta", new String[]{HtmlAttributes.CONTENT,
                HtmlAttributes.HTTP_EQUIV}, true, false);

	public static final Tag TITLE = 
		new Tag("title", false, true);

    // ---------------------
	// Text Tags
	// ---------------------
	public static final Tag B = 
		new Tag("b", false, true);
     
    public static final Tag CITE = 
		new Tag("cite", false, true);

    public static final Tag EM = 
		new Tag("em", false, true);
        
	public static final Tag FONT = 
		new Tag("font", new String[]{HtmlAttributes.COLOR, HtmlAttributes.FACE, HtmlAttributes.SIZE}, true, true);

    public static final Tag H1 = 
		new Tag("h1", false, true);
        
    public static final Tag H2 = 
		new Tag("h2", false, true);
        
    public static final Tag H3 = 
		new Tag("h3", false, true);
        
    public static final Tag H4 = 
		new Tag("h4", false, true);
        
    public static final Tag H5 = 
		new Tag("h5", false, true);
        
    public static final Tag H6 = 
		new Tag("h6", false, true);

    public static final Tag I = 
		new Tag("i", false, true);

    public static final Tag PRE = 
		new Tag("pre", true, true);

    public static final Tag STRONG = 
		new Tag("strong", false, true);

    public static final Tag TT = 
		new Tag("tt", false, true);
         
	// ---------------------
	// Other Tags
	// ---------------------
	public static final Tag A = 
		new Tag("a", new String[]{HtmlAttributes.HREF, HtmlAttributes.NAME, HtmlAttributes.TARGET}, false, true);

	public static final Tag BLOCKQUOTE = 
		new Tag("blockquote", true, true);

	/**
	 * Written as "<br>" followed by CRLF: a newline after the start tag and no end tag.
	 */
	public static final Tag BR = 
		new Tag("br", true, false);

	public static final Tag CENTER = 
		new Tag("center", true, true);

	public static final Tag DD = 
		new Tag("dd", false, true);
		
	public static final Tag DIV = 
		new Tag("div", new String[]{HtmlAttributes.ALIGN, HtmlAttributes.CLASS, 
                HtmlAttributes.ID, HtmlAttributes.STYLE}, true, true);

	public static final Tag DL = 
		new Tag("dl", true, true);
        
	public static final Tag DT = 
		new Tag("dt", false, true);
        
	/**
	 * No end tag and no newline, so list items are written as a bare "<li>" and cannot hold
	 * appended content.
	 */
	public static final Tag LI = 
		new Tag("li", false, false);
		
	public static final Tag OL = 
		new Tag("ol", false, true);
        
	public static final Tag P = 
		new Tag("p", new String[]{HtmlAttributes.ALIGN}, true, true);
        
	public static final Tag SPAN = 
		new Tag("span", new String[]{HtmlAttributes.ALIGN, HtmlAttributes.CLASS, 
                HtmlAttributes.ID, HtmlAttributes.STYLE}, false, true);
        
	public static final Tag UL = 
		new Tag("ul", true, true);

        
	// --- No End Tag ---
	public static final Tag HR = 
		new Tag("hr", new String[]{HtmlAttributes.NOSHADE, HtmlAttributes.SIZE, 
                HtmlAttributes.WIDTH}, true, false);

	public static final Tag IMG = 
		new Tag("img", new String[]{HtmlAttributes.ALIGN, HtmlAttributes.ALT, HtmlAttributes.BORDER, 
                HtmlAttributes.HEIGHT, HtmlAttributes.SRC, 
                HtmlAttributes.WIDTH}, false, false);

	// ---------------------
	// Table Tags
	// ---------------------
	public static final Tag TABLE = 
		new Tag("table", new String[]{HtmlAttributes.BORDER, HtmlAttributes.CELLSPACING, HtmlAttributes.CELLPADDING, 
                HtmlAttributes.WIDTH, HtmlAttributes.HEIGHT}, true, true);
	
	public static final Tag TD = 
		new Tag("td", new String[]{HtmlAttributes.ALIGN, HtmlAttributes.COLSPAN, HtmlAttributes.ROWSPAN,
                HtmlAttributes.NOWRAP, HtmlAttributes.VALIGN}, true, true);

	public static final Tag TH = 
		new Tag("th", true, true); 
         	
	public static final Tag TR = 
		new Tag("tr", new String[]{HtmlAttributes.ALIGN, HtmlAttributes.VALIGN}, true, true);
        
	// ---------------------
	// Frame Tags
	// ---------------------
	public static final Tag FRAMESET = 
		new Tag("frameset", new String[]{HtmlAttributes.COLS, HtmlAttributes.ROWS}, true, true);
     
	// --- No End Tag ---
    public static final Tag FRAME = 
		new Tag("frame", new String[]{HtmlAttributes.FRAMEBORDER, HtmlAttributes.MARGINHEIGHT, HtmlAttributes.MARGINWIDTH,
                HtmlAttributes.NAME, HtmlAttributes.SCROLLING, HtmlAttributes.SRC,
                HtmlAttributes.NORESIZE}, true, false);

    /**
     * Unlike FRAME, this has an end tag, so it gets a buffer and can take content.
     */
    public static final Tag IFRAME = 
		new Tag("iframe", new String[]{HtmlAttributes.BORDER, HtmlAttributes.HEIGHT, HtmlAttributes.NAME, 
                HtmlAttributes.SRC, HtmlAttributes.WIDTH, HtmlAttributes.SCROLLING, HtmlAttributes.MARGINWIDTH,
                HtmlAttributes.MARGINHEIGHT}, false, true);
		
	public static final Tag NOFRAMES = 
		new Tag("noframes", true, true);
		
	// --------------------------
	// Properties
	// --------------------------
	private Tag tag;

	// content of this element; null for elements without an end tag
	protected D2eByteArrayOutputStream buffer = null;

	/**
	 * Constructor allows for indication of element type.
	 *
	 * @param tag the tag information for this html element
	 */
	public HtmlTag( Tag tag ) {
		
		DebugContext dc = DC_CLASS;
		dc.entry();
		
		try {
			// Cloning gives this element its own copy of the attributes, so setAttribute never
			// changes the shared constant or other elements built from it.
			this.tag = (Tag) tag.clone();
			// Only elements with an end tag get a buffer. The append methods rely on a null buffer
			// to reject content.
			if ( this.tag.hasEndTag() ) {
				this.buffer = new D2eByteArrayOutputStream(null);
			}
		} catch ( CloneNotSupportedException cnse ) {
			//ignore
		}
		
		dc.exit();
	}
	
	/**
	 * Appends raw data to the content of this element.
	 *
	 * @param element the html xml data to append
	 */
	public void append( byte[] element ) throws IOException {
		
		DebugContext dc = DC_APPEND;
		dc.entry();
			
		if ( this.buffer != null ) {
			this.buffer.write(element);
		}
		else {
			throw new IOException( "The HTML element '" + this.tag.getName() +
				"' must be empty" );
		}
		
		dc.exit();
	}
	
	/**
	 * Appends text to the content of this element.
	 *
	 * @param element the html xml data to append
	 */
	public void append( String element ) throws IOException {
		
		DebugContext dc = DC_APPEND;
		dc.entry();
		
		if ( this.buffer != null ) {
			// The text is encoded with the platform default charset.
			this.buffer.write(element.getBytes());
		}
		else {
			throw new IOException( "The HTML element '" + this.tag.getName() +
				"' must be empty" );
		}
		
		dc.exit();
	}

	/**
	 * Appends a child element to the content of this element.
	 *
	 * @param element the html element to append
	 */
	public void append( HtmlTag element ) throws IOException {
		
		DebugContext dc = DC_APPEND;
		dc.entry();
		
		if ( this.buffer != null ) {
			// The child is written out at this moment. Later changes to the child do not reach
			// this element's content.
			element.writeTo( this.buffer );
		}
		else {
			throw new IOException( "The HTML element '" + this.tag.getName() +
				"' must be empty" );
		}
		
		dc.exit();
	}

	/**
	 * getBuffer() function allows access to the raw content appended
	 * to this element without copying it.
	 *
	 * @return the content buffer, or null if this element has no end tag
	 */
	public D2eByteArrayOutputStream getBuffer() {
		return this.buffer;
	}

	/**
	 * Gets the underlying html tag structure that is associated with
	 * this HtmlTag wrapper.
	 *
	 * @return the html tag
	 */
	protected Tag getTag() {
		return this.tag;
	}
	
	/**
	 * Returns an empty string.
	 */
	@Override
	public String toString() {
		// Markup comes only from writeTo, writeStartTag and writeEndTag.
		return new StringBuffer().toString();
	}

	/**
	 * Writes this htmltag into the buffer of the specified child element.
	 *
	 * @param child the element whose buffer receives this htmltag
	 * @return the number of bytes written, or 0 if child is null
	 */
	public int writeChild(HtmlTag child) throws IOException {
	
		DebugContext dc = DC_WRITE_TO;
		dc.entry();

		int numBytesWritten = 0;
		
		// A null child writes nothing and returns 0.
		if ( child != null ) {

			D2eByteArrayOutputStream buffer = child.getBuffer();

			// do error checking on "writing to" data
			if ( buffer != null ) {		
				// This works in the opposite direction from append: this element is written into
				// the child's buffer.
				numBytesWritten = this.writeTo( buffer );
			}
			else {
				throw new IOException( "The HTML element '" + 
					child.getTag().getName() + "' must be empty" );           
			}
		}
		
		dc.exit();
		
		return numBytesWritten;
	}
	
	/**
	 * Writes this htmltag, its content and its end tag (if any) to the
	 * specified output stream.
	 *
	 * @param os the output stream to write this htmltag to
	 * @return the number of bytes written to the stream
	 */
	public int writeTo( OutputStream os ) throws IOException {
	
		DebugContext dc = DC_WRITE_TO;
		dc.entry();

		int numBytesWritten = 0;

		byte[] sTag = this.tag.getStartTag().getBytes(),
			body = null,
			footer = null;
		
		// copy the buffered content, if any
		if (this.buffer != null && this.buffer.size() > 0) {
			// Content stays in the buffer after writing, so writing twice repeats it. Call reset
			// to clear it.
			body = this.buffer.toByteArray();
		}
		
		if ( this.tag.hasEndTag() ) {
			footer = this.tag.getEndTag().getBytes();
		}
        // The order is start tag, content, end tag. Example: B with content "x" writes "<b>", "x",
        // "</b>\r\n" and returns 3 + 1 + 6 = 10.
        os.write(sTag);
		numBytesWritten += sTag.length;
		if (body != null) {
			os.write(body);
			numBytesWritten += body.length;
		}
		
		if (footer != null) {
            os.write(footer);
			numBytesWritten += footer.length;
		}
		
		dc.exit();
		
		return numBytesWritten;
	}
	
	/**
	 * Writes the start tag of this htmltag to the specified output stream.
	 *
	 * @param os the output stream to write the start tag to
	 */
	public void writeStartTag( OutputStream os ) throws IOException {
	
		// Writes neither content nor end tag. Pair it with writeEndTag to stream children between
		// the two instead of buffering them.
		DebugContext dc = DC_START_ELEMENT;
		dc.entry();

		// write the start tag
		os.write(this.tag.getStartTag().getBytes());

		dc.exit();
	}

	/**
	 * Writes the end tag of this htmltag to the specified output stream.
	 * Nothing is written if this htmltag has no end tag.
	 *
	 * @param os the output stream to write the end tag to
	 */
	public void writeEndTag( OutputStream os ) throws IOException {
	
		DebugContext dc = DC_END_ELEMENT;
		dc.entry();

		// write the end tag
		String endTag = this.tag.getEndTag();
		if (endTag != null) {
			os.write(endTag.getBytes());
		}

		dc.exit();
	}
	
	/**
	 * Resets this object so it can be reused.
	 */
	public void reset() {

		// The tag name and end-tag flag are kept; only attribute values and content are cleared.
		DebugContext dc = DC_RESET;
		dc.entry();

		// reset the tag
		this.tag.resetAttributes();
	
		// reset the underlying data structure
		if( this.buffer != null ) {
			buffer.reset();
		}
		
		dc.exit();
	}

	/**
	 * This method sets the value of the specified attribute
	 * for this Html Element.
	 *
	 * @param attr the name of the attribute to set
	 * @param val the value of the attribute to set
	 */
	public void setAttribute( String attr, String val ) {

		DebugContext dc = DC_SET_ATTRIBUTE;
		dc.entry();

		// Names the tag was not built with are ignored. A null value makes Properties throw
		// NullPointerException.
		this.tag.setAttribute( attr, val );
		dc.exit();
	}
    
}
