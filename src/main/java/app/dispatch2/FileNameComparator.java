/*
 * Comparator whose mode picks the ordering: mode 0 orders hf0 items via hf0.a, and other modes
 * compare files by the first f7.b_2.f characters of their names.
 */
package app.dispatch2;

import java.io.File;
import java.util.Comparator;

import yads.hf0;

public final class FileNameComparator implements Comparator {
    public final int mode;

    public FileNameComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        if (this.mode != 0) {
            String name = ((File) obj).getName();
            int prefixLength = f7.b_2.f;
            // A file name shorter than that length makes substring throw.
            return name.substring(0, prefixLength).compareTo(((File) obj2).getName().substring(0, prefixLength));
        }
        return hf0.a((hf0) obj, (hf0) obj2);
    }
}
