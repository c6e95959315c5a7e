package com.selverix.d2e.transform.component.pdf.common;

/**
 * The default resolution and colour treatment applied to images of a PDF input that do not
 * state their own.
 */
public class PdfDefaultColorSpace {

    /** 300 dpi in both directions */
    public static final PdfDefaultColorSpace DEFAULT = new PdfDefaultColorSpace(300, 300);

    private final int m_resolutionX;
    private final int m_resolutionY;

    /**
     * Resolutions are stored as given, with no range check.
     */
    public PdfDefaultColorSpace(int resolutionX, int resolutionY) {
        m_resolutionX = resolutionX;
        m_resolutionY = resolutionY;
    }

    public int getResolutionX() {
        return m_resolutionX;
    }

    public int getResolutionY() {
        return m_resolutionY;
    }
}
