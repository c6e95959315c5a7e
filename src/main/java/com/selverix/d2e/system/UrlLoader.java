package com.selverix.d2e.system;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Class loader which looks in a source url for the requested class.
 */
public class UrlLoader extends Loader
{
    /**
     * The indication to look for class find requests.
     */
    private final static DebugContext m_dcFindClass =
            Debug.getDC("com.selverix.d2e.system.UrlLoader.findClass");

    /**
     * The Java class used to handle loading of class byte classes from all imaginable URLs.
     */
    private MyUrlClassLoader m_urlClassLoader;

    /**
     * The source URL.
     */
    private URL[] m_urls;


    /**
     * Constructor.
     * 
     * @param parent
     *        The parent loader.
     * @param classSource
     *        The source URL from which the class' byte codes are to be obtained.
     */
    public UrlLoader(ClassLoader parent, final URL[] classSource)
    {
        // Both string arguments to the base loader are null. Classes come from the wrapped
        // URLClassLoader, not from the base loader's own sources.
        super(parent, (String) null, (String) null);

        // The inner loader shares the same parent, so the usual parent-first delegation of
        // URLClassLoader applies before the URLs are searched.
        m_urlClassLoader = new MyUrlClassLoader(classSource, parent);
        
        m_urls = classSource;
    }

    
    @Override
    public synchronized Class loadClass(String name)
            throws ClassNotFoundException
    {
        // Every load is routed to the inner loader. Classes it defines therefore belong to that
        // loader, not to this one.
        return m_urlClassLoader.loadClass(name);
    }
    
    
    @Override
    protected Class findClass(String name)
        throws ClassNotFoundException
    {
        // Delegating lookups keeps the search limited to the configured URLs.
        return m_urlClassLoader.findClass(name);
    }

    
    /**
     * Byte codes are not provided by this loader; always returns null.
     * 
     * @param name
     *        Name of the class of interest.
     * @return Always <code>null</code>.
     */
    @Override
    public byte[] getClassBytes(final String name)
    {
        // Callers must not rely on byte codes from this loader; they must load the class instead.
        return null;
    }

    private class MyUrlClassLoader extends URLClassLoader
    {
        private MyUrlClassLoader(URL[] urls, ClassLoader parent)
        {
            super(urls, parent);
        }

        
        @Override
        public Class findClass(final String name)
                throws ClassNotFoundException
        {
            final DebugContext dc = UrlLoader.m_dcFindClass;
            
            // URLClassLoader reports a miss by throwing ClassNotFoundException, which propagates
            // past the logging below; the found message is logged only on success.
            Class clazz = super.findClass(name);
    
            if (clazz == null)
            {
                dc.log(5, "UrlLoader could not find class: " + name);
            }
            else
            {
                dc.log(5, "UrlLoader found class: " + name);
            }
    
            return clazz;
        }

        @Override
        public Class loadClass(final String name)
                throws ClassNotFoundException
        {
            final DebugContext dc = UrlLoader.m_dcFindClass;
            
            // A failed load throws ClassNotFoundException out of this method, so only successful
            // loads reach these logs.
            Class clazz = super.loadClass(name);
    
            if (clazz == null)
            {
                dc.log(5, "UrlLoader could not load class: " + name);
            }
            else
            {
                dc.log(5, "UrlLoader loaded class: " + name);
            }
    
            return clazz;
        }
    } 
}
