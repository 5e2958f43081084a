/*
 * Declaration order is part of the contract: NORMAL is 0, FORCE is 1 and GZ_REVIEW_FORCE is 2, so
 * reordering changes what requests carry.
 */
package com.syvetor.web.webviewcache;

/**
 * How the web cache answers a page's requests: {@link #NORMAL} by the HTTP cache rules, {@link #FORCE} from the
 * local cache first, {@link #GZ_REVIEW_FORCE} from the cache for the review build. The ordinal goes in the
 * cache-type request header.
 */
public enum GZCacheType {
    NORMAL,
    FORCE,
    GZ_REVIEW_FORCE
}
