package com.selverix.d2e.util.image;

public class CmykPlanarImage extends D2eImage implements WrappedD2eImage
{
}
