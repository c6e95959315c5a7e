/*
 * Serves six built-in message strings, three text and help pairs about shade pattern mapping and
 * rastered shade counts, as a ResourceBundle backed by a static Properties table. A static block
 * at the end fills that table, and getKeys and handleGetObject read from it. Each static getter
 * asks the shared wrapper for its loaded bundle, casts it to IPsGeneratorRetriever and calls the
 * matching default method, so callers get text from whichever bundle the wrapper supplies.
 */
package com.selverix.d2e.transform.component.ps.generator.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Class to hold the default ucm messages for this object.
 * Make sure that names match what's in message catalog.
 */
public class PsGeneratorMessageResources 
	extends ResourceBundle 
	implements IPsGeneratorRetriever
{
	/**
	 * The wrapper locates the bundle by this class's fully qualified name, using this class's own
	 * class loader.
	 */
	private static final ResourceBundleWrapper bundleWrapper =
		ResourceBundleWrapper.getBundleWrapper( "com.selverix.d2e.transform.component.ps.generator.i18n.PsGeneratorMessageResources",PsGeneratorMessageResources.class.getClassLoader());
	/**
	 * This table is empty until the static block at the end of the class runs; after that it holds
	 * exactly the six key and text entries.
	 */
	private static final Properties defaultProperties = new Properties();

	public static ResourceBundleWrapper getBundleWrapper() { return bundleWrapper; };

	public Enumeration getKeys() {
		// The keys come only from the local table, so the enumeration has the six message keys and
		// no keys inherited from a parent bundle.
		return defaultProperties.propertyNames();
	}
	
	public Object handleGetObject(String key) {
		// An unknown key gives null, which ResourceBundle treats as not found here, so the lookup
		// moves to the parent bundle and ends in MissingResourceException if no bundle has the
		// key.
		return defaultProperties.getProperty(key);
	}

	public static final String UNMAPPED_PATTERN_TEXT_KEY = "UnmappedPatternMessage_text";
	public static final String UNMAPPED_PATTERN_HELP_KEY = "UnmappedPatternMessage_help";
	/**
	 * The texts use MessageFormat-style placeholders; here {0} is the pattern name, {1} the
	 * original color and {2} the usage count.
	 */
	private static final String unmappedPatternText = "Unmapped pattern found. Pattern name={0}, original color={1}, usage count={2}";
	private static final String unmappedPatternHelp = "This message is issued when the ShadeMode parameter is set to Map and an unmapped shade pattern is encountered at runtime.  It is intended that the user will set the ShadeMode parameter to Map and then execute the job to retrieve a list of pattern names that can be used in to configure the ShadeMap parameters.";

	public static final String MAPPED_PATTERN_TEXT_KEY = "MappedPatternMessage_text";
	public static final String MAPPED_PATTERN_HELP_KEY = "MappedPatternMessage_help";
	private static final String mappedPatternText = "Shade pattern \"{0}\" has been mapped to color {1}. Usage count={2}";
	private static final String mappedPatternHelp = "This message is an informational message describing pattern names that have been mapped to Postscript colors.";

	public static final String TOO_MANY_SHADES_TEXT_KEY = "TooManyRasteredShadesMessage_text";
	public static final String TOO_MANY_SHADES_HELP_KEY = "TooManyRasteredShadesMessage_help";
	private static final String tooManyShadesText = "The number of rastered shades on some pages exceeds {0} which may result in unusable PostScript.  Consider mapping shades rather than rastering them.";
	private static final String tooManyShadesHelp = "This message is a warning indicating that the excessive number of rastered shades may result in unusable PostScript (such as errors when viewing using ghostscript or Acrobat).";

	
	public static String getUnmappedPatternText() { 
		// The cast requires the loaded bundle to implement IPsGeneratorRetriever, or it throws
		// ClassCastException; when that bundle is this class, the call returns the constant text
		// above.
		return ((IPsGeneratorRetriever)getBundleWrapper().getBundle()).defaultUnmappedPatternText(); 
	}
	public final String defaultUnmappedPatternText() { return unmappedPatternText; }
	public static String getUnmappedPatternHelp() { 
		return ((IPsGeneratorRetriever)getBundleWrapper().getBundle()).defaultUnmappedPatternHelp(); 
	}
	public final String defaultUnmappedPatternHelp() { return unmappedPatternHelp; }
	
	public static String getMappedPatternText() { 
		return ((IPsGeneratorRetriever)getBundleWrapper().getBundle()).defaultMappedPatternText(); 
	}
	public final String defaultMappedPatternText() { return mappedPatternText; }
	
	public static String getMappedPatternHelp() { 
		return ((IPsGeneratorRetriever)getBundleWrapper().getBundle()).defaultMappedPatternHelp(); 
	}
	public final String defaultMappedPatternHelp() { return mappedPatternHelp; }
			
	public static String getTooManyShadesText() { 
	    return ((IPsGeneratorRetriever)getBundleWrapper().getBundle()).defaultTooManyShadesText(); 
	}
	public final String defaultTooManyShadesText() { return tooManyShadesText; }
	
	public static String getTooManyShadesHelp() {
	    return ((IPsGeneratorRetriever)getBundleWrapper().getBundle()).defaultTooManyShadesHelp(); 
	}
	public final String defaultTooManyShadesHelp() { return tooManyShadesHelp; }
			
	static {
		// Each text is stored under its public key, so for example
		// getString(UNMAPPED_PATTERN_TEXT_KEY) returns unmappedPatternText through
		// handleGetObject.
		defaultProperties.setProperty(UNMAPPED_PATTERN_TEXT_KEY, unmappedPatternText);
		defaultProperties.setProperty(UNMAPPED_PATTERN_HELP_KEY, unmappedPatternHelp);
		defaultProperties.setProperty(MAPPED_PATTERN_TEXT_KEY, mappedPatternText);
		defaultProperties.setProperty(MAPPED_PATTERN_HELP_KEY, mappedPatternHelp);
		defaultProperties.setProperty(TOO_MANY_SHADES_TEXT_KEY, tooManyShadesText);
		defaultProperties.setProperty(TOO_MANY_SHADES_HELP_KEY, tooManyShadesHelp);
	}
}
