// Stand-in for AndroidX Activity's ActivityResultLauncher: a(input, options) starts the request
// it was registered for (Fragment.p0); options are not used.
package d.a.e;

public abstract class c_2<I> {
    public abstract void a(I input, Object options);
}
