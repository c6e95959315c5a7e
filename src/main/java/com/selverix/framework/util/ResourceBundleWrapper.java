package com.selverix.framework.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Holds the base name of a message resource bundle and hands out the bundle of the current
 * default locale, loaded on first use and kept per locale. The message classes read their
 * texts through it: <code>((IXxxRetriever) wrapper.getBundle()).xxxTextValue()</code>, so a
 * bundle of another locale (<code>XxxMessageResources_de</code>) supplies its texts and the
 * base bundle is the fall-back.
 */
public class ResourceBundleWrapper
{
    private final String m_baseName;
    private final ClassLoader m_classLoader;
    /** Bundles loaded so far, by locale. */
    private final Map m_bundles = new HashMap();

    private ResourceBundleWrapper(String baseName, ClassLoader classLoader)
    {
        m_baseName = baseName;
        m_classLoader = classLoader;
    }

    /**
     * @param baseName fully qualified base name of the bundle (a ResourceBundle class or a
     *        properties file)
     * @param classLoader the loader that finds it
     * @return a wrapper of the bundle
     */
    public static ResourceBundleWrapper getBundleWrapper(String baseName, ClassLoader classLoader)
    {
        // A null loader is replaced with this class's loader because ResourceBundle.getBundle does
        // not accept a null loader.
        return new ResourceBundleWrapper(baseName, classLoader != null ? classLoader : ResourceBundleWrapper.class.getClassLoader());
    }

    /**
     * @param baseName fully qualified base name of the bundle
     * @return a wrapper of the bundle, found by the loader of this class
     */
    public static ResourceBundleWrapper getBundleWrapper(String baseName)
    {
        return getBundleWrapper(baseName, null);
    }

    /** @return the base name of the bundle */
    public String getBaseName()
    {
        return m_baseName;
    }

    /**
     * @return the bundle of the current default locale
     * @throws MissingResourceException when no bundle of the base name exists
     */
    public ResourceBundle getBundle()
    {
        // The default locale is read on every call, so a later change of the default picks up
        // another bundle.
        return getBundle(Locale.getDefault());
    }

    /**
     * @param locale a locale
     * @return the bundle of the locale (or of the nearest locale that has one)
     * @throws MissingResourceException when no bundle of the base name exists
     */
    public synchronized ResourceBundle getBundle(Locale locale)
    {
        ResourceBundle bundle = (ResourceBundle) m_bundles.get(locale);
        if (bundle == null) {
            // If this throws, nothing is cached, so the next call tries the load again.
            bundle = ResourceBundle.getBundle(m_baseName, locale, m_classLoader);
            // The bundle found may belong to a fallback locale, but it is stored under the locale
            // that was asked for.
            m_bundles.put(locale, bundle);
        }
        return bundle;
    }

    /**
     * @param key a key of the bundle
     * @return its text in the current default locale
     * @throws MissingResourceException when the key is not there
     */
    public String getString(String key)
    {
        return getBundle().getString(key);
    }

    public String toString()
    {
        return "ResourceBundleWrapper(" + m_baseName + ")";
    }
}
