package com.selverix.d2e.system.messages;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.system.SystemMessages;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * A failed reset is logged by a logger that records warnings and above, as a successful reset is.
 */
class ResetFailMessageTest
{
    /** Records warnings and above only. */
    static class WarningsAndAbove implements ISelverixLogger
    {
        public boolean isDebugEnabled() { return false; }
        public boolean isConfigEnabled(String id) { return false; }
        public boolean isErrorEnabled(String id) { return true; }
        public boolean isFatalEnabled(String id) { return true; }
        public boolean isInfoEnabled(String id) { return false; }
        public boolean isSummaryEnabled(String id) { return false; }
        public boolean isWarningEnabled(String id) { return true; }
        public void log(String msg) { }
        public void log(BaseMessage msg) { }
        public void log(Throwable t) { }
        public void forceMessage(String category, String msg) { }
    }

    @Test
    void failedResetIsLoggedWhereSuccessfulResetIs()
    {
        ISelverixLogger logger = new WarningsAndAbove();
        assertTrue(new ResetSuccessfulMessage().isEnabledFor(logger));
        assertTrue(new ResetFailMessage().isEnabledFor(logger));
        assertTrue(SystemMessages.testResetFail(logger));
    }
}
