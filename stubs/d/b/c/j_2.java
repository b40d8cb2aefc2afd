// Stand-in for AppCompat's AppCompatActivity: the app's activities extend it; everything it is
// asked for comes from FragmentActivity (d.o.c.r).
package d.b.c;

public class j_2 extends d.o.c.r {
}
