/*
 * Runs the parser's input loop on its own pausable thread. Each work slice parses one page, and
 * the thread finishes as soon as parseNextPage returns false.
 */
package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.PausableThread;

public class ParserIoThread extends PausableThread {
    private AfpParser parser;


    public ParserIoThread(AfpParser parser) {
        this.parser = parser;

        // set the name of the IO thread
        super.setName(parser.getJob().createThreadName("AfpParser", parser.getParserName(),
                "IOThread"));
    }


    public void workSlice() {
        if (!this.parser.parseNextPage()) {
            this.finish();
        }
    }
}
