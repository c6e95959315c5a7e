/*
 * Class loader that reads class files from the entries of a single jar file whose path arrives as
 * a String srcParam. The jar is opened on the first request and the same JarFile is reused for
 * every later lookup.
 */
package com.selverix.d2e.system;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class JarLoader extends Loader {
    private String m_jarPath = null;
    private JarFile m_jarFile = null;

    public JarLoader(ClassLoader parentLoader, String initKey, Object srcParam) {
        super(parentLoader, initKey, srcParam);
        if (srcParam != null && srcParam instanceof String) {
            this.m_jarPath = (String)srcParam;
        }
    }

    @Override
    protected byte[] getClassBytes(String className) throws IOException {
        if (this.m_jarFile == null) {
            // Opened lazily and then kept open, so later calls reuse the same handle.
            this.m_jarFile = new JarFile(this.m_jarPath);
        }
        String classPath = className.replace('.', '/');
        // Example: class a.b.C maps to entry a/b/C.class.
        String entryName = classPath + ".class";
        byte[] classBytes = null;
        if (this.m_jarPath == null || this.m_jarFile == null) {
            return classBytes;
        }
        JarEntry jarEntry = this.m_jarFile.getJarEntry(entryName);
        // An absent entry returns null, which findClass turns into ClassNotFoundException.
        if (jarEntry != null) {
            InputStream inputStream = this.m_jarFile.getInputStream(jarEntry);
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
            }
        }
        return classBytes;
    }
}
