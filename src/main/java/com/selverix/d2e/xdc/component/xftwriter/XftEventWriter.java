/*
 * Defines the callbacks that turn a stream of XFT events into XML output, one per event kind:
 * document, section, table, field, result, record and row. The nested kinds have matching start
 * and end calls. Subclasses share the writer parameters and I/O helper passed to the constructor,
 * the element and attribute name constants declared here, and the done flag, which isDone reports
 * to callers.
 */
package com.selverix.d2e.xdc.component.xftwriter;

import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.common.xft.XftEditException;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParm;

/**
 * Base class that takes an XFT event filter and writes it out as xml
 */
public abstract class XftEventWriter {
	/**
	 * Starts false, and nothing here changes it, so isDone stays false unless a subclass sets it.
	 */
	protected boolean done = false;
	
	protected IoUtility ioUtility;
	
	//Element names
	protected static final String docIdKey = "doc_id";
	protected static final String documentsTag = "documents";
	protected static final String fileTag = "file";
	protected static final String xftTag = "xft";
	protected static final String documentTag = "document";
	
	protected static final String sectionTag = "section";
	/**
	 * Built by concatenation, so the two tags are "startsection" and "endsection"; renaming
	 * sectionTag changes both.
	 */
	protected static final String startSectionTag = "start" + sectionTag;
	protected static final String fieldTag = "field";
	protected static final String resultTag= "result";
	protected static final String recordTag = "record";
	protected static final String endSectionTag= "end" + sectionTag;
	
	protected static final String startTableTag = "starttable";
	protected static final String endTableTag = "endtable";
	
	protected static final String columnsTag = "columns";
	protected static final String columnTag = "column";
	
	protected static final String rowsTag = "rows";
	protected static final String tableTag = "table";
	protected static final String pageBreakTag = "pagebreak";
	protected static final String colWidthTag = "colwidth";
	protected static final String rowTag = "row";
	protected static final String cellTag = "cell";

	// attribute names
	protected static final String nameAttr = "name";
	protected static final String pageTag = "page";
	protected static final String numberAttr = "number";
	protected static final String colAttr = "col";
	protected static final String widthAttr = "width";
	protected static final String xAttr = "x";
	protected static final String yAttr = "y";
	protected static final String wAttr = "w";
	protected static final String hAttr = "h";
	
	protected XftWriterParm parm;
	
	
	/**
	 * Both arguments are stored as given, with no null check, for subclasses to use.
	 */
	public XftEventWriter(XftWriterParm parm, IoUtility ioUtility){
		this.parm = parm;
		this.ioUtility = ioUtility;
	}
	
	/**
	 * Only the document callbacks declare XftWriterException; field and record writes declare
	 * XftProcessingException and result writes XftEditException, while the section, table and row
	 * callbacks declare no checked exception.
	 */
	public abstract void startDocument(XftEvent xftDocument) throws XftWriterException;
	public abstract void endDocument(XftEvent xftDocument) throws XftWriterException;
	public abstract void startSection(XftEvent xftSection);
	public abstract void endSection(XftEvent xftSection);
	public abstract void startTable(XftEvent xftTable);
	public abstract void endTable(XftEvent xftTable);
	public abstract void writeField(XftEvent xftField) throws XftProcessingException;
	public abstract void writeResult(XftEvent xftResult) throws XftEditException;
	public abstract void writeRecord(XftEvent xftRecord)throws XftProcessingException;
	public abstract void startRow(XftEvent xftRow);
	public abstract void endRow(XftEvent xftRow);
	
	public boolean isDone(){
		return done;
	}
	
}
