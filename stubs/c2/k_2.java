package c2;

/** Stand-in for the ads SDK's full-screen content callback: b() dismissed, c() failed to show. */
public abstract class k_2 {
    public void b() {
    }

    public void c(a_2 error) {
    }
}
