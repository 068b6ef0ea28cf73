package app.cursor;

/**
 * The adapter side of {@link CursorFilter}; CursorListAdapter implements it and the filter keeps
 * its adapter under this type.
 */
public interface CursorConverter {
}
