package com.selverix.d2e.xdc.component.indexwriter;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.messages.GenericErrorMessage;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xif.index.XifIndexEntry;
import com.selverix.d2e.transform.common.xif.index.XifIndexNameValuePair;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.repositoryindex.Index50Storage;
import com.selverix.d2e.util.repositoryindex.Index50Topic;
import com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm;
import com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParm;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class RepositoryIndexWriter extends BaseIndexWriter {

	private RepositoryIndexWriterParm writerParm; 
	// Selverix output stream abstraction layer
	D2EOutputStream outputStream;

	private long totalByteCount = 0;

	private final boolean isFileSpecialName(String propertyName)
	{
		return fileSpecialNameMap.containsKey(propertyName);
	}

	private final boolean isDocumentSpecialName(String propertyName)
	{
		return documentSpecialNameMap.containsKey(propertyName);
	}

	private final void initSpecialNames()
	{
		// initialize this map to identify property names that have a pre-defined usage
		for(int i=0;i<specialNameCount;i++)
			fileSpecialNameMap.put(fileSpecialNames[i], ONE);

		// initialize this map to identify property names that have a pre-defined usage
		for(int i=0;i<documentSpecialNameCount;i++)
			documentSpecialNameMap.put(documentSpecialNames[i], ONE);
	}

	private final boolean isFilePropertyIndexed(String name)
	{
		boolean result = false;
		if (filePropertyValues.containsKey(name))
		{
			String value = (String) filePropertyValues.get(name);
			if (value.length() > 1)
			{
				result = (value.charAt(0) == '#');
			}
		}
		return result;
	}

	private final boolean isDocumentPropertyIndexed(String name)
	{
		boolean result = false;
		if (documentPropertyValues.containsKey(name))
		{
			String value = (String) documentPropertyValues.get(name);
			if (value.length() > 1)
			{
				result = (value.charAt(0) == '#');
			}
		}
		return result;
	}

	private final void applyPropertyValues(String[] document, XifIndexNameValuePair nvp )
	{
		String propName = nvp.getName();
		ArrayList positions = filePropertyPositions.getPositions(propName);

		if (positions != null)
		{
			for(int i=0;i<positions.size();i++)
			{
				int p = ((Integer) positions.get(i)).intValue();
				if (!StringUtil.isEmptyOrNull(nvp.getValue())) {
					String f = StringUtil.getPropertyValue(fileRawValues[p], nvp.getValue() );
					fileIndexValues[p] = f;
				}
			}
		}

		positions = documentPropertyPositions.getPositions(propName);

		if (positions != null)
		{
			for(int i=0;i<positions.size();i++)
			{
				int p = ((Integer) positions.get(i)).intValue();
				if (!StringUtil.isEmptyOrNull(nvp.getValue())) {
					String f = StringUtil.getPropertyValue(documentRawValues[p], nvp.getValue() );
					document[p] = f;
				}
			}
		}
	}

	private final void fillSpecialValues() throws IOException 
	{
		Calendar cal = Calendar.getInstance();
		Date now = cal.getTime();

		// fill in values for file properties that are handled by the index writer
		fileSpecialValues[REPORT_DATE_INDEX] = dateFormat.format(now);
		fileSpecialValues[START_TIME_INDEX] = timestampFormat.format(now);
		fileSpecialValues[TOTAL_BYTE_COUNT_INDEX] = "0";
	}

	private final void writeIndexEntries(ArrayList index) throws IOException
	{
		boolean useOriginalDocOffsets = false;
		String docOffset = "-1";
		boolean origDocsUsingPageNums = false;
		int origDocStartPageNum = 0;
		int origDocPageCount = 0;
		String documentNumber = "-1";
		String documentName = "";
		String docSize = "-1";

		// cannot modify the one and only document template
		// make a working copy of reference
		String workingDocument[] = documentIndexValues.clone();

		// loop through the index entries for this topic
		for (int j=0; j<index.size(); j++)
		{
			// retrieve the section entries
			ArrayList indexSegment = (ArrayList) index.get(j);
			// loop through and populate the segment
			for (int i=0; i<indexSegment.size(); i++)
			{
				// retrieve the next entry for this segment
				XifIndexEntry entry = (XifIndexEntry) indexSegment.get(i);
				// if this is the xft fields entry then put the fields into the index segment
				if (entry.getIndexType() == 1)
				{
					// the entry is a field entry

					// apply the xift values to the index document
					applyPropertyValues(workingDocument, entry.getXftField() );
				}
				else if (entry.getIndexType() == 5)
				{
					// get the name value pair for this item
					XifIndexNameValuePair nvp = entry.getInfo();
					String name = nvp.getName();
					String value = nvp.getValue();
					// for some of the entries save for use in the index foot entry
					if (name.equals("DOCUMENT_OFFSET_KEY") )
					{
						docOffset = value;
					}
					else if (name.equals("INDEX_ORIGINAL_DOCUMENT_OFFSETS_KEY"))
					{
						useOriginalDocOffsets = value.equals("1") ? true : false;
					}
					else if (name.equals("INDEX_ORIGINAL_DOCUMENT_USING_PAGENUMBERS_KEY"))
					{
						origDocsUsingPageNums = value.equals("1") ? true : false;
					}
					else if (name.equals("DOCUMENT_START_PAGE_NUMBER_KEY"))
					{
						origDocStartPageNum = Integer.parseInt(value);
					}
					else if (name.equals("DOCUMENT_PAGE_COUNT_KEY"))
					{
						origDocPageCount = Integer.parseInt(value);
					}
					else if (name.equals("DOCUMENT_SIZE_KEY"))
					{
						docSize = value;
					}
					else if (name.equals("DOCUMENT_NUMBER_KEY"))
					{
						documentNumber = value;
					}
					else if (name.equals("DOCUMENT_OUTPUT_KEY"))
					{
						documentName = nonNullValue(value);
					}
				}
				else if (entry.getIndexType() == 3)
				{
					// the entry is a table of contents entry

					// apply the tle values to the index document
					applyPropertyValues(workingDocument, entry.getTle() );
				}
				else if (entry.getIndexType() == 4)
				{
					// the entry is a comment entry

					// apply the comment values to the index document
					applyPropertyValues(workingDocument, entry.getComment() );
				}
				else if (entry.getIndexType() == 6)
				{
					// the entry is a custom option entry

					// apply custom option values to the index document
					applyPropertyValues(workingDocument, entry.getOther() );
				}

			} // end of for(;;) each individual entry in include set

		} // end of for(;;) each entry for this document

		// fill in the index entry values that were in the info entries
		documentSpecialValues[DOCUMENT_NAME_INDEX] = documentName;
		documentSpecialValues[DOCUMENT_NUMBER_INDEX] = documentNumber;
		// override the special properties with the collected values
		for(int i=0;i<documentSpecialNameCount;i++)
		{
			String name = documentSpecialNames[i];
			ArrayList p = documentValuePositions.getPositions(name);
			if (p != null)
			{
				for(int j=0;j<p.size();j++)
				{
					int offset = ((Integer) p.get(j)).intValue();
					workingDocument[offset] = documentSpecialValues[i];
				}
			}
		}

		// create the next document in the format_05 index
		int docNum = Integer.parseInt(documentNumber); 
		Index50Topic topic = new Index50Topic();
		topic.setValues(workingDocument);
		topic.addSectionNumber(docNum, docNum);

		// add this document to the current topic object
		index50Storage.addTopic(topic);

		// calc offset values
		// start at the offset after the last one
		long offset = totalByteCount + 1;
		// except if we are to use the original
		if (useOriginalDocOffsets)
			offset = Long.parseLong(docOffset) + 1;

		long documentSize = Long.parseLong(docSize);
		long documentEndOffset = offset + documentSize - 1;

		// use the page range instead of byte offsets when requested
		if (origDocsUsingPageNums)
		{
			index50Storage.addSection(origDocStartPageNum,
					origDocStartPageNum+origDocPageCount-1,
					origDocPageCount);
		}
		else
		{
			// use the byte offsets of this document
			index50Storage.addSection(offset,
					documentEndOffset,
					origDocPageCount);
		}

		// everything is ok here, so update offset counters
		totalByteCount += documentSize;

	}
	
	@Override
	public void init(
		ParmHandler 								parmHandler, 
		IoUtility										ioUtility,
		int													fileNumber
	) throws SelverixException
	{
		writerParm = (RepositoryIndexWriterParm) parmHandler;

		totalByteCount = 0;
		writeToFile = writerParm.getWriteToFile();
		populateJobVariable = writerParm.getPopulateJobVariable();
		populateJobVariableName = writerParm.getPopulateJobVariableName();

		this.ioUtility = ioUtility;
		this.fileNumber = fileNumber;
	}
	
	// flag to indicate if the init parm and storage is done
	private boolean initialized = false; 

	// method to initialize the storages
	private final void initialize() throws SelverixException
	{
		this.initialized = true;
		initSpecialNames();

		// create the list of file property names from writer parm
		filePropertyCount = writerParm.getFilePropertiesCount();
		for(int i=0;i<filePropertyCount;i++)
		{
			IndexWriterNameValuePairParm pair = writerParm.getFileProperties(i);
			String name = pair.getName();
			String value = pair.getValue();

			filePropertyNames.add(name);
			filePropertyValues.put(name,value);

			// mark any special property types by offset
			if (isFileSpecialName(value))
				filePropertyValuePositions.addPosition(value,new Integer(i));
			else
				filePropertyPositions.addPosition(StringUtil.getPropertyName(value),
						new Integer(i));
		}

		// do the same for document properties
		documentPropertyCount = writerParm.getDocumentPropertiesCount();
		for(int i=0;i<documentPropertyCount;i++)
		{
			IndexWriterNameValuePairParm pair = writerParm
			.getDocumentProperties(i);
			String name = pair.getName();
			String value = pair.getValue();

			documentPropertyNames.add(name);
			documentPropertyValues.put(name,value);

			// mark any special property types by offset
			if (isDocumentSpecialName(value))
				documentValuePositions.addPosition(value,new Integer(i));
			else
				documentPropertyPositions.addPosition(StringUtil.getPropertyName(value),
						new Integer(i));
		}

		// get a standard array version for cycling through
		Object[] nameObject = filePropertyNames.toArray();

		// setup work arrays for processing
		fileIndexValues = new String[filePropertyCount];
		fileNames = new String[filePropertyCount];
		fileRawValues = new String[filePropertyCount];

		// fill name array and make outside copy
		for(int i=0;i<filePropertyCount;i++)
		{
			// get the name from the list
			fileNames[i] = (String) nameObject[i];

			// extract just the name of the xift property value
			String name = fileNames[i];
			String value;
			if (isFilePropertyIndexed(name))
				// extract the xift references from the property
				value = ((String)filePropertyValues.get(name)).substring(1);
			else
				// no xift reference, start with an empty value
				value = "";

			fileIndexValues[i] = value;
			fileRawValues[i] = (String) filePropertyValues.get(name);
		}

		// handle this separately for documents
		nameObject = documentPropertyNames.toArray();
		documentNames = new String[documentPropertyCount];
		documentIndexValues = new String[documentPropertyCount];
		documentRawValues = new String[documentPropertyCount];

		// fill name array and make outside copy
		for(int i=0;i<documentPropertyCount;i++)
		{
			// get the name from the list
			documentNames[i] = (String) nameObject[i];

			// extract just the name of the xift property value
			String name = documentNames[i];
			String value;
			if (isDocumentPropertyIndexed(name))
				// extract the xift references from the property
				value = ((String)documentPropertyValues.get(name)).substring(1);
			else
				// no xift reference, start with an empty value
				value = "";

			documentIndexValues[i] = value;
			documentRawValues[i] = (String) documentPropertyValues.get(name);
		}

		// inform the index storage about the names we use
		index50Storage.setDocIndexNames( documentNames );

		// the special file values are needed even when no file is written
		if (!writeToFile){
			try {
				fillSpecialValues();
			} catch (IOException ioe) {
				Message message = new Message( JobMessageID.GENERIC_ERROR, ioe.getLocalizedMessage() );
				GenericErrorMessage errorMessage = new GenericErrorMessage( ioe.getLocalizedMessage() );

				SelverixException xe = new SelverixException( ioe, message );
				xe.setBaseMessage( errorMessage );
				throw xe;
			}
		}

		// if we are to also store as a file, do that now
		if (writeToFile){
			try {
				if( super.m_currentIndividualIndexFileName != null ){
					String[] identifiers = {super.m_currentIndividualIndexFileName};
          // if individual index file is set use the generated value for the index file name
					outputStream = this.ioUtility.createOutputStream( writerParm.getOutputFile(), identifiers );
					fillSpecialValues();
				}

				// is the output string sufficient to do it..
				if (outputStream == null) {
					// value is not specific enough, append a sequence number
					String[] identifiers = {""+fileNumber};
					outputStream = this.ioUtility.createOutputStream( writerParm.getOutputFile(), identifiers );

					fillSpecialValues();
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

		if( !initialized)
			initialize();
		
		// Write the collected index entries
		try {
			writeIndexEntries( index );
		} catch (IOException ioe) {
			Message message = new Message( JobMessageID.GENERIC_ERROR, ioe.getLocalizedMessage() );
			GenericErrorMessage errorMessage = new GenericErrorMessage( ioe.getLocalizedMessage() );
			
			SelverixException xe = new SelverixException( ioe, message );
			xe.setBaseMessage( errorMessage );
			throw xe;
		}
	}
	
	/**
	 * Perform the final steps of the format_05 index
	 * e.g. store the populateJobVariable or write the index to the file
	 */
	@Override
	public void finalizeIndex() throws SelverixException 
	{
		if( !initialized)
			initialize();

		// write the new total byte count into it's special posiiton 3 of 3
		fileSpecialValues[TOTAL_BYTE_COUNT_INDEX] = ""+totalByteCount;
		// override the special file properties with the collected values
		for(int i=0;i<specialNameCount;i++)
		{
			String name = fileSpecialNames[i];
			ArrayList p = filePropertyValuePositions.getPositions(name);
			if (p != null)
			{
				for(int j=0;j<p.size();j++)
				{
					int offset = ((Integer) p.get(j)).intValue();
					fileIndexValues[offset] = fileSpecialValues[i];
				}
			}
		}

		// let storage method handle translation of raw data
		index50Storage.setFileIndex( fileNames, fileIndexValues );

		if (writeToFile){
			try {
				index50Storage.saveIndexReFormat(outputStream);
				outputStream.close();
			} catch (IOException ioe) {
				Message message = new Message( JobMessageID.GENERIC_ERROR, ioe.getLocalizedMessage() );
				GenericErrorMessage errorMessage = new GenericErrorMessage( ioe.getLocalizedMessage() );
				
				SelverixException xe = new SelverixException( ioe, message );
				xe.setBaseMessage( errorMessage );
				throw xe;
			}
		}
		
		// if we are to return the storage, do that now
		if (populateJobVariable)
		{
			// associate the index to the job and job step
			super.m_jobRecord.getJobVariableProperties()
				.put( populateJobVariableName, index50Storage );
		}
	}
	
	// convert a supplied value to a null string if it is null
	private final String nonNullValue(String value)
	{
		return StringUtil.notNull(value);
	}

	/** *** *** *** *** *** *** *** *** *** *** *** *** ***
	 * private class to map property names into offsets of
	 * positions within a document table row. Names can occur
	 * in multiple locations and still map to a single property
	 *** *** *** *** *** *** *** *** *** *** *** *** *** */
	private class PositionMap
	{
		// allocate a map to hold the map of property name to list of offsets
		private HashMap positions = null;

		public PositionMap()
		{
			// initially, the map is empty
			positions = new HashMap();
		}

		// method to add a new occurrence of a property name to a given offset
		// in the document table row
		private final void addPosition(String propertyName, Integer offset)
		{
			ArrayList p = null;

			if (!positions.containsKey(propertyName)) {
				// if this is the first occurrence of a name, then create the position list
				// for the name
				p = new ArrayList();
				// enter this position list into the position map
				positions.put(propertyName, p);
			} else {
				// if we have already received a position for this name then retrieve the
				// list of positions, then add this new position entry
				p = (ArrayList) positions.get(propertyName);
			}
			// emter the position offset for this propertyName
			p.add(offset);
		}

		// method to return the list of positions in the document table row where a name shows up
		private final ArrayList getPositions(String propertyName)
		{
			ArrayList result = null;

			if (!positions.containsKey(propertyName)) {
				// return a null to indicate that the property is not used
				result = null;
			} else {
				// return the list of document table row positions for the propertyName
				result = (ArrayList) positions.get(propertyName);
			}
			return result;
		}

		// method to answer if there are any names in the map
		private final boolean isEmpty() {
			return positions.isEmpty();
		}

	} // end of. class PositionMap

	// maps to organize the property names for the file level
	private HashMap filePropertyValues = new HashMap();
	private ArrayList filePropertyNames = new ArrayList();
	private int filePropertyCount = 0;
	private PositionMap filePropertyPositions = new PositionMap();
	// names of special file properties that are always present
	private String fileSpecialNames[] = { "_ReportDate", "_StartTime", "_TotalByteCount" };
	// this map is used to find out quickly if a name is a special name.
	private HashMap fileSpecialNameMap = new HashMap();
	// the sequential offsets of the file properties
	private static final int REPORT_DATE_INDEX = 0;
	private static final int START_TIME_INDEX = 1;
	private static final int TOTAL_BYTE_COUNT_INDEX = 2;
	// static instance for flag constant
	private static final Integer ONE = new Integer(1);
	// the number of special names entered in table
	private int specialNameCount = fileSpecialNames.length;
	//	contains the raw values for use later in this format
	private String fileSpecialValues[] = new String[specialNameCount];
	// a map used to assign positions to special property names
	private PositionMap filePropertyValuePositions = new PositionMap();
	// name of property mapped to file posn
	private String[] fileNames;
	// value of property mapped to file posn
	private String[] fileIndexValues; 
	private String fileRawValues[];  

	// maps to organize the property names for the document level
	private HashMap documentPropertyValues = new HashMap();
	private ArrayList documentPropertyNames = new ArrayList();
	private int documentPropertyCount = 0;
	private PositionMap documentPropertyPositions = new PositionMap();
	// names of special document property names
	private String documentSpecialNames[] = { "_DocumentNumber", "_DocumentName" };
	// this map is used to find out quickly if a name is a special name.
	private HashMap documentSpecialNameMap = new HashMap();
	private static final int DOCUMENT_NUMBER_INDEX = 0;
	private static final int DOCUMENT_NAME_INDEX = 1;
	// the number of special names entered in table
	private int documentSpecialNameCount = documentSpecialNames.length;
	//	contains the raw values for use later in this format
	private String documentSpecialValues[] = new String[documentSpecialNameCount];
	// a map used to assign positions to special property names
	private PositionMap documentValuePositions = new PositionMap();
	// name of property mapped to document posn
	private String[] documentNames;
	// value of property mapped to document posn
	private String[] documentIndexValues; 
	private String documentRawValues[];  

	// whether to write the index to a file
	boolean writeToFile;
	// whether to put the index into the job variable
	boolean populateJobVariable;
	// name of the variable to use
	String populateJobVariableName;

	private IoUtility ioUtility;
		
	// storage and conversion utility for output format associated with this writer
	Index50Storage index50Storage = new Index50Storage();

	// our date formating models
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	private SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	
	private int fileNumber = -1;

	/**
	 * Free resources attached to this writer
	 */
	@Override
	public void cleanUp() {
		
		writerParm = null;
		outputStream = null;
		filePropertyValues = null;
		filePropertyNames = null;
		filePropertyPositions = null;
		fileSpecialNames = null;
		fileSpecialNameMap = null;
		fileSpecialValues = null;
		filePropertyValuePositions = null;
		fileNames = null;
		fileIndexValues = null;
		fileRawValues = null;
		documentPropertyValues = null;
		documentPropertyNames = null;
		documentPropertyPositions = null;
		documentSpecialNames = null;
		documentSpecialNameMap = null;
		documentSpecialValues = null;
		documentValuePositions = null;
		documentNames = null;
		documentIndexValues = null;
		documentRawValues = null;
		populateJobVariableName = null;
		index50Storage = null;
		dateFormat = null;
		timestampFormat = null;
		ioUtility = null;
		
		super.cleanUp();
	}
}
