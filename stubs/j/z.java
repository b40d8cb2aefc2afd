// Stand-in for OkHttp's HttpUrl: wraps the real okhttp3.HttpUrl (a); g = its path segments.
// Builder a: d(base, url) parses url (against base when given), a() builds.
package j;

import java.util.List;

import okhttp3.HttpUrl;

public final class z {
    public final HttpUrl a;
    public final List<String> g;

    public z(HttpUrl url) {
        this.a = url;
        this.g = url.pathSegments();
    }

    public static final class a {
        public HttpUrl.Builder a;

        public a d(z base, String url) {
            HttpUrl parsed = base != null ? base.a.resolve(url) : HttpUrl.get(url);
            if (parsed == null) {
                throw new IllegalArgumentException("Invalid URL: " + url);
            }
            this.a = parsed.newBuilder();
            return this;
        }

        public z a() {
            return new z(a.build());
        }
    }
}
