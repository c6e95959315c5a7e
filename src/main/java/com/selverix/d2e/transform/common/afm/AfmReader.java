package com.selverix.d2e.transform.common.afm;
public class AfmReader { }
// SKELETON
