package com.selverix.d2e.util.image;

public class D2eImage2 extends D2eBitmapImage
{
}
