package com.selverix.d2e.types;

/**
 * Interface for Metadata elements associated with an Image.
 *
 */

public interface ITiffMetaElement {
    /**
     * Declares the same members as IImageMetaElement but is a separate type, so one cannot be used
     * where the other is expected.
     */
    public String getName();

    public int getType();

    public int getTag();

    public long getLength();

    public long getValueOffset();


    public byte[] getData();
}
