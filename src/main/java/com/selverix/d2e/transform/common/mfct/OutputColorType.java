package com.selverix.d2e.transform.common.mfct;

/**
 * Class defining the various output color types.
 * All these defined type objects are singletons, comparing
 * them is sufficient.
 */
public class OutputColorType {
	/**
	 * Instances are only created here, so identity comparison is enough.
	 */
	public static final OutputColorType AFP 	  = new OutputColorType(0, "Afp");

	private int    m_id;
	private String m_name;

	private OutputColorType() {
	}

	/**
	 * Constructor.
	 * All these defined type objects are singletons, comparing
	 * them is sufficient.
	 */
	private OutputColorType (int id, String name) {
		m_id   = id;
		m_name = name;
	}
	
	/**
	 * Returns the name of the color type.
	 */
	public String toString() {
		return m_name;
	}
}
