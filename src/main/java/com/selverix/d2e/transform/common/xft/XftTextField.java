package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.messages.ExceptionEncounteredMessage;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionClassNotFoundMessage;
import com.selverix.d2e.transform.common.xft.messages.XftFieldValueInvalidMessage;
import com.selverix.d2e.transform.common.xft.parm.InvalidActionEnum;
import com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm;
import com.selverix.d2e.transform.common.xft.parm.XftTextFieldParm;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

/**
 *
 * Class XftTextField implements a text field in a final form document.
 *
 */
public class XftTextField
	extends XftField
{
  private XftApplication  	   m_app;

  private IXftValidateField	   m_validationClass;

  private XftIdentificationProcessor m_identificationProcessor;

  private XftTextFieldParm        m_parm;

  private XftTextFieldResult      m_result;

  private XftFontFilter           m_fontFilter;

  private static final String     CLASS_PACKAGE = "com.selverix.d2e.transform.common.xft.XftTextField."; //$NON-NLS-1$
  private static final DebugContext m_dcGetIdentificationProcessor = Debug.getDC(
      CLASS_PACKAGE + "getIdentificationProcessor"); //$NON-NLS-1$
  private static final DebugContext m_dcGetParms = Debug.getDC(
      CLASS_PACKAGE + "getParms"); //$NON-NLS-1$
  private static final DebugContext m_dcGetThreshold = Debug.getDC(
      CLASS_PACKAGE + "getThreshold"); //$NON-NLS-1$
  private static final DebugContext m_dcGetValidationClass = Debug.getDC(
      CLASS_PACKAGE + "getValidationClass"); //$NON-NLS-1$
  private static final DebugContext m_dcGetValicationSettings = Debug.getDC(
      CLASS_PACKAGE + "getValicationSettings"); //$NON-NLS-1$
  private static final DebugContext m_dcLoadParms = Debug.getDC(
      CLASS_PACKAGE + "loadParms"); //$NON-NLS-1$
  private static final DebugContext m_dcProcessPage = Debug.getDC(
      CLASS_PACKAGE + "processPage"); //$NON-NLS-1$
  private static final DebugContext m_dcSetSection = Debug.getDC(
      CLASS_PACKAGE + "setSection"); //$NON-NLS-1$
  private static final DebugContext m_dcSetValidationSetting = Debug.getDC(
      CLASS_PACKAGE + "setValidationSetting"); //$NON-NLS-1$
  private static final DebugContext m_dcValidateField = Debug.getDC(
      CLASS_PACKAGE + "validateField"); //$NON-NLS-1$

  /**
   * This creates a new text field with the specified field name and parameters.
   *
   * @param fieldparm The text field parameter object.
   * @param parentSection The parent section that this field belongs to.
   * @throws XftEditException If an error occurs.
   */
  public XftTextField(XftTextFieldParm fieldparm, XftSection parentSection)
      throws XftEditException {
      super.setFieldParm(fieldparm.getField(), parentSection, fieldparm.getName());
      // The section must be set before loadParms, because loadParms reads the application and the
      // section that setSection stores.
      this.setSection(parentSection);
      this.loadParms(fieldparm);
  } // XftTextField.

  /**
   * This method sets the parent section. If you override this, call this method too so that the
   * application gets set.
   *
   * @param theSection The parent section.
   */
  @Override
  public void setSection (XftSection theSection) {
    m_dcSetSection.entry();

    if (m_dcSetSection.isEnabled(5)) {
    m_dcSetSection.log(5, theSection.getName());
    }

    super.setSection (theSection);
    // The application is taken from the section, so m_app always follows the most recent section.
    m_app = theSection.getApplication();

    m_dcSetSection.exit();
  } // setSection.

  /**
   * This method returns the identification processor for this field.
   *
   * @return The identification processor.
   */
  public XftIdentificationProcessor getIdentificationProcessor() {
    return m_identificationProcessor;
  } // getIdentification processor.


  /**
   * This retrieves the threshold object for this field from the parent application.
   *
   * @return The XftThreshold object.
   * @throws XftEditException If an error occurs.
   */
  public XftThresholdParm getThreshold() throws XftEditException {
      m_dcGetThreshold.entry();

      m_dcGetThreshold.exit();

      return m_app.getThreshold(m_parm.getThresholdName());
  } // getThreshold.

  /**
   * This retrieves the XftValidateField class for this field, loading it on first use.
   *
   * @return The XftValidateField class, or null if none is configured.
   * @throws XftEditException If an error occurs.
   */
  public IXftValidateField getValidationClass() throws XftEditException {
      m_dcGetValidationClass.entry();

      String name = m_parm.getValidationClass();

      try {
          // An empty class name means no validator is configured. It returns before the exit
          // trace, so entry and exit are not balanced on this path.
          if (name.length() == 0) {
              return null;
          }

          // The validator is loaded through the job's class loader once and reused; it gets its
          // properties right after it is created.
          if (m_validationClass == null) {
              m_validationClass = (IXftValidateField) Class.forName(name, true, m_app.getJob().getJobLoaderFactory().getLoader()).newInstance();
          m_validationClass.setProperties(m_app.getMessageHandler(), this.getValidationSettings());
          }

          m_dcGetValidationClass.exit();

          return m_validationClass;
      } catch (Exception e) {
          // Any load or setup failure clears the cached instance, so the next call tries again,
          // and the error is reported as an extension-class-not-found edit error.
          m_validationClass = null;

          m_dcGetValidationClass.exception(e);

          Message msg = new Message(XftMessageId.XFT_EXTENSION_CLASS_NOT_FOUND, name, ExceptionUtil.getFullString(e));
          XftExtensionClassNotFoundMessage userMessage = new XftExtensionClassNotFoundMessage(name, ExceptionUtil.getFullString(e), "");

          throw new XftEditException(msg, userMessage);
      }
  } // getValidationClass.

  /**
   * This reconstructs the java Properties object from the NameValuePairParms that are defined
   * for this field. The Properties object is used to hold the user defined parameters to
   * the field validation class and is passed to that class through setProperties.
   *
   * @return The Properties created from the Parms.
   */
  public Properties getValidationSettings() {
      m_dcGetValicationSettings.entry();

      Properties properties = new Properties();
      Enumeration e = m_parm.getValidationSettingsKeys();

      // If two parms share a name, the later one overwrites the earlier value in the Properties.
      while (e.hasMoreElements()) {
          XftNameValuePairParm parms = this.m_parm.getValidationSettings((String) e.nextElement());
          properties.setProperty(parms.getName(), parms.getValue());
      }

      if (m_dcGetValicationSettings.isEnabled(5)) m_dcGetValicationSettings.log(5, properties.toString());
      m_dcGetValicationSettings.exit();
      return properties;

  } // getValidationSettings.

  /**
   * This sets a field validation setting name/value pair.  If the validation class has already been
   * instantiated, then the properties will also be updated in that class.
   *
   * @param name Setting name.
   * @param value Setting value.
   * @throws ParmException If there is an error in the parm setting.
   * @throws XftEditException If there is an error setting the validation class properties.
   */
  public void setValidationSetting(String name, String value) throws ParmException, XftEditException {
      m_dcSetValidationSetting.entry();
      if (m_dcSetValidationSetting.isEnabled(5)) {
          m_dcSetValidationSetting.log(5, name + "=" + value);
      }

      this.m_parm.getValidationSettings(name).setValue(value);

      // A validator that is already loaded gets the full rebuilt property set, not only the
      // changed setting.
      if (m_validationClass != null) {
          m_validationClass.setProperties(m_app.getMessageHandler(), this.getValidationSettings());
      }
      m_dcSetValidationSetting.exit();
  } // setValidationSetting.

  /**
   * This processes the text field extracting the information from the page.
   *
   * @param page An XftPage.
   * @param startingPoint The starting point for the section.
   * @param xFTAreaBBox The root or area bounding box.
   * @return The field result.
   * @throws XftProcessingException If an error occurs.
   */
  public XftTextFieldResult processPage(XftPage page, Point startingPoint, Rectangle xFTAreaBBox)
      throws XftProcessingException {

      m_dcProcessPage.entry();

      int startElement = 0;
      boolean identifyPage = false;
      XifTextElement[] textElements = null;

      try {
          if (this.m_identificationProcessor != null && this.m_identificationProcessor.isEnabled()) {
              if (m_dcProcessPage.isEnabled(9)) {
                  m_dcProcessPage.log(9, "Calling identification processor for field " + this.getName());
              }
              identifyPage = m_identificationProcessor.identifyPage(page, startingPoint, xFTAreaBBox);
          } else {
              // When no processor is present or it is disabled, every page counts as identified.
              identifyPage = true; // default to true - since no processor defined to make decision.
          }

          //
          // If page identification is enabled, then only process the field if the page has been identified.
          //
          if (identifyPage == true) {
              m_result = new XftTextFieldResult(this.getSection().getCurrentResult(), this.getName(), page.getPageNumber());

              // The bounding box is cloned so that translating and rotating it does not change the
              // field's stored definition.
              Rectangle fieldPos = (Rectangle) super.getBoundingBox().clone();

              if (m_dcProcessPage.isEnabled(9)) {
                  m_dcProcessPage.log(9, "Initial fieldPos = " + this.rectangleToString(fieldPos));
              }

              fieldPos.translate(
                  (int) startingPoint.getX(),
                  (int) startingPoint.getY());

              if (m_dcProcessPage.isEnabled(9)) {
                  m_dcProcessPage.log(9, "After translated from starting point fieldPos = " + this.rectangleToString(fieldPos));
              }

              // Only fields that are not at a fixed position get a new bbox from the locator.
              if (isFixedPosition() == false) {
                  // A locator-found box replaces the translated box entirely.
                  fieldPos = this.getLocatorPositioner().getBoundingBox(page,
                          fieldPos,
                          startingPoint,
                          this.m_parm.getName());

                  if (m_dcProcessPage.isEnabled(9)) {
                      m_dcProcessPage.log(9, "Fixed position fieldPos = " + this.rectangleToString(fieldPos));
                  }
              }

              // Bounds check against the parent section.
              XftSection section = getSection();
              Rectangle sectionBBox = section.getSectionBoundingBox();

              boolean inBounds = true;
              if (sectionBBox != null) {
                  // Only the field's top-left corner is tested, with the section edges included,
                  // so a field can still extend past the section's right or bottom edge.
                  inBounds =
                        (fieldPos.x < sectionBBox.x ||
                         fieldPos.x > sectionBBox.x + sectionBBox.width ||
                         fieldPos.y < sectionBBox.y ||
                         fieldPos.y > sectionBBox.y + sectionBBox.height) ? false : true;
              }

              if (!inBounds) {
                  // An out-of-bounds field gives a null result and does not notify the
                  // application.
                  m_result = null;

                  m_dcProcessPage.exit();
                  return m_result;
              }

              // The unrotated box is kept for the result, while the rotated box is used only to
              // match text in the page's print direction.
              Rectangle unRotatedPosition = (Rectangle) fieldPos.clone();
              this.calculatePrintDirectionFieldPosition(fieldPos, page.getPage(), m_parm.getField().getPrintDirectionDegrees());

              Point endingPoint = (Point) fieldPos.getLocation().clone();
              // The end point is the bottom-right corner of the rotated box; matching stops at the
              // first element that sorts after it.
              endingPoint.translate((int) fieldPos.getWidth(), (int) fieldPos.getHeight());

              if (m_dcProcessPage.isEnabled(9)) {
                  m_dcProcessPage.log(9, "Final fieldPos = " + this.rectangleToString(fieldPos));
              }

              textElements = page.getPage().getTextElementsByDirection(
                      m_parm.getField().getPrintDirectionDegrees(),
                      m_parm.getField().getIncludeFormText(),
                      m_parm.getField().getIncludeConstantFormText());

              if (m_dcProcessPage.isEnabled(15)) {
                  StringBuffer b = createTextElementDump(textElements);
                  m_dcProcessPage.log(15, b.toString());
              }

              XftTextPositionComparator comparator =
                  new XftTextPositionComparator(null, getThreshold().getBaseLineThreshold());
              // The elements must already be sorted in the same order the comparator uses, or the
              // binary search start is undefined. A miss returns -(insertionPoint)-1, for example
              // -4 maps back to index 3.
              startElement = Arrays.binarySearch(textElements, fieldPos.getLocation(), comparator);

              if (startElement < 0) {
                  startElement = Math.abs(startElement) - 1;
              }

              int endElement = textElements.length;

              //
              // For the threshold stuff we always use the normal orientation threshold.
              //
              XftThresholdProcessor thresholdProcessor = new XftThresholdProcessor(this.getThreshold());

              if (m_dcProcessPage.isEnabled(9)) {
                  m_dcProcessPage.log(9, "field position=(" +
                                     fieldPos.x + "," + fieldPos.y + ") w=" +
                                     fieldPos.width + ", h=" + fieldPos.height);
                  m_dcProcessPage.log(9, "startElement=" + startElement);
              }


              boolean fieldDuplicateSuppression = m_parm.getField().getSuppressDuplicateFields();
              int xDiff = m_parm.getField().getFieldDuplicateSuppressionBoundingBoxThreshold().getLeft();
              int yDiff = m_parm.getField().getFieldDuplicateSuppressionBoundingBoxThreshold().getTop();
              int widthDiff = m_parm.getField().getFieldDuplicateSuppressionBoundingBoxThreshold().getWidth();
              int heightDiff = m_parm.getField().getFieldDuplicateSuppressionBoundingBoxThreshold().getHeight();

              // Process the fields
              for (int i = startElement; i < endElement; i++) {
                  if (comparator.compare(textElements[i], endingPoint) <= 0) {
                      if (m_dcProcessPage.isEnabled(9)) {
                          m_dcProcessPage.log(9, "text[" + i + "]=" + textElements[i].getText());
                      }

                      int xValue = textElements[i].getPrintDirectionBaselineX();
                      int yValue = textElements[i].getPrintDirectionBaselineY();

                      // Elements within the sorted range must also have their baseline x inside
                      // the box. The left edge counts as inside and the right edge does not.
                      if (xValue >= fieldPos.x && xValue < fieldPos.x + fieldPos.width) {
                          if (m_dcProcessPage.isEnabled(9)) {
                              m_dcProcessPage.log(9, "text element " + i + " in field");
                          }

                          // If there are duplicated text fields then check for them - otherwise add
                          // the text element.
                          boolean toAdd = true;
                          // Only the element just before, in sorted order, is compared, so a
                          // duplicate is suppressed only when it is next to its twin and each
                          // difference is within its threshold; the text must match exactly.
                          if (i > startElement && fieldDuplicateSuppression) {
                              XifTextElement previous = textElements[i - 1];
                              XifTextElement current  = textElements[i];
                              boolean xCheck = Math.abs(previous.getBboxX() - current.getBboxX()) <= xDiff;
                              boolean yCheck = Math.abs(previous.getBboxY() - current.getBboxY()) <= yDiff;
                              boolean widthCheck  = Math.abs(previous.getBboxWidth()  - current.getBboxWidth())  <= widthDiff;
                              boolean heightCheck = Math.abs(previous.getBboxHeight() - current.getBboxHeight()) <= heightDiff;
                              boolean textCheck = previous.getText().equals(current.getText());

                              if (xCheck && yCheck && widthCheck && heightCheck && textCheck) {
                                  toAdd = false;
                              }
                          }

                          if (toAdd) {
                              if (this.m_fontFilter.isFontAllowed(textElements[i].getFont().getXifFont())) {
                                  thresholdProcessor.addTextElement(textElements[i]);
                              } else {
                                  if (m_dcProcessPage.isEnabled(9)) {
                                      m_dcProcessPage.log(9, "text element " + i + " has been excluded by font filter.");
                                  }
                              }
                          }
                      }
                  } else {
                      // Stop: this element lies past the end point of the field.
                      if (m_dcProcessPage.isEnabled(9)) {
                          m_dcProcessPage.log(9, "endElement=" + i);
                      }
                      break;
                  }
              }

              XftTextResult xftResult = new XftTextResult(thresholdProcessor, unRotatedPosition);

              // Without a validation class the result is always stored. With one, an invalid
              // result is never stored or passed to the application, and m_result keeps a null
              // text result.
              if (m_parm.getValidationClass().length() > 0) {
                  m_result.setValid(validateField(xftResult));

                  if (m_result.isValid() == false) {
                      if (this.getInvalidAction().equals(InvalidActionEnum.LOG)) {
                          if (ClassicFormatCheck.isClassicFormat()) {
                              m_app.getMessageHandler().logMessage(new Message(XftMessageId.XFT_FIELD_VALUE_INVALID, getName(), xftResult.getResultString(), Long.toString(page.getPageNumber())));
                          } else {
                              XftMessages.issueXftFieldValueInvalid(m_app.getMessageHandler(), getName(), xftResult.getResultString(), Long.toString(page.getPageNumber()));
                          }

                      } else if (this.getInvalidAction().equals(InvalidActionEnum.STOPJOB)) {
                          Message msg = new Message(XftMessageId.XFT_FIELD_VALUE_INVALID, getName(), xftResult.getResultString(), Long.toString(page.getPageNumber()));
                          XftFieldValueInvalidMessage userMessage = new XftFieldValueInvalidMessage(getName(), xftResult.getResultString(), Long.toString(page.getPageNumber()));

                          throw new XftProcessingException(msg, userMessage);
                      }
                  } else {
                      m_result.setResult(xftResult);
                      m_app.handleFieldProcessed(page, m_result);
                  }
              } else {
                  m_result.setResult(xftResult);
                  m_app.handleFieldProcessed(page, m_result);
              }
          } else {
              m_result = null;
          }

          // This log reads getResult().getResultString(), so it is skipped when an invalid result
          // was left with no text result.
          if (m_dcProcessPage.isEnabled(
              5) && m_result != null && m_result.getResult() != null) {
              String outputString = m_result.getResult().getResultString();
              m_dcProcessPage.log(
                  5,
                  "Field name <" + m_parm.getName() + ">, Result String <" + outputString + ">");

          }

          m_dcProcessPage.exit();
          return m_result;
      } catch (XftEditException e) {
          m_dcProcessPage.exception(e);
          // Edit errors are rethrown as processing errors that carry the same messages; any other
          // exception is wrapped as an exception-encountered error.
          throw new XftProcessingException(e.getUserMessage(), e.getFwMessage());
      } catch (Exception e) {
          m_dcProcessPage.exception(e);
          Message msg = new Message(XftMessageId.EXCEPTION_ENCOUNTERED, ExceptionUtil.getFullString(e));
          ExceptionEncounteredMessage userMessage = new ExceptionEncounteredMessage(ExceptionUtil.getFullString(e));
          throw new XftProcessingException(msg, userMessage);
      }
  } // processPage.

  /**
   * This validates the text field using the specified field validation class.
   *
   * @param result The text field result object.
   * @return True if the field is valid, otherwise false.
   * @throws XftEditException Indicates an XFT error.
   */
  public boolean validateField(XftTextResult result) throws XftEditException {
      m_dcValidateField.entry();

      if (m_dcValidateField.isEnabled(5)) {
          try {
              m_dcValidateField.log(5, result.getResultString());
          } catch (XftProcessingException e) {
              e.printStackTrace();
          }
      }

      // This is reached only when a validation class name is configured, since otherwise
      // getValidationClass returns null.
      boolean valid = getValidationClass().validateTextField(this, result);

      m_dcValidateField.exit(valid);
      return valid;
  } // validateField.

  /**
   * This reads the text field parms and the copies the relevant values to local data fields.
   *
   * @param textFieldParm The text field parm object.
   * @throws XftEditException If an error results.
   */
  public void loadParms(XftTextFieldParm textFieldParm) throws XftEditException {
      m_dcLoadParms.entry();

      this.m_parm = textFieldParm;
      // This needs the section that setSection has already stored.
      m_identificationProcessor = new XftIdentificationProcessor(getSection().getDocument(),getSection(), m_parm.getFieldIdentifier());

      // The font filter starts from the application's holder; the field's own filter fonts and
      // inclusive flag are then applied to it.
      m_fontFilter = new XftFontFilter(m_app.getFontFilterHolder());
      for (int i = 0; i < m_parm.getField().getFontFilterCount(); i++) {
          this.m_fontFilter.addFilterFont(m_parm.getField().getFontFilter(i));
      }
      this.m_fontFilter.setInclusive(m_parm.getField().getFontFilterInclusive());

      m_dcLoadParms.exit();
  } // loadParms.

  /**
   * This gets the parms for this text field.
   *
   * @return The text field parm object.
   */
  public XftTextFieldParm getParms() {
      return m_parm;
  } // getParms.

  private final String rectangleToString(Rectangle r)
  {
      return "(" + r.x + ", " + r.y + ", " + r.width + ", " + r.height + ")";
  }

  private final StringBuffer createTextElementDump(XifTextElement[] elements)
  {
      StringBuffer b = new StringBuffer();
      int count = (elements == null) ? 0 : elements.length;
      b.append("Total elements = " + count);
      for (int i = 0; i < count; ++i) {
          b.append("\n\tElement " + (i + 1) + " of " + count + ": ");
          XifTextElement e = elements[i];
          if (e == null) {
              b.append("null");
          } else {
              String s = e.getText();
              b.append(" Text=<")
                  .append(s)
                  .append(">, PrintDir=<")
                  .append(e.getPrintDirection())
                  .append(">, ")
                  .append(e.getBboxStringInfo())
                  .append(", PrintDirBaseline=(")
                  .append(e.getPrintDirectionBaselineX())
                  .append(", ")
                  .append(e.getPrintDirectionBaselineY())
                  .append(")");
          }
      }
      return b;
  }

  /**
   * This does the work to map the xpos and ypos for the field to the native print
   * direction of the page.
   *
   * @param fieldPos The original field position.
   * @param page The parent XifPage.
   * @param printDirectionDegrees The text field print direction.
   */
  private final void calculatePrintDirectionFieldPosition(Rectangle fieldPos, XifPage page, int printDirectionDegrees) {
    int adjustedTextFieldXPos = 0; // Print direction corrected xPos.
    int adjustedTextFieldYPos = 0; // Print direction corrected yPos.

    int pageWidth = page.getPageSizeX();
    int pageHeight = page.getPageSizeY();

    int textFieldXPos    = fieldPos.x;
    int textFieldYPos    = fieldPos.y;
    int textFieldWidth   = fieldPos.width;
    int textFieldHeight  = fieldPos.height;

    //
    // 270 Rotation.
    //
    if (printDirectionDegrees == 270) {
      // Worked example for 270 degrees on a page 1000 high: a box at x 100, y 200, w 50, h 30
      // becomes x 770 (1000 minus 230), y 100, w 30, h 50.
      adjustedTextFieldXPos = pageHeight - (textFieldYPos + textFieldHeight);
      adjustedTextFieldYPos = textFieldXPos;
      fieldPos.x = adjustedTextFieldXPos;
      fieldPos.y = adjustedTextFieldYPos;
      fieldPos.width  = textFieldHeight;
      fieldPos.height = textFieldWidth;
    }

    //
    // 180 Rotation.
    //
    if (printDirectionDegrees == 180) {
      // At 180 degrees the box is mirrored on both axes and its size stays the same.
      adjustedTextFieldXPos =  pageWidth - (textFieldXPos + textFieldWidth);
      adjustedTextFieldYPos =  pageHeight - (textFieldYPos + textFieldHeight);
      fieldPos.x = adjustedTextFieldXPos;
      fieldPos.y = adjustedTextFieldYPos;
    }

    //
    // 90 Rotation.
    //
    if (printDirectionDegrees == 90) {
      adjustedTextFieldXPos = textFieldYPos;
      // At 90 degrees on a page 800 wide, the same box becomes x 200, y 650 (800 minus 150), with
      // width and height swapped.
      adjustedTextFieldYPos = pageWidth - (textFieldXPos + textFieldWidth);
      fieldPos.x = adjustedTextFieldXPos;
      fieldPos.y = adjustedTextFieldYPos;
      fieldPos.width  = textFieldHeight;
      fieldPos.height = textFieldWidth;
    }
  } // calculatePrintDirectionFieldPosition.


  /**
   * This gets the field result object.
   *
   * @return The field result object.
   */
  public XftTextFieldResult getResult() {
    return m_result;
  } // getResult.

  /**
   * This sets the result for this field.
   *
   * @param result The XftTextFieldResult.
   */
  public void setResult(XftTextFieldResult result) {
    m_result = result;
  } // setResult..

} // XftTextField.
