package com.selverix.d2e.fonts.ttf;
public class PostTable { }
// SKELETON
