/*
 * Supplies the WebGenerator shade-pattern message texts as a resource bundle whose entries come
 * from a Properties table filled once in a static block. getKeys and handleGetObject answer from
 * that table. The static getText and getHelp ask the framework wrapper for the current bundle and
 * read it through the retriever interface, whose instance methods here return the built-in English
 * constants.
 */
package com.selverix.d2e.transform.component.web.generator.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

/*
 * Key names and default English text for WebGenerator
 * 
 * Message resource class
 * 
 */
public class WebGeneratorMessageResources extends java.util.ResourceBundle implements com.selverix.d2e.transform.component.web.generator.i18n.IWebGeneratorRetriever { 

	/**
	 * getText and getHelp cast whatever bundle this wrapper returns to the retriever interface, so
	 * a bundle not implementing it fails with ClassCastException.
	 */
	private static final ResourceBundleWrapper wrapper = ResourceBundleWrapper
			.getBundleWrapper(
					"com.selverix.d2e.transform.component.web.generator.i18n.WebGeneratorMessageResources",
					WebGeneratorMessageResources.class.getClassLoader());

	private static final java.util.Properties defaults;

	public static final java.lang.String TEXT_KEY = "ShadePatternNamesInfoMessage_text";

	public static final java.lang.String HELP_KEY = "ShadePatternNamesInfoMessage_help";

	/**
	 * MessageFormat fills the {0} placeholder with the pattern names string.
	 */
	private static final java.lang.String textValue = "Shade Pattern names: {0}";

	private static final java.lang.String helpValue = "Provides the names of all the shade patterns.";

	static {
		java.util.Properties props = new java.util.Properties();
		props.setProperty(TEXT_KEY, textValue);
		props.setProperty(HELP_KEY, helpValue);
		defaults = props;
	}

	public static com.selverix.framework.util.ResourceBundleWrapper getWrapper() {
		return wrapper;
	}

	@Override
	public java.util.Enumeration getKeys() {
		return defaults.propertyNames();
	}

	@Override
	public Object handleGetObject(java.lang.String key) {
		// Returns null for any key other than the two defaults.
		return defaults.getProperty(key);
	}

	public static java.lang.String getText() {
		com.selverix.d2e.transform.component.web.generator.i18n.IWebGeneratorRetriever generatorRetriever = (com.selverix.d2e.transform.component.web.generator.i18n.IWebGeneratorRetriever) wrapper
				.getBundle();
		return generatorRetriever.getTextValue();
	}

	/**
	 * Returns the constant directly rather than reading the Properties table.
	 */
	public final java.lang.String getTextValue() {
		return textValue;
	}

	public static java.lang.String getHelp() {
		com.selverix.d2e.transform.component.web.generator.i18n.IWebGeneratorRetriever generatorRetriever = (com.selverix.d2e.transform.component.web.generator.i18n.IWebGeneratorRetriever) wrapper
				.getBundle();
		return generatorRetriever.getHelpValue();
	}

	public final java.lang.String getHelpValue() {
		return helpValue;
	}
}
