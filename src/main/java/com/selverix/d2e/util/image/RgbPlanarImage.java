package com.selverix.d2e.util.image;

public class RgbPlanarImage extends D2eImage implements WrappedD2eImage
{
}
