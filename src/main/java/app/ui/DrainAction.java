/*
 * Runs one of two deferred actions selected by kind. Kind 0 works through the requests vector on
 * node h_2 from its newest element, resuming each request while its bounds are null or pass u1. It
 * may then clear node.v, and it stores h_2.s1's result into e of the b1_2 object in second. Any
 * other kind hands the activity and the function to c on the first object.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;

import java.util.NoSuchElementException;

import cc.Function0;

import Nb.Unit;

public final class DrainAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DrainAction(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // cc.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                h_2 node = (h_2) this.first;
                c_2 requests = node.t;
                // Resume the newest pending requests until one whose bounds are not yet in view
                while (true) {
                    Q.c_2 vector = requests.a;
                    int size = vector.d;
                    // An empty vector is one of only two ways out of the loop; the other is a
                    // request whose bounds fail u1.
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }
                    size--;
                    // Checks the newest request, at index d minus 1, by invoking its a to get its
                    // bounds.
                    g0.c_2 bounds = (g0.c_2) ((h_2.a_2) vector.b[size]).a.invoke();
                    // Null bounds count as satisfied, so that request is resumed. Non-null bounds
                    // that fail u1 with x stop the loop and leave the request pending.
                    if (bounds == null ? false : !node.u1(bounds, node.x)) {
                        break;
                    }
                    // The element taken by k at index d minus 1 is the same one just checked, and
                    // its b is resumed with Unit.
                    Q.c_2 remaining = requests.a;
                    ((h_2.a_2) remaining.k(remaining.d - 1)).b.resumeWith(Unit.INSTANCE);
                }
                // A set v is cleared only when t1 yields non-null bounds that also pass u1 with x.
                if (node.v) {
                    g0.c_2 focusedBounds = node.t1();
                    if (focusedBounds != null && node.u1(focusedBounds, node.x)) {
                        node.v = false;
                    }
                }
                float value = h_2.s1(node, (d_2) this.third);
                ((b1_2) this.second).e = value;
                return Unit.INSTANCE;
            default:
                ((ka.k_2) this.first).c((AppCompatActivity) this.second, (Function0) this.third);
                return Unit.INSTANCE;
        }
    }
}
