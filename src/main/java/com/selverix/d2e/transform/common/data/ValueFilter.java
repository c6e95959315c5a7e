/*
 * Holds one value definition for a DataValueSink owner and rewrites incoming strings using the
 * command in its filter text. The command and its arguments are the ';'-separated parts of that
 * text: SplitLine and SplitString pick one piece, Substring cuts a range, and any other command
 * returns the value unchanged.
 */
package com.selverix.d2e.transform.common.data;

import com.selverix.d2e.transform.common.data.parm.TrimEnum;
import com.selverix.d2e.transform.common.data.parm.ValueDefParm;
import com.selverix.d2e.transform.common.data.parm.ValueTypeEnum;
import com.selverix.framework.util.SplitHelper;

import java.util.ArrayList;

public class ValueFilter {

	/**
	 * Source of the value.
	 */
	private ValueTypeEnum valueType;

	private String name;

	private TrimEnum trim;

	private String filterImpl;

	/**
	 * Owner of this value filter
	 */
	private DataValueSink owner;

	/**
	 * Context this filter was created in.
	 */
	private DataBuilder context;

	private ArrayList splitBuffer;

	public static ValueFilter create(DataBuilder context,DataValueSink owner,ValueDefParm parm) {
		ValueFilter def = new ValueFilter();
		def.context = context;
		def.owner = owner;
		def.valueType = parm.getValueType();
		def.name = parm.getName();
		def.trim = parm.getTrim();
		def.filterImpl = parm.getFilterImpl();
		return def;
	}

	public ValueTypeEnum getValueType() {
		return this.valueType;
	}

	public String getName() {
		return this.name;
	}

	public String applyFilter(String value) {
		// With no filter text the value passes through unchanged and no buffer is made.
		if( filterImpl.equals( "" ) ) {
			return value;
		}

		// One list is made on first use and cleared on later calls; it holds first the filter
		// parts and then the split pieces.
		if( this.splitBuffer == null ) {
			this.splitBuffer = new ArrayList(5);
		}
		else {
			this.splitBuffer.clear();
		}
		ArrayList temp = this.splitBuffer;

		SplitHelper.splitChar(filterImpl,';',temp,-1,false,true);

		String s = value;
		String cmd = (String)temp.get(0);
		if( cmd.equals("SplitLine") ) {
			int n = Integer.parseInt((String)temp.get(1));
			SplitHelper.splitString(value,"\r\n",temp,-1,false,true);
			// An index past the last piece gives an empty string, for example SplitLine;5 on a
			// three-line value.
			if( n < temp.size() ) {
				s = (String)temp.get(n);
			}
			else {
				s = "";
			}
		}
		else if( cmd.equals("SplitString") ) {
			int n = Integer.parseInt((String)temp.get(1));
			SplitHelper.splitString(value,(String)temp.get(2),temp,0,true,true);
			if( n < temp.size() ) {
				s = (String)temp.get(n);
			}
			else {
				s = "";
			}
		}
		else if( cmd.equals("Substring") ) {
			int start = 0,end = -1;

			if( temp.size() > 1 ) {
				start = Integer.parseInt((String)temp.get(1));
			}

			if( temp.size() > 2 ) {
				end = Integer.parseInt((String)temp.get(2));
			}

			// For Substring;2;5 on "abcdefg", start=2 and end=5 give "cde". An end that is
			// negative or at or past the length takes the rest, and a start at or past the length
			// gives an empty string.
			if( start < s.length() ) {
				// A negative end means "to the end of the string"
				if( end >= 0 && end < s.length() ) {
					s = s.substring(start,end);
				}
				else {
					s = s.substring(start);
				}
			}
			else {
				s = "";
			}
		}

		return s;
	}

}
