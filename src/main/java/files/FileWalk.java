/*
 * Wraps Kotlin's lazy bottom-up walk from a start file; nothing on disk is listed until the walk
 * is iterated.
 */
package files;

import java.io.File;

import kotlin.io.FileTreeWalk;
import kotlin.io.FilesKt;

/** Kotlin's walk of a file tree, children before their directory. */
public final class FileWalk {
    public final FileTreeWalk walk;

    public FileWalk(File start) {
        walk = FilesKt.walkBottomUp(start);
    }
}
