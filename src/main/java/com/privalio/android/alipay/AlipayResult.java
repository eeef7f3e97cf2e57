/*
 * Holds the raw result string and, once parse has run, its resultStatus and memo. Both getters
 * return null before parse and whenever a part is absent.
 */
package com.privalio.android.alipay;

/**
 * The result text of an Alipay PayTask, "resultStatus={9000};memo={...};result={...}", split into
 * its parts by parse().
 */
public class AlipayResult {
    private final String rawResult;
    private String resultStatus;
    private String memo;

    public AlipayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Reads each "key={value}" part; a value runs to the "};" before the next part, so it may hold
     * ";" itself. A missing part stays null.
     */
    public void parse() {
        if (rawResult == null) {
            return;
        }
        resultStatus = valueOf("resultStatus");
        memo = valueOf("memo");
    }

    private String valueOf(String key) {
        String prefix = key + "={";
        // A key counts only at the very start or right after a ";", so its name appearing inside
        // another value without a leading ";" is not matched.
        int start = rawResult.startsWith(prefix) ? 0 : rawResult.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        // Searching again from start skips the ";" and lands on the first character of the value.
        start = rawResult.indexOf(prefix, start) + prefix.length();
        int end = rawResult.indexOf("};", start);
        if (end < 0) {
            // The last part ends with a lone "}" and has no ";" after it.
            end = rawResult.lastIndexOf("}");
        }
        // For "memo={ab};result={}", start is 6 and "};" is found at 8, giving "ab". If no closing
        // brace lies after the value, end falls before start and the result is "".
        return end < start ? "" : rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
