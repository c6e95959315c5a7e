/*
 * Class loader that reads class files from a list of directories passed as a String array.
 * getRootPath picks the first directory that holds the requested class and remembers it in
 * m_rootPath, and getClassBytes reads the file from that root. When no directory matches, the last
 * remembered root is used, starting with a single backslash.
 */
package com.selverix.d2e.system;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileSystemLoader extends Loader {
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.FileSystemLoader");
    private static final DebugContext m_dcGetClassBytes = Debug.getDC("com.selverix.d2e.FileSystemLoader.getClassBytes");
    private String m_rootPath = "\\";
    private String EXT = ".class";
    private String[] m_sourcePathList = null;

    public FileSystemLoader(ClassLoader classLoader, String keyString, Object srcParam) {
        super(classLoader, keyString, srcParam);
        m_dc.entry();
        // A srcParam of any other type is ignored, leaving the list null so every lookup uses
        // m_rootPath.
        if (srcParam != null && srcParam instanceof String[]) {
            this.m_sourcePathList = (String[])srcParam;
        }
    }

    public String getRootPath(String className) {
        if (this.m_sourcePathList != null) {
            for (int i = 0; i < this.m_sourcePathList.length; ++i) {
                // Appends a separator to entries that lack one and writes the result back into the
                // stored array, which is the array the constructor received.
                if (!this.m_sourcePathList[i].endsWith("/") && !this.m_sourcePathList[i].endsWith("\\")) {
                    this.m_sourcePathList[i] = this.m_sourcePathList[i] + "/";
                }
                // Example: entries {"lib", "out/"} and class a.B check lib/a/B.class, then
                // out/a/B.class.
                String classPath = this.m_sourcePathList[i] + className.replace('.', '/');
                if (this.IsFileExist(classPath + this.EXT)) {
                    this.m_rootPath = this.m_sourcePathList[i];
                    return this.m_rootPath;
                }
            }
        }
        // No match keeps the previous root, so a class may be looked up under the directory of an
        // earlier class.
        return this.m_rootPath;
    }

    private final boolean IsFileExist(String path) {
        try {
            File file = new File(path);
            return file.exists();
        }
        catch (Exception exception) {
            return false;
        }
    }

    @Override
    protected byte[] getClassBytes(String className) throws IOException {
        byte[] result;
        DebugContext dc = FileSystemLoader.m_dcGetClassBytes;
        dc.entry();
        this.m_rootPath = this.getRootPath(className);
        String classPath = this.m_rootPath + className.replace('.', '/');
        className = classPath + this.EXT;
        try {
            InputStream inputStream = new FileInputStream(className);
            if (inputStream != null) {
                int n = 0;
                int offset = 0;
                // The buffer is sized from available(); reading stops once it is full or the
                // stream ends, whichever comes first.
                int length = inputStream.available();
                byte[] classBytes = new byte[length];
                while (length - offset > 0) {
                    if ((n = inputStream.read(classBytes, offset, length - offset)) == -1) break;
                    offset += n;
                }
                inputStream.close();
                result = classBytes;
                return result;
            }
        }
        catch (Exception exception) {
            // Any failure, including a missing file, returns null, which findClass reports as
            // ClassNotFoundException.
            result = null;
            return result;
        }
        finally {
            dc.exit();
        }
        result = null;
        return result;
    }
}
