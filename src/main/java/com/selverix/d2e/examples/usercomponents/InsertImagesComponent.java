/*
 * Adds a stored image three times to each page that is not the end-of-file page, taking file names
 * in order from a fixed list, and passes every other event on. processBinder reads the next image
 * into memory through loadImage and hands it to addImageToPage, which places three copies at
 * different positions and sizes. A null event ends the stream: it is forwarded and the component
 * reports itself finished.
 */
package com.selverix.d2e.examples.usercomponents;

import com.selverix.d2e.api.xif.XifElementUtil;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.BufferedBaseComponent;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class InsertImagesComponent extends BufferedBaseComponent implements ICleanUp
{
    /**
     * Indexed by m_imageCounter in page order, so the first non-end-of-file page gets image001.jpg
     * and the fifth gets image005.tif.
     */
    private static final String[] IMAGE_FILENAMES = {"image001.jpg", "image002.jpg", "image003.tif", "image004.tif", "image005.tif"};

    /**
     * Only processBinder advances this, once per page that gets an image.
     */
    private int m_imageCounter = 0;

    public String getComponentClass()
    {
	return this.getClass().getName();
    }

    public String getDescription()
    {
	return "Component that demonostrates XifElementUtil Image insertion features";
    }

    public int getMaxConsumers()
    {
	return 1;
    }

    public int getMaxProducers()
    {
	return 1;
    }

    /**
     * Handles the events of one page: images are added to each page binder,
     * all other events are passed on.
     */
    public void processPageEvents(ArrayList pageEvents, IXdcProducer producer)
    {
	Object[] objEventArray = pageEvents.toArray();
	XdcEvent event;
	for (int i = 0; i <objEventArray.length; i++)
	{
		event = (XdcEvent)objEventArray[i];
		// A null event marks the end of the stream. It is forwarded before the component reports
		// itself finished.
		if (event == null)
		{
		    sendEvent(event);
		    m_manager.componentFinished(this);
		    privateCleanUp();
		}
		else	
		{
			if (event.getXdcEventType() == XdcEvent.BINDER)
			{
				// processBinder forwards the binder itself, so it is not sent here as well.
				processBinder((XifBinder)event);
			}
			else
			{
				sendEvent(event);
			}

		}
	}
    }

    private final void processBinder(XifBinder binder)
    {
	try
	{
	    if (binder instanceof XifPage)
	    {
		XifPage page = (XifPage)binder;
		// The end-of-file page gets no image and does not advance the counter.
		if (!page.isEndOfFile())
		{
		    // With five names, a sixth page makes this access throw. The catch below logs the
		    // error and the page is still forwarded, and because the counter is then not advanced,
		    // every later page fails the same way.
		    String imageFileName = IMAGE_FILENAMES[m_imageCounter];
		    // The counter is advanced before the image is read, so a failed load still moves the
		    // next page on to the next file.
		    m_imageCounter++;
		    addImageToPage(page, loadImage(imageFileName));
		}
	    }
	}
	catch (Exception ex)
	{
	    m_messageHandler.logSimpleMessage('E', "Exception in "+getComponentClass()+": "+ExceptionUtil.getFullString(ex));
	}
	// This is outside the try, so the page goes on whether or not the images were added.
	sendEvent(binder);
    }

    /**
     * Add an image to the page three times (to show horizontal and vertical scaling)
     */
    private final void addImageToPage(XifPage page, byte[] imageData)
	throws Exception
    {
	// Page coordinates use 72000 units per inch, so imageLeft 72000 and imageTop 144000 place the
	// first copy one inch from the left and two inches from the top.
	int oneInch = 72000;
	int imageLeft = 1 * oneInch;
	int imageTop  = 2 * oneInch;
	// The three copies differ only in top position and requested size: 0 by 0, then 2 inches by 0,
	// then 3 by 3 inches.
	int imageWidth = 0;
	int imageHeight = 0;
	int imageScale = 1;
	XifElementUtil.addImageToPage
	    (m_manager, page, imageData,
	     imageLeft, imageTop,
	     imageWidth, imageHeight,
	     imageScale);

	imageLeft = 1 * oneInch;
	imageTop  = 5 * oneInch;
	imageWidth = 2 * oneInch;
	imageHeight = 0;
	imageScale = 1;
	XifElementUtil.addImageToPage
	    (m_manager, page, imageData,
	     imageLeft, imageTop,
	     imageWidth, imageHeight,
	     imageScale);

	imageLeft = 1 * oneInch;
	imageTop  = 7 * oneInch;
	imageWidth = 3 * oneInch;
	imageHeight = 3 * oneInch;
	imageScale = 1;
	XifElementUtil.addImageToPage
	    (m_manager, page, imageData,
	     imageLeft, imageTop,
	     imageWidth, imageHeight,
	     imageScale);
    }

    /**
     * Read in the file containing the specified image into memory
     */
    private final byte[] loadImage(String imageFileName)
	throws Exception
    {
	ByteArrayOutputStream baos = null;
	byte[] imageData = null;

	IoUtility ioUtility = m_manager.getIOUtility();
	InputStream imageStream = null;
	try
	{
	    // The file is opened from the images folder under {d2eAppPath}, so for the first page the
	    // path is {d2eAppPath}images/image001.jpg.
	    imageStream = ioUtility.createInputStream("{nocrlf}", "{d2eAppPath}images/" + imageFileName, "");

	    baos = new ByteArrayOutputStream();
	    byte[] buff = new byte[1024];
	    int read;
	    // read returns -1 only at the end of the stream, so a read of 0 bytes keeps the loop
	    // going.
	    while ((read = imageStream.read(buff)) >= 0)
	    {
		baos.write(buff, 0, read);
	    }
	    imageData = baos.toByteArray();
	}
	finally
	{
	    // The stream is closed even when reading fails, and the exception still reaches
	    // processBinder.
	    if (imageStream != null)
	    {
		imageStream.close();
	    }
	}
	return imageData;
    }

    private final void privateCleanUp()
    {
    }
    
    /* (non-Javadoc)
     * @see com.selverix.framework.util.ICleanUp#cleanUp()
     */
    public void cleanUp()
    {
	super.cleanUp();
    }
}
