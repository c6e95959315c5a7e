package com.selverix.d2e.transform.component.pcl.driver.font;

import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.OpenTypeNameInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * An OpenTypeFontResource that builds its AWT font from the exported
 * font data.
 */
public class AwtFontResource extends OpenTypeFontResource {

    // DebugContext used for debugging:
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.font.OpenTypeFontResource.getAwtFont");
    /**
     * Starts dirty so the first request builds the AWT font.
     */
    private boolean dirty = true;
    private String tempFontDir = "C:/vision-projects/VE0008784/output/temp-fonts/";
    private int buildCount = 0;

    public void markDirty() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Retrieve AWT font for use with AWT Graphics operations.
     *
     * @return The AWT font, or null if it can't be constructed.
     */
    @Override
    public Font getAwtFont() {
        final DebugContext dc = debugContext;

        /*
         * If the font is dirty, rebuild it:
         */
        if (dirty || m_awtFont == null) {
            // Checked again under the lock so concurrent callers build the font only once.
            synchronized (this) {
                if (dirty || m_awtFont == null) {
                    try {
                        ++buildCount;

                        // Give the font a name that is unique within this JVM by
                        // appending a sequence number:
                        int id = allocateId();
                        // A JVM-wide sequence number keeps each build's name distinct, so rebuilt
                        // fonts never share a name.
                        String uniqueName = getFontName3() + "-" + id;
                        
                        if (dc.isEnabled(5)) {
                            dc.log(5, "Building AWT font for <" + uniqueName + ">");
                        }
                        
                        // Replace non-ASCII characters by their hex codes:
                        String newFname = "";
                		for (int i = 0; i < uniqueName.length(); i++) {
                			char ch = uniqueName.charAt(i);
                			// Chars above 127 are replaced by their uppercase hex code, e.g. a
                			// char with code 233 becomes E9.
                			if (ch > 127) {
                				newFname += Integer.toHexString(ch).toUpperCase();
                			} else {
                				newFname += ch;
                			}
                		}
                		uniqueName = newFname;

                		OpenTypeNameInfo nameInfo = getNameInfo();
                		// The unique name is written into the name table before export, so the
                		// exported data carries it.
                		nameInfo.setPostscriptName(uniqueName);
                		nameInfo.setFullName(uniqueName);
                        
                        // Export the font to a stream:
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        export(out);

                        byte[] bytes = out.toByteArray();
                        ByteArrayInputStream in = new ByteArrayInputStream(bytes);

                        // And use that as the input stream for the font:
                        m_awtFont = Font.createFont(Font.TRUETYPE_FONT, in);
                    } catch (Exception e) {
                        dc.exception(e);
                    }
                }
                // Cleared even when creation failed, so a failed build is not retried until the
                // font is marked dirty again while it stays non-null; a null font is retried.
                dirty = false;
            }
        }

        return m_awtFont;
    }

    private String fontName;
    private String baseName;

    public String getFontName3() {
        if (fontName == null) {
            // Cached on first use, so later name-table changes, including the unique name set
            // during a build, are not seen here.
            fontName = getNameInfo().getFullName();
        }
        return fontName;
    }

    public String getBaseName() {
        if (baseName == null) {
            baseName = getNameInfo().getFamily();
        }
        return baseName;
    }

    private static int nextId = 0;
    
    /**
     * Synchronized on the class so ids stay unique across all instances.
     */
    private static synchronized int allocateId() {
    	return ++nextId;
    }
}
