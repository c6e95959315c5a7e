/*
 * Holds six boolean parm properties that say which image formats the AFP generator may emit, and
 * moves them between parm-file text, typed getters and setters, written output, reports and
 * clones. Each property is a PropertyItemBoolean owned by this handler and paired with a shared
 * static PropertyInfoBoolean. Every name-keyed method matches the six names case-insensitively and
 * hands any other name to ParmHandler. Construction and init reset the properties around the
 * superclass init, and setParmByName parses text into them. toWriter emits them as attributes of
 * one element, while equals, isDefault and toReportString walk them in the same fixed order before
 * deferring to the superclass.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import java.io.IOException;

public abstract class PermittedImageFormatsParmHandler
extends com.selverix.d2e.parm.ParmHandler
implements com.selverix.d2e.parm.IHasPreferredDefaults
{
    ///// CONSTANTS/////
    
    private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageFormatsParmHandler.init");
    /**
     * Each method brackets its work with entry and exit on its own debug context; m_dcToString
     * serves toReportString.
     */
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageFormatsParmHandler.setParmByName");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageFormatsParmHandler.writeXml");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageFormatsParmHandler.toString");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.PermittedImageFormatsParmHandler.clone");
    /**
     * Set on the writer at the start of toWriter, before startElement, so it applies to the
     * element this handler writes.
     */
    private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

    ////// CONSTRUCTORS ////

    public PermittedImageFormatsParmHandler()
    {
        // Field initializers have already built the six property items when this body runs, so
        // privateInit can reset each of them with the false flag.
        privateInit(false);
    }
    
    ///// INITIALIZATION/////
    
    public void init()
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
        dc.entry();
        // This class's properties are reset before the superclass init, the same order the
        // constructor follows.
        privateInit(false);
        super.init();
        dc.exit();
    }
    
    public void init(boolean isSetToHandlerPreferredDefaults)
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcInit;
        dc.entry();
        
        // First pass sets the six properties according to the flag before the superclass
        // initializes.
        privateInit(isSetToHandlerPreferredDefaults);

        // If the superclass preferred-defaults init throws any exception, the plain init is used
        // instead, so no exception leaves this method from here.
        try
        {
            super.init(isSetToHandlerPreferredDefaults);
        }
        catch(Exception pe)
        {
            super.init();
        }
        // The second pass runs only for preferred defaults and comes after the superclass init, so
        // this class's preferred values are the last ones applied to the six properties.
        if (isSetToHandlerPreferredDefaults) 
        {
            privateInit(isSetToHandlerPreferredDefaults);
        }
        dc.exit();
    }
    
    /**
     * Unlike privateInit, a property that does not handle preferred defaults is left as it is here
     * rather than reset with init().
     */
    protected void initPreferredDefaults()
    {
        if (m_blackAndWhite.handlesPreferredDefaults()) { m_blackAndWhite.init(true); } 
        if (m_singleColor.handlesPreferredDefaults()) { m_singleColor.init(true); } 
        if (m_grayscale.handlesPreferredDefaults()) { m_grayscale.init(true); } 
        if (m_fullColorRGB.handlesPreferredDefaults()) { m_fullColorRGB.init(true); } 
        if (m_fullColorCMYK.handlesPreferredDefaults()) { m_fullColorCMYK.init(true); } 
        if (m_fullColorYCBCR.handlesPreferredDefaults()) { m_fullColorYCBCR.init(true); } 
        // Any exception from the superclass preferred-defaults init is swallowed, so this method
        // never fails and the properties set above keep their values.
        try
        {
            super.init(true);
        }
        catch(Exception pe)
        {
            
        }
    }
    
    private void privateInit(boolean isSetToHandlerPreferredDefaults)
    {
        // For each property the flag is passed on only when the item handles preferred defaults;
        // any other item gets the no-argument init, whatever the flag.
        if (m_blackAndWhite.handlesPreferredDefaults()) { m_blackAndWhite.init(isSetToHandlerPreferredDefaults); } else {m_blackAndWhite.init();}
        if (m_singleColor.handlesPreferredDefaults()) { m_singleColor.init(isSetToHandlerPreferredDefaults); } else {m_singleColor.init();}
        if (m_grayscale.handlesPreferredDefaults()) { m_grayscale.init(isSetToHandlerPreferredDefaults); } else {m_grayscale.init();}
        if (m_fullColorRGB.handlesPreferredDefaults()) { m_fullColorRGB.init(isSetToHandlerPreferredDefaults); } else {m_fullColorRGB.init();}
        if (m_fullColorCMYK.handlesPreferredDefaults()) { m_fullColorCMYK.init(isSetToHandlerPreferredDefaults); } else {m_fullColorCMYK.init();}
        if (m_fullColorYCBCR.handlesPreferredDefaults()) { m_fullColorYCBCR.init(isSetToHandlerPreferredDefaults); } else {m_fullColorYCBCR.init();}
    }
    
    ///// PARM HANDLING/////
    
    public void setParmByName(String parmName, String parmValue)
    throws com.selverix.d2e.parm.ParmException
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The level check avoids building the log string when level 5 is off.
        if (dc.isEnabled(5))
        {
            dc.log(5, "name=" + parmName + " : value=" + parmValue);
        }
        // Names match case-insensitively, so "blackandwhite" and "BlackAndWhite" both reach
        // parseBlackAndWhite; any other name goes to super.setParmByName. A null parmName throws
        // NullPointerException here, before any delegation.
        if (parmName.equalsIgnoreCase("BlackAndWhite"))
        {
            parseBlackAndWhite(parmValue);
        }
        else if (parmName.equalsIgnoreCase("SingleColor"))
        {
            parseSingleColor(parmValue);
        }
        else if (parmName.equalsIgnoreCase("Grayscale"))
        {
            parseGrayscale(parmValue);
        }
        else if (parmName.equalsIgnoreCase("FullColorRGB"))
        {
            parseFullColorRGB(parmValue);
        }
        else if (parmName.equalsIgnoreCase("FullColorCMYK"))
        {
            parseFullColorCMYK(parmValue);
        }
        else if (parmName.equalsIgnoreCase("FullColorYCBCR"))
        {
            parseFullColorYCBCR(parmValue);
        }
        else
        {
            super.setParmByName(parmName, parmValue);
        }
        dc.exit();
    }

    
    /**
     * Writes this handler as one element: start tag, optionally with the class name, then
     * attributes, then nested objects, then the end tag.
     */
    public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer, boolean writeClassNameIfNotDefault, String writeAsElementName)
    throws IOException
    {
        String elementName;
        // A null or empty writeAsElementName falls back to getParmDefaultNode; for example, null
        // gives an element named PermittedImageFormats.
        if (writeAsElementName == null || writeAsElementName.length() == 0)
        {
            elementName = this.getParmDefaultNode();
        }
        else
        {
            elementName = writeAsElementName;
        }
        
        writer.setWritingTips(WRITING_TIPS);
        
        // getClass gives the runtime class, so for a PermittedImageFormatsParm instance that
        // subclass's name is written, not this abstract class's.
        if (writeClassNameIfNotDefault)
        {
            writer.startElement(elementName, this.getClass().getName());
        }
        else
        {
            writer.startElement(elementName);
        }

        // Primitives come first because they are written as attributes of the element just
        // started; nested objects follow, and the element is closed under the same name it was
        // opened with.
        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(elementName);
    }
    
    /**
     * A property is written as an attribute when the writer wants all defaults, when its value is
     * resolvable, or when it differs from its default; otherwise it is left out. Example: with
     * wantsDefaults false and nothing resolvable, changing only grayscale away from its default
     * writes just a grayscale attribute, followed by the superclass's attributes.
     */
    protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
    throws IOException
    {
        boolean writeAllDefaults = writer.wantsDefaults();
        if(writeAllDefaults
                || m_blackAndWhite.isResolvable()
                || !isBlackAndWhiteDefaultValue())
        {
            // The unresolved value is written rather than getValue, so text holding job variables
            // is kept as entered instead of as its resolved result.
            writer.writePrimativeAsAttribute("blackAndWhite", m_blackAndWhite.getUnresolvedValue());            
        }
        if(writeAllDefaults
                || m_singleColor.isResolvable()
                || !isSingleColorDefaultValue())
        {
            writer.writePrimativeAsAttribute("singleColor", m_singleColor.getUnresolvedValue());            
        }
        if(writeAllDefaults
                || m_grayscale.isResolvable()
                || !isGrayscaleDefaultValue())
        {
            writer.writePrimativeAsAttribute("grayscale", m_grayscale.getUnresolvedValue());            
        }
        if(writeAllDefaults
                || m_fullColorRGB.isResolvable()
                || !isFullColorRGBDefaultValue())
        {
            writer.writePrimativeAsAttribute("fullColorRGB", m_fullColorRGB.getUnresolvedValue());            
        }
        if(writeAllDefaults
                || m_fullColorCMYK.isResolvable()
                || !isFullColorCMYKDefaultValue())
        {
            writer.writePrimativeAsAttribute("fullColorCMYK", m_fullColorCMYK.getUnresolvedValue());            
        }
        if(writeAllDefaults
                || m_fullColorYCBCR.isResolvable()
                || !isFullColorYCBCRDefaultValue())
        {
            writer.writePrimativeAsAttribute("fullColorYCBCR", m_fullColorYCBCR.getUnresolvedValue());            
        }
        // Superclass attributes come after this class's six.
        super.writePrimatives(writer);
    }
    
    /**
     * This handler owns no nested parm objects, so writing objects is left to the superclass.
     */
    protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
    throws IOException
    {
        writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }
    
    //// EQUALITY/////
    
    public boolean isDefault()
    {
        // True only when all six properties are at their defaults and the superclass agrees; the
        // first non-default property returns false without checking the rest.
        if (!isBlackAndWhiteDefaultValue()) { return false; } 
        if (!isSingleColorDefaultValue()) { return false; } 
        if (!isGrayscaleDefaultValue()) { return false; } 
        if (!isFullColorRGBDefaultValue()) { return false; } 
        if (!isFullColorCMYKDefaultValue()) { return false; } 
        if (!isFullColorYCBCRDefaultValue()) { return false; } 
        return super.isDefault();
    }
    
    public boolean equals(Object obj)
    {
        // A null argument is unequal without touching any property.
        if (obj == null)
        {
            return false;
        }
        // The instanceof test accepts any subclass, so a PermittedImageFormatsParm can equal
        // another subclass instance whose six values and superclass state match.
        if (!(obj instanceof PermittedImageFormatsParmHandler))
        {
            return false;
        }
        PermittedImageFormatsParmHandler other = (PermittedImageFormatsParmHandler)obj;
        // Properties are compared pairwise through their own equals, in the same order as
        // isDefault, and the superclass settles the remaining state.
        if (!m_blackAndWhite.equals(other.m_blackAndWhite)) { return false; } 
        if (!m_singleColor.equals(other.m_singleColor)) { return false; } 
        if (!m_grayscale.equals(other.m_grayscale)) { return false; } 
        if (!m_fullColorRGB.equals(other.m_fullColorRGB)) { return false; } 
        if (!m_fullColorCMYK.equals(other.m_fullColorCMYK)) { return false; } 
        if (!m_fullColorYCBCR.equals(other.m_fullColorYCBCR)) { return false; } 
        return super.equals(obj);
    }
    
    public String toReportString(int padding)
    {
        // Starts a fresh buffer and returns its text.
        return toReportString(padding, new StringBuffer()).toString();
    }

    /**
     * Appends to and returns the caller's buffer, so reports can be chained. The six entries are
     * separated by LINE_SEPARATOR with none after the last, so the superclass output follows the
     * YCbCr entry with no separator between them.
     */
    public StringBuffer toReportString(int padding, StringBuffer buffer)
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcToString;
        dc.entry();

        m_blackAndWhite.fillReportBuffer(buffer, padding);
        buffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        m_singleColor.fillReportBuffer(buffer, padding);
        buffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        m_grayscale.fillReportBuffer(buffer, padding);
        buffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        m_fullColorRGB.fillReportBuffer(buffer, padding);
        buffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        m_fullColorCMYK.fillReportBuffer(buffer, padding);
        buffer.append(com.selverix.d2e.parm.ParmHandler.LINE_SEPARATOR);
        m_fullColorYCBCR.fillReportBuffer(buffer, padding);
        
        super.toReportString(padding, buffer);
        dc.exit();
        return buffer;
    }
    
    ///// CLONEING /////
    
    public Object clone() 
    throws CloneNotSupportedException
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcClone;
        dc.entry();
        PermittedImageFormatsParmHandler cloned;
        cloned = (PermittedImageFormatsParmHandler)super.clone();
        // Each property item is cloned with the new handler passed in, matching how every item is
        // built with its owning handler, so the clone holds its own items tied to itself rather
        // than the original's.
        cloned.m_blackAndWhite = (com.selverix.d2e.parm.PropertyItemBoolean)m_blackAndWhite.clone(cloned);
        cloned.m_singleColor = (com.selverix.d2e.parm.PropertyItemBoolean)m_singleColor.clone(cloned);
        cloned.m_grayscale = (com.selverix.d2e.parm.PropertyItemBoolean)m_grayscale.clone(cloned);
        cloned.m_fullColorRGB = (com.selverix.d2e.parm.PropertyItemBoolean)m_fullColorRGB.clone(cloned);
        cloned.m_fullColorCMYK = (com.selverix.d2e.parm.PropertyItemBoolean)m_fullColorCMYK.clone(cloned);
        cloned.m_fullColorYCBCR = (com.selverix.d2e.parm.PropertyItemBoolean)m_fullColorYCBCR.clone(cloned);
        dc.exit();
        return cloned;
    }
    
    
    ///// BlackAndWhite (Boolean)/////
    
    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_BlackAndWhite
            = new com.selverix.d2e.parm.PropertyInfoBoolean(
                    "BlackAndWhite",
                    0,
                    "true",
                    "When true, indicates that the AfpGenerator is permitted to generate " +
                    "1 Bit (bilevel) black and white images.  When false, the AfpGenerator " +
                    "will attempt to convert black and white 1 Bit images into another " +
                    "format such as Grayscale or FullColorRGB if those options are " +
                    "available.  Note however that setting this value to false is NOT " +
                    "recommended as all known printers/application will support bilevel " +
                    "images.", 
                    true,
                    "true",
                    true
            );

    /**
     * Per-instance item pairing this handler with the shared static info; every accessor, parse,
     * write, compare and clone for this property goes through it.
     */
    protected com.selverix.d2e.parm.PropertyItemBoolean m_blackAndWhite = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_BlackAndWhite);

    /**
     * When true, indicates that the AfpGenerator is permitted to generate 1 Bit (bilevel) black and white images.  When false, the AfpGenerator will attempt to convert black and white 1 Bit images into another format such as Grayscale or FullColorRGB if those options are available.  Note however that setting this value to false is NOT recommended as all known printers/application will support bilevel images.
     * @return boolean
     */
    public boolean getBlackAndWhite()
    {
        return m_blackAndWhite.getValue();
    }

    public void setBlackAndWhite(boolean value)
    throws com.selverix.d2e.parm.ParmException
    {
        // Any ParmException from the item reaches the caller unchanged.
        m_blackAndWhite.setValue(value);
    }

    protected void parseBlackAndWhite(String value)
    throws com.selverix.d2e.parm.ParmException
    {
        // Called by setParmByName for the name BlackAndWhite; converting the text and rejecting
        // bad input are left to the item.
        m_blackAndWhite.parse(value);
    }

    public boolean isBlackAndWhiteDefaultValue()
    {
        // Feeds both isDefault and the attribute filter in writePrimatives.
        return m_blackAndWhite.isDefaultValue();
    }
    
    ///// SingleColor (Boolean)/////
    
    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_SingleColor
            = new com.selverix.d2e.parm.PropertyInfoBoolean(
                    "SingleColor",
                    0,
                    "true",
                    "When true, indicates that the AfpGenerator is permitted to generate " +
                    "single color (1 Bit bilevel) images.  When false, the AfpGenerator " +
                    "will attempt to convert these 1 Bit images into another format that " +
                    "will preserve the color or shading such as FullColorRGB. If " +
                    "FullColorRGB and FullColorCMYK are unavailable, Grayscale or lastly " +
                    "BlackAndWhite will be used (if permitted).", 
                    true,
                    "true",
                    true
            );

    /**
     * Item for SingleColor, built the same way as m_blackAndWhite and used by the same methods.
     */
    protected com.selverix.d2e.parm.PropertyItemBoolean m_singleColor = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_SingleColor);

    /**
     * When true, indicates that the AfpGenerator is permitted to generate single color (1 Bit bilevel) images.  When false, the AfpGenerator will attempt to convert these 1 Bit images into another format that will preserve the color or shading such as FullColorRGB. If FullColorRGB and FullColorCMYK are unavailable, Grayscale or lastly BlackAndWhite will be used (if permitted).
     * @return boolean
     */
    public boolean getSingleColor()
    {
        return m_singleColor.getValue();
    }

    public void setSingleColor(boolean value)
    throws com.selverix.d2e.parm.ParmException
    {
        m_singleColor.setValue(value);
    }

    protected void parseSingleColor(String value)
    throws com.selverix.d2e.parm.ParmException
    {
        // Reached from setParmByName for the name SingleColor.
        m_singleColor.parse(value);
    }

    public boolean isSingleColorDefaultValue()
    {
        // Feeds isDefault and the attribute filter in writePrimatives.
        return m_singleColor.isDefaultValue();
    }
    
    ///// Grayscale (Boolean)/////
    
    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_Grayscale
            = new com.selverix.d2e.parm.PropertyInfoBoolean(
                    "Grayscale",
                    0,
                    "true",
                    "When true, indicates that the AfpGenerator is permitted to generate " +
                    "grayscale images.  When false, the AfpGenerator will attempt to " +
                    "convert all grayscale images into another format such as " +
                    "FullColorRGB or FullColorCMYK to preserve detail (if those options " +
                    "are available).  If full color is not an option but BlackAndWhite " +
                    "is enabled, grayscale images will be dithered into 1 Bit bi-level " +
                    "images.  Note however that this may result in severe loss of image " +
                    "detail..", 
                    true,
                    "true",
                    true
            );

    /**
     * Item for Grayscale, owned by this handler and paired with its static info.
     */
    protected com.selverix.d2e.parm.PropertyItemBoolean m_grayscale = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_Grayscale);

    /**
     * When true, indicates that the AfpGenerator is permitted to generate grayscale images.  When false, the AfpGenerator will attempt to convert all grayscale images into another format such as FullColorRGB or FullColorCMYK to preserve detail (if those options are available).  If full color is not an option but BlackAndWhite is enabled, grayscale images will be dithered into 1 Bit bi-level images.  Note however that this may result in severe loss of image detail..
     * @return boolean
     */
    public boolean getGrayscale()
    {
        return m_grayscale.getValue();
    }

    public void setGrayscale(boolean value)
    throws com.selverix.d2e.parm.ParmException
    {
        m_grayscale.setValue(value);
    }

    protected void parseGrayscale(String value)
    throws com.selverix.d2e.parm.ParmException
    {
        // Reached from setParmByName for the name Grayscale; failures come back as ParmException.
        m_grayscale.parse(value);
    }

    public boolean isGrayscaleDefaultValue()
    {
        // Feeds isDefault and the attribute filter in writePrimatives.
        return m_grayscale.isDefaultValue();
    }
    
    ///// FullColorRGB (Boolean)/////
    
    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_FullColorRGB
            = new com.selverix.d2e.parm.PropertyInfoBoolean(
                    "FullColorRGB",
                    0,
                    "true",
                    "When true, indicates that the AfpGenerator is permitted to generate " +
                    "full color RGB images.  When false, the AfpGenerator will attempt " +
                    "to convert any RGB images it receives by checking for another " +
                    "format option in this order: FullColorCMYK, Grayscale, SingleColor, " +
                    "BlackAndWhite.", 
                    true,
                    "true",
                    true
            );

    /**
     * Item for FullColorRGB, owned by this handler and paired with its static info.
     */
    protected com.selverix.d2e.parm.PropertyItemBoolean m_fullColorRGB = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_FullColorRGB);

    /**
     * When true, indicates that the AfpGenerator is permitted to generate full color RGB images.  When false, the AfpGenerator will attempt to convert any RGB images it receives by checking for another format option in this order: FullColorCMYK, Grayscale, SingleColor, BlackAndWhite.
     * @return boolean
     */
    public boolean getFullColorRGB()
    {
        return m_fullColorRGB.getValue();
    }

    public void setFullColorRGB(boolean value)
    throws com.selverix.d2e.parm.ParmException
    {
        m_fullColorRGB.setValue(value);
    }

    protected void parseFullColorRGB(String value)
    throws com.selverix.d2e.parm.ParmException
    {
        // Reached from setParmByName for the name FullColorRGB.
        m_fullColorRGB.parse(value);
    }

    public boolean isFullColorRGBDefaultValue()
    {
        // Feeds isDefault and the attribute filter in writePrimatives.
        return m_fullColorRGB.isDefaultValue();
    }
    
    ///// FullColorCMYK (Boolean)/////
    
    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_FullColorCMYK
            = new com.selverix.d2e.parm.PropertyInfoBoolean(
                    "FullColorCMYK",
                    0,
                    "true",
                    "When true, indicates that the AfpGenerator is permitted to generate " +
                    "full color CMYK images.  When false, the AfpGenerator will attempt " +
                    "to convert any CMYK images it receives by checking for another " +
                    "format option in this order: FullColorRGB, Grayscale, SingleColor, " +
                    "BlackAndWhite.", 
                    true,
                    "true",
                    true
            );

    /**
     * Item for FullColorCMYK, owned by this handler and paired with its static info.
     */
    protected com.selverix.d2e.parm.PropertyItemBoolean m_fullColorCMYK = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_FullColorCMYK);

    /**
     * When true, indicates that the AfpGenerator is permitted to generate full color CMYK images.  When false, the AfpGenerator will attempt to convert any CMYK images it receives by checking for another format option in this order: FullColorRGB, Grayscale, SingleColor, BlackAndWhite.
     * @return boolean
     */
    public boolean getFullColorCMYK()
    {
        return m_fullColorCMYK.getValue();
    }

    public void setFullColorCMYK(boolean value)
    throws com.selverix.d2e.parm.ParmException
    {
        m_fullColorCMYK.setValue(value);
    }

    protected void parseFullColorCMYK(String value)
    throws com.selverix.d2e.parm.ParmException
    {
        // Reached from setParmByName for the name FullColorCMYK.
        m_fullColorCMYK.parse(value);
    }

    public boolean isFullColorCMYKDefaultValue()
    {
        // Feeds isDefault and the attribute filter in writePrimatives.
        return m_fullColorCMYK.isDefaultValue();
    }
    
    ///// FullColorYCBCR (Boolean)/////
    
    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_FullColorYCBCR
            = new com.selverix.d2e.parm.PropertyInfoBoolean(
                    "FullColorYCBCR",
                    0,
                    "true",
                    "When true, indicates that the AfpGenerator is permitted to generate " +
                    "full color YCbCr images.  When false, the AfpGenerator will attempt " +
                    "to convert any YCbCr images it receives by checking for another " +
                    "format option in this order: FullColorRGB, Grayscale, SingleColor, " +
                    "BlackAndWhite.", 
                    true,
                    "true",
                    true
            );

    /**
     * Item for FullColorYCBCR, the last of the six in every fixed-order walk.
     */
    protected com.selverix.d2e.parm.PropertyItemBoolean m_fullColorYCBCR = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_FullColorYCBCR);

    /**
     * When true, indicates that the AfpGenerator is permitted to generate full color YCbCr images.  When false, the AfpGenerator will attempt to convert any YCbCr images it receives by checking for another format option in this order: FullColorRGB, Grayscale, SingleColor, BlackAndWhite.
     * @return boolean
     */
    public boolean getFullColorYCBCR()
    {
        return m_fullColorYCBCR.getValue();
    }

    public void setFullColorYCBCR(boolean value)
    throws com.selverix.d2e.parm.ParmException
    {
        m_fullColorYCBCR.setValue(value);
    }

    protected void parseFullColorYCBCR(String value)
    throws com.selverix.d2e.parm.ParmException
    {
        // Reached from setParmByName for the name FullColorYCBCR.
        m_fullColorYCBCR.parse(value);
    }

    public boolean isFullColorYCBCRDefaultValue()
    {
        // Feeds isDefault and the attribute filter in writePrimatives.
        return m_fullColorYCBCR.isDefaultValue();
    }
    
   ///// ACCESS IMPLEMENTATIONS ////
    public Object getParmByName(String parmName)
    {
        // A matched name yields the property's value as a string; an unknown name leaves parmValue
        // null, so the superclass is asked.
        Object parmValue = null;
        
        if (parmName.equalsIgnoreCase("blackAndWhite")) 
        {
            parmValue = m_blackAndWhite.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("singleColor")) 
        {
            parmValue = m_singleColor.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("grayscale")) 
        {
            parmValue = m_grayscale.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("fullColorRGB")) 
        {
            parmValue = m_fullColorRGB.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("fullColorCMYK")) 
        {
            parmValue = m_fullColorCMYK.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("fullColorYCBCR")) 
        {
            parmValue = m_fullColorYCBCR.getValueAsString();
        }
        // Also reached when a known property's string is null, so the superclass lookup is the
        // fallback in both cases.
        if (parmValue == null)
        {
            parmValue = super.getParmByName(parmName);
        }
        return parmValue;
    }
    
    /**
     * Returns the unresolved (has job vars) value of the primative if it exists in this class.
     * @param parmName the name of the primative parm
     * @return the value of the parm.  Otherwise null if it cannot be found.
     */
    public Object getUnresolvedValueByName(String parmName)
    {
        // Unlike getParmByName there is no superclass fallback here, so any name outside the six
        // returns null.
        String parmValue = null;
        
        if (parmName.equalsIgnoreCase("blackAndWhite")) 
        {
            parmValue = m_blackAndWhite.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("singleColor")) 
        {
            parmValue = m_singleColor.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("grayscale")) 
        {
            parmValue = m_grayscale.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("fullColorRGB")) 
        {
            parmValue = m_fullColorRGB.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("fullColorCMYK")) 
        {
            parmValue = m_fullColorCMYK.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("fullColorYCBCR")) 
        {
            parmValue = m_fullColorYCBCR.getUnresolvedValue();
        }
        return parmValue;
    }

    
    /**
     * Created once and shared by all instances; getParmInfo returns this same object.
     */
    public static final PermittedImageFormatsParmInfo PARM_INFO = new PermittedImageFormatsParmInfo();

    public com.selverix.d2e.parm.IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }
    
    public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String parmName)
    {
        // Returns the shared static info for one of the six names, matched case-insensitively,
        // otherwise the superclass's answer.
        com.selverix.d2e.parm.PropertyInfo parmInfo = null;
        
        if (parmName.equalsIgnoreCase("blackAndWhite")) 
        {
            parmInfo = PROPERTY_INFO_BlackAndWhite;
        }
        else if (parmName.equalsIgnoreCase("singleColor")) 
        {
            parmInfo = PROPERTY_INFO_SingleColor;
        }
        else if (parmName.equalsIgnoreCase("grayscale")) 
        {
            parmInfo = PROPERTY_INFO_Grayscale;
        }
        else if (parmName.equalsIgnoreCase("fullColorRGB")) 
        {
            parmInfo = PROPERTY_INFO_FullColorRGB;
        }
        else if (parmName.equalsIgnoreCase("fullColorCMYK")) 
        {
            parmInfo = PROPERTY_INFO_FullColorCMYK;
        }
        else if (parmName.equalsIgnoreCase("fullColorYCBCR")) 
        {
            parmInfo = PROPERTY_INFO_FullColorYCBCR;
        }
        if (parmInfo == null)
        {
            parmInfo = super.getParmInfoByName(parmName);
        }
        return parmInfo;
    }
    
    public boolean isStandardStyle()
    {
        return true;
    }
    ///// ACCESSS OBJECTS /////
    
    public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String objectName)
    {
        // handler starts null, so every lookup goes to the superclass; this class holds no nested
        // parm objects of its own.
        com.selverix.d2e.parm.ParmHandler handler = null;

        if (handler == null)
        {
            handler = super.getParmObjectByName(objectName);
        }
        return handler;
    }
    
    public void applyParmObjectByName(String objectName, com.selverix.d2e.parm.ParmHandler handler)
    throws com.selverix.d2e.parm.ParmException
    {
        // With no objects of its own to apply, every name is passed to the superclass.
        super.applyParmObjectByName(objectName, handler);
    }

    public String getParmDefaultNode()
    {
        // Element name that toWriter falls back to when no name is given.
        return "PermittedImageFormats";
    }
    
    ///// JOBVAR SUPPORT (PROXY)/////
    
    public void setPoJobVarResolver(com.selverix.framework.util.JobVarResolver jobVarResolver)
    {
        // No job-variable handling of its own; the resolver is passed straight to the superclass.
        super.setPoJobVarResolver(jobVarResolver);
    }
}
