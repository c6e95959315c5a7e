package com.selverix.d2e.transform.component.pcl.driver;

import com.selverix.d2e.transform.component.pcl.parser.parm.AdvancedCoordSysParm;

/**
 * The advanced coordinate system settings of the PCL parser, read from its AdvancedCoordSys
 * parameter: when enabled, font sizes and positions are measured in the given units per inch and
 * scaled by the page scale; the page may be rotated, flipped, scaled to the media and moved by an
 * origin offset (in inches).
 */
public class FontSettings {

    /**
     * The defaults change nothing: disabled, both scales 1.0, no rotation and a zero origin.
     */
    private boolean m_enabled = false;
    private int m_unitsPerInch = 0;
    private boolean m_flipPageSize = false;
    private double m_mediaScale = 1.0;
    private int m_pageRotation = 0;
    private double m_pageScale = 1.0;
    private double m_originX = 0.0;
    private double m_originY = 0.0;

    /** Settings that are not enabled: nothing is scaled or moved. */
    public FontSettings() {
    }

    public FontSettings(AdvancedCoordSysParm parm) {
        // A null parm keeps these defaults, the same as the no-argument constructor.
        if (parm != null) {
            m_enabled = parm.getEnabled();
            m_unitsPerInch = parm.getUnitsPerInch();
            m_flipPageSize = parm.getFlipPageSize();
            m_mediaScale = parm.getMediaScale();
            // The rotation is taken as given, with no range enforced.
            m_pageRotation = parm.getPageRotation();
            m_pageScale = parm.getPageScale();
            m_originX = parm.getOriginX();
            m_originY = parm.getOriginY();
        }
    }

    public boolean getEnabled() {
        return m_enabled;
    }

    /** The units per inch the font metrics are given in; 0 means the PCL unit of measure. */
    public int getUnitsPerInch() {
        return m_unitsPerInch;
    }

    public boolean getFlipPageSize() {
        return m_flipPageSize;
    }

    public double getMediaScale() {
        return m_mediaScale;
    }

    /** The page rotation in degrees. */
    public int getPageRotation() {
        return m_pageRotation;
    }

    public double getPageScale() {
        return m_pageScale;
    }

    public double getOriginX() {
        return m_originX;
    }

    public double getOriginY() {
        return m_originY;
    }
}
