/*
 * Runs the parser's main thread, named from the job and parser. Each slice starts the parser, runs
 * its work slice, waits for the next slice, then has the parser close its queue.
 */
package com.selverix.d2e.transform.component.linedata.parser;

import com.selverix.d2e.PausableThread;

public class LdParserMainThread extends PausableThread {
	private LdParser parser;

	public LdParserMainThread(LdParser parser) {
		this.parser = parser;

		super.setName(parser.getJob().createThreadName("LdParser", parser.getParserName(), "MainThread"));
	}

	/**
	 * Do the work for the parser thread.
	 */
	public void workSlice() {
		parser.starting();

		parser.workSlice();

		waitForNextSlice();

		parser.stopping();
	}
}
