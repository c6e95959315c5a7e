/*
 * Turns PDF XObject streams into XIF image elements, one-page XIF forms and form references placed
 * on the page. createFormRef builds a text key from the stream digest, the requested size and the
 * mask, pattern, colour and flip details. It looks up the key's hash in formCache so that repeated
 * streams share one XifForm. On a miss it builds an image form or translates a form stream through
 * createFormFromStream. It then derives the reference's size, scale and origin from the
 * PathBuilder matrix, the form BBox or OPI crop, and the rotation.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNull;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfObjectRef;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.driver.PdfObjectParser;
import com.selverix.d2e.transform.component.pdf.driver.reader.ObjectCache;
import com.selverix.d2e.transform.component.pdf.parser.PdfGraphicsState;
import com.selverix.d2e.transform.component.pdf.parser.PdfPageInfo;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.transform.component.pdf.parser.PdfParser;
import com.selverix.d2e.transform.component.pdf.parser.PdfTranslator;
import com.selverix.d2e.transform.component.pdf.parser.PathBuilder;
import com.selverix.d2e.transform.component.pdf.parser.messages.UnsupportedImageMaskPatternMessage;
import com.selverix.d2e.transform.component.pdf.parser.parm.NormalizeMethodEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.util.Enumeration;

/** 
 * Creates and caches forms and image elements for PDF resources.
 */
public class PdfResourceManager {
  /**
   * Maps the int hashCode of createFormRef's key string to an XifForm, stored together with the
   * stream's byte size; resetCache replaces it with a cache built from different arguments.
   */
  ObjectCache formCache = null;
  private static final DebugContext formRefLog = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.res.PdfResourceManager.getFormRef");
  private static final DebugContext formAsXifLog = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.res.PdfResourceManager.getFormAsXif");
  private static final DebugContext imageElementLog = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.res.PdfResourceManager.getImageElement");
  /**
   * Shared by both image-mask fallbacks so that each UnsupportedImageMaskPatternMessage is logged
   * under message-id matching.
   */
  private static final LogMessageTransmitProperties messageProperties =
  new LogMessageTransmitProperties(10, LogMessageTransmitProperties.MATCH_MESSAGE_ID);

  public PdfResourceManager() {
    formCache = new ObjectCache(500000, 100);
  }

  /**
   * Yields "" when the stream has no digest; otherwise the digest bytes become a String in the
   * platform charset and nested XObject digests are appended. For example, a form with digest D
   * that holds images I1 and I2 gives D+I1+I2, in the key order of the XObject dictionary.
   */
  public static String computeDigest(PdfStream im, PdfParser parser) throws IOException, PdfParseException {
    byte[] digest = im.getDigest();

    if (digest == null) return "";

    PdfDictionary srcDict = im.getDictionary();
    String digestStr = new String(digest);

    // All three conditions must hold, so images and forms without Resources return only their own
    // digest.
    if (srcDict.hasKey(PdfName.SUBTYPE) && ((PdfName) srcDict.get(PdfName.SUBTYPE)).equals(PdfName.FORM) && srcDict.hasKey(PdfName.RESOURCES)) {
      PdfDictionary resources = (PdfDictionary) parser.getObjectData(srcDict.get(PdfName.RESOURCES));

      if (resources.hasKey(PdfName.XOBJECT)) {
        PdfDictionary xObject = (PdfDictionary)parser.getObjectData(resources.get(PdfName.XOBJECT));
        Enumeration keys = xObject.keys();

        while (keys.hasMoreElements()) {
        	// Each XObject entry is resolved through the parser and must be a stream.
        	PdfStream stream = (PdfStream) parser.getObjectData(xObject.get((PdfName)keys.nextElement()));

          // Nested forms are skipped, so only first-level non-form XObjects add to the digest and
          // the recursion goes one level deep.
          if (!((PdfName) stream.getDictionary().get(PdfName.SUBTYPE)).equals(PdfName.FORM)) {
            digestStr += PdfResourceManager.computeDigest(stream, parser);
          }
        }
      }
    }

    return digestStr;
  }


	/**
	 * Returns an XifImageElement for the image stream, or null if the stream is not an image
	 */
	public synchronized XifImageElement createImageElement(PdfStream imageStream,
														   int imageObjectNumber,
														   PdfParser parser,
														   PdfTranslator translator,
														   PdfName imageName,
														   int x, int y, int width, int height,
														   PathBuilder m,
														   PdfGraphicsState gs) throws IOException,PdfParseException {
		DebugContext log = imageElementLog;
		PdfImage image = null;
		PdfDictionary imageDict = imageStream.getDictionary();
		// Any subtype other than Image, such as a Form, yields null and no element.
		if (!((PdfName) imageDict.get(PdfName.SUBTYPE)).equals(PdfName.IMAGE)) {
			return null;
		}
    // The pattern path is taken only when the graphics state carries pattern resources and
    // ImageMask is true. If the constructor throws, the message is logged and image stays null.
    PatternResource pResource = gs.getParserResources();
	  if (pResource!=null && imageDict.get(PdfName.IMAGEMASK)!=null &&
		  	((PdfBoolean)imageDict.get(PdfName.IMAGEMASK)).booleanValue()) {

			try {
				image = new PdfImage( imageStream,pResource,translator.getLogHandler(),parser,width, height, m, gs);
      } catch (Exception e) {
        UnsupportedImageMaskPatternMessage msg = new UnsupportedImageMaskPatternMessage(gs.getParentId());
        parser.getMessageHandler().log(msg, messageProperties);
        log.log(9, "pattern colorspace is not soupportsd for imagemask");
      }
		}
    // Reached for ordinary images, for masks without a pattern and for pattern masks whose
    // construction failed; the mask is then painted with the current fill colour.
    if (image==null) {
      MfctColor fillColor = gs.getFillColor();

      image = new PdfImage(fillColor, imageStream,parser,translator.getLogHandler(), gs);
    }
		image.setObjectRef(new PdfObjectRef(gs.getParentId(), imageObjectNumber));
		
		// Images smaller than 1000 are sized up to 1000
		if (width < 1000) {
			width = 1000;
		}
		if (height < 1000) {
			height = 1000;

		}
		// Physical size is the clamped value divided by 1000: width 400 becomes 1000 and then 1.0,
		// while width 2500 gives 2.5. Unlike createFormRef, the shrink ratio is not kept as a
		// scale here.
		image.setPhysicalWidth( width/1000.0);
		image.setPhysicalHeight( height/1000.0);
		XifImageElement element = image.toImageElement(x,y);
		// toImageElement may return null, and that null is passed straight back; a non-null
		// element's image is marked reusable.
		if (element!=null) {
			element.getD2eImage().setReusable(true);
		}
		return (element);
	}

	public synchronized XifFormRefElement createFormRef
	(PdfStream stream, int objNumber, PdfParser parser,
			 PdfTranslator translator,
			 PdfName name, int x, int y, int width, int height,
			 PathBuilder m, PdfGraphicsState gs ) throws IOException,PdfParseException {
		DebugContext log = formRefLog;
		log.entry();
		// The scale starts at 1.0 and is set by the image clamp on a miss or from the cached page
		// size on a hit; for forms the matrix later overwrites it.
		double xScale=1.0, yScale=1.0;
		PdfDictionary dict = stream.getDictionary();
		// These keep the caller's size, because the image branch raises width and height to at
		// least 1000 and restores them afterwards.
		int origWidth = width;
		int origHeight = height;

		boolean isImage = ((PdfName)dict.get(PdfName.SUBTYPE)).equals(PdfName.IMAGE);
		NormalizeMethodEnum normalize = parser.getParameters().getNormalizingOptions().getNormalizeMethod();
		String imageDescriptor   = "";
		String imageDescription   = "";

		// Add parameter info to imageDescriptor and imageDescription
		if (isImage &&
			dict.get(PdfName.IMAGEMASK)!=null &&
		  ((PdfBoolean)dict.get(PdfName.IMAGEMASK)).booleanValue()) {
			// For a pattern mask the descriptor gets the pattern key and the matrix text. The
			// description gets the pattern index and each matrix element times 1000, truncated, so
			// 0.5 becomes "500.". Without a pattern both hold the fill colour, so one mask drawn
			// in two colours gets two cache entries.
			if (gs.getParserResources()!=null) {
				imageDescriptor+="."+gs.getParserResources().getKey();
				imageDescriptor+="."+m.getMatrix().toString() ;
				imageDescription = imageDescription + " p:" + gs.getParserResources().getPatternIndex() + " mx:";
				for (double matrixElement: m.getMatrix()) {
					imageDescription = imageDescription + (int)(matrixElement*1000) + ".";
				}
			}
		else {
			imageDescriptor = imageDescription = " cl=" + gs.getFillColor().toString();
			}
		}
		// Flip markers separate flipped and unflipped uses of the same image in both the key and
		// the form name.
		if (isImage) {
			if (m.isFlippedY()) {
				imageDescriptor += ".flY";
				imageDescription += ".flY";
			}
			if (m.isFlippedX()) {
				imageDescriptor += ".flX";
				imageDescription += ".flX";
			}
		}
		// The key reads like "<digest>w:400h:300.flY". Only its hashCode is used for the lookup,
		// so two strings with equal hashes share one cached form.
		String digest = computeDigest(stream, parser) + "w:" + width + "h:" + height + imageDescriptor;
		Integer formCacheKey = new Integer(digest.hashCode());
		XifForm form = (XifForm) formCache.get(formCacheKey.intValue());

		if (form == null) {
			// The document number and object id make the name distinct per source; the same name
			// also becomes the form's JOB-scoped cachable name.
			String formName = name.toString() + ";index=" + parser.getDocumentNumber() +
				";objid=" + objNumber + imageDescription;
				if (!isImage && normalize == NormalizeMethodEnum.SCALE) {
			}
			if (log.isEnabled(1)) {
				log.log(1, "Creating Form: " + formName);
			}
			// Process as an image
			if ( ((PdfName) dict.get(PdfName.SUBTYPE)).equals(PdfName.IMAGE)) {
				PdfImage image = null;

		    PatternResource pResource = gs.getParserResources();
		  	if (pResource!=null && dict.get(PdfName.IMAGEMASK)!=null &&
		  		((PdfBoolean)dict.get(PdfName.IMAGEMASK)).booleanValue()) {
		    	try {
		    		image = new PdfImage( stream,pResource,translator.getLogHandler(),parser,width, height, m, gs);
		    	} catch (Exception e) {
                    UnsupportedImageMaskPatternMessage msg = new UnsupportedImageMaskPatternMessage(gs.getParentId());
                    parser.getMessageHandler().log(msg, messageProperties);
                    log.log(9, "pattern colorspace is not soupportsd for imagemask");
		    	}
		  	}
		    if (image==null) {
	    		MfctColor fillColor = gs.getFillColor();

			    image = new PdfImage(fillColor, stream,parser,translator.getLogHandler(), gs);
		    }
				image.setObjectRef(new PdfObjectRef(gs.getParentId(), objNumber));

				// Images smaller than 1000 are sized up to 1000 and the rest goes into the scale
				if (width < 1000) {
					// Example: width 400 gives xScale 0.4 and width 1000, so the 1000-wide form
					// scaled by 0.4 comes out 400 wide again.
					xScale = width / 1000.0;
					width = 1000;
				}

				if (height < 1000) {
					yScale = height / 1000.0;
					height = 1000;
				}

				image.setPhysicalWidth( width/1000.0);
				image.setPhysicalHeight( height/1000.0);
				// The element goes at x 0 and y equal to the clamped height, which is also the
				// page's Y size.
				XifImageElement element = image.toImageElement(0,height);
				// A null element returns before anything is cached, so a later call with the same
				// key tries again.
				if (element==null) {
					return null;
				}
				XifPage page = translator.createPage(0, true);
				page.setPageSizeX( width);
				page.setPageSizeY(height);

				page.addElement(element);
				form = new XifForm(formName, page, false, XifFormType.PDF_IMAGE);
				this.formCache.put(formCacheKey.intValue(), stream.getStream().size(), form);
				form.setCachableName(formName, CacheType.JOB);
				// Restoring the caller's size makes the reference dimensions below use the real
				// size, while xScale and yScale carry the ratio to the 1000-unit page.
				if (origWidth!=width) {
					width = origWidth;
				}
				if (origHeight!=height) {
					height=origHeight;
				}
			} else {
				// if the form has resources, process them first
				if (dict.hasKey(PdfName.RESOURCES)) {
						PdfDictionary formRes = (PdfDictionary)parser.getObjectData(dict.get(PdfName.RESOURCES));
						parser.processSharedResources(formRes);
				}
				// The form is translated with inlineForm true, then cached under the same key and
				// stream size as images.
				this.formCache.put(formCacheKey.intValue(), stream.getStream().size(),
						form = createFormFromStream(formName, stream, translator,true));
			}
		} else {
			// On a hit the scale is the requested size over the cached page size, for example 400
			// / 1000 = 0.4; for forms the matrix overwrites it below.
			xScale = (double) width / form.getPage().getPageSizeX();
			yScale = (double) height / form.getPage().getPageSizeY();
		}

		int formWidth = width;
		int formHeight = height;

		// For forms the size comes from the box, not from width and height. With bbox [10 20 110
		// 70] and matrix scale 2, formWidth = 100*2*1000 = 200000 and formHeight = 50*2*1000 =
		// 100000. The offsets are then 20000 and 40000.
		if ( ((PdfName) dict.get(PdfName.SUBTYPE)).equals(PdfName.FORM)) {
			PdfArray bbox = (PdfArray)parser.getObjectData(dict.get(PdfName.BBOX));

			// Check if there is an OPI dictionary set
			if (dict.hasKey(PdfName.OPI) && PdfNull.NULL != dict.get(PdfName.OPI)) {
				PdfDictionary opiDict = (PdfDictionary)dict.get(PdfName.OPI);

				// support OPI 1.3
				if (opiDict.hasKey(PdfName.OPI13) && PdfNull.NULL != opiDict.get(PdfName.OPI13)) {
					PdfDictionary opi13Dict = (PdfDictionary)opiDict.get(PdfName.OPI13);

					// see if there is a CropFixed key and use that
					if (opi13Dict.hasKey(PdfName.CROPFIXED) && PdfNull.NULL != opi13Dict.get(PdfName.CROPFIXED)) {
						bbox = (PdfArray) opi13Dict.get(PdfName.CROPFIXED);
					} else if (opi13Dict.hasKey(PdfName.CROPRECT) && PdfNull.NULL != opi13Dict.get(PdfName.CROPRECT)) {
						bbox = (PdfArray) opi13Dict.get(PdfName.CROPRECT);
					}
				}
			}
			
			// calculate Form referenced element dimensions;
			// negative scale values will be negated. 
			xScale = Math.abs(m.getScaleX());
			yScale = Math.abs(m.getScaleY());

			formWidth = (int) ((((PdfNumber) bbox.get(2)).doubleValue() - ((PdfNumber) bbox.get(0)).doubleValue()) * xScale * 1000 );
			formHeight = (int) ((((PdfNumber) bbox.get(3)).doubleValue() - ((PdfNumber) bbox.get(1)).doubleValue()) * yScale * 1000 );
			
			int xtranslation = (int)(((PdfNumber) bbox.get(0)).doubleValue() * xScale * 1000);
			int ytranslation = (int)(((PdfNumber) bbox.get(1)).doubleValue() * yScale * 1000);

			// A flip makes the scale negative and reverses the offset's sign. Unflipped, the
			// example moves y 500000 to 460000 and x 300000 to 320000.
			if ( m.isFlippedY()) {
				// invert the Y axis
				yScale = yScale * -1;
				y = y + ytranslation;
			} else {				
				y = y - ytranslation;
			}

			if ( m.isFlippedX()) {
				// invert the x axis
				xScale = xScale * -1;
				x = x - xtranslation;
			} else {
				x = x + xtranslation;
			}
		}

		// For images, formWidth and formHeight are the restored caller size; for forms they are
		// the BBox-derived size.
		int rotation = m.getRotation();
		int rot = rotation;

		// adjust the origin for the rotation when both mirror values are 0
		if (m.getMirrorX()==0 && m.getMirrorY()==0) {
			switch (rot) {
				case 180 : 	
					y = y + formHeight;
					break;
				case 90 : 	if (!m.isFlippedY()) {
					            x = x + formHeight;
					        }
							break;
				case 270 :
							if (!m.isFlippedY()) {
							    x = x - formHeight;
							}
							break;
				case 0   : 	if (yScale > 0) y = y - formHeight;
							break;
				default  :  break;
				}
			}
		  // The reference is drawn in black with the rotation as a short and the matrix mirror
		  // values.
		  XifFormRefElement element = new XifFormRefElement(x,y,formWidth,formHeight,
		  																									MfctColor.BLACK, form, (short) rot, m.getMirrorX(),m.getMirrorY());
		  // rot always equals rotation, so this warning is never logged.
		  if (rot != rotation) {
		  	translator.getLogHandler().logSimpleMessage('W', "form <"+element.getForm().getName()+">" +
		  			" has rotation :" + rotation + " has been normalized to " + rot);
		  }
			// Scale is set after construction; for forms it is negative on each flipped axis.
			element.setScale(xScale, yScale);
			// Any nonzero rotation also records the matrix's exact angle as the RotationAngle
			// property.
			if (rotation != 0) {
				element.addExtraProperty("RotationAngle", new Double(m.getRotationAngle()));
			}

			log.exit();
		  return element;
	}


	public XifFormRefElement createRotatedForm(InlineImage image,
																			PdfTranslator translator,
																			int x, int y, int origWidth,
																			int origHeight,	int rot, MfctColor fillColor) throws
																			IOException,PdfParseException {
		// Unlike createFormRef, this result is never stored in formCache, and the clamp to 1000
		// keeps no scale, so small images are referenced at the clamped size.
		DebugContext log = formRefLog;
		// Use at least 1000 for width and height
		int width = origWidth;
		int height = origHeight;
		if (width < 1000) {
			width = 1000;
		}
		if (height < 1000) {
			height = 1000;
		}

		image.setPhysicalWidth(width / 1000.0);
		image.setPhysicalHeight(height / 1000.0);
		XifPage page = translator.createPage(0, true);
		// The element is built before the page size is set, and a null element returns before any
		// form exists.
		XifImageElement element = image.toImageElement(0, height);
		if (element==null) {
			return null;
		}
		page.setPageSizeX( width);
		page.setPageSizeY(height);
		// Adjust the x and y coordinates and the size for the rotation.
		switch (rot) {
			case 0   :
						y = y - height;
						break;
			case 90  :
						// swap width and height
						int i = width;
						width = height;
						height = i;
						break;
			case 180 :
						x = x - width;
						break;
			case 270 :
						x = x - height;
						y = y - width;
						int z = width;
						width = height;
						height = z;
						break;
			default  :  break;
		}
		// The image's text plus a random integer from 0 to 9999 forms the name and its JOB-scoped
		// cachable name.
		String formName = "Inline" + image.toString() +
		                  (int)(Math.random()*10000);
		if (log.isEnabled(1)) {
			log.log(1, "Creating rotated form: " + formName);
		}
		XifFormRefElement result = new XifFormRefElement(x,y,width,height,
				MfctColor.BLACK, new XifForm(formName, page), (short)rot);
		result.getForm().setCachableName(formName, CacheType.JOB);
		page.addElement(element);
		return result;
	}

	/**
	 * Passes inlineForm false, so the page info is disabled; the result does not go into
	 * formCache.
	 */
	public synchronized XifForm createForm(String name, PdfStream binaryStream, PdfTranslator pdfTranslator) throws IOException,PdfParseException {
		return createFormFromStream(name, binaryStream,pdfTranslator,false);
	}

	public synchronized XifForm createFormFromStream
	(String formName,
			 PdfStream stream,
			 PdfTranslator translator,
			 boolean inlineForm)
	throws IOException,PdfParseException {
		DebugContext log = formAsXifLog;
		// A null stream yields null before any page is created.
		if (stream == null) {
			return null;
		}
		XifPage page = translator.createPage(0, true);
		// The stream is decoded first so that getByteArray returns the content the translator
		// reads.
		PdfObjectParser.decodeStream(stream);
		// Content is translated only when Subtype is absent or Form; any other subtype yields a
		// form whose page is empty.
		if (!stream.getDictionary().hasKey(PdfName.SUBTYPE) ||
			PdfName.FORM.equals((PdfName) stream.getDictionary().get(PdfName.SUBTYPE))) {

          PdfPageInfo pageInfo= new PdfPageInfo(stream.getDictionary());
          // inlineForm is true when called from createFormRef and false when called from
          // createForm.
          pageInfo.setEnabled(inlineForm);
			translator.translateToXifPage(pageInfo,stream.getByteArray(), page);
		}

		XifForm result = new XifForm(formName, page);
		result.setCachableName(formName, CacheType.JOB);
		if (log.isEnabled(1)) {
			log.log(1, "Creating form name: " + formName);
		}
		return result;
	}

	/**
	 * Drops every cached form, so later createFormRef calls rebuild them in a cache created with
	 * different arguments than the constructor's.
	 */
	public void resetCache() {

		this.formCache = null;
		formCache = new ObjectCache(1000000, 200);

	}
}
