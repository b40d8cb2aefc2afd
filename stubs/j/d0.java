// Stand-in for OkHttp's OkHttpClient: the real okhttp3.OkHttpClient with default settings.
package j;

public class d0 extends okhttp3.OkHttpClient {
}
