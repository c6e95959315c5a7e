package com.selverix.d2e.transform.component.afp.parser.resource;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.resource.RvcType;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRes;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.messages.ResIoExceptionMessage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.overlay.OverlayResource;
import com.selverix.d2e.transform.component.afp.parser.pageseg.PageSegment;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * <code>OverlayPageSegResource</code> handles the loading of an overlay or
 * page segment resource. That might include (a) loading data from an archive,
 * (b) looking for a resource in a resource group, and (c) turning an overlay
 * or page segment resource into an xif form
 * 
 * 
 */
public class OverlayPageSegResource extends BaseAfpResource implements IResourceLoader {

  /**
   * These debug context names differ from the TIFF ones and are not specific to this class.
   */
  private static final DebugContext loadDebugContext = Debug
      .getDC("com.selverix.d2e.transform.component.afp.parser.resource.load");
  private static final DebugContext ensureLoadedDebugContext = Debug
      .getDC("com.selverix.d2e.transform.component.afp.parser.resource.ensureResourceIsLoaded");

  private XifFormRes formResource;

  private CacheType cacheType = CacheType.JOB;

  private ResourceType resourceKind;

  /**
   * Constructor for this class sets the name and initializes the kind of resource.
   * 
   * @param afpParser
   *          is the parser providing lots of handy information about each
   *          resource
   * @param type
   *          kind of resource, set by using OVERLAY and PAGESEG as resource
   *          type
   */
  OverlayPageSegResource(String resourceName, AfpParser afpParser, ResourceType type,
      ResourceVersionProvider versionProvider) {

    // The base type is XIF_FORM for both overlays and page segments; resourceKind keeps which of
    // the two this is.
    super(XIF_FORM, resourceName, afpParser, versionProvider);

    resourceKind = type;
  }

  public CacheType getCacheType() {
    return cacheType;
  }

  public IResource load(Object parm) throws ResourceLoaderException {

    loadDebugContext.entry();

    // This local hides the field of the same name; the field is filled only by loadFromResGroup.
    XifFormRes formResource = null;
    AfpRecord input                             = null;
    FileDefList fdList                          = null;
    RvcType rvcType                             = null;
    // Stays "Unknown" with a null file list if resourceKind is neither OVERLAY nor PAGESEG.
    String resourceTypeName                     = "Unknown";
    int record                                  = -1;
    String compositeKey                         = null;

    if (resourceKind == OVERLAY)
    {
        fdList = afpParser.getParameters().getFdOverlays();
        rvcType = RvcType.RVC_TYPE_AFP_OVERLAY;
        resourceTypeName = "Overlay";
    }
    else if (resourceKind == PAGESEG)
    {
        fdList = afpParser.getParameters().getFdPageSegs();
        rvcType = RvcType.RVC_TYPE_AFP_PAGESEG;
        resourceTypeName = "Pageseg";
    }

    // use the plain resource name if the version key is the default key
    String fullyQualifiedLoadKey = XIF_FORM.name + ":" + resourceName;

    // A default key uses the plain name; otherwise the common resources decide the version key if
    // they exist, and only then the stored version key is used.
    if(versionKey.compareTo(fullyQualifiedLoadKey) == 0)   
    {
       compositeKey = resourceName;
    }
    else if(commonResources != null)
    {
       compositeKey = commonResources.getResourceVersionKey(resourceName);
    }
    else
    {
       compositeKey = versionKey;
    }
  
    // Try to initialize load the record for the container.
    try
    {
        input = afpParser.initAfpRecord(compositeKey, fdList);
    }
    catch (SelverixIOException e)
    {
        Message msg = new Message(AfpParserMessageId.RES_IOEXCEPTION,
            resourceTypeName, versionKey, e.getBriefDetails());

        ResIoExceptionMessage rioMsg = new ResIoExceptionMessage(resourceTypeName, versionKey, e.getBriefDetails());
        
        ResourceLoaderException rle = new ResourceLoaderException(msg,rioMsg,e);
        throw rle;
    }

    if (input == null)
    {
        // Record could not be found
        super.setStatus("???");
    }
    else
    {
        // With RVC on, records up to end of file are captured under resourceName so that the
        // resource can be dumped and restored.
        if (afpParser.getRvc() != null)
        {
            // If Dump/Restore is enabled tell the recordprovider to
            // keep a list of records for this object and start tracking
            // the resources that are loaded by this object.
            input.startRvcCapture(Sfid.END_OF_FILE, resourceName, rvcType);

        } // if (RVC enabled)

        // Showing where the system is currently reading
        super.setStatus(input.getLocationName());

        // load the page segment or overlay and build a XifForm with it
        try
        {
            // For any other kind formResource stays null, and the "cannot be used" message and
            // exception follow.
            if (resourceKind == OVERLAY)
            {
                // Build the overlay
                OverlayResource overlay = new OverlayResource(input, resourceName, afpParser.getMessageHandler());

                // build ScratchBuffers
                ScratchBuffers scratchBuffers = new ScratchBuffers();

                // Create ResourceXifForm and store it in loadedResource
                XifForm xifForm = overlay.toXifForm(afpParser.getPageState(),
                                                    resourceName,
                                                    scratchBuffers,
                                                    resourceRecord,
                                                    commonResources);
                formResource = new XifFormRes(xifForm);

            }
            else if (resourceKind == PAGESEG)
            {
                // Build the page segment
                PageSegment pageSeg = new PageSegment(input, resourceName, afpParser.getMessageHandler(), false);

                // build ScratchBuffers
                ScratchBuffers scratchBuffers = new ScratchBuffers();

                // Create ResourceXifForm and store it in loadedResource
                XifForm xifForm = pageSeg.toXifForm(afpParser.getPageState(),
                                                    resourceName,
                                                    scratchBuffers,
                                                    resourceRecord,
                                                    commonResources);
                formResource = new XifFormRes(xifForm);
            }

            // set the cache type for this resource
            if (afpParser.getRvc() == null)
            {
                // The cache type is taken from the input only when RVC is off; with RVC on it
                // stays JOB.
                cacheType = input.getInput().getCacheType();
            }
            
        }
        catch (UserNotifiableException e)
        {
            D2eProcess d2eProcess = D2eProcess.getInstance();
            if (d2eProcess.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
                // The full stack trace is logged first, then the user message as well.
                afpParser.getMessageHandler().logMessage(new Message(JobMessageID.EXCEPTION, new Object[] { ExceptionUtil.getStackTrace(e) }));
            }
            else {
                 JobMessages.issueJobException(afpParser.getMessageHandler(), ExceptionUtil.getStackTrace(e), "");
            }
            
            // log the user message as well
            afpParser.getMessageHandler().logMessage(e.getUserMessage());
            record = input.getRecordCount();
        }
        catch (Exception e)
        {

            D2eProcess d2eProcess = D2eProcess.getInstance();
            if (d2eProcess.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
                afpParser.getMessageHandler().logMessage(new Message(JobMessageID.EXCEPTION, new Object[] { e.toString() }));
            }
            else {
                JobMessages.issueJobException(afpParser.getMessageHandler(), e.toString(), "");
            }
            loadDebugContext.exception(e);
            // Keeps the record position where parsing stopped, for the error message below.
            record = input.getRecordCount();
        }

        // close the input stream if it exists
        input.close();
    }

    if (formResource == null)
    {
        D2eProcess d2eProcess = D2eProcess.getInstance();
        if (d2eProcess.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
            afpParser.getMessageHandler().logMessage(new Message(AfpParserMessageId.RES_CANNOT_BE_USED,
                    new Object[] { resourceTypeName, versionKey, super.getStatus(), new Integer(record) }));
        }
        else {
            AfpCommonMessages.issueResCannotBeUsed(afpParser.getMessageHandler(), resourceTypeName, versionKey, 
                super.getStatus(), Integer.valueOf(record).toString());
        }
        // The text reads "Overlay" for page segments as well.
        throw new ResourceLoaderException("Error loading Overlay " + versionKey);

    }

    loadDebugContext.exit();

    return formResource;
  }

  /**
   * looks for resource in resource group and otherwise loads it through the
   * job's resource records - marks the resource as failed on errors
   * 
   * @param resourceStack
   *          is used to retrieve resource
   */
  @Override
  public void loadFromResGroup(ResourceStack resourceStack) {

    ensureLoadedDebugContext.entry();

    synchronized (this) {
      if (!loaded) {
        // findInGroup may set loaded itself; only when it does not is the job's resource record
        // asked, which may call load().
        formResource = (XifFormRes) findInGroup(resourceStack);

        if (!loaded) {
          ResourceRecord record = afpParser.getJob().loadResourceRecord(loadKey, this);

          if (!record.hadErrorLoading()) {
            // The record's resource is the XifFormRes returned by load().
            formResource = (XifFormRes) record.getResource();
          }
          else
          {
              ResourceLoaderException resLoaderException = record.getLoaderException();
              if (resLoaderException != null)
              {
                  ensureLoadedDebugContext.exception(resLoaderException);

                  if (ClassicFormatCheck.isClassicFormat() && resLoaderException.getD2eMessage() != null)
                  {
                      afpParser.getMessageHandler().logMessage(resLoaderException.getD2eMessage());
                  }
                  else if (resLoaderException.getBaseMessage() != null)
                  {
                      afpParser.getMessageHandler().log(resLoaderException.getBaseMessage());
                  }
                  loaderException = resLoaderException;
              }
              // A failed load leaves no form, is marked failed and counts as loaded, so it is not
              // retried.
              formResource = null;
              failed = true;
          }

          loaded = true;
        }
      }
    }

    ensureLoadedDebugContext.exit();
  }
}
