package app.recipe.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.dalnetra.library.UserProfileActivity;

/**
 * Adapter from the Tasks success callback; it forwards the result to the countdown callback.
 */
public final class SecondSuccessListener implements OnSuccessListener {
    public final CountdownCallback callback;

    public SecondSuccessListener(CountdownCallback callback2) {
        this.callback = callback2;
    }

    @Override
    public final void onSuccess(Object result) {
        int i = UserProfileActivity.REQUEST_CODE;
        this.callback.invoke((Void) result);
    }
}
