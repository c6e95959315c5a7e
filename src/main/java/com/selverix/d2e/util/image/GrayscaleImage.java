package com.selverix.d2e.util.image;

public class GrayscaleImage extends D2eImage
{
}
