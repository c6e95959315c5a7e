package com.selverix.d2e.util.image;

/**
 * The color an image's background (the area the image does not cover with its own pixels) is
 * filled with, as an IOCA Tile Set Color gives it.
 */
public interface BackgroundColor
{
}
