package n2;

import c2.l_2;

/** Stand-in for the ads SDK's interstitial load callback: a() failed, b() loaded. */
public abstract class b_2 {
    public void a(l_2 error) {
    }

    public void b(Object ad) {
    }
}
