package com.selverix.d2e.transform.component.pcl.common;

/**
  * Marker interface implemented by each parsed element
  * of a PCL stream.
  */
public interface PclElement {
}
