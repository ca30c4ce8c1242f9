/*
 * Supplies an object chosen by a kind code fixed at construction: a freshly loaded Android
 * keystore, a keystore taken from a KeyStoreSource, the result of ProxyServiceImpl.c, or the
 * target itself. Each call to invoke takes the same branch. Any throwable from a branch, checked
 * or not, leaves invoke undeclared through sneakyThrow.
 */
package app.keystore;

import functions.Supplier;
import app.ui.render.ProxyHolder;
import security.KeyStoreSource;

import com.telriro.proxysdk.ProxyServiceImpl;

import java.security.KeyStore;

public final class SwitchedCallable implements Supplier {

    public final int kind;
    public final Object target;

    public SwitchedCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    ((KeyStoreOwner) target).getClass();
                    KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                    // Passing a null load parameter initialises the platform keystore, which must
                    // be loaded before its entries can be read.
                    instance.load(null);
                    return instance;
                case 1:
                    return ((KeyStoreSource) target).getKeyStore();
                case 2:
                    return ProxyServiceImpl.c((ProxyServiceImpl) target);
                case 3:
                    return target;
                default:
                    // Returns the same object as case 3, but throws ClassCastException if it is
                    // not a ProxyHolder.
                    return (ProxyHolder) target;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
