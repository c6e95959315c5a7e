package com.selverix.d2e.transform.component.meta.common.fnt;
public class FntOrientation { }
// SKELETON
