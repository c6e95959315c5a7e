package com.selverix.d2e.transform.component.afp.common.font;

import java.io.Serializable;

/**
 * Contains the resource pointer to the font that makes up this section.
 * A whole bunch of fonts make up the total DBCS McFont.
 */
public class FontSection implements Serializable {
	
	/**
	 * Set after a load attempt finishes, including one that returned no font.
	 */
	private boolean loaded;
	/**
	 * Set when loading failed; such a section stays not loaded.
	 */
	private boolean errored;
	private String charsetName;
	private String codePageName;
	private AfpXifFont font;
	
	/**
	 * Creates a new <CODE>FontSection</CODE> instance.
	 *
	 * @param charsetName a <CODE>String</CODE> value
	 * @param codePageName a <CODE>String</CODE> value
	 */
	public FontSection(String charsetName, String codePageName) {
		super();
		this.charsetName = charsetName;
		this.codePageName = codePageName;
		this.loaded = false;
		this.errored = false;
		this.font = null;
	}
	
	/**
	 * Get the status of whether the section has been loaded or not.
	 *
	 * @return a <CODE>boolean</CODE> value
	 */
	public boolean isLoaded() {
		return loaded;
	}
	
	/**
	 * Set the status of this font to loaded or not.
	 *
	 * @param loaded a <CODE>boolean</CODE> value
	 */
	public void setLoaded( boolean loaded) {
		this.loaded = loaded; 
	}
	
	/**
	 * Get the status of whether the section failed to load.
	 *
	 * @return a <CODE>boolean</CODE> value
	 */
	public boolean isErrored(){
		return errored;
	}

	/**
	 * Set the status of whether the section failed to load.
	 *
	 * @param errored a <CODE>boolean</CODE> value
	 */
	public void setErrored( boolean errored){
		this.errored=errored;
	}
	
	/**
	 * Get the charset name for this section.
	 *
	 * @return a <CODE>String</CODE> value
	 */
	public String getCharsetName() {
		return charsetName;
	}
	
	/**
	 * Get the code page name
	 *
	 * @return a <CODE>String</CODE> value
	 */
	public String getCodePageName() {
		return codePageName;
	}
	
	/**
	 * Get the font for this section.
	 *
	 * @return a <CODE>AfpXifFont</CODE> value
	 */
	public AfpXifFont getFont(){
		return font;
	}
	
	/**
	 * Set the font for this section.
	 *
	 * @param font a <CODE>AfpXifFont</CODE> value
	 */		
	public void setFont(AfpXifFont font){
		this.font = font;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("isLoaded=");
		sb.append(loaded);
		sb.append(" : isErrored=");
		sb.append(errored);
		sb.append(" : font=");
		sb.append(font);
		return sb.toString();
	}

}
