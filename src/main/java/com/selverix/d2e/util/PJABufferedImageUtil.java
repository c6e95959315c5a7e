package com.selverix.d2e.util;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.lang.reflect.Constructor;

/**
 * Creates buffered images through the PJA toolkit (Pure Java AWT, com.eteks.java2d), which
 * draws without a graphics environment. Callers use it when the system property pjaEnabled is
 * "yes". When the PJA classes are not on the class path the image is a plain
 * java.awt.image.BufferedImage, which a headless JVM can draw on as well.
 * <p>
 * The result is returned as an Object so that callers do not depend on the PJA classes; it is
 * always a BufferedImage.
 */
public class PJABufferedImageUtil {

    private static final DebugContext m_dc = Debug.getDC(PJABufferedImageUtil.class.getName());

    private static final String PJA_IMAGE_CLASS = "com.eteks.java2d.PJABufferedImage";

    private static Constructor m_pjaConstructor;
    private static Constructor m_pjaIndexedConstructor;
    private static boolean m_pjaResolved = false;

    /**
     * Synchronized, so the lookup runs once even with many threads. Each caller enters it before
     * reading the constructors, so every thread sees what it found.
     */
    private static synchronized void resolvePja() {
        if (m_pjaResolved) {
            return;
        }
        // Set before the attempt, so a failed lookup is not repeated on every call.
        m_pjaResolved = true;
        try {
            Class c = Class.forName(PJA_IMAGE_CLASS);
            m_pjaConstructor = c.getConstructor(new Class[] { int.class, int.class, int.class });
            try {
                // The indexed constructor is optional: without it, indexed images are plain
                // BufferedImages even when PJA is present.
                m_pjaIndexedConstructor = c.getConstructor(new Class[] { int.class, int.class, int.class, IndexColorModel.class });
            } catch (NoSuchMethodException e) {
                m_pjaIndexedConstructor = null;
            }
        } catch (Throwable t) {
            // PJA is not available: plain buffered images are used
            if (m_dc.isEnabled(5)) {
                // Throwable is caught, so a PJA class that is present but cannot load or link also
                // falls back to plain images.
                m_dc.log(5, "PJA toolkit not available (" + t + "), using java.awt.image.BufferedImage");
            }
            m_pjaConstructor = null;
            m_pjaIndexedConstructor = null;
        }
    }

    /**
     * A new image of the given size and BufferedImage type.
     */
    public Object getPJABufferedImageObject(int width, int height, int imageType) {
        resolvePja();
        if (m_pjaConstructor != null) {
            try {
                return m_pjaConstructor.newInstance(new Object[] { Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(imageType) });
            } catch (Exception e) {
                // A failed PJA construction is logged and falls through to a plain image rather
                // than failing the caller.
                m_dc.exception(e);
            }
        }
        // An image type that BufferedImage does not know makes this constructor throw.
        return new BufferedImage(width, height, imageType);
    }

    /**
     * A new image of the given size and type (TYPE_BYTE_BINARY or TYPE_BYTE_INDEXED) with the
     * given color model.
     */
    public Object getPJABufferedImageObject(int width, int height, int imageType, IndexColorModel colorModel) {
        resolvePja();
        if (m_pjaIndexedConstructor != null) {
            try {
                return m_pjaIndexedConstructor.newInstance(new Object[] { Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(imageType), colorModel });
            } catch (Exception e) {
                m_dc.exception(e);
            }
        }
        // BufferedImage accepts an IndexColorModel only with TYPE_BYTE_BINARY or
        // TYPE_BYTE_INDEXED; any other type throws here.
        return new BufferedImage(width, height, imageType, colorModel);
    }
}
