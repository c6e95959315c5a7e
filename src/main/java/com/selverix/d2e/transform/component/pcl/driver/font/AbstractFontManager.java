package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.transform.component.pcl.driver.PclDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;
import com.selverix.framework.util.message.ISelverixLogger;

import java.util.HashMap;

/**
 * Keeps the soft fonts downloaded in the input by name, with the default font table used to
 * name and map the fonts, and the logger that font messages go to.
 */
public abstract class AbstractFontManager extends PclDriverBase {

    /** The registered fonts by key. */
    protected HashMap fonts = new HashMap();

    /** The driver owning the fonts. */
    protected PclDriver owner;

    /** The default font table. */
    protected PclFontDefaults fontTable = PclFontDefaults.getInstance();

    /** The logger of the font messages of the report. */
    protected ISelverixLogger reportContext;

    public AbstractFontManager(PclDriver owner) {
        super(owner);
        // The owner is also kept with its PclDriver type, for calls the base type does not offer.
        this.owner = owner;
    }

    @Override
    public void attach() {
        super.attach();
        // The message handler is read in attach, once every component exists. It must be an
        // ISelverixLogger, or the cast throws.
        this.reportContext = (ISelverixLogger) owner.getMessageHandler();
    }

    /** Deletes every font. */
    public void clearAll() {
        fonts.clear();
    }

    /** Deletes a font by its key. */
    public void removeFont(String fontName) {
        // An unknown name is ignored.
        fonts.remove(fontName);
    }

    public int getFontCount() {
        return fonts.size();
    }
}
