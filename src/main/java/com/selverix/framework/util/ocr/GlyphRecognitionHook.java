package com.selverix.framework.util.ocr;

import java.util.HashMap;
import java.util.Map;

/**
 * Where glyph recognition services are plugged in. A service is named by the system property
 * "com.selverix.framework.util.ocr.&lt;name&gt;" holding the name of its class (which needs a
 * public constructor without arguments) and made once; getService gives null when no service of
 * that name is there, and the callers then do without recognition.
 */
public class GlyphRecognitionHook {

    public static final String PROPERTY_PREFIX = "com.selverix.framework.util.ocr.";

    private static final Map m_services = new HashMap();

    /**
     * The service of the name, or null.
     */
    public static synchronized IGlyphRecognitionService getService(String name) {
        // Only services that were created are cached. A name whose property is unset is looked up
        // again on every call, so a property set later still takes effect.
        IGlyphRecognitionService service = (IGlyphRecognitionService) m_services.get(name);
        if (service == null) {
            String className = System.getProperty(PROPERTY_PREFIX + name);
            if (className != null && className.trim().length() > 0) {
                try {
                    // A class that is not an IGlyphRecognitionService fails the cast, and that is
                    // reported as the IllegalStateException below. Nothing is cached on failure,
                    // so the next call tries again.
                    service = (IGlyphRecognitionService) Class.forName(className.trim()).getDeclaredConstructor().newInstance();
                    m_services.put(name, service);
                } catch (Exception e) {
                    throw new IllegalStateException("Glyph recognition service " + name + " (" + className
                        + ") cannot be created: " + e, e);
                }
            }
        }
        return service;
    }
}
