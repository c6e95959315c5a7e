package com.selverix.d2e.transform.component.meta.common.jsl.value;
public class JslValueScaleFactor implements IJslValue { public String getJslText(){return null;} }
// SKELETON
