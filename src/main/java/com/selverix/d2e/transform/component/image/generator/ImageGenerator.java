/*
 * Turns incoming XIF page events into image output by wrapping each page in its own one-page
 * document. Each page is built, marked for a watermark when the license requires one, and then
 * either translated at once or placed on the input queue. The constructor checks the component
 * part and license before anything else runs. Queue sizes, thread counts and file definitions come
 * from the ImageGeneratorParm held in parmHandler. A null event or an end-of-file page ends input
 * through finishInput. Errors in page translation go to the job, while any other failure goes to
 * the component manager.
 */
package com.selverix.d2e.transform.component.image.generator;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.BaseGeneratorMessages;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The Image Generator generates image output from XIF pages.
 *
 */
public class ImageGenerator
    extends BaseGenerator
    implements ICleanUp
{
  /*
   * Debug variables.
   */
  private static final DebugContext m_dc                 = Debug.getDC("com.selverix.d2e.transform.component.image.generator.ImageGenerator");
  private static final DebugContext m_dcInit             = Debug.getDC("com.selverix.d2e.transform.component.image.generator.ImageGenerator.init");
  private static final DebugContext m_dcReportSummary    = Debug.getDC("com.selverix.d2e.transform.component.image.generator.ImageGenerator.reportSummary");

  private static final int WRITEBUFFER_PER_THREAD = 5;

  /**
   * Part identifier that the component parm must carry and that the license must cover; setID
   * checks both.
   */
  private static final String COMP = "VIMGG";

  public ImageGenerator(
      final ComponentParm componentParm)
          throws Exception
  {
    super(componentParm);
    // Runs right after the base constructor, so a wrong part or failed license check aborts
    // construction with NoStackTraceException.
    setID(componentParm);
    final DebugContext dc = m_dc;
    dc.entry();

    dc.exit();
  }

  public ImageGeneratorParm getParameters()
  {
    // Assumes the base class stored an ImageGeneratorParm; any other handler type fails here with
    // ClassCastException.
    return (ImageGeneratorParm) parmHandler;
  }

  /**
   * Initialize this component.
   *
   * @param componentName   the name to give this component.
   * @param componentParm   the parameters to setup for this component.
   * @param componentManager the Component Manager that will manage this component.
   * @exception InitComponentException if the component cannot be initialized.
   */
  public void init(
      final String componentName,
      final ParmHandler componentParm,
      final ComponentManager componentManager)
          throws InitComponentException
  {
    final DebugContext dc = m_dcInit;
    dc.entry();

    super.init(
        componentName,
        componentParm,
        componentManager);

    dc.exit();
  }

  /**
   * Instantiate and return a new GeneratorDocument.
   *
   */
  protected GeneratorDocument constructDocument(
      final XifDocument xifDoc,
      final int documentNumber,
      final ObjectQueue outputQueue)
  {
    // Documents are always ImageGeneratorTransform, which constructPage relies on when it casts.
    return new ImageGeneratorTransform(
        this,
        xifDoc,
        documentNumber,
        outputQueue);
  }

  protected GeneratorPage constructPage(final XifPage xifPage,
      final GeneratorDocument generatorDocument,
      final int generatorPageNumber,
      final int xifPagesInDocument)
  {
    // The cast only holds for documents made by constructDocument.
    return new ImagePage(this,xifPage, (ImageGeneratorTransform)generatorDocument, generatorPageNumber,xifPagesInDocument);
  }

  protected TranslationContext constructTranslator()
  {
    return new ImageGenerationContext(job, (ImageGeneratorParm) parmHandler);
  }

  /**
   * This method is called to when an input event needs processing by the ImageGenerator.
   * A null XDCEvent indicates the end of the input.
   */
  public void processEvent(final XdcEvent xdcEvent,
      final IXdcProducer xdcProducer)
  {
    final DebugContext dc = processEventDc;
    dc.entry();

    // A frame is opened for every event, including the null sentinel, and the finally block closes
    // it.
    metrics.startFrame(xdcEvent);

    try
    {
      // If the event is null then its a sentinel indicating the end of the input
      if (xdcEvent == null)
      {
        // End of input: flush through finishInput and drop any document in progress.
        finishInput();
        currentDocument = null;
      }
      else
      {
        // Events that are not binders fall through and are ignored.
        if (xdcEvent.getXdcEventType() == XdcEvent.BINDER)
        {
          final XifBinder binder = (XifBinder) xdcEvent;
          final XifBinder.Type binderType = binder.getBinderType();

          // if this is a page binder fill a GeneratorPage
          if (binderType == XifBinder.PAGE)
          {
            final XifPage xifPage = (XifPage) binder;
            // is this the last page, signaled via EndOfFile?
            if (xifPage.isEndOfFile())
            {
              // The end-of-file page itself is neither built nor counted; it only ends input.
              finishInput();
            }
            else
            {
              // process page
              final int pageNumber = xifPage.getFilePageNumber();

              // assume document is 1 to 1 w/ page
              final XifDocument xifDoc = new XifDocument(String.valueOf(pageNumber));
              xifDoc.addPage(xifPage,
                  true);  // disable the xif document processing of pages
              // The document number is the current documentCount, which is only incremented after
              // the page has been handled.
              currentDocument = constructDocument(
                  xifDoc,
                  documentCount,
                  outputQueue);

              // Fixed at 1 because each document holds exactly one page.
              pagesInDocument = 1;

              // Pre-increment means the page gets the new count, so if three pages were processed
              // before, this one is number 4.
              final GeneratorPage page = constructPage(xifPage,
                  currentDocument,
                  ++pagesProcessed,
                  pagesInDocument
                  );

              // set the page mode, flagging a watermark when the license requires one
              if (page != null)
              {
                // Mode stays 0 unless the license requires a watermark, in which case bit 1 is
                // set.
                int watermarkFlags = 0;
                if (LicenseLoader.requiresWatermark())
                {
                  watermarkFlags |= 1;
                }
                page.setMode(watermarkFlags);
                // Called for every non-null page; the license flag reaches it only through the
                // mode set just before.
                page.addWatermark();
              }

              if (page != null)
              {
                // With a translator the page is processed inline on this call; otherwise it goes
                // to inputQueue keyed by its page number.
                if (translator != null)
                {
                  try
                  {
                    page.process(translator);
                  }
                  catch (final Exception ex)
                  {
                    dc.exception(ex);

                    // format the exception as a generator message and report it to the job
                    String msgText = null;
                    // The CLASSIC format builds a localized message from its id; any other format
                    // uses BaseGeneratorMessages text.
                    if ( D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC )
                    {
                      final Message message = new Message(GeneratorMessageID.GENERATE_EXCEPTION, new Object[]
                      { getComponentName(), ExceptionUtil.getFullString(ex) });                      
                      final MessageLocalizer messageLocalizer = MessageLocalizer.getInstance();
                      msgText = messageLocalizer.formatMessage(message, false);
                    }
                    else
                    {
                      msgText = BaseGeneratorMessages.formatGenerateException(getComponentName(), ExceptionUtil.getFullString(ex));
                    }
                    // Reported to the job rather than thrown, so the page is still added below and
                    // event handling carries on.
                    job.handleComponentError(this, msgText, ex);
                  }
                  // Runs after both a successful and a failed process call, so a page whose
                  // translation failed still joins its document.
                  currentDocument.addPage(page);
                }
                else
                {
                  inputQueue.add(
                      page,
                      pagesProcessed);
                }
              }

              // Logged even when constructPage returned null and nothing was queued.
              dc.log(9,
                  "Queued page {0}",
                  pagesProcessed);

              // Count and current document are reset after every page, so the next page starts a
              // new document.
              documentCount++;
              currentDocument = null;
            }
          }
          // document binders keep the current document
          else if (binderType != XifBinder.DOCUMENT)
          {
            // Binders other than page or document clear the current document; document binders
            // leave it as it is.
            currentDocument = null;
          }
        }
      }
    }
    catch (final Throwable tx)
    {
      // Catching Throwable means any failure, Errors included, is reported to the component
      // manager and processEvent returns normally.
      dc.exception(tx);

      // notify the component manager of this exception
      String msgText = null;
      // Same format choice as above, but using the generic job error message.
      if ( D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC )
      {
        final Message message = new Message(JobMessageID.GENERIC_ERROR, tx.getLocalizedMessage());        
        final MessageLocalizer messageLocalizer = MessageLocalizer.getInstance();
        msgText = messageLocalizer.formatMessage(message, false);
      }
      else
      {
        msgText = JobMessages.formatGenericError(tx.getLocalizedMessage());
      }
      componentManager.handleComponentError(this, msgText, tx);
    }
    finally
    {
      metrics.endFrame();

      dc.exit();
    }
  }

  /**
   * Get the output File Definition.
   *
   * @return FileDefList
   */
  protected FileDefList getFdOutput()
  {
    return getParameters()
        .getFdOutput();
  }

  /**
   * Get the File Definition for file statistics.
   *
   * @return FileDefList
   */
  protected FileDefList getFdStats()
  {
    return getParameters()
        .getTuning()
        .getFdStats();
  }

  /**
   * Get the no translate flag.
   *
   * @return the no translate flag
   */
  protected boolean getNoTranslate()
  {
    return getParameters()
        .getNoTranslate();
  }

  protected int getNumTranslators()
  {
    // A negative configured count falls back to 1, while other values pass through: -1 gives 1, 0
    // stays 0 and 4 stays 4.
    final int translatorCount = getParameters().getTuning().getTranslatorCount();
    return ((translatorCount < 0) ? 1 : translatorCount);
  }

  protected int getNumWriters()
  {
    final int writerCount = getParameters().getTuning().getIOThreadCount();
    // Same rule as the translator count: only negative values are replaced by 1.
    return ((writerCount < 0) ? 1 : writerCount);
  }

  protected int getInputQueueSize()
  {
    // Passed through without any bounds check, as is the output queue size below.
    return getParameters()
        .getTuning()
        .getInputQueueSize();
  }

  protected int getOutputQueueSize()
  {
    return getParameters()
        .getTuning()
        .getOutputQueueSize();
  }

  /**
   * Verify that this component's license data is intact and the component is licensed.
   */
  private final void setID(final ComponentParm parm)
  {
    // The comparison calls equals on COMP, so a null part fails the check instead of throwing.
    if (! COMP.equals(parm.getPart()))
    {
      throw new NoStackTraceException();
    }

    try
    {
      final Object[] o = LicenseLoader.getLicenseData();
      // Standard JCA lookup of the SHA digest; if the provider lacks it, the failure is converted
      // below.
      final MessageDigest d = MessageDigest.getInstance("SHA");
      // The digest is fed the seed first, then the nested byte array, then the license data, and
      // this order must match how the stored digest was made.
      LicenseLoader.updateDigest(
          d,
          ComplianceConstants.digestSeed,
          -1);
      final Object[] so = (Object[]) (o[10]);
      d.update((byte[]) so[1]);
      LicenseLoader.updateDigest(
          d,
          o,
          10);
      // MessageDigest.isEqual compares the computed digest with the stored bytes, and any mismatch
      // aborts construction.
      if (! MessageDigest.isEqual(
          d.digest(),
          (byte[]) so[2]))
      {
        throw new NoStackTraceException();
      }
      // Runs only after the digest matches; the authenticator must also list COMP as licensed.
      if (! D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP))
      {
        // not licensed
        throw new NoStackTraceException();
      }
    }
    catch (final NoSuchAlgorithmException e)
    {
      // Turns the checked exception into the same unchecked NoStackTraceException, keeping its
      // text.
      throw new NoStackTraceException(e.toString());
    }
  }

  public void cleanUp()
  {
    // No cleanup of its own; all release work is done by BaseGenerator.
    super.cleanUp();
  }
}
