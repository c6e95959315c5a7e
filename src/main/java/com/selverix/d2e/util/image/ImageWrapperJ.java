package com.selverix.d2e.util.image;

public class ImageWrapperJ extends ImageWrapper
{
}
