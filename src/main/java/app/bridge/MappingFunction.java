/*
 * No-argument callback that casts its subject according to kind. Kind 0 packs a U0.j into a
 * U0.i_2, kind 1 returns TotoManager.b of the subject, and any other kind copies a and b of an
 * na.n_2 into a new na.j.
 */
package app.bridge;

import com.telriro.premiumhelper.toto.TotoManager;

public final class MappingFunction implements cc.a_2 {
    public final int kind;
    public final Object subject;

    public MappingFunction(Object subject, int kind) {
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // With a = 1 and b = -1 the result is 0x00000001FFFFFFFF. Masking b stops a
                // negative second value from filling the high half with ones.
                U0.j pair = (U0.j) this.subject;
                // Packs both values into one long: first in the high 32 bits, second in the low 32 bits.
                return new U0.i_2(((long) pair.a << 32) | (pair.b & 0xffffffffL));
            }
            case 1:
                return TotoManager.b((TotoManager) this.subject);
            default: {
                na.n_2 source = (na.n_2) this.subject;
                return new na.j(source.a, source.b);
            }
        }
    }
}
