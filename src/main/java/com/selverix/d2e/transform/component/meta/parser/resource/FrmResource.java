/*
 * Turns a named metacode form into a XifForm for the meta parser, using two levels of resource
 * records. ensureLoaded keys the finished XifForm by form name, ink list name and the file
 * definition hash and passes this object as loader; load then fetches the parsed Frm through
 * FrmLoader under a key built from the form name alone, builds the XifForm from the ink entries
 * and origin given at construction, and wraps it in a FormHolder. addFormRef places that form on a
 * page and getFormInfo exposes the entry table of the parsed Frm. The parsed Frm, the form offset
 * and the cache type are written by load and read by the later calls.
 */
package com.selverix.d2e.transform.component.meta.parser.resource;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.frm.Frm;
import com.selverix.d2e.transform.component.meta.common.frm.FrmEntryTable;
import com.selverix.d2e.transform.component.meta.parser.MetaParser;
import com.selverix.d2e.transform.component.meta.parser.MetaParserMessages;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.util.DataLoader;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.util.HashMap;
import java.util.Vector;

public class FrmResource extends MetaResource implements IResourceLoader {
    private static final DebugContext debugContext =
            Debug.getDC("com.selverix.d2e.transform.component.meta.parser.resource.d");
    /**
     * The XifForm entry and the raw Frm entry use different prefixes, so their keys never collide.
     */
    private static final String xifFormKeyPrefix = "MetacodeFrmAsXifForm";
    private static final String frmDataKeyPrefix = "MetacodeFrmData";
    private Frm frmCommon;
    private XifForm xifForm;
    /**
     * Offset computed from formOrigin in load; while it is null, addFormRef places the form at
     * 0,0.
     */
    private Point formPosition;

    private String formName;
    private String inkListName;
    private Vector inkEntries;
    private Point formOrigin;
    private CacheType cacheType = CacheType.JOB;

    /**
     * params must hold, in order, the form name, the ink list name, a Vector of ink entries and an
     * origin Point; any other type fails here with a ClassCastException.
     */
    protected FrmResource(String name, MetaParser metaParser, LogMessageHandler messageHandler, HashMap inkTables, Object[] params, ResourceRegistry context, MetaColorHandler meta_color) {
        super(context, frmType, name, metaParser, messageHandler, meta_color);

        this.formName = (String) params[0];
        this.inkListName = (String) params[1];
        this.inkEntries = (Vector) params[2];
        this.formOrigin = (Point) params[3];
    }

    @Override
    protected void ensureLoaded() {
        debugContext.entry();
        if (!this.loaded)
            synchronized(this) {
                if (!this.loaded) {
                    FileDefList frmFileDefList = this.parser.getParameters().getFdFrm();
                    String hksum = frmFileDefList.getResourceHashKey(this.parser.getJob().getJobVariableProperties());

                    // For name F1 and ink list L the key is "MetacodeFrmAsXifForm-F1-InkList(L):"
                    // followed by the file definition hash, so each ink list of a form gets its
                    // own XifForm.
                    String key = xifFormKeyPrefix + '-' + this.name + "-InkList(" + inkListName + ")" + ':' + hksum;
                    record = this.parser.getJob().loadResourceRecord(key, this);
                    if (!record.hadErrorLoading()) {
                        // The cached holder supplies the form, and record is then replaced by the
                        // ResourceRecord kept as the second meta object of that form.
                        xifForm = ((FormHolder)record.getResource()).form;
                        record = (ResourceRecord)xifForm.getMetaObj()[1];
                        // The cache key becomes the source name, replacing the file location
                        // FrmLoader may have set.
                        super.setSourceName(key);
                        loadError = false;
                        if (debugContext.isEnabled(5)) {
                            debugContext.log(5, "ensureResourceIsLoaded() LOAD RESOURCE: m_xifForm" + key);
                        }
                    } else {
                        ResourceLoaderException rle = record.getLoaderException();
                        String exception = "\n" + ExceptionUtil.getFullString(rle);
                        D2eProcess process = D2eProcess.getInstance();
                        // The configured message format picks between a classic Message and the
                        // MetaParserMessages helper; both carry the same text plus the full
                        // exception string.
                        if (process.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
                            this.parser.getMessageHandler().logMessage(new Message(MetaParserMessageId.GENERAL_ERROR, "Error loading form " + this.name + exception));
                        } else {
                            MetaParserMessages.issueGeneralError(this.parser.getMessageHandler(), "Error loading form " + this.name + exception);
                        }

                        this.loadError = true;
                    }

                    // Set on failure as well, so the form is never retried or logged twice;
                    // callers read hasError.
                    loaded = true;
                }
            }
    }

    /**
     * The argument is ignored; everything needed comes from the constructor parameters.
     */
    public IResource load(Object o) throws ResourceLoaderException {
        FrmLoader loader = new FrmLoader(formName, FrmResource.this, this.parser, context, colorTable);
        // Keyed by formName only, without ink list or hash, so every ink list variant of one form
        // asks for the same Frm entry.
        String key = frmDataKeyPrefix + "(" + formName + ")";
        // Load the resource record for the metacode form
        this.record = parser.getJob().loadResourceRecord(key, loader);
        if (!this.record.hadErrorLoading()) {
            // Fetches the resource under the same key the record was just loaded for.
            frmCommon = (Frm)parser.getJob().loadResource(key, loader);
            // Taken from the loader, which copies it from the input stream when it reads the file.
            cacheType = loader.getCacheType();

            // The inner Frm record is handed to createForm together with the ink entries and
            // origin given at construction.
            xifForm = frmCommon.createForm(inkEntries, parser.getMetaResourceHandler(),
                    parser.getJob().getMfctSession(), formOrigin, parser.getJob().getJobRecord().getXifFactory(), this.record,
                    parser.getParameters().getPreserveInvisibleText());

            xifForm.setCachableName(xifForm.getName(), cacheType);
            // Only set here, so getFormInfo and the offset in addFormRef depend on load having run
            // in this instance.
            formPosition = frmCommon.computeOffset(formOrigin);
            return new FormHolder(xifForm);
        } else {
            String msg = "meta form: " + formName + " can not be loaded !";
            // A failed Frm record stops the build; the exception reaches ensureLoaded through the
            // outer record.
            throw new ResourceLoaderException(msg);
        }
    }

    public CacheType getCacheType() {
        return cacheType;
    }

    /**
     * Does nothing while xifForm is null, that is before a successful load.
     */
    public void addFormRef(XifPage page, Point position) {
        if (xifForm != null) {
            MfctColor color = MfctColor.BLACK;
            int flag = 0;
            boolean usePageFrmXY = parser.getParameters().getUseFrmXY();
            int posX = 0;
            int posY = 0;
            // If UseFrmXY is on and the form offset is known, place the form relative to the given position
            if (usePageFrmXY && formPosition != null) {
                // The page position is multiplied by 240 and the form offset subtracted, e.g.
                // position.x 3 and formPosition.x 100 give posX -100 + 720 = 620.
                posX = -formPosition.x + position.x * 240;
                posY = -formPosition.y + position.y * 240;
            }

            // The reference spans the full page size of the form, drawn in black with flag 0.
            XifFormRefElement formRef = new XifFormRefElement(posX, posY, xifForm.getPage().getPageSizeX(),
                    xifForm.getPage().getPageSizeY(), color, xifForm, (short)flag);
            page.addFormRef(formRef);
        }
    }

    /**
     * Returns null until load has parsed the Frm in this instance.
     */
    public FrmEntryTable getFormInfo() {
        FrmEntryTable entryTable = null;
        if (frmCommon != null) {
            entryTable = frmCommon.getFontLogoInkList();
        }

        return entryTable;
    }

    /**
     * Reads and parses the raw form file; the owner is kept only so its source name can be set to
     * the file location.
     */
    public static class FrmLoader implements IResourceLoader {
        private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.resource.FrmResource.FrmLoader.load");
        private String formName;
        private FrmResource owner;
        private MetaParser parser;
        private CacheType cacheType = CacheType.JOB;
        private ResourceRegistry context;
        private MetaColorHandler colorHandler;

        /**
         * Private, so only FrmResource.load creates loaders, each bound to one form name, registry
         * and color handler.
         */
        private FrmLoader(String name, FrmResource formXObj, MetaParser metaParser, ResourceRegistry context, MetaColorHandler meta_color) {
            this.formName = name;
            this.owner = formXObj;
            this.parser = metaParser;
            this.context = context;
            this.colorHandler = meta_color;
        }

        public CacheType getCacheType() {
            return this.cacheType;
        }

        public IResource load(Object key) throws ResourceLoaderException {
            FileDefList frmFileDefList = null;
            Frm frmCommon;
            try {
                frmFileDefList = this.parser.getParameters().getFdFrm();
                D2EInputStream d2EInputStream = this.parser.getIoUtility().createInputStream(frmFileDefList, this.formName);
                this.cacheType = d2EInputStream.getCacheType();
                DataLoader dataLoader = new DataLoader(d2EInputStream);
                dataLoader.load();
                byte[] data = dataLoader.copyAndExportData();
                String locationName = d2EInputStream.getLocationName();
                d2EInputStream.close();
                // Updates the owner while loading; ensureLoaded later replaces this with the cache
                // key when the outer load succeeds.
                this.owner.setSourceName(locationName);
                // Build a metaRecord
                MetaRecord metaRecord = new MetaRecord(locationName, data, 0, data.length);

                // Fill the meta resource object from the record data
                frmCommon = new Frm(metaRecord, this.formName, true, this.parser.getParameters().getMetacodeOriginTable(), context, colorHandler);
                return frmCommon;
            } catch (SelverixIOException e) {
                // Wrapped without a call to the debug context, unlike the general branch below.
                throw new ResourceLoaderException(e);
            } catch (Exception e) {
                debugContext.exception(e);
                throw new ResourceLoaderException(e);
            }

        }
    }

    /**
     * Wraps the XifForm so it can travel through the IResource cache; ensureLoaded unwraps it from
     * the record.
     */
    private class FormHolder implements IResource {
        XifForm form;

        FormHolder(XifForm form) {
            this.form = form;
        }
    }
}
