package com.selverix.d2e.util.image;

public class BitmapImageWrapper extends ImageWrapper
{
}
