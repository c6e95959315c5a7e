package com.selverix.d2e.util.image;

public class RgbImage extends D2eImage
{
}
