/*
 * Issues and formats the shade pattern names info message. The issue methods build the message
 * only when the logger has that info level enabled, attach a related exception when one is given,
 * and log it; the format method returns the text without logging.
 */
package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.transform.component.web.generator.messages.ShadePatternNamesInfoMessage;
import com.selverix.framework.util.message.ISelverixLogger;

public final class WebGeneratorMessages
{
    public static boolean testShadePatternNamesInfo(ISelverixLogger logger)
    {
        // The message is issued only when the key ShadePatternNamesInfo(WebGenerator) is enabled
        // for info.
        return logger.isInfoEnabled("ShadePatternNamesInfo(WebGenerator)");
    }
    public static void issueShadePatternNamesInfo(ISelverixLogger logger, String patternNames)
    {
        issueShadePatternNamesInfo(logger, patternNames, null);
    }
    public static void issueShadePatternNamesInfo(ISelverixLogger logger, String patternNames, Throwable t)
    {
        if(testShadePatternNamesInfo(logger))
        {
            ShadePatternNamesInfoMessage msg = new ShadePatternNamesInfoMessage(patternNames);
            if(null != t) msg.setRelatedException(t);
            logger.log(msg);
        }
    }
    public static String formatShadePatternNamesInfo(String shadePatternNamesList)
    {
        return ShadePatternNamesInfoMessage.format(shadePatternNamesList);
    }
}
