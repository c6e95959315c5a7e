/*
 * Stands in for com.sun.media.jai.codec.ImageEncodeParam of Java Advanced Imaging (JAI), whose
 * codec classes no Maven registry serves: the common type of the encoding parameters.
 */
package com.sun.media.jai.codec;

/**
 * The parameters of an image encoding.
 */
public interface ImageEncodeParam
{
}
