package com.selverix.d2e.util.image;

public class BilevelImage extends D2eImage2
{
}
