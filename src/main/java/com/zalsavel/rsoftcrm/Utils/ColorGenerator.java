package com.zalsavel.rsoftcrm.Utils;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

/**
 * Picks a colour from a fixed palette by key, so the same key always gets the same colour.
 */
public class ColorGenerator {

    public static ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            Color.parseColor("#e57373"),
            Color.parseColor("#f06292"),
            Color.parseColor("#ba68c8"),
            Color.parseColor("#9575cd"),
            Color.parseColor("#7986cb"),
            Color.parseColor("#64b5f6"),
            Color.parseColor("#4fc3f7"),
            Color.parseColor("#4dd0e1"),
            Color.parseColor("#4db6ac"),
            Color.parseColor("#81c784"),
            Color.parseColor("#aed581"),
            Color.parseColor("#ff8a65"),
            Color.parseColor("#d4e157"),
            Color.parseColor("#ffd54f"),
            Color.parseColor("#ffb74d"),
            Color.parseColor("#a1887f"),
            Color.parseColor("#90a4ae")
    ));

    private final List<Integer> mColors;

    private ColorGenerator(List<Integer> colorList) {
        mColors = colorList;
    }

    public int getColor(int key) {
        return mColors.get(Math.abs(key) % mColors.size());
    }
}
