/*
 * Acts as a Function1 whose kind picks one of five mappings. Kind 0 calls OpenAIKt.a on a Builder,
 * kinds 1 and 2 return Unit, kind 3 tests for a hyphen, and every other kind rounds a FloatPoint
 * into a PackedSize.
 */
package app.transform;

import androidx.compose.ui.layout.q_2;

import client.Builder;

import com.aallam.openai.client.OpenAIKt;

import functions.Function1;

import geometry.PackedSize;

import lang.Unit;

import points.FloatPoint;

public final class PointMapper implements Function1 {

    public final int kind;

    public PointMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                return OpenAIKt.a((Builder) arg);
            case 1:
                ((Float) arg).floatValue();
                return Unit.INSTANCE;
            case 2: {
                q_2.a_2 scope = (q_2.a_2) arg;
                return Unit.INSTANCE;
            }
            case 3:
                char c = ((Character) arg).charValue();
                // Returns a boxed Boolean that is true only for '-'.
                return c == '-';
            default: {
                FloatPoint point = (FloatPoint) arg;
                // For example, the point (3.6, -1.2) rounds to 4 and -1, y is clamped to 0, and
                // the packed value is 4L << 32, which is 17179869184.
                int x = Math.round(point.x);
                if (x < 0) x = 0;
                int y = Math.round(point.y);
                if (y < 0) y = 0;
                return new PackedSize(((long) x << 32)
                    | ((long) y & 0xFFFFFFFFL));
            }
        }
    }
}
