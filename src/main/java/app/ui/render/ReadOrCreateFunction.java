/*
 * Two-argument function that ignores its first argument: kind 0 returns the holder's int value,
 * and any other kind turns a TextUnit into a key.
 */
package app.ui.render;

import collections.Lists;
import functions.Function2;
import units.TextUnit;
import units.TextUnitType;

public final class ReadOrCreateFunction implements Function2 {
    public final int kind;

    public ReadOrCreateFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                return Integer.valueOf(((ProxyHolder) obj2).value.getIntValue());
            default:
                TextUnit textUnit = (TextUnit) obj2;
                // An unspecified unit maps to false; any other unit becomes a list of its numeric
                // value and unit type, so equal units give equal lists.
                Object key = textUnit != null && TextUnit.areEqual(textUnit.packedValue, TextUnit.UNSPECIFIED)
                        ? Boolean.FALSE
                        : Lists.arrayListOf(new Object[]{TextUnit.getValue(textUnit.packedValue), new TextUnitType(TextUnit.getType(textUnit.packedValue))});
                return key;
        }
    }
}
