package com.selverix.d2e.xdc.component.indexwriter;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.messages.GenericErrorMessage;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xif.index.XftIndexTable;
import com.selverix.d2e.transform.common.xif.index.XifIndexEntry;
import com.selverix.d2e.transform.common.xif.index.XifIndexNameValuePair;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.xdc.component.indexwriter.parm.EncodingEnum;
import com.selverix.d2e.xdc.component.indexwriter.parm.XmlIndexWriterParm;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Xml index writer
 */
public class XmlIndexWriter extends BaseIndexWriter {
	/** The XML index writer parms */
	private XmlIndexWriterParm writerParm; 

	/** Selverix output stream abstraction layer */
	D2EOutputStream outputStream;

	/** default encoding */
	String encoding = EncodingEnum.ISO_8859_1.toString();
	
	private IoUtility ioUtility;

	private boolean initialized = false;
	
	private int fileNumber = -1;

	/**
	 * This method opens the given output stream and writes the header.
	 * @throws SelverixException	D2Ex Exception
	 */
	private final void openOutputStream() throws SelverixException
	{
		
		initialized = true;
		try {
			if( super.m_currentIndividualIndexFileName != null ) {
				String[] identifiers = {super.m_currentIndividualIndexFileName};
        // if individual index file is set use the generated value for the index file name
				outputStream = this.ioUtility.createOutputStream( writerParm.getOutputFile(), identifiers );
				writeHeader();
			}
			
			// otherwise open the stream only if it is not open yet
			else if (outputStream == null) {
				/* value is not specific enough, append a sequence number */
				String[] identifiers = {fileNumber+""};
				outputStream = ioUtility.createOutputStream( writerParm.getOutputFile(), identifiers );
				encoding = writerParm.getEncoding().toString();

				writeHeader();
			}
		} catch (Exception e) {
			String detailedMessageStr = "Error writing index file: " + ExceptionUtil.getRootCauseDescription( e );

			Message message = new Message( JobMessageID.GENERIC_ERROR, detailedMessageStr );
			GenericErrorMessage errorMessage = new GenericErrorMessage( detailedMessageStr );

			SelverixException xe = new SelverixException( null, message );
			xe.setBaseMessage( errorMessage );

			throw xe;
		}
	}
	
	/**
	 * Write the header part of the XML index.
	 * @throws IOException
	 */
	private final void writeHeader() throws IOException
	{
		// write the index header information
		// write xml document tag
		String xmlTag = "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>";
		outputStream.write( xmlTag.getBytes(this.encoding) );
		String indexTag = "<index>";
		outputStream.write( indexTag.getBytes(this.encoding) );
	} // end of. method writeHeader


	/**
	 * Write the XML index for this topic
	 * @param index
	 * @throws IOException
	 */
	private final void writeEntries(ArrayList index) throws IOException
	{
		// start the document
		String documentTag = "    <document>";
		outputStream.write( documentTag.getBytes(this.encoding) );

		// loop through the index entries for this topic
		for (int j=0; j<index.size(); j++)
		{
			// start this entry
			String entryTag = "        <entry number=\"" + (j+1) + "\">";
			outputStream.write( entryTag.getBytes(this.encoding) );

			// retrieve the section entries
			ArrayList indexSegment = (ArrayList) index.get(j);
			// loop through and populate the segment
			for (int i=0; i<indexSegment.size(); i++)
			{
				// retrieve the next entry for this segment
				XifIndexEntry entry = (XifIndexEntry) indexSegment.get(i);
				// if this is the xft fields entry then put the fields into the index segment
				if (entry.getIndexType() == 2)
				{
					// the entry is an table entry
					XftIndexTable xifTable = entry.getXftTable();
					// get the name of the table
					String tableName = xifTable.getTableName();

					// write this table
					String tableTag = "            <table>";
					outputStream.write( tableTag.getBytes(this.encoding) );
					String name = "                <name>" + StringUtil.escapeTextForXml(tableName) + "</name>";
					outputStream.write( name.getBytes(this.encoding) );
					// write the values
					int numRows = xifTable.getNumRows();
					for (int k=0; k<numRows; k++)
					{
						// write the row start
						String rowTag = "                <row number=\"" + k + "\">";
						outputStream.write( rowTag.getBytes(this.encoding) );
						// get the arraylist of values
						ArrayList data = xifTable.getRow(k);
						for (int m=0; m<data.size(); m++)
						{
							String value = (String)data.get(m);
							// write the cell information
							String cellTag = "                    <column number=\"" + m + "\">";
							outputStream.write( cellTag.getBytes(this.encoding) );
							String valueTag = "                        <value>" + 
																StringUtil.escapeTextForXml(value) + "</value>";
							outputStream.write( valueTag.getBytes(this.encoding) );
							cellTag = "                    </column>";
							outputStream.write( cellTag.getBytes(this.encoding) );
						} // end of. for(;;) the value fields in this row
						// write the row end				
						rowTag = "                </row>";
						outputStream.write( rowTag.getBytes(this.encoding) );
					} // end of. for(;;) the rows in this table
					
					// end this table
					tableTag = "            </table>";
					outputStream.write( tableTag.getBytes(this.encoding) );
				}
				else if (entry.getIndexType() == 1)
				{
					// the entry is a field entry
					XifIndexNameValuePair xifField = entry.getXftField();
					// get the name and value of the field
					String name = xifField.getName();
					String value = xifField.getValue();

					if (name.equals("DOCUMENT_OFFSET_KEY") ||
					    name.equals("DOCUMENT_SIZE_KEY") ||
					    name.equals("DOCUMENT_NUMBER_KEY")||
					    name.equals("DOCUMENT_OUTPUT_KEY") )
					{ 
						// we do not write this name value pair
					}
					else
					{
						// write this field
						String fieldTag = "            <field>";
						outputStream.write( fieldTag.getBytes(this.encoding) );
						String nameTag = "                <name>" + 
													StringUtil.escapeTextForXml(name) + "</name>";
						outputStream.write( nameTag.getBytes(this.encoding) );
						String valueTag = "                <value>" + 
															StringUtil.escapeTextForXml(value) + "</value>";
						outputStream.write( valueTag.getBytes(this.encoding) );
						// end this field
						fieldTag = "            </field>";
						outputStream.write( fieldTag.getBytes(this.encoding) );
					}
				}
				else if (entry.getIndexType() == 5)
				{
					// get the name value pair for this item
					XifIndexNameValuePair nvp = entry.getInfo();
					// get the name/value entries
					String name = nvp.getName();
					String value = nvp.getValue();

					// info entries are not written to the XML index
					if (name.equals("DOCUMENT_OFFSET_KEY") ||
							name.equals("DOCUMENT_SIZE_KEY")	||
							name.equals("DOCUMENT_NUMBER_KEY")	||
							name.equals("DOCUMENT_OUTPUT_KEY") )
					{
						// these entries are always present
					}
				}
				else if (entry.getIndexType() == 3)
				{
					// the entry is a table of contents entry
					XifIndexNameValuePair tle = entry.getTle();
					// get the name and value of the field
					String name = tle.getName();
					String value = tle.getValue();

					// write this field
					String tleTag = "            <tlefield>";
					outputStream.write( tleTag.getBytes(this.encoding) );
					String nameTag = "                <name>" + 
												StringUtil.escapeTextForXml(name) + "</name>";
					outputStream.write( nameTag.getBytes(this.encoding) );
					String valueTag = "                <value>" + 
														StringUtil.escapeTextForXml(value) + "</value>";
					outputStream.write( valueTag.getBytes(this.encoding) );
					// end this tle
					tleTag = "            </tlefield>";
					outputStream.write( tleTag.getBytes(this.encoding) );
				}
				else if (entry.getIndexType() == 4)
				{
					// the entry is a comment entry
					XifIndexNameValuePair comment = entry.getComment();
					// get the name and value of the field
					String name = comment.getName();
					String value = comment.getValue();

					// write this field
					String cmtTag = "            <commentfield>";
					outputStream.write( cmtTag.getBytes(this.encoding) );
					String nameTag = "                <name>" + 
												StringUtil.escapeTextForXml(name) + "</name>";
					outputStream.write( nameTag.getBytes(this.encoding) );
					String valueTag = "                <value>" + 
														StringUtil.escapeTextForXml(value) + "</value>";
					outputStream.write( valueTag.getBytes(this.encoding) );
					// end this comment field
					cmtTag = "            </commentfield>";
					outputStream.write( cmtTag.getBytes(this.encoding) );
				}
				else if (entry.getIndexType() == 6)
				{
					// the entry is an option record
					XifIndexNameValuePair other = entry.getOther();
					// get the name and value of the field
					String name = other.getName();
					String value = other.getValue();

					// write this field
					String optTag = "            <customfield>";
					outputStream.write( optTag.getBytes(this.encoding) );
					String nameTag = "                <name>" + 
												StringUtil.escapeTextForXml(name) + "</name>";
					outputStream.write( nameTag.getBytes(this.encoding) );
					String valueTag = "                <value>" + 
														StringUtil.escapeTextForXml(value) + "</value>";
					outputStream.write( valueTag.getBytes(this.encoding) );
					// end this custom field
					optTag = "            </customfield>";
					outputStream.write( optTag.getBytes(this.encoding) );
				}
			}
			// end this entry
			entryTag = "        </entry>";
			outputStream.write( entryTag.getBytes(this.encoding) );
		}
		// end the document tag
		documentTag = "    </document>";
		outputStream.write( documentTag.getBytes(this.encoding) );

	} // end of. method writeEntries


	@Override
	public void init(
		ParmHandler parmHandler, 
		IoUtility   ioUtility,
		int				fileNumber
	) throws SelverixException
	{
		this.writerParm = (XmlIndexWriterParm) parmHandler;

		// retrieve the entries from the writer parm
		this.ioUtility = ioUtility;
		this.fileNumber = fileNumber;
	}
	
	/**
	 * Process a topic e.g. write the index 
	 */
	@Override
	public void processIndex(
		ArrayList index
	) throws SelverixException 
	{
		if (index == null)
			return;

		// if this is the first topic then open the stream right here
		if( initialized == false) {
			openOutputStream();
		}
		
		// Write the collected index entries
		try {
			writeEntries(index);
		} catch (IOException ioe) {
			Message message = new Message( JobMessageID.GENERIC_ERROR, ioe.getLocalizedMessage() );
			GenericErrorMessage errorMessage = new GenericErrorMessage( ioe.getLocalizedMessage() );
			
			SelverixException xe = new SelverixException( ioe, message );
			xe.setBaseMessage( errorMessage );
			throw xe;
		}
	}
	
	/**
	 * Write the XML footer and close the index file
	 */
	@Override
	public void finalizeIndex() throws SelverixException 
	{	
		if( initialized == false) {
			openOutputStream();
		}

		// write the XML footer and close the stream
		try {
			String footer = "</index>";
			outputStream.write( footer.getBytes(encoding) );
			outputStream.close();
		} catch (IOException ioe) {
			Message message = new Message( JobMessageID.GENERIC_ERROR, ioe.getLocalizedMessage() );
			GenericErrorMessage errorMessage = new GenericErrorMessage( ioe.getLocalizedMessage() );
			
			SelverixException xe = new SelverixException( ioe, message );
			xe.setBaseMessage( errorMessage );
			throw xe;
		}
	}
	
	/**
	 * Free resources attached to this writer
	 */
	@Override
	public void cleanUp() {
		
		writerParm = null;
		outputStream = null;
		encoding = null;
		ioUtility = null;

		super.cleanUp();
	}
}
