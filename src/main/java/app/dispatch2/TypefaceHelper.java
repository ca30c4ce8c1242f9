package app.dispatch2;

import android.graphics.Typeface;

public final class TypefaceHelper {
    /**
     * Builds a non-italic variant of base at weight w, such as 700.
     */
    public static Typeface withWeight(Typeface base, int w) {
        return Typeface.create(base, w, false);
    }

}
