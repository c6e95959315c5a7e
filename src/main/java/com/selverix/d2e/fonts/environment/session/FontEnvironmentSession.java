package com.selverix.d2e.fonts.environment.session;

import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.fonts.afp.CharsetCandidateSet;
import com.selverix.d2e.fonts.afp.CharsetDescriptor;
import com.selverix.d2e.fonts.afp.CodepageCandidateSet;
import com.selverix.d2e.fonts.afp.CodepageDescriptor;
import com.selverix.d2e.fonts.afp.FontRegistry;
import com.selverix.d2e.fonts.environment.parm.AfpCharsetCatalogEntryParm;
import com.selverix.d2e.fonts.environment.parm.AfpCodepageCatalogEntryParm;
import com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParm;
import com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParm;
import com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParm;
import com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParm;
import com.selverix.d2e.fonts.environment.parm.FontRepositoryEntryParm;
import com.selverix.d2e.fonts.environment.parm.ResourceFileParm;
import com.selverix.d2e.fonts.environment.session.messages.FontNotLocatedMessage;
import com.selverix.d2e.fonts.environment.types.FontFormat;
import com.selverix.d2e.fonts.library.FontLibrary;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.component.afp.common.triplet.FontDescriptorTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.FullyQualifiedNameTriplet;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Font;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Encapsulates session context information for the font environment.
 *
 */
public class FontEnvironmentSession
{
    private final static DebugContext m_dcCreateResfileInputStream = Debug.getDC("com.selverix.d2e.fonts.environment.session.FontEnvironmentSession.createResfileInputStream");
    private final static DebugContext m_dcResolveAwtFont = Debug.getDC("com.selverix.d2e.fonts.environment.session.FontEnvironmentSession.resolveAwtFont");
    private final static DebugContext m_dcAreBase14TtfFontsAvailable = Debug.getDC("com.selverix.d2e.fonts.environment.session.FontEnvironmentSession.areBase14TtfFontsAvailable");

    // Maps the base 14 font names to the class path resources of their TTF files
    private static HashMap m_base14ResnamesMap = constructBase14Resnames();
    /**
     * Together with m_base14ResnamesExist this caches the one-time class path probe for the whole
     * JVM; the flag is set only after the result is stored.
     */
    private static boolean m_checkedBase14Resnames = false;
    private static boolean m_base14ResnamesExist = false;


    private LogMessageHandler     m_messageHandler;
    private FontEnvironmentMapParm  m_fontEnvironmentMap;
    private Job                     m_job;

    /**
    * Caches the fonts already resolved by resolveAwtFont.
    */
    private Hashtable               m_resolvedFonts = new Hashtable();

    /**
     * Contains a set of all OpenType font names defined in the FontEnvironmentMap that
     * are thus known to be available to transforms.
     */
    private EnvironmentFontTable    m_environmentFontTable = new EnvironmentFontTable(this);

    /**
     * Contains the map of resource names to the locations they have been resolved to;
     * a null value marks a resource that could not be located.
     */
    private Map m_fontResourceLocationMap;

    public void setMessageHandler(LogMessageHandler messageHandler)
    {
        m_messageHandler = messageHandler;
    }

    public LogMessageHandler getMessageHandler()
    {
        return m_messageHandler;
    }

    public void setFontEnvironmentMap(FontEnvironmentMapParm value)
    {
        m_fontEnvironmentMap = value;
        // Re-runs initialization each time a map is set, so anything it derives follows the
        // current map.
        initialize();
    }

    public FontEnvironmentMapParm getFontEnvironmentMap()
    {
        return m_fontEnvironmentMap;
    }

    public Map getResourceLocationMap()
    {
        return m_fontResourceLocationMap;
    }

    public EnvironmentFontTable getEnvironmentFontTable()
    {
        return m_environmentFontTable;
    }


    public void setJob(Job value)
    {
        m_job = value;
    }

    public Job getJob()
    {
        return m_job;
    }


    private final void initialize()
    {
    }


    public java.awt.Font resolveAwtFont(String fontName)
    {
        DebugContext dc = m_dcResolveAwtFont;

        // Cached per name, including the fallback font, so a name that failed once is not looked
        // up again for this session.
        Font font = (Font)m_resolvedFonts.get(fontName);
        if (font == null)
        {
            InputStream fontStream = null;
            try
            {
                // The font is looked up in the FontLibrary only.
                fontStream = FontLibrary.getInstance().findResourceStream(fontName);
                if (fontStream != null)
                {
                    // The stream is closed only on success; if createFont throws, the exception is
                    // logged and the stream stays open.
                    font = Font.createFont(Font.TRUETYPE_FONT, fontStream);
                    fontStream.close();
                }
            }
            catch(Exception ex)
            {
                dc.exception(ex);
            }

            if (font == null)
            {
                // Falls back to a logical font of size 1 so callers always get a non-null Font;
                // callers are expected to derive the size they need.
                font = new java.awt.Font(fontName, java.awt.Font.PLAIN, 1);
            }

            m_resolvedFonts.put(fontName, font);
        }

        return font;
    }


    /**
     * Creates a D2EInputStream for the specified resource name and file type.
     *
     * @param resourceName     The resource name to be searched for
     * @param fileType     The file type
     *
     * @return An input stream from which data may be read from the specified file, or null if no font repository supports the file type.
     * @throws SelverixIOException if the file type is undefined or the file cannot be located
     */
    public D2EInputStream createResfileInputStream
    (
        final String resourceName,
        final String fileType
    )
    throws SelverixIOException
    {
        return createResfileInputStream(null,resourceName,fileType);
    }

    /**
     * Creates a D2EInputStream for the specified resource name and file type.
     *
     * @param locatorName     The locator name to be searched for
     * @param resourceName    The resource name to be searched for
     * @param fileType        The file type
     *
     * @return An input stream from which data may be read from the specified file, or null if no font repository supports the file type.
     * @throws SelverixIOException if the file type is undefined or the file cannot be located
     */
    public D2EInputStream createResfileInputStream
    (
        final String locatorName,
        final String resourceName,
        final String fileType
    )
    throws SelverixIOException
    {
        DebugContext dc = m_dcCreateResfileInputStream;

        // Look up the font format for the given file type
        FontFormat fontFormat = FontFormat.forCharset(fileType);
        if (fontFormat == null)
        {
            throw new SelverixIOException(null, "File type <" + fileType + "> is undefined.");
        }

        // Build the file definition list from the file definition lists of all entries in the
        // FontRepositoryCollection that support this file type
        FileDefList fileDefList = new FileDefList();
        D2EInputStream d2eInputStream = null;
        FontEnvironmentMapParm fontEnvironmentMap = this.getFontEnvironmentMap();
        if (fontEnvironmentMap != null)
        {
            FontRepositoryCollectionParm repositoryCollection = fontEnvironmentMap.getRepositoryCollection();
            // Assumes the map always holds a repository collection; only the map itself is
            // null-checked.
            int repositoryEntryCount = repositoryCollection.getRepositoryEntryCount();
            for (int i = 0; i < repositoryEntryCount; i++)
            {
                FontRepositoryEntryParm repositoryEntry = repositoryCollection.getRepositoryEntry(i);
                if (repositoryEntry.supportsFileType(fontFormat))
                {
                    FileDefList curDefList = repositoryEntry.getFileDefList();
                    try
                    {
                        if (curDefList != null)
                        {
                            for (int k = 0; k < curDefList.getEntryCount(); k++)
                            {
                                // Entries are appended in repository order, so earlier
                                // repositories are searched first when the list is resolved.
                                fileDefList.addEntry(curDefList.getEntry(k));
                            }
                        }
                    }
                    catch(ParmException pex)
                    {
                        dc.exception(pex);
                    }
                }
            }
        }

        // initialize the font location map if not yet initialized
        if (m_fontResourceLocationMap == null)
            m_fontResourceLocationMap = new HashMap();

        // With no repository supporting the type the method returns null instead of throwing.
        if (fileDefList.getEntriesCount() > 0)
        {
            try
            {
                d2eInputStream = m_job.getIOUtility().createInputStream(fileDefList, resourceName);
            }
            catch(SelverixIOException xe)
            {
                String lineSeparator = System.getProperty("line.separator");

                // if not already seen this one, report it
                if (!m_fontResourceLocationMap.containsKey(resourceName))
                {
                    // put an entry in the map
                    m_fontResourceLocationMap.put(resourceName, null);

                    // create and log a FontNotLocated message
                    String rootCause = xe.getRootThrowableCause().toString();
                    // The message names the locator, which is null when the two-argument overload
                    // is used.
                    FontNotLocatedMessage fnlMessage = new FontNotLocatedMessage(locatorName, lineSeparator + rootCause);
                    m_messageHandler.log(fnlMessage);

                    // reset the exception that will be passed up
                    xe = new SelverixIOException(new Exception(), rootCause);
                }

                // pass on the SelverixIOException
                throw xe;
            }
        }

        // Record the location this resourceName has been resolved to
        if (d2eInputStream != null)
        {
            String locationName = d2eInputStream.getLocationName();
            // A later success overwrites an earlier null failure marker for the same resource.
            m_fontResourceLocationMap.put(resourceName, locationName);
        }

        return d2eInputStream;
    }

    public static boolean areBase14TtfFontsAvailable()
    {
        // Unsynchronized fast path; two threads may both probe, but they compute the same result.
        if (m_checkedBase14Resnames)
        {
            return m_base14ResnamesExist;
        }
        else
        {
            synchronized(FontEnvironmentSession.class)
            {
                // Sized to 14 to match the map, so toArray fills it without allocating a new
                // array.
                String[] base14Fonts = (String[])m_base14ResnamesMap.values().toArray(new String[14]);
                if (FontEnvironmentSession.class != null)
                {
                    int count = 0;
                    for (int i = 0; i < base14Fonts.length; i++)
                    {
                        try
                        {
                            if (FontEnvironmentSession.class.getResource(base14Fonts[i]) == null)
                            {
                                // Stops at the first missing resource; the count then stays below
                                // 14 and the result is false.
                                break;
                            }
                            else
                            {
                                count++;
                            }
                        }
                        catch(Exception ex)
                        {
                            m_dcAreBase14TtfFontsAvailable.exception(ex);
                            break;
                        }
                    }
                    m_base14ResnamesExist = count == 14;
                    m_checkedBase14Resnames = true;
                }
                return m_base14ResnamesExist;
            }
        }
    }

    public void findMatchingAfpCharsets(CharsetCandidateSet charsetCandidateSet, FullyQualifiedNameTriplet.GridDescriptor gridDescriptor, FontDescriptorTriplet fdt)
    {
        // Catalog entries match on the font typeface GID; FontEnvironmentMap candidates are added
        // before registry candidates, so they come first in the set.
        int fgid = gridDescriptor.getFontTypefaceGid();

        // Pick up the charset candidates from any AfpCharsetCatalog entries defined
        // in the FontEnvironmentMap.  The FontDescriptorTriplet is not used at present.
        if (m_fontEnvironmentMap != null)
        {
            // Assumes the map always has a catalog collection with an AFP font catalog.
            AfpFontCatalogParm afpFontCatalogParm = m_fontEnvironmentMap.getCatalogCollection().getAfpFontCatalog();
            for (int i = 0, count = afpFontCatalogParm.getCharsetCatalogEntryCount(); i < count; i++)
            {
                AfpCharsetCatalogEntryParm afpCharsetCatalogEntryParm = afpFontCatalogParm.getCharsetCatalogEntry(i);
                if (afpCharsetCatalogEntryParm.getFgid() == gridDescriptor.getFontTypefaceGid())
                {
                    CharsetDescriptor charsetDescriptor = new CharsetDescriptor();
                    charsetDescriptor.setCharsetName(afpCharsetCatalogEntryParm.getFontNameInfo().getAfpCharsetName());
                    charsetDescriptor.setFgid(afpCharsetCatalogEntryParm.getFgid());
                    charsetDescriptor.setGcsgid(afpCharsetCatalogEntryParm.getGcsgid());
                    charsetDescriptor.setFontWidth(afpCharsetCatalogEntryParm.getFontWidth());
                    charsetDescriptor.setSource("d2eFontEnvironment");
                    charsetCandidateSet.add(charsetDescriptor);
                }
            }
        }

        // Add any charset candidates held in the IbmRegistry for this font typeface GID.
        List candidates = FontRegistry.getInstance().getFgidEntries(gridDescriptor.getFontTypefaceGid());
        if (candidates != null)
        {
            for (int i = 0, count = candidates.size(); i < count; i++)
            {
                FontRegistry.FgidEntry fgidEntry = (FontRegistry.FgidEntry)candidates.get(i);
                CharsetDescriptor charsetDescriptor = new CharsetDescriptor();
                charsetDescriptor.setCharsetName(fgidEntry.getSource());
                charsetDescriptor.setFgid(fgidEntry.getFgid());
                charsetDescriptor.setGcsgid(fgidEntry.getGcsgid());
                // The registry entry's code page GID is stored as the font width here.
                charsetDescriptor.setFontWidth(fgidEntry.getCpgid());
                charsetDescriptor.setSource("IbmRegistry");
                charsetCandidateSet.add(charsetDescriptor);
            }
        }
    }

    public void findMatchingAfpCodepages(CodepageCandidateSet candidateSet, FullyQualifiedNameTriplet.GridDescriptor gridDescr, FontDescriptorTriplet fdt)
    {
        // Catalog entries match on this code page GID, and every descriptor gets it, including the
        // registry ones.
        int cpgid = gridDescr.getCodepageGid();

        if (m_fontEnvironmentMap != null)
        {
            AfpFontCatalogParm afpFontCatalogParm = m_fontEnvironmentMap.getCatalogCollection().getAfpFontCatalog();
            for (int i = 0, count = afpFontCatalogParm.getCodepageEntryCount(); i < count; i++)
            {
                AfpCodepageCatalogEntryParm afpCodepageCatalogEntryParm = afpFontCatalogParm.getCodepageEntry(i);

                if (afpCodepageCatalogEntryParm.getCpgid() == gridDescr.getCodepageGid())
                {
                    CodepageDescriptor codepageDescriptor = new CodepageDescriptor();
                    codepageDescriptor.setCodepageName(afpCodepageCatalogEntryParm.getFontNameInfo().getAfpCodepageName());
                    codepageDescriptor.setCpgid(cpgid);
                    codepageDescriptor.setGcsgid(afpCodepageCatalogEntryParm.getGcsgid());
                    codepageDescriptor.setSource("d2eFontEnvironment");
                    candidateSet.add(codepageDescriptor);
                }
            }
        }

        // Add any code page candidates held in the IbmRegistry.
        List candidates = FontRegistry.getInstance().getCodepagesByFgid(cpgid);
        if (candidates != null)
        {
            for (int i = 0, count = candidates.size(); i < count; i++)
            {
                FontRegistry.CodepageEntry codepageEntry = (FontRegistry.CodepageEntry)candidates.get(i);
                CodepageDescriptor codepageDescriptor = new CodepageDescriptor();
                codepageDescriptor.setCodepageName(codepageEntry.getSource());
                codepageDescriptor.setCpgid(cpgid);
                codepageDescriptor.setGcsgid(codepageEntry.getGcsgid());
                codepageDescriptor.setSource("IbmRegistry");
                candidateSet.add(codepageDescriptor);
            }
        }
    }

//---------------------------------------------------------------------------------------------

    private final static HashMap constructBase14Resnames()
    {
        HashMap base14Fonts = new HashMap(14);
        base14Fonts.put("Courier",              "/com/selverix/d2e/fonts/resources/ttf/cour.ttf");
        base14Fonts.put("Courier-Bold",         "/com/selverix/d2e/fonts/resources/ttf/courb.ttf");
        base14Fonts.put("Courier-BoldOblique",  "/com/selverix/d2e/fonts/resources/ttf/courz.ttf");
        base14Fonts.put("Courier-Oblique",      "/com/selverix/d2e/fonts/resources/ttf/couri.ttf");

        base14Fonts.put("Helvetica",            "/com/selverix/d2e/fonts/resources/ttf/arial.ttf");
        base14Fonts.put("Helvetica-Bold",       "/com/selverix/d2e/fonts/resources/ttf/arialb.ttf");
        base14Fonts.put("Helvetica-BoldOblique","/com/selverix/d2e/fonts/resources/ttf/arialbi.ttf");
        base14Fonts.put("Helvetica-Oblique",    "/com/selverix/d2e/fonts/resources/ttf/ariali.ttf");
        base14Fonts.put("Symbol",               "/com/selverix/d2e/fonts/resources/ttf/symbolmt.ttf");

        base14Fonts.put("Times-Bold",           "/com/selverix/d2e/fonts/resources/ttf/timesb.ttf");
        base14Fonts.put("Times-BoldItalic",     "/com/selverix/d2e/fonts/resources/ttf/timesbi.ttf");
        base14Fonts.put("Times-Italic",         "/com/selverix/d2e/fonts/resources/ttf/timesi.ttf");
        base14Fonts.put("Times-Roman",          "/com/selverix/d2e/fonts/resources/ttf/times.ttf");
        base14Fonts.put("ZapfDingbats",         "/com/selverix/d2e/fonts/resources/ttf/mtsorts_.ttf");
        return base14Fonts;
    }

    /**
     * Returns null when the font is not in the OpenType catalog or has no resource file; only the
     * first resource file is used.
     */
    public D2EInputStream createOpenTypeInputStream(String fontname) throws Exception
    {
        D2EInputStream d2eInputStream = null;
        FontEnvironmentMapParm fontEnvironmentMap = getFontEnvironmentMap();
        if (fontEnvironmentMap == null)
        {
            // Unlike createResfileInputStream, a missing map is an error here rather than a null
            // result.
            throw new SelverixRuntimeException(null, "Cannot load OpenType font <" + fontname + ">, no FontEnvironmentMap is available");
        }

        FontCatalogEntryParm catalogEntry = fontEnvironmentMap.findOpenTypeEntryByName(fontname);
        if (catalogEntry != null && catalogEntry.getResourceFileCount() > 0)
        {
            ResourceFileParm resourceFile = catalogEntry.getResourceFile(0);
            d2eInputStream = this.createResfileInputStream(fontname, resourceFile.getFilename(), resourceFile.getFiletype());
        }

        return d2eInputStream;
    }

}
