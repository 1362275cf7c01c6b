package x9;

/** The same Intrinsics as x9.j, under the name some files import. */
public final class Intrinsics extends j {
}
