package com.selverix.d2e.examples.indexwriter;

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
import com.selverix.d2e.xdc.component.indexwriter.BaseIndexWriter;
import com.selverix.d2e.xdc.component.indexwriter.parm.EncodingEnum;
import com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParm;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes the document index entries as XML.
 */
public class Sample2IndexWriter extends BaseIndexWriter
{
    private WriterSettingsParm m_parms;
    
    private static final String OUTPUT_KEY 	   = "output";
    private static final String ENCODING_KEY   = "encoding";
    
    D2EOutputStream m_output;
    String m_encoding = EncodingEnum.ISO_8859_1.toString();
    private IoUtility m_ioutil;
    private long m_bytesWritten = 0;
    private long m_offset = 0;
    private String m_documentNumber;
    
    private final void writeHeaderComments() throws IOException
    {
    	String xmlDeclaration = "<?xml version=\"1.0\" encoding=\"" + m_encoding +"\"?>";
    	m_output.write(xmlDeclaration.getBytes(m_encoding));
        m_output.write("<index>".getBytes(m_encoding));
    }
    
    private final void writeFields(ArrayList indexHash) throws IOException
    {
        m_output.write("    <document>".getBytes(m_encoding));
    	
        for (int i = 0; i < indexHash.size(); i++)
    	{
        	m_output.write((new String("        <entry number=\"" + (i+1) + "\">")).getBytes(m_encoding));
    	    ArrayList pageList = (ArrayList) indexHash.get(i);
    	    
    	    for(int j = 0; j < pageList.size(); j++)
    	    {
    	        XifIndexEntry entry = (XifIndexEntry) pageList.get(j);
    	        // 1: xft field
    	        if(entry.getIndexType() == 1)
    	        {
    	            XifIndexNameValuePair field = entry.getXftField();
    	            String name = field.getName();
    	            String value = field.getValue();
    	            
    	            //Skip the d2e internal key fields	
    	            if(!name.equals("DOCUMENT_OFFSET_KEY") && 
    	                    !name.equals("DOCUMENT_SIZE_KEY") && 
    	                    !name.equals("DOCUMENT_NUMBER_KEY") && 
    	                    !name.equals("DOCUMENT_OUTPUT_KEY"))
    	            {
    	                m_output.write((new String("            <field>")).getBytes(m_encoding));
    	                m_output.write((new String("                <name>" + StringUtil.escapeTextForXml(name) + "</name>")).getBytes(m_encoding));
    	                m_output.write((new String("                <value>" + StringUtil.escapeTextForXml(value) + "</value>")).getBytes(m_encoding));
    	                m_output.write((new String("            </field>")).getBytes(m_encoding));
    	            }
    	        }
    	        // 2: xft table
    	        else if(entry.getIndexType() == 2)
    	        {
    	        	XftIndexTable theTable = entry.getXftTable();
    	        	
    	            String tableName = theTable.getTableName();
    	            m_output.write((new String("            <table>")).getBytes(m_encoding));
   	                m_output.write((new String("                <name>" + StringUtil.escapeTextForXml(tableName) + "</name>")).getBytes(m_encoding));
   	                
   	                int rowCount = theTable.getNumRows();
   	                for(int k = 0;k<rowCount;k++)
   	                {
   	                	m_output.write((new String("                <row number=\"" + k + "\">")).getBytes(m_encoding));
   	                    ArrayList rowList = theTable.getRow(k);

   	                    for(int l=0;l<rowList.size();l++)
   	                    {
   	                        String cellValue = (String) rowList.get(l);
   	                        m_output.write((new String("                    <column number=\"" + l + "\">")).getBytes(m_encoding));
   		                    m_output.write((new String("                        <value>" + StringUtil.escapeTextForXml(cellValue) + "</value>")).getBytes(m_encoding));
   		                    m_output.write((new String("                    </column>")).getBytes(m_encoding));
   	                    }
   	                    m_output.write((new String("                </row>")).getBytes(m_encoding));
   	                }
       	            m_output.write((new String("            </table>")).getBytes(m_encoding));
   	        	}
    	        // 5: info entries are not written
    	        else if(entry.getIndexType() == 5)
    	        {
    	        	XifIndexNameValuePair info = entry.getInfo();
           	        String name = info.getName();
           	        String value = info.getValue();
           	            
           	        if( name.equals("DOCUMENT_OFFSET_KEY") || 
           	        	name.equals("DOCUMENT_SIZE_KEY") || 
           	        	name.equals("DOCUMENT_NUMBER_KEY") || 
           	        	name.equals("DOCUMENT_OUTPUT_KEY"))
           	        {
      	        	}
    	        }
    	        // 3: tle field
    	        else if(entry.getIndexType() == 3)
    	        {
    	        	XifIndexNameValuePair tle = entry.getTle();
           	        String name = tle.getName();
           	        String value = tle.getValue();
           	            
           	        m_output.write((new String("            <tlefield>")).getBytes(m_encoding));
           	        m_output.write((new String("                <name>" + StringUtil.escapeTextForXml(name) + "</name>")).getBytes(m_encoding));
           	        m_output.write((new String("                <value>" + StringUtil.escapeTextForXml(value) + "</value>")).getBytes(m_encoding));
           	        m_output.write((new String("            </tlefield>")).getBytes(m_encoding));
    	        }
    	        // 4: comment
    	        else if(entry.getIndexType() == 4)
    	        {
    	        	XifIndexNameValuePair comment = entry.getComment();
           	        String name = comment.getName();
           	        String value = comment.getValue();
           	            
           	        m_output.write((new String("            <commentfield>")).getBytes(m_encoding));
           	        m_output.write((new String("                <name>" + StringUtil.escapeTextForXml(name) + "</name>")).getBytes(m_encoding));
           	        m_output.write((new String("                <value>" + StringUtil.escapeTextForXml(value) + "</value>")).getBytes(m_encoding));
           	        m_output.write((new String("            </commentfield>")).getBytes(m_encoding));
    	        }
    	        // 6: other
    	        else if(entry.getIndexType() == 6)
    	        {
    	        	XifIndexNameValuePair other = entry.getOther();
           	        String name = other.getName();
           	        String value = other.getValue();
           	            
           	        m_output.write((new String("            <customfield>")).getBytes(m_encoding));
           	        m_output.write((new String("                <name>" + StringUtil.escapeTextForXml(name) + "</name>")).getBytes(m_encoding));
           	        m_output.write((new String("                <value>" + StringUtil.escapeTextForXml(value) + "</value>")).getBytes(m_encoding));
           	        m_output.write((new String("            </customfield>")).getBytes(m_encoding));
    	        }
    	    }
    	    m_output.write((new String("        </entry>")).getBytes(m_encoding));
    	}
        m_output.write("    </document>".getBytes(m_encoding));
    }
    
    /*
     * @see com.selverix.d2e.xdc.component.indexwriter.BaseIndexWriter#init(com.selverix.d2e.parm.ParmHandler, com.selverix.d2e.io.IoUtility, int)
     */
    @Override
    public void init(ParmHandler parms, IoUtility ioUtil, int docNumber) throws SelverixException 
    {
    	m_parms = (WriterSettingsParm) parms;
    	m_ioutil = ioUtil;
    	m_bytesWritten = 0;
    	m_offset = 0;
    	
    	//Init our incoming parms
    	String outputFile = m_parms.getWriterSettings(OUTPUT_KEY).getValue();
    	String encoding = m_parms.getWriterSettings(ENCODING_KEY).getValue();
    	
    	try
    	{
    		//If there was a current individual document set, use it
    		if(m_currentIndividualIndexFileName != null)
    		{
    			m_output = ioUtil.createOutputStream("{CRLF}",outputFile, m_currentIndividualIndexFileName);
                writeHeaderComments();  		
    		}
    		//If no output stream exists yet, create one named by the document number
    		else if(m_output == null)
    		{
    			String documentNumber = "" + docNumber;
    	    	m_output = m_ioutil.createOutputStream("{CRLF}",outputFile, documentNumber );
    			m_encoding = encoding;
    	        writeHeaderComments();    			
    		}
    	}
    	catch(Exception e)
    	{
			Message msg = new Message(JobMessageID.GENERIC_ERROR, "Error creating " +
				"Sample2IndexWriter output file: " + e.getLocalizedMessage());
			GenericErrorMessage baseMsg = new GenericErrorMessage("Error creating " + 
					"Sample2IndexWriter output file: " + e.getLocalizedMessage());
			SelverixException xe = new SelverixException(e, msg);
			xe.setBaseMessage(baseMsg);
			
			throw xe;
    	}
    }

    @Override
    public void processIndex(ArrayList oneOutput)
	throws SelverixException
    {
    	//See if we should write this at all
    	if(oneOutput != null)
    	{
    		try
    		{
    		    writeFields(oneOutput);
    		}
    		catch(IOException io)
    		{
			    Message msg = new Message(JobMessageID.GENERIC_ERROR, io.getLocalizedMessage());
			    GenericErrorMessage baseMsg = new GenericErrorMessage(io.getLocalizedMessage());
			    SelverixException xe = new SelverixException(io, msg);
			    xe.setBaseMessage(baseMsg);
				
				throw xe;
    		}
    	}
    }

    @Override
    public void finalizeIndex() throws SelverixException
    {
        try
        {
        	m_output.write("</index>".getBytes(m_encoding));            
        	m_output.close();
        }
        catch(IOException eio)
        {
			Message msg = new Message(JobMessageID.GENERIC_ERROR, eio.getLocalizedMessage());
			GenericErrorMessage baseMsg = new GenericErrorMessage(eio.getLocalizedMessage());
			SelverixException xe = new SelverixException(eio, msg);
			xe.setBaseMessage(baseMsg);
			
			throw xe;
        }
    }
    
    /*
     * Clean up our local variables
     * 
	 * @see com.selverix.d2e.xdc.component.indexwriter.BaseIndexWriter#cleanUp()
	 */
	@Override
	public void cleanUp() 
	{
		m_parms = null;
		m_output = null;
		m_encoding = null;
		m_ioutil = null;
		m_documentNumber = null;
		
		super.cleanUp();
	}
}
