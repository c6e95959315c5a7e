/*
 * Contract for painting image, shade and background elements; each call receives the element and
 * the PdfUnits to draw it with, and may throw IOException.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.component.pdf.common.PdfUnits;

import java.io.IOException;

public interface ElementPainter {
	
  public void drawImage(XifImageElement image, PdfUnits units) throws IOException;
  
  public void drawShade(XifShadeElement shade, PdfUnits units) throws IOException;
  
  public void drawBackground(XifBackgroundElement background, PdfUnits units) throws IOException;
}
