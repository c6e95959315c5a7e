/*
 * Loads a character mapping XML file into a new CharMap and acts as its own SAX handler. load
 * opens the stream through IoUtility, names the map after the stream's location and parses the
 * file. The parser then calls startElement, which writes the header attributes, the replacement
 * character and every byte-to-Unicode pair into the map that load created. Because that map is
 * held in an instance field shared by load and the callbacks, one loader must not run two loads at
 * once.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.StringTokenizer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CharMapResourceLoader extends DefaultHandler implements IResourceLoader {

	private static final DebugContext m_dcLoad = Debug.getDC(CharMapResourceLoader.class.getName() + ".load");

	private static final String ELEMENT_CHARACTERMAPPING = "characterMapping";
	private static final String ELEMENT_ASSIGNMENTS = "assignments";
	private static final String ELEMENT_A = "a";

	private static final String ATTRIB_ID = "id";
	private static final String ATTRIB_VERSION = "version";
	private static final String ATTRIB_DESCRIPTION = "description";
	private static final String ATTRIB_SUB = "sub";
	private static final String ATTRIB_B = "b";
	private static final String ATTRIB_U = "u";

	private IoUtility m_ioUtility;
	private FileDefList m_fileDefList;
	private String m_fileDefSubString;
	/**
	 * Never reassigned, so every map from this loader is reported with the SYS cache type.
	 */
	private CacheType m_cacheType = CacheType.SYS;

	private CharMap m_charMap = null;

	public CharMapResourceLoader(IoUtility ioUtility, FileDefList fileDefList, String fileDefSubString) {
		m_ioUtility = ioUtility;
		m_fileDefList = fileDefList;
		m_fileDefSubString = fileDefSubString;
	}

	@Override
	public CacheType getCacheType() {
		return m_cacheType;
	}

	@Override
	public IResource load(Object resourceKey) throws ResourceLoaderException {
		m_dcLoad.entry();
		D2EInputStream charMapInputStream = null;
		try {
			// An open failure is only logged. The stream then stays null, and load returns null
			// instead of throwing.
			charMapInputStream = m_ioUtility.createInputStream(m_fileDefList, m_fileDefSubString);
		} catch (Exception e) {
			m_dcLoad.exception(e);
		}

		if (charMapInputStream == null) {
			// Clears any map left from an earlier load, so a missing file never returns stale
			// data.
			m_charMap = null;
		} else {
			try {
				if (m_dcLoad.isEnabled(5))
					m_dcLoad.log(5, "loaded file " + charMapInputStream.getLocationName());
				m_charMap = new CharMap();

				m_charMap.setName("CharMap<" + charMapInputStream.getLocationName() + ">");
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setValidating(false);
				factory.setNamespaceAware(true);
				// do not resolve external entities or DTDs
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

				SAXParser parser = factory.newSAXParser();
				// Parse and handler errors, including bad hex, are caught below and rethrown as
				// ResourceLoaderException.
				parser.parse(charMapInputStream, this);
			} catch (Exception e) {
				m_dcLoad.exception(e);
				throw new ResourceLoaderException(e.getLocalizedMessage(), e);
			}
		}
		m_dcLoad.exit();
		return m_charMap;
	}

	public void startElement(String namespaceURI, String localName, String rawName, Attributes _attributes)
			throws SAXException {
		// Because the factory is namespace-aware, localName is the element name without any
		// prefix.
		if (localName.equals(ELEMENT_CHARACTERMAPPING)) {
			m_charMap.m_id = _attributes.getValue(ATTRIB_ID);
			m_charMap.m_version = _attributes.getValue(ATTRIB_VERSION);
			m_charMap.m_description = _attributes.getValue(ATTRIB_DESCRIPTION);
		} else if (localName.equals(ELEMENT_ASSIGNMENTS)) {
			m_charMap.m_replacementChar = _attributes.getValue(ATTRIB_SUB);
		} else if (localName.equals(ELEMENT_A)) {
			String byteVal = _attributes.getValue(ATTRIB_B);
			String unicodeVal = _attributes.getValue(ATTRIB_U);

			// The byte attribute may contain spaces, which are removed before the hex parse. For
			// example, "1A 2B" becomes "1A2B", or 0x1A2B, and u="41" becomes 65. Both attributes
			// must be present, or the parse fails.
			StringTokenizer st = new StringTokenizer(byteVal, " ");
			StringBuffer strBuff = new StringBuffer();
			while (st.hasMoreTokens()) {
				strBuff.append(st.nextToken());
			}

			int charCode = Integer.parseInt(strBuff.toString(), 16);
			int charUnicode = Integer.parseInt(unicodeVal, 16);
			// The cast keeps only the low 16 bits of the byte code.
			m_charMap.setChar((char) charCode, charUnicode);
		}
	}
}
