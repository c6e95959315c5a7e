package com.selverix.d2e.transform.component.meta.common.jsl;
public class JslManager { }
// SKELETON
