package com.dalvono.common.logging;

/**
 * Log that prints one line per message with its level and tag.
 */
public class TaggedLog {

    private final String mTag;

    TaggedLog(String tag) {
        mTag = tag;
    }

    public void d(String message, Object... args) {
        print("D", message, args);
    }

    public void i(String message, Object... args) {
        print("I", message, args);
    }

    private void print(String level, String message, Object... args) {
        String text = args.length == 0 ? message : String.format(message, args);
        System.err.println(level + "/" + mTag + ": " + text);
    }
}
