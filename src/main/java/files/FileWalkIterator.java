/*
 * Forwards hasNext and next to one iterator of the walk, made in the constructor, so each instance
 * passes over the tree once only.
 */
package files;

import java.io.File;
import java.util.Iterator;

/** Iterates the entries of a FileWalk; the byte is the constructor tag its caller passes. */
public final class FileWalkIterator implements Iterator<File> {
    private final Iterator<File> entries;

    public FileWalkIterator(FileWalk fileWalk, byte kind) {
        entries = fileWalk.walk.iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public File next() {
        return entries.next();
    }
}
