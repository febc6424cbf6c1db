package com.pelneto.sample.utils;

import java.text.Normalizer;

/**
 * Vietnamese text without its accents ("Bài học 1" gives "Bai hoc 1"), for file names.
 */
public class VNCharacterUtils {

    public static String removeAccent(String s) {
        String decomposed = Normalizer.normalize(s, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replace('đ', 'd').replace('Đ', 'D');
    }
}
