/*
 * Class loader that finds class bytes as resources of the current thread's context class loader
 * and defines them through Loader.findClass. loadClass first consults its own table of classes it
 * has already defined, then the system class loader, and only then findClass, storing each class
 * it defines so later requests return the same Class object.
 */
package com.selverix.d2e.system;

import com.selverix.d2e.util.ClassDataInit;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class BatchLoader extends Loader {
    private static final DebugContext m_dc = Debug.getDC(BatchLoader.class.getName());
    private static final DebugContext m_dcGetClassBytes = Debug.getDC(BatchLoader.class.getName());
    private Hashtable classes = new Hashtable();
    private Hashtable inits = new Hashtable();
    ClassDataInit m_init = null;

    public BatchLoader(ClassLoader parentLoader, String keyString, Object reserved) {
        // The parent is forced to null, so parentLoader and reserved are ignored; only keyString
        // reaches Loader, where it decides whether m_init exists.
        super((ClassLoader)null, keyString, null);
    }

    @Override
    public synchronized Class loadClass(String className) throws ClassNotFoundException {
        m_dc.entry();
        if (m_dc.isEnabled(1)) {
            m_dc.log(1, 0, className);
        }
        m_dc.exit();
        // Always passes true, and the two-argument overload ignores the flag anyway.
        return this.loadClass(className, true);
    }

    @Override
    public synchronized Class loadClass(String className, boolean flag) throws ClassNotFoundException {
        Class<?> clazz = (Class)this.classes.get(className);
        if (clazz != null) {
            return clazz;
        }
        try {
            // Classes visible to the system loader win over resources; any Throwable it raises is
            // swallowed so the search falls through to findClass.
            clazz = super.findSystemClass(className);
            if (clazz != null) {
                return clazz;
            }
        }
        catch (Throwable throwable) {
            clazz = null;
        }
        if ((clazz = this.findClass(className)) != null) {
            // Caching matters because defining the same name twice in one loader raises a
            // LinkageError.
            this.classes.put(className, clazz);
            return clazz;
        }
        throw new ClassNotFoundException(className);
    }

    @Override
    protected byte[] getClassBytes(String className) throws IOException {
        byte[] result;
        DebugContext dc = BatchLoader.m_dcGetClassBytes;
        try {
            byte[] classBytes;
            dc.entry();
            // Turns a class name into a resource path, e.g. a.b.C becomes a/b/C.class.
            className = className.replace('.', '/') + EXT;
            InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(className);
            if (inputStream != null) {
                int n = 0;
                // The stream is read to its end, so the whole class is returned whatever
                // available() reports.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                while ((n = inputStream.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                classBytes = out.toByteArray();
                inputStream.close();
            } else {
                // A missing resource yields null, which findClass turns into
                // ClassNotFoundException.
                classBytes = null;
            }
            result = classBytes;
        }
        finally {
            dc.exit();
        }
        return result;
    }

    private static String EXT = ".class";
}
