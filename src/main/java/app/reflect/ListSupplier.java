/*
 * Produces a list or set for one of four kinds of target, fixed at construction. Kind 0 reads the
 * values of a module holder's module. Kind 1 merges a descriptor's names. Kind 2 makes a reader
 * read its own source. Any other kind looks up four settings.
 */
package app.reflect;

import collect.Sets;
import naming.SimpleName;
import reflection.Reader;
import settings.SettingsHolder;
import settings.Keys;
import declarations.ValueDeclaration;
import builders.DescriptorData;

import functions.Supplier;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class ListSupplier implements Supplier {

    public final int kind;
    public final Object target;

    public ListSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object empty;
        switch (kind) {
            case 0:
                // The provider is asked for its module on every call, and that module's values are
                // returned directly.
                empty = ((ModuleHolder) target).provider.getModule().getValues();
                break;
            case 1:
                DescriptorData data = (DescriptorData) target;
                Set<SimpleName> names = data.getNames();
                empty = null;
                // When getNames returns null the result is null. Otherwise local names, the
                // owner's inherited names and these names are combined, in that order, with
                // Sets.plus.
                if (names != null) {
                    empty = Sets.plus(Sets.plus(data.getLocalNames(), (Iterable) data.owner.getInheritedNames()), (Iterable) names);
                }
                break;
            case 2:
                Reader reader = (Reader) target;
                // The reader is handed its own source field, so the target supplies both the
                // reader and its input.
                empty = reader.read(reader.source);
                break;
            default:
                SettingsHolder holder = (SettingsHolder) target;
                // The four lookups run in the fixed order A, B, C, D. Arrays.asList wraps the
                // array as a list of exactly four elements that cannot change size, and a failed
                // lookup stays in its slot as whatever lookup returned.
                ValueDeclaration[] valueDescriptorArr = {holder.getSettings().lookup(Keys.KEY_A), holder.getSettings().lookup(Keys.KEY_B), holder.getSettings().lookup(Keys.KEY_C), holder.getSettings().lookup(Keys.KEY_D)};
                List asList = Arrays.asList(valueDescriptorArr);
                empty = asList;
                break;
        }
        return empty;
    }
}
