/*
 * OkHttp interceptor that rewrites the headers of each response according to a request header
 * carrying a GZCacheType ordinal. The request always goes down the chain unchanged, and only the
 * returned response differs between the three branches.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.web.webviewcache.GZCacheType;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheTypeInterceptor implements Interceptor {
    // Adjusts response headers according to the cache type requested in the request header.
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cacheType = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Response response;
        response = chain.proceed(request);
        // The header is compared with the ordinal written as text, so an ordinal of 2 must arrive
        // as "2"; reordering the GZCacheType constants changes which values match.
        if (!TextUtils.isEmpty(cacheType) && String.valueOf(GZCacheType.NORMAL.ordinal()).equals(cacheType)) {
            return response;
        }else if (!TextUtils.isEmpty(cacheType) && String.valueOf(GZCacheType.GZ_REVIEW_FORCE.ordinal()).equals(cacheType)) {
            // For the GZ_REVIEW_FORCE ordinal, two decoded headers are removed and one decoded
            // header is set to a decoded value.
            return response.newBuilder().removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{})).removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{})).header(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).build();
        } else {
            // A missing, empty or unrecognised header value yields a rebuilt response with the
            // same headers.
            return response.newBuilder().build();
        }
    }
}
