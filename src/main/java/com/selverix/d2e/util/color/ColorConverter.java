package com.selverix.d2e.util.color;

import java.awt.Color;

/**
 * Turns colors into the colors an output uses. A {@link ColorValue} is itself a converter that
 * turns every color into itself; the schemes ({@link Scheme}) leave colors unchanged (RGB),
 * make them gray, black and white (monochrome: every color but white becomes black), inverted
 * for a dark scheme, or transparent where they are white.
 */
public interface ColorConverter
{
    /**
     * Scheme switches on these numbers. MODE_RGB, MODE_PATTERN and any unknown number take the
     * default branch, which returns the color unchanged.
     */
    public static final int MODE_RGB = 0;
    public static final int MODE_GRAY = 1;
    public static final int MODE_MONO = 2;
    public static final int MODE_DARK = 3;
    public static final int MODE_TRANSPARENT = 4;
    public static final int MODE_PATTERN = 5;

    /** The color converted. */
    Color convert(Color c);

    /** The color converted. */
    Color convert(ColorValue c);

    /** A conversion scheme. */
    public static class Scheme implements ColorConverter
    {
        private final String m_name;
        private final int m_mode;

        public Scheme(String name, int mode)
        {
            m_name = name;
            m_mode = mode;
        }

        public int getMode()
        {
            return m_mode;
        }

        public Color convert(Color c)
        {
            // Null in gives null out, for every mode.
            if (c == null)
                return null;
            switch (m_mode) {
            case MODE_GRAY: {
                // The weights add up to 1000, so g stays in 0..255. Pure red gives 255 * 299 /
                // 1000 = 76. Alpha is kept.
                int g = (c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114) / 1000;
                return new Color(g, g, g, c.getAlpha());
            }
            case MODE_MONO:
                // Only exact white stays white; (254, 255, 255) becomes black. Both results are
                // opaque, so alpha is lost.
                return (c.getRed() == 255 && c.getGreen() == 255 && c.getBlue() == 255) ? Color.WHITE : Color.BLACK;
            case MODE_DARK:
                // Each component is inverted and alpha is kept, so black and white swap.
                return new Color(255 - c.getRed(), 255 - c.getGreen(), 255 - c.getBlue(), c.getAlpha());
            case MODE_TRANSPARENT:
                // Only exact white becomes fully transparent; every other color is returned as the
                // same object.
                return (c.getRed() == 255 && c.getGreen() == 255 && c.getBlue() == 255) ? new Color(255, 255, 255, 0) : c;
            default:
                return c;
            }
        }

        public Color convert(ColorValue c)
        {
            // A ColorValue has no alpha, so it converts as an opaque color.
            return c == null ? null : convert(new Color(c.getRed(), c.getGreen(), c.getBlue()));
        }

        @Override
        public String toString()
        {
            return m_name;
        }
    }
}
