package functions;

/**
 * Maps one value to another. Written in Java so that an implementation may take its value as
 * nullable or not.
 */
public interface Mapper {
    Object apply(Object o);
}
