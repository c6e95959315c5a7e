package com.selverix.d2e.transform.common;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.PausableThread;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

/** TranslatorThread regulates the access of document pages by taking them
  * off the worklist and rendering the page in the typesetter language
  * through a specific translator.
  * Call the translator and enqueue the result.
  */

public class TranslatorThread extends PausableThread
{
  private static final DebugContext debug = Debug.getDC ("com.selverix.d2e.transform.common.e");
  private static final DebugContext startingDebug = Debug.getDC ("com.selverix.d2e.transform.common.BaseGeneratorTranslatorThread.starting");
  private static final DebugContext stoppingDebug = Debug.getDC ("com.selverix.d2e.transform.common.BaseGeneratorTranslatorThread.stopping");
  private static final DebugContext workSliceDebug = Debug.getDC ("com.selverix.d2e.transform.common.BaseGeneratorTranslatorThread.workSlice");

  protected BaseGenerator component;
  protected TranslationContext context;
  protected ObjectQueue pageQueue;
  protected int threadIndex;
  private GeneratorDocument document = null;
  private boolean translate;

  /**
   *
   * @param component the generator component
   * @param pageQueue the output page queue
   * @param threadIndex the thread index
   * @param context the translation context
   */
   public TranslatorThread
    (BaseGenerator        component,
     ObjectQueue          pageQueue,
     int                  threadIndex,
     TranslationContext   context)
   {
    debug.entry ();
    this.component = component;
    this.context = context;
    this.pageQueue = pageQueue;
    translate = !component.getNoTranslate ();
    this.threadIndex = threadIndex;

    super.setName (component.getJob ().createThreadName
      (component.getComponentClass (), component.getComponentName (), "TranslatorThread-"+(threadIndex+1)));

    if (debug.isEnabled (9))
    {
      debug.log (9, toString ());
    }
    debug.exit ();
  }

  /**
   * Perform the work on a work slice.
   */
  public void workSlice ()
  {
    workSliceDebug.entry ();
    try
    {
      workSliceDebug.log (9, "Getting next page...");
      GeneratorPage page = (GeneratorPage) (pageQueue.removeNext ());
      
      
      if (page == null)  // no next item means we are done.
      {
        // A forced shutdown stops at once, without reporting page totals or empty-input errors.
        if (pageQueue.isForceShutdownEnabled ())
        {
          stopThread ();
        }
        else // this is an orderly shutdown 
        {
          //------------------------------------------------------------
          // Last page was sensed.  Shutdown the thread
          //------------------------------------------------------------
         // This is the "normal" way by which the translation process
         //  would be completed in an orderly fashion.
         //
          int totalAdded = pageQueue.getTotalAdded ();
          if (document != null)  // notify the finish of pages
          {
            // notifies of number of pages added to writer queue for different document
            document.notifyTotalAdded (totalAdded);
          }
          else
          {
            // When there is no document associated with this thread,
            // report an error if no pages were added at all
            if (pageQueue.isFinishedAdding ()&& (pageQueue.getTotalAdded () == 0))
            {
                String errorMesg = null;
                    
                // page queue do not receive any pages from producer threads
                // This situation is wrong, 
                
               if (ClassicFormatCheck.isClassicFormat ()) 
               {
                    Message msg = new Message (GeneratorMessageID.GENERATE_EXCEPTION,
                      component.getComponentName (), 
                      "No pages received from producer. Check upstream producer components.");
                    MessageLocalizer locale = MessageLocalizer.getInstance ();
                    errorMesg = locale.formatBriefMessage (msg);
                } else {
                    errorMesg = BaseGeneratorMessages.formatGenerateException (component.getComponentName (), 
                                                                "No pages received from producer. Check upstream producer components.");
                }
                 component.getJob ().handleComponentError (component, errorMesg);
            }
          }
          stopThread ();
        }
      }
      else
      {
        //----------------------------------------
        // Process the next page
        //   Translate the page
        //   Add it to the writer queue
        //   The writer queue looks for a new document
        //   and if it finds a new document:
        //      completes the indexes the old document
        //      and opens the new document
        //      then it writes the page to the document
        //----------------------------------------

        if (document != page.getGenerator ())
        {
          // pages were obtained for a different document
          // re-assign the document
          document = page.getGenerator ();
        }

        // If translation is required, perform the page translation
        workSliceDebug.log (9, "Translating page {0}", (page.getDocumentPageNumber ()));
        // In no-translate mode pages are still queued, so the page count and the end-of-run signal
        // still flow.
        if (translate)
        {
          page.process (context);
        }

        // Always send the pack to  document writer
        workSliceDebug.log (9, "Queuing page {0}", (page.getSliceIndex ()));
        document.addPage (page);
      }
    }
    catch (Throwable t)
    {
      if (document != null) // this set the error reported in the document writer
      {
        // A total of 0 tells the writer side to stop; this runs before the error is reported.
        document.notifyTotalAdded (0); // abort on the first error.
      }
      workSliceDebug.exception (t);

      String errorMesg = null;
      if (ClassicFormatCheck.isClassicFormat ()) 
      {
        Message msg = new Message (GeneratorMessageID.GENERATE_EXCEPTION,
                              new Object [] {component.getComponentName (), 
                                             ExceptionUtil.getFullString (t)});
        MessageLocalizer locale = MessageLocalizer.getInstance ();
        errorMesg = locale.formatBriefMessage (msg);
      }
      else
      {
        errorMesg = BaseGeneratorMessages.formatGenerateException (component.getComponentName (), 
                                                                  ExceptionUtil.getFullString (t));
      }
      component.getJob ().handleComponentError (component, errorMesg, t);

      // Any throwable, including Errors, ends this thread after the job is told about the error.
      super.stopThread ();
    }
    finally
    {
      workSliceDebug.exit ();
    }
  }

  /**
   * Perform the startup work for this thread.
   */
  public void starting ()
  {
    startingDebug.entry ();
    if (startingDebug.isEnabled (9))
    {
      startingDebug.log (9, "Generator translator thread " + '<' + getName () + '>' + " is starting");
    }
    startingDebug.exit ();
  }

  /**
   * Perform the shutdown work for this thread.
   */
  public void stopping ()
  {
    stoppingDebug.entry ();
    if (stoppingDebug.isEnabled (9))
    {
      stoppingDebug.log (9, "Generator translator thread " + '<' + getName () + '>' + " is stopping");
    }

    // Runs on every stop path, so the component can track when all translator threads are done.
    component.threadFinished (this);  // let component which thread completed

    stoppingDebug.exit ();
  }
}
