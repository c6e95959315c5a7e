package com.selverix.d2e.util.image;

public class JpegNormalImage extends D2eImage
{
}
