package com.dalvono.common.logging;

/**
 * Entry point of the library's logging: hands out a {@link TaggedLog} per tag.
 */
public final class Log {

    private Log() {
    }

    public static TaggedLog tag(String tag) {
        return new TaggedLog(tag);
    }
}
