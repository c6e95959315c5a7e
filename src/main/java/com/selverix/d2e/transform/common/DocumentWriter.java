package com.selverix.d2e.transform.common;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.transform.common.messages.GenerateExceptionMessage;
import com.selverix.d2e.transform.common.xif.index.XifDocumentIndex;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

/** Writes pages through their owning documents.
 * At most one document is open at a time; when a page opens a new document,
 * the current one is closed first.
 *
 */

public class DocumentWriter
{
    private static final DebugContext debug = Debug.getDC ("com.selverix.d2e.transform.common.f");

    /** Current generator component driving this. */
    protected BaseGenerator component;
    private GeneratorDocument currentDocument = null;

    protected boolean noTranslate;

    /**
     * Create a document writer.
     * @param component the generator component
     */
    public DocumentWriter (BaseGenerator component)
    {
        this.component = component;
        noTranslate = component.getNoTranslate ();
    }

    /**
     * Write the page using its owning document.
     * Before writing the page a check must be made to determine if a new document
     * needs to be opened for this page. If this is the case, the current document must
     * be closed.
     *
     * This method will finish completing any pending output that is associated
     * with the current document, then write the page out.
     * @param page the page for output
     */
    protected void writePage (GeneratorPage page)
    {
        DebugContext debug = DocumentWriter.debug;

        // Pages are not rendered or counted in no-translate mode, and no document is opened.
        if (noTranslate) return; // nothing is written in no translate mode
        try
        {
            // A suppressed page starts a new document, so the previous one is finished and its
            // per-document indexes are completed before the new output opens.
            if (page.isSuppressed ())
            {
                //----------------------------------------
                // If a document is currently open then complete
                // any pending nicities and close the document.
                // Then move on to the next set of pages for this document
                //----------------------------------------
                if (currentDocument != null)
                {
                    // Close the current document for any trailing information
                    // then move onto the new document
                    currentDocument.finish ();

                    // Only the individual part is completed here; completeIndexes runs when the
                    // whole run closes or aborts.
                    completeIndividualIndexes ();
                }
                currentDocument = page.getGenerator ();
                currentDocument.openOutput (page);
            }
            if (debug.isEnabled (9))
            {
                debug.log (9, "Writing page {0}", (page.getSliceIndex ()));
            }
            // This expects a document to be open already; a non-suppressed first page leaves
            // currentDocument null and ends in the generic Exception branch.
            currentDocument.renderPage (this, page);

            component.getGeneratorStatus ().addPagesGenerated (1L);
            component.getComponentMetrics ().increaseOutputPageCount (1L);
        }
        catch (SelverixIOException xe)
        {
            debug.exception (xe);

            
            Message message = new Message
                    (GeneratorMessageID.GENERATE_EXCEPTION,
                     component.getComponentName (),
                     xe.getLocalizedMessage ());
            GenerateExceptionMessage baseMessage = new
             GenerateExceptionMessage
             (component.getComponentName (),
              xe.getLocalizedMessage ());
            SelverixRuntimeException wrapper = new
                 SelverixRuntimeException (xe, message);
            wrapper.setBaseMessage (baseMessage);
            
            try
            {
                // Index completion is tried before rethrowing so that indexes already started are
                // closed, and any failure there is ignored so the original error is reported.
                completeIndexes ();
            }
            catch (Exception e)
            {  }
            throw (wrapper);
        }
        catch (IOException ie)
        {
            debug.exception (ie);
            // close any indexes that have been initilized
            try
            {
                completeIndexes ();
            }
            catch (Exception derex)
            {  }

            
            Message message = new Message
                    (GeneratorMessageID.GENERATE_EXCEPTION,
                     component.getComponentName (),
                     ie.getLocalizedMessage ());
            GenerateExceptionMessage baseMessage = new
             GenerateExceptionMessage
             (component.getComponentName (),
              ie.getLocalizedMessage ());
            SelverixRuntimeException wrapper = new
                 SelverixRuntimeException (ie, message);
            wrapper.setBaseMessage (baseMessage);
            
            throw (wrapper);
        }
        catch (Exception e)
        {
            Message message = new Message
                    (GeneratorMessageID.GENERATE_EXCEPTION,
                     component.getComponentName (),
                     e.getLocalizedMessage ());
            GenerateExceptionMessage baseMessage = new
             GenerateExceptionMessage
             (component.getComponentName (),
              e.getLocalizedMessage ());
            SelverixRuntimeException wrapper = new
                 SelverixRuntimeException (e, message);
            wrapper.setBaseMessage (baseMessage);
            
            throw (wrapper);
        }
    } // method writePage ()

    /** Close the current document but do it fast for aborts.
     */

    protected void closeFast ()
    {
        DebugContext debug = DocumentWriter.debug;
        if (currentDocument != null)
        {
            if (debug.isEnabled (1))
            {
                debug.log (1, "closing document fast");
            }
            try
            {
                // flush and close
                
                currentDocument.closeOutput();
                
                // close the indexes
                try
                {
                    completeIndexes ();
                }
                catch (Exception e)
                {  }
            }
            catch (IOException ie2)
            {
                debug.exception (ie2);
                
                // close the indexes
                try
                {
                    completeIndexes ();
                }
                catch (Exception e)
                {  }
                
                Message message = new Message
                        (GeneratorMessageID.GENERATE_EXCEPTION,
                         component.getComponentName (),
                         ie2.getLocalizedMessage ());
                GenerateExceptionMessage baseMessage = new
                 GenerateExceptionMessage
                 (component.getComponentName (),
                  ie2.getLocalizedMessage ());
                SelverixRuntimeException wrapper = new
                     SelverixRuntimeException (ie2, message);
                wrapper.setBaseMessage (baseMessage);
                
                throw (wrapper);
            }
        }
    } // closeFast

    /** Close the current document.
     */

    protected void closeDocument ()
    {
        DebugContext debug = DocumentWriter.debug;
        if (currentDocument != null)
        {
            if (debug.isEnabled (1))
            {
                debug.log (1, "closing document");
            }
            try
            {
                // The order matters: finish writes the end offsets of the indexes before
                // completeIndexes closes them.
                currentDocument.finish ();
                completeIndexes ();
            }
            catch (IOException ie)
            {
                debug.exception (ie);
                
                Message message = new Message
                        (GeneratorMessageID.GENERATE_EXCEPTION,
                         component.getComponentName (),
                         ExceptionUtil.getRootCauseDescription(ie));
                GenerateExceptionMessage baseMessage = new
                 GenerateExceptionMessage
                 (component.getComponentName (),
                  ExceptionUtil.getRootCauseDescription(ie));
                SelverixRuntimeException wrapper = new
                     SelverixRuntimeException (ie, message);
                wrapper.setBaseMessage (baseMessage);
                
                throw (wrapper);
            }
            catch (SelverixException rx)
            {
                debug.exception (rx);
                
                Message message = new Message
                        (GeneratorMessageID.GENERATE_EXCEPTION,
                         component.getComponentName (),
                         ExceptionUtil.getRootCauseDescription(rx));
                GenerateExceptionMessage baseMessage = new
                 GenerateExceptionMessage
                 (component.getComponentName (),
                  ExceptionUtil.getRootCauseDescription(rx));
                SelverixRuntimeException wrapper = new
                     SelverixRuntimeException (rx, message);
                wrapper.setBaseMessage (baseMessage);
                
                throw (wrapper);
            }
        }
    } // closeDocument

    /** Complete all indexes of the current document that are not based on the original document
    */
    
    private final void completeIndexes ()
    throws IOException, SelverixException
    {
        if ((currentDocument != null)&&
           (currentDocument.getDocument () != null)&&
            (currentDocument.getDocument ().getDocumentIndexes () != null))
        {
            XifDocumentIndex [] inds = currentDocument.getDocument ().getDocumentIndexes ();

            for (int idx = 0; idx < inds.length; idx++)
            {
               XifDocumentIndex ind = inds [idx]; 
               if (ind != null)   // there could be only original document indexes 
               {
                  if (ind.indexOnOrignalDoc() == false) 
                  {
                      ind.completeIndex();
                  }
               }
            }
            
        }
    }
    /** Complete the individual part of all indexes of the current document that are not based on the original document
    */
    
    private final void completeIndividualIndexes ()
    throws IOException, SelverixException
    {
        if ((currentDocument != null)&&
           (currentDocument.getDocument () != null)&&
            (currentDocument.getDocument ().getDocumentIndexes () != null))
        {
            XifDocumentIndex [] inds = currentDocument.getDocument ().getDocumentIndexes ();

            for (int idx = 0; idx < inds.length; idx++)
            {
               XifDocumentIndex ind = inds [idx]; 
               if (ind != null)   // there could be only original document indexes 
               {
                  if (ind.indexOnOrignalDoc() == false) 
                  {
                      ind.completeIndividualIndex();
                  }
               }
            }
            
        }
    }
    
} // DocumentWriter
