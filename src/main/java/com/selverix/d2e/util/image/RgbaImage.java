package com.selverix.d2e.util.image;

public class RgbaImage extends RgbImage
{
}
