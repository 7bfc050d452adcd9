package com.renrono.sigleshopping.searcherview;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into the first pinyin letter of each character, e.g. "北京" gives "bj".
 * The first-level GB2312 characters are ordered by pinyin, so the code range a character falls in
 * gives its initial. The place-name characters outside those ranges, or filed there under another
 * reading, are listed apart. Any other character is kept as it is.
 */
public class CharacterParser {
    private static final int[] POSITIONS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static final String OTHER_CHARS = "重藏亳儋圳泸漯濮莞衢";
    private static final String OTHER_LETTERS = "czbdzllpgq";
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static CharacterParser characterParser;

    public static CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            buffer.append(getInitial(chs.charAt(i)));
        }
        return buffer.toString();
    }

    private char getInitial(char c) {
        int other = OTHER_CHARS.indexOf(c);
        if (other != -1) {
            return OTHER_LETTERS.charAt(other);
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length < 2) {
            return c;
        }
        // 区位码: row and column of the character in the GB2312 table
        int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= POSITIONS[i] && code < POSITIONS[i + 1]) {
                return LETTERS.charAt(i);
            }
        }
        return c;
    }
}
