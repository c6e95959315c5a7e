package com.selverix.d2e.transform.common.afm;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.component.pdf.common.PdfTypefaceNames;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.InputStream;
import java.util.HashMap;

/**
 * An AFM file as a resource: loaded through the resource manager from the AFM file definitions
 * (FdAfm), or, for the 14 standard PDF fonts, from the Adobe core AFM files on the class path.
 */
public class AfmReaderResource extends AfmReader implements IResource, IResourceLoader
{
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.afm.AfmReaderResource");

    /** Where the AFM files of the standard 14 fonts lie on the class path. **/
    private static final String CORE_AFM_PATH = "/com/lowagie/text/pdf/fonts/";
    /** The standard font used for a name that is none of the standard 14. **/
    private static final String DEFAULT_CORE_FONT = "Helvetica";

    /** standard font name to its metrics **/
    private static final HashMap s_coreFonts = new HashMap();

    private final IoUtility m_ioUtility;
    private final FileDefList m_fdAfm;
    private final String m_afmName;
    /**
     * JOB holds until load takes the cache type of the stream the file came from.
     */
    private CacheType m_cacheType = CacheType.JOB;

    /**
     * @param ioUtility the I/O of the job
     * @param fdAfm the AFM file definitions
     * @param afmName the name of the AFM file to load
     */
    public AfmReaderResource(IoUtility ioUtility, FileDefList fdAfm, String afmName)
    {
        m_ioUtility = ioUtility;
        m_fdAfm = fdAfm;
        m_afmName = afmName;
    }

    /**
     * Reads the AFM file through the file definitions.
     *
     * @return this resource, holding the metrics
     */
    public IResource load(Object key) throws ResourceLoaderException
    {
        D2EInputStream in = null;
        try
        {
            in = m_ioUtility.createInputStream(m_fdAfm, m_afmName);
            m_cacheType = in.getCacheType();
            read(in);
        }
        catch (Exception e)
        {
            m_dc.exception(e);
            // Any failure, whether in I/O or in parsing, becomes a ResourceLoaderException that
            // names the file and keeps the cause.
            throw new ResourceLoaderException("Cannot load AFM file " + m_afmName, e);
        }
        finally
        {
            // A failing close is only logged, so it cannot replace the result or the exception of
            // the read.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (Exception e)
                {
                    m_dc.exception(e);
                }
            }
        }
        // The loader is its own resource: the metrics are read into this object.
        return this;
    }

    public CacheType getCacheType()
    {
        return m_cacheType;
    }

    /**
     * Returns the metrics of one of the 14 standard PDF fonts (aliases such as Arial or
     * TimesNewRoman included). Any other name gets the metrics of Helvetica, the font a PDF
     * viewer substitutes for it.
     *
     * @param fontName the font name
     * @return the metrics, read once and then shared
     */
    public static AfmReader getAdobeAfm(String fontName)
    {
        // Aliases map to their standard name; null means the name is none of the 14.
        String coreName = PdfTypefaceNames.getBase14Name(fontName);
        if (coreName == null)
        {
            if (m_dc.isEnabled(5))
            {
                m_dc.log(5, "No standard AFM for font " + fontName + ", using " + DEFAULT_CORE_FONT);
            }
            coreName = DEFAULT_CORE_FONT;
        }
        // The lock makes lookup, read and store one step, so each standard font is read at most
        // once across threads. The readers are shared by every caller.
        synchronized (s_coreFonts)
        {
            AfmReader afm = (AfmReader)s_coreFonts.get(coreName);
            if (afm == null)
            {
                afm = new AfmReader();
                InputStream in = AfmReaderResource.class.getResourceAsStream(CORE_AFM_PATH + coreName + ".afm");
                if (in == null)
                {
                    m_dc.log(1, "Standard AFM file of " + coreName + " is not on the class path");
                }
                else
                {
                    try
                    {
                        afm.read(in);
                        in.close();
                    }
                    catch (Exception e)
                    {
                        m_dc.exception(e);
                    }
                }
                // The reader is stored even when the file is missing or reading failed. It then
                // keeps its default metrics and is never read again.
                s_coreFonts.put(coreName, afm);
            }
            return afm;
        }
    }
}
