/*
 * Connects a Play services task success callback to a CountdownCallback. The task's untyped result
 * is cast to Void and then passed on.
 */
package app.recipe.ui;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DeleteSuccessListener implements OnSuccessListener {
    public final CountdownCallback callback;

    public DeleteSuccessListener(CountdownCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        this.callback.invoke((Void) result);
    }
}
