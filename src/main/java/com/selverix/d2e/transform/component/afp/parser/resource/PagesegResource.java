/*
 * Loads an AFP page segment once per object, converts it into a XifForm and places that form on
 * pages. loadFromResGroup tries findInGroup first. Otherwise it uses the job's resource record,
 * passing this object as the IResourceLoader whose load opens and parses the member. addPagesegRef
 * needs the segment in place: it converts the segment under the object lock the first time. It
 * then adds a XifFormRefElement, scaled to the image area when the mapping option asks for it. A
 * failed load or conversion sets the inherited failed flag, after which nothing is added to pages.
 */
package com.selverix.d2e.transform.component.afp.parser.resource;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.RvcType;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.messages.ResIoExceptionMessage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.common.triplet.MappingOption;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.pageseg.PageSegment;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

public class PagesegResource
    extends BaseAfpResource implements IResourceLoader
{

    /**
     * Null after a failed load; addPagesegRef dereferences it, so calling that before loading ends
     * in the caught exception and marks the resource failed.
     */
    private PageSegment pageseg;
    /**
     * Built lazily by addPagesegRef and reused for every later reference; setForm can supply it in
     * advance so no conversion happens.
     */
    private XifForm form;
    /**
     * Stays JOB unless load adopts the input's cache type, which it does only when the parser has
     * no Rvc.
     */
    private CacheType cacheType = CacheType.JOB;

    /**
     * Debug
     */
    private static DebugContext
        ensureLoadedDebug = Debug.getDC(PagesegResource.class
            .getName() + ".ensureresourceIsLoaded");

    private static DebugContext
        loadDebug = Debug.getDC(PagesegResource.class
            .getName() + ".load");

    /**
     * Named by a fixed string rather than the class name, so debug settings must use that exact
     * string to trace addPagesegRef.
     */
    private static DebugContext
        callXifFormDebug = Debug.getDC(
            "com.selverix.d2e.transform.component.afp.parser.resource.pagesegResource.callXifForm");

    /**
     * Package-private; the type is fixed to PAGESEG and the remaining arguments go to
     * BaseAfpResource.
     */
    PagesegResource(String loadKey, AfpParser afpParser,
        ResourceVersionProvider versionProvider) {
        super(BaseAfpResource.PAGESEG, loadKey, afpParser, versionProvider);
    }

    public void setForm(XifForm form) {
        this.form = form;
    }

    public XifForm getForm() {
        return form;
    }

    public PageSegment getPageseg() {
        return pageseg;
    }

    /**
     * Runs under the object lock, so the page segment is resolved once and concurrent callers find
     * loaded already true.
     */
    @Override
    public void loadFromResGroup(ResourceStack resourceStack) {
        DebugContext dc = ensureLoadedDebug;
        dc.entry();

        synchronized (this) {
            if (!loaded) {
                // loaded is tested again after findInGroup; only if it is still false is the job's
                // resource record asked, with this object as loader.
                pageseg = (PageSegment) findInGroup(resourceStack);
                if (!loaded) {
                    resourceRecord = afpParser.getJob().loadResourceRecord(loadKey, this);
                    if (!resourceRecord.hadErrorLoading()) {
                        pageseg = (PageSegment) resourceRecord.getResource();
                    } else {
                        // Failure state is set before the messages are logged, and loaded is set
                        // on both paths, so a failed load is not repeated by this method.
                        pageseg = null;
                        failed = true;
                        ResourceLoaderException ex = resourceRecord.getLoaderException();
                        if (ex != null) {
                            dc.exception(ex);
                            // Classic format logs the D2e message when present; otherwise the base
                            // message is logged if it is not null.
                            if (ClassicFormatCheck.isClassicFormat() && ex.getD2eMessage() != null) {
                                // IN CLASSIC FORMAT WE PASS THE D2E MESSAGE TO THE MESSAGE HANDLER TO BE LOGGED
                                afpParser.getMessageHandler().logMessage(ex.getD2eMessage());
                            } else {
                                if (ex.getBaseMessage() != null) {
                                    afpParser.getMessageHandler().log(ex.getBaseMessage());
                                }
                            }
                            loaderException = ex;
                        }
                    }
                    loaded = true;
                }
            }
        }

        dc.exit();
    }

    public IResource load(Object authority) throws ResourceLoaderException {

        String name;
        AfpRecord afpPortion;

        DebugContext dc = loadDebug;
        dc.entry();

        int recordCount = -1;
        Exception embeddedRvcException = null;

        // a version key that is only the typed default key is loaded by its plain resource name
        String prefix = resourceType.name + ":" + resourceName;
        // With type name "T" and resource name "R", key "T:R" opens "R"; other keys are opened as
        // given.
        if (versionKey.compareTo(prefix) == 0) {
            name = resourceName;
        } else {
            name = versionKey;
        }

        try {
            // Uses the parser's page segment parameter; an I/O error is rethrown as a
            // ResourceLoaderException carrying both message forms, without logging here.
            afpPortion = afpParser.initAfpRecord(name, afpParser.getParameters().getFdPageSegs());
        } catch (SelverixIOException ioException) {
            Message embeddedException = new Message(AfpParserMessageId.RES_IOEXCEPTION, "Pageseg", versionKey, ioException.getBriefDetails());
            ResIoExceptionMessage trialMsg = new ResIoExceptionMessage("Pageseg", versionKey, ioException.getBriefDetails());

            throw new ResourceLoaderException(embeddedException, trialMsg, ioException);
        }

        // Not found: no parse happens, and the error path reports status "???" and record count
        // -1.
        if (afpPortion == null) {
            super.setStatus("???");
        } else {
            // With an Rvc, capture to end of file starts and cacheType keeps its JOB default.
            if (afpParser.getRvc() != null) {
                afpPortion.startRvcCapture(Sfid.END_OF_FILE, this.name, RvcType.RVC_TYPE_AFP_PAGESEG);
            }

            super.setStatus(afpPortion.getLocationName());

            try {
                // Parse errors are caught: a user message for UserNotifiableException, the
                // configured format for others, and the record count read so far is kept.
                pageseg = new PageSegment(afpPortion, this.name, afpParser.getMessageHandler(), false);
                if (afpParser.getRvc() == null) {
                    cacheType = afpPortion.getInput().getCacheType();
                }
            } catch (UserNotifiableException ex) {
                afpParser.getMessageHandler().logMessage(ex.getUserMessage());
                recordCount = afpPortion.getRecordCount();
            } catch (Exception ex) {
                // Classic format logs an exception message, otherwise a job exception is issued
                if (ClassicFormatCheck.isClassicFormat()) {
                    afpParser.getMessageHandler().logMessage(new Message(JobMessageID.EXCEPTION, new Object[] { ex.toString() }));
                } else {
                    JobMessages.issueJobException(afpParser.getMessageHandler(), ex.toString(), "");
                }
                dc.exception(ex);
                recordCount = afpPortion.getRecordCount();
            }
            // Reached whenever the record was opened, because both catch blocks swallow the
            // exception.
            afpPortion.close();
        }

        // A null segment after not found or a parse error is reported with status and record
        // count, and the load is aborted with an exception.
        if (pageseg == null) {
            if (ClassicFormatCheck.isClassicFormat()) {
                afpParser.getMessageHandler().logMessage(
                    new Message(AfpParserMessageId.RES_CANNOT_BE_USED, new Object[] { "Pageseg", versionKey, super.getStatus(), new Integer(recordCount) }));
            } else {
                AfpCommonMessages.issueResCannotBeUsed(afpParser.getMessageHandler(),
                    "Pageseg", versionKey, super.getStatus(), new Integer(recordCount).toString());
            }
            throw new ResourceLoaderException("Error loading Pageseg " + versionKey);
        }

        dc.exit();
        return pageseg;
    }

    /**
     * Places the segment's form on the page at the offset and rotation. For SCALE_TO_FIT and
     * SCALE_TO_FILL the image size and scale factors are used. Nothing is added once the resource
     * has failed.
     */
    public void addPagesegRef(XifPage xifPage, Point xifPageOffset,
        int rotationInDegrees, PageState pageState,
        ScratchBuffers scratchBuffers,
        ResourceVersionProvider versionProvider, MappingOption mappingOption,
        int imageSizeX, int imageSizeY) {
        DebugContext dc = callXifFormDebug;
        dc.entry();

        if (dc.isEnabled(5)) {
            dc.log(5,
                "pageseg {0} at x/y {1}/{2}, rot={3}",
                new Object[] { versionKey,
                xifPageOffset.x , xifPageOffset.y ,rotationInDegrees });
        }

        // The page count is recorded only when a page state is given.
        if (pageState != null) {
            recordPage(pageState.getPageCount());
        }

        // Checked outside and inside the lock, so one thread converts. A conversion error is only
        // traced, not logged as a message, and marks the resource failed for all later calls.
        if (!failed && form == null) {
            synchronized (this) {
                if (!failed && form == null) {
                    try {
                        form =
                            pageseg.toXifForm(pageState, this.name, scratchBuffers, resourceRecord, versionProvider);
                        // The cachable name is the version key alone, with no resource group id
                        // added.
                        form.setCachableName(versionKey, cacheType);
                    } catch (Exception ex) {
                        dc.exception(ex);
                        failed = true;
                    }
                }
            }
        }

        if (!failed) {
            int imageAdjX = 0;
            double scaleX = 0, scaleY = 0;

            int xSize = form.getPage().getPageSizeX();
            int ySize = form.getPage().getPageSizeY();

            // The form's own size is kept so scale factors can be computed from it.
            int origPageSizeX = xSize;
            int origPageSizeY = ySize;

            // Both scale options make the reference the image size, with scale equal to image size
            // over form size per axis; a 100x100 form in a 200x400 image gives 2.0 and 4.0.
            if (mappingOption == MappingOption.SCALE_TO_FIT
                || mappingOption == MappingOption.SCALE_TO_FILL) {
                xSize = imageSizeX;
                ySize = imageSizeY;
                scaleX = (double) xSize / (double) origPageSizeX;
                scaleY = (double) ySize / (double) origPageSizeY;
                // SCALE_TO_FIT keeps the aspect ratio with the smaller factor. In the example
                // scaleY becomes 2.0 and (400 - 2.0*100)/2 = 100 is added to the caller's
                // xifPageOffset.y, changing that Point. When scaleY is smaller, both factors take
                // it and no offset is added.
                if (mappingOption == MappingOption.SCALE_TO_FIT) {
                    // keep the aspect ratio and center the form vertically
                    if (scaleX < scaleY) {
                        imageAdjX = (int) ((ySize - scaleX * origPageSizeY) / 2);
                        scaleY = scaleX;
                    } else {
                        scaleX = scaleY;
                    }
                    xifPageOffset.y += imageAdjX;
                }
            }

            // Width and height are passed as size minus one; for example, 200 and 400 become 199
            // and 399.
            XifFormRefElement ref;
            if (rotationInDegrees == 270 || rotationInDegrees == 90) {
                ref = new XifFormRefElement(xifPageOffset.x, xifPageOffset.y,
                    (xSize - 1), (ySize - 1), null, form,
                    (short) rotationInDegrees);
            } else {
                ref = new XifFormRefElement(xifPageOffset.x, xifPageOffset.y,
                    (xSize - 1), (ySize - 1), null, form,
                    (short) rotationInDegrees);
            }

            // Other mapping options set no scale and use the form's own page size.
            if (mappingOption == MappingOption.SCALE_TO_FIT
                || mappingOption == MappingOption.SCALE_TO_FILL) {
                ref.setScale(scaleX, scaleY);
            }
            xifPage.addFormRef(ref);
        }
        dc.exit();
    }

    public CacheType getCacheType() {
        return this.cacheType;
    }
}
