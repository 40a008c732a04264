package unnamed;

/**
 * Stand-in for the SDK's file cache limits, used with DiskCache: at most 1 MiB and 1024 entries;
 * DiskCache drops the oldest entries beyond that.
 */
final class DefaultCachePolicy {
    final long maxBytes;
    final int maxEntries;

    DefaultCachePolicy() {
        this.maxBytes = 1024 * 1024;
        this.maxEntries = 1024;
    }
}
