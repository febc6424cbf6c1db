/*
 * Holder of a lang string, an int code and a list of text strings.
 */
package com.pelneto.sample.model;

import java.util.List;

public class LangResult {
    public String lang;
    public int code;
    public List<String> text;
    }
