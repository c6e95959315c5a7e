/*
 * Loads an AFP page definition as a PageDef2 at most once per object. loadFromResGroup tries
 * findInGroup on the resource stack first. Otherwise it asks the job's resource record, passing
 * this object as the IResourceLoader whose load opens the member through the parser, parses it and
 * reports failures. Success leaves the PageDef2 for getPagedef; failure sets the inherited failed
 * flag and keeps the loader exception.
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
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.resource.RvcType;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.messages.ResIoExceptionMessage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.pagedef.PageDef2;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class PagedefResource
    extends BaseAfpResource implements IResourceLoader
{

    /**
     * Null after a failed load; set either from the resource group, the job's resource record, or
     * a successful load.
     */
    private PageDef2 pagedef;
    /**
     * Stays JOB unless load adopts the input's cache type, which happens only when the parser has
     * no Rvc.
     */
    private CacheType cacheType = CacheType.JOB;

    /**
     * Debug
     */
    private static DebugContext
        ensureLoadedDebug = Debug.getDC(PagedefResource.class
            .getName() + ".ensureresourceIsLoaded");

    private static DebugContext
        loadDebug = Debug.getDC(PagedefResource.class
            .getName() + ".load");

	/**
	 * Package-private; the type is fixed to PAGEDEF and the remaining arguments go to
	 * BaseAfpResource.
	 */
	PagedefResource(String loadKey, AfpParser afpParser,
        ResourceVersionProvider versionProvider) {
        super(BaseAfpResource.PAGEDEF, loadKey, afpParser, versionProvider);
    }

    public PageDef2 getPagedef() {
        return pagedef;
    }

    /**
     * Runs under the object lock, so concurrent callers see loaded already true and the page
     * definition is resolved once.
     */
    @Override
    public void loadFromResGroup(ResourceStack resourceStack) {
        DebugContext dc = ensureLoadedDebug;
        dc.entry();

        synchronized (this) {
            if (!loaded) {
                // loaded is tested again after findInGroup; if it is still false, the job's
                // loadResourceRecord supplies the page definition.
                pagedef = (PageDef2) findInGroup(resourceStack);
                if (!loaded) {
                    // The record is held in a local here rather than in the inherited
                    // resourceRecord field that the overlay and page segment loaders fill.
                    ResourceRecord resourceRecord = afpParser.getJob().loadResourceRecord(loadKey, this);
                    if (!resourceRecord.hadErrorLoading()) {
                        pagedef = (PageDef2) resourceRecord.getResource();
                    } else {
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
                            // failed and loaded are set even when the record has no exception, so
                            // this method does not retry a failed load.
                            loaderException = ex;
                        }
                        pagedef = null;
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
        // With type name "T" and resource name "R", key "T:R" opens "R", while any other key is
        // opened unchanged.
        if (versionKey.compareTo(prefix) == 0) {
            name = resourceName;
        } else {
            name = versionKey;
        }

        try {
            // Opens the member using the parser's page definition parameter; an I/O error is
            // rethrown as a ResourceLoaderException with both message forms and is not logged
            // here.
            afpPortion = afpParser.initAfpRecord(name, afpParser.getParameters().getFdPageDefs());
        } catch (SelverixIOException ioException) {
            Message embeddedException = new Message(AfpParserMessageId.RES_IOEXCEPTION, "Pagedef", versionKey, ioException.getBriefDetails());
            ResIoExceptionMessage trialMsg = new ResIoExceptionMessage("Pagedef", versionKey, ioException.getBriefDetails());

            throw new ResourceLoaderException(embeddedException, trialMsg, ioException);
        }

        // Not found: no parse happens, and the error path reports status "???" with record count
        // -1.
        if (afpPortion == null) {
            super.setStatus("???");
        } else {
            // With an Rvc, capture to end of file starts and the input's cache type is not
            // adopted.
            if (afpParser.getRvc() != null) {
                afpPortion.startRvcCapture(Sfid.END_OF_FILE, this.name, RvcType.RVC_TYPE_AFP_PAGEDEF);
            }

            super.setStatus(afpPortion.getLocationName());

            try {
                // Parse errors are logged, a user message for UserNotifiableException and the
                // configured format for others, and the record count read so far is kept for the
                // error message.
                pagedef = new PageDef2(afpPortion, this.name, afpParser.getMessageHandler());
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
            // Always reached once the record is open, since both catch blocks swallow their
            // exception.
            afpPortion.close();
        }

        // A null page definition after not found or a parse error is reported with status and
        // record count, then the load is aborted with an exception.
        if (pagedef == null) {
            if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat()
                == MessageFormatEnum.CLASSIC) {
                afpParser.getMessageHandler().logMessage(
                    new Message(AfpParserMessageId.RES_CANNOT_BE_USED, new Object[] { "Pagedef", versionKey, super.getStatus(), new Integer(recordCount) }));
            } else {
                AfpCommonMessages.issueResCannotBeUsed(afpParser.getMessageHandler(),
                    "Pagedef", versionKey, super.getStatus(), new Integer(recordCount).toString());
            }
            throw new ResourceLoaderException("Error loading Pagedef " + versionKey);
        }

        dc.exit();
        return pagedef;
    }

    public CacheType getCacheType() {
        return this.cacheType;
    }
}
