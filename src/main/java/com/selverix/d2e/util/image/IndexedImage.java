package com.selverix.d2e.util.image;

public class IndexedImage extends D2eImage
{
}
