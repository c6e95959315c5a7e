package com.selverix.d2e.util.image;

public class ImageBuffer extends D2eImage
{
}
