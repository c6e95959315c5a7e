package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.transform.component.web.common.CssStyle;
import com.selverix.d2e.transform.component.web.common.WebElementHandler;
import com.selverix.d2e.transform.common.mfct.HtmlFamilyDef;
import com.selverix.d2e.transform.common.mfct.HtmlFont;
import com.selverix.d2e.transform.common.mfct.HtmlOutputFont;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontType;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * Each distinct attribute combination used within the document is represented
 * by a CSS 2 rule to define the desired styling.
 * This class tracks the used attribute combinations,
 * assigns names to them, and then outputs them into the HTML document.
 */
public class FontRulesTable implements WebElementHandler
{
    private static final DebugContext mainDC = Debug.getDC("com.selverix.d2e.transform.component.web.generator.a");
    private static final DebugContext addFontDC = Debug.getDC("com.selverix.d2e.transform.component.web.generator.FontRulesTable.addFont");
    private static final DebugContext buildRuleSetDC = Debug.getDC("com.selverix.d2e.transform.component.web.generator.FontRulesTable.buildRuleSet");
    private static final DebugContext writeToDC = Debug.getDC("com.selverix.d2e.transform.component.web.generator.FontRulesTable.writeTo");

    private Hashtable ruleSetsByKey;
    private Hashtable ruleSetsByName;
    public static final String FONT_PREFIX = "font";
    public static final String Z_INDEX_VALUE = "4";

    /**
     * Construct a FontRulesTable instance.
     */
    public FontRulesTable()
    {
        DebugContext dc = mainDC;
        dc.entry();

        ruleSetsByKey = new Hashtable();
        ruleSetsByName = new Hashtable();

        dc.exit();
    }

    /**
     * Add the definition of an MfctXifFont to the table if it is not already there.
     * Generate and return a name for the font to use within the HTML document.
     * @param font  the font definition.
     * @param color the font color.
     * @param size  the font size.
     * @return      the name for the font to use within the HTML document.
     */
    public String resolveFont(MfctXifFont font, String color, float size)
    {
        DebugContext dc = addFontDC;
        dc.entry();

        String name;

        HtmlOutputFont hof = (HtmlOutputFont)font.getOutputFontTable().getOutputFont(OutputFontType.HTML);
        HtmlFamilyDef fontFamily = hof.getHtmlFamilyDef();

        StringBuffer key = new StringBuffer();
        HtmlFont[] fonts = fontFamily.getHtmlFonts();
        boolean isBold = font.isBold();
        boolean isItalic = font.isItalic();

        for (int i=0; i<fonts.length; i++)
        {
            key.append(fonts[i].getFontName());
            key.append(":");
        }

        key.append(size);
        key.append(":");
        key.append(isBold ? "bold" : "normal");
        key.append(":");
        key.append(isItalic ? "italic" : "normal");
        key.append(":");
        key.append(color);

        // The key joins the font names, size, weight, style and color, so an equal combination
        // reuses the existing rule name.
        name = (String) ruleSetsByKey.get(key.toString());

        if (name == null)
        {
            CssStyle ruleSet = buildRuleSet(fonts, size, isBold, isItalic, color);
            name = ruleSet.getSelector();
            ruleSetsByKey.put(key.toString(), name);
            ruleSetsByName.put(name, ruleSet);
        }

        dc.exit();
        return name;
    }

    /*
     * Build a CSS 2 rule corresponding to the attributes passed in.
     */
    private final CssStyle buildRuleSet(HtmlFont[] fonts, float size, boolean bold, boolean italic, String color)
    {
        DebugContext dc = buildRuleSetDC;
        dc.entry();

        CssStyle ruleSet = null;
        StringBuffer fontString = null;

        // Names are font1, font2 and so on, in creation order. The number is the current table
        // size plus 1, so entries must never be removed.
        ruleSet = new CssStyle(nextFontName());
        fontString = new StringBuffer();

        for (int i=0; i<fonts.length; i++)
        {
            fontString.append(fonts[i].getFontName());

            if (i + 1 < fonts.length)
            {
                fontString.append(",");
            }
        }

        String weight = bold ? "bold" : "normal";
        String style = italic ? "italic" : "normal";

        ruleSet.setProperty("font-family", fontString.toString());
        // Size is written with Java float formatting, for example 12.0 becomes "12.0px".
        ruleSet.setProperty("font-size", String.valueOf(size) + "px");
        ruleSet.setProperty("font-weight", weight);
        ruleSet.setProperty("font-style", style);
        ruleSet.setProperty("color", color);
        ruleSet.setProperty("position", "absolute");
        ruleSet.setProperty("z-index", Z_INDEX_VALUE);

        dc.exit();
        return ruleSet;
    }

    /*
     * Generate a name for the next font definition.
     */
    private final String nextFontName()
    {
        int i = ruleSetsByName.size() + 1;
        return FONT_PREFIX + i;
    }

    /**
     * Write the CSS rules it holds as part of the output.
     * @param out  The target for the output stream.
     */
    public int writeTo(OutputStream out) throws IOException
    {
        DebugContext dc = writeToDC;
        dc.entry();
        int count = 0;

    	int size = ruleSetsByName.size();

        // Rebuilds each name from 1 to the table size, which relies on the sequential naming.
        // Rules are written in creation order.
        for (int i=1; i<=size; i++)
        {
            String name = FONT_PREFIX + i;
            CssStyle ruleSet = (CssStyle) ruleSetsByName.get(name);
            count += ruleSet.writeTo(out);
        }

        dc.exit();
        return count;
    }
}
