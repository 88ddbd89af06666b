package c2;

/** Stand-in for the ads SDK's ad error. */
public class a_2 {
}
