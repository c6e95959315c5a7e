package com.selverix.d2e.util.image;

public final class ImageType
{
}
