package com.norvora.models;

/**
 * Slide entry type of SlidingImage_Adapter's item list; nothing reads its members.
 */
public class SliderItem {
}
