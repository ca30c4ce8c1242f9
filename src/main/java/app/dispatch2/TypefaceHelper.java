package app.dispatch2;

import android.graphics.Typeface;

public final class TypefaceHelper {
    /**
     * Builds a non-italic variant of base at the given weight, such as 700.
     */
    public static Typeface withWeight(Typeface base, int weight) {
        return Typeface.create(base, weight, false);
    }

}
