/*
 * No-argument callback whose result depends on the kind set at construction. Kind 1 yields
 * AssistantTool.FileSearch.a(), kind 3 a new io.ktor.client.plugins.auth.a_2, and kind 0 null;
 * kind 2 and every other value yield Nb.F_2.a.
 */
package app.bridge;

import O.z1_2;

import L.o_2;

import com.aallam.openai.api.assistant.AssistantTool;

public final class DefaultSupplier implements cc.a_2 {
    public final int kind;

    public DefaultSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The field is read, but its value is not used.
                z1_2 local = o_2.a;
                return null;
            }
            case 1:
                return AssistantTool.FileSearch.a();
            case 2:
                return Nb.F_2.a;
            case 3:
                return new io.ktor.client.plugins.auth.a_2();
            // Negative or unknown kinds land here rather than failing.
            default:
                return Nb.F_2.a;
        }
    }
}
