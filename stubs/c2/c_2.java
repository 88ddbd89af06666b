package c2;

/** Stand-in for the ads SDK's ad listener: e() is told a failed load. */
public abstract class c_2 {
    public void e(l_2 error) {
    }
}
