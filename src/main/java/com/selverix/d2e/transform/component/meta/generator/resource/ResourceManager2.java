package com.selverix.d2e.transform.component.meta.generator.resource;

import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.MetaFont;
import com.selverix.d2e.transform.common.mfct.MetaOutputFont;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontTable;
import com.selverix.d2e.transform.common.mfct.OutputFontType;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.layer.XifLayerUtil;
import com.selverix.d2e.transform.component.meta.generator.MetaGenerator;
import com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParm;
import com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;
import java.util.Vector;

/**
 * Per-generator caches of font and JSL loaders, output font names and flattened form element
 * lists. The constructor loads every configured JSL file, so a manager is only usable after that
 * pass.
 */
public class ResourceManager2 {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.resource.d");
	private static final DebugContext resourceLoadDebug = Debug.getDC(debugContext, "EnsureResourceIsLoaded");
	private static final DebugContext jslLoadDebug = Debug.getDC(debugContext, "loadJsl");
	private static final DebugContext fontAvailableDebug = Debug.getDC(debugContext, "EnsureFontIsAvailable");

	private HashMap parsedResources = new HashMap();
	private HashMap jslResources = new HashMap();
	private HashMap sessionCache = new HashMap();
	private HashMap layerCache = new HashMap();
	private HashMap mappingCache = new HashMap();
	private HashMap outputFontNames = new HashMap();
	private HashMap fontNameCache = new HashMap();

	private HashMap flattenedElementLists = new HashMap();

	private MetaGenerator generator;
	private MetaGeneratorParm parameters;
	private InputResourcesParm inputResources;
	private IoUtility ioUtility;
	private MfctSession mfctSession;

	public ResourceManager2(MetaGenerator generator) {
		this.generator = generator;
		this.parameters = generator.getParameters();
		this.inputResources = parameters.getInputResources();
		this.ioUtility = generator.getIoUtility();
		this.mfctSession = generator.getMfctSession();

		// Runs last, once every collaborator field is set, because JSL loaders are built from
		// parameters, mfctSession and ioUtility.
		loadJslFiles();
	}

	/**
	 * Loads the JSL files specified by the configuration
	 * and logs an error for each file that failed to load.
	 */
	private final void loadJslFiles() {
		DebugContext debug = jslLoadDebug;
		debug.entry();

		FileDefList fdJsl = this.inputResources.getFdJsl();
		for (int i = 0; i < fdJsl.getEntryCount(); ++i) {
			String fileName = fdJsl.getEntry(i).getLocation();
			JslResourceLoader loader = getJslResource(fileName);
			// getJslResource returns the loader after its load attempt, so the failed flag is
			// final here. Each failed file adds one CANNOT_LOAD_JSL error, and the rest are still
			// tried.
			if (loader.failed) {
				if (debug.isEnabled(1)) {
					debug.log(1, "loadJsl failed: " + fileName);
				}
				this.generator.getLogHandler().logSimpleMessage('e', "CANNOT_LOAD_JSL");
			}
		}
	}

	/**
	 * load the resource data.
	 */
	private final void loadResourceData(MetaResourceLoader resource) {
		DebugContext debug = resourceLoadDebug;
		debug.entry();

		if (!resource.isLoaded()) {
			synchronized (resource) {
				// Marks the resource failed before loading, so an exception from loadResource
				// leaves it failed. Only a loader that completes can clear the flag.
				resource.setFailed(true);
				try {
					this.generator.getMfctSession().loadResource(resource.getDescription(), resource);
				} catch (Exception e) {
					debug.exception(e);
				} finally {
					// Set even after an exception, so a failed resource is not attempted again.
					resource.setLoaded(true);
				}
			}
		}

		debug.exit();
		return;
	}

	public void initialize()  {
	}

	/**
	 * Returns a resource from the cache, creating and caching it
	 * for font and JSL types if not yet present.
	 * @param keyValue the key name of the element
	 * @param cache the cache hash map
	 * @param type the type of the resource
	 * @return the resource, null if none exists or can be created for the type
	 */
	private final MetaResourceLoader getOrCreateResource(String keyValue, HashMap cache, MetaResourceLoader.ResourceType type, Object[] problems)
	{
		MetaResourceLoader result = null;
		// Locks the given cache so concurrent callers for one key get the same loader instance.
		synchronized (cache) {
			result = (MetaResourceLoader) cache.get(keyValue);
			if (result == null) {
				result = (MetaResourceLoader) cache.get(keyValue);
				if (result == null) {
					// Only font and JSL types produce a loader and are cached. Form, image and
					// logo types return null and cache nothing, so each call asks again.
					if (type == MetaResourceLoader.FONT_TYPE) {
						result = new FontResourceLoader(keyValue, this.parameters, this.mfctSession, this.ioUtility, this);
						cache.put(keyValue, result);
					}
					else if (type == MetaResourceLoader.FORM_TYPE || type == MetaResourceLoader.IMAGE_TYPE) {
						result = null;
					}
					else if (type == MetaResourceLoader.JSL_TYPE) {
						result = new JslResourceLoader(keyValue, this.parameters, this.mfctSession, this.ioUtility);
						cache.put(keyValue, result);
					}
					else if (type == MetaResourceLoader.LOGO_TYPE) {
						result = null;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns the list of flattened Xif elements for a form reference,
	 * building and caching it if not yet present.
	 */
	public Vector getFlattenedElements(XifFormRefElement formRef)
	{
		Vector result = null;
		// Built once per form reference and reused on later calls for the same reference.
		result = (Vector) this.flattenedElementLists.get(formRef);
		if (result == null) {
			result = XifLayerUtil.buildFlattenedXifElementList(formRef, 0, null);
			this.flattenedElementLists.put(formRef, result);
		}

		return result;
	}

	/**
	 * Returns a resource from the cache, loading it if not yet loaded.
	 * @param keyValue the key name of the element
	 * @param cache the cache hash map
	 * @param type the type of the resource
	 * @return the resource
	 */
	private final MetaResourceLoader getLoadedResource(String keyValue, HashMap cache, MetaResourceLoader.ResourceType type, Object[] problems)
	{
		// Both callers here pass FONT_TYPE or JSL_TYPE, for which getOrCreateResource never
		// returns null.
		MetaResourceLoader result = getOrCreateResource(keyValue, cache, type, problems);
		if (!result.isLoaded()) {
			// Locked on the loader and re-checked, so two threads asking for an unloaded resource
			// trigger only one ensureResourceIsLoaded2 call.
			synchronized (result) {
				if (!result.isLoaded()) {
					result.ensureResourceIsLoaded2();
				}
			}
		}

		return result;
	}

	/**
	 * Returns a specific JSL resource from the JSL resources cache
	 */
	private final JslResourceLoader getJslResource(String keyValue)
	{
		return (JslResourceLoader) getLoadedResource(keyValue, this.jslResources, MetaResourceLoader.JSL_TYPE, null);
	}

	/**
	 * Returns a specific loaded resource from the parsed resources cache
	 */
	public FontResourceLoader getParsedResource(String keyValue)
	{
		return (FontResourceLoader) getLoadedResource(keyValue, this.parsedResources, MetaResourceLoader.FONT_TYPE, null);
	}

	/**
	 * Removes a specific resource from the parsed resources cache.
	 */
	public void removeParsedResource(String keyValue)
	{
		// The next getParsedResource for this key creates and loads a fresh loader.
		this.parsedResources.remove(keyValue);
		return;
	}

	/**
	 * Replaces the output font name of a font that already has one.
	 * @param font the font instance to be updated
	 * @param fontName the new font name for the font
	 * @return true if the font had a name that was replaced
	 */
	public boolean setFontName(MfctXifFont font, String fontName)
	{
		boolean result = false;

		// Only fonts that already have an output name are updated. A font with no entry stays
		// absent and the result is false.
		String obj = (String) this.outputFontNames.get(font);
		if (obj != null) {
			this.outputFontNames.remove(font);
			this.outputFontNames.put(font, fontName);
			result = true;
		}

		return result;
	}

	/**
	 * Gets the mapped name to be used for a font. Returns null if the
	 * font has no cached output name but an entry in the font name cache.
	 */
	public String getOutputFontName(MfctXifFont font)
	{
		String result = null;
		if (font != null) {
			result = (String) this.outputFontNames.get(font);
			if (result == null) {
				// A non-null name-mapping entry makes this return null instead of deriving a name
				// through findMetaFontName.
				String tmpObj = (String) this.fontNameCache.get(font);
				if (tmpObj != null) {
					return null;
				}
				else {
					result = findMetaFontName(font);
					if (result != null) {
						// Only non-null names are cached, so a font whose lookup yields null is
						// looked up again on every call.
						this.outputFontNames.put(font, result);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns true if the font name cache has a non-null entry for this font.
	 */
	public boolean hasFontNameMapping(MfctXifFont font)
	{
		boolean result = false;

		String tmpObj = (String) this.fontNameCache.get(font);
		if (tmpObj != null) {
			result = true;
		}

		return result;
	}

	/**
	 * Finds or creates an entry for a specified font.
	 */
	public String resolveFontName(MfctXifFont font)
	{
		String result = null;
		if (font != null) {
			String tmpObj = (String) this.fontNameCache.get(font);
			if (tmpObj == null) {
				tmpObj = lookupMetaFontName(font);
			}

			result = tmpObj;
		}

		// The result is stored even when it is null, and even for a null font. A null value does
		// not count as a mapping in hasFontNameMapping.
		this.fontNameCache.put(font, result);
		return result;
	}

	/**
	 * Finds and returns a specified font's name. Fonts of families other
	 * than the program default are resolved through the program default family.
	 */
	private final String lookupMetaFontName(MfctXifFont font)
	{
		String result = null;

		OutputFontTable outputFonts = font.getOutputFontTable();

		if (outputFonts != null) {
			MetaOutputFont outputFont = (MetaOutputFont) outputFonts
					.getOutputFont(OutputFontType.META);

			String familyName = outputFont.getFamilyName();
			// The family is compared case-insensitively. Both branches take the font name from the
			// PROGRAM DEFAULT family, using the font's resolved point size and orientation.
			if (familyName.equalsIgnoreCase("PROGRAM DEFAULT")) {
				result = this.mfctSession.getMfct().getMetaFamilyDefByName(this.mfctSession, familyName)
						.getMetaFontFor(font.getResolvedPointSize(), font.getXifFont().getOrientation())
						.getFontName();
			} else if (familyName != null) {
				result = this.mfctSession.getMfct().getMetaFamilyDefByName(this.mfctSession, "PROGRAM DEFAULT")
						.getMetaFontFor(font.getResolvedPointSize(), font.getXifFont().getOrientation())
						.getFontName();
			}
		} else {
			System.out.println("check 2");
		}

		return result;
	}

	/**
	 * Finds and returns a specified font's name.
	 */
	private final String findMetaFontName(MfctXifFont font)
	{
		String result = null;

		FontMapping fontMap = font.getFontMapping();
		if (fontMap != null) {
			OutputFontTable outputFonts = fontMap.getOutputFonts();
			if (outputFonts != null) {
				outputFonts.getName();
			}
			else {
				System.out.println("check 1");
			}

			outputFonts = font.getOutputFontTable();
			if (outputFonts != null) {
				MetaOutputFont outputFont = (MetaOutputFont) outputFonts
						.getOutputFont(OutputFontType.META);

				String familyName = outputFont.getFamilyName();
				// Fonts in the PROGRAM DEFAULT family get no name here, so getOutputFontName
				// returns null for them.
				if (familyName.equalsIgnoreCase("PROGRAM DEFAULT")) {
					// No font
				} else if (familyName != null) {
					MetaFont metaFont = this.mfctSession.getMfct().getMetaFamilyDefByName(
							this.mfctSession, familyName).getMetaFontFor(font
							.getResolvedPointSize(), font.getXifFont().getOrientation());
					if (metaFont == null) {
						System.out.println("check 6");
					}
					else {
						result = metaFont.getFontName();
					}
				}
			} else {
				System.out.println("check 2");
			}
		}
		else {
			System.out.println("check 3");
		}

		return result;
	}
}
