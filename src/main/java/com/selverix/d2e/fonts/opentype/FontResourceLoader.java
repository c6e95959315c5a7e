/*
 * Loads an OpenType font resource for the resource framework: it reports job-level caching and
 * opens a font file as an input stream through an IoUtility. Any failure while building the file
 * list or opening the stream is rethrown as ResourceLoaderException with the cause attached.
 */
package com.selverix.d2e.fonts.opentype;

import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;

public class FontResourceLoader implements IResourceLoader {
    private String fontName;
    private IoUtility ioUtility;

    /**
     * Uses the given IoUtility; fontName stays null with this constructor.
     */
    public FontResourceLoader (IoUtility ioUtility) {
        this.ioUtility = ioUtility;

    }

    /**
     * Keeps the font name and creates its own IoUtility.
     */
    public FontResourceLoader (String fontName) {
        this.fontName = fontName;
        this.ioUtility = new IoUtility ();
    }

    @Override
    public CacheType getCacheType() {
        return CacheType.JOB;
    }

    /**
     * The parameters argument is not read; the file list holds one entry with the "{nocrlf}"
     * option and is passed to createInputStream.
     */
    @Override
    public IResource load(Object parameters) throws ResourceLoaderException {
        IResource fontResource = null;

        try {
            FileDef      fontFileDef  = new FileDef ("c:/vision-projects/1995/ttf/ming_uni.ttf", "{nocrlf}", null);
            FileDefList  fontFileList = new FileDefList ();
            fontFileList.addEntry (fontFileDef);
            ioUtility.createInputStream (fontFileList);
        } catch (Exception e) {
            throw new ResourceLoaderException ("Error loading OpenType font resource", e);
        }

        return fontResource;
    }
}
