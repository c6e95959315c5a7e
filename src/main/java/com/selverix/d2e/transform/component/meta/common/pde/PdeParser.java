package com.selverix.d2e.transform.component.meta.common.pde;
public class PdeParser { }
// SKELETON
