/*
 * Holds one object for four interfaces, and each method casts target to its own type. a forwards a
 * String to dw1.a with a cw1. b returns the result of StorageRegistrar.a for the container.
 * execute calls b on field i of an x5.j and returns null.
 */
package app.dispatch2;

import com.google.firebase.storage.StorageRegistrar;
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory;

import x5.j;

import yads.cw1;
import yads.dw1;
import yads.up2;

public final class StorageRegistrarAdapter implements up2, T6.d_2, HeightCalculatorFactory.GetTabCountFn, z5.b_2.a_2 {
    public final Object target;

    public StorageRegistrarAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void a(Object value) {
        dw1.a((cw1) target, (String) value);
    }

    @Override
    public Object b(T6.v_2 container) {
        return StorageRegistrar.a((StorageRegistrar) target, container);
    }

    @Override
    public Object execute() {
        ((j) target).i.b();
        return null;
    }
}
