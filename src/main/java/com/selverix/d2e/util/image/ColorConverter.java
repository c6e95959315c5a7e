package com.selverix.d2e.util.image;

public interface ColorConverter
{
}
