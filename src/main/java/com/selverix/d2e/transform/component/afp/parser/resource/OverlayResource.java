/*
 * Loads an AFP overlay once per object and turns it into a XifForm that pages can reference.
 * loadFromResGroup first tries findInGroup on the resource stack. Otherwise it asks the job's
 * resource record, passing this object as the IResourceLoader whose load opens, parses and closes
 * the overlay member. createFormRefElement needs the overlay in place: it converts the overlay
 * into one shared form under the object lock and wraps that form in a XifFormRefElement.
 * addOverlayRef places that element on a page. The inherited loaded, failed and resourceRecord
 * fields are shared by the two phases, and a failure in either phase makes later references come
 * back null.
 */
package com.selverix.d2e.transform.component.afp.parser.resource;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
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
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.messages.ResIoExceptionMessage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

public class OverlayResource
    extends BaseAfpResource implements IResourceLoader
{

    /**
     * Parsed overlay from the overlay parser package; it shares this class's simple name, hence
     * the full name. It is set by loadFromResGroup or load and is null after a failed load;
     * createFormRefElement dereferences it, so calling that method before loading ends in the
     * caught exception and marks the resource failed.
     */
    private com.selverix.d2e.transform.component.afp.parser.overlay.OverlayResource
        overlay;
    /**
     * Built lazily by createFormRefElement under the object lock, or preset through setForm so
     * that no conversion happens. It is volatile so the unlocked null check before the lock reads
     * a fully assigned form.
     */
    private volatile XifForm form;
    /**
     * Cache type passed with the form's cachable name. It stays JOB unless load adopts the input's
     * cache type, which load does only when the parser has no Rvc.
     */
    private CacheType cacheType = CacheType.JOB;

    /**
     * Debug
     */
    private static DebugContext
        ensureLoadedDebug = Debug.getDC(OverlayResource.class
            .getName() + ".ensureresourceIsLoaded");

    private static DebugContext
        loadDebug = Debug.getDC(OverlayResource.class
            .getName() + ".load");

    private static DebugContext
        callXifFormDebug = Debug.getDC(OverlayResource.class
            .getName() + ".callXifForm");

    /**
     * Package-private, so instances are made within this package; the resource type is fixed to
     * OVERLAY and the other arguments go to BaseAfpResource.
     */
    OverlayResource(String loadKey, AfpParser afpParser,
        ResourceVersionProvider versionProvider) {
        super(BaseAfpResource.OVERLAY, loadKey, afpParser, versionProvider);
    }

    public void setForm(XifForm form) {
        this.form = form;
    }

    public XifForm getForm() {
        return form;
    }

    public com.selverix.d2e.transform.component.afp.parser.overlay.OverlayResource
        getOverlay() {
        return overlay;
    }

    /**
     * The whole check-and-load runs under the object lock, so concurrent callers wait and then
     * find loaded already true, and the overlay is resolved once per object.
     */
    @Override
    public void loadFromResGroup(ResourceStack resourceStack) {
        DebugContext dc = ensureLoadedDebug;
        dc.entry();

        synchronized (this) {
            if (!loaded) {
                // loaded is tested again after findInGroup; only if it is still false does the
                // job's loadResourceRecord supply the overlay, with this object as its loader.
                overlay = (com.selverix.d2e.transform.component.afp.parser.overlay.OverlayResource) findInGroup(resourceStack);
                if (!loaded) {
                    resourceRecord = afpParser.getJob().loadResourceRecord(loadKey, this);
                    // On error the overlay is cleared and failed is set, so createFormRefElement
                    // later returns null without trying a conversion.
                    if (!resourceRecord.hadErrorLoading()) {
                        overlay = (com.selverix.d2e.transform.component.afp.parser.overlay.OverlayResource) resourceRecord.getResource();
                    } else {
                        ResourceLoaderException ex = resourceRecord.getLoaderException();
                        if (ex != null) {
                            dc.exception(ex);
                            // Classic format logs the exception's D2e message when it has one; in
                            // every other case the base message is logged, and nothing is logged
                            // if that is null too.
                            if (ClassicFormatCheck.isClassicFormat() && ex.getD2eMessage() != null) {
                                // IN CLASSIC FORMAT WE PASS THE D2E MESSAGE TO THE MESSAGE HANDLER TO BE LOGGED
                                afpParser.getMessageHandler().logMessage(ex.getD2eMessage());
                            } else {
                                if (ex.getBaseMessage() != null) {
                                    afpParser.getMessageHandler().log(ex.getBaseMessage());
                                }
                            }
                            // failed and loaded below are set even when the record holds no
                            // exception, so a failed load is not attempted again by this method.
                            loaderException = ex;
                        }
                        overlay = null;
                        failed = true;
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
        // With resourceType.name "T" and resourceName "R", the key "T:R" opens member "R"; any
        // other key, such as one carrying a version, is opened as given.
        if (versionKey.compareTo(prefix) == 0) {
            name = resourceName;
        } else {
            name = versionKey;
        }

        try {
            // An I/O failure while opening becomes a ResourceLoaderException carrying both a
            // message-id message and a ResIoExceptionMessage; nothing is logged here, so reporting
            // is left to the caller.
            afpPortion = afpParser.initAfpRecord(name, afpParser.getParameters().getFdOverlays());
        } catch (SelverixIOException ioException) {
            Message embeddedException = new Message(AfpParserMessageId.RES_IOEXCEPTION, "Overlay", versionKey, ioException.getBriefDetails());
            ResIoExceptionMessage trialMsg = new ResIoExceptionMessage("Overlay", versionKey, ioException.getBriefDetails());

            throw new ResourceLoaderException(embeddedException, trialMsg, ioException);
        }

        // A null record means the member was not found: no parse is tried, and the error path
        // below reports status "???" with record count -1.
        if (afpPortion == null) {
            super.setStatus("???");
        } else {
            // Capture up to end of file starts only when the parser has an Rvc; in that case the
            // input's cache type is not adopted below and cacheType stays JOB.
            if (afpParser.getRvc() != null) {
                afpPortion.startRvcCapture(Sfid.END_OF_FILE, this.name, RvcType.RVC_TYPE_AFP_OVERLAY);
            }

            // The location name becomes the status and is quoted in the cannot-be-used message if
            // parsing fails.
            super.setStatus(afpPortion.getLocationName());

            try {
                // The constructor parses the records. A UserNotifiableException logs its user
                // message. Any other exception is logged in the configured format. Both keep the
                // count of records read for the error message.
                overlay = new com.selverix.d2e.transform.component.afp.parser.overlay.OverlayResource(afpPortion, this.name, afpParser.getMessageHandler());
                if (afpParser.getRvc() == null) {
                    cacheType = afpPortion.getInput().getCacheType();
                }
            } catch (UserNotifiableException ex) {
                afpParser.getMessageHandler().logMessage(ex.getUserMessage());
                recordCount = afpPortion.getRecordCount();
            } catch (Exception ex) {
                // Classic format logs an exception message, otherwise a job exception is issued
                if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat()
                    == MessageFormatEnum.CLASSIC) {
                    afpParser.getMessageHandler().logMessage(new Message(JobMessageID.EXCEPTION, new Object[] { ex.toString() }));
                } else {
                    JobMessages.issueJobException(afpParser.getMessageHandler(), ex.toString(), "");
                }
                dc.exception(ex);
                recordCount = afpPortion.getRecordCount();
            }
            // Reached on every path once the record is open, because both catch blocks swallow the
            // exception.
            afpPortion.close();
        }

        // A null overlay here means not found or failed to parse. A message with status and record
        // count is issued in the configured format, and the load is aborted; for example, not
        // found gives "???" and -1.
        if (overlay == null) {
            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat()
                == MessageFormatEnum.CLASSIC) {
                afpParser.getMessageHandler().logMessage(
                    new Message(AfpParserMessageId.RES_CANNOT_BE_USED, new Object[] { "Overlay", versionKey, super.getStatus(), new Integer(recordCount) }));
            } else {
                AfpCommonMessages.issueResCannotBeUsed(afpParser.getMessageHandler(),
                    "Overlay", versionKey, super.getStatus(), new Integer(recordCount).toString());
            }
            throw new ResourceLoaderException("Error loading Overlay " + versionKey);
        }

        dc.exit();
        return overlay;
    }

    /**
     * Shorthand for the full overload with resetState false.
     */
    public void addOverlayRef(XifPage xifPage, Point xifPageOffset,
        int rotationInDegrees, PageState pageState,
        ScratchBuffers scratchBuffers,
        ResourceVersionProvider versionProvider) {
        this.addOverlayRef(xifPage, xifPageOffset, rotationInDegrees,
            pageState, scratchBuffers, false, versionProvider);
    }

    /**
     * Nothing is added to the page when createFormRefElement returns null for a failed resource.
     */
    public void addOverlayRef(XifPage xifPage, Point xifPageOffset,
        int rotationInDegrees, PageState pageState,
        ScratchBuffers scratchBuffers, boolean resetState,
        ResourceVersionProvider versionProvider) {
        callXifFormDebug.entry();
        XifFormRefElement xifFormRef =
            this.createFormRefElement(xifPageOffset, rotationInDegrees,
                pageState, scratchBuffers, resetState, versionProvider);
        if (xifFormRef != null) {
            xifPage.addFormRef(xifFormRef);
        }
    }

    public CacheType getCacheType() {
        return this.cacheType;
    }

    /**
     * Returns a reference at the given offset and rotation, or null once the resource has failed.
     * The first successful call converts the overlay into the shared form, and every later call
     * reuses it with its own offset and rotation.
     */
    public XifFormRefElement createFormRefElement(Point xifPageOffset,
        int rotationInDegrees, PageState pageState,
        ScratchBuffers scratchBuffers, boolean resetState,
        ResourceVersionProvider versionProvider) {
        DebugContext dc = callXifFormDebug;
        dc.entry();
        XifFormRefElement xifFormRef = null;
        if (dc.isEnabled(5)) {
            dc.log(5,
                "Overlay {0} at x/y {1}/{2}, rot={3}",
                new Object[] { versionKey,
                xifPageOffset.x , xifPageOffset.y,rotationInDegrees });
        }

        // The page count is recorded only when a page state is supplied.
        if (pageState != null) {
            recordPage(pageState.getPageCount());
        }

        // Checked before and again inside the lock, so one thread converts while later callers
        // skip the lock once form is set or failed is true.
        if (!failed && form == null) {
            synchronized (this) {
                if (!failed && form == null) {
                    try {
                        XifForm newForm =
                            overlay.toXifForm(pageState, this.name,
                                scratchBuffers, resetState, resourceRecord, versionProvider);
                        // The cache name adds the resource group id when it is positive; for
                        // example, key "K" with resGroupId 3 becomes "K (resGroupID 3)".
                        String cacheName = versionKey;
                        if (resGroupId > 0) {
                            cacheName += " (resGroupID " + resGroupId + ")";
                        }
                        newForm.setCachableName(cacheName, cacheType);
                        // The form is published only after its cachable name is set, so readers of
                        // the volatile field never see an unnamed form.
                        form = newForm;
                    } catch (Exception ex) {
                        // A conversion error is logged in the configured format and marks the
                        // resource failed, so later calls neither retry nor return a reference.
                        if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat()
                            == MessageFormatEnum.CLASSIC) {
                            afpParser.getMessageHandler().logMessage(new Message(JobMessageID.EXCEPTION, new Object[] { ex.toString() }));
                        } else {
                            JobMessages.issueJobException(afpParser.getMessageHandler(), ex.toString(), "");
                        }
                        dc.exception(ex);
                        failed = true;
                    }
                }
            }
        }

        // Width and height come from the form's page, and the rotation is narrowed to short.
        if (!failed) {
            xifFormRef =
                new XifFormRefElement(xifPageOffset.x, xifPageOffset.y,
                    form.getPage().getPageSizeX(),
                    form.getPage().getPageSizeY(), null, form,
                    (short) rotationInDegrees);
        }

        dc.exit();
        return xifFormRef;
    }
}
