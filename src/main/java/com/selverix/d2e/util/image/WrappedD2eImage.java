package com.selverix.d2e.util.image;

public interface WrappedD2eImage
{
}
