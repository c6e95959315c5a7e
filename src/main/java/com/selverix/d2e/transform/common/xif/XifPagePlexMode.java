/*
 * Defines a fixed set of three page plex modes: simplex, duplex and tumble. The private
 * constructor makes these constants the only instances, and toString returns each mode's display
 * name.
 */
package com.selverix.d2e.transform.common.xif;

public class XifPagePlexMode {
	
	private int m_no;
	private String m_name;
	
	private XifPagePlexMode(int no, String name) {
		super();
		m_no = no;
		m_name = name;
	}

	public String toString() {
		return m_name;
	}

	public static final XifPagePlexMode SIMPLEX=new XifPagePlexMode(1,"Simplex");	
	public static final XifPagePlexMode DUPLEX=new XifPagePlexMode(2,"Duplex");
	public static final XifPagePlexMode TUMBLE=new XifPagePlexMode(3,"Tumble");
}
