package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.util.DataRecord;

/**
 * A downloaded (soft) font as the font manager keeps it: its name and key, the header it was
 * defined with, its format, its resolution, whether it changed since it was registered (dirty),
 * whether it survives a printer reset (permanent) and its typeface characteristics.
 */
public abstract class ManagedFont implements Cloneable {

    /** Fonts deleted at a printer reset and reset at a page break when changed. */
    public static final String RESETTABLE_KIND = "Temporary";
    /** Fonts kept across a printer reset. */
    public static final String PERMANENT_KIND = "Permanent";

    /** The format of the glyph data. */
    public static final class FontFormat {
        private final String name;

        private FontFormat(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static final FontFormat BITMAP = new FontFormat("Bitmap");
    public static final FontFormat OUTLINE = new FontFormat("Intellifont");
    public static final FontFormat TRUETYPE = new FontFormat("TrueType");

    /** The resolution of bitmap glyphs, dots per inch. */
    public static final class Resolution {
        public float scaleX;
        public float scaleY;

        public Resolution(float xDpi, float yDpi) {
            scaleX = xDpi;
            scaleY = yDpi;
        }

        public int getXDpi() {
            // Rounded, so 299.6 reports as 300.
            return Math.round(scaleX);
        }

        public int getYDpi() {
            return Math.round(scaleY);
        }
    }

    /** The header record the font was defined with; null before a header was parsed. */
    public Object spec = null;

    protected String name;
    protected String alias;
    protected int maxInstances;
    private boolean dirty = false;
    /**
     * A new font is temporary until setKind marks it permanent.
     */
    private String kind = RESETTABLE_KIND;
    /**
     * Private and never reassigned, so isInUse always returns true.
     */
    private boolean inUse = true;

    protected ManagedFont(String name, String alias, int maxInstances) {
        this.name = name;
        this.alias = alias;
        this.maxInstances = maxInstances;
    }

    /** Reads the font header; subclasses read their format and call this first. */
    public void parseHeader(DataRecord data) {
        // The record is stored as given. FontBase also keeps the header bytes of its own.
        spec = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The key of the font in the font manager: its name. */
    public String getKey() {
        // The key is the name, so setName changes the key. A font renamed after it is registered
        // stays in the manager's map under its old key.
        return name;
    }

    public String getFontName() {
        // When an alias is set, it is the name reported instead of name.
        return alias != null ? alias : name;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** RESETTABLE_KIND or PERMANENT_KIND. */
    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public boolean isInUse() {
        return inUse;
    }

    /** The font the manager resets at a page break: the font itself. */
    public ManagedFont getSoftFont() {
        return this;
    }

    /** Drops the changes since the font was registered. */
    public void reset() {
        // Only the dirty flag is cleared here. Subclasses that keep changed glyphs extend this.
        dirty = false;
    }

    public abstract boolean isSameFont(ManagedFont font);

    public abstract int getGlyphCount();

    public int getCharacterCount() {
        // Characters are counted as glyphs unless a subclass overrides this.
        return getGlyphCount();
    }

    public abstract FontFormat getFontFormat();

    public abstract Resolution getResolution();

    public abstract int getTypeface();

    public abstract float getPitch();

    /** The spacing code: 0 fixed, 1 proportional. */
    public abstract int getFixedSpacing();

    public abstract int getStrokeWeight();

    public abstract int getStyle();

    /** The symbol set value of the font. */
    public abstract int getFontSourceCode();

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow: the clone shares spec and any arrays or maps of subclasses with
        // the original.
        return super.clone();
    }
}
