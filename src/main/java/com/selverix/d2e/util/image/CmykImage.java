package com.selverix.d2e.util.image;

public class CmykImage extends D2eImage
{
}
