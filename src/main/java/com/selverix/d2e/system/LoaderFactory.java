/*
 * Holds one Loader, created on demand by reflection from the class name in m_defaultLoader and
 * reused until setLoader replaces or clears it. setLoader(String, Object) clears the cached
 * loader, records the class name and source list, and builds a fresh loader at once. getLoader()
 * reuses the recorded source list, which matters only while no loader is cached yet. Reflection
 * failures are only logged, so getLoader can return null.
 */
package com.selverix.d2e.system;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.lang.reflect.InvocationTargetException;

public class LoaderFactory
implements Cloneable {
    private static LoaderFactory m_instance = null;
    private String m_defaultLoader = "com.selverix.d2e.system.FileSystemLoader";
    private Loader m_loader = null;
    private String[] m_sourcePathList = null;
    private static final DebugContext m_dcGetLoader = Debug.getDC("com.selverix.d2e.LoaderFactory.getLoader");
    private static final DebugContext m_dcSetLoader = Debug.getDC("com.selverix.d2e.LoaderFactory.setLoader");
    private static final DebugContext m_dcSetDefaultLoader = Debug.getDC("com.selverix.d2e.LoaderFactory.setDefaultLoader");

    public Loader getLoader() {
        return this.getLoader(this.m_sourcePathList);
    }

    public Loader getLoader(Object srcParam) {
        DebugContext dc = m_dcGetLoader;
        try {
            if (this.m_loader == null) {
                // Only runs while nothing is cached; once a loader exists, srcParam is ignored.
                Class<?> clazz = Class.forName(this.m_defaultLoader);
                // The key is null, so the created loader's m_init is null and only class data with
                // the plain header can be defined.
                Object[] constructorArgs = new Object[]{Thread.currentThread().getContextClassLoader(), null, srcParam};
                // Takes the first public constructor reflection reports, so the named class needs
                // a public (ClassLoader, String, Object) constructor as the loaders here have.
                this.m_loader = (Loader)clazz.getConstructors()[0].newInstance(constructorArgs);
                if (dc.isEnabled()) {
                    dc.log(1, "creating new " + this.m_defaultLoader);
                }
            }
        }
        catch (ClassNotFoundException classNotFoundException) {
            if (dc.isEnabled()) {
                dc.exception(classNotFoundException);
            }
        }
        catch (InvocationTargetException invocationTargetException) {
            if (dc.isEnabled()) {
                dc.exception(invocationTargetException);
            }
        }
        catch (IllegalAccessException illegalAccessException) {
            if (dc.isEnabled()) {
                dc.exception(illegalAccessException);
            }
        }
        catch (InstantiationException instantiationException) {
            if (dc.isEnabled()) {
                dc.exception(instantiationException);
            }
        }
        // Null when any of the caught reflection failures occurred.
        return this.m_loader;
    }

    public synchronized void setDefaultLoader(String className) {
        DebugContext dc = m_dcSetDefaultLoader;
        dc.entry();
        this.m_defaultLoader = className;
        if (dc.isEnabled()) {
            dc.log(1, "Setting the default Loader to type: " + className);
        }
        dc.exit();
    }

    public synchronized void setLoader(String className, Object srcParam) {
        DebugContext dc = m_dcSetLoader;
        dc.entry();
        // Clearing first forces the following getLoader call to build a new instance instead of
        // returning the old one.
        this.m_loader = null;
        this.setDefaultLoader(className);
        // srcParam must be a String array or null; any other type throws ClassCastException.
        this.m_sourcePathList = (String[])srcParam;
        this.getLoader(srcParam);
        if (dc.isEnabled()) {
            dc.log(1, "Setting Loader to:" + className);
        }
        dc.exit();
    }

    public synchronized void setLoader(Loader loader) {
        // Installs a ready loader; later getLoader calls return it regardless of their argument.
        this.m_loader = loader;
    }

    public synchronized String getDefaultLoader() {
        return this.m_defaultLoader;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so a clone shares the cached loader and source
        // array.
        return super.clone();
    }
}
