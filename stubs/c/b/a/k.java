package c.b.a;

/** Stand-in for the image loader's transition options (see README). */
public class k<CHILD, TranscodeType> {
}
