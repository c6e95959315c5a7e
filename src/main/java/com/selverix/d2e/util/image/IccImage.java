package com.selverix.d2e.util.image;

public class IccImage extends D2eImage
{
}
