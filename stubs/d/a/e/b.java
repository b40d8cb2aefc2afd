// Stand-in for AndroidX Activity's ActivityResultCallback: a(result) receives a launch's result.
package d.a.e;

public interface b<O> {
    void a(O result);
}
