package com.selverix.d2e.util.image;

public abstract class ImageWrapper
{
}
