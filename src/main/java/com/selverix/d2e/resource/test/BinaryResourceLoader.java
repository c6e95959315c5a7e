/*
 * Loads a whole file into a BinaryResource as raw bytes, using the file path and cache type fixed
 * at construction on every load call; the parms argument is not read.
 */
package com.selverix.d2e.resource.test;

import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;

import java.io.File;
import java.io.FileInputStream;

public class BinaryResourceLoader
    implements IResourceLoader  {
    private String m_inputFile;
    private CacheType m_cacheType;

    public BinaryResourceLoader(String inputFile, CacheType cacheType) {
        m_inputFile = inputFile;
        m_cacheType = cacheType;
    }

    public IResource load(Object parms) throws ResourceLoaderException {
        BinaryResource br = new BinaryResource();
        File f = new File(m_inputFile);
        try {
            // The buffer is sized from the file length read at call time and cast to int.
            byte[] data = new byte[(int)f.length()];
            FileInputStream fis = new FileInputStream(f);
            fis.read(data);
            fis.close();

            br.setData(data);
        } catch (Exception e) {
            // Any failure, including a missing file, reaches the caller as ResourceLoaderException
            // carrying only the original exception's text.
            throw new ResourceLoaderException(e.toString());
        }

        return br;
    }

    public CacheType getCacheType() {
        return m_cacheType;
    }
}
