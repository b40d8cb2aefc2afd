// Stand-in for Gson's TypeAdapterFactory: the real com.google.gson.TypeAdapterFactory.
package e.d.e;

public interface a0 extends com.google.gson.TypeAdapterFactory {
}
