/*
 * Base class loader whose subclasses only supply the raw bytes of a class through getClassBytes.
 * findClass defines those bytes directly when they start with the four-byte header held in
 * CAFEBABE. Otherwise it first passes them through m_init.initClass, an object built from the
 * constructor's keyString. Both loadClass and findClass report every failure as
 * ClassNotFoundException.
 */
package com.selverix.d2e.system;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.util.ArrayCompare;
import com.selverix.d2e.util.ClassDataInit;
import com.selverix.d2e.util.DesClassInit;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

public abstract class Loader extends ClassLoader {
    private static final DebugContext m_dcFindClass = Debug.getDC("com.selverix.d2e.Loader.findClass");
    private static final DebugContext m_dcLoadClass = Debug.getDC("com.selverix.d2e.Loader.loadClass");
    private static byte[] CAFEBABE = new byte[]{-54, -2, -70, -66};
    /**
     * Stays null when no key is given or when building it fails, and then only bytes starting with
     * the header can be defined.
     */
    ClassDataInit m_init = null;

    public Loader(ClassLoader parentLoader, String keyString, Object param) {
        super(parentLoader);
        try {
            if (keyString != null) {
                this.m_init = new DesClassInit(keyString);
            }
        }
        catch (Throwable throwable) {
            this.m_init = null;
        }
    }

    @Override
    public synchronized Class loadClass(String className) throws ClassNotFoundException {
        Class<?> clazz = null;
        DebugContext dc = m_dcLoadClass;
        try {
            // Uses the standard parent-first lookup and then findClass; any Throwable is logged
            // and rethrown carrying only its message.
            clazz = super.loadClass(className);
        }
        catch (Throwable throwable) {
            dc.log(1, "Error occured while trying to load <{0}>", className);
            dc.exception(throwable);
            throw new ClassNotFoundException(throwable.getLocalizedMessage());
        }
        return clazz;
    }

    @Override
    protected Class findClass(String className) throws ClassNotFoundException {
        Class<?> clazz = null;
        DebugContext dc = m_dcFindClass;
        dc.entry();
        if (dc.isEnabled(1)) {
            dc.log(1, 0, className);
        }
        try {
            byte[] classBytes = this.getClassBytes(className);
            if (classBytes != null) {
                // Compares the first four bytes of the class data against the header.
                if (ArrayCompare.equals(CAFEBABE, 0, classBytes, 0, 4)) {
                    clazz = this.defineClass(className, classBytes, 0, classBytes.length);
                } else {
                    // Data without the header cannot be defined unless m_init exists, so this
                    // check fails the load.
                    if (this.m_init == null) {
                        throw new Exception("Invalid part number");
                    }
                    classBytes = this.m_init.initClass(classBytes);
                    clazz = this.defineClass(className, classBytes, 0, classBytes.length);
                }
            }
        }
        catch (Exception exception) {
            dc.log(1, "Error occured while trying to find <{0}>", className);
            dc.exception(exception);
            // The full exception text becomes the ClassNotFoundException message.
            throw new ClassNotFoundException(ExceptionUtil.getFullString(exception));
        }
        finally {
            dc.exit();
        }
        // Fails when getClassBytes returned null.
        if (clazz == null) {
            throw new ClassNotFoundException(className);
        }
        return clazz;
    }

    /**
     * Implementations return null when the class is not found; an IOException they throw is turned
     * into ClassNotFoundException by findClass.
     */
    protected abstract byte[] getClassBytes(String className) throws IOException;
}
