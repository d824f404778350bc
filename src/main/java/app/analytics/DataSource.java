/*
 * Names each data source with a fixed integer code; getCode gives the code and fromCode turns a
 * code back into its constant.
 */
package app.analytics;

public enum DataSource {
    GOOGLE_ANALYTICS(0),
    GOOGLE_SIGNAL(1),
    SGTM(2),
    SGTM_CLIENT(3),
    GOOGLE_SIGNAL_PENDING(4),
    UNKNOWN(99);

    private final int code;

    DataSource(int code) {
        this.code = code;
    }

    /**
     * Scans values() in order; an unmatched code such as 7 returns UNKNOWN rather than null or an
     * exception.
     */
    public static DataSource fromCode(int code) {
        DataSource[] sources = values();

        for(int i = 0; i < sources.length; ++i) {
            DataSource source = sources[i];
            if (source.code == code) {
                return source;
            }
        }

        return UNKNOWN;
    }

    public final int getCode() {
        return this.code;
    }
}
