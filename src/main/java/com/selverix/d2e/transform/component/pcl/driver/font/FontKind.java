package com.selverix.d2e.transform.component.pcl.driver.font;

/**
 * The kind of glyph data of a soft font: bitmap, outline (Intellifont) or TrueType.
 */
public final class FontKind {

    private final int id;
    private final String name;

    public FontKind(int id, String name) {
        // FontBase compares kinds with ==, so use the shared constants there. A new instance with
        // the same id never matches.
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
