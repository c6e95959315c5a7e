/*
 * Extracts the graphic objects (barcodes, images, lines, shades, vectors) that lie inside one
 * field's rectangle on a page. An identification rule can gate the extraction, and a validation
 * class loaded by name can check the result. The constructor must set the section before loading
 * parms, because loadParms reads the application and document reached through that section.
 * processPage turns the field box into page coordinates, scans a position-sorted object array,
 * filters by element type, then validates the result and hands it to the application. The latest
 * per-page result is kept in m_result and returned by getResult.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.messages.ExceptionEncounteredMessage;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionClassNotFoundMessage;
import com.selverix.d2e.transform.common.xft.messages.XftFieldValueInvalidMessage;
import com.selverix.d2e.transform.common.xft.parm.InvalidActionEnum;
import com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm;
import com.selverix.d2e.transform.common.xft.parm.XftObjectFieldParm;
import com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParm;
import com.selverix.d2e.transform.common.xif.XifElementType;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

public class XftObjectField extends XftField {
	//--------------------------------------------------------------------------
	// Class attributes
	//--------------------------------------------------------------------------
	/** The object extraction application */
	private XftApplication m_app;
	
	/** Validation class */
	private IXftValidateObjectField m_validationClass;
	
	/** Identification processor */
	private XftIdentificationProcessor m_identificationProcessor;
	
	/** XML Parms */
	private XftObjectFieldParm m_parm;
	
	/** Result from processing */
	private XftObjectFieldResult m_result;

	/** The font filter include/exclude */
	private XftFontFilter m_fontFilter;
	
	//--------------------------------------------------------------------------
	// Debug context constants
	//--------------------------------------------------------------------------
	final private static String CLASS_PACKAGE = "com.selverix.d2e.transform.common.xft.XftObjectField.";
	/**
	 * Each method logs through its own context; levels 5, 9 and 15 are used below, with 15
	 * reserved for the full dump of page objects.
	 */
	final private static DebugContext m_dcGetIdentificationProcessor = Debug.getDC(CLASS_PACKAGE + "getIdentificationProcessor");
	final private static DebugContext m_dcGetParms = Debug.getDC(CLASS_PACKAGE + "getParms");
	final private static DebugContext m_dcGetThreshold = Debug.getDC(CLASS_PACKAGE + "getThreshold");
	final private static DebugContext m_dcGetValidationClass = Debug.getDC(CLASS_PACKAGE + "getValidationClass");
	final private static DebugContext m_dcGetValicationSettings = Debug.getDC(CLASS_PACKAGE + "getValicationSettings");
	final private static DebugContext m_dcLoadParms = Debug.getDC(CLASS_PACKAGE + "loadParms");
	final private static DebugContext m_dcProcessPage = Debug.getDC(CLASS_PACKAGE + "processPage");
	final private static DebugContext m_dcSetSection = Debug.getDC(CLASS_PACKAGE + "setSection");
	final private static DebugContext m_dcSetValidationSetting = Debug.getDC(CLASS_PACKAGE + "setValidationSetting");
	final private static DebugContext m_dcValidateField = Debug.getDC(CLASS_PACKAGE + "validateField");

	/**
	 * Creates an object field from its XML Parms.
	 * 
	 */
	public XftObjectField(XftObjectFieldParm objectFieldParm, XftSection section) throws XftEditException {
		// The base field parms go in first; setSection then caches the application, and loadParms
		// must come last since it uses both the section and that application.
		super.setFieldParm(objectFieldParm.getField(), section, objectFieldParm.getName());
		setSection(section);
		loadParms(objectFieldParm);
	}

	/**
	 * Overrides XftField.setSection() by setting the object extraction application object.
	 * 
	 * @param section The section.
	 */
	@Override
	public void setSection(XftSection section) {
		DebugContext dc = m_dcSetSection;
		dc.entry();

		if (dc.isEnabled(5))
			dc.log(5, section.getName()); 


		super.setSection(section);
		// Cached because validator loading, messaging and the object-processed callback all go
		// through the application.
		m_app = section.getApplication();
		dc.exit();
	}

	/**
	 * Gets the identification processor.
	 * 
	 * @return The identification processor
	 */
	public XftIdentificationProcessor getIdentificationProcessor() {
		return m_identificationProcessor;
	}



	/**
	 * Gets the validation class.
	 * 
	 * @return The validation object
	 * @throws XftEditException
	 */
	public IXftValidateObjectField getValidationClass() throws XftEditException {
		DebugContext dc = m_dcGetValidationClass;
		dc.entry();

		String className = m_parm.getValidationClass();

		try {
			// An empty class name means no validation: null is returned and nothing is cached.
			// processPage checks the same name before calling validateField, so validateField is
			// reached only when a class is configured.
			if (className.length() == 0) {
				return null;
			} else if (m_validationClass == null) {
				// Loaded through the job's class loader and created once; later calls reuse the
				// cached instance, which is given the message handler and the current settings
				// right after creation.
				m_validationClass = (IXftValidateObjectField) Class.forName(className, true, 
						m_app.getJob().getJobLoaderFactory().getLoader()).newInstance();
				m_validationClass.setProperties(m_app.getMessageHandler(), getValidationSettings());
			}


			dc.exit();
			return m_validationClass;
		} 
		catch (Exception e) {
			// Cleared so a later call tries the load again rather than returning a half-set-up
			// instance; any failure, including a missing class or a bad cast, becomes an
			// extension-class-not-found edit exception.
			m_validationClass = null;
			dc.exception(e);

			final Message fwMessage = new Message(XftMessageId.XFT_EXTENSION_CLASS_NOT_FOUND, className, ExceptionUtil.getFullString(e));
			final XftExtensionClassNotFoundMessage userMessage = new XftExtensionClassNotFoundMessage(
					className, ExceptionUtil.getFullString(e), "");

			throw (new XftEditException(fwMessage, userMessage));
		}
	}

	/**
	 * Gets the validation settings
	 * 
	 * @return The validation settings as properties
	 */
	public Properties getValidationSettings() {
		DebugContext dc = m_dcGetValicationSettings;
		dc.entry();

		// A fresh Properties is built on each call from the parm's name/value pairs, so values
		// changed through setValidationSetting appear on the next call.
		final Properties prop = new Properties();
		XftNameValuePairParm parm;
		for (final Enumeration keys = m_parm.getValidationSettingsKeys(); keys.hasMoreElements();) {
			parm = m_parm.getValidationSettings((String) keys.nextElement());
			prop.setProperty(parm.getName(), parm.getValue());
		}
		if (dc.isEnabled(5))
			dc.log(5, prop.toString()); 

		dc.exit();
		return prop;
	}

	/**
	 * Sets a validation setting.
	 * 
	 * @param settingName The setting name
	 * @param settingValue The setting value
	 * @throws ParmException
	 */
	public void setValidationSetting(final String settingName, final String settingValue) throws ParmException, XftEditException {
		DebugContext dc = m_dcSetValidationSetting;
		dc.entry();

		if (dc.isEnabled(5))
			dc.log(5, settingName + "=" + settingValue); 

		// The change is stored in the parms. If the validator is already loaded it gets a rebuilt
		// property set now; otherwise it reads the new value when getValidationClass first creates
		// it.
		m_parm.getValidationSettings(settingName).setValue(settingValue);
		if (m_validationClass != null) {
			m_validationClass.setProperties(m_app.getMessageHandler(), getValidationSettings());
		}

		dc.exit();
	}

	/**	
	 * Process a page.
	 *
	 * @param page
	 * @param offset The starting point of the field on the page
	 * @return XftObjectFieldResult for this field
	 * @throws XftProcessingException
	 */
	public XftObjectFieldResult processPage(final XftPage page, final Point offset) throws XftProcessingException {
		DebugContext dc = m_dcProcessPage;
		dc.entry();

		try {
			// Without an enabled identification processor every page counts as matched.
			boolean matched = true;

			// Run the identification rule, if there is one
			if ( m_identificationProcessor != null && m_identificationProcessor.isEnabled())
			{
				if ( dc.isEnabled(9))
					dc.log( 9, "Calling identification processor for field " + this.getName());
				matched = m_identificationProcessor.identifyPage( page, offset, null);
			}

			// If there is no identification rule or we matched it
			// then collect the objects in the field
			if ( matched) {
				// A new result object is made for each matched page, tied to the section's current
				// result, and it replaces the previous page's result.
				m_result = new XftObjectFieldResult( getSection().getCurrentResult(), this.getName(), page.getPageNumber());

				// Cloned so the translate below does not move the field's own bounding box from
				// one page to the next.
				Rectangle fieldPos = ( Rectangle) super.getBoundingBox().clone();
				if ( dc.isEnabled(9)) {
					dc.log( 9, "Initial fieldPos = " + rectangleToString( fieldPos)); 
				}
				// Shifts the field box by the field's starting point; e.g. box (100,200,50,30)
				// with offset (10,20) becomes (110,220,50,30).
				fieldPos.translate( ( int) offset.getX(), ( int) offset.getY());
				if ( dc.isEnabled(9)) {
					dc.log( 9, "After translated from starting point fieldPos = " + rectangleToString( fieldPos)); 
				}

				if ( !isFixedPosition()) {
					// For a field that is not fixed, the locator positioner recomputes the box
					// from what is on the page.
					fieldPos = getLocatorPositioner().getBoundingBox( page, fieldPos, offset, m_parm.getName()); 
					if ( dc.isEnabled(9))
						dc.log( 9, "Fixed position fieldPos = " + rectangleToString( fieldPos)); 
				}

				// originalFieldPos is what goes into the result; fieldBottomRight is the last
				// corner the scan accepts, e.g. box (110,220,50,30) gives (160,250).
				final Rectangle originalFieldPos = ( Rectangle) fieldPos.clone();
				final Point fieldBottomRight = ( Point) fieldPos.getLocation().clone();
				fieldBottomRight.translate(( int) fieldPos.getWidth(), ( int) fieldPos.getHeight());

				if ( dc.isEnabled(9)) {
					dc.log( 9, "Final fieldPos = " + rectangleToString( fieldPos)); 
				}

				// Create the array of all objects on page
				final XifGraphicElement[] objectArray = page.getPage().getObjectElements( m_parm.getField().getIncludeFormObjects(), m_parm.getField().getIncludeConstantFormObjects());

				if ( dc.isEnabled(15)) {
					dc.log( 15, createObjectElementDump( objectArray).toString());
				}

				// Position into the object array to the field location
				final XftObjectPositionComparator objectPositionComparator = new XftObjectPositionComparator();
				// binarySearch needs objectArray sorted in the comparator's order, top edge first
				// and left edge second. A miss returns -(insertion point)-1, so -4 becomes start
				// index 3, the first element past the field's top-left corner.
				int startElement = Arrays.binarySearch( objectArray, fieldPos.getLocation(), objectPositionComparator);
				if ( startElement < 0) {
					startElement = Math.abs( startElement) - 1;
				}
				if ( dc.isEnabled(9)) {
					dc.log( 9, "field position=(" + fieldPos.x + "," + fieldPos.y + ") w=" + fieldPos.width + ", h=" + fieldPos.height);
					dc.log( 9, "startElement=" + startElement);
				}
				final int objectArrayLength = objectArray.length;
				final ArrayList objectList = new ArrayList( objectArrayLength);

				final int xBBox = fieldPos.x;

				// The loop walks forward in y-then-x order and stops at the first element whose
				// top-left corner lies past fieldBottomRight, so the order alone enforces the y
				// range and only x is tested inside. With fieldBottomRight (160,250), an element
				// at (150,250) is still scanned, while one at (170,250) ends the loop.
				for ( int i = startElement; i < objectArrayLength; i++) {
					// Stop searching if we have gone past the bottom of the field
					int bottomComparisonResult = objectPositionComparator.compare( objectArray[ i], fieldBottomRight);
					if ( bottomComparisonResult <= 0) {
						if ( dc.isEnabled(9)) {
							dc.log( 9, "object[" + i + "]=" + objectArray[i]);
						}

						final int objectXBBox = (objectArray[i].getBboxX());
						final int objectYBBox = (objectArray[i].getBboxY());

						// Check to see if the starting corner of the object is in the field boundaries
						if (objectXBBox >= xBBox && objectXBBox < (xBBox + fieldPos.width)) {
							if ( dc.isEnabled(9)) {
								dc.log( 9, "object element " + i + " in field");
							}
							// The type filter from the extraction options decides what is kept;
							// element types it does not know are dropped.
							if (objectAllowed(objectArray[i])) {
								objectList.add(objectArray[i]);
							}
						}

					} else {
						if ( dc.isEnabled(9)) {
							dc.log( 9, "endElement=" + i);
						}
						break;
					}
				}
				
				// The result carries the box as positioned before the scan, not the field's box
				// from its parms.
				final XftObjectResult result = new XftObjectResult( originalFieldPos);
				result.setObjectArray(( XifGraphicElement[]) objectList.toArray(new XifGraphicElement[objectList.size()]));
				
				// With a validation class, an invalid field is either logged or raises a
				// processing exception, as getInvalidAction says. When the field is invalid,
				// whatever the action, the object result is never attached and the application is
				// not notified; if nothing is thrown, the caller gets m_result with a null
				// getResult().
				if (m_parm.getValidationClass().length() > 0) {
					m_result.setValid( validateField( result));

					if (!m_result.isValid()) {
						if (getInvalidAction().equals(InvalidActionEnum.LOG)) {
							XftMessages.issueXftFieldValueInvalid( 
							        m_app.getMessageHandler(), 
									getName(), 
									result.getResultDescription(), 
									Long.toString( page.getPageNumber()));
						} else if (getInvalidAction().equals(InvalidActionEnum.STOPJOB)) {
							final XftFieldValueInvalidMessage userMessage = new XftFieldValueInvalidMessage( 
										getName(), 
										result.getResultDescription(), 
										Long.toString( page.getPageNumber()));
							throw (new XftProcessingException( null, userMessage));
						}
					} else {
						m_result.setResult( result);
						m_app.handleObjectFieldProcessed( page, m_result);
					}
				} else {
					// Without a validation class the result is attached and published, while
					// isValid() keeps its default of false.
					m_result.setResult( result);
					m_app.handleObjectFieldProcessed( page, m_result);
				}
			}
			else
			{
				// An unmatched identification rule yields null, and getResult() returns null until
				// the next matched page.
				m_result = null;
			}
		

			// When validation fails without a throw, getResult() is still null here, so
			// nothing is logged for the field.
			if ( dc.isEnabled( 5) && ( m_result != null) && ( m_result.getResult() != null))
			{
				String fieldResult = m_result.getResult().getResultDescription();
				dc.log( 5, "Field name <" + m_parm.getName() + ">, Result description <" + fieldResult + ">");
			}

			dc.exit();

			return m_result;
		} catch (final XftEditException e) {
			dc.exception(e);
			// Edit exceptions, such as a validation class that fails to load, are rethrown as
			// processing exceptions built from the same two messages. Any other exception is
			// wrapped as exception-encountered with its full text.
			throw new XftProcessingException(e.getUserMessage(), e.getFwMessage());
		} catch (final Exception e) {
			dc.exception(e);
			final Message message = new Message(XftMessageId.EXCEPTION_ENCOUNTERED, ExceptionUtil.getFullString(e));
			final ExceptionEncounteredMessage xftMessage = new ExceptionEncounteredMessage( ExceptionUtil.getFullString(e));
			throw new XftProcessingException( message, xftMessage);
		}
	}

	/**
	 * Determines whether an object of a particular type is allowed or not.
	 *
	 * @param element The graphic element.
	 * @return True if objects of the element's type are enabled for extraction
	 */
	private final boolean objectAllowed(final XifGraphicElement element) {
		// Each known element type is gated by its own enabled flag; vectors and vector elements
		// share one flag, and any other type is rejected.
		final ObjectExtractionOptionsParm options = m_parm.getExtractionOptions();
		boolean allowed = false;

		switch (element.getType()) {
		case XifElementType.BARCODE:
			allowed = options.getBarcodeOptions().getEnabled();
			break;

		case XifElementType.IMAGE:
			allowed = options.getImageOptions().getEnabled();
			break;

		case XifElementType.LINE:
			allowed = options.getLineOptions().getEnabled();
			break;

		case XifElementType.SHADE:
			allowed = options.getShadeOptions().getEnabled();
			break;

		case XifElementType.VECTOR:
		case XifElementType.VECTORELEMENT:
			allowed = options.getVectorOptions().getEnabled();
			break;

		default:
			break;
		}

		return allowed;
	}

	/**
	 * Applies this field's validation rules to determine whether the field is valid or not.
	 * 
	 * @param result The result object found during field processing.
	 * @return True if valid; false if invalid
	 * @throws XftEditException
	 */
	public boolean validateField(final XftObjectResult result) throws XftEditException {
		DebugContext dc = m_dcValidateField;
		dc.entry();

		// The description is logged inside a try so that a failure while building it cannot stop
		// validation.
		if ( dc.isEnabled( 5))
			try {
				dc.log( 5, result.getResultDescription());
			} catch (final Exception e) {
				e.printStackTrace();
			}

		// Needs a configured validation class; getValidationClass loads it on first use and may
		// throw an edit exception.
		final boolean validationResult = getValidationClass().validateObjectField( this, result);

		dc.exit( validationResult);
		return validationResult;
	}

	/**
	 * Loads the XML Parms for this field.
	 * 
	 * @param parms The XML Parms
	 * @throws XftEditException
	 */
	public void loadParms(final XftObjectFieldParm parms) throws XftEditException {
		DebugContext dc = m_dcLoadParms;
		dc.entry();

		m_parm = parms;

		// Built from the section's document and the parm's field identifier; processPage uses it
		// only when it reports itself enabled.
		m_identificationProcessor = new XftIdentificationProcessor( this.getSection().getDocument(), this.getSection(), m_parm.getFieldIdentifier());
		
		// Font filter based on the application's font filter holder
		m_fontFilter = new XftFontFilter( m_app.getFontFilterHolder());
		for ( int ii=0; ii<m_parm.getField().getFontFilterCount(); ii++)
		{
			m_fontFilter.addFilterFont( m_parm.getField().getFontFilter(ii));
		}
		m_fontFilter.setInclusive( m_parm.getField().getFontFilterInclusive());

		dc.exit();
	}

	/**
	 * Gets the XML Parms for this field
	 * 
	 * @return The XML Parms
	 * @see XftObjectFieldParm
	 */
	public XftObjectFieldParm getParms() {
		return m_parm;
	}

	private final String rectangleToString( final Rectangle r) {
		return ( "(" + r.x + ", " + r.y + ", " + r.width + ", " + r.height + ")");
	}

	private final StringBuffer createObjectElementDump( final XifGraphicElement[] objectArray)
	{
		// A null array is reported as zero elements; entries are numbered from 1, and null entries
		// print as null.
		final int arrayLength = (objectArray == null?0:objectArray.length);
		final StringBuffer result = new StringBuffer( "Total elements = " + arrayLength);
		for ( int ii=0; ii<arrayLength; ii++)
		{
			result.append( "\n\tElement " + (( ii + 1) + " of " + arrayLength + ": "));
			final XifGraphicElement objectElement = objectArray[ ii];
			if ( objectElement == null)
			{
				result.append( "null");
			}
			else
			{
				result.append( "Type=");
				result.append( objectElement.getTypeDescription());
				result.append(", ");
				result.append( objectElement.getBboxStringInfo());
				result.append( "\n");
			}
		}

		return result;
	}

	/**
	 * Rewrites fieldPos in place for a page rotated by 90, 180 or 270 degrees, swapping width and
	 * height for the quarter turns; any other rotation leaves it unchanged. For page size 1000 by
	 * 800 and box (100,200,50,30), 270 gives (570,100,30,50), 180 gives (850,570,50,30) and 90
	 * gives (200,850,30,50).
	 */
	private final void calculatePrintDirectionFieldPosition( final Rectangle fieldPos, final XifPage xifPage, final int rotation)
	{
		final int pageXSize = xifPage.getPageSizeX();
		final int pageYSize = xifPage.getPageSizeY();

		final int fieldPosX = fieldPos.x;
		final int fieldPosY = fieldPos.y;
		final int fieldPosW = fieldPos.width;
		final int fieldPosH = fieldPos.height;

		if ( rotation == 270)
		{
			fieldPos.x = pageYSize - ( fieldPosH + fieldPosY);
			fieldPos.y = fieldPosX;
			fieldPos.width = fieldPosH;
			fieldPos.height = fieldPosW;
		}
		if ( rotation == 180)
		{
			fieldPos.x = pageXSize - ( fieldPosW + fieldPosX);
			fieldPos.y = pageYSize - ( fieldPosH + fieldPosY);
		}
		if ( rotation == 90)
		{
			fieldPos.x = fieldPosY;
			fieldPos.y = pageXSize - ( fieldPosW + fieldPosX);
			fieldPos.width = fieldPosH;
			fieldPos.height = fieldPosW;
		}
	}
	
	/**
	 * Holds the result of the most recent processPage call, or null after an unmatched page.
	 */
	public XftObjectFieldResult getResult() {
		return m_result;
	}
	
	public void setResult(XftObjectFieldResult result) {
		m_result = result;
	}
}
