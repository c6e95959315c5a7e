package com.selverix.d2e.transform.component.web.common;

/**
 * A generated page (frameset, navigation) that writes its whole HTML with writeTo, as the page
 * writer expects of every page it holds.
 */
public interface WritablePage extends WebPage {
}
