package com.selverix.d2e.transform.common;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifForcePage;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/** GeneratorPage keeps track of a single logical page being processed.
 * A logical page refers to a page found when processing the original document.
 */

public abstract class GeneratorPage
{
  private static final DebugContext debug = Debug.getDC ("com.selverix.d2e.transform.common.c");

  protected BaseGenerator component;
  protected XifPage page;
  protected GeneratorDocument generator = null;
  protected boolean suppressed = false;
  private boolean pending = false;
  private int sliceIndex;
  private int pageKind;
  protected XifForcePage forcePage;
  
  public static final int MODE_NONE = 0;
  public static final int MODE_DEV = 1;
  public static final int MODE_EVAL = 2;

  protected int mode = MODE_NONE;

  public void setMode (int mode)
  {
    this.mode = mode;
  }

  public int getMode ()
  {
    return mode;
  }

  public GeneratorPage
    (BaseGenerator component,
     XifPage page,
     GeneratorDocument generator,
     int sliceIndex,
     int pageKind)
  {
    debug.entry ();
    this.component = component;
    this.page = page;
    this.generator = generator;
    this.sliceIndex = sliceIndex;
    this.pageKind = pageKind;
    // Page kind 1 marks the first page of a document; the document writer treats it as the signal
    // to open that document's output.
    if (pageKind == 1)
    {
      suppressed = true;
    }
    if (debug.isEnabled (9))
    {
      debug.log (9, toString ());
    }
    debug.exit ();
  }

  /**
   * Get the document that this page is part of.
   * @return the generator document
   */
  public GeneratorDocument getGenerator ()
  {
    return generator;
  }

  /** Get the parent component.
   * @return the base generator component
   */
  public BaseGenerator getComponent ()
  {
    return component;
  }

  /**
   * Get the index of the page slice working this pack.
   * @return the slice index
   */
  public int getSliceIndex ()
  {
    return sliceIndex;
  }

  /**
   * Get the document page number associated with this page.
   * @return the document page number
   */
  public int getDocumentPageNumber ()
  {
    return page.getDocumentPageNumber ();
  }

  /**
   * Get the xif page that caused this.
   * @return the xif page.
   */
  public XifPage getXifPage ()
  {
    return page;
  }

  /**
   * Get the xif page that this page builds output for. Subclasses that keep their own copy of
   * the page return that one.
   * @return the xif page.
   */
  public XifPage getPage2 ()
  {
    return page;
  }

  /** Determine if the page was created with page kind 1.
   * Such a page makes the document writer open the page's document for output.
   * @return true if the page was created with page kind 1.
   */
  public boolean isSuppressed ()
  {
    return suppressed;
  }

  public void setForcePage (XifForcePage forcePage)
  {
    this.forcePage = forcePage;
  }
  
  /** This will provide a Xif element to force output of the generator page. 
   */

  public XifForcePage getForcePage ()
  {
    return forcePage;
  }
  
  /**
   * Get the string representation of this object.
   * @return the string describing the page.
   */
  public String toString ()
  {
    StringBuffer buffer = new StringBuffer ();
    return buffer.toString ();
  }

  /**
   * Process the page for output.
   * @param context the context for the translation process
   * @throws Exception if an error occurs
   */
  public abstract void process (TranslationContext context)
   throws Exception;

   /** Adds a watermark at the top and the bottom of the page, depending on the mode */
   
   public void addWatermark ()
   {
       // Modes form a bit set; MODE_DEV plus MODE_EVAL (3) selects the combined text, and any
       // other value adds nothing.
       if (mode == MODE_NONE) return;        //Watermark is disabled
       
       String msg;    // The watermark text to display on the page
        
       //Set the watermark text
       if (mode == MODE_EVAL)
       {
            msg = "Selverix d2e Vision - Evaluation Copy - NOT FOR PRODUCTION USE";
        } else if (mode == MODE_DEV) {
            msg = "Selverix d2e Vision - RUNNING IN DEV MODE - NOT FOR PRODUCTION USE";
        } else if (mode == (MODE_EVAL + MODE_DEV)) {
            msg = "Selverix d2e Vision - Evaluation Copy - RUNNING IN DEV MODE - NOT FOR PRODUCTION USE";
        } else {
            return;
        }
        
        //Set text location and  format 
        int x = 36000; //Set default horizontal position
        int y = 36000; //Set default vertical position
        String fontName = "Default-Proportional"; //The logical name for Proportional font  
        int sizeInPoint = 12;  //Set font size 
        String colorName = "blue";  //Set text color 
        
        //Add the top watermarks
        addTextElement (page,x,y,msg, fontName, sizeInPoint, colorName);
        
        // Add the bottom watermarks
        y = page.getPageSizeY() - y;
        addTextElement (page,x,y, msg, fontName, sizeInPoint, colorName);
    }

   /**
    * Baseline position equals the text position, and orientation and flags are 0.
    */
   public void addTextElement (XifPage page, int x, int y, String strBytes, String fontName, int sizeInPoint, String colorName)
   {
        MfctSession session = component.getMfctSession ();
        MfctXifFont  mfctFont = session.queryOutputFont (fontName, sizeInPoint);
        // The color name is upper-cased before lookup, so "blue" is queried as "BLUE".
        MfctColor mfctColor = session.queryColor (colorName.toUpperCase ());
        XifTextElement textElement;
        textElement = new XifTextElement (
                x,    // int xPos
                y,    // int yPos
                0,          //Baseline
                0,       // int orientation,
                x,    // int bl_xPos
                y,    // int bl_yPos
                mfctColor,  // MfctColor  color,
                strBytes,   // String strBytes,
                mfctFont,   // MfctXifFont font,
                0,          // int flags,
                XifTextPrintDirection.LEFT_TO_RIGHT); // String direction
            // add the default text element to the page
        page.addText (textElement);

        // retain the original text to resolve text detecors
        textElement.setOriginalText (strBytes.getBytes());
   }
}
