package com.selverix.d2e.xdc.component.cprint;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

/**
 * The ImageReader class is the base class for the image reader classes. The image readers are used to extract information from image files. 
 * <br><br> 
 */

public abstract class ImageReader
{
	/**
	 * The debug context name is under the util.image package.
	 */
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.util.image.ImageReader");

    /** Whether a raster was read, and the raster that houses the header information and image data. **/
    protected boolean valid;
    /**
     * Stays null unless a subclass builds a raster, so callers should check isValid() before
     * getRaster().
     */
    protected Raster2 raster;
	protected D2EInputStream stream;

    protected int imageCount;
        

    /**
     * Constructor for global-use ImageReaders.
     * <br><br>
     */
    public ImageReader (D2EInputStream source)
	{
        this.valid = false;
        this.raster = null;

		/** Store the parameters. **/
		this.stream = source;
        // Always 1 here; subclasses may change it.
        this.imageCount = 1;

	} // ImageReader 
    

    /**
	 * Tells if this reader has created a valid raster.
	 * @return the valid flag. 
	 */
    public boolean isValid ()
    {
        return this.valid;
    }         


	/**
	 * Returns the raster of this ImageReader.
	 * @return raster. 
	 */
    public Raster2 getRaster ()
    {
        return this.raster;
    }         


	/**
	 * Returns the image count of this ImageReader.
	 * @return the image count. 
	 */
    public int getImageCount ()
    {
        return this.imageCount;
    }         

	/**
	 * This method converts any meaningful information about this ImageReader to one string.
	 * @return string representing the ImageReader 
	 */
    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("m_valid=");
        buffer.append(this.valid);           
        buffer.append(", raster=");        
        buffer.append(this.raster);
        return buffer.toString();
    }         

} // ImageReader
