/*
 * Pairs a short language code with its English display name and supplies a fixed catalogue of 93
 * such pairs. languageList builds the catalogue on every call, sorted alphabetically by code.
 * toString returns the name, so the objects can be passed straight to a view that prints toString,
 * such as a spinner adapter.
 */
package com.pelneto.sample.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Language with language code & language name.
 */
public class Language {
    /**
     * The short code, for example "de" in the German entry. Most codes have two letters, but five
     * have three.
     */
    public String id;
    public String name;

    /**
     * No validation, so either argument may be null or empty.
     */
    public Language(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Returns only the display name, for example "German" for the de entry, which is what
     * toString-based views show.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Returns a new mutable ArrayList on each call, so one caller can sort or filter its copy
     * without affecting another. The cost is that all 93 objects are allocated again each time.
     */
    public static List<Language> languageList() {
        List<Language> list = new ArrayList<>();
        // Entries stay in alphabetical order of code, so list indexes are positional. For example,
        // "en" is at index 16, and inserting an entry before it shifts that index.
        list.add(new Language("af", "Afrikaans"));
        list.add(new Language("am", "Amharic"));
        list.add(new Language("ar", "Arabic"));
        list.add(new Language("az", "Azerbaijani"));
        list.add(new Language("ba", "Bashkir"));
        list.add(new Language("be", "Belarusian"));
        list.add(new Language("bg", "Bulgarian"));
        list.add(new Language("bn", "Bengali"));
        list.add(new Language("bs", "Bosnian"));
        list.add(new Language("ca", "Catalan"));
        // One of five three-letter codes, with mhr, mrj, pap and udm. Code that assumes two-letter
        // codes would break on these.
        list.add(new Language("ceb", "Cebuano"));
        list.add(new Language("cs", "Czech"));
        list.add(new Language("cy", "Welsh"));
        list.add(new Language("da", "Danish"));
        list.add(new Language("de", "German"));
        list.add(new Language("el", "Greek"));
        list.add(new Language("en", "English"));
        list.add(new Language("eo", "Esperanto"));
        list.add(new Language("es", "Spanish"));
        list.add(new Language("et", "Estonian"));
        list.add(new Language("eu", "Basque"));
        list.add(new Language("fa", "Persian"));
        list.add(new Language("fi", "Finnish"));
        list.add(new Language("fr", "French"));
        list.add(new Language("ga", "Irish"));
        list.add(new Language("gd", "Scottish Gaelic"));
        list.add(new Language("gl", "Galician"));
        list.add(new Language("gu", "Gujarati"));
        list.add(new Language("he", "Hebrew"));
        list.add(new Language("hi", "Hindi"));
        list.add(new Language("hr", "Croatian"));
        list.add(new Language("ht", "Haitian"));
        list.add(new Language("hu", "Hungarian"));
        list.add(new Language("hy", "Armenian"));
        list.add(new Language("id", "Indonesian"));
        list.add(new Language("is", "Icelandic"));
        list.add(new Language("it", "Italian"));
        list.add(new Language("ja", "Japanese"));
        list.add(new Language("jv", "Javanese"));
        list.add(new Language("ka", "Georgian"));
        list.add(new Language("kk", "Kazakh"));
        list.add(new Language("km", "Khmer"));
        list.add(new Language("kn", "Kannada"));
        list.add(new Language("ko", "Korean"));
        list.add(new Language("ky", "Kyrgyz"));
        list.add(new Language("la", "Latin"));
        list.add(new Language("lb", "Luxembourgish"));
        list.add(new Language("lo", "Lao"));
        list.add(new Language("lt", "Lithuanian"));
        list.add(new Language("lv", "Latvian"));
        list.add(new Language("mg", "Malagasy"));
        list.add(new Language("mhr", "Mari"));
        list.add(new Language("mi", "Maori"));
        list.add(new Language("mk", "Macedonian"));
        list.add(new Language("ml", "Malayalam"));
        list.add(new Language("mn", "Mongolian"));
        list.add(new Language("mr", "Marathi"));
        list.add(new Language("mrj", "Hill Mari"));
        list.add(new Language("ms", "Malay"));
        list.add(new Language("mt", "Maltese"));
        list.add(new Language("my", "Burmese"));
        list.add(new Language("ne", "Nepali"));
        list.add(new Language("nl", "Dutch"));
        list.add(new Language("no", "Norwegian"));
        list.add(new Language("pa", "Punjabi"));
        list.add(new Language("pap", "Papiamento"));
        list.add(new Language("pl", "Polish"));
        list.add(new Language("pt", "Portuguese"));
        list.add(new Language("ro", "Romanian"));
        list.add(new Language("ru", "Russian"));
        list.add(new Language("si", "Sinhalese"));
        list.add(new Language("sk", "Slovak"));
        list.add(new Language("sl", "Slovenian"));
        list.add(new Language("sq", "Albanian"));
        list.add(new Language("sr", "Serbian"));
        list.add(new Language("su", "Sundanese"));
        list.add(new Language("sv", "Swedish"));
        list.add(new Language("sw", "Swahili"));
        list.add(new Language("ta", "Tamil"));
        list.add(new Language("te", "Telugu"));
        list.add(new Language("tg", "Tajik"));
        list.add(new Language("th", "Thai"));
        list.add(new Language("tl", "Tagalog"));
        list.add(new Language("tr", "Turkish"));
        list.add(new Language("tt", "Tatar"));
        list.add(new Language("udm", "Udmurt"));
        list.add(new Language("uk", "Ukrainian"));
        list.add(new Language("ur", "Urdu"));
        list.add(new Language("uz", "Uzbek"));
        list.add(new Language("vi", "Vietnamese"));
        list.add(new Language("xh", "Xhosa"));
        list.add(new Language("yi", "Yiddish"));
        // Last entry, index 92.
        list.add(new Language("zh", "Chinese"));
        return list;
    }
}
