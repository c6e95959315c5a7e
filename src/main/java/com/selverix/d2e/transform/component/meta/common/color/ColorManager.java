package com.selverix.d2e.transform.component.meta.common.color;
public class ColorManager { }
// SKELETON
