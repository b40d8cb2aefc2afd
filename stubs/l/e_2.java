// Stand-in for Retrofit's CallAdapter; its factory base a is the real retrofit2.CallAdapter.Factory.
package l;

public interface e_2 {
    abstract class a extends retrofit2.CallAdapter.Factory {
    }
}
