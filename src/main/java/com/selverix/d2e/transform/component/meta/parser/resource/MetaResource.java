/*
 * Base state shared by the meta parser's resources: type, name, parser, message handler, optional
 * registry and color handler, plus load flags, the resource record and sample statistics.
 * Subclasses fill record and set loaded and loadError in their ensureLoaded, while the accessors
 * here only read that state. recordSample keeps the count, minimum and maximum of the positive
 * sample numbers passed to it.
 */
package com.selverix.d2e.transform.component.meta.parser.resource;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.parser.MetaParser;
import com.selverix.d2e.util.EnumerationValue;

public abstract class MetaResource {
    /**
     * Each resource kind gets its own code and display name; subclasses pass the matching one to
     * the constructor.
     */
    public static final ResourceType cmeType = new ResourceType(1, "Cme");
    public static final ResourceType fntType = new ResourceType(2, "Fnt");
    public static final ResourceType frmType = new ResourceType(3, "Frm");
    public static final ResourceType lgoType = new ResourceType(4, "Lgo");
    public static final ResourceType imgType = new ResourceType(5, "Img");
    public static final ResourceType jdlType = new ResourceType(6, "Jdl");
    public static final ResourceType jslType = new ResourceType(7, "Jsl");
    public static final ResourceType pdeType = new ResourceType(8, "Pde");
    /**
     * Starts at 0 and recordSample only takes positive samples; the first one recorded replaces
     * the 0, and later ones keep the smallest.
     */
    private int minSample = 0;
    /**
     * Stays 0 until a positive sample is recorded, since Math.max starts from 0.
     */
    private int maxSample = 0;
    private int sampleCount = 0;
    /**
     * Empty until a subclass sets it after locating the resource.
     */
    private String sourceName = "";
    protected ResourceRegistry context;
    protected ResourceRecord record;
    /**
     * Read through hasError; meaningful only once loaded is true.
     */
    protected boolean loadError = false;
    protected boolean loaded = false;
    protected final ResourceType type;
    protected final String name;
    protected final MetaParser parser;
    protected LogMessageHandler messageHandler = null;
    protected MetaColorHandler colorTable = null;

    protected MetaResource(ResourceRegistry context, ResourceType type, String name, MetaParser parser, LogMessageHandler messageHandler, MetaColorHandler colorHandler) {
        this.context = context;
        this.type = type;
        this.name = name;
        this.parser = parser;
        this.messageHandler = messageHandler;
        this.colorTable = colorHandler;
    }

    public void recordSample(int sample) {
        if (sample > 0) {
            // Samples 5, 3 and 9 give min 3, max 9 and count 3; a first sample of 7 replaces the
            // initial 0 as minimum.
            this.minSample = this.sampleCount == 0 ? sample : Math.min(sample, this.minSample);
            this.maxSample = Math.max(sample, this.maxSample);
            ++this.sampleCount;
        }
    }

    protected abstract void ensureLoaded();

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public ResourceType getType() {
        return this.type;
    }

    public int getMinSample() {
        return this.minSample;
    }

    public int getMaxSample() {
        return this.maxSample;
    }

    public int getSampleCount() {
        return this.sampleCount;
    }

    public String getName() {
        return this.name;
    }

    public boolean hasError() {
        return this.loadError;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    protected LogMessageHandler getMessageHandler() {
        return this.messageHandler;
    }

    /**
     * Enumeration value pairing a numeric code with a display name, used for the resource type
     * constants.
     */
    static class ResourceType extends EnumerationValue {
        ResourceType(int code, String display) {
            super(code, display);
        }
    }

    /**
     * Public, so callers outside the hierarchy can replace the record that subclasses otherwise
     * set while loading.
     */
    public void setRecord(ResourceRecord record) {
        this.record = record;
    }

    public ResourceRecord getRecord() {
        return this.record;
    }
}
