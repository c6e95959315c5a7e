package com.selverix.d2e.transform.component.afp.parser.resource;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResourceLoader;
import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.mfct.CharMap;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Hashtable;
import java.util.Map;

public class OpenTypeFontParserResource extends BaseAfpResource {
	private final static DebugContext ensureLoadedDebugContext = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.parser.resource.OpenTypeFontResource.ensureResourceIsLoaded");

	private OpenTypeFontResource fontResource;
	private OpenTypeXifFont xifFont;

	/**
	 * Holds one font instance per size and face key; the key format is set in getXifFont.
	 */
	private Map fontCache = new Hashtable(); // needed for scaled fonts

	public OpenTypeFontParserResource(String resourceName, AfpParser parser, ResourceVersionProvider versionProv) {
		super(BaseAfpResource.OPEN_TYPE_FONT, resourceName, parser, versionProv);
	}


	/**
	 * We first check the ResourceStack for the resource
	 * which would be provided if it were sent with the input
	 * AFP Dataset.  If we don't find it there, the font is
	 * loaded through the Job's resource cache instead.
	 *
	 * @param resourceStack created by the AfpParser _initialized_
	 */
	@Override
	public void loadFromResGroup(ResourceStack resourceStack) {

		ensureLoadedDebugContext.entry();

		synchronized (this) { // only do this once!
			if (!loaded) {
				fontResource = (OpenTypeFontResource) findInGroup(resourceStack);

				if (!loaded) { // did not find it in a Group
					OpenTypeFontResourceLoader resourceLoader = new OpenTypeFontResourceLoader(afpParser.getIoUtility());
					OpenTypeFontResourceLoader.LoadContext resourceLoadContext = new OpenTypeFontResourceLoader.LoadContext();

					resourceLoadContext.setFontName(this.getName());

					// process FDOPENTYPEFONTS
					if ((versionKey != null) &&
							(versionKey.compareTo(resourceType.name + ":" + resourceName) != 0)
							&& (versionKey.compareTo(this.getName()) != 0)) {

						resourceLoadContext.setSkipSession(true);
						resourceLoadContext.setResourceName(versionKey);
						resourceLoadContext.setFileDefList(afpParser.getParameters().getFdOpenTypefonts());
					}

					resourceLoadContext.setSession(
							afpParser.getJob().getFontEnvironmentSession());

					// The cache key is the loader's form of this.loadKey, so group and cache
					// lookups can use different keys.
					String loadKey = resourceLoader.getResourceKey(this.loadKey);
					// need to ask the loader here what it's default key would be
					ResourceRecord record = afpParser.getJob().loadResourceRecord(
							loadKey, resourceLoader, resourceLoadContext);

					fontResource = (OpenTypeFontResource) record.getResource();

					// this is just for logging purposes
					if (fontResource != null) {
						super.setStatus(fontResource.getFileName());
					}

					if (record.hadErrorLoading()) {
						// if we only have the name of the font, no index
						// we use the name as fileName and tell the user that we couldn't load that opentype font
						if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().
								getMessageFormat() == MessageFormatEnum.CLASSIC) {
							afpParser.getMessageHandler().logMessage(new Message(
									AfpParserMessageId.FONT_LOAD_FAILED, getName(), getName()), record.getLoaderException());
						} else {
							AfpCommonMessages.issueFontLoadFailed(afpParser.getMessageHandler(),
									getName(), getName());
						}

						// cannot load it at all - so we've failed
						xifFont = null;

						failed = true;
						if (record.getLoaderException() != null) {
							loaderException = record.getLoaderException();
							ensureLoadedDebugContext.exception(record.getLoaderException());
						}
					} else if (fontResource != null) {
						fontResource.setComplete(true);
					} else {
						failed = true;
					}

					loaded = true;
				}
			}
		}

		ensureLoadedDebugContext.exit();
	}

	/**
	 * Returns null when the font resource is missing and nothing is cached for the key. The key
	 * holds only width, height and face name. For example, 10.0, 12.0, "Bold" gives
	 * "10.0-12.0-Bold". Requests that differ only in faceStyleId or map therefore get the first
	 * instance made.
	 */
	public OpenTypeXifFont getXifFont(float width, float height, PageState ps,
									  int faceStyleId, String faceName, CharMap map) {
		OpenTypeXifFont cachedFont = null;
		String oldFontKey = null;
		if (faceName != null)
			oldFontKey = width + "-" + height + "-" + faceName;
		else
			oldFontKey = width + "-" + height;

		// we cache at this level
		cachedFont = (OpenTypeXifFont) fontCache.get(oldFontKey);

		// Page usage is recorded on every call, including cache hits.
		recordPage(ps.getPageCount());  // record this usage of this font on this page

		// if we haven't gotten font yet, ask the resource for it
		if ((fontResource != null) && (cachedFont == null)) {
			// first time made so cache it.

			cachedFont = fontResource.getXifFontInstance(
					width, height, faceStyleId, faceName, map);

			//resolve MFCT Font
			cachedFont.setMfctFont(OpenTypeMfctXifFont.resolveMfctFont(
					cachedFont, afpParser.getJob().getMfctSession(), true));

			fontCache.put(oldFontKey, cachedFont);
		}

		return cachedFont;
	}

}
