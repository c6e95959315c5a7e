package com.selverix.framework.util.ocr;

/**
 * Recognises the character that a raster glyph shows.
 */
public interface IGlyphRecognitionService {

    /**
     * Identifies the glyph. The key object may be reused by the caller after the call returns,
     * so a service that keeps it must keep a copy (GlyphKey.copy()).
     *
     * @return what was found out, never null
     */
    IGlyphInfo identifyRasterGlyph(GlyphKey key);
}
