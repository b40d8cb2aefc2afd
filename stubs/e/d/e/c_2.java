// Stand-in for Gson's FieldNamingPolicy; handed on by name to com.google.gson.FieldNamingPolicy.
package e.d.e;

public enum c_2 {
    IDENTITY
}
