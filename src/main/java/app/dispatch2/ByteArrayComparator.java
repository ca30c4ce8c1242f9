/*
 * Comparator whose kind, fixed at construction, picks the ordering: kind 0 hands two mx0 values to
 * to.a, and any other kind orders byte arrays by length first and then by their signed byte
 * values.
 */
package app.dispatch2;

import java.util.Comparator;

import yads.mx0;
import yads.to;

public final class ByteArrayComparator implements Comparator {
    public final int kind;

    public ByteArrayComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                return to.a((mx0) left, (mx0) right);
            default:
                // shorter arrays sort first; equal lengths compare byte by byte
                byte[] a = (byte[]) left;
                byte[] b = (byte[]) right;
                if (a.length != b.length) {
                    return a.length - b.length;
                } else {
                    for (int i = 0; i < a.length; ++i) {
                        byte aByte = a[i];
                        byte bByte = b[i];
                        if (aByte != bByte) {
                            // Bytes are signed, so -128 sorts before 1, and the difference stays
                            // within -255..255, so it cannot overflow.
                            return aByte - bByte;
                        }
                    }

                    return 0;
                }
        }
    }
}
