// Stand-in for Gson's LongSerializationPolicy; handed on by name to com.google.gson.LongSerializationPolicy.
package e.d.e;

public enum x {
    DEFAULT
}
