/*
 * Extends the repository entry handler with a local record of the FontFormat values the entry
 * accepts. addSupportedFileType and parseSupportedFileType both turn the charset string into a
 * FontFormat, record it, and then pass the original string to the base handler. supportsFileType
 * checks only this local record. constructInstance builds an entry for one location and one
 * format.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.fonts.environment.types.FontFormat;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;
import java.util.Map;

public class FontRepositoryEntryParm extends FontRepositoryEntryParmHandler
{
    /** debug context */
    public static final DebugContext m_dcConstructInstance = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryEntryParmHandler.constructInstance");

    /** fonts types supported by this repository */
    private Map m_fileTypes = new HashMap();

    // default constructor suffices

    public void addSupportedFileType(String fileType) throws ParmException
    {
        FontFormat fmt = FontFormat.forCharset(fileType);

        // Each format is stored as its own key, so the map works as a set and repeated types
        // collapse into one entry.
        m_fileTypes.put(fmt, fmt);

        super.addSupportedFileType(fileType);
    }

    public void parseSupportedFileType(String fileType) throws ParmException
    {
        FontFormat fmt = FontFormat.forCharset(fileType);

        m_fileTypes.put(fmt, fmt);

        super.parseSupportedFileType(fileType);
    }

    public boolean supportsFileType(FontFormat fontFmt)
    {
        // Returns true only for formats recorded through the methods of this class.
        return m_fileTypes.get(fontFmt) != null;
    }

    public static FontRepositoryEntryParm constructInstance(String location, FontFormat fontType)
    {
        DebugContext dc = m_dcConstructInstance;

        FontRepositoryEntryParm newInst = new FontRepositoryEntryParm();

        try
        {
            FileDefList fileDefList = new FileDefList();
            FileDef fd = new FileDef(location, "{nocrlf}", null);
            fileDefList.addEntry(fd);

            newInst.setFileDefList(fileDefList);
            // The format is recorded directly and then again through addSupportedFileType, which
            // also registers its charset with the base handler.
            newInst.m_fileTypes.put(fontType, fontType);
            newInst.addSupportedFileType(fontType.getCharset());
        }
        catch (ParmException ex)
        {
            // The exception is only logged, so an entry is still returned, possibly with the file
            // list and format set but without the base file type.
            dc.exception(ex);
        }

        return newInst;
    }
}
