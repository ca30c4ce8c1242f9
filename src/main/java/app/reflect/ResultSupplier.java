/*
 * Derives one result per kind code from a single target. Kind 0 filters a descriptor owner by the
 * default Kotlin filter. Kind 1 indexes a value list into a ValueMap. Any other kind gives a
 * getter's reflection type, falling back to a mapped type.
 */
package app.reflect;

import slots.ValueList;
import slots.IndexedValue;
import slots.ValueEntry;
import valuemaps.ValueMap;
import mutablemaps.MapBuilder;
import scopes.KotlinFilter;
import reflection.ReflectProperty;
import lazydesc.ReflectionType;
import descriptorutils.TypeUtils;
import mapping.TypeMappingMode;

import functions.Supplier;

import java.util.ArrayList;

public final class ResultSupplier implements Supplier {

    public final int kind;
    public final Object target;

    public ResultSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                KotlinFilter filter = KotlinFilter.DEFAULT;
                DescriptorOwner descriptorOwner = (DescriptorOwner) target;
                return descriptorOwner.filterBy(filter);
            case 1:
                ValueList valueList = (ValueList) target;
                // The builder is sized to the number of entries, because each entry adds exactly
                // one put.
                MapBuilder mapBuilder = new MapBuilder(valueList.values.size());
                ArrayList arrayList = valueList.values;
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    Object obj = arrayList.get(i);
                    // The index is advanced before the entry is used, so the loop visits each
                    // position from 0 to size-1 exactly once.
                    i++;
                    ValueEntry valueEntry = (ValueEntry) obj;
                    Object obj2 = valueEntry.value;
                    int intValue = valueEntry.index;
                    // The key depends on the entry's value. An entry with index 2 and value "x" is
                    // keyed by IndexedValue(2, "x"), while an entry with index 3 and a null value
                    // is keyed by the boxed 3. In both cases the entry itself is stored as the
                    // value.
                    ValueMap.put(mapBuilder, obj2 != null ? new IndexedValue(Integer.valueOf(intValue), valueEntry.value) : Integer.valueOf(intValue), valueEntry);
                }
                return new ValueMap(mapBuilder);
            default:
                ReflectProperty.Accessor impl = (ReflectProperty.Getter) target;
                ReflectionType reflectionType = impl.getContext().getDescriptor().toReflectionType();
                // The descriptor's own reflection type is preferred. Only when that is null is the
                // descriptor mapped again with the default mapping options.
                return reflectionType == null ? TypeUtils.mapType(impl.getContext().getDescriptor(), TypeMappingMode.Options.DEFAULT) : reflectionType;
        }
    }
}
