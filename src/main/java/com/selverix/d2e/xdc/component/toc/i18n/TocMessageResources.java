package com.selverix.d2e.xdc.component.toc.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * This is the base resource bundles class for the Toc Component.
 * It provides the required placeholders and accessors to do localization from properties
 * files.
 *
 */
public class TocMessageResources
	extends ResourceBundle
	implements ITocRetriever
{

	/**
	 * Created once in the static block. It wraps the bundle named after this class and loaded
	 * through this class's own class loader.
	 */
	private static final ResourceBundleWrapper bundleWrapper;
	
	/**
	 * Holds the built-in English texts that back getKeys and handleGetObject. It is filled once in
	 * the static block and only read afterwards.
	 */
	private static final Properties properties;
	
	/** Missing Value Entry found */
	public static final String missingValuesTextKey = "TocentryMissingValuesMessage_text";
	/**
	 * The key strings must match the keys set in the static block, because lookups through the
	 * bundle go by these names.
	 */
	public static final String missingValuesHelpKey = "TocentryMissingValuesMessage_help";
	/**
	 * MessageFormat pattern with three arguments: {0} is the component name, {1} the entry ID and
	 * {2} the entry text.
	 */
	private static final String missingValuesText = 
							"Table of Contents {0}, Entry {1} did not resolve some field values, and ended up as {2}";
	private static final String missingValuesHelp =
							"The Table of Contents Entry was defined with embeded field values which were not encountered before the end of the document, so the field placeholders remain in the entry text.  The entry will exist in the output but the placeholders will remain.";
	
	/** Messages relating to exceptions encountered during processing */
	public static final String exceptionTextKey = "TocExceptionMessage_text";
	public static final String exceptionHelpKey = "TocExceptionMessage_help";
	/**
	 * MessageFormat pattern with two arguments: {0} is the current event and {1} the exception
	 * detail.
	 */
	private static final String exceptionText =
							"Table of Contents Exception: Event:={0}    Exception Detail:={1}";
	private static final String exceptionHelp =
							"Gives detail of an exception that occured in the Toc component while processing an event.";
	
	
	/** Missing Parent Entry */
	public static final String missingParentTextKey = "TocentryMissingParentMessage_text";
	public static final String missingParentHelpKey = "TocentryMissingParentMessage_help";
	/**
	 * MessageFormat pattern with four arguments: component name, entry ID, parent entry ID and
	 * entry text, in that order.
	 */
	private static final String missingParentText =
							"Table of Contents {0}, Entry {1} was missing a parent {2} at the end of the Document and has been lost. Entry" +
							"was {3}";
	private static final String missingParentHelp =
							"The Xft Table of contents builder had an Toc Entry which did not have any parent assigned to it by the " +
							"end of the Document.  This means that you may have a Trigger for a Parent Toc Entry set to something that " +
							"does not occur before the end of the document.";
					
	
	/** Doc processed  */
	public static final String docInfoTextKey = "TocDocInfoMessage_text";
	public static final String docInfoHelpKey = "TocDocInfoMessage_help";
	/**
	 * MessageFormat pattern with two arguments. For example, "Toc1" and "done" format as "Toc:
	 * Toc1 - done".
	 */
	private static final String docInfoText =
							"Toc: {0} - {1}";
	private static final String docInfoHelp =
							"Information message from Table of Contents Component relating to the end of a document.  This information " +
							"may include a text version of the bookmark output tree.";
	
	static {
		// The wrapper is built before the properties are filled. This is harmless because the
		// properties are read only when keys or objects are looked up, not during construction.
		bundleWrapper = ResourceBundleWrapper
							.getBundleWrapper("com.selverix.d2e.xdc.component.toc.i18n.TocMessageResources", 
									TocMessageResources.class.getClassLoader());
		// Each text and help constant is registered under its key, so a key lookup on this bundle
		// returns the same text as the matching default method.
		properties = new Properties();
		properties.setProperty(missingValuesTextKey, missingValuesText);
		properties.setProperty(missingValuesHelpKey, missingValuesHelp);
		properties.setProperty(exceptionTextKey, exceptionText);
		properties.setProperty(exceptionHelpKey, exceptionHelp);
		properties.setProperty(missingParentTextKey, missingParentText);
		properties.setProperty(missingParentHelpKey, missingParentHelp);
		properties.setProperty(docInfoTextKey, docInfoText);
		properties.setProperty(docInfoHelpKey, docInfoHelp);
	}
	
	/**
	 * Gives the message classes and other callers one shared wrapper, so every lookup resolves
	 * through the same bundle.
	 */
	public static ResourceBundleWrapper getBundleWrapper(){
		return bundleWrapper;
	}
	
	/**
	 * ResourceBundle loading needs a public no-argument constructor to create this class by name.
	 */
	public TocMessageResources(){}

/**
 * Returns Enumeration of the Keys in the Properties attached.
 *
 * @return Enumeration of Keys
 */
@Override
public Enumeration getKeys() {
	// Lists only the keys registered in the static block. Parent bundle keys are merged by
	// ResourceBundle itself, not here.
	return properties.propertyNames();}

/**
 * Returns object matching Key
 *
 * @param key key of object required.
 * @return Object specified by key.
 */
@Override
public Object handleGetObject(String key) {
	// Returns null for an unknown key. ResourceBundle then tries the parent bundle, and getObject
	// throws MissingResourceException if no bundle has the key.
	return properties.getProperty(key);
}

/**
 * Get the message text used for the missing values output.
 *
 * @return Message text used for missing values
 */
public static String getMissingValuesText(){
	// The bundle the wrapper returns must implement ITocRetriever, otherwise this cast throws
	// ClassCastException. The default methods are final, so any bundle of this type returns the
	// built-in constant.
	return ((ITocRetriever)bundleWrapper.getBundle()).defaultMissingValuesText();
}

/**
 * The default message text used for missing values.
 *
 * @return default message for missing values.
 */
public final String defaultMissingValuesText(){
	// Final, so this returns the built-in text whatever bundle instance it is called on.
	return missingValuesText;
}



/**
 * Get the help text used for the missing values output.
 *
 * @return Help text used for missing values
 */
public static String getMissingValuesHelp(){
	// Same cast rule as getMissingValuesText: the wrapped bundle must implement ITocRetriever.
	return ((ITocRetriever)bundleWrapper.getBundle()).defaultMissingValuesHelp();
}

/**
 * The default help text used for missing values.
 *
 * @return default help for missing values.
 */
public final String defaultMissingValuesHelp(){
	return missingValuesHelp;
}

/**
 * Get the message text used for the Exceptions output.
 *
 * @return Message text used for Exceptions
 */
public static String getExceptionText(){
	// Same cast rule: the wrapped bundle must implement ITocRetriever.
	return ((ITocRetriever)bundleWrapper.getBundle()).defaultExceptionText();
}

/**
 * The default message text used for Exceptions.
 *
 * @return default message for Exceptions.
 */
public final String defaultExceptionText(){
	return exceptionText;
}



/**
 * Get the help text used for the Exception output.
 *
 * @return Help text used for Exceptions
 */
public static String getExceptionHelp(){
	return ((ITocRetriever)bundleWrapper.getBundle()).defaultExceptionHelp();
}

/**
 * The default help text used for Exceptions.
 *
 * @return default help for Exceptions.
 */
public final String defaultExceptionHelp(){
	return exceptionHelp;
}

/**
 * Get the message text used for the Missing Parent output.
 *
 * @return Message text used for Missing Parent
 */
public static String getMissingParentText(){
	// Same cast rule: the wrapped bundle must implement ITocRetriever.
	return ((ITocRetriever)bundleWrapper.getBundle()).defaultMissingParentText();
}

/**
 * The default message text used for Missing Parent.
 *
 * @return default message for Missing Parent.
 */
public final String defaultMissingParentText(){
	return missingParentText;
}



/**
 * Get the help text used for the Missing Parent output.
 *
 * @return Help text used for Missing Parent
 */
public static String getMissingParentHelp(){
	// Same cast rule: the wrapped bundle must implement ITocRetriever.
	return ((ITocRetriever)bundleWrapper.getBundle()).defaultMissingParentHelp();
}

/**
 * The default help text used for Missing Parent.
 *
 * @return default help for Missing Parent.
 */
public final String defaultMissingParentHelp(){
	return missingParentHelp;
}


/**
 * Get the message text used for the Doc Info output.
 *
 * @return Message text used for Doc Info
 */
public static String getDocInfoText(){
	// Same cast rule: the wrapped bundle must implement ITocRetriever.
	return ((ITocRetriever)bundleWrapper.getBundle()).defaultDocInfoText();
}

/**
 * The default message text used for Doc Info.
 *
 * @return default message for Doc Info.
 */
public final String defaultDocInfoText(){
	return docInfoText;
}



/**
 * Get the help text used for the Doc Info output.
 *
 * @return Help text used for Doc Info
 */
public static String getDocInfoHelp(){
	// Same cast rule: the wrapped bundle must implement ITocRetriever.
	return ((ITocRetriever)bundleWrapper.getBundle()).defaultDocInfoHelp();
}

/**
 * The default help text used for Doc Info.
 *
 * @return default help for Doc Info.
 */
public final String defaultDocInfoHelp(){
	return docInfoHelp;
}

}
