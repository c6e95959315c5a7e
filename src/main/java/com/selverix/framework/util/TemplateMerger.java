package com.selverix.framework.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * Merges values into a text template. A template marks a value with ${name}; process() writes
 * the template with every ${name} replaced by the value of that name in the main hash (its
 * toString()). A name without a value is written back unchanged. "$$" writes a single '$'.
 * <p>
 * Templates are read as UTF-8, from a class path resource (loadTemplate(String)) or a file
 * (loadTemplate(File)); a template that cannot be read is an IllegalArgumentException.
 */
public class TemplateMerger {

    private String m_template = "";
    private Map m_mainHash = new HashMap();

    public void setMainHash(HashMap mainHash) {
        // The map itself is kept, not copied, so later changes to it show up in merge().
        m_mainHash = (mainHash == null) ? new HashMap() : mainHash;
    }

    /** Reads the template from a class path resource, such as "com/x/y/Name.template". */
    public void loadTemplate(String resourcePath) {
        ClassLoader loader = TemplateMerger.class.getClassLoader();
        // A class loaded by the bootstrap loader has a null loader, so the system loader is used
        // instead. The path takes no leading '/'.
        InputStream in = (loader == null) ? ClassLoader.getSystemResourceAsStream(resourcePath)
            : loader.getResourceAsStream(resourcePath);
        if (in == null) {
            throw new IllegalArgumentException("Template resource not found: " + resourcePath);
        }
        m_template = read(in, resourcePath);
    }

    /** Reads the template from a file. */
    public void loadTemplate(File file) {
        try {
            // A missing file throws FileNotFoundException, an IOException, and becomes the
            // IllegalArgumentException here.
            m_template = read(new FileInputStream(file), file.getPath());
        } catch (IOException e) {
            throw new IllegalArgumentException("Template file cannot be read: " + file.getPath() + " (" + e + ")", e);
        }
    }

    private static String read(InputStream in, String name) {
        StringBuffer sb = new StringBuffer();
        try {
            Reader r = new InputStreamReader(in, "UTF-8");
            char[] buf = new char[4096];
            int n;
            while ((n = r.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Template cannot be read: " + name + " (" + e + ")", e);
        } finally {
            try {
                // read closes the stream on every path, so the callers do not close it.
                in.close();
            } catch (IOException e) {
                // nothing more to do
            }
        }
        return sb.toString();
    }

    /** The template with the values merged in. */
    public String merge() {
        String t = m_template;
        // 256 characters of room for the values, so a short merge need not grow the buffer.
        StringBuffer out = new StringBuffer(t.length() + 256);
        int i = 0;
        while (i < t.length()) {
            char c = t.charAt(i);
            if (c == '$' && i + 1 < t.length()) {
                char next = t.charAt(i + 1);
                // "$$" comes before "${", so "$${x}" writes the literal text "${x}".
                if (next == '$') {
                    out.append('$');
                    i += 2;
                    continue;
                }
                if (next == '{') {
                    // The name runs to the first '}', so "${a${b}}" looks up "a${b" and then
                    // writes a '}'. A "${" with no '}' falls through and is copied as it is.
                    int close = t.indexOf('}', i + 2);
                    if (close > 0) {
                        String name = t.substring(i + 2, close);
                        Object value = m_mainHash.get(name);
                        if (value != null) {
                            out.append(value.toString());
                        } else {
                            // An unknown name keeps its whole "${name}" text, so it can be seen or
                            // merged again later.
                            out.append(t, i, close + 1);
                        }
                        i = close + 1;
                        continue;
                    }
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    /** Writes the merged template. */
    public void process(PrintWriter out) {
        out.print(merge());
        // The writer is flushed but not closed; the caller still owns it.
        out.flush();
    }
}
