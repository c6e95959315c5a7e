/*
 * Holds the entries of a PDF document information dictionary: package-level setters store each
 * property under its key as a PdfString, PdfDate or PdfName, and the public getters read them
 * back, returning null for any key that was never set. XmpMetadata.populateXmp reads these getters
 * to fill the XMP packet, so properties must be set before it runs.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfDate;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Provides a representation of a PDF Document Information dictionary suitable
 * for conversion to a stream of encoded bytes.
 * 
 */
public class PdfInfo extends PdfDictionary {

	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.v");

	/**
	 * The constructor
	 */
	PdfInfo() {
        debugContext.entry();
		if (debugContext.isEnabled(9)) {
            debugContext.log(9, this.toString());
        }
		debugContext.exit();
	}
	
	final void setAuthor(String prop) {
		add(PdfName.AUTHOR, new PdfString(prop));
	}
	
	final void setCreator(String prop) {
		add(PdfName.CREATOR, new PdfString(prop));
	}

	/**
	 * Sets the document's CreationDate to be the current system data/time.
	 */
	final void setCreationDateNow() {
		// Stores a new PdfDate, which the comment above gives as the current time; setCreationDate
		// stores a date supplied by the caller under the same key.
		add(PdfName.CREATIONDATE, new PdfDate());		
	}
	
	final void setCreationDate(PdfDate date) {
		add(PdfName.CREATIONDATE, date);		
	}
	
	final void setKeywords(String prop) {
		add(PdfName.KEYWORDS, new PdfString(prop));
	}
	
	final void setModDate(PdfDate date) {
		add(PdfName.MODDATE, date);		
	}

	final void setProducer(String prop) {
		add(PdfName.PRODUCER, new PdfString(prop));
	}
	
	final void setSubject(String prop) {
		add(PdfName.SUBJECT, new PdfString(prop));
	}
	
	final void setTitle(String prop) {
		add(PdfName.TITLE, new PdfString(prop));
	}
	
	final void setTrapped(PdfName t) {
		add(PdfName.TRAPPED, t);
	}
	
	/**
	 * A printable representation of this object.
	 *
	 */	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		return sb.toString();
	}
	
	public String getAuthor() {
		String author = null;
		// The hasKey check means an unset author yields null instead of a cast on a missing value;
		// the other string getters follow the same pattern.
		if (hasKey(PdfName.AUTHOR)) {
			// setAuthor stores a PdfString under this key, so the cast holds for values put there
			// by this class, and toString gives its text.
			author = ((PdfString) get(PdfName.AUTHOR)).toString();
		}
		return author;
	}

	public String getCreator() {
		String creator = null;
		if (hasKey(PdfName.CREATOR)) {
			creator = ((PdfString) get(PdfName.CREATOR)).toString();
		}
		return creator;
	}

	public String getProducer() {
		String producer = null;
		if (hasKey(PdfName.PRODUCER)) {
			producer = ((PdfString) get(PdfName.PRODUCER)).toString();
		}
		return producer;
	}

	public PdfDate getCreationDate() {
		PdfDate creationDate = null;
		if (hasKey(PdfName.CREATIONDATE)) {
			// Unlike the string getters, this one returns the PdfDate object rather than text;
			// XmpMetadata formats it with toXmpString.
			creationDate = (PdfDate)get(PdfName.CREATIONDATE);
		}
		return creationDate;
	}

	public String getTitle() {
		String title = null;
		if (hasKey(PdfName.TITLE)) {
			title = ((PdfString) get(PdfName.TITLE)).toString();
		}
		return title;
	}
	
	public String getSubject() {
		String subject = null;
		if (hasKey(PdfName.SUBJECT)) {
			subject = ((PdfString) get(PdfName.SUBJECT)).toString();
		}
		return subject;
	}

	public String getKeywords() {
		String keywords = null;
		if (hasKey(PdfName.KEYWORDS)) {
			keywords = ((PdfString) get(PdfName.KEYWORDS)).toString();
		}
		return keywords;
	}    
	
}
