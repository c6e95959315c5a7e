package com.selverix.d2e.util.image;

public class D2eStencilImage extends D2eImage
{
}
