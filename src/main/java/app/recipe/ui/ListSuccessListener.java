/*
 * Adapts a Play services success callback to a Kotlin function. It passes the task result through
 * unchanged.
 */
package app.recipe.ui;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ListSuccessListener implements OnSuccessListener {
    public final Function1<Object, ?> callback;

    public ListSuccessListener(Function1<Object, ?> callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        this.callback.invoke(result);
    }
}
