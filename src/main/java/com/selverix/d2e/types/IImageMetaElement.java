package com.selverix.d2e.types;

/**
 * Interface for Metadata elements associated with an Image.
 *
 */

public interface IImageMetaElement {
    /**
     * Metadata element of an image, giving its name, type, tag, length, value offset and raw
     * bytes.
     */
    public String getName();

    public int getType();

    public int getTag();

    public long getLength();

    public long getValueOffset();


    public byte[] getData();
}
