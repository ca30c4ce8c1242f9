/*
 * Single-argument function with five behaviours picked by kind, each reading the one source object
 * given at construction. Kind 0 handles a long click, 1 finds the index of an item key in a lazy
 * layout, 2 writes one of two fields into a mutable state, 3 resolves a font with one request
 * field cleared, and any other kind tests collection membership.
 */
package app.ui.render;

import core.Unit;
import fonts.FontRequest;
import fonts.FontResolver;
import functions.Function1;
import functions.Supplier;
import haptic.HapticFeedback;
import java.util.Collection;
import lazy.LazyItemProvider;
import lazy.LazyLayoutSemantics;
import node.CompositionLocals;
import platform.Locals;
import runtime.MutableState;

public final class ContainsOrIndexFunction implements Function1 {
    public final int kind;
    public final Object source;

    public ContainsOrIndexFunction(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                CombinedClickableNode node = (CombinedClickableNode) this.source;
                Supplier<Unit> onLongClick = node.onLongClick;
                // The long-click callback is optional; when it is null, haptic feedback still
                // fires if enabled.
                if (onLongClick != null) {
                    onLongClick.invoke();
                }
                if (node.hapticFeedbackEnabled) {
                    ((HapticFeedback) CompositionLocals.currentValueOf(node, Locals.localHapticFeedback)).performLongPress();
                }
                return Unit.INSTANCE;
            case 1:
                // The item provider is fetched again on each call, so the search sees the current
                // items; the scan is linear and returns the first matching index.
                LazyItemProvider provider = (LazyItemProvider) ((LazyLayoutSemantics) this.source).itemProvider.invoke();
                int itemCount = provider.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    if (provider.getKey(i).equals(obj)) {
                        return Integer.valueOf(i);
                    }
                }
                // Returns -1 when no key equals the argument, including when there are no items.
                return -1;
            case 2:
                androidx.compose.foundation.text.modifiers.b_2.a_2 value = (androidx.compose.foundation.text.modifiers.b_2.a_2) obj;
                ((MutableState) this.source).setValue(value.c ? value.b : value.a);
                return Unit.INSTANCE;
            case 3:
                FontRequest request = (FontRequest) obj;
                // The request is copied with a null first field, so resolution ignores whatever
                // that field held; getValue unwraps the resolver's result.
                return ((FontResolver) this.source).resolve(new FontRequest(null, request.weight, request.style, request.synthesis, request.cacheKey)).getValue();
            default:
                // Any other kind answers whether the source collection contains the argument.
                return Boolean.valueOf(((Collection) this.source).contains(obj));
        }
    }
}
