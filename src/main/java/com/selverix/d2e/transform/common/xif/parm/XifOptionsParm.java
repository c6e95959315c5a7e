/*
 * Compares two xifoptions parameter sets by value. Equality holds when the other object is also an
 * XifOptionsParm and its fragment-joining and line-joining settings match this one's on both the
 * enabled flag and the threshold.
 */
package com.selverix.d2e.transform.common.xif.parm;

public class XifOptionsParm extends XifOptionsParmHandler {

	public static final String XML_ELEMENT = "xifoptions";

	/**
	 * Starts from true and clears the flag on each mismatch, so all four comparisons always run. A
	 * null argument fails instanceof and yields false.
	 */
	public boolean equals(Object o) {
		boolean result = true;

		if (o instanceof XifOptionsParm) {
			XifOptionsParm o1 = (XifOptionsParm) o;

			// These results are dereferenced below without null checks, so both objects must have
			// joining parms set.
			XifFragmentJoinParm oXifFragmentJoining = o1.getXifFragmentJoining();
			XifFragmentJoinParm XifFragmentJoining = getXifFragmentJoining();

			XifLineSegmentJoinParm oXifLineJoining = o1.getXifLineJoining();
			XifLineSegmentJoinParm XifLineJoining = getXifLineJoining();

			// TODO: This check needs implementing
			o1.getXifShadeJoining();
			getXifShadeJoining();

			// Check XifFragmentJoining parms
			if (oXifFragmentJoining.getEnabled() != XifFragmentJoining.getEnabled())
				result = false;
			if (oXifFragmentJoining.getThreshold() != XifFragmentJoining.getThreshold())
				result = false;

			// Check XifLineJoining parms
			if (oXifLineJoining.getEnabled() != XifLineJoining.getEnabled())
				result = false;
			if (oXifLineJoining.getThreshold() != XifLineJoining.getThreshold())
				result = false;

		} else {
			result = false;
		}

		return (result);
	}

}
