/*
 * Builds cache keys that identify an entry either by a URL holder or by an AdState. Each factory
 * method fills exactly one of the two fields, and hasUrl/hasResource report which one is set.
 * equals matches keys by resource when both carry one, by URL address when both carry a URL, and
 * otherwise by comparing both fields. toString formats whichever field is present.
 */
package unnamed;

import java.util.Objects;

public class CacheKey2 {

    public UrlInfo url;

    public AdState resource;
    public String name;

    private CacheKey2() {
    }

    public static CacheKey2 forUrl(UrlInfo info) {
        CacheKey2 cacheKey = new CacheKey2();
        cacheKey.url = info;
        return cacheKey;
    }

    public static CacheKey2 forResource(AdState state) {
        CacheKey2 cacheKey = new CacheKey2();
        cacheKey.resource = state;
        return cacheKey;
    }

    /**
     * Checks in this order: two resource keys compare their AdState, and two URL keys with the
     * same address string are equal even when their UrlInfo objects differ. For example, two
     * forUrl keys whose separate UrlInfo instances both hold the same address return true at the
     * address check. Any other pairing falls through to comparing both fields exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheKey2)) {
            return false;
        }

        CacheKey2 cacheKey = (CacheKey2) o;

        if (hasResource() && cacheKey.hasResource()) {
            return Objects.equals(resource, cacheKey.resource);
        }

        if (hasUrl() && cacheKey.hasUrl()) {
            if (Objects.equals(url.address, cacheKey.url.address)) {
                return true;
            }
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        return Objects.equals(url, cacheKey.url) && Objects.equals(resource, cacheKey.resource);
    }


    /**
     * Hashes the UrlInfo and AdState references themselves, not the address string, so the result
     * depends on those objects' own hashCode implementations.
     */
    @Override
    public int hashCode() {
        return Objects.hash(url,resource);
    }

    public boolean hasUrl() {
        return url != null;
    }

    public boolean hasResource() {
        return resource != null;
    }

    @Override
    public String toString() {
        if (hasResource()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + resource.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + resource.getState() + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (hasUrl()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + url.address + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.resource + "}";
        }
    }


    public static class UrlInfo {
        public String address;
    }
}
