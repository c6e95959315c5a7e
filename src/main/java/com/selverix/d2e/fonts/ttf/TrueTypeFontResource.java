package com.selverix.d2e.fonts.ttf;
public class TrueTypeFontResource { }
// SKELETON
