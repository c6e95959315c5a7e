package com.selverix.d2e.fonts.library;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

/**
 * The TrueType and OpenType font files installed on the machine: those of the Java runtime and of
 * the operating system's font folders. A font is found by its font name, its family name or its
 * file name (each compared without case and spaces).
 */
public class FontLibrary
{
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.fonts.library.FontLibrary");

    /**
     * The constructor reads no static field. This matters because FONT_FOLDERS is assigned after
     * this line during class initialisation.
     */
    private static final FontLibrary INSTANCE = new FontLibrary();

    /** Folders searched, below each of which sub-folders are searched too. **/
    private static final String[] FONT_FOLDERS =
    {
        System.getProperty("java.home") + File.separator + "lib" + File.separator + "fonts",
        "/usr/share/fonts", "/usr/local/share/fonts", System.getProperty("user.home") + "/.fonts",
        "/Library/Fonts", "/System/Library/Fonts",
        System.getenv("WINDIR") == null ? null : System.getenv("WINDIR") + File.separator + "Fonts"
    };

    /**
     * The root folders are depth 0. Folders down to depth 6 are listed, so six levels of
     * sub-folders below each root are searched.
     */
    private static final int MAX_FOLDER_DEPTH = 6;

    /** normalised name to font file, built on first use **/
    private HashMap m_files = null;

    private FontLibrary()
    {
    }

    public static FontLibrary getInstance()
    {
        return INSTANCE;
    }

    /**
     * Opens the font file of a font.
     *
     * @param fontName the font name (e.g. "Arial-BoldMT"), family name ("Arial") or file name
     * @return a stream over the font file, which the caller closes; null when no installed font
     *         has that name
     * @throws IOException when the file is found but cannot be opened
     */
    public InputStream findResourceStream(String fontName) throws IOException
    {
        File file = findFile(fontName);
        return file == null ? null : new FileInputStream(file);
    }

    /**
     * Synchronized so the map is built once and is never read while another thread is still
     * filling it.
     */
    private synchronized File findFile(String fontName)
    {
        if (m_files == null)
        {
            m_files = new HashMap();
            for (int i = 0; i < FONT_FOLDERS.length; i++)
            {
                // The Windows entry is null when WINDIR is not set.
                if (FONT_FOLDERS[i] != null)
                {
                    scan(new File(FONT_FOLDERS[i]), 0);
                }
            }
            if (m_dc.isEnabled(5))
            {
                m_dc.log(5, "Font library holds " + m_files.size() + " names");
            }
        }
        // The index is built even for a null name, which then gives null.
        return fontName == null ? null : (File)m_files.get(normalise(fontName));
    }

    private final void scan(File folder, int depth)
    {
        File[] entries = folder.listFiles();
        // listFiles returns null for a folder that does not exist or cannot be read, so absent
        // roots are skipped.
        if (entries == null || depth > MAX_FOLDER_DEPTH)
        {
            return;
        }
        for (int i = 0; i < entries.length; i++)
        {
            File f = entries[i];
            if (f.isDirectory())
            {
                scan(f, depth + 1);
                continue;
            }
            String name = f.getName();
            String lower = name.toLowerCase(Locale.ROOT);
            if (!lower.endsWith(".ttf") && !lower.endsWith(".otf"))
            {
                continue;
            }
            // ".ttf" and ".otf" both have four characters. "Arial Bold.ttf" is filed under "Arial
            // Bold", whose key is "arialbold".
            addName(name.substring(0, name.length() - 4), f);
            // The file name is added before the font is parsed, so a file that Font.createFont
            // rejects can still be found by its file name.
            try
            {
                Font font = Font.createFont(Font.TRUETYPE_FONT, f);
                addName(font.getFontName(Locale.ROOT), f);
                addName(font.getPSName(), f);
                addName(font.getFamily(Locale.ROOT), f);
            }
            catch (Exception e)
            {
                if (m_dc.isEnabled(5))
                {
                    m_dc.log(5, "Font file " + f + " cannot be read: " + e);
                }
            }
        }
    }

    /** The first file found under a name keeps it. **/
    private final void addName(String name, File file)
    {
        if (name != null)
        {
            String key = normalise(name);
            // Roots are scanned in FONT_FOLDERS order, so the Java runtime's fonts win a name
            // shared with system fonts. Within a folder the order is that of listFiles, which Java
            // does not specify.
            if (!m_files.containsKey(key))
            {
                m_files.put(key, file);
            }
        }
    }

    private static String normalise(String name)
    {
        // Only spaces are removed. "Arial-BoldMT" becomes "arial-boldmt", and the hyphen must
        // match.
        return name.replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
