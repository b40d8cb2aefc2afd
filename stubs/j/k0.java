// Stand-in for OkHttp's ResponseBody as the app's callbacks see it: wraps the real
// okhttp3.ResponseBody (a); J() = the body text.
package j;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class k0 {
    public final ResponseBody a;

    public k0(ResponseBody body) {
        this.a = body;
    }

    public String J() throws IOException {
        return a.string();
    }
}
