/*
 * Writes the index data handed to this writer into an XML-style file whose location comes from the
 * "output" writer setting. init opens the stream and writes the XML declaration, processIndex
 * appends one <index> element per call, finalizeIndex closes the stream, and cleanUp drops the
 * references. The m_writeFile flag gates both processIndex and finalizeIndex, so when there is no
 * output setting every later call does nothing. Each IOException is wrapped in a SelverixException
 * that carries its localized text as both a job message and a base message.
 */
package com.selverix.d2e.examples.indexwriter;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.messages.GenericErrorMessage;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xif.index.XftIndexTable;
import com.selverix.d2e.transform.common.xif.index.XifIndexEntry;
import com.selverix.d2e.transform.common.xif.index.XifIndexNameValuePair;
import com.selverix.d2e.xdc.component.indexwriter.BaseIndexWriter;
import com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParm;

import java.io.IOException;
import java.util.ArrayList;

public class SampleIndexWriter extends BaseIndexWriter {
	
	private static final String OUTPUT_KEY = "output";
	
	/**
	 * True only after init has opened m_output and written the declaration; it stays false when
	 * the setting is null or opening fails.
	 */
	private boolean m_writeFile = false;
	
	private WriterSettingsParm m_parm;
	
	/**
	 * Owned by this writer: this class closes it only in finalizeIndex and drops it in cleanUp.
	 */
	D2EOutputStream m_output;

	public SampleIndexWriter() {
		super();
	}

	/* 
	 * @see com.selverix.d2e.xdc.component.indexwriter.BaseIndexWriter#init(com.selverix.d2e.parm.ParmHandler, com.selverix.d2e.io.IoUtility, int)
	 */
	public void init(ParmHandler parmHandler, IoUtility ioUtil, int num) throws SelverixException {
		// The cast assumes the handler is a WriterSettingsParm; any other type fails here with a
		// ClassCastException before anything is opened.
		m_parm = (WriterSettingsParm)parmHandler;
		
		String output = m_parm.getWriterSettings(OUTPUT_KEY).getValue();

		if (output != null) {
			
			try {
			
				m_output = ioUtil.createOutputStream("{CRLF}", output, String.valueOf(num));
			
				// The declaration is written once, before any processIndex call, so it heads the
				// file however many index lists follow.
				writeHeaderComments();
				
				// Set only after the header write succeeds, so a failure in either step leaves the
				// flag false while the wrapped exception propagates.
				m_writeFile = true;
			} catch (SelverixIOException ex) {
				Message jobMsg = new Message(JobMessageID.GENERIC_ERROR, ex.getLocalizedMessage());
				GenericErrorMessage genericMsg = new GenericErrorMessage(ex.getLocalizedMessage());
				SelverixException xex = new SelverixException(ex,jobMsg);
				xex.setBaseMessage(genericMsg);
				throw xex;			
			} catch (IOException ex) {
				Message jobMsg = new Message(JobMessageID.GENERIC_ERROR, ex.getLocalizedMessage());
				GenericErrorMessage genericMsg = new GenericErrorMessage(ex.getLocalizedMessage());
				SelverixException xex = new SelverixException(ex,jobMsg);
				xex.setBaseMessage(genericMsg);
				throw xex;			
			}
		} else {
			m_writeFile = false;
		}
	}

	/* 
	 * @see com.selverix.d2e.xdc.component.indexwriter.BaseIndexWriter#processIndex(java.util.ArrayList)
	 */
	public void processIndex(ArrayList index) throws SelverixException {
		// A null list, or a writer with no open stream, is skipped silently. Each accepted list
		// becomes one complete <index> element, so two calls leave two sibling <index> elements
		// after the single declaration.
		if (index!=null && m_writeFile) {
			try {
			    writeFields(index);
			} catch (IOException ex) {
				Message jobMsg = new Message(JobMessageID.GENERIC_ERROR, ex.getLocalizedMessage());
				GenericErrorMessage genericMsg = new GenericErrorMessage(ex.getLocalizedMessage());
				SelverixException xex = new SelverixException(ex,jobMsg);
				xex.setBaseMessage(genericMsg);
				throw xex;			
			}
		}
	}

	/* 
	 * @see com.selverix.d2e.xdc.component.indexwriter.BaseIndexWriter#finalizeIndex()
	 */
	public void finalizeIndex() throws SelverixException {
		try {
			// Guarded because m_output is null when init found no output setting; the flag is not
			// cleared after the close.
			if (m_writeFile) {
					m_output.close();
			}
		} catch (IOException ex) {
			Message jobMsg = new Message(JobMessageID.GENERIC_ERROR, ex.getLocalizedMessage());
			GenericErrorMessage genericMsg = new GenericErrorMessage(ex.getLocalizedMessage());
			SelverixException xex = new SelverixException(ex,jobMsg);
			xex.setBaseMessage(genericMsg);
			throw xex;			
		}
	}
	
	private final void writeHeaderComments() throws IOException {
		// The bytes come from String.getBytes() with the platform default charset, as for every
		// write in writeFields.
		m_output.write(new String("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").getBytes());
	}
	
	/**
	 * Expects a list whose elements are lists of XifIndexEntry. Each inner list becomes one
	 * <entry> numbered from 1, so the third inner list gives number="3". Names and values are
	 * placed into the markup exactly as they are.
	 */
	private final void writeFields(ArrayList index) throws IOException {
		m_output.write(new String("<index>").getBytes());
		for (int i = 0; i < index.size(); i++) {
			m_output.write(new String("    <entry number=\"" + (i + 1) + "\">").getBytes());
			ArrayList al = (ArrayList)index.get(i);
			for (int j = 0; j < al.size(); j++) {
				XifIndexEntry indexEntry = (XifIndexEntry)al.get(j);
				// The index type picks the element: 1 gives field, 2 table, 3 tlefield and 4
				// commentfield. Type 5 writes nothing, and any other type is passed over.
				if (indexEntry.getIndexType() == 1) {
					XifIndexNameValuePair pair = indexEntry.getXftField();
					String  name = pair.getName();
					String value = pair.getValue(); 
					
					// These four document keys are left out of the <field> output; the empty
					// statement below is what skips them.
					if (name.equals("DOCUMENT_OFFSET_KEY") ||
					    name.equals("DOCUMENT_SIZE_KEY") ||
						name.equals("DOCUMENT_NUMBER_KEY") ||
						name.equals("DOCUMENT_OUTPUT_KEY")) {
						;
					} else {
						m_output.write(new String("        <field>").getBytes());
						m_output.write(new String("            <name>" + name + "</name>").getBytes());
						m_output.write(new String("            <value>" + value + "</value>").getBytes());
						m_output.write(new String("        </field>").getBytes());
					}
				} else if (indexEntry.getIndexType() == 2) {
					XftIndexTable table = indexEntry.getXftTable();
					String name = table.getTableName();
					m_output.write(new String("        <table>").getBytes());
					m_output.write(new String("            <name>" + name + "</name>").getBytes());
					int rows = table.getNumRows();
					// Rows and columns are numbered from 0, unlike entries. A table with two rows
					// of three values gives rows 0 and 1, each with columns 0 to 2.
					for (int k = 0; k < rows; k++) {
						m_output.write(new String("            <row number=\"" + k + "\">").getBytes());
						ArrayList rowValues = table.getRow(k);
						for (int l = 0; l < rowValues.size(); l++) {
							// Each cell is cast to String, so a row holding any other type fails
							// here with a ClassCastException.
							String value = (String)rowValues.get(l);
							m_output.write(new String("                <column number=\"" + l + "\">").getBytes());
							m_output.write(new String("                    <value>" + value + "</value>").getBytes());
							m_output.write(new String("                </column>").getBytes());
						}
						m_output.write(new String("            </row>").getBytes());
					} 
					m_output.write(new String("        </table>").getBytes());
				} else if (indexEntry.getIndexType() == 5) {
					// Note: add switch here if you want to save any of these fields.
					XifIndexNameValuePair pair = indexEntry.getInfo();
					String  name = pair.getName();
					String value = pair.getValue(); 
					
					// The four keys are matched, but no branch writes anything, so type 5 entries
					// leave no trace in the file.
					if (name.equals("DOCUMENT_OFFSET_KEY")) {
						// Add logic for this key here.
					} else if (name.equals("DOCUMENT_SIZE_KEY")) {
						// Add logic for this key here.
					} else if (name.equals("DOCUMENT_NUMBER_KEY")) {
						// Add logic for this key here.
					} else if (name.equals("DOCUMENT_OUTPUT_KEY")) {
						// Add logic for this key here.
					} 	      
				} else if (indexEntry.getIndexType() == 3) {
					XifIndexNameValuePair pair = indexEntry.getTle();
					String  name = pair.getName();
					String value = pair.getValue(); 
					m_output.write(new String("        <tlefield>").getBytes());
					m_output.write(new String("            <name>" + name + "</name>").getBytes());
					m_output.write(new String("            <value>" + value + "</value>").getBytes());
					m_output.write(new String("        </tlefield>").getBytes());
				} else if (indexEntry.getIndexType() == 4) {
					XifIndexNameValuePair pair = indexEntry.getComment();
					String  name = pair.getName();
					String value = pair.getValue(); 
					m_output.write(new String("        <commentfield>").getBytes());
					m_output.write(new String("            <name>" + name + "</name>").getBytes());
					m_output.write(new String("            <value>" + value + "</value>").getBytes());
					m_output.write(new String("        </commentfield>").getBytes());
				}
			}
			m_output.write(new String("    </entry>").getBytes());
		}
		m_output.write(new String("</index>").getBytes());
	}
	
/* (non-Javadoc)
 * @see com.selverix.d2e.xdc.component.indexwriter.BaseIndexWriter#cleanUp()
 */
public void cleanUp() {
	// cleanUp does not close m_output, so finalizeIndex has to run first for this class to close
	// the stream.
	m_parm = null;
	m_output = null;
	super.cleanUp();
}
}
