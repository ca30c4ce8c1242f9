/*
 * Pairs a target with an int kind for two callbacks. invoke forwards target, kind and the af
 * argument to kb0.d. a calls j on s with c and with a c4 value built from target's b.a as a string
 * together with kind.
 */
package app.dispatch2;

import android.os.RemoteException;

import androidx.work.multiprocess.RemoteListenableWorker;

import yads.af;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class WorkerCallback implements mf1, b4.b_2 {

    public final Object target;
    public final int kind;

    public WorkerCallback(Object t, int _k) {
        target = t;
        kind = _k;
    }

    @Override
    public void a(Object s, androidx.work.multiprocess.g_2 c) throws RemoteException {
        ((androidx.work.multiprocess.a_2) s).j(
                c4.a_2.a(
                        new c4.e_2(
                                ((RemoteListenableWorker) target).b.a.toString(),
                                kind
                        )
                ),
                c
        );
    }


    @Override
    public final void invoke(Object o) {
        kb0.d((ye_2) target, kind, (af) o);
    }
}
