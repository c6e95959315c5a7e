package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.transform.component.web.generator.messages.ShadePatternNamesInfoMessage;
import com.selverix.framework.util.message.ISelverixLogger;

public final class WebGeneratorMessages
{
    public static boolean testShadePatternNamesInfo(ISelverixLogger logger)
    {
        return logger.isInfoEnabled("ShadePatternNamesInfo(WebGenerator)");
    }
    public static void issueShadePatternNamesInfo(ISelverixLogger logger, String shadePatternNamesList)
    {
        issueShadePatternNamesInfo(logger, shadePatternNamesList, null);
    }
    /**
     * The message is built and logged only when the info level for this message ID is enabled. The
     * exception is optional.
     */
    public static void issueShadePatternNamesInfo(ISelverixLogger logger, String shadePatternNamesList, Throwable t)
    {
        if(testShadePatternNamesInfo(logger))
        {
            ShadePatternNamesInfoMessage msg = new ShadePatternNamesInfoMessage(shadePatternNamesList);
            if(null != t) msg.setRelatedException(t);
            logger.log(msg);
        }
    }
    public static String formatShadePatternNamesInfo(String shadePatternNamesList)
    {
        return ShadePatternNamesInfoMessage.format(shadePatternNamesList);
    }
}
