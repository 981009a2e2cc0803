package c.b.a;

/** Stand-in for the image loader itself (see README); requests do their own work. */
public class c_2 {
}
