package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.PausableThread;

public class MetaParserIoThread extends PausableThread {
    
	private MetaParser parser;
	
	public MetaParserIoThread(MetaParser parser) {
		
		this.parser = parser;
		// The name is built from the job, the parser class and the parser name, so threads can be
		// told apart.
		super.setName(parser.getJob().createThreadName(MetaParser.class.getSimpleName(), parser.getParserName(), "IOThread"));
		
	}

	/**
	 * When the parser has errored during starting, it does no work but still stops: stopping
	 * marks its queues finished, so the translators and getNextPage end.
	 */
	public void workSlice() {
		parser.starting();
		if (!parser.hasErrored()) {
			parser.workSlice();
			pause();
			parser.stopping();
		} else {
			pause();
			parser.stopping();
		}
	}
	
}
