package com.selverix.d2e.util.image;

public abstract class D2eBitmapImage extends D2eImage
{
}
