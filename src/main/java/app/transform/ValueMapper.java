/*
 * Acts as a Function1 whose kind picks one mapping. Kind 0 builds a config from a Builder, kind 1
 * returns Unit, kind 2 formats a byte as hex, kind 3 passes a string to HttpClientKt.b, and kind 4
 * returns 1.0f for any Context. Every other kind packs a rounded FloatPoint into a PackedPoint.
 */
package app.transform;

import android.content.Context;

import androidx.compose.ui.layout.q_2;

import client.Builder;

import com.aallam.openai.client.OpenAIConfig;
import com.aallam.openai.client.internal.HttpClientKt;

import functions.Function1;

import geometry.PackedPoint;

import java.util.Arrays;

import lang.Unit;

import points.FloatPoint;

public final class ValueMapper implements Function1 {

    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                Builder b = (Builder) arg;
                return OpenAIConfig.b(b);
            }
            case 1: {
                q_2.a_2 scope = (q_2.a_2) arg;
                return Unit.INSTANCE;
            }
            case 2: {
                Object[] args = new Object[1];
                Byte boxed = (Byte) arg;
                args[0] = boxed;
                boxed.byteValue();
                // %02x formats a negative Byte as its unsigned value, so (byte) -1 gives "ff" and
                // 10 gives "0a".
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 3: {
                String value = (String) arg;
                return HttpClientKt.b(value);
            }
            case 4: {
                Context context = (Context) arg;
                return 1.0f;
            }
            default: {
                FloatPoint point = (FloatPoint) arg;
                // Negative values are not clamped here, unlike in PointMapper; the mask keeps y's
                // sign bits out of the x half, so (1.4, -2.0) packs to 0x00000001FFFFFFFE.
                long l = ((long) Math.round(point.x) << 32)
                    | ((long) Math.round(point.y) & 0xFFFFFFFFL);
                return new PackedPoint(l);
            }
        }
    }
}
