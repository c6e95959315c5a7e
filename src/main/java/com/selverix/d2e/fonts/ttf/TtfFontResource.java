package com.selverix.d2e.fonts.ttf;
public class TtfFontResource { }
// SKELETON
