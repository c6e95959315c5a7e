package com.selverix.d2e.transform.component.meta.common.color;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.parm.MetaColorParm;
import com.selverix.d2e.transform.common.mfct.parm.MetaColorTableParm;
import com.selverix.d2e.transform.component.meta.parser.MetaParserMessages;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * This class is responsible for managing colors for the Meta parser.
 */
public class MetaColorHandler {
    
    private static final MfctColor redColor = new MfctColor("RED", 0xFF, 0x00, 0x00);
    private static final MfctColor greenColor = new MfctColor("GREEN", 0x00, 0xFF, 0x00);
    private static final MfctColor blueColor = new MfctColor("BLUE", 0x00, 0x00, 0xFF);
    
    /**
     * Built once at class load from the three primaries above, so redColor, greenColor and
     * blueColor must be initialized before this line; moving this field above them would pass
     * nulls into buildStandardColors.
     */
    private static final MfctColor[] standardColors = buildStandardColors();
    
    private Map colorCache;
    private Map inkNameCache;
    private MfctSession session;
    private LogMessageHandler logHandler;
    private MfctColor highlightOnColor;
    private MfctColor highlightOffColor;
    
    
    /**
     * Constructor for MetaColorHandler.
     */
    public MetaColorHandler(LogMessageHandler logHandler, MfctSession session) {
        super();
        this.session = session;
        this.colorCache = new HashMap();
        this.logHandler = logHandler;
        this.inkNameCache = new HashMap();
        
    }
    
    
    public MfctColor getHighlightOffColor() {
        if (this.highlightOffColor == null) {
            initHighlightOffColor();
        }
        
        return this.highlightOffColor;
    }
    
    
    public MfctColor getHighlightOnColor() {
        if (this.highlightOnColor == null) {
            initHighlightOnColor();
        }
        
        return this.highlightOnColor;
    }
    
    public MfctColor getColor(MetaInkName inkName) {
        return getColor((InkColorSpec) null, inkName);
    }
    
    
    /**
     * Returns the ink name mapped to the given color, using a cache.
     * 
     * @param color
     * @return the ink name, or null if none was found
     */
    public MetaInkName findInkName(MfctColor color) {
        MetaInkName result = null;
                
        // doing the cache check outside the synchronized block helps performance.
        result = (MetaInkName) this.inkNameCache.get(color);
        
        // Only non-null results are cached, so colors with no ink name are looked up in the table
        // on every call.
        if (result == null) {
            synchronized(this.inkNameCache) {
                // once inside the synchronized block, re-check to make sure
                // another thread didn't add it since we checked.  
                result = (MetaInkName) this.inkNameCache.get(color);
                if (result == null) {
                    // not in cache, lookup in table and add result if found
                    result = findInkNameInTable(color);
                    if (result != null) {
                        this.inkNameCache.put(color, result);
                    }
                }
            }
        }

        return result;
    }
    
    
    /**
     * Looks up the ink name for the given color in the session's default meta color table.
     * 
     * @param color
     * @return the ink name, or null if none was found
     */
    public MetaInkName findInkNameInTable(MfctColor color) {
        MetaInkName result = null;
        
        // A null table leaves the count at 0, so the loop is skipped and null is returned.
        MetaColorTableParm metaColorTable = this.session.getDefaultMetaColorTable();
        int numColorTableArrayElements = 0;
        if (metaColorTable != null) {
            numColorTableArrayElements = metaColorTable.getMetacolorsCount();
        }
        
        String colorNameToFind = this.session.findColorNameFor(color);
        
        MetaColorParm metaColor = null;
        for (int i=0; i<numColorTableArrayElements; i++) {
            metaColor = metaColorTable.getMetacolors(i);
            // Compared case-insensitively against the session's name for the color; the first
            // table entry that matches wins.
            if (metaColor.getColorname().equalsIgnoreCase(colorNameToFind)) {
                result = metaColor.getMetaInkName();
                break;
            }
        }
        
        return result;
    }
    
    
    public MfctColor getColor(InkColorSpec inkColorSpec, MetaInkName inkName) {       
        
        MfctColor result = null;
        MetaInkName resolvedInkName = null;
        
        // An empty or null spec leaves the ink name as given; the resolved name, not the original,
        // is the cache key.
        if (inkColorSpec != null && !inkColorSpec.isEmpty()) {
            resolvedInkName = inkColorSpec.resolveInkName(inkName);
        } else {
            resolvedInkName = inkName;
        }
        
        /**
         * Look the ink name up in our internal map of 
         * colors that have already been resolved
         */
        result = (MfctColor) this.colorCache.get(resolvedInkName);
        if (result == null) {
            
            // Put a synchronized block around the part that loads colors into the color cache.
            // doing the cache check outside the synchronized block helps performance.
            synchronized(this.colorCache) {
                // once inside the synchronized block re-check to make sure
                // another thread didn't update it since we checked.
                result = (MfctColor) this.colorCache.get(resolvedInkName);
                if (result == null) {
                    // Without a session only the built-in standard colors are available.
                    if (this.session == null) {
                        result = findColor(resolvedInkName); // produces some colors as no session is available            
                    } else {                  
                        /**
                         * Not in cache, look up in session (using default meta color table)
                         */
                        result = resolveColor(session, resolvedInkName);
                    }
                    // A null result is also stored, but the next lookup sees null and resolves
                    // again, so misses are never actually cached.
                    this.colorCache.put(resolvedInkName, result);
                }
            }                
        }
        return result;
    }
    
    
    
    /**
     * This method looks up the specified ink name in the session's default meta color
     * table and returns the color that corresponds with that ink name.
     * @param session
     * @param inkName
     * @return
     */
    private final MfctColor resolveColor(MfctSession session, MetaInkName inkName) {
        MfctColor result = null;
        
        boolean isStandardColor = false;
        
        MetaColorTableParm metaColorTable = session.getDefaultMetaColorTable();
        if (metaColorTable != null) {
            /**
             * Look for exact match for specified ink name first.   If it's not found then
             * look for the first one that's close (fuzzy matching).
             */                    
            MetaColorParm metaColor = metaColorTable.getFirstExactColorMatch(inkName);
            // isStandardColor marks a fuzzy match; only then are the ink name's alphanumeric
            // properties applied, because an exact table entry already names its final color.
            if (metaColor == null) {
                metaColor = metaColorTable.getFirstColorMatch(inkName);  
                isStandardColor = true;
            }
            
                    
            if (metaColor != null) {
                /** Found a match, now find color for that color name as defined in the reg script */
                result = session.queryColor(metaColor.getColorname());
                
                if ((result != null) && isStandardColor && inkName.hasAlphaNumericColor()) {
                    /** if the match was not exact and there are alpha numeric properties
                     * defined for the ink name, then apply the alpha numeric properties
                     * (percentage of shade of black, percentage of hue, etc)
                     */                      
                    result = deriveAlphaNumericColor(result, inkName.getAlphaNumericProperties());    
                }
            }
        }
        
        // Falls back to the built-in colors when there is no table, no match, or the session
        // cannot query the matched color name.
        if (result == null) {
            result = findColor(inkName);
        }
        return result;
    }
    
    
    /**
     * Derives an RGB color from a base color and an alphanumeric spec (H = hue percent, K = black
     * percent). Hue raises each channel toward 255 by (100 - H)% of 255, then black subtracts K%
     * of 255 from every channel. Worked example: red (255,0,0) with H30K52 gives percentMax 178.5,
     * so maxima (255,178.5,178.5); black is 132, giving (123,46,46).
     */
    public static MfctColor deriveAlphaNumericColor(MfctColor baseColor,
                                                    MetaInkName.AlphaNumericProperties alphaNumericProps) {
        
        //
        // Generate a unique name for the derived color
        //
        String name = baseColor.getName() + "." + alphaNumericProps.getStringValue();


        int red = baseColor.getRedValue();
        int green = baseColor.getGreenValue();
        int blue = baseColor.getBlueValue();
        
        float percentMax = 255.0f;

        //
        // Start red, green, blue at the maximum of 255
        //
        float redColorMax = 255.0f;
        float greenColorMax = 255.0f;
        float blueColorMax = 255.0f;

        float hueValue = 0;

        int black = 0;

        if (alphaNumericProps.hasHueValue()) {
            hueValue = alphaNumericProps.getHueValue();

            // Negate the percentage then scale it down to the percentMax
            percentMax = percentMax - 255.0f * (hueValue / 100);
            
            // add to base color values and clamp at a maximum of 255
            redColorMax   = Math.min(percentMax + red, 255.0f);
            greenColorMax = Math.min(percentMax + green, 255.0f);
            blueColorMax  = Math.min(percentMax + blue, 255.0f);
            
        }
        
        

        //
        // Determine amount of black to subtract from the color values
        //
        if (alphaNumericProps.hasBlackValue()) {
            float blackValue = alphaNumericProps.getBlackValue();
            // Truncated to int, so K52 gives 132 (132.6 truncated). Values above 100 push black
            // past 255 and the clamp below floors every channel at 0.
            black = (int)(255.0f * (blackValue / 100));
        }

        //
        // Finally, set red, green, blue values, subtracting black
        //
        int redValue = (int)(redColorMax - black);
        int greenValue = (int)(greenColorMax - black);
        int blueValue = (int)(blueColorMax - black);
        
        //
        // Clamp values between 0 and 255
        //
        redValue = Math.max(0, Math.min(redValue, 255));
        greenValue = Math.max(0, Math.min(greenValue, 255));
        blueValue = Math.max(0, Math.min(blueValue, 255));

        return new MfctColor(name, redValue, greenValue, blueValue);
    }
    
    /**
     * Renames the derived color after derivation because deriveAlphaNumericColor always composes
     * its own dotted name.
     */
    private static MfctColor createNamedColor(MfctColor baseColor, String alphaNumericString, String colorName) {
        MfctColor result = deriveAlphaNumericColor(baseColor, new MetaInkName.AlphaNumericProperties(alphaNumericString));
        result.setName(colorName);
        return result;
    }
    
    /**
     * Looks up a color for the specified ink name in the hard-coded
     * set of standard colors.
     * 
     * @param inkName
     * @return
     */
    public MfctColor findColor(MetaInkName inkName) {
        MfctColor result = null;
        
       
        // Try to find in static map using the color name
        String colorName = inkName.getColor();
        
        for (int i=0; i < standardColors.length; i++) {
            MfctColor curColor = standardColors[i];
            if (curColor.getName().equals(colorName)) {
                // Returns a clone so callers and the cache never hold the shared standardColors
                // instance.
                result = (MfctColor) curColor.clone();
                break;
            }
        }
        
        // If color name wasn't found, try the palette name instead
        if (result == null) {
            String paletteName = inkName.getPalette();
            
            for (int i=0; i < standardColors.length; i++) {
                MfctColor curColor = standardColors[i];
                if (curColor.getName().equals(paletteName)) {
                    result = (MfctColor) curColor.clone();
                    // Alphanumeric properties are applied only on the palette-name match; an exact
                    // color-name match is returned as is.
                    if (inkName.hasAlphaNumericColor()) {
                        result = deriveAlphaNumericColor(result, inkName.getAlphaNumericProperties());    
                    }
                    break;
                }
            }
        }
        
        /**
         * There can be ink names in the meta document that we created based on 
         * their alphanumeric properties (such as H#K##).  It's possible for the local
         * meta color table to not have a match for that alpha/numeric ink name because it
         * was something that we created and not directly in the color table.  
         * 
         * We'll go ahead and try to look it up in terms of the basic color (red, green, blue)
         * for which it's based on, and apply the alpha numeric properties from the ink name 
         * in order to come up with the correct color RGB values.
         */
        if ((result == null) && inkName.hasAlphaNumericColor()) {
            MetaInkName.AlphaNumericProperties alphaNumericProps = inkName.getAlphaNumericProperties();
            if (alphaNumericProps.hasRedHue()) {
                result = deriveAlphaNumericColor(redColor, alphaNumericProps);
            } else if (alphaNumericProps.hasGreenHue()) {
                result = deriveAlphaNumericColor(greenColor, alphaNumericProps);
            } else if (alphaNumericProps.hasBlueHue()) {
                result = deriveAlphaNumericColor(blueColor, alphaNumericProps);
            }
        }
        
        
        // DEFAULT_INK is resolved through getColor and the cache, so if DEFAULT_INK itself is not
        // found here this recursion does not stop.
        if (result == null) {
            // Set default to ink 0, which should map to the default color in the current session
            result = getColor(MetaInkName.DEFAULT_INK);
        }
        
        return result;
    }
    
    
    private final void initHighlightOnColor() {
        if (this.highlightOnColor == null) {
            // Locks on this rather than colorCache, so the two highlight initializers serialize
            // with each other; only their cache writes also take the colorCache lock.
            synchronized(this) {
                // With no session the field stays null, so every call to the getter retries and
                // returns null.
                if ((this.highlightOnColor == null) && (this.session != null)) {
                    MetaColorTableParm metaColorTable = this.session.getDefaultMetaColorTable();
                    boolean highlightOnColorNotFound = false;
                    
                    if (metaColorTable != null) {
                        String highlightOnColorName = metaColorTable.getOnColor();
                        
                        // A blank on-color name is treated like a missing table and falls back to
                        // the default ink color.
                        if (highlightOnColorName.trim().length() != 0) {
                            this.highlightOnColor = this.session.queryColor(highlightOnColorName);
                            
                            // Place the ink name & resolved color into the local cache.
                            // The ink name is used frequently to look up colors local, so putting it 
                            // in the cache here will improve performance.
                            synchronized(this.colorCache) {
                                this.colorCache.put(MetaInkName.HIGHLIGHT_ON, this.highlightOnColor);
                            }
                            
                        } else {
                            highlightOnColorNotFound = true;
                        }
                    } else {
                        highlightOnColorNotFound = true;
                    }
                    
                    if (highlightOnColorNotFound) {
                        // getColor takes the colorCache lock while this lock is held; lock order
                        // is this, then colorCache.
                        this.highlightOnColor = getColor(MetaInkName.DEFAULT_INK);
                        synchronized(this.colorCache) {
                            this.colorCache.put(MetaInkName.HIGHLIGHT_ON, this.highlightOnColor);
                        }
                    }
                }
            }
        }
    }
    
    
    
    private final void initHighlightOffColor() {
        if (this.highlightOffColor == null) {
            synchronized(this) {
                // Same pattern as the highlight-on initializer; without a session this returns
                // null on every call.
                if ((this.highlightOffColor == null) && (this.session != null)) {
                    MetaColorTableParm metaColorTable = this.session.getDefaultMetaColorTable();
                    boolean highlightOffColorNotFound = false;
                    
                    if (metaColorTable != null) {
                        String highlightOffColorName = metaColorTable.getOffColor();
                        
                        if (highlightOffColorName.trim().length() != 0) {
                            this.highlightOffColor = this.session.queryColor(highlightOffColorName);
                            
                            // Place the ink name & resolved color into the local cache.
                            // The ink name is used frequently to look up colors local, so putting it 
                            // in the cache here will improve performance.
                            synchronized(this.colorCache) {
                                this.colorCache.put(MetaInkName.HIGHLIGHT_OFF, this.highlightOffColor);
                            }
                            
                        } else {
                            highlightOffColorNotFound = true;
                        }
                    } else {
                        highlightOffColorNotFound = true;
                    }
                    
                    if (highlightOffColorNotFound) {
                        this.highlightOffColor = getColor(MetaInkName.DEFAULT_INK);
                        synchronized(this.colorCache) {
                            this.colorCache.put(MetaInkName.HIGHLIGHT_OFF, this.highlightOffColor);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Order matters: findColor returns the first entry whose name matches, so an earlier entry
     * shadows a later one with the same name. Entries derived from WHITE with K only depend on the
     * K value, for example K25 gives (192,192,192).
     */
    private static MfctColor[] buildStandardColors() {
        ArrayList result = new ArrayList();
        
        MfctColor whiteColor = new MfctColor("WHITE", 255, 255, 255);
        
        
        // Do the simple case first...
        result.add(redColor);
        result.add(greenColor);
        result.add(blueColor);
        
        
        result.add(new MfctColor("BROWN", 165, 42, 42));
        result.add(new MfctColor("CARDINAL", 190, 0, 50));
        result.add(new MfctColor("CYAN", 0, 255, 255));
        result.add(new MfctColor("GRAY", 127, 127, 127));
        result.add(new MfctColor("MAGENTA", 255, 0, 255));
        result.add(new MfctColor("ROYAL", 51, 51, 255));
        result.add(new MfctColor("RUBY", 190, 0, 50));
        result.add(new MfctColor("VIOLET", 164, 12, 164));
        
        result.add(createNamedColor(redColor, "H8", "PINKISH WHITE"));
        result.add(createNamedColor(redColor, "H9K25", "PINKISH GRAY"));
        result.add(createNamedColor(redColor, "H9K51", "REDDISH GRAY"));
        result.add(createNamedColor(redColor, "H13K73", "DARK REDDISH GRAY"));
        result.add(createNamedColor(redColor, "H16K15", "GRAYISH PINK"));
        result.add(createNamedColor(redColor, "H20K39", "LIGHT GRAYISH RED"));
        result.add(createNamedColor(redColor, "H16", "PALE PINK"));
        result.add(createNamedColor(redColor, "H30K52", "GRAYISH RED"));
        result.add(createNamedColor(redColor, "H39K21", "DARK PINK"));
        result.add(createNamedColor(redColor, "H30", "LIGHT PINK"));
        result.add(createNamedColor(redColor, "H53K15", "DEEP PINK"));
        result.add(createNamedColor(redColor, "H45", "MODERATE PINK"));
        result.add(createNamedColor(redColor, "H69", "STRONG PINK"));
        result.add(createNamedColor(redColor, "H100", "VIVID RED"));
            
            
        // now do the green inks
        result.add(createNamedColor(greenColor, "H4", "GREENISH WHITE"));
        result.add(createNamedColor(greenColor, "H4K18", "LIGHT GREENISH GRAY"));
        result.add(createNamedColor(greenColor, "H4K42", "GREENISH GRAY"));
        result.add(createNamedColor(greenColor, "H12K61", "DARK GREENISH GRAY"));
        result.add(createNamedColor(greenColor, "H13K73", "GRAYISH GREEN"));

        result.add(createNamedColor(greenColor, "H13K6", "VERY PALE GREEN"));
        result.add(createNamedColor(greenColor, "H16K24", "PALE GREEN"));
        result.add(createNamedColor(greenColor, "H33K40", "MODERATE GREEN"));
        result.add(createNamedColor(greenColor, "H30", "VERY LIGHT GREEN"));
        result.add(createNamedColor(greenColor, "H52K12", "LIGHT GREEN"));
        result.add(createNamedColor(greenColor, "H82", "BRILLANT GREEN"));
        result.add(createNamedColor(greenColor, "H100", "VIVID GREEN"));
            
        
        
        // now do the blue inks
        result.add(createNamedColor(blueColor, "H8", "BLUISH WHITE"));
        result.add(createNamedColor(blueColor, "H8K18", "LIGHT BLUISH GRAY"));
        result.add(createNamedColor(blueColor, "H9K42", "BLUISH GRAY"));
        result.add(createNamedColor(blueColor, "H13K73", "DARK BLUISH GRAY"));
        result.add(createNamedColor(blueColor, "H16K15", "PALE BLUE"));
        result.add(createNamedColor(blueColor, "H16", "EXTREMELY PALE BLUE"));
        result.add(createNamedColor(blueColor, "H30K52", "GRAYISH BLUE"));
        result.add(createNamedColor(blueColor, "H30", "VERY PALE BLUE"));
        result.add(createNamedColor(blueColor, "H64K11", "MODERATE BLUE"));
        result.add(createNamedColor(blueColor, "H69", "LIGHT BLUE"));
        result.add(createNamedColor(blueColor, "H82", "BRILLANT BLUE"));
        result.add(createNamedColor(blueColor, "H100", "STRONG BLUE"));
        
        
        // now do the gray inks
        result.add(createNamedColor(whiteColor, "K6", "EXTREMELY LIGHT GRAY"));
        result.add(createNamedColor(whiteColor, "K13", "VERY LIGHT GRAY"));
        result.add(createNamedColor(whiteColor, "K25", "LIGHT GRAY"));
        result.add(createNamedColor(whiteColor, "K52", "MEDIUM GRAY"));
        result.add(createNamedColor(whiteColor, "K73", "DARK GRAY"));
        result.add(createNamedColor(whiteColor, "K86", "VERY DARK GRAY"));
        result.add(createNamedColor(whiteColor, "K100", "BLACK"));


        return (MfctColor[]) result.toArray(new MfctColor[result.size()]);
    }
    
    
    
    public static final void writeColorTableHtml(String[] args) {
                
        try {
            // A missing argument throws ArrayIndexOutOfBoundsException, which the catch below
            // reports as the usage text.
            final String outputFileName = args[0];
            FileWriter fw = new FileWriter(outputFileName);
            PrintWriter pw = new PrintWriter(fw);
            
            String curColorName = null;
            String curRGBValueString = null;
            String curRGBHexString = null;
             
                
            // Start generating the HTML now.
            pw.println("<html>");
            pw.println("<head><title>Meta Color Test</title></head>");
            pw.println("<body>");
            pw.println("<h1>MetaColorHandler Standard colors table</h1>");
            pw.println("<table border=3 cellpadding=3>");
            pw.println("    <tr>");
            pw.println("        <th>Color name</th>");
            pw.println("        <th>RGB value</th>");
            pw.println("        <th>HTML Hex</th>");
            pw.println("        <th>Color sample</th>");
            pw.println("    </tr>");
            
            
            for (int i=0; i<standardColors.length; i++) {
              
               MfctColor curColor = standardColors[i];
               curRGBHexString = curColor.toHtmlHexString();
               curColorName = curColor.getName();
               curRGBValueString = curColor.toRgbValueString();
               
               pw.println("    <tr>");
               pw.println("        <td>" + curColorName  + "</td>");
               pw.println("        <td>" + curRGBValueString + "</td>");
               pw.println("        <td>" + curRGBHexString + "</td>");
               pw.println("        <td width=100 bgcolor=" + curRGBHexString + ">&nbsp;</td>");
               pw.println("    </tr>");
               
            }
             
            pw.println("</table>");
            pw.println("</body>");    
            pw.println("</html>");
            // End of HTML generation. 
            
            
           
            System.out.println("Output file generated: " + outputFileName);
            
            // Close files
            pw.close();
            fw.close();
            
            
        } catch (Exception e) {
            System.out.println("Usage:");
            System.out.println("");
            System.out.println(" java " + MetaColorHandler.class.getName() + " <outputFileName.html>");
            System.out.println("");
            System.out.println("");
            
            e.printStackTrace();
        }
    }
    
    
    public void reportColorMappings() {
        
        MfctColor curColor = null;
        MetaInkName curInkName = null;
        
        // The cache is copied into two parallel vectors so index i of inkNames always pairs with
        // index i of colorValues; the logging methods rely on this pairing.
        int cacheSize = this.colorCache.size();
        
        Iterator colorCacheKeyIterator = this.colorCache.keySet().iterator();
        
        Vector inkNames = new Vector();
        Vector colorValues = new Vector();
        
        
        while (colorCacheKeyIterator.hasNext()) {
            curInkName = (MetaInkName) colorCacheKeyIterator.next();
            curColor  = (MfctColor) this.colorCache.get(curInkName);
            inkNames.add(curInkName);
            colorValues.add(curColor);
        }

        
        logHighlightColors(inkNames, colorValues); // if any
        logMappedAndUnmappedColors(inkNames, colorValues); // if any
        
        
    }
    
    
    private final void logHighlightColors(Vector inkNames, Vector colorValues) {
        
        MfctColor resolvedColor = null;
        String colorName = null;
        String highlightOnRGBValues= null;
        String highlightOffRGBValues= null;
        
        
        for (int i=0; i < inkNames.size(); i++) {
            if (((MetaInkName)inkNames.get(i)).getFullName().equalsIgnoreCase(MetaInkName.HIGHLIGHT_OFF.getFullName())) {
                // color highlight off
                
                // get reg script color for that color name
                resolvedColor = this.session.getMfct().queryColor(this.session, ((MfctColor)colorValues.get(i)).getName());
                highlightOffRGBValues = resolvedColor.getRGBValuesAsString();
                colorName = ((MfctColor)colorValues.get(i)).getName() +  highlightOffRGBValues;
                if (ClassicFormatCheck.isClassicFormat()) {
                    Message msg = new Message(MetaParserMessageId.HIGHLIGHT_OFF_COLOR, colorName);
                    logHandler.logMessage(msg);
                } else
                   MetaParserMessages.issueHighlightOffColor(logHandler, colorName);
            } else if (((MetaInkName)inkNames.get(i)).getFullName().equalsIgnoreCase(MetaInkName.HIGHLIGHT_ON.getFullName())) {      
                

                resolvedColor = this.session.getMfct().queryColor(this.session, ((MfctColor)colorValues.get(i)).getName());
                highlightOnRGBValues = resolvedColor.getRGBValuesAsString();
                colorName = ((MfctColor)colorValues.get(i)).getName() +  highlightOnRGBValues;
                
                if (ClassicFormatCheck.isClassicFormat()) {
                    Message msg = new Message(MetaParserMessageId.HIGHLIGHT_ON_COLOR, colorName);
                    logHandler.logMessage(msg);
                } else
                   MetaParserMessages.issueHighlightOnColor(logHandler, colorName);
            }
        }        
    }
    
    
    
    private final void logMappedAndUnmappedColors(Vector inkNames, Vector colorValues) {
        MetaColorTableParm metaColorTable = this.session.getDefaultMetaColorTable();
        
        int numColorTableArrayElements = 0;
        if (metaColorTable != null) {
            numColorTableArrayElements = metaColorTable.getMetacolorsCount();
        }
        

        Vector matchedColors = new Vector();
        Vector matchingInks = new Vector();
        String resolvedColorRGBString = null;
        StringBuffer buf = null;
        MfctColor curColor = null;
        
        String colorName = null;
        
        for (int i=0; i<numColorTableArrayElements; i++) {
            MetaColorParm metaColor = metaColorTable.getMetacolors(i);
            
            boolean firstTime = true;
            buf = new StringBuffer();
            for (int j=0; j < inkNames.size(); j++) { 
                if (matchesMetaColor(metaColor, (MetaInkName)inkNames.get(j), (MfctColor)colorValues.get(j))) {               
                    if (firstTime) {
                        firstTime = false;
                        buf.append(((MetaInkName)inkNames.get(j)).getFullName());
                    } else {
                        buf.append("; " + ((MetaInkName)inkNames.get(j)).getFullName());
                    }
                    // Matched inks are overwritten with a marker name so the unmapped pass below
                    // skips them; this mutates the vector passed in by the caller.
                    inkNames.setElementAt(new MetaInkName("processed.ink.name"), j);
                }
            }
            
            // resolve to proper RGB value(s) from reg. script
            resolvedColorRGBString = this.session.getMfct().queryColor(this.session, metaColor.getColorname()).getRGBValuesAsString();
    

            // firstTime is still true only when no cached ink matched this table entry, and such
            // entries are not reported.
            if (!firstTime) { // at least one matching meta ink
                matchedColors.add("ink= " + metaColor.getInkName() + ", color= " + metaColor.getColorname() + ", RGB= " + resolvedColorRGBString);                    
                matchingInks.add(buf.toString());
            }
        }
        
       
        String colorTableString = null;
        
        for (int j=0; j<matchedColors.size(); j++) {
            
            colorTableString = (String) matchedColors.get(j); 
            
            String matchingInkString = (String) matchingInks.get(j);
            
            if (ClassicFormatCheck.isClassicFormat()) {
                Message msg = new Message(MetaParserMessageId.MAPPED_COLORS, colorTableString, matchingInkString);
                logHandler.logMessage(msg);
            } else
               MetaParserMessages.issueMappedColors(logHandler, colorTableString, matchingInkString);
        }
        
        // Report on inks not referenced in color table
        String curColorRGBString = null;
        
        
        // Track colors already reported so they are not looked up again.
        ArrayList visitedColors = new ArrayList(colorValues.size());
        
        
        
        for (int k =0; k < colorValues.size(); k++) {
            curColor = (MfctColor) colorValues.get(k);
            
            // Each distinct color is reported once, listing every unprocessed ink that maps to a
            // color of the same name.
            if (curColor != null) {    
                // If we haven't already looked up the color, then check to see if it has
                // any inks associated with it.  If it's not in the list of used ink names, then it's an
                // unmapped ink name.
                if (!(visitedColors.contains(curColor))) {
                    colorName = curColor.getName();
                    boolean firstTime = true;
                    buf = new StringBuffer();   
                    String curKeyName = null;
                    String curColorName = null;
                    
                    for (int m=0; m < inkNames.size(); m++) {
                        curColorName = (colorValues.get(m) == null) ? null : ((MfctColor)colorValues.get(m)).getName();
                        
                        curKeyName = ((MetaInkName)inkNames.get(m)).getFullName();
                        
                        // Inks whose name starts with the highlight catalog are excluded from the
                        // unmapped report since they are reported separately.
                        if (!(curKeyName.equalsIgnoreCase("processed.ink.name"))  &&  !(curKeyName.startsWith(MetaInkName.HIGHLIGHT_OFF.getCatalog()))) {            

                            if (colorName.equalsIgnoreCase(curColorName)) {
                                if (firstTime) {
                                    buf.append(((MetaInkName)inkNames.get(m)).getFullName());
                                } else {
                                    buf.append("; " + ((MetaInkName)inkNames.get(m)).getFullName());
                                }
                                firstTime = false;
                                
                                // add to visitedColors...use .contains when matching to check if a color has been visited previously (minimize lookup calls)
                                if (!(visitedColors.contains((MfctColor)colorValues.get(m)))) {
                                    visitedColors.add((MfctColor)colorValues.get(m));
                                }
                            }
                        }
                    }                        
                    if (buf.length() != 0) {
                        curColorRGBString = curColor.getRGBValuesAsString();
                        
                        String str1 = colorName + " RGB" + "=" + curColorRGBString;
                    
                        if (ClassicFormatCheck.isClassicFormat()) {
                            Message msg = new Message(MetaParserMessageId.UNMAPPED_COLORS, str1, buf);
                            logHandler.logMessage(msg);
                        } else
                           MetaParserMessages.issueUnmappedColors(logHandler, str1, buf.toString());
                    }
                }
            }
        }
    }
    
    
    
    private final boolean matchesMetaColor(MetaColorParm metaColor, MetaInkName inkName, MfctColor micolor) {        
        boolean result = false;
        
        // compare color name for metaColor and the colorName of micolor
        String metaColorCatalog = metaColor.getMetaInkName().getCatalog();
        String metaColorPalette = metaColor.getMetaInkName().getPalette();
       
        String metaColorColorName = metaColor.getMetaInkName().getColor();
        
        String colorCatalog = inkName.getCatalog();
        String colorPalette = inkName.getPalette();
        
        
        // "*" in the table entry's catalog or palette matches any value. The color test is a
        // prefix match on the resolved color name, so derived names like "RED.H30" match the table
        // color "RED".
        if ( (metaColorCatalog.equalsIgnoreCase(colorCatalog) || metaColorCatalog.equalsIgnoreCase("*")) &&
                (metaColorPalette.equalsIgnoreCase(colorPalette) || metaColorPalette.equalsIgnoreCase("*")) &&
                     (metaColorPalette.equalsIgnoreCase(colorPalette) || metaColorPalette.equalsIgnoreCase("*")) &&
                     (micolor.getName().startsWith(metaColor.getColorname())) ) {           
            result = true;
        }
        
        return result; 
    }

}
