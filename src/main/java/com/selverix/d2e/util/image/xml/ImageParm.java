package com.selverix.d2e.util.image.xml;

/**
 * Concrete Image parameters; all behaviour comes from ImageParmHandler.
 */
public class ImageParm extends ImageParmHandler
{
}
