package com.selverix.d2e.transform.common;

import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.system.PropertyFormat;
import com.selverix.d2e.transform.common.messages.GenerateExceptionMessage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.index.XifDocumentIndex;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

import java.io.IOException;
import java.util.Properties;

/** GeneratorDocument captures and manages the current document being written to a given
  * output component during a specific translation run.
  * 
  * Generators write the output image and may also handle the 
  * processing of the indexes.
  * This class is not thread safe.
  * It assumes a single output file is being managed per thread at one time.
  *
  */

public abstract class GeneratorDocument
{
  private static final DebugContext debug = Debug.getDC ("com.selverix.d2e.transform.common.b");
  private static final DebugContext addPageDebug = Debug.getDC ("com.selverix.d2e.transform.common.BaseGeneratorDocument.addPage");
  private static final DebugContext closeDebug = Debug.getDC ("com.selverix.d2e.transform.common.BaseGeneratorDocument.close");
  private static final DebugContext openDebug = Debug.getDC ("com.selverix.d2e.transform.common.BaseGeneratoDocument.open");

  protected BaseGenerator component;
  protected XifDocument document;
  protected ObjectQueue pageQueue;
  protected Job job;
  protected D2EOutputStream outputStream = null;
  protected IoUtility ioUtility;
  protected FileDefList outputFileDefs;

  public GeneratorDocument
    (BaseGenerator component,
     XifDocument      document,
     int              threadIndex,
     ObjectQueue      pageQueue)
  {
    debug.entry ();
    this.component = component;
    this.document = document;
    this.pageQueue = pageQueue;
    job = component.getJob ();
    ioUtility = job.getIOUtility ();

    // establish the output file defs
    // determine if we need to resolve the name

    String outputName = job.getJobRecord ().getOutputFileSpec ();
    String outputFactory = getJob ().getJobRecord ().getOutputIoHandlerFactoryInstance();

    try {
      if (StringUtil.isNotEmptyOrNull (outputName) && component.getFdOutput () != null)
      {
        outputFileDefs = new FileDefList ("FdOutput");
        FileDefList fdOutput = component.getFdOutput ();

        // format the output name, which stays unresolved

        outputName = formatOutputName (outputName, fdOutput);

        // take the first entry we can find.
        FileDef outputDef = (FileDef) (fdOutput.getEntry (0).clone ());

        // Reached only if the entry or its clone came back null; the output name then builds a
        // fresh file def against the template list.
        if (outputDef == null)
        {
          outputDef = new FileDef (outputName, fdOutput);
        }
        else
        {
          outputDef.setApplicationFileDefList (fdOutput);
          // The location takes the formatted but still unresolved name; resolution happens when
          // the stream is created.
          outputDef.setLocationWithPrefix (outputName);
        }
        
        // If an IO handler factory instance is set, overwrite the obtained one.
        if (outputFactory != null)
        {
            outputDef.setIoHandlerFactoryInstance(outputFactory);
          
        }

        // if the "use original directives" switch is set, overwrite resolve file defs with original ones
        // only the directives of the first fd output entry are taken over

        if (job.getJobRecord ().useOriginalDirectivesForOutput())
        {
          FileDefList original = component.getFdOutput ();   // get the template list from the component

          if ((original != null) && (original.getEntry (0) != null))
          {
            outputDef.setDirectives (original.getEntry (0).getDirectives ()); // set directives of orginal file def list entry into new one             
          }
        }
        
        // This list always holds exactly one entry, so every document created here writes to one
        // output definition.
        outputFileDefs.addEntry (outputDef);
      }
      else
      {
        // With no output file spec, or a component without output files (null output), the
        // component's own list is used as is, and changes made through it reach the component.
        outputFileDefs = component.getFdOutput ();
      }
    }
    catch (ParmException e)
    {
        debug.exception (e);
        
        Message message = new Message
                (GeneratorMessageID.GENERATE_EXCEPTION,
                 new Object [] {component.getComponentLabel (),
                                ExceptionUtil.getFullString (e)});
        GenerateExceptionMessage baseMessage = new GenerateExceptionMessage
                (component.getComponentLabel (),
                 ExceptionUtil.getFullString (e));
        SelverixRuntimeException wrapper = new
                    SelverixRuntimeException (e, message);
        wrapper.setBaseMessage (baseMessage);
        throw wrapper;
        
    }
    catch (CloneNotSupportedException e)
    {
        debug.exception (e);
        
        Message message = new Message
                (GeneratorMessageID.GENERATE_EXCEPTION,
                 new Object [] {component.getComponentLabel (),
                                ExceptionUtil.getFullString (e)});
        GenerateExceptionMessage baseMessage = new GenerateExceptionMessage
                (component.getComponentLabel (),
                 ExceptionUtil.getFullString (e));
        SelverixRuntimeException wrapper = new
                    SelverixRuntimeException (e, message);
        wrapper.setBaseMessage (baseMessage);
        throw wrapper;
    }

    if (debug.isEnabled (9))
    {
      debug.log (9, toString ());
    }
    debug.exit ();
  }


  /**
   * Fills property placeholders in the output name and, if unset, derives "defaultExtension" from
   * the first file def's location. For example, "out/run.pdf" gives ".pdf", while "out.d/run"
   * gives "" because its last period comes before the last slash.
   */
  private final String formatOutputName (String outputName, FileDefList defs)
  {
    Properties properties = component.getProperties ();
    String defaultExt = properties.getProperty ("defaultExtension");

    // modify the properties for the location name
    // add the default extension
    // if it has been specified

    if (null == defaultExt)
    {
        //
        // If the default extension property is not set,
        // determine the default extension from the location of the first FD
        //
        String location = defs.getEntry (0).getLocation ();
        if (location != null)
        {
            // Both separators are checked so a period in a directory name is not taken as an
            // extension on either path style.
            int iSlash = Math.max (location.lastIndexOf ('/'), 
                                   location.lastIndexOf ('\\'));
            int iPeriod = location.lastIndexOf ('.');
            if (iPeriod > iSlash)
            {
                defaultExt = location.substring (iPeriod);
            }
            else
            {
                //Set empty string if there no extension was found
                defaultExt = "";
            }
        }
        else
        {
            defaultExt = "";
        }
        // The derived value is stored in the component's properties, so later documents reuse it
        // instead of deriving it again.
        properties.setProperty ("defaultExtension", defaultExt);
    }

    outputName = PropertyFormat.format (properties, outputName);

    // return the formatted output name which is unresolved

    return outputName;
  }
  
 /** Hands the page to the component for output.
  */

  public void addPage (GeneratorPage page)
  {
    addPageDebug.entry ();
    component.addPage (this, page);
    addPageDebug.exit ();
  }

 /** Flushes pending output, processes the indexes and closes the current output file.
  */

  public void finish ()
    throws IOException
  {
    closeDebug.entry ();
    // Pending output must be flushed before the byte count is read, or the index offsets would
    // miss the last page.
    flushPending ();

    if (outputStream != null)
    {
      
       component.getComponentMetrics ().setOutputFileName (outputStream.getLocationName ());
         
      try
      {
          // Process the indexes that are not based on the original document.
          //
          XifDocumentIndex[] indexs = null;
          if (document != null)
          {
              indexs = document.getDocumentIndexes ();
          }

          if (indexs != null)
          {
              for (int idx = 0; idx < indexs.length; idx++)
              {
                  XifDocumentIndex ind = indexs [idx];

                  if (ind != null) // there could be only original document indexes 
                  {
                      if (ind.indexOnOrignalDoc() == false)
                      {
                          // The byte count is the end offset of this document in the stream, used
                          // to close off each index built on the generated output.
                          ind.processIndex(outputStream.getByteCount (true));
                      }
                  }
              }

          }
      }
      catch (SelverixException e)
      {
          // Only the root cause's message survives; the wrapped exception itself is not chained.
          throw new IOException(e.getRootCause ().getLocalizedMessage ());
      }
      
      outputStream.close ();
      // Clearing the field lets a second finish or closeOutput call do nothing, and lets
      // openOutput create a new stream.
      outputStream = null;
    }
    closeDebug.exit ();
  }

  /** This will close the current output file without any index completion.
   */

  public void closeOutput () throws IOException
  {
    closeDebug.entry ();
    if (outputStream != null)
    {
      outputStream.close ();
      outputStream = null;
    }
    closeDebug.exit ();
  }
  
 /** Passes the total number of pages added to the component.
  */

  public void notifyTotalAdded (int totalAdded)
  {
    component.finishOutput (this, totalAdded);
  }
  
 /** Return the generator component.
  */

  public BaseGenerator getComponent ()
  {
    return component;
  }

 /** Return the IO utility of the job.
  */

  public IoUtility getIoUtility ()
  {
    return ioUtility;
  }

 /** Return the file defs used for the output.
  *
  * @return FileDefList
  */

  public FileDefList getOutputFileDefs ()
  {
    return outputFileDefs;
  }


 /** Return the job.
  */

  public Job getJob ()
  {
    return job;
  }

 /** Return the current document being rendered.
  */

  public XifDocument getDocument ()
  {
    return document;
  }

 /** Open the output file if needed and write the first page to it.
  */

  public void openOutput (GeneratorPage page)
    throws SelverixIOException
  {
    openDebug.entry ();
    try
    {
      if (document != null)
      {
        if (outputStream == null)
        {
          String[] fn = new String[1];
          fn[0] = document.getOutputName();

          // The document's output name is passed as the single name substituted into the output
          // file defs.
          outputStream = ioUtility.createOutputStream (
                                      outputFileDefs,  // Application File Defs
                                      fn);             // String array
        }

        // make sure all specable indexes getting feedback so they can
        // determine there original document name
          XifDocumentIndex[] indexes = document.getDocumentIndexes ();
        // This expects getDocumentIndexes to return an array here; finish and DocumentWriter check
        // it for null first.
        for (int i = 0; i < indexes.length; i++)
        {
            XifDocumentIndex index = indexes [i];
            if (index != null)
            {
              // preserve offset of the first page which is crutial to create indexes
              // that match the generation name due to an offset  

              if (index.getIndexOriginalDocumentOffsets () == false)
              {
                  // The offset is the component's running byte count before this page, so
                  // offset-based indexes line up with this document's start in the output.
                  index.setOutputOffset (component.getGeneratorStatus ().getBytesWritten ());
              }
              if (!index.getIndexOriginalDocumentOffsets())  { // these items are irrelvant for backing out output files vy offset
                  if (!(index.getIndexOriginalDocumentsUsingPagenumbers()) ) {  // no need to trap filename when generation name is unknown
                      index.setGenOutputFileName (outputStream.getLocationName ()); // set the generation name to the physical file
                      index.setGenOutputBaseName (outputStream.getBaseName ()); // set the generation name to the base without location or extension    
                  }
              }
          }

        }
      }
      else
      {
        // no document
        if (outputStream == null)
        {
          outputStream = ioUtility.createOutputStream (
                                       outputFileDefs);   // Application File Defs    
        }

      }

      // Always set the target output name
      // repeated calls should not cause issue
      
      component.getGeneratorStatus ().setFileSpec (outputStream.getLocationName ());
      if (openDebug.isEnabled (5))
      {
        openDebug.log (5, outputStream.getLocationName ());
      }
      // The first page is written only after the stream and index offsets are set up.
      writePage (page);  
    }
    catch (IOException e)
    {
        throw new SelverixIOException (e);
    }
    openDebug.exit ();
  }


 /** Return the current status as a string.
  */
  public String toString ()
  {
    StringBuffer buffer = new StringBuffer ();
    return buffer.toString ();
  }

  protected abstract void renderPage (DocumentWriter writer, GeneratorPage page)
    throws IOException;
    
  protected abstract void flushPending ()
    throws IOException;

  protected abstract void writePage (GeneratorPage page)
    throws IOException;

}
