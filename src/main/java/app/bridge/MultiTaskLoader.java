/*
 * No-argument callback with four behaviours selected by kind over one stored source. Kind 0 yields
 * false for a null J_2 and otherwise the Boolean from H_2(owner, 0). Kind 1 invokes each supplier
 * in a d4.c_2's list and collects their results. Kind 2 builds an hb.e_2 from the
 * Content-Disposition header, or returns null. Any other kind returns e.getValue() reached through
 * a d4.n_2.
 */
package app.bridge;

import L.H_2;
import L.J_2;

import java.util.ArrayList;
import java.util.List;

public final class MultiTaskLoader implements cc.a_2 {
    public final int kind;
    public final Object source;

    public MultiTaskLoader(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.source;
        int index = 0;
        switch (kind) {
            case 0: {
                J_2 owner = (J_2) obj;
                return owner != null ? ((Boolean) new H_2(owner, 0).invoke()).booleanValue() : false;
            }
            case 1: {
                d4.c_2 holder = (d4.c_2) obj;
                List tasks = holder.e;
                ArrayList arrayList = new ArrayList();
                int size = tasks.size();
                while (index < size) {
                    // Each task is invoked once, in list order. Its result is cast to List before
                    // Ob.t_2.E receives it together with arrayList.
                    Ob.t_2.E((Iterable) (List) ((cc.a_2) tasks.get(index)).invoke(), arrayList);
                    index++;
                }
                // holder.e is swapped for Ob.y_2.b only after every task has run. If a task
                // throws, holder.e keeps the original list.
                holder.e = Ob.y_2.b;
                return arrayList;
            }
            case 2: {
                qb.s_2 headers = ((lb.g_2) obj).b;
                // The field is read, but its value is not used.
                List<String> knownHeaders = hb.t_2.a;
                String str = headers.get("Content-Disposition");
                hb.e_2 disposition = null;
                // A missing header gives null. Otherwise the text passes through hb.s_2.a and
                // Ob.w_2.c0, and the parts a and b become the hb.e_2.
                if (str != null) {
                    // The field is read, but its value is not used.
                    int companionValue = hb.e_2.d;
                    hb.j parsed = Ob.w_2.c0(hb.s_2.a(str));
                    String value = parsed.a;
                    disposition = new hb.e_2(value, parsed.b);
                }
                return disposition;
            }
            default:
                return (h4.a_2) ((d4.n_2) obj).a.e.getValue();
        }
    }
}
