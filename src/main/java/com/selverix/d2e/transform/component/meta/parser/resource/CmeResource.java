/*
 * Resolves a named CME statement for the meta parser, first by searching the JSL contexts passed
 * in at construction and, if none has it, by reading it through the job's resource records.
 * ensureLoaded drives the lookup: it scans the contexts, then under a lock builds a cache key and
 * calls loadResourceRecord with this object as the loader, so the job can call back into load to
 * read and parse the bytes. The parsed statement, the cache type reported by the input stream and
 * the loaded and loadError flags inherited from MetaResource are the state these methods share.
 * getCme2 returns null until ensureLoaded has found or loaded the statement.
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
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementCme;
import com.selverix.d2e.transform.component.meta.parser.MetaParser;
import com.selverix.d2e.transform.component.meta.parser.MetaParserMessages;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.util.DataLoader;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Vector;

public class CmeResource extends MetaResource implements IResourceLoader {
    private static final DebugContext debugContext =
            Debug.getDC("com.selverix.d2e.transform.component.meta.parser.resource.CmeResource.load");
    /**
     * Set either by the context search or from the loaded record; stays null when neither yields
     * the statement.
     */
    private JslStatementCme cme;
    /**
     * Each element must be a JslResource, since findCmeInContexts casts every entry to that type.
     */
    private Vector contexts;
    /**
     * Starts as JOB and is replaced by the input stream's cache type whenever load reads the CME
     * from file.
     */
    private CacheType cacheType = CacheType.JOB;

    protected CmeResource(String name, MetaParser parser, LogMessageHandler messageHandler, Vector contexts) {
        // No registry and no color handler are passed; this class never reads those inherited
        // fields.
        super(null, cmeType, name, parser, messageHandler, null);
        this.contexts = contexts;
    }

    @Override
    protected void ensureLoaded() {
        // A hit in one of the JSL contexts sets loaded, so the file lookup is skipped entirely: no
        // key is built and no error can be logged.
        if (!this.loaded)
            this.findCmeInContexts();
        if (!this.loaded)
            synchronized(this) {
                if (!this.loaded) {
                    FileDefList cmeFileDefList = this.parser.getParameters().getFdCme();
                    String varNameValues = cmeFileDefList.getResourceHashKey(this.parser.getJob().getJobVariableProperties());
                    // For name ABC the key is "MetaParserCmeStatement:ABC:" followed by the string
                    // derived from the job variable properties, so differing properties give
                    // differing keys.
                    String key = "MetaParserCmeStatement" + ':' + this.name + ':' + varNameValues;
                    // Passing this as the loader lets the job call back into load to produce the
                    // resource for this key.
                    this.record = this.parser.getJob().loadResourceRecord(key, this);
                    if (!this.record.hadErrorLoading()) {
                        this.cme = (JslStatementCme) this.record.getResource();
                        super.setSourceName(this.cme.getSourceName());
                        this.loadError = false;
                    } else {
                        ResourceLoaderException rle = this.record.getLoaderException();
                        String exception = "\n" + ExceptionUtil.getFullString(rle);
                        D2eProcess process = D2eProcess.getInstance();
                        // The configured message format picks between a classic Message and the
                        // MetaParserMessages helper; both carry the same text plus the full
                        // exception string.
                        if (process.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
                            this.parser.getMessageHandler().logMessage(new Message(MetaParserMessageId.GENERAL_ERROR, "Error loading CME " + this.name + exception));
                        } else {
                            MetaParserMessages.issueGeneralError(this.parser.getMessageHandler(), "Error loading CME " + this.name + exception);
                        }
                        this.loadError = true;
                    }
                    // Set on failure as well, so later calls neither retry nor log the error
                    // again; callers read hasError to tell the cases apart.
                    this.loaded = true;
                }
            }
    }

    /**
     * The key argument is ignored; the CME is located by this.name through the CME file
     * definitions.
     */
    public IResource load(Object key) throws ResourceLoaderException {
        debugContext.entry();
        FileDefList cmeFileDefList = null;
        JslStatementCme jslStatementCme = null;
        try {
            cmeFileDefList = this.parser.getParameters().getFdCme();
            D2EInputStream d2EInputStream = this.parser.getIoUtility().createInputStream(cmeFileDefList, this.name);
            this.cacheType = d2EInputStream.getCacheType();
            DataLoader dataLoader = new DataLoader(d2EInputStream);
            dataLoader.load();
            byte[] data = dataLoader.copyAndExportData();
            String locationName = d2EInputStream.getLocationName();
            d2EInputStream.close();
            MetaRecord metaRecord = new MetaRecord(locationName, data, 0, data.length);
            // Parsing is handed to the CmeResource of the common cme package, a different class
            // with the same simple name, and only its statement is returned.
            jslStatementCme = (new com.selverix.d2e.transform.component.meta.common.cme.CmeResource(metaRecord, this.name, true)).getStatement();
        } catch (SelverixIOException e) {
            debugContext.exception(e);
            // Both catch branches wrap the failure the same way so the loader contract sees a
            // single exception type.
            throw new ResourceLoaderException(e);
        } catch (Exception e) {
            debugContext.exception(e);
            throw new ResourceLoaderException(e);
        }

        debugContext.exit(jslStatementCme);
        return jslStatementCme;
    }

    public CacheType getCacheType() {
        return this.cacheType;
    }

    /**
     * Stops at the first context whose JSL defines the name, so earlier contexts win over later
     * ones; an empty vector leaves cme null and loaded false.
     */
    private final void findCmeInContexts() {
        int i = 0;

        for (int size = this.contexts.size(); i < size; ++i) {
            JslResource jslContext = (JslResource) this.contexts.get(i);
            this.cme = jslContext.getJsl().getCme(this.name);
            if (this.cme != null) {
                this.loaded = true;
                break;
            }
        }

    }

    public JslStatementCme getCme2() {
        return this.cme;
    }
}
