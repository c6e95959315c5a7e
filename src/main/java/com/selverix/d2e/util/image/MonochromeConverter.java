package com.selverix.d2e.util.image;

public class MonochromeConverter
{
}
