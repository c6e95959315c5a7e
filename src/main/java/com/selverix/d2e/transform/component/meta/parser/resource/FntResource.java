/*
 * Holds a named font for the meta parser, either supplied directly or loaded on demand from the
 * font file definitions through the job's resource records. The public constructor wraps an
 * existing Fnt and marks the resource loaded; the protected one defers to ensureLoaded, which
 * builds a cache key and calls loadResourceRecord with this object as loader so that load reads
 * and parses the font bytes. A MetaXifFont view of the font is built right after a successful load
 * or lazily by getMetaXifFontForSample. Load failures are only flagged, and reportCannotLoad logs
 * the message at most once.
 */
package com.selverix.d2e.transform.component.meta.parser.resource;

import com.selverix.d2e.D2eProcess;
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
import com.selverix.d2e.transform.component.meta.common.fnt.Fnt;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.meta.parser.MetaParser;
import com.selverix.d2e.transform.component.meta.parser.MetaParserMessages;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.util.DataLoader;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class FntResource extends MetaResource implements IResourceLoader {
    private static final DebugContext debugContext =
            Debug.getDC("com.selverix.d2e.transform.component.meta.parser.resource.c");
    private static final DebugContext loadDebugContext = Debug.getDC(debugContext,
            "load");
    private static final DebugContext ensureDebugContext = Debug.getDC(debugContext,
            "ensureResourceIsLoaded");
    /**
     * Stored in mode: 0 when the font was supplied to the constructor, 1 when it is loaded by
     * name.
     */
    public static final int MODE_WITH_FONT = 0;
    public static final int MODE_WITHOUT_FONT = 1;
    private Fnt font;
    private final int mode;
    /**
     * Derived view of font, built once and then reused by every getMetaXifFont call.
     */
    private MetaXifFont metaXifFont;
    private CacheType cacheType = CacheType.JOB;
    /**
     * Location reported by the input stream in load; it also becomes the parsed font's status
     * text.
     */
    private String locationName;
    /**
     * Guards reportCannotLoad so the failure message is logged at most once per resource.
     */
    private boolean errorReported = false;

    public FntResource(String name, Fnt font, MetaParser metaParser, LogMessageHandler messageHandler) {
        super(null, fntType, name, metaParser, messageHandler, null);
        super.setSourceName(font.getStatusText());
        this.mode = MODE_WITH_FONT;
        this.font = font;
        this.loadError = font == null;
        // Marked loaded immediately so ensureLoaded never reaches the file definitions for this
        // instance.
        this.loaded = true;
    }

    protected FntResource(String name, MetaParser metaParser, LogMessageHandler messageHandler) {
        super(null, fntType, name, metaParser, messageHandler, null);
        this.mode = MODE_WITHOUT_FONT;
    }

    @Override
    protected void ensureLoaded() {
        ensureDebugContext.entry();
        // Double-checked: the unlocked test skips locking once loaded, and the locked test keeps
        // two threads from loading together.
        if (!this.loaded)
            synchronized(this) {
                if (!this.loaded) {
                    // The names FORMSX, FORMS$ and ISIPTX are not read from file; a Fnt is built
                    // from the name alone.
                    if (!this.name.equals("FORMSX") && !this.name.equals("FORMS$") && !this.name.equals("ISIPTX")) {
                        FileDefList fntFileDefList = this.parser.getParameters().getFdFnt();
                        String varNameValues = fntFileDefList.getResourceHashKey(this.parser.getJob().getJobVariableProperties());
                        // For name ABC the key is "MetaParserFnt:ABC:" followed by the string
                        // derived from the job variable properties.
                        String key = "MetaParserFnt" + ':' + this.name + ':' + varNameValues;
                        this.record = this.parser.getJob().loadResourceRecord(key, this);
                        if (!this.record.hadErrorLoading()) {
                            this.font = (Fnt) this.record.getResource();
                            super.setSourceName(this.font.getStatusText());
                            this.loadError = false;
                            if (ensureDebugContext.isEnabled(5)) {
                                ensureDebugContext.log(5, "ensureResourceIsLoaded() LOAD RESOURCE: Fnt" + key);
                            }

                            // Built right away so getMetaXifFontForSample can hand it out without
                            // creating one.
                            this.metaXifFont = new MetaXifFont(this.name, this.font);
                        } else {
                            // Unlike the CME and form resources nothing is logged here; the
                            // message waits until reportCannotLoad is called.
                            this.loadError = true;
                        }

                        this.loaded = true;
                    } else {
                        this.font = new Fnt(this.name);
                    }
                }
            }
    }

    /**
     * The key argument is ignored; the font is located by this.name, with Fnt.DEFAULT_FONTS passed
     * as an extra argument when the stream is opened.
     */
    public IResource load(Object key) throws ResourceLoaderException {
        loadDebugContext.entry();
        FileDefList fntFileDefList = null;
        Fnt localFont;
        try {
            fntFileDefList = this.parser.getParameters().getFdFnt();
            D2EInputStream d2EInputStream = this.parser.getIoUtility().createInputStream(fntFileDefList, this.name, Fnt.DEFAULT_FONTS);
            // Remembered so getCacheType can report it to the job after this load.
            this.cacheType = d2EInputStream.getCacheType();
            DataLoader dataLoader = new DataLoader(d2EInputStream);
            dataLoader.load();
            byte[] data = dataLoader.copyAndExportData();
            this.locationName = d2EInputStream.getLocationName();
            d2EInputStream.close();
            MetaRecord metaRecord = new MetaRecord(this.locationName, data, 0, data.length);
            localFont = new Fnt(metaRecord, this.name, true);
            // The file location becomes the status text, which ensureLoaded then uses as the
            // source name.
            localFont.setStatusText(this.locationName);
        } catch (SelverixIOException e) {
            loadDebugContext.exception(e);
            throw new ResourceLoaderException(e);
        } catch (Exception e) {
            loadDebugContext.exception(e);
            throw new ResourceLoaderException(e);
        }

        loadDebugContext.exit(localFont);
        return localFont;
    }

    public CacheType getCacheType() {
        return this.cacheType;
    }

    public Fnt getFont() {
        return this.font;
    }

    public MetaXifFont getMetaXifFont() {
        // Sample 0 skips sample recording, so this is the plain accessor.
        return this.getMetaXifFontForSample(0);
    }

    public MetaXifFont getMetaXifFontForSample(int sample) {
        // Only positive samples are recorded; recordSample applies the same test again.
        if (sample > 0) {
            super.recordSample(sample);
        }

        // Covers fonts ensureLoaded did not wrap, such as one given to the constructor; stays null
        // while there is no font.
        if (this.metaXifFont == null && this.font != null) {
            this.metaXifFont = new MetaXifFont(this.name, this.font);
        }

        return this.metaXifFont;
    }

    public int getMode() {
        return this.mode;
    }

    public void reportCannotLoad() {
        // The unlocked test lets the usual already-reported or no-error case return without
        // locking; the locked test keeps two threads from both logging.
        if (this.loadError && !this.errorReported)
            synchronized(this) {
                if (!this.errorReported) {
                    ResourceLoaderException resourceLoaderException = null;
                    // record is null when no file load was attempted, so the exception handed on
                    // may be null.
                    if (this.record != null) {
                        resourceLoaderException = this.record.getLoaderException();
                    }

                    D2eProcess process = D2eProcess.getInstance();
                    if (process.getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC) {
                        this.parser.getMessageHandler().logMessage(new Message(MetaParserMessageId.CANNOT_LOAD_FONT, this.name));
                    } else {
                        MetaParserMessages.issueCannotLoadFont(this.parser.getMessageHandler(), this.name, resourceLoaderException);
                    }

                    // Set only after the message is issued, and only inside the lock, so a later
                    // call finds it true.
                    this.errorReported = true;
                }
            }

    }
}
