/*
 * Keeps the DrawingOrder option for XIF output generators as a parameter object built on the
 * ParmHandler framework. An inner property item holds the parsed enum value and any job-variable
 * text that has not yet been resolved. setParmByName, getParmByName and getParmInfoByName match
 * names without regard to case, and pass names this class does not handle to the superclass.
 * toWriter opens an element, writes drawingOrder as an attribute ahead of the superclass's
 * attributes, then writes the superclass's objects, then closes the element. VectorOrderAsPerInput
 * is accepted by name and has metadata, but setParmByName drops its value.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class XifDrawingOptionsParmHandler
                        extends ParmHandler
                        implements IHasPreferredDefaults
{
     /**
      * Each debug context is fetched once per class by its dotted name. Methods bracket their work
      * with entry and exit calls on it, and check isEnabled before building any log text.
      */
     private static final DebugContext  m_dcInit           =
                               Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifDrawingOptionsParmHandler.init");
     private static final DebugContext  m_dcSetParmByName  =
                              Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifDrawingOptionsParmHandler.setParmByName");
     private static final DebugContext  m_dcWriteXml       =
                               Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifDrawingOptionsParmHandler.writeXml");
     private static final DebugContext  m_dcToString       =
                               Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifDrawingOptionsParmHandler.toString");
     private static final DebugContext  m_dcClone          =
                               Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifDrawingOptionsParmHandler.clone");

     /**
      * Asks the writer to put each attribute on its own line. toWriter sets it before it opens the
      * element.
      */
     private static final WritingTips   WRITING_TIPS       = WritingTips.ATTS_ON_MANY_LINES;

// ------------------------------------------------------
// Constructors and initializers
// ------------------------------------------------------

  public XifDrawingOptionsParmHandler()
    { privateInit(false/*isPreferred*/); }

  /**
   * Resets drawingOrder to Optimized and clears its unresolved text, then lets the superclass
   * reset its own state.
   */
  public void init()
  {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(false/*isPreferred*/);
    super.init();
    dc.exit();
  }

  /**
   * If the superclass throws any exception from its preferred init, the code falls back to its
   * plain init. For preferred, privateInit runs again after the superclass call, so the item ends
   * in its preferred state whatever that call did.
   */
  public void init(boolean preferred)
  {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(preferred);

    try
      { super.init(preferred); }
    catch (Exception e)
      { super.init(); }

    if (preferred)
      privateInit(preferred);

    dc.exit();
  }

  /**
   * Sets the item to its preferred values only when the item says it handles them. It then asks
   * the superclass for preferred defaults. Any exception from that call is ignored, and the method
   * returns normally.
   */
  protected void initPreferredDefaults()
  {
    if (m_drawingOrder.handlesPreferredDefaults())
      m_drawingOrder.init(true/*isPreferred*/);

    try
      { super.init(true/*isPreferred*/); }
    catch (Exception e)
      {}
  }

  /**
   * Picks the item's init(boolean) or init() from the item's own handlesPreferredDefaults answer.
   * The constructor can call this because field initializers, including m_drawingOrder, run before
   * the constructor body.
   */
  private void privateInit(boolean preferred)
  {
    if (m_drawingOrder.handlesPreferredDefaults())
      m_drawingOrder.init(preferred);
    else
      m_drawingOrder.init();
  }

// ------------------------------------------------------
// Parameter setters/getters
// ------------------------------------------------------

  public void setParmByName(String parmName, String parmValue)
               throws ParmException
  {
     DebugContext dc = m_dcSetParmByName;
     dc.entry();

     // The message string is built only when level 5 is enabled.
     if (dc.isEnabled(5))
       dc.log(5, "name=" + parmName + " : value=" + parmValue);

     // Matching ignores case, so drawingorder and DRAWINGORDER both reach parseDrawingOrder.
     // VectorOrderAsPerInput is swallowed here, so the superclass never receives it. Every other
     // name is handed up.
     if (parmName.equalsIgnoreCase("DrawingOrder"))
        parseDrawingOrder(parmValue);
     else if (parmName.equalsIgnoreCase("VectorOrderAsPerInput"))
      ; // ignored
     else
        super.setParmByName(parmName, parmValue);

    dc.exit();
  }

// ------------------------------------------------------
// Parameter xmlization
// ------------------------------------------------------

  public void toWriter( IParmObjectWriter writer
                      , boolean withClass
                      , String runNode )
                throws IOException
  {
      // A null or empty run node falls back to getParmDefaultNode, so the element is named
      // XifDrawingOptions unless the caller names it.
      String runNodeToUse = runNode;
      if (runNodeToUse == null || runNodeToUse.length() == 0)
        runNodeToUse = getParmDefaultNode();

      writer.setWritingTips(WRITING_TIPS);

      // With withClass, the runtime class name goes to startElement. That is the name of the
      // concrete subclass, not of this abstract class.
      if (withClass)
        writer.startElement(runNodeToUse, getClass().getName());
      else
        writer.startElement(runNodeToUse);

      // writePrimatives writes attributes of the element just opened, so it runs before
      // writeObjects adds any children.
      writePrimatives(writer);

      writeObjects(writer);

      writer.endElement(runNodeToUse);
  }

  protected void writePrimatives(IParmObjectWriter writer)
            throws IOException
  { 
    // drawingOrder is written when the writer wants defaults, when the item still holds resolvable
    // text, or when the value is not Optimized. For example, a plain Optimized value with
    // wantsDefaults false is left out. The unresolved value is written rather than the parsed
    // enum.
    if (writer.wantsDefaults() || m_drawingOrder.isResolvable() || !isDrawingOrderDefaultValue())
      writer.writePrimativeAsAttribute("drawingOrder", m_drawingOrder.getUnresolvedValue());

    super.writePrimatives(writer);
  }

  /**
   * Has no object-valued properties of its own, so only the superclass's objects are written.
   */
  protected void writeObjects(IParmObjectWriter writer)
            throws IOException
  {
    boolean writeDefaults = writer.wantsDefaultObjects();

    super.writeObjects(writer);
  }
  
  /**
   * Returns true only when drawingOrder resolves to Optimized and the superclass reports that its
   * own parameters are default.
   */
  public boolean isDefault()
  {
    if (!isDrawingOrderDefaultValue())
      return false;

    return super.isDefault();
  }

  public boolean equals(Object object)
  {
    // Null, and anything that is not a XifDrawingOptionsParmHandler, is unequal before any field
    // is read. After that, the items are compared, then the superclass decides.
    if (object == null)
      return false;

    if (!(object instanceof XifDrawingOptionsParmHandler))
      return false;

    XifDrawingOptionsParmHandler drawingOptions = (XifDrawingOptionsParmHandler) object;

    if (!m_drawingOrder.equals(drawingOptions.m_drawingOrder))
      return false;

    return super.equals(object);
  }

  /**
   * Convenience form that starts a fresh buffer and returns its text.
   */
  public String toReportString(int indentLevel)
  {
      StringBuffer buffer = toReportString(indentLevel, new StringBuffer());
      return buffer.toString();
  }

  /**
   * Appends to the caller's buffer, drawing-order line first and then the superclass's lines, and
   * returns that same buffer so calls can be chained.
   */
  public StringBuffer toReportString(int indentLevel, StringBuffer buffer)
  {
      DebugContext dc = m_dcToString;
      dc.entry();

      m_drawingOrder.fillReportBuffer(buffer, indentLevel);

      super.toReportString(indentLevel, buffer);

      dc.exit();
      return buffer;
  }
  
// ------------------------------------------------------
// Clone
// ------------------------------------------------------

  public Object clone() throws CloneNotSupportedException
  {
     DebugContext dc = m_dcClone;
     dc.entry();

     // Replaces the item reference copied by super.clone with the item's clone(cloned). The new
     // handler is passed in as the owner, so the copy does not keep this handler's item.
     XifDrawingOptionsParmHandler cloned = (XifDrawingOptionsParmHandler) super.clone();
     cloned.m_drawingOrder = (PropertyItemEnum_DrawingOrder) m_drawingOrder.clone(cloned);

     dc.exit();
     return cloned;
  }
  
// ------------------------Drawing order----------------------

  static final PropertyInfo PROPERTY_INFO_DrawingOrder =
                                PropertyInfo.newEnum
                                                ( "DrawingOrder"
                                                , 0 // flags
                                                , new String[] { "Optimized"
                                                               , "Original"
                                                               }
                                                , "com.selverix.d2e.transform.common.xif.parm.DrawingOrderEnum" //enumClassName
                                                , "Optimized"   //defaultValue
                                                , "Controls how the drawing order of XIF graphical elements "
                                                  +"(text, shades, lines, vector graphics, etc.) is performed "
                                                  +"by output generators.  When value is Optimized, generators "
                                                  +"will typically group elements of the same type together in "
                                                  +"the output document structure.  This typically provides "
                                                  +"the most efficient document structure in terms of filesize "
                                                  +"and transform time.  For these reasons, this is the default "
                                                  +"parameter setting.  However, in some cases the Optimized "
                                                  +"option may not preserve the desired visual fidelity of "
                                                  +"the input document.  This sometimes results in elements "
                                                  +"such as vector-based pie charts to be hidden (or masked) by "
                                                  +"other elements such as lines or images.  To correct this, "
                                                  +"you must set this parameter value to Original, which will "
                                                  +"ensure that the generators preserve the original drawing "
                                                  +"order of the input document."
                                                , "Optimized"        // resolved default
                                                );

  /**
   * Created per instance with this handler as its owner. It is protected, so subclasses reach it
   * directly.
   */
  protected PropertyItemEnum_DrawingOrder m_drawingOrder =
                   new PropertyItemEnum_DrawingOrder(this, PROPERTY_INFO_DrawingOrder);

  /**
   * getValue resolves any pending job-variable text before it returns the enum.
   */
  public DrawingOrderEnum getDrawingOrder()
    { return m_drawingOrder.getValue(); }

  /**
   * Drops any pending job-variable text and stores the enum directly.
   */
  public void setDrawingOrder(DrawingOrderEnum drawingOrder) throws ParmException
    { m_drawingOrder.setValue(drawingOrder); }

  /**
   * Called from setParmByName for the DrawingOrder name. The raw text goes to the item's inherited
   * parse.
   */
  protected void parseDrawingOrder(String value) throws ParmException
      { m_drawingOrder.parse(value); }

  /**
   * True when the current value, after resolution, is the OPTIMIZED constant.
   */
  public boolean isDrawingOrderDefaultValue()
    { return m_drawingOrder.isDefault(); }

  /**
   * Non-static inner class, so each item is tied to the handler that created it. m_value holds the
   * parsed enum. The base class's m_resolvable holds text that has not yet been resolved, and it
   * takes precedence in getValueAsString.
   */
  private class PropertyItemEnum_DrawingOrder extends PropertyItemPrimitive
  {
      /**
       * Starts at OPTIMIZED, matching the declared default of the property.
       */
      private DrawingOrderEnum m_value = DrawingOrderEnum.OPTIMIZED;
      
      PropertyItemEnum_DrawingOrder( ParmHandler parmHandler
                                   , PropertyInfo propertyInfo)
      {
         super(parmHandler, propertyInfo);
      }
      
// needed for base class ...
      public void init() 
      {
          // Clears the unresolved text as well as the enum, so both forms of the value are reset.
          m_resolvable = null;
          m_value = DrawingOrderEnum.OPTIMIZED;
      }
      
      public void init(boolean preferred)
      {
          m_resolvable = null;
          if (preferred)
            m_value = DrawingOrderEnum.OPTIMIZED;
          else
            m_value = DrawingOrderEnum.OPTIMIZED;
      }
      
      /**
       * Goes through getValue, so pending text is resolved before the comparison with the
       * OPTIMIZED constant.
       */
      public boolean isDefault()
      {
          return getValue() == DrawingOrderEnum.OPTIMIZED;
      }
      
      /**
       * Receives text after job-variable resolution. DrawingOrderEnum.parseString turns it into a
       * constant.
       */
      protected void parseResolvedString(String value)
                       throws ParmException
      {
          m_value = DrawingOrderEnum.parseString(value);
      }
      
      public DrawingOrderEnum getValue()
      {
          // resolveAndParse, from the base class, runs before m_value is read.
          resolveAndParse();
          return m_value;
      }
      
      /**
       * Returns the unresolved text while there is any, otherwise the enum's string form.
       * getParmByName reports this string.
       */
      public String getValueAsString()
      {
         String valueAsString;
         if (m_resolvable != null)
           valueAsString = m_resolvable.toString();
         else
           valueAsString = m_value.toString();

         return valueAsString;
      }
      
      public void setValue(DrawingOrderEnum value)
      {
          // Clearing m_resolvable keeps a later getValue from replacing the value that was set
          // directly.
          m_resolvable = null;
          m_value = value;
      }
      
      public boolean equals(Object object)
      {
          boolean equals = false;
          
          // Only another drawing-order item can be equal. Two items match when their resolved
          // values are the same constant.
          if ( object instanceof PropertyItemEnum_DrawingOrder
             )
          {
            PropertyItemEnum_DrawingOrder tempItem = (PropertyItemEnum_DrawingOrder) object;
            
            equals = tempItem.getValue() == getValue()
                     ||
                     m_value.equals(tempItem.m_value.toString());
          }
          
          return equals;
      }
  }
  
// ------------------------end of Drawing order----------------

// ------------------------VectorOrderAsPerInput----------------

  static final PropertyInfoBoolean PROPERTY_INFO_VectorOrderAsPerInput =
                                       new PropertyInfoBoolean
                                                ( "VectorOrderAsPerInput"
                                                , 0              // no flags
                                                , "false"        // default value
                                                , "This parameter regulates Vector drawing order when "
                                                  +"DrawingOrder=Original.  When VectorOrderAsPerInput=false "
                                                  +"we draw all vectors right after background elements before the "
                                                  +"other elements.  When VectorOrderAsPerInput=true we draw all vectors "
                                                  +"when we encounter the first vector element in the list of elements "
                                                  +"in the original drawing order."

                                                , false
                                                , "false"
                                                , false
                                                );

// -----------------------end of VectorOrderAsPerInput----------



// ------------------------------------------------------
// Abstracted parm mechanism
// ------------------------------------------------------
      public Object  getParmByName(String name)
      {
        // Only drawingOrder is answered here, as a string rather than the enum.
        Object tempParmValue = null;

// Call the getter on "this" for each parm in this class ...
        if (name.equalsIgnoreCase("drawingOrder"))
           tempParmValue = m_drawingOrder.getValueAsString();


        // Any name other than drawingOrder leaves null here and is looked up in the superclass.
        if (tempParmValue == null)
           tempParmValue = super.getParmByName(name);

        return tempParmValue;
      }

      public Object  getUnresolvedValueByName(String name)
      {
        // A name other than drawingOrder returns null; the superclass is not consulted.
        Object tempParmValue = null;
// Call the getter on "this" for each primitive property in this class ...
        if (name.equalsIgnoreCase("drawingOrder"))
            tempParmValue = m_drawingOrder.getUnresolvedValue();

        return tempParmValue;
      }

// ------------------------------------------------------
// Parm Info
// ------------------------------------------------------
      public static final XifDrawingOptionsParmInfo PARM_INFO =
                                                  new XifDrawingOptionsParmInfo();

      /**
       * Returns the shared static PARM_INFO, whose property list holds DrawingOrder only.
       */
      public IParmInfo getParmInfo()
           { return PARM_INFO; }

      public PropertyInfo getParmInfoByName(String name)
      {
        PropertyInfo tempPropertyInfo = null;
        // Answers for drawingOrder and vectorOrderAsPerInput, matched without case. Other names go
        // to the superclass.
        if (name.equalsIgnoreCase("drawingOrder"))
           tempPropertyInfo = PROPERTY_INFO_DrawingOrder;
        else if (name.equalsIgnoreCase("vectorOrderAsPerInput"))
           tempPropertyInfo = PROPERTY_INFO_VectorOrderAsPerInput;

        if (tempPropertyInfo == null)
           tempPropertyInfo = super.getParmInfoByName(name);

        return tempPropertyInfo;
      }

      public boolean isStandardStyle()
      { return true; }

// ------------------------------------------------------
// Recursive handling of jobVarResolution and sub-parms
// ------------------------------------------------------

     public ParmHandler getParmObjectByName(String name)
     {
          // Holds no sub-parameter objects, so every name resolves in the superclass.
          ParmHandler tempParm = null;

          if (tempParm == null)
             tempParm = super.getParmObjectByName(name);

          return tempParm;
     }

     public void applyParmObjectByName( String name
                                                          , ParmHandler parmObject
                                                          )
                 throws ParmException
     {     
            super.applyParmObjectByName(name, parmObject);
     }

     /**
      * Element name that toWriter uses when no run node is given.
      */
     public String getParmDefaultNode() { return "XifDrawingOptions"; }

     /**
      * Holds no sub-parameters to pass the resolver to, so only the superclass receives it.
      */
     public void setPoJobVarResolver(JobVarResolver jobVarResolver)
     {
          super.setPoJobVarResolver(jobVarResolver);
     }

}
