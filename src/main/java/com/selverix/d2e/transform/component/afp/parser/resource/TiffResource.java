/*
 * Loads a TIFF object container from AFP input and keeps its raw bytes, then decodes one frame of
 * those bytes into an image for a XIF page. loadFromResGroup first asks the resource group through
 * findInGroup and, if the resource is still not loaded, gets a resource record from the job,
 * passing this object as its loader. load reads the container through the parser and stores its
 * bytes in the data field rather than returning a resource. addToXifPage draws the decoded image
 * straight onto a page. addFormRefToXifPage builds one cached XifForm per object and adds a
 * reference to it. The data, form, loaded and failed fields are shared by these steps, so both
 * page methods need the bytes to be in place first.
 */
package com.selverix.d2e.transform.component.afp.parser.resource;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2ESeekableByteArrayInputStream;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifImagePlacement;
import com.selverix.d2e.transform.common.xif.XifMetaElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.messages.ResIoExceptionMessage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.pagedata.ObjectContainer;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.transform.component.tif.parser.TiffPage;
import com.selverix.d2e.transform.component.tif.parser.TiffParser;
import com.selverix.d2e.transform.component.tif.parser.parm.TiffParserParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.ImageContext;

import java.awt.Point;

/**
 * TiffResource encapsulates the data of a TIFF resource and handles loading
 * it from the resource groups and archive. Note that it does not load any
 * other resources and only loads the data built from a single TIFF page.
 * 
 */
public class TiffResource extends BaseAfpResource implements IResourceLoader
{
    /*
     ********************* Static Fields ******************************
     */
    private static DebugContext ensureLoadedDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.resource.TiffResource.ensureresourceIsLoaded");
    private static DebugContext loadDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.resource.TiffResource.load");
    private static DebugContext addToPageDebugContext = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.resource.TiffResource.addToXifPage");

    /*
     ********************* Fields ******************************
     */
    // the raw TIFF data of the resource
    private byte[] data;
    /**
     * Static, so one ImageContext is shared by every TiffResource; it is created on first use and
     * attached only to images with more than one page.
     */
    private static ImageContext sharedImageContext = null;
    /**
     * Stays JOB unless load reads the container while RVC is off, in which case it takes the
     * input's cache type; addFormRefToXifPage also uses it to register the form.
     */
    private CacheType cacheType = CacheType.JOB;
    /**
     * Taken from the parser in the constructor; loadFromResGroup logs loader errors through it.
     */
    private LogMessageHandler messageHandler = null;
    /**
     * Built lazily by addFormRefToXifPage and then reused for every later form reference from this
     * object.
     */
    private XifForm form;
    /**
     * Set by load from the container just read; when it is still null after the read, load reports
     * the resource as unusable and throws.
     */
    private ObjectContainer pageData = null;

    /**
     * initialize members of TiffResource
     * 
     * 
     * @param resourceName
     * @param afpParser
     *            is used here to report messages
     * @param resVersionProvider
     */
    TiffResource(String resourceName, AfpParser afpParser, ResourceVersionProvider resVersionProvider)
    {

        // The TIFF type passed here supplies resourceType.name, which load uses to build the
        // default version key.
        super(TIFF, resourceName, afpParser, resVersionProvider);

        // use the messagehandler of AfpParser
        this.messageHandler = afpParser.getMessageHandler();

    }

    /**
     * looks for resource in resource group and otherwise loads it through
     * the job's resource records - marks the resource as failed on errors
     * 
     * @param resourceStack
     *            is used to retrieve resource
     */
    @Override
    public void loadFromResGroup(ResourceStack resourceStack)
    {

        ensureLoadedDebugContext.entry();

        // Locking on this object keeps two threads from running the group lookup and the job load
        // at the same time for the same resource.
        synchronized (this)
        {

            if (!loaded)
            {
                // The group lookup may return the bytes directly. loaded is then checked again,
                // and the job's resource record is used only if it is still false.
                data = (byte[])findInGroup(resourceStack);

                if (!loaded)
                {
                    // The record is kept in the inherited resourceRecord field so that its error
                    // state and exception can be read below.
                    resourceRecord = afpParser.getJob().loadResourceRecord(loadKey, this);

                    // On error, data keeps whatever the group lookup returned, and failed is set
                    // so that addFormRefToXifPage neither builds nor references a form.
                    if (resourceRecord.hadErrorLoading())
                    {
                        ResourceLoaderException resLoaderException = resourceRecord.getLoaderException();
                        // A record can report an error without an exception. In that case nothing
                        // is logged and only failed is set.
                        if (resLoaderException != null)
                        {
                            ensureLoadedDebugContext.exception(resLoaderException);
                            
                            // Classic message format prefers the D2e message. If that is missing,
                            // or the format is not classic, the base message is logged when
                            // present.
                            if (ClassicFormatCheck.isClassicFormat() && resLoaderException.getD2eMessage() != null)
                            {
                                messageHandler.logMessage(resLoaderException.getD2eMessage());
                            }
                            else if (resLoaderException.getBaseMessage() != null)
                            {
                                messageHandler.log(resLoaderException.getBaseMessage());
                            }
                            // Kept so callers can find out why the resource could not be used.
                            loaderException = resLoaderException;
                        }

                        failed = true;
                    }

                    // Set even after an error, so later calls neither retry the lookup nor load
                    // again.
                    loaded = true;
                }
            }
        }
        ensureLoadedDebugContext.exit();
    }

    /**
     * Loads the TIFF image by reading the TIFF-Image object container from the AFP input
     * and keeping the data from it.
     * 
     * @param o
     *            is not used here
     * @return always null - the container data is kept in this object
     */
    public IResource load(Object o) throws ResourceLoaderException
    {

        loadDebugContext.entry();

        // Stays -1 when no input was found or when the read succeeded. After a read failure it
        // holds the input's record count for the unusable-resource message.
        int record = -1;

        AfpRecord input                 = null;
        ResourceLoaderException rle     = null;

        // use the plain resource name if the version key is the default key
        String fullyQualifiedLoadKey = resourceType.name + ":" + resourceName;
        String compositeKey;

        // Example: if versionKey is exactly the type name, a colon and "T1", the lookup uses just
        // "T1". Any other version key is passed to the parser unchanged.
        if(versionKey.compareTo(fullyQualifiedLoadKey) == 0)
        {
            compositeKey = resourceName;
        }
        else
        {
            compositeKey = versionKey;
        }
        // Try to initialize load the record for the container.
        try
        {
            // The container is looked up among the container-object file definitions. A null
            // result means it was not found, and no exception is thrown.
            input = afpParser.initAfpRecord(compositeKey, afpParser.getParameters().getFdContainerObjects());
        }
        catch (SelverixIOException e)
        {
            // The I/O failure is wrapped in a ResourceLoaderException that carries both the
            // classic message and the newer message object, each built from the same brief
            // details.
            Message msg = new Message(AfpParserMessageId.RES_IOEXCEPTION,
                                      "Tiff", versionKey, e.getBriefDetails());
            
            rle = new ResourceLoaderException(msg, new ResIoExceptionMessage("Tiff", versionKey, e.getBriefDetails()), e);
            throw rle;
        }

        // The status "???" is what the unusable-resource message below shows as the location.
        if (input == null)
        {

            // Tiff Resource not found in any given resource group
            // or in resource file => Exception
            super.setStatus("???");
        }
        else
        {

            // no RVC handling for TIFF object containers
            if (afpParser.getRvc() != null)
            {
            }

            // Showing where the system is currently reading
            super.setStatus(input.getLocationName());

            // read the TIFF object container
            try
            {

                // read the Tiff Image resource from the container
                input.readNextRecord();
                // readNextRecord moves to the container's first record before ObjectContainer
                // parses it from the same input.
                pageData = new ObjectContainer(input);

                // set the cache type for this resource
                if (afpParser.getRvc() == null)
                {
                    // With RVC active, the cache type is left at its current value.
                    cacheType = input.getInput().getCacheType();
                }
            }
            catch (UserNotifiableException e)
            {
                // log the user message
                afpParser.getMessageHandler().logMessage(e.getUserMessage());
                // Only the user message is logged here. The record count marks how far reading
                // got.
                record = input.getRecordCount();
            }
            catch (Exception e)
            {
               
                // The system message format decides between the classic message and the newer
                // job-exception message. Both carry only e.toString().
                if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
                    afpParser.getMessageHandler().logMessage(new Message(JobMessageID.EXCEPTION, new Object[] { e.toString() }));
                }
                else {
                    JobMessages.issueJobException(afpParser.getMessageHandler(), e.toString(), "");
                }
                loadDebugContext.exception(e);
                record = input.getRecordCount();
            }

            // close the input stream if it exists
            input.close();
        }

        // A null container means the lookup or the read failed. The resource is reported with its
        // status and record count, and load ends with an exception.
        if (pageData == null)
        {

            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
                afpParser.getMessageHandler().logMessage(new Message(AfpParserMessageId.RES_CANNOT_BE_USED,
                        new Object[] { "Tiff", versionKey, super.getStatus(), new Integer(record) }));
            }
            else {
                AfpCommonMessages.issueResCannotBeUsed(afpParser.getMessageHandler(), "Tiff", versionKey, super.getStatus(), Integer.valueOf(record).toString());
            }
            throw new ResourceLoaderException("Error loading TIFF object container " + versionKey);

        } 
        else
        {
            // Only the raw container bytes are kept. addToXifPage and addFormRefToXifPage decode
            // them later.
            data = pageData.getContainerData();
        }

        loadDebugContext.exit();
        // The result is always null. Callers read the bytes through getData instead.
        return null;
    }

    public byte[] getData()
    {
        // Holds the bytes from the group lookup or from load, and is null until one of them has
        // supplied data.
        return data;
    }

    public void addToXifPage(Job job,
                             XifPage page,
                             String formName,
                             int afpXPos,
                             int afpYPos,
                             int frameNum) throws SelverixException, SelverixIOException
    {

        addToPageDebugContext.entry();

        // Frame numbers start at 1, so 0 or a negative number selects the first frame.
        if (frameNum < 1)
        {
            frameNum = 1;
        }

        try
        {

            byte[] data = getData();

            D2ESeekableByteArrayInputStream byteArrayIS = new D2ESeekableByteArrayInputStream(data,
                                                                                           0,
                                                                                           data.length);

            // The parser is configured from the system component named "tiffparser"; it is created
            // anew on each call.
            ComponentParm parm = ComponentIdParm.getSystemComponents().getComponent("tiffparser");

            TiffParser tiffparser = null;

            try
            {
                TiffParserParm tiffParm = new TiffParserParm();
                tiffparser = new TiffParser(job, parm, tiffParm);
            }
            catch (Exception e)
            {
                // Any failure while building the parser is wrapped, so callers only see
                // SelverixException.
                throw new SelverixException(e, "Error intializing Tiff Parser");
            }

            // Only the requested frame is decoded from the in-memory stream.
            TiffPage tiffPageParser = tiffparser.readTiffPage(byteArrayIS, frameNum);

            D2eImage img = tiffPageParser.assembleImage();

           // A null or empty form name leaves the image's own name unchanged.
           if (formName != null && formName.length() != 0) {
                img.setName(formName);
            }

           if (sharedImageContext == null)
           {
               sharedImageContext = new ImageContext();
               sharedImageContext.setColorMap(ColorValue.colorMap);
           }
           
           if(img.getPageCount() > 1)
           {
               img.setImageContext(sharedImageContext);
           }
           

            int xRes = tiffPageParser.getXResolution();

            // A missing or zero resolution tag is replaced by a DPI computed from the page itself.
            if (xRes <= 0)
            {
                xRes = tiffPageParser.computeDpiX();
            }

            int yRes = tiffPageParser.getYResolution();

            if (yRes <= 0)
            {
                yRes = tiffPageParser.computeDpiY();
            }

            int ulx_pos = afpXPos;
            int uly_pos = afpYPos;
            
            int px_width = img.getWidth();
            int px_height = img.getHeight();
            
            // Pixels are converted to units of 1/72000 inch. Example: 300 pixels at 300 dpi gives
            // 300 * 72000 / 300 = 72000, which is one inch. The int product stays in range for up
            // to 29826 pixels.
            int ul_width = px_width * 72000 / xRes; 
            int ul_height = px_height * 72000 / yRes; 

            // Create the XifImageElement for this object and add it to the page
			XifImageElement imgE = new XifImageElement(ulx_pos, uly_pos,
					ul_width, ul_height, img);

			imgE.setDpi(xRes, yRes);
			// FIT scales the image into the computed box, and TRANSPARENT draw mode lets page
			// content beneath show through.
			imgE.setPlacement(XifImagePlacement.FIT);
			imgE.setDrawMode(XifImageDrawMode.TRANSPARENT);

			page.addImage(imgE);

		} catch (SelverixIOException e) {
			// I/O errors from reading or decoding are rethrown as SelverixException with a fixed
			// text.
			throw new SelverixException(e, "Error loading image");
		}
	}

    public void addFormRefToXifPage(Job job,
                                    XifPage page,
                                    String formName,
                                    int afpXPos,
                                    int afpYPos,
                                    int frameNum,
                                    PageState pageState)
    {

        addToPageDebugContext.entry();

        // Page numbers start with 1
        if (frameNum < 1)
        {
            frameNum = 1;
        }

        int ulx_pos = afpXPos;
        int uly_pos = afpYPos;

        // This unsynchronized check skips the lock once the form exists or the resource has
        // failed. The check is repeated under the lock so that only one thread builds the form.
        if (failed == false && form == null)
        {

            synchronized (this)
            {

                if (failed == false && form == null)
                {

                    try
                    {

                        byte[] data = getData();

                        D2ESeekableByteArrayInputStream byteArrayIS = new D2ESeekableByteArrayInputStream(data,
                                                                                                       0,
                                                                                                       data.length);

                        ComponentParm parm = ComponentIdParm.getSystemComponents().getComponent("tiffparser");

                        TiffParser tiffparser = null;

                        try
                        {
                            TiffParserParm tiffParm = new TiffParserParm();
                            // This mirrors addToXifPage. A parser error here is caught below and
                            // marks the resource failed instead of reaching the caller.
                            tiffparser = new TiffParser(job, parm, tiffParm);
                        }
                        catch (Exception ex)
                        {
                            throw new SelverixException(ex, "Error intializing Tiff Parser");
                        }

                        TiffPage tiffPage1 = tiffparser.readTiffPage(byteArrayIS, frameNum);

                        D2eImage img = tiffPage1.assembleImage();

                        if (formName != null && formName.length() != 0)
                        {
                            img.setName(formName);
                        }

                        if (sharedImageContext == null)
                        {
                            sharedImageContext = new ImageContext();
                            sharedImageContext.setColorMap(ColorValue.colorMap);
                        }

                        if (img.getPageCount() > 1)
                        {
                            img.setImageContext(sharedImageContext);
                        }

                        int xRes = tiffPage1.getXResolution();

                        if (xRes <= 0)
                        {
                            // Unlike addToXifPage, a missing resolution falls back to a fixed 96
                            // dpi. Example: 192 pixels wide gives 192 * 72000 / 96 = 144000 units,
                            // two inches.
                            xRes = 96;
                        }

                        int yRes = tiffPage1.getYResolution();

                        if (yRes <= 0)
                        {
                            yRes = 96;
                        }

                        int px_width = img.getWidth();
                        int px_height = img.getHeight();

                        int ul_width = px_width * 72000 / xRes; 
                        int ul_height = px_height * 72000 / yRes; 

                        // Create the XifImageElement for this object at the origin of the form page
                        XifImageElement imgE = new XifImageElement(0, 0, ul_width, ul_height, img);

                        imgE.setDpi(xRes, yRes);
                        imgE.setPlacement(XifImagePlacement.FIT);
                        imgE.setDrawMode(XifImageDrawMode.TRANSPARENT);

                        // The form gets its own page from the current XIF, separate from the page
                        // being built, with the image placed at its origin.
                        XifPage formPage = pageState.getXif().createXifPage(0);

                        CoordSys newCoordSys = ((PageState) pageState.clone()).getCoordSys();
                        newCoordSys.setInputShift(new Point(0, 0));
                        newCoordSys.resetRotation(0);
                        
                        formPage.addImage(imgE);

                        // The form page is sized exactly to the image, so the reference added
                        // below covers the image box measured from the given position.
                        formPage.setPageSizeX(ul_width);
                        formPage.setPageSizeY(ul_height);

                        // Store formName
                        XifMetaElement meta = new XifMetaElement(XifMetaDictionary.AFP_FORM_NAME, formName);
                        // The AFP form name is kept as page metadata, even when it is null or
                        // empty.
                        formPage.addMeta(meta);

                        form = new XifForm("TIFF-Object-" + resourceName, formPage);
                        form.setFormType(XifFormType.AFP_TIFF_RESOURCE_OBJECT);
                        // Registered under versionKey with the resource's cache type, so cached
                        // copies follow the same scope as the loaded data.
                        form.setCachableName(versionKey, cacheType);

                    }
                    catch (Exception ex)
                    {
                        addToPageDebugContext.exception(ex);
                        // Any exception marks the object failed. This call and every later one
                        // then skip both building the form and adding a reference.
                        failed = true;
                    }
                }
            }
        }

        // TIFF xif form has been built and the object
        // has not been marked as not parsable (failed == true)
        if (failed == false)
        {

            // add FormRef to page
            page.addFormRef(new XifFormRefElement(ulx_pos, uly_pos, form.getPage().getPageSizeX() - 1, form.getPage()
                    .getPageSizeY() - 1,
                                                  null, form, (short)0 ));
        }
    }

    /**
     * @return the CacheType for this resource
     */
    public CacheType getCacheType()
    {
        // JOB unless load read the container with RVC off.
        return cacheType;
    }
}
