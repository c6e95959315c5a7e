package com.selverix.d2e.util.image;

public class PngImageWrapper extends ImageWrapper
{
}
