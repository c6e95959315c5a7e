package com.selverix.d2e.transform.component.pcl.driver.state;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.FontSettings;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * The colour of a text run whose font mapping gives none: the brush (fill) colour, else the pen
 * (stroke) colour.
 */
class TextStateTest
{
    @Test
    void textWithoutABrushTakesThePenColor() throws Exception
    {
        BaseDriver driver = new BaseDriver()
        {
            {
                pathContext = new PathContext(this);
                vectorPathState = new VectorPathState(this);
            }
            @Override public void initHandlers() { }
            @Override public FontSettings getAdvancedCoordSys() { return null; }
            @Override public boolean isSkipBlankPage() { return false; }
        };
        PathContext context = driver.getPathContext();
        context.getFillSpec().kind = PathContext.ColorSpec.NONE;   // no brush
        context.getStrokeSpec().red = 255;                         // a red pen
        TextState text = new TextState(driver);
        text.bind();

        Method fallback = TextState.class.getDeclaredMethod("fallbackColor");
        fallback.setAccessible(true);
        MfctColor color = (MfctColor) fallback.invoke(text);
        assertNotNull(color, "the text keeps the pen's colour");
        assertEquals(255, color.getRed());
    }
}
