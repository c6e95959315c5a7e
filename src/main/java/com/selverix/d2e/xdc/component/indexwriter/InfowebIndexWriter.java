/*
 * Builds a document index for a job and then writes it to an output stream in the Index50 format,
 * stores it in a job variable, or does both. init only stores the parameters. The configured
 * categories and the output stream are set up on the first processIndex or finalizeIndex call.
 * Each category value is either a default name or a property reference, and its column position is
 * recorded in valueIndex or propertyIndex. For each document, addIndexEntries fills a copy of the
 * template values, then adds one topic and one section to the shared Index50Storage. finalizeIndex
 * saves that storage and closes the stream, and cleanUp then drops all state.
 */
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
import com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParm;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class InfowebIndexWriter extends BaseIndexWriter
{



  private InfowebIndexWriterParm infowebParm;
  D2EOutputStream                outputStream;
  /**
   * Running sum of the sizes of the documents added so far. The next document's byte section
   * starts at currentOffset + 1 unless original document offsets are requested.
   */
  private long                   currentOffset = 0;

  private static final Integer   ONE           = new Integer(1);


  /**
   * Maps each category name to its configured raw value. categoryNames keeps configuration order,
   * and that order fixes the column positions used by every per-document array.
   */
  private HashMap                categoryMap   = new HashMap();
  private ArrayList              categoryNames = new ArrayList();

  private int                    categoryCount = 0;

  /**
   * Maps a property name to the list of column positions whose configured value refers to that
   * property, so several columns can be filled from one pair.
   */
  private NameIndex              propertyIndex = new NameIndex();


  private String                 defaultIndexNames[] = new String[]
                                                     {
      "_DocumentNumber", "_DocumentName"
                                                     };
  /**
   * Holds the default names as keys, filled by initDefaultNames. The stored value ONE only marks
   * presence.
   */
  private HashMap                defaultNameFlags    = new HashMap();

  /**
   * Positions in defaultIndexNames and defaultValues; they must match the order of the names in
   * that array.
   */
  private static final int       DOC_NUMBER_INDEX    = 0;
  private static final int       OUTPUT_INDEX        = 1;

  private int                    defaultNameCount    = defaultIndexNames.length;

  private String                 defaultValues[]     = new String[defaultNameCount];
  /**
   * Maps a default name to the columns whose configured value is exactly that name.
   */
  private NameIndex              valueIndex          = new NameIndex();

  /**
   * Parallel arrays of categoryCount entries, built by initializeWriter. strippedValues is the
   * per-document template, and rawValues feeds StringUtil.getPropertyValue.
   */
  private String                 docIndexNames[];
  private String                 strippedValues[];
  private String                 rawValues[];

  boolean                        writeToFile;

  boolean                        populateJobVariable;
  String                         jobVariableName;

  Index50Storage                 storage             = new Index50Storage();

  private IoUtility              ioUtility;
  /**
   * Used as the output name when the base class provides no individual index file name.
   */
  private int                    writerIndex         = -1;
  private boolean                initialized         = false;

  /**
 * Convenience class for storing data fields by name.
 */
  private class NameIndex
  {
    private HashMap map = new HashMap();

    /**
     * Appends rather than replaces, so repeated keys collect every position in insertion order.
     */
    private final void addValue(String key, Integer value)
    {
      ArrayList list = null;

      if (!map.containsKey(key))
      {
        list = new ArrayList();
        map.put(key, list);
      }
      else
      {
        list = (ArrayList) map.get(key);
      }
      list.add(value);
    }

    /**
     * Returns null for an unknown key, and every caller checks for that.
     */
    private final ArrayList getValues(String key)
    {
      if (!map.containsKey(key))
        return null;
      else
        return (ArrayList) map.get(key);
    }

    /**
   * @return true if map is empty
   */
    private final boolean isEmpty()
    {
      return map.isEmpty();
    }
  }

  private final boolean isDefaultName(String name)
  {
    return defaultNameFlags.containsKey(name);
  }

  /**
 * Initialize the set of "default" names
 * 
 */
  private final void initDefaultNames()
  {
    for (int i = 0; i < defaultNameCount; i++)
    {
      defaultNameFlags.put(defaultIndexNames[i], ONE);
    }
  }

  /**
 * Determine if the category value begins with the pound sign.
 * 
 * @param name
 * @return
 */
  private final boolean isPrefixedValue(String name)
  {
    // Needs more than one character, so "#Title" counts as prefixed but "#" alone does not. Names
    // not in categoryMap give false.
    boolean result = false;

    if (categoryMap.containsKey(name))
    {
      String text = (String) categoryMap.get(name);

      if (text.length() > 1)
      {
        if (text.charAt(0) == '#')
        {
          result = true;
        }
      }
    }
    return result;
  }

  /**
   * Each column mapped to the pair's name receives StringUtil.getPropertyValue of its raw
   * configured value and the pair's value. A null or empty pair value, or a name with no mapped
   * column, leaves the template text unchanged.
   */
  private final void applyPairToValues(String values[], XifIndexNameValuePair pair)
  {
    // get the name and find matching index position
    String name = pair.getName();

    ArrayList indices = propertyIndex.getValues(name);
    if (indices != null)
    {
      for (int i = 0; i < indices.size(); i++)
      {
        int intValue = ((Integer) indices.get(i)).intValue();

        if (!StringUtil.isEmptyOrNull(pair.getValue()))
        {
          values[intValue] = StringUtil.getPropertyValue(rawValues[intValue], pair.getValue());
        }
      }
    }
  }

  private final void touchTimestamp() throws IOException
  {
    Calendar.getInstance().getTime();

  }



  /**
 * Adds the index entries of one document to the storage.
 * 
 * @param entries
 * @throws IOException
 */
  private final void addIndexEntries(ArrayList entries) throws IOException
  {
    // These defaults stay in effect when a document lacks the matching system key; for example,
    // without DOCUMENT_NUMBER_KEY the topic gets section number -1.
    String fileSize = "-1";
    String outputName = "";
    String docNumber = "-1";
    String docOffset = "-1";
    int indexOriginalDocumentOffsets = 0;
    int indexOriginalDocumentUsingPageNumbers = 0;
    int documentStartPageNumber = 0;
    int documentPageCount = 0;
    int arraySize = entries.size();
    String[] indices = strippedValues;
    // The template is cloned so that one document's values never leak into the template shared by
    // later documents.
    String[] copy = indices.clone();

    // entries holds lists of XifIndexEntry. Types 1, 3, 4 and 6 fill columns from their name/value
    // pair, while type 5 carries the system keys read below.
    for (int i = 0; i < entries.size(); i++)
    {
      // this is the actual array!
      ArrayList list = (ArrayList) entries.get(i);
      for (int z = 0; z < list.size(); z++)
      {
        XifIndexEntry indexEntry = (XifIndexEntry) list.get(z);


        if (indexEntry.getIndexType() == 1)
        {
          // Got to apply the value of the name value pair to the indexed value
          applyPairToValues(copy, indexEntry.getXftField());

        }

        else if (indexEntry.getIndexType() == 5)
        {
          XifIndexNameValuePair pair = indexEntry.getInfo();
          String name = pair.getName();
          String value = pair.getValue();
          // Key names are compared exactly, and unknown type-5 names are ignored. A non-numeric
          // page value makes Integer.parseInt throw NumberFormatException, which is unchecked and
          // is not wrapped by processIndex.
          if (name.equals("DOCUMENT_OFFSET_KEY"))
          {
            docOffset = value;
          }
          else if (name.equals("INDEX_ORIGINAL_DOCUMENT_OFFSETS_KEY"))
          {
            if (value.equals("1"))
            {
              indexOriginalDocumentOffsets = 1;
            }
            else
            {
              indexOriginalDocumentOffsets = 0;
            }
          }
          else if (name.equals("INDEX_ORIGINAL_DOCUMENT_USING_PAGENUMBERS_KEY"))
          {
            if (value.equals("1"))
            {
              indexOriginalDocumentUsingPageNumbers = 1;
            }
            else
            {
              indexOriginalDocumentUsingPageNumbers = 0;
            }
          }
          else if (name.equals("DOCUMENT_START_PAGE_NUMBER_KEY"))
          {
            documentStartPageNumber = Integer.parseInt(value);
          }
          else if (name.equals("DOCUMENT_PAGE_COUNT_KEY"))
          {
            documentPageCount = Integer.parseInt(value);
          }
          else if (name.equals("DOCUMENT_SIZE_KEY"))
          {
            fileSize = value;
          }
          else if (name.equals("DOCUMENT_NUMBER_KEY"))
          {
            docNumber = value;
          }
          else if (name.equals("DOCUMENT_OUTPUT_KEY"))
          {
            outputName = nullToEmpty(value);
          }
        }

        else if (indexEntry.getIndexType() == 3)
        {
          applyPairToValues(copy, indexEntry.getTle());
        }

        else if (indexEntry.getIndexType() == 4)
        {
          applyPairToValues(copy, indexEntry.getComment());
        }

        else if (indexEntry.getIndexType() == 6)
        {
          applyPairToValues(copy, indexEntry.getOther());
        }
      } // end for each obj in the array
    }

    // Default columns are written after all pairs, so they override any pair value applied to the
    // same position.
    defaultValues[OUTPUT_INDEX] = outputName;
    defaultValues[DOC_NUMBER_INDEX] = docNumber;

    for (int i = 0; i < defaultNameCount; i++)
    {
      String name = defaultIndexNames[i];

      ArrayList list = valueIndex.getValues(name);
      if (list != null)
      {
        for (int z = 0; z < list.size(); z++)
        {
          int index = ((Integer) list.get(z)).intValue();
          copy[index] = defaultValues[i];
        }
      }
    }
    int docSequentialNumber = Integer.parseInt(docNumber);

    Index50Topic topic = new Index50Topic();

    topic.setValues(copy);
    // The topic points to a single section whose number is the document's sequential number, used
    // as both start and end.
    topic.addSectionNumber(docSequentialNumber, docSequentialNumber);

    storage.addTopic(topic);

    // Example: with currentOffset 0 and size 500 the section is 1..500 and currentOffset becomes
    // 500, so a next document of size 200 gets 501..700. With original offsets on and docOffset
    // 1000, size 200 gives 1001..1200, yet currentOffset still grows by the size.
    long start = currentOffset + 1;
    if (indexOriginalDocumentOffsets != 0)
    {
      start = Long.parseLong(docOffset) + 1;
    }
    long size = Long.parseLong(fileSize);
    long end = start + size - 1;

    if (indexOriginalDocumentUsingPageNumbers != 0)
    {
      // Page mode takes precedence over byte offsets: start page 3 with a count of 4 gives section
      // 3..6.
      storage.addSection(documentStartPageNumber, documentStartPageNumber + documentPageCount - 1);
    }
    else
    {
      storage.addSection(start, end);
    }

    currentOffset += size;
  }

  @Override
  public void init(ParmHandler handler, IoUtility utility, int writerIndex) throws SelverixException
  {
    // The cast requires the handler to be an InfowebIndexWriterParm; any other ParmHandler raises
    // ClassCastException.
    infowebParm = (InfowebIndexWriterParm) handler;
    currentOffset = 0;

    writeToFile = infowebParm.getWriteToFile();


    populateJobVariable = infowebParm.getPopulateJobVariable();
    jobVariableName = infowebParm.getPopulateJobVariableName();

    this.ioUtility = utility;
    this.writerIndex = writerIndex;
  }

  /**
 * Reads the configured categories and opens the output stream if needed.
 * 
 * @throws SelverixException
 */
  private final void initializeWriter() throws SelverixException
  {
    // The flag is set first, so a later call does not rerun this method even if a step below
    // throws.
    this.initialized = true;
    this.initDefaultNames();

    categoryCount = infowebParm.getCategoriesCount();

    for (int i = 0; i < categoryCount; i++)
    {
      IndexWriterNameValuePairParm categoryParm = infowebParm.getCategories(i);
      String name = categoryParm.getName();
      String value = categoryParm.getValue();

      categoryNames.add(name);
      categoryMap.put(name, value);

      // A value that is exactly a default name goes to valueIndex. Any other value is treated as a
      // property reference and keyed by StringUtil.getPropertyName.
      if (this.isDefaultName(value))
      {
        valueIndex.addValue(value, new Integer(i));
      }
      else
      {
        String propertyName = StringUtil.getPropertyName(value);
        propertyIndex.addValue(propertyName, new Integer(i));
      }
    }

    Object[] categoryArray = categoryNames.toArray();
    docIndexNames = new String[categoryCount];
    strippedValues = new String[categoryCount];
    rawValues = new String[categoryCount];

    for (int i = 0; i < categoryCount; i++)
    {
      docIndexNames[i] = (String) categoryArray[i];
      String name = docIndexNames[i];

      String value = "";
      // Only '#'-prefixed values keep their text, minus the '#', in the template, for example
      // "#Unknown" becomes "Unknown". All other columns start as an empty string.
      if (isPrefixedValue(name))
      {
        String origVal = (String) categoryMap.get(name);
        value = origVal.substring(1);
      }
      strippedValues[i] = value;
      rawValues[i] = (String) categoryMap.get(name);
    }

    storage.setDocIndexNames(docIndexNames);

    if (writeToFile)
    {
      try
      {
        // The base class's individual file name is tried first. If it is null, or the stream
        // created from it is null, the writer index as a string names the output.
        if (super.m_currentIndividualIndexFileName != null)
        {
          String[] output = new String[1];
          output[0] = super.m_currentIndividualIndexFileName;
          outputStream = ioUtility.createOutputStream(infowebParm.getOutputFile(), output);
          touchTimestamp();
        }
        if (outputStream == null)
        {

          String[] output = new String[1];
          output[0] = this.writerIndex + "";

          outputStream = ioUtility.createOutputStream(infowebParm.getOutputFile(), output);
          touchTimestamp();
        }

      }
      catch (Exception e)
      {
        // Any failure, including one from the output stream, becomes a SelverixException carrying
        // the root cause text. The original exception is not attached as the cause.
        String errorText = "Error writing index file: " + ExceptionUtil.getRootCauseDescription(e);
        Message message = new Message(JobMessageID.GENERIC_ERROR, errorText);
        GenericErrorMessage baseMessage = new GenericErrorMessage(errorText);
        SelverixException exception = new SelverixException(null, message);
        exception.setBaseMessage(baseMessage);
        throw exception;
      }
    }
  }

  /**
 * Process the index entries of one document.
 * 
 * @param list
 *          lists of <code>XifIndexEntry</code>
 * @throws SelverixException
 */
  @Override
  public void processIndex(ArrayList list) throws SelverixException
  {
    // A null list is ignored and does not trigger initialization.
    if (list != null)
    {
      if (!this.initialized)
      {
        this.initializeWriter();
      }

      try
      {
        this.addIndexEntries(list);
      }
      catch (IOException e)
      {
        // Unlike the stream setup error, this wrapper keeps the IOException as the cause.
        Message message = new Message(JobMessageID.GENERIC_ERROR, e.getLocalizedMessage());
        GenericErrorMessage baseMessage = new GenericErrorMessage(e.getLocalizedMessage());
        SelverixException exception = new SelverixException(e, message);
        exception.setBaseMessage(baseMessage);
        throw exception;


      }
    }
  }

  /**
 * 
 * @see com.selverix.d2e.xdc.component.indexwriter.BaseIndexWriter#finalizeIndex()
 */
  @Override
  public void finalizeIndex() throws SelverixException
  {
    if (writeToFile)
    {
      // Initialization also runs here, so a job with no documents still writes an index containing
      // the category names.
      if (!this.initialized)
      {
        this.initializeWriter();
      }
      try
      {
        storage.saveIndex50Format(outputStream);
        outputStream.close();
      }
      catch (IOException e)
      {
        Message message = new Message(JobMessageID.GENERIC_ERROR, e.getLocalizedMessage());
        GenericErrorMessage baseMessage = new GenericErrorMessage(e.getLocalizedMessage());
        SelverixException exception = new SelverixException(e, message);
        exception.setBaseMessage(baseMessage);
        throw exception;
      }
    }

    // plop storage to the job properties
    if (populateJobVariable)
    {
      // The storage object itself is stored under jobVariableName, whether or not a file was
      // written.
      super.m_jobRecord.getJobVariableProperties().put(jobVariableName, this.storage);
    }
  }

  private final String nullToEmpty(String value)
  {
    return StringUtil.notNull(value);

  }

  @Override
  public void cleanUp()
  {
    // References are released, so this writer must not be used after cleanUp, because processIndex
    // and finalizeIndex would reach null fields.
    infowebParm = null;
    outputStream = null;

    categoryMap = null;
    categoryNames = null;

    propertyIndex = null;

    defaultIndexNames = null;
    defaultNameFlags = null;

    defaultValues = null;
    valueIndex = null;

    docIndexNames = null;
    strippedValues = null;
    rawValues = null;

    jobVariableName = null;

    storage = null;
    dateFormat = null;
    dateTimeFormat = null;

    ioUtility = null;
    super.cleanUp();
  }

  private SimpleDateFormat dateFormat     = new SimpleDateFormat("yyyyMMdd");
  private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");



}
