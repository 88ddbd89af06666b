package j3;

import android.os.IInterface;

/** Stand-in for the ads SDK's object wrapper. */
public interface a_2 extends IInterface {
}
