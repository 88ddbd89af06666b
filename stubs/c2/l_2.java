package c2;

/** Stand-in for the ads SDK's load error. */
public class l_2 extends a_2 {
}
