/*
 * Reads a text file line by line into a StringResource, using the path and cache type fixed at
 * construction; parms is not read.
 */
package com.selverix.d2e.resource.test;

import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class StringResourceLoader
    implements IResourceLoader {
    private String m_inputFile;
    private CacheType m_cacheType;

    public StringResourceLoader(String inputFile, CacheType cacheType) {
        m_inputFile = inputFile;
        m_cacheType = cacheType;
    }

    public IResource load(Object parms) throws ResourceLoaderException {
        StringResource sr = new StringResource();
        String line = null;
        StringBuffer sb = new StringBuffer();
        int len = 0;

        try {
            // The reader decodes bytes with the platform default charset.
            BufferedReader br =
                new BufferedReader(new InputStreamReader(new FileInputStream(m_inputFile)));

            // readLine strips \n, \r or \r\n, and a \n is appended after every line. For example,
            // "a\r\nb" becomes "a\nb\n".
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }

            br.close();
            sr.setString(sb.toString());
        } catch (Exception e) {
            // Any I/O or decoding failure reaches the caller as ResourceLoaderException carrying
            // the exception's text.
            throw new ResourceLoaderException(e.toString());
        }

        return sr;
    }

    public CacheType getCacheType() {
        return m_cacheType;
    }
}
