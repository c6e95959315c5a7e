package com.selverix.d2e.fonts.ttf;
public class Os2Table { }
// SKELETON
